/*
 * Deletes one quiz entry from the quizzz table, then starts EDIT_LIST again.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.EDIT_LIST;

public class DeleteQuizClickListener implements View.OnClickListener
{
    public final QuestionListAdapter holder;
    public final QuizItem quiz;

    public DeleteQuizClickListener(QuestionListAdapter holder, QuizItem quiz)
    {
        this.holder = holder;
        this.quiz = quiz;
    }

    @Override
    public void onClick(View v)
    {
        // Every row matching both title and correct answer is removed, duplicates included. The
        // values are bound as arguments, not pasted into the SQL.
        holder.database.execSQL("delete from quizzz where title=? and correct=?",
                new Object[] { quiz.title, quiz.correct });

        Intent launchIntent = new Intent(holder.context, EDIT_LIST.class);
        holder.context.startActivity(launchIntent);
    }
}
