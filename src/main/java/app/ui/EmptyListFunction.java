/*
 * Ignores its argument and returns a new empty ArrayList on each call; because it holds no state,
 * one shared INSTANCE is enough.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class EmptyListFunction implements Function<String, List<String>> {
    public static final EmptyListFunction INSTANCE = new EmptyListFunction();
    @Override
    public List<String> apply(String s) {
        return new ArrayList<>();
    }
}
