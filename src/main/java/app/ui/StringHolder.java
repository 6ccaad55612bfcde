/*
 * Holds one mutable String, so code with a final reference to it can still change the value.
 */
package app.ui;

public class StringHolder {
    public String value;
}
