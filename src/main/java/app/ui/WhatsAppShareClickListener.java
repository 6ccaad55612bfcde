/*
 * Share actions for one report file. Both modes dismiss the dialog before doing anything else.
 * Mode 0 hands the file to the screen's shareFile. Any other mode builds its own ACTION_SEND
 * intent, aims it at one WhatsApp package and reports problems with short toasts.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.WHATSAPP_REPORTS;

/**
 * Click listener for a file in {@link WHATSAPP_REPORTS}. Mode 0 dismisses the
 * dialog and shares the file; any other mode dismisses the dialog and sends the
 * file straight to WhatsApp, falling back to WhatsApp Business.
 */
public final class WhatsAppShareClickListener implements View.OnClickListener
{
    public final WHATSAPP_REPORTS reports;
    public final AlertDialog dialog;
    public final WHATSAPP_REPORTS.WhatsAppFile entry;
    public final int mode;

    public WhatsAppShareClickListener(WHATSAPP_REPORTS reports, AlertDialog dialog,
                                      WHATSAPP_REPORTS.WhatsAppFile entry, int mode)
    {
        this.reports = reports;
        this.dialog = dialog;
        this.entry = entry;
        this.mode = mode;
    }

    @Override
    public void onClick(View v)
    {
        switch (mode)
        {
            case 0:
            {
                WHATSAPP_REPORTS reports = this.reports;
                AlertDialog dialog = this.dialog;
                WHATSAPP_REPORTS.WhatsAppFile entry = this.entry;
                String[] SORT_LABELS = WHATSAPP_REPORTS.SORT_LABELS;
                dialog.dismiss();
                reports.shareFile(entry);
                return;
            }
            default:
            {
                WHATSAPP_REPORTS reports = this.reports;
                AlertDialog dialog = this.dialog;
                WHATSAPP_REPORTS.WhatsAppFile entry = this.entry;
                String[] SORT_LABELS = WHATSAPP_REPORTS.SORT_LABELS;
                dialog.dismiss();
                Uri uri = reports.uriFor(entry);
                // Without a URI there is nothing to attach; the dialog is already gone and no
                // message is shown.
                if (uri == null)
                {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType(entry.getMimeType());
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // This flag gives the receiving app temporary read access to the content URI,
                // which it needs to open the attached file.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // com.whatsapp is checked first and com.whatsapp.w4b only when the first is
                // absent, so with both installed the regular app is chosen.
                String pkg = reports.isPackageInstalled("com.whatsapp") ? "com.whatsapp"
                        : reports.isPackageInstalled("com.whatsapp.w4b") ? "com.whatsapp.w4b" : null;
                if (pkg == null)
                {
                    Toast.makeText(reports, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
                    return;
                }
                // setPackage skips the chooser and delivers the intent only to the selected app.
                intent.setPackage(pkg);
                try
                {
                    reports.startActivity(intent);
                }
                catch (Exception e)
                {
                    Toast.makeText(reports, "Could not open WhatsApp", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
