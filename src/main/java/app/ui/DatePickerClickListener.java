/*
 * Click handler that opens a DatePickerDialog over one of the two report-preview activities,
 * starting at the date parsed from dateText. The chosen date goes to a new DateSelectListener2
 * built from the same list, index, format and callbacks. The kind field is fixed at construction
 * and picks both how target is cast and which mode number DateSelectListener2 receives, so one
 * class serves three pickers.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

/**
 * Opens Android's date picker pre-set to the current date text; the picked
 * date is handed to a DateSelectListener2 for the given list slot.
 */
public final class DatePickerClickListener implements View.OnClickListener {

   /**
    * The REPORT_PREVIEW constructor takes kind from its caller, and the REPORT_PREVIEW_HIGH
    * constructor always sets 2. Any value other than 0 or 1 reaches the default branch, which
    * casts target to REPORT_PREVIEW_HIGH, so that value must come with that activity.
    */
   public final int kind; // 0 and 1 = REPORT_PREVIEW, 2 = REPORT_PREVIEW_HIGH
   public final Object target; // the enclosing activity (REPORT_PREVIEW / REPORT_PREVIEW_HIGH)
   public final SimpleDateFormat dateFormat;
   public final String dateText;
   /**
    * The list and slot index are never read in this class; they are passed on unchanged to
    * DateSelectListener2, along with the format and callbacks.
    */
   public final List dateList;
   public final int index;
   public final Runnable[] callbacks;

   public DatePickerClickListener(
      REPORT_PREVIEW activity,
      SimpleDateFormat dateFormat,
      String dateText,
      List dateList,
      int index,
      Runnable[] callbacks,
      int kind) {
      this.kind = kind;
      this.target = activity;
      this.dateFormat = dateFormat;
      this.dateText = dateText;
      this.dateList = dateList;
      this.index = index;
      this.callbacks = callbacks;
   }

   public DatePickerClickListener(
      REPORT_PREVIEW_HIGH activity,
      SimpleDateFormat dateFormat,
      String dateText,
      List dateList,
      int index,
      Runnable[] callbacks) {
      this.kind = 2;
      this.target = activity;
      this.dateFormat = dateFormat;
      this.dateText = dateText;
      this.dateList = dateList;
      this.index = index;
      this.callbacks = callbacks;
   }

   @Override
   public final void onClick(View v) {
      switch (kind) {
         case 0: {
            // Case 0 gives DateSelectListener2 mode 1, case 1 below gives it mode 0, and the
            // default branch gives it mode 2.
            REPORT_PREVIEW a = (REPORT_PREVIEW) target; SimpleDateFormat fmt = dateFormat; String dateStr = dateText; List tp = dateList; int idx = index; Runnable[] runOne = callbacks;
            
      
      // show a date picker pre-set to the current date
      Calendar c = Calendar.getInstance();
      // A parse failure, including a null or malformed dateText, is swallowed, and the calendar
      // keeps the current date and time.
      try {
         c.setTime(fmt.parse(dateStr));
      } catch (Exception ignored) {}
      // Calendar.MONTH is zero-based (0 is the first month), which is the form DatePickerDialog
      // takes, so no offset is applied.
      DatePickerDialog dpd = new DatePickerDialog(a,
      
              new DateSelectListener2(tp, idx, fmt, runOne, 1),
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
      dpd.show();
    
      break;
}   case 1: {
            REPORT_PREVIEW a = (REPORT_PREVIEW) target; SimpleDateFormat fmt = dateFormat; String dateStr = dateText; List tp = dateList; int idx = index; Runnable[] runOne = callbacks;
            
      
      // show a date picker pre-set to the current date
      Calendar c = Calendar.getInstance();
      try {
         c.setTime(fmt.parse(dateStr));
      } catch (Exception ignored) {}
      DatePickerDialog dpd = new DatePickerDialog(a,
      
              new DateSelectListener2(tp, idx, fmt, runOne, 0),
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
      dpd.show();
    
      break;
}   default: {
            REPORT_PREVIEW_HIGH a = (REPORT_PREVIEW_HIGH) target; SimpleDateFormat fmt = dateFormat; String dateStr = dateText; List tp = dateList; int idx = index; Runnable[] runOne = callbacks;
            
                    
      // show a date picker pre-set to the current date
      Calendar c = Calendar.getInstance();
      try {
         c.setTime(fmt.parse(dateStr));
      } catch (Exception ignored) {}
      DatePickerDialog dpd = new DatePickerDialog(a,
      
                new DateSelectListener2(tp, idx, fmt, runOne,2), 
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
      dpd.show();

      break;
}      }
   }
}
