/*
 * Turns an Enter or D-pad centre key press on a view into a click on the activity's sign-in
 * button.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.ImageView2;

public class EnterKeyListener3 implements View.OnKeyListener {
    public final ImageView2 activity;

    public EnterKeyListener3(ImageView2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down event clicks and is consumed, so one press gives one click. Key-up and
        // other keys return false and pass on.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            activity.signInButton.performClick();
            return true;
        }
        return false;
    }
}
