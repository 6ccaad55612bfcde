package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.TeacherSupport.*;

import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.Spinner;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import zw.co.gotronicsafrica.studsys66666.R;

/** Uploaded report cards on the school portal: listed, searched, filtered and downloaded (the stand-in portal). */
@RunWith(RobolectricTestRunner.class)
public class TeacherResultsHubTest {
    private String student;
    private final byte[] card = "%PDF-1.4 report card".getBytes();

    @Before
    public void reportOnThePortal() throws Exception {
        StandInServer.start(); // each test: a stand-in started by another test JVM ends with it
        student = "Rudo Banda " + Long.toString(System.nanoTime(), 36).toUpperCase();
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("school", "GREENFIELD ACADEMY");
        fields.put("class_name", "6 YELLOW");
        fields.put("grade", "GRADE 6");
        fields.put("term", "TERM 2");
        fields.put("month", "5");
        upload("https://school-portal.example/upload_result.php", student + " Report Card.pdf", card, fields);
    }

    @Test
    public void uploadedReportIsListedAndFoundByTheLearnersName() {
        RESULTS_HUB hub = openHub(true);
        hub.searchField.setText(student.toLowerCase());
        waitFor("the search", () -> hub.filteredResults.size() == 1);
        RESULTS_HUB.ReportRecord record = hub.filteredResults.get(0);
        assertEquals(student, record.studentName);
        String row = texts(hub.resultsList);
        assertTrue(row, row.contains(student) && row.contains("GREENFIELD ACADEMY  •  6 YELLOW  •  GRADE 6  •  TERM 2") && row.contains("MAY"));
        assertTrue(hub.countView.getText().toString().startsWith("1 of "));
    }

    @Test
    public void anotherGradeFiltersTheReportOut() {
        RESULTS_HUB hub = openHub(true);
        hub.searchField.setText(student);
        ((Spinner) hub.findViewById(R.id.sp_grade)).setSelection(7); // GRADE 5
        waitFor("the filter", () -> hub.filteredResults.isEmpty() && hub.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("No results match your filters.", hub.emptyView.getText().toString());
    }

    @Test
    public void chosenReportIsDownloadedFromThePortal() throws Exception {
        RESULTS_HUB hub = openHub(true);
        hub.searchField.setText(student);
        waitFor("the search", () -> hub.filteredResults.size() == 1);
        clickRow(hub.resultsList, student);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) hub.getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadManager.Request request = downloads.getRequest(hub.downloadId);
        ShadowDownloadManager.ShadowRequest queued = shadowOf(request);
        assertEquals("application/pdf", queued.getMimeType().toString());
        // the phone's download service fetches the file into Downloads
        byte[] fetched = download(queued.getUri().toString());
        assertArrayEquals(card, fetched);
        File saved = new File(queued.getDestination().getPath());
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), fetched);
        queued.setTotalSize(fetched.length);
        queued.setBytesSoFar(fetched.length);
        queued.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        waitFor("the finished download", () -> hub.progressDialog == null);
        assertEquals("Saved to Downloads.\nTap the file to open it with EduView.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlinePhoneIsToldToConnect() {
        RESULTS_HUB hub = openHub(false);
        assertTrue(texts(latestAlert().getWindow().getDecorView()).contains("No Internet Connection"));
        assertTrue(hub.allResults.isEmpty());
    }

    /** Uploaded Reports (Parents), from the teacher's report screen menu, on a phone that is online or not. */
    private RESULTS_HUB openHub(boolean online) {
        REPORT_PREVIEW preview = openTeacher(TEACHER);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        menu(preview, R.id.btn_menu, 43);
        RESULTS_HUB hub = Robolectric.buildActivity(RESULTS_HUB.class, started(preview, RESULTS_HUB.class)).setup().visible().get();
        if (online) {
            waitFor("the portal's results", () -> hub.allResults.stream().anyMatch(r -> student.equals(r.studentName)));
        }
        return hub;
    }
}
