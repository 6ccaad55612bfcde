/*
 * Builds a simple screen in code: a server button, a status line, and a list backed by the items
 * array, with the button and list taps wired to listeners. When the activity is created, it also
 * starts a separate thread running a TaskRunner bound to a NetworkErrorHandler for this activity,
 * so that work begins before any tap.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.TaskRunner;
import app.ui.WifiDeviceClickListener;
import app.ui2.NetworkErrorHandler;
import app.ui2.ViewClickHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class WIFI_SHARE extends Activity {

    public TextView statusText;
    public ListView serverList;
    public ArrayAdapter<String> adapter;

    public ArrayList<String> items = new ArrayList<>();
    public HashMap<String, String> addressMap = new HashMap<>();

    public static final int STATUS_IDLE = 0;

    /**
     * The teacher's database, assessment.db in "Bursys Database" as the teacher's home keeps it: what
     * START SERVER's server sends to a phone that asks GET /db.
     */
    public File getDatabaseFile() {
        // From Android 10 the folder sits under the app-specific external files directory; before
        // that it sits at the root of shared external storage. Neither the folder nor the file is
        // created or checked here.
        File dir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? new File(getExternalFilesDir(null), "Bursys Database")
                : new File(Environment.getExternalStorageDirectory(), "Bursys Database");
        return new File(dir, "assessment.db");
    }

@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        statusText = new TextView(this);
        statusText.setText("Not Connected");
        statusText.setTextSize(18);

        Button startServer = new Button(this);
        startServer.setText("START SERVER (Teacher)");

        serverList = new ListView(this);

        layout.addView(startServer);
        layout.addView(statusText);
        layout.addView(serverList);

        setContentView(layout);

        // The adapter shares the items list, so adding to items and then calling
        // notifyDataSetChanged updates the rows.
        adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1,
                items);

        serverList.setAdapter(adapter);

        startServer.setOnClickListener(
                new ViewClickHandler(this));
  NetworkErrorHandler handler =    new NetworkErrorHandler(this);

        Thread t = new Thread(
                new TaskRunner(handler));
        t.start();

        serverList.setOnItemClickListener(new WifiDeviceClickListener(this));
    }
}
