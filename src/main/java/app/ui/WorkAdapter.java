/*
 * RecyclerView adapter that lists assignments, each showing a title, a description, an image and
 * an edit button. On every bind it also opens the teacher work database on external storage,
 * unless it is already open, and ensures that four tables exist. The row's image comes from a
 * Base64-encoded note when the note is long enough; otherwise a placeholder drawable is shown. The
 * edit button gets an EditDialogClickListener bound to that row's item and holder.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.ui2.StoragePathHelper;
import zw.co.gotronicsafrica.studsys66666.R;

public class WorkAdapter extends RecyclerView.Adapter<WorkAdapter.WorkViewHolder> {
    public Date date = new Date();
    /**
     * Looked up by position in each bind; after changing it the adapter must be notified.
     */
    public List<Assignment> items;
    public Context context;
    /**
     * Shared by every bind and opened lazily; nothing in this class closes it.
     */
    public SQLiteDatabase database;
    public static class WorkViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public Button button;
        public TextView topicView;
        public ImageView imageView;

        public WorkViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.uid);
            button = (Button)itemView.findViewById(R.id.button);
            topicView= (TextView) itemView.findViewById(R.id.topic);

            imageView = (ImageView)itemView.findViewById(R.id.tv);
        }
    }


    public WorkAdapter(List<Assignment> items, Context context) {
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        DateFormatUtils.formatDate(DateFormatUtils.formatDate(s,date,"yyyy-MM-dd"),date,"dd/MM/yyyy   HH:mm").format(date);
        new SimpleDateFormat("yyyy-MM-dd");
        this.items = items;
        this.context = context;
    }

    @Override
    public WorkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewInflater.inflateView(parent, R.layout.list_item_edit, parent, false);
        WorkViewHolder viewHolder = new WorkViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(WorkViewHolder holder, int position) {
        Assignment item = items.get(position);

        holder.nameView.setText(item.title);


        holder.topicView.setText(item.description);


        // The typeface is created from assets on every bind, not cached.
        Typeface typeFace=Typeface.createFromAsset(context.getAssets(),"fonts/Poppins-Bold.ttf");

        holder.nameView.setTypeface(typeFace);


        File myFile;
        // From Android 10 the database path is built from an app-specific external directory;
        // older versions use the shared storage root from StoragePathHelper.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            myFile  = new File(ExternalPathBuilder.buildExternalPath(context, null, new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }else{
            myFile  = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }

        // The handle is opened once and reused by later binds while it stays open.
        if (database == null || !database.isOpen()) {
            database = SQLiteDatabase.openOrCreateDatabase(myFile, null);
        }

        // Write-ahead logging is turned off on each bind, so the database stays in the classic
        // rollback-journal mode.
        database.disableWriteAheadLogging();
        // Each statement uses IF NOT EXISTS, so repeating them on every bind does not touch
        // existing tables or data.
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS theme(title VARCHAR,background VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

// Notes shorter than 20 characters are treated as having no image; the note must be non-null or
// length() throws.
if(item.note.length()< 20){
    // The bitmap is cleared first so a recycled row does not keep a previous row's picture under
    // the placeholder background.
    holder.imageView.setImageBitmap(null);
    holder.imageView.setBackgroundResource(R.drawable.english_literature);
}else {
    // Base64.decode throws IllegalArgumentException on text that is not valid Base64.
    byte[] decodedString = Base64.decode(item.note, Base64.DEFAULT);
    // decodeByteArray returns null for bytes that are not an image, which leaves the view empty.
    Bitmap mark_image = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    holder.imageView.setImageBitmap(mark_image);
}


        // A new listener is created on each bind, so the button always acts on the item currently
        // shown in this holder.
        holder.button.setOnClickListener(new EditDialogClickListener(this, item, holder));
    }


    @Override
    public int getItemCount() {
        // The count is the list's size, so items must not be null.
        return items.size();
    }

    }
