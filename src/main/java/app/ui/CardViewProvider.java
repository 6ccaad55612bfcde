/*
 * Supplies a count of cards, each card by index, and a scale factor.
 */
package app.ui;

import androidx.cardview.widget.CardView;

public interface CardViewProvider {
    int getCount();
    CardView getCard(int index);
    float getScale();
}
