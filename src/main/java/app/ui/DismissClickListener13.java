package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.TextVectorizer2;

/** OK on the wrong-licence-key message: only closes it, the key is not accepted. */
public class DismissClickListener13 implements DialogInterface.OnClickListener {
    public DismissClickListener13(TextVectorizer2 vectorizer) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
