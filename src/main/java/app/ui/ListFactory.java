package app.ui;

import java.util.ArrayList;

/**
 * A new, growable list holding first; the same as StringLists.startingWith.
 */
public final class ListFactory {

    public static ArrayList<String> listOf(String first) {
        return StringLists.startingWith(first);
    }
}
