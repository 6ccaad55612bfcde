/*
 * Lets the user pick a start date and an end date before moving on to SalesListActivity. Tapping
 * either field opens a DatePickerDialog preset to today. The chosen date is written into the field
 * as zero-padded year-month-day text and saved under CAT1 for the start or CAT2 for the end in the
 * MyApp_Settings00xbn preferences. The Next button checks only that both fields are non-empty,
 * showing an alert otherwise, and then starts SalesListActivity with no extras, so the dates
 * travel only through those preferences.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.SalesListActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

public class CHOOSE_DATE extends Activity {

    /**
     * Refilled from a fresh Calendar on each field tap, so every dialog opens on the current date
     * instead of the last pick.
     */
    public int pickYear;
    public int pickMonth;
    public int pickDay;
    public EditText startDate;
    public EditText endDate;
    public Calendar calendar;
    public DatePickerDialog datePickerDialog;
    /**
     * Shared by both date listeners; each listener sets both before building its string, so a
     * value left from the other field is never used.
     */
    public String dayText;
    public String monthText;
    public Button nextButton;
    public Date today = new Date();

    public CHOOSE_DATE() {
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), today, "dd/MM/yyyy     HH:mm:ss"), today, "yyyyMMddHHmmss"), today, "EE"), today, "MM"), today, "dd"), today, "yyyy"), today, "yyyy-MM-dd"), today, "MMdd").format(today);
    }


    /**
     * Starts MY_LIST without calling super, so this activity is not finished and stays beneath it.
     */
    @Override
    public void onBackPressed() {

        final Intent go_to_profile_page = new Intent(this, MY_LIST.class);
        startActivity(go_to_profile_page);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_add);


        startDate = (EditText) findViewById(R.id.start);
        endDate = (EditText) findViewById(R.id.end);
        nextButton = (Button) findViewById(R.id.loginbutton);
        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar = Calendar.getInstance();
                pickYear = calendar.get(Calendar.YEAR);
                pickMonth = calendar.get(Calendar.MONTH);
                pickDay = calendar.get(Calendar.DAY_OF_MONTH);

                datePickerDialog = new DatePickerDialog(CHOOSE_DATE.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {


                        // DatePicker months run 0 to 11, hence the +1. Single-digit parts get a
                        // leading zero to keep the fixed year-MM-dd width: month index 2 with day
                        // 5 gives "03" and "05", while day 12 stays "12".
                        String monthStr = String.valueOf(month + 1);
                        String dayStr = String.valueOf(day);

                        if (dayStr.length() == 1) {

                            dayStr = "0" + dayStr;
                            dayText = dayStr;


                        } else {


                            dayText = dayStr;
                        }
                        if (monthStr.length() == 1) {

                            monthStr = "0" + monthStr;
                            monthText = monthStr;

                        } else {

                            monthText = monthStr;

                        }
                        //set the date text
                        startDate.setText(year + "-" + monthText + "-" + dayText);
                        SharedPreferences sharedPrefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed = sharedPrefs.edit();
                        ed.putString("CAT1", year + "-" + monthText + "-" + dayText);

                        // commit() writes synchronously, so CAT1 is stored before the user can
                        // press Next.
                        ed.commit();

                    }
                }, pickYear, pickMonth, pickDay);
                datePickerDialog.getDatePicker();
                datePickerDialog.show();
            }
        });
        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar = Calendar.getInstance();
                pickYear = calendar.get(Calendar.YEAR);
                pickMonth = calendar.get(Calendar.MONTH);
                pickDay = calendar.get(Calendar.DAY_OF_MONTH);

                datePickerDialog = new DatePickerDialog(CHOOSE_DATE.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {


                        // Same conversion and padding as the start listener; the result goes to
                        // the end field and to CAT2.
                        String monthStr = String.valueOf(month + 1);
                        String dayStr = String.valueOf(day);

                        if (dayStr.length() == 1) {

                            dayStr = "0" + dayStr;
                            dayText = dayStr;


                        } else {


                            dayText = dayStr;
                        }
                        if (monthStr.length() == 1) {

                            monthStr = "0" + monthStr;
                            monthText = monthStr;

                        } else {

                            monthText = monthStr;

                        }
                        //set the date text
                        endDate.setText(year + "-" + monthText + "-" + dayText);

                        SharedPreferences sharedPrefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed = sharedPrefs.edit();
                        ed.putString("CAT2", year + "-" + monthText + "-" + dayText);

                        // As with CAT1, the synchronous commit stores CAT2 before Next can be
                        // pressed.
                        ed.commit();
                    }
                }, pickYear, pickMonth, pickDay);
                datePickerDialog.getDatePicker();
                datePickerDialog.show();

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked: any text in both fields lets the user go on.
                if ((startDate.length() == 0) || (endDate.length() == 0)) {

                    AlertDialog fillIn = DialogFactory.create(new AlertDialog.Builder(CHOOSE_DATE.this), R.mipmap.ic_launcher, "Alert message", false, "Fill in dates.");
                    // OK only dismisses the alert, leaving the user on this screen to fill in the
                    // dates.
                    fillIn.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    fillIn.show();
                } else {

                    // The intent carries no extras; the next screen gets the dates only through
                    // CAT1 and CAT2.
                    final Intent intent = new Intent(CHOOSE_DATE.this, SalesListActivity.class);
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * Nothing is saved on pause, since each date was already committed when it was picked.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}
