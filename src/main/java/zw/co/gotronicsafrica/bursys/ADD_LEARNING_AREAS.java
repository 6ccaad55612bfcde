/*
 * Lists the learning areas stored in the subjects table of the work2.db SQLite database and
 * filters them from a search field in the action bar. onCreate may ask for permissions, then opens
 * the database and makes sure its five tables exist. It loads every subjects row into the list
 * that WorkListAdapter2 shows, and the search callback swaps the adapter's items for the matching
 * subset. The awaitingPermission flag is set in onCreate and cleared in
 * onRequestPermissionsResult, and it decides whether onPause finishes the screen. The database
 * handle is closed in onDestroy.
 */
package zw.co.gotronicsafrica.bursys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.ui.ActivityStack;
import app.ui.Assignment;
import app.ui.DateFormatUtils;
import app.ui.LayoutHelper;
import app.ui.WorkListAdapter2;
import app.ui2.StoragePathHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

public class ADD_LEARNING_AREAS extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    public WorkListAdapter2 adapter;
	public Date date = new Date();
	public List<Assignment> learningAreas;
	public RecyclerView recyclerView;
	public SQLiteDatabase database;
	/**
	 * This is true only while the permission prompt from onCreate is pending on Android 10 and
	 * later; onPause reads it.
	 */
	private boolean awaitingPermission;

	public ADD_LEARNING_AREAS() {

		DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils
						.formatDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), date,
								"dd/MM/yyyy  HH:mm:ss"), date, "yyyy-MM-dd"),
				date, "ddMMHHmmss").format(date);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu2, menu);
		SearchView searchView = (SearchView) menu.findItem(R.id.actionSearch)
				.getActionView();
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextChange(String query) {
				ArrayList<Assignment> filteredList = new ArrayList<>();
                for (Assignment item : learningAreas) {
                    if (item.title.toLowerCase().contains(
                            query.toLowerCase())) {
                        filteredList.add(item);
                    }
                }

				// When nothing matches, the adapter keeps showing its previous items. If onCreate
				// found no rows or returned early, learningAreas is empty, so this branch is
				// always taken and the never-created adapter is not touched.
				if (filteredList.isEmpty()) {
					Toast.makeText(ADD_LEARNING_AREAS.this, "No Data Found..",
							Toast.LENGTH_SHORT).show();
				} else {
					adapter.items = filteredList;
					adapter.notifyDataSetChanged();
				}

				// Returning false leaves the SearchView to its default handling of the change.
				return false;
			}

			@Override
			public boolean onQueryTextSubmit(String newText) {
				return false;
			}
		});
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.view_areas);
		recyclerView = findViewById(R.id.list);
		// The list returned here is the one later filled from the cursor and handed to the
		// adapter, so the search filter works over every loaded row.
		learningAreas = LayoutHelper.setupLinearLayout(1, false, recyclerView);

		ActivityStack.getInstance().activities.add(this);
		// マシュマロ（6.0）以上の場合
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
				&& ContextCompat.checkSelfPermission(this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// Permissions are requested only when write-storage access is missing; the answer
			// comes back to onRequestPermissionsResult under code 101.
			ActivityCompat.requestPermissions(this,
					new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
							Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
							Manifest.permission.CALL_PHONE, Manifest.permission.VIBRATE,
							Manifest.permission.SEND_SMS}, 101);
			// Below Android 10 the database is on shared storage, which can't be opened without
			// the permission: the prompt's pause closes the screen, as in ADMIN_LIST. From Android
			// 10 the list is shown while the prompt is up.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
				return;
			}
			awaitingPermission = true;
		}
		Button bbb1 = (Button) findViewById(R.id.btn1);

		bbb1.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("ResourceType")
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(ADD_LEARNING_AREAS.this,
						ADD_AREA.class);
				startActivity(intent);
			}

		});
        // Android 10 and later use the app-specific external directory, which needs no storage
        // permission; earlier versions use the path StoragePathHelper builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            database = SQLiteDatabase
                    .openOrCreateDatabase(
                            new File(
                                    getApplicationContext().getExternalFilesDir(null)
                                            + "/TEACHER STUDSYS+ Database/work2.db"),
                            null);

        } else {
			database = SQLiteDatabase.openOrCreateDatabase(new File(
							StoragePathHelper.appendToStoragePath(new StringBuilder(),
							"/TEACHER STUDSYS+ Database/work2.db")),
					null);
		}
		database.disableWriteAheadLogging();

		// Each CREATE uses IF NOT EXISTS, so existing tables and rows are kept; only subjects is
		// read on this screen.
		database.execSQL("CREATE TABLE IF NOT EXISTS scores"
				+ "(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,"
				+ "score INT,date VARCHAR);");

		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3"
				+ " (title VARCHAR,question VARCHAR,opt1 VARCHAR,"
				+ "opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,"
				+ "answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

		database.execSQL("CREATE TABLE IF NOT EXISTS subjects"
				+ "(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,"
				+ "score INT,date VARCHAR);");

		database.execSQL("CREATE TABLE IF NOT EXISTS topics"
				+ "(name VARCHAR,date VARCHAR);");

		database.execSQL("CREATE TABLE IF NOT EXISTS grade"
				+ "(teacher VARCHAR,grade VARCHAR);");
		SharedPreferences sp1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

		String grade = sp1.getString("GRADE", "nothing");

		String name = sp1.getString("NAME", "nothing");

		getSupportActionBar().setTitle("LEARNING AREAS");

		final Cursor c = database.rawQuery("SELECT * FROM subjects", null);

		// With no rows the list stays empty and no adapter is set.
		if (c.getCount() == 0) {
            getSupportActionBar().setTitle("LEARNING AREAS");

			c.close();
			return;
		} else {
			while (c.moveToNext()) {
				// Only the first five columns (name, level, subject, topic, score) reach the
				// Assignment. Score is an INT column read as a string, and the date column is not
				// used.
				Assignment assignment = new Assignment(c.getString(0),
						c.getString(1), c.getString(2), c.getString(3),
						c.getString(4));
				learningAreas.add(assignment);
			}
			c.close();

			adapter = new WorkListAdapter2(learningAreas, this);

			recyclerView.setAdapter(adapter);
			}
		}
	



	@Override
	public void onDestroy() {
		// The handle is null when onCreate returned early below Android 10 while the permission
		// prompt was shown.
		if (database != null) {
			database.close();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Finishing on pause means leaving for ADD_AREA destroys this screen; it is rebuilt, and
		// the list reloaded, when it is started again. The permission prompt's pause doesn't.
		if (!awaitingPermission) {
			finish();
		}
	}


	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		if (requestCode == 101) {
			// The flag is cleared whatever the answer, so the next pause finishes the screen.
			awaitingPermission = false;
			int grantResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}
	}
}
