/*
 * Builds and drives a store-list channel page: it inflates the page layout, attaches the child
 * blocks (pager, extension area, category tab bar, floating controls, search tip and action bar)
 * and asks the presenter for category data. Results come back through onDataLoaded,
 * onRequestFailed and onRefreshParam, which update the category bar, header backgrounds, empty or
 * error views and the pager height. The shared PoiListParam is mutated here (kingkong mode,
 * template code, category code, filters) and the same object is handed to every child block, so
 * children read those changes. Scroll, tab and kingkong events from the event-helper interface and
 * the message bus drive scrolling and reloads. onViewCreated must run before any data callback,
 * because the callbacks use the views and child blocks it assigns.
 */
package com.sankuai.waimai.store.poi.list.newp.block;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.bus.MessageBus;
import com.meituan.android.bus.annotation.Subscribe;
import com.meituan.android.cube.annotation.Cube;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.ColorUtil;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.FragmentCubeBlock;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.base.log.SmLogger;
import com.sankuai.waimai.store.base.net.RequestManager;
import com.sankuai.waimai.store.config.ConfigCenter2;
import com.sankuai.waimai.store.event.TimeStamp;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.i.user.UserListener;
import com.sankuai.waimai.store.manager.ManagerCenter;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.manager.locate.LocateHelper;
import com.sankuai.waimai.store.manager.user.UserManager;
import com.sankuai.waimai.store.newwidgets.NetInfoLoadView;
import com.sankuai.waimai.store.newwidgets.PrioritySmoothNestedScrollView;
import com.sankuai.waimai.store.newwidgets.SCViewPagerCompat;
import com.sankuai.waimai.store.newwidgets.pullrefresh.PullRefreshController;
import com.sankuai.waimai.store.newwidgets.pullrefresh.PullRefreshListenerAdapter;
import com.sankuai.waimai.store.newwidgets.pullrefresh.SCNestedPullRefreshView;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.platform.domain.core.poi.CategoryInfo;
import com.sankuai.waimai.store.poi.list.adapter.CategoryTabAdapter;
import com.sankuai.waimai.store.poi.list.callback.PoiListCallback;
import com.sankuai.waimai.store.poi.list.logreport.JudasLogReporter;
import com.sankuai.waimai.store.poi.list.model.IntPair;
import com.sankuai.waimai.store.poi.list.newp.block.actionbar.PoiChannelWithKingkongActionBarBlock;
import com.sankuai.waimai.store.poi.list.newp.block.actionbar.PoiVerticalityBaseActionBarBlock;
import com.sankuai.waimai.store.poi.list.newp.block.actionbar.PoiVerticalityChannelActionBarBlock;
import com.sankuai.waimai.store.poi.list.newp.block.rxevent.EmptyEvent;
import com.sankuai.waimai.store.poi.list.newp.block.rxevent.KingkongChangeEvent;
import com.sankuai.waimai.store.poi.list.newp.block.rxevent.KingkongRefreshEvent;
import com.sankuai.waimai.store.poi.list.newp.block.rxevent.RefreshEvent;
import com.sankuai.waimai.store.poi.list.newp.block.rxevent.ScrollPositionEvent;
import com.sankuai.waimai.store.poi.list.newp.block.rxevent.ScrollStateEvent;
import com.sankuai.waimai.store.poi.list.newp.block.rxevent.TabChangeEvent;
import com.sankuai.waimai.store.poi.list.newp.contract.ChannelContract;
import com.sankuai.waimai.store.poi.list.newp.contract.ChannelPresenter;
import com.sankuai.waimai.store.poi.list.newp.presenter.PoiVerticalityPresenter;
import com.sankuai.waimai.store.poi.list.util.PoiListUtil;
import com.sankuai.waimai.store.repository.model.PoiChannelBackgroundConfig;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;
import com.sankuai.waimai.store.repository.model.VerticalityHeaderResponse;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.store.router.GoodsRouterPaths;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.skyfall.SkyFallBagManager;
import com.sankuai.waimai.store.util.AppHelper;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.DialogUtils2;
import com.sankuai.waimai.store.util.DrawableUtil;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.store.util.LocationUtils2;
import com.sankuai.waimai.store.util.StringUtils2;
import com.sankuai.waimai.store.util.ToastUtils;
import com.sankuai.waimai.store.widget.searchtip.SearchTipDispatcher;
import com.sankuai.waimai.store.widget.searchtip.SearchTipView;
import com.sankuai.waimai.store.widgets.recycler.RecyclerAdapterWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Root cube block of the channel page; it acts as user-login listener, list callback, event helper
 * for its children and presenter callback all at once, so every callback below runs on this single
 * instance and shares its fields.
 */
@Cube(a = true)
public class PoiVerticalityChannelRootBlock extends FragmentCubeBlock implements
        UserListener,
        PoiListCallback,
        PoiVerticalityChannelRootBlockEventHelper,
        ChannelContract.ChannelListCallback {
    /**
     * Checked at the top of almost every method: when PatchProxy.isSupport reports support for the
     * call, the call is dispatched through PatchProxy and the body below it is skipped, returning
     * the dispatched result where the method has one.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created in the constructor with this block as its callback; loadCategory(1) is issued for
     * the initial load, retries, login and member-card changes, and loadCategory(2) for
     * pull-to-refresh, location changes and kingkong switches.
     */
    private ChannelPresenter presenter;
    protected NetInfoLoadView netInfoLoadView;
    private SCNestedPullRefreshView pullRefreshView;
    protected PoiListParam param;
    private SCViewPagerCompat viewPager;
    protected PoiVerticalityChannelCategoryBlock categoryBlock;
    private PoiVerticalityPageBlock pageBlock;
    private PoiVerticalityChannelExtBlock extBlock;
    private PoiListBlock floatBlock;
    private ViewGroup pageContainer;
    private PrioritySmoothNestedScrollView nestedScrollView;
    private PoiVerticalityChannelSearchTipBlock searchTipBlock;
    private View searchView;
    private View actionSearchView;
    protected PoiVerticalityBaseActionBarBlock actionBarBlock;
    private ImageView topBgImage;   //page header
    private Dialog loadingDialog;
    private Location lastLocation;  //记录切换回来之前的location
    /**
     * Cleared in onDataLoaded after the first successful response but not on failure, so a failed
     * first request leaves the next success still treated as the first load.
     */
    protected boolean pendingFirstLoad = true;// 用来判断是否是第一次刷新数据
    /**
     * Last root-view height handed to updateLayoutHeight; comparing against it keeps repeated
     * layout passes with an unchanged height from resizing the pager again.
     */
    private int topOffset;
    private LinearLayout nestedContent;
    /**
     * Shows the sky-fall bag dialog in loadSkyFallBag; its listener is set in onViewCreated and
     * its bagId decides whether releaseSkyFall cancels pending requests.
     */
    private SkyFallBagManager skyFallManager = new SkyFallBagManager();
    /**
     * Mirrors the sticky state reported by the nested scroll view; scrollToBottom skips scrolling
     * while it is true on non-quick-buy pages.
     */
    private boolean categoryFixed = false;
    private boolean atTop = false;
    /**
     * Set by a kingkong change event and consumed once by onRefreshParam, which then shows a
     * blocking loading dialog instead of the inline loading view and resets the flag.
     */
    private boolean kingkongChanged = false;
    private Drawable headCardDrawable;
    private View channelTopBackground;
    private ImageView bottomBgImage;
    private Drawable headBgDrawable;
    /**
     * Background settings from the most recent response; stays null until a response carries one,
     * and the banner callbacks return early while it is null.
     */
    private PoiChannelBackgroundConfig backgroundConfig;
    /**
     * True when the last response had two or more categories; it changes both the pager height in
     * updateLayoutHeight and whether the action bar slides up in updateActionBarOffset.
     */
    private boolean hasMultiCategory = false; //多列表
    /**
     * Re-sizes the pager whenever the root view's laid-out height changes; for example a first
     * layout at 1920 px calls updateLayoutHeight(1920), and later passes that still report 1920 do
     * nothing.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int height = getView().getHeight();
            // A zero height means the view has not been laid out yet, so it is ignored rather than
            // producing a negative pager height.
            if (height > 0 && topOffset != height) {
                updateLayoutHeight(height);
                topOffset = height;
            }
        }
    };

    /**
     * Handles the floating back-to-top button: it hides the button and scrolls the list block on
     * the current pager page to its top.
     */
    private View.OnClickListener topClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.layout_to_top_img_poiList) {
                floatBlock.updateToTopVisibility(false);
                PoiVerticalityPageBlock block = pageBlock;
                // The cached pager item may be another block type or absent; instanceof rejects
                // both before the cast on the next line.
                if (block.pagerAdapter.getCachedItem(block.viewPager.getCurrentItem(), block.viewPager) instanceof PoiVerticalityChannelListBlock) {
                    PoiVerticalityChannelListBlock listBlock = (PoiVerticalityChannelListBlock) block.pagerAdapter.getCachedItem(block.viewPager.getCurrentItem(),
                            block.viewPager);
                    if (listBlock != null) {
                        listBlock.scrollToTop();
                    }
                }
            }
        }
    };

    /**
     * Narrows the base getActivity to the SCBaseActivity cast done by getBaseActivity, so callers
     * get the page activity type.
     */
    @Override
    public final FragmentActivity getActivity() {
        return getBaseActivity();
    }

    /**
     * Only stores the parameters and builds the presenter; no views exist yet, so nothing here may
     * touch the layout.
     */
    public PoiVerticalityChannelRootBlock(Fragment fragment, @NonNull PoiListParam param) {
        super(fragment);
        if (PatchProxy.isSupport(new Object[]{fragment, param}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, param}, this, patchRedirect, false, "");
            return;
        }
        this.param = param;
        presenter = new PoiVerticalityPresenter(this, this.param);
    }

    /**
     * Inflates the page layout; an inflation exception is logged and null is returned instead of
     * propagating.
     */
    @Override
    public final View createView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        View view = null;
        if (PatchProxy.isSupport(new Object[]{inflater, parent}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, patchRedirect, false, "");
        }
        try {
            view = StringUtils2.inflate(getBaseActivity(), R.layout.wm_st_poi_list_activity_b, parent, false);
        } catch (Exception e) {
            LogUtil2.log(e);
        }
        return view;
    }

    /**
     * Wires the page in a fixed order: error view, view lookups, nested scroll listeners, child
     * blocks, pull-to-refresh, then initDivColor, which registers listeners and sends the first
     * data request, so the request goes out only after all child blocks exist.
     */
    @Override
    public void onViewCreated(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
            return;
        }
        super.onViewCreated(view);
        // The layout listener keeps the pager height equal to the space left under the headers
        // each time the root height changes.
        getView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // 初始化网络请求失败布局
        netInfoLoadView = findView(R.id.net_layout_info_poi_list);
        ((ViewGroup.MarginLayoutParams) netInfoLoadView.getLayoutParams()).topMargin = getHeaderHeight();
        // The reload button uses retryLoad, which repeats the category request without showing the
        // sky-fall bag again.
        netInfoLoadView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });

        topBgImage = findView(R.id.top_bg_src);
        channelTopBackground = findView(R.id.channel_top_background);
        bottomBgImage = findView(R.id.channel_bottom_background);
        pullRefreshView = findView(R.id.pull_to_refresh_view);
        pageContainer = findView(R.id.view_page_container);
        viewPager = findView(R.id.viewpager_content);
        searchView = findView(R.id.inc_normal_search);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchClick();
            }
        });

        nestedScrollView = findView(R.id.nested_scroll_view);
        nestedScrollView.setFocusable(true); //防止刚开始的时候ViewPager自动切换
        nestedScrollView.setFocusableInTouchMode(true); //为了防止一开始EditText自动获取焦点，一定要写在EditText的父布局下
        nestedScrollView.requestFocus();
        // Attaches the stick and scroll listeners; those listeners read categoryBlock and
        // actionBarBlock, which are assigned a few steps later in this method.
        initNestedScrollView();
        //初始化viewpager
        pageBlock = addChildBlock(R.id.viewpager_content, new PoiVerticalityPageBlock(param));
        // Passing false always takes the plain action-bar container here; a kingkong page swaps to
        // the other container once onDataLoaded knows the mode.
        actionBarBlock = createActionBar(false);
        extBlock = addChildBlock(R.id.ll_ext, new PoiVerticalityChannelExtBlock(param));
        categoryBlock = addChildBlock(R.id.ll_tablayout_category_header, new PoiVerticalityChannelCategoryBlock(param));
        floatBlock = addChildBlock(R.id.float_container, new PoiListBlock(param));
        // toTopView is read after addChildBlock so the float block's views are available when the
        // click listener is attached.
        floatBlock.toTopView.setOnClickListener(topClickListener);
        searchTipBlock = addChildBlock(R.id.view_search_tip, new PoiVerticalityChannelSearchTipBlock(param));
        // Sky-fall bag events are reported under this page id and the channel id as a string.
        skyFallManager.listener = new JudasLogReporter(param.pageId, String.valueOf(param.channelId));
        // A pull-to-refresh reports the current channel to the action bar and then reloads through
        // refreshSearchTip, which calls loadCategory(2).
        pullRefreshView.addPullRefreshListener(new PullRefreshListenerAdapter() {
            @Override
            public void onRefreshing(PullRefreshController b) {
                actionBarBlock.reportCategory(String.valueOf(param.channelId));
                refreshSearchTip();
            }
        });
        nestedScrollView.setIsVertical(true);
        nestedContent = findView(R.id.ll_nested_content);
        // Besides setting the search hint, this registers the user and message-bus listeners and
        // issues the first requestData.
        initDivColor();
        // Runs with the kingkong flag as passed in; createActionBar calls it again after
        // onDataLoaded decides the real mode.
        applyTopMargins();
        adjustTopTitleBar();
        // Baseline location that checkLocationChanged compares against when the fragment resumes.
        lastLocation = LocateHelper.getLocation();
    }

    /**
     * Picks the action bar for the page: a kingkong page that is not quick buy gets a new block in
     * the second container, otherwise the existing block is reused or, if none exists yet, one is
     * added to the first container.
     */
    private PoiVerticalityBaseActionBarBlock createActionBar(boolean loadKingkongBlock) {
        if (PatchProxy.isSupport(new Object[]{(byte) (loadKingkongBlock ? 1 : 0)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (PoiVerticalityBaseActionBarBlock) PatchProxy.accessDispatch(new Object[]{(byte) (loadKingkongBlock ? 1 : 0)}, this, patchRedirect, false, "");
        }
        // This branch adds a new child block each time it runs; onDataLoaded reaches it on every
        // first-load response with two primary filter conditions, including each one where
        // openType is 1.
        if (!param.isQuickBuy && loadKingkongBlock) {
            applyTopMargins();
            // Hides the plain action bar and the separate search view, since the kingkong action
            // bar replaces both.
            ViewVisibilityUtil.setGone(findView(R.id.layout_verticality_actionbar), searchView);
            ViewVisibilityUtil.setVisible(findView(R.id.layout_verticality_actionbar_new));
            return addChildBlock(R.id.layout_verticality_actionbar_new, createActionBarBlock());
        }
        // The plain action bar is created once; later calls without kingkong mode return the same
        // instance.
        if (actionBarBlock != null) {
            return actionBarBlock;
        }
        ViewVisibilityUtil.setGone(findView(R.id.layout_verticality_actionbar_new));
        ViewVisibilityUtil.setVisible(findView(R.id.layout_verticality_actionbar), searchView);
        return addChildBlock(R.id.layout_verticality_actionbar, createActionBarBlock());
    }

    /**
     * Header height is status bar plus the 48dp dimension; with a 72 px status bar and 48dp
     * resolving to 144 px it returns 216 px.
     */
    private int getHeaderHeight() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        return ViewVisibilityUtil.getStatusBarHeight() + getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_48);
    }

    /**
     * Quick-buy pages pad the action bar by the status-bar height, other pages get zero top
     * padding; the error view is then pushed below the full header height.
     */
    private void adjustTopTitleBar() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        int padding = ViewVisibilityUtil.getStatusBarHeight();
        int titleY = getHeaderHeight();
        View view = findView(R.id.ll_poi_action_bar_inc);
        view.setPadding(view.getLeft(), !param.isQuickBuy ? 0 : padding,
                view.getRight(), view.getBottom());

        ((ViewGroup.MarginLayoutParams) netInfoLoadView.getLayoutParams()).topMargin = titleY;
    }

    /**
     * Sets the content offset below the title bar in one of three ways: quick buy pads the nested
     * content by 48dp, kingkong pads the scroll view by 44dp plus status bar and moves the error
     * view, and other pages give the scroll view a top margin of 48dp plus status bar.
     */
    private void applyTopMargins() {
        int topbarDefaultHeight;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        topbarDefaultHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_48);
        if (param.isQuickBuy) {
            nestedContent.setPadding(0, topbarDefaultHeight, 0, 0);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) nestedScrollView.getLayoutParams();
            if (param.isKingKong) {
                int dp44 = getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_44);
                nestedScrollView.setPadding(nestedScrollView.getPaddingLeft(),
                        dp44 + ViewVisibilityUtil.getStatusBarHeight(), nestedScrollView.getPaddingRight(), nestedScrollView.getPaddingBottom());
                ((ViewGroup.MarginLayoutParams) netInfoLoadView.getLayoutParams()).topMargin =
                        ViewVisibilityUtil.getStatusBarHeight() + getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_108);
                // Returning here keeps the kingkong branch from also applying the top margin
                // below, which would offset the content twice.
                return;
            }
            layoutParams.topMargin = topbarDefaultHeight + ViewVisibilityUtil.getStatusBarHeight();
        }
    }

    /**
     * Data counts as loaded once the presenter holds a non-empty category list.
     */
    public final boolean isDataLoaded() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        return !presenter.isCategoryEmpty();
    }

    /**
     * Runs the base registration and then detaches this block from the user manager and the
     * message bus; the attaching calls are made in initDivColor.
     */
    @Override
    public void registerListeners() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        super.registerListeners();
        UserManager.getInstance().removeListener(this);
        MessageBus.getInstance().unregister(this);
    }

    /**
     * The search hint comes from the config center under a quick-buy or channel key, falling back
     * to a string resource; the method then registers listeners and requests data, so it must run
     * only after the child blocks are created.
     */
    private void initDivColor() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        TextView tvSearchHint = searchView.findViewById(R.id.search_text_hint);
        actionSearchView = searchView.findViewById(R.id.action_search);
        String searchHint;
        if (param.isQuickBuy) {
            searchHint = ConfigCenter2.getInstance().getString("text_collects/quickbuy_search_text",
                    getBaseActivity().getResources().getString(R.string.wm_sc_quick_buy_search_hint));
            tvSearchHint.setText(searchHint);
        } else {
            searchHint = ConfigCenter2.getInstance().getString("text_collects/channel_search_text",
                    getBaseActivity().getResources().getString(R.string.wm_sc_common_search_shop_or_good_hint));
            tvSearchHint.setText(searchHint);
        }
        UserManager.getInstance().addListener(this);
        MessageBus.getInstance().register(this);
        requestData();
    }

    /**
     * Reloads the list with loadCategory(2) on every call, and on quick-buy pages with a
     * search-tip view also requests new search tips.
     */
    public void refreshSearchTip() {
        //请求提示
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        presenter.loadCategory(2);
        if (searchTipBlock.searchTipView != null && searchTipBlock.param.isQuickBuy) {
            SearchTipView tipView = searchTipBlock.searchTipView;
            if (tipView.param != null) {
                SCBaseActivity activity = (SCBaseActivity) tipView.getContext();
                int channelId = tipView.param.channelId;
                // A positive secondary channel id wins: channel 5 with secondary 12 requests tips
                // for 12, while secondary 0 falls back to 5; the long is narrowed to int.
                int tipChannelId = tipView.param.secondaryChannelId > 0L ? (int) tipView.param.secondaryChannelId : channelId;
                SearchTipDispatcher dispatcher = tipView.dispatcher;
                dispatcher.requestSearchTip(activity.getRequestTag(), tipChannelId);
            }
        }
    }

    /**
     * The kingkong flag on param chooses between the two action-bar implementations; both receive
     * this block as their callback.
     */
    public PoiVerticalityBaseActionBarBlock createActionBarBlock() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (PoiVerticalityBaseActionBarBlock) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        return param.isKingKong ? new PoiChannelWithKingkongActionBarBlock(param, this)
                : new PoiVerticalityChannelActionBarBlock(param, this);
    }

    /**
     * Initial load: category data plus the sky-fall bag dialog.
     */
    public void requestData() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        } else {
            presenter.loadCategory(1);
            loadSkyFallBag();
        }
    }

    /**
     * Skipped while the activity is finishing; the bag is keyed by the channel id, passed as a
     * string for both id arguments.
     */
    public final void loadSkyFallBag() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        if (!ColorUtils2.isFinishing(getBaseActivity())) {
            skyFallManager.showBagDialog(getBaseActivity(), String.valueOf(param.channelId), String.valueOf(param.channelId), new SkyFallBagManager.BagCallback() {
                @Override
                public void onEmpty() {
                    // When no bag is shown on a quick-buy page, the shared managers are
                    // initialised if AppHelper still reports that initialisation is needed.
                    if (param.isQuickBuy) {
                        AppHelper.getInstance();
                        if (AppHelper.needInit) {
                            ManagerCenter.init();
                        }
                    }
                }
            });
        }
    }

    /**
     * Repeats only the category request; the sky-fall bag is not shown again.
     */
    public void retryLoad() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        } else {
            presenter.loadCategory(1);
        }
    }

    /**
     * Gives the pager and its container the root height minus status bar, category bar, action bar
     * and, for single-list kingkong pages, 54dp; for example 2000 − (72 + 90 + 144) = 1694 px
     * before any kingkong extra.
     */
    private void updateLayoutHeight(int offset) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(offset)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(offset)}, this, patchRedirect, false, "");
            return;
        }
        int statusBarHeight = ViewVisibilityUtil.getStatusBarHeight();
        int categoryHeight = 0;
        // The category bar is hidden when there are fewer than two categories, so its height
        // counts as zero then.
        if (CollectionUtils2.size(categoryBlock.categoryList) >= 2) {
            // 分类栏高度只测量一次，展示图标的小样式需扣除图标高度
            if (categoryBlock.cachedHeight == 0) {
                categoryBlock.getView().measure(0, 0);
                boolean largeStyle = categoryBlock.param.isKingKong || categoryBlock.param.useLargeCategoryStyle();
                if (categoryBlock.showCategoryIcon && !largeStyle) {
                    categoryHeight = categoryBlock.iconHeight;
                }
                categoryBlock.cachedHeight = categoryBlock.getView().getMeasuredHeight() - categoryHeight;
            }
            categoryHeight = categoryBlock.cachedHeight;
        }
        // The value returned by getStyleType is added directly as the action-bar height in pixels.
        int actionBarHeight = actionBarBlock.getStyleType();

        int listHeaderHeight = statusBarHeight + categoryHeight + actionBarHeight;
        // Single-list kingkong pages subtract a further 54dp from the pager height.
        if (param.isKingKong && !hasMultiCategory) {
            int dp54 = getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_54);
            listHeaderHeight += dp54;
        }

        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.height = offset - listHeaderHeight;
        viewPager.setLayoutParams(layoutParams);

        // The container is kept the same height as the pager so both end at the same bottom edge.
        ViewGroup.LayoutParams containerParams = pageContainer.getLayoutParams();
        containerParams.height = layoutParams.height;
        pageContainer.setLayoutParams(containerParams);
    }

    //=====接口回调 Start=======
    @Override
    public final String getPageId() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        return getPageCid();
    }

    /**
     * Casts the hosting activity; the page expects to run inside an SCBaseActivity and fails with
     * a cast exception otherwise.
     */
    public final SCBaseActivity getBaseActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (SCBaseActivity) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        return (SCBaseActivity) super.getActivity();
    }

    /**
     * Records stickiness and, on each scroll, moves the action bar and records whether the view is
     * scrolled to the very top.
     */
    private void initNestedScrollView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        nestedScrollView.addStickListener(new PrioritySmoothNestedScrollView.OnStickListener() {
            @Override
            public void onStickChanged(boolean stick) {
                categoryFixed = stick;
            }
        });
        nestedScrollView.setOnHomePageSmoothNestedScrollListener(new PrioritySmoothNestedScrollView.OnHomePageSmoothNestedScrollListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                updateActionBarOffset(scrollY);
                atTop = scrollY <= 0;
            }
        });
    }

    /**
     * Once the scroll passes the category bar's top plus 20dp, the action bar shifts up by the
     * overshoot, capped at 54dp; otherwise its offset is reset to zero.
     */
    private void updateActionBarOffset(int scrollY) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(scrollY)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(scrollY)}, this, patchRedirect, false, "");
            return;
        }
        // 滚过分类栏后，标题栏随滚动上移，最多上移 54dp
        int threshold = categoryBlock.getTopOffset() + getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_20);
        // Example with category top 600 px and 20dp = 60 px: threshold 660, scrollY 700 gives
        // offset min(40, 162) = 40, scrollY 900 caps at 162; pages with a single category stay at
        // zero.
        if (hasMultiCategory && scrollY >= threshold) {
            int offset = Math.min(scrollY - threshold, getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_54));
            actionBarBlock.setScrollOffset(-offset);
            return;
        }
        actionBarBlock.setScrollOffset(0);
    }

    /**
     * Chooses the loading indicator: after a kingkong switch a blocking dialog, otherwise the
     * inline loading view unless pull-to-refresh is already showing its own indicator.
     */
    @Override
    public final void onRefreshParam(PoiListParam param, boolean useCache) {
        if (PatchProxy.isSupport(new Object[]{param, Byte.valueOf(useCache ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{param, Byte.valueOf(useCache ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "");
            return;
        }
        if (kingkongChanged) {
            kingkongChanged = false;
            showLoadDialog();
        } else {
            if (!pullRefreshView.isRefreshing()) {
                netInfoLoadView.showLoading();
            }
        }
    }

    /**
     * Dismisses any previous dialog first so at most one loading dialog is kept in the field.
     */
    private void showLoadDialog() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        DialogUtils2.dismiss(loadingDialog);
        loadingDialog = DialogUtils2.showLoading(getBaseActivity());
    }

    @Override
    public final long getPoiLongId() {
        return param.poiLongId;
    }

    @Override
    public final String getFilterKey() {
        return param.filterKey;
    }

    @Override
    public final String getFilterValue() {
        return param.filterValue;
    }

    /**
     * Applies a successful response in order: first-load action-bar setup, page and extension
     * data, category bar data and style, empty state, stopping loaders, first-load bookkeeping,
     * header backgrounds, pager height, then member info, float block and exposure refresh.
     */
    @Override
    public void onDataLoaded(PoiVerticalityDataResponse response, PoiListParam param, boolean isAppend) {
        if (PatchProxy.isSupport(new Object[]{response, param, Byte.valueOf(isAppend ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response, param, Byte.valueOf(isAppend ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "");
            return;
        }
        //初始化标签头部, 初始化actionBar
        if (isFirstLoad() && !this.param.isQuickBuy) {
            this.param.isKingKong = CollectionUtils2.sizeEquals((Collection) response.primaryFilterCondList, 2);
            actionBarBlock = createActionBar(this.param.isKingKong);
            actionBarBlock.setVerticalityDataAndParam(response, param);
            if (this.param.isKingKong) {
                // Index 0 is present because the list size was checked to be exactly 2 a few lines
                // above.
                this.param.guideTextMain = response.primaryFilterCondList.get(0).guideTextMain;
                this.param.guideTextSub = response.primaryFilterCondList.get(0).guideTextSub;
                //如果是金刚区，我们需要透传到子列表
                refreshChildBlocks();
            }
        }

        //更新此次参数
        this.param.templateCode = response.templateCode;
        // Recomputed on every response, so the pager height and action-bar offset follow the
        // latest category count.
        hasMultiCategory = CollectionUtils2.size(response.categoryInfos) >= 2;
        pageBlock.onDataLoaded(response);
        extBlock.bindData(response);

        // 更新分类栏数据与样式
        PoiVerticalityChannelCategoryBlock categoryBlock = this.categoryBlock;
        List<CategoryInfo> categoryInfos = response.categoryInfos;
        int currentIndex = pageBlock.currentIndex;
        boolean showCategoryIcon = response.showCategoryIcon;
        PoiChannelBackgroundConfig config = response.backgroundConfig;
        categoryBlock.showCategoryIcon = showCategoryIcon;
        categoryBlock.selectedIndex = currentIndex;
        // A null category list becomes an empty list so the size checks below and in
        // updateLayoutHeight see zero.
        if (categoryInfos != null) {
            categoryBlock.categoryList = categoryInfos;
        } else {
            categoryBlock.categoryList = new ArrayList<>();
        }
        // The adapter is built once, on the first response; later responses only restyle it and
        // push new categories.
        if (categoryBlock.adapter == null) {
            categoryBlock.lastSelectedIndex = categoryBlock.selectedIndex;
            categoryBlock.adapter = new CategoryTabAdapter(categoryBlock.param, categoryBlock.categoryList,
                    categoryBlock.getPageContext(), categoryBlock.selectedIndex);
            categoryBlock.adapter.onItemClickListener = categoryBlock.categoryClickListener;
            categoryBlock.recyclerView.setAdapter(new RecyclerAdapterWrapper<>(categoryBlock.adapter));
            categoryBlock.initCategoryClickListener();
            categoryBlock.recyclerView.scrollToCenter(categoryBlock.selectedIndex);
        }
        // Large style applies to kingkong pages or when the param asks for large category tabs; it
        // sets text sizes, colours and the short indicator.
        boolean largeStyle = this.param.isKingKong || this.param.useLargeCategoryStyle();
        CategoryTabAdapter adapter = categoryBlock.adapter;
        // The adapter's kingkong-mode flag follows whether icons are shown, not the page's
        // kingkong flag.
        adapter.isKingKongMode = showCategoryIcon;
        Context context = adapter.context;
        CategoryTabAdapter.CategoryStyle style = new CategoryTabAdapter.CategoryStyle();
        // Large tabs use 14/16 text sizes, one dark colour for both states and a pill indicator
        // filled with the configured selected colour or the highlight colour.
        if (largeStyle) {
            style.normalTextSize = 14;
            style.selectedTextSize = 16;
            style.normalTextColor = context.getResources().getColor(R.color.wm_sg_color_33312D);
            style.selectedTextColor = style.normalTextColor;
            style.itemWidth = context.getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_20);
            style.selectedBackgroundColor = ColorUtil.parseOrDefault(config == null ? null : config.iconSelectedFontColor,
                    ColorUtils2.getColor(context, R.color.wm_st_common_text_highlight));
            GradientDrawable indicator = new GradientDrawable();
            indicator.setColor(style.selectedBackgroundColor);
            int radius = context.getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_1);
            // The eight values are x/y pairs for top-left, top-right, bottom-right and
            // bottom-left; at 3 px per dp the top corners get 6 px and the bottom corners 3 px.
            float[] radii = new float[8];
            float topRadius = radius * 2;
            radii[0] = topRadius;
            radii[1] = topRadius;
            radii[2] = topRadius;
            radii[3] = topRadius;
            float bottomRadius = radius;
            radii[4] = bottomRadius;
            radii[5] = bottomRadius;
            radii[6] = bottomRadius;
            radii[7] = bottomRadius;
            indicator.setCornerRadii(radii);
            style.selectedBackground = indicator;
        } else {
            style.normalTextSize = 12;
            style.selectedTextSize = 12;
            style.normalTextColor = context.getResources().getColor(R.color.wm_sg_color_666666);
            style.selectedTextColor = ColorUtil.parseOrDefault(config == null ? null : config.iconSelectedFontColor, style.normalTextColor);
            style.itemWidth = context.getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_25);
            style.selectedBackgroundColor = style.selectedTextColor;
            style.selectedBackground = null;
        }
        // With a config, the icon background becomes a top-to-bottom gradient only when both
        // colours parse; if either fails it is left unset. Without a config the default selection
        // drawable is used.
        if (config != null) {
            Integer selectedColorFrom = ColorUtil.parse(config.iconSelectedColorFrm);
            Integer selectedColorTo = ColorUtil.parse(config.iconSelectedColorTo);
            if (selectedColorFrom != null && selectedColorTo != null) {
                style.iconBackground = DrawableUtil.createGradient(context,
                        new int[]{selectedColorFrom.intValue(), selectedColorTo.intValue()},
                        R.dimen.wm_sc_common_dimen_30, GradientDrawable.Orientation.TOP_BOTTOM);
            }
        } else {
            style.iconBackground = ContextCompat.getDrawable(context, R.drawable.wm_st_poi_list_category_select_bg);
        }
        adapter.style = style;
        adapter.isShortIndicator = largeStyle;
        // The bar is shown only with two or more categories, matching the size check in
        // updateLayoutHeight.
        if (CollectionUtils2.size(categoryBlock.categoryList) > 1) {
            categoryBlock.getView().setVisibility(View.VISIBLE);
            categoryBlock.adapter.updateCategories(categoryBlock.categoryList, categoryBlock.selectedIndex);
        } else {
            categoryBlock.getView().setVisibility(View.GONE);
        }

        // The empty view appears only when categories, stores and products are all empty; any one
        // of them being present hides the status view.
        if (CollectionUtils2.isEmpty(response.categoryInfos)
                && CollectionUtils2.isEmpty(response.poilist)
                && CollectionUtils2.isEmpty(response.spuList)) {
            netInfoLoadView.showEmpty(ColorUtils2.getString(R.string.wm_sc_common_poi_list_empty_tip), null);
        } else {
            netInfoLoadView.hide();
        }

        //停止加载与更新状态
        pullRefreshView.stopRefresh();
        DialogUtils2.dismiss(loadingDialog);

        // The data-ready step is recorded on the first load; after this pendingFirstLoad is false,
        // so later loads record it only while openType is 1.
        if (isFirstLoad()) {
            //埋点处理
            getBaseActivity().getPageLoadRecorder().recordStep("activity_data_ready").report();
            pendingFirstLoad = false;
            this.param.dataReady = true;
        }
        // Stores the background config, which the banner callbacks read later.
        initHeaderByConfig(response);

        //调整高度
        updateLayoutHeight(getView().getHeight());
        actionBarBlock.setMemberInfo(response.memberInfoEntity);
        floatBlock.bindResponse(response);
        actionBarBlock.setVerticalityData(response);
        // Refreshes exposure tracking after the new list data is bound.
        ExposeManager.getInstance().refreshExpose(getBaseActivity());
    }

    /**
     * Applies header colours and images from the response's background config; without one the top
     * and bottom backgrounds are hidden.
     */
    private void initHeaderByConfig(PoiVerticalityDataResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect, false, "");
            return;
        }
        backgroundConfig = response.backgroundConfig;
        if (response.backgroundConfig != null) {
            //设置背景渐变色
            drawHeaderBg(response);
            renderSearchView(response.banner, response.backgroundConfig);
            //设置标题字体颜色
            Integer headTitleFontColor = ColorUtil.parse(response.backgroundConfig.headTitleFontColor);
            if (headTitleFontColor != null) {
                actionBarBlock.setThemeColor(headTitleFontColor);
            }
            actionBarBlock.applyStyle(backgroundConfig.pageTitleUrl,
                    backgroundConfig.verticalLineColor, backgroundConfig.searchBarBgColor);
            // The search-tip view is reached through the tip block, its dispatcher and that
            // dispatcher's view, so all three must be set before a response with a config arrives.
            searchTipBlock.searchTipView.dispatcher.view.setBackgroundConfig(response.backgroundConfig);
        } else {
            ViewVisibilityUtil.setGone(channelTopBackground, bottomBgImage);
        }
    }

    /**
     * Quick-buy pages only: tints the search box with the configured colour and clears the content
     * background when there is no cross banner.
     */
    private void renderSearchView(VerticalityHeaderResponse banner,
                                  PoiChannelBackgroundConfig config) {
        if (PatchProxy.isSupport(new Object[]{banner, config}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{banner, config}, this, patchRedirect, false, "");
            return;
        }
        if (!param.isQuickBuy) {
            return;
        }

        // Colours that fail to parse leave the search box background unchanged.
        Integer searchBarBgColor = ColorUtil.parse(config.searchBarBgColor);
        if (searchBarBgColor != null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(searchBarBgColor);
            drawable.setCornerRadius(getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_6));
            actionSearchView.setBackground(drawable);
        }
        //快买没有首部banner时候，取消渐变色
        if (banner == null || CollectionUtils2.isEmpty(banner.mVerticalityAcrossBannerList)) {
            nestedContent.setBackground(null);
        }
    }

    /**
     * Quick-buy and kingkong pages hide the top and bottom backgrounds; other pages get a diagonal
     * gradient, a white card behind the content and an optional header image.
     */
    private void drawHeaderBg(PoiVerticalityDataResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect, false, "");
            return;
        }
        if (param.isQuickBuy || param.isKingKong) {
            ViewVisibilityUtil.setGone(channelTopBackground, bottomBgImage);
        } else {
            // Missing or unparseable gradient colours fall back to white, so a config with no
            // colours yields a plain white header.
            int headBgColorFrom = ColorUtil.parseOrDefault(response.backgroundConfig.headBgColorFrm, Color.WHITE);
            int headBgColorTo = ColorUtil.parseOrDefault(response.backgroundConfig.headBgColorTo, Color.WHITE);
            headBgDrawable = DrawableUtil.createGradient(getContext(), new int[]{headBgColorFrom, headBgColorTo}, R.dimen.wm_sc_common_dimen_0, GradientDrawable.Orientation.TL_BR);
            drawBottomBg(response);

            if (!TextUtils.isEmpty(response.backgroundConfig.channelPageHeadBgImgUrl)) {
                // The header image is requested at the screen width and later scaled by the same
                // width.
                final int win_W = DensityUtil.getScreenWidth(getContext());
                ImageConfig.ImageLoadRequest request = ImageLoader.loadWithWidth(response.backgroundConfig.channelPageHeadBgImgUrl, win_W);
                request.context = getBaseActivity();
                request.load(new ImageConfig.ImageLoadCallback() {
                    @Override
                    public void onLoadSuccess(Bitmap bitmap) {
                        // The width check prevents division by zero in the height calculation, and
                        // a finishing activity is left untouched.
                        if (!ColorUtils2.isFinishing(getContext()) && bitmap != null && bitmap.getWidth() > 0) {
                            ViewGroup.LayoutParams layoutParams = topBgImage.getLayoutParams();
                            // Keeps the aspect ratio at screen width with integer math: a 750×300
                            // bitmap on a 1080 px screen gets 300 × 1080 / 750 = 432 px.
                            layoutParams.height = bitmap.getHeight() * win_W / bitmap.getWidth();
                            topBgImage.setLayoutParams(layoutParams);
                            // FIT_XY fills the view, and because the height was set to match the
                            // ratio the image is not distorted.
                            topBgImage.setScaleType(ImageView.ScaleType.FIT_XY);
                            topBgImage.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onLoadFailed() {

                    }
                });
            }

            ViewVisibilityUtil.setVisible(channelTopBackground);
            //渐变色绘制
            channelTopBackground.setBackground(headBgDrawable);
        }
    }

    /**
     * Shows a white card with radii 40, 40, 0, 0 as passed to the builder; it starts 44dp down
     * when the response has header content and 10dp otherwise.
     */
    private void drawBottomBg(PoiVerticalityDataResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect, false, "");
            return;
        }
        headCardDrawable = new DrawableUtil.Builder().cornerRadii(40.0F, 40.0F, 0.0F, 0.0F).color(getContext().getResources().getColor(R.color.wm_st_common_white)).build();
        ViewVisibilityUtil.setVisible(bottomBgImage);
        bottomBgImage.setBackground(headCardDrawable);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottomBgImage.getLayoutParams();
        if (PoiListUtil.hasHeaderContent(response)) {
            layoutParams.setMargins(0, DensityUtil.dp2px(getContext(), 44.0F), 0, 0);
        } else {
            layoutParams.setMargins(0, DensityUtil.dp2px(getContext(), 10.0F), 0, 0);
        }
    }

    /**
     * Registers an exposure record for the rendered cross banner with the background picture id,
     * channel id and banner id; backgroundConfig must be non-null, which the calling path checks.
     */
    private void exposeBanner(int bannerId) {
        if (PatchProxy.isSupport(new Object[]{bannerId}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bannerId}, this, patchRedirect, false, "");
            return;
        }
        ExposeEntity exposeEntity = new ExposeEntity(param.pageId, "", nestedContent, "" + bannerId);
        exposeEntity.addExtra("", Long.valueOf(backgroundConfig.bgPicId));
        exposeEntity.addExtra("", Integer.valueOf(param.channelId));
        exposeEntity.addExtra("banner_id", Integer.valueOf(bannerId));
        ExposeManager.getInstance().addEntity(getBaseActivity(), exposeEntity);
    }

    /**
     * A load counts as first while no response has succeeded yet, or whenever the page was opened
     * with openType 1.
     */
    private boolean isFirstLoad() {
        return pendingFirstLoad || param.openType == 1L;
    }

    /**
     * All request failures go to showErrorState.
     */
    @Override
    public final void onRequestFailed(String remind, boolean useCache, boolean firstPage) {
        if (PatchProxy.isSupport(new Object[]{remind, Byte.valueOf(useCache ? (byte) 1 : (byte) 0), Byte.valueOf(firstPage ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{remind, Byte.valueOf(useCache ? (byte) 1 : (byte) 0), Byte.valueOf(firstPage ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "");
            return;
        }
        showErrorState(remind, useCache, firstPage);
    }

    /**
     * Shows a failure: with no message, the text is the network error for a first page and the
     * empty tip otherwise; during pull-to-refresh the message is a toast and the status view is
     * hidden, else the status view shows the error or empty state.
     */
    private void showErrorState(String remind, boolean useCache, boolean firstPage) {
        if (PatchProxy.isSupport(new Object[]{remind, Byte.valueOf(useCache ? (byte) 1 : (byte) 0), Byte.valueOf(firstPage ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{remind, Byte.valueOf(useCache ? (byte) 1 : (byte) 0), Byte.valueOf(firstPage ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "");
            return;
        }
        if (TextUtils.isEmpty(remind)) {
            remind = firstPage ? ColorUtils2.getString(R.string.wm_sc_common_net_error_info)
                    : ColorUtils2.getString(R.string.wm_sc_common_poi_list_empty_tip);
        }
        if (pullRefreshView.isRefreshing()) {
            ToastUtils.show(getBaseActivity(), remind);
            netInfoLoadView.hide();
        } else {
            if (firstPage) {
                netInfoLoadView.showError(remind);
            } else {
                netInfoLoadView.showEmpty(remind, "");
            }
        }
        // Member info and the float block are reset with null so no stale response data stays on
        // screen.
        actionBarBlock.setMemberInfo(null);
        floatBlock.bindResponse(null);
        pullRefreshView.stopRefresh();
        DialogUtils2.dismiss(loadingDialog);
        // The data-ready step is recorded even on failure, but pendingFirstLoad is left set, so
        // the next success still runs the first-load setup.
        if (isFirstLoad()) {
            //埋点处理
            getBaseActivity().getPageLoadRecorder().recordStep("activity_data_ready").report();
        }
    }

    /**
     * On each resume the channel is reported again and a changed location triggers a reset.
     */
    @Override
    public void onResumeFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        super.onResumeFragment();
        actionBarBlock.reportCategory(String.valueOf(param.channelId));
        checkLocationChanged();
    }

    /**
     * When the location differs from the one recorded earlier, it stores the new one, updates the
     * title address, scrolls up, resets filters and reloads through refreshSearchTip.
     */
    public void checkLocationChanged() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        if (!LocationUtils2.isSameLocation(lastLocation, LocateHelper.getLocation())) {
            lastLocation = LocateHelper.getLocation();
            actionBarBlock.setTitleText(LocateHelper.getAddress2());
            scrollToTop();
            resetFilters();
            refreshSearchTip();
        }
    }

    /**
     * Returns category, store id, filters and template code to their defaults and resets every
     * child list block; it sends no request itself, and checkLocationChanged reloads right after
     * calling it.
     */
    public final void resetFilters() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        param.categoryCode = "0";
        param.poiLongId = 0;
        param.filterKey = null;
        param.filterValue = null;
        param.templateCode = 0;
        refreshChildBlocks();
    }

    /**
     * Pending requests tagged for the sky-fall manager are cancelled only when a bag id has been
     * set.
     */
    @Override
    public final void releaseSkyFall() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        super.releaseSkyFall();
        if (!TextUtils.isEmpty(skyFallManager.bagId)) {
            RequestManager.cancel("SkyFallBagManager");
        }
    }

    /**
     * The event's toTop flag chooses between scrolling to the top and to the bottom.
     */
    @Override
    public void onScrollToTopEventReceive(EmptyEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "");
            return;
        }
        if (event.toTop) {
            scrollToTop();
        } else {
            scrollToBottom(false);
        }
    }

    /**
     * The back-to-top button appears once the list position reaches 40 and hides below that.
     */
    @Override
    public void onScrollEventReceive(ScrollPositionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "");
            return;
        }
        floatBlock.updateToTopVisibility(event.position >= 40);
    }

    /**
     * State 1 shows the float block and state 0 hides it; other states leave it as it is.
     */
    @Override
    public void onScrollStateEventReceive(ScrollStateEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "");
            return;
        }
        if (event.state == 1) {
            floatBlock.show();
        } else if (event.state == 0) {
            floatBlock.hide();
        }
    }

    /**
     * Children can lock or unlock scrolling of the outer nested scroll view through this event.
     */
    @Override
    public void onForbidScrollEventReceive(RefreshEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "");
            return;
        }
        nestedScrollView.setForbidScroll(event.forbid);
    }

    /**
     * A null category resets the code to "0"; the pager then moves to the event's index and the
     * page scrolls down.
     */
    @Override
    public void onTabChangeEventReceive(TabChangeEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "");
            return;
        }
        param.categoryCode = event.category == null ? "0" : event.category.code;
        if (event != null) {
            pageBlock.viewPager.setCurrentItem(event.index);
        }
        scrollToBottom(false);
    }

    /**
     * Resets the kingkong exposure group, marks the change so the next load shows a dialog, tags
     * the source page, tells listeners to refresh, resets child filters and reloads with
     * loadCategory(2).
     */
    @Override
    public void onKingkongChangeEventReceive(KingkongChangeEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "");
            return;
        }
        ExposeManager.getInstance().resetGroup(getBaseActivity(), "channel_kingkong_group");
        kingkongChanged = true;
        param.sourcePage = "sg_channelpage";
        MessageBus.getInstance().post(new KingkongRefreshEvent());
        refreshChildBlocks(); // 重置列表的状态
        presenter.loadCategory(2);
    }

    /**
     * Child list blocks are looked up fresh each call, so blocks created by the pager since the
     * last call are included; null entries are skipped.
     */
    private void refreshChildBlocks() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        List<PoiVerticalityChannelListBlock> listBlocks = findChildBlocks(PoiVerticalityChannelListBlock.class);
        if (CollectionUtils2.size(listBlocks) > 0) {
            for (PoiVerticalityChannelListBlock block : listBlocks) {
                if (block == null) {
                    continue;
                }
                block.resetFilter();
            }
        }
    }

    /**
     * Scrolls the outer view to the bottom unless the category bar is already pinned on a
     * non-quick-buy page; the current list's filter bar is hidden first.
     */
    private void scrollToBottom(boolean sticked) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf((byte) 0)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte) 0)}, this, patchRedirect, false, "");
            return;
        }
        boolean pinned = categoryFixed && !param.isQuickBuy;// 快买需要排除此情形
        if (!pinned && nestedScrollView != null) {
            PoiVerticalityChannelListBlock listBlock = CollectionUtils2
                    .get(findChildBlocks(PoiVerticalityChannelListBlock.class), categoryBlock.selectedIndex);
            if (listBlock != null) {
                listBlock.hideFilterBar();
            }
            nestedScrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    /**
     * Hides the current list's filter bar, resets its scroll position and moves the outer view
     * back to offset zero; it does nothing before the category block and scroll view exist.
     */
    private void scrollToTop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        if (categoryBlock == null || nestedScrollView == null) {
            return;
        }
        PoiVerticalityChannelListBlock listBlock = CollectionUtils2
                .get(findChildBlocks(PoiVerticalityChannelListBlock.class), categoryBlock.selectedIndex);
        if (listBlock != null) {
            listBlock.hideFilterBar();
            listBlock.resetScrollPosition();
        }
        nestedScrollView.fullScroll(View.FOCUS_UP);
        // scrollTo(0, 0) puts the view at offset zero after the fullScroll call.
        nestedScrollView.scrollTo(0, 0);
    }

    /**
     * Sends a tracking event for the page and closes the activity.
     */
    @Override
    public final void onCloseClick() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        JudasTracker.create(param.pageId, "").send();
        getBaseActivity().finish();
    }

    /**
     * Tracks the search click with the channel id and opens the search page with the current
     * param.
     */
    @Override
    public final void onSearchClick() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        JudasTracker.create(param.pageId, "").put("", Integer.valueOf(param.channelId)).send();
        GoodsRouter.openSearch(getBaseActivity(), param, null);
    }

    /**
     * Tracks the click with the channel id and an is_new flag of "1" or "0", then opens the order
     * page.
     */
    @Override
    public final void onMoreClick() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        JudasTracker.create(param.pageId, "").put("", Integer.valueOf(param.channelId))
                .put("is_new", param.isNew() ? "1" : "0").send();
        Router.open(getBaseActivity(), GoodsRouterPaths.orderUrl);
    }

    //=====接口回调 End=======

    //=====EventBus回调 Start=======
    @Override
    public final void onLoginStateChanged(UserListener.LoginState userState) {
        if (PatchProxy.isSupport(new Object[]{userState}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{userState}, this, patchRedirect, false, "");
            return;
        }
        // Only login and logout reload the list, and not while the activity is finishing.
        if (userState != null && (userState == UserListener.LoginState.LOGIN || userState == UserListener.LoginState.LOGOUT)) {
            if (!ColorUtils2.isFinishing(getBaseActivity())) {
                presenter.loadCategory(1);
            }
        }
    }

    /**
     * Any change of login channel reloads the category data.
     */
    @Override
    public final void onLoginChannelChanged(UserListener.LoginChannel userInfo) {
        if (PatchProxy.isSupport(new Object[]{userInfo}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{userInfo}, this, patchRedirect, false, "");
        } else {
            presenter.loadCategory(1);
        }
    }

    /**
     * A member-card binding broadcast carrying a TimeStamp reloads the list so member info is
     * refreshed.
     */
    @Subscribe
    public void onBindMemberCardSuccess(TimeStamp timeStamp) {
        if (PatchProxy.isSupport(new Object[]{timeStamp}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{timeStamp}, this, patchRedirect, false, "");
        } else {
            presenter.loadCategory(1);
        }
    }

    /**
     * Paints the content background behind a cross banner in two passes: first the plain
     * background colour, then again with the background picture once it loads. The pair carries
     * the banner height first and the banner id second.
     */
    @Subscribe
    public void onAcrossBannerRendered(IntPair pair) {
        if (PatchProxy.isSupport(new Object[]{pair}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pair}, this, patchRedirect, false, "");
            return;
        }
        // Without a stored background config there is no colour or picture to draw, so the event
        // is ignored.
        if (pair == null || backgroundConfig == null) {
            return;
        }
        int bgColor = ColorUtil.parseOrDefault(backgroundConfig.bgColor, Color.TRANSPARENT);
        renderBanner(bgColor, null, pair.first, pair.second);

        ImageConfig.ImageLoadRequest request = ImageLoader.loadWithQuality(backgroundConfig.bgPicUrl,
                DensityUtil.getScreenWidth(getContext()), ImageQualityUtil.getQuality());
        request.circle = false;
        request.scaleType = 4;
        request.load(new ImageConfig.ImageLoadCallback() {
            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                // The second pass runs only for a non-null bitmap while the activity is still
                // alive.
                if (!ColorUtils2.isFinishing(getContext()) && bitmap != null) {
                    renderBanner(bgColor, bitmap, pair.first, pair.second);
                }
            }

            @Override
            public void onLoadFailed() {
                //do nothing
            }
        });
    }

    /**
     * Draws a rectangle of the background colour as tall as banner plus search view, search tip
     * and header, with the picture scaled to content width and aligned to its bottom, and sets it
     * as the content background.
     */
    private void renderBanner(int color, Bitmap bitmap, int height, int bannerId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(color), bitmap, Integer.valueOf(height), Integer.valueOf(bannerId)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(color), bitmap, Integer.valueOf(height), Integer.valueOf(bannerId)}, this, patchRedirect, false, "");
            return;
        }
        // Example: banner 300, search 120, tip 0 and header 216 give a 636 px rectangle.
        final int rect_height = height + searchView.getHeight() + searchTipBlock.getView().getHeight() + getHeaderHeight();
        final Rect rect = new Rect();
        rect.left = 0;
        rect.right = nestedContent.getWidth();
        rect.top = 0;
        rect.bottom = rect_height;

        Bitmap b = null;
        final Bitmap cur_bitmap = bitmap;
        float ratio = 1.0f;
        if (cur_bitmap != null && cur_bitmap.getWidth() > 0) {
            // A 750 px wide picture on 1080 px content gives ratio 1.44, so a 400 px tall picture
            // is scaled to 576 px.
            ratio = 1.0f * nestedContent.getWidth() / cur_bitmap.getWidth();
        }
        Shape shape = null;
        try {
            b = (cur_bitmap == null) ? null : Bitmap.createScaledBitmap(cur_bitmap, nestedContent.getWidth(), (int) (cur_bitmap.getHeight() * ratio), false);
            final Bitmap cur_bitmap2 = b;
            // Exposure is recorded only on the pass that has a picture, so the colour-only pass
            // does not count the banner.
            if (cur_bitmap != null)
                exposeBanner(bannerId);
            shape = new Shape() {
                @Override
                public void draw(Canvas canvas, Paint paint) {
                    paint.setAntiAlias(true);
                    paint.setColor(color);
                    canvas.drawRect(rect, paint);
                    if (cur_bitmap2 != null) {
                        // Drawing at rect_height minus the scaled height aligns the picture's
                        // bottom with the rectangle's bottom: 636 − 576 = 60.
                        canvas.drawBitmap(cur_bitmap2, 0, rect_height - cur_bitmap2.getHeight(), paint);
                    }
                }
            };
        } catch (Exception e) {
            LogUtil2.log(e);
            SmLogger.log(e);
            shape = null;
        }
        if (shape != null) {
            ShapeDrawable drawable = new ShapeDrawable(shape);
            nestedContent.setBackground(drawable);
        }
    }

    //=====EventBus回调 End=======
}
