package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Exports the work database the list is read from: a dated copy of it is written next to it and
 * offered to the apps that can receive a file.
 */
public class ExportClickListener implements View.OnClickListener {
    public final WorkListAdapter host;

    public ExportClickListener(WorkListAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        File source = host.databaseFile;
        if (source == null || !source.exists()) {
            Toast.makeText(host.context, "Database not found", Toast.LENGTH_LONG).show();
            return;
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(host.createdDate);
        File copy = new File(source.getParentFile(), "work2_export_" + stamp + ".db");
        byte[] buffer = new byte[8192];
        try {
            host.inputStream = new FileInputStream(source);
            host.outputStream = new FileOutputStream(copy);
            int read;
            while ((read = host.inputStream.read(buffer)) > 0) {
                host.outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Toast.makeText(host.context, "Export failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        } finally {
            try {
                if (host.inputStream != null) host.inputStream.close();
                if (host.outputStream != null) host.outputStream.close();
            } catch (IOException ignored) {
            }
        }
        Uri uri = FileProvider.getUriForFile(host.context, "zw.co.gotronicsafrica.studsys.provider", copy);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("application/octet-stream");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        host.context.startActivity(Intent.createChooser(share, "Export work database"));
    }
}
