/*
 * Click handler for a question row: it copies the question's number, text, four options, correct
 * answer and picture into the shared settings file, then opens the edit screen that matches the
 * quiz type code. The question is handed over through those settings rather than through intent
 * extras, so the edit screen works from whatever was committed here.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_EDIT;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_EDIT;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_PICTURES_EDIT;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_EDIT;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_EDIT;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_MISSING_SETTINGS_EDIT;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_LESSONS_BY_1_EDIT;

public class EditQuestionClickListener2 implements View.OnClickListener {
    public final QuestionListAdapter owner;
    /**
     * Zero-based position of the row in the adapter's list.
     */
    public final int index;
    public final QuizItem question;
    /**
     * Quiz type code as a string; it picks which edit screen opens.
     */
    public final String type;

    public EditQuestionClickListener2(QuestionListAdapter owner, int index, QuizItem question, String type) {
        this.owner = owner;
        this.index = index;
        this.question = question;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = owner.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        // Stored one-based for display, so index 0 is saved as "1".
        editor.putString("NUMBER", String.valueOf(index + 1));
        editor.putString("QUESTION", question.question);
        editor.putString("OPTION1", question.opt1);
        editor.putString("OPTION2", question.opt2);
        editor.putString("OPTION3", question.opt3);
        editor.putString("OPTION4", question.opt4);
        editor.putString("CORRECT", question.correct);
        editor.putString("PICTURE", question.picture);
        // commit writes synchronously, so the values are on disk before the edit screen starts and
        // reads them.
        editor.commit();
        Intent intent = null;
        // Recognised codes are "1" to "4", "7", "88" and "888"; for any other code the method
        // returns without opening a screen, though the settings above have already been written.
        if (type.equals("1")) {
            intent = new Intent(owner.context, MULTIPLE_CHOICE_BY_1_EDIT.class);
        } else if (type.equals("2")) {
            intent = new Intent(owner.context, MULTIPLE_CHOICE_BY_2_EDIT.class);
        } else if (type.equals("3")) {
            intent = new Intent(owner.context, MULTIPLE_CHOICE_BY_3_EDIT.class);
        } else if (type.equals("4")) {
            intent = new Intent(owner.context, MULTIPLE_CHOICE_BY_4_EDIT.class);
        } else if (type.equals("7")) {
            intent = new Intent(owner.context, MULTIPLE_CHOICE_LESSONS_BY_1_EDIT.class);
        } else if (type.equals("88")) {
            intent = new Intent(owner.context, MULTIPLE_CHOICE_BY_2_PICTURES_EDIT.class);
        } else if (type.equals("888")) {
            intent = new Intent(owner.context, MULTIPLE_CHOICE_BY_MISSING_SETTINGS_EDIT.class);
        } else {
            return;
        }
        owner.context.startActivity(intent);
    }
}
