package com.fenranex.onlinedating.libs.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.onlinedating.base.BaseActivity;
import com.fenranex.onlinedating.libs.GridLazyLoader;

/**
 * A grid adapter over any items, paged like {@link FullLinearRecyclerViewAdapter} by a grid lazy
 * loader.
 */
public abstract class FullGridRecyclerViewAdapter extends FullLinearRecyclerViewAdapter {

    public FullGridRecyclerViewAdapter(BaseActivity activity, RecyclerView recyclerView) {
        super(activity, new GridLazyLoader(recyclerView));
    }

    public GridLazyLoader getFullGridLazyLoader() {
        return (GridLazyLoader) getLazyLoader();
    }
}
