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
    /** The same values under the names the lists and their listeners read them by. */
    public final String name, topicName, subject;
    public final String teacher, marks, iconName;
    public final String grade1_subject1_marks, displayName;
    public final String exercise;
    /** The work list's reading of the same values (name, teacher, topic, picture): the topic shown and its picture. */
    public final String topic, picture;

    public Assignment(String title, String detail, String description, String note, String type) {
        this.title = title;
        this.detail = detail;
        this.description = description;
        this.note = note;
        this.type = type;
        this.name = this.topicName = this.subject = title;
        this.teacher = this.marks = this.iconName = detail;
        this.grade1_subject1_marks = this.displayName = note;
        this.exercise = type;
        this.topic = description;
        this.picture = note;
    }

    public String getTeacher() { return description; }
    public String getModule() { return note; }
    public String getType() { return type; }
}
