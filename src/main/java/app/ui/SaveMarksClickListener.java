/*
 * Saves one student's marks for an assessment when a dialog button is pressed; every value is
 * captured at construction. It first looks for a live assessment that matches class, subject,
 * term, year, name, type and month, and creates one with a fresh UUID if none is found. It then
 * updates that student's live mark row, or inserts a new row if the update changed nothing.
 * Finally it reports the result and resets the ASSESSMENTS form and list. If the assessment insert
 * fails, the save stops with a toast.
 */
package app.ui;

public final class SaveMarksClickListener implements android.content.DialogInterface.OnClickListener {
    public final zw.co.gotronicsafrica.bursys.ASSESSMENTS assessments;
    public final String teacherName;
    public final String subject;
    public final String className;
    public final String grade;
    public final String term;
    public final String year;
    public final String assessmentName;
    public final String assessmentType;
    /**
     * This value is stored only on a newly created assessment and is shown in the toast. An
     * existing matching assessment keeps its own max_marks.
     */
    public final double maxMarks;
    public final String description;
    public final String assessmentDate;
    /**
     * A null month is treated as an empty string, both when matching and when storing.
     */
    public final String assessmentMonth;
    public final String studentName;
    public final double marksObtained;
    /**
     * The percentage is taken as given and is not recomputed from marksObtained and maxMarks. It
     * drives the grade letter and the toast.
     */
    public final double percentage;

    public SaveMarksClickListener(zw.co.gotronicsafrica.bursys.ASSESSMENTS assessments, String teacherName, String subject, String className, String grade, String term, String year, String assessmentName, String assessmentType, double maxMarks, String description, String assessmentDate, String assessmentMonth, String studentName, double marksObtained, double percentage) {
        this.assessments = assessments;
        this.teacherName = teacherName;
        this.subject = subject;
        this.className = className;
        this.grade = grade;
        this.term = term;
        this.year = year;
        this.assessmentName = assessmentName;
        this.assessmentType = assessmentType;
        this.maxMarks = maxMarks;
        this.description = description;
        this.assessmentDate = assessmentDate;
        this.assessmentMonth = assessmentMonth;
        this.studentName = studentName;
        this.marksObtained = marksObtained;
        this.percentage = percentage;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialogInterface, int i) {
        zw.co.gotronicsafrica.bursys.ASSESSMENTS assessments = this.assessments;
        String teacherName = this.teacherName;
        String subject = this.subject;
        String className = this.className;
        String grade = this.grade;
        String term = this.term;
        String year = this.year;
        String assessmentName = this.assessmentName;
        String assessmentType = this.assessmentType;
        double maxMarks = this.maxMarks;
        String description = this.description;
        String assessmentDate = this.assessmentDate;
        String assessmentMonth = this.assessmentMonth;
        String studentName = this.studentName;
        double marksObtained = this.marksObtained;
        double percentage = this.percentage;
        final String[] ASSESSMENT_TYPES = zw.co.gotronicsafrica.bursys.ASSESSMENTS.assessmentTypes;
        String aid = null;
        // Turning null into an empty string matches COALESCE(assessment_month,'') in the lookup.
        // As a result, a null month finds rows stored with either a null or an empty month.
        String cat = assessmentMonth == null ? "" : assessmentMonth;
        android.database.Cursor c = null;
        // Any query error is swallowed and leaves aid null, which leads to a new assessment being
        // created.
        try {
            // Class name and subject are compared case-insensitively, and the other fields
            // exactly. Deleted rows are skipped, with a NULL deleted value counted as 0. If
            // several rows match, LIMIT 1 takes just one of them.
            c = assessments.database.rawQuery("SELECT uuid FROM assessments WHERE UPPER(class_name)=UPPER(?) AND UPPER(subject)=UPPER(?)   AND term=? AND year=? AND assessment_name=? AND assessment_type=?   AND COALESCE(assessment_month,'')=?   AND COALESCE(deleted,0)=0 LIMIT 1",
                new String[]{className, subject, term, year, assessmentName, assessmentType, cat});
            if (c != null && c.moveToFirst()) aid = c.getString(0);
        } catch (java.lang.Exception ignored) {}
        finally { if (c != null) c.close(); }
        // A found row with an empty uuid is treated the same as no match.
        if (aid == null || aid.isEmpty()) {
            aid = java.util.UUID.randomUUID().toString();
            android.content.ContentValues a2 = new android.content.ContentValues();
            a2.put("uuid",aid); a2.put("synced",0); a2.put("deleted",0); a2.put("demo",0); a2.put("updated_at",System.currentTimeMillis()); a2.put("base_updated_at",0L);
            a2.put("teacher_name",teacherName); a2.put("subject",subject); a2.put("class_name",className); a2.put("grade",grade);
            a2.put("term",term); a2.put("year",year); a2.put("assessment_name",assessmentName); a2.put("assessment_type",assessmentType);
            // Every assessment created here gets weight_pct fixed at 100.
            a2.put("max_marks",maxMarks); a2.put("weight_pct",100); a2.put("assessment_date",assessmentDate); a2.put("assessment_month",cat); a2.put("description",description);
            long aid2 = assessments.database.insert("assessments",null,a2);
            // insert returns the new row id, or -1 on error. Any value at or below 0 clears aid,
            // so no marks are written.
            if (aid2 <= 0) aid = null;
        }
        if (aid == null) {
            assessments.showToast("Could not save.");
        } else {
            String grade8 = ScoreHelper.toGrade(percentage);
            // The pattern gives a year-month-day string for recorded_date. Locale.US keeps it
            // independent of the device locale.
            String rb = DateFormatter.formatNow(new java.text.SimpleDateFormat("yyyy-MM-dd",java.util.Locale.US));
            android.content.ContentValues m = new android.content.ContentValues();
            m.put("marks_obtained",marksObtained); m.put("percentage",percentage); m.put("grade_letter",grade8); m.put("recorded_by",teacherName); m.put("recorded_date",rb);
            // Only a live row for this assessment uuid and this exact student name is changed. The
            // returned row count decides whether a new row is inserted.
            int up = assessments.database.update("assessment_marks",m,"assessment_uuid=? AND student_name=? AND COALESCE(deleted,0)=0",new String[]{aid,studentName});
            if (up == 0) {
                // no existing row for this student: insert one carrying the marks
                m.put("uuid",java.util.UUID.randomUUID().toString()); m.put("synced",0); m.put("deleted",0); m.put("demo",0); m.put("updated_at",System.currentTimeMillis()); m.put("base_updated_at",0L);
                m.put("assessment_uuid",aid); m.put("student_name",studentName);
                assessments.database.insert("assessment_marks",null,m);
            }
            // For example, 37.5 marks out of 50 with a percentage of 75 shows "37 / 50 = 75.0%".
            // The int casts drop the fractions.
            assessments.showToast("Saved: " + studentName + " \u2014 " + (int)marksObtained + " / " + (int)maxMarks
                    + "  =  " + String.format(java.util.Locale.US,"%.1f%%",percentage));
            assessments.subjectInput.setText(""); assessments.subjectInput.requestFocus(); assessments.fieldInput.setText(""); assessments.notesInput.setText(""); assessments.extraInput.setText("");
            // The form is reset and the list reloaded only after the mark has been written.
            assessments.clearForm(); assessments.loadAssessments();
        }
    }
}
