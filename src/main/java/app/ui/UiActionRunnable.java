/*
 * Runnable whose action depends on which constructor built it. Each constructor fixes a mode from
 * 0 to 3 and stores its own argument as the target. Running it either shows an autocomplete
 * field's dropdown, or turns on the security flag and shows a toast on REPORT_PREVIEW or
 * REPORT_PREVIEW_HIGH, or calls applyFilters on RESULTS_HUB.
 */
package app.ui;

public final class UiActionRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public UiActionRunnable(android.widget.AutoCompleteTextView field) { this.mode = 0; this.target = field; }
    public UiActionRunnable(zw.co.gotronicsafrica.bursys.REPORT_PREVIEW activity) { this.mode = 1; this.target = activity; }
    public UiActionRunnable(zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH activity) { this.mode = 2; this.target = activity; }
    public UiActionRunnable(zw.co.gotronicsafrica.bursys.RESULTS_HUB activity) { this.mode = 3; this.target = activity; }
    @Override
    public final void run() {
        // Only the constructors set mode and target, each pairing one mode with one argument type,
        // and both fields are final. So each cast below matches its target.
        switch (mode) {
            case 0: {
                ((android.widget.AutoCompleteTextView) target).showDropDown();
                break;
            }
            case 1: { // REPORT_PREVIEW – enable PDF security
                zw.co.gotronicsafrica.bursys.REPORT_PREVIEW activity = (zw.co.gotronicsafrica.bursys.REPORT_PREVIEW) target;
                activity.setStudentIdSecurityOn(true);
                activity.showToast("PDF Password Protection is now ON.");
                break;
            }
            case 2: { // REPORT_PREVIEW_HIGH – enable student ID security
                zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH activity = (zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH) target;
                activity.setStudentIdSecurityOn(true);
                activity.showToast("Student ID Security is now ON.");
                break;
            }
            case 3: {
                zw.co.gotronicsafrica.bursys.RESULTS_HUB activity = (zw.co.gotronicsafrica.bursys.RESULTS_HUB) target;
                activity.applyFilters();
                break;
            }
        }
    }
}
