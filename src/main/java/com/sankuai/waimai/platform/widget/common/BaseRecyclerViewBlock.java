package com.sankuai.waimai.platform.widget.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A block that shows a list of items: attached to a parent, it makes its list view
 * (createRecyclerView), sets it up from its config (layout manager, decoration, fixed size) and
 * shows its adapter's items.
 */
public abstract class BaseRecyclerViewBlock<T> {
    protected final Context context;
    public LinearLayout rootView;
    public RecyclerView recyclerView;
    public Config config;

    public BaseRecyclerViewBlock(Context context) {
        this.context = context;
    }

    public abstract RecyclerView createRecyclerView(LinearLayout parent);

    public abstract ItemAdapter<T> getAdapter();

    public abstract Config createConfig();

    public void attach(ViewGroup parent) {
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        recyclerView = createRecyclerView(rootView);
        config = createConfig();
        if (config.layoutManager == null) {
            config.layoutManager = new LinearLayoutManager(context);
        }
        recyclerView.setLayoutManager(config.layoutManager);
        if (config.itemDecoration != null) {
            recyclerView.addItemDecoration(config.itemDecoration);
        }
        recyclerView.setHasFixedSize(config.hasFixedSize);
        recyclerView.setAdapter(getAdapter());
        onRecyclerViewCreated();
        rootView.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Told once the list view is made and set up, before it is added to the block's root. */
    protected void onRecyclerViewCreated() {
    }

    /**
     * Shows these items (none for null); refresh rebinds the list at once.
     */
    public void setData(List<T> items, boolean refresh) {
        getAdapter().setItems(items);
        if (refresh) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void setVisible(boolean visible) {
        if (rootView != null) {
            rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * How the block's list is laid out.
     */
    public static class Config {
        public RecyclerView.LayoutManager layoutManager;
        public RecyclerView.ItemDecoration itemDecoration;
        public boolean hasFixedSize;
        public boolean loadMore;
        public String blockName;

        public static class Builder {
            public RecyclerView.LayoutManager layoutManager;
            public RecyclerView.ItemDecoration itemDecoration;
            public boolean hasFixedSize;
            public boolean loadMore;
            public String blockName;

            public Config build() {
                Config config = new Config();
                config.layoutManager = layoutManager;
                config.itemDecoration = itemDecoration;
                config.hasFixedSize = hasFixedSize;
                config.loadMore = loadMore;
                config.blockName = blockName;
                return config;
            }
        }
    }
}
