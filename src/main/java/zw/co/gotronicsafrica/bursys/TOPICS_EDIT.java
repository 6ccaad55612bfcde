/*
 * Lists work records marked 'pdf' for the subject code saved in shared preferences, and lets the
 * user filter them by title from the action-bar search. Three buttons start a delayed score
 * export, open backup, or open settings. onCreate requests storage and other permissions and opens
 * work2.db, creating its four tables if absent. It then sets the screen background from a stored
 * Base64 image and fills the RecyclerView list that the search listener later filters. The
 * activity registers itself in ActivityStack and passes itself to ScoreExportTask.
 */
package zw.co.gotronicsafrica.bursys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityStack;
import app.ui.Assignment;
import app.ui.LayoutHelper;
import app.ui.ScoreExportTask;
import app.ui.WorkAdapter;
import app.ui2.StoragePathHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

public class TOPICS_EDIT extends AppCompatActivity
{
    /**
     * The list LayoutHelper returns for the RecyclerView. onCreate appends the work rows to it,
     * and the search listener only reads it, so it keeps the full unfiltered set.
     */
    public List<Assignment> w ;
     public Date d = new Date();
     public SQLiteDatabase db;
     public File localfile ;
    public RecyclerView w333;
    /**
     * Created only when at least one work row matches; the search listener swaps its items list.
     */
    public WorkAdapter d2;
    public  StringBuffer as;
  public   StringBuffer s3bff;
    /** The export task's folder, its two JSON buffers and the shared file's path, and db under its name. */
    public File exportFile;
    public StringBuffer scratchBufferA, scratchBufferB;
    public String pendingTitle;
    public SQLiteDatabase database;
   public String s1;
    /**
     * All four formats use the default locale and the time stored in d, so every formatted string
     * is fixed when the activity object is constructed, not when it is used.
     */
    private SimpleDateFormat df=new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss");
    private String formattedDate=df.format(d);

    private SimpleDateFormat df1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public String formattedDate1=df1.format(d);

    private SimpleDateFormat df2=new SimpleDateFormat("yyyy-MM-dd");
    private String formattedDate2=df2.format(d);

    private SimpleDateFormat df3=new SimpleDateFormat("ddMMHHmmss");
    private String formattedDate3=df3.format(d);
    /** The ten digits of formattedDate3, which the export task puts in its file name. */
    public String timestamp = formattedDate3;

    @SuppressLint("Range")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_students333);

        w333 = (RecyclerView)findViewById(R.id.list);
        w =  LayoutHelper.setupLinearLayout(1, false,w333);
        ActivityStack.getInstance().activities.add(this);

        // Runtime permissions start at API 23, which is what "greater than LOLLIPOP_MR1" means.
        // The whole group is requested only when write-storage is not yet granted, using request
        // code 101, which onRequestPermissionsResult matches.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
        {

            int hasReadExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasReadExternalStorage != PackageManager.PERMISSION_GRANTED)
            {

                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.VIBRATE,
                        Manifest.permission.SEND_SMS
                }, 101);
            }

        }



        Button button = (Button) findViewById(R.id.btn1);

        Button buttonGis=(Button) findViewById(R.id.settingss);

        Button backup=(Button) findViewById(R.id.backupp);



        button.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v)
            {
                // The export task runs one second after the tap, on the main thread's looper, and
                // receives this activity.
                final Handler handler = new Handler();
                handler.postDelayed(new ScoreExportTask(TOPICS_EDIT.this), 1000);

            }
        });


        backup.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(TOPICS_EDIT.this, BACKUP.class);
                startActivity(intent);

            }
        });

        buttonGis.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(TOPICS_EDIT.this, SETTINGS.class);
                startActivity(intent);

            }
        });

		// From Android 10 the file is under the app-specific external directory; on earlier
		// versions it is under the path StoragePathHelper builds.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			db = SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir (null) + "/TEACHER STUDSYS+ Database/work2.db"), null);
		}
		else{
			db = SQLiteDatabase.openOrCreateDatabase(new File(StoragePathHelper.appendToStoragePath(new StringBuilder(),"/TEACHER STUDSYS+ Database/work2.db")),null);
		}


        // Write-ahead logging is off, so changes are written into the .db file itself rather than
        // a separate -wal file.
        db.disableWriteAheadLogging();
        // database and db refer to the same connection.
        database = db;
        // IF NOT EXISTS leaves existing tables and their rows untouched, so these statements run
        // on every start.
        db.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

db.execSQL("CREATE TABLE IF NOT EXISTS theme(title VARCHAR,background VARCHAR);");


        db.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
       


        RelativeLayout send=(RelativeLayout) findViewById(R.id.back);


        // With no theme row, the default drawable stays. Otherwise each row's second column is
        // decoded from Base64 into a bitmap and set as the background, so the last row read is the
        // one that shows.
        Cursor cursor = db.rawQuery("SELECT * FROM theme", null);


        if (cursor.getCount() == 0) {

            send.setBackgroundResource(R.drawable.back);

        } else {
            while (cursor.moveToNext()) {

                byte[] decodedString = Base64.decode(cursor.getString(1), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);


                send.setBackground(new BitmapDrawable(getResources(), decodedByte));

            }
        }
        cursor.close();

        SharedPreferences sharedPref1 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        sharedPref1.getString("GRADE", "nothing");

        // When no subject was saved, the text 'nothing' is used, and it then matches only a
        // database_code of that exact text.
        String reply2= sharedPref1.getString("SUB", "nothing");

        // The title stays TOPICS unless no matching work row exists, in which case it becomes MY
        // RESULTS.
        getSupportActionBar().setTitle("TOPICS");





        // Only work rows whose database_code equals the subject code and whose exercise_number is
        // the text 'pdf' are listed.
        Cursor cursor99 = db.rawQuery("SELECT * FROM work where database_code=? and exercise_number='pdf'", new String[]{reply2}) ;

        if (cursor99.getCount() == 0) {
          getSupportActionBar().setTitle("MY RESULTS");

        } else {
            while (cursor99.moveToNext()) {

                // Column indexes follow the work table's declared order: 0 is name, 1 teacher, 3
                // date.
                Assignment record = new Assignment(cursor99.getString(0), cursor99.getString(1), cursor99.getString(1), cursor99.getString(3), cursor99.getString(1));
                w.add(record);
            }

            // The adapter is created once, after all rows are added.
            d2 = new WorkAdapter(w,TOPICS_EDIT.this);
            w333.setAdapter(d2);


        }
        cursor99.close();


    }

    @Override
    @SuppressLint({"GestureBackNavigation", "MissingSuperCall"})
    public void onBackPressed()
    {

        // This opens MY_LIST2_TEACHERS without calling super, so this activity is not finished and
        // stays beneath the new one.
        startActivity(new Intent(this, MY_LIST2_TEACHERS.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu2, menu);

        MenuItem searchItem = menu.findItem(R.id.actionSearch);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextChange(String searchString)
            {
                // Filtering is a case-insensitive substring match on each title over the full list
                // w. Clearing the query therefore matches and restores every item.
                List<Assignment> dataList2=  new ArrayList<Assignment>() ;
                for(Assignment var:w) {
                    if(var.title.toLowerCase().contains(searchString.toLowerCase())) {
                        dataList2.add(var);
                    }
                }
                // An empty result leaves the adapter's current items on screen and only shows a
                // toast.
                if (dataList2.isEmpty())
                {
                    Toast.makeText(TOPICS_EDIT.this, "No Data Found..", Toast.LENGTH_SHORT).show();
                }

                else{
                    //Now this new list needs to be updated in RecyclerView
                    d2.items = dataList2;
                    d2.notifyDataSetChanged();
                }

                // Returning false lets the SearchView also apply its default handling.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
        });

        return true;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {

                }
                break;

            default:
                // Request codes other than 101 go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
