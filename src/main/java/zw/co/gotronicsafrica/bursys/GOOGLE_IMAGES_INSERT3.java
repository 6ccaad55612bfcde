/*
 * Walks the quizzz rows of the saved topic and starts a web image search for their options,
 * beginning with option 1 of the row at currentIndex. onCreate copies the rows' columns into lists
 * and keeps three of them as topics, option2Names and option3Names, all read at the same
 * currentIndex. searchOption1 either queues the option 1 query or, once currentIndex has passed
 * the last topic, opens AI_CONTENT_CREATOR_1_PICTURES3. The static searchOption2 and searchOption3
 * take the activity as a parameter and label their dialogs from the same index. Options 1 and 3
 * get ThumbnailResponseHandler and ReportRequestHandler with 0 or 1, and option 2 gets
 * ImageSearchCallback and TaskCallbacks.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.CursorUtils;
import app.ui.ImageSearchCallback;
import app.ui.ReportRequestHandler;
import app.ui.TaskCallbacks;
import app.ui.ThumbnailResponseHandler;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui2.StoragePathHelper;
import queue.QueueProvider;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.File;
import java.util.ArrayList;

import zw.co.gotronicsafrica.studsys66666.R;

public class GOOGLE_IMAGES_INSERT3 extends AppCompatActivity {


    public static final int START_INDEX = 0;
    /**
     * One index is shared by topics, option2Names and option3Names. All three lists are filled
     * from the same cursor rows, so a single index refers to one question's options.
     */
    public int currentIndex = START_INDEX;
    public String[] topics;
    public String[] option2Names;
    public String[] option3Names;

    public File databaseFile;
    public SQLiteDatabase database;

    public com.squareup.picasso.Target picasso;
    /** The thumbnail target being loaded now, held here so Picasso does not lose it. */
    public com.squareup.picasso.Target thumbnailTarget;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.databaseFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {

             this.databaseFile = new File(StoragePathHelper.appendToStoragePath(
                    new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }




        // This opens the same work2.db as the gallery screens; the path was chosen by Android
        // version just above.
        this.database = SQLiteDatabase.openOrCreateDatabase(this.databaseFile, null);
        database.disableWriteAheadLogging();
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR)");






        SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // An unsaved TOPIC_NAME gives the empty string, which matches only rows with an empty
        // title.
        String TOPIC2 = prefs2.getString("TOPIC_NAME", "");

        Cursor c = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{TOPIC2});

        // No rows means only a toast is shown; no search starts and the screen stays open.
        if (c.getCount() == 0) {
            Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            c.close();

        } else {

            ArrayList<String> lastname1 = new ArrayList<String>();
            ArrayList<String> firstname1 = new ArrayList<String>();
            ArrayList<String> lastname2 = new ArrayList<String>();
            ArrayList<String> firstname2 = new ArrayList<String>();
            ArrayList<String> category3 = new ArrayList<String>();


            ArrayList<String> lastname22 = CursorRowList.startRowList(c);
            // The loop body itself never advances the cursor; it ends when c.isAfterLast() becomes
            // true.
            while (!c.isAfterLast()) {


                CursorColumnPairCollector.addColumnPair(c, 1, lastname1, 2, firstname1);
                CursorColumnPairCollector.addColumnPair(c, 3, lastname2, 4, firstname2);


                CursorUtils.readTwoColumns(c, 6, category3, 7, lastname22);


            }

            c.close();

            String[] lastnameArray = lastname1.toArray(new String[0]);
            String[] firstnameArray = firstname1.toArray(new String[0]);
            String[] lastnameArray2 = lastname2.toArray(new String[0]);
            String[] firstnameArray2 = firstname2.toArray(new String[0]);
            String[] categoryArray3 = category3.toArray(new String[0]);
            String[] lastnameArray22 = lastname22.toArray(new String[0]);


            // By the CREATE column order, topics comes from the list handed index 2 (opt1),
            // option2Names from index 3 (opt2) and option3Names from index 4 (opt3).
            topics = firstnameArray;
            option2Names = lastnameArray2;
            option3Names = firstnameArray2;




            // When there is at least one row, the walk starts with option 1 of row 0.
            if (topics.length > 0) {

                searchOption1(topics[currentIndex]);

            }


        }


    }


    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {


        // Back goes to MY_LIST2_TEACHERS rather than the previous screen and ends this one.
        Intent it = new Intent(this, MY_LIST2_TEACHERS.class);
        startActivity(it);
        finish();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause resets the walk to row 0 and finishes the activity.
        currentIndex = 0;
        finish();
    }

    public final void searchOption1(String searchTerm) {


        // The walk ends once currentIndex reaches topics.length. With 3 topics, index 3 gives 3 <
        // 4 and the next screen opens; index 2 gives 3 < 3, which is false, so the search runs.
        if (topics.length < currentIndex + 1) {


            Intent it = new Intent(this, AI_CONTENT_CREATOR_1_PICTURES3.class);
            startActivity(it);
            finish();
        } else {
            // The dialog cannot be cancelled and is titled with the option 1 text. Both handlers
            // receive it, together with 0 as their extra value.
            ProgressDialog pDialog = ProgressDialog.show(GOOGLE_IMAGES_INSERT3.this, "OPTION 1: " + topics[currentIndex], "Downloading Images....." + currentIndex, false, false);
            pDialog.show();

            // Search for the image
            Toast.makeText(this, "Searching: " + searchTerm, Toast.LENGTH_SHORT).show();

            String url = "https://www.googleapis.com/customsearch/v1?q=" + Uri.encode(searchTerm) + "&cx=YOUR_SEARCH_ENGINE_ID&key=YOUR_API_KEY&searchType=image&num=1";
            // 0 = GET
            JsonObjectRequest request = new JsonObjectRequest(0, url, (org.json.JSONObject) null,
                    new ThumbnailResponseHandler(this, pDialog, 0), new ReportRequestHandler(this, pDialog, 0));
            QueueProvider.forContext(getApplicationContext()).add(request);


        }


    }

    /**
     * The dialog title reads option2Names[insert.currentIndex], so currentIndex must be below that
     * array's length or the lookup throws.
     */
    public static void searchOption2(GOOGLE_IMAGES_INSERT3 insert, String searchTerm) {

        ProgressDialog pDialog2 = ProgressDialog.show(insert, "OPTION 2: " + insert.option2Names[insert.currentIndex], "Downloading Images....." + insert.currentIndex, false, false);
        pDialog2.show();

        // Search for the image
        Toast.makeText(insert, "OPTION 2: " + searchTerm, Toast.LENGTH_SHORT).show();

        String url2 = "https://www.googleapis.com/customsearch/v1?q=" + Uri.encode(searchTerm) + "&cx=YOUR_SEARCH_ENGINE_ID&key=YOUR_API_KEY&searchType=image&num=1";
        // Option 2 is handled by ImageSearchCallback and TaskCallbacks, the same pair
        // GOOGLE_IMAGES_INSERT uses, not by the thumbnail handlers that options 1 and 3 use.
        JsonObjectRequest request2 = new JsonObjectRequest(0, url2, (org.json.JSONObject) null,
                new ImageSearchCallback(insert, pDialog2), new TaskCallbacks(insert, pDialog2));
        QueueProvider.forContext(insert).add(request2);


    }

    /**
     * Works like searchOption2 for option 3, and needs currentIndex below option3Names.length for
     * the title lookup.
     */
    public static void searchOption3(GOOGLE_IMAGES_INSERT3 insert, String searchTerm3) {

        ProgressDialog pDialog3 = ProgressDialog.show(insert, "OPTION 3: " + insert.option3Names[insert.currentIndex], "Downloading Images....." + insert.currentIndex, false, false);
        pDialog3.show();

        // Search for the image
        Toast.makeText(insert, "OPTION 3: " + searchTerm3, Toast.LENGTH_SHORT).show();
        String url2 = "https://www.googleapis.com/customsearch/v1?q=" + Uri.encode(searchTerm3) + "&cx=YOUR_SEARCH_ENGINE_ID&key=YOUR_API_KEY&searchType=image&num=1";

        // The same handler classes as option 1 are used, but with 1 in place of 0.
        JsonObjectRequest request3 = new JsonObjectRequest(0, url2, (org.json.JSONObject) null,
                new ThumbnailResponseHandler(insert, pDialog3, 1), new ReportRequestHandler(insert, pDialog3, 1));
        QueueProvider.forContext(insert).add(request3);


    }


}
