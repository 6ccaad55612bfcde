/*
 * Runs a one-screen download flow. onCreate prepares a horizontal progress dialog and starts
 * DownloadTask with the URL from the MyApp_Settings00x preferences. doInBackground streams the
 * bytes on a worker thread and reports a percentage through publishProgress, and onProgressUpdate
 * applies it to the dialog on the UI thread. onPostExecute checks the returned error text and the
 * file, then either moves on or shows an alert. onPause finishes the screen, so leaving it for any
 * reason ends it.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import app.ui.DialogFactory;
import app.ui2.StoragePathHelper;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Downloads the URL saved under DOWNLOAD_URL and writes it over work2.db, the database
 * CREATE_CONTENT opens. Opens ImageView2 if the download succeeded and that file exists
 * afterwards.
 */
public class DOWNLOAD_DATA extends Activity {

    /**
     * Shared by onCreate, the Cancel button and every DownloadTask callback, so it must be built
     * before execute().
     */
    public ProgressDialog progressDialog;

    /**
     * Opened anew for each URL in doInBackground and closed after that URL's bytes are written.
     */
    public OutputStream outputStream;

    /**
     * Set only in onPostExecute, where the file's existence is part of the success check.
     */
    public File downloadedFile;
    /**
     * Because the screen finishes on pause, it never resumes; a task still running afterwards
     * finds isFinishing() true in onPostExecute.
     */
    @Override
    public void onPause() { super.onPause(); finish(); }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_data);
        // These keys live in MyApp_Settings00x, a separate preference file from the
        // MyApp_Settings00xbn file that CREATE_CONTENT uses.
        SharedPreferences settings = getSharedPreferences("MyApp_Settings00x",
                android.content.Context.MODE_PRIVATE);


        SharedPreferences.Editor editor = settings.edit();
        editor.putString("DOWNLOAD", "geography1a.mp4");
        editor.commit();

        progressDialog = new ProgressDialog(DOWNLOAD_DATA.this);

        progressDialog.setMessage("Downloading...Please wait!");
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back presses and outside taps cannot close the dialog; only Cancel or the end of the
        // task does.
        progressDialog.setCancelable(false);

        String file_Name = settings.getString("DOWNLOAD", "");

        // Cancel dismisses and finishes the screen but does not cancel the AsyncTask, which keeps
        // writing until it is done; its onPostExecute then returns early.
        progressDialog.setButton("Cancel", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialogInterface, int i)
            {
                progressDialog.dismiss();
                finish();
            }
        });


        // With no saved URL, the default text has no protocol, so new URL throws
        // MalformedURLException, doInBackground returns its text, and the failure alert appears.
        String url = settings.getString("DOWNLOAD_URL", "download");

        new DownloadTask().execute(url);
    }
    public class DownloadTask extends AsyncTask<String, String, String>
    {
        /** The screen that started this task; its dialog listeners finish it. */
        public final DOWNLOAD_DATA activity = DOWNLOAD_DATA.this;

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();

            progressDialog.show();
        }

        @Override
        public String doInBackground(String... linkk)
        {

            try
            {
                // onCreate passes one URL, so this runs once; several URLs would each overwrite
                // the same file in turn.
                int ccount = linkk.length;

                // Download each given URL into the database file
                for (int u = 0; u < ccount; u++)
                {
                    URL uurl = new URL(linkk[u]);
                    // connect() here only serves to read the length; openStream() below opens a
                    // second connection for the bytes.
                    URLConnection ucon = uurl.openConnection();
                    ucon.connect();

                    int contentSize = ucon.getContentLength();
                    InputStream instream = new BufferedInputStream(uurl.openStream(), 8192);

                    System.out.println("Data::"+linkk[u]);

                    SharedPreferences settings = DOWNLOAD_DATA.this.getSharedPreferences("MyApp_Settings00x", android.content.Context.MODE_PRIVATE);
                    String file_Name = settings.getString("TYPE_SELECT", "download");

                    String file_Name2 = settings.getString("DOWNLOAD_URL", "download");

                    String file_Name3 = file_Name2.substring(file_Name2.lastIndexOf('/') + 1);

                    String file_Name4 = DOWNLOAD_DATA.this.getSharedPreferences("MyApp_Settings00x", android.content.Context.MODE_PRIVATE).getString("TYPE_SELECT", "");


                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
                    {
                        // Without append mode the stream truncates work2.db, so the old database
                        // is replaced, not merged. A missing folder makes this throw
                        // FileNotFoundException, and the catch returns its text.
                        outputStream = new FileOutputStream(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
                    }
                    else
                    {
                        outputStream = new FileOutputStream("/sdcard/TEACHER STUDSYS+ Database/work2.db");
                    }

                    byte data[] = new byte[1024];

                    long total = 0;

                    int count;

                    // read() fills up to 1024 bytes and returns -1 only at the end of the stream.
                    while ((count = instream.read(data)) != -1)
                    {
                        total += count;
                        // total is a long, so total*100 cannot overflow on large files. Example:
                        // 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
                        publishProgress(String.valueOf((int) ((total * 100) / contentSize)));

                        outputStream.write(data, 0, count);
                    }

                    outputStream.flush();

                    outputStream.close();
                    instream.close();

                }
            } catch (Exception e)
            {
                Log.e("Error: ", e.getMessage());
                // A non-null return marks failure; null comes back only after every URL has been
                // written.
                return e.toString();
            }

            return null;
        }

        @Override
        public void onProgressUpdate(String... values) {
            Log.d("ANDRO_ASYNC", values[0]);
            // Runs on the UI thread and turns the published text back into the dialog's percent.
            progressDialog.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        public void onPostExecute(String result) {
            // Left or cancelled (the screen finishes on pause), so nothing more is shown or opened.
            if (isFinishing()) return;

            SharedPreferences settings = getSharedPreferences("MyApp_Settings00x", android.content.Context.MODE_PRIVATE);
            String file_Name = settings.getString("NOTES", "download");

            String file_Name2 = settings.getString("DOWNLOAD_URL", "download");

            String file_Name3 = file_Name2.substring(file_Name2.lastIndexOf('/') + 1);

            String file_Name4 = DOWNLOAD_DATA.this.getSharedPreferences("MyApp_Settings00x", android.content.Context.MODE_PRIVATE).getString("TYPE_SELECT", "");


            // For Q and later this is the same path that doInBackground wrote to.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
            {
                downloadedFile = new File(DOWNLOAD_DATA.this.getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
            }
            else
            {
                downloadedFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
            }

                // Success needs both a null result and the file on disk; a failed run that left an
                // older work2.db still counts as a failure because result is non-null.
                if(result == null && downloadedFile.exists() == true)
                {
                    progressDialog.setMessage("Download Complete");

                    progressDialog.dismiss();

                    Toast.makeText(DOWNLOAD_DATA.this,"Data successfully downloaded",Toast.LENGTH_LONG).show();

                    // Starting ImageView2 pauses this screen and onPause finishes it, so back from
                    // there does not return here.
                    Intent intent = new Intent(DOWNLOAD_DATA.this, ImageView2.class);
                    startActivity(intent);



                }
                else {

                    // Any error, such as a malformed URL or a missing folder, ends in this alert,
                    // which the user cannot cancel.
                    AlertDialog b =   DialogFactory.create(
                            new AlertDialog.Builder(DOWNLOAD_DATA.this),
                            R.mipmap.ic_launcher, "Alert Message",
                            false,
                            "Download failed...Internet connection error");


                    b.setButton(DialogInterface.BUTTON_NEUTRAL,"0K", new ReturnToListListener(this));

                    b.show();

                }



        }
    }
}
