/*
 * Opens the exercise screen picked from a list on the PDF_AUTO_ANTONYMS screen. The clicked index
 * selects matching entries from three parallel arrays: the exercise code, the teacher and the
 * host's choices label. A recognised code saves the label, teacher and code in MyApp_Settings00xbn
 * and starts a screen chosen by that code. An unrecognised code leaves the preferences untouched
 * and launches nothing.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22;
import zw.co.gotronicsafrica.bursys.MULTIPLE_2_PICTURES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_33;
import zw.co.gotronicsafrica.bursys.MULTIPLE_3_PICTURES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_Equations;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_RANDOM;
import zw.co.gotronicsafrica.bursys.MULTIPLE_OPEN;
import zw.co.gotronicsafrica.bursys.NOTES;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_ANTONYMS;
import zw.co.gotronicsafrica.bursys.PDF_VIEW3;

public class ExerciseSelectListener4 implements DialogInterface.OnClickListener {
	/**
	 * Host screen: it supplies the choices labels, the preference file and the Context for
	 * launching.
	 */
	public final PDF_AUTO_ANTONYMS pdf;

	/**
	 * These arrays run parallel to pdf.choices. Index i of each array describes the same list row,
	 * so all three must be at least as long as the list shown.
	 */
	public final String[] exeCodes, teachers;

	public ExerciseSelectListener4(
			PDF_AUTO_ANTONYMS pdf, String[] exeCodes, String[] teachrCodes) {
		this.pdf = pdf;
		this.exeCodes = exeCodes;
		this.teachers = teachrCodes;

	}

	/**
	 * Codes are compared exactly and case-sensitively, in sequence. For example, which = 2 with
	 * exeCodes[2] = "mathview" stores choices[2] as TOPIC_NAME and SUBJECT, teachers[2] as TEACHER
	 * and "mathview" as EXE, then opens MULTIPLE_44_Equations. A null code at that index throws at
	 * equals. An index past the end of any array throws before anything is committed.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Stays unassigned only on the unknown-code path, which returns before the intent is read.
		Intent intent;
		// Every branch writes the same four keys and only the target screen differs. EXE holds the
		// raw code string.
		if (exeCodes[which].equals("2")) {
			final SharedPreferences.Editor edit = pdf.getSharedPreferences(
					"MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

			edit.putString("TOPIC_NAME", pdf.choices[which]);
			edit.putString("SUBJECT", pdf.choices[which]);
			edit.putString("TEACHER", teachers[which]);
			edit.putString("EXE", exeCodes[which]);
			edit.commit();

			intent = new Intent(pdf, MULTIPLE_22.class);

		} else if (exeCodes[which].equals("3")) {
			final SharedPreferences.Editor edit = pdf.getSharedPreferences(
					"MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

			edit.putString("TOPIC_NAME", pdf.choices[which]);
			edit.putString("SUBJECT", pdf.choices[which]);
			edit.putString("TEACHER", teachers[which]);
			edit.putString("EXE", exeCodes[which]);
			edit.commit();
			intent = new Intent(pdf, MULTIPLE_33.class);
		} else if (exeCodes[which].equals("4")) {

			final SharedPreferences.Editor edit = pdf.getSharedPreferences(
					"MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

			edit.putString("TOPIC_NAME", pdf.choices[which]);
			edit.putString("SUBJECT", pdf.choices[which]);
			edit.putString("TEACHER", teachers[which]);
			edit.putString("EXE", exeCodes[which]);
			edit.commit();

			intent = new Intent(pdf, MULTIPLE_44.class);

		}
		else if (exeCodes[which].equals("1")) {
			final SharedPreferences.Editor edit = pdf.getSharedPreferences(
					"MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

			edit.putString("TOPIC_NAME", pdf.choices[which]);
			edit.putString("SUBJECT", pdf.choices[which]);
			edit.putString("TEACHER", teachers[which]);
			edit.putString("EXE", exeCodes[which]);
			edit.commit();

			intent = new Intent(pdf, MULTIPLE_11.class);
		} else if (exeCodes[which].equals("pdf2")) {
			final SharedPreferences.Editor edit = pdf.getSharedPreferences(
					"MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

			edit.putString("TOPIC_NAME", pdf.choices[which]);
			edit.putString("SUBJECT", pdf.choices[which]);
			edit.putString("TEACHER", teachers[which]);
			edit.putString("EXE", exeCodes[which]);
			edit.commit();

			intent = new Intent(pdf, PDF_VIEW3.class);
		} else if (exeCodes[which].equals("pdf")) {
			final SharedPreferences.Editor edit = pdf.getSharedPreferences(
					"MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

			edit.putString("TOPIC_NAME", pdf.choices[which]);
			edit.putString("SUBJECT", pdf.choices[which]);
			edit.putString("TEACHER", teachers[which]);
			edit.putString("EXE", exeCodes[which]);
			edit.commit();

			intent = new Intent(pdf, PDF_AUTO_ANTONYMS.class);
		} 
		/////////////NOTES/////////////
		else if (exeCodes[which].equals("46")) {
			final SharedPreferences.Editor edit = pdf.getSharedPreferences(
					"MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

			edit.putString("TOPIC_NAME", pdf.choices[which]);
			edit.putString("SUBJECT", pdf.choices[which]);
			edit.putString("TEACHER", teachers[which]);
			edit.putString("EXE", exeCodes[which]);
			edit.commit();

			intent = new Intent(pdf, NOTES.class);

		}
		 
		else if (exeCodes[which].equals("45")) {
			final SharedPreferences.Editor edit = pdf.getSharedPreferences(
					"MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

			edit.putString("TOPIC_NAME", pdf.choices[which]);
			edit.putString("SUBJECT", pdf.choices[which]);
			edit.putString("TEACHER", teachers[which]);
			edit.putString("EXE", exeCodes[which]);
			edit.commit();

			intent = new Intent(pdf, MULTIPLE_OPEN.class);

		}
		
		////////////////////MULTIPLE CHOICE BY 2-PICTURES/////////////
		else if (exeCodes[which].equals("44")) {
			final SharedPreferences.Editor edit = pdf.getSharedPreferences(
					"MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

			edit.putString("TOPIC_NAME", pdf.choices[which]);
			edit.putString("SUBJECT", pdf.choices[which]);
			edit.putString("TEACHER", teachers[which]);
			edit.putString("EXE", exeCodes[which]);
			edit.commit();

			intent = new Intent(pdf, MULTIPLE_2_PICTURES.class);

		}
		
		////////////////////MULTIPLE CHOICE BY 4-Equations/////////////
				else if (exeCodes[which].equals("mathview")) {
					final SharedPreferences.Editor edit = pdf.getSharedPreferences(
							"MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

					edit.putString("TOPIC_NAME", pdf.choices[which]);
					edit.putString("SUBJECT", pdf.choices[which]);
					edit.putString("TEACHER", teachers[which]);
					edit.putString("EXE", exeCodes[which]);
					edit.commit();

					intent = new Intent(pdf, MULTIPLE_44_Equations.class);

				}
				
		////////////////////MULTIPLE CHOICE BY 4-RANDOM/////////////
				else if (exeCodes[which].equals("random")) {
					final SharedPreferences.Editor edit = pdf.getSharedPreferences(
							"MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

					edit.putString("TOPIC_NAME", pdf.choices[which]);
					edit.putString("SUBJECT", pdf.choices[which]);
					edit.putString("TEACHER", teachers[which]);
					edit.putString("EXE", exeCodes[which]);
					edit.commit();

					intent = new Intent(pdf, MULTIPLE_44_RANDOM.class);

				} 
				
		else if (exeCodes[which].equals("43")) {
			final SharedPreferences.Editor edit = pdf.getSharedPreferences(
					"MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

			edit.putString("TOPIC_NAME", pdf.choices[which]);
			edit.putString("SUBJECT", pdf.choices[which]);
			edit.putString("TEACHER", teachers[which]);
			edit.putString("EXE", exeCodes[which]);
			edit.commit();

			intent = new Intent(pdf, MULTIPLE_3_PICTURES.class);
		} else {
			// Unknown exercise code: nothing to open
			return;
		}

		// Reached only after a branch has assigned the intent and committed its preferences, so
		// the new screen sees the updated values.
		pdf.startActivity(intent);

	}

}
