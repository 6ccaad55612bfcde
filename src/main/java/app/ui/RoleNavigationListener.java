/*
 * Click handler for a button inside a Dialog shown over MULTIPLE_11_FRACTION2_DATABASE: it cancels
 * that dialog, reads the CHOOSE value from the app's shared settings, and starts one of two list
 * activities from the held screen.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION2_DATABASE;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

/**
 * Cancels the dialog and routes by the stored role:
 *
 * <ul>
 *   <li>{@code CHOOSE == "STUDENT"} → {@link MY_LIST2}</li>
 *   <li>otherwise → {@link MY_LIST}</li>
 * </ul>
 */
public class RoleNavigationListener implements View.OnClickListener {

    public final MULTIPLE_11_FRACTION2_DATABASE ctx;
    public final Dialog dialog;

    public RoleNavigationListener(MULTIPLE_11_FRACTION2_DATABASE ctx, Dialog dialog) {
        this.ctx = ctx;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        SharedPreferences prefs = ctx.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        Intent intent;
        // A missing CHOOSE key reads as "nothing", so a user with no stored role, or with any
        // value other than exactly STUDENT, lands on MY_LIST; the match is case-sensitive.
        if (prefs.getString("CHOOSE", "nothing").equals("STUDENT")) {
            intent = new Intent(ctx, MY_LIST2.class);
        } else {
            intent = new Intent(ctx, MY_LIST.class);
        }
        ctx.startActivity(intent);
    }
}
