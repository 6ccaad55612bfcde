package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartProbeTest {
    private void open(Class<? extends Activity> c) {
        try {
            Robolectric.buildActivity(c).setup();
            StartSupport.idle(2000);
            System.out.println("PROBE OK " + c.getSimpleName());
        } catch (Throwable t) {
            System.out.println("PROBE FAIL " + c.getSimpleName() + ": " + t);
            for (StackTraceElement e : t.getStackTrace()) if (e.getClassName().startsWith("zw") || e.getClassName().startsWith("app") || e.getClassName().startsWith("com.velnevik")) System.out.println("   at " + e);
            Throwable c2 = t.getCause(); if (c2 != null) System.out.println("   cause " + c2);
        }
    }
    @Test public void all() {
        StartSupport.installStudent();
        StartSupport.put("NAME", "LEARNER", "GRADE", "GRADE 4");
        open(MY_LIST2_TEACHERS.class); open(LEARNING_AREAS.class); open(MY_WORK_ADMIN.class); open(CreditsActivity.class);
        open(CHOOSE_DATE.class); open(CHANGE_TAB.class); open(VOID_LIST.class); open(EDIT_LIST.class); open(ADMIN_LIST.class);
        open(VIEW_ADMIN.class); open(CALCULATOR.class); open(COUNTER.class); open(COUNTING.class); open(COUNTING_BALLOONS.class);
        open(BOUNCER.class); open(com.velnevik.princess.Sketch2.class); open(com.velnevik.princess.MusicActivity.class);
    }
}
