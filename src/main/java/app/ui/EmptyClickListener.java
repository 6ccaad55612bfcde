/*
 * Click listener that does nothing; the adapter argument is ignored.
 */
package app.ui;

import android.view.View;

/**
 * No-op OnClickListener created by ProductAdapter.
 */
public class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener(ProductAdapter adapter) {
    }

    @Override
    public void onClick(View view) {
    }
}
