/*
 * Holds a RecyclerView list's rows as untyped objects in one mutable list that subclasses bind,
 * and keeps a lazy loader told of each page. updateDataSet swaps in a first page and resets the
 * loader with its size, and addItems appends a page and reports its size to the loader. The
 * single-item add and remove calls change rows without telling the loader. Each change is followed
 * by the matching notify call, which keeps the RecyclerView's positions in step with mItems.
 */
package com.fenranex.onlinedating.libs.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.onlinedating.base.BaseActivity;
import com.fenranex.onlinedating.libs.LinearLazyLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over any items, with a lazy loader that pages the list as it scrolls:
 * updateDataSet replaces the rows (a first page), addItems appends a further page.
 */
public abstract class FullLinearRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final BaseActivity activity;
    /**
     * Subclasses share this list, and getItems returns it as is, so a change made to it outside
     * these methods reaches no notify call.
     */
    protected final List<Object> mItems = new ArrayList<>();
    private final LinearLazyLoader lazyLoader;

    public FullLinearRecyclerViewAdapter(BaseActivity activity, RecyclerView recyclerView) {
        this(activity, new LinearLazyLoader(recyclerView));
    }

    /**
     * Lets the grid subclass pass a GridLazyLoader in place of the linear one.
     */
    protected FullLinearRecyclerViewAdapter(BaseActivity activity, LinearLazyLoader lazyLoader) {
        this.activity = activity;
        this.lazyLoader = lazyLoader;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public List<Object> getItems() {
        return mItems;
    }

    public LinearLazyLoader getLazyLoader() {
        return lazyLoader;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void updateDataSet(List<?> items) {
        mItems.clear();
        mItems.addAll(items);
        lazyLoader.reset(items.size());
        notifyDataSetChanged();
    }

    public void addItems(List<?> items) {
        int start = mItems.size();
        mItems.addAll(items);
        lazyLoader.onPageLoaded(items.size());
        notifyItemRangeInserted(start, items.size());
    }

    public void addItem(Object item) {
        mItems.add(item);
        notifyItemInserted(mItems.size() - 1);
    }

    public void addItem(int index, Object item, boolean notify) {
        mItems.add(index, item);
        if (notify) {
            notifyItemInserted(index);
        }
    }

    public void removeItem(int index) {
        removeItem(index, true);
    }

    public void removeItem(int index, boolean notify) {
        mItems.remove(index);
        if (notify) {
            notifyItemRemoved(index);
        }
    }

    /** Removes the row at the position the holder was bound to. */
    public void removeItemAt(RecyclerView.ViewHolder holder, int position) {
        // A negative or too-large position is ignored. The range change rebinds the rows that
        // moved up: removing position 2 of 6 rows leaves 5, so rows 2 to 4 (three rows) are
        // rebound.
        if (position >= 0 && position < mItems.size()) {
            removeItem(position);
            notifyItemRangeChanged(position, mItems.size() - position);
        }
    }

    public void clear() {
        mItems.clear();
        lazyLoader.reset(0);
        notifyDataSetChanged();
    }
}
