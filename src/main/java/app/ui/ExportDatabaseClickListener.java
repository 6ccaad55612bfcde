package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import zw.co.gotronicsafrica.bursys.MY_LIST;

/**
 * CLICK LISTENER FOR THE "EXPORT" BUTTON OF THE DATABASE EXPORT DIALOG.
 *
 * HOW IT WORKS:
 * 1. CHECKS THE ENTERED CODE: editText.getText().toString().trim().equals("1811194v").
 * 2. IF IT MATCHES: SHOWS A "PROCESSING....PLEASE WAIT" TOAST.
 * 3. PICKS THE DATABASE SOURCE PATH BY SDK LEVEL:
 *    - API 29+: list.getApplicationContext().getExternalFilesDir(null)
 *               + "/TEACHER STUDSYS+ Database/work2.db"
 *    - API < 29: Environment.getExternalStorageDirectory()
 *               + "/TEACHER STUDSYS+ Database/work2.db"
 * 4. COPIES IT TO THE EXPORT FILE:
 *    - API 29+: context.getApplicationContext().getExternalFilesDir(null)
 *               + "/TEACHER STUDSYS+ Database/" + NAME + " " + GRADE
 *               + " - STUDSYS LEARNING CONTENT.txt"
 *    - API < 29: Environment.getExternalStorageDirectory()
 *               + "/TEACHER STUDSYS+ Database/" + NAME + " " + GRADE
 *               + " - STUDSYS LEARNING CONTENT.txt"
 *    NAME AND GRADE COME FROM SharedPreferences("MyApp_Settings00xbn") KEYS
 *    "NAME" AND "GRADE" (DEFAULTS "TRIAL").
 * 5. ON AN IOException: SHOWS A "DATABASE NOT FOUND IN ASSET FOLDER" TOAST.
 * 6. FINALLY CLOSES BOTH STREAMS AND, IF THE COPY FINISHED, SHARES THE EXPORT FILE THROUGH AN
 *    ACTION_SEND CHOOSER, USING FileProvider AUTHORITY "androidx.multidex.provider".
 */
public class ExportDatabaseClickListener implements DialogInterface.OnClickListener {

    public final EditText input;
    public final Context context;
    public final MY_LIST list;

    public ExportDatabaseClickListener(MY_LIST mlist,EditText input,Context context) {
        this.list    = mlist;
        this.input   = input;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Any other code, including an empty one, does nothing: no toast, no copy, no share.
        if (input.getText().toString().trim().equals("1811194v") == true) {


            Toast.makeText(list, "PROCESSING....PLEASE WAIT", Toast.LENGTH_LONG).show();
            boolean copied = false;
            try {
                String inputFileName = null;



                SharedPreferences myAppSettings = list.getSharedPreferences("MyApp_Settings00xbn", 0);
                String inputPrefName = myAppSettings.getString("GRADE", "TRIAL");
                // NAME and GRADE both default to "TRIAL". An unset profile exports as "TRIAL TRIAL
                // - STUDSYS LEARNING CONTENT.txt".
                String inputFirstPrefName = myAppSettings.getString("NAME", "TRIAL");
                int sdkVersion = Build.VERSION.SDK_INT;
                // Below API 29 the shared external storage root is used. From API 29 on, the
                // app-specific external files directory is used.
                if (sdkVersion < Build.VERSION_CODES.Q) {
                    inputFileName = Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db";

                } else {
                    // Android 10+ (API 29+) → app-scoped storage
                    inputFileName = list.getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db";

                }

                File filer = new File(inputFileName); // THIS IS THE POINTER FILE PATH TO THE DATABASE



                // A missing work2.db throws FileNotFoundException, an IOException, which the catch
                // below handles.
                list.inputStream = list.getContentResolver().openInputStream(Uri.fromFile(filer));


                String outputFileName = null;
                File filer2 = null;
                // 29 IS FOR Android 10
                if (sdkVersion < Build.VERSION_CODES.Q) {

                    // The export keeps the raw database bytes under a .txt name. The "TEACHER
                    // STUDSYS+ Database" folder must already exist, because FileOutputStream does
                    // not create parent directories.
                    outputFileName = Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + inputFirstPrefName + " " + inputPrefName + " - STUDSYS LEARNING CONTENT.txt";
                    filer2 = new File(outputFileName);

                } else {
                    // Android 10+ (API 29+) → app-scoped storage

                    outputFileName = context.getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + inputFirstPrefName + " " + inputPrefName + " - STUDSYS LEARNING CONTENT.txt";
                    filer2 = new File(outputFileName);
                }


                // An existing export with the same NAME and GRADE is overwritten.
                list.outputStream = new FileOutputStream(filer2);

                // TRANSFER BYTES FROM INPUT FILE TO OUTPUT FILE
                byte[] buffer = new byte[1024];
                int length;


                // Copies in 1 KB chunks. read returns -1 at end of stream, which ends the loop.
                while ((length = list.inputStream.read(buffer)) > 0) {

                    list.outputStream.write(buffer, 0, length);
                }
                copied = true;


            } catch (IOException e) {
                e.printStackTrace();
                // This same message covers every IOException, including an unwritable output
                // folder.
                Toast.makeText(list, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
            }
            finally {
                // The share path is rebuilt with the same SDK rule and preference keys, so it
                // names the file the copy wrote.
                try {
                    // CLOSE STREAMS
                    if (list.inputStream != null) list.inputStream.close();
                    if (list.outputStream != null) list.outputStream.close();
                    SharedPreferences myAppSettings2 = context.getSharedPreferences("MyApp_Settings00xbn", 0);
                    String inputPrefName2 = myAppSettings2.getString("GRADE", "TRIAL");
                    String inputFirstPrefName2 = myAppSettings2.getString("NAME", "TRIAL");
                    File filerOut2 = null;
                    String outputFileName2 = null;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q/**29*/) { // ANDROID 10
                        // Android 10+ (API 29+) → app-scoped storage
                        outputFileName2 = list.getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + inputFirstPrefName2 + " " + inputPrefName2 + " - STUDSYS LEARNING CONTENT.txt";
                        filerOut2 = new File(outputFileName2);
                    } else { // Android 9 and below
                        outputFileName2 = Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + inputFirstPrefName2 + " " + inputPrefName2 + " - STUDSYS LEARNING CONTENT.txt";
                        filerOut2 = new File(outputFileName2);
                    }


                    // SHARE THE EXPORTED FILE
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // The authority must match a FileProvider in the manifest whose paths include
                    // this folder. Otherwise getUriForFile throws IllegalArgumentException.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(list, "androidx.multidex.provider", new File(String.valueOf(filerOut2))));
                    intent.setType("*/*");
                    // Lets the chosen app read the content URI without any storage permission of
                    // its own.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    if (copied) list.startActivity(Intent.createChooser(intent, "Send using Whatsapp,Telegram or Email"));


                } catch (IOException e) {
                    // A failure while closing streams shows the same "not found" message.
                    Toast.makeText(list, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
            }// END OF THE FINALLY BLOCK
        }

    }

}
