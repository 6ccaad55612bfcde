/*
 * Plain mutable holder for a topic string, a level starting at 1 and eight string lists; every
 * list starts empty rather than null, so callers can add to them without checks.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class ContentData {
    public String topic = "";
    public int level = 1;

    public List<String> items1 = new ArrayList<>();
    public List<String> items2 = new ArrayList<>();
    public List<String> items3 = new ArrayList<>();
    public List<String> items4 = new ArrayList<>();
    public List<String> items5 = new ArrayList<>();
    public List<String> items6 = new ArrayList<>();
    public List<String> items7 = new ArrayList<>();
    public List<String> items8 = new ArrayList<>();
}
