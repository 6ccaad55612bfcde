/*
 * Lets a user pick a PDF and shrinks the images embedded in it. It then records the result in a
 * local SQLite database, beside a WebView that shows HTML kept in shared preferences.
 * onActivityResult stores the picked file's name as TOPIC, rewrites its page-level images as
 * half-size JPEGs and saves the result as new.pdf. loadPdfThumbnail then renders page one as a
 * JPEG thumbnail and Base64-encodes both thumbnail and file into preferences, and saveWorkRecord
 * copies those values into the work and quizzz tables. The preferences file MyApp_Settings00xbn
 * and new.pdf carry data between these steps, so each write has to finish before the next step
 * reads it.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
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

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import java.awt.image.BufferedImage;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.io.IOUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.graphics.PDXObject;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ui.IntentUtils;
import app.ui2.ActionClickListener;
import app.ui2.StoragePathHelper;

import zw.co.gotronicsafrica.studsys66666.R;

public class WEBVIEW extends AppCompatActivity {
    /**
     * Used as the preferences mode in onCreate; 0 is the value of MODE_PRIVATE, so it opens the
     * same private file the other methods use.
     */
    public static final int DEFAULT_FLAG = 0;
    public WebView webView;
    public Button button;
    public Button openButton, saveButton;
    public Button bigButton;
    public SQLiteDatabase db;
    public Date date = new Date();
    /**
     * Formatted once when the activity object is built, so every quizzz row inserted during one
     * visit carries the same timestamp in opt1, even if it is saved minutes later.
     */
    public String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);

    /**
     * Request 43 comes from openButton and gets a size check and quality-10 JPEGs; 444 comes from
     * bigButton and gets no size check and quality 80; other codes fall through. The Range
     * suppression covers getColumnIndex, which can return -1 when DISPLAY_NAME is absent.
     */
    @SuppressLint("Range")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // nothing was picked (e.g. the picker was cancelled)
        if (intent == null || intent.getData() == null) {
            return;
        }
        Uri selectedFile = intent.getData();
        long filesize;

        if (requestCode == 43) {
            // check that the selected file is under the size limit

            AssetFileDescriptor fileDescriptor = null;
            try {
                fileDescriptor = this.getApplicationContext()
                        .getContentResolver()
                        .openAssetFileDescriptor(selectedFile, "r");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            // getLength returns UNKNOWN_LENGTH (-1) when the provider cannot tell, which is below
            // the limit, so such files are processed like small ones. Only the length is needed
            // here, so the descriptor is closed at once and the content is reopened as a stream
            // below.
            filesize = fileDescriptor.getLength();
            IOUtils.closeQuietly(fileDescriptor);
            // Example: a 900,000-byte PDF is compressed here, while a 2,000,000-byte one, or one
            // of exactly 1216063 bytes, takes the else branch.
            if (filesize < 1216063) {

                // For file URIs the name is the last path segment; for content URIs it is the
                // provider's DISPLAY_NAME, and the cursor is closed whether or not a row came
                // back.
                String uriString = selectedFile.getScheme();
                String fileName;
                String displayName1 = null;
                if (uriString.equals(ContentResolver.SCHEME_FILE)) {
                    android.net.Uri uri = selectedFile;
                    fileName = uri.getLastPathSegment();
                    displayName1 = fileName;
                } else if (uriString.equals(ContentResolver.SCHEME_CONTENT)) {
                    android.net.Uri uri = selectedFile;
                    android.database.Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        String displayName = cursor.getString(
                                cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME));
                        displayName1 = displayName;
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                // replace() removes every ".pdf" and is case-sensitive. "a.pdf.pdf" becomes "a",
                // while "Notes.PDF" keeps its suffix and is stored as "NOTES.PDF".
                // Without a name (no provider row, another scheme) TOPIC keeps its value.
                if (displayName1 != null) {
                    displayName1 = displayName1.replace(".pdf", "");
                    SharedPreferences settingsan223 = this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settingsan223.edit();
                    // Locale.UK fixes the casing whatever the device locale is, so "Cell
                    // biology.pdf" is stored as "CELL BIOLOGY". apply updates the in-memory value
                    // at once, so later reads in this activity already see it.
                    editor.putString("TOPIC", displayName1.toUpperCase(Locale.UK));
                    editor.apply();
                }

                PDDocument document = null;
                InputStream pdfStream = null;
                try {
                    // The URI is opened again from its start, and PDDocument.load reads the whole
                    // stream.
                    pdfStream = getContentResolver().openInputStream(selectedFile);
                    document = PDDocument.load(pdfStream);
                    for (PDPage page : document.getPages()) {
                        PDResources resources = page.getResources();
                        // Only image XObjects named in each page's own resource dictionary are
                        // replaced. Form XObjects fail the instanceof test, so images nested
                        // inside them stay as they are, and an image shared by two pages is
                        // decoded and encoded once per page.
                        for (COSName imageRef : resources.getXObjectNames()) {
                            PDXObject pdfObject = resources.getXObject(imageRef);
                            if (pdfObject instanceof PDImageXObject) {
                                PDImageXObject image = (PDImageXObject) pdfObject;
                                Bitmap bitmap = toBitmap(image);
                                // toBitmap returns null when PDFBox yields no image; that entry
                                // keeps its original stream.
                                if (bitmap == null) {
                                    Log.d("PDF", "Cannot decode image");
                                    continue;
                                }
                                // Rescale bitmap to half size
                                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2), Math.max(1, bitmap.getHeight() / 2), true);

                                // Convert to JPEG with lower quality
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                // Integer halving rounds down, so a 1001×750 image becomes
                                // 500×375. A side of 1 pixel stays 1 pixel, since
                                // createScaledBitmap rejects 0. RGB_565 has no alpha and JPEG
                                // stores none, so the white fill makes transparent areas white.
                                Bitmap bitmapToCompress = Bitmap.createBitmap(scaledBitmap.getWidth(), scaledBitmap.getHeight(), Bitmap.Config.RGB_565);
                                Canvas canvas = new Canvas(bitmapToCompress);
                                canvas.drawColor(Color.WHITE);
                                canvas.drawBitmap(scaledBitmap, 0, 0, null);
                                // Quality 10 of 100 trades nearly all fidelity for size; the 444
                                // branch uses 80 for the same step.
                                bitmapToCompress.compress(Bitmap.CompressFormat.JPEG, 10, baos);
                                // createFromStream embeds the JPEG bytes as given, so the image is
                                // not encoded a second time.
                                PDImageXObject newImage = JPEGFactory.createFromStream(document, new ByteArrayInputStream(baos.toByteArray()));

                                // Replace the original image with the compressed one
                                resources.put(imageRef, newImage);
                            }
                        }
                    }

                    // Save compressed PDF
                    File compressedFile;
                    // The same path choice is repeated in the 444 branch and in loadPdfThumbnail;
                    // all three must name the same file or the thumbnail step reports it missing.
                    // Each run overwrites new.pdf.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        compressedFile = new File(getApplicationContext().getExternalFilesDir(null), "new.pdf");
                    } else {
                        compressedFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                    }

                    // The save has to complete before loadPdfThumbnail opens the file from disk.
                    document.save(compressedFile);
                    document.close();

                    loadPdfThumbnail();

                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e("PDFBOX", "Error", ex);
                    // Any failure while loading, decoding or saving ends here with a toast;
                    // new.pdf, THUMB and GALLERY_BYTES keep their earlier contents and no rows are
                    // inserted.
                    Toast.makeText(WEBVIEW.this, ex.toString(), Toast.LENGTH_LONG).show();
                } finally {
                    IOUtils.closeQuietly(document);
                    IOUtils.closeQuietly(pdfStream);
                }


            } else {
                // Files at or above the limit leave for WEBVIEW_EDIT_VERY_SMALL and this screen
                // closes; TOPIC is not updated for them.
                startActivity(new Intent(WEBVIEW.this, WEBVIEW_EDIT_VERY_SMALL.class));
                finish();
            }

        }

        // Same pipeline as request 43, without the size check; a change to one copy has to be made
        // in the other to keep them alike.
        if (requestCode == 444) {


            String uriString = selectedFile.getScheme();
            String fileName;
            String displayName1 = null;
            if (uriString.equals(ContentResolver.SCHEME_FILE)) {
                android.net.Uri uri = selectedFile;
                fileName = uri.getLastPathSegment();
                displayName1 = fileName;
            } else if (uriString.equals(ContentResolver.SCHEME_CONTENT)) {
                android.net.Uri uri = selectedFile;
                android.database.Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String displayName = cursor.getString(
                            cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME));
                    displayName1 = displayName;
                }
                if (cursor != null) {
                    cursor.close();
                }
            }

            if (displayName1 != null) {
                displayName1 = displayName1.replace(".pdf", "");
                SharedPreferences settings = this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("TOPIC", displayName1.toUpperCase(Locale.UK));
                editor.apply();
            }

            PDDocument document = null;
            InputStream pdfStream = null;
            try {
                pdfStream = getContentResolver().openInputStream(selectedFile);
                document = PDDocument.load(pdfStream);
                for (PDPage page : document.getPages()) {
                    PDResources resources = page.getResources();
                    for (COSName imageRef : resources.getXObjectNames()) {
                        PDXObject pdfObject = resources.getXObject(imageRef);
                        if (pdfObject instanceof PDImageXObject) {
                            PDImageXObject image = (PDImageXObject) pdfObject;
                            Bitmap bitmap = toBitmap(image);
                            if (bitmap == null) {
                                Log.d("PDF", "Cannot decode image");
                                continue;
                            }
                            // Rescale bitmap to half size
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2), Math.max(1, bitmap.getHeight() / 2), true);

                            // Convert to JPEG with lower quality
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            Bitmap bitmapToCompress = Bitmap.createBitmap(scaledBitmap.getWidth(), scaledBitmap.getHeight(), Bitmap.Config.RGB_565);
                            Canvas canvas = new Canvas(bitmapToCompress);
                            canvas.drawColor(Color.WHITE);
                            canvas.drawBitmap(scaledBitmap, 0, 0, null);
                            // Quality 80 keeps much more detail than the 10 used for request 43,
                            // so these files stay larger.
                            bitmapToCompress.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                            PDImageXObject newImage = JPEGFactory.createFromStream(document, new ByteArrayInputStream(baos.toByteArray()));

                            // Replace the original image with the compressed one
                            resources.put(imageRef, newImage);
                        }
                    }
                }

                // Save compressed PDF
                File compressedFile;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    compressedFile = new File(getApplicationContext().getExternalFilesDir(null), "new.pdf");
                } else {
                    compressedFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                }

                document.save(compressedFile);
                document.close();

                loadPdfThumbnail();

            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("PDFBOX", "Error", ex);
                Toast.makeText(WEBVIEW.this, ex.toString(), Toast.LENGTH_LONG).show();
            } finally {
                IOUtils.closeQuietly(document);
                IOUtils.closeQuietly(pdfStream);
            }


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web);
        webView = findViewById(R.id.webView);
        button = findViewById(R.id.btnPdf);
        Button button40 = findViewById(R.id.pdf24);
        openButton = findViewById(R.id.open);
        saveButton = findViewById(R.id.save);
        bigButton = findViewById(R.id.big);

        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage let the stored HTML run scripts, and file and content access
        // let it load file: and content: URLs.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser, and the WebChromeClient gives default handling for JavaScript dialogs.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());


        File database;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 the database lives in the app's external files directory; older
            // versions build the path through StoragePathHelper.
            database = new File(this.getApplicationContext().getExternalFilesDir(null) +
                    "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            database = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(),
                    "/TEACHER STUDSYS+ Database/work2.db"));
        }

        db = SQLiteDatabase.openOrCreateDatabase(database, null);
        // Keeps the database in rollback-journal mode, so no -wal file sits beside work2.db.
        db.disableWriteAheadLogging();
        // The inserts give values by position without a column list, so these column orders must
        // match them: five values for work and eight for quizzz.
        db.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

        // With no text and a transparent background the button is invisible but still takes
        // clicks.
        openButton.setText("");
        openButton.setBackgroundResource(R.color.transparent);

        SharedPreferences settingsan223 = this.getSharedPreferences("MyApp_Settings00xbn", DEFAULT_FLAG);
        // If HTML was never stored, the default string itself is loaded as the page text.
        String SKEY = settingsan223.getString("HTML", "YOUR_API_KEY");
        settingsan223.getString("TOPIC", "YOUR_API_KEY");

        // Must run before any PDDocument.load in onActivityResult.
        PDFBoxResourceLoader.init(getApplicationContext());
        // With a null base URL, relative links in the HTML have nothing to resolve against.
        webView.loadDataWithBaseURL(null, SKEY, "text/html", "UTF-8", null);

        button.setOnClickListener(new ActionClickListener(WEBVIEW.this));

        openButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                Intent intent = IntentUtils.createIntent(Intent.ACTION_GET_CONTENT, "application/pdf");

                // Code 43 selects the size-checked, quality-10 branch of onActivityResult.
                startActivityForResult(intent, 43);
            }
        });

        button40.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WEBVIEW.this, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
                WEBVIEW.this.startActivity(intent);
                // finish removes this screen, so Back from the settings screen does not return
                // here.
                WEBVIEW.this.finish();
            }
        });

        bigButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                Intent intent = IntentUtils.createIntent(Intent.ACTION_GET_CONTENT, "application/pdf");
                // Code 444 selects the branch with no size check and quality 80.
                startActivityForResult(intent, 444);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                // Disabling the button limits it to one press per screen. A successful load
                // inserts the same pair of rows through saveWorkRecord and disables it as well.
                saveButton.setEnabled(false);
                SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String L_A = sharedPreferences.getString("LEARNING_AREA", "nothing");
                // settingsan223 comes from onCreate and opens the same file as sharedPreferences,
                // so both see the latest TOPIC.
                String TOPIC = settingsan223.getString("TOPIC", "YOUR_API_KEY");
                String GALLERY_BYTES = sharedPreferences.getString("GALLERY_BYTES", "nothing");
                String THUMB = sharedPreferences.getString("THUMB", "nothing");
                // The work row holds TOPIC as name, "pdf" as exercise_number, the Base64 thumbnail
                // in the date column and the learning area as database_code. If no PDF was
                // processed, the defaults "YOUR_API_KEY" and "nothing" are stored instead.
                db.execSQL("INSERT INTO work VALUES(?,?,?,?,?);",
                        new Object[]{TOPIC, "", "pdf", THUMB, L_A});
                // The quizzz row holds TOPIC as title, the activity's creation time in opt1, "0"
                // in opt2 to opt4, "nothing" in correct and the whole PDF in Base64 as picture.
                db.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
                        new Object[]{TOPIC, "", dateString, "0", "0", "0", "nothing", GALLERY_BYTES});
                Intent intent = new Intent(WEBVIEW.this, MY_LIST2_TEACHERS.class);
                // This screen is not finished, so Back returns to it with the button still
                // disabled.
                WEBVIEW.this.startActivity(intent);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the handle opened in onCreate; the inserts in saveWorkRecord and in the save
        // button need it open.
        db.close();
    }

    /** The image's pixels as an ARGB_8888 bitmap of the same size, or null when it has none. */
    public static Bitmap toBitmap(PDImageXObject image) throws IOException {
        BufferedImage awtImage = image.getImage();
        if (awtImage == null) {
            return null;
        }
        int width = awtImage.getWidth();
        int height = awtImage.getHeight();
        // getRGB fills one int per pixel, row by row with a scan size of width, in the packed ARGB
        // form createBitmap expects. An 800×600 image gives 480,000 ints, about 1.9 MB, before the
        // bitmap takes as much again.
        return Bitmap.createBitmap(awtImage.getRGB(0, 0, width, height, null, 0, width), width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Reads back new.pdf, makes a JPEG thumbnail of its first page, stores Base64 copies of
     * thumbnail and file in preferences and then inserts the records. A missing file stops with a
     * toast before anything is stored.
     */
    public final void loadPdfThumbnail() {
        File compressedFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            compressedFile = new File(getApplicationContext().getExternalFilesDir(null), "new.pdf");
        } else {
            compressedFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
        }

        if (!compressedFile.exists()) {
            Toast.makeText(this, "Compressed PDF not found", Toast.LENGTH_SHORT).show();
            return;
        }

        PdfiumCore pdfiumCore = null;
        ParcelFileDescriptor pfd = null;
        PdfDocument pdfDocument = null;
        try {
            pdfiumCore = new PdfiumCore(this);
            pfd = ParcelFileDescriptor.open(compressedFile, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfDocument = pdfiumCore.newDocument(pfd);

            // The first page is opened before its size is read or it is rendered, since both calls
            // work on that opened page.
            pdfiumCore.openPage(pdfDocument, 0);

            // Sizes are in points, 72 per inch, and are used as pixels; an A4 page of 595×842
            // points renders to a 595×842 bitmap.
            int width = pdfiumCore.getPageWidthPoint(pdfDocument, 0);
            int height = pdfiumCore.getPageHeightPoint(pdfDocument, 0);

            // RGB_565 takes two bytes per pixel, so that A4 bitmap needs about 1.0 MB.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            pdfiumCore.renderPageBitmap(pdfDocument, bitmap, 0, 0, 0, width, height);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            String thumbBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

            // The whole file is read into memory in 4096-byte chunks, so the PDF is held as bytes
            // and again as Base64 text.
            FileInputStream fis = new FileInputStream(compressedFile);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, bytesRead);
            }
            fis.close();
            // Base64.DEFAULT inserts a line break every 76 characters, and the text is about 4/3
            // of the input: a 900,000-byte PDF becomes 1,200,000 characters plus line breaks.
            String base64String = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("GALLERY_BYTES", base64String);
            editor.putString("THUMB", thumbBase64);
            // apply updates the in-memory values at once, so saveWorkRecord below reads back these
            // new strings from the same file.
            editor.apply();

            pdfiumCore.closeDocument(pdfDocument);
            // Clearing the reference keeps the finally block from closing the document a second
            // time.
            pdfDocument = null;
            pfd.close();
            bitmap.recycle();

            Toast.makeText(this, "PDF Loaded Successfully", Toast.LENGTH_SHORT).show();

            saveButton.setEnabled(false);
            // Reached only after both preferences were written; an exception earlier skips the
            // inserts and the move to the list screen.
            saveWorkRecord();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        } finally {
            if (pdfDocument != null) {
                // After a failure, this closes a document that was opened, and pfd is closed
                // quietly whether or not it was already closed above.
                pdfiumCore.closeDocument(pdfDocument);
            }
            IOUtils.closeQuietly(pfd);
        }
    }

    /**
     * Inserts one work row and one quizzz row with the same layout as the save button, all read
     * from preferences, then opens MY_LIST2_TEACHERS while this activity stays underneath.
     */
    public final void saveWorkRecord() {
        SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String L_A = sharedPreferences.getString("LEARNING_AREA", "nothing");
        String TOPIC = sharedPreferences.getString("TOPIC", "YOUR_API_KEY");
        String GALLERY_BYTES = sharedPreferences.getString("GALLERY_BYTES", "nothing");
        String THUMB = sharedPreferences.getString("THUMB", "nothing");
        db.execSQL("INSERT INTO work VALUES(?,?,?,?,?);",
                new Object[]{TOPIC, "", "pdf", THUMB, L_A});
        db.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
                new Object[]{TOPIC, "", dateString, "0", "0", "0", "nothing", GALLERY_BYTES});
        Intent intent = new Intent(WEBVIEW.this, MY_LIST2_TEACHERS.class);
        startActivity(intent);
    }
}
