package com.sankuai.waimai.business.page.kingkong;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.model.KingkongInfo;
import com.sankuai.waimai.business.page.common.net.response.ChannelInfoResponse;
import com.sankuai.waimai.business.page.common.second.PoiListFooter;
import com.sankuai.waimai.business.page.common.view.listfloat.CartFloatView;
import com.sankuai.waimai.business.page.common.view.listfloat.GlobalCartTipController;
import com.sankuai.waimai.business.page.home.view.listfloat.FloatingIcon;
import com.sankuai.waimai.business.page.kingkong.adapter.KingKongPoiListAdapter;
import com.sankuai.waimai.business.page.kingkong.controller.KingKongCategoryController;
import com.sankuai.waimai.business.page.kingkong.controller.KingKongHeaderController;
import com.sankuai.waimai.business.page.kingkong.controller.KingKongListController;
import com.sankuai.waimai.business.page.kingkong.controller.KingkongHeaderController;
import com.sankuai.waimai.business.page.kingkong.controller.ExposeListener;
import com.sankuai.waimai.business.page.kingkong.controller.ListTouchListener;
import com.sankuai.waimai.business.page.kingkong.controller.FooterVisibilityListener;
import com.sankuai.waimai.business.page.kingkong.controller.RefreshListener;
import com.sankuai.waimai.business.page.kingkong.controller.RetryClickListener;
import com.sankuai.waimai.business.page.common.mananger.PoiCollectHelper;
import com.sankuai.waimai.log.judas.ItemReporter;
import com.sankuai.waimai.log.judas.StatisticsListView;
import com.sankuai.waimai.platform.widget.emptylayout.EmptyLayout;
import com.sankuai.waimai.platform.widget.filterbar.view.controller.FilterBarViewController;
import com.sankuai.waimai.platform.widget.pullrefresh.PullToRefreshView;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

/**
 * 金刚频道页: the category channel page (wm_router://page/kingkong). The channel's values come in
 * the link or the extras ({@link KingkongInfo}); the action bar shows its name, then the
 * channel's title picture, background and coupon entrance once its channel info is shown. Below
 * it the channel's shops: the list controller with its header (sub-categories, banners, filter
 * bar), loaded by the presenter (channel info) and the loader (pages of shops).
 */
public class KingKongActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public KingkongInfo kingkongInfo = new KingkongInfo();
    public KingKongHeaderController actionBarController;
    public HeaderHelper headerHelper;
    public String stId;
    /** The page header at the top of the list: sub-categories, banners, the filter bar's place. */
    public KingkongHeaderController headerController;
    public KingKongCategoryController categoryController;
    public FilterBarViewController filterBarController = new FilterBarViewController();
    public KingKongListController listController;
    public KingkongPresenter presenter;
    public View titleBar;
    public View bottomFloatView;
    public EmptyLayout emptyLayout;
    private View atmosphereView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kingkongInfo.parseExtras(getIntent());
        kingkongInfo.parseUri(getIntent());
        kingkongInfo.restore(savedInstanceState);
        setContentView(R.layout.wm_page_kingkong_activity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        ViewGroup root = (ViewGroup) findViewById(R.id.layout_kingkong_root);
        headerHelper = new HeaderHelper(root);
        actionBarController = new KingKongHeaderController(this);
        actionBarController.createView(getLayoutInflater(), root);
        actionBarController.setTitle(kingkongInfo.name);
        titleBar = findViewById(R.id.wm_kingkong_action_bar);
        atmosphereView = findViewById(R.id.atmosphere_bg);
        bottomFloatView = findViewById(R.id.layout_kingkong_bottom_float);
        emptyLayout = (EmptyLayout) findViewById(R.id.layout_kingkong_empty);
        initList(root);
        presenter.loadChannelInfo();
        listController.requestPoiList(false, 0);
        headerController.loadBanner(kingkongInfo.categoryCode, kingkongInfo.secondCategoryId, false);
    }

    /** Makes the list of the channel's shops, its header and floats, and their loaders. */
    private void initList(ViewGroup root) {
        KingKongListController controller = new KingKongListController(this, String.valueOf(kingkongInfo.categoryCode), null, emptyLayout);
        listController = controller;
        controller.pullRefreshView = (PullToRefreshView) findViewById(R.id.kingkong_pull_refresh);
        controller.listView = (StatisticsListView) findViewById(R.id.list_kingkong_poi);
        controller.toTopLayout = (android.widget.RelativeLayout) findViewById(R.id.layout_kingkong_to_top);
        controller.toTopLayout.setOnClickListener(controller.toTopClickListener);
        headerController = new KingkongHeaderController(this, String.valueOf(hashCode()), root, kingkongInfo);
        controller.headerView = headerController.createView(getLayoutInflater(), controller.listView);
        controller.headerItemView = controller.headerView;
        controller.listView.addHeaderView(controller.headerView);
        categoryController = new KingKongCategoryController(this, kingkongInfo.categoryCode);
        controller.listEmptyLayout = new EmptyLayout(this);
        controller.listView.addFooterView(controller.listEmptyLayout);
        controller.containerController = new PoiListFooter(this);
        controller.listView.addFooterView(controller.containerController.obtainView(null));
        controller.listFloatController = new CartFloatView(this);
        controller.listFloatController.bindView(bottomFloatView);
        controller.stickyController = new GlobalCartTipController(bottomFloatView, this);
        controller.homeFloatController = new FloatingIcon(this, bottomFloatView);
        presenter = new KingkongPresenter(kingkongInfo, String.valueOf(kingkongInfo.channelCode), this, controller);
        controller.dataManager = presenter;
        controller.poiRequester = new KingKongPoiLoader(this, controller, presenter, emptyLayout, controller.listEmptyLayout, controller.containerController);
        presenter.listView = controller.poiRequester;
        controller.poiAdapter = new KingKongPoiListAdapter(this, new PoiCollectHelper(this, "kingkong"), controller.poiRequester, controller.listView, controller);
        controller.poiAdapter.dislikeListener = controller.itemClickCallback;
        controller.listView.setAdapter(controller.poiAdapter);
        controller.listView.setOnScrollListener(controller.scrollListener);
        controller.listView.setOnTouchListener(new ListTouchListener(controller));
        final ExposeListener exposeListener = new ExposeListener(controller);
        controller.listView.setOnLogReportListener(new ItemReporter.OnLogReportListener() {
            @Override
            public void onItemReport(int position) {
                // the list counts its header among its rows, the adapter does not
                exposeListener.onExpose(position - listController.listView.getHeaderViewsCount());
            }

            @Override
            public void onItemReportEnd(int count) {
            }
        });
        controller.pullRefreshView.setRefreshCallback(new RefreshListener(controller));
        controller.pullRefreshView.setPullStateListener(new FooterVisibilityListener(controller));
        emptyLayout.setOnRetryClickListener(new RetryClickListener(controller));
        filterBarController.refreshListener = new FilterBarViewController.OnRefreshListener() {
            @Override
            public void onFilterRefresh(int sortType, String filterCodes) {
                kingkongInfo.sortType = sortType;
                kingkongInfo.filterCodes = filterCodes;
                listController.requestPoiList(false, 3);
            }
        };
    }

    /** Shows the channel's header; a null answer leaves the plain bar with the channel's name. */
    public void showChannelInfo(ChannelInfoResponse channelInfo) {
        actionBarController.updateChannel(channelInfo, kingkongInfo.name);
        headerController.setData(channelInfo);
    }

    /** The sub-category the user picked in the category bar; the list follows it. */
    public void onSubCategorySelected(long code) {
        kingkongInfo.selectedCode = code;
    }

    /** The page's error state, whose button asks for the list again. */
    public void showErrorInfo(int messageRes) {
        emptyLayout.showError(getString(messageRes));
    }

    /** Shows the page's loading state, or ends it. */
    public void setLoading(boolean loading) {
        if (loading) {
            emptyLayout.showLoading();
        } else {
            emptyLayout.hide();
        }
    }

    /** Leaves the error or loading state once a list is shown. */
    public void resetState() {
        setLoading(false);
    }

    /**
     * How far the list header's filter bar is below the action bar: 0 or less once the bar has
     * reached the top and the header floats.
     */
    public int getHeaderOffset() {
        if (headerController == null || headerController.filterBarLayout == null) {
            return 0;
        }
        int[] barTop = new int[2];
        headerController.filterBarLayout.getLocationInWindow(barTop);
        int[] titleTop = new int[2];
        titleBar.getLocationInWindow(titleTop);
        return barTop[1] - (titleTop[1] + titleBar.getHeight());
    }

    /** The atmosphere background follows the header while the user drags the list. */
    public void onHeaderScrolled(int dy) {
        atmosphereView.setTranslationY(Math.min(0, atmosphereView.getTranslationY() - dy));
    }

    /** Shows the floating sub-category bar while the header's own bar is scrolled away. */
    public void setFilterVisible(boolean visible) {
        if (categoryController != null && categoryController.stickyView != null) {
            categoryController.stickyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public View getBottomBar() {
        return bottomFloatView;
    }

    /**
     * The page's header area: the action bar lies on the atmosphere background while one is
     * shown, else on white; the background is taller while the bar holds no search box.
     */
    public static final class HeaderHelper {
        private final View actionBar;
        private boolean searchBarVisible;

        HeaderHelper(ViewGroup root) {
            this.actionBar = root.findViewById(R.id.wm_kingkong_action_bar);
        }

        public void setAtmosphereShown(boolean shown) {
            actionBar.setBackgroundColor(shown ? 0 : actionBar.getResources().getColor(R.color.wm_common_white));
        }

        public void setSearchBarVisible(boolean visible) {
            this.searchBarVisible = visible;
        }

        public int getAtmosphereHeight() {
            return DisplayUtils.dp2px(actionBar.getContext(), searchBarVisible ? 48.0f : 121.0f);
        }
    }
}
