package app.ui;

import android.view.KeyEvent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.ImageView2;

public class EnterKeyListener2 implements View.OnKeyListener {
    public final ImageView2 imageView;

    public EnterKeyListener2(ImageView2 imageView) {
        this.imageView = imageView;
    }

    /**
     * Only the key-down of Enter or DPAD centre clicks sign-in, so one press signs in once. The
     * matching key-up falls through and returns false.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // If the event is a key-down event...
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // ...and the key is Enter (KEYCODE_ENTER) or DPAD Center (KEYCODE_DPAD_CENTER)
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Trigger the sign-in button as if it had been clicked
                imageView.signInButton.performClick();
                return true; // Consume the event
            }
        }
        return false; // Let the system handle other events
    }
}
