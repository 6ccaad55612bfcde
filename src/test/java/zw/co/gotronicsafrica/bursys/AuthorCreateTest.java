package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.AuthorSupport.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * A teacher makes a topic on a hand-authoring screen, reached from the launcher: the student side behind the licence
 * (MY_LIST2_RANDOM), its subjects (MY_LIST2), the content list (MY_LIST) and CREATE's chooser. Each question is saved
 * with NEXT, the last with SAVE, which writes the topic's work row and opens the list again, where the topic opens its
 * player.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthorCreateTest {
    @Before
    public void launcherState() {
        firstRun();
        put("NAME", "Tendai", "SCHOOL", "Hillside", "GRADE", "Grade 4", "LEARNING_AREA", "Maths");
        // the explanation quizzes keep their question number in a static that leaving the quiz (onPause) resets; a quiz
        // an earlier test left open in this JVM never left
        MULTIPLE_CHOICE_BY_3_EXPLANATION.questionIndex = 0;
        MULTIPLE_CHOICE_BY_4_EXPLANATION.questionIndex = 0;
    }

    /** The content list, reached from the student side's home as a user reaches it. */
    static MY_LIST contentList() {
        MY_LIST2_RANDOM home = open(MY_LIST2_RANDOM.class);
        click(home, R.id.subjects);
        MY_LIST2 subjects = open(MY_LIST2.class, next(home, MY_LIST2.class));
        click(subjects, R.id.create_fab);
        return open(MY_LIST.class, next(subjects, MY_LIST.class));
    }

    /**
     * CREATE on the list, then the chooser's entries with these labels in turn (one entry, or SHOP and one of the shop's):
     * what the last one starts, which must be this screen.
     */
    static Intent chosen(MY_LIST list, Class<?> screen, String... labels) {
        forgetStarted();
        click(list, R.id.create);
        for (String label : labels) {
            int item = Arrays.asList(shadowOf(latestAlert()).getItems()).indexOf(label);
            assertTrue("the chooser offers " + label, item >= 0);
            chooseItem(item);
        }
        return next(list, screen);
    }

    /** The same, and the screen opened. */
    static <T extends Activity> T create(MY_LIST list, Class<T> screen, String... labels) {
        return open(screen, chosen(list, screen, labels));
    }

    /** The content list's CREATE, then the chooser's entry with this label: the screen it opens. */
    static <T extends Activity> T create(String label, Class<T> screen) {
        return create(contentList(), screen, label);
    }

    static Intent next(Activity from, Class<?> screen) {
        Intent i = nextIntent(from);
        assertEquals(screen.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    /** SAVE, which opens the content list again. */
    static MY_LIST saved(Activity s) {
        click(s, R.id.save);
        return open(MY_LIST.class, next(s, MY_LIST.class));
    }

    /**
     * Back on the screen, YES to leaving it, and the chooser's entry with this label again from the content list it opens:
     * the screen shows the topic's title and the number of its next question.
     */
    static <T extends Activity> T leftAndOpenedAgain(Activity s, Class<T> screen, String label, String title, String number) {
        s.onBackPressed();
        clickAlertButton(DialogInterface.BUTTON_NEUTRAL);
        T again = create(open(MY_LIST.class, next(s, MY_LIST.class)), screen, label);
        assertEquals(title, text(again, R.id.edit_title));
        assertEquals(number, text(again, R.id.question_number));
        return again;
    }

    /** The list's only topic opened with its quiz button: its player. */
    static <T extends Activity> T play(MY_LIST list, Class<T> player) {
        row(list.recyclerView, 0, R.id.button).performClick();
        return open(player, next(list, player));
    }

    /** The player shows this text in one of its views, or in the dialog it plays in. */
    static void shows(Activity player, String text) {
        List<TextView> shown = views(player.getWindow().getDecorView(), TextView.class);
        if (latestDialog() != null) shown.addAll(views(latestDialog().getWindow().getDecorView(), TextView.class));
        for (TextView v : shown) {
            if (v.getText().toString().equals(text)) return;
        }
        throw new AssertionError(player.getClass().getSimpleName() + " shows no \"" + text + "\"");
    }

    /** Types into the field whose hint begins with these words, as a teacher reads the form. */
    private static void fill(Activity s, String hint, String text) {
        for (EditText e : views(s.getWindow().getDecorView(), EditText.class)) {
            if (String.valueOf(e.getHint()).startsWith(hint)) {
                e.setText(text);
                return;
            }
        }
        throw new AssertionError(s.getClass().getSimpleName() + " has no field labelled \"" + hint + "\"");
    }

    /** The work table holds this one row: name, teacher, exercise code, learning area. */
    static void assertWork(String expected) {
        assertEquals(Arrays.asList(expected), rows("SELECT name,teacher,exercise_number,database_code FROM work"));
    }

    /** Each picture slot filled from the app's gallery: the slot's chooser, STUDSYS GALLERY, then the named picture. */
    static void galleryPictures(Activity s, int[] slots, String... names) {
        for (int i = 0; i < slots.length; i++) {
            click(s, slots[i]);
            chooseItem(2);
            pickPicture(names[i]);
        }
    }

    /** The slot's LABEL DIAGRAM: a picture from the phone's gallery on the labelling board, saved as the slot's picture. */
    private static void labelDiagram(Activity s, int slot) throws IOException {
        click(s, slot);
        chooseItem(4);
        galleryPhoto(s);
        latestDialog().findViewById(R.id.button3).performClick();
        idle();
    }

    /** The four picture slots of the four-picture screens. */
    private static final int[] FOUR_PICTURES = {R.id.pic1, R.id.pic2, R.id.pic3, R.id.pic4};

    /** The learner's answer, once the quiz has marked it, is kept as right. */
    private static void markedRight(String title) {
        idle(7000);
        assertEquals(1, count("SELECT COUNT(*) FROM quizzz3 WHERE title=? AND mark_image='correct_mark'", title));
    }

    /** The same entry again from the list, under a title the list already has: refused, and nothing more is saved. */
    private static void refusedAgain(MY_LIST list, Class<? extends Activity> screen, String label, String title) {
        Activity again = create(list, screen, label);
        type(again, R.id.edit_title, title);
        click(again, R.id.save);
        assertEquals("RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME", alertMessage());
        assertEquals(1, rows("SELECT * FROM work").size());
    }

    @Test
    public void twoOptionTopicWithAGalleryPicture() {
        MULTIPLE_CHOICE_BY_2_SETTINGS s = create("MULTIPLE CHOICE BY 2", MULTIPLE_CHOICE_BY_2_SETTINGS.class);
        type(s, R.id.edit_title, "Plants");
        type(s, R.id.edit_question, "Need light?");
        type(s, R.id.answer1a, "No");
        type(s, R.id.answer1b, "Yes");
        click(s, R.id.answer1b_letter);
        galleryPictures(s, new int[]{R.id.picture1}, "tree.png");
        MY_LIST list = saved(s);
        assertWork("Plants|Tendai\nHillside|2|Maths");
        assertEquals(Arrays.asList("Plants|Need light?|No|Yes|0|0|Yes|tree.png"), rows("SELECT * FROM quizzz WHERE title=?", "Plants"));
        shows(play(list, MULTIPLE_22.class), "Need light?");
    }

    @Test
    public void threeOptionTopic() {
        MULTIPLE_CHOICE_BY_3_SETTINGS s = create("MULTIPLE CHOICE BY 3", MULTIPLE_CHOICE_BY_3_SETTINGS.class);
        type(s, R.id.edit_title, "Plants");
        type(s, R.id.edit_question, "Food part?");
        type(s, R.id.answer1a, "root");
        type(s, R.id.answer1b, "stem");
        type(s, R.id.answer1c, "leaf");
        click(s, R.id.answer1c_letter);
        click(s, R.id.next);
        assertEquals("QUESTION 1 SUCCESSFULLY SAVED", ShadowToast.getTextOfLatestToast());
        type(s, R.id.edit_question, "Water part?");
        type(s, R.id.answer1a, "root");
        type(s, R.id.answer1b, "leaf");
        type(s, R.id.answer1c, "flower");
        click(s, R.id.answer1a_letter);
        MY_LIST list = saved(s);
        assertWork("Plants|Tendai\nHillside|3|Maths");
        assertEquals(Arrays.asList("Plants|Food part?|root|stem|leaf|0|leaf|download.png", "Plants|Water part?|root|leaf|flower|0|root|download.png"),
                rows("SELECT * FROM quizzz WHERE title=?", "Plants"));
        play(list, MULTIPLE_33.class);
    }

    @Test
    public void threeOptionTopicWithExplanation() {
        MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION s = create("MULTIPLE CHOICE BY 3 WITH EXPLANATION", MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.class);
        type(s, R.id.edit_title, "Shapes");
        type(s, R.id.edit_question, "How many sides has a triangle?");
        type(s, R.id.answer1a, "3");
        type(s, R.id.answer1b, "4");
        type(s, R.id.answer1c, "5");
        click(s, R.id.answer1a_letter);
        type(s, R.id.edit_explanation, "Tri means three");
        MY_LIST list = saved(s);
        assertWork("Shapes|Tendai\nHillside|choice_by3|Maths");
        assertEquals(Arrays.asList("How many sides has a triangle?|3|4|5|3"),
                rows("SELECT question,opt1,opt2,opt3,opt5 FROM quizzz_fraction WHERE title=?", "Shapes"));
        shows(play(list, MULTIPLE_CHOICE_BY_3_EXPLANATION.class), "How many sides has a triangle?");
    }

    @Test
    public void threeOptionTopicKeepsALabelledExplanationDiagramApartFromTheQuestionPicture() throws Exception {
        MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION s = create("MULTIPLE CHOICE BY 3 WITH EXPLANATION", MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.class);
        type(s, R.id.edit_title, "Shapes");
        type(s, R.id.edit_question, "How many sides has a triangle?");
        type(s, R.id.answer1a, "3");
        type(s, R.id.answer1b, "4");
        type(s, R.id.answer1c, "5");
        click(s, R.id.answer1a_letter);
        type(s, R.id.edit_explanation, "Tri means three");
        galleryPictures(s, new int[]{R.id.picture1}, "tree.png");
        labelDiagram(s, R.id.picture2); // saved as the explanation picture
        saved(s);
        List<String> row = rows("SELECT opt6,opt8 FROM quizzz_fraction WHERE title=?", "Shapes");
        assertEquals(1, row.size());
        assertTrue(row.get(0), row.get(0).startsWith("tree.png|/9j/"));
    }

    @Test
    public void fourOptionTopicRefusesAMissingAnswer() {
        MULTIPLE_CHOICE_BY_4_SETTINGS s = create("MULTIPLE CHOICE BY 4", MULTIPLE_CHOICE_BY_4_SETTINGS.class);
        type(s, R.id.edit_title, "Plants");
        type(s, R.id.edit_question, "Breathe in?");
        type(s, R.id.answer1a, "oxygen");
        type(s, R.id.answer1b, "carbon dioxide");
        type(s, R.id.answer1c, "helium");
        type(s, R.id.answer1d, "smoke");
        click(s, R.id.save);
        assertEquals("FILL IN TEXT FIELDS FIRST.", alertMessage());
        assertEquals(0, rows("SELECT * FROM work").size());
        click(s, R.id.answer1b_letter);
        MY_LIST list = saved(s);
        assertWork("PLANTS|Tendai\nHillside|4|Maths");
        assertEquals(Arrays.asList("PLANTS|Breathe in?|oxygen|carbon dioxide|helium|smoke|carbon dioxide|download.png"),
                rows("SELECT * FROM quizzz WHERE title=?", "PLANTS"));
        play(list, MULTIPLE_44.class);
    }

    /** A title of only spaces is refused like an empty one: no topic with an empty title is stored. */
    @Test
    public void fourOptionTopicRefusesATitleOfOnlySpaces() {
        MULTIPLE_CHOICE_BY_4_SETTINGS s = create("MULTIPLE CHOICE BY 4", MULTIPLE_CHOICE_BY_4_SETTINGS.class);
        type(s, R.id.edit_title, "   ");
        type(s, R.id.edit_question, "Breathe in?");
        type(s, R.id.answer1a, "oxygen");
        type(s, R.id.answer1b, "carbon dioxide");
        click(s, R.id.answer1a_letter);
        click(s, R.id.save);
        assertEquals("FILL IN TEXT FIELDS FIRST.", alertMessage());
        assertEquals(0, rows("SELECT * FROM work").size());
        assertEquals(0, rows("SELECT * FROM quizzz").size());
    }

    @Test
    public void fourOptionTopicWithExplanationNeedsTheExplanation() {
        MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION s = create("MULTIPLE CHOICE BY 4 WITH EXPLANATION", MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.class);
        type(s, R.id.edit_title, "Shapes");
        type(s, R.id.edit_question, "Sides of a square?");
        type(s, R.id.answer1a, "3");
        type(s, R.id.answer1b, "4");
        type(s, R.id.answer1c, "5");
        type(s, R.id.answer1d, "6");
        click(s, R.id.answer1b_letter);
        click(s, R.id.save);
        assertEquals("FILL IN ALL TEXT FIELDS FIRST.", alertMessage());
        type(s, R.id.edit_explanation, "A square has four equal sides");
        MY_LIST list = saved(s);
        assertWork("Shapes|Tendai\nHillside|choice_by4|Maths");
        assertEquals(Arrays.asList("Sides of a square?|3|4|5|6|4"),
                rows("SELECT question,opt1,opt2,opt3,opt4,opt5 FROM quizzz_fraction WHERE title=?", "Shapes"));
        shows(play(list, MULTIPLE_CHOICE_BY_4_EXPLANATION.class), "Sides of a square?");
    }

    /** A label diagram drawn on the second picture (LABEL DIAGRAM, then a picture from the phone's gallery) is kept as the second picture. */
    @Test
    public void fourOptionTopicWithExplanationKeepsTheSecondPicturesLabelDiagram() throws Exception {
        MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION s = create("MULTIPLE CHOICE BY 4 WITH EXPLANATION", MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.class);
        type(s, R.id.edit_title, "Shapes");
        type(s, R.id.edit_question, "Sides of a square?");
        type(s, R.id.answer1a, "3");
        type(s, R.id.answer1b, "4");
        click(s, R.id.answer1b_letter);
        type(s, R.id.edit_explanation, "A square has four equal sides");
        labelDiagram(s, R.id.picture2);
        saved(s);
        assertEquals(Arrays.asList("download.png|1"),
                rows("SELECT opt6,opt8<>'download.png' FROM quizzz_fraction WHERE title=?", "Shapes"));
    }

    @Test
    public void twoPictureTopicFromTheAppGallery() {
        MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS s = create("PICTURES BY 2", MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.class);
        type(s, R.id.edit_title, "Living things");
        type(s, R.id.edit_question, "Which one is a plant?");
        galleryPictures(s, new int[]{R.id.pic1, R.id.pic2, R.id.picture1}, "cat.png", "tree.png", "house.png");
        click(s, R.id.answer1b_letter);
        MY_LIST list = saved(s);
        assertWork("Living things|Tendai\nHillside|88|Maths");
        assertEquals(Arrays.asList("Which one is a plant?|cat.png|tree.png|2|house.png"),
                rows("SELECT question,opt1,opt2,correct,picture FROM quizzz WHERE title=?", "Living things"));
        shows(play(list, MULTIPLE_22_PICTURES.class), "Which one is a plant?");
    }

    /** The camera or gallery covers the screen between questions; the next question still gets its own number. */
    @Test
    public void twoPictureTopicCountsOnAfterLeavingForAPicture() {
        MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS s = create("PICTURES BY 2", MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS.class);
        type(s, R.id.edit_title, "Living things");
        for (String question : new String[]{"Which one is a plant?", "Which one is an animal?"}) {
            type(s, R.id.edit_question, question);
            type(s, R.id.answer1a, "cat.png");
            click(s, R.id.answer1a_letter);
            click(s, R.id.next);
            pausedAndResumed(s);
        }
        assertEquals("QUESTION 2 SUCCESSFULLY SAVED", ShadowToast.getTextOfLatestToast());
        assertEquals("3)", text(s, R.id.question_number));
    }

    @Test
    public void fourPictureTopicNeedsItsSpokenQuestion() throws Exception {
        MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS s = create("PICTURES BY 4", MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.class);
        type(s, R.id.edit_title, "Animals");
        galleryPictures(s, FOUR_PICTURES, "cat.png", "tree.png", "ball.png", "house.png");
        click(s, R.id.answer1a_letter);
        click(s, R.id.save);
        assertEquals("FILL IN TEXT FIELDS FIRST.", alertMessage());
        click(s, R.id.audio);
        chooseItem(0);
        fileAnswer(s, "voice.mp3", new byte[]{7, 7, 7});
        MY_LIST list = saved(s);
        assertWork("Animals|Tendai\nHillside|infant1|Maths");
        assertEquals(Arrays.asList("BwcH\n|cat.png|tree.png|ball.png|house.png"),
                rows("SELECT question,opt1,opt2,opt3,opt4 FROM quizzz_fraction WHERE title=?", "Animals"));
        play(list, MULTIPLE_44_PICTURES.class);
    }

    /** The picture-options topic is saved with the layout its entry chose, and that layout's player opens it. */
    @Test
    public void pictureOptionsTopicIsSavedWithItsLayoutAndOpensInIt() {
        MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS s = create("PICTURES BY 4 - GRID VIEW", MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.class);
        type(s, R.id.edit_title, "Animals");
        type(s, R.id.edit_question, "Which one says meow?");
        galleryPictures(s, FOUR_PICTURES, "cat.png", "tree.png", "ball.png", "house.png");
        type(s, R.id.answer1a, "cat");
        click(s, R.id.answer1a_letter);
        type(s, R.id.edit_explainn, "Cats meow");
        MY_LIST list = saved(s);
        assertWork("Animals|Tendai\nHillside|grid_view|Grade 4");
        assertEquals(Arrays.asList("Which one says meow?|cat.png|tree.png|ball.png|house.png|1|Cats meow"),
                rows("SELECT question,opt1,opt2,opt3,opt4,opt5,opt7 FROM quizzz_fraction WHERE title=?", "Animals"));
        shows(play(list, MULTIPLE_PICTURES432_GRIDVIEW.class), "Which one says meow?");
    }

    /** Photos taken for answer pictures A and B are saved as A and B. */
    @Test
    public void pictureOptionsPhotosAreSavedInTheirOwnSlots() {
        MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS s = create("PICTURES BY 4 - GRID VIEW", MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.class);
        type(s, R.id.edit_title, "Animals");
        type(s, R.id.edit_question, "Which one says meow?");
        for (int slot : new int[]{R.id.pic1, R.id.pic2}) {
            click(s, slot);
            chooseItem(0);
            cameraPhoto(s);
        }
        click(s, R.id.answer1a_letter);
        saved(s);
        for (String picture : rows("SELECT opt1,opt2 FROM quizzz_fraction WHERE title=?", "Animals").get(0).split("\\|")) {
            assertTrue("a photo, not " + picture, picture.length() > 100);
        }
    }

    /** The camera left without a photo leaves the picture-options screen as it was. */
    @Test
    public void pictureOptionsScreenStaysWhenTheCameraIsLeft() {
        MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS s = create("PICTURES BY 4 - GRID VIEW", MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.class);
        click(s, R.id.picture1);
        chooseItem(0);
        leftWithoutAnswer(s);
        click(s, R.id.save);
        assertEquals("COMPLETE ALL FIELDS FIRST.", alertMessage());
    }

    /** A photo taken for option A lets A be marked as the right answer, as the other options' photos do. */
    @Test
    public void fourPictureOptionAPhotoCanBeMarkedRight() {
        MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS s = create("PICTURES BY 4", MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.class);
        click(s, R.id.pic1);
        chooseItem(0);
        cameraPhoto(s);
        click(s, R.id.answer1a_letter);
        assertEquals("1", text(s, R.id.fruitName));
    }

    /** A phone-gallery picture that can't be opened leaves option A empty; the screen goes on. */
    @Test
    public void fourPictureGalleryPictureThatCannotBeOpenedIsLeftOut() {
        MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS s = create("PICTURES BY 4", MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.class);
        click(s, R.id.pic1);
        chooseItem(1);
        answer(s, new Intent().setData(android.net.Uri.fromFile(new java.io.File(app().getCacheDir(), "gone.png"))));
        assertEquals("", text(s, R.id.answer1a));
    }

    /** Filled as its fields are labelled, the missing-number topic marks the learner's right answer right. */
    @Test
    public void missingNumbersTopicFilledAsLabelledMarksTheRightAnswer() {
        MULTIPLE_CHOICE_BY_MISSING_SETTINGS s = create("MISSING NUMBERS", MULTIPLE_CHOICE_BY_MISSING_SETTINGS.class);
        fill(s, "Title", "Counting on");
        fill(s, "Question text", "Fill in the missing number");
        fill(s, "Box 1", "2");
        fill(s, "Box 2", "4");
        fill(s, "Box 4", "8");
        click(s, R.id.next);
        assertEquals("FILL IN TEXT FIELDS FIRST.", alertMessage());
        fill(s, "Answer", "2468");
        MY_LIST list = saved(s);
        assertWork("Counting on|Tendai\nHillside|888|Maths");
        assertEquals(Arrays.asList("Fill in the missing number|2|4||8|2468"),
                rows("SELECT question,opt1,opt2,opt3,opt4,correct FROM quizzz_missing WHERE title=?", "Counting on"));
        MULTIPLE_11_MISSING quiz = play(list, MULTIPLE_11_MISSING.class);
        shows(quiz, "Fill in the missing number");
        quiz.answerBox3.setText("6");
        quiz.completeButton.performClick();
        markedRight("Counting on");
    }

    /** SAVE refuses an answer with a comma under a new title, as NEXT does, and stores nothing. */
    @Test
    public void missingNumbersTopicIsNotSavedWithACommaInItsAnswer() {
        MULTIPLE_CHOICE_BY_MISSING_SETTINGS s = create("MISSING NUMBERS", MULTIPLE_CHOICE_BY_MISSING_SETTINGS.class);
        fill(s, "Title", "Counting on");
        fill(s, "Question text", "Fill in the missing number");
        fill(s, "Answer", "2,4,6,8");
        click(s, R.id.save);
        assertEquals("REMOVE THIS (,).Not allowed", alertMessage());
        assertEquals(0, rows("SELECT * FROM quizzz_missing").size());
        assertEquals(0, rows("SELECT * FROM work").size());
    }

    @Test
    public void equivalentFractionTopic() {
        FRACTION_SETTINGS1 s = create("FRACTIONS 1", FRACTION_SETTINGS1.class);
        type(s, R.id.edit_title, "Equivalent fractions");
        type(s, R.id.edit_question, "Complete 1/2 = ?/4");
        type(s, R.id.edit1, "1");
        type(s, R.id.edit2, "2");
        type(s, R.id.edit1b, "2");
        type(s, R.id.edit2b, "4");
        MY_LIST list = saved(s);
        assertWork("Equivalent fractions|Tendai\nHillside|999|Grade 4");
        assertEquals(Arrays.asList("Complete 1/2 = ?/4|1|2|2|4|24"),
                rows("SELECT question,opt1,opt2,opt3,opt4,correct FROM quizzz_missing WHERE title=?", "Equivalent fractions"));
        shows(play(list, MULTIPLE_11_FRACTION.class), "Complete 1/2 = ?/4");
    }

    /** Photos taken for two questions in one visit keep names of their own, so the second doesn't replace the first. */
    @Test
    public void equivalentFractionPhotosOfTwoQuestionsAreKeptApart() throws InterruptedException {
        FRACTION_SETTINGS1 s = create("FRACTIONS 1", FRACTION_SETTINGS1.class);
        type(s, R.id.edit_title, "Equivalent fractions");
        for (String question : new String[]{"Complete 1/2 = ?/4", "Complete 1/3 = ?/6"}) {
            // the photos' names are stamped to the second
            Thread.sleep(1000);
            type(s, R.id.edit_question, question);
            type(s, R.id.edit1b, "2");
            click(s, R.id.picture1);
            chooseItem(0);
            cameraPhoto(s);
            click(s, R.id.next);
        }
        List<String> pictures = rows("SELECT picture FROM quizzz_missing WHERE title=?", "Equivalent fractions");
        assertNotEquals(pictures.get(0), pictures.get(1));
    }

    /** Filled as its fields are labelled, the fraction-sum topic marks the learner's right answer right. */
    @Test
    public void fractionSumTopicFilledAsLabelledMarksTheRightAnswer() {
        MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS s = create("FRACTIONS 2", MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.class);
        fill(s, "Title", "Adding fractions");
        fill(s, "Question text", "Add the fractions");
        // 1/4 + 2/4 = ?/? for the learner; 1/4 + 2/4 = 3/4 worked
        fill(s, "First fraction: numerator", "1");
        fill(s, "First fraction: denominator", "4");
        fill(s, "Sign between", "+");
        fill(s, "Second fraction: numerator", "2");
        fill(s, "Second fraction: denominator", "4");
        fill(s, "Worked: first fraction numerator", "1");
        fill(s, "Worked: first fraction denominator", "4");
        fill(s, "Worked: sign", "+");
        fill(s, "Worked: second fraction numerator", "2");
        fill(s, "Worked: second fraction denominator", "4");
        fill(s, "Worked: answer fraction numerator", "3");
        fill(s, "Worked: answer fraction denominator", "4");
        MY_LIST list = saved(s);
        assertWork("Adding fractions|Tendai\nHillside|300|Maths");
        assertEquals(Arrays.asList("Add the fractions|1|4|+|442134"),
                rows("SELECT question,opt4,opt1,opt7,correct FROM quizzz_fraction WHERE title=?", "Adding fractions"));
        MULTIPLE_11_FRACTION2 quiz = play(list, MULTIPLE_11_FRACTION2.class);
        shows(quiz, "Add the fractions");
        quiz.edit3a.setText("3");
        quiz.edit3b.setText("4");
        quiz.button.performClick();
        markedRight("Adding fractions");
    }

    /** A recording that can't be opened is left out with a message; the fraction-sum screen goes on. */
    @Test
    public void fractionSumRecordingThatCannotBeOpenedIsLeftOut() {
        MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS s = create("FRACTIONS 2", MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.class);
        fill(s, "Question text", "Add the fractions");
        click(s, R.id.add_audio);
        answer(s, new Intent().setData(android.net.Uri.fromFile(new java.io.File(app().getCacheDir(), "gone.mp3"))));
        assertEquals("DATABASE NOT FOUND IN ASSET FOLDER", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mixedNumberTopicJoinsNumeratorAndDenominator() {
        MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS s = create("FRACTIONS 3", MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS.class);
        type(s, R.id.edit_title, "Mixed numbers");
        type(s, R.id.edit_question, "Write 7/4 as a mixed number");
        type(s, R.id.edit1, "7");
        type(s, R.id.edit2, "4");
        type(s, R.id.edit_whole, "1");
        type(s, R.id.edit3a, "3");
        type(s, R.id.edit3b, "4");
        click(s, R.id.next);
        assertEquals("QUESTION 1 SUCCESSFULLY SAVED", ShadowToast.getTextOfLatestToast());
        type(s, R.id.edit_question, "Write 5/2 as a mixed number");
        type(s, R.id.edit1, "5");
        type(s, R.id.edit2, "2");
        type(s, R.id.edit_whole, "2");
        type(s, R.id.edit3a, "1");
        type(s, R.id.edit3b, "2");
        MY_LIST list = saved(s);
        assertWork("Mixed numbers|Tendai\nHillside|111|Maths");
        assertEquals(Arrays.asList("Write 7/4 as a mixed number|1|34", "Write 5/2 as a mixed number|2|12"),
                rows("SELECT question,opt5,correct FROM quizzz_missing WHERE title=?", "Mixed numbers"));
        play(list, MULTIPLE_11_FRACTION3.class);
    }

    /** Left after its first question (back, YES) and opened again from the list, the screen takes the topic back and numbers on. */
    @Test
    public void mixedNumberTopicOpenedAgainNumbersOnFromItsQuestions() {
        MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS s = create("FRACTIONS 3", MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS.class);
        type(s, R.id.edit_title, "Mixed numbers");
        type(s, R.id.edit_question, "Write 7/4 as a mixed number");
        type(s, R.id.edit_whole, "1");
        type(s, R.id.edit3a, "3");
        type(s, R.id.edit3b, "4");
        click(s, R.id.next);
        assertEquals("QUESTION 1 SUCCESSFULLY SAVED", ShadowToast.getTextOfLatestToast());
        MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS again = leftAndOpenedAgain(s, MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS.class, "FRACTIONS 3", "Mixed numbers", "2)");
        type(again, R.id.edit_question, "Write 5/2 as a mixed number");
        type(again, R.id.edit_whole, "2");
        type(again, R.id.edit3a, "1");
        type(again, R.id.edit3b, "2");
        click(again, R.id.next);
        assertEquals("QUESTION 2 SUCCESSFULLY SAVED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void improperFractionTopic() {
        MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS s = create("FRACTIONS 4", MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.class);
        type(s, R.id.edit_title, "Improper fractions");
        type(s, R.id.edit_question, "Write 1 3/4 as an improper fraction");
        type(s, R.id.edit_whole, "1");
        type(s, R.id.edit3a, "3");
        type(s, R.id.edit3b, "4");
        type(s, R.id.edit1, "7");
        type(s, R.id.edit2, "4");
        MY_LIST list = saved(s);
        assertWork("Improper fractions|Tendai\nHillside|777|Maths");
        assertEquals(Arrays.asList("Write 1 3/4 as an improper fraction|174"),
                rows("SELECT question,correct FROM quizzz_missing WHERE title=?", "Improper fractions"));
        shows(play(list, MULTIPLE_11_FRACTION4.class), "Write 1 3/4 as an improper fraction");
    }

    /**
     * Left after its first question (back, YES) and opened again from the list, the screen takes the topic back and numbers
     * on; a new title typed over it starts at question 1.
     */
    @Test
    public void improperFractionTopicOpenedAgainNumbersOnFromItsQuestions() {
        MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS s = create("FRACTIONS 4", MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.class);
        type(s, R.id.edit_title, "Improper fractions");
        type(s, R.id.edit_question, "Write 1 3/4 as an improper fraction");
        type(s, R.id.edit_whole, "1");
        type(s, R.id.edit1, "7");
        type(s, R.id.edit2, "4");
        click(s, R.id.next);
        assertEquals("QUESTION 1 SUCCESSFULLY SAVED", ShadowToast.getTextOfLatestToast());
        MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS again = leftAndOpenedAgain(s, MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.class, "FRACTIONS 4", "Improper fractions", "2)");
        type(again, R.id.edit_question, "Write 2 1/2 as an improper fraction");
        type(again, R.id.edit_whole, "2");
        type(again, R.id.edit1, "5");
        type(again, R.id.edit2, "2");
        click(again, R.id.next);
        assertEquals("QUESTION 2 SUCCESSFULLY SAVED", ShadowToast.getTextOfLatestToast());
        type(again, R.id.edit_title, "More improper fractions");
        type(again, R.id.edit_question, "Write 3 1/3 as an improper fraction");
        type(again, R.id.edit_whole, "3");
        type(again, R.id.edit1, "10");
        type(again, R.id.edit2, "3");
        click(again, R.id.next);
        assertEquals("QUESTION 1 SUCCESSFULLY SAVED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void puzzleTopicNeedsANewTitle() {
        MULTIPLE_CHOICE_PUZZLE_SETTINGS s = create("PUZZLE", MULTIPLE_CHOICE_PUZZLE_SETTINGS.class);
        type(s, R.id.edit_title, "");
        click(s, R.id.picture1);
        pickPicture("house.png");
        click(s, R.id.save);
        assertEquals("FILL IN TEXT FIELDS FIRST.", alertMessage());
        type(s, R.id.edit_title, "House");
        MY_LIST list = saved(s);
        assertWork("PUZZLE- House|Tendai\nHillside|444|Grade 4");
        assertEquals(Arrays.asList("PUZZLE- House|Complete this puzzle.|0|0|0|0|0|house.png"), rows("SELECT * FROM quizzz WHERE title=?", "PUZZLE- House"));
        refusedAgain(list, MULTIPLE_CHOICE_PUZZLE_SETTINGS.class, "PUZZLE", "House");
        play(list, MULTIPLE_11_PUZZLE.class);
    }

    /** Saved, the puzzle screen ends as the list opens: back from the list doesn't bring the form back with SAVE off. */
    @Test
    public void puzzleScreenEndsOnceSaved() {
        MULTIPLE_CHOICE_PUZZLE_SETTINGS s = create("PUZZLE", MULTIPLE_CHOICE_PUZZLE_SETTINGS.class);
        type(s, R.id.edit_title, "House");
        click(s, R.id.picture1);
        pickPicture("house.png");
        saved(s);
        assertTrue("the puzzle screen ends as the list opens", s.isFinishing());
    }

    /** Left after two pictures (back, YES) and opened again from the list, the puzzle screen takes the topic back and numbers on. */
    @Test
    public void puzzleTopicOpenedAgainNumbersOnFromItsPictures() {
        MULTIPLE_CHOICE_PUZZLE_SETTINGS s = create("PUZZLE", MULTIPLE_CHOICE_PUZZLE_SETTINGS.class);
        type(s, R.id.edit_title, "House");
        for (String picture : new String[]{"house.png", "cat.png"}) {
            click(s, R.id.picture1);
            pickPicture(picture);
            click(s, R.id.next);
        }
        assertEquals("QUESTION 2 SUCCESSFULLY SAVED", ShadowToast.getTextOfLatestToast());
        MULTIPLE_CHOICE_PUZZLE_SETTINGS again = leftAndOpenedAgain(s, MULTIPLE_CHOICE_PUZZLE_SETTINGS.class, "PUZZLE", "House", "3)");
        click(again, R.id.picture1);
        pickPicture("ball.png");
        click(again, R.id.next);
        assertEquals("QUESTION 3 SUCCESSFULLY SAVED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void matchingTopicOfPicturesAndWordsCanBeSavedOnce() {
        MULTIPLE_CHOICE_MATCHING_SETTINGS s = create("MATCHING", MULTIPLE_CHOICE_MATCHING_SETTINGS.class);
        type(s, R.id.edit_title, "Animals");
        type(s, R.id.edit_question, "Match the pictures");
        int[] slots = {R.id.right_picture1, R.id.right_picture2, R.id.left_picture1, R.id.left_picture2};
        String[] pictures = {"cat.png", "house.png", "house.png", "cat.png"};
        for (int i = 0; i < slots.length; i++) {
            click(s, slots[i]);
            pickPicture(pictures[i]);
        }
        MY_LIST list = saved(s);
        assertWork("MATCHING OBJECTS-Animals|Tendai\nHillside|zzz|Maths");
        assertEquals(Arrays.asList("Match the pictures|cat.png|house.png|house.png|cat.png"),
                rows("SELECT question,opt1,opt2,opt7,opt8 FROM quizzz_fraction WHERE title=?", "MATCHING OBJECTS-Animals"));
        refusedAgain(list, MULTIPLE_CHOICE_MATCHING_SETTINGS.class, "MATCHING", "Animals");
        MATCHING sheet = play(list, MATCHING.class);
        shows(sheet, "Match the pictures");
        assertPairsFaceEachOtherAcrossTheSheet(sheet);
        // a line from the first left picture to the third right one
        View left = sheet.findViewById(R.id.left_picture1), right = sheet.findViewById(R.id.right_picture3);
        int[] from = {0, middle(left) - top(sheet.micView)}, to = {sheet.micView.getWidth() - 1, middle(right) - top(sheet.micView)};
        int[] before = {pixel(sheet, from), pixel(sheet, to)};
        long t = SystemClock.uptimeMillis();
        int[][] path = {from, to, to};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            MotionEvent e = MotionEvent.obtain(t, t, actions[i], path[i][0], path[i][1], 0);
            sheet.micView.dispatchTouchEvent(e);
            e.recycle();
        }
        assertTrue("the line starts at the left picture", before[0] != pixel(sheet, from));
        assertTrue("the line ends at the right picture", before[1] != pixel(sheet, to));
    }

    /** Each left picture faces its right one on the same row, and the sheet lies between the columns, as tall as the pairs. */
    private static void assertPairsFaceEachOtherAcrossTheSheet(MATCHING sheet) {
        int[] lefts = {R.id.left_picture1, R.id.left_picture2, R.id.left_picture3, R.id.left_picture4, R.id.left_picture5, R.id.left_picture6};
        int[] rights = {R.id.right_picture1, R.id.right_picture2, R.id.right_picture3, R.id.right_picture4, R.id.right_picture5, R.id.right_picture6};
        View mic = sheet.micView;
        int[] m = new int[2];
        mic.getLocationOnScreen(m);
        for (int i = 0; i < 6; i++) {
            View l = sheet.findViewById(lefts[i]), r = sheet.findViewById(rights[i]);
            int[] lp = new int[2], rp = new int[2];
            l.getLocationOnScreen(lp);
            r.getLocationOnScreen(rp);
            assertEquals("pair " + (i + 1) + " on one row", lp[1], rp[1]);
            assertTrue("pair " + (i + 1) + " on either side of the sheet", lp[0] + l.getWidth() <= m[0] && m[0] + mic.getWidth() <= rp[0]);
        }
        View first = sheet.findViewById(lefts[0]), last = sheet.findViewById(lefts[5]);
        assertTrue("the sheet is as tall as the pairs", m[1] <= top(first) && m[1] + mic.getHeight() >= top(last) + last.getHeight());
    }

    private static int top(View v) {
        int[] p = new int[2];
        v.getLocationOnScreen(p);
        return p[1];
    }

    private static int middle(View v) {
        return top(v) + v.getHeight() / 2;
    }

    /** The sheet's drawing at a point of the sheet's view (the drawing is stretched over the whole view). */
    private static int pixel(MATCHING sheet, int[] at) {
        Bitmap b = sheet.drawingBitmap;
        return b.getPixel(at[0] * b.getWidth() / sheet.micView.getWidth(), at[1] * b.getHeight() / sheet.micView.getHeight());
    }

    @Test
    public void trayTopicWithItsBackgroundAndObject() {
        MULTIPLE_CHOICE_BY_TRAY_SETTINGS s = create("COUNTING TRAY - ADD", MULTIPLE_CHOICE_BY_TRAY_SETTINGS.class);
        type(s, R.id.edit_title, "Fruit tray");
        type(s, R.id.edit_question, "Put the apple on the tray");
        type(s, R.id.question_edit1, "apple");
        click(s, R.id.picture1);
        pickPicture("tray.png");
        click(s, R.id.picture2);
        pickPicture("apple.png");
        MY_LIST list = saved(s);
        assertWork("Fruit tray|Tendai\nHillside|xxx|Maths");
        assertEquals(Arrays.asList("Fruit tray|Put the apple on the tray|apple.png|0|0|0|apple|tray.png"), rows("SELECT * FROM quizzz WHERE title=?", "Fruit tray"));
        shows(play(list, MULTIPLE_11_DRAG_TRAY.class), "Put the apple on the tray");
    }

    /** Left after two questions and opened again, the tray screen goes on with the third. */
    @Test
    public void trayTopicOpenedAgainGoesOnWithItsNextQuestion() {
        MULTIPLE_CHOICE_BY_TRAY_SETTINGS s = create("COUNTING TRAY - ADD", MULTIPLE_CHOICE_BY_TRAY_SETTINGS.class);
        type(s, R.id.edit_title, "Fruit tray");
        for (String question : new String[]{"Put one apple on the tray", "Put two apples on the tray"}) {
            type(s, R.id.edit_question, question);
            type(s, R.id.question_edit1, "apple");
            click(s, R.id.next);
        }
        s = create("COUNTING TRAY - ADD", MULTIPLE_CHOICE_BY_TRAY_SETTINGS.class);
        assertEquals("3)", text(s, R.id.question_number));
        type(s, R.id.edit_question, "Put three apples on the tray");
        type(s, R.id.question_edit1, "apple");
        click(s, R.id.next);
        assertEquals("QUESTION 3 SUCCESSFULLY SAVED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondTrayTopic() {
        MULTIPLE_CHOICE_BY_TRAY_SETTINGS2 s = create("COUNTING TRAY - SUBTRACT", MULTIPLE_CHOICE_BY_TRAY_SETTINGS2.class);
        type(s, R.id.edit_title, "Fruit tray");
        type(s, R.id.edit_question, "Put the apple on the tray");
        type(s, R.id.question_edit1, "apple");
        click(s, R.id.picture2);
        pickPicture("trayapple.png");
        MY_LIST list = saved(s);
        assertWork("Fruit tray|Tendai\nHillside|yyy|Maths");
        assertEquals(Arrays.asList("Put the apple on the tray|trayapple.png|apple"), rows("SELECT question,opt1,correct FROM quizzz WHERE title=?", "Fruit tray"));
        shows(play(list, MULTIPLE_11_DRAG_TRAY_SUBTRACT.class), "Put the apple on the tray");
    }

    /**
     * A counting topic of three questions: NEXT keeps each question under the title, again and again, and SAVE the last;
     * the form numbers the questions from 1, counts the objects picked and shows each in its grid.
     */
    @Test
    public void countingTopicOfSeveralQuestionsIsSavedWithNextAndSave() {
        MULTIPLE_CHOICE_BY_COUNTING_SETTINGS s = create("COUNTING", MULTIPLE_CHOICE_BY_COUNTING_SETTINGS.class);
        assertEquals("1)", text(s, R.id.question_number));
        type(s, R.id.edit_title, "Count");
        String[][] questions = {{"How many apples?", "apple.png", "3"}, {"How many balls?", "ball.png", "2"}, {"How many cats?", "cat.png", "1"}};
        for (int q = 0; q < questions.length; q++) {
            type(s, R.id.edit_question, questions[q][0]);
            for (int i = 0; i < Integer.parseInt(questions[q][2]); i++) {
                click(s, R.id.picture1);
                pickPicture(questions[q][1]);
            }
            assertTrue(text(s, R.id.text_count), text(s, R.id.text_count).endsWith(questions[q][2] + " " + questions[q][1]));
            assertEquals("the grid shows each object picked", Integer.parseInt(questions[q][2]),
                    ((GridView) s.findViewById(R.id.gridview)).getAdapter().getCount());
            type(s, R.id.question_edit1, questions[q][2]);
            if (q == questions.length - 1) break;
            click(s, R.id.next);
            assertEquals("QUESTION " + (q + 1) + " SUCCESSFULLY SAVED", ShadowToast.getTextOfLatestToast());
            assertEquals((q + 2) + ")", text(s, R.id.question_number));
        }
        MY_LIST list = saved(s);
        assertWork("Count|Tendai\nHillside|1|Maths");
        assertEquals(Arrays.asList("How many apples?|3|apple.png", "How many balls?|2|ball.png", "How many cats?|1|cat.png"),
                rows("SELECT question,correct,picture FROM quizzz WHERE title=?", "Count"));
        shows(play(list, MULTIPLE_11.class), "How many apples?");
    }

    /**
     * Left after two questions and opened again, the counting screen goes on with the third; once that topic is saved,
     * a topic under a new title starts again at question 1.
     */
    @Test
    public void countingTopicOpenedAgainGoesOnWithItsNextQuestion() {
        MULTIPLE_CHOICE_BY_COUNTING_SETTINGS s = create("COUNTING", MULTIPLE_CHOICE_BY_COUNTING_SETTINGS.class);
        type(s, R.id.edit_title, "Count");
        for (String question : new String[]{"How many apples?", "How many balls?"}) {
            type(s, R.id.edit_question, question);
            type(s, R.id.question_edit1, "1");
            click(s, R.id.next);
        }
        s = create("COUNTING", MULTIPLE_CHOICE_BY_COUNTING_SETTINGS.class);
        assertEquals("Count", text(s, R.id.edit_title));
        assertEquals("3)", text(s, R.id.question_number));
        type(s, R.id.edit_question, "How many cats?");
        type(s, R.id.question_edit1, "1");
        click(s, R.id.next);
        assertEquals("QUESTION 3 SUCCESSFULLY SAVED", ShadowToast.getTextOfLatestToast());
        type(s, R.id.edit_question, "How many dogs?");
        type(s, R.id.question_edit1, "1");
        saved(s);
        s = create("COUNTING", MULTIPLE_CHOICE_BY_COUNTING_SETTINGS.class);
        type(s, R.id.edit_title, "Count again");
        type(s, R.id.edit_question, "How many apples?");
        type(s, R.id.question_edit1, "1");
        click(s, R.id.next);
        assertEquals("QUESTION 1 SUCCESSFULLY SAVED", ShadowToast.getTextOfLatestToast());
        assertEquals("2)", text(s, R.id.question_number));
    }

    /** The assignment is saved as homework, the type its entry sets, and opens as homework from the list. */
    @Test
    public void assignmentFromAPdfIsSavedAsHomework() throws Exception {
        byte[] pdf = AuthorCreateLessonsTest.contentPdf();
        MULTIPLE_CHOICE_BY_ASSIGNMENT_SETTINGS s = create("ASSIGNMENT", MULTIPLE_CHOICE_BY_ASSIGNMENT_SETTINGS.class);
        click(s, R.id.save);
        assertEquals("FILL IN TITLE FIELD FIRST.", alertMessage());
        click(s, R.id.picture1);
        fileAnswer(s, "homework.pdf", pdf);
        assertEquals("the file's name is the title", "HOMEWORK", text(s, R.id.edit_title));
        MY_LIST list = saved(s);
        assertWork("HOMEWORK|Tendai\nHillside|homework|Maths");
        List<String> file = rows("SELECT picture FROM quizzz WHERE title=?", "HOMEWORK");
        assertTrue(Arrays.equals(pdf, Base64.decode(file.get(0), Base64.DEFAULT)));
        play(list, SAVE_DATA2.class);
    }

    /** An assignment saved without a file keeps no file, not the one picked for the assignment before it. */
    @Test
    public void assignmentWithoutAFileKeepsNoEarlierFile() throws Exception {
        MULTIPLE_CHOICE_BY_ASSIGNMENT_SETTINGS s = create("ASSIGNMENT", MULTIPLE_CHOICE_BY_ASSIGNMENT_SETTINGS.class);
        click(s, R.id.picture1);
        fileAnswer(s, "homework.pdf", AuthorCreateLessonsTest.contentPdf());
        MY_LIST list = saved(s);
        MULTIPLE_CHOICE_BY_ASSIGNMENT_SETTINGS again = create(list, MULTIPLE_CHOICE_BY_ASSIGNMENT_SETTINGS.class, "ASSIGNMENT");
        type(again, R.id.edit_title, "Reading");
        saved(again);
        assertEquals(Arrays.asList("nothing"), rows("SELECT picture FROM quizzz WHERE title=?", "Reading"));
    }
}
