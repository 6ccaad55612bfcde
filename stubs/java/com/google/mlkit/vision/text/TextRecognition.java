// Stand-in for ML Kit's TextRecognition (not served on Maven Central). ML Kit reads text with an
// on-device model that this build does not have, so the recognizer it gives fails every picture with
// that reason, through the task's failure listeners, as ML Kit does when its model is missing.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;

public class TextRecognition {

    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TextRecognizer() {
            private boolean closed;

            @Override
            public Task<Text> process(InputImage image) {
                TaskCompletionSource<Text> source = new TaskCompletionSource<Text>();
                if (closed) {
                    source.setException(new IllegalStateException("This detector is already closed!"));
                } else {
                    source.setException(new UnsupportedOperationException(
                            "Text recognition is not available: no on-device text model in this build"));
                }
                return source.getTask();
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }
}
