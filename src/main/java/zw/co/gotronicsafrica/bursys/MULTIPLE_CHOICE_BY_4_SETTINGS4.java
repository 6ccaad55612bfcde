/*
 * An Android activity for writing one four-option multiple-choice question and saving it as a row
 * in a local SQLite database. onCreate restores the last topic from shared preferences, opens or
 * creates the database and its tables, and counts the rows already stored under that topic to show
 * the next question number. Tapping a picture chooses an asset image, whose file name goes into
 * the pic field. Tapping a letter marker copies that option's text into the correct-answer field.
 * Save stores the topic back to preferences, inserts the row, and moves to EDIT_LIST; the database
 * stays open until onDestroy.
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

import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.EditTextUtils;
import app.ui.LabelTextSetter;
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
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_CHOICE_BY_4_SETTINGS4 extends Activity {
    public Button saveButton;
    /**
     * pic receives the chosen image file name from the picker rather than typed text, and
     * correctAnswer receives a copy of the tapped option's text; both are read back by the save
     * listener.
     */
    public EditText editTitle,editQuestion,options1,options2,options3,options4,correctAnswer,pic;
    /**
     * The four letter views act as a hand-made radio group, with the selected one drawn with
     * radio2 and the rest with radio1; questionNumber shows the position the new question will
     * take.
     */
    public TextView answer1a,answer1b,answer1c,answer1d,questionNumber;
    public ImageView picture1;
    /**
     * Opened in onCreate and closed in onDestroy, so every listener below relies on it being open
     * while the activity lives.
     */
    public SQLiteDatabase database;
    /**
     * Static, so every instance shares it. onCreate sets it from the database.
     */
    public static int questionCount = 0;
    /**
     * Captured once when the instance is built, so every format in the constructor works on the
     * same moment.
     */
    public Date date = new Date();

    /**
     * Runs before onCreate, so no views or database exist yet; it touches only the date from the
     * field initializer.
     */
    public MULTIPLE_CHOICE_BY_4_SETTINGS4() {
        // Each step formats the date with the current format and hands on a format for the next pattern
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf = DateFormatUtils.formatDate(sdf,date,"yyyy-MM-dd HH:mm:ss");
        sdf = DateFormatUtils.formatDate(sdf,date,"dd/MM/yyyy     HH:mm:ss");
        sdf = DateFormatUtils.formatDate(sdf,date,"yyyyMMddHHmmss");
        sdf = DateFormatUtils.formatDate(sdf,date,"EE");
        sdf = DateFormatUtils.formatDate(sdf,date,"MM");
        sdf = DateFormatUtils.formatDate(sdf,date,"dd");
        sdf = DateFormatUtils.formatDate(sdf,date,"yyyy");
        sdf = DateFormatUtils.formatDate(sdf,date,"yyyy-MM-dd");
        sdf = DateFormatUtils.formatDate(sdf,date,"MMdd");
        sdf.format(date);
    }

    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed(){

        // The dialog is not cancelable, so tapping outside it or pressing back again cannot close
        // it; only its two buttons can.
        AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS4.this).create();
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("ALERT");
        alertDialog.setCancelable(false);
        alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
        // "YES" is put on the neutral button and "NO CANCEL" on the positive one. YES opens
        // MY_LIST and finishes this activity.
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                Intent myIntent = new Intent(MULTIPLE_CHOICE_BY_4_SETTINGS4.this, MY_LIST.class);
                MULTIPLE_CHOICE_BY_4_SETTINGS4.this.startActivity(myIntent);
                MULTIPLE_CHOICE_BY_4_SETTINGS4.this.finish();

            }

        });
        // The listener is empty, so this button only dismisses the dialog, as AlertDialog buttons
        // do by default, and the user stays on this screen.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

            }

        });

        alertDialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Every findViewById below depends on this layout holding those ids; a missing id gives
        // null and a crash on first use.
        setContentView(R.layout.quiz3_four_edit);

        picture1 = (ImageView) findViewById(R.id.picture1);
        saveButton = (Button) findViewById(R.id.save);
        answer1a = (TextView) findViewById(R.id.answer1a_letter);
        answer1b = (TextView) findViewById(R.id.answer1b_letter);
        answer1c = (TextView) findViewById(R.id.answer1c_letter);
        answer1d = (TextView) findViewById(R.id.answer1d_letter);
        questionNumber = (TextView) findViewById(R.id.question_number);
        editTitle = (EditText)findViewById(R.id.edit_title);
        pic = (EditText)findViewById(R.id.edit_pic);
        options1 = (EditText)findViewById(R.id.answer1a);
        options2 = (EditText)findViewById(R.id.answer1b);
        options3 = (EditText)findViewById(R.id.answer1c);
        options4 = (EditText)findViewById(R.id.answer1d);
        editQuestion = (EditText) findViewById(R.id.edit_question);
        correctAnswer = (EditText)findViewById(R.id.fruitName);
        // The same preference file and TOPIC key are written in the save listener, so the next
        // question opens with the topic just used; with nothing saved the title starts as ".".
        SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String topic = settings.getString("TOPIC",".");
        editTitle.setText(topic);

        // On Android 10 (Q) and later the file sits in the app's external files directory; on
        // older versions its path comes from StoragePathHelper. openOrCreateDatabase creates the
        // file when it is absent.
        database = SQLiteDatabase.openOrCreateDatabase(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db") :  new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db")), null);

        // Without write-ahead logging, SQLite writes committed changes into the main .db file
        // instead of a separate -wal file.
        database.disableWriteAheadLogging();
        // Both tables are created if absent, so the count query and the insert never meet a
        // missing table.
        database.execSQL("CREATE TABLE IF NOT EXISTS work"
                + "(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // Column order matters, because the save listener inserts with eight positional
        // placeholders and no column list.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz "
                + "(title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,"
                + "opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        String checkCount = "SELECT COUNT(*) FROM quizzz where title=?";
        // The match is exact on the trimmed title; for example, three stored rows titled "Algebra"
        // give 3, while rows titled "algebra" or "Algebra " are not counted.
        long count = DatabaseUtils.longForQuery(database, checkCount, new String[]{editTitle.getText().toString().trim()});
        // Stored in the static field, so the save toast and the label below both work from this
        // snapshot taken at creation.
        questionCount = (int) count;

        picture1.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                String title = "CHOOSE A PICTURE";
                String searchHint = "search images";

                ImagePickerDialog picker = new ImagePickerDialog(MULTIPLE_CHOICE_BY_4_SETTINGS4.this);
                picker.title = title;
                picker.searchHint = searchHint;

                // set items
                AssetManager assetManager = getAssets();
                try {
                    // Lists the file names under assets/images; if listing throws, no items are
                    // set and the picker still opens.
                    List<String> imagesList = Arrays.asList(assetManager.list("images"));
                    picker.setItems(imagesList);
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

                // The listener is the only path that fills pic, so without a choice the saved
                // picture falls back to the default name in the insert.
                picker.show(new ImageSelectListener() {
                    @Override
                    public void onImageSelected(ImageItem item) {
                        AssetManager assetManager = getAssets();
                        InputStream imageStream = null;
                        try {
                            // If opening fails, imageStream stays null; decodeStream then returns
                            // null, the view is cleared, yet pic still gets the file name.
                            imageStream = assetManager.open("images/" + item.fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The stream must be decoded before it is closed below, because the bitmap
                        // is read from it here.
                        Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                        if (imageStream != null) {
                            try {
                                imageStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(MULTIPLE_CHOICE_BY_4_SETTINGS4.this, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
                        picture1.setImageBitmap(bitmap);
                        // Only the bare file name is kept, relative to assets/images, and that is
                        // what goes into the picture column.
                        pic.setText(item.fileName);
                        picker.dismiss();
                    }
                });
            }
        });

        answer1a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // length() counts raw characters, so a field holding only spaces passes this check
                // even though save trims it away.
                if (options1.length() == 0) {
                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS4.this),
                            R.mipmap.ic_launcher, "ALERT", false,
                            "FILL IN TEXTFIELDS FIRST.");
                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                            "0K", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                }

                            });

                    alertDialog.show();

                } else {

                    // The option text itself is copied, not the letter, so editing the option
                    // after tapping does not change the stored answer until the marker is tapped
                    // again.
                    String answer = options1.getText().toString();
                    correctAnswer.setText(answer);
                    // Exactly one marker is drawn as selected; each listener resets the other
                    // three to radio1.
                    answer1a.setBackgroundResource(R.drawable.radio2);
                    answer1b.setBackgroundResource(R.drawable.radio1);
                    answer1c.setBackgroundResource(R.drawable.radio1);
                    answer1d.setBackgroundResource(R.drawable.radio1);

                }

            }});

        // Same check and selection as the first marker, applied to the second option.
        answer1b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (options2.length() == 0) {
                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS4.this),
                            R.mipmap.ic_launcher, "ALERT", false,
                            "FILL IN TEXTFIELDS FIRST.");
                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                            "0K", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                }

                            });

                    alertDialog.show();

                } else {

                    String answer = options2.getText().toString();
                    correctAnswer.setText(answer);
                    answer1a.setBackgroundResource(R.drawable.radio1);
                    answer1b.setBackgroundResource(R.drawable.radio2);
                    answer1c.setBackgroundResource(R.drawable.radio1);
                    answer1d.setBackgroundResource(R.drawable.radio1);

                }

            }});

        // Same check and selection as the first marker, applied to the third option.
        answer1c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (options3.length() == 0) {
                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS4.this),
                            R.mipmap.ic_launcher, "ALERT", false,
                            "FILL IN TEXTFIELDS FIRST.");
                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                            "0K", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                }

                            });

                    alertDialog.show();

                } else {

                    String answer = options3.getText().toString();
                    correctAnswer.setText(answer);
                    answer1a.setBackgroundResource(R.drawable.radio1);
                    answer1b.setBackgroundResource(R.drawable.radio1);
                    answer1c.setBackgroundResource(R.drawable.radio2);
                    answer1d.setBackgroundResource(R.drawable.radio1);

                }

            }});

        // Same check and selection as the first marker, applied to the fourth option.
        answer1d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (options4.length() == 0) {
                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS4.this),
                            R.mipmap.ic_launcher, "ALERT", false,
                            "FILL IN TEXTFIELDS FIRST.");
                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                            "0K", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                }

                            });

                    alertDialog.show();

                } else {

                    String answer = options4.getText().toString();
                    correctAnswer.setText(answer);
                    answer1a.setBackgroundResource(R.drawable.radio1);
                    answer1b.setBackgroundResource(R.drawable.radio1);
                    answer1c.setBackgroundResource(R.drawable.radio1);
                    answer1d.setBackgroundResource(R.drawable.radio2);

                }

            }});


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every text field is read trimmed except pic, which goes through EditTextUtils.
                String title = EditTextHelper.getTrimmedText(editTitle);

                String question = EditTextHelper.getTrimmedText(editQuestion);

                String option1 = EditTextHelper.getTrimmedText(options1);

                String option2 = EditTextHelper.getTrimmedText(options2);

                String option3 = EditTextHelper.getTrimmedText(options3);

                String option4 = EditTextHelper.getTrimmedText(options4);

                String picture = EditTextUtils.readText(pic);

                String correct = EditTextHelper.getTrimmedText(correctAnswer);

                // Disable the button
                saveButton.setEnabled(false);

                SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn",
                        MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("TOPIC", title);
                // commit writes synchronously, so the topic is stored before the next activity
                // starts.
                editor.commit();

                // Built from the count taken in onCreate; with three rows already stored under the
                // topic, the toast reads "QUESTION 4 SUCCESSFULLY SAVED".
                int qs2 = questionCount+1;

                // The toast is shown before the insert runs, so it appears even if execSQL then
                // throws.
                Toast toast = Toast.makeText(MULTIPLE_CHOICE_BY_4_SETTINGS4.this, "QUESTION "+qs2+" SUCCESSFULLY SAVED", Toast.LENGTH_LONG);
                toast.show();

                String sql = "INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);";
                // Values follow the table's column order; an empty picture name is stored as
                // "download.png".
                database.execSQL(sql, new Object[]{
                        title, question, option1, option2,
                        option3, option4, correct, picture.isEmpty() ? "download.png" : picture});

                // After the insert the user moves to EDIT_LIST, and finishing this activity leads
                // to onDestroy, which closes the database.
                Intent myIntent = new Intent(MULTIPLE_CHOICE_BY_4_SETTINGS4.this, EDIT_LIST.class);
                MULTIPLE_CHOICE_BY_4_SETTINGS4.this.startActivity(myIntent);
                MULTIPLE_CHOICE_BY_4_SETTINGS4.this.finish();


            }
        });

        // Uses the same count as the save toast, so with three stored rows the label and the toast
        // both give question 4.
        LabelTextSetter.setLabelText(questionCount + 1, ")", questionNumber);

    }

    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    protected void onDestroy() {
        // Closes the connection opened in onCreate; it runs before super so the database is
        // released while this activity is torn down.
        database.close();
        super.onDestroy();
    }


}
