package zw.co.gotronicsafrica.bursys;

import android.app.ProgressDialog;

import app.ui.AiContentResponseCallback;
import app.ui.AuthenticatedJsonRequest3;
import app.ui.ConnectionErrorHandler;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * "MULTIPLE CHOICE PICTURES BY 3": asks the AI for questions answered by picking one of three
 * pictures. AiContentResponseCallback saves them in quizzz with the picture names as options and
 * GOOGLE_IMAGES_INSERT3 then fetches a picture for every name, coming back here when done.
 */
public class AI_CONTENT_CREATOR_1_PICTURES3 extends AiContentCreatorBase {

    /** The replies received so far, as AiContentResponseCallback adds them up. */
    public String generatedContent;

    @Override
    protected int layoutResource() {
        return R.layout.ai_content_creator_1_pictures3;
    }

    @Override
    protected String exerciseNumber() {
        return "43";
    }

    @Override
    protected void generate() {
        // The error handler leaves the progress open, so Back may close it.
        ProgressDialog progress = showProgress("STUDSYS AI", "Connecting.....", true);
        insertWork();
        String prompt = jsonTemplate("question", "option_picture1", "option_picture2", "option_picture3", "answer_picture", "notes")
                + " fill in this Json array string create " + totalField.getText().toString()
                + " questions with multiple pictures by 3 with only 3 options give me your correctAnswer in full don't repeat a question be creative and be a teacher get your questions  from  "
                + subjectField.getText().toString() + "\n\n" + topicField.getText().toString() + "\n\n"
                + notesField.getText().toString()
                + " \n\nGive brief notes include local " + country()
                + " examples e.g places names their culture but all related to the lesson so that students can have a deeper understanding."
                + "For each option picture give a short name of a picture that an image search finds, and put the same name as the right option in answer_picture."
                + "The provided notes can help you create many different questions.don't add comments just fill JSON format provided."
                + "Your questions should start with questions like Which picture shows ,Which one is,Identify the picture or touch a that's how i want you to structure your questions please."
                + "Shuffle your answer_picture between option_picture1, option_picture2 and option_picture3.";
        send(new AuthenticatedJsonRequest3(this, 1, apiUrl, chatBody(prompt),
                new AiContentResponseCallback(this, questionField, topicField, subjectField, progress, notesField),
                new ConnectionErrorHandler(this), apiKey()));
    }
}
