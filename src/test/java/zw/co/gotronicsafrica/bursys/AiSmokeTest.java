package zw.co.gotronicsafrica.bursys;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AiSmokeTest {
    @Test
    public void opens() throws Exception {
        String[] names = System.getProperty("screens", "").split(",");
        standin.StandInServer.start();
        AiTestSupport.teacherState();
        AiTestSupport.topic("Plants", "MULTIPLE CHOICE BY 4", "Grade 5", "Plants make food from sunlight. Roots take water from the soil. Leaves are green.");
        StringBuilder out = new StringBuilder();
        for (String n : names) {
            if (n.isEmpty()) continue;
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(n.contains(".") ? n : "zw.co.gotronicsafrica.bursys." + n);
                Activity a = Robolectric.buildActivity(c).setup().get();
                AiTestSupport.idle();
                int id = a.getResources().getIdentifier(System.getProperty("button", "button"), "id", "zw.co.gotronicsafrica.studsys66666");
                android.view.View b = id == 0 ? null : a.findViewById(id);
                String r = "no button";
                while (org.robolectric.Shadows.shadowOf(a).getNextStartedActivity() != null) { }
                org.robolectric.shadows.ShadowToast.reset();
                if (b != null) {
                    b.performClick();
                    android.content.Intent next = AiTestSupport.awaitStarted(a);
                    r = "-> " + (next == null ? null : next.getComponent()) + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                        + " dialog=" + (org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() == null ? null : org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage())
                        + " quizzz=" + AiTestSupport.count("select count(*) from quizzz");
                }
                out.append("OK ").append(n).append(' ').append(r).append('\n');
            } catch (Throwable t) {
                Throwable r = t;
                while (r.getCause() != null) r = r.getCause();
                StackTraceElement at = null;
                for (StackTraceElement e : r.getStackTrace()) if (!e.getClassName().startsWith("android") && !e.getClassName().startsWith("org.robolectric") && !e.getClassName().startsWith("java") && !e.getClassName().startsWith("jdk") && !e.getClassName().startsWith("sun") && !e.getClassName().startsWith("com.android")) { at = e; break; }
                out.append("FAIL ").append(n).append(": ").append(r).append(" @ ").append(at).append('\n');
            }
        }
        System.out.println("SMOKE\n" + out);
    }
}
