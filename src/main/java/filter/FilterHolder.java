package filter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.FilterAdapter;
import adapters.MultiSelectAdapter;
import adapters.SingleSelectAdapter;

import base.ItemHolder;

import d.m_2;

import model.ImageItem;
import model.ImageSelectListener;
import model.ItemClickListener;

import zw.co.gotronicsafrica.studsys66666.R;

public class FilterHolder extends RecyclerView.ViewHolder implements ItemClickListener, View.OnClickListener {

    public RecyclerView filterList;
    public EditText searchEdt;
    public TextView titleText, clearBtn;
    public LinearLayout backBtn;
    public TextView selectBtn;
    public ImageSelectListener listener;
    /**
     * Also picks the adapter class in getFilterAdapter().
     */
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
        // These checks throw before any listener is attached, so a failure leaves the field
        // unobserved.
        if (searchView == null) {
            throw new NullPointerException("view == null");
        }
        o8.c_2 scheduler = q8.a_2.a;
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = o8.a_2.a;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException("bufferSize > 0 required but it was " + bufferSize);
        }
        // Kind 0: each text change calls accept(), which refilters the current adapter.
        FilterCallbacks onNext = new FilterCallbacks(this);
        t8.b_2 onError = v8.a_2.c;
        t8.a_2 onComplete = v8.a_2.a;
        t8.b_2 onSubscribe = v8.a_2.b;
        x8.b_2 observer = new x8.b_2<>(onNext, onError, onComplete, onSubscribe);
        try {
            o8.c_2.a_2 worker = scheduler.a();
            y8.a_2 mainThreadObserver = new y8.a_2<>(observer, worker, false, bufferSize);
            try {
                c6.a_2 textListener = new c6.a_2(searchView, mainThreadObserver);
                // The listener is passed to the observer before it is attached to the field.
                mainThreadObserver.c(textListener);
                searchView.addTextChangedListener(textListener);
                // The current text is pushed once so the list matches the field from the start,
                // not only after the first edit.
                mainThreadObserver.b(searchView.getText());
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                // Any other failure is reported, then rethrown as a NullPointerException with the
                // original as its cause.
                m_2.e(e);
                b9.a_2.a(e);
                NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                npe.initCause(e);
                throw npe;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            m_2.e(e);
            b9.a_2.a(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }

    public void onItemClick(View view, int position) {
        // Only single-select mode reports a click. position is not range-checked.
        if (listener != null && mode == 1) {
            ItemHolder adapter = getFilterAdapter();
            // An empty or null item list sends null instead of indexing into it.
            listener.onImageSelected((ImageItem) (adapter.getItems() != null && adapter.getItems().size() != 0 ? adapter.getItems().get(position) : null));
        }
    }

    @Override
    public void onClick(View v) {
        // Clearing the text fires the search listener, which restores the full list.
        if (v.getId() == R.id.toolbar_clear)
            searchEdt.setText("");
    }

    public final FilterAdapter getFilterAdapter() {
        // Any mode other than 2, including 0, uses SingleSelectAdapter. The cast fails if a
        // different adapter is attached.
        return mode == 2 ? (MultiSelectAdapter) filterList.getAdapter() :
                (SingleSelectAdapter) filterList.getAdapter();
    }
}
