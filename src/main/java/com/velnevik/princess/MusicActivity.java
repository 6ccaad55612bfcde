package com.velnevik.princess;

import android.app.Activity;
import android.content.Intent;

/**
 * A screen with background music: MusicService loops the music while the screen is in front and
 * is stopped when the screen goes to the background.
 */
public class MusicActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        startService(new Intent(this, MusicService.class));
    }

    @Override
    protected void onPause() {
        stopService(new Intent(this, MusicService.class));
        super.onPause();
    }
}
