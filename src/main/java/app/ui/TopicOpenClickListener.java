/*
 * Click handler for a results row that, for most assignment types, saves the assignment's details
 * to the MyApp_Settings00xbn preferences and opens MY_WORK.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MY_WORK;

public class TopicOpenClickListener implements View.OnClickListener {
    public final ResultsAdapter holder;
    public final Assignment item;

    public TopicOpenClickListener(ResultsAdapter holder, Assignment item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Types 44 and 43 do nothing on click; any other type stores its title, type and note
        // under TOPIC_NAME, EXEX and NAMEX.
        if (!(item.type.equals("44") || item.type.equals("43"))) {
            //----------Put the name of the topic of desire into a shared string sto be used in other clss----------
            SharedPreferences.Editor editor = holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", item.title);
            editor.putString("EXEX", item.type);
            editor.putString("NAMEX", item.note);
            // commit writes synchronously, so the values are saved before MY_WORK is started.
            editor.commit();
            Intent intent = new Intent(holder.context, MY_WORK.class);
            holder.context.startActivity(intent);
        }
    }
}
