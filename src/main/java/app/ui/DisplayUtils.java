/*
 * Fills a new Point with the given display's size and returns it.
 */
package app.ui;

import android.graphics.Point;
import android.view.Display;

public final class DisplayUtils {

    public static Point getDisplaySize(Display defaultDisplay) {
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point;
    }
}
