package app.ui;

/**
 * The header of a scheme of work, one row of the schemes table (see SchemeDatabase): its id,
 * class, term, school and teacher, its dates and week counts, its aim, and whether it was made
 * from a syllabus or by hand (generatedBy: "SYLLABUS" or "MANUAL").
 */
public class SchemeRecord {
    public String uuid;
    public String subject;
    public String grade;
    public String term;
    public String year;
    public String school;
    public String teacher;
    public String startDate;
    public String endDate;
    public int totalWeeks;
    public int teachingWeeks;
    public String aim;
    public String generatedBy;
    /** Title, objectives and references of the scheme, and its row's created/updated times. */
    public String title;
    public String objectives;
    public String references;
    public long createdAt;
    public long updatedAt;

    /** The scheme's name as shown and used for its PDF: subject, grade, term and year. */
    public String title() {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{subject, grade, term, year}) {
            if (part != null && !part.trim().isEmpty()) {
                if (sb.length() > 0) sb.append(' ');
                sb.append(part.trim());
            }
        }
        return sb.toString();
    }
}
