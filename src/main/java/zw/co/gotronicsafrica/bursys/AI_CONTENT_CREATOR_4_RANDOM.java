package zw.co.gotronicsafrica.bursys;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Screen that asks the AI for a four-option quiz that MULTIPLE_44_RANDOM asks in random order
 * ("MULTIPLE CHOICE BY 4 RANDOM"), saves it in quizzz and opens it there.
 */
public class AI_CONTENT_CREATOR_4_RANDOM extends AiContentCreatorBase {

    @Override
    protected int layoutResource() {
        return R.layout.ai_content_creator_4_random;
    }

    @Override
    protected String exerciseNumber() {
        return "random";
    }

    @Override
    protected Class<?> quizScreen() {
        return MULTIPLE_44_RANDOM.class;
    }

    @Override
    protected void generate() {
        requestQuiz(quizPrompt(
                jsonTemplate("question", "option1", "option2", "option3", "option4", "correctAnswer", "notes"),
                "questions with multiple by 4 with only 4 options",
                ""));
    }
}
