package app.ui;

import android.view.View;

/**
 * HideKeyboardClickListener22 is a custom OnClickListener used to hide the soft keyboard and load
 * a search page when a click event is triggered.
 */
public class HideKeyboardClickListener22 implements View.OnClickListener 
{
    /**
     * The owner variable pointing to an instance of the
     * Exercise43Activity class.
     */
    public final Exercise43Activity owner;

    /**
     * Constructor for HideKeyboardClickListener22.
     *
     * @param exercise43Activity The Exercise43Activity class object.
     */
    public HideKeyboardClickListener22(final Exercise43Activity exercise43Activity) {
        this.owner = exercise43Activity;
    }

    @Override
    public void onClick(final View view) {
        // The keyboard is hidden through the clicked view first, and then search page 1 is loaded,
        // so results are not covered by the keyboard.
        Exercise43Activity.hideSoftKeyboard(view);
        this.owner.loadSearchPage(1);
    }
}
