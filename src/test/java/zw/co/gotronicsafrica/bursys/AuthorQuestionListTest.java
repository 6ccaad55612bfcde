package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static zw.co.gotronicsafrica.bursys.AuthorSupport.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import zw.co.gotronicsafrica.studsys66666.R;

/** A teacher adds questions to a topic and edits them: MY_LIST's edit button -> EDIT_LIST -> the add and edit screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthorQuestionListTest {
    @Before
    public void launcherState() {
        firstRun();
        put("NAME", "Tendai", "SCHOOL", "Hillside", "TEACHER", "Mr Moyo");
    }

    /** The topic row as the topic screens write it; its edit button in the teacher's list opens EDIT_LIST. */
    private EDIT_LIST questionList(String type) {
        sql("INSERT INTO work VALUES(?,?,?,?,?)", "Plants", "Tendai\nHillside", type, "2026-01-05 10:00:00", "Science");
        MY_LIST list = open(MY_LIST.class);
        row(list.recyclerView, 0, R.id.edit).performClick();
        Intent toList = nextIntent(list);
        assertEquals(EDIT_LIST.class.getName(), toList.getComponent().getClassName());
        return open(EDIT_LIST.class, toList);
    }

    private <T extends Activity> T add(String type, Class<T> screen) {
        EDIT_LIST list = questionList(type);
        click(list, R.id.add);
        return follow(list, screen);
    }

    /** A saved question of the topic, listed in EDIT_LIST; its edit button opens the type's edit screen. */
    private <T extends Activity> T edit(String type, Class<T> screen, String... quizRow) {
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?)", quizRow);
        EDIT_LIST list = questionList(type);
        row(list.recyclerView, 0, R.id.edit).performClick();
        return follow(list, screen);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = nextIntent(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    private static void assertQuiz(String... expected) {
        assertEquals(Arrays.asList(expected), rows("SELECT * FROM quizzz WHERE title=?", "Plants"));
    }

    @Test
    public void openQuestionIsAdded() {
        MULTIPLE_CHOICE_BY_1_SETTINGS1 s = add("1", MULTIPLE_CHOICE_BY_1_SETTINGS1.class);
        assertEquals("1)", text(s, R.id.question_number));
        type(s, R.id.edit_question, "Name a green plant part");
        type(s, R.id.edit_suggest, "It makes food");
        type(s, R.id.question_edit1, "leaf");
        click(s, R.id.save);
        assertQuiz("Plants|Name a green plant part|It makes food|0|0|0|leaf|");
        assertEquals(EDIT_LIST.class, nextStarted(s));
    }

    /** Left and resumed before SAVE, the screen still names the question by its number in the topic. */
    @Test
    public void openQuestionAddedAfterAPauseIsNamedByItsNumber() {
        sql("INSERT INTO quizzz VALUES('Plants','Name a plant part','','0','0','0','leaf','')");
        MULTIPLE_CHOICE_BY_1_SETTINGS1 s = add("1", MULTIPLE_CHOICE_BY_1_SETTINGS1.class);
        pausedAndResumed(s);
        type(s, R.id.edit_question, "What holds the plant up?");
        type(s, R.id.question_edit1, "stem");
        click(s, R.id.save);
        assertEquals("QUESTION 2 SUCCESSFULLY SAVED", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoOptionQuestionIsAddedWithItsPicture() {
        MULTIPLE_CHOICE_BY_2_SETTINGS2 s = add("2", MULTIPLE_CHOICE_BY_2_SETTINGS2.class);
        assertEquals("Plants", text(s, R.id.edit_title));
        type(s, R.id.edit_question, "Do plants need light?");
        type(s, R.id.answer1a, "No");
        type(s, R.id.answer1b, "Yes");
        click(s, R.id.answer1b_letter);
        click(s, R.id.picture1);
        pickPicture("tree.png");
        click(s, R.id.save);
        assertQuiz("Plants|Do plants need light?|No|Yes|0|0|Yes|tree.png");
        assertEquals(EDIT_LIST.class, nextStarted(s));
    }

    @Test
    public void threeOptionQuestionIsAddedAndNumbered() {
        sql("INSERT INTO quizzz VALUES('Plants','Roots hold water?','yes','no','0','0','yes','')");
        MULTIPLE_CHOICE_BY_3_SETTINGS3 s = add("3", MULTIPLE_CHOICE_BY_3_SETTINGS3.class);
        assertEquals("2)", text(s, R.id.question_number));
        type(s, R.id.edit_question, "Which part makes food?");
        type(s, R.id.answer1a, "root");
        type(s, R.id.answer1b, "stem");
        type(s, R.id.answer1c, "leaf");
        click(s, R.id.answer1c_letter);
        click(s, R.id.save);
        assertEquals("QUESTION 2 SUCCESSFULLY SAVED", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows("SELECT * FROM quizzz WHERE title=?", "Plants").size());
        assertEquals(Collections.singletonList("root|stem|leaf|0|leaf"),
                rows("SELECT opt1,opt2,opt3,opt4,correct FROM quizzz WHERE question=?", "Which part makes food?"));
    }

    @Test
    public void anEmptyOptionCannotBeMarkedCorrect() {
        MULTIPLE_CHOICE_BY_4_SETTINGS4 s = add("4", MULTIPLE_CHOICE_BY_4_SETTINGS4.class);
        type(s, R.id.answer1a, "sun");
        click(s, R.id.answer1d_letter);
        assertEquals("FILL IN TEXTFIELDS FIRST.", alertMessage());
        assertEquals("", text(s, R.id.fruitName));
        click(s, R.id.answer1a_letter);
        assertEquals("sun", text(s, R.id.fruitName));
    }

    @Test
    public void fourOptionQuestionIsAdded() {
        MULTIPLE_CHOICE_BY_4_SETTINGS4 s = add("4", MULTIPLE_CHOICE_BY_4_SETTINGS4.class);
        type(s, R.id.edit_question, "Plants breathe in?");
        type(s, R.id.answer1a, "oxygen");
        type(s, R.id.answer1b, "carbon dioxide");
        type(s, R.id.answer1c, "helium");
        type(s, R.id.answer1d, "smoke");
        click(s, R.id.answer1b_letter);
        click(s, R.id.save);
        assertQuiz("Plants|Plants breathe in?|oxygen|carbon dioxide|helium|smoke|carbon dioxide|download.png");
        assertEquals(EDIT_LIST.class, nextStarted(s));
    }

    @Test
    public void fourOptionQuestionIsAddedWithItsPicture() {
        MULTIPLE_CHOICE_BY_4_SETTINGS4 s = add("4", MULTIPLE_CHOICE_BY_4_SETTINGS4.class);
        type(s, R.id.edit_question, "Which one is a plant?");
        type(s, R.id.answer1a, "cat");
        type(s, R.id.answer1b, "tree");
        type(s, R.id.answer1c, "house");
        type(s, R.id.answer1d, "car");
        click(s, R.id.answer1b_letter);
        click(s, R.id.picture1);
        pickPicture("tree.png");
        click(s, R.id.save);
        assertQuiz("Plants|Which one is a plant?|cat|tree|house|car|tree|tree.png");
    }

    @Test
    public void notesParagraphIsAdded() {
        MULTIPLE_CHOICE_BY_NOTES_SETTINGS7 s = add("7", MULTIPLE_CHOICE_BY_NOTES_SETTINGS7.class);
        type(s, R.id.edit_question, "Plants make food in their leaves.");
        type(s, R.id.question_edit1, "leaves");
        click(s, R.id.save);
        assertEquals(Collections.singletonList("Plants make food in their leaves.|0|leaves"),
                rows("SELECT question,opt2,correct FROM quizzz WHERE title=?", "Plants"));
        assertEquals("PARAGRAPH 1 SUCCESSFULLY SAVED", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(EDIT_LIST.class, nextStarted(s));
    }

    @Test
    public void notesParagraphIsNumberedAfterTheTopicsParagraphs() {
        sql("INSERT INTO quizzz VALUES('Plants','Plants grow.','2026-01-05','0','0','0','grow','')");
        MULTIPLE_CHOICE_BY_NOTES_SETTINGS7 s = add("7", MULTIPLE_CHOICE_BY_NOTES_SETTINGS7.class);
        assertEquals("2)", text(s, R.id.question_number));
        type(s, R.id.edit_question, "Plants make food in their leaves.");
        type(s, R.id.question_edit1, "leaves");
        click(s, R.id.save);
        assertEquals("PARAGRAPH 2 SUCCESSFULLY SAVED", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoPictureQuestionIsAdded() {
        MULTIPLE_CHOICE_BY_2_PICTURES_SAVE s = add("88", MULTIPLE_CHOICE_BY_2_PICTURES_SAVE.class);
        type(s, R.id.edit_question, "Which one is a plant?");
        click(s, R.id.pic1);
        pickPicture("cat.png");
        click(s, R.id.pic2);
        pickPicture("tree.png");
        click(s, R.id.answer1b_letter);
        click(s, R.id.next);
        assertQuiz("Plants|Which one is a plant?|cat.png|tree.png|0|0|2|");
        assertEquals(MY_LIST.class, nextStarted(s));
    }

    @Test
    public void twoPictureQuestionIsNumberedAfterTheTopicsQuestions() {
        sql("INSERT INTO quizzz VALUES('Plants','Which one is green?','cat.png','tree.png','0','0','2','')");
        MULTIPLE_CHOICE_BY_2_PICTURES_SAVE s = add("88", MULTIPLE_CHOICE_BY_2_PICTURES_SAVE.class);
        assertEquals("2)", text(s, R.id.question_number));
    }

    @Test
    public void missingNumberQuestionIsAddedAndNeedsItsAnswer() {
        put("TOPIC", "Counting", "EXE", "888");
        EDIT_LIST list = open(EDIT_LIST.class);
        click(list, R.id.add);
        MULTIPLE_CHOICE_BY_MISSING_SETTINGS2 s = follow(list, MULTIPLE_CHOICE_BY_MISSING_SETTINGS2.class);
        type(s, R.id.edit_question, "2, 4, _, 8");
        type(s, R.id.edit1, "2");
        type(s, R.id.edit2, "4");
        type(s, R.id.edit4, "8");
        click(s, R.id.save);
        assertEquals("FILL IN TEXT FIELDS FIRST.", alertMessage());
        assertEquals(0, rows("SELECT * FROM quizzz_missing").size());
        type(s, R.id.question_edit1, "6");
        click(s, R.id.save);
        assertEquals(Collections.singletonList("Counting|2, 4, _, 8|2|4||8||||||6|download.png"), rows("SELECT * FROM quizzz_missing"));
        assertEquals(MY_LIST.class, nextStarted(s));
    }

    @Test
    public void aMissingNumberTopicIsNotEditableHereAndAPictureTopicHasNoAddScreen() {
        sql("INSERT INTO work VALUES('Counting','Tendai','888','2026-01-05','Maths')");
        MY_LIST topics = open(MY_LIST.class);
        row(topics.recyclerView, 0, R.id.edit).performClick();
        assertEquals("UPGRADE TO STUDSYS PLUS VERSION 2 FOR YOU TO EDIT THIS ACTIVITY.", alertMessage());
        assertNull(nextIntent(topics));
        EDIT_LIST list = questionList("43");
        click(list, R.id.add);
        assertNull(nextIntent(list));
    }

    @Test
    public void openQuestionEditKeepsItsPicture() {
        MULTIPLE_CHOICE_BY_1_EDIT e = edit("1", MULTIPLE_CHOICE_BY_1_EDIT.class, "Plants", "Name a plant part", "hint", "0", "0", "0", "leaf", "tree.png");
        assertEquals("1)", text(e, R.id.question_number));
        type(e, R.id.edit_question, "Name a green plant part");
        type(e, R.id.question_edit1, "leaves");
        click(e, R.id.save);
        assertQuiz("Plants|Name a green plant part|hint|0|0|0|leaves|tree.png");
        assertEquals("Mr Moyo\n", rows("SELECT teacher FROM work").get(0) + "\n");
        assertEquals(EDIT_LIST.class, nextStarted(e));
    }

    /** An edit saved after the title field was changed still reaches the question's row. */
    @Test
    public void openQuestionEditWithAChangedTitleKeepsTheEdit() {
        MULTIPLE_CHOICE_BY_1_EDIT e = edit("1", MULTIPLE_CHOICE_BY_1_EDIT.class, "Plants", "Name a plant part", "hint", "0", "0", "0", "leaf", "tree.png");
        type(e, R.id.edit_title, "Green plants");
        type(e, R.id.question_edit1, "leaves");
        click(e, R.id.save);
        assertQuiz("Plants|Name a plant part|hint|0|0|0|leaves|tree.png");
    }

    @Test
    public void twoOptionEditChangesQuestionAndOptions() {
        MULTIPLE_CHOICE_BY_2_EDIT e = edit("2", MULTIPLE_CHOICE_BY_2_EDIT.class, "Plants", "Need light?", "No", "Yes", "0", "0", "Yes", "tree.png");
        assertEquals("Need light?", text(e, R.id.edit_question));
        type(e, R.id.edit_question, "Do plants need light?");
        type(e, R.id.answer1a, "Never");
        type(e, R.id.edit_exp, "Light makes food");
        click(e, R.id.save);
        assertQuiz("Plants|Do plants need light?|Never|Yes|Light makes food|Light makes food|Yes|tree.png");
    }

    @Test
    public void threeOptionEditChangesTheAnswer() {
        MULTIPLE_CHOICE_BY_3_EDIT e = edit("3", MULTIPLE_CHOICE_BY_3_EDIT.class, "Plants", "Food part?", "root", "stem", "leaf", "0", "leaf", "");
        type(e, R.id.edit_question, "Which part makes food?");
        type(e, R.id.answer1b, "leaves");
        click(e, R.id.answer1b_letter);
        click(e, R.id.save);
        assertQuiz("Plants|Which part makes food?|root|leaves|leaf|0|leaves|");
    }

    /** A question of only spaces is refused like an empty one and the stored question stays. */
    @Test
    public void threeOptionEditRefusesAQuestionOfOnlySpaces() {
        MULTIPLE_CHOICE_BY_3_EDIT e = edit("3", MULTIPLE_CHOICE_BY_3_EDIT.class, "Plants", "Food part?", "root", "stem", "leaf", "0", "leaf", "");
        type(e, R.id.edit_question, "   ");
        click(e, R.id.save);
        assertEquals("FILL IN TEXT FIELDS FIRST.", alertMessage());
        assertNull(nextIntent(e));
        assertQuiz("Plants|Food part?|root|stem|leaf|0|leaf|");
    }

    @Test
    public void fourOptionEditChangesQuestionAndAnswerAndRefusesAnEmptyQuestion() {
        MULTIPLE_CHOICE_BY_4_EDIT e = edit("4", MULTIPLE_CHOICE_BY_4_EDIT.class, "Plants", "Breathe in?", "oxygen", "carbon dioxide", "helium", "smoke", "oxygen", "download.png");
        type(e, R.id.edit_question, "");
        click(e, R.id.save);
        assertEquals("FILL IN TEXT FIELDS FIRST.", alertMessage());
        assertNull(nextIntent(e));
        type(e, R.id.edit_question, "Plants breathe in?");
        click(e, R.id.answer1b_letter);
        click(e, R.id.picture1);
        pickPicture("download.png");
        click(e, R.id.save);
        assertQuiz("Plants|Plants breathe in?|oxygen|carbon dioxide|helium|smoke|carbon dioxide|download.png");
    }

    /** Only the question changed: the stored answer and picture stay, with no letter tapped or picture picked. */
    @Test
    public void fourOptionEditOfTheQuestionAloneKeepsTheAnswerAndPicture() {
        MULTIPLE_CHOICE_BY_4_EDIT e = edit("4", MULTIPLE_CHOICE_BY_4_EDIT.class, "Plants", "Breathe in?", "oxygen", "carbon dioxide", "helium", "smoke", "oxygen", "tree.png");
        type(e, R.id.edit_question, "Plants breathe in?");
        click(e, R.id.save);
        assertQuiz("Plants|Plants breathe in?|oxygen|carbon dioxide|helium|smoke|oxygen|tree.png");
        assertEquals(EDIT_LIST.class, nextStarted(e));
    }

    @Test
    public void notesParagraphEditShowsItsPictureAndChangesItWithTheAnswer() {
        MULTIPLE_CHOICE_LESSONS_BY_1_EDIT e = edit("7", MULTIPLE_CHOICE_LESSONS_BY_1_EDIT.class, "Plants", "Plants make food.", "10:00", "0", "0", "0", "food", "tree.png");
        assertEquals("tree.png", text(e, R.id.edit_pic));
        type(e, R.id.edit_question, "Plants make food in their leaves.");
        type(e, R.id.question_edit1, "leaves");
        click(e, R.id.picture1);
        pickPicture("house.png");
        click(e, R.id.save);
        assertQuiz("Plants|Plants make food in their leaves.|10:00|0|0|0|leaves|house.png");
    }

    @Test
    public void twoPictureEditChangesQuestionAndAnswer() {
        MULTIPLE_CHOICE_BY_2_PICTURES_EDIT e = edit("88", MULTIPLE_CHOICE_BY_2_PICTURES_EDIT.class, "Plants", "Which is a plant?", "cat.png", "tree.png", "0", "0", "tree.png", "");
        type(e, R.id.edit_question, "Which one is a plant?");
        click(e, R.id.pic1);
        pickPicture("ball.png");
        click(e, R.id.answer1b_letter);
        click(e, R.id.next);
        assertQuiz("Plants|Which one is a plant?|ball.png|tree.png|0|0|2|");
    }

    /** An edit saved without a letter tap keeps the answer; one saved after the title field was changed still lands. */
    @Test
    public void twoPictureEditKeepsTheAnswerAndIgnoresAnEditedTitle() {
        MULTIPLE_CHOICE_BY_2_PICTURES_EDIT e = edit("88", MULTIPLE_CHOICE_BY_2_PICTURES_EDIT.class, "Plants", "Which is a plant?", "cat.png", "tree.png", "0", "0", "2", "");
        click(e, R.id.pic1);
        pickPicture("ball.png");
        click(e, R.id.next);
        assertQuiz("Plants|Which is a plant?|ball.png|tree.png|0|0|2|");
        type(e, R.id.edit_title, "Living things");
        click(e, R.id.pic2);
        pickPicture("house.png");
        click(e, R.id.next);
        assertQuiz("Plants|Which is a plant?|ball.png|house.png|0|0|2|");
    }

    /** PROOF READING's quick edit (a tap on the question) corrects the tapped question's row, and the quiz shows it. */
    @Test
    public void proofReadingQuickEditCorrectsTheTappedQuestion() {
        sql("INSERT INTO work VALUES(?,?,?,?,?)", "CAPITALS", "Tendai\nHillside", "4", "2026-01-05 10:00:00", "Social studies");
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?)", "CAPITALS", "Capital of Zambia?", "Lusaka", "Harrare", "Gaborone", "Maputo", "Lusaka", "");
        PROOF_READING proof = AuthorCreateTest.create("PROOF READING", PROOF_READING.class);
        row(proof.recyclerView, 0, R.id.question).performClick();
        idle();
        // the dialog's fields: the title, then options A to D
        views(latestAlert().getWindow().getDecorView(), EditText.class).get(2).setText("Harare");
        clickAlertButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(EDIT_LIST.class, nextStarted(proof));
        assertEquals(Collections.singletonList("CAPITALS|Capital of Zambia?|Lusaka|Harare|Gaborone|Maputo|Lusaka|"),
                rows("SELECT * FROM quizzz WHERE title=?", "CAPITALS"));
        AuthorCreateTest.shows(AuthorCreateTest.play(open(MY_LIST.class), MULTIPLE_44.class), "Harare");
    }

    /** The quick edit's title and an option changed together: the row moves to the new title with the new option. */
    @Test
    public void proofReadingQuickEditKeepsTheOptionsWhenTheTitleChanges() {
        sql("INSERT INTO work VALUES(?,?,?,?,?)", "CAPITALS", "Tendai\nHillside", "4", "2026-01-05 10:00:00", "Social studies");
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?)", "CAPITALS", "Capital of Zambia?", "Lusaka", "Harrare", "Gaborone", "Maputo", "Lusaka", "");
        PROOF_READING proof = AuthorCreateTest.create("PROOF READING", PROOF_READING.class);
        row(proof.recyclerView, 0, R.id.question).performClick();
        idle();
        List<EditText> fields = views(latestAlert().getWindow().getDecorView(), EditText.class);
        fields.get(0).setText("AFRICAN CAPITALS");
        fields.get(2).setText("Harare");
        clickAlertButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("AFRICAN CAPITALS|Capital of Zambia?|Lusaka|Harare|Gaborone|Maputo|Lusaka|"),
                rows("SELECT * FROM quizzz"));
    }

    @Test
    public void missingNumberEditSavesTheChangedQuestion() {
        put("TOPIC", "Counting", "EXE", "888", "NUMBER", "1", "QUESTION", "2, 4, _, 8", "CORRECT", "6");
        MULTIPLE_CHOICE_BY_MISSING_SETTINGS_EDIT e = open(MULTIPLE_CHOICE_BY_MISSING_SETTINGS_EDIT.class);
        assertEquals("2, 4, _, 8", text(e, R.id.edit_question));
        type(e, R.id.edit_question, "3, 6, _, 12");
        type(e, R.id.question_edit1, "9");
        click(e, R.id.save);
        assertEquals(Collections.singletonList("Counting|3, 6, _, 12|9|download.png"),
                rows("SELECT title,question,correct,picture FROM quizzz_missing"));
        assertEquals(MY_LIST.class, nextStarted(e));
    }

    /** A question of only spaces is refused like an empty one: no row with an empty question is stored. */
    @Test
    public void missingNumberEditRefusesAQuestionOfOnlySpaces() {
        put("TOPIC", "Counting", "EXE", "888", "NUMBER", "1", "QUESTION", "2, 4, _, 8", "CORRECT", "6");
        MULTIPLE_CHOICE_BY_MISSING_SETTINGS_EDIT e = open(MULTIPLE_CHOICE_BY_MISSING_SETTINGS_EDIT.class);
        type(e, R.id.edit_question, "   ");
        type(e, R.id.question_edit1, "9");
        click(e, R.id.save);
        assertEquals("FILL IN TEXT FIELDS FIRST.", alertMessage());
        assertNull(nextIntent(e));
        assertEquals(Collections.emptyList(), rows("SELECT title,question,correct,picture FROM quizzz_missing"));
    }
}
