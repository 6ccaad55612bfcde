package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static zw.co.gotronicsafrica.bursys.QuizTestSupport.*;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import zw.co.gotronicsafrica.studsys66666.R;

/** Typed-answer quizzes: MULTIPLE_11 and its audio, puzzle, word, missing-number, fraction and tray kin. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuizTypedAnswerTest {
    @Before
    public void install() {
        installStudent();
    }

    /** MULTIPLE_CHOICE_BY_1_SETTINGS's row: question, hint, explanation, explanation picture, "0", answer, picture. */
    static void typedQuestion(String title, String question, String answer) {
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", title, question, "think", "because", "", "0", answer, "");
    }

    static void missingQuestion(String title, String question, String answer, String... parts) {
        sql("CREATE TABLE IF NOT EXISTS quizzz_missing (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,correct VARCHAR,picture VARCHAR);");
        sql("INSERT INTO quizzz_missing VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?);", missingRow(title, question, answer, parts));
    }

    @Test
    public void studentTypesAnswersAndTheMarkIsSaved() {
        work("Adding", "1");
        typedQuestion("Adding", "2 + 2 = ?", "4");
        typedQuestion("Adding", "3 + 3 = ?", "6");
        MULTIPLE_11 quiz = start(MULTIPLE_11.class, openFromList("Adding"));
        assertEquals("2 + 2 = ?", quiz.questionText.getText().toString());

        quiz.answerEdit.setText("4");
        quiz.submitButton.performClick();
        assertEquals("Correct!", quiz.feedbackText.getText().toString());
        idle(6000);
        assertEquals("3 + 3 = ?", quiz.questionText.getText().toString());

        quiz.answerEdit.setText("6");
        quiz.submitButton.performClick();
        idle(6000);
        assertEquals("2 / 2", text("SELECT score FROM scores WHERE subject=?", "Adding"));
        assertEquals(2, count("SELECT COUNT(*) FROM quizzz3 WHERE title=?", "Adding"));
    }

    @Test
    public void audioQuizTakesTypedAnswers() {
        work("Sounds", "ww");
        // MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO: question, question audio, explanation, explanation picture, answer audio, answer, picture
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Sounds", "Spell cat", "", "a pet", "", "", "cat", "cat.png");
        MULTIPLE_11_WITH_AUDIO quiz = start(MULTIPLE_11_WITH_AUDIO.class, openFromList("Sounds"));
        quiz.answerEdit.setText("CAT");
        quiz.submitButton.performClick();
        idle(7000);
        assertEquals("1 / 1", text("SELECT score FROM scores WHERE subject=?", "Sounds"));
    }

    @Test
    public void wordQuizTakesTheTypedWord() {
        work("Vowels", "infant3");
        // WRITE_WORDS_SETTINGS: question, "0", explanation, explanation picture, "0", word, picture
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Vowels", "c_t", "0", "a pet", "", "0", "cat", "cat.png");
        MULTIPLE_11_INFANT3 quiz = start(MULTIPLE_11_INFANT3.class, openFromList("Vowels"));
        quiz.answerEdit.setText("cat");
        quiz.checkButton.performClick();
        idle(7000);
        assertEquals(1, count("SELECT COUNT(*) FROM scores WHERE subject=?", "Vowels"));
    }

    @Test
    public void wordQuizOpensWhenAPictureIsNotAmongTheAssets() {
        work("Vowels", "infant3");
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Vowels", "m_use", "0", "a pet", "", "0", "mouse", "mouse.jpeg");
        MULTIPLE_11_INFANT3 quiz = start(MULTIPLE_11_INFANT3.class, openFromList("Vowels"));
        assertEquals("m_use", quiz.questionText.getText().toString());
    }

    /** Missing numbers and an audio quiz whose picture is not among the assets (nor Base64) open, and a wrong answer shows the right one. */
    @Test
    public void wrongAnswerShowsTheAnswerWhenAPictureIsNotAmongTheAssets() {
        work("Counting", "888");
        missingQuestion("Counting", "1, 2, _, 4", "1234", "1", "2", "", "4");
        sql("UPDATE quizzz_missing SET picture=? WHERE title=?", "mouse.jpeg", "Counting");
        MULTIPLE_11_MISSING quiz = start(MULTIPLE_11_MISSING.class, openFromList("Counting"));
        quiz.answerBox3.setText("5");
        quiz.completeButton.performClick();
        idle(7000);
        assertTrue(String.valueOf(org.robolectric.Shadows.shadowOf(latestAlert()).getTitle()).contains("ANSWER FROM"));

        work("Sounds", "ww");
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Sounds", "Spell cat", "", "a pet", "mouse.jpeg", "", "cat", "mouse.jpeg");
        MULTIPLE_11_WITH_AUDIO audio = start(MULTIPLE_11_WITH_AUDIO.class, openFromList("Sounds"));
        audio.answerEdit.setText("DOG");
        audio.submitButton.performClick();
        idle(7000);
        assertTrue(String.valueOf(org.robolectric.Shadows.shadowOf(latestAlert()).getTitle()).startsWith("FROM"));
    }

    @Test
    public void missingNumbersAreJoinedFromTheBoxes() {
        work("Counting", "888");
        missingQuestion("Counting", "1, 2, _, 4, _", "12345", "1", "2", "", "4", "");
        MULTIPLE_11_MISSING quiz = start(MULTIPLE_11_MISSING.class, openFromList("Counting"));
        quiz.answerBox3.setText("3");
        quiz.answerBox5.setText("5");
        quiz.completeButton.performClick();
        idle(7000);
        assertEquals(1, count("SELECT COUNT(*) FROM scores WHERE subject=?", "Counting"));
    }

    /** The question's recording, kept where the missing-number screens write it, is played when the question opens. */
    @Test
    public void missingNumbersQuestionPlaysItsRecording() throws Exception {
        work("Counting", "888");
        missingQuestion("Counting", "1, 2, _, 4, _", "12345", "1", "2", "", "4", "");
        questionRecording("1, 2, _, 4, _");
        MULTIPLE_11_MISSING quiz = start(MULTIPLE_11_MISSING.class, openFromList("Counting"));
        assertNotNull("the recording plays", quiz.mediaPlayer);
    }

    @Test
    public void fractionAnswerIsNumeratorThenDenominator() {
        work("Halves", "999");
        missingQuestion("Halves", "1/2 + 1/4 = ?", "34", "1", "2", "1", "4");
        MULTIPLE_11_FRACTION quiz = start(MULTIPLE_11_FRACTION.class, openFromList("Halves"));
        quiz.firstAnswerEdit.setText("3");
        quiz.secondAnswerEdit.setText("4");
        quiz.submitButton.performClick();
        idle(7000);
        assertEquals(1, count("SELECT COUNT(*) FROM scores WHERE subject=?", "Halves"));
    }

    /** From the second question on, a photo the fraction creator took is shown from where it saved it. */
    @Test
    public void fractionQuestionShowsItsCreatorsPhoto() throws Exception {
        work("Halves", "999");
        missingQuestion("Halves", "1/2 + 1/4 = ?", "34", "1", "2", "1", "4");
        Object[] second = missingRow("Halves", "1/4 + 1/4 = ?", "12", "1", "4", "1", "4");
        second[12] = "20261218090000";
        sql("INSERT INTO quizzz_missing VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?);", second);
        java.nio.file.Files.copy(app().getAssets().open("images/tray.png"), new File(app().getExternalFilesDir(null) + "20261218090000.jpg").toPath());
        MULTIPLE_11_FRACTION quiz = start(MULTIPLE_11_FRACTION.class, openFromList("Halves"));
        quiz.firstAnswerEdit.setText("3");
        quiz.secondAnswerEdit.setText("4");
        quiz.submitButton.performClick();
        idle(7000);
        assertEquals("1/4 + 1/4 = ?", quiz.questionView.getText().toString());
        assertNotNull(((BitmapDrawable) quiz.pictureView.getDrawable()).getBitmap());
    }

    @Test
    public void mixedFractionAnswerJoinsItsParts() {
        work("Mixed", "111");
        missingQuestion("Mixed", "3/2 as a mixed number", "12", "3", "2");
        MULTIPLE_11_FRACTION3 quiz = start(MULTIPLE_11_FRACTION3.class, openFromList("Mixed"));
        quiz.firstInput.setText("1");
        quiz.secondInput.setText("2");
        quiz.submitButton.performClick();
        idle(7000);
        assertEquals(1, count("SELECT COUNT(*) FROM scores WHERE subject=?", "Mixed"));
    }

    /** A wrong mixed number opens the lesson of the right answer with the question's picture. */
    @Test
    public void wrongMixedFractionShowsTheLessonWithThePicture() {
        work("Mixed", "111");
        missingQuestion("Mixed", "3/2 as a mixed number", "12", "3", "2");
        MULTIPLE_11_FRACTION3 quiz = start(MULTIPLE_11_FRACTION3.class, openFromList("Mixed"));
        quiz.firstInput.setText("2");
        quiz.secondInput.setText("3");
        quiz.submitButton.performClick();
        idle(7000);
        assertNotNull(((android.graphics.drawable.BitmapDrawable) quiz.fruitImageView.getDrawable()).getBitmap());
    }

    @Test
    public void wholeAndFractionAnswer() {
        work("Improper", "777");
        missingQuestion("Improper", "7/4 = ?", "134", "7", "4");
        MULTIPLE_11_FRACTION4 quiz = start(MULTIPLE_11_FRACTION4.class, openFromList("Improper"));
        quiz.wholeInput.setText("1");
        quiz.firstPartXInput.setText("3");
        quiz.secondPartXInput.setText("4");
        quiz.submitButton.performClick();
        idle(7000);
        assertEquals(1, count("SELECT COUNT(*) FROM scores WHERE subject=?", "Improper"));
    }

    @Test
    public void fractionSumTakesSixBoxes() {
        work("Sums", "300");
        // MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS: title, question, 14 parts, correct, picture
        sql("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", "Sums", "1/4 + 2/4",
                "", "", "", "", "", "", "+", "0", "0", "0", "0", "0", "0", "0", "34", "download.png");
        MULTIPLE_11_FRACTION2 quiz = start(MULTIPLE_11_FRACTION2.class, openFromList("Sums"));
        quiz.edit1b.setText("3");
        quiz.edit2b.setText("4");
        quiz.button.performClick();
        idle(7000);
        assertEquals(1, count("SELECT COUNT(*) FROM scores WHERE subject=?", "Sums"));
    }

    @Test
    public void fractionSumTimesUpOnce() {
        work("Slow sums", "300");
        sql("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", fractionRow("Slow sums", "1/4 + 2/4", "34", "", "", "", "", "", "", "+"));
        start(MULTIPLE_11_FRACTION2.class, openFromList("Slow sums"));
        idle(600_000);
        assertEquals(1, timeUpAlerts());
    }

    @Test
    public void wrongFractionSumIsClearedBeforeTheNextQuestion() {
        work("Quarters", "300");
        for (String q : new String[]{"1/4 + 2/4", "1/4 + 1/4"}) {
            sql("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", "Quarters", q,
                    "", "", "", "", "", "", "+", "0", "0", "0", "0", "0", "0", "0", q.endsWith("2/4") ? "34" : "24", "download.png");
        }
        MULTIPLE_11_FRACTION2 quiz = start(MULTIPLE_11_FRACTION2.class, openFromList("Quarters"));
        String first = quiz.question.getText().toString();
        quiz.edit1b.setText("9");
        quiz.edit2b.setText("9");
        quiz.button.performClick();
        idle(1200);
        readsAsFractionSum(latestAlert().getWindow().getDecorView());
        latestAlert().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(!first.equals(quiz.question.getText().toString()));
        assertEquals("", quiz.answerEdit.getText().toString());
    }

    /** The fraction-sum player reads 2/7 + 3/7 = ?/?: each fraction's numerator over its denominator, the sign between. */
    @Test
    public void fractionSumShowsEachNumeratorOverItsDenominator() {
        work("Sevenths", "300");
        sql("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", "Sevenths", "Add the fractions",
                "7", "7", "3", "2", "", "", "+", "0", "0", "0", "0", "0", "0", "0", "773257", "download.png");
        MULTIPLE_11_FRACTION2 quiz = startVisible(MULTIPLE_11_FRACTION2.class, openFromList("Sevenths"));
        assertEquals("2", quiz.edit1a.getText().toString());
        assertEquals("7", quiz.edit2b.getText().toString());
        readsAsFractionSum(quiz.getWindow().getDecorView());
    }

    /** The sum's fields as laid out: each fraction's numerator over its denominator, the sign between, the answer after. */
    private static void readsAsFractionSum(View screen) {
        int[][] ids = {{R.id.edit1a, R.id.edit1b}, {R.id.edit2a, R.id.edit2b}, {R.id.edit3a, R.id.edit3b}};
        for (int[] f : ids) {
            int[] top = box(screen.findViewById(f[0])), bottom = box(screen.findViewById(f[1]));
            assertTrue("numerator above its denominator", top[2] > top[0] && top[3] <= bottom[1]);
            assertEquals(top[0] + top[2], bottom[0] + bottom[2]);
        }
        int[] sign = box(screen.findViewById(R.id.edit_sign));
        int[] first = box(screen.findViewById(R.id.edit1a)), second = box(screen.findViewById(R.id.edit2a));
        assertTrue("the sign between the fractions", first[2] <= sign[0] && sign[2] <= second[0]);
        assertTrue("the answer after them", second[2] < box(screen.findViewById(R.id.edit3a))[0]);
    }

    /** A view's left, top, right and bottom in its window. */
    private static int[] box(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new int[]{at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight()};
    }

    /** MULTIPLE_CHOICE_BY_TRAY_SETTINGS's row: question, object picture, '0's, the count asked for, tray picture. */
    static void trayQuestion(String title, String question, String count) {
        sql("INSERT INTO quizzz VALUES(?,?,?,'0','0','0',?,?);", title, question, "apple.png", count, "tray.png");
    }

    @Test
    public void learnerDropsTheAskedNumberIntoTheTray() {
        work("Put in", "xxx");
        trayQuestion("Put in", "Put 2 apples in the tray", "2");
        MULTIPLE_11_DRAG_TRAY quiz = start(MULTIPLE_11_DRAG_TRAY.class, openFromList("Put in"));
        Dialog board = latestDialog();
        drop(quiz, board.findViewById(R.id.left_layout), board.findViewById(R.id.object1));
        drop(quiz, board.findViewById(R.id.left_layout), board.findViewById(R.id.object4));
        quiz.submitButton.performClick();
        idle(7000);
        assertEquals("1 / 1", text("SELECT score FROM scores WHERE subject=?", "Put in"));
    }

    /** A title with an apostrophe, kept as the tray creator stores it, opens its quiz. */
    @Test
    public void trayQuizWithAnApostropheInItsTitleOpens() {
        work("Tom's sums", "xxx");
        trayQuestion("Tom's sums", "Put 2 apples in the tray", "2");
        MULTIPLE_11_DRAG_TRAY quiz = start(MULTIPLE_11_DRAG_TRAY.class, openFromList("Tom's sums"));
        assertEquals("Put 2 apples in the tray", quiz.questionText.getText().toString());
    }

    @Test
    public void learnerTakesAwayTheAskedNumber() {
        work("Take away", "yyy");
        trayQuestion("Take away", "Take 3 apples away", "3");
        MULTIPLE_11_DRAG_TRAY_SUBTRACT quiz = start(MULTIPLE_11_DRAG_TRAY_SUBTRACT.class, openFromList("Take away"));
        Dialog board = latestDialog();
        for (int id : new int[]{R.id.object2, R.id.object5, R.id.object7}) {
            drop(quiz, board.findViewById(R.id.top_layout), board.findViewById(id));
        }
        board.findViewById(R.id.button).performClick();
        idle(7000);
        assertEquals("1 / 1", text("SELECT score FROM scores WHERE subject=?", "Take away"));
    }

    /** The tray quizzes close a question's board when the next question's opens, so boards do not pile up. */
    @Test
    @SuppressWarnings("unchecked")
    public void trayQuizzesCloseEachBoardForTheNext() {
        Object[][] quizzes = {{"Two in", "xxx", MULTIPLE_11_DRAG_TRAY.class, R.id.left_layout}, {"Two away", "yyy", MULTIPLE_11_DRAG_TRAY_SUBTRACT.class, R.id.top_layout}};
        for (Object[] q : quizzes) {
            work((String) q[0], (String) q[1]);
            trayQuestion((String) q[0], "Move 1 apple", "1");
            trayQuestion((String) q[0], "Move 1 more apple", "1");
            nextBoardReplacesTheFirst((View.OnDragListener) start((Class<android.app.Activity>) q[2], openFromList((String) q[0])), (int) q[3]);
        }
    }

    /** A tray photo that is not on this phone (the work came from another): the tray quizzes still show their objects. */
    @Test
    @SuppressWarnings("unchecked")
    public void trayQuizzesWithoutTheirPhotoShowTheirObjects() throws Exception {
        Object[][] quizzes = {{"Far put in", "xxx", MULTIPLE_11_DRAG_TRAY.class}, {"Far take away", "yyy", MULTIPLE_11_DRAG_TRAY_SUBTRACT.class}};
        for (Object[] q : quizzes) {
            work((String) q[0], (String) q[1]);
            sql("INSERT INTO quizzz VALUES(?,?,?,'0','0','0',?,?);", q[0], "Take 1 apple away", "apple.png", "1", "20240502093000");
            start((Class<android.app.Activity>) q[2], openFromList((String) q[0]));
            Dialog board = latestDialog();
            assertTrue(((BitmapDrawable) ((ImageView) board.findViewById(R.id.object1)).getDrawable()).getBitmap().sameAs(BitmapFactory.decodeStream(app().getAssets().open("images/apple.png"))));
        }
    }

    /** A tray picture kept on the phone under its stored name is the tray quizzes' background, beside their objects. */
    @Test
    @SuppressWarnings("unchecked")
    public void trayQuizzesShowTheirStoredPicture() throws Exception {
        java.nio.file.Files.copy(app().getAssets().open("images/tray.png"), new java.io.File(app().getExternalFilesDir(null) + "20240502090000.jpg").toPath());
        Object[][] quizzes = {{"Photo put in", "xxx", MULTIPLE_11_DRAG_TRAY.class}, {"Photo take away", "yyy", MULTIPLE_11_DRAG_TRAY_SUBTRACT.class}};
        for (Object[] q : quizzes) {
            work((String) q[0], (String) q[1]);
            sql("INSERT INTO quizzz VALUES(?,?,?,'0','0','0',?,?);", q[0], "Take 1 apple away", "apple.png", "1", "20240502090000");
            start((Class<android.app.Activity>) q[2], openFromList((String) q[0]));
            Dialog board = latestDialog();
            assertTrue(((BitmapDrawable) board.findViewById(R.id.left_layout).getBackground()).getBitmap().sameAs(BitmapFactory.decodeStream(app().getAssets().open("images/tray.png"))));
            assertTrue(((BitmapDrawable) ((ImageView) board.findViewById(R.id.object1)).getDrawable()).getBitmap().sameAs(BitmapFactory.decodeStream(app().getAssets().open("images/apple.png"))));
        }
    }

    @Test
    public void openQuestionsTakeTheTypedAnswer() {
        pref("ENTRY", "start"); // as the student's home screen ImageView2 writes it
        openAs("Verbs", "Mr Moyo");
        typedQuestion("Verbs", "Past tense of go?", "went");
        MULTIPLE_OPEN quiz = start(MULTIPLE_OPEN.class);
        quiz.answer.setText("Went ");
        quiz.submit.performClick();
        idle(7000);
        assertEquals(1, count("SELECT COUNT(*) FROM scores WHERE subject=?", "Verbs"));
    }

    /** Left within six seconds of the right answer to its last question, the open quiz shows no result on the closed screen. */
    @Test
    public void openQuestionsLeftAfterTheLastRightAnswerShowNoResult() {
        pref("ENTRY", "start"); // as the student's home screen ImageView2 writes it
        openAs("Verbs", "Mr Moyo");
        typedQuestion("Verbs", "Past tense of go?", "went");
        org.robolectric.android.controller.ActivityController<MULTIPLE_OPEN> left = org.robolectric.Robolectric.buildActivity(MULTIPLE_OPEN.class).setup();
        left.get().answer.setText("went");
        left.get().submit.performClick();
        left.pause().stop().destroy(); // the learner leaves; onPause finishes the screen
        idle(7000);
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.mark_result) != null));
    }

    /** The question's recording, kept where the creators write recordings, is played when the open question shows. */
    @Test
    public void openQuestionPlaysItsRecording() throws Exception {
        pref("ENTRY", "start");
        openAs("Verbs", "Mr Moyo");
        typedQuestion("Verbs", "Past tense of go?", "went");
        questionRecording("Past tense of go?");
        MULTIPLE_OPEN quiz = start(MULTIPLE_OPEN.class);
        assertNotNull("the recording plays", quiz.mp);
    }

    @Test
    public void wrongAnswerShowsTheLessonAndCountsAgainstTheMark() {
        work("Taking", "1");
        typedQuestion("Taking", "5 - 2 = ?", "3");
        typedQuestion("Taking", "9 - 4 = ?", "5");
        MULTIPLE_11 quiz = start(MULTIPLE_11.class, openFromList("Taking"));
        quiz.answerEdit.setText("7");
        quiz.submitButton.performClick();
        idle(1200);
        android.app.AlertDialog lesson = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("LESSON", org.robolectric.Shadows.shadowOf(lesson).getTitle().toString());
        assertTrue(quiz.fruitNameText.getText().toString().startsWith("3\n\n"));
        assertEquals(0, count("SELECT COUNT(*) FROM quizzz3 WHERE title=?", "Taking"));
        lesson.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("9 - 4 = ?", quiz.questionText.getText().toString());
        quiz.answerEdit.setText("5");
        quiz.submitButton.performClick();
        idle(6000);
        assertEquals("1 / 2", text("SELECT score FROM scores WHERE subject=?", "Taking"));
        assertEquals("Well Tried", text("SELECT level FROM scores WHERE subject=?", "Taking"));
    }

    @Test
    public void partOfTheAnswerIsNotMarkedCorrect() {
        work("Tens", "1");
        typedQuestion("Tens", "10 + 2 = ?", "12");
        MULTIPLE_11 quiz = start(MULTIPLE_11.class, openFromList("Tens"));
        quiz.answerEdit.setText("1");
        quiz.submitButton.performClick();
        idle(1200);
        assertEquals(0, count("SELECT COUNT(*) FROM quizzz3 WHERE title=?", "Tens"));
    }

    @Test
    public void questionWithAPictureNotShippedStillOpens() {
        work("Fruit", "1");
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Fruit", "Name the fruit", "think", "because", "", "0", "banana", "banana.png");
        MULTIPLE_11 quiz = start(MULTIPLE_11.class, openFromList("Fruit"));
        assertEquals("Name the fruit", quiz.questionText.getText().toString());
    }

    @Test
    public void emptyAnswerIsRefused() {
        work("Blank", "1");
        typedQuestion("Blank", "1 + 1 = ?", "2");
        MULTIPLE_11 quiz = start(MULTIPLE_11.class, openFromList("Blank"));
        quiz.submitButton.performClick();
        android.app.AlertDialog alert = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Answer the question first!", org.robolectric.Shadows.shadowOf(alert).getMessage().toString());
        assertEquals(false, quiz.submitButton.isEnabled());
        alert.getButton(android.app.AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(true, quiz.submitButton.isEnabled());
        assertEquals(0, count("SELECT COUNT(*) FROM quizzz3"));
    }

    @Test
    public void timeUpEndsTheQuiz() {
        work("Slow", "1");
        typedQuestion("Slow", "1 + 1 = ?", "2");
        MULTIPLE_11 quiz = start(MULTIPLE_11.class, openFromList("Slow"));
        idle(600_000);
        android.app.AlertDialog up = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("TIME UP!", org.robolectric.Shadows.shadowOf(up).getTitle().toString());
        assertEquals(false, quiz.submitButton.isEnabled());
        up.getButton(android.app.AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void trialStopsAfterFourStoredAnswers() {
        // three answers stored from earlier quizzes; DATE_EDIT is never set, so the app is on trial
        for (int i = 0; i < 3; i++) sql("INSERT INTO quizzz3 VALUES('Old','q','0','0','0','0','a','','a','correct_mark','');");
        work("Trial", "1");
        typedQuestion("Trial", "2 + 2 = ?", "4");
        typedQuestion("Trial", "3 + 3 = ?", "6");
        MULTIPLE_11 quiz = start(MULTIPLE_11.class, openFromList("Trial"));
        quiz.answerEdit.setText("4");
        quiz.submitButton.performClick();
        idle(6000);
        assertEquals(ImageView2.class.getName(), next(quiz).getComponent().getClassName());
        assertEquals("3", pref("BANG"));
        assertEquals("2 + 2 = ?", quiz.questionText.getText().toString());
    }

    /** An object dragged into the tray and back out of it no longer counts, in both tray quizzes. */
    @Test
    @SuppressWarnings("unchecked")
    public void anObjectDraggedBackOutOfTheTrayNoLongerCounts() {
        Object[][] quizzes = {{"Back out", "xxx", MULTIPLE_11_DRAG_TRAY.class, R.id.left_layout, R.id.top_layout},
                {"Back in", "yyy", MULTIPLE_11_DRAG_TRAY_SUBTRACT.class, R.id.top_layout, R.id.left_layout}};
        for (Object[] q : quizzes) {
            work((String) q[0], (String) q[1]);
            trayQuestion((String) q[0], "Move 2 apples", "2");
            View.OnDragListener quiz = (View.OnDragListener) start((Class<android.app.Activity>) q[2], openFromList((String) q[0]));
            Dialog board = latestDialog();
            for (int id : new int[]{R.id.object1, R.id.object2, R.id.object3}) drop(quiz, board.findViewById((int) q[3]), board.findViewById(id));
            drop(quiz, board.findViewById((int) q[4]), board.findViewById(R.id.object3));
            board.findViewById(R.id.button).performClick();
            idle(7000);
            assertEquals("1 / 1", text("SELECT score FROM scores WHERE subject=?", (String) q[0]));
        }
    }

    /** An object released outside both layouts shows again where it was, in both tray quizzes. */
    @Test
    @SuppressWarnings("unchecked")
    public void anObjectReleasedOutsideTheLayoutsShowsAgain() {
        Object[][] quizzes = {{"Let go", "xxx", MULTIPLE_11_DRAG_TRAY.class}, {"Let go away", "yyy", MULTIPLE_11_DRAG_TRAY_SUBTRACT.class}};
        for (Object[] q : quizzes) {
            work((String) q[0], (String) q[1]);
            trayQuestion((String) q[0], "Move 2 apples", "2");
            android.app.Activity quiz = start((Class<android.app.Activity>) q[2], openFromList((String) q[0]));
            View apple = latestDialog().findViewById(R.id.object1);
            ((View.OnLongClickListener) quiz).onLongClick(apple);
            dropOutside((View.OnDragListener) quiz, latestDialog().findViewById(R.id.left_layout), apple);
            assertEquals(View.VISIBLE, apple.getVisibility());
        }
    }
}
