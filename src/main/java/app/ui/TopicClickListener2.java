/*
 * Routes a click on a work item to a screen chosen by its type code. Most codes first commit three
 * values to the shared settings file, TOPIC_NAME and SUBJECT both set to the item title and
 * TEACHER set to its header, then start the matching activity, which can read them back. The
 * homework code stores the header under DATABASES instead and opens SAVE_DATA. Codes 5, 6, 9 and
 * 10 do nothing, and any code not listed opens MY_LIST2 without writing settings.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.CARD_FLIP;
import zw.co.gotronicsafrica.bursys.CARD_FLIP2;
import zw.co.gotronicsafrica.bursys.MATCHING;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DRAG_TRAY;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION3;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION4;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_MISSING;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_PUZZLE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_WITH_AUDIO;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_PICTURES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_WITH_AUDIO;
import zw.co.gotronicsafrica.bursys.MULTIPLE_33;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44;
import zw.co.gotronicsafrica.bursys.MY_LIST2;
import zw.co.gotronicsafrica.bursys.SAVE_DATA;

/**
 * The item is fixed at construction, so each row gets its own listener.
 */
public class TopicClickListener2 implements View.OnClickListener {
    /**
     * Provides the context used both to open the settings file and to start the activity.
     */
    public final WorkListAdapter3 host;
    /**
     * title, header and type are read at click time, not when the listener is built, so changes to
     * this same object before the click are seen.
     */
    public final WorkItem item;

    /**
     * Both arguments are stored as given; nothing is checked until onClick reads item.type.
     */
    public TopicClickListener2(WorkListAdapter3 host, WorkItem item) {
        this.host = host;
        this.item = item;
    }

    /**
     * The chain is tested top to bottom and the first matching code wins; all of it runs on the
     * main thread inside the click.
     */
    @Override
    public void onClick(View v) {
        // Codes are compared as exact, case-sensitive strings, so "04" does not match "4". A null
        // type throws NullPointerException here.
        if (item.type.equals("4")) {

            /** Save topic name */
            SharedPreferences sp = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            // MODE_PRIVATE means only this app can read these settings.
            SharedPreferences.Editor edit = sp.edit();
            // With title "Fractions" and header "Teacher A", TOPIC_NAME and SUBJECT become
            // "Fractions" and TEACHER "Teacher A"; keys this branch does not write keep values
            // from earlier clicks.
            edit.putString("TOPIC_NAME", item.title);
            edit.putString("SUBJECT", item.title);
            edit.putString("TEACHER", item.header);

            // commit writes to disk on this thread before the activity starts, so the next screen
            // reads the new values; its boolean result is not checked.
            edit.commit();
            // The intent carries no extras; the opened screen gets the topic only through the
            // settings just written.
            Intent kv = new Intent(host.context, MULTIPLE_44.class);
            host.context.startActivity(kv);
        } else if (item.type.equals("3")) {
            /** Save topic name */
            SharedPreferences sp = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            // Same keys as code 4; each branch builds its own editor and commits separately, so a
            // key added to one branch must be added by hand to any other that needs it.
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("TOPIC_NAME", item.title);
            edit.putString("SUBJECT", item.title);
            edit.putString("TEACHER", item.header);
            edit.commit();
            Intent kv = new Intent(host.context, MULTIPLE_33.class);
            host.context.startActivity(kv);
        } else if (item.type.equals("homework")) {

            /** Save topic name */
            SharedPreferences sp = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("TOPIC_NAME", item.title);
            edit.putString("SUBJECT", item.title);
            // The header goes to DATABASES and TEACHER is not written, so a TEACHER value from an
            // earlier click stays in the file.
            edit.putString("DATABASES", item.header);
            edit.commit();
            // SAVE_DATA is the only target reached with DATABASES freshly set by this listener.
            Intent kv = new Intent(host.context, SAVE_DATA.class);
            host.context.startActivity(kv);
        } else if (item.type.equals("jj")) {
            /** Save topic name */
            SharedPreferences sp = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("TOPIC_NAME", item.title);
            edit.putString("SUBJECT", item.title);
            edit.putString("TEACHER", item.header);
            edit.commit();
            // Code "jj" opens CARD_FLIP2, while code 7 below opens CARD_FLIP.
            Intent kv = new Intent(host.context, CARD_FLIP2.class);
            host.context.startActivity(kv);
        } else if (item.type.equals("2")) {
            /** Save topic name */
            SharedPreferences sp = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("TOPIC_NAME", item.title);
            edit.putString("SUBJECT", item.title);
            edit.putString("TEACHER", item.header);
            edit.commit();
            Intent kv = new Intent(host.context, MULTIPLE_22.class);
            host.context.startActivity(kv);
        } else if (item.type.equals("1")) {
            /** Save topic name */
            SharedPreferences sp = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("TOPIC_NAME", item.title);
            edit.putString("SUBJECT", item.title);
            edit.putString("TEACHER", item.header);
            edit.commit();
            // Code "1" matches only the exact string; " 1" or "01" fall through to the final else
            // and open MY_LIST2 without saving settings.
            Intent kv = new Intent(host.context, MULTIPLE_11.class);
            host.context.startActivity(kv);
        } else if (item.type.equals("5") || item.type.equals("6")) {
            // Nothing to open for these types

        } else if (item.type.equals("7")) {

            /** Save topic name */
            SharedPreferences sp = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("TOPIC_NAME", item.title);
            edit.putString("SUBJECT", item.title);
            edit.putString("TEACHER", item.header);
            // Writing SUBJECT a second time with the same title leaves the stored value unchanged.
            edit.putString("SUBJECT", item.title);
            edit.commit();
            Intent kv = new Intent(host.context, CARD_FLIP.class);
            host.context.startActivity(kv);
        }else if (item.type.equals("88")) {
            /** Save topic name */
            SharedPreferences sp = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("TOPIC_NAME", item.title);
            edit.putString("SUBJECT", item.title);
            edit.putString("TEACHER", item.header);
            edit.commit();
            // "88" and "888" are separate codes: equals compares whole strings, so "888" never
            // reaches this branch.
            Intent kv = new Intent(host.context, MULTIPLE_22_PICTURES.class);
            host.context.startActivity(kv);
        } else if (item.type.equals("888")) {
            /** Save topic name */
            SharedPreferences sp = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("TOPIC_NAME", item.title);
            edit.putString("SUBJECT", item.title);
            edit.putString("TEACHER", item.header);
            edit.commit();
            Intent kv = new Intent(host.context, MULTIPLE_11_MISSING.class);
            host.context.startActivity(kv);
        } else if (item.type.equals("300")) {
            /** Save topic name */
            SharedPreferences sp = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("TOPIC_NAME", item.title);
            edit.putString("SUBJECT", item.title);
            edit.putString("TEACHER", item.header);
            edit.commit();

            Intent kv = new Intent(host.context, MULTIPLE_11_FRACTION2.class);
            host.context.startActivity(kv);
        } else if (item.type.equals("999")) {
            /** Save topic name */
            SharedPreferences sp = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("TOPIC_NAME", item.title);
            edit.putString("SUBJECT", item.title);
            edit.putString("TEACHER", item.header);
            edit.commit();
            // "999" opens MULTIPLE_11_FRACTION; the other fraction screens use "300", "111" and
            // "777".
            Intent kv = new Intent(host.context, MULTIPLE_11_FRACTION.class);
            host.context.startActivity(kv);
        } else if (item.type.equals("300")) {
            /** Save topic name */
            SharedPreferences sp = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("TOPIC_NAME", item.title);
            edit.putString("SUBJECT", item.title);
            edit.putString("TEACHER", item.header);
            edit.commit();
            Intent kv = new Intent(host.context, MULTIPLE_11_FRACTION2.class);
            host.context.startActivity(kv);
        } else if (item.type.equals("111")) {

            /** Save topic name */
            SharedPreferences sp = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("TOPIC_NAME", item.title);
            edit.putString("SUBJECT", item.title);
            edit.putString("TEACHER", item.header);
            edit.commit();
            Intent kv = new Intent(host.context, MULTIPLE_11_FRACTION3.class);
            host.context.startActivity(kv);
        } else if (item.type.equals("ww")) {
            /** Save topic name */
            SharedPreferences sp = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("TOPIC_NAME", item.title);
            edit.putString("SUBJECT", item.title);
            edit.putString("TEACHER", item.header);
            edit.commit();
            Intent kv = new Intent(host.context, MULTIPLE_11_WITH_AUDIO.class);
            host.context.startActivity(kv);
        } else if (item.type.equals("777")) {
            /** Save topic name */
            SharedPreferences sp = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("TOPIC_NAME", item.title);
            edit.putString("SUBJECT", item.title);
            edit.putString("TEACHER", item.header);
            edit.commit();
            Intent kv = new Intent(host.context, MULTIPLE_11_FRACTION4.class);
            host.context.startActivity(kv);
        } else if (item.type.equals("oo")) {
            /** Save topic name */
            SharedPreferences sp = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("TOPIC_NAME", item.title);
            edit.putString("SUBJECT", item.title);
            edit.putString("TEACHER", item.header);
            edit.commit();
            Intent kv = new Intent(host.context, MULTIPLE_22_WITH_AUDIO.class);
            host.context.startActivity(kv);
        } else if (item.type.equals("444")) {
            /** Save topic name */
            SharedPreferences sp = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("TOPIC_NAME", item.title);
            edit.putString("SUBJECT", item.title);
            edit.putString("TEACHER", item.header);
            edit.commit();
            Intent kv = new Intent(host.context, MULTIPLE_11_PUZZLE.class);
            host.context.startActivity(kv);
        } else if (item.type.equals("xxx")) {
            /** Save topic name */
            SharedPreferences sp = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("TOPIC_NAME", item.title);
            edit.putString("SUBJECT", item.title);
            edit.putString("TEACHER", item.header);
            edit.commit();
            Intent kv = new Intent(host.context, MULTIPLE_11_DRAG_TRAY.class);
            host.context.startActivity(kv);
        } else if (item.type.equals("yyy")) {
            /** Save topic name */
            SharedPreferences sp = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("TOPIC_NAME", item.title);
            edit.putString("SUBJECT", item.title);
            edit.putString("TEACHER", item.header);
            edit.commit();
            // "yyy" reaches the same MY_LIST2 screen as the final else, but writes the three
            // settings first.
            Intent kv = new Intent(host.context, MY_LIST2.class);
            host.context.startActivity(kv);
        } else if (item.type.equals("zzz")) {
            /** Save topic name */
            SharedPreferences sp = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("TOPIC_NAME", item.title);
            edit.putString("SUBJECT", item.title);
            edit.putString("TEACHER", item.header);
            edit.commit();
            Intent kv = new Intent(host.context, MATCHING.class);
            host.context.startActivity(kv);
        } else if (item.type.equals("9") || item.type.equals("10")) {
            // Nothing to open for these types

        } else {

            // Fallback for every other code, including an empty string: starts MY_LIST2 straight
            // away, so the settings file keeps the values from whichever item was clicked before.
            Intent kv = new Intent(host.context, MY_LIST2.class);
            host.context.startActivity(kv);
        }

    }
}
