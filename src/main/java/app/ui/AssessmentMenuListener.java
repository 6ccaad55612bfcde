/*
 * Turns popup menu item ids 0–5 into report actions on the ASSESSMENTS screen. Id 1 opens the
 * report dialog with `true`. The other ids pass a report type string ("BULK", "TOP_5", "TOP_10",
 * "POOR", "BEST") to `showReportOptions`. Any other id returns false, meaning the click was not
 * handled here.
 */
package app.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;

public final class AssessmentMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ASSESSMENTS assessments;

    /**
     * @param assessments The ASSESSMENTS activity that handles the chosen menu item
     */
    public AssessmentMenuListener(ASSESSMENTS assessments) {
        this.assessments = assessments;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ASSESSMENTS a = assessments;
        String reportType;
        // The menu items must be added with ids 0–5 in this order. For example, id 3 leads to
        // `showReportOptions("TOP_10")`.
        switch (item.getItemId()) {
            case 0: reportType = "BULK";                    break;
            case 1: a.showReportDialog(true);               return true;
            case 2: reportType = "TOP_5";                   break;
            case 3: reportType = "TOP_10";                  break;
            case 4: reportType = "POOR";                    break;
            case 5: reportType = "BEST";                    break;
            default: return false;
        }
        a.showReportOptions(reportType);
        return true;
    }
}
