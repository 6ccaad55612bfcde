package app.ui;

import android.widget.AutoCompleteTextView;

/** Opens the field's suggestion list once the view has been laid out. */
public final class DropDownRunnable implements Runnable {
    public final AutoCompleteTextView view;

    public DropDownRunnable(AutoCompleteTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.showDropDown();
    }
}
