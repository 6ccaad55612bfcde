package filter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the filter list adapters: the items now shown, the items the user has selected and the
 * listener told of row clicks. Subclasses decide how a click changes the selection.
 */
public abstract class ItemHolder extends RecyclerView.Adapter<FilterRowHolder> implements RowHolder.OnRowClickListener {

    public List<ImageItem> items;
    public final List<ImageItem> selectedItems = new ArrayList<>();
    public ItemClickListener itemClickListener;

    public ItemHolder(List<ImageItem> items, ItemClickListener itemClickListener) {
        this.items = items == null ? new ArrayList<ImageItem>() : items;
        this.itemClickListener = itemClickListener;
    }

    /** The items now shown, in order; the list itself is changed when the search text changes. */
    public List<ImageItem> getItems() {
        return items;
    }
}
