package app.ui;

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

import network.RequestTask;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;
import zw.co.gotronicsafrica.bursys.NOTES_GEN;
import zw.co.gotronicsafrica.bursys.PDF_FINAL_GEN;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Stores the response text as OBJECTIVES, then builds a PDF from the quizzz rows whose title
 * equals TOPIC_NAME. The PDF viewer screen opens afterwards.
 */
public class PdfGenerationHandler implements RequestTask.ResponseCallback {
    public final NOTES_GEN activity;

    public PdfGenerationHandler(NOTES_GEN activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        String mes = "";
        try {
            // Only the first choice's message content is used. A missing key is rethrown
            // unchecked, so nothing is stored.
            mes = jsonObject.getJSONArray("choices")
                    .getJSONObject(0).getJSONObject("message")
                    .getString("content");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        String topic = "";
        String topic20 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                .getString("TOPIC_NAME", "");
        // Keeps the text after the first colon, trimmed, so "Unit 3: Kitchen" gives "Kitchen". A
        // value with no colon is used unchanged.
        String[] parts = topic20.split(":", 2);
        topic = parts.length > 1 ? parts[1].trim() : topic20;

        SharedPreferences sharedPreferencesT = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorT = sharedPreferencesT.edit();
        // TOPIC is written before the query, so it holds the bare topic even when no rows are
        // found.
        editorT.putString("TOPIC", topic);
        editorT.commit();

        SharedPreferences sharedPreferences24 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor24 = sharedPreferences24.edit();
        // This is saved before the document is built and is read back below as the objectives cell
        // text.
        editor24.putString("OBJECTIVES", mes);
        editor24.commit();

        int index123 = NOTES_GEN.DEFAULT_INDEX;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String TSTAMP = sharedPreferences.getString("DATE_EDIT", "TRIAL");
        // The query uses the full TOPIC_NAME with its prefix, since quiz rows are saved with that
        // field as their title. PATH20 is the trimmed form used only for the heading cell.
        String PATH = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                .getString("TOPIC_NAME", "nothing");
        String PATH20 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                .getString("TOPIC_NAME", "");
        String[] parts2 = PATH20.split(":", 2);
        PATH20 = parts2.length > 1 ? parts2[1].trim() : PATH20;

        Toast.makeText(activity, "Please wait.....", Toast.LENGTH_LONG).show();
        // The title is passed as a bound argument so quotes in it cannot break the query
        Cursor cursor = activity.database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{PATH});

        // With no rows, only the teacher list opens and no file is written.
        if (cursor.getCount() == 0) {
            Toast.makeText(activity, "No Data Found For PDF Creation.", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(activity, MY_LIST2_TEACHERS.class);
            activity.startActivity(intent);
        } else {
            cursor.moveToFirst();
            ArrayList<NOTES_GEN.Triple> currentPdfSet = new ArrayList<>();

            j5.j_2 document = new j5.j_2();
            document.a(6.0F, 6.0F, 6.0F, 6.0F);

            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss a");
                SimpleDateFormat timestampFormat = new SimpleDateFormat("ddMMyyyy_HHmm");

                String SCHOOL = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                        .getString("SCHOOL", "");

                // From Android 10 on, the file goes under the app-specific external directory.
                // Earlier versions write it to the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    activity.databaseFile = new File(activity.getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                } else {
                    String DOCUMENT_CREATION_NAME = "new.pdf";
                    activity.databaseFile = new File(Environment.getExternalStorageDirectory(), DOCUMENT_CREATION_NAME);
                }

                OutputStream pdf_file = new FileOutputStream(activity.databaseFile);
                q5.j3_2.E(document, pdf_file).d();

                document.d();
                document.c(j5.f0_2.b);

                // The font bytes come from assets and are passed below as the font data.
                InputStream fontStream = activity.getAssets().open("fonts/poppins.light.ttf");
                byte[] fontData = new byte[fontStream.available()];
                fontStream.read(fontData);
                fontStream.close();

                q5.b_2 baseFont = q5.b_2.e(
                        "fonts/Poppins-Bold.ttf",
                        "Identity-H",
                        true,
                        false,
                        fontData,
                        null);

                j5.e_2 SPECIAL = new j5.e_2(128, 57, 50, 255);
                j5.e_2 SPECIAL2 = j5.e_2.f;
                j5.n_2 pdfFont = new j5.n_2(baseFont, 34.0F, 1, j5.e_2.b);
                String someText = "The Kitchen";

                j5.n_2 pdfFont11 = new j5.n_2(3, 22.0F, 1, SPECIAL2);
                j5.n_2 pdfFont1 = new j5.n_2(3, 14.0F, 0, SPECIAL2);

                j5.g_2 Ptitle = new j5.g_2(someText, pdfFont);
                String someText9 = "By the end of this lesson, learners should be able to:";

                j5.g0_2 OPARA = new j5.g0_2(someText9, pdfFont11);
                String objectives = "1. Define Kitchen\n2. Describe the use of kitchen appliances.\n3. Explain cooking methods";
                j5.g0_2 OPARA21 = new j5.g0_2(objectives, pdfFont1);

                // Create single-column tables for the header cells
                q5.n2_2 table = new q5.n2_2(1);
                q5.n2_2 table2 = new q5.n2_2(1);
                q5.n2_2 table3 = new q5.n2_2(1);
                table.f0 = 100.0F;
                table2.f0 = 100.0F;
                table3.f0 = 100.0F;

                q5.j2_2 cell = new q5.j2_2(new j5.h0_2(Float.NaN, PATH20, pdfFont));
                cell.Z = SPECIAL;
                cell.P(8f);
                cell.h0 = SPECIAL2;
                cell.c0 = 1.0F;
                cell.m0.g = 0;

                q5.j2_2 cell2 = new q5.j2_2(new j5.h0_2(Float.NaN,
                        "By the end of this lesson learners should be able to: ", pdfFont11));
                cell2.Z = j5.e_2.c;
                cell2.P(8f);
                cell2.h0 = SPECIAL2;
                cell2.c0 = 1.0F;
                cell2.m0.g = 0;

                String con789 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                        .getString("OBJECTIVES",
                                "1. Define Kitchen\n" +
                                        "2. Use Kitchen appliances\n" +
                                        "3. Describe cooking modern and traditional methods");

                // Counted with the same bound title as the main query.
                int count = (int) DatabaseUtils.longForQuery(activity.database,
                        "SELECT COUNT(*) FROM quizzz where title=?", new String[]{PATH});

                q5.j2_2 cellx = new q5.j2_2(new j5.h0_2(Float.NaN, con789, pdfFont1));
                cellx.P(8f);
                cellx.h0 = SPECIAL2;
                cellx.c0 = 1.0F;
                cellx.m0.g = 0;

                table.a(cell);
                table2.a(cell2);
                table3.a(cellx);

                document.b(table);
                document.b(table2);
                document.b(table3);

                try {
                    // The cursor was moved to the first row above. All rows are collected before
                    // any item is drawn. Columns 1, 2 and 7 are question, option1 and image name,
                    // in the order the quiz save inserts them.
                    while (!cursor.isAfterLast()) {
                        currentPdfSet.add(new NOTES_GEN.Triple(
                                cursor.getString(1).replace("", ""),
                                cursor.getString(2),
                                cursor.getString(7)));
                        cursor.moveToNext();
                    }

                    j5.e_2 color20 = j5.e_2.b;
                    j5.n_2 pdfFont11s = new j5.n_2(baseFont, 27.0F, 1, color20);
                    j5.n_2 pdfFont2 = new j5.n_2(baseFont, 22.0F, 0, j5.e_2.f);
                    j5.n_2 pdfFont1s = new j5.n_2(baseFont, 22.0F, 1, color20);

                    for (NOTES_GEN.Triple item : currentPdfSet) {
                        String conents = "\n\n";
                        j5.g0_2 conents3 = new j5.g0_2(conents, pdfFont2);
                        j5.g_2 ah9 = new j5.g_2(item.first, pdfFont11s);

                        // Asterisks are stripped from the option text before it is drawn.
                        String item2 = item.second.replace("*", "");
                        j5.g0_2 op1 = new j5.g0_2(item2, pdfFont2);

                        j5.e_2 color9 = new j5.e_2(128, 57, 50, 255);
                        ah9.j(color9);

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();

                        AssetManager assetManager = activity.getAssets();

                        try {
                            // The third field is tried first as an asset file under images/.
                            InputStream istr = assetManager.open("images/" + item.third);
                            Bitmap bitmapSx = null;
                            Bitmap d = BitmapFactory.decodeStream(istr);
                            bitmapSx = Bitmap.createScaledBitmap(d, 2, 2, true);
                            activity.picture = bitmapSx;
                        } catch (IOException e) {
                            // Short values name a missing asset; longer ones hold Base64 image data
                            int length = item.third.length();
                            int maxLength = 40;
                            // Under 40 characters a blank drawable is used. At 40 or more the
                            // value is decoded as Base64 and scaled to 520 by 400.
                            if (length < maxLength) {
                                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                                        R.drawable.white_pici);
                                activity.picture = Bitmap.createScaledBitmap(bitmap, 2, 2, true);
                            } else {
                                byte[] decodedBytes = Base64.decode(item.third, 0);
                                Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                                activity.picture = Bitmap.createScaledBitmap(decodedBitmap, 520, 400, true);
                            }
                        }

                        // Every picture is recompressed as JPEG at quality 40 before it is
                        // embedded.
                        activity.picture.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                        activity.loader = j5.q_2.K(stream.toByteArray());

                        if (activity.loader.w0 > 530.0F) {
                            activity.loader.S(530.0F, activity.loader.x0);
                        }

                        j5.g0_2 paragraph = new j5.g0_2(Ptitle);

                        activity.helper = new q5.j2_2(new j5.g0_2(""));
                        activity.helper.a0 = 0;
                        activity.helper.F(paragraph);

                        activity.helper.F(new j5.g0_2("By the end of this lesson, Learners should be able to: "));
                        activity.helper.F(new j5.g0_2("1. Define Kitchen\n2. Use Kitchen appliances\n3. Describe cooking modern and traditional methods"));

                        // Create table and add the title cell
                        q5.n2_2 table4 = new q5.n2_2(3);
                        table4.a(activity.helper);

                        // Create single-column table for the item heading
                        q5.n2_2 table66 = new q5.n2_2(1);
                        table66.f0 = 100.0F;
                        q5.j2_2 cellt = new q5.j2_2(new j5.h0_2(Float.NaN, item.first, pdfFont1s));
                        cellt.Z = color9;
                        cellt.P(10f);
                        cellt.h0 = color9;
                        cellt.c0 = 0.0F;
                        cellt.m0.g = 0;

                        table66.a(cellt);

                        j5.g0_2 paragraphxz = new j5.g0_2();
                        paragraphxz.add(activity.loader);
                        paragraphxz.d0 = 2.0F;

                        document.b(table4);
                        document.b(conents3);
                        document.b(table66);
                        document.b(paragraphxz);
                        document.b(op1);
                    }

                    Toast.makeText(activity.getApplicationContext(), "Successfully Generated", Toast.LENGTH_LONG).show();
                } catch (j5.k_2 e) {
                    // Only this exception type is logged here. Others pass to the outer catch
                    // after the finally block runs.
                    Log.e("PDFCreator", "DocumentException:" + e);
                } finally {
                    // Once drawing has started, the document is closed and the viewer screen
                    // opens, whether or not it succeeded.
                    document.close();
                    Intent intent = new Intent(activity, PDF_FINAL_GEN.class);
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                // Failures before drawing starts, such as opening the output file or the font, are
                // only printed and no screen opens.
                e.printStackTrace();
            }
        }
    }
}
