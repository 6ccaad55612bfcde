/*
 * Shows a stored book as an animated page-curl view built from rows of the quizzz table in a local
 * SQLite file. onCreate opens the database and writes the first row's Base64 picture out as
 * new.pdf. It then hands off to PDF_VIEW2 or the topic list, or, when picture rows exist, collects
 * them into imagessomeurlpages and attaches a BookPageProvider to the CurlView. The provider
 * decodes one Base64 image per page index on demand, mirrors odd indices, paints it under a shadow
 * overlay and assigns it to one or both sides of the curl page. Text-to-speech announces the topic
 * title once its engine is ready.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.ui.TaskRunner2;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui2.StoragePathHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

public class BOOK_VIEW extends Activity implements TextToSpeech.OnInitListener {
    /**
     * Created in onCreate with this activity as its listener; onInit runs once the engine is
     * bound, and onDestroy shuts it down.
     */
    public TextToSpeech tts;
    /**
     * Opened in onCreate and closed in onDestroy; BookPageProvider runs its page-count query on it
     * while being constructed, so it must be open at that point.
     */
    public SQLiteDatabase database;
    /**
     * The picture column of every row for the topic, in descending opt4 order; only element 0 is
     * written out, as new.pdf.
     */
    public String[] pdfData;
    /**
     * Base64 page images, one per row that is not the PDF row; the page index passed to loadBitmap
     * selects the element directly.
     */
    public String[] imagessomeurlpages;
    /**
     * Output of the latest loadBitmap call: a horizontally mirrored copy for odd indices, or the
     * same object as mBitmap for the rest.
     */
    public Bitmap mrotatedbitmap;
    /**
     * Assigned only in the branch where page rows exist; the delayed runnables swap its background
     * resource.
     */
    public LinearLayout layout;
    /**
     * Taken from the curl_book layout and given a provider only in the branch with page rows.
     */
    public CurlView mCurlView;
    /**
     * The decoded image from the latest loadBitmap call; its width and height set the source
     * rectangle when the page is drawn.
     */
    public Bitmap mBitmap;

    /**
     * The back key opens PDF_VIEW2 instead of doing the default, and because super.onBackPressed
     * is not called, this activity is not finished by it.
     */
    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {
        startActivity(new Intent(this, PDF_VIEW2.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.curl_book);
        // The engine binds asynchronously; the result arrives in onInit below, and speech starts
        // there rather than here.
        tts = new TextToSpeech(this, this);

        File file = null;
        // From API 29 (Android 10) the database lives under the app's own external files folder;
        // older versions build the path through StoragePathHelper.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q){
            file = new File(getApplicationContext().getExternalFilesDir(null) +"/TEACHER STUDSYS+ Database/work2.db");
        }else{
            file = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }

        // If the file is absent but its folder exists, an empty database is created here, and the
        // CREATE TABLE below then lets both queries return zero rows instead of failing.
        database = SQLiteDatabase.openOrCreateDatabase(file, null);
        database.disableWriteAheadLogging();
        // Column positions matter to the collectors below: 0 title, 1 question, 2 opt1, 3 opt2, 4
        // opt3, 5 opt4, 6 correct, 7 picture, so index 7 is the Base64 picture.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

        SharedPreferences prefs2  = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // TOPIC_NAME defaults to "nothing", so with no stored topic the title searched is
        // "nothingbook"; a topic "Algebra" gives "Algebrabook".
        String nameee  =  prefs2.getString("TOPIC_NAME", "nothing");
        String titltt = nameee+"book";

        // Sorting by opt4 descending decides which row becomes pdfData[0]; changing this order
        // changes which row is written out as the PDF.
        Cursor cursor = database.rawQuery("SELECT * FROM quizzz where title=?"+
                "   order by opt4 desc", new String[]{titltt});

        // With no rows for the title nothing is written to new.pdf, and the method still goes on
        // to the second query below.
        if (cursor.getCount()==0) {
            Toast.makeText(this, "PDF NOT FOUND", Toast.LENGTH_SHORT).show();

        }else{
            List<String> questionfffff = new ArrayList<String>();
            List<String> qnfffff1 = new ArrayList<String>();
            List<String> qnfffff2 = new ArrayList<String>();
            List<String> cccc1 = new ArrayList<String>();
            List<String> qnfffff3 = new ArrayList<String>();
            List<String> cccc2 = new ArrayList<String>();
            List<String> density = CursorRowList.startRowList(cursor);

            // The loop body never moves the cursor itself, so the loop ends only because one of
            // these helpers steps to the next row; addColumnAndAdvance is the one named for that,
            // and it is the last call in each pass.
            while (!cursor.isAfterLast()) {

                // Columns are taken in pairs per row, 1 with 2, 3 with 4 and 5 with 6; the final
                // call takes column 7, the picture.
                CursorColumnPairCollector.addColumnPair(cursor, 1, questionfffff, 2, qnfffff1);
                CursorColumnPairCollector.addColumnPair(cursor, 3, qnfffff2, 4, cccc1);
                CursorColumnPairCollector.addColumnPair(cursor, 5, qnfffff3, 6, cccc2);
                CursorColumnCollector.addColumnAndAdvance(cursor, 7, density);

            }

            String[] question = questionfffff.toArray(new String[0]);
            String[] correct = cccc2.toArray(new String[0]);
            // pdfData keeps the picture column in the same opt4-descending order as the query.
            pdfData=density.toArray(new String[0]);
            String[] opt1 = qnfffff1.toArray(new String[0]);

            // The first stored row holds the PDF as Base64
            FileOutputStream fos = null;
            try {

                File f1 = null;

                // On API 29 and later new.pdf is written into the same app-specific folder as
                // work2.db; older versions use the shared external storage root.
                if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q){
                    f1 = new File(getApplicationContext().getExternalFilesDir(null) +"/TEACHER STUDSYS+ Database/new.pdf");

                }else{
                     f1  = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");

                }

                        // The stream is opened outside the inner try, so if opening fails the
                        // finally block never runs and there is nothing to close.
                        fos = new FileOutputStream(f1);
                    try {
                        // The file is truncated and rewritten on every launch. A malformed Base64
                        // string throws IllegalArgumentException, which the IOException handler
                        // below does not catch. A missing parent folder surfaces as
                        // FileNotFoundException and is only printed.
                        fos.write(Base64.decode(pdfData[0],Base64.DEFAULT));
                    } finally {
                        try {
                            // The finally block closes the stream after both a successful write
                            // and a thrown one; a failure while closing is only printed.
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();

                        }
                    }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }


        // new Handler() binds to the main looper here, so the runnable runs on the UI thread a
        // second later; by then layout has been assigned if page rows were found, and the null
        // check covers the other branches.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (layout != null) {
                    layout.setBackgroundResource(R.drawable.shadow2);
                }
            }
        }, 1000);

        // This second query has no ORDER BY, so page order is whatever order SQLite returns. That
        // order need not match the opt4 ordering used to pick the PDF row above. A book's PDF row
        // (Base64 of "%PDF" begins "JVBER") is no page picture, so it is left out.
        Cursor cursorsas11 = database.rawQuery("SELECT * FROM quizzz where title=? and picture not like 'JVBER%'", new String[]{titltt});


        // With no rows, mCurlView and layout stay null; for this reason onPause and onResume guard
        // on mCurlView. This activity is not finished here, so it stays beneath the next screen.
        if (cursorsas11.getCount()==0 && cursor.getCount()>0) {
            // A book made from a PDF (BOOK - PDF) holds only its PDF, written to new.pdf above.
            // PDF_VIEW2 makes its pages from new.pdf, as its BOOK button does, and opens the book again.
            startActivity(new Intent(BOOK_VIEW.this, PDF_VIEW2.class).putExtra("BOOK", true));

        } else if (cursorsas11.getCount()==0) {
            // Reached when the title has no rows at all, not even a PDF row.
            Toast.makeText(this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            SharedPreferences prefs23  = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String checkrole  =  prefs23.getString("CHOOSE", "nothing");
            Intent nnn;
            // The STUDENT branch and the other branch both open MY_LIST2_TEACHERS, so the CHOOSE
            // value does not change where the user is sent.
            if (checkrole.equals("STUDENT")){
                nnn = new Intent(BOOK_VIEW .this, MY_LIST2_TEACHERS.class);


                startActivity(nnn);
            }else{
                nnn = new Intent(BOOK_VIEW .this,  MY_LIST2_TEACHERS.class);


                startActivity(nnn);


            }


        }else{

            List<String> questiognnfffff = new ArrayList<String>();
            List<String> qnf11fff1 = new ArrayList<String>();
            List<String> qnff2fff2 = new ArrayList<String>();
            List<String> ccccf22s1 = new ArrayList<String>();
            List<String> qnfddffff3 = new ArrayList<String>();
            List<String> ccccdffdf2 = new ArrayList<String>();
            // Same column walk as for the first query, but here only the picture column feeds the
            // page array.
            List<String> densitfffy = CursorRowList.startRowList(cursorsas11);

            while (!cursorsas11.isAfterLast()) {

                CursorColumnPairCollector.addColumnPair(cursorsas11, 1, questiognnfffff, 2, qnf11fff1);
                CursorColumnPairCollector.addColumnPair(cursorsas11, 3, qnff2fff2, 4, ccccf22s1);
                CursorColumnPairCollector.addColumnPair(cursorsas11, 5, qnfddffff3, 6, ccccdffdf2);
                CursorColumnCollector.addColumnAndAdvance(cursorsas11, 7, densitfffy);

            }

            String[] question = questiognnfffff.toArray(new String[0]);
            String[] correct = ccccdffdf2.toArray(new String[0]);
            // Element i is the Base64 image that loadBitmap decodes for curl page index i.
            imagessomeurlpages=densitfffy.toArray(new String[0]);
            String[] opt1 = qnf11fff1.toArray(new String[0]);

            int index = 0;
            // A retained instance, when one exists, must be an Integer page index; any other type
            // throws ClassCastException at this cast. Without one the book opens at index 0.
            if (getLastNonConfigurationInstance() != null) {
                index = (Integer) getLastNonConfigurationInstance();
            }



            mCurlView = (CurlView) findViewById(R.id.curl);
            // Constructing the provider runs its field initializers now, including the COUNT query
            // on database, so its page count reflects the rows present at this moment.
            mCurlView.setPageProvider(new BookPageProvider());
            // The observer's callback is empty, so size changes trigger nothing extra in this
            // activity.
            mCurlView.setSizeChangedObserver(new BookSizeObserver());
            mCurlView.setCurrentIndex(index);
            mCurlView.setBackgroundColor(Color.parseColor("#49211d"));


            layout = findViewById(R.id.llayout);


            // The runner receives this activity and is posted to the view's message queue to run
            // two seconds later.
            TaskRunner2 runner = new TaskRunner2(this);
            mCurlView.postDelayed(runner,2000);

        }
        // cursor stays open until here because the branch test above still reads its count; every
        // branch of onCreate reaches these two closes.
        cursor.close();
        cursorsas11.close();

    }

    /**
     * Receives the new width and height whenever the CurlView reports a size change, and does
     * nothing with them.
     */
    public class BookSizeObserver implements CurlView.CurlSizeObserver {

        public BookSizeObserver(){
        }

        @Override
        public void onSizeChanged(int width, int height) {


        }
    }

    /**
     * Bitmap provider.
     */
    public class BookPageProvider implements CurlView.CurlPageProvider {
        /**
         * These initializers run when the provider is constructed in onCreate and read the same
         * TOPIC_NAME key, so titleccc matches the title used there unless the preference changes
         * in between.
         */
        SharedPreferences prefs23  = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String nameeeddd  =  prefs23.getString("TOPIC_NAME", "nothing");
        String titleccc = nameeeddd+"book";
        /**
         * The count uses the same filter as the page query, so aa equals the length of
         * imagessomeurlpages; longForQuery reads the single COUNT value as a long, which is cast
         * to int.
         */
        int aa = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=? and picture not like 'JVBER%'", new String[]{titleccc});


         /**
          * The page count is the number of rows with this title minus three, so only the first
          * count-3 entries of imagessomeurlpages are ever shown. For example, 10 rows give 7 pages
          * (indices 0 to 6), and the last three rows of the unordered result are never loaded.
          * The book screens end every book with 21 blank pages, so the rows left out are blank.
          */
         int mPageCount=aa-3;

        @Override
        public int getPageCount() {

            // Returns the value fixed at construction; rows added to the table later do not change
            // it.
            return mPageCount;
        }

        /** The same as loadBitmap, with the page index first. */
        public final Bitmap renderPage(int index, int width, int height) {
            return loadBitmap(width, height, index);
        }

        /**
         * Decodes the Base64 string for index into mBitmap, keeps or mirrors it into
         * mrotatedbitmap, then paints it onto a new page of the requested size. Both fields are
         * overwritten on every call, so they only describe the latest page.
         */
        public final Bitmap loadBitmap(int width, int height, int index) {

            int margin = 0;
            // index must lie within imagessomeurlpages; because the page count is the row count
            // minus three, the highest page index stays three below the array's last element.
            byte[] imageAsBytes = Base64.decode(imagessomeurlpages[index],Base64.DEFAULT);
            mBitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);

            // Odd pages are mirrored horizontally
             if (index==1 || (index > 49 && index % 2 == 1)) {
                // Index 1 and every odd index above 49 take this branch; odd indices 3 to 49 have
                // branches of their own below that mirror the same way, and some also change the
                // background.
                Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 // preScale(-1, 1) flips only the x axis; createBitmap with filtering on builds a
                 // new bitmap of the same size, so the source rectangle taken from mBitmap still
                 // fits it.
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);

             } else if (index==3) {
                 // Pages 3 and 5 switch layout to shadow2 one second after they are rendered, 7
                 // and 11 use shadow4 and 13 uses shadow3; all other indices leave the background
                 // as it was. new Handler() needs a Looper on the calling thread, so these
                 // branches depend on updatePage being called from one.
                 new Handler().postDelayed(new Runnable() {
                     @Override
                     public void run() {

                         layout.setBackgroundResource(R.drawable.shadow2);
                     }
                 }, 1000);

                 Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);


            } else if (index==5) {
                 new Handler().postDelayed(new Runnable() {
                     @Override
                     public void run() {

                         layout.setBackgroundResource(R.drawable.shadow2);
                     }
                 }, 1000);

                 Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);


             } else if (index==7) {

                 new Handler().postDelayed(new Runnable() {
                     @Override
                     public void run() {

                         layout.setBackgroundResource(R.drawable.shadow4);
                     }
                 }, 1000);


                 Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);

             } else if (index==9) {


                 // Odd indices from 9 to 49 that are not listed above only mirror the image and
                 // leave the background alone.
                 Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);


             } else if (index==11) {


                 new Handler().postDelayed(new Runnable() {
                     @Override
                     public void run() {

                         layout.setBackgroundResource(R.drawable.shadow4);
                     }
                 }, 1000);


                 Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);


             }else if (index==13) {


                 new Handler().postDelayed(new Runnable() {
                     @Override
                     public void run() {

                         layout.setBackgroundResource(R.drawable.shadow3);
                     }
                 }, 1000);


                 Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);


             }else if (index==15) {



                 Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);


             }else if (index==17) {



                 Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);


             }else if (index==19) {



                 Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);


             }else if (index==21) {



                 Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);


             }else if (index==23) {



                 Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);


             }else if (index==25) {



                 Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);


             }else if (index==27) {



                 Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);


             }else if (index==29) {



                 Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);


             }else if (index==31) {



                 Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);


             }else if (index==33) {



                 Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);


             }else if (index==35) {



                 Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);


             }else if (index==37) {



                 Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);


             }else if (index==39) {



                 Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);


             }else if (index==41) {



                 Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);


             }else if (index==43) {



                 Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);


             }else if (index==45) {



                 Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);


             }else if (index==47) {



                 Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);


             }else if (index==49) {



                 Bitmap src =mBitmap;
                 Matrix matrix1 = new Matrix();
                 matrix1.preScale(-1, 1);
                 mrotatedbitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix1, true);


             }else{
                 // Even indices are drawn unmirrored.
                 mrotatedbitmap =mBitmap;



            }



            // The shadow bitmap is decoded from resources again on every call, and later drawn
            // over the whole page.
            Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.shadow);
            Drawable d = new BitmapDrawable(bitmap1);



            // ARGB_8888 takes four bytes per pixel, so a 1080 by 1920 page is 8,294,400 bytes for
            // each call.
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            //Background white
            result.eraseColor(0xFFFFFFFF);


            Canvas c2 = new Canvas(result);

            // With margin 0 both rectangles cover everything: the whole image maps onto the whole
            // page regardless of aspect ratio. A 600 by 800 image on a 1080 by 1920 page is
            // stretched 1.8 times across and 2.4 times down.
            Rect src = new Rect(0, 0, mBitmap.getWidth()-margin, mBitmap.getHeight()-margin);

            Rect dst = new Rect(0, 0, width-margin, height-margin);
            // FILTER_BITMAP_FLAG smooths the scaled pixels; the white fill shows through only
            // where the image has transparent pixels.
            c2.drawBitmap(mrotatedbitmap, src, dst, new Paint(Paint.FILTER_BITMAP_FLAG));

            Rect head = new Rect(0, 0,width-margin, height-margin);
            // The shadow is drawn after the page image, so it lies over the full page.
            d.setBounds(head);
            d.draw(c2);

            return result;

        }

        /**
         * Renders the page at index through loadBitmap and attaches it as a texture; which side
         * receives it depends only on the index.
         */
        @Override
        public void updatePage(CurlPage page, int width, int height, int index) {


            // The pattern repeats every four indices: 0 mod 4 textures the right side, 2 mod 4 the
            // left, and odd indices use both sides with the back colored black. The odd indices
            // here are exactly those loadBitmap mirrors, so the two lists must change together.
            // Indices above 49 fall to default, which follows the same pattern.
            switch (index) {

                case 0: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_RIGHT);
                    break;
                }

                case 1: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);


                    break;
                }

                case 2: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_LEFT);
                    break;
                }

                case 3: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);

                    break;
                }

                case 4: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_RIGHT);
                    break;
                }

                case 5: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);
                    break;
                }

                case 6: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_LEFT);
                    break;
                }

                case 7: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);

                    break;
                }

                case 8: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_RIGHT);
                    break;
                }

                case 9: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);
                    break;
                }

                case 10: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_LEFT);
                    break;
                }

                case 11: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);

                    break;
                }

                case 12: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_RIGHT);
                    break;
                }

                case 13: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);
                    break;
                }

                case 14: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_LEFT);
                    break;
                }

                case 15: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);

                    break;
                }

                case 16: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_RIGHT);
                    break;
                }

                case 17: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);
                    break;
                }

                case 18: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_LEFT);
                    break;
                }

                case 19: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);

                    break;
                }

                case 20: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_RIGHT);
                    break;
                }

                case 21: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);
                    break;
                }

                case 22: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_LEFT);
                    break;
                }

                case 23: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);

                    break;
                }

                case 24: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_RIGHT);
                    break;
                }

                case 25: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);
                    break;
                }

                case 26: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_LEFT);
                    break;
                }

                case 27: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);

                    break;
                }

                case 28: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_RIGHT);
                    break;
                }

                case 29: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);
                    break;
                }

                case 30: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_LEFT);
                    break;
                }

                case 31: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);

                    break;
                }

                case 32: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_RIGHT);
                    break;
                }

                case 33: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);
                    break;
                }

                case 34: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_LEFT);
                    break;
                }

                case 35: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);

                    break;
                }

                case 36: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_RIGHT);
                    break;
                }

                case 37: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);
                    break;
                }

                case 38: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_LEFT);
                    break;
                }

                case 39: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);

                    break;
                }

                case 40: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_RIGHT);
                    break;
                }

                case 41: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);
                    break;
                }

                case 42: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_LEFT);
                    break;
                }

                case 43: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);

                    break;
                }

                case 44: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_RIGHT);
                    break;
                }

                case 45: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);
                    break;
                }

                case 46: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_LEFT);
                    break;
                }

                case 47: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);

                    break;
                }

                case 48: {
                    Bitmap front = loadBitmap(width, height, index);
                    page.setTexture(front, CurlPage.SIDE_RIGHT);
                    break;
                }

                case 49: {
                    Bitmap front = loadBitmap(width, height, index);

                    page.setTexture(front, CurlPage.SIDE_BOTH);

                    page.setColor(Color.BLACK, CurlPage.SIDE_BACK);
                    break;
                }

                default: {
                    Bitmap front = loadBitmap(width, height, index);
                    if (index % 2 == 1) {
                        page.setTexture(front, CurlPage.SIDE_BOTH);
                        page.setColor(Color.BLACK, CurlPage.SIDE_BACK);
                    } else {
                        // For example, 51 is odd and gets both sides with a black back, 52 goes
                        // right because 52 mod 4 is 0, and 54 goes left because 54 mod 4 is 2.
                        page.setTexture(front, index % 4 == 0 ? CurlPage.SIDE_RIGHT : CurlPage.SIDE_LEFT);
                    }
                    break;
                }



            }


        }

    }
    /**
     * Called once the engine created in onCreate has bound; status reports whether it can be used.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // setLanguage reports problems through its return code instead of throwing, so the two
            // failure codes are tested here.
            int result = tts.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                // stop only halts current speech; the engine stays bound until onDestroy shuts it
                // down.
                tts.stop();
            } else {
                String nameee = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME", "nothing");
                // Speaks the same topic-plus-book string that onCreate uses as the database title,
                // such as "Algebrabook"; QUEUE_FLUSH drops anything already queued.
                tts.speak(nameee + "book", TextToSpeech.QUEUE_FLUSH, null);
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCurlView != null) {
            mCurlView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine bound in onCreate; nothing can be spoken after this.
        tts.shutdown();
        // database is null only if onCreate stopped before openOrCreateDatabase returned.
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCurlView != null) {
            mCurlView.onResume();
        }
    }



}
