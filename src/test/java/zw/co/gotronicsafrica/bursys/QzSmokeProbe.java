package zw.co.gotronicsafrica.bursys;

import static zw.co.gotronicsafrica.bursys.QuizTestSupport.*;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QzSmokeProbe {
    static void content(String t) {
        for (int i = 1; i <= 3; i++) {
            sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", t, "Question " + i + " what is " + i + "+1?", "" + (i + 1), "9", "8", "7", "" + (i + 1), "download.png");
            sql("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", t, "Q" + i, "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "1", "download.png");
            sql("CREATE TABLE IF NOT EXISTS quizzz_missing (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,correct VARCHAR,picture VARCHAR);");
            sql("INSERT INTO quizzz_missing VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?);", t, "Q" + i, "1", "2", "3", "4", "5", "6", "7", "8", "9", "1", "download.png");
        }
    }

    @Test
    public void probe() {
        installStudent();
        String[] codes = System.getProperty("codes", "1,2,3,4,7,jj,88,888,999,ww,yyy,xxx,300,zzz,111,infant3,infant4,vertical,horizontal,grid_view,777,444,infant1,oo,puzzle").split(",");
        StringBuilder out = new StringBuilder();
        for (String code : codes) {
            String t = "TOPIC " + code;
            content(t);
            work(t, code);
            String cls = "?";
            try {
                Intent in = openFromList(t);
                cls = in.getComponent().getClassName();
                @SuppressWarnings("unchecked")
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(cls);
                Activity a = start(c, in);
                idle(7000);
                out.append("OK   ").append(code).append(" ").append(cls).append('\n');
            } catch (Throwable e) {
                out.append("FAIL ").append(code).append(" ").append(cls).append(" ").append(e).append(" @ ").append(where(e)).append('\n');
            }
        }
        String[] direct = System.getProperty("direct", "MULTIPLE_2_PICTURES,MULTIPLE_3_PICTURES,MULTIPLE_OPEN,MULTIPLE_44_RANDOM,MULTIPLE_44_Equations,MULTIPLE_44_VERTICAL,MULTIPLE_22_INFANTS,MULTIPLE_PICTURES4_WITH_AUDIO,MULTIPLE_11_DATABASE,MULTIPLE_11_DRAG_TRAY_DATABASE,MULTIPLE_11_FRACTION_DATABASE,MULTIPLE_11_FRACTION2_DATABASE,MULTIPLE_11_FRACTION3_DATABASE,MULTIPLE_11_FRACTION4_DATABASE,MULTIPLE_11_MISSING_DATABASE,MULTIPLE_11_PUZZLE_DATABASE,MULTIPLE_11_WITH_AUDIO_DATABASE,MULTIPLE_22_DATABASE,MULTIPLE_22_PICTURES_DATABASE,MULTIPLE_22_WITH_AUDIO_DATABASE,MULTIPLE_33_DATABASE,MULTIPLE_44_DATABASE,CARD_FLIP_DATABASE,CARD_FLIP2_DATABASE,MATCHING_DATABASE,IntentPartieGagne,Draw,Draw2,Draw_MULTIPLE_CHOICE_BY_2,Draw_MULTIPLE_CHOICE_BY_NOTES,Draw2_MULTIPLE_CHOICE_BY_2,Draw2_MULTIPLE_CHOICE_BY_NOTES,STRUCTURED_QUESTIONS,SelfMarkHomework,PROOF_READING,app.ui.Exercise43Activity,app.ui.FruitQuizActivity,app.ui.QuizActivity,app.ui.LegacyActivity").split(",");
        for (String d : direct) {
            String t = "DIRECT " + d;
            content(t);
            pref("TOPIC_NAME", t);
            pref("SUBJECT", t);
            pref("TEACHER", "Mr Moyo");
            try {
                String cls = d.contains(".") ? d : "zw.co.gotronicsafrica.bursys." + d;
                @SuppressWarnings("unchecked")
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(cls);
                start(c);
                idle(7000);
                out.append("OK   ").append(d).append('\n');
            } catch (Throwable e) {
                out.append("FAIL ").append(d).append(" ").append(e).append(" @ ").append(where(e)).append('\n');
            }
        }
        System.out.println("PROBE\n" + out);
    }

    static String where(Throwable e) {
        while (e.getCause() != null) e = e.getCause();
        StringBuilder b = new StringBuilder(e.toString()).append(" | ");
        int n = 0;
        for (StackTraceElement s : e.getStackTrace()) {
            if (s.getClassName().startsWith("zw.") || s.getClassName().startsWith("app.")) {
                b.append(s).append(" ; ");
                if (++n > 2) break;
            }
        }
        return b.toString();
    }
}
