package filter;

import java.util.List;

/** Filter list where a click selects that one entry and clears any earlier selection. */
public class SingleSelectAdapter extends FilterAdapter {

    public SingleSelectAdapter(List<ImageItem> allItems, ItemClickListener itemClickListener) {
        super(allItems, itemClickListener);
    }

    @Override
    public void select(int position) {
        selectedItems.clear();
        selectedItems.add(getItems().get(position));
        notifyDataSetChanged();
    }
}
