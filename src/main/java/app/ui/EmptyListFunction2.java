package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

/**
 * Ignores its input and returns a new empty list on each call, so callers may add to it.
 */
public final class EmptyListFunction2 implements Function<String, List<String>> {

    @Override
    public List<String> apply(String ignored) {
        String[] arrayOfString = REPORT_PREVIEW.TERMS;
        return new ArrayList<>();
    }
    public EmptyListFunction2() {
    }


    /**
     * Holds no state, so one shared instance serves all callers.
     */
    public static final EmptyListFunction2 INSTANCE = new EmptyListFunction2();
}
