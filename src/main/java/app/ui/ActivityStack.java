/*
 * Holds one lazily created shared instance and a list of activities. finishAll finishes every
 * listed activity that is not already finishing, then kills the current process by its own pid.
 */
package app.ui;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {
    public static ActivityStack instance;
    public List<Activity> activities = new LinkedList<>();

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        int currentPid = android.os.Process.myPid();
        if (currentPid != 0) {
            android.os.Process.killProcess(currentPid);
        }
    }
}
