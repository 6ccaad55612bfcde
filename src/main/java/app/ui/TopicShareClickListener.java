/*
 * Handles the share button for a WorkItem. It shows a wait toast, then picks a share path from
 * item.type. Most listed types save the item title as TOPIC in the app preferences, then call
 * shareWork, loadFractionQuizzes or shareMissingWork, followed by shareFullWork. Types 5, 6, 9 and
 * 10 stop after the toast, and any unlisted type gets an alert that bulk homework cannot be shared
 * here.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import zw.co.gotronicsafrica.studsys66666.R;

public class TopicShareClickListener implements View.OnClickListener {

    public final ScreenHolder host;
    public final WorkItem item;

    public TopicShareClickListener(ScreenHolder host, WorkItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The toast appears for every type, including the ones that then do nothing.
        Toast.makeText(host.context, "PROCESSING....PLEASE WAIT", Toast.LENGTH_LONG).show();
        // item.type must not be null, since equals is called on it. commit() writes
        // synchronously, so TOPIC is already saved when the ScreenHolder helpers run.
        if (item.type.equals("4") || item.type.equals("3")) {
            // Example: a type 4 item titled Fractions stores TOPIC=Fractions in the same
            // preferences file that RoleRedirectTask reads CHOOSE from.
            SharedPreferences.Editor editor = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC", item.title);
            editor.commit();
            // Types 3 and 4 share through shareWork and then shareFullWork.
            ScreenHolder.shareWork(host);
            ScreenHolder.shareFullWork(host);
        } else if (item.type.equals("oo")) {
            SharedPreferences.Editor editor2 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor2.putString("TOPIC", item.title);
            editor2.commit();
            // Type oo goes through loadFractionQuizzes instead of shareWork.
            ScreenHolder.loadFractionQuizzes(host);
            ScreenHolder.shareFullWork(host);
        } else if (item.type.equals("2") || item.type.equals("puzzle")) {
            // Types 2, puzzle, 444, yyy, 1, ww, xxx, 7 and 88 below repeat the same steps as types
            // 3 and 4. Each branch saves TOPIC itself, so a new type needs its own editor block
            // before the helpers run.
            SharedPreferences.Editor editor3 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor3.putString("TOPIC", item.title);
            editor3.commit();
            ScreenHolder.shareWork(host);
            ScreenHolder.shareFullWork(host);
        } else if (item.type.equals("444") || item.type.equals("yyy")) {
            SharedPreferences.Editor editor4 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor4.putString("TOPIC", item.title);
            editor4.commit();
            ScreenHolder.shareWork(host);
            ScreenHolder.shareFullWork(host);
        } else if (item.type.equals("1") || item.type.equals("ww")) {
            SharedPreferences.Editor editor5 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor5.putString("TOPIC", item.title);
            editor5.commit();
            ScreenHolder.shareWork(host);
            ScreenHolder.shareFullWork(host);
        } else if (item.type.equals("xxx")) {
            SharedPreferences.Editor editor6 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor6.putString("TOPIC", item.title);
            editor6.commit();
            ScreenHolder.shareWork(host);
            ScreenHolder.shareFullWork(host);
        } else if (item.type.equals("5") || item.type.equals("6")) {
        } else if (item.type.equals("7") || item.type.equals("88")) {
            // Types 5 and 6 land in the empty branch just above this one and get only the toast.
            SharedPreferences.Editor editor7 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor7.putString("TOPIC", item.title);
            editor7.commit();
            ScreenHolder.shareWork(host);
            ScreenHolder.shareFullWork(host);
        } else {
            // This nested chain is reached only after every outer test has failed.
            if (item.type.equals("888") || item.type.equals("999")) {
                SharedPreferences.Editor editor8 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor8.putString("TOPIC", item.title);
                editor8.commit();
                // Types 888 and 999 call shareMissingWork instead of shareWork.
                ScreenHolder.shareMissingWork(host);
                ScreenHolder.shareFullWork(host);
            } else if (item.type.equals("300") || item.type.equals("zzz")) {
                SharedPreferences.Editor editor9 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor9.putString("TOPIC", item.title);
                editor9.commit();
                // Types 300 and zzz, like jj further down, go through loadFractionQuizzes.
                ScreenHolder.loadFractionQuizzes(host);
                ScreenHolder.shareFullWork(host);
            } else if (item.type.equals("oo")) {
                SharedPreferences.Editor editor10 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor10.putString("TOPIC", item.title);
                editor10.commit();
                ScreenHolder.loadFractionQuizzes(host);
                ScreenHolder.shareFullWork(host);
            } else if (item.type.equals("111") || item.type.equals("777")) {
                SharedPreferences.Editor editor11 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor11.putString("TOPIC", item.title);
                editor11.commit();
                // Types 111 and 777 take the same shareMissingWork path as 888 and 999.
                ScreenHolder.shareMissingWork(host);
                ScreenHolder.shareFullWork(host);
            } else if (item.type.equals("jj")) {
                SharedPreferences.Editor editor12 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor12.putString("TOPIC", item.title);
                editor12.commit();
                ScreenHolder.loadFractionQuizzes(host);
                ScreenHolder.shareFullWork(host);
            } else if (item.type.equals("9") || item.type.equals("10")) {
            } else {
                // Types 9 and 10 fall into the empty branch above. Only unlisted types reach this
                // alert, for example type 8.
                final AlertDialog alertDialog3 = DialogFactory.create(new AlertDialog.Builder(host.context), R.mipmap.ic_launcher, "Alert message", false, "BULK HOMEWORK CANNOT BE SHARED FROM HERE.");
                // The button only closes the alert. Nothing is saved for these types.
                alertDialog3.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog3.show();
            }
        }
    }
}
