package filter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a filter list that shows one item of type T. The adapter sets the row-click listener
 * before it binds the row.
 */
public abstract class RowHolder<T> extends RecyclerView.ViewHolder {

    /** Told of a click on a row, by its position in the adapter. */
    public interface OnRowClickListener {
        void onRowClick(View view, int position);
    }

    public final String tag = getClass().getSimpleName();
    public final Context context;
    public OnRowClickListener rowClickListener;

    public RowHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    /** The row's position in the adapter, or RecyclerView.NO_POSITION while it is not bound. */
    public int getItemPosition() {
        return getAdapterPosition();
    }

    public abstract void bind(T item);
}
