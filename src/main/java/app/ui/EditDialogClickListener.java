/*
 * Handles a tap on a work list row. The row's title, the saved COUNTRY preference and a fixed
 * phrase are copied to the clipboard, then an uncancelable EDIT dialog opens with the item's
 * detail in a text box. Save writes the typed text to the teacher column of the work row named by
 * the title and shows it in the row. ICON saves the title under BODY and opens the icon gallery,
 * and Cancel closes the dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Locale;

import app.ui2.EditTextHelper;
import app.ui2.LayoutFactory;
import zw.co.gotronicsafrica.bursys.TOPIC_ICON_GALLERY;

public class EditDialogClickListener implements View.OnClickListener {

    /**
     * Source of the context and database that the dialog uses.
     */
    public final WorkAdapter owner;

    public final Assignment item;
    public final WorkAdapter.WorkViewHolder holder;

    public EditDialogClickListener(WorkAdapter workAdapter, Assignment result, WorkAdapter.WorkViewHolder holder2) {
        this.owner = workAdapter;
        this.item = result;
        this.holder = holder2;
    }

    @Override
    public void onClick(View v) {

            ClipboardManager clipboard = (ClipboardManager) owner.context.getSystemService(Context.CLIPBOARD_SERVICE);

            SharedPreferences prefs = owner.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            // With no saved country the default is empty, so a title ALGEBRA copies as "ALGEBRA
            // .textbook color canvas no text."
            String e1 = prefs.getString("COUNTRY", "");

            ClipData clip = ClipData.newPlainText("Copied text", item.title + " " + e1 + ".textbook color canvas no text.");

            clipboard.setPrimaryClip(clip);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(owner.context);
            alertDialog.setTitle("EDIT");
            // The builder's context is used for the views so that they take the dialog's theme.
            final Context context = alertDialog.getContext();
            LinearLayout ldd = LayoutFactory.createLayout(context, LinearLayout.VERTICAL);

            EditText editTextt = new EditText(context);
            ldd.addView(editTextt);
            // A final alias lets the Save listener read the text box.
            final EditText input = editTextt;
            input.setText(item.detail);
            alertDialog.setView(ldd);
            // Only the three buttons can close the dialog; back presses and outside taps do
            // nothing.
            alertDialog.setCancelable(false);

            alertDialog.setPositiveButton("Save",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // The typed name is trimmed and upper-cased with the UK locale. The
                            // row is still found by item.title.
                            String secondName = EditTextHelper.getTrimmedText(input).toUpperCase(Locale.UK);
                            SQLiteDatabase database2 = owner.database;
                            // Bound arguments keep quotes in the typed name from breaking the statement
                            database2.execSQL("update work set teacher=? where name=?", new Object[]{secondName, item.title});

                            // Only the visible row changes here; item.detail keeps its old value.
                            holder.topicView.setText(secondName);
                        }
                    });


        alertDialog.setNegativeButton("ICON",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // BODY is committed before the gallery starts, so that screen can read the
                        // title.
                        SharedPreferences.Editor edooo0x = context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        edooo0x.putString("BODY", item.title);
                        edooo0x.commit();

                        Intent qwr = new Intent(context, TOPIC_ICON_GALLERY.class);
                        context.startActivity(qwr);
                    }
                });
        // Cancel closes the dialog without touching the database or the row.
        alertDialog.setNeutralButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
            alertDialog.show();

    }
}
