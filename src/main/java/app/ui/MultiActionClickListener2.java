/*
 * One click handler shared by thirteen screens. Each constructor stores its screen in triggerTime
 * and a case number from 0 to 12 in triggerResId. onClick switches on that number, casts the
 * screen back to its type and runs that screen's action. The actions include confirmation and edit
 * dialogs, a register build on a background thread, sharing a PDF, a popup menu of reports,
 * clearing a filter and printing a WebView. Dialog buttons and menu items pass the follow-up work
 * to other listeners in this package.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import org.jsoup.Jsoup;

import java.io.File;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.CameraHomework;
import zw.co.gotronicsafrica.bursys.MARK_REGISTER;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_VERTICAL;
import zw.co.gotronicsafrica.bursys.PDF_OPEN_VIEW;
import zw.co.gotronicsafrica.bursys.PDF_VIEWX;
import zw.co.gotronicsafrica.bursys.PDF_VIEWX_SCHEME;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.RESULTS_HUB;
import zw.co.gotronicsafrica.bursys.SCHEMES;
import zw.co.gotronicsafrica.bursys.SCHEME_EDITOR;
import zw.co.gotronicsafrica.bursys.WEBVIEW_EDIT_VERY_SMALL;
import zw.co.gotronicsafrica.bursys.WHATSAPP_REPORTS;
import zw.co.gotronicsafrica.studsys66666.R;

public final class MultiActionClickListener2 implements View.OnClickListener {
    /**
     * Case number set by the constructor, from 0 to 12. Each branch in onClick casts triggerTime
     * to one fixed screen class, so this number and the stored screen's type must always stay
     * paired.
     */
    public final int triggerResId;
    /**
     * Screen the listener acts on, held as Object and cast back in onClick to the class that
     * matches triggerResId.
     */
    public final Object triggerTime;

    /**
     * Each constructor pairs one screen type with one case number. Supporting another screen needs
     * a new constructor, an unused number and a matching case in onClick.
     */
    public MultiActionClickListener2(CameraHomework cameraHomework) {
        this.triggerResId = 0;
        this.triggerTime = cameraHomework;
    }

    public MultiActionClickListener2(MARK_REGISTER markRegister) {
        this.triggerResId = 1;
        this.triggerTime = markRegister;
    }

    public MultiActionClickListener2(MULTIPLE_44_VERTICAL multipleVertical) {
        this.triggerResId = 2;
        this.triggerTime = multipleVertical;
    }

    public MultiActionClickListener2(PDF_OPEN_VIEW pdfOpenView) {
        this.triggerResId = 3;
        this.triggerTime = pdfOpenView;
    }

    public MultiActionClickListener2(PDF_VIEWX pdfViewx) {
        this.triggerResId = 4;
        this.triggerTime = pdfViewx;
    }

    public MultiActionClickListener2(PDF_VIEWX_SCHEME pdfViewxScheme) {
        this.triggerResId = 5;
        this.triggerTime = pdfViewxScheme;
    }

    public MultiActionClickListener2(REPORT_PREVIEW reportPreview) {
        this.triggerResId = 6;
        this.triggerTime = reportPreview;
    }

    public MultiActionClickListener2(REPORT_PREVIEW_HIGH reportPreviewHigh) {
        this.triggerResId = 7;
        this.triggerTime = reportPreviewHigh;
    }

    public MultiActionClickListener2(RESULTS_HUB resultsHub) {
        this.triggerResId = 8;
        this.triggerTime = resultsHub;
    }

    public MultiActionClickListener2(SCHEMES schemes) {
        this.triggerResId = 9;
        this.triggerTime = schemes;
    }

    public MultiActionClickListener2(SCHEME_EDITOR schemeEditor) {
        this.triggerResId = 10;
        this.triggerTime = schemeEditor;
    }

    public MultiActionClickListener2(WEBVIEW_EDIT_VERY_SMALL webviewEditVerySmall) {
        this.triggerResId = 11;
        this.triggerTime = webviewEditVerySmall;
    }

    public MultiActionClickListener2(WHATSAPP_REPORTS whatsappReports) {
        this.triggerResId = 12;
        this.triggerTime = whatsappReports;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any number without its own case falls to default, which casts to WHATSAPP_REPORTS; only
        // that type's constructor sets 12.
        switch (this.triggerResId) {
            case 0: {
                CameraHomework homework = (CameraHomework) this.triggerTime;
                // Nothing is cleared until RESET is pressed, and ConfirmActionListener2 does
                // the clearing. CANCEL has no listener and only closes the dialog.
                new AlertDialog.Builder(homework).setTitle("Reset homework settings?")
                        .setMessage("Subject, type, count and extra instructions will be cleared. Teacher, class and grade stay as saved in REPORT_PREVIEW.")
                        .setPositiveButton("RESET", new ConfirmActionListener2(homework))
                        .setNegativeButton("CANCEL", null).show();
                return;
            }
            case 1: {
                MARK_REGISTER register = (MARK_REGISTER) this.triggerTime;
                // With no students there is nothing to generate, so only a toast is shown and no
                // dialog or thread is started.
                if (register.students.isEmpty()) {
                    Toast.makeText(register, "No students in the register.", Toast.LENGTH_SHORT).show();
                } else {
                    // commitPendingMarks runs on the UI thread and returns before the worker
                    // thread is created, so its work is complete before generation begins.
                    register.commitPendingMarks();
                    ProgressDialog dialog = new ProgressDialog(register);
                    dialog.setMessage("Generating register for " + register.registerTitle + "\u2026");
                    // The dialog cannot be cancelled by the user. FileCopyTask is handed it, so
                    // that task is the only place that can close it.
                    dialog.setCancelable(false);
                    dialog.show();
                    // Generation runs on a plain background thread so the UI thread stays free to
                    // show the progress dialog.
                    new Thread(new FileCopyTask(register, dialog)).start();
                }
                return;
            }
            case 2:
                ((MULTIPLE_44_VERTICAL) this.triggerTime).showResults();
                return;
            // Each click passes the same fixed factor, 1.25, to the viewer's zoomBy.
            case 3:
                ((PDF_OPEN_VIEW) this.triggerTime).zoomBy(1.25F);
                return;
            case 4: {
                PDF_VIEWX viewer = (PDF_VIEWX) this.triggerTime;
                viewer.startActivity(new Intent(viewer, ASSESSMENTS.class));
                // Finishing after startActivity takes the viewer off the back stack, so Back from
                // ASSESSMENTS does not return to it.
                viewer.finish();
                return;
            }
            case 5: {
                PDF_VIEWX_SCHEME scheme = (PDF_VIEWX_SCHEME) this.triggerTime;
                File file = scheme.pdfFile;
                String message;
                // A null or missing file goes straight to the "PDF not found" toast, and no
                // chooser opens.
                if (file != null && file.exists()) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        // FileProvider builds a content URI under the given authority. It throws
                        // if the authority is not declared or the file lies outside the provider's
                        // paths; the catch below turns that into a "Share failed" toast.
                        intent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(scheme, "zw.co.gotronicsafrica.studsys.provider", scheme.pdfFile));
                        intent.setType("application/pdf");
                        // Without this read grant the receiving app could not open the content
                        // URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        scheme.startActivity(Intent.createChooser(intent, "Complete this action using"));
                        // Returning here on success skips the toast that the two failure paths
                        // share.
                        return;
                    } catch (Exception e) {
                        message = "Share failed: " + e.getMessage();
                    }
                } else {
                    message = "PDF not found";
                }
                Toast.makeText(scheme, message, Toast.LENGTH_LONG).show();
                return;
            }
            case 6: {
                REPORT_PREVIEW preview = (REPORT_PREVIEW) this.triggerTime;
                // Anchoring to the share button makes the menu pop up next to that button.
                PopupMenu menu = new PopupMenu(preview, preview.findViewById(R.id.btn_share_reports));
                // Item IDs 0 to 13 are what ReportMenuClickListener2 receives. Renumbering an item
                // changes which report it starts. The order argument equals the ID, so items show
                // in ID order.
                menu.getMenu().add(0, 0, 0, "INVITATION LETTER TO PARENTS \ud83c\udf92");
                menu.getMenu().add(0, 1, 1, "Bulk Reports \u2014 Whole Class");
                menu.getMenu().add(0, 2, 2, "Bulk Reports \u2014 Select Students");
                menu.getMenu().add(0, 3, 3, "Individual Student Report");
                menu.getMenu().add(0, 4, 4, "Top 5 Students");
                menu.getMenu().add(0, 5, 5, "Top 10 Students");
                menu.getMenu().add(0, 6, 6, "Poor Performing Students");
                menu.getMenu().add(0, 7, 7, "Best Student");
                menu.getMenu().add(0, 8, 8, "Class Performance Report");
                menu.getMenu().add(0, 9, 9, "Grade Performance Report");
                menu.getMenu().add(0, 10, 10, "Continuous Assessment Report");
                menu.getMenu().add(0, 11, 11, "ECD Report Books (Whole Class)");
                menu.getMenu().add(0, 12, 12, "ECD Report Books (Pick Students)");
                menu.getMenu().add(0, 13, 13, "ECD Continuous Assessment");
                menu.setOnMenuItemClickListener(new ReportMenuClickListener2(preview));
                preview.forceShowIcons(menu);
                menu.show();
                return;
            }
            case 7: {
                REPORT_PREVIEW_HIGH high = (REPORT_PREVIEW_HIGH) this.triggerTime;
                // Unlike case 4 this does not finish, so Back from ASSESSMENTS returns to this
                // screen.
                high.startActivity(new Intent(high, ASSESSMENTS.class));
                return;
            }
            case 8: {
                RESULTS_HUB hub = (RESULTS_HUB) this.triggerTime;
                // The school text is emptied and its clear button hidden before applyFilters runs,
                // so the filters are applied again after the school field is blank.
                hub.schoolField.setText("");
                hub.clearSchoolButton.setVisibility(View.GONE);
                hub.applyFilters();
                return;
            }
            case 9:
                ((SCHEMES) this.triggerTime).finish();
                return;
            case 10: {
                SCHEME_EDITOR editor = (SCHEME_EDITOR) this.triggerTime;
                // Inflated with no parent because the AlertDialog hosts the view. Layout
                // parameters from the layout's root element are therefore not applied.
                View dialogView = editor.getLayoutInflater().inflate(R.layout.dialog_scheme_header, null);
                Spinner subjectSpinner = (Spinner) dialogView.findViewById(R.id.sp_subject);
                Spinner gradeSpinner = (Spinner) dialogView.findViewById(R.id.sp_grade);
                Spinner termSpinner = (Spinner) dialogView.findViewById(R.id.sp_term);
                Spinner yearSpinner = (Spinner) dialogView.findViewById(R.id.sp_year);
                EditText weeksInput = (EditText) dialogView.findViewById(R.id.et_weeks);
                EditText startDateInput = (EditText) dialogView.findViewById(R.id.et_start_date);
                EditText aimInput = (EditText) dialogView.findViewById(R.id.et_aim);
                TextView syllabusHint = (TextView) dialogView.findViewById(R.id.tv_syllabus_hint);
                String[] subjects = SCHEME_EDITOR.SUBJECTS;
                subjectSpinner.setAdapter(editor.schemeAdaptor(subjects));
                String[] grades = SCHEME_EDITOR.GRADES;
                gradeSpinner.setAdapter(editor.schemeAdaptor(grades));
                String[] terms = SCHEME_EDITOR.TERMS;
                termSpinner.setAdapter(editor.schemeAdaptor(terms));
                String[] years = SCHEME_EDITOR.YEARS;
                yearSpinner.setAdapter(editor.schemeAdaptor(years));
                // Math.max clamps a negative index to 0, so if indexOf gives a negative value the
                // spinner selects its first entry.
                subjectSpinner.setSelection(Math.max(0, SCHEME_EDITOR.indexOf(subjects, editor.scheme.subject)));
                gradeSpinner.setSelection(Math.max(0, SCHEME_EDITOR.indexOf(grades, editor.scheme.grade)));
                termSpinner.setSelection(Math.max(0, SCHEME_EDITOR.indexOf(terms, editor.scheme.term)));
                yearSpinner.setSelection(Math.max(0, SCHEME_EDITOR.indexOf(years, editor.scheme.year)));
                weeksInput.setText(String.valueOf(editor.scheme.teachingWeeks));
                startDateInput.setText(editor.scheme.startDate);
                aimInput.setText(editor.scheme.aim);
                syllabusHint.setText("Changing the week count does not delete existing weeks.");
                // Shared holder so the date picker and the save button see the same start date
                String[] startDate = {editor.scheme.startDate};
                // Not focusable, so typing never opens a keyboard here. A click goes to
                // DialogClickHandler, which gets the same holder and field.
                startDateInput.setFocusable(false);
                startDateInput.setClickable(true);
                startDateInput.setOnClickListener(new DialogClickHandler(editor, startDate, startDateInput));
                // SAVE passes every input plus the shared startDate holder to
                // ActionClickListener10; CANCEL only closes the dialog.
                new AlertDialog.Builder(editor).setTitle("EDIT HEADER").setView(dialogView)
                        .setPositiveButton("SAVE",
                                new ActionClickListener10(editor, subjectSpinner, gradeSpinner, termSpinner, yearSpinner, startDate, aimInput, weeksInput))
                        .setNegativeButton("CANCEL", null).show();
                return;
            }
            case 11: {
                WEBVIEW_EDIT_VERY_SMALL small = (WEBVIEW_EDIT_VERY_SMALL) this.triggerTime;
                // Both values come from the same preferences file. A missing key yields the
                // literal default "YOUR_API_KEY", which then appears as the topic or job name.
                SharedPreferences sharedPreferences = small.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                String html = sharedPreferences.getString("HTML", "YOUR_API_KEY");
                String topic = sharedPreferences.getString("TOPIC", "YOUR_API_KEY");
                // The document's first heading becomes the print job name, or the topic if there
                // is no heading
                String title = Jsoup.parse(html).select("h1").text();
                // Example: with no h1 and topic "Algebra" the title is "Algebra"; with no h1 and
                // an empty topic it is "Document". Several h1 elements have their texts joined
                // with spaces.
                if (title.isEmpty()) {
                    title = topic.isEmpty() ? "Document" : topic;
                }
                // The label and button are reset before the print call that follows. That call
                // requests ISO A4, an 80 by 80 dpi resolution and no minimum margins, and uses the
                // named createPrintDocumentAdapter overload only on API 21 and above, where it
                // exists.
                small.progressText.setText("");
                small.progressText.setBackgroundResource(R.color.transparent);
                small.openPdfButton.setText("OPEN " + topic + "  PDF ");
                small.openPdfButton.setBackgroundResource(R.drawable.button_custom3);
                ((PrintManager) small.getSystemService(Context.PRINT_SERVICE))
                        .print(title, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? small.webView.createPrintDocumentAdapter(title) : null,
                                new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                                        .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 80, 80))
                                        .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build());
                return;
            }
            default: {
                // Picking a label passes its index to ConfirmActionListener2 for this screen;
                // Cancel only closes the dialog.
                WHATSAPP_REPORTS reports = (WHATSAPP_REPORTS) this.triggerTime;
                new AlertDialog.Builder(reports).setTitle("Sort by")
                        .setItems(WHATSAPP_REPORTS.SORT_LABELS, new ConfirmActionListener2(reports))
                        .setNegativeButton("Cancel", null).show();
                return;
            }
        }
    }
}
