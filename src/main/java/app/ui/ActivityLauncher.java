package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22;
import zw.co.gotronicsafrica.bursys.MULTIPLE_2_PICTURES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_33;
import zw.co.gotronicsafrica.bursys.MULTIPLE_3_PICTURES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_Equations;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_RANDOM;
import zw.co.gotronicsafrica.bursys.MULTIPLE_OPEN;
import zw.co.gotronicsafrica.bursys.NOTES;
import zw.co.gotronicsafrica.bursys.PDF_AUTO2;
import zw.co.gotronicsafrica.bursys.PDF_VIEW3;

/**
 * Stores the chosen lesson's settings and opens the screen that matches its exercise code. codes
 * and teachers run parallel to the screen's itemLabels; a code matching no screen does nothing.
 */
public class ActivityLauncher implements DialogInterface.OnClickListener {
    public final PDF_AUTO2 activity;
    public final String[] codes;
    public final String[] teachers;

    public ActivityLauncher(PDF_AUTO2 activity, String[] codes, String[] teachers) {
        this.activity = activity;
        this.codes = codes;
        this.teachers = teachers;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Class<?> screen = screenFor(codes[which]);
        if (screen == null) {
            return;
        }
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        // TOPIC_NAME and SUBJECT both receive the lesson title.
        editor.putString("TOPIC_NAME", activity.itemLabels[which]);
        editor.putString("SUBJECT", activity.itemLabels[which]);
        editor.putString("TEACHER", teachers[which]);
        editor.putString("EXE", codes[which]);
        editor.commit();
        activity.startActivity(new Intent(activity, screen));
    }

    /** The screen for an exercise code; "pdf" opens this same PDF screen again. */
    public static Class<?> screenFor(String code) {
        switch (code) {
            case "1": return MULTIPLE_11.class;
            case "2": return MULTIPLE_22.class;
            case "3": return MULTIPLE_33.class;
            case "4": return MULTIPLE_44.class;
            case "pdf2": return PDF_VIEW3.class;
            case "pdf": return PDF_AUTO2.class;
            case "46": return NOTES.class;
            case "45": return MULTIPLE_OPEN.class;
            case "44": return MULTIPLE_2_PICTURES.class;
            case "mathview": return MULTIPLE_44_Equations.class;
            case "random": return MULTIPLE_44_RANDOM.class;
            case "43": return MULTIPLE_3_PICTURES.class;
            default: return null;
        }
    }
}
