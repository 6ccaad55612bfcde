/*
 * Background job that builds the report preview for either REPORT_PREVIEW or REPORT_PREVIEW_HIGH;
 * the constructor used sets which branch run takes, and both branches follow the same steps. It
 * checks the screen's destroyed flag and generation counter before the work and again after it, so
 * only the newest build reaches the screen. In between it loads students, seeding demo data when
 * there are none, asks the screen to generate the report file and works out the counts. A current
 * build sends file, error and counts to ReportPreviewUpdater on the UI thread, while a stale build
 * deletes its file.
 */
package app.ui;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class ReportPreviewBuilder implements Runnable {
    /**
     * Branch selector: 0 for REPORT_PREVIEW, 1 for REPORT_PREVIEW_HIGH. run casts triggerTime by
     * this number, so the two must stay paired.
     */
    public final int triggerResId;
    public final Object triggerTime;
    /**
     * Build number taken at start. It is compared with the screen's generation counter so that only the newest
     * build delivers a result.
     */
    public final int generation;
    /**
     * Students to build for, or null to load the recent students and treat the build as a
     * whole-class one.
     */
    public final List list;
    /**
     * Passed on unchanged to generateReport and ReportPreviewUpdater.
     */
    public final boolean forceRefresh;

    public ReportPreviewBuilder(REPORT_PREVIEW reportPreview, int i, List list, boolean z) {
        this.triggerResId = 0;
        this.triggerTime = reportPreview;
        this.generation = i;
        this.list = list;
        this.forceRefresh = z;
    }

    public ReportPreviewBuilder(REPORT_PREVIEW_HIGH reportPreviewHigh, int i, List list, boolean z) {
        this.triggerResId = 1;
        this.triggerTime = reportPreviewHigh;
        this.generation = i;
        this.list = list;
        this.forceRefresh = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.triggerResId) {
            case 0: {
                REPORT_PREVIEW preview = (REPORT_PREVIEW) this.triggerTime;
                // A newer build has started or the screen is closing: skip this one
                if (preview.destroyed || this.generation != preview.generation.get()) {
                    return;
                }
                List students = this.list;
                // Without a given list the whole class is built
                boolean fullBuild = students == null;
                // Values the updater receives if nothing is built: no file, no error and both
                // counts 0.
                File file = null;
                String error = null;
                int count = 0;
                int total = 0;
                try {
                    if (students == null) {
                        students = preview.loadRecentStudents();
                    }
                    // An empty list, whether given or loaded, seeds demo data unless
                    // DEMO_USER_DISABLED is set or demo data exists, then reloads recent students.
                    // A given empty selection is replaced this way while fullBuild stays false.
                    if (students.isEmpty()) {
                        try {
                            if (!preview.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                    .getBoolean("DEMO_USER_DISABLED", false) && !preview.hasDemoData()) {
                                preview.insertDemoData(preview.database);
                                preview.insertDemoStudents();
                            }
                            // Any exception while seeding or reloading is ignored; students keeps
                            // its empty list, so no report is built.
                            students = preview.loadRecentStudents();
                        } catch (Exception ignored) {
                        }
                    }
                    // If there are still no students, file stays null, both counts stay 0 and no
                    // error is set.
                    if (!students.isEmpty()) {
                        String selectedClass = preview.assessmentType;
                        String selectedGrade = preview.selectedMonth;
                        // The class and grade filters are read from the screen's fields at this
                        // moment, on the worker thread.
                        file = preview.generateReport(students, this.generation, this.forceRefresh, selectedClass, selectedGrade, fullBuild);
                        count = students.size();
                        if (fullBuild) {
                            total = count;
                        } else {
                            try {
                                // For a selection, total is the size of the filtered class, or of
                                // all students when that is 0. Example: 5 picked from a class of
                                // 30 gives count 5 and total 30.
                                int classTotal = preview.countStudents(preview.assessmentType, preview.selectedMonth);
                                total = classTotal == 0 ? preview.countStudents("", "") : classTotal;
                            } catch (Exception e) {
                                // A counting failure keeps the generated file and count but
                                // reports the error with total 0.
                                Log.e("REPORT_PREVIEW", "buildPreview", e);
                                error = e.getMessage();
                                total = 0;
                            }
                        }
                    }
                } catch (Exception e) {
                    count = 0;
                    Log.e("REPORT_PREVIEW", "buildPreview", e);
                    error = e.getMessage();
                    total = 0;
                }
                // Second check after the slow work: only a build that is still current passes its
                // result to the UI thread.
                if (!preview.destroyed && this.generation == preview.generation.get()) {
                    preview.runOnUiThread(new ReportPreviewUpdater(preview, this.generation, error, file, this.forceRefresh, fullBuild, count, total));
                } else if (file != null && file.exists()) {
                    try {
                        file.delete();
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            // Same steps as case 0, except the demo flag is HS_DEMO_USER_DISABLED and logs use the
            // REPORT_PREVIEW_HIGH tag.
            default: {
                REPORT_PREVIEW_HIGH high = (REPORT_PREVIEW_HIGH) this.triggerTime;
                // A newer build has started or the screen is closing: skip this one
                if (high.destroyed || this.generation != high.generation.get()) {
                    return;
                }
                List students = this.list;
                // Without a given list the whole class is built
                boolean fullBuild = students == null;
                File file = null;
                String error = null;
                int count = 0;
                int total = 0;
                try {
                    if (students == null) {
                        students = high.loadRecentStudents();
                    }
                    if (students.isEmpty()) {
                        try {
                            if (!high.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                    .getBoolean("HS_DEMO_USER_DISABLED", false) && !high.hasDemoData()) {
                                high.insertDemoData(high.database);
                                high.insertDemoStudents();
                            }
                            students = high.loadRecentStudents();
                        } catch (Exception ignored) {
                        }
                    }
                    if (!students.isEmpty()) {
                        String selectedClass = high.assessmentType;
                        String selectedGrade = high.selectedMonth;
                        file = high.generateReport(students, this.generation, this.forceRefresh, selectedClass, selectedGrade, fullBuild);
                        count = students.size();
                        if (fullBuild) {
                            total = count;
                        } else {
                            try {
                                int classTotal = high.countStudents(high.assessmentType, high.selectedMonth);
                                total = classTotal == 0 ? high.countStudents("", "") : classTotal;
                            } catch (Exception e) {
                                Log.e("REPORT_PREVIEW_HIGH", "buildPreview", e);
                                error = e.getMessage();
                                total = 0;
                            }
                        }
                    }
                } catch (Exception e) {
                    count = 0;
                    Log.e("REPORT_PREVIEW_HIGH", "buildPreview", e);
                    error = e.getMessage();
                    total = 0;
                }
                if (!high.destroyed && this.generation == high.generation.get()) {
                    high.runOnUiThread(new ReportPreviewUpdater(high, this.generation, error, file, this.forceRefresh, fullBuild, count, total));
                } else if (file != null && file.exists()) {
                    try {
                        file.delete();
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
        }
    }
}
