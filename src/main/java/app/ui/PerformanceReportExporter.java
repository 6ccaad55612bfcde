/*
 * Runnable that gathers the current student's rows from the scores and quizzz3 tables and turns
 * each row into a JSON object. It writes both lists into one text file and offers that file
 * through a share chooser. The student is chosen by the NAME setting, and dateText from the
 * activity becomes part of the file name. The output folder, both row buffers and the shared file
 * path are stored in fields of the MY_LIST3 activity. The activity's database must be open before
 * run is called.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.MY_LIST3;

/** Exports the current student's scores and quizzz3 rows to a text file and shares it. */
public class PerformanceReportExporter implements Runnable {
    public final MY_LIST3 activity;

    public PerformanceReportExporter(MY_LIST3 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 (Q) and later the folder name is joined to the app-specific external
            // files path with no separator. The share path further down is built the same way, so
            // the two paths match.
            activity.file = new File(activity.getApplicationContext().getExternalFilesDir(null) + "TEACHER STUDSYS+ Database");
            if (!activity.file.exists()) {
                activity.file.mkdirs();
            }
        } else {
            // Before Q, the folder is a child of the root of shared external storage.
            activity.file = new File(Environment.getExternalStorageDirectory(), "TEACHER STUDSYS+ Database");
            if (!activity.file.exists()) {
                activity.file.mkdirs();
            }
        }
        SharedPreferences sS = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        sS.getString("GRADE", "nothing");
        // If NAME is unset, the queries run with "nothing" and match only rows that carry that
        // name.
        String cxs = sS.getString("NAME", "nothing");

        // Newest scores come first, ordered by the date column descending.
        Cursor db_respondss = activity.database.rawQuery("SELECT * FROM scores  where name=?  order by date desc",
                new String[]{cxs});
        // The buffer is reset before the rows are read, so an empty result leaves it empty.
        activity.buffer = new StringBuffer();
        if (db_respondss.getCount() == 0) {
            // no marks
        } else {
            while (db_respondss.moveToNext()) {
                JSONArray arrayJ = new JSONArray();
                int totalColumn = db_respondss.getColumnCount();
                JSONObject rowObjectj = new JSONObject();
                // Every named column is copied as a string, and a SQL NULL becomes "". Each object
                // therefore has one key per column.
                for (int i = 0; i < totalColumn; i++) {
                    if (db_respondss.getColumnName(i) != null) {
                        try {
                            if (db_respondss.getString(i) != null) {
                                Log.d("TAG_NAME", db_respondss.getString(i));
                                rowObjectj.put(db_respondss.getColumnName(i), db_respondss.getString(i));
                            } else {
                                rowObjectj.put(db_respondss.getColumnName(i), "");
                            }
                        } catch (Exception e) {
                            Log.d("TAG_NAME", e.getMessage());
                        }
                    }
                }
                arrayJ.put(rowObjectj);
                // Rows are separated by commas, so the written array text is valid JSON.
                activity.buffer.append(activity.buffer.length() > 0 ? "," : "").append(rowObjectj.toString());
            }
        }
        db_respondss.close();

        // This query runs once, and the buffer is reset first, so it holds a single copy
        // of the rows.
        Cursor db_resultss = activity.database.rawQuery("SELECT * FROM quizzz3 where name=?",
                new String[]{cxs});
        activity.outputBuffer = new StringBuffer();
        if (db_resultss.getCount() == 0) {
            // no data for this student
        } else {
            // Same row-to-JSON conversion as above, applied to the quizzz3 rows.
            while (db_resultss.moveToNext()) {
                JSONArray arrayJSON = new JSONArray();
                int totalColumns = db_resultss.getColumnCount();
                JSONObject rowObject = new JSONObject();
                for (int i = 0; i < totalColumns; i++) {
                    if (db_resultss.getColumnName(i) != null) {
                        try {
                            if (db_resultss.getString(i) != null) {
                                Log.d("TAG_NAME", db_resultss.getString(i));
                                rowObject.put(db_resultss.getColumnName(i), db_resultss.getString(i));
                            } else {
                                rowObject.put(db_resultss.getColumnName(i), "");
                            }
                        } catch (Exception e) {
                            Log.d("TAG_NAME", e.getMessage());
                        }
                    }
                }
                arrayJSON.put(rowObject);
                activity.outputBuffer.append(activity.outputBuffer.length() > 0 ? "," : "").append(rowObject.toString());
            }
        }
        db_resultss.close();

        // NAME is read again here, with "" as the default. With no NAME set, the queries used
        // "nothing" but the file is named _PERFORMANCE_ followed by the date text.
        String studentName = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("NAME", "");
        // A NAME value N and a dateText value D give N_PERFORMANCE_D.txt inside the folder chosen
        // above.
        File fileJ1 = new File(activity.file, studentName + "_PERFORMANCE_" + activity.dateText + ".txt");
        FileWriter writer = null;
        try {
            writer = new FileWriter(fileJ1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the file cannot be opened, the export stops here and no share chooser is shown.
        if (writer == null) {
            return;
        }
        try {
            // The text has the form {"name":[score rows],"my_work":[quizzz3 rows]}. A table with
            // no matching rows is written as an empty array [].
            writer.append("{\n\n\"name\":\n[" + activity.buffer + "],\n\n\n\"my_work\":\n[" + activity.outputBuffer + "] }");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // flush and close each have their own try, so a failed write still lets the writer be
        // flushed and closed.
        try {
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // label rebuilds the same path as fileJ1 as a string, for each of the two storage layouts,
        // so it can be handed to FileProvider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.label = new StringBuilder().append(activity.getApplicationContext().getExternalFilesDir(null)).append("TEACHER STUDSYS+ Database/").append(studentName).append("_PERFORMANCE_").append(activity.dateText).append(".txt").toString();
        } else {
            activity.label = new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/TEACHER STUDSYS+ Database/").append(studentName).append("_PERFORMANCE_").append(activity.dateText).append(".txt").toString();
        }

        final Intent email1 = new Intent(Intent.ACTION_SEND);
        // getUriForFile throws IllegalArgumentException unless the path falls under a location
        // configured for the androidx.multidex.provider authority.
        email1.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "androidx.multidex.provider", new File(activity.label)));
        email1.setType("text/plain");
        // The read grant lets the app picked in the chooser open the content URI.
        email1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(email1, "Submit using Whatsapp or Email"));
    }
}
