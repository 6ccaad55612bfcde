package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.provider.MediaStore;
import android.widget.EditText;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.HomeworkRequestTask;

/**
 * Homework from a photographed textbook page (CameraHomework, from the report menu): the page is photographed, its
 * text read (the on-device reader is not rebuilt, so the teacher types it), the AI writes the questions (or, with no
 * internet, the teacher types them), the teacher reviews them, and the PDF is built behind the teacher PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class AiHomeworkTest {
    static final String PAGE = "Soil is made of rock particles, humus, water and air. Clay soil holds water well. "
            + "Sandy soil lets water drain quickly. Loam soil is best for growing crops.";

    @Before
    public void teacherWithSchool() throws Exception {
        standin.StandInServer.start();
        AiTestSupport.firstState("teachers");
        AiTestSupport.prefs().edit().putString("SCHOOL", "KUWADZANA 3 PRIMARY SCHOOL").putString("TEACHER", "Mrs Moyo").commit();
        shadowOf(AiTestSupport.app()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Opens the screen, which photographs the page at once; the photo comes back and its text is typed in. */
    private static CameraHomework pagePhotographed(String text) {
        CameraHomework homework = AiTestSupport.open(CameraHomework.class);
        ShadowActivity.IntentForResult camera = shadowOf(homework).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(homework).receiveResult(camera.intent, Activity.RESULT_OK, null);
        AiTestSupport.idle();
        assertTrue(homework.submitButton.isEnabled());
        homework.ocrField.setText(text);
        return homework;
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static List<EditText> questionBoxes(AlertDialog dialog) {
        return AiTestSupport.views(dialog.getWindow().getDecorView(), EditText.class);
    }

    /** Online (as the connection check hands over when google.com answers): the AI's questions come up for review. */
    @Test
    public void aiQuestionsFromThePageAreReviewedAndThePdfAsksForThePin() throws Exception {
        CameraHomework homework = pagePhotographed(PAGE);
        homework.runOnUiThread(new HomeworkRequestTask(homework, true, "SCIENCE", "10 Jan 2026", "17 Jan 2026", PAGE,
                "Short Answer", "", 5));
        assertTrue(AiTestSupport.await(() -> latestDialog() != null && shadowOf(latestDialog()).getTitle().toString().startsWith("REVIEW")));
        AlertDialog review = latestDialog();
        assertEquals("REVIEW HOMEWORK QUESTIONS (5)", shadowOf(review).getTitle().toString());
        List<EditText> boxes = questionBoxes(review);
        assertEquals(5, boxes.size());
        assertTrue(boxes.stream().allMatch(b -> b.getText().length() > 5));

        AiTestSupport.forgetStarted();
        review.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog pin = latestDialog();
        assertEquals("TEACHER PIN REQUIRED", shadowOf(pin).getTitle().toString());
        questionBoxes(pin).get(0).setText("1234");
        pin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AiTestSupport.idle();
        assertEquals("Wrong PIN \u2014 PDF not generated.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(homework).getNextStartedActivity());
    }

    /** No internet (the connection check fails here): blank boxes to type the questions; none typed is refused. */
    @Test
    public void withoutInternetTheQuestionsAreTyped() throws Exception {
        CameraHomework homework = pagePhotographed(PAGE);
        homework.submitButton.performClick();
        assertTrue(AiTestSupport.await(() -> latestDialog() != null && shadowOf(latestDialog()).getTitle().toString().startsWith("TYPE")));
        assertEquals("Internet connection error", ShadowToast.getTextOfLatestToast());
        AlertDialog typing = latestDialog();
        assertEquals(5, questionBoxes(typing).size());
        typing.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Enter at least one question.", ShadowToast.getTextOfLatestToast());
        assertTrue(typing.isShowing());
    }

    @Test
    public void tooLittlePageTextIsRefused() throws Exception {
        CameraHomework homework = pagePhotographed("Soil is rock.");
        homework.submitButton.performClick();
        assertEquals("OCR text is too short", ShadowToast.getTextOfLatestToast());
        assertEquals("", AiTestSupport.prefs().getString("HW_LAST_SUBJECT", ""));
    }
}
