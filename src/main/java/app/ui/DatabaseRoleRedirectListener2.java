/*
 * Closes the dialog, then picks the next list screen from the CHOOSE value stored in the app's
 * private settings.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_MISSING_DATABASE;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

/** Cancels the dialog and opens MY_LIST2 for students, MY_LIST otherwise, based on the stored CHOOSE setting. */
public class DatabaseRoleRedirectListener2 implements View.OnClickListener {
    public final MULTIPLE_11_MISSING_DATABASE host;
    public final Dialog dialog;

    public DatabaseRoleRedirectListener2(MULTIPLE_11_MISSING_DATABASE host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
        // The comparison is exact and case-sensitive. A missing CHOOSE key reads as "nothing", so
        // any value other than "STUDENT" opens MY_LIST.
        Intent intent = this.host.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing").equals("STUDENT") ? new Intent(this.host, (Class<?>) MY_LIST2.class) : new Intent(this.host, (Class<?>) MY_LIST.class);
        this.host.startActivity(intent);
    }
}
