/*
 * Applies a picked color to the Draw2 paint and records it as the current color; cancelling
 * changes nothing.
 */
package zw.co.gotronicsafrica.bursys;

public class Draw2ColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final Draw2 draw;

    public Draw2ColorListener(Draw2 d) {
        this.draw = d;
    }

    public void onCancel(AmbilWarnaDialog dialog) {
    }

    public void onColorChanged(AmbilWarnaDialog dialog, int color) {
        draw.state.paint.setColor(color);
        draw.state.currentColor = color;
    }
}
