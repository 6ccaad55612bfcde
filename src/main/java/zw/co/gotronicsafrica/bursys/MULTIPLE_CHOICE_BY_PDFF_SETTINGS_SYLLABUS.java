package zw.co.gotronicsafrica.bursys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import java.util.Locale;

import app.ui.DialogFactory;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The teacher list's SYLLABUS button: a syllabus PDF is picked and saved as MULTIPLE_CHOICE_BY_PDFF_SETTINGS
 * saves a PDF, except that its work row is filed under the code SYLLABUS instead of the current
 * learning area, so the syllabus stays apart from the lessons.
 */
public class MULTIPLE_CHOICE_BY_PDFF_SETTINGS_SYLLABUS extends MULTIPLE_CHOICE_BY_PDFF_SETTINGS {

    /** The inherited onCreate lays out this screen's own layout, which has the same view ids. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.multiple_choice_by_pdff_settings_syllabus);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSyllabus();
            }
        });
    }

    /** work row (title, "", "pdf", thumbnail, "SYLLABUS") and quizzz row holding the PDF, unless the title is taken. */
    public void saveSyllabus() {
        final String title = titleField.getText().toString().trim().toUpperCase(Locale.UK);
        if (title.isEmpty()) {
            showAlert("FILL IN TITLE FIELD FIRST.");
            return;
        }
        Cursor cursor = database.rawQuery("SELECT * FROM work where name=?", new String[]{title});
        boolean taken = cursor.getCount() != 0;
        cursor.close();
        if (taken) {
            showAlert("RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
            return;
        }
        saveButton.setEnabled(false);
        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String pdf = prefs.getString("GALLERY_BYTES", "nothing");
        String thumb = prefs.getString("THUMB", "nothing");
        database.execSQL("INSERT INTO work VALUES(?,?,?,?,?)", new Object[]{title, "", "pdf", thumb, "SYLLABUS"});
        database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?)", new Object[]{title, "", currentDate, "0", "0", "0", "nothing", pdf});
        startActivity(new Intent(this, MY_LIST2_TEACHERS.class));
        finish();
    }

    public void showAlert(String message) {
        AlertDialog alert = DialogFactory.create(new AlertDialog.Builder(this), R.mipmap.ic_launcher, "ALERT", false, message);
        alert.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.show();
    }
}
