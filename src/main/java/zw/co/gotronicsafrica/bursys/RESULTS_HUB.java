/*
 * Shows a list of uploaded report records fetched in pages of 200 from a server, filters them on
 * the device by school, term, grade and free text, and downloads a chosen report as a PDF through
 * the platform DownloadManager. onCreate binds the views, wires listener objects that each receive
 * this activity, and ends by calling reloadResults, which resets paging state and queues the first
 * page request with a progress dialog. allResults holds every record loaded so far, and
 * applyFilters rebuilds filteredResults from it; that second list is what ResultsAdapter shows. A
 * download enqueues a request, opens a progress dialog and polls the download's status every 300
 * ms on the main looper until it succeeds, fails or the dialog is gone. The dialogShowing,
 * requestInFlight, loadComplete, offset and downloadId fields carry state between these steps and
 * the listener classes.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.EditTextHelper;
import app.ui2.ViewClickHandler;
import com.android.volley.toolbox.JsonArrayRequest;
import app.ui.TextStyler;
import app.ui.ScrollLoadListener;
import app.ui.MultiActionClickListener;
import app.ui.ViewClickDispatcher;
import app.ui.SuggestionAdapter;
import app.ui.ListSizeUtil;
import app.ui.SchoolNames;
import app.ui.DialogActionListener4;
import app.ui.DispatchTask;
import app.ui.ItemClickListener;
import app.ui.TaskCallbacks;
import app.ui.DispatchRunnable;
import app.ui.BackgroundTask2;
import app.ui.MultiActionClickListener2;
import app.ui.HubDialogClickListener;
import app.ui.UiActionRunnable;
import app.ui.DownloadCancelListener;
import app.ui.TextFieldReader;
import app.ui.SearchFocusListener;
import app.ui.ResultsLoadErrorHandler;
import app.ui.BackgroundTask5;
import app.ui.ViewInflater;
import app.ui.SpinnerSelectionListener;
import app.ui.SearchTextWatcher2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import queue.QueueProvider;
import zw.co.gotronicsafrica.studsys66666.R;

public class RESULTS_HUB extends Activity {

    // ── Fields (accessed directly by listener classes) ────────────
    public RecyclerView resultsList;
    public EditText searchField;
    public AutoCompleteTextView schoolField;
    public ImageButton refreshButton;
    public ImageButton clearSchoolButton;
    public Spinner termSpinner;
    public Spinner gradeSpinner;
    /**
     * Reads filteredResults directly, so any change to that list must be followed by a notify
     * call, as applyFilters and reloadResults do.
     */
    public ResultsAdapter adapter;

    // ── Data ──────────────────────────────────────────────────────
    public final List<ReportRecord> allResults      = new ArrayList<>();
    /**
     * The subset of allResults that passes the current filters, in load order; it is the adapter's
     * backing list and is rebuilt from scratch by each applyFilters call.
     */
    public final List<ReportRecord> filteredResults = new ArrayList<>();

    // ── UI handles ────────────────────────────────────────────────
    public TextView emptyView;
    public TextView countView;
    public AlertDialog progressDialog;
    /**
     * Shared guard so that only one of the message dialog or the no-internet dialog is built at a
     * time; this class only ever sets it to true, inside those two methods.
     */
    public boolean dialogShowing = false;
    /**
     * The last runnable posted by scheduleFilter, kept so the next call can remove it before it
     * fires.
     */
    public Runnable pendingFilterTask;
    /**
     * Paging offset that loadResults appends to the request URL; reloadResults resets it to zero
     * for a fresh first page.
     */
    public int offset = 0;
    /**
     * Set just before a page request is queued so overlapping calls to loadResults return early;
     * reloadResults clears it.
     */
    public boolean requestInFlight = false;
    /**
     * Once true, loadResults returns at once; while false, applyFilters adds a loading-more note
     * to the count line.
     */
    public boolean loadComplete = false;
    public DownloadManager downloadManager;
    /**
     * -1 means nothing has been enqueued, and pollDownloadProgress returns without polling in that
     * case.
     */
    public long downloadId = -1;
    // Main-looper handler for download progress polling.
    public final android.os.Handler pollHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    // Main-looper handler for debounced filter scheduling.
    public final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    /**
     * Endpoint for the paged result list; loadResults adds the limit and offset query parameters
     * to it.
     */
    public static final String resultsUrl;
    /**
     * Prefix joined with a record's fileName to form the download URL.
     */
    public static final String uploadsBaseUrl;
    // Normalised (trimmed, upper-case) known school names, built once for the inclusion-match guard.
    public static volatile String[] sNormSchools;

    static {
        // Touches AppController so it is initialised first
        AppController controller = AppController.instance;
        // Both URLs are static final, so they must be assigned in this block, and the
        // AppController read above comes before them in class initialisation.
        resultsUrl = "https://school-portal.example/list_results.php";
        uploadsBaseUrl = "https://school-portal.example/uploads/";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.results_hub);

        // ── Bind views ────────────────────────────────────────────
        resultsList      = findViewById(R.id.rv_results);
        searchField      = findViewById(R.id.et_search);
        schoolField      = findViewById(R.id.act_school);
        refreshButton    = findViewById(R.id.btn_refresh);
        clearSchoolButton = findViewById(R.id.btn_clear_school);
        termSpinner      = findViewById(R.id.sp_term);
        gradeSpinner     = findViewById(R.id.sp_grade);
        emptyView        = findViewById(R.id.tv_empty);
        countView        = findViewById(R.id.tv_count);

        // ── Setup list ────────────────────────────────────────────
        resultsList.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter must exist before reloadResults runs at the end of onCreate, because
        // reloadResults calls notifyDataSetChanged on it.
        adapter = new ResultsAdapter();
        resultsList.setAdapter(adapter);

        // ── Style search field ────────────────────────────────────
        searchField.setHint("Search student name…");
        searchField.setSingleLine(true);

        // ── Build school autocomplete from the known school names ─
        java.util.ArrayList<String> schoolList = new java.util.ArrayList<>();
        // Builds a trimmed, non-empty, duplicate-free list: null entries are skipped, and " Hill
        // School " and "Hill School" collapse to one entry because the check runs on the trimmed
        // text.
        for (String name : SchoolNames.schoolNames) {
            if (name != null) {
                String n = name.trim();
                if (!n.isEmpty() && !schoolList.contains(n)) schoolList.add(n);
            }
        }
        // Pass sorted school list to filterable SuggestionAdapter.
        java.util.Collections.sort(schoolList, String.CASE_INSENSITIVE_ORDER);
        SuggestionAdapter schoolAdapter =
                new SuggestionAdapter(this, schoolList);
        schoolField.setAdapter(schoolAdapter);
        // A threshold of 1 makes suggestions appear after the first typed character.
        schoolField.setThreshold(1);
        // White dropdown background
        schoolField.setDropDownBackgroundResource(android.R.color.white);
        // Dropdown width proportional to the screen width
        schoolField.setDropDownWidth(
                (int)(getResources().getDisplayMetrics().widthPixels * 0.94f));

        schoolField.setOnClickListener(new ViewClickDispatcher(this));

        schoolField.setOnFocusChangeListener(new SearchFocusListener(this));

        schoolField.setOnItemClickListener(new ItemClickListener(this));

        // ── Build term spinner ────────────────────────────────────
        String[] terms = { "ALL TERMS", "TERM 1", "TERM 2", "TERM 3" };
        ArrayAdapter<String> termAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, terms);
        termSpinner.setAdapter(termAdapter);

        // ── Build grade spinner ───────────────────────────────────
        String[] grades = {
                "ALL GRADES",
                "ECD A", "ECD B",
                "GRADE 1", "GRADE 2", "GRADE 3", "GRADE 4", "GRADE 5", "GRADE 6", "GRADE 7"
        };
        ArrayAdapter<String> gradeAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, grades);
        gradeSpinner.setAdapter(gradeAdapter);

        // ── Wire filter listeners ─────────────────────────────────
        SpinnerSelectionListener spinnerListener = new SpinnerSelectionListener(this);
        termSpinner.setOnItemSelectedListener(spinnerListener);
        gradeSpinner.setOnItemSelectedListener(spinnerListener);

        // ── Search field ──────────────────────────────────────────
        searchField.addTextChangedListener(new SearchTextWatcher2(this));

        // ── School field ──────────────────────────────────────────
        schoolField.addTextChangedListener(new SearchTextWatcher2(this));

        // ── Clear school button ───────────────────────────────────
        clearSchoolButton.setOnClickListener(new MultiActionClickListener2(this));

        // ── Scroll to load more ───────────────────────────────────
        resultsList.addOnScrollListener(new ScrollLoadListener(this));

        // ── Refresh ───────────────────────────────────────────────
        refreshButton.setOnClickListener(new ViewClickHandler(this));

        // ── Load ──────────────────────────────────────────────────
        reloadResults();
    }

    /**
     * Plain holder with public fields that may each be null; the readers in this class substitute
     * an empty string or a fallback for most of them. fileSize is a byte count shown through
     * formatFileSize.
     */
    public static class ReportRecord {
        public String reportId;
        public String reportTitle;
        public String category;
        public String schoolName;
        public String section;
        public String gradeLevel;
        public String term;
        public String month;
        public String studentName;
        public String year;
        public String period;
        public String fileName;
        public long   fileSize;
    }

    /**
     * Runs four filters in turn on each loaded record (school, term, grade, then free text), and a
     * record is dropped at the first one it fails. After the list is rebuilt, it refreshes the
     * adapter, the count line and the empty-state text.
     */
    public final void applyFilters() {
        // Both texts are upper-cased with Locale.US, so comparisons ignore case and do not change
        // with the device locale, as they would with the Turkish dotted and dotless i.
        String searchText     = EditTextHelper.getTrimmedText(searchField).toUpperCase(java.util.Locale.US);
        String schoolText     = schoolField.getText().toString().trim().toUpperCase(java.util.Locale.US);
        // Spinner items are Strings; a null selection is treated the same as an "ALL" entry by the
        // checks below.
        String selectedTerm   = (String) termSpinner.getSelectedItem();
        String selectedGrade  = (String) gradeSpinner.getSelectedItem();

        filteredResults.clear();

        for (ReportRecord record : allResults) {

            // ── School filter ─────────────────────────────────────
            // Matches the typed school name against the record's school
            // name. Case-insensitive, inclusion check.
            if (!schoolText.isEmpty()) {
                // A null school name becomes an empty string, which the next check treats as no
                // match, so such records are dropped whenever school text is typed.
                String recSchool = record.schoolName != null
                        ? record.schoolName.toUpperCase(java.util.Locale.US) : "";
                boolean schoolMatch = false;
                if (!recSchool.isEmpty() && !schoolText.isEmpty()) {
                    // Containment runs both ways: typing "HILL" matches a record school "HILL VIEW
                    // SCHOOL", and typing "HILL VIEW SCHOOL MAIN" also matches it.
                    if (recSchool.contains(schoolText) || schoolText.contains(recSchool)) {
                        schoolMatch = true;
                    } else if (schoolText.length() < 15) {
                        // Inclusion-match guard: for short queries, accept the record when a known
                        // school name matches both the typed text and the record's school
                        if (sNormSchools == null) {
                            // Double-checked lazy setup: the array is filled in a local first and
                            // published with one write to the volatile field, so other threads see
                            // either null or a complete array. Null names become empty strings.
                            synchronized (RESULTS_HUB.class) {
                                if (sNormSchools == null) {
                                    String[] raw = SchoolNames.schoolNames;
                                    String[] converted = new String[raw.length];
                                    for (int i = 0; i < raw.length; i++)
                                        converted[i] = (raw[i] != null) ? raw[i].trim().toUpperCase(java.util.Locale.US) : "";
                                    sNormSchools = converted;
                                }
                            }
                        }
                        for (String ks : sNormSchools) {
                            // An empty entry would be contained in every text and would match any
                            // record, so it is skipped.
                            if (ks.isEmpty()) continue;
                            if ((ks.contains(schoolText) || schoolText.contains(ks)) && (recSchool.contains(ks) || ks.contains(recSchool))) {
                                schoolMatch = true; break;
                            }
                        }
                    }
                }
                // Reached only when school text was typed; with an empty school field the whole
                // block is skipped and every record passes this filter.
                if (!schoolMatch) continue;
            }

            // ── Term filter ───────────────────────────────────────
            if (selectedTerm != null && !selectedTerm.startsWith("ALL")) {
                String recTerm = record.term != null
                        ? record.term : "";
                if (!selectedTerm.equalsIgnoreCase(recTerm)) continue;
            }

            // ── Grade level filter ────────────────────────────────
            // Case-insensitive exact match
            if (selectedGrade != null && !selectedGrade.startsWith("ALL")) {
                String recGrade = record.gradeLevel != null
                        ? record.gradeLevel : "";
                // Same rule as the term filter: "GRADE 3" matches "Grade 3" only, and a record
                // with a null grade is dropped whenever a grade is chosen.
                if (!selectedGrade.equalsIgnoreCase(recGrade)) continue;
            }

            // ── Student name / keyword filter ─────────────────────
            // Matches the student name or any of the other listed fields
            if (!searchText.isEmpty()) {
                // The student name is checked separately from the joined fields, so a query that
                // matches either one keeps the record.
                String student = record.studentName != null
                        ? record.studentName : "";
                student = student.toUpperCase(java.util.Locale.US);

                StringBuilder hb = new StringBuilder();
                hb.append(record.reportTitle != null ? record.reportTitle : "").append(" ");
                hb.append(record.schoolName  != null ? record.schoolName  : "").append(" ");
                hb.append(record.section     != null ? record.section     : "").append(" ");
                hb.append(record.gradeLevel  != null ? record.gradeLevel  : "").append(" ");
                hb.append(record.category    != null ? record.category    : "").append(" ");
                hb.append(record.year        != null ? record.year        : "").append(" ");
                hb.append(record.term        != null ? record.term        : "");
                String haystack = hb.toString().toUpperCase(java.util.Locale.US);

                if (!student.contains(searchText) && !haystack.contains(searchText))
                    continue;
            }

            // Reached only by records that passed every active filter.
            filteredResults.add(record);
        }

        // The whole list was replaced, so a full data-set change is signalled rather than
        // item-level updates.
        adapter.notifyDataSetChanged();

// ── Update count ──────────────────────────
        if (countView != null) {
            // ── Result count ──────────────────────────────────────
            StringBuilder c2 = new StringBuilder();
            // ListSizeUtil writes the filtered size first. The total loaded then follows with
            // "result" for exactly one record and "results" for any other count, including zero,
            // and a loading note is added while loadComplete is false.
            ListSizeUtil.appendListSize(filteredResults, c2, " of ");
            c2.append(allResults.size())
                    .append(allResults.size() == 1 ? " result" : " results")
                    .append(loadComplete ? "" : " (loading more…)");

            // ── Active filters, appended after the count ──────────
            StringBuilder fb = new StringBuilder();
            // Each active filter is echoed after a bullet separator, in school, term, grade order.
            // Spinner selections starting with "ALL" are left out.
            String sch = TextFieldReader.getTrimmedText(schoolField);
            String trm = (String) termSpinner.getSelectedItem();
            String grd = (String) gradeSpinner.getSelectedItem();
            if (!sch.isEmpty())                      { fb.append("  •  ").append(sch); }
            if (trm != null && !trm.startsWith("ALL")) { fb.append("  •  ").append(trm); }
            if (grd != null && !grd.startsWith("ALL")) { fb.append("  •  ").append(grd); }
            c2.append(fb);

            countView.setText(c2.toString());
        }

        // The message separates "nothing loaded" from "nothing matches". While the first page is
        // still loading, allResults is empty, so the first message shows.
        if (filteredResults.isEmpty()) {
            if (emptyView != null) {
                emptyView.setVisibility(android.view.View.VISIBLE);
                emptyView.setText(allResults.isEmpty()
                        ? "No results have been uploaded yet."
                        : "No results match your filters.");
            }
        } else {
            if (emptyView != null)
                emptyView.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Starts again from the first page. When offline, it shows the dialog and returns before
     * clearing anything, so the rows already shown stay.
     */
    public final void reloadResults() {
        if (!isOnline()) {
            showNoInternetDialog();
            return;
        }
        // The lists are cleared and the adapter notified in the same step, so the view never
        // points at rows that no longer exist.
        allResults.clear();
        filteredResults.clear();
        adapter.notifyDataSetChanged();
        offset          = 0;
        loadComplete    = false;
        // requestInFlight is cleared so the new first-page request is not stopped by the guard at
        // the top of loadResults.
        requestInFlight = false;
        loadResults(true);
    }




    /**
     * A raw adapter over the enclosing activity's filteredResults. It has one row layout, and
     * onBindViewHolder casts to its own holder type.
     */
    public class ResultsAdapter extends RecyclerView.Adapter {
        /** The screen that holds this adapter. */
        public final RESULTS_HUB hub = RESULTS_HUB.this;

        /**
         * Looks up the row's child views once per inflated row, so binding does no view searches.
         */
        public class ResultViewHolder extends RecyclerView.ViewHolder {
            public TextView    titleView;
            public TextView    metaView;
            public TextView    subtitleView;
            public TextView    dateView;
            public TextView    sizeView;
            public ImageButton downloadButton;

            public ResultViewHolder(android.view.View v) {
                super(v);
                titleView      = v.findViewById(R.id.tv_title);
                metaView       = v.findViewById(R.id.tv_meta);
                subtitleView   = v.findViewById(R.id.tv_sub);
                dateView       = v.findViewById(R.id.tv_date);
                sizeView       = v.findViewById(R.id.tv_size);
                downloadButton = v.findViewById(R.id.btn_download);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int vt) {
            return new ResultViewHolder(
                    ViewInflater.inflateView(p, R.layout.row_result, p, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {

            // The cast holds because onCreateViewHolder only creates ResultViewHolder.
            ResultViewHolder h = (ResultViewHolder) holder;
            ReportRecord record = filteredResults.get(pos);

            // ── Title = student name, else report title ───────────
            String studentDisplay = (record.studentName != null
                    && !record.studentName.isEmpty())
                    ? record.studentName
                    : record.reportTitle;
            h.titleView.setText(studentDisplay);

            // ── Meta row: school • section • grade • term ─────────
            {
                // A separator is added only once something is already in the builder. With no
                // school, section "BLUE" and grade "GRADE 3", the row reads "BLUE  •  GRADE 3".
                StringBuilder mb = new StringBuilder();
                if ((record.schoolName != null
                        ? record.schoolName : "").isEmpty() == false) {
                    mb.append(record.schoolName);
                }
                if ((record.section != null
                        ? record.section : "").isEmpty() == false) {
                    mb.append(mb.length() == 0 ? "" : "  •  ").append(record.section);
                }
                if ((record.gradeLevel != null
                        ? record.gradeLevel : "").isEmpty() == false) {
                    mb.append(mb.length() == 0 ? "" : "  •  ").append(record.gradeLevel);
                }
                if ((record.term != null
                        ? record.term : "").isEmpty() == false) {
                    mb.append(mb.length() == 0 ? "" : "  •  ").append(record.term);
                }
                h.metaView.setText(mb.toString());
            }

            // ── Sub row: year • month • category ─────────────────
            {
                StringBuilder sb = new StringBuilder();
                if ((record.year != null
                        ? record.year : "").isEmpty() == false) {
                    sb.append(record.year);
                }
                // Month number 1-12 shown as full month name
                String monthName = "";
                String rawMonth = record.month;
                if (rawMonth != null && !rawMonth.isEmpty()) {
                    try {
                        // The month is expected as a number: "3" or "03" gives MARCH, while "0",
                        // "13" or "MAR" leave the month out. Non-numeric text throws
                        // NumberFormatException, which the catch absorbs.
                        int mn = Integer.parseInt(rawMonth);
                        String[] months = {
                                "JANUARY","FEBRUARY","MARCH","APRIL","MAY","JUNE",
                                "JULY","AUGUST","SEPTEMBER","OCTOBER","NOVEMBER","DECEMBER"
                        };
                        if (mn >= 1 && mn <= 12) monthName = months[mn - 1];
                    } catch (Exception ignored) {}
                }
                if (!monthName.isEmpty()) {
                    sb.append(sb.length() == 0 ? "" : "  •  ").append(monthName);
                }
                if ((record.category != null
                        ? record.category : "").isEmpty() == false) {
                    sb.append(sb.length() == 0 ? "" : "  •  ").append(record.category);
                }
                h.subtitleView.setText(sb.toString());
            }

            // ── Date/period row ───────────────────────────────────
            {
                StringBuilder db = new StringBuilder();
                if ((record.period != null
                        ? record.period : "").isEmpty() == false) {
                    db.append(record.period);
                }
                // formatFileSize never returns an empty string, so the size is always appended; a
                // record with fileSize 0 shows "0 B".
                String sz2 = formatFileSize(record.fileSize);
                if (!sz2.isEmpty()) {
                    db.append(db.length() == 0 ? "" : "  •  ").append(sz2);
                }
                h.dateView.setText(db.toString());
            }

            // ── Size view — hidden (size is shown in the date row) ─
            if (h.sizeView != null)
                h.sizeView.setVisibility(android.view.View.GONE);

            // ── Download icon — fixed green (#2E7D32) for every row
            try {
                // The tint is set on every bind, because holders are reused across rows.
                h.downloadButton.setColorFilter(
                        android.graphics.Color.parseColor("#2E7D32"),
                        android.graphics.PorterDuff.Mode.SRC_IN);
            } catch (Exception ignored) {}

            // ── Whole card and download button share one listener ─
            final ReportRecord recordFinal = record;
            MultiActionClickListener cardListener =
                    new MultiActionClickListener(this, recordFinal);
            h.itemView.setOnClickListener(cardListener);
            if (h.downloadButton != null)
                h.downloadButton.setOnClickListener(cardListener);
        }

        @Override
        public int getItemCount() { return filteredResults.size(); }
    }

    // ── Download ─────────────────────────────────────────────────

    public static String buildFileName(ReportRecord record) {
        // Example: title "Term 1: Report (Final)" with reportId "42" becomes "Term 1 Report
        // Final_42.pdf". A null or blank title, or one made only of removed symbols such as "###",
        // becomes "result". A cleaned title longer than 60 characters is cut to 60 and trimmed
        // again.
        String title = (record.reportTitle == null
                || record.reportTitle.trim().isEmpty())
                ? "result" : record.reportTitle;
        String clean = title
                .replaceAll("[^A-Za-z0-9 _\\-]", "")
                .replaceAll("\\s+", " ").trim();
        if (clean.isEmpty()) clean = "result";
        if (clean.length() > 60) clean = clean.substring(0, 60).trim();
        String id = (record.reportId != null
                && !record.reportId.isEmpty())
                ? "_" + record.reportId : "";
        return clean + id + ".pdf";
    }

    // ── Format byte count as “X.X KB” or “X.X MB” ───────────────
    public static String formatFileSize(long bytes) {
        // Examples: 0 or a negative value gives "0 B", 500 gives "500 B", 1023 gives "1023 B",
        // 1024 gives "1.0 KB", 1536 gives "1.5 KB" and 1048576 gives "1.0 MB". Locale.US keeps a
        // dot as the decimal separator.
        if (bytes <= 0)        return "0 B";
        if (bytes < 1024)      return bytes + " B";
        if (bytes < 1024 * 1024) return String.format(java.util.Locale.US, "%.1f KB", bytes / 1024.0);
        return String.format(java.util.Locale.US, "%.1f MB", bytes / (1024.0 * 1024));
    }

    /**
     * Checks the network, builds the URL from the uploads base and the record's fileName, and
     * enqueues a download into the public Downloads folder. It then opens the progress dialog,
     * which polls the download until it ends. Offline or failure cases show a message dialog whose
     * retry action receives the same record.
     */
    public final void downloadReport(ReportRecord record) {

        // ── Check internet first ──────────────────────────────────
        if (!isOnline()) {
            showMessageDialog(
                    "Cannot Download Right Now",
                    "You need an internet connection to download this report.\n\n"
                            + "Please turn on mobile data or Wi-Fi and try again.",
                    "TRY AGAIN",
                    new DispatchTask(this, record));
            return;
        }

        String filePath = record.fileName;
        // fileName is treated as a path relative to the uploads base and is joined without further
        // encoding.
        String url      = uploadsBaseUrl + filePath;

        try {
            String localFilename = buildFileName(record);
            // Kept in a field because pollDownloadProgress queries the same manager by downloadId.
            downloadManager =
                    (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

            if (downloadManager == null) {
                showMessageDialog(
                        "Cannot Download",
                        "Your phone does not support downloads right now.\n\n"
                                + "Please try again later.",
                        "OK", null);
                return;
            }

            DownloadManager.Request request =
                    new DownloadManager.Request(Uri.parse(url));
            request.setTitle(record.reportTitle);
            request.setDescription(record.schoolName + "  •  " + record.year);
            request.setMimeType("application/pdf");
            // This setting keeps the system notification visible while downloading and after
            // completion.
            request.setNotificationVisibility(
                    DownloadManager.Request
                            .VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setAllowedOverMetered(true);
            request.setAllowedOverRoaming(true);
            // The file is saved under the name from buildFileName; getPublicDownloadFile later
            // resolves that same name to check the file and open it.
            request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS, localFilename);

            // The returned id replaces -1 in downloadId, which lets pollDownloadProgress start
            // querying.
            downloadId = downloadManager.enqueue(request);
            showDownloadProgress(record, localFilename);

        } catch (Exception e) {
            android.util.Log.e("RESULTS_HUB", "download", e);
            showMessageDialog(
                    "Download Failed",
                    "Something went wrong while downloading the report.\n\n"
                            + "Please check your internet connection and try again.",
                    "TRY AGAIN",
                    new BackgroundTask5(this, record));
        }
    }

    /** Returns true when the active network reports internet capability. */
    public final boolean isOnline() {
        try {
            android.net.ConnectivityManager cm =
                    (android.net.ConnectivityManager) getSystemService(
                            android.content.Context.CONNECTIVITY_SERVICE);
            if (cm == null) return true; // optimistic
            // On API 23 and newer it reads the active network's capabilities; older versions use
            // the deprecated NetworkInfo connection state.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                android.net.Network net = cm.getActiveNetwork();
                if (net == null) return false;
                android.net.NetworkCapabilities caps = cm.getNetworkCapabilities(net);
                if (caps == null) return false;
                return caps.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
            } else {
                @SuppressWarnings("deprecation")
                android.net.NetworkInfo info = cm.getActiveNetworkInfo();
                return info != null && info.isConnected();
            }
        } catch (Exception e) {
            return true; // optimistic fallback
        }
    }

    // ── Show message dialog ───────────────────────────────────────

    public final void showMessageDialog(String title, String message,
                                   String okLabel, final Runnable onOk) {
        // Returns without showing anything while another guarded dialog is marked as open, so a
        // second message is dropped rather than queued.
        if (dialogShowing) return;
        dialogShowing = true;

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 24, 40, 10);

        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setTypeface(null, android.graphics.Typeface.BOLD);
        titleView.setTextColor(android.graphics.Color.parseColor("#212121"));
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 8, 0, 12);
        layout.addView(titleView);

        TextView messageView = new TextView(this);
        messageView.setText(message);
        messageView.setTextSize(13);
        messageView.setTextColor(android.graphics.Color.parseColor("#424242"));
        messageView.setLineSpacing(1.2f, 1.2f);
        layout.addView(messageView);

        android.widget.ScrollView sv = new android.widget.ScrollView(this);
        sv.addView(layout);

        // The dialog cannot be dismissed by back or outside taps, so only its two buttons close
        // it. onOk, which may be null, is handed to the positive-button listener.
        new AlertDialog.Builder(this)
                .setView(sv)
                .setCancelable(false)
                .setPositiveButton(okLabel, new DialogActionListener4(this, onOk))
                .setNegativeButton("CLOSE", new HubDialogClickListener(this, 1))
                .show();
    }

    // ── Download progress dialog ──────────────────────────────────
    // Shows live percentage + linear progress bar.

    public final void showDownloadProgress(final ReportRecord record,
                                      final String localFilename) {
        // Builds the dialog's views in code: a title, the student name or else the report title, a
        // large percent label, a horizontal bar from 0 to 100, and a size line.
        LinearLayout lb = new LinearLayout(this);
        lb.setOrientation(LinearLayout.VERTICAL);
        lb.setPadding(50, 30, 50, 10);

        TextView title = new TextView(this);
        title.setText("Downloading Report");
        title.setTextSize(16);
        title.setTypeface(null, android.graphics.Typeface.BOLD);
        title.setTextColor(android.graphics.Color.parseColor("#212121"));
        title.setGravity(Gravity.CENTER);
        lb.addView(title);

        TextView subtitle = new TextView(this);
        subtitle.setText((record.studentName != null && !record.studentName.isEmpty())
                ? record.studentName : record.reportTitle);
        subtitle.setTextSize(13);
        subtitle.setTextColor(android.graphics.Color.parseColor("#5A5A5A"));
        subtitle.setGravity(Gravity.CENTER);
        subtitle.setPadding(0, 6, 0, 18);
        lb.addView(subtitle);

        final TextView percentLabel = new TextView(this);
        percentLabel.setText("0%");
        percentLabel.setTextSize(32);
        percentLabel.setTypeface(null, android.graphics.Typeface.BOLD);
        percentLabel.setTextColor(android.graphics.Color.parseColor("#3F51B5"));
        percentLabel.setGravity(Gravity.CENTER);
        lb.addView(percentLabel);

        final android.widget.ProgressBar progressBar =
                new android.widget.ProgressBar(this, null,
                        android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        LinearLayout.LayoutParams pbLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pbLp.topMargin = 12;
        pbLp.bottomMargin = 12;
        progressBar.setLayoutParams(pbLp);
        lb.addView(progressBar);

        final TextView sizeLabel = new TextView(this);
        sizeLabel.setText("Starting\u2026");
        sizeLabel.setTextSize(11);
        sizeLabel.setTextColor(android.graphics.Color.parseColor("#777777"));
        sizeLabel.setGravity(Gravity.CENTER);
        lb.addView(sizeLabel);

        // Stored in a field so each poll can check that the dialog is still showing and stop when
        // it is not. The dialog cannot be cancelled except through its CANCEL button.
        progressDialog = new AlertDialog.Builder(this)
                .setView(lb)
                .setCancelable(false)
                .setNegativeButton("CANCEL", new DownloadCancelListener(this, 1))
                .create();
        progressDialog.show();

        // The first poll runs at once; each later one is posted 300 ms after the one before.
        pollDownloadProgress(percentLabel, progressBar, sizeLabel,
                localFilename, record);
    }
    public final void pollDownloadProgress(final TextView percentLabel,
                                      final android.widget.ProgressBar progressBar,
                                      final TextView sizeLabel,
                                      final String localFilename,
                                      final ReportRecord record) {
        // Polling stops once the dialog is gone or no download is known, because returning here
        // skips the repost at the end.
        if (progressDialog == null || !progressDialog.isShowing()) return;
        if (downloadManager == null || downloadId == -1) return;

        android.database.Cursor cursor = null;
        try {
            android.app.DownloadManager.Query query =
                    new android.app.DownloadManager.Query()
                            .setFilterById(downloadId);
            cursor = downloadManager.query(query);

            // If the download row is no longer found, nothing on screen changes but polling still
            // continues.
            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(
                        cursor.getColumnIndex(
                                android.app.DownloadManager.COLUMN_STATUS));
                long downloaded = cursor.getLong(
                        cursor.getColumnIndex(
                                android.app.DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long total = cursor.getLong(
                        cursor.getColumnIndex(
                                android.app.DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                // DownloadManager reports -1 as the total while the size is unknown, which takes
                // the else branch. Example: 768000 of 1024000 bytes gives 76800000 / 1024000 =
                // 75%. Multiplying in long avoids int overflow on large files, and the clamp keeps
                // the value within 0 to 100.
                if (total > 0) {
                    int percent = (int) ((downloaded * 100L) / total);
                    percent = Math.max(0, Math.min(percent, 100));
                    progressBar.setProgress(percent);
                    percentLabel.setText(percent + "%");
                    sizeLabel.setText(formatFileSize(downloaded)
                            + "  /  " + formatFileSize(total));
                } else {
                    progressBar.setProgress(0);
                    percentLabel.setText("\u2026");
                    sizeLabel.setText(formatFileSize(downloaded) + " downloaded");
                }

                // On success it removes every pending poll, dismisses and clears the dialog, and
                // only reports a saved file when the file exists with a non-zero length.
                if (status == android.app.DownloadManager.STATUS_SUCCESSFUL) {
                    pollHandler.removeCallbacksAndMessages(null);
                    try {
                        if (progressDialog != null) progressDialog.dismiss();
                    } catch (Exception ignored) {}
                    progressDialog = null;

                    File savedFile = getPublicDownloadFile(localFilename);
                    if (savedFile != null && savedFile.exists()
                            && savedFile.length() != 0) {
                        Toast.makeText(this,
                                "Saved to Downloads.\nTap the file to open it with EduView.",
                                Toast.LENGTH_LONG).show();
                        openDownloadsFolder(localFilename);
                    } else {
                        Toast.makeText(this,
                                "Downloaded, but file not found.",
                                Toast.LENGTH_LONG).show();
                    }
                    return;
                }

                // On failure it stops polling the same way and shows DownloadManager's reason code
                // in the message, with a retry that re-runs the download for this record.
                if (status == android.app.DownloadManager.STATUS_FAILED) {
                    int reason = cursor.getInt(
                            cursor.getColumnIndex(
                                    android.app.DownloadManager.COLUMN_REASON));
                    pollHandler.removeCallbacksAndMessages(null);
                    try {
                        if (progressDialog != null) progressDialog.dismiss();
                    } catch (Exception ignored) {}
                    progressDialog = null;
                    showMessageDialog(
                            "Download Failed",
                            "The report could not be downloaded (error "
                                    + reason + ").\n\n"
                                    + "Please check your internet connection and try again.",
                            "TRY AGAIN",
                            new BackgroundTask2(this, record));
                    return;
                }

                // Paused downloads keep polling; only the size line changes.
                if (status == android.app.DownloadManager.STATUS_PAUSED) {
                    sizeLabel.setText("Paused\u2026");
                }
            }
        } catch (Exception e) {
            // A failing query is logged and polling continues, so one bad read does not end the
            // progress display.
            android.util.Log.w("RESULTS_HUB", "pollDownloadProgress", e);
        } finally {
            if (cursor != null) cursor.close();
        }

        // Reached on every path that did not return early: running, paused, empty cursor or
        // exception. A DispatchRunnable built with the same views and record is posted 300 ms
        // later on the main looper.
        pollHandler.postDelayed(
                new DispatchRunnable(this, percentLabel,
                        progressBar, sizeLabel, localFilename, record),
                300);
    }
    @SuppressWarnings("deprecation")
    public final File getPublicDownloadFile(String filename) {
        try {
            File publicDownloads =
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS);
            if (publicDownloads == null) return null;

            if (!publicDownloads.exists())
                publicDownloads.mkdirs();

            return new File(publicDownloads, filename);

        } catch (Exception e) {
            android.util.Log.e("RESULTS_HUB", "publicDownloadFile", e);
            return null;
        }
    }

    /**
     * Tries three ways to show the saved report, and the first whose intent resolves to an
     * activity wins. An exception in one tier moves on to the next. Only the third tier uses
     * filename.
     */
    public final void openDownloadsFolder(String filename) {
        // Tier 1: system Downloads view
        try {
            Intent fileIntent = new Intent("android.intent.action.VIEW_DOWNLOADS");
            fileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (fileIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(fileIntent);
                return;
            }
        } catch (Exception ignored) {}

        // Tier 2: open the primary storage root as a directory
        try {
            // Opens the primary external storage root as a directory in the system documents UI
            // when the Downloads view is not available.
            Uri downloadsUri = Uri.parse("content://com.android.externalstorage.documents/root/primary");
            Intent dirIntent = new Intent(Intent.ACTION_VIEW);
            dirIntent.setDataAndType(downloadsUri, "vnd.android.document/directory");
            dirIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (dirIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(dirIntent);
                return;
            }
        } catch (Exception ignored) {}

        // Tier 3: open the file itself via FileProvider + ACTION_VIEW
        try {
            File publicFile = getPublicDownloadFile(filename);
            if (publicFile != null && publicFile.exists()
                    && publicFile.length() > 0) {
                // FileProvider requires this authority to match a provider declared for the app; a
                // mismatch throws, and the catch below logs it.
                Uri fileUri = FileProvider.getUriForFile(this,
                        "zw.co.gotronicsafrica.studsys.provider",
                        publicFile);
                Intent vi = new Intent(Intent.ACTION_VIEW);
                vi.setDataAndType(fileUri, "application/pdf");
                // The read grant lets the receiving app open the content URI, and the chooser lets
                // the user pick which app opens the PDF.
                vi.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(vi, "Open with"));
            } else {
                Toast.makeText(this, "File saved to Downloads.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            android.util.Log.e("RESULTS_HUB", "openDownloadsFolder", e);
        }
    }

    // ── Network ───────────────────────────────────────────────────

    /** Loads the results again from the first page, as reloadResults does. */
    public final void loadResults() {
        reloadResults();
    }

    /**
     * Fetches one page of up to 200 records at the current offset, unless a request is already
     * running or every page has been loaded. showDialog false loads quietly, with no progress
     * dialog and no offline dialog.
     */
    public final void loadResults(boolean showDialog) {

        if (requestInFlight) return;
        if (loadComplete) return;

        // ── Internet check — show clear message if offline ────────
        if (!isOnline()) {
            if (showDialog) showNoInternetDialog();
            return;
        }

        // Set before the request is queued so a second call returns at the first guard;
        // reloadResults is the only method here that clears it.
        requestInFlight = true;

        // The dialog, or null when loading quietly, is passed to both the success and error
        // handlers alongside this activity.
        ProgressDialog dialog = showDialog
                ? new ProgressDialog(this)
                : null;

        if (dialog != null) {
            dialog.setMessage("Loading results, please wait…");
            dialog.setCancelable(false);
            dialog.show();
        }

        // ── Build paged URL (limit 200, current offset) ───────────
        StringBuilder urlBuilder = new StringBuilder();
        // Example: the first page after a reload asks for "?limit=200&offset=0" on resultsUrl.
        urlBuilder.append(resultsUrl).append("?limit=").append(200).append("&offset=");
        String url = urlBuilder.append(offset).toString();

        // Request method 0, no request body
        JsonArrayRequest request =
                new JsonArrayRequest(
                        0,
                        url,
                        (org.json.JSONArray) null,
                        new TaskCallbacks(
                                this, dialog),
                        new ResultsLoadErrorHandler(
                                this, dialog, showDialog));

        // The queue is looked up with the application context rather than the activity.
        QueueProvider.forContext(getApplicationContext()).add(request);
    }

    // ── Network dialogs ──────────────────────────────────────────

    public final void showNoInternetDialog() {
        // Uses the same dialogShowing guard as showMessageDialog, so at most one of the two is
        // open.
        if (dialogShowing) return;
        dialogShowing = true;

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 24, 40, 10);

        // Big icon text
        TextView icon = new TextView(this);
        icon.setText("📶");
        icon.setTextSize(44);
        icon.setGravity(Gravity.CENTER);
        icon.setPadding(0, 8, 0, 12);
        layout.addView(icon);

        TextView title = new TextView(this);
        title.setText("No Internet Connection");
        title.setTextSize(17);
        title.setTypeface(null, android.graphics.Typeface.BOLD);
        title.setTextColor(android.graphics.Color.parseColor("#212121"));
        title.setGravity(Gravity.CENTER);
        layout.addView(title);

        TextView body = new TextView(this);
        body.setText(
                "\nYour phone is not connected to the internet right now." +
                        "\n\nPlease check the following:" +
                        "\n\n   •  Mobile data or Wi-Fi is switched ON" +
                        "\n   •  You have airtime or data bundles" +
                        "\n   •  You are inside a place with good network signal" +
                        "\n\nOnce connected, tap TRY AGAIN.");
        body.setTextSize(13);
        // TextStyler receives the same colour and line-spacing values that showMessageDialog sets
        // directly on its message text.
        TextStyler.apply("#424242", body, 1.2f, 1.2f);
        body.setPadding(0, 8, 0, 8);
        layout.addView(body);

        android.widget.ScrollView sv =
                new android.widget.ScrollView(this);
        sv.addView(layout);

        new AlertDialog.Builder(this)
                .setView(sv)
                .setCancelable(false)
                .setPositiveButton("TRY AGAIN",
                        new DownloadCancelListener(this, 0))
                .setNegativeButton("CLOSE",
                        new HubDialogClickListener(this, 0))
                .show();
    }

    // Debounces filtering: replaces any pending filter task and runs the new one after 300 ms
    public final void scheduleFilter() {
        Runnable pending = pendingFilterTask;
        if (pending != null) {
            mainHandler.removeCallbacks(pending);
        }
        // The new task is remembered in pendingFilterTask before it is posted, so the next call
        // can remove it.
        UiActionRunnable task = new UiActionRunnable(this);
        pendingFilterTask = task;
        mainHandler.postDelayed(task, 300L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Prevent pending runnables from firing after the Activity is gone
        try { mainHandler.removeCallbacksAndMessages(null);  } catch (Exception ignored) {}
        try { pollHandler.removeCallbacksAndMessages(null);  } catch (Exception ignored) {}
        // Dismiss the download progress dialog to avoid a window leak
        if (progressDialog != null) {
            try { progressDialog.dismiss(); } catch (Exception ignored) {}
            progressDialog = null;
        }
    }
}
