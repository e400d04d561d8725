package com.fenranex.onlinedating.libs.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.onlinedating.base.BaseActivity;
import com.fenranex.onlinedating.libs.GridLazyLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid adapter over any items, paged like {@link FullLinearRecyclerViewAdapter} by a grid lazy
 * loader.
 */
public abstract class FullGridRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final BaseActivity activity;
    protected final List<Object> mItems = new ArrayList<>();
    private final GridLazyLoader fullGridLazyLoader;

    public FullGridRecyclerViewAdapter(BaseActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.fullGridLazyLoader = new GridLazyLoader(recyclerView);
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public List<Object> getItems() {
        return mItems;
    }

    public GridLazyLoader getFullGridLazyLoader() {
        return fullGridLazyLoader;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void updateDataSet(List<?> items) {
        mItems.clear();
        mItems.addAll(items);
        fullGridLazyLoader.reset(items.size());
        notifyDataSetChanged();
    }

    public void addItems(List<?> items) {
        int start = mItems.size();
        mItems.addAll(items);
        fullGridLazyLoader.onPageLoaded(items.size());
        notifyItemRangeInserted(start, items.size());
    }
}
