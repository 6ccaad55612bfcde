package app.ui;

import java.util.ArrayList;

/**
 * A new, growable list holding first; the same as StringLists.startingWith.
 */
public final class ListHelper {

    public static ArrayList<String> singletonList(String first) {
        return StringLists.startingWith(first);
    }
}
