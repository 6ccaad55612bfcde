/*
 * Fills a RecyclerView with Assignment rows and, while binding, keeps one SQLite handle to
 * work2.db. Each bind sets the title in a bold asset font and loads the icon named by the item's
 * detail. It then opens the database if the held handle is null or closed, runs the table
 * statements, and hands a delete listener both the adapter and the item. The handle lives in the
 * public database field and stays open between binds.
 */
package app.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.ui2.StoragePathHelper;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Binds each Assignment to a list_item_area row with a bold title, an asset icon and a delete
 * button. Every bind also makes sure work2.db is open and creates its tables if they are missing.
 */
public class WorkListAdapter2 extends RecyclerView.Adapter {
    /**
     * Null until the first bind. Later binds reuse it while it reports isOpen, and open a new one
     * if it has been closed.
     */
    public SQLiteDatabase database;


    public List<Assignment> items;
    public Context context;
    public Date currentDate = new Date();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WorkViewHolder workViewHolder = (WorkViewHolder) holder;
        Assignment item = items.get(position);
        workViewHolder.titleView.setText(item.title);

        // The font file is read from assets on every bind; it is not cached.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/Poppins-Bold.ttf");

        workViewHolder.titleView.setTypeface(typeface);

        AssetManager assets = context.getAssets();
        // Create a InputStream to read the file into
        InputStream inputStream ;

        Bitmap d;
        {
            try {
                // Icons are looked up by detail under icons_folder/ in the app assets. If the
                // file is missing, the icon view is cleared.
                inputStream = assets.open("icons_folder/" + item.detail);

                // Load the asset as a Bitmap
                d = BitmapFactory.decodeStream(inputStream);
                inputStream.close();

                // Show the bitmap in the icon view
                workViewHolder.iconView.setImageBitmap(d);
            }

            // A missing icon clears the icon view
            catch (IOException ignored) {
                workViewHolder.iconView.setImageDrawable(null);
            }
        }



        // The null check must come first, because calling isOpen on a null handle would throw.
        if (database != null && database.isOpen()) {
            // The handle opened by an earlier bind is reused.
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and later the file sits in the app-specific external files folder,
            // under the TEACHER STUDSYS+ Database subfolder.
            database =  SQLiteDatabase.openOrCreateDatabase(new java.io.File(context.getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/" + "work2.db"), null);
        }else{
            // Older releases take the base path from StoragePathHelper and use the same subfolder
            // and file name.
            database =  SQLiteDatabase.openOrCreateDatabase(new java.io.File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/" + "work2.db")), null);
        }
        // This runs after every open or reuse, so write-ahead logging is off whenever the
        // statements below run.
        database.disableWriteAheadLogging();
        // IF NOT EXISTS turns these statements into no-ops once the tables exist, so repeating
        // them on every bind leaves stored rows untouched. The scores and subjects tables share
        // the same six columns.
        database.execSQL("CREATE TABLE IF NOT EXISTS scores" +
                "(name VARCHAR," +
                "level VARCHAR," +
                "subject VARCHAR," +
                "topic VARCHAR," +
                "score INT," +
                "date VARCHAR);");
        // quizzz3 holds one row per question in eleven text columns.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3" +
                " (title VARCHAR," +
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


        database.execSQL("CREATE TABLE IF NOT EXISTS subjects" +
                "(name VARCHAR," +
                "level VARCHAR," +
                "subject VARCHAR," +
                "topic VARCHAR," +
                "score INT," +
                "date VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS topics" +
                "(name VARCHAR," +

                "date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS grade" +
                "(teacher VARCHAR," +

                "grade VARCHAR);");
        // A new listener is set on each bind because holders are recycled. It must point at the
        // item shown now, not the one the holder first displayed.
        workViewHolder.actionButton.setOnClickListener(new DeleteSubjectClickListener(this, item));
    }

    /**
     * The database is not opened here; the first bind does that.
     */
    public WorkListAdapter2(List<Assignment> data, Context ctx) {
        // The formatted dates are not used
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), currentDate, "yyyy-MM-dd"), currentDate, "dd/MM/yyyy   HH:mm")
                .format(currentDate);
        new SimpleDateFormat("yyyy-MM-dd");
        items = data;
        this.context = ctx;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = ViewInflater.inflateView(parent,R.layout.list_item_area,parent,false);
        return new WorkViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the title, button and icon views once per inflated row.
     */
    public class WorkViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public Button actionButton;
        public ImageView iconView;
        public WorkViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.uid);
            actionButton = itemView.findViewById(R.id.button);
            iconView = itemView.findViewById(R.id.tv);

        }
    }
}
