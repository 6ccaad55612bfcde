/*
 * Dialog button handler that cancels the dialog and opens MATHEMATICS_GEN_EDIT, using the context
 * held by the owning menu listener's parent.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MATHEMATICS_GEN_EDIT;

public class OpenMathEditListener implements DialogInterface.OnClickListener {
    public final MenuItemClickListener owner;

    public OpenMathEditListener(MenuItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The context is reached through owner.parent, so that parent must still hold a live
        // context.
        Intent intent = new Intent(owner.parent.context, MATHEMATICS_GEN_EDIT.class);
        owner.parent.context.startActivity(intent);
    }
}
