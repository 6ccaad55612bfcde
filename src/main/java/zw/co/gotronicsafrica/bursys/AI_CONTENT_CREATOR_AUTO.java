package zw.co.gotronicsafrica.bursys;

import android.app.ProgressDialog;

import app.ui.BearerAuthRequest;
import app.ui.ConnectionErrorListener10;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * "MULTIPLE CHOICE BY 4 (AUTO)-10": creates four-option assignments for the subject one after the
 * other, by itself, until the subject has 10 of them, then returns to the teachers' list.
 */
public class AI_CONTENT_CREATOR_AUTO extends AiContentCreatorBase {

    @Override
    protected int layoutResource() {
        return R.layout.ai_content_creator_auto;
    }

    @Override
    protected String exerciseNumber() {
        return "4";
    }

    @Override
    protected int autoLimit() {
        return 10;
    }

    @Override
    protected boolean upperCaseTitle() {
        return true;
    }

    @Override
    protected void generate() {
        String prompt = quizPrompt(
                jsonTemplate("question", "option1", "option2", "option3", "option4", "correctAnswer", "notes"),
                "new questions with multiple by 4 with only 4 options",
                "Create questions with blanks if it applies.");
        ProgressDialog progress = showProgress("STUDSYS AI", "Creating Assignments....." + (workCount + 1), false);
        insertWork();
        send(new BearerAuthRequest(this, 1, apiUrl, chatBody(prompt),
                new SaveQuizListener(this, progress), new ConnectionErrorListener10(this, progress), apiKey()));
    }
}
