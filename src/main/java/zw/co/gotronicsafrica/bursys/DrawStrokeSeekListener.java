/*
 * Mirrors a stroke-width seek bar into Draw: each progress change stores a pending width, shows it
 * in the stroke_text view, and rebinds the dialog's OK button to commit it.
 */
package zw.co.gotronicsafrica.bursys;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import zw.co.gotronicsafrica.studsys66666.R;

public class DrawStrokeSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public final Draw draw;

    public DrawStrokeSeekListener(Draw draw1)
    {
        this.draw=draw1;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // The stroke width is half the progress; it is applied when OK is pressed.
        this.draw.pendingStrokeWidth=progress/2;
        TextView text = (TextView) this.draw.contentView.findViewById(R.id.stroke_text);

        // Integer division above rounds down, so progress 7 shows as 3 and progress 1 as 0.
        String str=this.draw.pendingStrokeWidth+"";

        text.setText(str);
        Button okButton = (Button)this.draw. contentView. findViewById(R.id.dialog_button);

        // A new click listener replaces the old one on each change; until the bar moves once, this
        // class sets none.
        okButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Commits the pending width to the field and the paint together, then closes the
                // dialog.
                DrawStrokeSeekListener.this.draw.strokeWidth = DrawStrokeSeekListener.this.draw.pendingStrokeWidth;
                DrawStrokeSeekListener.this.draw.state.paint.setStrokeWidth(DrawStrokeSeekListener.this.draw.strokeWidth);
                DrawStrokeSeekListener.this.draw.dialog.dismiss();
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
