/*
 * Handles callbacks for two screens. When a student is picked on REPORT_PREVIEW, it looks up that
 * student's class and grade and opens an edit dialog prefilled with them. When text recognition
 * succeeds on SelfMarkHomework, it puts the recognised page text into the OCR field and enables
 * the generate button. Each callback casts owner to its own screen, so it must only be invoked on
 * an object built with the matching constructor.
 */
package app.ui;

import android.database.Cursor;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.text.Text;
import app.ui.LayoutFactory;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.SelfMarkHomework;
import zw.co.gotronicsafrica.studsys66666.R;

public final class StudentEditCallback implements REPORT_PREVIEW.StudentPickListener, OnSuccessListener {
    public final Object owner;

    public StudentEditCallback(REPORT_PREVIEW preview) {
        this.owner = preview;
    }

    public StudentEditCallback(SelfMarkHomework homework) {
        this.owner = homework;
    }

    @Override
    public void onStudentPicked(String fullName) {
        REPORT_PREVIEW preview = (REPORT_PREVIEW) this.owner;
        String[] terms = REPORT_PREVIEW.TERMS;
        Cursor cursor = null;
        String className = "";
        String grade = "";
        try {
            // Names match regardless of case and surrounding spaces, deleted rows are excluded,
            // and if several rows remain the one with the highest id wins; COALESCE turns a null
            // class or grade into an empty string.
            cursor = preview.database.rawQuery("SELECT COALESCE(class_name,''), COALESCE(grade,'') FROM students WHERE UPPER(TRIM(fullname)) = UPPER(TRIM(?))   AND COALESCE(deleted,0)=0 ORDER BY id DESC LIMIT 1", new String[]{fullName});
            // With no matching row, both values stay empty and the dialog opens with blank class
            // and grade fields.
            if (cursor != null && cursor.moveToFirst()) {
                className = cursor.getString(0);
                grade = cursor.getString(1);
            }
        } catch (Exception ignored) {
            // A failed lookup leaves the grade empty.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LinearLayout layout = LayoutFactory.createLayout(preview, 1);
        layout.setPadding(44, 24, 44, 10);
        layout.addView(preview.createLabelView("FULL NAME"));
        EditText nameField = new EditText(preview);
        nameField.setText(fullName);
        nameField.setInputType(InputType.TYPE_CLASS_TEXT | 8192);
        nameField.setMaxLines(1);
        layout.addView(nameField);
        layout.addView(preview.createLabelView("CLASS"));
        AutoCompleteTextView classField = new AutoCompleteTextView(preview);
        classField.setText(className);
        classField.setInputType(InputType.TYPE_CLASS_TEXT | 4096);
        // The suggestions are the values preview.queryDistinctColumn returns for class_name; the
        // grade field below does the same for grade.
        classField.setAdapter(new ArrayAdapter<>(preview, android.R.layout.simple_dropdown_item_1line, preview.queryDistinctColumn("class_name")));
        classField.setThreshold(0);
        classField.setOnClickListener(new DropDownClickListener(classField, 2));
        layout.addView(classField);
        layout.addView(preview.createLabelView("GRADE / LEVEL"));
        AutoCompleteTextView gradeField = new AutoCompleteTextView(preview);
        gradeField.setText(grade);
        gradeField.setInputType(InputType.TYPE_CLASS_TEXT | 4096);
        gradeField.setAdapter(new ArrayAdapter<>(preview, android.R.layout.simple_dropdown_item_1line, preview.queryDistinctColumn("grade")));
        gradeField.setThreshold(0);
        gradeField.setOnClickListener(new DropdownClickListener2(gradeField, 2));
        layout.addView(gradeField);
        ScrollView scrollView = new ScrollView(preview);
        scrollView.addView(layout);
        // SAVE hands the three fields and the name as originally picked to DialogActionListener5,
        // so that name is still available after the user edits the name field; CANCEL has no
        // listener.
        DialogButtons.setButtons(ScrollDialogFactory.createScrollDialog(preview, "EDIT STUDENT DETAILS", scrollView, false), "SAVE", new DialogActionListener5(preview, nameField, classField, gradeField, fullName), "CANCEL", null);
    }

    @Override
    public void onSuccess(Object result) {
        SelfMarkHomework homework = (SelfMarkHomework) this.owner;
        Text ocrResult = (Text) result;
        String[] subjects = SelfMarkHomework.subjects;
        // A null result and a whitespace-only page are both treated as empty text.
        String pageText = ocrResult.getText() == null ? "" : ocrResult.getText().trim();
        // Empty text shows a prompt in the field and a warning status; otherwise the field shows
        // the page text with a success status. In both cases the generate button is enabled, so
        // the user can type the content instead.
        homework.ocrField.setText(pageText.isEmpty() ? "(no text found — type or paste content)" : pageText);
        homework.setStatus(pageText.isEmpty() ? "⚠  No text detected" : "✓  Page read — ready", pageText.isEmpty() ? R.color.warning : R.color.success, false);
        homework.generateButton.setEnabled(true);
    }
}
