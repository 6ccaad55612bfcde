package zw.co.gotronicsafrica.bursys;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Locale;

/**
 * Keeps a mark entry's percentage field in step with its obtained and total marks: whenever
 * either changes, percentage = obtained / total * 100 with one decimal. A total of 0, or text that
 * is not a number, leaves the percentage as it is. updating[0] is true while this watcher writes,
 * so the write does not set off another round.
 */
public class PreviewPercentWatcher implements TextWatcher {
    public final Context host;
    public final boolean[] updating;
    public final EditText obtainedField;
    public final EditText totalField;
    public final EditText percentField;

    public PreviewPercentWatcher(Context host, boolean[] updating, EditText obtainedField, EditText totalField, EditText percentField) {
        this.host = host;
        this.updating = updating;
        this.obtainedField = obtainedField;
        this.totalField = totalField;
        this.percentField = percentField;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (updating[0]) {
            return;
        }
        double obtained;
        double total;
        try {
            obtained = Double.parseDouble(obtainedField.getText().toString().trim());
            total = Double.parseDouble(totalField.getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (total <= 0) {
            return;
        }
        updating[0] = true;
        percentField.setText(String.format(Locale.US, "%.1f", obtained / total * 100));
        updating[0] = false;
    }
}
