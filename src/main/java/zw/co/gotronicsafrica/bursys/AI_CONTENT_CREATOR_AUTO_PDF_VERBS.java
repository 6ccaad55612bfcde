package zw.co.gotronicsafrica.bursys;

import android.app.ProgressDialog;

import app.ui.AuthenticatedJsonRequest2;
import app.ui.QuizResponseListener;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * "AI VERBS": for the English PDF that PDF_AUTO_VERBS hands over, creates four-option questions on
 * verbs by itself, one assignment after the other (QuizResponseListener saves each and opens this
 * screen again). At 35 assignments for the subject it logs the topic in auto7 and goes back to
 * PDF_AUTO_VERBS for the next PDF.
 */
public class AI_CONTENT_CREATOR_AUTO_PDF_VERBS extends AiContentCreatorBase {

    /** The replies received so far, as QuizResponseListener adds them up. */
    public String lastInput;

    @Override
    protected int layoutResource() {
        return R.layout.ai_content_creator_auto_pdf_verbs;
    }

    @Override
    protected String exerciseNumber() {
        return "4";
    }

    @Override
    protected String topicLabel() {
        return "  VERBS: ";
    }

    @Override
    protected int autoLimit() {
        return 35;
    }

    @Override
    protected String autoTable() {
        return "auto7";
    }

    @Override
    protected Class<?> autoNextScreen() {
        return PDF_AUTO_VERBS.class;
    }

    /** QuizResponseListener saves the questions under the upper-case topic. */
    @Override
    protected boolean upperCaseTitle() {
        return true;
    }

    @Override
    protected void generate() {
        ProgressDialog progress = showProgress(subjectField.getText().toString(),
                "Creating Assignments....." + (workCount + 1), false);
        insertWork();
        String prompt = jsonTemplate("question", "option1", "option2", "option3", "option4", "correctAnswer", "notes")
                + " fill in this Json array string create " + totalField.getText().toString()
                + "  English verbs questions with multiple by 4 with only 4 options  give me your correctAnswer in full don't repeat a question.Create your questions  from  "
                + subjectField.getText().toString() + "\n\n" + topicField.getText().toString() + "\n\n"
                + notesField.getText().toString()
                + " \n\nIn your questions Use mostly i,we,us,our for these kids to relate.  The provided notes can help you create many different questions.don't add comments just fill JSON format provided.Give explanation of your answer as a lesson  in notes field. please dont add look at the picture. Example verb question e.g Yesterday we ____ to the market with our mother.";
        send(new AuthenticatedJsonRequest2(this, 1, apiUrl, chatBody(prompt),
                new QuizResponseListener(this, subjectField, questionField, topicField, progress),
                new RequestErrorListener(this, progress), apiKey()));
    }
}
