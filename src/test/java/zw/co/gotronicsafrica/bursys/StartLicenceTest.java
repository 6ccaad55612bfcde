package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.StartSupport.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.LicenceKeyClickListener;
import app.ui.LicenceKeyClickListener2;
import app.ui.LicenceKeyListener;
import app.ui.LicenseClickListener;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The licence stays in force: the student's splash, the locked splash after the trial and the SMS key all refuse
 * keys that are not the one for this phone's APP-ID (no test knows that key).
 */
@RunWith(RobolectricTestRunner.class)
public class StartLicenceTest {
    /** No licence key holds a 0 or a 1. */
    private static final String WRONG_KEY = "0000000000";

    private Intent home;

    @Before
    public void studentOnTrial() {
        home = installStudent();
        firstVisit(home);
    }

    @After
    public void splashDone() {
        settleSplash();
    }

    private ImageView2 licenceDialogOfTheDay() {
        ImageView2 splash = openSplash(home);
        splash.showDialogForDay();
        forgetStarted();
        return splash;
    }

    private void assertRefused(ImageView2 splash, View.OnClickListener listener, EditText key) {
        AlertDialog before = latestAlert();
        key.setText(WRONG_KEY);
        listener.onClick(splash.signInButton);
        assertNotSame(before, latestAlert());
        assertEquals("WRONG LICENCE KEY.", alertMessage());
        assertEquals("1", pref("BANG"));
        assertNull(pref("REINSTALL"));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void everyDaysLicenceDialogRefusesAWrongKey() {
        ImageView2 splash = licenceDialogOfTheDay();
        Dialog dialog = latestDialog();
        EditText key = dialog.findViewById(R.id.passwordEditText);
        String name = pref("NAME");
        SharedPreferences prefs = prefs();
        List<View.OnClickListener> listeners = Arrays.asList(
                new LicenceKeyListener(splash, key, dialog, name, prefs),
                new LicenceKeyClickListener(splash, key, dialog, name, prefs),
                new LicenceKeyClickListener2(splash, key, dialog, name, prefs),
                new LicenseClickListener(splash, key, dialog, name, prefs));
        for (View.OnClickListener listener : listeners) assertRefused(splash, listener, key);

        splash.showLicenceKeyDialog();
        EditText key2 = latestDialog().findViewById(R.id.passwordEditText);
        key2.setText(WRONG_KEY);
        AlertDialog before = latestAlert();
        splash.signInButton.performClick();
        assertNotSame(before, latestAlert());
        assertEquals("WRONG LICENCE KEY.", alertMessage());
    }

    @Test
    public void licenceDialogAsksForAKeyRefusesAShortOneAndAForeignToken() {
        ImageView2 splash = licenceDialogOfTheDay();
        EditText key = latestDialog().findViewById(R.id.passwordEditText);
        splash.signInButton.performClick();
        assertEquals("Please enter licence key first", String.valueOf(key.getError()));
        key.setText("123");
        splash.signInButton.performClick();
        assertEquals("Invalid key!", String.valueOf(key.getError()));
        key.setText(WRONG_KEY + WRONG_KEY + WRONG_KEY);
        splash.signInButton.performClick();
        assertEquals("Invalid License or Token Key", ShadowToast.getTextOfLatestToast());
        // Enter in the key field sends the key as the button does
        key.setText(WRONG_KEY);
        AlertDialog before = latestAlert();
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertNotSame(before, latestAlert());
        assertEquals("WRONG LICENCE KEY.", alertMessage());
        assertEquals("1", pref("BANG"));
    }

    @Test
    public void usedUpTrialLeadsToTheLockedSplashWhichRefusesAWrongKey() {
        // three questions answered before, and a three-option quiz the teacher made, opened from the content list
        for (int i = 0; i < 3; i++) {
            sql("INSERT INTO quizzz3 VALUES('SHAPES','Sides of a square?','3','4','5','0','4','','4','correct_mark','LEARNER')");
        }
        sql("INSERT INTO work VALUES('COLOURS','MR MOYO','3','2024-05-01 10:00:00','ART')");
        sql("INSERT INTO quizzz VALUES('COLOURS','Colour of grass?','red','green','blue','0','green','')");
        MY_LIST content = Robolectric.buildActivity(MY_LIST.class).setup().get();
        forgetStarted();
        ((View) find(content.findViewById(R.id.list), R.id.uid, "COLOURS").getParent()).findViewById(R.id.button).performClick();
        MULTIPLE_33 quiz = Robolectric.buildActivity(MULTIPLE_33.class, shadowOf(content).getNextStartedActivity()).setup().get();
        for (int id : new int[]{R.id.answer1a, R.id.answer1b, R.id.answer1c}) {
            if (((TextView) quiz.findViewById(id)).getText().toString().equals("red")) quiz.findViewById(id).performClick();
        }
        quiz.findViewById(R.id.button).performClick();
        idle(1300);
        AlertDialog lesson = latestAlert();
        lesson.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // the wrong answer's lesson: "Ok,Got it"
        idle();
        assertEquals("3", pref("BANG"));
        forgetStarted();

        ImageView2 splash = openSplash(home);
        Intent locked = waitForStart(splash);
        assertEquals(TextVectorizer2.class.getName(), locked.getComponent().getClassName());

        TextVectorizer2 lockedSplash = Robolectric.buildActivity(TextVectorizer2.class, locked).setup().get();
        Dialog dialog = latestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.id_mobile)).getText().toString()
                .startsWith("UPDATE CODE\n" + pref("MOBILE-ID")));
        ((EditText) dialog.findViewById(R.id.passwordEditText)).setText(WRONG_KEY);
        lockedSplash.signInButton.performClick();
        assertEquals("WRONG LICENCE KEY.", alertMessage());
        assertNull(pref("BANG2"));
    }

    @Test
    public void smsWithAForeignKeyChangesNothing() {
        String idBefore = pref("MOBILE-ID");
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{deliverPdu("KEY/" + WRONG_KEY + "30"), deliverPdu("HELLO/123")});
        new MessageBroadcastReceiver().onReceive(app(), sms);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast == null || !toast.contains("Licence"));
        assertNull(pref("REINSTALL"));
        assertEquals(idBefore, pref("MOBILE-ID"));
    }

    /** A GSM SMS-DELIVER PDU from +263770000000 holding text in the 7-bit alphabet (letters, digits, '/'). */
    private static byte[] deliverPdu(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00); // no service centre
        out.write(0x04); // SMS-DELIVER
        out.write(12);   // sender digits
        out.write(0x91);
        String digits = "263770000000";
        for (int i = 0; i < digits.length(); i += 2) {
            out.write(((digits.charAt(i + 1) - '0') << 4) | (digits.charAt(i) - '0'));
        }
        out.write(0x00); // protocol
        out.write(0x00); // 7-bit alphabet
        for (int i = 0; i < 7; i++) out.write(0x42); // time stamp 24-24-24 24:24:24
        out.write(text.length());
        int acc = 0;
        int bits = 0;
        for (char c : text.toCharArray()) {
            acc |= (c & 0x7f) << bits;
            bits += 7;
            while (bits >= 8) {
                out.write(acc & 0xff);
                acc >>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) out.write(acc & 0xff);
        return out.toByteArray();
    }
}
