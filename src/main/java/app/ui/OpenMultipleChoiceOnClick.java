/*
 * Dialog button listener that cancels its dialog and then starts the
 * MULTIPLE_CHOICE_BY_PDFF_SETTINGS activity, using the stored PDF_AUTO_SENTENCES activity as the
 * context.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_SENTENCES;

public class OpenMultipleChoiceOnClick implements DialogInterface.OnClickListener {
    public final PDF_AUTO_SENTENCES sentences;
    public OpenMultipleChoiceOnClick(PDF_AUTO_SENTENCES sentences) {
        this.sentences = sentences;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel(), unlike dismiss(), also runs any cancel listener set on the dialog before
        // closing it.
        dialog.cancel();
        Intent intent = new Intent(sentences, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);

        sentences.startActivity(intent);
    }
}
