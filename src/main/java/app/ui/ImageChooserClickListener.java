package app.ui;

import picker.ImagePickerDialog;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * A tap on a question's picture opens the picker over the bundled images; the picture chosen
 * becomes the question's picture in quizzz and is shown on the row.
 */
public class ImageChooserClickListener implements View.OnClickListener {
    public final QuestionListAdapter adapter;
    public final QuestionListAdapter.QuestionViewHolder holder;
    public final QuizItem item;

    public ImageChooserClickListener(QuestionListAdapter adapter, QuestionListAdapter.QuestionViewHolder holder, QuizItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        final ImagePickerDialog picker = new ImagePickerDialog(adapter.context);
        picker.title = "CHOOSE A PICTURE";
        picker.searchHint = "search images";
        final AssetManager assets = adapter.context.getAssets();
        try {
            picker.setItems(Arrays.asList(assets.list("images")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        picker.dialog.setCancelable(true);
        picker.show(new ImagePickerDialog.ImageSelectListener() {
            @Override
            public void onImageSelected(ImageItem image) {
                try (InputStream in = assets.open("images/" + image.fileName)) {
                    holder.pictureView.setImageBitmap(BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The row is matched by title and question, as the other edits of this list do.
                adapter.database.execSQL("update quizzz set picture=? where title=? and question=?",
                        new Object[]{image.fileName, item.title, item.question});
                item.picture = image.fileName;
                Toast.makeText(adapter.context, "Selected is: " + image.fileName, Toast.LENGTH_SHORT).show();
                picker.dismiss();
            }
        });
    }
}
