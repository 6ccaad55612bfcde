/*
 * Records a named audio clip: the user types a name in questionEdit, the add button opens the
 * system sound recorder, and onActivityResult copies the returned recording into an .mp3 file
 * named after that text. The input and output streams are kept in fields so that the finally block
 * can close whichever were opened. Back asks for confirmation before opening MY_LIST and
 * finishing.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.EditTextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

public class ADD_AUDIO extends Activity {

    public Button addAudioButton;

    public EditText questionEdit;

    public InputStream inputStream;

    public OutputStream outputStream;
    /**
     * Content URI handed back by the recorder; the recording is read from it and copied, and
     * nothing here deletes the source.
     */
    public Uri audioUri;

    public Date date = new Date();

    public ADD_AUDIO() {
        // Runs the date formats once; the results are not kept.
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"),date,"yyyy-MM-dd HH:mm:ss" ),date,"dd/MM/yyyy  HH:mm:ss" ),date,"yyyyMMddHHmmss" ),date,"EE" ),date,"MM" ),date,"dd" ),date,"yyyy" ),date,"yyyy-MM-dd" ),date,"MMdd" ).format(date);
    }

    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builderm = new AlertDialog.Builder(ADD_AUDIO.this);
        AlertDialog alertym = builderm.create();
        alertym.setIcon(R.mipmap.ic_launcher);
        alertym.setTitle("ALERT");
        alertym.setCancelable(false);
        alertym.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
        // YES opens MY_LIST and ends this screen; NO CANCEL only closes the dialog, since
        // AlertDialog buttons dismiss by default.
        alertym.setButton(AlertDialog.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Intent i = new Intent(ADD_AUDIO.this, MY_LIST.class);
                startActivity(i);
                finish();
            }
        });
        alertym.setButton(AlertDialog.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertym.show();





    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_audio);


        final TextView aT = findViewById(R.id.question_number);



        final EditText eQ = findViewById(R.id.edit_question);

        // questionEdit, not eQ, supplies the name that is checked on tap and used for the file
        // name and the button text.
        questionEdit = findViewById(R.id.question_edit1);




        addAudioButton = findViewById(R.id.add_audio);
        addAudioButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            public void onClick(View view) {
                EditTextUtils.readText(questionEdit);

                // An empty name shows an alert instead of starting the recorder; the 0K button
                // only closes it.
                if(questionEdit.length()==0){
                    AlertDialog.Builder builderye = new AlertDialog.Builder(ADD_AUDIO.this);
                    AlertDialog alertye = DialogFactory.create(builderye, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXT FIELD FIRST.");
                    alertye.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertye.show();

                }else{

//Intent used to start the sound recorder
                    Intent soundrecorder = new
                            Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                    // Request code 0 is the value onActivityResult checks before copying.
                    startActivityForResult(soundrecorder,0);




                }

            }
        });






    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
//requestCode is the request code parameter from the startActivityForResult()
//resultCode tells whether the recorder finished successfully.


//Here we copy the recorded audio to a new file
        if(resultCode == RESULT_OK && requestCode == 0){
//The Intent carries the uri of the recorded audio.
            audioUri = data.getData();
            // Any IOException from opening, reading or writing ends the copy early and shows the
            // toast; whatever was written so far stays in the file.
            try {
//Opens the input stream of the recording
                inputStream =
                        getContentResolver().openInputStream(audioUri);
                File audioFile = null;
                // The file name is the trimmed text plus .mp3, e.g. lesson 1 gives lesson 1.mp3;
                // Android 10 and later start from the app's external files directory path, and
                // earlier versions use the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                     audioFile = new File(getApplicationContext().getExternalFilesDir(null) + questionEdit.getText().toString().trim() + ".mp3");
                } else{
                     audioFile = new
                            File(Environment.getExternalStorageDirectory(),
                            questionEdit.getText().toString().trim()+".mp3");
                }







//Opens the external storage audio file outputstream
                outputStream = new FileOutputStream(audioFile);
                int read = 0;
                // The copy runs in 1024-byte chunks: a 3000-byte recording takes reads of 1024,
                // 1024 and 952 bytes, then read returns -1 and the loop stops.
                byte[] buffer = new byte[1024];
                                            
               // The button label is set after every chunk and uses the untrimmed text, so it can
               // differ from the trimmed file name by spaces.
               while ((read = inputStream.read(buffer)) > 0) {
//Writes the buffer to the file, up to 1024 bytes at a time
                   outputStream.write(buffer, 0, read);
//Shows the file name on the button
                   addAudioButton.setText(questionEdit.getText().toString()+".mp3");
                }
            } catch (IOException e) {
                // The same fixed toast is shown for any I/O failure here, whether in opening,
                // reading or writing.
                e.printStackTrace();
                Toast.makeText(this,"DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
            }finally {
                // Both streams are closed after success or failure; the null checks cover streams
                // that were never opened.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    Toast.makeText(this,"DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
            }

        }

    }


    @Override
    public void onPause() {

        // Pausing does not finish this screen, so it is still alive when the recorder returns its
        // result to onActivityResult.
        super.onPause();

    }

}
