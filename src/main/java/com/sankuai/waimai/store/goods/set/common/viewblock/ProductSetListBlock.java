/*
 * Abstract block that turns its root view into a two-column grid RecyclerView, fills it with the
 * adapter a subclass returns from createAdapter, and registers a hidden loading footer with that
 * adapter. initViews must run before the other methods, because it sets recyclerView,
 * layoutManager and adapter. bindData gives the adapter its items, listener, PoiManager and tag,
 * and installs a scroll listener that asks for more items when scrolling stops at the bottom and
 * shows the footer only past two screen heights. Methods open with a PatchProxy check that can
 * hand the call to a redirect instead of the body.
 */
package com.sankuai.waimai.store.goods.set.common.viewblock;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.NullCheckUtil;
import com.sankuai.shangou.stone.util.RecyclerViewUtils;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.goods.set.common.adapter.OperationAdapter;
import com.sankuai.waimai.store.goods.set.common.listener.GoodsSetActionListener;
import com.sankuai.waimai.store.goods.set.common.model.SpuWrapper;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

import java.util.List;

public abstract class ProductSetListBlock extends BaseBlock {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Also read by reallyPastFirstScreen and used for positioned scrolls.
     */
    public GridLayoutManager layoutManager;
    public OperationAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Kept so bindData can remove the previous listener before adding a new one; null until the
     * first bindData.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Created and hidden in initViews, then put into the adapter's footerViews.
     */
    public View footerView;

    /**
     * True once the estimated scroll distance exceeds twice the screen height. Example: on a 1,500
     * px screen the threshold is 3,000, so an offset of 3,050 counts as past and 2,900 does not.
     */
    public static boolean isPastFirstScreen(ProductSetListBlock block) {
        if (PatchProxy.isSupport(new Object[]{}, block, changeQuickRedirect, false, "aceee838f35b856a1703b7fb58e0dd58", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{}, block, changeQuickRedirect, false, "aceee838f35b856a1703b7fb58e0dd58");
        }
        return block.reallyPastFirstScreen() > DensityUtil.getScreenHeight(block.context) * 2;
    }

    public ProductSetListBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4128a7193464ea37292d388b268f8cd3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4128a7193464ea37292d388b268f8cd3");
        }
    }

    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf704816706887a5c54b8386b6dbc7bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf704816706887a5c54b8386b6dbc7bb");
            return;
        }
        super.initViews();
        // The block's root view must itself be a RecyclerView, or this cast throws
        // ClassCastException.
        this.recyclerView = (RecyclerView) rootView;
        layoutManager = new GridLayoutManager(getContext(), 2);
        this.recyclerView.setLayoutManager(layoutManager);
        footerView = createNormalManualLoadingFooterView(getContext());
        ViewVisibilityUtil.hide(footerView);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        if (PatchProxy.isSupport(new Object[]{footerView}, adapter, OperationAdapter.quickRedirect, false, "afb6a1684d1a01715f095b1eb915c5e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{footerView}, adapter, OperationAdapter.quickRedirect, false, "afb6a1684d1a01715f095b1eb915c5e4");
            return;
        }
        // footer views are keyed by view type, starting at 2000
        if (adapter.getFooterCount() == 0) {
            adapter.footerViews.put(adapter.getFooterCount() + 2000, footerView);
            return;
        }
        // Otherwise the same View instance is looked for by identity so it is never added twice;
        // if absent it gets key getFooterCount() plus 2000, for example 2001 when getFooterCount()
        // returns 1.
        boolean alreadyAdded = false;
        for (int i = 0; i < adapter.footerViews.size(); i++) {
            if (adapter.footerViews.valueAt(i) == footerView) {
                alreadyAdded = true;
            }
        }
        if (!alreadyAdded) {
            adapter.footerViews.put(adapter.getFooterCount() + 2000, footerView);
        }
    }

    public abstract OperationAdapter createAdapter();

    /**
     * Estimates the scrolled distance in pixels as first visible position times that row's height
     * minus the row's top. Example: position 10, height 300, top -50 gives 3000 + 50 = 3050.
     * Returns 0 when the first visible position has no laid-out view, as in an empty list.
     */
    private int reallyPastFirstScreen() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "275cd6376674ed194346e535a6295b89", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "275cd6376674ed194346e535a6295b89");
        }
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        View viewByPosition = layoutManager.findViewByPosition(firstVisibleItemPosition);
        if (viewByPosition == null) {
            return 0;
        }
        return firstVisibleItemPosition * viewByPosition.getHeight() - viewByPosition.getTop();
    }

    /**
     * An empty adapter never triggers a load, even when the list sits at its bottom.
     */
    private boolean canLoadMore(RecyclerView recyclerView, int newState) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, "954ea721ce928c11729a0c8fc4c3f4fb", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, "954ea721ce928c11729a0c8fc4c3f4fb");
        }
        return !NullCheckUtil.isNull(recyclerView) && RecyclerViewUtils.isScrolledToBottom(recyclerView)
                && CollectionUtils2.getSize(NullCheckUtil.isNull(adapter) ? null : adapter.items) > 0;
    }

    /**
     * Inflated with no parent, so the view stays detached until the adapter places it, and layout_
     * attributes on the layout's root are not turned into layout params.
     */
    private View createNormalManualLoadingFooterView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "87b336014e7a230b768c9e37c6b626c8", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "87b336014e7a230b768c9e37c6b626c8");
        }
        return LayoutInflater.from(context).inflate(R.layout.wm_st_goods_list_view_footer, null, false);
    }

    /**
     * Scans adapter.items in order and scrolls to the first wrapper whose spu id equals spuId;
     * null wrappers or spus are skipped, and no match leaves the scroll position unchanged.
     */
    public final void scrollToSpuId(long spuId) {
        if (PatchProxy.isSupport(new Object[]{new Long(spuId)}, this, changeQuickRedirect, false, "d9ed6666cd48ae067136dfb28fc62d2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(spuId)}, this, changeQuickRedirect, false, "d9ed6666cd48ae067136dfb28fc62d2d");
            return;
        }
        final List<SpuWrapper> list = adapter.items;
        int size = CollectionUtils2.getSize(list);
        for (int i = 0; i < size; i++) {
            SpuWrapper spuWrapper = list.get(i);
            if (!NullCheckUtil.isNull(spuWrapper) && !NullCheckUtil.isNull(spuWrapper.spu) && spuWrapper.spu.getId() == spuId) {
                scrollToPosition(i);
                return;
            }
        }
    }

    /**
     * Positions outside 0 to items.size() - 1 are ignored; a valid one is placed at the top edge
     * of the grid.
     */
    public final void scrollToPosition(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "578b092d5d0cf6c3759efe215d95af78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "578b092d5d0cf6c3759efe215d95af78");
        } else if (position < 0 || position >= adapter.items.size()) {
        } else {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Can be called repeatedly; each call replaces the scroll listener rather than stacking
     * another. extraTag, listener and poiManager are stored on the adapter before setItems
     * receives the new items.
     */
    public final void bindData(final PoiManager poiManager, List<SpuWrapper> items,
                        final GoodsSetActionListener listener, String extraTag) {
        if (PatchProxy.isSupport(new Object[]{poiManager, items, listener, extraTag}, this, changeQuickRedirect, false, "2d6d995609edc07b84df3c967f384a3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiManager, items, listener, extraTag}, this, changeQuickRedirect, false, "2d6d995609edc07b84df3c967f384a3e");
            return;
        }
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "16a5314b0b28ce1bbf52f1b94fb05638", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "16a5314b0b28ce1bbf52f1b94fb05638");
        } else {
            // Without this removal every rebind would add one more listener, and onLoadMore would
            // fire once for each bind made so far.
            if (scrollListener != null) {
                recyclerView.removeOnScrollListener(scrollListener);
            }
            // Captures this call's listener, so a different listener takes effect only through a
            // later bindData.
            scrollListener = new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect quickRedirect;

                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, quickRedirect, false, "d1b3c9b22ee05b7eeb757f53b8e6f137", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, quickRedirect, false, "d1b3c9b22ee05b7eeb757f53b8e6f137");
                        return;
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(newState)}, this, quickRedirect, false, "a58c33b03fe511540ddb10629f36656f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(newState)}, this, quickRedirect, false, "a58c33b03fe511540ddb10629f36656f");
                        return;
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                    // A null listener turns off both loading and footer updates.
                    if (NullCheckUtil.isNull(listener)) {
                        return;
                    }
                    // 0 is RecyclerView.SCROLL_STATE_IDLE, so more items are requested only once
                    // scrolling stops, not during a fling.
                    if (newState == 0) {
                        if (canLoadMore(recyclerView, newState)) {
                            listener.onLoadMore();
                        }
                    }
                    // Runs on every state change, not only at idle.
                    if (isPastFirstScreen(ProductSetListBlock.this)) {
                        listener.setFooterVisibility(View.VISIBLE);
                    } else {
                        listener.setFooterVisibility(View.GONE);
                    }
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
        }
        adapter.extraTag = extraTag;
        adapter.listener = listener;
        adapter.poiHelper = poiManager;
        adapter.setItems(items);
    }

    /**
     * Redraws every row from adapter.items without rebinding listener or tag.
     */
    public final void notifyDataChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "90f0d2ff133e67d9dc43f1aa51813729", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "90f0d2ff133e67d9dc43f1aa51813729");
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * True when there is no adapter yet or it holds no items.
     */
    public final boolean isEmpty() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c4519f5bbd788fbd0e06fb6595901089", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c4519f5bbd788fbd0e06fb6595901089") : adapter == null || CollectionUtils2.getSize(adapter.items) <= 0;
    }
}
