package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static zw.co.gotronicsafrica.bursys.AuthorSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * A teacher swaps the picture of a notes paragraph, a mathematics page or a notes question for a phone picture:
 * in the editor, a tap on the row's heading, PHONE GALLERY, a picture picked, and the editor opens again; or
 * CHANGE PICTURE and a result of the picture search.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthorGalleryTest {
    @Before
    public void topic() {
        firstRun();
        put("TOPIC_NAME", "FRACTIONS");
        sql("INSERT INTO work VALUES('FRACTIONS','','pdf','','Maths')");
    }

    /** Two rows of the topic under the title the editor lists. */
    private static void topicRows(String title) {
        sql("INSERT INTO quizzz VALUES(?,'Halves','A half is one of two parts.','0','Cut it in two','0','','old')", title);
        sql("INSERT INTO quizzz VALUES(?,'Quarters','A quarter is one of four parts.','0','Cut it in four','0','','old')", title);
    }

    /** In the editor, the row's heading, PHONE GALLERY; the gallery screen it starts gets a phone picture. */
    private static <G extends Activity> G phonePicture(Class<? extends Activity> editor, int row, Class<G> gallery) throws Exception {
        Activity e = open(editor);
        List<TextView> heads = views(e.findViewById(R.id.list), TextView.class);
        heads.removeIf(v -> v.getId() != R.id.head);
        heads.get(row).performClick();
        idle();
        chooseItem(2);
        Intent next = nextIntent(e);
        assertNotNull("the editor opened a gallery screen", next);
        assertEquals(gallery.getName(), next.getComponent().getClassName());
        G g = open(gallery, next);
        galleryPhoto(g);
        return g;
    }

    private static void assertOnlyChanged(String column, String value) {
        List<String> pictures = rows("SELECT picture FROM quizzz WHERE " + column + "=?", value);
        assertEquals(1, pictures.size());
        assertTrue(pictures.get(0).length() > 100);
        assertEquals(1, rows("SELECT * FROM quizzz WHERE picture='old'").size());
    }

    @Test
    public void notesParagraphGetsAPhonePicture() throws Exception {
        topicRows("FRACTIONS2");
        GALLERY g = phonePicture(NOTES_GEN_EDIT.class, 0, GALLERY.class);
        assertOnlyChanged("opt1", "A half is one of two parts.");
        assertEquals(NOTES_GEN_EDIT.class, nextStarted(g));
        assertTrue(g.isFinishing());
    }

    /** The same paragraph in another topic keeps its picture. */
    @Test
    public void notesParagraphPictureLeavesOtherTopicsAlone() throws Exception {
        topicRows("FRACTIONS2");
        topicRows("DECIMALS2");
        phonePicture(NOTES_GEN_EDIT.class, 0, GALLERY.class);
        assertEquals(2, rows("SELECT * FROM quizzz WHERE title='DECIMALS2' AND picture='old'").size());
    }

    @Test
    public void mathematicsPageAndItsTopicIconGetAPhonePicture() throws Exception {
        topicRows("FRACTIONS");
        GALLERY_MATH g = phonePicture(MATHEMATICS_GEN_EDIT.class, 1, GALLERY_MATH.class);
        assertOnlyChanged("opt1", "A quarter is one of four parts.");
        assertTrue(rows("SELECT date FROM work WHERE name=?", "FRACTIONS").get(0).length() > 100);
        assertEquals(MATHEMATICS_GEN_EDIT.class, nextStarted(g));
    }

    @Test
    public void mathematicsPageWithAnApostropheGetsAFoundPicture() throws Exception {
        standin.StandInServer.start();
        sql("INSERT INTO quizzz VALUES('FRACTIONS','Halves','A half is one of two equal parts; it''s written 1/2.','0','','0','','old')");
        Activity e = open(MATHEMATICS_GEN_EDIT.class);
        List<TextView> heads = views(e.findViewById(R.id.list), TextView.class);
        heads.removeIf(v -> v.getId() != R.id.head);
        heads.get(0).performClick();
        idle();
        chooseItem(1);
        android.app.Dialog search = latestDialog();
        search.findViewById(R.id.btnSearch).performClick();
        android.widget.GridView results = search.findViewById(R.id.gvResults);
        waitFor("the search results", () -> results.getAdapter().getCount() > 0);
        results.performItemClick(null, 0, 0);
        waitFor("the picked picture", () -> rows("SELECT * FROM quizzz WHERE picture='old'").isEmpty());
        assertTrue(rows("SELECT picture FROM quizzz WHERE question='Halves'").get(0).length() > 100);
    }

    @Test
    public void notesQuestionGetsAPhonePicture() throws Exception {
        topicRows("FRACTIONS");
        GALLERY_QUESTIONS g = phonePicture(QUESTIONS_EDIT.class, 1, GALLERY_QUESTIONS.class);
        assertOnlyChanged("opt3", "Cut it in four");
        assertEquals(QUESTIONS_EDIT.class, nextStarted(g));
    }

    @Test
    public void backingOutOfThePickerReturnsToTheEditor() throws Exception {
        topicRows("FRACTIONS2");
        Activity e = open(NOTES_GEN_EDIT.class);
        List<TextView> heads = views(e.findViewById(R.id.list), TextView.class);
        heads.removeIf(v -> v.getId() != R.id.head);
        heads.get(0).performClick();
        idle();
        chooseItem(2);
        GALLERY g = open(GALLERY.class, nextIntent(e));
        leftWithoutAnswer(g);
        assertTrue(g.isFinishing());
        assertEquals(2, rows("SELECT * FROM quizzz WHERE picture='old'").size());
    }
}
