/*
 * Edits one stored multiple-choice question in the shared work2.db file. onCreate opens the
 * database, makes sure the work and quizzz tables exist, and fills the form from the
 * shared-preference keys TOPIC, QUESTION, OPTION1, CORRECT, PICTURE and NUMBER. Tapping the
 * picture opens a picker over the bundled asset images, and the chosen image sets both the preview
 * and the picture-name field. Save checks the required fields, updates the quizzz rows that match
 * the stored TOPIC and QUESTION, copies the stored teacher onto the topic's work row, and opens
 * EDIT_LIST. Back asks for confirmation before returning to EDIT_LIST.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.DialogFactory;
import app.ui.SqlExecutor2;
import app.ui.TextAppendHelper3;
import app.ui.TextViewHelper;
import app.ui2.EditTextHelper;
import app.ui2.StoragePathHelper;
import picker.ImagePickerDialog;
import app.ui.ImageItem;
import picker.ImagePickerDialog.ImageSelectListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_CHOICE_BY_1_EDIT extends Activity {
    public SQLiteDatabase database;
    public EditText pictureNameEdit;
    public Button saveButton;
    public EditText suggestEdit;
    public EditText titleEdit;
    /**
     * Captured once when the activity object is created, so every formatted string below shows
     * that same instant rather than the time of later use.
     */
    public Date currentDate = new Date();
    public EditText questionEdit;
    public EditText questionEditOne;
    public TextView questionNumberView;
    public ImageView pictureView;

    /**
     * These strings use the default locale and are built during field initialisation, before
     * onCreate runs.
     */
    private String currentDateString =
            new SimpleDateFormat("yyyy-MM-dd")
                    .format(this.currentDate);
    private String currentDateTime =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(this.currentDate);
    private String currentDateDDMMYYYT =
            new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss")
                    .format(this.currentDate);
    private String sqLiteDateTimeValue =
            new SimpleDateFormat("yyyyMMddHHmmss")
                    .format(this.currentDate);
    private String currentDay =
            new SimpleDateFormat("EE")
                    .format(this.currentDate);
    private String currentMonth =
            new SimpleDateFormat("MM")
                    .format(this.currentDate);

    private String currentDate2 =
            new SimpleDateFormat("dd")
                    .format(this.currentDate);
    private String currentYear =
            new SimpleDateFormat("yyyy")
                    .format(this.currentDate);

    private String initialDateFormat =
            new SimpleDateFormat("yyyy-MM-dd")
                    .format(this.currentDate);

    private String formattedDate =
            new SimpleDateFormat("MMdd")
                    .format(this.currentDate);


    /**
     * The dialog cannot be dismissed by tapping outside it or pressing back again, so the user
     * must pick one of its two buttons.
     */
    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {
        AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_1_EDIT.this).create();
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("ALERT");
        alertDialog.setCancelable(false);
        alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
        // The neutral "YES" button leaves; this activity is finished so it does not stay under the
        // list.
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Opens the edit list and finishes this activity.
                Intent playIntent =
                        new Intent(MULTIPLE_CHOICE_BY_1_EDIT.this, EDIT_LIST.class);
                MULTIPLE_CHOICE_BY_1_EDIT.this.startActivity(playIntent);
                MULTIPLE_CHOICE_BY_1_EDIT.this.finish();
            }
        });

        // "NO CANCEL" only closes the dialog and leaves the form as it is.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alertDialog.show();
    }

    public void onCreate(Bundle savedInstanceState) {
        File myDirectory;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_open_edit);
        this.pictureView = ((ImageView) findViewById(R.id.picture1));
        this.saveButton = ((Button) findViewById(R.id.save));
        this.questionNumberView = ((TextView) findViewById(R.id.question_number));
        this.titleEdit = ((EditText) findViewById(R.id.edit_title));
        this.pictureNameEdit = ((EditText) findViewById(R.id.edit_pic));
        this.suggestEdit = ((EditText) findViewById(R.id.edit_suggest));
        this.questionEdit = ((EditText) findViewById(R.id.edit_question));
        this.questionEditOne = ((EditText) findViewById(R.id.question_edit1));

        // Uses the same path choice as the quiz screen, so both screens work on one database file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            myDirectory = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            myDirectory = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }


        this.database = SQLiteDatabase.openOrCreateDatabase(myDirectory, null);
        this.database.disableWriteAheadLogging();
        // Both CREATE statements are no-ops when the tables already exist, and the quizzz column
        // order here is what other screens read by position.
        this.database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

        this.database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

        long countqn = DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?",
                new String[]{this.titleEdit.getText().toString()});


        android.content.SharedPreferences sharedPref =
                getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // Missing keys show "." in the fields, except OPTION1, which defaults to an empty string.
        String title = sharedPref.getString("TOPIC", ".");
        String course1 = sharedPref.getString("QUESTION", ".");
        String course2 = sharedPref.getString("OPTION1", "");
        String course3 = sharedPref.getString("OPTION2", ".");
        String course4 = sharedPref.getString("OPTION3", ".");
        String course5 = sharedPref.getString("OPTION4", ".");
        String course6 = sharedPref.getString("CORRECT", ".");
        String course7 = sharedPref.getString("PICTURE", ".");


        // The field names do not match their contents: questionEditOne holds the CORRECT answer
        // and suggestEdit holds OPTION1.
        this.titleEdit.setText(title);
        this.questionEdit.setText(course1);
        this.questionEditOne.setText(course6);
        this.suggestEdit.setText(course2);
        this.pictureNameEdit.setText(course7);
        this.pictureView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            public void onClick(View v) {
                // A new picker is built on every tap, with its list filled from the file names in
                // the assets "images" folder.
                final ImagePickerDialog picker = new ImagePickerDialog(MULTIPLE_CHOICE_BY_1_EDIT.this);
                picker.title = "CHOOSE A PICTURE";
                picker.searchHint = "search images";

                AssetManager am = MULTIPLE_CHOICE_BY_1_EDIT.this.getAssets();
                try {
                    // If listing the folder fails, the error is logged and the picker is shown
                    // without items being set.
                    picker.setItems(Arrays.asList(am.list("images")));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                picker.dialog.setCancelable(true);
                // The cancel button closes the picker without changing the current picture.
                picker.cancelListener = new View.OnClickListener() {
                    public void onClick(View v) {
                        picker.dismiss();
                    }
                };
                picker.show(new ImageSelectListener() {
                    @Override
                    public void onImageSelected(ImageItem item) {
                        AssetManager am = MULTIPLE_CHOICE_BY_1_EDIT.this.getAssets();
                        InputStream inputStream = null;
                        try {
                            // Asset paths are relative to the assets root, so the folder name must
                            // be prefixed to the selected file name.
                            inputStream = am.open("images/" + item.fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        Bitmap bitMap = BitmapFactory.decodeStream(inputStream);
                        if (inputStream != null) {
                            try {
                                // The stream is closed only after decoding, because decodeStream
                                // reads from it.
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(MULTIPLE_CHOICE_BY_1_EDIT.this, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
                        MULTIPLE_CHOICE_BY_1_EDIT.this.pictureView.setImageBitmap(bitMap);
                        // The picture name set here is what the save button later writes to the
                        // picture column.
                        MULTIPLE_CHOICE_BY_1_EDIT.this.pictureNameEdit.setText(item.fileName);


                        picker.dismiss();

                    }
                });
            }
        });


        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four values are trimmed, so input made only of spaces counts as empty in the
                // check below.
                String title = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_1_EDIT.this.titleEdit);
                String picture = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_1_EDIT.this.pictureNameEdit);
                String question = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_1_EDIT.this.questionEdit);
                String answer = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_1_EDIT.this.questionEditOne);

                // Title, question and answer are all checked after trimming.
                if (title.length() == 0 || question.length() == 0 || answer.length() == 0) {
                    AlertDialog alertDialog =
                            DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_1_EDIT.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELDS FIRST.");

                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", (new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }));
                    alertDialog.show();
                } else {
                    // The row to edit is found through the TOPIC and QUESTION preferences, not the
                    // form, so the edited title is only checked and never written to quizzz.
                    android.content.SharedPreferences sharedPref2 =
                            getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    String title2 = sharedPref2.getString("TOPIC", "nothing");
                    String question2 = sharedPref2.getString("QUESTION", "nothing");
                    String teacher2 = sharedPref2.getString("TEACHER", "nothing");


                    SQLiteDatabase sQLiteDatabase = MULTIPLE_CHOICE_BY_1_EDIT.this.database;
                    // Each update matches on the TOPIC and QUESTION preferences; every
                    // row with that pair is changed.
                    String suggestion = MULTIPLE_CHOICE_BY_1_EDIT.this.suggestEdit.getText().toString();
                    // OPTION1 is saved untrimmed, unlike the other fields.
                    sQLiteDatabase.execSQL("update quizzz set opt1=? where title=? and question=?", new Object[]{suggestion, title2, question2});
                    sQLiteDatabase.execSQL("update quizzz set correct=? where title=? and question=?", new Object[]{answer, title2, question2});
                    sQLiteDatabase.execSQL("update quizzz set picture=? where title=? and question=?", new Object[]{picture, title2, question2});
                    // The question is updated last because the three earlier updates match on the
                    // old question text; if it changed first, they would find no rows.
                    sQLiteDatabase.execSQL("update quizzz set question=? where title=? and question=?", new Object[]{question, title2, question2});


                    // The teacher from the preferences is stored on the work row of the TOPIC.
                    MULTIPLE_CHOICE_BY_1_EDIT.this.database.execSQL("update work set teacher=? where name=?", new Object[]{teacher2, title2});//--------update teacher

                    // Unlike the back path, this activity is not finished, so it remains
                    // underneath the list.
                    Intent playIntent =
                            new Intent(MULTIPLE_CHOICE_BY_1_EDIT.this, EDIT_LIST.class);
                    MULTIPLE_CHOICE_BY_1_EDIT.this.startActivity(playIntent);
                }
            }
        });
        // Shows the NUMBER preference, default ".", joined with ")" in the question-number label.
        TextViewHelper.setConcatenatedText(getSharedPreferences(
                        "MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("NUMBER", "."),
                ")", this.questionNumberView);
    }

    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate has no fallback when opening fails, so reaching onDestroy means the database
        // field was set.
        this.database.close();
    }
}
