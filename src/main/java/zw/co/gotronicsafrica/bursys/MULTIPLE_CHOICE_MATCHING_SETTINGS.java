/*
 * Builds a picture-matching exercise and stores it in a local SQLite file. On create it opens or
 * creates work2.db, makes sure five tables exist, fills the title from the TOPIC preference and
 * sets twelve file-name fields to download.png. Each of twelve image views opens an asset picker;
 * the chosen picture is shown in that view and its file name is copied into a paired field, with
 * the six right pictures feeding ed1 to ed6 and the six left pictures feeding ed7 to ed12. Save
 * checks the trimmed title, refuses a name already in the work table, then writes one work row and
 * one quizzz_fraction row and returns to MY_LIST. The database field is opened in onCreate, used
 * by the save handler and closed in onDestroy.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import picker.ImagePickerDialog;
import app.ui.ImageItem;
import picker.ImagePickerDialog.ImageSelectListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The database handle, the title field and the save button are fields because the save handler and
 * onDestroy use them outside onCreate. The other views stay local variables, captured by the
 * listeners that need them.
 */
public class MULTIPLE_CHOICE_MATCHING_SETTINGS extends Activity {
    /**
     * Captured once, when the instance is created, and used only to build timestamp.
     */
    public Date createdDate = new Date();
    /**
     * Formatted once at construction with the pattern yyyy-MM-dd HH:mm:ss, in the default locale
     * and time zone, and never refreshed. The date stored in the work row is therefore when this
     * activity object was built, not when Save was tapped.
     */
    public String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createdDate);
    /**
     * Opened in onCreate and closed in onDestroy. Every query and insert in the save handler goes
     * through this handle, so it must not be used before onCreate or after onDestroy.
     */
    public SQLiteDatabase database;
    public EditText titleEdit;
    /**
     * Disabled just before a successful save and re-enabled from the duplicate-name alert. This
     * makes it the only guard on the save path besides the title check.
     */
    public Button saveButton;

    public MULTIPLE_CHOICE_MATCHING_SETTINGS() {
        SimpleDateFormat date_format = new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss");
        String date_time = date_format.format(createdDate);
        date_format = new SimpleDateFormat("yyyyMMddHHmmss");
        String new_datei = date_format.format(createdDate);
        date_format = new SimpleDateFormat("EE");
        String day_course = date_format.format(createdDate);
        date_format = new SimpleDateFormat("MM");
        String month_course = date_format.format(createdDate);
        date_format = new SimpleDateFormat("dd");
        String date_course = date_format.format(createdDate);
        date_format = new SimpleDateFormat("yyyy");
        String year_course = date_format.format(createdDate);
        date_format = new SimpleDateFormat("yyyy-MM-dd");
        String date_course2 = date_format.format(createdDate);
        date_format = new SimpleDateFormat("MMdd");
        String date_course3 = date_format.format(createdDate);
    }

     @SuppressLint("GestureBackNavigation")
     @Override
    public void onBackPressed() {
        AlertDialog alert1 = new AlertDialog.Builder(MULTIPLE_CHOICE_MATCHING_SETTINGS.this).create();
        alert1.setIcon(R.mipmap.ic_launcher);
        alert1.setTitle("ALERT");
        // Not cancelable: touching outside or pressing back again cannot dismiss it, so the user
        // must choose one of the two buttons.
        alert1.setCancelable(false);
        alert1.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
        // YES opens MY_LIST as a new activity and finishes this screen, so it does not stay on
        // the back stack beneath MY_LIST.
        alert1.setButton(DialogInterface.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                Intent openActivity	= new Intent( MULTIPLE_CHOICE_MATCHING_SETTINGS.this,MY_LIST.class);
                startActivity(openActivity);
                finish();
            }});
        // Sits on the positive slot even though it declines. Its empty listener relies on
        // AlertDialog closing itself after any button press, which leaves the user on this screen
        // with the fields untouched.
        alert1.setButton(DialogInterface.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
            }});
        alert1.show();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define every id looked up below. A missing id makes findViewById return
        // null, and the later setText or setOnClickListener call on it would throw.
        setContentView(R.layout.quiz3_matching_settings);
        saveButton = (Button)findViewById(R.id.save);
        titleEdit = (EditText)findViewById(R.id.edit_title);
         // Not declared final, but assigned only once, so the save listener can still capture it
         // as effectively final.
         EditText questionEdit = (EditText)findViewById(R.id.edit_question);
        // ed1 to ed12 hold the asset file names of the twelve pictures. These names are what gets
        // saved, not the image data.
        final EditText ed1 = (EditText)findViewById(R.id.ed1);
        final EditText ed2 = (EditText)findViewById(R.id.ed2);
        final EditText ed3 = (EditText)findViewById(R.id.ed3);
        final EditText ed4 = (EditText)findViewById(R.id.ed4);
        final EditText ed5 = (EditText)findViewById(R.id.ed5);
        final EditText ed6 = (EditText)findViewById(R.id.ed6);
        final EditText ed7 = (EditText)findViewById(R.id.ed7);
        final EditText ed8 = (EditText)findViewById(R.id.ed8);
        final EditText ed9 = (EditText)findViewById(R.id.ed9);
        final EditText ed10 = (EditText)findViewById(R.id.ed10);
        final EditText ed11 = (EditText)findViewById(R.id.ed11);
        final EditText ed12 = (EditText)findViewById(R.id.ed12);
        // These right_picture views pair with ed1 to ed6 through their click handlers below; the
        // pairing lives only in those handlers.
        final ImageView g_picture1 = (ImageView)findViewById(R.id.right_picture1);
        final ImageView g_picture2 = (ImageView)findViewById(R.id.right_picture2);
        final ImageView g_picture3 = (ImageView)findViewById(R.id.right_picture3);
        final ImageView g_picture4 = (ImageView)findViewById(R.id.right_picture4);
        final ImageView g_picture5 = (ImageView)findViewById(R.id.right_picture5);
        final ImageView g_picture6 = (ImageView)findViewById(R.id.right_picture6);
        // These left_picture views pair with ed7 to ed12, so the left column fills the later
        // option slots.
        final ImageView ed_picture1 = (ImageView)findViewById(R.id.left_picture1);
        final ImageView ed_picture2 = (ImageView)findViewById(R.id.left_picture2);
        final ImageView ed_picture3 = (ImageView)findViewById(R.id.left_picture3);
        final ImageView ed_picture4 = (ImageView)findViewById(R.id.left_picture4);
        final ImageView ed_picture5 = (ImageView)findViewById(R.id.left_picture5);
        final ImageView ed_picture6 = (ImageView)findViewById(R.id.left_picture6);
		//open/create database file if present
        File databaseFile;
        // From Android 10 the app-specific external files directory is used, which needs no
        // storage permission. Older versions use the shared external storage root. Both keep
        // work2.db in a subfolder of the same name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            databaseFile = new File( MULTIPLE_CHOICE_MATCHING_SETTINGS.this.getApplicationContext().getExternalFilesDir(null) +"/TEACHER STUDSYS+ Database/work2.db");
        }else
        {
            databaseFile = new File( Environment.getExternalStorageDirectory() +"/TEACHER STUDSYS+ Database/work2.db");
        }
        // openOrCreateDatabase creates the file but not its parent folder. The TEACHER STUDSYS+
        // Database folder must already exist; if it does not, opening throws and onCreate fails
        // before any view is wired.
        database = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
        // Keeps the rollback journal instead of write-ahead logging. Committed data then lands
        // directly in work2.db rather than in a separate -wal file beside it.
        database.disableWriteAheadLogging();
        // Each statement uses IF NOT EXISTS, so running it on every start is harmless. It never
        // alters a table that already exists, even one with different columns.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (" + "title VARCHAR," + "question VARCHAR," + "opt1 VARCHAR," + "opt2 VARCHAR,"+"opt3 VARCHAR,"+ "opt4 VARCHAR,"+"correct VARCHAR,"+"picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(" + "name VARCHAR," + "level VARCHAR," + "subject VARCHAR," + "topic VARCHAR,"+"score INT,"+"date VARCHAR);");
        // work is the index of saved exercises. The save handler looks names up here to detect
        // duplicates and adds one row per new exercise.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(" + "name VARCHAR," + "teacher VARCHAR," + "exercise_number VARCHAR," + "date VARCHAR,"+"database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (" + "title VARCHAR," + "question VARCHAR," + "opt1 VARCHAR," + "opt2 VARCHAR,"+"opt3 VARCHAR,"+ "opt4 VARCHAR,"+"correct VARCHAR,"+"picture VARCHAR,"+"answered VARCHAR,"+"mark_image VARCHAR,"+"name VARCHAR);");
        // quizzz_fraction has eighteen columns: title, question, opt1 to opt14, correct and
        // picture. The INSERT in the save handler supplies its values by position in exactly this
        // order.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_fraction (" + "title VARCHAR," + "question VARCHAR," + "opt1 VARCHAR," + "opt2 VARCHAR,"+
                "opt3 VARCHAR,"+ "opt4 VARCHAR,"+"opt5 VARCHAR,"+"opt6 VARCHAR,"+"opt7 VARCHAR,"+"opt8 VARCHAR,"+"opt9 VARCHAR,"+"opt10 VARCHAR,"+
                "opt11 VARCHAR,"+"opt12 VARCHAR,"+"opt13 VARCHAR,"+"opt14 VARCHAR,"+
                "correct VARCHAR,"+"picture VARCHAR);");
        DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{titleEdit.getText().toString()});
        // The same preference file is read again in the save handler for NAME, SCHOOL and
        // LEARNING_AREA.
        SharedPreferences getPrefs00 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // A missing TOPIC gives an empty title, which the save handler refuses until the user
        // types one.
        String name1 = getPrefs00.getString("TOPIC",
                "");
        String suggest = getPrefs00.getString("SUGGEST",
                ".");
        // The title is filled before any listener can run. The user sees the suggested topic but
        // can edit it before saving, and only the edited, trimmed text is stored.
        titleEdit.setText(name1);
        // Every picture field starts as download.png. A slot whose picture the user never picks is
        // still saved under that name.
        ed1.setText("download.png");
        ed2.setText("download.png");
        ed3.setText("download.png");
        ed4.setText("download.png");
        ed5.setText("download.png");
        ed6.setText("download.png");
        ed7.setText("download.png");
        ed8.setText("download.png");
        ed9.setText("download.png");
        ed10.setText("download.png");
        ed11.setText("download.png");
        ed12.setText("download.png");
        // Right picture 1: each tap opens a fresh picker, and the choice is written to ed1, which
        // becomes opt1 on save.
        g_picture1.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                // A new dialog per tap means no search text or selection carries over between
                // taps.
                ImagePickerDialog imagePickerDialog = new ImagePickerDialog(MULTIPLE_CHOICE_MATCHING_SETTINGS.this);
                imagePickerDialog.title = "CHOOSE A PICTURE";
                imagePickerDialog.searchHint = "search images";
                AssetManager asset = getAssets();
                try {
                    // Lists the file names under the assets images folder. The picked name is
                    // reopened later with the same images/ prefix, so the two paths must stay in
                    // agreement.
                    imagePickerDialog.setItems(Arrays.asList(asset.list("images")));
                } catch (IOException e) {
                    // If listing fails, the trace is printed and the dialog is still shown,
                    // without items from this call.
                    e.printStackTrace();
                }
                // Unlike the back-press dialog, this picker can be dismissed by touching outside
                // or pressing back, and ed1 keeps its old value.
                imagePickerDialog.dialog.setCancelable(true);

                // The picker's own cancel control only dismisses the dialog; the image and ed1
                // stay as they were.
                imagePickerDialog.cancelListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imagePickerDialog.dismiss();
                    }
                };

                // The listener runs once the user taps an item. This is the only path that changes
                // ed1 after onCreate.
                imagePickerDialog.show(new ImageSelectListener() {

                    @Override
                    public void onImageSelected(ImageItem imageItem) {
                        // Each item is read straight from the bundled assets. Only packaged images
                        // can be picked, and the stored value is a bare file name, not a path.
                        AssetManager assetManager = getAssets();
                        InputStream input = null;
                        try {
                            // If opening fails, input stays null and the trace is printed, but the
                            // steps below still run.
                            input = assetManager.open("images/"+imageItem.fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Decoding happens before the close because decodeStream reads from the
                        // open stream.
                        final Bitmap bitm= BitmapFactory.decodeStream(input);
                        // The stream is closed only if it was actually opened.
                        if (input != null) {
                            try {
                                input.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // The toast shows the same file name that is about to be written into the
                        // field.
                        Toast.makeText(MULTIPLE_CHOICE_MATCHING_SETTINGS.this, "Selected is: " + imageItem.fileName, Toast.LENGTH_SHORT).show();
                        g_picture1.setImageBitmap(bitm);
                        // The name is written whether or not decoding produced a bitmap. If the
                        // asset could not be read, the field and the view can disagree.
                        ed1.setText(imageItem.fileName);
                         // The dialog is dismissed only after both the view and the field are
                         // updated.
                         imagePickerDialog.dismiss();
                    }
                });
            }
        });
        // Right picture 2 follows the same steps as right picture 1 but writes to ed2, which is
        // saved as opt2.
        g_picture2.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                ImagePickerDialog imagePickerDialog = new ImagePickerDialog(MULTIPLE_CHOICE_MATCHING_SETTINGS.this);
                imagePickerDialog.title = "CHOOSE A PICTURE";
                imagePickerDialog.searchHint = "search images";
                AssetManager asset = getAssets();
                try {
                    imagePickerDialog.setItems(Arrays.asList(asset.list("images")));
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
                    public void onImageSelected(ImageItem imageItem) {
                        AssetManager assetManager = getAssets();
                        InputStream input = null;
                        try {
                            input = assetManager.open("images/"+imageItem.fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        final Bitmap bitm= BitmapFactory.decodeStream(input);
                        if (input != null) {
                            try {
                                input.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(MULTIPLE_CHOICE_MATCHING_SETTINGS.this, "Selected is: " + imageItem.fileName, Toast.LENGTH_SHORT).show();
                        // Only the target view and field differ from the first handler. When
                        // copying this block, change both together, or a picture lands in the
                        // wrong option slot.
                        g_picture2.setImageBitmap(bitm);
                        ed2.setText(imageItem.fileName);
                        imagePickerDialog.dismiss();
                    }
                });
            }
        });
        // Right picture 3 writes to ed3, which is saved as opt3.
        g_picture3.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                ImagePickerDialog imagePickerDialog = new ImagePickerDialog(MULTIPLE_CHOICE_MATCHING_SETTINGS.this);
                imagePickerDialog.title = "CHOOSE A PICTURE";
                imagePickerDialog.searchHint = "search images";
                AssetManager asset = getAssets();
                try {
                    imagePickerDialog.setItems(Arrays.asList(asset.list("images")));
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
                    public void onImageSelected(ImageItem imageItem) {
                        AssetManager assetManager = getAssets();
                        InputStream input = null;
                        try {
                            input = assetManager.open("images/"+imageItem.fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        final Bitmap bitm= BitmapFactory.decodeStream(input);
                        if (input != null) {
                            try {
                                input.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(MULTIPLE_CHOICE_MATCHING_SETTINGS.this, "Selected is: " + imageItem.fileName, Toast.LENGTH_SHORT).show();
                        g_picture3.setImageBitmap(bitm);
                        // Example: picking a file here sets ed3, the fifth value in the
                        // quizzz_fraction insert, after title, question, ed1 and ed2.
                        ed3.setText(imageItem.fileName);
                        imagePickerDialog.dismiss();
                    }
                });
            }
        });
        // Right picture 4 writes to ed4, which is saved as opt4.
        g_picture4.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                ImagePickerDialog imagePickerDialog = new ImagePickerDialog(MULTIPLE_CHOICE_MATCHING_SETTINGS.this);
                imagePickerDialog.title = "CHOOSE A PICTURE";
                imagePickerDialog.searchHint = "search images";
                AssetManager asset = getAssets();
                try {
                    imagePickerDialog.setItems(Arrays.asList(asset.list("images")));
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
                    public void onImageSelected(ImageItem imageItem) {
                        AssetManager assetManager = getAssets();
                        InputStream input = null;
                        try {
                            input = assetManager.open("images/"+imageItem.fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        final Bitmap bitm= BitmapFactory.decodeStream(input);
                        if (input != null) {
                            try {
                                input.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(MULTIPLE_CHOICE_MATCHING_SETTINGS.this, "Selected is: " + imageItem.fileName, Toast.LENGTH_SHORT).show();
                        g_picture4.setImageBitmap(bitm);
                        // The field, not the view, is what the save handler reads, so this line
                        // decides what is stored for this slot.
                        ed4.setText(imageItem.fileName);
                        imagePickerDialog.dismiss();
                    }
                });
            }
        });
        // Right picture 5 writes to ed5, which is saved as opt5.
        g_picture5.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                ImagePickerDialog imagePickerDialog = new ImagePickerDialog(MULTIPLE_CHOICE_MATCHING_SETTINGS.this);
                imagePickerDialog.title = "CHOOSE A PICTURE";
                imagePickerDialog.searchHint = "search images";
                AssetManager asset = getAssets();
                try {
                    imagePickerDialog.setItems(Arrays.asList(asset.list("images")));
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
                    public void onImageSelected(ImageItem imageItem) {
                        AssetManager assetManager = getAssets();
                        InputStream input = null;
                        try {
                            input = assetManager.open("images/"+imageItem.fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        final Bitmap bitm= BitmapFactory.decodeStream(input);
                        if (input != null) {
                            try {
                                input.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(MULTIPLE_CHOICE_MATCHING_SETTINGS.this, "Selected is: " + imageItem.fileName, Toast.LENGTH_SHORT).show();
                        g_picture5.setImageBitmap(bitm);
                        // Each tap replaces the previous choice in ed5; only the last pick before
                        // Save is kept.
                        ed5.setText(imageItem.fileName);
                        imagePickerDialog.dismiss();
                    }
                });
            }
        });
        // Right picture 6 writes to ed6, which is saved as opt6 and closes the right column.
        g_picture6.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                ImagePickerDialog imagePickerDialog = new ImagePickerDialog(MULTIPLE_CHOICE_MATCHING_SETTINGS.this);
                imagePickerDialog.title = "CHOOSE A PICTURE";
                imagePickerDialog.searchHint = "search images";
                AssetManager asset = getAssets();
                try {
                    imagePickerDialog.setItems(Arrays.asList(asset.list("images")));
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
                    public void onImageSelected(ImageItem imageItem) {
                        AssetManager assetManager = getAssets();
                        InputStream input = null;
                        try {
                            input = assetManager.open("images/"+imageItem.fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        final Bitmap bitm= BitmapFactory.decodeStream(input);
                        if (input != null) {
                            try {
                                input.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(MULTIPLE_CHOICE_MATCHING_SETTINGS.this, "Selected is: " + imageItem.fileName, Toast.LENGTH_SHORT).show();
                        g_picture6.setImageBitmap(bitm);
                        // After this slot, the right column has filled opt1 to opt6 in
                        // top-to-bottom order.
                        ed6.setText(imageItem.fileName);
                        imagePickerDialog.dismiss();
                    }
                });
            }
        });
        // Left picture 1 writes to ed7, not ed1, so it is saved as opt7. The left column fills
        // opt7 to opt12.
        ed_picture1.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                ImagePickerDialog imagePickerDialog = new ImagePickerDialog(MULTIPLE_CHOICE_MATCHING_SETTINGS.this);
                imagePickerDialog.title = "CHOOSE A PICTURE";
                imagePickerDialog.searchHint = "search images";
                AssetManager asset = getAssets();
                try {
                    imagePickerDialog.setItems(Arrays.asList(asset.list("images")));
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
                    public void onImageSelected(ImageItem imageItem) {
                        AssetManager assetManager = getAssets();
                        InputStream input = null;
                        try {
                            input = assetManager.open("images/"+imageItem.fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        final Bitmap bitm= BitmapFactory.decodeStream(input);
                        if (input != null) {
                            try {
                                input.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(MULTIPLE_CHOICE_MATCHING_SETTINGS.this, "Selected is: " + imageItem.fileName, Toast.LENGTH_SHORT).show();
                        ed_picture1.setImageBitmap(bitm);
                        // Example: choosing a picture here shows it in left_picture1 and sets ed7,
                        // which is the ninth value in the quizzz_fraction insert.
                        ed7.setText(imageItem.fileName);
                        imagePickerDialog.dismiss();
                    }
                });
            }
        });
        // Left picture 2 writes to ed8, which is saved as opt8.
        ed_picture2.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                ImagePickerDialog imagePickerDialog = new ImagePickerDialog(MULTIPLE_CHOICE_MATCHING_SETTINGS.this);
                imagePickerDialog.title = "CHOOSE A PICTURE";
                imagePickerDialog.searchHint = "search images";
                AssetManager asset = getAssets();
                try {
                    imagePickerDialog.setItems(Arrays.asList(asset.list("images")));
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
                    public void onImageSelected(ImageItem imageItem) {
                        AssetManager assetManager = getAssets();
                        InputStream input = null;
                        try {
                            input = assetManager.open("images/"+imageItem.fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        final Bitmap bitm= BitmapFactory.decodeStream(input);
                        if (input != null) {
                            try {
                                input.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(MULTIPLE_CHOICE_MATCHING_SETTINGS.this, "Selected is: " + imageItem.fileName, Toast.LENGTH_SHORT).show();
                        ed_picture2.setImageBitmap(bitm);
                        // Slot n of the left column always lands in option n plus six; here 2 maps
                        // to opt8.
                        ed8.setText(imageItem.fileName);
                        imagePickerDialog.dismiss();
                    }
                });
            }
        });
        // Left picture 3 writes to ed9, which is saved as opt9.
        ed_picture3.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                ImagePickerDialog imagePickerDialog = new ImagePickerDialog(MULTIPLE_CHOICE_MATCHING_SETTINGS.this);
                imagePickerDialog.title = "CHOOSE A PICTURE";
                imagePickerDialog.searchHint = "search images";
                AssetManager asset = getAssets();
                try {
                    imagePickerDialog.setItems(Arrays.asList(asset.list("images")));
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
                    public void onImageSelected(ImageItem imageItem) {
                        AssetManager assetManager = getAssets();
                        InputStream input = null;
                        try {
                            input = assetManager.open("images/"+imageItem.fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        final Bitmap bitm= BitmapFactory.decodeStream(input);
                        if (input != null) {
                            try {
                                input.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(MULTIPLE_CHOICE_MATCHING_SETTINGS.this, "Selected is: " + imageItem.fileName, Toast.LENGTH_SHORT).show();
                        ed_picture3.setImageBitmap(bitm);
                        // If the asset read failed, ed9 still receives the name while the view may
                        // show no picture.
                        ed9.setText(imageItem.fileName);
                        imagePickerDialog.dismiss();
                    }
                });
            }
        });
        // Left picture 4 writes to ed10, which is saved as opt10.
        ed_picture4.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                ImagePickerDialog imagePickerDialog = new ImagePickerDialog(MULTIPLE_CHOICE_MATCHING_SETTINGS.this);
                imagePickerDialog.title = "CHOOSE A PICTURE";
                imagePickerDialog.searchHint = "search images";
                AssetManager asset = getAssets();
                try {
                    imagePickerDialog.setItems(Arrays.asList(asset.list("images")));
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
                    public void onImageSelected(ImageItem imageItem) {
                        AssetManager assetManager = getAssets();
                        InputStream input = null;
                        try {
                            input = assetManager.open("images/"+imageItem.fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        final Bitmap bitm= BitmapFactory.decodeStream(input);
                        if (input != null) {
                            try {
                                input.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(MULTIPLE_CHOICE_MATCHING_SETTINGS.this, "Selected is: " + imageItem.fileName, Toast.LENGTH_SHORT).show();
                        ed_picture4.setImageBitmap(bitm);
                        // Example: ed10 is the twelfth value in the insert, after title, question
                        // and ed1 to ed9.
                        ed10.setText(imageItem.fileName);
                        imagePickerDialog.dismiss();
                    }
                });
            }
        });
        // Left picture 5 writes to ed11, which is saved as opt11.
        ed_picture5.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                ImagePickerDialog imagePickerDialog = new ImagePickerDialog(MULTIPLE_CHOICE_MATCHING_SETTINGS.this);
                imagePickerDialog.title = "CHOOSE A PICTURE";
                imagePickerDialog.searchHint = "search images";
                AssetManager asset = getAssets();
                try {
                    imagePickerDialog.setItems(Arrays.asList(asset.list("images")));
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
                    public void onImageSelected(ImageItem imageItem) {
                        AssetManager assetManager = getAssets();
                        InputStream input = null;
                        try {
                            input = assetManager.open("images/"+imageItem.fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        final Bitmap bitm= BitmapFactory.decodeStream(input);
                        if (input != null) {
                            try {
                                input.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(MULTIPLE_CHOICE_MATCHING_SETTINGS.this, "Selected is: " + imageItem.fileName, Toast.LENGTH_SHORT).show();
                        ed_picture5.setImageBitmap(bitm);
                        // Only ed11 and left_picture5 change; no other slot is touched by this
                        // handler.
                        ed11.setText(imageItem.fileName);
                        imagePickerDialog.dismiss();
                    }
                });
            }
        });
        // Left picture 6 writes to ed12, which is saved as opt12, the last picture slot; opt13 and
        // opt14 get fixed values on save.
        ed_picture6.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                ImagePickerDialog imagePickerDialog = new ImagePickerDialog(MULTIPLE_CHOICE_MATCHING_SETTINGS.this);
                imagePickerDialog.title = "CHOOSE A PICTURE";
                imagePickerDialog.searchHint = "search images";
                AssetManager asset = getAssets();
                try {
                    imagePickerDialog.setItems(Arrays.asList(asset.list("images")));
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
                    public void onImageSelected(ImageItem imageItem) {
                        AssetManager assetManager = getAssets();
                        InputStream input = null;
                        try {
                            input = assetManager.open("images/"+imageItem.fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        final Bitmap bitm= BitmapFactory.decodeStream(input);
                        if (input != null) {
                            try {
                                input.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(MULTIPLE_CHOICE_MATCHING_SETTINGS.this, "Selected is: " + imageItem.fileName, Toast.LENGTH_SHORT).show();
                        ed_picture6.setImageBitmap(bitm);
                        // After this slot, all twelve fields map one to one onto opt1 to opt12.
                        ed12.setText(imageItem.fileName);
                        imagePickerDialog.dismiss();
                    }
                });
            }
        });
        // The whole save runs on the main thread: validate the title, check for an existing
        // exercise, insert both rows, then leave.
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String title;
                // Example: a title typed with spaces around Fruits is stored as Fruits and looked
                // up in work as MATCHING OBJECTS-Fruits.
                title = titleEdit.getText().toString().trim();
                // The length test runs on the trimmed title that is saved, so a title of only
                // spaces is refused.
                if (title.length() == 0){
                    AlertDialog alert2 = new AlertDialog.Builder(MULTIPLE_CHOICE_MATCHING_SETTINGS.this).create();
                    alert2.setIcon(R.mipmap.ic_launcher);
                    alert2.setTitle("ALERT");
                    alert2.setCancelable(false);
                    alert2.setMessage( "FILL IN TEXT FIELDS FIRST.");
                    // The OK listener is empty. The dialog closes itself and the user stays on the
                    // screen to fill in the title.
                    alert2.setButton(DialogInterface.BUTTON_NEUTRAL,"0K",new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog, int which) {
                        }});
                    alert2.show();
                }
                else {
                    // store in database
                    SharedPreferences getPrefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    // A missing NAME or SCHOOL gives an empty string, stored as is in the teacher
                    // column.
                    String name = getPrefs.getString("NAME","");
                    String school = getPrefs.getString("SCHOOL","");
                    // The lookup uses the name the rows below are stored under, with the
                    // "MATCHING OBJECTS-" prefix, so a topic already saved is found.
                    Cursor c = database.rawQuery(
                            "SELECT * FROM work where name=?"
                            ,new String[]{"MATCHING OBJECTS-" + title}
                    );

                    // Any existing row with this name blocks the save, however many there are.
                    int row_emails = c.getCount();
                    if (!(row_emails == 0)) {
                        // One alert is shown per matching row, so if the table already holds two
                        // rows with this name, two dialogs stack.
                        while (c.moveToNext()) {
                            AlertDialog alert2 = new AlertDialog.Builder( MULTIPLE_CHOICE_MATCHING_SETTINGS.this).create();
                            alert2.setIcon(R.mipmap.ic_launcher);
                            alert2.setTitle("ALERT");
                            alert2.setCancelable(false);
                            alert2.setMessage( "RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
                            alert2.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Re-enables saving so the user can change the title and try
                                    // again.
                                    saveButton.setEnabled(true);
                                }
                            });
                            alert2.show();
                        }
                    } else {
                        // Disabled first, so the button does not accept another tap while the rows
                        // are written and the activity finishes.
                        saveButton.setEnabled(false);
				        SharedPreferences getPrefs1 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                         // A missing LEARNING_AREA stores the text nothing in the database_code
                         // column.
                         String subject = getPrefs1.getString("LEARNING_AREA","nothing");
                        String pic = getPrefs00.getString("PIC",".");
                        // Columns in order are name, teacher, exercise_number, date and
                        // database_code. teacher joins name and school with a newline,
                        // exercise_number is the fixed text zzz, and date is the construction-time
                        // timestamp.
                        database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{
                                "MATCHING OBJECTS-" + title, name + "\n" + school, "zzz", timestamp, subject});
                        // title, question, opt1..opt12 from the picture fields, then opt13, opt14, correct, picture
                        database.execSQL("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);", new Object[]{
                                "MATCHING OBJECTS-" + title,
                                questionEdit.getText().toString().trim(),
                                ed1.getText().toString().trim(),
                                ed2.getText().toString().trim(),
                                ed3.getText().toString().trim(),
                                ed4.getText().toString().trim(),
                                ed5.getText().toString().trim(),
                                ed6.getText().toString().trim(),
                                ed7.getText().toString().trim(),
                                ed8.getText().toString().trim(),
                                ed9.getText().toString().trim(),
                                ed10.getText().toString().trim(),
                                ed11.getText().toString().trim(),
                                ed12.getText().toString().trim(),
                                "0", "0", "0", "0"});
                        // Reached only after both inserts. The list screen is opened fresh and
                        // this one finished, so pressing back from the list does not return here.
                        Intent openActivity	= new Intent( MULTIPLE_CHOICE_MATCHING_SETTINGS.this,MY_LIST.class);
                        startActivity(openActivity);
                        finish();
                    }
                    // Closed on both branches once the duplicate check is done; the inserts do not
                    // need the cursor.
                    c.close();
                }
            }
        });
    }
    /**
     * Adds nothing to the framework's behaviour. No data is written on pause; rows are written
     * only by Save.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the handle opened in onCreate once the activity is torn down, whether it left
        // through Save, the back dialog or the system.
        database.close();
    }
}
