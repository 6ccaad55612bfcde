package zw.co.gotronicsafrica.bursys;

import android.content.SharedPreferences;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The homework item of the subject and work lists, which store its teacher under TEACHER (the
 * work list under DATABASES); otherwise as SAVE_DATA.
 */
public class SAVE_DATA2 extends SAVE_DATA {

    @Override
    public int layoutId() {
        return R.layout.save_data2;
    }

    @Override
    public String teacherName(SharedPreferences prefs) {
        return prefs.getString("TEACHER", prefs.getString("DATABASES", ""));
    }
}
