/*
 * Shows the stored question rows of one topic as a list, reads their opt1 text aloud, and turns
 * that text into requests for learning objectives and pictures or into an A4 PDF. Each entry point
 * re-queries the quizzz table for rows whose title equals the saved TOPIC_NAME, so all of them
 * work on the same rows. onCreate opens the database, fills the list and, when rows exist,
 * schedules the objectives request. The three request builders each show a non-cancelable progress
 * dialog and pass it to their response and error listeners. createPdf copies the same rows into
 * QuizItem holders and writes one block per row. Leaving the screen finishes it, and finishing
 * shuts the speech engine down.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityStack;
import app.ui.AuthorizedNotesRequest;
import app.ui.DateFormatUtils;
import app.ui.LayoutHelper;
import app.ui.NotesConnectionErrorCallback;
import app.ui.NotesCreationListener;
import app.ui.NotesErrorHandler;
import app.ui.NotesRequest2;
import app.ui.NotesResponseListener;
import app.ui.ObjectivesEditListener;
import app.ui.PdfListAdapter2;
import app.ui.PictureResponseListener;
import app.ui.SettingsApiKeyRequest;
import app.ui.ViewFactory2;
import app.ui.WorkItem;

import app.ui2.CursorRowList;
import app.ui2.StoragePathHelper;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import java.awt.Color;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.studsys66666.R;
import queue.QueueProvider;

/**
 * Also serves as its own TextToSpeech init listener. The engine is created in onCreate, and onInit
 * then speaks whatever onCreate stored in pendingSpeech.
 */
public class NOTES extends AppCompatActivity
        implements TextToSpeech.OnInitListener {


    /**
     * Filled by both image builders from the opt1 column of the topic's rows, and indexed by
     * promptIndex when the image prompt is built.
     */
    public String[] prompts;
    /**
     * Scratch bitmap reused for every PDF row: it is replaced on each pass of the createPdf loop
     * before being compressed into pdfImage.
     */
    public Bitmap bitmap;
    public RecyclerView recyclerView;
    public List<WorkItem> items;
    /**
     * Set by createPdf before PdfWriter opens a stream on it, so it names the file of the most
     * recent PDF run.
     */
    public File pdfFile  ;
    /**
     * Rebuilt for each row in createPdf from the JPEG bytes of the bitmap field.
     */
    public Image pdfImage;
    public PdfPCell pdfSection;

    /**
     * Set by generateObjectives to the bracketed list of opt1 texts. If the topic has no rows, it
     * keeps whatever it held before.
     */
    public String notesText;
    /**
     * Holds the text saved from the objectives dialog. The same value is written under OBJECTIVES,
     * which createPdf reads back.
     */
    public String objectivesText;
    public TextToSpeech textToSpeech;
    public SQLiteDatabase database;
    /**
     * Built in onCreate and spoken only from onInit, because the engine can only speak after it
     * reports success.
     */
    private String pendingSpeech;


    public Date date = new Date();
    public String imageUrl = "https://api.openai.com/v1/images/generations";
    /**
     * Starts at 0 and is not changed in this class, so both image requests use prompts[0] unless
     * other code advances it.
     */
    public int promptIndex = 0;



    public String chatUrl = "https://api.openai.com/v1/chat/completions";

    @Override public void  onCreate(Bundle savedinstance) {
         super.onCreate(savedinstance);
          setContentView(R.layout.notees);
         recyclerView = (RecyclerView) findViewById(R.id.list);
         // items is the list handed to PdfListAdapter2 further down. Rows are appended to it
         // before the adapter is attached.
         items = LayoutHelper.setupLinearLayout(1, false, recyclerView);
         // Adds this instance to the shared activity list on every create. Nothing in this class
         // removes it.
         ActivityStack.getInstance().activities.add(this);
          TextView exercise=findViewById(R.id.exercise);
          TextView objectives=findViewById(R.id.objectives);
          TextView addImages=findViewById(R.id.add_images);

          // A final copy of the view, so the Save handler of the objectives dialog can click it
          // from inside the anonymous class.
          final TextView EXERCISE = exercise;

          exercise.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View view) {
                  // Tapping the exercise view reruns the full objectives request, progress dialog
                  // included.
                  generateObjectives(NOTES.this);
              }
          });


          objectives.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View view) {
                     // All settings in this class come from the one private preferences file
                     // "MyApp_Settings00xbn".
                     String objective_text=NOTES.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("OBJECTIVES","");
                     // The dialog can only be left through Save or Cancel, because it is not
                     // cancelable.
                     final AlertDialog.Builder alert_dialog = new AlertDialog.Builder(NOTES.this);
                     alert_dialog.setTitle("LEARNING OBJECTIVES");
                     Context context=alert_dialog.getContext();
                     LinearLayout layout=new LinearLayout(NOTES.this);
                     final EditText   obj= ViewFactory2.addEditText(layout, 1, context, objective_text);
                     alert_dialog.setView(layout);
                     alert_dialog.setCancelable(false);

                     alert_dialog.setPositiveButton("Save",new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                 Toast.makeText(NOTES.this, "Objectives changed", Toast.LENGTH_LONG).show();
                                 // commit writes synchronously, so the new OBJECTIVES value is on
                                 // disk before the click below reruns the objectives request.
                                 objectivesText=obj.getText().toString();
                                 SharedPreferences.Editor editor = NOTES.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                                 editor.putString("OBJECTIVES",objectivesText);
                                 editor.commit();

                               // Saving is followed by a programmatic tap on the exercise view,
                               // which calls generateObjectives again.
                               EXERCISE.performClick();



                             }
                         });


                      alert_dialog.setNeutralButton("Cancel",new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                 dialog.cancel();
                             }
                         });
                         alert_dialog.show();



              }
          });



        addImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder alert_dialog = new AlertDialog.Builder(NOTES.this);
                alert_dialog.setTitle("SELECT");
                String[] user_name = new String[]{"TEXTBOOK CANVAS DRAWINGS","REAL PICTURES"};
                alert_dialog.setCancelable(true);
                // Choosing an item cancels the dialog and starts one of the two image requests.
                // Item 0 is drawings, item 1 is real pictures.
                alert_dialog.setSingleChoiceItems(user_name, 100,new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:

                                dialog.cancel();
                                NOTES.this.generateTextbookImages(NOTES.this);

                                break;
                            case 1:
                                dialog.cancel();

                                NOTES.this.generateRealImages(NOTES.this);

                                break;
                        }
                    }
                });
                alert_dialog.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                });
                alert_dialog.show();
            }
        });
       // Passes this as the listener. onInit runs once the engine is ready, which is after
       // pendingSpeech has been set below.
       textToSpeech = new TextToSpeech(this, this);

        // Show the custom action bar view
        getSupportActionBar().setDisplayOptions(16);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);


        TextView login_name=findViewById(R.id.grade1);
        TextView ecdb=findViewById(R.id.ecdb);
        TextView ecda=findViewById(R.id.ecda);
        TextView sc=findViewById(R.id.grade2);

        Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/Poppins-Bold.ttf");
        sc.setTypeface(typeface);
        ecdb.setTypeface(typeface);
        ecda.setTypeface(typeface);
        login_name.setTypeface(typeface);
        // Falls back to the literal "nothing" when no GRADE has been saved.
        sc.setText(NOTES.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("GRADE", "nothing"));

        String sdCard;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Use Scoped Storage
            sdCard = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db").toString();
        } else {
            // Fallback for legacy storage
            sdCard = StoragePathHelper.buildPath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db");
        }

       // On Android Q and later the file sits in the app-specific external directory; before Q,
       // StoragePathHelper builds the path. openOrCreateDatabase creates the file if it is
       // missing.
       database =SQLiteDatabase.openOrCreateDatabase(new File(sdCard),null);
        database.disableWriteAheadLogging();
        // The five CREATE statements use IF NOT EXISTS, so running them on every open only adds
        // tables that are missing. The rest of this class queries only quizzz.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_marking (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

        final String date=getSharedPreferences("MyApp_Settings00xbn", 0).getString("DATE_EDIT","TRIAL");
        final String image_on=getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("IMAGE_ON","active");
        final  boolean image_active=image_on.equals("active");
        String topic_name1=getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME","The Kitchen");
        String TABL="SELECT COUNT(*) FROM quizzz where title=?";  String work_size = String.valueOf(DatabaseUtils.longForQuery(database, TABL, new String[]{topic_name1}));

        // Shows the topic as the bar title. It is replaced just below when the topic has no rows.
        getSupportActionBar().setTitle(topic_name1);

        // Two cursors run the same query: cursorb feeds the speech text and cursor feeds the list,
        // so each can be walked independently.
        String query="SELECT * FROM quizzz where title=?";  final Cursor cursor= database.rawQuery(query, new String[]{topic_name1});
        String queryde="SELECT * FROM quizzz where title=?";  final Cursor cursorb= database.rawQuery(queryde, new String[]{topic_name1});

        // get notes speech
        if (cursorb.getCount() != 0) {
            // The loop reads column 2 (opt1 in the quizzz schema) from wherever startRowList
            // leaves the cursor until it passes the last row.
            List<String> details = CursorRowList.startRowList(cursorb);

            while (!cursorb.isAfterLast()) {


                details.add(cursorb.getString(2));
                cursorb.moveToNext();
            }
            String[] numberList = details.toArray(new String[0]);
            // Arrays.toString yields a bracketed, comma-separated string. For opt1 values "Stove"
            // and "Sink" the text spoken is "[Stove, Sink]".
            final String notesSpeakText = Arrays.toString(numberList);
          pendingSpeech = notesSpeakText;
        }
        cursorb.close();



        // With no rows for the topic, the content creator screen is opened. Because onPause
        // finishes this activity, leaving for that screen also ends this one.
        if(cursor.getCount()==0){
            Toast.makeText(this, "READY TO CREATE CONTENT", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this,AI_CONTENT_CREATOR_PDF.class));
            getSupportActionBar().setTitle("GET ASSIGNMENTS FROM TEACHERS");

        }

        else{


            while (cursor.moveToNext()) {


                // Each list entry takes title, question, opt1 and picture, which are columns 0, 1,
                // 2 and 7 of quizzz.
                WorkItem item = new WorkItem(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(7));
                items.add(item);
            }


            final Handler handler = new Handler();
            // Posts the objectives request to run 100 ms later, after onCreate has returned and
            // the adapter is attached, so the progress dialog opens over a built screen.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    generateObjectives(NOTES.this);

                }
            }, 100);
            final PdfListAdapter2 adapter = new PdfListAdapter2(items, this);

            recyclerView.setAdapter(adapter);



        }
        cursor.close();





    }

    /**
     * Gathers the topic's opt1 texts, asks the chat endpoint to turn them into numbered
     * objectives, and queues the request. Nothing here dismisses the progress dialog, so the
     * response and error listeners both receive it.
     */
    public static void generateObjectives(NOTES self) {
        // Falls back to the literal placeholder when no API key is saved. That value goes to
        // AuthorizedNotesRequest as the key.
        final String api= self.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("API","YOUR_API_KEY");

        final ProgressDialog progressDialog = ProgressDialog.show(self,"STUDSYS AI","Learning Objectives.....",false,false);
        progressDialog.show();
        String topic_name=self.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME","The Kitchen");

        String querybb="SELECT * FROM quizzz where title=?";  final Cursor cursorb= self.database.rawQuery(querybb, new String[]{topic_name});

        if (cursorb.getCount()!=0) {
            List<String> details = CursorRowList.startRowList(cursorb);
            while (!cursorb.isAfterLast()) {
                String data = cursorb.getString(2);
                // Each opt1 text gets two trailing newlines before the list is bracketed. For "A"
                // and "B" the text becomes "[A\n\n, B\n\n]".
                details.add(data+"\n\n");
                cursorb.moveToNext();

            }

            String[] numberList = details.toArray(new String[0]);
            self.notesText = Arrays.toString(numberList);


        }
        cursorb.close();


        // Post params to be sent to the server
        JSONObject params  = new JSONObject();
        try {
            params.put("model","gpt-4.1");

            JSONArray messages = new JSONArray();

            JSONObject systemMessage = new JSONObject();
            // The only message is sent with role user, despite the variable's name. It carries
            // both the notes and the instruction to return fewer than six numbered objectives.
            systemMessage.put("role","user");
            systemMessage.put("content","Get unit objectives from these notes "+self.notesText+" in numbering format.just give me objectives don't comment anything." +
                                 "Your learning objectives should be less than 6" );
            messages.put(systemMessage);

            params.put("messages", messages);

        }catch (JSONException e) {
            // A JSON failure is shown as a toast and then rethrown unchecked. Since the progress
            // dialog is already showing, that exception ends the click handler before anything is
            // queued.
            Toast.makeText(self, e.toString(), Toast.LENGTH_LONG).show();
            throw new RuntimeException(e);
        }


        NotesResponseListener responseListener = new NotesResponseListener(self, progressDialog);

        ObjectivesEditListener errorListener = new ObjectivesEditListener(self, progressDialog);

        // Method 1 is Volley's POST. The body is params, and the key from preferences goes to the
        // request.
        com.android.volley.Request request = new AuthorizedNotesRequest(self, 1, self.chatUrl,
                params, responseListener, errorListener, api);

        // A 60 second timeout, one retry and a backoff multiplier of 1.0, so a timed-out call is
        // tried at most twice with the same timeout.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0F));

        // The request joins the queue tied to the application context, so the queue does not hold
        // on to this activity.
        QueueProvider.forContext(self.getApplicationContext()).add(request);

    }


    /**
     * Sets IMAGE_ON to "NO", loads the topic's opt1 texts into prompts, and sends one 1024x1024
     * picture request built from prompts[promptIndex] and the saved COUNTRY.
     */
    public static void generateTextbookImages(NOTES self) {
        SharedPreferences.Editor editor = self.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        // Written before the request is built, so the flag is already "NO" whether or not the
        // request later succeeds.
        editor.putString("IMAGE_ON","NO");
        editor.commit();
        String topic_name=self.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME","The Kitchen");
        String querybb="SELECT * FROM quizzz where title=?";  final Cursor cursorb= self.database.rawQuery(querybb, new String[]{topic_name});
        if(cursorb.getCount()==0){


            Toast.makeText(self, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            // With no rows, a new instance of this screen is started after the toast.
            self.startActivity(new Intent(self, NOTES.class));

        }
        else{



            List<String> details = CursorRowList.startRowList(cursorb);
            while (!cursorb.isAfterLast()) {

                details.add(cursorb.getString(2));
                cursorb.moveToNext();

            }
            self.prompts = details.toArray(new String[0]);


        }
        cursorb.close();





        final ProgressDialog progressDialog = ProgressDialog.show(self,"STUDSYS AI","Generating images.....",false,false);
        progressDialog.show();
        String country=self.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("COUNTRY","");

        JSONObject params = new JSONObject();
        try {
            params.put("model", "gpt-image-1");
            params.put("size", "1024x1024");
            // The prompt joins the row text, a period, the country string and a fixed style phrase
            // with no separators added, so an empty COUNTRY leaves the style phrase directly after
            // the period.
            params.put("prompt", self.prompts[self.promptIndex]+"."+country+"an textbooks color canvas no text if the gridview applies also add.");

        }
        catch (JSONException e) {
            Toast.makeText(self,e.toString(),Toast.LENGTH_LONG).show();
            throw new RuntimeException(e);
        }


        PictureResponseListener responseListener = new PictureResponseListener(self, progressDialog);

        NotesConnectionErrorCallback errorListener = new NotesConnectionErrorCallback(self, progressDialog);

        // Unlike the objectives call, this request is given no key, and the response goes to
        // PictureResponseListener.
        com.android.volley.Request request = new SettingsApiKeyRequest(self, 1, self.imageUrl,
                params, responseListener, errorListener);

        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0F));

        QueueProvider.forContext(self.getApplicationContext()).add(request);



    }



    /**
     * Same row loading and IMAGE_ON update as the textbook variant, but it asks for 256x256
     * pictures, sends no model field, and uses its own listeners and request class.
     */
    public static void generateRealImages(NOTES self) {
        SharedPreferences.Editor editor = self.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor.putString("IMAGE_ON","NO");
        editor.commit();

        String topic_name=self.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME","The Kitchen");
        String querybb="SELECT * FROM quizzz where title=?";  final Cursor cursorb= self.database.rawQuery(querybb, new String[]{topic_name});
        if(cursorb.getCount()==0){


            Toast.makeText(self, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            self.startActivity(new Intent(self, NOTES.class));

        }
        else{



            List<String> details = CursorRowList.startRowList(cursorb);
            while (!cursorb.isAfterLast()) {

                details.add(cursorb.getString(2));
                cursorb.moveToNext();

            }
            self.prompts = details.toArray(new String[0]);


        }
        cursorb.close();



        final ProgressDialog progressDialog = ProgressDialog.show(self,"STUDSYS AI","Generating images.....",false,false);
        progressDialog.show();
        String country=self.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("COUNTRY","");

        JSONObject params = new JSONObject();
        try {
            params.put("size", "256x256");
            // The saved COUNTRY is read above but not used in this prompt. Only the row text and a
            // fixed instruction are sent.
            params.put("prompt", self.prompts[self.promptIndex]+".for people use black people.images with no text.");

        }
        catch (JSONException e) {
            Toast.makeText(self,e.toString(),Toast.LENGTH_LONG).show();
            throw new RuntimeException(e);
        }


        NotesCreationListener responseListener = new NotesCreationListener(self, progressDialog);

        NotesErrorHandler errorListener = new NotesErrorHandler(self, progressDialog);
        com.android.volley.Request request = new NotesRequest2(self, 1, self.imageUrl,
                params, responseListener, errorListener);

        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0F));

        QueueProvider.forContext(self.getApplicationContext()).add(request);

    }
  
     
      /**
       * Builds the PDF: three header tables, then for each topic row a layout table, spacing, a
       * coloured question heading, a picture and the opt1 text as the answer. On success it opens
       * PDF_FINAL.
       */
      public static void createPdf(NOTES self) {
           String date= self.getSharedPreferences("MyApp_Settings00xbn", 0).getString("DATE_EDIT","TRIAL");
           String topic_name= self.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME","nothing");
           String topic_title= self.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME","");




        // Keeps only the text after the first colon. "Unit 3: The Kitchen" becomes "The Kitchen",
        // "a:b:c" becomes "b:c", and a title with no colon is left as it is.
        String[] parts = topic_title.split(":", 2); // split into max 2 parts
        if (parts.length > 1) {
            topic_title = parts[1].trim(); // remove everything before colon and trim whitespace
        }
        Toast.makeText(self, "Please wait.....", Toast.LENGTH_LONG).show();
               String sqln="SELECT * FROM quizzz where title=?";
                   Cursor cursor = self.database.rawQuery(sqln, new String[]{topic_name});
                   if (cursor.getCount()==0) {
                   Toast.makeText(self, "No Data Found For PDF Creation.", Toast.LENGTH_LONG).show();
                    // With no rows, the teachers' list screen opens instead and no document is
                    // created.
                    self.startActivity(new Intent(self, MY_LIST2_TEACHERS.class));
                   }else{

                   ArrayList<QuizItem> listData = CursorRowList.startRowList(cursor);
        Document document = new Document();
        document.setMargins(6.0F, 6.0F, 6.0F, 6.0F);
       
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss a");
            SimpleDateFormat fmt2 = new SimpleDateFormat("ddMMyyyy_HHmm");
             String school= self.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SCHOOL","");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q and later the path string is the external files directory joined directly
                // to "new.pdf"; earlier versions put new.pdf at the root of external storage.
                self.pdfFile = new File(self.getApplicationContext().getExternalFilesDir(null) + "new.pdf");

            } else{
                self.pdfFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");

            }

            // PdfWriter must be attached to the document before document.open, or the content has
            // nowhere to go.
            PdfWriter.getInstance(document, 
                                new FileOutputStream(self.pdfFile)).open();
            
            // Opening the created document to change it
            document.open();
            // Page size
                  document.setPageSize(PageSize.A4);

                  InputStream is = self.getAssets().open("fonts/poppins.light.ttf");
                  byte[] fontData = new byte[is.available()];
                  is.read(fontData);
                  is.close();
                  // Identity-H with embedding on uses Unicode glyph ids. Because the byte array is
                  // passed, the font is built from the light font bytes read above.
                  BaseFont fontt = BaseFont.createFont("fonts/Poppins-Bold.ttf", "Identity-H", true, false, fontData, null);

                  // Dark red background for the title cell. The same RGB is used for each question
                  // heading.
                  final Color col1 =  new Color(128, 57, 50, 255);

                  // Font settings
                         final Font title10= new Font(fontt, 34.0F, 1, Color.WHITE);
                         final Font title1= new Font(Font.TIMES_ROMAN, 22.0F, 1, Color.BLACK);
                         final Font title2= new Font(Font.TIMES_ROMAN, 14.0F, 0, Color.BLACK);
                         Chunk chunk = new Chunk("The Kitchen", title10);
                         Paragraph paragraph = new Paragraph("By the end of this lesson, learners should be able to:", title1);
                         Paragraph paragraph2 = new Paragraph("1. Define Kitchen"+"\n2. Describe the use of kitchen appliances."+"\n3. Explain cooking methods" , title2);

                         // Table for layout
                         PdfPTable table = new PdfPTable(1);
                         PdfPTable table2 = new PdfPTable(1);
                         PdfPTable table3 = new PdfPTable(1);
                         table.setWidthPercentage(100.0F);
                         table2.setWidthPercentage(100.0F);
                         table3.setWidthPercentage(100.0F);

                         // Title cell
                         PdfPCell titleCell = new PdfPCell(new Phrase(Float.NaN, topic_title, title10));
                         titleCell.setBackgroundColor(col1);
                         titleCell.setPadding(8.0F);
                         titleCell.setBorderColor(Color.BLACK);
                         titleCell.setBorderWidth(1.0F);
                         titleCell.setHorizontalAlignment(0);

                         // Objectives header cell
                         PdfPCell titleCell2 = new PdfPCell(new Phrase(Float.NaN, "By the end of this lesson learners should be able to: ", title1));
                         titleCell2.setBackgroundColor(Color.LIGHT_GRAY);
                         titleCell2.setPadding(8.0F);
                         titleCell2.setBorderColor(Color.BLACK);
                         titleCell2.setBorderWidth(1.0F);
                         titleCell2.setHorizontalAlignment(0);

                         SharedPreferences sh = self.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                         // Uses the objectives saved through the dialog, and the built-in
                         // three-line list only when none were saved.
                         final String exerc = sh.getString("OBJECTIVES","1. Define Kitchen\n2. Use Kitchen appliances\n3. Describe cooking modern and traditional methods");
                         String TABLE_NAMEB="SELECT COUNT(*) FROM quizzz where title=?";
                         String work_size = String.valueOf(DatabaseUtils.longForQuery(self.database, TABLE_NAMEB, new String[]{topic_name}));

                         // Objectives content cell
                         PdfPCell titleCell3 = new PdfPCell(new Phrase(Float.NaN, exerc, title2));
                         titleCell3.setPadding(8.0F);
                         titleCell3.setBorderColor(Color.BLACK);
                         titleCell3.setBorderWidth(1.0F);
                         titleCell3.setHorizontalAlignment(0);

                         // Each table is one column at full width. Adding them in the order title,
                         // header, objectives fixes their order on the page.
                         table3.addCell(titleCell3);
                         table.addCell(titleCell);
                         table2.addCell(titleCell2);
                          
                         
                        
                         document.add(table); 
                         document.add(table2);
                         document.add(table3);

                         // Add exercise questions and answers from database
                         try {
                         // Reads from the cursor's current position to the end, mapping column 1
                         // (question), column 2 (opt1) and column 7 (picture) into a QuizItem.
                         while (!cursor.isAfterLast()) {
                            listData.add(new QuizItem(cursor.getString(1).replace( "", ""), cursor.getString(2),cursor.getString(7)));
                            cursor.moveToNext();
                         }

                         final Font exerTitle= new Font(fontt, 27.0F, 1, Color.WHITE);
                         final Font question= new Font(fontt, 22.0F, 0, Color.BLACK);
                         final Font exerTitle2= new Font(fontt, 22.0F, 1, Color.WHITE);

                          // Everything in this body is added to the document once per row, so a
                          // topic with five rows yields five blocks in row order.
                          for (QuizItem item: listData){

                            Paragraph newLine = new Paragraph(("\n\n"), question);
                            final Chunk heading5 = new Chunk(item.question,exerTitle);
                            Paragraph para15 = new Paragraph(item.answer,question);

                            final Color q_backgro_color=new Color(128, 57, 50, 255);
                            heading5.setBackground(q_backgro_color);

                         // Load and scale image from assets or base64
                         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                         AssetManager assetManager = self.getAssets();
                         try {
                            // The picture field is tried first as an asset name under images/. A
                            // missing asset throws IOException, which moves to the fallbacks
                            // below.
                            InputStream fim = assetManager.open("images/" + item.picture);
                            Bitmap bm = BitmapFactory.decodeStream(fim);
                            fim.close();
                            self.bitmap = Bitmap.createScaledBitmap(bm, 2, 2, true);
                          } catch (IOException ex) {

                            // Values shorter than 40 characters are treated as a name, not Base64,
                            // and replaced by the white drawable. Longer values are decoded as
                            // Base64 and scaled to 520x400.
                            if(item.picture.length()<40){
                                self.bitmap = BitmapFactory.decodeResource(self.getResources(), R.drawable.white_pici);
                                self.bitmap = Bitmap.createScaledBitmap(self.bitmap, 2, 2, true);
                            }else{

                                byte[] bytes2 = Base64.decode(item.picture,Base64.DEFAULT);
                                // Invalid Base64 makes Base64.decode throw, and undecodable bytes
                                // leave a null bitmap that fails in createScaledBitmap. Either way
                                // the inner finally still closes the document, PDF_FINAL is not
                                // opened, and the outer catch prints the trace and toasts it.
                                self.bitmap = BitmapFactory.decodeByteArray(bytes2, 0, bytes2.length);
                                self.bitmap = Bitmap.createScaledBitmap(self.bitmap, 520, 400, true);
                            }

                            }
                            // JPEG quality 40 keeps the embedded image small. The same bytes
                            // become the iText Image.
                            self.bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
                            self.pdfImage = Image.getInstance(bytes.toByteArray());
                            // scaleToFit keeps the aspect ratio inside a 530-wide box. An image
                            // 600 by 400 points becomes about 530 by 353.
                            if (self.pdfImage.getScaledWidth() > 530.0f) {
                            self.pdfImage.scaleToFit(530.0f, self.pdfImage.getScaledHeight());
                         }
                        
                         Paragraph para = new Paragraph(chunk);
                         // A three-column table holding a single borderless cell with the fixed
                         // topic chunk and fixed objectives text.
                         final PdfPTable table1 = new PdfPTable(3);
                        
                        // Header cell with the objectives
                         self.pdfSection = new PdfPCell(new Paragraph(""));
                        // No border on this cell
                        self.pdfSection.setBorder(0);
                        // Adding the elements to the cell
                        self.pdfSection.addElement(para);
                        self.pdfSection.addElement(new Paragraph("By the end of this lesson, Learners should be able to: "));
                        self.pdfSection.addElement(new Paragraph("1. Define Kitchen"+"\n2. Use Kitchen appliances"+"\n3. Describe cooking modern and traditional methods"));
                        table1.addCell(self.pdfSection);
                         
                          // Question heading table
                          PdfPTable questionTable = new PdfPTable(1);
                          questionTable.setWidthPercentage(100.0F);

                         // Coloured heading showing the question text, with a border the same
                         // colour as the fill.
                         PdfPCell qaCell = new PdfPCell(new Phrase(Float.NaN, item.question, exerTitle2));
                         qaCell.setBackgroundColor(q_backgro_color);
                         qaCell.setPadding(10.0F);
                         qaCell.setBorderColor(q_backgro_color);
                         qaCell.setBorderWidth(0.0F);

                         qaCell.setHorizontalAlignment(0);

                         questionTable.addCell(qaCell);

                            Paragraph pere = new Paragraph();
                            pere.add(self.pdfImage);
                            pere.setSpacingBefore(2.0F);

                         
                           
                         // Per-row order on the page: layout table, two blank lines, question
                         // heading, picture, then the answer paragraph.
                         document.add(table1);
                         document.add(newLine);
                         document.add(questionTable);
                         document.add(pere);
                         document.add(para15);

                           }

                         Toast.makeText(self.getApplicationContext(), "Successfully Generated", Toast.LENGTH_LONG).show();
                         // Reached only after every row was written without an exception; the
                         // finally block then closes the document.
                         self.startActivity(new Intent(self, PDF_FINAL.class));

                         }
                         catch (DocumentException de) {
                            Log.e("PDFCreator", "DocumentException:" + de);
                            Toast.makeText(self, "Could not create PDF: " + de, Toast.LENGTH_LONG).show();
                         } finally {
                          // Runs whether or not the loop succeeded and closes the document;
                          // PDF_FINAL opens only once the document is built.
                          document.close();

                        }

        }catch(Exception e){
            // Catches what the inner block lets through, such as the file stream, font loading or
            // image errors, after the inner finally has already closed the document.
            e.printStackTrace();
            Toast.makeText(self, "Could not create PDF: " + e, Toast.LENGTH_LONG).show();
        }
    }
                   // Runs for both the empty and the non-empty branch, so the cursor is closed
                   // once whichever path was taken.
                   cursor.close();
    }

    /**
     * Plain holder for one PDF row. answer carries the opt1 column, and picture holds an asset
     * name or a Base64 string.
     */
    public static class QuizItem {

    public String question;
    public String answer;
    public String picture;
    public QuizItem(String question, String answer,String picture) {
        this.question = question;
        this.answer = answer;
        this.picture = picture;
            
    }
   
    
}

    /**
     * Runs before onCreate. It parses the #DEDEDE colour and formats the creation time; both
     * results are discarded.
     */
    public NOTES() {
        android.graphics.Color.parseColor("#DEDEDE");
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), date, "dd/MM/yyyy_HH:mm"), date,
                "yyyy-MM-dd"), date, "ddMMHHmmss").format(date);
    }

    @Override
    public void onBackPressed(){
        // Opens the teachers' list instead of calling super, so Back never just pops this screen.
        // onPause then finishes it.
        startActivity(new Intent(this, MY_LIST2_TEACHERS.class));
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Speech is only attempted with British English. If its data is missing or
            // unsupported, the queued text is dropped after the log line.
            int result = textToSpeech.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else if (pendingSpeech != null) {
                // QUEUE_FLUSH drops anything already queued, so only this text is spoken.
                textToSpeech.speak(pendingSpeech, TextToSpeech.QUEUE_FLUSH, null);
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Any move away from this screen, including opening PDF_FINAL or the content creator,
        // finishes it, so returning later creates a fresh instance.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Shutting the engine down here frees it for each finished instance, and onPause
        // guarantees that finish happens.
        textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();


    }
}
