/*
 * Lists the stored schemes of work and tops the store up from syllabus files until it holds ten
 * schemes. onCreate opens the SchemeDatabase, sets up the list and the button listeners, then runs
 * autoSeedSchemes. onResume calls refreshView, which reloads the shared schemes list that the
 * adapter reads and switches between the list and the empty view. createScheme stores a header,
 * plus week rows when a syllabus is given, then refreshes the list and opens the PDF. The PDF is
 * prepared on a background thread behind a progress dialog that cannot be cancelled, and the
 * database is closed in onDestroy.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.SyllabusLoader;
import app.ui.ClickHandler;
import app.ui.DispatchClickListener;
import app.ui.ItemGroup;
import app.ui.MenuLongClickListener;
import app.ui.MultiActionClickListener2;
import app.ui.SchemeWeek;
import app.ui.SchemeDatabase;
import app.ui.SchemeRecord;
import app.ui.TextAppender;
import app.ui.BulkAssessmentTask;
import app.ui.ViewClickDispatcher;
import app.ui.ViewInflater;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import zw.co.gotronicsafrica.studsys66666.R;

public class SCHEMES extends Activity {

    public static final String[] SUBJECTS = {
            "SCIENCE AND TECHNOLOGY", "MATHEMATICS", "ENGLISH", "SOCIAL SCIENCE", "PHYSICAL EDUCATION & ARTS"
    };
    public static final String[] GRADES = {
            "ECD A","ECD B","GRADE 1","GRADE 2","GRADE 3","GRADE 4","GRADE 5","GRADE 6","GRADE 7"
    };
    public static final String[] TERMS = { "TERM 1", "TERM 2", "TERM 3" };
    public static final String[] YEARS = { "2025", "2026", "2027", "2028", "2029", "2030" };

    /**
     * Seeding stops once stored plus newly seeded schemes reach this count. If ten or more already
     * exist, nothing is seeded.
     */
    private static final int TARGET_COUNT = 10;

    public RecyclerView recyclerView;
    public View emptyView;
    public TextView countView;

    public SchemeDatabase repository;
    public SchemeAdapter adapter;
    /**
     * refreshView replaces this list, and the adapter reads it by position, so every replacement
     * must be followed by notifyDataSetChanged.
     */
    public List<SchemeRecord> schemes = new ArrayList<>();

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_schemes);

        repository = new SchemeDatabase(this);
        recyclerView = findViewById(R.id.recycler_schemes);
        emptyView    = findViewById(R.id.empty_view);
        countView    = findViewById(R.id.tv_scheme_count);

        LinearLayoutManager leng = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(leng);
        adapter = new SchemeAdapter();
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btn_back).setOnClickListener(new MultiActionClickListener2(this));
        findViewById(R.id.btn_menu).setOnClickListener(new ViewClickDispatcher(this));

        FloatingActionButton fab = findViewById(R.id.fab_new_scheme);
        fab.setOnClickListener(new ClickHandler(this));

        // Seed schemes from the available syllabus files.
        autoSeedSchemes();
    }

    /**
     * onResume runs after onCreate, so the list already includes anything seeded there. It also
     * picks up changes made on other screens.
     */
    @Override public void onResume() { super.onResume(); refreshView(); }

    // ── Auto-seed ─────────────────────────────────────────────────────────────

    // Seeds schemes from syllabus files until there are TARGET_COUNT schemes.
    public final void autoSeedSchemes() {
        // Any exception ends seeding with only a log entry. Schemes inserted before the failure
        // stay stored.
        try {
            List<SchemeRecord> existing = repository.loadAllSchemes();
            if (existing.size() >= TARGET_COUNT) return;

            // Keys ignore the year, so an existing scheme for the same subject, grade and term
            // blocks seeding that combination in any year.
            Set<String> existingKeys = new HashSet<>();
            for (SchemeRecord s : existing)
                existingKeys.add(schemeKey(s.subject, s.grade, s.term));

            String year    = new SimpleDateFormat("yyyy",       Locale.US).format(new Date());
            String dateNow = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String school  = prefs.getString("SCHOOL",                    "SCHOOL");
            // The teacher name comes from ASSESS_LAST_TEACHER first, then TEACHER, then the
            // literal default.
            String teacher = prefs.getString("ASSESS_LAST_TEACHER",
                                 prefs.getString("TEACHER",               "TEACHER"));

            int seeded = 0;

            // Try every combination in order (term, subject, grade).
            outer:
            for (String term    : TERMS)
                for (String subject : SUBJECTS)
                    for (String grade   : GRADES) {
                        // Combinations are tried term by term, then subject, then grade, so all
                        // TERM 1 combinations come first. With 7 stored schemes, at most 3 are
                        // added.
                        if (existing.size() + seeded >= TARGET_COUNT) break outer;

                        String key = schemeKey(subject, grade, term);
                        if (existingKeys.contains(key)) continue;

                        // Only seed if a syllabus file exists for this combination.
                        if (SyllabusLoader.findFile(this, SyllabusLoader.fileName(subject, grade)) == null) continue;

                        // Even when the file is found, the load can return null, and that
                        // combination is skipped.
                        ItemGroup syllabus = SyllabusLoader.load(this, subject, grade);
                        if (syllabus == null) continue;

                        SchemeRecord s = new SchemeRecord();
                        s.subject   = subject;
                        s.grade     = grade;
                        s.term      = term;
                        s.year      = year;
                        s.school    = school;
                        s.teacher   = teacher;
                        s.startDate = dateNow;
                        s.totalWeeks = 12;
                        s.teachingWeeks     = 12;
                        // 83 is 12 × 7 − 1, so the end date is the last day of an inclusive 84-day
                        // span. This matches the weeks × 7 − 1 formula in createScheme.
                        s.endDate   = addDays(dateNow, 83);
                        s.aim       = syllabus.name != null ? syllabus.name :"";
                        s.generatedBy    = "SYLLABUS";

                        String id = repository.insertScheme(s);
                        // A null id means the insert failed. The key is not recorded and no weeks
                        // are written, so a later run can try this combination again.
                        if (id == null) continue;

                        List<SchemeWeek> weeks = SchemeDatabase.buildWeeks(
                                syllabus, id, dateNow, 12);
                        for (SchemeWeek w : weeks) repository.insertWeek(w);

                        existingKeys.add(key);
                        seeded++;
                    }

            if (seeded > 0)
                Log.i("SCHEMES", "Auto-seeded " + seeded + " scheme(s).");
        } catch (Exception e) {
            Log.e("SCHEMES", "autoSeedSchemes", e);
        }
    }

    /**
     * Reloads every scheme from the database, notifies the adapter, then sets the count line. One
     * scheme shows "1 scheme", and three show "3 schemes".
     */
    public final void refreshView() {
        schemes = repository.loadAllSchemes();
        adapter.notifyDataSetChanged();
        if (schemes.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            countView.setText("No schemes yet");
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            countView.setText(schemes.size() + " scheme"
                    + (schemes.size() == 1 ? "" : "s") + "  •  tap to open PDF");
        }
    }

    /**
     * The end date is startDate plus weeks × 7 − 1 days, so 10 weeks gives start + 69. The aim is
     * the syllabus name when a syllabus with a non-empty name is given, otherwise manualAim.
     * Without a syllabus the scheme is marked MANUAL and no week rows are inserted.
     */
    public final void createScheme(String subject, String grade, String term,
                              String year, String startDate, String manualAim, int weeks, ItemGroup syllabus) {

        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String school  = prefs.getString("SCHOOL",  "SCHOOL");
        String teacher = prefs.getString("ASSESS_LAST_TEACHER",
                prefs.getString("TEACHER", "TEACHER"));

        SchemeRecord scheme = new SchemeRecord();
        scheme.subject   = subject;
        scheme.grade     = grade;
        scheme.term      = term;
        scheme.year      = year;
        scheme.school    = school;
        scheme.teacher   = teacher;
        scheme.startDate = startDate;
        scheme.endDate   = addDays(startDate, weeks * 7 - 1);
        scheme.totalWeeks = weeks;
        scheme.teachingWeeks     = weeks;
        scheme.aim       = syllabus != null && !syllabus.name.isEmpty() ? syllabus.name : manualAim;
        scheme.generatedBy    = syllabus != null ? "SYLLABUS" : "MANUAL";

        String id = repository.insertScheme(scheme);
        // Returns before any weeks are built, so a failed header insert leaves nothing behind.
        if (id == null) { showToast("Failed to create scheme."); return; }

        if (syllabus != null) {
            List<SchemeWeek> weekList = SchemeDatabase.buildWeeks(syllabus, id, startDate, weeks);
            for (SchemeWeek w : weekList) repository.insertWeek(w);
        }

        showToast("Created. Opening PDF…");
        refreshView();

        // Open the PDF of the new scheme.
        SchemeRecord fresh = repository.loadSchemeHeader(id);
        // The header is read back from the database instead of using the in-memory object, so the
        // PDF works from the stored row.
        if (fresh != null) openPdf(fresh);
    }

    // ── PDF open ──────────────────────────────────────────────────────────────

    public final void openPdf(SchemeRecord scheme) {
        // The dialog cannot be cancelled and is handed to the task together with the scheme. The
        // PDF work itself runs on a new thread, off the UI thread.
        ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Preparing PDF…");
        pd.setCancelable(false);
        pd.show();

        new Thread(new BulkAssessmentTask(this, scheme, pd)).start();
    
    }

    // ── Adapter ───────────────────────────────────────────────────────────────

    public class SchemeAdapter extends RecyclerView.Adapter<SchemeAdapter.SchemeViewHolder> {
        /** The screen that holds this adapter. */
        public final SCHEMES outer = SCHEMES.this;


        @Override public SchemeViewHolder onCreateViewHolder(ViewGroup p, int vt) {
            return new SchemeViewHolder(ViewInflater.inflateView(p, R.layout.row_scheme, p, false));
        }

        @Override
        public void onBindViewHolder(SchemeViewHolder h, int pos) {
            // Reads the activity's current schemes list, which must be the same list getItemCount
            // sized.
            SchemeRecord s = schemes.get(pos);
            h.subjectView.setText(s.subject);
            TextAppender.appendAndShow(new StringBuilder(s.grade + "  •  " + s.term + " "), s.year,
                    h.metaView);
            // generatedBy is lowercased for display, giving "syllabus" or "manual" for schemes
            // created here.
            h.weeksView.setText(s.teachingWeeks + " weeks  •  " + s.generatedBy.toLowerCase(Locale.US));

            // Both listeners receive the adapter and this row's record, so a tap or long press
            // acts on that scheme.
            h.itemView.setOnClickListener(new DispatchClickListener(this, s));
            h.itemView.setOnLongClickListener(new MenuLongClickListener(this, s));
        }

        @Override public int getItemCount() { return schemes.size(); }

        public class SchemeViewHolder extends RecyclerView.ViewHolder {
            public TextView subjectView, metaView, weeksView;

            public SchemeViewHolder(View v) {
                super(v);
                subjectView = v.findViewById(R.id.tv_subject);
                metaView    = v.findViewById(R.id.tv_meta);
                weeksView   = v.findViewById(R.id.tv_weeks);
            }
        }
    }

    // ── Shared helpers ────────────────────────────────────────────────────────

    public static String addDays(String dateStr, int days) {
        // Parses a yyyy-MM-dd string and adds days through Calendar, so month and year rollover
        // are handled. If parsing fails, the input string is returned unchanged.
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(dateStr));
            c.add(Calendar.DAY_OF_MONTH, days);
            return f.format(c.getTime());
        } catch (Exception ignored) { return dateStr; }
    }

    /**
     * Case-insensitive lookup that returns −1 for a null or missing value. For example, "grade 3"
     * in GRADES gives 4.
     */
    public static int indexOf(String[] arr, String v) {
        if (v == null) return -1;
        for (int i = 0; i < arr.length; i++) if (arr[i].equalsIgnoreCase(v)) return i;
        return -1;
    }

    /**
     * Upper-cases with Locale.US, so keys that differ only in letter case are treated as the same
     * combination.
     */
    public static String schemeKey(String s, String g, String t) {
        return (s + "|" + g + "|" + t).toUpperCase(Locale.US);
    }

    /**
     * Builds a spinner adapter over a fixed option array, such as SUBJECTS or TERMS.
     */
    public final ArrayAdapter<String> createSpinnerAdapter(String[] items) {
        ArrayAdapter<String> a = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); return a;
    }

    /** Opening a scheme shows its PDF, as a tap on its row does. */
    public final void openScheme(SchemeRecord scheme) { openPdf(scheme); }

    public final void showToast(String m) { Toast.makeText(this, m, Toast.LENGTH_SHORT).show(); }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the database the activity opened in onCreate.
        if (repository != null) { repository.closeDatabase(); }
    }
}
