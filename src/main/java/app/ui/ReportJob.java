/*
 * Reacts to the user's protection choice by starting one of three report jobs, picked by mode: a
 * single report card, a bundle of ECD report books for a class, or ECD continuous assessment over
 * a roster read from the students table. Each path shows a non-cancelable progress dialog and then
 * runs the work on a new background thread, passing on the selection fields and the password flag.
 * The two bulk paths first check that there is at least one student and show a toast instead of a
 * dialog when there is none.
 */
package app.ui;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class ReportJob implements REPORT_PREVIEW.ProtectionChoiceListener {
	public final int mode;
	public final REPORT_PREVIEW preview;
	public final String className;
	public final String grade;
	public final String term;
	public final String year;
	public final String schoolName;
	public final String teacherName;
	public final String comment;
	public final boolean detailed;

	@Override
	public final void onChoice(boolean password) {
		switch (this.mode) {
		case 0: {
			REPORT_PREVIEW preview = this.preview;
			String[] terms = REPORT_PREVIEW.TERMS;
			ProgressDialog progressDialog = new ProgressDialog(preview);
			progressDialog.setMessage("Generating report card\u2026");
			progressDialog.setCancelable(false);
			progressDialog.show();
			ReportGenerator runnable = new ReportGenerator(preview, this.detailed, this.className, this.grade, this.term, this.year, this.schoolName, this.teacherName, this.comment, password, progressDialog);
			new Thread(runnable).start();
			return;
		}
		case 1: {
			REPORT_PREVIEW preview = this.preview;
			String[] terms = REPORT_PREVIEW.TERMS;
			List<String> students = preview.loadStudentNames(this.className, "");
			if (students.isEmpty()) {
				preview.showToast("No ECD students for that class.");
				return;
			}
			ProgressDialog progressDialog = new ProgressDialog(preview);
			progressDialog.setTitle("Building ECD Report Books");
			// Style 1 is ProgressDialog.STYLE_HORIZONTAL, a bar whose maximum is set to the
			// student count so progress is measured in students.
			progressDialog.setProgressStyle(1);
			progressDialog.setMax(students.size());
			progressDialog.setProgress(0);
			progressDialog.setCancelable(false);
			progressDialog.show();
			ReportBookExporter runnable = new ReportBookExporter(preview, students, progressDialog, this.className, this.grade, this.term, this.year, this.schoolName, this.teacherName, this.comment, password, this.detailed);
			new Thread((Runnable) runnable, "ecd-bundle").start();
			return;
		}
		default: {
			REPORT_PREVIEW preview = this.preview;
			String className = this.className;
			String grade = this.grade;
			String[] terms = REPORT_PREVIEW.TERMS;
			ArrayList<String[]> rows = new ArrayList<String[]>();
			Cursor cursor = null;
			try {
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append("SELECT fullname, COALESCE(class_name,''), COALESCE(grade,'') ");
				stringBuilder.append("FROM students ");
				// Rows with a NULL deleted flag count as not deleted; names that are blank after
				// trimming are skipped.
				stringBuilder.append("WHERE COALESCE(deleted,0)=0 AND TRIM(fullname)<>'' ");
				ArrayList<String> args = new ArrayList<String>();
				// A class name filters by a trimmed, case-insensitive exact match; without one,
				// the query takes every class whose name starts with ECD, GRADE 0 or ECE.
				if (className != null && !className.isEmpty()) {
					stringBuilder.append(" AND UPPER(TRIM(class_name))=UPPER(?) ");
					args.add(className);
				} else {
					stringBuilder.append(" AND (UPPER(class_name) LIKE 'ECD%' ");
					stringBuilder.append("      OR UPPER(class_name) LIKE 'GRADE 0%' ");
					stringBuilder.append("      OR UPPER(class_name) LIKE 'ECE%') ");
				}
				// The grade filter is independent of the class filter, and args are added in the
				// same order as the ? placeholders, which rawQuery binds by position.
				if (grade != null && !grade.isEmpty()) {
					stringBuilder.append(" AND UPPER(TRIM(grade))=UPPER(?) ");
					args.add(grade);
				}
				// At most 70 rows are returned, ordered by class then name, so students past the
				// 70th are left out.
				stringBuilder.append("ORDER BY class_name, fullname LIMIT 70");
				String sql = stringBuilder.toString();
				// With no class and no grade given there are no placeholders, so null is passed.
				String[] selectionArgs = args.isEmpty() ? null : args.toArray(new String[0]);
				cursor = preview.database.rawQuery(sql, selectionArgs);
				while (cursor != null && cursor.moveToNext()) {
					// Each row is {fullname, class_name, grade}, with NULL class and grade already
					// turned into empty strings by COALESCE.
					rows.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
				}
			} catch (Exception e) {
				Log.e("REPORT_PREVIEW", "ECD CA roster", (Throwable) e);
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			if (rows.isEmpty()) {
				preview.showToast("No ECD students match this filter.");
				return;
			}
			ProgressDialog progressDialog = new ProgressDialog(preview);
			progressDialog.setTitle("Building ECD Continuous Assessment");
			progressDialog.setProgressStyle(1);
			progressDialog.setMax(rows.size());
			progressDialog.setProgress(0);
			progressDialog.setCancelable(false);
			progressDialog.show();
			EcdReportTask runnable = new EcdReportTask(preview, rows, progressDialog, this.term, this.year, this.teacherName, this.comment, this.schoolName, password, this.detailed);
			new Thread((Runnable) runnable, "ecd-ca").start();
			return;
		}
		}
	}

	/**
	 * mode 1 selects the report-book bundle; any value other than 0 or 1 selects the
	 * continuous-assessment roster.
	 */
	public ReportJob(REPORT_PREVIEW preview, String className, String grade, String term, String year, String schoolName, String teacherName, String comment, boolean detailed, int mode) {
		this.mode = mode;
		this.preview = preview;
		this.className = className;
		this.grade = grade;
		this.term = term;
		this.year = year;
		this.schoolName = schoolName;
		this.teacherName = teacherName;
		this.comment = comment;
		this.detailed = detailed;
	}

	/**
	 * Always uses mode 0, the single report-card path.
	 */
	public ReportJob(REPORT_PREVIEW preview, boolean detailed, String className, String grade, String term, String year, String schoolName, String teacherName, String comment) {
		this.mode = 0;
		this.preview = preview;
		this.detailed = detailed;
		this.className = className;
		this.grade = grade;
		this.term = term;
		this.year = year;
		this.schoolName = schoolName;
		this.teacherName = teacherName;
		this.comment = comment;
	}
}
