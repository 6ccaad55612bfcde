/*
 * Returns a new, empty LinkedHashMap for any key and ignores the key; the single shared instance
 * holds no state.
 */
package app.ui;

import java.util.LinkedHashMap;
import java.util.function.Function;

public final class MapFactory implements Function {

    public static final MapFactory instance = new MapFactory();

    @Override
    public final Object apply(Object key) {
        return new LinkedHashMap();
    }

}
