package com.sankuai.waimai.store.newwidgets.list;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The store's list: it tells its controller when it reaches its end or its top, and can bring an
 * item to its middle. Footer views (addFooter) follow its adapter's items, in the order of their
 * slots.
 */
public class SCRecyclerView extends RecyclerView {
    private ListLoadingController loadingController;
    private int dividerHeight;
    private boolean dividerAdded;
    private final TreeMap<Integer, View> footers = new TreeMap<>();
    public static ChangeQuickRedirect patchRedirect;
    public FooterAdapter wrapAdapter;

    public SCRecyclerView(Context context) {
        this(context, null);
    }

    public SCRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (loadingController == null) {
                    return;
                }
                if (dy > 0 && !canScrollVertically(1)) {
                    loadingController.onScrollToBottom();
                } else if (dy < 0 && !canScrollVertically(-1)) {
                    loadingController.onScrollToTop();
                }
            }
        });
    }

    /**
     * Leaves height pixels between the items (0: none); the list's background shows through.
     */
    public void setDividerHeight(int height) {
        if (!dividerAdded && height > 0) {
            dividerAdded = true;
            addItemDecoration(new ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                    outRect.set(0, 0, 0, dividerHeight);
                }
            });
        }
        dividerHeight = height;
        invalidateItemDecorations();
    }

    public void setOnScrollToBottomOrTopListener(ListLoadingController controller) {
        this.loadingController = controller;
    }

    /**
     * Scrolls a horizontal list so that the item at position sits in the middle.
     */
    public void scrollToCenter(int position) {
        LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            scrollToPosition(position);
            return;
        }
        View item = layoutManager.findViewByPosition(position);
        int itemWidth = item == null ? 0 : item.getWidth();
        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, (getWidth() - itemWidth) / 2);
    }

    /**
     * Leaves bottom pixels of room below the last item (the list's content scrolls through it).
     */
    public void setBottomMargin(int bottom) {
        setClipToPadding(false);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottom);
    }

    public void addScrollListener(OnScrollListener listener) {
        addOnScrollListener(listener);
    }

    public void scrollToTop() {
        scrollToPosition(0);
    }

    /**
     * Puts view in footer slot index (a view already there is replaced).
     */
    public void addFooter(int index, View view) {
        footers.put(index, view);
        for (int i = 0; i < footers.size(); i++) {
            getRecycledViewPool().setMaxRecycledViews(FooterAdapter.FOOTER_TYPE + i, 0);
        }
        if (wrapAdapter == null || getAdapter() != wrapAdapter) {
            wrapAdapter = new FooterAdapter(getAdapter());
            super.setAdapter(wrapAdapter);
        } else {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        addFooter(footers.isEmpty() ? 0 : footers.lastKey() + 1, view);
    }

    /**
     * The data item at a list position, or -1 for a footer.
     */
    public int getDataPosition(int position) {
        int count = getAdapter() == wrapAdapter && wrapAdapter != null ? wrapAdapter.getContentCount() : getAdapter() == null ? 0 : getAdapter().getItemCount();
        return position >= 0 && position < count ? position : -1;
    }

    /**
     * Tells listener of each tap on an item of the list, with its data position.
     */
    public void setOnItemClickListener(final ItemClickListener listener) {
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(final View view) {
                view.setOnClickListener(listener == null ? null : new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getDataPosition(getChildAdapterPosition(v));
                        if (position >= 0) {
                            listener.onItemClick(v, position);
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public void scrollToItemPosition(int position) {
        if (position >= 0) {
            scrollToPosition(position);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (footers.isEmpty()) {
            super.setAdapter(adapter);
        } else {
            wrapAdapter = new FooterAdapter(adapter);
            super.setAdapter(wrapAdapter);
        }
    }

    /**
     * The list's adapter with the footers after its items (no header is added).
     */
    public final class FooterAdapter extends Adapter<ViewHolder> {
        private static final int FOOTER_TYPE = Integer.MIN_VALUE;
        private final Adapter inner;

        FooterAdapter(Adapter inner) {
            this.inner = inner;
            if (inner != null) {
                inner.registerAdapterDataObserver(new AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onItemRangeChanged(int start, int count) {
                        notifyItemRangeChanged(start, count);
                    }

                    @Override
                    public void onItemRangeInserted(int start, int count) {
                        notifyItemRangeInserted(start, count);
                    }

                    @Override
                    public void onItemRangeRemoved(int start, int count) {
                        notifyItemRangeRemoved(start, count);
                    }

                    @Override
                    public void onItemRangeMoved(int from, int to, int count) {
                        notifyDataSetChanged();
                    }
                });
            }
        }

        private int innerCount() {
            return inner == null ? 0 : inner.getItemCount();
        }

        public int getHeaderCount() {
            return 0;
        }

        public int getContentCount() {
            return innerCount();
        }

        @Override
        public int getItemCount() {
            return innerCount() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            int count = innerCount();
            return position < count ? inner.getItemViewType(position) : FOOTER_TYPE + position - count;
        }

        @Override
        @SuppressWarnings("unchecked")
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + footers.size()) {
                List<View> views = new ArrayList<>(footers.values());
                View footer = views.get(viewType - FOOTER_TYPE);
                if (footer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(footer) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < innerCount()) {
                inner.onBindViewHolder(holder, position);
            }
        }
    }

    /**
     * What the items of a store list share for their callbacks; a list whose items call back on
     * nothing takes this one.
     */
    public static class ItemContext implements ListCallback {
    }
}
