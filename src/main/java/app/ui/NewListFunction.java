/*
 * Function that ignores its key and returns a new empty ArrayList on every call, so no two callers
 * ever share one list.
 */
package app.ui;

import java.util.ArrayList;
import java.util.function.Function;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

/** Returns a new empty list for any key. */
public final class NewListFunction implements Function {
    public static final NewListFunction instance = new NewListFunction();

    @Override
    public final Object apply(Object obj) {
        String[] strArr = REPORT_PREVIEW.TERMS;
        return new ArrayList();
    }
}
