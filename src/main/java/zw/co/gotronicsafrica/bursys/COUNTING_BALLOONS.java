/*
 * Shows a button that rises with the bottom_up2 animation at start and replays it every seven
 * seconds through a Handler callback that reschedules itself; tapping the button only shows a
 * toast. Back returns to MY_LIST, and onDestroy clears the handler so the replays stop.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.DateFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

public class COUNTING_BALLOONS extends AppCompatActivity {

    public Date startDate = new Date();

    /**
     * Bound to the looper of the thread that constructs the activity, the main thread, so the
     * posted runnables may touch views.
     */
    private final Handler handler = new Handler();

    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {

        // super finishes this activity before MY_LIST is started.
        super.onBackPressed();

        Intent j = new Intent(this,MY_LIST.class);
        startActivity(j);

    }

    public COUNTING_BALLOONS() {
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), startDate,
                "dd/MM/yyyy_HH:mm"), startDate, "yyyy-MM-dd"), startDate, "ddMMHHmmss").format(startDate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balloon_game);

        Button btn = (Button) findViewById(R.id.btn);


        Animation animationFromBottom2 = AnimationUtils.loadAnimation(this, R.anim.bottom_up2);

        btn.startAnimation(animationFromBottom2);
        // The first replay comes seven seconds after this call, since the opening run of the
        // animation starts just above.
        repeatAnimation();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View v) {
                Toast.makeText(COUNTING_BALLOONS.this, "Btn pressed", Toast.LENGTH_LONG).show();
            }
        });


    }
    @Override
    public void onPause() {
        super.onPause();  // Always call the superclass method first



    }

    @Override
    protected void onDestroy() {
        // Drops the pending replay; otherwise the chain would keep posting and keep this activity
        // referenced after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // replays the button animation every 7 seconds
    public final void repeatAnimation() {

        final Button btn = (Button) findViewById(R.id.btn);

        Runnable r = new Runnable() {
            @Override
            public void run() {

                Animation animationFromBottom2 = AnimationUtils.loadAnimation(COUNTING_BALLOONS.this, R.anim.bottom_up2);

                btn.startAnimation(animationFromBottom2);

                // Each run schedules the next, forming an endless chain at seven-second intervals
                // until onDestroy removes it.
                COUNTING_BALLOONS.this.repeatAnimation();
            }
        };

        // 7*1000 ms, i.e. seven seconds between replays.
        handler.postDelayed(r, 7*1000);
    }
}
