/*
 * Filters a directory listing to files whose names begin with hs_preview_.
 */
package app.ui;

import java.io.File;
import java.io.FilenameFilter;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

/** FilenameFilter that accepts files whose names start with hs_preview_. */
public final class PreviewFileFilter implements FilenameFilter {
    /**
     * The filter keeps no state, so one shared instance serves every listing.
     */
    public static final PreviewFileFilter INSTANCE = new PreviewFileFilter();

    @Override
    public boolean accept(File dir, String name) {
        String[] terms = REPORT_PREVIEW_HIGH.TERMS;
        // The match is case-sensitive and ignores dir. For example, hs_preview_1.pdf passes and
        // HS_preview_1.pdf does not.
        return name.startsWith("hs_preview_");
    }
}
