package app.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Also serves as its own TextToSpeech init listener, through onInit below.
 */
public class SubjectProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TextToSpeech.OnInitListener {

    /**
     * Rows are read by position from this list, and getItemCount reports its size.
     */
    public List<Assignment> items;
    public Context context;
    public TextToSpeech tts;
    public File databaseFile;
    /**
     * Opened on demand inside onBindViewHolder and kept for later binds. It is reopened whenever
     * it is null or has been closed.
     */
    public SQLiteDatabase database;
    public Date date = new Date();
    SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Formatted once, at construction, from the date captured in the same instance.
     */
    public String timestamp = dateFormat
            .format(date);

    public class SubjectViewHolder extends RecyclerView.ViewHolder {

        public TextView subjectName;
        public ImageView icon;
        public RelativeLayout card;
        // Progress row
        public LinearLayout progressRow;
        public ProgressBar progressBar;
        public TextView percentText;

        public SubjectViewHolder(View itemView) {
            super(itemView);

            subjectName = (TextView) itemView.findViewById(R.id.txt1);
            icon = (ImageView) itemView.findViewById(R.id.tv);
            card = (RelativeLayout) itemView.findViewById(R.id.unit1);

            // Progress row
            progressRow = (LinearLayout) itemView.findViewById(R.id.progress_row);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_subject);
            percentText = (TextView) itemView.findViewById(R.id.txt_percent);

        }
    }

    public SubjectProgressAdapter(List<Assignment> items, Context context) {
        DateFormatUtils.formatDate(mFormat, date, "dd/MM/yyyy   HH:mm").format(date);
        new SimpleDateFormat("yyyy-MM-dd");
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        // The view is inflated without attaching it to the parent, because RecyclerView attaches
        // item views itself.
        View view = ViewInflater.inflateView(viewGroup, R.layout.list_item_subjects, viewGroup, false);
        return new SubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        SubjectViewHolder subjectViewHolder = (SubjectViewHolder) viewHolder;

        Assignment assignment = items.get(position);

        subjectViewHolder.subjectName.setText(assignment.title);

        // A new Typeface is created from the asset file on every bind.
        Typeface fontFamily = Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Bold.ttf");
        subjectViewHolder.subjectName.setTypeface(fontFamily);

        // ── Hide the progress row for administrative/utility pages
        // that have no academic subject (e.g. REPORT, AI ASSISTANT).
        // The hidden set is matched against the upper-trimmed
        // assignment.title so casing variations still hide cleanly.
        boolean hideProgress = false;
        if (assignment.title != null) {
            // Uppercasing with a fixed locale keeps the match independent of the device language.
            String upper = assignment.title.trim().toUpperCase(java.util.Locale.UK);
            if (!upper.isEmpty()) {
                // This is a prefix match, so a title such as "Get homework now" becomes "GET
                // HOMEWORK NOW" and hides the row.
                if (upper.startsWith("GET HOMEWORK") || upper.startsWith("GET ASSIGNMENTS")) {
                    hideProgress = true;
                } else {
                    // These are exact matches after trimming. "Report " becomes "REPORT" and hides
                    // the row, while "REPORTS" does not match and keeps its progress bar.
                    switch (upper) {
                        case "REPORT":
                        case "REPORT BOOK":
                        case "MY RESULTS":
                        case "RESULTS":
                        case "MY MARKS":
                        case "MARKS":
                        case "STUDENT PROGRESS":
                        case "PERFORMANCE":
                        case "PERFORMANCE MONITOR":
                        case "HOMEWORK":
                        case "HOMEWORK ASSISTANT":
                        case "ASK HOMEWORK":
                        case "AI ASSISTANT":
                        case "STUDSYS AI":
                        case "ASSIGNMENTS":
                            hideProgress = true;
                            break;
                    }
                }
            }
        }
        if (hideProgress) {
            subjectViewHolder.progressRow.setVisibility(View.GONE);
        } else {
            // Update per-subject progress: average score for this subject
            // over the marks between 0 and 100.
            subjectViewHolder.progressRow.setVisibility(View.VISIBLE);
            String subjName = assignment.title;
            int avg = 0;
            int total = 0;
            // A null or blank title skips the query, so avg and total stay 0 and the grey state is
            // shown.
            if (subjName != null && !subjName.trim().isEmpty()) {
                if (database == null || !database.isOpen()) {
                    try {
                        // On API 29 and later the file sits in the app's external files directory.
                        // Earlier versions use the external storage root. Both paths end in
                        // "TEACHER STUDSYS+ Database/work2.db".
                        File _dbFile = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
                                ? new File(context.getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db")
                                : new File(android.os.Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");
                        databaseFile = _dbFile;
                        File _par = databaseFile.getParentFile();
                        // The parent folder is created first, so openOrCreateDatabase can create
                        // the file inside it.
                        if (_par != null && !_par.exists()) _par.mkdirs();
                        database = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
                        database.disableWriteAheadLogging();
                        // Creating scores2 if it is absent lets the query below run on a fresh
                        // file. An open failure is only logged, and the isOpen check that follows
                        // skips the query.
                        database.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
                    } catch (Exception _e) { Log.e("SUBJECT_PROGRESS", "ensureDbOpen", _e); }
                }
                if (database != null && database.isOpen()) {
                    android.database.Cursor cAvg = null;
                    try {
                        // The subject match ignores case and surrounding spaces on both sides.
                        // Scores outside 0 to 100 are excluded from both the average and the
                        // count. For example, scores 80, 70 and 150 for "Maths" give AVG 75 and
                        // COUNT 2.
                        cAvg = database.rawQuery(
                                "SELECT AVG(score), COUNT(*) FROM scores2 "
                                + "WHERE UPPER(TRIM(subject)) = UPPER(TRIM(?))  "
                                + " AND score >= 0 AND score <= 100",
                                new String[]{subjName.trim()});
                        if (cAvg != null && cAvg.moveToFirst()) {
                            if (!cAvg.isNull(0)) {
                                // AVG is null when no rows match. Otherwise it is rounded and
                                // clamped to 0 to 100, so 74.5 becomes 75.
                                avg = (int) Math.round(cAvg.getDouble(0));
                                if (avg < 0) avg = 0;
                                if (avg > 100) avg = 100;
                            }
                            // COUNT is read even when AVG is null; with no matching rows it is 0,
                            // which selects the grey state below.
                            total = cAvg.getInt(1);
                        }
                    } catch (Exception _e2) {
                        Log.e("SUBJECT_PROGRESS", "computeSubjectStats(" + subjName + ")", _e2);
                    } finally {
                        if (cAvg != null) cAvg.close();
                    }
                }
            }
            // Tri-state colour: GREY when no marks yet, then
            // GREEN (≥75 pass), AMBER (50–74 partial), RED
            // (<50 below pass). Derived dynamically from avg
            // — no stored flag needed.
            ProgressBar pb = subjectViewHolder.progressBar;
            TextView pt = subjectViewHolder.percentText;
            // With no marks, the bar shows empty and grey with a dash instead of a percentage.
            if (total == 0) {
                pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_subject_grey));
                pb.setProgress(0);
                pt.setText("—");
                pt.setTextColor(android.graphics.Color.parseColor("#BDBDBD"));
            } else {
                int drawableId;
                int textColor;
                String tag;
                // The cut-offs are 75 for green and 50 for amber, and scores below 50 are red with
                // the FAIL tag. Amber still carries the PASS tag, so an average of 62 shows "PASS
                // 62%" in amber.
                if (avg >= 75) {
                    drawableId = R.drawable.progress_subject_green;
                    textColor  = android.graphics.Color.parseColor("#66BB6A");
                    tag        = "PASS";
                } else if (avg < 50) {
                    drawableId = R.drawable.progress_subject_red;
                    textColor  = android.graphics.Color.parseColor("#EF5350");
                    tag        = "FAIL";
                } else {
                    drawableId = R.drawable.progress_subject_amber;
                    textColor  = android.graphics.Color.parseColor("#FFB300");
                    tag        = "PASS";
                }
                pb.setProgressDrawable(context.getResources().getDrawable(drawableId));
                pb.setProgress(avg);
                pt.setText(tag + " " + avg + "%");
                pt.setTextColor(textColor);
            }
        }

        AssetManager assetManager = context.getAssets();
        // The first bind builds a TextToSpeech with this adapter as listener. Later binds reuse it.
        // onInit acts on whichever instance the tts field holds when the callback arrives.
        if (tts == null) tts = new TextToSpeech(context, this);

        InputStream istr;
        Bitmap bitmap;

        try {
            // The icon is read from assets/icons_folder by the item's detail. On IOException the
            // holder's image is cleared.
            istr = assetManager.open("icons_folder/" + assignment.detail);
            // If decodeStream cannot read the file as an image it returns null, and
            // setImageBitmap(null) leaves the icon empty.
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
            subjectViewHolder.icon.setImageBitmap(bitmap);
        } catch (IOException e) {
            // A missing asset clears any icon left over from a recycled holder.
            subjectViewHolder.icon.setImageDrawable(null);
        }

        // A new listener is created on every bind, so a recycled card always refers to the item
        // now at this position.
        subjectViewHolder.card.setOnClickListener(new MenuItemClickListener(this,assignment,
                (SubjectViewHolder) viewHolder));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // UK English is requested. Missing voice data or an unsupported language is logged,
            // and the engine is stopped.
            int result = tts.setLanguage(Locale.UK);

            if (result == TextToSpeech.LANG_MISSING_DATA ||
                    result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                tts.stop();
            }


        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    /**
     * Static accessor that returns the Context the adapter was built with.
     */
    public static Context getContext(SubjectProgressAdapter subjectProgressAdapter) {
        return subjectProgressAdapter.context;
    }

}
