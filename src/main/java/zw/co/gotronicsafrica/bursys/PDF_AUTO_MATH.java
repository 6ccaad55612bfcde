/*
 * Shows a lesson PDF taken from a local SQLite database, reads its pages aloud and then hands the
 * user on to an equations screen. onCreate opens work2.db on external storage and creates its
 * tables if they are missing. It then compares the number of pdf rows in work with the rows in
 * auto to pick the next topic name, which it stores in shared preferences; when none is left it
 * empties auto and returns to the teacher list. Otherwise it decodes the Base64 PDF from the
 * matching quizzz row into new.pdf, displays it through loadPdf, caches its text under TXT and
 * DAT, schedules speech and, a second later, launches the equations activity. Each page change
 * reopens new.pdf to speak that page, the tutor button lists the work rows for the stored topic,
 * and onPause finishes the activity.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.CancelDialogClickListener;
import app.ui.ActivityPickerListener8;
import app.ui.ActivitySelectListener4;
import app.ui.CursorUtils;
import app.ui.DialogMessageUtil;
import app.ui.DialogWindowUtils;
import app.ui.DismissClickListener17;
import app.ui.ErrorLogger;
import app.ui.ExerciseChooserListener;
import app.ui.OpenSettingsClickListener4;
import app.ui.PdfMathSettingsListener;
import app.ui.PrefsWriter2;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui2.StoragePathHelper;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Acts as its own page-change, load-complete and text-to-speech init listener, so the PDF viewer
 * and the TextToSpeech engine call back into the methods below.
 */
public class PDF_AUTO_MATH extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, TextToSpeech.OnInitListener
{
	public PDFView pdfView;
	/**
	 * Passed as the mode to getSharedPreferences; 0 is the value of MODE_PRIVATE, so these calls
	 * open the same private file as the MODE_PRIVATE ones.
	 */
	public static final int defaultPosition = 0;
	/**
	 * Skips the default back handling, so nothing is finished here; SessionCleaner is cleared, the
	 * teacher list is started, and the onPause that follows finishes this screen.
	 */
	@SuppressLint("GestureBackNavigation")
	@Override
	public void onBackPressed() {

		SessionCleaner.clear();
		startActivity(new Intent(PDF_AUTO_MATH.this,MY_LIST2_TEACHERS.class));
	}

	/**
	 * Zero-based page that loadPdf opens on; onPageChanged updates it, so a reload returns to the
	 * last page viewed.
	 */
	public Integer currentPage = 0;
	/**
	 * Used only in the title built by onPageChanged, since loadPdf reads new.pdf whatever name it
	 * is given.
	 */
	public String documentName;
	public Button tutorButton;
	/**
	 * Picks the app-specific external files directory on Android 10 and up and the shared storage
	 * path before that, matching where onCreate writes new.pdf.
	 */
	public final void loadPdf(String fileName)
	{

		documentName = fileName;

		File pdfFile = null;

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
			pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
		} else {
			pdfFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));
		}


		// Nothing is read until load() is called at the end; the calls in between only configure
		// the viewer.
		PDFView.Configurator pdfLoadConfig = pdfView.fromFile(pdfFile);

		// A stored currentPage of 3, for example, reopens on the fourth page.
		pdfLoadConfig.defaultPage(currentPage);
		pdfLoadConfig.enableSwipe(true);
		pdfLoadConfig.password("PDF_PASSWORD");
		pdfLoadConfig.swipeHorizontal(false);
		pdfLoadConfig.onPageChange(this);
		pdfLoadConfig.enableDoubletap(true);

		// A second onLoad registration follows below; that anonymous listener ends by calling this
		// activity's loadComplete, so the bookmark walk runs either way.
		pdfLoadConfig.onLoad(this);
		pdfLoadConfig.scrollHandle(new DefaultScrollHandle(this));
		pdfLoadConfig.onLoad(new OnLoadCompleteListener() {
			@Override
			public void loadComplete(int nbPages) {
				
				
				// Worked example: a view 1080 wide and an optimal page width of 540 give a zoom of
				// 2.
				float pageWidth = pdfView.getOptimalPageWidth();
				float viewWidth=pdfView.getWidth();
				
				// Zoom so that a page fills the view's width
				pdfView.zoomTo(viewWidth / pageWidth);

				pdfView.loadPages();
				PDF_AUTO_MATH.this.loadComplete(nbPages);
			}
		});

		pdfLoadConfig.load();
	}
	

	
	
	/**
	 * Walks the table of contents depth first, passing each bookmark's title and zero-based page
	 * index to ErrorLogger with the current indent. Children are visited only when that call
	 * returns true, one dash deeper per level, so top entries get "-" and their children "--".
	 */
	public void listBookmarks(List<PdfDocument.Bookmark> points, String indent) {
	    for (PdfDocument.Bookmark point : points) {
	        AppController controller = AppController.instance;
	        if (ErrorLogger.logError("%s %s, p %d", new Object[]{indent, point.getTitle(), point.getPageIdx()}, "AppController", point)) {
	            listBookmarks(point.getChildren(), indent + "-");
	        }
	    }
	}
	
	  /**
	   * Reached through the load listener in loadPdf once the document is open; starts the
	   * bookmark walk with a one-dash indent.
	   */
	  @Override
	    public void loadComplete( int nbPages) {
	        pdfView.getDocumentMeta();

	        listBookmarks(pdfView.getTableOfContents(), "-");
	    }
	  /**
	   * Text last extracted for speech, trimmed and followed by one newline; written by
	   * onPageChanged and onCreate and read by the delayed speech tasks when they run, not when
	   * they are posted.
	   */
	  public String pageText;
	/**
	 * The viewer reports a zero-based page that the title shows one-based, so page 0 of 5 appears
	 * as "Agric1a.pdf 1 / 5".
	 */
	@Override
	public void onPageChanged( int page, int nbPages) {
		
        

		currentPage = page;
		setTitle(String.format("%s %s / %s", documentName, page + 1, nbPages));
		String centerPage = String.valueOf(page+1);
	
		String extractedText;
		File pdfFile = null;
		
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
			pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
		} else {
			pdfFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));
		}

		
		// PdfTextExtractor numbers pages from 1, so the viewer's zero-based page is shifted up by
		// one.
		int c= page +1;

		 PdfReader reader;
	        try {
	            // new.pdf is reopened and parsed on every page change. A failure before the speech
	            // task is posted is only printed, and nothing is spoken for that page.
	            reader = new PdfReader(String.valueOf(pdfFile));
	            int l = reader.getNumberOfPages();
	            
	            extractedText = new PdfTextExtractor(reader).getTextFromPage(c);
	            int maxLength = extractedText.length();
				extractedText = extractedText.substring(0, maxLength);
				pageText = extractedText.trim()+"\n";
				// The task reads pageText when it fires rather than capturing it now, so after
				// quick page turns each pending task speaks the most recent extraction.
				final Handler handler = new Handler();
				final Runnable runnable = new Runnable()
				{
				    @Override
				    public void run()
				    {
						// Speech is skipped when MODULE, compared in upper case, is CHISHONA, so
						// "chishona" also mutes it; a missing MODULE reads as "nothing" and is
						// spoken.
						SharedPreferences sett = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);	                     			 
						String cn =  (sett).getString("MODULE", "nothing");

						cn = cn.toUpperCase(Locale.UK);

						String cnn = "CHISHONA";
						if(!cn.equals(cnn.toUpperCase(Locale.UK))){
							// With QUEUE_FLUSH, turning pages cuts off the previous page's speech.
							tts.speak(pageText, TextToSpeech.QUEUE_FLUSH, null);
						}
				    }
				};
				final int delay = 400; // milliseconds
				handler.postDelayed(runnable, delay);

	            reader.close();
	            
	            
	        }
	        catch (Exception e) {
	        	System.out.println(e);
	        }

	}
  /**
   * Created in onCreate with this activity as its init listener, stopped in onPause and shut down
   * in onDestroy.
   */
  public TextToSpeech tts;
  /**
   * Overwritten by the tutor dialog with work names and by onCreate with the question column of
   * the matching quizzz rows.
   */
  public String[] lessonTitles;
  /**
   * Base64 text from the picture column of the matching quizzz rows; only the first entry is
   * decoded into new.pdf. It stays null on a new instance when no rows match, which skips the file
   * write.
   */
  public String[] pdfData ;

  /**
   * Opened in onCreate after the tutor listener is attached; the listener reads it at click time,
   * when it is already set, and onDestroy closes it.
   */
  public SQLiteDatabase database;
  /**
   * Kept as a field so onPause can cancel the pending equations launch.
   */
  private final Handler launchHandler = new Handler();
	   @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.pdf);

	        pdfView = findViewById(R.id.pdfView);

	        // Read later in onCreate for TOPIC_NAME, LEARNING, GRADE and NAME.
	        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
		   tutorButton = (Button) findViewById(R.id.tutor);

			tts = new TextToSpeech(this, this);
		   	tutorButton.setOnClickListener(new View.OnClickListener() {

				@Override
			 	public void onClick(View v) {
					String topic_name = "";
					Cursor cn;
					SharedPreferences prefs = PDF_AUTO_MATH.this.getSharedPreferences("MyApp_Settings00xbn", defaultPosition);
	   SQLiteDatabase database = PDF_AUTO_MATH.this.database;
				// Lists the work rows whose database_code equals the stored TOPIC_NAME; a missing
				// topic name is read as an empty string and matches only rows with an empty code.
				topic_name = prefs.getString("TOPIC_NAME","");
				cn = database.rawQuery(

						"SELECT * FROM work where database_code=?",
						new String[]{topic_name});

				// No matching rows: a bottom-anchored dialog titled with the topic offers cancel,
				// add lesson or add PDF.
				if(cn.getCount()==0) {

					AlertDialog mAlertDialog1 = new AlertDialog.Builder(PDF_AUTO_MATH.this).create();
					mAlertDialog1.setIcon(R.mipmap.ic_launcher);
					mAlertDialog1.setTitle("DETAILS");
					mAlertDialog1.setCancelable(true);

					WindowManager.LayoutParams mWindowLayoutParams = DialogMessageUtil.showUpperMessage(topic_name, Locale.UK, mAlertDialog1);

					DialogWindowUtils.copyWindowParams(mAlertDialog1, mWindowLayoutParams);
					mWindowLayoutParams.gravity = Gravity.BOTTOM;

					mAlertDialog1.getWindow().setAttributes(mWindowLayoutParams);


					mAlertDialog1.setButton(AlertDialog.BUTTON_POSITIVE, "CANCEL",
							new DismissClickListener17(PDF_AUTO_MATH.this));
					mAlertDialog1.setButton(AlertDialog.BUTTON_NEUTRAL, "ADD LESSON",
							new ActivityPickerListener8(PDF_AUTO_MATH.this)

					);

					mAlertDialog1.setButton(AlertDialog.BUTTON_NEGATIVE, "ADD PDF",
							new OpenSettingsClickListener4(PDF_AUTO_MATH.this));

					mAlertDialog1.show();
				}
				else{
					ArrayList<String> topic = new ArrayList<String>();
					ArrayList<String> title = new ArrayList<String>();
					ArrayList<String> code = new ArrayList<String>();

					// The loop has no moveToNext of its own; it ends only when the helper calls
					// move cn past its last row.
					final ArrayList<String> cn_cn = CursorRowList.startRowList(cn);

					while(!cn.isAfterLast())
					{
						// Indices follow work's column order: 0 name, 1 teacher, 2
						// exercise_number, 4 database_code.
						CursorColumnPairCollector.addColumnPair(cn, 0, topic, 2, title);
						CursorUtils.readTwoColumns(cn, 4, cn_cn, 1, code);
					}
					AlertDialog.Builder gradeSelect = new AlertDialog.Builder(PDF_AUTO_MATH.this);
					gradeSelect.setTitle(topic_name.toUpperCase(Locale.UK));

					lessonTitles  = topic.toArray(new String[0]);
					String[] cn_title = title.toArray(new String[0]);
					String[] cn0 =  cn_cn.toArray(new String[0]);


					String[] cn_code = code.toArray(new String[0]);
					gradeSelect.setCancelable(true);

					// cn_title and cn_code are built in the same row order as lessonTitles, so a
					// tapped index lines up with the same work row.
					gradeSelect.setSingleChoiceItems(lessonTitles,100,new ExerciseChooserListener(PDF_AUTO_MATH.this, cn_title, cn_code)
					);
					gradeSelect.setNeutralButton("CANCEL",
							new CancelDialogClickListener(PDF_AUTO_MATH.this));
					gradeSelect.setPositiveButton("ADD LESSON",
							new ActivitySelectListener4(PDF_AUTO_MATH.this)
					);

					gradeSelect.setNegativeButton("ADD PDF",
							new PdfMathSettingsListener(PDF_AUTO_MATH.this));

					gradeSelect.show();
				}
				// Closed on both branches once the row values have been copied into lists.
				cn.close();

			}



			});




		   // Same storage split as new.pdf: app-specific directory on Android 10 and up, shared
		   // storage path before that.
		   File dbfile0;
		   if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
			   dbfile0 = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
		   } else {
			   dbfile0 = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
		   }

		   Typeface default_0 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
		   getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		   getSupportActionBar().setCustomView(R.layout.custom_logo_final);
		   TextView mainN = (TextView) findViewById(R.id.grade1);
		   TextView grade2=(TextView) findViewById(R.id.ecdb);
		   TextView grade3=(TextView) findViewById(R.id.ecda);
		   TextView grade4=(TextView) findViewById(R.id.grade2);

		   grade4.setTypeface(default_0);
		   grade2.setTypeface(default_0);
		   grade3.setTypeface(default_0);

		   mainN.setTypeface(default_0);

		   // openOrCreateDatabase creates work2.db if it is absent, and the CREATE TABLE IF NOT
		   // EXISTS statements then make sure the counts and queries below find their tables on a
		   // new file.
		   database = SQLiteDatabase
				   .openOrCreateDatabase(dbfile0, null);
		   // Keeps the database in rollback-journal mode instead of write-ahead logging.
		   database.disableWriteAheadLogging();

		   database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
		   database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		   database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
		   database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
		   database.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");
		   database.execSQL("CREATE TABLE IF NOT EXISTS auto(number VARCHAR);");

		   // cont counts the rows in auto and cont0pdf the pdf rows in work; together they decide
		   // between showing the next PDF and leaving.
		   int cont = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM auto", null);
			int cont0pdf = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM work where exercise_number='pdf'", null);

		   int cont04 = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM work where exercise_number='4'", null);
			// cn0 returns the same rows that cont0pdf counted, so the branch below runs exactly
			// when cont is less than cont0pdf, the opposite of the exit test further down.
			Cursor cn0 = database.rawQuery(
				"SELECT * FROM work where exercise_number='pdf'", null);
			if (cn0.getCount() > cont) {
				ArrayList<String> cn = new ArrayList<String>();


				final ArrayList<String> cn_cn = CursorRowList.startRowList(cn0);

				// As in the tutor dialog, the helper moves cn0 forward; index 0 is name and index
				// 4 is database_code.
				while (!cn0.isAfterLast()) {
					CursorUtils.readTwoColumns(cn0, 0, cn, 4, cn_cn);

				}

				// Allocate a temporary array to hold the above Strings.
				String[] cn_title = cn.toArray(new String[0]);
				String[] cn00 = cn_cn.toArray(new String[0]);
				// The number of rows in auto is the index of the next pdf work row.
				String  cn1 = cn_title[cont];
				String cn11 = cn_title[cont];
				// Worked example: with 2 auto rows and 3 pdf work rows, index 2 picks the third
				// name in the order SQLite returns them, since the query has no ORDER BY. The
				// toast adds 2 + 1 as numbers before joining the name, giving "3" followed by that
				// name.
				Toast.makeText(PDF_AUTO_MATH.this, cont + 1 + cn1, Toast.LENGTH_SHORT).show();
				SharedPreferences mySharedPreferences = getSharedPreferences("MyApp_Settings00xbn",

						MODE_PRIVATE);
				// Get an editor to the shared preferences.
				SharedPreferences.Editor editor = mySharedPreferences.edit();
				// The editor is not committed here but handed to PrefsWriter2.savePair, which also
				// gets TOPIC_NAME2 and LEARNING set to the same name.
				editor.putString("TOPIC_NAME", cn1);
				PrefsWriter2.savePair(editor, "TOPIC_NAME2", cn1, "LEARNING", cn1);

			}

		   cn0.close();
		   // Taken when the auto rows cover every pdf row, including an empty work table where
		   // both counts are 0. auto is emptied so the next launch counts from zero, and starting
		   // the teacher list pauses and finishes this activity.
		   if(cont>=cont0pdf) {
			   Toast.makeText(this, "NO AVAILABLE ASSIGNMENTS WITHOUT ASSIGNMENTS...", Toast.LENGTH_LONG).show();
				database.execSQL("delete from auto");
			   startActivity(new Intent(PDF_AUTO_MATH.this, MY_LIST2_TEACHERS.class));
		   }

		   else {
		 // Posted while PDFs remain, so one second after creation the equations screen opens.
		 // Starting it pauses this activity, and onPause then finishes it.
		 final Runnable rr = new Runnable()
		 {
			 @Override
			 public void run()
			 {

				 Intent i=new Intent(PDF_AUTO_MATH.this,AI_CONTENT_CREATOR_4_Equations_auto_30.class);
				 startActivity(i);
			 }
		 };
		 final int delayy = 1000; // milliseconds (equal to 1000 ms or 1 sec)
		 launchHandler.postDelayed(rr, delayy);
				final String title = (prefs).getString("TOPIC_NAME", "");


				final String num = prefs.getString("LEARNING","");
			   getSharedPreferences("MyApp_Settings00xbn", defaultPosition);
// Get the string containing the Grade and the Name from the SharedPreferences.
			   String grade = (prefs).getString("GRADE",
					   "nothing");
			   String name = (prefs).getString("NAME","nothing");
			   // GRADE fills the custom action bar's grade2 view, or shows "nothing" when unset.
			   grade4.setText(grade);
			   getSharedPreferences("MyApp_Settings00xbn", defaultPosition);
			   int contt0 = (int) DatabaseUtils
					   .longForQuery(
							   database,
							   "SELECT COUNT(*) FROM quizzz3", null);
			   final String num1 = getSharedPreferences("MyApp_Settings00xbn",defaultPosition).getString("BANG", "nothing");

			   // In quizzz opt4 is column 5 and holds text, so descending order compares strings,
			   // putting "9" before "10"; the first row after sorting supplies pdfData[0].
			   Cursor cn = database.rawQuery("SELECT * FROM quizzz where title=?  order by opt4 desc", new String[]{title});
			   if (cn.getCount() == 0){
				   Toast.makeText(this, "NO DOCUMENT DATA FOUND",Toast.LENGTH_LONG).show();

			   }
			   else {
				   ArrayList<String> topic = new ArrayList<String>();
				   ArrayList<String> titleList = new ArrayList<String>();
				   ArrayList<String> topic3 = new ArrayList<String>();
				   ArrayList<String> topic4 = new ArrayList<String>();
				   ArrayList<String> topic1 = new ArrayList<String>();
				   ArrayList<String> cn_cn5 = new ArrayList<String>();

				   final ArrayList<String> cn_ccn = CursorRowList.startRowList(cn);
				   // Indices 1 to 7 cover question through picture, and the picture column at
				   // index 7 becomes pdfData; the loop relies on these helpers to move cn forward.
				   while (!cn.isAfterLast()) {
					   CursorColumnPairCollector.addColumnPair(cn, 1, topic, 2, titleList);
					   CursorColumnPairCollector.addColumnPair(cn, 3, topic3, 4, topic4);
					   CursorColumnPairCollector.addColumnPair(cn, 5, topic1, 6, cn_cn5);
					   CursorColumnCollector.addColumnAndAdvance(cn, 7, cn_ccn);
				   }
				   // Allocate a temporary array to hold the above Strings.
				   lessonTitles = topic.toArray(new String[0]);
				   String[] cn_ttitle = cn_cn5.toArray(new String[0]);
				   pdfData = cn_ccn.toArray(new String[0]);
				   String[] cn_title1 = titleList.toArray(new String[0]);
				   String[] cn_tittitle = topic3.toArray(new String[0]);
				   String[] cn_title1title = topic4.toArray(new String[0]);
			   }

			   cn.close();
			   // Write the stored PDF to disk, then open it and cache its text
			   if (pdfData != null) {
				   try
				   {
					   File mediaFile = null;

					   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						   mediaFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
					   } else {
							mediaFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");
					   }

						// The file is written and closed in the finally block before loadPdf opens
						// it. A missing target directory or invalid Base64 ends this block through
						// the outer catch, so no PDF is shown or extracted.
						FileOutputStream fos = new FileOutputStream( mediaFile);
						try {
							fos.write(Base64.decode(pdfData[(0)], Base64.DEFAULT));
						} finally {
							try {
								fos.close();
							} catch (IOException e) {
								e.printStackTrace();
							}

						}

					   try {
							// The name only labels the title. Any exception here or in the
							// extraction below is dropped by the empty catch, so the speech task
							// is still posted.
							loadPdf("Agric1a.pdf");
						   File dfile;

						   if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
							   dfile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
						   } else {
								dfile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");
						   }

						   String extractedText;

							 PdfReader reader;
						        try {
						            reader = new PdfReader(String.valueOf(dfile));
						            int l = reader.getNumberOfPages();
									
									StringBuilder ab = new StringBuilder();
									// PdfReader pages run from 1 to l, and each page's text is
									// followed by two newlines, so a three-page file stores all
									// three texts, each followed by a blank line, under DAT.
									for (int i = 1; i <= l; i++) {
										ab.append(new PdfTextExtractor(reader).getTextFromPage(i));
										ab.append("\n\n");
									}
						          	
						            // TXT holds only page 1, trimmed with one newline added, while
						            // DAT holds every page.
						            extractedText = new PdfTextExtractor(reader).getTextFromPage(1);
									int maxLength = extractedText.length();
									extractedText = extractedText.substring(0, maxLength);

												pageText = extractedText.trim()+"\n";


						            SharedPreferences mySharedPreferences = getSharedPreferences("MyApp_Settings00xbn",

						                    defaultPosition);
						            // Get an editor to the shared preferences.
						            SharedPreferences.Editor editor = mySharedPreferences.edit();
						            editor.putString("TXT", pageText);
									editor.putString("DAT", ab.toString());
									
						            // commit writes synchronously, so TXT is stored before the
						            // speech task posted below reads it 400 ms later.
						            editor.commit();
						           
						            reader.close();
						        }
						        catch (Exception e) {
						        	System.out.println(e);
						        }
						}
						catch (Exception e) {

						}

				   } catch (IOException | IllegalArgumentException e) {
					   e.printStackTrace();
				   }
			   }
		
				final Handler handler0 = new Handler();
				// TXT persists between launches. It is spoken only when this run extracted it
				// (pageText is set then), not the value an earlier run stored.
				final Runnable r0 = new Runnable()
				{
				    @Override
				    public void run()
				    {
						SharedPreferences sett = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
				    	final String loadedTxt = (sett).getString("TXT", "");

						SharedPreferences sett0 = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);

						String cn =  (sett0).getString("MODULE", "nothing");
						cn = cn.toUpperCase(Locale.UK);

						String cnn = "CHISHONA";
						if(!cn.equals(cnn.toUpperCase(Locale.UK)) && pageText != null){
							tts.speak(loadedTxt, TextToSpeech.QUEUE_FLUSH, null);
						}
				    }
				};
				final int delay0 = 400; // milliseconds
				handler0.postDelayed(r0, delay0);
		   }
	   }


	/**
	 * Runs once the engine is bound; on success the language is set to British English, and
	 * missing or unsupported language data only logs the problem and shows a toast.
	 */
	@Override
	public void onInit(int status)
	    {
	        if (status == TextToSpeech.SUCCESS)
	        {
	            int result = tts.setLanguage(Locale.UK);
	            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
	            {
	                Log.e("TTS", "This Language is not supported");
	                Toast.makeText(this,"This Language is not supported", Toast.LENGTH_LONG).show();
	            }
	           
	        }
	        else
	        {
	            Log.e("TTS", "Initilization Failed!");
	            Toast.makeText(this,"Initilization Failed!", Toast.LENGTH_LONG).show();
	        }

	    }

	   
	   /**
	    * Any pause, including the one caused by starting the equations or teacher list screen,
	    * stops speech, cancels an equations launch that hasn't fired yet and finishes the
	    * activity.
	    */
	   @Override
	public void onPause()
	{
	   super.onPause();
	tts.stop();
	launchHandler.removeCallbacksAndMessages(null);
finish();
	    }
	 
	/**
	 * Releases the speech engine and closes work2.db, both opened in onCreate, before the
	 * superclass teardown.
	 */
	@Override
	protected void onDestroy() {
		tts.shutdown();
		database.close();
		super.onDestroy();
	}
}
