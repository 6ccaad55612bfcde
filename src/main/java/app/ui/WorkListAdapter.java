/*
 * RecyclerView adapter that shows a list of work items and wires each row's buttons. On every bind
 * it closes the previously opened handle to `work2.db`, reopens the file from a storage path
 * chosen by Android version, and makes sure four quiz and work tables exist. The click listeners
 * receive this adapter, and through it they reach the shared `context` and the `database` field.
 * That field always holds the handle opened by the latest bind.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ui2.StoragePathHelper;
import zw.co.gotronicsafrica.studsys66666.R;

public class WorkListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<WorkItem> items;
    /**
     * Captured once, when the adapter is constructed.
     */
    public Date createdDate = new Date();
    public File databaseFile;

    /**
     * This field is replaced on each bind, and the earlier handle is closed first.
     */
    public SQLiteDatabase database;

    public OutputStream outputStream;
    public InputStream inputStream;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup c, int vType) {
        View view = ViewInflater.inflateView(c, R.layout.list_item_work, c, false);
        return new WorkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        WorkViewHolder workHolder = (WorkViewHolder) holder;
        WorkItem workItem = items.get(position);
        // The title is upper-cased with Locale.UK. A null title, subtitle or extra makes binding
        // throw.
        workHolder.titleView.setText(workItem.title.toUpperCase(Locale.UK));
        // Only the extra part is upper-cased. For example, subtitle "Mr Doe" and extra "ex 2"
        // display as "Mr Doe\nEX 2".
        workHolder.detailsView.setText(workItem.subtitle + "\n" + workItem.extra.toUpperCase(Locale.UK));
        // The font is loaded from assets again on every bind. A missing asset file makes
        // `createFromAsset` throw.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Bold.ttf");
        workHolder.titleView.setTypeface(typeFace);
        // Closing first means this adapter keeps at most one open handle to `work2.db` at a time.
        if (database != null && database.isOpen()) {
            database.close();
        }

        // On Android 10 and later the path comes from ExternalPathBuilder, and on earlier versions
        // from StoragePathHelper. Both paths end in the same folder and file name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            databaseFile = new File(ExternalPathBuilder.buildExternalPath(context, null, new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
            database = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);

            // With write-ahead logging off, committed changes are written into `work2.db` itself,
            // not into a separate log file beside it.
            database.disableWriteAheadLogging();
        } else {
            databaseFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
            database = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);

            database.disableWriteAheadLogging();
        }
        // `IF NOT EXISTS` makes these statements harmless to repeat on every bind. A table that
        // already exists keeps its old columns even if they differ.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_fraction (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,opt10 VARCHAR,opt11 VARCHAR,opt12 VARCHAR,opt13 VARCHAR,opt14 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_missing (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,correct VARCHAR,picture VARCHAR);");
        // Each bind attaches new listeners for this row's item, replacing those left on a recycled
        // holder.
        workHolder.titleView.setOnClickListener(new AddToExercisesClickListener(this, workItem));
        workHolder.quizButton.setOnClickListener(new ActivityLaunchListener(this, workItem));

        // The export listener gets only the adapter, not the row's item.
        workHolder.secondaryButton.setOnClickListener(new ExportClickListener(this));

        workHolder.editButton.setOnClickListener(new TopicEditClickListener(this, workItem));
        workHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, workItem));

    }

    @Override
    public int getItemCount() {
        // The list must not be null.
        return items.size();
    }

    public WorkListAdapter(List<WorkItem> items, Context context) {
        String dateTimeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createdDate);

        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy   HH:mm");
        String formattedDate = targetFormat.format(createdDate);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // The list reference is kept, not copied. Changes made to it later show after the adapter
        // is notified.
        this.items = items;
        this.context = context;
    }

    /**
     * Static accessor returning the adapter's context.
     */
    public static Context getContext(WorkListAdapter adapter) {
        return adapter.context;
    }

    /**
     * Non-static inner class, so every holder keeps a reference to its adapter.
     */
    public class WorkViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView detailsView;
        public Button quizButton;
        public Button secondaryButton;
        public Button deleteButton;
        public Button editButton;

        public WorkViewHolder(View itemView) {
            super(itemView);
            // In `list_item_work`, the view with id uid shows the title and the view with id name
            // shows the details.
            titleView = (TextView) itemView.findViewById(R.id.uid);
            detailsView = (TextView) itemView.findViewById(R.id.name);

            quizButton = (Button) itemView.findViewById(R.id.button);
            secondaryButton = (Button) itemView.findViewById(R.id.button2);
            // The layout's word is the saved-work list's share; here the button exports the database.
            secondaryButton.setText("Export");
            deleteButton = itemView.findViewById(R.id.delete);
            editButton = itemView.findViewById(R.id.edit);
        }

    }
}
