/*
 * Helper that sets a dialog's message text, content view and cancelability on a builder in one
 * call and returns a new empty StringBuilder to the caller.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

public final class DialogSetup {
	public static StringBuilder prepare(TextView textView, String text, AlertDialog.Builder builder, View view, boolean cancelable) {
		textView.setText(text);
		builder.setView(view);
		builder.setCancelable(cancelable);
		return new StringBuilder();
	}
}
