/*
 * Handles a tap on a topic row in a popup list. It first records the chosen topic in the private
 * preferences file MyApp_Settings00xbn. It then does one of three things: shows a dialog for
 * adding a lesson activity, opens the PDF lesson settings screen, or loads the topic's rows from
 * the work table and acts on each row in turn. For each row, the type code in column 2, and in
 * some branches the session's type, decides which screen opens; some codes only write preferences,
 * and some skip the row. Only the drawing and puzzle paths put extras on an intent, so the values
 * committed to preferences before each start are the only data the other screens are handed here.
 * The owning controller supplies the context and database, the session supplies module, teacher
 * and type, and the popup is dismissed once the tap is handled.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.Toast;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorRowList;
import app.ui.RawQueryHelper;

import com.velnevik.princess.Sketch2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1;
import zw.co.gotronicsafrica.bursys.BOOK_VIEW;
import zw.co.gotronicsafrica.bursys.CARD_FLIP;
import zw.co.gotronicsafrica.bursys.CARD_FLIP2;
import zw.co.gotronicsafrica.bursys.GRADE1_PICTURE_WRITE_EXERCISE1;
import zw.co.gotronicsafrica.bursys.IntentPuzzle;
import zw.co.gotronicsafrica.bursys.MATCHING;
import zw.co.gotronicsafrica.bursys.MATHEMATICS_GEN_EDIT;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DRAG_TRAY;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DRAG_TRAY_SUBTRACT;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION3;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION4;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_INFANT3;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_MISSING;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_PUZZLE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_WITH_AUDIO;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_INFANTS;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_PICTURES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_WITH_AUDIO;
import zw.co.gotronicsafrica.bursys.MULTIPLE_2_PICTURES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_33;
import zw.co.gotronicsafrica.bursys.MULTIPLE_3_PICTURES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_Equations;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_PICTURES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_RANDOM;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_EXPLANATION;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_EXPLANATION;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.MULTIPLE_OPEN;
import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_GRIDVIEW;
import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_HORIZONTAL;
import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_VERTICAL;
import zw.co.gotronicsafrica.bursys.NOTES;
import zw.co.gotronicsafrica.bursys.PDF_VIEW2;
import zw.co.gotronicsafrica.bursys.PDF_VIEW3;
import zw.co.gotronicsafrica.bursys.SAVE_DATA2;
import zw.co.gotronicsafrica.bursys.SLIDES;
import zw.co.gotronicsafrica.bursys.VIDEO2;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Built with the controller, session and popup it works on, and keeps no other state. Every effect
 * of a tap is therefore a preference write, a database read, a toast, a dialog, a started activity
 * or the popup's dismissal.
 */
public final class TopicItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Its parent field is the source of everything this class needs from outside. It yields the
     * context through SubjectProgressAdapter.getContext, and the database field that both work
     * queries run against.
     */
    public final MenuItemClickListener controller;
    /**
     * Supplies module, teacher and type values. getType() is tested between the row-code checks,
     * so its value can send rows to the memory, coloring or puzzle branches, or skip them
     * altogether.
     */
    public final Assignment session;
    /**
     * Dismissed at the end of each tap, after any dialog has been shown or any activity started.
     */
    public final PopupWindow popup;

    /**
     * Runs on each tap in the popup list. Only position is used, to fetch the tapped item; view
     * and id are not read.
     */
    @Override
    public final void onItemClick(AdapterView adapter, View view, int position, long id) {
        // The three fields are copied into locals, and the method reads nothing else from this
        // object.
        MenuItemClickListener owner = this.controller;
        Assignment session = this.session;
        PopupWindow window = this.popup;

        // Has no initial value, so Java's definite-assignment rule forces every branch that
        // reaches the final startActivity to set it. That is why branches that open nothing, or
        // that start their own screen, end with continue instead.
        Intent tt;
        // The cast requires the adapter behind this popup to hold WorkItem items; any other item
        // type throws ClassCastException before anything is written.
        WorkItem entry = (WorkItem)adapter.getItemAtPosition(position);


        // The title serves two purposes: it picks the command branches below, and it is the name
        // used to load work rows. For a title such as Fractions, PDF is stored as Fractions.pdf.
        String label = entry.title;
        // Every preference read and write in this method goes to this one file. PrefsEditor is
        // given the same file name and mode 0, which is the numeric value of Context.MODE_PRIVATE.
        SharedPreferences settings = SubjectProgressAdapter.getContext(owner.parent).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // PDF, ENTRY and TOPIC_NUMBER are written for every tap, before the title is inspected. So
        // the dialog and settings paths also leave them updated.
        editor.putString("PDF", label + ".pdf");
        editor.putString("ENTRY", "start");
        editor.putString("TOPIC_NUMBER", entry.type);

        // commit writes synchronously, so these values are stored before any dialog or screen
        // below is opened.
        editor.commit();
        String s3 = label;


        // Two titles act as commands rather than topics. They are matched exactly, including case
        // and spacing, so any other text falls through to the database lookup.
        if (s3.equals("ADD LESSON ACTIVITY")) {
            // This dialog cannot be closed by the back key or a tap outside it. The user leaves it
            // by picking an entry or pressing CANCEL, and both handlers receive the owner.
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    SubjectProgressAdapter.getContext(owner.parent));
            builder.setTitle("SELECT ACTIVITY");
            // ActivityChooserListener is given the owner but not this array, so it sees each pick
            // only as a position here. Reordering or inserting labels therefore changes which
            // position each label reports.
            String[] value = new String[]{"OPEN ENDED",
                    "AI CONTENT CREATION (PDF)",
                    "MULTIPLE CHOICE BY 2",
                    "MULTIPLE CHOICE BY 3",

                    "MULTIPLE CHOICE PICTURES BY 3",
                    "MULTIPLE CHOICE PICTURES BY 2", "ADD PDF DOCUMENT",
                    "MULTIPLE CHOICE BY 4",
                    "AI CONTENT CREATION (PICTURES)",
                    "AI CONTENT CREATION (NO IMAGES)",
                    "AI CONTENT CREATION - EQUATIONS",
                    "GENERATE TOPICS AND SUBTOPICS",
                    "MULTIPLE CHOICE BY 4 RANDOM",
                    "COLORING & DRAWING PAGE",
                    "ADD MATHEMATICS ACTIVITY", "HTML DESIGN",
                    "INDIGENOUS LANGUAGES"};
            builder.setCancelable(false);
            builder.setSingleChoiceItems(value, 100,
                    new ActivityChooserListener(owner));
            builder.setNeutralButton("CANCEL", new CancelDialogListener(owner));
            builder.show();
        } else if (s3.equals("ADD LESSON PDF")) {
            // Opens the PDF lesson settings screen directly. No work rows are read on this path,
            // and only the three values written above are stored.
            Intent ii = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                    MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
            SubjectProgressAdapter.getContext(owner.parent).startActivity(ii);
        } else {

            // LEARNING_AREA is written through the helper and LEARNING on the editor it returns,
            // and a single commit stores both before the query runs.
            editor = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "LEARNING_AREA", s3);
            editor.putString("LEARNING", s3);
            editor.commit();
            // Quotes are doubled so the name stays a single SQL string literal
            Cursor d1 = RawQueryHelper.query("SELECT * FROM work where name='", s3.replace("'", "''"), "'  order by date desc", owner.parent.database, null);
            // When the title has no work rows, only the toast is shown. Nothing is opened, and the
            // cursor is still closed after the loop.
            if (d1.getCount() == 0) {
                Toast.makeText(SubjectProgressAdapter.getContext(owner.parent), "NOT YET ENTERED", Toast.LENGTH_LONG).show();
            } else
                while (d1.moveToNext()) {
                    // TOPIC_NAME2 receives the same title on every pass. It is written before the
                    // type code is checked, so it is set even for rows that are skipped.
                    SharedPreferences settings2 = SubjectProgressAdapter.getContext(owner.parent).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = settings2.edit();
                    editor2.putString("TOPIC_NAME2", s3);
                    editor2.commit();

                    // Column 2 holds the activity type that decides which screen opens
                    String s92 = d1.getString(2);
                    // Most branches below follow one pattern. TOPIC_NAME is written through
                    // PrefsEditor, SUBJECT repeats the title, MODULE takes the string
                    // CursorPreferenceWriter returns, and EXE stores the row's code; then one
                    // commit runs before the start at the end of the loop. CursorPreferenceWriter
                    // is given this row, column 1, the same editor, the key TEACHER and the
                    // session. Codes are compared as exact text, so a stored 04 or 4.0 matches
                    // none of them.
                    if (s92.equals("4")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();

                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_44.class);

                    } else if (s92.equals("3")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_33.class);
                    } else if (s92.equals("math")) {
                        // Besides the usual four values, the math branch makes a second query. It
                        // looks for work rows whose database_code, rather than name, equals the
                        // title.
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        // This uses the same quote doubling as the first query. A title such as
                        // Earth's Shapes is sent as Earth''s Shapes inside the quotes, so the
                        // apostrophe stays part of the literal.
                        Cursor c44 = RawQueryHelper.query("SELECT * FROM work where database_code='", s3.replace("'", "''"), "'", owner.parent.database, null);

                        // With no linked rows the editor screen opens through the shared start at
                        // the end of the loop. The cursor is closed here because this path leaves
                        // the branch, while the other path closes it after showing the dialog.
                        if (c44.getCount() == 0) {
                            c44.close();
                            tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                    MATHEMATICS_GEN_EDIT.class);

                        } else {

                            // The loop ends only once the helper has moved the cursor past the
                            // last row, so the helper must both collect column 0 and advance. For
                            // three linked rows, the list ends up holding their three column-0
                            // values in query order.
                            ArrayList val4 = CursorRowList.startRowList(c44);
                            while (!c44.isAfterLast()) {
                                CursorColumnCollector.addColumnAndAdvance(c44, 0, val4);
                            }
                            // The list must hold only strings, or the copy into a String[] fails.
                            // TopicPickListener receives this same array, so a picked position
                            // maps back to one of these names.
                            String[] value = (String[]) val4.toArray(new String[0]);
                            AlertDialog.Builder builder = new AlertDialog.Builder(
                                    SubjectProgressAdapter.getContext(owner.parent));
                            builder.setTitle(s3);
                            // Unlike the add-activity dialog, this one can be dismissed with the
                            // back key or a tap outside it.
                            builder.setCancelable(true);
                            builder.setSingleChoiceItems(value, 100, new TopicPickListener(owner, value));
                            builder.setNeutralButton("LESSONS",
                                    new OpenMathEditListener(owner));
                            builder.show();
                            c44.close();
                            // The dialog is this row's result, so continue skips the shared start;
                            // tt stays unassigned on this path.
                            continue;
                        }

                    } else if (s92.equals("page")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        // data is never started itself. It only carries the drawable id under
                        // artworkId and the text under key until putExtras copies them onto tt.
                        Intent data = new Intent(SubjectProgressAdapter.getContext(owner.parent), Sketch2.class);
                        data.putExtra("artworkId", R.drawable.animals_28);
                        data.putExtra("key", "rain season");

                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                Sketch2.class);
                        // The screen opened here reads the same picture and title as set on data above.
                        tt.putExtras(data);
                    } else if (s92.equals("random")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_44_RANDOM.class);

                    } else if (s92.equals("mathview")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_44_Equations.class);


                    } else if (s92.equals("46")) {
                        // A code of 46 opens the same NOTES screen as the notes code tested
                        // further down, and stores the same four values.
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                NOTES.class);


                    } else if (s92.equals("homework")) {
                        // Homework rows open SAVE_DATA2 with the same four preference values as
                        // the quiz codes.
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent), SAVE_DATA2.class);
                    } else if (s92.equals("pdf")) {
                        // The PDF codes write only TOPIC_NAME and MODULE, and MODULE comes from
                        // the session instead of the row. SUBJECT and EXE keep whatever they held
                        // from an earlier tap, while PDF still holds the title plus .pdf from the
                        // start of this method.
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("MODULE", session.getModule());
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent), PDF_VIEW2.class);
                    } else if (s92.equals("pdf2")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("MODULE", session.getModule());
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent), PDF_VIEW2.class);
                    } else if (s92.equals("languages")) {
                        // Languages rows reuse the PDF viewer and the same two values as the pdf
                        // code.
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("MODULE", session.getModule());
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent), PDF_VIEW2.class);
                    } else if (s92.equals("pdf2")) {
                        SharedPreferences.Editor editor3 = SubjectProgressAdapter.getContext(owner.parent).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor3.putString("MODULE", session.getModule());
                        editor3.putString("TOPIC_NAME", s3.trim());
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent), PDF_VIEW3.class);
                    } else if (s92.equals("book")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent), BOOK_VIEW.class);
                    } else if (s92.equals("topic")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                AI_CONTENT_CREATOR_1.class);
                    } else if (s92.equals("marking")) {
                        // Marking rows store the usual four values but open nothing. continue is
                        // needed here because tt is not set.
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        continue;

                    } else if (session.getType().equals("memory")) {
                        // All three keys DATABASES, TEACHER and GRADE receive getTeacher(). EXE
                        // receives the session type rather than the row code, and MODULE is not
                        // written.
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("DATABASES", session.getTeacher());
                        editor3.putString("TEACHER", session.getTeacher());
                        editor3.putString("GRADE", session.getTeacher());
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("EXE", session.getType());
                        editor3.commit();
                        continue;


                    } else if (d1.getString(2).equals("notes")) {
                        // These later tests call d1.getString(2) directly. It returns the same
                        // text as s92, since both are read from the same row.
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                NOTES.class);


                    } else if (d1.getString(2).equals("oo")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_22_WITH_AUDIO.class);
                    } else if (d1.getString(2).equals("video")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                VIDEO2.class);
                    } else if (d1.getString(2).equals("book")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                BOOK_VIEW.class);
                    } else if (d1.getString(2).equals("jj")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                CARD_FLIP2.class);

                    } else if (d1.getString(2).equals("2")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();


                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_22.class);
                    } else if (d1.getString(2).equals("2_infant")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();


                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_22_INFANTS.class);
                    } else if (d1.getString(2).equals("1")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();

                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_11.class);
                    } else if (d1.getString(2).equals("43")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_3_PICTURES.class);
                    } else if (d1.getString(2).equals("45")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_OPEN.class);
                    } else if (d1.getString(2).equals("44")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_2_PICTURES.class);
                    } else if (session.getType().equals("5")) {
                        continue;
                    } else if (session.getType().equals("6")) {
                        continue;
                    } else if (d1.getString(2).equals("7")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                CARD_FLIP.class);
                    } else if (session.getType().equals("coloring")) {
                        // Coloring writes TEACHER from the session and EXE from the session type,
                        // leaves MODULE alone and opens nothing.
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("TEACHER", session.getTeacher());
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("EXE", session.getType());
                        editor3.commit();
                        continue;
                    } else if (d1.getString(2).equals("88")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_22_PICTURES.class);
                    } else if (d1.getString(2).equals("888")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_11_MISSING.class);
                    } else if (d1.getString(2).equals("999")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_11_FRACTION.class);
                    } else if (d1.getString(2).equals("ww")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_11_WITH_AUDIO.class);
                    } else if (d1.getString(2).equals("yyy")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_11_DRAG_TRAY_SUBTRACT.class);
                    } else if (d1.getString(2).equals("xxx")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_11_DRAG_TRAY.class);
                    } else if (d1.getString(2).equals("yyy")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_11_DRAG_TRAY_SUBTRACT.class);
                    } else if (d1.getString(2).equals("300")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_11_FRACTION2.class);
                    } else if (d1.getString(2).equals("zzz")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MATCHING.class);
                    } else if (d1.getString(2).equals("111")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_11_FRACTION3.class);
                    } else if (d1.getString(2).equals("infant3")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_11_INFANT3.class);
                    } else if (d1.getString(2).equals("infant4")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();

                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                GRADE1_PICTURE_WRITE_EXERCISE1.class);
                    } else if (d1.getString(2).equals("slides")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                SLIDES.class);
                    } else if (d1.getString(2).equals("vertical")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();

                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_PICTURES432_VERTICAL.class);
                    } else if (d1.getString(2).equals("horizontal")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_PICTURES432_HORIZONTAL.class);
                    } else if (d1.getString(2).equals("gridview")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_PICTURES432_GRIDVIEW.class);
                    } else if (d1.getString(2).equals("choice_by3")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_CHOICE_BY_3_EXPLANATION.class);
                    } else if (d1.getString(2).equals("choice_by4")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_CHOICE_BY_4_EXPLANATION.class);
                    } else if (d1.getString(2).equals("777")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_11_FRACTION4.class);
                    } else if (d1.getString(2).equals("444")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_11_PUZZLE.class);
                    } else if (d1.getString(2).equals("infant1")) {
                        SharedPreferences.Editor editor3 = PrefsEditor.putStringPref(owner.parent, "MyApp_Settings00xbn", 0, "TOPIC_NAME", s3);
                        editor3.putString("SUBJECT", s3);
                        editor3.putString("MODULE", CursorPreferenceWriter.copyColumnToPrefs(d1, 1, editor3, "TEACHER", session));
                        editor3.putString("EXE", d1.getString(2));
                        editor3.commit();
                        tt = new Intent(SubjectProgressAdapter.getContext(owner.parent),
                                MULTIPLE_44_PICTURES.class);
                    } else if (session.getType().equals("puzzle")) {
                        // The puzzle picture comes from the images folder in the app's assets, not
                        // from the work row.
                        final AssetManager folder = SubjectProgressAdapter.getContext(owner.parent).getAssets();
                        try {
                            // list returns names relative to images. If listing throws
                            // IOException, the catch below skips this row with nothing stored or
                            // started.
                            final String[] files = folder.list("images");

                            // Pick a random picture from the bundled images for the puzzle
                            final int n1 = files.length;
                            final Random rand = new Random();
                            // nextInt needs a positive bound, so the folder must hold at least one
                            // entry. With 12 files, n1 is 12 and index falls from 0 to 11, each
                            // equally likely.
                            final int index = rand.nextInt(n1);

                            SharedPreferences settings4 = SubjectProgressAdapter.getContext(owner.parent).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor4 = settings4.edit();
                            // The same file name goes into both CORRECT_ANSWER and PICTURES, and
                            // both are committed before the puzzle screen is started.
                            editor4.putString("CORRECT_ANSWER", files[index]);
                            editor4.putString("PICTURES", files[index]);
                            editor4.commit();

                            // The puzzle is started here instead of through tt, with a drawable id
                            // under artworkId and DIFFICULTE set to 1. continue then skips the
                            // shared start.
                            Intent data = new Intent(SubjectProgressAdapter.getContext(owner.parent), IntentPuzzle.class);
                            data.putExtra("artworkId", R.drawable.wrong_mark);
                            data.putExtra("DIFFICULTE", 1);
                            SubjectProgressAdapter.getContext(owner.parent).startActivity(data);
                            continue;

                        } catch (IOException e) {
                            continue;
                        }
                    } else if (session.getType().equals("9")) {
                        continue;
                    } else if (session.getType().equals("10")) {
                        continue;
                    } else {
                        continue;
                    }


                    // Reached only by branches that assign tt, each of which has already committed
                    // its preferences. One screen is started per such row, from the context the
                    // owner's parent supplies.
                    SubjectProgressAdapter.getContext(owner.parent).startActivity(tt);
                }
            // Closed after the loop on both paths, including when the count was zero and only the
            // toast was shown.
            d1.close();

        }


        // Runs after the add-activity dialog, the settings screen or the row loop. An exception
        // thrown earlier, such as from the cast or a query, leaves the popup showing.
        window.dismiss();

    }

    /**
     * Stores the three collaborators as given. None is checked for null, so a null owner, session
     * or popup shows up only when an item is tapped and that value is used.
     */
    public TopicItemClickListener(MenuItemClickListener controller, Assignment session,
                                  PopupWindow popup) {
        super();
        this.controller = controller;
        this.session = session;
        this.popup = popup;
    }
}
