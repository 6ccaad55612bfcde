package app.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;

/** Shows the dropdown list when the field is tapped. One instance handles either dropdown. */
public final class DropdownClickListener implements View.OnClickListener {
    public final int mode;
    public final AutoCompleteTextView dropdown;

    public DropdownClickListener(AutoCompleteTextView dropdown, int mode) {
        this.mode = mode;
        this.dropdown = dropdown;
    }

    @Override
    public void onClick(View view) {
        // Every mode shows the dropdown, so the mode value does not change what a click does.
        switch (mode) {
            case 0: dropdown.showDropDown(); break;
            default: dropdown.showDropDown(); break;
        }
    }
}
