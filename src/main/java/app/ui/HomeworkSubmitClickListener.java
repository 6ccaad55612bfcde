/*
 * Handles the submit button of two question-entry dialogs: mode 0 builds a homework PDF through
 * CameraHomework, and mode 1 saves a self-mark quiz through SelfMarkHomework. Each path reads the
 * inputs and may filter the shared question list in place. When the activity's TEACHER_CODE_OK
 * preference is true, it then calls the activity's build method directly. Otherwise it shows a PIN
 * dialog whose VERIFY handler receives the PIN field and a MultiTaskRunnable holding the same
 * build arguments. The two constructors fill the same fields with different types, so several
 * Object fields are cast back according to mode.
 */
package app.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import zw.co.gotronicsafrica.bursys.CameraHomework;
import zw.co.gotronicsafrica.bursys.SelfMarkHomework;

/** Submit handler for the homework (mode 0) and self-mark quiz (mode 1) dialogs — keeps the empty-question
 *  filter, then prompts ONCE for the teacher PIN (skipped if already verified) before generating & saving. */
public final class HomeworkSubmitClickListener implements View.OnClickListener {
    /**
     * Set by the constructor that was used: 0 for CameraHomework, 1 for SelfMarkHomework. onClick
     * treats every non-zero value as mode 1.
     */
    public final int mode;
    public final Object lhwcam$MC1$activity;
    /**
     * The caller's own question list. Filtering clears and refills this same list, so the caller
     * sees the reduced list afterwards.
     */
    public final List lhwcam$MC1$qs;
    /** Question inputs in mode 0, a Runnable run first in mode 1. */
    public final Object lhwcam$MC1$ets;
    /**
     * When false, no question is removed and blank ones go on to the build step.
     */
    public final boolean lhwcam$MC1$dropEmpty;
    public final String lhwcam$MC1$subj;
    public final String lhwcam$MC1$level;
    public final String lhwcam$MC1$gradeTag;
    /** Title string in mode 0, the title EditText in mode 1. */
    public final Object lhwcam$MC1$title;
    /**
     * Not shown or closed here; it is passed on to the build method or to the MultiTaskRunnable.
     */
    public final AlertDialog lhwcam$MC1$dlg;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // These casts depend on the mode 0 constructor having stored a CameraHomework and
                // a List of EditText in these slots.
                CameraHomework activity = (CameraHomework) this.lhwcam$MC1$activity;

                // The loop below pairs qs and ets by index, so ets must hold at least qs.size()
                // fields; any extra fields are ignored.
                List qs = this.lhwcam$MC1$qs;
                List ets = (List) this.lhwcam$MC1$ets;
                boolean dropEmpty = this.lhwcam$MC1$dropEmpty;
                String subj = this.lhwcam$MC1$subj;
                String level = this.lhwcam$MC1$level;
                String gradeTag = this.lhwcam$MC1$gradeTag;
                String title = (String) this.lhwcam$MC1$title;
                AlertDialog dlg = this.lhwcam$MC1$dlg;
                String[] SUBJECTS = CameraHomework.SUBJECTS;
                // read the boxes back, then drop empties
                for (int i = 0; i < qs.size(); i++) {
                    ((CameraHomework.HomeworkQuestion) qs.get(i)).text =
                            ((EditText) ets.get(i)).getText().toString().trim();
                }
                if (dropEmpty) {
                    // Counting happens first and returns before qs is touched when nothing would
                    // remain. For example, boxes holding "a", "" and " b" trim to "a", "" and "b",
                    // so kept is 2 and qs becomes the first and third questions.
                    int kept = 0;
                    for (CameraHomework.HomeworkQuestion q : (List<CameraHomework.HomeworkQuestion>) qs) {
                        if ((q.text != null) && !q.text.trim().isEmpty()) kept++;
                    }
                    // Returns with the list unchanged so the user can keep editing.
                    if (kept == 0) { activity.showToast("Enter at least one question."); return; }
                    ArrayList<CameraHomework.HomeworkQuestion> kept2 = new ArrayList<CameraHomework.HomeworkQuestion>();
                    for (CameraHomework.HomeworkQuestion q : (List<CameraHomework.HomeworkQuestion>) qs)
                        if ((q.text != null) && !q.text.trim().isEmpty()) kept2.add(q);
                    // Replacing the contents in place keeps the caller's list reference valid.
                    qs.clear(); qs.addAll(kept2);
                }
                if (activity.prefs.getBoolean("TEACHER_CODE_OK", false)) {
                    activity.generatePdfAndOpen(qs, subj, level, gradeTag, title, dlg);                 // already verified — straight through
                } else {
                    // Wraps the same build arguments so the PIN dialog's handler can run the build
                    // later.
                    final MultiTaskRunnable lhwcam$MC1$go = new MultiTaskRunnable(activity, qs, subj, level, gradeTag, title, dlg);
                    final EditText lhwcam$MC1$code = new EditText(activity);
                    // Shows a numeric keypad and masks the typed digits.
                    lhwcam$MC1$code.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    lhwcam$MC1$code.setGravity(Gravity.CENTER);
                    lhwcam$MC1$code.setHint("••••");
                    // Padding values are in pixels.
                    LinearLayout lhwcam$MC1$row = new LinearLayout(activity); lhwcam$MC1$row.setOrientation(LinearLayout.VERTICAL); lhwcam$MC1$row.setPadding(44, 30, 44, 10);
                    TextView lhwcam$MC1$msg = new TextView(activity);
                    lhwcam$MC1$msg.setText("Enter the teacher PIN to generate the homework PDF.\n\nYou will only be asked once — future homework generation skips this step.");
                    lhwcam$MC1$msg.setTextSize(12f); lhwcam$MC1$msg.setTextColor(Color.parseColor("#5A5A5A")); lhwcam$MC1$msg.setLineSpacing(1.15f, 1.15f); lhwcam$MC1$msg.setPadding(0,0,0,12);
                    lhwcam$MC1$row.addView(lhwcam$MC1$msg); lhwcam$MC1$row.addView(lhwcam$MC1$code);
                    // VERIFY hands the PIN field and the deferred build to DialogActionHandler.
                    // CANCEL has no listener and only closes the PIN dialog, and qs stays
                    // filtered.
                    new AlertDialog.Builder(activity)
                            .setTitle("TEACHER PIN REQUIRED").setView(lhwcam$MC1$row).setCancelable(false)
                            .setPositiveButton("VERIFY", new DialogActionHandler(activity, lhwcam$MC1$code, lhwcam$MC1$go))
                            .setNegativeButton("CANCEL", null).show();
                }
                return;
            }
            default: {
                // These casts match the mode 1 constructor, which stores the Runnable in the ets
                // slot and the title EditText in the title slot.
                SelfMarkHomework activity = (SelfMarkHomework) this.lhwcam$MC1$activity;
                Runnable before = (Runnable) this.lhwcam$MC1$ets;
                EditText titleInput = (EditText) this.lhwcam$MC1$title;
                boolean dropEmpty = this.lhwcam$MC1$dropEmpty;
                List qs = this.lhwcam$MC1$qs;
                String subj = this.lhwcam$MC1$subj;
                String level = this.lhwcam$MC1$level;
                String gradeTag = this.lhwcam$MC1$gradeTag;
                AlertDialog dlg = this.lhwcam$MC1$dlg;
                String[] SUBJECTS = SelfMarkHomework.subjects;
                // Runs the caller's Runnable before the title or any question field is read.
                before.run();
                String title = titleInput.getText().toString().trim();
                // keep only questions with text, first option and answer filled in
                if (dropEmpty) {
                    // Unlike mode 0, these fields are not trimmed here, so a value made only of
                    // spaces counts as filled. Among the options, only option1 is checked.
                    ArrayList<SelfMarkHomework.QuizQuestion> complete = new ArrayList<SelfMarkHomework.QuizQuestion>();
                    for (SelfMarkHomework.QuizQuestion q : (List<SelfMarkHomework.QuizQuestion>) qs) {
                        if ((q.question != null) && !q.question.isEmpty()
                                && (q.option1 != null) && !q.option1.isEmpty()
                                && (q.correctOption != null) && !q.correctOption.isEmpty()) complete.add(q);
                    }
                    // Returns before qs is changed, so a form with no complete question keeps all
                    // its entries.
                    if (complete.isEmpty()) { activity.showToast("Enter at least one complete question."); return; }
                    qs.clear(); qs.addAll(complete);
                }
                // Because the input was trimmed, a title that is empty or made only of spaces
                // becomes "QUIZ EXERCISE".
                if (title.isEmpty()) {
                    title = "QUIZ EXERCISE";
                }
                if (activity.prefs.getBoolean("TEACHER_CODE_OK", false)) {
                    activity.saveAndBuild(qs, subj, level, gradeTag, title, dlg);                 // already verified — straight through
                } else {
                    // Same PIN flow as mode 0, but VERIFY goes to DialogActionListener6.
                    final MultiTaskRunnable go = new MultiTaskRunnable(activity, qs, subj, level, gradeTag, title, dlg);
                    final EditText code = new EditText(activity);
                    code.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    code.setGravity(Gravity.CENTER);
                    code.setHint("••••");
                    LinearLayout row = new LinearLayout(activity); row.setOrientation(LinearLayout.VERTICAL); row.setPadding(44, 30, 44, 10);
                    TextView msg = new TextView(activity);
                    msg.setText("Enter the teacher PIN to save this quiz and build the PDF.");
                    msg.setTextSize(12f); msg.setTextColor(Color.parseColor("#5A5A5A")); msg.setPadding(0,0,0,12);
                    row.addView(msg); row.addView(code);
                    new AlertDialog.Builder(activity)
                            .setTitle("TEACHER PIN REQUIRED").setView(row).setCancelable(false)
                            .setPositiveButton("VERIFY", new DialogActionListener6(activity, code, go))
                            .setNegativeButton("CANCEL", null).show();
                }
                return;
            }
        }
    }

    /**
     * Mode 0 constructor: it stores the list of EditText in ets and the title string in title.
     */
    public HomeworkSubmitClickListener(CameraHomework activity,
                                       List qs,
                                       List ets,
                                       boolean dropEmpty,
                                       String subj, String level, String gradeTag, String title,
                                       AlertDialog dlg) {
        this.mode = 0;
        this.lhwcam$MC1$activity = activity;
        this.lhwcam$MC1$qs = qs;
        this.lhwcam$MC1$ets = ets;
        this.lhwcam$MC1$dropEmpty = dropEmpty;
        this.lhwcam$MC1$subj = subj; this.lhwcam$MC1$level = level; this.lhwcam$MC1$gradeTag = gradeTag;
        this.lhwcam$MC1$title = title; this.lhwcam$MC1$dlg = dlg;
    }

    /**
     * Mode 1 constructor: before goes into the ets slot and titleInput into the title slot,
     * matching the casts in onClick.
     */
    public HomeworkSubmitClickListener(SelfMarkHomework activity,
                                       Runnable before,
                                       EditText titleInput,
                                       boolean dropEmpty,
                                       List qs,
                                       String subj, String level, String gradeTag,
                                       AlertDialog dlg) {
        this.mode = 1;
        this.lhwcam$MC1$activity = activity;
        this.lhwcam$MC1$ets = before;
        this.lhwcam$MC1$title = titleInput;
        this.lhwcam$MC1$dropEmpty = dropEmpty;
        this.lhwcam$MC1$qs = qs;
        this.lhwcam$MC1$subj = subj; this.lhwcam$MC1$level = level; this.lhwcam$MC1$gradeTag = gradeTag;
        this.lhwcam$MC1$dlg = dlg;
    }
}
