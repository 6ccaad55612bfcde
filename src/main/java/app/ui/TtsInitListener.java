/*
 * Sets British English as the speech language once the activity's text-to-speech engine reports it
 * is ready.
 */
package app.ui;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_VERTICAL;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final MULTIPLE_44_VERTICAL activity;
    public TtsInitListener(MULTIPLE_44_VERTICAL activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit(int status) {
        // On any status other than SUCCESS, the engine's language is left unset.
        if (status == TextToSpeech.SUCCESS) {
            activity.textToSpeech.setLanguage(Locale.UK);
        }
    }
}
