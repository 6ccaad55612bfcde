/*
 * Handles the submit button of the licence dialog on ImageView2. It copies the typed key into the
 * activity, runs the activity's validator, then compares the key with LICENSE from the
 * MyApp_Settings00xbn preferences. There are three ways a key is accepted: an exact match, a key
 * under 23 characters that contains the stored value, and a longer key that contains it and also
 * carries an install date. Each accepted key replaces MOBILE-ID and LICENSE with a pair from
 * KeyPool, sets status flags, records dates, opens settings or MY_LIST2_RANDOM, announces
 * acceptance and deletes a path. A short key that does not contain the stored value is then
 * checked against the activity's reserved keys.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class LicenceKeyListener implements View.OnClickListener {
    public final ImageView2 activity;
    public final EditText keyInput;
    public final Dialog dialog;
    public final String userName;
    public final SharedPreferences prefs;
    public LicenceKeyListener(ImageView2 activity, EditText keyInput, Dialog dialog, String userName, SharedPreferences prefs) {
        this.activity = activity; this.keyInput = keyInput; this.dialog = dialog;
        this.userName = userName; this.prefs = prefs;
    }
    @Override public void onClick(View v) {
        SharedPreferences setti=activity.getSharedPreferences("MyApp_Settings00xbn",Context.MODE_PRIVATE);
        // This stored value is what every branch below compares the key with; when LICENSE is
        // absent, the key is compared with the default string instead.
        String license = setti.getString("LICENSE","Jane Roe");
        String status_list = setti.getString("installation_status","Jane Roe");
        String exist2 = setti.getString("EXIST2","Jane Roe");
        // get input text from EditText
        activity.enteredKey = keyInput.getText().toString();
        // validate license key
        if (!ImageView2.validateLicenceKey(activity, keyInput)) return;
            final StringBuilder strBuilder3 = new StringBuilder();
            // From API 29 the base is the app's own external files directory. Below that, it is a
            // path under /Android/data/ followed by the package name. In both cases licenseKey is
            // appended straight after the fixed subpath, with no separator.
            if(android.os.Build.VERSION.SDK_INT>=29){strBuilder3.append(activity.getApplicationContext().getExternalFilesDir(null));}
            else {StoragePathHelper.appendToStoragePath(strBuilder3, "/Android/data/");strBuilder3.append(activity.getPackageName());}
            strBuilder3.append("/Android/sys_g5/com.google.android.gms_/system");
            strBuilder3.append(activity.licenseKey);
            activity.currentDir= new File(strBuilder3.toString());
            // The directory is created if it is missing so that it can be listed on the next line.
            if (activity.currentDir.exists() != true) {
                activity.currentDir.mkdirs();}
            int noOfFiles=Integer.parseInt(String.valueOf(activity.currentDir.list().length));
            SharedPreferences setti2=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
            String DATE1=setti2.getString("DATE", "2");
            // Computes the int value of DATE minus the number of entries in currentDir, e.g. DATE
            // "30" with 4 entries gives 26. A DATE that is not a number throws here, before any
            // branch runs.
            int BANG2=Integer.parseInt(String.valueOf(Integer.parseInt(String.valueOf(setti2.getString("DATE", "0")))-noOfFiles));

            // First accepted case: the typed key equals the stored licence exactly.
            if (activity.enteredKey.equals(license)){
                dialog.dismiss();
                // put installation date into Full Licenced key
                final SharedPreferences settings2=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                final String mobileIdList[] = KeyPool.mobileIds;
                final String licenseList[] = KeyPool.licences;
                int rnd1=ImageView2.random.nextInt(licenseList.length);
                // Both lookups use rnd2, so the new mobile id and licence come from the same
                // position; licenseList must be at least as long as mobileIdList for that index to
                // be in range.
                int rnd2=ImageView2.random.nextInt(mobileIdList.length);
                String mobile2=mobileIdList[rnd2];
                String license2=licenseList[rnd2];
                // The puts that follow go into this same editor, which is then passed to
                // PrefsWriter2.savePair.
                final SharedPreferences.Editor editor2 = PrefsWriter.saveTwoPairs(settings2, "MOBILE-ID", mobile2, "LICENSE", license2);
                editor2.putString("REQUEST_KEY", "");
                editor2.putString("BANG2", "1");
                editor2.putString("BANG", "1");
                editor2.putString("BANGI", "1");
                editor2.putString("internet", "1");
                PrefsWriter2.savePair(editor2, "installation_status", "1", "REINSTALL", "01");
                SharedPreferences settings4 = activity.getPreferences(Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor4 = settings4.edit();
                final Date date3 = new Date();
                // The install date goes into the activity's own preferences, formatted with
                // activity.dateFormat, not into MyApp_Settings00xbn.
                DatePrefsWriter.saveFormattedDate(activity.dateFormat,date3,editor4,"InstallDate");
                // DATE is rewritten with the value IntPrefUtil.checkIntPref returns from the
                // current setting, the default "0" and 360.
                String insDate=IntPrefUtil.checkIntPref(settings2,"DATE", "0",360);
                PreferenceUtils.savePreference(activity, "MyApp_Settings00xbn", 0, "DATE", insDate);
                // BANG gets "0" here after editor2 was given "1"; which value remains depends on
                // the order in which the two editors are written.
                PrefsWriter2.savePair(activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE).edit(), "INSTALL_DATE", activity.installDateTime, "BANG", "0");
                PreferenceUtils.savePreference(activity, "MyApp_Settings00xbn", 0, "FIRSTT","no");
                AppPrefs.savePreference(activity, AppConstants.settingKey, Boolean.FALSE);
                Bundle extras2 = new Bundle();
                // A userName of "nothing" means no name is known, so settings open; otherwise this
                // activity finishes and MY_LIST2_RANDOM starts.
                if (userName.equals("nothing")) {
                    dialog.dismiss();
                    activity.openSettings();
                }
                else {
                    final Intent intent2 = new Intent(activity, MY_LIST2_RANDOM.class);
                    activity.finish();
                    activity. startActivity(intent2);
                }
                Toast.makeText(activity, "Licence Key accepted", Toast.LENGTH_LONG).show();
                activity.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);
                // delete() removes this path only if it is a file or an empty directory, and its
                // result is not checked.
                if(android.os.Build.VERSION.SDK_INT>=29){activity.currentDir= new File(ExternalPathBuilder.buildExternalPath(activity, null, new StringBuilder(), "/Android/sys_g5/xl_"));}
                else{StringBuilder oldPath = new StringBuilder(); StoragePathHelper.appendToStoragePath(oldPath, "/Android/data/"); activity.currentDir= new File(PackageNameBuilder.buildPackageString(activity, oldPath, "/Android/sys_g5/xl_"));}
                activity.currentDir.delete();}
            else if (activity.enteredKey.length()<23 ) {
                if (activity.enteredKey.contains(license)){
                    // Everything after the first ten characters becomes extraDays, e.g. a
                    // 13-character key gives its last three characters.
                    String expiredV2 = activity.enteredKey.substring(10);
                    // A key of exactly ten characters, or one whose remainder is a single space,
                    // stores extraDays as "0".
                    if (expiredV2.equals(null)||expiredV2.equals(" ")||expiredV2.equals("")) {activity.extraDays="0";}
                    else{
                        activity.extraDays = activity.enteredKey.substring(10);
                    }
                    dialog.dismiss();
                    // put installation date into Full Licenced key
                    final SharedPreferences settings2 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                    final String mobileIdList[] = KeyPool.mobileIds;
                    final String licenseList[] = KeyPool.licences;
                    int rnd1 = ImageView2.random.nextInt(licenseList.length);
                    int rnd2 = ImageView2.random.nextInt(mobileIdList.length);
                    String mobile2 = mobileIdList[rnd2];
                    String license2 = licenseList[rnd2];
                    final SharedPreferences.Editor editor2 = PrefsWriter.saveTwoPairs(settings2, "MOBILE-ID", mobile2, "LICENSE", license2);
                    editor2.putString("REQUEST_KEY", "");
                    editor2.putString("BANG", "1");
                    editor2.putString("BANG2", "1");
                    editor2.putString("BANGI", "1");
                    editor2.putString("INSTALL_DATE", activity.installDateTime);
                    // TrialExpiryListener treats a missing DATE_EDIT as "TRIAL"; writing extraDays
                    // here replaces that value.
                    editor2.putString("DATE_EDIT", activity.extraDays);
                    editor2.putString("internet", "1");
                    PrefsWriter2.savePair(editor2, "installation_status", "1", "REINSTALL", "01");
                    SharedPreferences settings4 = activity.getPreferences(Context.MODE_PRIVATE);
                    final SharedPreferences.Editor editor4 = settings4.edit();
                    final Date date3 = new Date();
                    DatePrefsWriter.saveFormattedDate(activity.dateFormat, date3, editor4, "InstallDate");
                    String insDate = IntPrefUtil.checkIntPref(settings2, "DATE", "0", 360);
                    PreferenceUtils.savePreference(activity, "MyApp_Settings00xbn", 0, "DATE", insDate);
                    PreferenceUtils.savePreference(activity, "MyApp_Settings00xbn", 0, "BANG", "0");
                    PreferenceUtils.savePreference(activity, "MyApp_Settings00xbn", 0, "FIRSTT", "no");
                    AppPrefs.savePreference(activity, AppConstants.settingKey, Boolean.FALSE);
                    // Unlike the other accepted cases, this one decides where to go from the
                    // stored NAME rather than from userName.
                    String check = setti2.getString("NAME", "nothing");
                    Bundle extras2 = new Bundle();
                    if (check.equals("nothing")) {
                        dialog.dismiss();
                        activity.openSettings();
                    } else {
                        final Intent intent2 = new Intent(activity, MY_LIST2_RANDOM.class);
                        activity.finish();
                        activity.startActivity(intent2);
                    }
                    String COUNTRY = prefs.getString("COUNTRY", "ZIMBABWE");
                    if (COUNTRY.equals("ZIMBABWE")) {
                    }
                    Toast.makeText(activity, "Licence Key accepted", Toast.LENGTH_LONG).show();
                    activity.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);
                    if (android.os.Build.VERSION.SDK_INT >= 29) {
                        activity.currentDir = new File(ExternalPathBuilder.buildExternalPath(activity, null, new StringBuilder(), "/Android/sys_g5/xl_"));
                    } else {
                        StringBuilder oldPath = new StringBuilder();
                        StoragePathHelper.appendToStoragePath(oldPath, "/Android/data/");
                        activity.currentDir = new File(PackageNameBuilder.buildPackageString(activity, oldPath, "/Android/sys_g5/xl_"));
                    }
                    activity.currentDir.delete();
                }
                else if (Arrays.asList(activity.reservedKeys).contains(activity.enteredKey) == false) {
                    ImageView2.showWrongKeyDialog(activity, activity.enteredKey);
                }
                else if (Arrays.asList(activity.reservedKeys).contains(activity.usedKey))
                {
                    Toast.makeText(activity, "Key Yenyu Yashandiswa Kare", Toast.LENGTH_LONG).show();
                }
                else {
                    // Any other reserved key is accepted only when two checks pass. The school
                    // name, upper-cased in the UK locale and trimmed, must contain the fixed text
                    // upper-cased. dayMonthCode must also equal that text exactly. If only the
                    // school matches, a used-key toast and a spoken prompt follow.
                    if (activity.school.toUpperCase(Locale.UK).trim().contains("Key Yenyu Yashandiswa Kare".toUpperCase(Locale.UK))){
                        if (!activity.dayMonthCode.equals("Key Yenyu Yashandiswa Kare"))
                        {Toast.makeText(activity, "USED LICENCE KEY", Toast.LENGTH_LONG).show();activity.speech.speak("Contact your school to get a valid licence key", TextToSpeech.QUEUE_FLUSH, null);}
                        else {
                            dialog.dismiss();
                            // put installation date into Full Licenced key
                            final SharedPreferences settings=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                            final String mobileIdList[] = KeyPool.mobileIds;
                            final String licenseList[] = KeyPool.licences;
                            int rnd1=ImageView2.random.nextInt(licenseList.length);
                            int rnd2=ImageView2.random.nextInt(mobileIdList.length);
                            String mobile2=mobileIdList[rnd2];
                            String license2=licenseList[rnd2];
                            final SharedPreferences.Editor editor2 = PrefsWriter.saveTwoPairs(settings, "MOBILE-ID", mobile2, "LICENSE", license2);
                            editor2.putString("REQUEST_KEY", "");
                            editor2.putString("BANG", "1");
                            editor2.putString("BANG2", "1");
                            editor2.putString("BANGI", "1");
                            editor2.putString("INSTALL_DATE", activity.installDateTime);
                            // Only this case records the typed key itself under USED_KEY.
                            editor2.putString("USED_KEY", activity.enteredKey);
                            editor2.putString("installation_status", "1");
                            PrefsWriter2.savePair(editor2, "REINSTALL", "01", "internet", "1");
                            SharedPreferences settings4=activity.getPreferences(Context.MODE_PRIVATE);
                            final SharedPreferences.Editor editor4 = settings4.edit();
                            final Date date3 = new Date();
                            DatePrefsWriter.saveFormattedDate(activity.dateFormat,date3,editor4,"InstallDate");
                            String insDate=IntPrefUtil.checkIntPref(settings,"DATE", "0",360);
                            PreferenceUtils.savePreference(activity, "MyApp_Settings00xbn", 0, "DATE", insDate);
                            PreferenceUtils.savePreference(activity, "MyApp_Settings00xbn", 0, "BANG","0");
                            PreferenceUtils.savePreference(activity, "MyApp_Settings00xbn", 0, "FIRSTT","no");
                            AppPrefs.savePreference(activity, AppConstants.settingKey, Boolean.FALSE);
                            Bundle extras2 = new Bundle();
                            if (userName.equals("nothing")) {
                                dialog.dismiss();
                                activity.openSettings();
                            }
                            else {
                                final Intent intent2 = new Intent(activity, MY_LIST2_RANDOM.class);
                                activity.finish();
                                activity.startActivity(intent2);
                            }
                            String COUNTRY = prefs.getString("COUNTRY", "ZIMBABWE");
                            if(COUNTRY.equals("ZIMBABWE")) {
                            }
                            Toast.makeText(activity, "Licence Key accepted", Toast.LENGTH_LONG).show();
                            activity.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);
                            if(android.os.Build.VERSION.SDK_INT>=29){activity.currentDir= new File(ExternalPathBuilder.buildExternalPath(activity, null, new StringBuilder(), "/Android/sys_g5/xl_"));}
                            else{StringBuilder oldPath = new StringBuilder(); StoragePathHelper.appendToStoragePath(oldPath, "/Android/data/"); activity.currentDir= new File(PackageNameBuilder.buildPackageString(activity, oldPath, "/Android/sys_g5/xl_"));}
                            activity.currentDir.delete();
                        }
                    }
                    else {
                        ImageView2.showWrongKeyDialog(activity, activity.enteredKey);
                    }
                }
            }
            else if (activity.enteredKey.contains(license)) {
                // The first replace turns each "3516" into "-", then the licence text becomes
                // "20". Because "3516" is replaced first, an occurrence that overlaps the licence
                // text changes it before the second replace looks for it.
                String rawDate=activity.enteredKey.replace("3516","-").replace(license,"20");
                SharedPreferences settings55=activity.getPreferences(Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor55 = settings55.edit();
                // Committed at once. The puts that follow also go into editor55, so in this case
                // MOBILE-ID, LICENSE and the flags land in the activity's own preferences rather
                // than in MyApp_Settings00xbn.
                editor55.putString("InstallDate", rawDate);editor55.commit();
                dialog.dismiss();
                // put installation date into Full Licenced key
                final SharedPreferences settings2 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                final String mobileIdList[] = KeyPool.mobileIds;
                final String licenseList[] = KeyPool.licences;
                int rnd1=ImageView2.random.nextInt(licenseList.length);
                int rnd2=ImageView2.random.nextInt(mobileIdList.length);
                String mobileAssigned=mobileIdList[rnd2];
                String licenceAssigned=licenseList[rnd2];
                //REQUEST_KEY
                editor55.putString("REQUEST_KEY", "");
                // MOBILE-ID
                editor55.putString("MOBILE-ID", mobileAssigned);
                editor55.putString("LICENSE", licenceAssigned);
                editor55.putString("EXPIRED ", "0");
                editor55.putString("BANG2", "1");
                editor55.putString("BANGI", "1");
                editor55.putString("REINSTALL", "01");
                PrefsWriter2.savePair(editor55, "installation_status", "1", "internet", "1");
                PreferenceUtils.savePreference(activity, "MyApp_Settings00xbn", 0, "BANG","0");
                String insDate=IntPrefUtil.checkIntPref(settings2,"DATE", "0",360);
                PreferenceUtils.savePreference(activity, "MyApp_Settings00xbn", 0, "DATE", insDate);
                PreferenceUtils.savePreference(activity, "MyApp_Settings00xbn", 0, "FIRSTT","no");
                Toast.makeText(activity, "Licence Key accepted", Toast.LENGTH_LONG).show();
                activity.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);
                // The input is cleared only in this case.
                keyInput.setText("");
                if (userName.equals("nothing")) {
                    dialog.dismiss();
                    activity.openSettings();
                }
                else {
                    final Intent intent2 = new Intent(activity, MY_LIST2_RANDOM.class);
                    activity.finish();
                    activity. startActivity(intent2);

                }
                String COUNTRY = prefs.getString("COUNTRY", "ZIMBABWE");
                if(COUNTRY.equals("ZIMBABWE")) {
                }
                Toast.makeText(activity, "Licence Key accepted", Toast.LENGTH_LONG).show();
                activity.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);

                if(android.os.Build.VERSION.SDK_INT>=29){activity.currentDir= new File(ExternalPathBuilder.buildExternalPath(activity, null, new StringBuilder(), "/Android/sys_g5/xl_"));}
                else{StringBuilder oldPath = new StringBuilder(); StoragePathHelper.appendToStoragePath(oldPath, "/Android/data/"); oldPath.append(activity.getPackageName()).append("/"); activity.currentDir= new File(PackageNameBuilder.buildPackageString(activity, oldPath, "/Android/sys_g5/xl_"));}
                activity.currentDir.delete();
            }
            else {
                // A long key that does not contain the stored licence is refused without changing
                // any preferences.
                Toast.makeText(activity, "Invalid License or Token Key", Toast.LENGTH_LONG).show();
      } }
}
