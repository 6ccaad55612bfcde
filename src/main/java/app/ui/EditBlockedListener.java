package app.ui;

import android.view.View;
import android.widget.Toast;

/** Saved work is kept as it was received: its edit button only says so. */
public class EditBlockedListener implements View.OnClickListener {
    public final ScreenHolder host;

    public EditBlockedListener(ScreenHolder host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(host.context, "Saved work can't be edited.", Toast.LENGTH_LONG).show();
    }
}
