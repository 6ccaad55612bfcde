/*
 * Creates an EditText holding the given text, appends it as the last child of the layout and
 * returns it.
 */
package app.ui;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

public final class ViewFactory2 {
    /**
     * The orientation is set on the whole layout, so it also applies to children added earlier.
     */
    public static EditText addEditText(
            LinearLayout layout,
            int orientation,
            Context context,
            String textValue) {

        // Set orientation
        layout.setOrientation(orientation);

        // Create EditText with context
        EditText textView = new EditText(context);

        // Set text content
        textView.setText(textValue);

        // Add to layout
        layout.addView(textView);

        return textView;
    }
}
