package app.ui;

import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

/**
 * Runs after a new area has been saved: the developmental-area spinner is refilled and shows the
 * new area, or the new support area is added as a checkbox to the support list.
 */
public final class CustomAreaCallback implements Runnable {
    public final int kind;
    public final REPORT_PREVIEW preview;
    public final Object first;
    public final Object second;

    /** Refills the spinner with the built-in areas and those saved under ECD_CUSTOM_AREAS. */
    public CustomAreaCallback(REPORT_PREVIEW preview, ArrayAdapter adapter, Spinner spinner) {
        this.kind = 0;
        this.preview = preview;
        this.first = adapter;
        this.second = spinner;
    }

    /** Adds the last saved support area as an unticked checkbox; checked keeps one flag a box. */
    public CustomAreaCallback(REPORT_PREVIEW preview, List checked, LinearLayout layout) {
        this.kind = 1;
        this.preview = preview;
        this.first = checked;
        this.second = layout;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ArrayAdapter adapter = (ArrayAdapter) first;
            List<String> areas = new ArrayList<>();
            Collections.addAll(areas, REPORT_PREVIEW.DEVELOPMENT_AREAS);
            preview.loadSavedList(areas, "ECD_CUSTOM_AREAS");
            adapter.clear();
            adapter.addAll(areas);
            adapter.notifyDataSetChanged();
            ((Spinner) second).setSelection(areas.size() - 1);
            return;
        }
        List<String> supports = preview.getSupportSubjects();
        List checked = (List) first;
        checked.add(false);
        CheckBox box = new CheckBox(preview);
        box.setText(supports.get(supports.size() - 1));
        box.setTextSize(12.0f);
        box.setOnCheckedChangeListener(new CheckedListListener(checked, checked.size() - 1, 2));
        ((LinearLayout) second).addView(box);
    }
}
