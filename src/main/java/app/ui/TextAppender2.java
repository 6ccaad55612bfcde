package app.ui;

import android.widget.EditText;

public final class TextAppender2 {
    /**
     * Mutates the caller's builder, so any earlier content stays in front of a and b.
     */
    public static void appendAndSet(StringBuilder sb, String a, String b, EditText tv) {
        sb.append(a);
        sb.append(b);
        tv.setText(sb.toString());
    }

    /** Same as {@link TextJoiner2#setJoinedText}: sets first + second + third as the text. */
    public static void write(String first, String second, String third, EditText target) {
        TextJoiner2.setJoinedText(first, second, third, target);
    }
}
