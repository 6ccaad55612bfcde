/*
 * Keeps a shared boolean array in step with checkbox toggles: the array is held by reference, so
 * any code holding the same array sees each change without further calls.
 */
package app.ui;

import android.widget.CompoundButton;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

// Stores a checkbox state into checks[index]; kind tells which report screen owns it.
public final class CheckedStateListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Not copied; index must lie within its length or a toggle throws
     * ArrayIndexOutOfBoundsException.
     */
    public final boolean[] checks;
    public final int index;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        boolean[] target;
        int position;
        // Each branch, including default, does the same store, so any kind value works; for
        // example kind 7 with index 2 sets checks[2] to the new state.
        switch(this.kind) {
            case 0: {
                String[] terms = REPORT_PREVIEW.TERMS;
                target = this.checks;
                position = this.index;
                target[position] = isChecked;
                return;
            }
            case 1: {
                String[] terms = REPORT_PREVIEW.TERMS;
                target = this.checks;
                position = this.index;
                target[position] = isChecked;
                return;
            }
            case 2: {
                String[] terms = REPORT_PREVIEW_HIGH.TERMS;
                target = this.checks;
                position = this.index;
                target[position] = isChecked;
                return;
            }
            default: {
                String[] terms = REPORT_PREVIEW_HIGH.TERMS;
                target = this.checks;
                position = this.index;
                target[position] = isChecked;
            }
        }
    }

    public CheckedStateListener(final boolean[] checks, final int index, final int kind) {
        this.kind = kind;
        this.checks = checks;
        this.index = index;
    }
}
