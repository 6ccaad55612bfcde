package app.ui;

import android.view.View;

/**
 * The tick box of one subject in the subject picker: ticking it adds the subject to the teacher's
 * subjects (a subjects row with topic '0', the rows the subject lists read); clearing it removes
 * that subject's rows.
 */
public class SubjectToggleListener implements View.OnClickListener {
    public final SubjectListAdapter adapter;
    public final Assignment item;
    public final SubjectListAdapter.ItemViewHolder holder;

    public SubjectToggleListener(SubjectListAdapter adapter, Assignment item, SubjectListAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.checkBox.isChecked()) {
            // The row keeps the picker row's name and icon file; the score starts at 0.
            adapter.database.execSQL("INSERT INTO subjects VALUES(?,?,?,'0',0,'');",
                    new Object[]{item.title, item.detail, item.description});
        } else {
            adapter.database.execSQL("DELETE FROM subjects WHERE name=?;", new Object[]{item.title});
        }
    }
}
