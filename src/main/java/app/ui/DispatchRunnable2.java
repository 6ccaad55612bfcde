/*
 * Lets one Runnable type carry three different UI actions chosen by its constructor: for a text
 * view it opens the suggestion drop-down, for CameraHomework it calls requestCameraOrStart, and
 * for RESULTS_HUB it calls reloadResults.
 */
package app.ui;

import android.widget.AutoCompleteTextView;

import zw.co.gotronicsafrica.bursys.CameraHomework;
import zw.co.gotronicsafrica.bursys.RESULTS_HUB;

/** A {@link Runnable} whose {@link Runnable#run} body depends on which constructor created it. */
public final class DispatchRunnable2 implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchRunnable2(AutoCompleteTextView view) {
        this.kind = 0;
        this.target = view;
    }

    public DispatchRunnable2(CameraHomework activity) {
        this.kind = 1;
        this.target = activity;
    }

    public DispatchRunnable2(RESULTS_HUB activity) {
        this.kind = 2;
        this.target = activity;
    }

    @Override
    public final void run() {
        // kind is fixed at construction and picks the cast, so target always has the type its
        // branch expects; kind 2 is handled by default.
        switch (kind) {
            case 0: ((AutoCompleteTextView) target).showDropDown();
                return;
            case 1: { CameraHomework homework = (CameraHomework) target; String[] SUBJECTS = CameraHomework.SUBJECTS;
                homework.requestCameraOrStart();
                return; }
            default: { RESULTS_HUB hub = (RESULTS_HUB) target; String resultsUrl = RESULTS_HUB.resultsUrl;
                hub.reloadResults();
                return; }
        }
    }
}
