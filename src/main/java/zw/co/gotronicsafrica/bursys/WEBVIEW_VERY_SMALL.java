/*
 * Lets a user pick a PDF, shrinks every image found directly in its pages' resources, and saves
 * the result as new.pdf in external storage. It then renders that file's first page as a JPEG
 * thumbnail and stores both it and the whole file as Base64 in shared preferences. Those
 * preference values, plus a topic taken from the picked file's name, are inserted as one row into
 * each of the work and quizzz SQLite tables before MY_LIST2_TEACHERS is opened. The steps must run
 * in order: onActivityResult writes TOPIC and new.pdf, loadPdfPreview writes GALLERY_BYTES and
 * THUMB, and saveAndOpenList or the save button reads them back. The database opened in onCreate
 * is shared by both insert paths and closed in onDestroy.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.IntentUtils;
import app.ui.ViewClickDispatcher;
import app.ui2.StoragePathHelper;

import com.shockwave.pdfium.PdfiumCore;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.io.IOUtils;

import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;

import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import org.apache.pdfbox.pdmodel.graphics.PDXObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

public class WEBVIEW_VERY_SMALL extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public WebView webView;
    public Button pdfButton, openButton, saveButton;
    /**
     * Opened in onCreate, used by the save button and saveAndOpenList, and closed in onDestroy.
     */
    public SQLiteDatabase database;


    public Date cDate = new Date();
    /**
     * Formatted once when the activity is constructed, so every row this instance inserts carries
     * the creation time, not the time of insertion.
     */
    public String fDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cDate);


    @Override
    @SuppressLint("Range")
    public void onActivityResult(int requestCode, int resultCode, Intent data2) { // Get PDF response -> call load
        super.onActivityResult(requestCode, resultCode, data2);


        Uri uri = data2 != null ? data2.getData( ) : null;


        // Only the pick started by the open button (request code 43) that returns a URI is
        // handled; any other result leaves the activity unchanged.
        if (requestCode == 43 && uri != null){

            String result = null;

            String scheme = uri.getScheme( );
            // For a file URI the name is the last path segment; for a content URI it is the
            // DISPLAY_NAME of the first cursor row; any other scheme leaves the name null.
            if (scheme.equals("file")) {
                result = uri.getLastPathSegment( );
            } else if (scheme.equals("content")) {
                Cursor cursor = getContentResolver( ).query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst( )) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
                if (cursor != null) {
                    cursor.close( );
                }
            }
            // Every ".pdf" in the name is removed and the rest is upper-cased with the UK locale,
            // so "Algebra.pdf" is stored as TOPIC "ALGEBRA"; a pick without a name stores "".
            String resultEdited = result == null ? "" : result.replace(".pdf", "");
            // TOPIC is written before the PDF is read, so it is kept even if loading or
            // compression later fails.
            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit( );
            editor.putString("TOPIC", resultEdited.toUpperCase(Locale.UK));
            editor.apply( );

            //read PDF file
            try (InputStream inputStream = getContentResolver( ).openInputStream(uri);
                 PDDocument doc = PDDocument.load(inputStream)) {

                //loop through PDF file pages
                for (PDPage page : doc.getPages( )) {
                    // Only image XObjects named directly in each page's resources are replaced;
                    // images nested inside form XObjects are left as they are.
                    PDResources resources = page.getResources( );

                    //loop through images in page
                    for (COSName ref : resources.getXObjectNames( )) {
                        PDXObject object = resources.getXObject(ref);
                        if (object instanceof PDImageXObject) {
                            PDImageXObject image = (PDImageXObject) object;
                            // A null bitmap means the image could not be decoded, and it then
                            // stays unchanged in the saved PDF.
                            Bitmap bitmap = WEBVIEW.toBitmap(image);

                            //decrease original image size
                            if (bitmap == null) {
                                Log.d("PDF", "Cannot decode image");
                                continue;
                            }
                            // Integer division by three, so a 1200x900 image becomes 400x300. A
                            // side under 3 pixels is kept at 1 pixel.
                            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth( ) / 3), Math.max(1, bitmap.getHeight( ) / 3), true);

                            //then compress the image
                            ByteArrayOutputStream streem = new ByteArrayOutputStream( );
                            // RGB_565 has no alpha channel, so the scaled image is drawn over a
                            // white fill first; any transparent areas come out white in the JPEG.
                            Bitmap whiteBackgroundImage = Bitmap.createBitmap(bitmap.getWidth( ), bitmap.getHeight( ), Bitmap.Config.RGB_565);
                            Canvas canvas = new Canvas(whiteBackgroundImage);
                            canvas.drawColor(Color.WHITE);
                            canvas.drawBitmap(bitmap, 0f, 0f, null);
                            // Quality 10 of 100 trades heavy artefacts for a much smaller
                            // replacement image.
                            whiteBackgroundImage.compress(Bitmap.CompressFormat.JPEG, 10, streem);

                            //replace current image with compressed one
                            resources.put(ref, JPEGFactory.createFromStream(doc, new ByteArrayInputStream(streem.toByteArray( ))));
                        }
                    }
                }


                //save the updated PDF
                String newName = "new.pdf";
                //save new pdf to external files directory
                File storagePathCompressed;
                // Android Q and later write to the app-specific external files directory, older
                // versions to the storage root; loadPdfPreview repeats this choice and must stay
                // in step with it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    storagePathCompressed = new File(this.getApplicationContext( ).getExternalFilesDir(null), newName);
                } else {
                    storagePathCompressed = new File(Environment.getExternalStorageDirectory( ), newName);
                }


                doc.save(storagePathCompressed);
                doc.close( );
                // The preview reads back the file just saved at the same path, so it must run
                // after the save.
                loadPdfPreview( );
            } catch (Exception e) {
                // On any failure the exception text is shown as a toast and no preview, preference
                // update or database insert happens.
                e.printStackTrace( ); // Prints error stack trace to Logcat
                Log.e("PDFBOX", "Error", e);
                Toast.makeText(this, String.valueOf(e), Toast.LENGTH_LONG).show( );
            }
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web);

        webView = findViewById(R.id.webView);
        pdfButton = findViewById(R.id.btnPdf);
        openButton = findViewById(R.id.open);
        saveButton = findViewById(R.id.save);


        WebSettings webSettings = webView.getSettings( );


        // JavaScript, DOM storage and file and content access are switched on for the HTML loaded
        // from preferences below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);


        // A plain WebViewClient keeps navigation inside this WebView instead of handing links to
        // another app.
        webView.setWebViewClient(new WebViewClient( ));
        webView.setWebChromeClient(new WebChromeClient( ));

        //create db
        File myFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            myFile = new File(getApplicationContext( ).getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            myFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder( ), "/TEACHER STUDSYS+ Database/work2.db"));
        }
        database = SQLiteDatabase.openOrCreateDatabase(myFile, null);
        database.disableWriteAheadLogging( );
        // Both inserts use positional VALUES, so the column order of these two tables must match
        // the order of the bound arguments.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);"); //create work table
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");


        openButton.setText("");
        openButton.setBackgroundResource(R.color.transparent);

        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        final String r = prefs.getString("HTML", "YOUR_API_KEY");
        prefs.getString("TOPIC", "YOUR_API_KEY");


        // Must run before any PDFBox call, which happens later in onActivityResult.
        PDFBoxResourceLoader.init(getApplicationContext());

        // With a null base URL, relative links in the stored HTML have no origin to resolve
        // against.
        webView.loadDataWithBaseURL(null, r, "text/html", "UTF-8", null);


        pdfButton.setOnClickListener(new ViewClickDispatcher(this));


        openButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {

                // The picker is limited to the PDF MIME type, and request code 43 is the one
                // onActivityResult checks.
                Intent pdf = IntentUtils.createIntent("android.intent.action.GET_CONTENT", "application/pdf");
                startActivityForResult(pdf, 43);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {

                // Disabled before inserting, so each activity instance inserts at most one pair of
                // rows through this button.
                saveButton.setEnabled(false);
                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                String gradeSubject = prefs.getString("LEARNING_AREA", "nothing");
                String topic = prefs.getString("TOPIC", "YOUR_API_KEY");
                String bytes = prefs.getString("GALLERY_BYTES", "nothing");
                String thumb = prefs.getString("THUMB", "nothing");


                // Positionally, work gets the topic as name, an empty teacher, "pdf" as
                // exercise_number, the thumbnail in date and the learning area in database_code;
                // quizzz gets the topic as title, fDate in opt1 and the full Base64 file in
                // picture.
                database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);",
                        new Object[]{topic, "", "pdf", thumb, gradeSubject});
                database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
                        new Object[]{topic, "", fDate, "0", "0", "0", "nothing", bytes});


                Intent intent = new Intent(WEBVIEW_VERY_SMALL.this, MY_LIST2_TEACHERS.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Renders page 0 of new.pdf to a thumbnail, stores it and the whole file as Base64
     * preferences, then inserts the rows and opens the list through saveAndOpenList.
     */
    public final void loadPdfPreview() {


        //get the compressed PDF file from external storage
        PdfiumCore core = null;
        File getfile;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getfile = new File(this.getApplicationContext( ).getExternalFilesDir(null), "new.pdf");
        } else {
            getfile = new File(Environment.getExternalStorageDirectory( ), "new.pdf");
        }


        // If the file is missing, nothing is stored and no rows are inserted.
        if (!getfile.exists( )) {
            Toast.makeText(this, "Compressed PDF not found", Toast.LENGTH_SHORT).show( );
            return;
        }

        ParcelFileDescriptor fd = null;
        com.shockwave.pdfium.PdfDocument pdfDocument = null;
        FileInputStream fis = null;

        try {


            core = new PdfiumCore(this);


            fd = ParcelFileDescriptor.open(getfile, ParcelFileDescriptor.MODE_READ_ONLY);

            //open the compressed PDF
            //extract the first page
            pdfDocument = core.newDocument(fd);
            core.openPage(pdfDocument, 0);
            // Page size in points becomes the bitmap size in pixels, so a 595x842-point A4 page
            // renders to a 595x842 bitmap.
            int width = core.getPageWidthPoint(pdfDocument, 0);
            int height = core.getPageHeightPoint(pdfDocument, 0);
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            // Renders the whole page at the origin, filling the full bitmap.
            core.renderPageBitmap(pdfDocument, bmp, 0, 0, 0, width, height);


            String st;


            ByteArrayOutputStream stm = new ByteArrayOutputStream( ); // Bitmap compression
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, stm);
            byte[] twby = stm.toByteArray( );
            // Base64.DEFAULT breaks the output into lines of 76 characters.
            st = Base64.encodeToString(twby, Base64.DEFAULT); // Conversion from byte array to Base64 string


            // The whole file is read into memory; Base64 then makes it about a third larger, plus
            // line breaks.
            fis = new FileInputStream(getfile);
            ByteArrayOutputStream bos = new ByteArrayOutputStream( );
            byte[] buffer = new byte[4096];
            int bytes;
            while ((bytes = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, bytes);
            }
            fis.close( );
            byte[] fileBytes = bos.toByteArray( );
            String encodedFullFile = Base64.encodeToString(fileBytes, Base64.DEFAULT);

            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = prefs.edit( );
            // apply writes to disk asynchronously but updates the in-memory preferences
            // immediately, so saveAndOpenList reads these values straight away.
            editor2.putString("GALLERY_BYTES", encodedFullFile);
            editor2.putString("THUMB", st);
            editor2.apply( );


            // Setting the reference to null stops the finally block from closing the document a
            // second time.
            core.closeDocument(pdfDocument);
            pdfDocument = null;
            fd.close( );
            bmp.recycle( ); // Free up resources


            Toast.makeText(this, "PDF Loaded Successfully", Toast.LENGTH_SHORT).show( );

            // A successful pick therefore already inserts the rows and opens the list without the
            // save button, which it disables so that SAVE can't insert the same rows again.
            saveButton.setEnabled(false);
            saveAndOpenList(); // Store the PDF in the database and open the list view

        } catch (Exception e) {
            e.printStackTrace( ); // Print error stack trace to Logcat
            Toast.makeText(this, e.getMessage( ), Toast.LENGTH_LONG).show( ); // Show error message as a Toast
        } finally {
            if (pdfDocument != null) {
                core.closeDocument(pdfDocument);
            }
            // On an exception the descriptor and stream are released here, because the normal
            // close calls in the try were skipped.
            IOUtils.closeQuietly(fd);
            IOUtils.closeQuietly(fis);
        }

    }

    /**
     * Inserts the same two rows as the save button, using the TOPIC, GALLERY_BYTES and THUMB
     * values written earlier and LEARNING_AREA with "nothing" as the default, then opens
     * MY_LIST2_TEACHERS.
     */
    public final void saveAndOpenList() {
        SharedPreferences prefs = this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

        String gradeSubject = prefs.getString("LEARNING_AREA", "nothing");
        String topic = prefs.getString("TOPIC", "YOUR_API_KEY");
        String bytes = prefs.getString("GALLERY_BYTES", "nothing");
        String thumb = prefs.getString("THUMB", "nothing");

        database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);",
                new Object[]{topic, "", "pdf", thumb, gradeSubject});
        database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
                new Object[]{topic, "", fDate, "0", "0", "0", "nothing", bytes});


        Intent intent = new Intent(WEBVIEW_VERY_SMALL.this, MY_LIST2_TEACHERS.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the connection opened in onCreate; database must not be used after this.
        database.close();
    }
}
