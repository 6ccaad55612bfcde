// Stand-in for Google Play services Vision's TextRecognizer (not served on Maven Central). Vision reads
// text with an on-device engine that Play services downloads; this build has none, so the recognizer
// says it is not operational (the screens then show their "not supported on this phone" message), as
// Vision's does while its engine is missing, and it finds no text in a picture.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

public class TextRecognizer {

    private TextRecognizer() {
    }

    public boolean isOperational() {
        return false;
    }

    /** The blocks of text found in the frame, by id: none, as no engine reads it. */
    public SparseArray<TextBlock> detect(Frame frame) {
        if (frame == null) {
            throw new IllegalArgumentException("No frame supplied.");
        }
        return new SparseArray<TextBlock>();
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
