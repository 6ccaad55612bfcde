// Stand-in for Google Play services Vision's Frame (not served on Maven Central): the picture handed
// to a detector, made with Frame.Builder.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class Frame {

    private Bitmap bitmap;

    private Frame() {
    }

    public static class Builder {

        private final Frame frame = new Frame();

        public Builder() {
        }

        public Builder setBitmap(Bitmap image) {
            frame.bitmap = image;
            return this;
        }

        public Frame build() {
            if (frame.bitmap == null) {
                throw new IllegalStateException("The frame has no picture: call setBitmap first");
            }
            return frame;
        }
    }
}
