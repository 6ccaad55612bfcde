package app.ui;

import android.view.View;
import android.widget.AdapterView;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;

// Applies the tapped list item as the active filter and reloads the marks.
public final class ItemSelectionHandler implements AdapterView.OnItemClickListener {
    public final ASSESSMENTS screen;

    public ItemSelectionHandler(ASSESSMENTS screen) {
        this.screen = screen;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The filter is set before loadMarks runs. A null item becomes the text "null" after
        // String.valueOf.
        screen.activeFilter = String.valueOf(parent.getItemAtPosition(position)).trim();
        screen.loadMarks();
    }
}
