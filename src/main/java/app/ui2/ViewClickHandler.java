/*
 * One click listener serves ten screens and a dialog. Each constructor records an action number
 * for its screen and keeps that screen in target, and onClick switches on the number and casts
 * target back before acting. Most branches call straight into the screen to finish, reload or
 * refresh it. The larger branches send a chat prompt, check input and start homework generation on
 * a worker thread, build a results dialog from SQLite subject averages, and print a page to PDF.
 * The action number and the target's type must agree, because each branch casts without checking.
 */
package app.ui2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import org.jsoup.Jsoup;

import app.ui.ConnectionCheckTask;
import app.ui.SocketHolder;
import app.ui.TaskRunner2;
import app.ui.ToolbarMenuListener;

import com.example.easychatgpt.Projects;

import java.util.Iterator;
import java.util.Locale;

import zw.co.gotronicsafrica.bursys.CameraHomework;
import zw.co.gotronicsafrica.bursys.MARK_REGISTER;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;
import zw.co.gotronicsafrica.bursys.PDF_OPEN_VIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.RESULTS_HUB;
import zw.co.gotronicsafrica.bursys.SCHEME_EDITOR;
import zw.co.gotronicsafrica.bursys.WEBVIEW_EDIT;
import zw.co.gotronicsafrica.bursys.WHATSAPP_REPORTS;
import zw.co.gotronicsafrica.bursys.WIFI_SHARE;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The branch is fixed when the object is built; both fields are final, so an instance always
 * performs the same action.
 */
public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Branch selector from 0 to 10, set only by the constructors; it decides how onClick casts
     * target.
     */
    public final int actionId;
    /**
     * The screen or dialog that the action runs on.
     */
    public final Object target;

    /**
     * Action 10 has no case of its own and runs through default.
     */
    public ViewClickHandler(WIFI_SHARE share) {
        this.actionId = 10;
        this.target = share;
    }

    /**
     * Action 8 prints the WebView page to PDF.
     */
    public ViewClickHandler(WEBVIEW_EDIT edit) {
        this.actionId = 8;
        this.target = edit;
    }

    /**
     * Action 3 builds the results breakdown dialog from this screen's database.
     */
    public ViewClickHandler(MY_LIST2_TEACHERS teachers) {
        this.actionId = 3;
        this.target = teachers;
    }

    public ViewClickHandler(RESULTS_HUB hub) {
        this.actionId = 6;
        this.target = hub;
    }

    /**
     * Action 5 only dismisses this dialog.
     */
    public ViewClickHandler(AlertDialog dialog) {
        this.actionId = 5;
        this.target = dialog;
    }

    /**
     * Action 0 sends the typed chat prompt.
     */
    public ViewClickHandler(Projects projects) {
        this.actionId = 0;
        this.target = projects;
    }

    /**
     * Action 1 checks input and starts homework generation.
     */
    public ViewClickHandler(CameraHomework homework) {
        this.actionId = 1;
        this.target = homework;
    }

    /**
     * Action 2 clears the attendance register.
     */
    public ViewClickHandler(MARK_REGISTER register) {
        this.actionId = 2;
        this.target = register;
    }

    public ViewClickHandler(PDF_OPEN_VIEW view) {
        this.actionId = 4;
        this.target = view;
    }

    public ViewClickHandler(WHATSAPP_REPORTS reports) {
        this.actionId = 9;
        this.target = reports;
    }

    /**
     * Action 7 opens the scheme's actions menu.
     */
    public ViewClickHandler(SCHEME_EDITOR editor) {
        this.actionId = 7;
        this.target = editor;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                Projects projects = (Projects) this.target;
                // The prompt is read and trimmed before the input is cleared. An empty prompt is
                // not rejected here and is still posted and sent.
                String prompt = projects.messageInput.getText().toString().trim();
                // The prompt, labelled "Me", goes to ReplyRunnable on the UI thread first. Then
                // the box is cleared, speech still playing is stopped, and the reply is requested.
                projects.runOnUiThread(new ReplyRunnable(projects, prompt, "Me"));
                projects.messageInput.setText("");
                projects.textToSpeech.stop();
                projects.requestAiReply(prompt);
                return;
            case 1:
                CameraHomework homework = (CameraHomework) this.target;
                String subject = String.valueOf(homework.subjectSpinner.getSelectedItem());
                String date = homework.dateField.getText().toString().trim();
                String dueDate = homework.dueDateField.getText().toString().trim();
                String ocrText = homework.ocrField.getText().toString().trim();
                String type = String.valueOf(homework.typeSpinner.getSelectedItem());
                String instructions = homework.instructionsField.getText().toString().trim();
                // This check runs before anything is saved, so OCR text under 30 characters leaves
                // the stored choices as they were.
                if (ocrText.length() < 30) {
                    homework.showToast("OCR text is too short");
                    return;
                }
                // Saves the last subject, type, instructions and count, even a count that later
                // fails to parse.
                homework.prefs.edit()
                        .putString("HW_LAST_SUBJECT", String.valueOf(homework.subjectSpinner.getSelectedItem()))
                        .putString("HW_LAST_TYPE", String.valueOf(homework.typeSpinner.getSelectedItem()))
                        .putString("HW_LAST_INSTRUCTIONS", homework.instructionsField.getText().toString().trim())
                        .putString("HW_LAST_COUNT", homework.countField.getText().toString().trim())
                        .apply();
                String countText = homework.countField.getText().toString().trim();
                // A blank or unparsable count falls back to 5.
                int count = 5;
                if (!countText.isEmpty()) {
                    try {
                        count = Integer.parseInt(countText);
                    } catch (Exception e) {
                    }
                }
                // Clamps the question count to 3 through 25: "40" gives 25, "1" gives 3, and "abc"
                // stays at 5.
                int max = Math.max(3, Math.min(25, count));
                homework.showProgress("Checking connection…");
                homework.setStatus("🌐  Checking connection…", R.color.textPrimary, true);
                // The connection check gets every gathered value plus the clamped count and runs
                // on its own thread named connectivity-check, so the click returns at once.
                // Progress and status are set first.
                new Thread(new ConnectionCheckTask(homework, subject, date, dueDate, ocrText, type, instructions, max), "connectivity-check").start();
                return;
            case 2:
                MARK_REGISTER register = (MARK_REGISTER) this.target;
                // Every row has at least two checkboxes, and both are cleared. updateSummary runs
                // only after all rows are done.
                for (CheckBox[] checkBoxArr : register.attendanceRows) {
                    checkBoxArr[0].setChecked(false);
                    checkBoxArr[1].setChecked(false);
                }
                register.updateSummary();
                return;
            case 3:
                MY_LIST2_TEACHERS teachers = (MY_LIST2_TEACHERS) this.target;
                android.app.ProgressDialog progressDialog = MY_LIST2_TEACHERS.loadingDialog;
                java.util.ArrayList<Object[]> arrayList = new java.util.ArrayList<>();
                double overallAverage = 0.0;
                double weightedSum = 0.0;
                int totalAttempts = 0;
                try {
                    // With no open database, only a toast is shown and no dialog appears.
                    if (teachers.database == null || !teachers.database.isOpen()) {
                        Toast.makeText(teachers, "Database not available", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only scores from 0 to 100 with a non-blank subject other than '-' count.
                    // Subjects are grouped by trimmed upper-case name, so "maths" and "Maths "
                    // merge, and rows come back with the highest average first.
                    Cursor rawQuery = teachers.database.rawQuery(
                            "SELECT subject, COUNT(*), AVG(score) FROM scores2 WHERE score >= 0 AND score <= 100   AND subject IS NOT NULL   AND TRIM(subject) <> ''   AND TRIM(subject) <> '-' GROUP BY UPPER(TRIM(subject)) ORDER BY AVG(score) DESC",
                            null);
                    while (rawQuery != null && rawQuery.moveToNext()) {
                        // The returned spelling is trimmed here and upper-cased when drawn, so
                        // each group shows one consistent name.
                        String subjectName = rawQuery.getString(0).trim();
                        int attempts = rawQuery.getInt(1);
                        double average = rawQuery.getDouble(2);
                        arrayList.add(new Object[]{subjectName, Integer.valueOf(attempts), Double.valueOf(average)});
                        totalAttempts += attempts;
                        // Weighted by attempts so the overall average covers every exercise
                        weightedSum += average * attempts;
                    }
                    if (rawQuery != null) {
                        rawQuery.close();
                    }
                } catch (Exception e) {
                    // A failed query is only logged, and the dialog below is still built from
                    // whatever rows were read before the failure.
                    Log.e("RESULTS_BREAKDOWN", "query", e);
                }
                AlertDialog.Builder message;
                // With no rows, a plain text dialog is shown instead of the results layout.
                if (arrayList.isEmpty()) {
                    AlertDialog.Builder title = new AlertDialog.Builder(teachers).setTitle("MY RESULTS");
                    StringBuilder sb = new StringBuilder();
                    sb.append("You haven't attempted any exercises yet.\n\n");
                    sb.append("Complete a quiz under any subject and your results will appear here.");
                    message = title.setMessage(sb.toString()).setPositiveButton("OK", null);
                } else {
                    if (totalAttempts > 0) {
                        // The overall average is weighted by attempts. Maths with 2 attempts at 80
                        // and English with 1 at 50 give (160 + 50) / 3 = 70, not the plain mean of
                        // 65.
                        overallAverage = weightedSum / (double) totalAttempts;
                    }
                    // Rounded, then clamped to 0 through 100; 74.5 rounds to 75.
                    int overallPercent = Math.max(0, Math.min(100, (int) Math.round(overallAverage)));
                    ScrollView scrollView = new ScrollView(teachers);
                    LinearLayout linearLayout = new LinearLayout(teachers);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setPadding(teachers.dpToPx(20), teachers.dpToPx(16), teachers.dpToPx(20), teachers.dpToPx(16));
                    LinearLayout linearLayout2 = new LinearLayout(teachers);
                    linearLayout2.setOrientation(LinearLayout.VERTICAL);
                    linearLayout2.setBackgroundResource(R.drawable.results_summary_card_bg);
                    linearLayout2.setPadding(teachers.dpToPx(18), teachers.dpToPx(14), teachers.dpToPx(18), teachers.dpToPx(14));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.bottomMargin = teachers.dpToPx(16);
                    linearLayout2.setLayoutParams(layoutParams);
                    TextView textView = new TextView(teachers);
                    textView.setText("OVERALL PERFORMANCE");
                    textView.setTextSize(10.0f);
                    textView.setTypeface(null, Typeface.BOLD);
                    textView.setTextColor(Color.parseColor("#5A5A5A"));
                    textView.setLetterSpacing(0.08f);
                    linearLayout2.addView(textView);
                    LinearLayout linearLayout3 = new LinearLayout(teachers);
                    linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout3.setGravity(Gravity.CENTER_VERTICAL);
                    linearLayout3.setPadding(0, teachers.dpToPx(8), 0, 0);
                    int overallColor;
                    String overallLabel;
                    // Bands: 75 and up is a green PASS, 50 to 74 an amber PASS, and below 50 a red
                    // FAIL. The subject cards below use the same bands.
                    if (overallPercent >= 75) {
                        overallColor = Color.parseColor("#2E7D32");
                        overallLabel = "PASS";
                    } else if (overallPercent >= 50) {
                        overallColor = Color.parseColor("#EF6C00");
                        overallLabel = "PASS";
                    } else {
                        overallColor = Color.parseColor("#C62828");
                        overallLabel = "FAIL";
                    }
                    TextView textView2 = new TextView(teachers);
                    textView2.setText(overallLabel + "  " + overallPercent + "%");
                    textView2.setTextSize(22.0f);
                    textView2.setTypeface(null, Typeface.BOLD);
                    textView2.setTextColor(overallColor);
                    // Zero width with weight 1 lets the figure take the row's spare width and
                    // pushes the counts text to the end; -2 is WRAP_CONTENT.
                    textView2.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
                    linearLayout3.addView(textView2);
                    TextView textView3 = new TextView(teachers);
                    // The labels follow the counts, so 1 attempt over 3 subjects reads "1 EXERCISE
                    // •  3 SUBJECTS".
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(totalAttempts);
                    sb2.append(" EXERCISE");
                    sb2.append(totalAttempts == 1 ? "" : "S");
                    sb2.append("  •  ");
                    sb2.append(arrayList.size());
                    sb2.append(" SUBJECT");
                    sb2.append(arrayList.size() == 1 ? "" : "S");
                    textView3.setText(sb2.toString());
                    textView3.setTextSize(10.0f);
                    textView3.setTextColor(Color.parseColor("#5A5A5A"));
                    textView3.setGravity(Gravity.END);
                    linearLayout3.addView(textView3);
                    linearLayout2.addView(linearLayout3);
                    linearLayout.addView(linearLayout2);
                    // One card per subject, in the query's order of highest average first.
                    Iterator<Object[]> it = arrayList.iterator();
                    while (it.hasNext()) {
                        Object[] row = it.next();
                        String rowSubject = (String) row[0];
                        int intValue = ((Integer) row[1]).intValue();
                        // Each subject's average is rounded and clamped to 0 through 100 the same
                        // way as the overall figure.
                        int percent = Math.max(0, Math.min(100, (int) Math.round(((Double) row[2]).doubleValue())));
                        LinearLayout linearLayout4 = new LinearLayout(teachers);
                        linearLayout4.setOrientation(LinearLayout.VERTICAL);
                        linearLayout4.setBackgroundResource(R.drawable.results_card_bg);
                        linearLayout4.setPadding(teachers.dpToPx(16), teachers.dpToPx(12), teachers.dpToPx(16), teachers.dpToPx(12));
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams2.bottomMargin = teachers.dpToPx(10);
                        linearLayout4.setLayoutParams(layoutParams2);
                        LinearLayout linearLayout5 = new LinearLayout(teachers);
                        linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout5.setGravity(Gravity.CENTER_VERTICAL);
                        TextView textView4 = new TextView(teachers);
                        textView4.setText(rowSubject.toUpperCase(Locale.UK));
                        textView4.setTextSize(13.0f);
                        textView4.setTypeface(null, Typeface.BOLD);
                        textView4.setTextColor(Color.parseColor("#212121"));
                        // A long subject name stays on one line and ends in an ellipsis, so the
                        // score keeps its place on the card.
                        textView4.setMaxLines(1);
                        textView4.setEllipsize(android.text.TextUtils.TruncateAt.END);
                        textView4.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
                        linearLayout5.addView(textView4);
                        int color;
                        String label;
                        int progressDrawable;
                        // The band also picks the progress drawable, so the bar colour matches the
                        // text colour.
                        if (percent >= 75) {
                            color = Color.parseColor("#2E7D32");
                            label = "PASS";
                            progressDrawable = R.drawable.progress_subject_green;
                        } else if (percent >= 50) {
                            color = Color.parseColor("#EF6C00");
                            label = "PASS";
                            progressDrawable = R.drawable.progress_subject_amber;
                        } else {
                            color = Color.parseColor("#C62828");
                            label = "FAIL";
                            progressDrawable = R.drawable.progress_subject_red;
                        }
                        TextView textView5 = new TextView(teachers);
                        textView5.setText(label + "  " + percent + "%");
                        textView5.setTextSize(13.0f);
                        textView5.setTypeface(null, Typeface.BOLD);
                        textView5.setTextColor(color);
                        textView5.setGravity(Gravity.END);
                        linearLayout5.addView(textView5);
                        linearLayout4.addView(linearLayout5);
                        // A horizontal bar 8dp tall on a 0 to 100 scale, so the rounded percent is
                        // used directly as its progress.
                        ProgressBar progressBar = new ProgressBar(teachers, null, android.R.attr.progressBarStyleHorizontal);
                        progressBar.setMax(100);
                        progressBar.setProgressDrawable(teachers.getResources().getDrawable(progressDrawable));
                        progressBar.setProgress(percent);
                        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, teachers.dpToPx(8));
                        layoutParams3.topMargin = teachers.dpToPx(8);
                        progressBar.setLayoutParams(layoutParams3);
                        linearLayout4.addView(progressBar);
                        TextView textView6 = new TextView(teachers);
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(intValue);
                        sb3.append(" exercise");
                        sb3.append(intValue == 1 ? "" : "s");
                        sb3.append(" attempted");
                        textView6.setText(sb3.toString());
                        textView6.setTextSize(10.0f);
                        textView6.setTextColor(Color.parseColor("#757575"));
                        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams4.topMargin = teachers.dpToPx(4);
                        textView6.setLayoutParams(layoutParams4);
                        linearLayout4.addView(textView6);
                        linearLayout.addView(linearLayout4);
                    }
                    scrollView.addView(linearLayout);
                    message = new AlertDialog.Builder(teachers).setTitle("MY RESULTS").setView(scrollView).setPositiveButton("CLOSE", null);
                }
                // Either dialog is shown from here, and its OK or CLOSE button only closes it.
                message.show();
                return;
            case 4:
                PDF_OPEN_VIEW pdf_open_view = (PDF_OPEN_VIEW) this.target;
                int defaultPage = PDF_OPEN_VIEW.defaultPage;
                // Closes the PDF viewer screen.
                pdf_open_view.finish();
                return;
            case 5:
                AlertDialog alertDialog = (AlertDialog) this.target;
                String[] terms = REPORT_PREVIEW.TERMS;
                // Closes the dialog this handler was built with.
                alertDialog.dismiss();
                return;
            case 6:
                RESULTS_HUB results_hub = (RESULTS_HUB) this.target;
                String resultsUrl = RESULTS_HUB.resultsUrl;
                // Reloads the results on the hub screen.
                results_hub.reloadResults();
                return;
            case 7:
                SCHEME_EDITOR scheme_editor = (SCHEME_EDITOR) this.target;
                String[] subjectNames = SCHEME_EDITOR.SUBJECTS;
                // The menu is anchored to the clicked view. The listener receives item ids 1 to 4
                // on selection: preview, share, save and delete.
                PopupMenu popupMenu = new PopupMenu(scheme_editor, view);
                popupMenu.getMenu().add(0, 1, 1, "Preview PDF");
                popupMenu.getMenu().add(0, 2, 2, "Share PDF via WhatsApp");
                popupMenu.getMenu().add(0, 3, 3, "Save");
                popupMenu.getMenu().add(0, 4, 4, "Delete this scheme");
                popupMenu.setOnMenuItemClickListener(new ToolbarMenuListener(scheme_editor));
                popupMenu.show();
                return;
            case 8:
                WEBVIEW_EDIT webview_edit = (WEBVIEW_EDIT) this.target;
                int defaultFlag = WEBVIEW_EDIT.DEFAULT_FLAG;
                // HTML and TOPIC come from the same preferences file, and each falls back to the
                // same placeholder string when absent.
                SharedPreferences sharedPreferences = webview_edit.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                String htmlContent = sharedPreferences.getString("HTML", "YOUR_API_KEY");
                String jobTitle = sharedPreferences.getString("TOPIC", "YOUR_API_KEY");
                // The text of the stored HTML's h1 headings (parsed with Jsoup) names both the
                // print job and the adapter's document; with no h1, the stored topic does.
                String text = Jsoup.parse(htmlContent).select("h1").text();
                // With no h1 text, the topic names the document, and an empty topic gives
                // "Document".
                if (text.isEmpty()) {
                    text = jobTitle.isEmpty() ? "Document" : jobTitle;
                }
                // Before printing starts, the PDF button is blanked and the open button is
                // relabelled with the topic, not with the heading-derived name.
                webview_edit.pdfButton.setText("");
                webview_edit.pdfButton.setBackgroundResource(R.color.transparent);
                webview_edit.openButton.setText("OPEN " + jobTitle + "  PDF ");
                webview_edit.openButton.setBackgroundResource(R.drawable.button_custom3);
                PrintManager printManager = (PrintManager) webview_edit.getSystemService("print");
                PrintDocumentAdapter printDocumentAdapter = null;
                // The adapter is taken from the screen's WebView, so the pages printed are
                // whatever that WebView currently shows.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    printDocumentAdapter = webview_edit.webView.createPrintDocumentAdapter(text);
                }
                // Asks for A4 pages with no minimum margins at 80 by 80 dpi, and the system print
                // dialog takes over from here.
                printManager.print(text, printDocumentAdapter,
                        new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 80, 80))
                                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build());
                return;
            case 9:
                WHATSAPP_REPORTS whatsapp_reports = (WHATSAPP_REPORTS) this.target;
                String[] sortLabels = WHATSAPP_REPORTS.SORT_LABELS;
                // Rescans the report files on this screen.
                whatsapp_reports.loadFiles();
                return;
            default:
                // Reached for actionId 10 (WIFI_SHARE). Any other unmatched id also lands here and
                // fails the cast.
                SocketHolder holder = new SocketHolder();
                holder.database = ((WIFI_SHARE) this.target).getDatabaseFile();
                new Thread(new TaskRunner2(holder)).start();
                Toast.makeText((WIFI_SHARE) this.target, "Broadcasting...", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
