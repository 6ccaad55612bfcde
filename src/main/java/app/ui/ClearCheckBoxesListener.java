/*
 * Click handler that unticks every check box in a list and clears the matching entry in a parallel
 * boolean array, so the boxes on screen and the stored states agree afterwards; both mode branches
 * do the same reset.
 */
package app.ui;

import android.view.View;
import android.widget.CheckBox;

import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class ClearCheckBoxesListener implements View.OnClickListener {
	public final int mode;
	public final List checkBoxes;
	/**
	 * Indexed in step with checkBoxes, so it must be at least as long as the list or the reset
	 * loop throws.
	 */
	public final boolean[] checkStates;

	@Override
	public final void onClick(View v) {
		switch (this.mode) {
		default: {
			String[] terms = REPORT_PREVIEW_HIGH.TERMS;
			for (int i = 0; i < this.checkBoxes.size(); ++i) {
				((CheckBox) this.checkBoxes.get(i)).setChecked(false);
				this.checkStates[i] = false;
			}
			return;
		}
		case 0: {
			String[] terms = REPORT_PREVIEW.TERMS;
			for (int i = 0; i < this.checkBoxes.size(); ++i) {
				((CheckBox) this.checkBoxes.get(i)).setChecked(false);
				this.checkStates[i] = false;
			}
		}
		}
	}

	public ClearCheckBoxesListener(List list, boolean[] states, int mode) {
		this.mode = mode;
		this.checkBoxes = list;
		this.checkStates = states;
	}
}
