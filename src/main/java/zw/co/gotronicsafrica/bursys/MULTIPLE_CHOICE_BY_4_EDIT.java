/*
 * Lets a user edit one stored four-option multiple-choice question. onCreate opens or creates the
 * work2.db SQLite file, makes sure the work and quizzz tables exist, and fills the form from the
 * MyApp_Settings00xbn preferences. Tapping an option letter copies that option's text into the
 * correct-answer field, and tapping the picture lets the user choose an image from the app's
 * assets. Save writes the edited fields back to the quizzz row found by the TOPIC and QUESTION
 * kept in those preferences, then opens EDIT_LIST. One database handle is opened in onCreate,
 * shared with the save handler and closed in onDestroy.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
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

/**
 * Keeps the views and the open database as fields so the anonymous listeners built in onCreate can
 * reach them after onCreate returns.
 */
public class MULTIPLE_CHOICE_BY_4_EDIT extends Activity {
    /**
     * correctAnswer holds the full text of the chosen option, not a letter. pictureEdit holds a
     * file name relative to the assets images folder.
     */
    public EditText titleEdit, questionEdit, option1Edit, option2Edit, option3Edit, option4Edit, correctAnswer, pictureEdit;
    public TextView option1Letter, option2Letter, option3Letter, option4Letter, questionNumber;
    public Button saveButton;
    /**
     * Null until onCreate opens it, and closed in onDestroy. Every query in this class goes
     * through this one handle.
     */
    public SQLiteDatabase database;
    public ImageView pictureView;
    /**
     * Set when the instance is built and used only by the constructor.
     */
    public Date date = new Date();

    public MULTIPLE_CHOICE_BY_4_EDIT() {
        // Walks the creation date through the app's date patterns
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
                DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
                        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
                                new SimpleDateFormat("yyyy-MM-dd"), date, "yyyy-MM-dd HH:mm:ss"), date,
                                "dd/MM/yyyy     HH:mm:ss"), date, "yyyyMMddHHmmss"), date, "EE"), date, "MM"), date,
                "dd"), date, "yyyy"), date, "yyyy-MM-dd"), date, "MMdd").format(date);
    }

    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed(){
        AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_EDIT.this).create();
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("ALERT");
        alertDialog.setCancelable(false);
        alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
        // The neutral button is the one labelled YES. It opens EDIT_LIST and finishes this
        // screen.
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent myIntent = new Intent(MULTIPLE_CHOICE_BY_4_EDIT.this, EDIT_LIST.class);
                        startActivity(myIntent);
                        finish();
                    }
                });
        // The handler is empty because a button click already dismisses the dialog. The user stays
        // on this screen with their edits intact.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NO CANCEL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout. findViewById returns null for a
        // missing id, and the first setText or setOnClickListener on that view would then throw.
        setContentView(R.layout.quiz3_four_edit);
        pictureView=(ImageView)findViewById(R.id.picture1);

        saveButton=findViewById(R.id.save);
        option1Letter = (TextView) findViewById(R.id.answer1a_letter);
        option2Letter = (TextView) findViewById(R.id.answer1b_letter);
        option3Letter = (TextView) findViewById(R.id.answer1c_letter);
        option4Letter = (TextView) findViewById(R.id.answer1d_letter);
        questionNumber = (TextView) findViewById(R.id.question_number);

        titleEdit = (EditText) findViewById(R.id.edit_title);
        pictureEdit = (EditText) findViewById(R.id.edit_pic);
        option1Edit = (EditText) findViewById(R.id.answer1a);
        option2Edit = (EditText) findViewById(R.id.answer1b);
        option3Edit = (EditText) findViewById(R.id.answer1c);
        option4Edit = (EditText) findViewById(R.id.answer1d);
        questionEdit = (EditText) findViewById(R.id.edit_question);
        correctAnswer = (EditText) findViewById(R.id.fruitName);


        String MyNewPath;

        // On Android 10 (Q) and later the file sits in the app-specific external folder, such as
        // getExternalFilesDir(null) followed by "/TEACHER STUDSYS+ Database/work2.db". Older
        // versions build the path with StoragePathHelper instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String path = getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db";
            File file = new File(path);
            MyNewPath = String.valueOf(file);
        } else {
            String path = StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db");
            File file = new File(path);
            MyNewPath = String.valueOf(file);
        }

        // openOrCreateDatabase creates the file if it is absent, but not its folder. If "TEACHER
        // STUDSYS+ Database" does not exist yet, the open throws and onCreate fails.
        database = SQLiteDatabase.openOrCreateDatabase(MyNewPath, null);
        // With write-ahead logging off, SQLite uses a rollback journal, so committed changes go
        // straight into work2.db rather than a separate -wal file.
        database.disableWriteAheadLogging();
        // IF NOT EXISTS leaves an existing table and its rows untouched, so this can run on every
        // start. All columns are untyped text.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

        String create5 = "CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);";
        database.execSQL(create5);

        DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{titleEdit.getText().toString()});


        // Each key falls back to "." when it is missing, so an empty store shows dots in every
        // field rather than blanks.
        SharedPreferences Settings00 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String topic = Settings00.getString("TOPIC", ".");

        String question = Settings00.getString("QUESTION", ".");
        String op1 = Settings00.getString("OPTION1", ".");
        String op2 = Settings00.getString("OPTION2", ".");
        String op3 = Settings00.getString("OPTION3", ".");
        String op4 = Settings00.getString("OPTION4", ".");
        // Only the answer text is restored. None of the four letters gets the radio2 highlight
        // here, so no letter shows the stored answer until one is tapped.
        correctAnswer.setText(Settings00.getString("CORRECT", "."));

        titleEdit.setText(topic);
        questionEdit.setText(question);
        option1Edit.setText(op1);
        option2Edit.setText(op2);
        option3Edit.setText(op3);
        option4Edit.setText(op4);
        // The stored picture name is only shown as text. pictureView keeps the image from the
        // layout until a new picture is picked.
        pictureEdit.setText(Settings00.getString("PICTURE", "."));
        pictureView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                // The picker lists the file names in the assets images folder. If listing throws,
                // the stack trace is printed and the picker is still shown, without any items set.
                ImagePickerDialog picker = new ImagePickerDialog(MULTIPLE_CHOICE_BY_4_EDIT.this);
                picker.title = "CHOOSE A PICTURE";
                picker.searchHint = "search images";
                final AssetManager assetManager = MULTIPLE_CHOICE_BY_4_EDIT.this.getAssets();
                try {
                    picker.setItems(Arrays.asList(assetManager.list("images")));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                picker.dialog.setCancelable(true);
                picker.cancelListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picker.dismiss(); // user canceled
                    }
                };
                // set the listener
                picker.show(new ImageSelectListener() {
                    @Override
                    public void onImageSelected(ImageItem item) {
                        // Opens the chosen file from assets/images and decodes it into a Bitmap.
                        // If opening fails, inputStream stays null, decodeStream returns null and
                        // the view is cleared, yet the file name is still written into pictureEdit
                        // below.
                        final AssetManager assetManager = MULTIPLE_CHOICE_BY_4_EDIT.this.getAssets();
                        InputStream inputStream = null;
                        try {
                            inputStream = assetManager.open("images/" + item.fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(MULTIPLE_CHOICE_BY_4_EDIT.this, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
                        pictureView.setImageBitmap(bitmap);
                        // Only the file name is kept, for example "cat.png" rather than
                        // "images/cat.png". Save stores this value in the picture column.
                        pictureEdit.setText(item.fileName);
                        picker.dismiss();
                    }
                });
            }
        });


        // All four letter listeners follow one pattern. An empty option shows an alert, otherwise
        // that option's text becomes the correct answer. The tapped letter gets radio2 and the
        // other three get radio1, so exactly one letter looks selected. For example, tapping
        // option 3 when it reads "42" sets correctAnswer to "42" and highlights only the third
        // letter.
        option1Letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // length() counts spaces too, so an option of only spaces passes this check even
                // though save trims it to empty.
                if (option1Edit.length() == 0) {
                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_EDIT.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");
                    // The OK button only closes the alert. Nothing in the form changes.
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });
                    alertDialog.show();
                }

                else {
                    String answer = option1Edit.getText().toString();
                    // The text is copied at the moment of the tap. If the option is edited
                    // afterwards, correctAnswer keeps the old text until the letter is tapped
                    // again.
                    correctAnswer.setText(answer);
                    option1Letter.setBackgroundResource( R.drawable.radio2);

                    option2Letter.setBackgroundResource( R.drawable.radio1);
                    option3Letter.setBackgroundResource( R.drawable.radio1);
                    option4Letter.setBackgroundResource( R.drawable.radio1);

                }
            }
        });
        // Same as the first letter, for option 2.
        option2Letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (option2Edit.length() == 0) {
                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_EDIT.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });
                    alertDialog.show();
                }

                else{
                    String answer = option2Edit.getText().toString();
                    correctAnswer.setText(answer);
                    option1Letter.setBackgroundResource( R.drawable.radio1);
                    option2Letter.setBackgroundResource( R.drawable.radio2);
                    option3Letter.setBackgroundResource( R.drawable.radio1);
                    option4Letter.setBackgroundResource( R.drawable.radio1);
                }
            }
        });
        // Same as the first letter, for option 3.
        option3Letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (option3Edit.length() == 0) {
                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_EDIT.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });
                    alertDialog.show();
                }

                else{
                    String answer = option3Edit.getText().toString();
                    correctAnswer.setText(answer);
                    option1Letter.setBackgroundResource( R.drawable.radio1);
                    option2Letter.setBackgroundResource( R.drawable.radio1);
                    option3Letter.setBackgroundResource( R.drawable.radio2);
                    option4Letter.setBackgroundResource( R.drawable.radio1);
                }
            }
        });
        // Same as the first letter, for option 4.
        option4Letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (option4Edit.length() == 0) {
                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_EDIT.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });
                    alertDialog.show();
                } else{
                    String answer = option4Edit.getText().toString();
                    correctAnswer.setText(answer);
                    option1Letter.setBackgroundResource( R.drawable.radio1);
                    option2Letter.setBackgroundResource( R.drawable.radio1);
                    option3Letter.setBackgroundResource( R.drawable.radio1);
                    option4Letter.setBackgroundResource( R.drawable.radio2);
                }
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed before they are saved, so leading and trailing spaces never
                // reach the database.
                String quest = EditTextHelper.getTrimmedText(questionEdit);
                String op1 = EditTextHelper.getTrimmedText(option1Edit);
                String op2 = EditTextHelper.getTrimmedText(option2Edit);
                String op3 = EditTextHelper.getTrimmedText(option3Edit);
                String op4 = EditTextHelper.getTrimmedText(option4Edit);
                String pic = EditTextHelper.getTrimmedText(pictureEdit);
                String cans = EditTextHelper.getTrimmedText(correctAnswer);

                // Only title, question and correct answer are required. Options and picture may be
                // saved empty. They are checked after trimming, as they are saved, so a field of
                // only spaces counts as empty.
                if (EditTextHelper.getTrimmedText(titleEdit).length() == 0 || quest.length() == 0 || cans.length() == 0) {
                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_EDIT.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });
                    alertDialog.show();
                } else {
                    // The rows to change are found by the TOPIC and QUESTION in preferences, not
                    // by the edited fields. The title column is never updated, so editing the
                    // title field changes nothing in quizzz. For example, with TOPIC "Math" and
                    // QUESTION "2+2?", editing the question to "2+3?" updates the row with title
                    // "Math" and question "2+2?". If no row matches, each update simply changes
                    // zero rows without error.
                    SharedPreferences Settings00 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    // On save, a missing key falls back to "nothing" rather than the "." shown in
                    // the form.
                    String topicc = Settings00.getString("TOPIC", "nothing");
                    String questt = Settings00.getString("QUESTION", "nothing");
                    String name = Settings00.getString("TEACHER", "nothing");

                    String updateq1 = "update quizzz set opt1=? where title=? and question=?";
                    // Values are bound as parameters rather than joined into the SQL text, so
                    // quotes in an option cannot break the statement.
                    database.execSQL(updateq1, new Object[]{op1, topicc, questt});
                    String updateq2 = "update quizzz set opt2=? where title=? and question=?";
                    database.execSQL(updateq2, new Object[]{op2, topicc, questt});
                    String updateq3 = "update quizzz set opt3=? where title=? and question=?";
                    database.execSQL(updateq3, new Object[]{op3, topicc, questt});
                    String updateq4 = "update quizzz set opt4=? where title=? and question=?";
                    database.execSQL(updateq4, new Object[]{op4, topicc, questt});

                    String updateq5 = "update quizzz set correct=? where title=? and question=?";
                    database.execSQL(updateq5, new Object[]{cans, topicc, questt});

                    String updateq6 = "update quizzz set picture=? where title=? and question=?";
                    database.execSQL(updateq6, new Object[]{pic, topicc, questt});
                    // Each column is written by its own statement, every one matching on the
                    // question stored in preferences, so the question itself is rewritten last.
                    String updateQ = "update quizzz set question=? where title=? and question=?";
                    // If this statement ran earlier, the updates after it would look for the old
                    // question text and find no row.
                    database.execSQL(updateQ, new Object[]{quest, topicc, questt});

                    // The teacher name from preferences is written onto every work row whose name
                    // equals the TOPIC.
                    String UpdateWork = "update work set teacher=? where name=?";
                    // If no work row has a name equal to the topic, no row changes.
                    database.execSQL(UpdateWork, new Object[]{name, topicc});


                    // EDIT_LIST is started without finishing this screen.
                    Intent myIntent = new Intent(MULTIPLE_CHOICE_BY_4_EDIT.this, EDIT_LIST.class);
                    startActivity(myIntent);
                }
            }
        });

        // NUMBER is read from the same preferences store and shows "." when missing. It is
        // combined with ")" to label the question.
        SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String number = settings.getString("NUMBER", ".");


        TextViewHelper.setConcatenatedText(number, ")", questionNumber);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the handle opened in onCreate. No listener may touch the database after this
        // point.
        database.close();
    }
}
