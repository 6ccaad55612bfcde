package app.ui;

import java.util.LinkedHashMap;
import java.util.function.Function;

/**
 * Function that returns a new, empty {@link LinkedHashMap} for any key.
 */
public final class LinkedHashMapFactory implements Function {

    public static final LinkedHashMapFactory INSTANCE = new LinkedHashMapFactory();

    @Override
    public Object apply(Object key) {
        // Each call returns a fresh map, so computeIfAbsent gives every key its own
        // insertion-ordered map.
        return new LinkedHashMap<>();
    }
}
