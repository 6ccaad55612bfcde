/*
 * Check-change listener that writes a toggle's new state as a Boolean into one fixed slot of a
 * shared list, so the list can be read later for which items are ticked.
 */
package app.ui;

import android.widget.CompoundButton;

import java.util.List;

/**
 * Stores a button's checked state at a fixed position of the list passed in.
 */
public final class CheckedListListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Chooses a branch in the switch below, though every branch ends in the same list.set call.
     */
    public final int kind;
    public final List list;
    /**
     * Must be a valid index into list, or set throws when the box is toggled.
     */
    public final int position;

    public CheckedListListener(List list, int position, int kind) {
        this.kind = kind;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any value of kind, whether 0, 1, 2 or anything else, stores the checked state at
        // position.
        switch (kind) {
            case 0: {
                list.set(position, isChecked);
                break;
            }
            case 1: {
                list.set(position, isChecked);
                break;
            }
            case 2: {
                list.set(position, isChecked);
                break;
            }
            default: {
                list.set(position, isChecked);
                break;
            }

        }
    }
}
