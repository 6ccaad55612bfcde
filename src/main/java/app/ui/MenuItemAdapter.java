/*
 * Builds each row of a menu list from a WorkItem: a bold title, a description with each ": "
 * broken onto a bulleted line, a picture decoded from Base64 text in extra, and a highlight color
 * for types other than pdf and book. Rows are recycled, so each pass resets the picture and color.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

public class MenuItemAdapter extends ArrayAdapter<WorkItem> {
    // declare variables
    public Typeface Gigi;
    public Typeface TypeFace;
    public MenuItemAdapter(Context context, List<WorkItem> items) {
        // Resource id 0 is passed because getView inflates its own layout.
        super(context, 0, items);
        //Create appropriate typefaces
        Gigi = Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Bold.ttf");
        TypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/pop.ttf");

    }

    @Override
    public View getView(int pos, View cv, ViewGroup p) {
        View view;
        if (cv == null) {
            view = LayoutInflater.from(getContext())
                    .inflate(R.layout.menu_item_multiline, p, false);
        } else {
            view = cv;
        }

        final WorkItem item = getItem(pos);
        //---------CUSTOMIZATIONS--------------
        TextView bName = view.findViewById(R.id.title);
        TextView bDesc = view.findViewById(R.id.tvMenuItem);
        ImageView b = view.findViewById(R.id.tv);
        // The original text colors are saved in the tag the first time a view is seen, so a
        // recycled row can go back to them after being highlighted.
        if (bDesc.getTag() == null) bDesc.setTag(bDesc.getTextColors());
        //---------END CUSTOMIZATIONS--------------
        //---------SET TYPEFACES--------------
        bName.setTypeface(Gigi);
        bDesc.setTypeface(TypeFace);
        //---------SET VALUES--------------
        bName.setText(item.title);
        // For example "Due: Friday" becomes "Due:", a blank line, then "•Friday".
        bDesc.setText(item.description.replace(": ", ":\n\n" +"•"));
        //---------Pictures-----------------------------------------------
        if(item.extra.length()<20){
        b.setBackgroundResource(R.drawable.download);
        b.setImageBitmap(null);

        }else{
            byte[] decodedByte = Base64.decode(item.extra, Base64.DEFAULT);

            // decodeByteArray returns null for bytes that are not an image, which leaves the view
            // without a bitmap.
            Bitmap b2 =  BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
            b.setImageBitmap(b2);
        }
        //---------End Pictures--------------------------------------------
        //--------Highlight entries that are neither pdf nor book----------
        if(!item.type.equals("pdf") && !item.type.equals("book")){
            bDesc.setTextColor(Color.parseColor("#ecbc47"));
        } else {
            bDesc.setTextColor((ColorStateList) bDesc.getTag());
        }

        return view;
    }
}
