/*
 * Lets the user type a title, pick an icon from the assets folder icons_folder through a
 * full-screen grid dialog, and save both as a row of the subjects table in work2.db. The chosen
 * icon's file name passes from the grid listener to the save listener through the PIC entry of the
 * MyApp_Settings00xbn preferences, which onCreate resets to empty first. Saving and Back both open
 * ADD_LEARNING_AREAS, and onPause finishes this screen, so it closes once that screen covers it;
 * onDestroy then closes the database.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import app.ui2.StoragePathHelper;
import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.DialogShower;
import app.ui.DisplayUtils;
import app.ui.IconGridAdapter;
import app.ui.WindowBackgroundHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

public class ADD_AREA extends Activity{
    public EditText tLe;
    public Date date = new Date();
    public SQLiteDatabase database;

    public ADD_AREA() {
        // Runs the date formats once; the results are not kept.
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"),date,"dd/MM/yyyy     HH:mm:ss" ),date,"yyyyMMddHHmmss" ),date,"EE" ),date,"MM" ),date,"dd" ),date,"yyyy" ),date,"yyyy-MM-dd" ),date,"MMdd" ).format(date);
    }

    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        // There is no super call and no finish here; onPause ends the screen once
        // ADD_LEARNING_AREAS comes to the front.
        Intent i = new Intent(ADD_AREA.this, ADD_LEARNING_AREAS.class);
        startActivity(i);

    }
    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_area);
        tLe = findViewById(R.id.edit_title);

        ImageView pic = findViewById(R.id.picture1);

        SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editorsh = settings.edit();
        // Clearing PIC first means a title saved without picking an icon stores an empty name, not
        // one left from an earlier visit; commit writes it at once, before any click can read it.
        editorsh.putString("PIC", "");
        editorsh.commit();


        // On Android 10 (API 29) and later the file sits under the app's external files directory;
        // earlier versions build the path with StoragePathHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            database =  SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db"), null);
        }else{
            database =  SQLiteDatabase.openOrCreateDatabase(new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db")), null);
        }
        database.disableWriteAheadLogging();

        // IF NOT EXISTS lets these statements run on every start without error; this screen only
        // writes to subjects.
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS topics(name VARCHAR,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");
        final Button upd = findViewById(R.id.save);




        pic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Dialog dialog = new Dialog(ADD_AREA.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.gridview_main);


                WindowManager.LayoutParams layoutParams = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());

                Window window = dialog.getWindow();

                // copyFrom loads the window's current attributes into the params, and the width
                // and height set after it then take the full display size, e.g. 1080 by 2280 on
                // such a screen.
                layoutParams.copyFrom(window.getAttributes());

                //Screen adaptation

                Display display = getWindowManager().getDefaultDisplay();
                Point size = DisplayUtils.getDisplaySize(display);

                //Set width and height to the full screen size

                layoutParams.width = size.x;
                layoutParams.height = size.y;


                GridView gridView = (GridView) DialogShower.showDialogAndFind(window, layoutParams,dialog, true, R.id.gridview);


                //Create an adapter
                //and set data for the grid view

                gridView.setAdapter(new IconGridAdapter(ADD_AREA.this));



                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    public void onItemClick(android.widget.AdapterView<?> arg0, View arg1, int position, long arg3) {
                        dialog.cancel();



                        AssetManager mngr = getAssets();

                        InputStream is = null;


                        String[] list = null;

                        try {
                            // position indexes the asset name list, so the saved file matches the
                            // tapped icon only if IconGridAdapter shows icons in the same order as
                            // AssetManager.list returns them.
                            list = mngr.list("icons_folder");

                            InputStream istr = mngr.open("icons_folder/"+list[position]);

                            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            SharedPreferences.Editor editorsh = settings.edit();
                            // Only the bare file name is stored, e.g. a.png, without the
                            // icons_folder prefix.
                            editorsh.putString("PIC", list[position]);
                            editorsh.commit();

                            is = istr;
                            Bitmap bmp = BitmapFactory.decodeStream(is);
                            pic.setImageBitmap(bmp);
                            is.close();
                        } catch (IOException e) {
                            // A failed list or open happens before PIC is written, so both the
                            // image and the PIC value stay unchanged.
                            e.printStackTrace();
                        }










                    }

                });

            }
        });


        upd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg) {

                String link = tLe.getText().toString();
                // An empty title only shows the alert; nothing is written and the screen stays
                // open.
                if(tLe.length()==0){
                    AlertDialog.Builder builderye = new AlertDialog.Builder(ADD_AREA.this);
                    AlertDialog alertye = DialogFactory.create(builderye,R.mipmap.ic_launcher, "Alert message", false, "Please enter title first.");
                    alertye.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();

                        }
                    });
                    alertye.show();

                }else{
                    SharedPreferences prefsz = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    // Disabling the button stops repeated taps from inserting the same row again
                    // before the next screen opens.
                    upd.setEnabled(false);
                    String pass = prefsz.getString("PIC","");

                    // Fills name with the title, level with the icon name and the other four
                    // columns with '0'; e.g. title Maths and icon a.png give (Maths, a.png, '0',
                    // '0', '0', '0').
                    database.execSQL("INSERT INTO subjects VALUES(?,?,'0','0','0','0');", new Object[]{link, pass});
                    Intent i = new Intent(ADD_AREA.this, ADD_LEARNING_AREAS.class);
                    startActivity(i);





                }



            }});



    }
    @Override
    public void onPause() {

        super.onPause();
        // Because every pause finishes the screen, it never comes back from the back stack;
        // returning to it always runs a fresh onCreate, which resets PIC.
        finish();
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before onCreate opened the database.
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }
}
