/*
 * Everything happens once in onCreate: choose and create the storage folder, read VIDEO_TITLE and
 * BYTES from the settings preferences, write the string to that file, close it, then start a share
 * chooser for a FileProvider content URI. If the file cannot be opened, the stack trace is printed
 * and onCreate returns without sharing.
 */
package zw.co.gotronicsafrica.bursys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Writes the BYTES preference string (the video lesson VIDEO LESSON FILE converted) to a file named
 * VIDEO_TITLE in the database folder, then offers it through a share chooser.
 */
public class SHARE_VIDEO  extends AppCompatActivity {
    /**
     * On Q and later this is under the app-specific external files directory; below Q it is the
     * shared external storage root. It is created with mkdirs when absent.
     */
    public File storageDir;

    /**
     * Built as a string rather than taken from the written File, so it must name the same file for
     * getUriForFile to resolve it.
     */
    public String sharedFilePath;
    public Date createdDate;

    public SHARE_VIDEO() {
        Environment
                .getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        createdDate = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String updateTime = sdf.format(createdDate);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_students_plain);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            storageDir = new File(getApplicationContext().getExternalFilesDir(null) +"TEACHER STUDSYS+ Database");

            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
        } else {
            storageDir = new File(Environment.getExternalStorageDirectory(), "/TEACHER STUDSYS+ Database");

            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
        }

        final SharedPreferences p = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String name=(p.getString("NAME", ""));
        String sch=(p.getString("SCHOOL", ""));
        String video_title=(p.getString("VIDEO_TITLE", ""));

        String bYTEs=(getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("BYTES",""));
        FileWriter fOut = null;

        File file;
        // An empty VIDEO_TITLE makes this File the folder itself; FileWriter then throws, and
        // onCreate returns without sharing.
        file = new File(storageDir, video_title);
        try {
            // FileWriter replaces any existing file of that name and writes the text in the
            // platform's default charset.
            fOut = new FileWriter(file);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            fOut.append(bYTEs);

        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Closing before the share intent is built ensures the whole string is on disk when
            // the receiving app reads it.
            fOut.close();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                sharedFilePath = getApplicationContext().getExternalFilesDir(null) +"TEACHER STUDSYS+ Database/"+video_title;
            } else {
                sharedFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TEACHER STUDSYS+ Database/"+video_title;
            }

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The authority must match a FileProvider declared in the app manifest, and the file
            // must lie under that provider's configured paths; otherwise getUriForFile throws.
            shareIntent.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                            this,
                            "androidx.multidex.provider",
                            new File(sharedFilePath)));
            shareIntent.setType("*/*");
            // The read grant lets the chosen app open the content URI without holding any storage
            // permission of its own.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(Intent.createChooser(shareIntent, "Submit using Whatsapp or Email"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


            }
        }, 1000);
    }
}
