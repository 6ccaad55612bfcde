package zw.co.gotronicsafrica.bursys;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs once after the colour picker's first layout pass, when the views have their sizes: places
 * the hue cursor and the square's target on the starting colour, then unregisters itself.
 */
public class ColorPickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AmbilWarnaDialog picker;
    public final View view;

    public ColorPickerLayoutListener(AmbilWarnaDialog picker, View view) {
        this.picker = picker;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        picker.moveCursor();
        picker.moveTarget();
        AmbilWarnaDialog.setOverlayGradient(picker);
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
