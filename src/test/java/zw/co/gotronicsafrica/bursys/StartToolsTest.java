package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.StartSupport.*;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.ui.SalesListActivity;
import com.velnevik.princess.MusicService;
import com.velnevik.princess.Sketch2;
import zw.co.gotronicsafrica.studsys66666.R;

/** The small tools and games: profit calculator, date choice, counting, balloons, bouncer, colouring page, music, credits. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartToolsTest {

    @Before
    public void installed() {
        installStudent();
        put("NAME", "LEARNER");
    }

    private static String title(androidx.appcompat.app.AppCompatActivity screen) {
        return String.valueOf(screen.getActionBar().getTitle());
    }

    @Test
    public void calculatorShowsProfitOrLossAndRefusesAnEmptyForm() {
        CALCULATOR calc = Robolectric.buildActivity(CALCULATOR.class).setup().get();
        calc.findViewById(R.id.loginbutton).performClick();
        assertEquals("Please enter all the details.", alertMessage());
        ((EditText) calc.findViewById(R.id.edit_sell)).setText("2.5");
        ((EditText) calc.findViewById(R.id.edit_buy)).setText("1.5");
        ((EditText) calc.findViewById(R.id.edit_quantity)).setText("4");
        calc.findViewById(R.id.loginbutton).performClick();
        assertEquals("$4.0 PROFIT", title(calc));
        ((EditText) calc.findViewById(R.id.edit_buy)).setText("3");
        calc.findViewById(R.id.loginbutton).performClick();
        assertEquals("$-2.0 LOSS", title(calc));
    }

    @Test
    public void dateChoiceStoresBothDatesAndOpensTheSalesOrAsksForThem() {
        CHOOSE_DATE choose = Robolectric.buildActivity(CHOOSE_DATE.class).setup().get();
        choose.findViewById(R.id.loginbutton).performClick();
        assertEquals("Fill in dates.", alertMessage());

        choose.findViewById(R.id.start).performClick();
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        picker.updateDate(2024, 4, 3);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        choose.findViewById(R.id.end).performClick();
        picker = (DatePickerDialog) latestDialog();
        picker.updateDate(2024, 11, 25);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2024-05-03", pref("CAT1"));
        assertEquals("2024-12-25", pref("CAT2"));
        choose.findViewById(R.id.loginbutton).performClick();
        assertEquals(SalesListActivity.class, nextStarted(choose));
    }

    @Test
    public void countingShowsThePictureTheTeacherSavedAndEndsWhenTimeIsUp() {
        // what the counting creator writes: the picture of a question, and the question it is now showing
        sql("CREATE TABLE IF NOT EXISTS counting (question VARCHAR,objects VARCHAR);");
        sql("INSERT INTO counting VALUES(?,?)", "ANIMALSHOW MANY CATS?", "cat.png");
        put("TOPIC_OBJECT", "ANIMALSHOW MANY CATS?");
        COUNTING counting = AuthorCreateTest.create("COUNTING OBJECTS", COUNTING.class);
        GridView grid = counting.findViewById(R.id.gridview);
        assertEquals(1, grid.getAdapter().getCount());
        ImageView cell = (ImageView) grid.getAdapter().getView(0, null, grid);
        assertEquals("cat.png", ((app.ui.CountingImageAdapter) grid.getAdapter()).imageNames[0]);
        assertNotNull(((BitmapDrawable) cell.getDrawable()).getBitmap());

        idle(600000);
        assertTrue(alertMessage().startsWith("You failed to finish in time"));
        assertEquals("00:00", ((TextView) counting.findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void balloonFloatsUpAgainAndAgainAndAnswersATap() {
        COUNTING_BALLOONS balloons = Robolectric.buildActivity(COUNTING_BALLOONS.class,
                AuthorCreateTest.chosen(AuthorCreateTest.contentList(), COUNTING_BALLOONS.class, "COUNTING BALLOONS")).create().get();
        View balloon = balloons.findViewById(R.id.btn);
        assertNotNull(balloon.getAnimation());
        android.view.animation.Animation first = balloon.getAnimation();
        idle(7000);
        assertTrue(balloon.getAnimation() != first);
        balloon.performClick();
        assertEquals("Btn pressed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bouncerPlaysAndEveryTouchMovesToTheNextFrameRoundAgain() {
        BOUNCER.currentIndex = 0;
        // the game opens from its button on the student's home, the random list
        MY_LIST2_RANDOM home = Robolectric.buildActivity(MY_LIST2_RANDOM.class).setup().get();
        BOUNCER bouncer = StartListsTest.fromHome(home, R.id.bouncer, BOUNCER.class);
        View box = bouncer.getWindow().getDecorView().findViewById(android.R.id.content);
        box = ((android.view.ViewGroup) box).getChildAt(0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        box.draw(canvas);
        assertTrue(bouncer.players[0].isPlaying());
        for (int touch = 1; touch <= 3; touch++) {
            box.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN));
            box.draw(canvas);
            box.dispatchTouchEvent(event(MotionEvent.ACTION_UP));
            box.draw(canvas);
            assertEquals(touch % 2, BOUNCER.currentIndex);
            assertTrue(bouncer.players[BOUNCER.currentIndex].isPlaying());
        }
    }

    private static MotionEvent event(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, 10, 0);
    }

    @Test
    public void colouringPagePaintsWithTheChosenColourAndSavesTheWork() {
        // a "page" topic on the student's subject list opens the colouring page
        sql("INSERT INTO subjects VALUES('ART','green_books.png','0','0',0,'')");
        sql("INSERT INTO work VALUES('RAIN PICTURE','MR MOYO','page','2024-05-01 10:00:00','ART')");
        MY_LIST2 list = Robolectric.buildActivity(MY_LIST2.class).setup().get();
        View card = find(list.findViewById(R.id.list), R.id.txt1, "ART");
        while (card.getId() != R.id.unit1) card = (View) card.getParent();
        card.performClick();
        android.widget.ListView topics = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.listViewPopup);
        forgetStarted();
        topics.performItemClick(null, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(Sketch2.class.getName(), open.getComponent().getClassName());

        Sketch2 page = Robolectric.buildActivity(Sketch2.class, open).setup().visible().get();
        View colours = page.findViewById(R.id.colors);
        View red = ((android.view.ViewGroup) colours).getChildAt(3);
        red.performClick();
        assertEquals(page.getResources().getColor(Integer.parseInt((String) red.getTag())), page.brushPaint.getColor());
        ImageView art = page.findViewById(R.id.imageView1);
        art.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        art.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 120, 50, 0));
        assertEquals(page.brushPaint.getColor(), page.drawingBitmap.getPixel(85, 50));

        page.findViewById(R.id.saveButton).performClick();
        assertEquals("Your work has been saved.", alertMessage());
        File[] saved = new File(page.getExternalFilesDir(null), "LEARNER").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
    }

    @Test
    public void musicServiceLoopsTheMusicWhileTheColouringScreenIsInFront() {
        MusicService music = Robolectric.buildService(MusicService.class).create().get();
        music.onStartCommand(new Intent(app(), MusicService.class), 0, 1);
        assertTrue(music.mediaPlayer.isPlaying());
        assertTrue(music.mediaPlayer.isLooping());
        music.onDestroy();
        assertEquals(null, music.mediaPlayer);
    }

    @Test
    public void creditsOpenFromTheStudentListAndCloseFromTheirMenu() {
        MY_LIST2 list = Robolectric.buildActivity(MY_LIST2.class).setup().get();
        forgetStarted();
        list.findViewById(R.id.credits_fab).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(CreditsActivity.class.getName(), open.getComponent().getClassName());
        CreditsActivity credits = Robolectric.buildActivity(CreditsActivity.class, open).setup().visible().get();
        assertTrue(((android.view.ViewGroup) credits.findViewById(android.R.id.content)).getChildAt(0)
                instanceof app.ui.CreditsView);
        shadowOf(credits).clickMenuItem(R.id.menu_close);
        assertTrue(credits.isFinishing());
    }

    @Test
    public void colouringPageSharesTheSavedWorkWithTheTeacherThroughTheProvider() throws Exception {
        Intent open = new Intent(app(), Sketch2.class).putExtra("artworkId", R.drawable.animals_28).putExtra("key", "rain season");
        Sketch2 page = Robolectric.buildActivity(Sketch2.class, open).setup().visible().get();
        page.findViewById(R.id.saveButton).performClick();
        press(latestAlert(), android.content.DialogInterface.BUTTON_NEUTRAL);
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        android.net.Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        File saved = new File(page.getExternalFilesDir(null), "LEARNER").listFiles()[0];
        try (java.io.InputStream in = page.getContentResolver().openInputStream(stream)) {
            assertEquals(saved.length(), in.readAllBytes().length);
        }
    }
}
