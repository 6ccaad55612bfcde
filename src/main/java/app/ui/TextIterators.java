/*
 * Appends a string to a builder and returns an iterator over a text block's components, all in one
 * call.
 */
package app.ui;

import com.google.android.gms.vision.text.TextBlock;

import java.util.Iterator;

public final class TextIterators {

    public static Iterator appendAndIterate(StringBuilder builder, String value, TextBlock itemCollection) {
        builder.append(value);
        return itemCollection.getComponents().iterator();
    }
}
