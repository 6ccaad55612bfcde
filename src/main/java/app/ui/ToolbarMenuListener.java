/*
 * Popup-menu handler shared by three screens, dispatching on the menuKind fixed at construction.
 * Kind 0 resets START_UP and returns to FIRST whatever item is chosen. Kind 1 refreshes, seeds or
 * explains schemes of work, and kind 2 generates, exports, saves or deletes the scheme being
 * edited. In kinds 1 and 2, unknown item ids return false so the click is reported as unhandled.
 */
package app.ui;

import static android.content.Context.MODE_PRIVATE;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

import zw.co.gotronicsafrica.bursys.FIRST;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.SCHEMES;
import zw.co.gotronicsafrica.bursys.SCHEME_EDITOR;

/**
 * A single popup-menu listener shared by several screens. The constructor used
 * picks {@code target} and {@code menuKind}, and onMenuItemClick runs the body
 * for that kind of activity.
 */
public final class ToolbarMenuListener implements PopupMenu.OnMenuItemClickListener
{
    /**
     * Set to 0 for REPORT_PREVIEW_HIGH, 1 for SCHEMES and 2 for SCHEME_EDITOR; target holds that
     * activity and is cast back to the matching type in onMenuItemClick.
     */
    public final int menuKind;
    public final Object target;

    public ToolbarMenuListener(REPORT_PREVIEW_HIGH activity)
    {
        this.menuKind = 0;
        this.target = activity;
    }

    public ToolbarMenuListener(SCHEMES activity)
    {
        this.menuKind = 1;
        this.target = activity;
    }

    public ToolbarMenuListener(SCHEME_EDITOR activity)
    {
        this.menuKind = 2;
        this.target = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        // Only the three constructors set menuKind, so the default branch always handles
        // SCHEME_EDITOR. A new kind needs its own case before default, or its target would be cast
        // to SCHEME_EDITOR and fail.
        switch (menuKind)
        {
            case 0:
            {
                REPORT_PREVIEW_HIGH activity = (REPORT_PREVIEW_HIGH) target;
                String[] termNumbers = REPORT_PREVIEW_HIGH.TERMS;
                SharedPreferences SP = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                // Every item in this menu takes this path. START_UP is set to "x" and committed
                // before FIRST starts, and finish removes the report screen from the back stack.
                SP.edit().putString("START_UP", "x").commit();
                activity.startActivity(new Intent(activity, FIRST.class));
                activity.finish();
                return true;
            }
            case 1:
            {
                SCHEMES activity = (SCHEMES) target;
                String[] ssn = SCHEMES.SUBJECTS;
                if (item.getItemId() == 1 || item.getItemId() == 2)
                {
                    // Item 2 seeds the schemes first; both items then refresh the view
                    if (item.getItemId() == 2)
                    {
                        activity.autoSeedSchemes();
                    }
                    activity.refreshView();
                    return true;
                }
                if (item.getItemId() == 3)
                {
                    AlertDialog.Builder b = new AlertDialog.Builder(activity);
                    b.setTitle("SCHEMES OF WORK");
                    b.setMessage(
                            "Create term-long schemes of work per subject.\n\n"
                            + "\u2022 Auto-loads up to 10 schemes from bundled syllabi\n"
                            + "\u2022 Tap any scheme to view its PDF\n"
                            + "\u2022 Tap EDIT inside the PDF to modify\n"
                            + "\u2022 Print or share as PDF\n\n"
                            + "No internet required.");
                    b.setPositiveButton("OK", null);
                    b.show();
                    return true;
                }
                // Item ids other than 1, 2 and 3 are not handled here.
                return false;
            }
            default:
            {
                SCHEME_EDITOR activity = (SCHEME_EDITOR) target;
                String[] ssn = SCHEME_EDITOR.SUBJECTS;
                if (item.getItemId() == 1)
                {
                    activity.generatePdf();
                }
                else if (item.getItemId() == 2)
                {
                    // The dialog cannot be cancelled, so the user cannot dismiss it while the
                    // export thread runs; SchemeExportTask receives it together with the activity.
                    ProgressDialog pd = new ProgressDialog(activity);
                    pd.setMessage("Preparing PDF\u2026");
                    pd.setCancelable(false);
                    pd.show();
                    new Thread(new SchemeExportTask(activity, pd, 0)).start();
                }
                else if (item.getItemId() == 3)
                {
                    activity.saveScheme();
                }
                else if (item.getItemId() == 4)
                {
                    // Deletion waits for the DELETE button, which runs ConfirmActionListener2;
                    // CANCEL only closes the dialog.
                    new AlertDialog.Builder(activity)
                            .setTitle("DELETE SCHEME")
                            .setMessage("Delete \"" + activity.scheme.title() + "\"? This cannot be undone.")
                            .setPositiveButton("DELETE", new ConfirmActionListener2(activity))
                            .setNegativeButton("CANCEL", null)
                            .show();
                }
                else
                {
                    return false;
                }
                return true;
            }
        }
    }
}
