/*
 * Shows one work item in every row of a RecyclerView and, when a row is bound, sends the user to
 * the activity that matches that item's type. The constructor opens work2.db at a path built by
 * one of two helpers, chosen by API level. It then counts the work rows whose date is 'que' and
 * uses that count to fix currentPosition, the only index any bind reads from items. Each bind
 * reopens the database handle and compares the year field with a constant. It then walks a chain
 * of type comparisons that writes the item's values into shared settings and may build an intent,
 * which the opened flag lets start once per adapter.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.StoragePathHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import zw.co.gotronicsafrica.bursys.BOOK_VIEW;
import zw.co.gotronicsafrica.bursys.CARD_FLIP;
import zw.co.gotronicsafrica.bursys.CARD_FLIP2;
import zw.co.gotronicsafrica.bursys.GRADE1_PICTURE_WRITE_EXERCISE1;
import zw.co.gotronicsafrica.bursys.IntentPuzzle;
import zw.co.gotronicsafrica.bursys.MATCHING;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DRAG_TRAY;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION3;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION4;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_INFANT3;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_MISSING;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_PUZZLE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_WITH_AUDIO;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_INFANTS;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_PICTURES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_WITH_AUDIO;
import zw.co.gotronicsafrica.bursys.MULTIPLE_2_PICTURES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_33;
import zw.co.gotronicsafrica.bursys.MULTIPLE_3_PICTURES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_Equations;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_PICTURES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_RANDOM;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_EXPLANATION;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_EXPLANATION;
import zw.co.gotronicsafrica.bursys.MULTIPLE_OPEN;
import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_GRIDVIEW;
import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_HORIZONTAL;
import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_VERTICAL;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;
import zw.co.gotronicsafrica.bursys.SAVE_DATA;
import zw.co.gotronicsafrica.bursys.VIDEO2;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Adapter over WorkItem rows. The first bind opens the screen that matches the item's type, after
 * the item's values are stored in the shared settings file "MyApp_Settings00xbn".
 */
public class WorkListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Its size sets how many rows appear, but only the entry at currentPosition is ever read. For
     * example, three items give three rows that all show the same item.
     */
    public List<WorkItem> items;
    /**
     * Used for settings, assets, dialogs and startActivity. Android allows startActivity without
     * FLAG_ACTIVITY_NEW_TASK, and shows an AlertDialog, only from an Activity context, so callers
     * are expected to pass one.
     */
    public Context context;
    /**
     * Opened in the constructor, then closed and replaced on every onBindViewHolder call, so after
     * the first bind the constructor's handle is gone.
     */
    public SQLiteDatabase database;
    /**
     * Rebuilt on every bind with the same path rule as the constructor, then used to reopen
     * database.
     */
    public File databaseFile;

    /**
     * Captured once, when the adapter is created, so year reflects creation time and not the time
     * of a later bind.
     */
    public Date currentDate = new Date();
    /**
     * Three nested DateFormatUtils.formatDate calls run on the same date, the outermost with
     * pattern "yyyy", and the result's format(currentDate) is stored. onBindViewHolder passes this
     * string to Integer.parseInt on every bind, which throws NumberFormatException unless the
     * string is digits only.
     */
    public String year =
            DateFormatUtils.formatDate(
                    DateFormatUtils.formatDate(
                            DateFormatUtils.formatDate(
                                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"),
                                    currentDate,
                                    "yyyy-MM-dd"),
                            currentDate,
                            "dd/MM/yyyy   HH:mm"),
                    currentDate,
                    "yyyy")
                    .format(currentDate);

    /**
     * Set once in the constructor and never changed afterwards. items.get throws
     * IndexOutOfBoundsException if this reaches items.size(), so the list needs at least as many
     * entries as the queued-row count used to pick it.
     */
    public int currentPosition;

    /**
     * Set once a bind has opened the picked item's screen. Every row shows that same item, so the
     * other rows' binds, and those while scrolling, open nothing more.
     */
    public boolean opened;

    /**
     * Order matters here: the database must be open before the table is created and counted.
     * Because currentPosition is fixed in this constructor for the adapter's life, showing a
     * different item needs a new adapter.
     */
    public WorkListAdapter3(List<WorkItem> items, Context context) {
        new SimpleDateFormat("yyyy-MM-dd");
        this.items = items;
        this.context = context;
        // On API 29 (Q) and above the path comes from ExternalPathBuilder; below that it comes from
        // StoragePathHelper. onBindViewHolder builds the same two paths, so a change here must be
        // made there too, or the two handles will point at different files.
        database =
                SQLiteDatabase.openOrCreateDatabase(
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                ? new File(
                                        ExternalPathBuilder.buildExternalPath(
                                                context,
                                                null,
                                                new StringBuilder(),
                                                "/TEACHER STUDSYS+ Database/work2.db"))
                                : new File(
                                        StoragePathHelper.appendToStoragePath(
                                                new StringBuilder(),
                                                "/TEACHER STUDSYS+ Database/work2.db")),
                        null);
        // Keeps SQLite in rollback-journal mode, so writes go straight into work2.db instead of a
        // separate -wal file beside it.
        database.disableWriteAheadLogging();
        // Created before the COUNT query so that query cannot fail on a fresh file that has no
        // work table yet. IF NOT EXISTS makes a repeat run a no-op.
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // Every branch below uses this same file name, so the keys written here are shared with
        // the screens they start.
        final SharedPreferences prefs = context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String GRADE = prefs.getString("GRADE", "nothing");
        // COUNT(*) always returns exactly one row, so longForQuery yields a number even on an
        // empty table. That long is narrowed to int for the comparison and for nextInt.
        int count =
                (int)
                        DatabaseUtils.longForQuery(
                                database, "SELECT COUNT(*) FROM work where date='que'", null);
        // With at most one such row, the first item is used.
        if (count <= 1) {
            currentPosition = 0;
        } else {
            // nextInt needs a positive bound, so this branch needs count of at least 2. Example:
            // count 5 gives nextInt(5), which is 0..4, so every queued item can be picked.
            Random r = new Random();
            // A new Random is made for each adapter, so two adapters built over the same data can
            // land on different items.
            int randomIndex = r.nextInt(count);
            currentPosition = randomIndex;
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list, not the number of distinct items shown, because every bind
        // reads the same index.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to parent itself. parent is
        // passed only so the layout params from list_item_student are applied.
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_student, parent, false);
        // viewType is ignored, so every row gets an ItemViewHolder.
        return new ItemViewHolder(view);
    }

    /**
     * Runs each time RecyclerView binds a row, for example on first layout and while scrolling,
     * not only on a tap. The settings writes below therefore run once per bind; the screen is
     * started by the first bind only.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only ItemViewHolder instances.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // The position argument is not used; the index comes from currentPosition, which the
        // constructor set.
        WorkItem workItem = items.get(currentPosition);
        itemViewHolder.titleView.setText(workItem.title);
        // type must be non-null or equals throws NullPointerException. For "pdf" and "video" the
        // subtitle is set to empty, so a recycled row view does not keep text from its earlier
        // bind.
        if ((workItem.type.equals("pdf")) || (workItem.type.equals("video"))) {
            itemViewHolder.subtitleView.setText("");
        } else {
            // For every other type, extra must be non-null. Locale.UK makes the upper-casing the
            // same on any device locale; for example, "quiz" always becomes "QUIZ", even where
            // Turkish rules would give a dotted capital I.
            itemViewHolder.subtitleView.setText("FROM " + workItem.teacher + "\n" + workItem.extra.toUpperCase((Locale.UK)));
        }
        // The font is loaded from assets on each bind, not cached. createFromAsset throws a
        // RuntimeException if fonts/Poppins-Bold.ttf is missing from the assets.
        Typeface customFont =
                Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Bold.ttf");
        itemViewHolder.titleView.setTypeface(customFont);

        // Same path rule as in the constructor: API 29 and above uses ExternalPathBuilder, older
        // versions use StoragePathHelper. The field is replaced by a new handle on every bind.
        databaseFile =
                new File(
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                ? ExternalPathBuilder.buildExternalPath(
                                        context,
                                        null,
                                        new StringBuilder(),
                                        "/TEACHER STUDSYS+ Database/work2.db")
                                : StoragePathHelper.appendToStoragePath(
                                        new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        // Closing before reassigning leaves one open handle per adapter instead of one per bind.
        database.close();
        database = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
        // quizzz is created only here, not in the constructor, so it exists in the file only after
        // at least one bind. Both statements use IF NOT EXISTS and do nothing on a file that
        // already has the table.
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // Only the two dialog branches assign this; the type chain never uses it.
        AlertDialog ALERT2;
        // The parsed year gives three outcomes. Below the constant, this first dialog shows; equal
        // to it, the type chain runs; above it, control falls to the last branch. So only a year
        // equal to the constant can start a screen from this method.
        if (!((2026 <= Integer.parseInt(year)))) {
            // The dialog is built first and shown only after its neutral button is set below.
            ALERT2 =
                    DialogFactory.create(
                            new AlertDialog.Builder(context),
                            R.mipmap.ic_launcher,
                            "Alert message",
                            false,
                            "Something is wrong contact developer.");
            // Adds a single OK button whose click is handled by OpenImageClickListener, which is
            // given this adapter.
            ALERT2.setButton(
                    android.app.AlertDialog.BUTTON_NEUTRAL,
                    "OK",
                    new OpenImageClickListener(this));

            // AlertDialog installs its buttons when it is first created by show(), so setButton
            // has to come before this call.
            ALERT2.show();
        } else if ((2026 >= Integer.parseInt(year))) {
            // This stays null for types that open nothing. Only a non-null intent is started after
            // the chain.
            Intent intent = null;
            // Type "4" stores the title under TOPIC_NAME and SUBJECT and the teacher under MODULE
            // and TEACHER, then picks MULTIPLE_44. Keys a branch does not write keep whatever an
            // earlier bind or screen left in the settings file.
            if (workItem.type.equals("4")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.title);
                editor.putString("MODULE", workItem.teacher);
                editor.putString("SUBJECT", workItem.title);
                editor.putString("TEACHER", workItem.teacher);
                // commit() writes synchronously before returning, so the values are already stored
                // when startActivity runs after the chain. Its boolean result is not checked.
                editor.commit();

                intent = new Intent(context, MULTIPLE_44.class);
            } else if (workItem.type.equals("3")) {
                // Types "3", "2_infant", "random", "mathview", "45" and "433" repeat the key set
                // of type "4" and differ only in the activity class they pick.
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.title);
                editor.putString("MODULE", workItem.teacher);
                editor.putString("SUBJECT", workItem.title);
                editor.putString("TEACHER", workItem.teacher);
                editor.commit();

                intent = new Intent(context, MULTIPLE_33.class);
            } else if (workItem.type.equals("2_infant")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.title);
                editor.putString("MODULE", workItem.teacher);
                editor.putString("SUBJECT", workItem.title);
                editor.putString("TEACHER", workItem.teacher);
                editor.commit();

                intent = new Intent(context, MULTIPLE_22_INFANTS.class);
            } else if (workItem.type.equals("random")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.title);
                editor.putString("MODULE", workItem.teacher);
                editor.putString("SUBJECT", workItem.title);
                editor.putString("TEACHER", workItem.teacher);
                editor.commit();

                intent = new Intent(context, MULTIPLE_44_RANDOM.class);
            } else if (workItem.type.equals("mathview")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.title);
                editor.putString("MODULE", workItem.teacher);
                editor.putString("SUBJECT", workItem.title);
                editor.putString("TEACHER", workItem.teacher);
                editor.commit();

                intent = new Intent(context, MULTIPLE_44_Equations.class);
            } else if (workItem.type.equals("45")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.title);
                editor.putString("MODULE", workItem.teacher);
                editor.putString("SUBJECT", workItem.title);
                editor.putString("TEACHER", workItem.teacher);
                editor.commit();

                intent = new Intent(context, MULTIPLE_OPEN.class);
            } else if (workItem.type.equals("433")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.title);
                editor.putString("MODULE", workItem.teacher);
                editor.putString("SUBJECT", workItem.title);
                editor.putString("TEACHER", workItem.teacher);
                editor.commit();

                intent = new Intent(context, MULTIPLE_3_PICTURES.class);
            } else if (workItem.type.equals("marking")) {
                // "marking" writes a wider set of keys, including GRADE taken from extra and EXE
                // set to the literal type string. It leaves intent null, so this bind only changes
                // settings.
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.title);
                // In this branch and several later ones the teacher value goes under DATABASES,
                // whereas the "4" group stores it under MODULE.
                editor.putString("DATABASES", workItem.teacher);
                editor.putString("TEACHER", workItem.teacher);
                editor.putString("GRADE", workItem.extra);
                editor.putString("SUBJECT", workItem.title);
                editor.putString("EXE", workItem.type);
                editor.commit();
            } else if (workItem.type.equals("puzzle")) {
                // This branch builds its own intent, started after the chain like the others.
                AssetManager assetManager = context.getAssets();
                try {
                    // list returns the names of entries directly inside the images asset folder.
                    // An IOException skips the rest of this block and leaves intent null, so no
                    // screen opens.
                    String[] fileList = assetManager.list("images");
                    Random m = new Random();
                    // With three images, index is 0, 1 or 2. An empty folder makes nextInt(0)
                    // throw IllegalArgumentException, which the IOException catch below does not
                    // handle.
                    int index = m.nextInt(fileList.length);
                    final SharedPreferences prefs =
                            context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    // The same picked name is stored under both CORRECT_ANSWER and PICTURES.
                    // Unlike the other branches, no title or teacher keys are written.
                    editor.putString("CORRECT_ANSWER", fileList[index]);
                    editor.putString("PICTURES", fileList[index]);
                    editor.commit();
                    Intent intent2 = new Intent(context, IntentPuzzle.class);
                    // artworkId carries a drawable resource id and DIFFICULTE the int 1. Extras
                    // are looked up by exact key, so the receiving screen has to use these
                    // spellings.
                    intent2.putExtra("artworkId", R.drawable.wrong_mark);
                    intent2.putExtra("DIFFICULTE", 1);
                    intent = intent2;

                } catch (IOException e) {
                    // The failure is only logged. Control still reaches the start check below,
                    // with intent null.
                    e.printStackTrace();
                }

            } else if (workItem.type.equals("book")) {
                // "book" and "infant1" store the teacher under DATABASES and the type under EXE,
                // then open BOOK_VIEW and MULTIPLE_44_PICTURES.
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.title);
                editor.putString("DATABASES", workItem.teacher);
                editor.putString("SUBJECT", workItem.title);
                editor.putString("EXE", workItem.type);
                editor.commit();

                intent = new Intent(context, BOOK_VIEW.class);
            } else if (workItem.type.equals("infant1")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.title);
                editor.putString("DATABASES", workItem.teacher);
                editor.putString("SUBJECT", workItem.title);
                editor.putString("EXE", workItem.type);
                editor.commit();
                intent = new Intent(context, MULTIPLE_44_PICTURES.class);
            } else if (workItem.type.equals("memory")) {
                // Like "marking", "memory" writes GRADE and EXE from the item but sets no intent.
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.title);
                editor.putString("DATABASES", workItem.teacher);
                editor.putString("TEACHER", workItem.teacher);
                editor.putString("GRADE", workItem.extra);
                editor.putString("SUBJECT", workItem.title);
                editor.putString("EXE", workItem.type);
                editor.commit();
            } else if (workItem.type.equals("homework")) {
                // "homework" and "infant3" write only TOPIC_NAME, SUBJECT and DATABASES, leaving
                // TEACHER and MODULE as they were.
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.title);
                editor.putString("SUBJECT", workItem.title);
                editor.putString("DATABASES", workItem.teacher);
                editor.commit();

                intent = new Intent(context, SAVE_DATA.class);
            } else if (workItem.type.equals("infant3")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.title);
                editor.putString("SUBJECT", workItem.title);
                editor.putString("DATABASES", workItem.teacher);
                editor.commit();

                intent = new Intent(context, MULTIPLE_11_INFANT3.class);
            } else if (workItem.type.equals("45")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.title);
                editor.putString("MODULE", workItem.teacher);
                editor.putString("SUBJECT", workItem.title);
                editor.putString("DATABASES", workItem.teacher);
                editor.commit();
            } else if (workItem.type.equals("44")) {
                // Types "44" through "grid_view" each store the teacher under both MODULE and
                // DATABASES.
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.title);
                editor.putString("MODULE", workItem.teacher);
                editor.putString("SUBJECT", workItem.title);
                editor.putString("DATABASES", workItem.teacher);
                editor.commit();

                intent = new Intent(context, MULTIPLE_2_PICTURES.class);
            } else if (workItem.type.equals("43")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.title);
                editor.putString("MODULE", workItem.teacher);
                editor.putString("SUBJECT", workItem.title);
                editor.putString("DATABASES", workItem.teacher);
                editor.commit();

                // This target class is not among the imports, so it resolves in this package.
                intent = new Intent(context, FruitQuizActivity.class);
            } else if (workItem.type.equals("vertical")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.title);
                editor.putString("MODULE", workItem.teacher);
                editor.putString("SUBJECT", workItem.title);
                editor.putString("DATABASES", workItem.teacher);
                editor.commit();

                intent = new Intent(context, MULTIPLE_PICTURES432_VERTICAL.class);
            } else if (workItem.type.equals("horizontal")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.title);
                editor.putString("MODULE", workItem.teacher);
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("DATABASES", workItem.getTeacher());
                editor.commit();

                intent = new Intent(context, MULTIPLE_PICTURES432_HORIZONTAL.class);
            } else if (workItem.type.equals("grid_view")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.getTitle());
                editor.putString("MODULE", workItem.getTeacher());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("DATABASES", workItem.getTeacher());
                editor.commit();

                intent = new Intent(context, MULTIPLE_PICTURES432_GRIDVIEW.class);
            } else if (workItem.getType().equals("choice_by4")) {
                // "choice_by4" writes no TEACHER key, whereas "choice_by3" below writes it
                // alongside DATABASES.
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.getTitle());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("DATABASES", workItem.getTeacher());
                editor.commit();

                intent = new Intent(context, MULTIPLE_CHOICE_BY_4_EXPLANATION.class);
            } else if (workItem.getType().equals("choice_by3")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.getTitle());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("TEACHER", workItem.getTeacher());
                editor.putString("DATABASES", workItem.getTeacher());
                editor.commit();

                intent = new Intent(context, MULTIPLE_CHOICE_BY_3_EXPLANATION.class);
            } else if (workItem.getType().equals("coloring")) {
                // "coloring" stores settings including EXE and leaves intent null, so no screen
                // opens from this bind.
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.getTitle());
                editor.putString("TEACHER", workItem.getTeacher());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("EXE", workItem.getType());
                editor.commit();

            } else if (workItem.getType().equals("infant4")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.getTitle());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("TEACHER", workItem.getTeacher());
                editor.commit();

                intent = new Intent(context, GRADE1_PICTURE_WRITE_EXERCISE1.class);
            } else if (workItem.getType().equals("video")) {
                // "video" also stores the title under VIDEO. For this type the row subtitle was
                // already cleared above.
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.getTitle());
                editor.putString("TEACHER", workItem.getTeacher());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("EXE", workItem.getType());
                editor.putString("VIDEO", workItem.getTitle());
                editor.commit();

                intent = new Intent(context, VIDEO2.class);

            } else if (workItem.getType().equals("jj")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.getTitle());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("TEACHER", workItem.getTeacher());
                editor.commit();

                intent = new Intent(context, CARD_FLIP2.class);
            } else if (workItem.getType().equals("2")) {
                // Types "2" and "1" store the teacher under both MODULE and TEACHER, and pick
                // MULTIPLE_22 and MULTIPLE_11.
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.getTitle());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("MODULE", workItem.getTeacher());
                editor.putString("TEACHER", workItem.getTeacher());
                editor.commit();

                intent = new Intent(context, MULTIPLE_22.class);
            } else if (workItem.getType().equals("45")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.getTitle());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("MODULE", workItem.getTeacher());
                editor.putString("TEACHER", workItem.getTeacher());
                editor.commit();

                intent = new Intent(context, MULTIPLE_OPEN.class);
            } else if (workItem.getType().equals("1")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.getTitle());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("MODULE", workItem.getTeacher());
                editor.putString("TEACHER", workItem.getTeacher());
                editor.commit();

                intent = new Intent(context, MULTIPLE_11.class);
            } else if (workItem.getType().equals("5")) {

            } else if (workItem.getType().equals("6")) {

            } else if (workItem.getType().equals("7")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.getTitle());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("TEACHER", workItem.getTeacher());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.commit();

                intent = new Intent(context, CARD_FLIP.class);
            } else if (workItem.getType().equals("88")) {
                // Types "88" through "zzz" each write the same three keys, TOPIC_NAME, SUBJECT and
                // TEACHER, and differ only in the target class.
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.getTitle());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("TEACHER", workItem.getTeacher());
                editor.commit();

                intent = new Intent(context, MULTIPLE_22_PICTURES.class);

            } else if (workItem.getType().equals("888")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.getTitle());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("TEACHER", workItem.getTeacher());
                editor.commit();

                intent = new Intent(context, MULTIPLE_11_MISSING.class);
            } else if (workItem.getType().equals("300")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.getTitle());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("TEACHER", workItem.getTeacher());
                editor.commit();

                intent = new Intent(context, MULTIPLE_11_FRACTION2.class);
            } else if (workItem.getType().equals("999")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.getTitle());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("TEACHER", workItem.getTeacher());
                editor.commit();

                intent = new Intent(context, MULTIPLE_11_FRACTION.class);
            } else if (workItem.getType().equals("300")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.getTitle());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("TEACHER", workItem.getTeacher());
                editor.commit();

                intent = new Intent(context, MULTIPLE_11_FRACTION2.class);
            } else if (workItem.getType().equals("111")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.getTitle());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("TEACHER", workItem.getTeacher());
                editor.commit();

                intent = new Intent(context, MULTIPLE_11_FRACTION3.class);
            } else if (workItem.getType().equals("ww")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.getTitle());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("TEACHER", workItem.getTeacher());
                editor.commit();

                intent = new Intent(context, MULTIPLE_11_WITH_AUDIO.class);

            } else if (workItem.getType().equals("777")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.getTitle());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("TEACHER", workItem.getTeacher());
                editor.commit();

                intent = new Intent(context, MULTIPLE_11_FRACTION4.class);

            } else if (workItem.getType().equals("oo")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.getTitle());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("TEACHER", workItem.getTeacher());
                editor.commit();

                intent = new Intent(context, MULTIPLE_22_WITH_AUDIO.class);

            } else if (workItem.getType().equals("444")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.getTitle());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("TEACHER", workItem.getTeacher());
                editor.commit();

                intent = new Intent(context, MULTIPLE_11_PUZZLE.class);

            } else if (workItem.getType().equals("xxx")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.getTitle());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("TEACHER", workItem.getTeacher());
                editor.commit();

                intent = new Intent(context, MULTIPLE_11_DRAG_TRAY.class);

            } else if (workItem.getType().equals("yyy")) {
                // "yyy" writes the three shared keys but sets no intent, so only the settings
                // change.
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.getTitle());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("TEACHER", workItem.getTeacher());
                editor.commit();

            } else if (workItem.getType().equals("zzz")) {
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor.putString("TOPIC_NAME", workItem.getTitle());
                editor.putString("SUBJECT", workItem.getTitle());
                editor.putString("TEACHER", workItem.getTeacher());
                editor.commit();

                intent = new Intent(context, MATCHING.class);
            } else if (workItem.getType().equals("9")) {

            } else if (workItem.getType().equals("10")) {

            } else {
                // Any type not matched above opens MY_LIST2_TEACHERS without writing settings.
                // "pdf" is one example: it only clears the subtitle and then lands here. Types
                // "5", "6", "9" and "10" match empty branches and so never reach this default.
                intent = new Intent(context, MY_LIST2_TEACHERS.class);
            }
            // Branches that only store settings open no screen here, and a screen is opened once.
            if (intent != null && !opened) {
                // This flag is set only here and never cleared within this class.
                opened = true;
                context.startActivity(intent);
            }
        } else {
            // Reached only when year is past the constant. Its listener, DismissAndOpenListener,
            // differs from the one used by the first dialog.
            ALERT2 =
                    DialogFactory.create(
                            new AlertDialog.Builder(context),
                            R.mipmap.ic_launcher,
                            "Alert message",
                            false,
                            "Something is wrong contact developer.");
            ALERT2.setButton(
                    android.app.AlertDialog.BUTTON_NEUTRAL,
                    "OK",
                    new DismissAndOpenListener(this));

            ALERT2.show();
        }
        // Set on every bind, after the dialog or the chain, so it replaces any listener a recycled
        // holder had. Because workItem comes from currentPosition, every row's button is tied to
        // the same item.
        itemViewHolder.actionButton.setOnClickListener(new TopicClickListener2(this, workItem));
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter. Its views are
     * looked up once here and reused by every later bind of the holder.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public Button actionButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The title goes to the view with id uid and the subtitle to the one with id name.
            // findViewById returns null for an id the layout lacks, and the bind would then throw
            // on setText.
            titleView = itemView.findViewById(R.id.uid);
            subtitleView = itemView.findViewById(R.id.name);
            actionButton = itemView.findViewById(R.id.button);
        }
    }
}
