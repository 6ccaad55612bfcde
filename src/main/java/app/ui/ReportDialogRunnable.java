/*
 * Runnable that, when run, shows a dialog on one of the two report-preview activities, chosen by
 * which constructor was used and by the enable flag. For REPORT_PREVIEW the flag chooses between a
 * whole-class or pick-students sharing menu and a single-student chooser, or a toast when the
 * register has no students. For REPORT_PREVIEW_HIGH it chooses between confirming the removal of
 * demo data and confirming its loading. The follow-up work is done by the listener attached to
 * each dialog, not here.
 */
package app.ui;

import android.app.AlertDialog;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class ReportDialogRunnable implements Runnable {

   /**
    * Fixed by whichever constructor was called; run uses it to decide how target is cast.
    */
   public final int kind; // 0 = REPORT_PREVIEW, 1 = REPORT_PREVIEW_HIGH

   public final Object target; // the enclosing activity (REPORT_PREVIEW / REPORT_PREVIEW_HIGH)

   /**
    * Its meaning depends on kind. For REPORT_PREVIEW, true opens the share menu; for
    * REPORT_PREVIEW_HIGH, true opens the demo-removal confirmation.
    */
   public final boolean enable;

    
	public ReportDialogRunnable(
REPORT_PREVIEW a,boolean enable
   ) {

      this.enable = enable;
      this.target = a;
      this.kind = 0;
   }

public ReportDialogRunnable(
REPORT_PREVIEW_HIGH a,boolean enable
   ) {

      this.enable = enable;
      this.target = a;
      this.kind = 1;
   }
   @Override
   public final void run() {
      switch (kind) {
         case 0: {
            REPORT_PREVIEW a = (REPORT_PREVIEW) target; boolean enable = this.enable; 
      List<String> names;
   if (enable) {
      // ask whether to share for the whole class or for picked students
      new AlertDialog.Builder(a)
         .setTitle("CONTINUOUS ASSESSMENT \u2014 SHARE")
         .setItems(
            new String[] {
               "Whole Class  (max 70 students)",
               "Pick Specific Students"
            },
            new DispatchClickListener2(a)
         )
         .setNegativeButton("CANCEL", null)
         .show();
   } else {
      // pick one student (type or pick), then continue with that student
      names = a.listStudentNames();
      // With an empty register no dialog opens, so NEXT never runs against an empty suggestion
      // list.
      if (names.isEmpty()) {
         a.showToast("No students in the register yet.");
      } else {
         // Free typing is allowed, so the text passed on through ActionClickListener7 need not
         // match any suggestion.
         AutoCompleteTextView nameBox = new AutoCompleteTextView(a);
         nameBox.setThreshold(1); // suggest after one character
         nameBox.setHint("Type or pick a student\u2026");
         nameBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
         nameBox.setAdapter(new ArrayAdapter<String>(a,
                  android.R.layout.simple_dropdown_item_1line, names));

         LinearLayout shell = new LinearLayout(a);
         shell.setOrientation(LinearLayout.VERTICAL);
         // These padding values are in pixels, not dp.
         shell.setPadding(40, 30, 40, 10);
         shell.addView(nameBox);

         // Not cancelable by back or by touching outside, so it closes only through NEXT or
         // CANCEL.
         new AlertDialog.Builder(a)
            .setTitle("CONTINUOUS ASSESSMENT \u2014 CHOOSE STUDENT")
            .setView(shell)
            .setCancelable(false)
            .setPositiveButton("NEXT", new ActionClickListener7(a, nameBox))
            .setNegativeButton("CANCEL", null)
            .show();
      }
   }


break;}   default: {
            REPORT_PREVIEW_HIGH a = (REPORT_PREVIEW_HIGH) target; boolean enable = this.enable; 
      if (enable) {
   new AlertDialog.Builder(a)
      .setTitle("Turn OFF Demo Data")
      .setMessage("This will remove ONLY the demo students, demo assessments and demo marks.\n\nYour real data is NOT affected.")
      .setPositiveButton("REMOVE DEMO", new ConfirmActionListener2(a))
      .setNegativeButton("CANCEL", null)
      .show();
} else {
   new AlertDialog.Builder(a)
      .setTitle("Turn ON Demo Data")
      .setMessage("This will load 50 demo students, their assessments and marks for class FORM 4A. Your real data is not affected.")
      .setPositiveButton("LOAD", new DialogActionListener2(a))
      .setNegativeButton("CANCEL", null)
      .show();
}       

      break;
} 
}
   }
}
