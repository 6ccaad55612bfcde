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
        StringBuilder out = new StringBuilder();
        for (String n : names) {
            if (n.isEmpty()) continue;
            try (android.database.sqlite.SQLiteDatabase d = AiTestSupport.db()) { d.execSQL("delete from work"); }
            AiTestSupport.prefs().edit().putString("TOPIC_NAME", "Water Cycle").putString("TOPIC_NAME2", "Water Cycle").putString("LEARNING", "Water Cycle")
                .putString("SUBJECT", "ENGLISH").putString("GRADE", "Grade 6").putString("DAT", "Water evaporates from rivers when the sun heats it. The vapour cools and condenses into clouds. Rain falls back to the ground quickly.").commit();
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(n.contains(".") ? n : "zw.co.gotronicsafrica.bursys." + n);
                AiTestSupport.forgetStarted();
                org.robolectric.shadows.ShadowToast.reset();
                int before = AiTestSupport.count("select count(*) from quizzz");
                Activity a = Robolectric.buildActivity(c).setup().get();
                android.content.Intent next = AiTestSupport.awaitStarted(a);
                String r = "-> " + (next == null ? null : next.getComponent().getShortClassName()) + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                        + " dialog=" + (org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() == null ? null : org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage())
                        + " quizzz+=" + (AiTestSupport.count("select count(*) from quizzz") - before) + " titles=" + AiTestSupport.column("select distinct title from quizzz where rowid > (select max(rowid) - 3 from quizzz)")
                        + " TOPIC_NAME=" + AiTestSupport.prefs().getString("TOPIC_NAME", "");
                String[] w = AiTestSupport.row("select name, exercise_number, database_code from work order by rowid desc limit 1");
                if (w != null) r += "\n    WORK " + java.util.Arrays.toString(w) + " exact=" + AiTestSupport.count("select count(*) from quizzz where title=?", w[0]) + " upper=" + AiTestSupport.count("select count(*) from quizzz where title=?", w[0].toUpperCase(java.util.Locale.UK))
                    + " topicname=" + AiTestSupport.count("select count(*) from quizzz where title=?", AiTestSupport.prefs().getString("TOPIC_NAME", ""));
                a.finish();
                out.append("OK ").append(n).append(' ').append(r).append('\n');
            } catch (Throwable t) {
                Throwable r = t;
                while (r.getCause() != null) r = r.getCause();
                StackTraceElement at = null;
                for (StackTraceElement e : r.getStackTrace()) if (e.getClassName().startsWith("zw") || e.getClassName().startsWith("app")) { at = e; break; }
                out.append("FAIL ").append(n).append(": ").append(r).append(" @ ").append(at).append('\n');
            }
        }
        System.out.println("SMOKE\n" + out);
    }
}
