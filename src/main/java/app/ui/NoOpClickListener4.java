/*
 * A click listener that does nothing. Attaching it still makes the view clickable.
 */
package app.ui;

import android.view.View;

public class NoOpClickListener4 implements View.OnClickListener {

    public NoOpClickListener4(SubjectListAdapter owner) {
    }

    @Override
    public void onClick(View v) {
    }
}
