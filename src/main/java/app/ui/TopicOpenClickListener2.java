/*
 * Click listener for one assignment row. It saves the assignment's title, type and note into the
 * "MyApp_Settings00xbn" preferences, then opens `MY_WORK_ADMIN` through the adapter's context. The
 * branch is chosen by the string in `topic.type`, and only "5" and "6" lead to no action.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MY_WORK_ADMIN;

public class TopicOpenClickListener2 implements View.OnClickListener {
    /**
     * Only `title`, `type` and `note` are read from the assignment.
     */
    public final Assignment topic;
    /**
     * Only the adapter's `context` is used, both for the preferences and for starting the
     * activity.
     */
    public final ResultsAdapter adapter;
    public TopicOpenClickListener2(ResultsAdapter resultsAdapter, Assignment topic) {
        adapter = resultsAdapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        // A null exercise throws here. Exercises "5" and "6" do nothing. Every other exercise value,
        // including unlisted ones, ends in the same save-and-open path.
        if (topic.type.equals("4") == true) {

            // The three keys are stored as TOPIC_NAME from title, EXEX from type and NAMEX from
            // note. For example, type "4" with title "Algebra" saves EXEX "4" and TOPIC_NAME
            // "Algebra".
            SharedPreferences.Editor editor = adapter.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", topic.title);
            editor.putString("EXEX", topic.type);
            editor.putString("NAMEX", topic.note);

            // `commit` writes synchronously, so the values are saved before the activity below is
            // started.
            editor.commit();
            Intent intent = new Intent(adapter.context, MY_WORK_ADMIN.class);

            adapter.context.startActivity(intent);
        } else if (topic.type.equals("3") == true) {

            // Same save-and-open sequence as type "4", and type "3" is stored unchanged in EXEX.
            SharedPreferences.Editor editor = adapter.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", topic.title);
            editor.putString("EXEX", topic.type);
            editor.putString("NAMEX", topic.note);

            editor.commit();
            Intent intent = new Intent(adapter.context, MY_WORK_ADMIN.class);

            adapter.context.startActivity(intent);
        } else if (topic.type.equals("2") == true) {

            // Type "2" follows the same sequence, with EXEX receiving "2".
            SharedPreferences.Editor editor = adapter.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", topic.title);
            editor.putString("EXEX", topic.type);
            editor.putString("NAMEX", topic.note);

            editor.commit();
            Intent intent = new Intent(adapter.context, MY_WORK_ADMIN.class);

            adapter.context.startActivity(intent);
        } else if (topic.type.equals("1") == true) {

            // Type "1" follows the same sequence, with EXEX receiving "1".
            SharedPreferences.Editor editor = adapter.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", topic.title);
            editor.putString("EXEX", topic.type);
            editor.putString("NAMEX", topic.note);

            editor.commit();
            Intent intent = new Intent(adapter.context, MY_WORK_ADMIN.class);

            adapter.context.startActivity(intent);
        } else if (topic.type.equals("5") == true) {

        } else if (topic.type.equals("6") == true) {

        } else if (topic.type.equals("7") == true) {

            // Type "7" follows the same sequence. No branch here treats it differently from "1" to
            // "4".
            SharedPreferences.Editor editor = adapter.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", topic.title);
            editor.putString("EXEX", topic.type);
            editor.putString("NAMEX", topic.note);

            editor.commit();
            Intent intent = new Intent(adapter.context, MY_WORK_ADMIN.class);

            adapter.context.startActivity(intent);
        } else if (topic.type.equals("88") == true) {

            // Type "88" is matched as the whole string, so "8" or "880" fall through to the final
            // branch instead.
            SharedPreferences.Editor editor = adapter.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", topic.title);
            editor.putString("EXEX", topic.type);
            editor.putString("NAMEX", topic.note);

            editor.commit();
            Intent intent = new Intent(adapter.context, MY_WORK_ADMIN.class);

            adapter.context.startActivity(intent);

        }
        else {

            // Reached by any type not listed above, such as "9" or an empty string. The saved
            // values and target activity are identical to the matched branches.
            SharedPreferences.Editor editor = adapter.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", topic.title);
            editor.putString("EXEX", topic.type);
            editor.putString("NAMEX", topic.note);

            editor.commit();
            Intent intent = new Intent(adapter.context, MY_WORK_ADMIN.class);

            adapter.context.startActivity(intent);

        }
    }
}
