package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zw.co.gotronicsafrica.bursys.QuizTestSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.ui.ExerciseLauncher;
import app.ui.WorkItem;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Work received from another phone: its rows sit in the saved-work database work3.db, listed by SAVE_DATA_VIEW, and
 * the _DATABASE quiz screens play them from there; tapping an entry's title takes it into the app's own work.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuizReceivedWorkTest {
    @Before
    public void install() {
        installStudent();
    }

    /** The received-work database, where the tables are those of the sending phone's work2.db. */
    static SQLiteDatabase receivedDb() {
        return SQLiteDatabase.openOrCreateDatabase(new File(dbFile().getParentFile(), "work3.db"), null);
    }

    static void received(String sql, Object... args) {
        try (SQLiteDatabase db = receivedDb()) {
            db.execSQL(sql, args);
        }
    }

    static String receivedText(String sql, String... args) {
        try (SQLiteDatabase db = receivedDb()) {
            return android.database.DatabaseUtils.stringForQuery(db, sql, args);
        }
    }

    static void receivedWork(String title, String code) {
        received("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        received("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        received("INSERT INTO work VALUES(?,?,?,?,?);", title, "Mrs Dube\nRiver School", code, "2024-05-02 09:00:00", "MATHS");
    }

    /** Opens the received entry the way the saved-work list's open action does. */
    static Intent openReceived(String title, String code) {
        SAVE_DATA_VIEW list = Robolectric.buildActivity(SAVE_DATA_VIEW.class).setup().get();
        WorkItem item = null;
        for (WorkItem w : list.items) if (w.title.equals(title)) item = w;
        new ExerciseLauncher(list.adapter, item).onClick(null);
        Intent next = next(list);
        assertTrue("the saved-work list opened " + title, next != null);
        return next;
    }

    @Test
    public void receivedTypedQuizIsPlayedFromTheSavedWork() {
        receivedWork("Shared adding", "1");
        received("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Shared adding", "5 + 5 = ?", "think", "because", "", "0", "10", "");
        MULTIPLE_11_DATABASE quiz = start(MULTIPLE_11_DATABASE.class, openReceived("Shared adding", "1"));
        assertEquals("5 + 5 = ?", ((TextView) quiz.findViewById(R.id.question1)).getText().toString());
        ((TextView) quiz.findViewById(R.id.question_edit1)).setText("10");
        quiz.findViewById(R.id.button).performClick();
        idle(7000);
        assertEquals("1 / 1", receivedText("SELECT score FROM scores WHERE subject=?", "Shared adding"));
    }

    @Test
    public void receivedTypedQuizTimesUpOnce() {
        receivedWork("Shared slow", "1");
        received("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Shared slow", "1 + 1 = ?", "think", "because", "", "0", "2", "");
        start(MULTIPLE_11_DATABASE.class, openReceived("Shared slow", "1"));
        idle(600_000);
        assertEquals(1, timeUpAlerts());
    }

    @Test
    public void receivedMatchingSheetShowsThePicturesAfterAnEmptySlot() {
        receivedWork("MATCHING OBJECTS-Gaps", "zzz");
        receivedFraction("MATCHING OBJECTS-Gaps", "Match them", "0", "0", "house.png");
        MATCHING_DATABASE sheet = start(MATCHING_DATABASE.class, openReceived("MATCHING OBJECTS-Gaps", "zzz"));
        assertTrue(((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) sheet.findViewById(R.id.right_picture2)).getDrawable()).getBitmap() != null);
    }

    /** Taps the share button of the saved-work row with this title and reads the file it shares. */
    static String share(SAVE_DATA_VIEW list, String title) throws java.io.IOException {
        for (View row : viewsWithId(list.findViewById(R.id.list), R.id.uid)) {
            if (((TextView) row).getText().toString().equals(title.toUpperCase())) {
                ((View) row.getParent()).findViewById(R.id.button2).performClick();
            }
        }
        File export = new File(list.getExternalFilesDir(null) + "TEACHER STUDSYS+ Database", title + " - OPEN WITH STUDSYS PLUS+ APP.xlsm");
        return new String(java.nio.file.Files.readAllBytes(export.toPath()), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    public void eachSharedTopicCarriesOnlyItsOwnQuestions() throws Exception {
        receivedWork("Shared fours", "4");
        received("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Shared fours", "Pick yes", "yes", "no", "maybe", "never", "yes", "");
        receivedWork("Shared tally", "1"); // saved before any question was written
        receivedWork("Shared counting", "888");
        receivedMissing("Shared counting", "2, 4, _, 8", "2468", "2", "4", "", "8");
        SAVE_DATA_VIEW list = start(SAVE_DATA_VIEW.class);
        assertTrue(share(list, "Shared fours").contains("Pick yes"));
        String tally = share(list, "Shared tally");
        assertTrue(tally, tally.contains("Shared tally") && !tally.contains("Pick yes"));
        assertTrue(share(list, "Shared counting").contains("2, 4, _, 8"));
    }

    @Test
    public void aSharedFractionTopicIsJsonWithItsOneWorkRowAndQuestion() throws Exception {
        receivedWork("Shared sum", "300");
        receivedFraction("Shared sum", "1/4 + 2/4", "34", "", "", "", "", "", "", "+");
        org.json.JSONObject shared = new org.json.JSONObject(share(start(SAVE_DATA_VIEW.class), "Shared sum"));
        assertEquals(1, shared.getJSONArray("work").length());
        assertEquals(1, shared.getJSONArray("quiz").length());
        assertEquals("1/4 + 2/4", shared.getJSONArray("quiz").getJSONObject(0).getString("question"));
    }

    static void receivedMissing(String title, String question, String answer, String... parts) {
        received("CREATE TABLE IF NOT EXISTS quizzz_missing (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,correct VARCHAR,picture VARCHAR);");
        received("INSERT INTO quizzz_missing VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?);", missingRow(title, question, answer, parts));
    }

    static void receivedFraction(String title, String question, String correct, String... parts) {
        received("CREATE TABLE IF NOT EXISTS quizzz_fraction (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,opt10 VARCHAR,opt11 VARCHAR,opt12 VARCHAR,opt13 VARCHAR,opt14 VARCHAR,correct VARCHAR,picture VARCHAR);");
        received("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", fractionRow(title, question, correct, parts));
    }

    /** Fills the given views (id, text pairs), taps the ones without text, then submits and waits. */
    static void answer(Activity quiz, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            android.view.View v = quiz.findViewById((Integer) idsAndTexts[i]);
            if (idsAndTexts[i + 1] == null) v.performClick();
            else ((TextView) v).setText((String) idsAndTexts[i + 1]);
        }
        quiz.findViewById(R.id.button).performClick();
        idle(7000);
    }

    static void scored(String title) {
        assertEquals("1 / 1", receivedText("SELECT score FROM scores WHERE subject=?", title));
    }

    @Test
    public void receivedChoiceQuizzes() {
        Object[][] quizzes = {{"Shared pairs", "2", MULTIPLE_22_DATABASE.class}, {"Shared threes", "3", MULTIPLE_33_DATABASE.class},
                {"SHARED FOURS", "4", MULTIPLE_44_DATABASE.class}};
        for (Object[] q : quizzes) {
            String title = (String) q[0], code = (String) q[1];
            receivedWork(title, code);
            received("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", title, "Pick yes", "yes", "no", code.equals("2") ? "0" : "maybe", code.equals("4") ? "never" : "0", "yes", "");
            @SuppressWarnings("unchecked")
            Activity quiz = start((Class<Activity>) q[2], openReceived(title, code));
            for (int id : new int[]{R.id.answer1a, R.id.answer1b}) {
                if (((TextView) quiz.findViewById(id)).getText().toString().equals("yes")) quiz.findViewById(id).performClick();
            }
            answer(quiz);
            scored(title);
        }
    }

    /** A received question whose picture is named but neither an asset nor Base64 opens, and a wrong answer shows the right one. */
    @Test
    public void receivedQuestionWithAPictureNeitherAssetNorBase64ShowsTheAnswer() {
        receivedWork("Shared zebras", "2");
        received("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Shared zebras", "Pick yes", "yes", "no", "0", "0", "yes", "zebra.jpeg");
        MULTIPLE_22_DATABASE quiz = start(MULTIPLE_22_DATABASE.class, openReceived("Shared zebras", "2"));
        answer(quiz, R.id.answer1b, null);
        assertTrue(String.valueOf(org.robolectric.Shadows.shadowOf(latestAlert()).getTitle()).startsWith("ANSWER FROM"));

        receivedWork("Shared zebra fours", "4");
        received("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Shared zebra fours", "Pick yes", "yes", "no", "maybe", "never", "yes", "zebra.jpeg");
        MULTIPLE_44_DATABASE fours = start(MULTIPLE_44_DATABASE.class, openReceived("Shared zebra fours", "4"));
        answer(fours, R.id.answer1b, null);
        assertTrue(String.valueOf(org.robolectric.Shadows.shadowOf(latestAlert()).getTitle()).startsWith("ANSWER FROM"));

        receivedWork("Shared zebra count", "888");
        receivedMissing("Shared zebra count", "2, 4, _, 8", "2468", "2", "4", "", "8");
        received("UPDATE quizzz_missing SET picture=? WHERE title=?", "zebra.jpeg", "Shared zebra count");
        MULTIPLE_11_MISSING_DATABASE missing = start(MULTIPLE_11_MISSING_DATABASE.class, openReceived("Shared zebra count", "888"));
        answer(missing, R.id.edit3, "5");
        assertTrue(String.valueOf(org.robolectric.Shadows.shadowOf(latestAlert()).getTitle()).startsWith("ANSWER FROM"));
    }

    /** A received four-choice quiz whose title has an apostrophe, kept as the sender typed it, is played to its marks. */
    @Test
    public void receivedFoursWithAnApostropheInTheTitleArePlayed() {
        receivedWork("Tom's fours", "4");
        received("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Tom's fours", "Pick yes", "yes", "no", "maybe", "never", "yes", "");
        received("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Tom's fours", "Pick no", "yes", "no", "maybe", "never", "no", "");
        MULTIPLE_44_DATABASE quiz = start(MULTIPLE_44_DATABASE.class, openReceived("Tom's fours", "4"));
        answer(quiz, R.id.answer1a, null);
        answer(quiz, R.id.answer1b, null);
        assertEquals("2 / 2", receivedText("SELECT score FROM scores WHERE subject=?", "Tom's fours"));
    }

    @Test
    public void receivedAudioQuizTakesTypedAnswers() {
        receivedWork("Shared sounds", "ww");
        received("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Shared sounds", "Spell dog", "", "a pet", "", "", "dog", "");
        MULTIPLE_11_WITH_AUDIO_DATABASE quiz = start(MULTIPLE_11_WITH_AUDIO_DATABASE.class, openReceived("Shared sounds", "ww"));
        assertEquals("Spell dog", ((TextView) quiz.findViewById(R.id.question1)).getText().toString());
        answer(quiz, R.id.question_edit1, "dog");
        scored("Shared sounds");
    }

    @Test
    public void receivedAudioQuizLeftAfterACorrectAnswerStartsAgainAtItsFirstQuestion() {
        receivedWork("Shared spelling", "ww");
        received("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Shared spelling", "Spell dog", "", "a pet", "", "", "dog", "");
        received("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Shared spelling", "Spell cat", "", "a pet", "", "", "cat", "");
        org.robolectric.android.controller.ActivityController<MULTIPLE_11_WITH_AUDIO_DATABASE> left =
                Robolectric.buildActivity(MULTIPLE_11_WITH_AUDIO_DATABASE.class, openReceived("Shared spelling", "ww")).setup();
        ((TextView) left.get().findViewById(R.id.question_edit1)).setText("dog");
        left.get().findViewById(R.id.button).performClick();
        left.pause();
        idle(7000);
        MULTIPLE_11_WITH_AUDIO_DATABASE quiz = start(MULTIPLE_11_WITH_AUDIO_DATABASE.class, openReceived("Shared spelling", "ww"));
        assertEquals("Spell dog", ((TextView) quiz.findViewById(R.id.question1)).getText().toString());
    }

    @Test
    public void receivedMissingNumbers() {
        receivedWork("Shared counting", "888");
        receivedMissing("Shared counting", "2, 4, _, 8", "2468", "2", "4", "", "8");
        MULTIPLE_11_MISSING_DATABASE quiz = start(MULTIPLE_11_MISSING_DATABASE.class, openReceived("Shared counting", "888"));
        answer(quiz, R.id.edit3, "6");
        scored("Shared counting");
    }

    @Test
    public void trialStopsAtTheMissingNumbersLesson() {
        // three answers stored from earlier received quizzes; DATE_EDIT is never set, so the app is on trial
        received("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        for (int i = 0; i < 3; i++) received("INSERT INTO quizzz3 VALUES('Old','q','0','0','0','0','a','','a','correct_mark','');");
        receivedWork("Shared tens", "888");
        receivedMissing("Shared tens", "10, 20, _", "102030", "10", "20", "");
        receivedMissing("Shared tens", "30, _, 50", "304050", "30", "", "50");
        MULTIPLE_11_MISSING_DATABASE quiz = start(MULTIPLE_11_MISSING_DATABASE.class, openReceived("Shared tens", "888"));
        String first = quiz.questionText.getText().toString();
        answer(quiz, R.id.edit3, "99");
        latestAlert().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(ImageView2.class.getName(), next(quiz).getComponent().getClassName());
        assertEquals("3", pref("BANG"));
        assertEquals(first, quiz.questionText.getText().toString());
    }

    @Test
    public void receivedWorkTakenIntoTheListIsPlayedFromIt() {
        receivedWork("Shared counting", "888");
        receivedMissing("Shared counting", "2, 4, _, 8", "2468", "2", "4", "", "8");
        SAVE_DATA_VIEW saved = start(SAVE_DATA_VIEW.class);
        for (View title : viewsWithId(saved.findViewById(R.id.list), R.id.uid)) {
            if (((TextView) title).getText().toString().equals("SHARED COUNTING")) title.performClick();
        }
        assertSentTo(SAVE_DATA_VIEW.class, next(saved));
        MULTIPLE_11_MISSING quiz = start(MULTIPLE_11_MISSING.class, openFromList("Shared counting"));
        answer(quiz, R.id.edit3, "6");
        assertEquals(1, count("SELECT COUNT(*) FROM scores WHERE subject=?", "Shared counting"));
    }

    @Test
    public void receivedFractions() {
        receivedWork("Shared halves", "999");
        receivedMissing("Shared halves", "1/2 + 1/4", "34", "1", "2", "1", "4");
        MULTIPLE_11_FRACTION_DATABASE quiz = start(MULTIPLE_11_FRACTION_DATABASE.class, openReceived("Shared halves", "999"));
        answer(quiz, R.id.edit1, "3", R.id.edit2, "4");
        scored("Shared halves");
    }

    @Test
    public void nextReceivedFractionIsReadWithoutItsBlanks() {
        receivedWork("Shared quarters", "999");
        receivedMissing("Shared quarters", "1/2 + 1/4", "34", "1", "2", "1", "4");
        receivedMissing("Shared quarters", "1/4 + _ = 3/4", "24", "1", "4");
        MULTIPLE_11_FRACTION_DATABASE quiz = start(MULTIPLE_11_FRACTION_DATABASE.class, openReceived("Shared quarters", "999"));
        answer(quiz, R.id.edit1, "3", R.id.edit2, "4");
        assertEquals("1/4 + _ = 3/4", quiz.questionView.getText().toString());
        assertEquals("1/4 +  = 3/4", QuizCardsTest.spoken(quiz.speech));
    }

    /** A wrong received fraction opens the lesson of the right answer with the question's picture. */
    @Test
    public void wrongReceivedFractionShowsTheLessonWithThePicture() {
        receivedWork("Shared thirds", "999");
        receivedMissing("Shared thirds", "1/3 + 1/3", "23", "1", "3", "1", "3");
        MULTIPLE_11_FRACTION_DATABASE quiz = start(MULTIPLE_11_FRACTION_DATABASE.class, openReceived("Shared thirds", "999"));
        answer(quiz, R.id.edit1, "1", R.id.edit2, "3");
        assertTrue(((android.graphics.drawable.BitmapDrawable) quiz.answerImageView.getDrawable()).getBitmap() != null);
    }

    @Test
    public void receivedFractionSums() {
        receivedWork("Shared sums", "300");
        receivedFraction("Shared sums", "1/4 + 2/4", "34", "", "", "", "", "", "", "+");
        MULTIPLE_11_FRACTION2_DATABASE quiz = start(MULTIPLE_11_FRACTION2_DATABASE.class, openReceived("Shared sums", "300"));
        answer(quiz, R.id.edit1b, "3", R.id.edit2b, "4");
        scored("Shared sums");
    }

    /** Leaving the sums within the six seconds after a right answer: the next visit starts at the first sum again. */
    @Test
    public void receivedFractionSumsStartAtTheFirstAfterLeaving() {
        receivedWork("Shared sum pairs", "300");
        receivedFraction("Shared sum pairs", "1/4 + 2/4", "34", "", "", "", "", "", "", "+");
        receivedFraction("Shared sum pairs", "2/4 + 1/4", "34", "", "", "", "", "", "", "+");
        MULTIPLE_11_FRACTION2_DATABASE quiz = start(MULTIPLE_11_FRACTION2_DATABASE.class, openReceived("Shared sum pairs", "300"));
        String first = quiz.questionView.getText().toString();
        quiz.edit1bField.setText("3");
        quiz.edit2bField.setText("4");
        quiz.submitButton.performClick();
        leaveOpenScreens();
        idle(7000);
        quiz = start(MULTIPLE_11_FRACTION2_DATABASE.class, openReceived("Shared sum pairs", "300"));
        assertEquals(first, quiz.questionView.getText().toString());
    }

    @Test
    public void receivedMixedFractions() {
        receivedWork("Shared mixed", "111");
        receivedMissing("Shared mixed", "3/2", "12", "3", "2");
        MULTIPLE_11_FRACTION3_DATABASE quiz = start(MULTIPLE_11_FRACTION3_DATABASE.class, openReceived("Shared mixed", "111"));
        answer(quiz, R.id.edit1, "1", R.id.edit2, "2");
        scored("Shared mixed");
    }

    /** A received mixed fraction whose picture is named but neither an asset nor Base64 opens, and a wrong answer shows the right one. */
    @Test
    public void receivedMixedFractionWithAPictureNeitherAssetNorBase64ShowsTheAnswer() {
        receivedWork("Shared zebra halves", "111");
        receivedMissing("Shared zebra halves", "3/2", "12", "3", "2");
        received("UPDATE quizzz_missing SET picture=? WHERE title=?", "zebra.jpeg", "Shared zebra halves");
        MULTIPLE_11_FRACTION3_DATABASE quiz = start(MULTIPLE_11_FRACTION3_DATABASE.class, openReceived("Shared zebra halves", "111"));
        answer(quiz, R.id.edit1, "2", R.id.edit2, "3");
        assertTrue(answerShown());
    }

    /** Whether any ANSWER FROM alert has been shown in this test. */
    private static boolean answerShown() {
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.app.AlertDialog
                && String.valueOf(org.robolectric.Shadows.shadowOf((android.app.AlertDialog) d).getTitle()).startsWith("ANSWER FROM"));
    }

    /** Leaving the mixed fractions just after a wrong answer: the worked answer does not open on the left screen. */
    @Test
    public void receivedMixedFractionsShowNoAnswerAfterLeaving() {
        receivedWork("Shared thirds", "111");
        receivedMissing("Shared thirds", "4/3", "13", "4", "3");
        MULTIPLE_11_FRACTION3_DATABASE quiz = start(MULTIPLE_11_FRACTION3_DATABASE.class, openReceived("Shared thirds", "111"));
        ((TextView) quiz.findViewById(R.id.edit1)).setText("2");
        ((TextView) quiz.findViewById(R.id.edit2)).setText("3");
        quiz.findViewById(R.id.button).performClick();
        leaveOpenScreens();
        idle(2000);
        assertFalse("no answer opens on the left screen", answerShown());
    }

    @Test
    public void receivedWholeAndFraction() {
        receivedWork("Shared improper", "777");
        receivedMissing("Shared improper", "7/4", "134", "7", "4");
        MULTIPLE_11_FRACTION4_DATABASE quiz = start(MULTIPLE_11_FRACTION4_DATABASE.class, openReceived("Shared improper", "777"));
        answer(quiz, R.id.edit_whole, "1", R.id.edit1x, "3", R.id.edit2x, "4");
        scored("Shared improper");
    }

    /** The question's recording, kept where the fraction screens write it, is played when the question opens. */
    @Test
    public void receivedWholeAndFractionPlaysItsRecording() throws Exception {
        receivedWork("Shared quarters", "777");
        receivedMissing("Shared quarters", "Seven quarters", "134", "7", "4");
        questionRecording("Seven quarters");
        MULTIPLE_11_FRACTION4_DATABASE quiz = start(MULTIPLE_11_FRACTION4_DATABASE.class, openReceived("Shared quarters", "777"));
        assertTrue("the recording plays", quiz.mp != null);
    }

    @Test
    public void receivedTwoPictureQuiz() {
        receivedWork("Shared trees", "88");
        received("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Shared trees", "Which is a tree?", "tree.png", "ball.png", "0", "0", "1", "download.png");
        MULTIPLE_22_PICTURES_DATABASE quiz = start(MULTIPLE_22_PICTURES_DATABASE.class, openReceived("Shared trees", "88"));
        answer(quiz, R.id.option1, null);
        scored("Shared trees");
    }

    @Test
    public void receivedTwoPictureQuizTimesUpOnce() {
        receivedWork("Shared slow trees", "88");
        received("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Shared slow trees", "Which is a tree?", "tree.png", "ball.png", "0", "0", "1", "download.png");
        start(MULTIPLE_22_PICTURES_DATABASE.class, openReceived("Shared slow trees", "88"));
        idle(600_000);
        assertEquals(1, timeUpAlerts());
    }

    @Test
    public void receivedAudioPairs() {
        receivedWork("Shared listen", "oo");
        receivedFraction("Shared listen", "Which word is heard?", "dog", "dog", "cat", "a pet", "", "", "", "", "");
        MULTIPLE_22_WITH_AUDIO_DATABASE quiz = start(MULTIPLE_22_WITH_AUDIO_DATABASE.class, openReceived("Shared listen", "oo"));
        answer(quiz, R.id.answer1a, null);
        scored("Shared listen");
    }

    @Test
    public void receivedAudioPairsAskTheSecondQuestionNext() {
        receivedWork("Shared sounds of two", "oo");
        receivedFraction("Shared sounds of two", "Which word is heard?", "dog", "dog", "cat", "a pet", "bark.png", "", "", "", "", "");
        receivedFraction("Shared sounds of two", "Which animal barks?", "dog", "dog", "cat", "a pet", "dog.png", "", "", "", "", "");
        MULTIPLE_22_WITH_AUDIO_DATABASE quiz = start(MULTIPLE_22_WITH_AUDIO_DATABASE.class, openReceived("Shared sounds of two", "oo"));
        String first = quiz.questionView.getText().toString();
        answer(quiz, R.id.answer1a, null);
        org.junit.Assert.assertNotEquals(first, quiz.questionView.getText().toString());
    }

    @Test
    public void receivedTrayQuizCountsTheDroppedObjects() {
        receivedWork("Shared tray", "xxx");
        received("INSERT INTO quizzz VALUES(?,?,?,'0','0','0',?,?);", "Shared tray", "Put 2 apples in the tray", "apple.png", "2", "tray.png");
        MULTIPLE_11_DRAG_TRAY_DATABASE quiz = start(MULTIPLE_11_DRAG_TRAY_DATABASE.class, openReceived("Shared tray", "xxx"));
        android.app.Dialog board = latestDialog();
        drop(quiz, board.findViewById(R.id.left_layout), board.findViewById(R.id.object1));
        drop(quiz, board.findViewById(R.id.left_layout), board.findViewById(R.id.object2));
        board.findViewById(R.id.button).performClick();
        idle(7000);
        scored("Shared tray");
    }

    @Test
    public void receivedTakeAwayQuiz() {
        receivedWork("Shared take away", "yyy");
        received("INSERT INTO quizzz VALUES(?,?,?,'0','0','0',?,?);", "Shared take away", "Take 1 apple away", "apple.png", "1", "tray.png");
        app.ui.LegacyActivity quiz = start(app.ui.LegacyActivity.class, openReceived("Shared take away", "yyy"));
        android.app.Dialog board = latestDialog();
        drop(quiz, board.findViewById(R.id.top_layout), board.findViewById(R.id.object3));
        board.findViewById(R.id.button).performClick();
        idle(7000);
        scored("Shared take away");
    }

    /** The received tray quizzes close a question's board when the next question's opens, so boards do not pile up. */
    @Test
    @SuppressWarnings("unchecked")
    public void receivedTrayQuizzesCloseEachBoardForTheNext() {
        Object[][] quizzes = {{"Shared two in", "xxx", MULTIPLE_11_DRAG_TRAY_DATABASE.class, R.id.left_layout}, {"Shared two away", "yyy", app.ui.LegacyActivity.class, R.id.top_layout}};
        for (Object[] q : quizzes) {
            receivedWork((String) q[0], (String) q[1]);
            received("INSERT INTO quizzz VALUES(?,?,?,'0','0','0',?,?);", q[0], "Move 1 apple", "apple.png", "1", "tray.png");
            received("INSERT INTO quizzz VALUES(?,?,?,'0','0','0',?,?);", q[0], "Move 1 more apple", "apple.png", "1", "tray.png");
            nextBoardReplacesTheFirst((View.OnDragListener) start((Class<Activity>) q[2], openReceived((String) q[0], (String) q[1])), (int) q[3]);
        }
    }

    /** Leaving the received take-away quiz just after a wrong answer: the answer does not open on the left screen. */
    @Test
    public void receivedTakeAwayShowsNoAnswerAfterLeaving() {
        receivedWork("Shared take two", "yyy");
        received("INSERT INTO quizzz VALUES(?,?,?,'0','0','0',?,?);", "Shared take two", "Take 1 apple away", "apple.png", "1", "tray.png");
        app.ui.LegacyActivity quiz = start(app.ui.LegacyActivity.class, openReceived("Shared take two", "yyy"));
        android.app.Dialog board = latestDialog();
        drop(quiz, board.findViewById(R.id.top_layout), board.findViewById(R.id.object3));
        drop(quiz, board.findViewById(R.id.top_layout), board.findViewById(R.id.object4));
        board.findViewById(R.id.button).performClick();
        leaveOpenScreens();
        idle(2000);
        assertFalse("no answer opens on the left screen", answerShown());
    }

    /** A tray photo taken on the teacher's phone is not on this one: the received tray quizzes still show their objects. */
    @Test
    @SuppressWarnings("unchecked")
    public void receivedTrayQuizzesWithoutTheirPhotoShowTheirObjects() throws Exception {
        Object[][] quizzes = {{"Shared far take away", "yyy", app.ui.LegacyActivity.class}, {"Shared far tray", "xxx", MULTIPLE_11_DRAG_TRAY_DATABASE.class}};
        for (Object[] q : quizzes) {
            receivedWork((String) q[0], (String) q[1]);
            received("INSERT INTO quizzz VALUES(?,?,?,'0','0','0',?,?);", q[0], "Take 1 apple away", "apple.png", "1", "20240502093000");
            start((Class<Activity>) q[2], openReceived((String) q[0], (String) q[1]));
            android.app.Dialog board = latestDialog();
            assertTrue(((BitmapDrawable) ((ImageView) board.findViewById(R.id.object1)).getDrawable()).getBitmap().sameAs(BitmapFactory.decodeStream(app().getAssets().open("images/apple.png"))));
        }
    }

    /** A tray picture kept on the phone under its stored name is the received tray quizzes' background, beside their objects. */
    @Test
    @SuppressWarnings("unchecked")
    public void receivedTrayQuizzesShowTheirStoredPicture() throws Exception {
        java.nio.file.Files.copy(app().getAssets().open("images/tray.png"), new File(app().getExternalFilesDir(null) + "20240502090000.jpg").toPath());
        Object[][] quizzes = {{"Shared photo take away", "yyy", app.ui.LegacyActivity.class}, {"Shared photo tray", "xxx", MULTIPLE_11_DRAG_TRAY_DATABASE.class}};
        for (Object[] q : quizzes) {
            receivedWork((String) q[0], (String) q[1]);
            received("INSERT INTO quizzz VALUES(?,?,?,'0','0','0',?,?);", q[0], "Take 1 apple away", "apple.png", "1", "20240502090000");
            start((Class<Activity>) q[2], openReceived((String) q[0], (String) q[1]));
            android.app.Dialog board = latestDialog();
            assertTrue(((BitmapDrawable) board.findViewById(R.id.left_layout).getBackground()).getBitmap().sameAs(BitmapFactory.decodeStream(app().getAssets().open("images/tray.png"))));
            assertTrue(((BitmapDrawable) ((ImageView) board.findViewById(R.id.object1)).getDrawable()).getBitmap().sameAs(BitmapFactory.decodeStream(app().getAssets().open("images/apple.png"))));
        }
    }

    @Test
    public void receivedPuzzleStartsWithItsFirstPicture() {
        receivedWork("PUZZLE- Shared", "444");
        received("INSERT INTO quizzz VALUES(?,'Complete this puzzle.','0','0','0','0','0',?);", "PUZZLE- Shared", "tree.png");
        MULTIPLE_11_PUZZLE_DATABASE quiz = start(MULTIPLE_11_PUZZLE_DATABASE.class, openReceived("PUZZLE- Shared", "444"));
        assertEquals(IntentPuzzle.class.getName(), next(quiz).getComponent().getClassName());
        assertEquals("tree.png", pref("PICTURES"));
    }

    @Test
    public void receivedCardsAndMatchingSheetShowTheReceivedRows() {
        receivedWork("Shared planets", "7");
        received("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Shared planets", "The red planet", "a", "0", "0", "0", "Mars", "");
        CARD_FLIP_DATABASE cards = start(CARD_FLIP_DATABASE.class, openReceived("Shared planets", "7"));
        assertEquals(1, cards.viewPager.getAdapter().getCount());

        receivedWork("Shared lessons", "jj");
        receivedFraction("Shared lessons", "Say hello", "Mhoro", "0");
        CARD_FLIP2_DATABASE lessons = start(CARD_FLIP2_DATABASE.class, openReceived("Shared lessons", "jj"));
        assertEquals(1, lessons.viewPager.getAdapter().getCount());

        receivedWork("MATCHING OBJECTS-Shared", "zzz");
        receivedFraction("MATCHING OBJECTS-Shared", "Match them", "0", "cat.png", "house.png");
        MATCHING_DATABASE sheet = start(MATCHING_DATABASE.class, openReceived("MATCHING OBJECTS-Shared", "zzz"));
        assertEquals("Match them", ((TextView) sheet.findViewById(R.id.question1)).getText().toString());
    }

    /** An object dragged into the tray and back out of it no longer counts, in both received tray quizzes. */
    @Test
    @SuppressWarnings("unchecked")
    public void receivedTrayObjectDraggedBackOutNoLongerCounts() {
        Object[][] quizzes = {{"Shared back out", "xxx", MULTIPLE_11_DRAG_TRAY_DATABASE.class, R.id.left_layout, R.id.top_layout},
                {"Shared back in", "yyy", app.ui.LegacyActivity.class, R.id.top_layout, R.id.left_layout}};
        for (Object[] q : quizzes) {
            receivedWork((String) q[0], (String) q[1]);
            received("INSERT INTO quizzz VALUES(?,?,?,'0','0','0',?,?);", q[0], "Move 1 apple", "apple.png", "1", "tray.png");
            View.OnDragListener quiz = (View.OnDragListener) start((Class<Activity>) q[2], openReceived((String) q[0], (String) q[1]));
            android.app.Dialog board = latestDialog();
            drop(quiz, board.findViewById((int) q[3]), board.findViewById(R.id.object1));
            drop(quiz, board.findViewById((int) q[3]), board.findViewById(R.id.object2));
            drop(quiz, board.findViewById((int) q[4]), board.findViewById(R.id.object2));
            board.findViewById(R.id.button).performClick();
            idle(7000);
            scored((String) q[0]);
        }
    }

    /** An object released outside both layouts shows again where it was, in both received tray quizzes. */
    @Test
    @SuppressWarnings("unchecked")
    public void receivedTrayObjectReleasedOutsideTheLayoutsShowsAgain() {
        Object[][] quizzes = {{"Shared let go", "xxx", MULTIPLE_11_DRAG_TRAY_DATABASE.class}, {"Shared let go away", "yyy", app.ui.LegacyActivity.class}};
        for (Object[] q : quizzes) {
            receivedWork((String) q[0], (String) q[1]);
            received("INSERT INTO quizzz VALUES(?,?,?,'0','0','0',?,?);", q[0], "Move 1 apple", "apple.png", "1", "tray.png");
            Activity quiz = start((Class<Activity>) q[2], openReceived((String) q[0], (String) q[1]));
            View apple = latestDialog().findViewById(R.id.object1);
            ((View.OnLongClickListener) quiz).onLongClick(apple);
            dropOutside((View.OnDragListener) quiz, latestDialog().findViewById(R.id.left_layout), apple);
            assertEquals(View.VISIBLE, apple.getVisibility());
        }
    }
}
