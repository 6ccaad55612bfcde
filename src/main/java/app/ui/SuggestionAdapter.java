/*
 * Backs a drop-down of text suggestions that shows at most 30 entries drawn from a larger list.
 * The constructor fills the visible list with the first 30 items. Each filter pass then rebuilds
 * it: a blank query keeps the first 30 items, and any other query keeps the first 30 items that
 * contain it, ignoring case. items is the caller's list and is only read, while filtered holds
 * what the rows display.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SuggestionAdapter extends BaseAdapter implements Filterable {

    /**
     * Shared with the caller, not copied, so items the caller adds are picked up on the next
     * filter pass but not in the current display.
     */
    public final List<String> items;
    public final List<String> filtered;
    public final LayoutInflater inflater;

    public SuggestionAdapter(Context context,
                             List<String> fullList) {
        this.items = fullList;   // reference only
        // After construction only publishResults changes this list. Filter runs performFiltering
        // on a worker thread and publishResults on the UI thread, so the displayed list changes
        // only on the UI thread.
        this.filtered = new ArrayList<>(30);
        this.inflater = LayoutInflater.from(context);

        // initialize with top 30 only
        int max = Math.min(30, items.size());
        for (int i = 0; i < max; i++) {
            filtered.add(items.get(i));
        }
    }

    @Override
    public int getCount() {
        return filtered.size();
    }

    @Override
    public Object getItem(int position) {
        return filtered.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the filtered list, so the same string can get a different id after
        // each filter pass.
        return position;
    }

    @Override
    public View getView(int position,
                        View convertView,
                        ViewGroup parent) {

        // A recycled row is reused as it is; the cast relies on simple_dropdown_item_1line
        // inflating a TextView subclass.
        TextView view = (TextView) (
                convertView != null
                        ? convertView
                        : inflater.inflate(
                        android.R.layout.simple_dropdown_item_1line,
                        parent,
                        false
                )
        );

        view.setText(filtered.get(position));
        return view;
    }

    @Override
    public Filter getFilter() {

        return new Filter() {

            @Override
            public FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();

                // A null query and a whitespace-only query both become "", which selects the
                // first-30 branch. Both sides are upper-cased with Locale.US so matching does not
                // change under locales with special casing rules.
                String query = constraint == null
                        ? ""
                        : constraint.toString()
                        .trim()
                        .toUpperCase(Locale.US);

                ArrayList<String> newResults = new ArrayList<>(30);

                if (query.isEmpty()) {
                    int max = Math.min(30, items.size());
                    for (int i = 0; i < max; i++) {
                        newResults.add(items.get(i));
                    }
                } else {
                    for (int i = 0; i < items.size(); i++) {

                        String item = items.get(i);
                        // Null entries are skipped because calling toUpperCase on them would
                        // throw.
                        if (item == null) continue;

                        String upper = item.toUpperCase(Locale.US);

                        // Matches a substring anywhere in the item. Example: " chem " becomes
                        // "CHEM" and matches "Biochemistry" through "BIOCHEMISTRY"; the item is
                        // stored and shown in its original casing.
                        if (upper.contains(query)) {
                            newResults.add(item);

                            // The scan stops at the 30th match, so later matches appear only once
                            // the query narrows.
                            if (newResults.size() >= 30)
                                break;
                        }
                    }
                }

                results.values = newResults;
                results.count = newResults.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence constraint,
                                       FilterResults results) {

                filtered.clear();

                if (results.values != null) {
                    filtered.addAll((List<String>) results.values);
                }

                // Makes the list call getCount and getView again, including when nothing matched
                // and filtered is empty.
                notifyDataSetChanged();
            }
        };
    }
}
