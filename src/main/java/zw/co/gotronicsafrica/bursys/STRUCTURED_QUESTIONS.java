package zw.co.gotronicsafrica.bursys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Shows the structured-question paper whose name matches the NAME setting: the content of its
 * structured_questions row (or, for a "paper2" work item, its structured_questions2 row), which
 * the AI writes as plain HTML with the marks per question. The share button sends the paper as
 * text.
 */
public class STRUCTURED_QUESTIONS extends AppCompatActivity {

    public SQLiteDatabase database;
    public WebView paperView;
    public TextView titleView;
    public String paperName;
    public String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.structured_questions);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            database = SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir(null)
                    + "/TEACHER STUDSYS+ Database/work2.db"), null);
        } else {
            database = SQLiteDatabase.openOrCreateDatabase(new File(Environment.getExternalStorageDirectory()
                    + "/TEACHER STUDSYS+ Database/work2.db"), null);
        }
        database.disableWriteAheadLogging();
        database.execSQL("CREATE TABLE IF NOT EXISTS structured_questions(name VARCHAR,content VARCHAR,topic VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS structured_questions2(name VARCHAR,content VARCHAR,topic VARCHAR);");

        titleView = (TextView) findViewById(R.id.title);
        paperView = (WebView) findViewById(R.id.paper);
        Button shareButton = (Button) findViewById(R.id.share);
        titleView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf"));

        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        paperName = prefs.getString("NAME", "");
        titleView.setText(paperName);

        // Column 1 is content, in the order name, content, topic.
        Cursor cursor = database.rawQuery("SELECT * FROM structured_questions where name=?", new String[]{paperName});
        if (cursor.getCount() == 0) {
            cursor.close();
            cursor = database.rawQuery("SELECT * FROM structured_questions2 where name=?", new String[]{paperName});
        }
        if (cursor.moveToFirst()) {
            content = cursor.getString(1);
            paperView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Alert Message");
            builder.setMessage("NO QUESTIONS FOUND");
            builder.setCancelable(false);
            builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.show();
        }
        cursor.close();

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (content == null) {
                    return;
                }
                Intent send = new Intent(Intent.ACTION_SEND);
                send.putExtra(Intent.EXTRA_SUBJECT, paperName);
                send.putExtra(Intent.EXTRA_TEXT, paperName + "\n\n" + Html.fromHtml(content).toString());
                send.setType("text/plain");
                startActivity(Intent.createChooser(send, "Share via Whatsapp"));
            }
        });
    }

    @Override
    protected void onDestroy() {
        database.close();
        super.onDestroy();
    }
}
