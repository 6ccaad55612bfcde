/*
 * Dialog list handler that looks up the picked index in the PDF_VIEW2 screen's choices array,
 * stores that entry under NAME and SUBJECT in the MyApp_Settings00xbn preferences, and then starts
 * PROJECTS.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.PDF_VIEW2;
import zw.co.gotronicsafrica.bursys.PROJECTS;

public class ProjectPickListener implements DialogInterface.OnClickListener {

    public final PDF_VIEW2 pdfView;

    public ProjectPickListener(PDF_VIEW2 pdfView) {
        this.pdfView = pdfView;
    }

    @Override
    public void onClick(DialogInterface dialog, int index) {
        SharedPreferences.Editor prefsEditor = pdfView.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        // index is used directly, so choices must hold an entry for every row the dialog lists; an
        // index past its end throws.
        prefsEditor.putString("NAME", pdfView.choices[index]);
        prefsEditor.putString("SUBJECT", pdfView.choices[index]);
        // commit finishes the write before PROJECTS is started.
        prefsEditor.commit();

        Intent intent = new Intent(pdfView, PROJECTS.class);
        pdfView.startActivity(intent);
    }
}
