package app.ui;

/**
 * One quiz question: its topic title, the question, four options, the correct answer and the
 * picture (an asset name under images/ or Base64 data). A marked question (a quizzz3 row) also
 * holds the mark image's drawable name and the answer the student gave.
 */
public class QuizItem {
    public String title;
    public String question;
    public String opt1;
    public String opt2;
    public String opt3;
    public String opt4;
    public String correct;
    public String picture;
    public String markImage;
    /** The answer given on a marked question (a quizzz3 row); null when none was stored. */
    public String answer;
    /** The option picked on the quiz screen, 1 to 4, or 0 while none is picked. */
    public int rating;

    public QuizItem(String question, String opt1, String opt2, String opt3, String opt4, String correct, String picture) {
        this("", question, opt1, opt2, opt3, opt4, correct, picture);
    }

    public QuizItem(String title, String question, String opt1, String opt2, String opt3, String opt4, String correct, String picture) {
        this.title = title;
        this.question = question;
        this.opt1 = opt1;
        this.opt2 = opt2;
        this.opt3 = opt3;
        this.opt4 = opt4;
        this.correct = correct;
        this.picture = picture;
    }

    public QuizItem(String title, String question, String opt1, String opt2, String opt3, String opt4, String correct, String picture,
            String markImage, String answer) {
        this(title, question, opt1, opt2, opt3, opt4, correct, picture);
        this.markImage = markImage;
        this.answer = answer;
    }

    /** The text of the picked option, else the stored answer, else null. */
    public String getAnswer() {
        switch (rating) {
            case 1: return opt1;
            case 2: return opt2;
            case 3: return opt3;
            case 4: return opt4;
            default: return answer;
        }
    }

    public boolean isAnswered() {
        return getAnswer() != null;
    }

    public boolean isCorrect() {
        return isAnswered() && getAnswer().equals(correct);
    }
}
