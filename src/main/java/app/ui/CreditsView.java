package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A credits roll drawn from a {@link CreditsConfig}: the background picture fills the view and
 * the heading (the app name) and the item lines (the version, then each credits entry) roll up
 * from the bottom edge, centred, wrapping where they are wider than the view. When the last line
 * has left the top the roll starts again from the bottom.
 */
public class CreditsView extends View {

    /** One wrapped line of the roll with the space kept above and below it, in pixels. */
    private static final class Entry {
        final StaticLayout layout;
        final float spaceTop;
        final float spaceBottom;

        Entry(StaticLayout layout, float spaceTop, float spaceBottom) {
            this.layout = layout;
            this.spaceTop = spaceTop;
            this.spaceBottom = spaceBottom;
        }
    }

    public final CreditsConfig config;
    private final Drawable background;
    private final TextPaint headingPaint;
    private final TextPaint itemPaint;
    private final List<Entry> entries = new ArrayList<>();
    private float contentHeight;
    /** How far the roll has moved up from its start below the bottom edge, in pixels. */
    private float offset;
    private long lastFrameTime;

    public CreditsView(Context context, CreditsConfig config) {
        super(context);
        this.config = config;
        Resources res = context.getResources();
        background = config.backgroundRes != 0 ? res.getDrawable(config.backgroundRes) : null;
        headingPaint = makePaint(config.headingColor, config.headingTextSize, config.headingTypeface);
        itemPaint = makePaint(config.itemColor, config.itemTextSize, config.itemTypeface);
    }

    private TextPaint makePaint(int color, float sizeSp, android.graphics.Typeface typeface) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                getResources().getDisplayMetrics()));
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        return paint;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The text lines in roll order: the app name as heading, then the version and the credits as items. */
    private void buildEntries(int width) {
        entries.clear();
        contentHeight = 0;
        int textWidth = Math.max(1, width - getPaddingLeft() - getPaddingRight());
        Resources res = getResources();
        if (config.appNameRes != 0) {
            add(res.getString(config.appNameRes), headingPaint, textWidth,
                    config.headingSpacingTop, config.headingSpacingBottom);
        }
        if (config.versionRes != 0) {
            add(res.getString(config.versionRes), itemPaint, textWidth,
                    config.itemSpacingTop, config.itemSpacingBottom);
        }
        if (config.creditsRes != 0) {
            for (String line : res.getStringArray(config.creditsRes)) {
                add(line, itemPaint, textWidth, config.itemSpacingTop, config.itemSpacingBottom);
            }
        }
    }

    private void add(String text, TextPaint paint, int width, int spaceTopDp, int spaceBottomDp) {
        StaticLayout layout = new StaticLayout(text == null ? "" : text, paint, width,
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        Entry entry = new Entry(layout, dp(spaceTopDp), dp(spaceBottomDp));
        entries.add(entry);
        contentHeight += entry.spaceTop + layout.getHeight() + entry.spaceBottom;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildEntries(w);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        lastFrameTime = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (background != null) {
            background.setBounds(0, 0, getWidth(), getHeight());
            background.draw(canvas);
        }

        long now = SystemClock.uptimeMillis();
        if (lastFrameTime != 0) {
            offset += dp(config.scrollSpeed) * (now - lastFrameTime) / 1000f;
        }
        lastFrameTime = now;
        // Once the whole roll has passed the top edge it starts again just below the bottom.
        if (offset > getHeight() + contentHeight) {
            offset = 0;
        }

        float y = getHeight() - offset;
        for (Entry entry : entries) {
            y += entry.spaceTop;
            float bottom = y + entry.layout.getHeight();
            if (bottom > 0 && y < getHeight()) {
                canvas.save();
                canvas.translate(getPaddingLeft(), y);
                entry.layout.draw(canvas);
                canvas.restore();
            }
            y = bottom + entry.spaceBottom;
        }

        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Time spent hidden does not move the roll on.
        lastFrameTime = 0;
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
