/*
 * Shows a bar chart of one learner's average score in up to fourteen subjects, read from a local
 * SQLite file. onCreate does all the work in one pass. It resolves the database path and applies a
 * stored background image from the theme table. It then takes the first fourteen subject names
 * from the subjects table in date order, reads the learner name from shared preferences, and
 * counts and sums that learner's rows in scores2 for each subject. Slot N ties together
 * subjectNameN, subjectDbN, scoreCountN, sumScoresN, averageN and the bar at x index N. onDestroy
 * closes every database handle that onCreate opened, and Back returns to the teacher list screen.
 */
package zw.co.gotronicsafrica.bursys;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

public class Bar_graph extends AppCompatActivity implements OnChartGestureListener {
	/**
	 * Found in onCreate; its text is cleared there and nothing else is done with it here.
	 */
	public Button actionButton;
	
	public Date createdDate = new Date();
	public File databaseFile;
	/**
	 * Used both for the theme background and for the subjects list. It is closed in onDestroy.
	 */
	public SQLiteDatabase themeDb;
	/**
	 * Fourteen handles, one per subject slot, all opened on the same database file. Each is used
	 * only for that slot's count and sum queries.
	 */
	public SQLiteDatabase subjectDb0;
	public SQLiteDatabase subjectDb1;
	public SQLiteDatabase subjectDb2;
	public SQLiteDatabase subjectDb3;
	public SQLiteDatabase subjectDb4;
	public SQLiteDatabase subjectDb5;
	public SQLiteDatabase subjectDb6;
	public SQLiteDatabase subjectDb7;
	public SQLiteDatabase subjectDb8;
	public SQLiteDatabase subjectDb9;
	public SQLiteDatabase subjectDb10;
	public SQLiteDatabase subjectDb11;
	public SQLiteDatabase subjectDb12;
	public SQLiteDatabase subjectDb13;
	
	
	public String learnerName;

	/**
	 * Row count and score total for the learner in each slot. A nonzero sum in a slot is what
	 * permits that slot's division below.
	 */
	public int scoreCount0;
	public int sumScores0;
	public int scoreCount1;
	public int sumScores1;
	public int scoreCount2;
	public int sumScores2;
	public int scoreCount3;
	public int sumScores3;
	public int scoreCount4;
	public int sumScores4;
	public int scoreCount5;
	public int sumScores5;
	public int scoreCount6;
	public int sumScores6;
	public int scoreCount7;
	public int sumScores7;
	public int scoreCount8;
	public int sumScores8;
	public int scoreCount9;
	public int sumScores9;
	public int scoreCount10;
	public int sumScores10;
	public int scoreCount11;
	public int sumScores11;
	public int scoreCount12;
	public int sumScores12;
	public int scoreCount13;
	public int sumScores13;

	/**
	 * Truncated integer average per slot. It keeps its default 0 when the slot's sum is 0.
	 */
	public int average0;
	public int average1;
	public int average2;
	public int average3;
	public int average4;
	public int average5;
	public int average6;
	public int average7;
	public int average8;
	public int average9;
	public int average10;
	public int average11;
	public int average12;
	public int average13;

	public BarChart chart ;
	public ArrayList<BarEntry> entries;
	public BarDataSet dataset;
	public BarData data ;
	public Context appContext;
	/**
	 * Subject name for each slot, taken in subjects-table date order. These are the values bound
	 * in the score queries and the source of the axis labels.
	 */
	public String subjectName0;
	public String subjectName1;
	public String subjectName2;
	public String subjectName3;
	public String subjectName4;
	public String subjectName5;
	public String subjectName6;
	public String subjectName7;
	public String subjectName8;
	public String subjectName9;
	public String subjectName10;
	public String subjectName11;
	public String subjectName12;
	public String subjectName13;

	/**
	 * X-axis labels, index-aligned with the entries list, so label N sits under bar N.
	 */
	public ArrayList<String> labels;

	public Bar_graph() {
		new SimpleDateFormat("dd/MM/yyyy     HH:mm:ss").format(createdDate);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bar_graph);
		appContext = this;


		chart = (BarChart) findViewById(R.id.chart1);

		actionButton = (Button)findViewById(R.id.button);

		RelativeLayout layout = (RelativeLayout)findViewById(R.id.back);

		// From Android Q on, the file lives in the app's own external files directory; on earlier
		// versions it sits under the shared external storage root.
		if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q){
			databaseFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
		}
		else {
			databaseFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");
		}
		// openOrCreateDatabase creates the file if it does not exist yet.
		themeDb = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
		themeDb.disableWriteAheadLogging();
		// Ensures the theme table exists so the SELECT below does not fail on a new file.
		themeDb.execSQL("CREATE TABLE IF NOT EXISTS theme(title VARCHAR,background VARCHAR,x VARCHAR);");
		Cursor cursor10 = themeDb.rawQuery("SELECT * FROM theme", null);
		// With no theme rows, the bundled drawable is used as the background.
		if (cursor10.getCount() == 0) {
			layout.setBackgroundResource(R.drawable.back);
		} else {
			// the background column holds a Base64-encoded image
			while (cursor10.moveToNext()) {
				byte[] decodedString = Base64.decode(cursor10.getString(1), Base64.DEFAULT);
				Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
				// Each row replaces the previous background, so when there are several rows the
				// last one read is the one shown.
				layout.setBackground(new BitmapDrawable(getResources(), decodedByte));

			}
		}
		cursor10.close();

		// Ascending date order decides which subject lands in which bar slot: the oldest subject
		// becomes slot 0.
		Cursor cursor00 = themeDb.rawQuery("SELECT * FROM subjects  order by date asc", null);
		if (cursor00.getCount() == 0) {
			// Fixed label strings are assigned so that every subjectName field is non-null for the
			// queries and for the replace() calls further down.
			Toast.makeText(appContext, "NO SUBJECTS FOUND", Toast.LENGTH_LONG).show();

			subjectName0 = "-xx";
			subjectName1 = "bb-";
			subjectName2 = "c-";
			subjectName3 = "k-";
			subjectName4 = "ll-";
			subjectName5 = "nn-";
			subjectName6 = "sds-";
			subjectName7 = "fxf-";
			subjectName8 = "fd-";
			subjectName9 = "ddd-";
			subjectName10 = "x-";
			subjectName11 = "dd-";
			subjectName12 = "ll-";
			subjectName13 = "x-";


		}
		else {
			ArrayList<String> thelist = new ArrayList<String>();
			cursor00.moveToFirst();
			while (cursor00.isAfterLast() == false) {
				int i = 0;

				// i is always 0, so only the first column of each subjects row is collected as the
				// subject name.
				thelist.add(cursor00.getString(i));

				cursor00.moveToNext();
			}
			// Padding to fourteen keeps contents[0] through contents[13] in range. For example,
			// with 3 subjects, slots 3 to 13 get empty names and only match scores2 rows whose
			// subject is empty. Rows beyond the fourteenth are read but never charted.
			while (thelist.size() < 14) {
				thelist.add("");
			}
			String[] contents = thelist.toArray(new String[0]);

			subjectName0 = contents[0];
			subjectName1 = contents[1];
			subjectName2 = contents[2];
			subjectName3 = contents[3];
			subjectName4 = contents[4];
			subjectName5 = contents[5];
			subjectName6 = contents[6];
			subjectName7 = contents[7];
			subjectName8 = contents[8];
			subjectName9 = contents[9];
			subjectName10 = contents[10];
			subjectName11 = contents[11];
			subjectName12 = contents[12];
			subjectName13 = contents[13];


		}
		cursor00.close();



		// Recomputes the same path as above, so the subject handles open the same file as themeDb.
		if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q){
			databaseFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
		}
		else {
			databaseFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");
		}


		// Each handle stays open until onDestroy, which closes all fourteen.
		subjectDb0 = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
		subjectDb1 = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
		subjectDb2 = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
		subjectDb3 = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
		subjectDb4 = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
		subjectDb5 = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
		subjectDb6 = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
		subjectDb7 = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
		subjectDb8 = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
		subjectDb9 = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
		subjectDb10 = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
		subjectDb11 = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
		subjectDb12 = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
		subjectDb13 = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);

		// Each handle runs the same CREATE IF NOT EXISTS. Because they share one file, only the
		// first call can create the table.
		subjectDb0.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		subjectDb1.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		subjectDb2.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		subjectDb3.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		subjectDb4.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		subjectDb5.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		subjectDb6.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		subjectDb7.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		subjectDb8.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		subjectDb9.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		subjectDb10.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		subjectDb12.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		subjectDb11.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		subjectDb13.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");





		// If no name has been saved, the default string is used, and the queries then filter on
		// that default.
		SharedPreferences pref78 = getSharedPreferences( "MyApp_Settings00xbn", Context.MODE_PRIVATE);

		learnerName = pref78.getString("NAME", "unregistered learner");

		Bar_graph.this.getSupportActionBar().setTitle("PERFORMANCE MONITOR");
		actionButton.setText("");


		// Registers this activity for chart gestures. All of its gesture callbacks are empty.
		chart.setOnChartGestureListener(Bar_graph.this);

		// Counts the learner's score rows per slot, with name and subject passed as bound
		// arguments.
		scoreCount0 =  (int) DatabaseUtils.longForQuery(subjectDb0, "SELECT COUNT(*) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName0});
		scoreCount2 =  (int) DatabaseUtils.longForQuery(subjectDb2, "SELECT COUNT(*) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName2});
		scoreCount3 =  (int) DatabaseUtils.longForQuery(subjectDb3, "SELECT COUNT(*) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName3});
		scoreCount1 =  (int) DatabaseUtils.longForQuery(subjectDb1, "SELECT COUNT(*) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName1});
		scoreCount4 =  (int) DatabaseUtils.longForQuery(subjectDb4, "SELECT COUNT(*) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName4});
		scoreCount5 =  (int) DatabaseUtils.longForQuery(subjectDb5, "SELECT COUNT(*) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName5});
		scoreCount6=  (int) DatabaseUtils.longForQuery(subjectDb6, "SELECT COUNT(*) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName6});
		scoreCount7 =  (int) DatabaseUtils.longForQuery(subjectDb7, "SELECT COUNT(*) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName7});
		scoreCount8=  (int) DatabaseUtils.longForQuery(subjectDb8, "SELECT COUNT(*) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName8});
		scoreCount9=  (int) DatabaseUtils.longForQuery(subjectDb9, "SELECT COUNT(*) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName9});
		scoreCount10 =  (int) DatabaseUtils.longForQuery(subjectDb10, "SELECT COUNT(*) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName10});
		scoreCount12 =  (int) DatabaseUtils.longForQuery(subjectDb12, "SELECT COUNT(*) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName12});
		scoreCount11 =  (int) DatabaseUtils.longForQuery(subjectDb11, "SELECT COUNT(*) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName11});
		scoreCount13 =  (int) DatabaseUtils.longForQuery(subjectDb13, "SELECT COUNT(*) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName13});


		// When no rows match, SUM yields NULL, which longForQuery returns as 0. That leaves
		// sumScoresN at 0 and the slot's average at 0.
		sumScores0 = (int) DatabaseUtils.longForQuery(subjectDb0, "SELECT SUM(score) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName0});
		sumScores1 = (int) DatabaseUtils.longForQuery(subjectDb1, "SELECT SUM(score) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName1});
		sumScores2 = (int) DatabaseUtils.longForQuery(subjectDb2, "SELECT SUM(score) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName2});
		sumScores3 = (int) DatabaseUtils.longForQuery(subjectDb3, "SELECT SUM(score) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName3});
		sumScores4 = (int) DatabaseUtils.longForQuery(subjectDb4, "SELECT SUM(score) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName4});
		sumScores5 = (int) DatabaseUtils.longForQuery(subjectDb5, "SELECT SUM(score) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName5});
		sumScores6 = (int) DatabaseUtils.longForQuery(subjectDb6, "SELECT SUM(score) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName6});
		sumScores7 = (int) DatabaseUtils.longForQuery(subjectDb7, "SELECT SUM(score) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName7});
		sumScores8 = (int) DatabaseUtils.longForQuery(subjectDb8, "SELECT SUM(score) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName8});
		sumScores9 = (int) DatabaseUtils.longForQuery(subjectDb9, "SELECT SUM(score) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName9});
		sumScores10 = (int) DatabaseUtils.longForQuery(subjectDb10, "SELECT SUM(score) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName10});
		sumScores12 = (int) DatabaseUtils.longForQuery(subjectDb12, "SELECT SUM(score) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName12});
		sumScores11 = (int) DatabaseUtils.longForQuery(subjectDb11, "SELECT SUM(score) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName11});
		sumScores13 = (int) DatabaseUtils.longForQuery(subjectDb13, "SELECT SUM(score) FROM scores2 WHERE name=? and subject=?", new String[]{learnerName, subjectName13});



		entries = new ArrayList<>();

		// average score per subject; subjects without scores stay at 0
		if(sumScores0 == 0)
			sumScores0 =  0;

		else
			average0 = sumScores0/scoreCount0;

		// A nonzero sum implies at least one row, so the divisor is never zero here. Integer
		// division truncates: scores 80 and 75 give 155 / 2 = 77.
		if(sumScores1 == 0)
			sumScores1 =  0;

		else
			average1 = sumScores1/scoreCount1;

		if(sumScores2 == 0)
			sumScores2 =  0;

		else
			average2 = sumScores2/scoreCount2;

		if(sumScores3 == 0)
			sumScores3 =  0;

		else
			average3 = sumScores3/scoreCount3;

		if(sumScores4 == 0)
			sumScores4 =  0;

		else
			average4 = sumScores4/scoreCount4;

		if(sumScores5 == 0)
			sumScores5 =  0;

		else
			average5 = sumScores5/scoreCount5;

		if(sumScores6 == 0)
			sumScores6 =  0;

		else
			average6 = sumScores6/scoreCount6;

		if(sumScores7 == 0)
			sumScores7 =  0;

		else
			average7 = sumScores7/scoreCount7;

		if(sumScores8 == 0)
			sumScores8 =  0;

		else
			average8 = sumScores8/scoreCount8;

		if(sumScores9 == 0)
			sumScores9 =  0;

		else
			average9 = sumScores9/scoreCount9;


		if(sumScores10 == 0)
			sumScores10 =  0;

		else
			average10 = sumScores10/scoreCount10;

		if(sumScores11 == 0)
			sumScores11 =  0;

		else
			average11 = sumScores11/scoreCount11;

		if(sumScores12 == 0)
			sumScores12 =  0;

		else
			average12 = sumScores12/scoreCount12;

		if(sumScores13 == 0)
			sumScores13 =  0;

		else
			average13 = sumScores13/scoreCount13;



		// Filled after the entries, in the same slot order, so both lists hold fourteen items.
		labels = new ArrayList<String>();

		// Adding 0.000f widens the int average to a float bar value. The second argument is the x
		// index that pairs this entry with labels.get(N).
		entries.add(new BarEntry(average0+0.000f, 0));
		entries.add(new BarEntry(average1+0.000f, 1));
		entries.add(new BarEntry(average2+0.000f, 2));
		entries.add(new BarEntry(average3+0.000f, 3));
		entries.add(new BarEntry(average4+0.000f, 4));
		entries.add(new BarEntry(average5+0.000f, 5));
		entries.add(new BarEntry(average6+0.000f, 6));
		entries.add(new BarEntry(average7+0.000f, 7));
		entries.add(new BarEntry(average8+0.000f, 8));
		entries.add(new BarEntry(average9+0.000f, 9));
		entries.add(new BarEntry(average10+0.000f, 10));
		entries.add(new BarEntry(average11+0.000f, 11));
		entries.add(new BarEntry(average12+0.000f, 12));
		entries.add(new BarEntry(average13+0.000f, 13));





		// Each name has a fixed phrase removed before it becomes an axis label. A name without
		// that phrase is used unchanged, and an empty name gives an empty label.
		labels.add(subjectName0.replace("GET HOMEWORK & ASSIGNMENTS",""));
		labels.add(subjectName1.replace("PERFORMANCE MONITOR",""));
		labels.add(subjectName2.replace("MY RESULTS",""));
		labels.add(subjectName3.replace("PERFORMANCE MONITOR",""));
		labels.add(subjectName4.replace("MY RESULTS",""));
		labels.add(subjectName5.replace("PERFORMANCE MONITOR",""));
		labels.add(subjectName6.replace("MY RESULTS",""));
		labels.add(subjectName7.replace("PERFORMANCE MONITOR",""));
		labels.add(subjectName8.replace("MY RESULTS",""));
		labels.add(subjectName9.replace("PERFORMANCE MONITOR",""));
		labels.add(subjectName10.replace("MY RESULTS",""));
		labels.add(subjectName11.replace("PERFORMANCE MONITOR",""));
		labels.add(subjectName12.replace("MY RESULTS",""));
		labels.add(subjectName13.replace("PERFORMANCE MONITOR",""));



		// The legend shows this data set under the label "Subjects".
		dataset = new BarDataSet(entries, "Subjects");


		// Bars take colours from the library's COLORFUL palette, in order by index.
		dataset.setColors(ColorTemplate.COLORFUL_COLORS);

		// Value text above the bars and the x-axis text are both drawn in white.
		dataset.setValueTextColor(Color.parseColor("#ffffffff"));
		chart.getXAxis().setTextColor(Color.parseColor("#ffffffff"));

		XAxis xAxis = chart.getXAxis();
		xAxis.setTextSize(13.f);




		// The labels list is passed as the x values. Its length must cover every entry index (0 to
		// 13) so each bar has a label.
		data = new BarData(labels, dataset);

		chart.setData(data);

		// Bars grow along Y over 3000 ms when the screen opens.
		chart.animateY(3000);

		// With a visible range of up to 100 x units, all fourteen bars fit without zooming.
		// Auto-scaling refits the y-axis to the bars in view as the user scales or scrolls.
		chart.setVisibleXRangeMaximum(100f);
		chart.canScrollHorizontally(20);
		chart.setAutoScaleMinMaxEnabled(true);
		chart.setScaleEnabled(true);
	}

	@Override
	protected void onDestroy() {
		// Closes the theme handle and all fourteen subject handles before the activity is torn
		// down.
		themeDb.close();
		subjectDb0.close();
		subjectDb1.close();
		subjectDb2.close();
		subjectDb3.close();
		subjectDb4.close();
		subjectDb5.close();
		subjectDb6.close();
		subjectDb7.close();
		subjectDb8.close();
		subjectDb9.close();
		subjectDb10.close();
		subjectDb11.close();
		subjectDb12.close();
		subjectDb13.close();
		super.onDestroy();
	}

	@Override
	@SuppressLint({"GestureBackNavigation", "MissingSuperCall"})
	public void onBackPressed() {
		// Opens the teacher list screen and then finishes this one, so Back does not return here.
		Intent home = new Intent(Bar_graph.this, MY_LIST2_TEACHERS.class);
		startActivity(home);
		finish();

	}



	/**
	 * Required by OnChartGestureListener. This and the callbacks after it do nothing, so touches
	 * get only the chart's built-in zoom and drag.
	 */
	@Override
	public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

	}

	@Override
	public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

	}

	@Override
	public void onChartLongPressed(MotionEvent me) {

	}

	@Override
	public void onChartDoubleTapped(MotionEvent me) {

	}

	@Override
	public void onChartSingleTapped(MotionEvent me) {

	}

	@Override
	public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

	}

	@Override
	public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

	}

	@Override
	public void onChartTranslate(MotionEvent me, float dX, float dY) {

	}

}
