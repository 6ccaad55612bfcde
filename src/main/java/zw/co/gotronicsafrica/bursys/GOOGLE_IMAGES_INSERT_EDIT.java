/*
 * Opens the quiz database, reads the quizzz rows whose title matches the topic saved under
 * TOPIC_NAME, and keeps their picture column values in items. It then starts an image search for
 * items[0]. A progress dialog is shown, and a GET request to the Google Custom Search JSON API is
 * queued through Volley, with the dialog handed to both the success and the error listener.
 * Leaving the screen ends it, because onPause calls finish.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

import java.io.File;
import java.util.ArrayList;

import queue.QueueProvider;
import zw.co.gotronicsafrica.studsys66666.R;

public class GOOGLE_IMAGES_INSERT_EDIT extends AppCompatActivity {
    public com.squareup.picasso.Target picasso;
 
    public static final int FIRST_INDEX=0;
    public static final int START_INDEX=FIRST_INDEX;
    /**
     * Picture column values (column 7) of the matching rows, in query order; it stays null when
     * onCreate finds no rows.
     */
    public String[] items;
    /**
     * Position in items that downloadImage shows in the dialog; it starts at FIRST_INDEX, which is
     * 0, and nothing in this class changes it.
     */
    public int index=FIRST_INDEX;
 
    public File databaseFile;
    public SQLiteDatabase database;
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf);
 
        
         // On Android 10 (API 29, Q) and above the database sits under the app-specific external
         // files directory; below that StoragePathHelper builds the path.
         int currentApiVersion = Build.VERSION.SDK_INT;
            if (currentApiVersion >= Build.VERSION_CODES.Q) {
                File filePath = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
                databaseFile = filePath;
            } else {
                databaseFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db")); 
            }
        database = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
        // With write-ahead logging off, changes go through the rollback journal rather than a
        // separate WAL file.
        database.disableWriteAheadLogging();
        
        // Both tables are created only if absent, so on a new file the query below still runs and
        // simply returns no rows.
        database.execSQL("CREATE TABLE IF NOT EXISTS auto100(number VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR)");
 
        // An unset topic reads as an empty string, which matches only rows whose title is empty.
        String topic = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME", "");
        Cursor cursor = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{topic});
 
        int rowCount = cursor.getCount();
        if (rowCount == 0) {
            Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            cursor.close();
        } else {
            ArrayList<String> a = new ArrayList<String>();
            ArrayList<String> b = new ArrayList<String>();
            ArrayList<String> c = new ArrayList<String>();
            ArrayList<String> d = new ArrayList<String>();
            ArrayList<String> e = new ArrayList<String>();
            ArrayList<String> f = CursorRowList.startRowList(cursor);
 
            // Columns follow the quizzz schema: 1 question, 2 opt1, 3 opt2, 4 opt3, 6 correct, 7
            // picture; column 5 (opt4) is not read. The loop body never moves the cursor itself,
            // so it ends only when the helper calls step past the last row.
            while (cursor.isAfterLast() == false) {
                CursorColumnPairCollector.addColumnPair(cursor, 1, a, 2, b);
                CursorColumnPairCollector.addColumnPair(cursor, 3, c, 4, d);
                CursorUtils.readTwoColumns(cursor, 6, e, 7, f);
            }
            cursor.close();
 
            String[] question_array = a.toArray(new String[0]);
            String[] opt1_array = b.toArray(new String[0]);
            String[] opt2_array = c.toArray(new String[0]);
            String[] opt3_array = d.toArray(new String[0]);
            String[] correct_array = e.toArray(new String[0]);
            String[] picture_array = f.toArray(new String[0]);
            // Only the picture values are kept; with three matching rows items has three entries
            // and items[0] is searched first.
            items=picture_array;
 
            
            if(items.length>0) {
            	  downloadImage(items[index]);
 
            }
        }
 
    }
 
    @Override
    public void onPause() {
        super.onPause();
        // Finishing on pause means this screen does not come back from the background; it has to
        // be started again.
        finish();
    }
 
    public final void downloadImage( String what){
    	 // The dialog is neither indeterminate nor cancelable, so the user cannot dismiss it. Its
    	 // title is the current topic, and its message joins items[index], the text and the index.
    	 ProgressDialog progressDialog  = ProgressDialog.show(this,
                 getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME", ""),
                 items[index] + " Downloading Images....." + index,
                 false,
                 false);
    	 progressDialog.show();
        // The query text is URI-encoded, searchType=image limits results to images, and num=1 asks
        // for a single result.
        String img_search = "https://www.googleapis.com/customsearch/v1?q="+android.net.Uri.encode(what)+"&cx=YOUR_SEARCH_ENGINE_ID&key=YOUR_API_KEY&searchType=image&num=1";
        String url = img_search;
        Toast.makeText(this, "Searching: "+ what, Toast.LENGTH_SHORT).show();
 
        // Method 0 is a GET request
        com.android.volley.toolbox.JsonObjectRequest jsonRequest =  new com.android.volley.toolbox.JsonObjectRequest( 0,
                url,
                (org.json.JSONObject) null, new ImageSearchCallback(this,progressDialog) ,new TaskCallbacks(this,progressDialog));
        // The request runs asynchronously; ImageSearchCallback gets the JSON response and
        // TaskCallbacks the error, and both are given the dialog.
        QueueProvider.forContext(getApplicationContext()).add(jsonRequest);
    }
 
}
