package app.ui;

public final class ScaleMath {
    // out divided by the number in raw, times rawMax
    public static double scale(String raw, double out, double rawMax) {
        // Example: scale("20", 15, 100) = 15 / 20 * 100 = 75. raw must parse as a number; "0"
        // gives Infinity, or NaN when out is also 0.
        return out / Double.parseDouble(raw) * rawMax;
    }
}
