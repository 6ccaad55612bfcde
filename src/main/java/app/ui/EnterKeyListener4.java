package app.ui;

import android.view.KeyEvent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.ImageView2;

/**
 * Treats Enter or D-pad centre as a tap on signInButton. Only ACTION_DOWN counts, so one key press
 * clicks once; the matching up event returns false.
 */
public class EnterKeyListener4 implements View.OnKeyListener {
    public final ImageView2 imageView;

    public EnterKeyListener4(ImageView2 imageView) {
        this.imageView=imageView;
    }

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
