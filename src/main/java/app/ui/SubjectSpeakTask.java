/*
 * Reads the SUBJECT preference and, unless it contains "ebele" or "hona" or starts with "Chi",
 * speaks the current answer with underscores removed, flushing any queued speech.
 */
package app.ui;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_INFANT3;

public class SubjectSpeakTask implements Runnable {
	public final MULTIPLE_11_INFANT3 activity;

	@Override
	public void run() {
		String subjectName = this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
				.getString("SUBJECT", "");
		if (!(subjectName.contains("ebele") || subjectName.contains("hona") || subjectName.startsWith("Chi"))) {
			// questionIndex is static and shared, so it must be within the bounds of answers when
			// this runs.
			this.activity.tts.speak(
					this.activity.answers[MULTIPLE_11_INFANT3.questionIndex].replace("_", ""), TextToSpeech.QUEUE_FLUSH, null);
		}
	}

	public SubjectSpeakTask(MULTIPLE_11_INFANT3 activity) {
		this.activity = activity;
	}
}
