package zw.co.gotronicsafrica.bursys;

import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Screen that asks the AI for a three-option multiple-choice quiz ("MULTIPLE CHOICE BY 3") from
 * the saved subject, topic, notes and a picked PDF, saves it in quizzz and opens it in MULTIPLE_33.
 */
public class AI_CONTENT_CREATOR_3 extends AiContentCreatorBase {

    @Override
    protected int layoutResource() {
        return R.layout.ai_content_creator_3;
    }

    @Override
    protected String exerciseNumber() {
        return "3";
    }

    @Override
    protected Class<?> quizScreen() {
        return MULTIPLE_33.class;
    }

    @Override
    protected void generate() {
        requestQuiz(quizPrompt(
                jsonTemplate("question", "option1", "option2", "option3", "correctAnswer", "notes", "picture"),
                "questions with multiple by 3 with only 3 options",
                "For picture use this array " + imageList() + "."));
    }

    /** MULTIPLE_33 reads the options from opt1 to opt3 and the explanation from opt4. */
    @Override
    protected Object[] quizRow(JSONObject item) throws JSONException {
        return new Object[]{
                quizTitle(),
                item.getString("question").replace("'", "’"),
                item.getString("option1").replace("'", "’"),
                item.getString("option2").replace("'", "’"),
                item.getString("option3").replace("'", "’"),
                item.getString("notes").replace("'", "’"),
                item.getString("correctAnswer").replace("'", "’"),
                picture(item)};
    }

    /** The picture column: the name the reply gives under picture. */
    protected String picture(JSONObject item) throws JSONException {
        return item.getString("picture");
    }
}
