// Stand-in for Google Play services Vision's TextBlock (not served on Maven Central): a block of text
// read from a picture, made of lines.
package com.google.android.gms.vision.text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TextBlock implements Text {

    private final String value;
    private final List<? extends Text> lines;

    TextBlock(String value, List<? extends Text> lines) {
        this.value = value == null ? "" : value;
        this.lines = lines == null ? new ArrayList<Text>() : lines;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public List<? extends Text> getComponents() {
        return Collections.unmodifiableList(lines);
    }
}
