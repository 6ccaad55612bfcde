package app.ui;

/**
 * One row of a list: its title and four more values, in the order the list's query hands them
 * over (subjects: name, icon file, subject, topic, topic; scores: subject, score, date, level,
 * exercise type; work: name, teacher, teacher, date, teacher).
 */
public class Assignment {
    public final String title;
    public final String detail;
    public final String description;
    public final String note;
    public final String type;

    public Assignment(String title, String detail, String description, String note, String type) {
        this.title = title;
        this.detail = detail;
        this.description = description;
        this.note = note;
        this.type = type;
    }

    public String getTeacher() { return description; }
    public String getModule() { return note; }
    public String getType() { return type; }
}
