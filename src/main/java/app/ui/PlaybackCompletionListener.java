/*
 * When audio playback completes, advances the pictures quiz to its next question and then
 * dismisses the dialog given at construction.
 */
package app.ui;

import android.app.Dialog;
import android.media.MediaPlayer;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_PICTURES;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener  {
    public final Dialog dialog ;
    public final MULTIPLE_44_PICTURES pictures ;
    public PlaybackCompletionListener( MULTIPLE_44_PICTURES pictures,final Dialog dialog ){


        super();

        this.dialog=dialog ;

        this.pictures = pictures ;

    }
    @Override
    public void onCompletion(MediaPlayer mp)

    {

        MULTIPLE_44_PICTURES.loadNextQuestion(pictures);

        dialog.dismiss();

    }
}
