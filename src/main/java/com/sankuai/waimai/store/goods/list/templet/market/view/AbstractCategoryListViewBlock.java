/*
 * Hosts a vertical RecyclerView of grouped shop categories, leaving subclasses to supply the
 * CategoryListAdapter through createAdapter. Setup runs in a fixed order: bindViews finds the
 * recycler view, initWithPoi creates the adapter, layout manager and listeners, and only then can
 * setCategories, setCallback and the other adapter-backed methods run, since they dereference
 * categoryAdapter. A click on a valid group selects it, sends a click event with category details,
 * forwards the click to the callback and smooth-scrolls to the selected group. Scrolling to the
 * end sends a view event. Most methods first let PatchProxy redirect the call.
 */
package com.sankuai.waimai.store.goods.list.templet.market.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.base.BaseCustomFrameLayout;
import com.sankuai.waimai.store.goods.list.templet.market.wmbase.IndexPair;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.newwidgets.MarketNestedScrollRecyclerView;
import com.sankuai.waimai.store.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.util.ListScrollWrapper;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;
import com.sankuai.waimai.store.widgets.recycler.WrappedRecyclerAdapter;
import com.sankuai.waimai.store.widgets.recycler.ExtendedLinearLayoutManager;
import com.sankuai.waimai.store.widgets.recycler.GroupedRecyclerAdapter;
import com.sankuai.waimai.store.widgets.recycler.SimpleItemClickListener;

import java.util.HashMap;
import java.util.List;

public abstract class AbstractCategoryListViewBlock extends BaseCustomFrameLayout implements AvailabilityEvent {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created by initWithPoi and null before that, so each adapter-backed method here needs
     * initWithPoi to have run.
     */
    protected CategoryListAdapter categoryAdapter;
    protected MarketNestedScrollRecyclerView recyclerView;

    /**
     * Set only through setCallback and invoked on each valid group click, so it must be set before
     * the user can click a group.
     */
    protected AvailabilityEvent.CouponDisplayConfig callback;

    /**
     * Supplies the poi id and container type for both tracking events; set in initWithPoi.
     */
    protected PoiManager poiManager;

    /**
     * Created in initWithPoi and driven by smoothScrollTo and by the delayed move in
     * selectCategory.
     */
    public ExtendedLinearLayoutManager layoutManager;

    /**
     * Called on each initWithPoi; the returned adapter becomes categoryAdapter and is wrapped
     * before being set on the recycler view.
     */
    public abstract CategoryListAdapter createAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.wm_st_category_list_block_layout;
    }

    /**
     * Static accessor for the inherited context field, used by the click listener when building
     * the tracking event.
     */
    public static Context contextOf(AbstractCategoryListViewBlock block) {
        return block.context;
    }

    public AbstractCategoryListViewBlock(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    public AbstractCategoryListViewBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    public AbstractCategoryListViewBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    /**
     * Only stores the recycler view; the adapter and layout manager are attached later in
     * initWithPoi, so this must run first.
     */
    @Override
    public final View bindViews(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        this.recyclerView = (MarketNestedScrollRecyclerView) view.findViewById(R.id.category_list_block_layout_id);
        return view;
    }

    /**
     * str is passed as the first argument of both the view event on scroll end and the click event
     * on group selection. Each call replaces the adapter and layout manager and adds one more
     * scroll listener to the recycler view.
     */
    public final void initWithPoi(String str, PoiManager manager) {
        Object[] objArr = {str, manager};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.poiManager = manager;
        this.categoryAdapter = createAdapter();
        // The recycler view gets a WrappedRecyclerAdapter around categoryAdapter, while selection,
        // lookups and footers below talk to categoryAdapter directly.
        this.recyclerView.setAdapter(new WrappedRecyclerAdapter(this.categoryAdapter));
        this.layoutManager = new ExtendedLinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // ListScrollWrapper turns scroll callbacks into onScrolledToEnd; the map sent there
        // carries the poi id and container type.
        this.recyclerView.addOnScrollListener(new ListScrollWrapper(new ListScrollWrapper.Callback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onScrolledToEnd() {
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    HashMap hashMap = new HashMap();
                    PoiManager poiManager = AbstractCategoryListViewBlock.this.poiManager;
                    hashMap.put("", poiManager.getPoiId());
                    hashMap.put("container_type", AbstractCategoryListViewBlock.this.poiManager.getContainerType());
                    JudasTracker.view(str, "").withParams(hashMap).send();
                    return;
                }
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            }
        }));
        // The base listener runs first, then the clicked index is checked against the group count
        // before any state changes.
        this.categoryAdapter.setOnItemClickListener(new SimpleItemClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onItemClick(GroupedRecyclerAdapter adapter, BaseRecyclerViewHolder holder, int i, int i2) {
                Object[] objArr = {adapter, holder, Integer.valueOf(i), Integer.valueOf(i2)};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    return;
                }
                super.onItemClick(adapter, holder, i, i2);
                // only react when the clicked index is a valid group of the adapter
                GroupedRecyclerAdapter groupedAdapter = AbstractCategoryListViewBlock.this.categoryAdapter;
                boolean isValidGroup = false;
                Object[] groupArgs = {Integer.valueOf(i)};
                ChangeQuickRedirect adapterRedirect = GroupedRecyclerAdapter.patchRedirect;
                if (PatchProxy.isSupport(groupArgs, groupedAdapter, adapterRedirect, false, "", 4611686018427387904L)) {
                    isValidGroup = ((Boolean) PatchProxy.accessDispatch(groupArgs, groupedAdapter, adapterRedirect, false, "")).booleanValue();
                } else if (i >= 0 && i < groupedAdapter.getGroupCount()) {
                    isValidGroup = true;
                }
                if (isValidGroup) {
                    // Selecting first matters: getGroupIndex below then returns the new selection,
                    // which drives both the tracked category and the scroll target.
                    AbstractCategoryListViewBlock.this.categoryAdapter.selectGroup(i);
                    PoiCategory category = AbstractCategoryListViewBlock.this.categoryAdapter.getItem(AbstractCategoryListViewBlock.this.categoryAdapter.getGroupIndex(), -1);
                    // When no category is found no event is sent, but the callback and the scroll
                    // below still run.
                    if (category != null) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("", AbstractCategoryListViewBlock.this.poiManager.getPoiId());
                        hashMap.put("container_type", AbstractCategoryListViewBlock.this.poiManager.getContainerType());
                        hashMap.put("category_name", category.getTagName());
                        // category_index records the clicked position i as a string, e.g. "2" for
                        // the third group.
                        hashMap.put("category_index", String.valueOf(i));
                        hashMap.put("category_id", category.getTagCode());
                        // category_type is added only for GoodsPoiCategory instances; other
                        // categories omit the key.
                        if (category instanceof GoodsPoiCategory) {
                            hashMap.put("category_type", ((GoodsPoiCategory) category).type);
                        }
                        JudasTracker.click(str, "").withContext(AbstractCategoryListViewBlock.contextOf(AbstractCategoryListViewBlock.this)).withParams(hashMap).send();
                    }
                    int groupIndex = AbstractCategoryListViewBlock.this.categoryAdapter.getGroupIndex();
                    // Requires setCallback to have run, since callback is dereferenced here
                    // without a null check.
                    AbstractCategoryListViewBlock.this.callback.onCategoryClick(adapter, holder, i, i2);
                    AbstractCategoryListViewBlock.this.smoothScrollTo(groupIndex);
                }
            }
        });
    }

    /**
     * The scroll is posted to this view's message queue, so it runs after the caller returns
     * rather than inside it. Any exception raised while scrolling is logged and not rethrown.
     */
    public void smoothScrollTo(final int position) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "");
            return;
        }
        post(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            public final void run() {
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                try {
                    ExtendedLinearLayoutManager manager = AbstractCategoryListViewBlock.this.layoutManager;
                    int target = position;
                    Object[] scrollArgs = {Integer.valueOf(target)};
                    ChangeQuickRedirect managerRedirect = ExtendedLinearLayoutManager.patchRedirect;
                    if (!PatchProxy.isSupport(scrollArgs, manager, managerRedirect, false, "", 4611686018427387904L)) {
                        // With no recycler view attached to the manager there is nothing to
                        // scroll, so the run ends without action.
                        if (manager.recyclerView != null) {
                            Context context = manager.recyclerView.getContext();
                            Object[] scrollerArgs = {context, manager};
                            ChangeQuickRedirect scrollerRedirect = ExtendedLinearLayoutManager.PositionSmoothScroller.patchRedirect;
                            RecyclerView.SmoothScroller smoothScroller;
                            if (PatchProxy.isSupport(scrollerArgs, null, scrollerRedirect, true, "", 4611686018427387904L)) {
                                smoothScroller = (ExtendedLinearLayoutManager.PositionSmoothScroller) PatchProxy.accessDispatch(scrollerArgs, null, scrollerRedirect, true, "");
                            } else {
                                // A fresh scroller is built on each call; startSmoothScroll hands
                                // it to the layout manager, which moves toward the target adapter
                                // position.
                                smoothScroller = new ExtendedLinearLayoutManager.PositionSmoothScroller(context, manager, -1, 0, false);
                            }
                            smoothScroller.setTargetPosition(target);
                            manager.startSmoothScroll(smoothScroller);
                        }
                        return;
                    }
                    PatchProxy.accessDispatch(scrollArgs, manager, managerRedirect, false, "");
                } catch (Exception e) {
                    LogUtil2.logException(e);
                }
            }
        });
    }

    /**
     * Replaces the adapter's data; the map is forwarded unchanged alongside the list.
     */
    public final void setCategories(List<PoiCategory> list, HashMap<String, Integer> hashMap) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{list, hashMap}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list, hashMap}, this, changeQuickRedirect, false, "");
            return;
        }
        this.categoryAdapter.setData(list, hashMap);
    }

    /**
     * Delegates the string lookup to the adapter and returns its IndexPair as is.
     */
    public final IndexPair findCategoryItem(String str) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (IndexPair) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "");
        }
        return this.categoryAdapter.findPosition(str);
    }

    /**
     * Stores the config for group clicks and also hands it to the adapter, so both use the same
     * object; needs initWithPoi first.
     */
    public void setCallback(AvailabilityEvent.CouponDisplayConfig couponDisplayConfig) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{couponDisplayConfig}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponDisplayConfig}, this, changeQuickRedirect, false, "");
            return;
        }
        this.callback = couponDisplayConfig;
        this.categoryAdapter.setCallback(couponDisplayConfig);
    }

    @Nullable
    public final PoiCategory getCategory(int i, int i2) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (PoiCategory) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, changeQuickRedirect, false, "");
        }
        return this.categoryAdapter.getItem(i, i2);
    }

    /**
     * Selection happens at once and its result is returned at once, while the list move is
     * deferred by 200 ms. The group index is read right after select, so the delayed move targets
     * the selection made by this call even if it changes again within the delay.
     */
    public final boolean selectCategory(int i, int i2, int i3) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}, this, changeQuickRedirect, false, "")).booleanValue();
        }
        boolean selected = this.categoryAdapter.select(i, i2, i3);
        final int groupIndex = this.categoryAdapter.getGroupIndex();
        postDelayed(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            public final void run() {
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                try {
                    // Failures here are logged and not rethrown, so a stale index cannot end the
                    // posted task with an exception.
                    AbstractCategoryListViewBlock.this.layoutManager.moveToPosition(groupIndex);
                } catch (Exception e) {
                    LogUtil2.logException(e);
                }
            }
        }, 200);
        return selected;
    }

    /**
     * Builds a blank view whose minimum height is i pixels and sets it as the adapter's footer,
     * e.g. i = 120 leaves at least 120 px below the last category.
     */
    public void setBottomMarginFooterHeight(int i) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "");
            return;
        }
        Object[] footerArgs = {Integer.valueOf(i)};
        ChangeQuickRedirect footerRedirect = patchRedirect;
        View view;
        if (PatchProxy.isSupport(footerArgs, this, footerRedirect, false, "", 4611686018427387904L)) {
            view = (View) PatchProxy.accessDispatch(footerArgs, this, footerRedirect, false, "");
        } else {
            view = new View(this.context);
            view.setMinimumHeight(i);
        }
        this.categoryAdapter.removeFooterView(view);
        this.categoryAdapter.addFooterView(view);
    }

    /**
     * Both index getters report the adapter's current selection, which selectGroup and select
     * update.
     */
    public int getGroupIndex() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).intValue();
        }
        return this.categoryAdapter.getGroupIndex();
    }

    public int getChildIndex() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).intValue();
        }
        return this.categoryAdapter.getChildIndex();
    }
}
