package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.PDF_VIEWX_SCHEME;
import zw.co.gotronicsafrica.bursys.SCHEMES;

/**
 * Runs one of two jobs picked by kind, which each constructor fixes: adding a student once the
 * teacher is authorised, or opening a scheme's PDF once it is written.
 */
public final class BackgroundTask7 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first, second, third;

    /** Registers the student with the given class and grade. */
    public BackgroundTask7(ASSESSMENTS assessments, String fullName, String className, String grade) {
        this.kind = 0;
        this.target = assessments;
        this.first = fullName;
        this.second = className;
        this.third = grade;
    }

    /** Opens the scheme's written PDF in the scheme viewer. */
    public BackgroundTask7(SCHEMES schemes, ProgressDialog dialog, String pdfPath, SchemeRecord scheme) {
        this.kind = 1;
        this.target = schemes;
        this.first = dialog;
        this.second = pdfPath;
        this.third = scheme;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ASSESSMENTS assessments = (ASSESSMENTS) target;
            String fullName = (String) first;
            if (assessments.registerStudent(fullName, (String) second, (String) third)) {
                assessments.showToast("New student: " + fullName + "  (ID " + assessments.getStudentId(fullName) + ")");
                assessments.setupAutoComplete();
            } else {
                assessments.showToast("⚠ Could not add student: " + assessments.label);
            }
            return;
        }
        SCHEMES schemes = (SCHEMES) target;
        ((ProgressDialog) first).dismiss();
        String pdfPath = (String) second;
        schemes.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit()
                .putString("LAST_PDF_PATH", pdfPath)
                .putString("PDF_VIEW_PATH", pdfPath)
                .apply();
        Intent intent = new Intent(schemes, PDF_VIEWX_SCHEME.class);
        intent.putExtra("PDF_PATH", pdfPath);
        intent.putExtra("SCHEME_UUID", ((SchemeRecord) third).uuid);
        schemes.startActivity(intent);
    }
}
