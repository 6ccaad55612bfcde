/*
 * Copies the bundled asset data.txt into a work2.db file in a TEACHER STUDSYS+ Database folder on
 * external storage, showing a horizontal progress dialog, then opens ImageView2. onCreate builds
 * the shared static progressDialog and asks for storage permission on API 23 and above. It starts
 * CopyDatabaseTask at once when the asset opens, and goes straight to ImageView2 when it cannot.
 * The days button moves on to ImageView2 when work2.db is already present and otherwise starts the
 * copy again. The databaseFile field is reassigned by onCreate, the button and onPostExecute,
 * pointing at the folder or at the file as each step needs.
 */
package zw.co.gotronicsafrica.bursys;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.ui.DateFormatUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.ui.DialogFactory;
import app.ui2.StoragePathHelper;
import zw.co.gotronicsafrica.studsys66666.R;

public class FIRST3  extends Activity {


    /**
     * Each user assigns this before reading it, so a value left by an earlier step is never relied
     * on.
     */
    public File databaseFile;
    /**
     * Opened and closed on the worker thread in doInBackground. From API 29 (Q) it points into the
     * app's external files folder, and below that at a fixed /sdcard path.
     */
    public OutputStream databaseOutput;
    public Date now = new Date();

    /**
     * Static so CopyDatabaseTask can show, advance and dismiss it. It is created in onCreate,
     * which is why the task is only started after that point.
     */
    public static ProgressDialog progressDialog;

    public FIRST3() {
        // Runs the date patterns in turn; the final result is not kept.
        SimpleDateFormat totarece = new SimpleDateFormat("yyyy-MM-dd");
        totarece = DateFormatUtils.formatDate(totarece, now, "dd/MM/yyyy     HH:mm:ss");
        totarece = DateFormatUtils.formatDate(totarece, now, "yyyyMMddHHmmss");
        totarece = DateFormatUtils.formatDate(totarece, now, "EE");
        totarece = DateFormatUtils.formatDate(totarece, now, "MM");
        totarece = DateFormatUtils.formatDate(totarece, now, "dd");
        totarece = DateFormatUtils.formatDate(totarece, now, "yyyy");
        totarece = DateFormatUtils.formatDate(totarece, now, "yyyy-MM-dd");
        totarece = DateFormatUtils.formatDate(totarece, now, "MMdd");
        totarece.format(now);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.bursys);
        Button days=(Button) findViewById(R.id.dayss);
        days.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/Poppins-Bold.ttf"));

        // Runtime permission checks exist only from API 23, which is why the test is SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1.
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Only WRITE_EXTERNAL_STORAGE is checked, but when it is missing the whole permission
            // set in requestStoragePermissions is asked for.
            int w = ContextCompat.checkSelfPermission(FIRST3.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (w != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermissions();
            }
        }



        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("LOADING LEARNING CONTENT.....");
        // A maximum of 100 matches the 0 to 100 percentages that doInBackground publishes.
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        // The user cannot dismiss the dialog while the file is being written; onPostExecute
        // dismisses it on both outcomes.
        progressDialog.setCancelable(false);

        SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String table = settings.getString("GRADE", "XXX");
        String classas = settings.getString("PHONE", "XXX");
        String gradek = settings.getString("GRADE", "");
        String choose = settings.getString("CHOOSE", "STUDENT");
        String syllabus = settings.getString("SYLLABUS", "");


        AssetManager asetman = getAssets();
        InputStream inputs = null;


        // The copy starts on create only when the asset can be opened; it puts the seed content
        // back over work2.db, in a folder made first if missing. Otherwise ImageView2 is opened at
        // once.
        try {
            inputs = asetman.open("data.txt");
            inputs.close();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                databaseFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database");
            }
            else{
                databaseFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(),"/TEACHER STUDSYS+ Database"));
            }
            // The copy starts whatever mkdirs returns, since it returns false when the folder
            // already exists.
            databaseFile.mkdirs();
            new CopyDatabaseTask().execute("/Bursys Database");
        } catch (IOException e) {
            Intent newA = new Intent(FIRST3.this, ImageView2.class);

            startActivity(newA);
        }


        // An existing work2.db means an earlier copy finished, so the screen moves to ImageView2
        // and calls finish to leave the back stack. Otherwise the branches below choose by API
        // level whether permission must be checked first.
        days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String databasedirectory="";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                databasedirectory=getApplicationContext().getExternalFilesDir(null) +"/TEACHER STUDSYS+ Database/work2.db";
                }
                else{
                    databasedirectory = StoragePathHelper.appendToStoragePath(new StringBuilder(),"/TEACHER STUDSYS+ Database/work2.db");
                }
                databaseFile = new File(databasedirectory);
                if (databaseFile.exists()) {

                    Intent newA = new Intent(FIRST3.this, ImageView2.class);
                    startActivity(newA);
                    finish();

                } else {
                    // On API 23 to 28 the copy runs only once write permission is held. A
                    // grant in onRequestPermissionsResult does not start it, so the button must be
                    // tapped again.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        int ww = ContextCompat.checkSelfPermission(FIRST3.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (ww != PackageManager.PERMISSION_GRANTED) {
                            requestStoragePermissions();
                        } else {
                            databaseFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(),"/TEACHER STUDSYS+ Database"));
                            databaseFile.mkdirs();
                            if (databaseFile.exists()) {
                                new CopyDatabaseTask().execute("/Bursys Database");
                            }
                        }

                    } else {
                        // Reached on API 22 and below or on API 29 and above. From API 29 the
                        // app-specific external folder is used, and that folder needs no storage
                        // permission.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            databaseFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database");
                        }
                        else{
                            databaseFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(),"/TEACHER STUDSYS+ Database"));
                        }
                        databaseFile.mkdirs();
                        // Calling exists after mkdirs confirms the folder is there, whether just
                        // made or already present. If it could not be made, the tap does nothing.
                        if (databaseFile.exists()) {
                            new CopyDatabaseTask().execute("/Bursys Database");


                        }
                    }


                }
            }


                    });




    }

    //This is the part that is important for copying databases.

    public class CopyDatabaseTask extends AsyncTask<String, String, String> {
        /** The screen that started this task; its dialog listeners finish it. */
        public final FIRST3 activity = FIRST3.this;

        /**
         * The task runs onPreExecute, doInBackground, onProgressUpdate and onPostExecute in that
         * order, and only doInBackground runs on a worker thread. The dialog is shown here on the
         * UI thread before copying begins.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();

        }

        @Override
        public String doInBackground(String... databases) {
            try {
                AssetManager asetman = getAssets();
                InputStream inputs = null;
                try {
                    // If this open fails, the catch below logs and starts ImageView2, but the
                    // method carries on past the catches with inputs still null. work2.db is then
                    // opened for writing before inputs is read.
                    inputs = asetman.open("data.txt");
                    inputs.close();

                    // The asset is opened a second time; this stream is the one copied.
                    try {
                        asetman = getAssets();
                        inputs = null;
                        try {
                            inputs = asetman.open("data.txt");
                        } catch (IOException e) {
                            Intent newA = new Intent(FIRST3.this, ImageView2.class);
                            startActivity(newA);

                        }
                    } catch (Exception e) {
                        Log.e("Error: ", e.getMessage());
                        Intent newA = new Intent(FIRST3.this, ImageView2.class);
                        startActivity(newA);
                    }
                } catch (Exception e) {
                    Log.e("Error: ", e.getMessage());
                    Intent newA = new Intent(FIRST3.this, ImageView2.class);
                    startActivity(newA);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Without append, FileOutputStream truncates an existing work2.db, so the new
                    // copy replaces its contents.
                    databaseOutput = new FileOutputStream(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
                }
                else {
                    databaseOutput = new FileOutputStream("/sdcard/TEACHER STUDSYS+ Database/work2.db");
                }
                // The value from available is taken as the 100% mark. For example, with 8192
                // available and 2048 bytes read, the published value is 2048*100/8192 = 25.
                int totalSize = inputs.available();
                byte[] buffer = new byte[1024];
                long total = 0;
                InputStream input = new BufferedInputStream(inputs, 8192);
                int count;
                // Each pass reads up to 1024 bytes through the 8192-byte buffered wrapper. read
                // returns -1 only at the end of the stream, and a short read writes just count
                // bytes.
                while ((count = input.read(buffer)) != -1) {
                    total += count;
                    // total is a long, so total*100 stays exact for large files; the cast to int
                    // comes after the division.
                    publishProgress(""+(int)((total*100)/totalSize));
                    databaseOutput.write(buffer, 0, count);
                }

                databaseOutput.flush();

                //Close stream
                databaseOutput.close();
                // Closing the buffered wrapper also closes the asset stream beneath it.
                input.close();
                return null;
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                // A partly written work2.db would be taken as a finished copy, so it is removed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db").delete();
                } else {
                    new File("/sdcard/TEACHER STUDSYS+ Database/work2.db").delete();
                }
            }
            return null;
        }

        @Override
        public void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC",progress[0]);
            // Runs on the UI thread with the string from publishProgress and parses it back to an
            // int for the bar.
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        public void onPostExecute(String result) {
            // doInBackground returns null on every path, so success is judged only by whether
            // work2.db exists now. The catch deletes the file, which sends a failed copy to the
            // alert branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                databaseFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
            }
            else {
                databaseFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(),"/TEACHER STUDSYS+ Database/work2.db"));
            }
            if (databaseFile.exists()) {

                progressDialog.setMessage("Complete");

                progressDialog.dismiss();
                Toast.makeText(FIRST3.this, "Data successfully saved", Toast.LENGTH_LONG).show();
                Intent newA = new Intent(FIRST3.this, ImageView2.class);
                // ImageView2 is started without finishing this screen, unlike the button path.
                startActivity(newA);

            } else {
                progressDialog.dismiss();
                final AlertDialog.Builder builder = new AlertDialog.Builder(FIRST3.this);

String message="Something is wrong contact STUDSYS TEAM";
boolean first = false;
AlertDialog alertDialog = DialogFactory.create(builder,R.mipmap.ic_launcher,
        "Alert Message", first, message);

alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
        new FinishOnClickListener(this));
alertDialog.show();

            }
        }


    }




    /**
     * Sends every listed permission in one request under code 101, which
     * onRequestPermissionsResult matches. The result arrives later, so callers carry on without
     * waiting for it.
     */
    public final void requestStoragePermissions() {

        ActivityCompat.requestPermissions(this,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.VIBRATE,
                        Manifest.permission.SEND_SMS,
                        Manifest.permission.SET_WALLPAPER,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAPTURE_AUDIO_OUTPUT,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.BLUETOOTH_PRIVILEGED,
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS}, 101);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                            int[] grantResults) {
        switch (requestCode) {

            // Results for code 101 are consumed here without calling super, while any other code
            // falls through to the default handling.
            case 101: {

      // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {


                }
                return;

            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    /**
     * Only defers to Activity; a running CopyDatabaseTask is not cancelled when the screen pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}
