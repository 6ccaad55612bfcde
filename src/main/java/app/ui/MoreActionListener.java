package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

import java.util.ArrayList;
import java.util.List;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.PDF_VIEWX;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.WHATSAPP_REPORTS;

/**
 * The "more" step of several screens, one per constructor; kind tells which screen target is:
 * a saved report file's action menu (WHATSAPP_REPORTS), picking the students whose Continuous
 * Assessment reports are sent (REPORT_PREVIEW), editing a picked student (ASSESSMENTS), and what
 * follows a PDF that fails to open (PDF_VIEWX).
 */
public final class MoreActionListener implements WHATSAPP_REPORTS.FileActionListener, REPORT_PREVIEW.ReportCallback,
        ASSESSMENTS.StudentPickCallback, OnErrorListener {
    static final int KIND_FILE_MENU = 0;
    static final int KIND_PICK_CA_STUDENTS = 1;
    static final int KIND_EDIT_STUDENT = 2;
    static final int KIND_PDF_ERROR = 3;

    public final int kind;
    public final Object target;

    public MoreActionListener(WHATSAPP_REPORTS reports) { kind = KIND_FILE_MENU; target = reports; }
    public MoreActionListener(REPORT_PREVIEW preview) { kind = KIND_PICK_CA_STUDENTS; target = preview; }
    public MoreActionListener(ASSESSMENTS assessments) { kind = KIND_EDIT_STUDENT; target = assessments; }
    public MoreActionListener(PDF_VIEWX viewer) { kind = KIND_PDF_ERROR; target = viewer; }

    /** Offers Share, WhatsApp (straight to the WhatsApp app) and Details for one listed report file. */
    @Override
    public void onAction(WHATSAPP_REPORTS.WhatsAppFile file) {
        WHATSAPP_REPORTS reports = (WHATSAPP_REPORTS) target;
        LinearLayout buttons = new LinearLayout(reports);
        buttons.setOrientation(LinearLayout.VERTICAL);
        buttons.setPadding(40, 20, 40, 10);
        Button share = new Button(reports);
        share.setText("SHARE");
        Button whatsapp = new Button(reports);
        whatsapp.setText("WHATSAPP");
        Button details = new Button(reports);
        details.setText("DETAILS");
        buttons.addView(share);
        buttons.addView(whatsapp);
        buttons.addView(details);
        AlertDialog dialog = new AlertDialog.Builder(reports)
                .setTitle(file.name)
                .setView(buttons)
                .setNegativeButton("CANCEL", null)
                .create();
        share.setOnClickListener(new FileActionClickListener(reports, dialog, file, 0));
        whatsapp.setOnClickListener(new WhatsAppShareClickListener(reports, dialog, file, 1));
        details.setOnClickListener(new FileActionClickListener(reports, dialog, file, 1));
        dialog.show();
    }

    /**
     * Lists the students of the chosen class and grade (up to 70) with a tick box each; GENERATE
     * & SHARE hands the ticked names and the report settings to ActionClickListener10.
     */
    @Override
    public void deliver(String className, String grade, String term, String year, String section, String type, String title) {
        REPORT_PREVIEW preview = (REPORT_PREVIEW) target;
        List<String> names = new ArrayList<>();
        Cursor c = null;
        try {
            StringBuilder sql = new StringBuilder("SELECT fullname FROM students WHERE COALESCE(deleted,0)=0 AND TRIM(fullname)<>'' ");
            List<String> args = new ArrayList<>();
            if (!className.isEmpty()) {
                sql.append(" AND UPPER(TRIM(class_name))=UPPER(?) ");
                args.add(className);
            }
            if (!grade.isEmpty()) {
                sql.append(" AND UPPER(TRIM(grade))=UPPER(?) ");
                args.add(grade);
            }
            sql.append("ORDER BY fullname LIMIT 70");
            c = preview.database.rawQuery(sql.toString(), args.isEmpty() ? null : args.toArray(new String[0]));
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        } catch (Exception e) {
            Log.e("REPORT_PREVIEW", "CA student picker", e);
        } finally {
            if (c != null) c.close();
        }
        if (names.isEmpty()) {
            preview.showMessage("No students match this filter.");
            return;
        }
        final boolean[] checked = new boolean[names.size()];
        LinearLayout root = new LinearLayout(preview);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(28, 18, 28, 10);
        TextView hint = new TextView(preview);
        hint.setText("Tick up to 70 students whose Continuous Assessment Reports you want to send.\n\nShowing "
                + names.size() + " student(s).");
        hint.setPadding(0, 0, 0, 12);
        root.addView(hint);
        LinearLayout tools = new LinearLayout(preview);
        tools.setOrientation(LinearLayout.HORIZONTAL);
        Button all = new Button(preview);
        all.setText("SELECT ALL");
        Button clear = new Button(preview);
        clear.setText("CLEAR");
        tools.addView(all);
        tools.addView(clear);
        root.addView(tools);
        List<CheckBox> boxes = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            final int index = i;
            CheckBox box = new CheckBox(preview);
            box.setText(names.get(i));
            box.setOnCheckedChangeListener((view, isChecked) -> checked[index] = isChecked);
            boxes.add(box);
            root.addView(box);
        }
        all.setOnClickListener(new CheckAllListener(boxes, checked, 0));
        clear.setOnClickListener(new ClearCheckBoxesListener(boxes, checked, 0));
        ScrollView scroll = new ScrollView(preview);
        scroll.addView(root);
        new AlertDialog.Builder(preview)
                .setTitle("PICK STUDENTS \u2014 CONTINUOUS ASSESSMENT")
                .setView(scroll)
                .setCancelable(false)
                .setPositiveButton("GENERATE & SHARE", new ActionClickListener10(preview, names, checked, term, year, section, type, title))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    @Override
    public void onStudentPicked(String studentName) {
        ((ASSESSMENTS) target).showEditStudentDialog(studentName);
    }

    /**
     * The document did not open with the password it was given: the school's cached password is
     * forgotten and the student ID that locks the report is asked for.
     */
    @Override
    public void onError(Throwable t) {
        PDF_VIEWX viewer = (PDF_VIEWX) target;
        Log.e("PDF_VIEWX", "PDF load error", t);
        if (viewer.isFinishing()) {
            return;
        }
        SharedPreferences prefs = viewer.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String school = prefs.getString("SCHOOL", "");
        prefs.edit().remove("PDF_PWD_" + school).remove("PDF_PWD_" + school + "_SIG").apply();
        Toast.makeText(viewer, "The document could not be opened.", Toast.LENGTH_SHORT).show();
        viewer.showStudentIdDialog(null);
    }
}
