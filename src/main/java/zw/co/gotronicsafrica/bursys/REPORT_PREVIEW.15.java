package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import app.ui.DialogActionListener6;
import common.GradeCalculator;
import app.ui.SpinnerHelper3;
import app.ui.TextViewFactory2;
import widgets.LayoutFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class REPORT_PREVIEW extends Activity
        implements n1.d_2,
                   n1.c_2 {

    public static final Random random = new Random();

    public static final String[] LEVELS = {"EMERGING","DEVELOPING","ACHIEVING","EXCEEDING"};

    public static final String[] ECD_CLASS_NAMES = {"ECD A","ECD B","GRADE 0"};

    public File outputFile;
    public SQLiteDatabase db;
    public String defaultClass = "";
    public String defaultGrade = "";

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
                c = db.rawQuery("SELECT COALESCE(student_id,'') FROM students WHERE UPPER(TRIM(fullname))=UPPER(TRIM(?))   AND COALESCE(deleted,0)=0 ORDER BY id DESC LIMIT 1",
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
                int updated = db.update("students", cv,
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
                    db.insert("students", (String) null, sCv);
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
        final String[] CLASSES = {"6 YELLOW"};
        final String[] GRADES  = {"GRADE 6"};

        final String[] SUBJECTS = {
            "MATHEMATICS", "ENGLISH", "CHISHONA",
            "SCIENCE AND TECHNOLOGY", "SOCIAL SCIENCE", "PHYSICAL EDUCATION & ARTS"
        };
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
                            String grade   = GradeCalculator.calculate(scorePct);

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
            String exLastT   = p.getString("ASSESS_LAST_TEACHER", exTeacher);
            if (exSchool == null || exSchool.trim().isEmpty())
                e.putString("SCHOOL", "DEMO ACADEMY");
            if (exLastT == null || exLastT.trim().isEmpty()) {
                e.putString("TEACHER", "MRS SAMPLE TEACHER");
                e.putString("ASSESS_LAST_TEACHER", "MRS SAMPLE TEACHER");
            }
            e.putString("ASSESS_LAST_TERM",        "TERM 1");
            e.putString("ASSESS_LAST_YEAR",        currentYear);
            e.putString("ASSESS_LAST_TYPE",        "MID-TERM EXAM");
            e.putString("ASSESS_LAST_SUBJECT",     "MATHEMATICS");
            // Seed Students-reports filter prefs so they have valid values
            e.putString("FILTER_LAST_CLASS",  demoCls);
            e.putString("FILTER_LAST_GRADE",  demoGrade);
            e.putString("FILTER_LAST_TERM",   "TERM 1");
            e.putString("FILTER_LAST_YEAR",   currentYear);
            e.putBoolean("DEMO_AUTO_SEEDED", true);
            e.putBoolean("DEMO_USER_DISABLED",    false);  // re-enable demo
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
        String lastClass = fp.getString("FILTER_LAST_CLASS", defaultClass);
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
        String lastGrade = fp.getString("FILTER_LAST_GRADE", defaultGrade);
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
            c = db.rawQuery("SELECT COUNT(*) FROM students WHERE demo=1", null);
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

    public interface ReportCallback {
        void deliver(String pdfPath, String password, String studentName,
                     String studentClass, String studentGrade,
                     String password2, String term);
    }
}
