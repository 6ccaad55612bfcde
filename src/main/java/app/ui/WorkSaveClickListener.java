/*
 * Copies one work item from one database into another when a view is clicked, then opens the
 * SAVE_DATA_VIEW screen. onClick compares the item's type string against a fixed chain of values,
 * and the first match picks a branch. A saving branch first inserts a five-value row into quizDb's
 * work table, built from the item's fields and the holder's timestamp. It then reads every row
 * with the same title from one of three tables in workDb and inserts each row into the same-named
 * table in quizDb. Only after that copy does it read the CHOOSE preference and start the view;
 * types whose branch is empty, or that match no branch, write nothing and open nothing.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import zw.co.gotronicsafrica.bursys.SAVE_DATA_VIEW;

/**
 * Click listener bound to one holder and one item when it is built. Both references are final, so
 * every click on the view it is attached to saves the same item, through the same two databases
 * and with whatever timestamp the holder holds at that moment.
 */
public class WorkSaveClickListener implements View.OnClickListener {
    /**
     * Supplies quizDb, where every insert goes; workDb, from which the question rows are read;
     * timestamp, stored as the fourth value of the work row; and, through getContext, the context
     * used both for the preferences read and for starting the view.
     */
    public final ScreenHolder activity;
    /**
     * Read afresh on each click. Its type picks the branch; its title, teacher and extra fill the
     * work row; and its title also selects which source rows are copied, so the work row and the
     * copied rows share one title.
     */
    public final WorkItem entry;
    /**
     * Stores both references without any check. A null holder or item is not caught here and only
     * shows up as a NullPointerException when onClick first dereferences it.
     */
    public WorkSaveClickListener(ScreenHolder activit, WorkItem en) {
        activity = activit;
        entry = en;
    }

    /**
     * The else-if chain is tested from the top, and only the first type that equals the item's
     * type runs. A null type throws NullPointerException at the very first comparison, before
     * anything is written. Example: an item of type "oo" fails the "4" and "3" tests and runs the
     * third branch, copying from quizzz_fraction. Types "5", "6", "9" and "10", and any type not
     * listed, fall through without a write or a launch. The listener runs on the main thread, so
     * every query and insert below finishes before the click returns.
     */
    @Override
    public void onClick(View view){
        // Type "4" copies from the eight-column quizzz table. Types "3", "jj", "2", "1", "7",
        // "88", "ww", "yyy", "xxx" and "444" take the same path and differ only in the type string
        // stored in the work row.
        if (entry.getType().equals("4")) {
            // The statement names no columns, so the work table must have exactly five columns,
            // and they are filled by position with title, teacher, type, timestamp and extra. If
            // the table's column count differs, execSQL throws SQLException, and nothing after it
            // in this branch runs, including the copy and the launch.
            activity.quizDb.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{entry.getTitle(),
                    entry.getTeacher(), entry.getType(), activity.timestamp, entry.getExtra()});
            // The title is passed as a bound selection argument, not spliced into the SQL, so
            // quotes or other symbols in it need no escaping. SELECT * returns columns in the
            // table's declared order, so position i of each source row lands in position i of the
            // destination; both quizzz tables must declare their columns in the same order for the
            // values to line up.
            Cursor cursor = activity.workDb.rawQuery("SELECT*FROM  quizzz where title=?",
                    new String[]{String.valueOf(entry.getTitle())});
            // With zero matching rows the loop body never runs, so no quizzz row is added. The
            // work row written above stays in place, and the view still opens below.
            if (cursor.getCount() != 0) {
                // Each moveToNext call advances one row and returns false after the last one.
                // Example: three source rows titled "Algebra 1" give three passes, three inserts,
                // and three new quizzz rows in quizDb.
                while (cursor.moveToNext()) {
                    // Every column is read with getString and bound as a String, whatever type it
                    // had in the source. Indexes 0 to 7 are read, so the source row needs at least
                    // eight columns, and the destination table must have exactly eight.
                    activity.quizDb.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{
                            cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7)});
                }
            }
            // Closed only after the loop has read its last row. Nothing after this point uses the
            // cursor.
            cursor.close();
            // Reads the CHOOSE key from the private preferences file named in this call. If the
            // key has never been stored, getString returns the default "nothing", which matches
            // neither named case and takes the final else.
            String choice = ScreenHolder.getContext(activity).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
            Intent intenta = null;
            // Each of the three cases builds an explicit intent for SAVE_DATA_VIEW from the
            // holder's context. The intent carries no extras, so the opened view gets nothing from
            // the item through it.
            if (choice.equals("STUDENT")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else if (choice.equals("SCHOOL ADMIN")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }

            // startActivity only asks the system to launch the view. The new screen appears after
            // onClick has returned, and by then both the work row and the copied rows have already
            // been written.
            ScreenHolder.getContext(activity).startActivity(intenta);
        }
        else if (entry.getType().equals("3")) {
            // Type "3" runs the same steps as type "4" against the same work and quizzz tables.
            // The timestamp is read from the holder at click time, so two items saved from the
            // same holder share whatever value it holds at that moment.
            activity.quizDb.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{entry.getTitle(),
                    entry.getTeacher(), entry.getType(), activity.timestamp, entry.getExtra()});
            // The query reads workDb while the inserts inside the loop write to quizDb. The cursor
            // stays open across those inserts and is read one row at a time.
            Cursor cursor = activity.workDb.rawQuery("SELECT*FROM  quizzz where title=?",
                    new String[]{String.valueOf(entry.getTitle())});
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    activity.quizDb.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{
                            cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7)});
                }
            }
            cursor.close();
            // This block runs after the row loop. The view is started once, whether or
            // not any source row has this title.
            String choice = ScreenHolder.getContext(activity).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
            Intent intenta = null;
            if (choice.equals("STUDENT")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else if (choice.equals("SCHOOL ADMIN")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }

            // Runs after every insert above has returned, so the copied rows are already
            // in quizDb when the view starts.
            ScreenHolder.getContext(activity).startActivity(intenta);
        }
        else if (entry.getType().equals("oo")) {
            // Type "oo" writes the same five-value work row as the other branches, but copies from
            // quizzz_fraction, the eighteen-column table that types "300" and "zzz" also use.
            activity.quizDb.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{entry.getTitle(),
                    entry.getTeacher(), entry.getType(), activity.timestamp, entry.getExtra()});
            // Only rows whose title column equals this item's title are selected. Rows for other
            // titles in the same table are neither read nor copied.
            Cursor cursor = activity.workDb.rawQuery("SELECT*FROM  quizzz_fraction where title=?",
                    new String[]{String.valueOf(entry.getTitle())});
            // Example: two source rows titled "Fractions A" give two passes of this loop, so
            // quizDb ends the click with one new work row and two new quizzz_fraction rows.
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    // Copies the eighteen columns of the source's quizzz_fraction row into
                    // quizzz_fraction.
                    activity.quizDb.execSQL("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);", new Object[]{
                            cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7),
                            cursor.getString(8), cursor.getString(9),
                            cursor.getString(10), cursor.getString(11),
                            cursor.getString(12), cursor.getString(13),
                            cursor.getString(14), cursor.getString(15),
                            cursor.getString(16), cursor.getString(17)});


                }
            }
            // Releases the cursor before the preferences read and the launch. Neither of those
            // steps touches the database.
            cursor.close();
            // As in type "3", this runs once after the row loop.
            String choice = ScreenHolder.getContext(activity).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
            Intent intenta = null;
            if (choice.equals("STUDENT")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else if (choice.equals("SCHOOL ADMIN")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }

            ScreenHolder.getContext(activity).startActivity(intenta);
        }
        else if (entry.getType().equals("jj")) {
            // Type "jj" writes a work row, copies eight columns into quizzz, and launches the
            // view once after the copy.
            activity.quizDb.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{entry.getTitle(),
                    entry.getTeacher(), entry.getType(), activity.timestamp, entry.getExtra()});
            // The same title that was stored in the work row drives this query. That shared title
            // is the only thing in these tables linking the copied quizzz rows to their work row.
            Cursor cursor = activity.workDb.rawQuery("SELECT*FROM  quizzz where title=?",
                    new String[]{String.valueOf(entry.getTitle())});
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    activity.quizDb.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{
                            cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7)});
                }
            }
            cursor.close();
            // Once after the row loop, as above.
            String choice = ScreenHolder.getContext(activity).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
            Intent intenta = null;
            // equals compares case by case, so a stored value such as "student" matches neither
            // named case and falls to the final else.
            if (choice.equals("STUDENT")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else if (choice.equals("SCHOOL ADMIN")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }

            ScreenHolder.getContext(activity).startActivity(intenta);
        }
        else if (entry.getType().equals("2")) {
            // Type "2" writes a work row, copies eight columns into quizzz, and launches the view
            // once after the copy.
            activity.quizDb.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{entry.getTitle(),
                    entry.getTeacher(), entry.getType(), activity.timestamp, entry.getExtra()});
            // Each click runs these inserts again. Whether a second click adds duplicate rows or
            // makes execSQL throw depends on constraints declared on the tables, which this code
            // does not check.
            Cursor cursor = activity.workDb.rawQuery("SELECT*FROM  quizzz where title=?",
                    new String[]{String.valueOf(entry.getTitle())});
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    activity.quizDb.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{
                            cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7)});
                }
            }
            cursor.close();
            String choice = ScreenHolder.getContext(activity).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
            Intent intenta = null;
            if (choice.equals("STUDENT")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else if (choice.equals("SCHOOL ADMIN")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }

            ScreenHolder.getContext(activity).startActivity(intenta);
        }
        else if (entry.getType().equals("1")) {
            // Type "1" writes a work row, copies eight columns into quizzz, and launches the view
            // once after the copy.
            activity.quizDb.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{entry.getTitle(),
                    entry.getTeacher(), entry.getType(), activity.timestamp, entry.getExtra()});
            // Type "1" matches only the exact string "1". A type such as "01" or " 1" matches no
            // branch, so nothing is saved and no view opens.
            Cursor cursor = activity.workDb.rawQuery("SELECT*FROM  quizzz where title=?",
                    new String[]{String.valueOf(entry.getTitle())});
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    activity.quizDb.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{
                            cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7)});
                }
            }
            cursor.close();
            String choice = ScreenHolder.getContext(activity).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
            Intent intenta = null;
            if (choice.equals("STUDENT")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else if (choice.equals("SCHOOL ADMIN")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }

            ScreenHolder.getContext(activity).startActivity(intenta);
        }
        else if (entry.getType().equals("5") || entry.getType().equals("6")) {
            // nothing is saved for these types
        }
        else if (entry.getType().equals("7")) {
            // Type "7" writes a work row, copies eight columns into quizzz, and launches the view
            // once after the copy. The "5" and "6" branch above writes nothing at all.
            activity.quizDb.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{entry.getTitle(),
                    entry.getTeacher(), entry.getType(), activity.timestamp, entry.getExtra()});
            // The copy reads the source table named here and writes the same-named table in
            // quizDb, so a row keeps its table as it moves between the two databases.
            Cursor cursor = activity.workDb.rawQuery("SELECT*FROM  quizzz where title=?",
                    new String[]{String.valueOf(entry.getTitle())});
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    activity.quizDb.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{
                            cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7)});
                }
            }
            cursor.close();
            String choice = ScreenHolder.getContext(activity).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
            Intent intenta = null;
            if (choice.equals("STUDENT")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else if (choice.equals("SCHOOL ADMIN")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }

            ScreenHolder.getContext(activity).startActivity(intenta);
        }
        else if (entry.getType().equals("88")) {
            // Type "88" writes a work row, copies eight columns into quizzz, and launches the
            // view once after the copy.
            activity.quizDb.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{entry.getTitle(),
                    entry.getTeacher(), entry.getType(), activity.timestamp, entry.getExtra()});
            // String.valueOf turns the title into the text compared with the title column. The
            // same title object was bound as the first work value above.
            Cursor cursor = activity.workDb.rawQuery("SELECT*FROM  quizzz where title=?",
                    new String[]{String.valueOf(entry.getTitle())});
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    activity.quizDb.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{
                            cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7)});
                }
            }
            cursor.close();
            String choice = ScreenHolder.getContext(activity).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
            Intent intenta = null;
            if (choice.equals("STUDENT")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else if (choice.equals("SCHOOL ADMIN")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }

            ScreenHolder.getContext(activity).startActivity(intenta);
        }
        else if (entry.getType().equals("888")) {
            // Type "888" copies from quizzz_missing, the thirteen-column table that types "999",
            // "111" and "777" also use. Its work row is built from the same five values as in
            // every other saving branch.
            activity.quizDb.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{entry.getTitle(),
                    entry.getTeacher(), entry.getType(), activity.timestamp, entry.getExtra()});

            // The source and destination tables share the name quizzz_missing, so each row keeps
            // its table when it moves from workDb to quizDb.
            Cursor cursor = activity.workDb.rawQuery("SELECT*FROM  quizzz_missing where title=?",
                    new String[]{String.valueOf(entry.getTitle())});
            // Example: one matching row gives one pass, in which thirteen strings are read from
            // columns 0 to 12 and one insert runs.
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    // Copies the thirteen columns of the source's quizzz_missing row into
                    // quizzz_missing.
                    activity.quizDb.execSQL("INSERT INTO quizzz_missing VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?);", new Object[]{
                            cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7),
                            cursor.getString(8), cursor.getString(9),
                            cursor.getString(10), cursor.getString(11),
                            cursor.getString(12)});

                }
            }
            cursor.close();
            // Once after the row loop, as in type "3".
            String choice = ScreenHolder.getContext(activity).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
            Intent intenta = null;
            if (choice.equals("STUDENT")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else if (choice.equals("SCHOOL ADMIN")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }

            ScreenHolder.getContext(activity).startActivity(intenta);
        }
        else if (entry.getType().equals("888"))
        {

        }
        else if (entry.getType().equals("999")) {
            // Type "999" follows the "888" steps: one work row, then every quizzz_missing row with
            // the same title, copied with thirteen bound values each.
            activity.quizDb.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{entry.getTitle(),
                    entry.getTeacher(), entry.getType(), activity.timestamp, entry.getExtra()});
            Cursor cursor = activity.workDb.rawQuery("SELECT*FROM  quizzz_missing where title=?",
                    new String[]{String.valueOf(entry.getTitle())});
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    // getString(12) is the highest index read, so the source quizzz_missing needs
                    // at least thirteen columns, and the destination, whose insert names no
                    // columns, needs exactly thirteen.
                    activity.quizDb.execSQL("INSERT INTO quizzz_missing VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?);", new Object[]{
                            cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7),
                            cursor.getString(8), cursor.getString(9),
                            cursor.getString(10), cursor.getString(11),
                            cursor.getString(12)});
                }
            }
            cursor.close();
            // The preference is read fresh on every click, so a change to CHOOSE made elsewhere
            // takes effect on the next save without rebuilding this listener.
            String choice = ScreenHolder.getContext(activity).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
            Intent intenta = null;
            if (choice.equals("STUDENT")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else if (choice.equals("SCHOOL ADMIN")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }

            ScreenHolder.getContext(activity).startActivity(intenta);
        }
        else if (entry.getType().equals("ww")) {
            // Type "ww" writes a work row, copies eight columns into quizzz, and launches the
            // view once after the copy.
            activity.quizDb.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{entry.getTitle(),
                    entry.getTeacher(), entry.getType(), activity.timestamp, entry.getExtra()});
            // Type "ww" reads from workDb.quizzz and writes to quizDb.quizzz, the same table pair
            // that type "4" uses.
            Cursor cursor = activity.workDb.rawQuery("SELECT*FROM  quizzz where title=?",
                    new String[]{String.valueOf(entry.getTitle())});
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    activity.quizDb.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{
                            cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7)});
                }
            }
            cursor.close();
            String choice = ScreenHolder.getContext(activity).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
            Intent intenta = null;
            if (choice.equals("STUDENT")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else if (choice.equals("SCHOOL ADMIN")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }

            ScreenHolder.getContext(activity).startActivity(intenta);
        }
        else if (entry.getType().equals("yyy")) {
            // Type "yyy" writes a work row, copies eight columns into quizzz, and launches the
            // view once after the copy.
            activity.quizDb.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{entry.getTitle(),
                    entry.getTeacher(), entry.getType(), activity.timestamp, entry.getExtra()});
            // Type "yyy" selects by the same title that the work row above stores, so each row
            // copied here shares that work row's title.
            Cursor cursor = activity.workDb.rawQuery("SELECT*FROM  quizzz where title=?",
                    new String[]{String.valueOf(entry.getTitle())});
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    activity.quizDb.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{
                            cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7)});
                }
            }
            cursor.close();
            String choice = ScreenHolder.getContext(activity).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
            Intent intenta = null;
            if (choice.equals("STUDENT")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else if (choice.equals("SCHOOL ADMIN")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }

            ScreenHolder.getContext(activity).startActivity(intenta);
        }
        else if (entry.getType().equals("xxx")) {
            // Type "xxx" writes a work row, copies eight columns into quizzz, and launches the
            // view once after the copy.
            activity.quizDb.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{entry.getTitle(),
                    entry.getTeacher(), entry.getType(), activity.timestamp, entry.getExtra()});
            // Type "xxx" uses the same quizzz query as type "4". Only the type value stored in the
            // work row differs.
            Cursor cursor = activity.workDb.rawQuery("SELECT*FROM  quizzz where title=?",
                    new String[]{String.valueOf(entry.getTitle())});
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    activity.quizDb.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{
                            cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7)});
                }
            }
            cursor.close();
            String choice = ScreenHolder.getContext(activity).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
            Intent intenta = null;
            if (choice.equals("STUDENT")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else if (choice.equals("SCHOOL ADMIN")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }

            ScreenHolder.getContext(activity).startActivity(intenta);
        }
        else if (entry.getType().equals("yyy")) {
            activity.quizDb.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{entry.getTitle(),
                    entry.getTeacher(), entry.getType(), activity.timestamp, entry.getExtra()});
            Cursor cursor = activity.workDb.rawQuery("SELECT*FROM  quizzz where title=?",
                    new String[]{String.valueOf(entry.getTitle())});
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    activity.quizDb.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{
                            cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7)});
                }
            }
            cursor.close();
            String choice = ScreenHolder.getContext(activity).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
            Intent intenta = null;
            if (choice.equals("STUDENT")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else if (choice.equals("SCHOOL ADMIN")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }

            ScreenHolder.getContext(activity).startActivity(intenta);
        }
        else if (entry.getType().equals("300")) {
            // Type "300" copies from quizzz_fraction like type "oo". Eighteen values are bound for
            // each row, taken from columns 0 through 17 in the source's declared order.
            activity.quizDb.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{entry.getTitle(),
                    entry.getTeacher(), entry.getType(), activity.timestamp, entry.getExtra()});
            Cursor cursor = activity.workDb.rawQuery("SELECT*FROM  quizzz_fraction where title=?",
                    new String[]{String.valueOf(entry.getTitle())});
            // When no source row has this title, the loop is skipped and the view still opens with
            // only the work row added.
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    activity.quizDb.execSQL("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);", new Object[]{
                            cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7),
                            cursor.getString(8), cursor.getString(9),
                            cursor.getString(10), cursor.getString(11),
                            cursor.getString(12), cursor.getString(13),
                            cursor.getString(14), cursor.getString(15),
                            cursor.getString(16), cursor.getString(17)});
                }
            }
            cursor.close();
            String choice = ScreenHolder.getContext(activity).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
            Intent intenta = null;
            if (choice.equals("STUDENT")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else if (choice.equals("SCHOOL ADMIN")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }

            ScreenHolder.getContext(activity).startActivity(intenta);
        }
        else if (entry.getType().equals("zzz")) {
            // Type "zzz" repeats the "300" steps without change: one work row, the quizzz_fraction
            // copy, then the launch.
            activity.quizDb.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{entry.getTitle(),
                    entry.getTeacher(), entry.getType(), activity.timestamp, entry.getExtra()});
            Cursor cursor = activity.workDb.rawQuery("SELECT*FROM  quizzz_fraction where title=?",
                    new String[]{String.valueOf(entry.getTitle())});
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    // If a source row has fewer than eighteen columns, getString(17) throws, the
                    // loop stops partway, and the launch below never runs.
                    activity.quizDb.execSQL("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);", new Object[]{
                            cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7),
                            cursor.getString(8), cursor.getString(9),
                            cursor.getString(10), cursor.getString(11),
                            cursor.getString(12), cursor.getString(13),
                            cursor.getString(14), cursor.getString(15),
                            cursor.getString(16), cursor.getString(17)});
                }
            }
            cursor.close();
            // Once after the row loop.
            String choice = ScreenHolder.getContext(activity).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
            Intent intenta = null;
            if (choice.equals("STUDENT")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else if (choice.equals("SCHOOL ADMIN")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }

            ScreenHolder.getContext(activity).startActivity(intenta);
        }
        else if (entry.getType().equals("111")) {
            // Type "111" copies from quizzz_missing like type "888", binding thirteen values for
            // each row that has a matching title.
            activity.quizDb.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{entry.getTitle(),
                    entry.getTeacher(), entry.getType(), activity.timestamp, entry.getExtra()});

            Cursor cursor = activity.workDb.rawQuery("SELECT*FROM  quizzz_missing where title=?",
                    new String[]{String.valueOf(entry.getTitle())});
            // A count of zero skips the loop, so the only write this branch makes is the work row
            // above.
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    activity.quizDb.execSQL("INSERT INTO quizzz_missing VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?);", new Object[]{
                            cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7),
                            cursor.getString(8), cursor.getString(9),
                            cursor.getString(10), cursor.getString(11),
                            cursor.getString(12)});
                }
            }
            cursor.close();
            String choice = ScreenHolder.getContext(activity).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
            Intent intenta = null;
            if (choice.equals("STUDENT")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else if (choice.equals("SCHOOL ADMIN")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }

            ScreenHolder.getContext(activity).startActivity(intenta);
        }
        else if (entry.getType().equals("777")) {
            // Type "777" runs the same quizzz_missing copy as types "888", "999" and "111". Only
            // the type stored in the work row tells these branches apart.
            activity.quizDb.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{entry.getTitle(),
                    entry.getTeacher(), entry.getType(), activity.timestamp, entry.getExtra()});

            Cursor cursor = activity.workDb.rawQuery("SELECT*FROM  quizzz_missing where title=?",
                    new String[]{String.valueOf(entry.getTitle())});
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    // The work row is already in quizDb before this loop starts, so a failure
                    // inside the loop leaves that row written while some question rows are
                    // missing.
                    activity.quizDb.execSQL("INSERT INTO quizzz_missing VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?);", new Object[]{
                            cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7),
                            cursor.getString(8), cursor.getString(9),
                            cursor.getString(10), cursor.getString(11),
                            cursor.getString(12)});
                }
            }
            cursor.close();
            String choice = ScreenHolder.getContext(activity).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
            Intent intenta = null;
            if (choice.equals("STUDENT")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else if (choice.equals("SCHOOL ADMIN")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }

            ScreenHolder.getContext(activity).startActivity(intenta);
        }
        else if (entry.getType().equals("444")) {
            // Type "444" writes a work row, copies eight columns into quizzz, and launches the
            // view once after the copy.
            activity.quizDb.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{entry.getTitle(),
                    entry.getTeacher(), entry.getType(), activity.timestamp, entry.getExtra()});
            // Type "444" copies from quizzz like type "4", with eight bound values for each row
            // that matches.
            Cursor cursor = activity.workDb.rawQuery("SELECT*FROM  quizzz where title=?",
                    new String[]{String.valueOf(entry.getTitle())});
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    activity.quizDb.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{
                            cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7)});
                }
            }
            cursor.close();
            String choice = ScreenHolder.getContext(activity).getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
            Intent intenta = null;
            if (choice.equals("STUDENT")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else if (choice.equals("SCHOOL ADMIN")) {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }
            else {
                intenta = new Intent(ScreenHolder.getContext(activity), SAVE_DATA_VIEW.class);
            }

            // Started once after the row loop, whether or not a source row has this
            // title.
            ScreenHolder.getContext(activity).startActivity(intenta);
        }
        else if (entry.getType().equals("9") || entry.getType().equals("10"))
        {

        }
    }

    
}
