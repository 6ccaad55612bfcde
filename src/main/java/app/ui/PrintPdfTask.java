/*
 * Runs a print request for the document currently shown in a PDF_OPEN_VIEW. If the viewer's source
 * file exists and the system offers a PrintManager, it submits an A4 colour job whose pages come
 * from a PdfPrintAdapter built from the viewer, that file and its decrypted bytes. A missing file,
 * a missing print service and an exception during submission each set a message. The message is
 * shown as one long toast at the end. Only a successful submission returns without a toast.
 */
package app.ui;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

import zw.co.gotronicsafrica.bursys.PDF_OPEN_VIEW;
import zw.co.gotronicsafrica.studsys66666.R;

/** Prints the current PDF via Android's PrintManager. */
public final class PrintPdfTask implements Runnable
{

    public final PDF_OPEN_VIEW view;

    public PrintPdfTask(PDF_OPEN_VIEW view)
    {
        this.view = view;
    }

    @Override
    public void run()
    {
        String message;
        File source = view.sourceFile;
        if ( source != null && source.exists() )
        {
            PrintManager pm = (PrintManager) view.getSystemService(Context.PRINT_SERVICE);
            if ( pm == null )
            {
                message = "Printing not supported on this device.";
            }
            else
            {
                byte[]      bytes    = view.decryptedBytes;
                // Job name shown in the system print queue, for example the app name, " — ", then
                // the viewer's documentName.
                String      jobName  = view.getString(R.string.app_name)
                        + " — " + view.documentName;
                try
                {
                    pm.print(jobName,
                            new PdfPrintAdapter(view, source, bytes),
                            new PrintAttributes.Builder()
                                    .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                                    .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                                    .build());
                    // Returning skips the toast below, because message is left unassigned on the
                    // success path.
                    return;
                }
                catch (Exception e)
                {
                    Log.e("PDF_OPEN_VIEW", "Print failed", e);
                    message = "Could not start print job: " + e.getMessage();
                }
            }
        }
        else
        {
            message = "PDF not ready — nothing to print.";
        }
        // Shared by all three failure paths, each of which assigns message before reaching this
        // line.
        Toast.makeText(view, message, Toast.LENGTH_LONG).show();
    }
}
