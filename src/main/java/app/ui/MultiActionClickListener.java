/*
 * Gives three list adapters one click listener, with the behaviour chosen by the constructor that
 * built it. Each constructor stores an action code plus its adapter and item as plain Objects, and
 * onClick casts them back. Code 0 downloads a report record through the results hub. Code 1 opens
 * an edit dialog for a scheme week. Code 2 hands a file entry to the file adapter's more-options
 * callback. The casts succeed because each constructor pairs its code with its own two types.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import zw.co.gotronicsafrica.bursys.RESULTS_HUB;
import zw.co.gotronicsafrica.bursys.SCHEME_EDITOR;
import zw.co.gotronicsafrica.bursys.WHATSAPP_REPORTS;
import zw.co.gotronicsafrica.studsys66666.R;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Set to 0, 1 or 2 by the constructors only; it decides how a and b are cast in onClick.
     */
    public final int action;
    public final Object a;
    public final Object b;

    public MultiActionClickListener(RESULTS_HUB.ResultsAdapter adapter, RESULTS_HUB.ReportRecord record) {
        this.action = 0;
        this.a = adapter;
        this.b = record;
    }

    public MultiActionClickListener(SCHEME_EDITOR.WeekAdapter adapter, SchemeWeek week) {
        this.action = 1;
        this.a = adapter;
        this.b = week;
    }

    public MultiActionClickListener(WHATSAPP_REPORTS.FileAdapter adapter, WHATSAPP_REPORTS.WhatsAppFile entry) {
        this.action = 2;
        this.a = adapter;
        this.b = entry;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                RESULTS_HUB.ResultsAdapter adapter = (RESULTS_HUB.ResultsAdapter) a;
                RESULTS_HUB.ReportRecord record = (RESULTS_HUB.ReportRecord) b;
                adapter.hub.downloadReport(record);
                break;
            }
            case 1: {
                SCHEME_EDITOR.WeekAdapter adapter = (SCHEME_EDITOR.WeekAdapter) a;
                SchemeWeek week = (SchemeWeek) b;
                SCHEME_EDITOR editor = adapter.editor;
                // A fresh dialog view is inflated on each click with no parent, so each edit
                // dialog starts from the week's current values.
                final View dv = editor.getLayoutInflater().inflate(R.layout.dialog_scheme_week, null);
                final EditText we = (EditText) dv.findViewById(R.id.et_week_ending);
                final EditText wt = (EditText) dv.findViewById(R.id.et_week_topic);
                final EditText st = (EditText) dv.findViewById(R.id.et_sub_topics);
                final EditText ob = (EditText) dv.findViewById(R.id.et_objectives);
                final EditText co = (EditText) dv.findViewById(R.id.et_competencies);
                final EditText me = (EditText) dv.findViewById(R.id.et_methods);
                final EditText ac = (EditText) dv.findViewById(R.id.et_activities);
                final EditText so = (EditText) dv.findViewById(R.id.et_som);
                final EditText re = (EditText) dv.findViewById(R.id.et_resources);
                final EditText assess = (EditText) dv.findViewById(R.id.et_assessment);
                final EditText eval = (EditText) dv.findViewById(R.id.et_evaluation);
                // Every field is filled from the stored week, so the dialog opens showing the week
                // as it is saved.
                we.setText(week.weekEnding);
                wt.setText(week.topic);
                st.setText(week.subTopics);
                ob.setText(week.objectives);
                co.setText(week.competencies);
                me.setText(week.methods);
                ac.setText(week.activities);
                so.setText(week.som);
                re.setText(week.resources);
                assess.setText(week.assessment);
                eval.setText(week.evaluation);
                // A one-element array holds the week-ending value, starting from the stored week.
                // The same array goes to both DialogActionListener and SchemeSaveClickListener, so
                // they share one mutable slot instead of the we field.
                final String[] we2_holder = new String[] {week.weekEnding};
                // The week-ending field is picked through a dialog rather than typed
                we.setFocusable(false);
                we.setClickable(true);
                we.setOnClickListener(new DialogActionListener(editor, we2_holder, we));
                // SAVE receives the holder and the ten text fields, and DELETE receives the week.
                // CANCEL has a null listener, so it only closes the dialog.
                new AlertDialog.Builder(editor).setTitle("EDIT WEEK " + week.weekNo).setView(dv).setPositiveButton("SAVE", new SchemeSaveClickListener(editor, week, we2_holder, wt, st, ob, co, me, ac, so, re, assess, eval)).setNeutralButton("DELETE", new ActionClickListener6(editor, week)).setNegativeButton("CANCEL", null).show();
                break;
            }
            default: {
                // The default branch covers action 2, the only other code a constructor sets.
                WHATSAPP_REPORTS.FileAdapter adapter = (WHATSAPP_REPORTS.FileAdapter) a;
                WHATSAPP_REPORTS.WhatsAppFile entry = (WHATSAPP_REPORTS.WhatsAppFile) b;
                adapter.onFileMore.onMore(entry);
                break;
            }
        }
    }
}
