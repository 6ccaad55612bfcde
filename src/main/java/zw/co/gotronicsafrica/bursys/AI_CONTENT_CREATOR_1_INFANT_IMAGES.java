package zw.co.gotronicsafrica.bursys;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import app.ui.AuthJsonRequest;
import app.ui.InfantImagesDismissListener;
import app.ui.InfantImagesErrorHandler;
import app.ui.QuizResponseHandler2;
import app.ui.RandomStrings;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * "AI INFANT GOOGLE IMAGES BY 1": for the PDF that PDF_AUTO_GOOGLE_IMAGES hands over, creates short
 * two-option questions for infants, each with a suggested picture, by itself. QuizResponseHandler2
 * saves them and GOOGLE_IMAGES_INSERT fetches the pictures, then this screen opens again for the
 * next assignment. At 5 assignments for the subject it logs the topic in auto20 and goes back to
 * PDF_AUTO_GOOGLE_IMAGES for the next PDF. The prompt is AI_CONTENT_CREATOR_1_INFANT's.
 */
public class AI_CONTENT_CREATOR_1_INFANT_IMAGES extends AI_CONTENT_CREATOR_1_INFANT {

    @Override
    protected int layoutResource() {
        return R.layout.ai_content_creator_1_infant_images;
    }

    @Override
    protected int autoLimit() {
        return 5;
    }

    @Override
    protected String autoTable() {
        return "auto20";
    }

    @Override
    protected Class<?> autoNextScreen() {
        return PDF_AUTO_GOOGLE_IMAGES.class;
    }

    @Override
    protected String defaultTotal() {
        return RandomStrings.randomNumberString(3, 5);
    }

    @Override
    protected DialogInterface.OnClickListener alertButtonListener() {
        return new InfantImagesDismissListener(this);
    }

    @Override
    protected void generate() {
        // The error handler leaves the progress open, so Back may close it.
        ProgressDialog progress = showProgress(subjectField.getText().toString(),
                "Creating Assignments....." + (workCount + 1), true);
        insertWork();
        String prompt = infantPrompt("For suggested_picture give a short name of one thing the question is about that an image search finds.");
        send(new AuthJsonRequest(this, 1, apiUrl, chatBody(prompt),
                new QuizResponseHandler2(this, questionField, topicField, subjectField, progress),
                new InfantImagesErrorHandler(this), apiKey()));
    }
}
