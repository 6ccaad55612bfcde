package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthorSweepTest {
    @Test
    @SuppressWarnings("unchecked")
    public void sweep() throws Exception {
        AuthorSupport.firstRun();
        AuthorSupport.put("TOPIC", "Plants", "SUBJECT", "Science", "GRADE", "Grade 3", "NAME", "Tendai", "SCHOOL", "Hillside", "LEARNING_AREA", "Science", "TOPIC_NAME", "Plants");
        for (String s : Files.readAllLines(Paths.get("/tmp/h-test-author/screens.txt"))) {
            try {
                AuthorSupport.open((Class<Activity>) Class.forName("zw.co.gotronicsafrica.bursys." + s));
                System.out.println("SWEEP OK " + s);
            } catch (Throwable t) {
                String frame = "";
                for (StackTraceElement e : t.getStackTrace()) if (e.getClassName().startsWith("zw.") || e.getClassName().startsWith("app.")) { frame = e.toString(); break; }
                Throwable c = t; while (c.getCause() != null) c = c.getCause();
                System.out.println("SWEEP FAIL " + s + ": " + c + " | " + frame);
            }
        }
    }
}
