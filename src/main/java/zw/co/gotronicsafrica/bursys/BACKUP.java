/*
 * Saves a copy of the work2.db database to a document the user creates through the system picker.
 * onCreate reads SCHOOL from the preferences and starts ACTION_CREATE_DOCUMENT with request code
 * 101 and a suggested title of the form "<SCHOOL>_STUDSYS+ PLUS +BACKUP_<dd-MM-yyyy>.db". When the
 * picker returns a document, onActivityResult copies the database file into it in 1024-byte chunks
 * and opens ImageView2. If copying fails, it deletes the new document and shows a toast.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.widget.Toast;

import app.ui.DateFormatUtils;
import app.ui2.StoragePathHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

public class BACKUP extends Activity {
    public Date createdDate = new Date();
    /**
     * Date for the suggested file name, fixed when the activity object is constructed.
     */
    public String currentty = new SimpleDateFormat("dd-MM-yyyy").format(createdDate);

    public BACKUP() {
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), createdDate, "MM"), createdDate, "yyyy").format(createdDate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.backup);
        SharedPreferences myApp230433 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String d= myApp230433.getString("SCHOOL", "");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_TITLE, d + "_STUDSYS+ PLUS +BACKUP_" + currentty + ".db");
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, 101);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code does nothing, leaving the backup layout on
        // screen.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            FileInputStream fin = null;
            OutputStream output=null;
            File path;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                path = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");

            }
            else {
                path = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));

            }
            File dbFile = getDatabasePath(String.valueOf(path));
            try {

                fin = new FileInputStream(dbFile);
                // openOutputStream writes into the document the picker just created.
                output = getContentResolver().openOutputStream(data.getData());
                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = fin.read(buffer)) > 0) {
                    output.write(buffer, 0, bytesRead);
                }
                // ImageView2 starts only after every byte has been written; the streams are closed
                // afterwards in finally.
                startActivity(new Intent(BACKUP.this, ImageView2.class));

            } catch (IOException e) {
                e.printStackTrace();
                try {
                    // Deleting the document stops a partial copy from remaining; a failed delete
                    // is ignored so the toast still shows.
                    DocumentsContract.deleteDocument(getContentResolver(), data.getData());
                } catch (Exception ignored) {
                }
                Toast.makeText(this, "Backup failed", Toast.LENGTH_LONG).show();
            } finally {
                try {
                    if (fin != null) fin.close();
                    if (output != null) output.close();
                } catch (IOException e) {

                }
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
