package zw.co.gotronicsafrica.bursys;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import curl.CurlMesh;

/**
 * A book on a GL surface. The page provider paints each page; the current page lies on the right
 * and the page before it, turned over, on the left (seen in two-page mode). A swipe to the left
 * turns to the next page, a swipe to the right back to the previous one.
 */
public class CurlView extends GLSurfaceView implements CurlRenderer.CurlListener, View.OnTouchListener {

    /** Paints the pages of the book. */
    public interface CurlPageProvider {
        int getPageCount();

        void updatePage(CurlPage page, int width, int height, int index);
    }

    /** Told the view's new size. */
    public interface CurlSizeObserver {
        void onSizeChanged(int width, int height);
    }

    public final CurlRenderer mRenderer;
    public final CurlMesh mFrontTexture = new CurlMesh(Color.WHITE);
    public final CurlMesh mBackTexture = new CurlMesh(Color.WHITE);
    public final CurlMesh mShadowTexture = new CurlMesh(Color.argb(96, 0, 0, 0));
    public int mPageBitmapWidth = -1;
    public int mPageBitmapHeight = -1;

    private CurlPageProvider mPageProvider;
    private CurlSizeObserver mSizeObserver;
    private int mCurrentIndex;
    private float mDownX;

    public CurlView(Context context) {
        this(context, null);
    }

    public CurlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new CurlRenderer(this);
        setRenderer(mRenderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        setOnTouchListener(this);
    }

    public void setPageProvider(CurlPageProvider provider) {
        mPageProvider = provider;
        mCurrentIndex = 0;
        updatePages();
        requestRender();
    }

    public void setSizeChangedObserver(CurlSizeObserver observer) {
        mSizeObserver = observer;
    }

    /** Opens the book at the given page, kept within the provider's pages. */
    public void setCurrentIndex(int index) {
        int count = mPageProvider == null ? 0 : mPageProvider.getPageCount();
        mCurrentIndex = Math.max(0, Math.min(index, count - 1));
        updatePages();
        requestRender();
    }

    /** The colour around the pages. */
    @Override
    public void setBackgroundColor(int color) {
        mRenderer.mClearColor = color;
        requestRender();
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        requestRender();
        if (mSizeObserver != null) {
            mSizeObserver.onSizeChanged(w, h);
        }
    }

    /** Has the provider paint the current page and the one before it at the page size in pixels. */
    public void updatePages() {
        if (mPageProvider == null || mPageBitmapWidth <= 0 || mPageBitmapHeight <= 0) {
            return;
        }
        int count = mPageProvider.getPageCount();
        if (mCurrentIndex < count) {
            CurlPage page = new CurlPage();
            mPageProvider.updatePage(page, mPageBitmapWidth, mPageBitmapHeight, mCurrentIndex);
            mFrontTexture.setPage(page, CurlPage.SIDE_RIGHT);
        }
        if (mCurrentIndex > 0 && mCurrentIndex - 1 < count) {
            CurlPage previous = new CurlPage();
            mPageProvider.updatePage(previous, mPageBitmapWidth, mPageBitmapHeight, mCurrentIndex - 1);
            mBackTexture.setPage(previous, CurlPage.SIDE_LEFT);
        } else {
            mBackTexture.setPage(new CurlPage(), CurlPage.SIDE_LEFT);
        }
    }

    /** Lays the meshes on the renderer's page rectangles before each frame. */
    public void updateScene() {
        RectF right = mRenderer.getPageRect(2);
        RectF left = mRenderer.getPageRect(1);
        mFrontTexture.setRect(right);
        mBackTexture.setRect(left);
        RectF shadow = new RectF(right);
        shadow.right = shadow.left + right.width() * 0.03f;
        mShadowTexture.setRect(shadow);
        if (mPageProvider != null && mCurrentIndex < mPageProvider.getPageCount()) {
            mRenderer.addMesh(mBackTexture);
            mRenderer.addMesh(mFrontTexture);
            mRenderer.addMesh(mShadowTexture);
        } else {
            mRenderer.removeMesh(mBackTexture);
            mRenderer.removeMesh(mFrontTexture);
            mRenderer.removeMesh(mShadowTexture);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && mPageProvider != null) {
            float dx = event.getX() - mDownX;
            float threshold = getWidth() / 8f;
            if (dx < -threshold && mCurrentIndex < mPageProvider.getPageCount() - 1) {
                mCurrentIndex++;
            } else if (dx > threshold && mCurrentIndex > 0) {
                mCurrentIndex--;
            } else {
                return true;
            }
            updatePages();
            requestRender();
        }
        return true;
    }
}
