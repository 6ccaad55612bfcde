package app.ui;

import android.view.KeyEvent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.ImageView2;

// Custom KeyListener to trigger the button click when Enter is pressed
public class EnterKeyClickListener implements View.OnKeyListener {
    public final ImageView2 imageView;

    public EnterKeyClickListener(ImageView2 imageView2) {
        this.imageView=imageView2;
    }

    /**
     * Only the down event of Enter or D-pad centre clicks signInButton. Other keys and the up
     * event go on to the next listener.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Check if the event is a key press event
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Check if the key pressed is Enter or the D-pad center
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Perform a click on the button
                imageView.signInButton.performClick();
                return true; // Consume the event
            }
        }
        return false; // Pass the event to the next listener
    }
}
