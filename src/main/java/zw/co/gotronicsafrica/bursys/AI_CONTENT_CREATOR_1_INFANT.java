package zw.co.gotronicsafrica.bursys;

import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * "INFANTS MULTIPLE CHOICE BY 2-IMAGES": asks the AI for short two-option questions for infants,
 * each with one of the app's pictures, saves them in quizzz as AI_CONTENT_CREATOR_1 does and opens
 * them in MULTIPLE_22_INFANTS.
 */
public class AI_CONTENT_CREATOR_1_INFANT extends AI_CONTENT_CREATOR_1 {

    @Override
    protected int layoutResource() {
        return R.layout.ai_content_creator_1_infant;
    }

    @Override
    protected String exerciseNumber() {
        return "2_infant";
    }

    @Override
    protected Class<?> quizScreen() {
        return MULTIPLE_22_INFANTS.class;
    }

    @Override
    protected void generate() {
        requestQuiz(infantPrompt("For suggested_picture use only a picture name from this array " + imageList() + "."));
    }

    /** The infants' two-option prompt, ending with what suggested_picture should hold. */
    protected String infantPrompt(String pictureRule) {
        return jsonTemplate("question", "option1", "option2", "suggested_picture", "correctAnswer", "notes")
                + " fill in this Json array string create " + totalField.getText().toString()
                + " Grade 1 or ECD questions with multiple by 2 with only 2 options and a picture give me your correctAnswer in full don't repeat a question be creative and be a teacher get your questions  from  "
                + subjectField.getText().toString() + "\n\n" + topicField.getText().toString() + "\n\n"
                + notesField.getText().toString() + " \n\n"
                + "In your questions Use mostly i,we,us,our for these kids to relate.  The provided notes can help you create many different questions.don't add comments just fill JSON format provided.Use simple words for infants level.Give explanation of your answer as a lesson for the kids in notes field.Keep  very short and direct sentences for infants in your questions."
                + pictureRule;
    }

    /** MULTIPLE_22_INFANTS reads the rows as MULTIPLE_22 does; the picture comes under suggested_picture. */
    @Override
    protected String picture(JSONObject item) throws JSONException {
        return item.getString("suggested_picture");
    }
}
