/*
 * Ticks every check box in a list and sets the matching slot of a parallel boolean array to true,
 * as a check-all button handler.
 */
package app.ui;

import android.view.View;
import android.widget.CheckBox;

import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class CheckAllListener implements android.view.View.OnClickListener {
    /**
     * Mode 0 and any other value run the same loop; they differ only in which report class's TERMS
     * array is read.
     */
    public final int mode;
    public final List boxes;
    public final boolean[] flags;
    public CheckAllListener(List boxes, boolean[] flags, int mode) {
        this.mode = mode;
        this.boxes = boxes;
        this.flags = flags;
    }
    @Override public final void onClick(View v) {
        switch (mode) {
            case 0: {
                List cbs = boxes;
                boolean[] chk = flags;
                String[] terms = REPORT_PREVIEW.TERMS;
                // flags must be at least as long as boxes, and every element must be a CheckBox,
                // or the loop throws partway with the earlier boxes already ticked.
                for (int i = 0; i < cbs.size(); i++) {
                    ((CheckBox) cbs.get(i)).setChecked(true);
                    chk[i] = true;
                }
                break;
            }
            default: {
                List cbs = boxes;
                boolean[] chk = flags;
                String[] terms = REPORT_PREVIEW_HIGH.TERMS;
                for (int i = 0; i < cbs.size(); i++) {
                    ((CheckBox) cbs.get(i)).setChecked(true);
                    chk[i] = true;
                }
                break;
            }
        }
    }
}
