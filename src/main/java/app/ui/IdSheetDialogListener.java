/*
 * Reads the class and grade spinners, treating "ALL" in any case as no filter, then goes one of
 * two ways by mode. Mode 0 builds a second dialog for choosing installation days. It keeps a list
 * of yyyy-MM-dd strings that starts with today, redraws it through a DispatchRunnable, and grows
 * it through an add-day button. GENERATE & SHARE passes the list, class and grade to
 * ActionClickListener9, and BACK goes to DispatchClickListener2. The other mode saves the filter
 * to preferences, loads matching non-deleted students, fills any missing student IDs, and asks for
 * confirmation before ActionClickListener5 prints the list.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class IdSheetDialogListener implements DialogInterface.OnClickListener {
	public final int mode;
	public final REPORT_PREVIEW_HIGH preview;
	public final Spinner classSpinner;
	public final Spinner gradeSpinner;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (mode) {
			case 0: {
				REPORT_PREVIEW_HIGH preview = this.preview;
				Spinner classSpinner = this.classSpinner;
				Spinner gradeSpinner = this.gradeSpinner;
				String[] terms = REPORT_PREVIEW_HIGH.TERMS;
						
						String clsRaw  = String.valueOf(classSpinner.getSelectedItem());
						String gradRaw = String.valueOf(gradeSpinner.getSelectedItem());
						// An empty string here means "no class filter" for the steps that follow.
						final String cls  = "ALL".equalsIgnoreCase(clsRaw)  ? "" : clsRaw;
						final String grad = "ALL".equalsIgnoreCase(gradRaw) ? "" : gradRaw;

						// ── Build day-picker dialog ──────────────────────────────
						final SimpleDateFormat df_date = new SimpleDateFormat("yyyy-MM-dd",      Locale.US);
						final SimpleDateFormat df_str  = new SimpleDateFormat("EEEE dd MMM yyyy", Locale.US);
						// This single mutable list is shared by the chip refresher, the add-day
						// listener and the generate handler, so each sees the others' changes.
						final List<String> distDates   = new ArrayList<>();
						// Pre-fill with today so there is always one chip
						distDates.add(df_date.format(new Date()));

						android.widget.LinearLayout dlgEntry = new android.widget.LinearLayout(preview);
						dlgEntry.setOrientation(android.widget.LinearLayout.VERTICAL);
						dlgEntry.setPadding(34, 22, 34, 10);

						TextView introTv = new TextView(preview);
						introTv.setText(
						    "Choose the day(s) the STUDSYS app was installed for this class.\n\n"
						    + "If installation ran over two or more days, tap \"+ ADD ANOTHER DAY\".");
						introTv.setTextSize(12);
						introTv.setTextColor(Color.parseColor("#5A5A5A"));
						introTv.setLineSpacing(1.15f, 1.15f);
						introTv.setPadding(0, 0, 0, 12);
						dlgEntry.addView(introTv);

						final android.widget.LinearLayout chipLayout = new android.widget.LinearLayout(preview);
						chipLayout.setOrientation(android.widget.LinearLayout.VERTICAL);

						// The refresher is held in an array so the add-day button can re-run it
						final Runnable[] chipRefreshArr = new Runnable[1];
						// The refresher is given the array that holds itself, so it can re-run. It
						// is stored in the array before its first run and runs once at once, so
						// today's chip shows before the dialog opens.
						DispatchRunnable chipRefresher = new DispatchRunnable(preview, chipLayout, distDates, df_str, df_date, chipRefreshArr);
						chipRefreshArr[0] = chipRefresher;
						chipRefreshArr[0].run();

						dlgEntry.addView(chipLayout);

						android.widget.Button btnAdd = new android.widget.Button(preview);
						btnAdd.setText("+  ADD ANOTHER DAY");
						btnAdd.setAllCaps(true);
						btnAdd.setTextSize(11);
						android.widget.LinearLayout.LayoutParams blp =
						    new android.widget.LinearLayout.LayoutParams(
						        android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
						        android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
						blp.topMargin = 12;
						btnAdd.setLayoutParams(blp);
						btnAdd.setOnClickListener(new DatePickerClickListener3(preview, df_date, distDates, chipRefreshArr));
						dlgEntry.addView(btnAdd);

						ScrollView sv = new ScrollView(preview);
						sv.addView(dlgEntry);

						new AlertDialog.Builder(preview)
						    .setTitle("INVITATION LETTER \u2014 STEP 2 OF 2")
						    .setView(sv)
						    .setCancelable(false)
						    .setPositiveButton("GENERATE & SHARE", new ActionClickListener9(preview, distDates, cls, grad))
						    .setNegativeButton("BACK", new DispatchClickListener2(preview))
						    .show();
					
				return;
			}
			default: {
				REPORT_PREVIEW_HIGH preview = this.preview;
				Spinner spCls = this.classSpinner;
				Spinner spGr = this.gradeSpinner;
				String[] terms = REPORT_PREVIEW_HIGH.TERMS;
						
						String clsRaw  = String.valueOf(spCls.getSelectedItem());
						String gradRaw = String.valueOf(spGr.getSelectedItem());
						final String cls  = "ALL".equalsIgnoreCase(clsRaw)  ? "" : clsRaw;
						final String grad = "ALL".equalsIgnoreCase(gradRaw) ? "" : gradRaw;

						// "ALL" is stored instead of the empty string, keeping the saved value
						// equal to the spinner label it came from.
						preview.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit()
						        .putString("HS_ID_SHEET_LAST_CLASS", cls.isEmpty()  ? "ALL" : cls)
						        .putString("HS_ID_SHEET_LAST_GRADE", grad.isEmpty() ? "ALL" : grad)
						        .apply();

						final List<String[]> rows = new ArrayList<>();
						Cursor c = null;
						try {
						    StringBuilder sql = new StringBuilder();
						    // COALESCE turns null ID, class and grade into empty strings. fullname
						    // is not wrapped, but TRIM(fullname)<>'' is not true for NULL, so such
						    // rows are left out.
						    sql.append("SELECT fullname, COALESCE(student_id,''), ");
						    sql.append("       COALESCE(class_name,''), COALESCE(grade,'') ");
						    sql.append("FROM students ");
						    sql.append("WHERE COALESCE(deleted,0)=0 AND TRIM(fullname)<>'' ");
						    ArrayList<String> argList = new ArrayList<>();
						    // A placeholder and argument are added only for a non-empty filter.
						    // For example, class "3A" with grade ALL gives one argument, and no
						    // filters pass null as args.
						    if (!cls.trim().isEmpty()) {
						        // The stored value is trimmed in SQL and the argument was already
						        // trimmed in Java, so the match ignores case and outer spaces on
						        // both sides.
						        sql.append(" AND UPPER(TRIM(class_name))=UPPER(?) ");
						        argList.add(cls.trim());
						    }
						    if (!grad.trim().isEmpty()) {
						        sql.append(" AND UPPER(TRIM(grade))=UPPER(?) ");
						        argList.add(grad.trim());
						    }
						    sql.append("ORDER BY class_name, fullname");
						    String[] args = argList.isEmpty() ? null : argList.toArray(new String[0]);
						    c = preview.database.rawQuery(sql.toString(), args);
						    while (c != null && c.moveToNext()) {
						        String name  = c.getString(0);
						        String stId  = c.getString(1);
						        String cName = c.getString(2);
						        // Students with a null or blank ID get one from
						        // getOrCreateStudentId. Each row keeps name, ID and class; grade
						        // is not carried forward.
						        if (stId == null || stId.trim().isEmpty()) {
						            stId = preview.getOrCreateStudentId(name);
						        }
						        rows.add(new String[]{ name, stId, cName });
						    }
						} catch (Exception e) {
						    Log.e("REPORT_PREVIEW_HIGH", "generateStudentIdSheets query", e);
						    preview.showToast("Could not load students.");
						    // On a query failure the method returns without a dialog, and the
						    // finally block still closes the cursor.
						    return;
						} finally {
						    if (c != null) c.close();
						}

						if (rows.isEmpty()) {
						    preview.showToast("No students match this filter.");
						    return;
						}

						String label = "Class: " + (cls.isEmpty() ? "ALL" : cls)
						             + "   \u2022   Form: " + (grad.isEmpty() ? "ALL" : grad);
						new AlertDialog.Builder(preview)
						        .setTitle("CONFIRM ID SHEET")
						        .setMessage(rows.size() + " student" + (rows.size() == 1 ? "" : "s") + " will be printed.\n\n"
						                    + label + "\n\n"
						                    + "18 slips per A4 page, ready to cut.")
						        .setCancelable(false)
						        .setPositiveButton("PRINT", new ActionClickListener5(preview, rows))
						        .setNegativeButton("CANCEL", null)
						        .show();
					
			}
		}
	}

	public IdSheetDialogListener(REPORT_PREVIEW_HIGH preview, Spinner classSpinner, Spinner gradeSpinner, int mode) {
		this.mode = mode;
		this.preview = preview;
		this.classSpinner = classSpinner;
		this.gradeSpinner = gradeSpinner;
	}
}
