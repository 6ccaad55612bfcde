package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import app.ui.FileStreamWriter;
import app.ui.ItemFactory;
import app.ui.PageScaleHelper;
import app.ui.RequestBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import q5.j2_2;
import q5.n2_2;

public class REPORT_PREVIEW extends Activity implements n1.d_2, n1.c_2
{
	public SQLiteDatabase database; public String schoolName = "", teacherName = ""; public File outputFile;
	public String currentStudent = "";
	
    public static final String[] MONTHS = {"JANUARY","FEBRUARY","MARCH","APRIL","MAY","JUNE","JULY","AUGUST","SEPTEMBER","OCTOBER","NOVEMBER","DECEMBER"};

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
        j5.j_2 pdf = new j5.j_2(); FileOutputStream fos = FileStreamWriter.writeToFile(out, pdf);
        pdf.c(j5.f0_2.b.y());
        pdf.a(30,30,30,30); pdf.d();
        j5.n_2 h1=new j5.n_2(3,18,1,j5.e_2.f);
        j5.n_2 sub=new j5.n_2(3,11,0,j5.e_2.e);
        j5.n_2 hdr=new j5.n_2(3,13,1,j5.e_2.f);
        j5.n_2 cellH=new j5.n_2(3,10,1,j5.e_2.b);
        j5.n_2 cell=new j5.n_2(3,9,0,j5.e_2.f);

        j5.g0_2 heading = new j5.g0_2(schoolName.toUpperCase(Locale.US), h1); heading.Z = 1;
        j5.g0_2 title = ItemFactory.attachAndCreate(pdf, heading, "MARK SCHEDULE", hdr); title.Z = 1; pdf.b(title);
        String dateS = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new java.util.Date());
        j5.g0_2 meta = new j5.g0_2("Generated: " + dateS + "   •   Year: " + yr + "   •   " + scope + "   •   Teacher: " + teacherName, sub); meta.Z = 1;
        n2_2 table = RequestBuilder.buildRequest(pdf, meta, "\n", 8); table.f0 = 100f;
        // The eight widths, the header labels and the eight values in each row must stay in the
        // same order and count.
        table.L(new float[]{1.2f,2.4f,2.4f,1.6f,2.6f,1.2f,1.1f,1.2f});  // DATE, NAME, SUBJECT, TYPE, ASSESSMENT/TEST/EXERCISE, MARKS, %, PERFORMANCE
        table.I(1);
        String[] hs = {"DATE","LEARNER NAME","SUBJECT","TYPE","ASSESSMENT / TEST / EXERCISE","MARKS","%","PERFORMANCE"};
        j2_2 cHdr;
        // The loop index advances through the return value of applyUniformScale.
        for (int i = 0; i < 8; i = PageScaleHelper.applyUniformScale(cHdr, 6f, table, cHdr, i, 1)) { cHdr = new j2_2(new j5.g0_2(hs[i], cellH)); cHdr.m0.g = 1; cHdr.Z = new j5.e_2(0x80,0x39,0x32,255); }
        int rn = 1;
        for (String[] r : rows) {
            // Every second data row gets the light grey background.
            j5.e_2 bg = (rn % 2 == 0) ? new j5.e_2(0xF5,0xF5,0xF5,255) : j5.e_2.b; rn++;
            // LEARNER NAME / SUBJECT / ASSESSMENT cells keep the default alignment;
            // the other columns are centred.
            j2_2 c2;
            // Only columns 1, 2 and 4 (name, subject, assessment) skip centring.
            for (int i = 0; i < r.length; i = PageScaleHelper.applyUniformScale(c2, 5f, table, c2, i, 1)) { c2 = new j2_2(new j5.g0_2(r[i], cell)); if (i != 1 && i != 2 && i != 4) c2.m0.g = 1; c2.Z = bg; }
        }
        pdf.b(table);
        pdf.b(new j5.g0_2("\n"));
        j5.g0_2 line = new j5.g0_2("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"); line.Z = 1; pdf.b(line);
        j5.g0_2 fin = new j5.g0_2("Prepared by: " + teacherName, new j5.n_2(3,10,1,new j5.e_2(0x80,0x39,0x32,255))); fin.Z = 1; pdf.b(fin);
        j5.g0_2 note = new j5.g0_2("Records ordered by most recently entered first. Total records: " + rows.size(), new j5.n_2(3,9,2,j5.e_2.e)); note.Z = 1; pdf.b(note);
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
		j5.j_2 pdf = new j5.j_2(); FileOutputStream fos = FileStreamWriter.writeToFile(out, pdf);
		pdf.c(j5.f0_2.b);
		pdf.a(30,30,30,30); pdf.d();
		j5.n_2 h1=new j5.n_2(3,16,1,j5.e_2.f);
		j5.n_2 sub=new j5.n_2(3,11,0,j5.e_2.e);
		j5.n_2 hdr=new j5.n_2(3,13,1,j5.e_2.f);
		j5.n_2 body=new j5.n_2(3,10,0,j5.e_2.f);
		pdf.b(new j5.g0_2(schoolName + " — STUDENT PROGRESS REPORT", h1));
		pdf.b(new j5.g0_2("Student: " + studentName, sub));
		j5.g0_2 meta = new j5.g0_2("Generated: " + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US).format(new java.util.Date()), sub);
		n2_2 table = RequestBuilder.buildRequest(pdf, meta, "\n", 5); table.f0 = 100f; table.L(new float[]{3f,1.2f,1.2f,1.2f,1.6f});
		String[] hs = {"Subject","Tests","Passed","Average","Trend"};
		j2_2 cl;
		for (int i = 0; i < 5; i = PageScaleHelper.applyUniformScale(cl, 6f, table, cl, i, 1)) { cl=new j2_2(new j5.g0_2(hs[i],hdr)); cl.m0.g = 1; cl.Z = j5.e_2.c; }
		int total=0, happy=0;
		// Subjects come out in alphabetical order because the LinkedHashMaps keep the query's
		// order.
		for (String s : subj.keySet()) { int[] t = subj.get(s); double average = avg.get(s); java.util.List<Double> h = hist.get(s);
			String direction; // improving / steady / dropping — first mark vs. latest mark
			if (h == null || h.size() < 2) direction = (h != null && h.size()==1) ? "ONE TEST" : "—";
			else { double d = h.get(h.size()-1) - h.get(0); direction = d >= 5 ? "IMPROVING ↑" : d <= -5 ? "DROPPING ↓" : "STEADY →"; }
			total += t[0]; happy += t[1];
			table.a(new j2_2(new j5.g0_2(s, body)));
			j2_2 cT=new j2_2(new j5.g0_2(String.valueOf(t[0]),body)), cP=new j2_2(new j5.g0_2(String.valueOf(t[1]),body)),
					cA=new j2_2(new j5.g0_2(String.format(java.util.Locale.US,"%.1f%%",average),body)), cDr=new j2_2(new j5.g0_2(direction, body));
			cT.m0.g = 1; cP.m0.g = 1; cA.m0.g = 1; cDr.m0.g = 1;
			table.a(cT); table.a(cP); table.a(cA); table.a(cDr); }
		pdf.b(table); pdf.b(new j5.g0_2("\n"));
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
		n2_2 rm = new n2_2(1); rm.f0 = 100f;
		j2_2 rc = new j2_2(new j5.g0_2(closing.toString(), body)); rc.P(10f); rc.Z = new j5.e_2(0xF8,0xF8,0xF8,255); rm.a(rc); pdf.b(rm);
		pdf.b(new j5.g0_2("\n\n"));
		j5.g0_2 fin = new j5.g0_2("Prepared by: " + teacherName, new j5.n_2(3,10,1,new j5.e_2(0x80,0x39,0x32,255))); fin.Z = 1; pdf.b(fin);
		pdf.close(); fos.close();
		// Password-protect the report when requested.
		if (protect) encryptPdfInPlace(out, getOrCreateStudentId(studentName));
		// outputFile is set only once the export, including any encryption, has finished without
		// throwing.
		outputFile = out;
		return true;
	}


}
