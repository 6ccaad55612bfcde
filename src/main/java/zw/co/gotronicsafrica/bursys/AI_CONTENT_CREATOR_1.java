package zw.co.gotronicsafrica.bursys;

import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Screen that asks the AI for a two-option multiple-choice quiz ("MULTIPLE CHOICE BY 2") from the
 * saved subject, topic, notes and a picked PDF, saves it in quizzz and opens it in MULTIPLE_22.
 */
public class AI_CONTENT_CREATOR_1 extends AiContentCreatorBase {

    @Override
    protected int layoutResource() {
        return R.layout.ai_content_creator_1;
    }

    @Override
    protected String exerciseNumber() {
        return "2";
    }

    @Override
    protected Class<?> quizScreen() {
        return MULTIPLE_22.class;
    }

    @Override
    protected void generate() {
        requestQuiz(quizPrompt(
                jsonTemplate("question", "option1", "option2", "correctAnswer", "notes", "picture"),
                "questions with multiple by 2 with only 2 options",
                "For picture use this array " + imageList() + "."));
    }

    /** MULTIPLE_22 reads the options from opt1 and opt2 and the explanation from opt3. */
    @Override
    protected Object[] quizRow(JSONObject item) throws JSONException {
        return new Object[]{
                quizTitle(),
                item.getString("question").replace("'", "’"),
                item.getString("option1").replace("'", "’"),
                item.getString("option2").replace("'", "’"),
                item.getString("notes").replace("'", "’"),
                "0",
                item.getString("correctAnswer").replace("'", "’"),
                picture(item)};
    }

    /** The picture column: the name the reply gives under picture. */
    protected String picture(JSONObject item) throws JSONException {
        return item.getString("picture");
    }
}
