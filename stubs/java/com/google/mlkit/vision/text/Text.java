// Stand-in for ML Kit's Text (not served on Maven Central): the text read from a picture.
package com.google.mlkit.vision.text;

public class Text {

    private final String text;

    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
