package app.ui2;

import android.content.Intent;
import android.view.View;

public class ShareClickListener implements View.OnClickListener {

    /**
     * SUMMARY FOR THIS CLASS:
     * This ShareClickListener class works like a OnClickListener class meaning it takes an action (shares the message text) when
     * a user taps the share view
     */

    public final ChatMessage message;
    public final ChatAdapter holder;

    public ShareClickListener(ChatAdapter holder, ChatMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        Intent intent = IntentFactory.createIntentWithAction(Intent.ACTION_SEND);
        // A header line and a blank line come before the text, as in "*STUDSYS AI*\n\nHello".
        intent.putExtra(Intent.EXTRA_TEXT, "*STUDSYS AI*" + "\n" + "\n" + message.text);
        intent.setType("text/plain");
        // The chooser lists every app that handles text/plain, whatever the title says.
        Intent share = Intent.createChooser(intent, "Share via Whatsapp");
        holder.context.startActivity(share);
    }
}
