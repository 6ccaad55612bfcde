/*
 * Scroll listener that asks RESULTS_HUB to load more results when a downward scroll brings the
 * list within five items of its end.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zw.co.gotronicsafrica.bursys.RESULTS_HUB;

/** RecyclerView.OnScrollListener that triggers the next pagination fetch. */
public class ScrollLoadListener extends RecyclerView.OnScrollListener {

    /** Host activity. */
    public final RESULTS_HUB hub;

    public ScrollLoadListener(RESULTS_HUB hub) { this.hub = hub; }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        // Upward scrolls and horizontal-only scrolls (dy of 0 or less) never trigger a load.
        if (dy <= 0) return;
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        // Any layout manager other than LinearLayoutManager fails the cast, so the list must use a
        // LinearLayoutManager or a subclass of it.
        if (lm == null) return;

        int visibleCount = lm.getChildCount();
        int totalItems = lm.getItemCount();

        // Example: 40 items, first visible 30 and 6 visible gives 36, which is at least 35, so a
        // load starts. Each further qualifying scroll calls it again, because this listener keeps
        // no flag of its own.
        if (visibleCount + lm.findFirstVisibleItemPosition() >= totalItems - 5) {
            // Trigger next load
            hub.loadResults(false);
        }
    }
}
