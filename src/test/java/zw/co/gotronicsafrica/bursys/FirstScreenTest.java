package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Starts the launcher as the app does on a fresh install and shows its first screen: the view texts are printed and
 * the screen is drawn to target/first-screen.png (the README's start command runs this test alone).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstScreenTest {
    @Test
    public void launcherShowsItsFirstScreen() throws Exception {
        FIRST first = Robolectric.buildActivity(FIRST.class).setup().visible().get();
        View root = first.getWindow().getDecorView();
        assertNotNull(first.findViewById(R.id.dayss));

        List<String> texts = ShopTestSupport.texts(root);
        System.out.println("FIRST shows: " + texts);
        assertTrue(texts.size() > 0);

        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/first-screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("FIRST drawn to " + png.getAbsolutePath());
    }

}
