/*
 * Handles a completion reply shaped as choices[0].message.content for the NOTES_GEN screen, and
 * turns the stored quiz rows for the current topic into a PDF. The reply text and the topic name
 * after its first colon are committed to the MyApp_Settings00xbn preferences before the query
 * runs, and the objectives cell reads the reply back from there. The document gets three stacked
 * header tables, then, for each row, a helper table, a heading band, an image and body text.
 * Per-row state (output file, bitmap, iText image and helper cell) lives in activity fields that
 * each pass overwrites.
 */
package app.ui;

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
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;
import zw.co.gotronicsafrica.bursys.NOTES_GEN;
import zw.co.gotronicsafrica.bursys.PDF_FINAL_GEN;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Closes the objectives request's progress dialog, stores the response text as OBJECTIVES, then
 * builds a PDF from the quizzz rows whose title equals TOPIC_NAME. The PDF viewer screen opens
 * once it is built.
 */
public class PdfGenerationHandler implements Response.Listener {
    /**
     * Screen that owns the database and the databaseFile, picture, loader and helper fields that
     * this handler writes.
     */
    public final NOTES_GEN activity;
    /**
     * Progress dialog of the request; it is closed as soon as any reply arrives, even one that
     * then fails to parse.
     */
    public final ProgressDialog progressDialog;

    public PdfGenerationHandler(NOTES_GEN activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {
        progressDialog.dismiss();
        JSONObject jsonObject = (JSONObject) response;
        String mes = "";
        try {
            // Only the first choice's message content is used. A missing key shows the error, so
            // nothing is stored.
            mes = jsonObject.getJSONArray("choices")
                    .getJSONObject(0).getJSONObject("message")
                    .getString("content");
        } catch (JSONException e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }

        String topic = "";
        String topic20 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                .getString("TOPIC_NAME", "");
        // Keeps the trimmed text after the first colon, so "Grade 4: Kitchen" gives "Kitchen"; a
        // name with no colon, or an empty one, is kept whole.
        String[] parts = topic20.split(":", 2);
        topic = parts.length > 1 ? parts[1].trim() : topic20;

        SharedPreferences sharedPreferencesT = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorT = sharedPreferencesT.edit();
        // TOPIC holds the stripped name, while TOPIC_NAME keeps the full one.
        editorT.putString("TOPIC", topic);
        editorT.commit();

        SharedPreferences sharedPreferences24 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor24 = sharedPreferences24.edit();
        // Stored so that the objectives cell below can read the reply back from preferences.
        editor24.putString("OBJECTIVES", mes);
        editor24.commit();

        int index123 = NOTES_GEN.DEFAULT_INDEX;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String TSTAMP = sharedPreferences.getString("DATE_EDIT", "TRIAL");
        // PATH is the full TOPIC_NAME and is what the quizzz queries match, falling back to
        // "nothing" when the key is absent; PATH20 is the stripped form shown in the title band.
        String PATH = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                .getString("TOPIC_NAME", "nothing");
        String PATH20 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                .getString("TOPIC_NAME", "");
        String[] parts2 = PATH20.split(":", 2);
        PATH20 = parts2.length > 1 ? parts2[1].trim() : PATH20;

        Toast.makeText(activity, "Please wait.....", Toast.LENGTH_LONG).show();
        // The title is passed as a bound argument so quotes in it cannot break the query
        Cursor cursor = activity.database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{PATH});

        // With no matching rows, nothing is written and the teacher list screen opens; the cursor
        // is still closed at the end.
        if (cursor.getCount() == 0) {
            Toast.makeText(activity, "No Data Found For PDF Creation.", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(activity, MY_LIST2_TEACHERS.class);
            activity.startActivity(intent);
        } else {
            // Puts the cursor on the first row, which the copy loop below needs because it reads
            // until isAfterLast.
            cursor.moveToFirst();
            ArrayList<NOTES_GEN.Triple> currentPdfSet = new ArrayList<>();

            // Margins of 6 points on each side leave the tables almost edge to edge.
            Document document = new Document();
            document.setMargins(6.0F, 6.0F, 6.0F, 6.0F);

            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss a");
                SimpleDateFormat timestampFormat = new SimpleDateFormat("ddMMyyyy_HHmm");

                String SCHOOL = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                        .getString("SCHOOL", "");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On Android 10 and later the path is derived from the app's external files
                    // directory; earlier versions use the external storage root. The chosen File
                    // is kept on the activity.
                    activity.databaseFile = new File(activity.getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                } else {
                    String DOCUMENT_CREATION_NAME = "new.pdf";
                    activity.databaseFile = new File(Environment.getExternalStorageDirectory(), DOCUMENT_CREATION_NAME);
                }

                OutputStream pdf_file = new FileOutputStream(activity.databaseFile);
                // The writer is attached before document.open() so that the opened document
                // streams into this file.
                PdfWriter.getInstance(document, pdf_file).open();

                document.open();
                document.setPageSize(PageSize.A4);

                // The whole font file is read into memory and handed to createFont as bytes.
                InputStream fontStream = activity.getAssets().open("fonts/poppins.light.ttf");
                byte[] fontData = new byte[fontStream.available()];
                fontStream.read(fontData);
                fontStream.close();

                // Identity-H with embedding on puts the font into the PDF, so any Unicode title
                // text can be drawn; the font program comes from fontData, not from the named
                // path.
                BaseFont baseFont = BaseFont.createFont(
                        "fonts/Poppins-Bold.ttf",
                        "Identity-H",
                        true,
                        false,
                        fontData,
                        null);

                // Band colour shared by the title cell and, as color9, by each row heading.
                Color SPECIAL = new Color(128, 57, 50, 255);
                Color SPECIAL2 = Color.BLACK;
                // Style 1 is bold and 0 normal, so the title is 34-point bold white, drawn on the
                // band colour.
                Font pdfFont = new Font(baseFont, 34.0F, 1, Color.WHITE);
                String someText = "The Kitchen";

                Font pdfFont11 = new Font(Font.TIMES_ROMAN, 22.0F, 1, SPECIAL2);
                Font pdfFont1 = new Font(Font.TIMES_ROMAN, 14.0F, 0, SPECIAL2);

                // Fixed title chunk that is reused inside every row's helper cell.
                Chunk Ptitle = new Chunk(someText, pdfFont);
                String someText9 = "By the end of this lesson, learners should be able to:";

                Paragraph OPARA = new Paragraph(someText9, pdfFont11);
                String objectives = "1. Define Kitchen\n2. Describe the use of kitchen appliances.\n3. Explain cooking methods";
                Paragraph OPARA21 = new Paragraph(objectives, pdfFont1);

                // Create single-column tables for the header cells
                PdfPTable table = new PdfPTable(1);
                PdfPTable table2 = new PdfPTable(1);
                PdfPTable table3 = new PdfPTable(1);
                // Each header is its own one-column table at full width, so the three bands stack
                // with their own borders.
                table.setWidthPercentage(100.0F);
                table2.setWidthPercentage(100.0F);
                table3.setWidthPercentage(100.0F);

                // The title band shows the stripped topic, for example "Kitchen" for "Grade 4:
                // Kitchen".
                PdfPCell cell = new PdfPCell(new Phrase(Float.NaN, PATH20, pdfFont));
                cell.setBackgroundColor(SPECIAL);
                cell.setPadding(8f);
                cell.setBorderColor(SPECIAL2);
                cell.setBorderWidth(1.0F);
                // Alignment 0 is left alignment.
                cell.setHorizontalAlignment(0);

                PdfPCell cell2 = new PdfPCell(new Phrase(Float.NaN,
                        "By the end of this lesson learners should be able to: ", pdfFont11));
                cell2.setBackgroundColor(Color.LIGHT_GRAY);
                cell2.setPadding(8f);
                cell2.setBorderColor(SPECIAL2);
                cell2.setBorderWidth(1.0F);
                cell2.setHorizontalAlignment(0);

                // The default text appears only if OBJECTIVES is absent; the reply was committed
                // under that key above, so this normally shows the reply.
                String con789 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                        .getString("OBJECTIVES",
                                "1. Define Kitchen\n" +
                                        "2. Use Kitchen appliances\n" +
                                        "3. Describe cooking modern and traditional methods");

                int count = (int) DatabaseUtils.longForQuery(activity.database,
                        "SELECT COUNT(*) FROM quizzz where title=?", new String[]{PATH});

                PdfPCell cellx = new PdfPCell(new Phrase(Float.NaN, con789, pdfFont1));
                cellx.setPadding(8f);
                cellx.setBorderColor(SPECIAL2);
                cellx.setBorderWidth(1.0F);
                cellx.setHorizontalAlignment(0);

                table.addCell(cell);
                table2.addCell(cell2);
                table3.addCell(cellx);

                // Added in order: title band, lesson label, objectives.
                document.add(table);
                document.add(table2);
                document.add(table3);

                try {
                    while (!cursor.isAfterLast()) {
                        // Columns 1, 2 and 7 become first, second and third. For rows written by
                        // QuizSaveCallback, these are the question, the first option and the image
                        // name.
                        currentPdfSet.add(new NOTES_GEN.Triple(
                                cursor.getString(1).replace("", ""),
                                cursor.getString(2),
                                cursor.getString(7)));
                        cursor.moveToNext();
                    }

                    Color color20 = Color.WHITE;
                    Font pdfFont11s = new Font(baseFont, 27.0F, 1, color20);
                    Font pdfFont2 = new Font(baseFont, 22.0F, 0, Color.BLACK);
                    Font pdfFont1s = new Font(baseFont, 22.0F, 1, color20);

                    // One block is drawn per copied row, in cursor order.
                    for (NOTES_GEN.Triple item : currentPdfSet) {
                        String conents = "\n\n";
                        Paragraph conents3 = new Paragraph(conents, pdfFont2);
                        Chunk ah9 = new Chunk(item.first, pdfFont11s);

                        // Asterisks are removed from the body text, so "**Answer**" prints as
                        // "Answer".
                        String item2 = item.second.replace("*", "");
                        Paragraph op1 = new Paragraph(item2, pdfFont2);

                        Color color9 = new Color(128, 57, 50, 255);
                        ah9.setBackground(color9);

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();

                        AssetManager assetManager = activity.getAssets();

                        try {
                            // A row naming an asset file loads it from images/ in the app assets,
                            // and the bitmap is scaled to 2 by 2 pixels before use.
                            InputStream istr = assetManager.open("images/" + item.third);
                            Bitmap bitmapSx = null;
                            Bitmap d = BitmapFactory.decodeStream(istr);
                            istr.close();
                            bitmapSx = Bitmap.createScaledBitmap(d, 2, 2, true);
                            activity.picture = bitmapSx;
                        } catch (IOException e) {
                            // Short values name a missing asset; longer ones hold Base64 image data
                            int length = item.third.length();
                            int maxLength = 40;
                            // For example, "download.jpg" is 12 characters, so a missing asset of
                            // that name falls back to the white placeholder; values of 40 or more
                            // characters are decoded as Base64 and scaled to 520 by 400.
                            if (length < maxLength) {
                                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                                        R.drawable.white_pici);
                                activity.picture = Bitmap.createScaledBitmap(bitmap, 2, 2, true);
                            } else {
                                byte[] decodedBytes = Base64.decode(item.third, Base64.DEFAULT);
                                Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                                activity.picture = Bitmap.createScaledBitmap(decodedBitmap, 520, 400, true);
                            }
                        }

                        // JPEG at quality 40 keeps the embedded image small; the bytes become an
                        // iText Image stored on the activity.
                        activity.picture.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                        activity.loader = Image.getInstance(stream.toByteArray());

                        // scaleToFit keeps proportions, so a 600 by 400 image fitted into 530 wide
                        // comes out about 530 by 353.
                        if (activity.loader.getScaledWidth() > 530.0F) {
                            activity.loader.scaleToFit(530.0F, activity.loader.getScaledHeight());
                        }

                        Paragraph paragraph = new Paragraph(Ptitle);

                        // A borderless helper cell is rebuilt for every row and kept in the
                        // activity field, overwriting the previous one.
                        activity.helper = new PdfPCell(new Paragraph(""));
                        activity.helper.setBorder(0);
                        activity.helper.addElement(paragraph);

                        activity.helper.addElement(new Paragraph("By the end of this lesson, Learners should be able to: "));
                        activity.helper.addElement(new Paragraph("1. Define Kitchen\n2. Use Kitchen appliances\n3. Describe cooking modern and traditional methods"));

                        // Create table and add the title cell
                        PdfPTable table4 = new PdfPTable(3);
                        // Three-column table holding only the helper cell.
                        table4.addCell(activity.helper);

                        // Create single-column table for the item heading
                        PdfPTable table66 = new PdfPTable(1);
                        table66.setWidthPercentage(100.0F);
                        // Row heading band: item.first in 22-point bold white on the band colour,
                        // with no border line.
                        PdfPCell cellt = new PdfPCell(new Phrase(Float.NaN, item.first, pdfFont1s));
                        cellt.setBackgroundColor(color9);
                        cellt.setPadding(10f);
                        cellt.setBorderColor(color9);
                        cellt.setBorderWidth(0.0F);
                        cellt.setHorizontalAlignment(0);

                        table66.addCell(cellt);

                        Paragraph paragraphxz = new Paragraph();
                        paragraphxz.add(activity.loader);
                        // 2 points of space separate the image from the heading band above.
                        paragraphxz.setSpacingBefore(2.0F);

                        // For each row the order is helper table, two blank lines, heading band,
                        // image, then body text.
                        document.add(table4);
                        document.add(conents3);
                        document.add(table66);
                        document.add(paragraphxz);
                        document.add(op1);
                    }

                    // Reached only after every row has been drawn without an exception.
                    Toast.makeText(activity.getApplicationContext(), "Successfully Generated", Toast.LENGTH_LONG).show();
                    activity.startActivity(new Intent(activity, PDF_FINAL_GEN.class));
                } catch (DocumentException e) {
                    // Only this exception type is handled here. Others pass to the outer catch
                    // after the finally block runs.
                    Log.e("PDFCreator", "DocumentException:" + e);
                    Toast.makeText(activity, "Could not create the PDF.", Toast.LENGTH_LONG).show();
                } finally {
                    // Once drawing has started, the document is closed, whether or not it
                    // succeeded; the viewer screen opens only once it is built.
                    document.close();
                }
            } catch (Exception e) {
                // Failures before drawing starts, such as opening the output file or the font, are
                // printed and shown in a toast, and no screen opens.
                e.printStackTrace();
                Toast.makeText(activity, "Could not create the PDF.", Toast.LENGTH_LONG).show();
            }
        }
        // Closed on both the empty path and the built path.
        cursor.close();
    }
}
