package app.ui;

import java.util.ArrayList;
import java.util.List;

// A named group of content items with a size.
public class ItemGroup {
    /**
     * Defaults are an empty name, an empty mutable list and size 12.
     */
    public String name = "";
    public List<ContentData> items = new ArrayList<>();
    public int size = 12;
}
