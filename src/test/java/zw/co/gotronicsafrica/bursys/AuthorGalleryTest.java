package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zw.co.gotronicsafrica.bursys.AuthorSupport.*;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A teacher swaps the picture of a notes paragraph, a mathematics page or a notes question for a phone picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthorGalleryTest {
    @Before
    public void notes() {
        firstRun();
        sql("INSERT INTO work VALUES('FRACTIONS','','pdf','','Maths')");
        sql("INSERT INTO quizzz VALUES('FRACTIONS','Halves','A half is one of two parts.','0','Cut it in two','0','','old')");
        sql("INSERT INTO quizzz VALUES('FRACTIONS','Quarters','A quarter is one of four parts.','0','Cut it in four','0','','old')");
    }

    private static void assertOnlyChanged(String column, String value) {
        List<String> pictures = rows("SELECT picture FROM quizzz WHERE " + column + "=?", value);
        assertEquals(1, pictures.size());
        assertTrue(pictures.get(0).length() > 100);
        assertEquals(1, rows("SELECT * FROM quizzz WHERE picture='old'").size());
    }

    @Test
    public void notesParagraphGetsAPhonePicture() throws Exception {
        put("BODY", "A half is one of two parts.");
        GALLERY g = open(GALLERY.class);
        galleryPhoto(g);
        assertOnlyChanged("opt1", "A half is one of two parts.");
        assertEquals(NOTES_GEN_EDIT.class, nextStarted(g));
        assertTrue(g.isFinishing());
    }

    @Test
    public void mathematicsPageAndItsTopicIconGetAPhonePicture() throws Exception {
        put("BODY", "A quarter is one of four parts.", "TOPIC_NAME", "FRACTIONS");
        GALLERY_MATH g = open(GALLERY_MATH.class);
        galleryPhoto(g);
        assertOnlyChanged("opt1", "A quarter is one of four parts.");
        assertTrue(rows("SELECT date FROM work WHERE name=?", "FRACTIONS").get(0).length() > 100);
        assertEquals(MATHEMATICS_GEN_EDIT.class, nextStarted(g));
    }

    @Test
    public void notesQuestionGetsAPhonePicture() throws Exception {
        put("BODY", "Cut it in four", "TOPIC_NAME", "FRACTIONS");
        GALLERY_QUESTIONS g = open(GALLERY_QUESTIONS.class);
        galleryPhoto(g);
        assertOnlyChanged("opt3", "Cut it in four");
        assertEquals(QUESTIONS_EDIT.class, nextStarted(g));
    }
}
