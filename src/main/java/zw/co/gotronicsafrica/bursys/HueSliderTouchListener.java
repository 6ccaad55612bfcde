package zw.co.gotronicsafrica.bursys;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the colour picker's hue strip: the bottom edge is hue 0 and the top edge hue 360
 * (shown as 0). Touches outside the strip count as its nearest edge. The square, the cursor and
 * the new colour swatch follow the picked hue.
 */
public class HueSliderTouchListener implements View.OnTouchListener {
    public final AmbilWarnaDialog picker;

    public HueSliderTouchListener(AmbilWarnaDialog picker) {
        this.picker = picker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return false;
        }
        float height = picker.viewHue.getMeasuredHeight();
        if (height <= 0) {
            return true;
        }
        float y = Math.max(0f, Math.min(event.getY(), height));
        float hue = 360f - 360f / height * y;
        if (hue >= 360f) {
            hue = 0f;
        }
        picker.currentColorHsv[0] = hue;
        picker.viewSatVal.setHue(picker.getHue());
        picker.moveCursor();
        picker.viewNewColor.setBackgroundColor(AmbilWarnaDialog.getColor(picker));
        AmbilWarnaDialog.setOverlayGradient(picker);
        return true;
    }
}
