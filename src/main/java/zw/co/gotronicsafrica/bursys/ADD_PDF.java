/*
 * Lets the user pick a PDF, copies it into a fixed file named new.pdf, Base64-encodes that copy
 * into shared preferences, and writes the encoded text to a .mm file that it then offers to share.
 * The buttons work in sequence: the picker's result in onActivityResult copies the file and
 * enables convert, convert stores the text under BYTES and enables save, and save reads BYTES back
 * and writes the export. fileName is set by the pick and reused by save for the export name.
 * databaseDir is created in onCreate before any button can run. The new.pdf path is built by the
 * same version check in two places.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.ui.IntentUtils;
import app.ui2.StoragePathHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

public class ADD_PDF extends AppCompatActivity {

    /**
     * URI returned by the picker; replaced on each successful pick.
     */
    public Uri selectedUri;
    public Date currentDate;
    /**
     * Base name of the picked file. It keeps its previous value (null at first) when the scheme is
     * neither file nor content, or when the query returns no row.
     */
    public String fileName;
    /**
     * Built by save to name the export file that goes into the share intent.
     */
    public String filePath;
    /**
     * Folder the export is written to; set and created in onCreate.
     */
    public File databaseDir;
    /**
     * Held in fields rather than locals so the finally block can close them; they keep the last
     * streams opened.
     */
    public InputStream inputStream;
    public OutputStream outputStream;

    {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        currentDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.format(currentDate);
    }

    @SuppressLint("Range")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);

        // Only request code 123, the one the picker button uses, is handled; other codes and
        // non-OK results do nothing beyond the super call.
        switch (requestCode) {
            case (123):
                if (resultCode == RESULT_OK) {
                    selectedUri = returnIntent.getData();

                    String scheme = selectedUri.getScheme();

                    AssetFileDescriptor fileDescriptor1 = null;

                    try {
                        // Opened read-only just to read the length, then closed before the copy.
                        // If the URI cannot be opened, the whole result is ignored.
                        fileDescriptor1= getApplicationContext().getContentResolver().openAssetFileDescriptor(selectedUri , "r");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }
                    // The size comes from the descriptor. A provider that reports
                    // AssetFileDescriptor.UNKNOWN_LENGTH (-1) passes the size check below, and the
                    // copy then stops at the same limit.
                    String file_size = String.valueOf(fileDescriptor1.getLength());
                    try {
                        fileDescriptor1.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    if (scheme.equals("file")) {
                        // For a file URI the last path segment is the name, and baseName strips
                        // any directory part, so docs/report.pdf becomes report.pdf.
                        fileName = baseName(selectedUri.getLastPathSegment());
                    }
                    else if (scheme.equals("content")) {
                        // For a content URI the provider's DISPLAY_NAME column gives the name. A
                        // null cursor or an empty result leaves fileName unchanged.
                        Cursor cursor = getContentResolver().query(selectedUri,null, null, null, null );
                        if (cursor != null && cursor.moveToFirst()) {
                            fileName = baseName(cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    }


                    // Worked: a reported length of 1216062 passes and the copy runs; 1216063 or
                    // more shows the warning dialog instead of copying.
                    if(Long.parseLong(file_size) < 1216063) {


                        boolean copied = false;
                        try {
                            inputStream = getContentResolver().openInputStream(selectedUri);

                            File pdfFile = null;
                            // On Android 10 (Q) and up the copy goes under the app-specific
                            // external files directory, and below that under the external storage
                            // root. The same choice is repeated when converting; both must build
                            // the same path, or convert reads a different file.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                            } else {
                                pdfFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                            }

                            outputStream = new FileOutputStream(pdfFile);


                            // Copies in chunks of up to 1024 bytes while counting. The chunk that
                            // brings the running total to 1216063 or more is not written, and the
                            // exception leaves copied false with a partial new.pdf on disk.
                            byte[] buf = new byte[1024];
                            int len;
                            int total = 0;
                            while ((len = inputStream.read(buf)) > 0) {
                                total += len;
                                if (total >= 1216063) {
                                    throw new IOException("file too big");
                                }
                                outputStream.write(buf, 0, len);
                            }
                            copied = true;

                        } catch (IOException e) {
                            // Any open, read or write failure, or the size stop, ends here; the
                            // toast is shown and, with copied still false, the buttons stay as
                            // they were.
                            e.printStackTrace();

                            Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                        } finally {
                            // Once both streams are closed, the picker button is relabelled and
                            // convert is enabled, but only when the whole file was copied.
                            try {
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                                if (outputStream != null) {
                                    outputStream.close();
                                }

                                Button addAUdio = findViewById(R.id.add_audio);
                                Button convert = findViewById(R.id.convert);


                                if (copied) {
                                    addAUdio.setText(fileName + ".pdf");
                                    convert.setEnabled(true);
                                }


                            } catch (IOException e) {
                                Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    else
                    {
                        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                        alertDialog.setIcon(R.mipmap.ic_launcher);
                        alertDialog.setTitle("WARNING");
                        alertDialog.setCancelable(false);
                        alertDialog.setMessage("Your pdf file is too big.Compress it.\n" +
                                "\n" +
                                "Accepted video size is less than 1mb");
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        alertDialog.show();
                    }

                }
        }

    }

    /**
     * Keeps only the last path element of name; null stays null and flows into fileName.
     */
    private static String baseName(String name) {
        return name == null ? null : new File(name).getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_pdf_settings);
        Button addAudio = findViewById(R.id.add_audio);
        Button convert = findViewById(R.id.convert);
        final Button saveAll = findViewById(R.id.save);
        final EditText title = findViewById(R.id.edit_title);

        File data = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            data = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        }
        else
        {
             data = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }


        // databaseDir is made up front because save writes into it. mkdirs creates any missing
        // parents, and its result is not checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            databaseDir = new File(getApplicationContext().getExternalFilesDir(null) + "TEACHER STUDSYS+ Database");
            if (!databaseDir.exists()) {
                databaseDir.mkdirs();
            }
        } else {
            databaseDir = new File(Environment.getExternalStorageDirectory(),  "/TEACHER STUDSYS+ Database");
            if (!databaseDir.exists()) {
                databaseDir.mkdirs();
            }
        }

        addAudio.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            public void onClick(View v) {
                // Request code 123 ties the chosen document back to the case handled in
                // onActivityResult.
                Intent intent = IntentUtils.createIntent("android.intent.action.GET_CONTENT", "*/*");
                startActivityForResult(intent, 123);

            }
        });


        saveAll.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            public void onClick(View v) {



                Toast.makeText(ADD_PDF.this, "PROCESSING....PLEASE WAIT" , Toast.LENGTH_LONG).show();


                // BYTES holds the Base64 text stored by convert. If convert has not run, the
                // default empty string is written, giving an empty export file.
                SharedPreferences settings00 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String name = settings00.getString("NAME", "");
                String school = settings00.getString("SCHOOL", "");
                String topic = settings00.getString("TOPIC_NAME", "");
                String bytes = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("BYTES", "");

                // The export is named from the picked file and the saved NAME; for example,
                // fileName report.pdf and NAME Grade7 give "report.pdf - Grade7.mm" inside
                // databaseDir.
                File exportDir = new File(databaseDir, fileName + " - " + name + ".mm");
                FileWriter fileWriter = null;
                try {
                    // If the file cannot be created, the click ends here with no share. Later
                    // append or flush failures are only logged, and the share still goes ahead.
                    fileWriter = new FileWriter(exportDir);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }



                try {
                    fileWriter.append(bytes);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    fileWriter.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fileWriter.close();

                    // filePath must rebuild the same location that exportDir was written to,
                    // because the share intent is built from filePath and not from exportDir.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        filePath = getApplicationContext().getExternalFilesDir(null) + "TEACHER STUDSYS+ Database/" + fileName + " - " + name + ".mm";
                    }
                    else
                    {
                        filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TEACHER STUDSYS+ Database/" + fileName + " - " + name + ".mm";
                    }

                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    // The file is exposed through FileProvider as a content URI. The
                    // read-permission flag lets the app chosen in the chooser open it.
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ADD_PDF.this, "androidx.multidex.provider", new File(filePath)));
                    share.setType("*/*");
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, "Submit using Whatsapp or Email"));

                } catch (IOException e) {
                    e.printStackTrace();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() { }
                }, 7000);

            }
        });
        convert.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            public void onClick(View v) {

                File f = null;
                // Same version check and path as the copy in onActivityResult, so it reads the
                // new.pdf written there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    f = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
                } else {
                    f = new File(Environment.getExternalStorageDirectory(), "new.pdf");
                }

                // The whole copy is read into memory. When the length was known, the limit on the
                // pick keeps it under 1216063 bytes.
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(new File(String.valueOf(f)));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                byte[] buf = new byte[1024];
                int n = 0;
                // A failed read stops the convert, and nothing is stored
                while (true) {
                    try {
                        n = fis.read(buf);
                        if (-1 == n) {
                            break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        try { fis.close(); } catch (IOException ignored) { }
                        return;
                    }
                    byteStream.write(buf, 0, n);
                }
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Toast.makeText(ADD_PDF.this, "CONVERTED", Toast.LENGTH_LONG).show();
                // Base64 produces four characters for every three bytes: a 1216062-byte file gives
                // 1621416 characters, and DEFAULT adds a line break every 76 of them.
                String encoded = Base64.encodeToString(byteStream.toByteArray(), Base64.DEFAULT);

                SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("BYTES", encoded);
                // commit blocks until the value is written, so BYTES is in place before save is
                // enabled and can read it.
                editor.commit();

                saveAll.setEnabled(true);
                convert.setText("CONVERTED");

            }
        });
    }
}
