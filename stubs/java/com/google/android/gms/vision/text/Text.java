// Stand-in for Google Play services Vision's Text (not served on Maven Central): a piece of text read
// from a picture (a block, a line or a word) and the smaller pieces it is made of.
package com.google.android.gms.vision.text;

import java.util.List;

public interface Text {

    String getValue();

    List<? extends Text> getComponents();
}
