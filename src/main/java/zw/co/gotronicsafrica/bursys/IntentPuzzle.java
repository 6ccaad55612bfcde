package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.PuzzleView;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Picture puzzle of the current question: the picture named by PICTURES (under assets/images) is
 * cut into pieces by PuzzleView, the learner drags them home, and the finished puzzle opens
 * IntentPartieGagne, which moves on to the next puzzle of the topic or back to the list.
 * The intent carries artworkId (a drawable) and DIFFICULTE (0 or 1: 2x2, 2: 3x3, 3: 4x4).
 */
public class IntentPuzzle extends Activity {

    public PuzzleView puzzleView;
    public int artworkId;
    public int difficulty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intentpuzzle);

        Intent intent = getIntent();
        artworkId = intent.getIntExtra("artworkId", R.drawable.bg_class);
        difficulty = intent.getIntExtra("DIFFICULTE", 1);
        int audio = intent.getIntExtra("artworkaudio", 0);
        int audio2 = intent.getIntExtra("artworkaudio2", 0);

        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(prefs.getString("TOPIC_NAME", "") + "\nPUT THE PICTURE TOGETHER");

        // The pieces start scattered over the board.
        puzzleView = new PuzzleView(this, difficulty, artworkId, audio, audio2, true);
        FrameLayout board = (FrameLayout) findViewById(R.id.puzzle_board);
        board.addView(puzzleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onPause() {
        super.onPause();
        puzzleView.tts.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        puzzleView.tts.shutdown();
    }
}
