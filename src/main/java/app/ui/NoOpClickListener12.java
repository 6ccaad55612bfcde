/*
 * Click listener that does nothing; its adapter argument is neither stored nor used.
 */
package app.ui;

import android.view.View;

public class NoOpClickListener12 implements View.OnClickListener {

    public NoOpClickListener12(ShopItemAdapter shopItemAdapter) {
    }

    @Override
    public void onClick(View v) {

    }
}
