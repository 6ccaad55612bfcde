package filter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Adapter of a searchable list: allItems holds every entry, getItems() the ones matching the
 * search text (FilterCallbacks rebuilds it on each change). Each row is a text view showing the
 * entry's title; a click goes to the subclass's selection rule and then to the item-click
 * listener.
 */
public abstract class FilterAdapter extends ItemHolder {

    public List<ImageItem> allItems;

    public FilterAdapter(List<ImageItem> allItems, ItemClickListener itemClickListener) {
        super(new ArrayList<ImageItem>(), itemClickListener);
        this.allItems = allItems == null ? new ArrayList<ImageItem>() : allItems;
        getItems().addAll(this.allItems);
    }

    /** Changes the selection for a click on the row at position. */
    public abstract void select(int position);

    @Override
    public FilterRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setId(R.id.titleTxt);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                parent.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        return new FilterRowHolder(row);
    }

    @Override
    public void onBindViewHolder(FilterRowHolder holder, int position) {
        holder.rowClickListener = this;
        holder.bind(getItems().get(position));
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public void onRowClick(View view, int position) {
        if (position < 0 || position >= getItems().size()) {
            return;
        }
        select(position);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
    }
}
