/*
 * Builds a quiz of two-picture multiple-choice questions in a SQLite file, grouped under a title
 * kept in shared preferences. onCreate opens the database and creates both tables if needed. It
 * also restores the saved title, counts that title's questions into qNum and attaches picker
 * listeners to the three image views. Each picture arrives through onActivityResult, either as a
 * camera thumbnail or as a content URI that the iamge methods decode. It is then JPEG-compressed,
 * Base64-encoded and written into picname, answer1a or answer1b. next stores one question and
 * clears the form for another; save stores the last question, adds the work row and opens MY_LIST.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS extends Activity
{
/**
 * Opened in onCreate, shared by the save and next handlers, and closed in onDestroy.
 */
public SQLiteDatabase db;

/**
 * picture holds the question image, whose text goes into picname; pic1 and pic2 pair with answer1a
 * and answer1b.
 */
public ImageView picture,pic1,pic2;
/**
 * answer holds "1" or "2", the correct option, and is written to the correct column; answer1a and
 * answer1b hold picture text rather than typed answers.
 */
public EditText edittitle,question,answer1a,answer1b,picname,answer;
public TextView answer1a_letter,answer1b_letter;
public Button save,next;	
public TextView questionnumber;
/**
 * Number of questions saved so far under the current title. The number label shows qNum+1, and the
 * picker choice classes read it. onPause sets it back to 0 and next counts it again before it saves.
 */
public static int qNum=0;

/**
 * Every formatter below runs once, when the activity object is built, on this single Date, so all
 * the stamps show creation time rather than save time.
 */
public Date date = new Date();
     String strDateFormat = "yyyy-MM-dd";     
     String code = "yyyy-MM-dd HH:mm:ss"; 
     SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
     String dateTimeStamp = sdf.format(date);
     SimpleDateFormat sss = new SimpleDateFormat(code);
     /**
      * Written into the date column of the work row that save inserts.
      */
     public String codeTimeStamp = sss.format(date);
     SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy     HH:mm:ss");
     String dateTime = dateTimeFormat.format(date);
     SimpleDateFormat codeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
     // Time stamp used to tag chosen pictures
     public String currentDateCode = codeFormat.format(date);

     SimpleDateFormat now = new SimpleDateFormat("EE");
     String dayofweek=now.format(date);

     SimpleDateFormat m = new SimpleDateFormat("MM"); 
     String month=m.format(date);
     SimpleDateFormat d = new SimpleDateFormat("dd"); 
     String day=d.format(date);
     SimpleDateFormat y = new SimpleDateFormat("yyyy"); 
     String year=y.format(date);

     SimpleDateFormat dis = new SimpleDateFormat("yyyy-MM-dd"); 
     String discipline=dis.format(date);

     SimpleDateFormat get = new SimpleDateFormat("MMdd"); 
     String getterm=get.format(date);
     
@Override
public void onCreate(Bundle savedInstanceState) 
{
super.onCreate(savedInstanceState);
setContentView(R.layout.quiz3_two_pictures_settings);

     	picture=(ImageView)findViewById(R.id.picture1);
	pic1=(ImageView)findViewById(R.id.pic1);
	pic2=(ImageView)findViewById(R.id.pic2);
	
	next=(Button)findViewById(R.id.next);
	save=(Button)findViewById(R.id.save);

	answer1a_letter=(TextView)findViewById(R.id.answer1a_letter);
	answer1b_letter=(TextView)findViewById(R.id.answer1b_letter);


	questionnumber=(TextView)findViewById(R.id.question_number);
	edittitle=(EditText)findViewById(R.id.edit_title);
	picname=(EditText)findViewById(R.id.edit_pic);
	answer1a=(EditText)findViewById(R.id.answer1a);
	answer1b=(EditText)findViewById(R.id.answer1b);

		// Overwritten with "download.png" further down in onCreate.
		picname.setText("0");	
	question=(EditText)findViewById(R.id.edit_question);
	answer=(EditText)findViewById(R.id.fruitName);


// One-element arrays let the picker choice classes swap in a new preferences or editor object, and
// every holder of the array then sees it.
SharedPreferences[] settingsP={getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE)};
SharedPreferences.Editor[] editor={settingsP[0].edit()};
			// commit writes synchronously, so "PIC" holds this fixed value before any picker runs.
			editor[0].putString("PIC","1234");
			editor[0].commit();
      
	final String DBP=Environment.getExternalStorageDirectory().getPath() + "/TEACHER STUDSYS+ Database/work2.db";
		    // On Android 10 (Q) and later the app-specific external files directory is used;
		    // earlier versions use the root of shared external storage.
		    db=SQLiteDatabase.openOrCreateDatabase(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?new File(this.getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db") :new File(DBP),null);
		    // With write-ahead logging off, SQLite keeps all data in the single .db file and
		    // writes no separate WAL file.
		    db.disableWriteAheadLogging();
	db.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
			// Eight columns in order: title, question, opt1 to opt4, correct, picture. This screen
			// always stores "0" in opt3 and opt4.
			db.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
		
	SharedPreferences settings=getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
    // Defaults to an empty title, which then counts rows whose title is "".
    String topic=settings.getString("TOPIC","");

	edittitle.setText(topic);
	String qq="SELECT COUNT(*) FROM quizzz where title=?";
	// For example, three stored rows titled "Fruits" give qNum 3, and the label reads "4)".
	qNum=(int)DatabaseUtils.longForQuery(db,qq,new String[]{topic});
	// These default names stay in the fields until a picker result replaces them with encoded
	// image text.
	picname.setText("download.png");
	answer1a.setText("download.png");
	answer1b.setText("download.png");
	
	// The same editor array goes to all three pickers; the secondary picker also gets the
	// preferences array.
	picture.setOnClickListener(new PicturePickerPrimary(this,editor));
	pic1.setOnClickListener(new PicturePickerSecondary(this,settingsP,editor));
	pic2.setOnClickListener(new PicturePickerTertiary(this,editor));

answer1a_letter.setOnClickListener(new View.OnClickListener(){ 
public void onClick(View v)
{				
// answer1a starts as "download.png", so this refusal only occurs after next has cleared the field
// or the user has emptied it.
if((answer1a.length() == 0))
{
AlertDialog alertDialog=new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.this).create();
alertDialog.setIcon(R.mipmap.ic_launcher);
alertDialog.setTitle("ALERT");
alertDialog.setCancelable(false);
alertDialog.setMessage("FILL IN TEXTFIELDS FIRST.");
alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
new DialogInterface.OnClickListener()
{
public void onClick(DialogInterface dialog, int which)
{

}
});
alertDialog.show();
}
else
{
String name=answer1a.getText().toString();
// Marks option 1 as correct; the value is stored in the correct column.
answer.setText("1");
// radio2 marks the chosen letter and radio1 the other one, so only one letter looks selected.
answer1a_letter.setBackgroundResource(R.drawable.radio2);
answer1b_letter.setBackgroundResource(R.drawable.radio1);
}
}		
});

answer1b_letter.setOnClickListener(new View.OnClickListener(){ 
public void onClick(View v)
{				
// Same guard as for option 1, applied to answer1b.
if((answer1b.length() == 0))
{
AlertDialog alertDialog=new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.this).create();
alertDialog.setIcon(R.mipmap.ic_launcher);
alertDialog.setTitle("ALERT");
alertDialog.setCancelable(false);
alertDialog.setMessage("FILL IN TEXTFIELDS FIRST.");
alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
new DialogInterface.OnClickListener()
{
public void onClick(DialogInterface dialog, int which)
{

}
});
alertDialog.show();
}
else
{
String name=answer1b.getText().toString();
// Marks option 2 as correct.
answer.setText("2");
answer1a_letter.setBackgroundResource(R.drawable.radio1);
answer1b_letter.setBackgroundResource(R.drawable.radio2);
}
}		
});
		   	

save.setOnClickListener(new View.OnClickListener()
{ 
public void onClick(View v)
{
final String title=edittitle.getText().toString().trim();
String qquestion=question.getText().toString().trim();
String a=answer1a.getText().toString().trim();
String b=answer1b.getText().toString().trim();
String pic=picname.getText().toString().trim();
String ans=answer.getText().toString().trim();

// Lengths are checked after trimming, so a title made only of spaces is refused here.
if((title.length() == 0)||(qquestion.length() == 0) ||(ans.length() == 0))
			{
				AlertDialog alertDialog=new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.this).create();
				alertDialog.setIcon(R.mipmap.ic_launcher);
				alertDialog.setTitle("ALERT");
				alertDialog.setCancelable(false);
				alertDialog.setMessage("COMPLETE ALL FIELDS FIRST.");
					alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
						new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int which)
								{
								}
				});
				alertDialog.show();
			}
			else
			{
SharedPreferences sharedPreferences=getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
String name=sharedPreferences.getString("NAME","");
String school=sharedPreferences.getString("SCHOOL","");
// Only the work table is checked. Questions stored by next never add a work row, so a title
// started with next still passes this check.
String r="SELECT * FROM work where name=?";
					  	Cursor c=db.rawQuery(r,new String[]{title});
						if (c.getCount() == 0)
						{
// Disabled before the inserts so a second tap cannot add a duplicate work row before finish takes
// effect.
save.setEnabled(false);
SharedPreferences settings=getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
		// Defaults to "nothing"; the value goes into the database_code column.
		String disciplin=settings.getString("LEARNING_AREA","nothing");
				
// The work row is the title, the teacher column as the name and school joined by a newline, the
// fixed text "88", the creation stamp and the learning area.
db.execSQL("INSERT INTO work VALUES(?,?,?,?,?);",new Object[]{edittitle.getText().toString().trim(),name+"\n"+school,"88",codeTimeStamp,disciplin});
						
// Stores the last question. opt3 and opt4 are filled with "0" because this form has only two
// options.
db.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",new Object[]{edittitle.getText().toString().trim(),question.getText().toString().trim(),answer1a.getText().toString().trim(),answer1b.getText().toString().trim(),"0","0",answer.getText().toString().trim(),picname.getText().toString().trim()});

					 		Intent i=new Intent(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.this,MY_LIST.class);
startActivity(i);
finish();
						}
						else
						{
						// One dialog is shown for each matching work row, so duplicate rows give
						// stacked dialogs.
						while(c.moveToNext())
						{
AlertDialog alertDialog=new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.this).create();
alertDialog.setIcon(R.mipmap.ic_launcher);
alertDialog.setTitle("ALERT");
alertDialog.setCancelable(false);
alertDialog.setMessage("RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
new DialogInterface.OnClickListener()
{
public void onClick(DialogInterface dialog, int which)
{
save.setEnabled(true);
}
});
alertDialog.show();
										}
}
// Runs on both branches, including after finish on the success path.
c.close();
}
}
});
next.setOnClickListener(new View.OnClickListener()
{ 
public void onClick(View v)
{
final String title=edittitle.getText().toString().trim();
String qquestion=question.getText().toString().trim();
String a=answer1a.getText().toString().trim();
String b=answer1b.getText().toString().trim();
// Unlike save, next stores picname without trimming.
final String pic=picname.getText().toString();
String ans=answer.getText().toString().trim();
if((title.length() == 0)||(qquestion.length() == 0) ||(ans.length() == 0))
			{
				AlertDialog alertDialog=new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.this).create();
				alertDialog.setIcon(R.mipmap.ic_launcher);
				alertDialog.setTitle("ALERT");
				alertDialog.setCancelable(false);
				alertDialog.setMessage("COMPLETE ALL FIELDS FIRST.");
					alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
						new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int which)
								{
								}
				});
				alertDialog.show();
			}
			else
			{
String r="SELECT * FROM work where name=?";
					  	Cursor c=db.rawQuery(r,new String[]{title});
						if (c.getCount() == 0)
						{
// Disabled during the insert and re-enabled after it, so a double tap cannot store the question
// twice.
next.setEnabled(false);
SharedPreferences settings=getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
SharedPreferences.Editor editor=settings.edit();
// Saving the title means that reopening the screen restores it, and onCreate recounts its
// questions.
editor.putString("TOPIC",edittitle.getText().toString().trim());
editor.commit();
// A recount is needed because onPause sets qNum to 0. For example, two stored rows give qNum 2,
// the toast reads "QUESTION 3", and after the insert qNum becomes 3 and the label reads "4)".
qNum=(int)DatabaseUtils.longForQuery(db,qq,new String[]{title});
Toast.makeText(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.this,"QUESTION "+(qNum+1) +" SUCCESSFULLY SAVED",Toast.LENGTH_LONG).show();
db.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",new Object[]{edittitle.getText().toString().trim(),question.getText().toString().trim(),answer1a.getText().toString().trim(),answer1b.getText().toString().trim(),"0","0",answer.getText().toString().trim(),picname.getText().toString()});

		next.setEnabled(true);	
qNum++;
questionnumber.setText((qNum+1)+")");
// A resource URI for the cam3 drawable, used to reset all three image views.
Uri uri=Uri.parse("android.resource://"+getPackageName()+"/drawable/"+"cam3"+"");

// Locks the title after the first stored question so that later questions share it.
edittitle.setFocusable(false);
picture.setImageURI(uri);
			pic1.setImageURI(uri);
			pic2.setImageURI(uri);
			answer.setText("");
			// Unlike onCreate, the option fields are emptied here, so the letter views refuse
			// until a new picture fills them.
			answer1a.setText("");
			answer1b.setText("");
			question.setText("");
			picname.setText("download.png");
		answer1a_letter.setBackgroundResource(R.drawable.radio1);
		answer1b_letter.setBackgroundResource(R.drawable.radio1);
							}
						else
						{
						while(c.moveToNext())
						{
AlertDialog alertDialog=new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.this).create();
alertDialog.setIcon(R.mipmap.ic_launcher);
alertDialog.setTitle("ALERT");
alertDialog.setCancelable(false);
alertDialog.setMessage("RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
new DialogInterface.OnClickListener()
{
public void onClick(DialogInterface dialog, int which)
{
// The OK button re-enables save, not next.
save.setEnabled(true);
}
});
alertDialog.show();
										}
}
c.close();
}
}
});

// The label shows the next question's number, one more than the stored count.
questionnumber.setText((qNum+1)+")");
}
@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) 		
{
super.onActivityResult(requestCode, resultCode, data);		
// Returns on a cancelled picker or a missing intent, so any placeholder the choice class put in a
// field stays there.
if (resultCode != RESULT_OK || data == null)
{
return;
}
// 123 is the camera request for the question picture. 1234 and 12344 below do the same for option
// 1 and option 2.
if (requestCode == 123) 
{
AlertDialog alertDialog=new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.this).create();
			alertDialog.setIcon(R.mipmap.ic_launcher);
			alertDialog.setTitle("Alert message");
			alertDialog.setCancelable(false);
			alertDialog.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute.It depends with the size and processing power of your phone.\n\nDo you wish to proceed?");
			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener() 
		{
public void onClick(DialogInterface dialog, int which) {dialog.dismiss(); }
});
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"YES,proceed", new DialogInterface.OnClickListener() 
{
public void onClick(DialogInterface dialog, int which)
{
dialog.dismiss();
// Without an output URI, the camera returns only a small thumbnail bitmap in the "data" extra.
Bitmap bmp=(Bitmap)data.getExtras().get("data");
picture.setImageBitmap(bmp);
ByteArrayOutputStream out=new ByteArrayOutputStream();
// Quality 50 shrinks the text that is stored. Base64.DEFAULT inserts a line break about every 76
// characters.
bmp.compress(Bitmap.CompressFormat.JPEG,50,out);
String encoded=Base64.encodeToString(out.toByteArray(),Base64.DEFAULT);
// Replaces the time-stamped placeholder that PicturePickerPrimaryChoice wrote before it started
// the camera.
picname.setText(encoded);
										}
									});
				alertDialog.show();
			}
// Camera result for option 1; it fills pic1 and answer1a.
if (requestCode == 1234) 
{
AlertDialog alertDialog=new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.this).create();
			alertDialog.setIcon(R.mipmap.ic_launcher);
			alertDialog.setTitle("Alert message");
			alertDialog.setCancelable(false);
			alertDialog.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute.It depends with the size and processing power of your phone.\n\nDo you wish to proceed?");
			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener() 
		{
public void onClick(DialogInterface dialog, int which) {dialog.dismiss(); }
});
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"YES,proceed", new DialogInterface.OnClickListener() 
{
public void onClick(DialogInterface dialog, int which)
{
dialog.dismiss();
Bitmap bmp=(Bitmap)data.getExtras().get("data");
pic1.setImageBitmap(bmp);
ByteArrayOutputStream out=new ByteArrayOutputStream();
bmp.compress(Bitmap.CompressFormat.JPEG,50,out);
String encoded=Base64.encodeToString(out.toByteArray(),Base64.DEFAULT);
answer1a.setText(encoded);										}									});
				alertDialog.show();
			}
// Camera result for option 2; it fills pic2 and answer1b.
if (requestCode == 12344) 
{
AlertDialog alertDialog=new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.this).create();
			alertDialog.setIcon(R.mipmap.ic_launcher);
			alertDialog.setTitle("Alert message");
			alertDialog.setCancelable(false);
			alertDialog.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute.It depends with the size and processing power of your phone.\n\nDo you wish to proceed?");
			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener() 
		{
public void onClick(DialogInterface dialog, int which) {dialog.dismiss(); }
});
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"YES,proceed", new DialogInterface.OnClickListener() 
{
public void onClick(DialogInterface dialog, int which)
{
dialog.dismiss();
Bitmap bmp=(Bitmap)data.getExtras().get("data");
pic2.setImageBitmap(bmp);
ByteArrayOutputStream out=new ByteArrayOutputStream();
bmp.compress(Bitmap.CompressFormat.JPEG,50,out);
String encoded=Base64.encodeToString(out.toByteArray(),Base64.DEFAULT);
answer1b.setText(encoded);
										}
									});
				alertDialog.show();
			}
		// Gallery results: 43 goes to the question picture, 433 to option 1 and 4333 to option 2.
		if (requestCode == 43)
		{
		Uri Uri = data.getData();
	
		AssetFileDescriptor fileDescriptor=null;
try {
// The descriptor is opened only to learn the file size. If it cannot be opened, the method returns
// and nothing changes.
fileDescriptor = this.getApplicationContext().getContentResolver().openAssetFileDescriptor(Uri, "r");
} catch (FileNotFoundException e) {
e.printStackTrace();
return;
}

// The size is read inside iamge1 before the descriptor closes on the next line; the dialog
// handlers later use only the URI.
iamge1(fileDescriptor,Uri);
try { fileDescriptor.close(); } catch (IOException e) { e.printStackTrace(); }
}
		if (requestCode == 433)
		{
		Uri Uri = data.getData();
	
		AssetFileDescriptor fileDescriptor=null;
try {
fileDescriptor = this.getApplicationContext().getContentResolver().openAssetFileDescriptor(Uri, "r");
} catch (FileNotFoundException e) {
e.printStackTrace();
return;
}

// Same as above, for option 1's picture.
iamge2(fileDescriptor,Uri);
try { fileDescriptor.close(); } catch (IOException e) { e.printStackTrace(); }
}
		if (requestCode == 4333)
		{
		Uri uri = data.getData();
final Uri Uri = uri;

AssetFileDescriptor fileDescriptor=null;
try {
fileDescriptor = this.getApplicationContext().getContentResolver().openAssetFileDescriptor(Uri, "r");
} catch (FileNotFoundException e) {
e.printStackTrace();
return;
}

// Same as above, for option 2's picture.
iamge3(fileDescriptor,Uri);
try { fileDescriptor.close(); } catch (IOException e) { e.printStackTrace(); }
}
}
// Images larger than 100000 bytes get a stronger warning before decoding
public void iamge1(AssetFileDescriptor sizeInBytes,final Uri Uri)
{
// A length of -1 (unknown) takes the ordinary branch.
final long sizeIB=sizeInBytes.getLength();
AlertDialog alertDialog;
if (sizeIB > 100000)
{
alertDialog=new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.this).create();
alertDialog.setIcon(R.mipmap.ic_launcher);
alertDialog.setTitle("WARNING");
alertDialog.setCancelable(false);
alertDialog.setMessage("This image is too big it may take too long to process or freeze your phone for 1 to 7 minutes.\n\nDo you wish to proceed.");
alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed",
new DialogInterface.OnClickListener()
{
public void onClick(DialogInterface dialog, int which)
{
dialog.dismiss();
Bitmap bmp=null;
try
{
// Decodes the full-size image on the UI thread, which is why the size warning comes first.
bmp=MediaStore.Images.Media.getBitmap(getContentResolver(), Uri);
picture.setImageBitmap(bmp);
}
catch(IOException e)
{
e.printStackTrace();
}
// A failed decode returns here and leaves the image view and picname as they were.
if (bmp == null) return;
ByteArrayOutputStream out=new ByteArrayOutputStream();
bmp.compress(Bitmap.CompressFormat.JPEG,50,out);
String encoded=Base64.encodeToString(out.toByteArray(),Base64.DEFAULT);
picname.setText(encoded);
}
		});

alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel",
new DialogInterface.OnClickListener() 
{
public void onClick(DialogInterface dialog, int which) 
{
dialog.dismiss();
}
		});
		}
		else
		{
// This branch differs from the large-file branch only in its title and message; YES does the same
// decode and encode.
alertDialog=new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.this).create();
			alertDialog.setIcon(R.mipmap.ic_launcher);
			alertDialog.setTitle("Alert message");
			alertDialog.setCancelable(false);
			alertDialog.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute.It depends with the size and processing power of your phone.\n\nDo you wish to proceed?");
			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener() 
		{
public void onClick(DialogInterface dialog, int which) {dialog.dismiss(); }
});
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"YES,proceed", new DialogInterface.OnClickListener() 
{
public void onClick(DialogInterface dialog, int which) { dialog.dismiss();
Bitmap bmp=null;
try
{
bmp=MediaStore.Images.Media.getBitmap(getContentResolver(), Uri);
picture.setImageBitmap(bmp);
}
catch(IOException e)
{
e.printStackTrace();
}
if (bmp == null) return;
ByteArrayOutputStream out=new ByteArrayOutputStream();
bmp.compress(Bitmap.CompressFormat.JPEG,50,out);
String encoded=Base64.encodeToString(out.toByteArray(),Base64.DEFAULT);
picname.setText(encoded);
										}									});
				}

				alertDialog.show();
			}
/**
 * Works like iamge1 but fills pic1 and answer1a. For example, a 250000-byte file is over 100000,
 * so the WARNING dialog appears.
 */
public void iamge2(AssetFileDescriptor sizeInBytes,final Uri Uri)
{
final long sizeIB=sizeInBytes.getLength();
AlertDialog alertDialog;
if (sizeIB > 100000)
{
alertDialog=new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.this).create();
alertDialog.setIcon(R.mipmap.ic_launcher);
alertDialog.setTitle("WARNING");
alertDialog.setCancelable(false);
alertDialog.setMessage("This image is too big it may take too long to process or freeze your phone for 1 to 7 minutes.\n\nDo you wish to proceed.");
alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed",
new DialogInterface.OnClickListener()
{
public void onClick(DialogInterface dialog, int which)
{
dialog.dismiss();
Bitmap bmp=null;
try
{
bmp=MediaStore.Images.Media.getBitmap(getContentResolver(), Uri);
pic1.setImageBitmap(bmp);
}
catch(IOException e)
{
e.printStackTrace();
}
if (bmp == null) return;
ByteArrayOutputStream out=new ByteArrayOutputStream();
bmp.compress(Bitmap.CompressFormat.JPEG,50,out);
String encoded=Base64.encodeToString(out.toByteArray(),Base64.DEFAULT);
answer1a.setText(encoded);
}
		});

alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel",
new DialogInterface.OnClickListener() 
{
public void onClick(DialogInterface dialog, int which) 
{
dialog.dismiss();
}
		});
		}
		else
		{
alertDialog=new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.this).create();
			alertDialog.setIcon(R.mipmap.ic_launcher);
			alertDialog.setTitle("Alert message");
			alertDialog.setCancelable(false);
			alertDialog.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute.It depends with the size and processing power of your phone.\n\nDo you wish to proceed?");
			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener() 
		{
public void onClick(DialogInterface dialog, int which) {dialog.dismiss(); }
});
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"YES,proceed", new DialogInterface.OnClickListener() 
{
public void onClick(DialogInterface dialog, int which) { dialog.dismiss();
Bitmap bmp=null;
try
{
bmp=MediaStore.Images.Media.getBitmap(getContentResolver(), Uri);
pic1.setImageBitmap(bmp);
}
catch(IOException e)
{
e.printStackTrace();
}
if (bmp == null) return;
ByteArrayOutputStream out=new ByteArrayOutputStream();
bmp.compress(Bitmap.CompressFormat.JPEG,50,out);
String encoded=Base64.encodeToString(out.toByteArray(),Base64.DEFAULT);
answer1a.setText(encoded);
										}									});
				}
				alertDialog.show();
			}

/**
 * Works like iamge1 but fills pic2 and answer1b.
 */
public void iamge3(AssetFileDescriptor sizeInBytes,final Uri Uri)
{
final long sizeIB=sizeInBytes.getLength();
AlertDialog alertDialog;
if (sizeIB > 100000)
{
alertDialog=new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.this).create();
alertDialog.setIcon(R.mipmap.ic_launcher);
alertDialog.setTitle("WARNING");
alertDialog.setCancelable(false);
alertDialog.setMessage("This image is too big it may take too long to process or freeze your phone for 1 to 7 minutes.\n\nDo you wish to proceed.");
alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed",
new DialogInterface.OnClickListener()
{
public void onClick(DialogInterface dialog, int which)
{
dialog.dismiss();
Bitmap bmp=null;
try
{
bmp=MediaStore.Images.Media.getBitmap(getContentResolver(), Uri);
pic2.setImageBitmap(bmp);
}
catch(IOException e)
{
e.printStackTrace();
}
if (bmp == null) return;
ByteArrayOutputStream out=new ByteArrayOutputStream();
bmp.compress(Bitmap.CompressFormat.JPEG,50,out);
String encoded=Base64.encodeToString(out.toByteArray(),Base64.DEFAULT);
answer1b.setText(encoded);
}
		});

alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel",
new DialogInterface.OnClickListener() 
{
public void onClick(DialogInterface dialog, int which) 
{
dialog.dismiss();
}
		});
		}
		else
		{
alertDialog=new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.this).create();
			alertDialog.setIcon(R.mipmap.ic_launcher);
			alertDialog.setTitle("Alert message");
			alertDialog.setCancelable(false);
			alertDialog.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute.It depends with the size and processing power of your phone.\n\nDo you wish to proceed?");
			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener()
		{
public void onClick(DialogInterface dialog, int which) {dialog.dismiss(); }
});
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"YES,proceed", new DialogInterface.OnClickListener() 
{
public void onClick(DialogInterface dialog, int which) { dialog.dismiss();
Bitmap bmp=null;
try
{
bmp=MediaStore.Images.Media.getBitmap(getContentResolver(), Uri);
pic2.setImageBitmap(bmp);
}
catch(IOException e)
{
e.printStackTrace();
}
if (bmp == null) return;
ByteArrayOutputStream out=new ByteArrayOutputStream();
bmp.compress(Bitmap.CompressFormat.JPEG,50,out);
String encoded=Base64.encodeToString(out.toByteArray(),Base64.DEFAULT);
answer1b.setText(encoded);
										}									});
				}

				alertDialog.show();
			}
/**
 * Exit confirmation. YES is the neutral button; it starts MY_LIST and finishes this activity.
 * NO CANCEL does nothing.
 */
@SuppressLint("GestureBackNavigation")
@Override
public void onBackPressed() 
{
AlertDialog alertDialog=new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.this).create();
alertDialog.setIcon(R.mipmap.ic_launcher);
alertDialog.setTitle("ALERT");
alertDialog.setCancelable(false);
alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener()
{
public void onClick(DialogInterface dialog, int which)
{
Intent i=new Intent(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.this,MY_LIST.class);
startActivity(i);
finish();
}
});

// Its listener is empty; the button only closes the dialog.
alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() 
{
public void onClick(DialogInterface dialog, int which)
{

}
});
alertDialog.show();
}
@Override
public void onPause()
{
super.onPause();
// This runs whenever the screen leaves the foreground, including when a camera or gallery screen
// opens over it; next counts the title's questions again before it saves.
qNum= 0;
}
@Override
public void onDestroy()
{
super.onDestroy();
// Closes the database that onCreate opened and every handler here uses.
db.close();
}
}
