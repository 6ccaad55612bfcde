/*
 * Edits one three-option multiple-choice question stored in the quizzz table of a SQLite file
 * called work2.db. onCreate opens the database and fills the form from the shared preferences file
 * MyApp_Settings00xbn, using the keys TOPIC, QUESTION, OPTION1 to OPTION4, CORRECT, PICTURE and
 * NUMBER, so those keys must be written before the activity starts. The picture is loaded from the
 * app's assets images folder. Tapping an option letter copies that option's text into the
 * correct-answer field, and tapping the picture opens a picker of bundled images. Saving updates
 * the rows matched by the stored TOPIC and QUESTION, then opens EDIT_LIST.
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
import android.os.Build;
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Holds the open database and the form views as fields, so the click listeners set up in onCreate
 * can reach them after onCreate returns.
 */
public class MULTIPLE_CHOICE_BY_3_EDIT extends Activity {

    /**
     * Opened in onCreate, used by the save listener and closed in onDestroy, so it is only valid
     * between those two calls.
     */
    public SQLiteDatabase database;

    public Button saveButton;

    public TextView option1Letter,option2Letter,option3Letter,questionNumberView;
    public ImageView pictureView;
    /**
     * Each string below is formatted once, when the activity object is built, from this single
     * instant, using the device's default locale and time zone. For example, the yyyyMMddHHmmss
     * pattern always gives 14 digits, and createdYR holds the two-digit day of the month because
     * its pattern is dd.
     */
    public Date createdDate = new Date();
    SimpleDateFormat myColorFormat = new SimpleDateFormat("yyyy-MM-dd");
    String createdTO  =   myColorFormat.format(createdDate);
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String createdAT  =   df.format(createdDate);
    DateFormat df2 = new SimpleDateFormat("dd/MM/yyyy     HH:mm:ss");
    String displayedDateAt  =   df2.format(createdDate);
    DateFormat df3 = new SimpleDateFormat("yyyyMMddHHmmss");
    String databaseCode  =   df3.format(createdDate);
    DateFormat dfDay = new SimpleDateFormat("EE");
    String createdDAY  =   dfDay.format(createdDate);
    DateFormat dfMonth = new SimpleDateFormat("MM");
    String createdMNTH  =   dfMonth.format(createdDate);
    DateFormat dfYear = new SimpleDateFormat("dd");
    String createdYR  =   dfYear.format(createdDate);
    DateFormat dfYear2 = new SimpleDateFormat("yyyy");
    String newArrayToString  =   dfYear2.format(createdDate);
    DateFormat dfR = new SimpleDateFormat("yyyy-MM-dd");
    String ra  =   dfR.format(createdDate); DateFormat dfR1 = new SimpleDateFormat("MMdd");
    String r1  =   dfR1.format(createdDate);
    public EditText titleField,questionField,option1Field,option2Field,option3Field,option4Field,pictureField,correctAnswerField;
    /**
     * Replaces the default back action, which would end the activity at once, with a confirmation
     * dialog.
     */
    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        // The dialog is not cancelable, so one button must be chosen. YES opens the edit list
        // and finishes this activity; NO only closes the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setTitle("ALERT");
        dialog.setCancelable(false);
        dialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
        // YES sits in the neutral slot and NO in the positive slot, so where each button appears
        // follows those slots, not the labels.
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent loginActivity = new Intent(MULTIPLE_CHOICE_BY_3_EDIT.this, EDIT_LIST.class);
                startActivity(loginActivity);
                finish();

            }
        });
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        dialog.show();
    }


    /**
     * Views are bound first because the preference values, the picture and every listener below
     * write to them.
     */
    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_three_edit);
        pictureView = (ImageView) findViewById(R.id.picture1);
        saveButton = (Button) findViewById(R.id.save);
        option1Letter = (TextView) findViewById(R.id.answer1a_letter);
        option2Letter = (TextView) findViewById(R.id.answer1b_letter);
        option3Letter = (TextView) findViewById(R.id.answer1c_letter);
        option4Field = (EditText) findViewById(R.id.edit_exp);
        questionNumberView = (TextView) findViewById(R.id.question_number);


        titleField  = (EditText) findViewById(R.id.edit_title);
        pictureField    = (EditText) findViewById(R.id.edit_pic);
        option1Field    = (EditText) findViewById(R.id.answer1a);
        option2Field    = (EditText) findViewById(R.id.answer1b);
        option3Field    = (EditText) findViewById(R.id.answer1c);
        questionField   = (EditText)findViewById(R.id.edit_question);
        correctAnswerField=(EditText)findViewById(R.id.fruitName);
        // Open the database from app-specific storage on Android 10+, shared storage before
        int wavesdk = Build.VERSION.SDK_INT;
        if (wavesdk >= 29) {
            File loadToAppDir = new File(getApplicationContext().getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/work2.db");
            database = SQLiteDatabase.openOrCreateDatabase(loadToAppDir, null);
        } else {
            String mPath = Environment.getExternalStorageDirectory().toString() + "/TEACHER STUDSYS+ Database/work2.db";
            database = SQLiteDatabase.openOrCreateDatabase(new File(mPath), null);
        }
        // Keeps the database in rollback-journal mode, so committed data stays in the single
        // work2.db file with no separate write-ahead log file beside it.
        database.disableWriteAheadLogging();
        // Both tables are created if absent, so the updates on save find them even in a freshly
        // created file.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR," +
                "date VARCHAR," +
                "database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?",
                new String[]{titleField.getText().toString()});
        // Every key missing from the preferences falls back to "." here, so such fields show a dot
        // rather than staying empty, and that dot passes the emptiness check on save.
        SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn",
                MODE_PRIVATE);
        String TOPIC = settings.getString("TOPIC", ".");
        titleField.setText(TOPIC );
        String QUESTION = settings.getString("QUESTION", ".");
        String OPTION1 = settings.getString("OPTION1", ".");
        String OPTION2 = settings.getString("OPTION2", ".");
        String OPTION3 = settings.getString("OPTION3", ".");
        String OPTION4 = settings.getString("OPTION4", ".");
        String CORRECT = settings.getString("CORRECT", ".");
        String PICTURE = settings.getString("PICTURE", ".");

        questionField.setText(QUESTION);
        option1Field.setText(OPTION1);
        option2Field.setText(OPTION2);
        option3Field.setText(OPTION3);
        option4Field.setText(OPTION4);
        correctAnswerField.setText(CORRECT );
        pictureField .setText(PICTURE);

        // The stored PICTURE is a file name relative to the assets images folder. If it names no
        // asset, for example the default ".", the IOException is printed and imgStr stays null.
        AssetManager am = getAssets();

        InputStream imgStr = null;
        try {
            imgStr = am.open("images/"+PICTURE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // decodeStream returns null for a null stream, so a missing picture leaves the image view
        // blank instead of failing.
        Bitmap b = BitmapFactory.decodeStream(imgStr);
        // The stream is closed only when the open succeeded, and only after decoding has read it.
        if (imgStr != null) {
            try {
                imgStr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        pictureView.setImageBitmap(b);
        // Tapping the picture offers every file in assets/images as a choice.
        pictureView.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                final ImagePickerDialog picker = new ImagePickerDialog(MULTIPLE_CHOICE_BY_3_EDIT.this);
                picker.title = "CHOOSE A PICTURE";
                picker.searchHint = "search images";

                // List the bundled images
                AssetManager am = getAssets();

                try {
                    // If listing the folder fails, the error is printed and the picker is still
                    // shown, with no items set.
                    picker.setItems(Arrays.asList(am.list("images")));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                picker.dialog.setCancelable(true);

                picker.cancelListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picker.dismiss();
                    }
                };
                // Load and show the selected image, then close the picker
                picker.show(new ImageSelectListener() {
                    @Override
                    public void onImageSelected(ImageItem item) {
                        AssetManager am = getAssets();
                        InputStream imgStr = null;
                        try {
                            imgStr = am.open("images/" + item.fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Uses the same null handling as onCreate: an unreadable asset gives a
                        // null bitmap and a blank view.
                        Bitmap bitmap = BitmapFactory.decodeStream(imgStr);
                        if (imgStr != null) {
                            try {
                                imgStr.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(MULTIPLE_CHOICE_BY_3_EDIT.this, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();

                        pictureView.setImageBitmap(bitmap);
                        // Only the file name is kept, matching how onCreate builds the asset path
                        // from PICTURE, and this text is what the save writes to the picture
                        // column.
                        pictureField.setText(item.fileName);
                        picker.dismiss();
                    }
                });
            }

        });

        // The three letters work as radio buttons. The emptiness check uses the raw length, so an
        // option of only spaces can be chosen here, while the save check trims.
        option1Letter.setOnClickListener( new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                if (option1Field.length()==0) {

                    AlertDialog dialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_EDIT.this).create();
                    dialog.setIcon(R.mipmap.ic_launcher);
                    dialog.setTitle("ALERT");
                    dialog.setCancelable(false);
                    dialog.setMessage("FILL IN TEXTFIELDS FIRST.");
                    dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else {
                    String answer1aString1 = option1Field.getText().toString();
                    // The correct answer is stored as the option's text, not its letter. If the
                    // option is edited after this tap, the correct field keeps the old text until
                    // a letter is tapped again.
                    correctAnswerField.setText(answer1aString1);
                    // radio2 marks the chosen letter and radio1 resets the other two. Only three
                    // letters exist, so the fourth field can never become the correct answer this
                    // way.
                    option1Letter.setBackgroundResource(R.drawable.radio2);
                    option2Letter.setBackgroundResource(R.drawable.radio1);
                    option3Letter.setBackgroundResource(R.drawable.radio1);
                }
            }

        });
        // Same as the first letter, but copies the second option and highlights the second letter.
        option2Letter.setOnClickListener( new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                if (option2Field.length()==0) {

                    AlertDialog dialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_EDIT.this).create();
                    dialog.setIcon(R.mipmap.ic_launcher);
                    dialog.setTitle("ALERT");
                    dialog.setCancelable(false);
                    dialog.setMessage("FILL IN TEXTFIELDS FIRST.");
                    dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else {
                    String answer1bString2 = option2Field.getText().toString();
                    correctAnswerField.setText(answer1bString2);

                    option1Letter.setBackgroundResource(R.drawable.radio1);
                    option2Letter.setBackgroundResource(R.drawable.radio2);
                    option3Letter.setBackgroundResource(R.drawable.radio1);

                }
            }

        });
        // Same as the first letter, but for the third option and letter.
        option3Letter.setOnClickListener( new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                if (option3Field.length()==0) {

                    AlertDialog dialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_EDIT.this).create();
                    dialog.setIcon(R.mipmap.ic_launcher);
                    dialog.setTitle("ALERT");
                    dialog.setCancelable(false);
                    dialog.setMessage("FILL IN TEXTFIELDS FIRST.");
                    dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else {
                    String answer1cString3 = option3Field.getText().toString();
                    correctAnswerField.setText(answer1cString3);
                    option1Letter.setBackgroundResource(R.drawable.radio1);
                    option2Letter.setBackgroundResource(R.drawable.radio1);
                    option3Letter.setBackgroundResource(R.drawable.radio2);


                }
            }

        });
        // Validates the form, then writes it over the row identified by the question that was
        // passed in through preferences.
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                // Values are trimmed before both the check and the updates, so stored text carries
                // no leading or trailing spaces. The title field is checked for emptiness below,
                // but no update writes its text.
                String QUESTION22=questionField.getText().toString().trim();
                String OPTION1=option1Field.getText().toString().trim();
                String OPTION2=option2Field.getText().toString().trim();
                String OPTION3=option3Field.getText().toString().trim();
                String PICTURE22=pictureField.getText().toString().trim();
                String CORRECT22=correctAnswerField.getText().toString().trim();
                // Only title, question and correct answer are required, so options may be left
                // empty. They are checked after trimming, so a field of only spaces counts as
                // empty.
                if (titleField.getText().toString().trim().length() == 0  ||QUESTION22.length() == 0 ||
                        CORRECT22.length() == 0 ) {
                    AlertDialog dialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_EDIT.this).create();
                    dialog.setIcon(R.mipmap.ic_launcher);
                    dialog.setTitle("ALERT");
                    dialog.setCancelable(false);
                    dialog.setMessage("FILL IN TEXT FIELDS FIRST.");
                    dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    dialog.show();
                } else {

                    // Missing keys default to "nothing" here rather than ".", so without a stored
                    // TOPIC or QUESTION the updates match rows whose title or question is the
                    // literal text nothing.
                    SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String TOPIC11 = settings.getString("TOPIC", "nothing");
                    String QUESTION11 = settings.getString("QUESTION", "nothing");

                    // TEACHER is read only here, for the work table update.
                    String Nteacher = settings.getString("TEACHER", "nothing");
                    // Each update finds its rows by the TOPIC and QUESTION preferences. Every row
                    // sharing that title and question is changed alike.
                    database.execSQL("update quizzz set opt1=? where title=? and question=?", new Object[]{OPTION1, TOPIC11, QUESTION11});
                    database.execSQL("update quizzz set opt2=? where title=? and question=?", new Object[]{OPTION2, TOPIC11, QUESTION11});
                    database.execSQL("update quizzz set opt3=? where title=? and question=?", new Object[]{OPTION3, TOPIC11, QUESTION11});
                    database.execSQL("update quizzz set correct=? where title=? and question=?", new Object[]{CORRECT22, TOPIC11, QUESTION11});
                    database.execSQL("update quizzz set picture=? where title=? and question=?", new Object[]{PICTURE22, TOPIC11, QUESTION11});

                    // The work row is matched by name against the TOPIC. It gets the teacher
                    // from preferences, or "nothing" when no teacher is stored.
                    database.execSQL("update work set teacher=? where name=?", new Object[]{Nteacher, TOPIC11});
                    // The fourth option is read and trimmed inline, because it is not among the
                    // values collected at the top of the listener.
                    database.execSQL("update quizzz set opt4=? where title=? and question=?", new Object[]{option4Field.getText().toString().trim(), TOPIC11, QUESTION11});
                    // The stored question identifies the row, so it is changed last
                    database.execSQL("update quizzz set question=? where title=? and question=?", new Object[]{QUESTION22, TOPIC11, QUESTION11});
                    // Opens the edit list without calling finish, so this activity stays on the
                    // back stack, unlike the YES path of the back dialog.
                    Intent loginActivity = new Intent(MULTIPLE_CHOICE_BY_3_EDIT.this, EDIT_LIST.class);
                    startActivity(loginActivity);
                }

            }
        });
        // Shows the question number followed by a parenthesis. For example, a stored NUMBER of 3
        // displays as "3)", and a missing key displays as ".)".
        SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String  NUMBER1      = settings2.getString("NUMBER", ".");
        questionNumberView.setText(NUMBER1 + ")");

    }

    /**
     * Adds nothing to the default pause handling, and the database stays open while the activity
     * is paused.
     */
    @Override
    public void onPause() {

        super.onPause();
    }

    /**
     * Closes the database opened in onCreate. Any listener that ran after this point would be
     * using a closed database.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        database.close();
    }

}
