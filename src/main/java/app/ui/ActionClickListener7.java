/*
 * Handles a dialog button click in one of two ways, fixed by which constructor built the listener.
 * Mode 0 takes the student name typed into an autocomplete field and opens a filter dialog with
 * term, assessment type and reporting-period spinners, plus two date fields that start hidden; the
 * last term and type chosen are restored from shared preferences. Its GENERATE button hands the
 * spinners, preferences, name and both one-element date arrays to ActionClickListener10. Mode 1
 * soft-deletes a student by name in two tables, then shows a toast, refreshes the search and
 * rebuilds the report. The date arrays are shared by reference, so the last writer sets the range
 * GENERATE reads.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class ActionClickListener7 implements DialogInterface.OnClickListener {
	/**
	 * Set only by the constructors: 0 for the REPORT_PREVIEW form, 1 for the REPORT_PREVIEW_HIGH
	 * delete.
	 */
	public final int mode;
	/**
	 * Cast back in onClick to REPORT_PREVIEW in mode 0 and to REPORT_PREVIEW_HIGH otherwise, so it
	 * must match the constructor used.
	 */
	public final Object owner;
	/**
	 * Holds the name input field in mode 0 and the student name string in mode 1.
	 */
	public final Object argument;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (mode) {
			case 0: {
				REPORT_PREVIEW preview = (REPORT_PREVIEW) owner;
				AutoCompleteTextView nameInput = (AutoCompleteTextView) argument;
				String[] terms = REPORT_PREVIEW.TERMS;
				
					String name = nameInput.getText().toString().trim();
					// A blank or whitespace-only name stops here, before any preferences are read
					// or any view is built.
					if (name.isEmpty()) { preview.showToast("Pick a student."); return; }

					final SharedPreferences prefs =
					        preview.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

					LinearLayout form = new LinearLayout(preview);
					form.setOrientation(LinearLayout.VERTICAL);
					form.setPadding(40, 24, 40, 10);

					// ── TERM ───────────────────────────────────────────
					List<String> termList = new ArrayList<>();
					// The sentinel sits at index 0, so clamping a negative lookup result with
					// Math.max(0, ...) selects it.
					termList.add("ALL TERMS");
					Collections.addAll(termList, REPORT_PREVIEW.TERMS);
					form.addView(preview.createLabelView("TERM"));
					Spinner termSp = new Spinner(preview);
					ArrayAdapter<String> termAd = new ArrayAdapter<>(preview,
					        android.R.layout.simple_spinner_item, termList);
					termAd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					termSp.setAdapter(termAd);
					// A missing, null or empty saved term falls back to "ALL TERMS".
					String lastTerm = prefs.getString("FILTER_LAST_TERM", "ALL TERMS");
					termSp.setSelection(Math.max(0, REPORT_PREVIEW.indexOfIgnoreCaseInList(termList,
					        (lastTerm == null || lastTerm.isEmpty()) ? "ALL TERMS" : lastTerm)));
					form.addView(termSp);

					// ── ASSESSMENT TYPE ────────────────────────────────
					final List<String> types = new ArrayList<>();
					types.add("ALL TYPES");
					types.addAll(preview.listAssessmentTypes());
					form.addView(preview.createLabelView("ASSESSMENT TYPE"));
					final Spinner typeSp = new Spinner(preview);
					ArrayAdapter<String> typeAd = new ArrayAdapter<>(preview,
					        android.R.layout.simple_spinner_item, types);
					typeAd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					typeSp.setAdapter(typeAd);
					// The default here is "", which the ternary below turns into "ALL TYPES", so a
					// first run selects index 0.
					String lastType = prefs.getString("FILTER_LAST_TYPE", "");
					typeSp.setSelection(Math.max(0, REPORT_PREVIEW.indexOfIgnoreCaseInList(types,
					        (lastType == null || lastType.isEmpty()) ? "ALL TYPES" : lastType)));
					form.addView(typeSp);

					// ── REPORTING PERIOD (quick presets + custom) ──────
					form.addView(preview.createLabelView("REPORTING PERIOD"));
					// setSelection(2) below depends on this order, where index 2 is the 14-day
					// preset and the last entry is the custom option.
					final String[] PERIOD_OPTS = {
					        "TODAY",
					        "THIS WEEK  (last 7 days)",
					        "LAST 2 WEEKS  (last 14 days)",
					        "LAST 3 WEEKS  (last 21 days)",
					        "THIS MONTH",
					        "CUSTOM  (pick dates)"
					};
					final Spinner periodSp = new Spinner(preview);
					ArrayAdapter<String> periodAd = new ArrayAdapter<>(preview,
					        android.R.layout.simple_spinner_item, PERIOD_OPTS);
					periodAd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					periodSp.setAdapter(periodAd);
					periodSp.setSelection(2);   // default LAST 2 WEEKS
					form.addView(periodSp);

					// Two date pickers (hidden until CUSTOM chosen)
					final SimpleDateFormat date_fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
					Calendar cal = Calendar.getInstance();
					// Going back 13 days and counting today gives a 14-day span. For example, if
					// today is the 20th, FROM is the 7th and TO is the 20th, which matches the
					// preselected 14-day option.
					cal.add(Calendar.DATE, -13);   // default last 2 weeks
					// These are one-element arrays so the date listeners and the spinner listener
					// can replace the string while the dialog holds the same reference.
					final String[] filter_from = { date_fmt.format(cal.getTime()) };
					final String[] filter_to   = { date_fmt.format(new Date()) };

					final TextView fromTV = new TextView(preview);
					fromTV.setTextSize(13);
					fromTV.setTextColor(Color.parseColor("#1976D2"));
					fromTV.setPadding(24, 22, 24, 22);
					fromTV.setBackgroundColor(Color.parseColor("#F5F5F5"));
					fromTV.setText("FROM:  " + filter_from[0]);
					fromTV.setVisibility(View.GONE);

					final TextView toTV = new TextView(preview);
					toTV.setTextSize(13);
					toTV.setTextColor(Color.parseColor("#1976D2"));
					toTV.setPadding(24, 22, 24, 22);
					toTV.setBackgroundColor(Color.parseColor("#F5F5F5"));
					toTV.setText("TO:  " + filter_to[0]);
					toTV.setVisibility(View.GONE);

					// Each field is paired with its own array, so picking a date there updates
					// only that bound and its label.
					fromTV.setOnClickListener(new DatePickerClickListener2(preview, date_fmt, filter_from, fromTV, 3));
					toTV.setOnClickListener(new DateFieldClickListener(preview, date_fmt, filter_to, toTV, 3));
					form.addView(fromTV);
					form.addView(toTV);

					// Wire period spinner → show/hide date pickers + auto-fill
					periodSp.setOnItemSelectedListener(new DateRangeSpinnerListener(preview, 
					        fromTV, toTV, filter_from, date_fmt, filter_to));

					ScrollView sv2 = new ScrollView(preview);
					sv2.addView(form);

					// With setCancelable(false) only a button can close the dialog. GENERATE reads
					// the spinner selections and date arrays at click time, not as they were when
					// the dialog was built.
					new AlertDialog.Builder(preview)
					        .setTitle("CONTINUOUS ASSESSMENT \u2014 " + REPORT_PREVIEW.truncateWithEllipsis(name))
					        .setView(sv2)
					        .setCancelable(false)
					        .setPositiveButton("GENERATE", new ActionClickListener10(preview, termSp, typeSp, periodSp, prefs, name, filter_from, filter_to))
					        .setNegativeButton("CANCEL", null)
					        .show();
				
				return;
			}
			default: {
				REPORT_PREVIEW_HIGH preview = (REPORT_PREVIEW_HIGH) owner;
				// Matched against stored names case-insensitively, with both sides trimmed.
				String remote = (String) argument;
				String[] terms = REPORT_PREVIEW_HIGH.TERMS;
						
						// One timestamp is shared by both updates, so the student row and its
						// marks carry the same updated_at.
						long now = System.currentTimeMillis();

						ContentValues cv1 = new ContentValues();
						cv1.put("deleted", 1);
						cv1.put("synced", 0);
						cv1.put("updated_at", now);
						// Only students not already deleted are matched. The returned count alone
						// decides the toast text.
						int rows = preview.database.update(
						        "students",
						        cv1,
						        "UPPER(TRIM(fullname))=UPPER(TRIM(?)) AND COALESCE(deleted,0)=0",
						        new String[]{ remote });

						// synced is reset to 0 so the rows are picked up as changed.
						ContentValues cv2 = new ContentValues();
						cv2.put("deleted", 1);
						cv2.put("synced", 0);
						cv2.put("updated_at", now);
						// This update has no deleted filter and its count is ignored. It runs even
						// when no student row matched.
						preview.database.update(
						        "assessment_marks",
						        cv2,
						        "UPPER(TRIM(student_name))=UPPER(TRIM(?))",
						        new String[]{ remote });

						preview.showToast(rows > 0 ? "Deleted: " + remote : "Delete failed.");
						// The search list is rebuilt before the report regenerates, so the deleted
						// name no longer appears in either.
						preview.setupStudentSearch();
						preview.generateReport(null, false);
					
			}
		}
	}

	public ActionClickListener7(REPORT_PREVIEW preview, AutoCompleteTextView nameInput) {
		this.mode = 0;
		this.owner = preview;
		this.argument = nameInput;
	}

	public ActionClickListener7(REPORT_PREVIEW_HIGH preview, String remote) {
		this.mode = 1;
		this.owner = preview;
		this.argument = remote;
	}
}
