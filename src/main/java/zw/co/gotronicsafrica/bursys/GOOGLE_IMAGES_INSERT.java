/*
 * Loads the quizzz rows whose title equals the saved TOPIC_NAME, gathers their columns into lists
 * through cursor helpers and starts an image search for the first entry of topics. searchImage
 * shows a progress dialog and queues a Volley GET to the Google Custom Search API asking for one
 * image result, with ImageSearchCallback handling the response and TaskCallbacks the error. The
 * request is tagged with this activity so onDestroy can cancel it. Any pause finishes the
 * activity, which then goes through that cleanup.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.ProgressDialog;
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
import app.ui.TaskCallbacks;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui2.StoragePathHelper;
import com.android.volley.toolbox.JsonObjectRequest;
import queue.QueueProvider;

import java.io.File;
import java.util.ArrayList;

import zw.co.gotronicsafrica.studsys66666.R;

public class GOOGLE_IMAGES_INSERT extends AppCompatActivity {


    public static final int START_INDEX = 0;
    /**
     * Position in topics of the entry being searched; onCreate starts at START_INDEX, 0.
     */
    public int currentIndex = START_INDEX;
    public String[] topics;


    public File databaseFile;
    public SQLiteDatabase database;


    public com.squareup.picasso.Target picasso;
    private ProgressDialog progressDialog;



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
        // The same work2.db file as the gallery screens is opened, from the app's external files
        // directory on Android 10 and later or from the StoragePathHelper path before.
        this.database = SQLiteDatabase.openOrCreateDatabase(this.databaseFile, null);
        database.disableWriteAheadLogging();

        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR)");


        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // With no saved topic the filter uses the empty string, so only rows with an empty title
        // match.
        String TOPIC = prefs.getString("TOPIC_NAME", "");

        Cursor c = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{TOPIC});

        // With no matching rows, only a toast is shown and no search is started.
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
            // The loop body never calls moveToNext itself; it runs until c.isAfterLast() turns
            // true.
            while (!c.isAfterLast()) {


                // By the column order in the CREATE statement, indexes 1 to 7 are question, opt1,
                // opt2, opt3, opt4, correct and picture. Indexes 0 and 5 are not passed to any
                // helper.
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


            // topics is the list CursorRowList.startRowList returned, which readTwoColumns also
            // receives with index 7. Only its entry at currentIndex 0 is searched here.
            topics = lastnameArray22;
            if (topics.length > 0) {
                searchImage(topics[currentIndex]);
            }


        }


    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen in any way finishes it, so onDestroy cancels the queued request and
        // closes the dialog.
        finish();
    }

    @Override
    public void onDestroy() {
        // Requests tagged with this activity are cancelled, the Picasso load is dropped and the
        // dialog is dismissed, so none of them outlives the destroyed activity.
        if (QueueProvider.queue != null) QueueProvider.queue.cancelAll(this);
        if (picasso != null) com.squareup.picasso.Picasso.with(this).cancelRequest(picasso);
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    public final void searchImage(String searchTerm) {
        // The dialog cannot be cancelled (both flags are false) and shows currentIndex. It is kept
        // in progressDialog for onDestroy and also handed to both callbacks.
        ProgressDialog pDialog = ProgressDialog.show(GOOGLE_IMAGES_INSERT.this, topics[currentIndex], "Downloading Images....." + currentIndex, false, false);
        pDialog.show();
        progressDialog = pDialog;

        // Search for the image
        Toast.makeText(this, "Searching: " + searchTerm, Toast.LENGTH_SHORT).show();
        // Uri.encode escapes the term for the query string; for example, red apple becomes
        // red%20apple. num=1 asks for a single image result.
        String url = "https://www.googleapis.com/customsearch/v1?q=" + Uri.encode(searchTerm) +
                "&cx=YOUR_SEARCH_ENGINE_ID&key=YOUR_API_KEY&searchType=image&num=1";
        // 0 = GET
        JsonObjectRequest request = new JsonObjectRequest(0, url, (org.json.JSONObject) null,
                new ImageSearchCallback(this, pDialog), new TaskCallbacks(this, pDialog));
        // The tag ties the request to this activity so that cancelAll(this) in onDestroy can drop
        // it.
        request.setTag(this);
        QueueProvider.forContext(getApplicationContext()).add(request);
    }


}
