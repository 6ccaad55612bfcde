// Stand-in for androidx.recyclerview's RecyclerView (not served on Maven Central): a scrolling list that
// creates and binds a holder for every item of its adapter, in the layout manager's orientation, and
// rebinds them all when the adapter reports a change. The holders' views are real children, so taps
// reach the listeners the holders set.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;
    public static final int NO_POSITION = -1;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<OnScrollListener> scrollListeners = new ArrayList<OnScrollListener>();
    final List<ViewHolder> holders = new ArrayList<ViewHolder>();
    private FrameLayout scroller;
    final LinearLayout content;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        makeScroller(VERTICAL);
    }

    private void makeScroller(int orientation) {
        if (scroller != null) {
            scroller.removeView(content);
            removeView(scroller);
        }
        scroller = orientation == HORIZONTAL ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        scroller.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                dispatchScrolled(scrollX - oldScrollX, scrollY - oldScrollY);
            }
        });
        content.setOrientation(orientation);
        scroller.addView(content, orientation == HORIZONTAL
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scroller, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void dispatchScrolled(int dx, int dy) {
        for (OnScrollListener l : new ArrayList<OnScrollListener>(scrollListeners)) {
            l.onScrolled(this, dx, dy);
        }
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.attached.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attached.add(this);
        }
        rebind();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        layoutManager = layout;
        if (layout != null) {
            layout.recyclerView = this;
            if (layout.getOrientationForLayout() != content.getOrientation()) {
                makeScroller(layout.getOrientationForLayout());
            }
        }
        rebind();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Every item is laid out anyway; the list's size follows its items either way.
    }

    public void setItemAnimator(ItemAnimator animator) {
        // Rows are rebound without animation whatever the animator.
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void scrollToPosition(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                if (position >= 0 && position < content.getChildCount()) {
                    View child = content.getChildAt(position);
                    scroller.scrollTo(child.getLeft(), child.getTop());
                }
            }
        });
    }

    public void smoothScrollToPosition(int position) {
        scrollToPosition(position);
    }

    /** Creates and binds a holder for each item; rows appear in the layout manager's order. */
    void rebind() {
        content.removeAllViews();
        for (ViewHolder h : holders) {
            h.position = NO_POSITION;
            h.owner = null;
        }
        holders.clear();
        if (adapter == null || layoutManager == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            ViewHolder holder = adapter.onCreateViewHolder(content, 0);
            holder.owner = this;
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            holders.add(holder);
            if (holder.itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            }
            if (layoutManager.reverseLayout) {
                content.addView(holder.itemView, 0);
            } else {
                content.addView(holder.itemView);
            }
        }
        if (layoutManager.pendingScrollPosition != NO_POSITION) {
            scrollToPosition(layoutManager.pendingScrollPosition);
            layoutManager.pendingScrollPosition = NO_POSITION;
        }
        if (layoutManager.stackFromEnd) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (content.getOrientation() == VERTICAL) {
                        ((ScrollView) scroller).fullScroll(View.FOCUS_DOWN);
                    } else {
                        ((HorizontalScrollView) scroller).fullScroll(View.FOCUS_RIGHT);
                    }
                }
            });
        }
    }

    /** Whether the child of content is inside the visible part of the list. */
    boolean isVisible(View child) {
        if (content.getOrientation() == VERTICAL) {
            int top = scroller.getScrollY();
            return child.getBottom() > top && child.getTop() < top + scroller.getHeight();
        }
        int left = scroller.getScrollX();
        return child.getRight() > left && child.getLeft() < left + scroller.getWidth();
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        final List<RecyclerView> attached = new ArrayList<RecyclerView>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<RecyclerView>(attached)) {
                rv.rebind();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int position = NO_POSITION;
        RecyclerView owner;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return owner == null ? NO_POSITION : position;
        }
    }

    public abstract static class LayoutManager {

        RecyclerView recyclerView;
        boolean reverseLayout;
        boolean stackFromEnd;
        int pendingScrollPosition = NO_POSITION;

        int getOrientationForLayout() {
            return VERTICAL;
        }

        /** The number of item views showing. */
        public int getChildCount() {
            if (recyclerView == null) {
                return 0;
            }
            int n = 0;
            for (ViewHolder h : recyclerView.holders) {
                if (recyclerView.isVisible(h.itemView)) {
                    n++;
                }
            }
            return n;
        }

        public int getItemCount() {
            Adapter a = recyclerView != null ? recyclerView.getAdapter() : null;
            return a != null ? a.getItemCount() : 0;
        }
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class OnScrollListener {

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
