package app.rule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The key of a condition, such as "a.b(x=1)": its text and its dot-separated segments. A dot
 * inside parentheses or inside a /regex/ does not split.
 */
public final class KeyPath {

    /** The trimmed key text. */
    public final String text;

    /** The segments in order: "a.b(x=1)" gives "a" and "b(x=1)". */
    public final List<String> segments;

    private KeyPath(String text, List<String> segments) {
        this.text = text;
        this.segments = Collections.unmodifiableList(segments);
    }

    public static KeyPath parse(String text) {
        String key = text.trim();
        List<String> segments = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (c == '(' || c == '/') {
                int end = Delimiters.indexOfClosing(c == '(' ? ")" : "/", key, i + 1);
                if (end < 0) {
                    break;
                }
                i = end;
            } else if (c == '.') {
                segments.add(key.substring(start, i));
                start = i + 1;
            }
        }
        segments.add(key.substring(start));
        return new KeyPath(key, segments);
    }

    @Override
    public String toString() {
        return text;
    }
}
