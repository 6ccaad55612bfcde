/*
 * RecyclerView adapter that lists assignments by title, each with a checkbox. Each bind opens the
 * local work2.db once and keeps it in a public field, then creates the app's tables if they are
 * missing. The box is ticked when the subjects table has a row named after the title. The toggle
 * and title listeners receive this adapter, so they share its list, context and database.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.ui2.StoragePathHelper;
import zw.co.gotronicsafrica.studsys66666.R;

public class SubjectListAdapter extends RecyclerView.Adapter<SubjectListAdapter.ItemViewHolder> {

    public List<Assignment> items;
    public Context context;
    /**
     * The database is null until the first bind. After that, later binds and the listeners reuse
     * the same open connection.
     */
    public SQLiteDatabase database;
    public Date date = new Date();

    public SubjectListAdapter(List<Assignment> items, Context context) {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        new SimpleDateFormat("yyyy-MM-dd").format(date);
        new SimpleDateFormat("dd/MM/yyyy   HH:mm").format(date);
        new SimpleDateFormat("yyyy-MM-dd");

        this.items = items;
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_area2, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Assignment item = items.get(position);

        holder.titleView.setText(item.title);

        if (database != null && database.isOpen()) {
            // The connection opened by an earlier bind is reused.
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and later, the file sits under the app's own external files directory.
            File path = new File(
                    context.getExternalFilesDir(null) +
                            "/TEACHER STUDSYS+ Database/work2.db"
            );
            // Creates an empty database if none exists. It is opened once and reused by later binds.
            database = SQLiteDatabase.openOrCreateDatabase(path, null);
        } else {
            // Older versions build the path through StoragePathHelper, appending the same folder
            // and file name.
            database = SQLiteDatabase.openOrCreateDatabase(
                    new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db")),
                    null
            );
        }
        // This runs on every bind, including binds that reuse the connection.
        database.disableWriteAheadLogging();

        // IF NOT EXISTS makes each repeat a no-op once the table exists, so running these on every
        // bind leaves stored data as it is.
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR," +
                "topic VARCHAR,score INT,date VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR," +
                "opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR," +
                "mark_image VARCHAR,name VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR," +
                "level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS topics(name VARCHAR,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS theme(title VARCHAR,background VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR," +
                "date VARCHAR,database_code VARCHAR);");

        // Checked when the subjects table already has a row with this name
        String sql = "SELECT * FROM subjects where name=?";
        // String.valueOf turns a null title into the text "null", which is then matched as a name.
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(item.title)});
        // One matching row or several both tick the box.
        if (cursor.getCount() == 0) {
            holder.checkBox.setChecked(false);
        } else {
            holder.checkBox.setChecked(true);
        }
        // The cursor is closed at once because only its count is needed.
        cursor.close();

        // New listeners are set on each bind because holders are recycled and would otherwise act
        // on the item they showed before.
        holder.checkBox.setOnClickListener(new SubjectToggleListener(this, item, holder));

        holder.titleView.setOnClickListener(new PdfSwitchClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView titleView;

        public ItemViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.uid);
            checkBox = view.findViewById(R.id.checkbox);
            ImageView downloadBtn = view.findViewById(R.id.tv);
        }
    }
}
