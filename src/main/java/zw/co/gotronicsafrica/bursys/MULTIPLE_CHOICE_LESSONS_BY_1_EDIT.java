/*
 * Lets a user edit one stored multiple-choice question in the quizzz table of work2.db. onCreate
 * opens the database and fills the fields from the shared preferences file. The image picker fills
 * the picture field with an asset file name. Save updates the quizzz row whose title and correct
 * answer match the stored TOPIC and CORRECT, then opens EDIT_LIST. Whatever fills those preference
 * keys must run before this screen opens. The back dialog and Save both lead to EDIT_LIST, and
 * onDestroy closes the database that onCreate opened.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import picker.ImagePickerDialog;
import app.ui.ImageItem;
import picker.ImagePickerDialog.ImageSelectListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_CHOICE_LESSONS_BY_1_EDIT extends Activity {
    /**
     * Opened in onCreate and closed in onDestroy, so it is only usable between those two calls,
     * including from the click listeners.
     */
    public SQLiteDatabase database;
    public TextView questionNumber;
    public EditText questionEdit;
    public EditText correctEdit;
    public EditText titleEdit;
    public EditText pictureEdit;
    public EditText suggestEdit;
    public ImageView pictureView;
    public Button saveButton;
    public Date date = new Date();
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat simpleDateFormat22 = new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss");
    private SimpleDateFormat simpleDateFormat222 = new SimpleDateFormat("yyyyMMddHHmmss");
    private SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("EE");
    private SimpleDateFormat simpleDateFormat33 = new SimpleDateFormat("MM");
    private SimpleDateFormat simpleDateFormat333 = new SimpleDateFormat("dd");
    private SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("yyyy");
    private SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat simpleDateFormat6 = new SimpleDateFormat("MMdd");

    private String date22 =simpleDateFormat.format(date);
    private String D1 =simpleDateFormat2.format(date);
    private String time =simpleDateFormat22.format(date);
    private String number =simpleDateFormat222.format(date);
    private String day =simpleDateFormat3.format(date);
    private String month =simpleDateFormat33.format(date);
    private String day22 =simpleDateFormat333.format(date);
    private String year =simpleDateFormat4.format(date);
    private String date2 =simpleDateFormat5.format(date);
    private String D2 =simpleDateFormat6.format(date);



    /**
     * The dialog replaces the default back action, so back alone never closes this screen. Only
     * "YES" leaves, by starting EDIT_LIST and finishing this activity.
     */
    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        // Because setCancelable(false) is set, a touch outside the dialog does not dismiss it. "NO
        // CANCEL" has an empty listener, so pressing it only closes the dialog and the screen
        // stays as it was.
        AlertDialog b = new AlertDialog.Builder(MULTIPLE_CHOICE_LESSONS_BY_1_EDIT.this).create();
        b.setIcon(R.mipmap.ic_launcher);
        b.setTitle("ALERT");
        b.setCancelable(false);
        b.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");

        b.setButton(DialogInterface.BUTTON_NEUTRAL, "YES",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent myIntent = new Intent(getApplicationContext(), EDIT_LIST.class);
                        startActivity(myIntent);
                        finish();
                    }
                });
        b.setButton(DialogInterface.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        b.show();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every view id looked up below, or the casts get null and the
        // later setText calls fail.
        setContentView(R.layout.quiz3_open_edit);
        pictureView=(ImageView)findViewById(R.id.picture1);
        saveButton=(Button) findViewById(R.id.save);
        questionNumber=(TextView) findViewById(R.id.question_number);
        titleEdit=(EditText) findViewById(R.id.edit_title);
        pictureEdit=(EditText) findViewById(R.id.edit_pic);
        suggestEdit=(EditText) findViewById(R.id.edit_suggest);
        questionEdit=(EditText) findViewById(R.id.edit_question);
        correctEdit=(EditText) findViewById(R.id.question_edit1);

        File database0;
        // From Android Q the file is in the app's own external files directory. Before Q it is at
        // the external storage root. The folder name and the file name are the same in both cases.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            database0 = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            database0 = new File( Environment.getExternalStorageDirectory()+ "/TEACHER STUDSYS+ Database/work2.db");
        }
        // Creates the file if it is absent. A missing parent folder is not created here.
        database = SQLiteDatabase.openOrCreateDatabase(database0, null);
        // With write-ahead logging off, committed changes go into the .db file itself rather than
        // a separate write-ahead log file.
        database.disableWriteAheadLogging();
        // Both tables are created only if absent, so this is a no-op on an existing database. The
        // column lists must match those used by the other screens that share this file.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        long x = DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{titleEdit.getText().toString()});



        // The question being edited is passed in through this preferences file. TOPIC and CORRECT
        // are read again on Save as the key of the row, so they must still hold the old values at
        // that time.
        SharedPreferences   prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String filepath = prefs.getString("TOPIC", ".");
        String bodytext = prefs.getString("QUESTION", ".");
        // OPTION1 defaults to an empty string, while the other keys default to ".". A missing
        // OPTION1 therefore leaves the suggestion field blank.
        String bokstav = prefs.getString("OPTION1", "");
        String firstname = prefs.getString("OPTION2", ".");
        String lastname = prefs.getString("OPTION3", ".");
        String phonenumber = prefs.getString("OPTION4", ".");
        String correct = prefs.getString("CORRECT", ".");
        String pic = prefs.getString("PICTURE", ".");


        // Prefills the fields from the stored question. Edits to the title field are checked on
        // Save but are not written to the table.
        titleEdit.setText(filepath);
        questionEdit.setText(bodytext);
        correctEdit.setText(correct);
        suggestEdit.setText(bokstav);
        pictureEdit.setText(pic);

        // Tapping the picture opens a picker over the files bundled under assets/images.
        pictureView.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                // Create an instance of the ImagePickerDialog class
                final ImagePickerDialog picker = new ImagePickerDialog(MULTIPLE_CHOICE_LESSONS_BY_1_EDIT.this);

                picker.title = "CHOOSE A PICTURE";  // Add a title to your dialog box
                picker.searchHint = "search images"; // Add a search view


                // Read images from the assets folder
                AssetManager assetManager = getAssets();
                String[] images;
                try {
                    // Read images from the assets folder
                    images = assetManager.list("images");
                    List<String> list = Arrays.asList(images);
                    picker.setItems(list);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                picker.dialog.setCancelable(true); // Set whether the dialog box is cancelable or not
                picker.cancelListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        picker.dismiss();
                    }
                };

                // Listener that gives you the selected image
                picker.show(new ImageSelectListener() {
                    @Override
                    public void onImageSelected(ImageItem item) {
                        AssetManager assetManager = getAssets();
                        InputStream is = null;
                        try {
                            is = assetManager.open("images/" + item.fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // If the open failed, is stays null and decodeStream returns null, so
                        // setImageBitmap clears the preview while the name is still written to the
                        // field.
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(MULTIPLE_CHOICE_LESSONS_BY_1_EDIT.this, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
                        pictureView.setImageBitmap(bitmap);
                        // Only the file name is kept. Save stores it trimmed in the picture
                        // column.
                        pictureEdit.setText(item.fileName);
                        picker.dismiss();
                    }
                });

            }
        });


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String S2=questionEdit.getText().toString().trim();
                String S3=pictureEdit.getText().toString().trim();
                String S4=correctEdit.getText().toString().trim();
                // Title, question and answer are checked after trimming, so a field of only
                // spaces is refused.
                if (titleEdit.getText().toString().trim().length() == 0 ||S2.length() == 0 || S4.length() == 0) {
                    AlertDialog b = new AlertDialog.Builder(MULTIPLE_CHOICE_LESSONS_BY_1_EDIT.this).create();
                    b.setIcon(R.mipmap.ic_launcher);
                    b.setTitle("ALERT");
                    b.setCancelable(false);
                    b.setMessage("FILL IN TEXT FIELDS FIRST.");

                    b.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    b.show();

                } else {
                    // The WHERE values come from the preferences and not from the fields, so the
                    // row found is the one as it was before editing.
                    SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String DB26=settings.getString("TOPIC", "nothing");
                String DB27=settings.getString("CORRECT", "nothing");
                String DB28=settings.getString("TEACHER", "nothing");
                // The four updates share the WHERE on the old correct value, so correct must be
                // updated last. For example, if CORRECT is "B" and the new answer is "C" and
                // correct were changed first, the question, opt1 and picture updates would find no
                // row with correct "B".
                database.execSQL("update quizzz set question=? "+"where title=? and correct=? ", new Object[]{S2, DB26, DB27});
                database.execSQL("update quizzz set opt1=? "+"where title=? and correct=?", new Object[]{suggestEdit.getText().toString().trim(), DB26, DB27});
                database.execSQL("update quizzz set picture=? "+"where title=? and correct=?  ", new Object[]{S3, DB26, DB27});
                database.execSQL("update quizzz set correct=? "+"where title=? and correct=?", new Object[]{S4, DB26, DB27});
                // TEACHER defaults to "nothing" when it was never stored. The work row is matched
                // by its name equal to the TOPIC.
                database.execSQL("update work set teacher=? "+"where name=? ", new Object[]{DB28, DB26});

                    // Unlike the back dialog's "YES", this does not call finish, so this screen
                    // stays on the back stack under EDIT_LIST.
                    Intent myIntent = new Intent(getApplicationContext(), EDIT_LIST.class);
                    startActivity(myIntent);

                }
            }
        });
        String tt4 = ")";
        // The label shows the stored NUMBER followed by ")". For example, "3" gives "3)", and a
        // missing key gives ".)".
        String tt6 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("NUMBER", ".");
        String total1= tt6  +tt4;
        questionNumber.setText(total1);




    }
    @Override
    public void onPause()  {
        super.onPause();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the handle opened in onCreate. The listeners must not use it after this.
        database.close();
    }
}
