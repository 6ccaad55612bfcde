/*
 * Fills the local database with demo assessments, students and marks in one transaction, then
 * hands the counts to the UI thread. The first pass inserts one assessment row for every class,
 * subject, term and assessment name, and keeps each stored row's uuid in a map keyed by those four
 * values. The second pass creates fifty students per class and looks those uuids up to write one
 * mark per student and assessment. A seeded Random drives names and scores, so the same inputs and
 * call order give the same names and marks on every run.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;

public final class DemoDataTask
        implements Runnable {
    public final ASSESSMENTS assessments;
    /**
     * Read at the same index as grades, so grades must be at least as long as classNames.
     */
    public final String[] classNames;
    public final String[] grades;
    public final String[] subjects;
    public final String[] terms;
    /**
     * assessmentTypes and maxMarks are read at the same index k as this array, so both must be at
     * least as long.
     */
    public final String[] assessmentNames;
    public final String[] assessmentTypes;
    public final int[] maxMarks;
    /**
     * One row per term index, with the column picked by k % 4, so each row needs at least min(4,
     * assessmentNames.length) entries.
     */
    public final String[][] months;
    public final String year;
    public final String[] firstNames;
    public final String[] lastNames;
    public final ProgressDialog pd;

    public DemoDataTask(ASSESSMENTS assessments, String[] classNames, String[] grades, String[] subjects, String[] terms, String[] assessmentNames, String[] assessmentTypes, int[] maxMarks, String[][] months, String year, String[] firstNames, String[] lastNames, ProgressDialog pd) {
        this.assessments = assessments;
        this.classNames = classNames;
        this.grades = grades;
        this.subjects = subjects;
        this.terms = terms;
        this.assessmentNames = assessmentNames;
        this.assessmentTypes = assessmentTypes;
        this.maxMarks = maxMarks;
        this.months = months;
        this.year = year;
        this.firstNames = firstNames;
        this.lastNames = lastNames;
        this.pd = pd;
    }

    @Override
    public void run() {
        // Declared outside the try so the UI step still receives the counts when generation stops
        // early.
        int assessmentCount = 0;
        int markCount = 0;
        try {
            // endTransaction in the finally block commits only if setTransactionSuccessful was
            // reached, so any exception rolls back every row inserted so far.
            assessments.database.beginTransaction();
            // The seed fixes the random sequence, but uuids and timestamps still differ on each
            // run; reordering any random call changes every later name and mark.
            Random random = new Random(20251015L);
            // Maps "class|subject|term|assessmentName" to the uuid of the stored assessment; the
            // marks pass depends on it.
            HashMap<String, String> map = new HashMap<>();

            // One assessment per class, subject, term and assessment name
            for (int classIndex = 0; classIndex < classNames.length; ++classIndex) {
                String className = classNames[classIndex];
                String grade = grades[classIndex];
                for (String subject : subjects) {
                    for (int termIndex = 0; termIndex < terms.length; ++termIndex) {
                        String term = terms[termIndex];
                        for (int k = 0; k < assessmentNames.length; ++k) {
                            String name = assessmentNames[k];
                            String type = assessmentTypes[k];
                            int max = maxMarks[k];
                            String month = months[termIndex][k % 4];
                            // Days fall between 5 and 26: k = 0 gives 5, k = 3 gives 14, and k = 8
                            // wraps to 24 % 24 + 5 = 5.
                            int day = k * 3 % 24 + 5;
                            String date = year + "-" + month + "-" + String.format(Locale.US, "%02d", Integer.valueOf(day));
                            String uuid = UUID.randomUUID().toString();
                            ContentValues cv = new ContentValues();
                            cv.put("uuid", uuid);
                            cv.put("synced", Integer.valueOf(1));
                            cv.put("deleted", Integer.valueOf(0));
                            cv.put("demo", Integer.valueOf(1));
                            cv.put("updated_at", System.currentTimeMillis());
                            cv.put("base_updated_at", 0L);
                            cv.put("teacher_name", "MRS DEMO TEACHER");
                            cv.put("subject", subject);
                            cv.put("class_name", className);
                            cv.put("grade", grade);
                            cv.put("term", term);
                            cv.put("year", year);
                            cv.put("assessment_name", name);
                            cv.put("assessment_type", type);
                            cv.put("max_marks", Double.valueOf(max));
                            cv.put("weight_pct", Integer.valueOf(100));
                            cv.put("assessment_date", date);
                            cv.put("assessment_month", month);
                            cv.put("description", "");
                            // insert returns the new row id, or -1 on failure, and only stored
                            // rows enter the map, so no mark points at an assessment that was not
                            // written.
                            if (assessments.database.insert("assessments", null, cv) > 0L) {
                                map.put(className + "|" + subject + "|" + term + "|" + name, uuid);
                                ++assessmentCount;
                            }
                        }
                    }
                }
            }

            // 50 demo students per class, each with marks for every assessment of the class
            for (int classIndex = 0; classIndex < classNames.length; ++classIndex) {
                String className = classNames[classIndex];
                String grade = grades[classIndex];
                for (int student = 0; student < 50; ++student) {
                    // nextInt(26) + 65 gives a character code from 'A' to 'Z' for the middle
                    // initial.
                    char initial = (char) (random.nextInt(26) + 65);
                    String fullName = firstNames[random.nextInt(firstNames.length)] + " " + initial + ". "
                            + lastNames[random.nextInt(lastNames.length)];
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("uuid", UUID.randomUUID().toString());
                    contentValues.put("fullname", fullName);
                    contentValues.put("class_name", className);
                    contentValues.put("grade", grade);
                    contentValues.put("student_id", assessments.generateStudentId());
                    contentValues.put("synced", Integer.valueOf(1));
                    contentValues.put("deleted", Integer.valueOf(0));
                    contentValues.put("demo", Integer.valueOf(1));
                    contentValues.put("updated_at", System.currentTimeMillis());
                    contentValues.put("base_updated_at", 0L);
                    // Marks refer to the student by fullName, not by this row's uuid.
                    assessments.database.insert("students", null, contentValues);
                    // Base ability follows a normal curve around 0.55 with spread 0.15, clamped to
                    // 0.15..0.98; a draw of 1.0 gives 0.70.
                    double random2 = random.nextGaussian() * 0.15 + 0.55;
                    double growth = Math.max(0.15, Math.min(0.98, random2));
                    // The nextInt draw happens for every student, and roughly 6 in 100 get their
                    // ability redrawn near 0.9 within 0.87..0.98.
                    boolean outlier = random.nextInt(100) < 6;
                    if (outlier) {
                        growth = Math.max(0.87, Math.min(0.98, random.nextGaussian() * 0.03 + 0.9));
                    }
                    for (String subjS : subjects) {
                        // Each subject shifts the student's ability by a small normal offset with
                        // spread 0.05, using the same clamp.
                        double sgrowth = Math.max(0.15, Math.min(0.98, random.nextGaussian() * 0.05 + growth));
                        for (int j = 0; j < terms.length; ++j) {
                            String term = terms[j];
                            // Later terms score slightly higher: term index 2 adds 0.04.
                            double tOff = (double) j * 0.02;
                            for (int k = 0; k < assessmentNames.length; ++k) {
                                String key = className + "|" + subjS + "|" + term + "|" + assessmentNames[k];
                                String auuid = map.get(key);
                                if (auuid == null) continue;
                                double expectedMax = maxMarks[k];
                                // With sgrowth 0.60, term index 2 and a zero draw, pct is (0.60 +
                                // 0.04) × 100 = 64; results are kept within 5..100.
                                double pct = Math.max(5.0, Math.min(100.0, (random.nextGaussian() * 0.1 + (sgrowth + tOff)) * 100.0));
                                // Marks are rounded to the nearest half mark
                                double halfStep = expectedMax * pct / 100.0 * 2.0;
                                // For example, max 20 and pct 63.4 give 25.36 half-steps, which
                                // round to 25, so 12.5 marks are obtained.
                                long roundedHalf = Math.round(halfStep);
                                double obtained = (double) roundedHalf / 2.0;
                                String gradeLetter = ScoreHelper.toGrade(pct);
                                // Uses the same month and day formula as the assessment date, so
                                // each mark carries its assessment's date.
                                String recordedMonth = months[j][k % 4];
                                int recordedDay = k * 3 % 24 + 5;
                                String recordedDate = year + "-" + recordedMonth + "-" + String.format(Locale.US, "%02d", Integer.valueOf(recordedDay));
                                ContentValues markCv = new ContentValues();
                                markCv.put("uuid", UUID.randomUUID().toString());
                                markCv.put("synced", Integer.valueOf(1));
                                markCv.put("deleted", Integer.valueOf(0));
                                markCv.put("demo", Integer.valueOf(1));
                                markCv.put("updated_at", System.currentTimeMillis());
                                markCv.put("base_updated_at", 0L);
                                markCv.put("assessment_uuid", auuid);
                                markCv.put("student_name", fullName);
                                markCv.put("marks_obtained", obtained);
                                markCv.put("percentage", pct);
                                markCv.put("grade_letter", gradeLetter);
                                markCv.put("recorded_by", "MRS DEMO TEACHER");
                                markCv.put("recorded_date", recordedDate);
                                assessments.database.insert("assessment_marks", null, markCv);
                                ++markCount;
                            }
                        }
                    }
                }
            }
            // Reached only when every loop finishes without throwing.
            assessments.database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.w("DEMO", "generateDemoData failed: " + e);
        } finally {
            try {
                assessments.database.endTransaction();
            } catch (Exception exception) {
                // ignored
            }
        }
        // Posted whether or not generation succeeded, with the counts as they stood when the loops
        // ended or stopped.
        assessments.runOnUiThread(new DemoModeRunnable(assessments, pd, classNames, grades, assessmentCount, markCount, year));
    }
}
