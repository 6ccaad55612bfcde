/*
 * Shows the note rows stored for the current topic, reads them aloud, and lets the user turn them
 * into a PDF or send them to remote AI services. onCreate opens the SQLite file, makes sure its
 * tables exist, lists the quizzz rows whose title is the TOPIC_NAME preference plus the suffix 2,
 * and queues their joined bodies for text-to-speech. Three tappable labels open dialogs: one
 * either asks the chat endpoint for objectives or edits SUBTOPIC and builds a PDF, one edits
 * OBJECTIVES and rebuilds the PDF, and one requests generated images or opens an editor screen.
 * The static builders and request senders work through this activity's public fields, so they rely
 * on the database that onCreate opens and must run on the main thread.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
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
import app.ui.ConnectionErrorListener;
import app.ui.CursorUtil;
import app.ui.DateFormatUtils;
import app.ui.GeneratedNotesResponseListener;
import app.ui.LayoutHelper;
import app.ui.NotesEditRequest;
import app.ui.NotesGenRequest;
import app.ui.NotesGenRequest2;
import app.ui.PdfListAdapter2;
import app.ui.ProgressErrorListener;
import app.ui.TopicResponseListener;
import app.ui.ViewFactory2;
import app.ui.WorkItem;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorRowList;
import app.ui.SqlQueryHelper;
import app.ui2.StoragePathHelper;
import queue.QueueProvider;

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

/**
 * The activity is its own TextToSpeech.OnInitListener, so the engine created in onCreate reports
 * readiness to onInit below.
 */
public class NOTES_GEN_EDIT extends AppCompatActivity implements TextToSpeech.OnInitListener {
    /**
     * Start value for the local index in the objectives branch; the field index is set separately
     * in the constructor.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Assigned in onCreate; every click handler and static method queries it, so none of them may
     * run before onCreate has opened the file.
     */
    public SQLiteDatabase database;
    /**
     * Note bodies from the third column of quizzz, collected by requestImages and
     * requestSmallImages; index picks the one that becomes the image prompt.
     */
    public String[] rows;
    /**
     * Bracketed list of note bodies built by the objectives branch; it stays null until a topic
     * with rows is read and keeps its previous value when a later topic is empty.
     */
    public String notesText;
    /**
     * Last text saved from either edit dialog, SUBTOPIC or OBJECTIVES; each Save overwrites it.
     */
    public String editedText;
    /**
     * Scratch objects for the PDF builders: each note replaces the cell and the image, so after a
     * run they hold the last note's values.
     */
    public PdfPCell pageContent;
    public Image pageImage;
    public TextToSpeech textToSpeech;
    /**
     * Text waiting for the speech engine; onCreate fills it and onInit speaks it once and then
     * clears it to null.
     */
    private String pendingSpeech;
    /**
     * Set again on every PDF build; both builders write a file named new.pdf, so each run replaces
     * the previous output.
     */
    public File pdfFile;
    /**
     * List returned by LayoutHelper for the recycler view; onCreate appends one WorkItem per row
     * and hands the same list to PdfListAdapter2.
     */
    public List<WorkItem> noteItems;
    public RecyclerView recyclerView;
    /**
     * Per-note image for the PDF, decoded and scaled again for each note before it is compressed.
     */
    public Bitmap bitmap;
    /**
     * Captured when the activity object is constructed, not when a PDF is made.
     */
    public Date date = new Date();
    /**
     * Image-generation endpoint shared by requestImages and requestSmallImages.
     */
    public String imageApiUrl = "https://api.openai.com/v1/images/generations";
    /** The picture being loaded, held here because Picasso keeps its targets only weakly. */
    public com.squareup.picasso.Target picasso;
    /**
     * Chat endpoint for the objectives request; assigned in the constructor.
     */
    public String objectivesApiUrl;
    /**
     * Position in rows used as the image prompt; the constructor sets it to 0, so the first note
     * body is sent unless another caller changes it.
     */
    public int index;

    /**
     * One PDF section built from a quizzz row: heading from the question column, body from opt1
     * and imagePath from picture, which holds either an asset file name under images/ or Base64
     * image data.
     */
    public static class NoteItem {
        public String heading;
        public String body;
        public String imagePath;

        public NoteItem(String heading, String body, String imagePath) {
            this.heading = heading;
            this.body = body;
            this.imagePath = imagePath;
        }
    }

    public NOTES_GEN_EDIT() {
        android.graphics.Color.parseColor("#DEDEDE");
        // The only endpoint assigned at construction; imageApiUrl gets its value from its field
        // initializer.
        objectivesApiUrl = "https://api.openai.com/v1/chat/completions";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(sdf, date, "dd/MM/yyyy_HH:mm"), date, "yyyy-MM-dd"), date, "ddMMHHmmss").format(date);
        index = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The notees layout must provide the list, exercise, add_images and objectives views and
        // the four header text views looked up below.
        setContentView(R.layout.notees);
        recyclerView = findViewById(R.id.list);
        int orientation = LinearLayout.VERTICAL;
        // Passes the vertical orientation and false to LayoutHelper; the list it returns stays
        // empty until the rows are appended at the end of onCreate.
        noteItems = LayoutHelper.setupLinearLayout(orientation, false, recyclerView);
        // Registers this instance in the shared ActivityStack list of activities.
        ActivityStack.getInstance().activities.add(NOTES_GEN_EDIT.this);
        // Variable names and ids cross here: the exercise id opens the junior and infant chooser,
        // add_images becomes the design tools label, and objectives opens the objectives editor.
        TextView syllabus = findViewById(R.id.exercise);
        TextView exercise = findViewById(R.id.add_images);
        TextView scheme = findViewById(R.id.objectives);

        // Two-option chooser: position 0 (junior) asks the chat endpoint for objectives, position
        // 1 (infant) edits SUBTOPIC and then builds a PDF titled with it.
        syllabus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(NOTES_GEN_EDIT.this);
                builder.setTitle("SELECT");
                String[] weight = {"FOR JUNIOR STUDENTS", "FOR INFANT STUDENTS"};
                builder.setCancelable(true);
                // Checked index 100 lies past both options, so the list opens with none selected
                // and the first tap runs its branch at once.
                builder.setSingleChoiceItems(weight, 100, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 1:
                                // The chooser is cancelled before the follow-up dialog is built,
                                // so only one dialog stays on screen.
                                dialog.cancel();
                                AlertDialog.Builder builder4 = new AlertDialog.Builder(NOTES_GEN_EDIT.this);
                                builder4.setTitle("SUBTOPIC");

                                Context context0 = builder4.getContext();
                                LinearLayout layout0 = new LinearLayout(NOTES_GEN_EDIT.this);
                                layout0.setOrientation(LinearLayout.VERTICAL);

                                // Prefills the field with the saved SUBTOPIC, or an empty string
                                // when none was saved.
                                String currentSelectedTopics = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("SUBTOPIC", "");
                                final EditText input = new EditText(context0);
                                input.setText(currentSelectedTopics);
                                layout0.addView(input);
                                builder4.setView(layout0);
                                // Not cancelable, so this dialog closes only through Save or
                                // Cancel.
                                builder4.setCancelable(false);
                                builder4.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                                    // Saves SUBTOPIC and rebuilds new.pdf inline. This copy
                                    // differs from generatePdf: its title box shows the SUBTOPIC
                                    // just typed with a 46-point font and 20 padding, only the
                                    // title table is added before the notes, and note headings sit
                                    // in blue bands instead of brown ones.
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        Toast.makeText(NOTES_GEN_EDIT.this, "Objectives changed", Toast.LENGTH_LONG).show();
                                        editedText = input.getText().toString();
                                        SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                                        editor.putString("SUBTOPIC", editedText);
                                        // After commit the preference holds the new text, so the
                                        // SUBTOPIC read a few lines down returns exactly what was
                                        // typed.
                                        editor.commit();

                                        String date_edit00 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("DATE_EDIT", "TRIAL");
                                        String topic_name00 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "nothing");
                                        SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                                        preferences.getString("TOPIC_NAME", "").split(":", 2);
                                        String subtopic = preferences.getString("SUBTOPIC", "");

                                        Toast.makeText(NOTES_GEN_EDIT.this, "Please wait.....", Toast.LENGTH_LONG).show();
                                        // Rows of a topic are stored under its TOPIC_NAME plus the
                                        // suffix 2, so a TOPIC_NAME of The Kitchen selects title
                                        // The Kitchen2; here an unset name defaults to nothing.
                                        Cursor cursors = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{topic_name00 + "2"});

                                        // With no rows no file is written, and the user is sent to
                                        // MY_LIST2_TEACHERS instead.
                                        if (cursors.getCount() == 0) {
                                            Toast.makeText(NOTES_GEN_EDIT.this, "No Data Found For PDF Creation.", Toast.LENGTH_LONG).show();

                                            startActivity(new Intent(NOTES_GEN_EDIT.this, MY_LIST2_TEACHERS.class));
                                        } else {

                                            // The loop further down appends to this list starting
                                            // wherever the cursor stands once CursorRowList
                                            // returns.
                                            ArrayList<NoteItem> noteList = CursorRowList.startRowList(cursors);

                                            Document document = new Document();
                                            // Six-point margins on every side leave almost the
                                            // whole page to the tables and images.
                                            document.setMargins(6.0F, 6.0F, 6.0F, 6.0F);
                                            try {
                                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss a");
                                                SimpleDateFormat sdf2 = new SimpleDateFormat("ddMMyyyy_HHmm");
                                                String school = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("SCHOOL", "");

                                                // On Android 10 and later the file goes under the
                                                // app's external files path; older versions write to
                                                // the root of shared external storage.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                    pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                                                } else {
                                                    pdfFile = new File(
                                                            Environment.getExternalStorageDirectory(), "new.pdf");
                                                }
                                                // The writer is bound to the document before open,
                                                // so every later add is recorded into new.pdf.
                                                PdfWriter.getInstance(document, new FileOutputStream(pdfFile)).open();
                                                document.open();
                                                document.setPageSize(PageSize.A4);

                                                // The light Poppins asset is read twice into two
                                                // buffers, one per BaseFont: bf serves note text and
                                                // bf3 the title.
                                                InputStream inputStream = getAssets().open("fonts/poppins.light.ttf");
                                                byte[] buffer = new byte[inputStream.available()];
                                                inputStream.read(buffer);
                                                inputStream.close();
                                                InputStream inputStream3 = getAssets().open("fonts/poppins.light.ttf");
                                                byte[] buffer3 = new byte[inputStream3.available()];
                                                inputStream3.read(buffer3);
                                                inputStream3.close();
                                                // Identity-H with embedding lets any Unicode glyph
                                                // in the TrueType bytes render in the PDF; the
                                                // fourth argument false turns off iText's font
                                                // cache.
                                                BaseFont bf = BaseFont.createFont("fonts/poppins.light.ttf", "Identity-H", true, false, buffer, null);
                                                BaseFont bf3 = BaseFont.createFont("fonts/poppins.light.ttf", "Identity-H", true, false, buffer3, null);
                                                Color brown = new Color(128, 57, 50, 255);
                                                Color blue = new Color(78, 116, 162, 255);
                                                // In this Font constructor style 1 is bold and 0 is
                                                // normal; the title is 46-point white, drawn on the
                                                // brown box.
                                                Font title_font = new Font(bf3, 46f, 1, Color.WHITE);
                                                Font pdfFont3 = new Font(Font.TIMES_ROMAN, 22f, 1, Color.BLACK);
                                                Font Font4 = new Font(Font.TIMES_ROMAN, 14f, 0, Color.BLACK);
                                                Chunk title_chunk = new Chunk("The Kitchen", title_font);
                                                Paragraph schemeA = new Paragraph("By the end of this lesson, learners should be able to:", pdfFont3);
                                                Paragraph schemeA2 = new Paragraph("1. Define Kitchen\n" +
                                                        "2. Describe the use of kitchen appliances.\n" +
                                                        "3. Explain cooking methods", Font4);
                                                PdfPTable table1 = new PdfPTable(1);
                                                PdfPTable table2 = new PdfPTable(1);
                                                PdfPTable table3 = new PdfPTable(1);
                                                table1.setWidthPercentage(100);
                                                table2.setWidthPercentage(100);
                                                table3.setWidthPercentage(100);
                                                // A NaN leading makes the phrase take its line
                                                // spacing from its font; the text is the SUBTOPIC
                                                // just saved.
                                                PdfPCell cell = new PdfPCell(new Phrase(Float.NaN, subtopic, title_font));
                                                cell.setBackgroundColor(brown);
                                                cell.setPadding(20);
                                                cell.setBorderColor(Color.BLACK);
                                                cell.setBorderWidth(1f);
                                                // Alignment 0 means left-aligned, as in the other
                                                // cells.
                                                cell.setHorizontalAlignment(0);

                                                PdfPCell cell0 = new PdfPCell(new Phrase(Float.NaN, "By the end of this unit, learners should be able to: ", pdfFont3));
                                                cell0.setBackgroundColor(Color.LIGHT_GRAY);
                                                cell0.setPadding(8);
                                                cell0.setBorderColor(Color.BLACK);
                                                cell0.setBorderWidth(1);
                                                cell0.setHorizontalAlignment(0);

                                                String notes = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("OBJECTIVES", "1. Define Kitchen\n" +
                                                        "2. Use Kitchen appliances\n" +
                                                        "3. Describe cooking modern and traditional methods");
                                                int count = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{topic_name00});
                                                PdfPCell cell2 = new PdfPCell(new Phrase(Float.NaN, notes, Font4));
                                                cell2.setPadding(8);
                                                cell2.setBorderColor(Color.BLACK);
                                                cell2.setBorderWidth(1);
                                                cell2.setHorizontalAlignment(0);
                                                table1.addCell(cell);
                                                table2.addCell(cell0);
                                                table3.addCell(cell2);
                                                // Only the subtopic title box opens this document
                                                document.add(table1);

                                                try {
                                                    // Each row yields a NoteItem from the question, opt1
                                                    // and picture columns of quizzz, indexes 1, 2 and 7
                                                    // under SELECT *; moveToNext ends the loop once
                                                    // isAfterLast turns true.
                                                    while (!cursors.isAfterLast()) {
                                                        noteList.add(new NoteItem(cursors.getString(1).replace("", ""), cursors.getString(2), cursors.getString(7)));
                                                        cursors.moveToNext();
                                                    }

                                                    // Note fonts share bf: brown bold headings, black
                                                    // body text and white bold text for the blue heading
                                                    // band.
                                                    Font headingFont = new Font(bf, 33f, 1, brown);
                                                    Font bodyFont = new Font(bf, 28f, 0, Color.BLACK);
                                                    Font cellFont = new Font(bf, 37f, 1, Color.WHITE);

                                                    for (NoteItem md : noteList) {
                                                        Paragraph spacer = new Paragraph("\n\n", bodyFont);
                                                        Chunk pdfBody = new Chunk(md.heading, headingFont);
                                                        // Every asterisk is removed from the body before it
                                                        // is printed.
                                                        Paragraph paragraph = new Paragraph(md.body.replace("*", ""), bodyFont);
                                                        pdfBody.setBackground(new Color(128, 57, 50, 255));

                                                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                                        AssetManager assetManager = NOTES_GEN_EDIT.this.getAssets();
                                                        try {

                                                            // A picture value naming an asset under images/ is
                                                            // loaded from there; any IOException, such as a
                                                            // missing asset or Base64 data used as a file name,
                                                            // moves to the fallback below.
                                                            InputStream imageStream = assetManager.open("images/" + md.imagePath);
                                                            bitmap = BitmapFactory.decodeStream(imageStream);
                                                            imageStream.close();
                                                            // Asset images end up 2 by 2 pixels, as does the
                                                            // blank fallback, while decoded Base64 images get
                                                            // 580 by 400.
                                                            bitmap = Bitmap.createScaledBitmap(bitmap, 2, 2, true);

                                                        } catch (IOException e) {
                                                            // Short values are missing asset names, longer ones are Base64 images
                                                            Bitmap bitmap0;
                                                            // Example: a 20-character name that failed to open
                                                            // gets the white_pici drawable, while a Base64
                                                            // string, always far past 40 characters for a real
                                                            // image, is decoded.
                                                            if (md.imagePath.length() < 40) {
                                                                bitmap0 = BitmapFactory.decodeResource(NOTES_GEN_EDIT.this.getResources(), R.drawable.white_pici);
                                                                bitmap = Bitmap.createScaledBitmap(bitmap0, 2, 2, true);
                                                            } else {
                                                                byte[] imageBytes = Base64.decode(md.imagePath, Base64.DEFAULT);
                                                                bitmap0 = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                                                bitmap = Bitmap.createScaledBitmap(bitmap0, 580, 400, true);
                                                            }

                                                        }
                                                        // Re-encoded as JPEG at quality 40 so iText can read
                                                        // the bytes as an image, trading detail for a
                                                        // smaller file.
                                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);

                                                        pageImage = Image.getInstance(stream.toByteArray());
                                                        // scaleToFit keeps the aspect ratio: a 1160 by 400
                                                        // image fitted into 580 by 400 becomes 580 by 200.
                                                        if (pageImage.getScaledWidth() > 580)
                                                            pageImage.scaleToFit(580, pageImage.getScaledHeight());

                                                        // Three-column table with one borderless cell
                                                        // holding the fixed The Kitchen title and objectives
                                                        // text; it is added again before every note.
                                                        PdfPTable pageTable = new PdfPTable(3);
                                                        pageContent = new PdfPCell(new Paragraph(""));
                                                        pageContent.setBorder(0);
                                                        pageContent.addElement(new Paragraph(title_chunk));
                                                        pageContent.addElement(new Paragraph("By the end of this lesson, Learners should be able to: "));
                                                        pageContent.addElement(new Paragraph("1. Define Kitchen\n" +
                                                                "2. Use Kitchen appliances\n" +
                                                                "3. Describe cooking modern and traditional methods"));
                                                        pageTable.addCell(pageContent);
                                                        // Full-width one-column band showing the note
                                                        // heading in white on blue.
                                                        PdfPTable table01 = new PdfPTable(1);
                                                        table01.setWidthPercentage(100);
                                                        PdfPCell cell01 = new PdfPCell(new Phrase(Float.NaN, md.heading, cellFont));
                                                        cell01.setBackgroundColor(blue);
                                                        cell01.setPadding(10);
                                                        cell01.setBorderColor(Color.WHITE);
                                                        cell01.setBorderWidth(0);
                                                        cell01.setHorizontalAlignment(0);
                                                        table01.addCell(cell01);

                                                        Paragraph imagePara = new Paragraph();
                                                        imagePara.add(pageImage);
                                                        imagePara.setSpacingBefore(2);
                                                        // Per-note order in the document: fixed block, blank
                                                        // lines, heading band, image, then body text.
                                                        document.add(pageTable);
                                                        document.add(spacer);
                                                        document.add(table01);
                                                        document.add(imagePara);
                                                        document.add(paragraph);
                                                    }

                                                    // Reached only when every note was added without
                                                    // error; the viewer activity then opens the file.
                                                    Toast.makeText(getApplicationContext(), "Successfully Generated", Toast.LENGTH_LONG).show();
                                                    startActivity(new Intent(NOTES_GEN_EDIT.this, PDF_FINAL_GEN_EDIT.class));

                                                } catch (DocumentException de) {
                                                    // A DocumentException from any add lands here; the
                                                    // finally below still closes the document.
                                                    Log.e("PDFCreator", "DocumentException:" + de);
                                                    Toast.makeText(NOTES_GEN_EDIT.this, "PDF could not be created.", Toast.LENGTH_LONG).show();
                                                } finally {
                                                    // This runs on success and on failure alike and
                                                    // closes the document.
                                                    document.close();
                                                }
                                            } catch (Exception e) {
                                                // The outer catch takes file, font and image
                                                // failures raised outside the inner try and shows
                                                // the same message.
                                                e.printStackTrace();
                                                Toast.makeText(NOTES_GEN_EDIT.this, "PDF could not be created.", Toast.LENGTH_LONG).show();
                                            }

                                        }
                                        // Closed on both the empty and the built path.
                                        cursors.close();
                                    }
                                });
                                builder4.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.cancel();
                                    }
                                });
                                builder4.show();
                                break;
                            // Junior option: sends the topic's note bodies to the chat endpoint
                            // and asks for at most four numbered objectives.
                            case 0:
                                dialog.cancel();

                                int index = DEFAULT_INDEX;

                                // Key from the API preference, passed to NotesGenRequest2 together
                                // with the body.
                                String OPENAI_API_KEY = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("API",
                                        "YOUR_API_KEY");
                                // Non-cancelable progress dialog; it is handed to both listeners,
                                // and nothing else in this branch dismisses it.
                                ProgressDialog ringProgressDialog = ProgressDialog.show(NOTES_GEN_EDIT.this, "STUDSYS AI", "Learning Objectives.....", false, false);
                                ringProgressDialog.show();
                                // The default topic name here is The Kitchen, unlike the nothing
                                // default in the PDF builders.
                                Cursor cursor2 = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "The Kitchen") + "2"});
                                if (cursor2.getCount() != 0) {
                                    ArrayList<String> notesArray = CursorRowList.startRowList(cursor2);
                                    // The loop ends only once the cursor is past its last row, so
                                    // appendColumn must move the cursor on each call.
                                    while (!cursor2.isAfterLast()) {
                                        CursorUtil.appendColumn(cursor2, 2, new StringBuilder(), "\n\n", notesArray);
                                    }
                                    String[] rowTopic = notesArray.toArray(new String[0]);
                                    // Arrays.toString joins the bodies into one bracketed,
                                    // comma-separated string, so bodies A and B become [A, B].
                                    notesText = Arrays.toString(rowTopic);
                                }
                                cursor2.close();

                                // When the topic has no rows notesText keeps its earlier value,
                                // null on first use, which string concatenation writes into the
                                // prompt as the word null.
                                JSONObject requestBody2 = new JSONObject();
                                try {
                                    // Chat-completions shaped body: a model name and a single user
                                    // message carrying the notes.
                                    requestBody2.put("model", "deepseek-chat");
                                    JSONArray jsonArray0 = new JSONArray();
                                    JSONObject jsonObject0 = new JSONObject();
                                    jsonObject0.put("role", "user");
                                    jsonObject0.put("content", "Give me unit objectives from these notes " + notesText + " in numbering format as it is dont add your own.just give me unit objectives don't comment anything.not more than 4.");
                                    jsonArray0.put(jsonObject0);
                                    requestBody2.put("messages", jsonArray0);
                                } catch (JSONException e) {
                                    // org.json put fails only on a null name or a non-finite
                                    // number, neither of which is used here; if it did, the
                                    // rethrow would end the click handler with an unchecked
                                    // exception.
                                    Toast.makeText(NOTES_GEN_EDIT.this, e.toString(), Toast.LENGTH_LONG).show();
                                    throw new RuntimeException(e);
                                }

                                int MY_REQUEST_CODE = 1;

                                NotesGenRequest2 notesRequest = new NotesGenRequest2(NOTES_GEN_EDIT.this, MY_REQUEST_CODE, objectivesApiUrl, requestBody2, new TopicResponseListener(NOTES_GEN_EDIT.this, ringProgressDialog), new ProgressErrorListener(NOTES_GEN_EDIT.this, ringProgressDialog), OPENAI_API_KEY);
                                int socketTimeout = 60000; // 60 seconds
                                // Timeout 60 s, one retry, backoff multiplier 1; Volley adds
                                // timeout times multiplier on retry, so the second attempt waits
                                // 120 s.
                                com.android.volley.DefaultRetryPolicy policy = new com.android.volley.DefaultRetryPolicy(socketTimeout, 1, 1f);
                                notesRequest.setRetryPolicy(policy);
                                // Added to the shared Volley queue from QueueProvider; the reply
                                // arrives later through TopicResponseListener or
                                // ProgressErrorListener.
                                QueueProvider.forContext(getApplicationContext()).add(notesRequest);
                                break;
                        }
                    }
                });


                builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });

                builder.show();



            }
        });
        // Objectives editor: saves the edited text to OBJECTIVES and immediately rebuilds the PDF
        // through generatePdf.
        scheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String notes = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("OBJECTIVES", "");

                final AlertDialog.Builder builder2 = new AlertDialog.Builder(NOTES_GEN_EDIT.this);
                builder2.setTitle("LEARNING OBJECTIVES");

                Context context1 = builder2.getContext();
                LinearLayout layout2 = new LinearLayout(NOTES_GEN_EDIT.this);
                // ViewFactory2 puts the prefilled field into layout2 and returns it, so Save can
                // read its text.
                final EditText input = ViewFactory2.addEditText(layout2, 1, context1, notes);

                builder2.setView(layout2);
                builder2.setCancelable(false);

                builder2.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Toast.makeText(NOTES_GEN_EDIT.this, "Objectives changed", Toast.LENGTH_LONG).show();
                        editedText = input.getText().toString();
                        SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
                        editor.putString("OBJECTIVES", editedText);
                        editor.commit();
                        // generatePdf reads OBJECTIVES again, so the objectives cell shows the
                        // text just committed.
                        generatePdf(NOTES_GEN_EDIT.this);
                    }
                });
                builder2.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
                builder2.show();
            }
        });
        // The add_images view gets this label at runtime, whatever text the layout gives it.
        exercise.setText("DESIGN TOOLS");
        exercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(NOTES_GEN_EDIT.this);
                builder.setTitle("SELECT");
                // Positions map to the switch below: 0 asks for 1024-pixel canvas-style images, 1
                // for 256-pixel pictures, 2 opens the editor activity.
                String[] weight = {"TEXTBOOK CANVAS DRAWINGS", "REAL PICTURES", "EDIT"};
                builder.setCancelable(true);
                builder.setSingleChoiceItems(weight, 100, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 2:
                                dialog.cancel();
                                // Editing happens in AI_CONTENT_CREATOR_PDF_EDIT; this activity is
                                // not finished and stays beneath it.
                                Intent intent0 = new Intent(NOTES_GEN_EDIT.this, AI_CONTENT_CREATOR_PDF_EDIT.class);
                                startActivity(intent0);

                                break;
                            case 1:
                                dialog.cancel();
                                requestSmallImages(NOTES_GEN_EDIT.this);

                                break;
                            case 0:
                                dialog.cancel();
                                requestImages(NOTES_GEN_EDIT.this);

                                break;
                        }
                    }
                });


                builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });

                builder.show();



            }
        });


        // The engine starts binding now; onInit runs when it reports and speaks pendingSpeech if
        // onCreate has set it by then.
        textToSpeech = new TextToSpeech(this, this);

        // Setting the options to 16 alone turns on DISPLAY_SHOW_CUSTOM and turns off the other
        // flags, such as the standard title, so the custom layout set next fills the bar.
        getSupportActionBar().setDisplayOptions(16);
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);
        TextView Subtopic = (TextView) findViewById(R.id.grade1);
        TextView Topic = (TextView) findViewById(R.id.ecdb);
        TextView Course = (TextView) findViewById(R.id.ecda);
        TextView School = (TextView) findViewById(R.id.grade2);
        // Poppins-Bold from assets is applied to all four header views; only School receives text
        // here, from the GRADE preference.
        Typeface face_text_book = Typeface.createFromAsset(getAssets(),
                "fonts/Poppins-Bold.ttf");

        School.setTypeface(face_text_book);
        Topic.setTypeface(face_text_book);
        Course.setTypeface(face_text_book);
        Subtopic.setTypeface(face_text_book);

        School.setText(getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("GRADE", "nothing"));

        // Android 10 and later use the app's external files directory; older versions build the
        // path through StoragePathHelper.
        database = SQLiteDatabase.openOrCreateDatabase(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db") : new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"))
                , null);
        // Keeps the database in rollback-journal mode, so its data stays in the single work2.db
        // file with no -wal or -shm files beside it.
        database.disableWriteAheadLogging();

        // Tables are created before any query below, so a fresh file gives empty results rather
        // than errors; quizzz holds the notes this screen lists.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_marking (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String date_edit = sharedPreferences.getString("DATE_EDIT", "TRIAL");
        boolean image_on = sharedPreferences.getString("IMAGE_ON", "active").equals("active");

        String topic_name = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "The Kitchen");
        int count = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{topic_name + "2"});
        getSupportActionBar().setTitle(topic_name);

        // Two cursors over the same rows: cursor fills the list and cursor2 feeds speech, and each
        // is closed after its own use.
        Cursor cursor = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{topic_name + "2"});
        Cursor cursor2 = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{topic_name + "2"});
        if (cursor2.getCount() != 0) {
            ArrayList<String> notesArray = CursorRowList.startRowList(cursor2);
            // As in the objectives branch, the helper has to advance the cursor, or this loop
            // would not end.
            while (!cursor2.isAfterLast()) {
                CursorColumnCollector.addColumnAndAdvance(cursor2, 2, notesArray);
            }
            String[] rowTopic = notesArray.toArray(new String[0]);
            String Text = Arrays.toString(rowTopic);
            // All note bodies are read as a single utterance once the engine is ready (onInit).
            pendingSpeech = Text;
        }
        cursor2.close();

        // Empty topic: the user is sent to EDIT_AI and the bar title changes; this activity is not
        // finished.
        if (cursor.getCount() == 0) {
            Toast.makeText(NOTES_GEN_EDIT.this, "NO CONTENT FOUND", Toast.LENGTH_LONG).show();
            startActivity(new Intent(NOTES_GEN_EDIT.this, EDIT_AI.class));
            getSupportActionBar().setTitle("GET ASSIGNMENTS FROM TEACHERS");
        } else {
            // A fresh cursor starts before its first row, so moveToNext visits each row once;
            // columns 0, 1, 2 and 7 are title, question, opt1 and picture.
            while (cursor.moveToNext())
            {
                WorkItem workItem = new WorkItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(7));
                noteItems.add(workItem);
            }
            // The adapter receives the same list object and this activity.
            PdfListAdapter2 adapter = new PdfListAdapter2(noteItems, this);
            recyclerView.setAdapter(adapter);

        }
        cursor.close();
    }

    /**
     * Rebuilds new.pdf from OBJECTIVES and the topic's rows, then opens PDF_FINAL_GEN_EDIT. Unlike
     * the dialog copy, the title comes from TOPIC_NAME, the objectives label and text tables
     * follow it, and note headings sit in brown bands. It shows toasts and uses activity.database,
     * so it must run on the main thread after onCreate.
     */
    public static void generatePdf(NOTES_GEN_EDIT activity) {

        String date_edit = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("DATE_EDIT", "TRIAL");
        String topic_name = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "nothing");
        String topic_name_subtopic = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "");
        // Keep only the part after "topic:" when present
        String[] editText0 = topic_name_subtopic.split(":", 2);
        if (editText0.length > 1) {
            topic_name_subtopic = editText0[1].trim();
        }

        Toast.makeText(activity, "Please wait.....", Toast.LENGTH_LONG).show();
        // Same lookup as elsewhere, TOPIC_NAME plus 2, with nothing as the default when the name
        // is unset.
        Cursor cursors = activity.database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{topic_name + "2"});

        if (cursors.getCount() == 0) {
            Toast.makeText(activity, "No Data Found For PDF Creation.", Toast.LENGTH_LONG).show();

            activity.startActivity(new Intent(activity, MY_LIST2_TEACHERS.class));
        } else {


            ArrayList<NoteItem> noteList = CursorRowList.startRowList(cursors);

            Document document = new Document();
            document.setMargins(6.0F, 6.0F, 6.0F, 6.0F);
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss a");
                SimpleDateFormat sdf2 = new SimpleDateFormat("ddMMyyyy_HHmm");
                String school = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("SCHOOL", "");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    activity.pdfFile = new File(activity.getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                } else {
                    activity.pdfFile = new File(
                            Environment.getExternalStorageDirectory(), "new.pdf");
                }
                // The writer is bound before open, so every add below is recorded into
                // activity.pdfFile.
                PdfWriter.getInstance(document, new FileOutputStream(activity.pdfFile)).open();
                document.open();
                document.setPageSize(PageSize.A4);

                InputStream inputStream = activity.getAssets().open("fonts/poppins.light.ttf");
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                inputStream.close();
                // One embedded Identity-H font built from the bytes in buffer serves the title,
                // headings and body.
                BaseFont bf = BaseFont.createFont("fonts/Poppins-Bold.ttf", "Identity-H", true, false, buffer, null);
                Color brown = new Color(128, 57, 50, 255);
                // Title at 34 points, white and bold, smaller than the 46-point title of the
                // dialog copy.
                Font title_font = new Font(bf, 34f, 1, Color.WHITE);
                Font pdfFont3 = new Font(Font.TIMES_ROMAN, 22f, 1, Color.BLACK);
                Font Font4 = new Font(Font.TIMES_ROMAN, 14f, 0, Color.BLACK);
                Chunk title_chunk = new Chunk("The Kitchen", title_font);
                Paragraph schemeA = new Paragraph("By the end of this lesson, learners should be able to:", pdfFont3);
                Paragraph schemeA2 = new Paragraph("1. Define Kitchen\n" +
                        "2. Describe the use of kitchen appliances.\n" +
                        "3. Explain cooking methods", Font4);
                PdfPTable table1 = new PdfPTable(1);
                PdfPTable table2 = new PdfPTable(1);
                PdfPTable table3 = new PdfPTable(1);
                table1.setWidthPercentage(100);
                table2.setWidthPercentage(100);
                table3.setWidthPercentage(100);
                PdfPCell cell = new PdfPCell(new Phrase(Float.NaN, topic_name_subtopic, title_font));
                cell.setBackgroundColor(brown);
                cell.setPadding(8);
                cell.setBorderColor(Color.BLACK);
                cell.setBorderWidth(1f);
                cell.setHorizontalAlignment(0);

                PdfPCell cell0 = new PdfPCell(new Phrase(Float.NaN, "By the end of this unit, learners should be able to: ", pdfFont3));
                cell0.setBackgroundColor(Color.LIGHT_GRAY);
                cell0.setPadding(8);
                cell0.setBorderColor(Color.BLACK);
                cell0.setBorderWidth(1);
                cell0.setHorizontalAlignment(0);

                // Falls back to a fixed three-line list when OBJECTIVES was never saved.
                String notes = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("OBJECTIVES", "1. Define Kitchen\n" +
                        "2. Use Kitchen appliances\n" +
                        "3. Describe cooking modern and traditional methods");
                int count = (int) DatabaseUtils.longForQuery(activity.database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{topic_name});
                PdfPCell cell2 = new PdfPCell(new Phrase(Float.NaN, notes, Font4));
                cell2.setPadding(8);
                cell2.setBorderColor(Color.BLACK);
                cell2.setBorderWidth(1);
                cell2.setHorizontalAlignment(0);
                table1.addCell(cell);
                table2.addCell(cell0);
                table3.addCell(cell2);
                // Opening order: title box, objectives label on light grey, then the objectives
                // text.
                document.add(table1);
                document.add(table2);
                document.add(table3);

                try {
                    // Same row-to-NoteItem mapping as the dialog builder: question, opt1 and
                    // picture columns.
                    while (!cursors.isAfterLast()) {
                        noteList.add(new NoteItem(cursors.getString(1).replace("", ""), cursors.getString(2), cursors.getString(7)));
                        cursors.moveToNext();
                    }

                    // Smaller sizes than the dialog copy: 27-point headings and 22-point body and
                    // band text.
                    Font headingFont = new Font(bf, 27f, 1, Color.WHITE);
                    Font bodyFont = new Font(bf, 22f, 0, Color.BLACK);
                    Font cellFont = new Font(bf, 22f, 1, Color.WHITE);

                    for (NoteItem md : noteList) {
                        Paragraph spacer = new Paragraph("\n\n", bodyFont);
                        Chunk pdfBody = new Chunk(md.heading, headingFont);
                        Paragraph paragraph = new Paragraph(md.body.replace("*", ""), bodyFont);
                        // Brown fill for the heading band; its border uses the same colour with
                        // zero width.
                        Color headingColor = new Color(128, 57, 50, 255);
                        pdfBody.setBackground(headingColor);

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        AssetManager assetManager = activity.getAssets();
                        try {

                            // Same image rules as the dialog copy: asset names load from images/
                            // and shrink to 2 by 2, short unknown names use white_pici, longer
                            // values are decoded as Base64 at 580 by 400.
                            InputStream imageStream = assetManager.open("images/" + md.imagePath);
                            activity.bitmap = BitmapFactory.decodeStream(imageStream);
                            imageStream.close();
                            activity.bitmap = Bitmap.createScaledBitmap(activity.bitmap, 2, 2, true);

                        } catch (IOException e) {
                            // Short values are missing asset names, longer ones are Base64 images
                            Bitmap bitmap0;
                            if (md.imagePath.length() < 40) {
                                bitmap0 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.white_pici);
                                activity.bitmap = Bitmap.createScaledBitmap(bitmap0, 2, 2, true);
                            } else {
                                byte[] imageBytes = Base64.decode(md.imagePath, Base64.DEFAULT);
                                bitmap0 = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                activity.bitmap = Bitmap.createScaledBitmap(bitmap0, 580, 400, true);
                            }

                        }
                        // JPEG at quality 40 gives iText image bytes with a smaller file.
                        activity.bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);

                        activity.pageImage = Image.getInstance(stream.toByteArray());
                        // Only images wider than 580 are fitted, keeping their aspect ratio.
                        if (activity.pageImage.getScaledWidth() > 580)
                            activity.pageImage.scaleToFit(580, activity.pageImage.getScaledHeight());

                        PdfPTable pageTable = new PdfPTable(3);
                        activity.pageContent = new PdfPCell(new Paragraph(""));
                        activity.pageContent.setBorder(0);
                        activity.pageContent.addElement(new Paragraph(title_chunk));
                        activity.pageContent.addElement(new Paragraph("By the end of this lesson, Learners should be able to: "));
                        activity.pageContent.addElement(new Paragraph("1. Define Kitchen\n" +
                                "2. Use Kitchen appliances\n" +
                                "3. Describe cooking modern and traditional methods"));
                        pageTable.addCell(activity.pageContent);
                        PdfPTable table01 = new PdfPTable(1);
                        table01.setWidthPercentage(100);
                        PdfPCell cell01 = new PdfPCell(new Phrase(Float.NaN, md.heading, cellFont));
                        cell01.setBackgroundColor(headingColor);
                        cell01.setPadding(10);
                        cell01.setBorderColor(headingColor);
                        cell01.setBorderWidth(0);
                        cell01.setHorizontalAlignment(0);
                        table01.addCell(cell01);

                        Paragraph imagePara = new Paragraph();
                        imagePara.add(activity.pageImage);
                        imagePara.setSpacingBefore(2);
                        // Per-note order: fixed block, blank lines, heading band, image, body
                        // text.
                        document.add(pageTable);
                        document.add(spacer);
                        document.add(table01);
                        document.add(imagePara);
                        document.add(paragraph);
                    }

                    Toast.makeText(activity.getApplicationContext(), "Successfully Generated", Toast.LENGTH_LONG).show();
                    // Opens the viewer only after all notes were added without error.
                    activity.startActivity(new Intent(activity, PDF_FINAL_GEN_EDIT.class));

                } catch (DocumentException de) {
                    Log.e("PDFCreator", "DocumentException:" + de);
                    Toast.makeText(activity, "PDF could not be created.", Toast.LENGTH_LONG).show();
                } finally {
                    // Closing flushes the PDF into new.pdf, and it runs even after a
                    // DocumentException.
                    document.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "PDF could not be created.", Toast.LENGTH_LONG).show();
            }

        }
        // Closed on both the empty and the built path.
        cursors.close();

    }

    /**
     * Asks the image endpoint for one 1024 by 1024 picture from a note body. It sets IMAGE_ON to
     * NO, gathers all note bodies into activity.rows, then prompts with rows[index] plus the
     * COUNTRY preference; the reply goes to GeneratedNotesResponseListener or
     * ConnectionErrorListener.
     */
    public static void requestImages(NOTES_GEN_EDIT activity) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        // Stored before the row check, so IMAGE_ON is NO even when the topic has no rows.
        editor.putString("IMAGE_ON", "NO");
        editor.commit();
        Cursor cursor = activity.database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "The Kitchen") + "2"});
        if (cursor.getCount() == 0) {
            Toast.makeText(activity, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            // On an empty topic this only opens another instance and sends no request.
            activity.startActivity(new Intent(activity, NOTES_GEN_EDIT.class));
            cursor.close();
            return;
        } else {
            ArrayList<String> notesArray = CursorRowList.startRowList(cursor);
            // The helper must move the cursor each call for this loop to end.
            while (!cursor.isAfterLast()) {
                CursorColumnCollector.addColumnAndAdvance(cursor, 2, notesArray);
            }
            // rows holds every body, but only rows[index] is sent; with index 0 and three bodies,
            // the first body is the prompt.
            activity.rows = notesArray.toArray(new String[0]);
        }
        cursor.close();

        ProgressDialog ringProgressDialog = ProgressDialog.show(activity, "STUDSYS AI", "Generating images.....", false, false);
        ringProgressDialog.show();
        String country = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("COUNTRY", "");

        JSONObject requestBody2 = new JSONObject();
        try {
            requestBody2.put("model", "gpt-image-1");
            requestBody2.put("size", "1024x1024");
            // COUNTRY is joined straight after the period with no space, before the fixed style
            // words.
            requestBody2.put("prompt", activity.rows[activity.index] + "." + country + "an textbooks color canvas no text if the gridview applies also add.");
        } catch (JSONException e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            throw new RuntimeException(e);
        }

        int MY_REQUEST_CODE = 1;

        // No key argument is passed here, unlike the objectives request with NotesGenRequest2.
        NotesEditRequest notesRequest = new NotesEditRequest(activity, MY_REQUEST_CODE, activity.imageApiUrl, requestBody2, new GeneratedNotesResponseListener(activity, ringProgressDialog), new ConnectionErrorListener(activity, ringProgressDialog));
        int socketTimeout = 60000; // 60 seconds
        // Same retry rule: 60 s first attempt, one retry at 120 s.
        com.android.volley.DefaultRetryPolicy policy = new com.android.volley.DefaultRetryPolicy(socketTimeout, 1, 1f);
        notesRequest.setRetryPolicy(policy);
        QueueProvider.forContext(activity).add(notesRequest);
    }

    /**
     * Same flow as requestImages, but the body asks for 256 by 256, carries no model field and a
     * different fixed style phrase, and is sent as a NotesGenRequest.
     */
    public static void requestSmallImages(NOTES_GEN_EDIT activity) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        editor.putString("IMAGE_ON", "NO");
        editor.commit();
        Cursor cursor = activity.database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "The Kitchen") + "2"});
        if (cursor.getCount() == 0) {
            Toast.makeText(activity, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            activity.startActivity(new Intent(activity, NOTES_GEN_EDIT.class));
            cursor.close();
            return;
        } else {
            ArrayList<String> notesArray = CursorRowList.startRowList(cursor);
            while (!cursor.isAfterLast()) {
                CursorColumnCollector.addColumnAndAdvance(cursor, 2, notesArray);
            }
            activity.rows = notesArray.toArray(new String[0]);
        }
        cursor.close();

        ProgressDialog ringProgressDialog = ProgressDialog.show(activity, "STUDSYS AI", "Generating images.....", false, false);
        ringProgressDialog.show();
        String country = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("COUNTRY", "");

        JSONObject requestBody2 = new JSONObject();
        try {
            requestBody2.put("size", "256x256");
            // The prompt is rows[index] followed by fixed wording about people and no text.
            requestBody2.put("prompt", activity.rows[activity.index] + ".for people use black people.images with no text.");
        } catch (JSONException e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            throw new RuntimeException(e);
        }

        int MY_REQUEST_CODE = 1;

        NotesGenRequest notesRequest = new NotesGenRequest(activity, MY_REQUEST_CODE, activity.imageApiUrl, requestBody2, new GeneratedNotesResponseListener(activity, ringProgressDialog), new ConnectionErrorListener(activity, ringProgressDialog));
        int socketTimeout = 60000; // 60 seconds
        com.android.volley.DefaultRetryPolicy policy = new com.android.volley.DefaultRetryPolicy(socketTimeout, 1, 1f);
        notesRequest.setRetryPolicy(policy);
        QueueProvider.forContext(activity).add(notesRequest);
    }

    /**
     * Back opens MY_LIST2_TEACHERS instead; super is not called, so this activity is not finished
     * and stays below the new one.
     */
    @SuppressLint({"GestureBackNavigation", "MissingSuperCall"})
    @Override
    public void onBackPressed() {
        startActivity(new Intent(NOTES_GEN_EDIT.this, MY_LIST2_TEACHERS.class));
    }

    /**
     * Called by the engine once it is ready or has failed; on success it speaks any pendingSpeech
     * in UK English.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {

            int result = textToSpeech.setLanguage(Locale.UK);

            // A missing or unsupported UK voice is only logged; speak still runs with whatever
            // language the engine keeps.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }
            if (pendingSpeech != null) {
                // QUEUE_FLUSH drops anything queued earlier; clearing pendingSpeech keeps a later
                // onInit from repeating it.
                textToSpeech.speak(pendingSpeech, TextToSpeech.QUEUE_FLUSH, null);
                pendingSpeech = null;
            }
        } else {
            // On failure pendingSpeech stays set but is never spoken.
            Log.e("TTS", "Initilization Failed!");
        }
    }

    @Override
    protected void onDestroy() {
        // Shutdown runs before super and releases the engine's service binding.
        textToSpeech.shutdown();
        super.onDestroy();
    }

    /**
     * Adds nothing beyond the superclass; nothing here stops speech that is already playing.
     */
    @Override
    public void onPause() {

        super.onPause();

    }

    @Override
    public void onResume() {

        super.onResume();

    }

}
