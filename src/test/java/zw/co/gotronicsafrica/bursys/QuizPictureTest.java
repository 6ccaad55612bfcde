package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.QuizTestSupport.*;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/** Quizzes whose options are pictures: the learner taps the picture that answers the question. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuizPictureTest {
    @Before
    public void install() {
        installStudent();
    }

    /** A question of the picture and audio creators, in quizzz_fraction. */
    static void fractionQuestion(String title, String question, String correct, String... parts) {
        sql("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", fractionRow(title, question, correct, parts));
    }

    static void tap(Activity quiz, int option, boolean thenSubmit) {
        quiz.findViewById(option).performClick();
        if (thenSubmit) quiz.findViewById(R.id.button).performClick();
        idle(7000);
    }

    @Test
    public void learnerTapsTheRightPictureOfThree() {
        openAs("Pets", "Mr Moyo");
        // the AI picture creator's row: question, three pictures, explanation, the right picture, picture
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Pets", "Which one is a cat?", "cat.png", "house.png", "tree.png", "It purrs", "cat.png", "");
        MULTIPLE_2_PICTURES quiz = start(MULTIPLE_2_PICTURES.class);
        tap(quiz, R.id.opt1, false);
        assertEquals(1, count("SELECT COUNT(*) FROM scores WHERE subject=?", "Pets"));
    }

    /** The learner taps a wrong picture and leaves at once: the screen has finished, so no lesson opens on it. */
    @Test
    public void noLessonOpensOnAPictureQuizTheLearnerLeft() {
        openAs("Pets", "Mr Moyo");
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Pets", "Which one is a cat?", "cat.png", "house.png", "tree.png", "It purrs", "cat.png", "");
        org.robolectric.android.controller.ActivityController<MULTIPLE_2_PICTURES> c =
                org.robolectric.Robolectric.buildActivity(MULTIPLE_2_PICTURES.class).setup();
        android.app.AlertDialog before = latestAlert();
        c.get().findViewById(R.id.opt2).performClick();
        c.pause();
        idle(2000);
        assertEquals(before, latestAlert());
    }

    @Test
    public void pictureQuizWithoutQuestionsGoesBackToTheList() {
        openAs("Empty topic", "Mr Moyo");
        MULTIPLE_2_PICTURES quiz = start(MULTIPLE_2_PICTURES.class);
        assertEquals("NO DATA FOUND", ShadowToast.getTextOfLatestToast());
        assertEquals(MY_LIST.class.getName(), next(quiz).getComponent().getClassName());
    }

    @Test
    public void learnerTapsTheNumberedPicture() {
        openAs("Homes", "Mr Moyo");
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Homes", "Where do people live?", "house.png", "tree.png", "ball.png", "A house is a home", "option_picture1", "");
        MULTIPLE_3_PICTURES quiz = start(MULTIPLE_3_PICTURES.class);
        tap(quiz, R.id.opt1, false);
        assertEquals(1, count("SELECT COUNT(*) FROM scores WHERE subject=?", "Homes"));
    }

    /** A tap on another picture while the right one's clap plays does not move the quiz on a second time. */
    @Test
    public void secondTapAfterTheRightPictureSkipsNoQuestion() {
        openAs("Homes", "Mr Moyo");
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Homes", "Where do people live?", "house.png", "tree.png", "ball.png", "A house is a home", "option_picture1", "");
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Homes", "Which one is round?", "ball.png", "house.png", "tree.png", "A ball rolls", "option_picture1", "");
        MULTIPLE_3_PICTURES quiz = start(MULTIPLE_3_PICTURES.class);
        quiz.findViewById(R.id.opt1).performClick();
        // a disabled picture takes no tap
        if (quiz.findViewById(R.id.opt2).isEnabled()) quiz.findViewById(R.id.opt2).performClick();
        idle(2000);
        if (latestAlert() != null) press(latestAlert(), android.app.AlertDialog.BUTTON_POSITIVE);
        idle(5000);
        assertEquals("Which one is round?", ((android.widget.TextView) quiz.findViewById(R.id.question1)).getText().toString());
        assertEquals(0, count("SELECT COUNT(*) FROM scores WHERE subject=?", "Homes"));
    }

    /** The teacher's edit of a question changes it in this topic only, where another topic has the same text. */
    @Test
    public void teachersQuestionEditLeavesOtherTopicsAlone() {
        openAs("Homes", "Mr Moyo");
        pref("PIN", "2222");
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Homes", "Where do people live?", "house.png", "tree.png", "ball.png", "A house is a home", "option_picture1", "");
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Towns", "Where do people live?", "tree.png", "house.png", "ball.png", "In towns", "option_picture2", "");
        MULTIPLE_3_PICTURES quiz = start(MULTIPLE_3_PICTURES.class);
        quiz.findViewById(R.id.question1).performClick();
        shadowOf(latestAlert()).clickOnItem(0);
        android.app.AlertDialog edit = latestAlert();
        findEdit(edit.getWindow().getDecorView()).setText("Where do families live?");
        press(edit, android.app.AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, count("SELECT COUNT(*) FROM quizzz WHERE title=? AND question=?", "Homes", "Where do families live?"));
        assertEquals(1, count("SELECT COUNT(*) FROM quizzz WHERE title=? AND question=?", "Towns", "Where do people live?"));
    }

    @Test
    public void learnerPicksOneOfTwoPictures() {
        work("Trees", "88");
        // MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS: two pictures, "0", "0", the right one's number, picture
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Trees", "Which is a tree?", "tree.png", "ball.png", "0", "0", "1", "download.png");
        MULTIPLE_22_PICTURES quiz = start(MULTIPLE_22_PICTURES.class, openFromList("Trees"));
        tap(quiz, R.id.option1, true);
        assertEquals(1, count("SELECT COUNT(*) FROM scores WHERE subject=?", "Trees"));
    }

    /** The next question saved without a picture ("download.png") shows none, not the question before's. */
    @Test
    public void twoPictureQuizShowsNoPictureOfTheQuestionBefore() {
        work("Trees", "88");
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Trees", "Which is a tree?", "tree.png", "ball.png", "0", "0", "1", "house.png");
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Trees", "Which is a ball?", "tree.png", "ball.png", "0", "0", "2", "download.png");
        MULTIPLE_22_PICTURES quiz = start(MULTIPLE_22_PICTURES.class, openFromList("Trees"));
        tap(quiz, R.id.option1, true);
        assertEquals("Which is a ball?", quiz.questionText.getText().toString());
        assertEquals(null, quiz.questionImageView.getDrawable());
    }

    @Test
    public void infantPicksOneOfFourPictures() {
        work("Fruit", "infant1");
        // MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS: audio, four pictures, ten "0", the right number, title picture
        fractionQuestion("Fruit", "", "1", "apple.png", "ball.png", "cat.png", "tree.png");
        MULTIPLE_44_PICTURES quiz = start(MULTIPLE_44_PICTURES.class, openFromList("Fruit"));
        tap(quiz, R.id.option1, false);
        assertEquals(1, count("SELECT COUNT(*) FROM scores WHERE subject=?", "Fruit"));
    }

    /** After a wrong pick the answer's sound cannot be played: the quiz still goes on to the next question. */
    @Test
    public void wrongPictureWhoseSoundCannotPlayStillMovesOn() {
        work("Fruit", "infant1");
        fractionQuestion("Fruit", "", "1", "apple.png", "ball.png", "cat.png", "tree.png");
        fractionQuestion("Fruit", "", "2", "ball.png", "apple.png", "cat.png", "tree.png");
        org.robolectric.shadows.ShadowMediaPlayer.addException(org.robolectric.shadows.util.DataSource.toDataSource(
                app().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.mp3"), new java.io.IOException("not a sound"));
        MULTIPLE_44_PICTURES quiz = start(MULTIPLE_44_PICTURES.class, openFromList("Fruit"));
        tap(quiz, R.id.option2, false);
        assertEquals(true, quiz.findViewById(R.id.option1).isEnabled());
    }

    /** The picture-quiz row: four pictures, the right number, question picture, right word, "0", four words. */
    static void fourPictures(String title) {
        fractionQuestion(title, "Which is round?", "1", "ball.png", "house.png", "tree.png", "cat.png", "1", "download.png", "ball", "0",
                "ball", "house", "tree", "cat");
    }

    @Test
    public void verticalPictureQuiz() {
        work("Shapes", "vertical");
        fourPictures("Shapes");
        MULTIPLE_PICTURES432_VERTICAL quiz = start(MULTIPLE_PICTURES432_VERTICAL.class, openFromList("Shapes"));
        tap(quiz, R.id.option1, true);
        assertEquals(1, count("SELECT COUNT(*) FROM scores WHERE subject=?", "Shapes"));
    }

    /** A mark under half is saved as the other marks are, with "2" in its topic column. */
    @Test
    public void verticalPictureQuizSavesAMarkUnderHalfAsTheOthers() {
        work("Shapes", "vertical");
        fourPictures("Shapes");
        MULTIPLE_PICTURES432_VERTICAL quiz = start(MULTIPLE_PICTURES432_VERTICAL.class, openFromList("Shapes"));
        tap(quiz, R.id.option2, true);
        press(latestAlert(), android.app.AlertDialog.BUTTON_POSITIVE);
        assertEquals("2", text("SELECT topic FROM scores WHERE subject=?", "Shapes"));
    }

    @Test
    public void horizontalPictureQuiz() {
        work("Rounds", "horizontal");
        fourPictures("Rounds");
        MULTIPLE_PICTURES432_HORIZONTAL quiz = start(MULTIPLE_PICTURES432_HORIZONTAL.class, openFromList("Rounds"));
        tap(quiz, R.id.option1, true);
        assertEquals(1, count("SELECT COUNT(*) FROM scores WHERE subject=?", "Rounds"));
    }

    /** The next question saved without a third picture shows none there, not the question before's. */
    @Test
    public void horizontalPictureQuizShowsNoPictureOfTheQuestionBefore() {
        work("Rounds", "horizontal");
        fourPictures("Rounds");
        fractionQuestion("Rounds", "Which is a home?", "1", "house.png", "ball.png", "download.png", "apple.png", "1", "download.png", "house", "0",
                "house", "ball", "", "apple");
        MULTIPLE_PICTURES432_HORIZONTAL quiz = start(MULTIPLE_PICTURES432_HORIZONTAL.class, openFromList("Rounds"));
        tap(quiz, R.id.option1, true);
        assertEquals("Which is a home?", quiz.questionText.getText().toString());
        assertEquals(null, quiz.optionPicture3.getDrawable());
    }

    @Test
    public void gridPictureQuiz() {
        work("Balls", "grid_view");
        fourPictures("Balls");
        MULTIPLE_PICTURES432_GRIDVIEW quiz = start(MULTIPLE_PICTURES432_GRIDVIEW.class, openFromList("Balls"));
        tap(quiz, R.id.option1, true);
        assertEquals(1, count("SELECT COUNT(*) FROM scores WHERE subject=?", "Balls"));
    }

    /** With option 2's picture kept on the device, options 3 and 4 still show their own pictures. */
    @Test
    public void gridPictureQuizShowsOptionsThreeAndFourTheirOwnPictures() throws Exception {
        work("Balls", "grid_view");
        fourPictures("Balls");
        java.nio.file.Files.copy(app().getAssets().open("images/apple.png"), new java.io.File(app().getExternalFilesDir(null) + "house.png.pjpg").toPath());
        MULTIPLE_PICTURES432_GRIDVIEW quiz = start(MULTIPLE_PICTURES432_GRIDVIEW.class, openFromList("Balls"));
        assertTrue(((BitmapDrawable) quiz.optionPicture3.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeStream(app().getAssets().open("images/tree.png"))));
        assertTrue(((BitmapDrawable) quiz.optionPicture4.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeStream(app().getAssets().open("images/cat.png"))));
    }

    @Test
    public void audioQuizOfTwoOptions() {
        work("Listen", "oo");
        // MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO: two options, explanation, five audio/picture parts, six "0", answer, picture
        fractionQuestion("Listen", "Which word is heard?", "dog", "dog", "cat", "a pet", "", "", "", "", "");
        MULTIPLE_22_WITH_AUDIO quiz = start(MULTIPLE_22_WITH_AUDIO.class, openFromList("Listen"));
        tap(quiz, R.id.answer1a, true);
        assertEquals(1, count("SELECT COUNT(*) FROM scores WHERE subject=?", "Listen"));
    }

    @Test
    public void audioQuizOfTwoOptionsWithoutRecordingsGoesOnToTheNextQuestion() {
        work("Listen", "oo");
        // nothing recorded: the settings screen stores "0" in the audio parts
        fractionQuestion("Listen", "Which word is heard?", "dog", "dog", "cat", "a pet", "");
        fractionQuestion("Listen", "Which animal barks?", "dog", "dog", "cat", "a pet", "");
        MULTIPLE_22_WITH_AUDIO quiz = start(MULTIPLE_22_WITH_AUDIO.class, openFromList("Listen"));
        tap(quiz, R.id.answer1a, true);
        assertEquals("Which animal barks?", quiz.questionView.getText().toString());
    }

    /** The exercise-43 row: question, three pictures, explanation, the right picture, question picture. */
    static void threePictures(String title) {
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", title, "Which one is a ball?", "cat.png", "ball.png", "tree.png", "It bounces", "ball.png", "");
    }

    @Test
    public void exerciseFortyThreeTakesTheTappedPicture() {
        openAs("Toys", "Mr Moyo");
        threePictures("Toys");
        app.ui.Exercise43Activity quiz = start(app.ui.Exercise43Activity.class);
        tap(quiz, R.id.opt2, false);
        assertEquals(1, count("SELECT COUNT(*) FROM scores WHERE subject=?", "Toys"));
    }

    @Test
    public void exerciseFortyThreeWithoutQuestionsGoesBackToTheList() {
        openAs("Empty topic", "Mr Moyo");
        app.ui.Exercise43Activity quiz = start(app.ui.Exercise43Activity.class);
        assertEquals("NO DATA FOUND", ShadowToast.getTextOfLatestToast());
        assertEquals(MY_LIST.class.getName(), next(quiz).getComponent().getClassName());
    }

    @Test
    public void exerciseFortyThreeMarksGoOnToTheTeachersList() {
        openAs("Toys", "Mr Moyo");
        threePictures("Toys");
        app.ui.Exercise43Activity quiz = start(app.ui.Exercise43Activity.class);
        tap(quiz, R.id.opt2, false);
        idle(5000);
        assertEquals(MY_LIST2_TEACHERS.class.getName(), next(quiz).getComponent().getClassName());
    }

    @Test
    public void teachersPictureSearchPagesOnByTens() throws Exception {
        standin.StandInServer.start();
        openAs("Toys", "Mr Moyo");
        pref("PIN", "2222");
        threePictures("Toys");
        app.ui.Exercise43Activity quiz = start(app.ui.Exercise43Activity.class);
        quiz.findViewById(R.id.txt1).performClick();
        quiz.btnSearch.performClick();
        waitFor("the second page of pictures", () -> quiz.searchItems.size() > 10);
        assertEquals("cat.png - picture 11", quiz.searchItems.get(10).title);
    }

    /** The teacher's pick is kept while Picasso downloads it, which holds its target only weakly. */
    @Test
    public void teachersPickedPictureIsSavedThoughACollectionRunsDuringTheDownload() throws Exception {
        standin.StandInServer.start();
        openAs("Games", "Mr Moyo");
        pref("PIN", "2222");
        threePictures("Games");
        app.ui.FruitQuizActivity quiz = start(app.ui.FruitQuizActivity.class);
        quiz.findViewById(R.id.txt1).performClick();
        quiz.btnSearch.performClick();
        waitFor("the pictures", () -> !quiz.searchItems.isEmpty());
        quiz.gvResults.performItemClick(null, 0, 0);
        waitFor("the picked picture", () -> { System.gc(); return count("SELECT COUNT(*) FROM quizzz WHERE opt1='cat.png'") == 0; });
    }

    @Test
    public void fruitQuizConfirmsARightPictureAndMovesOn() {
        openAs("Games", "Mr Moyo");
        threePictures("Games");
        app.ui.FruitQuizActivity quiz = start(app.ui.FruitQuizActivity.class);
        quiz.findViewById(R.id.opt2).performClick();
        android.app.AlertDialog right = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Correct!", shadowOf(right).getTitle().toString());
        right.getButton(android.app.AlertDialog.BUTTON_NEUTRAL).performClick();
        idle(7000);
        assertEquals(1, count("SELECT COUNT(*) FROM scores WHERE subject=?", "Games"));
    }

    @Test
    public void pictureSearchIsRefusedWithoutTheTeachersPin() {
        openAs("Games", "Mr Moyo");
        threePictures("Games");
        app.ui.FruitQuizActivity quiz = start(app.ui.FruitQuizActivity.class);
        quiz.findViewById(R.id.txt1).performClick();
        assertEquals("YOU DON'T HAVE PERMISSION TO INSERT THE PICTURE CONTACT STUDSYS TEAM", ShadowToast.getTextOfLatestToast());
        assertEquals(null, quiz.searchItems);
    }
}
