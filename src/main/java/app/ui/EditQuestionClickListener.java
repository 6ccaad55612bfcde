/*
 * Opens an edit dialog for one quiz question, pre-filled with its title and four options, and on
 * Proceed writes the edited values back to the quizzz table and starts EDIT_LIST. The adapter
 * supplies the context and database, and the QuizItem supplies both the current values and the
 * keys used to find the row. Cancel closes the dialog without touching the database.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.ui2.EditTextHelper;
import app.ui2.LayoutFactory;
import zw.co.gotronicsafrica.bursys.EDIT_LIST;

public class EditQuestionClickListener implements View.OnClickListener {
    public final QuestionListAdapter holder;
    public final QuizItem item;

    public EditQuestionClickListener(QuestionListAdapter holder, QuizItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(holder.context);
        alert.setTitle("EDIT");

        // Build layout for the dialog
        Context context = alert.getContext();
        LinearLayout layout = LayoutFactory.createLayout(context, LinearLayout.VERTICAL);

        // EditTexts for user input
        final EditText titleEdit = new EditText(context);
        final EditText opt1Edit = new EditText(context);
        final EditText opt2Edit = new EditText(context);
        final EditText opt3Edit = new EditText(context);
        final EditText opt4Edit = new EditText(context);

        layout.addView(titleEdit);
        layout.addView(opt1Edit);
        layout.addView(opt2Edit);
        layout.addView(opt3Edit);
        layout.addView(opt4Edit);

        // Pre-fill with current values
        titleEdit.setText(item.title);
        opt1Edit.setText(item.opt1);
        opt2Edit.setText(item.opt2);
        opt3Edit.setText(item.opt3);
        opt4Edit.setText(item.opt4);

        alert.setView(layout);
        // With cancelling disabled, back presses and outside taps do not close the dialog; only
        // Proceed or Cancel does.
        alert.setCancelable(false);

        // Positive button
        alert.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Values are read only when Proceed is pressed, so whatever the boxes hold at that
                // moment is what gets saved.
                String title = EditTextHelper.getTrimmedText(titleEdit);
                String opt1 = EditTextHelper.getTrimmedText(opt1Edit);
                String opt2 = EditTextHelper.getTrimmedText(opt2Edit);
                String opt3 = EditTextHelper.getTrimmedText(opt3Edit);
                String opt4 = EditTextHelper.getTrimmedText(opt4Edit);

                // The tapped question's row is found by its title, question and correct answer.
                // These are separate statements, not one transaction.
                holder.database.execSQL(
                        "update quizzz set title=? where title=? and question=? and correct=?",
                        new Object[]{title, item.title, item.question, item.correct}
                );

                // From here the WHERE clause uses the new title, because the first update already
                // changed it: after editing title A to B the row has title B, and matching on A
                // would update nothing. Every row sharing those three values is changed, not just
                // one.
                holder.database.execSQL(
                        "update quizzz set opt1=? where title=? and question=? and correct=?",
                        new Object[]{opt1, title, item.question, item.correct}
                );

                holder.database.execSQL(
                        "update quizzz set opt2=? where title=? and question=? and correct=?",
                        new Object[]{opt2, title, item.question, item.correct}
                );

                holder.database.execSQL(
                        "update quizzz set opt3=? where title=? and question=? and correct=?",
                        new Object[]{opt3, title, item.question, item.correct}
                );

                holder.database.execSQL(
                        "update quizzz set opt4=? where title=? and question=? and correct=?",
                        new Object[]{opt4, title, item.question, item.correct}
                );

                // Relaunch
                Intent intent = new Intent(context, EDIT_LIST.class);
                // EDIT_LIST is started only after all five updates have run.
                context.startActivity(intent);
            }
        });

        // Neutral (cancel) button
        alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling leaves the quizzz table unchanged.
                dialog.cancel();
            }
        });

        alert.show();
    }}
