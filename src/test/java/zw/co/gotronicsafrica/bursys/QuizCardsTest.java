package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.QuizTestSupport.*;

import android.content.Intent;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

import zw.co.gotronicsafrica.studsys66666.R;

/** Flash cards (CARD_FLIP, CARD_FLIP2) and the matching worksheet (MATCHING). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuizCardsTest {
    @Before
    public void install() {
        installStudent();
    }

    static String spoken(TextToSpeech tts) {
        return ((ShadowTextToSpeech) org.robolectric.shadow.api.Shadow.extract(tts)).getLastSpokenText();
    }

    @Test
    public void learnerSwipesThroughTheTopicsCardsAndHearsEachAnswer() {
        work("Planets", "7");
        // the notes creator's rows: the card text, its answer (correct) and picture
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Planets", "The red planet", "a", "0", "0", "0", "Mars", "");
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Planets", "The biggest planet", "b", "0", "0", "0", "Jupiter", "");
        CARD_FLIP cards = start(CARD_FLIP.class, openFromList("Planets"));
        assertEquals(2, cards.viewPager.getAdapter().getCount());
        // the cards come newest opt1 first, and each page speaks its own card's answer
        idle(600);
        assertEquals("Jupiter", spoken(cards.speech));
        cards.viewPager.setCurrentItem(1);
        idle();
        assertEquals("Mars", spoken(cards.speech));

        cards.cardTypeButton.performClick();
        assertEquals("Views", cards.cardTypeButton.getText().toString());
        assertTrue(cards.viewPager.getAdapter() == cards.viewsAdapter);
    }

    @Test
    public void lessonCardsComeFromTheLessonRows() {
        work("Greetings", "jj");
        // MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO: text, audio ("0" when none), thirteen "0", answer, picture
        sql("INSERT INTO quizzz_fraction VALUES(?,?,?,'0','0','0','0','0','0','0','0','0','0','0','0','0',?,?);",
                "Greetings", "Say hello", "0", "Mhoro", "");
        CARD_FLIP2 cards = start(CARD_FLIP2.class, openFromList("Greetings"));
        assertEquals(1, cards.viewPager.getAdapter().getCount());
        idle(600);
        assertEquals("Mhoro", spoken(cards.textToSpeech));
    }

    @Test
    public void lessonCardsSpeakTheFirstCardFirst() {
        work("Family", "jj");
        sql("INSERT INTO quizzz_fraction VALUES(?,?,?,'0','0','0','0','0','0','0','0','0','0','0','0','0',?,?);",
                "Family", "Say mother", "0", "Amai", "");
        // the second card has a recorded answer (Base64 audio)
        sql("INSERT INTO quizzz_fraction VALUES(?,?,?,'0','0','0','0','0','0','0','0','0','0','0','0','0',?,?);",
                "Family", "Say father", "SUQzBAAAAAAA", "Baba", "");
        CARD_FLIP2 cards = start(CARD_FLIP2.class, openFromList("Family"));
        idle(600);
        assertEquals("Amai", spoken(cards.textToSpeech));
    }

    @Test
    public void sheetShowsThePicturesAfterAnEmptySlot() {
        work("MATCHING OBJECTS-Gaps", "zzz");
        // a sheet taken in from received work: its empty slots hold "0", which names no picture
        sql("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", "MATCHING OBJECTS-Gaps", "Match the pictures",
                "0", "house.png", "0", "0", "0", "0", "cat.png", "0", "0", "0", "0", "0", "0", "0", "0", "download.png");
        MATCHING sheet = start(MATCHING.class, openFromList("MATCHING OBJECTS-Gaps"));
        assertTrue(((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) sheet.findViewById(R.id.right_picture2)).getDrawable()).getBitmap() != null);
        assertTrue(((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) sheet.findViewById(R.id.left_picture1)).getDrawable()).getBitmap() != null);
    }

    @Test
    public void learnerMatchesByDrawingAndSendsTheSheet() {
        work("MATCHING OBJECTS-Farm", "zzz");
        // MULTIPLE_CHOICE_MATCHING_SETTINGS: the question and twelve pictures
        sql("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", "MATCHING OBJECTS-Farm", "Match the pictures",
                "cat.png", "house.png", "tree.png", "ball.png", "apple.png", "cat.png", "house.png", "tree.png", "ball.png", "apple.png",
                "cat.png", "house.png", "0", "0", "0", "download.png");
        MATCHING sheet = start(MATCHING.class, openFromList("MATCHING OBJECTS-Farm"));
        assertEquals("Match the pictures", ((TextView) sheet.findViewById(R.id.question1)).getText().toString());
        // the drawing is stretched over the sheet's view
        int x = 40 * sheet.drawingBitmap.getWidth() / sheet.micView.getWidth(), y = 40 * sheet.drawingBitmap.getHeight() / sheet.micView.getHeight();
        int before = sheet.drawingBitmap.getPixel(x, y);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, 40, 40, 0);
            sheet.micView.dispatchTouchEvent(e);
            e.recycle();
        }
        assertTrue("the line is drawn on the sheet", before != sheet.drawingBitmap.getPixel(x, y));

        sheet.findViewById(R.id.button).performClick();
        Intent chooser = next(sheet);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertTrue(new java.io.File(sheet.screenshotPath).length() > 0);
    }
}
