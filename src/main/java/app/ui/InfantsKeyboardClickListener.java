/*
 * Click listener that hides the soft keyboard for the tapped view and then runs the infants
 * screen's image search with argument 1.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_INFANTS;

public class InfantsKeyboardClickListener implements View.OnClickListener
{

    public final MULTIPLE_22_INFANTS infants;

    public InfantsKeyboardClickListener(MULTIPLE_22_INFANTS infants)
    {
        this.infants = infants;
    }

    @Override
    public void onClick(View view)
    {
        MULTIPLE_22_INFANTS.hideSoftKeyboard(view);
        infants.searchImages(1);
    }
}
