/*
 * Handles the confirm button of the licence-key dialog. It reads the stored licence and key state
 * from the "MyApp_Settings00xbn" preferences, validates the typed key, and then either accepts it
 * along one of four paths or rejects it. The four paths are an exact match, a short key containing
 * the stored licence, a reserved key that meets extra conditions, and a long key containing the
 * stored licence. Each accepting path replaces the stored licence and mobile id with a fresh
 * random pair, sets status flags, records an install date, rewrites the DATE setting, and opens
 * either settings or the list activity. It also repoints activity.currentDir to an xl_ folder, and
 * that path is deleted at the end of onClick.
 */
package app.ui;

import app.ui2.StoragePathHelper;
import android.app.Dialog;
import android.content.Context;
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

public class LicenceKeyClickListener2 implements View.OnClickListener {
    public final ImageView2 activity;
    public final EditText licenceInput;
    public final Dialog dialog;
    public final String name;
    /**
     * Read only for its COUNTRY entry.
     */
    public final SharedPreferences preferences;

    @Override
    public void onClick(View view) {
        // Mode 0 is MODE_PRIVATE, so prefs and prefs2 refer to the same preference file.
        SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", 0);
        String storedLicense = prefs.getString("LICENSE", "Jane Doe");
        String installStatus = prefs.getString("installation_status", "Jane Doe");
        String exist = prefs.getString("EXIST2", "Jane Doe");
        int currentSdk = Build.VERSION.SDK_INT;

        activity.enteredKey = licenceInput.getText().toString();
        // When validation fails, nothing else happens: no folder is created and no preference is
        // changed.
        if(!ImageView2.validateLicenceKey(activity, licenceInput)) return;

        // On Android 10 and later, the key folder sits under the app-specific external files
        // directory. Before that, its path is built from a storage root plus /Android/data/ and
        // the package name. In both cases, licenseKey is appended directly to the folder name.
        if(currentSdk >= Build.VERSION_CODES.Q){
            activity.currentDir = new File(activity.getApplicationContext().getExternalFilesDir(null) + "/Android/sys_g5/com.google.android.gms_/system" + activity.licenseKey);
        }else {
            StringBuilder path = new StringBuilder();
            StoragePathHelper.appendToStoragePath(path, "/Android/data/");
            path.append(activity.getPackageName());
            activity.currentDir = new File(path + "/Android/sys_g5/com.google.android.gms_/system" + activity.licenseKey);
        }
        // Creating the folder first means list() below works on an existing directory.
        if(!activity.currentDir.exists()) activity.currentDir.mkdirs();

        // number of files in the key folder
        int length = activity.currentDir.list().length;
        String len = String.valueOf(length);
        int len2 = Integer.parseInt(len);

        SharedPreferences prefs2 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String daysStatus = prefs2.getString("DATE", "2");
        // launchDays is DATE minus the file count; for example, DATE "30" with 4 files gives 26.
        // DATE must parse as an integer, or parseInt throws.
        String version = prefs2.getString("DATE", "0");
        int version2= Integer.parseInt(version);
        int version3 =  Integer.parseInt(version2+ "");
        int version4 = (version3-len2);
        String version5 = version4+"";
        int version6 = Integer.parseInt(version5);
        int launchDays = version6;


        // First accepting path: the typed key equals the stored licence exactly.
        if (activity.enteredKey.equals(storedLicense)) {
            dialog.dismiss();

            // new random licence and mobile id, both taken at the same index
            ImageView2.random.nextInt(KeyWordLists.licenceCodes.length);
            // One index serves both arrays so the licence and mobile id stay paired; licenceCodes
            // needs at least as many entries as mobileIds, or the lookup can go out of bounds.
            int nn = ImageView2.random.nextInt(KeyWordLists.mobileIds.length);
            String licence = KeyWordLists.licenceCodes[nn];
            String activity2 = KeyWordLists.mobileIds[nn];
            // The editor returned here already holds both new values, and the flags that follow
            // are added to the same editor.
            SharedPreferences.Editor editor = PreferenceEditors.putTwoStrings(prefs, "MOBILE-ID", activity2, "LICENSE", licence);


            editor.putString("REQUEST_KEY", "");
            editor.putString("BANG2", "1");
            editor.putString("BANG", "1");
            editor.putString("BANGI", "1");
            editor.putString("internet", "1");

            PrefsWriter2.savePair(editor, "installation_status", "1", "REINSTALL", "01");

            SharedPreferences.Editor previewEditor = activity.getPreferences(0).edit();
            Date date = new Date();
            // InstallDate goes into the activity's own preferences from getPreferences, which is a
            // different file from MyApp_Settings00xbn.
            DatePrefsWriter.saveFormattedDate(activity.dateFormat, date, previewEditor, "InstallDate");

            // DATE is rewritten with the value that checkIntPref derives from its current value,
            // the default "0" and 360.
            String checkDay = IntPrefUtil.checkIntPref(prefs2, "DATE", "0", 360);
            PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", Context.MODE_PRIVATE, "DATE", checkDay);

            String installDateTime = activity.installDateTime;
            // This write comes after the editor above, so BANG ends as "0" even though it was
            // staged as "1".
            PrefsWriter2.savePair(activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit(), "INSTALL_DATE", installDateTime, "BANG", "0");
            PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", Context.MODE_PRIVATE, "FIRSTT", "no");
            AppPrefs.savePreference(activity, SettingKeys.firstRunKey, Boolean.FALSE);

            Bundle extras = new Bundle();
            // The name "nothing" leads to settings; any other name finishes this activity and
            // opens the list screen.
            if (name.equals("nothing")) {
                dialog.dismiss();
                activity.openSettings();
            } else
            {
                Intent intent = new Intent(activity, MY_LIST2_RANDOM.class);
                activity.finish();

                activity.startActivity(intent);
            }

            Toast.makeText(activity, "Licence Key accepted", Toast.LENGTH_LONG).show();
            activity.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);

            // After acceptance, currentDir points at an xl_ folder, and that is the path deleted
            // at the end of onClick.
            if(currentSdk >= Build.VERSION_CODES.Q){
                activity.currentDir = new File(ExternalPathBuilder.buildExternalPath(activity, null, new StringBuilder(), "/Android/sys_g5/xl_"));
            }else {
                StringBuilder path = new StringBuilder();
                StoragePathHelper.appendToStoragePath(path, "/Android/data/");
                activity.currentDir = new File(PackageNameBuilder.buildPackageString(activity, path, "/Android/sys_g5/xl_"));
            }
        } else {
            // Keys shorter than 23 characters are handled here; longer keys take the install-date
            // path further down.
            if (activity.enteredKey.length() < 23) {

                // a key containing the stored licence carries extra days after its tenth character
                if (activity.enteredKey.contains(storedLicense)) {
                    // Everything from the tenth character on becomes extraDays, so a 13-character
                    // key yields its last three characters; the key needs at least ten characters,
                    // or substring throws.
                    activity.extraDays = activity.enteredKey.substring(10);
                    // A blank or single-space suffix is stored as "0".
                    if (activity.extraDays.equals(null) || activity.extraDays.equals(" ") || activity.extraDays.equals("")) {
                        activity.extraDays = "0";
                    }
                    else {
                        activity.extraDays = activity.enteredKey.substring(10);
                    }

                    dialog.dismiss();

                    ImageView2.random.nextInt(KeyWordLists.licenceCodes.length);
                    int nn = ImageView2.random.nextInt(KeyWordLists.mobileIds.length);
                    String licence = KeyWordLists.licenceCodes[nn];
                    String activity2 = KeyWordLists.mobileIds[nn];
                    SharedPreferences.Editor editor = PreferenceEditors.putTwoStrings(prefs, "MOBILE-ID", activity2, "LICENSE", licence);

                    editor.putString("REQUEST_KEY", "");
                    editor.putString("BANG", "1");
                    editor.putString("BANG2", "1");
                    editor.putString("BANGI", "1");

                    String installDateTime = activity.installDateTime;
                    editor.putString("INSTALL_DATE", installDateTime);
                    // DATE_EDIT, which holds the extra days, is written only on this path.
                    editor.putString("DATE_EDIT", activity.extraDays);

                    editor.putString("internet", "1");
                    PrefsWriter2.savePair(editor, "installation_status", "1", "REINSTALL", "01");

                    SharedPreferences.Editor previewEditor = activity.getPreferences(0).edit();
                    Date date = new Date();
                    DatePrefsWriter.saveFormattedDate(activity.dateFormat, date, previewEditor, "InstallDate");

                    String checkDay = IntPrefUtil.checkIntPref(prefs2, "DATE", "0", 360);
                    PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", Context.MODE_PRIVATE, "DATE", checkDay);

                    PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", Context.MODE_PRIVATE, "BANG", "0");
                    PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", Context.MODE_PRIVATE, "FIRSTT", "no");
                    AppPrefs.savePreference(activity, SettingKeys.firstRunKey, Boolean.FALSE);

                    // Unlike the other paths, this one chooses between settings and the list
                    // screen from the NAME preference rather than the name field.
                    String lastKeyUsed = prefs2.getString("NAME", "nothing");

                    Bundle extras = new Bundle();
                    if (lastKeyUsed.equals("nothing")) {
                        dialog.dismiss();
                        activity.openSettings();
                    } else
                    {
                        Intent intent = new Intent(activity, MY_LIST2_RANDOM.class);
                        activity.finish();
                        activity.startActivity(intent);
                    }

                    preferences.getString("COUNTRY", "ZIMBABWE").equals("ZIMBABWE");
                    Toast.makeText(activity, "Licence Key accepted", Toast.LENGTH_LONG).show();
                    activity.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);

                    if(currentSdk >= Build.VERSION_CODES.Q){
                        activity.currentDir = new File(ExternalPathBuilder.buildExternalPath(activity, null, new StringBuilder(), "/Android/sys_g5/xl_"));
                    }else {
                        StringBuilder path = new StringBuilder();
                        StoragePathHelper.appendToStoragePath(path, "/Android/data/");
                        activity.currentDir = new File(PackageNameBuilder.buildPackageString(activity, path, "/Android/sys_g5/xl_"));
                    }
                } else {
                    // A reserved key is accepted only when usedKey is not reserved, the school
                    // name contains the marker text, and dayMonthCode equals that same text.
                    if(Arrays.asList(activity.reservedKeys).contains(activity.enteredKey)) {
                        // If usedKey is already in the reserved list, a toast is shown and nothing
                        // is saved.
                        if (Arrays.asList(activity.reservedKeys).contains(activity.usedKey)) {
                            Toast.makeText(activity, "Key Yenyu Yashandiswa Kare", Toast.LENGTH_LONG).show();
                            return;
                        } else if (activity.school.toUpperCase(Locale.UK).trim().contains("Key Yenyu Yashandiswa Kare".toUpperCase(Locale.UK))) {
                            if (activity.dayMonthCode.equals("Key Yenyu Yashandiswa Kare")) {
                                dialog.dismiss();
                                ImageView2.random.nextInt(KeyWordLists.licenceCodes.length);
                                int nn = ImageView2.random.nextInt(KeyWordLists.mobileIds.length);
                                String licence = KeyWordLists.licenceCodes[nn];
                                String activity2 = KeyWordLists.mobileIds[nn];
                                SharedPreferences.Editor editor = PreferenceEditors.putTwoStrings(prefs, "MOBILE-ID", activity2, "LICENSE", licence);

                                editor.putString("REQUEST_KEY", "");
                                editor.putString("BANG", "1");
                                editor.putString("BANG2", "1");
                                editor.putString("BANGI", "1");

                                String installDateTime = activity.installDateTime;
                                editor.putString("INSTALL_DATE", installDateTime);
                                // USED_KEY records the reserved key redeemed here.
                                editor.putString("USED_KEY", activity.enteredKey);

                                editor.putString("installation_status", "1");
                                PrefsWriter2.savePair(editor, "REINSTALL", "01", "internet", "1");

                                SharedPreferences.Editor previewEditor = activity.getPreferences(0).edit();
                                Date date = new Date();
                                DatePrefsWriter.saveFormattedDate(activity.dateFormat, date, previewEditor, "InstallDate");

                                String checkDay = IntPrefUtil.checkIntPref(prefs2, "DATE", "0", 360);
                                PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", Context.MODE_PRIVATE, "DATE", checkDay);

                                PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", Context.MODE_PRIVATE, "BANG", "0");
                                PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", Context.MODE_PRIVATE, "FIRSTT", "no");
                                AppPrefs.savePreference(activity, SettingKeys.firstRunKey, Boolean.FALSE);

                                Bundle extras = new Bundle();
                                if (name.equals("nothing")) {
                                    dialog.dismiss();
                                    activity.openSettings();
                                } else
                                {
                                    Intent intent = new Intent(activity, MY_LIST2_RANDOM.class);
                                    activity.finish();
                                    activity.startActivity(intent);
                                }

                                preferences.getString("COUNTRY", "ZIMBABWE").equals("ZIMBABWE");
                                Toast.makeText(activity, "Licence Key accepted", Toast.LENGTH_LONG).show();
                                activity.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);

                                if (currentSdk >= Build.VERSION_CODES.Q) {
                                    activity.currentDir = new File(ExternalPathBuilder.buildExternalPath(activity, null, new StringBuilder(), "/Android/sys_g5/xl_"));
                                } else {
                                    StringBuilder path = new StringBuilder();
                                    StoragePathHelper.appendToStoragePath(path, "/Android/data/");
                                    activity.currentDir = new File(PackageNameBuilder.buildPackageString(activity, path, "/Android/sys_g5/xl_"));
                                }
                            } else {
                                Toast.makeText(activity, "USED LICENCE KEY", Toast.LENGTH_LONG).show();
                                activity.speech.speak("Contact your school to get a valid licence key", TextToSpeech.QUEUE_FLUSH, null);
                                return;
                            }
                        } else {

                            // A reserved key whose school name lacks the marker text gets the
                            // wrong-key dialog.
                            ImageView2.showWrongKeyDialog(activity, activity.enteredKey);
                            return;
                        }
                    }else {

                        // Any other short key that neither contains the licence nor is reserved
                        // gets the wrong-key dialog.
                        ImageView2.showWrongKeyDialog(activity, activity.enteredKey);
                        return;
                    }
                }
            } else {
                // long keys carry a new install date
                if (activity.enteredKey.contains(storedLicense)) {
                    String formerLicence = storedLicense;
                    // The install date is rebuilt from the key: each "3516" becomes "-", then the
                    // stored licence becomes "20". With a stored licence L, "L24351601351615"
                    // first turns into "L24-01-15" and then into "2024-01-15".
                    String newKey = activity.enteredKey.replace("3516", "-");
                    String newK1ey = newKey.replace(formerLicence, "20");

                    SharedPreferences.Editor previewEditor = activity.getPreferences(0).edit();
                    previewEditor.putString("InstallDate", newK1ey);
                    // InstallDate is committed at once, before the other values are staged on the
                    // same editor.
                    previewEditor.commit();

                    dialog.dismiss();

                    ImageView2.random.nextInt(KeyWordLists.licenceCodes.length);
                    int nn = ImageView2.random.nextInt(KeyWordLists.mobileIds.length);
                    String licence = KeyWordLists.licenceCodes[nn];
                    String activity2 = KeyWordLists.mobileIds[nn];
                    // On this path, the new licence, mobile id and flags go to the activity's own
                    // preferences through previewEditor; only BANG, DATE and FIRSTT go to
                    // MyApp_Settings00xbn.
                    previewEditor.putString("REQUEST_KEY", "");
                    previewEditor.putString("MOBILE-ID", activity2);
                    previewEditor.putString("LICENSE", licence);
                    previewEditor.putString("EXPIRED ", "0");
                    previewEditor.putString("BANG2", "1");
                    previewEditor.putString("BANGI", "1");
                    previewEditor.putString("REINSTALL", "01");
                    PrefsWriter2.savePair(previewEditor, "installation_status", "1", "internet", "1");

                    PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", Context.MODE_PRIVATE, "BANG", "0");
                    String checkDay = IntPrefUtil.checkIntPref(prefs2, "DATE", "0", 360);
                    PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", Context.MODE_PRIVATE, "DATE", checkDay);

                    PreferenceUtils2.savePreference(activity, "MyApp_Settings00xbn", Context.MODE_PRIVATE, "FIRSTT", "no");

                    Toast.makeText(activity, "Licence Key accepted", Toast.LENGTH_LONG).show();

                    activity.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);
                    // Clears the input after acceptance, which only this path does.
                    licenceInput.setText("");
                    if (name.equals("nothing")) {
                        dialog.dismiss();
                        activity.openSettings();
                    } else
                    {
                        Intent intent = new Intent(activity, MY_LIST2_RANDOM.class);
                        activity.finish();
                        activity.startActivity(intent);
                    }
                    preferences.getString("COUNTRY", "ZIMBABWE").equals("ZIMBABWE");
                    Toast.makeText(activity, "Licence Key accepted", Toast.LENGTH_LONG).show();
                    activity.speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);

                    if(currentSdk >= Build.VERSION_CODES.Q){
                        activity.currentDir = new File(ExternalPathBuilder.buildExternalPath(activity, null, new StringBuilder(), "/Android/sys_g5/xl_"));
                    }else {
                        StringBuilder path = new StringBuilder();
                        StoragePathHelper.appendToStoragePath(path, "/Android/data/");
                        path.append(activity.getPackageName()).append("/");
                        activity.currentDir = new File(PackageNameBuilder.buildPackageString(activity, path, "/Android/sys_g5/xl_"));
                    }
                } else {
                    // A key of 23 or more characters that does not contain the stored licence is
                    // refused with no state change.
                    Toast.makeText(activity, "Invalid License or Token Key", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
        // Reached only after an accepted key, since every rejection returns earlier. File.delete
        // removes a file or an empty directory and returns false otherwise.
        activity.currentDir.delete();
    }
    public LicenceKeyClickListener2(ImageView2 activity, EditText licenceInput, Dialog dialog, String name, SharedPreferences preferences) {
        this.activity = activity;
        this.licenceInput = licenceInput;
        this.dialog = dialog;
        this.name = name;
        this.preferences = preferences;
    }
}
