/*
 * Lists document files received through WhatsApp by scanning a fixed set of folders on external
 * storage, then shows them in a searchable, sortable list whose rows open the file in another app.
 * onCreate wires the views and, once storage access is confirmed (directly or through
 * onActivityResult or onRequestPermissionsResult), calls loadFiles. loadFiles scans on an
 * AsyncTask background thread and hands the results to onPostExecute on the main thread. The whole
 * scan result is kept in allFiles, and applyFilter derives visibleFiles from it using the search
 * text and sortMode. FileAdapter renders visibleFiles directly, so that list is refilled in place
 * and followed by notifyDataSetChanged. The destroyed flag and scanTask let onDestroy stop a
 * running scan and keep late results from touching the views.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.MoreActionListener;
import app.ui.CancelDialogClickListener;
import app.ui.ClickHandler;
import app.ui.DispatchClickListener;
import app.ui.MultiActionClickListener;
import app.ui.ActionClickListener2;
import app.ui.MultiActionClickListener2;
import app.ui.ViewClickDispatcher;
import app.ui.ViewInflater;
import app.ui2.ActionClickListener;
import app.ui2.EditTextHelper;
import app.ui2.ViewClickHandler;
import filter.FilterCallbacks;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * WHATSAPP_REPORTS
 *
 * Scans the device's WhatsApp Documents folders (both regular WhatsApp and
 * WhatsApp Business) for PDF / document files that users received over WhatsApp,
 * lists them with search and sorting, and opens them in another app.
 *
 * Folders scanned (if they exist), under both the primary external storage and /sdcard:
 *   • Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents
 *   • Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Documents
 *   • WhatsApp/Media/WhatsApp Documents
 *   • WhatsApp Business/Media/WhatsApp Documents
 *   • Download/WhatsApp
 */
public class WHATSAPP_REPORTS extends Activity {

    // ── Sort modes ────────────────────────────────────────────────────────────
    private static final int SORT_NEWEST = 0;
    /**
     * Applying the sort modes is done in applyFilter, where any value not listed here falls
     * through to newest first.
     */
    private static final int SORT_OLDEST = 1;
    private static final int SORT_NAME   = 2;
    private static final int SORT_SIZE   = 3;

    /**
     * Ordered to match the SORT_* values, so a label's index is its sort mode: 0 is newest, 1
     * oldest, 2 name, 3 largest.
     */
    public static final String[] SORT_LABELS = {
            "Newest first", "Oldest first", "Name (A → Z)", "Largest first"
    };

    // ── Views ─────────────────────────────────────────────────────────────────
    public RecyclerView list;
    /**
     * These views are switched between the scanning, results, no-results and permission states by
     * loadFiles, onPostExecute and showPermissionEmptyState.
     */
    public LinearLayout loadingView;
    public TextView loadingText;
    public View emptyView;
    public TextView emptyTitle;
    public TextView emptyHint;
    public TextView subtitle;
    public View statsBar;
    public TextView statsCount;
    public TextView statsSize;
    public EditText searchBox;

    // ── Data ──────────────────────────────────────────────────────────────────
    public final List<WhatsAppFile> allFiles     = new ArrayList<WhatsAppFile>();
    /**
     * allFiles holds the latest full scan and is replaced by each finished scan. visibleFiles is
     * the very list object the adapter renders, so it is cleared and refilled in place by
     * applyFilter and must not be reassigned, or the adapter would keep drawing the old list.
     */
    public final List<WhatsAppFile> visibleFiles = new ArrayList<WhatsAppFile>();
    public FileAdapter adapter;
    /**
     * The running or last scan, kept so a new loadFiles call or onDestroy can cancel it.
     */
    public AsyncTask<Void, Void, List<WhatsAppFile>> scanTask;

    /**
     * Read by applyFilter on each call; it starts at newest first, the same order the scan itself
     * produces.
     */
    public int sortMode = SORT_NEWEST;
    /**
     * Set only in onDestroy. It is checked by scanDirectory on the background thread to stop
     * walking folders, and by onPostExecute to skip touching views.
     */
    public boolean destroyed = false;

    // ─────────────────────────────────────────────────────────────────────────
    // Data model
    // ─────────────────────────────────────────────────────────────────────────
    public static class WhatsAppFile {
        public final File file;
        public final String name;
        /** Path of the scanned folder the file was found under. */
        public final String source;
        public final long size;
        public final long modifiedTime;

        /**
         * Reads the name, length and last-modified time once, at scan time on the background
         * thread, so later changes on disk appear only after another scan. For a file that has
         * vanished, java.io.File reports 0 for both numbers.
         */
        public WhatsAppFile(File file, String source) {
            this.file = file;
            this.name = file.getName();
            this.source = source;
            this.size = file.length();
            this.modifiedTime = file.lastModified();
        }

        /** Upper-case extension without dot, e.g. "PDF". */
        public String getExtension() {
            // Uses the last dot, so "term.final.pdf" gives "PDF". A name with no dot gives "", and
            // so does a name ending in a dot such as "notes.", because nothing follows it.
            int dot = name.lastIndexOf('.');
            if (dot < 0) return "";
            return name.substring(dot + 1).toUpperCase(Locale.US);
        }

        /** Best-guess MIME type for opening the file. */
        public String getMimeType() {
            String ext = getExtension();
            // Files admitted by isDocumentFile always end in one of these twelve extensions, so
            // scanned files get a specific type. Any other name gets the wildcard type.
            switch (ext) {
                case "PDF":  return "application/pdf";
                case "DOC":  return "application/msword";
                case "DOCX": return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                case "XLS":  return "application/vnd.ms-excel";
                case "XLSX": return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                case "PPT":  return "application/vnd.ms-powerpoint";
                case "PPTX": return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                case "TXT":  return "text/plain";
                case "CSV":  return "text/csv";
                case "RTF":  return "application/rtf";
                case "ODT":  return "application/vnd.oasis.opendocument.text";
                case "ZIP":  return "application/zip";
                default:     return "*/*";
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Lifecycle
    // ─────────────────────────────────────────────────────────────────────────
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_reports);

        list        = findViewById(R.id.wa_list);
        loadingView = findViewById(R.id.wa_loading);
        loadingText = findViewById(R.id.wa_loading_text);
        emptyView   = findViewById(R.id.wa_empty);
        emptyTitle  = findViewById(R.id.wa_empty_title);
        emptyHint   = findViewById(R.id.wa_empty_hint);
        subtitle    = findViewById(R.id.wa_subtitle);
        statsBar    = findViewById(R.id.wa_stats_bar);
        statsCount  = findViewById(R.id.wa_stats_count);
        statsSize   = findViewById(R.id.wa_stats_size);
        searchBox   = findViewById(R.id.wa_search);

        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter receives visibleFiles itself, not a copy, so applyFilter's in-place changes
        // reach it. applyFilter uses adapter and searchBox, so it can run only after these
        // assignments.
        adapter = new FileAdapter(visibleFiles, new FilterCallbacks(this), new MoreActionListener(this));
        list.setAdapter(adapter);

        findViewById(R.id.wa_back).setOnClickListener(new ActionClickListener2(this));
        findViewById(R.id.wa_refresh).setOnClickListener(new ViewClickHandler(this));
        findViewById(R.id.wa_sort).setOnClickListener(new MultiActionClickListener2(this));
        findViewById(R.id.wa_fab).setOnClickListener(new ViewClickDispatcher(this));

        findViewById(R.id.wa_btn_whatsapp).setOnClickListener(new ClickHandler(this));
        findViewById(R.id.wa_btn_settings).setOnClickListener(new ActionClickListener(this));

        // Every edit of the search text re-runs applyFilter over allFiles; storage is not
        // rescanned.
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { applyFilter(); }
        });

        // Ask for storage access: all-files access on Android 11+, the runtime permission below that
        if (!hasStorageAccess()) {
            // From Android 11, broad file reading needs all-files access, which is granted in
            // system settings. The user is sent there, and the outcome arrives in onActivityResult
            // under request code 8102.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    // First tries the per-app settings page, addressed by the package URI. If that
                    // throws, the general all-files access screen is tried, and only if that also
                    // fails is the user told settings cannot be opened.
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(android.net.Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 8102);
                } catch (Exception e) {
                    try {
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                        startActivityForResult(intent, 8102);
                    } catch (Exception ex) {
                        Toast.makeText(this, "Cannot open storage settings", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                // Below Android 11 the runtime READ_EXTERNAL_STORAGE dialog is used; its answer
                // comes back to onRequestPermissionsResult with request code 8101.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 8101);
            }
        } else {
            // Access is already held, so the scan starts straight away.
            loadFiles();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored and access is checked again directly, so the scan starts only if
        // access is now actually held.
        if (requestCode == 8102) {
            if (hasStorageAccess()) loadFiles();
            else showPermissionEmptyState();
        }
    }

    /**
     * Applies the same version split as onCreate: all-files access from Android 11, the
     * READ_EXTERNAL_STORAGE grant before it.
     */
    public final boolean hasStorageAccess() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            return android.os.Environment.isExternalStorageManager();
        } else {
            return ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED;
        }
    }

    @Override
    public void onDestroy() {
        // The scanning code and onPostExecute both read this flag. cancel(true) also interrupts
        // the worker thread and, per AsyncTask, routes completion away from onPostExecute.
        destroyed = true;
        if (scanTask != null) scanTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 8101) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial
            // and shows the permission empty state.
            if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED) {
                loadFiles();
            } else {
                showPermissionEmptyState();
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // File discovery
    // ─────────────────────────────────────────────────────────────────────────
    public final List<File> findWhatsAppFolders() {
        // Returns 10 candidates, the five relative paths under both the primary storage root and
        // /sdcard, without checking that they exist. Where both roots resolve to one directory,
        // loadFiles skips the duplicate by canonical path.
        List<File> folders = new ArrayList<File>();
        File primary = Environment.getExternalStorageDirectory();
        File sd = new File("/sdcard");
        String[] relPaths = new String[] {
                "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents",
                "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Documents",
                "WhatsApp/Media/WhatsApp Documents",
                "WhatsApp Business/Media/WhatsApp Documents",
                "Download/WhatsApp"

        };
        for (String rel : relPaths) {
            folders.add(new File(primary, rel));
            folders.add(new File(sd, rel));
        }
        return folders;
    }

    /** Recursively collect document files up to a few levels deep. */
    public final void scanDirectory(File dir, List<WhatsAppFile> out, int depth, String sourceLabel) {
        // depth is how many more subfolder levels may be entered. At depth 0, files are still
        // collected, but any subfolder call gets -1 and returns at once.
        if (depth < 0 || destroyed) return;
        File[] children;
        // listFiles can throw, for example a SecurityException, so any exception just skips this
        // folder.
        try {
            children = dir.listFiles();
        } catch (Exception e) {
            return;
        }
        // null means the path is not a readable directory or reading it failed; the folder is
        // skipped without a report.
        if (children == null) return;
        for (File child : children) {
            // Re-checked for each entry, so a large folder stops promptly after onDestroy.
            if (destroyed) return;
            if (child.isDirectory()) {
                // Subfolders keep the top folder's label, so each file records the scanned root it
                // came from, not its direct parent.
                scanDirectory(child, out, depth - 1, sourceLabel);
            } else if (isDocumentFile(child)) {
                out.add(new WhatsAppFile(child, sourceLabel));
            }
        }
    }

    /** Whether the file has one of the listed document extensions. */
    private boolean isDocumentFile(File f) {
        // Lower-casing with a fixed locale lets "REPORT.PDF" match ".pdf" whatever the device
        // language. Only the name's ending is checked, not the file's contents.
        String name = f.getName().toLowerCase(Locale.US);
        return name.endsWith(".pdf")
                || name.endsWith(".doc") || name.endsWith(".docx")
                || name.endsWith(".xls") || name.endsWith(".xlsx")
                || name.endsWith(".ppt") || name.endsWith(".pptx")
                || name.endsWith(".txt") || name.endsWith(".csv")
                || name.endsWith(".rtf") || name.endsWith(".odt")
                || name.endsWith(".zip");
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Loading
    // ─────────────────────────────────────────────────────────────────────────
    public final void loadFiles() {
        // Shows the loading view and hides the empty state and stats until the new scan finishes.
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        statsBar.setVisibility(View.GONE);
        loadingText.setText("Scanning WhatsApp folders…");
        subtitle.setText("Scanning…");

        // Any earlier scan still running is cancelled, so only the newest scan's results are meant
        // to reach onPostExecute.
        if (scanTask != null) scanTask.cancel(true);
        scanTask = new AsyncTask<Void, Void, List<WhatsAppFile>>() {
            @Override
            protected List<WhatsAppFile> doInBackground(Void... voids) {
                List<WhatsAppFile> result = new ArrayList<WhatsAppFile>();
                List<File> folders = findWhatsAppFolders();
                // Holds the folders already scanned. When /sdcard and the primary root lead to the
                // same folder, the second entry fails add and is skipped, so no file is listed
                // twice.
                Set<String> seen = new HashSet<String>();
                for (File folder : folders) {
                    if (!folder.exists() || !folder.isDirectory()) continue;
                    String key;
                    // If the canonical path cannot be read, the absolute path is used instead; it
                    // matches only an identical spelling and does not see through links.
                    try { key = folder.getCanonicalPath(); } catch (Exception e) { key = folder.getAbsolutePath(); }
                    if (!seen.add(key)) continue;
                    // A depth of 4 means files in the folder itself plus up to four levels of
                    // subfolders. The source label is the scanned folder's path.
                    scanDirectory(folder, result, 4, folder.getPath());
                }
                // Sorts newest first. applyFilter re-sorts anyway, so this order mainly serves as
                // the starting order its stable sorts keep among ties.
                Collections.sort(result, new Comparator<WhatsAppFile>() {
                    @Override
                    public int compare(WhatsAppFile a, WhatsAppFile b) {
                        return Long.compare(b.modifiedTime, a.modifiedTime);
                    }
                });
                return result;
            }

            @Override
            protected void onPostExecute(List<WhatsAppFile> results) {
                if (destroyed) return;
                allFiles.clear();
                if (results != null) allFiles.addAll(results);
                // Filtering runs before the visibility branch, so visibleFiles, the rows and the
                // stats text already reflect the current search and sort when the list is shown.
                applyFilter();
                loadingView.setVisibility(View.GONE);
                // Emptiness is judged on allFiles, not visibleFiles. A search that hides every
                // file still shows the list and stats rather than this empty state.
                if (allFiles.isEmpty()) {
                    list.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    statsBar.setVisibility(View.GONE);
                    subtitle.setText("No files found");
                    StringBuilder sb = new StringBuilder();
                    // Lists every candidate path, existing or not, so the user sees each place the
                    // scan looked. The substring then drops the trailing newline.
                    for (File f : findWhatsAppFolders()) {
                        sb.append("• ").append(f.getAbsolutePath()).append("\n");
                    }
                    String folders = sb.length() == 0 ? "—" : sb.substring(0, sb.length() - 1);
                    emptyTitle.setText("No files in WhatsApp Documents");
                    emptyHint.setText("We looked in:\n" + folders
                            + "\n\nReceive a document on WhatsApp, then tap Refresh.");
                } else {
                    list.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    statsBar.setVisibility(View.VISIBLE);
                    // Singular only for exactly one: 1 gives "1 file found", 2 gives "2 files
                    // found". It counts all scanned files, whatever is in the search box.
                    subtitle.setText(allFiles.size() + " file"
                            + (allFiles.size() == 1 ? "" : "s") + " found");
                }
            }
        }.execute();
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Filter + sort applied to visible list
    // ─────────────────────────────────────────────────────────────────────────
    public final void applyFilter() {
        // The query is trimmed and lower-cased once. An empty query keeps every file; otherwise a
        // file stays if its lower-cased name contains the query, so "INV" matches "invoice.pdf".
        String q = EditTextHelper.getTrimmedText(searchBox).toLowerCase(Locale.US);

        visibleFiles.clear();

        List<WhatsAppFile> filtered = new ArrayList<WhatsAppFile>();
        for (WhatsAppFile f : allFiles) {
            if (!q.isEmpty() && !f.name.toLowerCase(Locale.US).contains(q)) continue;
            filtered.add(f);
        }
        // Collections.sort is stable, so files tying on the chosen key keep their order from
        // allFiles, which is newest first. Under Largest first, two files of equal size show the
        // newer one on top.
        switch (sortMode) {
            case SORT_OLDEST: {
                Collections.sort(filtered, new Comparator<WhatsAppFile>() {
                    @Override public int compare(WhatsAppFile a, WhatsAppFile b) {
                        return Long.compare(a.modifiedTime, b.modifiedTime);
                    }
                });
                break;
            }
            case SORT_NAME: {
                // Compares names ignoring case, so "apple.pdf" comes before "Banana.pdf".
                Collections.sort(filtered, new Comparator<WhatsAppFile>() {
                    @Override public int compare(WhatsAppFile a, WhatsAppFile b) {
                        return a.name.compareToIgnoreCase(b.name);
                    }
                });
                break;
            }
            case SORT_SIZE: {
                // The arguments are swapped so larger sizes come first.
                Collections.sort(filtered, new Comparator<WhatsAppFile>() {
                    @Override public int compare(WhatsAppFile a, WhatsAppFile b) {
                        return Long.compare(b.size, a.size);
                    }
                });
                break;
            }
            case SORT_NEWEST:
            // Unknown sortMode values land here and get newest first.
            default: {
                Collections.sort(filtered, new Comparator<WhatsAppFile>() {
                    @Override public int compare(WhatsAppFile a, WhatsAppFile b) {
                        return Long.compare(b.modifiedTime, a.modifiedTime);
                    }
                });
                break;
            }
        }

        // visibleFiles was cleared at the top. Refilling it and then notifying the adapter is how
        // the rows change, since the adapter reads this list directly.
        visibleFiles.addAll(filtered);
        adapter.notifyDataSetChanged();

        // The total covers only visible rows, so it shrinks while a search is active.
        long total = 0L;
        for (WhatsAppFile f : visibleFiles) total += f.size;
        // Gives text such as "3 files  (filtered)" while the search box has text, and "1 file" for
        // a single file with an empty box.
        statsCount.setText(new StringBuilder().append(visibleFiles.size()).append(" file").append(visibleFiles.size() == 1 ? "" : "s").append(q.isEmpty() ? "" : "  (filtered)").toString());
        statsSize.setText(formatSize(total));
    }

    /**
     * Uses 1024-byte units, with one decimal below a gigabyte and two from there. For example,
     * 1023 gives "1023 B", 1536 gives "1.5 KB" and 1572864 gives "1.5 MB".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024L) return bytes + " B";
        if (bytes < 1024L * 1024L) return String.format(Locale.US, "%.1f KB", bytes / 1024.0);
        if (bytes < 1024L * 1024L * 1024L) return String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0));
        return String.format(Locale.US, "%.2f GB", bytes / (1024.0 * 1024.0 * 1024.0));
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Availability checks
    // ─────────────────────────────────────────────────────────────────────────
    public final boolean isPackageInstalled(String pkg) {
        // getPackageInfo throws when the package is not installed, and that becomes false.
        try { getPackageManager().getPackageInfo(pkg, 0); return true; }
        catch (Exception e) { return false; }
    }

    public final Uri uriFor(WhatsAppFile f) {
        try {
            // FileProvider issues content URIs only for files under the paths configured for this
            // authority and throws for other files. The exception is logged and null is returned,
            // so callers can show a message instead.
            return FileProvider.getUriForFile(this, "zw.co.gotronicsafrica.studsys.provider", f.file);
        } catch (Exception e) {
            Log.e("WA_REPORTS", "uriFor failed", e);
            return null;
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Actions
    // ─────────────────────────────────────────────────────────────────────────
    public final void shareFile(WhatsAppFile f) {
        // A null URI from uriFor ends the action with a short message.
        Uri uri = uriFor(f);
        if (uri == null) {
            Toast.makeText(this, "Cannot build a shareable link", Toast.LENGTH_SHORT).show();
            return;
        }
        // Opens the file for viewing in another app, typed by getMimeType so that matching viewers
        // are offered.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, f.getMimeType());
        // The read grant lets the receiving app open the content URI without holding storage
        // permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // If no app handles the type, the exception becomes a message naming the extension,
            // such as "No app installed to open PDF".
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app installed to open " + f.getExtension(), Toast.LENGTH_LONG).show();
        }
    }

    // Empty state shown while storage access is missing
    public final void showPermissionEmptyState() {
        loadingView.setVisibility(View.GONE);
        list.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        statsBar.setVisibility(View.GONE);
        subtitle.setText("Storage permission required");
        emptyTitle.setText("We can\'t read WhatsApp files yet");
        emptyHint.setText("Grant all-files access so Bursys can list the PDFs and documents you received on WhatsApp.");
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Adapter
    // ─────────────────────────────────────────────────────────────────────────
    public interface FileActionListener { void onAction(WhatsAppFile f);
        /** The adapter's more-actions call: the same as onAction. */
        default void onMore(WhatsAppFile f) { onAction(f); }
        /** The row-tap call: the same as onAction. */
        default void openFile(WhatsAppFile f) { onAction(f); }
    }

    /**
     * Renders the list it is given by reference, so its owner changes rows by editing that list
     * and calling notifyDataSetChanged. It keeps one listener for row taps and one for the more
     * button.
     */
    public static class FileAdapter extends RecyclerView.Adapter<FileAdapter.VH> {
        public final List<WhatsAppFile> items;
        public final FileActionListener onFileClick;
        public final FileActionListener onFileMore;
        /**
         * One formatter per adapter. SimpleDateFormat is not thread-safe, and here it is used only
         * while binding rows.
         */
        public final SimpleDateFormat dateFormat =
                new SimpleDateFormat("dd MMM yyyy · HH:mm", Locale.US);

        public FileAdapter(List<WhatsAppFile> items, FileActionListener onFileClick, FileActionListener onFileMore) {
            this.items = items;
            this.onFileClick = onFileClick;
            this.onFileMore = onFileMore;
        }

        @Override public int getItemCount() { return items.size(); }

        @Override
        public VH onCreateViewHolder(ViewGroup p, int i) {
            View v = ViewInflater.inflateView(p, R.layout.item_whatsapp_file, p, false);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(VH h, int i) {
            final WhatsAppFile f = items.get(i);
            h.nameView.setText(f.name);
            h.metaView.setText(formatSize(f.size) + "  ·  "
                    + dateFormat.format(new Date(f.modifiedTime)));
            // The label comes from the scanned root's path. Any path containing "business" in any
            // case, such as the com.whatsapp.w4b or "WhatsApp Business" folders, reads as
            // Business. Others, including Download/WhatsApp, read as plain WhatsApp Documents.
            h.sourceView.setText("From  " + (f.source != null && f.source.toLowerCase(Locale.US).contains("business")
                    ? "WhatsApp Business Documents" : "WhatsApp Documents"));
            h.extView.setText(f.getExtension());

            // Sets the extension text color: each known extension family has its own value, and
            // anything else keeps the fallback set before the switch.
            int badgeColor = -9079435;
            switch (f.getExtension()) {
                case "PDF": badgeColor = -3790808; break;
                case "DOC":
                case "DOCX": badgeColor = -15374912; break;
                case "XLS":
                case "XLSX": badgeColor = -13730510; break;
                case "PPT":
                case "PPTX": badgeColor = -1086464; break;
                case "TXT": badgeColor = -10395295; break;
                case "CSV": badgeColor = -13730510; break;
                case "RTF":
                case "ODT": badgeColor = -15374912; break;
                case "ZIP": badgeColor = -9823334; break;
                default: badgeColor = -9079435; break;
            }
            h.extView.setTextColor(badgeColor);
            // The badge background is replaced and tinted by extension. Any exception here, such
            // as from a missing background, is swallowed, so the row still binds with its text
            // set.
            try {
                h.badgeView.setBackgroundResource(R.drawable.bg_pdf_badge);
                int bg = -657931;
                switch (f.getExtension()) {
                    case "PDF": bg = -135958; break;
                    case "DOC":
                    case "DOCX":
                    case "RTF":
                    case "ODT": bg = -1838339; break;
                    case "XLS":
                    case "XLSX":
                    case "CSV": bg = -1509911; break;
                    case "PPT":
                    case "PPTX": bg = -3104; break;
                    case "ZIP": bg = -793099; break;
                    default: bg = -657931; break;
                }
                h.badgeView.getBackground().setTint(bg);
            } catch (Exception ignored) { }

            // Listeners are replaced on every bind because rows are recycled; a stale listener
            // would act on the file this view showed before.
            h.itemView.setOnClickListener(new DispatchClickListener(this, f));
            h.moreButton.setOnClickListener(new MultiActionClickListener(this, f));
        }

        public static class VH extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView metaView;
            public TextView sourceView;
            public TextView extView;
            public FrameLayout badgeView;
            public ImageButton moreButton;

            /**
             * Looks up the row's child views once per inflated row, so binding does not search the
             * view tree again.
             */
            public VH(View v) {
                super(v);
                nameView    = (TextView) v.findViewById(R.id.item_name);
                metaView    = (TextView) v.findViewById(R.id.item_meta);
                sourceView  = (TextView) v.findViewById(R.id.item_source);
                extView     = (TextView) v.findViewById(R.id.item_ext);
                badgeView   = (FrameLayout) v.findViewById(R.id.item_badge);
                moreButton  = (ImageButton) v.findViewById(R.id.item_more);
            }
        }
    }
}
