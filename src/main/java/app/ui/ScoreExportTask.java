/*
 * Builds a performance export for the student named in the shared settings and hands it to a share
 * chooser. run picks the export folder by Android version and reads the score rows and the quizzz3
 * rows for that name into two comma-joined JSON text buffers on the activity. It writes both into
 * one file named after the student and the activity's timestamp, then shares that file through a
 * FileProvider URI. The buffers, exportFile and pendingTitle are activity fields, so they keep the
 * last export's values after run returns.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui2.IntentFactory;
import app.ui.SqlQueryHelper;
import zw.co.gotronicsafrica.bursys.TOPICS_EDIT;

// Writes the student's scores and quiz rows as JSON text to a file and opens a share chooser for it.
public class ScoreExportTask implements Runnable{
    /**
     * Screen whose database, settings, timestamp and scratch fields the export reads and writes.
     */
    public final TOPICS_EDIT activity;
    public ScoreExportTask(TOPICS_EDIT activity) {
          this.activity = activity;
      }

      @Override
      public void run() {
              // From Android 10 on, the folder goes under the app's external files directory,
              // which needs no storage permission. Older versions use the shared external storage
              // root.
              if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
              {
                  activity.exportFile = new File(activity.getApplicationContext().getExternalFilesDir(null) + "TEACHER STUDSYS+ Database");
              }
              else
              {
                   activity.exportFile = new File(Environment.getExternalStorageDirectory(), "TEACHER STUDSYS+ Database");
              }


              // mkdirs also creates any missing parent folders.
              if(!activity.exportFile.exists())
              {
                  activity.exportFile.mkdirs();
              }
              SharedPreferences check2= activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
              check2.getString("GRADE", "nothing");
              String name_= check2.getString("NAME", "nothing");
                  // Score rows are read for the stored NAME, newest first. With the default
                  // "nothing", only rows under that name match. The buffers are emptied before
                  // the query, so with no rows the file gets empty arrays.
                  activity.scratchBufferA = new StringBuffer();
                  activity.scratchBufferB = new StringBuffer();
                  Cursor c = activity.database.rawQuery("SELECT * FROM scores  where name=?  order by date desc", new String[]{name_});
                  if (c.getCount() != 0) {


                      while (c.moveToNext()) {
                          final JSONArray jArray = new JSONArray();
                          final int columns = c.getColumnCount();
                          final JSONObject rowObject = new JSONObject();

                          // Each named column becomes a key in the row object. SQL NULL values are
                          // stored as empty strings, so every column appears.
                          for (int i = 0; i < columns; i++) {
                              if (c.getColumnName(i) != null) {



                                  try {
                                      if (c.getString(i) != null) {
                                          Log.d("TAG_NAME", c.getString(i));
                                          rowObject.put(c.getColumnName(i), c.getString(i));
                                      } else {
                                          rowObject.put(c.getColumnName(i), "");
                                      }
                                  } catch (Exception e) {
                                      // A column that cannot be read or put is logged and left out
                                      // of the row object.
                                      Log.d("TAG_NAME", e.getMessage());
                                  }
                              }
                          }
                          jArray.put(rowObject);
                          // A comma goes before every row but the first, so two rows give
                          // {...},{...}, ready to sit inside the brackets written below.
                          StringBufferAppender.appendConcatenated(activity.scratchBufferA.length() > 0 ? "," : "", rowObject.toString(), activity.scratchBufferA);
                      }
                  }
                  c.close();

                  // quizzz3 is read once, also when there are no score rows.
                  Cursor cursor = activity.database.rawQuery("SELECT * FROM quizzz3 where name=?", new String[]{name_});
                  if (cursor.getCount() != 0) {
                      while (cursor.moveToNext()) {
                          final JSONArray jArray2 = new JSONArray();
                          final int columns2 = cursor.getColumnCount();
                          final JSONObject rowObject2 = new JSONObject();

                          for (int j = 0; j < columns2; j++) {
                              if (cursor.getColumnName(j) != null) {



                                  try {
                                      if (cursor.getString(j) != null) {
                                          Log.d("TAG_NAME", cursor.getString(j));
                                          rowObject2.put(cursor.getColumnName(j), cursor.getString(j));
                                      } else {
                                          rowObject2.put(cursor.getColumnName(j), "");
                                      }
                                  } catch (Exception e) {
                                      Log.d("TAG_NAME", e.getMessage());
                                  }
                              }
                          }
                          jArray2.put(rowObject2);
                          StringBufferAppender.appendConcatenated(activity.scratchBufferB.length() > 0 ? "," : "", rowObject2.toString(), activity.scratchBufferB);
                      }
                  }
                  cursor.close();
           // This read defaults to an empty string rather than "nothing", so with no stored NAME
           // the file name starts with _PERFORMANCE_.
           String studentName=activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                  .getString("NAME", "");
              File file;
                  file = new File(activity.exportFile,
                          studentName + "_PERFORMANCE_"
                          + activity.timestamp + ".txt"
                  );
              FileWriter fileWriter = null;
              try {
                  // If the file cannot be opened for writing, run returns here and no share
                  // chooser appears.
                  fileWriter = new FileWriter(file);
              } catch (IOException u) {
                  u.printStackTrace();
                  return;
              }
              try {
                  // The file holds one JSON object: "name" lists the score rows and "my_work"
                  // lists the quizzz3 rows.
                  fileWriter.append("{\n\n\"name\":\n[" + activity.scratchBufferA + "],\n\n\n\"my_work\":\n[" + activity.scratchBufferB + "] }");
              } catch (IOException t) {
                  t.printStackTrace();
              }

              try {
                  fileWriter.flush();
              } catch (IOException s) {
                  s.printStackTrace();
              }
              try {
                  fileWriter.close();
              } catch (IOException r) {
                  r.printStackTrace();
              }
              // The path is rebuilt as text in the same shape as exportFile plus the file name, so
              // pendingTitle names the file just written.
              StringBuilder pathBuilder = new StringBuilder();
              String folder;
              if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
              {
                  pathBuilder.append(activity.getApplicationContext().getExternalFilesDir(null));
                  folder = "TEACHER STUDSYS+ Database/";
              }
              else
              {
                  pathBuilder.append(Environment.getExternalStorageDirectory());
                  folder = "/TEACHER STUDSYS+ Database/";
              }
              pathBuilder.append(folder).append(studentName).append("_PERFORMANCE_");
              activity.pendingTitle = pathBuilder.append(activity.timestamp).append(".txt").toString();

              final Intent emailIntent = IntentFactory.createIntentWithAction(Intent.ACTION_SEND);
              // The authority string must match a provider declared in the manifest, and the file
              // must lie under a path that provider exposes, or getUriForFile throws
              // IllegalArgumentException.
              Uri apkURI = FileProvider.getUriForFile(activity, "androidx.multidex.provider", new File(activity.pendingTitle));
              emailIntent.putExtra(Intent.EXTRA_STREAM, apkURI);
              emailIntent.setType("text/plain");
              // Without the read grant, the receiving app could not open the content URI.
              emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
              activity.startActivity(Intent.createChooser(emailIntent, "Submit using Whatsapp or Email"));
          }



}
