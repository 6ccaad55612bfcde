/*
 * Validates a token typed into a dialog and redeems it through AppIdHelper. The checks run in
 * order: non-empty after trimming, paired with expectedAppId, not already used, and saved
 * successfully. Each failed check shows its own Toast and returns with no further effect. On
 * success the app id is rotated, owner.unlocked is set only when grantFullAccess is true, and
 * onRedeemed runs.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.PDF_OPEN_VIEW;

/**
 * Handles the confirm button of the token entry dialog: validates
 * the entered token and redeems it.
 */
public final class TokenRedeemListener implements DialogInterface.OnClickListener {

    public final PDF_OPEN_VIEW owner;
    public final EditText tokenInput;
    public final String expectedAppId;
    public final boolean grantFullAccess;
    public final Runnable onRedeemed;

    public TokenRedeemListener(PDF_OPEN_VIEW owner, EditText tokenInput,
                               String expectedAppId, boolean grantFullAccess,
                               Runnable onRedeemed) {
        this.owner = owner;
        this.tokenInput = tokenInput;
        this.expectedAppId = expectedAppId;
        this.grantFullAccess = grantFullAccess;
        this.onRedeemed = onRedeemed;
    }

    @Override
    public void onClick(DialogInterface d, int i) {
        // Trimming means leading or trailing spaces do not count toward the checks below.
        String t = tokenInput.getText().toString().trim();

        if (t.isEmpty()) {
            Toast.makeText(owner, "Enter the token you received.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!AppIdHelper.matchesPair(expectedAppId, t)) {
            Toast.makeText(owner, "Invalid token for this APP-ID#.", Toast.LENGTH_LONG).show();
            return;
        }
        // Checked before redeeming, so a repeated token gets its own message instead of a generic
        // failure.
        if (AppIdHelper.isTokenUsed(owner, t)) {
            Toast.makeText(owner, "This token has already been used.", Toast.LENGTH_LONG).show();
            return;
        }

        boolean saved = AppIdHelper.redeemToken(owner, expectedAppId, t);
        if (!saved) {
            Toast.makeText(owner, "Token could not be redeemed.", Toast.LENGTH_LONG).show();
            return;
        }

        // Rotation happens only after the token has been saved.
        AppIdHelper.rotateAppId(owner);
        if (grantFullAccess) {
            owner.unlocked = true;
        }
        Toast.makeText(owner, "Token accepted.", Toast.LENGTH_SHORT).show();

        // Runs last, after the success Toast, and must not be null.
        onRedeemed.run();
    }
}
