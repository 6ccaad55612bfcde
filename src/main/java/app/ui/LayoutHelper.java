/*
 * Gives a RecyclerView a LinearLayoutManager made from its own context with the requested
 * orientation and reverse flag, and returns a new empty list.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class LayoutHelper {
    public static ArrayList setupLinearLayout(final int orientation, final boolean reverseLayout, final RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, reverseLayout));
        return new ArrayList();
    }
}
