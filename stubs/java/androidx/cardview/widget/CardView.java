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

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            background.setColor(Color.WHITE);
            setBackground(background);
        }
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                readAttribute(attrs, i);
            }
        }
    }

    /** The card attributes a layout gives (app:cardCornerRadius and the like). */
    private void readAttribute(AttributeSet attrs, int i) {
        String name = attrs.getAttributeName(i);
        String value = attrs.getAttributeValue(i);
        if (name == null || value == null) {
            return;
        }
        switch (name) {
            case "cardCornerRadius":
                setRadius(dimension(attrs, i, value));
                break;
            case "cardElevation":
                setCardElevation(dimension(attrs, i, value));
                break;
            case "cardMaxElevation":
                setMaxCardElevation(dimension(attrs, i, value));
                break;
            case "cardBackgroundColor":
                int resId = attrs.getAttributeResourceValue(i, 0);
                setCardBackgroundColor(resId != 0 ? getContext().getColor(resId) : Color.parseColor(value));
                break;
            case "cardUseCompatPadding":
                setUseCompatPadding(Boolean.parseBoolean(value));
                break;
            default:
                break;
        }
    }

    /** A dimension attribute in pixels: a resource, or a value such as "8.0dip", "8dp", "4px". */
    private float dimension(AttributeSet attrs, int i, String value) {
        int resId = attrs.getAttributeResourceValue(i, 0);
        if (resId != 0) {
            return getResources().getDimension(resId);
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(-?[0-9.]+)\\s*([a-z]*)").matcher(value.trim());
        if (!m.matches()) {
            return 0f;
        }
        float number = Float.parseFloat(m.group(1));
        String unit = m.group(2);
        int type = unit.equals("px") ? android.util.TypedValue.COMPLEX_UNIT_PX
                : unit.equals("sp") ? android.util.TypedValue.COMPLEX_UNIT_SP
                : android.util.TypedValue.COMPLEX_UNIT_DIP;
        return android.util.TypedValue.applyDimension(type, number, getResources().getDisplayMetrics());
    }

    public void setCardBackgroundColor(int color) {
        background.setColor(color);
        setBackground(background);
    }

    public void setRadius(float radius) {
        background.setCornerRadius(radius);
        setBackground(background);
    }

    public float getRadius() {
        return background.getCornerRadius();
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

    public float getMaxCardElevation() {
        return maxCardElevation;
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

    public boolean getUseCompatPadding() {
        return useCompatPadding;
    }
}
