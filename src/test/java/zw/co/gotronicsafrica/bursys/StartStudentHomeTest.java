package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.StartSupport.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/** The student's home: the splash ImageView2 with its trial count and results, and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class StartStudentHomeTest {

    private Intent home;

    @Before
    public void freshInstall() {
        home = installStudent();
    }

    private ImageView2 openHome() {
        return openSplash(home);
    }

    @After
    public void splashDone() {
        settleSplash();
    }

    private void firstVisit() {
        StartSupport.firstVisit(home);
    }

    @Test
    public void newStudentIsNamedALearnerByTheSettingsAndSentBack() {
        sql("INSERT INTO scores2 VALUES('OLD','G1','MATHS','T',40,'2024-01-01')");
        ImageView2 first = openHome();
        assertEquals("Trial Version", ((TextView) first.findViewById(R.id.days)).getText().toString());
        assertEquals(SETTINGS.class, nextStarted(first));

        SETTINGS settings = Robolectric.buildActivity(SETTINGS.class).setup().get();
        assertEquals("LEARNER", pref("NAME"));
        assertEquals("LOCAL CONTENT", pref("SCHOOL"));
        assertEquals(0, count("SELECT COUNT(*) FROM scores2"));
        assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());
        assertEquals(ImageView2.class, nextStarted(settings));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void trialSplashShowsTheResultsAndDaysLeftThenAsksForTheLicence() {
        firstVisit();
        // rows as the quizzes save them: name, level, subject, topic, score, date
        sql("INSERT INTO scores2 VALUES('LEARNER','G1','MATHS','FRACTIONS',70,'2024-05-01')");
        sql("INSERT INTO scores2 VALUES('LEARNER','G1','MATHS','SHAPES',90,'2024-05-02')");
        Dialog before = latestDialog();
        ImageView2 splash = openHome();
        assertEquals("2 EXERCISES ATTEMPTED  \u2022  1 SUBJECT",
                ((TextView) splash.findViewById(R.id.results_subtitle)).getText().toString());
        assertEquals("PASS 80%", ((TextView) splash.findViewById(R.id.results_percent)).getText().toString());
        assertTrue(((TextView) splash.findViewById(R.id.days)).getText().toString().matches("\\d+ days left"));

        long end = System.currentTimeMillis() + 20000;
        while ((latestDialog() == before || latestDialog().getOwnerActivity() != splash) && System.currentTimeMillis() < end) {
            idle();
            sleep(50);
        }
        Dialog licence = latestDialog();
        assertNotNull("the licence dialog follows the splash", licence.findViewById(R.id.passwordEditText));
        assertTrue(((TextView) licence.findViewById(R.id.id_mobile)).getText().toString().startsWith("APP-ID#"));
        assertNotNull(pref("MOBILE-ID"));
    }

    @Test
    public void settingsFormRefusesAnEmptyFieldAndAReservedName() {
        firstVisit();
        SETTINGS settings = Robolectric.buildActivity(SETTINGS.class).setup().get();
        ((EditText) settings.findViewById(R.id.edit_grade)).setText("GRADE 4");
        settings.findViewById(R.id.loginbutton).performClick();
        assertEquals("Please enter all student details required.", alertMessage());

        ((EditText) settings.findViewById(R.id.edit_phone)).setText("0772000000");
        ((EditText) settings.findViewById(R.id.edit_name)).setText("STUDSYS FAN");
        settings.findViewById(R.id.loginbutton).performClick();
        assertEquals("STRING NOT ALLOWED.CHANGE YOUR NAME", alertMessage());
        assertEquals(0, count("SELECT COUNT(*) FROM details"));
    }

    @Test
    public void settingsFormSavesTheLearnerAndCanSwitchToTheTeacherAccount() {
        firstVisit();
        SETTINGS settings = Robolectric.buildActivity(SETTINGS.class).setup().get();
        ((EditText) settings.findViewById(R.id.edit_phone)).setText("0772000000");
        ((EditText) settings.findViewById(R.id.edit_name)).setText("rudo moyo");
        ((EditText) settings.findViewById(R.id.edit_grade)).setText("grade 4");
        ((EditText) settings.findViewById(R.id.edit_country)).setText("zimbabwe");
        settings.findViewById(R.id.loginbutton).performClick();
        assertEquals("RUDO MOYO", pref("NAME"));
        assertEquals("GRADE 4", pref("GRADE"));
        assertEquals(1, count("SELECT COUNT(*) FROM details WHERE phone='0772000000' AND country='ZIMBABWE'"));

        AlertDialog ask = latestAlert();
        assertEquals("DO YOU WANT TO SWITCH TO TEACHERS  ACCOUNT?", String.valueOf(shadowOf(ask).getMessage()));
        ask.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals("teachers", pref("START_UP"));
        assertEquals(REPORT_PREVIEW.class, nextStarted(settings));
    }

    @Test
    public void backgroundPictureChosenInTheSettingsShowsOnTheSplash() throws Exception {
        firstVisit();
        File picture = new File(app().getCacheDir(), "holiday.png");
        Bitmap green = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SETTINGS settings = Robolectric.buildActivity(SETTINGS.class).setup().get();
        settings.findViewById(R.id.tv_image).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(settings).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(1, count("SELECT COUNT(*) FROM theme WHERE background IS NOT NULL"));

        byte[] stored = android.util.Base64.decode(
                android.database.DatabaseUtils.stringForQuery(db(), "SELECT background FROM theme", null), 0);
        assertTrue(stored.length > 0);
        ImageView2 splash = openHome();
        BitmapDrawable back = (BitmapDrawable) splash.findViewById(R.id.back).getBackground();
        assertTrue(back.getBitmap().sameAs(android.graphics.BitmapFactory.decodeByteArray(stored, 0, stored.length)));
    }
}
