package app.ui;

import java.util.ArrayList;
import java.util.List;

public final class ListUtils {
    /** A new list holding just the item, which the caller may go on adding to. */
    public static <T> List<T> singletonList(T item) {
        List<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }
}
