/*
 * Applies a color picked in AmbilWarnaDialog to the paint of Draw2_MULTIPLE_CHOICE_BY_NOTES and
 * stores it as currentColor; onCancel leaves both unchanged.
 */
package zw.co.gotronicsafrica.bursys;

public class Draw2MultipleChoiceNotesColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener
{
    public final Draw2_MULTIPLE_CHOICE_BY_NOTES draw;

    public Draw2MultipleChoiceNotesColorListener(Draw2_MULTIPLE_CHOICE_BY_NOTES d)
    {
        draw =d;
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
