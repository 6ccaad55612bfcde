/*
 * RecyclerView adapter that lists Assignment results. Each row shows the title, marks, description
 * and note in a bold font loaded from assets, plus an action button. The button's label is cleared
 * for result types 44 and 43. A click opens the topic through TopicOpenClickListener, or through
 * TopicOpenClickListener2 when the adapter sits in an ADMIN_LIST screen.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import zw.co.gotronicsafrica.bursys.ADMIN_LIST;
import zw.co.gotronicsafrica.studsys66666.R;

public class ResultsAdapter extends RecyclerView.Adapter {

    /**
     * Set when the adapter object is created, before the constructor body runs.
     */
    public Date now = new Date();

    /**
     * The caller's list itself is kept, not a copy, so changes the caller makes to it show up here
     * once the adapter is notified.
     */
    public List<Assignment> results;
    public Context context;


    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // -----Typeface-----
        String str = "fonts/Poppins-Bold.ttf";
        ResultViewHolder resultViewHolder = (ResultViewHolder) holder; // Cast to the correct type
        // The position indexes results directly, so the list must not shrink between the count and
        // the bind.
        Assignment result = results.get(position);

        TextAppender.appendAndShow(
                new StringBuilder().append(result.title).append("\nMarks: ").append(result.detail).append("\n")
                        .append(result.description).append("\n\n"), result.note, resultViewHolder.detailsView);
        resultViewHolder.detailsView.setTypeface(Typeface.createFromAsset(context.getAssets(), str));


        // Clear button text for types 44 and 43
        if (result.type.equals("44") || result.type.equals("43")) {
            resultViewHolder.actionButton.setText("");
        } else {
            resultViewHolder.actionButton.setText(resultViewHolder.defaultActionText);
        }

        // Set onClickListener for the action button
        resultViewHolder.actionButton.setOnClickListener(new TopicOpenClickListener(this, result));
        // On the list of every learner's results the button opens that learner's own answers.
        if (context instanceof ADMIN_LIST) {
            resultViewHolder.actionButton.setOnClickListener(new TopicOpenClickListener2(this, result));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated from list_item_results without being attached to the parent;
        // RecyclerView attaches them itself.
        View v2 = ViewInflater.inflateView(parent, R.layout.list_item_results, parent, false);
        return new ResultViewHolder(v2);
    }

    /**
     * The list and context must be non-null: getItemCount and onBindViewHolder use them without
     * checks.
     */
    public ResultsAdapter(List<Assignment> results, Context context) {
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), now, "yyyy-MM-dd"),
                now, "dd/MM/yyyy   HH:mm").format(now);
        new SimpleDateFormat("yyyy-MM-dd");
        this.results = results;
        this.context = context;
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder {

        public TextView detailsView;
        public Button actionButton;
        /**
         * Captured from the inflated layout before any bind can clear it, so types other than 44
         * and 43 get the original label back.
         */
        private final CharSequence defaultActionText;

        public ResultViewHolder(View container) {
            super(container);
            detailsView = (TextView) container.findViewById(R.id.uid);
            actionButton = (Button) container.findViewById(R.id.button);
            defaultActionText = actionButton.getText();
        }
    }


}
