package app.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorRowList;

import app.ui2.StoragePathHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Adapter with a cell per counted object (the INT setting). Each shows the asset picture named by
 * the counting table row, in order, whose question matches the TOPIC_OBJECT setting.
 */
public class CountingImageAdapter extends BaseAdapter {

    private static final String PREFS_NAME = "MyApp_Settings00xbn";

    public Context context;
    public InputStream is;
    public String[] imageNames;
    public SQLiteDatabase database;

    public CountingImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // One cell per object picked for TOPIC_OBJECT, the count the counting screen keeps under INT.
        return Integer.parseInt(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("INT", "1"));
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;

        if (convertView == null) {
            imageView = new ImageView(context);
            // Size is 130 by 130 raw pixels, not dp.
            imageView.setLayoutParams(new AbsListView.LayoutParams(130, 130));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(3, 3, 3, 3);
        } else {
            imageView = (ImageView) convertView;
        }

        // Retrieve the selected topic from shared preferences
        String selectedImage = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("TOPIC_OBJECT", "animals");

        // openOrCreateDatabase makes an empty file at this path when none exists.
        File myFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        // From Android 10 it is the file in the app's own external files directory, where the counting screen writes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) myFile = new File(context.getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        database = SQLiteDatabase.openOrCreateDatabase(myFile, null);

        // Creates the table on first use, so the query below finds no rows instead of failing.
        database.execSQL("CREATE TABLE IF NOT EXISTS counting" + " (question VARCHAR,objects VARCHAR);");

        String search = "SELECT * FROM counting where question=?";
        // The topic is bound as a parameter. Without a saved TOPIC_OBJECT it is "animals".
        Cursor selectedCursor = database.rawQuery(search, new String[]{selectedImage});

        // With no match only a toast is shown, and the cell has no picture.
        if (selectedCursor.getCount() == 0) {
            Toast.makeText(context, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            selectedCursor.close();
        } else {
            ArrayList<String> thelist2 = CursorRowList.startRowList(selectedCursor);

            while (!selectedCursor.isAfterLast()) {
                // Collects column 1, objects, since SELECT * follows the table's column order
                // (question, objects). The loop ends only because each call moves the cursor
                // forward.
                CursorColumnCollector.addColumnAndAdvance(selectedCursor, 1, thelist2);
            }

            imageNames = thelist2.toArray(new String[0]);

            AssetManager assetManager = context.getAssets();

            try {
                is = assetManager.open("images/" + imageNames[position]);
            } catch (IOException e) {
                // A missing asset is logged and leaves the cell without a picture.
                e.printStackTrace();
                is = null;
            }

            selectedCursor.close();
        }
        database.close();

        imageView.setImageBitmap(BitmapFactory.decodeStream(is));
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            is = null;
        }

        return imageView;
    }
}
