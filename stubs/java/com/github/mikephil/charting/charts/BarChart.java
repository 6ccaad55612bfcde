// Stand-in for MPAndroidChart's BarChart (not served on Maven Central): a plain view that draws the bars
// of its data (one colour per bar from the data set, value and position labels where enabled), grows
// them in when animated, and reports taps and flings to its gesture listener.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

public class BarChart extends View {

    protected BarData data;
    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis();
    protected final YAxis axisRight = new YAxis();
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected float extraTopOffset;
    protected float extraBottomOffset;
    protected float visibleXRangeMaximum = Float.MAX_VALUE;
    protected final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnChartGestureListener gestureListener;
    private final GestureDetector gestureDetector;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onChartSingleTapped(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onChartDoubleTapped(e);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onChartLongPressed(e);
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (gestureListener != null) {
                    gestureListener.onChartFling(e1, e2, velocityX, velocityY);
                }
                return true;
            }
        });
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public void setExtraTopOffset(float offset) {
        extraTopOffset = offset;
        invalidate();
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        // Every bar shows, so the range always spans all of them.
    }

    public void setScaleEnabled(boolean enabled) {
        // The chart has no zoom.
    }

    /** Grows the bars' values from 0 over durationMillis. */
    public void animateY(int durationMillis) {
        animate(durationMillis, false);
    }

    /** Brings the bars in along the x axis over durationMillis. */
    public void animateX(int durationMillis) {
        animate(durationMillis, true);
    }

    private void animate(int durationMillis, final boolean alongX) {
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(durationMillis);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (alongX) {
                    phaseX = (Float) animation.getAnimatedValue();
                } else {
                    phaseY = (Float) animation.getAnimatedValue();
                }
                invalidate();
            }
        });
        a.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureListener != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                gestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                gestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.NONE);
            }
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    protected float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    /** The value range the bars are measured against: the custom axis bounds, else 0 and the data's extremes. */
    protected float[] valueRange() {
        float min = 0f, max = 0f;
        if (data != null) {
            for (BarDataSet set : data.getDataSets()) {
                for (BarEntry e : set.getValues()) {
                    min = Math.min(min, e.getY());
                    max = Math.max(max, e.getY());
                }
            }
        }
        if (axisLeft.isAxisMinCustom()) {
            min = axisLeft.getAxisMinimum();
        }
        if (axisLeft.isAxisMaxCustom()) {
            max = axisLeft.getAxisMaximum();
        }
        if (max <= min) {
            max = min + 1f;
        }
        return new float[]{min, max};
    }

    /** How many bar positions there are: the labels, or one past the largest x. */
    protected int slotCount() {
        int n = data.getXLabels().size();
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getValues()) {
                n = Math.max(n, (int) e.getX() + 1);
            }
        }
        return (int) Math.max(1, Math.min(n, visibleXRangeMaximum));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float[] range = valueRange();
        int slots = slotCount();
        float labelSpace = xAxis.isEnabled() && !data.getXLabels().isEmpty() ? dp(xAxis.getTextSize()) * 1.6f : 0f;
        float left = getPaddingLeft();
        float top = getPaddingTop() + dp(extraTopOffset);
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom() - dp(extraBottomOffset) - labelSpace;
        float slot = (right - left) / slots;
        float zeroY = bottom - (0f - range[0]) / (range[1] - range[0]) * (bottom - top);
        int shown = (int) Math.ceil(slots * phaseX);
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (e.getX() >= shown) {
                    continue;
                }
                float cx = left + slot * (e.getX() + 0.5f);
                float half = slot * data.getBarWidth() / 2f;
                float y = bottom - (e.getY() * phaseY - range[0]) / (range[1] - range[0]) * (bottom - top);
                barPaint.setColor(set.getColor(i));
                canvas.drawRect(new RectF(cx - half, Math.min(y, zeroY), cx + half, Math.max(y, zeroY)), barPaint);
                if (set.isDrawValuesEnabled()) {
                    textPaint.setColor(set.getValueTextColor());
                    textPaint.setTextSize(dp(9f));
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(String.valueOf(e.getY()), cx, Math.min(y, zeroY) - dp(2f), textPaint);
                }
            }
        }
        if (labelSpace > 0f) {
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextSize(dp(xAxis.getTextSize()));
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < Math.min(slots, data.getXLabels().size()); i++) {
                canvas.drawText(data.getXLabels().get(i), left + slot * (i + 0.5f), bottom + labelSpace * 0.8f, textPaint);
            }
        }
    }
}
