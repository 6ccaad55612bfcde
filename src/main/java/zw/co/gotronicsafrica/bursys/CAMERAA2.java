package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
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

/**
 * Same capture flow as CAMERAA, but the name comes from "PIC", and the stock row of that name is
 * marked "download" (a photo saved under the product name), as ADD_LIST stores it.
 */
public class CAMERAA2 extends Activity {

    public SQLiteDatabase database;
    public File photoFile;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_students2);
        // The same shop.db and stock table as CAMERAA.
        database = openOrCreateDatabase(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/Shopsys Database/shop.db"), 0, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS stock(product_name VARCHAR,catergory VARCHAR,price VARCHAR,quantity VARCHAR,date VARCHAR,disc VARCHAR,picture VARCHAR,barcode VARCHAR,type VARCHAR,buying_price VARCHAR,profit VARCHAR);");
        // initialise the intent;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // open the camera and wait for the picture
        startActivityForResult(intent, 123);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 must match the request code in onCreate; cancelled captures and missing data are
        // ignored.
        if(requestCode == 123 && resultCode == RESULT_OK && data != null) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.PNG, 100 , stream);
            byte[] byteArray = stream.toByteArray();
            SharedPreferences  preferences2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String pic= preferences2.getString("PIC", "");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // String concatenation, so pic must start with "/" to land inside the app's files
                // directory.
                photoFile = new File(getApplicationContext().getExternalFilesDir(null) + pic+".jpg");

            } else {
                photoFile = new File(Environment.getExternalStorageDirectory(), pic + ".jpg");
            }
            try {
                photoFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(photoFile);
                try {
                    fos.write(byteArray);
                    fos.flush();
                } finally {
                    fos.close();
                }
                // Runs only after the picture is written; the lists show the file for "download".
                database.execSQL("update stock set picture=? where product_name=?", new Object[]{"download", pic});
                startActivity(new Intent(CAMERAA2.this, MY_LIST.class) );
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onDestroy() {
        database.close();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();


    }

}
