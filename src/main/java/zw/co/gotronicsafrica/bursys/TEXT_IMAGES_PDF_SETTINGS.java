/*
 * Collects a titled quiz-style document one page at a time. Each page has a question, three
 * options, a chosen answer and an optional picture, and is written as a row of the quizzz table in
 * an SQLite file on external storage. The picture passes through the MyApp_Settings00xbn
 * preferences: the image chooser and onActivityResult store it as a Base64 JPEG under
 * GALLERY_BYTES, and the Next and Save handlers copy that key into the row's picture column. Next
 * stores a page, clears the form and locks the title so later pages share it. Save stores a last
 * page, adds the title to the work table and moves on to NOTES_GEN_EDIT. The two drawing dialogs
 * share the canvas, paint, canvasBitmap and imageView fields with drawStroke and with the touch
 * listeners, which are handed this activity.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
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

import app.ui.WindowBackgroundHelper;
import app.ui.DisplayUtils;
import app.ui.SaveImageListener;
import app.ui.ActionClickListener4;
import app.ui.ImageSelectedCallback;
import app.ui.ImageDragListener;
import app.ui.GallerySaveClickListener;
import app.ui.DialogIntents;
import app.ui.BitmapViewHelper;
import app.ui.PdfSettingsTouchListener;
import app.ui.IntentFactory;
import app.ui.BitmapEncoder;
import app.ui.DialogViewHelper;
import app.ui.LabelTextSetter;
import app.ui.TextQueryHelper;
import app.ui.DialogFactory;
import app.ui.EditTextUtils;
import app.ui2.EditTextHelper;
import picker.ImagePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

public class TEXT_IMAGES_PDF_SETTINGS extends Activity {

    /**
     * The three letter views work as a radio group for the options: the tapped one gets the radio2
     * background and copies its option's text into answerEdit. questionNumber shows the number of
     * the page being entered, followed by ")".
     */
    public TextView optionALetter, optionBLetter, optionCLetter, questionNumber;
    public ImageView pictureView;
    /**
     * In this class pictureEdit is only ever set to "download.png". Rows take their picture from
     * the GALLERY_BYTES preference instead. answerEdit holds whatever option text was last copied
     * into it.
     */
    public EditText titleEdit, pictureEdit, optionAEdit, optionBEdit, optionCEdit, questionEdit, answerEdit;
    /**
     * Opened in onCreate. Both button handlers query and insert through this one handle.
     */
    public SQLiteDatabase database;
    public Button nextButton, saveButton;
    /**
     * Static, so the value is shared by every instance and survives recreation; onCreate recounts
     * it.
     */
    public static int pageCount=0;
    /**
     * Every formatted string below comes from this single Date, taken when the activity instance
     * is built. So timestamp and compactTimestamp hold the time the screen opened, not the time of
     * a save. For example, opening at 09:05:30 and saving a minute later still records 09:05:30.
     */
    public Date date = new Date();
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    String dateOnly = sdf.format(date);
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdf88 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Written as the date column of the work row when Save succeeds.
     */
    public String timestamp = sdf88.format(date);
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdfday = new SimpleDateFormat("EE");
    String day = sdfday.format(date);
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdfmonth = new SimpleDateFormat("MM");
    String month = sdfmonth.format(date);
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdfdate = new SimpleDateFormat("dd");
    String dayOfMonth = sdfdate.format(date);
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdfyear = new SimpleDateFormat("yyyy");
    String year = sdfyear.format(date);
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdfmmddyy = new SimpleDateFormat("yyyy-MM-dd");
    String mmddyy = sdfmmddyy.format(date);
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdfddmmyy = new SimpleDateFormat("MMdd");
    String ddmmyy = sdfddmmyy.format(date);
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy     HH:mm:ss");
    String displayTimestamp = sdf2.format(date);
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdf3 = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Fourteen digits in yyyyMMddHHmmss order. Stored under PIC when the camera or the phone
     * gallery is chosen.
     */
    public String compactTimestamp = sdf3.format(date);

    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("ALERT");
        alertDialog.setCancelable(false);
        alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
        // YES starts MY_LIST and finishes this activity. Since the dialog is not cancelable,
        // Back and outside taps cannot dismiss it; only its buttons can.
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which) {
                Intent setIntent = new Intent(TEXT_IMAGES_PDF_SETTINGS.this, MY_LIST.class);
                startActivity(setIntent);
                finish();
            }});
        // The handler is empty; pressing an AlertDialog button dismisses the dialog, so the user
        // simply stays on this screen.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"NO CANCEL", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which) {
            }});
        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_image_settings);
        pictureView=findViewById(R.id.picture1);
        nextButton=findViewById(R.id.next);
        saveButton=findViewById(R.id.save);
        optionALetter =findViewById(R.id.answer1a_letter);
        optionBLetter =findViewById(R.id.answer1b_letter);
        optionCLetter =findViewById(R.id.answer1c_letter);
        questionNumber=findViewById(R.id.question_number);
        titleEdit=findViewById(R.id.edit_title);
        pictureEdit=findViewById(R.id.edit_pic);
        optionAEdit=findViewById(R.id.answer1a);
        optionBEdit=findViewById(R.id.answer1b);
        optionCEdit=findViewById(R.id.answer1c);
        questionEdit=findViewById(R.id.edit_question);
        answerEdit=findViewById(R.id.fruitName);
        String path1 = "";
        // From Android 10 the database lives in the app-specific external files folder; earlier
        // versions use the shared external storage root. Both paths end in the same folder and
        // file name, so nothing after this point depends on which branch ran.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path1 = "" + getApplicationContext().getExternalFilesDir(null);
            database = SQLiteDatabase.openOrCreateDatabase(new File(path1+"/TEACHER STUDSYS+ Database/" + "work2.db"), null);
        }else{
            path1 = Environment.getExternalStorageDirectory().toString();
            database = SQLiteDatabase.openOrCreateDatabase(new File(path1 + "/TEACHER STUDSYS+ Database/" + "work2.db"), null);
        }
        // With write-ahead logging off, SQLite uses its rollback journal, so committed writes land
        // in work2.db itself rather than in a side -wal file.
        database.disableWriteAheadLogging();
        // work gets one row per finished document, written only by Save. quizzz gets one row per
        // page, keyed by the upper-cased title with "2" appended. IF NOT EXISTS keeps earlier data
        // across launches.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        StringBuilder countQuery = new StringBuilder("SELECT COUNT(*) FROM quizzz where title='");
        // The helper is given titleEdit, the query prefix and the closing quote. The count it
        // returns is cast to int and seeds pageCount, which numbers the pages shown in
        // questionNumber.
        pageCount = (int) TextQueryHelper.longQueryWithText(titleEdit, countQuery, "'", database, null);
        getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // GALLERY_BYTES is reset together with pictureEdit. Otherwise a page saved before any
        // picture is chosen would store an image left over from an earlier session, since
        // preferences persist.
        pictureEdit.setText("download.png");
        @SuppressLint("WorldReadableFiles") final SharedPreferences settingsPrefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settingsPrefs.edit();
        editor.putString("GALLERY_BYTES","download.png");
        editor.commit();
        pictureView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("IntentReset")
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertdialogbuilder3 = new AlertDialog.Builder(TEXT_IMAGES_PDF_SETTINGS.this);
                alertdialogbuilder3.setTitle("SELECT");
                // Positions matter: the switch below maps 0 to the camera, 1 to the phone gallery,
                // 2 to the asset picker, 3 to the drawing board and 4 to the label diagram.
                final CharSequence[] choose40 = {"CAMERA","PHONE GALLERY", "STUDSYS GALLERY", "BOARD | DRAWING","LABEL DIAGRAM"};
                alertdialogbuilder3.setCancelable(false);

                // Checked item 100 matches none of the five positions, so no entry starts
                // selected. A tap acts at once, with no confirm button.
                alertdialogbuilder3.setSingleChoiceItems(choose40, 100, new DialogInterface.OnClickListener() {
                    @SuppressLint("Recycle")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent;
                        switch(which) {
                            case 0:
                                intent= DialogIntents.createIntentAfterCancel(dialog,
                                        MediaStore.ACTION_IMAGE_CAPTURE);
                                // Request code 123 is matched in onActivityResult, which shows the
                                // returned bitmap and stores it under GALLERY_BYTES.
                                startActivityForResult(intent, 123);
                                questionEdit.getText().toString();
                                @SuppressLint("WorldReadableFiles") SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                                // PIC gets compactTimestamp now. The image itself arrives later,
                                // through onActivityResult.
                                editor.putString("PIC", compactTimestamp);
                                editor.commit();
                                break;
                            case 1:
                                intent = IntentFactory.newIntent(dialog,
                                        Intent.ACTION_GET_CONTENT,
                                        "image/*");
                                // Request code 43: onActivityResult decodes the picked image and
                                // replaces GALLERY_BYTES with it.
                                startActivityForResult(intent, 43);
                                questionEdit.getText().toString();
                                @SuppressLint("WorldReadableFiles") SharedPreferences.Editor galleryEditor = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                                galleryEditor.putString("PIC", compactTimestamp);
                                galleryEditor.commit();
                                break;
                            case 2:
                                dialog.cancel();
                                ImagePickerDialog imagePickerDialog3 = new ImagePickerDialog(TEXT_IMAGES_PDF_SETTINGS.this);
                                imagePickerDialog3.title = "CHOOSE A PICTURE";
                                imagePickerDialog3.searchHint = "search images";
                                // load all images from asset folder
                                AssetManager assetManager = getAssets();
                                // "images" is name of folder
                                try
                                {
                                    // If listing the folder throws, setItems is skipped and the
                                    // picker still opens, with no items.
                                    List<String> files = Arrays.asList(assetManager.list("images"));
                                    imagePickerDialog3.setItems(files);
                                }
                                catch (IOException e1)
                                {
                                    e1.printStackTrace();
                                }
                                imagePickerDialog3.dialog.setCancelable(true);
                                imagePickerDialog3.cancelListener = new ActionClickListener4(TEXT_IMAGES_PDF_SETTINGS.this,imagePickerDialog3);
                                // Both the cancel listener and the selection callback are given
                                // this activity and the picker.
                                imagePickerDialog3.show(new ImageSelectedCallback(TEXT_IMAGES_PDF_SETTINGS.this,imagePickerDialog3));
                                break;
                            case 3:
                                dialog.cancel();
                                final Dialog jdialog2 = new Dialog(TEXT_IMAGES_PDF_SETTINGS.this);
                                jdialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                jdialog2.setContentView(R.layout.sheet_layout);
                                // Gives the dialog a transparent background. The returned layout
                                // params are then overwritten with the window's current attributes
                                // and sized to the full display.
                                android.view.WindowManager.LayoutParams lp66 = WindowBackgroundHelper.applyColorBackground(Color.TRANSPARENT, jdialog2.getWindow());
                                Window window66 = jdialog2.getWindow();
                                lp66.copyFrom(window66.getAttributes());
                                //Grab the window of the dialog, and change the width
                                Display display3 = getWindowManager().getDefaultDisplay();
                                Point size = DisplayUtils.getDisplaySize(display3);
                                int width = size.x;
                                int height = size.y;
                                lp66.width = width;
                                lp66.height = height;
                                // The view is kept in the imageView field, so drawStroke and the
                                // touch listener act on the same view the dialog shows.
                                imageView=(ImageView) DialogViewHelper.findDialogView(jdialog2, true, window66, lp66, R.id.imageView3);
                                Button savePicture=jdialog2.findViewById(R.id.button3);
                                // Kept in the paint field for drawStroke. The stroke width is 10
                                // here, against 6 in the label-diagram dialog.
                                paint = new Paint();
                                paint.setColor(Color.BLACK);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setStrokeJoin(Paint.Join.ROUND);
                                paint.setStrokeCap(Paint.Cap.ROUND);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setAntiAlias(true);
                                paint.setDither(true);
                                paint.setStrokeWidth(10);

                                imageView.setDrawingCacheEnabled(true);
                                // The board starts from the hii2 drawable.
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hii2); //decode your picture assets to a bitmap
                                Bitmap.Config bitmapConfig = bitmap.getConfig();
                                // getConfig can return null for some bitmap formats. ARGB_8888 is
                                // the fallback, so createBitmap below is never given a null
                                // config.
                                if(bitmapConfig == null) {
                                    bitmapConfig = Bitmap.Config.ARGB_8888;
                                }
                                //resource bitmaps are imutable,
                                //so we need to convert it to mutable one
                                canvasBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmapConfig);
                                // canvas draws into canvasBitmap, which is also the bitmap
                                // imageView displays. A line drawn on canvas therefore shows once
                                // the view is invalidated.
                                canvas = new Canvas(canvasBitmap);
                                canvas.drawBitmap(bitmap, 0, 0, null);
                                imageView.setImageBitmap(canvasBitmap);
                                // Touches on the board go to PdfSettingsTouchListener and the save
                                // button goes to SaveImageListener. Both are given this activity,
                                // whose public fields hold the canvas, paint and bitmap.
                                imageView.setOnTouchListener(new PdfSettingsTouchListener(TEXT_IMAGES_PDF_SETTINGS.this));
                                savePicture.setOnClickListener(new SaveImageListener(TEXT_IMAGES_PDF_SETTINGS.this,jdialog2));
                                jdialog2.show();
                                break;

                            case 4:
                                intent = IntentFactory.newIntent(dialog,
                                        Intent.ACTION_GET_CONTENT,
                                        "image/*");
                                // Request code 300: onActivityResult loads the image and opens it
                                // in the label-diagram dialog.
                                startActivityForResult(intent, 300);
                                break;

                            default:
                                break;
                        }
                    }
                });
                // The builder is not cancelable, so Back cannot close the chooser; this button
                // can.
                alertdialogbuilder3.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                alertdialogbuilder3.show();
            }
        });

        optionALetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer is a copy of the option text at the moment of the tap. Editing the
                // option afterwards does not change answerEdit until a letter is tapped again.
                String doll = optionAEdit.getText().toString();
                answerEdit.setText(doll);
                optionALetter.setBackgroundResource(R.drawable.radio2);
                optionBLetter.setBackgroundResource(R.drawable.radio1);
                optionCLetter.setBackgroundResource(R.drawable.radio1);
            }
        });

        optionBLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String doll = optionBEdit.getText().toString();
                answerEdit.setText(doll);
                optionALetter.setBackgroundResource(R.drawable.radio1);
                optionBLetter.setBackgroundResource(R.drawable.radio2);
                optionCLetter.setBackgroundResource(R.drawable.radio1);
            }
        });

        optionCLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String doll = optionCEdit.getText().toString();
                answerEdit.setText(doll);
                optionALetter.setBackgroundResource(R.drawable.radio1);
                optionBLetter.setBackgroundResource(R.drawable.radio1);
                optionCLetter.setBackgroundResource(R.drawable.radio2);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is trimmed and upper-cased with a fixed locale. For example, " algebra
                // " becomes "ALGEBRA"; the work row uses that, and the page rows use "ALGEBRA2".
                String title = EditTextHelper.getTrimmedText(titleEdit).toUpperCase(Locale.UK);
                String title3=title+"2";
                String questions = EditTextHelper.getTrimmedText(questionEdit);
                String A_option = EditTextHelper.getTrimmedText(optionAEdit);
                String B_option = EditTextHelper.getTrimmedText(optionBEdit);
                String C_option = EditTextHelper.getTrimmedText(optionCEdit);
                String pic = EditTextUtils.readText(pictureEdit);
                String answer = EditTextHelper.getTrimmedText(answerEdit);

                // The check uses the trimmed values that are stored, so a field holding only
                // spaces counts as empty.
                if(title.length()==0|| questions.length()==0){
                    // Setting Dialog Message
                    AlertDialog alertDialog3 = DialogFactory.create(new AlertDialog.Builder(TEXT_IMAGES_PDF_SETTINGS.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN ALL TEXT FIELDS FIRST.");
                    alertDialog3.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener()
                    {public void onClick(DialogInterface dialog, int which) {
                    }});
                    alertDialog3.show();
                }
                else{
                    @SuppressLint("WorldReadableFiles") SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    String nam = prefs.getString("NAME", "");
                    String scho = prefs.getString("SCHOOL", "");
                    // The duplicate check looks only at work.name, which only Save writes. Pages
                    // added earlier by Next under this title do not make it a duplicate.
                    Cursor c3 = database.rawQuery("SELECT * FROM work where name=?", new String[]{title});
                    if (c3.getCount() == 0) {
                        // Disabling the button before the inserts stops further taps from
                        // repeating them before finish takes effect.
                        saveButton.setEnabled(false);
                        @SuppressLint("WorldReadableFiles") SharedPreferences prefs3 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        // SUBJECT2 falls back to "nothing", and that value goes into
                        // database_code. pic33 is "download.png" unless a picture was stored since
                        // the last reset, in which case it is a Base64 JPEG.
                        String subj = prefs3.getString("SUBJECT2", "nothing");
                        String pic33 = prefs3.getString("GALLERY_BYTES", "nothing");
                        // The work row holds the title, an empty teacher, "pdf" as
                        // exercise_number, the opening timestamp and the subject.
                        database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{title, "", "pdf", timestamp, subj});
                        database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
                                new Object[]{title3, questions, A_option, B_option, C_option, "0", answer, pic33});
                        @SuppressLint("WorldReadableFiles") SharedPreferences.Editor editor1 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        // The intent carries no extras; the title is left in the preferences under
                        // TOPIC_NAME.
                        editor1.putString("TOPIC_NAME", title);
                        editor1.commit();
                        Intent subIntent1 = new Intent(TEXT_IMAGES_PDF_SETTINGS.this, NOTES_GEN_EDIT.class);
                        startActivity(subIntent1);
                        TEXT_IMAGES_PDF_SETTINGS.this.finish();
                    } else {
                        // One alert is shown per matching work row, so several rows with this
                        // title stack that many dialogs. OK clears the title and re-enables Save.
                        while (c3.moveToNext()) {
                            AlertDialog alertDialog33 = DialogFactory.create(new AlertDialog.Builder(TEXT_IMAGES_PDF_SETTINGS.this), R.mipmap.ic_launcher, "ALERT", false, "RECORD ALREADY EXIST.\n\nCHANGE YOUR TITLE NAME");
                            alertDialog33.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener()
                            {public void onClick(DialogInterface dialog, int which) {
                                titleEdit.setText("");
                                saveButton.setEnabled(true);
                            }});
                            alertDialog33.show();
                        }
                    }
                    // Reached on both paths, so the cursor is closed whether or not the title was
                    // new.
                    c3.close();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = EditTextHelper.getTrimmedText(titleEdit).toUpperCase(Locale.UK);
                String title4=title+"2";
                String questions = EditTextHelper.getTrimmedText(questionEdit);
                String A_option = EditTextHelper.getTrimmedText(optionAEdit);
                String B_option = EditTextHelper.getTrimmedText(optionBEdit);
                String C_option = EditTextHelper.getTrimmedText(optionCEdit);
                String pic = EditTextUtils.readText(pictureEdit);
                String answer = EditTextHelper.getTrimmedText(answerEdit);

                // Same validation as Save: the title and the question must be non-empty after
                // trimming.
                if(title.length()==0|| questions.length()==0){
                    // Setting Dialog Message
                    AlertDialog alertDialog3 = DialogFactory.create(new AlertDialog.Builder(TEXT_IMAGES_PDF_SETTINGS.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN ALL TEXT FIELDS FIRST.");
                    alertDialog3.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener()
                    {public void onClick(DialogInterface dialog, int which) {
                    }});
                    alertDialog3.show();
                }
                else{
                    @SuppressLint("WorldReadableFiles") SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    String nam = prefs.getString("NAME", "");
                    String scho = prefs.getString("SCHOOL", "");
                    // Next never inserts into work, so this check keeps passing for every further
                    // page under the same title.
                    Cursor c3 = database.rawQuery("SELECT * FROM work where name=?", new String[]{title});
                    if (c3.getCount() == 0) {
                        nextButton.setEnabled(false);
                        @SuppressLint("WorldReadableFiles") SharedPreferences.Editor editor1 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        // Unlike Save's TOPIC_NAME, TOPIC is rewritten on every accepted page.
                        editor1.putString("TOPIC", title);
                        editor1.commit();
                        // page is the number of the page being saved. With pageCount 0 the toast
                        // says "PAGE 1", pageCount then becomes 1, and the label shows "2)".
                        int page = (pageCount + 1);
                        // settingsPrefs is the onCreate handle to the same preferences file, so it
                        // sees pictures stored by onActivityResult.
                        String pic33 = settingsPrefs.getString("GALLERY_BYTES", "nothing");
                        Toast.makeText(TEXT_IMAGES_PDF_SETTINGS.this, "PAGE " + page + " SUCCESSFULLY SAVED", Toast.LENGTH_LONG).show();
                        database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
                                new Object[]{title4, questions, A_option, B_option, C_option, "0", answer, pic33});
                        // The button is disabled and re-enabled within this one click handler, so
                        // it is enabled again by the time the handler returns.
                        nextButton.setEnabled(true);
                        pageCount ++;
                        int page2 = (pageCount + 1);
                        StringBuilder sb = new StringBuilder(page2 + ")");
                        questionNumber.setText(sb);

                        //create a uri from the resource
                        Uri imageUri = Uri.parse("android.resource://"+getPackageName()+"/drawable/cam3");
                        // Making the title unfocusable keeps later pages under the same title.
                        // Nothing on this screen makes it focusable again.
                        titleEdit.setFocusable(false);
                        // pictureView goes back to the cam3 placeholder for the next page.
                        pictureView.setImageURI(imageUri);

                        answerEdit.setText("");
                        optionAEdit.setText("");
                        optionBEdit.setText("");
                        optionCEdit.setText("");
                        questionEdit.setText("");
                        // The form and GALLERY_BYTES are reset together, so the next page has no
                        // stored picture unless one is chosen.
                        pictureEdit.setText("download.png");
                        @SuppressLint("WorldReadableFiles") SharedPreferences prefs66 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs66.edit();
                        editor.putString("GALLERY_BYTES","download.png");
                        editor.commit();
                        optionALetter.setBackgroundResource(R.drawable.radio1);
                        optionBLetter.setBackgroundResource(R.drawable.radio1);
                        optionCLetter.setBackgroundResource(R.drawable.radio1);
                    } else {
                        // Same duplicate alert as Save, except that OK re-enables Next.
                        while (c3.moveToNext()) {
                            AlertDialog alertDialog33 = DialogFactory.create(new AlertDialog.Builder(TEXT_IMAGES_PDF_SETTINGS.this), R.mipmap.ic_launcher, "ALERT", false, "RECORD ALREADY EXIST.\n\nCHANGE YOUR TITLE NAME");
                            alertDialog33.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener()
                            {public void onClick(DialogInterface dialog, int which) {
                                titleEdit.setText("");
                                nextButton.setEnabled(true);
                            }});
                            alertDialog33.show();
                        }
                    }
                    c3.close();
                }
            }
        });
        // Shows the number of the page about to be entered, pageCount + 1 followed by ")". For
        // example, 3 stored pages give "4)".
        LabelTextSetter.setLabelText(pageCount + 1, ")", questionNumber);

    }
    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Drawing state shared by both drawing dialogs, by drawStroke and by the listeners given this
     * activity. Each dialog replaces all four fields when it opens, so strokes go to the most
     * recently opened dialog.
     */
    public Canvas canvas;
    public Paint paint;
    public Bitmap canvasBitmap;
    public ImageView imageView;
    public int touchX;
    public int touchY;

    /**
     * Draws one segment onto the shared canvas, with both points given in view pixels. Only the
     * end point is bounds-checked; a segment ending outside the view is dropped. Coordinates are
     * scaled per axis from view size to bitmap size: a 1000×800 bitmap in a 500×400 view gives
     * scales of 2 and 2, so the view point (100, 50) lands at (200, 100).
     */
    public static void drawStroke(TEXT_IMAGES_PDF_SETTINGS textImagesPdfSettings, ImageView imageView, Bitmap bitmap, float x1, float y1, float x2, float y2) {
        if (x2 < 0 || y2 < 0 || x2 > imageView.getWidth() || y2 > imageView.getHeight()) return;
        float scaleWidth = (float) bitmap.getWidth() / imageView.getWidth();
        float scaleHeight = (float) bitmap.getHeight() / imageView.getHeight();
        // Map view coordinates onto the bitmap before drawing
        textImagesPdfSettings.canvas.drawLine(x1 * scaleWidth, y1 * scaleHeight, x2 * scaleWidth, y2 * scaleHeight, textImagesPdfSettings.paint);
        // Redraws the activity's imageView so the new line shows.
        textImagesPdfSettings.imageView.invalidate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch runs whenever its request code comes back with a non-null Intent, whatever
        // the result code.
        if (requestCode == 123 && data != null) {
            // The camera image is read from the "data" extra, shown in pictureView, and encoded as
            // a quality-50 JPEG in Base64 for GALLERY_BYTES.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream baos8 = BitmapViewHelper.setBitmapAndCreateStream(pictureView, photo);
            String encoded = BitmapEncoder.encodeToBase64(photo, Bitmap.CompressFormat.JPEG, 50, baos8, 0);
            @SuppressLint("WorldReadableFiles") SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("GALLERY_BYTES", encoded);
            editor.commit();
        }
        if (requestCode == 43 && data != null) {
            // Get the URI of the selected file
            final Uri uri4 = data.getData();
            AssetFileDescriptor openInputStream = null;
            try {
                // If the URI cannot be opened, the method returns and GALLERY_BYTES keeps its
                // previous value.
                openInputStream = getApplicationContext().getContentResolver().openAssetFileDescriptor(uri4, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            long fileSize = openInputStream.getLength();
            try { openInputStream.close(); } catch (IOException e) { e.printStackTrace(); }
            // A failed load leaves bitmap null and returns before encoding, so the earlier stored
            // picture remains.
            Bitmap bitmap = null;
            try {
                // Get the bitmap from the content resolver
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri4);
                pictureView.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap == null) return;
            ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
            String encoded = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, baos2, 0);
            @SuppressLint("WorldReadableFiles") SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("GALLERY_BYTES", encoded);
            editor.commit();
        }
        // Label-diagram path: the picked image is encoded into TEMP instead of GALLERY_BYTES, then
        // read back and decoded for the dialog. The diagram therefore starts from the quality-50
        // JPEG copy, not the original bitmap.
        if (requestCode == 300 && data != null) {
            // Get the URI of the selected file
            final Uri uri4 = data.getData();
            AssetFileDescriptor openInputStream = null;
            try {
                openInputStream = getApplicationContext().getContentResolver().openAssetFileDescriptor(uri4, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            long fileSize = openInputStream.getLength();
            try { openInputStream.close(); } catch (IOException e) { e.printStackTrace(); }
            Bitmap bitmap = null;
            try {
                // Get the bitmap from the content resolver
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri4);
                pictureView.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap == null) return;
            ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
            String encoded = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, baos2, 0);
            @SuppressLint("WorldReadableFiles") SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TEMP", encoded);
            editor.commit();
            final Dialog jdialog2 = new Dialog(this);
            jdialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Uses sheet_layout2 rather than the board's sheet_layout, with a thinner paint below.
            jdialog2.setContentView(R.layout.sheet_layout2);
            android.view.WindowManager.LayoutParams lp66 = WindowBackgroundHelper.applyColorBackground(Color.TRANSPARENT, jdialog2.getWindow());
            Window window66 = jdialog2.getWindow();
            lp66.copyFrom(window66.getAttributes());
            //Grab the window of the dialog, and change the width
            Display display = getWindowManager().getDefaultDisplay();
            Point size = DisplayUtils.getDisplaySize(display);
            int width = size.x;
            int height = size.y;
            lp66.width = width;
            lp66.height = height;
            imageView=(ImageView) DialogViewHelper.findDialogView(jdialog2, true, window66, lp66, R.id.imageView3);
            Button savePicture=jdialog2.findViewById(R.id.button3);
            paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStrokeWidth(6);

            imageView.setDrawingCacheEnabled(true);
            @SuppressLint("WorldReadableFiles") SharedPreferences prefs32 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String encoded2 = prefs32.getString("TEMP", "");
            byte[] data2 = Base64.decode(encoded2, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(data2, 0, data2.length);
            Bitmap bitmap2 = decodedByte;
            Bitmap.Config bitmapConfig2 = bitmap2.getConfig();
            // Same null-config fallback as the board, so createBitmap always gets a config.
            if(bitmapConfig2 == null) {
                bitmapConfig2 = Bitmap.Config.ARGB_8888;
            }
            //decoded bitmaps are imutable,
            //so we need to convert it to mutable one
            canvasBitmap = Bitmap.createBitmap(bitmap2.getWidth(), bitmap2.getHeight(), bitmapConfig2);
            canvas = new Canvas(canvasBitmap);
            canvas.drawBitmap(bitmap2, 0, 0, null);
            imageView.setImageBitmap(canvasBitmap);
            // Touches go to ImageDragListener and the save button to GallerySaveClickListener;
            // both are given this activity and so reach its canvas fields.
            imageView.setOnTouchListener(new ImageDragListener(TEXT_IMAGES_PDF_SETTINGS.this));
            savePicture.setOnClickListener(new GallerySaveClickListener(TEXT_IMAGES_PDF_SETTINGS.this,jdialog2));
            jdialog2.show();
        }
    }
}
