package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.QuizTestSupport.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.ui.PuzzlePiece;
import app.ui.PuzzleView;

/** Picture puzzles: IntentPuzzle's board, the finished-puzzle screen IntentPartieGagne and the puzzle quiz. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuizPuzzleTest {
    @Before
    public void install() {
        installStudent();
        IntentPartieGagne.currentIndex = 0;
    }

    static void touch(PuzzleView view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x + 1, y + 1, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Drags every loose piece onto its home and draws the board; returns the screen the board starts. */
    static Intent solve(IntentPuzzle puzzle) {
        PuzzleView board = puzzle.puzzleView;
        assertFalse("the picture is cut into pieces", board.pieces.isEmpty());
        for (PuzzlePiece piece : new ArrayList<>(board.pieces)) {
            if (piece.placed) continue;
            touch(board, MotionEvent.ACTION_DOWN, piece.x, piece.y);
            touch(board, MotionEvent.ACTION_MOVE, piece.homeX, piece.homeY);
            touch(board, MotionEvent.ACTION_UP, piece.homeX, piece.homeY);
        }
        assertEquals(0, board.piecesLeft);
        board.draw(new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888)));
        return next(puzzle);
    }

    static IntentPuzzle startPuzzle(Intent intent) {
        IntentPuzzle puzzle = QuizTestSupport.startVisible(IntentPuzzle.class, intent);
        return puzzle;
    }

    @Test
    public void learnerPutsThePictureTogetherAndWins() {
        work("Animals", "puzzle");
        Intent open = openFromList("Animals");
        assertEquals(IntentPuzzle.class.getName(), open.getComponent().getClassName());
        IntentPuzzle puzzle = startPuzzle(open);
        Intent won = solve(puzzle);
        assertEquals(IntentPartieGagne.class.getName(), won.getComponent().getClassName());

        IntentPartieGagne done = start(IntentPartieGagne.class, won);
        assertNotNull(((android.widget.ImageView) done.findViewById(zw.co.gotronicsafrica.studsys66666.R.id.imageFin)).getDrawable());
        idle(6000);
        assertEquals(MY_LIST.class.getName(), next(done).getComponent().getClassName());
    }

    /** Left within its six seconds, the finished puzzle opens no screen over where the learner went. */
    @Test
    public void finishedPuzzleLeftEarlyOpensNoScreen() {
        IntentPartieGagne done = start(IntentPartieGagne.class);
        done.finish(); // the learner leaves; onPause finishes the screen
        idle(6000);
        assertNull(next(done));
    }

    @Test
    public void aPausedPuzzleIsKeptAndEndsOnceSolved() {
        work("Animals", "puzzle");
        org.robolectric.android.controller.ActivityController<IntentPuzzle> screen =
                org.robolectric.Robolectric.buildActivity(IntentPuzzle.class, openFromList("Animals")).setup().visible();
        IntentPuzzle puzzle = screen.pause().resume().get();
        idle();
        assertFalse("a pause keeps the unfinished puzzle", puzzle.isFinishing());
        assertEquals(IntentPartieGagne.class.getName(), solve(puzzle).getComponent().getClassName());
        assertTrue("the solved puzzle ends as it opens the next screen", puzzle.isFinishing());
    }

    @Test
    public void puzzleQuizMovesThroughTheTopicsPictures() {
        work("PUZZLE- Farm", "444");
        // MULTIPLE_CHOICE_PUZZLE_SETTINGS's rows: the fixed prompt, '0' options and answer, the picture
        sql("INSERT INTO quizzz VALUES(?,'Complete this puzzle.','0','0','0','0','0',?);", "PUZZLE- Farm", "cat.png");
        sql("INSERT INTO quizzz VALUES(?,'Complete this puzzle.','0','0','0','0','0',?);", "PUZZLE- Farm", "house.png");
        MULTIPLE_11_PUZZLE quiz = start(MULTIPLE_11_PUZZLE.class, openFromList("PUZZLE- Farm"));
        Intent first = next(quiz);
        assertEquals(IntentPuzzle.class.getName(), first.getComponent().getClassName());
        String firstPicture = pref("PICTURES");

        IntentPartieGagne done = start(IntentPartieGagne.class, solve(startPuzzle(first)));
        idle(6000);
        Intent second = next(done);
        assertEquals(IntentPuzzle.class.getName(), second.getComponent().getClassName());
        assertTrue(!firstPicture.equals(pref("PICTURES")));

        IntentPartieGagne last = start(IntentPartieGagne.class, solve(startPuzzle(second)));
        idle(6000);
        assertEquals(MY_LIST.class.getName(), next(last).getComponent().getClassName());
    }
}
