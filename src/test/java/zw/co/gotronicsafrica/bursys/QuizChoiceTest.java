package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zw.co.gotronicsafrica.bursys.QuizTestSupport.*;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import zw.co.gotronicsafrica.studsys66666.R;

/** Quizzes where the learner picks one of two, three or four options (MULTIPLE_22, _33, _44 and their kin). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuizChoiceTest {
    static final int[] OPTIONS = {R.id.answer1a, R.id.answer1b, R.id.answer1c, R.id.answer1d};

    @Before
    public void install() {
        installStudent();
    }

    /** The creators' quizzz row: question, up to four options ("0" where the form has fewer), answer, picture. */
    static void choiceQuestion(String title, String question, String answer, String... options) {
        String[] o = {"0", "0", "0", "0"};
        System.arraycopy(options, 0, o, 0, options.length);
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", title, question, o[0], o[1], o[2], o[3], answer, "");
    }

    /** Taps the option showing this text, then the submit button, and waits for the screen to move on. */
    static void pick(Activity quiz, String text) {
        boolean found = false;
        for (int id : OPTIONS) {
            TextView option = quiz.findViewById(id);
            String shown = option == null ? "" : option.getText().toString();
            if (shown.equals(text)) {
                option.performClick();
                found = true;
                break;
            }
        }
        assertTrue("an option shows " + text, found);
        quiz.findViewById(R.id.button).performClick();
        idle(7000);
    }

    /** Picks the answer paired with the question on screen (pairs of question, answer). */
    static void answerShown(Activity quiz, String... pairs) {
        String shown = ((TextView) quiz.findViewById(R.id.question1)).getText().toString();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i].equals(shown)) {
                pick(quiz, pairs[i + 1]);
                return;
            }
        }
        throw new AssertionError("unexpected question " + shown);
    }

    @Test
    public void learnerPicksFromFourOptionsAndTheMarkIsSaved() {
        work("CAPITALS", "4");
        choiceQuestion("CAPITALS", "Capital of Zimbabwe?", "Harare", "Bulawayo", "Harare", "Mutare", "Gweru");
        choiceQuestion("CAPITALS", "Capital of Zambia?", "Lusaka", "Ndola", "Kitwe", "Lusaka", "Kabwe");
        MULTIPLE_44 quiz = start(MULTIPLE_44.class, openFromList("CAPITALS"));
        String[] key = {"Capital of Zimbabwe?", "Harare", "Capital of Zambia?", "Lusaka"};
        answerShown(quiz, key);
        answerShown(quiz, key);
        assertEquals("2 / 2", text("SELECT score FROM scores WHERE subject=?", "CAPITALS"));
    }

    @Test
    public void learnerBackFromSharingTheHomeworkStaysInTheQuiz() {
        work("LAKES", "4");
        choiceQuestion("LAKES", "Largest lake in Zimbabwe?", "Kariba", "Kariba", "Chivero", "Mutirikwi", "Manyame");
        pref("ENTRY", "start"); // as the student home ImageView2 leaves it
        ActivityController<MULTIPLE_44> quiz = Robolectric.buildActivity(MULTIPLE_44.class, openFromList("LAKES")).setup();
        quiz.get().findViewById(R.id.exercise).performClick();
        quiz.pause().stop().restart().start().resume();
        assertFalse(quiz.get().isFinishing());
        pick(quiz.get(), "Kariba");
        assertEquals("1 / 1", text("SELECT score FROM scores WHERE subject=?", "LAKES"));
    }

    @Test
    public void learnerPicksFromThreeOptions() {
        work("Colours", "3");
        choiceQuestion("Colours", "Colour of grass?", "green", "red", "green", "blue");
        MULTIPLE_33 quiz = start(MULTIPLE_33.class, openFromList("Colours"));
        pick(quiz, "green");
        assertEquals("1 / 1", text("SELECT score FROM scores WHERE subject=?", "Colours"));
    }

    @Test
    public void learnerPicksTrueOrFalse() {
        work("Facts", "2");
        choiceQuestion("Facts", "The sun is a star.", "True", "True", "False");
        MULTIPLE_22 quiz = start(MULTIPLE_22.class, openFromList("Facts"));
        pick(quiz, "True");
        assertEquals("1 / 1", text("SELECT score FROM scores WHERE subject=?", "Facts"));
    }

    @Test
    public void trueOrFalseStartsAtTheFirstAfterLeavingARightAnswer() {
        work("Facts", "2");
        choiceQuestion("Facts", "The sun is a star.", "True", "True", "False");
        choiceQuestion("Facts", "Fish can fly.", "False", "True", "False");
        pref("ENTRY", "start"); // as the student's home screen ImageView2 writes it
        ActivityController<MULTIPLE_22> left = Robolectric.buildActivity(MULTIPLE_22.class, openFromList("Facts")).setup();
        String first = ((TextView) left.get().findViewById(R.id.question1)).getText().toString();
        left.get().findViewById(first.equals("Fish can fly.") ? R.id.answer1b : R.id.answer1a).performClick();
        left.get().findViewById(R.id.button).performClick();
        left.pause().stop().destroy(); // the learner leaves; onPause finishes the screen
        idle(7000);
        pref("ENTRY", "start");
        MULTIPLE_22 quiz = start(MULTIPLE_22.class, openFromList("Facts"));
        assertEquals(first, ((TextView) quiz.findViewById(R.id.question1)).getText().toString());
    }

    /** One true or false question opened from the list, answered with the given option and submitted. */
    private static ActivityController<MULTIPLE_22> answeredTrueOrFalse(int option) {
        work("Facts", "2");
        choiceQuestion("Facts", "The sun is a star.", "True", "True", "False");
        pref("ENTRY", "start"); // as the student's home screen ImageView2 writes it
        ActivityController<MULTIPLE_22> quiz = Robolectric.buildActivity(MULTIPLE_22.class, openFromList("Facts")).setup();
        quiz.get().findViewById(option).performClick();
        quiz.get().findViewById(R.id.button).performClick();
        return quiz;
    }

    /** Left just before its marks show, true or false opens no list five seconds later over where the learner went. */
    @Test
    public void trueOrFalseLeftAtItsMarksOpensNoList() {
        ActivityController<MULTIPLE_22> left = answeredTrueOrFalse(R.id.answer1a);
        idle(5900);
        left.pause(); // the learner leaves; onPause finishes the screen, which the marks still reach
        idle(12000);
        assertNull(next(left.get()));
    }

    /** Leaving true or false just after a wrong answer: the lesson does not open on the left screen. */
    @Test
    public void trueOrFalseShowsNoLessonAfterLeavingAWrongAnswer() {
        ActivityController<MULTIPLE_22> left = answeredTrueOrFalse(R.id.answer1b);
        left.pause().stop().destroy(); // the learner leaves; onPause finishes the screen
        idle(2000);
        assertTrue("no lesson opens on the left screen", org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof android.app.AlertDialog
                && "LESSON".equals(String.valueOf(org.robolectric.Shadows.shadowOf((android.app.AlertDialog) d).getTitle()))));
    }

    @Test
    public void teacherEditsTheQuestionAndThenAnOptionOfTrueOrFalse() {
        work("Facts", "2");
        choiceQuestion("Facts", "The sun is a star.", "True", "True", "False");
        pref("PIN", "2222");
        MULTIPLE_22 quiz = start(MULTIPLE_22.class, openFromList("Facts"));
        for (String[] edit : new String[][]{{"2", "The Sun is a star."}, {"3", "Yes"}}) {
            quiz.findViewById(R.id.question1).performClick();
            org.robolectric.Shadows.shadowOf(latestAlert()).clickOnItem(Integer.parseInt(edit[0]));
            findEdit(latestAlert().getWindow().getDecorView()).setText(edit[1]);
            press(latestAlert(), android.app.AlertDialog.BUTTON_POSITIVE);
        }
        assertEquals("Yes", text("SELECT opt1 FROM quizzz WHERE question=?", "The Sun is a star."));
    }

    @Test
    public void equationQuizTakesThePickedFormula() {
        openAs("Algebra", "Mr Moyo");
        choiceQuestion("Algebra", "Solve $x + 2 = 5$", "$x = 3$", "$x = 3$", "$x = 7$", "$x = 2$", "$x = 5$");
        MULTIPLE_44_Equations quiz = start(MULTIPLE_44_Equations.class);
        assertEquals("Solve $x + 2 = 5$", ((TextView) quiz.findViewById(R.id.question1)).getText().toString());
        pick(quiz, "$x = 3$");
        assertEquals(1, count("SELECT COUNT(*) FROM scores WHERE subject=?", "Algebra"));
    }

    @Test
    public void randomQuizEndsAfterTenDrawnQuestions() {
        openAs("Animals", "Mr Moyo");
        choiceQuestion("Animals", "Which animal barks?", "dog", "dog", "cat", "cow", "hen");
        MULTIPLE_44_RANDOM quiz = start(MULTIPLE_44_RANDOM.class);
        for (int i = 0; i < 10; i++) pick(quiz, "dog");
        assertEquals(10, count("SELECT COUNT(*) FROM quizzz3 WHERE title=? AND mark_image='correct_mark'", "Animals"));
        assertEquals("10 / 10", text("SELECT score FROM scores WHERE subject=?", "Animals"));
    }

    @Test
    public void randomQuizLessonClearsTheWrongPick() {
        openAs("Birds", "Mr Moyo");
        choiceQuestion("Birds", "Which bird lays eggs we eat?", "hen", "hen", "owl", "crow", "eagle");
        MULTIPLE_44_RANDOM quiz = start(MULTIPLE_44_RANDOM.class);
        pick(quiz, "owl");
        latestAlert().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", quiz.answerEdit.getText().toString());
        quiz.findViewById(R.id.button).performClick();
        assertEquals("Answer the question first!", org.robolectric.Shadows.shadowOf(latestAlert()).getMessage().toString());
    }

    @Test
    public void infantQuizTakesTheTappedWord() {
        openAs("Sounds", "Mr Moyo");
        choiceQuestion("Sounds", "Which one says moo?", "cow", "cow", "dog");
        MULTIPLE_22_INFANTS quiz = start(MULTIPLE_22_INFANTS.class);
        pick(quiz, "cow");
        assertEquals(1, count("SELECT COUNT(*) FROM scores WHERE subject=?", "Sounds"));
    }

    /** The question's recording, kept where the creators write recordings, is played when the infant quiz shows it. */
    @Test
    public void infantQuizPlaysTheQuestionsRecording() throws Exception {
        openAs("Sounds", "Mr Moyo");
        choiceQuestion("Sounds", "Which one says moo?", "cow", "cow", "dog");
        questionRecording("Which one says moo?");
        MULTIPLE_22_INFANTS quiz = start(MULTIPLE_22_INFANTS.class);
        org.junit.Assert.assertNotNull("the recording plays", quiz.player);
    }

    /** Left within six seconds of a right answer, the infant quiz still runs its trial count, and starts again at its first question. */
    @Test
    public void infantQuizLeftAfterARightAnswerStillCountsTheTrial() {
        // five answers stored from earlier quizzes; the sixth sets BANG to 1 and opens ImageView2
        for (int i = 0; i < 5; i++) sql("INSERT INTO quizzz3 VALUES('Old','q','0','0','0','0','a','','a','correct_mark','');");
        openAs("Sounds", "Mr Moyo");
        choiceQuestion("Sounds", "Which one says moo?", "cow", "cow", "dog");
        choiceQuestion("Sounds", "Which one says woof?", "dog", "cow", "dog");
        pref("ENTRY", "start"); // as the student's home screen ImageView2 writes it
        ActivityController<MULTIPLE_22_INFANTS> left = Robolectric.buildActivity(MULTIPLE_22_INFANTS.class).setup();
        String first = ((TextView) left.get().findViewById(R.id.question1)).getText().toString();
        String right = first.equals("Which one says woof?") ? "dog" : "cow";
        // the two options are shown in either order
        for (int id : new int[]{R.id.answer1a, R.id.answer1b}) {
            if (((TextView) left.get().findViewById(id)).getText().toString().equals(right)) left.get().findViewById(id).performClick();
        }
        left.get().findViewById(R.id.button).performClick();
        left.pause().stop().destroy(); // the learner leaves; onPause finishes the screen
        idle(7000);
        assertEquals("1", pref("BANG"));
        pref("ENTRY", "start");
        MULTIPLE_22_INFANTS quiz = start(MULTIPLE_22_INFANTS.class);
        assertEquals(first, ((TextView) quiz.findViewById(R.id.question1)).getText().toString());
    }

    @Test
    public void previewQuizFromTheTopic() {
        openAs("PLANTS", "Mr Moyo");
        choiceQuestion("PLANTS", "Plants make food by?", "photosynthesis", "photosynthesis", "digestion", "breathing", "sleeping");
        app.ui.QuizActivity quiz = start(app.ui.QuizActivity.class);
        pick(quiz, "photosynthesis");
        assertEquals(1, count("SELECT COUNT(*) FROM scores WHERE subject=?", "PLANTS"));
    }

    /** Left within six seconds of the right answer to its last question, the quiz shows no result on the closed screen. */
    @Test
    public void previewQuizLeftAfterItsLastRightAnswerShowsNoResult() {
        openAs("PLANTS", "Mr Moyo");
        choiceQuestion("PLANTS", "Plants make food by?", "photosynthesis", "photosynthesis", "digestion", "breathing", "sleeping");
        pref("ENTRY", "start"); // as the student's home screen ImageView2 writes it
        ActivityController<app.ui.QuizActivity> left = Robolectric.buildActivity(app.ui.QuizActivity.class).setup();
        for (int id : OPTIONS) {
            if (((TextView) left.get().findViewById(id)).getText().toString().equals("photosynthesis")) left.get().findViewById(id).performClick();
        }
        left.get().findViewById(R.id.button).performClick();
        left.pause().stop().destroy(); // the learner leaves; onPause finishes the screen
        idle(7000);
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.mark_result) != null));
    }

    @Test
    public void learnerAnswersTheWholeListThenSubmitsOnce() {
        openAs("WEATHER", "Mr Moyo");
        choiceQuestion("WEATHER", "Rain falls from?", "clouds", "clouds", "trees", "rocks", "rivers");
        choiceQuestion("WEATHER", "Hot season?", "summer", "winter", "summer", "autumn", "spring");
        MULTIPLE_44_VERTICAL quiz = start(MULTIPLE_44_VERTICAL.class);
        android.widget.ListView list = quiz.findViewById(R.id.questionsListView);
        for (int i = 0; i < quiz.adapter.getCount(); i++) {
            android.view.ViewGroup row = (android.view.ViewGroup) quiz.adapter.getView(i, null, list);
            // the first question is answered right, the second one wrong
            String wanted = i == 0 ? quiz.adapter.getItem(i).correct : "rocks|autumn";
            for (int c = 0; c < row.getChildCount(); c++) {
                if (row.getChildAt(c) instanceof TextView) {
                    String shown = ((TextView) row.getChildAt(c)).getText().toString();
                    for (String w : wanted.split("\\|")) if (shown.endsWith(") " + w)) row.getChildAt(c).performClick();
                }
            }
        }
        assertEquals("Answered: 2 / 2", quiz.answeredStatus.getText().toString());
        quiz.submitAllButton.performClick();
        assertEquals("1 / 2", quiz.scoreValue.getText().toString());
        assertEquals("50", text("SELECT score FROM scores2 WHERE topic=?", "WEATHER"));
        assertEquals(1, count("SELECT COUNT(*) FROM quizzz3 WHERE title=? AND mark_image='wrong_mark'", "WEATHER"));
    }

    @Test
    public void wrongPickIsMarkedWrongAndShowsTheRightOption() {
        work("RIVERS", "4");
        choiceQuestion("RIVERS", "Longest river in Africa?", "Nile", "Nile", "Zambezi", "Congo", "Limpopo");
        MULTIPLE_44 quiz = start(MULTIPLE_44.class, openFromList("RIVERS"));
        pick(quiz, "Zambezi");
        android.app.AlertDialog lesson = latestAlert();
        assertEquals("LESSON", org.robolectric.Shadows.shadowOf(lesson).getTitle().toString());
        assertEquals("Zambezi", text("SELECT answered FROM quizzz3 WHERE title=? AND mark_image='wrong_mark'", "RIVERS"));
        lesson.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle(7000);
        assertEquals("0 / 1", text("SELECT score FROM scores WHERE subject=?", "RIVERS"));
        assertEquals("Work Hard", text("SELECT level FROM scores WHERE subject=?", "RIVERS"));
    }

    @Test
    public void topicWithoutQuestionsSendsTheLearnerBack() {
        work("EMPTY", "4");
        MULTIPLE_44 quiz = start(MULTIPLE_44.class, openFromList("EMPTY"));
        assertEquals("", quiz.question.getText().toString());
        assertEquals(0, count("SELECT COUNT(*) FROM scores"));
    }
}
