/*
 * Applies a color picked in AmbilWarnaDialog to the paint of Draw2_MULTIPLE_CHOICE_BY_2 and stores
 * it as currentColor; onCancel leaves both unchanged.
 */
package zw.co.gotronicsafrica.bursys;

public class Draw2MultipleChoiceColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener
{
    public final Draw2_MULTIPLE_CHOICE_BY_2 draw;

    public Draw2MultipleChoiceColorListener(Draw2_MULTIPLE_CHOICE_BY_2 d)
    {
        draw = d;
    }

    public void onCancel(AmbilWarnaDialog dialog)
    {
    }

    public void onColorChanged(AmbilWarnaDialog dialog, int color)
    {
        draw.state.paint.setColor(color);
        draw.state.currentColor = color;
    }
}
