package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Pictures for the AI quizzes: the picture quizzes are saved with words for their pictures, then the image-search
 * screens (GOOGLE_IMAGES_INSERT*) fetch a picture for each word from the search service (the stand-in) and put it in
 * the row as Base64 JPEG; the drawn-picture quiz asks the image-generation service for each question's picture.
 */
@RunWith(RobolectricTestRunner.class)
public class AiImagesTest {
    @Before
    public void teacherWithTopic() throws Exception {
        standin.StandInServer.start();
        AiTestSupport.firstState("teachers");
        AiTestSupport.topic("Farm animals", "MULTIPLE CHOICE PICTURES BY 3", "Grade 1",
                "A cow gives milk. A hen lays eggs. A goat eats grass. A dog guards the house.");
    }

    private static boolean isJpeg(String base64) {
        return base64 != null && base64.startsWith("/9j/");
    }

    /** Opens the next screen with the intent it was started with and waits for the screen that one starts. */
    private static Intent follow(Intent intent) throws InterruptedException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen;
        try {
            screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        AiTestSupport.forgetStarted();
        Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        return AiTestSupport.awaitStarted(a);
    }

    @Test
    public void threePictureQuizGetsAPictureForEveryOption() throws Exception {
        Activity creator = AiTestSupport.open(AI_CONTENT_CREATOR_1_PICTURES3.class);
        Intent insert = AiTestSupport.tapAndAwait(creator, R.id.button);
        assertEquals(GOOGLE_IMAGES_INSERT3.class.getName(), insert.getComponent().getClassName());
        String title = AiTestSupport.prefs().getString("TOPIC_NAME", "");
        assertEquals(6, AiTestSupport.count("SELECT COUNT(*) FROM quizzz where title=?", title));

        Intent back = follow(insert);
        assertNotNull("the picture search did not finish", back);
        assertEquals(AI_CONTENT_CREATOR_1_PICTURES3.class.getName(), back.getComponent().getClassName());
        for (String[] options : rows("SELECT opt1, opt2, opt3 FROM quizzz where title=?", title)) {
            assertTrue(isJpeg(options[0]) && isJpeg(options[1]) && isJpeg(options[2]));
        }
    }

    private static List<String[]> rows(String sql, String... args) {
        List<String[]> out = new java.util.ArrayList<>();
        try (android.database.sqlite.SQLiteDatabase d = AiTestSupport.db(); android.database.Cursor c = d.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                String[] r = new String[c.getColumnCount()];
                for (int i = 0; i < r.length; i++) {
                    r[i] = c.getString(i);
                }
                out.add(r);
            }
        }
        return out;
    }

    @Test
    public void searchWithNoSavedQuizFindsNoData() throws Exception {
        AiTestSupport.prefs().edit().putString("TOPIC_NAME", "Farm animals  ASSIGNMENT: 1").commit();
        AiTestSupport.open(GOOGLE_IMAGES_INSERT3.class);
        assertEquals("NO DATA FOUND", ShadowToast.getTextOfLatestToast());
    }

    /** The infant quiz saves a picture word per question; GOOGLE_IMAGES_INSERT puts the found picture in its place. */
    @Test
    public void infantQuizGetsItsPicturesAndGoesOnWithTheNextAssignment() throws Exception {
        Activity creator = AiTestSupport.open(AI_CONTENT_CREATOR_1_INFANT_IMAGES.class);
        Intent insert = AiTestSupport.awaitStarted(creator);
        assertEquals(GOOGLE_IMAGES_INSERT.class.getName(), insert.getComponent().getClassName());
        String title = AiTestSupport.prefs().getString("TOPIC_NAME", "");
        assertEquals(1, AiTestSupport.count("SELECT COUNT(*) FROM work where name=? and exercise_number='2_infant'", title));

        Intent back = follow(insert);
        assertEquals(AI_CONTENT_CREATOR_1_INFANT_IMAGES.class.getName(), back.getComponent().getClassName());
        List<String> pictures = AiTestSupport.column("SELECT picture FROM quizzz where title=?", title);
        assertTrue(pictures.size() >= 3 && pictures.stream().allMatch(AiImagesTest::isJpeg));
    }

    /** Each question of the drawn-picture quiz gets a picture from the image-generation service, then the list opens. */
    @Test
    public void drawnPictureQuizGetsAPicturePerQuestion() throws Exception {
        AI_CONTENT_CREATOR_3_IMAGES creator = AiTestSupport.open(AI_CONTENT_CREATOR_3_IMAGES.class);
        Intent next = AiTestSupport.awaitStarted(creator);
        assertEquals(MY_LIST2_TEACHERS.class.getName(), next.getComponent().getClassName());
        List<String> pictures = AiTestSupport.column("SELECT picture FROM quizzz where title=?", creator.quizTitle());
        assertEquals(6, pictures.size());
        assertTrue(pictures.toString(), pictures.stream().noneMatch("download.jpg"::equals));
    }

    /**
     * PDF_AUTO_GOOGLE_IMAGES_EDIT names an infant assignment in TOPIC_NAME; GOOGLE_IMAGES_INSERT_EDIT fetches its pictures,
     * logs the assignment as done in auto100 and goes back for the next one.
     */
    @Test
    public void infantAssignmentPicturesAreFetchedAgain() throws Exception {
        Activity creator = AiTestSupport.open(AI_CONTENT_CREATOR_1_INFANT_IMAGES.class);
        assertNotNull(AiTestSupport.awaitStarted(creator));
        String title = AiTestSupport.prefs().getString("TOPIC_NAME", "");
        AiTestSupport.forgetStarted();

        Activity edit = AiTestSupport.open(GOOGLE_IMAGES_INSERT_EDIT.class);
        Intent back = AiTestSupport.awaitStarted(edit);
        assertEquals(PDF_AUTO_GOOGLE_IMAGES_EDIT.class.getName(), back.getComponent().getClassName());
        assertTrue(AiTestSupport.column("SELECT picture FROM quizzz where title=?", title).stream().allMatch(AiImagesTest::isJpeg));
        assertEquals(1, AiTestSupport.count("SELECT COUNT(*) FROM auto100 where number=?", title));
    }

    /** A search that times out (no HTTP response) closes its progress. */
    @Test
    public void timedOutSearchClosesTheProgress() throws Exception {
        AiTestSupport.prefs().edit().putString("TOPIC_NAME", "Farm animals  ASSIGNMENT: 1").commit();
        GOOGLE_IMAGES_INSERT3 insert = AiTestSupport.open(GOOGLE_IMAGES_INSERT3.class);
        android.app.ProgressDialog progress = android.app.ProgressDialog.show(insert, "", "", false, false);
        new app.ui.TaskCallbacks(insert, progress).onErrorResponse(new com.android.volley.TimeoutError());
        assertFalse(progress.isShowing());
    }
}
