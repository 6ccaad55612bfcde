package app.ui;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts file names that start with {@code preview_report_}.
 */
public final class PreviewReportFilter implements FilenameFilter {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final PreviewReportFilter INSTANCE = new PreviewReportFilter();

    @Override
    public final boolean accept(File dir, String name) {
        // The prefix match is case-sensitive and applies to the name only, not the directory.
        return name.startsWith("preview_report_");
    }
}
