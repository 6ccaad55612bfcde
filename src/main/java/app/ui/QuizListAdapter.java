/*
 * A RecyclerView adapter for WorkItem quiz rows that is also its own text-to-speech init listener
 * and holds state for an image search. Each bind sets the row text, speaks the body, schedules an
 * ImageLoadTask after one second, opens the local work2.db database and creates the quizzz and
 * work tables if they are missing, then attaches click listeners. tts, ttsReady and pendingSpeech
 * carry text bound before the engine is ready over to onInit. search() uses queryInput and
 * resultAdapter, which must already be set elsewhere.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.judemanutd.katexview.KatexView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui2.StoragePathHelper;
import com.loopj.android.http.JsonHttpResponseHandler;
import app.ui.SearchResultAdapter;
import cz.msebera.android.httpclient.Header;
import app.ui.PictureItem;
import app.ui.SearchParams;
import app.ui.SearchClient;
import zw.co.gotronicsafrica.studsys66666.R;

public class QuizListAdapter extends RecyclerView.Adapter<QuizListAdapter.ItemViewHolder> implements TextToSpeech.OnInitListener{

    public List<WorkItem> quizItems;
    public SQLiteDatabase database;
    /**
     * Page last requested by search(). A value of 1 starts a new result list.
     */
    public int pageNumber = 1;
    public ArrayList<PictureItem> items;
    /**
     * The same parameters object is reused for every search and passed to SearchClient as is.
     */
    public SearchParams requestParams = new SearchParams();
    public SearchClient searchService;
    public String queryText;
    public GridView gridView;
    public TextToSpeech tts;
    /**
     * Becomes true in onInit once the engine reports success. Until then, binds store their text
     * in pendingSpeech.
     */
    private boolean ttsReady;
    /**
     * Only the last row bound before the engine is ready is kept, because each earlier bind
     * overwrites this field.
     */
    private String pendingSpeech;
    /**
     * Captured once when the adapter is created and not refreshed on each bind.
     */
    public Date now = new Date();
    public EditText queryInput;
    public Button searchButton;
    public SearchResultAdapter resultAdapter;
    public String openAiUrl;
    public Context context;
    /**
     * Points to the database file resolved by the most recent bind.
     */
    public File   databaseFile;

    public QuizListAdapter(List<WorkItem> quizItems, Context context) {
        // The formatted results of these calls are not kept.
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), now, "yyyy-MM-dd"), now, "dd/MM/yyyy   HH:mm")
                .format(now);
        openAiUrl = "https://api.openai.com/v1/images/generations";
        new SimpleDateFormat("yyyy-MM-dd");
        // The list is kept by reference. Changes to it appear only after the adapter is notified
        // of them.
        this.quizItems = quizItems;
        this.context = context;
    }


    @Override
    public QuizListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflateView(parent, R.layout.list_item_math, parent, false);

        return new ItemViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final WorkItem item = quizItems.get(position);

        // For example, a title stored as don#t is shown as don't. The subtitle goes to a KatexView
        // with the same replacement.
        holder.titleView.setText(item.title.replace("#","\'"));
        holder.bodyView.setText(item.subtitle.replace("#","\'"));
        // A TextToSpeech is created on the first bind and reused by later binds.
        if (tts == null) {
            tts = new TextToSpeech(context, this);
        }
        // Speak the item's content, replacing anything already queued. Before the engine is
        // ready, the text is kept and spoken from onInit.
        if (ttsReady) {
            // The spoken text is the raw subtitle, so it still contains any # characters. Several
            // rows are often bound in a row, and QUEUE_FLUSH means the last one bound is the one
            // heard.
            tts.speak(item.subtitle, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            pendingSpeech = item.subtitle;
        }

        // The Handler is created on the binding thread's Looper. The task gets this item and this
        // holder as they are at bind time and runs 1000 ms later.
        new Handler().postDelayed(new ImageLoadTask(this, item, holder), 1000L);
        File file2;
        // From API level 29 the path comes from ExternalPathBuilder, and earlier levels use
        // StoragePathHelper. Both end in the same relative file name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String storageDir = ExternalPathBuilder.buildExternalPath(context, null, new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db");
            file2 = new File(storageDir);
        } else {
            String storageDir = StoragePathHelper.appendToStoragePath(new StringBuilder(),"/TEACHER STUDSYS+ Database/work2.db");
            file2 = new File(storageDir);
        }
        databaseFile = file2;
            // The database is opened on the first bind, and later binds reuse the open handle.
            if (database == null || !database.isOpen()) {
                database = SQLiteDatabase.openOrCreateDatabase(file2, null);
            }
            // Runs on every bind, even when the handle was already open. It keeps the file in
            // rollback-journal mode, with no separate write-ahead log file.
            database.disableWriteAheadLogging();

            // IF NOT EXISTS lets these statements run on every bind without error. They create
            // nothing once the tables exist.
            database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
            database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // New listeners are attached on every bind, so a recycled holder acts on its current item
        // and not an earlier one.
        holder.thumbnailView.setOnClickListener(new EmptyClickListener2(this));
        holder.titleView.setOnClickListener(new QuizEditClickListener(this, holder, item));
    }



    @Override
    public int getItemCount() {
        return quizItems.size();
    }

    /**
     * Looks up the three row views of list_item_math once, so later binds reuse them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public KatexView bodyView;
        public ImageView thumbnailView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.head);
            bodyView = itemView.findViewById(R.id.body);
            thumbnailView = itemView.findViewById(R.id.tv);
        }
    }


    @Override
    public void onInit(int status) {
        // On success ttsReady becomes true whatever the language check returns, so later binds
        // speak directly. The held text is spoken here only when UK English is usable.
        if (status == TextToSpeech.SUCCESS) {
            // if Success then we are checking
            // language availability for UK English.
            int ttsLang = tts.setLanguage(Locale.UK);
            ttsReady = true;

            // if language is not accessible or
            // the language data is missing or
            // language is not supported
            // then we are displaying message
            // as language not supported.
            if (ttsLang == TextToSpeech.LANG_MISSING_DATA || ttsLang == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                tts.stop();
            } else if (pendingSpeech != null) {
                tts.speak(pendingSpeech, TextToSpeech.QUEUE_FLUSH, null);
                pendingSpeech = null;
            }
        } else {
            // After a failed start ttsReady stays false, so each later bind just overwrites
            // pendingSpeech.
            Log.e("TTS", "Initilization Failed!");
        }
    }
    /**
     * Example: search(1) clears resultAdapter before checking the query, so an empty query on page
     * 1 still empties the list and then shows a toast. search(2) adds to the existing results. A
     * new SearchClient is created on each call.
     */
    public void search(int aPageToLoad) {
        ConnectivityManager conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when there is no network. Both that case and a network
        // that is not connected end here with a toast.
        if (!(netInfo != null && netInfo.isConnectedOrConnecting())) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            return;
        }

         searchService = new SearchClient(1);
        queryText = queryInput.getText().toString();
        pageNumber = aPageToLoad;

        if (pageNumber == 1) {
            resultAdapter.clear();
        }

        if (queryText.equals("")) {
            Toast.makeText(context, R.string.invalid_query, Toast.LENGTH_SHORT).show();
            return;
        }

        searchService.search(queryText, pageNumber, requestParams, context, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody,
                                  Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                Toast.makeText(context.getApplicationContext(), R.string.service_unavailable, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                JSONArray data;
                // A null body adds nothing and shows no message.
                if (response != null) {
                    try {
                        // A body without an items array throws JSONException, which is shown as a
                        // toast. Results are appended, never replaced, here.
                        data = response.getJSONArray("items");
                        resultAdapter.addAll(PictureItem.fromJsonArray(data));
                    } catch (JSONException e) {
                        Toast.makeText(context.getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
