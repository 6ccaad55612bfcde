/*
 * Applies a color picked in AmbilWarnaDialog to the Draw paint and stores it as currentColor;
 * cancelling changes nothing.
 */
package zw.co.gotronicsafrica.bursys;

public class DrawColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final Draw draw;

    public DrawColorListener(Draw d) {
        this.draw = d;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onColorChanged(AmbilWarnaDialog dialog, int color) {
        draw.state.paint.setColor(color);
        draw.state.currentColor = color;
    }
}
