package zw.co.gotronicsafrica.bursys;

import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * "MULTIPLE CHOICE BY 4 - EQUATIONS - 30": creates four-option mathematics assignments written in
 * KaTeX (shown by MULTIPLE_44_Equations) for the PDF that PDF_AUTO_MATH hands over, one after the
 * other by itself, until the subject has 30; then it logs the topic in "auto" and goes back to
 * PDF_AUTO_MATH for the next PDF.
 */
public class AI_CONTENT_CREATOR_4_Equations_auto_30 extends AiContentCreatorBase {

    @Override
    protected int layoutResource() {
        return R.layout.ai_content_creator_4_equations_auto_30;
    }

    @Override
    protected String exerciseNumber() {
        return "mathview";
    }

    @Override
    protected int autoLimit() {
        return 30;
    }

    @Override
    protected String autoTable() {
        return "auto";
    }

    @Override
    protected Class<?> autoNextScreen() {
        return PDF_AUTO_MATH.class;
    }

    @Override
    protected boolean upperCaseTitle() {
        return true;
    }

    /** The KaTeX prompt of AI_CONTENT_CREATOR_4_Equations. */
    @Override
    protected void generate() {
        requestQuiz(jsonTemplate("katex_question", "katex_option1", "katex_option2", "katex_option3",
                "katex_option4", "katex_correctAnswer", "katex_notes")
                + " fill in this Json array string create " + totalField.getText().toString()
                + " mathjax formatted questions  with multiple by 4 with only 4 mathjax katex from MathView Library "
                + " with $$ options give me your correctAnswer in full make sure to copy the answer from correct option as it is please! don't repeat a question "
                + "be creative and be a teacher get your questions from only these notes "
                + "\n\n" + subjectField.getText().toString()
                + "\n\n" + topicField.getText().toString()
                + "\n\n" + notesField.getText().toString()
                + " \n\nDon't add your own content get it from notes above.In MathJax (or LaTex) MathView kexanie Android Library "
                + "The provided notes can help you create many different questions."
                + "don't add comments just fill JSON format provided..in katex_notes add maths working,working methods,solutions and explanations."
                + "use a Katex MathView mathjax template with $$ for example  "
                + "$$\\frac{a}{b}$$   $$\\sqrt{a}$$     $$x = \\frac{-b \\pm \\sqrt{b^2 - 4ac}}{2a}$$   "
                + "$$\\begin{cases} 2x + y = 5 \\\\ x - y = 1 \\end{cases}$$     $$x_i^2$$     $$\\log_{2} 8$$   $$25^\\circ C$$  ");
    }

    @Override
    protected Object[] quizRow(JSONObject item) throws JSONException {
        return new Object[]{
                quizTitle(),
                item.getString("katex_question").replace("'", "’"),
                item.getString("katex_option1").replace("'", "’"),
                item.getString("katex_option2").replace("'", "’"),
                item.getString("katex_option3").replace("'", "’"),
                item.getString("katex_option4").replace("'", "’"),
                item.getString("katex_correctAnswer").replace("'", "’"),
                item.getString("katex_notes").replace("'", "’")};
    }
}
