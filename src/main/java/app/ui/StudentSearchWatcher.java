package app.ui;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Rebuilds a student list each time its search text changes, by running the screen's refresh
 * task (the first element of refresh, shared with the code that fills the list at first).
 */
public class StudentSearchWatcher implements TextWatcher {
    public final Activity screen;
    public final Runnable[] refresh;

    public StudentSearchWatcher(Activity screen, Runnable[] refresh) {
        this.screen = screen;
        this.refresh = refresh;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        refresh[0].run();
    }
}
