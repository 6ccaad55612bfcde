/*
 * Starts a sound resource playing and, without waiting for it to finish, returns the page bitmap
 * from the provider. The player releases itself when playback completes, and a sound that
 * MediaPlayer fails to create is simply skipped.
 */
package app.ui;

import android.graphics.Bitmap;
import android.media.MediaPlayer;

import zw.co.gotronicsafrica.bursys.BOOK_VIEW;

public final class BitmapPlayer {

    public static Bitmap playAndRender(BOOK_VIEW activity, int soundResId, BOOK_VIEW.BookPageProvider provider, int pageIndex, int width, int height) {
        MediaPlayer player = MediaPlayer.create(activity, soundResId);
        if (player != null) {
            player.setOnCompletionListener(mp -> mp.release());
            player.start();
        }
        return provider.loadBitmap(width, height, pageIndex);
    }
}
