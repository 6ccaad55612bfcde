/*
 * Handles a date chosen in a DatePickerDialog by writing it to a text field and moving the year
 * spinner, then either the month spinner or the term spinner, to match.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import java.text.SimpleDateFormat;
import java.util.Locale;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Holder whose element 0 receives the formatted date, so whoever passed the array in can read
     * it after the callback.
     */
    public final String[] dateValues;
    public final SimpleDateFormat dateFormat;
    public final EditText dateField;
    public final Spinner yearSpinner;
    public final Spinner monthSpinner;
    public final Spinner termSpinner;

    public DatePickerListener(
            String[] dateValues,
            SimpleDateFormat dateFormat,
            EditText dateField,
            Spinner yearSpinner,
            Spinner monthSpinner,
            Spinner termSpinner) {
        this.dateValues = dateValues;
        this.dateFormat = dateFormat;
        this.dateField = dateField;
        this.yearSpinner = yearSpinner;
        this.monthSpinner = monthSpinner;
        this.termSpinner = termSpinner;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        dateValues[0] = DateFormatHelper.formatDate(year, month, dayOfMonth, dateFormat);
        dateField.setText(dateValues[0]);

        // Pads to four digits with US digits so the text can match YEARS entries; e.g. 2024 gives
        // "2024".
        String yearText = String.format(Locale.US, "%04d", year);
        int yearIndex = ASSESSMENTS.indexOfArrayIgnoreCase(ASSESSMENTS.YEARS, yearText);
        // Moves the spinner only when the year is in YEARS and not already selected there.
        if (yearIndex >= 0 && yearSpinner.getSelectedItemPosition() != yearIndex) {
            yearSpinner.setSelection(yearIndex);
        }
        // DatePicker months start at 0, so March arrives as 2 and selects month spinner position
        // 3.
        int monthIndex = month + 1;
        // With month in 0..11, monthIndex is always 1..12, so the term branch runs only when the
        // month spinner already sits at monthIndex.
        if (monthIndex >= 1 && monthIndex <= 12 && monthSpinner.getSelectedItemPosition() != monthIndex) {
            monthSpinner.setSelection(monthIndex);
        } else {
            // month is zero-based here
            String term = (month <= 3) ? "TERM 1" : (month <= 7) ? "TERM 2" : "TERM 3";
            int termIndex = ASSESSMENTS.indexOfArrayIgnoreCase(ASSESSMENTS.TERMS, term);
            if (termIndex >= 0 && termSpinner.getSelectedItemPosition() != termIndex) {
                termSpinner.setSelection(termIndex);
            }
        }
    }
}
