package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import java.util.List;

import zw.co.gotronicsafrica.bursys.PDF_VIEWX;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.RESULTS_HUB;
import zw.co.gotronicsafrica.bursys.WHATSAPP_REPORTS;

/**
 * The positive button of five dialogs. The constructor overload picks the action, and onClick casts
 * target and argument back to the matching types.
 */
public final class DialogActionListener4 implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;
    public final Object argument;

    /** UNLOCK: tries the typed student ID as the report card's password. */
    public DialogActionListener4(PDF_VIEWX viewer, EditText idInput) {
        this.action = 0;
        this.target = viewer;
        this.argument = idInput;
    }

    /** GENERATE & SHARE: builds the flier with the picked installation dates and shares it. */
    public DialogActionListener4(REPORT_PREVIEW preview, List<String> dates) {
        this.action = 1;
        this.target = preview;
        this.argument = dates;
    }

    /** Runs the action the dialog offered. */
    public DialogActionListener4(RESULTS_HUB hub, Runnable onOk) {
        this.action = 2;
        this.target = hub;
        this.argument = onOk;
    }

    /** Copy path: puts the file's full path on the clipboard. */
    public DialogActionListener4(WHATSAPP_REPORTS reports, WHATSAPP_REPORTS.WhatsAppFile entry) {
        this.action = 3;
        this.target = reports;
        this.argument = entry;
    }

    /**
     * OK on the registration summary (either report screen): closes the registration dialog and
     * refreshes the student search.
     */
    public DialogActionListener4(REPORT_PREVIEW preview, AlertDialog parentDialog) {
        this.action = 4;
        this.target = preview;
        this.argument = parentDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                PDF_VIEWX viewer = (PDF_VIEWX) target;
                String studentId = ((EditText) argument).getText().toString().trim();
                // Empty input reopens the ID dialog empty; input of the wrong length reopens it
                // with what was typed.
                if (studentId.isEmpty()) {
                    Toast.makeText(viewer, "Enter the student ID.", Toast.LENGTH_SHORT).show();
                    viewer.showStudentIdDialog(null);
                    return;
                }
                if (studentId.length() != 8) {
                    Toast.makeText(viewer, "Student ID must be 8 digits.", Toast.LENGTH_SHORT).show();
                    viewer.showStudentIdDialog(studentId);
                    return;
                }
                SharedPreferences prefs = viewer.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                // The ID is remembered per school, under the same key the cached password uses.
                String school = prefs.getString("SCHOOL", "");
                ProgressDialog progress = new ProgressDialog(viewer);
                progress.setMessage("Checking the student ID…");
                progress.setCancelable(false);
                progress.show();
                new Thread(new DispatchRunnable(viewer, viewer.getPdfFile(school), studentId, progress, prefs, school),
                        "pdf-pin").start();
                return;
            }
            case 1: {
                REPORT_PREVIEW preview = (REPORT_PREVIEW) target;
                ProgressDialog progress = new ProgressDialog(preview);
                progress.setMessage("Building STUDSYS flier…");
                progress.setCancelable(false);
                progress.show();
                new Thread(new ReportGenerateTask(preview, (List) argument, progress, 0), "flier").start();
                return;
            }
            case 2:
                ((Runnable) argument).run();
                return;
            case 3: {
                WHATSAPP_REPORTS reports = (WHATSAPP_REPORTS) target;
                String path = ((WHATSAPP_REPORTS.WhatsAppFile) argument).file.getAbsolutePath();
                ClipboardManager clipboard = (ClipboardManager) reports.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("File path", path));
                Toast.makeText(reports, "Path copied.", Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                ((AlertDialog) argument).dismiss();
                ((REPORT_PREVIEW) target).setupStudentSearch();
            }
        }
    }
}
