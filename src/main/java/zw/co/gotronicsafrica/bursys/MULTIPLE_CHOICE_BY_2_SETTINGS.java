/*
 * Lets a user write two-option quiz questions under one title and store them in a local SQLite
 * file. Each question's text, its two option texts and the correct answer come from edit fields.
 * The picture travels through the "GALLERY_BYTES" preference, which holds either the placeholder
 * "download.png" or a Base64 JPEG set by onActivityResult, and is copied into the quizzz row when
 * a question is stored. Next stores one question, makes the title field non-focusable and clears
 * the form for the following question. Save stores the last question together with the work row
 * for the title, then opens MY_LIST. Camera, gallery, recorder and label-diagram results come back
 * through onActivityResult keyed by request code, and the two drawing dialogs share the canvas,
 * paint, bitmap and view fields with the static drawLine helper.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import picker.ImagePickerDialog;
import app.ui.AssetImageSelectListener;
import app.ui.BitmapEncoder;
import app.ui.BitmapViewHelper;
import app.ui.CallbackClickListener4;
import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.DialogIntents;
import app.ui.DialogViewHelper;
import app.ui.DisplayUtils;
import app.ui.EditTextUtils;
import app.ui.ImageDragTouchListener;
import app.ui.IntentFactory;
import app.ui.LabelTextSetter;
import app.ui.SaveImageClickListener;
import app.ui.SaveSettingsImageClickListener;
import app.ui.SettingsTouchListener2;
import app.ui.TextAppendHelper3;
import app.ui.TextQueryHelper;
import app.ui.WindowBackgroundHelper;
import app.ui2.EditTextHelper;
import app.ui2.StoragePathHelper;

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

public class MULTIPLE_CHOICE_BY_2_SETTINGS extends Activity {
    /**
     * Static, so the count is shared by every instance of this screen. onCreate seeds it from the
     * table, next counts it again before it stores a question and raises it by one, and onPause sets
     * it back to 0.
     */
    public static int questionCount;
    /**
     * Source and target streams of the most recent audio copy. They are fields so the finally
     * blocks in onActivityResult can close whichever ones were opened.
     */
    public InputStream audioInput;
    public OutputStream audioOutput;
    /**
     * Content URI returned by the sound recorder for the latest of the three audio requests (codes
     * 0, 432 and 877).
     */
    public Uri audioUri;
    public TextView questionNumberLabel;
    public TextView optionBLetter;
    public TextView optionALetter;
    /**
     * Main preview of the question picture. Clicking it opens the source chooser, and the camera,
     * gallery and label-diagram results are shown here.
     */
    public ImageView pictureView;
    /**
     * Image view inside whichever drawing dialog was opened last; drawLine invalidates it after
     * each segment so the new stroke appears.
     */
    public ImageView pictureDrawView;
    /**
     * Wraps canvasBitmap and is rebuilt each time a drawing dialog opens, so strokes always land
     * on the newest bitmap rather than an earlier dialog's.
     */
    public Canvas canvas;
    /**
     * Black, round-joined, round-capped stroke, recreated when a dialog opens: width 10 for the
     * blank board and 6 for the picture to label.
     */
    public Paint strokePaint;
    /**
     * Mutable copy of the dialog's background image; this is the bitmap the user's strokes
     * actually change.
     */
    public Bitmap canvasBitmap;
    public int lastTouchX;
    public int lastTouchY;
    public Button nextButton;
    public Button saveButton;
    public Button addAudioButton;
    public Button audioOption2Button;
    public Button audioOption1Button;
    public Date now = new Date();
    /**
     * Formatted once, when the screen is created, with the formatter DateFormatUtils returns. It
     * is written to the date column of the work row on Save, so it records when the screen opened,
     * not when Save was pressed.
     */
    public String theDate = DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), now, "yyyy-MM-dd HH:mm:ss").format(now);
    /**
     * Also fixed at creation; stored under the PIC preference when the camera or the phone gallery
     * is chosen as the picture source.
     */
    public String picStamp = DateFormatUtils.formatDate(new SimpleDateFormat("dd/MM/yyyy     HH:mm:ss"), now, "yyyyMMddHHmmss").format(now);
    /**
     * Opened in onCreate and closed in onDestroy; every count and insert on this screen goes
     * through it.
     */
    public SQLiteDatabase stestdb;
    public EditText newTitleText;
    public EditText newQuestionText;
    /**
     * Holds the correct answer as the full text of the chosen option, filled by the two letter
     * buttons; Save and Next store its trimmed text in the correct column.
     */
    public EditText newFruitNameText;
    public EditText opt1Text;
    public EditText opt2Text;
    /**
     * Shows "download.png" at start and after each Next, matching the placeholder put into the
     * GALLERY_BYTES preference at the same moments.
     */
    public EditText imagenameText;

    public MULTIPLE_CHOICE_BY_2_SETTINGS() {
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
                DateFormatUtils.formatDate(new SimpleDateFormat("EE"), now, "MM"), now, "dd"), now, "yyyy"), now,
                "yyyy-MM-dd"), now, "MMdd").format(now);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_two_settings);

        pictureView = findViewById(R.id.picture1);
        nextButton = findViewById(R.id.next);
        saveButton = findViewById(R.id.save);
        optionALetter = findViewById(R.id.answer1a_letter);
        optionBLetter = findViewById(R.id.answer1b_letter);
        addAudioButton = findViewById(R.id.add_audio);
        audioOption1Button = findViewById(R.id.audio_option1);
        audioOption2Button = findViewById(R.id.audio_option2);
        questionNumberLabel = findViewById(R.id.question_number);
        newTitleText = findViewById(R.id.edit_title);
        imagenameText = findViewById(R.id.edit_pic);
        opt1Text =  findViewById(R.id.answer1a);
        opt2Text =  findViewById(R.id.answer1b);
        newQuestionText = findViewById(R.id.edit_question);
        newFruitNameText = findViewById(R.id.fruitName);


        // From Android Q on, the file sits under the app's external files directory; on older
        // versions StoragePathHelper builds the path. Both end in the same folder name and
        // work2.db.
        stestdb = SQLiteDatabase.openOrCreateDatabase(
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db")
                        : new File(StoragePathHelper.buildPath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db")), null);
        // Keeps rollback journaling, so the database stays in the single .db file with no -wal or
        // -shm side files next to it.
        stestdb.disableWriteAheadLogging();
        // One row per exercise title. Only Save inserts here, and both Save and Next treat an
        // existing row with the same name as a clash.
        stestdb.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // One row per question, linked to work by title. This screen writes two-option questions,
        // so opt3 and opt4 are always filled with "0".
        stestdb.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        // Counts the rows already stored under whatever the title field holds at this moment; the
        // label set at the end of onCreate shows this plus one.
        questionCount = (int) DatabaseUtils.longForQuery(stestdb, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{newTitleText.getText().toString()});
        SharedPreferences spt = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String val1 = spt.getString("TOPIC", "");
        // Starts with no picture: the field and the GALLERY_BYTES preference both hold the
        // placeholder, so a question stored without picking an image gets "download.png" in its
        // picture column.
        imagenameText.setText("download.png");
        SharedPreferences.Editor editorg = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        editorg.putString("GALLERY_BYTES", "download.png");
        editorg.commit();

        // Question audio needs question text, because onActivityResult names the copied file after
        // it; request code 0 routes the recording back there.
        addAudioButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                EditTextUtils.readText(newTitleText);
                EditTextUtils.readText(newQuestionText);
                EditTextUtils.readText(imagenameText);
                EditTextUtils.readText(newFruitNameText);

                if (newQuestionText.length() == 0) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS.this);
                    final AlertDialog alertDialog = DialogFactory.create(alert, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }
                    );
                    alertDialog.show();

                } else {
                    Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                startActivityForResult(intent, 0);
                } }
        });

        audioOption1Button.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                EditTextUtils.readText(newTitleText);
                EditTextUtils.readText(newQuestionText);
                EditTextUtils.readText(imagenameText);
                EditTextUtils.readText(newFruitNameText);

                // Same guard for option 1: the file copied for request 432 is named after this
                // option's text, so an empty option shows the alert instead.
                if (opt1Text.length() == 0) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS.this);
                    final AlertDialog alertDialog =     DialogFactory.create(alert, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }
                    );
                    alertDialog.show();
                } else {
                    Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                    startActivityForResult(intent, 432);
                }
            }
        });

        audioOption2Button.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                EditTextUtils.readText(newTitleText);
                EditTextUtils.readText(newQuestionText);
                EditTextUtils.readText(imagenameText);
                EditTextUtils.readText(newFruitNameText);

                // Mirror of the option 1 guard; request 877 names its file after option 2's text.
                if (opt2Text.length() == 0) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS.this);
                    final AlertDialog alertDialog =     DialogFactory.create(alert, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }
                    );
                    alertDialog.show();
                        }
                else {
                    Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                    startActivityForResult(intent, 877);
                }
            }
        });

        pictureView.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS.this);
                builder.setTitle("SELECT");
                // Positions here are the which values handled below: 0 camera (request 123), 1
                // phone gallery (43), 2 bundled asset images, 3 blank drawing board, 4 picture to
                // label (300).
                String[] animals = {"CAMERA", "PHONE GALLERY", "STUDSYS GALLERY", "BOARD | DRAWING", "LABEL DIAGRAM"};
                builder.setCancelable(false);

                builder.setSingleChoiceItems(animals, 100,new DialogInterface.OnClickListener() {

                    public void onClick(final DialogInterface dialog, int which) {

                        switch (which) {
                            case 0:
                                Intent camera = DialogIntents.createIntentAfterCancel(dialog, MediaStore.ACTION_IMAGE_CAPTURE);
                                // The camera result arrives in onActivityResult under 123, where
                                // it replaces the GALLERY_BYTES picture.
                                startActivityForResult(camera, 123);
                                newQuestionText.getText().toString();
                                SharedPreferences.Editor edp = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                edp.putString("PIC", picStamp);
                                edp.commit();
                                break;
                            case 1:
                                Intent intent = IntentFactory.newIntent(dialog, Intent.ACTION_GET_CONTENT, "image/*");
                                // The gallery result arrives under 43; as with the camera, PIC
                                // receives this screen's picStamp.
                                startActivityForResult(intent, 43);
                                newQuestionText.getText().toString();
                                SharedPreferences.Editor edg = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                edg.putString("PIC", picStamp);
                                edg.commit();
                                break;
                            case 2:
                                // Lists the files in the app's "images" asset folder. On
                                // IOException the failure is only logged and the picker still
                                // opens, without items. Selection and cancel go to
                                // AssetImageSelectListener and CallbackClickListener4.
                                dialog.cancel();
                                final ImagePickerDialog imagesDialog = new ImagePickerDialog(MULTIPLE_CHOICE_BY_2_SETTINGS.this);
                                imagesDialog.title = "CHOOSE A PICTURE";
                                imagesDialog.searchHint = "search images";

                                AssetManager assetManager = getAssets();
                                try {

                                    String[] list = assetManager.list("images");

                                    imagesDialog.setItems(Arrays.asList(list));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                imagesDialog.dialog.setCancelable(true);
                                imagesDialog.cancelListener = new CallbackClickListener4(MULTIPLE_CHOICE_BY_2_SETTINGS.this, imagesDialog);
                                imagesDialog.show(new AssetImageSelectListener(MULTIPLE_CHOICE_BY_2_SETTINGS.this, imagesDialog));
                                break;

                            case 3:
                                dialog.cancel();

                                // Blank board dialog. Its layout params take the display size from
                                // DisplayUtils, so the dialog fills the screen.
                                final Dialog dialog1 = new Dialog(MULTIPLE_CHOICE_BY_2_SETTINGS.this);
                                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog1.setContentView(R.layout.sheet_layout);

                                WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(0, dialog1.getWindow());
                                Window window13 = dialog1.getWindow();
                                lp.copyFrom(window13.getAttributes());
                                Display display5 = getWindowManager().getDefaultDisplay();
                                Point size5 = DisplayUtils.getDisplaySize(display5);;
                                lp.width = size5.x;
                                lp.height = size5.y;

                                pictureDrawView = (ImageView) DialogViewHelper.findDialogView(dialog1, true, window13, lp, R.id.imageView3);

                                Button button1 = dialog1.findViewById(R.id.button3);
                                strokePaint = new Paint();
                                strokePaint.setColor(Color.BLACK);
                                strokePaint.setStyle(Paint.Style.STROKE);
                                strokePaint.setStrokeJoin(Paint.Join.ROUND);
                                strokePaint.setStrokeCap(Paint.Cap.ROUND);
                                strokePaint.setStyle(Paint.Style.STROKE);
                                strokePaint.setAntiAlias(true);
                                strokePaint.setDither(true);
                                strokePaint.setStrokeWidth(10);
                                // The board starts from the hii2 drawable, drawn at the origin of
                                // a same-sized new bitmap.
                                pictureDrawView.setDrawingCacheEnabled(true);
                                Bitmap bitmap987 = BitmapFactory.decodeResource(getResources(), R.drawable.hii2);
                                // getConfig can return null, and createBitmap needs a config, so
                                // ARGB_8888 is the fallback.
                                Bitmap.Config config;
                                if (bitmap987.getConfig() != null) {
                                    config = bitmap987.getConfig();
                                } else {
                                    config = Bitmap.Config.ARGB_8888;
                                }

                                // A Canvas can only wrap a mutable bitmap, so the decoded drawable
                                // is copied onto a new one; strokes then change canvasBitmap and
                                // never the resource image.
                                canvasBitmap = Bitmap.createBitmap(bitmap987.getWidth(), bitmap987.getHeight(), config);
                                canvas = new Canvas(canvasBitmap);
                                canvas.drawBitmap(bitmap987, 0f, 0f, null);
                                pictureDrawView.setImageBitmap(canvasBitmap);

                                // SettingsTouchListener2 receives this activity, whose public
                                // canvas, strokePaint and pictureDrawView are what drawLine uses;
                                // button3 gets SaveSettingsImageClickListener with this dialog.
                                pictureDrawView.setOnTouchListener(new SettingsTouchListener2(MULTIPLE_CHOICE_BY_2_SETTINGS.this));
                                button1.setOnClickListener(new SaveSettingsImageClickListener(MULTIPLE_CHOICE_BY_2_SETTINGS.this, dialog1));
                                dialog1.show();

                                break;

                            case 4:
                                Intent intent4 = IntentFactory.newIntent(dialog, Intent.ACTION_GET_CONTENT, "image/*");
                                // Only picks the image. The dialog for labelling it opens in
                                // onActivityResult once request 300 comes back with RESULT_OK.
                                startActivityForResult(intent4, 300);
                                break;
                        }
                    }
                });
                // The chooser is not cancelable, so this button, or picking an item, is the only
                // way to close it.
                builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });

        optionALetter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Marks option 1 as correct by copying its text, not the letter, into the answer
                // field: option 1 "Cat" stores "Cat". The drawables swap so only A shows radio2.
                // With option 1 empty, an alert appears instead.
                final String b1;

                if (opt1Text.length() == 0) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS.this);
                    final AlertDialog alertDialog = DialogFactory.create(alert, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT" + "FIELDS FIRST.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }
                    );
                    alertDialog.show();
                } else {
                    b1 = opt1Text.getText().toString();
                    newFruitNameText.setText(b1);

                    optionALetter.setBackgroundResource(R.drawable.radio2);
                    optionBLetter.setBackgroundResource(R.drawable.radio1);
                }
            }
        });

        optionBLetter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mirror of the A handler for option 2. The answer keeps the text as it was at the
                // click, so editing the option afterwards needs another click.
                final String b2;

                if (opt2Text.length() == 0) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS.this);
                    final AlertDialog alertDialog = DialogFactory.create(alert, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT" + "FIELDS FIRST.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }
                    );
                    alertDialog.show();

                } else {
                    b2 = opt2Text.getText().toString();
                    newFruitNameText.setText(b2);
                    optionALetter.setBackgroundResource(R.drawable.radio1);
                    optionBLetter.setBackgroundResource(R.drawable.radio2);

                }
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every field except the picture name is trimmed before the checks below.
                final String b = EditTextHelper.getTrimmedText(newTitleText);
                String n = EditTextHelper.getTrimmedText(newQuestionText);
                final String opt1 = EditTextHelper.getTrimmedText(opt1Text);
                final String opt2 = EditTextHelper.getTrimmedText(opt2Text);
                final String pic = imagenameText.getText().toString();
                final String correct = EditTextHelper.getTrimmedText(newFruitNameText);

                // Only the title, question and answer must be non-blank; the two option texts are
                // not checked here.
                if (b.length() == 0 || n.length() == 0 || correct.length() == 0) {

                    AlertDialog.Builder alert = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS.this);
                    final AlertDialog alertDialog = DialogFactory.create(alert, R.mipmap.ic_launcher, "ALERT", false, "FILL IN ALL TEXT FIELDS FIRST.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }
                    );
                    alertDialog.show();
                } else {
                    SharedPreferences sp5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String val5 = sp5.getString("NAME", "");
                    String SCHOOL = sp5.getString("SCHOOL", "");

                    // A work row with this name means the title is already taken. With none, the
                    // last question and the work row are written together.
                    Cursor myc = stestdb.rawQuery("SELECT * FROM work where name=?", new String[]{b});
                    if (myc.getCount() == 0) {

                        // Stays disabled, since the activity finishes right after the inserts.
                        saveButton.setEnabled(false);
                        SharedPreferences sp6 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String learningareaVal = sp6.getString("LEARNING_AREA", "nothing");
                        String picture_qust = sp6.getString("GALLERY_BYTES", "nothing");

                        // The teacher column joins the NAME and SCHOOL preferences with a newline.
                        // exercise_number is the fixed "2", and database_code is LEARNING_AREA, or
                        // "nothing" if that preference is unset.
                        stestdb.execSQL("INSERT INTO work VALUES(?,?,?,?,?);",
                                new Object[]{b, val5 + "\n" + SCHOOL, "2", theDate, learningareaVal});

                        // The picture comes from GALLERY_BYTES, not from the picture name field,
                        // so it is either the placeholder or the last Base64 JPEG stored by
                        // onActivityResult.
                        stestdb.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
                                new Object[]{b, n, opt1, opt2, "0", "0", correct, picture_qust});

                        Intent intent = new Intent(MULTIPLE_CHOICE_BY_2_SETTINGS.this, MY_LIST.class);
                        startActivity(intent);
                        finish();

                    } else {
                        // Shows one alert per matching work row. Its OK button clears the title so
                        // a new one can be typed, and re-enables Save.
                        while (myc.moveToNext()) {

                            AlertDialog.Builder alert = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS.this);
                            final AlertDialog alertDialog = DialogFactory.create(alert, R.mipmap.ic_launcher, "ALERT", false, "RECORD ALREADY EXIST.\n\nCHANGE YOUR TITLE NAME");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            newTitleText.setText("");
                                            saveButton.setEnabled(true);
                                        }
                                    }
                            );
                            alertDialog.show();

                        }
                    }
                    // Closed on both branches; the cursor is only needed for its count and the
                    // loop above.
                    myc.close();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String b = EditTextHelper.getTrimmedText(newTitleText);
                String n = EditTextHelper.getTrimmedText(newQuestionText);
                final String opt1 = EditTextHelper.getTrimmedText(opt1Text);
                final String opt2 = EditTextHelper.getTrimmedText(opt2Text);
                EditTextUtils.readText(imagenameText);
                final String correct = EditTextHelper.getTrimmedText(newFruitNameText);


                if (b.length() == 0 || n.length() == 0 || correct.length() == 0) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS.this);
                    final AlertDialog alertDialog = DialogFactory.create(alert, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT ALL FIELDS FIRST.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }
                    );
                    alertDialog.show();

                } else {
                    // Next also refuses a title that already has a work row, so questions cannot
                    // be appended to an exercise that Save has already written.
                    Cursor myc = stestdb.rawQuery("SELECT * FROM work where name=?", new String[]{b});
                    if (myc.getCount() == 0) {

                        nextButton.setEnabled(false);
                        SharedPreferences.Editor ed5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                        // TOPIC keeps the current title in preferences.
                        ed5.putString("TOPIC", b);
                        ed5.commit();
                        // Counts again here because onPause may have reset questionCount. For
                        // example, two stored rows give 2, the toast says QUESTION 3, and the
                        // insert below makes three rows.
                        questionCount = (int) DatabaseUtils.longForQuery(stestdb, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{b});
                        int value = questionCount + 1;
                        Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS.this, "QUESTION " + value + " SUCCESSFULLY SAVED", Toast.LENGTH_LONG).show();

                        SharedPreferences sp5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String gradeValu = sp5.getString("GRADE", "nothing");
                        String picture_qust = sp5.getString("GALLERY_BYTES", "nothing");

                        // Writes only the question. The work row is left to Save, so this title
                        // passes the check above again for each later question.
                        stestdb.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
                                new Object[]{b, n, opt1, opt2, "0", "0", correct, picture_qust});

                        nextButton.setEnabled(true);

                        // Also shows the next question number in the label
                        Uri imageUri1 = Uri.parse(TextAppendHelper3.appendText(++questionCount + 1, ")", questionNumberLabel, "android.resource://"
                        ).append(getPackageName()).append("/drawable/cam3").toString());
                        // The title can no longer be focused, keeping every following question
                        // under the same title. In the example above, questionCount becomes 3
                        // after the increment and the label shows 4.
                        newTitleText.setFocusable(false);
                        // Puts the cam3 drawable back as the preview, using the android.resource
                        // URI built above.
                        pictureView.setImageURI(imageUri1);

                        // Clears the answer, both options and the question, and restores the
                        // picture placeholder in field and preference, so the next question starts
                        // from the same state onCreate leaves.
                        newFruitNameText.setText("");
                        opt1Text.setText("");
                        opt2Text.setText("");
                        newQuestionText.setText("");
                        imagenameText.setText("download.png");
                        SharedPreferences.Editor editorg = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                        editorg.putString("GALLERY_BYTES", "download.png");
                        editorg.commit();
                        // Both letters show radio1 again because no option is chosen for the new
                        // question.
                        optionALetter.setBackgroundResource(R.drawable.radio1);
                        optionBLetter.setBackgroundResource(R.drawable.radio1);

                    } else {
                        // Same clash handling as Save, except that OK re-enables Next.
                        while (myc.moveToNext()) {

                            AlertDialog.Builder alert = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS.this);
                            final AlertDialog alertDialog = DialogFactory.create(alert, R.mipmap.ic_launcher, "ALERT", false, "RECORD ALREADY EXIST.\n\nCHANGE YOUR TITLE NAME.");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            newTitleText.setText("");
                                            nextButton.setEnabled(true);
                                        }
                                    }
                            );
                            alertDialog.show();
                        }
                    }
                    myc.close();
                    }
            }
        });

        {
            // With no rows stored under the title, questionCount is 0 and the label is given 1 and
            // ")".
            LabelTextSetter.setLabelText(questionCount + 1, ")", questionNumberLabel);
        }
    }

    /**
     * Each block below matches one request code and runs only on RESULT_OK; a canceled request
     * leaves the preview and preferences as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        if (requestCode == 123 && resultCode == RESULT_OK) {
            // The camera result is read as a Bitmap from the "data" extra. It is shown, then
            // encoded by BitmapEncoder as a JPEG at quality 50 and stored under GALLERY_BYTES,
            // where Save or Next picks it up.
            Bundle extras2 = imageReturnedIntent.getExtras();
            Bitmap imageBitmap = (Bitmap) extras2.get("data");
            ByteArrayOutputStream outStream = BitmapViewHelper.setBitmapAndCreateStream(pictureView, imageBitmap);
            String encodedImage = BitmapEncoder.encodeToBase64(imageBitmap, Bitmap.CompressFormat.JPEG, 50, outStream, 0);
            SharedPreferences.Editor edi = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            edi.putString("GALLERY_BYTES", encodedImage);
            edi.commit();
        }

        if (requestCode == 43 && resultCode == RESULT_OK) {
            // Opening a descriptor first makes an unreadable URI end the method before the preview
            // or any preference changes. The descriptor is closed right after its length is read.
            Uri uri = imageReturnedIntent.getData();
            AssetFileDescriptor fileDescriptor = null;
            try {
                fileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(uri, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            final long length = fileDescriptor.getLength();
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String size = String.valueOf(length);
            Bitmap imageBitmap = null;
            try {
                imageBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                pictureView.setImageBitmap(imageBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If decoding failed, GALLERY_BYTES is left unchanged, so the previous picture or the
            // placeholder stays in place for the next stored question.
            if (imageBitmap == null) return;
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            String encodedImage = BitmapEncoder.encodeToBase64(imageBitmap, Bitmap.CompressFormat.JPEG, 50, outStream, 0);;
            SharedPreferences.Editor edi = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            edi.putString("GALLERY_BYTES", encodedImage);
            edi.commit();
        }

        // The picked picture is shown, stored as a Base64 JPEG under TEMP instead of
        // GALLERY_BYTES, then decoded back from TEMP and drawn onto a mutable bitmap in a
        // full-screen labelling dialog.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            Uri uri = imageReturnedIntent.getData();
            final Dialog dialog = new Dialog(MULTIPLE_CHOICE_BY_2_SETTINGS.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.sheet_layout2);

            AssetFileDescriptor fileDescriptor = null;
            try {
                fileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(uri, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            final long length = fileDescriptor.getLength();
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String size = String.valueOf(length);
            Bitmap imageBitmap = null;
            try {
                imageBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                pictureView.setImageBitmap(imageBitmap);

            } catch (IOException e) {
                e.printStackTrace();
            }
            if (imageBitmap == null) return;
            ByteArrayOutputStream outStream =  new ByteArrayOutputStream();
            String encodedImage = BitmapEncoder.encodeToBase64(imageBitmap, Bitmap.CompressFormat.JPEG, 50, outStream, 0);
            SharedPreferences.Editor edt5 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            edt5.putString("TEMP", encodedImage);
            edt5.commit();

            WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());
            Window window12 = dialog.getWindow();
            lp.copyFrom(window12.getAttributes());
            Display display4 = getWindowManager().getDefaultDisplay();
            Point size4 = DisplayUtils.getDisplaySize(display4);;
            lp.width = size4.x;
            lp.height = size4.y;
            pictureDrawView = (ImageView) DialogViewHelper.findDialogView(dialog, true, window12, lp, R.id.imageView3);
            Button button1 = dialog.findViewById(R.id.button3);
            strokePaint = new Paint();
            strokePaint.setColor(Color.BLACK);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
            strokePaint.setDither(true);
            strokePaint.setStrokeWidth(6);
            pictureDrawView.setDrawingCacheEnabled(true);
            SharedPreferences sp5589 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String productImage11 = sp5589.getString("TEMP", "");
            // Because the canvas is rebuilt from TEMP, it holds the JPEG-compressed image at
            // quality 50 rather than the bitmap first decoded from the URI.
            byte[] decodedString2 = Base64.decode(productImage11, Base64.DEFAULT);
            Bitmap decodedByte6 = BitmapFactory.decodeByteArray(decodedString2, 0, decodedString2.length);
            // Same null-config fallback and mutable copy as on the blank board, for the same
            // reason.
            Bitmap.Config config;
            if (decodedByte6.getConfig() != null) {
                config = decodedByte6.getConfig();
            } else {
                config = Bitmap.Config.ARGB_8888;
            }
            canvasBitmap = Bitmap.createBitmap(decodedByte6.getWidth(), decodedByte6.getHeight(), config);
            canvas = new Canvas(canvasBitmap);
            canvas.drawBitmap(decodedByte6, 0f, 0f, null);
            pictureDrawView.setImageBitmap(canvasBitmap);
            // ImageDragTouchListener and SaveImageClickListener handle touches and button3 in this
            // dialog, in place of the blank board's listeners.
            pictureDrawView.setOnTouchListener(new ImageDragTouchListener(MULTIPLE_CHOICE_BY_2_SETTINGS.this));
            button1.setOnClickListener(new SaveImageClickListener(MULTIPLE_CHOICE_BY_2_SETTINGS.this, dialog));
            dialog.show();
        }


        // Copies the recording, 1024 bytes at a time, into a file named after the trimmed question
        // text plus ".mp3". The loop stops when read returns -1, and the button then shows that
        // file name.
        if (resultCode == RESULT_OK && requestCode == 0) {
            audioUri = imageReturnedIntent.getData();
            try {
                audioInput = getContentResolver().openInputStream(audioUri);
                final File file = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? new File(getApplicationContext().getExternalFilesDir(null) + newQuestionText.getText().toString().trim() + ".mp3") : new File(Environment.getExternalStorageDirectory(), newQuestionText.getText().toString().trim() + ".mp3");audioOutput = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int read = 0;
                while ((read = audioInput.read(buffer)) > 0) {
                    audioOutput.write(buffer, 0, read);
                    addAudioButton.setText(newQuestionText.getText().toString() + ".mp3");
                }
            } catch (IOException e) {
                // Any I/O failure while opening or copying is logged and reported by toast; the
                // finally block still closes whichever stream was opened.
                e.printStackTrace();
                Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
            } finally {
                try {
                    if (audioInput != null) audioInput.close();
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
                try {
                    if (audioOutput != null) audioOutput.close();
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
            }
        }


        // Same copy for option 1, named after the trimmed option 1 text; audioOption1Button shows
        // the name.
        if (resultCode == RESULT_OK && requestCode == 432) {
            audioUri = imageReturnedIntent.getData();
            try {
                audioInput = getContentResolver().openInputStream(audioUri);
                final File file = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? new File(getApplicationContext().getExternalFilesDir(null) + opt1Text.getText().toString().trim() + ".mp3") : new File(Environment.getExternalStorageDirectory(), opt1Text.getText().toString().trim() + ".mp3");audioOutput = new FileOutputStream(file);
                int read = 0;
                byte[] bytes = new byte[1024];
                while ((read = audioInput.read(bytes)) > 0) {
                    audioOutput.write(bytes, 0, read);
                    audioOption1Button.setText(opt1Text.getText().toString() + ".mp3");
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();

            } finally {
                try {
                    if (audioInput != null) audioInput.close();
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
                try {
                    if (audioOutput != null) audioOutput.close();
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }

            }
        }


        // Same copy for option 2, named after the trimmed option 2 text; audioOption2Button shows
        // the name.
        if (resultCode == RESULT_OK && requestCode == 877) {
            audioUri = imageReturnedIntent.getData();
            try {
                audioInput = getContentResolver().openInputStream(audioUri);
                final File file = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? new File(getApplicationContext().getExternalFilesDir(null) + opt2Text.getText().toString().trim() + ".mp3") : new File(Environment.getExternalStorageDirectory(), opt2Text.getText().toString().trim() + ".mp3");audioOutput = new FileOutputStream(file);
                byte[] bytesaud = new byte[1024];
                int len = 0;
                while ((len = audioInput.read(bytesaud)) > 0) {
                    audioOutput.write(bytesaud, 0, len);
                    audioOption2Button.setText(opt2Text.getText().toString() + ".mp3");
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();

            } finally {
                try {
                    if (audioInput != null) audioInput.close();
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
                try {
                    if (audioOutput != null) audioOutput.close();
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_2_SETTINGS.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }

            }
        }
    }

    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {

        // Back asks for confirmation instead of closing. The dialog is not cancelable, so one of
        // its two buttons must be pressed.
        AlertDialog.Builder db = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_SETTINGS.this);
        AlertDialog dialog = db.create();
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setTitle("ALERT");
        dialog.setCancelable(false);
        dialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");

        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // YES opens MY_LIST and finishes this activity.
                        Intent intent = new Intent(MULTIPLE_CHOICE_BY_2_SETTINGS.this, MY_LIST.class);
                        startActivity(intent);
                        finish();
                    }
                }
        );
        // NO CANCEL only dismisses the dialog, leaving the unsaved form as it is.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "NO CANCEL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }
        );
        dialog.show();


    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause zeroes the counter, including leaving for the camera, recorder or gallery; next
        // counts the title's questions again before it stores one.
        questionCount = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stestdb was opened in onCreate, so every count and insert must happen before this point.
        stestdb.close();
    }

    // Scales view coordinates to bitmap coordinates and draws the stroke segment
    public static void drawLine(MULTIPLE_CHOICE_BY_2_SETTINGS settings, ImageView b, Bitmap bitmap, float m, float n, float p, float q) {
        // Only the end point (p, q) is tested, against the view's size, and a segment ending
        // outside the view is dropped. Each axis is scaled on its own: a 1000x800 bitmap shown in
        // a 500x400 view gives 2.0 on both axes, so a touch at (100, 50) draws at (200, 100).
        if (p < 0 || q < 0 || p > b.getWidth() || q > b.getHeight()) {
        } else {
            float scaleWidth = (float) bitmap.getWidth() / b.getWidth();
            float scaleHeight = (float) bitmap.getHeight() / b.getHeight();
            settings.canvas.drawLine(m * scaleWidth, n * scaleHeight, p * scaleWidth, q * scaleHeight, settings.strokePaint);

            // The canvas writes straight into canvasBitmap, which is the view's image; invalidate
            // makes the view redraw it with the new segment.
            settings.pictureDrawView.invalidate();
        }
    }
}
