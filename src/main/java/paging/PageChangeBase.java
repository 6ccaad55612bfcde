package paging;

import android.widget.AbsListView;

/**
 * Scroll listener for a list or grid of search results that asks for the next page when the user
 * scrolls near the end. Page 1 is the one the search itself loads; each time more items have
 * arrived and the last rows come into view, onPageChanged is called with the next page number and
 * the number of items shown so far.
 */
public abstract class PageChangeBase implements AbsListView.OnScrollListener {
    /** How many items may still be below the visible ones when the next page is asked for. */
    public static final int THRESHOLD = 5;

    /** The last page that has arrived (0 before any). */
    public int page = 0;
    /** The item count when the last page arrived. */
    public int lastCount = 0;
    /** True while a page has been asked for and its items have not come yet. */
    public boolean waiting = true;

    public abstract void onPageChanged(int page, int totalItemCount);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A shorter list means a new search cleared the results: count pages from the start again.
        if (totalItemCount < lastCount) {
            page = 0;
            lastCount = 0;
            waiting = true;
        }
        if (waiting && totalItemCount > lastCount) {
            waiting = false;
            lastCount = totalItemCount;
            page++;
        }
        if (!waiting && totalItemCount > 0 && firstVisibleItem + visibleItemCount + THRESHOLD >= totalItemCount) {
            waiting = true;
            onPageChanged(page + 1, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
