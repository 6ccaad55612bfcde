// Stand-in for MPAndroidChart's HorizontalBarChart (not served on Maven Central): the bar chart with its
// bars lying along the width of the view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        float[] range = valueRange();
        int slots = slotCount();
        float left = getPaddingLeft();
        float top = getPaddingTop() + dp(extraTopOffset);
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom() - dp(extraBottomOffset);
        float slot = (bottom - top) / slots;
        float zeroX = left + (0f - range[0]) / (range[1] - range[0]) * (right - left);
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float cy = top + slot * (e.getX() + 0.5f);
                float half = slot * data.getBarWidth() / 2f;
                float x = left + (e.getY() * phaseX * phaseY - range[0]) / (range[1] - range[0]) * (right - left);
                barPaint.setColor(set.getColor(i));
                canvas.drawRect(new RectF(Math.min(x, zeroX), cy - half, Math.max(x, zeroX), cy + half), barPaint);
                if (set.isDrawValuesEnabled()) {
                    textPaint.setColor(set.getValueTextColor());
                    textPaint.setTextSize(dp(9f));
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(String.valueOf(e.getY()), Math.max(x, zeroX) + dp(2f), cy + dp(3f), textPaint);
                }
            }
        }
    }
}
