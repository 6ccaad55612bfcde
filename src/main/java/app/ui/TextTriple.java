/*
 * Plain mutable holder for three strings, read and reassigned through public fields.
 */
package app.ui;

public class TextTriple {
    public String first;
    public String second;
    public String third;

    public TextTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
