/*
 * Lets the user pick one image and writes it, as a string, both to the matching quizzz rows and to
 * the work row of the saved topic, then opens MATHEMATICS_GEN_EDIT. onCreate opens work2.db,
 * ensures the work and quizzz tables exist and starts the picker under request code 222.
 * onActivityResult reads the picked URI, decodes the bitmap, encodes it through BitmapEncoder and
 * runs both updates keyed by TOPIC_NAME and BODY from shared preferences. Cancelling, an
 * unopenable URI or an undecodable image finishes the activity before any write, and onDestroy
 * closes the database if it was opened.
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

public class GALLERY_MATH extends Activity {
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
     * Set once at construction to that day's date in yyyy-MM-dd form.
     */
    String format = dateFormat.format(dateTime);


    /**
     * With no super call, back does nothing; the activity leaves only via finish in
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


        // Android 10 and later use the app's external files directory; earlier versions get the
        // path from StoragePathHelper. In both cases the same relative work2.db file is opened or
        // created.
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
        // Creating both tables here means the two updates in onActivityResult find them even on a
        // new database.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");





        // The picker result returns under request code 222, which onActivityResult tests for.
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
    protected void onDestroy() {
        // The null check covers a destroy that comes before onCreate assigned the database;
        // closing happens before the base teardown.
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes fall through and leave the activity as it is.
        if (requestCode == 222) {

            // A cancelled pick or a null intent ends the screen without touching the database.
            if (resultCode != RESULT_OK || data == null) {
                finish();
                return;
            }
            Uri i2 = data.getData();


            AssetFileDescriptor afd = null;

            // If the URI cannot be opened, the activity finishes here, before decoding or writing
            // anything.
            try {
                afd = getApplicationContext().getContentResolver().openAssetFileDescriptor(i2, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                finish();
                return;
            }
            // The descriptor's length is read before closing it; a failure to close is only logged
            // and the flow continues.
            long size = afd.getLength();
            try {
                afd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            String sizeOfImage = String.valueOf(size);


            Bitmap imageToStoreBitmap = null;
            try {
                // On IOException the bitmap stays null, and the check below finishes the activity
                // with nothing stored.
                imageToStoreBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), i2);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (imageToStoreBitmap == null) {
                finish();
                return;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The string BitmapEncoder returns for this bitmap, with JPEG, 20, baos and 0, is the
            // value both updates write.
            String imageToStore = BitmapEncoder.encodeToBase64(imageToStoreBitmap, Bitmap.CompressFormat.JPEG, 20, baos, 0);


            SharedPreferences prefs79 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);


            // Both keys fall back to "nothing" here. With no saved topic, only rows titled
            // "nothing" are touched.
            String TOPIC_NAME = prefs79.getString("TOPIC_NAME", "nothing");
            String BODY = prefs79.getString("BODY", "nothing");

            // The topic's rows whose opt1 equals BODY are overwritten, and none matching is a
            // silent no-op.
            database.execSQL("update quizzz set picture=? where  opt1=? and title=?", new Object[]{imageToStore, BODY, TOPIC_NAME});

            // The same image string is also put into the date column of every work row whose name
            // equals TOPIC_NAME; no such row means no change.
            database.execSQL("update work set date=? where  name=?", new Object[]{imageToStore, TOPIC_NAME});

            // The editor opens only after both updates, and finishing drops this screen from the
            // back stack.
            Intent i99 = new Intent(this, MATHEMATICS_GEN_EDIT.class);
            startActivity(i99);
            finish();

        }
    }

}
