/*
 * Lists every row of the quizzz table as a searchable RecyclerView and opens a question-setup
 * screen chosen by a stored setting. onCreate registers the activity with ActivityStack, asks for
 * runtime permissions when write access is missing, and opens the shared work2.db. It then turns
 * each quizzz row into a QuizItem in formList and attaches a QuestionListAdapter over that list.
 * The search box in the options menu calls filter on every keystroke, which gives the adapter a
 * new matching list while formList keeps all rows. The add button reads the EXE preference and
 * starts the matching settings activity.
 */
package zw.co.gotronicsafrica.bursys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityStack;
import app.ui.LayoutHelper;
import app.ui.QuestionListAdapter;
import app.ui.QuizItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

public class PROOF_READING extends AppCompatActivity {
	
	
        /**
         * The list view, its adapter and the full item list are set up in onCreate. The adapter
         * exists only when quizzz had at least one row.
         */
        public RecyclerView recyclerView;
		public QuestionListAdapter adapter;
		/**
		 * Always holds every loaded row. Filtering swaps the adapter's items for a new list and
		 * never edits this one, so clearing the search can restore everything.
		 */
		public List<QuizItem> formList;

	
	public Date date = new Date();

	
	/**
	 * Total row count of quizzz, computed once in onCreate for the action bar title.
	 */
	public int count;
	public SQLiteDatabase database;
	
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		switch (requestCode)
		{
			// 101 is the request code used in onCreate. The first result belongs to
			// WRITE_EXTERNAL_STORAGE, the first entry of the permissions array. An empty results
			// array, which happens when the request is interrupted, is treated as denied.
			case 101:
				//0 indicates grant access
				int flag_0 = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
				break;
			default:
				// Results for any other request code are left to the default handling.
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}

	}


	@SuppressLint({"GestureBackNavigation","MissingSuperCall"})
	@Override
	public void onBackPressed() {
		
		
			// Starts MY_LIST without calling finish(), so this screen stays on the back stack
			// beneath it.
			Intent i = new Intent(this, MY_LIST.class);
			startActivity(i);
				
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
			getMenuInflater().inflate(R.menu.menu2, menu);
			MenuItem m = menu.findItem(R.id.actionSearch);
		
			SearchView q = (SearchView) m.getActionView();
		
			// Filtering runs on every text change rather than on submit. Returning false leaves
			// the search view's default handling in place.
			q.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
						@Override
						public boolean onQueryTextChange(String text)
						{
							filter(text);
							return false;
						}

						@Override
						public boolean onQueryTextSubmit(String text)
						{

							return false;
						}
					
		});
		return true;
	}

	/**
	 * Keeps items whose question contains the text, ignoring case. For example, "cell" matches
	 * "What is a Cell?". An empty query matches every item, which restores the full list.
	 */
	private void filter(String text) {
		ArrayList<QuizItem> filterdNames1 = new ArrayList<>();
		// looping through existing elements
		for (QuizItem s : formList) {
			// adding if condition to get search items
			if (s.question.toLowerCase().contains(text.toLowerCase())
					) {
				// adding matched items
				filterdNames1.add(s);
			}
		}
		// When nothing matches, only a toast is shown and the adapter keeps the items it already
		// had, so the list does not go blank.
		if (filterdNames1.isEmpty()) {
			// if no item added
			Toast.makeText(this, "No Data Found..", Toast.LENGTH_SHORT).show();
		} else {
			// passing filtered items to adapter class.
			adapter.items = filterdNames1;
			adapter.notifyDataSetChanged();
		}
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_list);

		Button add = findViewById(R.id.add);
		recyclerView = findViewById(R.id.list);

		// The list returned here is the backing list that the rows below are appended to and that
		// is later handed to the adapter.
		formList = LayoutHelper.setupLinearLayout(1, false, recyclerView);

		ActivityStack.getInstance().activities.add(this);

				//for Android API 23 and above
				if (Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1)
				{
					String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.CAMERA,
							Manifest.permission.READ_EXTERNAL_STORAGE,
							Manifest.permission.RECORD_AUDIO, 
							Manifest.permission.CALL_PHONE, 
							Manifest.permission.VIBRATE,
							Manifest.permission.SEND_SMS};
					
					int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
					if (permissionState != PackageManager.PERMISSION_GRANTED)
					{
						ActivityCompat.requestPermissions(this, permissions, 101);
					}
				}

		add.setOnClickListener(new View.OnClickListener(){

			@SuppressLint("ResourceType")
			@Override
			public void onClick(View v) {

				// EXE selects which setup screen opens. A missing key reads as "nothing", and any
				// value other than 1, 2, 3, 4, 7, 88 or 888 returns without starting an activity.
				// For example, "88" opens MULTIPLE_CHOICE_BY_2_PICTURES_SAVE.
				SharedPreferences dat = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
				String exe = dat.getString("EXE", "nothing");

				Intent i = null;
				if (exe.equals("1")){
					i = new Intent(PROOF_READING.this, MULTIPLE_CHOICE_BY_1_SETTINGS1.class);

				}else if (exe.equals("2")){
					i = new Intent(PROOF_READING.this, MULTIPLE_CHOICE_BY_2_SETTINGS2.class);

				}else if (exe.equals("3")){
					i = new Intent(PROOF_READING.this, MULTIPLE_CHOICE_BY_3_SETTINGS3.class);

				}else if (exe.equals("4")){
					i = new Intent(PROOF_READING.this, MULTIPLE_CHOICE_BY_4_SETTINGS4.class);

				}else if (exe.equals("7")){
					i = new Intent(PROOF_READING.this, MULTIPLE_CHOICE_BY_NOTES_SETTINGS7.class);

				}else if (exe.equals("88")){
					i = new Intent(PROOF_READING.this, MULTIPLE_CHOICE_BY_2_PICTURES_SAVE.class);

				}else if (exe.equals("888")){
					i = new Intent(PROOF_READING.this, MULTIPLE_CHOICE_BY_MISSING_SETTINGS2.class);

				}else{
					return;
				}

				startActivity(i);

			}});

			

		// The database location depends on the Android version, as in the other screens that share
		// work2.db: app-specific external files from Android 10, the shared storage root below it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			File f = new File(getApplicationContext().getExternalFilesDir(null)
					+ "/TEACHER STUDSYS+ Database/work2.db");
			database = SQLiteDatabase.openOrCreateDatabase(f, null);
			database.disableWriteAheadLogging();
		} else {
			File f = new File(Environment.getExternalStorageDirectory() +
					"/TEACHER STUDSYS+ Database/work2.db");
			database = SQLiteDatabase.openOrCreateDatabase(f, null);
			database.disableWriteAheadLogging();
		}

		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

		String topic = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC", "nothing");
		// The row count is read with its own COUNT query before the rows are loaded. The title
		// shows it, and an empty table then gets the fixed zero title below instead.
		count = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz", null);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(count + " PARAGRAPHS | QUESTIONS");
		Cursor c = database.rawQuery("SELECT * FROM quizzz", null);
		if (c.getCount() == 0) {
			actionBar.setTitle("0 LEARNING ACTIVITIES");
		} else {
			// Column positions 0 to 7 follow the declared quizzz order: title, question, four
			// options, correct answer, picture.
			while (c.moveToNext()) {
				String title = c.getString(0);
				String question = c.getString(1);
				String opt1 = c.getString(2);
				String opt2 = c.getString(3);
				String opt3 = c.getString(4);
				String opt4 = c.getString(5);
				String ans = c.getString(6);
				String picture = c.getString(7);

				QuizItem ecl4item = new QuizItem(title, question, opt1, opt2, opt3, opt4, ans, picture);
				formList.add(ecl4item);
			}

			// The adapter is created only after every row is in formList, so the first layout
			// already shows the complete list.
			adapter = new QuestionListAdapter(formList, PROOF_READING.this);
			recyclerView.setAdapter(adapter);

		}
		c.close();
				
		}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	
		public PROOF_READING() {
			// Formats the creation time with each pattern; the results are not kept
			new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
			new SimpleDateFormat("dd/MM/yyyy_HH:mm").format(date);
			new SimpleDateFormat("yyyy-MM-dd").format(date);
			new SimpleDateFormat("ddMMHHmmss").format(date);
		}
            
}
