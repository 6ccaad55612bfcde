/*
 * Shows a PDF named by the "pdf_uri" intent extra as a vertical list of page images, with the
 * "pdf_name" extra as the title. A missing or blank URI ends the activity at once with a toast.
 * Otherwise onCreate tries to map the URI to a local File through resolveFile. It opens the
 * content through the content resolver and renders every page at double size into a bitmap placed
 * in a card made by createPageCard. Any failure during rendering replaces the pages with an error
 * message. The renderer and file descriptor are closed whichever way the block ends. The back and
 * share buttons receive listener objects built with this activity.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.ui.ActionClickListener2;
import app.ui2.ActionClickListener;

import java.io.File;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Renders each page of a PDF as an image inside a card in the activity's own layout.
 * No external viewer is launched.
 */
public class PdfPreview extends Activity {

    /**
     * Set from the URI in onCreate. It is null when the URI is neither a file URI nor a path that
     * maps to an existing file under the app's external files directory.
     */
    public File pdfFile;
    public Uri  pdfUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Prevent screenshots and screen recording
        getWindow().setFlags(
            android.view.WindowManager.LayoutParams.FLAG_SECURE,
            android.view.WindowManager.LayoutParams.FLAG_SECURE
        );

        setContentView(R.layout.activity_pdf_preview);

        String uriString = getIntent().getStringExtra("pdf_uri");
        String pdfName   = getIntent().getStringExtra("pdf_name");

        if (uriString == null || uriString.trim().isEmpty()) {
            Toast.makeText(this, "No PDF supplied", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        pdfUri = Uri.parse(uriString);
        pdfFile = pdfUri != null ? resolveFile(pdfUri) : null;

        TextView tvTitle = findViewById(R.id.tvPdfTitle);
        tvTitle.setText(pdfName != null && !pdfName.isEmpty() ? pdfName : "Preview");

        // Both listeners are given this activity, which lets them act on the current screen and on
        // its pdfFile and pdfUri fields.
        findViewById(R.id.btnBack).setOnClickListener(new ActionClickListener(this));
        findViewById(R.id.btnShare).setOnClickListener(new ActionClickListener2(this));

        // PdfRenderer exists from API 21. On older versions nothing is rendered and the container
        // keeps its layout contents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout container = findViewById(R.id.pagesContainer);
            // Clears the container so that it holds only the rendered pages, or the error text.
            container.removeAllViews();

            PdfRenderer renderer = null;
            ParcelFileDescriptor pfd = null;
            try {
                pfd = getContentResolver().openFileDescriptor(pdfUri, "r");
                if (pfd != null) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        renderer = new PdfRenderer(pfd);
                    }
                    // A zero-page document is turned into an exception, so the catch block shows
                    // "PDF has no pages" instead of an empty screen.
                    int total = renderer.getPageCount();
                    if (total == 0) {
                        throw new Exception("PDF has no pages");
                    }
                    for (int i = 0; i < total; i++) {
                        PdfRenderer.Page page = renderer.openPage(i);
                        // Doubling the page size sharpens the output. A 612×792 page becomes a
                        // 1224×1584 ARGB_8888 bitmap at 4 bytes per pixel, about 7.8 MB per page,
                        // and every page's bitmap is kept in the view tree.
                        int w = page.getWidth() * 2;
                        int h = page.getHeight() * 2;
                        Bitmap bmp;
                        try {
                            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                        } catch (OutOfMemoryError oom) {
                            // The page is closed before the error is raised, so the finally block
                            // can close the renderer without a page still open.
                            page.close();
                            throw new Exception("Not enough memory to render page " + (i + 1));
                        }
                        // Rendering draws onto the bitmap's existing pixels, so it is filled white
                        // first. Otherwise areas without page content would show as transparent.
                        bmp.eraseColor(0xFFFFFFFF);
                        page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        // PdfRenderer allows one open page at a time, so each page is closed
                        // before the next openPage call.
                        page.close();
                        container.addView(createPageCard(bmp));
                    }
                } else {
                    throw new Exception("cannot open PDF");
                }
            } catch (Exception e) {
                // The exception message becomes the visible text. For example, an empty document
                // shows "Could not render PDF:" followed by "PDF has no pages" on the next line.
                TextView err = new TextView(PdfPreview.this);
                err.setText("Could not render PDF:\n" + e.getMessage());
                err.setPadding(24, 24, 24, 24);
                container.addView(err);
            } finally {
                if (renderer != null) {
                    try {
                        renderer.close();
                    } catch (Exception ignored) {
                    }
                }
                if (pfd != null) {
                    try {
                        pfd.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * A file URI maps straight to its path. Any other URI is searched for a "Bursys Database"
     * segment, and the path from there on is rebuilt under the app's external files directory. For
     * example, ".../Bursys Database/report.pdf" becomes externalFilesDir/Bursys
     * Database/report.pdf, and it is returned only if that file exists. Any exception gives null.
     */
    private File resolveFile(Uri uri) {
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        try {
            String path = uri.getPath();
            if (path == null) return null;
            int idx = path.indexOf("Bursys Database");
            if (idx >= 0) {
                String sub = path.substring(idx);
                File appDir = getExternalFilesDir(null);
                File candidate = new File(appDir, sub);
                if (candidate.exists()) return candidate;
            }
        } catch (Exception ignored) {}
        return null;
    }

    /**
     * The card uses a 12 radius, elevation 6 and compat padding so the shadow has room. The image
     * adjusts its bounds so its height follows the bitmap's aspect ratio at full width. The 16
     * bottom margin is in raw pixels.
     */
    public final CardView createPageCard(Bitmap bmp) {
        CardView card = new CardView(this, null);
        card.setRadius(12f);
        card.setCardElevation(6f);
        card.setUseCompatPadding(true);

        ImageView iv = new ImageView(this);
        iv.setImageBitmap(bmp);
        iv.setAdjustViewBounds(true);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);

        card.addView(iv);

        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );
        cardParams.bottomMargin = 16;
        card.setLayoutParams(cardParams);

        return card;
    }
}
