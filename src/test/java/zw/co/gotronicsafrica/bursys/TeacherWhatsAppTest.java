package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.TeacherSupport.*;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import zw.co.gotronicsafrica.studsys66666.R;

/** Reports received on WhatsApp: the all-files access step, the list, search, sort, opening a file and sending it to WhatsApp. */
@RunWith(RobolectricTestRunner.class)
public class TeacherWhatsAppTest {
    private File documents;

    @Before
    public void phoneWithReceivedDocuments() throws Exception {
        ShadowEnvironment.addExternalDir("primary");
        documents = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Documents");
        documents.mkdirs();
        write("Term 1 report Rudo.pdf", 300, 1_000_000L);
        write("Class list.xlsx", 2000, 3_000_000L);
        write("photo.jpg", 50, 4_000_000L);
    }

    @Test
    public void receivedReportsAreListedNewestFirst() {
        REPORT_PREVIEW home = openTeacher(HIGH_SCHOOL_TEACHER);
        menu(home, R.id.btn_menu, 44);
        WHATSAPP_REPORTS screen = open(true, started(home, WHATSAPP_REPORTS.class)).get();
        assertEquals(2, screen.visibleFiles.size());
        assertEquals("Class list.xlsx", screen.visibleFiles.get(0).name);
        assertEquals("2 files found", screen.subtitle.getText().toString());
        assertEquals("2 files", screen.statsCount.getText().toString());
    }

    @Test
    public void withoutFilesAccessTheSettingIsAskedAndTheListStaysEmpty() {
        ActivityController<WHATSAPP_REPORTS> controller = open(false);
        WHATSAPP_REPORTS screen = controller.get();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.intent.getAction());
        shadowOf(screen).receiveResult(asked.intent, 0, null);
        assertEquals("Storage permission required", screen.subtitle.getText().toString());
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
        assertTrue(screen.allFiles.isEmpty());
    }

    @Test
    public void searchAndSortNarrowAndReorderTheList() {
        WHATSAPP_REPORTS screen = open(true).get();
        screen.searchBox.setText("REPORT");
        assertEquals(1, screen.visibleFiles.size());
        assertEquals("1 file  (filtered)", screen.statsCount.getText().toString());
        screen.searchBox.setText("");
        screen.findViewById(R.id.wa_sort).performClick();
        idle();
        shadowOf(latestAlert()).clickOnItem(2); // Name (A → Z)
        idle();
        assertEquals("Class list.xlsx", screen.visibleFiles.get(0).name);
    }

    @Test
    public void tappingAFileOpensItInAViewer() {
        WHATSAPP_REPORTS screen = open(true).get();
        clickRow(screen.list, "Term 1 report Rudo.pdf");
        Intent view = started(screen, Intent.ACTION_VIEW);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content", view.getData().getScheme());
    }

    @Test
    public void aFileIsSentStraightToWhatsAppFromItsActions() {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        REPORT_PREVIEW home = openTeacher(HIGH_SCHOOL_TEACHER);
        menu(home, R.id.btn_menu, 44);
        WHATSAPP_REPORTS screen = open(true, started(home, WHATSAPP_REPORTS.class)).get();
        for (TextView name : views(screen.list, TextView.class)) {
            if (name.getText().toString().equals("Term 1 report Rudo.pdf")) {
                ((View) name.getParent()).findViewById(R.id.item_more).performClick();
            }
        }
        idle();
        clickRow(latestAlert().getWindow().getDecorView(), "WHATSAPP");
        Intent send = started(screen, Intent.ACTION_SEND);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("application/pdf", send.getType());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    /** Robolectric names the storage root after the test, so this name leaves out the word the label looks for. */
    @Test
    public void eachReceivedDocumentSaysWhichWhatsAppItCameFrom() throws Exception {
        documents = new File(Environment.getExternalStorageDirectory(), "WhatsApp Business/Media/WhatsApp Documents");
        documents.mkdirs();
        write("Fees statement.pdf", 400, 2_000_000L);
        REPORT_PREVIEW home = openTeacher(HIGH_SCHOOL_TEACHER);
        menu(home, R.id.btn_menu, 44);
        WHATSAPP_REPORTS screen = open(true, started(home, WHATSAPP_REPORTS.class)).get();
        assertEquals(3, screen.visibleFiles.size());
        Map<String, String> from = new HashMap<>();
        for (TextView name : views(screen.list, TextView.class)) {
            if (name.getId() != R.id.item_name) continue;
            TextView source = ((View) name.getParent()).findViewById(R.id.item_source);
            from.put(name.getText().toString(), source.getText().toString());
        }
        assertEquals("From  WhatsApp Business Documents", from.get("Fees statement.pdf"));
        assertEquals("From  WhatsApp Documents", from.get("Term 1 report Rudo.pdf"));
    }

    private ActivityController<WHATSAPP_REPORTS> open(boolean allFilesAccess) {
        return open(allFilesAccess, new Intent(RuntimeEnvironment.getApplication(), WHATSAPP_REPORTS.class));
    }

    private ActivityController<WHATSAPP_REPORTS> open(boolean allFilesAccess, Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(),
                allFilesAccess ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
        ActivityController<WHATSAPP_REPORTS> controller = Robolectric.buildActivity(WHATSAPP_REPORTS.class, intent).setup();
        if (allFilesAccess) {
            waitFor("the scan", () -> controller.get().loadingView.getVisibility() == View.GONE);
        }
        return controller;
    }

    private void write(String name, int size, long modified) throws Exception {
        File f = new File(documents, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        f.setLastModified(modified);
    }
}
