/*
 * Runs a small animation in which a sprite drifts over a screen-filling background, bouncing off
 * the view edges while random nudges speed it up, and plays a sound from one of two MediaPlayers.
 * All motion lives in onDraw of an anonymous View, which moves the sprite, reverses speeds at the
 * edges and asks for another draw 50 ms later. The touch listener only sets the touching flag; the
 * next draw reacts by resetting the sprite and switching players. The lifecycle methods pause,
 * restart and release whichever player currentIndex points at.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.ui.ImageResourceIds;

import java.util.Random;

import zw.co.gotronicsafrica.studsys66666.R;

public class BOUNCER extends Activity {

    public MediaPlayer[] players = new MediaPlayer[2];
    public boolean touching;
    public float posX = 0, posY = 0, speedX = 1, speedY = 1;
    /**
     * Static, so the chosen index carries over to a new instance of this activity in the same
     * process; onCreate creates the player for whatever value it holds.
     */
    public static int currentIndex = 0;
    public Bitmap background;
    public Bitmap frames[] = new Bitmap[2];
    public int[] halfWidths = new int[2];
    public int[] halfHeights = new int[2];
    public Random random;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize the current player

        random = new Random();
        // MediaPlayer.create returns null when it fails, which is why every later use of a player
        // checks for null first.
        players[currentIndex] = MediaPlayer.create(this, ImageResourceIds.imageIds[currentIndex]);

        // Load the background image
        background = BitmapFactory.decodeResource(getResources(), R.drawable.hii);

        for(int i = 0;i<2; i++)
        {
            // Both frames are decoded from the first id, so the sprite looks the same whichever
            // index is current.
            frames[i] = BitmapFactory.decodeResource(getResources(), ImageResourceIds.imageIds[0]);
            halfWidths[i] = frames[i].getWidth() / 2;
            halfHeights[i] = frames[i].getHeight() / 2;
        }

        View Gamebox = new View(this) {
            @Override
            public void onDraw(Canvas canvas) {

                // The two scales stretch the background separately: a 540 by 960 image in a 1080
                // by 1920 view gets 2.0 both ways, and save and restore keep that scale off the
                // sprite.
                float scaleX = (float) getWidth() / background.getWidth();
                float scaleY = (float) getHeight() / background.getHeight();

                // Scale the background to fill the screen
                canvas.save();
                canvas.scale(scaleX, scaleY);

                // Draw the background
                canvas.drawBitmap(background, 0, 0, null);

                // Restore the canvas
                canvas.restore();

                // Move to the current position
                canvas.translate(posX, posY);

                // Draw the frame
                if (touching) {

                    speedX = 1;
                    speedY = 1;
                    posX = 0;
                    posY = 0;

                    if (players[currentIndex] != null) {
                        players[currentIndex].stop();
                        players[currentIndex].release();
                    }
                    try {
                        // onDraw runs on the UI thread, so this sleep holds the whole UI for 100
                        // ms.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        Log.e("MainActivity", "EXCEPTION "+e);
                    }



                    // With two players the index alternates: 0 becomes 1, whose player is created,
                    // drawn and started now, while 1 wraps to 0, whose new player is only created
                    // here and starts on a later frame.
                    currentIndex++;
                    if (currentIndex > players.length - 1)
                    {
                        currentIndex = 0;
                        players[currentIndex] = MediaPlayer.create(BOUNCER.this, ImageResourceIds.imageIds[currentIndex]);

                    }else {
                        players[currentIndex] = MediaPlayer.create(BOUNCER.this, ImageResourceIds.imageIds[currentIndex]);
                        canvas.drawBitmap(frames[currentIndex], 0, 0, null);
                        if (players[currentIndex] != null) players[currentIndex].start();
                    }
                } else {

                    canvas.drawBitmap(frames[currentIndex], 0, 0, null);
                    if (players[currentIndex] != null) players[currentIndex].start();
                }
                int todo = random.nextInt(3);
                int todo2 = random.nextInt(3);
                posX += speedX;
                posY += speedY;

                // The position moves before this test, so the sprite can pass an edge by one step
                // before its speed reverses; twice the half height loses a pixel for odd heights,
                // so 201 becomes 200.
                if(posY + halfHeights[0] * 2 - 1 >= getHeight() || posY <= -1)
                {
                    speedY = -speedY;
                }
                else
                {
                    speedY += (0.3f * todo2);
                }
                if(posX + halfWidths[0] * 2 + 1 >= getWidth() || posX <= -1)
                {
                    speedX = -speedX;
                }
                else
                {
                    speedX += 0.4f * todo;
                }

                // Invalidate the view to cause a re-draw
                postInvalidateDelayed(50);
            }


        };




        Gamebox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                int action = e.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    touching = true;
                }
                // touching is cleared only by up, cancel or move, so a finger held still leaves it
                // set and every redraw in that time switches players again.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_MOVE) {
                    touching = false;
                }
                // Returning true consumes the down event, which the view needs in order to receive
                // the move and up events that clear touching.
                return true;
            }
        });

        // Display the custom view
        setContentView(Gamebox);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (players[currentIndex] != null) players[currentIndex].pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the player at currentIndex is restarted; onResume also runs right after onCreate,
        // giving the first start.
        if (players[currentIndex] != null) players[currentIndex].start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (players[currentIndex] != null) players[currentIndex].release();
    }
}
