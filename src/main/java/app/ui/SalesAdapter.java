/*
 * RecyclerView adapter that lists sold stock items as cards. Each row shows the name and quantity
 * sold, the total price, and either the profit with the item's disc text or a prompt to set a
 * buying price. It also shows a picture taken either from a bundled drawable or from a downloaded
 * JPEG named after the product. Every bind also makes sure the stock table exists in the shop
 * database on external storage and attaches click listeners to the card and the picture.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.ui2.StoragePathHelper;
import zw.co.gotronicsafrica.studsys66666.R;

public class SalesAdapter extends RecyclerView.Adapter<SalesAdapter.SalesViewHolder> {
    /**
     * Only read by the constructor's date formatting; rows never display it.
     */
    public Date date = new Date();
    /**
     * Read directly by position on each bind, so changes to the list need a matching notify call
     * to keep rows in step.
     */
    public List<StockItem> items;
    public Context context;

    public static class SalesViewHolder extends RecyclerView.ViewHolder {
        public TextView productNameView;
        public TextView amountView;
        public ImageView pictureView;
        public TextView profitView;
        public CardView cardView;

        public SalesViewHolder(View itemView) {
            super(itemView);
            productNameView = (TextView) itemView.findViewById(R.id.product_name);
            amountView = (TextView) itemView.findViewById(R.id.amt);
            pictureView = (ImageView) itemView.findViewById(R.id.tv_image);
            profitView = (TextView) itemView.findViewById(R.id.exp);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
        }
    }

    public SalesAdapter(List<StockItem> items, Context context) {
        SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormatUtils.formatDate(inFormat, date, "dd/MM/yyyy   HH:mm").format(date);
        new SimpleDateFormat("yyyy-MM-dd");
        this.items = items;
        this.context = context;
    }

    @Override
    public SalesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflateView(parent, R.layout.list_item22_sales, parent, false);
        return new SalesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SalesViewHolder holder, int position) {
        StockItem item = items.get(position);
        // For a product "Milk" with quantity "4" the first line shows "Milk" and the second "4
        // Sold".
        holder.productNameView.setText(item.productName + "\n" + item.quantity + " Sold");
        TextAppender.appendAndShow(new StringBuilder("Total $"), item.price, holder.amountView);
        // This is an exact string test: only "0" triggers the prompt, while "0.00" or an empty
        // string fall through to the profit text.
        if (item.buyingPrice.equals("0")) {
            holder.profitView.setText("Update Buying Price In Stock");
        } else {
            holder.profitView.setText("Profit $" + item.profit + "\n\n" + item.disc);
        }
        // Built on every bind, but used only when the picture is not "download"; the picture field
        // is then treated as a drawable resource name.
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/drawable/" + item.picture);
        // The font is loaded from assets on every bind rather than cached.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "1.ttf");
        holder.productNameView.setTypeface(typeFace);
        // "download" is a sentinel meaning the image is a JPEG file named after the product rather
        // than a bundled resource.
        if (item.picture.equals("download")) {
            File file;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android 10 and later the path string is the app's external files directory
                // followed directly by the product name and ".jpg".
                file = new File(context.getApplicationContext().getExternalFilesDir(null) + item.productName + ".jpg");
            } else {
                file = new File(Environment.getExternalStorageDirectory(), item.productName + ".jpg");
            }
            if (!file.exists()) {
                // The image is cleared before the background is set, since a recycled holder may
                // still hold an earlier row's picture.
                holder.pictureView.setImageDrawable(null);
                holder.pictureView.setBackgroundResource(R.drawable.cam3);
            } else {
                Uri pictureUri1 = Uri.fromFile(file);
                ImageView pictureView = holder.pictureView;
                pictureView.setImageURI(pictureUri1);
            }
        } else {
            holder.pictureView.setImageURI(uri);
        }
        // Opening, creating the table if it is absent, and closing happens on every bind; the
        // table is only created here and never queried.
        File file1 = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/Shopsys Database/shop.db"));
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file1, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS stock(product_name VARCHAR,catergory VARCHAR,price VARCHAR,quantity VARCHAR,date VARCHAR,disc VARCHAR,picture VARCHAR,barcode VARCHAR,type VARCHAR,buying_price VARCHAR,profit VARCHAR);");
        database.close();
        holder.cardView.setOnClickListener(new NoOpClickListener3(this));
        holder.pictureView.setOnClickListener(new CameraLaunchListener(this, item));
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so items must be non-null.
        return items.size();
    }

}
