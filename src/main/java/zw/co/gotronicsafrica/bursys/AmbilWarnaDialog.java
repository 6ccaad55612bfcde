/*
 * Builds a color picker dialog that holds the chosen color as HSV in currentColorHsv plus a
 * separate alpha, with old and new color swatches. The touch listeners on the hue strip and the
 * saturation/value square, and the dialog's button and cancel listeners, each receive this
 * instance and work through its public fields and methods. getColor joins HSV and alpha back into
 * one ARGB int. moveCursor and moveTarget place the hue cursor and the square's target from the
 * current HSV using measured view sizes, so they give useful positions only after layout.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import zw.co.gotronicsafrica.studsys66666.R;

public class AmbilWarnaDialog {

    /**
     * Receiver of the picker's result; both callbacks get the dialog itself so the receiver can
     * read its state.
     */
    public interface OnAmbilWarnaListener {
        public void onCancel(AmbilWarnaDialog dialog);
        public void onColorChanged(AmbilWarnaDialog dialog, int color);
    }

    public final AlertDialog dialog;
    public final OnAmbilWarnaListener listener;
    public final View viewHue;
    public final AmbilWarnaSquare viewSatVal;
    public final View viewNewColor;
    public final ImageView cursor, alphaCursor, target, alphaCheckered;

    public final ViewGroup viewContainer;
    /**
     * Hue in [0] (degrees, 0 to 360), saturation in [1] and value in [2] (0 to 1), as filled by
     * Color.colorToHSV; alpha is kept apart because HSV has none.
     */
    public final float[] currentColorHsv = new float[3];
    /**
     * Starts at 255 because the constructor forces the color opaque; getColor puts it in the top
     * byte.
     */
    public int alpha;
    public final View overlayView;

    /**
     * Creates an AmbilWarnaDialog.
     *
     * @param context the parent context
     * @param color the initial selected color; it is made fully opaque
     * @param listener receives the chosen color or the cancellation
     */
    public AmbilWarnaDialog(Context context, int color, OnAmbilWarnaListener listener) {
        this.listener = listener;

        // OR-ing 0xff000000 sets the alpha byte to 255, so 0x00336699 becomes 0xff336699 before
        // conversion.
        final int boxShadowColor = color | 0xff000000;
        Color.colorToHSV(boxShadowColor, currentColorHsv);
        alpha = Color.alpha(boxShadowColor);

        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.ambilwarna_dialog, null);
        viewHue = view.findViewById(R.id.ambilwarna_viewHue);
        viewSatVal = (AmbilWarnaSquare) view.findViewById(R.id.ambilwarna_viewSatBri);
        cursor = (ImageView) view.findViewById(R.id.ambilwarna_cursor);
        final View viewOldColor = view.findViewById(R.id.ambilwarna_oldColor);
        viewNewColor = view.findViewById(R.id.ambilwarna_newColor);
        target = (ImageView) view.findViewById(R.id.ambilwarna_target);
        viewContainer = (ViewGroup) view.findViewById(R.id.ambilwarna_viewContainer);
        overlayView = view.findViewById(R.id.ambilwarna_overlay);
        alphaCursor = (ImageView) view.findViewById(R.id.ambilwarna_alphaCursor);
        alphaCheckered = (ImageView) view.findViewById(R.id.ambilwarna_alphaCheckered);

        // The alpha controls start hidden, so the dialog opens without any alpha choice on screen.
        overlayView.setVisibility(View.GONE);
        alphaCursor.setVisibility(View.GONE);
        alphaCheckered.setVisibility(View.GONE);

        viewSatVal.setHue(getHue());
        // Both swatches begin with the opening color, so old and new look alike until a pick is
        // made.
        viewOldColor.setBackgroundColor(boxShadowColor);
        viewNewColor.setBackgroundColor(boxShadowColor);

        viewHue.setOnTouchListener(new HueSliderTouchListener(this));
        viewSatVal.setOnTouchListener(new SaturationValueTouchListener(this));
        dialog = new AlertDialog.Builder(context).setPositiveButton(android.R.string.ok, new ColorPickerSelectListener(this))
                .setNegativeButton(android.R.string.cancel, new ColorPickerDismissListener(this))
                .setOnCancelListener(new ColorPickerCancelListener(this))
                .create();
        // Zero spacing on all four sides lets the inflated layout fill the dialog body.
        dialog.setView(view, 0, 0, 0, 0);

        // Registered on the inflated view so code can run once sizes are measured, which
        // moveCursor and moveTarget depend on.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ColorPickerLayoutListener(this, view));
    }

    public static int getColor(AmbilWarnaDialog picker) {
        final int rgb = Color.HSVToColor(picker.currentColorHsv);
        // The mask drops HSVToColor's own alpha so only the stored one remains: alpha 128 and rgb
        // 0xff336699 give 0x80336699.
        return (picker.alpha << 24) | (rgb & 0x00ffffff);
    }

    public final float getHue() {
        return currentColorHsv[0];
    }

    /**
     * Fills the overlay with a gradient from the current color at the top
     * to transparent at the bottom.
     */
    public static void setOverlayGradient(AmbilWarnaDialog picker) {
        // The bottom stop 0 is fully transparent, so the overlay fades from the opaque current
        // color to nothing.
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{
                    Color.HSVToColor(picker.currentColorHsv),
                    0
                });
        picker.overlayView.setBackgroundDrawable(gradient);
    }

    /**
     * Moves the cursor on the hue strip to the currently selected hue.
     */
    public void moveCursor() {
        // Hue runs bottom to top: on a 360 px strip, hue 90 gives 360 - 90 = 270, and hue 0 gives
        // the full height, handled next.
        float hueY = viewHue.getMeasuredHeight() - getHue() * viewHue.getMeasuredHeight() / 360.f;

        float y;

        // A hue of 0 would land on the bottom edge; show it at the top instead.
        if (hueY == viewHue.getMeasuredHeight()) {
            y = 0.f;
        } else {
            y = hueY;
        }

        final RelativeLayout.LayoutParams layoutParams
                = (RelativeLayout.LayoutParams) cursor.getLayoutParams();

        double left = viewHue.getLeft();
        double cursorW = viewContainer.getPaddingLeft();

        // Margins count from inside the container's padding while getLeft counts from its edge, so
        // the padding is subtracted; half the cursor width centers it on the strip's left edge.
        layoutParams.leftMargin = (int) (left - Math.floor(cursor.getMeasuredWidth() / 2) - cursorW);

        double top = viewHue.getTop() + y;
        // Integer division happens first, so an odd height of 21 gives 10.
        double cursorH = cursor.getMeasuredHeight() / 2;
        double padH = viewContainer.getPaddingTop();

        layoutParams.topMargin
                = (int) (top - Math.floor(cursorH) - padH);

        cursor.setLayoutParams(layoutParams);
    }

    /**
     * Moves the target in the saturation/value square to the currently
     * selected color.
     */
    public void moveTarget() {
        float[] hsv = currentColorHsv;
        // Saturation maps left to right and value from top (1) to bottom (0): in a 200 by 200
        // square, saturation 0.5 and value 0.25 give x 100 and y 150.
        float x = hsv[1] * viewSatVal.getMeasuredWidth();
        float y = (1.f - hsv[2]) * viewSatVal.getMeasuredHeight();

        final RelativeLayout.LayoutParams layoutParams
                = (RelativeLayout.LayoutParams) target.getLayoutParams();

        double left = viewSatVal.getLeft() + x;
        double targetW = Math.floor(target.getMeasuredWidth() / 2);
        double pad = viewContainer.getPaddingLeft();

        // Same padding and half-size offsets as in moveCursor, centering the target on the point.
        layoutParams.leftMargin = (int) (left - targetW - pad);

        double top = viewSatVal.getTop() + y;
        double targetH = Math.floor(target.getMeasuredHeight() / 2);
        double padTop = viewContainer.getPaddingTop();

        layoutParams.topMargin
                = (int) (top - targetH - padTop);

        target.setLayoutParams(layoutParams);
    }

}
