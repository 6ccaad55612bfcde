package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zw.co.gotronicsafrica.bursys.AuthorCreateTest.create;
import static zw.co.gotronicsafrica.bursys.AuthorSupport.*;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The lesson files of MY_LIST's CREATE chooser: a typed word recorded, video and PDF lesson files converted and shared,
 * the converted video lesson shared again through SHARE VIDEO; a card's voice note is recorded. (The VIDEO topic saved
 * to the list plays in AuthorCreateLessonsTest.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthorMediaTest {
    private static final byte[] VIDEO = "a short video lesson".getBytes();

    @Before
    public void launcherState() {
        firstRun();
        put("NAME", "Tendai", "SCHOOL", "Hillside", "GRADE", "Grade 4", "LEARNING_AREA", "Science");
    }

    /** The chooser the screen started offers one file; returns that file's text. */
    private static String sharedText(android.app.Activity screen) throws Exception {
        Intent chooser = nextIntent(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        android.net.Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (java.io.InputStream in = app().getContentResolver().openInputStream(uri)) {
            return new String(in.readAllBytes());
        }
    }

    /** A finger's tap on the view: a disabled button takes it and does nothing. */
    private static void tap(android.app.Activity a, int id) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, 1, 1, 0);
            a.findViewById(id).dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    /** CONVERT and SAVE do nothing before a video is picked, then convert it and share it in that order. */
    @Test
    public void videoLessonFileIsConvertedAndShared() throws Exception {
        ADD_VIDEO s = create("VIDEO LESSON FILE", ADD_VIDEO.class);
        tap(s, R.id.convert);
        tap(s, R.id.save);
        assertEquals("Convert", text(s, R.id.convert));
        assertNull(nextIntent(s));
        click(s, R.id.add_audio);
        assertEquals("ENTER YOUR TITLE FIRST", alertMessage());
        type(s, R.id.edit_title, "Plants");
        click(s, R.id.add_audio);
        fileAnswer(s, "plants.mp4", VIDEO);
        assertEquals("new.mp4", text(s, R.id.add_audio));
        tap(s, R.id.convert);
        assertEquals("CONVERTED", text(s, R.id.convert));
        tap(s, R.id.save);
        assertEquals(android.util.Base64.encodeToString(VIDEO, android.util.Base64.DEFAULT), sharedText(s));
    }

    @Test
    public void pdfLessonFileIsConvertedAndShared() throws Exception {
        byte[] pdf = AuthorCreateLessonsTest.contentPdf();
        ADD_PDF s = create("PDF LESSON FILE", ADD_PDF.class);
        click(s, R.id.add_audio);
        fileAnswer(s, "notes.pdf", pdf);
        assertEquals("notes.pdf.pdf", text(s, R.id.add_audio));
        click(s, R.id.convert);
        click(s, R.id.save);
        assertEquals(android.util.Base64.encodeToString(pdf, android.util.Base64.DEFAULT), sharedText(s));
    }

    @Test
    public void wordIsRecordedAfterItIsTyped() throws Exception {
        ADD_AUDIO s = create("RECORD AUDIO", ADD_AUDIO.class);
        click(s, R.id.add_audio);
        assertEquals("FILL IN TEXT FIELD FIRST.", alertMessage());
        type(s, R.id.question_edit1, "tree");
        click(s, R.id.add_audio);
        fileAnswer(s, "voice.mp3", new byte[]{5, 6, 7});
        assertEquals("tree.mp3", text(s, R.id.add_audio));
        assertTrue(Arrays.equals(new byte[]{5, 6, 7}, Files.readAllBytes(new File(app().getExternalFilesDir(null) + "tree.mp3").toPath())));
    }

    @Test
    public void cardVoiceNoteIsRecordedAndOpensTheLesson() throws Exception {
        put("LANGUAGES", "mombe");
        ADD_LANGUAGE s = open(ADD_LANGUAGE.class);
        fileAnswer(s, "voice.mp3", new byte[]{1, 1});
        assertEquals("VOICE NOTE SAVED - OPEN LESSON", text(s, R.id.dayss));
        assertTrue(new File(app().getExternalFilesDir(null) + "mombe.mp3").exists());
        click(s, R.id.dayss);
        assertEquals(CARD_FLIP.class, nextStarted(s));
    }

    @Test
    public void shareVideoSharesTheConvertedVideoLesson() throws Exception {
        ADD_VIDEO v = create("VIDEO LESSON FILE", ADD_VIDEO.class);
        type(v, R.id.edit_title, "Plants");
        click(v, R.id.add_audio);
        fileAnswer(v, "plants.mp4", VIDEO);
        click(v, R.id.convert);
        SHARE_VIDEO s = create("SHARE VIDEO", SHARE_VIDEO.class);
        assertEquals("VIDEO LESSON.xlsm", new File(s.sharedFilePath).getName());
        assertEquals(android.util.Base64.encodeToString(VIDEO, android.util.Base64.DEFAULT), sharedText(s));
    }

    @Test
    public void shareVideoWithoutATitleSharesNothing() {
        SHARE_VIDEO s = open(SHARE_VIDEO.class);
        assertNull(s.sharedFilePath);
        assertNull(nextIntent(s));
    }
}
