package app.ui;

/**
 * One row of a work or notes list, four values in the order they are read from the database:
 * for a "work" row the topic name, the teacher, the exercise type code and the database code or
 * grade; for a "quizzz" row the title, the question, the first option and the picture.
 */
public class WorkItem {
    public String title;
    public String subtitle;
    public String type;
    public String extra;
    /** subtitle as it was given, under the names the lists and their listeners read it by. */
    public final String teacher, description, sender, header;

    public WorkItem(String title, String subtitle, String type, String extra) {
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        this.extra = extra;
        this.teacher = this.description = this.sender = this.header = subtitle;
    }

    public String getTitle() { return title; }
    public String getTeacher() { return subtitle; }
    public String getType() { return type; }
    public String getExtra() { return extra; }
}
