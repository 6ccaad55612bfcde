// Stand-in for ML Kit's TextRecognizerOptionsInterface (not served on Maven Central): which script a
// text recognizer reads.
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
}
