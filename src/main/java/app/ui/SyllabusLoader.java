package app.ui;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Reads the syllabi bundled in assets/syllabi/, one JSON file per subject and grade, into the
 * ItemGroup that SchemeDatabase.buildWeeks lays out as weeks.
 *
 * The file of a subject and grade is named by fileName, e.g. "SCIENCE AND TECHNOLOGY" and
 * "GRADE 1" give "science_and_technology_grade_1.json". A file holds:
 * <pre>
 * { "aim": "...", "weeks": 12,
 *   "topics": [ { "topic": "...", "weeks": 2,
 *                 "sub_topics": [..], "objectives": [..], "competencies": [..], "methods": [..],
 *                 "activities": [..], "som": [..], "resources": [..], "assessment": [..] } ] }
 * </pre>
 * "name" is read when "aim" is missing; each list may also be a single string. A topic without
 * "weeks" takes one week, a syllabus without "weeks" keeps ItemGroup's 12.
 */
public final class SyllabusLoader {

    /** The folder under assets that holds the syllabus files. */
    public static final String FOLDER = "syllabi";

    /** The file name of the syllabus of a subject and grade: lower case, runs of other characters as "_". */
    public static String fileName(String subject, String grade) {
        String base = (subject + "_" + grade).toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "_");
        return base.replaceAll("^_+|_+$", "") + ".json";
    }

    /** The asset path of the named file in assets/syllabi/, or null when no such file is bundled. */
    public static String findFile(Context context, String fileName) {
        try {
            String[] files = context.getAssets().list(FOLDER);
            if (files != null && Arrays.asList(files).contains(fileName)) {
                return FOLDER + "/" + fileName;
            }
        } catch (IOException e) {
            Log.w("SyllabusLoader", "cannot list " + FOLDER, e);
        }
        return null;
    }

    /** The syllabus of a subject and grade, or null when it is not bundled or cannot be read. */
    public static ItemGroup load(Context context, String subject, String grade) {
        String path = findFile(context, fileName(subject, grade));
        if (path == null) return null;
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) bytes.write(buffer, 0, read);
            return parse(new JSONObject(bytes.toString("UTF-8")));
        } catch (Exception e) {
            Log.w("SyllabusLoader", "cannot read " + path, e);
            return null;
        }
    }

    /** Builds the ItemGroup of one syllabus file's JSON (see the class comment for the keys). */
    public static ItemGroup parse(JSONObject json) {
        ItemGroup group = new ItemGroup();
        group.name = json.optString("aim", json.optString("name", ""));
        group.size = json.optInt("weeks", group.size);
        JSONArray topics = json.optJSONArray("topics");
        if (topics != null) {
            for (int i = 0; i < topics.length(); i++) {
                JSONObject t = topics.optJSONObject(i);
                if (t == null) continue;
                ContentData topic = new ContentData();
                topic.topic = t.optString("topic", "");
                topic.level = t.optInt("weeks", 1);
                addAll(t, "sub_topics", topic.items1);
                addAll(t, "objectives", topic.items2);
                addAll(t, "competencies", topic.items3);
                addAll(t, "methods", topic.items4);
                addAll(t, "activities", topic.items5);
                addAll(t, "som", topic.items6);
                addAll(t, "resources", topic.items7);
                addAll(t, "assessment", topic.items8);
                group.items.add(topic);
            }
        }
        return group;
    }

    // Adds the strings under key, an array or a single string, to out.
    private static void addAll(JSONObject json, String key, List<String> out) {
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) out.add(array.optString(i, ""));
        } else if (json.has(key)) {
            out.add(json.optString(key, ""));
        }
    }
}
