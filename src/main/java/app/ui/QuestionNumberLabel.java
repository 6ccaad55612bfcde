package app.ui;

import android.widget.TextView;

/**
 * Shows index + offset followed by label, e.g. 0, 1 and ")" give "1)"; the same as
 * SumTextSetter.appendSumAndSet.
 */
public final class QuestionNumberLabel {

    public static void show(int index, int offset, StringBuilder sb, String label, TextView view) {
        SumTextSetter.appendSumAndSet(index, offset, sb, label, view);
    }
}
