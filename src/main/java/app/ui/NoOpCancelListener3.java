/*
 * Cancel listener for dialogs in the audio database quiz. Cancelling does nothing, and the
 * activity argument is accepted but not stored.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_WITH_AUDIO_DATABASE;

public class NoOpCancelListener3 implements DialogInterface.OnCancelListener   {



    public NoOpCancelListener3(MULTIPLE_11_WITH_AUDIO_DATABASE activity){

        super();



    }

    @Override
    public void onCancel(DialogInterface dialog) {


    }


                                                                                }
