package app.ui2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Binds ChatMessage items to chat_item rows. messages is held by reference, so list changes appear
 * after a notify call.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
    This is the adapter class that binds the viewholder to the viewobject
    best way to regard it is that:
    the viewholder locates the view and the adapter binds the viewholder to a viewobject in the ui
    --layout: chat_item
    */

    public  List<ChatMessage> messages;
    public Context context;
    /**
     * Set by SaveProjectClickListener on each Save. It holds the most recently opened work2.db.
     */
    public SQLiteDatabase database;

    public ChatAdapter(List<ChatMessage> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        /*
        SUMMARY FOR THIS METHOD (public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType))
         Inflates the chat_item layout and returns the created ChatViewHolder
        */

        // Inflate the chat_item layout and create the ChatViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item,null);
        return new ChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        /*
        SUMMARY FOR THIS METHOD: (onBindViewHolder(RecyclerView.ViewHolder holder, int position))
         Binds ViewHolder with the message text of the message whose position in the list correspond to
         the position of the ViewHolder on screen.
        */

        // Instantiate variable of type ChatViewHolder to locate the various chat views
        // declared in the chat_item.xml layout
        ChatViewHolder viewHolder=(ChatViewHolder) holder;

        // Instantiate variable of type ChatMessage to hold message data
        ChatMessage message=messages.get(position) ;
        TextView textView;
        //Checking if the message sender is us (Teacher) and assigned the right transition to it
        if(message.sender.equals("Me")){
            viewHolder.leftChatView.setVisibility(View.GONE);
            viewHolder.copyView.setVisibility(View.GONE);
            viewHolder.shareView.setVisibility(View.GONE);
            viewHolder.rightChatView.setVisibility(View.VISIBLE);
            textView=viewHolder.rightChatText;
        }else{
            viewHolder.rightChatView.setVisibility(View.GONE);
            viewHolder.leftChatView.setVisibility(View.VISIBLE);
            viewHolder.copyView.setVisibility(View.VISIBLE);
            viewHolder.shareView.setVisibility(View.VISIBLE);
            textView=viewHolder.leftChatText;
        }


        // Assign this ViewHolder the correct message
        textView.setText(message.text);
        // New listeners are created on every bind, each capturing this row's message, so a
        // recycled row never acts on an earlier message.
        View.OnClickListener saveClickListener = new SaveProjectClickListener(this, message);
        viewHolder.copyView.setOnClickListener(saveClickListener);
        View.OnClickListener shareClickListener = new ShareClickListener(this, message);
        viewHolder.shareView.setOnClickListener(shareClickListener);
    }

    @Override
    public int getItemCount() {

        /*
        SUMMARY FOR THIS METHOD:
         Returns the number of items available in messages list
        */

        return messages.size();
    }

    /**
     * This is an inner class, so each holder keeps a reference to its adapter.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder{


        /**
        SUMMARY FOR THIS CLASS:
        This is the viewholder class that locates the views in the UI
        */
        
        public LinearLayout leftChatView,rightChatView;
        public TextView  leftChatText,rightChatText,copyView,shareView;

        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            // Using the View parameter passed to this constructor(itemView)
            // locate the chat views of type LinearLayout and TextView and assign them to
            // different instance data attributes defined above
            leftChatView= (LinearLayout) itemView.findViewById(R.id.left_chat_view);
            rightChatView=(LinearLayout) itemView.findViewById(R.id.right_chat_view);
            leftChatText=(TextView) itemView.findViewById(R.id.left_chat_text_view);
            rightChatText=(TextView) itemView.findViewById(R.id.right_chat_text_view);
            // The copy view triggers the save dialog, not a clipboard copy. The casts throw if the
            // chat_item views have other types.
            copyView=(TextView) itemView.findViewById(R.id.copy);
            shareView=(TextView) itemView.findViewById(R.id.share);
        }

    }
}
