/*
 * Dialog button handler for REPORT_PREVIEW with two steps, chosen by mode. Mode 0 shows a
 * confirmation dialog that cannot be cancelled. Its GENERATE button is a new instance of this
 * class with the same key and value and mode 1. Any other mode calls startInvitationLetters with
 * the key, the value and a new empty list. So the first click asks for confirmation, and the
 * confirmed click starts the letters.
 */
package app.ui;

public final class ReportPreviewClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * A value of 0 opens the confirmation dialog. Any other value starts generation directly.
     */
    public final int mode;
    public final zw.co.gotronicsafrica.bursys.REPORT_PREVIEW preview;
    public final String key;
    public final String value;

    public ReportPreviewClickListener(zw.co.gotronicsafrica.bursys.REPORT_PREVIEW preview, String key, String value, int mode) {
        this.mode = mode;
        this.preview = preview;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void onClick(android.content.DialogInterface d, int w) {
        switch (mode) {
            case 0: {
                zw.co.gotronicsafrica.bursys.REPORT_PREVIEW activity = preview;
                String keyText = key;
                String valueText = value;
                final String[] TERMS = zw.co.gotronicsafrica.bursys.REPORT_PREVIEW.TERMS;
                // Because setCancelable is false, only a button closes this dialog. CANCEL has no
                // listener, so it only closes the dialog.
                new android.app.AlertDialog.Builder(activity)
                    .setTitle("Generate without installation dates?")
                    .setMessage("The invitation letters will be generated with a professional "
                            + "message stating that the school will communicate the "
                            + "installation date(s) shortly.\n\n"
                            + "You can re-generate the letters later when the dates are confirmed.")
                    .setCancelable(false)
                    .setPositiveButton("GENERATE", new ReportPreviewClickListener(activity, keyText, valueText, 1))
                    .setNegativeButton("CANCEL", null)
                    .show();
                break;
            }
            default: {
                zw.co.gotronicsafrica.bursys.REPORT_PREVIEW activity2 = preview;
                String keyText = key;
                String valueText = value;
                final String[] TERMS2 = zw.co.gotronicsafrica.bursys.REPORT_PREVIEW.TERMS;
                activity2.startInvitationLetters(keyText, valueText, new java.util.ArrayList<>());
                break;
            }
        }
    }
}
