package filter;

import java.util.List;

/** Filter list where a click adds the entry to the selection, or takes it out if it was in. */
public class MultiSelectAdapter extends FilterAdapter {

    public MultiSelectAdapter(List<ImageItem> allItems, ItemClickListener itemClickListener) {
        super(allItems, itemClickListener);
    }

    @Override
    public void select(int position) {
        ImageItem item = getItems().get(position);
        if (!selectedItems.remove(item)) {
            selectedItems.add(item);
        }
        notifyItemChanged(position);
    }
}
