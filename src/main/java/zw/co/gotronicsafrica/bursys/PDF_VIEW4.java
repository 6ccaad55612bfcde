/*
 * Shows a PDF that is stored as Base64 text in a local SQLite database. onCreate opens work2.db,
 * creates its tables if missing, selects the quizzz rows titled with the TOPIC_NAME preference,
 * writes the first row's decoded picture column to new.pdf and calls loadPdf, which opens that
 * file in the PDFView at currentPage. onPageChanged keeps currentPage and the title current, and
 * loadComplete logs the bookmark outline. onPause finishes the activity, so each visit runs
 * onCreate again.
 */
package zw.co.gotronicsafrica.bursys;

import com.shockwave.pdfium.PdfDocument;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ErrorLogger;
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

public class PDF_VIEW4 extends AppCompatActivity
        implements OnPageChangeListener, OnLoadCompleteListener {

    /**
     * Zero-based and kept current by onPageChanged(). It resets to 0 because onPause finishes the activity.
     */
    public Integer currentPage = 0;


    /**
     * Bound from R.id.pdfView in onCreate before loadPdf uses it.
     */
    public PDFView pdfView;

    // Database Declaration
    public SQLiteDatabase database;
    /**
     * One entry per quizzz row matching the topic, from column 7 (picture); only entry 0 becomes
     * new.pdf. Null when nothing matched, which stops onCreate before any file work.
     */
    public String[] pdfBase64Data;

    /**
     * Written by loadPdf and read by onPageChanged for the title.
     */
    public String documentName;


    public final void loadPdf(String name) {


        documentName = name;


        // Points at new.pdf, the file onCreate writes just before calling this method.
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
        // Starts at page 0 on a fresh instance, since onPause finishes the activity and the field
        // is not saved.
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

                // Zoom is view width divided by optimal page width: a 720 px optimal width in a
                // 1440 px view gives zoomTo(2.0).
                float render_width = pdfView.getOptimalPageWidth();
                float device_width = pdfView.getWidth();
                pdfView.zoomTo(device_width / render_width);
                pdfView.loadPages();
                // Calls the activity's own loadComplete so the outline logging still follows the
                // zoom.
                PDF_VIEW4.this.loadComplete(nbPages);
            }

        });

        // Listeners run once loading finishes, after this call returns.
        loadConfig.load();
    }





    // logs each bookmark and recurses into its children
    public void showOutline(List<PdfDocument.Bookmark> nodes, String indent) {
        // Depth-first: children are logged only when logError returns true for their parent, each
        // one dash deeper than it.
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

        // Shown one-based: page 4 of 10 reads 'Agric1a.pdf 5 / 10'.
        currentPage = page;
        setTitle(String.format("%s %s / %s", documentName, page + 1, pageCount));
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf3);
        pdfView= findViewById(R.id.pdfView);

        // Editor source for the BANG flag set further down.
        final SharedPreferences sharedPrefsx = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);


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




        // Created if absent so a fresh work2.db still has the tables that the count, insert and
        // query below use.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");


        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        final SharedPreferences shar = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        // until BANG is set, add a placeholder row; once quizzz3 holds enough rows, set BANG and open ImageView2
        int total_files=(int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3", null);
        String pageTit=getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("BANG","nothing");
        if(pageTit.equals("nothing")){
            // COUNT ran before this insert. While BANG is unset each launch adds one placeholder
            // row; starting from an empty table, launches one to three see 0, 1 and 2, and the
            // fourth sees 3, stores BANG and opens ImageView2.
            database.execSQL("INSERT INTO quizzz3 VALUES('nothing','nothing','nothing','nothing','0','0','nothing','nothing','nothing','correct_mark','nothing');");

            if( total_files>=3) {


                SharedPreferences.Editor editorlo = sharedPrefsx.edit();



                // commit is synchronous, so BANG is already stored when ImageView2 starts and this
                // activity pauses and finishes.
                editorlo.putString("BANG", "1");editorlo.commit();

                Intent loy = new Intent(PDF_VIEW4.this, ImageView2.class);
                startActivity(loy);


            }


        }





        // Empty string when TOPIC_NAME is unset, so the query below then matches only empty
        // titles.
        final String dir=shar.getString("TOPIC_NAME","");


        final SharedPreferences sharedPrefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        final String getN=sharedPrefs.getString("GRADE","nothing");
        final String TEACHER=sharedPrefs.getString("NAME","nothing");

        grade2.setText(getN);



        // opt4 is a text column, so the order is textual and descending; the first row after
        // sorting supplies the PDF.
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


            // The loop advances only through the helper calls; columns 1 to 7 are question, opt1,
            // opt2, opt3, opt4, correct and picture.
            while(!cursor.isAfterLast()){
                CursorColumnPairCollector.addColumnPair(cursor,1,questions,2,eight);

                CursorColumnPairCollector.addColumnPair(cursor,3,nine,4,an4);
                CursorColumnPairCollector.addColumnPair(cursor,5,an5,6,an6);
                CursorColumnCollector.addColumnAndAdvance(cursor,7, flat_propertyDisplays);









            }


            String[] topic_names =questions.toArray(new String[0]);
            // Assigned only here, so after the close the null check below separates 'no rows' from
            // 'rows found'.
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

        // The FileOutputStream replaces any new.pdf from an earlier visit.
        try {
            // Create a FileOutputStream object to write the file
            FileOutputStream fos = new FileOutputStream(file);

            try {
                // Decode the Base64 data and write the bytes to the file
                byte[] imageBytes2 = Base64.decode(pdfBase64Data[0], Base64.DEFAULT);

                // Only row 0's data is written.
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
            // Skips loadPdf when writing fails.
            return;
        }
//PDF


        try{
            // Only the title uses this name; the viewer reads new.pdf.
            loadPdf("Agric1a.pdf");

        }catch (Exception ex){
            // load failures are ignored
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Any pause closes the viewer, so it reopens through onCreate and rereads the database.
        finish();
    }

    @Override
    public void onDestroy() {
        // Closes the connection opened in onCreate, which is held for the activity's lifetime.
        database.close();
        super.onDestroy();
    }




}
