/*
 * Appends the sum of two integers, then the label, to the builder and shows the builder's whole
 * text. For example, 2 and 3 add 5.
 */
package app.ui;

import android.widget.TextView;

public final class SumTextSetter {
    public static void appendSumAndSet(int left, int right, StringBuilder sb, String label,
                        TextView tv) {
        int result = left + right;
        sb.append(result);
        sb.append(label);
        tv.setText(sb.toString());
    }
}
