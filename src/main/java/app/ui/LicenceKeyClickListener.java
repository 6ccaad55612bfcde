/*
 * Handles the licence dialog's submit button. It reads the stored LICENSE from
 * MyApp_Settings00xbn, runs ImageView2's key validation, then accepts the typed key on one of four
 * paths: exact match with the stored licence or the fixed value, a key under 23 characters that
 * contains it, a key listed in the activity's reservedKeys, or a longer key that contains it. Each
 * accepting path dismisses the dialog, writes a MOBILE-ID and LICENSE pair from KeyPool plus
 * activation flags and an install date, then opens settings or starts MY_LIST2_RANDOM. Rejections
 * show a toast or the wrong-key dialog and return. The activity's currentDir is shared state: set
 * to a per-licence directory first, repointed after acceptance, and deleted at the end.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;
import app.ui2.StoragePathHelper;

public class LicenceKeyClickListener implements View.OnClickListener {

    /**
     * Owning activity; enteredKey, currentDir, extraDays, installDateTime and the speech engine
     * are read or written on it.
     */
    public final ImageView2 activity;
    public final EditText keyInput;
    public final Dialog dialog;
    /**
     * Compared with "nothing" after acceptance to pick between opening settings and starting
     * MY_LIST2_RANDOM; a null value throws at that comparison.
     */
    public final String nothingExtra;
    /**
     * Caller-supplied preferences; in this class only their COUNTRY entry is read.
     */
    public final SharedPreferences preferences;

    public LicenceKeyClickListener(ImageView2 activity,
                                   EditText keyInput,
                                   Dialog dialog,
                                   String nothingExtra,

                                   SharedPreferences preferences) {
        this.activity = activity;
        this.keyInput = keyInput;
        this.dialog = dialog;
        this.nothingExtra = nothingExtra;
        this.preferences = preferences;

    }

    @Override
    public void onClick(View v) {

        // When no LICENSE is stored, the default string returned here is the value every branch
        // compares the typed key against.
        SharedPreferences preferences_key = activity.getSharedPreferences("MyApp_Settings00xbn", 0);
        String currentLicense = preferences_key.getString("LICENSE", "Jane Doe");
        preferences_key.getString("installation_status", "Jane Doe");
        preferences_key.getString("EXIST2", "Jane Doe");
        // From here on all comparisons use activity.enteredKey rather than the EditText.
        activity.enteredKey = keyInput.getText().toString();

        // A failed validation ends the click before any directory or preference is touched.
        if (!ImageView2.validateLicenceKey(activity, keyInput)) {
            return;
        }
        StringBuilder dirPath = new StringBuilder();
        // On API 29 and later the base is the app's external files directory; older versions build
        // an /Android/data/ path through StoragePathHelper and add the package name.
        if (Build.VERSION.SDK_INT >= 29) {
            dirPath.append(activity.getApplicationContext().getExternalFilesDir(null));
        } else {
            StoragePathHelper.appendToStoragePath(dirPath, "/Android/data/");
            dirPath.append(activity.getPackageName());
        }
        // The activity's licenseKey is appended right after the fixed suffix with no separator, so
        // a licenseKey of "K1" gives a directory ending in "systemK1".
        activity.currentDir = new File(dirPath.append("/Android/sys_g5/com.google.android.gms_/system")
                .append(activity.licenseKey).toString());
        // The directory must exist before list() below; if it cannot be made, list() returns null
        // and the length access throws.
        if (!activity.currentDir.exists()) {
            activity.currentDir.mkdirs();
        }


        // count is the number of entries in that per-licence directory.
        final int count = Integer.parseInt(String.valueOf(activity.currentDir.list().length));

        SharedPreferences preferences_count = activity.getSharedPreferences("MyApp_Settings00xbn", 0);
        preferences_count.getString("DATE", "2");
        // DATE is parsed as an int, so a stored DATE that is not a number throws
        // NumberFormatException and ends the click here.
        final int dateDiff = Integer.parseInt(String.valueOf(Integer.parseInt(preferences_count.getString("DATE", "0"))));
        Integer.parseInt(String.valueOf(dateDiff - count));


        // First path: the typed key equals the stored licence exactly, or equals the fixed value
        // on the right.
        if (activity.enteredKey.equals(currentLicense) || activity.enteredKey.equals("5555555555")) {
            dialog.dismiss();
            SharedPreferences settings_activation = activity.getSharedPreferences("MyApp_Settings00xbn", 0);
            ImageView2.random.nextInt(KeyPool.LICENSES.length);
            // one index picks both the mobile id and the licence from the pool
            int keyIndex = ImageView2.random.nextInt(KeyPool.MOBILE_IDS.length);
            // keyIndex is drawn from the MOBILE_IDS length but also indexes LICENSES, so LICENSES
            // must be at least as long as MOBILE_IDS.
            String secondItem = KeyPool.LICENSES[keyIndex];
            String firstItem = KeyPool.MOBILE_IDS[keyIndex];
            // editWith opens an editor on the settings with both keys put; the flags below go onto
            // the same editor before PrefsWriter2.savePair adds the last two pairs.
            SharedPreferences.Editor editor_activation = PreferenceEditors.editWith(settings_activation,
                    "MOBILE-ID", firstItem,
                    "LICENSE", secondItem);
            editor_activation.putString("REQUEST_KEY", "");
            editor_activation.putString("BANG2", "1");
            editor_activation.putString("BANG", "1");
            editor_activation.putString("BANGI", "1");
            editor_activation.putString("internet", "1");
            PrefsWriter2.savePair(editor_activation, "installation_status", "1", "REINSTALL", "01");


// open the activity preferences for writing
            final SharedPreferences.Editor editor = activity.getPreferences(0).edit();
// get the current time
            Date date = new Date();
            // The current time, formatted with the activity's dateFormat, goes under InstallDate
            // in the activity's own preferences, not in MyApp_Settings00xbn.
            DatePrefsWriter.saveFormattedDate(activity.dateFormat, date, editor, "InstallDate");

            // The new DATE is derived from the stored DATE (default "0") with the limit 360 and
            // written back on the next line.
            final String status_date = IntPrefUtil.checkIntPref(settings_activation, "DATE", "0", 360);

            PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", 0, "DATE", status_date);

            // BANG was put as 1 on the earlier editor; this later editor writes 0 for it, together
            // with INSTALL_DATE.
            PrefsWriter2.savePair(activity.getSharedPreferences("MyApp_Settings00xbn", 0).edit(),
                    "INSTALL_DATE", activity.installDateTime, "BANG", "0");
            PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", 0, "FIRSTT", "no");
            // FLAG_KEY is set to false on this path, the short-key path and the reserved-key path,
            // but not on the long-key path.
            AppPrefs.savePreference(activity, AppConstants.FLAG_KEY, Boolean.FALSE);
            Bundle data = new Bundle();

            // "nothing" opens settings; any other value finishes this activity and starts
            // MY_LIST2_RANDOM.
            if (nothingExtra.equals("nothing")) {
                dialog.dismiss();
                activity.openSettings();
            } else {
                Intent intent = new Intent(activity, MY_LIST2_RANDOM.class);
                activity.finish();
                activity.startActivity(intent);
            }

            // The toast and speech run after finish or openSettings has been called, still using
            // the activity as context.
            Toast.makeText(activity, "Licence Key accepted", Toast.LENGTH_LONG).show();
            activity.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);

            // currentDir is repointed to an xl_ path built on the same base as before; that path
            // is what the delete at the end of onClick removes.
            if (Build.VERSION.SDK_INT >= 29) {
                activity.currentDir = new File(ExternalPathBuilder.buildExternalPath(activity, null, new StringBuilder(), "/Android/sys_g5/xl_"));
            } else {
                StringBuilder xlPath = new StringBuilder();
                StoragePathHelper.appendToStoragePath(xlPath, "/Android/data/");
                activity.currentDir = new File(PackageNameBuilder.buildPackageString(activity, xlPath, "/Android/sys_g5/xl_"));
            }


        } else if (activity.enteredKey.length() < 23) {


            // Second path: a key under 23 characters that contains the stored licence anywhere;
            // any other short key goes to the reserved-key check.
            if (activity.enteredKey.contains(currentLicense)) {


                // whatever follows the first ten characters is stored as extra days
                String days = activity.enteredKey.substring(10);
                // substring(10) throws when the key has fewer than ten characters; an empty or
                // single-space remainder is stored as "0", and a 14-character key stores its last
                // four characters.
                if (days.equals(null) || days.equals(" ") || days.equals("")) {
                    activity.extraDays = "0";
                } else {
                    activity.extraDays = (activity.enteredKey.substring(10));
                }

                dialog.dismiss();
                SharedPreferences settings_activation = activity.getSharedPreferences("MyApp_Settings00xbn", 0);
                ImageView2.random.nextInt(KeyPool.LICENSES.length);
                int keyIndex = ImageView2.random.nextInt(KeyPool.MOBILE_IDS.length);
                String secondItem = KeyPool.LICENSES[keyIndex];
                String firstItem = KeyPool.MOBILE_IDS[keyIndex];
                SharedPreferences.Editor editor_activation = PreferenceEditors.editWith(settings_activation,
                        "MOBILE-ID", firstItem,
                        "LICENSE", secondItem);
                editor_activation.putString("REQUEST_KEY", "");
                editor_activation.putString("BANG", "1");
                editor_activation.putString("BANG2", "1");
                editor_activation.putString("BANGI", "1");
                // Unlike the first path, this one also writes INSTALL_DATE and stores the extra
                // days as DATE_EDIT; TrialCheckClickListener3 stops its trial limit once DATE_EDIT
                // holds anything but "TRIAL".
                editor_activation.putString("INSTALL_DATE", activity.installDateTime);
                editor_activation.putString("DATE_EDIT", activity.extraDays);
                editor_activation.putString("internet", "1");
                PrefsWriter2.savePair(editor_activation,
                        "installation_status", "1",
                        "REINSTALL", "01");

// open the activity preferences for writing
                final SharedPreferences.Editor editor = activity.getPreferences(0).edit();
// get the current time
                Date date = new Date();
                DatePrefsWriter.saveFormattedDate(activity.dateFormat, date, editor, "InstallDate");

                final String status_date = IntPrefUtil.checkIntPref(settings_activation, "DATE", "0", 360);

                PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", 0, "DATE", status_date);
                PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", 0, "BANG", "0");
                PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", 0, "FIRSTT", "no");
                AppPrefs.savePreference(activity, AppConstants.FLAG_KEY, Boolean.FALSE);

                // Here the next screen depends on the stored NAME (default "nothing") instead of
                // on nothingExtra.
                String savedName = preferences_count.getString("NAME", "nothing");
                Bundle data = new Bundle();

                if (savedName.equals("nothing")) {
                    dialog.dismiss();
                    activity.openSettings();
                } else {
                    Intent intent = new Intent(activity, MY_LIST2_RANDOM.class);
                    activity.finish();
                    activity.startActivity(intent);
                }

                preferences.getString("COUNTRY", "ZIMBABWE").equals("ZIMBABWE");
                Toast.makeText(activity, "Licence Key accepted", Toast.LENGTH_LONG).show();

                activity.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);


                if (Build.VERSION.SDK_INT >= 29) {
                    activity.currentDir = new File(ExternalPathBuilder.buildExternalPath(activity, null, new StringBuilder(), "/Android/sys_g5/xl_"));
                } else {
                    StringBuilder xlPath = new StringBuilder();
                    StoragePathHelper.appendToStoragePath(xlPath, "/Android/data/");
                    activity.currentDir = new File(PackageNameBuilder.buildPackageString(activity, xlPath, "/Android/sys_g5/xl_"));
                }


            } else {


                // Third path: the key must be one of the activity's reservedKeys.
                if (Arrays.asList(activity.reservedKeys).contains(activity.enteredKey)) {
                    // If the activity's usedKey is already in reservedKeys, the typed key is
                    // refused whatever it is.
                    if (Arrays.asList(activity.reservedKeys).contains(activity.usedKey)) {
                        Toast.makeText(activity, "Key Yenyu Yashandiswa Kare", Toast.LENGTH_LONG).show();
                        return;

                    } else {
                        // Acceptance further needs the upper-cased school to contain the fixed
                        // phrase and dayMonthCode to equal it; a school mismatch shows the
                        // wrong-key dialog and a code mismatch shows the used-licence message.
                        if (activity.school.toUpperCase(Locale.UK).trim().contains("Key Yenyu Yashandiswa Kare".toUpperCase(Locale.UK))) {
                            if (activity.dayMonthCode.equals("Key Yenyu Yashandiswa Kare")) {
                                dialog.dismiss();

                                SharedPreferences settings_activation = activity.getSharedPreferences("MyApp_Settings00xbn", 0);
                                ImageView2.random.nextInt(KeyPool.LICENSES.length);
                                int keyIndex = ImageView2.random.nextInt(KeyPool.MOBILE_IDS.length);
                                String secondItem = KeyPool.LICENSES[keyIndex];
                                String firstItem = KeyPool.MOBILE_IDS[keyIndex];
                                SharedPreferences.Editor editor_activation = PreferenceEditors.editWith(settings_activation,
                                        "MOBILE-ID", firstItem,
                                        "LICENSE", secondItem);
                                editor_activation.putString("REQUEST_KEY", "");
                                editor_activation.putString("BANG", "1");
                                editor_activation.putString("BANG2", "1");
                                editor_activation.putString("BANGI", "1");
                                editor_activation.putString("INSTALL_DATE", activity.installDateTime);
                                // Only this path records the accepted key as USED_KEY.
                                editor_activation.putString("USED_KEY", activity.enteredKey);

                                editor_activation.putString("installation_status", "1");
                                PrefsWriter2.savePair(editor_activation,
                                        "REINSTALL", "01", "internet", "1");
// open the activity preferences for writing
                                final SharedPreferences.Editor editor = activity.getPreferences(0).edit();
// get the current time
                                Date date = new Date();
                                DatePrefsWriter.saveFormattedDate(activity.dateFormat, date, editor, "InstallDate");

                                final String status_date = IntPrefUtil.checkIntPref(settings_activation, "DATE", "0", 360);
                                PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", 0, "DATE", status_date);

                                PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", 0, "BANG", "0");
                                PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", 0, "FIRSTT", "no");
                                AppPrefs.savePreference(activity, AppConstants.FLAG_KEY, Boolean.FALSE);

                                Bundle data = new Bundle();
                                if (nothingExtra.equals("nothing")) {
                                    dialog.dismiss();
                                    activity.openSettings();
                                } else {
                                    Intent intent = new Intent(activity, MY_LIST2_RANDOM.class);
                                    activity.finish();
                                    activity.startActivity(intent);
                                }

                                preferences.getString("COUNTRY", "ZIMBABWE").equals("ZIMBABWE");
                                Toast.makeText(activity, "Licence Key accepted", Toast.LENGTH_LONG).show();

                                activity.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);


                                if (Build.VERSION.SDK_INT >= 29) {
                                    activity.currentDir = new File(ExternalPathBuilder.buildExternalPath(activity, null, new StringBuilder(), "/Android/sys_g5/xl_"));
                                } else {
                                    StringBuilder xlPath = new StringBuilder();
                                    StoragePathHelper.appendToStoragePath(xlPath, "/Android/data/");
                                    activity.currentDir = new File(PackageNameBuilder.buildPackageString(activity, xlPath, "/Android/sys_g5/xl_"));
                                }

                            } else {
                                // Both toast and speech are shown, and the click returns before
                                // currentDir is deleted.
                                Toast.makeText(activity, "USED LICENCE KEY", Toast.LENGTH_LONG).show();
                                activity.speech.speak("Contact your school to get a valid licence key", TextToSpeech.QUEUE_FLUSH, null);
                                return;
                            }
                        } else {


                            ImageView2.showWrongKeyDialog(activity, activity.enteredKey);
                            return;

                        }
                    }
                } else {
                    // A short key that neither contains the stored licence nor appears in
                    // reservedKeys ends with the wrong-key dialog.
                    ImageView2.showWrongKeyDialog(activity, activity.enteredKey);
                    return;

                }
            }
        } else {
            // Fourth path: keys of 23 characters or more must contain the stored licence, or the
            // click ends with the invalid-key toast.
            if (activity.enteredKey.contains(currentLicense)) {


                // long keys carry the install date itself
                final String DATE = activity.enteredKey.replace("3516", "-").replace(currentLicense, "20");
                final SharedPreferences preferences1 = activity.getPreferences(0);
                final SharedPreferences.Editor preferences_DATE1 = preferences1.edit();
                preferences_DATE1.putString("InstallDate", DATE);
                // commit saves InstallDate at once; the later puts stay on this same editor until
                // PrefsWriter2.savePair handles it.
                preferences_DATE1.commit();
                dialog.dismiss();
                // This path writes MOBILE-ID, LICENSE and the flags to the activity's own
                // preferences; MyApp_Settings00xbn only gets BANG, DATE and FIRSTT.
                SharedPreferences settings_activation = activity.getSharedPreferences("MyApp_Settings00xbn", 0);
                ImageView2.random.nextInt(KeyPool.LICENSES.length);
                int keyIndex = ImageView2.random.nextInt(KeyPool.MOBILE_IDS.length);
                String secondItem = KeyPool.LICENSES[keyIndex];
                String firstItem = KeyPool.MOBILE_IDS[keyIndex];


                preferences_DATE1.putString("REQUEST_KEY", "");
                preferences_DATE1.putString("MOBILE-ID", firstItem);
                preferences_DATE1.putString("LICENSE", secondItem);
                // The key name ends in a space, so it is a different entry from "EXPIRED".
                preferences_DATE1.putString("EXPIRED ", "0");
                preferences_DATE1.putString("BANG2", "1");
                preferences_DATE1.putString("BANGI", "1");
                preferences_DATE1.putString("REINSTALL", "01");
                PrefsWriter2.savePair(preferences_DATE1, "installation_status", "1", "internet", "1");

                PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", 0, "BANG", "0");
                final String status_date = IntPrefUtil.checkIntPref(settings_activation, "DATE", "0", 360);

                PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", 0, "DATE", status_date);
                PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", 0, "FIRSTT", "no");

                Toast.makeText(activity, "Licence Key accepted", Toast.LENGTH_LONG).show();
                activity.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);

                // Only this path clears the input box before leaving the screen.
                keyInput.setText("");

                if (nothingExtra.equals("nothing")) {
                    dialog.dismiss();
                    activity.openSettings();
                } else {
                    Intent intent = new Intent(activity, MY_LIST2_RANDOM.class);
                    activity.finish();
                    activity.startActivity(intent);
                }

                preferences.getString("COUNTRY", "ZIMBABWE").equals("ZIMBABWE");
                Toast.makeText(activity, "Licence Key accepted", Toast.LENGTH_LONG).show();
                activity.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);
                if (Build.VERSION.SDK_INT >= 29) {
                    activity.currentDir = new File(ExternalPathBuilder.buildExternalPath(activity, null, new StringBuilder(), "/Android/sys_g5/xl_"));
                } else {
                    // On older versions this path also adds the package name and a slash to the
                    // base before PackageNameBuilder appends the xl_ suffix.
                    StringBuilder xlPath = new StringBuilder();
                    StoragePathHelper.appendToStoragePath(xlPath, "/Android/data/");
                    activity.currentDir = new File(PackageNameBuilder.buildPackageString(activity,
                            xlPath.append(activity.getPackageName()).append("/"), "/Android/sys_g5/xl_"));
                }
            } else {
                Toast.makeText(activity, "Invalid License or Token Key", Toast.LENGTH_LONG).show();
                return;


            }
        }
        // Only accepting paths get here, since every rejection returns; File.delete removes the
        // xl_ path but returns false and leaves it in place when it is a non-empty directory.
        activity.currentDir.delete();

    }
}
