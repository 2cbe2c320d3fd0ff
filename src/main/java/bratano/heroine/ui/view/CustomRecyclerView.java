/*
 * Keeps an empty view and the list in opposite visibility by checking the item count again
 * whenever the adapter is swapped, the empty view is set, or the adapter reports a full change, an
 * insertion or a removal. Until setEmptyView supplies a view, nothing is toggled.
 */
package bratano.heroine.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that shows its empty view instead of itself while it has no adapter or an empty
 * one.
 */
public class CustomRecyclerView extends RecyclerView {

    private View mEmptyView;

    /**
     * One observer instance is moved from the old adapter to the new one, so a replaced adapter
     * stops toggling visibility.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering must come before super.setAdapter, while getAdapter() still returns the
        // old adapter; afterwards it returns the new one.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (mEmptyView != null) {
            // With zero items the empty view shows and the list is GONE; after one insertion the
            // observer reruns this and swaps them.
            boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
