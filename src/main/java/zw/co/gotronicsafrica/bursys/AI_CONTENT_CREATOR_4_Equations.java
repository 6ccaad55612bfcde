/*
 * Screen where a teacher turns notes into AI-generated maths multiple-choice questions. onCreate
 * fills the topic, subject and notes fields from shared preferences. It opens or creates an
 * external SQLite file with the work, quizzz, subjects and history tables, and adds any saved
 * replies for the topic to the notes with an instruction not to repeat them. Tapping the image
 * starts a PDF picker; onActivityResult copies the chosen file, shows its first page, appends its
 * text to the notes and saves its bytes and text in preferences. The submit button hands the
 * fields to SubmitClickListener, whose reply listener later uses this activity's responseText,
 * textToSpeech and database.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import zw.co.gotronicsafrica.studsys66666.R;

public class AI_CONTENT_CREATOR_4_Equations extends AppCompatActivity implements TextToSpeech.OnInitListener {
    /**
     * Raw text of the latest model reply; ContentResponseListener sets it before stripping and
     * parsing it.
     */
    public String responseText;
    /**
     * Opened in onCreate and reached by the submit and reply listeners, which insert rows into
     * work, quizzz and history through it.
     */
    public SQLiteDatabase database;
    /**
     * Created in onCreate, used by the reply listener to announce completion, and shut down in
     * onDestroy.
     */
    public TextToSpeech textToSpeech;
    public Date createdAt = new Date();

    {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createdAt);
    }

    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.startActivity(
                new Intent(AI_CONTENT_CREATOR_4_Equations.this, MY_LIST2_TEACHERS.class));

        // Clearing DAT here, as onPause also does, means onCreate reads an empty notes value
        // unless DAT is written again before the next launch; commit writes synchronously, so the
        // change is stored before the method returns.
        SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("DAT", "");
        editor.commit();
    }

    public String apiUrl = "https://api.deepseek.com/v1/chat/completions";
    /**
     * Streams and target file for the PDF copy in onActivityResult; the finally block there closes
     * both streams.
     */
    public InputStream inputStream;
    public OutputStream outputStream;
    public File pdfFile;

    @SuppressLint("Range")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 222, the PDF picker started by tapping the image view, is handled;
        // other codes or a null Intent leave the screen unchanged.
        if (requestCode == 222 && data != null) {



            Uri fileUri = data.getData();

            AssetFileDescriptor assetFileDescriptor = null;

            String fileName = null;

            ContentResolver resolver = getApplicationContext().getContentResolver();
            try{
                // If the provider cannot open the URI, the method returns before anything is
                // copied or shown.
                assetFileDescriptor = resolver.openAssetFileDescriptor(fileUri,"r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            // The descriptor is opened only to read the size; an unknown size comes back as -1 and
            // fails the size check below.
            String length = String.valueOf(assetFileDescriptor.getLength());
            try {
                assetFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


            String fileScheme = fileUri.getScheme();
            if (fileScheme.equals("file")) {
                fileName = fileUri.getLastPathSegment();
            } else if (fileScheme.equals("content")) {
                Cursor cursor = getContentResolver().query(fileUri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
                // For content URIs the display name comes from the provider's first row, and the
                // cursor is closed whether or not a row was found.
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Only files over 10 bytes are copied and processed; a file of 10 bytes or less, or of
            // unknown size, is ignored.
            if (Long.parseLong(length)>10){

                try {


                    inputStream = getContentResolver().openInputStream(fileUri);

                     // The copy's path is derived from the app's external files directory from
                     // Android 10 on and from the external storage root before that, with new.pdf
                     // as the name.
                     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                         pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                     } else {
                         pdfFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                     }

                    outputStream = new FileOutputStream(pdfFile);

                    byte[] buffer = new byte[1024];
                    int length2;
                    while ((length2 = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, length2);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Rendering and text extraction run in this finally block, so they are
                    // attempted even when the copy threw, working on whatever reached the file.
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        // Same version check and path as pdfFile, so this names the copy just
                        // written.
                        File pdfFile2 ;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            pdfFile2  = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                        } else {
                            pdfFile2 = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                        }


                        // Pdfium renders the first page at its size in points, one pixel per
                        // point: an A4 page of 595 by 842 points gives a 595 by 842 RGB_565 bitmap
                        // with no alpha channel.
                        PdfiumCore core = new PdfiumCore(this);
                        try
                        {
                            PdfDocument pdf = core.newDocument(MULTIPLE_CHOICE_BY_PDFF_SETTINGS.openReadOnly(pdfFile2));
                            core.openPage(pdf, 0);
                            int width = core.getPageWidthPoint(pdf, 0);
                            int height = core.getPageHeightPoint(pdf, 0);
                            Bitmap bitmap = Bitmap.createBitmap(width, height,
                                    Bitmap.Config.RGB_565);
                            core.renderPageBitmap(pdf, bitmap, 0, 0, 0,
                                    width, height);

                            core.closeDocument(pdf);



                            ImageView tv = (ImageView) findViewById(R.id.tv);
                            tv.setImageBitmap(bitmap);

                            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

                            InputStream inputStream2 = null;
                            // Reads the whole copy into memory for Base64 encoding below; on a
                            // read error the stream is closed and the exception passes to the
                            // catch further down.
                            inputStream2 = new FileInputStream(new File(String.valueOf(pdfFile2)));



                            int buffersize = 1024;
                            byte[] buffer = new byte[buffersize];



                            int len = 0;
                            while (true) {
                                try {
                                    if (-1 == (len = inputStream2.read(buffer))) break;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    inputStream2.close();
                                    throw e;
                                }
                                byteBuffer.write(buffer, 0, len);
                            }
                            inputStream2.close();
                            // PdfReader counts pages and extracts text page by page; its pages are
                            // numbered from 1, so the loop runs 1 to pageCount inclusive, with a
                            // blank line after each page.
                            PdfReader newRdr = new PdfReader(String.valueOf(pdfFile2));
                            int pageCount = newRdr.getNumberOfPages();

                            StringBuilder sb = new StringBuilder();
                            for (int i = 1; i <= pageCount; i++) {
                                String pageContent = new PdfTextExtractor(newRdr).getTextFromPage(i);
                                sb.append(pageContent);
                                sb.append("\n\n");
                            }

                            // Base64.DEFAULT wraps lines every 76 characters, so the stored string
                            // spans many lines.
                            String encString = Base64.encodeToString(byteBuffer.toByteArray(), Base64.DEFAULT);


                            // Stores the encoded file as GALLERY_BYTES and the extracted text as
                            // DATA, replacing earlier values.
                            SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("GALLERY_BYTES", encString);
                            editor.putString("DATA", sb.toString());
                            editor.commit();

                            EditText p = (EditText) findViewById(R.id.notess);
                            // Appends rather than replaces, so the text joins the notes already in
                            // the field and goes into the prompt on the next submit.
                            p.append("\n\n"+sb.toString());
                        }
                        catch (IOException ex)
                        {
                            // Rendering, reading or extraction errors are only logged; new.pdf
                            // stays on disk.
                            ex.printStackTrace();
                        }

                    } catch (IOException e) {
                        // failures while closing the streams are ignored
                    }
                }
            }

        }
    }

    /**
     * Filled by SubmitClickListener with the names under the images asset folder; null until the
     * first submit.
     */
    public String[] imageNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Steps run in order: fields from preferences, then the database and its tables, then the
        // history lookup that needs those tables, then the listeners.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai_content1);
        textToSpeech = new TextToSpeech(this, this);
        EditText questionField = (EditText) findViewById(R.id.question1);
        TextView gbt = (TextView) findViewById(R.id.button);

        EditText optionsField = (EditText) findViewById(R.id.question_edit1);
        EditText notesField = (EditText) findViewById(R.id.notess);
        EditText topicField = (EditText) findViewById(R.id.topic);
        EditText subjectField = (EditText) findViewById(R.id.subject);
        EditText totalField = (EditText) findViewById(R.id.total);
        ImageView tv = (ImageView) findViewById(R.id.tv);
        SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // With no stored key the placeholder string is used; the key is read once here, so a key
        // saved later takes effect only when the activity is created again.
        String apiKey = sharedPreferences.getString("API", "YOUR_API_KEY");
        sharedPreferences.getString("MODULE", "");

        String topic = sharedPreferences.getString("LEARNING", "");
      String subjects = sharedPreferences.getString("SUBJECT","");
      String grade = sharedPreferences.getString("GRADE","");
        String notes = sharedPreferences.getString("DAT", "");
      String subCategory = sharedPreferences.getString("SUB","");

        // LEARNING fills the title with a random suffix from 1 to 1000000, such as "Algebra
        // ASSIGNMENT: 48213", so titles differ between runs.
        topicField.setText(topic+"  ASSIGNMENT"+":"+" "+(new Random().nextInt(1000000) + 1));
        // The subject field also gets the LEARNING value; the history lookup below keys on that
        // value and the reply listener saves history under the subject field's text, so unchanged
        // fields match on the next visit.
        subjectField.setText(topic);
        notesField.setText(subjects+" for "+grade+"\n\n"+notes);


        totalField.setText(6 + "");


        File file;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(getApplicationContext().getExternalFilesDir(null) + ("/TEACHER STUDSYS+ Database" + "/work2.db"));

        } else {
            file = new File((Environment.getExternalStorageDirectory() + ("/TEACHER STUDSYS+ Database" + "/work2.db")));
        }

        // Write-ahead logging is turned off, so the database uses a rollback journal in place of
        // separate -wal and -shm files.
        database = SQLiteDatabase.openOrCreateDatabase(file, null);
        database.disableWriteAheadLogging();
        // CREATE TABLE IF NOT EXISTS leaves existing tables and rows untouched; work takes the
        // five values the submit listener inserts and quizzz the eight the reply listener inserts,
        // bound by position.
        String create_folder = "CREATE TABLE IF NOT EXISTS work" +
                "(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);";
        database.execSQL(create_folder);
        String create_folder15 = "CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR," +
                "opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);";
        database.execSQL(create_folder15);


        String create_folder2 = "CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);";
        database.execSQL(create_folder2);

        String create_folder3 = "CREATE TABLE IF NOT EXISTS history(topic VARCHAR, notes VARCHAR);";
        database.execSQL(create_folder3);

        String his="";
        // Looks up earlier saved replies for this topic; with none, the notes are just subject,
        // grade and DAT.
        Cursor his_data = database.rawQuery("SELECT * FROM history where topic=?", new String[]{topic});

        if (his_data.getCount()==0){

            his=(subjects+" for "+grade+"\n\n"+notes);



        }else{

            List<String> labels = new ArrayList<>();
            his_data.moveToFirst();
            while (!his_data.isAfterLast() ) {

                StringBuilder sb = new StringBuilder();
                // Column 1 is the saved reply; each gets a trailing blank line, and
                // Arrays.toString then joins them as "[a\n\n, b\n\n]".
                labels.add(sb.append( his_data.getString(1)).append( "\n\n").toString());

                his_data.moveToNext();
            }
            String studentArray = Arrays.toString((labels).toArray(new String[0]));

            // The earlier quizzes follow an instruction not to repeat them, so the prompt grows
            // with each reply saved for this topic.
            his=subjects+" for "+grade+"\n\n"+notes+"\n\nCREATE NEW QUESTIONS DON'T  REPEAT THE QUIZ BELOW: \n\n"+studentArray;

        }

        his_data.close();
        notesField.setText(his);






        // Tapping the image opens the system picker for PDF files; the choice returns through
        // onActivityResult with code 222.
        tv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("application/pdf");

                startActivityForResult(intent, 222);



            }


        });




        SharedPreferences sharedPreferences3 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences3.edit();
        editor.putString("WHAT", "SUBMIT");
        editor.commit();





        Typeface tf1 = Typeface.createFromAsset(getAssets(),
                "fonts/poppins.light.ttf");
        optionsField.setTypeface(tf1);
        questionField.setTypeface(tf1);


        // Offers the name of each subjects row whose topic is the text '0', newest date first by
        // text order; a pick fills the subject field and saves it as CAT with CAT2 set to partial.
        subjectField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Cursor data = database.rawQuery(("SELECT * FROM subjects where topic='0' "+" order by date desc"), null);
                if (data.getCount() == 0) {
                    Toast.makeText(AI_CONTENT_CREATOR_4_Equations.this, "No Subject found",
                            Toast.LENGTH_LONG).show();
                    data.close();

                } else {




                    List<String> labels = new ArrayList<>();
                    data.moveToFirst();
                    while (!data.isAfterLast() ) {

                        labels.add(data.getString(0));

                        data.moveToNext();
                    }
                    String[] operations = (labels).toArray(new String[0]);






                    AlertDialog.Builder builder = new AlertDialog.Builder(AI_CONTENT_CREATOR_4_Equations.this);
                    builder
                            .setTitle("Select Subject");
                    // Checked index 100 leaves no item preselected unless the list has more than
                    // 100 names.
                    builder.setSingleChoiceItems(operations, 100, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int pos) {


                            dialog.dismiss();

                            //Save edit text value to shared preferences
                            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putString("CAT", operations[pos]);
                            editor.putString("CAT2", "partial");
                            editor.commit();




                            subjectField.setText(operations[pos]);


                        }
                    });

                    builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                        }
                    });
                    builder.show();
                    // The names were already copied into operations, so the cursor can close while
                    // the dialog is open.
                    data.close();
                }
            }
        });




        // The submit listener gets the fields, the SUB value and the key read above; the reply and
        // error listeners reach this activity through it.
        gbt.setOnClickListener(new SubmitClickListener(
                this,
                subjectField,
                topicField,
                subCategory,
                sharedPreferences,
                totalField,
                notesField,
                questionField,
                apiKey
        ));

    }


    //Create Menu Options
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history, menu);
        return true;
    }

    //History menu click listener
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Deletes history rows for every topic, so later prompts carry no earlier quizzes.
        if (id == R.id.clear_history) {
            database.delete("history",null,null);
                Toast.makeText(this, "HISTORY DELETED", Toast.LENGTH_SHORT).show();


            return true;
        }
        return false;
    }



    @Override
    public void onInit(int status) {
        // Sets UK English; a missing or unsupported language, like a failed init, is only logged.
        if (status == TextToSpeech.SUCCESS) {
            int result = textToSpeech.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clears DAT whenever the screen leaves the foreground, including when the PDF picker
        // opens; the notes field already holds the value read in onCreate.
        SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("DAT", "");
        editor.commit();
    }

    @Override
    public void onDestroy() {
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
