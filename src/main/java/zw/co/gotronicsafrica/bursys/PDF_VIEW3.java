/*
 * Turns a PDF kept as Base64 text in a local SQLite database into a file and shows it in a
 * PDFView. onCreate opens work2.db, creates its tables if missing, takes the quizzz rows whose
 * title equals the TOPIC_NAME preference, decodes the picture column of the first one into new.pdf
 * and hands that file to loadPdf. The viewer calls back into onPageChanged for the page and title,
 * and into loadComplete, which logs the bookmark tree. The exercise button lists the work rows for
 * the same topic, and since onPause calls finish, each visit rebuilds this state.
 */
package zw.co.gotronicsafrica.bursys;

import com.shockwave.pdfium.PdfDocument;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.CancelClickListener3;
import app.ui.CursorUtils;
import app.ui.ErrorLogger;
import app.ui.MarkingSchemeListener;
import app.ui.PdfViewDialogListener;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui2.StoragePathHelper;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

public class PDF_VIEW3 extends AppCompatActivity
        implements OnPageChangeListener, OnLoadCompleteListener {

    /**
     * Zero-based. onPageChanged() keeps it current and loadPdf hands it to the loader. Because onPause calls
     * finish(), a new instance starts again at 0.
     */
    public Integer currentPage = 0;

    /**
     * Bound from R.id.pdfView in onCreate; loadPdf dereferences it, so loadPdf may only run after
     * that lookup.
     */
    public PDFView pdfView;
    // Database Declaration
    public SQLiteDatabase database;
    /**
     * One entry per matching quizzz row, taken from column 7 (picture in the schema created here);
     * only entry 0 is decoded. It stays null when no row matches, which makes onCreate stop before
     * writing or loading any file.
     */
    public String[] pdfBase64Data;
    /**
     * After onCreate it holds the question column of the quizzz rows; each press of the exercise
     * button replaces it with column 0 (name) of the matching work rows.
     */
    public String[] suggestedAnswers;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set by loadPdf before the load starts, so it is in place when onPageChanged builds the
     * title.
     */
    public String documentName;

    /**
     * Always opens new.pdf. The name is used only for the title that onPageChanged() shows.
     */
    public final void loadPdf(String name) {

        documentName = name;

        // Same folder and file name that onCreate writes the decoded bytes to; the build version
        // picks the base directory.
        File pdfFile;

// Check the Android version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            //For Android 10 (Q) and above

            pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
        } else {

            //Below Android 10

            pdfFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));

        }

        PDFView.Configurator loadConfig = pdfView.fromFile(pdfFile);
        // Reopens at the last page this instance saw, or at page 0 on the first load.
        loadConfig.defaultPage(currentPage);
        loadConfig.enableSwipe(true);
        loadConfig.password("PDF_PASSWORD_PLACEHOLDER");
        loadConfig.swipeHorizontal(false);
        loadConfig.onPageChange(this);
        loadConfig.enableDoubletap(true);
        loadConfig.onLoad(this);
        loadConfig.scrollHandle(new DefaultScrollHandle(this));

        // fit the page to the view width once loading completes
        loadConfig.onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {

                // The scale is view width over optimal page width: a 1080 px wide view and a 720
                // px optimal width give zoomTo(1.5), so the page fills the width.
                float render_width = pdfView.getOptimalPageWidth();
                float device_width = pdfView.getWidth();
                pdfView.zoomTo(device_width / render_width);
                pdfView.loadPages();
                // Forwards to this activity's own loadComplete so the outline is still logged
                // after the zoom.
                PDF_VIEW3.this.loadComplete(nbPages);
            }

        });

        // Starts the load; the listeners registered above are called when it finishes, so the
        // fields they read must be set before this call.
        loadConfig.load();
    }





    // logs each bookmark and recurses into its children
    public void showOutline(List<PdfDocument.Bookmark> nodes, String indent) {
        // Walks the bookmark tree depth first, descending into a node's children only when
        // ErrorLogger.logError returns true for it; each level adds one '-', so a child of a
        // top-level bookmark is logged with '--'.
        for (PdfDocument.Bookmark node : nodes) {
            AppController iz = AppController.instance;
            if (ErrorLogger.logError("%s %s, p %d", new Object[]{indent, node.getTitle(), node.getPageIdx()}, "AppController", node)) {
                showOutline(node.getChildren(), indent+"-");
            }
        }
    }

    @Override
    public void loadComplete(int nbPages) {

        pdfView.getDocumentMeta();
        showOutline(pdfView.getTableOfContents(), "-");
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

        // PDFView pages are zero-based, so the title adds one: page 0 of 12 shows as 'Agric1a.pdf
        // 1 / 12' for the name onCreate passes.
        currentPage = page;
        setTitle(String.format("%s %s / %s", documentName, page + 1, pageCount));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf2);
        pdfView= findViewById(R.id.pdfView);




        // Same preferences file as the other lookups; this handle is used later to store BANG.
        final SharedPreferences sharedPrefsx = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);


        (findViewById(R.id.exercise)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int defaultIndex = DEFAULT_INDEX;

                // Runs on click, after onCreate has opened database. TOPIC_NAME is read at that
                // moment, and a missing key gives an empty string, which matches only rows whose
                // database_code is empty.
                Cursor cursor= database.rawQuery("SELECT * FROM work where database_code=?",new String[]{getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "")});





                if(cursor.getCount()==0){

                    AlertDialog alertDialog = new AlertDialog.Builder(PDF_VIEW3.this).create();
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle("NO SUGGESTED ANSWERS FOUND");
                    alertDialog.setCancelable(true);
                    alertDialog.setMessage("No Answer Scheme Found");
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "0K", new PdfViewDialogListener(PDF_VIEW3.this));

                    alertDialog.show();

                }else{
                    ArrayList<String> questions = new ArrayList<>();
                    ArrayList<String> eight=new ArrayList<>();
                    ArrayList<String> cable=new ArrayList<>();

                    // teacher is the list CursorRowList returns, and the loop appends column 4 of
                    // each row to it.
                    ArrayList<String> teacher =CursorRowList.startRowList(cursor);


                    // Each pass copies one row into the lists; the cursor is not moved here
                    // directly, so the helper calls have to step it past the last row for the loop
                    // to end.
                    while(!cursor.isAfterLast()){


                        // With the work schema created below, column 0 is name and column 2 is
                        // exercise_number.
                        CursorColumnPairCollector.addColumnPair(cursor,0,questions,2,eight);
                        // Column 4 is database_code and column 1 is teacher.
                        CursorUtils.readTwoColumns(cursor,4, teacher,1,cable);






                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(PDF_VIEW3.this);
                    builder.setTitle("SUGGESTED ANSWERS | ANSWERS SCHEME");
                    suggestedAnswers =questions.toArray(new String[0]);
                    String[]exam_names=eight.toArray(new String[0]);
                    String[]no=teacher.toArray(new String[0]);
                    String[]no3=cable.toArray(new String[0]);
                    builder.setCancelable(true);
                    // The arrays stay parallel: index i in each comes from the same cursor row,
                    // and all of them are handed to MarkingSchemeListener.
                    builder.setSingleChoiceItems(suggestedAnswers,100, new MarkingSchemeListener(PDF_VIEW3.this,exam_names,no3,no) );


                    builder.setNeutralButton("VIEW QUESTIONS", new CancelClickListener3(PDF_VIEW3.this));



                    builder.show();
                }
                cursor.close();
            }
        });

        // Database declaration
        File home;

// Check the Android version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            //For Android 10 (Q) and above

            home = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {

            //Below Android 10

            home = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(),"/TEACHER STUDSYS+ Database/work2.db"));

        }

        Typeface khula1= Typeface.createFromAsset(getAssets(),"fonts/Poppins-Bold.ttf");




        //*******SHOW CUSTOM ACTIONBAR VIEW**************
        getSupportActionBar().setDisplayOptions(16);
        //****SET CUSTOM ACTION BAR LAYOUT********
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);
        TextView grade= findViewById(R.id.grade1);
        TextView ecdb=(TextView)findViewById(R.id.ecdb);
        TextView ecda=(TextView)findViewById(R.id.ecda);
        TextView grade2= findViewById(R.id.grade2);
        grade2.setTypeface(khula1);
        ecdb.setTypeface(khula1);
        ecda.setTypeface(khula1);
        grade.setTypeface(khula1);








        // Database declaration
        database=SQLiteDatabase.openOrCreateDatabase(home,null);
        database.disableWriteAheadLogging();




        // Created if missing so the queries below and in the click handler find their tables on a
        // fresh file; the column order fixes the indexes those queries read.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");


        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        final SharedPreferences shar = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        // until BANG is set, add a placeholder row; once quizzz3 holds enough rows, set BANG and open ImageView2
        int total_files=(int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3", null);
        String pageTit=getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("BANG","nothing");
        if(pageTit.equals("nothing")){
            // COUNT ran before this insert. With BANG unset and no other writer, an empty table
            // gives counts 0, 1 and 2 on the first three runs, each adding one row; the fourth
            // sees 3, stores BANG and opens ImageView2.
            database.execSQL("INSERT INTO quizzz3 VALUES('nothing','nothing','nothing','nothing','0','0','nothing','nothing','nothing','correct_mark','nothing');");

            if( total_files>=3) {


                SharedPreferences.Editor editorlo = sharedPrefsx.edit();



                // commit writes synchronously, so later launches read BANG and skip this block.
                editorlo.putString("BANG", "1");editorlo.commit();

                Intent loy = new Intent(PDF_VIEW3.this, ImageView2.class);
                startActivity(loy);


            }


        }





        // Empty when TOPIC_NAME is missing, so the query then matches only empty titles.
        final String dir=shar.getString("TOPIC_NAME","");


        final SharedPreferences sharedPrefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        final String getN=sharedPrefs.getString("GRADE","nothing");
        final String TEACHER=sharedPrefs.getString("NAME","nothing");

        grade2.setText(getN);



        // opt4 is VARCHAR, so rows are ordered by it as text, descending; row 0, whose picture
        // becomes the PDF, is the one with the greatest opt4.
        Cursor cursor= database.rawQuery("SELECT * FROM quizzz where title=?  order by opt4 desc", new String[]{dir});

        if(cursor.getCount()==0){

            Toast.makeText(this,"NO DOCUMENT DATA FOUND",Toast.LENGTH_LONG).show();

        }else{
            ArrayList<String> questions = new ArrayList<>();
            ArrayList<String> eight=new ArrayList<>();
            ArrayList<String> nine=new ArrayList<>();


            ArrayList<String> an4=new ArrayList<>();
            ArrayList<String> an5=new ArrayList<>();
            ArrayList<String> an6=new ArrayList<>();
       ArrayList<String> flat_propertyDisplays=CursorRowList.startRowList(cursor);


            // Column indexes follow the quizzz schema: 1 question, 2 opt1, 3 opt2, 4 opt3, 5 opt4,
            // 6 correct, 7 picture.
            while(!cursor.isAfterLast()){
                CursorColumnPairCollector.addColumnPair(cursor,1,questions,2,eight);

                CursorColumnPairCollector.addColumnPair(cursor,3,nine,4,an4);
                CursorColumnPairCollector.addColumnPair(cursor,5,an5,6,an6);
                CursorColumnCollector.addColumnAndAdvance(cursor,7, flat_propertyDisplays);








            }


            suggestedAnswers =questions.toArray(new String[0]);
             // Set only on this branch, so the null check after the close tells the two cases
             // apart.
             pdfBase64Data =flat_propertyDisplays.toArray(new String[0]);
            String[] d_date=an6.toArray(new String[0]);
            String[] four=eight.toArray(new String[0]);
            String[] five=nine.toArray(new String[0]);
            String[] optionE=an4.toArray(new String[0]);






        }

        cursor.close();

        // nothing to write or show without document data
        if (pdfBase64Data == null) {
            return;
        }

        File file;
// Check the Android version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //For Android 10 (Q) and above

            file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
        } else {
            //Below Android 10

            file = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");
        }

        // Opening the stream replaces any new.pdf left by an earlier run.
        try {
            // Create a FileOutputStream object to write the file
            FileOutputStream fos = new FileOutputStream(file);

            try {
                // Decode the Base64 data and write the bytes to the file
                byte[] imageBytes2 = Base64.decode(pdfBase64Data[0], Base64.DEFAULT);

                // Only the first row's data is written; the other rows are ignored.
                fos.write(imageBytes2);
            } finally {
                // Close the FileOutputStream object
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Stops before loadPdf when the file could not be written.
            return;
        }
//PDF


        try{
            loadPdf("Agric1a.pdf");
        }catch (Exception ex){
            // load failures are ignored
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Any pause, such as opening ImageView2 or leaving the app, ends this activity, so
        // currentPage and the dialog data are never kept across visits.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The connection opened in onCreate lives for the whole activity because the exercise
        // button queries it on each click.
        database.close();
        super.onDestroy();
    }
  



}
