/*
 * Appends one chat message to the activity's list, has the adapter rebind every row, and scrolls
 * to the new item count; since it touches views it must run on the UI thread.
 */
package app.ui2;

import com.example.easychatgpt.MainActivity;

public class MessageAddTask implements Runnable {
    public final String sender;
    public final String text;
    public final MainActivity activity;
    public MessageAddTask(MainActivity activity, String text, String sender) {
        this.activity = activity;
        this.text = text;
        this.sender = sender;
    }

    @Override
    public void run() {
        activity.messages.add(new ChatMessage(text, sender));
        activity.adapter.notifyDataSetChanged();
        activity.recyclerView.smoothScrollToPosition(activity.adapter.getItemCount());
    }
}
