/*
 * Opens the editor that matches a work item's type when its row is clicked. Each handled type
 * first commits the item's title and its type (as EXE) to the MyApp_Settings00xbn preferences,
 * then starts the screen for that type. The "pdf" type stores the title under TOPIC_NAME instead
 * of TOPIC and opens the multiple-choice PDF editor, "infant1" opens the picture editor, 5 and 6
 * do nothing, and any other type shows an upgrade alert.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.EDIT_LIST;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_PICTURES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_EDIT;
import zw.co.gotronicsafrica.studsys66666.R;

public class TopicEditClickListener implements View.OnClickListener{
    /**
     * Adapter whose context supplies the preferences and starts the next screen.
     */
    public final WorkListAdapter host;
    /**
     * Row data; only its title and type are read.
     */
    public final WorkItem item;
    public  TopicEditClickListener(WorkListAdapter host, WorkItem item) {
        this.host = host;
        this.item = item;
    }
    @Override
    public void onClick(View view) {


        // Codes 1, 2, 3, 4, 7, 43 and 88 all take the same path: TOPIC and EXE are stored and
        // EDIT_LIST opens. The code is compared with equals, so a null type throws here.
        if (item.type.equals("4"))
        {
            // commit writes synchronously, so TOPIC and EXE are stored before EDIT_LIST is
            // started.
            SharedPreferences sharedPreferences4 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor4 = sharedPreferences4.edit();
            editor4.putString("TOPIC", item.title);
            editor4.putString("EXE", item.type);
            editor4.commit();
            Intent intent4 = new Intent(host.context, EDIT_LIST.class);
            host.context.startActivity(intent4);
        }
        else if (item.type.equals("3"))
        {
            // Same keys and target as the "4" branch, with EXE set to "3".
            SharedPreferences sharedPreferences3 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor3 = sharedPreferences3.edit();
            editor3.putString("TOPIC", item.title);
            editor3.putString("EXE", item.type);
            editor3.commit();
            Intent intent3 = new Intent(host.context, EDIT_LIST.class);
            host.context.startActivity(intent3);
        }
        else if (item.type.equals("43"))
        {
            // Codes are matched whole, so "43" never reaches the "4" branch and is handled here
            // with EXE set to "43".
            SharedPreferences sharedPreferences3 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor3 = sharedPreferences3.edit();
            editor3.putString("TOPIC", item.title);
            editor3.putString("EXE", item.type);
            editor3.commit();
            Intent intent3 = new Intent(host.context, EDIT_LIST.class);
            host.context.startActivity(intent3);
        }
        else if (item.type.equals("pdf"))
        {
            SharedPreferences sharedPreferences5 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor5 = sharedPreferences5.edit();
            // TOPIC_NAME, not TOPIC, is written here, so TOPIC keeps whatever an earlier click
            // stored.
            editor5.putString("TOPIC_NAME", item.title);
            editor5.putString("EXE", item.type);
            editor5.commit();
            Intent intent5 = new Intent(host.context, MULTIPLE_CHOICE_BY_PDFF_EDIT.class);
            host.context.startActivity(intent5);
        }

        else if (item.type.equals("2"))
        {
            // Same path as the other EDIT_LIST branches, with EXE set to "2".
            SharedPreferences sharedPreferences5 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor5 = sharedPreferences5.edit();
            editor5.putString("TOPIC", item.title);
            editor5.putString("EXE", item.type);
            editor5.commit();
            Intent intent5 = new Intent(host.context, EDIT_LIST.class);
            host.context.startActivity(intent5);
        }


        else if (item.type.equals("1"))
        {
            // EXE is set to "1" before EDIT_LIST opens.
            SharedPreferences sharedPreferences4 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor4 = sharedPreferences4.edit();
            editor4.putString("TOPIC", item.title);
            editor4.putString("EXE", item.type);
            editor4.commit();
            Intent intent4 = new Intent(host.context, EDIT_LIST.class);
            host.context.startActivity(intent4);
        }

        else if (item.type.equals("5"))
        {
            // These activity types have nothing to edit

        }
        else if (item.type.equals("6"))
        {

        }



        else if (item.type.equals("7"))
        {
            // EXE is set to "7" before EDIT_LIST opens.
            SharedPreferences sharedPreferences5 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor5 = sharedPreferences5.edit();
            editor5.putString("TOPIC", item.title);
            editor5.putString("EXE", item.type);
            editor5.commit();
            Intent intent5 = new Intent(host.context, EDIT_LIST.class);
            host.context.startActivity(intent5);
        }


        else if (item.type.equals("infant1"))
        {
            // Stores TOPIC and EXE as the EDIT_LIST branches do, but opens the picture-based
            // editor instead.
            SharedPreferences sharedPreferences5 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor5 = sharedPreferences5.edit();
            editor5.putString("TOPIC", item.title);
            editor5.putString("EXE", item.type);
            editor5.commit();
            Intent intent5 = new Intent(host.context, MULTIPLE_44_PICTURES.class);
            host.context.startActivity(intent5);
        }
        else if (item.type.equals("88"))
        {
            // EXE is set to "88" before EDIT_LIST opens.
            SharedPreferences sharedPreferences5 = host.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor5 = sharedPreferences5.edit();
            editor5.putString("TOPIC", item.title);
            editor5.putString("EXE", item.type);
            editor5.commit();
            Intent intent5 = new Intent(host.context, EDIT_LIST.class);
            host.context.startActivity(intent5);
        }

        else
        {
            // Reached for any unlisted type, including case variants: "PDF" or "Infant1" land here
            // because equals is case-sensitive.
            AlertDialog.Builder alert = new AlertDialog.Builder(host.context);
            // Built by DialogFactory from the launcher icon, the title, a false flag and the
            // upgrade message.
            AlertDialog alertDialog = DialogFactory.create(alert, R.mipmap.ic_launcher, "Alert message", false, "UPGRADE TO STUDSYS PLUS VERSION 2 FOR YOU TO EDIT THIS ACTIVITY.");

            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            // Its only button, OK, just dismisses it; no preference is written and no screen
            // opens.
            alertDialog.show();
        }
    }
}
