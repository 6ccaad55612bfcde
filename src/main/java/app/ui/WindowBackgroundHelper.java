/*
 * Paints a window's background a solid color and returns a fresh set of layout parameters.
 */
package app.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

public final class WindowBackgroundHelper {

    /**
     * colorRes goes straight to ColorDrawable, which treats it as a packed ARGB color. The
     * returned LayoutParams is a new default object, not window.getAttributes(), so changing it
     * has no effect until it is applied to a window.
     */
    public static WindowManager.LayoutParams applyColorBackground(
            int colorRes,
            Window window) {

        // ----- sets the window background color -----
        ColorDrawable popupColor = new ColorDrawable(colorRes);
        window.setBackgroundDrawable(popupColor);

        // ----- initializes and returns layout params -----
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        return layoutParams;
    }
}
