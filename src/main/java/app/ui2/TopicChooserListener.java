/*
 * Handles a pick in a topic list dialog. It stores the chosen topic in the shared settings and
 * loads that title's rows from the quizzz table of the activity's database. It then writes the
 * first row's column 7, Base64-decoded, out as new.pdf, reads that PDF back with PdfReader, saves
 * its text as TXT and DATA, and posts a TutorGreetingTask to open the lesson. An empty query, a
 * failed write or bad Base64 stops the flow before any PDF is read.
 */
package app.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.widget.Toast;

import com.example.easychatgpt.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

public class TopicChooserListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String[] topics;

    public TopicChooserListener(MainActivity activity, String[] topics) {
        this.activity = activity;
        this.topics = topics;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // topics is indexed by the clicked row, so which must fall inside it; commit writes
        // synchronously, so the TOPIC read back below from the same settings file already holds
        // this choice.
        editor.putString("TOPIC", topics[which]);
        editor.commit();
        SQLiteDatabase database = activity.db;
        SharedPreferences prefs2 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String qc = prefs2.getString("COUNTRY", "ZAMBIA");
        final String data = prefs2.getString("DATA", "");
        final String topic = prefs2.getString("TOPIC", "");

        // The topic is passed as a bound argument so quotes in it cannot alter the query
        Cursor cc = database.rawQuery("SELECT * FROM quizzz where title=? " +
                " order by opt4 desc", new String[]{topic});

        // Zero rows for this title ends the click here after closing the cursor, so no file is
        // written and no greeting is posted.
        if (cc.getCount() == 0) {
            Toast.makeText(activity, "NO DOCUMENT DATA FOUND", Toast.LENGTH_LONG).show();
            cc.close();
            // No document to teach from: the chat stays as it is.
            return;
        } else {
            ArrayList imgRow = new ArrayList();
            ArrayList textRow = new ArrayList();
            ArrayList imgChatgpt = new ArrayList();
            ArrayList textChatgpt = new ArrayList();
            ArrayList imgEolymp = new ArrayList();
            ArrayList textEolymp = new ArrayList();
            // Returns an empty list and moves the cursor to the first row, which the loop below
            // needs before it reads anything.
            ArrayList topicsRow = CursorRowList.startRowList(cc);
            // Each pass reads columns 1 to 6 of the current row without moving, then column 7 with
            // a single moveToNext, so the column 7 call must stay last or the pairs would be read
            // from the next row.
            while (!cc.isAfterLast()) {
                CursorColumnPairCollector.addColumnPair(cc, 1, imgRow, 2, textRow);
                CursorColumnPairCollector.addColumnPair(cc, 3, imgChatgpt, 4, textChatgpt);
                CursorColumnPairCollector.addColumnPair(cc, 5, imgEolymp, 6, textEolymp);
                CursorColumnCollector.addColumnAndAdvance(cc, 7, topicsRow);
            }
            cc.close();
            final String[] imgRow1 = (String[]) imgRow.toArray(new String[0]);
            final String[] textEolymp1 = (String[]) textEolymp.toArray(new String[0]);

            // Because the query orders by opt4 descending, topicNames[0] holds column 7 of the row
            // whose opt4 sorts highest, and only that value is decoded below.
            activity.topicNames = (String[]) topicsRow.toArray(new String[0]);


            final String[] textRow1 = (String[]) textRow.toArray(new String[0]);
            final String[] ImgChatgpt1 = (String[]) imgChatgpt.toArray(new String[0]);
            final String[] textChatgpt1 = (String[]) textChatgpt.toArray(new String[0]);
        }
        File sourceFile;
        FileOutputStream fos = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                sourceFile = new File(activity.getApplicationContext().
                        getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + "new.pdf");
            } else {
                sourceFile = new File(Environment.getExternalStorageDirectory() +
                        "/TEACHER STUDSYS+ Database/" + "new.pdf");
            }
            // FileOutputStream creates or truncates new.pdf, so each pick overwrites the previous
            // document; the folder must already exist or an IOException ends the click.
            fos = new FileOutputStream(sourceFile);
            byte[] fileByte = Base64.decode(activity.topicNames[0], Base64.DEFAULT);
            fos.write(fileByte);
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            // A failed write, or a topic whose first row holds no Base64 document (a quiz), returns
            // here, so the reading step never runs after it.
            return;
        }

        File f = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                f = new File(activity.getApplicationContext().
                        getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + "new.pdf");
            } else {
                f = new File(Environment.getExternalStorageDirectory() +
                        "/TEACHER STUDSYS+ Database/" + "new.pdf");
            }
            PdfReader reader = null;
            try {
                reader = new PdfReader(String.valueOf(f));
                int n = reader.getNumberOfPages();
                StringBuilder fullText = new StringBuilder();
                // PDF pages are numbered from 1, so the loop runs 1 through n and puts a blank
                // line after each page; pages "A" and "B" give DATA as "A\n\nB\n\n", while TXT
                // below keeps only the trimmed first page plus one newline.
                for (int i = 1; i <= n; i++) {
                    String pageText = new PdfTextExtractor(reader).getTextFromPage(i);
                    fullText.append(pageText).append("\n\n");
                }
                StringBuilder builder = new StringBuilder();
                String string = new PdfTextExtractor(reader).getTextFromPage(1);
                builder.append(string.trim()).append("\n");
                String txt = builder.toString();

                SharedPreferences prefs1 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = prefs1.edit();
                editor1.putString("TXT", txt);
                editor1.putString("DATA", fullText.toString());
                editor1.commit();
                activity.messageInput.getText().toString();

                Handler handler0 = new Handler();
                // new Handler() binds to this thread's Looper, the UI thread for a dialog click,
                // so the greeting runs 100 ms later, after this method returns and after the
                // commit above.
                handler0.postDelayed(new TutorGreetingTask(activity, topic), 100);

                reader.close();
            } catch (Exception e) {
                System.out.println(e);
                // A failure here is printed and skips the commit if it came before it, leaving the
                // earlier TXT and DATA in place; the reader is closed only when it was opened.
                if (reader != null) {
                    reader.close();
                }
            }
        } catch (Exception e) {
        }
    }
}
