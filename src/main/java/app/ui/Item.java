package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A piece of recognised text: a line, whose elements are its words, or a single word, which has
 * no elements.
 */
public class Item {

    public final String value;
    public final List<Item> elements;

    public Item(String value, List<Item> elements) {
        this.value = value == null ? "" : value;
        this.elements = elements == null ? new ArrayList<Item>() : elements;
    }

    /** A line of text split into its words at runs of white space. */
    public static Item line(String text) {
        String trimmed = text == null ? "" : text.trim();
        List<Item> words = new ArrayList<>();
        if (!trimmed.isEmpty()) {
            for (String word : trimmed.split("\\s+")) {
                words.add(new Item(word, null));
            }
        }
        return new Item(trimmed, words);
    }

    public String getValue() {
        return value;
    }

    public List<Item> getElements() {
        return Collections.unmodifiableList(elements);
    }
}
