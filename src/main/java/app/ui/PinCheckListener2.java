package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Compares the trimmed PIN input against the teacher PIN setting. A match runs who; otherwise
 * "Wrong PIN." is shown on the preview.
 */
public final class PinCheckListener2 implements DialogInterface.OnClickListener {
    public final int triggerResId;
    public final REPORT_PREVIEW why;
    public final EditText triggerTime;
    public final Runnable who;

    public PinCheckListener2(REPORT_PREVIEW preview, EditText pinInput, Runnable runnable, int mode) {
        this.triggerResId = mode;
        this.why = preview;
        this.triggerTime = pinInput;
        this.who = runnable;
    }

    /** Runs runnable, when it is not null, once the PIN matches. */
    public PinCheckListener2(REPORT_PREVIEW preview, EditText pinInput, Runnable runnable) {
        this(preview, pinInput, runnable, 1);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.triggerResId) {
            case 0:
                // Mode 0 runs who without a null check, so it must be non-null. Other modes accept
                // a null runnable and then do nothing on a match.
                if (this.why.getString(R.string.teacher_pin).equals(this.triggerTime.getText().toString().trim())) {
                    this.who.run();
                } else {
                    this.why.showMessage("Wrong PIN.");
                }
                return;
            default:
                if (!this.why.getString(R.string.teacher_pin).equals(this.triggerTime.getText().toString().trim())) {
                    this.why.showMessage("Wrong PIN.");
                } else if (this.who != null) {
                    this.who.run();
                }
                return;
        }
    }
}
