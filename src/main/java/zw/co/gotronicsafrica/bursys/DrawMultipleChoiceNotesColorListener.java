/*
 * Applies a color picked in AmbilWarnaDialog to the paint of Draw_MULTIPLE_CHOICE_BY_NOTES and
 * stores it as currentColor; onCancel leaves both unchanged.
 */
package zw.co.gotronicsafrica.bursys;

public class DrawMultipleChoiceNotesColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener
{
    public final Draw_MULTIPLE_CHOICE_BY_NOTES draw;

    public DrawMultipleChoiceNotesColorListener(Draw_MULTIPLE_CHOICE_BY_NOTES d)
    {
        this.draw = d;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog)
    {
    }

    @Override
    public void onColorChanged(AmbilWarnaDialog dialog, int color)
    {
        // Paint and currentColor are set together so they stay in step.
        DrawMultipleChoiceNotesColorListener.this.draw.state.paint.setColor(color);
        DrawMultipleChoiceNotesColorListener.this.draw.state.currentColor = color;
    }
}
