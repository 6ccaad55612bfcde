/*
 * Lets a user build a quiz of four-option questions, each with an explanation and up to two
 * pictures, and stores them in the SQLite file work2.db. onCreate opens the database and wires
 * every control. Each picture can come from the camera, a gallery, an asset picker or a drawing
 * sheet, and onActivityResult turns the returned image into Base64 JPEG text kept in the
 * MyApp_Settings00xbn preferences. Next writes one quizzz_fraction row and clears the form for
 * another question under the same title. Save writes the last row plus a work row, then opens
 * MY_LIST.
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

import app.ui.BitmapEncoder;
import app.ui.BitmapViewHelper;
import app.ui.Choice4ExplanationImageListener;
import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.DialogIntents;
import app.ui.DialogViewHelper;
import app.ui.DisplayUtils;
import app.ui.DragTouchListener2;
import app.ui.EditTextUtils;
import app.ui.ExplanationDragTouchListener;
import app.ui.ExplanationPictureListener;
import app.ui.ExplanationTouchListener;
import app.ui.ExplanationTouchListenerTwo;
import app.ui.FourExplanationSettingsClickListener;
import app.ui.IntentFactory;
import app.ui.LabelTextSetter;
import app.ui.MultipleChoiceBy4ExplanationClickListener;
import app.ui.PrefsWriter2;
import app.ui.SaveExplanationImageClickListener;
import app.ui.SaveExplanationImageListener;
import app.ui.SaveSecondImageClickListener;
import app.ui.ShareBitmapClickListener;
import app.ui.TextAppendHelper3;
import app.ui.TextQueryHelper;
import app.ui.WindowBackgroundHelper;

import app.ui2.EditTextHelper;
import app.ui2.StoragePathHelper;

import picker.ImagePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * All state sits in public fields, and the activity passes itself to every helper listener it
 * creates, so those helpers and the static drawScaledLine can reach the same drawing fields and
 * views.
 */
public class MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION extends Activity {
    public EditText question;
    public ImageView picture1, picture2;

    public EditText answer1a;
    public EditText answer1b;
    public EditText answer1c;
    public EditText answer1d;

    /**
     * Opened in onCreate and closed in onDestroy; the button and picture listeners all use it in
     * between, so it has to stay open for the whole life of the screen.
     */
    public SQLiteDatabase db;
    public Button next;
    public Button save;

    public TextView letterA, letterB, letterC, letterD;
    public TextView questionNumberView;

    public EditText explanation;
    public EditText timestamp;
    public EditText topic;
    /**
     * Holds the text of the answer chosen by tapping a letter; Save and Next store it as the
     * correct option and refuse to save while it is empty.
     */
    public EditText fruitName;

    /**
     * Captured once when the activity object is built, so dateTime and fileStamp below are fixed
     * for this instance and every save made from it carries the same stamp.
     */
    public Date currentDate = new Date();
    /**
     * The formatter returned by the helper is applied to currentDate; the resulting text becomes
     * the date column of the work row that Save writes.
     */
    public String dateTime = DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), currentDate, "yyyy-MM-dd HH:mm:ss").format(currentDate);
    /**
     * Written under the PIC preference whenever a camera or phone-gallery choice is made for
     * either picture.
     */
    public String fileStamp = DateFormatUtils.formatDate(new SimpleDateFormat("dd/MM/yyyy     HH:mm:ss"), currentDate, "yyyyMMddHHmmss").format(currentDate);

    /**
     * This is static, so it outlives this instance and is shared by any other. onCreate seeds it
     * from the row count and Next adds one per stored question.
     */
    public static int questionNumber;

    public MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION() {
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
                DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("EE"), currentDate, "MM"),
                        currentDate, "dd"), currentDate, "yyyy"), currentDate, "yyyy-MM-dd"), currentDate, "MMdd").format(currentDate);
    }

    /**
     * Builds the whole screen in one pass: views, database, picture choosers, letter buttons, Save
     * and Next. No question is written here; rows are only inserted when Save or Next is tapped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Must come before the findViewById calls below, which search this layout and find nothing
        // without it.
        setContentView(R.layout.quiz3_four_settings_explanation);

        picture1 = (ImageView) findViewById(R.id.picture1);
        picture2 = (ImageView) findViewById(R.id.picture2);

        next = (Button) findViewById(R.id.next);
        save = (Button) findViewById(R.id.save);

        letterA = (TextView) findViewById(R.id.answer1a_letter);
        letterB = (TextView) findViewById(R.id.answer1b_letter);
        letterC = (TextView) findViewById(R.id.answer1c_letter);
        letterD = (TextView) findViewById(R.id.answer1d_letter);

        questionNumberView = (TextView) findViewById(R.id.question_number);

        topic = (EditText) findViewById(R.id.edit_title);
        timestamp = (EditText) findViewById(R.id.edit_pic);

        answer1a = (EditText) findViewById(R.id.answer1a);
        answer1b = (EditText) findViewById(R.id.answer1b);
        answer1c = (EditText) findViewById(R.id.answer1c);
        answer1d = (EditText) findViewById(R.id.answer1d);



        explanation = (EditText) findViewById(R.id.edit_explanation);
        question = (EditText) findViewById(R.id.edit_question);
        fruitName = (EditText) findViewById(R.id.fruitName);


        File folder;

        // From Android 10 (Q) the database lives under the app's own external files directory;
        // older releases build the same relative path through StoragePathHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            folder = new File(getApplicationContext().getExternalFilesDir(null) + "/" + "TEACHER STUDSYS+ Database/work2.db");
        } else {
            folder = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/" + "TEACHER STUDSYS+ Database/work2.db"));
        }


        // The file is created if it does not exist yet, so the table statements below may run
        // against an empty database.
        SQLiteDatabase db2 = SQLiteDatabase.openOrCreateDatabase(folder, null);
        // Keeps the database in rollback-journal mode, so no write-ahead log files sit beside
        // work2.db while it is open.
        db2.disableWriteAheadLogging();
        db = db2;
        // One row per finished quiz; its name column holds the quiz title, and Save and Next both
        // look up that column to reject a title that already exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // Eighteen text columns; both inserts below fill them by position through VALUES lists, so
        // the column order here must stay in step with those lists.
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz_fraction (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,opt10 VARCHAR,opt11 VARCHAR,opt12 VARCHAR,opt13 VARCHAR,opt14 VARCHAR,correct VARCHAR,picture VARCHAR);");

        // number of questions already stored under the current title
        StringBuilder countQuery = new StringBuilder("SELECT COUNT(*) FROM quizzz_fraction where title='");
        // The title is read from the field right after the layout is inflated, and the static
        // count is overwritten, so numbering on a fresh screen starts from this count and not from
        // any earlier instance's value.
        questionNumber = (int) TextQueryHelper.longQueryWithText(topic, countQuery, "'", db, null);

        getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        // Both picture preferences are reset to the placeholder name, so a question saved without
        // choosing a picture stores "download.png" instead of an image left over from an earlier
        // session.
        timestamp.setText("download.png");
        PrefsWriter2.savePair(getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit(), "GALLERY_BYTES", "download.png",
                "GALLERY_BYTES2", "download.png");

        // Chooser for the first picture; its three activity-based choices use request codes 123,
        // 43 and 300, which onActivityResult maps to picture1, apart from the picture2 codes.
        picture1.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                final AlertDialog.Builder dialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this);

                dialog.setTitle("SELECT");

                String[] fruits = {"CAMERA", "PHONE GALLERY", "STUDSYS GALLERY", "BOARD | DRAWING", "LABEL DIAGRAM"};

                // With cancelling off, back or an outside tap cannot close the chooser; only a
                // choice or the CANCEL button does.
                dialog.setCancelable(false);

                // The list has five rows at indexes 0 to 4, so index 100 matches none of them.
                final int checkedItem = 100;

                // A tap on a row acts at once; there is no confirm button, and which is the row
                // index in the fruits array.
                dialog.setSingleChoiceItems(fruits, checkedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case 0: {
                                // Request 123 brings the photo back to the branch that shows it on
                                // picture1 and stores it as GALLERY_BYTES.
                                startActivityForResult(DialogIntents.createIntentAfterCancel(dialog, MediaStore.ACTION_IMAGE_CAPTURE), 123);
                                question.getText().toString();

                                // commit writes synchronously, so PIC is already stored when the
                                // camera activity returns.
                                SharedPreferences.Editor pref_remover2 = MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                pref_remover2.putString("PIC", fileStamp);
                                pref_remover2.commit();
                                break;
                            }
                            case 1: {

                                // Request 43 brings back a content URI that onActivityResult
                                // decodes onto picture1 and stores as GALLERY_BYTES.
                                startActivityForResult(IntentFactory.newIntent(dialog, "android.intent.action.GET_CONTENT", "image/*"), 43);
                                question.getText().toString();

                                SharedPreferences.Editor pref_remover2 = MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                pref_remover2.putString("PIC", fileStamp);
                                pref_remover2.commit();
                                break;
                            }
                            case 2: {
                                dialog.cancel();
                                String drawerName;
                                drawerName = "images";
                                final int preference_number = MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.questionNumber;
                                // This choice opens a dialog inside the activity instead of
                                // another activity, so no request code is involved and the result
                                // is handled by the listeners below.
                                ImagePickerDialog imagePickerDialog = new ImagePickerDialog(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this);
                                imagePickerDialog.title = "CHOOSE A PICTURE";
                                imagePickerDialog.searchHint = "search images";

                                AssetManager assetManager = MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.getAssets();

                                try {
                                    // Lists the file names in the app's assets/images folder; if
                                    // listing throws, the error is only printed and the picker is
                                    // shown without items being set.
                                    String[] listofImages = assetManager.list(drawerName);
                                    imagePickerDialog.setItems(Arrays.asList(listofImages));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                imagePickerDialog.dialog.setCancelable(true);
                                // Cancelling the picker and choosing an image are both handled by
                                // helper listeners that are given this activity and the picker.
                                imagePickerDialog.cancelListener = new FourExplanationSettingsClickListener(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this, imagePickerDialog);
                                imagePickerDialog.show(new ExplanationPictureListener(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this, imagePickerDialog));
                                break;
                            }

                            case 3: {
                                dialog.cancel();

                                // Opens a full-screen, untitled drawing sheet: the window
                                // attributes are copied and then stretched to the display size
                                // from DisplayUtils.
                                final Dialog dialog2 = new Dialog(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this);
                                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog2.setContentView(R.layout.sheet_layout);
                                WindowManager.LayoutParams lLayoutParams = WindowBackgroundHelper.applyColorBackground(0, dialog2.getWindow());
                                Window localWindow = dialog2.getWindow();
                                lLayoutParams.copyFrom(localWindow.getAttributes());
                                Display currentDisplay = MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.getWindowManager().getDefaultDisplay();
                                Point displaySize = DisplayUtils.getDisplaySize(currentDisplay);
                                lLayoutParams.width = displaySize.x;
                                lLayoutParams.height = displaySize.y;

                                // drawingView is the shared field that the touch listener and
                                // drawScaledLine draw into, so it is assigned before the sheet is
                                // shown.
                                drawingView = (ImageView) DialogViewHelper.findDialogView(dialog2, true, localWindow, lLayoutParams, R.id.imageView3);
                                final Button button3 = (Button) dialog2.findViewById(R.id.button3);

                                // A fresh paint for each sheet: black, round-joined, round-capped
                                // 10-pixel strokes; the annotation sheets opened in
                                // onActivityResult use 6 pixels.
                                paint = new Paint();

                                paint.setColor(Color.BLACK);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setStrokeJoin(Paint.Join.ROUND);
                                paint.setStrokeCap(Paint.Cap.ROUND);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setAntiAlias(true);
                                paint.setDither(true);
                                paint.setStrokeWidth(10f);

                                drawingView.setDrawingCacheEnabled(true);

                                // decodeResource returns an immutable bitmap, which a Canvas
                                // cannot draw on, so its pixels are copied below onto a new
                                // mutable bitmap of the same size.
                                Bitmap largeIcon = BitmapFactory.decodeResource(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.getResources(), R.drawable.hii2);

                                Bitmap.Config config;
                                // getConfig can return null for some decoded formats; the copy
                                // then falls back to ARGB_8888.
                                if (largeIcon.getConfig() != null) {
                                    config = largeIcon.getConfig();
                                } else {
                                    config = Bitmap.Config.ARGB_8888;
                                }

                                canvasBitmap = Bitmap.createBitmap(largeIcon.getWidth(), largeIcon.getHeight(), config);
                                canvas = new Canvas(canvasBitmap);
                                canvas.drawBitmap(largeIcon, 0, 0, null);

                                drawingView.setImageBitmap(canvasBitmap);
                                // Touches on the sheet go to a helper that receives this activity
                                // and so works through the paint, canvas and drawingView set just
                                // above.
                                drawingView.setOnTouchListener(new DragTouchListener2(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this));
                                // imageView names picture1 and bitmap names this sheet's bitmap
                                // for the helpers that are handed this activity.
                                imageView = picture1;
                                bitmap = canvasBitmap;
                                button3.setOnClickListener(new ShareBitmapClickListener(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this, dialog2));

                                dialog2.show();

                                break;
                            }
                            case 4: {
                                // Request 300 returns the chosen image to onActivityResult, which
                                // shows it on picture1 and then opens an annotation sheet on top
                                // of it.
                                Intent intent2 = IntentFactory.newIntent(dialog, "android.intent.action.GET_CONTENT", "image/*");
                                MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.startActivityForResult(intent2, 300);

                                break;
                            }

                        }
                    }
                });

                // CANCEL only dismisses the chooser; nothing is stored or changed.
                dialog.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                dialog.show();

            }
        });

        // Same five-way chooser for the second picture, but with request codes 1324, 4387 and 888
        // and its own picker and drawing listeners, so results land on picture2 and the second
        // picture keys.
        picture2.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                final AlertDialog.Builder dialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this);

                dialog.setTitle("SELECT");

                String[] fruits = {"CAMERA", "PHONE GALLERY", "STUDSYS GALLERY", "BOARD | DRAWING", "LABEL DIAGRAM"};

                dialog.setCancelable(false);

                final int checkedItem = 100;

                dialog.setSingleChoiceItems(fruits, checkedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case 0: {
                                // Request 1324 routes the photo to picture2 and GALLERY_BYTES2.
                                startActivityForResult(DialogIntents.createIntentAfterCancel(dialog, MediaStore.ACTION_IMAGE_CAPTURE), 1324);
                                question.getText().toString();

                                SharedPreferences.Editor pref_remover2 = MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                pref_remover2.putString("PIC", fileStamp);
                                pref_remover2.commit();
                                break;
                            }
                            case 1: {

                                // Request 4387 routes the chosen image to picture2 and
                                // GALLERY_BYTES2.
                                startActivityForResult(IntentFactory.newIntent(dialog, "android.intent.action.GET_CONTENT", "image/*"), 4387);
                                question.getText().toString();

                                SharedPreferences.Editor pref_remover2 = MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                pref_remover2.putString("PIC", fileStamp);
                                pref_remover2.commit();
                                break;
                            }
                            case 2: {
                                dialog.cancel();
                                String drawerName;
                                drawerName = "images";
                                final int preference_number = MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.questionNumber;
                                ImagePickerDialog imagePickerDialog = new ImagePickerDialog(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this);
                                imagePickerDialog.title = "CHOOSE A PICTURE";
                                imagePickerDialog.searchHint = "search images";

                                AssetManager assetManager = MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.getAssets();

                                try {
                                    String[] listofImages = assetManager.list(drawerName);
                                    imagePickerDialog.setItems(Arrays.asList(listofImages));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                imagePickerDialog.dialog.setCancelable(true);
                                // A different listener pair from the picture1 branch, so the
                                // picked asset is handled for the second picture.
                                imagePickerDialog.cancelListener = new MultipleChoiceBy4ExplanationClickListener(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this, imagePickerDialog);
                                imagePickerDialog.show(new Choice4ExplanationImageListener(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this, imagePickerDialog));
                                break;
                            }

                            case 3: {
                                dialog.cancel();

                                final Dialog dialog2 = new Dialog(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this);
                                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog2.setContentView(R.layout.sheet_layout);
                                WindowManager.LayoutParams lLayoutParams = WindowBackgroundHelper.applyColorBackground(0, dialog2.getWindow());
                                Window localWindow = dialog2.getWindow();
                                lLayoutParams.copyFrom(localWindow.getAttributes());
                                Display currentDisplay = MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.getWindowManager().getDefaultDisplay();
                                Point displaySize = DisplayUtils.getDisplaySize(currentDisplay);
                                lLayoutParams.width = displaySize.x;
                                lLayoutParams.height = displaySize.y;

                                drawingView = (ImageView) DialogViewHelper.findDialogView(dialog2, true, localWindow, lLayoutParams, R.id.imageView3);
                                final Button button3 = (Button) dialog2.findViewById(R.id.button3);

                                // Same 10-pixel black round stroke as the first picture's sheet.
                                paint = new Paint();

                                paint.setColor(Color.BLACK);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setStrokeJoin(Paint.Join.ROUND);
                                paint.setStrokeCap(Paint.Cap.ROUND);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setAntiAlias(true);
                                paint.setDither(true);
                                paint.setStrokeWidth(10f);

                                drawingView.setDrawingCacheEnabled(true);

                                Bitmap largeIcon = BitmapFactory.decodeResource(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.getResources(), R.drawable.hii2);

                                Bitmap.Config config;
                                if (largeIcon.getConfig() != null) {
                                    config = largeIcon.getConfig();
                                } else {
                                    config = Bitmap.Config.ARGB_8888;
                                }

                                // Same mutable copy of hii2 as for picture1, so strokes never
                                // touch the resource bitmap itself.
                                canvasBitmap = Bitmap.createBitmap(largeIcon.getWidth(), largeIcon.getHeight(), config);
                                canvas = new Canvas(canvasBitmap);
                                canvas.drawBitmap(largeIcon, 0, 0, null);

                                drawingView.setImageBitmap(canvasBitmap);
                                // This sheet's touches go to a different helper from picture1's
                                // sheet, each given this activity.
                                drawingView.setOnTouchListener(new ExplanationTouchListenerTwo(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this));
                                // imageView now names picture2 for the helpers that receive this
                                // activity.
                                imageView = picture2;
                                button3.setOnClickListener(new SaveSecondImageClickListener(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this, dialog2));

                                dialog2.show();

                                break;
                            }
                            case 4: {
                                Intent intent2 = IntentFactory.newIntent(dialog, "android.intent.action.GET_CONTENT", "image/*");
                                // Request 888 returns the image to onActivityResult, which shows
                                // it on picture2 and opens an annotation sheet stored through
                                // TEMP2.
                                MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.startActivityForResult(intent2, 888);

                                break;
                            }

                        }
                    }
                });

                dialog.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                dialog.show();

            }
        });


        // Marks option A as correct by copying its answer text, not the letter, into fruitName; if
        // answer1a is edited afterwards, fruitName keeps the old text until A is tapped again.
        letterA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty answer cannot be marked correct; the alert's 0K button only dismisses
                // it and nothing changes.
                if (answer1a.length() == 0) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this);

                    AlertDialog alertDialog = DialogFactory.create(dialog, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");

                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    alertDialog.show();
                } else {

                    String check = answer1a.getText().toString();
                    fruitName.setText(check);

                    // radio2 marks the chosen letter and radio1 the other three, so exactly one
                    // letter shows as selected.
                    letterA.setBackgroundResource(R.drawable.radio2);
                    letterB.setBackgroundResource(R.drawable.radio1);
                    letterC.setBackgroundResource(R.drawable.radio1);
                    letterD.setBackgroundResource(R.drawable.radio1);

                }


            }
        });

        // Same rule as letter A, for option B.
        letterB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (answer1b.length() == 0) {

                    final AlertDialog.Builder dialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this);
                    AlertDialog alertDialog = DialogFactory.create(dialog, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");


                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });


                    alertDialog.show();


                } else {

                    String check = answer1b.getText().toString();
                    fruitName.setText(check);

                    letterA.setBackgroundResource(R.drawable.radio1);
                    letterB.setBackgroundResource(R.drawable.radio2);
                    letterC.setBackgroundResource(R.drawable.radio1);
                    letterD.setBackgroundResource(R.drawable.radio1);


                }

            }
        });

        // Same rule as letter A, for option C.
        letterC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (answer1c.length() == 0) {

                    final AlertDialog.Builder dialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this);
                    AlertDialog alertDialog = DialogFactory.create(dialog, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");

                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });


                    alertDialog.show();


                } else {

                    String check = answer1c.getText().toString();
                    fruitName.setText(check);

                    letterA.setBackgroundResource(R.drawable.radio1);
                    letterB.setBackgroundResource(R.drawable.radio1);
                    letterC.setBackgroundResource(R.drawable.radio2);
                    letterD.setBackgroundResource(R.drawable.radio1);


                }

            }
        });

        // Same rule as letter A, for option D.
        letterD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (answer1d.length() == 0) {

                    final AlertDialog.Builder dialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this);
                    AlertDialog alertDialog = DialogFactory.create(dialog, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");

                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    alertDialog.show();


                } else {

                    String check = answer1d.getText().toString();
                    fruitName.setText(check);

                    letterA.setBackgroundResource(R.drawable.radio1);
                    letterB.setBackgroundResource(R.drawable.radio1);
                    letterC.setBackgroundResource(R.drawable.radio1);
                    letterD.setBackgroundResource(R.drawable.radio2);


                }


            }
        });


        // Stores the question on screen as the last one and closes the quiz by adding its work
        // row, then leaves for MY_LIST.
        save.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {


                // All values are trimmed first, so a field holding only spaces counts as empty in
                // the check below.
                String databaseNameDB = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.topic);


                String questionDB = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.question);
                String explanationDB = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.explanation);


                String answerA = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.answer1a);
                String answerB = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.answer1b);
                String answerC = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.answer1c);
                String answerD = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.answer1d);
                EditTextUtils.readText(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.timestamp);
                String correctOptionDB = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.fruitName);


                // Only title, question, chosen answer and explanation are required; the four
                // answer fields are not checked here, so a question with A and B filled and C and
                // D empty still passes once A or B is chosen.
                if (databaseNameDB.length() == 0 || questionDB.length() == 0 || correctOptionDB.length() == 0 || explanationDB.length() == 0) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this);
                    AlertDialog alertDialog = DialogFactory.create(builder, R.mipmap.ic_launcher, "ALERT", false, "FILL IN ALL TEXT FIELDS FIRST.");

                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });


                    alertDialog.show();

                } else {
                    SharedPreferences survey = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    // NAME and SCHOOL default to empty strings, so with neither stored the teacher
                    // column holds just a newline.
                    String name_student = survey.getString("NAME", "");
                    String school_student = survey.getString("SCHOOL", "");

                    // The title is bound as a parameter; only the work table is checked, and only
                    // Save writes to it, so rows added earlier by Next under the same title do not
                    // block this save.
                    final Cursor res = db.rawQuery("SELECT * FROM work where name=?", new String[]{databaseNameDB});
                    int numrows = res.getCount();

                    if (numrows == 0) {
                        // Disabled before the inserts so a second tap cannot write the same rows
                        // again while the activity is finishing.
                        save.setEnabled(false);

                        SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        // Each value falls back to "nothing" when its key is missing; the two
                        // picture keys normally hold "download.png" or Base64 JPEG text from
                        // onActivityResult.
                        String subject_saved = settings.getString("LEARNING_AREA", "nothing");
                        String gallery_image_saved = settings.getString("GALLERY_BYTES", "nothing");
                        String gallery_image_saved2 = settings.getString("GALLERY_BYTES2", "nothing");


                        // Positions: name is the title, teacher is NAME and SCHOOL joined by a
                        // newline, exercise_number is "choice_by4", date is dateTime and
                        // database_code is the LEARNING_AREA preference.
                        db.execSQL("INSERT INTO work VALUES(?,?,?,?,?);",
                                new Object[]{databaseNameDB, name_student + "\n" + school_student, "choice_by4", dateTime, subject_saved});


                        // Ten bound values and eight '0' literals fill the eighteen columns:
                        // title, question, opt1 to opt4 the answers, opt5 the correct text, opt6
                        // picture one, opt7 the explanation, opt8 picture two, and opt9 to opt14
                        // plus correct and picture all '0'.
                        db.execSQL("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,?,'0','0','0','0','0','0','0','0');",
                                new Object[]{databaseNameDB, questionDB, answerA, answerB, answerC, answerD, correctOptionDB,
                                        gallery_image_saved, explanationDB, gallery_image_saved2});

                        // finish removes this screen, so going back from MY_LIST does not return
                        // to the saved form.
                        Intent intent = new Intent(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this, MY_LIST.class);
                        startActivity(intent);
                        finish();


                    } else {

                        // One alert is shown for each work row with this title; its 0K clears the
                        // title so a different one has to be typed before saving again.
                        while (res.moveToNext()) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this);

                            AlertDialog alertDialog = DialogFactory.create(builder, R.mipmap.ic_launcher, "ALERT", false, "RECORD ALREADY EXIST.\n\nCHANGE YOUR TITLE NAME");

                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    topic.setText("");
                                    save.setEnabled(true);

                                }
                            });

                            alertDialog.show();


                        }


                    }
                    // The cursor is closed on both paths, after any duplicate alerts have been
                    // created.
                    res.close();


                }

            }
        });

        // Stores the question and readies the form for another under the same title; no work row
        // is written here, so later taps with that title pass the duplicate check again.
        next.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                String databaseNameDB = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.topic);
                String questionDB = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.question);
                String answerA = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.answer1a);
                String answerB = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.answer1b);
                String answerC = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.answer1c);
                String answerD = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.answer1d);
                String explanationDB = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.explanation);
                SharedPreferences settings=getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                settings.getString("GRADE", "nothing");
                // Picture two is read before validation, picture one only after the title check
                // passes.
                String gallery_image_saved2 = settings.getString("GALLERY_BYTES2", "nothing");

                EditTextUtils.readText(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.timestamp);
                String correctOptionDB = EditTextHelper.getTrimmedText(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.fruitName);


                // Same required fields as Save: title, question, chosen answer text and
                // explanation.
                if (databaseNameDB.length() == 0 || questionDB.length() == 0 || correctOptionDB.length() == 0 || explanationDB.length() == 0) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this);
                    AlertDialog alertDialog = DialogFactory.create(builder, R.mipmap.ic_launcher, "ALERT", false, "FILL IN ALL TEXT FIELDS FIRST.");

                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    alertDialog.show();

                } else {
                    SharedPreferences survey = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    survey.getString("NAME", "");
                    survey.getString("SCHOOL", "");

                    // Looks only in work, which Next never writes, so this check succeeds for
                    // every question of a quiz until Save adds its row.
                    final Cursor res = db.rawQuery("SELECT * FROM work where name=?", new String[]{databaseNameDB});
                    int numrows = res.getCount();

                    if (numrows == 0) {
                        // Disabled during the insert and enabled again once the form has been
                        // reset below.
                        next.setEnabled(false);

                        SharedPreferences.Editor pref_remover = MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                        // The title is kept under TOPIC, so later screens can tell which quiz the
                        // questions belong to.
                        pref_remover.putString("TOPIC", databaseNameDB);
                        pref_remover.commit();

                        // The toast number is one past the stored count: with questionNumber at 2
                        // it reports QUESTION 3, which matches the row about to be inserted.
                        int preference_number = MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.questionNumber;
                        preference_number = preference_number + 1;

                        SharedPreferences settings2=getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String gallery_image_saved = settings2.getString("GALLERY_BYTES", "nothing");


                        Toast toast = Toast.makeText(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this, "QUESTION " + preference_number + " SUCCESSFULLY SAVED", Toast.LENGTH_LONG);
                        toast.show();


                        // Same eighteen-column layout as Save's insert, so the rows written by
                        // Next and by Save have identical shapes.
                        db.execSQL("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,?,'0','0','0','0','0','0','0','0');",
                                new Object[]{databaseNameDB, questionDB, answerA, answerB, answerC, answerD, correctOptionDB,
                                        gallery_image_saved, explanationDB, gallery_image_saved2});

                        //SET UP FOR THE NEXT BOARD BUILD
                        questionNumber++;

                        //ENABLE BUTTONS
                        next.setEnabled(true);

                        // questionNumber + 1 and ")" go to the helper with questionNumberView, and
                        // the builder it returns is completed into an android.resource URI for the
                        // cam3 drawable of this package.
                        String path = TextAppendHelper3.appendText(questionNumber + 1, ")", questionNumberView, "android.resource://").append(getPackageName()).append("/" + "drawable" + "/" + "cam3").toString();
                        Uri image = Uri.parse(path);

                        // The title field is locked after the first stored question, so every
                        // later question of this quiz keeps the same title.
                        topic.setFocusable(false);

                        // Both pictures are reset to the cam3 drawable, the same starting image
                        // for each new question.
                        picture1.setImageURI(image);
                        picture2.setImageURI(image);


                        fruitName.setText("");
                        answer1a.setText("");
                        answer1b.setText("");
                        answer1c.setText("");
                        answer1d.setText("");
                        explanation.setText("");

                        question.setText("");
                        // The form is cleared for the next question and timestamp goes back to the
                        // placeholder name.
                        timestamp.setText("download.png");

                        // Clearing the stored pictures too means the next question does not
                        // inherit this question's images.
                        PrefsWriter2.savePair(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit(),
                                "GALLERY_BYTES", "download.png", "GALLERY_BYTES2", "download.png");

                        // No letter is marked again, matching the emptied fruitName.
                        letterA.setBackgroundResource(R.drawable.radio1);
                        letterB.setBackgroundResource(R.drawable.radio1);
                        letterC.setBackgroundResource(R.drawable.radio1);
                        letterD.setBackgroundResource(R.drawable.radio1);


                    } else

                    {

                        // As in Save, each matching work row raises an alert whose 0K clears the
                        // title and re-enables Next.
                        while (res.moveToNext()) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this);
                            AlertDialog alertDialog = DialogFactory.create(builder, R.mipmap.ic_launcher, "ALERT", false, "RECORD ALREADY EXIST.\n\nCHANGE YOUR TITLE NAME");

                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    topic.setText("");
                                    next.setEnabled(true);
                                }
                            });

                            alertDialog.show();


                        }


                    }
                    res.close();


                }

            }
        });

        // Sets the number shown for the question being entered, one past the stored count: with 4
        // rows counted for the title, the label is built from 5.
        LabelTextSetter.setLabelText(questionNumber + 1, ")", questionNumberView);
    }

    /**
     * The branch is picked by request code alone and resultCode is not read, so any branch runs
     * whenever data is non-null. Every image ends up as Base64 JPEG text at quality 50 in
     * preferences.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This local hides the bitmap field, so the gallery branches below never touch the
        // drawing-sheet bitmap.
        Bitmap bitmap = null;
        final int REQUEST_CAMERA = 123;
        final int REQUEST_CAM = 1324;


        if (requestCode == REQUEST_CAMERA && data != null) {

            // The photo is read from the "data" extra, which is the reduced-size bitmap the camera
            // action returns when no output file is given.
            Bitmap photo = (Bitmap) data.getExtras().get("data");


            // The helper shows the photo on picture1 and supplies the stream the encoder writes
            // the JPEG bytes into.
            ByteArrayOutputStream out = BitmapViewHelper.setBitmapAndCreateStream(picture1, photo);
            // Base64.DEFAULT inserts line breaks into the text, and that text is stored as-is in
            // the question row.
            String galleryBytes = BitmapEncoder.encodeToBase64(photo, Bitmap.CompressFormat.JPEG, 50, out, Base64.DEFAULT);

            SharedPreferences.Editor e = MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            // GALLERY_BYTES is what Save and Next later store in opt6.
            e.putString("GALLERY_BYTES", galleryBytes);
            e.commit();

        }


        // Camera result for the second picture, shown on picture2 and stored as GALLERY_BYTES2 for
        // opt8.
        if (requestCode == REQUEST_CAM && data != null) {

            Bitmap photo = (Bitmap) data.getExtras().get("data");


            ByteArrayOutputStream out = BitmapViewHelper.setBitmapAndCreateStream(picture2, photo);
            String galleryBytes = BitmapEncoder.encodeToBase64(photo, Bitmap.CompressFormat.JPEG, 50, out, Base64.DEFAULT);

            SharedPreferences.Editor e = MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            e.putString("GALLERY_BYTES2", galleryBytes);
            e.commit();

        }

        // Phone-gallery result for the first picture.
        if (requestCode == 43 && data != null) {

            Uri selectedImageUri = data.getData();

            // Opening the descriptor checks that the URI can be read; if the file cannot be found
            // the method returns before any view or preference changes.
            AssetFileDescriptor fileDescriptor = null;
            try {
                fileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(selectedImageUri, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            // The descriptor is closed at once; only the fact that it could be opened matters
            // here.
            final AssetFileDescriptor fFileDescriptor = fileDescriptor;
            long selectedFileSize = fFileDescriptor.getLength();
            try {
                fFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


            try {
                // The full-size image is decoded and shown; on an IOException bitmap stays null
                // and the view keeps its old image.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                picture1.setImageBitmap(bitmap);


            } catch (IOException e) {
                e.printStackTrace();
            }


            // With no bitmap, GALLERY_BYTES keeps its previous value, such as the "download.png"
            // placeholder.
            if (bitmap == null) return;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            String encoded = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, out, Base64.DEFAULT);

            SharedPreferences.Editor e = MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            e.putString("GALLERY_BYTES", encoded);
            e.commit();


        }

        // Phone-gallery result for the second picture, with the same steps ending in
        // GALLERY_BYTES2.
        if (requestCode == 4387 && data != null) {

            Uri selectedImageUri = data.getData();

            AssetFileDescriptor fileDescriptor = null;
            try {
                fileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(selectedImageUri, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            final AssetFileDescriptor fFileDescriptor = fileDescriptor;
            long selectedFileSize = fFileDescriptor.getLength();
            try {
                fFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                picture2.setImageBitmap(bitmap);


            } catch (IOException e) {
                e.printStackTrace();
            }


            if (bitmap == null) return;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            String encoded = BitmapEncoder.encodeToBase64(bitmap,Bitmap.CompressFormat.JPEG, 50, out, Base64.DEFAULT);

            SharedPreferences.Editor e = MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            e.putString("GALLERY_BYTES2", encoded);
            e.commit();


        }


        // Result of the first picture's annotation choice: the image is shown on picture1 and then
        // opened on a drawing sheet.
        if (requestCode == 300 && data != null) {

            Uri selectedImageUri = data.getData();


            AssetFileDescriptor fileDescriptor = null;
            try {
                fileDescriptor = this.getApplicationContext().getContentResolver().openAssetFileDescriptor(selectedImageUri, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            final AssetFileDescriptor fFileDescriptor = fileDescriptor;
            long selectedFileSize = fFileDescriptor.getLength();
            try {
                fFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


            try {
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImageUri);
                picture1.setImageBitmap(bitmap);


            } catch (IOException e) {
                e.printStackTrace();
            }


            if (bitmap == null) return;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            String encoded = BitmapEncoder.encodeToBase64(bitmap,Bitmap.CompressFormat.JPEG, 50, out, Base64.DEFAULT);

            SharedPreferences.Editor e = MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            // Unlike the plain gallery branch, the image goes to TEMP and not GALLERY_BYTES; TEMP
            // is read back below to build the sheet.
            e.putString("TEMP", encoded);
            e.commit();

            final Dialog dialog2 = new Dialog(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this);
            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // sheet_layout2 is used here, while the drawing-board choice in onCreate uses
            // sheet_layout.
            dialog2.setContentView(R.layout.sheet_layout2);
            WindowManager.LayoutParams lLayoutParams = WindowBackgroundHelper.applyColorBackground(0, dialog2.getWindow());
            Window localWindow = dialog2.getWindow();
            lLayoutParams.copyFrom(localWindow.getAttributes());
            Display currentDisplay = MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.getWindowManager().getDefaultDisplay();
            Point displaySize = DisplayUtils.getDisplaySize(currentDisplay);
            lLayoutParams.width = displaySize.x;
            lLayoutParams.height = displaySize.y;

            drawingView = (ImageView) DialogViewHelper.findDialogView(dialog2, true, localWindow, lLayoutParams, R.id.imageView3);
            final Button button3 = (Button) dialog2.findViewById(R.id.button3);

            paint = new Paint();

            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setDither(true);
            // Thinner 6-pixel strokes than the 10-pixel ones on the blank drawing board.
            paint.setStrokeWidth(6f);

            drawingView.setDrawingCacheEnabled(true);

            // The sheet starts from the text just stored in TEMP, so it edits the JPEG copy at
            // quality 50 and not the full-size bitmap shown on picture1.
            SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String photo_saved = settings2.getString("TEMP", "");
            byte[] byteArray = Base64.decode(photo_saved, Base64.DEFAULT);
            Bitmap largeIcon = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);


            Bitmap.Config config;
            if (largeIcon.getConfig() != null) {
                config = largeIcon.getConfig();
            } else {
                config = Bitmap.Config.ARGB_8888;
            }

            // Decoded bitmaps are immutable, so the image is copied onto a new mutable bitmap of
            // the same size before a Canvas is made for it.
            canvasBitmap = Bitmap.createBitmap(largeIcon.getWidth(), largeIcon.getHeight(), config);
            canvas = new Canvas(canvasBitmap);
            canvas.drawBitmap(largeIcon, 0, 0, null);

            drawingView.setImageBitmap(canvasBitmap);
            // Touches go to a helper given this activity, which shares the paint, canvas and
            // drawingView set above.
            drawingView.setOnTouchListener(new ExplanationDragTouchListener(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this));
            // pictureView and pictureBitmap name picture1 and this sheet's bitmap for the helpers
            // that receive this activity.
            pictureView = picture1;
            pictureBitmap = canvasBitmap;
            button3.setOnClickListener(new SaveExplanationImageListener(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this, dialog2));

            dialog2.show();
        }


        // Result of the second picture's annotation choice: same steps as request 300, but through
        // TEMP2, picture2 and the explanation fields.
        if (requestCode == 888 && data != null) {

            Uri selectedImageUri = data.getData();


            AssetFileDescriptor fileDescriptor = null;
            try {
                fileDescriptor = this.getApplicationContext().getContentResolver().openAssetFileDescriptor(selectedImageUri, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            final AssetFileDescriptor fFileDescriptor = fileDescriptor;
            long selectedFileSize = fFileDescriptor.getLength();
            try {
                fFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


            try {
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImageUri);
                picture2.setImageBitmap(bitmap);


            } catch (IOException e) {
                e.printStackTrace();
            }


            if (bitmap == null) return;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            String encoded = BitmapEncoder.encodeToBase64(bitmap,Bitmap.CompressFormat.JPEG, 50, out, Base64.DEFAULT);

            SharedPreferences.Editor e = MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
            e.putString("TEMP2", encoded);
            e.commit();

            final Dialog dialog2 = new Dialog(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this);
            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog2.setContentView(R.layout.sheet_layout2);
            WindowManager.LayoutParams lLayoutParams = WindowBackgroundHelper.applyColorBackground(0, dialog2.getWindow());
            Window localWindow = dialog2.getWindow();
            lLayoutParams.copyFrom(localWindow.getAttributes());
            Display currentDisplay = MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this.getWindowManager().getDefaultDisplay();
            Point displaySize = DisplayUtils.getDisplaySize(currentDisplay);
            lLayoutParams.width = displaySize.x;
            lLayoutParams.height = displaySize.y;

            drawingView = (ImageView) DialogViewHelper.findDialogView(dialog2, true, localWindow, lLayoutParams, R.id.imageView3);
            final Button button3 = (Button) dialog2.findViewById(R.id.button3);

            paint = new Paint();

            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStrokeWidth(6f);

            drawingView.setDrawingCacheEnabled(true);

            SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String photo_saved = settings2.getString("TEMP2", "");
            byte[] byteArray = Base64.decode(photo_saved, Base64.DEFAULT);
            Bitmap largeIcon = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);


            Bitmap.Config config;
            if (largeIcon.getConfig() != null) {
                config = largeIcon.getConfig();
            } else {
                config = Bitmap.Config.ARGB_8888;
            }

            canvasBitmap = Bitmap.createBitmap(largeIcon.getWidth(), largeIcon.getHeight(), config);
            canvas = new Canvas(canvasBitmap);
            canvas.drawBitmap(largeIcon, 0, 0, null);

            drawingView.setImageBitmap(canvasBitmap);

            drawingView.setOnTouchListener(new ExplanationTouchListener(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this));
            // explanationView and explanationBitmap name picture2 and this sheet's bitmap for the
            // helpers that receive this activity.
            explanationView = picture2;
            explanationBitmap = canvasBitmap;
            button3.setOnClickListener(new SaveExplanationImageClickListener(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this, dialog2));

            dialog2.show();

        }


    }

    /**
     * super is not called, so back alone never closes the screen; only YES in the dialog leaves
     * it.
     */
    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {

        AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this).create();
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("ALERT");
        // With cancelling off, the user has to choose YES or NO CANCEL.
        alertDialog.setCancelable(false);
        alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");

        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // YES opens MY_LIST and finishes, dropping any unsaved question on the form.
                Intent i = new Intent(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.this, MY_LIST.class);
                startActivity(i);
                finish();


            }
        });

        // NO CANCEL only dismisses the dialog and leaves the form as it was.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });

        alertDialog.show();

    }


    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * The database opened in onCreate is closed here, after the screen is torn down and no
     * listener can run any longer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        db.close();
    }

    /**
     * Replaced each time a drawing or annotation sheet opens, which sets the stroke width for that
     * sheet.
     */
    public Paint paint;
    public int lastX;
    public int lastY;
    /**
     * Draws into canvasBitmap, which is also drawingView's image, so strokes show once the view is
     * invalidated.
     */
    public Canvas canvas;
    public Bitmap canvasBitmap;
    /** The last touch point of the drawing listeners that track it under these names. */
    public int lastTouchX, lastTouchY;
    /**
     * The image view of the sheet that is open at the moment; drawScaledLine invalidates it after
     * each stroke.
     */
    public ImageView drawingView;
    /**
     * The screen picture a drawing is saved into and the bitmap being drawn, under the names the
     * save listeners read; each is set when its editor opens.
     */
    public ImageView imageView, pictureView, explanationView;
    public Bitmap bitmap, pictureBitmap, explanationBitmap;


    // Draws a line given in view coordinates onto the bitmap, scaled to the bitmap's size.
    public static void drawScaledLine(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION activity15, ImageView imageView, Bitmap bitmap, float f, float f2, float f3, float f4) {
        // Only the end point is checked against the view bounds, not the start. A view 500 wide
        // with an end x of 510 skips the line entirely, and so does any negative end coordinate.
        if (!(f3 < 0.0f) && !(f4 < 0.0f) && !(f3 > ((float) imageView.getWidth())) && !(f4 > ((float) imageView.getHeight()))) {
            // View coordinates are scaled to bitmap pixels: with a 1000 by 500 bitmap in a 500 by
            // 250 view, both factors are 2 and the point (100, 50) lands on (200, 100).
            float width = ((float) bitmap.getWidth()) / ((float) imageView.getWidth());
            float height = ((float) bitmap.getHeight()) / ((float) imageView.getHeight());
            // Uses the activity's current canvas and paint, so it only works after a sheet has set
            // both.
            activity15.canvas.drawLine(f * width, f2 * height, f3 * width, f4 * height, activity15.paint);
            // Without invalidate the new stroke would sit in the bitmap but not show until the
            // view next redraws.
            activity15.drawingView.invalidate();
        }
    }
}
