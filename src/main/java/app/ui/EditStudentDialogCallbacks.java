/*
 * Serves four host screens from one class. Each constructor stores its host as a plain Object, and
 * each callback casts it back to the one type that callback expects. A callback must therefore
 * only fire on an instance built with the matching host, or the cast throws ClassCastException.
 * The student-pick path looks up the newest stored class and grade for a name, then opens an edit
 * form filled in with them.
 */
package app.ui;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import android.database.Cursor;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.CameraHomework;
import zw.co.gotronicsafrica.bursys.PDF_OPEN_VIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * {@link ASSESSMENTS.AssessmentCallback}; also {@link com.android.volley.Response.ErrorListener}, {@link OnLoadCompleteListener}, {@link REPORT_PREVIEW_HIGH.StudentPickListener}.
 */
public final class EditStudentDialogCallbacks implements ASSESSMENTS.AssessmentCallback,com.android.volley.Response.ErrorListener,OnLoadCompleteListener,REPORT_PREVIEW_HIGH.StudentPickListener{
    /**
     * Typed as Object so that one field can hold any of the four hosts.
     */
    public final Object host;
    @Override
    public final void run() {
        ASSESSMENTS act = (ASSESSMENTS) this.host;
        act.showLastAssessment();
        // Shows the last assessment before reloading the list.
        act.loadAssessments();
    }
    @Override
    public void onStudentPicked(String name) {
        REPORT_PREVIEW_HIGH s=(REPORT_PREVIEW_HIGH) host;
        String classNameVal = "", gradeVal = "";
        Cursor lc = null;
        try {
            // Matches names ignoring case and outer spaces, and skips rows flagged as deleted.
            // When several rows share a name, it takes the one with the highest id. COALESCE turns
            // null columns into empty strings.
            lc = s.database.rawQuery(
                "SELECT COALESCE(class_name,''), COALESCE(grade,'') FROM students " +
                "WHERE UPPER(TRIM(fullname)) = UPPER(TRIM(?))  " +
                " AND COALESCE(deleted,0)=0 ORDER BY id DESC LIMIT 1",
                new String[]{ name });
            // If no row matches, or the query fails and is caught below, class and grade stay
            // empty and the form opens with them blank.
            if (lc != null && lc.moveToFirst()) {
                classNameVal = lc.getString(0);
                gradeVal     = lc.getString(1);
            }
        } catch (Exception ignored) {
        } finally {
            // Runs whether the query succeeded or threw, so the cursor is always closed.
            if (lc != null) lc.close();
        }
        LinearLayout form = LayoutFactory.createLayout(s, LinearLayout.VERTICAL);
        form.setPadding(44, 24, 44, 10);
        form.addView(s.createLabelView("FULL NAME"));
        final EditText nameInput = new EditText(s);
        // Filled in with the picked name, which the user may edit.
        nameInput.setText(name);
        nameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        nameInput.setMaxLines(1);
        form.addView(nameInput);
        form.addView(s.createLabelView("CLASS"));
        final AutoCompleteTextView classInput =
                new AutoCompleteTextView(s);
        classInput.setText(classNameVal);
        classInput.setInputType(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        // Suggestions are the distinct class names already stored, offered as a dropdown.
        classInput.setAdapter(new ArrayAdapter<>(s,
                android.R.layout.simple_dropdown_item_1line,
                s.queryDistinctColumn("class_name")));
        classInput.setThreshold(0);
        classInput.setOnClickListener(new DropdownClickListener(
                classInput,1));

        form.addView(classInput);
        form.addView(s.createLabelView("FORM / LEVEL"));
        final AutoCompleteTextView gradeInput =
                new AutoCompleteTextView(s);
        gradeInput.setText(gradeVal);
        gradeInput.setInputType(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        gradeInput.setAdapter(new ArrayAdapter<>(s,
                android.R.layout.simple_dropdown_item_1line,
                s.queryDistinctColumn("grade")));
        gradeInput.setThreshold(0);
        gradeInput.setOnClickListener(new DropDownOpenListener(
                gradeInput,1));
        form.addView(gradeInput);
        ScrollView scroll = new ScrollView(s);
        scroll.addView(form);

        // SAVE goes to a handler given the three inputs plus the name originally picked. CANCEL
        // gets no listener.
        DialogButtons.setButtons(
                ScrollDialogFactory.createScrollDialog(
                        s, "EDIT STUDENT DETAILS",
                        scroll, false),
                "SAVE", new DialogActionListener5(s,nameInput,classInput,gradeInput,name), "CANCEL", null);
    }
    @Override
    public void loadComplete(int page) {
        PDF_OPEN_VIEW activity = (PDF_OPEN_VIEW) this.host;
        // The flag is set before forwarding, so it already reads true inside the host's own
        // loadComplete.
        activity.documentLoaded = true;
        activity.loadComplete(page);
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        CameraHomework cameraHomework =(CameraHomework) this.host;
        // Hides the progress indicator before reporting the error in both the status line and a
        // toast.
        cameraHomework.dismissProgress();
        cameraHomework.setStatus("⚠  Internet connection error", R.color.error, false);
        cameraHomework.showToast("Internet connection error");
    }
    public EditStudentDialogCallbacks(ASSESSMENTS ac) { this.host = ac; }
    public EditStudentDialogCallbacks(CameraHomework host) { this.host = host; }
    public EditStudentDialogCallbacks(PDF_OPEN_VIEW host) { this.host = host; }
    public EditStudentDialogCallbacks(REPORT_PREVIEW_HIGH host) { this.host = host; }
}
