/*
 * Builds a picture-based multiple-choice quiz under one title in a SQLite file. onCreate opens the
 * file, makes sure the work and quizzz_fraction tables exist, puts back the title kept under TOPIC
 * and counts the questions already stored under it. Each picture view opens a menu-listener
 * dialog. Camera and gallery results return to onActivityResult, which shows the image and keeps
 * it as Base64 JPEG text under a GALLERY_BYTES key in one preferences file. Next adds a question
 * row and clears the form; Save adds one plus a work row and returns to MY_LIST; both refuse a
 * title that already has a work row.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The menu and choice listener classes in this package read and write its public fields directly
 * (text fields, picture views and the drawing objects), so renaming or hiding one of those fields
 * breaks them.
 */
public class MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS extends Activity {

    /**
     * Static, so it is shared by every instance of this screen. It counts the rows saved under the
     * current title, and the screen shows it as questionCount + 1.
     */
    public static int questionCount;

    /**
     * Picture slots: mainPictureView's image is kept under GALLERY_BYTES and pic1View to pic4View
     * under GALLERY_BYTES1 to GALLERY_BYTES4. A question row stores the four numbered pictures in
     * opt1 to opt4 and the main one in opt6.
     */
    public ImageView mainPictureView;
    public ImageView pic1View;
    public ImageView pic2View;
    public ImageView pic3View;
    public ImageView pic4View;

    public Button nextButton;
    public Button saveButton;
    /**
     * Holds the title that keys the rows of both tables. After the first successful Next it is
     * made unfocusable, so later questions stay under the same title.
     */
    public EditText titleField;
    public EditText questionField;
    /**
     * The four answer fields start as "download.png". The camera option of the matching picture
     * menu (pic1 to A, pic2 to B, pic3 to C, pic4 to D) overwrites one of them with displayStamp
     * followed by that menu's request code.
     */
    public EditText answerAField;
    public EditText answerBField;
    public EditText answerCField;
    public EditText answerDField;
    /**
     * Holds "1" to "4", set by the letter views. It must be non-empty for Save or Next to store
     * anything, and its value goes into column opt5.
     */
    public EditText selectedAnswerField;
    /**
     * Set to "download.png" in onCreate, and to displayStamp plus "123" when the main picture's
     * camera option runs.
     */
    public EditText picNameField;
    public EditText explanationField;
    public EditText hint1Field;
    public EditText hint2Field;
    public EditText hint3Field;
    public EditText hint4Field;

    /**
     * Tapping a letter marks it with radio2 and the other three with radio1, and writes its
     * position into selectedAnswerField.
     */
    public TextView letterAView;
    public TextView letterBView;
    public TextView letterCView;
    public TextView letterDView;

    /**
     * Shows the number of the question being entered, questionCount + 1 followed by ")". For
     * example, it shows "3)" when two rows exist under the title.
     */
    public TextView questionNumberView;

    /**
     * Opened in onCreate and closed in onDestroy. The save and next handlers run their queries on
     * it.
     */
    public SQLiteDatabase database;

    /**
     * These stay null until a picture menu's drawing-board option builds them. Each opening
     * replaces strokePaint, drawingView, drawingBitmap and drawingCanvas, so drawStroke needs that
     * option to have run first.
     */
    public Paint strokePaint;
    public ImageView drawingView;
    public Bitmap drawingBitmap;
    public Canvas drawingCanvas;
    public int lastX;
    public int lastY;

    /**
     * now is taken once, when the screen object is made. So timestamp (stored as the work row's
     * date) and displayStamp (14 digits, used in picture names and in the PIC preference) keep the
     * same value for the life of this screen.
     */
    public Date now = new Date();
    public String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
    public String displayStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(now);

    // Draws a line given in view coordinates onto the drawing canvas, scaled to the bitmap size.
    public static void drawStroke(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS settings, ImageView view, Bitmap bitmap, float startX,
            float startY, float endX, float endY) {
        // Only the end point is tested. A stroke whose end lies outside the view on either axis is
        // dropped, while a start point outside the view is still drawn.
        if (!(endX < 0.0F) && !(endY < 0.0F) && !(endX > view.getWidth()) && !(endY > view.getHeight())) {
            // View coordinates are mapped to bitmap pixels by the size ratio on each axis. For
            // example, a 500-wide view over a 1000-wide bitmap gives scaleX 2, so x = 120 is drawn
            // at x = 240.
            float scaleX = (float) bitmap.getWidth() / view.getWidth();
            float scaleY = (float) bitmap.getHeight() / view.getHeight();
            settings.drawingCanvas.drawLine(startX * scaleX, startY * scaleY, endX * scaleX, endY * scaleY,
                    settings.strokePaint);
            // The bitmap is already changed; invalidate makes drawingView redraw so the new line
            // shows.
            settings.drawingView.invalidate();
        }
    }

    public MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS() {
        new SimpleDateFormat("EE").format(now);
        new SimpleDateFormat("MM").format(now);
        new SimpleDateFormat("dd").format(now);
        new SimpleDateFormat("yyyy").format(now);
        new SimpleDateFormat("yyyy-MM-dd").format(now);
        new SimpleDateFormat("MMdd").format(now);
    }

    /**
     * Shows the bitmap in the view and hands back a fresh, empty stream for encodeToBase64. The
     * two steps share nothing else.
     */
    private static ByteArrayOutputStream setBitmapAndCreateStream(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
        return new ByteArrayOutputStream();
    }

    /**
     * Compresses into the given stream and encodes every byte in it, so the stream must start
     * empty or earlier bytes would be encoded too. Flags 0 is Base64.DEFAULT, which wraps the
     * output with line breaks.
     */
    private static String encodeToBase64(Bitmap bitmap, Bitmap.CompressFormat format, int quality,
            ByteArrayOutputStream stream, int flags) {
        bitmap.compress(format, quality, stream);
        return Base64.encodeToString(stream.toByteArray(), flags);
    }

    /**
     * Trims the field text. The empty-field checks in the save and next handlers test these
     * trimmed values.
     */
    private static String getTrimmedText(EditText field) {
        return field.getText().toString().trim();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera or gallery left without a picture (cancelled) brings no data.
        if (resultCode != RESULT_OK || data == null) return;

        // Each request code belongs to one picture view and one source. 123 and 43 feed
        // mainPictureView and GALLERY_BYTES; 1234 and 433 feed pic1View and GALLERY_BYTES1; 12344
        // and 4333 feed pic2View and GALLERY_BYTES2; 212 and 213 feed pic3View and GALLERY_BYTES3;
        // 217 and 219 feed pic4View and GALLERY_BYTES4. The first code of each pair is the camera
        // and the second the gallery, and they must match the codes the choice listeners pass to
        // startActivityForResult.
        if (requestCode == 123) {
            // The camera intent is started without an output file, so the picture arrives as a
            // small bitmap in the "data" extra rather than as a URI.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream bytes = setBitmapAndCreateStream(mainPictureView,photo);
            // The view shows the bitmap as taken; quality 50 applies only to the stored JPEG copy.
            String image = encodeToBase64(photo, Bitmap.CompressFormat.JPEG, 50, bytes, 0);

            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);

            SharedPreferences.Editor editor = settings.edit();

            // commit writes synchronously, so a Save or Next pressed right after reads this
            // picture. A later pick for the same view overwrites the key.
            editor.putString("GALLERY_BYTES", image).commit();
        }

        if (requestCode == 212) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream bytes = setBitmapAndCreateStream(pic3View,photo);
            String image = encodeToBase64(photo, Bitmap.CompressFormat.JPEG, 50, bytes, 0);

            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);

            SharedPreferences.Editor editor = settings.edit();

            editor.putString("GALLERY_BYTES3", image).commit();
        }

        if (requestCode == 217) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream bytes = setBitmapAndCreateStream(pic4View,photo);
            String image = encodeToBase64(photo, Bitmap.CompressFormat.JPEG, 50, bytes, 0);

            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);

            SharedPreferences.Editor editor = settings.edit();

            editor.putString("GALLERY_BYTES4", image).commit();
        }

        if (requestCode == 1234) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream bytes = setBitmapAndCreateStream(pic1View,photo);
            String image = encodeToBase64(photo, Bitmap.CompressFormat.JPEG, 50, bytes, 0);

            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);

            SharedPreferences.Editor editor = settings.edit();

            editor.putString("GALLERY_BYTES1", image).commit();
        }

        if (requestCode == 12344) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream bytes = setBitmapAndCreateStream(pic2View,photo);
            String image = encodeToBase64(photo, Bitmap.CompressFormat.JPEG, 50, bytes, 0);

            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);

            SharedPreferences.Editor editor = settings.edit();

            editor.putString("GALLERY_BYTES2", image).commit();
        }

        if (requestCode == 43) {
            // A gallery pick returns a content URI instead of a bitmap.
            Uri selectedImage = data.getData();
            AssetFileDescriptor fileDescriptor = null;
            try {
                // Opening a descriptor only checks that the URI can be read. If it cannot, the
                // handler returns before the view or the preference changes.
                fileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(selectedImage,
                        "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            try {
                // The descriptor is closed at once; getBitmap below reads the image again by URI.
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Bitmap mphoto = null;
            try {
                // getBitmap decodes the full-size image, unlike the camera thumbnail. An
                // IOException leaves mphoto null.
                mphoto = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                mainPictureView.setImageBitmap(mphoto);

            } catch (IOException e) {
                e.printStackTrace();

            }
            // Without a bitmap, GALLERY_BYTES keeps its earlier value, either "download.png" or a
            // previous pick.
            if (mphoto == null) return;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            String image = encodeToBase64(mphoto, Bitmap.CompressFormat.JPEG, 50, bytes,0);

            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);

            SharedPreferences.Editor editor = settings.edit();

            editor.putString("GALLERY_BYTES", image).commit();

        }


        // Same steps as the main gallery branch, but the result lands in pic1View and
        // GALLERY_BYTES1.
        if (requestCode == 433) {
            Uri selectedImage = data.getData();
            AssetFileDescriptor fileDescriptor = null;
            try {
                fileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(selectedImage,
                        "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Bitmap bmp = null;
            try {
                bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                pic1View.setImageBitmap(bmp);

            } catch (IOException e) {
                e.printStackTrace();

            }
            if (bmp == null) return;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            String image = encodeToBase64(bmp, Bitmap.CompressFormat.JPEG, 50, bytes,0);

            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);

            SharedPreferences.Editor editor = settings.edit();

            editor.putString("GALLERY_BYTES1", image).commit();
        }

        // Same steps again, for pic2View and GALLERY_BYTES2.
        if (requestCode == 4333) {
            Uri selectedImage = data.getData();
            AssetFileDescriptor fileDescriptor = null;
            try {
                fileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(selectedImage,
                        "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Bitmap bmp = null;
            try {
                bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                pic2View.setImageBitmap(bmp);

            } catch (IOException e) {
                e.printStackTrace();

            }
            if (bmp == null) return;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            String image = encodeToBase64(bmp, Bitmap.CompressFormat.JPEG, 50, bytes,0);

            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);

            SharedPreferences.Editor editor = settings.edit();

            editor.putString("GALLERY_BYTES2", image).commit();
        }

        // Same steps again, for pic3View and GALLERY_BYTES3.
        if (requestCode == 213) {
            Uri selectedImage = data.getData();
            AssetFileDescriptor fileDescriptor = null;
            try {
                fileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(selectedImage,
                        "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Bitmap bmp = null;
            try {
                bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                pic3View.setImageBitmap(bmp);

            } catch (IOException e) {
                e.printStackTrace();

            }
            if (bmp == null) return;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            String image = encodeToBase64(bmp, Bitmap.CompressFormat.JPEG, 50, bytes,0);

            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);

            SharedPreferences.Editor editor = settings.edit();

            editor.putString("GALLERY_BYTES3", image).commit();
        }

        // Same steps again, for pic4View and GALLERY_BYTES4.
        if (requestCode == 219) {
            Uri selectedImage = data.getData();
            AssetFileDescriptor fileDescriptor = null;
            try {
                fileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(selectedImage,
                        "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Bitmap bmp = null;
            try {
                bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                pic4View.setImageBitmap(bmp);

            } catch (IOException e) {
                e.printStackTrace();

            }
            if (bmp == null) return;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            String image = encodeToBase64(bmp, Bitmap.CompressFormat.JPEG, 50, bytes,0);

            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);

            SharedPreferences.Editor editor = settings.edit();

            editor.putString("GALLERY_BYTES4", image).commit();
        }

    }

    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        // Leaving asks first. The dialog cannot be closed by back or by an outside tap, so one of
        // its two buttons must be pressed.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("ALERT");
        alertDialog.setCancelable(false);
        alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Opens MY_LIST and finishes this screen, so it does not stay in the back
                        // stack.
                        Intent myIntent = new Intent(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.this,
                                MY_LIST.class);
                        MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.this.startActivity(myIntent);
                        MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.this.finish();

                    }
                });

        // NO CANCEL does nothing itself; the button press alone dismisses the dialog, and the user
        // stays on this screen.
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
        setContentView(R.layout.quiz3_all_views_settings);

        mainPictureView = (ImageView) this.findViewById(R.id.picture1);
        pic1View = (ImageView) this.findViewById(R.id.pic1);
        pic2View = (ImageView) this.findViewById(R.id.pic2);
        pic3View = (ImageView) this.findViewById(R.id.pic3);
        pic4View = (ImageView) this.findViewById(R.id.pic4);

        nextButton = (Button) this.findViewById(R.id.next);
        saveButton = (Button) this.findViewById(R.id.save);

        letterAView = (TextView) this.findViewById(R.id.answer1a_letter);
        letterBView = (TextView) this.findViewById(R.id.answer1b_letter);
        letterCView = (TextView) this.findViewById(R.id.answer1c_letter);
        letterDView = (TextView) this.findViewById(R.id.answer1d_letter);

        questionNumberView = (TextView) this.findViewById(R.id.question_number);

        titleField = (EditText) this.findViewById(R.id.edit_title);
        picNameField = (EditText) this.findViewById(R.id.edit_pic);

        answerAField = (EditText) this.findViewById(R.id.answer1a);
        answerBField = (EditText) this.findViewById(R.id.answer1b);
        answerCField = (EditText) this.findViewById(R.id.answer1c);
        answerDField = (EditText) this.findViewById(R.id.answer1d);

        hint1Field = (EditText) this.findViewById(R.id.edit_hint1);
        hint2Field = (EditText) this.findViewById(R.id.edit_hint2);
        hint3Field = (EditText) this.findViewById(R.id.edit_hint3);
        hint4Field = (EditText) this.findViewById(R.id.edit_hint4);
        explanationField = (EditText) this.findViewById(R.id.edit_explainn);

        // This "0" is replaced by "download.png" later in onCreate.
        picNameField.setText("0");

        questionField = (EditText) this.findViewById(R.id.edit_question);


        selectedAnswerField = (EditText) this.findViewById(R.id.fruitName);

        // One-element arrays let the listener objects put a new editor into slot 0 while sharing
        // that slot with this screen and with each other. PicOneMenuListener also gets the
        // preferences array, and it can replace that slot the same way.
        SharedPreferences[] preferences = {getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE)};

        SharedPreferences.Editor[] editors = {preferences[0].edit()};

        // PIC starts as "1234". Each picture menu's gallery option later overwrites it with
        // displayStamp.
        editors[0].putString("PIC", "1234");
        editors[0].commit();


        // On Android 10 (Q) and later the file lives in this app's own external files folder; on
        // older versions it is in the public Downloads folder, in the same subfolder.
        // openOrCreateDatabase creates the file but not that subfolder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){

            database = SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db"), null);
        }else {

            database = SQLiteDatabase.openOrCreateDatabase(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()
                    + "/TEACHER STUDSYS+ Database/work2.db"), null);

        }

        // With write-ahead logging off, SQLite writes changes to the database file itself rather
        // than to a separate log file beside it.
        database.disableWriteAheadLogging();

        // work gets one row per finished title, written by Save. IF NOT EXISTS leaves existing
        // tables and rows alone each time the screen opens.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");


        // quizzz_fraction has 18 columns, and both INSERT statements below must supply exactly
        // that many values in this order.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_fraction (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,opt10 VARCHAR,opt11 VARCHAR,opt12 VARCHAR,opt13 VARCHAR,opt14 VARCHAR,correct VARCHAR,picture VARCHAR);");


        SharedPreferences preferences3 = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);

        // TOPIC is written by Next, so reopening the screen continues the title used last. With no
        // TOPIC the title is empty, and the count below is of rows with an empty title.
        String name = preferences3.getString("TOPIC", "");




        titleField.setText(name);

        // This runs once titleField is filled from TOPIC, so it counts the rows of the topic put
        // back in it.
        questionCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz_fraction where title=?",
                new String[]{titleField.getText().toString()});

        // The picture name and the four answer fields start as "download.png".
        picNameField.setText("download.png");

        answerAField.setText("download.png");
        answerBField.setText("download.png");
        answerCField.setText("download.png");
        answerDField.setText("download.png");

        SharedPreferences.Editor editor1 = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).edit();

        // Every picture key is reset to "download.png". A question saved without picking a picture
        // stores that text in the picture's column, and pictures picked before this screen opened
        // are not reused.
        editor1.putString("GALLERY_BYTES", "download.png");
        editor1.putString("GALLERY_BYTES1", "download.png");
        editor1.putString("GALLERY_BYTES2", "download.png");
        editor1.putString("GALLERY_BYTES3", "download.png");
        editor1.putString("GALLERY_BYTES4", "download.png").commit();

        // Each picture view opens its own menu. The menu's choice listener reaches back into this
        // screen for its fields and to start the camera or gallery.
        mainPictureView.setOnClickListener(new MainPictureMenuListener(this, editors));
        pic1View.setOnClickListener(new PicOneMenuListener(this, preferences, editors));
        pic2View.setOnClickListener(new PicTwoMenuListener(this, editors));
        pic3View.setOnClickListener(new PicThreeMenuListener(this, editors));
        pic4View.setOnClickListener(new PicFourMenuListener(this, editors));

        // Letters A to D write "1" to "4"; each handler repaints all four letters, so exactly one
        // looks chosen.
        letterAView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                answerAField.getText().toString();
                selectedAnswerField.setText("1");

                letterAView.setBackgroundResource(R.drawable.radio2);
                letterBView.setBackgroundResource(R.drawable.radio1);
                letterCView.setBackgroundResource(R.drawable.radio1);
                letterDView.setBackgroundResource(R.drawable.radio1);
            }
        });

        letterBView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                selectedAnswerField.setText("2");

                letterAView.setBackgroundResource(R.drawable.radio1);
                letterBView.setBackgroundResource(R.drawable.radio2);
                letterCView.setBackgroundResource(R.drawable.radio1);
                letterDView.setBackgroundResource(R.drawable.radio1);
            }
        });

        letterCView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                selectedAnswerField.setText("3");

                letterAView.setBackgroundResource(R.drawable.radio1);
                letterBView.setBackgroundResource(R.drawable.radio1);
                letterCView.setBackgroundResource(R.drawable.radio2);
                letterDView.setBackgroundResource(R.drawable.radio1);
            }
        });

        letterDView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                selectedAnswerField.setText("4");

                letterAView.setBackgroundResource(R.drawable.radio1);
                letterBView.setBackgroundResource(R.drawable.radio1);
                letterCView.setBackgroundResource(R.drawable.radio1);
                letterDView.setBackgroundResource(R.drawable.radio2);
            }
        });

        // Save finishes the title: it adds the current question and the title's work row, then
        // leaves for MY_LIST.
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final String title = getTrimmedText(titleField);
                final String question = getTrimmedText(questionField);
                getTrimmedText(answerAField);
                getTrimmedText(answerBField);
                getTrimmedText(answerCField);
                getTrimmedText(answerDField);
                final String explain = getTrimmedText(explanationField);
                getTrimmedText(picNameField);
                final String selected = getTrimmedText(selectedAnswerField);

                // These checks use the trimmed values that are stored, so text made only of
                // spaces counts as empty.
                if (title.length() == 0 || question.length() == 0
                        || selected.length() == 0) {

                    AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.this).create();
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle("ALERT");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("COMPLETE ALL FIELDS FIRST.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });

                    alertDialog.show();
                } else {
                    SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
                    String userName = settings.getString("NAME", "");
                    String className = settings.getString("SCHOOL", "");
                    // A missing key gives "nothing" in that picture's column.
                    String pic1 = settings.getString("GALLERY_BYTES", "nothing");
                    String pic2 = settings.getString("GALLERY_BYTES1", "nothing");
                    String pic3 = settings.getString("GALLERY_BYTES2", "nothing");
                    String pic4 = settings.getString("GALLERY_BYTES3", "nothing");
                    String pic5 = settings.getString("GALLERY_BYTES4", "nothing");
                    // MULTIPLE_SETTINGS fills the work row's exercise_number column and defaults
                    // to an empty string.
                    String paper = settings.getString("MULTIPLE_SETTINGS", "");


                    // A title counts as taken once work holds a row with that name. Rows in
                    // quizzz_fraction alone do not block it.
                    Cursor csr = database.rawQuery("SELECT * FROM work where name=?", new String[]{title});

                    if (csr.getCount() == 0) {
                        // Disabled before the inserts so that a further tap cannot add the rows
                        // twice. The screen then finishes, so the button is not turned back on in
                        // this branch.
                        saveButton.setEnabled(false);

                        SharedPreferences settinggs = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);

                        String database_code = settinggs.getString("GRADE", "nothing");

                        // The work row holds the title, the user name and school joined by a
                        // newline, MULTIPLE_SETTINGS, this screen's timestamp and GRADE (default
                        // "nothing").
                        database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);",
                                new Object[]{title, userName + "\n" + className, paper, timestamp, database_code});

                        // The values fill the 18 columns in order: title, question, opt1 to opt4
                        // from GALLERY_BYTES1 to 4, opt5 the chosen letter, opt6 GALLERY_BYTES,
                        // opt7 the explanation, opt8 '0', opt9 to opt12 hints 1 to 4, then '0' in
                        // opt13, opt14, correct and picture. The hints are stored untrimmed.
                        database.execSQL("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,'0',?,?,?,?,'0','0','0','0');",
                                new Object[]{title, question, pic2, pic3, pic4, pic5, selected, pic1, explain,
                                        hint1Field.getText().toString(),
                                        hint2Field.getText().toString(),
                                        hint3Field.getText().toString(),
                                        hint4Field.getText().toString()});



                        Intent myIntent = new Intent(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.this,
                                MY_LIST.class);
                        MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.this.startActivity(myIntent);
                        MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.this.finish();

                    } else {
                        // One alert is shown for each work row with this title, stacked if there
                        // are several.
                        while (csr.moveToNext()) {
                            AlertDialog alertDialog = new AlertDialog.Builder(
                                    MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.this)
                                    .create();
                            alertDialog.setIcon(R.mipmap.ic_launcher);
                            alertDialog.setTitle("ALERT");
                            alertDialog.setCancelable(false);
                            alertDialog
                                    .setMessage("RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            saveButton.setEnabled(true);
                                        }
                                    });

                            alertDialog.show();
                        }

                    }
                    // The cursor is closed on both branches.
                    csr.close();
                }

            }
        });



        // Next stores the current question under the title and clears the form for another,
        // without adding a work row.
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);

                final String title = getTrimmedText(titleField);
                final String question = getTrimmedText(questionField);
                getTrimmedText(answerAField);
                getTrimmedText(answerBField);
                getTrimmedText(answerCField);
                getTrimmedText(answerDField);
                picNameField.getText().toString();
                final String explain = getTrimmedText(explanationField);
                final String selected = getTrimmedText(selectedAnswerField);

                // The pictures are read before the empty-field check; a missing key gives
                // "nothing".
                String pic1 = settings.getString("GALLERY_BYTES", "nothing");
                String pic2 = settings.getString("GALLERY_BYTES1", "nothing");
                String pic3 = settings.getString("GALLERY_BYTES2", "nothing");
                String pic4 = settings.getString("GALLERY_BYTES3", "nothing");
                String pic5 = settings.getString("GALLERY_BYTES4", "nothing");

                if (title.length() == 0 || question.length() == 0

                        || selected.length() == 0) {

                    AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.this).create();
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle("ALERT");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("COMPLETE ALL FIELDS FIRST.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });

                    alertDialog.show();
                } else {

                    // Next never inserts into work, so later Next presses under the same title
                    // keep passing this check. Only Save's work row makes the title taken.
                    Cursor csr = database.rawQuery("SELECT * FROM work where name=?", new String[]{title});

                    if (csr.getCount() == 0) {
                        // Off during the inserts and turned back on once the row is stored.
                        nextButton.setEnabled(false);

                        SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).edit();

                        // Storing the title as TOPIC lets a reopened screen start from it.
                        editor.putString("TOPIC", title);
                        editor.commit();
                        // Counted again under the title being stored, which may not be the one the
                        // screen opened with.
                        questionCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz_fraction where title=?", new String[]{title});

                        // The count is taken before the insert, so the toast names the new
                        // question. With 2 rows stored it says QUESTION 3; the row is added,
                        // questionCount becomes 3 and the label shows "4)".
                        Toast.makeText(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.this,
                                "QUESTION " + (questionCount + 1) +" SUCCESSFULLY SAVED"
                                ,
                                Toast.LENGTH_LONG).show();



                        database.execSQL("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,'0',?,?,?,?,'0','0','0','0');",
                                new Object[]{title, question, pic2, pic3, pic4, pic5, selected, pic1, explain,
                                        hint1Field.getText().toString(),
                                        hint2Field.getText().toString(),
                                        hint3Field.getText().toString(),
                                        hint4Field.getText().toString()});

                        // The increment keeps the count in step with the table without another
                        // query.
                        questionCount++;

                        nextButton.setEnabled(true);

                        questionNumberView.setText((questionCount + 1) + ")");

                        // cam3 from this app's drawables is shown in all five picture views as the
                        // blank picture.
                        Uri imageUri = Uri.parse(new StringBuilder("android.resource://").append(getPackageName())
                                .append("/drawable/cam3").toString());

                        // Once unfocusable, the title field can no longer be typed into, so the
                        // following questions share the title just stored.
                        titleField.setFocusable(false);

                        mainPictureView.setImageURI(imageUri);
                        pic1View.setImageURI(imageUri);
                        pic2View.setImageURI(imageUri);
                        pic3View.setImageURI(imageUri);
                        pic4View.setImageURI(imageUri);

                        // An empty choice fails the check above, so a letter must be tapped again
                        // for the next question.
                        selectedAnswerField.setText("");

                        // Here the answer fields are emptied, whereas onCreate fills them with
                        // "download.png".
                        answerAField.setText( "");
                        answerBField.setText( "");
                        answerCField.setText( "");
                        answerDField.setText( "");

                        hint1Field.setText("");
                        hint2Field.setText("");
                        hint3Field.setText("");
                        hint4Field.setText("");

                        explanationField.setText("");
                        questionField.setText("");
                        picNameField.setText("download.png");

                        letterAView.setBackgroundResource(R.drawable.radio1);
                        letterBView.setBackgroundResource(R.drawable.radio1);
                        letterCView.setBackgroundResource(R.drawable.radio1);
                        letterDView.setBackgroundResource(R.drawable.radio1);

                        SharedPreferences.Editor editor1 = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).edit();

                        // The picture keys are reset as in onCreate, so this question's pictures
                        // are not saved with the next one.
                        editor1.putString("GALLERY_BYTES", "download.png");
                        editor1.putString("GALLERY_BYTES1", "download.png");
                        editor1.putString("GALLERY_BYTES2", "download.png");
                        editor1.putString("GALLERY_BYTES3", "download.png");
                        editor1.putString("GALLERY_BYTES4", "download.png").commit();


                    } else {
                        // Same duplicate-title alert as in Save.
                        while (csr.moveToNext()) {
                            AlertDialog alertDialog = new AlertDialog.Builder(
                                    MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.this)
                                    .create();
                            alertDialog.setIcon(R.mipmap.ic_launcher);
                            alertDialog.setTitle("ALERT");
                            alertDialog.setCancelable(false);
                            alertDialog
                                    .setMessage("RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            saveButton.setEnabled(true);
                                        }
                                    });

                            alertDialog.show();
                        }

                    }
                    csr.close();
                }

            }
        });

        // The first label comes from the count made earlier in onCreate.
        String formatted = (questionCount + 1) + ")";
        questionNumberView.setText(formatted);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This closes the connection that the save and next handlers use.
        database.close();
    }

}
