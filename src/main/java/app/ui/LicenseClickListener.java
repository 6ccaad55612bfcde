/*
 * Handles the confirm tap on a licence dialog. It first checks the typed key through ImageView2.
 * It then compares the key with the licence string stored in the MyApp_Settings00xbn preferences
 * and takes one of four accepting paths: an exact match, a key under 23 characters that contains
 * the stored licence, a reserved key allowed by the activity's school and dayMonthCode, or a
 * longer key that contains the stored licence. Each accepting path writes licence preferences,
 * dismisses the dialog and routes to Forgot() or the MY_LIST2_RANDOM screen. Other keys end early
 * with a toast or the wrong-key dialog. The listener writes enteredKey, extraDays and currentDir
 * on the shared ImageView2 activity, so later code in that activity sees the values left by the
 * last click.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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

/**
 * Holds the objects handed in by the creator. savedName decides the navigation in three of the
 * accepting paths. The short-key path reads NAME from the settings file instead.
 */
public class LicenseClickListener implements View.OnClickListener {
    public final ImageView2 activity;
    public final EditText licenseField;
    public final Dialog dialog;
    public final String savedName;
    public final SharedPreferences preferences;

    public LicenseClickListener(ImageView2 activity, EditText licenseField, Dialog dialog, String savedName, SharedPreferences preferences) {
        this.activity = activity;
        this.licenseField = licenseField;
        this.dialog = dialog;
        this.savedName = savedName;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        // The same settings file is opened by name several times below. Android gives one shared
        // instance per file name, so a value written through one handle can be read through the
        // others.
        SharedPreferences    pref = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // BAKHEMBE is the stored licence text. Equality with it, or containment of it, decides
        // which branch runs.
        String BAKHEMBE= pref.getString("LICENSE", "Jane Doe");

        String STATUS= pref.getString("installation_status", "Jane Doe");
        String EXIST= pref.getString("EXIST2", "Jane Doe");

        // Every comparison below reads this activity field, not the EditText.
        activity.enteredKey =licenseField.getText().toString();
        // A rejected key ends the click here, with no preference or file changes.
        if (!ImageView2.validateLicenceKey(activity, licenseField)) {
            return; // Validation failed, no further action
        }

        // Make sure the folder for this licence key exists
        String basePath;
        // From Android Q the app-specific external directory is used. Older versions build the
        // matching Android/data/<package> path on shared storage by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            basePath = String.valueOf(activity.getApplicationContext().
                    getExternalFilesDir(null));
        } else {
            basePath= String.valueOf(new StringBuilder()
                    .append(Environment.getExternalStorageDirectory())
                    .append("/Android/data/")
                    .append(activity.getPackageName()));
        }
        // The folder name ends with the activity's licenseKey, so each key gets its own folder.
        // The number of entries in it is counted next.
        activity.currentDir= new File(basePath + "/Android/sys_g5/com.google.android.gms_/system"+activity.licenseKey);

        // list() on the next line needs the folder to exist as a directory, so it is created
        // first, together with any missing parents.
        if(!activity.currentDir.exists()){
            activity.currentDir.mkdirs();
        }

        // The entry count of the key folder becomes DaysInUse. For example, a folder holding 3
        // files gives 3.
        String COUNTER= String.valueOf(activity.currentDir.list().length);
        int DaysInUse= Integer.parseInt(COUNTER);
        SharedPreferences date= activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String str2 = date.getString("DATE", "2");

        String str1 = date.getString("DATE", "0");
        // DATE defaults to "0" when absent. Text that is not numeric makes parseInt throw
        // NumberFormatException and ends the click.
        int num1 = Integer.parseInt(str1);

        String DAYS= String.valueOf(num1);
        int DAYS2=Integer.parseInt(DAYS);
        // TT is the stored DATE minus the folder count. For example, DATE "30" with 3 entries
        // gives 27.
        String DAYStt= String.valueOf(DAYS2-DaysInUse);
        int TT=Integer.parseInt(DAYStt);
        // An exact match goes to the final else branch. Any other key is split by length at 23
        // characters.
        boolean isEqual = activity.enteredKey.equals(BAKHEMBE);
        if (!isEqual) {
            // Keys shorter than 23 characters must either contain the stored licence or be one of
            // the activity's reservedKeys.
            if (activity.enteredKey.length() < 23) {
                // A containing short key is accepted and its trailing characters become extraDays.
                // substring(10) throws for keys shorter than 10 characters. For example,
                // "ABCDEFGHIJ45" yields "45".
                if (activity.enteredKey.contains(BAKHEMBE)) {
                    // the extra days follow the first 10 characters of the key
                    activity.extraDays = activity.enteredKey.substring(10);
                    // A key of exactly 10 characters leaves an empty remainder. That remainder, or
                    // a single space, is stored as "0" so DATE_EDIT gets a value.
                    if (activity.extraDays.equals(null) || activity.extraDays.equals(" ") || activity.extraDays.equals("")) {
                        activity.extraDays = "0";
                    } else {
                        activity.extraDays = activity.enteredKey.substring(10);

                    }
                    dialog.dismiss();
                    SharedPreferences pref2 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    ImageView2.random.nextInt(LicenceTables.VALUES.length);
                    // one index picks both the licence and the matching mobile id
                    int index = ImageView2.random.nextInt(LicenceTables.MOBILE_ID.length);
                    android.content.SharedPreferences.Editor edit = pref2.edit();
                    // The index is bounded by MOBILE_ID's length but also indexes VALUES, so
                    // VALUES must be at least as long as MOBILE_ID.
                    String BAKHEMBE1 = LicenceTables.VALUES[index];
                    String configMant = LicenceTables.MOBILE_ID[index];
                    // The stored licence is replaced by a table entry chosen at random, so the key
                    // just entered may no longer contain LICENSE on a later click.
                    edit.putString("MOBILE-ID",configMant).putString("LICENSE", BAKHEMBE1);
                    edit.putString("REQUEST_KEY", "");
                    edit.putString("BANG", "1");
                    edit.putString("BANG2", "1");
                    edit.putString("BANGI", "1");
                    // DATE_EDIT receives the extraDays text taken from the key; INSTALL_DATE
                    // copies the activity's installDateTime.
                    edit.putString("INSTALL_DATE", activity.installDateTime);
                    edit.putString("DATE_EDIT", activity.extraDays);
                    edit.putString("internet", "1");
                    edit.putString("installation_status", "1");
                    edit.putString("REINSTALL", "01");
                    // InstallDate goes to the activity's own preferences from getPreferences,
                    // which is a different file from MyApp_Settings00xbn. It is formatted with the
                    // activity's dateFormat.
                    SharedPreferences prefs2 = activity.getPreferences(Context.MODE_PRIVATE);
                    Date installDate2 = new Date();
                    SharedPreferences.Editor installDateEditor2 = prefs2.edit();
                    installDateEditor2.putString("InstallDate", activity.dateFormat.format(installDate2));
                    // The new DATE is computed by IntPrefUtil from the current DATE (default "0")
                    // and 360, then written back through PreferenceUtils2.
                    String newDate2 = IntPrefUtil.checkIntPref(pref2, "DATE", "0", 360);
                    PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", Context.MODE_PRIVATE, "DATE", newDate2);
                    PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", Context.MODE_PRIVATE, "BANG", "0");
                    PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", Context.MODE_PRIVATE, "FIRSTT", "no");
                    AppPrefs.savePreference(activity, AppConstants.installFlag, false);
                    // Unlike the other accepting paths, this one reads NAME from the settings file
                    // instead of using savedName. "nothing" marks an absent name.
                    String name2 = pref.getString("NAME", "nothing");
                    Bundle bundle2 = new Bundle();
                    // Without a name the user is sent to Forgot(). Otherwise the activity finishes
                    // and MY_LIST2_RANDOM starts. Because finish() only takes effect after this
                    // handler returns, the launch and the messages below still run.
                    if (name2.equals("nothing")) {
                        dialog.dismiss();
                        activity.Forgot();
                    } else {
                        Intent intent2 = new Intent(activity, MY_LIST2_RANDOM.class);
                        activity.finish();
                        activity.startActivity(intent2);
                    }

                    String country = preferences.getString("COUNTRY", "ZIMBABWE");
                    if (country.equals("ZIMBABWE")) {
                    }

                    Toast.makeText(activity, "Licence Key accepted", Toast.LENGTH_LONG).show();
                    activity.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);

                    // currentDir is repointed to a fixed xl_ folder under sys_g5. The delete at
                    // the end of onClick acts on this path, not on the licence-key folder counted
                    // above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        activity.currentDir = new File(activity.getApplicationContext().getExternalFilesDir(null) + "/Android/sys_g5/"+"xl_");
                    } else {
                        activity.currentDir = new File(new StringBuilder()
                                .append(Environment.getExternalStorageDirectory())
                                .append("/Android/data/")
                                .append(activity.getPackageName())
                                .append("/Android/sys_g5/"+"xl_")
                                .toString());

                    }


                } else {

                    // A reserved key is refused when the activity's usedKey is itself a reserved
                    // key, so only one reserved key can be accepted this way.
                    if (Arrays.asList(activity.reservedKeys).contains(activity.enteredKey)) {
                        if (Arrays.asList(activity.reservedKeys).contains(activity.usedKey)) {
                            Toast.makeText(activity, "Key Yenyu Yashandiswa Kare", Toast.LENGTH_LONG).show();
                            return;

                        } else {
                            // The school text, upper-cased with Locale.UK and trimmed, must
                            // contain the message string, also upper-cased. Failing this shows the
                            // wrong-key dialog.
                            if (activity.school.toUpperCase(Locale.UK).trim().contains("Key Yenyu Yashandiswa Kare".toUpperCase(Locale
                                    .UK))) {


                                // dayMonthCode must equal the message string exactly, with no case
                                // folding. Otherwise the key is reported as used.
                                if (activity.dayMonthCode.equals("Key Yenyu Yashandiswa Kare")) {
                                    dialog.dismiss();
                                    SharedPreferences pref2 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                    ImageView2.random.nextInt(LicenceTables.VALUES.length);
                                    // one index picks both the licence and the matching mobile id
                                    int index = ImageView2.random.nextInt(LicenceTables.MOBILE_ID.length);
                                    android.content.SharedPreferences.Editor edit = pref2.edit();
                                    String BAKHEMBE1 = LicenceTables.VALUES[index];
                                    String configMant = LicenceTables.MOBILE_ID[index];
                                    edit.putString("MOBILE-ID",configMant).putString("LICENSE", BAKHEMBE1);
                                    edit.putString("REQUEST_KEY", "");
                                    edit.putString("BANG", "1");
                                    edit.putString("BANG2", "1");
                                    edit.putString("BANGI", "1");
                                    edit.putString("INSTALL_DATE", activity.installDateTime);
                                    // Only this path records the accepted key under USED_KEY.
                                    edit.putString("USED_KEY", activity.enteredKey);
                                    edit.putString("installation_status", "1");
                                    edit.putString("REINSTALL", "01");
                                    edit.putString("internet", "1");
                                    SharedPreferences prefs2 = activity.getPreferences(Context.MODE_PRIVATE);
                                    Date installDate2 = new Date();
                                    SharedPreferences.Editor installDateEditor2 = prefs2.edit();
                                    installDateEditor2.putString("InstallDate", activity.dateFormat.format(installDate2));
                                    String newDate2 = IntPrefUtil.checkIntPref(pref2, "DATE", "0", 360);
                                    PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", Context.MODE_PRIVATE, "DATE", newDate2);
                                    PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", Context.MODE_PRIVATE, "BANG", "0");
                                    PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", Context.MODE_PRIVATE, "FIRSTT", "no");
                                    AppPrefs.savePreference(activity, AppConstants.installFlag, false);
                                    Bundle bundle2 = new Bundle();
                                    if (savedName.equals("nothing")) {
                                        dialog.dismiss();
                                        activity.Forgot();
                                    } else {
                                        Intent intent2 = new Intent(activity, MY_LIST2_RANDOM.class);
                                        activity.finish();
                                        activity.startActivity(intent2);
                                    }

                                    String country = preferences.getString("COUNTRY", "ZIMBABWE");
                                    if (country.equals("ZIMBABWE")) {
                                    }

                                    Toast.makeText(activity, "Licence Key accepted", Toast.LENGTH_LONG).show();
                                    activity.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        activity.currentDir = new File(activity.getApplicationContext().getExternalFilesDir(null) + "/Android/sys_g5/"+"xl_");
                                    } else {
                                        activity.currentDir = new File(new StringBuilder()
                                                .append(Environment.getExternalStorageDirectory())
                                                .append("/Android/data/")
                                                .append(activity.getPackageName())
                                                .append("/Android/sys_g5/"+"xl_")
                                                .toString());

                                    }


                                } else {
                                    // The school matched but the day-month code did not. Nothing
                                    // is saved and the user is told to contact their school.
                                    Toast.makeText(activity, "USED LICENCE KEY", Toast.LENGTH_LONG).show();
                                    activity.speech.speak("Contact your school to get a valid licence key", TextToSpeech.QUEUE_FLUSH, null);
                                    return;

                                }

                            } else {
                                // A reserved key whose school text lacks the string is treated
                                // like any wrong key.
                                ImageView2.showWrongKeyDialog(activity, activity.enteredKey);
                                return;
                            }
                        }
                    } else {


                        // A short key that neither contains the stored licence nor is reserved.
                        ImageView2.showWrongKeyDialog(activity, activity.enteredKey);
                        return;
                    }

                }

            } else {
                // Keys of 23 or more characters must contain the stored licence. Their text
                // becomes an install date instead of extra days.
                if (activity.enteredKey.contains(BAKHEMBE)) {

                    // Every "3516" becomes "-" and the stored licence text becomes "20". The
                    // result is saved as InstallDate as is, without being parsed as a date.
                    String dtStart = activity.enteredKey.replace("3516", "-").replace(BAKHEMBE, "20");

                    SharedPreferences prefs2 = activity.getPreferences(Context.MODE_PRIVATE);
                    SharedPreferences.Editor installDateEditor2 = prefs2.edit();
                    installDateEditor2.putString("InstallDate", dtStart);

                    // commit() writes InstallDate synchronously at this point. Values put on the
                    // same editor afterwards stay pending until that editor is committed or
                    // applied again.
                    installDateEditor2.commit();

                    dialog.dismiss();
                    SharedPreferences pref2 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                    ImageView2.random.nextInt(LicenceTables.VALUES.length);
                    // one index picks both the licence and the matching mobile id
                    int index = ImageView2.random.nextInt(LicenceTables.MOBILE_ID.length);
                    String BAKHEMBE1 = LicenceTables.VALUES[index];
                    String configMant = LicenceTables.MOBILE_ID[index];

                    // On this path REQUEST_KEY, MOBILE-ID and LICENSE go to the activity's own
                    // preferences editor, not to MyApp_Settings00xbn as on the other paths.
                    installDateEditor2.putString("REQUEST_KEY", "");
                    installDateEditor2.putString("MOBILE-ID", configMant);
                    installDateEditor2.putString("LICENSE", BAKHEMBE1);

                    // The key "EXPIRED " ends with a space, so readers must use that exact
                    // spelling.
                    installDateEditor2.putString("EXPIRED ", "0");
                    installDateEditor2.putString("BANG2", "1");
                    installDateEditor2.putString("BANGI", "1");
                    installDateEditor2.putString("REINSTALL", "01");
                    installDateEditor2.putString("installation_status", "1");
                    installDateEditor2.putString("internet", "1");

                    // BANG, DATE and FIRSTT still go to the named settings file through
                    // PreferenceUtils2.
                    PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", Context.MODE_PRIVATE, "BANG", "0");
                    String newDate2 = IntPrefUtil.checkIntPref(pref2, "DATE", "0", 360);
                    PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", Context.MODE_PRIVATE, "DATE", newDate2);
                    PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", Context.MODE_PRIVATE, "FIRSTT", "no");

                    Toast.makeText(activity, "Licence Key accepted", Toast.LENGTH_LONG).show();
                    activity.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);
                    // Clearing the field leaves the dialog empty if it is shown again.
                    licenseField.setText("");


                    if (savedName.equals("nothing")) {
                        dialog.dismiss();
                        activity.Forgot();
                    } else {
                        Intent intent2 = new Intent(activity, MY_LIST2_RANDOM.class);
                        activity.finish();
                        activity.startActivity(intent2);
                    }

                    String country = preferences.getString("COUNTRY", "ZIMBABWE");
                    if (country.equals("ZIMBABWE")) {
                    }

                    Toast.makeText(activity, "Licence Key accepted", Toast.LENGTH_LONG).show();
                    activity.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        activity.currentDir = new File(activity.getApplicationContext().getExternalFilesDir(null) + "/Android/sys_g5/"+"xl_");
                    } else {
                        // On versions before Q this path appends the package name twice, giving
                        // Android/data/<package>/<package>/Android/sys_g5/xl_, a different folder
                        // from the other branches.
                        activity.currentDir = new File(new StringBuilder()
                                .append(Environment.getExternalStorageDirectory())
                                .append("/Android/data/")
                                .append(activity.getPackageName())
                                .append("/")
                                .append(activity.getPackageName())
                                .append("/Android/sys_g5/"+"xl_")
                                .toString());

                    }



                } else {
                    // A long key that lacks the stored licence is rejected with a toast. Nothing
                    // is saved and no folder is deleted.
                    Toast.makeText(activity, "Invalid License or Token Key", Toast.LENGTH_LONG).show();
                    return;
                }


            }


        } else{
            // Re-entering the exact stored licence re-registers it, drawing a new licence and
            // mobile id from the tables just like the other accepting paths.
            dialog.dismiss();
            SharedPreferences pref2 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

            ImageView2.random.nextInt(LicenceTables.VALUES.length);
            // one index picks both the licence and the matching mobile id
            int index = ImageView2.random.nextInt(LicenceTables.MOBILE_ID.length);
            android.content.SharedPreferences.Editor edit = pref2.edit();
            String BAKHEMBE1 = LicenceTables.VALUES[index];
            String configMant = LicenceTables.MOBILE_ID[index];
            edit.putString("MOBILE-ID",configMant).putString("LICENSE", BAKHEMBE1);
            edit.putString("REQUEST_KEY", "");
            edit.putString("BANG2", "1");
            edit.putString("BANG", "1");
            edit.putString("BANGI", "1");
            edit.putString("internet", "1");
            edit.putString("installation_status", "1");
            edit.putString("REINSTALL", "01");
            SharedPreferences prefs2 = activity.getPreferences(Context.MODE_PRIVATE);
            Date installDate2 = new Date();
            SharedPreferences.Editor installDateEditor2 = prefs2.edit();
            installDateEditor2.putString("InstallDate", activity.dateFormat.format(installDate2));

            String newDate2 = IntPrefUtil.checkIntPref(pref2, "DATE", "0", 360);
            PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", Context.MODE_PRIVATE, "DATE", newDate2);
            // pref33 is the same settings file, opened again. INSTALL_DATE and BANG are placed on
            // this separate editor.
            SharedPreferences pref33 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            android.content.SharedPreferences.Editor editor33 = pref33.edit();
            editor33.putString("INSTALL_DATE",activity.installDateTime);
            editor33.putString("BANG", "0");
            // FIRSTT goes through PreferenceUtils2, outside the editors above.
            PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", Context.MODE_PRIVATE, "FIRSTT", "no");
            AppPrefs.savePreference(activity, AppConstants.installFlag, false);
            Bundle bundle2 = new Bundle();
            if (savedName.equals("nothing")) {
                dialog.dismiss();
                activity.Forgot();
            } else {
                Intent intent2 = new Intent(activity, MY_LIST2_RANDOM.class);
                activity.finish();
                activity.startActivity(intent2);
            }


            Toast.makeText(activity, "Licence Key accepted", Toast.LENGTH_LONG).show();
            activity.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.currentDir = new File(activity.getApplicationContext().getExternalFilesDir(null) + "/Android/sys_g5/"+"xl_");
            } else {
                activity.currentDir = new File(new StringBuilder()
                        .append(Environment.getExternalStorageDirectory())
                        .append("/Android/data/")
                        .append(activity.getPackageName())
                        .append("/Android/sys_g5/"+"xl_")
                        .toString());

            }


        }

        // Deletes whatever currentDir points to now, which is the xl_ folder after any accepted
        // key. Rejected keys return earlier and never reach this line. File.delete removes only
        // files or empty folders and otherwise returns false without throwing.
        activity.currentDir.delete();
    }
}
