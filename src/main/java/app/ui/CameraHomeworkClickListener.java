/*
 * One click handler that serves two kinds of target, chosen by the mode field set when it is
 * built. Modes 0 and 1 call pickOrCaptureImage on a CameraHomework activity for the stored
 * position, passing true for mode 0 and false for mode 1. Any other mode treats the target as a
 * FilterHolder: it selects the item at the position, then passes the click to the holder's item
 * listener if one is set. The target is kept as Object and cast in each branch, so the mode and
 * the target type have to agree.
 */
package app.ui;

public final class CameraHomeworkClickListener implements android.view.View.OnClickListener {
    /**
     * Values 0 and 1 take the CameraHomework branches. Every other value takes the FilterHolder
     * branch, including the 2 set by the holder constructor.
     */
    public final int mode;
    public final Object target;
    public final int position;

    /**
     * The mode is stored as given, so a caller who wants a camera branch must pass 0 or 1.
     */
    public CameraHomeworkClickListener(zw.co.gotronicsafrica.bursys.CameraHomework activity, int position, int mode) {
        this.mode = mode;
        this.target = activity;
        this.position = position;
    }
    public CameraHomeworkClickListener(filter.FilterHolder holder, int position) {
        this.mode = 2; this.target = holder; this.position = position;
    }
    @Override
    public final void onClick(android.view.View view) {
        switch (mode) {
            case 0: {
                zw.co.gotronicsafrica.bursys.CameraHomework activity = (zw.co.gotronicsafrica.bursys.CameraHomework) target;
                int p = position;
                final String[] SUBJECTS = zw.co.gotronicsafrica.bursys.CameraHomework.SUBJECTS;
                activity.pickOrCaptureImage(p, true);
                break;
            }
            case 1: {
                zw.co.gotronicsafrica.bursys.CameraHomework activity = (zw.co.gotronicsafrica.bursys.CameraHomework) target;
                int p = position;
                final String[] SUBJECTS = zw.co.gotronicsafrica.bursys.CameraHomework.SUBJECTS;
                activity.pickOrCaptureImage(p, false);
                break;
            }
            default: { // filter.FilterHolder – forward to its item click listener
                filter.FilterHolder holder = (filter.FilterHolder) target;
                int p = position;
                // Selection happens before the listener check, so the item is selected even when
                // no listener is set.
                holder.selectItem(p);
                filter.ItemClickListener l = holder.itemClickListener;
                // The holder's listener hears of the click at the same position.
                if (l != null) l.onItemClick(view, p);
                break;
            }
        }
    }
}
