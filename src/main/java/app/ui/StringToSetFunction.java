/*
 * Maps any key to a new, empty HashSet on every call; a non-String argument fails the cast with
 * ClassCastException.
 */
package app.ui;

import java.util.HashSet;
import java.util.function.Function;

import zw.co.gotronicsafrica.bursys.MARK_REGISTER;

public final class StringToSetFunction implements Function {
    public static final StringToSetFunction INSTANCE = new StringToSetFunction();

    @Override
    public final Object apply(Object o) {
        String key = (String) o;
        int defaultFlag = MARK_REGISTER.DEFAULT_FLAG;
        return new HashSet<>();
    }
}
