package zw.co.gotronicsafrica.bursys;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the colour picker's square: the horizontal position sets the saturation (0 at the
 * left edge, 1 at the right) and the vertical position the brightness (1 at the top, 0 at the
 * bottom). Touches outside the square count as its nearest edge. The target marker and the new
 * colour swatch follow.
 */
public class SaturationValueTouchListener implements View.OnTouchListener {
    public final AmbilWarnaDialog picker;

    public SaturationValueTouchListener(AmbilWarnaDialog picker) {
        this.picker = picker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return false;
        }
        float width = picker.viewSatVal.getMeasuredWidth();
        float height = picker.viewSatVal.getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            return true;
        }
        float x = Math.max(0f, Math.min(event.getX(), width));
        float y = Math.max(0f, Math.min(event.getY(), height));
        picker.currentColorHsv[1] = x / width;
        picker.currentColorHsv[2] = 1f - y / height;
        picker.moveTarget();
        picker.viewNewColor.setBackgroundColor(AmbilWarnaDialog.getColor(picker));
        return true;
    }
}
