/*
 * Mirrors a stroke-width seek bar into Draw_MULTIPLE_CHOICE_BY_2: each progress change stores a
 * pending width, shows it in the stroke_text view, and rebinds the dialog's OK button to commit
 * it.
 */
package zw.co.gotronicsafrica.bursys;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import zw.co.gotronicsafrica.studsys66666.R;

public class DrawMultipleChoiceStrokeSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public final Draw_MULTIPLE_CHOICE_BY_2 draw;

    public DrawMultipleChoiceStrokeSeekListener(Draw_MULTIPLE_CHOICE_BY_2 draw1)
    {
        this.draw=draw1;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // The stroke width is half the progress; it is applied when OK is pressed.
        draw.pendingStrokeWidth = progress / 2;
        TextView text = (TextView) draw.contentView.findViewById(R.id.stroke_text);

        // Integer division above rounds down, so progress 7 shows as 3 and progress 1 as 0.
        String str= draw.pendingStrokeWidth + "";

        text.setText(str);
        Button okButton = (Button) draw.contentView. findViewById(R.id.dialog_button);

        // A new click listener replaces the old one on each change; until the bar moves once, this
        // class sets none.
        okButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Commits the pending width to the field and the paint together, then closes the
                // dialog.
                draw.strokeWidth = draw.pendingStrokeWidth;
                draw.state.paint.setStrokeWidth(draw.strokeWidth);
                draw.dialog.dismiss();
            }
        });


    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0)
    {

    }
}
