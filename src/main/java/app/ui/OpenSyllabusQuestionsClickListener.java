/*
 * Dialog button handler that cancels its dialog and then opens the AI_STUCTURED_QUESTIONS screen.
 * The stored PDF_VIEW_SYLLABUS activity is used as the Intent context and to call startActivity.
 */
package app.ui;

public class OpenSyllabusQuestionsClickListener implements android.content.DialogInterface.OnClickListener {
    public final zw.co.gotronicsafrica.bursys.PDF_VIEW_SYLLABUS activity;
    public OpenSyllabusQuestionsClickListener(zw.co.gotronicsafrica.bursys.PDF_VIEW_SYLLABUS activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(android.content.DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        android.content.Intent intent = new android.content.Intent(this.activity, zw.co.gotronicsafrica.bursys.AI_STUCTURED_QUESTIONS.class);
        this.activity.startActivity(intent);
    }
}
