/*
 * Capture screen: on create it makes sure shop.db has the stock table, then starts the camera with
 * request code 123. The result handler takes the returned bitmap, encodes it as PNG and writes it
 * to a file named from the PICC preference, then opens MY_LIST. A cancelled capture or a write
 * error leaves the user on this screen.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ui2.StoragePathHelper;
import zw.co.gotronicsafrica.studsys66666.R;

public class CAMERAA extends  Activity {


    public File photoFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_students2);
        SQLiteDatabase  database = openOrCreateDatabase(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/Shopsys Database/shop.db"), Context.MODE_PRIVATE, null);


        // IF NOT EXISTS leaves an existing stock table as it is, so column changes here do not
        // reach an older shop.db.
        database.execSQL("CREATE TABLE IF NOT EXISTS stock(product_name VARCHAR,catergory VARCHAR,price VARCHAR,quantity VARCHAR,date VARCHAR,disc VARCHAR,picture VARCHAR,barcode VARCHAR,type VARCHAR,buying_price VARCHAR,profit VARCHAR);");
        // The database is opened only to create the table and is closed at once; nothing here
        // reads or writes stock rows.
        database.close();
        // initialise the intent;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // open the camera and wait for the picture
        startActivityForResult(intent, 123);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code must match the 123 passed to startActivityForResult; a cancelled
        // capture or null data skips all saving.
        if(requestCode == 123 && resultCode == RESULT_OK && data != null) {
            // With no output URI given, the camera returns only a small thumbnail bitmap in the
            // "data" extra, and that thumbnail is what gets saved.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.PNG, 100 , stream);
            byte[] byteArray = stream.toByteArray();
           SharedPreferences  preferences2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String   picc = preferences2.getString("PICC", "");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Here the name is appended to the directory path as plain text with no separator,
                // while the older branch joins parent and child with one.
                photoFile = new File(getApplicationContext().getExternalFilesDir(null) + picc+".jpg");

            } else {
                photoFile = new File(Environment.getExternalStorageDirectory(), picc + ".jpg");
            }
            try {
                // createNewFile leaves an existing file alone and the stream then truncates it, so
                // a repeated name overwrites the earlier picture.
                photoFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(photoFile);
                try {
                    fos.write(byteArray);
                    fos.flush();
                } finally {
                    fos.close();
                }
                // Reached only when the write succeeds; an IOException is printed and MY_LIST is
                // not opened.
                startActivity(new Intent(CAMERAA.this, MY_LIST.class) );
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
    @Override
    public void onPause() {
        super.onPause();


    }

}
