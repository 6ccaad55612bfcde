/*
 * Supplies a shared Function that returns a new empty HashSet for any string key, so each caller
 * gets its own mutable set.
 */
package app.ui;

import java.util.HashSet;
import java.util.function.Function;

import zw.co.gotronicsafrica.bursys.MARK_REGISTER;

public final class StringToSetFunction2 implements Function {

    public static final StringToSetFunction2 INSTANCE = new StringToSetFunction2();

    @Override
    public final Object apply(Object v) {
        String key = (String) v;
        int i = MARK_REGISTER.DEFAULT_FLAG;

        return new HashSet<>();
    }
}
