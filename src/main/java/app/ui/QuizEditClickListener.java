package app.ui;

import paging.PageChangeBase;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import zw.co.gotronicsafrica.bursys.GALLERY_MATH;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * A tap on a maths note's heading offers to edit the note's text or to change its picture. The
 * text is saved into the note's quizzz row (matched by title and old text); a new picture is
 * searched online (ImageOptions) and the picked result (ImageLoad) is stored by
 * BitmapSaveCallback; or it comes from the phone's gallery (GALLERY_MATH).
 */
public class QuizEditClickListener implements View.OnClickListener {
    public final QuizListAdapter owner;
    public final QuizListAdapter.ItemViewHolder holder;
    public final WorkItem item;

    public QuizEditClickListener(QuizListAdapter owner, QuizListAdapter.ItemViewHolder holder, WorkItem item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(owner.context)
                .setTitle(item.title.replace("#", "'"))
                .setItems(new String[]{"EDIT NOTE", "CHANGE PICTURE", "PHONE GALLERY"}, new ImageOptions(this))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    /** The choice made in the heading's dialog. */
    public static class ImageOptions implements DialogInterface.OnClickListener {
        public final QuizEditClickListener outer;

        public ImageOptions(QuizEditClickListener outer) {
            this.outer = outer;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            if (which == 0) {
                outer.editText();
            } else if (which == 1) {
                outer.searchPicture(this);
            } else {
                outer.phoneGallery();
            }
        }

        /**
         * A tap on a search result: the search closes and the full picture is loaded into a
         * BitmapSaveCallback, kept here because Picasso holds its targets only weakly.
         */
        public static class ImageLoad implements AdapterView.OnItemClickListener {
            public final ImageOptions inner;
            public final Dialog dialog;
            public BitmapSaveCallback target;

            public ImageLoad(ImageOptions inner, Dialog dialog) {
                this.inner = inner;
                this.dialog = dialog;
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PictureItem picture = inner.outer.owner.items.get(position);
                dialog.dismiss();
                target = new BitmapSaveCallback(this);
                Picasso.with(inner.outer.owner.context).load(picture.imageUrl).into(target);
            }
        }
    }

    /** GALLERY_MATH finds the row by BODY, matching opt1, which the row holds as its type. */
    public final void phoneGallery() {
        owner.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit().putString("BODY", item.type).commit();
        owner.context.startActivity(new Intent(owner.context, GALLERY_MATH.class));
    }

    public final void editText() {
        QuestionEditClickListener.editNote(owner.context, owner.database, item, holder.bodyView);
    }

    /** Opens the picture search; results page in ten at a time as the grid is scrolled. */
    public final void searchPicture(ImageOptions options) {
        final Dialog dialog = new Dialog(owner.context);
        dialog.setContentView(R.layout.activity_search);
        owner.queryInput = (EditText) dialog.findViewById(R.id.etQuery);
        owner.gridView = (GridView) dialog.findViewById(R.id.gvResults);
        owner.searchButton = (Button) dialog.findViewById(R.id.btnSearch);
        owner.queryInput.setText(item.title.replace("#", "'"));
        owner.items = new ArrayList<>();
        owner.resultAdapter = new SearchResultAdapter(owner.context, owner.items);
        owner.gridView.setAdapter(owner.resultAdapter);
        owner.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                owner.search(1);
            }
        });
        owner.gridView.setOnScrollListener(new PageChangeBase() {
            @Override
            public void onPageChanged(int pageNumber, int totalItemCount) {
                if (pageNumber <= 10) {
                    owner.search((pageNumber - 1) * 10 + 1);
                }
            }
        });
        owner.gridView.setOnItemClickListener(new ImageOptions.ImageLoad(options, dialog));
        dialog.show();
    }
}
