/*
 * Keeps a database file, work2.db, in a TEACHER STUDSYS+ Database folder. From Android Q that
 * folder is in the app's external files directory, and before Q it is in shared external storage.
 * On creation the screen starts BackupTask, which copies work2.db to a text-named file and offers
 * it through a share chooser. A button press then opens ImageView2 when work2.db exists, or else
 * creates the folder and runs ImportTask to fill work2.db from the bundled data.txt asset. Both
 * tasks share the static progress dialog and the databaseFile and outputStream fields, so they
 * must start after onCreate has built the dialog.
 */
package zw.co.gotronicsafrica.bursys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Start screen that makes sure the local database file work2.db exists. It shares a copy of that
 * file when the copy succeeds, and on button press it seeds work2.db from the bundled asset if it is missing.
 */
public class FIRST2 extends Activity {
	
	/**
	 * Holds the work2.db path for the click handler's existence check, then the folder path for
	 * mkdirs. ImportTask.onPostExecute sets it back to work2.db before the alert listener reads
	 * its name.
	 */
	public java.io.File databaseFile;
	/**
	 * Destination of whichever copy task is running; each task's doInBackground assigns it before
	 * writing.
	 */
	public OutputStream outputStream;
	/**
	 * Static and shared by both tasks: onPreExecute shows it, onProgressUpdate sets it from 0 to
	 * 100 and onPostExecute dismisses it. It stays null until onCreate runs.
	 */
	public static ProgressDialog progressDialog;
	/**
	 * Opened by BackupTask on the current work2.db and closed through its buffered wrapper once
	 * the copy ends.
	 */
	public InputStream sourceStream;
	/**
	 * Set when the instance is constructed, before the initializer block below formats it.
	 */
	public Date date = new Date();
	
    {
        {
            // Each pattern formats the same creation time into one local variable, so only the
            // last result, month and day as MMdd, is left when the block ends. The local then goes
            // out of scope and no field changes.
            String ClockDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
      {
		  ClockDate = new SimpleDateFormat("dd/MM/yyyy     HH:mm:ss").format(date);
	
      {
		  ClockDate = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
        ClockDate = new SimpleDateFormat("EE").format(date);
        ClockDate = new SimpleDateFormat("MM").format(date);
                ClockDate = new SimpleDateFormat("dd").format(date);
                    ClockDate = new SimpleDateFormat("yyyy").format(date);
              ClockDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
               ClockDate = new SimpleDateFormat("MMdd").format(date);
			}
			}
			}
        } 
 
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bursys);
		
		Button btn = (Button) findViewById(R.id.dayss);
        Typeface typeface = Typeface.createFromAsset( getAssets(), "fonts/Poppins-Bold.ttf" );   
        btn.setTypeface( typeface );
		
		// Above API 22 storage access is a runtime grant, so it is asked for as soon as the screen
		// opens; the click handler checks again before writing.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
		final int check = ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
		boolean granted;
		granted = check == PackageManager.PERMISSION_GRANTED;
		if (granted == false) { 
			requestStoragePermissions();
		   } 
		}
		
		// The bar runs from 0 to 100 because both tasks publish whole percentages. Cancel is
		// turned off so the dialog stays until onPostExecute dismisses it.
		progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("LOADING CONTENT TO SHARE OR BACK UP.....");
			progressDialog.setMax(100); 
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setCancelable(false);
			
			SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
			final String g = prefs.getString("GRADE", "XXX");
			final String m = prefs.getString("PHONE", "XXX");
			final String f = prefs.getString("GRADE", "");
			final String b = prefs.getString("CHOOSE", "STUDENT");
			final String s = prefs.getString("SYLLABUS", "");
		
		 // Runs on every creation, before any click, so an existing work2.db is backed up and
		 // shared whenever this screen opens. When work2.db is missing, opening it throws and the
		 // task only dismisses the dialog.
		 new BackupTask().execute("/Bursys Database");

        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                
				//version check
				int versionCheck = Build.VERSION.SDK_INT;
				
                // The same folder rule is used throughout: app-specific external storage from Q
                // on, and the shared storage root below Q.
                if (versionCheck >= Build.VERSION_CODES.Q) {
                    
					databaseFile = new java.io.File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
                   
				} 
				
				else {
				 
				 databaseFile = new java.io.File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");	
                }
				
				// A present database skips the import. Calling finish means Back from ImageView2
				// does not return here.
				if (databaseFile.exists()) {
				
				    Intent Screen2 = new Intent(FIRST2.this, ImageView2.class);

		        startActivity(Screen2);
		
		        finish();
				
				}else{
				
				//version check
				int version = Build.VERSION.SDK_INT;
				
                // Runtime permissions exist only from API 23, and from Q the app's own folder needs
                // none, so there the directory is created without a check.
                if (version > 22) {
				final int check = ContextCompat.checkSelfPermission(FIRST2.this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
				boolean granted;
				granted = check == PackageManager.PERMISSION_GRANTED;
				// Below Q a missing grant only triggers the request and stops, so the user must
				// press the button again after granting.
				if (granted == false && version < Build.VERSION_CODES.Q) { 
				requestStoragePermissions();
				}else{
				int version3 = Build.VERSION.SDK_INT;
				
                if (version3 >= Build.VERSION_CODES.Q) {
                    
					databaseFile = new java.io.File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database");
                   
				} 
				
				else {
				 
				 databaseFile = new java.io.File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database");	
                }
		        // mkdirs returns false when the folder already exists, so the exists() check that
		        // follows decides whether ImportTask runs, not this return value.
		        databaseFile.mkdirs();
		        
		        if (databaseFile.exists()) {

	        new ImportTask().execute("/Bursys Database");

		        }
				}
				}else{
				
				//version check
				int version4 = Build.VERSION.SDK_INT;
				
                if (version4 >= Build.VERSION_CODES.Q) {
                    
					databaseFile = new java.io.File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database");
                   
				} 
				
				else {
				 
				 databaseFile = new java.io.File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database");	
                }
		        databaseFile.mkdirs();
				
		        if (databaseFile.exists()) {
		 
	        new ImportTask().execute("/Bursys Database");
				}
				
				}
				
				}
            }
        });
	}

	@Override
	public void onPause() {
		
		super.onPause();
	}
  
  /**
   * Request code 101 is the one onRequestPermissionsResult matches.
   */
  public final void requestStoragePermissions() {
  
  ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
	                    Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
 }

  
  	@Override
	public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
		// For 101 the first result is read, with denied as the fallback when the array is empty,
		// as for a cancelled request. Other codes go to the superclass.
		switch (requestCode) {
			case 101: {
			int grant = 0;
			grant = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED; 
		} break;
				default: super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
  
  @Override
  @SuppressLint("GestureBackNavigation")
  public void onBackPressed()
   {
   
	// Closes only this screen; nothing is cleaned up here.
	finish();
   
   }

   /**
    * Copies work2.db byte for byte to a .txt file in the same folder and, on success, hands that
    * file to a share chooser.
    */
   public class BackupTask extends AsyncTask<String, String, String> {
		       
		       	
        @Override
        public String doInBackground(String... params) {
           
			// Any exception, including a missing work2.db, makes the task return "failed".
			try {

				String path2 = null;
				String path3 = null;
				
         //version check
				int versionCheck3 = Build.VERSION.SDK_INT;
				
                if (versionCheck3 >= Build.VERSION_CODES.Q) {
                    
					path2 = getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db";
                   
				} 
				
				else {
				 
				 path2 = Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db";	
                }
					
		
					java.io.File clockFile = new java.io.File(path2);
					sourceStream = getContentResolver().openInputStream(Uri.fromFile(clockFile));
				
				SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
			    final String sg = prefs.getString("GRADE", "TRIAL");
				final String n = prefs.getString("NAME", "TRIAL");
				
				
		     //version check
				int versionCheck2 = Build.VERSION.SDK_INT;
				
                if (versionCheck2 >= Build.VERSION_CODES.Q) {
                    
					// The copy's name comes from the NAME and GRADE preferences, each defaulting
					// to TRIAL. With neither set it is "TRIAL TRIAL - STUDSYS LEARNING
					// CONTENT.txt".
					path3 = getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + n + " " + sg + " - STUDSYS LEARNING CONTENT.txt";
                   
				} 
				
				else {
				 
				 path3 =  "/sdcard" + "/TEACHER STUDSYS+ Database/" + n + " " + sg + " - STUDSYS LEARNING CONTENT.txt";
                }
				//version check
				int versionCheck4 = Build.VERSION.SDK_INT;
				
                if (versionCheck4 >= Build.VERSION_CODES.Q) {
                    
					outputStream = new FileOutputStream(path3);
                   
				} 
				
				else {
				 
				 outputStream = new FileOutputStream(path3);	
                }
					

					// Reads in 64 KiB chunks through an 8 KiB buffered wrapper; each chunk read is
					// written at once.
					byte[] buf = new byte[1024*64]; 
					long total = 0;
					int len;
					// available() serves as the total for percentages. For example, 65536 bytes
					// copied of 262144 publishes "25".
					int size = sourceStream.available();
					BufferedInputStream inputStream = new BufferedInputStream(sourceStream, 8192);

					while ((len = inputStream.read(buf)) != -1) {
						total += len;
						// total is a long, so total * 100 does not overflow int for large files
						// before the division.
						publishProgress("" + (int) ((total * 100) / size));
						outputStream.write(buf, 0, len);
					}

					outputStream.flush();
					outputStream.close();
					inputStream.close();
            
			
			}

			catch (Exception e) {
				
                Log.e("Error: " , e.getMessage());
                // A non-null result tells onPostExecute to skip sharing after it dismisses the
                // dialog.
                return "failed";
			}

            return null;      
         
        }


		
		 @Override
        public void onPostExecute(String result) {
		progressDialog.dismiss();
		// Null means the copy finished; only then is the share built.
		if (result != null) return;
		//share file 
		SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
		 final String g2 = prefs.getString("GRADE", "TRIAL");
		final String n2 = prefs.getString("NAME", "TRIAL");

	
        java.io.File databaseFile2 = null;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					
            // Rebuilds the same path as doInBackground from the same preferences, so the shared
            // file is the one just written.
            databaseFile2 = new java.io.File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + n2 + " " + g2 + " - STUDSYS LEARNING CONTENT.txt");
					
		 }else{
	
			databaseFile2 = new java.io.File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + n2 + " " + g2 + " - STUDSYS LEARNING CONTENT.txt");
		
			}
		Intent k = new Intent(Intent.ACTION_SEND);
		
		// FileProvider throws IllegalArgumentException unless a provider with the authority
		// package name + ".provider" is declared and its paths cover this folder.
		k.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(FIRST2.this, getPackageName() + ".provider",  new File(String.valueOf(databaseFile2))));
		k.setType("*/*");
		// Without this flag the receiving app could not read the content Uri.
		k.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(k, "Back up or share to:"));
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public void onProgressUpdate(String... values) { 
            Log.d("ANDRO_ASYNC",values[0]); 
            progressDialog.setProgress(Integer.parseInt(values[0]));           
        }  
  }
		  
	/**
	 * Fills work2.db from the data.txt asset and then opens ImageView2 or shows an alert,
	 * depending on whether the file exists afterwards.
	 */
	public class ImportTask extends AsyncTask<String, String, String> {
		/** The screen that started this task; its dialog listeners finish it. */
		public final FIRST2 activity = FIRST2.this;

			
        @Override
        public String doInBackground(String... params) {

				try {
				
                    InputStream assetStream = null;
					try {
						// The asset is opened, closed and reopened. If opening fails, ImageView2
						// is started but the task goes on with a null stream, so available() below
						// throws and the outer catch cleans up.
						assetStream = getAssets().open("data.txt");
                        try {
                            AssetManager assets = getAssets();
                            assetStream.close();
                            assetStream = null;
                            try {
							    assetStream = assets.open("data.txt");
                            } catch (IOException ex) {
                                Intent finish = new Intent(FIRST2.this, ImageView2.class);
							    startActivity(finish);
							
							    assetStream = null;
                            }
						} catch (Exception ex) {
							Log.e("Error: " , ex.getMessage());
							Intent finish = new Intent(FIRST2.this, ImageView2.class);
							startActivity(finish);
                        }
					} catch (Exception e) {
					Log.e("Error: " , e.getMessage());
					Intent finish = new Intent(FIRST2.this, ImageView2.class);
							startActivity(finish);
                    }
					
		//version check
				int versionCheck0 = Build.VERSION.SDK_INT;
				
                if (versionCheck0 >= Build.VERSION_CODES.Q) {
                    
					// FileOutputStream creates or truncates work2.db. It needs the folder, which
					// the click handler made before starting this task.
					outputStream = new FileOutputStream(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
                   
				} 
				
				else {
				 
				 outputStream = new FileOutputStream("/sdcard" + "/TEACHER STUDSYS+ Database/work2.db");	
                }
					
                   	byte[] buf = new byte[1024*64]; 
					
					long total = 0;
					
					int len;
					
					// total size of asset file 
					int size = assetStream.available();
					BufferedInputStream inputStream = new BufferedInputStream(assetStream, 8192);
					
					// read data from asset database file input stream to output stream
					while ((len = inputStream.read(buf)) != -1) {
						total += len;
						// Same percentage rule as the backup: total * 100 / size, with 32768 of
						// 65536 bytes giving "50".
						publishProgress("" + (int) ((total * 100) / size));
						outputStream.write(buf, 0, len);
					}
					
					// close stream resource
					outputStream.flush();
					outputStream.close();
					inputStream.close();            
              }

			catch (Exception e) {
				// The stream is closed before the partial work2.db is deleted, so onPostExecute
				// sees no file and takes the alert path.
				try {
					if (outputStream != null) outputStream.close();
				} catch (IOException ignored) {
				}
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					new java.io.File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db").delete();
				} else {
					new java.io.File("/sdcard" + "/TEACHER STUDSYS+ Database/work2.db").delete();
				}
				Log.e("Error: " , e.getMessage());
			}

            // Always null; onPostExecute judges the result by the file instead.
            return null;      
         
        }
		
 
        @Override
		public void onPostExecute(String result) {
			
			java.io.File databaseFile2 = null;
			
			//version check
				int versionCheck5 = Build.VERSION.SDK_INT;
				
                if (versionCheck5 >= Build.VERSION_CODES.Q) {
                    
					databaseFile2 = new java.io.File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
                   
				} 
				
				else {
				 
				 databaseFile2 = new java.io.File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");	
                }
			
			// Restores databaseFile to the work2.db path, because the click handler left it
			// pointing at the folder.
			databaseFile = databaseFile2;
		
			// Success is judged only by the file existing. A partly written file is deleted when
			// the copy fails.
			if (databaseFile.exists()) {
			
		    progressDialog.setMessage("Complete");
			progressDialog.dismiss();
			Toast.makeText(FIRST2.this,"Data successfully saved", Toast.LENGTH_LONG).show(); 
			
			 // Unlike the click handler's jump, this does not call finish, so this screen stays on
			 // the back stack.
			 Intent forgot = new Intent(FIRST2.this, ImageView2.class);
		        startActivity(forgot);
			

		   }else{
		           progressDialog.dismiss();
		           AlertDialog.Builder builder = new AlertDialog.Builder(FIRST2.this);
		                        builder.setIcon(R.mipmap.ic_launcher);
		                        builder.setTitle("Alert Message");
		                        builder.setCancelable(false);
		                        builder.setMessage("Something is wrong contact STUDSYS TEAM");
                   
				AlertDialog alertDialog = builder.create();          
				alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                 
                                @Override public void onClick(DialogInterface dialogInterface, int i) {
                       
				// getName() yields work2.db, and deleteFile acts on a file of that name in the
				// app's private internal files directory.
				getApplicationContext().deleteFile(databaseFile.getName());
					
				finish(); 
					
				}});
				alertDialog.show();
				}  
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public void onProgressUpdate(String... values) { 
			Log.d("ANDRO_ASYNC",values[0]); 
            // The value is the percentage string that doInBackground published, so parseInt takes
            // a plain whole number.
            progressDialog.setProgress(Integer.parseInt(values[0]));           
        }
    }
    
  }
