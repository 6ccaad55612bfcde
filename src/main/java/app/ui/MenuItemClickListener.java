/*
 * Handles a tap on one subject card from SubjectProgressAdapter. It saves the card's title to the
 * "MyApp_Settings00xbn" preferences and flashes the card white, then grey again. Titles in a fixed
 * list start a matching screen. Any other title is treated as a subject: the listener opens the
 * work database, makes sure its tables exist, and shows that subject's work rows in a popup placed
 * against the card. The adapter's context, database, databaseFile, tts and timestamp fields are
 * shared state that this listener reads, and it replaces database and databaseFile. Taps inside
 * the popup go to TopicItemClickListener.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.easychatgpt.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui2.EditTextHelper;
import app.ui2.LayoutFactory;
import app.ui2.StoragePathHelper;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1;
import zw.co.gotronicsafrica.bursys.Bar_graph;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;
import zw.co.gotronicsafrica.bursys.MY_LIST3;
import zw.co.gotronicsafrica.bursys.TOPICS_EDIT;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * One instance per bound row. menuItem and holder tie it to the item and card view it was created
 * for.
 */
public class MenuItemClickListener implements View.OnClickListener {
    /**
     * The adapter supplies the context used for preferences, intents, the database and speech. Its
     * database and databaseFile fields are overwritten on every subject tap.
     */
    public final SubjectProgressAdapter parent;
    public final Assignment menuItem;
    public final SubjectProgressAdapter.SubjectViewHolder holder;

    public MenuItemClickListener(SubjectProgressAdapter parent, Assignment menuItem, SubjectProgressAdapter.SubjectViewHolder holder) {
        this.parent = parent;
        this.menuItem = menuItem;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // "ENTRY" and "SUB" are committed synchronously, before any delayed work, so an activity
        // started further down can already read the tapped title.
        SharedPreferences.Editor editor = parent.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor.putString("ENTRY", "start");
        editor.putString("SUB", menuItem.title).apply();
        editor.commit();


        // Add a delay using a Handler
        Handler handler = new Handler();
        // This runnable runs about 10 ms after it is posted, after onClick has returned. It stores
        // the title under four more keys and turns the card white. The keys are therefore written
        // after any startActivity call below has been made.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Set background color to white
                SharedPreferences.Editor editor = parent.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("LEARNING_AREA", menuItem.title);
                editor.putString("LEARNING", menuItem.title);
                editor.putString("SUBJECT", menuItem.title);
                editor.putString("SUBJECT2", menuItem.title);
                editor.commit();
                holder.card.setBackgroundColor(Color.parseColor("#ffffffff")); // White color

                // Revert background color to grey after a delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.card.setBackgroundColor(Color.parseColor("#70070707")); // Grey color
                    }
                }, 600);
            }
        }, 10);

        // Titles are compared exactly, case included. Each matched branch only starts an activity,
        // so the database work and popup run only for unmatched titles. Examples: "HOMEWORK" opens
        // MY_LIST2_RANDOM, "MY MARKS" opens MY_LIST3, "PERFORMANCE" opens Bar_graph, and "ASK
        // HOMEWORK" opens MainActivity.
        Intent myintent;
        if (menuItem.title.equals("GET HOMEWORK")) {
            myintent = new Intent(parent.context, MY_LIST2_RANDOM.class);
            parent.context.startActivity(myintent);
        } else if (menuItem.title.equals("HOMEWORK")) {
            myintent = new Intent(parent.context, MY_LIST2_RANDOM.class);
            parent.context.startActivity(myintent);
        } else if (menuItem.title.equals("MY RESULTS")) {
            myintent = new Intent(parent.context, MY_LIST3.class);
            parent.context.startActivity(myintent);
        } else if (menuItem.title.equals("ASK HOMEWORK")) {
            myintent = new Intent(parent.context, MainActivity.class);
            parent.context.startActivity(myintent);
        } else if (menuItem.title.equals("HOMEWORK ASSISTANT")) {
            myintent = new Intent(parent.context, MainActivity.class);
            parent.context.startActivity(myintent);
        } else if (menuItem.title.equals("AI ASSISTANT")) {
            myintent = new Intent(parent.context, MainActivity.class);
            parent.context.startActivity(myintent);
        } else if (menuItem.title.equals("STUDSYS AI")) {
            myintent = new Intent(parent.context, MainActivity.class);
            parent.context.startActivity(myintent);
        } else if (menuItem.title.equals("AI ASSISTANT")) {
            myintent = new Intent(parent.context, MainActivity.class);
            parent.context.startActivity(myintent);
        } else if (menuItem.title.equals("RESULTS")) {
            myintent = new Intent(parent.context, MY_LIST3.class);
            parent.context.startActivity(myintent);
        } else if (menuItem.title.equals("REPORT")) {
            myintent = new Intent(parent.context, MY_LIST3.class);
            parent.context.startActivity(myintent);
        } else if (menuItem.title.equals("MARKS")) {
            myintent = new Intent(parent.context, MY_LIST3.class);
            parent.context.startActivity(myintent);
        } else if (menuItem.title.equals("MY MARKS")) {
            myintent = new Intent(parent.context, MY_LIST3.class);
            parent.context.startActivity(myintent);
        } else if (menuItem.title.equals("REPORT BOOK")) {
            myintent = new Intent(parent.context, MY_LIST3.class);
            parent.context.startActivity(myintent);
        } else if (menuItem.title.equals("ASSIGNMENTS")) {
            myintent = new Intent(parent.context, MY_LIST2_RANDOM.class);
            parent.context.startActivity(myintent);
        } else if (menuItem.title.equals("GET HOMEWORK & ASSIGNMENTS")) {
            myintent = new Intent(parent.context, MY_LIST2_RANDOM.class);
            parent.context.startActivity(myintent);
        } else if (menuItem.title.equals("GET ASSIGNMENTS")) {
            myintent = new Intent(parent.context, MY_LIST2_RANDOM.class);
            parent.context.startActivity(myintent);
        } else if (menuItem.title.equals("GET ASSIGNMENTS & HOMEWORK")) {
            myintent = new Intent(parent.context, MY_LIST2_RANDOM.class);
            parent.context.startActivity(myintent);
        } else if (menuItem.title.equals("GET ASSIGNMENTS AND HOMEWORK")) {
            myintent = new Intent(parent.context, MY_LIST2_RANDOM.class);
            parent.context.startActivity(myintent);
        } else if (menuItem.title.equals("GET HOMEWORK AND ASSIGNMENTS")) {
            myintent = new Intent(parent.context, MY_LIST2_RANDOM.class);
            parent.context.startActivity(myintent);
        } else if (menuItem.title.equals("PERFORMANCE")) {
            myintent = new Intent(parent.context, Bar_graph.class);
            parent.context.startActivity(myintent);
        } else if (menuItem.title.equals("PERFORMANCE MONITOR")) {
            myintent = new Intent(parent.context, Bar_graph.class);
            parent.context.startActivity(myintent);
        } else if (menuItem.title.equals("STUDENT PROGRESS")) {
            myintent = new Intent(parent.context, Bar_graph.class);
            parent.context.startActivity(myintent);
        }else{
            // For a subject title, the same delayed flash runs, but this time MODULE is stored
            // instead of SUBJECT2.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Set background color to white
                    SharedPreferences.Editor editor = parent.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                    editor.putString("LEARNING_AREA", menuItem.title);
                    editor.putString("LEARNING", menuItem.title);
                    editor.putString("MODULE", menuItem.title);
                    editor.putString("SUBJECT", menuItem.title);
                    editor.commit();
                    holder.card.setBackgroundColor(Color.parseColor("#ffffffff")); // White color

                    // Revert background color to grey after a delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.card.setBackgroundColor(Color.parseColor("#70070707")); // Grey color
                        }
                    }, 600);
                }
            }, 10);
            // On Android 10 (Q) and later the file sits under the app-specific external files
            // directory. Earlier versions build the path with StoragePathHelper. Both use the same
            // relative folder and work2.db file name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                parent.databaseFile =  new File(parent.context.getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
            }
            else{
                parent.databaseFile =  new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
            }
            // A database left open by an earlier tap is closed before the field is replaced, so
            // the adapter keeps one open handle.
            if (parent.database != null && parent.database.isOpen()) parent.database.close();
            // openOrCreateDatabase creates work2.db if it is absent. The folder above it has to
            // exist already for the open to succeed.
            parent.database = SQLiteDatabase.openOrCreateDatabase(parent.databaseFile, null);
            parent.database.disableWriteAheadLogging();
            // Every statement uses IF NOT EXISTS, so running them on each tap leaves existing
            // tables and rows untouched. Of these tables, only work and theme are read in this
            // method.
            parent.database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
            parent.database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 " +
                    "(title VARCHAR," +
                    "question VARCHAR," +
                    "opt1 VARCHAR," +
                    "opt2 VARCHAR," +
                    "opt3 VARCHAR," +
                    "opt4 VARCHAR," +
                    "correct VARCHAR," +
                    "picture VARCHAR," +
                    "answered VARCHAR," +
                    "mark_image VARCHAR," +
                    "name VARCHAR);");
            parent.database.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
            parent.database.execSQL("CREATE TABLE IF NOT EXISTS topics(name VARCHAR,date VARCHAR);");
            parent.database.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");
            parent.database.execSQL("CREATE TABLE IF NOT EXISTS theme(title VARCHAR,background VARCHAR,x VARCHAR);");
            parent.database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");


            // The title is spoken unless it is exactly "CHISHONA" or contains "NDEBELE".
            // QUEUE_FLUSH drops any speech still playing or queued.
            if (!menuItem.title.equals("CHISHONA") && !menuItem.title.contains("NDEBELE")){
                String speech = menuItem.title;
                parent.tts.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
            }

            // LEARNING is committed again here, synchronously, so it is stored before the 10 ms
            // runnable above has run.
            SharedPreferences.Editor editor2 = parent.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor2.putString("LEARNING", menuItem.title);
            editor2.commit();

            // Rows whose database_code equals the title with apostrophes removed belong to this
            // subject. The insert below stores the same stripped title as database_code, so both
            // sides match.
            Cursor cursor = parent.database.rawQuery("SELECT * FROM work where database_code=?", new String[]{menuItem.title.replace("'", "")});
            // With no rows, a toast is shown and AI_CONTENT_CREATOR_1 is started. A row is then
            // inserted into work: name 'ADD LESSON ACTIVITY', exercise_number 'topic', the
            // adapter's timestamp as date, and this subject's code. The next tap on the same
            // subject therefore finds one row and shows the popup.
            if (cursor.getCount() == 0) {
                Toast.makeText(parent.context, "NO TOPICS OR SUBTITLES FOUND", Toast.LENGTH_LONG).show();
                Intent chatgpt = new Intent(parent.context, AI_CONTENT_CREATOR_1.class);
                parent.context.startActivity(chatgpt);
                parent.database.execSQL("INSERT INTO work VALUES('ADD LESSON ACTIVITY','STUDSYS AI','topic',?,?);", new Object[]{String.valueOf(parent.timestamp), menuItem.title.replace("'", "")});
                cursor.close();
                return;
            }

            SharedPreferences prefs4 = parent.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String code = prefs4.getString("SCHOOL", "");
            // A SCHOOL preference equal to this exact code ends the click here. The database has
            // already been opened and checked, but no popup is built.
            if (code.equals("7447747")) {
                cursor.close();
                return;
            }

            ArrayList<String> titles, numbers, notes, levels;
            titles = new ArrayList<>();
            numbers = new ArrayList<>();
            // notes comes from CursorRowList.startRowList, which is given the cursor before the
            // loop. The loop stops only once the cursor is past its last row, so the helpers
            // called inside it must move the cursor forward.
            notes = CursorRowList.startRowList(cursor);
            levels = new ArrayList<>();

            while (!cursor.isAfterLast()) {
                // Column indexes 0 and 2 go with titles and numbers, and 1 and 3 with levels and
                // notes. In the work table's column order these are name, exercise_number, teacher
                // and date.
                CursorColumnPairCollector.addColumnPair(cursor, 0, titles, 2, numbers);
                CursorUtils.readTwoColumns(cursor, 1, levels, 3, notes);
            }
            cursor.close();

            ArrayList<WorkItem> menuItems = new ArrayList<>();
            // The loop runs by the size of titles, so levels, numbers and notes must hold at least
            // as many entries. Index j takes the same database row from each list.
            for (int j = 0; j < titles.size(); j++) {
                menuItems.add(new WorkItem(titles.get(j), levels.get(j), numbers.get(j), notes.get(j)));
            }

            // Inflate the popup_list layout
            LayoutInflater inflater = LayoutInflater.from(parent.context);
            View popupView = inflater.inflate(R.layout.popup_list, null);

            // Fill the ListView with the topic entries
            ListView listView = popupView.findViewById(R.id.listViewPopup);
            MenuItemAdapter adapter = new MenuItemAdapter(parent.context, menuItems);
            listView.setAdapter(adapter);

            // The window is MATCH_PARENT in both directions. Passing true makes it focusable, so
            // it takes key input while shown.
            final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);

            // Calculate available space below the view
            int screenHeight = parent.context.getResources().getDisplayMetrics().heightPixels;
            int[] location = new int[2];
            holder.card.getLocationOnScreen(location);
            int xPos = location[0];
            int yPos = location[1];
            int viewHeight = holder.card.getHeight();
            // Measure the popup view height
            popupView.measure(View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
            int popupHeight = popupView.getMeasuredHeight();


            // Space below is the screen height minus the card's bottom edge on screen. If the
            // measured popup fits there, it drops down from the card.
            if (screenHeight - (yPos + viewHeight) >= popupHeight) {
                // Show the popup below the view
                popupWindow.showAsDropDown(holder.card);
            } else {
                // Show the popup above the view
                popupWindow.showAtLocation(holder.card, Gravity.NO_GRAVITY, xPos, yPos - popupHeight);
            }


            TextView contentsView = popupView.findViewById(R.id.contents);
            ImageView closeView = popupView.findViewById(R.id.close);
            RelativeLayout rl = popupView.findViewById(R.id.rl);
            // The typeface is loaded from assets on every tap. createFromAsset throws if the font
            // file is absent.
            Typeface customTypeface = Typeface.createFromAsset(parent.context.getAssets(), "fonts/Poppins-Bold.ttf");

// Set the Typeface for the TextView
            contentsView.setTypeface(customTypeface);

            // A tap on the contents title asks for a PIN. The input is trimmed and upper-cased
            // with the UK locale before it is compared with the teacher_pin string resource, so
            // only an upper-case resource value can ever match.
            contentsView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder alert3 = new AlertDialog.Builder(parent.context);
                    alert3.setTitle("ENTER DEVELOPERS PIN");

                    Context context = alert3.getContext();

                    LinearLayout layout = LayoutFactory.createLayout(context, LinearLayout.VERTICAL);
                    final EditText address = new EditText(context);

                    layout.addView(address);

                    alert3.setView(layout);
                    alert3.setCancelable(false);

                    alert3.setPositiveButton("Proceed", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            String s = EditTextHelper.getTrimmedText(address).toUpperCase(Locale.UK);

                            // On a match, the PIN is committed under "PIN" and TOPICS_EDIT opens.
                            // On a mismatch, only a toast is shown, and the positive button still
                            // closes the dialog.
                            if (s.equals(context.getString(R.string.teacher_pin))) {
                                SharedPreferences.Editor editor66 = context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                                editor66.putString("PIN", s);
                                editor66.commit();

                                Intent chatgpt = new Intent(context, TOPICS_EDIT.class);
                                context.startActivity(chatgpt);
                            } else {
                                Toast.makeText(context, "WRONG PIN", Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                    alert3.setNeutralButton("Cancel", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            dialog.cancel();
                        }
                    });

                    alert3.show();
                }
            });

            // TopicItemClickListener receives this listener, the tapped subject item and the
            // popup, so a topic tap can reach all three.
            listView.setOnItemClickListener(new TopicItemClickListener(this, menuItem, popupWindow));
            // Each theme row holds a Base64 image in column 1 (background), which becomes the
            // popup background. With several rows, each replaces the previous one and the last row
            // is the one shown. With no rows, R.drawable.back is used.
            Cursor cursor4 = parent.database.rawQuery("SELECT * FROM theme", null);

            if (cursor4.getCount() == 0) {
                rl.setBackgroundResource(R.drawable.back);
            } else {
                while (cursor4.moveToNext()) {
                    String image = cursor4.getString(1);
                    byte[] decodedString = Base64.decode(image, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    rl.setBackground(new BitmapDrawable(parent.context.getResources(), decodedByte));
                }
            }
            cursor4.close();

            // The close icon only dismisses the popup. The database opened above stays open in the
            // adapter.
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

        }
    }
}
