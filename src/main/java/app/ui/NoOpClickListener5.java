/*
 * Click handler that does nothing when the view is clicked.
 */
package app.ui;

import android.view.View;

public class NoOpClickListener5 implements View.OnClickListener {
    public NoOpClickListener5(ProductAdapter2 adapter) {}
    @Override
    public void onClick(View v) {}
}
