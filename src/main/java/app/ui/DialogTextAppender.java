/*
 * Appends text to the caller's builder, shows the whole accumulated text in the TextView and puts
 * the given view on the dialog builder.
 */
package app.ui;

public final class DialogTextAppender {
    public static void appendAndSetView(StringBuilder builder, String text, android.widget.TextView textView, android.app.AlertDialog.Builder builder2, android.view.View view) {
        builder.append(text);
        textView.setText(builder.toString());
        builder2.setView(view);
    }
}
