/*
 * Counts down the exam on MULTIPLE_44_VERTICAL. Each tick stores the remaining milliseconds in the
 * activity's timeLimitMillis and shows them as minutes and seconds. On expiry it blanks the clock,
 * disables submit and shows a time-up dialog that cannot be dismissed without OK.
 */
package app.ui;

import android.app.AlertDialog;
import android.os.CountDownTimer;

import java.util.Locale;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_VERTICAL;

public class ExamCountdownTimer extends CountDownTimer {
    public final MULTIPLE_44_VERTICAL activity;

    public ExamCountdownTimer(MULTIPLE_44_VERTICAL activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.activity.timeLimitMillis = millisUntilFinished;
        // Example: 125900 ms left gives 125 seconds, so 2 minutes and 5 seconds, shown as Time:
        // 02:05. The extra 900 ms are dropped by integer division.
        int seconds = (int) (millisUntilFinished / 1000);
        int minutes = seconds / 60;
        seconds %= 60;
        this.activity.timerText.setText(String.format(Locale.getDefault(), "Time: %02d:%02d", minutes, seconds));
    }

    @Override
    public void onFinish() {
        this.activity.timerText.setText("00:00");
        // Submit is disabled before the dialog opens. The dialog cannot be cancelled, so OK,
        // handled by DispatchClickListener2, is the only way out.
        this.activity.submitAllButton.setEnabled(false);
        new AlertDialog.Builder(this.activity).setTitle("TIME UP!")
                .setMessage("You failed to finish in time. Your answers will be submitted automatically.")
                .setCancelable(false).setPositiveButton("OK", new DispatchClickListener2(this.activity)).show();
    }
}
