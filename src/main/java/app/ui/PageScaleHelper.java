package app.ui;

public final class PageScaleHelper {
    /**
     * All four fields get the same scale. The returned a + b does not depend on it.
     */
    public static int applyUniformScale(q5.j2_2 cell, float scale, q5.n2_2 page,
                                 q5.j2_2 annotation, int a, int b) {
        cell.r0 = scale;
        cell.q0 = scale;
        cell.o0 = scale;
        cell.p0 = scale;
        page.a(annotation);
        return a + b;
    }
}
