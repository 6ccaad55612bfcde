package app.ui2;

import com.example.easychatgpt.Projects;

/**
 * Adds a chat bubble (a reply or the user's own message) to the project chat and scrolls to it.
 * It touches the adapter and the RecyclerView, so it must run on the UI thread.
 */
public class ReplyRunnable implements Runnable {
    public final Projects projects;
    public final String text;
    public final String sender;

    public ReplyRunnable(Projects projects, String text, String sender) {
        this.projects = projects;
        this.text = text;
        this.sender = sender;
    }

    @Override
    public void run() {
        projects.messages.add(new ChatMessage(text, sender));
        projects.chatAdapter.notifyDataSetChanged();
        projects.chatRecycler.smoothScrollToPosition(projects.chatAdapter.getItemCount());
    }
}
