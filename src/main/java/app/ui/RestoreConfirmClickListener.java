package app.ui;

import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import zw.co.gotronicsafrica.bursys.OPEN_WITH;

/**
 * RESTORE of the restore-database dialog: the current assessment.db is kept as a copy beside it
 * (assessment.db.before_restore), the chosen backup is written over assessment.db, and the report
 * preview opens on the restored data. If the backup cannot be read, the current data stays.
 */
public class RestoreConfirmClickListener implements DialogInterface.OnClickListener {
    public final OPEN_WITH activity;
    public final File databaseFile;
    public final File databaseDir;
    public final Uri backup;

    public RestoreConfirmClickListener(OPEN_WITH activity, File databaseFile, File databaseDir, Uri backup) {
        this.activity = activity;
        this.databaseFile = databaseFile;
        this.databaseDir = databaseDir;
        this.backup = backup;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File restoring = new File(databaseDir, "assessment.db.restoring");
        try (InputStream in = activity.getContentResolver().openInputStream(backup);
             OutputStream out = new FileOutputStream(restoring)) {
            if (in == null) {
                throw new java.io.FileNotFoundException(String.valueOf(backup));
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            Log.e("OPEN_WITH", "restore", e);
            restoring.delete();
            Toast.makeText(activity, "Restore failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        try {
            if (databaseFile.exists()) {
                OPEN_WITH.copyFile(databaseFile, new File(databaseDir, "assessment.db.before_restore"));
            }
            OPEN_WITH.copyFile(restoring, databaseFile);
        } catch (Exception e) {
            Log.e("OPEN_WITH", "restore", e);
            Toast.makeText(activity, "Restore failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        } finally {
            restoring.delete();
        }
        Toast.makeText(activity, "Backup restored.", Toast.LENGTH_LONG).show();
        activity.openReportPreview();
    }
}
