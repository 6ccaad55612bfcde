/*
 * Static helpers for showing how many characters an EditText holds.
 */
package app.ui;

import android.widget.EditText;
import android.widget.TextView;

public final class TextCounter
{
    public static String setCharCountAndText(EditText editText,
                                             TextView textView1,
                                             TextView textView2,
                                             String textToShow)
    {
        // The count is the length of the current text as a string, e.g. "hello" gives "5". It is
        // shown in textView1, textToShow goes to textView2, and the same string is returned.
        String length=String.valueOf(editText.getText().toString().length());
        textView1.setText(length);
        textView2.setText(textToShow);
        return length;
    }

    /** The character count of editText as text, e.g. "12"; nothing is shown. */
    public static String count(EditText editText)
    {
        return TextLengthHelper.countLength(editText);
    }
}
