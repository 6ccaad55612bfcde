package zw.co.gotronicsafrica.bursys;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.ui.ActionClickListener;
import app.ui.ActionClickListener9;
import app.ui.DateFieldClickListener;
import app.ui.DateFormatter;
import app.ui.DateListBuilder;
import app.ui.DatePickerClickListener2;
import app.ui.DatePickerListener3;
import app.ui.DatePickerListener4;
import app.ui.DialogActionListener2;
import app.ui.DialogActionListener3;
import app.ui.DialogActionListener4;
import app.ui.DialogActionListener6;
import app.ui.DialogActionListener7;
import app.ui.ScrollDialogFactory;
import app.ui.DialogBuilders2;
import app.ui.DialogShowListener3;
import app.ui.DispatchClickListener2;
import app.ui.DoubleMath;
import app.ui.DropDownClickListener;
import app.ui.DropDownClickListener2;
import app.ui.EcdReportClickListener;
import app.ui.EditEntryClickListener;
import app.ui.GenerateReportsConfirmListener;
import app.ui.FileStreamWriter;
import app.ui.FilterSaveClickListener;
import app.ui.ItemClickListener;
import app.ui.ItemFactory;
import app.ui.StringLists;
import app.ui.MultiActionClickListener2;
import app.ui.PageScaleHelper;
import app.ui.PreferenceHelper;
import app.ui.PreviewReportFilter;
import app.ui.ReportActionClickListener;
import app.ui.ReportClickListener;
import app.ui.ReportDialogListener2;
import app.ui.ReportDialogRunnable;
import app.ui.ReportDialogs;
import app.ui.ReportFilterListener;
import app.ui.ReportGenerator;
import app.ui.ReportPreviewBuilder;
import app.ui.ReportTask2;
import app.ui.ReportRequestHandler;
import app.ui.RequestBuilder;
import app.ui.ScoreHelper;
import app.ui.SpinnerHelper3;
import app.ui.StyleHelper;
import app.ui.TaskCallbacks;
import app.ui.TextAppender;
import app.ui.TextStyler;
import app.ui.TextStyler2;
import app.ui.TextViewFactory2;
import app.ui.ViewClickDispatcher;
import app.ui.ViewColorHelper;
import app.ui2.IntentFactory;
import app.ui2.LayoutFactory;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Report screen that holds the open database, the current filter and header values, and the fixed
 * lookup lists used by its dialogs. Its dialogs build their views in code.
 */
public class REPORT_PREVIEW extends Activity implements OnPageChangeListener, OnLoadCompleteListener {

    /**
     * The filter dialog puts "ALL TERMS" in front of these, so a term's spinner index is its
     * position here + 1.
     */
    public static final String[] TERMS = {"TERM 1", "TERM 2", "TERM 3"};

    public static final String[] YEARS = {
            "2025", "2026", "2027", "2028", "2029", "2030"
    };

    /**
     * Order matters: position + 1 is the month number kept in a filter's month field.
     */
    public static final String[] MONTHS = {
            "JANUARY", "FEBRUARY", "MARCH",
            "APRIL", "MAY", "JUNE",
            "JULY", "AUGUST", "SEPTEMBER",
            "OCTOBER", "NOVEMBER", "DECEMBER"
    };

    public SQLiteDatabase database;
    public String currentStudent = "";

    public final AtomicInteger generation  = new AtomicInteger(0);

    // Single background thread for report generation.
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Volatile so a change made on one thread is seen by the report-generation thread without
     * extra locking.
     */
    public volatile boolean cancelled = false;

    public int counter;
    public String defaultClass = "";
    public String defaultGrade =          "";
    public String selectedTerm =    "";
    public String selectedYear =    "";
    public String schoolName =      "";
    public String teacherName =     "";
    public String assessmentType =  "";
    public String classFilter     = "";
    public String subjectFilter      = "";
    public File tempFile;
    public File outputFile;

    public PDFView  pdfView;
    public View     emptyView;
    public View     contentView;
    public TextView firstLabel;
    public TextView secondLabel;
    public AutoCompleteTextView nameInput;
    public ArrayAdapter<String> adapter;

    /**
     * Appends the label cell and then the value cell, so in a two-column table they sit side by
     * side. A null value becomes an empty string so the cell still renders. Only the label cell
     * gets the java.awt.Color.LIGHT_GRAY fill, and both cells use the same padding of 6 to keep the row even.
     */
    public static void addPairRow(PdfPTable table,
                                  String label,
                                  String value,
                                  Font labelFont,
                                  Font valueFont) {

        PdfPCell labelCell = new PdfPCell(
                new Paragraph(label, labelFont)
        );

        PdfPCell valueCell = new PdfPCell(
                new Paragraph(value == null ? "" : value, valueFont)
        );

        labelCell.setBackgroundColor(java.awt.Color.LIGHT_GRAY);

        labelCell.setPadding(6);
        valueCell.setPadding(6);

        table.addCell(labelCell);
        table.addCell(valueCell);
    }

    /**
     * Adds one grey-filled cell holding the text as given. Padding is 6, the same as addPairRow,
     * so grey rows line up with label/value rows.
     */
    public static void addGreyRow(PdfPTable table,
                                  String text,
                                  Font font) {

        PdfPCell cell = new PdfPCell(
                new Paragraph(text, font)
        );

        cell.setHorizontalAlignment(1);

        cell.setBackgroundColor(new java.awt.Color(
                        240,
                        240,
                        240,
                        255
                ));

        cell.setPadding(6);

        table.addCell(cell);
    }

    /**
     * Same shape as addGreyRow but with padding 8 and a paler fill (250 against 240), so these
     * rows read as lighter and slightly taller.
     */
    public static void addLightRow(PdfPTable table,
                                   String text,
                                   Font font) {

        PdfPCell cell = new PdfPCell(
                new Paragraph(text, font)
        );

        cell.setHorizontalAlignment(1);

        cell.setPadding(8);

        cell.setBackgroundColor(new java.awt.Color(
                        250,
                        250,
                        250,
                        255
                ));

        table.addCell(cell);
    }

    /**
     * Lets the user pick one or more installation days, then hands the list to the GENERATE &
     * SHARE action. The list always starts with today, so there is at least one date unless the
     * user removes it.
     */
    public final void showInstallDatesDialog() {
        // Default: single date = today
        final SimpleDateFormat iso  = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Locale.US keeps weekday and month names in English whatever the device language. Dates
        // are stored as ISO strings in the list and only formatted with this pattern for display.
        final SimpleDateFormat disp = new SimpleDateFormat("EEEE dd MMM yyyy", Locale.US);

        final ArrayList<String> dates = new ArrayList<>();
        dates.add(iso.format(new Date()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(34, 22, 34, 10);

        // Header hint
        TextView hint = new TextView(this);
        hint.setText("Choose the day(s) parents should bring their children's phones for the STUDSYS installation.\n\nInstallation starts at 08:00 AM and may take 5–10 minutes per phone.");
        hint.setTextSize(12f);
        hint.setTextColor(Color.parseColor("#5A5A5A"));
        hint.setLineSpacing(1.15f, 1.15f);
        hint.setPadding(0, 0, 0, 12);
        root.addView(hint);
        LinearLayout datesContainer = new LinearLayout(this);
        datesContainer.setOrientation(LinearLayout.VERTICAL);

        // Self-referential runnable so each remove button can re-render the list
        final Runnable[] renderer = new Runnable[1];
        // The one-element array is passed in before it is filled, so the builder and its remove
        // buttons can call renderer[0] to redraw the list. It must be assigned before run() and
        // before the add button's listener is created.
        renderer[0] = new DateListBuilder(this, datesContainer, dates, disp, iso, renderer, 0);

        renderer[0].run();
        root.addView(datesContainer);

        // "+ ADD ANOTHER DAY" button
        Button addBtn = new Button(this);
        addBtn.setText("+  ADD ANOTHER DAY");
        addBtn.setAllCaps(true);
        addBtn.setTextSize(11f);
        LinearLayout.LayoutParams blp =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        blp.topMargin = 12;
        addBtn.setLayoutParams(blp);
        // The add listener shares the same dates list and renderer, so a picked day shows up at
        // once through the same redraw.
        addBtn.setOnClickListener(new DatePickerListener3(this, iso, dates, renderer, 0));
        root.addView(addBtn);

        ScrollView sv = new ScrollView(this);
        sv.addView(root);

        // Not cancelable, so the dialog closes only through its two buttons. CANCEL has no
        // listener and just dismisses it, leaving the dates unused.
        new AlertDialog.Builder(this)
                .setTitle("STUDSYS FLIER — INSTALLATION DATES")
                .setView(sv)
                .setCancelable(false)
                .setPositiveButton("GENERATE & SHARE", new DialogActionListener4(this, dates))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    // ═════════════════════════════════════════════════════════════════════════
    // FILTER DIALOG
    // ═════════════════════════════════════════════════════════════════════════

    /**
     * showFilterDialog — advanced filter for the teacher's report generation.
     *
     * Allows teacher to narrow down which results are included:
     *   - Term
     *   - Year
     *   - Subject
     *   - Grade
     *   - Class
     *   - Assessment Type
     *   - Month
     *   - Custom date range
     *
     * The "ALL" option always appears first in each dropdown so no filter is applied.
     *
     * @param current  existing filter state (populated so the dialog reopens with
     *                 previous selections)
     * @param onApply  called with the completed filter when teacher taps GENERATE
     */
    public final void showFilterDialog(final ReportFilter current, final FilterCallback2 onApply) {
        // Build a local working copy so CANCEL doesn't mutate anything
        final ReportFilter draft = new ReportFilter();
        // Every field is copied, so the spinners and date pickers write only to draft. CANCEL then
        // leaves current untouched.
        draft.term           = current.term;
        draft.year         = current.year;
        draft.subject         = current.subject;
        draft.grade           = current.grade;
        draft.className         = current.className;
        draft.assessmentType    = current.assessmentType;
        draft.month        = current.month;
        draft.fromDate     = current.fromDate;
        draft.toDate       = current.toDate;

        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(44, 24, 44, 10);

        // ── TERM ──────────────────────────────────────────────────────────────
        form.addView(createLabelView("TERM"));
        Spinner spTerm = new Spinner(this);
        ArrayList<String> termList = new ArrayList<>();
        termList.add("ALL TERMS");
        Collections.addAll(termList, TERMS);
        ArrayAdapter<String> termAdp = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, termList);
        termAdp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTerm.setAdapter(termAdp);
        form.addView(spTerm);

        // ── YEAR ──────────────────────────────────────────────────────────────
        form.addView(createLabelView("YEAR"));
        Spinner spYear = new Spinner(this);
        // YEARS has no "ALL" entry. If draft.year is not in the list, the spinner stays on its
        // first entry.
        ArrayAdapter<String> yearAdp = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, YEARS);
        yearAdp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spYear.setAdapter(yearAdp);
        form.addView(spYear);

        // ── SUBJECT ───────────────────────────────────────────────────────────
        form.addView(createLabelView("SUBJECT"));
        Spinner spSubject = new Spinner(this);
        ArrayList<String> subjectList = new ArrayList<>();
        subjectList.add("ALL SUBJECTS");
        // Load from DB
        Cursor subCur = null;
        try {
            // DISTINCT runs on the raw text, so " MATHS" and "MATHS" both come back. The loop
            // trims each value and skips duplicates to collapse them.
            subCur = database.rawQuery(
                    "SELECT DISTINCT subject FROM assessments WHERE subject IS NOT NULL " +
                            "  AND TRIM(subject)<>'' AND COALESCE(deleted,0)=0 ORDER BY subject", null);
            while (subCur != null && subCur.moveToNext()) {
                String v = subCur.getString(0);
                if (v != null && !v.trim().isEmpty() && !subjectList.contains(v.trim()))
                    subjectList.add(v.trim());
            }
        } catch (Exception ignored) {
        } finally {
            if (subCur != null) subCur.close();
        }
        // Fall back to the built-in subjects when none are recorded
        if (subjectList.size() == 1) {
            for (String s : SUBJECTS) if (!subjectList.contains(s)) subjectList.add(s);
        }
        ArrayAdapter<String> subjectAdp = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, subjectList);
        subjectAdp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSubject.setAdapter(subjectAdp);
        form.addView(spSubject);

        // ── GRADE ─────────────────────────────────────────────────────────────
        form.addView(createLabelView("GRADE / LEVEL"));
        Spinner spGrade = new Spinner(this);
        ArrayList<String> gradeList = new ArrayList<>();
        gradeList.add("ALL");
        gradeList.addAll(queryDistinctColumn("grade"));
        ArrayAdapter<String> gradeAdp = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, gradeList);
        gradeAdp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spGrade.setAdapter(gradeAdp);
        form.addView(spGrade);

        // ── CLASS ─────────────────────────────────────────────────────────────
        form.addView(createLabelView("CLASS"));
        Spinner spClass = new Spinner(this);
        ArrayList<String> classList = new ArrayList<>();
        classList.add("ALL");
        classList.addAll(queryDistinctColumn("class_name"));
        ArrayAdapter<String> classAdp = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, classList);
        classAdp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spClass.setAdapter(classAdp);
        form.addView(spClass);

        // ── ASSESSMENT TYPE ───────────────────────────────────────────────────
        form.addView(createLabelView("ASSESSMENT TYPE"));
        Spinner spType = new Spinner(this);
        ArrayList<String> typeList = new ArrayList<>();
        typeList.add("ALL TYPES");
        typeList.addAll(listAssessmentTypes());
        ArrayAdapter<String> typeAdp = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, typeList);
        typeAdp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spType.setAdapter(typeAdp);
        form.addView(spType);

        // ── MONTH ─────────────────────────────────────────────────────────────
        form.addView(createLabelView("MONTH"));
        Spinner spMonth = new Spinner(this);
        ArrayList<String> monthList = new ArrayList<>();
        monthList.add("ALL MONTHS");
        Collections.addAll(monthList, MONTHS);
        ArrayAdapter<String> monthAdp = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, monthList);
        monthAdp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMonth.setAdapter(monthAdp);
        form.addView(spMonth);

        // ── CUSTOM DATE RANGE ─────────────────────────────────────────────────
        final SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // One-element arrays so the picker and clear listeners can write the chosen dates back. An
        // empty string means no bound and shows as "ALL TIME".
        final String[] dateFrom = {draft.fromDate != null ? draft.fromDate : ""};
        final String[] dateTo   = {draft.toDate   != null ? draft.toDate   : ""};

        form.addView(createLabelView("FROM DATE  (custom range)"));
        final TextView tvFrom = new TextView(this);
        tvFrom.setTextSize(13f);
        tvFrom.setTextColor(Color.parseColor("#1976D2"));
        tvFrom.setPadding(24, 26, 24, 26);
        tvFrom.setBackgroundColor(Color.parseColor("#F5F5F5"));
        tvFrom.setText(dateFrom[0].isEmpty() ? "ALL TIME  —  tap to pick" : ("FROM:  " + dateFrom[0]));
        tvFrom.setOnClickListener(new DatePickerListener4(this, dateFrom, dateFmt, tvFrom));
        form.addView(tvFrom);

        form.addView(createLabelView("TO DATE  (custom range)"));
        final TextView tvTo = new TextView(this);
        tvTo.setTextSize(13f);
        tvTo.setTextColor(Color.parseColor("#1976D2"));
        tvTo.setPadding(24, 26, 24, 26);
        tvTo.setBackgroundColor(Color.parseColor("#F5F5F5"));
        tvTo.setText(dateTo[0].isEmpty() ? "ALL TIME  —  tap to pick" : ("TO:  " + dateTo[0]));
        tvTo.setOnClickListener(new DatePickerClickListener2(this, dateTo, dateFmt, tvTo, 1));
        form.addView(tvTo);

        TextView tvClearDates = new TextView(this);
        tvClearDates.setText("CLEAR DATE RANGE");
        tvClearDates.setTextSize(11f);
        tvClearDates.setTypeface(null, Typeface.BOLD);
        tvClearDates.setTextColor(Color.parseColor("#C62828"));
        tvClearDates.setPadding(24, 20, 24, 20);
        tvClearDates.setGravity(Gravity.CENTER);
        // Clears both date holders and their labels together, so a one-sided range can also be
        // removed.
        tvClearDates.setOnClickListener(new ActionClickListener(dateFrom, dateTo, tvFrom, tvTo));
        form.addView(tvClearDates);

        // ── Pre-select current values ─────────────────────────────────────────
        // Term + Year
        int ti = indexOfIgnoreCaseInList(termList,
                draft.isAllTerms() ? "ALL TERMS" : draft.term);
        if (ti >= 0) spTerm.setSelection(ti);

        int yi = indexOfIgnoreCase(YEARS, draft.year);
        if (yi >= 0) spYear.setSelection(yi);

        // Subject
        int si = (draft.subject != null && !draft.subject.isEmpty())
                ? indexOfIgnoreCaseInList(subjectList, draft.subject) : 0;
        spSubject.setSelection(si >= 0 ? si : 0);

        // Grade
        int gi = (draft.grade != null && !draft.grade.isEmpty())
                ? indexOfIgnoreCaseInList(gradeList, draft.grade) : 0;
        spGrade.setSelection(gi >= 0 ? gi : 0);

        // Class
        int ci = (draft.className != null && !draft.className.isEmpty())
                ? indexOfIgnoreCaseInList(classList, draft.className) : 0;
        spClass.setSelection(ci >= 0 ? ci : 0);

        // Type
        int tyi = indexOfIgnoreCaseInList(typeList,
                (draft.assessmentType != null && !draft.assessmentType.isEmpty()) ? draft.assessmentType : "ALL TYPES");
        if (tyi >= 0) spType.setSelection(tyi);

        // Month
        int mi = 0;
        if (draft.month != null && !draft.month.isEmpty()) {
            try {
                int mv = Integer.parseInt(draft.month);
                if (mv >= 1 && mv <= 12) mi = mv;
            } catch (Exception ignored) {
            }
        }
        spMonth.setSelection(mi);

        ScrollView sv = new ScrollView(this);
        sv.addView(form);

        new AlertDialog.Builder(this)
                .setTitle("REPORT FILTER")
                .setView(sv)
                .setCancelable(false)
                .setPositiveButton("GENERATE",
                        this instanceof REPORT_PREVIEW_HIGH
                                ? new ReportFilterListener((REPORT_PREVIEW_HIGH) this, spTerm, draft, spYear, spSubject, spGrade, spClass, spType, spMonth, dateFrom, dateTo, onApply)
                                : new ReportFilterListener(this, spTerm, draft, spYear, spSubject, spGrade, spClass, spType, spMonth, dateFrom, dateTo, onApply))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    /**
     * Lists every recorded mark of one student; tapping an entry opens it for editing.
     */
    public final void showStudentEntries(String studentName) {
        ArrayList<MarkEntry> entries = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The name match ignores case and surrounding spaces, so "  tadiwa moyo" finds "TADIWA
            // MOYO". Rows soft-deleted in either table are left out. Year, term and date sort as
            // text, newest first.
            cursor = database.rawQuery(
                    "SELECT m.uuid, m.assessment_uuid,   COALESCE(a.assessment_name,''), COALESCE(a.subject,''),   COALESCE(a.assessment_type,''), COALESCE(a.term,''),   COALESCE(a.year,''), COALESCE(a.assessment_month,''),   COALESCE(a.assessment_date,''),   a.max_marks, m.marks_obtained, m.percentage FROM assessment_marks m JOIN assessments a ON a.uuid = m.assessment_uuid WHERE UPPER(TRIM(m.student_name)) = UPPER(TRIM(?))   AND COALESCE(m.deleted,0)=0   AND COALESCE(a.deleted,0)=0 ORDER BY a.year DESC, a.term DESC, a.assessment_date DESC",
                    new String[]{studentName});
            while (cursor != null && cursor.moveToNext()) {
                MarkEntry entry = newMarkEntry(studentName);
                entry.uuid = cursor.getString(0);
                // The assessment uuid is read but not kept; MarkEntry has no field for it.
                cursor.getString(1);
                entry.assessmentName = cursor.getString(2);
                entry.subject = cursor.getString(3);
                entry.assessmentType = cursor.getString(4);
                entry.term = cursor.getString(5);
                entry.year = cursor.getString(6);
                entry.month = cursor.getString(7);
                entry.date = cursor.getString(8);
                entry.maxMarks = cursor.getDouble(9);
                entry.marksObtained = cursor.getDouble(10);
                entry.percentage = cursor.getDouble(11);
                entries.add(entry);
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }

        AlertDialog.Builder builder;
        if (entries.isEmpty()) {
            builder = new AlertDialog.Builder(this)
                    .setTitle("ENTRIES — " + displayName(studentName))
                    .setMessage("No marks recorded for " + studentName + " yet.")
                    .setPositiveButton("OK", null);
        } else {
            LinearLayout rows = new LinearLayout(this);
            rows.setOrientation(LinearLayout.VERTICAL);
            rows.setPadding(28, 18, 28, 10);

            TextView header = new TextView(this);
            // Singular and plural share the "entr" stem: 1 gives "1 entry", 3 gives "3 entries".
            header.setText(studentName + "\n" + entries.size() + " entr" + (entries.size() == 1 ? "y" : "ies")
                    + "  •  tap an entry to edit");
            header.setTextSize(12f);
            header.setTypeface(null, Typeface.BOLD);
            header.setTextColor(Color.parseColor("#803932"));
            header.setPadding(0, 0, 0, 12);
            rows.addView(header);

            for (int i = 0; i < entries.size(); i++) {
                MarkEntry entry = entries.get(i);
                String monthPart = entry.month != null && !entry.month.isEmpty()
                        ? "  •  " + monthName(entry.month) : "";
                // The int casts truncate: 17.5 out of 20 shows as "17 / 20". The percentage keeps
                // one decimal with a dot separator, for example "87.5%", since it is formatted
                // with Locale.US.
                String label = entry.assessmentName + " — " + entry.subject + "\n"
                        + entry.assessmentType + "  •  " + entry.term + " " + entry.year + monthPart + "\n"
                        + (int) entry.marksObtained + " / " + (int) entry.maxMarks + "  =  "
                        + String.format(Locale.US, "%.1f%%", entry.percentage)
                        + "  (Unit " + ASSESSMENTS.unitForPercentage(entry.percentage) + ")";

                Button entryBtn = new Button(this);
                entryBtn.setText(label);
                entryBtn.setAllCaps(false);
                entryBtn.setTextSize(11f);
                entryBtn.setPadding(12, 12, 12, 12);
                // Each button keeps its own MarkEntry and the student name, so the edit opens the
                // row that was tapped.
                entryBtn.setOnClickListener(new EditEntryClickListener(this, entry, studentName));
                rows.addView(entryBtn);

                View spacer = new View(this);
                spacer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6));
                rows.addView(spacer);
            }

            ScrollView sv = new ScrollView(this);
            sv.addView(rows);
            builder = new AlertDialog.Builder(this)
                    .setTitle("ENTRIES — " + displayName(studentName))
                    .setView(sv)
                    .setPositiveButton("CLOSE", null);
        }
        builder.show();
    }

    // ── Callback interfaces ───────────────────────────────────────────────────

    public interface FilterCallback2 {
        void onFilter(ReportFilter filter);
    }

    public interface ValuesCallback {
        /**
         * Seven string values handed back together, in the order given.
         */
        void onValues(String first, String second, String third, String fourth,
                      String fifth, String sixth, String seventh);
    }

    // ── One recorded mark of a student ────────────────────────────────────────

    public static class MarkEntry {
        public String uuid;
        public String assessmentName;
        public String subject;
        public String assessmentType;
        public String term;
        public String year;
        public String month;
        public String date;
        public double marksObtained;
        public double maxMarks;
        public double percentage;

        public MarkEntry() {}
    }

    /**
     * Not the same list as ASSESSMENT_TYPES further down. The two names differ only in case; this
     * one holds the exam and test kinds, that one the ECD ones.
     */
    public static final String[] assessmentTypes = {
            "END OF TERM 3 EXAM",
            "MID-TERM EXAM",
            "FIRST TERM EXAM",
            "CONTINUOUS ASSESSMENT",
            "MOCK EXAM",
            "CLASS TEST",
            "END OF MONTH TEST",
            "END OF WEEK TEST",
            "EVERYDAY EXERCISES",
            "ASSIGNMENTS",
            "HOMEWORK",
            "ORAL",
            "PORTFOLIO",
            "PRESENTATION",

            // ── Monthly Tests ──
            "JAN TEST",
            "FEB TEST",
            "MAR TEST",
            "APR TEST",
            "MAY TEST",
            "JUN TEST",
            "JUL TEST",
            "AUG TEST",
            "SEPT TEST",
            "OCT TEST",
            "NOV TEST",
            "DEC TEST"
    };

    /**
     * Used as the subject choices when no subject is recorded in assessments.
     */
    public static final String[] SUBJECTS = {
            "SOCIAL SCIENCE",
            "PHYSICAL EDUCATION & ARTS", "CHISHONA", "MATHEMATICS", "SCIENCE AND TECHNOLOGY", "ENGLISH"
    };

    // ── Name pools for random students ───────────────────────────────────────

    public static final String[] firstNames = {
            "Tadiwa",
            "Rufaro",
            "Tanaka",
            "Nyasha",
            "Farai",
            "Chipo",
            "Tafadzwa",
            "Kudakwashe",
            "Rutendo",
            "Blessing",
            "Panashe",
            "Vimbai",
            "Anesu",
            "Tinashe",
            "Munyaradzi",
            "Kudzai",
            "Tatenda",
            "Simba",
            "Praise",
            "Nokutenda",
            "Makanaka",
            "Danai",
            "Tawananyasha",
            "Ropafadzo",
            "Kundai",
            "Shingirai",
            "Tanyaradzwa",
            "Nyaradzo",
            "Prosper",
            "Gift",
            "Takudzwa",
            "Ratidzo",
            "Wellington",
            "Tichaona"
    };

    public static final String[] surnames = {
            "Moyo",
            "Ncube",
            "Dube",
            "Sibanda",
            "Chirwa",
            "Marufu",
            "Mutasa",
            "Kachingwe",
            "Zhou",
            "Mupfumi",
            "Gumbo",
            "Madziva",
            "Nyoni",
            "Chikwava",
            "Muzenda",
            "Zvobgo",
            "Chinamasa",
            "Mhaka",
            "Mahachi",
            "Mutswiri",
            "Musonza",
            "Nyamandi",
            "Chidziva",
            "Tsoka",
            "Chinyama",
            "Mavhima",
            "Chikwanha",
            "Mangwiro",
            "Nyandoro",
            "Chitiyo",
            "Mhuka",
            "Banda",
            "Phiri",
            "Tembo",
            "Kanyemba"
    };

    public static final String[] DEVELOPMENT_AREAS = {
            "PHYSICAL DEVELOPMENT",
            "COGNITIVE DEVELOPMENT",
            "LANGUAGE AND LITERACY DEVELOPMENT",
            "SOCIAL AND EMOTIONAL DEVELOPMENT",
            "CREATIVE AND AESTHETIC DEVELOPMENT",
            "APPROACHES TO LEARNING"
    };

    public static final String[] ASSESSMENT_TYPES = {
            "OBSERVATION",   // teacher watches the child during play/free time
            "ACTIVITY",      // child does a classroom activity and it is recorded
            "EXERCISE",      // structured exercise/task given to the child
            "TEST",          // quick check-in test
            "PORTFOLIO",     // collection of the child's work samples
            "PROJECT",       // hands-on project the child completes
            "ORAL",          // spoken/verbal assessment
            "PRACTICAL",     // hands-on physical/creative skill test
            "SONG AND RHYME",// ECD-specific: child demonstrates songs/nursery rhymes
            "STORY TELLING", // ECD-specific: child retells or creates a story
            "PLAY ACTIVITY"  // ECD-specific: structured or free play observation
    };

    public static final String[] LEVELS = {
            "EMERGING",
            "DEVELOPING",
            "ACHIEVING",
            "EXCEEDING"
    };

    public static final String[] ECD_CLASS_NAMES = {
            "ECD A",
            "ECD B",
            "GRADE 0"
    };

    public static final String[] developmentSkills = {
            "COLOURING",
            "MOTOR SKILLS",
            "SPELLING",
            "READING",
            "WRITING",
            "COUNTING",
            "NUMBER RECOGNITION",
            "LETTER RECOGNITION",
            "DRAWING",
            "SINGING",
            "DANCING",
            "SHARING",
            "LISTENING",
            "SPEAKING",
            "FOLLOWING INSTRUCTIONS",
            "HANDLING BOOKS",
            "TIDINESS",
            "PUNCTUALITY",
            "GROUP PLAY",
            "CONCENTRATION",
            "MEMORY",
            "CURIOSITY",
            "SELF-CONFIDENCE",
            "EMPATHY",
            "INDEPENDENCE"
    };

    /**
     * One shared generator for the whole class.
     */
    public static final Random random = new Random();
    public static final String[] learningSkills =
            {
                    "SPELLING",
                    "READING",
                    "WRITING",
                    "COUNTING",
                    "LETTER RECOGNITION",
                    "NUMBER RECOGNITION",
                    "CONCENTRATION",
                    "FOLLOWING INSTRUCTIONS",
                    "MOTOR SKILLS",
                    "SPEAKING",
                    "LISTENING",
                    "SHARING",
                    "SELF-CONFIDENCE",
                    "HANDLING BOOKS",
                    "SITTING STILL",
                    "TIDINESS"
            };

    // ══════════════════════════════════════════════════════════════════════
    // INTRO DIALOG
    // ══════════════════════════════════════════════════════════════════════
    public final void showIntroDialog(boolean isTop) {
        // This runs only when CONTINUE is pressed. CANCEL just dismisses the dialog.
        ReportDialogRunnable onContinue = new ReportDialogRunnable(this, isTop);

        LinearLayout root = LayoutFactory.createLayout(this, LinearLayout.VERTICAL);
        root.setPadding(40, 24, 40, 10);

        TextView icon = new TextView(this);
        icon.setText("📊");
        icon.setTextSize(42f);
        icon.setGravity(Gravity.CENTER);
        icon.setPadding(0, 6, 0, 10);
        root.addView(icon);

        TextView title = new TextView(this);
        title.setText("CONTINUOUS ASSESSMENT REPORT");
        title.setTextSize(16f);
        title.setTypeface(null, Typeface.BOLD);
        title.setTextColor(Color.parseColor("#803932"));
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView body = new TextView(this);
        body.setText(
                "\nWHEN TO SEND THIS TO PARENTS\n" +
                        "\n" +
                        "   •  End of WEEK 2 of teaching\n" +
                        "   •  End of WEEK 4\n" +
                        "   •  End of WEEK 6\n" +
                        "   •  And then every 2 to 3 weeks until the term ends.\n" +
                        "\n" +
                        "Short, regular updates keep parents informed long before the end-of-term report arrives.\n" +
                        "\n" +
                        "WHAT IT SHOWS\n" +
                        "\n" +
                        "   •  Overall average across all subjects assessed\n" +
                        "   •  Performance indicator (Excellent / Good / etc.)\n" +
                        "   •  Subjects meeting the pass mark\n" +
                        "   •  Subjects that need support\n"
        );
        body.setTextSize(12.5f);
        body.setTextColor(Color.parseColor("#424242"));
        body.setLineSpacing(1.2f, 1.2f);
        root.addView(body);

        ScrollView sv = new ScrollView(this);
        sv.addView(root);

        // Because the dialog is not cancelable, back or an outside tap cannot close it. The user
        // must choose CONTINUE or CANCEL.
        new AlertDialog.Builder(this)
                .setView(sv)
                .setCancelable(false)
                .setPositiveButton("CONTINUE", new DialogActionListener2(onContinue))
                .setNegativeButton("CANCEL",   null)
                .show();
    }

    // ══════════════════════════════════════════════════════════════════════
    // FILTER DIALOG
    // ══════════════════════════════════════════════════════════════════════
    public final void showFilterDialog() {
        // Subject and term are restored by label text, ignoring case, and month by its number. The
        // same prefs object goes to the GENERATE listener.
        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn",
                Context.MODE_PRIVATE);

        LinearLayout layout = LayoutFactory.createLayout(this, LinearLayout.VERTICAL);
        layout.setPadding(40, 30, 40, 10);

        TextView hint = TextViewFactory2.createText(this,
                "Filter by SUBJECT, TERM, MONTH and PERIOD. Every mark you entered "
                        + "(date, learner, assessment type, test name, marks, %, pass/fail) "
                        + "will be printed newest-first.",
                12f);
        StyleHelper.applyStyle("#5A5A5A", hint, 1.15f, 1.15f, layout, hint);

        // ── SUBJECT ──
        layout.addView(createLabelView("SUBJECT / LEARNING AREA"));
        // Build subject list — start with ALL then add actual subjects from DB
        ArrayList<String> subjectList = new ArrayList<String>();
        subjectList.add("ALL SUBJECTS");
        if (database != null && database.isOpen()) {
            Cursor sc = null;
            try {
                // Only return subjects that have at least one non-deleted mark
                sc = database.rawQuery(
                        "SELECT DISTINCT UPPER(TRIM(a.subject)) AS subj "
                                + "FROM assessments a "
                                + "WHERE a.subject IS NOT NULL "
                                + "  AND TRIM(a.subject)<>'' "
                                + "  AND COALESCE(a.deleted,0)=0 "
                                + "  AND EXISTS ( "
                                + "      SELECT 1 FROM assessment_marks m "
                                + "      WHERE m.assessment_uuid = a.uuid "
                                + "        AND COALESCE(m.deleted,0)=0 "
                                + "  ) "
                                + "ORDER BY subj ASC", null);
                // The query already uppercases and trims, so the case-sensitive contains() check
                // is enough to drop duplicates. Null or blank values are skipped.
                while (sc != null && sc.moveToNext()) {
                    String s = sc.getString(0);
                    if (s != null && !s.trim().isEmpty()
                            && !subjectList.contains(s.trim()))
                        subjectList.add(s.trim());
                }
            } catch (Exception ignored) {
            } finally {
                if (sc != null) sc.close();
            }
            // No subject has marks yet: offer the default subjects and development areas
            if (subjectList.size() == 1) {
                // This runs only when the database was open but no subject had a live mark, or the
                // query failed. Entries already present are not added again. When the database is
                // null or closed, the list holds just "ALL SUBJECTS".
                for (String s : SUBJECTS)
                    if (!subjectList.contains(s)) subjectList.add(s);
                for (String d : DEVELOPMENT_AREAS)
                    if (!subjectList.contains(d)) subjectList.add(d);
            }
        }
        Spinner subjectSpinner = new Spinner(this);
        SpinnerHelper3.populateSpinner(this,
                android.R.layout.simple_spinner_item, subjectList,
                android.R.layout.simple_spinner_dropdown_item, subjectSpinner);
        String lastSubj = prefs.getString(prefKey("FILTER_LAST_SUBJECT"), "ALL SUBJECTS");
        // A saved subject that no longer appears in the list, such as one whose marks were
        // deleted, gives -1 and falls back to ALL SUBJECTS.
        int subIdx = indexOfIgnoreCaseInList(subjectList,
                (lastSubj != null && !lastSubj.isEmpty()) ? lastSubj : "ALL SUBJECTS");
        subjectSpinner.setSelection(subIdx >= 0 ? subIdx : 0);
        layout.addView(subjectSpinner);

        // ── TERM ──
        layout.addView(createLabelView("TERM"));
        ArrayList<String> termList = new ArrayList<String>();
        termList.add("ALL TERMS");
        Collections.addAll(termList, TERMS);
        Spinner termSpinner = new Spinner(this);
        SpinnerHelper3.populateSpinner(this,
                android.R.layout.simple_spinner_item, termList,
                android.R.layout.simple_spinner_dropdown_item, termSpinner);
        String lastT = prefs.getString(prefKey("FILTER_LAST_TERM"), "ALL TERMS");
        int tIdx = indexOfIgnoreCaseInList(termList,
                (lastT != null && !lastT.isEmpty()) ? lastT : "ALL TERMS");
        // An unknown saved term gives -1, which Math.max turns into ALL TERMS.
        termSpinner.setSelection(Math.max(0, tIdx));
        layout.addView(termSpinner);

        // ── MONTH ──
        layout.addView(createLabelView("MONTH"));
        ArrayList<String> monthList = new ArrayList<String>();
        monthList.add("ALL MONTHS");
        Collections.addAll(monthList, MONTHS);
        Spinner monthSpinner = new Spinner(this);
        SpinnerHelper3.populateSpinner(this,
                android.R.layout.simple_spinner_item, monthList,
                android.R.layout.simple_spinner_dropdown_item, monthSpinner);
        String lastMStr = prefs.getString(prefKey("FILTER_LAST_MONTH"), "");
        int mIdx = 0;
        if (lastMStr != null && !lastMStr.isEmpty()) {
            try {
                // The stored month is a number from 1 to 12, and it is used directly as the
                // spinner index because "ALL MONTHS" sits at index 0. For example, "3" selects
                // MARCH. Text that is blank, not a number or out of range leaves ALL MONTHS
                // selected.
                int v = Integer.parseInt(lastMStr);
                if (v >= 1 && v <= 12) mIdx = v;
            } catch (Exception ignored) {}
        }
        monthSpinner.setSelection(mIdx);
        layout.addView(monthSpinner);

        // ── PERIOD ──
        layout.addView(createLabelView("PERIOD"));
        // Unlike the other filters, the period is never restored from preferences and always opens
        // on ALL TIME.
        final String[] PERIOD_LABELS = {
                "ALL TIME  (respect Subject / Term / Month filters)",
                "TODAY",
                "THIS WEEK  (last 7 days)",
                "LAST WEEK  (previous 7 days)",
                "THIS MONTH",
                "LAST MONTH"
        };
        Spinner periodSpinner = new Spinner(this);
        ArrayAdapter<String> periodAdapter =
                new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_item, PERIOD_LABELS);
        periodAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        periodSpinner.setAdapter(periodAdapter);
        periodSpinner.setSelection(0);
        layout.addView(periodSpinner);

        ScrollView sv = new ScrollView(this);
        sv.addView(layout);

        ScrollDialogFactory.createScrollDialog(this, "MARK SCHEDULE", sv, false)
                .setPositiveButton("GENERATE", new DialogActionListener7(this, subjectSpinner, termSpinner, monthSpinner, periodSpinner, prefs))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    // ══════════════════════════════════════════════════════════════════════
    // PDF WRITER
    // ══════════════════════════════════════════════════════════════════════
    public final boolean writeReportPdf(String filename, String titleLine,
                                   String subLine,
                                   String[] headers, float[] widths,
                                   List<String[]> rows,
                                   List<String> summary) {
        // Writes the title, sub line and generation time, then the header row and the striped data
        // rows. An optional summary follows, then a separator, the prepared-by line and the fixed
        // footer.
        try {
            // The file name is resolved inside the report directory. FileOutputStream replaces any
            // existing file with the same name.
            File out = new File(getReportDirectory(), filename);
            Document doc    = new Document();
            FileOutputStream fos = new FileOutputStream(out);
            PdfWriter.getInstance(doc, fos);
            doc.setPageSize(PageSize.A4);
            doc.setMargins(24f, 24f, 24f, 24f);
            doc.open();

            Font tF = new Font(Font.TIMES_ROMAN, 16f, 1, java.awt.Color.BLACK);
            Font sF = new Font(Font.TIMES_ROMAN, 11f, 0, java.awt.Color.DARK_GRAY);
            Font hF = new Font(Font.TIMES_ROMAN, 12f, 1, java.awt.Color.BLACK);
            Font bF = new Font(Font.TIMES_ROMAN, 13f, 1, new java.awt.Color(0x80,0x39,0x32,255));
            Font cF = new Font(Font.TIMES_ROMAN,  9f, 0, java.awt.Color.BLACK);

            // With an empty schoolName, the title starts with "  -  ".
            doc.add(new Paragraph(schoolName + "  -  " + titleLine, tF));
            doc.add(new Paragraph(subLine, sF));
            // Locale.US keeps the digits and separators fixed whatever the device language. The
            // time shown is the device's local time when the report is written.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            doc.add(new Paragraph("Generated: " + sdf.format(new Date()), sF));
            doc.add(new Paragraph("\n"));

            // The column count comes from headers, so widths is expected to hold one entry per
            // header.
            PdfPTable tbl = new PdfPTable(headers.length);
            tbl.setWidthPercentage(100f);
            tbl.setWidths(widths);
            tbl.setHeaderRows(1);
            for (String h : headers) {
                PdfPCell c = new PdfPCell(new Paragraph(h, hF));
                c.setHorizontalAlignment(1);
                c.setBackgroundColor(java.awt.Color.LIGHT_GRAY);
                c.setPadding(5f);
                tbl.addCell(c);
            }
            // Starting at 1 makes the first data row use java.awt.Color.WHITE and the second the light grey fill,
            // alternating from there.
            int stripe = 1;
            for (String[] row : rows) {
                java.awt.Color bg = (stripe % 2 == 0)
                        ? new java.awt.Color(245,245,245,255) : java.awt.Color.WHITE;
                for (int j = 0; j < headers.length; j++) {
                    // Rows shorter than the header get empty cells, and extra entries are ignored.
                    // Every row therefore adds exactly headers.length cells, which keeps the table
                    // aligned.
                    String cv = (j < row.length && row[j] != null) ? row[j] : "";
                    PdfPCell c = new PdfPCell(new Paragraph(cv, cF));
                    // Column 1 is the only column that skips the horizontal alignment setting given to headers and
                    // every other column.
                    if (j != 1) c.setHorizontalAlignment(1);
                    c.setBackgroundColor(bg);
                    c.setPadding(4f);
                    tbl.addCell(c);
                }
                stripe++;
            }
            doc.add(tbl);

            // A null or empty summary skips both the blank spacer and the summary lines.
            if (summary != null && !summary.isEmpty()) {
                doc.add(new Paragraph("\n"));
                for (String s : summary) doc.add(new Paragraph(s, bF));
            }

            doc.add(new Paragraph("\n"));

            // separator line
            Paragraph sep = new Paragraph(
                    "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
            sep.setAlignment(1);
            doc.add(sep);

            // prepared-by block  (Prepared by: + name)
            Font sigF = new Font(Font.TIMES_ROMAN, 10f, 1,
                    new java.awt.Color(0x80,0x39,0x32,255));
            Paragraph sigPara = new Paragraph(
                    "Prepared by: " + teacherName, sigF);
            sigPara.setAlignment(1);
            sigPara.setSpacingBefore(6f);
            doc.add(sigPara);

            // footer disclaimer
            Font fF = new Font(Font.TIMES_ROMAN, 9f, 2, java.awt.Color.DARK_GRAY);
            Paragraph footerPara = new Paragraph(
                    "This is a system-generated report and does not require a signature.",
                    fF);
            footerPara.setAlignment(1);
            footerPara.setSpacingBefore(2f);
            doc.add(footerPara);

            doc.close();
            fos.close();

            // This is set only after both closes succeed, so a failed write leaves the previous
            // outputFile in place.
            outputFile = out;
            return true;
        } catch (Exception e) {
            Log.e("REPORT_PREVIEW", "writePdfNamed fail", e);
            // Failures are rethrown rather than reported as false, so this method never returns
            // false. Callers must catch the RuntimeException, whose message carries the original
            // exception's class name.
            throw new RuntimeException(e.getClass().getSimpleName() + ": " + e.getMessage(), e);
        }
    }

    /**
     * Receives a finished report's path and file name together with the learner, term, level and
     * year it belongs to.
     */
    public interface ReportCallback {
        void deliver(String pdfPath, String fileName,
                     String studentName, String studentSurname,
                     String term,        String level, String year); }

    public TextView titleView;

    // all marks in scope are pooled and every student ranked.

    public final boolean writeReport(ReportFilter f, String fileName) throws IOException {
        ArrayList<String[]> rows = new ArrayList<>();
        // The 50% pass threshold here must stay in step with the Satisfactory boundary below and
        // the "Pass mark = 50%" legend text. Grouping by name alone merges any two students who
        // share a name into one row.
        Cursor c = database.rawQuery(
                "SELECT m.student_name, "
                        + "       COUNT(*) AS tests_taken, "
                        + "       SUM(CASE WHEN m.percentage >= 50 THEN 1 ELSE 0 END) AS passes, "
                        + "       AVG(m.percentage) AS avg_pct "
                        + "FROM assessment_marks m "
                        + "JOIN assessments a ON a.uuid = m.assessment_uuid "
                        + "WHERE " + f.toMarkWhereClause() + " "
                        + "GROUP BY m.student_name "
                        + "ORDER BY avg_pct DESC",
                f.toArgs());
        int    totalTests = 0;
        int    totalPass  = 0;
        double avgSum     = 0.0;
        int    rank       = 1;
        try {
            // A null cursor is treated as no rows, which ends in the "No marks match" error below.
            while (c != null && c.moveToNext()) {
                String name = c.getString(0);
                int    tests = c.getInt(1);
                int    pass  = c.getInt(2);
                // A mark with a null percentage counts in COUNT(*) and fails the CASE. It is
                // therefore reported as a test and a fail, but AVG leaves it out of the average.
                int    fail  = tests - pass;
                double avg   = c.getDouble(3);
                totalTests  += tests;
                totalPass   += pass;
                // Weighting each student's average by their test count makes the class average the
                // mean of every pooled mark. Example: 80% over 2 tests and 50% over 1 test gives
                // (160 + 50) / 3 = 70%, not the 65% a plain mean of averages would give.
                avgSum      += avg * tests;
                String perf;
                // These bands must match the thresholds printed in the legend cell.
                if      (avg >= 75) perf = "Excellent";
                else if (avg >= 65) perf = "Very Good";
                else if (avg >= 50) perf = "Satisfactory";
                else if (avg >= 40) perf = "Needs Support";
                else                perf = "Needs Significant Support";
                // Rows arrive sorted by average, highest first, so the post-increment gives the
                // top student rank 1. Tied averages still get distinct, consecutive ranks.
                rows.add(new String[]{
                        String.valueOf(rank++), name,
                        String.valueOf(tests),
                        String.valueOf(pass),
                        String.valueOf(fail),
                        String.format(Locale.US, "%.1f%%", avg),
                        perf
                });
            }
        } finally { if (c != null) c.close(); }
        // Throwing here, before the report directory or file is touched, means an empty filter
        // never leaves a PDF behind.
        if (rows.isEmpty())
            throw new RuntimeException("No marks match this filter.");
        double classAvg  = totalTests > 0 ? avgSum  / totalTests : 0;
        double passRate  = totalTests > 0 ? (double) totalPass * 100.0 / totalTests : 0;
        int    students  = rows.size();
        // Integer division rounds down, so 7 tests over 2 students shows "3 each".
        int    tnEach    = students > 0 ? totalTests / students : 0;
        File docsDir = getReportDirectory();
        File out     = new File(docsDir, fileName);
        Document     doc    = new Document();
        FileOutputStream stream = FileStreamWriter.writeToFile(out, doc);
        doc.setPageSize(PageSize.A4);
        doc.setMargins(36f, 36f, 36f, 36f);
        doc.open();
        Font hFont   = new Font(Font.TIMES_ROMAN, 20, 1, java.awt.Color.BLACK);
        Font sFont   = new Font(Font.TIMES_ROMAN, 14, 1, java.awt.Color.BLACK);
        Font infoFont= new Font(Font.TIMES_ROMAN, 11, 0, java.awt.Color.DARK_GRAY);
        Font secFont = new Font(Font.TIMES_ROMAN, 13, 1, new java.awt.Color(128, 57, 50, 255));
        Font lblFont = new Font(Font.TIMES_ROMAN,  9, 1, java.awt.Color.BLACK);
        Font valFont = new Font(Font.TIMES_ROMAN, 10, 0, java.awt.Color.BLACK);
        Font cellFont= new Font(Font.TIMES_ROMAN,  9, 0, java.awt.Color.BLACK);
        Font headFont= new Font(Font.TIMES_ROMAN,  9, 1, java.awt.Color.WHITE);
        Font statFont= new Font(Font.TIMES_ROMAN, 16, 1, new java.awt.Color(128, 57, 50, 255));
        Paragraph school = new Paragraph(schoolName.toUpperCase(Locale.US), hFont);
        school.setAlignment(1);
        doc.add(school);
        Paragraph rptTitle = new Paragraph("CLASS PERFORMANCE REPORT", sFont);
        rptTitle.setAlignment(1);
        rptTitle.setSpacingAfter(4f);
        doc.add(rptTitle);
        // A fixed locale keeps the digits and separators in the timestamp the same on every
        // device.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        Paragraph gen = new Paragraph("Generated: " + sdf2.format(new Date()), infoFont);
        gen.setAlignment(1);
        gen.setSpacingAfter(2f);
        doc.add(gen);
        doc.add(new Paragraph("\n"));
        // A null or empty filter field is shown with an "all" label or a dash instead of a blank.
        String clsLabel  = (f.className  != null && !f.className.isEmpty())  ? f.className  : "ALL CLASSES";
        String gradeLabel= (f.grade      != null && !f.grade.isEmpty())      ? f.grade      : "\u2014";
        String subjLabel = (f.subject    != null && !f.subject.isEmpty())    ? f.subject    : "ALL SUBJECTS";
        String termLabel = (f.term       != null && !f.term.isEmpty())       ? f.term       : "ALL TERMS";
        PdfPTable info = new PdfPTable(2);
        info.setWidthPercentage(100f);
        info.setWidths(new float[]{1.3f, 2.7f});
        addPairRow(info, "SCHOOL",            schoolName,                    lblFont, valFont);
        addPairRow(info, "TEACHER'S NAME",    teacherName,                    lblFont, valFont);
        addPairRow(info, "GRADE / CLASS",     gradeLabel + "   /   " + clsLabel, lblFont, valFont);
        addPairRow(info, "SUBJECT",           subjLabel,                    lblFont, valFont);
        addPairRow(info, "TERM / YEAR",       termLabel + "   " + f.year,  lblFont, valFont);
        addPairRow(info, "REPORTING PERIOD",  termLabel + "  " + f.year,   lblFont, valFont);
        doc.add(info);
        doc.add(new Paragraph("\n"));
        Paragraph ovHead = new Paragraph("CLASS PERFORMANCE OVERVIEW", secFont);
        ovHead.setSpacingAfter(4f);
        PdfPTable overview = RequestBuilder.buildRequest(doc, ovHead, "\n", 4);
        overview.setWidthPercentage(100f);
        overview.setWidths(new float[]{1f, 1f, 1f, 1f});
        addGreyRow(overview, "Class Average",    lblFont);
        addGreyRow(overview, "Class Pass Rate",  lblFont);
        addGreyRow(overview, "Total Students",   lblFont);
        addGreyRow(overview, "Total Assessments",lblFont);
        addLightRow(overview, String.format(Locale.US, "%.1f%%", classAvg), statFont);
        addLightRow(overview, String.format(Locale.US, "%.1f%%", passRate), statFont);
        addLightRow(overview, String.valueOf(students), statFont);
        addLightRow(overview, String.valueOf(totalTests) + "  (" + tnEach + " each)", statFont);
        doc.add(overview);
        doc.add(new Paragraph("\n"));
        Paragraph perfHead = new Paragraph("STUDENT PERFORMANCE RECORD", secFont);
        perfHead.setSpacingAfter(6f);
        // DC must equal the number of headers, the number of column widths and the length of each
        // row array.
        int DC = 7;
        PdfPTable perf = RequestBuilder.buildRequest(doc, perfHead, "\n", DC);
        perf.setWidthPercentage(100f);
        perf.setWidths(new float[]{0.7f, 2.6f, 0.9f, 0.9f, 0.9f, 1.1f, 2.0f});
        perf.setHeaderRows(1);
        String[] headers = {"Rank","Student Name","Tests","Passes","Fails","Average","Performance"};
        // The column index advances only by the value PageScaleHelper.applyUniformScale returns, not by the loop
        // header.
        for (int ci = 0; ci < DC; ) {
            PdfPCell hc = new PdfPCell(new Paragraph(headers[ci], headFont));
            hc.setBorderWidth(1);
            hc.setBackgroundColor(new java.awt.Color(128, 57, 50, 255));
            ci = PageScaleHelper.applyUniformScale(hc, 6f, perf, hc, ci, 1);
        }
        int row = 1;
        for (String[] r : rows) {
            // The row counter starts at 1, so the first student row is white and every even row is
            // shaded.
            java.awt.Color rowBg = (row % 2 == 0) ? new java.awt.Color(245, 245, 245, 255) : java.awt.Color.WHITE;
            for (int ci = 0; ci < DC; ) {
                // A short or null entry prints as an empty cell rather than failing.
                String cellText = (ci < r.length && r[ci] != null) ? r[ci] : "";
                PdfPCell c2 = new PdfPCell(new Paragraph(cellText, cellFont));
                // The student-name column is the only one whose border width is not set here.
                if (ci != 1) c2.setBorderWidth(1);
                c2.setBackgroundColor(rowBg);
                ci = PageScaleHelper.applyUniformScale(c2, 5f, perf, c2, ci, 1);
            }
            row++;
        }
        doc.add(perf);
        doc.add(new Paragraph("\n"));
        PdfPTable legend = new PdfPTable(1);
        legend.setWidthPercentage(100f);
        PdfPCell legendCell = new PdfPCell(new Paragraph(
                "Legend  \u2014  Excellent (\u226575%)   \u2022   Very Good (\u226565%)   \u2022   Satisfactory (\u226550%)   \u2022   Needs Support (\u226540%)   \u2022   Needs Significant Support (<40%).    Pass mark = 50%.",
                new Font(Font.TIMES_ROMAN, 8, 2, java.awt.Color.DARK_GRAY)));
        legendCell.setPadding(6f);
        legendCell.setBackgroundColor(new java.awt.Color(250, 250, 250, 255));
        legend.addCell(legendCell);
        doc.add(legend);
        doc.add(new Paragraph("\n\n"));
        // ---- Teacher's declaration
        Paragraph declHead = new Paragraph("TEACHER'S DECLARATION", secFont);
        declHead.setSpacingAfter(6f);
        doc.add(declHead);
        doc.add(new Paragraph("\n"));
        Phrase decl = new Paragraph(
                "Teacher's Signature:  ___________________________________\n\n" +
                        "Date Submitted:       ___________________________________",
                valFont);
        decl.setLeading(20f);
        doc.add(decl);
        doc.add(new Paragraph("\n\n"));
        // comments box
        Paragraph headHead = new Paragraph("HEADMASTER'S SECTION", secFont);
        headHead.setSpacingAfter(6f);
        doc.add(headHead);
        doc.add(new Paragraph("\n"));
        Phrase headTxt = new Paragraph(
                "Comments:  ________________________________________________________________\n" +
                        "                       ________________________________________________________________\n\n" +
                        "Signature:  ________________________      Date:  ________________________",
                valFont);
        headTxt.setLeading(20f);
        doc.add(headTxt);
        doc.add(new Paragraph("\n"));
        // ---- Footer line
        Paragraph footLine = new Paragraph(
                "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        footLine.setAlignment(1);
        doc.add(footLine);
        Font foot = new Font(Font.TIMES_ROMAN, 9, 2, java.awt.Color.DARK_GRAY);
        Paragraph genBy = new Paragraph(
                "Prepared by: " + teacherName,
                new Font(Font.TIMES_ROMAN, 10, 1, new java.awt.Color(128, 57, 50, 255)));
        genBy.setAlignment(1);
        genBy.setSpacingAfter(6f);
        doc.add(genBy);
        Paragraph sysNote = new Paragraph(
                "This is a system-generated report and does not require a signature.", foot);
        sysNote.setAlignment(1);
        sysNote.setSpacingAfter(4f);
        doc.add(sysNote);

        // The document is closed before its output stream so that its final content is written
        // while the stream is still open.
        doc.close();
        stream.close();
        // The output file is recorded only after the whole PDF has been written, so a failure
        // partway through leaves the previous value in place.
        this.outputFile = out;
        return true;
    }

    public interface DetailsCallback {
        void onDetails(String first, String second, String third, String fourth, String fifth, String sixth,
                       String seventh);
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // PDF generation
    // ─────────────────────────────────────────────────────────────────────────────
    public final boolean generatePdf(String studentName, String className, String grade, String selectedTerm,
                                     String assessType, String fromDate, String toDate, String annualAssessment,
                                     String currentSubjectsScope, boolean encrypted, File out) throws IOException {

        // Per-subject running averages and counts
        LinkedHashMap<String, Double> subAvg = new LinkedHashMap<>();
        LinkedHashMap<String, Integer> subCount = new LinkedHashMap<>();
        double totalPct = 0;
        int totalAssess = 0;

        Cursor cur = null;
        try {
            StringBuilder q = new StringBuilder();
            // A NULL subject is turned into an empty string so that the loop drops it. The learner
            // name matches case-insensitively and ignoring surrounding spaces. A NULL deleted flag
            // counts as not deleted.
            q.append("SELECT COALESCE(a.subject,''), m.percentage ")
                    .append("FROM assessment_marks m ")
                    .append("JOIN assessments a ON a.uuid = m.assessment_uuid ")
                    .append("WHERE UPPER(TRIM(m.student_name))=UPPER(TRIM(?)) ")
                    .append("  AND COALESCE(m.deleted,0)=0 AND COALESCE(a.deleted,0)=0 ");

            ArrayList<String> args = new ArrayList<>();
            args.add(studentName);

            // A null term or "ALL TERMS" in any case means no term filter.
            if (selectedTerm != null && !"ALL TERMS".equalsIgnoreCase(selectedTerm)) {
                q.append(" AND a.term=? ");
                args.add(selectedTerm);
            }
            if (assessType != null && !assessType.trim().isEmpty()) {
                q.append(" AND UPPER(a.assessment_type)=UPPER(?) ");
                args.add(assessType.trim());
            }
            // Both date bounds are inclusive. An empty or null bound leaves that side open.
            if (fromDate != null && !fromDate.isEmpty()) {
                q.append(" AND a.assessment_date >= ? ");
                args.add(fromDate);
            }
            if (toDate != null && !toDate.isEmpty()) {
                q.append(" AND a.assessment_date <= ? ");
                args.add(toDate);
            }
            // This line needs no leading space because every earlier clause ends with one. Sorting
            // by subject makes the map's insertion order alphabetical, and the pass lists and the
            // detail table follow that order.
            q.append("ORDER BY a.subject ASC");

            cur = database.rawQuery(q.toString(), args.toArray(new String[0]));
            while (cur != null && cur.moveToNext()) {
                String subj = cur.getString(0);
                double pct = cur.getDouble(1);

                // Rows without a subject are skipped entirely
                if (subj != null && !subj.trim().isEmpty()) {
                    Double avg = subAvg.get(subj);
                    Integer cnt = subCount.get(subj);
                    if (avg == null) {
                        subAvg.put(subj, pct);
                        subCount.put(subj, 1);
                    } else {
                        // Incremental mean: the old mean times its count, plus the new mark,
                        // divided by the new count. With avg 60 over 2 marks and a new 90, the
                        // result is (120 + 90) / 3 = 70.
                        subAvg.put(subj, (avg * cnt + pct) / (cnt + 1));
                        subCount.put(subj, cnt + 1);
                    }
                    totalPct += pct;
                    totalAssess++;
                }
            }
        } finally {
            if (cur != null) cur.close();
        }

        // With no usable rows the method returns false before the output stream is opened, so no
        // file is written.
        if (totalAssess == 0) return false;

        // This is the mean over every assessment, so subjects with more marks weigh more. Maths
        // 80, 80, 80 with English 40 gives 280 / 4 = 70, not the mean of subject averages, (80 +
        // 40) / 2 = 60.
        double overallAvg = totalPct / totalAssess;

        ArrayList<String> passed = new ArrayList<>();
        ArrayList<String> belowPass = new ArrayList<>();
        for (Map.Entry<String, Double> e : subAvg.entrySet()) {
            // Exactly 50 counts as a pass, matching the "≥50%" heading.
            if (e.getValue() >= 50) passed.add(e.getKey());
            else belowPass.add(e.getKey());
        }
        String indicator = performanceDescriptor(overallAvg);

        // Output
        File parentDir = out.getParentFile();
        if (parentDir != null && !parentDir.exists()) parentDir.mkdirs();

        Document document = new Document();
        FileOutputStream fos = FileStreamWriter.writeToFile(out, document);

        document.setPageSize(PageSize.A4);
        document.setMargins(36, 36, 36, 36);
        document.open();

        // ── Fonts ──────────────────────────────────────────────────────────────
        Font fTitle = new Font(Font.TIMES_ROMAN, 20f, 1, java.awt.Color.BLACK);
        Font fSub = new Font(Font.TIMES_ROMAN, 14f, 1, java.awt.Color.BLACK);
        Font fSmall = new Font(Font.TIMES_ROMAN, 11f, 0, java.awt.Color.DARK_GRAY);
        Font fBold = new Font(Font.TIMES_ROMAN, 12f, 1, new java.awt.Color(128, 57, 50, 255));
        Font fLabel = new Font(Font.TIMES_ROMAN, 10f, 1, java.awt.Color.BLACK);
        Font fBody = new Font(Font.TIMES_ROMAN, 10f, 0, java.awt.Color.BLACK);
        Font fStat = new Font(Font.TIMES_ROMAN, 22f, 1, new java.awt.Color(128, 57, 50, 255));

        // ── Header ─────────────────────────────────────────────────────────────
        Paragraph schoolPara = new Paragraph(schoolName.toUpperCase(Locale.US), fTitle);
        schoolPara.setAlignment(1);

        Paragraph titlePara = ItemFactory.attachAndCreate(document, schoolPara, "CONTINUOUS ASSESSMENT REPORT", fSub);
        titlePara.setAlignment(1);
        titlePara.setSpacingBefore(2f);
        document.add(titlePara);

        String genDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        Paragraph datePara = new Paragraph("Generated: " + genDate, fSmall);
        datePara.setAlignment(1);
        datePara.setSpacingBefore(2f);

        // ── Student info box ───────────────────────────────────────────────────
        PdfPTable infoTbl = ItemFactory.attachAndCreate(document, datePara, "\n", 2);
        infoTbl.setWidthPercentage(100f);
        infoTbl.setWidths(new float[]{1.4f, 3.0f});
        addPairRow(infoTbl, "LEARNER", studentName, fLabel, fBody);
        // grade and className must not be null, since isEmpty is called on them directly.
        addPairRow(infoTbl, "GRADE", grade.isEmpty() ? "—" : grade, fLabel, fBody);
        addPairRow(infoTbl, "CLASS", className.isEmpty() ? "—" : className, fLabel, fBody);
        addPairRow(infoTbl, "CLASS TEACHER", teacherName, fLabel, fBody);
        addPairRow(infoTbl, "ACADEMIC YEAR", selectedYear, fLabel, fBody);
        addPairRow(infoTbl, "TERM", (!"ALL TERMS".equalsIgnoreCase(selectedTerm) ? selectedTerm : "ALL TERMS"), fLabel, fBody);
        addPairRow(infoTbl, "REPORTING PERIOD", annualAssessment == null ? "" : annualAssessment, fLabel, fBody);
        addPairRow(infoTbl, "FROM", fromDate == null ? "" : fromDate, fLabel, fBody);
        addPairRow(infoTbl, "TO", toDate == null ? "" : toDate, fLabel, fBody);
        addPairRow(infoTbl, "ASSESSMENT TYPE", (assessType == null || assessType.isEmpty()) ? "ALL TYPES" : assessType, fLabel, fBody);
        document.add(infoTbl);

        document.add(new Paragraph("\n"));

        // ── Stats block ────────────────────────────────────────────────────────
        Paragraph statsHeading = new Paragraph("PERFORMANCE OVERVIEW", fBold);
        statsHeading.setSpacingBefore(4f);
        PdfPTable statsTbl = ItemFactory.attachAndCreate(document, statsHeading, "\n", 4);
        statsTbl.setWidthPercentage(100f);
        statsTbl.setWidths(new float[]{1f, 1f, 1f, 1f});
        // The table has four columns, so the four labels fill the first row and the four values
        // the second. The two lists of calls must stay in the same order.
        addGreyRow(statsTbl, "Overall Average", fLabel);
        addGreyRow(statsTbl, "Performance Indicator", fLabel);
        addGreyRow(statsTbl, "Subjects Assessed", fLabel);
        addGreyRow(statsTbl, "Assessments Recorded", fLabel);
        // Locale.US keeps a dot as the decimal separator whatever the device locale is.
        addLightRow(statsTbl, String.format(Locale.US, "%.1f%%", overallAvg), fStat);
        addLightRow(statsTbl, indicator, fStat);
        addLightRow(statsTbl, String.valueOf(subAvg.size()), fStat);
        addLightRow(statsTbl, String.valueOf(totalAssess), fStat);
        document.add(statsTbl);

        document.add(new Paragraph("\n"));

        // ── Pass / Below-Pass summary ──────────────────────────────────────────
        PdfPTable quickTbl = new PdfPTable(2);
        quickTbl.setWidthPercentage(100f);
        quickTbl.setWidths(new float[]{1f, 1f});

        PdfPCell greenCell = new PdfPCell();
        greenCell.setPadding(8);
        greenCell.setBackgroundColor(new java.awt.Color(232, 245, 233, 255));
        Paragraph greenH = new Paragraph("SUBJECTS MEETING PASS MARK (≥50%)", fBold);
        greenH.setSpacingAfter(6f);
        greenCell.addElement(greenH);
        if (passed.isEmpty()) {
            greenCell.addElement(new Paragraph("None this period.", fBody));
        } else {
            for (String s : passed) {
                Paragraph item = new Paragraph("•  " + s, fBody);
                item.setSpacingAfter(2f);
                greenCell.addElement(item);
            }
        }

        PdfPCell redCell = new PdfPCell();
        redCell.setPadding(8);
        redCell.setBackgroundColor(new java.awt.Color(255, 235, 238, 255));
        Paragraph redH = new Paragraph("SUBJECTS BELOW PASS MARK (<50%)", fBold);
        redH.setSpacingAfter(6f);
        redCell.addElement(redH);
        if (belowPass.isEmpty()) {
            redCell.addElement(new Paragraph("None this period.", fBody));
        } else {
            for (String s : belowPass) {
                Paragraph item = new Paragraph("•  " + s, fBody);
                item.setSpacingAfter(2f);
                redCell.addElement(item);
            }
        }

        quickTbl.addCell(greenCell);
        quickTbl.addCell(redCell);
        document.add(quickTbl);

        document.add(new Paragraph("\n"));

        // ── Subject detail table ───────────────────────────────────────────────
        Paragraph detailHeading = new Paragraph("SUBJECT PERFORMANCE DETAIL", fBold);
        detailHeading.setSpacingBefore(4f);
        PdfPTable detailTbl = ItemFactory.attachAndCreate(document, detailHeading, "\n", 4);
        detailTbl.setWidthPercentage(100f);
        detailTbl.setWidths(new float[]{3.6f, 1.2f, 1.3f, 2.4f});

        String[] hdrs = {"Subject", "Average %", "Assessments", "Indicator"};
        PdfPCell hdrCell;
        // The helper pads the header cell, adds it to the table and returns the next index
        for (int i = 0; i < hdrs.length; i = PageScaleHelper.applyUniformScale(hdrCell, 5f, detailTbl, hdrCell, i, 1)) {
            hdrCell = new PdfPCell(new Paragraph(hdrs[i], fLabel));
            hdrCell.setHorizontalAlignment(1);
            hdrCell.setBackgroundColor(java.awt.Color.LIGHT_GRAY);
        }

        int row = 0;
        for (Map.Entry<String, Double> e : subAvg.entrySet()) {
            // Even rows use java.awt.Color.WHITE and odd rows light grey, counting from the first data row.
            java.awt.Color bg = (row % 2 == 0) ? java.awt.Color.WHITE : new java.awt.Color(245, 245, 245, 255);
            PdfPCell c0 = new PdfPCell(new Paragraph(e.getKey(), fBody));
            PdfPCell c1 = new PdfPCell(new Paragraph(String.format(Locale.US, "%.1f%%", e.getValue()), fBody));
            // Every key in subAvg was put into subCount at the same time, so this lookup never
            // returns null.
            PdfPCell c2 = new PdfPCell(new Paragraph(String.valueOf(subCount.get(e.getKey())), fBody));
            PdfPCell c3 = new PdfPCell(new Paragraph(performanceDescriptor(e.getValue()), fBody));
            c1.setHorizontalAlignment(1); c2.setHorizontalAlignment(1); c3.setHorizontalAlignment(1);
            for (PdfPCell c : new PdfPCell[]{c0, c1, c2, c3}) {
                c.setBackgroundColor(bg);
                c.setPadding(5);
            }
            detailTbl.addCell(c0);
            detailTbl.addCell(c1);
            detailTbl.addCell(c2);
            detailTbl.addCell(c3);
            row++;
        }
        document.add(detailTbl);

        document.add(new Paragraph("\n"));

        // ── Scope ──────────────────────────────────────────────────────────────
        Paragraph scopeP = new Paragraph("Scope:  " + currentSubjectsScope, fSmall);
        scopeP.setSpacingBefore(4f);
        document.add(scopeP);

        document.add(new Paragraph("\n"));

        // ── Footer ─────────────────────────────────────────────────────────────
        Paragraph fLine = new Paragraph(
                "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        fLine.setAlignment(1);
        document.add(fLine);
        Paragraph prep = new Paragraph("Prepared by:  " + teacherName, fBold);
        prep.setAlignment(1);
        prep.setSpacingBefore(6f);
        Paragraph disclaimer = ItemFactory.attachAndCreate(document, prep, "This Continuous Assessment Report reflects progress made so far this period. It is not the official end-of-term report card.", fSmall);
        disclaimer.setAlignment(1);
        disclaimer.setSpacingBefore(4f);
        document.add(disclaimer);

        // The document is closed before its stream, and both are closed before the size check and
        // the encryption read the file.
        document.close();
        fos.close();

        // A missing or zero-length file is reported as an exception, not as false. False only
        // means there were no assessments.
        if (!out.exists() || out.length() == 0L)
            throw new IOException("Continuous Assessment PDF not written for " + studentName);

        // Encryption runs only after the plain file has been written and checked, and it replaces
        // that file in place.
        if (encrypted)
            encryptPdfInPlace(out, getOrCreateStudentId(studentName));

        return true;
    }

    public final boolean writeReport(String studentName,
                                     String className,
                                     String term,
                                     String assessmentType,
                                     String fromDate,
                                     String toDate,
                                     String reportPeriod,
                                     boolean mustpassword,
                                     File file)
            throws IOException {
        try {

        /* ── LOAD DATA ── */

        LinkedHashMap<String, Double> devArea = new LinkedHashMap<>();
        LinkedHashMap<String, Integer> devCount = new LinkedHashMap<>();
        Cursor cursor = null;
        /* ─────────────────────────────────────────────────────────────────
           Pull all ECD marks for the student that match the filters and
           keep a running average per subject (= developmental area).
           ───────────────────────────────────────────────────────────────── */
        double overallSum = 0.0;
        int overallCount = 0;

        try {
            StringBuilder sql = new StringBuilder();
            // A null subject becomes '' so it reaches the blank-subject skip. The learner is
            // matched by name only, ignoring case and surrounding spaces.
            sql.append("SELECT COALESCE(a.subject,''), m.percentage ")
                    .append("FROM assessment_marks m ")
                    .append("JOIN assessments a ON a.uuid = m.assessment_uuid ")
                    .append("WHERE COALESCE(a.is_ecd,0)=1 ")
                    .append("  AND COALESCE(m.deleted,0)=0 AND COALESCE(a.deleted,0)=0 ")
                    .append("  AND UPPER(TRIM(m.student_name))=UPPER(TRIM(?)) ");

            ArrayList<String> args = new ArrayList<>();
            args.add(studentName);

            // A null term or "ALL TERMS" (any case) adds no term filter.
            if (term != null && !"ALL TERMS".equalsIgnoreCase(term)) {
                sql.append(" AND a.term=? ");
                args.add(term);

            }

            if (assessmentType != null && !assessmentType.trim().isEmpty()) {
                sql.append(" AND UPPER(a.assessment_type)=UPPER(?) ");
                args.add(assessmentType.trim());
            }

            // Dates are compared as text in SQLite, so both bounds are inclusive and only
            // chronological when stored and passed in the same sortable format, e.g. yyyy-MM-dd.
            if (fromDate != null && !fromDate.isEmpty()) {
                sql.append(" AND a.assessment_date >= ? ");
                args.add(fromDate);
            }

            if (toDate != null && !toDate.isEmpty()) {
                sql.append(" AND a.assessment_date <= ? ");
                args.add(toDate);
            }

            // Areas arrive sorted here, and the LinkedHashMap keeps that order for the area table
            // rows.
            sql.append("ORDER BY a.subject ASC");

           cursor = database.rawQuery(sql.toString(), args.toArray(new String[0]));


            while (cursor != null && cursor.moveToNext()) {
                String area = cursor.getString(0);
                double pct = cursor.getDouble(1);

                // Blank subjects are skipped before the overall totals, so they count toward
                // neither an area nor the overall average.
                if (area == null || area.trim().isEmpty()) continue;

                // devArea and devCount always gain a key together, so c is non-null whenever prev
                // is non-null.
                Double prev = devArea.get(area);

                Integer c = devCount.get(area);
                if (prev == null) {
                    devArea.put(area, pct); devCount.put(area, 1);
                } else {
                    // Incremental mean, kept in step with devCount. For example, a previous
                    // average of 60 over 2 marks plus a new 90 gives (60*2 + 90) / 3 = 70.
                    devArea.put(area, (prev * c + pct) / (c + 1));
                    devCount.put(area, c + 1);

                }
                overallSum += pct;
                overallCount++;
            }
        }catch (Throwable variant){
         if (cursor != null) cursor.close();
         throw variant;
        }




        if (cursor != null) cursor.close();

        // No matching marks means no PDF is written and the file is left untouched.
        if (overallCount == 0) return false;

        double overallAvg = DoubleMath.divide(overallCount, overallCount, overallSum, overallCount);

        /* ── WRITE PDF ── */
        File fdt = file.getParentFile();
        // Parent folders must exist before the output stream is opened.
        if (fdt != null && !fdt.exists()) fdt.mkdirs();

        Document document = new Document();
        FileOutputStream output = FileStreamWriter.writeToFile(file, document);

        document.setPageSize(PageSize.A4);
        document.setMargins(36, 36, 36, 36);
        document.open();

        /* Font palette. */
        Font fHdr   = new Font(Font.TIMES_ROMAN, 20f, 1, java.awt.Color.BLACK);
        Font fSub   = new Font(Font.TIMES_ROMAN, 14f, 1, java.awt.Color.BLACK);
        Font fMeta  = new Font(Font.TIMES_ROMAN, 11f, 0, java.awt.Color.DARK_GRAY);
        Font fKpi   = new Font(Font.TIMES_ROMAN, 12f, 1,
                new java.awt.Color(128, 57, 50, 255));
        Font fHead  = new Font(Font.TIMES_ROMAN, 10f, 1, java.awt.Color.BLACK);
        Font fBody  = new Font(Font.TIMES_ROMAN, 10f, 0, java.awt.Color.BLACK);
        Font fTHead = new Font(Font.TIMES_ROMAN, 10f, 1, java.awt.Color.WHITE);
        Font fBig   = new Font(Font.TIMES_ROMAN, 22f, 1,
                new java.awt.Color(128, 57, 50, 255));

        /* ── HEADER BLOCK ── */
        Paragraph schoolLine = new Paragraph(schoolName.toUpperCase(Locale.US), fHdr);
        schoolLine.setAlignment(1);

        Paragraph titleLine = ItemFactory.attachAndCreate(document, schoolLine, "ECD CONTINUOUS ASSESSMENT REPORT", fSub);
        titleLine.setAlignment(1);
        titleLine.setSpacingBefore(2f);
        document.add(titleLine);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        Paragraph metaLine = new Paragraph(
                "Generated: " + sdf.format(new Date()) + "   •   " + reportPeriod,
                fMeta);
        metaLine.setAlignment(1);

        /* ── IDENTITY TABLE ── */
        PdfPTable identityTable = RequestBuilder.buildRequest(document, metaLine, "\n", 2);
        identityTable.setWidthPercentage(100f);
        identityTable.setWidths(new float[]{1.4f, 3.0f});

        addPairRow(identityTable, "LEARNER",            studentName,                          fHead, fBody);
        // className must be non-null here, because isEmpty is called on it.
        addPairRow(identityTable, "ECD CLASS",          className.isEmpty() ? "—" : className, fHead, fBody);
        addPairRow(identityTable, "CLASS TEACHER",      teacherName,                          fHead, fBody);
        addPairRow(identityTable, "TERM",               "ALL TERMS".equalsIgnoreCase(term)?"ALL TERMS" : term,                         fHead, fBody);
        addPairRow(identityTable, "REPORTING PERIOD",   reportPeriod==null?"":reportPeriod,    fHead, fBody);
        addPairRow(identityTable, "FROM",               fromDate ==null?"":fromDate,           fHead, fBody);
        addPairRow(identityTable, "TO",                 toDate   ==null?"":toDate,             fHead, fBody);

        String typeFilter =
                (assessmentType == null || assessmentType.isEmpty()) ? "ALL TYPES" : assessmentType;

        addPairRow(identityTable, "ASSESSMENT TYPE", typeFilter, fHead, fBody);
        document.add(identityTable);

        document.add(new Paragraph("\n"));

        /* ── OVERALL PROGRESS (big KPIs) ── */
        Paragraph progressHead = new Paragraph("OVERALL PROGRESS", fKpi);
        progressHead.setSpacingBefore(4f);
        PdfPTable progressTable = RequestBuilder.buildRequest(document, progressHead, "\n", 3);
        progressTable.setWidthPercentage(100f);
        progressTable.setWidths(new float[]{1f, 1f, 1f});

        addGreyRow(progressTable, "Overall Average",  fHead);
        addGreyRow(progressTable, "Progress Level",   fHead);
        addGreyRow(progressTable, "Areas Assessed",   fHead);
        // Locale.US forces a dot decimal. For example, 66.666 prints as "66.7%".
        addLightRow(progressTable, String.format(Locale.US, "%.1f%%", overallAvg), fBig);
        addLightRow(progressTable, achievementLevel(overallAvg),                   fBig);
        // Counts distinct non-blank subjects, not individual marks.
        addLightRow(progressTable, String.valueOf(devArea.size()),                  fBig);

        document.add(progressTable);
        document.add(new Paragraph("\n"));

        /* ── DEVELOPMENTAL AREAS: Area | Avg % | Level | Comment ── */
        Paragraph areaHead = new Paragraph("DEVELOPMENTAL AREAS", fKpi);
        areaHead.setSpacingBefore(4f);
        PdfPTable areaTable = RequestBuilder.buildRequest(document, areaHead, "\n", 4);
        areaTable.setWidthPercentage(100f);
        areaTable.setWidths(new float[]{ 3.0f, 1.0f, 1.4f, 2.6f });

        String[] hdrs = {"Area / Subject","Avg %","Progress Level","Teacher's Comment"};

        PdfPCell cell;
        // The update step runs after the body, so cell is always assigned before it is passed on.
        // The returned value becomes the next column index.
        for (int i = 0; i < 4; i = PageScaleHelper.applyUniformScale(cell, 7f, areaTable, cell, i, 1)) {
            cell = new PdfPCell(new Paragraph(hdrs[i], fTHead));
            cell.setHorizontalAlignment(1);
            cell.setBackgroundColor(new java.awt.Color(128,57,50,255));
        }

        java.awt.Color red = new java.awt.Color(255,205,210,255);   /* Red   */
        java.awt.Color yellow = new java.awt.Color(255,249,196,255);/* Yellow*/
        java.awt.Color green = new java.awt.Color(200,230,201,255); /* Green */
        // Starts at 1, so the first mid-band row gets yellow.
        int areaIdx = 1;

        for (Map.Entry<String, Double> dEntry : devArea.entrySet()) {
            String area = dEntry.getKey();
            double pct = dEntry.getValue();
            String level = achievementLevel(pct);
            String comment = buildComment(area,level);
            // Below 50 is red and 75 or more is green. Marks in between alternate between
            // near-white on even rows and yellow on odd rows, so 74.9 still falls in the middle
            // band.
            java.awt.Color rowBg = pct < 50  ? red : pct >= 75 ? green :
                    ((areaIdx % 2 == 0) ? new java.awt.Color(250,250,250,255) : yellow);


            PdfPCell aName = new PdfPCell(new Paragraph(area, fBody));

            PdfPCell aPct = new PdfPCell(new Paragraph(String.format(Locale.US, "%.1f%%", pct), fHead));
            PdfPCell aLvl = new PdfPCell(new Paragraph(level, fHead));
            PdfPCell aCmt = new PdfPCell(new Paragraph(comment, fBody));

            aPct.setHorizontalAlignment(1);
            aLvl.setHorizontalAlignment(1);

            PdfPCell[] cells = {aName,aPct,aLvl,aCmt};
            for (PdfPCell c : cells) { c.setBackgroundColor(rowBg); c.setPadding(7f); }

            areaTable.addCell(aName);
            areaTable.addCell(aPct);
            areaTable.addCell(aLvl);
            areaTable.addCell(aCmt);

            areaIdx++;
        }

        document.add(areaTable);
        document.add(new Paragraph("\n"));

        /* ── LEGEND ── */
        Paragraph legend = new Paragraph(
                "Highlight key — RED = below 50% (poor performance).  " +
                        "AMBER = 50–74% (developing).  " +
                        "GREEN = 75% and above (high performance).",
                new Font(Font.TIMES_ROMAN, 8f, 2, java.awt.Color.DARK_GRAY));
        legend.setAlignment(1);
        document.add(legend);

        document.add(new Paragraph("\n"));

        /* ── SIGNOFF ── */
        Paragraph signingLine = new Paragraph("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        signingLine.setAlignment(1);
        document.add(signingLine);
        Paragraph preparedBy = new Paragraph("Prepared by: " + teacherName,
                new Font(Font.TIMES_ROMAN, 10f, 1,
                        new java.awt.Color(128, 57, 50, 255)));
        preparedBy.setAlignment(1);
        preparedBy.setSpacingBefore(6f);
        document.add(preparedBy);

        Paragraph disclosure = new Paragraph(
                "This is a mid-term continuous assessment report — not the official end-of-term ECD progress report.",
                new Font(Font.TIMES_ROMAN, 9f, 2, java.awt.Color.DARK_GRAY));
        disclosure.setAlignment(1);
        disclosure.setSpacingBefore(4f);
        document.add(disclosure);

        // The document is closed before its stream so the PDF is fully written, and both are
        // closed before any in-place encryption rewrites the file.
        document.close();
        output.close();

        // Encryption runs only after the unencrypted file is complete on disk.
        if (mustpassword) {
            String password = getOrCreateStudentId(studentName);
            encryptPdfInPlace(file, password);
        }
        return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // -------------------------------------------------------------------------
    public final boolean writeEcdReport(
            String studentName,
            String className,
            String subjectFilter,
            String term,
            String year,
            String periodLabel,
            String fromDate,
            String toDate,
            boolean canPreview,
            File file) throws IOException {

        // Writes the report for one learner to file. All three maps are keyed by the same subject
        // strings and kept in query order.
        LinkedHashMap<String, double[]> subjectMap = new LinkedHashMap<>();
        LinkedHashMap<String, String>   gradeMap   = new LinkedHashMap<>();
        LinkedHashMap<String, String>   remarkMap  = new LinkedHashMap<>();

        // Student info
        String learnerClass = "", learnerLevel = "";
        Cursor stuCur = null;
        try {
            // Takes the newest non-deleted student whose name matches, ignoring case and
            // surrounding spaces. If there is none, class and level stay empty and show as "—" and
            // "ECD".
            stuCur = database.rawQuery(
                "SELECT COALESCE(class_name,''), COALESCE(grade,'') FROM students "
              + "WHERE UPPER(TRIM(fullname))=UPPER(TRIM(?))   AND COALESCE(deleted,0)=0 "
              + "ORDER BY id DESC LIMIT 1",
                new String[]{studentName});
            if (stuCur != null && stuCur.moveToFirst()) {
                learnerClass = stuCur.getString(0);
                learnerLevel = stuCur.getString(1);
            }
        } finally { if (stuCur != null) stuCur.close(); }

        // Query ECD marks
        Cursor cur = null;
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT COALESCE(a.subject,''), AVG(m.percentage) ");
            sql.append("FROM assessment_marks m ");
            sql.append("JOIN assessments a ON a.uuid = m.assessment_uuid ");
            sql.append("WHERE COALESCE(a.is_ecd,0)=1 ");
            sql.append("  AND COALESCE(m.deleted,0)=0 AND COALESCE(a.deleted,0)=0 ");
            sql.append("  AND UPPER(TRIM(m.student_name))=UPPER(TRIM(?)) ");

            java.util.List<String> args = new java.util.ArrayList<>();
            args.add(studentName);

            boolean hasRange = (fromDate != null && !fromDate.isEmpty())
                            || (toDate   != null && !toDate.isEmpty());
            // When either date bound is given, term and year are not applied and the date bounds
            // alone set the period; a term of "ALL TERMS", in any case, also disables the term
            // filter.
            if (!hasRange) {
                if (term != null && !term.isEmpty() && !"ALL TERMS".equalsIgnoreCase(term)) {
                    sql.append(" AND a.term=? "); args.add(term);
                }
                if (year != null && !year.isEmpty()) {
                    sql.append(" AND a.year=? "); args.add(year);
                }
            }
            if (className != null && !className.isEmpty()) {
                // Only the column is trimmed, so className and subjectFilter must already be free
                // of surrounding spaces to match.
                sql.append(" AND UPPER(TRIM(a.class_name))=UPPER(?) "); args.add(className);
            }
            if (subjectFilter != null && !subjectFilter.isEmpty()) {
                sql.append(" AND UPPER(TRIM(a.subject))=UPPER(?) "); args.add(subjectFilter);
            }
            if (fromDate != null && !fromDate.isEmpty()) {
                sql.append(" AND a.assessment_date >= ? "); args.add(fromDate);
            }
            if (toDate != null && !toDate.isEmpty()) {
                sql.append(" AND a.assessment_date <= ? "); args.add(toDate);
            }
            // One row per distinct subject value, with AVG across all matching assessments;
            // subjects that differ only in case form separate rows.
            sql.append("GROUP BY a.subject");

            cur = database.rawQuery(sql.toString(), args.toArray(new String[0]));
            while (cur != null && cur.moveToNext()) {
                String subject = cur.getString(0);
                double pct     = cur.getDouble(1);
                // COALESCE turns a null subject into '', so blank subjects are dropped here rather
                // than in SQL.
                if (subject == null || subject.trim().isEmpty()) continue;
                subjectMap.put(subject, new double[]{pct, 1.0});
                String lvl = achievementLevel(pct);
                gradeMap.put(subject, lvl);
                remarkMap.put(subject, buildComment(subject, lvl));
            }
        } finally { if (cur != null) cur.close(); }

        // With no matching marks, nothing is created, not even the parent directory, and the
        // caller gets false.
        if (subjectMap.isEmpty()) return false;

        // Fetch teacher comments per subject
        for (String key : new ArrayList<>(remarkMap.keySet())) {
            Cursor mc = null;
            try {
                StringBuilder cs = new StringBuilder();
                cs.append("SELECT COALESCE(m.teacher_comment,'') ");
                cs.append("FROM assessment_marks m ");
                cs.append("JOIN assessments a ON a.uuid = m.assessment_uuid ");
                cs.append("WHERE COALESCE(a.is_ecd,0)=1 ");
                cs.append("  AND UPPER(TRIM(m.student_name))=UPPER(TRIM(?)) ");
                cs.append("  AND UPPER(TRIM(a.subject))=UPPER(TRIM(?)) ");
                cs.append("  AND COALESCE(m.teacher_comment,'')<>'' ");
                // Only the date bounds narrow this lookup; the term, year, class and
                // subject-filter arguments are not applied.
                java.util.List<String> ca = new java.util.ArrayList<>();
                ca.add(studentName); ca.add(key);
                if (fromDate != null && !fromDate.isEmpty()) { cs.append(" AND a.assessment_date >= ? "); ca.add(fromDate); }
                if (toDate   != null && !toDate.isEmpty())   { cs.append(" AND a.assessment_date <= ? "); ca.add(toDate); }
                // The most recently updated non-empty comment wins. A null updated_at counts as 0,
                // so it sorts last.
                cs.append("ORDER BY COALESCE(m.updated_at,0) DESC LIMIT 1");
                mc = database.rawQuery(cs.toString(), ca.toArray(new String[0]));
                if (mc != null && mc.moveToFirst()) {
                    String c = mc.getString(0);
                    if (c != null && !c.trim().isEmpty()) remarkMap.put(key, c);
                }
            } catch (Exception ignored) {
                // keep the generated comment for this subject
            } finally { if (mc != null) mc.close(); }
        }

        // Overall score
        int totalScore = 0;
        // Each level scores 4 down to 1, and any level not named here counts as 1.
        for (String lvl : gradeMap.values()) {
            switch (lvl) {
                case "EXCEEDING": totalScore += 4; break;
                case "ACHIEVING": totalScore += 3; break;
                case "DEVELOPING": totalScore += 2; break;
                default: totalScore += 1; break;
            }
        }
        // gradeMap gets a key for every subjectMap key, so it is non-empty once the earlier empty
        // check passes.
        double avgLvl = gradeMap.isEmpty() ? 0 : (double) totalScore / gradeMap.size();
        // Bands on the mean score: at least 3.6 is EXCEEDING, 2.6 ACHIEVING, 1.6 DEVELOPING. For
        // example, levels 4, 4 and 3 give 11/3 = 3.67, which is EXCEEDING, while 4, 4, 3 and 3
        // give 14/4 = 3.5, which is ACHIEVING.
        String overallDom = avgLvl >= 3.6 ? "EXCEEDING"
                : avgLvl >= 2.6 ? "ACHIEVING"
                : avgLvl >= 1.6 ? "DEVELOPING" : "EMERGING";

        // PDF setup
        File parent = file.getParentFile();
        // The result of mkdirs is not checked here.
        if (parent != null && !parent.exists()) parent.mkdirs();

        Document doc = new Document();
        FileOutputStream output = FileStreamWriter.writeToFile(file, doc);
        doc.setPageSize(PageSize.A4);
        doc.setMargins(36f, 36f, 36f, 36f);
        doc.open();

        Font titleFont   = new Font(Font.TIMES_ROMAN, 20f, 1, java.awt.Color.BLACK);
        Font hdrFont     = new Font(Font.TIMES_ROMAN, 14f, 1, java.awt.Color.BLACK);
        Font infoFont    = new Font(Font.TIMES_ROMAN, 11f, 0, java.awt.Color.DARK_GRAY);
        Font boldFont    = new Font(Font.TIMES_ROMAN, 12f, 1, new java.awt.Color(128, 57, 50, 255));
        Font labelFont   = new Font(Font.TIMES_ROMAN, 10f, 1, java.awt.Color.BLACK);
        Font valueFont   = new Font(Font.TIMES_ROMAN, 10f, 0, java.awt.Color.BLACK);
        Font tHdrFont    = new Font(Font.TIMES_ROMAN, 10f, 1, java.awt.Color.WHITE);
        Font bigFont     = new Font(Font.TIMES_ROMAN, 22f, 1, new java.awt.Color(128, 57, 50, 255));

        // Header
        Paragraph para = new Paragraph(schoolName.toUpperCase(Locale.US), titleFont);
        para.setAlignment(1);
        para = ItemFactory.attachAndCreate(doc, para, "ECD REPORT BOOK", hdrFont);
        para.setAlignment(1);
        para.setSpacingBefore(2f);
        doc.add(para);

        StringBuilder sb = new StringBuilder();
        // A null term or year prints as empty.
        sb.append(term == null ? "" : term).append("  ").append(year == null ? "" : year);
        sb.append("   •   Zimbabwe MoPSE");
        if (subjectFilter != null && !subjectFilter.isEmpty()) sb.append("   •   Subject: ").append(subjectFilter);
        if (periodLabel   != null && !periodLabel.isEmpty())   sb.append("   •   ").append(periodLabel);

        para = new Paragraph(sb.toString(), infoFont);
        para.setAlignment(1);
        para.setSpacingBefore(2f);
        PdfPTable infoTbl = RequestBuilder.buildRequest(doc, para, "\n", 2);
        infoTbl.setWidthPercentage(100f);
        infoTbl.setWidths(new float[]{1.4f, 3.0f});
        addPairRow(infoTbl, "LEARNER",       studentName,    labelFont, valueFont);
        addPairRow(infoTbl, "ECD CLASS",     learnerClass.isEmpty() ? "—" : learnerClass, labelFont, valueFont);
        addPairRow(infoTbl, "LEVEL",         learnerLevel.isEmpty() ? "ECD" : learnerLevel, labelFont, valueFont);
        addPairRow(infoTbl, "CLASS TEACHER", teacherName, labelFont, valueFont);
        addPairRow(infoTbl, "ACADEMIC YEAR", year == null ? "" : year, labelFont, valueFont);
        addPairRow(infoTbl, "TERM",          term == null ? "" : term, labelFont, valueFont);
        addPairRow(infoTbl, "PERIOD",        periodLabel == null || periodLabel.isEmpty() ? "Whole Term" : periodLabel, labelFont, valueFont);
        if (fromDate != null && !fromDate.isEmpty()) addPairRow(infoTbl, "FROM", fromDate, labelFont, valueFont);
        if (toDate   != null && !toDate.isEmpty())   addPairRow(infoTbl, "TO",   toDate,   labelFont, valueFont);
        addPairRow(infoTbl, "SUBJECT FILTER",
            (subjectFilter != null && !subjectFilter.isEmpty()) ? subjectFilter : "All Subjects",
            labelFont, valueFont);
        doc.add(infoTbl);

        // Overall summary box
        doc.add(new Paragraph("\n"));
        para = new Paragraph("OVERALL DEVELOPMENTAL PROGRESS", boldFont);
        para.setSpacingBefore(4f);
        PdfPTable ovTbl = RequestBuilder.buildRequest(doc, para, "\n", 3);
        ovTbl.setWidthPercentage(100f);
        ovTbl.setWidths(new float[]{1.0f, 1.0f, 1.0f});
        addGreyRow(ovTbl, "Areas Assessed",         labelFont);
        addGreyRow(ovTbl, "Overall Progress Level", labelFont);
        addGreyRow(ovTbl, "ECD Framework",          labelFont);
        // Value cells follow the three grey headings in the same order, so the two sets must be
        // kept aligned.
        addLightRow(ovTbl, String.valueOf(gradeMap.size()), bigFont);
        addLightRow(ovTbl, overallDom, bigFont);
        addLightRow(ovTbl, "MoPSE ECD", bigFont);
        doc.add(ovTbl);

        // Subject / area table
        doc.add(new Paragraph("\n"));
        para = new Paragraph("DEVELOPMENTAL AREAS / SUBJECTS ASSESSED", boldFont);
        para.setSpacingBefore(4f);
        PdfPTable mTbl = RequestBuilder.buildRequest(doc, para, "\n", 4);
        mTbl.setWidthPercentage(100f);
        mTbl.setWidths(new float[]{2.2f, 1.0f, 1.2f, 3.6f});

        String[] hdrs = {"Area / Subject", "Avg %", "Progress Level", "Teacher's Comment"};
        // The loop has no increment of its own: i advances only through the helper's return value,
        // and the loop ends once that reaches 4.
        for (int i = 0; i < 4; ) {
            PdfPCell h = new PdfPCell(new Paragraph(hdrs[i], tHdrFont));
            h.setHorizontalAlignment(1);
            h.setBackgroundColor(new java.awt.Color(128, 57, 50, 255));
            i = PageScaleHelper.applyUniformScale(h, 7f, mTbl, h, i, 1);
        }

        java.awt.Color red   = new java.awt.Color(255, 205, 210, 255);
        java.awt.Color amber = new java.awt.Color(255, 249, 196, 255);
        java.awt.Color grn   = new java.awt.Color(200, 230, 201, 255);

        int rowIdx = 1;
        for (Map.Entry<String, double[]> entry : subjectMap.entrySet()) {
            String subj = entry.getKey();
            double pct  = entry.getValue()[0];
            String lvl  = gradeMap.get(subj);
            String cmt  = remarkMap.get(subj);
            // Fallbacks apply if a subject has no level or an empty comment in the maps.
            if (lvl == null) lvl = achievementLevel(pct);
            if (cmt == null || cmt.isEmpty()) cmt = buildComment(subj, lvl);

            java.awt.Color bg;
            // Bands depend on the percentage alone: below 50 is red and 75 or more is green. Rows
            // in between alternate by position, so odd rows are amber and even rows are
            // near-white; rowIdx counts data rows from 1, and the header row is not counted.
            if      (pct < 50)  bg = red;
            else if (pct >= 75) bg = grn;
            else                bg = (rowIdx % 2 == 0) ? new java.awt.Color(250, 250, 250, 255) : amber;

            PdfPCell c1 = new PdfPCell(new Paragraph(subj,                          valueFont));
            // Locale.US keeps a decimal point, and one decimal place is shown, e.g. 67.25 prints
            // as "67.3%".
            PdfPCell c2 = new PdfPCell(new Paragraph(String.format(Locale.US, "%.1f%%", pct), labelFont));
            PdfPCell c3 = new PdfPCell(new Paragraph(lvl,                           labelFont));
            PdfPCell c4 = new PdfPCell(new Paragraph(cmt,                           valueFont));
            c2.setHorizontalAlignment(1); c3.setHorizontalAlignment(1);
            for (PdfPCell c : new PdfPCell[]{c1, c2, c3, c4}) { c.setBackgroundColor(bg); c.setPadding(7f); }
            mTbl.addCell(c1); mTbl.addCell(c2); mTbl.addCell(c3); mTbl.addCell(c4);
            rowIdx++;
        }
        doc.add(mTbl);

        // Colour key
        doc.add(new Paragraph("\n"));
        PdfPTable keyT = new PdfPTable(1);
        keyT.setWidthPercentage(100f);
        PdfPCell keyC = new PdfPCell(new Paragraph(
            "Highlighting key —  RED = below 50% (poor performance).  "
          + "AMBER = 50–74% (steady / developing).  "
          + "GREEN = 75% and above (high performance).   "
          + "Progress Levels  —  EMERGING / DEVELOPING / ACHIEVING / EXCEEDING.",
            new Font(Font.TIMES_ROMAN, 8f, 2, java.awt.Color.DARK_GRAY)));
        keyC.setPadding(6f);
        keyC.setBackgroundColor(new java.awt.Color(250, 250, 250, 255));
        keyT.addCell(keyC);
        doc.add(keyT);

        // General teacher comment
        doc.add(new Paragraph("\n\n"));
        para = new Paragraph("TEACHER'S GENERAL COMMENT", boldFont);
        para.setSpacingBefore(4f);
        doc.add(para);
        doc.add(new Paragraph("\n"));

        StringBuilder genCmt = new StringBuilder();
        genCmt.append(studentName).append("'s overall progress for this period is ")
              .append(overallDom.toLowerCase(Locale.US)).append(". ");
        switch (overallDom) {
            case "EXCEEDING":
                genCmt.append("A consistently strong performer across all ECD areas. ");
                genCmt.append("Keep providing enrichment activities to sustain this momentum.");
                break;
            case "ACHIEVING":
                genCmt.append("Meeting the expected ECD milestones for this stage. ");
                genCmt.append("Continue the balanced programme of play-based learning.");
                break;
            case "DEVELOPING":
                genCmt.append("Progress is evident and steady. Encourage daily practice ");
                genCmt.append("at home through songs, stories and simple counting games.");
                break;
            default:
                genCmt.append("Needs targeted support. Please arrange a parent meeting ");
                genCmt.append("to plan home-based activities that reinforce school work.");
        }

        PdfPTable cmtTbl = new PdfPTable(1);
        cmtTbl.setWidthPercentage(100f);
        PdfPCell cmtC = new PdfPCell(new Paragraph(genCmt.toString(), valueFont));
        cmtC.setPadding(10f);
        cmtC.setBackgroundColor(new java.awt.Color(248, 248, 248, 255));
        cmtTbl.addCell(cmtC);
        doc.add(cmtTbl);

        // Signatures
        doc.add(new Paragraph("\n"));
        para = new Paragraph("SIGNATURES", boldFont);
        para.setSpacingBefore(4f);
        doc.add(para);
        doc.add(new Paragraph("\n"));

        Phrase sigText = new Paragraph(
            "Class Teacher:  _________________________     Date:  ____________\n\n"
          + "Head Teacher:   _________________________     Date:  ____________\n\n"
          + "Parent / Guardian:  _____________________    Date:  ____________",
            valueFont);
        sigText.setLeading(20f);
        doc.add(sigText);

        // Footer
        doc.add(new Paragraph("\n"));
        para = new Paragraph("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        para.setAlignment(1);
        doc.add(para);
        para = new Paragraph("Prepared by: " + teacherName,
            new Font(Font.TIMES_ROMAN, 10f, 1, new java.awt.Color(128, 57, 50, 255)));
        para.setAlignment(1);
        para.setSpacingBefore(6f);
        doc.add(para);
        para = new Paragraph("ECD Report Book — issued in line with the Zimbabwe Ministry of Primary and Secondary Education ECD framework.",
            new Font(Font.TIMES_ROMAN, 9f, 2, java.awt.Color.DARK_GRAY));
        para.setAlignment(1);
        para.setSpacingBefore(4f);
        doc.add(para);

        // The document is closed first, then the stream it was given.
        doc.close();
        output.close();

        // Encryption runs only after both the document and the stream are closed, so it acts on
        // the finished file.
        if (canPreview) {
            String studentPassword = getOrCreateStudentId(studentName);
            encryptPdfInPlace(file, studentPassword);
        }

        return true;
    }

    /** Writes the preview report card for one student into the given document. */
    public final void buildReportCard(Document pdfDoc,
                                      String studentName, String className, String grade,
                                      String term, String year, String schoolName,
                                      String preparedBy,
                                      Map<String, Double> subjectAverages,
                                      String assignmentState,
                                      int aggregate, int position, int totalStudents,
                                      Font fontHeader, Font fontTimestamp, Font fontSection,
                                      Font fontBold, Font fontNormal, Font fontHighlight) {

        // School name and report title, centred
        Paragraph schoolTitle = new Paragraph(schoolName.toUpperCase(Locale.US), fontHeader);
        schoolTitle.setAlignment(1);
        pdfDoc.add(schoolTitle);
        Paragraph reportTitle = new Paragraph("STUDENT REPORT CARD", fontSection);
        reportTitle.setAlignment(1);
        pdfDoc.add(reportTitle);

        // Locale.US keeps the timestamp digits ASCII whatever the device locale is. The time comes
        // from the device clock when the report is built.
        SimpleDateFormat spdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        Paragraph bannerParagraph = new Paragraph("Preview \u2022 " + spdf.format(new Date()), fontTimestamp);
        bannerParagraph.setAlignment(1);
        pdfDoc.add(bannerParagraph);
        pdfDoc.add(new Paragraph("\n"));

        // Student details — label | value pairs
        PdfPTable detailsTable = new PdfPTable(2);
        detailsTable.setWidthPercentage(100.0F);
        detailsTable.setWidths(new float[]{1.4F, 3.0F});
        // A null or blank state shows as "ALL TYPES"; any other value is printed exactly as
        // passed, without trimming.
        String displayState = (assignmentState == null || assignmentState.trim().isEmpty())
                ? "ALL TYPES" : assignmentState;
        addPairRow(detailsTable, "STUDENT",  studentName,                         fontBold, fontNormal);
        addPairRow(detailsTable, "CLASS",    className,                            fontBold, fontNormal);
        // Only an empty grade becomes a dash. A blank grade prints as it is, and grade must not be
        // null.
        addPairRow(detailsTable, "GRADE",    grade.isEmpty() ? "—" : grade,       fontBold, fontNormal);
        addPairRow(detailsTable, "TERM / YEAR",      term + "  " + year,         fontBold, fontNormal);
        addPairRow(detailsTable, "ASSESSMENT TYPE",  displayState,                fontBold, fontNormal);
        pdfDoc.add(detailsTable);

        pdfDoc.add(new Paragraph("\n"));

        // Subject performance table
        pdfDoc.add(new Paragraph("SUBJECT PERFORMANCE", fontSection));
        pdfDoc.add(new Paragraph("\n"));

        PdfPTable subjectTable = new PdfPTable(4);
        subjectTable.setWidthPercentage(100.0F);
        subjectTable.setWidths(new float[]{3.6f, 1.4f, 1.3f, 2.2f});

        // The header order must match the cell order built for each data row below.
        for (String h : new String[]{"Subject", "Average %", "Unit", "Interpretation"}) {
            PdfPCell cell = new PdfPCell(new Paragraph(h, fontBold));
            cell.setHorizontalAlignment(1);
            cell.setBackgroundColor(java.awt.Color.LIGHT_GRAY);
            cell.setPadding(6.0F);
            subjectTable.addCell(cell);
        }

        int rowIdx = 0;
        // Rows follow the map's own iteration order, so pass an ordered map if the subjects must
        // appear in a fixed order. Every value must be non-null, because it is unboxed into a
        // double.
        for (Map.Entry<String, Double> entry : subjectAverages.entrySet()) {
            double avg  = entry.getValue();
            int    unit = ASSESSMENTS.gradeFromPercent(avg);
            String interp = ratingForLevel(unit);
            // Rows alternate backgrounds. Rows 0, 2, 4 and so on use java.awt.Color.WHITE, and rows 1, 3, 5 and
            // so on use light grey.
            java.awt.Color bg = (rowIdx++ % 2 == 0) ? java.awt.Color.WHITE : new java.awt.Color(245, 245, 245, 255);

            PdfPCell[] row = {
                    new PdfPCell(new Paragraph(entry.getKey(), fontNormal)),
                    new PdfPCell(new Paragraph(String.format(Locale.US, "%.1f%%", avg), fontNormal)),
                    new PdfPCell(new Paragraph(String.valueOf(unit), fontHighlight)),
                    new PdfPCell(new Paragraph(interp, fontNormal))
            };
            for (PdfPCell c : row){
                c.setBackgroundColor(bg);
                c.setPadding(6.0F);
            }
            row[1].setHorizontalAlignment(1);
            row[2].setHorizontalAlignment(1);
            row[3].setHorizontalAlignment(1);
            for (PdfPCell c : row) subjectTable.addCell(c);
        }

        // Aggregate row (highlighted), each cell spanning two columns
        PdfPCell aggLabel = new PdfPCell(new Paragraph("TOTAL AGGREGATE", fontBold));
        // An aggregate of 15 over 6 subjects prints as "15  (6 subjects)". The count includes
        // every subject in the map.
        PdfPCell aggVal = new PdfPCell(new Paragraph(aggregate + "  (" + subjectAverages.size() + " subjects)", fontHighlight));
        // Two spans of 2 match the four columns set when the table was created.
        aggLabel.setColspan(2);
        aggVal.setColspan(2);
        aggLabel.setHorizontalAlignment(2);
        aggVal.setHorizontalAlignment(1);
        aggLabel.setBackgroundColor(new java.awt.Color(230, 230, 230, 255));
        aggVal.setBackgroundColor(new java.awt.Color(230, 230, 230, 255));
        aggLabel.setPadding(6.0F);
        aggVal.setPadding(6.0F);
        subjectTable.addCell(aggLabel);
        subjectTable.addCell(aggVal);
        pdfDoc.add(subjectTable);

        pdfDoc.add(new Paragraph("\n"));

        // Class position
        Paragraph posPara = new Paragraph(
                "CLASS POSITION:  " + position + "  out of  " + totalStudents
                        + " students   (lower aggregate = better)", fontSection);
        posPara.setSpacingBefore(6.0F);
        pdfDoc.add(posPara);
        pdfDoc.add(new Paragraph("\n"));

        // Teacher comment — derived from the aggregate and the subject units
        pdfDoc.add(new Paragraph("TEACHER COMMENT", fontSection));
        pdfDoc.add(new Paragraph("\n"));

        List<String> topSubjects = new ArrayList<>();
        List<String> bottomSubjects = new ArrayList<>();
        for (Map.Entry<String, Double> e : subjectAverages.entrySet()) {
            // The units are recomputed with the same method the table uses, so the comment agrees
            // with the table. Units 1–2 count as strong, 6 and above as weak, and 3–5 fall in
            // neither group.
            int g = ASSESSMENTS.gradeFromPercent(e.getValue().doubleValue());
            if (g <= 2) topSubjects.add(e.getKey());
            else if (g >= 6) bottomSubjects.add(e.getKey());
        }

        StringBuilder comment = new StringBuilder();
        comment.append(studentName).append(" obtained an aggregate of ").append(aggregate)
                .append(" units, placing ").append(ordinal(position)).append(" in the class.  ");
        // An empty map also reaches this branch and gets the "consistent" sentence.
        if (topSubjects.isEmpty() && bottomSubjects.isEmpty()) {
            comment.append("Performance is consistent across all subjects. ");
        } else {
            if (!topSubjects.isEmpty())
                comment.append("Strong performance in ").append(joinWithAnd(topSubjects)).append(". ");
            if (!bottomSubjects.isEmpty())
                comment.append("Needs improvement in ").append(joinWithAnd(bottomSubjects)).append(". ");
        }
        // Bands on the aggregate, where lower is better: up to 8 is excellent, 9–12 very good,
        // 13–18 satisfactory, 19–24 "keep working", and 25 or more gets the support message.
        comment.append(aggregate <= 8 ? "An excellent overall result."
                : aggregate <= 12 ? "A very good overall result."
                : aggregate <= 18 ? "A satisfactory overall result."
                : aggregate <= 24 ? "Keep working hard to improve."
                : "Additional support is recommended.");

        PdfPTable commentTable = new PdfPTable(1);
        commentTable.setWidthPercentage(100.0F);
        PdfPCell commentCell = new PdfPCell(new Paragraph(comment.toString(), fontNormal));
        commentCell.setPadding(10.0F);
        commentCell.setBackgroundColor(new java.awt.Color(248, 248, 248, 255));
        commentTable.addCell(commentCell);
        pdfDoc.add(commentTable);

        // Footer: divider, preparer and preview notice
        pdfDoc.add(new Paragraph("\n\n"));
        Paragraph divider = new Paragraph("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        divider.setAlignment(1);
        pdfDoc.add(divider);
        Font preparedByFont = new Font(Font.TIMES_ROMAN, 10.0F, 1, new java.awt.Color(128, 57, 50, 255));
        Paragraph prNote = new Paragraph("Prepared by: " + preparedBy, preparedByFont);
        prNote.setAlignment(1);
        prNote.setSpacingBefore(6.0F);
        pdfDoc.add(prNote);
        Font notOfficial = new Font(Font.TIMES_ROMAN, 9.0F, 2, java.awt.Color.DARK_GRAY);
        Paragraph notOfficialP = new Paragraph("Preview — this is not an official report card.", notOfficial);
        notOfficialP.setAlignment(1);
        notOfficialP.setSpacingBefore(4.0F);
        pdfDoc.add(notOfficialP);
    }

    /**
     * Builds the grade-wide performance PDF as getReportDirectory()/reportName from db, which must
     * already be open. It returns true on success. It throws RuntimeException when no class
     * matches the grade, and IOException from file writing. Only grade, term, year, subject,
     * assessment type, month and date range are taken from f.
     */
    public final boolean generatePdf(ReportFilter f, String reportName) throws IOException {

        // ── Step 1: every class that belongs to this grade ───────────────────
        final ArrayList<String> classes = new ArrayList<>();
        Cursor cr = null;
        try {
            StringBuilder csql = new StringBuilder(
                    "SELECT DISTINCT UPPER(TRIM(class_name)) FROM students " +
                            "WHERE COALESCE(deleted,0)=0 AND TRIM(class_name)<>''");
            java.util.ArrayList<String> cargs = new java.util.ArrayList<>();
            // With no grade set, every class in every grade is included, and the header shows "ALL
            // GRADES".
            if (f.grade != null && !f.grade.isEmpty()) {
                csql.append(" AND UPPER(TRIM(grade))=UPPER(?)");
                cargs.add(f.grade);
            }
            csql.append(" ORDER BY 1");
            cr = database.rawQuery(csql.toString(),
                    cargs.isEmpty() ? null : cargs.toArray(new String[0]));
            // Class names arrive already upper-cased and trimmed, so "4a " and "4A" merge into one
            // entry. The per-class queries compare with UPPER(?) to match.
            while (cr != null && cr.moveToNext()) {
                String c = cr.getString(0);
                if (c != null && !c.trim().isEmpty()) classes.add(c.trim());
            }
        } finally {
            if (cr != null) cr.close();
        }

        // No matching class aborts the whole report before any file is created.
        if (classes.isEmpty()) {
            throw new RuntimeException("No classes found for this grade.");
        }

        // ── Step 2: per-class roll-up + grade totals ─────────────────────────
        //   perClass rows: [class, students, tests, marks, avg, passRate]
        final ArrayList<String[]> perClass         = new ArrayList<>();
        int    gradeStudents        = 0;
        int    gradeMarks           = 0;
        int    gradePasses          = 0;
        int    gradeTests           = 0;
        double gradeAvgWeighted     = 0;

        // This is a per-class copy of the caller's filter with only className replaced. Any field
        // added to ReportFilter must also be copied here, or the per-class queries will silently
        // ignore it.
        for (String cls : classes) {
            ReportFilter cf = new ReportFilter();
            cf.term           = f.term;
            cf.year           = f.year;
            cf.subject        = f.subject;
            cf.grade          = f.grade;
            cf.className      = cls;
            cf.assessmentType = f.assessmentType;
            cf.month          = f.month;
            cf.fromDate       = f.fromDate;
            cf.toDate         = f.toDate;

            int studentCount = 0;
            Cursor c1 = null;
            try {
                c1 = database.rawQuery(
                        "SELECT COUNT(DISTINCT fullname) FROM students " +
                                "WHERE UPPER(TRIM(class_name))=UPPER(?) AND COALESCE(deleted,0)=0",
                        new String[]{cls});
                if (c1 != null && c1.moveToFirst()) studentCount = c1.getInt(0);
            } finally {
                if (c1 != null) c1.close();
            }

            int markCount = 0, passes = 0;
            double classAvg = 0;
            Cursor c2 = null;
            try {
                // toArgs() feeds both toMarkWhereClause() here and toWhereClause() below, so both
                // clauses must use the same placeholders in the same order.
                c2 = database.rawQuery(
                        "SELECT COUNT(*), " +
                                "       SUM(CASE WHEN m.percentage >= 50 THEN 1 ELSE 0 END), " +
                                "       AVG(m.percentage) " +
                                "FROM assessment_marks m " +
                                "JOIN assessments a ON a.uuid = m.assessment_uuid " +
                                "WHERE " + cf.toMarkWhereClause(),
                        cf.toArgs());
                if (c2 != null && c2.moveToFirst()) {
                    markCount = c2.getInt(0);
                    passes    = c2.getInt(1);
                    classAvg  = c2.getDouble(2);
                }
            } finally {
                if (c2 != null) c2.close();
            }

            int testCount = 0;
            Cursor c3 = null;
            try {
                c3 = database.rawQuery(
                        "SELECT COUNT(DISTINCT a.uuid) FROM assessments a WHERE " + cf.toWhereClause(),
                        cf.toArgs());
                if (c3 != null && c3.moveToFirst()) testCount = c3.getInt(0);
            } finally {
                if (c3 != null) c3.close();
            }

            // The guard avoids dividing by zero when a class has no marks. For example, 18 passes
            // out of 24 marks gives 75.0%.
            double classPassRate = markCount > 0 ? (passes * 100.0) / markCount : 0.0;
            perClass.add(new String[]{
                    cls,
                    String.valueOf(studentCount),
                    String.valueOf(testCount),
                    String.valueOf(markCount),
                    String.format(Locale.US, "%.1f%%", classAvg),
                    String.format(Locale.US, "%.1f%%", classPassRate),
            });

            // Students are counted per class name only, with COUNT(DISTINCT fullname). A name that
            // appears in two classes is counted once in each.
            gradeStudents    += studentCount;
            gradeMarks       += markCount;
            gradePasses      += passes;
            gradeTests       += testCount;
            // Weighting each class average by its mark count makes the grade average the mean of
            // all marks, not the mean of class averages. For example, class A has 10 marks
            // averaging 80 and class B has 30 marks averaging 40: (800 + 1200) / 40 = 50.0%, where
            // a plain mean would give 60%. A class with no marks adds nothing, whatever classAvg
            // holds.
            gradeAvgWeighted += classAvg * markCount;
        }

        // ── Step 3: grade-wide aggregates ────────────────────────────────────
        final double gradeAvg = gradeMarks > 0 ? (gradeAvgWeighted / gradeMarks) : 0.0;
        // This uses the same rule as the per-class rate. For example, 90 passes out of 120 marks
        // gives 75.0%.
        final double gradePassRate = gradeMarks > 0 ? (gradePasses * 100.0 / gradeMarks) : 0.0;
        final int    classCount = classes.size();

        // ── Step 4: Top 10 students across the whole grade (ranked by avg %) ─
        //   topStudents rows: [rank, name, class, avg%, marks]
        final ArrayList<String[]> topStudents = new ArrayList<>();
        Cursor tc = null;
        try {
            StringBuilder tsql = new StringBuilder()
                    .append("SELECT m.student_name, ")
                    .append("       COALESCE(s.class_name,'—'), ")
                    .append("       AVG(m.percentage), COUNT(*) ")
                    .append("FROM assessment_marks m ")
                    .append("JOIN assessments a ON a.uuid = m.assessment_uuid ")
                    .append("LEFT JOIN students s ")
                    .append("       ON UPPER(TRIM(s.fullname)) = UPPER(TRIM(m.student_name)) ")
                    .append("       AND COALESCE(s.deleted,0)=0 ")
                    .append("WHERE ").append(f.toMarkWhereClause()).append(" ");

            java.util.ArrayList<String> targs = new java.util.ArrayList<>();
            // Placeholder order matters: the filter's own arguments come first, matching
            // toMarkWhereClause(), and the grade argument is appended last, matching the condition
            // added after it.
            Collections.addAll(targs, f.toArgs());
            if (f.grade != null && !f.grade.isEmpty()) {
                // Filtering on s.grade drops marks with no matching student row, because their
                // s.grade is NULL. With a grade set, the '—' class fallback therefore never
                // appears.
                tsql.append(" AND UPPER(TRIM(s.grade))=UPPER(?) ");
                targs.add(f.grade);
            }
            // Grouping uses the exact stored name, while the join matches case- and
            // space-insensitively. Two spellings of one name therefore rank as separate students.
            tsql.append("GROUP BY m.student_name ")
                    .append("ORDER BY AVG(m.percentage) DESC LIMIT 10");

            tc = database.rawQuery(tsql.toString(), targs.toArray(new String[0]));
            // Rank is just the row position, so students with equal averages still get consecutive
            // ranks.
            int rank = 1;
            while (tc != null && tc.moveToNext()) {
                topStudents.add(new String[]{
                        String.valueOf(rank++),
                        tc.getString(0),
                        tc.getString(1),
                        String.format(Locale.US, "%.1f%%", tc.getDouble(2)),
                        String.valueOf(tc.getInt(3)),
                });
            }
        } catch (Exception e) {
            Log.w("REPORT_PREVIEW", "grade top10 query failed: " + e);
        } finally {
            if (tc != null) tc.close();
        }

        // ── Step 5: open the PDF ─────────────────────────────────────────────
        File file = new File(getReportDirectory(), reportName);
        Document pdf = new Document();
        FileOutputStream fos = FileStreamWriter.writeToFile(file, pdf);

        pdf.setPageSize(PageSize.A4);
        pdf.setMargins(36, 36, 36, 36);
        pdf.open();

          Font titleFont   = new Font(Font.TIMES_ROMAN,   20f, 1,   java.awt.Color.BLACK);
        Font headFont    = new Font(Font.TIMES_ROMAN,   14f, 1,   java.awt.Color.BLACK);
        Font subFont     = new Font(Font.TIMES_ROMAN,   11f, 0, java.awt.Color.DARK_GRAY);
        Font secFont     = new Font(Font.TIMES_ROMAN,   13f, 1,
                new java.awt.Color(128, 57, 50, 255));
        Font labelFont   = new Font(Font.TIMES_ROMAN,    9f, 1,   java.awt.Color.BLACK);
        Font bodyFont    = new Font(Font.TIMES_ROMAN,   10f, 0, java.awt.Color.BLACK);
        Font cellFont    = new Font(Font.TIMES_ROMAN,   10f, 0, java.awt.Color.BLACK);
        Font headCellFont = new Font(Font.TIMES_ROMAN,  10f, 1,   java.awt.Color.WHITE);
        Font statFont    = new Font(Font.TIMES_ROMAN,   16f, 1,
                new java.awt.Color(128, 57, 50, 255));

        // ── Page 1: Title block ──────────────────────────────────────────────
        Paragraph pTitle = new Paragraph(schoolName.toUpperCase(Locale.US), titleFont);
        pTitle.setAlignment(1);
        pdf.add(pTitle);

        Paragraph pSub = new Paragraph("GRADE PERFORMANCE REPORT", headFont);
        pSub.setAlignment(1);
        pSub.setSpacingBefore(4);
        pdf.add(pSub);

        // The timestamp uses the device's default time zone.
        String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        Paragraph pStamp = new Paragraph("Generated: " + stamp, subFont);
        pStamp.setAlignment(1);
        pStamp.setSpacingBefore(2);
        pdf.add(pStamp);

        pdf.add(new Paragraph("\n"));

        // ── Header info table (school, grade, subject, totals) ───────────────
        String gradeLabel = (f.grade != null && !f.grade.isEmpty()) ? f.grade : "ALL GRADES";
        String subjLabel  = (f.subject != null && !f.subject.isEmpty()) ? f.subject : "ALL SUBJECTS";
        String termLabel  = (f.term != null && !f.term.isEmpty()) ? f.term : "ALL TERMS";

        PdfPTable info = new PdfPTable(2);
        info.setWidthPercentage(100);
        info.setWidths(new float[]{1.4f, 2.6f});
        addPairRow(info, "SCHOOL",            schoolName,            labelFont, bodyFont);
        addPairRow(info, "TEACHER'S NAME",    teacherName,           labelFont, bodyFont);
        addPairRow(info, "GRADE / LEVEL",     gradeLabel,            labelFont, bodyFont);
        addPairRow(info, "SUBJECT",           subjLabel,             labelFont, bodyFont);
        // String concatenation prints a null year as "null".
        addPairRow(info, "TERM / YEAR",       termLabel + "   " + f.year, labelFont, bodyFont);
        addPairRow(info, "NUMBER OF CLASSES", String.valueOf(classCount), labelFont, bodyFont);
        pdf.add(info);

        pdf.add(new Paragraph("\n"));

        // ── Big-numbers card ─────────────────────────────────────────────────
        Paragraph pNums = new Paragraph("GRADE OVERVIEW", secFont);
        pNums.setSpacingBefore(4);
        PdfPTable numGrid = RequestBuilder.buildRequest(pdf, pNums, "\n", 4);
        numGrid.setWidthPercentage(100);
        numGrid.setWidths(new float[]{1f, 1f, 1f, 1f});

        // numGrid has 4 columns, so the four labels fill the first row and the four values fill
        // the second. The two lists must stay in the same order.
        addGreyRow (numGrid, "Number of Classes",      labelFont);
        addGreyRow (numGrid, "Total Students",         labelFont);
        addGreyRow (numGrid, "Grade Average",          labelFont);
        addGreyRow (numGrid, "Grade Pass Rate",        labelFont);
        addLightRow(numGrid, String.valueOf(classCount),      statFont);
        addLightRow(numGrid, String.valueOf(gradeStudents),   statFont);
        addLightRow(numGrid, String.format(Locale.US, "%.1f%%", gradeAvg),
                statFont);
        addLightRow(numGrid, String.format(Locale.US, "%.1f%%", gradePassRate),
                statFont);
        pdf.add(numGrid);

        pdf.add(new Paragraph("\n"));

        // ── Performance Per Class ────────────────────────────────────────────
        Paragraph pClasses = new Paragraph("PERFORMANCE PER CLASS", secFont);
        pClasses.setSpacingBefore(6);
        PdfPTable classTable = RequestBuilder.buildRequest(pdf, pClasses, "\n", 6);
        classTable.setWidthPercentage(100);
        classTable.setWidths(new float[]{2.4f, 1.1f, 1.2f, 1.2f, 1.3f, 1.3f});
        classTable.setHeaderRows(1);

        String[] clsHdr = {
                "Class", "Students", "Assessments", "Marks",
                "Class Average", "Class Pass Rate"
        };
        // The header count, the widths array and each perClass row must all stay at 6 columns.
        for (int i = 0; i < 6; i++) {
            PdfPCell hc = new PdfPCell(new Paragraph(clsHdr[i], headCellFont));
            hc.setHorizontalAlignment(1);
            hc.setBackgroundColor(new java.awt.Color(128, 57, 50, 255));
            hc.setPadding(6);
            classTable.addCell(hc);
        }

        int row = 1;
        for (String[] r : perClass) {
            // Row numbering starts at 1, so the first data row uses java.awt.Color.WHITE and every second row
            // is grey.
            java.awt.Color bg = (row % 2 == 0) ? new java.awt.Color(245, 245, 245, 255) : java.awt.Color.WHITE;
            for (int c = 0; c < 6; c++) {
                // Short or null entries become blank cells so that every row still fills all 6
                // columns.
                String txt = (c < r.length && r[c] != null) ? r[c] : "";
                PdfPCell cell = new PdfPCell(new Paragraph(txt, cellFont));
                // Only the class-name column skips the horizontal alignment setting that the headers use.
                if (c != 0) cell.setHorizontalAlignment(1);
                cell.setBackgroundColor(bg);
                cell.setPadding(6);
                classTable.addCell(cell);
            }
            row++;
        }

        // Grade-total row
        PdfPCell totLabel = new PdfPCell(new Paragraph("GRADE TOTAL", labelFont));
        totLabel.setBackgroundColor(new java.awt.Color(230, 230, 230, 255));
        totLabel.setPadding(6);
        classTable.addCell(totLabel);
        PdfPCell totStudents = new PdfPCell(new Paragraph(String.valueOf(gradeStudents), labelFont));
        totStudents.setHorizontalAlignment(1);
        totStudents.setBackgroundColor(new java.awt.Color(230, 230, 230, 255));
        totStudents.setPadding(6);
        classTable.addCell(totStudents);
        PdfPCell totTests = new PdfPCell(new Paragraph(String.valueOf(gradeTests), labelFont));
        totTests.setHorizontalAlignment(1);
        totTests.setBackgroundColor(new java.awt.Color(230, 230, 230, 255));
        totTests.setPadding(6);
        classTable.addCell(totTests);
        PdfPCell totMarks = new PdfPCell(new Paragraph(String.valueOf(gradeMarks), labelFont));
        totMarks.setHorizontalAlignment(1);
        totMarks.setBackgroundColor(new java.awt.Color(230, 230, 230, 255));
        totMarks.setPadding(6);
        classTable.addCell(totMarks);
        PdfPCell totAvg = new PdfPCell(new Paragraph(
                String.format(Locale.US, "%.1f%%", gradeAvg), labelFont));
        totAvg.setHorizontalAlignment(1);
        totAvg.setBackgroundColor(new java.awt.Color(230, 230, 230, 255));
        totAvg.setPadding(6);
        classTable.addCell(totAvg);
        PdfPCell totPass = new PdfPCell(new Paragraph(
                String.format(Locale.US, "%.1f%%", gradePassRate), labelFont));
        totPass.setHorizontalAlignment(1);
        totPass.setBackgroundColor(new java.awt.Color(230, 230, 230, 255));
        totPass.setPadding(6);
        classTable.addCell(totPass);

        pdf.add(classTable);

        pdf.add(new Paragraph("\n"));

        // ── Top 10 Best Students in the Grade ────────────────────────────────
        if (!topStudents.isEmpty()) {
            Paragraph pTop = new Paragraph("TOP 10 BEST STUDENTS IN THE GRADE", secFont);
            pTop.setSpacingBefore(6);
            PdfPTable topTable = RequestBuilder.buildRequest(pdf, pTop, "\n", 5);
            topTable.setWidthPercentage(100);
            topTable.setWidths(new float[]{0.8f, 3f, 1.8f, 1.4f, 1.1f});
            topTable.setHeaderRows(1);

            String[] topHdr = {"Rank", "Student Name", "Class", "Average", "Marks"};
            for (int i = 0; i < 5; i++) {
                PdfPCell hc = new PdfPCell(new Paragraph(topHdr[i], headCellFont));
                hc.setHorizontalAlignment(1);
                hc.setBackgroundColor(new java.awt.Color(128, 57, 50, 255));
                hc.setPadding(6);
                topTable.addCell(hc);
            }

            int ti = 1;
            for (String[] r : topStudents) {
                java.awt.Color bg = (ti % 2 == 0) ? new java.awt.Color(245, 245, 245, 255) : java.awt.Color.WHITE;
                for (int c = 0; c < 5; c++) {
                    String txt = (c < r.length && r[c] != null) ? r[c] : "";
                    PdfPCell cell = new PdfPCell(new Paragraph(txt, cellFont));
                    // The name column is the only one left without the horizontal alignment setting.
                    if (c != 1) cell.setHorizontalAlignment(1);
                    cell.setBackgroundColor(bg);
                    cell.setPadding(6);
                    topTable.addCell(cell);
                }
                ti++;
            }
            pdf.add(topTable);
            pdf.add(new Paragraph("\n"));
        }

        // ── Grade formula note ───────────────────────────────────────────────
        PdfPTable note = new PdfPTable(1);
        note.setWidthPercentage(100);
        PdfPCell ncell = new PdfPCell(new Paragraph(
                "Pass mark = 50%.   Class Average = average % of all marks in the class.   "
                        + "Class Pass Rate = passing marks / total marks in the class.   "
                        + "Top 10 = the 10 highest-average students in the grade across all classes.",
                new Font(Font.TIMES_ROMAN, 8f, 2, java.awt.Color.DARK_GRAY)));
        ncell.setPadding(6);
        ncell.setBackgroundColor(new java.awt.Color(250, 250, 250, 255));
        note.addCell(ncell);
        pdf.add(note);

        pdf.add(new Paragraph("\n\n"));

        // ── Teacher's Declaration ────────────────────────────────────────────
        Paragraph decHead = new Paragraph("TEACHER'S DECLARATION", secFont);
        decHead.setSpacingBefore(6);
        pdf.add(decHead);
        pdf.add(new Paragraph("\n"));

        Phrase sigPara = new Paragraph(
                "Teacher's Signature:  ___________________________________\n\n"
                        + "Date Submitted:       ___________________________________",
                bodyFont);
        sigPara.setLeading(20);
        pdf.add(sigPara);

        pdf.add(new Paragraph("\n\n"));

        // ── Headmaster Section ───────────────────────────────────────────────
        Paragraph headerPara = new Paragraph("HEADMASTER'S SECTION", secFont);
        headerPara.setSpacingBefore(6);
        pdf.add(headerPara);
        pdf.add(new Paragraph("\n"));

        Phrase commentPara = new Paragraph(
                "Comments:  ________________________________________________________________\n"
                        + "                       ________________________________________________________________\n\n"
                        + "Signature:  ________________________      Date:  ________________________",
                bodyFont);
        commentPara.setLeading(20);
        pdf.add(commentPara);

        pdf.add(new Paragraph("\n"));

        // ── Footer ───────────────────────────────────────────────────────────
        Paragraph footer = new Paragraph(
                "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        footer.setAlignment(1);
        pdf.add(footer);

        Font footerLine = new Font(Font.TIMES_ROMAN, 10f, 1, new java.awt.Color(128, 57, 50, 255));
        Paragraph teacherLine = new Paragraph("Prepared by: " + teacherName, footerLine);
        teacherLine.setAlignment(1);
        teacherLine.setSpacingBefore(6);
        pdf.add(teacherLine);

        Font footLineSmall = new Font(Font.TIMES_ROMAN, 9f, 2, java.awt.Color.DARK_GRAY);
        Paragraph sysLine = new Paragraph(
                "This is a system-generated report and does not require a signature.",
                footLineSmall);
        sysLine.setAlignment(1);
        sysLine.setSpacingBefore(4);
        pdf.add(sysLine);

        pdf.close();
        fos.close();

        // outputFile is updated only after both closes succeed. If an exception is thrown earlier,
        // it keeps its previous value.
        outputFile = file;
        return true;
    }

    @Override
    public void loadComplete(int pages) {
        if (pdfView == null) return;
        try {
            float pageWidth  = pdfView.getOptimalPageWidth();
            float viewWidth  = pdfView.getWidth();
            if (pageWidth > 0 && viewWidth > 0) {
                pdfView.zoomTo(viewWidth / pageWidth);
            }
        } catch (Exception e) {
            Log.e("REPORT_PREVIEW", "loadComplete", e);
        }
    }

// ── Render ────────────────────────────────────────────────────────────────

    /**
     * Writes the parent invitation letter, including a sample report card preview, as a PDF to {@code out}.
     */
    public final boolean writeInvitationLetter(String studentName, String className,
                                               List<String> installationDates, File out) {
        // Writes the whole letter in one pass: header, greeting, learner box, access steps,
        // privacy box, a sample report card filled with fixed demo figures, installation dates,
        // contact and signature. Returns true only once the file exists and is non-empty.
        try {
            File dir = out.getParentFile();
            // getParentFile is null when out has no parent path. In that case no directory is
            // created and the file is written where out points.
            if (dir != null && !dir.exists()) dir.mkdirs();

            Document doc = new Document();
            FileOutputStream fos = FileStreamWriter.writeToFile(out, doc);

            doc.setPageSize(PageSize.A4);
            doc.setMargins(56f, 56f, 56f, 56f);
            doc.open();

            // ── Palette ───────────────────────────────────────────────────────
            java.awt.Color cBlack = java.awt.Color.BLACK;
            java.awt.Color cGrey = new java.awt.Color(90, 90, 90, 255);
            java.awt.Color cLightGrey = new java.awt.Color(120, 120, 120, 255);

            // ── Fonts ─────────────────────────────────────────────────────────
            Font fTitle = new Font(Font.HELVETICA, 16f, 1, cBlack);
            Font fSubtitle = new Font(Font.HELVETICA, 10f, 0, cGrey);
            Font fRef = new Font(Font.HELVETICA, 11f, 1, cBlack);
            Font fHeading = new Font(Font.HELVETICA, 13f, 1, cBlack);
            Font fBold = new Font(Font.HELVETICA, 11f, 1, cBlack);
            Font fBody = new Font(Font.HELVETICA, 11f, 0, cBlack);
            Font fSmall = new Font(Font.HELVETICA, 9f, 0, cLightGrey);

            // Input dates are expected as yyyy-MM-dd. They are rewritten as full weekday name,
            // two-digit day, three-letter month and four-digit year. Locale.US keeps the day and
            // month names in English whatever the device locale is.
            SimpleDateFormat inFmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat outFmt = new SimpleDateFormat("EEEE dd MMM yyyy", Locale.US);
            List<String> fmtDates = new ArrayList<String>();
            if (installationDates != null) {
                for (String d : installationDates) {
                    try {
                        fmtDates.add(outFmt.format(inFmt.parse(d)));
                    } catch (Exception e) {
                        // An entry that fails to parse is kept exactly as given, so one bad date
                        // never drops the rest of the list.
                        fmtDates.add(d);
                    }
                }
            }
            Collections.sort(fmtDates);

            // A null or blank name falls back to a fixed placeholder. Uppercasing with Locale.US
            // keeps the result the same on devices whose default locale has special case rules.
            String school = (schoolName != null && !schoolName.trim().isEmpty()) ? schoolName.toUpperCase(Locale.US) : "SCHOOL";
            String sName = (studentName != null && !studentName.trim().isEmpty()) ? studentName.toUpperCase(Locale.US) : "Learner";
            String clsName = (className != null && !className.trim().isEmpty()) ? className.toUpperCase(Locale.US) : "CLASS";
            // The year comes from the current clock and is used only in the sample report's header
            // line.
            String year = DateFormatter.formatNow(new SimpleDateFormat("yyyy", Locale.US));

            SharedPreferences prefs =
                    getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            // The preference file name and the FILTER_LAST_TERM key must match whatever stores the
            // last chosen term. "TERM 1" is the default when nothing is stored.
            String term = prefs.getString(prefKey("FILTER_LAST_TERM"), "TERM 1");
            // A blank term, or the "ALL TERMS" filter, is not one specific term, so the sample
            // report header shows "TERM 1" instead.
            if (term == null || term.trim().isEmpty()
                    || "ALL TERMS".equalsIgnoreCase(term)) {
                term = "TERM 1";
            }

            // ── HEADER ────────────────────────────────────────────────────────
            Paragraph pSchool = new Paragraph(school, fTitle);
            pSchool.setAlignment(1);
            doc.add(pSchool);

            Paragraph pTeacherHdr = new Paragraph(
                    "Class Teacher: " + teacherName, fSubtitle);
            pTeacherHdr.setAlignment(1);
            pTeacherHdr.setSpacingBefore(3f);
            doc.add(pTeacherHdr);

            // pHrLine is never passed to doc.b in this method. Its only use is as an argument to
            // ItemFactory.nextParagraph together with doc.
            Paragraph pHrLine = new Paragraph(
                    "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
            pHrLine.setAlignment(1);
            pHrLine.setSpacingBefore(6f);
            pHrLine.setSpacingAfter(12f);

            // ── GREETING ──────────────────────────────────────────────────────
            Paragraph pGreet = ItemFactory.attachAndCreate(doc, pHrLine, "DEAR PARENT / GUARDIAN", fHeading);
            pGreet.setAlignment(0);
            pGreet.setSpacingAfter(14f);
            doc.add(pGreet);

            // Student / class box
            PdfPTable infoTable = new PdfPTable(2);
            infoTable.setWidthPercentage(100f);
            infoTable.setWidths(new float[]{1.4f, 3f});
            // addPairRow gets the raw studentName and className, not the uppercased or defaulted
            // sName and clsName. Blank input therefore appears here as given.
            addPairRow(infoTable, "Learner's Name", studentName, fRef, fBody);
            addPairRow(infoTable, "Class", className, fRef, fBody);

            doc.add(infoTable);
            // Paragraphs holding only "\n" are used as blank vertical spacers between sections.
            doc.add(new Paragraph("\n"));

            Paragraph pIntro1 = new Paragraph(
                    "This letter serves to inform you that our school has adopted STUDSYS, a system used to record and share learners' academic information with parents and guardians.",
                    fBody);
            pIntro1.setLeading(16f);
            pIntro1.setSpacingAfter(10f);
            doc.add(pIntro1);

            Paragraph pIntro2 = new Paragraph(
                    "Through STUDSYS, the school will be able to send you your child's Continuous Assessment (CA) results, test and examination marks, and Report Books directly to your phone as they become available during the term.",
                    fBody);
            pIntro2.setLeading(16f);
            pIntro2.setSpacingAfter(10f);
            doc.add(pIntro2);

            Paragraph pIntro3 = new Paragraph(
                    "Your child's results and progress reports will be shared by the class teacher, "
                            + teacherName + ", as soon as they are recorded in the system.",
                    fBody);
            pIntro3.setLeading(16f);
            pIntro3.setSpacingAfter(12f);

            // Like pHrLine, pIntro3 is not added with doc.b here. It is handed to
            // ItemFactory.nextParagraph along with the heading that follows it.
            Paragraph pInfoHdr = ItemFactory.attachAndCreate(doc, pIntro3,
                    "The information available to you will include:", fBold);
            pInfoHdr.setSpacingAfter(6f);
            doc.add(pInfoHdr);

            String[] infoItems = new String[]{
                    "Continuous Assessment (CA) results for your child.",
                    "Test and examination marks, as they are entered.",
                    "Report Books issued electronically by the school.",
                    "A record of your child's academic progress over the term.",
                    "Areas where your child may require additional support."
            };
            for (String item : infoItems) {
                Paragraph bullet = new Paragraph("\u2022  " + item, fBody);
                bullet.setLeading(15f);
                bullet.setIndentationLeft(14f);
                bullet.setSpacingAfter(2f);
                doc.add(bullet);
            }

            doc.add(new Paragraph("\n"));

            // ── HOW TO ACCESS ─────────────────────────────────────────────────
            Paragraph pAccessHdr = new Paragraph(
                    "ACCESSING YOUR CHILD'S INFORMATION", fBold);
            pAccessHdr.setSpacingBefore(4f);
            pAccessHdr.setSpacingAfter(8f);
            doc.add(pAccessHdr);

            Paragraph pAccessTxt = new Paragraph(
                    "Each learner has been assigned a unique PDF Password. This password is required to access your child's academic records on the STUDSYS application.",
                    fBody);
            pAccessTxt.setLeading(16f);
            pAccessTxt.setSpacingAfter(8f);
            doc.add(pAccessTxt);

            String[] steps = new String[]{
                    "Install the STUDSYS application on your Android phone.",
                    "Open the application.",
                    "Enter your child's PDF Password when prompted.",
                    "You will then be able to view the results and reports that have been released by the school."
            };
            for (int i = 0; i < steps.length; i++) {
                Paragraph s =
                        new Paragraph((i + 1) + ".  " + steps[i], fBody);
                s.setLeading(15f);
                s.setIndentationLeft(14f);
                s.setSpacingAfter(3f);
                doc.add(s);
            }

            doc.add(new Paragraph("\n"));

            // ── PRIVACY & DATA PROTECTION ────────────────────────────────────
            Paragraph pPrivHdr = new Paragraph(
                    "PRIVACY & DATA PROTECTION", fBold);
            pPrivHdr.setSpacingBefore(4f);
            pPrivHdr.setSpacingAfter(8f);
            doc.add(pPrivHdr);

            Paragraph pPrivIntro = new Paragraph(
                    "Every learner's academic record is protected by two layers of security:",
                    fBody);
            pPrivIntro.setLeading(16f);
            pPrivIntro.setSpacingAfter(4f);
            doc.add(pPrivIntro);

            String[] privItems = new String[]{
                    "A unique PDF Password that is assigned to your child only.",
                    "A password that is required to open the report card."
            };
            for (String item : privItems) {
                Paragraph b =
                        new Paragraph("\u2022  " + item, fBody);
                b.setLeading(15f);
                b.setIndentationLeft(14f);
                b.setSpacingAfter(2f);
                doc.add(b);
            }

            doc.add(new Paragraph("\n"));

            // Highlighted "your child's data is protected" block
            PdfPTable protBox = new PdfPTable(1);
            protBox.setWidthPercentage(100f);
            PdfPCell protCell = new PdfPCell();
            protCell.setPadding(10f);
            protCell.setBorder(15);
            protCell.setBorderWidth(1f);
            java.awt.Color cGreen = new java.awt.Color(46, 125, 50, 255);
            java.awt.Color cLightGrn = new java.awt.Color(232, 245, 233, 255);
            protCell.setBorderColor(cGreen);
            protCell.setBackgroundColor(cLightGrn);
            Paragraph pProtHdr = new Paragraph(
                    "\ud83d\udd12   YOUR CHILD'S PRIVACY IS PROTECTED",
                    new Font(Font.HELVETICA, 10f, 1, new java.awt.Color(27, 94, 32, 255)));
            pProtHdr.setSpacingAfter(4f);
            protCell.addElement(pProtHdr);

            String protMsg = "No parent, guardian, or any other person can view another child's results. " +
                    "Each report card is locked to the learner's unique PDF Password and can only be opened " +
                    "with the correct password, which is shared confidentially with you by the class teacher. " +
                    "Reports are delivered through secure channels only \u2014 never through public group chats or open folders.";
            // The paragraph is built as Paragraph but held as Phrase. Only setLeading is called on it before it
            // is added to the cell.
            Phrase pProtBody = new Paragraph(protMsg,
                    new Font(Font.HELVETICA, 10f, 0, new java.awt.Color(40, 60, 40, 255)));
            pProtBody.setLeading(14f);
            protCell.addElement(pProtBody);

            Paragraph pProtAssure = new Paragraph(
                    "You can therefore be confident that whatever is shared with you belongs to your child alone and cannot be accessed by any other parent.",
                    new Font(Font.HELVETICA, 9.5f, 2, new java.awt.Color(60, 90, 60, 255)));
            pProtAssure.setSpacingBefore(6f);
            protCell.addElement(pProtAssure);

            protBox.addCell(protCell);
            doc.add(protBox);

            doc.add(new Paragraph("\n"));

            // ── SAMPLE REPORT CARD PREVIEW ───────────────────────────────────
            Paragraph pSampleHdr = new Paragraph(
                    "WHAT YOUR CHILD'S REPORT WILL LOOK LIKE", fBold);
            pSampleHdr.setSpacingBefore(8f);
            pSampleHdr.setSpacingAfter(6f);
            doc.add(pSampleHdr);

            Paragraph pSampleIntro = new Paragraph(
                    "Below is a preview of the report card that will be sent to you for "
                            + sName + ". Your child's actual marks will replace the illustrative figures shown in this preview once the class teacher publishes them.",
                    fBody);
            pSampleIntro.setLeading(16f);
            pSampleIntro.setSpacingAfter(10f);
            doc.add(pSampleIntro);

            // ── SAMPLE RESULT TABLE ──────────────────────────────────────────
            PdfPTable sampleWrapper = new PdfPTable(1);
            sampleWrapper.setWidthPercentage(100f);
            PdfPCell sampleOuter = new PdfPCell();
            sampleOuter.setPadding(0f);
            sampleOuter.setBorder(15);
            sampleOuter.setBorderWidth(1.4f);
            java.awt.Color cMaroon = new java.awt.Color(128, 57, 50, 255);
            java.awt.Color cMaroonLight = new java.awt.Color(253, 250, 250, 255);
            sampleOuter.setBorderColor(cMaroon);
            sampleOuter.setBackgroundColor(cMaroonLight);

            // Banner: "SAMPLE — ILLUSTRATIVE RESULTS"
            PdfPTable sampleBannerTbl = new PdfPTable(1);
            sampleBannerTbl.setWidthPercentage(100f);
            PdfPCell bannerCell = new PdfPCell(
                    new Paragraph("SAMPLE PREVIEW  \u2014  ILLUSTRATIVE RESULTS ONLY",
                            new Font(Font.HELVETICA, 9.5f, 1, java.awt.Color.WHITE)));
            bannerCell.setHorizontalAlignment(1);
            java.awt.Color cAmber = new java.awt.Color(249, 168, 37, 255);
            bannerCell.setBackgroundColor(cAmber);
            bannerCell.setPadding(6f);
            bannerCell.setBorder(0);
            sampleBannerTbl.addCell(bannerCell);
            sampleOuter.addElement(sampleBannerTbl);

            PdfPTable sampleContent = new PdfPTable(1);
            sampleContent.setWidthPercentage(100f);
            PdfPCell sContentCell = new PdfPCell();
            sContentCell.setPadding(10f);
            sContentCell.setBorder(0);

            // School name line
            Paragraph sSchoolLine = new Paragraph(school,
                    new Font(Font.TIMES_ROMAN, 12f, 1, java.awt.Color.BLACK));
            sSchoolLine.setAlignment(1);
            sContentCell.addElement(sSchoolLine);

            Paragraph sRepTitle = new Paragraph("STUDENT REPORT CARD",
                    new Font(Font.TIMES_ROMAN, 10.5f, 1, cMaroon));
            sRepTitle.setAlignment(1);
            sRepTitle.setSpacingBefore(1f);
            sContentCell.addElement(sRepTitle);

            Paragraph sMeta = new Paragraph(
                    "Learner:  " + sName
                            + "     \u2022     Class:  " + clsName + "     \u2022     "
                            + term + "  " + year,
                    new Font(Font.TIMES_ROMAN, 8.5f, 0, new java.awt.Color(60, 60, 60, 255)));
            sMeta.setAlignment(1);
            sMeta.setSpacingBefore(4f);
            sMeta.setSpacingAfter(6f);
            sContentCell.addElement(sMeta);

            // Dots separator
            Paragraph sSep = new Paragraph(
                    "\u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7");
            sSep.setAlignment(1);
            sSep.setSpacingAfter(4f);
            sContentCell.addElement(sSep);

            // ── 4-column marks header row ─────────────────────────────────────
            PdfPTable sMarksTbl = new PdfPTable(4);
            sMarksTbl.setWidthPercentage(100f);
            sMarksTbl.setWidths(new float[]{3.2f, 1.4f, 1.0f, 2.2f});

            String[] hParts = new String[]{"Subject", "Average %", "Unit", "Interpretation"};
            PdfPCell hc;
            // The loop's update clause runs only after the body has built hc, so hc is always
            // assigned when PageScaleHelper.addCell gets it. addCell's return value becomes the
            // next column index, and that decides when the loop ends.
            for (int col = 0; col < 4; col = PageScaleHelper.applyUniformScale(hc, 4f, sMarksTbl, hc, col, 1)) {
                String h = hParts[col];
                hc = new PdfPCell(
                        new Paragraph(h,
                                new Font(Font.TIMES_ROMAN, 8.5f, 1, java.awt.Color.WHITE)));
                hc.setHorizontalAlignment(1);
                hc.setBackgroundColor(cMaroon);
            }
            // 6 demo subject rows
            String[][] demoRows = new String[][]{
                    {"MATHEMATICS", "78.5%", "2", "Very good"},
                    {"ENGLISH", "72.0%", "3", "Good"},
                    {"CHISHONA", "85.0%", "1", "Excellent"},
                    {"SCIENCE AND TECHNOLOGY", "68.0%", "4", "Satisfactory"},
                    {"SOCIAL SCIENCE", "74.5%", "3", "Good"},
                    {"PHYSICAL EDUCATION & ARTS", "80.0%", "2", "Very good"}
            };
            int rowIdx = 0;
            for (String[] row : demoRows) {
                // Rows alternate by index: rows 0, 2 and 4 use java.awt.Color.WHITE and rows 1, 3 and 5 use a
                // light grey, giving banded rows.
                java.awt.Color bg = (rowIdx % 2 == 0) ? java.awt.Color.WHITE : new java.awt.Color(245, 245, 245, 255);
                PdfPCell dc;
                // As with the header loop, dc is built in the body before the update clause passes
                // it to PageScaleHelper.addCell. The returned value becomes the next column index
                // c.
                for (int c = 0; c < row.length; c = PageScaleHelper.applyUniformScale(dc, 3f, sMarksTbl, dc, c, 1)) {
                    dc = new PdfPCell(
                            new Paragraph(row[c],
                                    new Font(Font.TIMES_ROMAN, 8.5f, (c == 2) ? 1 : 0, java.awt.Color.BLACK)));
                    // Column 0, the subject name, keeps the cell's default horizontal alignment. Every other
                    // column gets 1, the same value the header cells use.
                    if (c != 0) dc.setHorizontalAlignment(1);
                    dc.setBackgroundColor(bg);
                }
                rowIdx++;
            }
            // total row
            PdfPCell tLabelCell = new PdfPCell(
                    new Paragraph("TOTAL AGGREGATE",
                            new Font(Font.TIMES_ROMAN, 8.5f, 1, java.awt.Color.BLACK)));
            // Both total-row cells use a colspan of 2, and 2 + 2 matches the 4 columns set on sMarksTbl.
            tLabelCell.setColspan(2);
            tLabelCell.setHorizontalAlignment(2);
            tLabelCell.setBackgroundColor(new java.awt.Color(230, 230, 230, 255));
            tLabelCell.setPadding(4f);
            PdfPCell tValCell = new PdfPCell(
                    new Paragraph("15   (6 subjects)",
                            new Font(Font.TIMES_ROMAN, 8.5f, 1, cMaroon)));
            tValCell.setColspan(2);
            tValCell.setHorizontalAlignment(1);
            tValCell.setBackgroundColor(new java.awt.Color(230, 230, 230, 255));
            tValCell.setPadding(4f);
            sMarksTbl.addCell(tLabelCell);
            sMarksTbl.addCell(tValCell);

            java.awt.Color cTextBlack = java.awt.Color.BLACK;

            // position row
            Paragraph sPos = new Paragraph(
                    "Class Position:  3  out of  42 students   (lower aggregate = better)",
                    new Font(Font.TIMES_ROMAN, 9f, 1, cTextBlack));
            sPos.setSpacingBefore(6f);
            // sMarksTbl goes into sContentCell only after the header, the six demo rows and the
            // total row have all been added to it.
            sContentCell.addElement(sMarksTbl);
            sContentCell.addElement(sPos);

            // ── Teacher comment ───────────────────────────────────────────────
            Paragraph sCommHdr = new Paragraph("TEACHER COMMENT",
                    new Font(Font.TIMES_ROMAN, 8.5f, 1, cMaroon));
            sCommHdr.setSpacingBefore(6f);
            sContentCell.addElement(sCommHdr);

            PdfPTable sCommTbl = new PdfPTable(1);
            sCommTbl.setWidthPercentage(100f);
            PdfPCell sCommCell = new PdfPCell(
                    new Paragraph(
                            sName + " obtained an aggregate of 15 units, placing 3rd in the class. " +
                                    "Strong performance in Chishona and Mathematics. Continued practice in " +
                                    "Science and Technology is encouraged. A very good overall result.",
                            new Font(Font.TIMES_ROMAN, 8.5f, 0, cTextBlack)));
            sCommCell.setPadding(6f);
            java.awt.Color cCommBg = new java.awt.Color(248, 248, 248, 255);
            sCommCell.setBackgroundColor(cCommBg);
            sCommTbl.addCell(sCommCell);
            sContentCell.addElement(sCommTbl);

            // "SAMPLE" watermark-style label at the bottom of the demo
            Paragraph sWatermark = new Paragraph(
                    "\u26a0   ILLUSTRATIVE SAMPLE ONLY",
                    new Font(Font.HELVETICA, 8.5f, 1, new java.awt.Color(198, 40, 40, 255)));
            sWatermark.setSpacingBefore(8f);
            sWatermark.setSpacingAfter(2f);
            sContentCell.addElement(sWatermark);

            // sName appears twice in this note, and both places use the same fallback and
            // uppercasing.
            Phrase sWatermarkNote = new Paragraph(
                    "The marks, aggregate, class position and teacher comment shown above are for illustration only and do NOT represent "
                            + sName + "'s current or final results. When the class teacher publishes the real report, this preview will be replaced by "
                            + sName + "'s actual academic record.",
                    new Font(Font.HELVETICA, 8.5f, 2, new java.awt.Color(120, 30, 30, 255)));
            sWatermarkNote.setLeading(12f);
            sContentCell.addElement(sWatermarkNote);

            sampleContent.addCell(sContentCell);
            sampleOuter.addElement(sampleContent);

            sampleWrapper.addCell(sampleOuter);
            doc.add(sampleWrapper);

            doc.add(new Paragraph("\n"));

            // ── DELIVERY + NOTIFICATION ─────────────────────────────────────
            Paragraph pDelivery = new Paragraph(
                    "Reports are sent directly to your phone each time the school releases them. " +
                            "You do NOT need to ask for a paper copy \u2014 the same report will be available " +
                            "in your STUDSYS app as soon as the class teacher publishes it.",
                    fBody);
            pDelivery.setLeading(16f);
            pDelivery.setSpacingAfter(10f);
            doc.add(pDelivery);

            Paragraph pDatesHdr;
            // fmtDates has three layouts. If it is empty, a boxed "not yet confirmed" notice is
            // shown. If it holds one date, a single "Installation Date:" line is shown. If it
            // holds several, a label is followed by one bullet per date.
            if (fmtDates.isEmpty()) {
                // "Not yet confirmed" notice
                PdfPTable dateNotice = new PdfPTable(1);
                dateNotice.setWidthPercentage(100f);
                PdfPCell noticeCell = new PdfPCell();
                noticeCell.setPadding(10f);
                noticeCell.setBorder(15);
                noticeCell.setBorderWidth(1f);
                java.awt.Color cNoticeBdr = new java.awt.Color(249, 168, 37, 255);
                java.awt.Color cNoticeBg = new java.awt.Color(255, 248, 225, 255);
                noticeCell.setBorderColor(cNoticeBdr);
                noticeCell.setBackgroundColor(cNoticeBg);
                Paragraph pNoticeHdr = new Paragraph(
                        "INSTALLATION DATES",
                        new Font(Font.HELVETICA, 10.5f, 1, new java.awt.Color(120, 60, 0, 255)));
                pNoticeHdr.setSpacingAfter(4f);
                noticeCell.addElement(pNoticeHdr);
                Phrase pNoticeTxt = new Paragraph(
                        "Please note that the installation date(s) have not yet been confirmed. " +
                                "The class teacher will communicate the installation date(s) to you shortly. " +
                                "Kindly keep your phone available and watch out for further communication from the school.",
                        new Font(Font.HELVETICA, 10f, 0, new java.awt.Color(80, 60, 20, 255)));
                pNoticeTxt.setLeading(14f);
                noticeCell.addElement(pNoticeTxt);
                dateNotice.addCell(noticeCell);
                doc.add(dateNotice);
                // pDatesHdr is always assigned in each branch, because doc.add(pDatesHdr) below runs
                // in all three cases. Here it is only a blank spacer.
                pDatesHdr = new Paragraph("\n");
            } else if (fmtDates.size() == 1) {
                pDatesHdr = new Paragraph(
                        "Installation Date:  " + fmtDates.get(0), fRef);
                pDatesHdr.setSpacingAfter(10f);
            } else {
                Paragraph pDatesLabel = new Paragraph(
                        "Installation Dates:", fRef);
                pDatesLabel.setSpacingAfter(4f);
                doc.add(pDatesLabel);
                for (String dt : fmtDates) {
                    Paragraph pDt = new Paragraph("\u2022  " + dt, fBody);
                    pDt.setLeading(15f);
                    pDt.setIndentationLeft(14f);
                    pDt.setSpacingAfter(2f);
                    doc.add(pDt);
                }
                pDatesHdr = new Paragraph("\n");
            }
            doc.add(pDatesHdr);

            Paragraph pElearn = new Paragraph(
                    "The application also provides access to E-Learning resources that may be used to support your child's learning at home.",
                    fBody);
            pElearn.setLeading(16f);
            pElearn.setSpacingAfter(10f);
            doc.add(pElearn);

            Paragraph pContact = new Paragraph(
                    "For any assistance with installation or registration, please contact the STUDSYS support team on  0700000001  /  0700000002.",
                    fBody);
            pContact.setLeading(16f);
            pContact.setSpacingAfter(16f);
            doc.add(pContact);

            Paragraph pSign = new Paragraph(
                    "Yours faithfully,\n\n\n____________________________\n"
                            + teacherName + "\nClass Teacher",
                    fBody);
            pSign.setLeading(18f);
            pSign.setSpacingBefore(6f);
            doc.add(pSign);

            doc.add(new Paragraph("\n"));
            Paragraph pFinalLine = new Paragraph(
                    "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
            pFinalLine.setAlignment(1);
            doc.add(pFinalLine);
            Paragraph pFoot = new Paragraph(
                    schoolName + "   \u2022   " + teacherName, fSmall);
            pFoot.setAlignment(1);
            pFoot.setSpacingBefore(6f);
            doc.add(pFoot);

            // The document is closed before the output stream it writes through.
            doc.close();
            fos.close();
            // Reaching this point is not enough on its own. A missing or zero-length file is
            // turned into an IOException, so an empty PDF is never reported as success.
            if (!out.exists() || out.length() == 0L) {
                throw new IOException("Invitation letter not written.");
            }
            return true;
        } catch (Throwable t) {
            // Every failure, checked or not, goes through rethrow and is thrown. The method either
            // returns true or throws, and it never returns false.
            throw sneakyThrow(t);
        }
    }


    /* ═══════════════════════════════════════════════════════════════
       STUDENT REPORT EXPORT
    ════════════════════════════════════════════════════════════════ */

    /**
     * Query all assessment_marks for one student (by name) within a date range,
     * join with assessments for subject/assessment details, and write a PDF
     * to the report directory.
     *
     * @param studentName  student name (trimmed, case-insensitive match)
     * @param fromDate     lower date bound, or null/empty for none
     * @param toDate       upper date bound, or null/empty for none
     * @param encrypt      whether to protect the written PDF afterwards
     */
    public final boolean exportStudentReport(
            String  studentName,
            String  fromDate,
            String  toDate,
            boolean encrypt) throws java.io.IOException {

        // 1. Build query — join assessment_marks with assessments for subject info
        StringBuilder sb = new StringBuilder()
                .append("SELECT COALESCE(a.assessment_date,''), ")
                .append("       COALESCE(m.updated_at,0), ")
                .append("       COALESCE(a.subject,''), ")
                .append("       COALESCE(a.assessment_type,''), ")
                .append("       COALESCE(a.assessment_name,''), ")
                .append("       m.marks_obtained, a.max_marks, m.percentage, ")
                .append("       COALESCE(m.grade_letter,''), ")
                .append("       COALESCE(a.term,''), COALESCE(a.year,'') ")
                .append("FROM assessment_marks m ")
                .append("JOIN assessments a ON a.uuid = m.assessment_uuid ")
                .append("WHERE UPPER(TRIM(m.student_name)) = UPPER(TRIM(?)) ")
                .append("  AND COALESCE(m.deleted,0)=0 ")
                .append("  AND COALESCE(a.deleted,0)=0 ");

        java.util.List<String> args = new java.util.ArrayList<>();
        args.add(studentName);

        // Null or empty bounds add no clause and no argument, so the args list stays in step with
        // the ? placeholders in the order they are appended.
        if (fromDate != null && !fromDate.isEmpty()) {
            sb.append(" AND a.assessment_date >= ? ");
            args.add(fromDate);
        }
        if (toDate != null && !toDate.isEmpty()) {
            sb.append(" AND a.assessment_date <= ? ");
            args.add(toDate);
        }
        // Newest assessments come first, then the latest update within a date; the PDF table keeps
        // this order.
        sb.append("ORDER BY a.assessment_date DESC, m.updated_at DESC");

        // 2. Collect rows
        java.util.ArrayList<String[]> rows = new java.util.ArrayList<>();
        double totalMarks = 0, totalMax = 0, totalPct = 0;

        android.database.Cursor c = null;
        try {
            c = database.rawQuery(sb.toString(), args.toArray(new String[0]));
            // The time uses the device's default time zone; Locale.US keeps the digits ASCII.
            java.text.SimpleDateFormat tf = new java.text.SimpleDateFormat("HH:mm", java.util.Locale.US);
            while (c != null && c.moveToNext()) {
                String aDate   = c.getString(0);
                long   ts      = c.getLong(1);
                String subject = c.getString(2);
                String aType   = c.getString(3);
                String aName   = c.getString(4);
                double scored  = c.getDouble(5);
                double outOf   = c.getDouble(6);
                double pct     = c.getDouble(7);
                String grade   = c.getString(8);
                // Only timestamps above this cutoff are shown as HH:mm; the 0 that COALESCE gives
                // for a missing updated_at, and any smaller value, shows a dash instead.
                String timeStr = ts > 946684800000L
                        ? tf.format(new java.util.Date(ts)) : "—";
                // The assessment type is preferred; the assessment name is used only when the type
                // is null or blank.
                String testName = (aType != null && !aType.trim().isEmpty()) ? aType
                        : (aName != null ? aName : "");
                // A blank stored grade is recomputed from the row's percentage.
                if (grade == null || grade.trim().isEmpty()) grade =  ScoreHelper.toGrade(pct);
                rows.add(new String[]{
                        aDate, timeStr, subject != null ? subject : "",
                        testName,
                        formatScore(scored) + " / " + formatScore(outOf),
                        String.format(java.util.Locale.US, "%.1f%%", pct),
                        grade
                });
                totalMarks += scored;
                totalMax   += outOf;
                // totalPct sums the per-row percentages and is separate from totalMarks/totalMax;
                // for rows 8/10 and 30/50, the totals are 38 and 60 while totalPct is 80 + 60 =
                // 140.
                totalPct   += pct;
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            if (c != null) c.close();
        }

        // Throwing here, before any file is created, means a student with no matching marks gets
        // no PDF and outputFile keeps its previous value.
        if (rows.isEmpty())
            throw new RuntimeException("No records found for " + studentName + " between those dates.");

        // 3. Get student class/grade using the stored grade field
        String className = "", grade = "";
        android.database.Cursor sc = null;
        try {
            // The newest matching student row by id wins; with no match, class and grade stay
            // empty and print as a dash.
            sc = database.rawQuery(
                    "SELECT COALESCE(class_name,''), COALESCE(grade,'') " +
                            "FROM students WHERE UPPER(TRIM(fullname))=UPPER(TRIM(?)) " +
                            "  AND COALESCE(deleted,0)=0 ORDER BY id DESC LIMIT 1",
                    new String[]{studentName});
            if (sc != null && sc.moveToFirst()) {
                className = sc.getString(0);
                grade     = sc.getString(1);
            }
        } finally {
            if (sc != null) sc.close();
        }

        // 4. Build period label
        String periodLabel;
        // Each bound counts as absent when null or empty, the same test the query used, so the
        // label matches the filter actually applied.
        if ((fromDate == null || fromDate.isEmpty()) && (toDate == null || toDate.isEmpty()))
            periodLabel = "All time";
        else if (fromDate != null && !fromDate.isEmpty() && toDate != null && !toDate.isEmpty())
            periodLabel = fromDate + "   to   " + toDate;
        else if (fromDate != null && !fromDate.isEmpty())
            periodLabel = "From " + fromDate;
        else
            periodLabel = "Up to " + toDate;

        // 5. Build PDF
        File file = new File(getReportDirectory(), schoolName + "_TEACHERS.pdf");
        Document document = new Document();
        FileOutputStream fos = FileStreamWriter.writeToFile(file, document);

        // Rotated page with 30pt margins
        document.setPageSize(PageSize.A4.rotate());
        document.setMargins(30f, 30f, 30f, 30f);
        document.open();

        java.awt.Color gray  = java.awt.Color.GRAY;
        java.awt.Color black = java.awt.Color.BLACK;

        // Font arguments: family, size, style (0 normal, 1 bold, 2 italic), color
        Font titleFont     = new Font(Font.TIMES_ROMAN,     18f, 1,    black);
        Font timestampFont = new Font(Font.TIMES_ROMAN,     11f, 0,    gray);
        Font chipFont      = new Font(Font.TIMES_ROMAN,     13f, 1,    black);
        Font infoFont      = new Font(Font.TIMES_ROMAN,     10f, 1,    black);
        Font infoValueFont = new Font(Font.TIMES_ROMAN,     10f, 0,    black);
        Font tableFont     = new Font(Font.TIMES_ROMAN,      9f, 0,    black);
        Font headerFont    = new Font(Font.TIMES_ROMAN,     10f, 1,    java.awt.Color.WHITE);
        Font summaryFont   = new Font(Font.TIMES_ROMAN,     11f, 1,    new java.awt.Color(128,57,50,255));

        // School title
        Paragraph schoolPara = new Paragraph(schoolName.toUpperCase(Locale.US), titleFont);
        schoolPara.setAlignment(1);
        document.add(schoolPara);

        Paragraph chipPara = new Paragraph("STUDENT RECORDS REPORT", chipFont);
        chipPara.setAlignment(1);
        document.add(chipPara);

        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        Paragraph generatedPara = new Paragraph(
                "Generated: " + dateTimeFormat.format(new Date()), timestampFont);
        generatedPara.setAlignment(1);

        // Student info block
        PdfPTable infoTable = RequestBuilder.buildRequest(document, generatedPara, "\n", 2);
        infoTable.setWidthPercentage(100f);
        infoTable.setWidths(new float[]{1.4f, 3.0f});
        addPairRow(infoTable, "STUDENT",        studentName,              infoFont, infoValueFont);
        addPairRow(infoTable, "CLASS",          className.isEmpty() ? "—" : className, infoFont, infoValueFont);
        addPairRow(infoTable, "GRADE",          grade.isEmpty()     ? "—" : grade,     infoFont, infoValueFont);
        addPairRow(infoTable, "PERIOD",         periodLabel,              infoFont, infoValueFont);
        addPairRow(infoTable, "TOTAL RECORDS",  String.valueOf(rows.size()), infoFont, infoValueFont);
        document.add(infoTable);

        document.add(new Paragraph("\n"));

        // Table — explicit 7 columns
        PdfPTable table = new PdfPTable(7);
        table.setWidthPercentage(100f);
        // Column widths: date=1.4, time=0.9, subject=2.6, assessment=2.6,
        //                marks=1.4, %=1.1, grade=1.0
        table.setWidths(new float[]{1.4f, 0.9f, 2.6f, 2.6f, 1.4f, 1.1f, 1.0f});
        // The first row added, the burgundy header cells, is marked as the table's header row.
        table.setHeaderRows(1);

        String[] headers = {"Date", "Time", "Subject", "Assessment Type", "Marks", "%", "Grade"};
        for (String h2 : headers) {
            PdfPCell hc = new PdfPCell(new Paragraph(h2, headerFont));
            hc.setHorizontalAlignment(1);
            hc.setPadding(6f);
            // Same color as summaryFont and the prepared-by font.
            hc.setBackgroundColor(new java.awt.Color(128,57,50,255)); // burgundy
            table.addCell(hc);
        }

        int rowNum = 1;
        for (String[] row : rows) {
            // rowNum starts at 1, so the first data row is white and every second row is light
            // gray.
            java.awt.Color rowBg = (rowNum % 2 == 0)
                    ? new java.awt.Color(245, 245, 245, 255)
                    : java.awt.Color.WHITE;
            for (int i = 0; i < 7; i++) {
                // Guards against short or null entries; every row built above has exactly 7
                // values.
                String val = (i < row.length && row[i] != null) ? row[i] : "";
                PdfPCell cell = new PdfPCell(new Paragraph(val, tableFont));
                // Left-align text columns (subject=2, assessment=3)
                if (i != 2 && i != 3) cell.setHorizontalAlignment(1);
                cell.setPadding(4f);
                cell.setBackgroundColor(rowBg);
                table.addCell(cell);
            }
            rowNum++;
        }
        document.add(table);

        document.add(new Paragraph("\n"));

        // Summary table — 3 columns
        double count = rows.size();
        // rows cannot be empty here because the empty case threw earlier, so the 0 branch is never
        // taken.
        double avgPct = rows.size() > 0 ? DoubleMath.divide(count, count, totalPct, count) : 0;
        PdfPTable summaryTable = new PdfPTable(3);
        summaryTable.setWidthPercentage(100f);
        summaryTable.setWidths(new float[]{1f, 1f, 1f});

        PdfPCell sc1 = new PdfPCell(new Paragraph("Total Records:\n" + rows.size(), summaryFont));
        PdfPCell sc2 = new PdfPCell(new Paragraph("Average %:\n" + String.format(Locale.US, "%.1f%%", avgPct), summaryFont));
        PdfPCell sc3 = new PdfPCell(new Paragraph("Total Marks:\n" + formatScore(totalMarks) + " / " + formatScore(totalMax), summaryFont));

        for (PdfPCell summaryCell : new PdfPCell[]{sc1, sc2, sc3}) {
            summaryCell.setHorizontalAlignment(1);
            summaryCell.setPadding(10f);
            summaryCell.setBackgroundColor(new java.awt.Color(248, 248, 248, 255));
        }
        summaryTable.addCell(sc1);
        summaryTable.addCell(sc2);
        summaryTable.addCell(sc3);
        document.add(summaryTable);

        // Footer divider + prepared by + disclaimer
        document.add(new Paragraph("\n"));
        Paragraph footerParagraph = new Paragraph(
                "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        footerParagraph.setAlignment(1);
        document.add(footerParagraph);

        Font preparedByFont = new Font(Font.TIMES_ROMAN, 10f, 1, new java.awt.Color(128,57,50,255));
        Paragraph preparedByParagraph = new Paragraph("Prepared by: " + teacherName, preparedByFont);
        preparedByParagraph.setAlignment(1);
        preparedByParagraph.setSpacingBefore(6f);
        document.add(preparedByParagraph);

        Font disclaimerFont = new Font(Font.TIMES_ROMAN, 9f, 2, gray);
        Paragraph disclaimerPara = new Paragraph(
                "This is a system-generated report and does not require a signature.", disclaimerFont);
        disclaimerPara.setAlignment(1);
        disclaimerPara.setSpacingBefore(4f);
        document.add(disclaimerPara);

        // The document is closed before its output stream.
        document.close();
        fos.close();

        // Encryption runs only after both the document and the stream are closed, so it works on
        // the finished file.
        if (encrypt) {
            encryptPdfInPlace(file, getOrCreateStudentId(studentName));
        }

        // Set only on success; any exception above leaves the previous file in place.
        outputFile = file;
        return true;
    }

    public interface RecordListener {
        void onRecord(String value1, String value2, String value3, String value4, String value5, String value6, String value7);
    }

    /** Build the teacher's marks report.
     *  period: 1=today, 2=this week (last 7 days up to today), 3=last week (the 7 days before that),
     *  4=this month, 5=last month, anything else = all time. */
    public final File buildPeriodReport(int period, String term, String monthNo, String category) throws IOException {
        String yr = currentYear();
        java.text.SimpleDateFormat isoFmt = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US);
        java.util.Calendar today = java.util.Calendar.getInstance();
        String from = "", to = ""; String periodLabel = "All time";
        switch (period) {
            case 1: { // Today
                String d = isoFmt.format(today.getTime()); from = d; to = d; periodLabel = "Today — " + d; break;
            }
            case 2: { // This week (the last 7 days, today included)
                java.util.Calendar start = (java.util.Calendar) today.clone();
                // Going back 6 days gives a 7-day window that includes today. On the 20th this
                // covers the 14th to the 20th, and case 3 then covers the 7th to the 13th.
                start.add(java.util.Calendar.DAY_OF_MONTH, -6);
                from = isoFmt.format(start.getTime()); to = isoFmt.format(today.getTime());
                periodLabel = "This Week — " + from + " to " + to; break;
            }
            case 3: { // Last week (the 7 days before this week's window)
                java.util.Calendar end = (java.util.Calendar) today.clone(); end.add(java.util.Calendar.DAY_OF_MONTH, -7);
                java.util.Calendar start = (java.util.Calendar) end.clone(); start.add(java.util.Calendar.DAY_OF_MONTH, -6);
                from = isoFmt.format(start.getTime()); to = isoFmt.format(end.getTime());
                periodLabel = "Last Week — " + from + " to " + to; break;
            }
            case 4: { // This month (1st → today)
                java.util.Calendar first = java.util.Calendar.getInstance(); first.set(java.util.Calendar.DAY_OF_MONTH, 1);
                from = isoFmt.format(first.getTime()); to = isoFmt.format(today.getTime());
                periodLabel = "This Month — " + from + " to " + to; break;
            }
            case 5: { // Last month (whole calendar month prior)
                java.util.Calendar startM = java.util.Calendar.getInstance();
                startM.add(java.util.Calendar.MONTH, -1); startM.set(java.util.Calendar.DAY_OF_MONTH, 1); // 1st of last month
                java.util.Calendar endM = java.util.Calendar.getInstance();
                // Setting day 1 and then stepping back one day gives the last day of the previous
                // month, whatever its length. From January this lands on 31 December of the
                // previous year.
                endM.set(java.util.Calendar.DAY_OF_MONTH, 1); endM.add(java.util.Calendar.DAY_OF_MONTH, -1); // last day of last month
                from = isoFmt.format(startM.getTime()); to = isoFmt.format(endM.getTime());
                periodLabel = "Last Month — " + from + " to " + to; break;
            }
            default: { from = ""; to = ""; periodLabel = "All time"; }
        }
        StringBuilder scope = new StringBuilder(); scope.append("Subject: ").append((category == null || category.isEmpty()) ? "All" : category)
                .append("   •   Term: ").append("ALL TERMS".equalsIgnoreCase(term) ? "All" : term);
        if (monthNo != null && !monthNo.isEmpty()) {
            // An unparseable or out-of-range monthNo just leaves out the Month label. The SQL
            // filter below still uses the raw string.
            int mi = 0; try { mi = Integer.parseInt(monthNo); } catch (Exception ignore) {}
            if (mi >= 1 && mi <= 12) scope.append("   •   Month: ").append(MONTHS[mi - 1]);
        } else scope.append("   •   Month: All");
        // Only positive periods add the label. A negative period falls to "All time" with no
        // label, while 6 or more adds "All time".
        if (period > 0) scope.append("   •   ").append(periodLabel);
        ArrayList<String[]> rows = new ArrayList<>();
        StringBuilder sql = new StringBuilder(
            "SELECT COALESCE(a.assessment_date,''), COALESCE(m.student_name,''), COALESCE(a.assessment_type,''), COALESCE(a.assessment_name,''), " +
            "m.marks_obtained, a.max_marks, m.percentage, COALESCE(a.subject,'') FROM assessment_marks m " +
            "JOIN assessments a ON a.uuid = m.assessment_uuid " +
            "WHERE COALESCE(m.deleted,0)=0 AND COALESCE(a.deleted,0)=0 ");
        java.util.ArrayList<String> args = new java.util.ArrayList<>();
        if (yr != null && !yr.isEmpty()) { sql.append(" AND a.year=? "); args.add(yr); }
        // The subject match ignores case and surrounding spaces on both sides.
        if (category != null && !category.isEmpty()) { sql.append(" AND UPPER(TRIM(a.subject))=UPPER(TRIM(?)) "); args.add(category); }
        if (term != null && !term.isEmpty() && !"ALL TERMS".equalsIgnoreCase(term)) { sql.append(" AND a.term=? "); args.add(term); }
        // The month is matched as text. An empty assessment_month falls back to characters 6-7 of
        // the ISO date, e.g. "03". So monthNo must be zero-padded to match rows that only have a
        // date.
        if (monthNo != null && !monthNo.isEmpty()) { sql.append(" AND COALESCE(NULLIF(a.assessment_month,''), substr(a.assessment_date,6,2))=? "); args.add(monthNo); }
        // exact date-window filter (uses ISO dates; older rows without a date simply won't match a window — only applied for period>0)
        if (from != null && !from.isEmpty()) { sql.append(" AND a.assessment_date >= ? "); args.add(from); }
        // Both bounds are inclusive and compared as strings. A stored value longer than ten
        // characters sorts after the same day's `to` and is left out.
        if (to != null && !to.isEmpty()) { sql.append(" AND a.assessment_date <= ? "); args.add(to); }
        // This ordering is what the closing note's "most recently entered first" refers to.
        sql.append("ORDER BY COALESCE(m.updated_at,0) DESC, a.assessment_date DESC, m.student_name ASC");
        Cursor c = null;
        // The argument array must follow the order in which the ? placeholders were appended
        // above.
        try { c = database.rawQuery(sql.toString(), args.toArray(new String[0])); while (c != null && c.moveToNext()) {
            String date=c.getString(0), name=c.getString(1), atype=c.getString(2), aname=c.getString(3);
            double obt=c.getDouble(4), max=c.getDouble(5), pct=c.getDouble(6); String subj=c.getString(7);
            if (aname == null || aname.trim().isEmpty()) aname = atype;
            // Marks are cast to int, so 17.5 / 20 shows as "17 / 20". PASS means 50% or more.
            rows.add(new String[]{ date, name, subj==null?"":subj, atype, aname, ((int)obt)+" / "+((int)max), String.format(Locale.US,"%.1f%%",pct), pct >= 50 ? "PASS":"FAIL" }); } }
        finally { if (c != null) c.close(); }
        // An empty result returns null rather than a file, so callers must check for it.
        if (rows.isEmpty()) return null;

        // Both report methods write the same file name, so each export replaces the previous one.
        File out = new File(getReportDirectory(), schoolName + "_TEACHERS.pdf");
        Document pdf = new Document(); FileOutputStream fos = FileStreamWriter.writeToFile(out, pdf);
        pdf.setPageSize(PageSize.A4.rotate());
        pdf.setMargins(30,30,30,30); pdf.open();
        Font h1=new Font(Font.TIMES_ROMAN,18,1,java.awt.Color.BLACK);
        Font sub=new Font(Font.TIMES_ROMAN,11,0,java.awt.Color.DARK_GRAY);
        Font hdr=new Font(Font.TIMES_ROMAN,13,1,java.awt.Color.BLACK);
        Font cellH=new Font(Font.TIMES_ROMAN,10,1,java.awt.Color.WHITE);
        Font cell=new Font(Font.TIMES_ROMAN,9,0,java.awt.Color.BLACK);

        Paragraph heading = new Paragraph(schoolName.toUpperCase(Locale.US), h1); heading.setAlignment(1);
        Paragraph title = ItemFactory.attachAndCreate(pdf, heading, "MARK SCHEDULE", hdr); title.setAlignment(1); pdf.add(title);
        String dateS = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new java.util.Date());
        Paragraph meta = new Paragraph("Generated: " + dateS + "   •   Year: " + yr + "   •   " + scope + "   •   Teacher: " + teacherName, sub); meta.setAlignment(1);
        PdfPTable table = RequestBuilder.buildRequest(pdf, meta, "\n", 8); table.setWidthPercentage(100f);
        // The eight widths, the header labels and the eight values in each row must stay in the
        // same order and count.
        table.setWidths(new float[]{1.2f,2.4f,2.4f,1.6f,2.6f,1.2f,1.1f,1.2f});  // DATE, NAME, SUBJECT, TYPE, ASSESSMENT/TEST/EXERCISE, MARKS, %, PERFORMANCE
        table.setHeaderRows(1);
        String[] hs = {"DATE","LEARNER NAME","SUBJECT","TYPE","ASSESSMENT / TEST / EXERCISE","MARKS","%","PERFORMANCE"};
        PdfPCell cHdr;
        // The loop index advances through the return value of applyUniformScale.
        for (int i = 0; i < 8; i = PageScaleHelper.applyUniformScale(cHdr, 6f, table, cHdr, i, 1)) { cHdr = new PdfPCell(new Paragraph(hs[i], cellH)); cHdr.setHorizontalAlignment(1); cHdr.setBackgroundColor(new java.awt.Color(0x80,0x39,0x32,255)); }
        int rn = 1;
        for (String[] r : rows) {
            // Every second data row gets the light grey background.
            java.awt.Color bg = (rn % 2 == 0) ? new java.awt.Color(0xF5,0xF5,0xF5,255) : java.awt.Color.WHITE; rn++;
            // LEARNER NAME / SUBJECT / ASSESSMENT cells keep the default alignment;
            // the other columns are centred.
            PdfPCell c2;
            // Only columns 1, 2 and 4 (name, subject, assessment) skip centring.
            for (int i = 0; i < r.length; i = PageScaleHelper.applyUniformScale(c2, 5f, table, c2, i, 1)) { c2 = new PdfPCell(new Paragraph(r[i], cell)); if (i != 1 && i != 2 && i != 4) c2.setHorizontalAlignment(1); c2.setBackgroundColor(bg); }
        }
        pdf.add(table);
        pdf.add(new Paragraph("\n"));
        Paragraph line = new Paragraph("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"); line.setAlignment(1); pdf.add(line);
        Paragraph fin = new Paragraph("Prepared by: " + teacherName, new Font(Font.TIMES_ROMAN,10,1,new java.awt.Color(0x80,0x39,0x32,255))); fin.setAlignment(1); pdf.add(fin);
        Paragraph note = new Paragraph("Records ordered by most recently entered first. Total records: " + rows.size(), new Font(Font.TIMES_ROMAN,9,2,java.awt.Color.DARK_GRAY)); note.setAlignment(1); pdf.add(note);
        pdf.close(); fos.close(); return out;
    }

    /** One student report: per-subject table with a trend (first vs. latest mark) and an overall
	 *  remark; optionally password-protected. */
	public final boolean exportStudentReport(String studentName, boolean protect) throws IOException {
		// per-subject aggregates + the ordered %s (oldest→newest)
		java.util.LinkedHashMap<String,int[]> subj = new java.util.LinkedHashMap<>(); // total, pass
		java.util.LinkedHashMap<String,Double> avg = new java.util.LinkedHashMap<>();
		java.util.LinkedHashMap<String,java.util.List<Double>> hist = new java.util.LinkedHashMap<>();
		android.database.Cursor c = null;
		try { c = database.rawQuery("SELECT a.subject, m.percentage, a.assessment_date FROM assessment_marks m " +
				"JOIN assessments a ON a.uuid = m.assessment_uuid " +
				"WHERE COALESCE(m.deleted,0)=0 AND COALESCE(a.deleted,0)=0 " +
				"  AND UPPER(TRIM(m.student_name)) = UPPER(TRIM(?)) ORDER BY a.subject ASC, a.assessment_date ASC", new String[]{ studentName });
			while (c != null && c.moveToNext()) { String s = c.getString(0); double p = c.getDouble(1);
				// t[0] counts marks and t[1] counts marks of 50% or more.
				int[] t = subj.get(s); if (t == null) { t = new int[]{0,0}; subj.put(s, t); } t[0]++; if (p >= 50) t[1]++;
				// Running mean, updated per row: avg += (p - avg) / n, where n already counts p
				// because t[0] was incremented first. Marks of 60 then 80 give 60, then 60 + 20/2
				// = 70.
				avg.put(s, avg.get(s) == null ? p : avg.get(s) + (p - avg.get(s)) / t[0]);
				java.util.List<Double> h = hist.get(s); if (h == null) { h = new java.util.ArrayList<>(); hist.put(s, h); } h.add(p); } }
		finally { if (c != null) c.close(); }
		// Unlike the period report, having no marks throws instead of returning a value.
		if (subj.isEmpty()) throw new RuntimeException("No marks recorded for " + studentName + " yet.");

		File out = new File(getReportDirectory(), schoolName + "_TEACHERS.pdf");
		Document pdf = new Document(); FileOutputStream fos = FileStreamWriter.writeToFile(out, pdf);
		pdf.setPageSize(PageSize.A4);
		pdf.setMargins(30,30,30,30); pdf.open();
		Font h1=new Font(Font.TIMES_ROMAN,16,1,java.awt.Color.BLACK);
		Font sub=new Font(Font.TIMES_ROMAN,11,0,java.awt.Color.DARK_GRAY);
		Font hdr=new Font(Font.TIMES_ROMAN,13,1,java.awt.Color.BLACK);
		Font body=new Font(Font.TIMES_ROMAN,10,0,java.awt.Color.BLACK);
		pdf.add(new Paragraph(schoolName + " — STUDENT PROGRESS REPORT", h1));
		pdf.add(new Paragraph("Student: " + studentName, sub));
		Paragraph meta = new Paragraph("Generated: " + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US).format(new java.util.Date()), sub);
		PdfPTable table = RequestBuilder.buildRequest(pdf, meta, "\n", 5); table.setWidthPercentage(100f); table.setWidths(new float[]{3f,1.2f,1.2f,1.2f,1.6f});
		String[] hs = {"Subject","Tests","Passed","Average","Trend"};
		PdfPCell cl;
		for (int i = 0; i < 5; i = PageScaleHelper.applyUniformScale(cl, 6f, table, cl, i, 1)) { cl=new PdfPCell(new Paragraph(hs[i],hdr)); cl.setHorizontalAlignment(1); cl.setBackgroundColor(java.awt.Color.LIGHT_GRAY); }
		int total=0, happy=0;
		// Subjects come out in alphabetical order because the LinkedHashMaps keep the query's
		// order.
		for (String s : subj.keySet()) { int[] t = subj.get(s); double average = avg.get(s); java.util.List<Double> h = hist.get(s);
			String direction; // improving / steady / dropping — first mark vs. latest mark
			if (h == null || h.size() < 2) direction = (h != null && h.size()==1) ? "ONE TEST" : "—";
			else { double d = h.get(h.size()-1) - h.get(0); direction = d >= 5 ? "IMPROVING ↑" : d <= -5 ? "DROPPING ↓" : "STEADY →"; }
			total += t[0]; happy += t[1];
			table.addCell(new PdfPCell(new Paragraph(s, body)));
			PdfPCell cT=new PdfPCell(new Paragraph(String.valueOf(t[0]),body)), cP=new PdfPCell(new Paragraph(String.valueOf(t[1]),body)),
					cA=new PdfPCell(new Paragraph(String.format(java.util.Locale.US,"%.1f%%",average),body)), cDr=new PdfPCell(new Paragraph(direction, body));
			cT.setHorizontalAlignment(1); cP.setHorizontalAlignment(1); cA.setHorizontalAlignment(1); cDr.setHorizontalAlignment(1);
			table.addCell(cT); table.addCell(cP); table.addCell(cA); table.addCell(cDr); }
		pdf.add(table); pdf.add(new Paragraph("\n"));
		// overall pass rate + auto remark
		double overall = total > 0 ? (100.0*happy)/total : 0;
		String remark;
		// Each threshold is an inclusive lower bound, so exactly 80 counts as strong.
		if (overall >= 80) remark = "Strong and consistent progress — keep it up.";
		else if (overall >= 60) remark = "Good progress overall.";
		else if (overall >= 40) remark = "Satisfactory but must improve.";
		else remark = "Needs significant improvement.";
		StringBuilder closing = new StringBuilder();
		closing.append(studentName).append(" sat ").append(total).append(" test").append(total==1?"":"s").append(", passing ").append(happy).append(" (").append(String.format(java.util.Locale.US,"%.1f%%",overall)).append(").  ").append(remark);
		PdfPTable rm = new PdfPTable(1); rm.setWidthPercentage(100f);
		PdfPCell rc = new PdfPCell(new Paragraph(closing.toString(), body)); rc.setPadding(10f); rc.setBackgroundColor(new java.awt.Color(0xF8,0xF8,0xF8,255)); rm.addCell(rc); pdf.add(rm);
		pdf.add(new Paragraph("\n\n"));
		Paragraph fin = new Paragraph("Prepared by: " + teacherName, new Font(Font.TIMES_ROMAN,10,1,new java.awt.Color(0x80,0x39,0x32,255))); fin.setAlignment(1); pdf.add(fin);
		pdf.close(); fos.close();
		// Password-protect the report when requested.
		if (protect) encryptPdfInPlace(out, getOrCreateStudentId(studentName));
		// outputFile is set only once the export, including any encryption, has finished without
		// throwing.
		outputFile = out;
		return true;
	}

    public String tenthFilter = "";

    /**
     * Writes one student's report card PDF to {@code outFile}, one section per assessment type.
     * When {@code encrypt} is true the finished file is passed on for encryption.
     * @return true if at least one section was written
     */
    public final boolean writeReportCard(final String studentName, final String className,
                                         final String grade, final String term, final String year,
                                         final String assessmentTypeFilter,
                                         final String fixedMonth,
                                         final boolean encrypt, final File outFile) throws IOException {
        // Each entry here becomes one report section, in the order listed.
        List<String> subjectTypes = new ArrayList<>();
        // A non-blank filter is used on its own after trimming, and no lookup of the student's
        // types is made.
        if (assessmentTypeFilter != null && !assessmentTypeFilter.trim().isEmpty()) {
            subjectTypes.add(assessmentTypeFilter.trim());
        } else {
            Cursor ct = null;
            try {
                StringBuilder sql = new StringBuilder(
                        "COALESCE(m.deleted,0)=0" +
                                " AND COALESCE(a.deleted,0)=0" +
                                " AND a.year=?");
                List<String> params = new ArrayList<>();
                params.add(year);

                // A null term or "ALL TERMS", in any case, drops the term condition and covers the
                // whole year.
                if (term != null && !"ALL TERMS".equalsIgnoreCase(term)) {
                    sql.append(" AND a.term=?");
                    params.add(term);
                }

                if (fixedMonth != null && !fixedMonth.trim().isEmpty()) {
                    // The month comes from assessment_month unless that is null or empty.
                    // Otherwise it is characters 6 and 7 of assessment_date, which is the MM part
                    // of a yyyy-MM-dd value. The comparison is plain text, so fixedMonth must be
                    // written exactly as stored, such as "03" rather than "3" when the date
                    // fallback applies.
                    sql.append(" AND COALESCE(NULLIF(a.assessment_month,''), substr(a.assessment_date,6,2))=?");
                    params.add(fixedMonth.trim());
                }

                // The student is matched with trimmed, case-insensitive names, so stray spaces or
                // different casing in stored names still match.
                sql.append(" AND UPPER(TRIM(m.student_name)) = UPPER(TRIM(?))");
                params.add(studentName);

                ct = database.rawQuery(
                        "SELECT DISTINCT a.assessment_type" +
                                " FROM assessment_marks m" +
                                " JOIN assessments a ON a.uuid = m.assessment_uuid" +
                                " WHERE " + sql.toString() +
                                "   AND a.assessment_type IS NOT NULL" +
                                "   AND TRIM(a.assessment_type)<>''" +
                                " ORDER BY a.assessment_type ASC",
                        params.toArray(new String[0])
                );
                while (ct != null && ct.moveToNext()) {
                    String type = ct.getString(0);
                    if (type != null && !type.trim().isEmpty()) subjectTypes.add(type.trim());
                }
            } catch (Exception ignored) {
            } finally {
                if (ct != null) ct.close();
            }

            // An empty type means no type clause is added below, so a student with no typed marks
            // still gets one pass over all their marks, labelled "ALL TYPES".
            if (subjectTypes.isEmpty()) subjectTypes.add("");
        }

        File parentDir = outFile.getParentFile();
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs();
        }

        Document document = new Document();
        // The output stream is opened before the document, and is closed only after the document
        // at the end.
        FileOutputStream fos = FileStreamWriter.writeToFile(outFile, document);
        document.setPageSize(PageSize.A4);
        document.setMargins(30.0f, 30.0f, 30.0f, 30.0f);
        document.open();

        final java.awt.Color BRAND_PRIMARY = java.awt.Color.BLACK;
        final java.awt.Color BRAND_ACCENT  = new java.awt.Color(128, 57, 50, 255);
        final java.awt.Color GRID_BORDER   = java.awt.Color.LIGHT_GRAY;

        Font titleFont   = new Font(Font.TIMES_ROMAN, 18.0f, 1, BRAND_PRIMARY);
        Font bodyFont    = new Font(Font.TIMES_ROMAN, 11.0f, 0, java.awt.Color.DARK_GRAY);
        Font headingFont = new Font(Font.TIMES_ROMAN, 13.0f, 1, BRAND_PRIMARY);
        Font boldFont    = new Font(Font.TIMES_ROMAN, 11.0f, 1, BRAND_PRIMARY);
        Font smallFont   = new Font(Font.TIMES_ROMAN, 11.0f, 0, BRAND_PRIMARY);
        Font infoBold    = new Font(Font.TIMES_ROMAN, 12.0f, 1, BRAND_ACCENT);

        boolean anyContent = false;
        boolean firstPage = true;

        for (String currentAssessmentType : subjectTypes) {
            // A LinkedHashMap keeps the subjects in the alphabetical order returned by the query,
            // which is the row order in the table.
            LinkedHashMap<String, Double> subjectMarks = new LinkedHashMap<>();
            Cursor sc = null;

            try {
                StringBuilder sql = new StringBuilder(
                        "COALESCE(m.deleted,0)=0" +
                                " AND COALESCE(a.deleted,0)=0" +
                                " AND a.year=?");
                List<String> params = new ArrayList<>();
                params.add(year);

                if (term != null && !"ALL TERMS".equalsIgnoreCase(term)) {
                    sql.append(" AND a.term=?");
                    params.add(term);
                }

                if (currentAssessmentType != null && !currentAssessmentType.trim().isEmpty()) {
                    sql.append(" AND UPPER(a.assessment_type)=UPPER(?)");
                    params.add(currentAssessmentType.trim());
                }

                if (fixedMonth != null && !fixedMonth.trim().isEmpty()) {
                    sql.append(" AND COALESCE(NULLIF(a.assessment_month,''), substr(a.assessment_date,6,2))=?");
                    params.add(fixedMonth.trim());
                }

                sql.append(" AND UPPER(TRIM(m.student_name)) = UPPER(TRIM(?))");
                params.add(studentName);

                sc = database.rawQuery(
                        "SELECT a.subject, AVG(m.percentage)" +
                                " FROM assessment_marks m" +
                                " JOIN assessments a ON a.uuid = m.assessment_uuid" +
                                " WHERE " + sql.toString() +
                                " GROUP BY a.subject" +
                                " ORDER BY a.subject ASC",
                        params.toArray(new String[0])
                );

                while (sc != null && sc.moveToNext()) {
                    subjectMarks.put(
                            sc.getString(0),
                            sc.getDouble(1)
                    );
                }
            } catch (Exception ignored) {
            } finally {
                if (sc != null) sc.close();
            }

            // A type with no marks for this student produces no page at all.
            if (subjectMarks.isEmpty()) {
                continue;
            }

            anyContent = true;

            // The aggregate is the sum of per-subject grade units, and lower is better. For
            // example, subjects graded 1, 2 and 4 give 7.
            int totalPoints = 0;
            for (double pct : subjectMarks.values()) {
                totalPoints += ASSESSMENTS.gradeFromPercent(pct);
            }

            ArrayList<Integer> allTotals = new ArrayList<>();
            Cursor ac = null;

            try {
                StringBuilder sql = new StringBuilder(
                        "COALESCE(m.deleted,0)=0" +
                                " AND COALESCE(a.deleted,0)=0" +
                                " AND a.year=?");
                List<String> params = new ArrayList<>();
                params.add(year);

                if (term != null && !"ALL TERMS".equalsIgnoreCase(term)) {
                    sql.append(" AND a.term=?");
                    params.add(term);
                }

                if (currentAssessmentType != null && !currentAssessmentType.trim().isEmpty()) {
                    sql.append(" AND UPPER(a.assessment_type)=UPPER(?)");
                    params.add(currentAssessmentType.trim());
                }

                if (fixedMonth != null && !fixedMonth.trim().isEmpty()) {
                    sql.append(" AND COALESCE(NULLIF(a.assessment_month,''), substr(a.assessment_date,6,2))=?");
                    params.add(fixedMonth.trim());
                }

                // This ranking query has no student or class condition, so the position counts
                // every student with marks under the same year, term, type and month filters;
                // className is not used here.
                ac = database.rawQuery(
                        "SELECT m.student_name, AVG(m.percentage)" +
                                " FROM assessment_marks m" +
                                " JOIN assessments a ON a.uuid = m.assessment_uuid" +
                                " WHERE " + sql.toString() +
                                " GROUP BY m.student_name, a.subject",
                        params.toArray(new String[0])
                );

                // Totals are summed per student name across the per-subject averages, mirroring
                // how totalPoints is built for this student, so the two are comparable.
                HashMap<String, Integer> totals = new HashMap<>();
                while (ac != null && ac.moveToNext()) {
                    String name = ac.getString(0);
                    double pct = ac.getDouble(1);
                    Integer current = totals.get(name);
                    totals.put(name, (current == null ? 0 : current.intValue())
                            + ASSESSMENTS.gradeFromPercent(pct));
                }
                allTotals.addAll(totals.values());
            } catch (Exception ignored) {
            } finally {
                if (ac != null) ac.close();
            }

            Collections.sort(allTotals);

            // The position is 1 plus the number of totals strictly lower than this student's, so
            // tied students share a place. For example, totals [6, 9, 9, 12] give a student with 9
            // position 2.
            int position = 1;
            for (int t : allTotals) {
                if (t < totalPoints) position++;
                else break;
            }

            // The class size is the number of distinct student names found by the ranking query.
            int classSize = allTotals.size();

            String displayTypeLabel = (currentAssessmentType != null
                    && !currentAssessmentType.trim().isEmpty())
                    ? currentAssessmentType.trim()
                    : "ALL TYPES";

            // Every section after the first starts on a new page, so each assessment type has its
            // own card.
            if (!firstPage) {
                document.newPage();
            }
            firstPage = false;

            Paragraph schName = new Paragraph(
                    schoolName.toUpperCase(Locale.US), titleFont);
            schName.setAlignment(1);
            Paragraph reportTitle = ItemFactory.attachAndCreate(
                    document, schName, "STUDENT REPORT CARD", headingFont);
            reportTitle.setAlignment(1);
            document.add(reportTitle);

            Paragraph genP = new Paragraph(
                    "Generated: " + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                            .format(new Date()), bodyFont);
            genP.setAlignment(1);

            PdfPTable infoTable = RequestBuilder.buildRequest(document, genP, "\n", 2);
            infoTable.setWidthPercentage(100f);
            infoTable.setWidths(new float[]{1.4f, 3.0f});
            addPairRow(infoTable, "STUDENT", studentName, boldFont, smallFont);
            addPairRow(infoTable, "CLASS", className, boldFont, smallFont);
            addPairRow(infoTable, "GRADE", grade, boldFont, smallFont);
            addPairRow(infoTable, "TERM / YEAR", term + "  " + year, boldFont, smallFont);
            addPairRow(infoTable, "ASSESSMENT TYPE", displayTypeLabel, boldFont, smallFont);
            document.add(infoTable);

            document.add(new Paragraph("\n"));

            Paragraph subHead = new Paragraph("SUBJECT PERFORMANCE", headingFont);
            document.add(subHead);
            document.add(new Paragraph("\n"));

            PdfPTable markTable = new PdfPTable(4);
            markTable.setWidthPercentage(100f);
            markTable.setWidths(new float[]{3.6f, 1.4f, 1.3f, 2.2f});

            String[] header = {"Subject", "Average %", "Unit", "Interpretation"};
            for (int i = 0; i < header.length; ) {
                PdfPCell hc = new PdfPCell(new Paragraph(header[i], boldFont));
                hc.setHorizontalAlignment(1);
                hc.setBackgroundColor(GRID_BORDER);
                // Pads the cell, adds it to the table and returns the next index
                i = PageScaleHelper.applyUniformScale(hc, 6.0f, markTable, hc, i, 1);
            }

            int rowIdx = 0;
            for (Map.Entry<String, Double> entry : subjectMarks.entrySet()) {
                double pct = entry.getValue();
                int level = ASSESSMENTS.gradeFromPercent(pct);
                String rating = ratingForLevel(level);
                // Rows alternate shading starting with white, and rowIdx counts only data rows,
                // not the header.
                java.awt.Color bg = (rowIdx % 2 == 0)
                        ? java.awt.Color.WHITE
                        : new java.awt.Color(245, 245, 245, 255);
                rowIdx++;

                PdfPCell c1 = new PdfPCell(new Paragraph(entry.getKey(), smallFont));
                PdfPCell c2 = new PdfPCell(new Paragraph(
                        String.format(Locale.US, "%.1f%%", pct), smallFont));
                PdfPCell c3 = new PdfPCell(new Paragraph(
                        String.valueOf(level), infoBold));
                PdfPCell c4 = new PdfPCell(new Paragraph(rating, smallFont));

                c2.setHorizontalAlignment(1);
                c3.setHorizontalAlignment(1);
                c4.setHorizontalAlignment(1);

                for (PdfPCell c : new PdfPCell[]{c1, c2, c3, c4}) {
                    c.setBackgroundColor(bg);
                    c.setPadding(6f);
                }

                markTable.addCell(c1);
                markTable.addCell(c2);
                markTable.addCell(c3);
                markTable.addCell(c4);
            }

            PdfPCell totLabel = new PdfPCell(new Paragraph("TOTAL AGGREGATE", boldFont));
            PdfPCell totVal = new PdfPCell(new Paragraph(
                    String.valueOf(totalPoints) + "  ("
                            + subjectMarks.size() + " subjects)", infoBold));
            // Two cells spanning two columns each fill the four-column row exactly.
            totLabel.setColspan(2);
            totVal.setColspan(2);
            totLabel.setHorizontalAlignment(2);
            totVal.setHorizontalAlignment(1);
            totLabel.setBackgroundColor(new java.awt.Color(230, 230, 230, 255));
            totVal.setBackgroundColor(new java.awt.Color(230, 230, 230, 255));
            totLabel.setPadding(6f);
            totVal.setPadding(6f);
            markTable.addCell(totLabel);
            markTable.addCell(totVal);

            document.add(markTable);
            document.add(new Paragraph("\n"));

            Paragraph posP = new Paragraph(
                    "CLASS POSITION:  " + position + "  out of  " + classSize
                            + " students   (lower aggregate = better)", headingFont);
            posP.setSpacingBefore(6f);
            document.add(posP);
            document.add(new Paragraph("\n"));

            document.add(new Paragraph("TEACHER COMMENT", headingFont));
            document.add(new Paragraph("\n"));

            List<String> good = new ArrayList<>();
            List<String> bad  = new ArrayList<>();
            for (Map.Entry<String, Double> entry : subjectMarks.entrySet()) {
                int lvl = ASSESSMENTS.gradeFromPercent(entry.getValue());
                // Levels of 2 or below count as strong and levels of 6 or above as weak. Levels 3
                // to 5 appear in neither list.
                if (lvl <= 2) good.add(entry.getKey());
                else if (lvl >= 6) bad.add(entry.getKey());
            }

            StringBuilder comment = new StringBuilder();
            comment.append(studentName)
                    .append(" obtained an aggregate of ")
                    .append(totalPoints)
                    .append(" units, placing ")
                    .append(ordinal(position))
                    .append(" in the class.  ");

            if (!good.isEmpty()) {
                comment.append("Strong performance in ")
                        .append(joinWithAnd(good))
                        .append(". ");
            }

            if (!bad.isEmpty()) {
                comment.append("Needs improvement in ")
                        .append(joinWithAnd(bad))
                        .append(". ");
            }

            // This sentence appears only when no subject falls in either list, including when
            // every subject is level 3 to 5.
            if (good.isEmpty() && bad.isEmpty()) {
                comment.append("Performance is consistent across all subjects. ");
            }

            // The bands include their upper bound. For example, 8 is excellent, 9 to 12 is very
            // good, and anything above 24 gets the support message.
            if (totalPoints <= 8) comment.append("An excellent overall result.");
            else if (totalPoints <= 12) comment.append("A very good overall result.");
            else if (totalPoints <= 18) comment.append("A satisfactory overall result.");
            else if (totalPoints <= 24) comment.append("Keep working hard to improve.");
            else comment.append("Additional support is recommended.");

            PdfPTable commentBox = new PdfPTable(1);
            commentBox.setWidthPercentage(100f);

            PdfPCell commentCell = new PdfPCell(
                    new Paragraph(comment.toString(), smallFont));
            commentCell.setPadding(10f);
            commentCell.setBackgroundColor(new java.awt.Color(248, 248, 248, 255));

            commentBox.addCell(commentCell);
            document.add(commentBox);
            document.add(new Paragraph("\n\n"));

            Paragraph hr = new Paragraph(
                    "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
            hr.setAlignment(1);
            document.add(hr);

            Font sigFont = new Font(
                    Font.TIMES_ROMAN,
                    10.0f,
                    1,
                    BRAND_ACCENT
            );

            Paragraph teacherLine = new Paragraph(
                    "Prepared by: " + teacherName,
                    sigFont
            );

            teacherLine.setAlignment(1);
            teacherLine.setSpacingBefore(6f);

            document.add(teacherLine);

            Font noteFont = new Font(
                    Font.TIMES_ROMAN,
                    9.0f,
                    2,
                    java.awt.Color.DARK_GRAY
            );

            Paragraph autoNote = new Paragraph(
                    "This is a system-generated report and does not require a signature.",
                    noteFont
            );

            autoNote.setAlignment(1);
            autoNote.setSpacingBefore(4f);

            document.add(autoNote);
        }

        // The document is closed before its stream so the PDF is fully written out before the file
        // handle is released.
        document.close();
        fos.close();

        // An empty result is signalled by deleting the partly written file and throwing, so this
        // method never returns false even though its return type is boolean.
        if (!anyContent) {
            try {
                outFile.delete();
            } catch (Exception ignored) {
            }

            throw new RuntimeException(
                    "No marks for " + studentName + " under this filter."
            );
        }

        // Encryption runs only after both the document and the stream are closed, on the finished
        // file.
        if (encrypt) {
            encryptPdfInPlace(outFile, getOrCreateStudentId(studentName));
        }

        return true;
    }

    public TextView statusText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Prevent screenshots of the preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_report_preview);

        pdfView = findViewById(R.id.preview_pdf);
        emptyView = findViewById(R.id.preview_empty);
        loadingView = findViewById(R.id.preview_loading);
        loadingLabel = findViewById(R.id.preview_loading_text);
        statusText = findViewById(R.id.preview_subtitle);
        nameInput = findViewById(R.id.preview_search);
        classAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());

        findViewById(R.id.btn_add_marks).setOnClickListener(new ReportClickListener(this, 0));

        findViewById(R.id.btn_share_reports).setOnClickListener(new MultiActionClickListener2(this));

        findViewById(R.id.btn_menu).setOnClickListener(new ViewClickDispatcher(this));

        // The database is opened first because the seeding block below reads and writes it.
        openDatabase();

        SharedPreferences preferences =
                getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        // Seeding is attempted at most once per install. It is skipped when the user has switched
        // the demo off or an earlier run completed.
        if (!preferences.getBoolean(prefKey("DEMO_USER_DISABLED"), false)
                && !preferences.getBoolean(prefKey("DEMO_AUTO_SEEDED"), false)) {
            try {
                // The schema is ensured before the count query, which reads the demo and deleted
                // columns.
                ensureSchema(database);

                int cnt = 0;
                // Rows marked demo or deleted are not counted, so only live, real assessments stop
                // the demo data from being inserted.
                Cursor cursor = database.rawQuery(
                        "SELECT COUNT(*) " +
                                "FROM assessments " +
                                "WHERE COALESCE(demo,0)=0 AND COALESCE(deleted,0)=0",
                        null);

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        cnt = cursor.getInt(0);
                    }
                    cursor.close();
                }

                if (cnt == 0) {
                    insertDemoData(database);
                }

                // The flag is set even when real assessments already exist, so the demo is never
                // inserted later, even after every assessment is deleted. An exception skips this
                // line, leaving the flag unset so the next onCreate tries again.
                preferences.edit()
                        .putBoolean(prefKey("DEMO_AUTO_SEEDED"), true)
                        .apply();

            } catch (Exception e) {
                // The error is logged and swallowed so a seeding failure never stops the screen
                // from opening.
                Log.e("REPORT_PREVIEW", "seedDemoIfNeeded", e);
            }
        }

        // Runs after seeding, so anything it reads from the database already sees demo rows
        // inserted above.
        loadSavedFilters();

        setupStudentSearch();

    }


    /**
     * Each row must hold at least name, password and class at indexes 0 to 2, or it throws
     * ArrayIndexOutOfBoundsException. A null name or password prints as blank, and a null or blank
     * class is left out. An empty list adds no grid. On success outputFile points at the new PDF.
     */
    public final boolean writePasswordSlipsPdf(
            List<String[]> passwordRows) throws IOException {

        // The name depends only on schoolName, so every run targets the same path.
        File outputPdf = new File(
                getReportDirectory(),
                schoolName + "_PDF_PASSWORDS.pdf");

        Document document =
                new Document();

        FileOutputStream output =
                FileStreamWriter.writeToFile(outputPdf, document);

        document.setPageSize(PageSize.A4);

        document.setMargins(16f, 16f, 16f, 16f);

        document.open();

        // Compact fonts for 3-column layout
        Font headerFont = new Font(
                Font.HELVETICA,
                8,
                1,
                java.awt.Color.BLACK);

        Font nameFont = new Font(
                Font.HELVETICA,
                9,
                1,
                java.awt.Color.BLACK);

        Font classFont = new Font(
                Font.HELVETICA,
                7,
                0,
                java.awt.Color.DARK_GRAY);

        Font passwordFont = new Font(
                Font.COURIER,
                18,
                1,
                java.awt.Color.BLACK);

        Font footerFont = new Font(
                Font.HELVETICA,
                6,
                0,
                new java.awt.Color(90, 90, 90, 255));

        // 18 slips per page in a 3-column grid
        int perPage = 18;

        for (int pageStart = 0;
             pageStart < passwordRows.size();
             pageStart += perPage) {

            PdfPTable grid =
                    new PdfPTable(3);

            grid.setWidthPercentage(100f);
            grid.setWidths(new float[]{1, 1, 1});

            int end =
                    Math.min(pageStart + perPage, passwordRows.size());

            for (int i = pageStart; i < end; i++) {

                String[] row =
                        passwordRows.get(i);

                String studentName = row[0];
                String password = row[1];
                String className = row[2];

                PdfPCell cell =
                        new PdfPCell();

                cell.setBorder(15);
                cell.setBorderWidth(0.9f);
                cell.setBorderColor(java.awt.Color.BLACK);
                cell.setPadding(6f);
                cell.setMinimumHeight(118f);

                cell.setVerticalAlignment(4);

                cell.setUseVariableBorders(false);

                // Header
                Paragraph header =
                        new Paragraph("PDF PASSWORD", headerFont);

                header.setAlignment(1);
                cell.addElement(header);

                // Student name
                Paragraph name =
                        new Paragraph(
                                studentName != null ? studentName.toUpperCase(Locale.US) : "",
                                nameFont);

                name.setAlignment(1);
                name.setSpacingBefore(2f);
                cell.addElement(name);

                // Class name
                if (className != null && !className.trim().isEmpty()) {

                    Paragraph cls =
                            new Paragraph(className, classFont);

                    cls.setAlignment(1);
                    cell.addElement(cls);
                }

                // Password
                Paragraph password1 =
                        new Paragraph(password == null ? "" : password, passwordFont);

                password1.setAlignment(1);

                password1.setSpacingBefore(6f);
                password1.setSpacingAfter(4f);

                cell.addElement(password1);

                // Warning
                Paragraph warning =
                        new Paragraph(
                                "This is the student's official PDF Password. Keep this slip safe \u2014 it is required to open report cards.",
                                footerFont);

                warning.setAlignment(1);

                cell.addElement(warning);

                grid.addCell(cell);
            }

            // Empty cells padding
            for (int i = end - pageStart; i < perPage; i++) {

                PdfPCell empty =
                        new PdfPCell(new Paragraph(" "));

                empty.setBorder(15);
                empty.setBorderWidth(0.9f);
                empty.setBorderColor(java.awt.Color.BLACK);
                empty.setMinimumHeight(118f);

                grid.addCell(empty);
            }

            document.add(grid);

            // Breaks only between grids, so no blank page follows the last one.
            if (end < passwordRows.size()) {
                document.newPage();
            }
        }

        // The document is closed before its stream, and both are closed before the checks, so the
        // file length covers everything written.
        document.close();
        output.close();

        // A missing or zero-byte file throws, so true is returned only for a file with content.
        if (!outputPdf.exists()) {
            throw new IOException(
                    "PDF was not written: " + outputPdf.getAbsolutePath());
        }

        long fileSize =
                outputPdf.length();

        if (fileSize == 0L) {
            throw new IOException(
                    "PDF is 0 bytes: " + outputPdf.getAbsolutePath());
        }

        outputFile = outputPdf;

        return true;
    }


    /**
     * Dates are expected as yyyy-MM-dd. Entries that fail to parse are printed as given, in their
     * text-sorted position. A null or empty list prints today's date instead. Unlike the slip
     * writer, this neither sets outputFile nor checks the written size.
     */
    public final File writeFlierPdf(List<String> examDates) throws IOException {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat pretty = new SimpleDateFormat("EEEE dd MMM yyyy", Locale.US);
        List<String> dates = new ArrayList<>();
        if (examDates != null) {
            // ISO dates sort chronologically as text; sort before formatting.
            List<String> sortedDates = new ArrayList<>(examDates);
            Collections.sort(sortedDates);
            for (String d : sortedDates) {
                try {
                    dates.add(pretty.format(iso.parse(d)));
                } catch (Exception ex) {
                    dates.add(d);
                }
            }
        }
        if (dates.isEmpty()) dates.add(pretty.format(new java.util.Date()));

        // A null or blank school name prints as SCHOOL in the header and footer.
        String schoolUpper = (schoolName == null || schoolName.trim().isEmpty())
                ? "SCHOOL" : schoolName.toUpperCase(Locale.US);
        java.text.SimpleDateFormat stamp = new java.text.SimpleDateFormat("yyyyMMdd_HHmm", Locale.US);
        // The stamp is to the minute, so two runs in the same minute produce the same file name.
        File out = new File(getReportDirectory(), "STUDSYS_FLIER_" + stamp.format(new java.util.Date()) + ".pdf");

        Document doc = new Document();
        FileOutputStream fos = FileStreamWriter.writeToFile(out, doc);
        doc.setPageSize(PageSize.A4);
        doc.setMargins(48f, 48f, 48f, 48f);
        doc.open();

        Font hugeBold = new Font(Font.HELVETICA, 18f, 1, java.awt.Color.BLACK);
        Font titleBold = new Font(Font.HELVETICA, 16f, 1, java.awt.Color.BLACK);
        Font subBold = new Font(Font.HELVETICA, 12f, 1, java.awt.Color.BLACK);
        Font body = new Font(Font.HELVETICA, 11f, 0, java.awt.Color.BLACK);
        Font bodyBold = new Font(Font.HELVETICA, 12f, 1, java.awt.Color.BLACK);
        Font dateFont = new Font(Font.HELVETICA, 13f, 1, java.awt.Color.BLACK);
        Font phoneFont = new Font(Font.HELVETICA, 13f, 1, java.awt.Color.BLACK);
        Font footFont = new Font(Font.HELVETICA, 9f, 2, new java.awt.Color(90, 90, 90, 255));

        Paragraph p = new Paragraph(schoolUpper, hugeBold);
        p.setAlignment(1);
        doc.add(p);

        p = new Paragraph(
                "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        p.setAlignment(1);
        p.setSpacingBefore(4f);
        p.setSpacingAfter(10f);
        p = ItemFactory.attachAndCreate(doc, p, "CHIZIVISO KUVABEREKI", titleBold);
        p.setAlignment(1);
        p.setSpacingBefore(4f);
        p.setSpacingAfter(16f);
        p = ItemFactory.attachAndCreate(doc, p, "Makadii vabereki!", subBold);
        p.setSpacingAfter(10f);
        doc.add(p);

        p = new Paragraph(
                "Tinofara kukuzivisai kuti kuburikidza neSTUDSYS App yakagadziridzwa (updated), mava kukwanisa kuona " +
                        "Continuous Assessment (CA), Report Books uye kufambira mberi kwevana venyu muzvidzidzo vari kuchikoro.",
                body);
        p.setLeading(16f);
        p.setSpacingAfter(10f);
        doc.add(p);

        p = new Paragraph(
                "Mubereki wese anoda kushandisa chirongwa ichi anobhadhara " +
                        "Registration fee $3 kamwe chete, iyo inomupa mukana wekushandisa STUDSYS kwemazuva 360, kusanganisira " +
                        "E-Learning ine zvidzidzo zvinoenderana nedzidzo inodzidziswa muzvikoro zvedu zvemuZimbabwe.",
                body);
        p.setLeading(16f);
        p.setSpacingAfter(10f);
        doc.add(p);

        p = new Paragraph(
                "Kunyoresa uku kunobatsirawo vabereki kugadzirira gore idzva rechikoro ra2027, " +
                        "kuitira kuti varambe vachikwanisa kutevera mafambiro ezvidzidzo zvevana vavo.",
                body);
        p.setLeading(16f);
        p.setSpacingAfter(16f);
        p = ItemFactory.attachAndCreate(doc, p, "MAZUVA EKUISIRWA UPDATED STUDSYS APP", bodyBold);
        p.setSpacingAfter(8f);
        doc.add(p);

        PdfPTable dateBlock = new PdfPTable(1);
        dateBlock.setWidthPercentage(100f);
        PdfPCell dateCell = new PdfPCell();
        dateCell.setPadding(12f);
        dateCell.setBorder(15);
        dateCell.setBorderWidth(1.5f);
        dateCell.setBorderColor(java.awt.Color.BLACK);
        dateCell.setBackgroundColor(java.awt.Color.WHITE);
        for (String d : dates) {
            Paragraph dp = new Paragraph(d, dateFont);
            dp.setAlignment(1);
            dp.setSpacingAfter(4f);
            dateCell.addElement(dp);
        }
        dateBlock.addCell(dateCell);
        doc.add(dateBlock);

        // An empty-line paragraph used as vertical space between the boxed blocks.
        doc.add(new Paragraph("\n"));

        PdfPTable timeBlock = new PdfPTable(1);
        timeBlock.setWidthPercentage(100f);
        PdfPCell timeCell = new PdfPCell();
        timeCell.setPadding(10f);
        timeCell.setBorder(15);
        timeCell.setBorderWidth(1f);
        timeCell.setBorderColor(new java.awt.Color(46, 125, 50, 255));
        timeCell.setBackgroundColor(new java.awt.Color(232, 245, 233, 255));
        Paragraph timeHead = new Paragraph("NGUVA YOKUISA APP",
                new Font(Font.HELVETICA, 11f, 1, new java.awt.Color(27, 94, 32, 255)));
        timeHead.setSpacingAfter(4f);
        timeCell.addElement(timeHead);
        Paragraph timeBody = new Paragraph(
                "Kuiswa kweSTUDSYS App kunotanga na 08:00 AM. Kuiswa kwefoni imwe neimwe " +
                        "kunotora maminitsi mashanu kusvika gumi (5\u201310 minutes), zvichienderana nerudzi rwefoni.",
                new Font(Font.HELVETICA, 10.5f, 0, new java.awt.Color(40, 60, 40, 255)));
        timeBody.setLeading(14f);
        timeCell.addElement(timeBody);
        timeBlock.addCell(timeCell);
        doc.add(timeBlock);

        doc.add(new Paragraph("\n"));

        p = new Paragraph(
                "Vabereki nevana vane mafoni e touchscreen vanokurudzirwa kuuya nemafoni avo " +
                        "kuti vaisirwe update yeSTUDSYS App.",
                body);
        p.setLeading(16f);
        p.setSpacingAfter(14f);
        doc.add(p);

        p = new Paragraph(
                "Kana muchida rumwe ruzivo, tibatei panhamba dzinotevera:",
                body);
        p.setLeading(16f);
        p.setSpacingAfter(6f);
        p = ItemFactory.attachAndCreate(doc, p,
                "0770000001  /  0770000002  /  0770000003",
                phoneFont);
        p.setAlignment(1);
        p.setSpacingAfter(12f);
        doc.add(p);

        p = new Paragraph(
                "Mamwe mashoko pamusoro pekunyoresa achaziviswa nechikoro.",
                body);
        p.setLeading(16f);
        p.setSpacingAfter(14f);
        doc.add(p);

        p = new Paragraph(
                "Tinotenda nekubatana kwenyu mukusimudzira dzidzo yevana vedu.",
                new Font(Font.HELVETICA, 11f, 1, java.awt.Color.BLACK));
        p.setAlignment(1);
        p.setSpacingBefore(8f);
        doc.add(p);

        doc.add(new Paragraph("\n"));

        p = new Paragraph(
                "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        p.setAlignment(1);
        p = ItemFactory.attachAndCreate(doc, p, schoolUpper, footFont);
        p.setAlignment(1);
        p.setSpacingBefore(6f);
        doc.add(p);

        doc.close();
        fos.close();
        return out;
    }

    /**
     * Returns up to five trimmed names, most recently saved first. If that yields nothing, it
     * falls back to pickPreviewStudentsWith with the current filters, then with empty ones.
     */
    public final List<String> loadRecentStudents() {
        List<String> suggestions = new ArrayList<>();

        // A null or closed database skips straight to the fallbacks.
        if (database != null && database.isOpen()) {
            Cursor cursor = null;

            try {
                // A null updated_at counts as 0, so such students sort last. Ties on the save time
                // are broken alphabetically.
                cursor = database.rawQuery(
                        "SELECT m.student_name, MAX(COALESCE(m.updated_at,0)) AS last_save " +
                                "FROM assessment_marks m " +
                                "JOIN assessments a ON a.uuid = m.assessment_uuid " +
                                "WHERE COALESCE(m.deleted,0)=0 " +
                                "  AND COALESCE(a.deleted,0)=0 " +
                                "  AND m.student_name IS NOT NULL " +
                                "  AND TRIM(m.student_name) <> '' " +
                                "GROUP BY m.student_name " +
                                "ORDER BY last_save DESC, m.student_name ASC " +
                                "LIMIT 5",
                        null);

                while (cursor != null && cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    if (name != null && !name.trim().isEmpty()) {
                        suggestions.add(name.trim());
                    }
                }
            } catch (Exception e) {
                Log.e("REPORT_PREVIEW", "pickMostRecentlySavedStudents", e);
            } finally {
                if (cursor != null) cursor.close();
            }
        }

        if (suggestions.isEmpty()) {
            suggestions = pickPreviewStudentsWith(assessmentType, selectedMonth);
        }

        if (suggestions.isEmpty()) {
            suggestions = pickPreviewStudentsWith("", "");
        }

        return suggestions;
    }

    /**
     * yearSel filters on class_name and termSel on grade. A null or empty value drops that filter.
     * Matching ignores case and trims the stored value but not the argument. examDates must be
     * non-null, since it is copied with new ArrayList.
     */
    public final void startInvitationLetters(String yearSel, String termSel, List<String> examDates) {
        final List<String[]> students = new ArrayList<>();
        Cursor cur = null;
        try {
            StringBuilder sql = new StringBuilder()
                    .append("SELECT fullname, COALESCE(class_name,''), COALESCE(grade,''), ")
                    .append("       COALESCE(student_id,'') ")
                    .append("FROM students WHERE COALESCE(deleted,0)=0 AND TRIM(fullname)<>'' ");
            List<String> args = new ArrayList<>();
            if (yearSel != null && !yearSel.isEmpty()) {
                sql.append(" AND UPPER(TRIM(class_name))=UPPER(?) ");
                args.add(yearSel);
            }
            if (termSel != null && !termSel.isEmpty()) {
                sql.append(" AND UPPER(TRIM(grade))=UPPER(?) ");
                args.add(termSel);
            }
            // At most 200 students, ordered by class and then name.
            sql.append("ORDER BY class_name, fullname LIMIT 200");

            // The argument array is passed only when a filter added placeholders. Otherwise null
            // is passed.
            cur = database.rawQuery(sql.toString(),
                    args.isEmpty() ? null : args.toArray(new String[0]));
            while (cur != null && cur.moveToNext()) {
                String name = cur.getString(0);
                String className = cur.getString(1);
                String grade = cur.getString(2);
                String reg = cur.getString(3);
                // A blank or missing student id is filled by getOrCreateStudentId, one call per
                // such row, while the cursor is still open.
                if (reg == null || reg.trim().isEmpty()) reg = getOrCreateStudentId(name);
                students.add(new String[]{name, className, grade, reg});
            }
        } catch (Exception e) {
            Log.e("REPORT_PREVIEW", "loadInvitationRoster", e);
            showToast("Could not load students.");
            return;
        } finally {
            if (cur != null) cur.close();
        }
        // With no student it ends here with the toast and no dialog or thread.
        if (students.isEmpty()) {
            showToast("No students match this filter.");
            return;
        }

        final android.app.ProgressDialog pd = new ProgressDialog(this);
        pd.setTitle("Building Invitation Letters");
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMax(students.size());
        pd.setProgress(0);
        // The dialog cannot be dismissed by the user. It is handed to the task, which receives the
        // roster as built above.
        pd.setCancelable(false);
        pd.show();

        // Copied so the background thread works on its own list, unaffected by later changes to
        // the caller's list.
        final List<String> slots = new ArrayList<>(examDates);
        new Thread(new ReportTask2(this, students, pd, slots), "invite-letters").start();
    }

    /**
     * As filled in this file, className holds the class, address the grade, phone the term and
     * motto the year, so the score query reads term and year from phone and motto.
     */
    public static class ReportContext {

        public String className = "", address = "",
                phone = "", motto = "";

        public ReportContext() {}
    }

    /**
     * Writes at most five cards to a PDF in the cache directory and returns it. With generateAll
     * there is one card per assessment type, otherwise one combined card per student. Returns null
     * when names is empty.
     */
    public final File generateReport(List<String> names,
                                int reportId, boolean generateAll,
                                String assignedType, String assignedMonth,
                                boolean fromLatestAssessment)
            throws IOException {

        if (names.isEmpty()) return null;

        // Taking context from the latest assessment always gives one card per type.
        if (fromLatestAssessment) generateAll = true;
        Map<String, Map<String, Map<String, Double>>> studentTypeSubjScores = new HashMap<>();
        Map<String, ReportContext> studentCtxMap  = new HashMap<>();

        for (String name : names) {

            String assessType  = "";
            String assessMonth = "";

            ReportContext ctx;

            if (fromLatestAssessment) {

                ctx = new ReportContext();
                Cursor c = null;
                try {

                    // Picks the student's most recently updated mark, with the newer assessment
                    // date breaking ties, and takes class, grade, term and year from its
                    // assessment.
                    String sql = "SELECT COALESCE(a.class_name,''), COALESCE(a.grade,''), " +
                            "       COALESCE(a.term,''), COALESCE(a.year,''), " +
                            "       COALESCE(a.assessment_type,''), " +
                            "       COALESCE(a.assessment_month, substr(a.assessment_date,6,2)) " +

                            "FROM assessment_marks m " +
                            "JOIN assessments a ON a.uuid = m.assessment_uuid " +
                            "WHERE UPPER(TRIM(m.student_name)) = UPPER(TRIM(?)) " +
                            "  AND COALESCE(m.deleted,0)=0 AND COALESCE(a.deleted,0)=0 " +
                            "ORDER BY COALESCE(m.updated_at,0) DESC, a.assessment_date DESC " +
                            "LIMIT 1";

                    c = database.rawQuery(sql, new String[]{name});

                    if (c != null && c.moveToFirst()) {
                        ctx.className = trimOrEmpty(c.getString(0));
                        ctx.address = trimOrEmpty(c.getString(1));
                        ctx.phone = trimOrEmpty(c.getString(2));
                        ctx.motto = trimOrEmpty(c.getString(3));
                        // type and month of the latest assessment are read but not used as filters
                        c.getString(4);
                        c.getString(5);
                    }


                } catch (Exception e) {
                    Log.e("REPORT_PREVIEW", "latestContextFor", e);
                } finally {
                    if (c != null) c.close();
                }

            } else {

                ctx = new ReportContext();
                ctx.className = this.defaultClass;
                ctx.address = this.defaultGrade;
                ctx.phone = this.selectedTerm;
                ctx.motto = this.selectedYear;

                assessType = assignedType;
                assessMonth = assignedMonth;
            }


            Map<String, Map<String, Double>> typeSubjScores = new LinkedHashMap<>();
            // Term, year and class must all be non-empty. Otherwise no scores load and the student
            // gets no card and is left out of every ranking.
            if (!ctx.phone.isEmpty() && !ctx.motto.isEmpty()
                    && !ctx.className.isEmpty()) {

                Cursor c = null;

                try {

                    StringBuilder sql = new StringBuilder();

                    sql.append("SELECT COALESCE(a.assessment_type,''), a.subject, AVG(m.percentage) ")
                            .append("FROM assessment_marks m ")
                            .append("JOIN assessments a ON a.uuid = m.assessment_uuid ")
                            .append("WHERE COALESCE(m.deleted,0)=0 AND COALESCE(a.deleted,0)=0 ")
                            .append("  AND UPPER(TRIM(m.student_name)) = UPPER(TRIM(?)) ")
                            .append("  AND a.term=? AND a.year=? ")
                            .append("  AND UPPER(a.class_name)=UPPER(?) ");

                    ArrayList<String> args = new ArrayList<>();

                    args.add(name);
                    args.add(ctx.phone);
                    args.add(ctx.motto);
                    args.add(ctx.className);

                    // only  assigned type

                    if (assessType != null && !assessType.trim().isEmpty()) {

                        sql.append(" AND UPPER(a.assessment_type)=UPPER(?) ");
                        args.add(assessType.trim());
                    }

                    //only assigned month
                    if (assessMonth != null && !assessMonth.trim().isEmpty()) {

                        // An empty or missing assessment_month falls back to characters 6 and 7 of
                        // assessment_date, the two-digit month of a year-month-day date. The month
                        // is compared as text, so "3" does not match "03".
                        sql.append(" AND COALESCE(NULLIF(a.assessment_month,''), ")
                                .append("substr(a.assessment_date,6,2))=? ");

                        args.add(assessMonth.trim());
                    }

                    // One row per type and subject pair, holding the average percentage of the
                    // student's marks for that pair.
                    sql.append("GROUP BY a.assessment_type, a.subject");

                    c = database.rawQuery(sql.toString(), args.toArray(new String[0]));

                    while (c != null && c.moveToNext()) {
                        String type = trimOrEmpty(c.getString(0));
                        String subj = trimOrEmpty(c.getString(1));
                        double avg  = c.getDouble(2);

                        if (subj.isEmpty()) continue;

                        if (!typeSubjScores.containsKey(type)) {
                            typeSubjScores.put(type, new LinkedHashMap<>());
                        }
                        typeSubjScores.get(type).put(subj, avg);
                    }

                } catch (Exception e) {
                    Log.e("REPORT_PREVIEW", "loadStudentDataForCtx", e);
                } finally {
                    if (c != null) c.close();
                }
            }

            // Students without scores are kept out of both maps, so they neither get a card nor
            // count toward anyone's position.
            if (typeSubjScores.isEmpty()) continue;

            studentTypeSubjScores.put(name,  typeSubjScores);
            studentCtxMap.put(name, ctx);
        }

        // fall back to term wide averages if the filtered query produced nothing
        if (studentTypeSubjScores.isEmpty() && !fromLatestAssessment
                && ((assignedType != null && !assignedType.isEmpty()) || (assignedMonth != null && !assignedMonth.isEmpty()))) {

            // Retries once with type and month cleared. That call cannot recurse again because
            // both filters are then empty.
            return generateReport(names, reportId, generateAll, "", "", false);
        }


        Map<String, Map<String, Integer>> studentSubjTotals = new HashMap<>();

        for (Map.Entry<String, Map<String, Map<String, Double>>> stuEntry : studentTypeSubjScores.entrySet()) {

            Map<String, Integer> subjTotals = new HashMap<>();

            // Despite the map's name, its keys are assessment types. Each value is the sum of the
            // subject grades for that type.
            for (Map.Entry<String, Map<String, Double>> typeEntry : stuEntry.getValue().entrySet()) {

                int totalGrade = 0;

                for (double pct : typeEntry.getValue().values()) {
                    // Must be summed the same way as the card totals below, or rankPosition
                    // compares totals built on different scales.
                    totalGrade += ASSESSMENTS.gradeFromPercent(pct);
                }

                subjTotals.put(typeEntry.getKey(), totalGrade);
            }

            studentSubjTotals.put(stuEntry.getKey(), subjTotals);
        }

        // For each assessment type, every scored student's total for it, sorted ascending to serve
        // as the ranking pool.
        Map<String, List<Integer>> allSubjTotals = new HashMap<>();

        for (Map<String, Integer> subjTotals : studentSubjTotals.values()) {
            for (Map.Entry<String, Integer> sub : subjTotals.entrySet()) {
                allSubjTotals.computeIfAbsent(sub.getKey(), k -> new ArrayList<>()).add(sub.getValue());
            }
        }

        for (List<Integer> list : allSubjTotals.values()) {
            Collections.sort(list);
        }

        File reportFile = new File(getCacheDir(),
                "preview_report_" + reportId + ".pdf");

        // Deleting first makes a rerun with the same reportId overwrite the earlier preview.
        if (reportFile.exists()) {
            reportFile.delete();
        }

        Document pdf = new Document();
        FileOutputStream fos = FileStreamWriter.writeToFile(reportFile, pdf);


        // Set page size and margins
        pdf.setPageSize(PageSize.A4);
        pdf.setMargins(30f, 30f, 30f, 30f);
        pdf.open();

        Font headerFont    = new Font(Font.TIMES_ROMAN, 18f, 1, java.awt.Color.BLACK);
        Font normalFont    = new Font(Font.TIMES_ROMAN, 11f, 0, java.awt.Color.DARK_GRAY);
        Font orangeFont    = new Font(Font.TIMES_ROMAN, 13f, 1, java.awt.Color.BLACK);
        Font blueLabelFont = new Font(Font.TIMES_ROMAN, 11f, 1, java.awt.Color.BLACK);
        Font greenLabelFont= new Font(Font.TIMES_ROMAN, 11f, 0, java.awt.Color.BLACK);
        Font boldBigFont   = new Font(Font.TIMES_ROMAN, 12f, 1, new java.awt.Color(128, 57, 50, 255));

        // a preview holds at most five reports
        int reportsBuilt = 0;
        boolean reportLimitReached = false;

        for (String name : names) {

            if (reportLimitReached) break;

            Map<String, Map<String, Double>> typeSubjScores = studentTypeSubjScores.get(name);

            if (typeSubjScores == null || typeSubjScores.isEmpty()) continue;

            ReportContext ctx = studentCtxMap.get(name);

            if (ctx == null) {
                ctx = new ReportContext();
                ctx.className = this.defaultClass;
                ctx.address   = this.defaultGrade;
                ctx.phone     = this.selectedTerm;
                ctx.motto     = this.selectedYear;
            }

            if (generateAll) {

                for (Map.Entry<String, Map<String, Double>> typeEntry : typeSubjScores.entrySet()) {

                    // Checked before each type's card, so every type card counts toward the limit
                    // of five.
                    if (reportsBuilt >= 5) {

                        reportLimitReached = true;
                        break;
                    }

                    String type = typeEntry.getKey();

                    // Only the printed label changes; the ranking lookup below still uses the
                    // original empty key.
                    if (type == null || type.isEmpty()) type = "ALL TYPES";

                    // TreeMap orders the subjects alphabetically on the card.
                    TreeMap<String, Double> subjScores = new TreeMap<>(typeEntry.getValue());

                    if (subjScores.isEmpty()) continue;

                    int totalGrade = 0;

                    for (double pct : subjScores.values()) totalGrade += ASSESSMENTS.gradeFromPercent(pct);

                    List<Integer> rankList = allSubjTotals.get(typeEntry.getKey());

                    if (rankList == null) rankList = new ArrayList<>();

                    int position    = rankPosition(rankList, totalGrade);
                    int outOf       = rankList.size();

                    // A new page is started only between cards, never before the first.
                    if (reportsBuilt > 0) pdf.newPage();

                    buildReportCard(pdf, name,
                            ctx.className, ctx.address,  ctx.phone,
                            ctx.motto,     schoolName,   teacherName,
                            subjScores,    type,
                            totalGrade,    position,     outOf,
                            headerFont,    normalFont,   orangeFont,
                            blueLabelFont, greenLabelFont,
                            boldBigFont);

                    reportsBuilt++;
                }

            } else {

                if (reportsBuilt >= 5) {

                    reportLimitReached = true;
                    break;
                }

                TreeMap<String, Double> allSubjScores = new TreeMap<>();

                for (Map<String, Double> subjs : typeSubjScores.values()) {

                    for (Map.Entry<String, Double> s : subjs.entrySet()) {

                        Double existing= allSubjScores.get(s.getKey());

                        // A running pairwise average, so later types weigh more. For 60, 80 and
                        // 100 across three types this gives (60+80)/2 = 70, then (70+100)/2 = 85,
                        // not the plain mean of 80. Type order is the row order of the query.
                        allSubjScores.put(s.getKey(),
                                existing == null ? s.getValue()
                                        : (existing + s.getValue()) / 2.0);
                    }
                }

                int totalGrade = 0;
                for (double pct : allSubjScores.values()) totalGrade += ASSESSMENTS.gradeFromPercent(pct);

                // The pool holds every per-type total of every student, so outOf counts student
                // and type pairs rather than students.
                List<Integer> rankList = new ArrayList<>();

                for (Map<String, Integer> sm : studentSubjTotals.values()) {
                    rankList.addAll(sm.values());
                }

                Collections.sort(rankList);

                int position = rankPosition(rankList, totalGrade);
                int outOf    = rankList.size();

                if (reportsBuilt > 0) pdf.newPage();

                buildReportCard(pdf, name,
                        ctx.className, ctx.address,  ctx.phone,
                        ctx.motto,     schoolName,   teacherName,
                        allSubjScores, "ALL TYPES",
                        totalGrade,    position,     outOf,
                        headerFont,    normalFont,   orangeFont,
                        blueLabelFont, greenLabelFont,
                        boldBigFont);

                reportsBuilt++;
            }
        }

        pdf.close();
        fos.close();
        return reportFile;
    }

 // ── Random 8-digit student ID not yet in the students table, else a time-based one

    public final String generateStudentId() {

        // Up to 60 random draws from 10000000 to 99999999, always eight digits.
        for (int attempts = 0; attempts < 60; attempts++) {
            String id = String.valueOf(10000000 + random.nextInt(90000000));

            boolean existsSql = false;

                Cursor c = null;
                try {

                    c = database.rawQuery("SELECT 1 FROM students WHERE student_id=? LIMIT 1", new String[]{id});

                    // A failed query leaves existsSql false, so the drawn id is returned
                    // unchecked.
                    existsSql = c != null && c.moveToFirst();

                } catch (Exception ignored) {
                } finally {
                    if (c != null) c.close();
                }

            if (!existsSql) return id;
        }

        // Also eight digits, but this id is not checked against the students table.
        return String.valueOf(10000000 + (System.currentTimeMillis() % 90000000L));
    }

    /**
     * Keeps letters, digits, spaces, underscores and hyphens, collapses whitespace and caps the
     * length at 80. For example "  A.B  C/D " becomes "AB CD". A blank result becomes "Student".
     */
    public static String sanitizeFileName(String name) {
        if (name == null || name.trim().isEmpty()) return "Student";
        name = name.trim().replaceAll("[^a-zA-Z0-9 _\\-]", "")
                .replaceAll("\\s+", " ").trim();
        if (name.length() > 80) name = name.substring(0, 80).trim();
        return name.isEmpty() ? "Student" : name;
    }

    /**
     * Returns -1 for a null or absent value. A null element in arr throws.
     */
    public static int indexOfIgnoreCase(String[] arr, String val) {
        if (val == null) return -1;
        for (int i = 0; i < arr.length; i++) if (arr[i].equalsIgnoreCase(val)) return i;
        return -1;
    }

    public static int indexOfIgnoreCaseInList(List<String> list, String val) {
        if (val == null) return -1;
        for (int i = 0; i < list.size(); i++) if (list.get(i).equalsIgnoreCase(val)) return i;
        return -1;
    }

    /** Rating word for a level: 1=Excellent … 9 and above=Needs urgent support */
    public static String ratingForLevel(int level) {
        switch (level) {
            case 1:  return "Excellent";
            case 2:  return "Very good";
            case 3:  return "Good";
            case 4:  return "Satisfactory";
            case 5:  return "Fair";
            case 6:  return "Pass";
            default: return level <= 8 ? "Below expectation" : "Needs urgent support";
        }
    }

    /** Joins a list with ", " and "and " before the final element. */
    public static String joinWithAnd(List<String> items) {
        if (items.isEmpty())   return "";
        if (items.size() == 1) return items.get(0);
        if (items.size() == 2) return items.get(0) + " and " + items.get(1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) sb.append(", ");
            if (i == items.size() - 1) sb.append("and ");
            sb.append(items.get(i));
        }
        return sb.toString();
    }

    /** Cuts text longer than 22 characters to 20 and adds an ellipsis. */
    public static String truncateWithEllipsis(String s) {
        if (s == null) return "";
        if (s.length() > 22) return s.substring(0, 20) + "…";
        return s;
    }

    /**
     * Accepts "3" or "03". Non-numeric or out-of-range input gives "".
     */
    public static String monthName(String m) {
        if (m == null || m.isEmpty()) return "";
        try { int i = Integer.parseInt(m); if (i>=1&&i<=12) return MONTHS[i-1]; } catch (Exception ignored) {}
        return "";
    }

    /**
     * Endings for 11 to 13 are checked first by the last two digits, so 12 gives "12th" and 112
     * gives "112th", while 22 gives "22nd".
     */
    public static String ordinal(int n) {
        if (n % 100 >= 11 && n % 100 <= 13) return n + "th";
        switch (n % 10) {
            case 1: return n + "st";
            case 2: return n + "nd";
            case 3: return n + "rd";
            default:return n + "th";
        }
    }

    /**
     * Overwrites dst. Both streams are closed even when one close throws.
     */
    public static void copyFile(File src, File dst) throws IOException {
        FileInputStream fis = null; FileOutputStream fos = null;
        try {
            fis = new FileInputStream(src); fos = new FileOutputStream(dst);
            byte[] buf = new byte[8192]; int len;
            while ((len = fis.read(buf)) > 0) fos.write(buf, 0, len);
            fos.flush();
        } finally {
            if (fis != null) try { fis.close(); } catch (Exception ignored) {}
            if (fos != null) try { fos.close(); } catch (Exception ignored) {}
        }
    }

    /**
     * level must not be null. Any level other than the three named ones gets the "Beginning" text.
     * The subject always appears in lower case.
     */
    public static String buildComment(String subj, String level) {
        String s = subj == null ? "" : subj.toUpperCase(Locale.US);
        switch (level.toUpperCase(Locale.US)) {
            case "EXCEEDING":
                return "Consistently exceeds expectations in " + s.toLowerCase(Locale.US) + ". Demonstrates confidence and independence.";
            case "ACHIEVING":
                return "Meets the expected milestones in " + s.toLowerCase(Locale.US) + ". Working confidently at age-appropriate level.";
            case "DEVELOPING":
                return "Developing well in " + s.toLowerCase(Locale.US) + ". Needs continued practice and encouragement.";
            default:
                return "Beginning to show skills in " + s.toLowerCase(Locale.US) + ". Requires close teacher support and structured activities.";
        }
    }

    /**
     * Lower bounds are inclusive: 85 gives EXCEEDING and 84.9 gives ACHIEVING. NaN gives EMERGING.
     */
    public static String achievementLevel(double p) {
        if (p >= 85) return "EXCEEDING";
        if (p >= 70) return "ACHIEVING";
        if (p >= 50) return "DEVELOPING";
        return "EMERGING";
    }
    /**
     * Inclusive lower bounds, so 75 is Excellent. NaN gives "Needs Urgent Support".
     */
    public static String performanceDescriptor(double p) {
        if (p >= 75) return "Excellent";
        if (p >= 65) return "Very Good";
        if (p >= 50) return "Satisfactory";
        if (p >= 40) return "Needs Support";
        return "Needs Urgent Support";
    }

    /**
     * Returns a untrimmed when it has content. Otherwise returns b even if b is blank.
     */
    public static String firstNonBlank(String a, String b) {
        if (a != null && !a.trim().isEmpty()) return a;
        return b == null ? "" : b;
    }

    /**
     * Whole values print without decimals (75.0 gives "75"). Others get one decimal place (72.46
     * gives "72.5").
     */
    public static String formatScore(double d) {
        if (d == Math.floor(d)) return String.valueOf((long) d);
        return String.format(Locale.US, "%.1f", d);
    }

    /**
     * Position is 1 plus the count of strictly smaller totals, so lower totals rank higher and
     * ties share a place. For [4, 6, 6, 9] a total of 6 is 2nd and 9 is 4th. The list must be
     * sorted ascending for the early break to hold.
     */
    public static int rankPosition(List<Integer> sortedAsc, int studentTotal) {
        int position = 1;

        for (int v : sortedAsc) {

            if (v < studentTotal) position++; else break;
        }

        return position;
    }


    public static String trimOrEmpty(String s) {
        return s == null ? "" : s.trim();
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Looks up the student ID for a learner by full name; when none is stored,
    // a new ID is generated and saved on the learner's row (or a new row).
    // ──────────────────────────────────────────────────────────────────────────
    public final String getOrCreateStudentId(String fullName) {
        if (fullName != null && !fullName.trim().isEmpty()) {
            String name = fullName.trim();
            Cursor c = null;
            String existingId;
            try {
                // Matching ignores case, surrounding spaces and soft-deleted rows; if several
                // learners share the name, the one with the highest id wins.
                c = database.rawQuery("SELECT COALESCE(student_id,'') FROM students WHERE UPPER(TRIM(fullname))=UPPER(TRIM(?))   AND COALESCE(deleted,0)=0 ORDER BY id DESC LIMIT 1",
                        new String[]{name});
                existingId = (c != null && c.moveToFirst()) ? c.getString(0) : null;
            } catch (Exception ignored) {
                existingId = null;
            } finally {
                if (c != null) c.close();
            }
            // A blank stored ID counts as missing, so such a learner gets a new ID below.
            if (existingId != null && !existingId.trim().isEmpty()) {
                return existingId.trim();
            }

            String newId = generateStudentId();
            try {
                ContentValues cv = new ContentValues();
                cv.put("student_id", newId);
                cv.put("synced",     0);
                cv.put("updated_at", System.currentTimeMillis());
                // The update gives the new ID to every live row with this name, so duplicate-name
                // rows end up sharing one ID.
                int updated = database.update("students", cv,
                        "UPPER(TRIM(fullname))=UPPER(TRIM(?)) AND COALESCE(deleted,0)=0",
                        new String[]{name});
                if (updated == 0) {
                    // No matching learner row: create one carrying the new ID
                    ContentValues sCv = new ContentValues();
                    sCv.put("uuid",            UUID.randomUUID().toString());
                    sCv.put("fullname",        name);
                    sCv.put("class_name",      "");
                    sCv.put("grade",           "");
                    sCv.put("student_id",      newId);
                    sCv.put("synced",          0);
                    sCv.put("deleted",         0);
                    sCv.put("demo",            0);
                    sCv.put("updated_at",      System.currentTimeMillis());
                    sCv.put("base_updated_at", 0L);
                    database.insert("students", (String) null, sCv);
                }
            } catch (Exception e) {
                Log.w("REPORT_PREVIEW", "getOrCreateStudentId persist failed: " + e);
            }
            return newId;
        }
        // With a null or blank name a fresh ID is returned and nothing is saved, so repeated calls
        // never give the same ID.
        return generateStudentId();
    }

    public final TextView createLabelView(String text) {
        TextView label = new TextView(this);
        label.setText(text);
        label.setTextSize(10.0f);
        label.setTypeface(null, Typeface.BOLD);
        label.setTextColor(Color.parseColor("#803932"));
        label.setLetterSpacing(0.08f);
        label.setPadding(0, 20, 0, 4);
        return label;
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Persists the student-ID security toggle.
    // ──────────────────────────────────────────────────────────────────────────
    public final void setStudentIdSecurityOn(boolean on) {
        getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE)
            .edit().putBoolean("STUDENT_ID_SECURITY_ON", on).apply();
    }

    // ══════════════════════════════════════════════════════════════════════════
    // insertDemoData() — seeds demo assessments, students and marks
    // ══════════════════════════════════════════════════════════════════════════

    public final void insertDemoData(SQLiteDatabase db) {
        final String[] CLASSES = {demoClassAndGrade()[0]};
        final String[] GRADES  = {demoClassAndGrade()[1]};

        final String[] SUBJECTS = demoSubjects();
        final String[] ASSESSMENT_NAMES = {
            "END OF TERM EXAM", "MID-TERM EXAM", "FIRST TERM EXAM",
            "CONTINUOUS ASSESSMENT", "MOCK EXAM", "CLASS TEST",
            "END OF MONTH TEST", "END OF WEEK TEST", "EVERYDAY EXERCISES",
            "ASSIGNMENTS", "HOMEWORK", "ORAL", "PORTFOLIO", "PRESENTATION"
        };
        // This array runs in step with ASSESSMENT_NAMES: the same index ai reads both, so they
        // must keep equal length and order.
        final int[] MAX_MARKS = {20, 30, 50, 100, 100, 20, 30, 20, 10, 20, 10, 10, 20, 20};
        final String[] TERMS = {"TERM 1", "TERM 2", "TERM 3"};
        final String[][] MONTHS = {
            {"01","02","03","04"}, {"05","06","07","08"}, {"09","10","11","12"}
        };

        final String currentYear = new SimpleDateFormat("yyyy", Locale.US).format(new Date());

        db.beginTransaction();
        try {
            // The fixed seed makes names, baselines and marks repeat on every run, as long as the
            // random calls below keep their order. Adding or moving a draw shifts every later
            // value. UUIDs are not drawn from this generator and differ on each run.
            final Random rnd = new Random(20251015L);

            // assessment key → UUID map
            Map<String, String> assessUuidMap = new HashMap<>();

            final String demoCls = CLASSES[0];
            final String demoGrade = GRADES[0];

            // ── 1. Assessments ─────────────────────────────────────────────────
            for (String subject : SUBJECTS) {
                for (int ti = 0; ti < TERMS.length; ti++) {
                    String term = TERMS[ti];
                    for (int ai = 0; ai < ASSESSMENT_NAMES.length; ai++) {
                        String aName = ASSESSMENT_NAMES[ai];
                        int    aMax  = MAX_MARKS[ai];
                        // Each term has four months and the assessments cycle through them. For
                        // example, TERM 2 with ai=5 gives MONTHS[1][1] = "06".
                        String month = MONTHS[ti][ai % MONTHS[ti].length];
                        // The day falls between 5 and 28, so it is valid in every month. For
                        // example, ai=13 gives 39 % 24 + 5 = 20.
                        int day = (ai * 3) % 24 + 5;
                        String aDate = currentYear + "-" + month + "-"
                                       + String.format(Locale.US, "%02d", day);
                        String aUuid = UUID.randomUUID().toString();

                        ContentValues aCv = new ContentValues();
                        aCv.put("uuid",             aUuid);
                        aCv.put("synced",           1);
                        aCv.put("deleted",          0);
                        aCv.put("demo",             1);
                        aCv.put("updated_at",       System.currentTimeMillis());
                        aCv.put("base_updated_at",  0L);
                        aCv.put("teacher_name",     "MRS SAMPLE TEACHER");
                        aCv.put("subject",          subject);
                        aCv.put("class_name",       demoCls);
                        aCv.put("grade",            demoGrade);
                        aCv.put("term",             term);
                        aCv.put("year",             currentYear);
                        aCv.put("assessment_name",  aName);
                        aCv.put("assessment_type",  aName);
                        aCv.put("max_marks",        (double) aMax);
                        aCv.put("weight_pct",       100);
                        aCv.put("assessment_date",  aDate);
                        aCv.put("assessment_month", month);
                        aCv.put("description",      "");
                        aCv.put("is_ecd",           0);

                        long inserted = db.insert("assessments", (String) null, aCv);
                        // Only rows that were really inserted are mapped; insert returns -1 on
                        // failure, and the marks loop then skips that assessment.
                        if (inserted > 0) {
                            assessUuidMap.put(subject + "|" + term + "|" + aName, aUuid);
                        }
                    }
                }
            }

            // ── 2. Students (50), each with marks for every assessment
            //       that exists in assessUuidMap ──────────────────────────────
            for (int si = 0; si < 50; si++) {
                // The middle initial, the name picks, the baseline and the talent roll are drawn
                // for every student in this order.
                char mid = (char)('A' + rnd.nextInt(26));
                String sName = firstNames[rnd.nextInt(firstNames.length)] + " "
                               + mid + ". " + surnames[rnd.nextInt(surnames.length)];

                // Insert demo student
                ContentValues sCv = new ContentValues();
                sCv.put("uuid",            UUID.randomUUID().toString());
                sCv.put("fullname",        sName);
                sCv.put("class_name",      demoCls);
                sCv.put("grade",           demoGrade);
                sCv.put("student_id",      generateStudentId());
                // Demo rows are stored with synced=1 and demo=1, unlike the learner rows
                // getOrCreateStudentId writes with synced=0.
                sCv.put("synced",          1);
                sCv.put("deleted",         0);
                sCv.put("demo",            1);
                sCv.put("updated_at",      System.currentTimeMillis());
                sCv.put("base_updated_at", 0L);
                db.insert("students", (String) null, sCv);

                // Per-student baseline percentage
                double baseline = 0.55 + rnd.nextGaussian() * 0.15;
                // The baseline is drawn around 55% with a spread of 15 points, then clamped to
                // 15–98%.
                baseline = Math.max(0.15, Math.min(0.98, baseline));

                // ~6% of students are exceptionally talented (87–98%)
                boolean isTalented = rnd.nextInt(100) < 6;
                if (isTalented) {
                    baseline = 0.90 + rnd.nextGaussian() * 0.03;
                    baseline = Math.max(0.87, Math.min(0.98, baseline));
                }

                // ── 3. assessment_marks for this student ──────────────────────
                for (String subject : SUBJECTS) {
                    // Each subject moves the student's baseline by a small per-subject amount and
                    // is held to the same 15–98% range.
                    double smPct = Math.max(0.15,
                            Math.min(0.98, baseline + rnd.nextGaussian() * 0.05));

                    for (int ti = 0; ti < TERMS.length; ti++) {
                        String term = TERMS[ti];
                        // Later terms score slightly higher: TERM 3 adds 4 points to the expected
                        // percentage.
                        double termOffset = ti * 0.02;

                        for (int ai = 0; ai < ASSESSMENT_NAMES.length; ai++) {
                            String aName = ASSESSMENT_NAMES[ai];
                            int    aMax  = MAX_MARKS[ai];

                            String key = subject + "|" + term + "|" + aName;
                            String aUuid = assessUuidMap.get(key);
                            // The skip comes before any random draw, so a missing assessment
                            // changes the marks of every later mark row.
                            if (aUuid == null) continue;   // no assessment row created

                            // Percentage score, clamped to 5–100
                            double scorePct = Math.max(5.0,
                                    Math.min(100.0,
                                             (rnd.nextGaussian() * 0.10
                                              + (smPct + termOffset)) * 100.0));
                            // Marks are rounded to the nearest half mark. For example, max 30 at
                            // 67% gives 20.1, then 40.2 → 40, then 20.0. The stored percentage and
                            // grade use the unrounded value, so percentage can differ slightly
                            // from marks/max.
                            double marksObtained = Math.round(aMax * scorePct / 100.0 * 2.0) / 2.0;
                            String grade   = ScoreHelper.toGrade(scorePct);

                            // This uses the same formula as the assessment date, so each mark's
                            // recorded date matches its assessment.
                            int day = (ai * 3) % 24 + 5;
                            String month = MONTHS[ti][ai % MONTHS[ti].length];
                            String mDate = currentYear + "-" + month + "-"
                                           + String.format(Locale.US, "%02d", day);

                            ContentValues mCv = new ContentValues();
                            mCv.put("uuid",             UUID.randomUUID().toString());
                            mCv.put("synced",           1);
                            mCv.put("deleted",          0);
                            mCv.put("demo",             1);
                            mCv.put("updated_at",       System.currentTimeMillis());
                            mCv.put("base_updated_at",  0L);
                            mCv.put("assessment_uuid",  aUuid);
                            mCv.put("student_name",     sName);
                            mCv.put("marks_obtained",   marksObtained);
                            mCv.put("percentage",       scorePct);
                            mCv.put("grade_letter",     grade);
                            mCv.put("recorded_by",      "MRS SAMPLE TEACHER");
                            mCv.put("recorded_date",    mDate);
                            db.insert("assessment_marks", (String) null, mCv);
                        }
                    }
                }
            }

            // ── 4. Seed the last-used assessment and filter preferences ────
            SharedPreferences p = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor e = p.edit();
            // Only overwrite school and teacher if they are empty (so real data is preserved)
            String exSchool  = p.getString("SCHOOL", "");
            String exTeacher = p.getString("TEACHER", "");
            // If no last-used teacher key exists, the saved TEACHER is used instead; the demo
            // teacher is written only when that value is blank.
            String exLastT   = p.getString(prefKey("ASSESS_LAST_TEACHER"), exTeacher);
            if (exSchool == null || exSchool.trim().isEmpty())
                e.putString("SCHOOL", "DEMO ACADEMY");
            if (exLastT == null || exLastT.trim().isEmpty()) {
                e.putString("TEACHER", "MRS SAMPLE TEACHER");
                e.putString(prefKey("ASSESS_LAST_TEACHER"), "MRS SAMPLE TEACHER");
            }
            e.putString(prefKey("ASSESS_LAST_TERM"),        "TERM 1");
            e.putString(prefKey("ASSESS_LAST_YEAR"),        currentYear);
            e.putString(prefKey("ASSESS_LAST_TYPE"),        "MID-TERM EXAM");
            e.putString(prefKey("ASSESS_LAST_SUBJECT"),     "MATHEMATICS");
            // Seed Students-reports filter prefs so they have valid values
            e.putString(prefKey("FILTER_LAST_CLASS"),  demoCls);
            e.putString(prefKey("FILTER_LAST_GRADE"),  demoGrade);
            e.putString(prefKey("FILTER_LAST_TERM"),   "TERM 1");
            e.putString(prefKey("FILTER_LAST_YEAR"),   currentYear);
            e.putBoolean(prefKey("DEMO_AUTO_SEEDED"), true);
            e.putBoolean(prefKey("DEMO_USER_DISABLED"),    false);  // re-enable demo
            e.apply();

            // Without this mark, endTransaction rolls back every demo insert. Any exception above
            // skips it, so seeding is all or nothing.
            db.setTransactionSuccessful();
            Log.i("REPORT_PREVIEW", "Demo seeded");
        } catch (Exception ex) {
            Log.e("REPORT_PREVIEW", "insertDemoData", ex);
        } finally {
            db.endTransaction();
        }
    }

    public final void setTintedIcon(MenuItem item, int drawableRes, int color) {
        try {
            Drawable d = getResources()
                   .getDrawable(drawableRes, getTheme()).mutate();          // tint this item's copy only

            d.setColorFilter(color, PorterDuff.Mode.SRC_IN);

            item.setIcon(d);

            // From API 26 the menu item's own tint is also set, so a theme tint cannot recolour
            // the filtered icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                item.setIconTintList(ColorStateList.valueOf(color));
                item.setIconTintMode(PorterDuff.Mode.SRC_IN);
            }
        } catch (Throwable t) {
            Log.w("REPORT_PREVIEW", "setTintedIcon failed", t);
        }
    }
    public final void showInvitationLetterDialog() {
        android.content.SharedPreferences fp =
                getSharedPreferences("MyApp_Settings00xbn", android.content.Context.MODE_PRIVATE);

        LinearLayout layout = LayoutFactory.createLayout(this, 1);
        layout.setPadding(40, 30, 40, 10);

        android.widget.TextView info = TextViewFactory2.createText(this,
                "One invitation letter PDF will be generated for every learner matching the filters below.\n\n"
                + "File name:  <Learner Name>_letter.pdf\n\n"
                + "These letters are NOT password-protected.", 12.0f);
        info.setTextColor(Color.parseColor("#5A5A5A"));
        info.setLineSpacing(1.15f, 1.15f);
        layout.addView(info);

        java.util.ArrayList<String> classList = new java.util.ArrayList<>();
        classList.add("ALL");
        classList.addAll(queryDistinctColumn("class_name"));
        layout.addView(createLabelView("CLASS"));
        Spinner classSpinner = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, classList,
                android.R.layout.simple_spinner_dropdown_item, classSpinner);
        // The dialog preselects the class last used as a filter, falling back to defaultClass when
        // none is saved.
        String lastClass = fp.getString(prefKey("FILTER_LAST_CLASS"), defaultClass);
        if (lastClass != null && !lastClass.isEmpty()) {
            int cIdx = indexOfIgnoreCaseInList(classList, lastClass);
            // Index 0 is "ALL", so a saved class that is no longer listed (negative index) falls
            // back to ALL.
            classSpinner.setSelection(Math.max(0, cIdx));
        } else {
            classSpinner.setSelection(0);
        }
        layout.addView(classSpinner);

        java.util.ArrayList<String> gradeList = new java.util.ArrayList<>();
        gradeList.add("ALL");
        gradeList.addAll(queryDistinctColumn("grade"));
        layout.addView(createLabelView("GRADE"));
        Spinner gradeSpinner = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, gradeList,
                android.R.layout.simple_spinner_dropdown_item, gradeSpinner);
        String lastGrade = fp.getString(prefKey("FILTER_LAST_GRADE"), defaultGrade);
        if (lastGrade != null && !lastGrade.isEmpty()) {
            int gIdx = indexOfIgnoreCaseInList(gradeList, lastGrade);
            // Same rule as the class spinner: a grade that is no longer listed falls back to "ALL"
            // at index 0.
            gradeSpinner.setSelection(Math.max(0, gIdx));
        } else {
            gradeSpinner.setSelection(0);
        }
        layout.addView(gradeSpinner);

        ScrollView sv = new ScrollView(this);
        sv.addView(layout);

        new AlertDialog.Builder(this)
                .setTitle("INVITATION LETTER \u2014 STEP 1 OF 2")
                .setView(sv)
                .setCancelable(false)
                .setPositiveButton("NEXT \u2192", new DialogActionListener6(this, classSpinner, gradeSpinner))
                .setNegativeButton("CANCEL", null)
                .show();
    }
    public final boolean hasDemoData() {
        Cursor c = null;
        try {
            // This counts demo rows of any deleted state; any query error is reported as no demo
            // data.
            c = database.rawQuery("SELECT COUNT(*) FROM students WHERE demo=1", null);
            if (c != null && c.moveToFirst()) return c.getInt(0) > 0;
        } catch (Exception ignored) {
        } finally {
            if (c != null) c.close();
        }
        return false;
    }

    public final void sharePdf() {
        if (outputFile == null || !outputFile.exists()) {
            showToast("Generate a report first.");
            return;
        }
        try {
            // The authority must match a FileProvider declared in the manifest, and the file must
            // lie under one of its configured paths, or this throws and the share fails with a
            // toast.
            Uri uri = FileProvider.getUriForFile(this,
                    "zw.co.gotronicsafrica.studsys.provider", outputFile);
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_STREAM, uri);
            i.setType("application/pdf");
            // Without this flag the receiving app cannot read the content URI.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(i, "Complete this action using"));
        } catch (Exception e) {
            showToast("Share failed: " + e.getMessage());
        }
    }

    public final boolean isEarlyYearsGrade(String g) {
        if (g == null) return false;
        // Locale.US keeps uppercasing independent of the device language. The match is by prefix,
        // so values such as "ECD A" also count as early years.
        String up = g.toUpperCase(Locale.US).trim();
        return up.startsWith("ECD") || up.startsWith("GRADE 0") || up.startsWith("ECE");
    }

    private static final String PREFS_NAME = "MyApp_Settings00xbn";

    public final void shareReports(List<Uri> reportUris) {
        // An empty list shows a message and starts no chooser.
        if (reportUris.isEmpty()) {
            showMessage("No reports to share.");
            return;
        }
        Intent intent = IntentFactory.createIntentWithAction("android.intent.action.SEND_MULTIPLE");
        // The list is copied into an ArrayList because putParcelableArrayListExtra accepts only
        // that type.
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", new ArrayList<Uri>(reportUris));
        intent.setType("application/pdf");
        // Without this flag, the receiving app could not open the content URIs of the PDFs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Complete this action using"));
    }

 public final List<String> listStudentNames() {
    
	ArrayList<String> out = new ArrayList<String>();
	if (database == null || !database.isOpen()) return out;
	Cursor c = null;
	try {        

// Rows where demo is 0 or NULL come first, then demo rows, each group in name order. Blank and
// deleted students are excluded.
c = database.rawQuery(
"SELECT fullname FROM students"
+ " WHERE fullname IS NOT NULL AND TRIM(fullname)<>''"
+ "   AND COALESCE(deleted,0)=0"
+ " ORDER BY COALESCE(demo,0) ASC, fullname ASC",
null);
		while (c != null && c.moveToNext()) {
		    out.add(c.getString(0));
		}
	} catch(Exception ignore){} finally { try{ if(c!=null) c.close(); }catch(Exception e){} }
	return out;
}

 /**
  * Built-in types come first, then custom types taken from a pipe-separated setting. For example,
  * "QUIZ| TEST ||QUIZ" adds QUIZ and TEST once each. The duplicate check is case-sensitive.
  */
 public final List<String> listAssessmentTypes() {
    ArrayList<String> out = new ArrayList<String>();
    for (String t : assessmentTypes) out.add(t);
    

// add custom types from settings
SharedPreferences sp = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
String csv = sp.getString("ASSESS_CUSTOM_TYPES", "");
if (csv != null && !csv.isEmpty()) {
for (String s : csv.split("\\|")) {
s = s.trim();
if (!s.isEmpty() && !out.contains(s)) out.add(s);
}
}
return out;
}
        /* -------------------------------------------------------------
         * ADD STUDENT DIALOG
         * Autocomplete suggestions for names; class and grade default to
         * the last values used.
         * ============================================================= */

    public final void showAddStudentDialog(){

        final SharedPreferences sp = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // The form is prefilled with the class and grade from the last added student, falling back
        // to the defaults.
        String lastClass = sp.getString(prefKey("ADD_LAST_CLASS"), defaultClass);
        String lastGrade = sp.getString(prefKey("ADD_LAST_GRADE"), defaultGrade);

        LinearLayout form = LayoutFactory.createLayout(this, LinearLayout.VERTICAL);
        form.setPadding(44, 24, 44, 10);


// NAME
        form.addView(createLabelView("NAME"));
        final AutoCompleteTextView name = new AutoCompleteTextView(this);
        name.setHint("e.g. Andrew"); name.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS); name.setSingleLine(true);
        name.setThreshold(1); name.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, firstNames));
        form.addView(name);
// SURNAME
        form.addView(createLabelView("SURNAME"));
        final AutoCompleteTextView surname = new AutoCompleteTextView(this);
        surname.setHint("e.g. Moyo"); surname.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS); surname.setSingleLine(true);
        surname.setThreshold(1); surname.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, surnames));
        form.addView(surname);
// CLASS

        
        form.addView(createLabelView("CLASS"));
        final AutoCompleteTextView cls = new AutoCompleteTextView(this);
        cls.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS); cls.setSingleLine(true);
        List<String> classes = queryDistinctColumn("class_name");
        cls.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, classes));
        cls.setThreshold(0); cls.setOnClickListener(new DropDownClickListener2(cls, 2));
        // The cursor is moved to the end of the prefilled text so that typing continues after it.
        if (lastClass != null && !lastClass.trim().isEmpty()) { cls.setText(lastClass.trim()); cls.setSelection(cls.getText().length()); }
        form.addView(cls);
// GRADE / LEVEL

        
        form.addView(createLabelView("GRADE / LEVEL"));
        final AutoCompleteTextView grd = new AutoCompleteTextView(this);
        grd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS); grd.setSingleLine(true);
        List<String> grades = queryDistinctColumn("grade");
        grd.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, grades));
        grd.setThreshold(0); grd.setOnClickListener(new DropDownClickListener(grd, 1));
        if (lastGrade != null && !lastGrade.trim().isEmpty()) { grd.setText(lastGrade.trim()); grd.setSelection(grd.getText().length()); }
        form.addView(grd);
        TextView tip = new TextView(this);
        tip.setText("\nClass and grade are remembered so you can add the next student faster."
                + " Tap ADD & NEXT to keep adding, CANCEL to close.");
        tip.setTextSize(11); 
        tip.setTextColor(Color.parseColor("#5A5A5A"));
        tip.setLineSpacing(1.15f, 1.15f);
        tip.setPadding(0, 12, 0, 4); form.addView(tip);

        ScrollView sv2 = new ScrollView(this);
        sv2.addView(form);

        // The positive button has no handler here. ReportDialogListener2 attaches its behaviour
        // once the dialog is shown and the buttons exist.
        AlertDialog d = ScrollDialogFactory.createScrollDialog(this, "ADD NEW STUDENT", sv2, false)
                .setPositiveButton("ADD & NEXT", null)
                .setNegativeButton("CANCEL", null).create();

        d.setOnShowListener(this instanceof REPORT_PREVIEW_HIGH
                ? new ReportDialogListener2((REPORT_PREVIEW_HIGH) this, d, name, surname, cls, grd, sp)
                : new ReportDialogListener2(this, d, name, surname, cls, grd, sp));

        d.show();
    }

    
    
    public final List<String> queryDistinctColumn(String column) {
        ArrayList<String> out = new ArrayList<String>();
        // A null or closed database gives an empty list. A query error gives whatever rows were
        // read before it, also without raising.
        if (database == null || !database.isOpen()) return out;
        Cursor c = null;
        try {
// The column name is joined into the SQL text rather than bound as a parameter. This class only
// passes "class_name" and "grade".
c = database.rawQuery(
"SELECT DISTINCT " + column + " FROM students"
+ " WHERE " + column + " IS NOT NULL AND TRIM(" + column + ")<>''"
+ "   AND COALESCE(deleted,0)=0"
+ " ORDER BY " + column,
null);
            while (c != null && c.moveToNext()) {
                String v = c.getString(0);
                if (v != null && !v.trim().isEmpty()) out.add(v.trim());
            }
        } catch (Exception ignored) {}
        finally { if (c != null) c.close(); }
        return out;
    }

    /* -------------------------------------------------------------
     * DATA RETRIEVAL (Dynamic Filters)
     */

// Dynamic filter dialog
public final void showFilterDialog(String title, String spinnerHint, final FilterCallback callback){
        showFilterDialogFor(title, spinnerHint, callback);
    }

/** The dialog behind both screens' showFilterDialog: a FilterCallback here, a ReportOption on the high-school screen. */
final void showFilterDialogFor(String title, String spinnerHint, final Object callback){
        ScrollView root = new ScrollView(this);
        LinearLayout box = LayoutFactory.createLayout(this, LinearLayout.VERTICAL);
        box.setPadding(40, 30, 40, 10);

        SharedPreferences syp = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        
        
        TextView lbl1 = TextViewFactory2.createText(this, spinnerHint, 12);
        lbl1.setTextColor(Color.parseColor("#5A5A5A"));
        lbl1.setLineSpacing(1.15f, 1.15f);
        box.addView(lbl1);
// CLASS
        ArrayList<String> classesIn = new ArrayList<String>();
        // "ALL" must stay at index 0, because every fallback selection in this dialog relies on
        // position 0 meaning no filter.
        classesIn.add("ALL");
        classesIn.addAll(queryDistinctColumn("class_name"));
        final Spinner sClass = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, classesIn, android.R.layout.simple_spinner_dropdown_item, sClass);
        String lastC = syp.getString(prefKey("FILTER_LAST_CLASS"), defaultClass);
        // Index 0 is the "ALL" entry added above. A saved class that is no longer listed gives a
        // negative index, which Math.max turns into 0.
        sClass.setSelection(lastC==null||lastC.isEmpty()?0:Math.max(0, indexOfIgnoreCaseInList(classesIn, lastC)));
        box.addView(createLabelView("CLASS")); box.addView(sClass);
// GRADE
        ArrayList<String> gradesIn = new ArrayList<String>(); gradesIn.add("ALL");
        gradesIn.addAll(queryDistinctColumn("grade"));
        final Spinner sGrade = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, gradesIn, android.R.layout.simple_spinner_dropdown_item, sGrade);
        String lastG = syp.getString(prefKey("FILTER_LAST_GRADE"), defaultGrade);
        sGrade.setSelection(lastG==null||lastG.isEmpty()?0:Math.max(0, indexOfIgnoreCaseInList(gradesIn, lastG)));
        box.addView(createLabelView("GRADE")); box.addView(sGrade);
// TERM
        ArrayList<String> termsIn = new ArrayList<String>(); termsIn.add("ALL TERMS");
        for (String t : TERMS) termsIn.add(t);
        final Spinner sTerm = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, termsIn, android.R.layout.simple_spinner_dropdown_item, sTerm);
        String lastT = syp.getString(prefKey("FILTER_LAST_TERM"), "ALL TERMS");
        sTerm.setSelection(Math.max(0, indexOfIgnoreCaseInList(termsIn, (lastT==null||lastT.isEmpty())?"ALL TERMS":lastT)));
        box.addView(createLabelView("TERM")); box.addView(sTerm);
// ASSESSMENT TYPE
        ArrayList<String> typesIn = new ArrayList<String>(); typesIn.add("ALL TYPES");
        typesIn.addAll(listAssessmentTypes());
        final Spinner sType = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, typesIn, android.R.layout.simple_spinner_dropdown_item, sType);
        String lastType = syp.getString(prefKey("FILTER_LAST_TYPE"), "");
        sType.setSelection(Math.max(0, indexOfIgnoreCaseInList(typesIn, (lastType==null||lastType.isEmpty())?"ALL TYPES":lastType)));
        box.addView(createLabelView("ASSESSMENT TYPE")); box.addView(sType);
// MONTH (optional filter)
        ArrayList<String> monthsIn = new ArrayList<String>(); monthsIn.add("ALL MONTHS");
        for (String m : MONTHS) monthsIn.add(m);
        final Spinner sMonth = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, monthsIn, android.R.layout.simple_spinner_dropdown_item, sMonth);
        String lastMonth = syp.getString(prefKey("FILTER_LAST_MONTH"), "");
        int monIdx = 0;
        // The month is stored as the number 1 to 12, which equals its spinner index because "ALL
        // MONTHS" sits at 0. For example, "3" selects MARCH. A non-numeric or out-of-range value
        // falls back to 0.
        try { if (lastMonth!=null&&!lastMonth.isEmpty()) { monIdx = Integer.parseInt(lastMonth); if (monIdx<1||monIdx>12) monIdx = 0; } } catch(Exception ignored){}
        sMonth.setSelection(monIdx);
        box.addView(createLabelView("MONTH")); box.addView(sMonth);
        root.addView(box);

        ScrollDialogFactory.createScrollDialog(this, title, root, false)
                .setPositiveButton("CONTINUE", callback instanceof FilterCallback
                        ? new ReportActionClickListener(this, sClass, sGrade, sTerm, sType, sMonth, (FilterCallback) callback)
                        : new ReportActionClickListener((REPORT_PREVIEW_HIGH) this, sClass, sGrade, sTerm, sType, sMonth, (REPORT_PREVIEW_HIGH.ReportOption) callback))
                .setNegativeButton("CANCEL", null).show();
    }

    /**
     * Built-in areas come first, then the entries saved under "ECD_CUSTOM_AREAS".
     */
    public final List<String> listEarlyLearningAreas() {
        ArrayList<String> out = new ArrayList<String>();
        for (String a : EARLY_LEARNING_AREAS) out.add(a);
        loadSavedList(out, "ECD_CUSTOM_AREAS");
        return out;
    }

/**
 * The dialog offers class, grade, term, type and a reporting period. GENERATE passes the chosen
 * values and the yyyy-MM-dd date range to the callback.
 */
public final void showReportDialog(String title,final ReportCallback callback){
        showReportDialogFor(title, callback);
    }

/** The dialog behind both screens' showReportDialog: each screen passes its own ReportCallback. */
final void showReportDialogFor(String title, final Object callback){

        SharedPreferences sp = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        LinearLayout form = LayoutFactory.createLayout(this, LinearLayout.VERTICAL);
        form.setPadding(40, 24, 40, 10);

        ArrayList<String> classes = new ArrayList<String>();
        classes.add("ALL");
        classes.addAll(queryDistinctColumn("class_name"));
        form.addView(createLabelView("CLASS"));
        final Spinner sClass = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, classes, android.R.layout.simple_spinner_dropdown_item, sClass);
        String lastClass = sp.getString(prefKey("FILTER_LAST_CLASS"), defaultClass);
        // This dialog reads the same FILTER_LAST_* keys as showFilterDialog, so both dialogs open
        // on the same remembered choices.
        sClass.setSelection(lastClass == null || lastClass.isEmpty() ? 0 : Math.max(0, indexOfIgnoreCaseInList(classes, lastClass)));
        form.addView(sClass);


        ArrayList<String> grades = new ArrayList<String>();
        grades.add("ALL");
        grades.addAll(queryDistinctColumn("grade"));
        form.addView(createLabelView("GRADE"));
        final Spinner sGrade = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, grades, android.R.layout.simple_spinner_dropdown_item, sGrade);
        String lastGrade = sp.getString(prefKey("FILTER_LAST_GRADE"), defaultGrade);
        sGrade.setSelection(lastGrade == null || lastGrade.isEmpty() ? 0 : Math.max(0, indexOfIgnoreCaseInList(grades, lastGrade)));
        form.addView(sGrade);


        ArrayList<String> terms = new ArrayList<String>();
        terms.add("ALL TERMS");
        for (String t : TERMS) terms.add(t);
        form.addView(createLabelView("TERM"));
        final Spinner sTerm = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, terms, android.R.layout.simple_spinner_dropdown_item, sTerm);
        String lastTerm = sp.getString(prefKey("FILTER_LAST_TERM"), "ALL TERMS");
        sTerm.setSelection(Math.max(0, indexOfIgnoreCaseInList(terms, (lastTerm == null || lastTerm.isEmpty()) ? "ALL TERMS" : lastTerm)));
        form.addView(sTerm);


        ArrayList<String> types = new ArrayList<String>();
        types.add("ALL TYPES");
        types.addAll(listAssessmentTypes());
        form.addView(createLabelView("ASSESSMENT TYPE"));
        final Spinner sType = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, types, android.R.layout.simple_spinner_dropdown_item, sType);
        String lastType = sp.getString(prefKey("FILTER_LAST_TYPE"), "");
        sType.setSelection(Math.max(0, indexOfIgnoreCaseInList(types, (lastType == null || lastType.isEmpty()) ? "ALL TYPES" : lastType)));
        form.addView(sType);


        form.addView(createLabelView("REPORTING PERIOD"));
        final String[] periodLabels = {
            "TODAY",
            "THIS WEEK  (last 7 days)",
            "LAST 2 WEEKS  (last 14 days)",
            "LAST 3 WEEKS  (last 21 days)",
            "THIS MONTH",
            "CUSTOM  (pick dates)"
        };
        final Spinner sPeriod = new Spinner(this);
        ArrayAdapter<String> periodAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, periodLabels);
        periodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sPeriod.setAdapter(periodAdapter);
        // Index 2 is "LAST 2 WEEKS". It must agree with the initial dateFrom and dateTo computed
        // below, or the dialog opens showing one period with dates from another.
        sPeriod.setSelection(2);
        form.addView(sPeriod);


        // Locale.US keeps ASCII digits whatever the device locale is. yyyy-MM-dd strings also sort
        // in date order as plain text.
        final java.text.SimpleDateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US);
        final Calendar calLast14 = Calendar.getInstance();
        // Moving back 13 days makes a 14-day span that includes today, matching the default "LAST
        // 2 WEEKS" choice. If today is the 20th, the start is the 7th. The period spinner later
        // recomputes the same dates.
        calLast14.add(Calendar.DAY_OF_MONTH, -13);
        // These are one-element arrays so that the anonymous listener and the date-picker
        // listeners can replace the value that the GENERATE handler reads.
        final String[] dateFrom = {df.format(calLast14.getTime())};
        final String[] dateTo = {DateFormatter.formatNow(df)};

        final TextView fromView = new TextView(this);
        fromView.setTextSize(13);
        TextStyler2.applyTextColorAndPadding("#1976D2", fromView, 24, 22, 24, 22);
        fromView.setText(ViewColorHelper.applyColorAndAppend("#F5F5F5", fromView, "FROM:  ").append(dateFrom[0]).toString());
        fromView.setVisibility(View.GONE);

        final TextView toView = new TextView(this);
        toView.setTextSize(13);
        toView.setTextColor(Color.parseColor("#1976D2"));
        toView.setPadding(24, 22, 24, 22);
        toView.setText(ViewColorHelper.applyColorAndAppend("#F5F5F5", toView, "TO:  ").append(dateTo[0]).toString());
        toView.setVisibility(View.GONE);

        fromView.setOnClickListener(new DatePickerClickListener2(this, df, dateFrom, fromView, 0));
        toView.setOnClickListener(new DateFieldClickListener(this, df, dateTo, toView, 1));
        form.addView(fromView);
        form.addView(toView);


        sPeriod.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            public void onItemSelected(android.widget.AdapterView<?> p, View v, int pos, long id) {
                Calendar cEnd = Calendar.getInstance();
                Calendar cStart = Calendar.getInstance();
                boolean custom = false;
                switch (pos) {
                    case 0: // TODAY
                        // Both variables now point to the same Calendar, so the from and to dates
                        // are the same day.
                        cStart = cEnd;
                        break;
                    case 1: // this week
                        // Subtracting 6 days, not 7, gives seven days counting today. The same
                        // applies to -13 for 14 days and -20 for 21 days.
                        cStart.add(Calendar.DAY_OF_MONTH, -6);
                        break;
                    case 2: // last 2 weeks
                        cStart.add(Calendar.DAY_OF_MONTH, -13);
                        break;
                    case 3: // last 3 weeks
                        cStart.add(Calendar.DAY_OF_MONTH, -20);
                        break;
                    case 4: // this month
                        // Only the day is reset, so the range runs from the 1st of the current
                        // month up to today.
                        cStart.set(Calendar.DAY_OF_MONTH, 1);
                        break;
                    case 5: // custom
                        custom = true;
                        break;
                }
                // CUSTOM leaves dateFrom and dateTo as they were and only reveals the pickers, so
                // the last preset range is the starting point for editing.
                if (custom) {
                    fromView.setVisibility(View.VISIBLE);
                    toView.setVisibility(View.VISIBLE);
                } else {
                    // Any non-custom choice overwrites the arrays, so dates picked under CUSTOM
                    // are discarded when the user switches back to a preset.
                    dateFrom[0] = df.format(cStart.getTime());
                    dateTo[0] = df.format(cEnd.getTime());
                    TextAppender.appendAndShow(new StringBuilder("FROM:  "), dateFrom[0], fromView);
                    TextAppender.appendAndShow(new StringBuilder("TO:  "), dateTo[0], toView);
                    fromView.setVisibility(View.GONE);
                    toView.setVisibility(View.GONE);
                }
            }
            public void onNothingSelected(android.widget.AdapterView<?> p) {}
        });

        ScrollView sv = new ScrollView(this);
        sv.addView(form);
        ScrollDialogFactory.createScrollDialog(this, title, sv, false)
                .setPositiveButton("GENERATE", callback instanceof ReportCallback
                        ? new FilterSaveClickListener(sClass, sGrade, sTerm, sType, sPeriod, sp, (ReportCallback) callback, dateFrom, dateTo)
                        : new FilterSaveClickListener(sClass, sGrade, sTerm, sType, sPeriod, sp, (REPORT_PREVIEW_HIGH.ReportCallback) callback, dateFrom, dateTo))
                .setNegativeButton("CANCEL", null)
                .show();
    }
        /* -------------------------------------------------------------
         * ECD / EARLY YEARS REPORT DATA
         * Development areas, the 4-level observation rating
         * (EMERGING / DEVELOPING / ACHIEVING / EXCEEDING) and the
         * ECD / GRADE 0 class names offered for these reports.
         * ============================================================= */

    public static final String[] EARLY_LEARNING_AREAS = {
        "PHYSICAL DEVELOPMENT",
        "COGNITIVE DEVELOPMENT",
        "LANGUAGE AND LITERACY DEVELOPMENT",
        "SOCIAL AND EMOTIONAL DEVELOPMENT",
        "CREATIVE AND AESTHETIC DEVELOPMENT",
        "APPROACHES TO LEARNING"
    };

    /** Observation rating levels for early childhood learners. */
    public static final String[] ECD_RATING_LEVELS = {
        "EMERGING",
        "DEVELOPING",
        "ACHIEVING",
        "EXCEEDING"
    };



    /**
     * This returns the class names from the database that start with ECD, GRADE 0 or ECE, in any
     * case. If none exist, it returns the ECD_CLASS_NAMES defaults.
     */
    public final List<String> listEcdClassNames() {
        ArrayList<String> out = new ArrayList<String>();
        // A null or closed database returns an empty list here, before the fallback to
        // ECD_CLASS_NAMES is reached.
        if (database == null || !database.isOpen()) return out;
        Cursor c = null;
        try {
            // Robust ECD detection: tolerant of Grade labelling variations
            // (ECD A / ECD B / GRADE 0 / ECD Grade A / ECE etc.)
String q = "SELECT DISTINCT class_name FROM students"
 + " WHERE COALESCE(deleted,0)=0 AND TRIM(class_name)<>''"
  + "   AND (UPPER(class_name) LIKE 'ECD%'"
  + "        OR UPPER(class_name) LIKE 'GRADE 0%'"
  + "        OR UPPER(class_name) LIKE 'ECE%') ORDER BY class_name";
            c = database.rawQuery(q, null);
            while (c != null && c.moveToNext()) {
                String v = c.getString(0);
                if (v != null && !v.trim().isEmpty()) out.add(v.trim());
            }
        } catch (Exception ignored) {}
        finally { if (c != null) c.close(); }
        // The defaults are used only when the query found no ECD-style class, including when the
        // query failed.
        if (out.isEmpty()) for (String s : ECD_CLASS_NAMES) out.add(s);
        return out;
    }

    /**
     * Built-in skills come first, then the entries saved under "ECD_CUSTOM_STRENGTHS".
     */
    public final List<String> listEcdStrengths() {
        ArrayList<String> out = new ArrayList<String>();
        for (String s : developmentSkills) out.add(s);
        loadSavedList(out, "ECD_CUSTOM_STRENGTHS");
        return out;
    }

    public TextView infoText;
    public String selectedMonth = "";
    public String fromDate = "";
    public String toDate = "";

    /**
     * Builds the JSON import dialog: a sample array using the name, grade and class keys, a copy
     * button, and a multi-line input, all inside a ScrollView so the content can scroll.
     */
    public final void showJsonImportDialog()
    {
        android.widget.LinearLayout lay =
                LayoutFactory.createLayout(this, 1);
        lay.setPadding(34,18,34,10);

        android.widget.TextView lblExample =
                new android.widget.TextView(this);
        lblExample.setText(
                "EXAMPLE  —  tap COPY to use this structure");
        lblExample.setTextSize(10);
        lblExample.setTypeface(null,
                android.graphics.Typeface.BOLD);
        TextStyler2
                .applyTextColorAndPadding("#803932", lblExample, 0, 0, 0, 6);
        lay.addView(lblExample);

        android.widget.TextView tvEx =
                new android.widget.TextView(this);
        tvEx.setText(
                "[\n"
                        + "  {\"name\":\"Sam Carter\",   \"grade\":\"GRADE 6\",\"class\":\"6 YELLOW\"},\n"
                        + "  {\"name\":\"Lee Norris\",  \"grade\":\"GRADE 6\",\"class\":\"6 YELLOW\"},\n"
                        + "  {\"name\":\"Kim Porter\",  \"grade\":\"GRADE 7\",\"class\":\"7 BLUE\"}\n"
                        + "]");
        tvEx.setTextSize(11);
        tvEx.setTypeface(android.graphics.Typeface.MONOSPACE);
        tvEx.setTextColor(android.graphics.Color.parseColor("#212121"));
        tvEx.setBackgroundColor(android.graphics.Color.parseColor("#E8F5E9"));
        tvEx.setPadding(18,14,18,14);
        tvEx.setTextIsSelectable(true);
        lay.addView(tvEx);

        android.widget.Button btnCopy =
                new android.widget.Button(this);
        btnCopy.setText("COPY EXAMPLE");
        btnCopy.setAllCaps(true);
        btnCopy.setTextSize(11);
        android.widget.LinearLayout.LayoutParams blp =
                new android.widget.LinearLayout.LayoutParams(
                        android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                        android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        blp.topMargin    = 8;
        blp.bottomMargin = 14;
        btnCopy.setLayoutParams(blp);
        btnCopy.setOnClickListener(new ReportClickListener(this, 1));
        lay.addView(btnCopy);

        android.widget.TextView lblPaste =
                new android.widget.TextView(this);
        lblPaste.setText("PASTE YOUR EDITED JSON HERE");
        lblPaste.setTextSize(10);
        TextStyler.applyStyle(lblPaste, null, 1, "#803932");
        lblPaste.setPadding(0,0,0,6);
        lay.addView(lblPaste);

        final EditText etJson =
                new EditText(this);
        etJson.setHint("[\n  {\"name\":\"…\",\"grade\":\"…\",\"class\":\"…\"}\n]");
        etJson.setInputType(android.text.InputType.TYPE_CLASS_TEXT
                | android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        etJson.setGravity(android.view.Gravity.TOP
                | android.view.Gravity.START);
        etJson.setMinLines(6); etJson.setMaxLines(12);
        etJson.setTypeface(android.graphics.Typeface.MONOSPACE);
        etJson.setTextSize(12);
        etJson.setBackgroundColor(android.graphics.Color.parseColor("#F5F5F5"));
        etJson.setPadding(18,14,18,14);
        lay.addView(etJson);

        android.widget.ScrollView scroll =
                new android.widget.ScrollView(this);
        scroll.addView(lay);

        android.app.AlertDialog dlg =
                ScrollDialogFactory
                        .createScrollDialog(this, "REGISTER STUDENTS (JSON)", scroll, false)
                        .setPositiveButton("REGISTER", null)
                        .setNegativeButton("CANCEL", null)
                        .create();

        // The listener is set on the created dialog before show() so it runs on first display.
        // REGISTER itself is built with a null listener.
        dlg.setOnShowListener(new DialogShowListener3(this, dlg, etJson));
        dlg.show();
    }

    public final java.util.List<String> loadStudentNames(String className,
                                                    String grade)
    {
        java.util.List<String> names =
                new java.util.ArrayList<String>();

        // Returns an empty list, never null, when the database is missing or closed.
        if (database == null || !database.isOpen())
            return names;

        Cursor c = null;
        try {
            StringBuilder sql =
                    new StringBuilder();

            sql.append(
                    "SELECT fullname ");

            sql.append(
                    "FROM students ");

            // Rows whose deleted column is NULL count as not deleted.
            sql.append(
                    "WHERE COALESCE(deleted,0)=0 ");

            sql.append(
                    "AND TRIM(fullname)<>'' ");

            java.util.ArrayList<String> args =
                    new java.util.ArrayList<String>();

            // A blank class or grade adds no condition on that column. When a condition is added,
            // both sides are trimmed and compared case-insensitively.
            if (className != null &&
                    !className.trim().isEmpty()) {

                sql.append(
                        " AND UPPER(TRIM(class_name))=UPPER(?) ");

                args.add(className.trim());
            }

            if (!grade.trim().isEmpty()) {

                sql.append(
                        " AND UPPER(TRIM(grade))=UPPER(?) ");

                args.add(grade.trim());
            }

            sql.append(
                    "ORDER BY fullname ASC");

            // With no conditions, null is passed instead of an empty argument array.
            c = database.rawQuery(
                    sql.toString(),
                    args.isEmpty()
                            ? null
                            : args.toArray(
                            new String[0]));

            while (
                    c != null &&
                            c.moveToNext()) {

                names.add(
                        c.getString(0));
            }

        } catch (Exception ignored) {
        } finally {

            // Any query failure is swallowed, and the caller gets whatever names were read before
            // it.
            if (c != null)
                c.close();
        }

        return names;
    }

    /**
     * Returns a new list with the built-in learningSkills first, then the entries saved under
     * ECD_CUSTOM_SUPPORT. Changing the list does not touch learningSkills.
     */
    public final java.util.List<String> getSupportSubjects() {
        java.util.ArrayList<String> subjects =
                new java.util.ArrayList<String>();

        java.util.Collections.addAll(subjects, learningSkills);

        loadSavedList(
                subjects,
                "ECD_CUSTOM_SUPPORT"
        );

        return subjects;
    }

    /**
     * Reads the last-used filters from prefs into the fields. Where both exist, the ASSESS_LAST_*
     * keys are consulted before the FILTER_LAST_* keys. On return every field is non-null, and
     * school, teacher, term and year are non-blank. Class, grade, month and the dates may be
     * empty.
     */
    public final void loadSavedFilters()
    {
        SharedPreferences prefs =
                this.getSharedPreferences(
                        "MyApp_Settings00xbn",
                        MODE_PRIVATE
                );

        boolean hasDemoData =
                hasDemoData();

        schoolName =
                prefs.getString(
                        "SCHOOL",
                        ""
                );

        // The last teacher from ASSESS_LAST_TEACHER wins over the general TEACHER setting.
        teacherName =
                prefs.getString(
                        prefKey("ASSESS_LAST_TEACHER"),
                        prefs.getString(
                                "TEACHER",
                                ""
                        )
                );

        if (
                schoolName == null ||
                        schoolName.trim().isEmpty()
        ) {

            schoolName =
                    "GREENFIELD ACADEMY";
        } else {

            schoolName =
                    schoolName.trim();
        }

        if (
                teacherName == null ||
                        teacherName.trim().isEmpty()
        ) {

            teacherName =
                    "MS HARLOW";
        } else {

            teacherName =
                    teacherName.trim();
        }

        defaultClass =
                prefs.getString(
                        prefKey("FILTER_LAST_CLASS"),
                        prefs.getString(
                                prefKey("FILTER_LAST_CLASS"),
                                ""
                        )
                );

        defaultGrade =
                prefs.getString(
                        prefKey("FILTER_LAST_GRADE"),
                        prefs.getString(
                                prefKey("FILTER_LAST_GRADE"),
                                ""
                        )
                );

        // The demo class and grade fill in only when hasDemoData() is true. Otherwise they stay
        // empty, which means no class or grade condition.
        if (
                (
                        defaultClass == null ||
                                defaultClass.trim().isEmpty()
                )
                        &&
                        hasDemoData
        ) {

            defaultClass =
                    "6 YELLOW";
        }

        if (
                (
                        defaultGrade == null ||
                                defaultGrade.trim().isEmpty()
                )
                        &&
                        hasDemoData
        ) {

            defaultGrade =
                    "GRADE 6";
        }

        if (defaultClass == null)
            defaultClass = "";

        if (defaultGrade == null)
            defaultGrade = "";

        defaultClass =
                defaultClass.trim();

        defaultGrade =
                defaultGrade.trim();

        selectedTerm =
                firstNonBlank(
                        prefs.getString(
                                prefKey("ASSESS_LAST_TERM"),
                                ""
                        ),
                        prefs.getString(
                                prefKey("FILTER_LAST_TERM"),
                                "TERM 1"
                        )
                );

        // Year sources in order: ASSESS_LAST_YEAR, then FILTER_LAST_YEAR, then currentYear().
        selectedYear =
                firstNonBlank(
                        prefs.getString(
                                prefKey("ASSESS_LAST_YEAR"),
                                ""
                        ),
                        firstNonBlank(
                                prefs.getString(
                                        prefKey("FILTER_LAST_YEAR"),
                                        ""
                                ),
                                currentYear()
                        )
                );

        assessmentType =
                prefs.getString(
                        prefKey("ASSESS_LAST_TYPE"),
                        ""
                );

        // Each empty source falls through to the next: ASSESS_LAST_TYPE, then FILTER_LAST_TYPE,
        // then "MID-TERM EXAM".
        if (
                assessmentType == null ||
                        assessmentType.trim().isEmpty()
        ) {

            assessmentType =
                    prefs.getString(
                            prefKey("FILTER_LAST_TYPE"),
                            ""
                    );
        }

        if (
                assessmentType == null ||
                        assessmentType.trim().isEmpty()
        ) {

            assessmentType =
                    "MID-TERM EXAM";
        }

        assessmentType =
                assessmentType.trim();

        selectedMonth =
                prefs.getString(
                        prefKey("ASSESS_LAST_MONTH"),
                        ""
                );

        if (
                selectedMonth == null ||
                        selectedMonth.trim().isEmpty()
        ) {

            selectedMonth =
                    prefs.getString(
                            prefKey("FILTER_LAST_MONTH"),
                            ""
                    );
        }

        // Month may stay empty, which means no month condition.
        selectedMonth =
                selectedMonth == null
                        ? ""
                        : selectedMonth.trim();

        fromDate =
                prefs.getString(
                        prefKey("FILTER_LAST_FROM_DATE"),
                        ""
                );

        fromDate =
                fromDate == null
                        ? ""
                        : fromDate.trim();

        toDate =
                prefs.getString(
                        prefKey("FILTER_LAST_TO_DATE"),
                        ""
                );

        toDate =
                toDate == null
                        ? ""
                        : toDate.trim();

        if (
                schoolName == null ||
                        schoolName.trim().isEmpty()
        ) {

            schoolName =
                    "SCHOOL";
        }

        if (
                teacherName == null ||
                        teacherName.trim().isEmpty()
        ) {

            teacherName =
                    "TEACHER";
        }

        // These final guards keep term and year non-blank whatever the earlier lookups returned.
        if (
                selectedTerm == null ||
                        selectedTerm.trim().isEmpty()
        ) {

            selectedTerm =
                    "TERM 1";
        }

        if (
                selectedYear == null ||
                        selectedYear.trim().isEmpty()
        ) {

            selectedYear =
                    currentYear();
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    //  ECD REPORT BOOKS DIALOG
    // ════════════════════════════════════════════════════════════════════════
    public final void showEcdReportDialog(boolean shareAfter) {
        // This is the same prefs file loadSavedFilters reads. Here its values only seed the
        // spinner selections.
        SharedPreferences prefs =
                getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        // ── Layout ────────────────────────────────────────────────────────────
        final android.widget.LinearLayout lay =
                LayoutFactory.createLayout(this, android.widget.LinearLayout.VERTICAL);
        lay.setPadding(40, 24, 40, 10);

        // ECD CLASS
        lay.addView(createLabelView("ECD CLASS"));
        java.util.List<String> classOptions = new java.util.ArrayList<String>();
        classOptions.add("ALL");
        classOptions.addAll(listEcdClassNames());

        final Spinner spClass = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item,
                classOptions, android.R.layout.simple_spinner_dropdown_item, spClass);

        String savedEcdClass = prefs.getString(prefKey("FILTER_LAST_CLASS"), "");
        // The shared FILTER_LAST_CLASS is restored only when it names an early-years class. Index
        // 0 is ALL, so a miss (-1) or ALL keeps the default.
        if (isEarlyYearsGrade(savedEcdClass)) {
            int ei = indexOfIgnoreCaseInList(classOptions, savedEcdClass);
            if (ei > 0) spClass.setSelection(ei);
        }
        lay.addView(spClass);

        // SUBJECT / DEVELOPMENTAL AREA  (ALL + early-learning areas)
        lay.addView(createLabelView("SUBJECT / DEVELOPMENTAL AREA"));
        java.util.List<String> subjectOptions = new java.util.ArrayList<String>();
        subjectOptions.add("ALL SUBJECTS");
        subjectOptions.addAll(listEarlyLearningAreas());

        final Spinner spArea = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item,
                subjectOptions, android.R.layout.simple_spinner_dropdown_item, spArea);

        String savedArea = prefs.getString("ECD_FILTER_AREA", "");
        if (savedArea != null && !savedArea.isEmpty()) {
            int ai = indexOfIgnoreCaseInList(subjectOptions, savedArea);
            // Same rule for the area: no match leaves ALL SUBJECTS selected.
            if (ai > 0) spArea.setSelection(ai);
        }
        lay.addView(spArea);

        // TERM
        lay.addView(createLabelView("TERM"));
        final Spinner spTerm = new Spinner(this);
        ArrayAdapter<String> termAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, TERMS);
        termAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTerm.setAdapter(termAdapter);
        int savedTermIdx = indexOfIgnoreCase(TERMS,
                prefs.getString(prefKey("FILTER_LAST_TERM"), "TERM 1"));
        if (savedTermIdx >= 0) spTerm.setSelection(savedTermIdx);
        lay.addView(spTerm);

        // YEAR
        lay.addView(createLabelView("YEAR"));
        final Spinner spYear = new Spinner(this);
        ArrayAdapter<String> yearAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, YEARS);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spYear.setAdapter(yearAdapter);
        // A saved or current year outside YEARS leaves the first entry selected.
        int savedYearIdx = indexOfIgnoreCase(YEARS,
                prefs.getString(prefKey("FILTER_LAST_YEAR"), currentYear()));
        if (savedYearIdx >= 0) spYear.setSelection(savedYearIdx);
        lay.addView(spYear);

        // ── REPORTING PERIOD ──────────────────────────────────────────────────
        lay.addView(createLabelView("REPORTING PERIOD"));

        // The switch in the period listener depends on this order, since positions 0–7 map to its
        // cases. Reordering or inserting an entry needs the switch updated.
        final String[] periodOptions = {
                "WHOLE TERM",
                "TODAY",
                "THIS WEEK  (last 7 days)",
                "LAST WEEK  (previous 7 days)",
                "THIS MONTH",
                "LAST MONTH",
                "LAST 2 WEEKS  (last 14 days)",
                "CUSTOM  (pick dates)"
        };
        final Spinner spPeriod = new Spinner(this);
        ArrayAdapter<String> periodAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, periodOptions);
        periodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spPeriod.setAdapter(periodAdapter);
        spPeriod.setSelection(0);   // default = WHOLE TERM
        lay.addView(spPeriod);

        // Custom date pickers (shown only when CUSTOM is selected)
        final java.text.SimpleDateFormat dateFmt =
                new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);

        // Defaults: 13 days ago → today
        java.util.Calendar defFrom = java.util.Calendar.getInstance();
        // Going back 13 days and counting today makes the default custom range 14 days inclusive,
        // the same length as LAST 2 WEEKS.
        defFrom.add(java.util.Calendar.DAY_OF_MONTH, -13);
        // One-element arrays let the anonymous listener, the date-picker listeners and
        // EcdReportClickListener share and update the same value. These locals shadow the fromDate
        // and toDate fields, which this dialog never changes.
        final String[] fromDate =
                { dateFmt.format(defFrom.getTime()) };
        final String[] toDate   =
                { DateFormatter.formatNow(dateFmt) };

        final TextView tvFrom =
                new TextView(this); tvFrom.setTextSize(13);
        TextStyler2.applyTextColorAndPadding("#1976D2", tvFrom, 24, 22, 24, 22);
        tvFrom.setText(
                ViewColorHelper.applyColorAndAppend("#F5F5F5", tvFrom, "FROM:  ").append(fromDate[0]).toString());
        tvFrom.setVisibility(android.view.View.GONE);

        final TextView tvTo =
                new TextView(this); tvTo.setTextSize(13);
        tvTo.setTextColor(Color.parseColor("#1976D2"));
        tvTo.setPadding(24, 22, 24, 22);
        tvTo.setText(
                ViewColorHelper.applyColorAndAppend("#F5F5F5", tvTo, "TO:  ").append(toDate[0]).toString());
        tvTo.setVisibility(android.view.View.GONE);

        tvFrom.setOnClickListener(
                new DateFieldClickListener(
                        this,
                        dateFmt,
                        fromDate,
                        tvFrom,
                        0
                )
        );
        tvTo.setOnClickListener(
                new DatePickerListener4(
                        this,
                        dateFmt,
                        toDate,
                        tvTo,
                        0
                )
        );
        lay.addView(tvFrom);
        lay.addView(tvTo);

        spPeriod.setOnItemSelectedListener(
                new android.widget.AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            android.widget.AdapterView<?> p,
                            android.view.View v, int pos, long id) {

                        java.util.Calendar today =
                                java.util.Calendar.getInstance();

                        boolean showCustom =
                                false;

                        boolean clear =
                                false;

                        java.util.Calendar from =
                                java.util.Calendar.getInstance();

                        java.util.Calendar to =
                                java.util.Calendar.getInstance();

                        switch (pos) {

                            case 0:

                                // WHOLE TERM empties both dates, so no date range is set.
                                clear =
                                        true;

                                break;

                            case 1:

                                // `from` and `to` are the same Calendar object, so the range is a
                                // single day.
                                from =
                                        today;

                                to =
                                        today;

                                break;

                            case 2:

                                // Six days back plus today gives seven calendar days inclusive.
                                from.add(
                                        java.util.Calendar.DAY_OF_MONTH,
                                        -6
                                );

                                to =
                                        today;

                                break;

                            case 3:

                                // No break follows, so execution continues into case 6, which sets
                                // the start of the range.
                                to.add(
                                        java.util.Calendar.DAY_OF_MONTH,
                                        -7
                                );

                            // Case 3 has no break and falls into this case. For LAST WEEK, `to`
                            // moves back 7 days and `from` moves back 13. On the 20th that spans
                            // the 7th to the 13th, seven days inclusive. Case 6 alone keeps `to`
                            // at today, giving the 7th to the 20th, fourteen days inclusive.
                            case 6:

                                from.add(
                                        java.util.Calendar.DAY_OF_MONTH,
                                        -13
                                );

                                break;

                            case 4:

                                from.set(
                                        java.util.Calendar.DAY_OF_MONTH,
                                        1
                                );

                                to =
                                        today;

                                break;

                            case 5:

                                from =
                                        java.util.Calendar.getInstance();

                                from.add(
                                        java.util.Calendar.MONTH,
                                        -1
                                );

                                // Day 1 is set after stepping back a month, so running on 31 March
                                // still yields 1 February.
                                from.set(
                                        java.util.Calendar.DAY_OF_MONTH,
                                        1
                                );

                                to =
                                        java.util.Calendar.getInstance();

                                // `to` becomes the last day of the previous month: the first of
                                // this month minus one day. On 15 March this gives 1 February to
                                // 28 or 29 February.
                                to.set(
                                        java.util.Calendar.DAY_OF_MONTH,
                                        1
                                );

                                to.add(
                                        java.util.Calendar.DAY_OF_MONTH,
                                        -1
                                );

                                break;

                            case 7:

                                // CUSTOM only reveals the pickers. fromDate and toDate keep
                                // whatever they last held (at first, 13 days ago to today) until a
                                // picker changes them.
                                showCustom =
                                        true;

                                break;
                        }

                        if (showCustom) {

                            tvFrom.setVisibility(
                                    android.view.View.VISIBLE
                            );

                            tvTo.setVisibility(
                                    android.view.View.VISIBLE
                            );

                        } else {

                            if (clear) {

                                fromDate[0] = "";
                                toDate[0] = "";

                            } else {

                                fromDate[0] =
                                        dateFmt.format(
                                                from.getTime()
                                        );

                                toDate[0] =
                                        dateFmt.format(
                                                to.getTime()
                                        );

                                TextAppender.appendAndShow(
                                        new StringBuilder().append(
                                                "FROM:  "
                                        ),
                                        fromDate[0],
                                        tvFrom
                                );

                                TextAppender.appendAndShow(
                                        new StringBuilder().append(
                                                "TO:  "
                                        ),
                                        toDate[0],
                                        tvTo
                                );
                            }

                            // Labels are refreshed even for preset periods, so switching to CUSTOM
                            // afterwards shows the last preset range. Here the labels stay hidden.
                            tvFrom.setVisibility(
                                    android.view.View.GONE
                            );

                            tvTo.setVisibility(
                                    android.view.View.GONE
                            );
                        }
                    }

                    @Override
                    public void onNothingSelected(
                            android.widget.AdapterView<?> p
                    ) {
                        // no-op
                    }
                });

        final android.widget.ScrollView scroll =
                new android.widget.ScrollView(this);
        scroll.addView(lay);

        ScrollDialogFactory
                .createScrollDialog(
                        this,
                        "ECD REPORT BOOKS",
                        scroll,
                        false
                )
                .setPositiveButton(
                        shareAfter
                                ? "GENERATE & SHARE"
                                : "GENERATE",
                        new EcdReportClickListener(
                                this,
                                spClass,
                                spArea,
                                spTerm, spYear, spPeriod,
                                fromDate, toDate,
                                prefs,
                                shareAfter

                        ))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    public final java.util.List<String> loadStudentsMatchingFilter(
            ReportFilter filter
    ) {

        java.util.List<String> students =
                new java.util.ArrayList<String>();

        // A missing or closed database, or a null filter, gives an empty list, not null.
        if (database == null || !database.isOpen() || filter == null) {

            return students;
        }

        // DISTINCT collapses duplicate fullname rows.
        StringBuilder sql =
                new StringBuilder()
                        .append("SELECT DISTINCT s.fullname FROM students s ")
                        .append("WHERE COALESCE(s.deleted,0)=0 ");

        java.util.ArrayList<String> params =
                new java.util.ArrayList<String>();

        if (
                filter.className != null &&
                        !filter.className.isEmpty()
        ) {

            // Unlike loadStudentNames, class_name and grade are not trimmed here, so stored values
            // with stray spaces do not match.
            sql.append(
                    " AND UPPER(s.class_name)=UPPER(?) "
            );

            params.add(filter.className);
        }

        if (
                filter.grade != null &&
                        !filter.grade.isEmpty()
        ) {

            sql.append(
                    " AND UPPER(s.grade)=UPPER(?) "
            );

            params.add(filter.grade);
        }

        String filterYear =

                (
                        filter.year != null &&
                                !filter.year.isEmpty()
                )

                        ? filter.year

                        : selectedYear;

        // Only students with at least one non-deleted mark in a non-deleted assessment of the
        // filter year are returned. Marks are tied to students by trimmed, case-insensitive name,
        // not by id, so a student whose fullname changes no longer matches marks stored under the
        // old name.
        sql.append(" AND EXISTS ( ")
                .append("   SELECT 1 FROM assessment_marks m ")
                .append("   JOIN assessments a ON a.uuid = m.assessment_uuid ")
                .append("   WHERE UPPER(TRIM(m.student_name)) = UPPER(TRIM(s.fullname)) ");

        sql.append(
                "     AND COALESCE(m.deleted,0)=0 AND COALESCE(a.deleted,0)=0 "
        );

        sql.append(
                "     AND a.year=? "
        );

        // The year condition is always applied. With no filter year, selectedYear is used.
        params.add(filterYear);

        // An empty term or "ALL TERMS" adds no term condition.
        if (
                filter.term != null &&
                        !filter.term.isEmpty() &&
                        !"ALL TERMS".equalsIgnoreCase(filter.term)
        ) {

            sql.append(
                    " AND a.term=? "
            );

            params.add(filter.term);
        }

        if (
                filter.assessmentType != null &&
                        !filter.assessmentType.isEmpty()
        ) {

            sql.append(
                    " AND UPPER(a.assessment_type)="
                            + "UPPER(?) "
            );

            params.add(filter.assessmentType);
        }

        if (
                filter.month != null &&
                        !filter.month.isEmpty()
        ) {

            // When assessment_month is empty or NULL, NULLIF and COALESCE fall back to characters
            // 6–7 of assessment_date, so "2025-03-14" gives "03". filter.month must use the same
            // two-digit form to match either source.
            sql.append(
                    " AND COALESCE("
                            + "NULLIF(a.assessment_month,''), "
                            + "substr(a.assessment_date,6,2)"
                            + ")=? "
            );

            params.add(filter.month);
        }

        if (
                filter.fromDate != null &&
                        !filter.fromDate.isEmpty()
        ) {

            // The dates are compared as strings, which holds only while both sides are yyyy-MM-dd.
            // Both bounds are inclusive.
            sql.append(
                    " AND a.assessment_date >= ? "
            );

            params.add(filter.fromDate);
        }

        if (
                filter.toDate != null &&
                        !filter.toDate.isEmpty()
        ) {

            sql.append(
                    " AND a.assessment_date <= ? "
            );

            params.add(filter.toDate);
        }

        sql.append(
                ") "
        );

        sql.append(
                "ORDER BY s.fullname ASC"
        );

        Cursor c = null;

        try {

            c = database.rawQuery(

                    sql.toString(),

                    params.toArray(
                            new String[0]
                    )
            );

            while (
                    c != null &&
                            c.moveToNext()
            ) {

                String student =
                        c.getString(0);

                // Blank names are dropped here rather than in SQL.
                if (
                        student != null &&
                                !student.trim().isEmpty()
                ) {

                    students.add(student);
                }
            }

        } catch (Exception ex) {

            // On a query error the exception is logged, and the rows read so far are still
            // returned.
            Log.e(
                    "REPORT_PREVIEW",
                    "loadStudentsMatchingFilter",
                    ex
            );

        } finally {

            if (c != null) {

                c.close();
            }
        }

        return students;
    }

    /**
     * Seeds the filter dialog from the FILTER_LAST_* keys. The in-memory fields are used only when
     * a key is absent, and a stored empty string stays empty. mode is passed through to
     * ReportRequestHandler.
     */
    public final void generateReport(String mode) {
        ReportFilter filter = new ReportFilter();
        SharedPreferences p = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        filter.term = p.getString(prefKey("FILTER_LAST_TERM"), selectedTerm);
        filter.year = p.getString(prefKey("FILTER_LAST_YEAR"), selectedYear);
        filter.subject = p.getString(prefKey("FILTER_LAST_SUBJECT"), "");
        filter.grade = p.getString(prefKey("FILTER_LAST_GRADE"), defaultGrade);
        filter.className = p.getString(prefKey("FILTER_LAST_CLASS"), defaultClass);
        filter.assessmentType = p.getString(prefKey("FILTER_LAST_TYPE"), "");
        filter.month = p.getString(prefKey("FILTER_LAST_MONTH"), "");
        filter.fromDate = p.getString(prefKey("FILTER_LAST_FROM_DATE"), "");
        filter.toDate = p.getString(prefKey("FILTER_LAST_TO_DATE"), "");
        // The high-school screen runs the same reports through its own task callbacks.
        showFilterDialog(filter, this instanceof REPORT_PREVIEW_HIGH
                ? new TaskCallbacks((REPORT_PREVIEW_HIGH) this, mode)
                : new ReportRequestHandler(this, mode));
    }

    /**
     * On failure the error is only logged, and database keeps its previous value, so callers must
     * keep checking for null.
     */
    public final void openDatabase() {
        try { database = SQLiteDatabase.openOrCreateDatabase(new File(getDatabaseDir(), "assessment.db"), null); }
        catch (Exception ex) { Log.e("REPORT_PREVIEW", "openDatabase", ex); }
    }

    /**
     * Matches on trimmed, case-insensitive name among non-deleted rows. Also returns false when
     * the query throws, including when database is null, so an error reads as "no such student".
     */
    public final boolean studentExists(String name) {
        Cursor c=null; try { c=database.rawQuery("SELECT 1 FROM students WHERE UPPER(TRIM(fullname))=UPPER(TRIM(?)) " +
                "  AND COALESCE(deleted,0)=0 LIMIT 1", new String[]{name});
            return c!=null && c.moveToFirst(); }
        catch(Exception ignored){return false;} finally{if(c!=null)c.close();}
    }

    public View loadingView;
    public TextView loadingLabel;

    public interface ProtectionChoiceListener { void onChoice(boolean withPassword); }


    public final void openPdfViewer() {
        File out = outputFile;

        // The last path is saved only when the file is present on disk.
        if (out != null && out.exists()) {
            String path = out.getAbsolutePath();
            PreferenceHelper.putPreference(this, "MyApp_Settings00xbn", MODE_PRIVATE,prefKey("LAST_PDF_PATH"), path)
                    .putString(prefKey("PDF_VIEW_PATH"), path).apply();
        }

        Intent intent = new Intent(this, PDF_VIEWX.class);

        // The same path goes under three extra keys. Without an output file, the viewer starts
        // with no path at all.
        if (out != null && out.exists()) {
            intent.putExtra("PDF_PATH", out.getAbsolutePath());
            intent.putExtra("PDF_FILE", out.getAbsolutePath());
            intent.putExtra("path", out.getAbsolutePath());
        }

        startActivity(intent);
    }



    public final String currentYear() {
        // Locale.US keeps the year in ASCII digits whatever the device locale is.
        return DateFormatter.formatNow(new SimpleDateFormat("yyyy", Locale.US));
    }

    public final void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * "AVERAGE STUDENTS (MIDDLE n)" — the students around the class average,
     * taken from the middle of the list ranked by average percentage.
     */
    public final boolean writeMiddleRanking(ReportFilter f, int middleCount) {
        List<String[]> full = new ArrayList<>();
        Cursor c = null;
        try {
            c = database.rawQuery("SELECT m.student_name,"
                            + " AVG(m.percentage), COUNT(*)"
                            + " FROM assessment_marks m"
                            + " JOIN assessments a ON a.uuid = m.assessment_uuid"
                            + " WHERE " + f.toWhereClause()
                            + " GROUP BY m.student_name"
                            + " ORDER BY AVG(m.percentage) DESC",
                    f.toArgs());
            int p = 1;
            while (c != null && c.moveToNext()) {
                full.add(new String[]{
                        String.valueOf(p),
                        c.getString(0),
                        String.format(Locale.US, "%.1f%%", c.getDouble(1)),
                        String.valueOf(c.getInt(2))
                });
                p++;
            }
        } finally {
            if (c != null) c.close();
        }
        // An empty result is thrown as an error instead of producing an empty report.
        if (full.isEmpty()) throw new RuntimeException("No marks match this filter.");

        // slice the middle `middleCount` rows, then renumber them from 1
        int from = Math.max(0, full.size() / 2 - middleCount / 2);
        // For example, 25 ranked students and middleCount 10 give from = max(0, 12 - 5) = 7 and to
        // = 17, which is ranks 8 to 17. With 4 students and middleCount 10, from is 0 and to is 4,
        // so every student is kept.
        int to = Math.min(full.size(), from + middleCount);
        // The slice is copied so that rows does not depend on full.
        List<String[]> rows = new ArrayList<>(full.subList(from, to));
        for (int i = 0; i < rows.size(); i++) {
            String[] r = rows.get(i);
            // Only the rank column changes. The row arrays are the same objects held by full, and
            // full is used afterwards only for its size.
            r[0] = String.valueOf(i + 1);
        }

        List<String> notes = StringLists.startingWith("Middle slice of the ranked list — students around the class average.");
        // This counts every student in the filter, not just the rows in the slice.
        notes.add("Total in scope: " + full.size());
        writeReportPdf(schoolName + "_TEACHERS.pdf", "AVERAGE STUDENTS (MIDDLE " + middleCount + ")", f.describe(),
                new String[]{"Rank", "Student Name", "Average", "Marks"},
                new float[]{0.9f, 3.6f, 1.4f, 1.1f}, rows, notes);
        return true;
    }

    public final void setupStudentSearch() {
        List<String> names = listStudentNames();

        adapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_dropdown_item_1line,
                names
        );

        nameInput.setAdapter(adapter);

        // Suggestions appear after the first typed character.
        nameInput.setThreshold(1);

        nameInput.setOnItemClickListener(new ItemClickListener(this));

        nameInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            @Override
            public void onTextChanged(CharSequence s, int a, int b, int c) {}

            @Override
            public void afterTextChanged(Editable s) {

                String name = s.toString().trim();

                if (name.isEmpty()) {
                    // Trimming means whitespace-only text also counts as empty. Every edit that
                    // leaves the box empty rebuilds the full preview with no student list.
                    generateReport(null,false);

                }
            }
        });
    }

    /**
     * "BEST STUDENT" — the single top student in the current filter, shown as a
     * small card (name, average, assessments, scope) rather than a ranked list.
     */
    public final boolean writeBestStudent(ReportFilter f, String fileName) {
        List<String[]> rows = new ArrayList<>();
        Cursor c = null;
        try {
            c = database.rawQuery("SELECT m.student_name, AVG(m.percentage), COUNT(*)"
                            + " FROM assessment_marks m"
                            + " JOIN assessments a ON a.uuid = m.assessment_uuid"
                            + " WHERE " + f.toWhereClause()
                            + " GROUP BY m.student_name ORDER BY AVG(m.percentage) DESC LIMIT 1",
                    f.toArgs());
            // LIMIT 1 keeps a single student. When averages tie, SQL does not fix which of them
            // comes first.
            if (c == null || !c.moveToFirst()) throw new RuntimeException("No students for this filter.");
            rows.add(new String[]{"Name", c.getString(0)});
            rows.add(new String[]{"Average", String.format(Locale.US, "%.1f%%", c.getDouble(1))});
            rows.add(new String[]{"Assessments", String.valueOf(c.getInt(2))});
            rows.add(new String[]{"Scope", f.describe()});
        } finally {
            if (c != null) c.close();
        }
        writeReportPdf(fileName, "BEST STUDENT", f.describe(),
                new String[]{"Field", "Value"}, new float[]{2f, 5f}, rows, null);
        return true;
    }




    public final boolean writeClassPosition(ReportFilter f) {
        java.util.List<String[]> rows = new java.util.ArrayList<>();
        android.database.Cursor c = null;
        try {
            c = database.rawQuery(
                    "SELECT m.student_name, AVG(m.percentage), COUNT(*) FROM assessment_marks m"
                            + " JOIN assessments a ON a.uuid = m.assessment_uuid"
                            + " WHERE " + f.toWhereClause()
                            + " GROUP BY m.student_name ORDER BY AVG(m.percentage) DESC",
                    f.toArgs());
            int p = 1;
            while (c != null && c.moveToNext()) {
                rows.add(new String[]{
                        String.valueOf(p),
                        c.getString(0),
                        String.format(java.util.Locale.US, "%.1f%%", c.getDouble(1)),
                        String.valueOf(c.getInt(2))
                });
                p++;
            }
            // The empty check runs inside try, so the cursor is still closed when it throws.
            if (rows.isEmpty()) throw new RuntimeException("No marks match this filter.");
            java.util.List<String> notes = new java.util.ArrayList<>();
            notes.add("Ranked by average percentage (highest first).");
            notes.add("Total: " + rows.size() + " students");
            // CLASS POSITION, FULL MERIT LIST, AVERAGE STUDENTS and PASS RATE SIMULATOR all pass
            // this same file name.
            writeReportPdf(schoolName + "_TEACHERS.pdf", "CLASS POSITION", f.describe(),
                    new String[]{"Position", "Student Name", "Average", "Marks"},
                    new float[]{1.0f, 3.5f, 1.4f, 1.1f}, rows, notes);
        } finally {
            if (c != null) c.close();
        }
        return true;
    }

    /**
     * Loads a pipe-separated list from SharedPreferences into `out`, skipping
     * blanks and duplicates.
     */
    public final void loadSavedList(java.util.List<String> out, String key) {
        android.content.SharedPreferences p = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
         String raw = p.getString(key, "");
        if (raw == null || raw.isEmpty()) return;
        // The pipe is escaped because split takes a regex. For example, "A|B||A" yields A and B.
        for (String item : raw.split("\\|")) {
            item = item.trim();
            if (!item.isEmpty() && !out.contains(item)) out.add(item);
        }
    }

    /**
     * "FULL MERIT LIST" — every student in the filter, ranked by average (desc),
     * with marks and a PASS/FAIL status column. PASS = average >= 50%
     */
    public final boolean writeFullMeritList(ReportFilter f) {
        java.util.List<String[]> rows = new java.util.ArrayList<>();
        android.database.Cursor c = null;
        try {
            c = database.rawQuery("SELECT m.student_name, AVG(m.percentage), COUNT(*) FROM assessment_marks m"
                    + " JOIN assessments a ON a.uuid = m.assessment_uuid WHERE " + f.toWhereClause()
                    + " GROUP BY m.student_name ORDER BY AVG(m.percentage) DESC", f.toArgs());
            int p = 1, pass = 0, fail = 0;
            while (c != null && c.moveToNext()) {
                double avg = c.getDouble(1);
                // The test uses the unrounded average, so 49.96 prints as "50.0%" but still counts
                // as FAIL.
                String status = avg >= 50.0 ? "PASS" : "FAIL";
                if (avg >= 50.0) pass++; else fail++;
                rows.add(new String[]{String.valueOf(p), c.getString(0),
                        String.format(java.util.Locale.US, "%.1f%%", avg), status,
                        String.valueOf(c.getInt(2))});
                p++;
            }
            if (rows.isEmpty()) throw new RuntimeException("No marks match this filter.");
            java.util.List<String> notes = new java.util.ArrayList<>();
            notes.add("Total: " + rows.size() + " students");
            notes.add("Passed: " + pass + "     Failed: " + fail);
            notes.add(String.format(java.util.Locale.US, "Pass rate: %.1f%%",
                    rows.size() > 0 ? (pass * 100.0 / rows.size()) : 0.0));
            writeReportPdf(schoolName + "_TEACHERS.pdf", "FULL MERIT LIST", f.describe(),
                    new String[]{"Rank", "Student Name", "Average", "Status", "Marks"},
                    new float[]{0.8f, 3.3f, 1.2f, 1.0f, 0.9f}, rows, notes);
        } finally {
            if (c != null) c.close();
        }
        return true;
    }

    /**
     * Adds a free-typed value (trimmed, uppercased) to a saved list if it is
     * non-empty and not already there.
     */
    public final void saveSavedValue(String key, String value) {
        // value must not be null. Blank input leaves the stored list unchanged.
        if (value.trim().isEmpty()) return;
        // Values are stored uppercased with Locale.US. The duplicate check compares that form
        // against the stored items exactly as they are.
        String v = value.trim().toUpperCase(java.util.Locale.US);
         android.content.SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
         String existing = prefs.getString(key, "");
        java.util.List<String> list = new java.util.ArrayList<>();
        if (existing != null && !existing.isEmpty()) {
            for (String item : existing.split("\\|")) {
                item = item.trim();
                if (!item.isEmpty() && !list.contains(item)) list.add(item);
            }
        }
        if (!list.contains(v)) list.add(v);
        // Items are joined with '|', so a value that contains '|' comes back as separate items
        // when the list is read again.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append("|");
            sb.append(list.get(i));
        }
        prefs.edit().putString(key, sb.toString()).apply();
    }

    /**
     * Asks whether the report card(s) should be locked with each student's PDF
     * Password or opened directly without a password.
     */
    public final void showProtectionChoice(String productLabel, ProtectionChoiceListener onDone) {
        ReportDialogs.createTitledBuilder(this, "REPORT CARD PROTECTION")
                .setMessage(productLabel + "\n\n"
                        + "Choose how to protect the report card(s):\n\n"
                        + "•  WITH PASSWORD — each card is locked with that\n"
                        + "    student's PDF Password. Parents must enter it to open.\n\n"
                        + "•  WITHOUT PASSWORD — the card opens directly, no lock.")
                .setCancelable(false)
                .setPositiveButton("WITH PASSWORD", new DialogActionListener3(onDone))
                .setNegativeButton("WITHOUT PASSWORD", new DispatchClickListener2(onDone))
                .setNeutralButton("CANCEL", null)
                .show();
    }

    /**
     * Human-readable scope line for generated reports: class, grade, term, month
     * and the date range it covers.
     */
    public final String buildScopeLabel(String forClass, String forGrade, String term, String monthName, String fromDate, String toDate) {
        // forClass and forGrade must not be null because isEmpty is called on them. monthName and
        // the dates may be null and then print as empty.
        String cls = forClass.isEmpty() ? "All classes" : "Class " + forClass;
        String grd = forGrade.isEmpty() ? "All grades" : "Grade " + forGrade;
        // Any casing of "ALL TERMS" prints as "All terms". Other terms print as given.
        String trm = "ALL TERMS".equalsIgnoreCase(term) ? "All terms" : term;
        String when = (monthName == null ? "" : monthName) + "  (" + (fromDate == null ? "" : fromDate)
                + "  to  " + (toDate == null ? "" : toDate) + ")";
        return cls + "   •   " + grd + "   •   " + trm + "   •   " + when;
    }

    /**
     * "PASS RATE SIMULATOR" — overall and per-subject share of marks at or above
     * the given pass mark.
     */
    public final boolean writePassRateSimulator(ReportFilter f, double passMark) {
        java.util.List<String[]> rows = new java.util.ArrayList<>();
        int total;
        int passed;
        android.database.Cursor totals = null;
        try {
            // The pass mark's placeholder sits in the SELECT, ahead of every placeholder in the
            // filter's WHERE clause, so it must be args[0] and the filter's args must follow it in
            // their own order.
            String[] args = new String[f.toArgs().length + 1];
            args[0] = String.valueOf(passMark);
            System.arraycopy(f.toArgs(), 0, args, 1, f.toArgs().length);
            totals = database.rawQuery("SELECT COUNT(*), SUM(CASE WHEN m.percentage >= ? THEN 1 ELSE 0 END) FROM assessment_marks m"
                    + " JOIN assessments a ON a.uuid = m.assessment_uuid WHERE " + f.toWhereClause(), args);
            // An aggregate without GROUP BY returns one row even when nothing matches. The else
            // branch is reached only when the cursor itself is null.
            if (totals != null && totals.moveToFirst()) {
                total = totals.getInt(0);
                passed = totals.getInt(1);
            } else {
                total = 0;
                passed = 0;
            }
        } catch (Throwable e) {
            if (totals != null) totals.close();
            throw e;
        }
        totals.close();

        android.database.Cursor c = null;
        try {
            String[] args = new String[f.toArgs().length + 1];
            args[0] = String.valueOf(passMark);
            System.arraycopy(f.toArgs(), 0, args, 1, f.toArgs().length);
            c = database.rawQuery("SELECT a.subject, COUNT(*),   SUM(CASE WHEN m.percentage >= ? THEN 1 ELSE 0 END) FROM assessment_marks m"
                    + " JOIN assessments a ON a.uuid = m.assessment_uuid WHERE " + f.toWhereClause()
                    + " GROUP BY a.subject ORDER BY a.subject ASC", args);
            while (c != null && c.moveToNext()) {
                int count = c.getInt(1);
                int passCount = c.getInt(2);
                // Every group holds at least one mark, so count is positive and the zero case is
                // only a guard. For example, 18 of 24 gives 75.0%.
                double rate = count > 0 ? passCount * 100.0 / count : 0.0;
                rows.add(new String[]{c.getString(0), String.valueOf(passCount), String.valueOf(count),
                        String.format(java.util.Locale.US, "%.1f%%", rate)});
            }
        } finally {
            if (c != null) c.close();
        }
        // This check follows both queries, so the overall totals have already been read by the
        // time an empty filter is rejected.
        if (rows.isEmpty()) throw new RuntimeException("No marks match this filter.");
        java.util.List<String> notes = new java.util.ArrayList<>();
        notes.add("Pass mark: " + String.format(java.util.Locale.US, "%.1f%%", passMark));
        notes.add("OVERALL: " + passed + " / " + total + "  =  "
                + String.format(java.util.Locale.US, "%.1f%%", total > 0 ? passed * 100.0 / total : 0.0));
        writeReportPdf(schoolName + "_TEACHERS.pdf", "PASS RATE SIMULATOR", f.describe(),
                new String[]{"Subject", "Passed", "Total", "Rate"},
                new float[]{3.0f, 1.2f, 1.2f, 1.2f}, rows, notes);
        return true;
    }

   @Override
    public void onPageChanged(int index, int total) {
        this.counter = index;
        // counter keeps the zero-based index while the title shows it one-based. For example,
        // index 0 of 5 shows "Report 1 / 5".
        setTitle("Report " + (index + 1) + " / " + total);
    }

    /**
     * "POOR PERFORMING STUDENTS" — the ten students with the lowest average.
     */
    public final boolean writePoorPerformers(ReportFilter f, String fileName) {
        java.util.List<String[]> rows = new java.util.ArrayList<>();
        android.database.Cursor c = null;
        try {
            c = database.rawQuery(
                    "SELECT m.student_name, AVG(m.percentage), COUNT(*) FROM assessment_marks m"
                            + " JOIN assessments a ON a.uuid = m.assessment_uuid"
                            + " WHERE " + f.toWhereClause()
                            + " GROUP BY m.student_name ORDER BY AVG(m.percentage) ASC LIMIT 10",
                    f.toArgs());
            int p = 1;
            while (c != null && c.moveToNext()) {
                rows.add(new String[]{
                        String.valueOf(p),
                        c.getString(0),
                        String.format(java.util.Locale.US, "%.1f%%", c.getDouble(1)),
                        String.valueOf(c.getInt(2))
                });
                p++;
            }
            if (rows.isEmpty()) throw new RuntimeException("No marks match this filter.");
            java.util.List<String> notes = new java.util.ArrayList<>();
            notes.add("These students may need extra support.");
            writeReportPdf(fileName, "POOR PERFORMING STUDENTS", f.describe(),
                    new String[]{"Rank", "Student Name", "Average", "Marks"},
                    new float[]{0.9f, 3.6f, 1.4f, 1.1f}, rows, notes);
        } finally {
            if (c != null) c.close();
        }
        return true;
    }

    /**
     * Short summary of the current filter selection, or "All students" when
     * nothing is selected.
     */
    public final String buildFilterSummary() {
        StringBuilder sb = new StringBuilder();
        if (!defaultClass.isEmpty()) {
            sb.append(defaultClass);
        }
        if (!defaultGrade.isEmpty()) {
            if (sb.length() > 0) sb.append(" • ");
            sb.append(defaultGrade);
        }
        if (!selectedTerm.isEmpty()) {
            if (sb.length() > 0) sb.append(" • ");
            sb.append(selectedTerm);
        }
        if (!selectedYear.isEmpty()) {
            // The year joins the term with a space rather than a bullet, so the term and year read
            // as one item.
            if (sb.length() > 0) sb.append(" ");
            sb.append(selectedYear);
        }
        if (assessmentType != null && !assessmentType.isEmpty()) {
            if (sb.length() > 0) sb.append(" • ");
            sb.append(assessmentType);
        }
        if (selectedMonth != null && !selectedMonth.isEmpty()) {
            int month = 0;
            try {
                // A month that is not a number stays 0 and is skipped, as is anything outside 1 to
                // 12. For example, "3" prints MARCH.
                month = Integer.parseInt(selectedMonth);
            } catch (Exception ignored) { }
            if (month >= 1 && month <= 12) {
                if (sb.length() > 0) sb.append(" • ");
                sb.append(MONTHS[month - 1]);
            }
        }
        // Blank defaultClass, defaultGrade, selectedTerm and selectedYear are skipped. Those four
        // must not be null.
        return sb.length() == 0 ? "All students" : sb.toString();
    }

    /**
     * Shows the loading overlay and builds the preview (or a student report)
     * on the background executor.
     */
    public final void generateReport(List<String> students, boolean studentReport) {
        // Each call takes a new, strictly larger token from generation and passes it with the job,
        // so later requests always carry larger tokens than earlier ones.
        int token = generation.incrementAndGet();
        View view = loadingView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            TextView label = loadingLabel;
            if (label != null) {
                label.setText(studentReport ? "Preparing student report…" : "Preparing preview…");
            }
        }
        executor.execute(this instanceof REPORT_PREVIEW_HIGH
                ? new ReportPreviewBuilder((REPORT_PREVIEW_HIGH) this, token, students, studentReport)
                : new ReportPreviewBuilder(this, token, students, studentReport));
    }

    public final int countRows(String table, String where) {
        Cursor c = null;
        try {
            // A null or empty where counts the whole table. The string is appended to the query as
            // it is.
            String q = "SELECT COUNT(*) FROM " + table + ((where == null || where.isEmpty()) ? "" : " WHERE " + where);
            c = database.rawQuery(q, null);
            if (c != null && c.moveToFirst()) return c.getInt(0);
        } catch (Exception ignored) {
        } finally {
            if (c != null) c.close();
        }
        // A failed query also returns 0, so it looks the same as an empty table.
        return 0;
    }

    // ══════════════════════════════════════════════════════════════════════════

    public final File renderFirstPageToPng(File pdf) throws IOException {
        final int W = 1654, H = 2339; // A4 @ ~200dpi
        android.os.ParcelFileDescriptor pfd = android.os.ParcelFileDescriptor.open(pdf, android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        PdfRenderer pr = new PdfRenderer(pfd);
        Bitmap bmp = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas cv = new android.graphics.Canvas(bmp);
        cv.drawColor(Color.WHITE);
        // A PDF with no pages still yields a PNG, which is plain white.
        if (pr.getPageCount() > 0) {
            PdfRenderer.Page pg = pr.openPage(0);
            // Null clip and transform scale the page to fill the whole bitmap. The page must be
            // closed before the renderer is closed.
            pg.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pg.close();
        }
        pr.close();
        // The renderer's close already releases the descriptor, so any error from this second
        // close is ignored.
        try { pfd.close(); } catch (Exception ignored) {}
        // The name has minute precision, so two renders in the same minute write to the same PNG.
        File png = new File(getReportDirectory(),
                "STUDSYS_FLIER_" + new SimpleDateFormat("yyyyMMdd_HHmm", Locale.US).format(new Date()) + ".png");
        FileOutputStream fos = new FileOutputStream(png);
        // PNG is lossless, so the quality value of 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.flush();
        fos.close();
        bmp.recycle();
        return png;
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and every activity below it in the same task.
        finishAffinity();
    }

    // ── LIFECYCLE ──

    @Override
    public void onDestroy() {
        // The flag is set and the generation bumped before the database closes, so pending work
        // sees it is stale.
        cancelled = true;
        destroyed = true;
        generation.incrementAndGet(); // invalidate any in-flight async work
        try { if (pdfView != null) pdfView.recycle(); } catch (Exception ignored) {}
        try { if (database != null && database.isOpen()) database.close(); } catch (Exception ignored) {}
        try { executor.shutdownNow(); } catch (Exception ignored) {}
        tempFile = null;
        outputFile = null;
        // Delete the cached files accepted by the preview filter.
        try {
            // Only cache files accepted by the preview filter are deleted, and each failed delete
            // is skipped.
            File[] junk = getCacheDir().listFiles(PreviewReportFilter.INSTANCE);
            if (junk != null) for (File f : junk) { try { f.delete(); } catch (Exception ignored) {} }
        } catch (Exception ignored) {}
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-open the database if it was closed.
        if (database == null || !database.isOpen()) openDatabase();
        loadSavedFilters();
        generateReport(null, false);
    }

    /** Ranks students by average % over the filtered marks, capped to {@code limit}. */
    public final boolean generateRankingReport(ReportFilter f, int limit, String title, String fileName) {
        List<String[]> rows = new ArrayList<>();
        Cursor c = null;
        try {
            String sql = "SELECT m.student_name, AVG(m.percentage), COUNT(*) FROM assessment_marks m "
                    + "JOIN assessments a ON a.uuid = m.assessment_uuid WHERE " + f.toMarkWhereClause()
                    + " GROUP BY m.student_name ORDER BY AVG(m.percentage) DESC LIMIT " + limit;
            c = database.rawQuery(sql, f.toArgs());
            int rank = 1;
            while (c != null && c.moveToNext()) {
                rows.add(new String[]{String.valueOf(rank), c.getString(0),
                        String.format(Locale.US, "%.1f%%", c.getDouble(1)), String.valueOf(c.getInt(2))});
                rank++;
            }
        } finally {
            if (c != null) c.close();
        }
        // An empty result throws rather than producing a PDF with no rows.
        if (rows.isEmpty()) throw new RuntimeException("No marks match this filter.");
        writeReportPdf(fileName, title, f.describe(), new String[]{"Rank", "Student Name", "Average", "Marks"},
                new float[]{0.9f, 3.6f, 1.4f, 1.1f}, rows, null);
        return true;
    }

    /**
     * Encrypts {@code pdf} in place, using {@code password} as both the owner and
     * the user password. Returns false if anything fails.
     */
    public final boolean encryptPdfInPlace(File pdf, String password) {
        // Returns false without touching the file when it is missing or the password is null or
        // empty.
        if (!pdf.exists() || password == null || password.isEmpty()) return false;
        // The encrypted copy goes to a sibling ".enc" file because the document is still reading
        // from the original while it saves.
        File enc = new File(pdf.getParentFile(), pdf.getName() + ".enc");
        PDDocument document = null;
        try {
            document = PDDocument.load(pdf);
            AccessPermission perm = new AccessPermission();
            perm.setCanPrint(true);   // Print
            perm.setCanExtractContent(true);      // Copy
            perm.setCanModify(false);   // ModifyContents
            perm.setCanModifyAnnotations(false);   // ModifyAnnotations
            perm.setCanFillInForm(false);    // FillInForm
            perm.setCanExtractForAccessibility(true); // Accessibility
            perm.setCanAssembleDocument(false);      // Assembly

            StandardProtectionPolicy pdfPassword = new StandardProtectionPolicy(
                    password, password, perm);
            // The password protection uses a 128-bit key.
            pdfPassword.setEncryptionKeyLength(128);
            document.protect(pdfPassword);
            document.save(enc);
            // The document is closed and nulled before the original file is deleted, so the source
            // is released first and the finally block does not close it twice.
            document.close();
            document = null;
            // If the delete or the rename fails, the encrypted bytes are copied over the original
            // instead, so the caller always finds the result under the original name.
            if (!pdf.delete() || !enc.renameTo(pdf)) {
                copyFile(enc, pdf);
                enc.delete();
            }
            return true;
        } catch (Exception e) {
            Log.e("REPORT_PREVIEW", "encryptPdfInPlace failed", e);
            // On any failure the partial ".enc" file is removed and false is returned; nothing is
            // rethrown.
            try { if (enc.exists()) enc.delete(); } catch (Exception ignored) {}
            return false;
        } finally {
            if (document != null) { try { document.close(); } catch (Exception ignored) {} }
        }
    }

    // ── DATABASE ──

    public static void ensureSchema(SQLiteDatabase db) {
        // CREATE TABLE IF NOT EXISTS leaves an existing table unchanged, so columns added later
        // are checked for separately below.
        db.execSQL("CREATE TABLE IF NOT EXISTS students(id INTEGER PRIMARY KEY AUTOINCREMENT,fullname VARCHAR,class_name VARCHAR,grade VARCHAR,uuid TEXT,synced INTEGER DEFAULT 0,deleted INTEGER DEFAULT 0,demo INTEGER DEFAULT 0,updated_at INTEGER DEFAULT 0,base_updated_at INTEGER DEFAULT 0,student_id TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS assessments(teacher_name VARCHAR,subject VARCHAR,class_name VARCHAR,grade VARCHAR,term VARCHAR,year VARCHAR,assessment_name VARCHAR,assessment_type VARCHAR,max_marks REAL DEFAULT 100,weight_pct REAL DEFAULT 100,assessment_date VARCHAR,description VARCHAR,uuid TEXT,synced INTEGER DEFAULT 0,deleted INTEGER DEFAULT 0,demo INTEGER DEFAULT 0,updated_at INTEGER DEFAULT 0,base_updated_at INTEGER DEFAULT 0,assessment_month TEXT,is_ecd INTEGER DEFAULT 0, developmental_area TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS assessment_marks(assessment_uuid VARCHAR,student_name VARCHAR,marks_obtained REAL DEFAULT 0,percentage REAL DEFAULT 0,grade_letter VARCHAR,comment VARCHAR,recorded_by VARCHAR,recorded_date VARCHAR,uuid TEXT,synced INTEGER DEFAULT 0,deleted INTEGER DEFAULT 0,demo INTEGER DEFAULT 0,updated_at INTEGER DEFAULT 0,base_updated_at INTEGER DEFAULT 0,progress_level TEXT, teacher_comment TEXT);");
        // Older databases may lack columns added later; add them when missing.
        try {
            boolean has = false;
            Cursor c = db.rawQuery("PRAGMA table_info(students)", null);
            if (c != null) { int i = c.getColumnIndex("name"); while (c.moveToNext()) if ("student_id".equalsIgnoreCase(c.getString(i))) { has = true; break; } }
            if (c != null) c.close();
            if (!has) db.execSQL("ALTER TABLE students ADD COLUMN student_id TEXT");
        } catch (Exception ignored) {}
        try {
            boolean has = false;
            Cursor c = db.rawQuery("PRAGMA table_info(assessments)", null);
            if (c != null) { int i = c.getColumnIndex("name"); while (c.moveToNext()) if ("is_ecd".equalsIgnoreCase(c.getString(i))) { has = true; break; } }
            if (c != null) c.close();
            // Only is_ecd is probed, and both columns are added when it is missing, so the two are
            // treated as arriving together. Each probe has its own try, so one failing does not
            // skip the others.
            if (!has) {
                db.execSQL("ALTER TABLE assessments ADD COLUMN is_ecd INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE assessments ADD COLUMN developmental_area TEXT");
            }
        }catch (Exception ignored) {}
        try {
            boolean has = false;
            Cursor c = db.rawQuery("PRAGMA table_info(assessment_marks)", null);
            if (c != null) { int i = c.getColumnIndex("name"); while (c.moveToNext()) if ("progress_level".equalsIgnoreCase(c.getString(i))) { has = true; break; } }
            if (c != null) c.close();
            if (!has) {
                db.execSQL("ALTER TABLE assessment_marks ADD COLUMN progress_level TEXT");
                db.execSQL("ALTER TABLE assessment_marks ADD COLUMN teacher_comment TEXT");
            }
        } catch (Exception ignored) {}
    }

    // ── SCOPE DIALOG ──

    public final void showScopeDialog(String preset) {
        SharedPreferences p = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String title;
        String desc;
        // An unknown preset falls through to bulk reports. A null preset throws here.
        switch (preset) {
            case "TOP_10": title = "TOP 10 STUDENTS"; desc = "Choose the scope. The top 10 students by average will be saved as Top 10 Students.pdf."; break;
            case "BEST":   title = "BEST STUDENT";    desc = "Choose the scope. The #1 student by average will be saved as Best Student.pdf."; break;
            case "POOR":   title = "POOR PERFORMING STUDENTS"; desc = "Choose the scope. The bottom 10 students by average will be saved."; break;
            case "TOP_5":  title = "TOP 5 STUDENTS";  desc = "Choose the scope. The top 5 students by average will be saved as Top 5 Students.pdf."; break;
            default:       title = "BULK STUDENT REPORTS"; desc = "Choose class and optional filters. An individual report card will be generated for every matching student."; break;
        }

        // CLASS
        List<String> classes = new ArrayList<>(); classes.add("ALL");
        classes.addAll(queryDistinctColumn("class_name"));
        Spinner cs = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, classes,
                android.R.layout.simple_spinner_dropdown_item, cs);
        String lastC = p.getString(prefKey("FILTER_LAST_CLASS"), defaultClass);
        // A negative (not found) index is clamped to 0, which selects ALL.
        cs.setSelection(lastC != null && !lastC.isEmpty() ? Math.max(0, indexOfIgnoreCaseInList(classes, lastC)) : 0);

        // GRADE — optional
        List<String> grades = new ArrayList<>(); grades.add("ALL");
        grades.addAll(queryDistinctColumn("grade"));
        Spinner gradeS = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, grades,
                android.R.layout.simple_spinner_dropdown_item, gradeS);
        String lastG = p.getString(prefKey("FILTER_LAST_GRADE"), defaultGrade);
        gradeS.setSelection(lastG != null && !lastG.isEmpty() ? Math.max(0, indexOfIgnoreCaseInList(grades, lastG)) : 0);

        // TERM — optional
        List<String> terms = new ArrayList<>(); terms.add("ALL TERMS");
        for (String term : TERMS) terms.add(term);
        Spinner termS = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, terms,
                android.R.layout.simple_spinner_dropdown_item, termS);
        String lastT = p.getString(prefKey("FILTER_LAST_TERM"), "ALL TERMS");
        termS.setSelection(Math.max(0, indexOfIgnoreCaseInList(terms, (lastT != null && !lastT.isEmpty()) ? lastT : "ALL TERMS")));

        // ASSESSMENT TYPE — optional
        List<String> typeItems = new ArrayList<>(); typeItems.add("ALL TYPES");
        typeItems.addAll(listAssessmentTypes());
        Spinner typeS = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, typeItems,
                android.R.layout.simple_spinner_dropdown_item, typeS);
        String lastTy = p.getString(prefKey("FILTER_LAST_TYPE"), "");
        typeS.setSelection(Math.max(0, indexOfIgnoreCaseInList(typeItems, (lastTy != null && !lastTy.isEmpty()) ? lastTy : "ALL TYPES")));

        // MONTH — optional
        List<String> monthItems = new ArrayList<>(); monthItems.add("ALL MONTHS");
        for (String month : MONTHS) monthItems.add(month);
        Spinner monthS = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, monthItems,
                android.R.layout.simple_spinner_dropdown_item, monthS);
        String lastMonth = p.getString(prefKey("FILTER_LAST_MONTH"), "");
        // The month is stored as a number "1"-"12" and used directly as a spinner position.
        // Position 0 is ALL MONTHS, so "3" selects MARCH. A value that is not a number, or is out
        // of range, falls back to 0.
        int savedMonth = 0;
        if (lastMonth != null && !lastMonth.isEmpty()) {
            try { savedMonth = Integer.parseInt(lastMonth); if (savedMonth < 1 || savedMonth > 12) savedMonth = 0; }catch (Exception ignored) {}
        }
        monthS.setSelection(savedMonth);

        LinearLayout lay = new LinearLayout(this);
        lay.setOrientation(LinearLayout.VERTICAL);
        lay.setPadding(40, 30, 40, 10);
        TextView descTv = TextViewFactory2.createText(this, desc, 12f);
        StyleHelper.applyStyle("#5A5A5A", descTv, 1.15f, 1.15f, lay, descTv);
        lay.addView(createLabelView("CLASS"));
        lay.addView(cs);
        lay.addView(createLabelView("GRADE"));
        lay.addView(gradeS);
        lay.addView(createLabelView("TERM"));
        lay.addView(termS);
        lay.addView(createLabelView("ASSESSMENT TYPE"));
        lay.addView(typeS);
        lay.addView(createLabelView("MONTH"));
        lay.addView(monthS);

        ScrollView scr = new ScrollView(this);
        scr.addView(lay);
        ScrollDialogFactory.createScrollDialog(this, title, scr, false)
                .setPositiveButton("GENERATE & SHARE", this instanceof REPORT_PREVIEW_HIGH
                        ? new ReportActionClickListener((REPORT_PREVIEW_HIGH) this, cs, gradeS, termS, typeS, monthS, preset)
                        : new ReportActionClickListener(this, cs, gradeS, termS, typeS, monthS, preset))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    /** Up to 5 students of the selected class, term and year that have marks,
     *  most recently updated first and demo students last. */
    public final List<String> pickPreviewStudentsWith(String type, String month) {
        List<String> names = new ArrayList<>();
        // Returns an empty list if the database is closed or if class, term or year is empty.
        if (database != null && database.isOpen() && !defaultClass.isEmpty() && !selectedTerm.isEmpty() && !selectedYear.isEmpty()) {
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT s.fullname, ")
                    .append("       COALESCE(s.demo,0)        AS is_demo, ")
                    .append("       COALESCE(MAX(m.updated_at), 0) AS last_update ")
                    .append("FROM students s ")
                    .append("JOIN assessment_marks m ON UPPER(TRIM(m.student_name)) = UPPER(TRIM(s.fullname)) ");
            sql.append("JOIN assessments a ON a.uuid = m.assessment_uuid ")
                    .append("WHERE UPPER(s.class_name)=UPPER(?) ")
                    .append("  AND a.term=? AND a.year=? ")
                    .append("  AND COALESCE(s.deleted,0)=0 ");
            sql.append("  AND COALESCE(m.deleted,0)=0 ");
            sql.append("  AND COALESCE(a.deleted,0)=0 ");
            List<String> args = new ArrayList<>();
            args.add(defaultClass);
            args.add(selectedTerm);
            args.add(selectedYear);
            if (type != null && !type.trim().isEmpty()) {
                sql.append(" AND UPPER(a.assessment_type)=UPPER(?) ");
                args.add(type.trim());
            }
            if (month != null && !month.trim().isEmpty()) {
                // The month is assessment_month when it is non-empty, otherwise characters 6-7 of
                // a yyyy-MM-dd assessment_date. The comparison is on text, so "3" does not match
                // "03".
                sql.append(" AND COALESCE(NULLIF(a.assessment_month,''), substr(a.assessment_date,6,2))=? ");
                args.add(month.trim());
            }
            // Grouping is by full name, so two students with the same name are merged into one
            // row.
            sql.append("GROUP BY s.fullname ")
                    .append("ORDER BY last_update DESC, is_demo ASC, s.fullname ASC ")
                    .append("LIMIT ")
                    .append(5);
            Cursor c = null;
            try {
                c = database.rawQuery(sql.toString(), args.toArray(new String[0]));
                while (c != null && c.moveToNext()) {
                    names.add(c.getString(0));
                }
            } catch (Exception e) {
                Log.e("REPORT_PREVIEW", "pickPreviewStudentsWith", e);
            } finally {
                if (c != null) c.close();
            }
        }
        return names;
    }

    /** Makes the popup menu show its item icons. */
    public final void forceShowIcons(PopupMenu menu) {
        try {
            for (Field field : menu.getClass().getDeclaredFields()) {
                // The popup is reached through reflection on the private mPopup field. Any
                // failure, including a Throwable, is only logged, and the menu then shows without
                // icons.
                if (!"mPopup".equals(field.getName())) continue;
                field.setAccessible(true);
                Object popup = field.get(menu);
                if (popup == null) return;
                Class.forName(popup.getClass().getName()).getMethod("setForceShowIcon", boolean.class)
                        .invoke(popup, Boolean.TRUE);
                return;
            }
        } catch (Throwable e) {
            Log.w("REPORT_PREVIEW", "forceShowIcons failed", e);
        }
    }

    // ── STUDENT PICKER ──

    public final void showStudentPicker(String title, StudentPickListener listener) {
        // When the register is empty, a toast is shown instead of the dialog.
        List<String> students = listStudentNames();
        if (students.isEmpty()) {
            showToast("No students in the register yet.");
            return;
        }
        AutoCompleteTextView input = new AutoCompleteTextView(this);
        // Suggestions appear after the first typed character.
        input.setThreshold(1);
        input.setHint("Type or pick a student\u2026");
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        input.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, students));
        LinearLayout lay = new LinearLayout(this);
        lay.setOrientation(LinearLayout.VERTICAL);
        lay.setPadding(40, 30, 40, 10);
        lay.addView(input);
        // The dialog is not cancelable, so only OPEN or CANCEL dismisses it.
        new AlertDialog.Builder(this).setTitle(title).setView(lay).setCancelable(false)
                .setPositiveButton("OPEN", new DialogActionListener6(this, input, listener))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    // ─────────────────────────────────────────────────────────────────────────
    // INNER CLASSES

    public static class MarksEntry {
        public String className;
        public String subject;
        public String assessmentName;
        public String assessmentType;
        public String month;
        public String marksObtained;
        public String assessmentDate;
        public String term;

        public double total;
        public double percentage;
        public double average;
    }

    public interface FilterCallback {
        void onFilterApplied(ReportFilter filter);
    }

    public static class ReportFilter {
        public String term, year, subject, grade, className;
        public String assessmentType, month, fromDate, toDate;
        /**
         * The screen's current level (grade) and stream (class) when the filter was made, and the
         * student it was made for. period is the month number ("03") picked in a scope dialog,
         * used when month is empty.
         */
        public String level = "", stream = "", period = "", studentName = "";

        /** The month to match: month, or the period when no month was chosen. */
        private String monthOrPeriod() {
            return month != null && !month.isEmpty() ? month : period;
        }

        {
            term = "TERM 1";
            year = "2025";
            subject = "";
            grade = "";
            className = "";
            assessmentType = "";
            month = "";
            fromDate = "";
            toDate = "";
        }

        public boolean isAllTerms() {
            // A null term or "ALL TERMS" in any case drops the term condition entirely.
            return term == null || "ALL TERMS".equalsIgnoreCase(term);
        }

        /**
         * Must add values in the same order that toWhereClause adds its placeholders, and under
         * the same emptiness tests, so each ? binds the right value. toMarkWhereClause adds no
         * placeholder, so this array serves both clauses.
         */
        public String[] toArgs() {
            ArrayList<String> args = new ArrayList<>();
            if (!isAllTerms()) args.add(term);
            if (year != null && !year.isEmpty()) args.add(year);
            if (subject != null && !subject.isEmpty()) args.add(subject);
            if (grade != null && !grade.isEmpty()) args.add(grade);
            if (className != null && !className.isEmpty()) args.add(className);
            if (assessmentType != null && !assessmentType.isEmpty())
                args.add(assessmentType);
            if (monthOrPeriod() != null && !monthOrPeriod().isEmpty()) args.add(monthOrPeriod());
            if (fromDate != null && !fromDate.isEmpty())
                args.add(fromDate);
            if (toDate != null && !toDate.isEmpty()) args.add(toDate);
            return args.toArray(new String[0]);
        }

        public String describe() {
            StringBuilder builder = new StringBuilder();
            if (studentName != null && !studentName.isEmpty()) {
                builder.append(studentName).append("  •  ");
            }
                    builder.append(className.isEmpty() ? "All classes" : "Class " + className);
                    builder.append("  •  ");
                    builder.append(grade.isEmpty() ? "All grades" : "Grade " + grade);
                    builder.append("  •  ");
                    builder.append(isAllTerms() ? "All terms " : term + " ");
                    builder.append(year);
            if (monthOrPeriod() != null && !monthOrPeriod().isEmpty()) {
                int index = 0;
                // A non-numeric month leaves index at 0 and is skipped. Only 1–12 print a name, so
                // "03" gives MARCH.
                try { index = Integer.parseInt(monthOrPeriod()); } catch (Exception ignored) {}
                if (index >= 1 && index <= 12)
                    builder.append("  •  ").append(MONTHS[index - 1]);
            }
            if (fromDate != null && !fromDate.isEmpty())
                builder.append("  •  From ").append(fromDate);
            if (toDate != null && !toDate.isEmpty())
                builder.append("  •  To ").append(toDate);
            builder.append("  •  ");
            builder.append(subject != null && !subject.isEmpty() ? subject : "All subjects");
            builder.append("  •  ");
            builder.append(assessmentType != null && !assessmentType.isEmpty()
                    ? assessmentType : "All types");
            return builder.toString();
        }

        /**
         * Soft-deleted rows are always excluded. A null deleted counts as not deleted. Each
         * optional filter appends one ? in the order toArgs uses.
         */
        public String toWhereClause() {
            StringBuilder where = new StringBuilder();
            where.append("COALESCE(a.deleted,0)=0");
            if (!isAllTerms()) where.append(" AND a.term=?");
            if (year != null && !year.isEmpty()) where.append(" AND a.year=?");
            if (subject != null && !subject.isEmpty())
                where.append(" AND UPPER(a.subject)=UPPER(?)");
            if (grade != null && !grade.isEmpty())
                where.append(" AND UPPER(a.grade)=UPPER(?)");
            if (className != null && !className.isEmpty())
                where.append(" AND UPPER(a.class_name)=UPPER(?)");
            if (assessmentType != null && !assessmentType.isEmpty())
                where.append(" AND UPPER(a.assessment_type)=UPPER(?)");
            if (monthOrPeriod() != null && !monthOrPeriod().isEmpty())
                where.append(" AND COALESCE(NULLIF(a.assessment_month,''), substr(a.assessment_date,6,2))=?");
            if (fromDate != null && !fromDate.isEmpty())
                where.append(" AND a.assessment_date >= ?");
            if (toDate != null && !toDate.isEmpty())
                where.append(" AND a.assessment_date <= ?");
            return where.toString();
        }

        public String toMarkWhereClause() {
            // Needs a query that aliases assessment_marks as m and assessments as a.
            return "COALESCE(m.deleted,0)=0 AND " + toWhereClause();
        }
    }

    public interface StudentPickListener {
        void onStudentPicked(String studentName);
    }

    public interface ConfirmListener {
        void onResult(boolean confirmed);
    }

    public final void confirmAndGenerate(List<String> studentNames, ReportFilter filter) {
        // The count is the list size as given, so duplicate names are counted twice.
        int count = studentNames.size();
        showProtectionChoice(count + " report card(s) will be generated.",
                new GenerateReportsConfirmListener(this, studentNames, filter));
    }

    // Counts the students of the selected class that have marks in the selected term and year
    public final int countStudents(String type, String month) {
        // Returns 0 rather than querying when the database is closed or the class, term or year is
        // unset.
        if (database == null || !database.isOpen()) return 0;
        if (defaultClass.isEmpty()) return 0;
        if (selectedTerm.isEmpty()) return 0;
        if (selectedYear.isEmpty()) return 0;

        StringBuilder sql = new StringBuilder();

        sql.append("SELECT COUNT(DISTINCT s.fullname) ");

        sql.append("FROM students s ");

        sql.append("WHERE UPPER(s.class_name)=UPPER(?) ");

        sql.append("  AND COALESCE(s.deleted,0)=0 ");

        sql.append("  AND EXISTS ( ");

        sql.append("      SELECT 1 FROM assessment_marks m ");

        sql.append("      JOIN assessments a ON a.uuid = m.assessment_uuid ");

        // Students are linked to marks by trimmed, case-insensitive name, not by id. Students with
        // the same name count once because of DISTINCT.
        sql.append("      WHERE UPPER(TRIM(m.student_name)) = UPPER(TRIM(s.fullname)) ");

        sql.append("        AND a.term=? AND a.year=? ");

        sql.append("        AND COALESCE(m.deleted,0)=0 ");

        sql.append("        AND COALESCE(a.deleted,0)=0 ");

        ArrayList<String> args = new ArrayList<>();

        // The argument order must follow the placeholders: class, term, year, then the optional
        // type and month.
        args.add(defaultClass);

        args.add(selectedTerm);

        args.add(selectedYear);

        if (type != null && !type.trim().isEmpty()) {

            sql.append(" AND UPPER(a.assessment_type)=UPPER(?) ");

            args.add(type.trim());

        }

        if (month != null && !month.trim().isEmpty()) {

            sql.append(" AND COALESCE(NULLIF(a.assessment_month,''), substr(a.assessment_date,6,2))=? ");

            args.add(month.trim());

        }

        // Closes the EXISTS subquery. The optional type and month filters must be appended before
        // it so they restrict the marks, not the students.
        sql.append(")");

        Cursor cursor = null;
        try {

            cursor = database.rawQuery(sql.toString(),

                    args.toArray(new String[0]));

            if (cursor != null && cursor.moveToFirst())

                return cursor.getInt(0);

        } catch (Exception ignored) {

        } finally {

            if (cursor != null) cursor.close();

        }

        return 0;

    }

    public final void showAddEntryDialog(String fieldLabel, String hint, String keyUsed, Runnable refresh) {
        EditText inputFIeld = new EditText(this);

        inputFIeld.setHint(hint);

        inputFIeld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

        inputFIeld.setSingleLine(true);

        LinearLayout container = new LinearLayout(this);

        container.setOrientation(LinearLayout.VERTICAL);

        container.setPadding(44, 30, 44, 10);

        TextView hintText = TextViewFactory2
                .createText(
                        this,
                "Type a new entry below. It will be saved and shown in the list from now on.",
                12.0F
        );

        TextStyler2
                .applyTextColorAndPadding("#5A5A5A", hintText, 0, 0, 0, 12);

        android.app.AlertDialog.Builder builder = DialogBuilders2.buildTitledDialog(
                container,
                hintText,
                inputFIeld,
                this,
                fieldLabel
        );

        builder.setView(container)
                .setCancelable(false)
                .setPositiveButton("ADD", new ActionClickListener9(this, inputFIeld
                        ,keyUsed,refresh))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    // ─────────────────────────────────────────────────────────────────────────
    // BUILD CONTINUOUS ASSESSMENT

    public final void buildContinuousAssessment(
            List<String[]> students,
            String subject, String assessmentName, String assessmentType,
            String month, String term, boolean showAverage, boolean showPercent) {
        ProgressDialog progress = new ProgressDialog(this);
        progress.setTitle("Building Continuous Assessment");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The bar counts one step per student.
        progress.setMax(students.size());
        progress.setProgress(0);
        progress.setCancelable(false);
        progress.show();
        // Class and grade are passed empty, so the label covers only subject, type, month and
        // term.
        String scopeLabel = buildScopeLabel("", "", subject, assessmentType, month, term);
        // Generation runs off the UI thread. The progress dialog is handed to the generator
        // because it cannot be cancelled here.
        Thread generatorThread = new Thread(new ReportGenerator(
                this, students, progress, subject, assessmentName, month, term,
                assessmentType, scopeLabel, showPercent, showAverage),
                "ca-build");
        generatorThread.start();
    }

    public final File getReportDirectory() {
        File directory;
        // From Android Q onward, the app-specific external directory is used, which needs no
        // storage permission. Older versions write under the shared storage root.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            directory = new File(
                    getExternalFilesDir(null),
                    "Bursys Database"
            );
        } else {
            directory = new File(
                    Environment.getExternalStorageDirectory(),
                    "Bursys Database"
            );
        }
        // Creates any missing parent folders.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    // ── Members the screen's listeners use ───────────────────────────────────

    /**
     * The key a remembered choice is saved under. The high-school screen keeps its own copies
     * (HS_ in front), so the two screens do not overwrite each other's choices.
     */
    public String prefKey(String key) {
        return key;
    }

    /** A new entry for one row of a student's mark list; the high-school screen adds the form. */
    public MarkEntry newMarkEntry(String studentName) {
        return new MarkEntry();
    }

    /** Class and grade of the demo class that insertDemoData seeds. */
    public String[] demoClassAndGrade() {
        return new String[]{"6 YELLOW", "GRADE 6"};
    }

    /** Subjects of the demo class that insertDemoData seeds. */
    public String[] demoSubjects() {
        return new String[]{
            "MATHEMATICS", "ENGLISH", "CHISHONA",
            "SCIENCE AND TECHNOLOGY", "SOCIAL SCIENCE", "PHYSICAL EDUCATION & ARTS"
        };
    }

    /** Folder of the screen's assessment.db and its backups. */
    public File getDatabaseDir() {
        return getReportDirectory();
    }

    /** Set in onDestroy; background work checks it before touching the screen. */
    public volatile boolean destroyed = false;
    /** The PDF the preview shows; a replaced one is deleted once the new one is shown. */
    public File currentFile;
    /** Page the preview opens on. */
    public int currentPage;
    /** The register's class names, refreshed each time a preview is shown. */
    public ArrayAdapter<String> classAdapter;

    /**
     * Lets a checked exception leave a method that does not declare it: callers write
     * {@code throw sneakyThrow(t)}. Runtime exceptions and errors are rethrown as they are.
     */
    public static RuntimeException sneakyThrow(Throwable t) {
        if (t instanceof RuntimeException) return (RuntimeException) t;
        if (t instanceof Error) throw (Error) t;
        return new RuntimeException(t.getMessage(), t);
    }

    /** A student's name as dialog titles show it: trimmed, single-spaced, upper case. */
    public static String displayName(String name) {
        if (name == null) return "";
        return name.trim().replaceAll("\\s+", " ").toUpperCase(Locale.US);
    }

    /**
     * Imported text made safe to store: null gives "", control characters and non-breaking or
     * zero-width spaces become plain spaces, and runs of spaces shrink to one.
     */
    public static String cleanText(String text) {
        if (text == null) return "";
        return text.replaceAll("[\\p{Cntrl}\\u00A0\\u2007\\u202F\\u200B\\uFEFF]", " ")
                .replaceAll(" {2,}", " ");
    }

    public final void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /** Student ID security (the PDF password on report cards) counts as on until turned off. */
    public final boolean isStudentIdSecurityOn() {
        return getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE)
                .getBoolean("STUDENT_ID_SECURITY_ON", true);
    }

    /** Reloads the register into the student search box's suggestions and returns the names. */
    public final List<String> loadStudents() {
        final List<String> names = listStudentNames();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter == null) return;
                adapter.clear();
                adapter.addAll(names);
                adapter.notifyDataSetChanged();
            }
        });
        return names;
    }

    /** Opens the student search box's list, so a student just added can be picked. */
    public final void showStudentList() {
        if (nameInput == null) return;
        nameInput.setText("");
        nameInput.requestFocus();
        nameInput.showDropDown();
    }

    /**
     * Gives every student named in the demo marks a register row (class and grade taken from the
     * assessment), so the demo class shows in full even after its students were removed.
     */
    public final void insertDemoStudents() {
        if (database == null || !database.isOpen()) return;
        Cursor c = null;
        try {
            c = database.rawQuery(
                    "SELECT m.student_name, MAX(COALESCE(a.class_name,'')), MAX(COALESCE(a.grade,'')) "
                            + "FROM assessment_marks m JOIN assessments a ON a.uuid = m.assessment_uuid "
                            + "WHERE COALESCE(m.demo,0)=1 AND COALESCE(m.deleted,0)=0 "
                            + "  AND TRIM(COALESCE(m.student_name,''))<>'' "
                            + "  AND NOT EXISTS (SELECT 1 FROM students s "
                            + "      WHERE UPPER(TRIM(s.fullname))=UPPER(TRIM(m.student_name)) "
                            + "        AND COALESCE(s.deleted,0)=0) "
                            + "GROUP BY m.student_name", null);
            while (c != null && c.moveToNext()) {
                ContentValues cv = new ContentValues();
                cv.put("uuid", UUID.randomUUID().toString());
                cv.put("fullname", c.getString(0).trim());
                cv.put("class_name", c.getString(1));
                cv.put("grade", c.getString(2));
                cv.put("student_id", generateStudentId());
                cv.put("synced", 1);
                cv.put("deleted", 0);
                cv.put("demo", 1);
                cv.put("updated_at", System.currentTimeMillis());
                cv.put("base_updated_at", 0L);
                database.insert("students", (String) null, cv);
            }
        } catch (Exception e) {
            Log.e("REPORT_PREVIEW", "insertDemoStudents", e);
        } finally {
            if (c != null) c.close();
        }
    }

    /** One recorded mark with the student it belongs to, as the edit-entry dialog shows it. */
    public static class Entry extends MarkEntry {
        public String studentName = "";
        public String studentClass = "";
        public String dateText = "";
        public double totalMarks;
    }

    /** An assessment type as a header shows it: trimmed, single-spaced, upper case. */
    public static String formatType(String type) {
        return displayName(type);
    }
}
