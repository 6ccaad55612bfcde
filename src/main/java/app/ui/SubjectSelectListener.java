/*
 * List-dialog click handler: the tapped index picks an entry from the activity's choices array,
 * which is saved under both NAME and SUBJECT before STRUCTURED_QUESTIONS is started.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.PDF_VIEW2;
import zw.co.gotronicsafrica.bursys.STRUCTURED_QUESTIONS;

public class SubjectSelectListener implements DialogInterface.OnClickListener {
    public final PDF_VIEW2 ctx;

    public SubjectSelectListener(PDF_VIEW2 ctx) { this.ctx = ctx; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor.putString("NAME", ctx.choices[which]);
        editor.putString("SUBJECT", ctx.choices[which]);
        // commit writes synchronously, so both values are stored before the new activity is
        // started.
        editor.commit();
        Intent intent = new Intent(ctx, STRUCTURED_QUESTIONS.class);
        ctx.startActivity(intent);
    }
}
