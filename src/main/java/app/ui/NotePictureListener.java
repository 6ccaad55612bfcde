package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.squareup.picasso.Picasso;

/**
 * A tap on a search result chosen as a note's picture: the search closes and the full picture is
 * loaded; ImageUploadCallback stores it with the note. The callback is kept here because Picasso
 * holds its targets only weakly.
 */
public class NotePictureListener implements AdapterView.OnItemClickListener {
    public final QuestionEditClickListener.Options outer;
    public final Dialog dialog;
    public ImageUploadCallback target;

    public NotePictureListener(QuestionEditClickListener.Options outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PictureItem picture = outer.owner.page.items.get(position);
        dialog.dismiss();
        target = new ImageUploadCallback(this);
        Picasso.with(outer.owner.page.context).load(picture.imageUrl).into(target);
    }
}
