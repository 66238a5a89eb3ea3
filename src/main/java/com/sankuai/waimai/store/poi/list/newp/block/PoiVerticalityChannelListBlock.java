/*
 * Shows one page of a channel list and keeps it in step with a filter bar, a bottom guide and a
 * loader. onViewCreated wires the RecyclerView, adapter wrapper, spacing, scroll listener and
 * filter bar, and creates a PoiSpuListLoader that shares requestParam. Filter changes, becoming
 * visible and reaching the bottom each set a load type and page index on the loader's params and
 * ask it for a page. The loader reports back through onLoadStart, onDataLoaded and onLoadFailed.
 * bindResponse turns the response into holders, switches between a one-column list and a
 * two-column grid, and replaces or appends the adapter data. The block registers with OrderManager
 * in onViewCreated and unregisters in onDestroy; a markNeedsRefresh call is applied on the next
 * onResume.
 */
package com.sankuai.waimai.store.poi.list.newp.block;

import android.app.Dialog;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.cube.annotation.Cube;
import com.meituan.android.cube.core.pager.PagerItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.RecyclerViewUtils;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.newwidgets.NetInfoLoadView;
import com.sankuai.waimai.store.newwidgets.list.ListLoadingController;
import com.sankuai.waimai.store.newwidgets.list.LoadingFooterView;
import com.sankuai.waimai.store.newwidgets.list.SCRecyclerView;
import com.sankuai.waimai.store.observers.ObserverCallback;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.platform.domain.core.poi.PoiCommon;
import com.sankuai.waimai.store.poi.list.logreport.PoiListLogReporter;
import com.sankuai.waimai.store.poi.list.model.CategoryItem;
import com.sankuai.waimai.store.poi.list.newp.adapter.PoiListAdapter;
import com.sankuai.waimai.store.poi.list.newp.block.rxevent.EmptyEvent;
import com.sankuai.waimai.store.poi.list.newp.block.rxevent.RefreshEvent;
import com.sankuai.waimai.store.poi.list.newp.block.rxevent.ScrollPositionEvent;
import com.sankuai.waimai.store.poi.list.newp.block.rxevent.ScrollStateEvent;
import com.sankuai.waimai.store.poi.list.newp.contract.ChannelListContract;
import com.sankuai.waimai.store.poi.list.newp.filterbar.FilterBarLayoutHelper;
import com.sankuai.waimai.store.poi.list.newp.filterbar.FilterBarManager;
import com.sankuai.waimai.store.poi.list.newp.presenter.PoiSpuListLoader;
import com.sankuai.waimai.store.poilist.PoiListScrollListener;
import com.sankuai.waimai.store.repository.model.PoiChannelBackgroundConfig;
import com.sankuai.waimai.store.repository.model.PoiRecommend;
import com.sankuai.waimai.store.repository.model.PoiVerticality;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;
import com.sankuai.waimai.store.repository.model.SpuInfo;
import com.sankuai.waimai.store.repository.model.SpuVerticalityHolder;
import com.sankuai.waimai.store.util.DialogUtils2;
import com.sankuai.waimai.store.util.RedirectHolder2;
import com.sankuai.waimai.store.util.ToastUtils;
import com.sankuai.waimai.store.widgets.filterbar.home.controller.FilterBarController;
import com.sankuai.waimai.store.widgets.filterbar.home.model.FilterBarModel;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;
import com.sankuai.waimai.store.widgets.recycler.RecyclerAdapterWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A page block whose overridden methods receive visibility changes, list-edge scroll callbacks,
 * order observer queries and the loader's start, success and failure callbacks. Most view fields
 * stay null until onViewCreated has run, so nearly every method assumes that call already
 * happened.
 */
@Cube
public class PoiVerticalityChannelListBlock extends BaseBlock implements PagerItem, ListLoadingController, ObserverCallback, ChannelListContract.ChannelListCallback {
    /**
     * Static patch hook checked at the top of most methods. When PatchProxy.isSupport reports a
     * replacement, the call goes through accessDispatch and the body after the check is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private PoiListAdapter adapter;
    private FilterBarManager filterBar;
    private FilterBarLayoutHelper filterBarHelper;
    private PoiVerticalityBottomGuideBlock bottomGuideBlock;
    /**
     * Starts at 12 from the constructor and is replaced with the platform's scaled touch slop in
     * onViewCreated.
     */
    private int touchSlop;
    /**
     * Set by markNeedsRefresh and cleared in onResume, which refreshes the adapter once in the
     * same step.
     */
    private boolean needsRefresh;
    private SCRecyclerView recyclerView;
    private LoadingFooterView footerView;
    private NetInfoLoadView netInfoView;
    private Dialog dialog;
    private View emptyView;
    private TextView emptyTipView;
    private ImageView emptyIconView;
    /**
     * Request state shared with the loader, adapter, filter bar, log reporter and bottom guide.
     * This block also writes into it: the filter fields in onVisibilityChanged and templateCode in
     * bindResponse.
     */
    private PoiListParam requestParam;
    private PoiSpuListLoader presenter;
    /**
     * The current filter choice, held together with keyword and tagValue. onFilterChanged writes
     * all three, resetFilter clears them, onVisibilityChanged copies them into requestParam, and
     * the getters return them.
     */
    private int channelId;
    private String keyword;
    private String tagValue;
    /**
     * Compared with requestParam.categoryCode when the page becomes visible; a different code
     * clears the adapter before any reload.
     */
    public CategoryItem poiListModel;
    /**
     * Set to -1 by the constructor; this class does not write it anywhere else.
     */
    public int selectedIndex;

    /**
     * Only stores the request and sets defaults. No view exists yet, so nothing that touches
     * recyclerView, adapter or filterBar can run until onViewCreated.
     */
    public PoiVerticalityChannelListBlock(@NonNull PoiListParam requestParam) {
        Object[] objArr = {requestParam};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1b9159abe4e3b49804c12098ad6cf69b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1b9159abe4e3b49804c12098ad6cf69b");
            return;
        }
        this.touchSlop = 12;
        this.selectedIndex = -1;
        this.needsRefresh = false;
        this.requestParam = requestParam;
    }

    /**
     * Called from the filter bar's item-click callback so that other blocks receive an EmptyEvent.
     */
    private void postEmptyEvent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "35b5d2da3cbd80c0be09386a18d31de2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "35b5d2da3cbd80c0be09386a18d31de2");
            return;
        }
        postEvent(new EmptyEvent());
    }

    /**
     * Inflates without attaching (attachToRoot is false), leaving the block framework to add the
     * returned view to its parent.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "614e1ace3c8c7c02fed0059773fa3ca8", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "614e1ace3c8c7c02fed0059773fa3ca8") : layoutInflater.inflate(R.layout.wm_st_fragment_poi_verticality_sub, viewGroup, false);
    }

    /**
     * The setup order matters here. The recycler view is looked up before the adapter and
     * listeners are attached to it. The loader is created before the filter listener that calls
     * it. filterBar is assigned near the end, yet the scroll callbacks use it without a null
     * check. That works because no scroll can arrive before this method has returned.
     */
    @Override
    public final void onViewCreated(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dbe1853d69486758f323cf9761d241a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dbe1853d69486758f323cf9761d241a3");
            return;
        }
        super.onViewCreated(view);
        // Replaces the constructor's default of 12 with the device-scaled value, which needs a
        // Context that only exists now.
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        this.recyclerView = (SCRecyclerView) findViewById(R.id.wm_st_poi_channel_list);
        // The guide child block is created only when showBottomGuide is set. Otherwise
        // bottomGuideBlock stays null, which is why the scroll callbacks and updateGuideText check
        // it.
        if (this.requestParam.showBottomGuide) {
            this.bottomGuideBlock = addChildBlock(R.id.root_guide_view, new PoiVerticalityBottomGuideBlock(this.requestParam));
        }
        this.footerView = new LoadingFooterView(getContext());
        // The footer is created by hand instead of inflated from the layout, and is handed to the
        // adapter just below.
        this.footerView.setNoMoreViewHeight(R.dimen.wm_sc_common_dimen_60);
        this.netInfoView = (NetInfoLoadView) findViewById(R.id.layout_net_info_sub);
        this.emptyView = findViewById(R.id.rl_coming_so);
        this.emptyIconView = (ImageView) findViewById(R.id.img_empty);
        this.emptyTipView = (TextView) this.emptyView.findViewById(R.id.tv_empty_tip);
        // Hidden from the start; bindResponse and onLoadFailed decide later whether to show it.
        ViewVisibilityUtil.setGone(this.emptyView);
        // The loader gets this block as its callback and the same requestParam instance the rest
        // of the block uses.
        this.presenter = new PoiSpuListLoader(this, this.requestParam);
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        // Builds the adapter, its wrapper and the spacing decoration unless a patch replaces that
        // whole setup.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ecec2e013c7748e3dcd91cfd20693827", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ecec2e013c7748e3dcd91cfd20693827");
        } else {
            this.adapter = new PoiListAdapter(getContext(), this.requestParam);
            this.adapter.setFooterView(this.footerView);
            SCRecyclerView sCRecyclerView = this.recyclerView;
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
            // The wrapper only changes how attached holders are laid out. Under a
            // LinearLayoutManager the item layout params are not the staggered kind, so the
            // override does nothing there.
            sCRecyclerView.setAdapter(PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "25804b45979b8962ee9fcb2b37b5fd94", 4611686018427387904L) ? (RecyclerAdapterWrapper) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "25804b45979b8962ee9fcb2b37b5fd94") : new RecyclerAdapterWrapper(this.adapter) {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
                    // Casts every attached holder to BaseRecyclerViewHolder, so the wrapped
                    // adapter must create only that holder type or a ClassCastException follows.
                    BaseRecyclerViewHolder baseRecyclerViewHolder = (BaseRecyclerViewHolder) holder;
                    Object[] objArr4 = {baseRecyclerViewHolder};
                    ChangeQuickRedirect changeQuickRedirect4 = patchRedirect;
                    if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect4, false, "cae22ee7dc80707ed1573e23f76bdfd6", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect4, false, "cae22ee7dc80707ed1573e23f76bdfd6");
                        return;
                    }
                    ViewGroup.LayoutParams layoutParams = baseRecyclerViewHolder.itemView.getLayoutParams();
                    // A full span only has meaning in the two-column grid that fillSpuItems
                    // installs.
                    if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                        StaggeredGridLayoutManager.LayoutParams staggeredParams = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                        int itemViewType = baseRecyclerViewHolder.getItemViewType();
                        // these view types take the full row width
                        if (itemViewType == -2147483647 || itemViewType == -2147483646) {
                            staggeredParams.setFullSpan(true);
                        }
                    }
                }
            });
            SCRecyclerView sCRecyclerView2 = this.recyclerView;
            Object[] objArr4 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect4 = patchRedirect;
            // Adds gaps only in the grid layout. In the linear list the offsets stay as
            // RecyclerView passed them in, which it clears to zero before each call.
            sCRecyclerView2.addItemDecoration(PatchProxy.isSupport(objArr4, this, changeQuickRedirect4, false, "3d4340658c6d2be57d009e32820e5a72", 4611686018427387904L) ? (RecyclerView.ItemDecoration) PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect4, false, "3d4340658c6d2be57d009e32820e5a72") : new RecyclerView.ItemDecoration() {
                public static ChangeQuickRedirect patchRedirect;
                // Both spacings are read from dimension resources once, when the decoration is
                // built, and are reused for every item.
                public int edgeSpacing = PoiVerticalityChannelListBlock.this.getHostContext().getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_16);
                public int itemSpacing = PoiVerticalityChannelListBlock.this.getHostContext().getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_4);

                @Override
                public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                    Object[] objArr5 = {rect, view, recyclerView, state};
                    ChangeQuickRedirect changeQuickRedirect5 = patchRedirect;
                    if (PatchProxy.isSupport(objArr5, this, changeQuickRedirect5, false, "8578e7efc52d98005fb6d0476df12970", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect5, false, "8578e7efc52d98005fb6d0476df12970");
                    } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager.LayoutParams staggeredParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                        int index = staggeredParams.getSpanIndex();
                        // Full-span rows, such as the header and footer views, take no spacing so
                        // that they stay flush with the list edges.
                        if (staggeredParams.isFullSpan()) {
                            rect.left = 0;
                            rect.right = 0;
                            rect.top = 0;
                            rect.bottom = 0;
                        } else if (index % 2 == 0) {
                            rect.left = this.edgeSpacing;
                            rect.bottom = this.itemSpacing;
                            rect.right = this.itemSpacing;
                            rect.top = this.itemSpacing;
                        } else {
                            rect.right = this.edgeSpacing;
                            rect.bottom = this.itemSpacing;
                            rect.top = this.itemSpacing;
                            rect.left = this.itemSpacing;
                        }
                    }
                }
            });
            // The flower channel gets its own background on the list's parent view. The parent
            // check avoids a null dereference when the list is not attached to a parent.
            if (this.requestParam.isFlowerChannel() && this.recyclerView.getParent() != null) {
                ((View) this.recyclerView.getParent()).setBackground(getHostContext().getDrawable(R.drawable.wm_sg_bg_channel_flower));
            }
        }
        Object[] objArr5 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect5 = patchRedirect;
        if (PatchProxy.isSupport(objArr5, this, changeQuickRedirect5, false, "db295d9100a74e5c925e3a5016873bac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect5, false, "db295d9100a74e5c925e3a5016873bac");
        } else {
            // Makes this block receive onScrollToBottom and onScrollToTop, which drive paging.
            this.recyclerView.setOnScrollToBottomOrTopListener(this);
            SCRecyclerView sCRecyclerView3 = this.recyclerView;
            Object[] objArr6 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect6 = patchRedirect;
            sCRecyclerView3.addOnScrollListener(PatchProxy.isSupport(objArr6, this, changeQuickRedirect6, false, "6e9df44008eff9fd484a7f3888c229c3", 4611686018427387904L) ? (RecyclerView.OnScrollListener) PatchProxy.accessDispatch(objArr6, this, changeQuickRedirect6, false, "6e9df44008eff9fd484a7f3888c229c3") : new PoiListScrollListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onScrollForward(int i) {
                    Object[] objArr7 = {Integer.valueOf(i)};
                    ChangeQuickRedirect changeQuickRedirect7 = patchRedirect;
                    if (PatchProxy.isSupport(objArr7, this, changeQuickRedirect7, false, "0bbf3319a9a68a7ddf6b06438d2e892e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr7, this, changeQuickRedirect7, false, "0bbf3319a9a68a7ddf6b06438d2e892e");
                        return;
                    }
                    // The filter bar only follows a forward scroll once item 0 has left the
                    // screen, that is when the first visible position is above 0.
                    if (RecyclerViewUtils.getFirstVisiblePosition(PoiVerticalityChannelListBlock.this.recyclerView) > 0) {
                        PoiVerticalityChannelListBlock.this.filterBar.offsetBy(i);
                    }
                    // Shows the guide once the last visible position has passed the adapter's
                    // anchor position, and hides it otherwise. A negative anchor always hides it.
                    // With an anchor of 10, a last visible position of 12 shows the guide and a
                    // last visible position of 10 hides it.
                    if (PoiVerticalityChannelListBlock.this.bottomGuideBlock != null) {
                        int b = RecyclerViewUtils.getLastVisiblePosition(PoiVerticalityChannelListBlock.this.recyclerView);
                        int c = PoiVerticalityChannelListBlock.this.adapter.getAnchorPosition();
                        if (c < 0 || b <= c) {
                            PoiVerticalityChannelListBlock.this.bottomGuideBlock.hide();
                        } else {
                            PoiVerticalityChannelListBlock.this.bottomGuideBlock.show();
                        }
                    }
                }

                @Override
                public final void onScrollBackward(int i) {
                    Object[] objArr7 = {Integer.valueOf(i)};
                    ChangeQuickRedirect changeQuickRedirect7 = patchRedirect;
                    if (PatchProxy.isSupport(objArr7, this, changeQuickRedirect7, false, "210bd1d2e79aa90a41f18aae7312d8a6", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr7, this, changeQuickRedirect7, false, "210bd1d2e79aa90a41f18aae7312d8a6");
                        return;
                    }
                    // Unlike a forward scroll, a backward scroll always moves the filter bar, with
                    // the distance negated.
                    PoiVerticalityChannelListBlock.this.filterBar.offsetBy(-i);
                    if (PoiVerticalityChannelListBlock.this.bottomGuideBlock != null) {
                        int b = RecyclerViewUtils.getLastVisiblePosition(PoiVerticalityChannelListBlock.this.recyclerView);
                        int c = PoiVerticalityChannelListBlock.this.adapter.getAnchorPosition();
                        // Scrolling back can only hide the guide, and only when an anchor exists
                        // and the list has scrolled back to or above it. The guide is shown again
                        // only by a forward scroll or by checkGuideVisibility.
                        if (c >= 0 && b <= c) {
                            PoiVerticalityChannelListBlock.this.bottomGuideBlock.hide();
                        }
                    }
                }

                @Override
                public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
                    Object[] objArr7 = {recyclerView, Integer.valueOf(i), Integer.valueOf(i2)};
                    ChangeQuickRedirect changeQuickRedirect7 = patchRedirect;
                    if (PatchProxy.isSupport(objArr7, this, changeQuickRedirect7, false, "037f8f933d225a40a4c67c609ba9e43f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr7, this, changeQuickRedirect7, false, "037f8f933d225a40a4c67c609ba9e43f");
                        return;
                    }
                    super.onScrolled(recyclerView, i, i2);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // For the linear list, posts the first visible, last visible and first
                    // completely visible positions unchanged.
                    if (layoutManager instanceof LinearLayoutManager) {
                        int firstVisible = 0;
                        // Works out the first visible position directly and falls back to 0 when
                        // no LinearLayoutManager can be obtained.
                        Object[] objArr8 = {recyclerView};
                        ChangeQuickRedirect changeQuickRedirect8 = RecyclerViewUtils.patchRedirect;
                        if (PatchProxy.isSupport(objArr8, null, changeQuickRedirect8, true, "1f8d5e846a192b6eb3299375484329b4", 4611686018427387904L)) {
                            firstVisible = ((Integer) PatchProxy.accessDispatch(objArr8, null, changeQuickRedirect8, true, "1f8d5e846a192b6eb3299375484329b4")).intValue();
                        } else {
                            LinearLayoutManager linearLayoutManager = RecyclerViewUtils.getLinearLayoutManager(recyclerView);
                            if (linearLayoutManager != null) {
                                firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                            }
                        }
                        PoiVerticalityChannelListBlock.this.postEvent(new ScrollPositionEvent(firstVisible, RecyclerViewUtils.getLastVisiblePosition(recyclerView), RecyclerViewUtils.getFirstCompletelyVisiblePosition(recyclerView)));
                        return;
                    }
                    // For the grid, only the first span's entry of each array is used, and each
                    // value is halved with integer division. A first visible array of [6, 7] gives
                    // 3, and a last visible array of [11, 10] gives 5.
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        int[] firstPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions((int[]) null);
                        int[] secondPositions = staggeredGridLayoutManager.findLastVisibleItemPositions((int[]) null);
                        int[] thirdPositions = staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions((int[]) null);
                        int firstPosition = firstPositions[0] / 2;
                        int firstCompletePosition = thirdPositions[0] / 2;
                        PoiVerticalityChannelListBlock.this.postEvent(new ScrollPositionEvent(firstPosition, secondPositions[0] / 2, firstCompletePosition));
                    }
                }

                @Override
                public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
                    Object[] objArr7 = {recyclerView, Integer.valueOf(i)};
                    ChangeQuickRedirect changeQuickRedirect7 = patchRedirect;
                    if (PatchProxy.isSupport(objArr7, this, changeQuickRedirect7, false, "a3eadcbfa3fe5bf4c7516f0c841bf1a8", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr7, this, changeQuickRedirect7, false, "a3eadcbfa3fe5bf4c7516f0c841bf1a8");
                        return;
                    }
                    super.onScrollStateChanged(recyclerView, i);
                    PoiVerticalityChannelListBlock.this.postEvent(new ScrollStateEvent(i));
                }
            });
            // The reporter is built from the same requestParam, so its reports follow whatever the
            // block has written into that object.
            this.adapter.setLogReporter(new PoiListLogReporter(getContext(), this.requestParam));
        }
        Object[] objArr7 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect7 = patchRedirect;
        if (PatchProxy.isSupport(objArr7, this, changeQuickRedirect7, false, "e18bb824d62ea2240f34071f9d66b44c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr7, this, changeQuickRedirect7, false, "e18bb824d62ea2240f34071f9d66b44c");
        } else {
            // Built after the recycler view setup. The scroll listener above reads this field
            // lazily, so it must be set before the first scroll.
            this.filterBar = new FilterBarManager(getPageContext(), this.requestParam);
            FilterBarManager filterBarManager = this.filterBar;
            Object[] objArr8 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect8 = patchRedirect;
            filterBarManager.listener = PatchProxy.isSupport(objArr8, this, changeQuickRedirect8, false, "d520123a1834397070dde2dfd6719d52", 4611686018427387904L) ? (FilterBarManager.FilterBarListener) PatchProxy.accessDispatch(objArr8, this, changeQuickRedirect8, false, "d520123a1834397070dde2dfd6719d52") : new FilterBarManager.FilterBarListener() {
                public static ChangeQuickRedirect patchRedirect;

                // A tap on a filter bar item only posts an EmptyEvent. The data reload happens in
                // onFilterChanged.
                @Override
                public final void onItemClick(int i) {
                    Object[] objArr9 = {Integer.valueOf(i)};
                    ChangeQuickRedirect changeQuickRedirect9 = patchRedirect;
                    if (PatchProxy.isSupport(objArr9, this, changeQuickRedirect9, false, "4f7793b864f2ee8bdf55bea0c294a028", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr9, this, changeQuickRedirect9, false, "4f7793b864f2ee8bdf55bea0c294a028");
                    } else {
                        PoiVerticalityChannelListBlock.this.postEmptyEvent();
                    }
                }

                @Override
                public final void onFilterChanged(int i, boolean selected, String str, String str2) {
                    Object[] objArr9 = {Integer.valueOf(i), Byte.valueOf(selected ? (byte) 1 : (byte) 0), str, str2};
                    ChangeQuickRedirect changeQuickRedirect9 = patchRedirect;
                    if (PatchProxy.isSupport(objArr9, this, changeQuickRedirect9, false, "c4de50edeb4ce0396d2ce50221c8e314", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr9, this, changeQuickRedirect9, false, "c4de50edeb4ce0396d2ce50221c8e314");
                        return;
                    }
                    // Kept on the block so that the getters and the next onVisibilityChanged see
                    // the choice. requestParam itself is not updated here.
                    PoiVerticalityChannelListBlock.this.channelId = i;
                    PoiVerticalityChannelListBlock.this.keyword = str;
                    PoiVerticalityChannelListBlock.this.tagValue = str2;
                    PoiVerticalityChannelListBlock.this.scrollToTop();
                    PoiSpuListLoader poiSpuListLoader = PoiVerticalityChannelListBlock.this.presenter;
                    Object[] objArr10 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect10 = PoiSpuListLoader.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr10, poiSpuListLoader, changeQuickRedirect10, false, "09fd00f16d087f9bc5ec3c2e07844597", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr10, poiSpuListLoader, changeQuickRedirect10, false, "09fd00f16d087f9bc5ec3c2e07844597");
                        return;
                    }
                    // Load type 2 with page 0. bindResponse treats type 2 as a replacement of the
                    // data. onLoadStart shows the full-screen loader when the list is empty and a
                    // modal dialog otherwise.
                    poiSpuListLoader.params.loadType = 2L;
                    poiSpuListLoader.params.pageIndex = 0L;
                    poiSpuListLoader.loadPage(poiSpuListLoader.params, false);
                }

                @Override
                public final void onOpen() {
                    Object[] objArr9 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect9 = patchRedirect;
                    if (PatchProxy.isSupport(objArr9, this, changeQuickRedirect9, false, "7c56dbacf22e3d93b725db14522fe727", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr9, this, changeQuickRedirect9, false, "7c56dbacf22e3d93b725db14522fe727");
                    } else {
                        PoiVerticalityChannelListBlock.this.postEvent((Object) new RefreshEvent(true));
                    }
                }

                @Override
                public final void onClose() {
                    Object[] objArr9 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect9 = patchRedirect;
                    if (PatchProxy.isSupport(objArr9, this, changeQuickRedirect9, false, "6d66ddc4ddd0ab683583cbfd66378d3e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr9, this, changeQuickRedirect9, false, "6d66ddc4ddd0ab683583cbfd66378d3e");
                    } else {
                        PoiVerticalityChannelListBlock.this.postEvent((Object) new RefreshEvent(false));
                    }
                }
            };
            // The helper's view is later added as a hidden header in bindResponse and shown only
            // when a first page comes back empty.
            this.filterBarHelper = new FilterBarLayoutHelper(this.recyclerView, this.filterBar);
            FilterBarManager filterBarManager2 = this.filterBar;
            // Makes the filter bar visible, calling setVisible only when the view is not already
            // VISIBLE.
            Object[] objArr9 = {(byte) 1};
            ChangeQuickRedirect changeQuickRedirect9 = FilterBarManager.patchRedirect;
            if (PatchProxy.isSupport(objArr9, filterBarManager2, changeQuickRedirect9, false, "27cd94849f76d04d24471e4bdddd04f3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr9, filterBarManager2, changeQuickRedirect9, false, "27cd94849f76d04d24471e4bdddd04f3");
            } else {
                FilterBarController filterBarController = filterBarManager2.controller;
                Object[] objArr10 = {(byte) 1};
                ChangeQuickRedirect changeQuickRedirect10 = FilterBarController.patchRedirect;
                if (PatchProxy.isSupport(objArr10, filterBarController, changeQuickRedirect10, false, "291664a9600107935aa93d83c318a9d5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr10, filterBarController, changeQuickRedirect10, false, "291664a9600107935aa93d83c318a9d5");
                } else if (filterBarController.filterView.getView().getVisibility() != View.VISIBLE) {
                    filterBarController.setVisible(true);
                }
            }
        }
        // Paired with removeObserver in onDestroy; getObserverTag supplies the tag this block is
        // known by.
        OrderManager.getInstance().addObserver(this);
    }

    /**
     * Applies a refresh that markNeedsRefresh requested while the page was away. The flag is
     * cleared before the refresh, so further resumes do not repeat it.
     */
    @Override
    public final void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d981fd2a4e34b96a09bceecfae26ea99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d981fd2a4e34b96a09bceecfae26ea99");
            return;
        }
        super.onResume();
        if (this.needsRefresh) {
            this.needsRefresh = false;
            this.adapter.refresh();
        }
    }

    @Override
    public final void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c9652da84475663881fa1913b1350d3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c9652da84475663881fa1913b1350d3b");
            return;
        }
        super.onDestroy();
        OrderManager.getInstance().removeObserver(this);
    }

    /**
     * When the page becomes visible, its own filter choice is copied into the shared requestParam,
     * stale data is cleared, and a first page is loaded if refreshOnVisible is set. When hidden,
     * the filter bar is collapsed; that path uses filterBar without a null check, so onViewCreated
     * must have run.
     */
    @Override
    public final void onVisibilityChanged(boolean visible) {
        Object[] objArr = {Byte.valueOf(visible ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fd5713f3fe31dc19e052f7bf26303d0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fd5713f3fe31dc19e052f7bf26303d0e");
            return;
        }
        if (visible) {
            PoiListParam poiListParam = this.requestParam;
            poiListParam.channelId = this.channelId;
            poiListParam.keyword = this.keyword;
            poiListParam.tagValue = this.tagValue;
            // A null poiListModel skips the check. Otherwise the list is emptied when the model's
            // code differs from the request's categoryCode, so rows from another category are not
            // left on screen while the reload runs.
            if (this.poiListModel != null && this.poiListModel.code != this.requestParam.categoryCode) {
                this.adapter.setData((List) null);
            }
            if (this.requestParam.refreshOnVisible) {
                PoiSpuListLoader poiSpuListLoader = this.presenter;
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = PoiSpuListLoader.changeQuickRedirect;
                if (!PatchProxy.isSupport(objArr2, poiSpuListLoader, changeQuickRedirect2, false, "87cf00a8f722e3f59a34f7d2e8d8e5a2", 4611686018427387904L)) {
                    // Load type 1 with page 0. bindResponse replaces the data for this type, and
                    // onLoadStart shows the full-page loading view.
                    poiSpuListLoader.params.loadType = 1L;
                    poiSpuListLoader.params.pageIndex = 0L;
                    poiSpuListLoader.loadPage(poiSpuListLoader.params, false);
                    return;
                }
                PatchProxy.accessDispatch(objArr2, poiSpuListLoader, changeQuickRedirect2, false, "87cf00a8f722e3f59a34f7d2e8d8e5a2");
                return;
            }
            return;
        }
        this.filterBar.collapse();
    }

    /**
     * Collapses an open filter panel when the page pauses. The null check lets this run even if
     * the view was never created.
     */
    @Override
    public final void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bc10cbdafe4af1f538f991acfe9bac65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bc10cbdafe4af1f538f991acfe9bac65");
            return;
        }
        super.onPause();
        if (this.filterBar != null) {
            this.filterBar.collapse();
        }
    }

    /**
     * Asks for the next page while requestParam.hasMore is set, and otherwise switches the footer
     * to its no-more state. The footer shows loading before the loader's busy check, so a call
     * made while a load is running still shows the spinner but sends no second request.
     */
    @Override
    public final void onScrollToBottom() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "507b06b0af56355919aec1632c4f3d16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "507b06b0af56355919aec1632c4f3d16");
        } else if (this.requestParam.hasMore) {
            this.footerView.showLoading();
            PoiSpuListLoader poiSpuListLoader = this.presenter;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = PoiSpuListLoader.changeQuickRedirect;
            if (!PatchProxy.isSupport(objArr2, poiSpuListLoader, changeQuickRedirect2, false, "8e788d8d610fbc1f2fc59a48715e3966", 4611686018427387904L)) {
                if (poiSpuListLoader.loading) {
                    return;
                }
                // Load type 3 advances the page, for example from pageIndex 2 to 3. bindResponse
                // appends the result for this type instead of replacing the data.
                poiSpuListLoader.params.loadType = 3L;
                PoiListParam poiListParam = poiSpuListLoader.params;
                poiListParam.pageIndex++;
                poiSpuListLoader.loadPage(poiSpuListLoader.params, false);
                return;
            }
            PatchProxy.accessDispatch(objArr2, poiSpuListLoader, changeQuickRedirect2, false, "8e788d8d610fbc1f2fc59a48715e3966");
        } else {
            this.footerView.showNoMore();
        }
    }

    /**
     * Jumps to position 0 and collapses the filter bar. If no layout manager has been set yet,
     * getLayoutManager returns null and the resulting exception is logged instead of thrown.
     */
    public final void scrollToTop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b08079625fb781f65971963b70230048", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b08079625fb781f65971963b70230048");
            return;
        }
        try {
            this.recyclerView.getLayoutManager().scrollToPosition(0);
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
        // Collapse runs even when the scroll failed, so the bar never stays open over a list that
        // was meant to reset.
        hideFilterBar();
    }

    public final void hideFilterBar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ad5967a81d670e2479ff25fb04c3ad2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ad5967a81d670e2479ff25fb04c3ad2b");
        } else if (this.filterBar != null) {
            this.filterBar.collapse();
        }
    }

    /**
     * Returns the block tag as this observer's identity for OrderManager.
     */
    @Override
    public final String getObserverTag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bea109bbd98814f60465c6cd59245145", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bea109bbd98814f60465c6cd59245145") : getBlockTag();
    }

    /**
     * Successful loads of every type go to bindResponse, which reads the load type from the passed
     * parameters.
     */
    @Override
    public final void onDataLoaded(PoiVerticalityDataResponse poiVerticalityDataResponse, PoiListParam poiListParam, boolean isRefresh) {
        Object[] objArr = {poiVerticalityDataResponse, poiListParam, Byte.valueOf(isRefresh ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f284db2889c24d736c7431d6c8673ea8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f284db2889c24d736c7431d6c8673ea8");
        } else {
            bindResponse(poiListParam, poiVerticalityDataResponse);
        }
    }

    /**
     * Applies one response to the list. Load types 0, 1 and 2 rebuild the page: empty state,
     * headers, data, filter bar and filter helper. Any other type appends items. Every call then
     * restyles the filter bar, updates the guide, applies the background and clears all loading
     * indicators.
     */
    public final void bindResponse(PoiListParam poiListParam, @NonNull PoiVerticalityDataResponse poiVerticalityDataResponse) {
        Object[] objArr = {poiListParam, poiVerticalityDataResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5da021125e5536df1ec162393279b91d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5da021125e5536df1ec162393279b91d");
            return;
        }
        // Keeps the latest response on the loader before the items are built from it.
        this.presenter.verticalityData = poiVerticalityDataResponse;
        List<SpuVerticalityHolder> buildItems = buildItems(poiVerticalityDataResponse);
        // Hidden first; only the empty-page branch below shows it again.
        ViewVisibilityUtil.setGone(this.emptyView);
        this.requestParam.templateCode = poiVerticalityDataResponse.templateCode;
        if (poiListParam.loadType == 1 || poiListParam.loadType == 2 || poiListParam.loadType == 0) {
            // The generic empty tip appears only when nothing came back and no keyword or tag is
            // active. A filtered empty result instead shows the filter helper header further down,
            // so the filter controls stay reachable.
            if (CollectionUtils2.isEmpty(buildItems) && TextUtils.isEmpty(this.keyword) && TextUtils.isEmpty(this.tagValue)) {
                this.emptyTipView.setText(R.string.wm_sc_common_poi_list_empty_tip);
                ViewVisibilityUtil.setVisible(this.emptyView);
            } else if (this.adapter.getHeaderViews().size() == 0) {
                this.filterBar.setScrollOffset(0);
                this.adapter.addHeaderView(this.filterBar.getFilterBarView());
                this.filterBarHelper.getView().setMinimumHeight(DensityUtil.dp2px(getContext(), 600.0f));
                this.adapter.addHeaderView(this.filterBarHelper.getView());
                this.adapter.hideHeaderView(this.filterBarHelper.getView());
            }
            // Runs before setData, so the holder already carries the recommendation when its row
            // is bound.
            attachRecommend(poiVerticalityDataResponse.poiRecommend, buildItems);
            this.adapter.setData(buildItems);
            // Scrolls after the new data is set, so a replacement page always starts at the top.
            scrollToTop();
            this.filterBar.setFlowerMode(this.requestParam.isFlowerChannel());
            this.filterBar.prepare();
            // A quick filter is set only for the flower channel, and only when at least one of
            // sortList, filterList or middleFilter has entries.
            if (this.requestParam.isFlowerChannel() && poiVerticalityDataResponse.spuQuickFilter != null && CollectionUtils2.anyNotEmpty(poiVerticalityDataResponse.spuQuickFilter.sortList, poiVerticalityDataResponse.spuQuickFilter.filterList, poiVerticalityDataResponse.spuQuickFilter.middleFilter)) {
                this.filterBar.setQuickFilter(poiVerticalityDataResponse.spuQuickFilter);
            }
            this.filterBar.refresh();
            // Refreshed first and then collapsed, so a reload never leaves the panel open over new
            // content.
            this.filterBar.collapse();
            // With no items, the helper is bound with 1 and shown as a placeholder header;
            // otherwise it stays hidden.
            if (CollectionUtils2.isEmpty(buildItems)) {
                this.filterBarHelper.bind(this.requestParam, 1);
                this.adapter.showHeaderView(this.filterBarHelper.getView());
            } else {
                this.adapter.hideHeaderView(this.filterBarHelper.getView());
            }
        } else {
            // Any other load type, such as the type 3 set by onScrollToBottom, adds the items
            // after the current ones.
            this.adapter.appendData(buildItems);
        }
        // The flower channel styles the bar from the whole requestParam; other channels style it
        // only from the showBottomGuide flag. Both use the response's background config.
        if (this.requestParam.isFlowerChannel()) {
            this.filterBar.setStyle(FilterBarModel.fromParam(getHostContext(), this.requestParam, poiVerticalityDataResponse.backgroundConfig));
        } else {
            this.filterBar.setStyle(FilterBarModel.fromFlag(getHostContext(), this.requestParam.showBottomGuide, poiVerticalityDataResponse.backgroundConfig));
        }
        // Guide text and visibility are updated only when the guide block was created for this
        // flag in onViewCreated.
        if (this.requestParam.showBottomGuide) {
            updateGuideText(this.requestParam.guideTitle, this.requestParam.guideSubtitle);
            checkGuideVisibility();
        }
        applyBackgroundConfig(poiVerticalityDataResponse.backgroundConfig);
        // All three loading indicators are cleared, whatever kind of load showed them.
        this.netInfoView.hide();
        DialogUtils2.dismiss(this.dialog);
        this.footerView.reset();
    }

    /**
     * Puts the recommendation on the holder at poiIndex; poiIndex 3 targets the fourth holder.
     * Nothing happens when the recommendation or its poiList is empty, when no holder is found at
     * that index, or when the holder has no verticality, which is always the case for spu holders.
     */
    private void attachRecommend(@Nullable PoiRecommend poiRecommend, @NonNull List<SpuVerticalityHolder> list) {
        Object[] objArr = {poiRecommend, list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3f0bb2a61aa68f769052ce0e9963d32c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3f0bb2a61aa68f769052ce0e9963d32c");
        } else if (poiRecommend != null && !CollectionUtils2.isEmpty(poiRecommend.poiList)) {
            SpuVerticalityHolder spuVerticalityHolder = CollectionUtils2.get(list, poiRecommend.poiIndex);
            if (spuVerticalityHolder == null || spuVerticalityHolder.verticality == null) {
                return;
            }
            spuVerticalityHolder.verticality.poiRecommend = poiRecommend;
        }
    }

    /**
     * Picks the spu grid only when templateCode is 1 and spuList has entries. Otherwise it falls
     * back to poilist, even when templateCode is 1. When both lists are empty, the result is an
     * empty list, never null.
     */
    @NonNull
    private List<SpuVerticalityHolder> buildItems(@NonNull PoiVerticalityDataResponse poiVerticalityDataResponse) {
        Object[] objArr = {poiVerticalityDataResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d0d30a61a5b63e4741aed49bf523e61", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d0d30a61a5b63e4741aed49bf523e61");
        }
        ArrayList arrayList = new ArrayList();
        if (poiVerticalityDataResponse.templateCode == 1 && !CollectionUtils2.isEmpty(poiVerticalityDataResponse.spuList)) {
            fillSpuItems(poiVerticalityDataResponse.spuList, arrayList);
        } else if (!CollectionUtils2.isEmpty(poiVerticalityDataResponse.poilist)) {
            fillPoiItems(poiVerticalityDataResponse.poilist, arrayList);
        }
        return arrayList;
    }

    /**
     * Works on the response's list in place: later entries with an id already seen are removed,
     * the rest are wrapped as holders without an spu, and the one-column list layout is installed.
     * The caller's list is changed by this step.
     */
    private void fillPoiItems(@NonNull List<PoiVerticality> list, @NonNull List<SpuVerticalityHolder> list2) {
        Object[] objArr = {list, list2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d239a48a8fe678e95ebda2e654ecdbcf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d239a48a8fe678e95ebda2e654ecdbcf");
            return;
        }
        // The de-duplication has its own patch check. When a patch takes over, the entries are not
        // de-duplicated here, but they are still wrapped below.
        Object[] objArr2 = {list};
        ChangeQuickRedirect changeQuickRedirect2 = RedirectHolder2.patchRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "129e9c754f3e3ef9ba4fbd500ec245d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "129e9c754f3e3ef9ba4fbd500ec245d1");
        } else if (!CollectionUtils2.isEmpty(list)) {
            // blank out entries whose id was seen before, then drop the blanks
            Map<Object, Integer> idIndex = new HashMap<>();
            int index = 0;
            // The first entry with a given id is kept and later ones are set to null. Ids [5, 7,
            // 5] become [5, 7, null], and the removal loop then leaves [5, 7]. Null entries keep
            // their index slot but are not recorded.
            for (PoiCommon poiCommon : list) {
                if (poiCommon != null) {
                    if (idIndex.get(poiCommon.getId()) != null) {
                        list.set(index, null);
                    }
                    // The map is overwritten with the latest index, but only the presence of an id
                    // is read, so which index is stored makes no difference.
                    idIndex.put(poiCommon.getId(), index);
                }
                index++;
            }
            // Nulls are removed through the iterator in a separate pass, because removing during
            // the indexed pass above would shift the positions it relies on.
            Iterator<PoiVerticality> iterator = list.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == null) {
                    iterator.remove();
                }
            }
        }
        for (PoiVerticality poiVerticality : list) {
            // Null entries are skipped, which matters when the patch path above skipped the
            // removal.
            if (poiVerticality != null) {
                SpuVerticalityHolder spuVerticalityHolder = new SpuVerticalityHolder();
                spuVerticalityHolder.spu = null;
                spuVerticalityHolder.verticality = poiVerticality;
                list2.add(spuVerticalityHolder);
            }
        }
        // The layout manager is replaced only when it is not already a LinearLayoutManager, so
        // repeated loads keep the current one and its scroll state.
        if (!(this.recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext(), LinearLayoutManager.VERTICAL, false));
        }
    }

    /**
     * Wraps each usable spu as a holder without a verticality, with flags set to 7, and installs
     * the two-column grid. Entries that are null, have a null spu, or have spu status -99 are
     * dropped.
     */
    private void fillSpuItems(@NonNull List<SpuInfo> list, @NonNull List<SpuVerticalityHolder> list2) {
        Object[] objArr = {list, list2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "517a5178962017cdc626a8b7fc1ab608", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "517a5178962017cdc626a8b7fc1ab608");
            return;
        }
        for (SpuInfo spuInfo : list) {
            if (spuInfo != null && spuInfo.spu != null && spuInfo.spu.status != -99) {
                SpuVerticalityHolder spuVerticalityHolder = new SpuVerticalityHolder();
                spuVerticalityHolder.spu = spuInfo;
                spuVerticalityHolder.verticality = null;
                spuVerticalityHolder.flags = 7;
                list2.add(spuVerticalityHolder);
            }
        }
        if (!(this.recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            // Two spans in orientation 1, which is StaggeredGridLayoutManager.VERTICAL. The
            // decoration and the full-span wrapper above only act under this layout manager.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
            this.recyclerView.setLayoutManager(staggeredGridLayoutManager);
        }
    }

    /**
     * Applied after every load, including appended pages, using the response's background config
     * together with requestParam.
     */
    private void applyBackgroundConfig(PoiChannelBackgroundConfig poiChannelBackgroundConfig) {
        Object[] objArr = {poiChannelBackgroundConfig};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "34642508bc851fbc075b01b913de73a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "34642508bc851fbc075b01b913de73a7");
        } else {
            this.filterBar.setBackgroundStyle(FilterBarModel.fromParam(getHostContext(), this.requestParam, poiChannelBackgroundConfig));
        }
    }

    /**
     * Posted to the recycler view so the positions are read after the new data has been laid out.
     * It can only show the guide, when an anchor exists and the last visible position is past it.
     * bindResponse calls it only when showBottomGuide is set, which is also when bottomGuideBlock
     * is created.
     */
    private void checkGuideVisibility() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1c2afc6954e86d3371379c4fee7061d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1c2afc6954e86d3371379c4fee7061d6");
        } else {
            this.recyclerView.post(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "a00cc3add310d2735dd93971d3059dc2", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "a00cc3add310d2735dd93971d3059dc2");
                        return;
                    }
                    int b = RecyclerViewUtils.getLastVisiblePosition(PoiVerticalityChannelListBlock.this.recyclerView);
                    int c = PoiVerticalityChannelListBlock.this.adapter.getAnchorPosition();
                    if (c >= 0 && b > c) {
                        PoiVerticalityChannelListBlock.this.bottomGuideBlock.show();
                    }
                }
            });
        }
    }

    /**
     * Chooses the loading indicator from the load type. Type 2 shows the full-page loader on an
     * empty list and otherwise a modal dialog. Type 1 always shows the full-page loader. Other
     * types show nothing here, because onScrollToBottom already set the footer.
     */
    @Override
    public final void onLoadStart(PoiListParam poiListParam, boolean isRefresh) {
        Object[] objArr = {poiListParam, Byte.valueOf(isRefresh ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c3eb1226ba978c87259b3d8da36a0e5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c3eb1226ba978c87259b3d8da36a0e5a");
        } else if (poiListParam.loadType == 2) {
            if (this.adapter.isEmpty()) {
                this.netInfoView.showLoading();
                return;
            }
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "73e3633167037fb0320695f13cffab74", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "73e3633167037fb0320695f13cffab74");
                return;
            }
            // Any earlier dialog is dismissed before a new one is shown, so the field never loses
            // track of a visible dialog.
            DialogUtils2.dismiss(this.dialog);
            this.dialog = DialogUtils2.showLoading(getContext());
        } else if (poiListParam.loadType == 1) {
            this.netInfoView.showLoading();
        }
    }

    /**
     * Returns the filter channel chosen in the bar, widened to long; it is 0 until a filter is
     * chosen or after resetFilter.
     */
    @Override
    public final long getChannelId() {
        return this.channelId;
    }

    /**
     * Returns the keyword from the last filter change, or null before any change and after
     * resetFilter.
     */
    @Override
    public final String getKeyword() {
        return this.keyword;
    }

    /**
     * Returns the tag value from the last filter change, or null before any change and after
     * resetFilter.
     */
    @Override
    public final String getTagValue() {
        return this.tagValue;
    }

    /**
     * An empty message is replaced with the network-error text or the empty-list text. All loading
     * indicators and the empty view are cleared. What happens next depends on requestParam's load
     * type: type 1 with no rows shows the empty view with a matching icon, type 1 with rows shows
     * nothing, and any other type shows a toast.
     */
    @Override
    public final void onLoadFailed(String str, boolean isRefresh, boolean isNetError) {
        Object[] objArr = {str, Byte.valueOf(isRefresh ? (byte) 1 : (byte) 0), Byte.valueOf(isNetError ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "06524d76312b6f957f4371d261f5ed72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "06524d76312b6f957f4371d261f5ed72");
            return;
        }
        if (TextUtils.isEmpty(str)) {
            if (isNetError) {
                str = getContext().getString(R.string.wm_sc_common_net_error_info);
            } else {
                str = getContext().getString(R.string.wm_sc_common_poi_list_empty_tip);
            }
        }
        this.netInfoView.hide();
        DialogUtils2.dismiss(this.dialog);
        ViewVisibilityUtil.setGone(this.emptyView);
        this.footerView.reset();
        // This reads the load type from the block's requestParam, not from the loader's params
        // that bindResponse and onLoadStart receive.
        if (this.requestParam.loadType == 1) {
            if (this.adapter.getDataCount() == 0) {
                this.emptyTipView.setText(str);
                if (isNetError) {
                    this.emptyIconView.setImageResource(R.drawable.wm_sc_common_default_net_error_icon);
                } else {
                    this.emptyIconView.setImageResource(R.drawable.wm_sc_common_default_empty_icon);
                }
                ViewVisibilityUtil.setVisible(this.emptyView);
                return;
            }
            return;
        }
        ToastUtils.show(getContext(), str);
    }

    /**
     * Only records the request; the adapter refresh happens on the next onResume.
     */
    @Override
    public final void markNeedsRefresh() {
        this.needsRefresh = true;
    }

    /**
     * Stops any fling before jumping, so a running scroll cannot move the list away from position
     * 0. Unlike scrollToTop, it leaves the filter bar as it is.
     */
    public final void resetScrollPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "111ec79e6b13ac074b5eeef727ee7d10", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "111ec79e6b13ac074b5eeef727ee7d10");
            return;
        }
        this.recyclerView.stopScroll();
        this.recyclerView.scrollToPosition(0);
    }

    /**
     * Does nothing when the guide block was never created.
     */
    private void updateGuideText(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c8ab6a2d12e0eb698da74c8abbb2d866", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c8ab6a2d12e0eb698da74c8abbb2d866");
        } else if (this.bottomGuideBlock == null) {
        } else {
            this.bottomGuideBlock.setGuideText(str, str2);
        }
    }

    /**
     * Clears the bar's selection and view, and the stored channel, keyword and tag, but starts no
     * reload. If the filter bar does not exist yet, the stored values are left unchanged as well.
     */
    public final void resetFilter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b953ac37acc4ec24925aa3c78c131954", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b953ac37acc4ec24925aa3c78c131954");
            return;
        }
        if (this.filterBar != null) {
            this.filterBar.clearSelection();
            this.filterBar.resetView();
            this.channelId = 0;
            this.keyword = null;
            this.tagValue = null;
        }
    }

    /**
     * Reaching the top of the list needs no action; only the bottom edge triggers paging.
     */
    @Override
    public final void onScrollToTop() {
    }
}
