package zw.co.gotronicsafrica.bursys;

import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.TeacherSupport.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

@RunWith(RobolectricTestRunner.class)
public class TeacherProbeTest {
    REPORT_PREVIEW rp;

    void drive(String label, int steps) throws Exception {
        System.out.println("=== " + label);
        Dialog last = null;
        for (int i = 0; i < steps; i++) {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d == null || d == last || !d.isShowing() || !(d instanceof AlertDialog)) break;
            last = d;
            String t = texts(d.getWindow().getDecorView()).replace("\n", " | ");
            System.out.println("  DIALOG " + (t.length() > 300 ? t.substring(0, 300) : t));
            List<AutoCompleteTextView> acs = views(d.getWindow().getDecorView(), AutoCompleteTextView.class);
            for (AutoCompleteTextView a : acs) if (a.getText().length() == 0) a.setText(rp.listStudentNames().get(0));
            List<EditText> ets = views(d.getWindow().getDecorView(), EditText.class);
            for (EditText e : ets) if (e.getText().length() == 0 && !(e instanceof AutoCompleteTextView)) e.setText("2222");
            ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
        }
        for (int k = 0; k < 100; k++) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(30); }
        System.out.println("  TOAST " + ShadowToast.getTextOfLatestToast());
        for (String s : startedScreens(rp)) System.out.println("  STARTED " + s);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d != last && d.isShowing()) System.out.println("  OPEN " + texts(d.getWindow().getDecorView()).replace("\n", " | "));
    }

    @Test
    public void probe() throws Exception {
        ShadowLog.stream = new java.io.PrintStream(new java.io.OutputStream() {
            StringBuilder b = new StringBuilder();
            public void write(int c) { if (c == '\n') { String l = b.toString(); if (l.startsWith("E/") || l.contains("Exception")) System.out.println("LOG " + l); b.setLength(0);} else b.append((char) c); }
        });
        rp = openTeacher(TEACHER);
        menu(rp, R.id.btn_share_reports, 2); press(dialog(), AlertDialog.BUTTON_POSITIVE);
        AlertDialog tick = dialog();
        List<android.widget.CheckBox> boxes = views(tick.getWindow().getDecorView(), android.widget.CheckBox.class);
        System.out.println("BOXES " + boxes.size() + " checked0=" + boxes.get(0).isChecked());
        for (android.widget.CheckBox b : boxes) b.setChecked(false);
        boxes.get(0).setChecked(true); boxes.get(1).setChecked(true);
        press(tick, AlertDialog.BUTTON_POSITIVE);
        long t0 = System.currentTimeMillis();
        drive("after tick", 3);
        for (int k = 0; k < 1000 && ShadowToast.getTextOfLatestToast() == null; k++) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(30); }
        System.out.println("SEL took " + (System.currentTimeMillis() - t0) + " toast " + ShadowToast.getTextOfLatestToast());
        menu(rp, R.id.btn_share_reports, 10); press(dialog(), AlertDialog.BUTTON_POSITIVE);
        shadowOf(dialog()).clickOnItem(0); idle();
        drive("CA whole class", 4);
        for (int k = 0; k < 1000 && !"x".equals(ShadowToast.getTextOfLatestToast()); k++) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(30); if (k % 100 == 0) System.out.println("CA toast " + ShadowToast.getTextOfLatestToast()); }
        for (String x : startedScreens(rp)) System.out.println("  STARTED " + x);
        File[] fs = rp.getReportDirectory().listFiles();
        for (File f : fs) if (f.isDirectory()) System.out.println("DIR " + f.getName() + " " + java.util.Arrays.toString(f.list())); else System.out.println("FILE " + f.getName() + " " + f.length());
    }
}
