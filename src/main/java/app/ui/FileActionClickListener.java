/*
 * Button handler for a file entry's action dialog. Action 0 shares the file through a system
 * chooser. Any other action dismisses the dialog and shows a details dialog for the entry. The
 * WHATSAPP_REPORTS host supplies the content URI, the size formatting and the context.
 * DialogActionListener4 handles the details dialog's copy-path button.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import zw.co.gotronicsafrica.bursys.WHATSAPP_REPORTS;

public final class FileActionClickListener implements View.OnClickListener {
    /**
     * Selects the behaviour: 0 means share, and every other value means details.
     */
    public final int             action;
    public final WHATSAPP_REPORTS reports;
    public final AlertDialog     dialog;
    public final WHATSAPP_REPORTS.WhatsAppFile entry;

    public FileActionClickListener(WHATSAPP_REPORTS reports, AlertDialog dialog,
                            WHATSAPP_REPORTS.WhatsAppFile item, int action) {
        this.action  = action;
        this.reports = reports;
        this.dialog  = dialog;
        this.entry   = item;
    }
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: { // share
                dialog.dismiss();
                Uri uri = reports.uriFor(entry);
                // When uriFor returns null, the click ends silently, after the dialog has already
                // closed.
                if (uri == null) return;
                Intent si = new Intent(Intent.ACTION_SEND);
                si.setType(entry.getMimeType());
                si.putExtra(Intent.EXTRA_STREAM, uri);
                si.putExtra(Intent.EXTRA_SUBJECT, entry.name);
                // Grants read access on the URI to whichever app receives the intent, so that app
                // can open the stream.
                si.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                reports.startActivity(Intent.createChooser(si, "Share file"));
                break;
            }
            default: { // details
                dialog.dismiss();
                // Locale.US keeps month abbreviations in English whatever the device locale. Two
                // spaces separate the date from the time.
                java.text.SimpleDateFormat fmt =
                        new java.text.SimpleDateFormat("dd MMM yyyy  HH:mm", java.util.Locale.US);
                String details = "Name:     " + entry.name + "\n\n"
                        + "Size:     " + WHATSAPP_REPORTS.formatSize(entry.size) + "\n\n"
                        + "Modified: " + fmt.format(new java.util.Date(entry.modifiedTime)) + "\n\n"
                        + "Folder:   " + entry.source + "\n\n"
                        + "Path:\n"   + entry.file.getAbsolutePath();
                // OK only closes this dialog. The neutral button hands the same entry to
                // DialogActionListener4.
                new AlertDialog.Builder(reports)
                        .setTitle("File details")
                        .setMessage(details)
                        .setPositiveButton("OK", null)
                        .setNeutralButton("Copy path", new DialogActionListener4(reports,entry))
                        .show();
                break;
            }
        }
    }
}
