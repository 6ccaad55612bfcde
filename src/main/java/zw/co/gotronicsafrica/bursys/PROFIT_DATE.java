/*
 * Lets the user pick a start and an end date for a sales range and saves them in the app's
 * preferences. Tapping either text field opens a DatePickerDialog preset to today. On confirm, the
 * chosen day, with month and day zero-padded, is written both into that field and under CAT1
 * (start) or CAT2 (end) in MyApp_Settings00xbn. The submit button checks only that both fields
 * hold text, then opens SalesListActivity. The stored keys are the ones PROFIT_CHOOSE reads for
 * its queries.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import app.ui.DialogFactory;
import app.ui.SalesListActivity;
import app.ui2.StringConcat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

public class PROFIT_DATE extends Activity {
    public Date currentDate = new Date();
    public Button submitButton;
    public EditText startDateField;
    public EditText endDateField;

    /**
     * The calendar and the year, month and day fields are shared by both pickers and refreshed
     * from the current time on each tap, so every dialog opens at today.
     */
    public Calendar calendar;
    public int year;
    public int month;
    public int day;
    public DatePickerDialog datePickerDialog;

    /**
     * Scratch text for the padded day and month, shared by both pickers and overwritten on each
     * pick.
     */
    public String dayText = null;
    public String monthText = null;

    public PROFIT_DATE() {
        new SimpleDateFormat("yyyy-MM-dd").format(currentDate);
        new SimpleDateFormat("dd/MM/yyyy     HH:mm:ss").format(currentDate);
        new SimpleDateFormat("yyyyMMddHHmmss").format(currentDate);
        new SimpleDateFormat("EE").format(currentDate);
        new SimpleDateFormat("MM").format(currentDate);
        new SimpleDateFormat("dd").format(currentDate);
        new SimpleDateFormat("yyyy").format(currentDate);
        new SimpleDateFormat("yyyy-MM-dd").format(currentDate);
        new SimpleDateFormat("MMdd").format(currentDate);
    }

    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        // Back opens MY_LIST without calling super, so this activity is not finished by it.
        startActivity(new Intent(PROFIT_DATE.this, MY_LIST.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_add);

        startDateField = (EditText) findViewById(R.id.start);

        endDateField = (EditText) findViewById(R.id.end);

        submitButton = (Button) findViewById(R.id.loginbutton);

        // DatePick fills the start field and CAT1; DatePick2 fills the end field and CAT2.
        startDateField.setOnClickListener(new DatePick());

        endDateField.setOnClickListener(new DatePick2());


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here. The dates reach the next screen through the CAT1
                // and CAT2 values saved by the pickers, not through the Intent.
                if (startDateField.length() == 0 || endDateField.length() == 0) {
                    // The OK button only dismisses the alert, so the user stays on this screen.
                    AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(PROFIT_DATE.this), R.mipmap.ic_launcher, "Alert message", false, "Fill in dates.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {
                    // No extras are added; the chosen range travels only through the preferences.
                    Intent mainIntent = new Intent(PROFIT_DATE.this, SalesListActivity.class);
                    startActivity(mainIntent);
                }
            }
        });
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    // Picks the start date and stores it as CAT1
    class DatePick implements View.OnClickListener {
        DatePick() {
        }

        @Override
        public void onClick(View v) {
            calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            datePickerDialog = new DatePickerDialog(PROFIT_DATE.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    String d = String.valueOf(dayOfMonth);
                    // monthOfYear counts from 0, so adding 1 gives the calendar month; for
                    // example, index 2 becomes "3", padded below to "03".
                    String m = String.valueOf(monthOfYear + 1);
                    // Padding to two digits keeps month and day the same width in every stored
                    // date, so comparing the text orders them by date; day 7 becomes "07".
                    if (d.length() == 1) {
                        PROFIT_DATE.this.dayText = "0" + d;
                    } else {
                        PROFIT_DATE.this.dayText = d;
                    }
                    if (m.length() == 1) {
                        PROFIT_DATE.this.monthText = "0" + m;
                    } else {
                        PROFIT_DATE.this.monthText = m;
                    }
                    // The same string goes to the field and to CAT1, so the date shown is the
                    // bound the range query uses.
                    PROFIT_DATE.this.startDateField.setText(((StringConcat.concat(year, "-") + PROFIT_DATE.this.monthText + "-") + PROFIT_DATE.this.dayText));
                    // Same preferences file and mode that PROFIT_CHOOSE reads CAT1 and CAT2 from.
                    SharedPreferences settings = PROFIT_DATE.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("CAT1", ((StringConcat.concat(year, "-") + PROFIT_DATE.this.monthText + "-") + PROFIT_DATE.this.dayText));

                    // commit writes synchronously, so CAT1 is saved before this callback returns.
                    editor.commit();
                }
            }, PROFIT_DATE.this.year, PROFIT_DATE.this.month, PROFIT_DATE.this.day);

            datePickerDialog.getDatePicker();

            datePickerDialog.show();
        }
    }

    // Picks the end date and stores it as CAT2
    class DatePick2 implements View.OnClickListener {
        DatePick2() {
        }

        @Override
        public void onClick(View v) {
            calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            datePickerDialog = new DatePickerDialog(PROFIT_DATE.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth2) {
                    String d = String.valueOf(dayOfMonth2);
                    // Same zero-based month and two-digit padding as the start picker, so both
                    // bounds share one text format.
                    String m = String.valueOf(monthOfYear + 1);
                    if (d.length() == 1) {
                        PROFIT_DATE.this.dayText = "0" + d;
                    } else {
                        PROFIT_DATE.this.dayText = d;
                    }
                    if (m.length() == 1) {
                        PROFIT_DATE.this.monthText = "0" + m;
                    } else {
                        PROFIT_DATE.this.monthText = m;
                    }
                    PROFIT_DATE.this.endDateField.setText(((StringConcat.concat(year, "-") + PROFIT_DATE.this.monthText + "-") + PROFIT_DATE.this.dayText));
                    SharedPreferences settings = PROFIT_DATE.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    // Stored under CAT2, the upper bound of PROFIT_CHOOSE's BETWEEN.
                    editor.putString("CAT2", ((StringConcat.concat(year, "-") + PROFIT_DATE.this.monthText + "-") + PROFIT_DATE.this.dayText));
                    editor.commit();
                }
            }, PROFIT_DATE.this.year, PROFIT_DATE.this.month, PROFIT_DATE.this.day);

            datePickerDialog.getDatePicker();

            datePickerDialog.show();
        }
    }
}
