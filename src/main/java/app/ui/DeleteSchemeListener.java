package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.SCHEMES;

/** DELETE on the confirmation: marks the scheme deleted and refreshes the list. */
public class DeleteSchemeListener implements DialogInterface.OnClickListener {
    public final SCHEMES schemes;
    public final SchemeRecord scheme;

    public DeleteSchemeListener(SCHEMES schemes, SchemeRecord scheme) {
        this.schemes = schemes;
        this.scheme = scheme;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (schemes.repository.markSchemeDeleted(scheme.uuid) > 0) {
            schemes.showToast("Deleted.");
        } else {
            schemes.showToast("Delete failed.");
        }
        schemes.refreshView();
    }
}
