package zw.co.gotronicsafrica.bursys;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import licensing.LicenseTable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import zw.co.gotronicsafrica.studsys66666.R;

public class FIRST extends Activity {
    public static ProgressDialog progressDialog;
    public OutputStream outputStream;
    public File file;

    public final File getDatabaseFile() {
        return new File(getFilesDir(), "work2.db");
    }

    public Date date = new Date();

    public FIRST() {
        new SimpleDateFormat("yyyy-MM-dd").format(date);
        new SimpleDateFormat("dd/MM/yyyy     HH:mm:ss").format(date);
        new SimpleDateFormat("yyyyMMddHHmmss").format(date);
        new SimpleDateFormat("EE").format(date);
        new SimpleDateFormat("MM").format(date);
        new SimpleDateFormat("dd").format(date);
        new SimpleDateFormat("yyyy").format(date);
        new SimpleDateFormat("yyyy-MM-dd").format(date);
        new SimpleDateFormat("MMdd").format(date);
    }


    @Override
    public void onBackPressed() {

    }


    private static final int PERMISSION_REQUEST_CODE = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bursys);

        Random r = new Random();
        Button btn_code = (Button) findViewById(R.id.dayss);
        SharedPreferences.Editor Ed = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();

        // AI API keys
        Ed.putString("API", "YOUR_API_KEY");
        Ed.putString("API5", "YOUR_API5_KEY");
        Ed.commit();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, PERMISSION_REQUEST_CODE);
            }
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("LOADING LEARNING CONTENT.....");
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);

        ////////////////////////// DATABASE
        File internalDb = getDatabaseFile();
        if (!internalDb.exists() || internalDb.length() <= 0) {
            File legacy;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                legacy = new File(getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
            } else {
                legacy = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");
            }
            if (legacy.exists() && legacy.length() != 0) {
                try (FileInputStream is = new FileInputStream(legacy);
                     FileOutputStream os = new FileOutputStream(internalDb)) {
                    byte[] buffer = new byte[65536];
                    int read;
                    while ((read = is.read(buffer)) > 0) os.write(buffer, 0, read);
                    os.flush();
                    Log.i("FIRST", "Migrated legacy DB → internal storage (" + internalDb.length() + " bytes)");
                } catch (Exception e) {
                    Log.e("FIRST", "Legacy migration failed", e);
                }
            }
        }

        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String grade_ = prefs.getString("GRADE", "XXX");

        String phone = prefs.getString("PHONE", "XXX");
        String grade = prefs.getString("GRADE", "");
        String choose = prefs.getString("CHOOSE", "STUDENT");
        String syllabus17 = prefs.getString("SYLLABUS", "");
        Intent intent;
        String start = prefs.getString("START_UP", "x");
        if (grade_.equals("XXX")) {

            if (start.equals("teachers")){
                intent = new Intent(this, REPORT_PREVIEW.class);
                startActivity(intent);
                finish();
            } else if (start.equals("student")) {
                intent = new Intent(this, ImageView2.class);
                startActivity(intent);
                finish();
            }else if (start.equals("teachers_high")){
                intent = new Intent(this, REPORT_PREVIEW_HIGH.class);
                startActivity(intent);
                finish();
            }
            // SHOW EITHER STUDENT OR TEACHERS ACCOUNT
        } else {

            file = getDatabaseFile();
            if (file.exists()) {
                // CHECK FOR USRS TYPE
                if (start.equals("x")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FIRST.this);
                    builder.setTitle("SELECT");
                    final String[] items = {"STUDENT ACCOUNT", "TEACHER ACCOUNT", "HIGH SCHOOL TEACHER ACCOUNT"};
                    builder.setSingleChoiceItems(items, 100, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            if (items[which].equals("STUDENT ACCOUNT")) {
                                SharedPreferences.Editor submit5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                submit5.putString("START_UP", "student");
                                submit5.commit();
                                startActivity(new Intent(FIRST.this, ImageView2.class));
                                finish();
                            } else if (items[which].equals("TEACHER ACCOUNT")) {
                                SharedPreferences.Editor submit5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                submit5.putString("START_UP", "teachers");
                                submit5.commit();
                                startActivity(new Intent(FIRST.this, REPORT_PREVIEW.class));
                                finish();
                            } else if (items[which].equals("HIGH SCHOOL TEACHER ACCOUNT")) {
                                SharedPreferences.Editor submit5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                submit5.putString("START_UP", "teachers_high");
                                submit5.commit();
                                startActivity(new Intent(FIRST.this, REPORT_PREVIEW_HIGH.class));
                                finish();
                            }
                        }
                    });
                    builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {

                    if (start.equals("teachers")) {
                        intent = new Intent(FIRST.this, REPORT_PREVIEW.class);

                    } else if (start.equals("teachers_high")) {
                        intent = new Intent(FIRST.this, REPORT_PREVIEW_HIGH.class);
                    }else {
                        intent = new Intent(FIRST.this, ImageView2.class);
                    }
                    startActivity(intent);
                    finish();
                }
            }
        }


        btn_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(FIRST.this);
                builder.setTitle("SELECT");
                final String[] items = {"STUDENT ACCOUNT", "TEACHER ACCOUNT", "HIGH SCHOOL TEACHER ACCOUNT"};
                builder.setSingleChoiceItems(items, 100, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        if (items[which].equals("STUDENT ACCOUNT")) {
                            SharedPreferences.Editor submit5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                            submit5.putString("START_UP", "student");
                            submit5.commit();
                            file = getDatabaseFile();
                            if (!file.exists() || file.length() <= 0) {
                                file = new File(getExternalFilesDir(null) + "");
                                File db_dir = new File(getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database");
                                db_dir.mkdirs();
                                new DatabaseCopyTask().execute("/Bursys Database");
                            } else {
                                Intent intent = new Intent(FIRST.this, ImageView2.class);
                                startActivity(intent);
                                finish();
                            }

                        } else if (items[which].equals("TEACHER ACCOUNT")) {

                            // License key and mobile id are taken from the same row
                            int index = r.nextInt(LicenseTable.primaryCodes.length);
                            String licenseKey = LicenseTable.primaryCodes[index];
                            String mobileId = LicenseTable.secondaryCodes[index];

                            file = new File(getExternalFilesDir(null) + "");
                            File db_dir = new File(getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database");
                            db_dir.mkdirs();
                            SharedPreferences.Editor submit5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                            submit5.putString("MOBILE-ID", mobileId);
                            submit5.putString("START_UP", "teachers");
                            submit5.putString("LICENSE", licenseKey);
                            submit5.apply();

                            Intent intent = new Intent(FIRST.this, REPORT_PREVIEW.class);
                            startActivity(intent);
                            finish();

                        } else if (items[which].equals("HIGH SCHOOL TEACHER ACCOUNT")) {
                            int index = r.nextInt(LicenseTable.primaryCodes.length);
                            String licenseKey = LicenseTable.primaryCodes[index];
                            String mobileId = LicenseTable.secondaryCodes[index];

                            File db_dir = new File(getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database");
                            db_dir.mkdirs();
                            SharedPreferences.Editor submit5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                            submit5.putString("MOBILE-ID", mobileId);
                            submit5.putString("START_UP", "teachers_high");
                            submit5.putString("LICENSE", licenseKey);
                            submit5.apply();

                            Intent intent = new Intent(FIRST.this, REPORT_PREVIEW_HIGH.class);
                            startActivity(intent);
                            finish();

                        }
                    }
                });
                builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();


    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Success — permission granted
                Toast.makeText(this, "SDCARD PERMISSION", Toast.LENGTH_LONG).show();
            } else {
                // User denied — show clear message and close app
                AlertDialog d = new AlertDialog.Builder(this).create();
                d.setIcon(R.mipmap.ic_launcher);
                d.setTitle("PERMISSION REQUIRED");
                d.setCancelable(false);
                d.setMessage("STORAGE PERMISSION IS REQUIRED to run this app.\n\nPlease allow storage access, then reopen the app.\n\nTo allow it manually:\nSettings → Apps → " + getString(R.string.app_name) + " → Permissions → Storage → Allow");
                d.setButton(android.content.DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) { finish(); }
                });
                d.show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    // Copies the bundled database asset to external storage
    public class DatabaseCopyTask extends AsyncTask<String, String, String> {
        /** The screen that started this task; its dialog listeners finish it. */
        public final FIRST activity = FIRST.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                AssetManager assets = getAssets();
                InputStream myInput = null;
                try {
                    myInput = assets.open("data.txt");
                    try {
                        AssetManager assets1 = getAssets();
                        myInput.close();
                        myInput = null;
                        try {
                            myInput = assets1.open("data.txt");
                        } catch (IOException e) {
                            Intent intent = new Intent(FIRST.this, ImageView2.class);
                            startActivity(intent);
                            myInput = null;
                        }
                    } catch (Exception e) {
                        Log.e("Error: ", e.getMessage());
                        Intent intent = new Intent(FIRST.this, ImageView2.class);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Log.e("Error: ", e.getMessage());
                    Intent intent = new Intent(FIRST.this, ImageView2.class);
                    startActivity(intent);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Android 10 or above: app-specific external storage
                    outputStream = new FileOutputStream(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
                } else {

                    // Android 9 or below: sdcard
                    outputStream = new FileOutputStream("/sdcard/TEACHER STUDSYS+ Database/work2.db");

                }

                int myLengt = myInput.available();
                byte[] buffer = new byte[65536];
                int cases;
                long total = 0;
                BufferedInputStream input = new BufferedInputStream(myInput, 8192);
                while ((cases = input.read(buffer)) != -1) {
                    total += cases;
                    publishProgress(String.valueOf((int) ((total * 100) / myLengt)));
                    outputStream.write(buffer, 0, cases);
                }
                //close the output stream when complete //
                outputStream.flush();
                outputStream.close();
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
            Log.d("ANDRO_ASYNC", progress[0]);
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        public void onPostExecute(String result) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
            } else {
                file = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");
            }
            if (file.exists()) {
                progressDialog.setMessage("Complete");
                progressDialog.dismiss();
                Toast.makeText(FIRST.this, "Data successfully saved", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(FIRST.this, ImageView2.class);
                startActivity(intent);

            } else {
                progressDialog.dismiss();
                AlertDialog dialog = new AlertDialog.Builder(FIRST.this).create();
                dialog.setIcon(R.mipmap.ic_launcher);
                dialog.setTitle("Alert Message");
                dialog.setCancelable(false);
                dialog.setMessage("Something is wrong contact STUDSYS TEAM");

                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                finish();
                            }
                        });

                dialog.show();
            }
        }
    }


}
