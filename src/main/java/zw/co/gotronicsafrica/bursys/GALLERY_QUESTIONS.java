/*
 * Lets the user pick an image and stores it as a string in the picture column of quizzz rows
 * matched on topic and opt3, then opens QUESTIONS_EDIT. onCreate opens work2.db, ensures the
 * tables exist and launches the picker with request code 222. onActivityResult opens the chosen
 * URI, decodes a bitmap, encodes it through BitmapEncoder and runs one update keyed by TOPIC_NAME
 * and BODY from shared preferences. A null intent, an unopenable URI or a failed decode ends the
 * activity without a write, and onDestroy closes the database when one was opened.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.ui.BitmapEncoder;
import app.ui2.StoragePathHelper;
import zw.co.gotronicsafrica.studsys66666.R;

public class GALLERY_QUESTIONS extends Activity {
    public SQLiteDatabase database;
    public Date dateTime = new Date();
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat dateFormat15 = new SimpleDateFormat("dd/MM/yyyy     HH:mm:ss");
    SimpleDateFormat date2 = new SimpleDateFormat("yyyyMMddHHmmss");
    SimpleDateFormat dayName = new SimpleDateFormat("EE");
    SimpleDateFormat monthNumber = new SimpleDateFormat("MM");
    SimpleDateFormat dayNumber = new SimpleDateFormat("dd");
    SimpleDateFormat yearNumber = new SimpleDateFormat("yyyy");
    SimpleDateFormat todaysDate = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat Date3 = new SimpleDateFormat("MMdd");

    /**
     * Holds that day's date as yyyy-MM-dd, computed once when the object is constructed.
     */
    String format = dateFormat.format(dateTime);


    /**
     * Back is consumed without calling super, so only the finish calls below end this screen.
     */
    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.gridview_main);


        // Android 10 and later keep the file in the app's external files directory, and older
        // versions take the path from StoragePathHelper. Either way it is the same relative
        // work2.db.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File databaseFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
            this.database = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
        } else {
            //NO ACCESS TO  NEW API
        File databaseFile = new File(StoragePathHelper.appendToStoragePath(
                new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));

        this.database = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
    }
        database.disableWriteAheadLogging();
        // The tables are created when absent, so the update later never hits a missing quizzz
        // table on a fresh file.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");




        // Any image picker can answer; its result comes back to onActivityResult with request code
        // 222.
        Intent i = new Intent();
        i.setAction(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        startActivityForResult(i, 222);

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so a destroy before onCreate set the database does not call close on null.
        if (database != null) {
            database.close();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Results with any other request code are ignored.
        if (requestCode == 222) {

            // Here only a null data intent ends the activity before any database work.
            if (data == null) {
                finish();
                return;
            }
            Uri i2 = data.getData();


            AssetFileDescriptor afd = null;

            // A FileNotFoundException leaves afd null, and the check after it finishes the
            // activity.
            try {
                afd = getApplicationContext().getContentResolver().openAssetFileDescriptor(i2, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (afd == null) {
                finish();
                return;
            }
            // The length is taken before the descriptor is closed; a close failure is logged and
            // the flow goes on.
            long size = afd.getLength();
            try {
                afd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            String sizeOfImage = String.valueOf(size);


            Bitmap imageToStoreBitmap = null;
            try {
                // A decoding IOException leaves the bitmap null, which ends the activity below
                // without writing.
                imageToStoreBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), i2);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (imageToStoreBitmap == null) {
                finish();
                return;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // BitmapEncoder is given JPEG, 20, the buffer baos and 0; its returned string is
            // stored in picture.
            String imageToStore = BitmapEncoder.encodeToBase64(imageToStoreBitmap, Bitmap.CompressFormat.JPEG, 20, baos, 0);


            SharedPreferences prefs79 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);


            // Missing keys fall back to "The Kitchen" for TOPIC_NAME and "nothing" for BODY.
            String TOPIC_NAME = prefs79.getString("TOPIC_NAME", "The Kitchen");
            String BODY = prefs79.getString("BODY", "nothing");

            // This matches on opt3, unlike GALLERY, which matches on opt1, within the topic
            // QUESTIONS_EDIT lists. If BODY was never saved, only rows whose opt3 is literally
            // "nothing" match.
            database.execSQL("update quizzz set picture=? where  opt3=? and title=?", new Object[]{imageToStore, BODY, TOPIC_NAME});


            // QUESTIONS_EDIT opens after the update, and finish removes this activity so back does
            // not return to it.
            Intent i99 = new Intent(this, QUESTIONS_EDIT.class);
            startActivity(i99);
            finish();

        }
    }

}
