/*
 * Sets the rating of one question when a rating control is tapped, then refreshes the list and,
 * when a listener exists, the answered count.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.QuestionListAdapter;

public final class ItemRatingClickListener implements View.OnClickListener {
    public final QuestionListAdapter adapter;
    public final int position;
    /**
     * Mode code from the caller; any value outside 0 to 5, negative ones included, falls into the
     * default branch.
     */
    public final int selectedValue;
    public ItemRatingClickListener(QuestionListAdapter adapter, int position, int selectedValue) {
        this.adapter = adapter;
        this.position = position;
        this.selectedValue = selectedValue;
    }
    /**
     * Each branch sets the rating before redrawing, so the refreshed rows and the count see the
     * new value; for example, a value of 7 or -1 gives rating 4.
     */
    @Override
    public void onClick(View v) {
        // Each pair of modes sets the same rating: 0-1 -> 1, 2-3 -> 2, 4-5 -> 3, others -> 4
        switch (selectedValue) {

            case 0:
            case 1:
                adapter.items.get(position).rating = 1;
                adapter.notifyDataSetChanged();
                // The count is updated only when the adapter has a listener set.
                if (adapter.listener != null) adapter.updateAnsweredCount();
                break;
            case 2:
            case 3:
                adapter.items.get(position).rating = 2;
                adapter.notifyDataSetChanged();
                if (adapter.listener != null) adapter.updateAnsweredCount();
                break;
            case 4:
            case 5:
                adapter.items.get(position).rating = 3;
                adapter.notifyDataSetChanged();
                if (adapter.listener != null) adapter.updateAnsweredCount();
                break;
            default:
                adapter.items.get(position).rating = 4;
                adapter.notifyDataSetChanged();
                if (adapter.listener != null) adapter.updateAnsweredCount();
        }

    }
}
