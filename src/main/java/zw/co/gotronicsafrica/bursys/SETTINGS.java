/*
 * Shows an editable profile form whose values come from a private preference file, then overridden
 * by rows in a SQLite file (work2.db). While the REINSTALL key is unset, it first empties both
 * score tables, seeds default preferences and starts ImageView2. Tapping the picture opens an
 * image picker; the result is recompressed, Base64-encoded and stored in the theme table. Saving
 * checks that the fields are filled in and that the name avoids listed substrings, writes
 * preferences and details/currency rows, then asks whether to open REPORT_PREVIEW as teacher or to
 * return to ImageView2. The db field stays open from onCreate until onDestroy and is shared by
 * every handler.
 */
package zw.co.gotronicsafrica.bursys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.ActivityStack;
import app.ui.DialogFactory;
import app.ui.IntentUtils;
import app.ui.PrefsWriter;
import app.ui.SqlExecutor;
import app.ui2.StoragePathHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

public class SETTINGS extends Activity {
    /**
     * Opened in onCreate and closed in onDestroy; the image-picker result and the save and dialog
     * handlers all write through it, so it must stay open for the activity's whole life.
     */
    public SQLiteDatabase db;
    public EditText  edit_grade;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        final EditText edit_phone=(EditText)findViewById(R.id.edit_phone);
        edit_grade=(EditText)findViewById(R.id.edit_grade);
        final EditText edit_choose=(EditText)findViewById(R.id.edit_choose);
        final EditText edit_name=(EditText)findViewById(R.id.edit_name);
        final EditText edit_school=(EditText)findViewById(R.id.edit_school);
        Button loginbutton=(Button)findViewById(R.id.loginbutton);
        ImageView tv_image=(ImageView)findViewById(R.id.tv_image);
        final EditText edit_title=(EditText)findViewById(R.id.edit_title);
        final EditText edit_country=(EditText)findViewById(R.id.edit_country);
        final EditText edit_currency=(EditText)findViewById(R.id.edit_currency);
        final EditText edit_key=(EditText)findViewById(R.id.edit_key);
        // All settings share one private preference file; the defaults here appear in the form
        // only while a key has never been written, e.g. NAME shows "ENTER NAME..." until a save.
        SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String NAME = pref.getString("NAME", "ENTER NAME...");
        String phone = pref.getString("PHONE", "");
        String school = pref.getString("SCHOOL", "LOCAL CONTENT");
        String label = pref.getString("LABEL", "ZAMBIA");
        String grade = pref.getString("GRADE", "");
        String grade1 = pref.getString("CHOOSE", "STUDENT");
        String country = pref.getString("COUNTRY", "ZAMBIA");
        String currency = pref.getString("CURRENCY", "");
        String api_secret = pref.getString("API","YOUR_API_KEY");

        edit_name.setText(NAME);
        edit_school.setText(school);
        edit_grade.setText(grade);
        edit_choose.setText(grade1);
        edit_title.setText(label);
        edit_currency.setText(currency);
        edit_country.setText(country);
        edit_phone.setText(phone);
        edit_key.setText(api_secret);
        final SharedPreferences pref1 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        pref1.getString("BANG","nothing");
        // In this file REINSTALL is only read, never written; its default "nothing" for a missing
        // key is what selects the first-run branch below.
        String reinstall=pref1.getString("REINSTALL","nothing");
        String school_sharedpref=pref1.getString("SCHOOL","nothing");
        // From Android Q on, the database sits in the app-specific external files directory; on
        // older releases the path comes from StoragePathHelper. Both must name the same work2.db
        // that other screens use.
        File root;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            root = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            root = new File(StoragePathHelper.buildPath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }
        // Creates the file if it is absent, so the CREATE TABLE statements below always run
        // against an open database.
        db = SQLiteDatabase.openOrCreateDatabase(root, null);
        // With write-ahead logging off, SQLite keeps its changes in work2.db itself and creates no
        // -wal or -shm files beside it.
        db.disableWriteAheadLogging();
        // IF NOT EXISTS makes these statements harmless on every launch. Column order matters: the
        // reads below use positions, e.g. getString(1) on theme is the background and on details
        // is the country.
        db.execSQL("CREATE TABLE IF NOT EXISTS theme(title VARCHAR,background VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS details(phone VARCHAR,country VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS currency(details VARCHAR,currency VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS level(grade VARCHAR,teacher VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS api_key(key_key VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");

        // REINSTALL has never been set: clear scores and seed default preferences
        if(reinstall.equals("nothing")) {

            // The first-run path deletes every stored score before any preference is seeded.
            db.execSQL("delete from scores2");
            db.execSQL("delete from scores");
            Cursor cursor5 = db.rawQuery("SELECT * FROM details", null);
            if(cursor5.getCount()==0) {
                // With no details row, SCHOOL is written only when the key is missing, so an
                // existing school name is kept and only NAME is reset to LEARNER.
                if(school_sharedpref.equals("nothing")) {
                    SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                    editor.putString("SCHOOL", "LOCAL CONTENT");
                    editor.putString("NAME", "LEARNER");
                    editor.commit();

                }else{
                    SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                    editor.putString("NAME", "LEARNER");
                    editor.commit();
                }
                PrefsWriter.putPair(getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit(), "SCHOOL", "LOCAL CONTENT", "NAME", "LEARNER");

            }else{
                // Each row rewrites the same keys, so the last row wins: with rows (111, A) and
                // (222, B), PHONE ends as 222 and both LABEL and COUNTRY as B.
                while (cursor5.moveToNext()) {
                    SharedPreferences.Editor editor =  getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                    editor.putString("SCHOOL", "LOCAL CONTENT");
                    editor.putString("PHONE", cursor5.getString(0));
                    editor.putString("NAME", "LEARNER");
                    editor.putString("LABEL", cursor5.getString(1));
                    editor.putString("COUNTRY", cursor5.getString(1));
                    editor.commit();
                }
            }
            cursor5.close();
            // finish() does not end onCreate; the lines below still run and fill the form, and
            // onDestroy later closes db.
            Intent intent = new Intent(SETTINGS.this, ImageView2.class);
            startActivity(intent);
            Toast.makeText(SETTINGS.this, "Successfully saved", Toast.LENGTH_LONG).show();
            finish();
        }


        // With no theme row, the bundled drawable is shown; otherwise each row's column 1 is
        // Base64-decoded into a bitmap, and the last row's image is the one left on screen.
        Cursor cursor4 = db.rawQuery("SELECT * FROM theme", null);
        {
            if (cursor4.getCount() == 0) {
                tv_image.setBackgroundResource(R.drawable.back);

            } else {
                while (cursor4.moveToNext()) {
                    byte[] outImage= Base64.decode(cursor4.getString(1), Base64.DEFAULT);
                    Bitmap theImage = BitmapFactory.decodeByteArray(outImage, 0, outImage.length);
                    tv_image.setImageBitmap(theImage);
                }
            }
        }
        cursor4.close();
        // A details row overrides the preference values already put in the form; its column 1
        // fills both country and title, so a stored country replaces the LABEL shown.
        Cursor cursor5 = db.rawQuery("SELECT * FROM details", null);
        {
            if (cursor5.getCount() == 0) {
                edit_phone.setText(phone);
                edit_country.setText(country);

            } else {
                while (cursor5.moveToNext()) {
                    String numberfromdb="";
                    numberfromdb=cursor5.getString(0);
                    edit_phone.setText(numberfromdb);
                    edit_country.setText(cursor5.getString(1));
                    edit_title.setText(cursor5.getString(1));
                }
            }
        }

        cursor5.close();
        // A currency row's column 1 replaces the CURRENCY preference in the form; with several
        // rows the last one is shown.
        Cursor cursor6 = db.rawQuery("SELECT * FROM currency", null);
        {
            if (cursor6.getCount() == 0) {
                edit_currency.setText(currency);

            } else {
                while (cursor6.moveToNext()) {
                    edit_currency.setText(cursor6.getString(1));
                }
            }
        }
        cursor6.close();


        // Adds this activity to the activities list held by the single ActivityStack instance.
        ActivityStack.getInstance().activities.add(this);
        // Runtime permissions exist only from Marshmallow (above LOLLIPOP_MR1). The whole list is
        // requested only when write storage is not yet granted; request code 101 is matched in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            int permission0 = ContextCompat.checkSelfPermission(SETTINGS.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean writestorage = (permission0 == PackageManager.PERMISSION_GRANTED);
            if (!writestorage) {
                ActivityCompat.requestPermissions(
                        SETTINGS.this,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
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
                                Manifest.permission.BLUETOOTH_CONNECT
                        },
                        101
                );
            }
        }

        tv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Request code 111 is the value onActivityResult checks before it handles the
                // chosen image.
                Intent intent = IntentUtils.createIntent(Intent.ACTION_GET_CONTENT, "image/*");
                startActivityForResult(intent, 111);

            }
        });
        loginbutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The phone number is kept as typed. The other fields are uppercased with a fixed
                // Locale.UK, so the result does not depend on the device language.
                String Phone = edit_phone.getText().toString();
                String Address = edit_school.getText().toString().toUpperCase(Locale.UK);
                String Name = edit_name.getText().toString().toUpperCase(Locale.UK);
                String Grade = edit_grade.getText().toString().toUpperCase(Locale.UK);
                String Choose = edit_choose.getText().toString().toUpperCase(Locale.UK);
                String Label = edit_title.getText().toString().toUpperCase(Locale.UK);
                String Country = edit_country.getText().toString().toUpperCase(Locale.UK);
                String Currency = edit_currency.getText().toString().toUpperCase(Locale.UK);
                // Currency is the only field not required: all fields filled except currency still
                // passes, while any other empty field falls through to the alert at the end.
                if (Phone.length() != 0 && Address.length() != 0 && Name.length() != 0 && Grade.length() != 0 && Choose.length() != 0 && Label.length() != 0 && Country.length() != 0) {

                    // Reserved words are checked against the name as typed
                    String typedName = edit_name.getText().toString().trim();
                    // The checks run on the trimmed text before uppercasing and are
                    // case-sensitive: "Ministry" and "MINISTRY" are rejected but "ministry"
                    // passes, and "Thesis" is rejected because it contains "sis". Any failed check
                    // shows the same alert and saves nothing.
                    if (!typedName.contains("STUD")) {
                        if (!typedName.contains("Ministry")) {
                            if (!typedName.contains("MINISTRY")) {
                                if (!typedName.contains("MOPSE")) {
                                    if (!typedName.contains("STUDSYS")) {
                                        if (!typedName.contains("tudsys")) {
                                            if (!typedName.contains("sis")) {

                                                if (!typedName.contains("sys")) {

                                                    // The details table decides where phone and country
                                                    // come from: the form when it is empty, the stored
                                                    // row otherwise.
                                                    Cursor cursor5 = db.rawQuery("SELECT * FROM details", null);
                                                    // First save: every preference comes from the form
                                                    // (GRADE is stored under both GRADE and GRADE1), and
                                                    // one row each goes into details and currency, keyed
                                                    // by the phone as typed.
                                                    if (cursor5.getCount() == 0) {
                                                        SharedPreferences.Editor editor2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                                        editor2.putString("SCHOOL", Address);
                                                        editor2.putString("PHONE", edit_phone.getText().toString());
                                                        editor2.putString("NAME", Name);
                                                        editor2.putString("GRADE", Grade);
                                                        editor2.putString("GRADE1", Grade);
                                                        editor2.putString("CHOOSE", Choose);
                                                        editor2.putString("API",edit_key.getText().toString().trim());
                                                        editor2.putString("LABEL", Label);
                                                        PrefsWriter.putPair(editor2, "COUNTRY", Country, "CURRENCY", Currency);
                                                        db.execSQL("INSERT INTO details VALUES(?,?);", new Object[]{edit_phone.getText().toString(), Country});
                                                        db.execSQL("INSERT INTO currency VALUES(?,?);", new Object[]{edit_phone.getText().toString(), Currency});
                                                    } else {
                                                        // Once a row exists, PHONE, LABEL and COUNTRY are
                                                        // taken from the stored row rather than the form, so
                                                        // edits to phone or country are not kept. Name,
                                                        // school, grade, choice, API key and currency still
                                                        // come from the form.
                                                        while (cursor5.moveToNext()) {
                                                            SharedPreferences.Editor editor2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                                            editor2.putString("SCHOOL", Address);
                                                            editor2.putString("PHONE", cursor5.getString(0));
                                                            editor2.putString("NAME", Name);
                                                            editor2.putString("GRADE", Grade);
                                                            editor2.putString("GRADE1", Grade);
                                                            editor2.putString("API",edit_key.getText().toString().trim());
                                                            editor2.putString("CHOOSE", Choose);
                                                            editor2.putString("LABEL", cursor5.getString(1));
                                                            PrefsWriter.putPair(editor2, "COUNTRY", cursor5.getString(1), "CURRENCY", Currency);
                                                        }
                                                    }
                                                    cursor5.close();
                                                    // The account question is shown only after the
                                                    // preferences have been written, so both answers
                                                    // leave the new settings in place.
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(SETTINGS.this);
                                                    AlertDialog alertDialog = DialogFactory.create(builder, R.mipmap.ic_launcher, "SELECT ACCOUNT", false, "DO YOU WANT TO SWITCH TO TEACHERS  ACCOUNT?");
                                                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            // START_UP is committed before REPORT_PREVIEW
                                                            // starts, so the choice is already stored when this
                                                            // activity finishes.
                                                            SharedPreferences.Editor editor3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                                            editor3.putString("START_UP", "teachers");
                                                            editor3.commit();
                                                            Intent intent = new Intent(SETTINGS.this, REPORT_PREVIEW.class);
                                                            startActivity(intent);
                                                            Toast.makeText(SETTINGS.this, "CHANGING ACCOUNT", Toast.LENGTH_LONG).show();
                                                            finish();
                                                        }
                                                    });
                                                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NO", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            // NO adds another details row even when the
                                                            // first-save branch has just inserted one, so the
                                                            // table then holds two rows with the same phone and
                                                            // country. Readers that loop over details keep the
                                                            // last row.
                                                            db.execSQL("INSERT INTO details VALUES(?,?);", new Object[]{edit_phone.getText().toString(), Country});
                                                            Intent intent = new Intent(SETTINGS.this, ImageView2.class);
                                                            startActivity(intent);
                                                            Toast.makeText(SETTINGS.this, "Successfully saved", Toast.LENGTH_LONG).show();
                                                            finish();
                                                        }
                                                    });
                                                    alertDialog.show();
                                                } else {
                                                    // Every rejection branch shows this same message and
                                                    // leaves the fields as they are, so the user can
                                                    // edit the name and press save again.
                                                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(SETTINGS.this), R.mipmap.ic_launcher, "Alert message", false, "STRING NOT ALLOWED.CHANGE YOUR NAME");
                                                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    alertDialog.show();
                                                }
                                            } else {
                                                AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(SETTINGS.this), R.mipmap.ic_launcher, "Alert message", false, "STRING NOT ALLOWED.CHANGE YOUR NAME");
                                                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                alertDialog.show();
                                            }
                                        } else {
                                            AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(SETTINGS.this), R.mipmap.ic_launcher, "Alert message", false, "STRING NOT ALLOWED.CHANGE YOUR NAME");
                                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            alertDialog.show();
                                        }
                                    } else {
                                        AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(SETTINGS.this), R.mipmap.ic_launcher, "Alert message", false, "STRING NOT ALLOWED.CHANGE YOUR NAME");
                                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        alertDialog.show();
                                    }

                                } else {
                                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(SETTINGS.this), R.mipmap.ic_launcher, "Alert message", false, "STRING NOT ALLOWED.CHANGE YOUR NAME");
                                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();
                                }
                            } else {
                                AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(SETTINGS.this), R.mipmap.ic_launcher, "Alert message", false, "STRING NOT ALLOWED.CHANGE YOUR NAME");
                                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }
                        } else {
                            AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(SETTINGS.this), R.mipmap.ic_launcher, "Alert message", false, "STRING NOT ALLOWED.CHANGE YOUR NAME");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                    } else {
                        AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(SETTINGS.this), R.mipmap.ic_launcher, "Alert message", false, "STRING NOT ALLOWED.CHANGE YOUR NAME");
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                } else {
                    // Reached when any required field (every field except currency) is empty after
                    // uppercasing.
                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(SETTINGS.this), R.mipmap.ic_launcher, "Alert message", false, "Please enter all student details required.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }


            }
        });
        // This overrides the CHOOSE value shown earlier, so the form always opens with TEACHER,
        // and a save stores CHOOSE as TEACHER unless the user edits the field.
        edit_choose.setText("TEACHER");
        edit_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker started with code 111 is handled; resultCode is not checked, and the
        // null check on data is the only guard.
        if(requestCode==111 && data != null) {
            Uri ssss = data.getData();

            AssetFileDescriptor fileDescriptor =null;
            try {
                // The descriptor is opened only to read the content length and is closed straight
                // away; if the content cannot be opened, the method returns without changing
                // anything.
                fileDescriptor =
                        getApplicationContext().getContentResolver().openAssetFileDescriptor(ssss, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            long fileSize = fileDescriptor.getLength();
            String fileSizeStr =String.valueOf(fileSize);
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap bm= null;
            try {
                // The full-size bitmap is decoded from the content URI. A failure leaves bm null
                // and the method returns at the next line.
                bm = MediaStore.Images.Media.getBitmap(getContentResolver(), ssss);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bm == null) return;
            ByteArrayOutputStream baos=new ByteArrayOutputStream();
            // The image is recompressed as JPEG at quality 80 and then Base64-encoded so it fits
            // the VARCHAR background column; onCreate reverses both steps when it loads the theme.
            bm.compress(Bitmap.CompressFormat.JPEG, 80,baos);
            byte[] b=baos.toByteArray();
            final ImageView camerapic=(ImageView)findViewById(R.id.tv_image);
            final EditText edit_title=(EditText)findViewById(R.id.edit_title);
            String encoded;

            // The theme table is treated as a single setting: when it is empty, one row is
            // inserted with the current title; otherwise the existing background is replaced and
            // the title column is left alone.
            Cursor cursor1 = db.rawQuery("SELECT * FROM theme", null);
            if(cursor1.getCount()==0) {

                encoded = Base64.encodeToString(b, Base64.DEFAULT);

                camerapic.setImageBitmap(bm);
                db.execSQL("INSERT INTO theme(title,background) VALUES(?,?);", new Object[]{edit_title.getText().toString(), encoded});

            }else{
                while(cursor1.moveToNext()) {
                    encoded = Base64.encodeToString(b, Base64.DEFAULT);
                    camerapic.setImageBitmap(bm);

                    // Runs once for each existing theme row, each time with the same encoded
                    // string.
                    SqlExecutor.executeSql("update theme set background='",encoded,"'",db);
                }
            }
            cursor1.close();

        }
    }
    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        // Back always leads to FIRST, not to whatever screen opened this one.
        finish();
        Intent intent = new Intent(SETTINGS.this, FIRST.class);
        startActivity(intent);
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate, including after the first-run path has called
        // finish(); no handler may use db after this.
        db.close();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case 101:
                // For code 101 the first result is read into a local and nothing else happens; any
                // other code goes to the default handling.
                int grantResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
