/*
 * Paints a saturation/value square for the hue in hsv. A top-to-bottom white-to-black gradient is
 * multiplied with a left-to-right white-to-hue gradient, so the top-right corner shows the pure
 * hue and the bottom edge is black. setHue stores a new hue and invalidates the view, which makes
 * onDraw rebuild the horizontal gradient.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class AmbilWarnaSquare extends View {
    /**
     * Saturation and value stay at 1, so HSVToColor returns the pure hue.
     */
    public final float[] hsv = { 1f, 1f, 1f };
    public Paint paint;
    public Shader valShader;

    public AmbilWarnaSquare(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint == null) {
            paint = new Paint();
            valShader = new LinearGradient(0, 0, 0, getMeasuredHeight(),
                    0xffffffff, 0xff000000, Shader.TileMode.CLAMP);
        }
        int rgb = Color.HSVToColor(hsv);
        Shader satShader = new LinearGradient(0, 0, getMeasuredWidth(), 0,
                0xffffffff, rgb, Shader.TileMode.CLAMP);
        ComposeShader shader = new ComposeShader(valShader, satShader,
                PorterDuff.Mode.MULTIPLY);
        paint.setShader(shader);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
    }

    public void setHue(float hue) {
        hsv[0] = hue;
        invalidate();
    }

}
