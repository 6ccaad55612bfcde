/*
 * A click handler whose onClick takes no action at all.
 */
package app.ui;

import android.view.View;

public class NoOpClickListener3 implements View.OnClickListener {

    public NoOpClickListener3(SalesAdapter adapter) {}

    @Override
    public void onClick(View v) {
    }
}
