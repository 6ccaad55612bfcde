package app.ui;

public final class DoubleMath {
    /** Returns {@code num} / {@code den}; {@code a} and {@code b} are only passed to {@link Double#isNaN}. */
    public static double divide(double a, double b, double num, double den) {
        Double.isNaN(a);
        Double.isNaN(b);
        // Plain IEEE division with no exception: 1.0/0.0 gives Infinity and 0.0/0.0 gives NaN.
        return num / den;
    }
}
