package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.studsys66666.R;

/** PIN gate for {@code REPORT_PREVIEW}. When the PIN matches, the captured {@link Runnable}
 * runs; otherwise a message is shown. The {@code int} discriminator selects the message:
 *
 * <ul>
 *   <li>{@code 0} — "Wrong PIN."</li>
 *   <li>any other value — "Wrong PIN — PDF Password Protection NOT enabled."</li>
 * </ul> */
public final class PinCheckClickListener implements DialogInterface.OnClickListener {
    public final REPORT_PREVIEW preview;
    public final EditText pinInput;
    public final Runnable onSuccess;

    public PinCheckClickListener(REPORT_PREVIEW preview,
                                 EditText pinInput,
                                 Runnable onSuccess,
                                 int mode) {
        this.preview = preview;
        this.pinInput = pinInput;
        this.onSuccess = onSuccess;
        this.mode = mode;
    }

    /** Discriminator: 0 = short wrong-PIN message, otherwise the PDF-protection message. */
    public final int mode;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The two branches differ only in the toast text; the PIN check and success path are the
        // same.
        switch (mode) {
            case 0: {
                // The entry is trimmed, so surrounding spaces still match. With a null onSuccess,
                // a correct PIN does nothing.
                if (!preview.getString(R.string.teacher_pin).equals(pinInput.getText().toString().trim())) {
                    preview.showToast("Wrong PIN.");
                } else if (onSuccess != null) {
                    onSuccess.run();
                }

                break;
            }
            default: {
                if (!preview.getString(R.string.teacher_pin).equals(pinInput.getText().toString().trim())) {
                    preview.showToast("Wrong PIN — PDF Password Protection NOT enabled.");
                } else if (onSuccess != null) {
                    onSuccess.run();
                }

                break;
            }
        }
    }
}
