/*
 * RecyclerView adapter that lists quiz questions, each row showing a picture, the question with
 * four options and its answer, and edit and delete buttons. Every bind opens the work2.db SQLite
 * file on external storage, makes sure the quizzz table exists and keeps the handle in the public
 * database field, closing the previous handle first. A row's picture is first tried as an asset
 * file name and, if that fails, decoded as Base64 image data. The click listeners for the picture,
 * the text and both buttons are each given this adapter and the row's QuizItem.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.ui2.StoragePathHelper;
import zw.co.gotronicsafrica.studsys66666.R;

public class QuestionListAdapter extends RecyclerView.Adapter<QuestionListAdapter.QuestionViewHolder> {

    /**
     * Backing list. Its size is the row count and positions index into it, so changes to it need
     * the adapter notified.
     */
    public List<QuizItem> items;
    /**
     * Reopened on every bind; only the most recently opened handle stays open.
     */
    public SQLiteDatabase database;
    public Date date = new Date();
    public Context context;

    public QuestionListAdapter(List<QuizItem> items, Context context) {
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), date, "yyyy-MM-dd"),
                date, "dd/MM/yyyy   HH:mm").format(date);
        new SimpleDateFormat("yyyy-MM-dd");
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        QuizItem currItem = items.get(position);
        File folder;
        // On API 29 and later the path is built from the context through ExternalPathBuilder.
        // Older versions use StoragePathHelper. Both append the same folder and work2.db file
        // name.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
          folder = new File(ExternalPathBuilder.buildExternalPath(context, null, new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        } else {
          folder = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }
        // Closing the old handle before reassigning keeps repeated binds from leaving earlier
        // handles open.
        if (database != null) {
            database.close();
        }
        database = SQLiteDatabase.openOrCreateDatabase(folder, null);
        // Keeps the database in rollback-journal mode instead of write-ahead logging.
        database.disableWriteAheadLogging();
        // Runs on every bind; IF NOT EXISTS makes it a no-op once the table with its eight VARCHAR
        // columns exists.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + "quizzz (title VARCHAR,question VARCHAR," +
                "opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        SharedPreferences sharedPref = context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // EXE defaults to an empty string and is passed unchanged to the edit button's listener.
        String EXE = sharedPref.getString("EXE", "");
        AssetManager assetManager = context.getAssets();
        // try-with-resources closes the asset stream whether or not decoding succeeds. An
        // IOException from open is what sends the picture to the Base64 branch below.
        try (InputStream istr = assetManager.open("images/" + currItem.picture)) {
            Bitmap bm = BitmapFactory.decodeStream(istr);
            holder.pictureView.setImageBitmap(bm);
            // Restores the size recorded when the holder was created. A recycled holder may still
            // carry the 300 dp size set by an earlier Base64 row.
            holder.pictureView.getLayoutParams().height = holder.defaultPictureHeight;
            holder.pictureView.getLayoutParams().width = holder.defaultPictureWidth;
            holder.pictureView.requestLayout();
        } catch (IOException e) {
            // Not an asset file name: the picture is stored as Base64 image data
            byte[] decodedString = Base64.decode(currItem.picture, Base64.DEFAULT);
            Bitmap bm = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            holder.pictureView.setImageBitmap(bm);
            // 300 dp becomes pixels through the screen density: at density 2.0 that is 600 px,
            // used for both height and width.
            int dimensionInDp = 300;
            int dimensionInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimensionInDp, context.getResources().getDisplayMetrics());
            holder.pictureView.getLayoutParams().height = dimensionInPx;
            holder.pictureView.getLayoutParams().width = dimensionInPx;
            holder.pictureView.requestLayout();
        }
        // Builds the question, a blank line, options A to D on separate lines, another blank line
        // and "ANSWER: ". The builder is passed to TextAppender together with the correct answer
        // and the row's TextView.
        TextAppender.appendAndShow(new StringBuilder()
                .append(currItem.question)
                .append("\n\nOPTION A: ")
                .append(currItem.opt1).append("\nOPTION B: ")
                .append(currItem.opt2).append("\nOPTION C: ")
                .append(currItem.opt3).append("\nOPTION D: ")
                .append(currItem.opt4)
                .append("\n\nANSWER: "), currItem.correct, holder.questionText);
        // The typeface is loaded from assets again on every bind.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Bold.ttf");
        holder.pictureView.setOnClickListener(new ImageChooserClickListener(this, holder, currItem));
        holder.questionText.setTypeface(typeface);
        holder.questionText.setOnClickListener(new EditQuestionClickListener(this, currItem));
        // Only the edit listener also receives the row position and the EXE setting.
        holder.editButton.setOnClickListener(new EditQuestionClickListener2(this, position, currItem, EXE));
        holder.deleteButton.setOnClickListener(new DeleteQuizClickListener(this, currItem));
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewInflater.inflateView(parent, R.layout.list_edit, parent, false);
        return new QuestionViewHolder(v);
    }

    /**
     * Holds a row's views and the picture size that the inflated layout starts with.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        public TextView questionText;
        public ImageView pictureView;
        public Button editButton, deleteButton;
        private int defaultPictureWidth, defaultPictureHeight;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            questionText = (TextView) itemView.findViewById(R.id.question);
            pictureView = (ImageView) itemView.findViewById(R.id.tv);
            // Width and height are read once from the fresh layout params, before any bind resizes
            // the picture, so asset-backed rows can be reset to them.
            defaultPictureHeight = pictureView.getLayoutParams().height;
            defaultPictureWidth = pictureView.getLayoutParams().width;
            editButton = (Button) itemView.findViewById(R.id.edit);
            deleteButton = (Button) itemView.findViewById(R.id.delete);
        }
    }
}
