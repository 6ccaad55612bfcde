/*
 * Saves the quiz named title into the activity's database, then asks whether pictures will be
 * added later. A quizzz row with that title is inserted with the activity timestamp and picture if
 * none exists, otherwise its picture is updated. Either way, the work row of that name is marked
 * 'pdf' and given the THUMB value. Any row titled title plus "book" is then removed. Both dialog
 * answers also delete the row titled title plus "2", open MY_LIST2_TEACHERS and finish the
 * activity. Because run builds and shows a dialog, it must run on a thread with a Looper, such as
 * the UI thread.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;
import zw.co.gotronicsafrica.bursys.PDF_FINAL_GEN_EDIT;
import zw.co.gotronicsafrica.studsys66666.R;

public class SaveQuizTask implements Runnable {
    public final PDF_FINAL_GEN_EDIT activity;
    /**
     * A separate preferences object from the MyApp_Settings00xbn file opened in run; only THUMB is
     * read from it.
     */
    public final SharedPreferences preferences;
    public final String picture;
    public final String title;

    public SaveQuizTask(PDF_FINAL_GEN_EDIT activity, SharedPreferences preferences, String title, String picture) {
        this.activity = activity;
        this.preferences = preferences;
        this.title = title;
        this.picture = picture;
    }

    @Override  // java.lang.Runnable
    public void run() {
        SharedPreferences pref = this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        pref.getString("SUB", "");
        pref.getString("TOPIC_NUMBER", "");
        // Falls back to "nothing" when THUMB is absent, and that value is then written to the work
        // row.
        String imge = this.preferences.getString("THUMB", "nothing");
        SQLiteDatabase D11;
        String CREATE_QUIZZPEN = "SELECT * FROM quizzz where title=?";
        SQLiteDatabase D8 = this.activity.database;
        // The row count only decides between insert and update; when several rows share the title,
        // the update changes all of them.
        Cursor c10 = D8.rawQuery(CREATE_QUIZZPEN, new String[]{this.title});
        int count10 = c10.getCount();
        c10.close();
        if (count10 == 0) {
            SQLiteDatabase D9 = this.activity.database;
            // Values are positional, so they must match the quizzz column order: title, an empty
            // string, the timestamp as text, three '0' columns, 'nothing', then picture.
            D9.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing',?);", new Object[]{this.title, String.valueOf(this.activity.timestamp), this.picture});
            SQLiteDatabase D10 = this.activity.database;
            D10.execSQL("update work set exercise_number='pdf'where name=? ", new Object[]{this.title});
            D11 = this.activity.database;
        } else {
            SQLiteDatabase D12 = this.activity.database;
            // Only picture changes; the timestamp and other columns of the existing row are left
            // as they were.
            D12.execSQL("update quizzz set picture=? where title=? ", new Object[]{this.picture, this.title});
            SQLiteDatabase D13 = this.activity.database;
            D13.execSQL("update work set exercise_number='pdf'where name=? ", new Object[]{this.title});
            D11 = this.activity.database;
        }
        // Runs on both paths: the work row's date column receives imge, either the THUMB value or
        // "nothing".
        D11.execSQL("update work set date=? where name=? ", new Object[]{imge, this.title});
        String DELETE_QUIZZEN = "SELECT * FROM quizzz where title=?";
        SQLiteDatabase D15 = this.activity.database;
        // For title "Algebra" this looks for "Algebrabook"; the delete below runs only when such a
        // row exists.
        Cursor c2 = D15.rawQuery(DELETE_QUIZZEN, new String[]{this.title + "book"});
        int count2 = c2.getCount();
        c2.close();
        if (count2 != 0) {
            SQLiteDatabase D16 = this.activity.database;
            D16.execSQL("delete from quizzz where title=?", new Object[]{this.title + "book"});
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        // Built through DialogFactory with the launcher icon, the title Alert and the question,
        // before the two buttons are attached.
        AlertDialog alertDialog = DialogFactory.create(builder, R.mipmap.ic_launcher, "Alert", false, "DO YOU WISH TO ADD PICTURES LATER");
        // both answers remove the temporary copy and return to the list
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "YES", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                String sql12v = "delete from quizzz where title=?";
                SQLiteDatabase D17 = SaveQuizTask.this.activity.database;
                // For title "Algebra" this removes the row titled "Algebra2".
                D17.execSQL(sql12v, new Object[]{SaveQuizTask.this.title + "2"});
                Intent intent = new Intent(SaveQuizTask.this.activity, MY_LIST2_TEACHERS.class);
                SaveQuizTask.this.activity.startActivity(intent);
                // Finishing after starting the list keeps the editor off the back stack.
                SaveQuizTask.this.activity.finish();
                Toast toast = Toast.makeText(SaveQuizTask.this.activity, "Successfully created", Toast.LENGTH_LONG);
                toast.show();
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "NO", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int which) {
                // Identical to YES, so the answer itself is not recorded anywhere.
                dialog.cancel();
                String sql9v = "delete from quizzz where title=?";
                SQLiteDatabase D17 = SaveQuizTask.this.activity.database;
                D17.execSQL(sql9v, new Object[]{SaveQuizTask.this.title + "2"});
                Intent intent = new Intent(SaveQuizTask.this.activity, MY_LIST2_TEACHERS.class);
                SaveQuizTask.this.activity.startActivity(intent);
                SaveQuizTask.this.activity.finish();
                Toast toast = Toast.makeText(SaveQuizTask.this.activity, "Successfully created", Toast.LENGTH_LONG);
                toast.show();
            }
        });
        alertDialog.show();
    }
}
