/*
 * Prepares and launches a download for one CloudResult row. It writes the student name and a
 * download URL into the "MyApp_Settings00x" preferences. It then maps the item's dataType to a
 * database file name under TYPE_SELECT and starts the DOWNLOAD_DATA activity. Every write is
 * committed before startActivity, so the values are stored by the time the next screen opens.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.AppController;
import zw.co.gotronicsafrica.bursys.DOWNLOAD_DATA;

public class DownloadTypeClickListener implements View.OnClickListener {

    public final CloudResultsAdapter parent;
    public final CloudResult item;

    public DownloadTypeClickListener(CloudResultsAdapter parent, CloudResult item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Settings are written with commit, which stores them synchronously, so they are saved
        // before the activity launch at the end of onClick.
        final SharedPreferences.Editor editor3 = parent.context.getSharedPreferences("MyApp_Settings00x", Context.MODE_PRIVATE).edit();
        editor3.putString("STUDENT_NAMEXX", item.studentName);
        AppController controller = AppController.instance;
        // The portal base address is joined directly to filePath with no separator or encoding, so
        // filePath must already be a relative path in URL form.
        editor3.putString("DOWNLOAD_URL", "https://records-portal.example/" + item.filePath);
        editor3.commit();
        String sched = parent.context.getSharedPreferences("MyApp_Settings00x", Context.MODE_PRIVATE).getString("TYPE", "");
        // Matching is exact and case-sensitive, and dataType must be non-null because equals is
        // called on it.
        if(item.dataType.equals("INCOME AND EXPENDITURE")) {
            SharedPreferences.Editor editor2 = parent.context.getSharedPreferences("MyApp_Settings00x", Context.MODE_PRIVATE).edit();
            editor2.putString("TYPE_SELECT", "students2.db");
            editor2.commit();

        }else if(item.dataType.equals("STUDENT MISCONDUCT")) {
            SharedPreferences.Editor editor2 = parent.context.getSharedPreferences("MyApp_Settings00x", Context.MODE_PRIVATE).edit();
            editor2.putString("TYPE_SELECT", "students2.db");
            editor2.commit();

        }else if(item.dataType.equals("VISITOR LOG")) {
            SharedPreferences.Editor editor2 = parent.context.getSharedPreferences("MyApp_Settings00x", Context.MODE_PRIVATE).edit();
            editor2.putString("TYPE_SELECT", "visitors.db");
            editor2.commit();

        }else if(item.dataType.equals("STUDENT ATTENDANCE")) {
            SharedPreferences.Editor editor2 = parent.context.getSharedPreferences("MyApp_Settings00x", Context.MODE_PRIVATE).edit();
            editor2.putString("TYPE_SELECT", "student_attendance.db");
            editor2.commit();

        }else if(item.dataType.equals("TEACHERS ATTENDANCE")) {
            SharedPreferences.Editor editor2 = parent.context.getSharedPreferences("MyApp_Settings00x", Context.MODE_PRIVATE).edit();
            editor2.putString("TYPE_SELECT", "attendance.db");
            editor2.commit();

        }else if(item.dataType.equals("TEACHERS SUPERVISION")) {
            SharedPreferences.Editor editor2 = parent.context.getSharedPreferences("MyApp_Settings00x", Context.MODE_PRIVATE).edit();
            editor2.putString("TYPE_SELECT", "supervision.db");
            editor2.commit();
        }else {
            SharedPreferences.Editor editor2 = parent.context.getSharedPreferences("MyApp_Settings00x", Context.MODE_PRIVATE).edit();
            editor2.putString("TYPE_SELECT", "students2.db");
            editor2.commit();
        }
        // The intent carries no extras; the values go through the preferences written above.
        Intent myIntent = new Intent(parent.context, DOWNLOAD_DATA.class);
        parent.context.startActivity(myIntent);
    }
}
