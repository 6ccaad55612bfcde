/*
 * Handles incoming SMS broadcasts and treats bodies of the form <text>/<key part> as licence
 * activations. The key part must have at least ten characters and contain the LICENSE value stored
 * in preferences, and whatever follows the tenth character is a day count, 90 when empty. A count
 * of 90 or less stores a new MOBILE-ID and LICENSE pair picked from CodeTable2 along with several
 * status keys, and a toast reports the result.
 */
package zw.co.gotronicsafrica.bursys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.widget.Toast;

import app.ui.CodeTable2;
import app.ui.DateFormatUtils;
import app.ui.IntPrefUtil;
import app.ui.PrefsWriter2;
import app.ui.SharedPrefsHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class MessageBroadcastReceiver extends BroadcastReceiver {
    public Date date;
    public static Random random;
    /**
     * Day count text from the message, written to DATE_EDIT when accepted.
     */
    public String dateEdit;

    public MessageBroadcastReceiver() {
        AppController config = AppController.instance;
        SimpleDateFormat defaultDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
                DateFormatUtils.formatDate(sdf, date, "yyyy/MM/dd      HH:mm:ss"), date, "yyyy-MM-dd"),
                date, "MM"), date, "ddMMyy"), date, "yyyy-MM").format(date);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // The broadcast carries raw PDUs under "pdus"; each is decoded and checked on its own, so
        // a long message split over several PDUs is checked part by part.
        Bundle bundle = intent.getExtras();
        Object[] pdus = (Object[]) bundle.get("pdus");
        SmsMessage[] messages = new SmsMessage[pdus.length];
        for (int i = 0; i < messages.length; i++) {
            messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
            String body = messages[i].getMessageBody();
            random = new Random();
            if (body.contains("/")) {
                SharedPreferences prefStorage = context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                String mine = prefStorage.getString("LICENSE", "hdjbvv");
                // Spaces are removed before splitting, e.g. "KEY / 1234567890 45" becomes
                // "KEY/123456789045" and splits into "KEY" and "123456789045".
                String[] sString = body.trim().replace(" ", "").split("/");
                // skip messages that are not in the licence format
                if (sString.length < 2 || sString[1].trim().length() < 10) {
                    continue;
                }
                String mark = sString[1].trim();
                // Everything after the first ten characters of the key part is the day count, "45"
                // in the example above.
                String ttt2 = mark.substring(10);
                // The stored LICENSE only has to appear somewhere in the key part, and messages
                // that don't contain it pass with no toast.
                if (mark.contains(mine)) {
                    // A key part of exactly ten characters leaves an empty suffix, which counts as
                    // 90 days.
                    if (ttt2.equals(null) || ttt2.equals(" ") || ttt2.equals("")) {
                        dateEdit = "90";
                    } else {
                        dateEdit = mark.substring(10);
                    }
                    String cd = dateEdit;
                    // A count of 90 or less is accepted, e.g. 45, while 120 gives "Wrong Licence
                    // Key" and changes nothing.
                    int newDateEdt = Integer.parseInt(cd);
                    String info = (newDateEdt <= 90) ?
                            "Licence Key accepted" :                 // valid license

                            "Wrong Licence Key"       // invalid license
                    ;
                    if (newDateEdt <= 90) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        random.nextInt(CodeTable2.primaryCodes.length);
                        // One index picks both the new LICENSE from primaryCodes and MOBILE-ID
                        // from secondaryCodes, so the two stay paired.
                        int index = random.nextInt(CodeTable2.secondaryCodes.length);
                        String randomNumber = CodeTable2.primaryCodes[index];
                        String id = CodeTable2.secondaryCodes[index];
                        SharedPreferences.Editor editor = SharedPrefsHelper.putTwoStrings(
                                sharedPreferences,
                                "MOBILE-ID", id,
                                "LICENSE", randomNumber
                        );
                        // These keys go on the same editor as the new pair, clearing REQUEST_KEY
                        // and SCHOOL and storing the accepted day count in DATE_EDIT.
                        editor.putString("REQUEST_KEY", "");
                        editor.putString("BANG", "360");
                        editor.putString("SCHOOL", "");
                        editor.putString("DATE_EDIT", dateEdit);
                        editor.putString("internet", "1");
                        PrefsWriter2.savePair(
                                editor,
                                "installation_status", "1",
                                "REINSTALL", "01"
                        );

                        // DATE is recomputed by IntPrefUtil from the stored DATE, with "0" as
                        // default and 360, then written back with a blocking commit.
                        String newDateEdtFormatted = IntPrefUtil.checkIntPref(
                                sharedPreferences,
                                "DATE",
                                "0",
                                360
                        );

                        SharedPreferences prefs = context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit2 = prefs.edit();
                        edit2.putString("DATE", newDateEdtFormatted);
                        edit2.commit();

                        SharedPreferences prefs3 = context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit3 = prefs3.edit();
                        edit3.putString("FIRSTT", "no");
                        edit3.commit();
                    }
                    // The toast appears for any message that matched the stored licence, whether
                    // or not its count was accepted.
                    Toast.makeText(context, info, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
