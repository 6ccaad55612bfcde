/*
 * An Android screen for writing one multiple-choice question with two picture answers and saving
 * it as a row in a local SQLite file. onCreate opens or creates work2.db, makes sure the work and
 * quizzz tables exist, copies the saved topic into the title field, and counts the questions
 * already stored under that title to number the new one. Each of the three image views opens a
 * picker over the bundled images folder and writes the chosen file name into its paired text
 * field. Tapping a letter marks option 1 or 2 as correct. The Next button inserts the row and
 * returns to MY_LIST, and onDestroy closes the database.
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
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import picker.ImagePickerDialog;
import picker.ImagePickerDialog.ImageSelectListener;
import app.ui.ImageItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_CHOICE_BY_2_PICTURES_SAVE extends Activity {
    /**
     * Captured once, when the activity object is built, so every formatted string below reflects
     * that moment and not the moment a question is saved.
     */
    public Date date = new Date();
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public SQLiteDatabase db;
    public TextView answer1a_letter, answer1b_letter, question_number;
    public EditText picture, answer1a, answer1b, edit_question, fruitName;

    /**
     * Each of these strings is formatted from the same date at construction. The question number
     * and the saved row do not read them.
     */
    String s = mDateFormat.format(date);
    String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    String displayDateTime = new SimpleDateFormat("dd/MM/yyyy     HH:mm:ss").format(date);
    String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
    String dayOfWeek = new SimpleDateFormat("EE").format(date);
    String month = new SimpleDateFormat("MM").format(date);
    String day = new SimpleDateFormat("dd").format(date);
    String year = new SimpleDateFormat("yyyy").format(date);
    String today = new SimpleDateFormat("yyyy-MM-dd").format(date);
    String monthDay = new SimpleDateFormat("MMdd").format(date);

    /**
     * Static, so every instance of this screen shares it. onCreate sets it to the count of
     * questions under the current title, and onPause resets it to 0.
     */
    public static int quiz_number;

    /**
     * Replaces the default back behaviour. super.onBackPressed is never called, so Back alone
     * never leaves the screen and only the dialog's exit choice does.
     */
    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {

        AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_PICTURES_SAVE.this).create();
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("ALERT");
        // Not cancelable, so touching outside the dialog or pressing Back again cannot dismiss it.
        // The user must choose one of its two buttons.
        alertDialog.setCancelable(false);
        alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
        // The exit action sits on the neutral button. It opens MY_LIST and then finishes this
        // screen, so this screen is not left on the back stack.
        alertDialog.setButton(alertDialog.BUTTON_NEUTRAL, "YES",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent myIntent = new Intent(MULTIPLE_CHOICE_BY_2_PICTURES_SAVE.this,
                                MY_LIST.class);
                        startActivity(myIntent);
                        finish();
                    }
                });
        // The positive button carries the cancel label. Its empty listener lets the dialog close
        // by itself and leaves the screen as it was.
        alertDialog.setButton(alertDialog.BUTTON_POSITIVE, "NO CANCEL",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        alertDialog.show();
    }

    public ImageView quest1,imageView1,imageView2;
    public Button btnNext;
    public EditText et8;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must supply every id looked up below. A missing id makes findViewById return
        // null, and the listener setup later in onCreate then fails.
        setContentView(R.layout.quiz3_two_pictures_edit);
        quest1=(ImageView) findViewById(R.id.picture1);
        imageView1 = findViewById(R.id.pic1);
        imageView2=(ImageView) findViewById(R.id.pic2);
        btnNext = (Button) findViewById(R.id.next);

        answer1a_letter=(TextView)findViewById(R.id.answer1a_letter);
        answer1b_letter=(TextView)findViewById(R.id.answer1b_letter);

        question_number=(TextView)findViewById(R.id.question_number);
        et8 = (EditText)findViewById(R.id.edit_title);
        picture = (EditText)findViewById(R.id.edit_pic);
        answer1a = (EditText)findViewById(R.id.answer1a);
        answer1b = (EditText)findViewById(R.id.answer1b);
        edit_question = (EditText)findViewById(R.id.edit_question);
        fruitName = (EditText)findViewById(R.id.fruitName);

        // Picks the database folder by platform level. Android Q and later use the app-specific
        // external files directory. Older versions use the root of shared external storage. Both
        // use the same relative folder and file name.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            File sd_file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" +
                    "work2.db");
            // directly open files from SDCard using SQLiteDatabase
            db = SQLiteDatabase.openOrCreateDatabase(sd_file, null);
            // Keeps the database in rollback-journal mode, so committed data stays in the single
            // .db file instead of a separate write-ahead log file.
            db.disableWriteAheadLogging();
        }else {
            File sd_file = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" +
                    "work2.db");
            // directly open files from SDCard using SQLiteDatabase
            db = SQLiteDatabase.openOrCreateDatabase(sd_file, null);
            db.disableWriteAheadLogging();
        }
        // IF NOT EXISTS makes this a no-op once the table exists, so reopening the screen keeps
        // earlier rows. This screen never writes to the table.
        final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + "work" + "(name VARCHAR,"
                + "teacher VARCHAR,exercise_number VARCHAR,"
                + "date VARCHAR,database_code VARCHAR);";
        // execute sql string
        db.execSQL(CREATE_TABLE);

        // Column order matters. The INSERT in the Next handler gives positional values in exactly
        // this order: title, question, four options, correct, picture.
        final String CREATE_TABLE2 = "CREATE TABLE IF NOT EXISTS " + "quizzz" + " (title VARCHAR,"
                + "question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,"
                + "correct VARCHAR,picture VARCHAR);";

        // execute sql string
        db.execSQL(CREATE_TABLE2);

        // Same preferences file that the Next handler reads. If no topic was ever stored, the
        // title field shows "." and the count below is taken for that title.
        final SharedPreferences sharedPreferences2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String topic = sharedPreferences2.getString("TOPIC", ".");
        et8.setText(topic);

        // Counts the saved questions whose title equals the title field's text at this moment,
        // which holds the saved topic copied in just above.
        quiz_number = (int)DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + "quizzz"+" where title=?",
                new String[]{et8.getText().toString()});

        // Tapping the question picture opens a picker. The chosen picture is shown in this view,
        // and its file name goes into the picture field.
        quest1.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {

                final ImagePickerDialog imagePickerDialog = new ImagePickerDialog(MULTIPLE_CHOICE_BY_2_PICTURES_SAVE.this);
                imagePickerDialog.title = "CHOOSE A PICTURE";
                imagePickerDialog.searchHint = "search images";
                AssetManager assetManager = getAssets();
                try {
                    // Lists only the names directly inside the images asset folder. If listing
                    // throws, setItems is skipped and the dialog is shown without items being set.
                    String[] fileList = assetManager.list("images");
                    imagePickerDialog.setItems(Arrays.asList(fileList));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Lets the user close the picker with Back or an outside touch, in addition to the
                // cancel listener below.
                imagePickerDialog.dialog.setCancelable(true);

                // closes the dialog when the user cancels
                View.OnClickListener cancelListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imagePickerDialog.dismiss();
                    }
                };

                // assign the listener to the ImagePickerDialog
                imagePickerDialog.cancelListener = cancelListener;

                imagePickerDialog.show(new ImageSelectListener() {
                    @Override
                    public void onImageSelected(ImageItem imageItem) {
                        AssetManager assetManager = getAssets();
                        InputStream inputStream = null;
                        try {
                            // Opens the chosen asset by folder plus file name. If it cannot be
                            // opened, inputStream stays null.
                            inputStream = assetManager.open("images/" + imageItem.fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // BitmapFactory returns null for a null or undecodable stream. In that
                        // case the view is cleared, but the file name is still written below.
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(MULTIPLE_CHOICE_BY_2_PICTURES_SAVE.this, "Selected is: " + imageItem.fileName,
                                Toast.LENGTH_SHORT).show();
                        quest1.setImageBitmap(bitmap);
                        // Only the asset file name is kept. This text is what the Next handler
                        // saves in the picture column.
                        picture.setText(imageItem.fileName);

                        imagePickerDialog.dismiss();
                    }
                });
            }
        });

        // Same picker flow as for the question picture. Here the image goes to the first answer
        // view, and its name goes into answer1a, which becomes opt1.
        imageView1.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {

                final ImagePickerDialog imagePickerDialog = new ImagePickerDialog(MULTIPLE_CHOICE_BY_2_PICTURES_SAVE.this);
                imagePickerDialog.title = "CHOOSE A PICTURE";
                imagePickerDialog.searchHint = "search images";
                AssetManager assetManager = getAssets();
                try {
                    String[] fileList = assetManager.list("images");
                    imagePickerDialog.setItems(Arrays.asList(fileList));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                imagePickerDialog.dialog.setCancelable(true);

                // closes the dialog when the user cancels
                View.OnClickListener cancelListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imagePickerDialog.dismiss();
                    }
                };

                // assign the listener to the ImagePickerDialog
                imagePickerDialog.cancelListener = cancelListener;

                imagePickerDialog.show(new ImageSelectListener() {
                    @Override
                    public void onImageSelected(ImageItem imageItem) {
                        AssetManager assetManager = getAssets();
                        InputStream inputStream = null;
                        try {
                            inputStream = assetManager.open("images/" + imageItem.fileName);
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
                        Toast.makeText(MULTIPLE_CHOICE_BY_2_PICTURES_SAVE.this, "Selected is: " + imageItem.fileName,
                                Toast.LENGTH_SHORT).show();
                        imageView1.setImageBitmap(bitmap);
                        answer1a.setText(imageItem.fileName);

                        imagePickerDialog.dismiss();
                    }
                });
            }
        });

        // Same picker flow again, for the second answer. The name goes into answer1b, which
        // becomes opt2.
        imageView2.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {

                final ImagePickerDialog imagePickerDialog = new ImagePickerDialog(MULTIPLE_CHOICE_BY_2_PICTURES_SAVE.this);
                imagePickerDialog.title = "CHOOSE A PICTURE";
                imagePickerDialog.searchHint = "search images";
                AssetManager assetManager = getAssets();
                try {
                    String[] fileList = assetManager.list("images");
                    imagePickerDialog.setItems(Arrays.asList(fileList));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                imagePickerDialog.dialog.setCancelable(true);

                // closes the dialog when the user cancels
                View.OnClickListener cancelListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imagePickerDialog.dismiss();
                    }
                };

                // assign the listener to the ImagePickerDialog
                imagePickerDialog.cancelListener = cancelListener;

                imagePickerDialog.show(new ImageSelectListener() {
                    @Override
                    public void onImageSelected(ImageItem imageItem) {
                        AssetManager assetManager = getAssets();
                        InputStream inputStream = null;
                        try {
                            inputStream = assetManager.open("images/" + imageItem.fileName);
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
                        Toast.makeText(MULTIPLE_CHOICE_BY_2_PICTURES_SAVE.this, "Selected is: " + imageItem.fileName,
                                Toast.LENGTH_SHORT).show();
                        imageView2.setImageBitmap(bitmap);
                        answer1b.setText(imageItem.fileName);

                        imagePickerDialog.dismiss();
                    }
                });
            }
        });

        // Marks option 1 as correct, but only once answer1a has text, normally a picture name
        // filled in by its picker. If it is empty, an alert appears and nothing changes.
        answer1a_letter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (answer1a.length()==0) {

                    AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_PICTURES_SAVE.this).create();
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle("ALERT");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("FILL IN TEXTFIELDS FIRST.");
                    alertDialog.setButton(alertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    alertDialog.show();
                } else {

                    String str = answer1a.getText().toString();
                    // fruitName holds the correct option as "1" or "2". Its text is saved
                    // unchanged as the correct column.
                    fruitName.setText("1");
                    // Shows the selection by giving the chosen letter the radio2 background and
                    // the other letter radio1. Only one letter appears selected at a time.
                    answer1a_letter.setBackgroundResource(R.drawable.radio2);
                    answer1b_letter.setBackgroundResource(R.drawable.radio1);

                }
            }
        });

        // Mirror of the handler above. It requires answer1b to have text and then marks option 2
        // as correct.
        answer1b_letter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (answer1b.length()==0) {

                    AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_PICTURES_SAVE.this).create();
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle("ALERT");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("FILL IN TEXTFIELDS FIRST.");
                    alertDialog.setButton(alertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    alertDialog.show();

                } else {

                    String str = answer1b.getText().toString();
                    fruitName.setText("2");
                    answer1a_letter.setBackgroundResource(R.drawable.radio1);
                    answer1b_letter.setBackgroundResource(R.drawable.radio2);
                }
            }
        });

        // Reads every field, trims it, and inserts one quizzz row. Nothing here checks for empty
        // fields, so a missing question, picture or correct choice is stored as an empty string.
        btnNext.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                String et8_ = et8.getText().toString().trim();
                String edit_question_ = edit_question.getText().toString().trim();
                String answer1a_ = answer1a.getText().toString().trim();
                String answer1b_ = answer1b.getText().toString().trim();
                String picture_ = picture.getText().toString().trim();
                // Empty unless one of the letter handlers has run. The last letter tapped decides
                // the value.
                String correct = fruitName.getText().toString().trim();

                SharedPreferences sharedPref = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                String topic = sharedPref.getString("TOPIC", "nothing");
                String school = sharedPref.getString("SCHOOL", "nothing");
                String teacher = sharedPref.getString("TEACHER", "nothing");
                // Disabled before the insert, so a second tap cannot add a duplicate row before
                // finish takes effect.
                btnNext.setEnabled(false);

                String grade = sharedPref.getString("GRADE", "nothing");
                // Positional values match the column order: title, question, opt1, opt2, then the
                // literal '0' for opt3 and opt4, then correct and picture. Example: title
                // "Fruits", options "apple.png" and "pear.png", correct "2".
                String emailPattern = "INSERT INTO " + "quizzz"+" VALUES(?,?,?,?,'0','0',?,?);";

                // The values are bound as arguments rather than joined into the SQL text, so
                // quotes in a title or question do not break the statement.
                db.execSQL(emailPattern, new Object[]{et8_, edit_question_, answer1a_, answer1b_, correct, picture_});

                // Returns to MY_LIST and finishes this screen, so Back from the list does not come
                // back to this filled-in form.
                Intent myIntent = new Intent(MULTIPLE_CHOICE_BY_2_PICTURES_SAVE.this,MY_LIST.class);
                startActivity(myIntent);
                finish();

            }

        });

        // Shows the next number for this title. For example, three saved questions titled "Fruits"
        // give a count of 3, and the label reads "4)".
        question_number.setText((quiz_number+1) + ")");

    }
    /**
     * Clears the shared counter whenever the screen leaves the foreground. The label is set only
     * in onCreate, so it keeps the earlier number, and onCreate recounts the next time the screen
     * is created.
     */
    @Override
    public void onPause() {

        super.onPause();
        quiz_number=0;
    }

    /**
     * Closes the connection opened in onCreate. After this point, no handler may touch db.
     */
    @Override
    public void onDestroy() {
        db.close();
        super.onDestroy();
    }

}
