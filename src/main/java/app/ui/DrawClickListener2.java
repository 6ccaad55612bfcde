/*
 * Dialog click listener that performs no action and keeps no reference to the Draw2 activity
 * passed in.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.Draw2;

public class DrawClickListener2 implements DialogInterface.OnClickListener {

    public DrawClickListener2(Draw2 activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
