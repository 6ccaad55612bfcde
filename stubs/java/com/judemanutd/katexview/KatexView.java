// Stand-in for KatexView (not served on Maven Central): the library typesets its text as maths in a
// WebView; this stand-in shows the text as it is given.
package com.judemanutd.katexview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class KatexView extends TextView {

    public KatexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
