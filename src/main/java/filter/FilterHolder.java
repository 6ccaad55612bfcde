/*
 * Holds the views of a searchable pick list. It finds the toolbar, search field and list views,
 * lays the list out vertically, and subscribes the search field's text changes, delivered on the
 * main thread, to a kind-0 FilterCallbacks that refilters the current adapter. mode decides
 * through getFilterAdapter whether that adapter is read as multi- or single-select, so mode and
 * the list's adapter must be set before text or clicks arrive. Row clicks reach onItemClick, which
 * reports the clicked item to listener only in single-select mode.
 */
package filter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import filter.FilterAdapter;
import filter.MultiSelectAdapter;
import filter.SingleSelectAdapter;

import filter.ItemHolder;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import filter.ImageItem;
import filter.ImageSelectListener;
import filter.ItemClickListener;

import zw.co.gotronicsafrica.studsys66666.R;

public class FilterHolder extends RecyclerView.ViewHolder implements ItemClickListener, View.OnClickListener {

    public RecyclerView filterList;
    public EditText searchEdt;
    public TextView titleText, clearBtn;
    public LinearLayout backBtn;
    public TextView selectBtn;
    /**
     * Told of the picked item only when mode is 1.
     */
    public ImageSelectListener listener;
    public int mode; // 1 - single select, 2 - multi select
    public int position;

    @SuppressLint("CheckResult")
    public FilterHolder(View itemView) {
        super(itemView);
        searchEdt = itemView.findViewById(R.id.searchEdt);
        filterList = itemView.findViewById(R.id.filterList);
        clearBtn = itemView.findViewById(R.id.toolbar_clear);
        backBtn = itemView.findViewById(R.id.toolbar_back);
        titleText = itemView.findViewById(R.id.toolbat_title);
        selectBtn = itemView.findViewById(R.id.selectBtn);

        // Clearing the field empties the query, which flows through the text stream and restores
        // the full list.
        clearBtn.setOnClickListener(this);
        selectBtn.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.scrollToPosition(0);
        filterList.setLayoutManager(layoutManager);
        filterList.setHasFixedSize(true);
        filterList.setItemAnimator(new DefaultItemAnimator());

        // Text changes of the search field, observed on the main thread, filter the list.
        TextView searchView = this.searchEdt;
        // These guards repeat the argument checks of textChanges and observeOn, so a layout
        // without searchEdt fails here at construction.
        if (searchView == null) {
            throw new NullPointerException("view == null");
        }
        Scheduler scheduler = AndroidSchedulers.mainThread();
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.bufferSize();
        if (bufferSize <= 0) {
            throw new IllegalArgumentException("bufferSize > 0 required but it was " + bufferSize);
        }
        FilterCallbacks onNext = new FilterCallbacks(this);
        // Stream errors have no handler here; RxJava reports them as a missing error handler.
        Consumer onError = Functions.ON_ERROR_MISSING;
        Action onComplete = Functions.EMPTY_ACTION;
        Consumer onSubscribe = Functions.emptyConsumer();
        LambdaObserver observer = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
        RxTextView.textChanges(searchView).observeOn(scheduler, false, bufferSize).subscribe(observer);
    }

    public void onItemClick(View view, int position) {
        if (listener != null && mode == 1) {
            ItemHolder adapter = getFilterAdapter();
            // position indexes the currently filtered items, not allItems; a null or empty list
            // reports null.
            listener.onImageSelected(adapter.getItems() != null && adapter.getItems().size() != 0 ? adapter.getItems().get(position) : null);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_clear)
            searchEdt.setText("");
    }

    /** The listener told of row clicks: this holder (see onItemClick). */
    public final ItemClickListener itemClickListener = this;

    /** Changes the selection of the current list for a click on the row at position. */
    public void selectItem(int position) {
        getFilterAdapter().select(position);
    }

    public final FilterAdapter getFilterAdapter() {
        // Mode 2 reads the adapter as MultiSelectAdapter and any other mode as
        // SingleSelectAdapter; an adapter of the other type throws ClassCastException, and no
        // adapter gives null.
        return mode == 2 ? (MultiSelectAdapter) filterList.getAdapter() :
                (SingleSelectAdapter) filterList.getAdapter();
    }
}
