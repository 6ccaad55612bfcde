/*
 * An Android screen for writing notes paragraphs under a title, each with an answer, an optional
 * picture and an optional audio recording, saved into an SQLite database on external storage.
 * onCreate opens work2.db, creates the work and quizzz tables if they are missing, restores the
 * last title from the "MyApp_Settings00xbn" preferences (key TOPIC), and counts the quizzz rows
 * already stored for it. Next inserts one quizzz row, keeps the title and clears the rest of the
 * form for another paragraph. Save inserts a work row and a quizzz row, then opens MY_LIST and
 * finishes. Both buttons refuse a title that already has a work row. Picture results come back
 * through onActivityResult, which turns the bitmap into Base64 JPEG text in picEdit for the
 * picture column; audio results are copied into an .mp3 file named from a text field.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.AdvanceClickListener;
import app.ui.PictureSelectionListener;
import picker.ImagePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_CHOICE_BY_NOTES_SETTINGS extends Activity{
    /**
     * The buttons and fields are read and changed by the anonymous listeners set up in onCreate,
     * so they live on the instance rather than as locals.
     */
    public Button  saveButton,nextButton,addAudioButton;
    public EditText picEdit,questionEdit,titleEdit,questionEdit1;
    /**
     * Opened in onCreate and closed in onDestroy; every listener and insert goes through this one
     * connection.
     */
    public SQLiteDatabase database;
    public ImageView pictureView;

    public TextView questionNumber;
    /**
     * The audio URI and both streams are fields shared by the two audio branches of
     * onActivityResult, which open and close them within one call.
     */
    public Uri audioUri;

    public InputStream audioInput;
    public OutputStream audioOutput;




    /**
     * The time is fixed once, when the activity is created, so every row saved from one instance
     * gets the same dateTime, however long the user stays on the screen.
     */
    public Date date = new Date();
    public String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);

    /**
     * Only written to the PIC preference in the picture chooser; it is the same stamp each time
     * for one instance.
     */
    public String fileStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(date);

    /**
     * Static, so every instance of this screen shares one count. onCreate counts it from quizzz,
     * and next counts it again for the title before it stores a paragraph.
     */
    public static int recordCount=0;

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // database is assigned only in onCreate, so this close relies on onCreate having reached
        // that assignment.
        database.close();
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so Back leaves the screen only through the YES
        // button, and YES always goes to MY_LIST rather than to the previous screen.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_NOTES_SETTINGS.this);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("ALERT");
        alertDialog.setCancelable(false);
        alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
        // The YES label sits on the neutral button and NO CANCEL on the positive one. The listener
        // decides the action, not the slot. YES opens MY_LIST and finishes this activity.
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                Intent i = new Intent(MULTIPLE_CHOICE_BY_NOTES_SETTINGS.this,MY_LIST.class);
                startActivity(i);
                finish();
            }});
        // The empty listener is enough to close the dialog, because an AlertDialog button
        // dismisses its dialog after the listener runs.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
            }
        });

        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_notes_settings);
        pictureView=(ImageView) findViewById(R.id.picture1);

        nextButton=(Button)findViewById(R.id.next);
        saveButton= (Button)findViewById(R.id.save);

        questionNumber =(TextView)findViewById(R.id.question_number);

        titleEdit =(EditText)findViewById(R.id.edit_title);
        picEdit=(EditText)findViewById(R.id.edit_pic);
        questionEdit =(EditText)findViewById(R.id.edit_question);
        questionEdit1 =(EditText)findViewById(R.id.question_edit1);
        // This name is what the picture column receives when no picture is chosen; a chosen
        // picture replaces it with Base64 text.
        picEdit.setText("download.png");

        addAudioButton=(Button)findViewById(R.id.add_audio);
        addAudioButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                titleEdit.getText().toString();
                questionEdit.getText().toString();
                picEdit.getText().toString();
                questionEdit1.getText().toString();
                // length() is taken on the untrimmed field here, so an answer made only of spaces
                // lets recording start, although Save and Next would refuse it.
                if (questionEdit1.length()==0){
                    AlertDialog.Builder alertDialogBuilder4 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_NOTES_SETTINGS.this);
                    final AlertDialog alertDialog4 = alertDialogBuilder4.create();
                    alertDialog4.setIcon(R.mipmap.ic_launcher);
                    alertDialog4.setTitle("ALERT");
                    alertDialog4.setCancelable(false);

                    alertDialog4.setMessage("FILL IN TEXT FIELDS FIRST.");
                    alertDialog4.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog4.show();
                }else {


                    // Request code 0 sends the recording to the first audio branch of
                    // onActivityResult, which names the file from questionEdit.
                    Intent i = new Intent(android.provider.MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                    startActivityForResult(i, 0);
                }

            }
        });

        // From Android 10 (Q) on, the database sits in the app's own external files directory;
        // below that it sits at the root of shared external storage. Both use the same folder and
        // file name.
        database = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? SQLiteDatabase.openOrCreateDatabase(new File(this.getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db"),
                null) : SQLiteDatabase.openOrCreateDatabase(new File((Environment.getExternalStorageDirectory().toString() + "/TEACHER STUDSYS+ Database/work2.db")),null);
        // With write-ahead logging off, SQLite uses a rollback journal, so the data stays in the
        // single work2.db file without -wal or -shm companions.
        database.disableWriteAheadLogging();

        // One work row per finished title: name holds the title, teacher holds NAME and SCHOOL
        // joined by a newline, then exercise_number, date and database_code, which receives the
        // learning area.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // Rows written here put the title, the paragraph, dateTime in opt1, "0" in opt2 to opt4,
        // the answer in correct and the picture text in picture.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        SharedPreferences pixa = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        // With no stored topic, the title starts empty and the count below is of rows whose title
        // is empty.
        String t = pixa.getString("TOPIC","");
        titleEdit.setText(t);
        // Drives the label set at the end of onCreate: with 2 rows stored for the title, the
        // screen opens on "3)".
        recordCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{titleEdit.getText().toString()});

        pictureView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MULTIPLE_CHOICE_BY_NOTES_SETTINGS.this);
                builder.setTitle("SELECT");
                final String[] type = new String[] {"CAMERA","PHONE GALLERY","STUDSYS GALLERY"};
                builder.setCancelable(false);

                // An index past the three entries leaves none of them shown as checked, so any tap
                // counts as a choice.
                int checkedItem = 100;

                builder.setSingleChoiceItems(type, checkedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // user checked an item

                        switch(which){
                            // Each case cancels the chooser before starting its activity; request
                            // codes 123 (camera) and 43 (gallery) pick the matching branch in
                            // onActivityResult.
                            case 0:
                                Intent i = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                                dialog.cancel();
                                startActivityForResult(i, 123);

                                break;
                            case 1:
                                Intent picIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                dialog.cancel();
                                picIntent.setType("image/*");
                                startActivityForResult(picIntent, 43);
                                break;
                                // The third option lists the files in the assets folder "images"
                                // in a picker dialog; the two listeners are given both this
                                // activity and the picker.
                                case 2:
                                    dialog.cancel();
                                    ImagePickerDialog imagesList=new ImagePickerDialog(MULTIPLE_CHOICE_BY_NOTES_SETTINGS.this);
                                    imagesList.title="CHOOSE A PICTURE";
                                    imagesList.searchHint="search images";
                                    AssetManager mgr =getAssets();
                                    String[] list = null;
                                    try {
                                        // If listing fails, the exception is only printed and the
                                        // picker is still shown without items.
                                        list = mgr.list("images");
                                        imagesList.setItems(Arrays.asList(list));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }


                                    imagesList.dialog.setCancelable(true);

                                    imagesList.cancelListener=new AdvanceClickListener(MULTIPLE_CHOICE_BY_NOTES_SETTINGS.this,imagesList);
                                    imagesList.show(new PictureSelectionListener(MULTIPLE_CHOICE_BY_NOTES_SETTINGS.this,imagesList));

                                    // The return skips the PIC write below, so only the camera and
                                    // gallery choices record the stamp.
                                    return;
                                default:
                                    return;
                        }
                        String name=questionEdit.getText().toString();
                        SharedPreferences prefs  = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
                        SharedPreferences.Editor ed = prefs.edit();
                        // Written as soon as the camera or gallery is launched, before any result
                        // arrives, and commit writes it synchronously.
                        ed.putString("PIC",fileStamp);
                        ed.commit();

                    }
                });

                builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                builder.show();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String title =  titleEdit.getText().toString().trim();
                 String sentence =  questionEdit.getText().toString().trim();
                 String pic =  picEdit.getText().toString().trim();
                 String answer =  questionEdit1.getText().toString().trim();
                // Title, question and answer are checked after trimming, so text made only of
                // spaces is refused.
                if (title.length()==0|| sentence.length()==0||answer.length()==0){
                    AlertDialog.Builder alertDialogBuilder4 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_NOTES_SETTINGS.this);
                    final AlertDialog alertDialog4 = alertDialogBuilder4.create();
                    alertDialog4.setIcon(R.mipmap.ic_launcher);
                    alertDialog4.setTitle("ALERT");
                    alertDialog4.setCancelable(false);

                    alertDialog4.setMessage("FILL IN TEXT FIELDS FIRST.");
                    alertDialog4.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog4.show();
                }

 else {

                // Missing NAME or SCHOOL default to empty text, so with both missing the teacher
                // column holds just a newline.
                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String name = prefs.getString("NAME", "");
                String school = prefs.getString("SCHOOL", "");
                // Only the work table is checked. Titles that so far have only quizzz rows from
                // Next pass this check, which is how Next followed by Save completes one title.
                Cursor cursor = database.rawQuery("SELECT * FROM work where name=?", new String[]{title});
                        if (cursor.getCount() == 0) {
                            // Disabled before the inserts so a second tap cannot insert twice; it
                            // is not re-enabled on this path because the activity finishes.
                            saveButton.setEnabled(false);
                            SharedPreferences pix = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                            String lArea = pix.getString("LEARNING_AREA", "nothing");
                            // "7" is the fixed exercise_number, dateTime fills date, and the
                            // learning area, defaulting to "nothing", fills database_code.
                            database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{title, name + "\n" + school, "7", dateTime, lArea});
                            // Save stores the paragraph on screen as one more quizzz row, so a
                            // title saved after three Next taps ends with four rows.
                            database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{title, sentence, dateTime, "0", "0", "0", answer, pic});

                            Intent i = new Intent(MULTIPLE_CHOICE_BY_NOTES_SETTINGS.this,MY_LIST.class);
                            startActivity(i);
                            finish();

                        } else {

                            // One alert is shown per matching row, so a title present in work
                            // twice stacks two dialogs.
                            while (cursor.moveToNext()) {
                                AlertDialog.Builder alertDialogBuilder5 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_NOTES_SETTINGS.this);
                                final AlertDialog alertDialog5 = alertDialogBuilder5.create();
                                alertDialog5.setIcon(R.mipmap.ic_launcher);
                                alertDialog5.setTitle("ALERT");
                                alertDialog5.setCancelable(false);
                                alertDialog5.setMessage("RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
                                alertDialog5.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(android.content.DialogInterface dialog, int which) {
                                        saveButton.setEnabled(true);
                                    }
                                });
                                alertDialog5.show();

                            }

                        }
                        // Closed after either branch; the insert path does not use the cursor's
                        // rows.
                        cursor.close();
                    }

            }});

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String title = titleEdit.getText().toString().trim();
                final String sentence = questionEdit.getText().toString().trim();
                final String pic = picEdit.getText().toString().trim();
                String answer = questionEdit1.getText().toString().trim();

               // The same trimmed check as Save; the OK button re-enables nextButton.
               if (title.length()==0||sentence.length()==0||answer.length()==0){
                        AlertDialog.Builder alertDialogBuilder4 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_NOTES_SETTINGS.this);
                        final AlertDialog alertDialog4 = alertDialogBuilder4.create();
                        alertDialog4.setIcon(R.mipmap.ic_launcher);
                        alertDialog4.setTitle("ALERT");
                        alertDialog4.setCancelable(false);

                        alertDialog4.setMessage("FILL IN TEXT FIELDS FIRST.");
                        alertDialog4.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(android.content.DialogInterface dialog, int which) {
                                nextButton.setEnabled(true);
                            }
                        });
                        alertDialog4.show();

                }

                else {
                    // A title that already has a work row, that is one completed by Save, is
                    // refused here too.
                    Cursor cursor = database.rawQuery("SELECT * FROM work where name=?", new String[]{title});
                    if (cursor.getCount() == 0) {
                            // Disabled while the row is written and re-enabled just after the
                            // insert.
                            nextButton.setEnabled(false);

                        // Storing the title as TOPIC lets a reopened screen restore it and recount
                        // its paragraphs in onCreate.
                        SharedPreferences pixa  = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
                        SharedPreferences.Editor edop = pixa.edit();
                        edop.putString("TOPIC",title);
                        edop.commit();
                        // The count is re-read from the database, not taken from the static field,
                        // so it matches stored rows even if another instance changed recordCount.
                        recordCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{title});

                        // The toast uses the count before the insert: with 2 rows stored it says
                        // "PARAGRAPH 3", which is the row inserted next.
                        Toast.makeText(MULTIPLE_CHOICE_BY_NOTES_SETTINGS.this, "PARAGRAPH "+(recordCount+1)+ " SUCCESSFULLY SAVED", Toast.LENGTH_LONG).show();

                                database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{title, sentence, dateTime, "0", "0", "0", answer, pic});
                                MULTIPLE_CHOICE_BY_NOTES_SETTINGS.this.nextButton.setEnabled(true);
                                // After the increment the label shows the next slot: 2 stored,
                                // plus this one, gives 3 and a label of "4)".
                                recordCount++;
                        // Points at the drawable cam3 so the picture view returns to its
                        // placeholder for the next paragraph.
                        Uri u = Uri.parse("android.resource://"+ getPackageName() +"/drawable/cam3");
                        String address =Integer.toString(recordCount+1)+")";
                        questionNumber.setText(address);
                                // Locking the title makes every following paragraph on this screen
                                // share it, which the count and the TOPIC preference depend on.
                                titleEdit.setFocusable(false);
                                pictureView.setImageURI(u);
                                questionEdit1.setText("");
                                questionEdit.setText("");
                                // Resetting picEdit stops the previous paragraph's Base64 picture
                                // from being stored again with the next one.
                                picEdit.setText("download.png");

                            } else {
                            while (cursor.moveToNext()) {

                                AlertDialog.Builder alertDialogBuilder5 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_NOTES_SETTINGS.this);
                                final AlertDialog alertDialog5 = alertDialogBuilder5.create();
                                alertDialog5.setIcon(R.mipmap.ic_launcher);
                                alertDialog5.setTitle("ALERT");
                                alertDialog5.setCancelable(false);
                                alertDialog5.setMessage("RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
                                alertDialog5.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(android.content.DialogInterface dialog, int which) {
                                        saveButton.setEnabled(true);
                                    }
                                });
                                alertDialog5.show();

                            }

                        }
                        cursor.close();
                }

            }});

        // Runs once at creation, using the count of stored rows for the restored title.
        questionNumber.setText(Integer.toString(recordCount+1)+")");


    }
    @Override
    public void onActivityResult(final int requestCode,
                                    int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The camera result is read only after the user confirms. The thumbnail bitmap comes from
        // the "data" extra that the capture intent returns when no output file is given.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {

            AlertDialog.Builder alertDialogBuilder4 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_NOTES_SETTINGS.this);
            final AlertDialog alertDialog4 = alertDialogBuilder4.create();
            alertDialog4.setIcon(R.mipmap.ic_launcher);
            alertDialog4.setTitle("Alert message");
            alertDialog4.setCancelable(false);

            alertDialog4.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute." +
                    "It depends with the size and processing power of your phone.\n\nDo you wish to proceed?");
            alertDialog4.setButton(DialogInterface.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog4.setButton(DialogInterface.BUTTON_POSITIVE, "YES,proceed", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    dialog.dismiss();

                    Bitmap photo = (Bitmap) intent.getExtras().get("data");
                    pictureView.setImageBitmap(photo);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // the picture is stored as Base64 encoded JPEG text
                    photo.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                    // JPEG quality 50 on a 0 to 100 scale, then Base64.DEFAULT, which wraps the
                    // text in lines, so the picture column holds multi-line text.
                    String str = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

                    // picEdit carries the picture to Save or Next, which store its trimmed text in
                    // the picture column.
                    picEdit.setText(str);


                }
            });
            alertDialog4.show();

        }

        // The descriptor is opened only to read the file length and is closed before any dialog
        // appears; the image itself is decoded later from the same URI.
        if (requestCode == 43 && resultCode == Activity.RESULT_OK) {
            final Uri uri = intent.getData();
            AssetFileDescriptor assetFileDescriptor = null;
            try {
                // If the file cannot be opened, the result is dropped without a message.
                assetFileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(uri,"r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            long size=assetFileDescriptor.getLength();
            try {
                assetFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The threshold is 100000 bytes: a 150000-byte file shows the WARNING dialog and an
            // 80000-byte file the ordinary prompt. Both proceed the same way on YES.
            if (size >100000){
            AlertDialog.Builder alertDialogBuilder4 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_NOTES_SETTINGS.this);
            final AlertDialog alertDialog4 = alertDialogBuilder4.create();
            alertDialog4.setIcon(R.mipmap.ic_launcher);
            alertDialog4.setTitle("WARNING");
            alertDialog4.setCancelable(false);

            alertDialog4.setMessage("This image is too big it may take too long to process or freeze your phone for 1 to 7 minutes." +
                    "\n\nDo you wish to proceed.");

            alertDialog4.setButton(DialogInterface.BUTTON_POSITIVE, "YES,proceed", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {

                    dialog.dismiss();

                    Bitmap bitmap1 = null;
                    try {
                        // The full-size image is decoded. If decoding throws, bitmap1 stays null
                        // and the return below leaves picEdit unchanged.
                        bitmap1 = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        pictureView.setImageBitmap(bitmap1);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    if (bitmap1 == null) return;
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                    String str = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

                    picEdit.setText(str);
                }
            });
            alertDialog4.setButton(DialogInterface.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog4.show();
        }


            else {

                // Same decode and encode steps as the large-file branch; only the title and
                // message differ.
                AlertDialog.Builder alertDialogBuilder4 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_NOTES_SETTINGS.this);
                final AlertDialog alertDialog4 = alertDialogBuilder4.create();
                alertDialog4.setIcon(R.mipmap.ic_launcher);
                alertDialog4.setTitle("Alert message");
                alertDialog4.setCancelable(false);

                alertDialog4.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute." +
                        "It depends with the size and processing power of your phone.\n\nDo you wish to proceed?");
                alertDialog4.setButton(DialogInterface.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog4.setButton(DialogInterface.BUTTON_POSITIVE, "YES,proceed", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Bitmap bitmap1 = null;
                        try {
                            bitmap1 = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                            pictureView.setImageBitmap(bitmap1);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                        if (bitmap1 == null) return;
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap1.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                        String str = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

                        picEdit.setText(str);


                    }
                });
                alertDialog4.show();
            }

        }

        // Request code 0 copies the recorded audio out of the content URI into an .mp3 file named
        // from the trimmed questionEdit text.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                audioUri = intent.getData();
                try {
                    audioInput = getContentResolver().openInputStream(audioUri);
                    // From Android 10 (Q) on, the path is built by string concatenation on the
                    // app's external files directory; below that, the file goes in the root of
                    // external storage.
                    final File file= (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? new File(getApplicationContext().getExternalFilesDir(null)
                            + questionEdit.getText().toString().trim()+ ".mp3"): new File(Environment.getExternalStorageDirectory(), questionEdit.getText().toString().trim()+ ".mp3");
                    audioOutput = new FileOutputStream(file);


                    // The copy runs in 1024-byte chunks until read returns -1 at the end of the
                    // stream.
                    byte buff[] = new byte[1024];
                    int len;
                    while ((len = audioInput.read(buff)) > 0) {
                        audioOutput.write(buff, 0, len);
                        // The button label is set on every chunk; the last setting, the question
                        // text plus ".mp3", is what stays.
                        addAudioButton.setText(questionEdit.getText().toString()+".mp3");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Any read, write or open failure shows this same toast text.
                    Toast.makeText(MULTIPLE_CHOICE_BY_NOTES_SETTINGS.this,"DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                } finally {
                    try {

                        // The nested finally closes the output even when closing the input throws.
                        try {
                            if (audioInput != null) audioInput.close();
                        } finally {
                            if (audioOutput != null) audioOutput.close();
                        }
                    } catch (IOException e) {
                        Toast.makeText(MULTIPLE_CHOICE_BY_NOTES_SETTINGS.this,"DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            // Request code 2 follows the same copy, but the file name comes from questionEdit1 and
            // the button label is not changed.
            if (requestCode == 2) {
                audioUri = intent.getData();
                try {
                    audioInput = getContentResolver().openInputStream(audioUri);
                    final File file=(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? new File(getApplicationContext().getExternalFilesDir(null)
                            + questionEdit1.getText().toString().trim()+ ".mp3"): new File(Environment.getExternalStorageDirectory(), questionEdit1.getText().toString().trim()+ ".mp3");

                    audioOutput = new FileOutputStream(file);


                    byte buff[] = new byte[1024];
                    int len;
                    while ((len = audioInput.read(buff)) > 0) {
                        audioOutput.write(buff, 0, len);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(MULTIPLE_CHOICE_BY_NOTES_SETTINGS.this,"DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                } finally {
                    try {

                        // Both closes share one try here, so they run in this order: input first,
                        // then output.
                        if (audioInput != null) audioInput.close();
                        if (audioOutput != null) audioOutput.close();
                    } catch (IOException e) {
                        Toast.makeText(MULTIPLE_CHOICE_BY_NOTES_SETTINGS.this,"DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }
}
