/*
 * Routes report-menu choices to the preview activity's dialogs and generators by menu item id.
 * Most ids call one preview method directly. Id 3 builds a single-student report form in place: it
 * fills term, year, assessment type and month spinners from the activity's lists and preselects
 * each from the last filter values stored in the MyApp_Settings00xbn preferences. It shows the
 * form with a GENERATE button that hands every input view to ReportDialogClickListener. Ids
 * outside 0 to 13 are reported as unhandled.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class ReportMenuClickListener2 implements PopupMenu.OnMenuItemClickListener{
public final REPORT_PREVIEW preview;

    public ReportMenuClickListener2(REPORT_PREVIEW preview) {
        this.preview = preview;
    }

/**
 * Returns true for every id from 0 to 13, including the empty-register case of id 3, and false
 * otherwise so the menu can pass the click on.
 */
@Override
                        public boolean onMenuItemClick(MenuItem item) {

                            switch (item.getItemId()) {

                                case 0:
                                    // Id 0 needs no filters and opens the invitation letter dialog
                                    // directly.
                                    preview.showInvitationLetterDialog();
                                    break;
                                // Whole class

                                case 1:
                                    // Whole-class sharing uses ReportPreviewCallbacks with code 0,
                                    // while the next case uses a different callback class,
                                    // ReportShareListener, with code 1.
                                    preview.showFilterDialog("BULK WHATSAPP SHARE — WHOLE CLASS", "Choose class, grade, term, assessment type and month. A report card will be generated for every matching student and shared via WhatsApp.", new ReportPreviewCallbacks(preview, 0));
                                    break;
                                // Multiple students
                                case 2:
                                    preview.showFilterDialog("SELECT STUDENTS TO SHARE", "Choose filters, then tick the students whose report cards you want to send.", new ReportShareListener(preview, 1));
                                    break;
                                //Individual Student
                                case 3: {
                                    final List<String> students = preview.listStudentNames();
                                    // With no students the form is never built; a toast explains
                                    // why and the click still counts as handled.
                                    if (students.isEmpty()) {
                                        preview.showToast("No students in the register yet.");
                                        break;
                                    }
                                    final AutoCompleteTextView student = new AutoCompleteTextView(preview);
                                    // Threshold 1 shows suggestions after the first typed
                                    // character; the field also accepts names that are not in the
                                    // list.
                                    student.setThreshold(1);
                                    student.setHint("Type or pick a student…");
                                    student.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                                    student.setAdapter(new ArrayAdapter<String>(preview, android.R.layout.simple_dropdown_item_1line, students));
                                    // Every spinner below reads its default from these
                                    // preferences; nothing in this method writes them.
                                    SharedPreferences sp = preview.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                    final Spinner term = new Spinner(preview);
                                    final ArrayList<String> termOptions = StringLists.startingWith("ALL TERMS");
                                    Collections.addAll(termOptions, REPORT_PREVIEW.TERMS);
                                    SpinnerHelper3.populateSpinner(preview, android.R.layout.simple_spinner_item, termOptions,
                                            android.R.layout.simple_spinner_dropdown_item, term);
                                    // A missing or empty saved term falls back to ALL TERMS, and
                                    // any negative index from the lookup is clamped to 0, the ALL
                                    // TERMS entry.
                                    String lastTerm = sp.getString("FILTER_LAST_TERM", "ALL TERMS");
                                    term.setSelection(Math.max(0, REPORT_PREVIEW.indexOfIgnoreCaseInList(termOptions,
                                            lastTerm == null || lastTerm.isEmpty() ? "ALL TERMS" : lastTerm)));

                                    // Year defaults to the last used one, else the current year
                                    final Spinner year = new Spinner(preview);
                                    ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(preview,
                                            android.R.layout.simple_spinner_item, REPORT_PREVIEW.YEARS);
                                    yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    year.setAdapter(yearAdapter);
                                    // The saved year defaults to currentYear(); when that value is
                                    // not in YEARS, yi is negative and the spinner keeps its
                                    // initial first-item selection.
                                    int yi = REPORT_PREVIEW.indexOfIgnoreCase(REPORT_PREVIEW.YEARS, sp.getString("FILTER_LAST_YEAR", preview.currentYear()));
                                    if (yi >= 0) year.setSelection(yi);

                                    // Assessment type and month default to the last used ones, else ALL TYPES / ALL MONTHS
                                    final ArrayList<String> typeOptions = StringLists.startingWith("ALL TYPES");
                                    // ALL TYPES stays at index 0 ahead of the activity's
                                    // assessment types, so the clamp below falls back to it.
                                    typeOptions.addAll(preview.listAssessmentTypes());
                                    final Spinner type = new Spinner(preview);
                                    SpinnerHelper3.populateSpinner(preview, android.R.layout.simple_spinner_item, typeOptions,
                                            android.R.layout.simple_spinner_dropdown_item, type);
                                    String lastType = sp.getString("FILTER_LAST_TYPE", "");
                                    type.setSelection(Math.max(0, REPORT_PREVIEW.indexOfIgnoreCaseInList(typeOptions,
                                            lastType == null || lastType.isEmpty() ? "ALL TYPES" : lastType)));
                                    // ALL MONTHS at index 0 puts month n at index n, which lets a
                                    // saved month number be used directly as the spinner position.
                                    ArrayList<String> monthOptions =new ArrayList<>();
                                    monthOptions.add("ALL MONTHS");
                                    Collections.addAll(monthOptions, REPORT_PREVIEW.MONTHS);
                                    final Spinner month = new Spinner(preview);
                                    SpinnerHelper3.populateSpinner(preview, android.R.layout.simple_spinner_item, monthOptions,
                                            android.R.layout.simple_spinner_dropdown_item, month);
                                    String lastMonth = sp.getString("FILTER_LAST_MONTH", "");
                                    int mi = 0;
                                    if (lastMonth != null && !lastMonth.isEmpty()) {
                                        // A saved value such as 3 selects index 3, the third
                                        // month; values outside 1 to 12 or non-numeric text leave
                                        // index 0, ALL MONTHS.
                                        try { int m = Integer.parseInt(lastMonth); if (m >= 1 && m <= 12) mi = m; }
                                        catch (Exception ignored) {}
                                    }
                                    month.setSelection(mi);

                                    LinearLayout content = new LinearLayout(preview);
                                    content.setOrientation(LinearLayout.VERTICAL);
                                    // Padding values are raw pixels, not dp.
                                    content.setPadding(40, 30, 40, 10);
                                    TextView hint = TextViewFactory2.createText(preview, "Pick the student whose report card you want to print.", 12.0f);

                                    StyleHelper.applyStyle("#5A5A5A", hint, 1.15f, 1.15f, content, hint);
                                    // Each input follows its label, so the form reads top to
                                    // bottom in student, term, year, type, month order.
                                    content.addView(preview.createLabelView("STUDENT"));
                                    content.addView(student);
                                    content.addView(preview.createLabelView("TERM"));
                                    content.addView(term);
                                    content.addView(preview.createLabelView("YEAR"));
                                    content.addView(year);
                                    content.addView(preview.createLabelView("ASSESSMENT TYPE"));
                                    content.addView(type);
                                    content.addView(preview.createLabelView("MONTH"));
                                    content.addView(month);

                                    // Wrapping the form in a ScrollView keeps all five fields
                                    // reachable on short screens.
                                    ScrollView sv = new ScrollView(preview);
                                    sv.addView(content);
                                    // The listener gets the view objects themselves rather than
                                    // their current values, so it sees whatever the user selects
                                    // before pressing GENERATE.
                                    ScrollDialogFactory.createScrollDialog(preview, "SINGLE STUDENT REPORT CARD", sv, false)
                                            .setPositiveButton("GENERATE",
                                                    new ReportDialogClickListener(preview, student, term, year, type, month, true))
                                            .setNegativeButton("CANCEL", null)
                                            .show();
                                    break;
                                }
                                // Top 5 Students

                                case 4:
                                    // Cases 4 to 7 share one scope dialog and differ only in the
                                    // scope key passed to it.
                                    preview.showScopeDialog("TOP_5");
                                    break;
                                // Top 10 Students

                                case 5:
                                    preview.showScopeDialog("TOP_10");
                                    break;
                                // Poor performing

                                case 6:
                                    preview.showScopeDialog("POOR");
                                    break;
                                // Best performing

                                case 7:
                                    preview.showScopeDialog("BEST");
                                    break;
                                // Class performance

                                case 8:
                                    // Cases 8 and 9 call generateReport straight from the menu and
                                    // differ only in the report key.
                                    preview.generateReport("CLASS_PERFORMANCE");
                                    break;
                                // Grade performance

                                case 9:
                                    preview.generateReport("GRADE_PERFORMANCE");
                                    break;

                                case 10:
                                    preview.showIntroDialog(true);
                                    break;
                                case 11:
                                // Ids 11 and 12 fall through to the same ECD report dialog.
                                case 12:
                                    preview.showEcdReportDialog(true);
                                    break;
                                // ECD continuous assessment
                                case 13:
                                    // Unlike ids 11 and 12, id 13 opens the general report dialog
                                    // with its own title and a ReportOptionsCallback.
                                    preview.showReportDialog("ECD CONTINUOUS ASSESSMENT",
                                            new ReportOptionsCallback(preview, true));
                                    break;
                                // Unknown ids return false without touching the preview.
                                default:
                                    return false;
                            }

                            return true;
                        }
}
