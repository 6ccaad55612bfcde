/*
 * Applies a color picked in AmbilWarnaDialog to the paint of Draw_MULTIPLE_CHOICE_BY_2 and stores
 * it as currentColor; onCancel leaves both unchanged.
 */
package zw.co.gotronicsafrica.bursys;

public class DrawMultipleChoiceColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final Draw_MULTIPLE_CHOICE_BY_2 draw;

    public DrawMultipleChoiceColorListener(Draw_MULTIPLE_CHOICE_BY_2 d) {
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
