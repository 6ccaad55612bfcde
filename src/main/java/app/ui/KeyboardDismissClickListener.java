/*
 * Click listener that hides the soft keyboard for the clicked view and then has the screen load
 * search page 1.
 */
package app.ui;

import android.view.View;

public class KeyboardDismissClickListener implements View.OnClickListener {
    public final Exercise43Activity screen;

    public KeyboardDismissClickListener(Exercise43Activity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        Exercise43Activity.hideSoftKeyboard(v);
        screen.loadSearchPage(1);
    }
}
