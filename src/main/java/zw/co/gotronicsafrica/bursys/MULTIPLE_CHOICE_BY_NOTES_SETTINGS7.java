/*
 * Lets a user add one notes paragraph under a topic to the quizzz table of work2.db, optionally
 * with a picture from the app's images assets. onCreate opens the database, makes sure both tables
 * exist, fills the title with the last saved topic, and counts that topic's rows into
 * questionCount, which sets the paragraph number shown and toasted. Tapping the picture opens a
 * picker whose choice fills both the image view and the picture field. The save button stores the
 * topic, inserts one row and moves to EDIT_LIST. Back asks for confirmation before going to
 * MY_LIST, and onDestroy closes the database opened in onCreate.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.DateFormatUtils;
import app.ui.LabelTextSetter;
import app.ui2.EditTextHelper;
import app.ui2.StoragePathHelper;
import picker.ImagePickerDialog;
import picker.ImagePickerDialog.ImageSelectListener;
import app.ui.ImageItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_CHOICE_BY_NOTES_SETTINGS7 extends Activity {
   

public Date                                   date = new Date();



/**
 * Computed once when the activity object is built, so every row saved by this instance gets the
 * same text, which goes into the opt1 column on save.
 */
public String createdDateText = DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), date,"yyyy-MM-dd HH:mm:ss").format(date); 

public Button
saveButton;


  public EditText 
  titleEdit,questionEdit
,pictureEdit,correctAnswerEdit;

  public TextView 
  questionNumberView;

   public ImageView pictureView; 

  public SQLiteDatabase database;
  /**
   * Static, so it outlives this instance; onCreate counts it again.
   */
  public static int questionCount=0;

  public MULTIPLE_CHOICE_BY_NOTES_SETTINGS7() {
      DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss"), date,
              "yyyyMMddHHmmss"), date, "EE"), date, "MM"), date, "dd"), date, "yyyy"), date, "yyyy-MM-dd"), date, "MMdd").format(date);
  }

  @Override
  @SuppressLint("GestureBackNavigation")
public void onBackPressed()
  {
   
   // Cancelable is off, so the dialog closes only through one of its two buttons; NO CANCEL just
   // dismisses it and leaves this activity open.
   final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
      
      alertDialog.setIcon(R.mipmap.ic_launcher);
      alertDialog.setTitle("ALERT");
      alertDialog.setCancelable(false);
      alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
      alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,"YES", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
           
           // Starts MY_LIST and finishes this activity.
           Intent lsjk = new Intent(MULTIPLE_CHOICE_BY_NOTES_SETTINGS7.this,MY_LIST.class);
         startActivity(lsjk); 
         finish();
   
          }});
       alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"NO CANCEL", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int which) {
         
   
         }});
          alertDialog.show();  
  
  }



  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.quiz3_notes_edit);


  

    pictureView = findViewById(R.id.picture1);
    saveButton = findViewById(R.id.save);
     questionNumberView = findViewById(R.id.question_number);
     titleEdit = findViewById(R.id.edit_title);
  pictureEdit = findViewById(R.id.edit_pic);
   questionEdit = findViewById(R.id.edit_question);
     correctAnswerEdit = findViewById(R.id.question_edit1);
  

     // From Android 10 (Q) on, the file sits in the app's external files directory; on older
     // versions the path comes from StoragePathHelper. openOrCreateDatabase creates the file but
     // not its folder, so the open throws if the folder is missing.
     database = SQLiteDatabase.openOrCreateDatabase(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q?
 new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + "work2.db"):new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/" + "work2.db")),null);




 // Keeps SQLite in rollback-journal mode, so no separate write-ahead log file is kept beside
 // work2.db.
 database.disableWriteAheadLogging();
database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
 // A notes row reuses the option columns: save puts the creation date text in opt1 and '0' in opt2
 // to opt4.
 database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");


         
              // The default "." is used when no topic was ever saved, so a first run shows "." as
              // the title and counts rows titled ".".
              SharedPreferences ssd001 = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
              String xtop1 = ssd001.getString("TOPIC",".");
              titleEdit.setText(xtop1);

 // Runs once the stored topic is put into the title field, so it counts that topic's rows.
 questionCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{titleEdit.getText().toString().trim()});


   
 


  pictureView.setOnClickListener(new View.OnClickListener() {
  @Override
  @SuppressLint("ResourceType")
  public void onClick(View view) {

 final ImagePickerDialog imagePickerDialog = new  ImagePickerDialog(MULTIPLE_CHOICE_BY_NOTES_SETTINGS7.this);
  imagePickerDialog.title="CHOOSE A PICTURE";
  imagePickerDialog.searchHint="search images";
 
AssetManager assetManager = getAssets();
//TO GET LIST OF FILE NAMES FROM ASSETS FOLDER
  try {
     // If listing the images folder fails, the exception is only printed and the picker still
     // opens, with no items set.
     imagePickerDialog.setItems(Arrays.asList(assetManager.list("images")));
  } catch (IOException e) {
      e.printStackTrace();
  }
  imagePickerDialog.dialog.setCancelable(true);
    imagePickerDialog.cancelListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {

        imagePickerDialog.dismiss();



                             }
                        };


     imagePickerDialog.show(new ImageSelectListener() {

        @Override
        public void onImageSelected(ImageItem item) {
            AssetManager assetManager = getAssets();
            InputStream inputStream = null;
            try {
                inputStream = assetManager.open("images" + "/" + item.fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
      // When the asset could not be opened, inputStream is null and decodeStream returns null, so
      // the image view is cleared while the file name is still written to the picture field.
      Bitmap bitmap =  BitmapFactory.decodeStream(inputStream);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            Toast.makeText(MULTIPLE_CHOICE_BY_NOTES_SETTINGS7.this, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
            pictureView.setImageBitmap(bitmap);
           // Only the file name relative to the images asset folder is kept, and that is what save
           // stores in the picture column.
           pictureEdit.setText(item.fileName);
            imagePickerDialog.dismiss();


        }

    });

  }
 });


  




saveButton.setOnClickListener(new View.OnClickListener() {
  @Override
  public void onClick(View view) {

    String xtop = EditTextHelper.getTrimmedText(titleEdit);
    String xque = EditTextHelper.getTrimmedText(questionEdit);
    String xpic = EditTextHelper.getTrimmedText(pictureEdit);
    String xAnswer = EditTextHelper.getTrimmedText(correctAnswerEdit);
 //TO PREVENT MULTIPLE ENTRY,THE SAVE BUTTON IS DISABLED
saveButton.setEnabled(false);


   SharedPreferences.Editor edit001 = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).edit();
   edit001.putString("TOPIC",xtop);
  
  // commit writes synchronously, so the topic is stored before the insert and the switch to
  // EDIT_LIST, and the next visit starts with it.
  edit001.commit();

 // questionCount is the count read in onCreate, so with 3 rows already under the topic the toast
 // says PARAGRAPH 4; it is shown before the insert runs.
 Toast.makeText(MULTIPLE_CHOICE_BY_NOTES_SETTINGS7.this,"PARAGRAPH " + (questionCount+1) + " SUCCESSFULLY SAVED", Toast.LENGTH_LONG).show();



 // Placeholders fill title, question, opt1, correct and picture in that order; for example title
 // Cells, answer B and picture cell.png give (Cells, question text, creation text, '0', '0', '0',
 // B, cell.png).
 database.execSQL("INSERT INTO quizzz VALUES(?,?,?,'0','0','0',?,?);", new Object[]{xtop, xque, createdDateText, xAnswer, xpic});
                               

      Intent shhll = new Intent(MULTIPLE_CHOICE_BY_NOTES_SETTINGS7.this,EDIT_LIST.class);
        startActivity(shhll);
        // The save button is never re-enabled, because the activity finishes here.
        finish();

   

    }
  });

// Uses the same number as the toast: with no saved rows under the topic, the helper gets 1 and
// ")".
LabelTextSetter.setLabelText(questionCount+1,")",questionNumberView);



  }

  public void onPause() {

  super.onPause();
  }

  @Override
  protected void onDestroy() {
  // Closes the connection opened in onCreate before the superclass teardown.
  database.close();
  super.onDestroy();
  }

}
