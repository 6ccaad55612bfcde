package app.ui;

import java.util.ArrayList;

/**
 * Lists of text for the filter spinners.
 */
public final class StringLists {

    /**
     * A new, growable list whose first entry is first (an "ALL ..." choice); the caller adds the
     * real values after it.
     */
    public static ArrayList<String> startingWith(String first) {
        ArrayList<String> list = new ArrayList<>();
        list.add(first);
        return list;
    }
}
