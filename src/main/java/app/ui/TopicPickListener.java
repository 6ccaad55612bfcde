/*
 * Handles a pick from a topic list. It stores the chosen topic under TOPIC_NAME in the app
 * settings and then opens MULTIPLE_44_Equations.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_Equations;

public class TopicPickListener implements DialogInterface.OnClickListener {

    public final MenuItemClickListener parent;
    public final String[] topics;

    public TopicPickListener(MenuItemClickListener parent1, String[] topics1) {
        this.parent = parent1;
        this.topics = topics1;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The context is reached through the parent listener's own parent. The index i is the
        // tapped row and must fall within topics.
        SharedPreferences.Editor editor = parent.parent.context.getSharedPreferences(
                "MyApp_Settings00xbn",
                Context.MODE_PRIVATE
        ).edit();
        editor.putString("TOPIC_NAME", topics[i]);
        // commit writes synchronously, so TOPIC_NAME is stored before the next screen starts.
        editor.commit();
        Intent intent = new Intent(
                parent.parent.context,
                MULTIPLE_44_Equations.class
        );
        parent.parent.context.startActivity(intent);
    }
}
