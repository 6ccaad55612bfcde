package zw.co.gotronicsafrica.bursys;

import android.app.ProgressDialog;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import app.ui.AiResponseListener;
import app.ui.AuthorizedJsonRequest4;
import app.ui.ConnectionErrorCallback4;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * "PAPER QUESTIONS": asks the AI, as soon as it opens, for suggested answers to the questions of
 * the paper whose text is in the notes (the PDF open in the viewer, or one picked here).
 * AiResponseListener keeps the answers as HTML and shows them in WEBVIEW.
 */
public class AI_CONTENT_CREATOR_AUTO_PDF_SUGGESTED_ANSWERS extends AiContentCreatorBase {

    /** The replies received so far, as AiResponseListener adds them up. */
    public String pendingText;
    /** Work rows already made for the subject; the spoken message counts on from it. */
    public int assignmentCount;
    public TextToSpeech textToSpeech;

    @Override
    protected int layoutResource() {
        return R.layout.ai_content_creator_auto_pdf_suggested_answers;
    }

    /** No quiz rows come from here: WEBVIEW saves the answers as a "pdf" work row. */
    @Override
    protected String exerciseNumber() {
        return "pdf";
    }

    @Override
    protected String topicLabel() {
        return "  ANSWERS: ";
    }

    @Override
    protected boolean autoStart() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textToSpeech = tts;
        assignmentCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM work where database_code=?",
                new String[]{subjectField.getText().toString().replace("'", "")});
    }

    @Override
    protected void generate() {
        ProgressDialog progress = showProgress("STUDSYS AI", "Creating Answers....." + (assignmentCount + 1), false);
        String prompt = "Answer every question of the question paper below as a teacher would, giving the suggested answer "
                + "under each question with its number, a short working or explanation where it helps, and the marks where the paper gives them.\n\n"
                + "SUBJECT: " + subjectField.getText().toString() + "\n"
                + "TOPIC: " + topicField.getText().toString() + "\n\n"
                + "QUESTION PAPER:\n" + notesField.getText().toString() + "\n\n"
                + "Use local " + country() + " examples where an example is needed.\n"
                + "Return HTML5 only: the questions and their suggested answers with inline CSS, large readable text, "
                + "no external CSS, fonts or libraries, and no comments.";
        send(new AuthorizedJsonRequest4(this, 1, apiUrl, chatBody(prompt),
                new AiResponseListener(this, subjectField), new ConnectionErrorCallback4(this, progress), apiKey()));
    }
}
