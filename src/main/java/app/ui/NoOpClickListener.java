/*
 * Click handler whose onClick does nothing; the adapter passed to its constructor is not kept.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.View;

public class NoOpClickListener implements View.OnClickListener {

    @SuppressLint("ResourceType")
    @Override
    public void onClick(View v) {

    }


    public NoOpClickListener(PdfListAdapter2 pdfListAdapter) {
    }
}
