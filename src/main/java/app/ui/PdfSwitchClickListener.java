/*
 * Click handler that marks one work row as exercise number 'pdf2' and then confirms with a short
 * toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

public class PdfSwitchClickListener implements View.OnClickListener {
    public final SubjectListAdapter adapter;
    public final Assignment listItem;

    public PdfSwitchClickListener(SubjectListAdapter subjectListAdapter, Assignment listItem) {
        this.listItem = listItem;
        this.adapter = subjectListAdapter;
    }

    @Override
    public void onClick(View view) {
        // The item's title is matched against database_code as a bound parameter, so quotes need
        // no escaping. If no row matches, nothing changes but the toast still appears.
        this.adapter.database.execSQL("update work set exercise_number='pdf2' where database_code=?   ", new Object[]{String.valueOf(this.listItem.title)});
        Toast.makeText(this.adapter.context, "Successfully changed to PDF2", Toast.LENGTH_SHORT).show();
    }
}
