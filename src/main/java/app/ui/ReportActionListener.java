/*
 * Handles five kinds of click with one class: two date pickers, sharing a student's PDF password
 * as text, clearing a from/to date range, and previewing a quiz. Each constructor stores its
 * arguments in the untyped target and arg1 to arg3 slots and fixes kind. onClick casts them back
 * according to kind, so each constructor's slot layout and its branch must match or the casts
 * fail.
 */
package app.ui;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;

import zw.co.gotronicsafrica.bursys.MARK_REGISTER;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.SelfMarkHomework;

public final class ReportActionListener implements View.OnClickListener{
    public static final int KIND_FROM_DATE = 0;
    public static final int KIND_SHARE_PASSWORD = 1;
    public static final int KIND_CLEAR_DATES = 2;
    public static final int KIND_TO_DATE = 3;
    public static final int KIND_QUIZ_PREVIEW = 4;
    public final int kind;
    /**
     * Slot meanings differ per kind; for KIND_CLEAR_DATES the to holder sits in target and the to
     * label in arg1, not in the order the constructor receives them.
     */
    public final Object target, arg1, arg2, arg3;
    @Override
    public final void onClick(View view) {

        switch (kind) {
            case KIND_FROM_DATE: {
                MARK_REGISTER m = (MARK_REGISTER) target;
                SimpleDateFormat sdf = (SimpleDateFormat) arg1;
                final String[] from = (String[]) arg2;
                final TextView tv = (TextView) arg3;

                java.util.Calendar cal = java.util.Calendar.getInstance();
                try {

                    // An empty or unparsable from date is ignored and the picker opens on today;
                    // DatePickListener code 0 receives the holder and label.
                    cal.setTime(sdf.parse(from[0]));
                } catch (Exception ignored) {
                }

                new android.app.DatePickerDialog(m, new DatePickListener(from, sdf, tv, 0),

                        cal.get(java.util.Calendar.YEAR),

                        cal.get(java.util.Calendar.MONTH),

                        cal.get(java.util.Calendar.DAY_OF_MONTH)).show();
                break;
            }
            case KIND_SHARE_PASSWORD: {
                REPORT_PREVIEW previewa = (REPORT_PREVIEW) target;
                String p = (String) arg1, tc = (String) arg2, pp = (String) arg3;
                // The Class line is added only when tc is non-null and non-empty; student name p
                // and password pp are always included.
                String text = previewa.schoolName + "\n"
                        + "PDF Password\n\n" + "Student:        " + p + "\n"
                        + (tc != null && !tc.isEmpty() ? "Class:          " + tc + "\n" : "") + "PDF Password:   "
                        + pp + "\n\n"
                        + "Keep this PDF Password safe — it is required to open " + p + "'s report card.\n"
                        + "Issued by: " + previewa.teacherName + "\n";
                Intent share = new Intent("android.intent.action.SEND");
                share.setType("text/plain");
                share.putExtra("android.intent.extra.SUBJECT", p + " — PDF Password " + pp);
                share.putExtra("android.intent.extra.TEXT", text);
                // Wrapping the send intent in a chooser lets the user pick any app that accepts
                // plain-text ACTION_SEND.
                previewa.startActivity(Intent.createChooser(share, "Share PDF Password"));
                break;
            }
            case KIND_CLEAR_DATES: {
                String[] from = (String[]) arg2;
                String[] to = (String[]) target;
                TextView tFromDate = (TextView) arg3;
                TextView tToDate = (TextView) arg1;
                // Both holders become empty strings, which the pickers in this class fail to
                // parse, so they next open on today.
                from[0] = "";
                to[0] = "";
                tFromDate.setText("ALL TIME  —  tap to pick");
                tToDate.setText("ALL TIME  —  tap to pick");
                break;
            }

            case KIND_TO_DATE: {
                REPORT_PREVIEW_HIGH v=(REPORT_PREVIEW_HIGH)target;
                SimpleDateFormat sdf = (SimpleDateFormat) arg1;
                final String[] to = (String[]) arg2;
                final TextView tv = (TextView) arg3;

                java.util.Calendar cal = java.util.Calendar.getInstance();
                try {

                    cal.setTime(sdf.parse(to[0]));

                } catch (Exception ignored) {

                }
                // Same pattern as the from date but for the to holder, with DatePickListener code
                // 10.
                new android.app.DatePickerDialog(v, new DatePickListener(to, sdf, tv, 10),

                        cal.get(java.util.Calendar.YEAR),

                        cal.get(java.util.Calendar.MONTH),

                        cal.get(java.util.Calendar.DAY_OF_MONTH)).show();
                break;
            }

            default: {
                // Store the questions in the preview table, then open the quiz on them
                SelfMarkHomework u = (SelfMarkHomework) target;
                Runnable save = (Runnable) arg1;
                EditText etTitle = (EditText) arg2;
                List<SelfMarkHomework.QuizQuestion> valid = (List<SelfMarkHomework.QuizQuestion>) arg3;
                // The save callback runs before the title is read and the rows are written.
                save.run();
                String title = etTitle.getText().toString().trim();
                // A blank or whitespace-only title falls back to PREVIEW, which is also the key
                // later passed to the quiz.
                if (title.isEmpty()) title = "PREVIEW";

                java.io.File f = SelfMarkHomework.getDatabaseFile(u);
                // Creates missing parent folders so openOrCreateDatabase can create the file.
                if (f.getParentFile() != null) f.getParentFile().mkdirs();
                SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
                try {

                    db.execSQL("CREATE TABLE IF NOT EXISTS quizzz_preview(title VARCHAR, question VARCHAR, opt1 VARCHAR, opt2 VARCHAR,opt3 VARCHAR, opt4 VARCHAR, correct VARCHAR, picture VARCHAR);");

                    // Deleting earlier rows with the same title first makes a repeat preview
                    // replace its questions rather than append duplicates.
                    db.execSQL("DELETE FROM quizzz_preview WHERE title=?", new Object[]{title});

                    // All inserts share one transaction. endTransaction in the finally block
                    // commits only if setTransactionSuccessful was reached, so a failed insert
                    // rolls back every row of this preview, while the earlier delete has already
                    // taken effect.
                    db.beginTransaction();

                    try {
                        for (SelfMarkHomework.QuizQuestion ai : valid) {

                            db.execSQL("INSERT INTO quizzz_preview(title,question,opt1,opt2,opt3,opt4,correct,picture) VALUES(?,?,?,?,?,?,?,?)",
                                    new Object[]{title, ai.question, ai.option1, ai.option2, ai.option3, ai.option4, ai.correctOption, ""});
                        }

                        db.setTransactionSuccessful();
                    } finally {

                        db.endTransaction();

                    }
                } finally {
                    // Closing in finally releases the database even when table creation or the
                    // inserts throw; in that case the quiz is not started.
                    db.close();

                }
                Intent i = new Intent(u, QuizActivity.class);
                i.putExtra("MyApp_Settings00", title);
                // Request code 3001 identifies this launch when a result comes back to
                // SelfMarkHomework.
                u.startActivityForResult(i, 3001);
            }

        }
    }


    public ReportActionListener(MARK_REGISTER m,SimpleDateFormat sdf,final String[] from,final TextView tv)
    {
             kind = KIND_FROM_DATE;target=m;arg1=sdf; arg2=from; arg3=tv;

    }
    public ReportActionListener(String[] from, String[] to, TextView tFromDate, TextView tToDate) {
        kind=KIND_CLEAR_DATES; arg2=from; target=to; arg3=tFromDate; arg1=tToDate;

    }
    public ReportActionListener(REPORT_PREVIEW v,String p,String tc,String pp)
    {
             kind = KIND_SHARE_PASSWORD;target=v;arg1=p; arg2=tc; arg3=pp;

    }
    public ReportActionListener(REPORT_PREVIEW_HIGH v,SimpleDateFormat sdf,final String[] to,final TextView tv)
    {
             kind = KIND_TO_DATE;target=v;arg1=sdf; arg2=to; arg3=tv;
    }
    public ReportActionListener(SelfMarkHomework u,Runnable save,EditText etTitle,List<SelfMarkHomework.QuizQuestion> valid)
    {
             kind = KIND_QUIZ_PREVIEW;target=u;arg1=save; arg2=etTitle; arg3=valid;
    }
}
