package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.QuizTestSupport.*;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import zw.co.gotronicsafrica.studsys66666.R;

/** Drawing boards: a question picture drawn by finger, and the Grade 1 picture-writing exercise. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuizDrawingTest {
    @Before
    public void install() {
        installStudent();
    }

    static void stroke(View board, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 2}}) {
            float f = step[1] / 2f;
            MotionEvent e = MotionEvent.obtain(t, t, step[0], x1 + (x2 - x1) * f, y1 + (y2 - y1) * f, 0);
            board.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    static AlertDialog save(Draw draw) {
        draw.findViewById(R.id.save).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void teacherDrawsTheQuestionPictureAndTakesItBackToTheQuestion() {
        Draw draw = startVisible(Draw.class, new android.content.Intent(app(), Draw.class));
        draw.findViewById(R.id.colour).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // the picker as it stands once red is chosen on it, with the board's own colour listener
        new AmbilWarnaDialog(draw, Color.RED, draw.colorListener()).dialog.show();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        draw.findViewById(R.id.stroke).performClick();
        SeekBar bar = (SeekBar) ((android.view.ViewGroup) draw.contentView).getChildAt(1);
        bar.setProgress(40);
        draw.contentView.findViewById(R.id.dialog_button).performClick();
        assertEquals(20f, draw.state.paint.getStrokeWidth(), 0f);

        stroke(draw.state, 20, 20, 120, 120);
        AlertDialog saved = save(draw);
        assertEquals("1", pref("BYTES_CHECK"));
        byte[] png = Base64.decode(pref("BYTES"), Base64.DEFAULT);
        Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(Color.RED, picture.getPixel(70, 70));
        assertEquals(Color.WHITE, picture.getPixel(20, 200));

        saved.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(MULTIPLE_CHOICE_BY_1_SETTINGS.class.getName(), next(draw).getComponent().getClassName());
    }

    @Test
    public void eachBoardSavesWhereItsQuestionScreenLooksAndReturnsThere() {
        Object[][] boards = {
                {Draw2.class, "BYTES2", MULTIPLE_CHOICE_BY_1_SETTINGS.class},
                {Draw_MULTIPLE_CHOICE_BY_2.class, "GALLERY_BYTES2", MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.class},
                {Draw2_MULTIPLE_CHOICE_BY_2.class, "GALLERY_BYTES", MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.class},
                {Draw_MULTIPLE_CHOICE_BY_NOTES.class, "BYTES", MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.class},
                {Draw2_MULTIPLE_CHOICE_BY_NOTES.class, "BYTES2", MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.class},
        };
        for (Object[] b : boards) {
            app().getSharedPreferences(PREFS, 0).edit().clear().commit();
            @SuppressWarnings("unchecked")
            Draw draw = startVisible((Class<Draw>) b[0], new android.content.Intent(app(), (Class<?>) b[0]));
            stroke(draw.state, 10, 10, 60, 60);
            AlertDialog saved = save(draw);
            byte[] png = Base64.decode(pref((String) b[1]), Base64.DEFAULT);
            assertTrue(b[0] + " saved a picture", BitmapFactory.decodeByteArray(png, 0, png.length) != null);
            saved.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(((Class<?>) b[2]).getName(), next(draw).getComponent().getClassName());
        }
    }

    @Test
    public void clearingAsksFirstThenWipesTheBoard() {
        Draw draw = startVisible(Draw.class, new android.content.Intent(app(), Draw.class));
        stroke(draw.state, 20, 20, 120, 120);
        draw.findViewById(R.id.clear).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Color.BLACK, draw.state.bitmap().getPixel(70, 70));
        draw.findViewById(R.id.clear).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.WHITE, draw.state.bitmap().getPixel(70, 70));
    }

    @Test
    public void childWritesTheWordAndTheWritingIsKeptForReading() {
        work("Write the word", "infant4");
        GRADE1_PICTURE_WRITE_EXERCISE1 exercise = start(GRADE1_PICTURE_WRITE_EXERCISE1.class, openFromList("Write the word"));
        stroke(exercise.drawingView, 30, 30, 90, 90);
        exercise.submitButton.performClick();
        idle();
        File written = new File(app().getExternalFilesDir(null), "my_image.jpg");
        Bitmap kept = BitmapFactory.decodeFile(written.getPath());
        assertTrue("the writing was saved as a picture", kept != null && kept.getWidth() > 0);
        // no handwriting reader on this device (the stand-in is not operational): the child is asked to write again
        assertEquals("Write your answer again.Make sure to use good handwriting skills.Your characters should be clear so that i can recognise them.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, count("SELECT COUNT(*) FROM scores WHERE subject=?", "Write the word"));
    }
}
