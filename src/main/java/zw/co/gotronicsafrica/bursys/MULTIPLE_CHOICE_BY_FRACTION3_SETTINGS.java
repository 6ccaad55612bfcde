/*
 * Builds fraction quiz questions from form fields and stores each as a row of quizzz_missing in an
 * SQLite file on external storage. Save also adds one row per title to the work table. onCreate
 * opens the database, restores the last title from shared preferences and counts its questions
 * into the static questionCount, which numbers the header. Next inserts a question and clears the
 * form for another under the same, now locked, title. Save checks the title against work, inserts
 * and returns to MY_LIST. A picture comes from the camera (request 123) or an asset picker, audio
 * for the question and answer comes from a recorder (requests 0 and 2), and onActivityResult
 * writes each to a file named from the PIC preference or the field text.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.SettingsClickListener3;
import app.ui.FractionSettingsImageListener;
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

/**
 * Views are looked up in onCreate and every listener reads them directly, so all view fields must
 * be set before any callback runs.
 */
public class MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS extends Activity {

    public ImageView pictureView;
    public Button nextButton,saveButton,addAudioButton,stopAudioButton;
    /**
     * Target of the last camera capture; reassigned on each request-123 result.
     */
    public File pictureFile;
    /**
     * Content URI returned by the recorder for request 0 or 2.
     */
    public Uri pickedUri;
    public EditText correctAnswerInput;
    /**
     * Held as fields only across one copy in onActivityResult, which closes both in its finally
     * block.
     */
    public InputStream audioInputStream;
    public OutputStream audioOutputStream;
    /**
     * Opened in onCreate and closed in onDestroy; every insert and count in this activity goes
     * through it.
     */
    public SQLiteDatabase database;
    public TextView questionNumberView;
    public EditText titleInput,optionOneInput,optionTwoInput,optionOneBInput,optionTwoBInput,wholeNumberInput,numeratorInput;
    public EditText denominatorInput,pictureNameInput,questionInput;
    /**
     * Captured once when the activity is created, so every formatted stamp below describes that
     * instant rather than the time of a click.
     */
    public Date now = new Date();
    private String dateName = new SimpleDateFormat("yyyy-MM-dd").format(now);
    /**
     * Stored in work.date by Save.
     */
    public String dateTime = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss").format(now);
    private SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss");
    private String displayStamp = format.format(now);
    /**
     * Fourteen digits, year down to second. It is stored as the PIC preference when the camera is
     * chosen, so every capture in one activity instance gets the same file name.
     */
    public String fileStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(now);
    private SimpleDateFormat format1 = new SimpleDateFormat("EE");
    private String dayName = format1.format(now);
    private SimpleDateFormat format2 = new SimpleDateFormat("MM");
    private String monthName = format2.format(now);
    private SimpleDateFormat format3 = new SimpleDateFormat("dd");
    private String dayNum = format3.format(now);
    private SimpleDateFormat format4 = new SimpleDateFormat("yyyy");
    private String year = format4.format(now);
    private SimpleDateFormat format7 = new SimpleDateFormat("yyyy-MM-dd");
    private String dateNameOne = format7.format(now);
    private SimpleDateFormat format6 = new SimpleDateFormat("MMdd");
    private String monthNameOne = format6.format(now);

    /**
     * Static, so every instance of this activity shares it. onCreate sets it from the database,
     * and Next counts it again and increments it.
     */
    public static int questionCount;

    /**
     * Dispatches on request code: 123 is a camera thumbnail, 0 is question audio and 2 is answer
     * audio. A result other than RESULT_OK is ignored in every branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 123 && resultCode == RESULT_OK) {
            // ACTION_IMAGE_CAPTURE launched without an output URI returns a small bitmap in the
            // "data" extra.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");

            // CONVERT BITMAP TO BYTE ARRAY
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 100 has no effect; the bytes written are
            // PNG-encoded whatever suffix the file gets.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();


            SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
           // PIC was committed by the camera choice in the picture dialog right after the capture
           // was launched, so here it holds fileStamp; it is empty only if that step never ran.
           String fileName=pref.getString("PIC","");

            // CREATE A MEDIA FILE
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                 // From Android 10 the app-specific external directory is used, which needs no
                 // storage permission; before that the shared external root is used.
                 pictureFile = new File(getApplicationContext().getExternalFilesDir(null)+fileName+".jpg");
                  }
                    else {
              pictureFile = new File(Environment.getExternalStorageDirectory(),fileName+".jpg");
                   }

           // WRITE THE IMAGE BYTES TO THE MEDIA FILE
           try {
                 // createNewFile returns false, without error, when the file already exists; the
                 // stream below then overwrites it.
                 pictureFile.createNewFile();
                 FileOutputStream outs = new FileOutputStream(pictureFile);
                 try {
                     outs.write(byteArray);
                     outs.flush();
                 } finally {
                     outs.close();
                 }


            // DISPLAY IMAGE ON PHONE SCREEN
               pictureView.setImageBitmap(bitmap);

                SharedPreferences preferences= getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String str = preferences.getString("PIC","nothing");
                // The name field shows the stamp without its .jpg suffix, and that text is what
                // Save and Next store in the picture column.
                pictureNameInput.setText(str);

            } catch (FileNotFoundException e) {
                 // A failed write only logs, leaving the image view and name field as they were,
                 // since both are set after the write inside the try.
                 e.printStackTrace();
                } catch (IOException e) {
                  e.printStackTrace();
                }

               }

                // Request 0 comes from the add-audio button, which launches the recorder only when
                // the question field is non-empty.
                if (resultCode == RESULT_OK && requestCode == 0) {
                    pickedUri = data.getData();
                    // copy the recorded audio to a .mp3 file named after the question
                    try {
                        // The recording is read through the content resolver, so the URI may
                        // belong to another app.
                        audioInputStream = getContentResolver().openInputStream(pickedUri);
                        File file;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                            // The file is named after the trimmed question text, so a question
                            // "half of 8" gives "half of 8.mp3"; the bytes are copied unchanged
                            // whatever their real format.
                            file = new File(getApplicationContext().getExternalFilesDir(null) + questionInput.getText().toString().trim()+ ".mp3");
                           }
                        else {
                            file = new File(Environment.getExternalStorageDirectory(),questionInput.getText().toString().trim()+ ".mp3");
                        }
                         audioOutputStream = new FileOutputStream(file);
                        byte[] buffer = new byte[1024];
                        int read;
                        // read returns -1 at end of stream, which ends the loop; each chunk is at
                        // most 1024 bytes.
                        while ((read = audioInputStream.read(buffer)) > 0) {
                            audioOutputStream.write(buffer, 0, read);
                            // The label is set again on every chunk and uses the untrimmed
                            // question text.
                            addAudioButton.setText(questionInput.getText().toString()+".mp3");
                        }
                    }
                      catch (IOException exception) {
                        exception.printStackTrace();
                           // Any failure to open or copy lands here; whatever was written before
                           // it stays in the file.
                           Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                         }finally {
                              // Both streams are closed whether or not the copy succeeded.
                              try {
                                // close input stream and output stream
                                  if (audioInputStream != null) audioInputStream.close();
                                  if (audioOutputStream != null) audioOutputStream.close();
                                 } catch (IOException ioException) {
                                    Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                                 }
                       }
                  }
                // Request 2 mirrors request 0 but names the file after the answer field and labels
                // the stop-audio button.
                if (resultCode == RESULT_OK && requestCode == 2) {
                    pickedUri = data.getData();
                    // copy the recorded audio to a .mp3 file named after the answer
                    try {
                        audioInputStream = getContentResolver().openInputStream(pickedUri);
                        File file;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // At this point the answer field holds what the user typed; Save and
                            // Next later overwrite it with the numerator and denominator joined.
                            file = new File(getApplicationContext().getExternalFilesDir(null) + correctAnswerInput.getText().toString().trim() + ".mp3");
                        } else {
                            file = new File(Environment.getExternalStorageDirectory(), correctAnswerInput.getText().toString().trim() + ".mp3");
                        }

                           audioOutputStream = new FileOutputStream(file);
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = audioInputStream.read(buffer)) > 0) {
                            audioOutputStream.write(buffer, 0, read);
                            stopAudioButton.setText(correctAnswerInput.getText().toString()+".mp3");
                        }
                    } catch (IOException exception) {
                        exception.printStackTrace();
                        Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                    } finally {
                        try {
                            // close input stream and output stream
                            if (audioInputStream != null) audioInputStream.close();
                            if (audioOutputStream != null) audioOutputStream.close();
                        } catch (IOException ioException) {
                            Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                        }
                    }
                }
}
    /**
     * Back never leaves directly: a non-cancelable dialog asks first, so only its buttons close
     * it.
     */
    @Override
    public void onBackPressed(){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        AlertDialog alertDialog = builder.create();

        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("ALERT");
        alertDialog.setCancelable(false);
        alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");

        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // MY_LIST is started and this activity is finished.
                Intent i =new Intent(MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS.this, MY_LIST.class);
                startActivity(i);
                finish();
            }
        });

        // Clicking any AlertDialog button dismisses the dialog, so this empty handler just returns
        // to the form.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // NO ACTION IS NEEDED
            }
        });

        alertDialog.show();
    }

    /**
     * Order matters here. Views are bound first, then the database is opened and the title
     * restored, because the count query reads the title field and the listeners below use every
     * view.
     */
    @Override
    public void onCreate ( Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_fraction_settings3);

         pictureView = (ImageView) findViewById(R.id.picture1);
         nextButton = (Button) findViewById(R.id.next);
         saveButton = (Button) findViewById(R.id.save);
         addAudioButton = (Button) findViewById(R.id.add_audio);
         stopAudioButton = (Button) findViewById(R.id.stop_audio);
         questionNumberView = (TextView)findViewById(R.id.question_number);
         titleInput = (EditText) findViewById(R.id.edit_title);
         optionOneInput = (EditText) findViewById(R.id.edit1);
         optionTwoInput = (EditText) findViewById(R.id.edit2);
         optionOneBInput = (EditText) findViewById(R.id.edit1b);
         wholeNumberInput = (EditText) findViewById(R.id.edit_whole);
         optionTwoBInput = (EditText) findViewById(R.id.edit2b);
         numeratorInput = (EditText) findViewById(R.id.edit3a);
         denominatorInput = (EditText) findViewById(R.id.edit3b);
         pictureNameInput = (EditText) findViewById(R.id.edit_pic);
         questionInput = (EditText) findViewById(R.id.edit_question);
         correctAnswerInput = (EditText) findViewById(R.id.question_edit1);


         File file;
        // Same folder choice as the media files: app-specific external storage from Android 10,
        // the shared external root before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            file = new File(getApplicationContext().getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/work2.db");
            }
        else {
            file=new File(Environment.getExternalStorageDirectory()+"/TEACHER STUDSYS+ Database/work2.db");
         }
          // Opens the file, or creates it if absent; it stays open for the whole life of the
          // activity.
          database=SQLiteDatabase.openOrCreateDatabase( file, null );
          // With write-ahead logging off, committed changes go into the .db file itself rather
          // than a separate -wal file.
          database.disableWriteAheadLogging();
          // Table work gets one row per title, added only by Save; IF NOT EXISTS makes reopening
          // harmless.
          database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
          // One row per question. opt1 to opt7 take the form fields, while Save and Next both
          // write opt8 and opt9 as "0".
          database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_missing (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,correct VARCHAR,picture VARCHAR);");

           // Declared final so the Save listener can read it; TOPIC is the title last stored by
           // Next, or empty on first use.
           final SharedPreferences pref0 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
           String fileName0=pref0.getString("TOPIC","");
           pref0.getString("SUGGEST",".");

           titleInput.setText(fileName0);
          // The count uses the title field once the stored TOPIC is copied into it.
          questionCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz_missing where title=?", new String[]{titleInput.getText().toString().trim()});
             // download.png is the picture name until a camera capture or the picker replaces it.
             pictureNameInput.setText("download.png");



        // Tapping the picture offers two sources in a dialog that only its items or Cancel can
        // close.
        pictureView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder=new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS.this);
                builder.setTitle("SELECT");
                int checkedItem = 100;
                String[] items = {"CAMERA", "STUDSYS GALLERY"};
                builder.setCancelable(false);

                builder.setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case 0:
                                dialog.cancel();
                                Intent callCameraApplicationIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                 // The capture result arrives later in onActivityResult with code
                                 // 123. Because startActivityForResult returns at once, the PIC
                                 // commit below runs before that result is read.
                                 startActivityForResult (callCameraApplicationIntent, 123);

                                String pictureName=questionInput.getText().toString();
                                //Creating SharedPreferences object
                                SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                                //creating editor to store values to shared preferences
                                SharedPreferences.Editor editor = pref.edit();

                                //Storing the picture file name stamp
                                editor.putString("PIC", fileStamp);

                                // Committing the changes
                                editor.commit();


                                break;
                            case 1:

                                dialog.cancel();
                                MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS activity =MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS.this;
                                int questionNumber = questionCount;
                                ImagePickerDialog picker = new ImagePickerDialog (activity );
                                picker.title = "CHOOSE A PICTURE";
                                picker.searchHint = "search images";
                                AssetManager asset2= activity.getAssets();
                                try {
                                    // Lists the file names in the assets images folder. On failure
                                    // no items are set, but the picker is still shown.
                                    String[] lesImages= asset2.list("images");
                                    picker.setItems( Arrays.asList(lesImages ) );
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // Unlike the source dialog, the picker can be dismissed with back.
                                picker.dialog.setCancelable( true );
                                picker.cancelListener = new SettingsClickListener3(activity, picker);
                                picker.show(new FractionSettingsImageListener(activity, picker));
                                break;
                        }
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


        // Question audio needs question text first, because the saved file is named after it.
        addAudioButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                titleInput.getText().toString();
                questionInput.getText().toString();
                pictureNameInput.getText().toString();
                correctAnswerInput.getText().toString();

                // length counts untrimmed characters, so a field of only spaces passes here and
                // the trimmed name gives a file called ".mp3".
                if (questionInput.length() == 0) {
                    AlertDialog.Builder builderSingle = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS.this);
                    AlertDialog alertDialog = builderSingle.create();
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle("ALERT");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("FILL IN TEXT FIELDS FIRST.");
                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.show();

                } else {
                        // This action string is the value of
                        // MediaStore.Audio.Media.RECORD_SOUND_ACTION; the recorder's URI returns
                        // with request code 0.
                        Intent intent = new Intent("android.provider.MediaStore.RECORD_SOUND");
                         startActivityForResult(intent, 0);
                     }
                }
                });


        // Records audio for the answer, guarded by the answer field in the same way, since that
        // field names the file.
        stopAudioButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {


                titleInput.getText().toString();
                questionInput.getText().toString();
                pictureNameInput.getText().toString();
                correctAnswerInput.getText().toString();

                if (correctAnswerInput.length() == 0) {
                    AlertDialog.Builder builderSingle = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS.this);
                    AlertDialog alertDialog = builderSingle.create();
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle("ALERT");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("FILL IN TEXT FIELDS FIRST.");
                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.show();

                } else {
                        Intent intent = new Intent("android.provider.MediaStore.RECORD_SOUND");
                         // Request code 2 routes the result to the answer branch of
                         // onActivityResult.
                         startActivityForResult(intent, 2);
                     }
                }
                });










        // Save finishes a title: it adds the current question plus a work row, then goes to
        // MY_LIST. If work already has a row with this title, it only shows an alert.
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                // The answer is the numerator and denominator text joined with nothing between, so
                // 3 and 4 give "34". It is non-empty when either field is, and it replaces
                // whatever was typed in the answer field.
                correctAnswerInput.setText(new StringBuilder().append(numeratorInput.getText().toString().trim()).append(denominatorInput.getText().toString().trim()).toString());
                String title = titleInput.getText().toString().trim();
                String question = questionInput.getText().toString().trim();
                String picName = pictureNameInput.getText().toString().trim();
                String answer = correctAnswerInput.getText().toString().trim();

                    // Title, question and answer are checked trimmed, as they are stored, so a
                    // title of only spaces is refused.
                    if (title.length() != 0 && question.length() != 0 && answer.length()!=0 ) {
                    SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    // NAME and SCHOOL are read with empty defaults and stored together in
                    // work.teacher, separated by a newline.
                    String user = pref.getString("NAME","");
                    String school = pref.getString("SCHOOL","");

                        String query000= "SELECT * FROM work where name=?";
                                Cursor students = database.rawQuery(query000,new String[]{title});

                // A count of zero means the title is new. Disabling the button blocks a second tap
                // from inserting again before the activity finishes.
                if(students.getCount()==0) {
                    saveButton.setEnabled(false);
                    SharedPreferences preferences= getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    // LEARNING_AREA goes into work.database_code, or "nothing" when unset.
                    String str = preferences.getString("LEARNING_AREA","nothing");

                    pref0.getString("PIC",".");

                    // exercise_number is always "111" here.
                    database.execSQL("INSERT INTO work VALUES(?,?,?,?,?)", new Object[]{title, user + "\n" + school, "111", dateTime, str});

                  // Column order follows the CREATE statement: title, question, opt1 to opt7 from
                  // the seven option fields, two literal "0" values, the answer, then the picture
                  // name.
                  database.execSQL("INSERT INTO quizzz_missing VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{title, question,
                          optionOneInput.getText().toString().trim(), optionTwoInput.getText().toString().trim(),
                          optionOneBInput.getText().toString().trim(), optionTwoBInput.getText().toString().trim(),
                          wholeNumberInput.getText().toString().trim(), numeratorInput.getText().toString().trim(),
                          denominatorInput.getText().toString().trim(), "0", "0", answer, picName});

                   // MY_LIST is started and this activity is finished.
                   Intent i = new Intent(MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS.this, MY_LIST.class);
                   startActivity(i);
                   finish();

                       } else  {

                    // One alert is shown per matching row, so a title stored twice stacks two
                    // dialogs; each OK enables Save.
                    while(students.moveToNext()) {
                              AlertDialog.Builder builderSingle = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS.this);
                              AlertDialog alertDialog = builderSingle.create();
                              alertDialog.setIcon(R.mipmap.ic_launcher);
                              alertDialog.setTitle("ALERT");
                              alertDialog.setCancelable(false);
                              alertDialog.setMessage("RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
                              alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                                  @Override
                                  public void onClick(DialogInterface dialog, int which) {
                                       saveButton.setEnabled(true);
                                  }
                              });
                              alertDialog.show();
                             }
                       }
                       // Closes the cursor on both branches; on the new-title branch finish has
                       // only been requested by this point.
                       students.close();
                     } else{
                    // Reached when the trimmed title, question or joined answer is empty; nothing
                    // is written.
                    AlertDialog.Builder builderSingle = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS.this);
                    AlertDialog alertDialog = builderSingle.create();
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle("ALERT");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("FILL IN TEXT FIELDS FIRST.");
                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.show();
                }
            }
                });

   // Next stores one question and readies the form for another under the same title, without
   // touching table work.
   nextButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {

          correctAnswerInput.setText(new StringBuilder().append(numeratorInput.getText().toString().trim()).append(denominatorInput.getText().toString().trim()).toString());
          String title = titleInput.getText().toString().trim();
          String question = questionInput.getText().toString().trim();
          String picName = pictureNameInput.getText().toString().trim();
          String answer = correctAnswerInput.getText().toString().trim();

          if (title.length() != 0 && question.length() != 0 && answer.length()!=0) {
          // Disabled for the insert and enabled again right after, all on the UI thread.
          nextButton.setEnabled(false);
          //Creating SharedPreferences object
          SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
          //creating editor to store values to shared preferences
          SharedPreferences.Editor editor = pref.edit();
          //Storing the current title
          editor.putString("TOPIC", title);
          // Committing the changes
          editor.commit();
          // Counted again under the title being stored, which may not be the one the screen
          // opened with.
          questionCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz_missing where title=?", new String[]{title});


          // Number of the question being saved: two stored rows give 3.
          int questionNumber = questionCount+1;

          // Same column layout as Save's insert.
          database.execSQL("INSERT INTO quizzz_missing VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{title, question,
                  optionOneInput.getText().toString().trim(), optionTwoInput.getText().toString().trim(),
                  optionOneBInput.getText().toString().trim(), optionTwoBInput.getText().toString().trim(),
                  wholeNumberInput.getText().toString().trim(), numeratorInput.getText().toString().trim(),
                  denominatorInput.getText().toString().trim(), "0", "0", answer, picName});

          Toast.makeText(MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS.this, "QUESTION "+questionNumber+" SUCCESSFULLY SAVED", Toast.LENGTH_LONG).show();


         nextButton.setEnabled(true);
         // Pre-increment makes questionCount the new row count, and the header shows the number
         // after it. With two rows before, the toast says 3 and the header shows "4)".
         questionNumberView.setText((++questionCount + 1) + ")");
         // Resets the image to the cam3 drawable bundled in this package.
         Uri uri = Uri.parse("android.resource://" + getPackageName() + "/drawable/cam3");

        // The title can no longer be edited, so later questions share it and the TOPIC just
        // stored.
        titleInput.setFocusable(false);
        pictureView.setImageURI( uri );
        correctAnswerInput.setText("");
        questionInput.setText("");
        pictureNameInput.setText("download.png");
        optionOneInput.setText("");
        optionTwoInput.setText("");
        optionOneBInput.setText("");
        optionTwoBInput.setText("");
        // Numerator and denominator are not cleared, so the next joined answer starts from the
        // same values unless they are edited.
        wholeNumberInput.setText("");


         } else {
                    AlertDialog.Builder builderSingle = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS.this);
                    AlertDialog alertDialog = builderSingle.create();
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle("ALERT");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("FILL IN TEXT FIELDS FIRST.");
              alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                      }
                   });
                    alertDialog.show();
                }
            }
            });
        // Initial header is the stored count plus one, so a new title shows "1)".
        questionNumberView.setText((questionCount + 1) + ")");
        }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Closes the database opened in onCreate; no listener can use it after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        database.close();
    }
}
