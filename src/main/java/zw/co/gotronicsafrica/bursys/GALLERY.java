/*
 * Lets the user pick one image, stores it as a string in the picture column of a matching quizzz
 * row, and then opens NOTES_GEN_EDIT. onCreate opens work2.db, makes sure both tables exist and
 * launches the picker with request code 222. onActivityResult handles that code: it turns the
 * chosen image into a string through BitmapEncoder and writes it to the row chosen by the
 * TOPIC_NAME and BODY values saved in shared preferences. A cancelled pick or an image that cannot
 * be decoded finishes the activity with no write, and onDestroy closes the database that onCreate
 * opened.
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
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.ui.BitmapEncoder;
import app.ui2.StoragePathHelper;
import zw.co.gotronicsafrica.studsys66666.R;

public class GALLERY extends Activity {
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
     * Formatted once, when the activity object is built, as that moment's date in yyyy-MM-dd form.
     */
    String format = dateFormat.format(dateTime);


    /**
     * Back is swallowed: super is not called, so this screen ends only through the finish calls in
     * onActivityResult.
     */
    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.gridview_main);


        // From Android 10 (Q) on, the file is under the app's own external files directory. Older
        // versions build the path through StoragePathHelper. Both branches open or create the same
        // relative file, work2.db.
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
        // The tables are created if absent, so the update in onActivityResult finds quizzz even in
        // a freshly created database file.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");




        Intent i = new Intent();
        i.setAction(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        startActivityForResult(i, 222);

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * The database opened in onCreate is closed after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        database.close();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Results for any other request code are ignored and leave the activity open.
        if (requestCode == 222) {

            // A cancelled pick or a missing intent closes the screen with no database change.
            if (resultCode != RESULT_OK || data == null) {
                finish();
                return;
            }
            Uri i2 = data.getData();


            AssetFileDescriptor afd = null;

            long size = 0;
            // The length comes from the provider's descriptor; if opening throws IOException, size
            // stays 0.
            try {
                afd = getApplicationContext().getContentResolver().openAssetFileDescriptor(i2, "r");
                size = afd.getLength();
                afd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            String sizeOfImage = String.valueOf(size);


            // getBitmap decodes the whole image. On IOException the bitmap stays null and the
            // check below finishes without writing.
            Bitmap imageToStoreBitmap = null;
            try {
                imageToStoreBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), i2);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (imageToStoreBitmap == null) {
                finish();
                return;
            }
            
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // BitmapEncoder gets the bitmap with JPEG, 20, baos and 0; the string it returns is
            // what the update stores in picture.
            String imageToStore = BitmapEncoder.encodeToBase64(imageToStoreBitmap, Bitmap.CompressFormat.JPEG, 20, baos, 0);


            // TOPIC_NAME falls back to "The Kitchen" and BODY to "nothing" when no value is saved
            // under these keys.
            SharedPreferences prefs79 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);


            String TOPIC_NAME = prefs79.getString("TOPIC_NAME", "The Kitchen");
            String BODY = prefs79.getString("BODY", "nothing");

            // The row of the topic NOTES_GEN_EDIT lists (titled TOPIC_NAME + "2") whose opt1 equals
            // BODY gets the picture, and no match changes nothing. With no BODY saved, the value is
            // "nothing" and only rows holding that literal text match.
            database.execSQL("update quizzz set picture=? where  opt1=? and title=?", new Object[]{imageToStore, BODY, TOPIC_NAME + "2"});

            // NOTES_GEN_EDIT is opened only after the update has run, and finish removes this
            // screen from the back stack.
            Intent i99 = new Intent(this, NOTES_GEN_EDIT.class);
            startActivity(i99);
            finish();

        }
    }

}
