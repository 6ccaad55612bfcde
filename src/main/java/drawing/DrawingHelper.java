package drawing;

import android.view.View;

/**
 * Readies a drawing board: the view keeps a copy of what it last drew (its drawing cache), so
 * the strokes made on it can be read back as a bitmap.
 */
public final class DrawingHelper {
    private final View view;

    public DrawingHelper(View view) {
        this.view = view;
    }

    public void attach() {
        view.setDrawingCacheEnabled(true);
    }

    /** attach under the names some screens call it by. */
    public void setup() { attach(); }
    public void init() { attach(); }
    public void update() { attach(); }
}
