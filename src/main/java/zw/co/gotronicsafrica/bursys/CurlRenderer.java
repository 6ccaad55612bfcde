/*
 * Renders page-curl meshes with OpenGL ES 1.0 over an orthographic view whose height spans -1 to
 * 1, and works out screen rectangles for one or two pages. The listener is cast to CurlView
 * throughout, so it must be one: each frame asks it to update the scene, surface creation loads
 * its textures, and each page-rect update writes the page size in pixels back to it and asks it to
 * update pages and render. Mesh list edits, frame drawing and page mode changes are synchronized
 * on the renderer, since GL callbacks run on the GL thread.
 */
package zw.co.gotronicsafrica.bursys;

import android.graphics.Color;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import curl.CurlMesh;

import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CurlRenderer implements GLSurfaceView.Renderer {

	/**
	 * Surface size in pixels from the last onSurfaceChanged; used to turn page rects into bitmap
	 * sizes.
	 */
	public int mViewWidth;
	public int mViewHeight;

	public CurlListener mListener;
	/**
	 * Drawn in list order each frame, so later meshes paint over earlier ones.
	 */
	public Vector<CurlMesh> mMeshes;

	public int mClearColor;

	/**
	 * Fractions of the bounds' width and height trimmed from each side; all zero by default, so
	 * pages fill the bounds.
	 */
	public RectF mMargins = new RectF();

	/**
	 * Page rects in GL units, rebuilt in place by updatePageRects; getPageRect hands out these
	 * same objects.
	 */
	public RectF mLeftRect;
	public RectF mRightRect;

	// 1 = one page, 2 = two pages side by side
	public int mPageMode = 1;
	/**
	 * Visible area in GL units, set in onSurfaceChanged and empty until then.
	 */
	public RectF mBounds = new RectF();

	/**
	 * Declares nothing; it only carries the CurlView this renderer casts it to.
	 */
	public interface CurlListener {
	}

	public CurlRenderer(CurlListener listener) {
		mMeshes = new Vector<CurlMesh>();
		mListener = listener;
		mLeftRect = new RectF();
		mRightRect = new RectF();
	}

	public synchronized void addMesh(CurlMesh mesh) {
		// Removing first keeps a mesh listed once; re-adding moves it to the end, so it is drawn
		// last.
		removeMesh(mesh);
		mMeshes.add(mesh);
	}

	/*
	 * Page 1 is the left page, page 2 the right page.
	 */
	public RectF getPageRect(int page) {
		if (page == 1) return mLeftRect;
		else if (page == 2) return mRightRect;
		else return null;
	}

	/**
	 * Vector.remove returns true while a copy was found, so the loop removes every occurrence.
	 */
	public synchronized void removeMesh(CurlMesh mesh) {
		while (mMeshes.remove(mesh));
	}

	public synchronized void onDrawFrame(GL10 gl) {
		((CurlView) mListener).updateScene();

		// Example: 0xff808080 gives 128/255 ≈ 0.502 for red, green and blue and 1 for alpha.
		gl.glClearColor((float) Color.red(mClearColor) / 255f,
				(float) Color.green(mClearColor) / 255f,
				(float) Color.blue(mClearColor) / 255f,
				(float) Color.alpha(mClearColor) / 255f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glLoadIdentity();
		for (int i = 0; i < mMeshes.size(); i++)
			mMeshes.get(i).draw(gl);
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		mViewWidth = width;
		mViewHeight = height;

		/*
		 * Orthographic projection: the height spans -1..1 and the width
		 * is scaled by the aspect ratio.
		 */
		float dx = (float) width / 2;
		float dy = (float) height / 2;
		// For 800 by 480, dx 400 and dy 240 give r ≈ 1.667, so x spans -1.667 to 1.667.
		float r = dx / dy;
		float l = -r;
		float b = -1;
		float t = 1;

		mBounds.top = t;
		mBounds.bottom = b;
		mBounds.left = l;
		mBounds.right = r;
		// Page rects depend on the new bounds and pixel size, so they are rebuilt here.
		updatePageRects();

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		GLU.gluOrtho2D(gl, mBounds.left, mBounds.right, mBounds.bottom, mBounds.top);
		// Back to modelview so glLoadIdentity in onDrawFrame resets the model transform, not the
		// projection.
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearColor(0, 0, 0, 1);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		gl.glHint(GL10.GL_LINE_SMOOTH_HINT, GL10.GL_NICEST);
		gl.glHint(GL10.GL_POLYGON_SMOOTH_HINT, GL10.GL_NICEST);
		gl.glEnable(GL10.GL_LINE_SMOOTH);
		// Without depth testing, overlap is settled by drawing order.
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glDisable(GL10.GL_CULL_FACE);
		CurlView view = (CurlView) mListener;
		view.mFrontTexture.load();
		view.mShadowTexture.load();
		view.mBackTexture.load();
	}

	public synchronized void setPageMode(int mode) {
		// Other values are ignored and leave the rects unchanged.
		if (mode == 1) {
			mPageMode = mode;
		} else if (mode == 2) {
			mPageMode = mode;
		} else return;

		updatePageRects();
	}

	/*
	 * Recomputes the page rectangles from the view bounds, margins and page mode.
	 */
	public final void updatePageRects() {
		// Before the first onSurfaceChanged the bounds are empty, so nothing is computed and
		// CurlView is not touched.
		if (mBounds.width() == 0 || mBounds.height() == 0) {
			return;
		}

		// In one page mode the left rect lies just left of the right page
		if (mPageMode == 1) {
			mRightRect.set(mBounds);
			mRightRect.left += (mBounds.width() * mMargins.left);
			mRightRect.right -= (mBounds.width() * mMargins.right);
			mRightRect.top += (mBounds.height() * mMargins.top);
			mRightRect.bottom -= (mBounds.height() * mMargins.bottom);

			mLeftRect.set(mRightRect);
			// With zero margins on 800 by 480, the right rect is -1.667 to 1.667 and this one -5
			// to -1.667, wholly off-screen.
			mLeftRect.offset(-mRightRect.width(), 0);

			// Page size in pixels
			int bitmapW = (int) (mRightRect.width() * mViewWidth / mBounds.width());
			int bitmapH = (int) (mRightRect.height() * mViewHeight / mBounds.height());
			((CurlView)mListener).mPageBitmapWidth = bitmapW;
			((CurlView)mListener).mPageBitmapHeight = bitmapH;
			((CurlView)mListener).updatePages();
			((CurlView)mListener).requestRender();
		// In two pages mode the area is split into a left and a right half
		} else if (mPageMode == 2) {
			mRightRect.set(mBounds);
			mRightRect.left += (mBounds.width() * mMargins.left);
			mRightRect.right -= (mBounds.width() * mMargins.right);
			mRightRect.top += (mBounds.height() * mMargins.top);
			mRightRect.bottom -= (mBounds.height() * mMargins.bottom);

			mLeftRect.set(mRightRect);
			// Split at the midpoint: with zero margins on 800 by 480, left is -1.667 to 0 and
			// right 0 to 1.667, each 400 px wide.
			mLeftRect.right = (mLeftRect.right + mLeftRect.left) / 2;
			mRightRect.left = mLeftRect.right;

			// Page size in pixels
			int bitmapW = (int) (mRightRect.width() * mViewWidth / mBounds.width());
			int bitmapH = (int) (mRightRect.height() * mViewHeight / mBounds.height());
			((CurlView)mListener).mPageBitmapWidth = bitmapW;
			((CurlView)mListener).mPageBitmapHeight = bitmapH;
			((CurlView)mListener).updatePages();
			((CurlView)mListener).requestRender();
		}
	}
}
