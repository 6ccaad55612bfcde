/*
 * Handles a tap in a topic list on the MY_LIST2_TEACHERS screen and saves the chosen topic to
 * shared preferences. The "ADD LESSON ACTIVITY" entry opens the settings screen. Any other topic
 * loads its quizzz rows and decodes the first row's Base64 document into new.pdf. The file is then
 * read back with PdfReader, its text is saved to preferences, and the AI_CONTENT_CREATOR_PDF
 * screen opens. Each step reads what the one before it wrote: the TOPIC key, then the subjectNames
 * field, then the file.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui.RawQueryHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS_ALL;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

public class TopicSelectListener implements DialogInterface.OnClickListener {
    public final MY_LIST2_TEACHERS activity;
    public final String[] topics;

    public TopicSelectListener(MY_LIST2_TEACHERS activity, String[] topics) {
        this.activity = activity;
        this.topics = topics;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SharedPreferences preferences = this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The same label goes under TOPIC, TOPIC_NAME and LEARNING. Commit writes synchronously,
        // so the TOPIC read further down already sees the new value.
        editor.putString("TOPIC", this.topics[which]);
        editor.putString("TOPIC_NAME", this.topics[which]);
        editor.putString("LEARNING", this.topics[which]);
        editor.commit();
        // This exact upper-case label is saved like any topic, but it opens the settings screen
        // instead of loading data.
        if (this.topics[which].equals("ADD LESSON ACTIVITY")) {
            Intent settingsIntent = new Intent(this.activity, MULTIPLE_CHOICE_BY_PDFF_SETTINGS_ALL.class);
            this.activity.startActivity(settingsIntent);
        } else {
            ProgressDialog loadingDialog = MY_LIST2_TEACHERS.loadingDialog;
            MY_LIST2_TEACHERS teachers = this.activity;
            SharedPreferences settings = teachers.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String country = settings.getString("COUNTRY", "ZAMBIA");
            String data = settings.getString("DATA", "");
            // sqlEscapeString wraps the topic in single quotes and doubles any quote inside it, so
            // O'Level becomes 'O''Level'. The descending opt4 order decides which row's document
            // comes first.
            Cursor cursor = RawQueryHelper.query("SELECT * FROM quizzz where title=", DatabaseUtils.sqlEscapeString(settings.getString("TOPIC", "")),
                    "  order by opt4 desc", teachers.database, null);
            // With no matching rows the user only sees a toast, and the method returns before any
            // file is touched.
            if (cursor.getCount() == 0) {
                cursor.close();
                Toast.makeText(teachers, "NO DOCUMENT DATA FOUND", Toast.LENGTH_LONG).show();
                return;
            } else {
                ArrayList firstColumn = new ArrayList();
                ArrayList secondColumn = new ArrayList();
                ArrayList thirdColumn = new ArrayList();
                ArrayList fourthColumn = new ArrayList();
                ArrayList fifthColumn = new ArrayList();
                ArrayList sixthColumn = new ArrayList();
                ArrayList documentColumn = CursorRowList.startRowList(cursor);

                // The loop condition depends only on the cursor's position, so the loop ends only
                // because the collector calls move the cursor forward.
                while(!cursor.isAfterLast()) {
                    CursorColumnPairCollector.addColumnPair(cursor, 1, firstColumn, 2, secondColumn);
                    CursorColumnPairCollector.addColumnPair(cursor, 3, thirdColumn, 4, fourthColumn);
                    CursorColumnPairCollector.addColumnPair(cursor, 5, fifthColumn, 6, sixthColumn);
                    CursorColumnCollector.addColumnAndAdvance(cursor, 7, documentColumn);
                }
                cursor.close();

                String[] firstValues = (String[])firstColumn.toArray(new String[0]);
                String[] sixthValues = (String[])sixthColumn.toArray(new String[0]);
                // Only the column 7 values outlive this block, kept in the activity's subjectNames
                // field for the file-writing step below.
                teachers.subjectNames = (String[])documentColumn.toArray(new String[0]);
                String[] secondValues = (String[])secondColumn.toArray(new String[0]);
                String[] thirdValues = (String[])thirdColumn.toArray(new String[0]);
                String[] fourthValues = (String[])fourthColumn.toArray(new String[0]);
            }

            // The first stored document is Base64-encoded PDF data; write it out as a file
            try {
                File pdfFile;
                // From API 29 (Q) the app's own external files directory is used; earlier versions
                // use the root of shared external storage, with the same folder and file name. The
                // folder is not created here, so if it is missing FileOutputStream throws
                // FileNotFoundException and the method returns.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    pdfFile = new File(teachers.getApplicationContext().getExternalFilesDir((String)null) + "/TEACHER STUDSYS+ Database/new.pdf");
                }else{
                    pdfFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");
                }

                FileOutputStream stream = new FileOutputStream(pdfFile);
                try {
                    // Malformed Base64 makes decode throw IllegalArgumentException, which the
                    // IOException handler below does not catch.
                    byte[] pdfBytes = Base64.decode(teachers.subjectNames[0], Base64.DEFAULT);
                    stream.write(pdfBytes);
                } finally {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            // Read the written PDF back and store its text
            try {
                File privateFile;
                // The path is rebuilt with the same rule as above, so the reader opens the file
                // just written.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    privateFile = new File(teachers.getApplicationContext().getExternalFilesDir((String)null) + "/TEACHER STUDSYS+ Database/new.pdf");
                }else{
                    privateFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");
                }

                PdfReader reader = null;
                try {
                    reader = new PdfReader(String.valueOf(privateFile));
                    int pageCount = reader.getNumberOfPages();
                    StringBuilder allText = new StringBuilder();

                    // PDF pages are numbered from 1, so the loop runs up to pageCount inclusive
                    // and adds a blank line after each page; pages "A" and "B" give "A\n\nB\n\n".
                    for(int page = 1; page <= pageCount; ++page) {
                        allText.append(new PdfTextExtractor(reader).getTextFromPage(page));
                        allText.append("\n\n");
                    }

                    // The first page is extracted again, trimmed and given one trailing newline,
                    // so "  A " is stored under TXT as "A\n".
                    String firstPageText = new PdfTextExtractor(reader).getTextFromPage(1).trim();
                    StringBuilder firstPageBuilder = new StringBuilder();
                    String firstPage = firstPageBuilder.append(firstPageText).append("\n").toString();
                    SharedPreferences textPreferences = teachers.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    SharedPreferences.Editor textEditor = textPreferences.edit();
                    textEditor.putString("TXT", firstPage);
                    // DATA and DAT receive the same full text, overwriting the DATA value read
                    // earlier.
                    textEditor.putString("DATA", allText.toString());
                    textEditor.putString("DAT", allText.toString());
                    textEditor.commit();
                    // The creator screen opens before reader.close() runs. A failure anywhere here is
                    // only printed, and no screen opens.
                    Intent creatorIntent = new Intent(teachers, AI_CONTENT_CREATOR_PDF.class);
                    teachers.startActivity(creatorIntent);
                } catch (Exception e) {
                    System.out.println(e);
                } finally {
                    if (reader != null) {
                        reader.close();
                    }
                }
            } catch (Exception e) {
                return;
            }
        }

    }
}
