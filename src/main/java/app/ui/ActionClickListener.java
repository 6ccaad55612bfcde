/*
 * Builds three kinds of click handlers from one class, chosen by the constructor used: sharing a
 * student's ID as plain text, clearing a pair of date filters, and opening a date picker seeded
 * from a stored date. Each constructor fixes variant and fills the four Object slots, and onClick
 * casts those slots back to the types that constructor took. The date handlers share one-element
 * String arrays with their caller, so a date written here is visible wherever the same array is
 * held.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import zw.co.gotronicsafrica.bursys.MARK_REGISTER;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class ActionClickListener implements View.OnClickListener {
    public final Object firstValue;
    public final Object secondValue;
    public final Object thirdValue;
    public final Object fourthValue;
    /**
     * The value is 0, 1 or 2, set only by the constructors; variant 2 is handled by the default
     * branch of onClick.
     */
    public final int variant;

    @Override
    public final void onClick(View view) {
        switch (variant) {
            default:
                {
                    REPORT_PREVIEW_HIGH preview = (REPORT_PREVIEW_HIGH) this.firstValue;
                    String studentName = (String) this.secondValue;
                    String className = (String) this.thirdValue;
                    String studentId = (String) this.fourthValue;
                    StringBuilder message = new StringBuilder();
                    message.append(preview.schoolName).append("\n");
                    message.append("Student ID Number\n\n");
                    message.append("Student:  ").append(studentName).append("\n");
                    // The class line is left out when the class is null or empty, so a student
                    // without a class gets a four-line body instead of five.
                    if (className != null && !className.isEmpty()) {
                        message.append("Class:    ").append(className).append("\n");
                    }
                    message.append("ID:       ").append(studentId).append("\n\n")
                            .append("Keep this ID safe \u2014 it is required to open ").append(studentName)
                            .append("'s report card.\n").append("Issued by: ").append(preview.teacherName).append("\n");
                    // ACTION_SEND with text/plain lets any app that accepts plain text receive the
                    // message, with the student name and ID repeated in the subject.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, studentName + " \u2014 Student ID " + studentId);
                    intent.putExtra(Intent.EXTRA_TEXT, message.toString());
                    // Wrapping in a chooser shows the app list on every tap, and startActivity is
                    // called on the preview activity because a listener has no context of its own.
                    preview.startActivity(Intent.createChooser(intent, "Share student ID"));
                    return;
                }
            case 1:
                {
                    String[] firstDate = (String[]) this.thirdValue;
                    String[] secondDate = (String[]) this.firstValue;
                    TextView firstLabel = (TextView) this.fourthValue;
                    TextView secondLabel = (TextView) this.secondValue;
                    // An empty string in each holder is the "no date" state that the reset labels
                    // describe as ALL TIME.
                    firstDate[0] = "";
                    secondDate[0] = "";
                    firstLabel.setText("ALL TIME  \u2014  tap to pick");
                    secondLabel.setText("ALL TIME  \u2014  tap to pick");
                    return;
                }
            case 0:
                {
                    MARK_REGISTER register = (MARK_REGISTER) this.firstValue;
                    SimpleDateFormat format = (SimpleDateFormat) this.secondValue;
                    String[] date = (String[]) this.thirdValue;
                    TextView label = (TextView) this.fourthValue;
                    // Calendar.getInstance() starts at the current date and is only moved when
                    // date[0] parses with the supplied format.
                    Calendar calendar = Calendar.getInstance();
                    try {
                        calendar.setTime(format.parse(date[0]));
                    } catch (Exception e) {
                        // an unparsable date leaves the picker on today
                    }
                    // DateSetListener receives the same array, format and label, so the picked
                    // date goes back into the caller's shared holder; the month stays zero-based
                    // on both sides.
                    new DatePickerDialog(register, new DateSetListener(date, format, label, 0),
                            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)).show();
                    return;
                }
        }
    }

    public ActionClickListener(REPORT_PREVIEW_HIGH preview, String studentName, String className, String studentId) {
        this.variant = 2;
        this.firstValue = preview;
        this.secondValue = studentName;
        this.thirdValue = className;
        this.fourthValue = studentId;
    }

    public ActionClickListener(MARK_REGISTER register, SimpleDateFormat simpleDateFormat, String[] date, TextView textView) {
        this.variant = 0;
        this.firstValue = register;
        this.secondValue = simpleDateFormat;
        this.thirdValue = date;
        this.fourthValue = textView;
    }

    /**
     * The first date and label go into thirdValue and fourthValue and the second pair into
     * firstValue and secondValue; case 1 reads these slots back the same way, so both places must
     * change together.
     */
    public ActionClickListener(String[] firstDate, String[] secondDate, TextView firstLabel, TextView secondLabel) {
        this.variant = 1;
        this.thirdValue = firstDate;
        this.firstValue = secondDate;
        this.fourthValue = firstLabel;
        this.secondValue = secondLabel;
    }
}
