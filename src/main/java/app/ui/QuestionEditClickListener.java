package app.ui;

import paging.PageChangeBase;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import java.util.ArrayList;

import zw.co.gotronicsafrica.bursys.GALLERY;
import zw.co.gotronicsafrica.bursys.GALLERY_QUESTIONS;
import zw.co.gotronicsafrica.bursys.NOTES_GEN_EDIT;
import zw.co.gotronicsafrica.bursys.QUESTIONS_EDIT;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * A tap on a note's heading offers to edit the note's text or to change its picture. The text is
 * saved into the note's quizzz row (matched by title and old text); a new picture is searched
 * online and picked from the results (NotePictureListener). In the editors NOTES_GEN_EDIT and
 * QUESTIONS_EDIT a picture can also come from the phone's gallery (GALLERY, GALLERY_QUESTIONS).
 */
public class QuestionEditClickListener implements View.OnClickListener {
    public final PdfListAdapter2 page;
    public final PdfListAdapter2.ItemHolder holder;
    public final WorkItem item;

    public QuestionEditClickListener(PdfListAdapter2 page, PdfListAdapter2.ItemHolder holder, WorkItem item) {
        this.page = page;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String[] options = gallery() == null ? new String[]{"EDIT NOTE", "CHANGE PICTURE"}
                : new String[]{"EDIT NOTE", "CHANGE PICTURE", "PHONE GALLERY"};
        new AlertDialog.Builder(page.context)
                .setTitle(item.title.replace("#", "'"))
                .setItems(options, new Options(this))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    /** The choice made in the heading's dialog. */
    public static class Options implements DialogInterface.OnClickListener {
        public final QuestionEditClickListener owner;

        public Options(QuestionEditClickListener owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            if (which == 0) {
                owner.editText();
            } else if (which == 1) {
                owner.searchPicture(this);
            } else {
                owner.phoneGallery();
            }
        }
    }

    /** The screen that puts a phone picture into a row of this editor and opens the editor again, or null. */
    public final Class<?> gallery() {
        return page.context instanceof QUESTIONS_EDIT ? GALLERY_QUESTIONS.class
                : page.context instanceof NOTES_GEN_EDIT ? GALLERY.class : null;
    }

    /**
     * The gallery screen finds the row by BODY: NOTES_GEN_EDIT's rows hold opt1, which GALLERY
     * matches, and QUESTIONS_EDIT's opt3, which GALLERY_QUESTIONS matches, as their type.
     */
    public final void phoneGallery() {
        page.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit().putString("BODY", item.type).commit();
        page.context.startActivity(new Intent(page.context, gallery()));
    }

    public final void editText() {
        editNote(page.context, page.db, item, holder.headText);
    }

    /**
     * Lets the user rewrite a note's text; SAVE stores it in the note's quizzz row (matched by
     * title and old text) and shows it in body.
     */
    public static void editNote(android.content.Context context, final android.database.sqlite.SQLiteDatabase db,
            final WorkItem item, final android.widget.TextView body) {
        final EditText input = new EditText(context);
        input.setText(item.subtitle.replace("#", "'"));
        new AlertDialog.Builder(context)
                .setTitle("EDIT NOTE")
                .setView(input)
                .setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Apostrophes are stored as '#', as the notes are everywhere else.
                        String text = input.getText().toString().trim().replace("'", "#");
                        db.execSQL("UPDATE quizzz SET question=? WHERE title=? AND question=?",
                                new Object[]{text, item.title, item.subtitle});
                        item.subtitle = text;
                        body.setText(text.replace("#", "'"));
                    }
                })
                .setNegativeButton("CANCEL", null)
                .show();
    }

    /** Opens the picture search; results page in ten at a time as the grid is scrolled. */
    public final void searchPicture(Options options) {
        final Dialog dialog = new Dialog(page.context);
        dialog.setContentView(R.layout.activity_search);
        page.searchField = (EditText) dialog.findViewById(R.id.etQuery);
        page.gridView = (GridView) dialog.findViewById(R.id.gvResults);
        page.btnSearch = (Button) dialog.findViewById(R.id.btnSearch);
        page.searchField.setText(item.title.replace("#", "'"));
        page.items = new ArrayList<>();
        page.adapter = new SearchResultAdapter(page.context, page.items);
        page.gridView.setAdapter(page.adapter);
        page.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page.search(1);
            }
        });
        page.gridView.setOnScrollListener(new PageChangeBase() {
            @Override
            public void onPageChanged(int pageNumber, int totalItemCount) {
                if (pageNumber <= 10) {
                    QuestionEditClickListener.this.page.search((pageNumber - 1) * 10 + 1);
                }
            }
        });
        page.gridView.setOnItemClickListener(new NotePictureListener(options, dialog));
        dialog.show();
    }
}
