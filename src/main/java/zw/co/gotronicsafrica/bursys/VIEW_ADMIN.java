/*
 * Shows the score rows stored for one user in work2.db, newest first, with a live search over the
 * loaded list. onCreate opens the database, makes sure the scores table exists and reads the rows
 * whose name equals the NAME preference. Each row becomes an Assignment for a ResultsAdapter. The
 * items list filled there is the one the search in onCreateOptionsMenu filters. Three buttons open
 * this screen again, BACKUP or SETTINGS, and the database stays open until onDestroy.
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
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityStack;
import app.ui.Assignment;
import app.ui.DateFormatUtils;
import app.ui.LayoutHelper;
import app.ui.ResultsAdapter;
import app.ui2.StoragePathHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

public class VIEW_ADMIN extends AppCompatActivity {
	/**
	 * Opened in onCreate and closed in onDestroy.
	 */
	public SQLiteDatabase database;

	/**
	 * The full result list from the query. The search reads it but never changes it, so clearing
	 * the query can bring back every row.
	 */
	public List<Assignment> items;
	public ResultsAdapter adapter;
	public RecyclerView recyclerView;

	public Date date = new Date();

	public VIEW_ADMIN() {
		// Runs the date formats one after another; the formatted values are not kept
		SimpleDateFormat dateformatobj = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dateformatobj = DateFormatUtils.formatDate(dateformatobj, date, "dd/MM/yyyy_HH:mm");
		dateformatobj = DateFormatUtils.formatDate(dateformatobj, date, "yyyy-MM-dd");
		dateformatobj = DateFormatUtils.formatDate(dateformatobj, date, "ddMMHHmmss");
		dateformatobj.format(date);
	}

	@Override
	@SuppressWarnings({ "deprecation", "unused" })
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_students222);

	    recyclerView = findViewById(R.id.list);

		// items is the list LayoutHelper returns after setting up the RecyclerView; the query loop
		// below appends to it.
		items = LayoutHelper.setupLinearLayout(1, false, recyclerView);
		// Adds this screen to the shared ActivityStack list.
		ActivityStack.getInstance().activities.add(this);

		// Above Lollipop MR1, runtime permissions apply. If writing to storage is not granted, the
		// whole set is requested under code 101, which onRequestPermissionsResult handles.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			boolean hasPermission = (ContextCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
			if (!hasPermission) {

				ActivityCompat.requestPermissions(this, new String[] {

						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.CAMERA,
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.RECORD_AUDIO,
						Manifest.permission.CALL_PHONE,
						Manifest.permission.VIBRATE,
						Manifest.permission.SEND_SMS

				}, 101);

			}
		}

		final Button viewBtn = (Button) findViewById(R.id.btn1);
		final Button setBtn = (Button) findViewById(R.id.settingss);
		Button accBtn = (Button) findViewById(R.id.backupp);
		viewBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("ResourceType")
            public void onClick(View v) {

				Intent intent = new Intent();

				// Starts a fresh copy of this same screen on top of the current one, which reloads
				// the results.
				intent.setClass(VIEW_ADMIN.this, VIEW_ADMIN.class);
				startActivity(intent);
			}
		});
		accBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("ResourceType")
            public void onClick(View v) {

				Intent intent = new Intent();

				intent.setClass(VIEW_ADMIN.this, BACKUP.class);
				startActivity(intent);
			}
		});
		setBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			@SuppressLint("ResourceType")
            public void onClick(View v) {

				Intent intent = new Intent();
				intent.setClass(VIEW_ADMIN.this, SETTINGS.class);
				startActivity(intent);
			}
		});
		// From Android Q the database sits in the app-specific external files folder, and earlier
		// versions use the shared storage path. Both open the same file name with write-ahead
		// logging off.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

			database = SQLiteDatabase.openOrCreateDatabase(
					new File(getApplicationContext().getExternalFilesDir(null) +"/TEACHER STUDSYS+ Database/work2.db"), null);
			database.disableWriteAheadLogging();

		} else {
            final String SDB_PATH = StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db");

			database = SQLiteDatabase.openOrCreateDatabase(new File(SDB_PATH), null);
			database.disableWriteAheadLogging();
		}
		
		database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");


		SharedPreferences getUser00xbn = getSharedPreferences(
				"MyApp_Settings00xbn", Context.MODE_PRIVATE);

		String admin_creation = getUser00xbn.getString("GRADE", "nothing");

		String admin_name = getUser00xbn.getString("NAME", "nothing");



		getSupportActionBar().setTitle("MY RESULTS");


		// Rows are ordered by the text of the date column.
		Cursor resultSet = database.rawQuery(
				"SELECT * FROM scores where name=?  order by date desc", new String[] { admin_name });


		int count=resultSet.getCount();
		if (count==0){
			getSupportActionBar().setTitle("MY RESULTS");
		}else {

       while (resultSet.moveToNext()) {

			// Column indexes follow the CREATE statement and are passed in this order: 2 subject,
			// 4 score, 5 date, 1 level, 3 topic. Column 0, the name, is left out because every row
			// here shares it.
			Assignment stock = new Assignment(resultSet.getString(2),resultSet.getString(4), resultSet.getString(5),resultSet.getString(1), resultSet.getString(3));

        items.add(stock);

              }

              	// The adapter is made only when rows exist. With none, items stays empty, so the
              	// search filter never reaches the null adapter.
              	adapter = new ResultsAdapter(items, VIEW_ADMIN.this);
				recyclerView.setAdapter(adapter);


			
		}
		resultSet.close();
	
}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu2, menu);

		MenuItem menuItem = menu.findItem(R.id.actionSearch);
		SearchView search = (SearchView) menuItem.getActionView();



		search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;

			}

			@Override
			public boolean onQueryTextChange(final String newText) {
				ArrayList<Assignment> text = new ArrayList<>();
				for (Assignment text1 : items) {
					// Case-insensitive substring match on the title field. An empty query matches
					// every item, so clearing the box shows the full list again.
					if (text1.title.toLowerCase().contains(newText.toLowerCase())) {
						text.add(text1);
					}
				}
				// When nothing matches, the list on screen stays as it was and only a toast
				// appears.
				if (text.isEmpty()) {
					Toast.makeText(VIEW_ADMIN.this, "No Data Found..", Toast.LENGTH_SHORT).show();
				} else {
					// The adapter's results list is replaced by the filtered copy rather than
					// edited in place.
					adapter.results= text;
					adapter.notifyDataSetChanged();
				}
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
	protected void onDestroy() {
		// Closed before super.onDestroy; the handle is not used after this point.
		database.close();
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Code 101 is handled here and not passed to super. Its first result is read, or DENIED
		// for an empty array, and nothing further is done; other codes go to the superclass.
		if (requestCode == 101) {
			int grantResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}
	}
}
