/*
 * Routes clicks on the report screens' popup menus to the action behind each item id. One listener
 * type serves two host screens. The constructor picks a kind, 0 for REPORT_PREVIEW and 1 for
 * REPORT_PREVIEW_HIGH. onMenuItemClick first sends ids in the tool range to an activity from
 * TOOLS, then runs either the inline kind-0 chain or handleHighSchoolItem. Each item does one of
 * three things: it calls a method on the host screen, starts an activity, or builds a dialog whose
 * positive button hands the dialog's widgets to a separate listener object. Saved filters and
 * names are read from the same shared-preferences file in every branch.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import filter.FilterCallbacks;
import app.ui2.MenuItems;
import app.ui.TextStyler;
import zw.co.gotronicsafrica.bursys.CameraHomework;
import zw.co.gotronicsafrica.bursys.MARK_REGISTER;
import zw.co.gotronicsafrica.bursys.PDF_VIEW2_BOOK;
import zw.co.gotronicsafrica.bursys.PDF_VIEW_SYLLABUS;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.RESULTS_HUB;
import zw.co.gotronicsafrica.bursys.SCHEMES;
import zw.co.gotronicsafrica.bursys.STUDENTS_PERFORMANCE;
import zw.co.gotronicsafrica.bursys.SelfMarkHomework;
import zw.co.gotronicsafrica.bursys.VIEW_ADMIN;
import zw.co.gotronicsafrica.bursys.WHATSAPP_REPORTS;
import zw.co.gotronicsafrica.bursys.WIFI_SHARE;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The three fields are final and set once by one of the two constructors. Every click after that
 * reads the same kind, host and flag.
 */
public final class ReportMenuClickListener implements PopupMenu.OnMenuItemClickListener {
   /**
    * 0 when built with REPORT_PREVIEW and 1 when built with REPORT_PREVIEW_HIGH. It decides both
    * the id offset used for TOOLS and which chain of item ids is searched.
    */
   public final int kind;
   /**
    * Typed as Object so that one field can hold either host screen. Each branch casts it to the
    * screen type that its kind implies.
    */
   public final Object screen;
   /**
    * Read only by the two demo-data PIN items, which pass it unchanged to DialogRunnable. No other
    * branch uses it.
    */
   public final boolean demoFlag;

   /**
    * Handles the item ids of the REPORT_PREVIEW_HIGH menu. Ids that are not listed, and ids that
    * explicitly return false, are reported to the popup as not consumed.
    */
   private final boolean handleHighSchoolItem(MenuItem item) {
      final REPORT_PREVIEW_HIGH screen = (REPORT_PREVIEW_HIGH)this.screen;
      boolean demoFlag = this.demoFlag;
      // The id is compared against each number in ascending order. Every matched branch returns,
      // so at most one action runs per click, and a branch never falls through into the next one.
      int _n = item.getItemId();
      if (_n == 0) { screen.showInvitationLetterDialog(); return true; }
      // Items answered with false do nothing here. The popup treats the click as unhandled, so it
      // can pass the event on to other handling.
      if (_n == 1) return false;
      if (_n == 2) {
         // The dialog reads the last-used filter values from this settings file, and the same
         // object is passed on to the GENERATE listener.
         SharedPreferences prefs = screen.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

         LinearLayout panel = LayoutFactory.createLayout(screen, 1);
         panel.setPadding(40, 30, 40, 10);

         TextView hint = ViewFactory.createTextView(screen,
             "Filter by SUBJECT, TERM, MONTH and PERIOD. Every mark you entered (date, candidate, assessment type, test name, marks, %, grade) will be printed newest-first.",
             12F);
         StyleHelper.applyStyle("#5A5A5A", hint, 1.15f, 1.15f, panel, hint);

         // ── Subject spinner ───────────────────────────────────────────
         panel.addView(screen.createLabelView("SUBJECT"));
         // ALL SUBJECTS always sits at index 0. A failed or empty query therefore still leaves a
         // spinner with one valid entry, and the restore logic below can always fall back to
         // position 0.
         ArrayList<String> subjList = new ArrayList<>();
         subjList.add("ALL SUBJECTS");
         // Add subjects that actually have entered marks
         if (screen.database != null && screen.database.isOpen()) {
             Cursor dbCur = null;
             try {
                 // Returns each subject name, upper-cased and trimmed, that belongs to a live
                 // assessment with at least one live mark. COALESCE makes a NULL deleted flag
                 // count as 0, which means not deleted. Because DISTINCT works on the normalised
                 // form, ' Maths' and 'MATHS ' collapse into the single entry MATHS.
                 dbCur = screen.database.rawQuery(
                     "SELECT DISTINCT UPPER(TRIM(a.subject)) AS subj" +
                     " FROM assessments a" +
                     " WHERE a.subject IS NOT NULL" +
                     "   AND TRIM(a.subject)<>''" +
                     "   AND COALESCE(a.deleted,0)=0" +
                     "   AND EXISTS (" +
                     "       SELECT 1 FROM assessment_marks m" +
                     "       WHERE m.assessment_uuid = a.uuid" +
                     "         AND COALESCE(m.deleted,0)=0" +
                     "   )" +
                     " ORDER BY subj ASC", null);
                 // The contains test is a second guard against repeats after trimming. Blank
                 // values are also skipped, so no empty entry can reach the spinner.
                 while (dbCur != null && dbCur.moveToNext()) {
                     String sv = dbCur.getString(0);
                     if (sv != null && !sv.trim().isEmpty() && !subjList.contains(sv.trim()))
                         subjList.add(sv.trim());
                 }
             } catch (Exception ignored) {
             } finally {
                 // The cursor is closed on both paths, whether the query finished or threw. A
                 // thrown exception is swallowed, and the list keeps whatever rows were read
                 // before the failure.
                 if (dbCur != null) dbCur.close();
             }
             // Fall back to static list if DB has nothing
             if (subjList.size() == 1) {
                 // A size of 1 means only the ALL SUBJECTS entry exists, so no subject had live
                 // marks. The first element of each subjectsWithCodes row is then offered instead,
                 // with repeats skipped.
                 for (String[] entry : REPORT_PREVIEW_HIGH.subjectsWithCodes) {
                     if (!subjList.contains(entry[0])) subjList.add(entry[0]);
                 }
             }
         }
         Spinner subjSpin = new Spinner(screen);
         SpinnerHelper2.setupSpinner(screen, android.R.layout.simple_spinner_item, subjList, android.R.layout.simple_spinner_dropdown_item, subjSpin);
         // Restore last-used subject
         String lastSubj = prefs.getString("HS_FILTER_LAST_SUBJECT", "ALL SUBJECTS");
         // getString returns its default only when the key is absent. A stored empty string
         // therefore has to be mapped back to ALL SUBJECTS here.
         if (lastSubj == null || lastSubj.isEmpty()) lastSubj = "ALL SUBJECTS";
         // A negative index is treated as not found and falls back to position 0. For example, a
         // saved 'PHYSICS' against the list [ALL SUBJECTS, MATHS] selects ALL SUBJECTS.
         int subjIdx = REPORT_PREVIEW_HIGH.indexOfIgnoreCaseInList(subjList, lastSubj);
         subjSpin.setSelection(subjIdx >= 0 ? subjIdx : 0);
         panel.addView(subjSpin);

         // ── Term spinner ──────────────────────────────────────────────
         panel.addView(screen.createLabelView("TERM"));
         ArrayList<String> termList = new ArrayList<>();
         termList.add("ALL TERMS");
         // Gives ALL TERMS at index 0 followed by the TERMS entries in their stored order. A term
         // at TERMS[k] therefore sits at spinner position k+1.
         Collections.addAll(termList, REPORT_PREVIEW_HIGH.TERMS);
         Spinner termSpin = new Spinner(screen);
         SpinnerHelper2.setupSpinner(screen, android.R.layout.simple_spinner_item, termList, android.R.layout.simple_spinner_dropdown_item, termSpin);
         String lastTerm = prefs.getString("HS_FILTER_LAST_TERM", "ALL TERMS");
         if (lastTerm == null || lastTerm.isEmpty()) lastTerm = "ALL TERMS";
         int termIdx = REPORT_PREVIEW_HIGH.indexOfIgnoreCaseInList(termList, lastTerm);
         // Same not-found rule as the subject spinner. Math.max turns any negative index into 0,
         // which is ALL TERMS.
         termSpin.setSelection(Math.max(0, termIdx));
         panel.addView(termSpin);

         // ── Month spinner ─────────────────────────────────────────────
         panel.addView(screen.createLabelView("MONTH"));
         ArrayList<String> monthList = new ArrayList<>();
         monthList.add("ALL MONTHS");
         Collections.addAll(monthList, REPORT_PREVIEW_HIGH.MONTHS);
         Spinner monthSpin = new Spinner(screen);
         SpinnerHelper2.setupSpinner(screen, android.R.layout.simple_spinner_item, monthList, android.R.layout.simple_spinner_dropdown_item, monthSpin);
         // The month is saved as a number string, not as a name. An absent key gives an empty
         // string and leaves the selection on ALL MONTHS.
         String lastMonth = prefs.getString("HS_FILTER_LAST_MONTH", "");
         int monthIdx = 0;
         if (lastMonth != null && !lastMonth.isEmpty()) {
             // The parsed number becomes the spinner index directly, because ALL MONTHS occupies
             // index 0 ahead of MONTHS. For example, a saved '3' selects index 3, which is
             // MONTHS[2]. Text that does not parse, or a value outside 1 to 12, keeps index 0.
             try { int n = Integer.parseInt(lastMonth); if (n >= 1 && n <= 12) monthIdx = n; } catch (Exception ignored) {}
         }
         monthSpin.setSelection(monthIdx);
         panel.addView(monthSpin);

         // ── Period spinner (date range) ───────────────────────────────
         panel.addView(screen.createLabelView("PERIOD"));
         // The GENERATE listener receives this spinner and reads its choice, so the order of these
         // six labels must stay as it is. The first entry keeps the other three filters in force.
         String[] periods = {
             "ALL TIME  (respect Subject / Term / Month filters)",
             "TODAY",
             "THIS WEEK  (last 7 days)",
             "LAST WEEK  (previous 7 days)",
             "THIS MONTH",
             "LAST MONTH"
         };
         Spinner periodSpin = new Spinner(screen);
         ArrayAdapter pAdapter = new ArrayAdapter<>(screen, android.R.layout.simple_spinner_item, periods);
         pAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         periodSpin.setAdapter(pAdapter);
         // Unlike the other three spinners, the period is never restored from settings. Every
         // opening of the dialog starts at the first entry.
         periodSpin.setSelection(0);
         panel.addView(periodSpin);

         // The panel sits in a ScrollView so that all four spinners stay reachable when the dialog
         // is taller than the screen.
         ScrollView hsScroll = new ScrollView(screen);
         hsScroll.addView(panel);
         // GENERATE hands all four spinners and the settings to DialogActionListener7, which reads
         // the choices only when the button is pressed. CANCEL has a null listener, so that button
         // just dismisses the dialog.
         ScrollDialogFactory.createScrollDialog(screen, "MY WORK & RECORDS", hsScroll, false)
                 .setPositiveButton("GENERATE", new DialogActionListener7(
                     screen, subjSpin, termSpin, monthSpin, periodSpin, prefs))
                 .setNegativeButton("CANCEL", null)
                 .show();
         return true;
      }
      if (_n == 3) return false;
      if (_n == 4) {
         Intent intent = new Intent(screen, STUDENTS_PERFORMANCE.class);
         screen.startActivity(intent);
         return true;
      }
      if (_n == 5) return false;
      if (_n == 6) {
         // An empty register ends here with a toast. This avoids opening a dialog with nothing to
         // pick, and the click still counts as handled.
         List<String> names = screen.listStudentNames();
         if (names.isEmpty()) {
            screen.showToast("No students yet.");
            return true;
         }
         AutoCompleteTextView input = new AutoCompleteTextView(screen);
         // A threshold of 1 shows matching names after the first typed character instead of the
         // default two.
         input.setThreshold(1);
         input.setHint("Type or pick a student\u2026");
         input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
         input.setAdapter(new ArrayAdapter<>(screen, android.R.layout.simple_dropdown_item_1line, names));

         LinearLayout box = new LinearLayout(screen);
         box.setOrientation(LinearLayout.VERTICAL);
         box.setPadding(40, 30, 40, 10);
         box.addView(input);

         // The dialog is not cancelable, so it closes only through GENERATE or CANCEL.
         // ActionClickListener5 receives the input field and reads the typed or picked name when
         // GENERATE is pressed.
         new AlertDialog.Builder(screen)
            .setTitle("STUDENT PROGRESS REPORT")
            .setView(box)
            .setCancelable(false)
            .setPositiveButton("GENERATE", new ActionClickListener5(screen, input))
            .setNegativeButton("CANCEL", null)
            .show();
         return true;
      }
      // These five items differ only in the report key string they pass to generateReport.
      // Changing a key changes which report the screen builds.
      if (_n == 7) { screen.generateReport("MERIT_LIST");        return true; }
      if (_n == 8) { screen.generateReport("BEST_TOP10");        return true; }
      if (_n == 9) { screen.generateReport("AVERAGE_MIDDLE");    return true; }
      if (_n == 10) { screen.generateReport("POOR");             return true; }
      if (_n == 11) { screen.generateReport("CLASS_POSITION");   return true; }
      if (_n == 12) {
         // The filter is prefilled from the last values saved under the HS_ keys. A key that was
         // never saved falls back to the screen's selectedTerm, selectedYear, defaultGrade or
         // defaultClass, or to an empty string.
         REPORT_PREVIEW_HIGH.ReportFilter bf = new REPORT_PREVIEW_HIGH.ReportFilter();
         SharedPreferences bp = screen.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
         bf.term = bp.getString("HS_FILTER_LAST_TERM", screen.selectedTerm);
         bf.year = bp.getString("HS_FILTER_LAST_YEAR", screen.selectedYear);
         // The subject default here is an empty string, not the ALL SUBJECTS label used by the
         // work-and-records dialog. Both dialogs share the HS_FILTER_LAST_SUBJECT key, so either
         // dialog may have saved the value that is read here.
         bf.subject = bp.getString("HS_FILTER_LAST_SUBJECT", "");
         bf.grade = bp.getString("HS_FILTER_LAST_GRADE", screen.defaultGrade);
         bf.className = bp.getString("HS_FILTER_LAST_CLASS", screen.defaultClass);
         bf.assessmentType = bp.getString("HS_FILTER_LAST_TYPE", "");
         bf.month = bp.getString("HS_FILTER_LAST_MONTH", "");
         bf.fromDate = bp.getString("HS_FILTER_LAST_FROM_DATE", "");
         bf.toDate = bp.getString("HS_FILTER_LAST_TO_DATE", "");
         // The prefilled filter and PassRateDialogHandler, built with mode 1, go to
         // showFilterDialog. The same handler class is built with mode 0 for the view/edit marks
         // picker.
         screen.showFilterDialog(bf, new PassRateDialogHandler(screen, 1));
         return true;
      }
      if (_n == 13) return false;
      if (_n == 14) {
         // Uses the showFilterDialog overload that takes a title and explanatory text instead of a
         // prefilled filter. StudentPickerCallback in mode 0 receives the result.
         screen.showFilterDialog("SELECT STUDENTS TO SHARE", "Choose filters, then tick the students whose report cards you want to send.",
             new StudentPickerCallback(screen, 0));
         return true;
      }
      if (_n == 15) {
         try {
             // The backup copies assessment.db from the screen's database directory. When that
             // file is absent, a toast is shown and nothing is written.
             File dbFile = new File(screen.getDatabaseDir(), "assessment.db");
             if (!dbFile.exists()) { screen.showToast("No database found."); return true; }
             // The copy is named with the pattern yyyyMMdd_HHmm and written next to the source. A
             // second backup made within the same minute gets the same name, and FileOutputStream
             // replaces the earlier file.
             File outFile = new File(screen.getDatabaseDir(),
                 "assessment_backup_" + new SimpleDateFormat("yyyyMMdd_HHmm", Locale.US).format(new Date()) + ".db");
             // try-with-resources closes both streams even when read or write throws. The
             // exception then reaches the outer catch.
             try (FileInputStream fis2 = new FileInputStream(dbFile);
                  FileOutputStream fos2 = new FileOutputStream(outFile)) {
                 // The file is copied in 8192-byte chunks. read returns -1 at the end of the file,
                 // which ends the loop, and each write sends only the n2 bytes actually read.
                 byte[] buf2 = new byte[8192]; int n2;
                 while ((n2 = fis2.read(buf2)) > 0) fos2.write(buf2, 0, n2);
                 fos2.flush();
             }
             // The authority string must match a FileProvider declared for the app, and the file
             // must lie under one of its configured paths. Otherwise getUriForFile throws
             // IllegalArgumentException, and the user sees the Backup failed toast.
             Uri uri = FileProvider.getUriForFile(screen,
                 "zw.co.gotronicsafrica.studsys.provider", outFile);
             Intent share = new Intent("android.intent.action.SEND");
             // A generic binary MIME type is used because a database file has no more specific
             // standard type. Any app that accepts arbitrary files can appear in the chooser.
             share.setType("application/octet-stream");
             share.putExtra("android.intent.extra.STREAM", uri);
             share.putExtra("android.intent.extra.SUBJECT", "Bursys Database Backup");
             share.putExtra("android.intent.extra.TEXT",
                "Backup of Bursys Database \u2014 " + screen.schoolName + " \u2014 " +
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
             // The app picked in the chooser can read the content URI without any other access to this app's files.
             share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
             // A chooser is shown instead of sending the intent directly, so the user picks the
             // target app every time. The chooser title is the text shown above the list.
             screen.startActivity(Intent.createChooser(share, "Send backup to\u2026"));
         } catch (Exception e) {
             // Any exception in the backup path is caught here, including a missing file provider
             // setup. It is logged with its stack trace and shown with its message, and the item
             // still reports as handled.
             Log.e("REPORT_PREVIEW_HIGH", "backupDatabase", e);
             screen.showToast("Backup failed: " + e.getMessage());
         }
         // Returns true on every path, including the no-database case and failure, so the popup
         // never treats the backup click as unhandled.
         return true;
      }
      // Adding a student needs no selection, so the screen's dialog is called directly.
      if (_n == 16) { screen.showAddStudentDialog(); return true; }
      // The three picker items share showStudentPicker and differ only in title and callback. Each
      // callback acts on the student that the picker returns.
      if (_n == 17) { screen.showStudentPicker("VIEW / EDIT STUDENT MARKS", new PassRateDialogHandler(screen, 0)); return true; }
      if (_n == 18) { screen.showStudentPicker("EDIT STUDENT DETAILS", new EditStudentDialogCallbacks(screen)); return true; }
      if (_n == 19) { screen.showStudentPicker("DELETE STUDENT", new FilterCallbacks(screen)); return true; }
      if (_n == 20) {
         // The deletion task is only created here and handed to PinCheckListener with mode 1.
         // Nothing in this method runs it directly.
         DeleteDemoConfirmTask _capDelAll = new DeleteDemoConfirmTask(screen, 1);
         // The PIN field's hint is four bullet characters, shown while the field is empty.
         EditText pinInput = EditTextFactory.createEditText(screen, 18, 17, "\u2022\u2022\u2022\u2022");
         LinearLayout layout = LayoutFactory.createLayout(screen, 1);
         layout.setPadding(44, 30, 44, 10);
         TextView hint = ViewFactory.createTextView(screen,
             "This action removes every student in the register.\n\nEnter the PIN to continue.",
             12F);
         TextStyler.apply("#5A5A5A", hint, 1.15f, 1.15f);
         hint.setPadding(0, 0, 0, 12);
         layout.addView(hint);
         layout.addView(pinInput);
         // VERIFY passes the PIN field and the pending task to PinCheckListener. CANCEL discards
         // the task without running it.
         new AlertDialog.Builder(screen)
                 .setTitle("PIN REQUIRED")
                 .setView(layout)
                 .setCancelable(false)
                 .setPositiveButton("VERIFY", new PinCheckListener(screen, pinInput, _capDelAll, 1))
                 .setNegativeButton("CANCEL", null)
                 .show();
         return true;
      }
      if (_n == 21) return false;
      if (_n == 22) {
         SharedPreferences schP = screen.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
         // The school name comes from the saved SCHOOL value, or from the screen's schoolName when
         // the key is absent.
         String curSch = schP.getString("SCHOOL", screen.schoolName);
         // The teacher name is looked up in order: HS_ASSESS_LAST_TEACHER, then the saved TEACHER,
         // then the screen's teacherName. The first key that exists wins, even if its value is
         // empty.
         String curTch = schP.getString("HS_ASSESS_LAST_TEACHER",
                schP.getString("TEACHER", screen.teacherName));

         LinearLayout box = LayoutFactory.createLayout(screen, 1);
         box.setPadding(44, 24, 44, 10);

         box.addView(screen.createLabelView("SCHOOL NAME"));
         AutoCompleteTextView schInput = new AutoCompleteTextView(screen);
         // The keyboard starts in capitals for the school name.
         schInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
         schInput.setHint("Type school name");
         schInput.setText(curSch);
         schInput.setSingleLine(true);
         schInput.setThreshold(1);
         schInput.setAdapter(new ArrayAdapter<>(
                 screen, android.R.layout.simple_dropdown_item_1line, SchoolNames.schoolNames));
         // Tapping the field is handled by DropdownClickListener2 with mode 4. The adapter still
         // offers SchoolNames.schoolNames after one typed character.
         schInput.setOnClickListener(new DropdownClickListener2(schInput, 4));
         box.addView(schInput);

         box.addView(screen.createLabelView("TEACHER NAME"));
         EditText tchInput = new EditText(screen);
         tchInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
         tchInput.setHint("e.g. MR SMITH");
         tchInput.setText(curTch);
         tchInput.setMaxLines(1);
         box.addView(tchInput);

         ScrollView sv2 = new ScrollView(screen);
         sv2.addView(box);
         // SAVE passes both fields and the settings object to TeacherCodeVerifyListener, which
         // reads the text when the button is pressed.
         DialogUtils.showTwoButtonDialog(ScrollDialogFactory.createScrollDialog(screen, "SET UP SCHOOL / TEACHER", sv2, false),
                 "SAVE", new TeacherCodeVerifyListener(screen, schInput, tchInput, schP), "CANCEL", null);
         return true;
      }
      if (_n == 23) {
         // The nested popup anchors to the screen's btn_menu view. Its two items use ids 0 and 1,
         // and StartupMenuItemListener receives those ids.
         PopupMenu pm = new PopupMenu(screen, screen.findViewById(R.id.btn_menu));
         MenuItems.addMenuItem(pm, 0, 0, 0, "Switch to Teacher").add(0, 1, 1, "Switch to Student");
         pm.setOnMenuItemClickListener(new StartupMenuItemListener(screen));
         pm.show();
         return true;
      }
      if (_n == 24) return false;
      if (_n == 25) {
         // The toggle runnable receives this listener's demoFlag. It is passed to PinCheckListener
         // with mode 0 and is not run here.
         DialogRunnable toggleAction = new DialogRunnable((REPORT_PREVIEW) screen, demoFlag);
         EditText pinInput = EditTextFactory.createEditText(screen, 18, 17, "\u2022\u2022\u2022\u2022");
         LinearLayout layout = LayoutFactory.createLayout(screen, 1);
         layout.setPadding(44, 30, 44, 10);
         TextView hint = ViewFactory.createTextView(screen, "Enter the demo PIN to toggle Demo Data.", 12F);
         hint.setTextColor(Color.parseColor("#5A5A5A"));
         layout.addView(hint);
         layout.addView(pinInput);
         new AlertDialog.Builder(screen)
                 .setTitle("DEMO PIN REQUIRED")
                 .setView(layout)
                 .setCancelable(false)
                 .setPositiveButton("VERIFY", new PinCheckListener(screen, pinInput, toggleAction, 0))
                 .setNegativeButton("CANCEL", null)
                 .show();
         return true;
      }
      if (_n == 26) return false;
      if (_n == 27) {
         // Same empty-register guard as the progress-report item, with a different message.
         List<String> names = screen.listStudentNames();
         if (names.isEmpty()) { screen.showToast("No students in the register yet."); return true; }
         AutoCompleteTextView nameInput = new AutoCompleteTextView(screen);
         nameInput.setThreshold(1);
         nameInput.setHint("Type or pick a student\u2026");
         nameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
         nameInput.setAdapter(new ArrayAdapter<>(
                 screen, android.R.layout.simple_dropdown_item_1line, names));

         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
         // The date listeners and the GENERATE listener all hold these same one-element arrays. A
         // date picked after the dialog opens is therefore what GENERATE reads.
         final String[] fromDate = { null };
         final String[] toDate   = { null };
         // Default FROM = 1 month ago, TO = today
         Calendar fc = Calendar.getInstance(); fc.add(Calendar.MONTH, -1);
         // Calendar.add clamps an invalid day. From day 31 of a month, the FROM date becomes the
         // last day of a shorter previous month. Both dates use yyyy-MM-dd with the US locale, so
         // the digits stay ASCII on any device language.
         fromDate[0] = sdf.format(fc.getTime());
         toDate[0]   = sdf.format(Calendar.getInstance().getTime());

         final TextView fromBtn = new TextView(screen);
         TextViewUtils.appendStyledText(new StringBuilder("FROM:  "), fromDate[0], fromBtn, 13F, "#1976D2");
         fromBtn.setPadding(24, 26, 24, 26);
         fromBtn.setBackgroundColor(Color.parseColor("#F5F5F5"));

         final TextView toBtn = new TextView(screen);
         TextViewUtils.appendStyledText(new StringBuilder("TO:  "), toDate[0], toBtn, 13F, "#1976D2");
         toBtn.setPadding(24, 26, 24, 26);
         toBtn.setBackgroundColor(Color.parseColor("#F5F5F5"));

         // Each date field's listener gets the formatter, its own holder array and its own label.
         // A pick writes only its own end of the range.
         fromBtn.setOnClickListener(new DatePickerClickListener3(screen, sdf, fromDate, fromBtn, 1));
         toBtn.setOnClickListener(new FromDateClickListener(screen, sdf, toDate, toBtn, 1));

         LinearLayout sumBox = new LinearLayout(screen);
         sumBox.setOrientation(LinearLayout.VERTICAL);
         sumBox.setPadding(40, 30, 40, 10);
         TextView sumHint = ViewFactory.createTextView(screen,
                 "Pick a student and choose the date range. All marks recorded between those dates will be printed as a professional records table with ZIMSEC grades.",
                 12.0f);
         StyleHelper.applyStyle("#5A5A5A", sumHint, 1.15f, 1.15f, sumBox, sumHint);
         sumBox.addView(screen.createLabelView("STUDENT"));
         sumBox.addView(nameInput);
         sumBox.addView(screen.createLabelView("FROM DATE"));
         sumBox.addView(fromBtn);
         sumBox.addView(screen.createLabelView("TO DATE"));
         sumBox.addView(toBtn);

         // This uses a different TeacherCodeVerifyListener constructor from the school setup item.
         // It receives the name field and the two date holders.
         DialogUtils.showTwoButtonDialog(
                 ScrollDialogFactory.createScrollDialog(screen, "MY RECORDS", ScrollWrapper.wrapInScrollView(screen, sumBox), false),
                 "GENERATE", new TeacherCodeVerifyListener(screen, nameInput, fromDate, toDate), "CANCEL", null);
         return true;
      }
      if (_n == 28) {
         // SCHEMES is started and this screen is then finished. Back from SCHEMES therefore does
         // not return to the report screen.
         screen.startActivity(new Intent(screen, SCHEMES.class));
         screen.finish();
         return true;
      }
      if (_n == 29) { screen.generateReport("CLASS_PERFORMANCE"); return true; }
      if (_n == 30) return false;
      if (_n == 31) {
         ArrayList<String[]> rows = new ArrayList<>();
         Cursor idCur = null;
         try {
             // Lists every live student with a non-blank name, ordered by class and then name. A
             // NULL name fails the TRIM test and is excluded. COALESCE turns a NULL class, grade
             // or ID into an empty string, so each row is [name, class, grade, id].
             idCur = screen.database.rawQuery(
                 "SELECT fullname, COALESCE(class_name,''), COALESCE(grade,''), " +
                 "COALESCE(student_id,'') FROM students " +
                 "WHERE COALESCE(deleted,0)=0 AND TRIM(fullname)<>'' " +
                 "ORDER BY class_name, fullname", null);
             // Each cursor row becomes one four-element array. The null cursor check stops the
             // loop without throwing.
             while (idCur != null && idCur.moveToNext())
                 rows.add(new String[]{ idCur.getString(0), idCur.getString(1),
                                        idCur.getString(2), idCur.getString(3) });
         } catch (Exception e) { /* treat as empty */ } finally { if (idCur != null) idCur.close(); }
         // A query failure is swallowed by the catch above. It ends here the same way as a truly
         // empty register.
         if (rows.isEmpty()) { screen.showToast("No students in the register yet."); return true; }

         // Backfill any student missing an ID so every row has one.
         boolean backfilled = false;
         // A blank or whitespace-only ID is replaced in the in-memory row with
         // getOrCreateStudentId for that name. The list and search below then always have a
         // non-empty ID to show.
         for (String[] row : rows) {
             if (row[3] == null || row[3].trim().isEmpty()) {
                 row[3] = screen.getOrCreateStudentId(row[0]);
                 backfilled = true;
             }
         }
         // One toast is shown however many rows were filled in. It appears only if at least one
         // row changed.
         if (backfilled) screen.showToast("Assigned new IDs to students who had none.");

         LinearLayout lay = LayoutFactory.createLayout(screen, 1);
         lay.setPadding(24, 18, 24, 10);

         final EditText search = new EditText(screen);
         search.setHint("Search student by name or ID\u2026");
         search.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
         search.setSingleLine(true);
         search.setBackgroundColor(Color.parseColor("#F5F5F5"));
         search.setPadding(20, 24, 20, 24);
         lay.addView(search);

         final TextView countTv = new TextView(screen);
         countTv.setTextSize(11F);
         TextStyler.applyStyle(countTv, null, 1, "#803932");
         countTv.setPadding(0, 14, 0, 6);
         lay.addView(countTv);

         LinearLayout listBox = new LinearLayout(screen);
         listBox.setOrientation(LinearLayout.VERTICAL);
         // A height of 0 with weight 1 gives the scrolling list all the height left below the
         // search box and the count line. Only the list scrolls, and the search box stays visible.
         lay.addView(ScrollWrapper.wrapInScrollView(screen, listBox), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

         // The refresh task sits in a one-element array, and StudentSearchWatcher holds that array
         // to rerun the task on text changes. BackgroundTask gets the full row list, the search
         // box and the count view.
         Runnable[] refreshArr = { new BackgroundTask(screen, listBox, search, rows, countTv) };
         search.addTextChangedListener(new StudentSearchWatcher(screen, refreshArr));
         // The task is run once before the dialog is shown, so the list and count are filled
         // before any text is typed.
         refreshArr[0].run();

         new AlertDialog.Builder(screen)
                 .setTitle("STUDENT ID NUMBERS")
                 .setView(lay)
                 .setCancelable(false)
                 .setPositiveButton("CLOSE", null)
                 .show();
         return true;
      }
      if (_n == 32) {
         // Both lists start with an ALL entry at index 0, followed by the distinct values that
         // queryDistinctColumn returns.
         ArrayList<String> cls = StringLists.startingWith("ALL");
         cls.addAll(screen.queryDistinctColumn("class_name"));
         ArrayList<String> form = new ArrayList<>();
         form.add("ALL"); form.addAll(screen.queryDistinctColumn("grade"));

         LinearLayout lay = new LinearLayout(screen);
         lay.setOrientation(LinearLayout.VERTICAL);
         lay.setPadding(40, 30, 40, 10);

         TextView hint = ViewFactory.createTextView(screen,
                 "Choose which students should appear on the A4 ID sheet.\n\n18 slips are printed per page, ready to cut.",
                 12F);
         StyleHelper.applyStyle("#5A5A5A", hint, 1.15f, 1.15f, lay, hint);

         lay.addView(screen.createLabelView("CLASS"));
         final Spinner classSpin = new Spinner(screen);
         SpinnerHelper2.setupSpinner(screen, android.R.layout.simple_spinner_item, cls, android.R.layout.simple_spinner_dropdown_item, classSpin);
         String lastCls = screen.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("HS_ID_SHEET_LAST_CLASS", "ALL");
         // A blank saved class, or a saved ALL, selects 0 without a lookup. Otherwise the lookup
         // result is used only if it is above 0, so a miss or a match on the ALL entry also
         // selects 0.
         int cIdx = (lastCls == null || lastCls.trim().isEmpty() || "ALL".equalsIgnoreCase(lastCls))
                 ? 0 : REPORT_PREVIEW_HIGH.indexOfIgnoreCaseInList(cls, lastCls);
         // For example, a saved class found at index 2 selects 2, while a lookup of -1 selects 0.
         // The form spinner below follows the same rule with the HS_ID_SHEET_LAST_GRADE key.
         classSpin.setSelection(cIdx > 0 ? cIdx : 0);
         lay.addView(classSpin);

         lay.addView(screen.createLabelView("FORM"));
         final Spinner formSpin = new Spinner(screen);
         SpinnerHelper2.setupSpinner(screen, android.R.layout.simple_spinner_item, form, android.R.layout.simple_spinner_dropdown_item, formSpin);
         String lastForm = screen.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("HS_ID_SHEET_LAST_GRADE", "ALL");
         int fIdx = (lastForm == null || lastForm.trim().isEmpty() || "ALL".equalsIgnoreCase(lastForm))
                 ? 0 : REPORT_PREVIEW_HIGH.indexOfIgnoreCaseInList(form, lastForm);
         formSpin.setSelection(fIdx > 0 ? fIdx : 0);
         lay.addView(formSpin);

         ScrollView sv = new ScrollView(screen); sv.addView(lay);
         // IdSheetDialogListener in mode 1 receives both spinners and reads the class and form
         // choices when GENERATE is pressed.
         new AlertDialog.Builder(screen)
                 .setTitle("PRINT STUDENT ID NUMBERS")
                 .setView(sv)
                 .setCancelable(false)
                 .setPositiveButton("GENERATE", new IdSheetDialogListener(screen, classSpin, formSpin, 1))
                 .setNegativeButton("CANCEL", null)
                 .show();
         return true;
      }
      if (_n == 33) {
         // Turning protection off needs only a confirmation, but turning it on needs the PIN.
         // Which dialog appears depends on the screen's current isStudentIdSecurityOn state.
         if (screen.isStudentIdSecurityOn()) {
             // Security is ON; ask to turn OFF
             new AlertDialog.Builder(screen)
                 .setTitle("Turn OFF Student ID Security")
                 .setMessage("Report cards will revert to a plain random password.")
                 .setPositiveButton("TURN OFF", new PasswordOrWipeClickListener(screen))
                 .setNegativeButton("CANCEL", null)
                 .show();
             return true;
         }

         // Security is OFF; ask for PIN to turn ON
         UiActionRunnable toggleSecurity = new UiActionRunnable(screen);
         EditText pinInput = EditTextFactory.createEditText(screen, 18, 17, "\u2022\u2022\u2022\u2022");
         LinearLayout layout = LayoutFactory.createLayout(screen, 1);
         layout.setPadding(44, 30, 44, 10);
         TextView hint = ViewFactory.createTextView(screen, "Enter the PIN to enable Student ID Security.", 12F);
         hint.setTextColor(Color.parseColor("#5A5A5A"));
         layout.addView(hint);
         layout.addView(pinInput);
         // The dialog cannot be dismissed by back or an outside tap, so the user must choose
         // VERIFY & ENABLE or CANCEL.
         new AlertDialog.Builder(screen)
                 .setTitle("PIN REQUIRED")
                 .setView(layout)
                 .setCancelable(false)
                 .setPositiveButton("VERIFY & ENABLE", new PinCheckListener2(screen, pinInput, toggleSecurity))
                 .setNegativeButton("CANCEL", null)
                 .show();
         return true;
      }
      if (_n == 34) return false;
      if (_n == 35) { screen.generateReport("GRADE_PERFORMANCE"); return true; }
      if (_n == 36) {
         Intent intent = new Intent(screen, RESULTS_HUB.class);
         screen.startActivity(intent);
         return true;
      }
      if (_n == 37) { screen.showIntroDialog(false); return true; }
      if (_n == 38) return false;
      if (_n == 39) { screen.showJsonImportDialog(); return true; }
      if (_n == 40) {
         // The demo-wipe task uses DeleteDemoConfirmTask mode 0, and the delete-all item uses mode
         // 1. Here it is passed to PinCheckListener with mode 2.
         DeleteDemoConfirmTask _capDel = new DeleteDemoConfirmTask(screen, 0);
         EditText pinInput = EditTextFactory.createEditText(screen, 18, 17, "\u2022\u2022\u2022\u2022");
         LinearLayout layout = LayoutFactory.createLayout(screen, 1);
         layout.setPadding(44, 30, 44, 10);
         TextView hint = ViewFactory.createTextView(screen,
             "This action removes every demo student, demo assessment and demo mark from the database.\n\nEnter the PIN to continue.",
             12F);
         TextStyler.apply("#5A5A5A", hint, 1.15f, 1.15f);
         hint.setPadding(0, 0, 0, 12);
         layout.addView(hint);
         layout.addView(pinInput);
         new AlertDialog.Builder(screen)
                 .setTitle("PIN REQUIRED")
                 .setView(layout)
                 .setCancelable(false)
                 .setPositiveButton("VERIFY", new PinCheckListener(screen, pinInput, _capDel, 2))
                 .setNegativeButton("CANCEL", null)
                 .show();
         return true;
      }
      // Any id above 40, or any id not listed above, is left unconsumed.
      return false;
   }

   /** The teacher's tools at the end of both menus (from id 50 on REPORT_PREVIEW, 42 on REPORT_PREVIEW_HIGH). */
   public static final Class<?>[] TOOLS = {WIFI_SHARE.class, VIEW_ADMIN.class, WHATSAPP_REPORTS.class,
           SelfMarkHomework.class, PDF_VIEW_SYLLABUS.class, PDF_VIEW2_BOOK.class};

   /**
    * Tool ids are checked before any per-screen item, so an id in the tool range never reaches
    * either chain. For example, kind 1 with id 44 gives tool 2 and starts TOOLS[2]. Kind 0 with id
    * 47 gives -3 and falls through to the kind-0 chain.
    */
   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      // The offset is 50 for kind 0 and 42 for kind 1. Only ids from the offset up to the offset
      // plus five map to one of the six TOOLS entries.
      int tool = item.getItemId() - (kind == 0 ? 50 : 42);
      // Both bounds are needed. Ids below the offset give negative values, and ids past the sixth
      // tool would index outside TOOLS.
      if (tool >= 0 && tool < TOOLS.length) {
         REPORT_PREVIEW host = (REPORT_PREVIEW) screen;
         host.startActivity(new Intent(host, TOOLS[tool]));
         return true;
      }
      // The constructors only ever set 0 or 1, so the default branch handles kind 1.
      switch(kind){
         // Returns whatever the high-school chain decides, including false for unlisted ids.
         default: return handleHighSchoolItem(item);
         // The kind-0 chain for REPORT_PREVIEW covers ids 0 to 48. Its ids are numbered
         // differently from the kind-1 chain, even where the two share an action.
         case 0: {
      REPORT_PREVIEW screen = (REPORT_PREVIEW)this.screen;
      boolean demoFlag = this.demoFlag;
      int _n = item.getItemId();
      if (_n == 0) { screen.showInvitationLetterDialog(); return true; }
      if (_n == 1) return false;
      // Ids 2, 5 and 46 all open the same JSON import dialog.
      if (_n == 2) { screen.showJsonImportDialog(); return true; }
      if (_n == 3) {
         Intent intent = new Intent(screen, MARK_REGISTER.class);
         screen.startActivity(intent);
         return true;
      }
      if (_n == 4) {
         // Builds the ECD assessment form. Every spinner and field is passed to the NEXT listener,
         // which reads the values only when NEXT is pressed.
         final SharedPreferences earlyPrefs = screen.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
         LinearLayout panel = new LinearLayout(screen);
         panel.setOrientation(LinearLayout.VERTICAL);
         panel.setPadding(40, 24, 40, 10);

         panel.addView(screen.createLabelView("ECD CLASS"));
         ArrayList<String> earlyClasses = new ArrayList<>();
         earlyClasses.add("ALL");
         // ALL comes first, followed by the class names that listEcdClassNames returns.
         earlyClasses.addAll(screen.listEcdClassNames());
         final Spinner earlyClassSpin = new Spinner(screen);
         ArrayAdapter earlyClassAdapter = new ArrayAdapter<>(screen, android.R.layout.simple_spinner_item, earlyClasses);
         earlyClassAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         earlyClassSpin.setAdapter(earlyClassAdapter);
         String lastEarlyClass = earlyPrefs.getString("FILTER_LAST_CLASS", "");
         // The saved class comes from the general FILTER_LAST_CLASS key. It is restored only when
         // isEarlyYearsGrade accepts it and it is found above index 0, so any other saved class
         // leaves ALL selected.
         if (screen.isEarlyYearsGrade(lastEarlyClass)) {
             int idx = REPORT_PREVIEW.indexOfIgnoreCaseInList(earlyClasses, lastEarlyClass);
             if (idx > 0) earlyClassSpin.setSelection(idx);
         }
         panel.addView(earlyClassSpin);

         panel.addView(screen.createLabelView("DEVELOPMENTAL AREA"));
         // The area list has no ALL entry, so the first area is selected by default.
         List<String> earlyAreas = screen.listEarlyLearningAreas();
         final Spinner earlyAreaSpin = new Spinner(screen);
         ArrayAdapter earlyAreaAdapter = new ArrayAdapter<>(screen, android.R.layout.simple_spinner_item, earlyAreas);
         earlyAreaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         earlyAreaSpin.setAdapter(earlyAreaAdapter);
         LinearLayout earlyAreaRow = new LinearLayout(screen);
         // The spinner gets width 0 with weight 1 and height -2 (WRAP_CONTENT), so it fills the row
         // and leaves the "+ ADD" button at its natural width.
         earlyAreaRow.setOrientation(LinearLayout.HORIZONTAL);
         earlyAreaRow.setGravity(Gravity.CENTER_VERTICAL);
         earlyAreaSpin.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
         earlyAreaRow.addView(earlyAreaSpin);
         Button earlyAreaAdd = new Button(screen);
         earlyAreaAdd.setText("+ ADD");
         earlyAreaAdd.setAllCaps(true);
         earlyAreaAdd.setTextSize(10F);
         earlyAreaAdd.setPadding(18, 4, 18, 4);
         // The + ADD button's handler receives the area adapter and spinner.
         earlyAreaAdd.setOnClickListener(new DialogClickHandler(screen, earlyAreaAdapter, earlyAreaSpin));
         earlyAreaRow.addView(earlyAreaAdd);
         panel.addView(earlyAreaRow);

         panel.addView(screen.createLabelView("ASSESSMENT TYPE"));
         ArrayList<String> typeList = new ArrayList<>();
         Collections.addAll(typeList, REPORT_PREVIEW.ASSESSMENT_TYPES);
         // loadSavedList receives the type list, already holding ASSESSMENT_TYPES, together with
         // the ECD_CUSTOM_TYPES key.
         screen.loadSavedList(typeList, "ECD_CUSTOM_TYPES");
         final Spinner typeSpin = new Spinner(screen);
         ArrayAdapter typeAdapter = new ArrayAdapter<>(screen, android.R.layout.simple_spinner_item, typeList);
         typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         typeSpin.setAdapter(typeAdapter);
         LinearLayout typeRow = new LinearLayout(screen);
         typeRow.setOrientation(LinearLayout.HORIZONTAL);
         typeRow.setGravity(Gravity.CENTER_VERTICAL);
         // Same weighted layout as the area row, so the type spinner fills the row beside its +
         // ADD button.
         typeSpin.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
         typeRow.addView(typeSpin);
         Button typeAdd = new Button(screen);
         typeAdd.setText("+ ADD");
         typeAdd.setAllCaps(true);
         typeAdd.setTextSize(10F);
         typeAdd.setPadding(18, 4, 18, 4);
         typeAdd.setOnClickListener(new DialogActionListener(screen, typeAdapter, typeSpin));
         typeRow.addView(typeAdd);
         panel.addView(typeRow);

         panel.addView(screen.createLabelView("ASSESSMENT / EXERCISE NAME"));
         AutoCompleteTextView nameInput = new AutoCompleteTextView(screen);
         nameInput.setHint("e.g. Counting Objects 1\u201310  (autofill)");
         nameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
         nameInput.setSingleLine(true);
         nameInput.setThreshold(1);
         ArrayList<String> exNames = new ArrayList<>();
         // The suggestion list starts empty and receives only what loadSavedList supplies under
         // ECD_CUSTOM_EXERCISE_NAMES.
         screen.loadSavedList(exNames, "ECD_CUSTOM_EXERCISE_NAMES");
         nameInput.setAdapter(new ArrayAdapter<>(screen, android.R.layout.simple_dropdown_item_1line, exNames));
         panel.addView(nameInput);

         panel.addView(screen.createLabelView("TERM"));
         final Spinner termSpin = new Spinner(screen);
         String[] terms = REPORT_PREVIEW.TERMS;
         ArrayAdapter termAdapter = new ArrayAdapter<>(screen, android.R.layout.simple_spinner_item, terms);
         termAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         termSpin.setAdapter(termAdapter);
         // The term defaults to TERM 1 when nothing is saved. A saved term missing from TERMS
         // gives a negative index, and the spinner is left at position 0.
         int termIdx = REPORT_PREVIEW.indexOfIgnoreCase(terms, earlyPrefs.getString("FILTER_LAST_TERM", "TERM 1"));
         if (termIdx >= 0) termSpin.setSelection(termIdx);
         panel.addView(termSpin);

         panel.addView(screen.createLabelView("YEAR"));
         final Spinner yearSpin = new Spinner(screen);
         String[] years = REPORT_PREVIEW.YEARS;
         ArrayAdapter yearAdapter = new ArrayAdapter<>(screen, android.R.layout.simple_spinner_item, years);
         yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         yearSpin.setAdapter(yearAdapter);
         // The year defaults to currentYear when nothing is saved. A value not found in YEARS
         // leaves the spinner at its first entry.
         int yearIdx = REPORT_PREVIEW.indexOfIgnoreCase(years, earlyPrefs.getString("FILTER_LAST_YEAR", screen.currentYear()));
         if (yearIdx >= 0) yearSpin.setSelection(yearIdx);
         panel.addView(yearSpin);

         panel.addView(screen.createLabelView("MAX MARKS"));
         EditText maxInput = new EditText(screen);
         // A maximum such as 12.5 can be typed. The field starts at 20.
         maxInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
         maxInput.setText("20");
         panel.addView(maxInput);

         panel.addView(screen.createLabelView("DATE"));
         SimpleDateFormat earlyDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
         // The date starts as today in yyyy-MM-dd. The date listener writes a new pick into this
         // one-element holder, and the NEXT listener reads the holder.
         final String[] earlyDateRef = { earlyDateFormat.format(new Date()) };
         final TextView earlyDateBtn = new TextView(screen);
         earlyDateBtn.setText("DATE:  " + earlyDateRef[0]);
         earlyDateBtn.setTextSize(13F);
         earlyDateBtn.setTextColor(Color.parseColor("#1976D2"));
         earlyDateBtn.setPadding(24, 22, 24, 22);
         earlyDateBtn.setBackgroundColor(Color.parseColor("#F5F5F5"));
         // DatePickerClickListener2 in mode 2 gets the holder, the formatter and the label it
         // updates.
         earlyDateBtn.setOnClickListener(new DatePickerClickListener2(screen, earlyDateRef, earlyDateFormat, earlyDateBtn, 2));
         panel.addView(earlyDateBtn);

         ScrollView earlyScroll = new ScrollView(screen);
         earlyScroll.addView(panel);
         // FilterSaveClickListener receives all eight inputs and the date holder. Nothing is saved
         // until NEXT is pressed.
         new AlertDialog.Builder(screen)
                 .setTitle("ADD ECD ASSESSMENT")
                 .setView(earlyScroll)
                 .setCancelable(false)
                 .setPositiveButton("NEXT \u2192", new FilterSaveClickListener(screen, earlyClassSpin, earlyAreaSpin, typeSpin, nameInput, termSpin, yearSpin, maxInput, earlyDateRef))
                 .setNegativeButton("CANCEL", null)
                 .show();
         return true;
      }
      // Same dialog as ids 2 and 46.
      if (_n == 5) { screen.showJsonImportDialog(); return true; }
      if (_n == 6) { screen.showEcdReportDialog(false); return true; }
      // showReportDialog receives ReportOptionsCallback with false as its flag. The ECD report
      // item before it calls showEcdReportDialog, also with false.
      if (_n == 7) { screen.showReportDialog("ECD CONTINUOUS ASSESSMENT", new ReportOptionsCallback(screen, false)); return true; }
      if (_n == 8) return false;
      if (_n == 9) {
         Intent intent = new Intent(screen, CameraHomework.class);
         screen.startActivity(intent);
         return true;
      }
      if (_n == 10) return false;
      if (_n == 11) {
         Intent intent = new Intent(screen, STUDENTS_PERFORMANCE.class);
         screen.startActivity(intent);
         return true;
      }
      if (_n == 12) return false;
      if (_n == 13) {
         List<String> names = screen.listStudentNames();
         if (names.isEmpty()) {
            screen.showToast("No students yet.");
            return true;
         }
         AutoCompleteTextView input = new AutoCompleteTextView(screen);
         input.setThreshold(1);
         input.setHint("Type or pick a student\u2026");
         input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
         input.setAdapter(new ArrayAdapter<>(screen, android.R.layout.simple_dropdown_item_1line, names));

         LinearLayout box = new LinearLayout(screen);
         box.setOrientation(LinearLayout.VERTICAL);
         box.setPadding(40, 30, 40, 10);
         box.addView(input);

         new AlertDialog.Builder(screen)
            .setTitle("STUDENT PROGRESS REPORT")
            .setView(box)
            .setCancelable(false)
            .setPositiveButton("GENERATE", new ActionClickListener5(screen, input))
            .setNegativeButton("CANCEL", null)
            .show();
         return true;
      }
      if (_n == 14) { screen.generateReport("MERIT_LIST");        return true; }
      if (_n == 15) { screen.generateReport("BEST_TOP10");        return true; }
      if (_n == 16) { screen.generateReport("AVERAGE_MIDDLE");    return true; }
      if (_n == 17) { screen.generateReport("POOR");              return true; }
      if (_n == 18) { screen.generateReport("CLASS_POSITION");    return true; }
      if (_n == 19) {
         // The same filter prefill as on the high-school screen, but read from keys without the
         // HS_ prefix. The two screens therefore keep separate last-used filters.
         REPORT_PREVIEW.ReportFilter bf = new REPORT_PREVIEW.ReportFilter();
         SharedPreferences bp = screen.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
         bf.term = bp.getString("FILTER_LAST_TERM", screen.selectedTerm);
         bf.year = bp.getString("FILTER_LAST_YEAR", screen.selectedYear);
         bf.subject = bp.getString("FILTER_LAST_SUBJECT", "");
         bf.grade = bp.getString("FILTER_LAST_GRADE", screen.defaultGrade);
         bf.className = bp.getString("FILTER_LAST_CLASS", screen.defaultClass);
         bf.assessmentType = bp.getString("FILTER_LAST_TYPE", "");
         bf.month = bp.getString("FILTER_LAST_MONTH", "");
         bf.fromDate = bp.getString("FILTER_LAST_FROM_DATE", "");
         bf.toDate = bp.getString("FILTER_LAST_TO_DATE", "");
         // ReportActionsHandler in mode 1 receives the chosen filter. The delete-student picker
         // uses mode 0 of the same class.
         screen.showFilterDialog(bf, new ReportActionsHandler(screen, 1));
         return true;
      }
      if (_n == 20) return false;
      if (_n == 21) { screen.showFilterDialog("SELECT STUDENTS TO SHARE", "Choose filters, then tick the students whose report cards you want to send.",
             new ReportShareListener(screen, 1)); return true; }
      if (_n == 22) {
         try {
             // The backup source here is getReportDirectory, where the high-school screen uses
             // getDatabaseDir. Both the existence check and the copy's location follow that
             // directory.
             File dbFile = new File(screen.getReportDirectory(), "assessment.db");
             if (!dbFile.exists()) { screen.showToast("No database found."); return true; }
             File outFile = new File(screen.getReportDirectory(),
                 "assessment_backup_" + new SimpleDateFormat("yyyyMMdd_HHmm", Locale.US).format(new Date()) + ".db");
             try (FileInputStream fis2 = new FileInputStream(dbFile);
                  FileOutputStream fos2 = new FileOutputStream(outFile)) {
                 byte[] buf2 = new byte[8192]; int n2;
                 while ((n2 = fis2.read(buf2)) > 0) fos2.write(buf2, 0, n2);
                 fos2.flush();
             }
             Uri uri = FileProvider.getUriForFile(screen,
                 "zw.co.gotronicsafrica.studsys.provider", outFile);
             // The same share intent as the high-school backup. The read grant flag is also set
             // below, so the receiving app can open the content URI.
             Intent share = new Intent("android.intent.action.SEND");
             share.setType("application/octet-stream");
             share.putExtra("android.intent.extra.STREAM", uri);
             share.putExtra("android.intent.extra.SUBJECT", "Bursys Database Backup");
             share.putExtra("android.intent.extra.TEXT",
                "Backup of Bursys Database \u2014 " + screen.schoolName + " \u2014 " +
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
             share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
             screen.startActivity(Intent.createChooser(share, "Send backup to\u2026"));
         } catch (Exception e) {
             // The log tag names this screen, which makes the two backup paths distinguishable in
             // the log.
             Log.e("REPORT_PREVIEW", "backupDatabase", e);
             screen.showToast("Backup failed: " + e.getMessage());
         }
         return true;
      }
      if (_n == 23) { screen.showAddStudentDialog(); return true; }
      if (_n == 24) { screen.showStudentPicker("VIEW / EDIT STUDENT MARKS", new ReportShareListener(screen, 0)); return true; }
      if (_n == 25) { screen.showStudentPicker("EDIT STUDENT DETAILS", new StudentEditCallback(screen)); return true; }
      if (_n == 26) { screen.showStudentPicker("DELETE STUDENT", new ReportActionsHandler(screen, 0)); return true; }
      if (_n == 27) {
         // TaskRunner2 is built but not run here. It goes to PinCheckListener2 with mode 1.
         TaskRunner2 _capDelAll = new TaskRunner2(screen);
         EditText pinInput = new EditText(screen);
         // A numeric keypad with masked digits, centred.
         pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
         pinInput.setGravity(Gravity.CENTER);
         pinInput.setHint("\u2022\u2022\u2022\u2022");
         LinearLayout layout = new LinearLayout(screen);
         layout.setOrientation(LinearLayout.VERTICAL);
         layout.setPadding(44, 30, 44, 10);
         TextView hint = new TextView(screen);
         hint.setText("This action removes every student in the register.\n\nEnter the PIN to continue.");
         hint.setTextSize(12F);
         hint.setTextColor(Color.parseColor("#5A5A5A"));
         hint.setLineSpacing(1.15f, 1.15f);
         hint.setPadding(0, 0, 0, 12);
         layout.addView(hint);
         layout.addView(pinInput);
         // VERIFY passes the PIN field and the pending task to PinCheckListener2. CANCEL drops the
         // task.
         new AlertDialog.Builder(screen)
                 .setTitle("PIN REQUIRED")
                 .setView(layout)
                 .setCancelable(false)
                 .setPositiveButton("VERIFY", new PinCheckListener2(screen, pinInput, _capDelAll, 1))
                 .setNegativeButton("CANCEL", null)
                 .show();
         return true;
      }
      if (_n == 28) return false;
      if (_n == 29) {
         // The lookup order is the same as on the high-school screen. The teacher is read first
         // from ASSESS_LAST_TEACHER rather than the HS_ key.
         SharedPreferences schPrefs = screen.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
         String curSch = schPrefs.getString("SCHOOL", screen.schoolName);
         String curTch = schPrefs.getString("ASSESS_LAST_TEACHER",
                schPrefs.getString("TEACHER", screen.teacherName));

         LinearLayout box = new LinearLayout(screen);
         box.setOrientation(LinearLayout.VERTICAL);
         box.setPadding(44, 24, 44, 10);

         box.addView(screen.createLabelView("SCHOOL NAME"));
         AutoCompleteTextView schInput = new AutoCompleteTextView(screen);
         schInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
         schInput.setHint("Type school name");
         schInput.setText(curSch);
         schInput.setSingleLine(true);
         schInput.setThreshold(1);
         String[] schools = SchoolNames.schoolNames;
         schInput.setAdapter(new ArrayAdapter<>(screen,
                 android.R.layout.simple_dropdown_item_1line, schools));
         // DropdownClickListener2 here uses mode 1. The high-school screen's setup field uses mode
         // 4.
         schInput.setOnClickListener(new DropdownClickListener2(schInput, 1));
         box.addView(schInput);

         box.addView(screen.createLabelView("TEACHER NAME"));
         EditText tchInput = new EditText(screen);
         tchInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
         tchInput.setHint("e.g. MRS JONES");
         tchInput.setText(curTch);
         tchInput.setMaxLines(1);
         box.addView(tchInput);

         ScrollView sv2 = new ScrollView(screen);
         sv2.addView(box);
         // On this screen SAVE goes to ActionClickListener9, which receives both fields and the
         // settings object.
         new AlertDialog.Builder(screen)
                 .setTitle("SET UP SCHOOL / TEACHER")
                 .setView(sv2)
                 .setCancelable(false)
                 .setPositiveButton("SAVE", new ActionClickListener9(screen, schInput, tchInput, schPrefs))
                 .setNegativeButton("CANCEL", null)
                 .show();
         return true;
      }
      if (_n == 30) {
         // Same startup-mode popup as the high-school screen, anchored to btn_menu, with items 0
         // and 1 added directly to the menu.
         final View anchor = screen.findViewById(R.id.btn_menu);
         PopupMenu pm = new PopupMenu(screen, anchor);
         pm.getMenu().add(0, 0, 0, "Switch to Teacher");
         pm.getMenu().add(0, 1, 1, "Switch to Student");
         pm.setOnMenuItemClickListener(new StartupMenuItemListener(screen));
         pm.show();
         return true;
      }
      if (_n == 31) return false;
      if (_n == 32) {
         // The toggle runnable gets demoFlag and goes to PinCheckListener2 with mode 0.
         DialogRunnable toggleAction = new DialogRunnable(screen, demoFlag);
         EditText pinInput = new EditText(screen);
         pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
         pinInput.setGravity(Gravity.CENTER);
         pinInput.setHint("\u2022\u2022\u2022\u2022");
         LinearLayout layout = new LinearLayout(screen);
         layout.setOrientation(LinearLayout.VERTICAL);
         layout.setPadding(44, 30, 44, 10);
         TextView hint = new TextView(screen);
         hint.setText("Enter the demo PIN to toggle Demo Data.");
         hint.setTextSize(12F);
         hint.setTextColor(Color.parseColor("#5A5A5A"));
         layout.addView(hint);
         layout.addView(pinInput);
         new AlertDialog.Builder(screen)
                 .setTitle("DEMO PIN REQUIRED")
                 .setView(layout)
                 .setCancelable(false)
                 .setPositiveButton("VERIFY", new PinCheckListener2(screen, pinInput, toggleAction, 0))
                 .setNegativeButton("CANCEL", null)
                 .show();
         return true;
      }
      if (_n == 33) return false;
      if (_n == 34) {
         List<String> names = screen.listStudentNames();
         if (names.isEmpty()) {
            screen.showToast("No students in the register yet.");
            return true;
         }
         AutoCompleteTextView input = new AutoCompleteTextView(screen);
         input.setThreshold(1);
         input.setHint("Type or pick a student\u2026");
         input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
         input.setAdapter(new ArrayAdapter<>(screen, android.R.layout.simple_dropdown_item_1line, names));

         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
         // The one-element arrays let the date listeners change the range after the dialog is
         // built. ShareSelectedListener reads their values when GENERATE is pressed.
         final String[] fromDate = { null };
         final String[] toDate   = { null };
         // Gives the same one-month default range as the high-school records dialog. For example,
         // the range runs from the same day last month up to today.
         Calendar cal_fd = Calendar.getInstance(); cal_fd.add(Calendar.MONTH, -1);
         fromDate[0] = sdf.format(cal_fd.getTime());
         toDate[0]   = sdf.format(Calendar.getInstance().getTime());

         final TextView fromBtn = new TextView(screen);
         fromBtn.setText("FROM:  " + fromDate[0]);
         fromBtn.setTextSize(13F);
         fromBtn.setTextColor(Color.parseColor("#1976D2"));
         fromBtn.setPadding(24, 26, 24, 26);
         fromBtn.setBackgroundColor(Color.parseColor("#F5F5F5"));
         final TextView toBtn = new TextView(screen);
         toBtn.setText("TO:  " + toDate[0]);
         toBtn.setTextSize(13F);
         toBtn.setTextColor(Color.parseColor("#1976D2"));
         toBtn.setPadding(24, 26, 24, 26);
         toBtn.setBackgroundColor(Color.parseColor("#F5F5F5"));

         // The FROM and TO labels use separate listener classes, both in mode 2. Each one gets
         // only its own holder and label.
         fromBtn.setOnClickListener(new DateFieldClickListener(screen, sdf, fromDate, fromBtn, 2));
         toBtn.setOnClickListener(new DatePickerListener4(screen, sdf, toDate, toBtn, 2));

         LinearLayout layout = new LinearLayout(screen);
         layout.setOrientation(LinearLayout.VERTICAL);
         layout.setPadding(40, 30, 40, 10);
         TextView hint = new TextView(screen);
         hint.setText("Pick a student and choose the date range. All marks recorded in the database between those dates will be printed as a professional records table.");
         hint.setTextSize(12F);
         hint.setTextColor(Color.parseColor("#5A5A5A"));
         hint.setLineSpacing(1.15f, 1.15f);
         layout.addView(hint);
         layout.addView(screen.createLabelView("STUDENT"));
         layout.addView(input);
         layout.addView(screen.createLabelView("FROM DATE"));
         layout.addView(fromBtn);
         layout.addView(screen.createLabelView("TO DATE"));
         layout.addView(toBtn);

         ScrollView _scrollView = new ScrollView(screen);
         _scrollView.addView(layout);
         // ShareSelectedListener reads the student field and both holders when GENERATE is
         // pressed.
         new AlertDialog.Builder(screen)
                 .setTitle("MY RECORDS")
                 .setView(_scrollView)
                 .setCancelable(false)
                 .setPositiveButton("GENERATE", new ShareSelectedListener(screen, input, fromDate, toDate))
                 .setNegativeButton("CANCEL", null)
                 .show();
         return true;
      }
      if (_n == 35) {
         screen.startActivity(new Intent(screen, SCHEMES.class));
         screen.finish();
         return true;
      }
      if (_n == 36) { screen.generateReport("CLASS_PERFORMANCE"); return true; }
      if (_n == 37) return false;
      if (_n == 38) {
         // This is the same student query and list as the high-school ID list. Here the fourth
         // column is presented as the PDF Password.
         ArrayList<String[]> rows = new ArrayList<>();
         Cursor countCur = null;
         try {
             countCur = screen.database.rawQuery(
                 "SELECT fullname, COALESCE(class_name,''), COALESCE(grade,''), " +
                 "COALESCE(student_id,'') FROM students " +
                 "WHERE COALESCE(deleted,0)=0 AND TRIM(fullname)<>'' " +
                 "ORDER BY class_name, fullname", null);
             while (countCur != null && countCur.moveToNext())
                 rows.add(new String[]{ countCur.getString(0), countCur.getString(1),
                                        countCur.getString(2), countCur.getString(3) });
         } catch (Exception e) { /* treat as empty */ } finally { if (countCur!=null) countCur.close(); }
         if (rows.isEmpty()) { screen.showToast("No students in the register yet."); return true; }

         // Backfill any student missing a PDF Password so every row has a usable ID.
         boolean backfilled=false;
         // Fills a blank password value in the in-memory row by calling getOrCreateStudentId, as
         // on the other screen.
         for (String[] row : rows) {
             if (row[3]==null || row[3].trim().isEmpty()) {
                 row[3] = screen.getOrCreateStudentId(row[0]);
                 backfilled=true;
             }
         }
         // One toast is shown no matter how many rows were filled.
         if (backfilled) screen.showToast("Assigned new PDF Passwords to students who had none.");

         LinearLayout lay = new LinearLayout(screen);
         lay.setOrientation(LinearLayout.VERTICAL);
         lay.setPadding(24,18,24,10);

         final EditText search = new EditText(screen);
         search.setHint("Search student by name or PDF Password\u2026");
         search.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
         search.setSingleLine(true);
         search.setBackgroundColor(Color.parseColor("#F5F5F5"));
         search.setPadding(20,24,20,24);
         lay.addView(search);

         final TextView countTv = new TextView(screen);
         // The count line is styled bold in this dark red colour. BackgroundTask writes the
         // visible count into it.
         countTv.setTextSize(11F); countTv.setTypeface(null, Typeface.BOLD);
         countTv.setTextColor(Color.parseColor("#803932")); countTv.setPadding(0,14,0,6);
         lay.addView(countTv);

         LinearLayout listBox = new LinearLayout(screen);
         listBox.setOrientation(LinearLayout.VERTICAL);
         ScrollView scroll = new ScrollView(screen);
         scroll.addView(listBox);
         lay.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

         // Same refresh pattern as the high-school list. The watcher reruns the task on each
         // change, and one run fills the list before the dialog shows.
         Runnable[] refreshArr = { new BackgroundTask(screen, listBox, search, rows, countTv) };
         search.addTextChangedListener(new StudentSearchWatcher(screen, refreshArr));
         refreshArr[0].run();

         new AlertDialog.Builder(screen)
                 .setTitle("PDF PASSWORDS")
                 .setView(lay)
                 .setCancelable(false)
                 .setPositiveButton("CLOSE", null)
                 .show();
         return true;
      }
      if (_n == 39) {
         ArrayList<String> cls = new ArrayList<>();
         // Both spinners start with ALL and then the distinct class_name and grade values.
         cls.add("ALL"); cls.addAll(screen.queryDistinctColumn("class_name"));
         ArrayList<String> form = new ArrayList<>();
         form.add("ALL"); form.addAll(screen.queryDistinctColumn("grade"));

         LinearLayout lay = new LinearLayout(screen);
         lay.setOrientation(LinearLayout.VERTICAL);
         lay.setPadding(40, 30, 40, 10);

         TextView hint = new TextView(screen);
         hint.setText("Choose which students should appear on the A4 PDF Password "
                    + "sheet.\n\n18 slips are printed per page with a black border "
                    + "around every slip, ready to cut.");
         hint.setTextSize(12F);
         hint.setTextColor(Color.parseColor("#5A5A5A"));
         hint.setLineSpacing(1.15f, 1.15f);
         lay.addView(hint);

         lay.addView(screen.createLabelView("CLASS"));
         final Spinner classSpin = new Spinner(screen);
         ArrayAdapter ca = new ArrayAdapter<>(screen, android.R.layout.simple_spinner_item, cls);
         ca.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         classSpin.setAdapter(ca);
         String lastCls = screen.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("ID_SHEET_LAST_CLASS", "ALL");
         // Same restore rule as the high-school sheet, using the ID_SHEET_LAST_CLASS and
         // ID_SHEET_LAST_GRADE keys. Blank, ALL, a miss or index 0 all select 0.
         int cIdx = (lastCls==null || lastCls.trim().isEmpty() || "ALL".equalsIgnoreCase(lastCls))
                 ? 0 : REPORT_PREVIEW.indexOfIgnoreCaseInList(cls, lastCls);
         classSpin.setSelection(cIdx > 0 ? cIdx : 0);
         lay.addView(classSpin);

         lay.addView(screen.createLabelView("GRADE"));
         final Spinner formSpin = new Spinner(screen);
         ArrayAdapter fa = new ArrayAdapter<>(screen, android.R.layout.simple_spinner_item, form);
         fa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         formSpin.setAdapter(fa);
         String lastForm = screen.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("ID_SHEET_LAST_GRADE", "ALL");
         int fIdx = (lastForm==null || lastForm.trim().isEmpty() || "ALL".equalsIgnoreCase(lastForm))
                 ? 0 : REPORT_PREVIEW.indexOfIgnoreCaseInList(form, lastForm);
         formSpin.setSelection(fIdx > 0 ? fIdx : 0);
         lay.addView(formSpin);

         ScrollView sv = new ScrollView(screen); sv.addView(lay);
         // DialogActionHandler receives both spinners and reads them when GENERATE is pressed.
         new AlertDialog.Builder(screen)
                 .setTitle("PRINT PDF PASSWORDS")
                 .setView(sv)
                 .setCancelable(false)
                 .setPositiveButton("GENERATE", new DialogActionHandler(screen, classSpin, formSpin))
                 .setNegativeButton("CANCEL", null)
                 .show();
         return true;
      }
      if (_n == 40) {
         // The default of true means a device that never saved this key is treated as protected.
         // The first use therefore offers TURN OFF.
         if (screen.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getBoolean("STUDENT_ID_SECURITY_ON", true)) {
             // Security is ON; ask to turn OFF
             new AlertDialog.Builder(screen)
                 .setTitle("Turn OFF PDF Password Protection")
                 .setMessage("The default report card behaviour will now be \"without password\" unless you choose otherwise each time you generate a card.\n\nYou will still be asked WITH / WITHOUT PASSWORD every time a report card is generated.")
                 .setPositiveButton("TURN OFF", new PasswordOrWipeClickListener(screen, 0))
                 .setNegativeButton("CANCEL", null)
                 .show();
             return true;
         }

         // Security is OFF; ask for PIN to turn ON
         UiActionRunnable toggleSecurity = new UiActionRunnable(screen);
         EditText pinInput = new EditText(screen);
         pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
         pinInput.setGravity(Gravity.CENTER);
         pinInput.setHint("\u2022\u2022\u2022\u2022");
         LinearLayout layout = new LinearLayout(screen);
         layout.setOrientation(LinearLayout.VERTICAL);
         layout.setPadding(44, 30, 44, 10);
         TextView hint = new TextView(screen);
         hint.setText("PDF Password Protection uses each student's PDF Password as the report card lock.\n\nEnter the PIN to enable this protection.");
         hint.setTextSize(12F);
         hint.setTextColor(Color.parseColor("#5A5A5A"));
         hint.setLineSpacing(1.15f, 1.15f);
         hint.setPadding(0, 0, 0, 12);
         layout.addView(hint);
         layout.addView(pinInput);
         // The dialog is not cancelable, so only VERIFY & ENABLE or CANCEL closes it.
         new AlertDialog.Builder(screen)
                 .setTitle("PIN REQUIRED")
                 .setView(layout)
                 .setCancelable(false)
                 .setPositiveButton("VERIFY & ENABLE", new PinCheckClickListener(screen, pinInput, toggleSecurity, 1))
                 .setNegativeButton("CANCEL", null)
                 .show();
         return true;
      }
      if (_n == 41) return false;
      if (_n == 42) { screen.generateReport("GRADE_PERFORMANCE"); return true; }
      if (_n == 43) {
         Intent intent = new Intent(screen, RESULTS_HUB.class);
         screen.startActivity(intent);
         return true;
      }
      if (_n == 44) { screen.showIntroDialog(false); return true; }
      if (_n == 45) return false;
      if (_n == 46) { screen.showJsonImportDialog(); return true; }
      if (_n == 47) {
         // The demo-wipe task goes to PinCheckClickListener with mode 0. The enable-protection
         // item uses the same listener class with mode 1.
         TaskRunner wipeDemo = new TaskRunner(screen);
         EditText pinInput = new EditText(screen);
         pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
         pinInput.setGravity(Gravity.CENTER);
         pinInput.setHint("\u2022\u2022\u2022\u2022");
         LinearLayout layout = new LinearLayout(screen);
         layout.setOrientation(LinearLayout.VERTICAL);
         layout.setPadding(44, 30, 44, 10);
         TextView hint = new TextView(screen);
         hint.setText("This action removes every demo student, demo assessment and demo mark from the database.\n\nEnter the PIN to continue.");
         hint.setTextSize(12F);
         hint.setTextColor(Color.parseColor("#5A5A5A"));
         hint.setLineSpacing(1.15f, 1.15f);
         hint.setPadding(0, 0, 0, 12);
         layout.addView(hint);
         layout.addView(pinInput);
         // VERIFY hands over the PIN field and the wipe task. CANCEL drops the task.
         new AlertDialog.Builder(screen)
                 .setTitle("PIN REQUIRED")
                 .setView(layout)
                 .setCancelable(false)
                 .setPositiveButton("VERIFY", new PinCheckClickListener(screen, pinInput, wipeDemo, 0))
                 .setNegativeButton("CANCEL", null)
                 .show();
         return true;
      }
      // The install-dates dialog exists only in the kind-0 chain. Id 48 on the high-school menu
      // falls in the tool range instead.
      if (_n == 48) { screen.showInstallDatesDialog(); return true; }
      // Ids 1, 8, 10 and the other explicit-false ids, plus any unlisted id below 50, end as
      // unhandled.
      return false;
         }
      }
   }

   /**
    * Kind 0. Clicks run the inline REPORT_PREVIEW chain, and tool ids start at 50.
    */
   public ReportMenuClickListener(REPORT_PREVIEW screen, boolean demoFlag) { this.kind = 0; this.screen = screen; this.demoFlag = demoFlag; }

   /**
    * Kind 1. Clicks go to handleHighSchoolItem, and tool ids start at 42.
    */
   public ReportMenuClickListener(REPORT_PREVIEW_HIGH screen, boolean demoFlag) { this.kind = 1; this.screen = screen; this.demoFlag = demoFlag; }
}
