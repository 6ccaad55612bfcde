/*
 * Key listener that turns an Enter or D-pad center press into a click on the sign-in button held
 * by an ImageView2 screen.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.ImageView2;

/**
 * Clicks the sign-in button when Enter or the D-pad center key is pressed.
 */
public class EnterKeyListener implements View.OnKeyListener {
    private final ImageView2 imageView;

    public EnterKeyListener(ImageView2 imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN counts, so one press clicks once; the matching key-up returns false and
        // is left to other handlers.
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            imageView.signInButton.performClick();
            return true;
        }
        return false;

    }
}
