/*
 * Shows a ranked list of students for the term, year and optional class and grade saved in shared
 * preferences. Each student gets a card with their average mark, a colored bar and pass and fail
 * counts, and two summary lines show the student count and class average. onCreate inflates the
 * layout, or builds a scrolling fallback column, then calls loadSettings, openDatabase,
 * loadPerformanceData and renderStudents in that order. Each of those steps reads what the one
 * before it set: the scope strings, then the database handle, then the studentScores list.
 * renderStudents turns each StudentScore into a card through buildStudentRow and createBarChart,
 * and the database stays open until onDestroy closes it.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui2.StoragePathHelper;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Per-student performance page.
 */
public class STUDENTS_PERFORMANCE extends Activity
{
    /**
     * One aggregated row of the performance query: the student's mean percentage over the matching
     * marks, how many of those marks were 50 or more, and how many marks were counted. Only
     * loadPerformanceData creates these.
     */
    public static class StudentScore
    {
        public String studentName;
        public double averagePercentage;
        public int passes;
        public int testsTaken;
    }

    /**
     * Set by openDatabase and closed in onDestroy; loadPerformanceData treats a null or closed
     * handle as no data.
     */
    public SQLiteDatabase database;
    /**
     * Sorted by descending average, so index i holds the student shown with rank i + 1; each load
     * replaces the list rather than clearing it.
     */
    public List<StudentScore> studentScores = new ArrayList<>();
    /**
     * Receives the student cards; it is either the view from the layout or the fallback column
     * built in onCreate.
     */
    public LinearLayout chartsContainer;
    /**
     * These header views may be null when the layout lacks their ids, so every write to them is
     * guarded.
     */
    public TextView tvTotalStudents;
    public TextView tvClassAverage;
    public TextView tvHeaderScope;
    /**
     * loadSettings replaces each scope value with its own fallback, so these initial values only
     * show if loading throws before it sets them.
     */
    public String schoolName = "SCHOOL";
    public String className = "";
    public String gradeName = "";
    public String termName = "TERM 1";
    public String yearName = "";

    @SuppressLint("SetTextI18n")
    @Override

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and hides the window contents in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // 1) Inflate. Fail fast with a toast if layout id is wrong for this build.
        try {
            setContentView(R.layout.act);
        } catch (Throwable t) {
            android.util.Log.e("STUDENTS_PERFORMANCE", "setContentView failed", t);
            Toast.makeText(this, "Layout R.layout.act is missing or invalid.", Toast.LENGTH_LONG).show();
            finish();
            // finish() alone does not end onCreate, so this return keeps the later steps from
            // running without a layout.
            return;
        }

        // 2) Resolve view refs with null guards so a missing id can't crash the chain.
        chartsContainer = findViewSafe(R.id.chartsContainer);
        tvTotalStudents = findViewSafe(R.id.tvTotalStudents);
        tvClassAverage = findViewSafe(R.id.tvClassAverage);
        tvHeaderScope = findViewSafe(R.id.tvHeaderScope);

        // 3) If the expected container is missing (wrong/legacy act.xml without that
        //    id), build one programmatically so the activity does not crash.
        if (chartsContainer == null) {
            android.util.Log.w("STUDENTS_PERFORMANCE",
                    "chartsContainer missing from act.xml — building a fallback layout.");
            android.widget.ScrollView scroll = new android.widget.ScrollView(this);
            scroll.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            android.widget.LinearLayout col = new android.widget.LinearLayout(this);
            col.setOrientation(android.widget.LinearLayout.VERTICAL);
            // Padding here is in raw pixels, not dp.
            col.setPadding(16, 16, 16, 16);
            col.setBackgroundColor(Color.parseColor("#F5F5F5"));
            col.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            scroll.addView(col);
            // This replaces the inflated layout entirely, so header views found above are no
            // longer on screen even when they were non-null.
            setContentView(scroll);
            chartsContainer = col;           // rendering still works below
        }

        // 4) Data load + render.
        try {
            // The query needs termName and yearName from loadSettings and the handle from
            // openDatabase, and renderStudents draws the list the query fills. A throw at any step
            // skips the remaining steps, but the scope header below still runs.
            loadSettings();
            openDatabase();
            loadPerformanceData();
            renderStudents();
        } catch (Throwable t) {
            android.util.Log.e("STUDENTS_PERFORMANCE", "load/display failed", t);
            Toast.makeText(this, "Could not load performance data: " + t.getMessage(),
                    Toast.LENGTH_LONG).show();
        }

        // 5) Scope header.
        if (tvHeaderScope != null) {
            // Example: with class 3A, no grade and TERM 2, this gives the school name, a line
            // break, then '3A  •  TERM 2 ' followed by the year. An empty class shows 'All
            // classes' instead.
            StringBuilder scope = new StringBuilder();
            scope.append(schoolName).append("\n");
            scope.append(className.isEmpty() ? "All classes" : className);
            if (!gradeName.isEmpty()) scope.append("  •  ").append(gradeName);
            scope.append("  •  ").append(termName).append(" ").append(yearName);
            tvHeaderScope.setText(scope.toString());
        }
    }

    /**
     * Returns the view cast to whatever type the caller assigns it to, or null if the lookup
     * throws; a missing id already yields null from findViewById. The cast is unchecked, so a view
     * of another type fails at the caller's assignment, not inside this try.
     */
    public final <T extends View> T findViewSafe(int id) {
        try {
            return (T) findViewById(id);
        } catch (Throwable t) {
            return null;
        }
    }

    public final void loadSettings()
    {
        // Term and year prefer the last assessment's setting, then the last filter setting, then a
        // fixed default. Class and grade come only from the filter settings and default to empty,
        // which means no filter in the query.
        SharedPreferences sp = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        schoolName = firstNonBlank(sp.getString("SCHOOL", ""), "SCHOOL");
        firstNonBlank(sp.getString("ASSESS_LAST_TEACHER", ""),
                firstNonBlank(sp.getString("TEACHER", ""), "TEACHER"));
        className = firstNonBlank(sp.getString("FILTER_LAST_CLASS", ""), "");
        gradeName = firstNonBlank(sp.getString("FILTER_LAST_GRADE", ""), "");
        termName = firstNonBlank(sp.getString("ASSESS_LAST_TERM", ""),
                firstNonBlank(sp.getString("FILTER_LAST_TERM", ""), "TERM 1"));
        // The last fallback is the current year, formatted with Locale.US so it is written in
        // ASCII digits whatever the device locale.
        yearName = firstNonBlank(sp.getString("ASSESS_LAST_YEAR", ""),
                firstNonBlank(sp.getString("FILTER_LAST_YEAR", ""),
                        new SimpleDateFormat("yyyy", Locale.US).format(new Date())));
    }

    /**
     * Returns primary trimmed when it has any non-whitespace character, otherwise fallback
     * untrimmed, with a null fallback turned into the empty string. Example: ('  3A ', 'x') gives
     * '3A', and ('   ', null) gives ''.
     */
    public static String firstNonBlank(String primary, String fallback)
    {
        if (primary != null && !primary.trim().isEmpty()) return primary.trim();
        return fallback == null ? "" : fallback;
    }

    public final void openDatabase()
    {
        // From Android 10 the file lives in the app-specific external directory; earlier versions
        // use the path StoragePathHelper builds.
        File databaseFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            databaseFile = new File(getApplicationContext().getExternalFilesDir(null) + "/Bursys Database/assessment.db");
        }
        else
        {
            databaseFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/Bursys Database/assessment.db"));
        }
        // Creating any missing parent folders first lets openOrCreateDatabase create a new file
        // instead of failing on a missing directory.
        File parentFile = databaseFile.getParentFile();
        if (parentFile != null && !parentFile.exists())
        {
            parentFile.mkdirs();
        }
        // Opens the file read-write, creating an empty database if it is absent. A new file has
        // none of the queried tables, so the query in loadPerformanceData fails, is logged there,
        // and leaves the list empty.
        database = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
    }

    public final void loadPerformanceData()
    {
        // A fresh list on each call, so a reload never keeps rows from an earlier scope; the early
        // return also resets both counters to zero.
        studentScores = new ArrayList<>();
        if (database == null || !database.isOpen())
        {
            if (tvTotalStudents != null) tvTotalStudents.setText("👥 Total Students: 0");
            if (tvClassAverage != null) tvClassAverage.setText("📊 Class Average: 0.0%");
            return;
        }

        // Groups non-deleted marks of non-deleted assessments by student name. AVG gives the mean
        // percentage, COUNT(*) the number of marks, and the CASE sum the marks of 50 or more;
        // COALESCE treats a NULL deleted flag as not deleted. Example: marks 40, 60 and 80 give
        // avg_pct 60, tests_taken 3 and passes 2.
        String sql =
                "SELECT m.student_name, " +
                "       AVG(m.percentage) AS avg_pct, " +
                "       COUNT(*)          AS tests_taken, " +
                "       SUM(CASE WHEN m.percentage >= 50 THEN 1 ELSE 0 END) AS passes " +
                "FROM assessment_marks m " +
                "JOIN assessments a ON a.uuid = m.assessment_uuid " +
                "WHERE COALESCE(m.deleted,0)=0 " +
                "  AND COALESCE(a.deleted,0)=0 " +
                "  AND a.term=? AND a.year=? ";

        // Bound arguments must follow the placeholders in order: term, year, then class and grade
        // only when set. Each optional clause and its argument are therefore appended together.
        java.util.ArrayList<String> args = new java.util.ArrayList<>();
        args.add(termName);
        args.add(yearName);
        if (className != null && !className.trim().isEmpty())
        {
            // UPPER on both sides makes the match ignore ASCII case, so a saved '3a' matches a
            // stored '3A'.
            sql += "  AND UPPER(a.class_name)=UPPER(?) ";
            args.add(className.trim());
        }
        if (gradeName != null && !gradeName.trim().isEmpty())
        {
            sql += "  AND UPPER(a.grade)=UPPER(?) ";
            args.add(gradeName.trim());
        }
        // The descending average order is what gives renderStudents its ranking.
        sql += "GROUP BY m.student_name ORDER BY avg_pct DESC";

        Cursor cursor = null;
        try
        {
            cursor = database.rawQuery(sql, args.toArray(new String[0]));
            while (cursor != null && cursor.moveToNext())
            {
                String studentName = cursor.getString(0);
                // Names that are null or blank after trimming are skipped, so they count toward
                // neither the student total nor the class average.
                if (studentName == null || studentName.trim().isEmpty()) continue;
                StudentScore score = new StudentScore();
                score.studentName = studentName.trim();
                // Column indexes follow the SELECT list: 1 is avg_pct, 2 is tests_taken and 3 is
                // passes.
                score.averagePercentage = cursor.getDouble(1);
                score.testsTaken = cursor.getInt(2);
                score.passes = cursor.getInt(3);
                studentScores.add(score);
            }
        }
        catch (Exception e)
        {
            // A failed query is only logged; any rows read before the failure stay in the list,
            // and the summary below is computed from them.
            android.util.Log.e("STUDENTS_PERFORMANCE", "loadPerformanceData query failed", e);
        }
        finally
        {
            if (cursor != null) cursor.close();
        }

        // The class average is the unweighted mean of the students' averages, so each student
        // counts once whatever their number of marks. Example: averages of 90 and 50 give 70.0%,
        // even if the first student took one test and the second took ten.
        double total = 0;
        for (StudentScore s : studentScores)
        {
            total += s.averagePercentage;
        }
        double classAvg = studentScores.isEmpty() ? 0 : (total / studentScores.size());

        if (tvTotalStudents != null) tvTotalStudents.setText("👥 Total Students: " + studentScores.size());
        // Locale.US keeps the decimal point a dot; %.1f rounds to one place and %% prints a
        // literal percent sign.
        if (tvClassAverage != null) tvClassAverage.setText(String.format(Locale.US, "📊 Class Average: %.1f%%", classAvg));
    }

    @SuppressLint("SetTextI18n")
    public final void renderStudents()
    {
        // With nothing to show, the container is left as it was; it is cleared and rebuilt only
        // when at least one row exists.
        if (studentScores.isEmpty())
        {
            Toast.makeText(this, "No performance data available for this scope.", Toast.LENGTH_LONG).show();
            return;
        }

        chartsContainer.removeAllViews();

        // A divider follows every card except the last. A card that fails to build is logged and
        // left out along with its divider, and the loop moves on.
        for (int i = 0; i < studentScores.size(); i++)
        {
            StudentScore student = studentScores.get(i);
            try
            {
                LinearLayout studentView = buildStudentRow(student, i + 1);
                chartsContainer.addView(studentView);
                if (i < studentScores.size() - 1)
                {
                    View divider = new View(this);
                    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    divider.setLayoutParams(dividerParams);
                    divider.setBackgroundColor(Color.LTGRAY);
                    chartsContainer.addView(divider);
                }
            }
            catch (Throwable t)
            {
                android.util.Log.w("STUDENTS_PERFORMANCE", "Failed to render student at index " + i, t);
            }
        }
    }

    /**
     * Bands are checked from the top: 80 and above is green, 60 up to 80 orange, 50 up to 60 blue,
     * and below 50 red. Example: 79.9 is orange, 50.0 is blue and 49.99 is red.
     */
    public final int colorForPercentage(double percentage)
    {
        if (percentage >= 80) return Color.rgb(76, 175, 80);
        if (percentage >= 60) return Color.rgb(255, 152, 0);
        if (percentage >= 50) return Color.rgb(33, 150, 243);
        return Color.rgb(244, 67, 54);
    }

    /**
     * Builds one card with three parts: a row of rank, name and average, then the bar chart, then
     * a line of counts.
     */
    @SuppressLint("SetTextI18n")
    public final LinearLayout buildStudentRow(final StudentScore student, int rank)
    {
        LinearLayout wrapper = new LinearLayout(this);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.setPadding(16, 16, 16, 16);
        wrapper.setBackgroundColor(Color.WHITE);
        // View elevation exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) wrapper.setElevation(4);
        LinearLayout.LayoutParams wrapperParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wrapper.setLayoutParams(wrapperParams);

        LinearLayout nameRow = new LinearLayout(this);
        nameRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameRow.setLayoutParams(rowParams);
        nameRow.setPadding(0, 0, 0, 8);

        TextView tvRank = new TextView(this);
        tvRank.setText(rank + ".");
        tvRank.setTextSize(16);
        tvRank.setTextColor(Color.BLACK);
        tvRank.setTypeface(null, Typeface.BOLD);
        tvRank.setPadding(0, 0, 12, 0);

        TextView tvName = new TextView(this);
        tvName.setText(student.studentName);
        tvName.setTextSize(16);
        tvName.setTextColor(Color.BLACK);
        tvName.setTypeface(null, Typeface.BOLD);
        // Zero width with weight 1 lets the name take all the space left between rank and
        // percentage, which pushes the percentage to the right edge.
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        tvName.setLayoutParams(nameParams);

        TextView tvPercentage = new TextView(this);
        tvPercentage.setText(String.format(Locale.US, "%.1f%%", student.averagePercentage));
        tvPercentage.setTextSize(16);
        tvPercentage.setTextColor(colorForPercentage(student.averagePercentage));
        tvPercentage.setTypeface(null, Typeface.BOLD);
        tvPercentage.setPadding(12, 0, 0, 0);

        nameRow.addView(tvRank);
        nameRow.addView(tvName);
        nameRow.addView(tvPercentage);
        wrapper.addView(nameRow);

        // A chart failure drops only the chart; the card still gets its header and detail line.
        try
        {
            HorizontalBarChart chart = createBarChart(student);
            wrapper.addView(chart);
        }
        catch (Throwable t)
        {
            android.util.Log.w("STUDENTS_PERFORMANCE", "Bar chart failed for " + student.studentName, t);
        }

        TextView tvDetails = new TextView(this);
        // Fails are tests minus passes, floored at 0. Example: 5 tests with 3 passes shows 2
        // fails.
        tvDetails.setText("📝 Tests taken: " + student.testsTaken
                + "     ✅ Passes: " + student.passes
                + "     ❌ Fails: " + Math.max(0, student.testsTaken - student.passes)
                + "     (pass mark 50%)");
        tvDetails.setTextSize(12);
        tvDetails.setTextColor(Color.GRAY);
        tvDetails.setPadding(4, 6, 0, 0);
        wrapper.addView(tvDetails);

        // Tapping a card shows its average to one decimal and its test count in a short toast.
        wrapper.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Toast.makeText(STUDENTS_PERFORMANCE.this,
                        student.studentName + " — " + String.format(Locale.US, "%.1f", student.averagePercentage) + "% average, " + student.testsTaken + " tests",
                        Toast.LENGTH_SHORT).show();
            }
        });

        return wrapper;
    }

    /**
     * Draws a single bar at x 0 whose length is the student's average, in an 80-pixel-high chart.
     * The value axis is fixed to 0–100 so bar lengths can be compared between cards. Axes, grid
     * lines, legend and description are all hidden, leaving only the colored bar.
     */
    public final HorizontalBarChart createBarChart(StudentScore student)
    {
        HorizontalBarChart chart = new HorizontalBarChart(this);
        LinearLayout.LayoutParams chartParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 80);
        chart.setLayoutParams(chartParams);

        List<BarEntry> barEntries = new ArrayList<>();
        BarEntry barEntry = new BarEntry(0f, 0f);
        barEntry.setY((float) student.averagePercentage);
        barEntries.add(barEntry);

        BarDataSet dataSet = new BarDataSet(barEntries, "Average %");
        int barColor = colorForPercentage(student.averagePercentage);
        dataSet.setColor(barColor);
        dataSet.setDrawValues(false);
        BarData barData = new BarData(dataSet);
        // Bar width is in x-axis units, so with one entry at x 0 a width of 0.8 fills most of the
        // chart's short side.
        barData.setBarWidth(0.8f);

        chart.setData(barData);
        chart.getDescription().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setEnabled(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);

        // The value axis runs from 0 to 100.
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(100);

        chart.getLegend().setEnabled(false);

        // Animate the bar growing along the X axis over 800 ms.
        chart.animateX(800);

        chart.setExtraTopOffset(0f);
        chart.setExtraBottomOffset(0f);
        return chart;
    }

    /**
     * Closes the handle from openDatabase; the check skips a handle that never opened or is
     * already closed, and any close error is ignored.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        try
        {
            if (database != null && database.isOpen())
            {
                database.close();
            }
        }
        catch (Exception e)
        {
            // Closing failures are ignored.
        }
    }
}
