/*
 * Handles clicks on an assessments popup menu by item id. Items 0 to 14 choose a report code and
 * then fall through to one shared report-filter dialog. The other handled ids open their own
 * dialogs, a student picker or a second popup on the ASSESSMENTS activity. The filter dialog
 * copies the stored MissingMarksFilter and fills seven spinners from fixed lists, distinct
 * database values and activity helpers. It preselects each spinner from the copy, then passes the
 * spinners, the copy and a TaskCallbacks for the chosen code to AssessmentDialogListener when
 * GENERATE is pressed. The demoMode flag and the activity's security state decide which of two
 * dialogs items 24 and 26 show.
 */
package app.ui;

import android.app.AlertDialog;
import android.database.Cursor;
import android.text.InputType;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import app.ui2.MenuItems;
import app.ui2.ReportCallbacks;
import app.ui.ScrollDialogFactory;
import app.ui2.LayoutFactory;
import filter.FilterCallbacks;
import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.studsys66666.R;

public final class AssessmentMenuListener2 implements PopupMenu.OnMenuItemClickListener {
    /**
     * Activity that serves as the context for every dialog and view built here, and as the target
     * of the student, demo and report calls.
     */
    public final ASSESSMENTS assessments;

    /**
     * Fixed at construction; it decides whether item 24 loads demo data (false) or asks to remove
     * it (true).
     */
    public final boolean demoMode;

    /**
     * Current filter values; the report dialog copies them to preselect its spinners.
     */
    public final ASSESSMENTS.MissingMarksFilter filter;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Set only by cases 0 to 14; every other case returns, so the report code is always
        // assigned by the time it reaches the code after the switch.
        String code;
        ASSESSMENTS assessments = this.assessments;
        boolean demoMode = this.demoMode;
        ASSESSMENTS.MissingMarksFilter filter = this.filter;
        // Ids 16, 21, 23, 25 and any unknown id return false, so the click is reported as not
        // handled.
        switch (menuItem.getItemId()) {
            case 0:
                code = "BEST_ALL";
                break;
            case 1:
                code = "BEST_PER_SUBJ";
                break;
            case 2:
                code = "TOP_10";
                break;
            case 3:
                code = "RANK_1";
                break;
            case 4:
                code = "RANK_2";
                break;
            case 5:
                code = "LOWEST";
                break;
            case 6:
                code = "PASS_RATE";
                break;
            case 7:
                code = "CLASS_AVG";
                break;
            case 8:
                code = "GRADE_DIST";
                break;
            case 9:
                code = "AT_RISK";
                break;
            case 10:
                code = "MERIT_LIST";
                break;
            case 11:
                code = "MISSING_MARKS";
                break;
            case 12:
                code = "SIX_UNITS";
                break;
            case 13:
                code = "BEST_BY_UNITS";
                break;
            case 14:
                code = "REPORT_BOOK";
                break;
            case 15:
                // Item 15 skips the filter dialog and opens the report dialog directly with false.
                assessments.showReportDialog(false);
                return true;
            case 17:
                // Item 17 builds an add-student form with a name field and two suggestion fields,
                // and wraps it in a scroll view so it can scroll on small screens.
                final LinearLayout linearLayout = LayoutFactory.createLayout(assessments, LinearLayout.VERTICAL);
                linearLayout.setPadding(44, 24, 44, 10);
                linearLayout.addView(assessments.createLabel("FULL NAME"));
                final EditText editText = new EditText(assessments);
                editText.setHint("e.g. Andrew Moyo");
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                editText.setMaxLines(1);
                linearLayout.addView(editText);
                linearLayout.addView(assessments.createLabel("CLASS"));
                final AutoCompleteTextView autoCompleteTextView = new AutoCompleteTextView(assessments);
                autoCompleteTextView.setHint("e.g. GRADE 3A");
                autoCompleteTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                autoCompleteTextView.setAdapter(new ArrayAdapter<>(assessments, android.R.layout.simple_dropdown_item_1line, assessments.getDistinctValues("class_name")));
                // Threshold 0 lets the class suggestions list open before any character is typed.
                autoCompleteTextView.setThreshold(0);
                autoCompleteTextView.setOnClickListener(new DropdownClickListener(autoCompleteTextView, 0));
                linearLayout.addView(autoCompleteTextView);
                linearLayout.addView(assessments.createLabel("GRADE / LEVEL"));
                final AutoCompleteTextView autoCompleteTextView2 = new AutoCompleteTextView(assessments);
                autoCompleteTextView2.setHint("e.g. GRADE 3");
                autoCompleteTextView2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                autoCompleteTextView2.setAdapter(new ArrayAdapter<>(assessments, android.R.layout.simple_dropdown_item_1line, assessments.getDistinctValues("grade")));
                autoCompleteTextView2.setThreshold(0);
                autoCompleteTextView2.setOnClickListener(new DropDownOpenListener(autoCompleteTextView2, 0));
                linearLayout.addView(autoCompleteTextView2);
                final ScrollView scrollView = new ScrollView(assessments);
                scrollView.addView(linearLayout);
                // ActionClickListener9 receives all three inputs and reads them only when ADD is
                // pressed; CANCEL just closes the dialog.
                ScrollDialogFactory.createScrollDialog(assessments, "ADD NEW STUDENT", scrollView, false).setPositiveButton("ADD", new ActionClickListener9(assessments, editText, autoCompleteTextView, autoCompleteTextView2)).setNegativeButton("CANCEL", null).show();
                return true;
            case 18:
                // Items 18 to 20 share the same student picker and differ only in title and in the
                // callback object that receives the chosen student.
                assessments.pickStudent("VIEW / EDIT STUDENT MARKS", new FilterCallbacks(assessments));
                return true;
            case 19:
                assessments.pickStudent("EDIT STUDENT DETAILS", new MoreActionListener(assessments));
                return true;
            case 20:
                assessments.pickStudent("DELETE STUDENT", new ReportCallbacks(assessments));
                return true;
            case 22:
                // The role popup is anchored to the report-cards button; its two items get ids 0
                // and 1, which StartupMenuListener receives.
                final PopupMenu popupMenu = new PopupMenu(assessments, assessments.findViewById(R.id.btn_report_cards));
                MenuItems.addMenuItem(popupMenu, 0, 0, 0, "Switch to Teacher").add(0, 1, 1, "Switch to Student");
                popupMenu.setOnMenuItemClickListener(new StartupMenuListener(assessments));
                popupMenu.show();
                return true;
            case 24:
                if (!demoMode) { assessments.loadDemoData(); return true; }
                new AlertDialog.Builder(assessments).setTitle("Turn OFF Demo Data").setMessage("This will remove all demo students, assessments and marks. Your real data is not affected.").setPositiveButton("REMOVE", new ConfirmActionListener(assessments)).setNegativeButton("CANCEL", null).show();
                return true;
            case 26:
                // When security is already on, only a confirmation to turn it off is shown; the
                // PIN path below runs only when it is off.
                if (assessments.isStudentIdSecurityOn()) {
                    new AlertDialog.Builder(assessments).setTitle("Turn OFF Student ID Security")
                            .setMessage("Student report cards will revert to a plain random password.\n\n"
                                    + "Parents will NOT be asked for a student ID when opening their child's report.")
                            .setPositiveButton("TURN OFF", new DialogActionListener2(assessments))
                            .setNegativeButton("CANCEL", null).show();
                    return true;
                }
                // Created before the PIN dialog so DialogActionListener6 gets both it and the PIN
                // field when VERIFY & ENABLE is pressed.
                final TaskRunner2 cloudFlag = new TaskRunner2(assessments);

                final EditText pinInput = new EditText(assessments);
                // The numeric password variation masks the digits as they are typed.
                pinInput.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                pinInput.setGravity(android.view.Gravity.CENTER);
                pinInput.setHint("\u2022\u2022\u2022\u2022");
                LinearLayout pinLayout = LayoutFactory.createLayout(assessments, LinearLayout.VERTICAL);
                pinLayout.setPadding(44, 30, 44, 10);
                TextView pinCue = TextViewFactory.createTextView(
                        assessments, "Student ID Security locks each report card with the student's 8-digit ID."
                        + "\n\nEnter the PIN to enable this protection.", 12f);
                TextStyler.apply("#5A5A5A", pinCue, 1.15f, 1.15f);
                pinCue.setPadding(0, 0, 0, 12);
                pinLayout.addView(pinCue);
                pinLayout.addView(pinInput);
                // Not cancelable, so a tap outside or the back key does not close it; only the two
                // buttons do.
                new AlertDialog.Builder(assessments)
                        .setTitle("PIN REQUIRED").setView(pinLayout).setCancelable(false)
                        .setPositiveButton("VERIFY & ENABLE", new DialogActionListener6(assessments, pinInput, cloudFlag))
                        .setNegativeButton("CANCEL", null).show();
                return true;
            case 16:
            case 21:
            case 23:
            case 25:
            default:
                return false;
        }
        final TaskCallbacks taskCallbacks = new TaskCallbacks(assessments, code);
        // A separate filter object gets the current values, so changes made through the dialog go
        // to this copy and not to the listener's own filter fields.
        final ASSESSMENTS.MissingMarksFilter missingMarksFilter = new ASSESSMENTS.MissingMarksFilter(null);
        missingMarksFilter.term = filter.term;
        missingMarksFilter.year = filter.year;
        missingMarksFilter.subject = filter.subject;
        missingMarksFilter.grade = filter.grade;
        missingMarksFilter.className = filter.className;
        missingMarksFilter.assessmentType = filter.assessmentType;
        missingMarksFilter.month = filter.month;
        final LinearLayout linearLayout2 = LayoutFactory.createLayout(assessments, LinearLayout.VERTICAL);
        linearLayout2.setPadding(44, 24, 44, 10);
        linearLayout2.addView(assessments.createLabel("TERM"));
        final Spinner termSpinner = new Spinner(assessments);
        // Position 0 of the term list is the "ALL TERMS" choice, followed by the fixed terms.
        ArrayList termList = StringLists.startingWith("ALL TERMS");
        Collections.addAll(termList, ASSESSMENTS.TERMS);
        SpinnerAdapters.bind(assessments, android.R.layout.simple_spinner_item, termList,
                android.R.layout.simple_spinner_dropdown_item, termSpinner);
        final Spinner yearSpinner = LabeledSpinners.next(linearLayout2, termSpinner, assessments, "YEAR", assessments);
        // Years have no "all" entry, so spinner positions match ASSESSMENTS.YEARS indexes one to
        // one.
        ArrayAdapter yearAdapter = new ArrayAdapter<>(assessments, android.R.layout.simple_spinner_item,
                ASSESSMENTS.YEARS);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(yearAdapter);
        final Spinner subjectSpinner = LabeledSpinners.next(linearLayout2, yearSpinner, assessments, "SUBJECT", assessments);
        ArrayList subjectList = StringLists.startingWith("ALL SUBJECTS");
        Cursor cursor = null;
        try {
            // Reads each distinct non-blank subject from assessments that are not marked deleted;
            // a NULL deleted column counts as not deleted.
            cursor = assessments.database.rawQuery("SELECT DISTINCT subject FROM assessments WHERE subject IS NOT NULL   AND TRIM(subject)<>'' AND COALESCE(deleted,0)=0 ORDER BY subject",
                    null);
            while (cursor != null && cursor.moveToNext()) {
                String subject = cursor.getString(0);
                // Values are trimmed before the duplicate check, so "Math " and "Math" add only
                // one "Math" entry.
                if (subject != null && !subject.trim().isEmpty()
                        && !subjectList.contains(subject.trim())) {
                    subjectList.add(subject.trim());
                }
            }
        } catch (Exception ignored) {
            // keep whatever subjects were read before the failure
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // no subjects recorded yet: offer the default list
        if (subjectList.size() == 1) {
            for (String defaultSubject : ASSESSMENTS.DEFAULT_SUBJECTS) {
                if (!subjectList.contains(defaultSubject)) {
                    subjectList.add(defaultSubject);
                }
            }
        }
        SpinnerAdapters.bind(assessments, android.R.layout.simple_spinner_item, subjectList,
                android.R.layout.simple_spinner_dropdown_item, subjectSpinner);
        final Spinner gradeSpinner = LabeledSpinners.next(linearLayout2, subjectSpinner, assessments, "GRADE / LEVEL", assessments);
        // Grade and class lists start with "ALL" at position 0, which the preselection below falls
        // back to.
        ArrayList gradeList = StringLists.startingWith("ALL");
        gradeList.addAll(assessments.getDistinctValues("grade"));
        SpinnerAdapters.bind(assessments, android.R.layout.simple_spinner_item, gradeList,
                android.R.layout.simple_spinner_dropdown_item, gradeSpinner);
        final Spinner classSpinner = LabeledSpinners.next(linearLayout2, gradeSpinner, assessments, "CLASS", assessments);
        ArrayList classList = StringLists.startingWith("ALL");
        classList.addAll(assessments.getDistinctValues("class_name"));
        SpinnerAdapters.bind(assessments, android.R.layout.simple_spinner_item, classList,
                android.R.layout.simple_spinner_dropdown_item, classSpinner);
        final Spinner typeSpinner = LabeledSpinners.next(linearLayout2, classSpinner, assessments, "ASSESSMENT TYPE", assessments);
        ArrayList typeList = StringLists.startingWith("ALL TYPES");
        // Assessment types come from the activity and follow "ALL TYPES" at position 0.
        typeList.addAll(assessments.getAssessmentTypes());
        ArrayAdapter typeAdapter = new ArrayAdapter<>(assessments, android.R.layout.simple_spinner_item,
                typeList);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);
        final Spinner monthSpinner = LabeledSpinners.next(linearLayout2, typeSpinner, assessments, "MONTH", assessments);
        // Position 0 is "ALL MONTHS", so a month number 1 to 12 lands on its own index in the
        // list.
        ArrayList monthList = StringLists.startingWith("ALL MONTHS");
        Collections.addAll(monthList, ASSESSMENTS.MONTHS);
        SpinnerAdapters.bind(assessments, android.R.layout.simple_spinner_item, monthList,
                android.R.layout.simple_spinner_dropdown_item, monthSpinner);
        linearLayout2.addView(monthSpinner);
        // When the copy means all terms, the "ALL TERMS" entry is looked up instead of the stored
        // term; a missing match leaves the spinner at its default position.
        int termIndex = ASSESSMENTS.indexInList(termList, missingMarksFilter.isAllTerms() ? "ALL TERMS" : missingMarksFilter.term);
        if (termIndex >= 0) {
            termSpinner.setSelection(termIndex);
        }
        // A year that is not in YEARS gives a negative index, and the spinner keeps its default
        // position.
        int yearIndex = ASSESSMENTS.indexInArray(ASSESSMENTS.YEARS, missingMarksFilter.year);
        if (yearIndex >= 0) {
            yearSpinner.setSelection(yearIndex);
        }
        String subject = missingMarksFilter.subject;
        int subjectIndex;
        // The index lookup runs only when the subject is non-empty, because of short-circuit
        // evaluation; a null, empty or unknown subject selects 0 ("ALL SUBJECTS"). Grade and class
        // below use the same rule.
        if (subject == null || subject.isEmpty() || (subjectIndex = ASSESSMENTS.indexInList(subjectList, missingMarksFilter.subject)) < 0) {
            subjectIndex = 0;
        }
        subjectSpinner.setSelection(subjectIndex);
        String grade = missingMarksFilter.grade;
        int gradeIndex;
        if (grade == null || grade.isEmpty() || (gradeIndex = ASSESSMENTS.indexInList(gradeList, missingMarksFilter.grade)) < 0) {
            gradeIndex = 0;
        }
        gradeSpinner.setSelection(gradeIndex);
        String className = missingMarksFilter.className;
        int classIndex;
        if (className == null || className.isEmpty() || (classIndex = ASSESSMENTS.indexInList(classList, missingMarksFilter.className)) < 0) {
            classIndex = 0;
        }
        classSpinner.setSelection(classIndex);
        String assessmentType = missingMarksFilter.assessmentType;
        // An empty or null type is looked up as "ALL TYPES"; a type not in the list gives a
        // negative index, and the selection is then left unchanged.
        int typeIndex = ASSESSMENTS.indexInList(typeList, assessmentType != null && !assessmentType.isEmpty() ? missingMarksFilter.assessmentType : "ALL TYPES");
        if (typeIndex >= 0) {
            typeSpinner.setSelection(typeIndex);
        }
        String month = missingMarksFilter.month;
        int monthIndex;
        if (month != null && !month.isEmpty()) {
            try {
                // The stored month is a number used directly as the spinner position: "3" selects
                // index 3, while "13", "0" or "abc" select 0 ("ALL MONTHS").
                monthIndex = Integer.parseInt(missingMarksFilter.month);
                if (monthIndex < 1 || monthIndex > 12) {
                    monthIndex = 0;
                }
            } catch (Exception e) {
                monthIndex = 0;
            }
        } else {
            monthIndex = 0;
        }
        monthSpinner.setSelection(monthIndex);
        final ScrollView scrollView2 = new ScrollView(assessments);
        scrollView2.addView(linearLayout2);
        // The dialog opens only after every spinner has been filled and preselected; GENERATE
        // hands all seven spinners, the filter copy and the report callbacks to
        // AssessmentDialogListener.
        ScrollDialogFactory.createScrollDialog(assessments, "REPORT FILTER", scrollView2, false).setPositiveButton("GENERATE", new AssessmentDialogListener(assessments, termSpinner, missingMarksFilter, yearSpinner, subjectSpinner, gradeSpinner, classSpinner, typeSpinner, monthSpinner, taskCallbacks)).setNegativeButton("CANCEL", null).show();
        return true;
    }

    /**
     * Stores the activity, the demo flag and the filter that later clicks read.
     */
    public AssessmentMenuListener2(ASSESSMENTS assessments, boolean demoMode, ASSESSMENTS.MissingMarksFilter filter) {
        this.assessments = assessments;
        this.demoMode = demoMode;
        this.filter = filter;
    }
}
