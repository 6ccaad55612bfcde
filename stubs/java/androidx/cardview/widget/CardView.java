// Stand-in for androidx.cardview's CardView (not served on Maven Central): a FrameLayout with a rounded
// background whose elevation is the card's elevation.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    private final GradientDrawable background = new GradientDrawable();
    private float maxCardElevation;
    private boolean useCompatPadding;

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            background.setColor(Color.WHITE);
            setBackground(background);
        }
    }

    public void setRadius(float radius) {
        background.setCornerRadius(radius);
        setBackground(background);
    }

    public void setCardElevation(float elevation) {
        setElevation(elevation);
    }

    public float getCardElevation() {
        return getElevation();
    }

    public void setMaxCardElevation(float maxElevation) {
        maxCardElevation = maxElevation;
    }

    /** Compat padding leaves room for the shadow: the padding grows by the maximum elevation. */
    public void setUseCompatPadding(boolean useCompatPadding) {
        if (this.useCompatPadding == useCompatPadding) {
            return;
        }
        this.useCompatPadding = useCompatPadding;
        int pad = (int) Math.ceil(useCompatPadding ? Math.max(maxCardElevation, getElevation()) : -Math.max(maxCardElevation, getElevation()));
        setPadding(getPaddingLeft() + pad, getPaddingTop() + pad, getPaddingRight() + pad, getPaddingBottom() + pad);
    }
}
