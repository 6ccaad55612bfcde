package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A block of recognised text made of lines (each an {@link Item} whose elements are its words).
 * Its value is the lines joined with line breaks.
 */
public class ItemCollection {

    public final List<Item> lines;

    public ItemCollection(List<Item> lines) {
        this.lines = lines == null ? new ArrayList<Item>() : lines;
    }

    /** Splits text into lines at line breaks, dropping blank lines, and each line into words. */
    public static ItemCollection fromText(String text) {
        List<Item> lines = new ArrayList<>();
        if (text != null) {
            for (String line : text.split("\\r?\\n")) {
                if (!line.trim().isEmpty()) {
                    lines.add(Item.line(line));
                }
            }
        }
        return new ItemCollection(lines);
    }

    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (Item line : lines) {
            if (value.length() > 0) {
                value.append('\n');
            }
            value.append(line.getValue());
        }
        return value.toString();
    }

    public List<Item> getLines() {
        return Collections.unmodifiableList(lines);
    }
}
