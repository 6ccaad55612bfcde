package filter;

import android.view.View;

/** Told of a click on a row of a filter list, by the row's position in the visible list. */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
