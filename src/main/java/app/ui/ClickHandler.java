/*
 * Routes one click listener to the button behaviour of eight different screens. Each constructor
 * stores its screen and a fixed action code, and onClick switches on that code and casts the
 * stored screen back to its type before acting on it. Some branches finish on the calling thread:
 * sharing a PDF, saving a scheme, opening WhatsApp, or showing a dialog or popup menu. Printing an
 * encrypted PDF and the homework branch show progress first, then hand the work to a new
 * background thread. After a dialog or menu choice, ActionClickListener10, DatePickedListener and
 * ReportMenuClickListener receive the screen and take over.
 */
package app.ui;

import android.util.Log;

import androidx.core.content.FileProvider;

import org.apache.pdfbox.pdmodel.PDDocument;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Calendar;
import java.util.Locale;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MARK_REGISTER;
import zw.co.gotronicsafrica.bursys.PDF_OPEN_VIEW;
import zw.co.gotronicsafrica.bursys.PDF_VIEWX;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.SCHEMES;
import zw.co.gotronicsafrica.bursys.SCHEME_EDITOR;
import zw.co.gotronicsafrica.bursys.WHATSAPP_REPORTS;
import zw.co.gotronicsafrica.studsys66666.R;

public final class ClickHandler implements android.view.View.OnClickListener {
    /**
     * Held as Object so one field can carry any of the eight screen types; each switch branch
     * casts it back to the type its action code implies.
     */
    public final Object target;
    /**
     * Set only by the constructors, one code per screen type: 0 MARK_REGISTER, 1 PDF_OPEN_VIEW, 2
     * PDF_VIEWX, 3 REPORT_PREVIEW_HIGH, 4 SCHEMES, 5 SCHEME_EDITOR, 6 SelfMarkHomework, 7
     * WHATSAPP_REPORTS. The casts in onClick rely on this pairing.
     */
    public final int action;

    /**
     * The constructor overload chosen at compile time fixes the action. Adding a screen therefore
     * needs a new constructor, a new code and a matching case in onClick.
     */
    public ClickHandler(PDF_OPEN_VIEW target) { this.action = 1; this.target = target; }

    public ClickHandler(zw.co.gotronicsafrica.bursys.SCHEME_EDITOR target) { this.action = 5; this.target = target; }

    public ClickHandler(PDF_VIEWX target) { this.action = 2; this.target = target; }

    public ClickHandler(zw.co.gotronicsafrica.bursys.SelfMarkHomework target) { this.action = 6; this.target = target; }

    public ClickHandler(WHATSAPP_REPORTS target) { this.action = 7; this.target = target; }

    public ClickHandler(SCHEMES target) { this.action = 4; this.target = target; }

    public ClickHandler(MARK_REGISTER target) { this.action = 0; this.target = target; }

    public ClickHandler(REPORT_PREVIEW_HIGH target) { this.action = 3; this.target = target; }

    @Override
    public final void onClick(android.view.View view) {
        // Codes 0 to 6 have explicit cases, so code 7 from the WHATSAPP_REPORTS constructor is the
        // only one that reaches default.
        switch (action) {
            case 1: {
                PDF_OPEN_VIEW viewer = (PDF_OPEN_VIEW) target;
                // A missing or not yet written file shows a short toast and returns before any URI
                // or chooser is built.
                if (viewer.sourceFile == null || !viewer.sourceFile.exists()) {
                    android.widget.Toast.makeText(viewer, "File not ready yet.", android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // getUriForFile needs this authority to match a FileProvider declared by the
                    // app, and the file must lie under one of its configured paths. Otherwise it
                    // throws IllegalArgumentException, which the catch below shows as a toast.
                    android.net.Uri uri = FileProvider.getUriForFile(viewer, "zw.co.gotronicsafrica.studsys.provider", viewer.sourceFile);
                    android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND);
                    send.setType("application/pdf");
                    send.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                    // Without this read grant the app picked in the chooser could not open the
                    // content URI.
                    send.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    viewer.startActivity(android.content.Intent.createChooser(send, "Share PDF"));
                } catch (Exception e) {
                    android.widget.Toast.makeText(viewer, "Share failed: " + e.getMessage(), android.widget.Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 5: {
                SCHEME_EDITOR editor = (SCHEME_EDITOR) target;
                // Saving is left entirely to the editor; this branch adds no checks of its own.
                editor.saveScheme();
                return;
            }
            case 2: {
                PDF_VIEWX viewer = (PDF_VIEWX) target;
            // The stored school name, or an empty string when none was saved, decides which file
            // getPdfFile returns.
            android.content.SharedPreferences share13 = viewer.getSharedPreferences("MyApp_Settings00xbn", android.content.Context.MODE_PRIVATE);
            String sch13 = share13.getString("SCHOOL", "");
            File pdf = viewer.getPdfFile(sch13);
            if (!pdf.exists()) {
                android.widget.Toast.makeText(viewer, "PDF not found", android.widget.Toast.LENGTH_LONG).show();
                return;
            }
            // A BANG value of "1" sends the user to ImageView2, closes this screen and skips
            // printing; "1" is also the default when the key is missing. Printing continues only
            // when some other value is stored.
            if (viewer.getSharedPreferences("MyApp_Settings00xbn", android.content.Context.MODE_PRIVATE).getString("BANG", "1").equals("1")) {
                viewer.startActivity(new android.content.Intent(viewer, ImageView2.class));
                viewer.finish();
                android.widget.Toast.makeText(viewer, "ENTER TOKEN KEY!", android.widget.Toast.LENGTH_LONG).show();
                return;
            }

            // ── Decide whether the file needs decryption ──
            // The probe document is opened only to check encryption and is
            // closed again before the file is handed on for printing.
            boolean isEncrypted;
            {
                PDDocument probeDoc = null;
                try {
                    probeDoc = PDDocument.load(pdf);
                    isEncrypted = probeDoc.isEncrypted();
                } catch (Exception e) {
                    isEncrypted = true;   // can't open it -assume encrypted
                } finally {
                    if (probeDoc != null) try { probeDoc.close(); } catch (Exception ignore) {}
                }
            }

            // Any load failure above also counts as encrypted, so unreadable or damaged files take
            // the decrypting path rather than being printed directly.
            if (isEncrypted) {
                final String schoolNameFinal = sch13;
                final File pdfFinal = pdf;
                final PDF_VIEWX activity = viewer;

                // The user cannot dismiss this dialog, and nothing in this branch closes it. It is
                // handed to DecryptPrintTask together with the school name and file.
                final android.app.ProgressDialog pd = new android.app.ProgressDialog(activity);
                pd.setTitle("Preparing to print");
                pd.setMessage("Decrypting document…");
                pd.setCancelable(false);
                pd.setIndeterminate(true);
                pd.show();

                // Decryption runs on a new thread named "decrypt-print", so the click returns at
                // once while the dialog stays on screen.
                Thread worker = new Thread(new DecryptPrintTask(activity, schoolNameFinal, pdfFinal, pd), "decrypt-print");
                worker.start();
            } else {
                // Not encrypted -read the whole file, then hand it to the printer.
                byte[] bytes;
                FileInputStream in = null;
                ByteArrayOutputStream out = null;
                try {
                    in = new FileInputStream(pdf);
                    // The buffer is presized to the file length, so a normal read fills it without
                    // regrowing.
                    out = new ByteArrayOutputStream((int) pdf.length());
                    byte[] buffer = new byte[8192];
                    while (true) {
                        // read returns -1 at end of file, and 0 only for an empty buffer, so both
                        // end the loop. For example, a 20,000-byte file arrives as 8192, 8192 and
                        // 3616 bytes, then -1.
                        int read = in.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        out.write(buffer, 0, read);
                    }
                    bytes = out.toByteArray();
                } catch (Exception e) {
                    Log.e("PDF_VIEWX", "readWholeFile", e);
                    // On any read error the exception is logged and printPdf is still called, with
                    // an empty array.
                    bytes = new byte[0];
                } finally {
                    if (in != null) try { in.close(); } catch (Exception ignore) {}
                    if (out != null) try { out.close(); } catch (Exception ignore) {}
                }
                viewer.printPdf(pdf, bytes);
            }
            break;
            }
            case 6: {
                zw.co.gotronicsafrica.bursys.SelfMarkHomework homework = (zw.co.gotronicsafrica.bursys.SelfMarkHomework) target;
                // Each value comes from the widget named on its right, whatever the local variable
                // is called. The values are passed to InternetCheckTask in this order.
                String subject = String.valueOf(homework.subjectSpinner.getSelectedItem());
                String studentName = homework.dateField.getText().toString().trim();
                String gradeName = homework.dueDateField.getText().toString().trim();
                String topic = homework.ocrField.getText().toString().trim();
                String taskTitle = homework.instructionsField.getText().toString().trim();

                // The OCR text must be at least 30 characters after trimming. Shorter input stops
                // here, before anything is saved or any thread starts.
                if (topic.length() < 30) { homework.showToast("OCR text is too short"); return; }

                // Subject, title and count are remembered as typed, before the count is clamped.
                // An entry of "40" is stored as "40" even though 25 is used below.
                homework.prefs.edit()
                        .putString("HW_LAST_SUBJECT", String.valueOf(homework.subjectSpinner.getSelectedItem()))
                        .putString("HW_LAST_TITLE", homework.instructionsField.getText().toString().trim())
                        .putString("HW_LAST_COUNT", homework.countField.getText().toString().trim())
                        .apply();

                int defCount = 5;
                String ccStr = homework.countField.getText().toString().trim();
                if (!ccStr.isEmpty()) {
                    // Text that is not an integer, such as "abc" or "7.5", leaves the default of
                    // 5.
                    try { defCount = Integer.parseInt(ccStr); } catch (Exception e3) {}
                }
                // Clamps the count to 3..25: "40" gives 25, "1" or "-2" gives 3, and empty text
                // gives the default 5.
                final int count = Math.max(3, Math.min(25, defCount));

                // Progress and status are set on the UI thread first. The connectivity check and
                // whatever follows run on the new "connectivity" thread.
                homework.showProgress("Checking connection…");
                homework.setStatus("🌐  Checking connection…", R.color.textPrimary, true);
                Thread worker = new Thread(new InternetCheckTask(homework, subject, studentName, gradeName, topic, taskTitle, count), "connectivity");
                worker.start();
                break;
            }
            case 4: {
                SCHEMES activity = (SCHEMES) target;
                // Inflated without a parent because AlertDialog.setView supplies the container.
                android.view.View form = activity.getLayoutInflater().inflate(R.layout.dialog_scheme_header, null);
                final android.widget.Spinner spSubject = (android.widget.Spinner) form.findViewById(R.id.sp_subject);
                final android.widget.Spinner spGrade = (android.widget.Spinner) form.findViewById(R.id.sp_grade);
                final android.widget.Spinner spTerm = (android.widget.Spinner) form.findViewById(R.id.sp_term);
                final android.widget.Spinner spYear = (android.widget.Spinner) form.findViewById(R.id.sp_year);
                final android.widget.EditText etWeeks = (android.widget.EditText) form.findViewById(R.id.et_weeks);
                final android.widget.EditText etStartDate = (android.widget.EditText) form.findViewById(R.id.et_start_date);
                final android.widget.EditText etAim = (android.widget.EditText) form.findViewById(R.id.et_aim);
                android.widget.TextView tvSyllabusHint = (android.widget.TextView) form.findViewById(R.id.tv_syllabus_hint);

                // Spinner data and the last remembered selections.
                spSubject.setAdapter(activity.createSpinnerAdapter(SCHEMES.SUBJECTS));
                spGrade.setAdapter(activity.createSpinnerAdapter(SCHEMES.GRADES));
                spTerm.setAdapter(activity.createSpinnerAdapter(SCHEMES.TERMS));
                spYear.setAdapter(activity.createSpinnerAdapter(SCHEMES.YEARS));

                android.content.SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", android.content.Context.MODE_PRIVATE);
                String lastSubject = prefs.getString("FILTER_LAST_SUBJECT", "SCIENCE AND TECHNOLOGY");
                String lastGrade = prefs.getString("FILTER_LAST_GRADE", "GRADE 1");
                // Subject and grade fall back to the defaults when no preference exists. Math.max
                // turns a negative index, meaning the value is missing from the list, into 0, the
                // first entry.
                spSubject.setSelection(Math.max(0, SCHEMES.indexOf(SCHEMES.SUBJECTS, lastSubject)));
                spGrade.setSelection(Math.max(0, SCHEMES.indexOf(SCHEMES.GRADES, lastGrade)));
                // The current year is looked up in YEARS. If it is missing, the year spinner
                // stays on its first entry.
                int yearIdx = SCHEMES.indexOf(SCHEMES.YEARS, new java.text.SimpleDateFormat("yyyy", Locale.US).format(new java.util.Date()));
                if (yearIdx >= 0) spYear.setSelection(yearIdx);
                // Every new form starts at 12 weeks with today's date as start. Only subject and
                // grade are restored from preferences.
                etWeeks.setText("12");
                etWeeks.setInputType(android.view.inputmethod.EditorInfo.TYPE_CLASS_NUMBER);
                etStartDate.setText(new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new java.util.Date()));
                tvSyllabusHint.setText("Will load the ZIMSEC syllabus from assets/syllabi/.");

                // The form closes only through CREATE or CANCEL, because back and outside touches
                // are disabled. CREATE goes to ActionClickListener10 with the form's views, and
                // CANCEL's null listener just dismisses.
                new android.app.AlertDialog.Builder(activity)
                        .setTitle("NEW SCHEME OF WORK")
                        .setView(form)
                        .setCancelable(false)
                        .setPositiveButton("CREATE", new ActionClickListener10(activity, spSubject, spGrade, spTerm, spYear, etStartDate, etAim, etWeeks))
                        .setNegativeButton("CANCEL", null).show();

                break;
        }
            case 0: {
                final MARK_REGISTER register = (MARK_REGISTER) target;
                // Open the picker on the currently selected date (yyyy-MM-dd);
                // if it can't be parsed the picker starts on today.
                Calendar initial = Calendar.getInstance();
                try {
                    // SimpleDateFormat is lenient by default, so an out-of-range value such as
                    // "2024-13-01" rolls over into January of the next year instead of failing.
                    initial.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).parse(register.selectedDate));
                } catch (Exception ignore) {
                    // selectedDate wasn't parseable; start with Calendar.getInstance() (today)
                }
                // The picker only collects a date; DatePickedListener receives the register and
                // handles the chosen value.
                final android.app.DatePickerDialog.OnDateSetListener listener = new DatePickedListener(register);
                // Calendar.MONTH is zero-based, the same as DatePickerDialog expects, so the month
                // passes through unchanged.
                final android.app.DatePickerDialog d = new android.app.DatePickerDialog(register, listener, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
                d.show();
                break;
            }

            case 3: {
                final REPORT_PREVIEW_HIGH preview = (REPORT_PREVIEW_HIGH) target;
                // Both flags are read once, when the menu is built. The labels and icons of rows
                // 25 and 33 reflect the state at this click, and demoOn is also passed to
                // ReportMenuClickListener.
                final boolean demoOn = preview.hasDemoData();
                final boolean idSecurity = preview.isStudentIdSecurityOn();
                // The menu has 48 rows, indices 0 to 47, and separator rows hold their positions.
                // Inserting or removing a row shifts every later index, and both the icon switch
                // below and the menu listener key off these indices.
                final String[] MENU = {
                    "INVITATION LETTER TO PARENTS 🎒",
                    "─────────────────────",
                    "MY WORK & RECORDS 📋",
                    "─────────────────────",
                    "My Students Performance 📊",
                    "─────────────────────",
                    "Student Progress Report",
                    "Full Merit List",
                    "Best Students (Top 10)",
                    "Average Students (Middle 10)",
                    "Poor Performing Students",
                    "Class Position",
                    "Pass Rate Simulator",
                    "─────────────────────",
                    "Bulk Student Reports (Books)",
                    "Backup Database",
                    "Add New Student",
                    "View / Edit Student Marks",
                    "Edit Student Details",
                    "Delete Student",
                    "REMOVE ALL STUDENTS (protected)",
                    "─────────────────────",
                    "Set Up School / Teacher",
                    "Change Account",
                    "─────────────────────",
                    demoOn ? "Turn OFF Demo Data" : "Turn ON Demo Data",
                    "─────────────────────",
                    "My Records 📋",
                    "My Schemes 📋",
                    "Submit Class Performance (HEAD)",
                    "─────────────────────",
                    "Display Student ID Numbers",
                    "PRINT STUDENT ID NUMBERS",
                    idSecurity ? "Turn OFF Student ID Security" : "Turn ON Student ID Security",
                    "─────────────────────",
                    "Submit Form Performance (HEAD)",
                    "View Uploaded Reports (Parents)",
                    "Continuous Assessment Report",
                    "─────────────────────",
                    "Register Students (JSON)",
                    "DELETE DEMO DATA (protected)",
                    "─────────────────────",
                    // 42 on: the teacher's tools, in the order of ReportMenuClickListener.TOOLS
                    "WIFI SHARE", "MY RESULTS", "WHATSAPP REPORTS", "SELF-MARKING HOMEWORK",
                    "SYLLABUS READER", "PDF TO BOOK PAGES"
                };

                // The popup is anchored to the preview screen's btn_menu view.
                android.widget.PopupMenu pm = new android.widget.PopupMenu(preview, preview.findViewById(R.id.btn_menu));
                // Row tool icons, each with its own tint.
                final int cBlue   = android.graphics.Color.parseColor("#1976D2");
                final int cGreen  = android.graphics.Color.parseColor("#2E7D32");
                final int cOrange = android.graphics.Color.parseColor("#EF6C00");
                final int cRed    = android.graphics.Color.parseColor("#C62828");
                final int cPurple = android.graphics.Color.parseColor("#6A1B9A");
                final int cTeal   = android.graphics.Color.parseColor("#00838F");
                final int cAmber  = android.graphics.Color.parseColor("#F9A825");
                final int cGrey   = android.graphics.Color.parseColor("#9E9E9E");
                final int cPink   = android.graphics.Color.parseColor("#AD1457");
                for (int i = 0; i < MENU.length; i++) {
                    // Item id and order both equal the array index, so a chosen row reports its
                    // position in MENU as its id.
                    android.view.MenuItem mi = pm.getMenu().add(0, i, i, MENU[i]);
                    // Separators are still added as menu items; they only skip the icon.
                    if (MENU[i].startsWith("──")) continue;   // separator -leave plain
                    // Apply a per-row tool icon + tint based on index.
                    switch (i) {
                        case 0:  preview.setTintedIcon(mi, android.R.drawable.ic_menu_send, cPink); break;             // INVITATION LETTER
                        case 2:  preview.setTintedIcon(mi, android.R.drawable.ic_menu_recent_history, cPink); break;   // MY WORK & RECORDS
                        case 4:  preview.setTintedIcon(mi, android.R.drawable.ic_menu_report_image, cBlue); break;     // My Students Performance
                        case 6:  preview.setTintedIcon(mi, android.R.drawable.ic_menu_sort_by_size, cGreen); break;    // Student Progress Report
                        case 7:                                                                                            // Full Merit List
                        case 37: preview.setTintedIcon(mi, android.R.drawable.ic_menu_agenda, cGreen); break;
                        case 8:  preview.setTintedIcon(mi, android.R.drawable.btn_star_big_on, cAmber); break;         // Best Students
                        case 9:  preview.setTintedIcon(mi, android.R.drawable.ic_menu_manage, cBlue); break;           // Average Students
                        case 10: preview.setTintedIcon(mi, android.R.drawable.ic_menu_close_clear_cancel, cRed); break; // Poor Performers
                        case 11: preview.setTintedIcon(mi, android.R.drawable.ic_menu_sort_by_size, cPurple); break;    // Class Position
                        case 12: preview.setTintedIcon(mi, android.R.drawable.ic_menu_zoom, cTeal); break;              // Pass Rate Simulator
                        case 14: preview.setTintedIcon(mi, android.R.drawable.ic_menu_send, cBlue); break;              // Bulk Reports (Books)
                        case 15: preview.setTintedIcon(mi, android.R.drawable.ic_menu_save, cGreen); break;             // Backup Database
                        case 16:                                                                                            // Add New Student
                        case 39: preview.setTintedIcon(mi, android.R.drawable.ic_menu_add, cGreen); break;
                        case 17:                                                                                            // View / Edit Student Marks
                        case 18: preview.setTintedIcon(mi, android.R.drawable.ic_menu_edit, cOrange); break;         // Edit Student Details
                        case 19:                                                                                            // Delete Student
                        case 20:
                        case 40: preview.setTintedIcon(mi, android.R.drawable.ic_menu_delete, cRed); break;
                        case 22: preview.setTintedIcon(mi, android.R.drawable.ic_menu_preferences, cTeal); break;        // Set Up School/Teacher
                        case 23: preview.setTintedIcon(mi, android.R.drawable.ic_menu_set_as, cPurple); break;          // Change Account
                        // Row 25 gets a red close icon while demo data is on and an amber add icon
                        // while it is off, matching its label.
                        case 25: preview.setTintedIcon(mi,
                                demoOn ? android.R.drawable.ic_menu_close_clear_cancel : android.R.drawable.ic_menu_add,
                                demoOn ? cRed : cAmber); break;                                                         // Toggle Demo
                        case 27: preview.setTintedIcon(mi, android.R.drawable.ic_menu_recent_history, cBlue); break;    // My Records
                        case 28:                                                                                            // My Schemes
                        case 29: preview.setTintedIcon(mi, android.R.drawable.ic_menu_agenda, cPurple); break;          // Submit Class Performance
                        case 31: preview.setTintedIcon(mi, android.R.drawable.ic_menu_myplaces, cBlue); break;          // Display ID
                        case 32: preview.setTintedIcon(mi, android.R.drawable.ic_menu_save, cTeal); break;              // Print Student IDs
                        // Row 33 gets a green lock while ID security is on and a red idle lock
                        // while it is off.
                        case 33: preview.setTintedIcon(mi,
                                idSecurity ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock,
                                idSecurity ? cGreen : cRed); break;                                                          // Toggle ID Security
                        case 35:                                                                                            // Submit Form Perf
                        case 36: preview.setTintedIcon(mi, android.R.drawable.ic_menu_agenda, cTeal); break;         // View Uploaded Reports
                        // The only rows that reach this default are 42 to 47, the six tools, and
                        // each gets the grey more icon.
                        default: preview.setTintedIcon(mi, android.R.drawable.ic_menu_more, cGrey); break;
                    }
                }
                // The listener gets the same demoOn value used for row 25's label, so its choice
                // agrees with what the user saw.
                pm.setOnMenuItemClickListener(new ReportMenuClickListener(preview, demoOn));
                preview.forceShowIcons(pm);
                pm.show();
                break;
            }

            default: {
                WHATSAPP_REPORTS reports = (WHATSAPP_REPORTS) target;
                String pkg = null;
                // The regular WhatsApp package wins when both are installed; the business package
                // is used only as a fallback.
                if (reports.isPackageInstalled("com.whatsapp")) {
                    pkg = "com.whatsapp";
                } else if (reports.isPackageInstalled("com.whatsapp.w4b")) {
                    pkg = "com.whatsapp.w4b";
                }
                if (pkg == null) {
                    android.widget.Toast.makeText(reports, "WhatsApp is not installed", android.widget.Toast.LENGTH_SHORT).show();
                } else {
                    // getLaunchIntentForPackage returns null when the package has no launchable
                    // activity, and then the click does nothing visible.
                    android.content.Intent launch = reports.getPackageManager().getLaunchIntentForPackage(pkg);
                    if (launch != null) reports.startActivity(launch);
                }
                return;
            }
        }
    }



}
