/*
 * Builds the screen where a teacher writes fraction multiple-choice questions under one title and
 * stores each as a row in a local SQLite file. onCreate opens or creates the database and both
 * tables, prefills the title from shared preferences and counts that title's rows to number the
 * first question. Camera pictures and recorded audio come back through onActivityResult and are
 * written to files named from a stored timestamp or from a text field. Next inserts one question
 * row and clears the form for another under the same title. Save inserts a work row plus the
 * current question, then returns to MY_LIST.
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

import app.ui.CallbackClickListener7;
import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.DialogIntents;
import app.ui.EditTextUtils;
import app.ui.FractionImageCallback;
import app.ui.LabelTextSetter;
import app.ui.TextAppendHelper3;
import app.ui.TextQueryHelper;
import app.ui.TrimmedTextAppender;
import app.ui2.EditTextHelper;
import app.ui2.StoragePathHelper;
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

public class MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS extends Activity {

    /**
     * The audio stream pair and source URI are kept as fields but opened and closed within a
     * single onActivityResult call, one request at a time.
     */
    public InputStream audioInput;
    public OutputStream audioOutput;
    public Uri audioUri;

    /**
     * Fixed when the activity is constructed, so every timestamp derived below describes when the
     * screen opened, not when a button was pressed.
     */
    public Date createdDate = new Date();
    /**
     * Made from createdDate through DateFormatUtils at construction; Save writes it unchanged into
     * the date column of the work row.
     */
    public String dateTime = DateFormatUtils.formatDate(
            new SimpleDateFormat("yyyy-MM-dd"),
            createdDate,
            "yyyy-MM-dd HH:mm:ss"
    ).format(createdDate);
    /**
     * Also made from createdDate; choosing CAMERA stores it under PIC, and the returned picture is
     * then written to a file with that base name plus ".jpg".
     */
    public String fileTimestamp = DateFormatUtils.formatDate(
            new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss"),
            createdDate,
            "yyyyMMddHHmmss"
    ).format(createdDate);
    /**
     * Opened in onCreate and closed in onDestroy; every query and insert in the click handlers
     * runs on this handle on the UI thread.
     */
    public SQLiteDatabase database;

    public EditText edit1Field;
    public EditText edit1bField;
    public Button nextButton;
    public EditText picField;
    public ImageView pictureView;
    public EditText questionEdit1;
    public EditText edit2Field;
    public EditText edit2bField;
    public EditText questionField;
    /**
     * Static, so it is shared by every instance of this screen. onCreate seeds it from the
     * database, and Next counts it again and increments it. It only drives the displayed
     * question number and the save toast; nothing stored in the rows depends on it.
     */
    public static int questionCount = 0;
    /**
     * Shows the number of the question being entered; set at the end of onCreate and again after
     * each successful Next.
     */
    public TextView questionNumberView;

    public Button saveButton;
    public Button addAudioButton;
    public Button stopAudioButton;
    public EditText titleField;
    public File pictureFile;

    public EditText editWholeField;
    public EditText edit3aField;
    public EditText edit3bField;
    public EditText editWhole2Field;

    public MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS() {
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
                DateFormatUtils.formatDate(new SimpleDateFormat("EE"), createdDate, "MM"), createdDate, "dd"),
                createdDate, "yyyy"), createdDate, "yyyy-MM-dd"), createdDate, "MMdd").format(createdDate);
    }

    @Override
    public void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        if (i == 123 && j == RESULT_OK) {
            // The camera activity returns its picture as a Bitmap in the "data" extra of the
            // result intent.
            Bitmap bitmap = (Bitmap) intent.getExtras().get("data");
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            // Encoded as lossless PNG at quality 100 even though the file name written below ends
            // in ".jpg".
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytearrayoutputstream);
            byte abyte0[] = bytearrayoutputstream.toByteArray();
            // PIC was set to fileTimestamp when CAMERA was picked, before the camera activity was
            // started, so it is already in place when this result arrives.
            String pic = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("PIC","");

            // From Android Q the file goes under the app-specific external files directory; on
            // older releases it goes to the root of shared external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                pictureFile = new File(getApplicationContext().getExternalFilesDir( null )+ pic+".jpg");
            } else {
                pictureFile = new File(Environment.getExternalStorageDirectory(), pic + ".jpg");
            }
            try {
                pictureFile.createNewFile();
                FileOutputStream fileoutputstream = new FileOutputStream(pictureFile);
                try {
                    fileoutputstream.write(abyte0);
                    fileoutputstream.flush();
                } finally {
                    fileoutputstream.close();
                }
                // The preview and picField are updated only after the write succeeds; on an
                // IOException the trace is printed and the form keeps its earlier picture.
                pictureView.setImageBitmap(bitmap);
                String s2 = this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("PIC", "nothing");
                // picField takes the PIC value with no extension, and that text becomes the
                // picture column when the question is stored.
                picField.setText(s2);
            } catch (FileNotFoundException filenotfoundexception) {
                filenotfoundexception.printStackTrace();
            } catch (IOException ioexception) {
                ioexception.printStackTrace();
            }
        }
        if (i == 0 && j == Activity.RESULT_OK) {
            // Audio is copied from whatever URI the recorder returned into a file named after the
            // trimmed question text.
            audioUri = intent.getData();
            try {
                audioInput = getContentResolver().openInputStream(audioUri);
                File file = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new File(getApplicationContext().getExternalFilesDir( null )+ questionField.getText().toString().trim() + ".mp3");
                }
                else {
                    file = new File(Environment.getExternalStorageDirectory(), questionField.getText().toString().trim() + ".mp3");
                }

                audioOutput = new FileOutputStream(file);

                // Copied in 1024-byte chunks until read returns zero or less; a 2500-byte clip
                // takes reads of 1024, 1024 and 452 bytes, then -1 ends the loop after three
                // writes.
                byte[] readBuffer = new byte[1024];
                int bit = audioInput.read(readBuffer);
                while (bit > 0) {
                    audioOutput.write(readBuffer, 0, bit);
                    // The button label is set to the untrimmed question text plus ".mp3" on each
                    // chunk, so it changes only when at least one chunk is copied.
                    addAudioButton.setText(questionField.getText().toString() + ".mp3");
                    bit = audioInput.read(readBuffer);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Any read or write failure shows this toast; the finally block still closes
                // whichever streams were opened.
                Toast.makeText(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
            } finally {
                try {
                    if (audioInput != null) audioInput.close();
                    if (audioOutput != null) audioOutput.close();
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
            }
        }
        // Same copy as request 0, except the file name and the button label come from
        // questionEdit1 instead of questionField.
        if (i == 2 && j == RESULT_OK) {
            audioUri = intent.getData();
            try {
                audioInput = getContentResolver().openInputStream(audioUri);
                File file = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new File(getApplicationContext().getExternalFilesDir( null )+ questionEdit1.getText().toString().trim() + ".mp3");
                }
                else {
                    file = new File(Environment.getExternalStorageDirectory(), questionEdit1.getText().toString().trim() + ".mp3");
                }

                audioOutput = new FileOutputStream(file);
                byte[] readBuffer = new byte[1024];
                int bit = audioInput.read(readBuffer);
                while (bit > 0) {
                    audioOutput.write(readBuffer, 0, bit);
                    stopAudioButton.setText(questionEdit1.getText().toString() + ".mp3");
                    bit = audioInput.read(readBuffer);
                }

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
            } finally {
                try {
                    if (audioInput != null) audioInput.close();
                    if (audioOutput != null) audioOutput.close();
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this).create();
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("ALERT");
        alertDialog.setCancelable(false);
        alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener(){
            // YES starts MY_LIST and then finishes this screen, so back never returns to a
            // half-filled form.
            public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
            {
                Intent intent = new Intent(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this, MY_LIST.class);
                MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.startActivity(intent);
                MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.finish();
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener()
        {
            // An empty handler still closes the dialog, because AlertDialog buttons dismiss it
            // after calling the listener.
            public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
            {
            }
        });
        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.quiz3_fraction_settings4);

        this.pictureView = (ImageView)findViewById(R.id.picture1);

        this.nextButton = ((Button)findViewById(R.id.next));
        this.saveButton = ((Button)findViewById(R.id.save));
        this.addAudioButton = ((Button)findViewById(R.id.add_audio));
        this.stopAudioButton = ((Button)findViewById(R.id.stop_audio));

        this.questionNumberView = ((TextView)findViewById(R.id.question_number));

        this.titleField = ((EditText)findViewById(R.id.edit_title));

        this.edit1Field = ((EditText)findViewById(R.id.edit1));
        this.edit2Field = ((EditText)findViewById(R.id.edit2));
        this.edit1bField = ((EditText)findViewById(R.id.edit1b));
        this.editWholeField = ((EditText)findViewById(R.id.edit_whole));
        this.editWhole2Field = ((EditText)findViewById(R.id.edit_whole2));

        this.edit2bField = ((EditText)findViewById(R.id.edit2b));
        this.edit3aField = ((EditText)findViewById(R.id.edit3a));
        this.edit3bField = ((EditText)findViewById(R.id.edit3b));

        this.picField = ((EditText)findViewById(R.id.edit_pic));
        this.questionField = ((EditText)findViewById(R.id.edit_question));
        this.questionEdit1 = ((EditText)findViewById(R.id.question_edit1));

        // The database path follows the same split as the media files: the app-specific directory
        // from Q onward, and a StoragePathHelper path on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.database = SQLiteDatabase.openOrCreateDatabase(
                    new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db"),
                    null);
        } else {
            this.database = SQLiteDatabase.openOrCreateDatabase(new File(StoragePathHelper.appendToStoragePath(new StringBuilder(),"/TEACHER STUDSYS+ Database/work2.db")), null);
        }
        // Write-ahead logging is turned off, so the database stays in its one file and is not
        // split across separate WAL files.
        database.disableWriteAheadLogging();

        // Both tables are created only if they are absent. Every column is VARCHAR, and inserts
        // rely on the column order given here because they use positional VALUES.
        this.database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        this.database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_missing (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,correct VARCHAR,picture VARCHAR);");

        SharedPreferences sp = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        // TOPIC holds the title saved by the last successful Next, so reopening the screen
        // continues the same question set.
        String s = sp.getString("TOPIC", "");
        sp.getString("SUGGEST", "");
        this.titleField.setText(s);
        // With the title prefilled as "Fractions" and two stored rows titled "Fractions", the
        // count is 2 and the label set at the end of onCreate shows question 3.
        questionCount = (int)DatabaseUtils.longForQuery(
                this.database,
                "SELECT COUNT(*) FROM quizzz_missing where title=?",
                new String[]{this.titleField.getText().toString()}
        );
        // "download.png" is the picture name a question gets when no camera or gallery picture is
        // chosen.
        this.picField.setText("download.png");


        this.pictureView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this);
                builder.setTitle("SELECT");
                String[] strings = new String[]{"CAMERA", "STUDSYS GALLERY"};
                builder.setCancelable(false);
                // The preset index 100 matches neither of the two items, so the list opens with
                // nothing ticked.
                builder.setSingleChoiceItems(strings, 100, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // DialogIntents builds the image-capture intent and takes the
                                // dialog as well, so the chooser can be closed before the camera
                                // opens.
                                Intent intent = DialogIntents.createIntentAfterCancel(dialog, MediaStore.ACTION_IMAGE_CAPTURE);
                                MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.startActivityForResult(intent, 123);
                                MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.questionField.getText().toString();
                                // PIC is written synchronously with commit, so it is stored before
                                // the camera result can be delivered to onActivityResult.
                                SharedPreferences.Editor sp0K = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                sp0K.putString("PIC", MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.fileTimestamp);
                                sp0K.commit();
                                break;
                            case 1:
                                dialog.cancel();
                                // The gallery option lists the files in the assets "images"
                                // folder; if listing fails, the trace is printed and the picker is
                                // shown without those items.
                                final MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS settings1Activity = MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this;

                                ImagePickerDialog picPick = new ImagePickerDialog(settings1Activity);
                                picPick.title = "CHOOSE A PICTURE";
                                picPick.searchHint = "search images";
                                AssetManager am = settings1Activity.getAssets();
                                try {
                                    picPick.setItems(Arrays.asList(am.list("images")));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                picPick.dialog.setCancelable(true);

                                // Both the cancel callback and the selection callback get this
                                // activity and the picker; what they change on the form is decided
                                // in those classes.
                                picPick.cancelListener = new CallbackClickListener7(settings1Activity, picPick);

                                picPick.show(new FractionImageCallback(settings1Activity, picPick));
                        }
                    }
                });
                builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.cancel();
                    }
                });
                builder.show();
            }
        });
        this.addAudioButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            public void onClick(View view) {
                // Both audio buttons do the same checks, but only the field that will name the
                // file decides whether recording may start.
                EditTextUtils.readText(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.titleField);
                EditTextUtils.readText(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.questionField);
                EditTextUtils.readText(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.picField);
                EditTextUtils.readText(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.questionEdit1);
                // An empty questionField would give a file named just ".mp3", so recording is
                // refused until the question text exists.
                if (MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.questionField.length() == 0) {
                    AlertDialog dialog2 = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this),
                            R.mipmap.ic_launcher,
                            "ALERT",
                            false,
                            "FILL IN TEXT FIELDS FIRST.");
                    dialog2.setButton(DialogInterface.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener(){
                                public void onClick(DialogInterface paramAnonymous2DialogInterface, int paramAnonymous2Int)
                                {
                                }
                            });
                    dialog2.show();
                } else {
                    // Starts the system sound recorder; its URI result comes back as request code
                    // 0.
                    Intent intent = new Intent("android.provider.MediaStore.RECORD_SOUND");
                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.startActivityForResult(intent, 0);
                }
            }
        });
        this.stopAudioButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            public void onClick(View view) {
                EditTextUtils.readText(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.titleField);
                EditTextUtils.readText(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.questionField);
                EditTextUtils.readText(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.picField);
                EditTextUtils.readText(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.questionEdit1);
                // This button checks questionEdit1 instead, because request 2 names its file after
                // that field.
                if (MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.questionEdit1.length() == 0) {
                    AlertDialog dialog2 = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this),
                            R.mipmap.ic_launcher,
                            "ALERT",
                            false,
                            "FILL IN TEXT FIELDS FIRST.");
                    dialog2.setButton(DialogInterface.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener(){
                                public void onClick(DialogInterface paramAnonymous2DialogInterface, int paramAnonymous2Int)
                                {
                                }
                            });
                    dialog2.show();
                } else {
                    Intent intent = new Intent("android.provider.MediaStore.RECORD_SOUND");
                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.startActivityForResult(intent, 2);
                }
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            // Save stores one question and the work entry for its title, but only when no work row
            // with that title exists yet.
            public void onClick(View v) {
                EditText editText = MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.questionEdit1;
                StringBuilder stringBuilder = new StringBuilder();
                // questionEdit1 is overwritten with editWholeField and edit1Field added by
                // TrimmedTextAppender, followed by trimmed edit2Field, before it is read below.
                TrimmedTextAppender.appendTrimmed(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.editWholeField, stringBuilder);
                TrimmedTextAppender.appendTrimmed(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.edit1Field, stringBuilder);
                editText.setText(stringBuilder.append(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.edit2Field.getText().toString().trim()).toString());

                final String topicA = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.titleField);
                final String topicB = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.questionField);
                final String s5 = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.picField);
                // s7 is read after the overwrite above, so it holds the composed text and not what
                // the user typed into questionEdit1.
                final String s7 = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.questionEdit1);

                // Title, question and the composed text must all be non-empty; picField is not
                // checked because it defaults to "download.png".
                if (topicA.length() != 0 && topicB.length() != 0 && s7.length() != 0) {
                    SharedPreferences sp = MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String name = sp.getString("NAME", "");
                    String school = sp.getString("SCHOOL", "");

                    // The check is against work.name, which Save fills with the title, so one
                    // title can have at most one work row created here.
                    Cursor cSearch = MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.database.rawQuery(
                            "SELECT * FROM work where name=?",
                            new String[]{topicA}
                    );
                    if (cSearch.getCount() == 0) {
                        // Disabled before the inserts so a second tap cannot add a duplicate pair;
                        // the activity finishes right after, so this branch never re-enables it.
                        MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.saveButton.setEnabled(false);
                        SharedPreferences sp2 = MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String subject = sp2.getString("LEARNING_AREA", "nothing");
                        sp2.getString("PIC", ".");
                        // The teacher column joins the stored NAME and SCHOOL with a newline,
                        // exercise_number is the literal "777", and database_code takes
                        // LEARNING_AREA, or "nothing" when it is missing.
                        MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.database.execSQL(
                                "INSERT INTO work VALUES(?,?,?,?,?)",
                                new Object[]{topicA, name + "\n" + school, "777", dateTime, subject});
                        // Positional insert: opt1 to opt8 take edit1, edit2, edit1b, edit2b,
                        // editWhole, edit3a, edit3b and editWhole2 in that order, opt9 is always
                        // "0", correct takes the composed s7, and picture takes picField.
                        MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.database.execSQL(
                                "INSERT INTO quizzz_missing VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)",
                                new Object[]{topicA, topicB,
                                        MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.edit1Field.getText().toString().trim(),
                                        MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.edit2Field.getText().toString().trim(),
                                        MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.edit1bField.getText().toString().trim(),
                                        MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.edit2bField.getText().toString().trim(),
                                        MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.editWholeField.getText().toString().trim(),
                                        MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.edit3aField.getText().toString().trim(),
                                        MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.edit3bField.getText().toString().trim(),
                                        MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.editWhole2Field.getText().toString().trim(),
                                        "0", s7, s5});


                        Intent intent = new Intent(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this, MY_LIST.class);

                        MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.startActivity(intent);
                        MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.finish();

                    }
                    else {
                            // One alert is shown for each matching work row; each OK re-enables
                            // the save button.
                            while (cSearch.moveToNext()) {
                                AlertDialog dialog1 = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this),
                                        R.mipmap.ic_launcher,
                                        "ALERT",
                                        false,
                                        "RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
                                dialog1.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.saveButton.setEnabled(true);
                                    }
                                });
                                dialog1.show();
                            }
                        }
                        // Closed on both branches, including the one that has already started
                        // MY_LIST and called finish.
                        cSearch.close();

                }  else {
                     AlertDialog dialog1 = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this),
                     R.mipmap.ic_launcher,
                     "ALERT",
                     false,
                     "FILL IN TEXT FIELDS FIRST.");
                     dialog1.setButton(DialogInterface.BUTTON_NEUTRAL, "0K",
                     new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int which) {
                     }
                   });
                    dialog1.show();
                 }
            }
        });
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            // Next adds a question under the current title without touching the work table, so
            // several questions can be stored before Save adds the work row.
            public void onClick(View v) {
                EditText editText = MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.questionEdit1;
                StringBuilder stringBuilder = new StringBuilder();
                TrimmedTextAppender.appendTrimmed(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.editWholeField, stringBuilder);
                TrimmedTextAppender.appendTrimmed(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.edit1Field, stringBuilder);
                editText.setText(stringBuilder.append(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.edit2Field.getText().toString().trim()).toString());

                final String question1Save = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.titleField);
                final String topicB = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.questionField);
                final String s5 = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.picField);
                final String edit3Save = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.questionEdit1);
                if (question1Save.length() != 0 && topicB.length() != 0 && edit3Save.length() != 0) {
                    // Disabled for the whole synchronous save and enabled again further down, so
                    // it stays off only if one of these steps throws.
                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.nextButton.setEnabled(false);
                    SharedPreferences.Editor editor2 = MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                    // Saving the title as TOPIC means a later onCreate prefills it and counts from
                    // the rows stored so far.
                    editor2.putString("TOPIC", question1Save);
                    editor2.commit();
                    // Counted again under the title being stored, which may not be the one the
                    // screen opened with.
                    questionCount = (int) DatabaseUtils.longForQuery(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.database, "SELECT COUNT(*) FROM quizzz_missing where title=?", new String[]{question1Save});
                    // The number in the toast is the row count before this insert plus one; with 3
                    // rows already stored under the title, the toast says question 4.
                    int questionNumber = questionCount + 1;
                    // The column mapping matches the insert in Save exactly, so both buttons
                    // produce rows a reader can handle the same way.
                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.database.execSQL(
                            "INSERT INTO quizzz_missing VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)",
                            new Object[]{question1Save, topicB,
                                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.edit1Field.getText().toString().trim(),
                                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.edit2Field.getText().toString().trim(),
                                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.edit1bField.getText().toString().trim(),
                                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.edit2bField.getText().toString().trim(),
                                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.editWholeField.getText().toString().trim(),
                                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.edit3aField.getText().toString().trim(),
                                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.edit3bField.getText().toString().trim(),
                                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.editWhole2Field.getText().toString().trim(),
                                    "0", edit3Save, s5});
                    Toast.makeText(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this, "QUESTION " + questionNumber + " SUCCESSFULLY SAVED", Toast.LENGTH_LONG).show();
                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.nextButton.setEnabled(true);
                    // After the increment the count equals the number of stored rows, so next is
                    // one more than that; the 3-row example gives count 4 and label 5.
                    questionCount++;
                    int next = questionCount + 1;
                    // TextAppendHelper3 receives the next number, ")" and questionNumberView, and
                    // it returns the builder that forms the android.resource URI of drawable cam3
                    // for this package.
                    Uri uri = Uri.parse(TextAppendHelper3.appendText(next, ")", MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.questionNumberView, "android.resource://") .append(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.getPackageName()).append("/drawable/cam3").toString());
                    // The title field is made non-focusable so that every later question on this
                    // screen stays under the same title.
                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.titleField.setFocusable(false);
                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.pictureView.setImageURI(uri);
                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.questionEdit1.setText("");
                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.questionField.setText("");
                    // The form is reset to the defaults from onCreate, which includes the
                    // "download.png" picture name, while the title is kept.
                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.picField.setText("download.png");
                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.edit1Field.setText("");
                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.edit2Field.setText("");
                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.edit1bField.setText("");
                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.edit2bField.setText("");
                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.edit3aField.setText("");
                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.edit3bField.setText("");
                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.editWholeField.setText("");
                    MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this.editWhole2Field.setText("");


                  } else {
                   AlertDialog dialog1 = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.this),
                           R.mipmap.ic_launcher,
                           "ALERT",
                           false,
                           "FILL IN TEXT FIELDS FIRST.");
                            dialog1.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    dialog1.show();
                 }
            }
        });
        // Runs once after the listeners are attached and passes questionCount + 1 and ")" to
        // LabelTextSetter; with no stored rows for the title, the first question gets number 1.
        LabelTextSetter.setLabelText(questionCount + 1,")", this.questionNumberView);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.database.close();
    }
}
