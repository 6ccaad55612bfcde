/*
 * RecyclerView adapter that shows one card per CloudResult, with a summary text and a download
 * button. Each bind writes the name, date and time, submitter and size into one text view through
 * TextAppender. It also gives the button a DownloadTypeClickListener that holds this adapter and
 * the row's item. Rows come from items and the count is its size; outside code calls Refresher
 * after refilling items to redraw the list.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

public class CloudResultsAdapter extends RecyclerView.Adapter {
    public List<CloudResult> items;
    public Context context;
    public ArrayList<CloudResult> filteredItems;
    /** What the search box calls once items has been refilled: it redraws the list. */
    public final Refresher listener = new Refresher();

    public class Refresher {
        public void refresh() {
            notifyDataSetChanged();
        }
    }

    public CloudResultsAdapter(List<CloudResult> items, Context context) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        this.items = items;
        this.context = context;
        // filteredItems starts as a separate ArrayList copy of items; binding and counting read
        // items, not this copy.
        filteredItems = new ArrayList<>(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewInflater.inflateView(parent, R.layout.list_item_cloud, parent, false);
        return new CloudResultViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CloudResultViewHolder cloudResultViewHolder = (CloudResultViewHolder) holder;

        final CloudResult item = items.get(position);

        // The uid and amount texts are blanked on every bind because holders are recycled and
        // would otherwise keep text from an earlier row.
        cloudResultViewHolder.uidText.setText("");
        {
            StringBuilder primaryContent = new StringBuilder();
            primaryContent.append(item.name);
            primaryContent.append("\nDATE & TIME: ");
            primaryContent.append(item.dateTime);
            primaryContent.append("\nSUBMITTED BY: ");
            primaryContent.append(item.submittedBy);
            primaryContent.append("\nSIZE: ");
            TextAppender.appendAndShow(primaryContent, item.size, cloudResultViewHolder.nameText);
        }
        cloudResultViewHolder.amountText.setText("");

        // A new listener is set on each bind, replacing the one left from the row this holder
        // showed before.
        cloudResultViewHolder.downloadButton.setOnClickListener(new DownloadTypeClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CloudResultViewHolder extends RecyclerView.ViewHolder {
        public TextView uidText;
        public TextView nameText;
        public TextView amountText;
        public Button downloadButton;

        public CloudResultViewHolder(View itemView) {
            super(itemView);

            uidText = itemView.findViewById(R.id.uid);
            downloadButton = itemView.findViewById(R.id.download);
            amountText = itemView.findViewById(R.id.amount);
            nameText = itemView.findViewById(R.id.name);
            CardView cardView = itemView.findViewById(R.id.card_view);
        }
    }
}
