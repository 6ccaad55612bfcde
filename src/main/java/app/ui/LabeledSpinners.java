package app.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Spinner;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;

/**
 * Builds a form of labelled spinners one row at a time.
 */
public final class LabeledSpinners {

    /**
     * Adds the previous spinner to the form, then the label of the next one (made by the
     * assessments screen), and returns the next spinner, not yet added: the caller fills it and
     * passes it to the following call, or adds the last one itself.
     */
    public static Spinner next(LinearLayout form, Spinner previous, Context context, String label, ASSESSMENTS assessments) {
        form.addView(previous);
        form.addView(assessments.createLabel(label));
        return new Spinner(context);
    }
}
