package app.ui;

import org.json.JSONObject;

/**
 * One item that the learning portal lists: a file someone sent in, with what it is about and
 * where it can be fetched. Each field comes from the key of the same meaning in the portal's
 * JSON; a missing key reads as "".
 */
public class CloudResult {
    public final String name;
    public final String dateTime;
    public final String submittedBy;
    public final String size;
    public final String dataType;
    public final String filePath;
    public final String studentName;
    public final String title;
    public final String level;
    public final String subject;
    public final String topic;

    public CloudResult(JSONObject row) {
        name = row.optString("name");
        dateTime = row.optString("date_time");
        submittedBy = row.optString("submitted_by");
        size = row.optString("size");
        dataType = row.optString("data_type");
        filePath = row.optString("file_path");
        studentName = row.optString("student_name");
        title = row.optString("title");
        level = row.optString("level");
        subject = row.optString("subject");
        topic = row.optString("topic");
    }
}
