/*
 * Creates puzzle entries in work2.db under a title prefixed "PUZZLE- ". The title comes from the
 * stored TOPIC, and the picture is picked from bundled assets. Next adds a fixed "Complete this
 * puzzle." row to quizzz under that title and advances the shared questionCount1. It also writes
 * the title back as TOPIC and locks the title field. Save adds the work row and one more quizzz
 * row, but only if no work row has that name yet, and then opens MY_LIST. Both screens in this
 * package share the database file, the table layouts and the preferences file.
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
import android.graphics.BitmapFactory;
import android.net.Uri;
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

public class MULTIPLE_CHOICE_PUZZLE_SETTINGS extends Activity {
    /**
     * Opened in onCreate. This screen never closes it.
     */
    public SQLiteDatabase database;
    /**
     * This is static, so it is shared by every instance of the screen. onCreate and Next count it
     * from the title's rows. The label shows it plus one as the number of the next question.
     */
    public static int questionCount1 = 0;
    public TextView questionNumber;
    public EditText titleEdit;
    public EditText pictureEdit;
    public ImageView pictureView;
    public Button nextButton;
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
    /**
     * Formatted once when the activity object is built. Save stores this as the work date, so the
     * date is when the screen opened, not when Save was pressed.
     */
    public String D1 =simpleDateFormat2.format(date);
    private String time =simpleDateFormat22.format(date);
    private String number =simpleDateFormat222.format(date);
    private String day =simpleDateFormat3.format(date);
    private String month =simpleDateFormat33.format(date);
    private String day22 =simpleDateFormat333.format(date);
    private String year =simpleDateFormat4.format(date);
    private String date2 =simpleDateFormat5.format(date);
    private String D2 =simpleDateFormat6.format(date);
    /**
     * Uses the same non-cancelable confirm dialog as the editor, but "YES" goes to MY_LIST.
     */
    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        AlertDialog b = new AlertDialog.Builder(MULTIPLE_CHOICE_PUZZLE_SETTINGS.this).create();
        b.setIcon(R.mipmap.ic_launcher);
        b.setTitle("ALERT");
        b.setCancelable(false);
        b.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");

        b.setButton(DialogInterface.BUTTON_NEUTRAL, "YES",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent myIntent = new Intent(getApplicationContext(), MY_LIST.class);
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
        setContentView(R.layout.quiz3_puzzle_settings);
        pictureView=(ImageView)findViewById(R.id.picture1);
        nextButton=(Button)findViewById(R.id.next);
        saveButton=(Button) findViewById(R.id.save);
        questionNumber=(TextView) findViewById(R.id.question_number);
        titleEdit=(EditText) findViewById(R.id.edit_title);
        pictureEdit=(EditText) findViewById(R.id.edit_pic);

        File database0;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            database0 = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            database0 = new File( Environment.getExternalStorageDirectory()+ "/TEACHER STUDSYS+ Database/work2.db");
        }
        // The same path rule as the editor, so both screens read and write one database file.
        database = SQLiteDatabase.openOrCreateDatabase(database0, null);
        database.disableWriteAheadLogging();
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // The INSERTs below give values by position, so quizzz must keep exactly these eight
        // columns in this order.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        // Declared final because the Save listener reads PIC from it.
        final SharedPreferences prefs1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        String filepath = prefs1.getString("TOPIC", ".");
        String bodytext1 = prefs1.getString("SUGGEST", ".");


        titleEdit.setText(filepath);
        // Counted once the stored TOPIC is back in the title field, under the "PUZZLE- " title its
        // rows are stored with.
        String dataCount = "SELECT COUNT(*) FROM quizzz where title=?";
        questionCount1= (int) DatabaseUtils.longForQuery(database, dataCount, new String[]{"PUZZLE- "+titleEdit.getText().toString()});
        // Every new puzzle starts with this picture name until one is picked.
        pictureEdit.setText("download.png");



        // Picture selection works the same way as in the editor. It sets both the preview and the
        // bare asset name in the picture field.
        pictureView.setOnClickListener(new View.OnClickListener() {

                @SuppressLint("ResourceType")
        @Override
                public void onClick(View view) {
                // Create an instance of the ImagePickerDialog class
                final ImagePickerDialog picker = new ImagePickerDialog(MULTIPLE_CHOICE_PUZZLE_SETTINGS.this);

                picker.title = "CHOOSE A PICTURE";  // Add a title to your dialog box
                picker.searchHint = "search images"; // Add a search view


                // Read images from the assets folder
                AssetManager assetManager = getAssets();
                String[] images;
                try {
                    // Read images from the assets folder
                    images = assetManager.list("images");
                    // This is skipped on IOException. The picker then opens with no items set.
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
                        // A failed open leaves is null. decodeStream then returns null and the
                        // preview is cleared.
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(MULTIPLE_CHOICE_PUZZLE_SETTINGS.this, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
                        pictureView.setImageBitmap(bitmap);
                        pictureEdit.setText(item.fileName);
                        picker.dismiss();
                    }
                });

            }
        });


        // Save creates the work entry for the title and one more puzzle row, then leaves the
        // screen.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String S1=titleEdit.getText().toString().trim();
                String S2=pictureEdit.getText().toString().trim();
                // Only the title is required, trimmed as it is stored. The picture field always
                // has at least the default name unless the user clears it.
                if (S1.length() == 0) {
                    AlertDialog b = new AlertDialog.Builder(MULTIPLE_CHOICE_PUZZLE_SETTINGS.this).create();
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
                }else{
                    SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            // NAME and SCHOOL default to an empty string. When both are missing, the teacher
            // column gets only the newline.
            String DB1=prefs.getString("NAME", "");
            String DB2=prefs.getString("SCHOOL", "");

            Cursor checkcursor=null;
            String dataCount = "SELECT * FROM work where name=?";
            // The work name carries the same prefix as the quizzz titles. For example, the title
            // "Maps" is looked up as "PUZZLE- Maps".
            checkcursor = database.rawQuery(dataCount, new String[]{"PUZZLE- "+S1});

            // No work row with this name means the puzzle is new. Any existing row blocks the
            // insert.
            if (checkcursor.getCount() == 0) {
                // Disabling stops a second tap from inserting twice before finish takes effect.
                saveButton.setEnabled(false);
                SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String fname = settings.getString("GRADE", "nothing");
                String pic = prefs1.getString("PIC", ".");


                // Fills work by position: name, teacher as NAME, a newline and SCHOOL,
                // exercise_number '444', date D1, and database_code from GRADE (or "nothing" when
                // GRADE is missing).
                database.execSQL("INSERT INTO work "+"VALUES(?,?,'444',?,?);", new Object[]{"PUZZLE- "+S1, DB1+"\n"+DB2, D1, fname});
                // This adds one more puzzle row beside any that Next already stored. Four options
                // and correct are set to '0'.
                database.execSQL("INSERT INTO quizzz "+"VALUES(?,'Complete this puzzle.','0','0','0','0','0',?);", new Object[]{"PUZZLE- "+S1, S2});
                Intent myIntent = new Intent(getApplicationContext(), MY_LIST.class);
                startActivity(myIntent);
                finish();


            } else {

                // Shows one dialog for each matching row, so duplicate work rows stack one dialog
                // per row.
                while (checkcursor.moveToNext()) {


                    AlertDialog b = new AlertDialog.Builder(MULTIPLE_CHOICE_PUZZLE_SETTINGS.this).create();
                    b.setIcon(R.mipmap.ic_launcher);
                    b.setTitle("ALERT");
                    b.setCancelable(false);
                    b.setMessage("RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");

                    b.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Re-enables Save so the user can change the title and try again.
                            saveButton.setEnabled(true);


                        }
                    });

                    b.show();

                }

            }
                }
            }
        });

        // Next stores one puzzle row and stays on the screen for the next one. It neither checks
        // nor creates the work row.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String S1=titleEdit.getText().toString().trim();
                String S2=pictureEdit.getText().toString().trim();
                if (S1.length() == 0) {
                    AlertDialog b = new AlertDialog.Builder(MULTIPLE_CHOICE_PUZZLE_SETTINGS.this).create();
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
                }else {


                    // Disabled during the write and enabled again right after, so a tap is ignored
                    // only while this handler runs.
                    nextButton.setEnabled(false);
                    SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                    // commit writes synchronously, so TOPIC holds the new title before the insert
                    // and before any screen that reads it next.
                    SharedPreferences.Editor editor2 = settings.edit();
                    editor2.putString("TOPIC", S1);
                    editor2.commit();
                    // Counted again under the title being stored, which may not be the one the
                    // screen opened with.
                    questionCount1 = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{"PUZZLE- "+S1});


                    // Worked example: with 2 rows stored under the title, the count is 2 and the
                    // toast says "QUESTION 3", which is the row about to be inserted.
                    int DB5 = questionCount1+1;

                    Toast.makeText(MULTIPLE_CHOICE_PUZZLE_SETTINGS.this,"QUESTION "+DB5+" SUCCESSFULLY SAVED" , Toast.LENGTH_LONG).show();
                    // The row is inserted after the toast, with the same fixed text and zeros that
                    // Save uses.
                    database.execSQL("INSERT INTO quizzz "+"VALUES(?,'Complete this puzzle.','0','0','0','0','0',?);", new Object[]{"PUZZLE- "+S1, S2});
                    nextButton.setEnabled(true);

        // After the increment the count equals the rows now stored, which is 3 in the example. The
        // label then shows "4)" for the next question.
        questionCount1 = questionCount1 + 1;

        String tt4 = ")";
        int tt5=0;
        tt5=questionCount1+1;
        String tt6 = Integer.toString(tt5);
        String total1= tt6  +tt4;
        questionNumber.setText(total1);
        // This points at the cam3 drawable inside the app package, used as the blank picture.
        Uri drawable = Uri.parse("android.resource://" + getPackageName() + "/drawable/cam3");

        // Locks the title, so later Next presses keep adding rows under the same title.
        titleEdit.setFocusable(false);
        pictureView.setImageURI(drawable);
        // Resets the picture name to the default for the next question.
        pictureEdit.setText("download.png");
                }
            }
        });
        // Initial label, shown as the count plus one. For example, a title with no rows shows
        // "1)".
        String tt4 = ")";
        int tt5=0;
        tt5=questionCount1+1;
        String tt6 = Integer.toString(tt5);
        String total1= tt6  +tt4;
        questionNumber.setText(total1);


    }
    @Override
    public void onPause()  {
        super.onPause();


    }
}
