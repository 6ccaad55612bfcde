/*
 * Shows the first saved project for the current name as text on a screen and lets the user share
 * that text. onCreate opens the shared work2.db, creates four tables if they are absent, styles
 * the header views, then reads the name, subject and grade from the app's shared preferences. It
 * queries the projects table by that name and stores each row as a prefixed string in texts. The
 * share button reads texts, so it does nothing until a matching row has been loaded. The database
 * opened in onCreate is closed in onDestroy.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.ui2.CursorRowList;
import app.ui2.IntentFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

public class PROJECTS extends AppCompatActivity {
	/**
	 * One entry per matching projects row, in cursor order. It stays null when no row matched, and
	 * the share listener checks for that.
	 */
	public String[] texts;
	public Date date = new Date();

	public PROJECTS() {
		// Formats the creation time with each pattern; the results are not kept
		new SimpleDateFormat("yyyy-MM-dd").format(date);
		new SimpleDateFormat("dd/MM/yyyy     HH:mm:ss").format(date);
		new SimpleDateFormat("yyyyMMddHHmmss").format(date);
		new SimpleDateFormat("EE").format(date);
		new SimpleDateFormat("MM").format(date);
		new SimpleDateFormat("dd").format(date);
		new SimpleDateFormat("yyyy").format(date);
		new SimpleDateFormat("yyyy-MM-dd").format(date);
		new SimpleDateFormat("MMdd").format(date);
	}


	/**
	 * Opened in onCreate and closed in onDestroy, so it is only usable between those two calls.
	 */
	public SQLiteDatabase database;

		@Override
		public void onPause(){
			super.onPause();
		}

		@Override
		public void onDestroy(){
			database.close();
			super.onDestroy();
		}


		@SuppressLint({"GestureBackNavigation","MissingSuperCall"})
		@Override
		public void onBackPressed() {
			// Back always goes forward to PDF_VIEW2. finish() removes this screen, so returning
			// from that screen does not land here again.
			Intent i = new Intent(this, PDF_VIEW2.class);
			startActivity(i);
			finish();
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.projects);

		// From Android 10 the database sits in the app-specific external files directory. On older
		// versions it sits at the root of shared external storage. Both use the same relative
		// path, so the other screens opening work2.db see the same file on a given device.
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

			// The CREATE TABLE IF NOT EXISTS statements leave existing tables and their rows
			// untouched. They only make sure the later queries never hit a missing table on a
			// fresh database.
			database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,"
				+ "teacher VARCHAR," //1
				+ "exercise_number VARCHAR," //2
				+ "date VARCHAR," //3
				+ "database_code VARCHAR" //4
				+ ");");

			database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

			database.execSQL("CREATE TABLE IF NOT EXISTS projects(name VARCHAR,"
				+ "content VARCHAR," //1
				+ "topic VARCHAR" //2
				+ ");");

			database.execSQL("CREATE TABLE IF NOT EXISTS structured_questions(name VARCHAR,"
				+ "content VARCHAR," //1
				+ "topic VARCHAR" //2
				+ ");");

			ImageView exercise = findViewById(R.id.exercise);

			TextView question1 = findViewById(R.id.question1);

			ActionBar actionBar = getSupportActionBar();
			// 16 is ActionBar.DISPLAY_SHOW_CUSTOM. setDisplayOptions replaces all flags, so only
			// the custom logo view set next is shown, and no title or home icon appears.
			actionBar.setDisplayOptions(16);
			actionBar.setCustomView(R.layout.custom_logo_final);
				
			Typeface type = Typeface.createFromAsset(getAssets(),"fonts/Poppins-Bold.ttf");
			Typeface type1 = Typeface.createFromAsset(getAssets(),"fonts/poppins.light.ttf");

			TextView grade1 = findViewById(R.id.grade1);
			TextView ecdb = findViewById(R.id.ecdb);
			TextView ecda = findViewById(R.id.ecda);
			TextView grade2 = findViewById(R.id.grade2);

			grade2.setTypeface(type);
			ecdb.setTypeface(type);
			ecda.setTypeface(type);
			grade1.setTypeface(type);
			question1.setTypeface(type1);


			// These preferences are written elsewhere. If a key is missing, its empty-string
			// default applies: the grade label stays blank and the query below looks for rows
			// whose name is empty.
			SharedPreferences dat = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
			String api = dat.getString("API", "YOUR_API_KEY");
			String module = dat.getString("MODULE", "");
			String learning = dat.getString("LEARNING", "");
			String subject = dat.getString("SUBJECT2", "");
			String grade = dat.getString("GRADE", "");
			String date = dat.getString("DAT", "");
			String name = dat.getString("NAME", "");
			grade2.setText(grade);

			// The name is passed as a bound argument rather than concatenated into the SQL, so
			// quotes in a stored name cannot break the statement.
			Cursor c = database.rawQuery("SELECT * FROM projects where name=?", new String[]{name});
			if (c.getCount()!=0){
				ArrayList technResps = CursorRowList.startRowList(c);
				// Reads from the cursor's current position until it passes the last row, adding
				// one formatted entry per row. Column 1 is content under the declared schema. For
				// example, subject "Maths" and content "Build a bridge" give "Maths
				// PROJECT\n\n\nBuild a bridge".
				while (!c.isAfterLast()) {
					technResps.add(new StringBuilder().append(subject).append(" PROJECT\n\n\n").append(c.getString(1)).toString());
					c.moveToNext();
				}

				// The list is copied into a fixed array. Only element 0, the first matching row,
				// is displayed here and offered for sharing.
				texts=(String[])technResps.toArray(new String[0]);

				question1.setText(texts[0]);

			}
			c.close();

			exercise.setOnClickListener(
					new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							// texts is null when no project row matched the name, so the button
							// then returns without starting anything.
							if (texts == null) {
								return;
							}
							// Builds a plain-text ACTION_SEND intent and wraps it in a chooser, so
							// the user picks the receiving app each time.
							Intent whatsappIntent = IntentFactory.createIntentWithAction(Intent.ACTION_SEND);
							whatsappIntent.putExtra(Intent.EXTRA_TEXT, texts[0]);
							whatsappIntent.setType("text/plain");
							Intent shareIntent = Intent.createChooser(whatsappIntent,"Share via Whatsapp");
							startActivity(shareIntent);
						}
					});

		}
}
