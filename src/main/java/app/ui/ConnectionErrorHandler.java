/*
 * Reacts to any Volley error on the pictures content screen by showing an alert, built through
 * DialogFactory, that reads CONNECTION ERROR and has a single button that only closes it. A long
 * toast with the error's own text is shown as well, so the user sees both the plain message and
 * the detail.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1_PICTURES3;
import zw.co.gotronicsafrica.studsys66666.R;

public class ConnectionErrorHandler implements com.android.volley.Response.ErrorListener {
    public final AI_CONTENT_CREATOR_1_PICTURES3 activity;

    public ConnectionErrorHandler(AI_CONTENT_CREATOR_1_PICTURES3 activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        AlertDialog.Builder builder110 = new AlertDialog.Builder(activity);
        AlertDialog alert110 = DialogFactory.create(builder110, R.mipmap.ic_launcher, "Alert", false, "CONNECTION ERROR");
        alert110.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alert110.show();
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
    }
}
