/*
 * RecyclerView adapter that shows work entries as cards and reads each entry's type aloud. Binding
 * a row sets its text and fonts, sizes and fills the thumbnail from an asset file or Base64 data,
 * replaces the speech engine, opens the SQLite database on first use and attaches click listeners.
 * tts and pendingSpeech are shared between binding and onInit, which speaks the stored text once
 * the engine is ready. search is a separate path that fills the grid adapter with picture results
 * and needs searchField and adapter assigned first.
 */
package app.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.JsonHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.SearchResultAdapter;
import app.ui.SearchClient;
import app.ui.PictureItem;
import app.ui.SearchParams;
import app.ui2.StoragePathHelper;
import zw.co.gotronicsafrica.studsys66666.R;

public class PdfListAdapter2 extends RecyclerView.Adapter implements TextToSpeech.OnInitListener  {
    /**
     * Read by position in onBindViewHolder; its size is the item count.
     */
    public List<WorkItem> entries;
    public Context context;
    public TextToSpeech tts;
    private String pendingSpeech;
    public ArrayList<PictureItem> items;
    public SearchClient searchClient;
    public int page = 1;
    public String query;
    public String OPENAI_API_URL = "https://api.openai.com/v1/images/generations";
    public SearchParams searchParams = new SearchParams();

    /**
     * Opened on the first bind and reused while open, so later binds skip opening and table
     * creation.
     */
    public SQLiteDatabase db;

    public File dbfile;
    public Date currentDate = new Date();
    /** Search views */
    public GridView gridView;
    public Button btnSearch;
    /**
     * Target of search results: cleared when a search starts at page 1 and appended to on success.
     */
    public SearchResultAdapter adapter;

    /**
     * Looks up the three row views once per inflated row, so binding only sets their contents.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView headText, bodyText;
        public ImageView thumbnail;

        public ItemHolder(View itemView) {

            super(itemView);
            headText = (TextView) itemView.findViewById(R.id.head);
            bodyText = (TextView) itemView.findViewById(R.id.body);
            thumbnail = (ImageView) itemView.findViewById(R.id.tv);
        }

    }






    /**
     * Keeps the list and context; no speech engine or database exists until the first bind.
     */
    public PdfListAdapter2(List<WorkItem> entries, final Context context) {
        this.entries = entries;
        this.context = context;

        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        s.format(currentDate);

        SimpleDateFormat s1 = new SimpleDateFormat("yyyy-MM-dd");
        s1.format(currentDate);

        SimpleDateFormat s2 = new SimpleDateFormat("dd/MM/yyyy   HH:mm");
        s2.format(currentDate);

        new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Checks connectivity, then reads the query; start 1 clears earlier results and any other
     * value appends, so search(1) after a new query replaces the grid and search(2) adds the next
     * page.
     */
    public void search(int start) {
        final ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        final boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        if(isConnected) {
            searchClient = new SearchClient(1);
            query = searchField.getText().toString();
            page = start;
            if(start==1){
                adapter.clear();
            }

            // An empty query makes no request and shows the invalid query message.
            if(!query.equals("")){
                searchClient.search(query, page, searchParams, context, new JsonHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // On failure a short service unavailable message is shown and the grid
                        // keeps what it had.
                        super.onFailure(statusCode, headers, responseString, throwable);
                        Toast.makeText(context.getApplicationContext(), R.string.service_unavailable, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        // A null body is ignored; a body without an items array throws
                        // JSONException, which shows the error text.
                        if(response != null) {
                            try {
                                JSONArray itemsArray =  response.getJSONArray("items");
                                adapter.addAll(PictureItem.fromJsonArray(itemsArray));
                            } catch (JSONException e) {
                                Toast.makeText(context.getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();

                                e.printStackTrace();
                            }

                        }

                    }
                });
            }
            else {
                Toast.makeText(context, R.string.invalid_query, Toast.LENGTH_SHORT).show();
            }

        }
        else {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Must be assigned before search runs; its text is read on each connected call.
     */
    public EditText searchField;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder)holder;
        WorkItem entry = entries.get(position);

        // '#' is shown as an apostrophe, so a stored header "Term#s quiz" appears as "Term's
        // quiz".
        itemHolder.headText.setText(entry.header.replace("#","'"));
        itemHolder.bodyText.setText(entry.type.replace("#","'"));
        // Both fonts are loaded from assets on every bind.
        Typeface poppins =Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface poppinsMedium= Typeface.createFromAsset(context.getAssets(), "fonts/poppins.light.ttf");
        /** Set custom poppins*/
        itemHolder.headText.setTypeface(poppins);
        itemHolder.bodyText.setTypeface(poppinsMedium);
        // Each bind replaces the speaker; when several rows bind in quick succession,
        // pendingSpeech holds the last bound row's type by the time onInit runs.
        if (tts != null) tts.shutdown();
        /** Sentence to speak once the engine is ready */
        pendingSpeech = entry.type;
        // Initialisation finishes later through onInit, so speech cannot start here.
        tts = new TextToSpeech(context, this);

        AssetManager assetManager = context.getAssets();
        InputStream inps;

        try {
             // extra is first tried as a file name under images/ in assets; if no such asset
             // opens, IOException sends control to the fallback below.
             inps = assetManager.open("images/"+entry.extra);

             // download.png is shrunk to 1dp square so it takes almost no space; any other asset
             // is shown 280dp square.
             if(entry.extra.equals("download.png")){
                 int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
                 itemHolder.thumbnail.getLayoutParams().height = pixels;
                 itemHolder.thumbnail.getLayoutParams().width = pixels;

                 /** Ensure size changes are applied */
                 itemHolder.thumbnail.requestLayout();
             }
             else{
                 // applyDimension turns dp into pixels for the screen density: 280dp at density
                 // 2.0 gives 560 pixels.
                 int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, context.getResources().getDisplayMetrics());
                 itemHolder.thumbnail.getLayoutParams().height = pixels;
                 itemHolder.thumbnail.getLayoutParams().width = pixels;

                 /** Ensure size changes are applied */
                 itemHolder.thumbnail.requestLayout();
             }

            Bitmap bitmaps = BitmapFactory.decodeStream(inps);
            try { inps.close(); } catch (IOException ignored) { }
            itemHolder.thumbnail.setImageBitmap(bitmaps);
        } catch (IOException e) {
             // No asset opened: a value under 40 characters is taken as a missing file name and
             // gets the download drawable at 1dp, while a longer value is decoded as Base64;
             // "cat.png", 7 characters, takes the first branch.
             if(entry.extra.length()<40) {
                 int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
                 itemHolder.thumbnail.getLayoutParams().height = pixels;
                 itemHolder.thumbnail.getLayoutParams().width = pixels;

                 /** Ensure size changes are applied */
                 itemHolder.thumbnail.requestLayout();
                 itemHolder.thumbnail.setBackgroundResource(R.drawable.download);
             }
             else{
                 int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, context.getResources().getDisplayMetrics());
                 itemHolder.thumbnail.getLayoutParams().height = pixels;
                 itemHolder.thumbnail.getLayoutParams().width = pixels;

                 /** Ensure size changes are applied */
                 itemHolder.thumbnail.requestLayout();

                 /** Not an asset: treat the value as Base64 image data */
                 byte[] bytes = Base64.decode(entry.extra, Base64.DEFAULT);
                 // decodeByteArray returns null when the bytes are not a decodable image, which
                 // leaves the thumbnail without a bitmap.
                 Bitmap jpg = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                 itemHolder.thumbnail.setImageBitmap(jpg);
             }
        }
        String DATABASE_NAME = "/TEACHER STUDSYS+ Database/work2.db";

        // API level Q and later build the path through ExternalPathBuilder with the context,
        // earlier levels through StoragePathHelper; both start from an empty builder and append
        // DATABASE_NAME.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // scoped storage build
            StringBuilder str = new StringBuilder();
            String makeDir = ExternalPathBuilder.buildExternalPath(context, null, str, DATABASE_NAME);
            dbfile = new File(makeDir);
        } else {
            // non scoped storage build
            StringBuilder str = new StringBuilder();
            String makeDir = StoragePathHelper.appendToStoragePath(str, DATABASE_NAME);
            dbfile = new File(makeDir);

        }
        // Only the first bind, or one after the database was closed, opens it and makes sure both
        // tables exist.
        if (db == null || !db.isOpen()) {
            db = SQLiteDatabase.openOrCreateDatabase(dbfile, null);
            /** Disable write-ahead logging */
            db.disableWriteAheadLogging();
            // IF NOT EXISTS leaves an existing table alone, with its columns even if they differ
            // from these.
            db.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR," +
                    "opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

            // All columns of work are text, including exercise_number and date.
            db.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR," +
                    "teacher VARCHAR,exercise_number VARCHAR,date VARCHAR," +
                    "database_code VARCHAR);");
        }
        // Listeners are set on every bind because recycled holders would otherwise keep the
        // previous entry's listeners.
        itemHolder.thumbnail.setOnClickListener(new NoOpClickListener(this));
        itemHolder.headText.setOnClickListener(new QuestionEditClickListener(this, itemHolder, entry));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewInflater.inflateView(parent,R.layout.list_item_pdf, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    /** Initialize Text2Speech Language  */
    @Override
    public void onInit(int status) {
        // UK English is requested; missing or unsupported language data logs an error and stops
        // the engine instead of speaking.
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                tts.stop();
            } else if (pendingSpeech != null) {
                /** Speak the sentence */
                tts.speak(pendingSpeech, TextToSpeech.QUEUE_FLUSH, null);
            }
        } else {
            // On failed initialisation the pending text is not spoken.
            Log.e("TTS", "Initilization Failed!");
        }
    }
}
