package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.QuizTestSupport.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.ui.AiQuizRunnable;

/**
 * A self-marking homework made from a photographed page: the school name first, the camera, the page's text, then
 * the quiz questions, and the teacher's PIN before anything is saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuizSelfMarkTest {
    @Before
    public void install() {
        installStudent();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
    }

    static AlertDialog waitForDialog(String title) {
        waitFor("the dialog " + title, () -> {
            AlertDialog d = latestAlert();
            return d != null && d.isShowing() && String.valueOf(shadowOf(d).getTitle()).startsWith(title);
        });
        return latestAlert();
    }

    /** The school's name, the camera's page and, as this device has no text reader, the page's text typed. */
    static SelfMarkHomework pagePhotographed() throws Exception {
        SelfMarkHomework homework = start(SelfMarkHomework.class);
        // a new teacher is asked for the school's name before the camera opens
        AlertDialog school = waitForDialog("SCHOOL NAME REQUIRED");
        views(school.getWindow().getDecorView(), EditText.class).get(0).setText("Hill Primary School");
        school.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("HILL PRIMARY SCHOOL", pref("SCHOOL").toUpperCase());
        return photographed(homework);
    }

    /** The camera's page and, as this device has no text reader, the page's text typed. */
    static SelfMarkHomework photographed(SelfMarkHomework homework) throws Exception {
        Intent camera = next(homework);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(app().getExternalFilesDir(null), "Homework/captures");
        // the camera writes the page to the capture file and reports success
        File shot = new File(photo, "page.jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        homework.captureUri = android.net.Uri.fromFile(shot);
        shadowOf(homework).receiveResult(camera, Activity.RESULT_OK, new Intent());
        idle();
        // this device has no text reader: the teacher types the page's text
        assertTrue(homework.generateButton.isEnabled());
        assertEquals("⚠  OCR failed", homework.statusView.getText().toString());

        homework.ocrField.setText(PAGE);
        return homework;
    }

    static final String PAGE = "Plants make their own food in the leaves using sunlight, water and air.";

    @Test
    public void teacherPhotographsAPageTypesTheQuestionsOfflineAndTheWrongPinSavesNothing() throws Exception {
        SelfMarkHomework homework = pagePhotographed();
        homework.instructionsField.setText("PLANT FOOD");
        homework.countField.setText("3");
        homework.generateButton.performClick();
        // no connection to the AI service here: three blank questions to fill in by hand
        AlertDialog review = waitForDialog("ADD QUIZ QUESTIONS (3)");
        List<EditText> edits = views(review.getWindow().getDecorView(), EditText.class);
        edits.get(1).setText("Where do plants make food?");
        edits.get(2).setText("leaves");
        edits.get(3).setText("roots");
        edits.get(4).setText("stem");
        edits.get(5).setText("flower");
        review.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        AlertDialog pin = waitForDialog("TEACHER PIN REQUIRED");
        views(pin.getWindow().getDecorView(), EditText.class).get(0).setText("1234");
        pin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Wrong PIN.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("SELECT COUNT(*) FROM quizzz WHERE title LIKE ?", "PLANT FOOD%"));
        assertEquals(0, count("SELECT COUNT(*) FROM work WHERE name LIKE ?", "PLANT FOOD%"));
    }

    /** A title typed in mixed case: the learner's quiz from the list has the three questions and marks them. */
    @Test
    public void mixedCaseTitleIsPlayedAndMarkedFromTheList() throws Exception {
        SelfMarkHomework homework = pagePhotographed();
        homework.countField.setText("3");
        homework.generateButton.performClick();
        AlertDialog review = waitForDialog("ADD QUIZ QUESTIONS (3)");
        List<EditText> edits = views(review.getWindow().getDecorView(), EditText.class);
        edits.get(0).setText("Soil Types");
        String[][] key = {{"Which soil holds most water?", "clay"}, {"Which soil drains fastest?", "sand"},
                {"Which soil is best for crops?", "loam"}};
        for (int q = 0; q < 3; q++) {
            edits.get(1 + q * 5).setText(key[q][0]);
            edits.get(2 + q * 5).setText(key[q][1]);
            edits.get(3 + q * 5).setText("rock");
            edits.get(4 + q * 5).setText("gravel");
            edits.get(5 + q * 5).setText("pebbles");
        }
        review.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        AlertDialog pin = waitForDialog("TEACHER PIN REQUIRED");
        views(pin.getWindow().getDecorView(), EditText.class).get(0).setText("2222");
        pin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        MULTIPLE_44 quiz = start(MULTIPLE_44.class, openFromList("Soil Types"));
        for (int q = 0; q < 3; q++) {
            QuizChoiceTest.answerShown(quiz, key[0][0], key[0][1], key[1][0], key[1][1], key[2][0], key[2][1]);
        }
        assertEquals("3 / 3", text("SELECT score FROM scores WHERE subject=?", "SOIL TYPES"));
    }

    /** Online (as the connection check hands over when google.com answers): the AI's quiz comes up for review. */
    @Test
    public void aiQuizFromThePageComesUpForReviewWithFourOptionsEach() throws Exception {
        standin.StandInServer.start();
        SelfMarkHomework homework = pagePhotographed();
        homework.runOnUiThread(new AiQuizRunnable(homework, true, "SCIENCE", "PLANT FOOD", "GRADE 5", PAGE, "PLANT FOOD", 3));
        AlertDialog review = waitForDialog("EDIT QUIZ QUESTIONS (3)");
        List<EditText> edits = views(review.getWindow().getDecorView(), EditText.class);
        assertEquals(1 + 3 * 5, edits.size());
        for (int q = 0; q < 3; q++) {
            assertTrue(edits.get(1 + q * 5).getText().length() > 5);
            java.util.Set<String> options = new java.util.HashSet<>();
            for (int o = 2; o <= 5; o++) options.add(edits.get(q * 5 + o).getText().toString());
            assertEquals(4, options.size());
        }
    }
}
