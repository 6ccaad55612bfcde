/*
 * Edits one scheme whose id arrives in the SCHEME_UUID intent extra. It loads the header and week
 * rows, shows the header lines and a list of weeks, and attaches a listener to each button. If the
 * extra is missing or no header is found, it shows a toast and finishes. Edits collect in the
 * shared scheme and weeks fields. saveScheme writes the header and every week back and remembers
 * the scheme's subject, grade, term and year as filter preferences. generatePdf runs
 * BackgroundTask5 on a thread behind a progress dialog that cannot be cancelled, and getOutputDir
 * supplies the target folder.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BackgroundTask5;
import app.ui.CancelDialogClickListener;
import app.ui.ClickHandler;
import app.ui.MultiActionClickListener;
import app.ui.ActionClickListener2;
import app.ui.MultiActionClickListener2;
import app.ui.SchemeWeek;
import app.ui.SchemeDatabase;
import app.ui.SchemeRecord;
import app.ui.TextAppender;
import app.ui.ViewClickDispatcher;
import app.ui.ViewInflater;
import app.ui2.ViewClickHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

public class SCHEME_EDITOR extends Activity {

    // ── Static option arrays (used by EDIT HEADER) ────────────────────────────
    public static final String[] SUBJECTS = {
            "SCIENCE AND TECHNOLOGY","MATHEMATICS","ENGLISH","SOCIAL SCIENCE","PHYSICAL EDUCATION & ARTS"
    };
    public static final String[] GRADES  = {
            "ECD A","ECD B","GRADE 1","GRADE 2","GRADE 3","GRADE 4","GRADE 5","GRADE 6","GRADE 7"
    };
    public static final String[] TERMS   = { "TERM 1", "TERM 2", "TERM 3" };
    public static final String[] YEARS   = { "2025", "2026", "2027", "2028", "2029", "2030" };

    public File dataDir;

    // ── State ─────────────────────────────────────────────────────────────────
    public SchemeDatabase repository;
    public WeekAdapter adapter;
    public SchemeRecord scheme;
    /**
     * The adapter reads this list by position, and saveScheme writes every entry back, so edits
     * made in place here are what get saved.
     */
    public List<SchemeWeek> weeks = new ArrayList<>();
    /** The PDF the export task last wrote. */
    public File exportedFile;

    // ── Views ─────────────────────────────────────────────────────────────────
    public TextView titleView, subjectView, metaView, weeksView, aimView;
    public RecyclerView weekList;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_scheme_editor);

        String uuid = getIntent().getStringExtra("SCHEME_UUID");
        if (uuid == null || uuid.isEmpty()) {
            // Returning right after finish skips all view and database setup for a call without an
            // id.
            Toast.makeText(this,"Missing scheme UUID.",Toast.LENGTH_SHORT).show(); finish(); return;
        }

        repository  = new SchemeDatabase(this);
        titleView   = findViewById(R.id.tv_editor_title);
        subjectView = findViewById(R.id.tv_header_subject);
        metaView    = findViewById(R.id.tv_header_meta);
        weeksView   = findViewById(R.id.tv_header_weeks);
        aimView     = findViewById(R.id.tv_header_aim);
        weekList    = findViewById(R.id.recycler_weeks);

        weekList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new WeekAdapter();
        weekList.setAdapter(adapter);

        findViewById(R.id.btn_back).setOnClickListener(new ActionClickListener2(this));
        findViewById(R.id.btn_editor_menu).setOnClickListener(new ViewClickHandler(this));
        findViewById(R.id.btn_edit_header).setOnClickListener(new MultiActionClickListener2(this));
        findViewById(R.id.btn_preview_pdf).setOnClickListener(new ViewClickDispatcher(this));
        findViewById(R.id.btn_save).setOnClickListener(new ClickHandler(this));

        // The header is loaded after the listeners are attached. A missing header ends the screen
        // before any binding.
        scheme = repository.loadSchemeHeader(uuid);
        if (scheme == null) { Toast.makeText(this,"Scheme not found.",Toast.LENGTH_SHORT).show(); finish(); return; }
        weeks = repository.loadWeeks(uuid);
        bindHeader();
        adapter.notifyDataSetChanged();
    }

    // ── Header bind ───────────────────────────────────────────────────────────

    public final void bindHeader() {
        // Calls isEmpty on school, startDate, endDate and aim, so each of these must be non-null.
        // Empty values drop their "•" segment, and an empty aim shows "(not set)".
        TextAppender.appendAndShow(new StringBuilder(scheme.subject+"  •  " ), scheme.grade,
                titleView);
        subjectView.setText(scheme.subject);
        TextAppender.appendAndShow(new StringBuilder(scheme.grade+"  •  "+scheme.term+" "+scheme.year),
                (scheme.school.isEmpty()?"":"  •  "+scheme.school), metaView);
        TextAppender.appendAndShow(new StringBuilder(scheme.teachingWeeks+" weeks"
                        + (scheme.startDate.isEmpty()?"":"  •  Start: "+scheme.startDate) ),
                (scheme.endDate.isEmpty()?"":"  •  End: "+scheme.endDate), weeksView);
        aimView.setText(scheme.aim.isEmpty()?"Aim: (not set)":"Aim: "+scheme.aim);
    }

    // ── PDF generation ────────────────────────────────────────────────────────

    public final void generatePdf() {
        // The dialog cannot be dismissed by the user and is passed to the task along with this
        // activity.
        ProgressDialog pd=new ProgressDialog(this); pd.setMessage("Generating PDF…"); pd.setCancelable(false); pd.show();
        new Thread(new BackgroundTask5(this, pd)).start();
    
    }

    /**
     * Writes the filter preferences asynchronously with apply, then updates the header and each
     * week row in the order of the weeks list.
     */
    public final void saveScheme() {
        SharedPreferences prefs=getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
        prefs.edit().putString("FILTER_LAST_SUBJECT",scheme.subject).putString("FILTER_LAST_GRADE",scheme.grade)
                .putString("FILTER_LAST_TERM",scheme.term).putString("FILTER_LAST_YEAR",scheme.year).apply();
        repository.updateScheme(scheme);
        for(SchemeWeek r:weeks) repository.updateWeek(r);
        showToast("Scheme saved.");
    }

    // ── Adapter ───────────────────────────────────────────────────────────────

    public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.WeekViewHolder> {
        /** The screen that holds this adapter. */
        public final SCHEME_EDITOR editor = SCHEME_EDITOR.this;
        @Override public WeekViewHolder onCreateViewHolder(ViewGroup p,int vt){
            return new WeekViewHolder(ViewInflater.inflateView(p, R.layout.row_scheme_week,p,false));
        }
        @Override
        public void onBindViewHolder(WeekViewHolder h,int pos){
            SchemeWeek r=weeks.get(pos);
            h.badgeView.setText(String.valueOf(r.weekNo));
            h.topicView.setText(r.topic!=null&&!r.topic.isEmpty()?r.topic:"(untitled topic)");
            // Counts only non-blank lines of the objectives, split on newlines. "a\n\n b\n" gives
            // 2, which shows as "2 objectives".
            int objCount=0;
            if(r.objectives!=null&&!r.objectives.trim().isEmpty())
                for(String o:r.objectives.split("\\n")) if(!o.trim().isEmpty()) objCount++;
            h.objectivesView.setText(objCount == 0 ? "No objectives set" : objCount+" objective"+(objCount==1?"":"s"));
            // The date line is left empty when there is no week-ending value.
            h.datesView.setText(r.weekEnding!=null&&!r.weekEnding.isEmpty()?"Ends "+r.weekEnding:"");
            // Each row's click listener receives the adapter and that week, so a tap acts on this
            // week's record.
            h.itemView.setOnClickListener(new MultiActionClickListener(this, r));
        }
        @Override public int getItemCount(){return weeks.size();}

        public class WeekViewHolder extends RecyclerView.ViewHolder{
            public TextView badgeView,topicView,objectivesView,datesView;
            public WeekViewHolder(View v){
                super(v); badgeView=v.findViewById(R.id.tv_week_badge); topicView=v.findViewById(R.id.tv_week_topic);
                objectivesView=v.findViewById(R.id.tv_week_objectives); datesView=v.findViewById(R.id.tv_week_dates);
                ImageView editView=v.findViewById(R.id.iv_edit);
            }
        }
    }

    // ── Helpers ───────────────────────────────────────────────────────────────
    public static int indexOf(String[] arr,String v){if(v==null)return -1;for(int i=0;i<arr.length;i++)if(arr[i].equalsIgnoreCase(v))return i;return -1;}
    /**
     * Same spinner adapter setup as in the scheme list: a simple spinner item layout with a
     * dropdown layout.
     */
    public final ArrayAdapter<String> schemeAdaptor(String[] items){ArrayAdapter<String> a=new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,items);a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);return a;}
    public final void showToast(String m){Toast.makeText(this,m,Toast.LENGTH_SHORT).show();}

    /**
     * On Android 10 and later the folder sits under the app-specific external files directory,
     * otherwise under the external storage root. It is created when absent.
     */
    public final File getOutputDir(){File d=Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q?new File(getExternalFilesDir(null),"Bursys Database"):new File(Environment.getExternalStorageDirectory(),"Bursys Database");if(!d.exists())d.mkdirs();return d;}
    /**
     * Closes the database only if onCreate got far enough to open it.
     */
    @Override public void onDestroy(){super.onDestroy();if(repository!=null){repository.closeDatabase();}}
}
