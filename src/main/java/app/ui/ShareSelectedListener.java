/*
 * Routes a dialog's positive click to one of six report or register actions. Each constructor
 * fixes kind and stores its four arguments in the Object fields owner, input, values and extra;
 * onClick switches on kind and casts them back to the types that constructor took. Date ranges are
 * checked and empty selections are refused with a toast before any work starts, and only the
 * register action starts its own thread.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.MARK_REGISTER;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

/**
 * Positive (OK) click handler shared by several report dialogs; {@code kind} selects
 * which dialog's action runs.
 */
public final class ShareSelectedListener implements DialogInterface.OnClickListener {
    /**
     * Set only by the constructors, to a value from 0 to 5, each pairing with one case in onClick.
     */
    public final int kind;
    public final Object owner;
    /**
     * Meaning depends on kind: the student name for 0, a Spinner for 1, a school name for 2, a
     * search field for 3, tick flags for 4 and 5.
     */
    public final Object input;
    public final Object values;
    public final Object extra;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
      switch (kind)
      {
        case 0:
        {
            ASSESSMENTS ActivityHttpPostResults = (ASSESSMENTS) owner;
            String selectedStudent = (String) input;
            List<String> allStudents = (List<String>) values;
            ASSESSMENTS.StudentPickCallback callback = (ASSESSMENTS.StudentPickCallback) extra;

            String[] items = ASSESSMENTS.assessmentTypes;

            // The stored selection, list and callback pass straight through to showStudentPicker.
            ActivityHttpPostResults.showStudentPicker(selectedStudent, allStudents, callback);

          break;
        }
        case 1:
        {
            MARK_REGISTER generateRegister = (MARK_REGISTER) owner;
            Spinner studentliste = (Spinner) input;
            String[] fromDate = (String[]) values;
            String[] toDate = (String[]) extra;
            int registerKind = MARK_REGISTER.DEFAULT_FLAG;

            // The spinner's choice is read at click time; String.valueOf turns a null selection
            // into "null".
            String student = String.valueOf(studentliste.getSelectedItem());
            String from = fromDate[0];
            String to = toDate[0];
            // Element 0 of each holder is read at click time, and dates compare as strings, which
            // matches calendar order only for zero-padded year-month-day text; equal dates pass.
            if (from.compareTo(to) > 0) {
                Toast.makeText(generateRegister, "From date must be before To date.", Toast.LENGTH_SHORT).show();
            } else {
                ProgressDialog progress = new ProgressDialog(generateRegister);
                progress.setMessage("Generating register\u2026");
                progress.setCancelable(false);
                progress.show();
                // RegisterTask runs off the UI thread and receives the non-cancelable progress
                // dialog with the range and student.
                new Thread(new RegisterTask(generateRegister, from, to, student, progress)).start();
            }

            break;
        }
        case 2:
        {
            // Sort the picked dates ascending before generating.
            REPORT_PREVIEW reports2 = (REPORT_PREVIEW) owner;
            List<String> pickedDates = (List<String>) values;
            String schoolName = (String) input;
            String teacherName = (String) extra;

            String[] items = REPORT_PREVIEW.TERMS;

            if (pickedDates.isEmpty()) {
                reports2.showToast("Add at least one date, or tap NO DATES YET.");
            } else {
                // The caller's list is sorted in place, in string order.
                Collections.sort(pickedDates);
                reports2.startInvitationLetters(schoolName, teacherName, pickedDates);
            }
            break;
        }
        case 3:
        {
            REPORT_PREVIEW reports1 = (REPORT_PREVIEW) owner;
            AutoCompleteTextView searchFrom = (AutoCompleteTextView) input;
            String[] fromDate0 = (String[]) values;
            String[] toDate0 = (String[]) extra;

            String[] items = REPORT_PREVIEW.TERMS;

            String schoolName = searchFrom.getText().toString().trim();
            // Trimming first means an entry of only spaces is refused too.
            if (schoolName.isEmpty()) {
                reports1.showToast("Pick a student.");
            } else if (fromDate0[0].compareTo(toDate0[0]) > 0) {
                reports1.showToast("From date must be before To date.");
            } else {
                final String schoolName0 = schoolName;
                // tid and typ carry the from and to dates into the ReportStarter handed to
                // showProtectionChoice.
                final String tid = fromDate0[0];
                final String typ = toDate0[0];
                reports1.showProtectionChoice(
                        "Student records report for " + schoolName0 + ".",
                        new ReportStarter(
                                reports1,
                                schoolName0,
                                tid,
                                typ
                        ));
            }
            break;
        }
        case 4:
        {
            REPORT_PREVIEW reports0 = (REPORT_PREVIEW) owner;
            List<String> names = (List<String>) values;
            boolean[] checked = (boolean[]) input;
            REPORT_PREVIEW.ReportFilter next = (REPORT_PREVIEW.ReportFilter) extra;

            String[] items = REPORT_PREVIEW.TERMS;

            ArrayList<String> picked = new ArrayList<>();
            // checked is matched to names by index, so it needs at least names.size() entries;
            // picked keeps the order of names.
            for (int i = 0; i < names.size(); i++) {
                if (checked[i]) picked.add(names.get(i));
            }
            if (picked.isEmpty()) {
                reports0.showToast("No students ticked.");
            } else {
                reports0.confirmAndGenerate(picked, next);
            }
            break;
        }
        case 5:
        {

            REPORT_PREVIEW_HIGH reports = (REPORT_PREVIEW_HIGH) owner;
            List<String> names = (List<String>) values;
            boolean[] checked = (boolean[]) input;
            REPORT_PREVIEW_HIGH.ReportFilter next = (REPORT_PREVIEW_HIGH.ReportFilter) extra;

            String[] items = REPORT_PREVIEW_HIGH.TERMS;

            ArrayList<String> picked = new ArrayList<>();
            // Same selection as kind 4, but with REPORT_PREVIEW_HIGH and its own ReportFilter
            // type.
            for (int i = 0; i < names.size(); i++) {
                if (checked[i]) picked.add(names.get(i));
            }
            if (picked.isEmpty()) {
                reports.showToast("No students ticked.");
            } else {
                reports.confirmAndGenerate(picked, next);
            }
            break;
        }
      }
    }



  /**
   * kind 0: input is the selected student, values the student list, extra the callback.
   */
  public ShareSelectedListener(ASSESSMENTS reports, String selectedStudent, List<String> allStudents, ASSESSMENTS.StudentPickCallback callback) {
    this.kind = 0;
    this.owner =  reports;
    this.input =  selectedStudent;
    this.values =  allStudents;
    this.extra =  callback;
}

  /**
   * kind 3: input is the search field, values and extra the from and to date holders.
   */
  public ShareSelectedListener(REPORT_PREVIEW reports, AutoCompleteTextView searchFrom, String[] fromDate0, String[] toDate0) {
    this.kind = 3;
    this.owner =  reports;
    this.input =  searchFrom;
    this.values =  fromDate0;
    this.extra =  toDate0;
}

  /**
   * kind 2: values holds the dates while input and extra hold the school and teacher names, so
   * field order differs from parameter order.
   */
  public ShareSelectedListener(REPORT_PREVIEW reports, List<String> pickedDates, String schoolName, String teacherName) {
    this.kind = 2;

    this.owner =  reports;
    this.values =  pickedDates;

    this.input =  schoolName;
    this.extra =  teacherName;

}

  /**
   * kind 4: values holds the names and input the tick flags parallel to them.
   */
  public ShareSelectedListener(REPORT_PREVIEW reports, List<String> names, boolean[] checked, REPORT_PREVIEW.ReportFilter next) {
    this.kind = 4;

    this.owner =  reports;
    this.values =  names;

    this.input =  checked;
    this.extra =  next;
}

  public ShareSelectedListener(REPORT_PREVIEW_HIGH reports, List<String> names, boolean[] checked, REPORT_PREVIEW_HIGH.ReportFilter next) {
    this.kind = 5;

    this.owner =  reports;
    this.values =  names;

    this.input =  checked;
    this.extra =  next;
}

  /**
   * kind 1: input is the student Spinner, values and extra the from and to date holders.
   */
  public ShareSelectedListener(MARK_REGISTER generateRegister, Spinner studentliste, String[] fromDate, String[] toDate) {
    this.kind = 1;
    this.owner =  generateRegister;
    this.input =  studentliste;
    this.values =  fromDate;
    this.extra =  toDate;
}
}
