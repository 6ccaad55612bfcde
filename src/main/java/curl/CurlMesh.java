package curl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.opengl.GLUtils;

import zw.co.gotronicsafrica.bursys.CurlPage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A flat rectangle that CurlRenderer draws: one face of a page, as a texture taken from a bitmap
 * or as a plain colour. The bitmap is uploaded on the GL thread the next time the mesh is drawn.
 */
public class CurlMesh {
    private final RectF rect = new RectF();
    private final FloatBuffer vertices = buffer(8);
    private final FloatBuffer texCoords = buffer(8);
    private Bitmap bitmap;
    private int color;
    private int textureId = -1;
    private boolean upload;

    public CurlMesh(int color) {
        this.color = color;
    }

    /** Where the mesh lies, in the renderer's coordinates. */
    public synchronized void setRect(RectF r) {
        rect.set(r);
    }

    /** Takes the given face of the page: its bitmap if it has one, else its colour. */
    public synchronized void setPage(CurlPage page, int side) {
        bitmap = page.getTexture(side);
        color = page.getColor(side);
        upload = bitmap != null;
    }

    /** Called once the GL surface exists: textures made for an earlier surface are gone. */
    public synchronized void load() {
        textureId = -1;
        upload = bitmap != null;
    }

    public synchronized void draw(GL10 gl) {
        if (rect.isEmpty()) {
            return;
        }
        if (upload) {
            uploadTexture(gl);
        }
        vertices.position(0);
        vertices.put(new float[]{rect.left, rect.top, rect.left, rect.bottom, rect.right, rect.top, rect.right, rect.bottom});
        vertices.position(0);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
        boolean textured = textureId != -1 && bitmap != null;
        if (textured) {
            gl.glEnable(GL10.GL_TEXTURE_2D);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            texCoords.position(0);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
            gl.glColor4f(1f, 1f, 1f, 1f);
        } else {
            gl.glColor4f(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, Color.alpha(color) / 255f);
        }
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        if (textured) {
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glDisable(GL10.GL_TEXTURE_2D);
        }
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisable(GL10.GL_BLEND);
    }

    /** Copies the bitmap into a texture whose sides are powers of two, as GL ES 1 wants. */
    private void uploadTexture(GL10 gl) {
        upload = false;
        if (textureId == -1) {
            int[] ids = new int[1];
            gl.glGenTextures(1, ids, 0);
            textureId = ids[0];
        }
        int w = Integer.highestOneBit(Math.max(1, bitmap.getWidth() - 1)) << 1;
        int h = Integer.highestOneBit(Math.max(1, bitmap.getHeight() - 1)) << 1;
        Bitmap pot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(pot).drawBitmap(bitmap, 0, 0, null);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, pot, 0);
        pot.recycle();
        float u = (float) bitmap.getWidth() / w;
        float v = (float) bitmap.getHeight() / h;
        texCoords.position(0);
        texCoords.put(new float[]{0f, 0f, 0f, v, u, 0f, u, v});
        texCoords.position(0);
    }

    private static FloatBuffer buffer(int floats) {
        return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }
}
