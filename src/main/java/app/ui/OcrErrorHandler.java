/*
 * Reports two failure paths of the homework self-marking screen. A failed OCR task and a failed
 * Volley request each set an error status on SelfMarkHomework.
 */
package app.ui;

import com.google.android.gms.tasks.OnFailureListener;

import zw.co.gotronicsafrica.bursys.SelfMarkHomework;
import zw.co.gotronicsafrica.studsys66666.R;

public final class OcrErrorHandler implements OnFailureListener, com.android.volley.Response.ErrorListener {

    public final SelfMarkHomework homework;

    @Override public void onFailure(Exception e) {
        homework.setStatus("⚠  OCR failed", R.color.error, false);
        // Re-enabling the generate button allows another attempt after OCR fails.
        homework.generateButton.setEnabled(true);
    }
    @Override public void onErrorResponse(com.android.volley.VolleyError error) {
        // A network error also dismisses the progress indicator and adds a toast.
        homework.dismissProgress();
        homework.setStatus("⚠  Internet connection error", R.color.error, false);
        homework.showToast("Internet connection error");
    }

    public OcrErrorHandler(SelfMarkHomework homework, int role) {
        this.homework = homework;
    }
}
