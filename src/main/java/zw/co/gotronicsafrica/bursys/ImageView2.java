/*
 * Runs a splash screen for a learning app. It shows the learner's stored exercise results, counts
 * down a 360-day usage allowance and, when the allowance is used up or a licence is needed, opens
 * a licence-key dialog. onCreate opens three SQLite databases and fills the screen from the work
 * database and preferences. It then compares used days (rows in the licence-named database) with
 * 360 minus DATE_EDIT. Inside the allowance it starts ProgressTask, whose last tick sends message
 * 0 to handler, which routes onward or calls showDialogForDay. Nearly all state lives in the
 * MyApp_Settings00xbn preferences file, and currentDir is reassigned by almost every step.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.ActivityStack;
import app.ui.ImageViewClickListener;
import app.ui.ImageViewClickListener2;
import app.ui.ImageViewClickListener3;
import app.ui.ImageViewClickListener4;
import app.ui.EnterKeyListener;
import app.ui.LicenceKeyListener;
import app.ui.ImageClickListener;
import app.ui.AppConstants;
import app.ui.SqlExecutor2;
import app.ui.ImageClickListener2;
import app.ui.ImageViewClickListener5;
import app.ui.ImageViewClickListener6;
import app.ui.IdConstants;
import app.ui.EnterKeyListener2;
import app.ui.PrefsWriter;
import app.ui.LicenceKeyClickListener;
import app.ui.SharedPrefsHelper;
import app.ui.ImageClickListener3;
import app.ui.KeyPool;
import app.ui.AppPrefs;
import app.ui.IntPrefUtil;
import app.ui.PathBuilders;
import app.ui.PackageNameBuilder;
import app.ui.ImageClickListener4;
import app.ui.NoOpClickListener6;
import app.ui.NoOpClickListener7;
import app.ui.PrefsWriter2;
import app.ui2.StoragePathHelper;
import app.ui.EnterKeyListener3;
import app.ui.DatePrefsWriter;
import app.ui.LicenseClickListener;
import app.ui.PreferenceUtils2;
import app.ui.DismissDialogListener7;
import app.ui.LicenceKeyClickListener2;
import app.ui.WelcomeSpeechRunnable;
import app.ui.EmptyImageClickListener;
import app.ui.EmptyViewClickListener;
import app.ui.EmptyImageClickListener2;
import app.ui.PlaceholderImageClickListener;
import app.ui.ImageView2ClickListener;
import app.ui.ImageView2TapListener;
import app.ui.PlaceholderClickListenerA;
import app.ui.PlaceholderClickListenerB;
import app.ui.EnterKeyListener4;
import app.ui.EnterKeyClickListener;
import app.ui.DateFormatUtils;
import formatting.TitleFormatter;
import strings.StringBuilderFactory;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Implements OnInitListener because the TextToSpeech engine is created with this activity as its
 * listener and reports back through onInit.
 */
public class ImageView2 extends Activity implements TextToSpeech.OnInitListener {

    /**
     * Static, so it is shared by every instance and by the listener classes handed this activity.
     * onCreate assigns it before any path in this class draws from it. Every licence-pair pick
     * uses one index for both KeyPool arrays.
     */
    public static Random random;
    /**
     * Opened under the stored licence string as its file name. Its scores table gains one row each
     * time onCreate sees a start string that differs from InstallDate2, and the row count is used
     * as the number of days used.
     */
    public SQLiteDatabase scoresDb;
    /**
     * Database named trials whose scores table gains one row holding '8' on every onCreate.
     */
    public SQLiteDatabase trialsDb;
    /**
     * Whole days from the InstallDate in the activity's own preferences to now, truncated by
     * integer division.
     */
    public long daysSinceInstall;
    /**
     * VIDEO3_ folder under the app's storage. onCreate checks only whether it exists and is a
     * directory.
     */
    public File videoDir;
    /**
     * Opened from work2.db in the "TEACHER STUDSYS+ Database" folder. It holds the theme, details,
     * level and scores2 tables that the splash screen reads.
     */
    public SQLiteDatabase workDb;
    /**
     * Text of the dialog's key field. It is read once as the dialog is built and again on each
     * sign-in click.
     */
    public String enteredKey;
    /**
     * LICENSE preference as read in onCreate. It names scoresDb and is the suffix of the
     * per-licence system directory, so a new LICENSE value gives the next start a fresh database
     * and folder.
     */
    public String licenseKey;
    public Button signInButton;
    /**
     * Reassigned by most steps to whichever directory was built last, so read it only right after
     * the step that set it.
     */
    public File currentDir;
    public ProgressBar progressBar;
    /**
     * Text after index 10 of an accepted extension key. It is saved as DATE_EDIT, which onCreate
     * subtracts from 360.
     */
    public String extraDays;
    /**
     * Created in onCreate and shut down in onDestroy. Every prompt uses QUEUE_FLUSH, so a new
     * prompt cuts off the one already playing.
     */
    public TextToSpeech speech;
    /**
     * SCHOOL preference, default "STUDSYS EXTRA LEARNING". The reserved-key path needs it to
     * contain a fixed phrase.
     */
    public String school;
    /**
     * USED_KEY preference. A reserved key is refused while this value is itself one of the
     * reserved keys.
     */
    public String usedKey;
    /**
     * Keys that the reserved-key path of the sign-in listener accepts.
     */
    public String[] reservedKeys = IdConstants.ids;
    /**
     * Ten choices; onCreate picks one with random.
     */
    public String[] digitOptions = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    /**
     * yyyy-MM-dd pattern for writing and parsing InstallDate in the activity's own preferences.
     * Any value stored under that key must follow it, because onCreate parses it to count days.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * Instant the activity was constructed. Every date string here comes from it, so a session
     * that runs past midnight keeps the earlier day.
     */
    public Date startDate;
    /**
     * Start string built through DateFormatUtils. It is written to InstallDate2, INSTALL_DATE and
     * DDD and compared with them to tell whether this start was already counted.
     */
    public String installDateTime;
    /**
     * Day, month and two-digit year as six digits. It names the per-day subfolder in the system
     * directory and is stored as FIRST_INSTALL on a trial's first run.
     */
    public String dateCode;
    /**
     * Incremented by the ProgressTask thread. Handler message 0 fires when it equals the progress
     * bar's maximum.
     */
    public int progressCount;
    /**
     * Created while the activity is constructed on the main thread, so its messages and posted
     * runnables run there and may touch views.
     */
    public Handler handler;
    /**
     * Built by chained DateFormatUtils calls on startDate. The reserved-key path compares it with
     * a fixed phrase.
     */
    public String dayMonthCode;

    /**
     * Only derives date strings and builds the handler. No preferences, views or databases are
     * touched until onCreate.
     */
    public ImageView2() {
        AppController controller = AppController.instance;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.startDate = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss");
        // The seconds-level formatter goes through DateFormatUtils.formatDate and the returned
        // format formats startDate. The result is the string that day counting compares.
        this.installDateTime = DateFormatUtils.formatDate(formatter, this.startDate, "yyyy-MM-dd").format(this.startDate);
        this.dateCode = new SimpleDateFormat("ddMMyy").format(this.startDate);
        new SimpleDateFormat("yyyy-MM").format(this.startDate);
        this.progressCount = 0;
        // Message 0 comes from ProgressTask once the bar is full, and message 1 opens the weekday
        // licence dialog. Any other value is ignored.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                int what = message.what;
                if (what != 0) {
                    if (what == 1) {
                        ImageView2.this.showDialogForDay();
                    }
                } else {
                    // With no NAME saved the settings screen opens. Otherwise DATE "2" speaks the
                    // expiry prompt and falls through to the licence dialog; BANG other than "1"
                    // leaves for a learning screen; BANG "1" shows the dialog. Example: NAME set,
                    // DATE "0", BANG "0" and BANG2 "1" save InstallDate2 and open MY_LIST2_RANDOM.
                    final SharedPreferences settings = ImageView2.this.getSharedPreferences("MyApp_Settings00xbn", 0);
                    final String name = settings.getString("NAME", "nothing");
                    String action = settings.getString("DATE", "nothing");
                    String printWrite = settings.getString("BANG", "nothing");
                    if (name.equals("nothing")) {
                        ImageView2.this.openSettings();
                    } else {
                        if (action.equals("2")) {
                            ImageView2.this.speech.speak("Your trial period has expired please enter a new license or token key." +
                                    "Contact admin if you don't have a license key.", TextToSpeech.QUEUE_FLUSH, null);
                        } else if (!printWrite.equals("1")) {
                            Intent intent;
                            // BANG2 still at its default sends the learner to TextVectorizer2. Any
                            // stored value first saves InstallDate2, so a later onCreate whose
                            // start string matches adds no day row, and then opens
                            // MY_LIST2_RANDOM.
                            if (settings.getString("BANG2", "nothing").equals("nothing")) {
                                intent = new Intent(ImageView2.this, TextVectorizer2.class);
                            } else {
                                SharedPreferences.Editor edit = ImageView2.this.getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                                edit.putString("InstallDate2", ImageView2.this.installDateTime);
                                edit.commit();
                                intent = new Intent(ImageView2.this, MY_LIST2_RANDOM.class);
                            }
                            ImageView2.this.startActivity(intent);
                            // finish and return together skip the showDialogForDay call below, so
                            // leaving for a learning screen never also opens the dialog.
                            ImageView2.this.finish();
                            return;
                        }
                        // Reached both after the expiry prompt for DATE "2" and when BANG is "1".
                        ImageView2.this.showDialogForDay();
                    }
                }
            }
        };
        this.dayMonthCode = DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("MMdd"), this.startDate, "EE"), this.startDate, "MM").format(this.startDate);
        DateFormatUtils.formatDate(new SimpleDateFormat("dd"), this.startDate, "yyyy").format(this.startDate);
    }

    /**
     * Rejects empty input and inputs of 2, 3 or 4 characters, marking the field and speaking a
     * prompt. Any other length passes, including 1 and 5 or more. Example: "ABCD" fails and
     * "ABCDE" passes. It checks length only; callers compare the key itself afterwards.
     */
    public static boolean validateLicenceKey(ImageView2 activity, EditText keyText) {
        boolean valid = false;
        if (keyText.length() == 0) {
            keyText.setError("Please enter licence key first");
            activity.speech.speak("Please enter your licence key first!", TextToSpeech.QUEUE_FLUSH, null);
        } else if (keyText.length() == 4 || keyText.length() == 2 || keyText.length() == 3) {
            keyText.setError("Invalid key!");
            activity.speech.speak("Please enter valid licence key!", TextToSpeech.QUEUE_FLUSH, null);
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Non-cancelable alert with one neutral (-3) OK button whose DismissDialogListener7 receives
     * this activity.
     */
    public static void showWrongKeyDialog(ImageView2 activity, String enteredKey) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("Alert message");
        alertDialog.setCancelable(false);
        alertDialog.setMessage("WRONG LICENCE KEY.");
        alertDialog.setButton(-3, "OK", new DismissDialogListener7(activity));
        alertDialog.show();
    }

    /**
     * Picks the dialog set-up by day of week. Monday and Tuesday call showLicenceKeyDialog;
     * Wednesday to Sunday build the same dialog inline and differ only in the app.ui listener
     * classes they attach. Saturday and Sunday share LicenceKeyClickListener2. The set-up steps
     * are repeated in each branch, so a change to them has to be made in each.
     */
    public void showDialogForDay() {
        // Field 7 is Calendar.DAY_OF_WEEK: 1 is Sunday, 2 Monday and so on up to 7 Saturday. Any
        // value outside 1 to 7 matches no branch and shows nothing.
        int calendarDay = Calendar.getInstance().get(7);
        // Monday.
        if (calendarDay == 2) {
            showLicenceKeyDialog();
        } else if (calendarDay == 3) {
            showLicenceKeyDialog();
        } else if (calendarDay == 4) {
            SharedPreferences.Editor edit = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
            edit.putString("InstallDate2", this.installDateTime);
            edit.commit();
            SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", 0);
            preferences.getString("NAME", "nothing");
            preferences.getString("MOBILE-ID", "nothing");
            int sdk = Build.VERSION.SDK_INT;
            StringBuilder sb = new StringBuilder();
            // From API 29 the folder sits under the app-specific external files directory. Earlier
            // versions build the Android/data/<package> path under shared storage by hand.
            if (sdk >= 29) {
                sb.append(getApplicationContext().getExternalFilesDir(null));
            } else {
                sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                sb.append("/Android/data/");
                sb.append(getPackageName());
            }
            // Creates the xl_ folder that the accepted-key paths of showLicenceKeyDialog's sign-in
            // listener delete again.
            this.currentDir = new File(sb.append("/Android/sys_g5/xl_").toString());
            if (!this.currentDir.exists()) {
                this.currentDir.mkdirs();
            }
            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", 0);
            String name = settings.getString("NAME", "nothing");
            String mobileId = settings.getString("MOBILE-ID", "nothing");
            String license = settings.getString("LICENSE", "nothing");
            // A missing MOBILE-ID gets a random pair. One index drawn from mobileIds' length is
            // used for both arrays, so licenses must hold at least as many entries. The extra
            // nextInt on licenses' length only advances the generator.
            if (mobileId.equals("nothing")) {
                random.nextInt(KeyPool.licenses.length);
                int index = random.nextInt(KeyPool.mobileIds.length);
                PrefsWriter.putPair(settings, "MOBILE-ID", KeyPool.mobileIds[index], "LICENSE", KeyPool.licenses[index]);
            }
            // mobileId still holds the value read before the write above. So this fires when
            // MOBILE-ID and LICENSE were both at their "nothing" default: a second pair overwrites
            // the first and the activity restarts itself. The dialog below is still built and
            // shown on the finishing instance.
            if (mobileId.equals("nothing") && mobileId.equals(license)) {
                random.nextInt(KeyPool.licenses.length);
                int index = random.nextInt(KeyPool.mobileIds.length);
                PrefsWriter.putPair(settings, "MOBILE-ID", KeyPool.mobileIds[index], "LICENSE", KeyPool.licenses[index]);
                finish();
                startActivity(new Intent(this, ImageView2.class));
            }
            // Not cancelable, so the back key cannot close it; only a listener's dismiss or the
            // activity ending removes it.
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.activity_sign_in);
            dialog.setTitle("Enter Licence Key Please!");
            dialog.setCancelable(false);
            EditText editText = (EditText) dialog.findViewById(R.id.passwordEditText);
            // Read as the dialog opens, before any typing; the sign-in listeners take the current
            // text from the field when clicked.
            this.enteredKey = editText.getText().toString();
            this.signInButton = (Button) dialog.findViewById(R.id.signInButton);
            Button requestButton = (Button) dialog.findViewById(R.id.request);
            Button ecocashButton = (Button) dialog.findViewById(R.id.ecocash);
            TextView idText = (TextView) dialog.findViewById(R.id.id_mobile);
            TextView phoneText = (TextView) dialog.findViewById(R.id.msgg);
            TextView priceText = (TextView) dialog.findViewById(R.id.price);
            ImageView payImage = (ImageView) dialog.findViewById(R.id.pay);
            ImageView payImage2 = (ImageView) dialog.findViewById(R.id.pay2);
            editText.requestFocus();
            // PHONE and CURRENCY default to empty, which leaves the contact and price labels
            // blank.
            SharedPreferences contactPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
            String phone = contactPrefs.getString("PHONE", "");
            String currency = contactPrefs.getString("CURRENCY", "");
            phoneText.setText(phone);
            priceText.setText(currency);
            payImage2.setOnClickListener(new ImageClickListener3(this));
            File file;
            // Per-licence system directory. Each onCreate adds a subfolder named by dateCode, so
            // its entry count grows by one per distinct start day.
            if (sdk >= 29) {
                file = new File(getApplicationContext().getExternalFilesDir(null)
                        + "/Android/sys_g5/com.google.android.gms_/system" + this.licenseKey);
            } else {
                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/"
                        + getPackageName() + "/Android/sys_g5/com.google.android.gms_/system" + this.licenseKey);
            }
            this.currentDir = file;
            if (!file.exists()) {
                this.currentDir.mkdirs();
            }
            // Entry count of that directory; list() gives one name per file or subfolder.
            int fileCount = Integer.parseInt(String.valueOf(this.currentDir.list().length));
            settings.getString("DATE", "2");
            Integer.parseInt(String.valueOf(Integer.parseInt(settings.getString("DATE", "0"))));
            Integer.parseInt(String.valueOf(360 - fileCount));
            String appId = settings.getString("MOBILE-ID", "nothing");
            settings.getString("REINSTALL", "00");
            settings.getString("FIRST_INSTALL", "00");
            getSharedPreferences("MyApp_Settings00xbn", 0).getString("REQUEST_KEY", "____");
            if (sdk >= 29) {
                // Shows the stored MOBILE-ID after a fixed prefix; for example MOBILE-ID "X1"
                // displays "APP-ID#X1".
                idText.setText("APP-ID#" + appId);
            } else {
                idText.setText("APP-ID#" + appId);
            }
            ecocashButton.setOnClickListener(new ImageClickListener4(this));
            payImage.setOnClickListener(new NoOpClickListener6(this));
            requestButton.setOnClickListener(new NoOpClickListener7(this));
            // The key listener receives this activity. The sign-in listener receives the field,
            // the dialog, the NAME read above and the preferences, so it can check the key and
            // route afterwards.
            editText.setOnKeyListener(new EnterKeyListener3(this));
            this.signInButton.setText("Enter | Start Learning");
            // name was read before any MOBILE-ID write. That write changes only MOBILE-ID and
            // LICENSE, so the value passed on still reflects the saved learner.
            this.signInButton.setOnClickListener(new LicenseClickListener(this, editText, dialog, name, contactPrefs));
            dialog.show();
        } else if (calendarDay == 5) {
            SharedPreferences.Editor edit = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
            edit.putString("InstallDate2", this.installDateTime);
            edit.commit();
            SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", 0);
            preferences.getString("NAME", "nothing");
            preferences.getString("MOBILE-ID", "nothing");
            int sdk = Build.VERSION.SDK_INT;
            StringBuilder sb = new StringBuilder();
            if (sdk >= 29) {
                sb.append(getApplicationContext().getExternalFilesDir(null));
            } else {
                sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                sb.append("/Android/data/");
                sb.append(getPackageName());
            }
            this.currentDir = new File(sb.append("/Android/sys_g5/xl_").toString());
            if (!this.currentDir.exists()) {
                this.currentDir.mkdirs();
            }
            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", 0);
            String name = settings.getString("NAME", "nothing");
            String mobileId = settings.getString("MOBILE-ID", "nothing");
            String license = settings.getString("LICENSE", "nothing");
            if (mobileId.equals("nothing")) {
                random.nextInt(KeyPool.licenses.length);
                int index = random.nextInt(KeyPool.mobileIds.length);
                PrefsWriter.putPair(settings, "MOBILE-ID", KeyPool.mobileIds[index], "LICENSE", KeyPool.licenses[index]);
            }
            // As on Wednesday, both identifiers being at their default writes a second pair and
            // restarts the activity.
            if (mobileId.equals("nothing") && mobileId.equals(license)) {
                random.nextInt(KeyPool.licenses.length);
                int index = random.nextInt(KeyPool.mobileIds.length);
                PrefsWriter.putPair(settings, "MOBILE-ID", KeyPool.mobileIds[index], "LICENSE", KeyPool.licenses[index]);
                finish();
                startActivity(new Intent(this, ImageView2.class));
            }
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.activity_sign_in);
            dialog.setTitle("Enter Licence Key Please!");
            dialog.setCancelable(false);
            EditText editText = (EditText) dialog.findViewById(R.id.passwordEditText);
            this.enteredKey = editText.getText().toString();
            this.signInButton = (Button) dialog.findViewById(R.id.signInButton);
            Button requestButton = (Button) dialog.findViewById(R.id.request);
            Button ecocashButton = (Button) dialog.findViewById(R.id.ecocash);
            TextView idText = (TextView) dialog.findViewById(R.id.id_mobile);
            TextView phoneText = (TextView) dialog.findViewById(R.id.msgg);
            TextView priceText = (TextView) dialog.findViewById(R.id.price);
            ImageView payImage = (ImageView) dialog.findViewById(R.id.pay);
            ImageView payImage2 = (ImageView) dialog.findViewById(R.id.pay2);
            editText.requestFocus();
            SharedPreferences contactPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
            String phone = contactPrefs.getString("PHONE", "");
            String currency = contactPrefs.getString("CURRENCY", "");
            phoneText.setText(phone);
            priceText.setText(currency);
            payImage2.setOnClickListener(new ImageClickListener(this));
            File file;
            if (sdk >= 29) {
                file = new File(getApplicationContext().getExternalFilesDir(null)
                        + "/Android/sys_g5/com.google.android.gms_/system" + this.licenseKey);
            } else {
                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/"
                        + getPackageName() + "/Android/sys_g5/com.google.android.gms_/system" + this.licenseKey);
            }
            this.currentDir = file;
            if (!file.exists()) {
                this.currentDir.mkdirs();
            }
            int fileCount = Integer.parseInt(String.valueOf(this.currentDir.list().length));
            settings.getString("DATE", "2");
            Integer.parseInt(String.valueOf(Integer.parseInt(settings.getString("DATE", "0"))));
            Integer.parseInt(String.valueOf(360 - fileCount));
            String appId = settings.getString("MOBILE-ID", "nothing");
            settings.getString("REINSTALL", "00");
            settings.getString("FIRST_INSTALL", "00");
            getSharedPreferences("MyApp_Settings00xbn", 0).getString("REQUEST_KEY", "____");
            if (sdk >= 29) {
                idText.setText("APP-ID#" + appId);
            } else {
                idText.setText("APP-ID#" + appId);
            }
            ecocashButton.setOnClickListener(new ImageClickListener2(this));
            payImage.setOnClickListener(new ImageViewClickListener5(this));
            requestButton.setOnClickListener(new ImageViewClickListener6(this));
            editText.setOnKeyListener(new EnterKeyListener2(this));
            this.signInButton.setText("Enter | Start Learning");
            // Thursday's key check and routing happen in LicenceKeyClickListener, which gets the
            // same arguments as on the other days.
            this.signInButton.setOnClickListener(new LicenceKeyClickListener(this, editText, dialog, name, contactPrefs));
            dialog.show();
        } else if (calendarDay == 6) {
            SharedPreferences.Editor edit = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
            edit.putString("InstallDate2", this.installDateTime);
            edit.commit();
            SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", 0);
            preferences.getString("NAME", "nothing");
            preferences.getString("MOBILE-ID", "nothing");
            int sdk = Build.VERSION.SDK_INT;
            StringBuilder sb = new StringBuilder();
            if (sdk >= 29) {
                sb.append(getApplicationContext().getExternalFilesDir(null));
            } else {
                sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                sb.append("/Android/data/");
                sb.append(getPackageName());
            }
            this.currentDir = new File(sb.append("/Android/sys_g5/xl_").toString());
            if (!this.currentDir.exists()) {
                this.currentDir.mkdirs();
            }
            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", 0);
            String name = settings.getString("NAME", "nothing");
            String mobileId = settings.getString("MOBILE-ID", "nothing");
            String license = settings.getString("LICENSE", "nothing");
            if (mobileId.equals("nothing")) {
                random.nextInt(KeyPool.licenses.length);
                int index = random.nextInt(KeyPool.mobileIds.length);
                PrefsWriter.putPair(settings, "MOBILE-ID", KeyPool.mobileIds[index], "LICENSE", KeyPool.licenses[index]);
            }
            if (mobileId.equals("nothing") && mobileId.equals(license)) {
                random.nextInt(KeyPool.licenses.length);
                int index = random.nextInt(KeyPool.mobileIds.length);
                PrefsWriter.putPair(settings, "MOBILE-ID", KeyPool.mobileIds[index], "LICENSE", KeyPool.licenses[index]);
                finish();
                startActivity(new Intent(this, ImageView2.class));
            }
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.activity_sign_in);
            dialog.setTitle("Enter Licence Key Please!");
            dialog.setCancelable(false);
            EditText editText = (EditText) dialog.findViewById(R.id.passwordEditText);
            this.enteredKey = editText.getText().toString();
            this.signInButton = (Button) dialog.findViewById(R.id.signInButton);
            Button requestButton = (Button) dialog.findViewById(R.id.request);
            Button ecocashButton = (Button) dialog.findViewById(R.id.ecocash);
            TextView idText = (TextView) dialog.findViewById(R.id.id_mobile);
            TextView phoneText = (TextView) dialog.findViewById(R.id.msgg);
            TextView priceText = (TextView) dialog.findViewById(R.id.price);
            ImageView payImage = (ImageView) dialog.findViewById(R.id.pay);
            ImageView payImage2 = (ImageView) dialog.findViewById(R.id.pay2);
            editText.requestFocus();
            SharedPreferences contactPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
            String phone = contactPrefs.getString("PHONE", "");
            String currency = contactPrefs.getString("CURRENCY", "");
            phoneText.setText(phone);
            priceText.setText(currency);
            payImage2.setOnClickListener(new ImageViewClickListener(this));
            File file;
            if (sdk >= 29) {
                file = new File(getApplicationContext().getExternalFilesDir(null)
                        + "/Android/sys_g5/com.google.android.gms_/system" + this.licenseKey);
            } else {
                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/"
                        + getPackageName() + "/Android/sys_g5/com.google.android.gms_/system" + this.licenseKey);
            }
            this.currentDir = file;
            if (!file.exists()) {
                this.currentDir.mkdirs();
            }
            // Counts distinct start days recorded as subfolders, exactly as on the other days.
            int fileCount = Integer.parseInt(String.valueOf(this.currentDir.list().length));
            settings.getString("DATE", "2");
            Integer.parseInt(String.valueOf(Integer.parseInt(settings.getString("DATE", "0"))));
            Integer.parseInt(String.valueOf(360 - fileCount));
            String appId = settings.getString("MOBILE-ID", "nothing");
            settings.getString("REINSTALL", "00");
            settings.getString("FIRST_INSTALL", "00");
            getSharedPreferences("MyApp_Settings00xbn", 0).getString("REQUEST_KEY", "____");
            if (sdk >= 29) {
                idText.setText("APP-ID#" + appId);
            } else {
                idText.setText("APP-ID#" + appId);
            }
            ecocashButton.setOnClickListener(new ImageViewClickListener2(this));
            payImage.setOnClickListener(new ImageViewClickListener3(this));
            requestButton.setOnClickListener(new ImageViewClickListener4(this));
            editText.setOnKeyListener(new EnterKeyListener(this));
            this.signInButton.setText("Enter | Start Learning");
            // Friday's key check and routing happen in LicenceKeyListener.
            this.signInButton.setOnClickListener(new LicenceKeyListener(this, editText, dialog, name, contactPrefs));
            dialog.show();
        } else if (calendarDay == 7) {
            SharedPreferences.Editor edit = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
            edit.putString("InstallDate2", this.installDateTime);
            edit.commit();
            SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", 0);
            preferences.getString("NAME", "nothing");
            preferences.getString("MOBILE-ID", "nothing");
            int sdk = Build.VERSION.SDK_INT;
            StringBuilder sb = new StringBuilder();
            if (sdk >= 29) {
                sb.append(getApplicationContext().getExternalFilesDir(null));
            } else {
                sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                sb.append("/Android/data/");
                sb.append(getPackageName());
            }
            this.currentDir = new File(sb.append("/Android/sys_g5/xl_").toString());
            if (!this.currentDir.exists()) {
                this.currentDir.mkdirs();
            }
            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", 0);
            String name = settings.getString("NAME", "nothing");
            String mobileId = settings.getString("MOBILE-ID", "nothing");
            String license = settings.getString("LICENSE", "nothing");
            if (mobileId.equals("nothing")) {
                random.nextInt(KeyPool.licenses.length);
                int index = random.nextInt(KeyPool.mobileIds.length);
                PrefsWriter.putPair(settings, "MOBILE-ID", KeyPool.mobileIds[index], "LICENSE", KeyPool.licenses[index]);
            }
            if (mobileId.equals("nothing") && mobileId.equals(license)) {
                random.nextInt(KeyPool.licenses.length);
                int index = random.nextInt(KeyPool.mobileIds.length);
                PrefsWriter.putPair(settings, "MOBILE-ID", KeyPool.mobileIds[index], "LICENSE", KeyPool.licenses[index]);
                finish();
                startActivity(new Intent(this, ImageView2.class));
            }
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.activity_sign_in);
            dialog.setTitle("Enter Licence Key Please!");
            dialog.setCancelable(false);
            EditText editText = (EditText) dialog.findViewById(R.id.passwordEditText);
            this.enteredKey = editText.getText().toString();
            this.signInButton = (Button) dialog.findViewById(R.id.signInButton);
            Button requestButton = (Button) dialog.findViewById(R.id.request);
            Button ecocashButton = (Button) dialog.findViewById(R.id.ecocash);
            TextView idText = (TextView) dialog.findViewById(R.id.id_mobile);
            TextView phoneText = (TextView) dialog.findViewById(R.id.msgg);
            TextView priceText = (TextView) dialog.findViewById(R.id.price);
            ImageView payImage = (ImageView) dialog.findViewById(R.id.pay);
            ImageView payImage2 = (ImageView) dialog.findViewById(R.id.pay2);
            editText.requestFocus();
            SharedPreferences contactPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
            String phone = contactPrefs.getString("PHONE", "");
            String currency = contactPrefs.getString("CURRENCY", "");
            phoneText.setText(phone);
            priceText.setText(currency);
            payImage2.setOnClickListener(new EmptyImageClickListener(this));
            File file;
            if (sdk >= 29) {
                file = new File(getApplicationContext().getExternalFilesDir(null)
                        + "/Android/sys_g5/com.google.android.gms_/system" + this.licenseKey);
            } else {
                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/"
                        + getPackageName() + "/Android/sys_g5/com.google.android.gms_/system" + this.licenseKey);
            }
            this.currentDir = file;
            if (!file.exists()) {
                this.currentDir.mkdirs();
            }
            int fileCount = Integer.parseInt(String.valueOf(this.currentDir.list().length));
            settings.getString("DATE", "2");
            Integer.parseInt(String.valueOf(Integer.parseInt(settings.getString("DATE", "0"))));
            Integer.parseInt(String.valueOf(360 - fileCount));
            String appId = settings.getString("MOBILE-ID", "nothing");
            settings.getString("REINSTALL", "00");
            settings.getString("FIRST_INSTALL", "00");
            getSharedPreferences("MyApp_Settings00xbn", 0).getString("REQUEST_KEY", "____");
            if (sdk >= 29) {
                idText.setText("APP-ID#" + appId);
            } else {
                idText.setText("APP-ID#" + appId);
            }
            ecocashButton.setOnClickListener(new EmptyImageClickListener2(this));
            payImage.setOnClickListener(new ImageView2ClickListener(this));
            requestButton.setOnClickListener(new PlaceholderClickListenerA(this));
            editText.setOnKeyListener(new EnterKeyListener4(this));
            this.signInButton.setText("Enter | Start Learning");
            // Saturday and Sunday both hand sign-in to LicenceKeyClickListener2.
            this.signInButton.setOnClickListener(new LicenceKeyClickListener2(this, editText, dialog, name, contactPrefs));
            dialog.show();
        } else if (calendarDay == 1) {
            SharedPreferences.Editor edit = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
            edit.putString("InstallDate2", this.installDateTime);
            edit.commit();
            SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", 0);
            preferences.getString("NAME", "nothing");
            preferences.getString("MOBILE-ID", "nothing");
            int sdk = Build.VERSION.SDK_INT;
            StringBuilder sb = new StringBuilder();
            if (sdk >= 29) {
                sb.append(getApplicationContext().getExternalFilesDir(null));
            } else {
                sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                sb.append("/Android/data/");
                sb.append(getPackageName());
            }
            this.currentDir = new File(sb.append("/Android/sys_g5/xl_").toString());
            if (!this.currentDir.exists()) {
                this.currentDir.mkdirs();
            }
            SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", 0);
            String name = settings.getString("NAME", "nothing");
            String mobileId = settings.getString("MOBILE-ID", "nothing");
            String license = settings.getString("LICENSE", "nothing");
            if (mobileId.equals("nothing")) {
                random.nextInt(KeyPool.licenses.length);
                int index = random.nextInt(KeyPool.mobileIds.length);
                PrefsWriter.putPair(settings, "MOBILE-ID", KeyPool.mobileIds[index], "LICENSE", KeyPool.licenses[index]);
            }
            if (mobileId.equals("nothing") && mobileId.equals(license)) {
                random.nextInt(KeyPool.licenses.length);
                int index = random.nextInt(KeyPool.mobileIds.length);
                PrefsWriter.putPair(settings, "MOBILE-ID", KeyPool.mobileIds[index], "LICENSE", KeyPool.licenses[index]);
                finish();
                startActivity(new Intent(this, ImageView2.class));
            }
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.activity_sign_in);
            dialog.setTitle("Enter Licence Key Please!");
            dialog.setCancelable(false);
            EditText editText = (EditText) dialog.findViewById(R.id.passwordEditText);
            this.enteredKey = editText.getText().toString();
            this.signInButton = (Button) dialog.findViewById(R.id.signInButton);
            Button requestButton = (Button) dialog.findViewById(R.id.request);
            Button ecocashButton = (Button) dialog.findViewById(R.id.ecocash);
            TextView idText = (TextView) dialog.findViewById(R.id.id_mobile);
            TextView phoneText = (TextView) dialog.findViewById(R.id.msgg);
            TextView priceText = (TextView) dialog.findViewById(R.id.price);
            ImageView payImage = (ImageView) dialog.findViewById(R.id.pay);
            ImageView payImage2 = (ImageView) dialog.findViewById(R.id.pay2);
            editText.requestFocus();
            SharedPreferences contactPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
            String phone = contactPrefs.getString("PHONE", "");
            String currency = contactPrefs.getString("CURRENCY", "");
            phoneText.setText(phone);
            priceText.setText(currency);
            payImage2.setOnClickListener(new EmptyViewClickListener(this));
            File file;
            if (sdk >= 29) {
                file = new File(getApplicationContext().getExternalFilesDir(null)
                        + "/Android/sys_g5/com.google.android.gms_/system" + this.licenseKey);
            } else {
                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/"
                        + getPackageName() + "/Android/sys_g5/com.google.android.gms_/system" + this.licenseKey);
            }
            this.currentDir = file;
            if (!file.exists()) {
                this.currentDir.mkdirs();
            }
            int fileCount = Integer.parseInt(String.valueOf(this.currentDir.list().length));
            settings.getString("DATE", "2");
            Integer.parseInt(String.valueOf(Integer.parseInt(settings.getString("DATE", "0"))));
            Integer.parseInt(String.valueOf(360 - fileCount));
            String appId = settings.getString("MOBILE-ID", "nothing");
            settings.getString("REINSTALL", "00");
            settings.getString("FIRST_INSTALL", "00");
            getSharedPreferences("MyApp_Settings00xbn", 0).getString("REQUEST_KEY", "____");
            if (sdk >= 29) {
                idText.setText("APP-ID#" + appId);
            } else {
                idText.setText("APP-ID#" + appId);
            }
            ecocashButton.setOnClickListener(new PlaceholderImageClickListener(this));
            payImage.setOnClickListener(new ImageView2TapListener(this));
            requestButton.setOnClickListener(new PlaceholderClickListenerB(this));
            editText.setOnKeyListener(new EnterKeyClickListener(this));
            this.signInButton.setText("Enter | Start Learning");
            this.signInButton.setOnClickListener(new LicenceKeyClickListener2(this, editText, dialog, name, contactPrefs));
            dialog.show();
        }
    }

    /**
     * Fills the results card from scores2. It counts rows scoring 0 to 100, averages them and
     * counts distinct subjects. The bar turns green at 75 or more, amber from 50 to 74 and red
     * below 50, with FAIL only in red. Any exception is logged and the card is left as it was.
     */
    public final void refreshSplashResults() {
        try {
            SQLiteDatabase db = this.workDb;
            // Returns quietly while workDb is null or closed, for example before onCreate has
            // opened it.
            if (db != null && db.isOpen()) {
                double average = 0.0;
                // Scores outside 0 to 100 are left out of both the count and the average. AVG over
                // no rows is NULL, hence the isNull check below.
                Cursor cursor = this.workDb.rawQuery("SELECT COUNT(*), AVG(score) FROM scores2 WHERE score >= 0 AND score <= 100",
                        null);
                int attempted;
                if (cursor != null && cursor.moveToFirst()) {
                    attempted = cursor.getInt(0);
                    if (!cursor.isNull(1)) {
                        average = cursor.getDouble(1);
                    }
                } else {
                    // No result row is treated as no attempts.
                    attempted = 0;
                }
                if (cursor != null) {
                    cursor.close();
                }
                TextView subtitleText = (TextView) findViewById(R.id.results_subtitle);
                ProgressBar resultsBar = (ProgressBar) findViewById(R.id.results_bar);
                TextView percentText = (TextView) findViewById(R.id.results_percent);
                // If the layout lacks any of the three views, nothing is drawn.
                if (subtitleText != null && resultsBar != null && percentText != null) {
                    // Empty state: grey bar at 0 and an em dash in light grey, then return before
                    // the subject query.
                    if (attempted == 0) {
                        subtitleText.setText("NO EXERCISES ATTEMPTED YET");
                        resultsBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_subject_grey));
                        resultsBar.setProgress(0);
                        percentText.setText("\u2014");
                        percentText.setTextColor(Color.parseColor("#BDBDBD"));
                        return;
                    }
                    int subjects = 0;
                    Cursor subjectCursor = null;
                    try {
                        // Subjects are compared ignoring case and surrounding spaces, and null,
                        // blank and "-" are skipped, so " Maths", "MATHS" and "maths " count as
                        // one subject.
                        subjectCursor = this.workDb.rawQuery("SELECT COUNT(DISTINCT UPPER(TRIM(subject))) FROM scores2 WHERE score >= 0 AND score <= 100   AND subject IS NOT NULL   AND TRIM(subject) <> ''   AND TRIM(subject) <> '-'",
                                null);
                        if (subjectCursor != null && subjectCursor.moveToFirst()) {
                            subjects = subjectCursor.getInt(0);
                        }
                    } catch (Exception e) {
                        // A failed subject query only zeroes the subject count; the score bar and
                        // percentage are still drawn.
                        subjects = 0;
                    } finally {
                        if (subjectCursor != null) {
                            subjectCursor.close();
                        }
                    }
                    // Rounds the average and clamps it to 0 to 100. Example: 74.5 rounds to 75,
                    // green, "PASS 75%". 49.5 rounds to 50, amber, "PASS 50%". 49.4 rounds to 49,
                    // red, "FAIL 49%".
                    int percent = Math.max(0, Math.min(100, (int) Math.round(average)));
                    // Pluralises both counts. Example: 1 attempt across 3 subjects reads "1
                    // EXERCISE ATTEMPTED • 3 SUBJECTS", and 2 attempts in 1 subject reads "2
                    // EXERCISES ATTEMPTED • 1 SUBJECT".
                    subtitleText.setText(attempted + " EXERCISE" + (attempted == 1 ? "" : "S")
                            + " ATTEMPTED  \u2022  " + subjects + " SUBJECT" + (subjects != 1 ? "S" : ""));
                    // PASS stays for both the amber and green bands; only the red band sets FAIL.
                    String verdict = "PASS";
                    int drawableId;
                    int color;
                    if (percent >= 75) {
                        drawableId = R.drawable.progress_subject_green;
                        color = Color.parseColor("#66BB6A");
                    } else if (percent < 50) {
                        drawableId = R.drawable.progress_subject_red;
                        color = Color.parseColor("#EF5350");
                        verdict = "FAIL";
                    } else {
                        drawableId = R.drawable.progress_subject_amber;
                        color = Color.parseColor("#FFB300");
                    }
                    resultsBar.setProgressDrawable(getResources().getDrawable(drawableId));
                    resultsBar.setProgress(percent);
                    percentText.setText(verdict + " " + percent + "%");
                    percentText.setTextColor(color);
                }
            }
        } catch (Exception e) {
            Log.e("SPLASH_RESULTS", "refreshSplashResults", e);
        }
    }

    /**
     * Order matters here. The databases and tables are set up before the results card reads them.
     * The trial check runs after random and the system directory exist. ProgressTask starts before
     * progressBar is looked up, which works only because its updates are posted to this thread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The engine starts asynchronously and reports through onInit; prompts spoken before that
        // may be dropped.
        this.speech = new TextToSpeech(this, this);
        TextView schoolText = (TextView) findViewById(R.id.textViewx);
        TextView daysText = (TextView) findViewById(R.id.days);
        TextView titleText = (TextView) findViewById(R.id.textView);
        TextView copyrightText = (TextView) findViewById(R.id.copywrite);
        SharedPreferences sharedPreferences = getSharedPreferences("MyApp_Settings00xbn", 0);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.back);
        // label is final and read now, so the delayed welcome uses this value even if the details
        // rows below save a new LABEL.
        final String label = sharedPreferences.getString("LABEL", " AFRICA");
        String phone = sharedPreferences.getString("PHONE", "+263700000000");
        titleText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf"));
        this.usedKey = sharedPreferences.getString("USED_KEY", "STUDSYS EXTRA LEARNING");
        this.school = sharedPreferences.getString("SCHOOL", "STUDSYS EXTRA LEARNING");
        schoolText.setText(this.school);
        final SharedPreferences licenseInfoPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
        // Default used when LICENSE is missing. A new LICENSE written by an accepted key takes
        // effect from the next onCreate, when the database and folder names follow it.
        this.licenseKey = licenseInfoPrefs.getString("LICENSE", "5467236783");
        getPreferences(0);
        String lastInstallDate = licenseInfoPrefs.getString("InstallDate2", "nothing");
        // The licence string is the database's file name, so each licence has its own day count.
        this.scoresDb = openOrCreateDatabase(this.licenseKey, 0, null);
        this.scoresDb.execSQL("CREATE TABLE IF NOT EXISTS scores(date VARCHAR);");
        this.trialsDb = openOrCreateDatabase("trials", 0, null);
        this.trialsDb.execSQL("CREATE TABLE IF NOT EXISTS scores(date VARCHAR);");
        // One row per start, whatever the outcome below.
        this.trialsDb.execSQL("INSERT INTO scores VALUES('8');");
        SharedPreferences.Editor entryEditor = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
        entryEditor.putString("ENTRY", "start");
        entryEditor.commit();
        File workFile;
        if (Build.VERSION.SDK_INT >= 29) {
            // The work database path comes from helper classes, which take the app-specific files
            // directory on API 29 and later and shared storage before that.
            workFile = new File(PathBuilders.externalFilesPath(this, null, new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        } else {
            workFile = new File(StoragePathHelper.append(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }
        this.workDb = SQLiteDatabase.openOrCreateDatabase(workFile, null);
        // Keeps the work database out of write-ahead-log mode.
        this.workDb.disableWriteAheadLogging();
        // CREATE IF NOT EXISTS lets every start run these safely. Readers depend on column order:
        // theme column 1 is a base64 image, details has phone then label, level starts with grade,
        // and scores2 carries subject and score.
        this.workDb.execSQL("CREATE TABLE IF NOT EXISTS theme(title VARCHAR,background VARCHAR,x VARCHAR);");
        this.workDb.execSQL("CREATE TABLE IF NOT EXISTS details(phone VARCHAR,country VARCHAR);");
        this.workDb.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        this.workDb.execSQL("CREATE TABLE IF NOT EXISTS level(grade VARCHAR,teacher VARCHAR);");
        this.workDb.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        // Must follow the CREATE statements, because the results query needs scores2 to exist.
        refreshSplashResults();
        String country = getSharedPreferences("MyApp_Settings00xbn", 0).getString("COUNTRY", "nothing");
        if (country.equals("ZIMBABWE")) {
            copyrightText.setText("Acme Solutions \u00a9 2030");
        } else if (country.equals("ZAMBIA")) {
            copyrightText.setText("Powered by\nPartner Co");
        }
        SharedPreferences sharedPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
        // BANG defaults to "1" on the very first run, which makes handler message 0 show the
        // licence dialog rather than leave for a learning screen.
        if (sharedPrefs.getString("BANG", "nothing").equals("nothing")) {
            PreferenceUtils2.savePreference(this, "MyApp_Settings00xbn", 0, "BANG", "1");
        }
        // Counts a usage day by adding the start string to the licence database whenever it
        // differs from InstallDate2. In this class InstallDate2 is written only when a licence
        // dialog is set up or the handler routes to MY_LIST2_RANDOM, so starts that do neither add
        // a row each time.
        if (!lastInstallDate.equals(this.installDateTime)) {
            SqlExecutor2.appendAndExecute(StringBuilderFactory.create("INSERT INTO scores VALUES('"), this.installDateTime, "');", this.scoresDb);
            getSharedPreferences("MyApp_Settings00xbn", 0);
            String countryName = sharedPrefs.getString("COUNTRY", "ZIMBABWE");
            sharedPrefs.getString("GRADE1", "");
            String bang = sharedPrefs.getString("BANGI", "noo");
            sharedPrefs.getString("TEACHER", "noo");
            sharedPrefs.getString("INSTALL_DATE", "");
            sharedPrefs.getString("NAME", "noo");
            if (countryName.equals("ZIMBABWE")) {
                bang.equals("noo");
            }
        }
        // An empty theme table keeps the default background. Otherwise each row's second column is
        // base64-decoded into a bitmap and set as background, so the last row wins.
        Cursor themeCursor = this.workDb.rawQuery("SELECT * FROM theme", null);
        if (themeCursor.getCount() == 0) {
            relativeLayout.setBackgroundResource(R.drawable.back);
        } else {
            while (themeCursor.moveToNext()) {
                byte[] decode = Base64.decode(themeCursor.getString(1), 0);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                relativeLayout.setBackground(new BitmapDrawable(getResources(), bitmap));
            }
        }
        themeCursor.close();
        Cursor detailsCursor = this.workDb.rawQuery("SELECT * FROM details", null);
        // An empty details table builds the title from the LABEL and PHONE preferences. Otherwise
        // each row is copied into PHONE, LABEL and COUNTRY (the last two both from column 1) and
        // the title, and the last row wins. Example: row ("P", "ZAMBIA") gives "STUDSYS ZAMBIA", a
        // blank line, then "P".
        if (detailsCursor.getCount() == 0) {
            StringBuilder sb4 = new StringBuilder();
            sb4.append("STUDSYS ");
            sb4.append(label);
            sb4.append("\n\n");
            sb4.append(phone);
            titleText.setText(sb4.toString());
        } else {
            while (detailsCursor.moveToNext()) {
                SharedPreferences.Editor detailsEditor = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                detailsEditor.putString("PHONE", detailsCursor.getString(0));
                detailsEditor.putString("LABEL", detailsCursor.getString(1));
                detailsEditor.putString("COUNTRY", detailsCursor.getString(1));
                detailsEditor.commit();
                StringBuilder sb5 = new StringBuilder();
                sb5.append("STUDSYS ");
                sb5.append(detailsCursor.getString(1));
                sb5.append("\n\n");
                sb5.append(detailsCursor.getString(0));
                titleText.setText(sb5.toString());
            }
        }
        detailsCursor.close();
        // After 400 ms every level row's first column is written to GRADE and GRADE1, so the last
        // row wins. It runs after onCreate has returned and reads workDb at that time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Cursor levelCursor = ImageView2.this.workDb.rawQuery("SELECT * FROM level", null);
                if (levelCursor.getCount() != 0) {
                    while (levelCursor.moveToNext()) {
                        SharedPreferences.Editor gradeEditor = licenseInfoPrefs.edit();
                        gradeEditor.putString("GRADE", levelCursor.getString(0));
                        gradeEditor.putString("GRADE1", levelCursor.getString(0));
                        gradeEditor.commit();
                    }
                }
                levelCursor.close();
            }
        }, 400L);
        // After 200 ms the welcome is spoken with the label read at the start.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String welcome = StringBuilderFactory.create("Welcome back, to Studsys ").append(label).toString();
                ImageView2.this.speech.speak(welcome, TextToSpeech.QUEUE_FLUSH, null);
            }
        }, 200L);
        // Assigned before showDialogForDay can run below, since the pair picks there draw from it.
        random = new Random();
        int nextInt = random.nextInt(this.digitOptions.length);
        String digit = this.digitOptions[nextInt];
        // NAME defaults to "0" here, and that value selects the trial branch, while other reads
        // use "nothing" as the missing marker.
        String learnerName = licenseInfoPrefs.getString("NAME", "0");
        licenseInfoPrefs.getString("installation_status", "0");
        // Creates the per-licence system directory when shared storage reports "mounted";
        // otherwise only a toast is shown.
        if (!Environment.getExternalStorageState().equals("mounted")) {
            Toast.makeText(this, "Error! No SDCARD Found!", 1).show();
        } else {
            File systemDir;
            if (Build.VERSION.SDK_INT >= 29) {
                systemDir = new File(getApplicationContext().getExternalFilesDir(null)
                        + "/Android/sys_g5/com.google.android.gms_/system" + this.licenseKey);
            } else {
                systemDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/"
                        + getPackageName() + "/Android/sys_g5/com.google.android.gms_/system" + this.licenseKey);
            }
            this.currentDir = systemDir;
            if (!systemDir.exists()) {
                this.currentDir.mkdirs();
            }
        }
        // Snapshot of the system directory taken before today's subfolder is added further down.
        String[] list = this.currentDir.list();
        // Labelled block so the within-allowance path can jump past the BANG writes at its end.
        trialCheck:
        {
            SharedPreferences.Editor bangEditor;
            // No learner name: the label reads "Trial Version", settings open, and on the first
            // such run today is stored as InstallDate and dateCode as FIRST_INSTALL. No
            // ProgressTask starts on this path, so it sends no message 0.
            if (learnerName.equals("0")) {
                daysText.setText("Trial Version");
                openSettings();
                SharedPreferences activityPrefs = getPreferences(0);
                if (activityPrefs.getString("InstallDate", null) == null) {
                    SharedPreferences.Editor installEditor = activityPrefs.edit();
                    Date date = new Date();
                    DatePrefsWriter.saveFormattedDate(this.dateFormat, date, installEditor, "InstallDate");
                    bangEditor = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                    bangEditor.putString("FIRST_INSTALL", this.dateCode);
                    bangEditor.commit();
                }
            } else {
                SharedPreferences activityPrefs = getPreferences(0);
                String storedInstallDate = activityPrefs.getString("InstallDate", null);
                // First start with a learner name only records today as InstallDate; no countdown
                // or progress bar runs this time.
                if (storedInstallDate == null) {
                    bangEditor = activityPrefs.edit();
                    Date date = new Date();
                    bangEditor.putString("InstallDate", this.dateFormat.format(date));
                    bangEditor.commit();
                } else {
                    Date date;
                    try {
                        date = this.dateFormat.parse(storedInstallDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        date = null;
                    }
                    // 86,400,000 ms per day, truncated. Example: 3 days and 20 hours since
                    // InstallDate gives 3.
                    this.daysSinceInstall = (new Date().getTime() - date.getTime()) / 86400000L;
                    SharedPreferences datePrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
                    Integer.parseInt(String.valueOf(Integer.parseInt(datePrefs.getString("DATE", "0"))));
                    // DATE_EDIT shortens the allowance. It must parse as an integer, or
                    // NumberFormatException ends onCreate.
                    int dateEdit = Integer.parseInt(String.valueOf(Integer.parseInt(datePrefs.getString("DATE_EDIT", "0"))));
                    // Days used equals the number of rows in the licence database.
                    int usedDays = (int) DatabaseUtils.longForQuery(this.scoresDb, "SELECT COUNT(*) FROM scores", null);
                    DatabaseUtils.longForQuery(this.trialsDb, "SELECT COUNT(*) FROM scores", null);
                    // Example: DATE_EDIT "30" with 100 rows gives totalDays 330 and daysLeft 230,
                    // which leads to the countdown label. DATE_EDIT "0" with 360 rows gives
                    // daysLeft 0 and the licence dialog.
                    int totalDays = 360 - dateEdit;
                    int daysLeft = totalDays - usedDays;
                    // Allowance used up: the dialog opens and BANG "1" is written to
                    // MyApp_Settings00x, a file other than the MyApp_Settings00xbn that the
                    // handler reads.
                    if (daysLeft <= 0) {
                        showDialogForDay();
                        bangEditor = getSharedPreferences("MyApp_Settings00x", 0).edit();
                        bangEditor.putString("BANG", "1");
                        bangEditor.commit();
                    } else if (totalDays == 0) {
                        showDialogForDay();
                        bangEditor = getSharedPreferences("MyApp_Settings00x", 0).edit();
                        bangEditor.putString("BANG", "1");
                        bangEditor.commit();
                    } else {
                        // With daysLeft positive, 360 or more rows is possible only when DATE_EDIT
                        // is negative. Example: DATE_EDIT "-10" with 365 rows gives daysLeft 5,
                        // yet the dialog still opens.
                        if (usedDays >= 360) {
                            showDialogForDay();
                        } else if (daysLeft >= 0) {
                            SharedPreferences countPrefs;
                            if (usedDays != 3) {
                                if (usedDays == 0) {
                                    if (!getSharedPreferences("MyApp_Settings00xbn", 0).getString("DDD", "nothing")
                                            .equals(this.installDateTime)) {
                                        countPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
                                        countPrefs.getString("NAME", "nothing");
                                        countPrefs.getString("SCHOOL", "nothing");
                                        countPrefs.getString("MOBILE-ID", "nothing");
                                    }
                                } else if (usedDays == 5) {
                                    if (!getSharedPreferences("MyApp_Settings00xbn", 0).getString("DDD", "nothing")
                                            .equals(this.installDateTime)) {
                                        countPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
                                        countPrefs.getString("MOBILE-ID", "nothing");
                                        countPrefs.getString("NAME", "nothing");
                                    }
                                } else if (usedDays == 10) {
                                    if (!getSharedPreferences("MyApp_Settings00xbn", 0).getString("DDD", "nothing")
                                            .equals(this.installDateTime)) {
                                        countPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
                                        countPrefs.getString("MOBILE-ID", "nothing");
                                        countPrefs.getString("NAME", "nothing");
                                    }
                                } else if (usedDays == 20) {
                                    if (!getSharedPreferences("MyApp_Settings00xbn", 0).getString("DDD", "nothing")
                                            .equals(this.installDateTime)) {
                                        countPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
                                        countPrefs.getString("MOBILE-ID", "nothing");
                                        countPrefs.getString("NAME", "nothing");
                                    }
                                } else if (usedDays == 25) {
                                    if (!getSharedPreferences("MyApp_Settings00xbn", 0).getString("DDD", "nothing")
                                            .equals(this.installDateTime)) {
                                        countPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
                                        countPrefs.getString("MOBILE-ID", "nothing");
                                        countPrefs.getString("NAME", "nothing");
                                    }
                                } else if (usedDays == 30) {
                                    if (!getSharedPreferences("MyApp_Settings00xbn", 0).getString("DDD", "nothing")
                                            .equals(this.installDateTime)) {
                                        countPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
                                        countPrefs.getString("MOBILE-ID", "nothing");
                                        countPrefs.getString("NAME", "nothing");
                                    }
                                } else if (usedDays == 35) {
                                    if (!getSharedPreferences("MyApp_Settings00xbn", 0).getString("DDD", "nothing")
                                            .equals(this.installDateTime)) {
                                        countPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
                                        countPrefs.getString("MOBILE-ID", "nothing");
                                        countPrefs.getString("NAME", "nothing");
                                    }
                                } else if (usedDays == 40) {
                                    if (!getSharedPreferences("MyApp_Settings00xbn", 0).getString("DDD", "nothing")
                                            .equals(this.installDateTime)) {
                                        countPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
                                        countPrefs.getString("MOBILE-ID", "nothing");
                                        countPrefs.getString("NAME", "nothing");
                                    }
                                } else if (usedDays == 45) {
                                    if (!getSharedPreferences("MyApp_Settings00xbn", 0).getString("DDD", "nothing")
                                            .equals(this.installDateTime)) {
                                        countPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
                                        countPrefs.getString("MOBILE-ID", "nothing");
                                        countPrefs.getString("NAME", "nothing");
                                    }
                                } else if (usedDays == 50) {
                                    if (!getSharedPreferences("MyApp_Settings00xbn", 0).getString("DDD", "nothing")
                                            .equals(this.installDateTime)) {
                                        countPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
                                        countPrefs.getString("MOBILE-ID", "nothing");
                                        countPrefs.getString("NAME", "nothing");
                                    }
                                } else if (usedDays == 55) {
                                    if (!getSharedPreferences("MyApp_Settings00xbn", 0).getString("DDD", "nothing")
                                            .equals(this.installDateTime)) {
                                        countPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
                                        countPrefs.getString("MOBILE-ID", "nothing");
                                        countPrefs.getString("NAME", "nothing");
                                    }
                                } else if (usedDays == 60) {
                                    if (!getSharedPreferences("MyApp_Settings00xbn", 0).getString("DDD", "nothing")
                                            .equals(this.installDateTime)) {
                                        countPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
                                        countPrefs.getString("MOBILE-ID", "nothing");
                                        countPrefs.getString("NAME", "nothing");
                                    }
                                } else if (usedDays == 65) {
                                    if (!getSharedPreferences("MyApp_Settings00xbn", 0).getString("DDD", "nothing")
                                            .equals(this.installDateTime)) {
                                        countPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
                                        countPrefs.getString("MOBILE-ID", "nothing");
                                        countPrefs.getString("NAME", "nothing");
                                    }
                                } else if (usedDays == 70) {
                                    if (!getSharedPreferences("MyApp_Settings00xbn", 0).getString("DDD", "nothing")
                                            .equals(this.installDateTime)) {
                                        countPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
                                        countPrefs.getString("MOBILE-ID", "nothing");
                                        countPrefs.getString("NAME", "nothing");
                                    }
                                } else if (usedDays == 75) {
                                    if (!getSharedPreferences("MyApp_Settings00xbn", 0).getString("DDD", "nothing")
                                            .equals(this.installDateTime)) {
                                        countPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
                                        countPrefs.getString("MOBILE-ID", "nothing");
                                        countPrefs.getString("NAME", "nothing");
                                    }
                                } else if (usedDays == 15) {
                                    if (!getSharedPreferences("MyApp_Settings00xbn", 0).getString("DDD", "nothing")
                                            .equals(this.installDateTime)) {
                                        countPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
                                        countPrefs.getString("MOBILE-ID", "nothing");
                                        countPrefs.getString("NAME", "nothing");
                                    }
                                } else if (usedDays < 80) {
                                    if (usedDays >= 85
                                            ? !getSharedPreferences("MyApp_Settings00xbn", 0).getString("DDD", "nothing")
                                            .equals(this.installDateTime)
                                            : usedDays >= 360 && !getSharedPreferences("MyApp_Settings00xbn", 0)
                                            .getString("DDD", "nothing").equals(this.installDateTime)) {
                                        countPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
                                        countPrefs.getString("NAME", "nothing");
                                        countPrefs.getString("MOBILE-ID", "nothing");
                                    }
                                } else if (!getSharedPreferences("MyApp_Settings00xbn", 0).getString("DDD", "nothing")
                                        .equals(this.installDateTime)) {
                                    countPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
                                    countPrefs.getString("MOBILE-ID", "nothing");
                                    countPrefs.getString("NAME", "nothing");
                                }
                            } else if (!getSharedPreferences("MyApp_Settings00xbn", 0).getString("DDD", "nothing")
                                    .equals(this.installDateTime)) {
                                countPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
                                countPrefs.getString("NAME", "nothing");
                                countPrefs.getString("MOBILE-ID", "nothing");
                            }
                            getSharedPreferences("MyApp_Settings00xbn", 0).getString("NAME", "unregistered learner");
                            // Builds the sys_ folder. If it already holds entries, a
                            // WelcomeSpeechRunnable is posted to run 200 ms later.
                            if (!Environment.getExternalStorageState().equals("mounted")) {
                                Toast.makeText(this, "Error! No SDCARD Found!", 1).show();
                            } else {
                                File sysDir;
                                if (Build.VERSION.SDK_INT >= 29) {
                                    sysDir = new File(PathBuilders.externalFilesPath(this, null, new StringBuilder(),
                                            "/Android/sys_g5/sys/sys_"));
                                } else {
                                    sysDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                            + "/Android/data/" + getPackageName() + "/Android/sys_g5/sys/sys_");
                                }
                                this.currentDir = sysDir;
                                if (!sysDir.exists()) {
                                    this.currentDir.mkdirs();
                                }
                            }
                            if (this.currentDir.isDirectory()) {
                                String[] sysFiles = this.currentDir.list();
                                if (sysFiles.length != 0 && sysFiles.length >= 1) {
                                    new Handler().postDelayed(new WelcomeSpeechRunnable(this), 200L);
                                }
                            }
                            // Starts the 5-second progress run. Its UI updates are queued on the
                            // main thread, which is still inside onCreate, so they run only after
                            // progressBar is found below.
                            new Thread(new ProgressTask()).start();
                            String.valueOf(this.daysSinceInstall);
                            int sdk = Build.VERSION.SDK_INT;
                            File dayDir;
                            if (sdk >= 29) {
                                // Today's subfolder in the system directory. On a later start the
                                // same day mkdirs does nothing, so the entry count rises once per
                                // distinct dateCode.
                                dayDir = new File(getExternalFilesDir(null)
                                        + "/Android/sys_g5/com.google.android.gms_/system" + this.licenseKey + "/" + this.dateCode);
                            } else {
                                dayDir = new File(Environment.getExternalStorageDirectory().toString()
                                        + "/Android/data/" + getPackageName()
                                        + "/Android/sys_g5/com.google.android.gms_/system" + this.licenseKey + "/" + this.dateCode);
                            }
                            this.currentDir = dayDir;
                            dayDir.mkdirs();
                            File videoFile;
                            if (sdk >= 29) {
                                videoFile = new File(getExternalFilesDir(null) + "/Android/sys_g5/VIDEO3_" + this.licenseKey);
                            } else {
                                videoFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
                                        + getPackageName() + "/Android/sys_g5/VIDEO3_" + this.licenseKey);
                            }
                            this.videoDir = videoFile;
                            int daysValue;
                            StringBuilder builder;
                            String daysLabel;
                            // Both branches turn daysLeft into the label the same way; the VIDEO3_
                            // check does not change the result.
                            if (videoFile.exists() && this.videoDir.isDirectory()) {
                                String countText = String.valueOf(list.length);
                                datePrefs.getString("DATE", "0");
                                Integer.parseInt(countText);
                                Integer.parseInt(String.valueOf(Integer.parseInt(datePrefs.getString("DATE", "0"))));
                                // A value of 1 reads "1 day left". Other counts go to
                                // TitleFormatter with " days left"; for example daysLeft 230
                                // passes 230 and that suffix.
                                daysValue = Integer.parseInt(String.valueOf(daysLeft));
                                if (daysValue == 0) {
                                    builder = new StringBuilder();
                                    daysLabel = TitleFormatter.format(builder, daysValue, " days left");
                                } else if (daysValue != 1) {
                                    if (daysValue == -1) {
                                        daysLabel = "0 days left";
                                    } else {
                                        builder = daysValue == 2 ? new StringBuilder() : new StringBuilder();
                                        daysLabel = TitleFormatter.format(builder, daysValue, " days left");
                                    }
                                } else {
                                    daysLabel = "1 day left";
                                }
                            } else {
                                DatabaseUtils.longForQuery(this.scoresDb, "SELECT COUNT(*) FROM scores", null);
                                String countText = String.valueOf(list.length);
                                datePrefs.getString("DATE", "0");
                                Integer.parseInt(countText);
                                Integer.parseInt(String.valueOf(Integer.parseInt(datePrefs.getString("DATE", "0"))));
                                daysValue = Integer.parseInt(String.valueOf(daysLeft));
                                if (daysValue == 0) {
                                    builder = new StringBuilder();
                                    daysLabel = TitleFormatter.format(builder, daysValue, " days left");
                                } else if (daysValue != 1) {
                                    if (daysValue == -1) {
                                        daysLabel = "0 days left";
                                    } else {
                                        builder = daysValue == 2 ? new StringBuilder() : new StringBuilder();
                                        daysLabel = TitleFormatter.format(builder, daysValue, " days left");
                                    }
                                } else {
                                    daysLabel = "1 day left";
                                }
                            }
                            daysText.setText(daysLabel);
                            // Skips the BANG writes below, which belong only to the dialog path.
                            break trialCheck;
                        } else {
                            showDialogForDay();
                        }
                        // Reached after 360 or more used days opened the dialog. BANG "1" and
                        // BANG2 "nothing" go into the MyApp_Settings00x file.
                        bangEditor = getSharedPreferences("MyApp_Settings00x", 0).edit();
                        bangEditor.putString("BANG", "1");
                        bangEditor.putString("BANG2", "nothing");
                        bangEditor.commit();
                    }
                }
            }
        }
        // Assigned after ProgressTask started; its queued updates, which use this field, run only
        // after onCreate returns.
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        int sdkVersion = Build.VERSION.SDK_INT;
        File file3;
        // Runs on every path, trial and first licensed start included, so each distinct start day
        // adds a subfolder to the system directory.
        if (sdkVersion >= 29) {
            file3 = new File(getExternalFilesDir(null) + "/Android/sys_g5/com.google.android.gms_/system" + this.licenseKey
                    + "/" + this.dateCode);
        } else {
            file3 = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/" + getPackageName()
                    + "/Android/sys_g5/com.google.android.gms_/system" + this.licenseKey + "/" + this.dateCode);
        }
        this.currentDir = file3;
        file3.mkdirs();
        // Replaces the generator created above.
        random = new Random();
        // Registers this screen so onKeyDown's finishAll can close it with the others.
        ActivityStack.getInstance().activities.add(this);
        // Runtime permission requests exist from API 23. Request code 101 is the one
        // onRequestPermissionsResult picks out.
        if (sdkVersion > 22) {
            boolean granted = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
            if (!granted) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"}, 101);
            }
        }
    }

    /**
     * Opens SETTINGS. onPause then finishes this screen, so coming back starts a fresh onCreate.
     */
    public final void openSettings() {
        startActivity(new Intent(this, SETTINGS.class));
    }

    /** With no name saved yet, the settings screen opens so one can be entered. */
    public final void Forgot() {
        openSettings();
    }

    /**
     * Monday and Tuesday dialog, with its handlers inline. The payment and request controls get
     * empty click handlers, and Enter in the field clicks sign-in. Sign-in accepts four key forms:
     * the stored licence exactly, a shorter key containing it, a reserved key, and a long key
     * containing it. Each acceptance writes a new MOBILE-ID and LICENSE pair and status flags,
     * then opens settings or MY_LIST2_RANDOM.
     */
    public final void showLicenceKeyDialog() {
        SharedPreferences.Editor edit = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
        edit.putString("InstallDate2", this.installDateTime);
        edit.commit();
        SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", 0);
        preferences.getString("NAME", "nothing");
        preferences.getString("MOBILE-ID", "nothing");
        int sdk = Build.VERSION.SDK_INT;
        StringBuilder sb = new StringBuilder();
        if (sdk >= 29) {
            sb.append(getApplicationContext().getExternalFilesDir(null));
        } else {
            sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
            sb.append("/Android/data/");
            sb.append(getPackageName());
        }
        this.currentDir = new File(sb.append("/Android/sys_g5/xl_").toString());
        if (!this.currentDir.exists()) {
            this.currentDir.mkdirs();
        }
        SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", 0);
        // Captured when the dialog is built, so a NAME saved while the dialog is open is not seen
        // by the exact, reserved and long-key paths.
        final String name = settings.getString("NAME", "nothing");
        String mobileId = settings.getString("MOBILE-ID", "nothing");
        String license = settings.getString("LICENSE", "nothing");
        if (mobileId.equals("nothing")) {
            random.nextInt(KeyPool.licenses.length);
            int index = random.nextInt(KeyPool.mobileIds.length);
            PrefsWriter.putPair(settings, "MOBILE-ID", KeyPool.mobileIds[index], "LICENSE", KeyPool.licenses[index]);
        }
        // Both identifiers at their default writes a second pair and restarts the activity, yet
        // the dialog below is still shown on the finishing instance.
        if (mobileId.equals("nothing") && mobileId.equals(license)) {
            random.nextInt(KeyPool.licenses.length);
            int index = random.nextInt(KeyPool.mobileIds.length);
            PrefsWriter.putPair(settings, "MOBILE-ID", KeyPool.mobileIds[index], "LICENSE", KeyPool.licenses[index]);
            finish();
            startActivity(new Intent(this, ImageView2.class));
        }
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.activity_sign_in);
        dialog.setTitle("Enter Licence Key Please!");
        dialog.setCancelable(false);
        final EditText editText = (EditText) dialog.findViewById(R.id.passwordEditText);
        this.enteredKey = editText.getText().toString();
        this.signInButton = (Button) dialog.findViewById(R.id.signInButton);
        Button requestButton = (Button) dialog.findViewById(R.id.request);
        Button ecocashButton = (Button) dialog.findViewById(R.id.ecocash);
        TextView idText = (TextView) dialog.findViewById(R.id.id_mobile);
        TextView phoneText = (TextView) dialog.findViewById(R.id.msgg);
        TextView priceText = (TextView) dialog.findViewById(R.id.price);
        ImageView payImage = (ImageView) dialog.findViewById(R.id.pay);
        ImageView payImage2 = (ImageView) dialog.findViewById(R.id.pay2);
        editText.requestFocus();
        final SharedPreferences contactPrefs = getSharedPreferences("MyApp_Settings00xbn", 0);
        String phone = contactPrefs.getString("PHONE", "");
        String currency = contactPrefs.getString("CURRENCY", "");
        phoneText.setText(phone);
        priceText.setText(currency);
        payImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        File file;
        if (sdk >= 29) {
            file = new File(getApplicationContext().getExternalFilesDir(null)
                    + "/Android/sys_g5/com.google.android.gms_/system" + this.licenseKey);
        } else {
            file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/"
                    + getPackageName() + "/Android/sys_g5/com.google.android.gms_/system" + this.licenseKey);
        }
        this.currentDir = file;
        if (!file.exists()) {
            this.currentDir.mkdirs();
        }
        // Distinct start days recorded under this licence, counted as entries in its system
        // directory.
        int fileCount = Integer.parseInt(String.valueOf(this.currentDir.list().length));
        settings.getString("DATE", "2");
        Integer.parseInt(String.valueOf(Integer.parseInt(settings.getString("DATE", "0"))));
        Integer.parseInt(String.valueOf(360 - fileCount));
        String appId = settings.getString("MOBILE-ID", "nothing");
        settings.getString("REINSTALL", "00");
        settings.getString("FIRST_INSTALL", "00");
        getSharedPreferences("MyApp_Settings00xbn", 0).getString("REQUEST_KEY", "____");
        if (sdk >= 29) {
            idText.setText("APP-ID#" + appId);
        } else {
            idText.setText("APP-ID#" + appId);
        }
        ecocashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        payImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        requestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Acts on key-down only (action 0) for DPAD_CENTER (23) or ENTER (66), so one press clicks
        // sign-in once. Returning true keeps the field from taking the key as input.
        View.OnKeyListener enterKeyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == 0 && (keyCode == 23 || keyCode == 66)) {
                    ImageView2.this.signInButton.performClick();
                    return true;
                }
                return false;
            }
        };
        editText.setOnKeyListener(enterKeyListener);
        this.signInButton.setText("Enter | Start Learning");
        // The key field is checked for length first. Then one of four paths is taken by comparing
        // the key with the stored LICENSE. Every failure returns with the dialog still open, and
        // every success ends by deleting the xl_ folder.
        this.signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences licencePrefs = ImageView2.this.getSharedPreferences("MyApp_Settings00xbn", 0);
                // A missing LICENSE compares as "Sample Owner".
                String storedLicense = licencePrefs.getString("LICENSE", "Sample Owner");
                licencePrefs.getString("installation_status", "Sample Owner");
                licencePrefs.getString("EXIST2", "Sample Owner");
                ImageView2.this.enteredKey = editText.getText().toString();
                // Stops here for an empty key or one of 2 to 4 characters; validateLicenceKey has
                // already marked the field and spoken.
                if (!ImageView2.validateLicenceKey(ImageView2.this, editText)) {
                    return;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                StringBuilder pathBuilder = new StringBuilder();
                if (sdkInt >= 29) {
                    pathBuilder.append(ImageView2.this.getApplicationContext().getExternalFilesDir(null));
                } else {
                    StoragePathHelper.appendToStoragePath(pathBuilder, "/Android/data/");
                    pathBuilder.append(ImageView2.this.getPackageName());
                }
                // Rebuilt from the licenseKey field, the value read in onCreate, not from LICENSE
                // as it stands now.
                String systemPath = pathBuilder.append("/Android/sys_g5/com.google.android.gms_/system")
                        .append(ImageView2.this.licenseKey).toString();
                ImageView2.this.currentDir = new File(systemPath);
                if (!ImageView2.this.currentDir.exists()) {
                    ImageView2.this.currentDir.mkdirs();
                }
                int systemFileCount = Integer.parseInt(String.valueOf(ImageView2.this.currentDir.list().length));
                SharedPreferences datePrefs = ImageView2.this.getSharedPreferences("MyApp_Settings00xbn", 0);
                datePrefs.getString("DATE", "2");
                Integer.parseInt(String.valueOf(Integer.parseInt(String.valueOf(Integer.parseInt(datePrefs.getString("DATE",
                        "0")))) - systemFileCount));
                File keyFile;
                // The key is not the stored licence. Under 23 characters it is either an extension
                // key (it contains the licence) or a reserved key; 23 or more characters it must
                // contain the licence and carries a date.
                if (!ImageView2.this.enteredKey.equals(storedLicense)) {
                    if (ImageView2.this.enteredKey.length() < 23) {
                        // Extension key: the licence followed by extra text. Example: with a
                        // 10-character licence L, key L + "30" sets extraDays "30". That is saved
                        // as DATE_EDIT, so the next count uses totalDays 330.
                        if (ImageView2.this.enteredKey.contains(storedLicense)) {
                            // Taking from index 10 needs a key of at least 10 characters, or
                            // StringIndexOutOfBoundsException is thrown. With a 10-character
                            // licence the suffix is exactly the added text.
                            String suffix = ImageView2.this.enteredKey.substring(10);
                            if (!suffix.equals(null) && !suffix.equals(" ") && !suffix.equals("")) {
                                ImageView2.this.extraDays = ImageView2.this.enteredKey.substring(10);
                            } else {
                                ImageView2.this.extraDays = "0";
                            }
                            dialog.dismiss();
                            SharedPreferences keyPrefs = ImageView2.this.getSharedPreferences("MyApp_Settings00xbn", 0);
                            random.nextInt(KeyPool.licenses.length);
                            int index = random.nextInt(KeyPool.mobileIds.length);
                            // Stores a new random MOBILE-ID and LICENSE pair. From the next
                            // onCreate the licence database and system directory carry the new
                            // name, so the day count starts from zero.
                            SharedPreferences.Editor editor = SharedPrefsHelper.editPair(keyPrefs, "MOBILE-ID",
                                    KeyPool.mobileIds[index], "LICENSE", KeyPool.licenses[index]);
                            editor.putString("REQUEST_KEY", "");
                            editor.putString("BANG", "1");
                            editor.putString("BANG2", "1");
                            editor.putString("BANGI", "1");
                            editor.putString("INSTALL_DATE", ImageView2.this.installDateTime);
                            // Saved as text, and onCreate parses it as an integer, so the suffix
                            // must be a whole number for the next count to work.
                            editor.putString("DATE_EDIT", ImageView2.this.extraDays);
                            editor.putString("internet", "1");
                            PrefsWriter2.savePair(editor, "installation_status", "1", "REINSTALL", "01");
                            SharedPreferences.Editor installEditor = ImageView2.this.getPreferences(0).edit();
                            Date date = new Date();
                            // InstallDate in the activity's own preferences is reset to today.
                            DatePrefsWriter.saveFormattedDate(ImageView2.this.dateFormat, date, installEditor, "InstallDate");
                            // DATE is replaced with the value IntPrefUtil.checkIntPref derives
                            // from the stored DATE and 360.
                            String newDate = IntPrefUtil.checkIntPref(keyPrefs, "DATE", "0", 360);
                            PreferenceUtils2.savePreference(ImageView2.this, "MyApp_Settings00xbn", 0, "DATE", newDate);
                            PreferenceUtils2.savePreference(ImageView2.this, "MyApp_Settings00xbn", 0, "BANG", "0");
                            PreferenceUtils2.savePreference(ImageView2.this, "MyApp_Settings00xbn", 0, "FIRSTT", "no");
                            AppPrefs.savePreference(ImageView2.this, AppConstants.settingKey, Boolean.FALSE);
                            // Re-reads NAME at click time, unlike the other accepted paths, which
                            // use the name captured when the dialog was built.
                            String learnerName = datePrefs.getString("NAME", "nothing");
                            new Bundle();
                            // No learner name opens settings. Otherwise MY_LIST2_RANDOM opens
                            // after this screen is finished.
                            if (learnerName.equals("nothing")) {
                                dialog.dismiss();
                                ImageView2.this.openSettings();
                            } else {
                                Intent intent = new Intent(ImageView2.this, MY_LIST2_RANDOM.class);
                                ImageView2.this.finish();
                                ImageView2.this.startActivity(intent);
                            }
                            contactPrefs.getString("COUNTRY", "ZIMBABWE").equals("ZIMBABWE");
                            Toast.makeText(ImageView2.this, "Licence Key accepted", 1).show();
                            ImageView2.this.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);
                            if (sdkInt >= 29) {
                                // Points at the xl_ folder so the deletion at the end of the
                                // handler removes it.
                                keyFile = new File(PathBuilders.externalFilesPath(ImageView2.this, null, new StringBuilder(),
                                        "/Android/sys_g5/xl_"));
                            } else {
                                StringBuilder keyPath = new StringBuilder();
                                StoragePathHelper.appendToStoragePath(keyPath, "/Android/data/");
                                keyFile = new File(PackageNameBuilder.appendPackagePath(ImageView2.this, keyPath,
                                        "/Android/sys_g5/xl_"));
                            }
                        } else {
                            // Reserved-key checks, in order: the key must be in reservedKeys;
                            // USED_KEY must not already be one; SCHOOL, upper-cased, must contain
                            // the fixed phrase; dayMonthCode must equal that phrase. Each failure
                            // returns with the dialog still open.
                            if (!Arrays.asList(ImageView2.this.reservedKeys).contains(ImageView2.this.enteredKey)) {
                                ImageView2.showWrongKeyDialog(ImageView2.this, ImageView2.this.enteredKey);
                                return;
                            }
                            if (Arrays.asList(ImageView2.this.reservedKeys).contains(ImageView2.this.usedKey)) {
                                Toast.makeText(ImageView2.this, "Key Yenyu Yashandiswa Kare", 1).show();
                                return;
                            }
                            // Both sides are upper-cased with Locale.UK and SCHOOL is trimmed, so
                            // letter case and outer spaces in SCHOOL do not matter.
                            if (!ImageView2.this.school.toUpperCase(Locale.UK).trim()
                                    .contains("Key Yenyu Yashandiswa Kare".toUpperCase(Locale.UK))) {
                                ImageView2.showWrongKeyDialog(ImageView2.this, ImageView2.this.enteredKey);
                                return;
                            }
                            if (!ImageView2.this.dayMonthCode.equals("Key Yenyu Yashandiswa Kare")) {
                                Toast.makeText(ImageView2.this, "USED LICENCE KEY", 1).show();
                                ImageView2.this.speech.speak("Contact your school to get a valid licence key",
                                        TextToSpeech.QUEUE_FLUSH, null);
                                return;
                            }
                            dialog.dismiss();
                            SharedPreferences keyPrefs = ImageView2.this.getSharedPreferences("MyApp_Settings00xbn", 0);
                            random.nextInt(KeyPool.licenses.length);
                            int index = random.nextInt(KeyPool.mobileIds.length);
                            SharedPreferences.Editor editor = SharedPrefsHelper.editPair(keyPrefs, "MOBILE-ID",
                                    KeyPool.mobileIds[index], "LICENSE", KeyPool.licenses[index]);
                            editor.putString("REQUEST_KEY", "");
                            editor.putString("BANG", "1");
                            editor.putString("BANG2", "1");
                            editor.putString("BANGI", "1");
                            editor.putString("INSTALL_DATE", ImageView2.this.installDateTime);
                            // Recorded as USED_KEY. The check above reads the usedKey field, which
                            // is loaded in onCreate, so the refusal applies from the next start.
                            editor.putString("USED_KEY", ImageView2.this.enteredKey);
                            editor.putString("installation_status", "1");
                            PrefsWriter2.savePair(editor, "REINSTALL", "01", "internet", "1");
                            SharedPreferences.Editor installEditor = ImageView2.this.getPreferences(0).edit();
                            Date date = new Date();
                            DatePrefsWriter.saveFormattedDate(ImageView2.this.dateFormat, date, installEditor, "InstallDate");
                            String newDate = IntPrefUtil.checkIntPref(keyPrefs, "DATE", "0", 360);
                            PreferenceUtils2.savePreference(ImageView2.this, "MyApp_Settings00xbn", 0, "DATE", newDate);
                            PreferenceUtils2.savePreference(ImageView2.this, "MyApp_Settings00xbn", 0, "BANG", "0");
                            PreferenceUtils2.savePreference(ImageView2.this, "MyApp_Settings00xbn", 0, "FIRSTT", "no");
                            AppPrefs.savePreference(ImageView2.this, AppConstants.settingKey, Boolean.FALSE);
                            new Bundle();
                            // Uses the NAME captured when the dialog was built.
                            if (name.equals("nothing")) {
                                dialog.dismiss();
                                ImageView2.this.openSettings();
                            } else {
                                Intent intent = new Intent(ImageView2.this, MY_LIST2_RANDOM.class);
                                ImageView2.this.finish();
                                ImageView2.this.startActivity(intent);
                            }
                            contactPrefs.getString("COUNTRY", "ZIMBABWE").equals("ZIMBABWE");
                            Toast.makeText(ImageView2.this, "Licence Key accepted", 1).show();
                            ImageView2.this.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);
                            if (sdkInt >= 29) {
                                keyFile = new File(PathBuilders.externalFilesPath(ImageView2.this, null, new StringBuilder(),
                                        "/Android/sys_g5/xl_"));
                            } else {
                                StringBuilder keyPath = new StringBuilder();
                                StoragePathHelper.appendToStoragePath(keyPath, "/Android/data/");
                                keyFile = new File(PackageNameBuilder.appendPackagePath(ImageView2.this, keyPath,
                                        "/Android/sys_g5/xl_"));
                            }
                        }
                    } else {
                        // A long key must contain the stored licence, or it is refused with a
                        // toast and the dialog stays open.
                        if (!ImageView2.this.enteredKey.contains(storedLicense)) {
                            Toast.makeText(ImageView2.this, "Invalid License or Token Key", 1).show();
                            return;
                        }
                        // The key is rewritten into an InstallDate. With 10-character licence L,
                        // key L + yy + "3516" + MM + "3516" + dd (24 characters) becomes
                        // "20yy-MM-dd", which onCreate parses with dateFormat. "3516" is replaced
                        // before L, so a licence containing "3516" would not be found afterwards.
                        String installDate = ImageView2.this.enteredKey.replace("3516", "-").replace(storedLicense, "20");
                        // Editor of the activity's own preferences, not MyApp_Settings00xbn. The
                        // keys put on it below, MOBILE-ID and LICENSE among them, go into that
                        // file, and PrefsWriter2 receives the same editor.
                        SharedPreferences.Editor editor = ImageView2.this.getPreferences(0).edit();
                        editor.putString("InstallDate", installDate);
                        editor.commit();
                        dialog.dismiss();
                        SharedPreferences keyPrefs = ImageView2.this.getSharedPreferences("MyApp_Settings00xbn", 0);
                        random.nextInt(KeyPool.licenses.length);
                        int index = random.nextInt(KeyPool.mobileIds.length);
                        // One index serves both arrays, as in the other pair picks.
                        String newLicense = KeyPool.licenses[index];
                        String newMobileId = KeyPool.mobileIds[index];
                        editor.putString("REQUEST_KEY", "");
                        editor.putString("MOBILE-ID", newMobileId);
                        editor.putString("LICENSE", newLicense);
                        editor.putString("EXPIRED ", "0");
                        editor.putString("BANG2", "1");
                        editor.putString("BANGI", "1");
                        editor.putString("REINSTALL", "01");
                        PrefsWriter2.savePair(editor, "installation_status", "1", "internet", "1");
                        PreferenceUtils2.savePreference(ImageView2.this, "MyApp_Settings00xbn", 0, "BANG", "0");
                        String newDate = IntPrefUtil.checkIntPref(keyPrefs, "DATE", "0", 360);
                        PreferenceUtils2.savePreference(ImageView2.this, "MyApp_Settings00xbn", 0, "DATE", newDate);
                        PreferenceUtils2.savePreference(ImageView2.this, "MyApp_Settings00xbn", 0, "FIRSTT", "no");
                        Toast.makeText(ImageView2.this, "Licence Key accepted", 1).show();
                        ImageView2.this.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);
                        // Clears the field, even though the dialog has already been dismissed.
                        editText.setText("");
                        if (name.equals("nothing")) {
                            dialog.dismiss();
                            ImageView2.this.openSettings();
                        } else {
                            Intent intent = new Intent(ImageView2.this, MY_LIST2_RANDOM.class);
                            ImageView2.this.finish();
                            ImageView2.this.startActivity(intent);
                        }
                        contactPrefs.getString("COUNTRY", "ZIMBABWE").equals("ZIMBABWE");
                        Toast.makeText(ImageView2.this, "Licence Key accepted", 1).show();
                        ImageView2.this.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);
                        if (sdkInt >= 29) {
                            keyFile = new File(PathBuilders.externalFilesPath(ImageView2.this, null, new StringBuilder(),
                                    "/Android/sys_g5/xl_"));
                        } else {
                            StringBuilder keyPath = new StringBuilder();
                            StoragePathHelper.appendToStoragePath(keyPath, "/Android/data/");
                            StringBuilder packagePath = keyPath.append(ImageView2.this.getPackageName()).append("/");
                            keyFile = new File(PackageNameBuilder.appendPackagePath(ImageView2.this, packagePath,
                                    "/Android/sys_g5/xl_"));
                        }
                    }
                } else {
                    // Exact match with the stored licence: no DATE_EDIT or USED_KEY write.
                    // INSTALL_DATE and BANG "0" go through a separate editor passed to
                    // PrefsWriter2.
                    dialog.dismiss();
                    SharedPreferences keyPrefs = ImageView2.this.getSharedPreferences("MyApp_Settings00xbn", 0);
                    random.nextInt(KeyPool.licenses.length);
                    int index = random.nextInt(KeyPool.mobileIds.length);
                    SharedPreferences.Editor editor = SharedPrefsHelper.editPair(keyPrefs, "MOBILE-ID",
                            KeyPool.mobileIds[index], "LICENSE", KeyPool.licenses[index]);
                    editor.putString("REQUEST_KEY", "");
                    editor.putString("BANG2", "1");
                    editor.putString("BANG", "1");
                    editor.putString("BANGI", "1");
                    editor.putString("internet", "1");
                    PrefsWriter2.savePair(editor, "installation_status", "1", "REINSTALL", "01");
                    SharedPreferences.Editor installEditor = ImageView2.this.getPreferences(0).edit();
                    Date date = new Date();
                    DatePrefsWriter.saveFormattedDate(ImageView2.this.dateFormat, date, installEditor, "InstallDate");
                    String newDate = IntPrefUtil.checkIntPref(keyPrefs, "DATE", "0", 360);
                    PreferenceUtils2.savePreference(ImageView2.this, "MyApp_Settings00xbn", 0, "DATE", newDate);
                    PrefsWriter2.savePair(ImageView2.this.getSharedPreferences("MyApp_Settings00xbn", 0).edit(), "INSTALL_DATE",
                            ImageView2.this.installDateTime, "BANG", "0");
                    PreferenceUtils2.savePreference(ImageView2.this, "MyApp_Settings00xbn", 0, "FIRSTT", "no");
                    AppPrefs.savePreference(ImageView2.this, AppConstants.settingKey, Boolean.FALSE);
                    new Bundle();
                    if (name.equals("nothing")) {
                        dialog.dismiss();
                        ImageView2.this.openSettings();
                    } else {
                        Intent intent = new Intent(ImageView2.this, MY_LIST2_RANDOM.class);
                        ImageView2.this.finish();
                        ImageView2.this.startActivity(intent);
                    }
                    Toast.makeText(ImageView2.this, "Licence Key accepted", 1).show();
                    ImageView2.this.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);
                    if (sdkInt >= 29) {
                        keyFile = new File(PathBuilders.externalFilesPath(ImageView2.this, null, new StringBuilder(),
                                "/Android/sys_g5/xl_"));
                    } else {
                        StringBuilder keyPath = new StringBuilder();
                        StoragePathHelper.appendToStoragePath(keyPath, "/Android/data/");
                        keyFile = new File(PackageNameBuilder.appendPackagePath(ImageView2.this, keyPath,
                                "/Android/sys_g5/xl_"));
                    }
                }
                // All four accepted paths end here. File.delete removes the xl_ folder only if it
                // is empty and returns false otherwise, with no error raised.
                ImageView2.this.currentDir = keyFile;
                ImageView2.this.currentDir.delete();
            }
        });
        // Shown last, after all handlers are attached.
        dialog.show();
    }

    /**
     * Status 0 is success. Language results -1 (missing data) and -2 (not supported) are logged,
     * and any other success returns silently; a failed start logs its own message.
     */
    @Override
    public void onInit(int status) {
        String str;
        if (status == 0) {
            int language = this.speech.setLanguage(Locale.UK);
            if (language == -1 || language == -2) {
                str = "This Language is not supported";
            } else {
                return;
            }
        } else {
            str = "Initilization Failed!";
        }
        Log.e("TTS", str);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts on the first BACK press (key 4, repeat count 0) or HOME (key 3) by finishing every
        // registered activity. It returns false either way, so the system still handles the key.
        if ((keyCode != 4 || event.getRepeatCount() != 0) && keyCode != 3) {
            return false;
        }
        ActivityStack.getInstance().finishAll();
        return false;
    }

    @Override
    public void onPause() {
        // Stores internet "0" and greetings "1", then finishes. Leaving this screen for any reason
        // ends it, so a return always runs onCreate and the day check again.
        super.onPause();
        SharedPreferences.Editor edit = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
        edit.putString("internet", "0");
        edit.putString("greetings", "1");
        edit.commit();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine before the activity is torn down.
        this.speech.shutdown();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes other than 101 go to the superclass. For 101 the first grant result is read,
        // counted as denied when the array is empty.
        if (requestCode != 101) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            int result = grantResults.length > 0 ? grantResults[0] : android.content.pm.PackageManager.PERMISSION_DENIED;
        }
    }

    /**
     * Runs on a worker thread. It ticks 100 times at 50 ms, about 5 seconds, posting each count to
     * the main thread. When a posted count equals the bar's maximum it sends message 0 and saves
     * DDD. Example: with a maximum of 100, the 100th post does this.
     */
    public class ProgressTask implements Runnable {
        @Override
        public void run() {
            AppPrefs.loadPreferences(ImageView2.this);
            boolean loaded = AppConstants.settingValue;
            for (int i = 0; i < 100; i++) {
                // The shared counter is incremented on the worker thread, and the final copy keeps
                // each post's own value. A second run in one instance continues from 101 and
                // cannot match a maximum of 100.
                final int progress = ++ImageView2.this.progressCount;
                ImageView2.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ImageView2.this.progressBar.setProgress(progress);
                        // Runs on the main thread, so the bar and preferences are touched there.
                        // Message 0 leads the handler to route the learner or show the dialog.
                        if (progress == ImageView2.this.progressBar.getMax()) {
                            ImageView2.this.handler.sendEmptyMessage(0);
                            SharedPreferences.Editor edit = ImageView2.this.getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                            edit.putString("DDD", ImageView2.this.installDateTime);
                            edit.commit();
                        }
                    }
                });
                try {
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    // Interruption ends the run early without sending message 0.
                    return;
                }
            }
        }
    }
}
