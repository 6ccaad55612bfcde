// Stand-in for KatexView (not served on Maven Central): the library typesets its text as maths in a
// WebView; this stand-in shows the HTML it is given as HTML, with the formula's text as it is.
package com.judemanutd.katexview;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

public class KatexView extends TextView {

    public KatexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text == null || text instanceof Spanned ? text : Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY), type);
    }
}
