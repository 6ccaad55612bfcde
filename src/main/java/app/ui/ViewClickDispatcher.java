/*
 * Routes one click to behaviour that depends on which activity created the listener. Each of the
 * fourteen constructors pairs one host type with a fixed kind number, and onClick switches on that
 * number, casts target back to the matching type and runs that host's action. The actions include
 * starting other activities, sharing a PDF through a chooser, opening an editor for a result,
 * building popup menus whose item ids go to separate listener classes, a date picker and a WebView
 * print job. Several branches read and write the same private SharedPreferences file. Both fields
 * are final, so an instance never changes host.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import org.jsoup.Jsoup;
import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MARK_REGISTER;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_VERTICAL;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;
import zw.co.gotronicsafrica.bursys.PDF_OPEN_VIEW;
import zw.co.gotronicsafrica.bursys.PDF_VIEWX;
import zw.co.gotronicsafrica.bursys.PDF_VIEWX_SCHEME;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.RESULTS_HUB;
import zw.co.gotronicsafrica.bursys.SCHEMES;
import zw.co.gotronicsafrica.bursys.SCHEME_EDITOR;
import zw.co.gotronicsafrica.bursys.SelfMarkHomework;
import zw.co.gotronicsafrica.bursys.WEBVIEW_VERY_SMALL;
import zw.co.gotronicsafrica.bursys.WHATSAPP_REPORTS;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Click listener shared by several activities. Holds a reference to the
 * host and a {@code kind} value that selects which host class and which
 * logic to run.
 */
public final class ViewClickDispatcher implements android.view.View.OnClickListener {

    /**
     * Selects the switch branch in onClick, from 0 to 13. It must stay paired with the type stored
     * in target, because each case casts target to one fixed class and a mismatch would throw
     * ClassCastException.
     */
    public final int kind;
    /**
     * Host activity stored as Object. It is cast back according to kind and used as context,
     * anchor owner and source of widgets.
     */
    public final Object target;

    public ViewClickDispatcher(MULTIPLE_44_VERTICAL host) { this.kind = 2; this.target = host; }
    public ViewClickDispatcher(PDF_OPEN_VIEW host) { this.kind = 3; this.target = host; }
    public ViewClickDispatcher(PDF_VIEWX host) { this.kind = 4; this.target = host; }
    public ViewClickDispatcher(PDF_VIEWX_SCHEME host) { this.kind = 5; this.target = host; }
    public ViewClickDispatcher(REPORT_PREVIEW host) { this.kind = 6; this.target = host; }
    public ViewClickDispatcher(REPORT_PREVIEW_HIGH host) { this.kind = 7; this.target = host; }
    public ViewClickDispatcher(RESULTS_HUB host) { this.kind = 8; this.target = host; }
    public ViewClickDispatcher(SCHEMES host) { this.kind = 9; this.target = host; }
    public ViewClickDispatcher(SCHEME_EDITOR host) { this.kind = 10; this.target = host; }
    public ViewClickDispatcher(SelfMarkHomework host) { this.kind = 11; this.target = host; }
    public ViewClickDispatcher(WEBVIEW_VERY_SMALL host) { this.kind = 12; this.target = host; }
    /**
     * These two constructors come last in the source but take kinds 0 and 1. Only the pairing with
     * the case labels in onClick matters, not the order of declaration.
     */
    public ViewClickDispatcher(ASSESSMENTS host) { this.kind = 0; this.target = host; }
    public ViewClickDispatcher(MARK_REGISTER host) { this.kind = 1; this.target = host; }
    public ViewClickDispatcher(WHATSAPP_REPORTS host) { this.kind = 13; this.target = host; }

    @Override
    public void onClick(android.view.View v) {
        // There is no default branch. Since kind is only ever set to 0 through 13 by the
        // constructors, each instance reaches exactly one case.
        switch (kind) {
            case 0: // ASSESSMENTS
                ((ASSESSMENTS)target).requireTeacherAuthorisation(new AssessmentEntryTask((ASSESSMENTS)target, 1));
                break;
            case 1: // MARK_REGISTER
                MARK_REGISTER host1 = (MARK_REGISTER)target;
                // An empty register returns before any counting, so neither the dialog nor the
                // save-and-print path is reached.
                if (host1.students.isEmpty()) {
                    android.widget.Toast.makeText(host1, "No students in the register.",
                            android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }

                // Count students with either box ticked
                int ticked = 0;
                // A student counts once whether one or both of the row's first two boxes are
                // ticked. For example, a row with both boxes ticked still adds 1.
                for (android.widget.CheckBox[] row : host1.attendanceRows) {
                    if (row[0].isChecked() || row[1].isChecked()) ticked++;
                }

                // Any shortfall asks for confirmation. With 30 students and 28 ticked rows, the
                // message reads "You've ticked 28 of 30 students for" followed by the selected
                // date.
                if (ticked < host1.students.size()) {
                    // CONTINUE hands the work to DispatchClickListener2. CANCEL has a null
                    // listener, so it only dismisses the dialog and nothing is saved or printed.
                    new android.app.AlertDialog.Builder(host1)
                            .setTitle("Incomplete register")
                            .setMessage("You've ticked " + ticked + " of "
                                    + host1.students.size() + " students for "
                                    + host1.selectedDate + ".\n\n"
                                    + "The unticked students will show as blank for today in the PDF.\n\n"
                                    + "Continue?")
                            .setPositiveButton("CONTINUE", new DispatchClickListener2(host1))
                            .setNegativeButton("CANCEL", null)
                            .show();
                } else {
                    // A complete register is saved first and the print dialog follows, in that
                    // order.
                    host1.saveAttendance();
                    host1.showPrintDialog();
                }
                break;
            case 2: // MULTIPLE_44_VERTICAL
                MULTIPLE_44_VERTICAL host2 = (MULTIPLE_44_VERTICAL)target;
                // The null check covers a host whose speech engine was never created. Stopping and
                // shutting it down keeps it from speaking after the new screen opens.
                if (host2.textToSpeech != null) {
                    host2.textToSpeech.stop();
                    host2.textToSpeech.shutdown();
                }
                if (host2.mediaPlayer != null && host2.mediaPlayer.isPlaying()) {
                    host2.mediaPlayer.stop();
                    host2.mediaPlayer.release();
                }
                // The host is not finished, so Back returns to it.
                host2.startActivity(new android.content.Intent(host2, MY_LIST2_TEACHERS.class));
                break;
            case 3: // PDF_OPEN_VIEW
                ((PDF_OPEN_VIEW)target).applyZoom(0.8f);
                break;
            case 4: // PDF_VIEWX (share PDF)
                PDF_VIEWX host4 = (PDF_VIEWX)target;
                // Same preferences file that cases 6 and 12 use.
                SharedPreferences prefs = host4.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                String token = prefs.getString("BANG", "1");

                // A missing BANG entry reads as "1", so a device that never stored a token takes
                // this branch.
                if (token.equals("1")) {
                    // Default token value: ask for a key
                    host4.startActivity(new Intent(host4, ImageView2.class));
                    // Finishing the viewer means Back from ImageView2 does not return to it.
                    host4.finish();
                    Toast.makeText(host4, "ENTER TOKEN KEY!", Toast.LENGTH_LONG).show();
                } else {
                    // A missing SCHOOL entry reaches getPdfFile as an empty string.
                    String schoolName = prefs.getString("SCHOOL", "");
                    File pdfToShare = host4.getPdfFile(schoolName);
                    // If the file is missing, the user only sees a toast and no share intent is
                    // built.
                    if (pdfToShare.exists()) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        // The file is shared as a content URI rather than a file path.
                        // FileProvider throws IllegalArgumentException if the authority or the
                        // file's location is not declared for the provider.
                        Uri pdfUri = FileProvider.getUriForFile(host4, "zw.co.gotronicsafrica.studsys.provider", pdfToShare);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, pdfUri);
                        shareIntent.setType("application/pdf");
                        // Without this flag the receiving app cannot open the content URI.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The chooser lets the user pick the target app on every share instead of
                        // using a remembered default.
                        host4.startActivity(Intent.createChooser(shareIntent, "Complete this action using"));
                    } else {
                        Toast.makeText(host4, "PDF not found", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 5: // PDF_VIEWX_SCHEME (edit)
                PDF_VIEWX_SCHEME host5 = (PDF_VIEWX_SCHEME)target;
                // Both null and empty UUIDs are rejected, so the editor never opens without a
                // scheme to load.
                if (host5.schemeUuid != null && !host5.schemeUuid.isEmpty()) {
                    Intent intent5 = new Intent(host5, SCHEME_EDITOR.class);
                    intent5.putExtra("SCHEME_UUID", host5.schemeUuid);
                    // The editor's result comes back to the host's onActivityResult tagged with
                    // request code 1001.
                    host5.startActivityForResult(intent5, 1001);
                } else {
                    Toast.makeText(host5,
                            "This PDF is not linked to an editable scheme.",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 6: // REPORT_PREVIEW (options menu)
                final REPORT_PREVIEW host6 = (REPORT_PREVIEW)target;
                // Read once per click. The same value builds the label at 32, picks its icon, and
                // is passed to ReportMenuClickListener, so all three agree.
                final boolean hasDemoData6 = host6.hasDemoData();
                // Missing STUDENT_ID_SECURITY_ON counts as on, so entry 40 offers "Turn OFF" until
                // the setting is stored as false.
                final boolean secOn = host6.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                        .getBoolean("STUDENT_ID_SECURITY_ON", true);
                // Menu entries; rows of box-drawing dashes are separators
                final String[] items6 = {
                        "INVITATION LETTER TO PARENTS \uD83C\uDF92",                            // 0
                        "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500",   // 1
                        "MARK SCHEDULE",                                      // 2
                        "MARK REGISTER \uD83D\uDCCB",                                           // 3
                        "ADD ECD ASSESSMENT \uD83D\uDCDD",                                      // 4
                        "ADD ECD RECORDS \uD83E\uDDF8",                                         // 5
                        "ECD REPORT BOOKS \uD83C\uDFA8",                                        // 6
                        "ECD CONTINUOUS ASSESSMENT \uD83D\uDCCA",                               // 7
                        "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500",   // 8
                        "Create Homework \uD83D\uDCF7",                                         // 9
                        "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500",   // 10
                        "My Students Performance \uD83D\uDCCA",                     // 11
                        "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500",   // 12
                        "Student Progress Report",                            // 13
                        "Full Merit List",                                    // 14
                        "Best Students (Top 10)",                             // 15
                        "Average Students (Middle 10)",                       // 16
                        "Poor Performing Students",                           // 17
                        "Class Position",                                     // 18
                        "Pass Rate Simulator",                                // 19
                        "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500",  // 20
                        "Bulk Student Reports (Books)",                       // 21
                        "Backup Database",                                    // 22
                        "Add New Student",                                    // 23
                        "View / Edit Student Marks",                          // 24
                        "Edit Student Details",                               // 25
                        "Delete Student",                                     // 26
                        "REMOVE ALL STUDENTS (protected)",                    // 27 - destructive
                        "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500",  // 28
                        "Set Up School / Teacher",                            // 29
                        "Change Account",                                     // 30
                        "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500",  // 31
                        hasDemoData6 ? "Turn OFF Demo Data" : "Turn ON Demo Data", // 32
                        "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500",  // 33
                        "My Records \uD83D\uDCCB",                                              // 34
                        "My Schemes \uD83D\uDCCB",                                              // 35
                        "Submit Class Performance (HEAD)",                    // 36
                        "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500",  // 37
                        "Display PDF Passwords",                           // 38
                        "PRINT PDF PASSWORDS",                             // 39
                        secOn ? "Turn OFF PDF Password Protection"                // 40 - dynamic
                                : "Turn ON PDF Password Protection",               // 40
                        "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500",  // 41
                        "Submit Grade Performance (HEAD)",                    // 42
                        "View Uploaded Reports (Parents)",               // 43
                        "Continuous Assessment Report",                       // 44
                        "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500",  // 45
                        "Register Students (JSON)",                          // 46
                        "DELETE DEMO DATA (protected)",                       // 47 - destructive
                        "STUDSYS (FLIER) \uD83D\uDCC4",                                                 // 48
                        "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500",  // 49
                        // 50 on: the teacher's tools, in the order of ReportMenuClickListener.TOOLS
                        "WIFI SHARE", "MY RESULTS", "WHATSAPP REPORTS", "SELF-MARKING HOMEWORK",
                        "SYLLABUS READER", "PDF TO BOOK PAGES"
                };
                // Anchored on the btn_menu view looked up in the host, not on the clicked view v.
                android.widget.PopupMenu popup6 = new android.widget.PopupMenu(host6,
                        host6.findViewById(R.id.btn_menu));

                // Icon colours
                int cBlue   = android.graphics.Color.parseColor("#1976D2");
                int cGreen  = android.graphics.Color.parseColor("#2E7D32");
                int cOrange = android.graphics.Color.parseColor("#EF6C00");
                int cRed    = android.graphics.Color.parseColor("#C62828");
                int cPurple = android.graphics.Color.parseColor("#6A1B9A");
                int cTeal   = android.graphics.Color.parseColor("#00838F");
                int cGold   = android.graphics.Color.parseColor("#F9A825");
                int cGray   = android.graphics.Color.parseColor("#9E9E9E");
                int cSend   = android.graphics.Color.parseColor("#AD1457");

                // Each entry gets item id and order equal to its array index. Inserting or moving
                // an entry therefore shifts every later id the listener receives and every icon
                // case below.
                for (int i = 0; i < items6.length; i++) {
                    android.view.MenuItem mi = popup6.getMenu().add(0, i, i, items6[i]);
                    // Separators are still added as menu items with their own ids before this
                    // skip; they only miss the icon.
                    if (items6[i].startsWith("\u2500\u2500")) continue; // skip separator icons
                    int iconRes; int iconColor;
                    // Any non-separator index without a case gets the grey default icon. Here that
                    // is entry 35 and the tool entries 50 to 55.
                    switch (i) {
                        case 0: iconRes = android.R.drawable.ic_menu_send;             iconColor = cSend;   break;
                        case 2: iconRes = android.R.drawable.ic_menu_recent_history;   iconColor = cSend;   break;
                        case 3: iconRes = android.R.drawable.ic_menu_agenda;           iconColor = cSend;   break;
                        case 4: iconRes = android.R.drawable.ic_menu_add;              iconColor = cSend;   break;
                        case 5: iconRes = android.R.drawable.ic_menu_agenda;           iconColor = cSend;   break;
                        case 6: iconRes = android.R.drawable.ic_menu_report_image;     iconColor = cSend;   break;
                        case 7: iconRes = android.R.drawable.ic_menu_agenda;           iconColor = cSend;   break;
                        case 9: iconRes = android.R.drawable.ic_menu_camera;           iconColor = cSend;   break;
                        case 11: iconRes = android.R.drawable.ic_menu_report_image;    iconColor = cBlue;   break;
                        case 13: iconRes = android.R.drawable.ic_menu_sort_by_size;    iconColor = cGreen;  break;
                        case 14: iconRes = android.R.drawable.ic_menu_agenda;          iconColor = cGreen;  break;
                        case 15: iconRes = android.R.drawable.btn_star_big_on;         iconColor = cGold;   break;
                        case 16: iconRes = android.R.drawable.ic_menu_manage;          iconColor = cBlue;   break;
                        case 17: iconRes = android.R.drawable.ic_menu_close_clear_cancel; iconColor = cRed; break;
                        case 18: iconRes = android.R.drawable.ic_menu_sort_by_size;    iconColor = cPurple; break;
                        case 19: iconRes = android.R.drawable.ic_menu_zoom;            iconColor = cTeal;   break;
                        case 21: iconRes = android.R.drawable.ic_menu_send;            iconColor = cBlue;   break;
                        case 22: iconRes = android.R.drawable.ic_menu_save;            iconColor = cGreen;  break;
                        case 23: iconRes = android.R.drawable.ic_menu_add;             iconColor = cGreen;  break;
                        case 24: iconRes = android.R.drawable.ic_menu_edit;            iconColor = cOrange; break;
                        case 25: iconRes = android.R.drawable.ic_menu_edit;            iconColor = cOrange; break;
                        case 26: iconRes = android.R.drawable.ic_menu_delete;          iconColor = cRed;    break;
                        case 27: iconRes = android.R.drawable.ic_menu_delete;          iconColor = cRed;    break;
                        case 29: iconRes = android.R.drawable.ic_menu_preferences;     iconColor = cTeal;   break;
                        case 30: iconRes = android.R.drawable.ic_menu_set_as;          iconColor = cPurple; break;
                        // Mirrors the label: red close icon when demo data exists, gold add icon
                        // when it does not.
                        case 32: iconRes = hasDemoData6 ? android.R.drawable.ic_menu_close_clear_cancel
                                : android.R.drawable.ic_menu_add;
                            iconColor = hasDemoData6 ? cRed : cGold; break;
                        case 34: iconRes = android.R.drawable.ic_menu_recent_history;  iconColor = cBlue;   break;
                        case 36: iconRes = android.R.drawable.ic_menu_agenda;          iconColor = cPurple; break;
                        case 38: iconRes = android.R.drawable.ic_menu_myplaces;        iconColor = cBlue;   break;
                        case 39: iconRes = android.R.drawable.ic_menu_save;            iconColor = cTeal;   break;
                        // Green closed lock while protection is on, red open lock while it is off.
                        case 40: iconRes = secOn ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock;
                            iconColor = secOn ? cGreen : cRed; break;
                        case 42: iconRes = android.R.drawable.ic_menu_agenda;          iconColor = cTeal;   break;
                        case 43: iconRes = android.R.drawable.ic_menu_agenda;          iconColor = cTeal;   break;
                        case 44: iconRes = android.R.drawable.ic_menu_agenda;          iconColor = cGreen;  break;
                        case 46: iconRes = android.R.drawable.ic_menu_add;             iconColor = cGreen;  break;
                        case 47: iconRes = android.R.drawable.ic_menu_delete;          iconColor = cRed;    break;
                        case 48: iconRes = android.R.drawable.ic_menu_slideshow;       iconColor = cTeal;   break;
                        default: iconRes = android.R.drawable.ic_menu_more; iconColor = cGray; break;
                    }
                    // setTintedIcon applies the drawable and colour to the item.
                    host6.setTintedIcon(mi, iconRes, iconColor);
                }
                // The listener gets the demo-data snapshot along with the host and maps the
                // clicked item id back to an action.
                popup6.setOnMenuItemClickListener(new ReportMenuClickListener(host6, hasDemoData6));
                // A stock PopupMenu does not draw item icons, so the host's forceShowIcons runs
                // before show for the tinted icons to appear.
                host6.forceShowIcons(popup6);
                popup6.show();
                break;
            case 7: // REPORT_PREVIEW_HIGH (share menu)
                final REPORT_PREVIEW_HIGH host7 = (REPORT_PREVIEW_HIGH)target;
                // Anchored on the host's btn_share_reports view rather than the clicked view.
                android.widget.PopupMenu popup7 = new android.widget.PopupMenu(host7,
                        host7.findViewById(R.id.btn_share_reports));

                // The eleven items have ids 0 to 10 equal to their display order, and
                // ReportMenuClickListener3 receives those ids.
                popup7.getMenu().add(0, 0, 0, "INVITATION LETTER TO PARENTS \uD83C\uDF92");
                popup7.getMenu().add(0, 1, 1, "Bulk \u2014 Whole Class");
                popup7.getMenu().add(0, 2, 2, "Bulk \u2014 Select Students");
                popup7.getMenu().add(0, 3, 3, "Individual Student Report");
                popup7.getMenu().add(0, 4, 4, "Top 5 Students");
                popup7.getMenu().add(0, 5, 5, "Top 10 Students");
                popup7.getMenu().add(0, 6, 6, "Poor Performing Students");
                popup7.getMenu().add(0, 7, 7, "Best Student");
                popup7.getMenu().add(0, 8, 8, "Class Performance Report");
                popup7.getMenu().add(0, 9, 9, "Form Performance Report");
                popup7.getMenu().add(0, 10, 10, "Continuous Assessment Report");

                popup7.setOnMenuItemClickListener(new ReportMenuClickListener3(host7));
                host7.forceShowIcons(popup7);
                popup7.show();
                break;
            case 8: // RESULTS_HUB (dropdown)
                ((RESULTS_HUB)target).schoolField.showDropDown();
                break;
            case 9: // SCHEMES (popup menu)
                final SCHEMES host9 = (SCHEMES)target;
                // Unlike cases 6 and 7, this menu is anchored on the clicked view itself.
                android.widget.PopupMenu pm9 = new android.widget.PopupMenu(host9, v);
                // Ids here start at 1, not 0, and ToolbarMenuListener receives these values.
                pm9.getMenu().add(0, 1, 1, "Refresh list");
                pm9.getMenu().add(0, 2, 2, "Re-seed from bundled syllabi");
                pm9.getMenu().add(0, 3, 3, "About Schemes");
                pm9.setOnMenuItemClickListener(new ToolbarMenuListener(host9));
                pm9.show();
                break;
            case 10: // SCHEME_EDITOR
                SCHEME_EDITOR host10 = (SCHEME_EDITOR)target;
                host10.generatePdf();
                break;
            case 11: // SelfMarkHomework (date picker)
                final SelfMarkHomework host11 = (SelfMarkHomework)target;
                java.util.Calendar today11 = java.util.Calendar.getInstance();
                // The picker opens on today's date. Calendar.MONTH is zero-based, with January as
                // 0, which is what DatePickerDialog expects, so no adjustment is made.
                new android.app.DatePickerDialog(host11, new DatePickedListener(host11),
                        today11.get(java.util.Calendar.YEAR),
                        today11.get(java.util.Calendar.MONTH),
                        today11.get(java.util.Calendar.DAY_OF_MONTH)).show();
                break;
            case 12: // WEBVIEW_VERY_SMALL (print PDF)
                WEBVIEW_VERY_SMALL host12 = (WEBVIEW_VERY_SMALL)target;

                // Read the stored HTML and topic
                SharedPreferences getuniqueparams = host12.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                // TOPIC is read before it is overwritten below. The open button shows the new h1
                // text, not the previously stored topic.
                String file1 = getuniqueparams.getString("HTML","YOUR_OPENAI_API_KEY");
                String file2 = getuniqueparams.getString("TOPIC","YOUR_OPENAI_API_KEY");
                // Parse html and take the h1 text, or keep the stored topic when there is none
                String  TOPIC = Jsoup.parse(file1).select("h1").text();
                // Jsoup joins the text of every h1 with spaces, so headings "Algebra" and "Test"
                // give "Algebra Test". No h1 gives an empty string, which triggers the fallback.
                if (TOPIC.isEmpty()) {
                    // The fallback chain is the h1 text, then the stored TOPIC, then "Document"
                    // when the stored value is empty.
                    TOPIC = file2.isEmpty() ? "Document" : file2;
                }

                // Store the h1 text as the new topic
                SharedPreferences getuniqueparams_22 = host12.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                SharedPreferences.Editor myEdit = getuniqueparams_22.edit();
                myEdit.putString("TOPIC", TOPIC);
                // commit writes synchronously, so TOPIC is stored before the buttons change and
                // the print job starts.
                myEdit.commit();

                // The PDF button is blanked and made transparent, and the open button takes over
                // with the topic in its label, for example "OPEN Algebra Test  PDF ".
                host12.pdfButton.setText("");
                host12.pdfButton.setBackgroundResource(R.color.transparent);
                host12.openButton.setText("OPEN "+ TOPIC +"  PDF ");
                host12.openButton.setBackgroundResource(R.drawable.button_custom3);

                String jobName = TOPIC;
                // The print job name shown by the system is the same topic string.
                PrintManager printManager = (PrintManager) host12
                        .getSystemService(Context.PRINT_SERVICE);

                PrintDocumentAdapter printAdapter = null;

                // WebView.createPrintDocumentAdapter(String) exists only from API 21, so older
                // devices skip the call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    printAdapter = host12.webView.createPrintDocumentAdapter(jobName);
                }
                // The job asks for ISO A4 pages at 80 by 80 dpi with zero minimum margins. The
                // first two Resolution arguments are its id and label.
                printManager.print(jobName, printAdapter,
                        new PrintAttributes.Builder()
                                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 80, 80))
                                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build()
                );

                break;
            case 13: // WHATSAPP_REPORTS
                WHATSAPP_REPORTS host13 = (WHATSAPP_REPORTS)target;
                // Refreshing the host's file list is the whole action for this kind.
                host13.loadFiles();
                break;
        }
    }
}
