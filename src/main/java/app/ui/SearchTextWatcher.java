/*
 * Filters a cloud results adapter in place on each text change. It clears the visible items and
 * refills them from the full filteredItems set, then tells the adapter's listener to refresh.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher implements TextWatcher {
    public final AssignmentResponseListener owner;

    public SearchTextWatcher(AssignmentResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CloudResultsAdapter adapter = owner.activity.syncHelper;
        String query = s.toString();
        adapter.items.clear();
        if (query == null || query.trim().isEmpty()) {
            adapter.items.addAll(adapter.filteredItems);
        } else {
            // Matching is a case-insensitive substring test. For example, "math" keeps a result
            // whose subject is "Mathematics". Title, level, subject and topic must all be
            // non-null.
            String lowerCaseQuery = query.toLowerCase();
            for (CloudResult result : adapter.filteredItems) {
                if (result.title.toLowerCase().contains(lowerCaseQuery) ||
                        result.level.toLowerCase().contains(lowerCaseQuery) ||
                        result.subject.toLowerCase().contains(lowerCaseQuery) ||
                        result.topic.toLowerCase().contains(lowerCaseQuery)) {
                    adapter.items.add(result);
                }
            }
        }
        adapter.listener.refresh();
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
