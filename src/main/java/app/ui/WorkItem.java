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
    /** The same four values under the names the lists and their listeners read them by. */
    public final String name, topicName, subject, topic, label;
    public final String teacher, description, sender, header;
    public final String exe, exeCode, exerciseType, topicNumber, body, content;
    public final String image, grade, picture, details, detail;

    public WorkItem(String title, String subtitle, String type, String extra) {
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        this.extra = extra;
        this.name = this.topicName = this.subject = this.topic = this.label = title;
        this.teacher = this.description = this.sender = this.header = subtitle;
        this.exe = this.exeCode = this.exerciseType = this.topicNumber = this.body = this.content = type;
        this.image = this.grade = this.picture = this.details = this.detail = extra;
    }

    public String getTitle() { return title; }
    public String getName() { return title; }
    public String getTopicName() { return title; }
    public String topic() { return title; }
    public String getTeacher() { return subtitle; }
    public String getDetails() { return subtitle; }
    public String teacher() { return subtitle; }
    public String getType() { return type; }
    public String getExerciseType() { return type; }
    public String exercise() { return type; }
    public String getExtra() { return extra; }
    public String module() { return extra; }
}
