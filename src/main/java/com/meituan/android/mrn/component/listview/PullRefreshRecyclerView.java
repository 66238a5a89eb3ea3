/*
 * Hosts a vertical pull-to-refresh RecyclerView for React Native whose rows are empty
 * ListItemContainer shells, each filled with a pooled SelectableItemView of the right view type.
 * JS supplies one view type per position through setDataViewTypeList. ItemAdapter sizes each new
 * row from that type's measured or default height and, on bind, moves a matching pooled view into
 * the row. Scrolling, reaching the last row, pull-to-refresh and per-type row creation counts go
 * to JS as events through the UIManager's event dispatcher, with the counts debounced by 100 ms.
 * Measure and layout inputs are recorded so that requestLayout can replay a full pass in a posted
 * runnable.
 */
package com.meituan.android.mrn.component.listview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView Component
 */
public final class PullRefreshRecyclerView extends MRNListLoadingRecyclerView {
    /**
     * Upper bound per view type in the RecyclerView's recycled-view pool, applied to each type in
     * setDataViewTypeList; if 40 scrapped rows of one type arrive, at most 30 are kept for reuse.
     */
    private static final int POOL_SIZE = 30;
    /**
     * Off-screen rows kept with their binding before they fall into the recycled pool; passed to
     * setItemViewCacheSize.
     */
    private static final int LOGIC_CACHE_SIZE = 10; // RecyclerView缓存
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Created once in the constructor and kept for the life of the view; every type list passes
     * through it.
     */
    ItemAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * The refreshable view from the base class; it receives the layout manager, adapter and scroll
     * listener, and getRecyclerView returns it.
     */
    private RecyclerView recyclerView2;
    /**
     * UIManager event dispatcher captured in the constructor; every event this list,
     * ExposureReportTask and SelectIndexListener send goes through it.
     */
    private com.facebook.react.uimanager.events.EventDispatcher eventDispatcher;
    /**
     * Item views waiting for a row; pollCachedItemView takes the first one whose view type matches
     * and removes it from this list.
     */
    List<SelectableItemView> itemViewPool;
    /**
     * Every item view JS added, in JS order, whether pooled or held by a row.
     */
    List<SelectableItemView> childViews;
    /**
     * Fallback row height in pixels for view types that have no sample in itemViews.
     */
    private int defaultItemHeight;
    /**
     * Rows created per view type since the last report; recordExposure increments it, and
     * ExposureReportTask reads it and then clears it.
     */
    private Map<Integer, Integer> exposureCounts;
    /**
     * One ExposureReportTask instance is reused for every debounced post, so removeCallbacks can
     * find and cancel the pending one.
     */
    private Runnable exposureTask;
    /**
     * Triggers a full adapter refresh when run; the adapter's observer then requests a relayout.
     */
    Runnable notifyTask;
    /**
     * Maps a view type to a sample item view whose measured height measureItemHeight uses for
     * every row of that type.
     */
    Map<Integer, View> itemViews;

    @Override
    public final View createView(final Context context, final AttributeSet attributeSet) {
        return this.createRecyclerView(context, attributeSet);
    }

    public PullRefreshRecyclerView(final Context context) {
        super(context);
        // When PatchProxy reports a replacement for this method, the call goes to accessDispatch
        // and the rest of the body is skipped; many methods here open with the same guard.
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "597ecc543c584dbea0f8ff531a263ba0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "597ecc543c584dbea0f8ff531a263ba0");
            return;
        }
        itemViews = new HashMap<>();
        // For example, 80 dp at a display density of 2.0 gives 160 px.
        defaultItemHeight = (int) com.facebook.react.uimanager.PixelUtil.toPixelFromDIP(80f); // 初始化，计算offset的时候，避免默认高度为0
        exposureCounts = new HashMap<>();
        exposureTask = new ExposureReportTask(this);
        notifyTask = new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "11cc4dd17eb9344f2e538ab41601a11b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "11cc4dd17eb9344f2e538ab41601a11b");
                    return;
                }
                getItemAdapter(PullRefreshRecyclerView.this).notifyDataSetChanged();
            }
        };
        this.recyclerView2 = (RecyclerView) this.getRefreshableView();
        layoutManager = new LinearLayoutManager(context) {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public int getExtraLayoutSpace(final RecyclerView.State state) {
                if (PatchProxy.isSupport(new Object[]{state}, this, quickRedirect, false, "3522869bcbdd688985e252967adb1edb", 4611686018427387904L)) {
                    return (int) PatchProxy.accessDispatch(new Object[]{state}, this, quickRedirect, false, "3522869bcbdd688985e252967adb1edb");
                }
                return PullRefreshRecyclerView.this.getMeasuredHeight();
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Rows go back to the recycled pool when the RecyclerView detaches from its window.
        layoutManager.setRecycleChildrenOnDetach(true);
        // This prefetch count applies when this list sits inside another RecyclerView's rows.
        layoutManager.setInitialPrefetchItemCount(10);
        recyclerView2.setLayoutManager(layoutManager);
        recyclerView2.setItemViewCacheSize(LOGIC_CACHE_SIZE);
        recyclerView2.setAdapter(adapter = new ItemAdapter());
        recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect quickRedirect;
            // Starts at -1 so the first scroll callback always counts as a change of the last
            // visible position.
            private int lastVisiblePosition = -1;

            @Override
            public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, dx, dy}, this, quickRedirect, false, "7d383e1f5aa40170a5e0c469fe1cee41", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, dx, dy}, this, quickRedirect, false, "7d383e1f5aa40170a5e0c469fe1cee41");
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                int lastVisiblePos = getLayoutManager(PullRefreshRecyclerView.this).findLastVisibleItemPosition();
                // End reached fires only when the last visible position changes and lands on the
                // last index. With 20 items, moving from 18 to 19 fires once, and later scrolls
                // that keep 19 as the last visible position do not fire again.
                if (lastVisiblePosition != lastVisiblePos) {
                    lastVisiblePosition = lastVisiblePos;
                    if (lastVisiblePos + 1 == getLayoutManager(PullRefreshRecyclerView.this).getItemCount()) {
                        getEventDispatcher2(PullRefreshRecyclerView.this).dispatchEvent(new EndReachedEvent(getId()));
                    }
                }
                // Sent on every scroll callback; it carries the absolute estimated offset from
                // computeScrollOffset, not dy.
                getEventDispatcher2(PullRefreshRecyclerView.this).dispatchEvent(new ScrollEvent(PullRefreshRecyclerView.this.getId(), computeScrollOffset(PullRefreshRecyclerView.this)));
            }
        });
        itemViewPool = new ArrayList<>();
        childViews = new ArrayList<>();
        // Requires construction with a ReactContext; any other Context fails this cast.
        eventDispatcher = ((ReactContext) this.getContext()).getNativeModule(UIManagerModule.class).getEventDispatcher();
        this.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onRefresh(final PullToRefreshBase<RecyclerView> refreshView) {
                if (PatchProxy.isSupport(new Object[]{refreshView}, this, quickRedirect, false, "cf2ed751a56e6dcd9cc235afe48b735d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{refreshView}, this, quickRedirect, false, "cf2ed751a56e6dcd9cc235afe48b735d");
                    return;
                }
                // Each pull-to-refresh trigger from the base class reaches JS as onPullRefresh,
                // with an empty payload.
                getEventDispatcher2(PullRefreshRecyclerView.this).dispatchEvent(new PullRefreshEvent(PullRefreshRecyclerView.this.getId()));
            }
        });
    }

    @Override
    public final RecyclerView createRecyclerView(final Context context, final AttributeSet attributeSet) {
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, quickRedirect, false, "9b1e36e9c6fda4d1d0547067f02bceec", 4611686018427387904L)) {
            return (RecyclerView) PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, quickRedirect, false, "9b1e36e9c6fda4d1d0547067f02bceec");
        }
        this.recyclerView = new RecyclerView(context, attributeSet) {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
                if (PatchProxy.isSupport(new Object[]{motionEvent}, this, quickRedirect, false, "bacdfde365d8f282b8b6148a30c0ddcc", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, quickRedirect, false, "bacdfde365d8f282b8b6148a30c0ddcc");
                }
                try {
                    // Once RecyclerView claims the gesture, React Native is told that a native
                    // gesture started, so the JS touch responder stops handling it.
                    if (super.onInterceptTouchEvent(motionEvent)) {
                        com.facebook.react.uimanager.events.NativeGestureUtil.notifyNativeGestureStarted(this, motionEvent);
                        return true;
                    }
                } catch (IllegalArgumentException ex) {
                    Log.w("ReactNative", "Error intercepting touch event.", ex);
                }
                return false;
            }
        };
        return recyclerView;
    }

    /**
     * Last measure specs passed to onMeasure; the runnable posted by requestLayout replays them.
     * Both stay 0 until the first measure.
     */
    private int widthSpec;
    private int heightSpec;

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, quickRedirect, false, "aff45d0b085cd23b8f096c50dd297755", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, quickRedirect, false, "aff45d0b085cd23b8f096c50dd297755");
            return;
        }
        widthSpec = widthMeasureSpec;
        heightSpec = heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Last bounds passed to onLayout; the posted layout pass replays them together with the specs.
     */
    private int layoutLeft, layoutTop, layoutRight, layoutBottom;

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        if (PatchProxy.isSupport(new Object[]{changed ? (byte) 1 : (byte) 0, left, top, right, bottom}, this, quickRedirect, false, "ba81e16a8bc9e16afed745c7c8e62f80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{changed ? (byte) 1 : (byte) 0, left, top, right, bottom}, this, quickRedirect, false, "ba81e16a8bc9e16afed745c7c8e62f80");
            return;
        }
        layoutLeft = left;
        layoutTop = top;
        layoutRight = right;
        layoutBottom = bottom;
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void requestLayout() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e434ebf5b1c28c10fb863c3d067d546d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e434ebf5b1c28c10fb863c3d067d546d");
            return;
        }
        super.requestLayout();
        // Before a non-empty measure there are no useful specs to replay, so only the normal
        // request is made.
        if (getMeasuredWidth() <= 0 || getMeasuredHeight() <= 0) {
            return;
        }
        post(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "779310663662aed9caf14d7c37557c40", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "779310663662aed9caf14d7c37557c40");
                    return;
                }
                // forceLayout defeats measure caching, so measure still runs onMeasure when the
                // specs equal those of the last pass.
                PullRefreshRecyclerView.this.forceLayout();
                PullRefreshRecyclerView.this.measure(getWidthSpec(PullRefreshRecyclerView.this), getHeightSpec(PullRefreshRecyclerView.this));
                PullRefreshRecyclerView.this.layout(getLayoutLeft(PullRefreshRecyclerView.this), getLayoutTop(PullRefreshRecyclerView.this), getLayoutRight(PullRefreshRecyclerView.this), getLayoutBottom(PullRefreshRecyclerView.this));
            }
        });
    }

    /**
     * Replaces the per-position view types, where entry i is the view type of row i. The adapter
     * keeps this same list object and refreshes all rows. The list must not be null, because its
     * size is read right after.
     */
    public final void setDataViewTypeList(List<Integer> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, quickRedirect, false, "ff1e0f0f1ef814fcdb45bd918bcca44f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, quickRedirect, false, "ff1e0f0f1ef814fcdb45bd918bcca44f");
            return;
        }
        adapter.setItemTypes(list);
        int count = list.size();
        for (int i = 0; i < count; i++) {
            // Duplicate types only set the same cap again.
            int type = list.get(i);
            // Caps the type's pool and trims it from the end until at most POOL_SIZE entries remain.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(type, POOL_SIZE);
        }
    }

    /**
     * Height for a row of the given type: the sample view's measured height if one is registered,
     * otherwise defaultItemHeight. A type-3 sample measured at 240 px gives 240, and an
     * unregistered type gives 160 at density 2.0; a sample not yet measured reports 0.
     */
    private int measureItemHeight(final int viewType) {
        if (PatchProxy.isSupport(new Object[]{viewType}, this, quickRedirect, false, "ae5c82f51507aa1619ec089920dd776d", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{viewType}, this, quickRedirect, false, "ae5c82f51507aa1619ec089920dd776d");
        }
        View itemView = itemViews.get(viewType);
        return itemView != null ? itemView.getMeasuredHeight() : defaultItemHeight;
    }

    // region event

    public static final class PullRefreshEvent extends com.facebook.react.uimanager.events.Event<PullRefreshEvent> {
        public static ChangeQuickRedirect quickRedirect;

        private PullRefreshEvent(final int id) {
            super(id);
            if (PatchProxy.isSupport(new Object[]{id}, this, quickRedirect, false, "0065a021bcdd87fbc1495980c7844b5b", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{id}, this, quickRedirect, false, "0065a021bcdd87fbc1495980c7844b5b");
            }
        }

        @Override
        public final String getEventName() {
            return "onPullRefresh";
        }

        @Override
        public final void dispatch(final RCTEventEmitter rctEventEmitter) {
            if (PatchProxy.isSupport(new Object[]{rctEventEmitter}, this, quickRedirect, false, "9f71bd255f7b935c3c57379dd77ab312", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{rctEventEmitter}, this, quickRedirect, false, "9f71bd255f7b935c3c57379dd77ab312");
                return;
            }
            final WritableNativeMap writableNativeMap = new WritableNativeMap();
            // Goes to the view tag given at construction, which is the list's id.
            rctEventEmitter.receiveEvent(getViewTag(), "onPullRefresh", writableNativeMap);
        }
    }

    /**
     * Tells JS that the last row has just become the last visible one; the payload is an empty
     * map.
     */
    public static final class EndReachedEvent extends com.facebook.react.uimanager.events.Event<EndReachedEvent> {
        public static ChangeQuickRedirect quickRedirect;

        private EndReachedEvent(final int id) {
            super(id);
            if (PatchProxy.isSupport(new Object[]{id}, this, quickRedirect, false, "b8f6e0abf5a2bab94bed648d95e49410", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{id}, this, quickRedirect, false, "b8f6e0abf5a2bab94bed648d95e49410");
            }
        }

        @Override
        public final String getEventName() {
            return "onEndReached";
        }

        @Override
        public final void dispatch(final RCTEventEmitter rctEventEmitter) {
            if (PatchProxy.isSupport(new Object[]{rctEventEmitter}, this, quickRedirect, false, "ecfa14253ad0c16c22eaec4978c130c8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{rctEventEmitter}, this, quickRedirect, false, "ecfa14253ad0c16c22eaec4978c130c8");
                return;
            }
            final WritableNativeMap writableNativeMap = new WritableNativeMap();
            rctEventEmitter.receiveEvent(getViewTag(), "onEndReached", writableNativeMap);
        }
    }

    /**
     * Reports the estimated scroll position. Despite the field name, the value is the absolute
     * offset from computeScrollOffset, not a change per callback.
     */
    public static final class ScrollEvent extends com.facebook.react.uimanager.events.Event<ScrollEvent> {
        public static ChangeQuickRedirect quickRedirect;
        private int scrollDelta;

        private ScrollEvent(final int id, final int scrollDelta) {
            super(id);
            if (PatchProxy.isSupport(new Object[]{id, scrollDelta}, this, quickRedirect, false, "3e4ccfc637d0ac329b7cfcef983bff6c", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{id, scrollDelta}, this, quickRedirect, false, "3e4ccfc637d0ac329b7cfcef983bff6c");
                return;
            }
            this.scrollDelta = scrollDelta;
        }

        @Override
        public final void dispatch(final RCTEventEmitter rctEventEmitter) {
            if (PatchProxy.isSupport(new Object[]{rctEventEmitter}, this, quickRedirect, false, "94768dce46ee153a778c4de2629c23cb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{rctEventEmitter}, this, quickRedirect, false, "94768dce46ee153a778c4de2629c23cb");
                return;
            }
            final WritableNativeMap writableNativeMap = new WritableNativeMap();
            // Converted from pixels to dp; 300 px at density 2.0 is sent as delta 150.0.
            writableNativeMap.putDouble("delta", com.facebook.react.uimanager.PixelUtil.toDIPFromPixel(this.scrollDelta));
            rctEventEmitter.receiveEvent(getViewTag(), "onScroll", writableNativeMap);
        }

        @Override
        public final String getEventName() {
            return "onScroll";
        }
    }

    /**
     * Adapter over the per-position type list. Rows are empty ListItemContainer shells whose
     * height is fixed when they are created, and their SelectableItemView is supplied at bind
     * time.
     */
    public final class ItemAdapter extends RecyclerView.Adapter {
        public static ChangeQuickRedirect quickRedirect;
        List<Integer> itemTypes;

        public final void setItemTypes(final List<Integer> itemTypes) {
            if (PatchProxy.isSupport(new Object[]{itemTypes}, this, quickRedirect, false, "1eaa830c2daf0970ea4da863c8aa7384", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{itemTypes}, this, quickRedirect, false, "1eaa830c2daf0970ea4da863c8aa7384");
                return;
            }
            this.itemTypes = itemTypes;
            notifyDataSetChanged();
        }

        @Override
        public final int getItemCount() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "41692508db7b711c79d3f5eccad7db57", 4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "41692508db7b711c79d3f5eccad7db57");
            }
            // Zero rows until setDataViewTypeList supplies a list.
            return this.itemTypes != null ? this.itemTypes.size() : 0;
        }

        @Override
        public final int getItemViewType(final int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, quickRedirect, false, "cc4bdc9eba63701e3b3c7d5d24cf8087", 4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[]{position}, this, quickRedirect, false, "cc4bdc9eba63701e3b3c7d5d24cf8087");
            }
            // Requires a type list; positions come from getItemCount, so they stay in range of the
            // same list.
            return itemTypes.get(position);
        }

        public ItemAdapter() {
            if (PatchProxy.isSupport(new Object[]{PullRefreshRecyclerView.this}, this, quickRedirect, false, "65703ec49cf2b4f4cf9f32db2b295be0", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{PullRefreshRecyclerView.this}, this, quickRedirect, false, "65703ec49cf2b4f4cf9f32db2b295be0");
                return;
            }
            // 自动调用requestLayout()
            registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void onChanged() {
                    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6dd40363d80c79f6c145287702452c8c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6dd40363d80c79f6c145287702452c8c");
                        return;
                    }
                    super.onChanged();
                    // Only full-change notifications reach onChanged, such as those from
                    // setItemTypes and notifyTask; range notifications get no extra relayout
                    // request here.
                    getRecyclerView(PullRefreshRecyclerView.this).requestLayout();
                }
            });
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            if (PatchProxy.isSupport(new Object[]{itemViewHolder, position}, this, quickRedirect, false, "1f2f473ac3750bf67492cb63cd448180", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{itemViewHolder, position}, this, quickRedirect, false, "1f2f473ac3750bf67492cb63cd448180");
                return;
            }
            SelectableItemView mView = null;
            if (PatchProxy.isSupport(new Object[0], itemViewHolder, ItemViewHolder.quickRedirect, false, "c2e88fbe11ba35b710cb0a23a75e048b", 4611686018427387904L)) {
                mView = (SelectableItemView) PatchProxy.accessDispatch(new Object[0], itemViewHolder, ItemViewHolder.quickRedirect, false, "c2e88fbe11ba35b710cb0a23a75e048b");
            } else {
                mView = ((ListItemContainer) itemViewHolder.itemView).getItemView();
            }
            if (mView != null) {
                mView.dispatchItemPosition(position, true);
            } else {
                mView = pollCachedItemView(PullRefreshRecyclerView.this, getItemViewType(position));
                if (mView != null) {
                    mView.dispatchItemPosition(position, true);
                    if (PatchProxy.isSupport(new Object[]{mView}, itemViewHolder, ItemViewHolder.quickRedirect, false, "3cc77ad98e3ba99146e004b01c5f088a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{mView}, itemViewHolder, ItemViewHolder.quickRedirect, false, "3cc77ad98e3ba99146e004b01c5f088a");
                        return;
                    }
                    ((ListItemContainer) itemViewHolder.itemView).setItemView(mView);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            ItemViewHolder itemViewHolder;
            if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, quickRedirect, false, "0906b6a28d6e7050039d43c4dbc98f7b", 4611686018427387904L)) {
                return (ItemViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, quickRedirect, false, "0906b6a28d6e7050039d43c4dbc98f7b");
            }
            final ListItemContainer itemViewContainer = new ListItemContainer(PullRefreshRecyclerView.this.getContext());
            final int height = getItemHeight(PullRefreshRecyclerView.this, viewType);
            // 设置高度
            itemViewContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            recordExposure(PullRefreshRecyclerView.this, viewType);
            itemViewHolder = new ItemViewHolder(itemViewContainer);
            return itemViewHolder;
        }
    }

    /**
     * Holds a ListItemContainer as its itemView, which onBindViewHolder casts back to that type.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect quickRedirect;

        public ItemViewHolder(final ListItemContainer container) {
            super(container);
            if (PatchProxy.isSupport(new Object[]{container}, this, quickRedirect, false, "c3f2c126f7fef757b74a027efe0598ca", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{container}, this, quickRedirect, false, "c3f2c126f7fef757b74a027efe0598ca");
            }
        }
    }

    /**
     * Tells JS which index an item reported as selected, under the key index.
     */
    public static final class SelectIndexEvent extends com.facebook.react.uimanager.events.Event<SelectIndexEvent> {
        public static ChangeQuickRedirect quickRedirect;
        private int selectedIndex;

        SelectIndexEvent(final int id, final int selectedIndex) {
            super(id);
            if (PatchProxy.isSupport(new Object[]{id, selectedIndex}, this, quickRedirect, false, "66408d88d50242329891cb32d221ded6", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{id, selectedIndex}, this, quickRedirect, false, "66408d88d50242329891cb32d221ded6");
                return;
            }
            this.selectedIndex = selectedIndex;
        }

        @Override
        public final String getEventName() {
            return "onSelectIndex";
        }

        @Override
        public final void dispatch(final RCTEventEmitter rctEventEmitter) {
            if (PatchProxy.isSupport(new Object[]{rctEventEmitter}, this, quickRedirect, false, "e832e0c5c83e0ea78db6f59b3830544a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{rctEventEmitter}, this, quickRedirect, false, "e832e0c5c83e0ea78db6f59b3830544a");
                return;
            }
            final WritableNativeMap writableNativeMap = new WritableNativeMap();
            writableNativeMap.putInt("index", this.selectedIndex);
            rctEventEmitter.receiveEvent(getViewTag(), "onSelectIndex", writableNativeMap);
        }
    }

    /**
     * Carries the per-type row creation counts to JS as reinforceViewList.
     */
    public static final class ReinforceViewListEvent extends com.facebook.react.uimanager.events.Event<SelectIndexEvent> {
        public static ChangeQuickRedirect quickRedirect;
        private Map<Integer, Integer> reinforceCounts;

        ReinforceViewListEvent(final int id, final Map<Integer, Integer> reinforceCounts) {
            super(id);
            if (PatchProxy.isSupport(new Object[]{id, reinforceCounts}, this, quickRedirect, false, "1ff44ffc09bc8796aeaf4737e1382b2e", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{id, reinforceCounts}, this, quickRedirect, false, "1ff44ffc09bc8796aeaf4737e1382b2e");
                return;
            }
            this.reinforceCounts = reinforceCounts;
        }

        @Override
        public final void dispatch(final RCTEventEmitter rctEventEmitter) {
            if (PatchProxy.isSupport(new Object[]{rctEventEmitter}, this, quickRedirect, false, "bf13728c655fec14404148b71f0d9b2c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{rctEventEmitter}, this, quickRedirect, false, "bf13728c655fec14404148b71f0d9b2c");
                return;
            }
            final WritableMap writableNativeArray = new WritableNativeMap();
            // WritableMap keys are strings, so integer types become their decimal text; {2=3, 5=1}
            // is sent as {"2": 3, "5": 1}. Values are unboxed, so a null count would throw, but
            // recordExposure only stores numbers.
            for (Integer key : this.reinforceCounts.keySet()) {
                final Integer value = this.reinforceCounts.get(key);
                writableNativeArray.putInt(String.valueOf(key), value);
            }
            rctEventEmitter.receiveEvent(getViewTag(), "reinforceViewList", writableNativeArray);
        }

        @Override
        public final String getEventName() {
            return "reinforceViewList";
        }
    }
    // endregion ----------------------------------------

    public static int getItemHeight(PullRefreshRecyclerView pullRefreshRecyclerView, int viewType) {
        // Row height used by onCreateViewHolder; it delegates to measureItemHeight.
        return pullRefreshRecyclerView.measureItemHeight(viewType);
    }

    public static Map getExposureCounts(PullRefreshRecyclerView pullRefreshRecyclerView) {
        // Returns the live count map, not a copy, so ExposureReportTask's clear empties the list's
        // own counts.
        return pullRefreshRecyclerView.exposureCounts;
    }

    public static com.facebook.react.uimanager.events.EventDispatcher getEventDispatcher2(PullRefreshRecyclerView pullRefreshRecyclerView) {
        return pullRefreshRecyclerView.eventDispatcher;
    }

    /**
     * Adds one to the count for view type i and then reschedules the report. Any pending
     * ExposureReportTask is removed and posted again 100 ms later, so a burst of row creations
     * yields one event; rows of types 1, 1, 2 created within 100 ms of each other are reported
     * once as {1=2, 2=1}.
     */
    public static void recordExposure(PullRefreshRecyclerView pullRefreshRecyclerView, int i) {
        if (PatchProxy.isSupport(new Object[]{i}, pullRefreshRecyclerView, quickRedirect, false, "463297049e4b64ed2d6358077e150da0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{i}, pullRefreshRecyclerView, quickRedirect, false, "463297049e4b64ed2d6358077e150da0");
            return;
        }
        int cnt = pullRefreshRecyclerView.exposureCounts.containsKey(i) ? pullRefreshRecyclerView.exposureCounts.get(i) : 0;
        pullRefreshRecyclerView.exposureCounts.put(i, cnt + 1);
        pullRefreshRecyclerView.removeCallbacks(pullRefreshRecyclerView.exposureTask);
        pullRefreshRecyclerView.postDelayed(pullRefreshRecyclerView.exposureTask, 100);
    }

    /**
     * Linear scan for the first pooled view of type i. That view is removed and returned; when
     * none matches, null is returned and the pool is unchanged.
     */
    public static SelectableItemView pollCachedItemView(PullRefreshRecyclerView pullRefreshRecyclerView, int i) {
        if (PatchProxy.isSupport(new Object[]{i}, pullRefreshRecyclerView, quickRedirect, false, "2d2f3910bde3310a06f7913e6f961ab3", 4611686018427387904L)) {
            return (SelectableItemView) PatchProxy.accessDispatch(new Object[]{i}, pullRefreshRecyclerView, quickRedirect, false, "2d2f3910bde3310a06f7913e6f961ab3");
        }
        SelectableItemView matchedItemContainer = null;
        int size = pullRefreshRecyclerView.itemViewPool.size();
        for (int index = 0; index < size; index++) {
            SelectableItemView data = pullRefreshRecyclerView.itemViewPool.get(index);
            if (data.getViewType() == i) {
                matchedItemContainer = data;
                break;
            }
        }
        if (matchedItemContainer != null) {
            // Removes by object; the scan stopped at the first match, so the first equal entry is
            // taken out.
            pullRefreshRecyclerView.itemViewPool.remove(matchedItemContainer);
        }
        return matchedItemContainer;
    }

    public static ItemAdapter getItemAdapter(PullRefreshRecyclerView pullRefreshRecyclerView) {
        return pullRefreshRecyclerView.adapter;
    }

    public static LinearLayoutManager getLayoutManager(PullRefreshRecyclerView pullRefreshRecyclerView) {
        return pullRefreshRecyclerView.layoutManager;
    }

    /**
     * Estimates how far the content is scrolled: the hidden part of the first visible row (minus
     * its top) plus the per-type height of every earlier row. With first visible position 3, a top
     * of -50 and three earlier rows of 160 px, the result is 50 + 480 = 530. The cost grows with
     * the first visible position.
     */
    public static int computeScrollOffset(PullRefreshRecyclerView pullRefreshRecyclerView) {
        if (PatchProxy.isSupport(new Object[0], pullRefreshRecyclerView, quickRedirect, false, "82895edb7d0d25f1931a80d935ba0101", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], pullRefreshRecyclerView, quickRedirect, false, "82895edb7d0d25f1931a80d935ba0101");
        }
        int offset = 0;
        // With no visible row this is RecyclerView.NO_POSITION (-1). Then no view is found and the
        // loop runs zero times, so the offset is 0.
        int firstItemPos = pullRefreshRecyclerView.layoutManager.findFirstVisibleItemPosition();
        View firstItemContainer = pullRefreshRecyclerView.layoutManager.findViewByPosition(firstItemPos);
        if (firstItemContainer != null) {
            offset = -firstItemContainer.getTop();
        }
        // 累加内容区域不可见的高度
        for (int i = 0; i < firstItemPos; i++) {
            // Reads the adapter's type list directly, so that list must cover every position
            // before the first visible one.
            int itemType = pullRefreshRecyclerView.adapter.itemTypes.get(i);
            int mItemHeight = pullRefreshRecyclerView.measureItemHeight(itemType);
            offset += mItemHeight;
        }
        return offset;
    }

    /**
     * The accessors below return the recorded measure specs and layout bounds, which the runnable
     * posted in requestLayout reads.
     */
    public static int getWidthSpec(PullRefreshRecyclerView pullRefreshRecyclerView) {
        return pullRefreshRecyclerView.widthSpec;
    }

    public static int getHeightSpec(PullRefreshRecyclerView pullRefreshRecyclerView) {
        return pullRefreshRecyclerView.heightSpec;
    }

    public static int getLayoutLeft(PullRefreshRecyclerView pullRefreshRecyclerView) {
        return pullRefreshRecyclerView.layoutLeft;
    }

    public static int getLayoutTop(PullRefreshRecyclerView pullRefreshRecyclerView) {
        return pullRefreshRecyclerView.layoutTop;
    }

    public static int getLayoutRight(PullRefreshRecyclerView pullRefreshRecyclerView) {
        return pullRefreshRecyclerView.layoutRight;
    }

    public static int getLayoutBottom(PullRefreshRecyclerView pullRefreshRecyclerView) {
        return pullRefreshRecyclerView.layoutBottom;
    }

    public static RecyclerView getRecyclerView(PullRefreshRecyclerView pullRefreshRecyclerView) {
        // Returns recyclerView2, the view that holds the adapter and layout manager; the adapter
        // observer asks it to relayout.
        return pullRefreshRecyclerView.recyclerView2;
    }
}
