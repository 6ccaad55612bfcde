package app.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.example.easychatgpt.Projects;

/**
 * Handles a topic pick in the project chat: stores the topic as TOPIC (committed, since the
 * document lookup reads it back) and has the screen load that topic's document and greet the user.
 */
public class TopicSelectListener implements DialogInterface.OnClickListener {
    public final Projects projects;
    public final String[] topics;

    public TopicSelectListener(Projects projects, String[] topics) {
        this.projects = projects;
        this.topics = topics;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SharedPreferences.Editor editor = projects.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor.putString("TOPIC", topics[which]);
        editor.commit();
        projects.loadTopicDocument();
    }
}
