/*
 * Walks a user through picking a video, copying it to a fixed new.mp4 path, turning its bytes into
 * Base64 text, and writing that text to a named file that is then offered to a share chooser. The
 * three buttons must be used in order. add_audio needs a non-empty title and launches a picker
 * with request code 123. onActivityResult copies a small enough pick and enables convert, convert
 * encodes the copy and enables save, and save writes the file and shares it. The steps share state
 * through the new.mp4 file, the "BYTES" key in the "MyApp_Settings00xbn" preferences and the
 * databaseDir field, and each step rebuilds its paths by one rule: from the app's external files
 * directory on Android 10 and above, from shared external storage below that.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.ui.DialogFactory;
import app.ui.IntentUtils;
import app.ui.TextJoiner;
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

public class ADD_VIDEO extends AppCompatActivity {
    /**
     * Uri of the last picked video, set from the picker's result before its size is checked.
     */
    public Uri videoUri;
    /**
     * The streams are fields so the finally block after the copy can close whichever of them was
     * opened.
     */
    public InputStream inputStream;
    public OutputStream outputStream;
    /**
     * Set in onCreate and created there if missing; save writes its output file into it.
     */
    public File databaseDir;
    /**
     * Rebuilt on each save from the directory rule, the title and the stored name, then turned
     * back into a File for the share Uri.
     */
    public String videoPath;
    public Date createdDate;

    public ADD_VIDEO() {
        Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath();
        createdDate = new Date();
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createdDate);
    }

    /**
     * Acts only on RESULT_OK for request 123, the picker started by add_audio; a cancelled pick or
     * any other code leaves the screen unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 123) {
                videoUri = data.getData();

                // The descriptor is opened only to read the size and is closed right away; if the
                // provider can't open the Uri, the method returns with no message.
                AssetFileDescriptor fd = null;
                try {
                    fd = getApplicationContext().getContentResolver().openAssetFileDescriptor(videoUri , "r");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                // getLength returns AssetFileDescriptor.UNKNOWN_LENGTH (-1) when the provider
                // reports no size, and -1 passes the size check below.
                long len = fd.getLength();
                try {
                    fd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only files shorter than 10216063 bytes are copied: a 5000000-byte video goes on,
                // while one of exactly 10216063 bytes or more gets the warning dialog and nothing
                // is written.
                if(len<10216063) {

                    try {


                        inputStream = getContentResolver().openInputStream(videoUri);
                        File myDir;
                        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {


                            myDir = new File(getApplicationContext().getExternalFilesDir(null) + "new.mp4");

                        }else{
                            myDir = new File(Environment.getExternalStorageDirectory(), "new.mp4");
                        }
                        // FileOutputStream truncates an existing new.mp4, so each accepted pick
                        // replaces the last copy.
                        outputStream = new FileOutputStream(myDir);
                        byte[] buffer = new byte[1024];
                        int bytesRead;
                        // Copies in 1024-byte chunks until read returns -1 at the end of the
                        // stream.
                        while ((bytesRead = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, bytesRead);
                        }
                    } catch (IOException ex) {
                        // A failed copy is reported by a toast; the finally block still runs,
                        // closes the streams and updates the buttons.
                        ex.printStackTrace();

                        Toast.makeText(ADD_VIDEO.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                    } finally {
                        // The nested try/finally closes the output even if closing the input
                        // throws.
                        try {
                            try {
                                if (inputStream != null) inputStream.close();
                            } finally {
                                if (outputStream != null) outputStream.close();
                            }
                            // The path is built again by the same rule as the copy, so the check
                            // looks at the file just written.
                            Button x = findViewById(R.id.add_audio);
                            Button y = findViewById(R.id.convert);
                            File myDir;
                            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {


                                myDir = new File(getApplicationContext().getExternalFilesDir(null) + "new.mp4");

                            }else{
                                myDir = new File(Environment.getExternalStorageDirectory(), "new.mp4");

                            }                           if (myDir.exists()) {
                                // The label and the enabled convert button depend only on new.mp4
                                // existing, which is what convert needs in order to open it.
                                x.setText("new.mp4");
                                y.setEnabled(true);

                            }
                        } catch (IOException ex) {

                            // If a close fails, the toast is shown and the buttons are left as
                            // they were.
                            Toast.makeText(ADD_VIDEO.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                        }

                    }
                }else{
                    // Back presses and outside taps can't cancel the dialog; OK only dismisses it,
                    // leaving any earlier new.mp4 and the button states untouched.
                    AlertDialog alertDialog= new AlertDialog.Builder(ADD_VIDEO.this).create();
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle("WARNING");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Your video is too big.Compress it.\n\nAccepted video size is less than 10mb");

                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                        @Override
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
     * Save starts disabled, and only the convert handler enables it, so on this screen a save
     * can't run before convert has stored BYTES.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_video_settings);
        Button x =findViewById(R.id.add_audio);
        Button y=findViewById(R.id.convert);
        Button z=findViewById(R.id.save);
        z.setEnabled(false);
        // Final so the listeners can read it; the title both gates the picker and names the saved
        // file.
        final EditText titleField=findViewById(R.id.edit_title);



        File path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        }
        else {
            path = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));

        }



        // databaseDir must exist before save opens a FileWriter in it; mkdirs also makes any
        // missing parent directories.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            databaseDir = new File(getApplicationContext().getExternalFilesDir(null) + "TEACHER STUDSYS+ Database");
            if(!databaseDir.exists()){
                databaseDir.mkdirs();
            }
        }else{
            databaseDir = new File(Environment.getExternalStorageDirectory(), "/TEACHER STUDSYS+ Database");
            if(!databaseDir.exists()){
                databaseDir.mkdirs();
            }
        }
        x.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                // An empty title shows a warning instead of the picker, so every picked video has
                // a title to name the output with.
                if(titleField.length()==0){
                    AlertDialog alertDialog=DialogFactory.create(new AlertDialog.Builder(ADD_VIDEO.this), R.mipmap.ic_launcher, "WARNING", false, "ENTER YOUR TITLE FIRST");

                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    alertDialog.show();

                }else{
                Intent intent = IntentUtils.createIntent(Intent.ACTION_GET_CONTENT, "video/*");
                // Request code 123 is the one onActivityResult waits for.
                startActivityForResult(intent, 123);
            }
        }});

        // Writes the Base64 text from "BYTES" to "<title> - <name> VIDEO LESSON.xlsm" and offers
        // it for sharing.
        z.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                Toast.makeText(ADD_VIDEO.this, "PROCESSING....PLEASE WAIT",Toast.LENGTH_LONG).show();
                //retrieve
                SharedPreferences myApp = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String name =myApp.getString("NAME",  "");
                String school =myApp.getString("SCHOOL",  "");
                String topic =myApp.getString("TOPIC_NAME",  "");

                SharedPreferences myApp299 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                // Reads the Base64 text stored by convert; the default is empty text, so without a
                // stored conversion the file is written empty.
                String bytes = myApp299.getString("BYTES", "");


                File myFile;


                // FileWriter replaces any file of the same name in databaseDir, so saving twice
                // with the same title and name overwrites the first file.
                myFile = new File(databaseDir, TextJoiner.joinFields(titleField, new StringBuilder(), " - ", name, " VIDEO LESSON.xlsm"));
                FileWriter fw = null;
                try {
                    fw = new FileWriter(myFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    // If the file can't be opened, the handler stops and nothing is shared.
                    return;
                }
                try {
                    fw.append(bytes);

                } catch (IOException e) {
                    // Append and flush failures are only printed; the handler still closes the
                    // file and shares whatever was written.
                    e.printStackTrace();
                }
                try {
                    fw.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    // A failing close skips the whole share step, since that step sits in the same
                    // try.
                    fw.close();
                    if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q) {
                        // Example: the title "Week 3" and the stored NAME "Teacher" give a path
                        // ending in "TEACHER STUDSYS+ Database/Week 3 - Teacher VIDEO
                        // LESSON.xlsm".
                        videoPath = getApplicationContext().getExternalFilesDir(null) + "TEACHER STUDSYS+ Database/"+ titleField.getText().toString() + " - " + name + " VIDEO LESSON.xlsm";
                    }else{
                        videoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TEACHER STUDSYS+ Database/"+ titleField.getText().toString() + " - " + name + " VIDEO LESSON.xlsm";
                    }
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);

                    File out = new File(videoPath);
                    // The file must lie under a path declared by the provider with authority
                    // "androidx.multidex.provider", or getUriForFile throws
                    // IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(ADD_VIDEO.this, "androidx.multidex.provider", out);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.setType("*/*");
                    // The read grant lets the app picked in the chooser open the content Uri.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Submit using Whatsapp or Email"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Handler handler = new Handler();
                int delay = 7000; //milliseconds

                handler.postDelayed(new Runnable(){
                    public void run(){

                    }
                }, delay);

            }

        });

        // Convert reads new.mp4 into memory, stores it as Base64 text under BYTES and enables
        // save.
        y.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                File myDir;
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
                        myDir = new File(getApplicationContext().getExternalFilesDir(null)+ "new.mp4");
                    }
                    else {
                        myDir = new File(Environment.getExternalStorageDirectory(), "new.mp4");

                    }
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                FileInputStream fileInputStream = null;
                try {
                    // If new.mp4 is missing, the handler returns and any earlier BYTES value stays
                    // in place.
                    fileInputStream = new FileInputStream(new File( String.valueOf(myDir)));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }

                // The whole file is held in memory; on this screen new.mp4 is written only by the
                // size-checked copy, so it is under 10216063 bytes.
                int bufSize = 1024;
                byte[] buffer = new byte[bufSize];

                int len = 0;
                while (true) {
                    try {
                        // Ends the loop when read returns -1 at the end of the file.
                        if (!((len = fileInputStream.read(buffer)) != -1)) break;
                    } catch (IOException e) {
                        // A failed read stops the convert, and nothing is stored.
                        e.printStackTrace();
                        try { fileInputStream.close(); } catch (IOException ignored) { }
                        return;
                    }
                    bos.write(buffer, 0, len);
                }
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                Toast.makeText(ADD_VIDEO.this, "CONVERTED",Toast.LENGTH_LONG).show();
                // Base64.DEFAULT wraps lines every 76 characters, and the text is about 4/3 the
                // size of the input: 3000000 bytes become 4000000 characters plus line breaks.
                String myBase64Image = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);

                SharedPreferences myApp122 = ADD_VIDEO.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor ed;

                ed = myApp122.edit();

                ed.putString("BYTES",myBase64Image);

                // commit writes synchronously, so BYTES is stored before save is enabled.
                ed.commit();

                z.setEnabled(true);
                y.setText("CONVERTED");







            }

        });

    }


}
