/*
 * Shows one tab of a user's orders as a paged RecyclerView in a pull-to-refresh container, with a
 * footer, an empty layout and a fallback adapter for the blank case. Pulls, retry buttons, intents
 * and adapter messages end in reset or refresh, which call requestOrders; its reply replaces or
 * appends orders, advances cursor, type, preType and hasMore, and pushes counts to the fragment,
 * and refreshEmptyState then picks what is shown. Scrolling past the last row calls loadMore,
 * gated by hasMore and refreshable, while loading and requestSeq keep one request live.
 * onFinishInflate must come before setup, and setup before any request.
 */
package com.sankuai.waimai.bussiness.order.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.model.FeedbackPreviewResult;
import com.sankuai.waimai.business.order.api.model.Order;
import com.sankuai.waimai.business.order.api.model.OrderListResponse;
import com.sankuai.waimai.bussiness.order.base.feedback.FeedbackDialogHelper;
import com.sankuai.waimai.bussiness.order.base.feedback.FeedbackHelper;
import com.sankuai.waimai.bussiness.order.base.log.OrderLogConfig;
import com.sankuai.waimai.bussiness.order.list.adapter.NoOrderAdapter;
import com.sankuai.waimai.bussiness.order.list.adapter.OrderListAdapter;
import com.sankuai.waimai.bussiness.order.list.helper.OrderLogHelper;
import com.sankuai.waimai.bussiness.order.list.model.OrderDeleteResponse;
import com.sankuai.waimai.bussiness.order.list.model.OrderKey;
import com.sankuai.waimai.bussiness.order.list.net.OrderListApi;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.NetworkUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.log.node.ItemCallback;
import com.sankuai.waimai.log.node.ListNode;
import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.response.ResponseInterceptor;
import com.sankuai.waimai.platform.domain.manager.home.TabLoadManager;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.widget.emptylayout.EmptyLayout;
import com.sankuai.waimai.platform.widget.pullrefresh.NestedPullRefreshView;
import com.sankuai.waimai.platform.widget.pullrefresh.PullRefreshAdapterCallback;
import com.sankuai.waimai.platform.widget.pullrefresh.PullRefreshBase;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Implements FeedbackHelper.Config so this view can be handed to FeedbackDialogHelper.showDialog
 * as the config whose onFeedbackShown and onFeedbackFinished are defined below. Nearly every
 * method first asks PatchProxy.isSupport whether patchRedirect handles the call; if so it
 * dispatches there and returns without running its own body.
 */
public class OrderListView extends FrameLayout implements FeedbackHelper.Config {

    /**
     * Static redirect handed to every PatchProxy check on this class; the inner classes and
     * anonymous listeners each keep their own field for the same check.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Created in setup from the activity and installed on recyclerView; the scroll listener reads
     * positions through the recycler's manager, not through this field.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Cleared by loadMore just before it asks for the next page, and set back to true by reset,
     * showErrorMessage and a successful reply, so repeated bottom-of-list scroll callbacks start
     * at most one page request between those points.
     */
    private boolean refreshable;
    // 是否正在加载
    private boolean loading;
    // Bumped by reset, so a response to a request issued before it is ignored.
    private int requestSeq;
    // 是否需要更新订单状态数字
    private boolean countsLoaded;
    /**
     * Built in initializeView; requestOrders checks its intercepted flag before sending anything,
     * and each reply is passed to intercept before its code is read.
     */
    private ResponseInterceptor responseCache;

    /**
     * Null until setup runs; hasOrderData and getOrders treat that as no orders, while other paths
     * assume setup has already happened.
     */
    private OrderListAdapter orderAdapter;

    /**
     * Fallback adapter that refreshEmptyState installs for tab 0 when no orders are listed; its
     * emptyText is set just before the swap.
     */
    private NoOrderAdapter emptyAdapter;

    /**
     * Exposure tracker bound to recyclerView in setup; its onExpose callback reports ad-type
     * orders to the adapter's aux helper, and its cache is reset after a first-page replace and
     * after submitted feedback.
     */
    private ListNode logTracker;
    /**
     * Sent with every order request and used to pick branches: tabs 1 and 2 get their own empty
     * messages, tab 1 also tracks deletedCount, and only tab 0 swaps in emptyAdapter.
     */
    private int tabType;

    /**
     * Assigned at the end of each constructor and used for inflating, string lookup, toasts and
     * network checks.
     */
    Context context;

    /**
     * Set in setup; reset, showErrorMessage, updatePullState and requestOrders call it without a
     * null check, so setup must run first.
     */
    OrderListFragment fragment;
    private Activity activity;

    /**
     * Holds pendingOrder, the auto-popup feedback order found while the fragment was not visible;
     * showFeedbackDialog and clearOrders clear it and refreshAfterFeedback shows it.
     */
    private FeedbackHelper feedbackHelper;

    /**
     * Created in initializeView around this view and used for the loading, net-error, empty and
     * empty-with-action states over the list.
     */
    private EmptyLayout emptyLayout;
    // header下拉刷新中
    boolean headerRefreshing;
    // footer上拉加载更多中
    boolean footerRefreshing;
    /**
     * True while recyclerView holds emptyAdapter, so refreshEmptyState knows to put orderAdapter
     * back once orders arrive.
     */
    private boolean usingEmptyAdapter;
    /**
     * Header pull is enabled once in initEmptyLayout and never turned off in this class; footer
     * pull starts disabled and is switched by setPullEnabledState, updateFooterPullState,
     * resetFooterState and the offline branches.
     */
    NestedPullRefreshView pullRefreshView;

    private RecyclerView recyclerView;
    /**
     * Inflated in initializeView without being attached and handed to orderAdapter in setup; the
     * footer fields below are its children.
     */
    private View footerView;

    /**
     * Hidden at start; shown by updatePullState when a request starts with no orders and by
     * refreshEmptyState for empty tabs 1 and 2, and hidden again once orders exist.
     */
    private NestedScrollView scrollView;

    // preType: 前一次请求获取到的type; hasMore: 是否还有更多
    // cursor: 分页加载数据时候使用
    private String type;
    /**
     * type starts at "0" and after each reply takes the server's data.type, while preType keeps
     * the value the request used. Example: a request with type "0" answered with type "1" leaves
     * preType "0" and type "1"; because they differ, the footer's before section is shown and
     * footer pull is enabled.
     */
    private String preType;
    /**
     * Taken from data.hasMore == 1; reset sets it back to true so paging can start again.
     */
    private boolean hasMore;
    /**
     * Empty means first page; together with type "0" it selects replacing the list instead of
     * appending, and only replies with an empty cursor update the counts.
     */
    private String cursor;
    /**
     * Last reply's bottomTips, used as emptyAdapter text when preType is "1".
     */
    private String bottomTips;
    /**
     * Built from the fragment in setup and passed to the adapter.
     */
    private String pageInfoKey;

    //订单列表footer上拉加载更多模块
    LinearLayout footerBeforeLayout;
    /**
     * Footer sections: more (spinner plus info text), before, and no-more with tips;
     * showFooterLoading, showFooterFailed, showFooterBefore and showEmptyState each leave exactly
     * one of the three visible.
     */
    private LinearLayout footerMoreLayout;
    private TextView footerInfoView;
    private TextView footerTipsView;
    private View pullProgressView;
    private LinearLayout noMoreOrderLayout;

    /**
     * Read from the intent's "source" extra in handleIntent, sent with each order request, and
     * consumed by handleSourceDialog, which acts only when it is 1 and then sets it back to 0.
     */
    int sourceType;

    /**
     * ViewHandler given to orderAdapter; the message codes it receives become reset, delete or
     * progress calls on this view.
     */
    private Handler handler;
    /**
     * Runs logTracker.checkExposure 300 ms after each page is applied; the previous post is
     * removed first, so a burst of pages leaves only one pending.
     */
    private RefreshRunnable refreshTask;
    private AbsListView.OnScrollListener scrollListener;

    /**
     * Copied from data.unCommentCount on counted first-page replies and, on tab 1, decremented
     * after each delete reply and sent to fragment.setUnCommentCount.
     */
    private int deletedCount;

    /**
     * Built in each constructor and added to recyclerView in initEmptyLayout.
     */
    private RecyclerView.OnScrollListener recyclerScrollListener;

    /**
     * Each constructor sets the same defaults: type and preType "0" with an empty cursor make the
     * next request ask for the first page, hasMore true lets loadMore fire, and countsLoaded true
     * makes the first reply with an empty cursor push counts to the fragment. Views are looked up
     * later, in onFinishInflate.
     */
    public OrderListView(Context context) {
        super(context);
        Object[] objArr = {context};
        // When patchRedirect handles construction, accessDispatch runs instead and every
        // assignment below is skipped, leaving Java's defaults (null, false, 0) in the fields.
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "6cbb1c0d0b2ee80ed7e2a5ad8d9b4b4c".length() == 0 ? "" : "6cbb9e8fc7281ca6e2b9a2f2f5aa6a6b".substring(0, 0) + "6cbbcc013d8e1d9cb587aca3c07a2acf", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "6cbbcc013d8e1d9cb587aca3c07a2acf");
            return;
        }
        this.type = "0";
        this.preType = type;
        this.hasMore = true;
        this.countsLoaded = true;
        this.responseCache = null;
        this.cursor = "";
        this.tabType = 0;
        this.feedbackHelper = new FeedbackHelper();
        this.deletedCount = 0;
        this.handler = new ViewHandler(this);
        this.refreshTask = new RefreshRunnable();
        this.headerRefreshing = false;
        this.footerRefreshing = false;
        this.loading = false;
        this.usingEmptyAdapter = false;
        this.sourceType = 0;

        // Calls loadMore when the list scrolls toward its end (dy > 0) and canScrollVertically(1)
        // reports the bottom edge is reached; the three stored positions only feed the debug log.
        this.recyclerScrollListener = new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            private int lastVisiblePosition, totalItemCount, firstVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, "51996f4fd41ddf577700f7046aff9918", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, "51996f4fd41ddf577700f7046aff9918");
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                this.lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                this.totalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount();
                this.firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (dy > 0) {
                    if (!recyclerView.canScrollVertically(1)) {
                        LogUtils2.debug("scroll_tag", "onScrolled lastVisiblePosition:" + this.lastVisiblePosition + " totalItemCount:" + this.totalItemCount + " firstVisiblePosition:" + this.firstVisiblePosition);
                        OrderListView.loadMore(OrderListView.this);
                    }
                }
            }


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        };
        this.context = context;
    }

    /**
     * Same defaults and scroll listener as the one-argument constructor; this is the form
     * LayoutInflater calls when the view is declared in XML.
     */
    public OrderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "b5eacc2e2ea4d9eeb7b2abd0cbca6dbf", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "b5eacc2e2ea4d9eeb7b2abd0cbca6dbf");
            return;
        }
        this.type = "0";
        this.preType = type;
        this.hasMore = true;
        this.countsLoaded = true;
        this.responseCache = null;
        this.cursor = "";
        this.tabType = 0;
        this.feedbackHelper = new FeedbackHelper();
        this.deletedCount = 0;
        this.handler = new ViewHandler(this);
        this.refreshTask = new RefreshRunnable();
        this.headerRefreshing = false;
        this.footerRefreshing = false;
        this.loading = false;
        this.usingEmptyAdapter = false;
        this.sourceType = 0;

        this.recyclerScrollListener = new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            private int lastVisiblePosition, totalItemCount, firstVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, "51996f4fd41ddf577700f7046aff9918", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, "51996f4fd41ddf577700f7046aff9918");
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                this.lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                this.totalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount();
                this.firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (dy > 0) {
                    if (!recyclerView.canScrollVertically(1)) {
                        LogUtils2.debug("scroll_tag", "onScrolled lastVisiblePosition:" + this.lastVisiblePosition + " totalItemCount:" + this.totalItemCount + " firstVisiblePosition:" + this.firstVisiblePosition);
                        OrderListView.loadMore(OrderListView.this);
                    }
                }
            }


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        };
        this.context = context;
    }

    /**
     * Same defaults and listener again, for callers that also pass a default style attribute.
     */
    public OrderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, new Integer(defStyleAttr)};
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "c708e7ee371b46455af353b78157a1c5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "c708e7ee371b46455af353b78157a1c5");
            return;
        }
        this.type = "0";
        this.preType = type;
        this.hasMore = true;
        this.countsLoaded = true;
        this.responseCache = null;
        this.cursor = "";
        this.tabType = 0;
        this.feedbackHelper = new FeedbackHelper();
        this.deletedCount = 0;
        this.handler = new ViewHandler(this);
        this.refreshTask = new RefreshRunnable();
        this.headerRefreshing = false;
        this.footerRefreshing = false;
        this.loading = false;
        this.usingEmptyAdapter = false;
        this.sourceType = 0;

        this.recyclerScrollListener = new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            private int lastVisiblePosition, totalItemCount, firstVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, "51996f4fd41ddf577700f7046aff9918", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, "51996f4fd41ddf577700f7046aff9918");
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                this.lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                this.totalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount();
                this.firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (dy > 0) {
                    if (!recyclerView.canScrollVertically(1)) {
                        LogUtils2.debug("scroll_tag", "onScrolled lastVisiblePosition:" + this.lastVisiblePosition + " totalItemCount:" + this.totalItemCount + " firstVisiblePosition:" + this.firstVisiblePosition);
                        OrderListView.loadMore(OrderListView.this);
                    }
                }
            }


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        };
        this.context = context;
    }

    /**
     * Inflates the list layout into this view, then looks up children, then wires listeners; the
     * order matters because initEmptyLayout uses emptyLayout, pullRefreshView and recyclerView
     * assigned by initializeView.
     */
    @Override
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "deda23e6f5b7019e4d86c10e20b31e7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "deda23e6f5b7019e4d86c10e20b31e7d");
            return;
        }
        super.onFinishInflate();
        LayoutInflater.from(this.context).inflate(R.layout.wm_order_list_view_order_list, this, true);
        initializeView();
        initEmptyLayout();
    }

    private void initializeView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9e98ea30263e3e2a65643d2841dc11ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9e98ea30263e3e2a65643d2841dc11ea");
            return;
        }
        LogUtils2.debug("order-list", "[fragment]init");
        // 初始化一些基础设施
        this.responseCache = new ResponseInterceptor();

        //初始化recyclerView以及下拉刷新
        recyclerView = (RecyclerView) this.findViewById(R.id.list_orderList_orderList);
        // Adds per-item padding from ItemSpacingDecoration: 12 dp on both sides, 10 dp below every
        // item and 10 dp above the first one.
        recyclerView.addItemDecoration(new ItemSpacingDecoration());
        recyclerView.setFocusable(false);
        pullRefreshView = (NestedPullRefreshView) this.findViewById(R.id.pullList_orderList_orderList);
        scrollView = (NestedScrollView)findViewById(R.id.scroll_view);
        // Kept hidden until a blank state needs it.
        scrollView.setVisibility(GONE);
        // Color value 0 is fully transparent.
        this.findViewById(R.id.layout_info).setBackgroundColor(0);
        //初始化空白页面
        emptyLayout = new EmptyLayout(this);

        //footerView
        footerView = LayoutInflater.from(this.context).inflate(R.layout.wm_order_list_footer, this, false);
        // Caches the footer's child views; the footer itself reaches the screen only through the
        // adapter.
        initFooter(footerView);
    }

    private void initFooter(View footer) {
        if (PatchProxy.isSupport(new Object[]{footer}, this, patchRedirect, false, "5ef5183fb2ce185aee44d01823c09f5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{footer}, this, patchRedirect, false, "5ef5183fb2ce185aee44d01823c09f5d");
            return;
        }
        footerBeforeLayout = (LinearLayout) footer.findViewById(R.id.ll_orderlist_footer_before);
        footerMoreLayout = (LinearLayout) footer.findViewById(R.id.ll_orderlist_footer_more);
        footerInfoView = (TextView) footer.findViewById(R.id.txt_footer_info);
        footerTipsView = (TextView) footer.findViewById(R.id.tv_order_list_footer_tips);
        pullProgressView = footer.findViewById(R.id.pull_to_load_progress);
        // The spinner starts hidden; only showFooterLoading makes it visible.
        pullProgressView.setVisibility(GONE);
        noMoreOrderLayout = (LinearLayout) footer.findViewById(R.id.ll_orderlist_footer_no_more_order);
    }

    /**
     * Registers the retry action, both pull listeners and the scroll listener; must run after
     * initializeView has assigned the views it touches.
     */
    private void initEmptyLayout() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0ce8498a94bf9fd00e9dc59c4b3c23e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0ce8498a94bf9fd00e9dc59c4b3c23e2");
            return;
        }
        emptyLayout.setOnRetryClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "e56e7be5cb12b639eb5ba7a00d5cf9be", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "e56e7be5cb12b639eb5ba7a00d5cf9be");
                    return;
                }
                // Setting countsLoaded makes the next reply with an empty cursor push counts and
                // the type list to the fragment again.
                OrderListView.this.countsLoaded = true;
                OrderListView.this.refresh();
            }
        });

        // Footer pull stays off until a reply shows more pages exist; header pull is on from the
        // start.
        pullRefreshView.setFooterPullRefreshEnable(false);
        pullRefreshView.setHeaderPullRefreshEnable(true);

        recyclerView.addOnScrollListener(recyclerScrollListener);

        // Header pull goes through headerRefreshing, which marks the pull and calls reset to
        // reload from the first page.
        pullRefreshView.setOnHeaderRefreshListener(new PullRefreshAdapterCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;


            @Override
            public void onRefresh(PullRefreshBase refresher) {
                if (PatchProxy.isSupport(new Object[]{refresher}, this, changeQuickRedirect, false, "130d89f0de1091903be3d5bf6f6f9cf2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{refresher}, this, changeQuickRedirect, false, "130d89f0de1091903be3d5bf6f6f9cf2");
                    return;
                }
                LogUtils2.debug("pulltorefresh_tag", "onHeaderRefresh");
                OrderListView.this.headerRefreshing();
            }
        });

        // Footer pull goes through footerRefreshing, which continues from the current cursor and
        // type.
        pullRefreshView.setOnFooterRefreshListener(new PullRefreshAdapterCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;


            @Override
            public void onRefresh(PullRefreshBase refresher) {
                if (PatchProxy.isSupport(new Object[]{refresher}, this, changeQuickRedirect, false, "ac810d1a725150a6c304e21aa1c9da1f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{refresher}, this, changeQuickRedirect, false, "ac810d1a725150a6c304e21aa1c9da1f");
                    return;
                }
                LogUtils2.debug("pulltorefresh_tag", "onFooterRefresh");
                OrderListView.this.footerRefreshing();
            }
        });
    }


    /**
     * Binds this view to its fragment, activity and tab, and creates the adapters and exposure
     * tracker; must run after onFinishInflate and before any refresh, since it installs
     * orderAdapter on recyclerView and later code reads fragment and orderAdapter.
     */
    public final void setup(OrderListFragment fragment, Activity activity, OrderListCallback orderEvent, int tabType, String pageName) {
        if (PatchProxy.isSupport(new Object[]{fragment, activity, orderEvent, new Integer(tabType), pageName}, this, patchRedirect, false, "500f43d76dd2c649cadceaff32c60166", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, activity, orderEvent, new Integer(tabType), pageName}, this, patchRedirect, false, "500f43d76dd2c649cadceaff32c60166");
            return;
        }
        this.fragment = fragment;
        this.activity = activity;
        this.tabType = tabType;
        this.pageInfoKey = AppUtil.generatePageInfoKey(fragment);

        // The adapter receives handler, whose ViewHandler maps message codes to reset, delete and
        // progress calls on this view.
        orderAdapter = new OrderListAdapter(activity, this.pageInfoKey, orderEvent, handler, pageName, tabType, this);

        layoutManager = new LinearLayoutManager(this.activity);
        recyclerView.setLayoutManager(layoutManager);
        orderAdapter.footerView = footerView;
        recyclerView.setAdapter(orderAdapter);

        logTracker = new ListNode(new ItemCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;


            @Override
            public void onExpose(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "d45c39aabbf89ab647d1cb0cd4c8dbff", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "d45c39aabbf89ab647d1cb0cd4c8dbff");
                    return;
                }
                // Positions outside 0 to getOrderCount() - 1 are ignored; with 5 orders, both 5
                // and -1 do nothing.
                if (position >= 0 && position < OrderListView.this.orderAdapter.getOrderCount()) {
                    Order order = OrderListView.this.orderAdapter.getOrder(position);
                    // Only orders whose ad type is nonzero are reported as shown to the aux
                    // helper.
                    if (order != null && order.getAdType() != 0) {
                        OrderListView.this.orderAdapter.getAuxHelper().onCommentShown(order);
                    }
                }
            }


            @Override
            public void onClick2(int position) {
            }
        });
        logTracker.setView(recyclerView);

        // Created here but installed only by refreshEmptyState when tab 0 has no orders.
        emptyAdapter = new NoOrderAdapter(fragment);
    }

    /**
     * Puts the empty layout into its loading state and turns footer pull off; updatePullState uses
     * it when a request starts with no orders on screen.
     */
    private void resetFooterState() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f098fdda8ad492d2024a4e58a27c08d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f098fdda8ad492d2024a4e58a27c08d7");
            return;
        }
        emptyLayout.showLoading();
        pullRefreshView.setFooterPullRefreshEnable(false);
    }

    /**
     * Shows a plain icon-and-message empty state, then calls setPullEnabledState(false), which
     * still enables footer pull if more pages exist and orders are listed.
     */
    private void showEmptyView(boolean isLeftBtn, int resIdEmptyIcon, int resIdMessage) {
        Object[] objArr = {(byte) 0, new Integer(resIdEmptyIcon), new Integer(resIdMessage)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "028076967344b1637cc737d824a9001e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "028076967344b1637cc737d824a9001e");
            return;
        }
        emptyLayout.setEmptyInfo(resIdEmptyIcon, resIdMessage).show();
        setPullEnabledState(false);
    }

    /**
     * Shows an empty state with a subtitle and an action button; isLeftBtn is forwarded to
     * setPullEnabledState, where true turns footer pull off regardless of hasMore.
     */
    public final void showEmptyViewWithAction(boolean isLeftBtn, int resIdEmptyIcon, int resIdMessage, int resIdSubTitle, int resIdAction, View.OnClickListener onClick) {
        Object[] objArr = {isLeftBtn ? (byte) 1 : (byte) 0, new Integer(resIdEmptyIcon), new Integer(resIdMessage), new Integer(resIdSubTitle), new Integer(resIdAction), onClick};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "767d1dc8d525b653da606f53bf90881a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "767d1dc8d525b653da606f53bf90881a");
            return;
        }
        emptyLayout.setEmptyAction(resIdEmptyIcon, resIdMessage, resIdSubTitle, resIdAction, onClick).show();
        setPullEnabledState(isLeftBtn);
    }

    /**
     * Footer pull is enabled only when hasMore is true, isEmpty is false and the adapter holds
     * orders. Example: hasMore true with 4 orders enables it, while hasMore true with 0 orders, or
     * hasMore false with any count, disables it.
     */
    private void setPullEnabledState(boolean isEmpty) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isEmpty ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "9a59af0e2ddaa5be0610c010000f7fc0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isEmpty ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "9a59af0e2ddaa5be0610c010000f7fc0");
            return;
        }
        if (this.hasMore && !isEmpty) {
            if (!orderAdapter.isOrderListEmpty()) {
                pullRefreshView.setFooterPullRefreshEnable(true);
                return;
            }
            pullRefreshView.setFooterPullRefreshEnable(false);
            return;
        }
        pullRefreshView.setFooterPullRefreshEnable(false);
    }

    /**
     * Enables footer pull only when the last reply moved to a different type than the request
     * used: a request for "0" answered with "1" enables it, while "0" answered with "0" disables
     * it.
     */
    private void updateFooterPullState() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7ebca617a459afa93d776e3d989ea9d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7ebca617a459afa93d776e3d989ea9d2");
        } else if (this.preType.equals(this.type)) {
            pullRefreshView.setFooterPullRefreshEnable(false);
        } else {
            pullRefreshView.setFooterPullRefreshEnable(true);
        }
    }

    /**
     * Clears the TabLoadManager loaded flag for index 2 and sends a request only when a user is
     * logged in; a successful reply sets the flag again, and when logged out nothing more happens.
     */
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4fab81d279403b7cfe0b6756ee1b239a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4fab81d279403b7cfe0b6756ee1b239a");
            return;
        }
        TabLoadManager.getInstance().setTabLoaded(2, false);
        if (UserManager.getInstance().isLogin()) {
            requestOrders();
        }
    }

    /**
     * Sends one page request with the current cursor, type, tabType and sourceType, then sets the
     * loading indicator at once; the reply handler applies the page, then refreshEmptyState, the
     * feedback scan and the source dialog.
     */
    private void requestOrders() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8387eb7078b4e4819aa84f911ab97205", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8387eb7078b4e4819aa84f911ab97205");
            return;
        }
        // While the interceptor's intercepted flag is set no request is sent; its stored message
        // is shown instead.
        if (this.responseCache.intercepted) {
            showErrorMessage(this.responseCache.getMessage());
            return;
        }
        // Only one request runs at a time; a call made while one is pending is dropped, not
        // queued, and returns before updatePullState.
        if (this.loading) {
            return;
        }
        this.loading = true;
        // The reply handlers compare this copy with requestSeq: a request issued at seq 3 whose
        // reply lands after reset raised it to 4 is ignored, and loading is left alone because
        // reset already cleared it.
        final int seq = this.requestSeq;
        RetrofitHelper.subscribe(RetrofitHelper.create(OrderListApi.class).getUserOrders(this.cursor, this.type, this.tabType, this.sourceType), new RetrofitHelper.ResponseSubscriber() {
            public static ChangeQuickRedirect changeQuickRedirect;


            @Override
            public void onNext(Object o) {
                // The cast runs before the redirect check, so the value must be a BaseResponse or
                // null even for a redirected call.
                BaseResponse response = (BaseResponse) o;
                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "8499037d49d464632781b86a5c2bc950", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "8499037d49d464632781b86a5c2bc950");
                    return;
                }
                if (seq != OrderListView.this.requestSeq) {
                    return;
                }
                // Cleared before any parsing, so a failed, intercepted or malformed reply still
                // allows the next request.
                OrderListView.this.loading = false;
                try {
                    if (response == null) {
                        OrderListView.this.showErrorMessage(OrderListView.this.context.getString(R.string.takeout_loading_fail_try_afterwhile));
                        return;
                    } else {
                        // intercept decides whether the reply stops here; an empty msg falls back
                        // to the generic load-failure text.
                        if (OrderListView.this.responseCache.intercept(response)) {
                            if (TextUtils.isEmpty(response.msg)) {
                                OrderListView.this.showErrorMessage(OrderListView.this.context.getString(R.string.takeout_loading_fail_try_afterwhile));
                            } else {
                                OrderListView.this.showErrorMessage(response.msg);
                            }
                            return;
                        }
                        // Only code 0 with data counts as success; any other code shows
                        // response.msg through showErrorMessage.
                        if (response.code == 0 && response.data != null) {
                            // Unchecked cast; a mismatched type throws into the catch below and
                            // ends in the generic failure message.
                            OrderListResponse data = (OrderListResponse) response.data;
                            // Only the value 1 means more pages; any other value ends paging.
                            OrderListView.this.hasMore = data.hasMore == 1;
                            if (data.orderList != null) {
                                // Replace only for the first page of type "0" (empty cursor);
                                // every other page appends. Example: cursor "" with type "0"
                                // clears and sets the list, while cursor "" with type "1" appends
                                // to what is already shown.
                                if (TextUtils.isEmpty(OrderListView.this.cursor) && "0".equals(OrderListView.this.type)) {
                                    OrderListView.this.orderAdapter.clearOrders();
                                    OrderListView.this.orderAdapter.setOrders(data.orderList);
                                    if (OrderListView.this.logTracker != null) {
                                        OrderListView.this.logTracker.resetCache(true);
                                    }
                                } else {
                                    OrderListAdapter orderListAdapter = OrderListView.this.orderAdapter;
                                    List<Order> orderList = data.orderList;
                                    Object[] addArgs = {orderList};
                                    ChangeQuickRedirect adapterRedirect = OrderListAdapter.patchRedirect;
                                    // Appends through the adapter's own redirect check; a null or
                                    // empty page changes nothing and skips notifyDataSetChanged.
                                    if (PatchProxy.isSupport(addArgs, orderListAdapter, adapterRedirect, false, "4cb054939b43019424b04194f88dc3c7", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(addArgs, orderListAdapter, adapterRedirect, false, "4cb054939b43019424b04194f88dc3c7");
                                    } else if (orderList != null && !orderList.isEmpty()) {
                                        orderListAdapter.orders.addAll(orderList);
                                        orderListAdapter.notifyDataSetChanged();
                                    }
                                }
                                // Reposts the exposure check 300 ms ahead, replacing any post
                                // still pending.
                                OrderListView.this.removeCallbacks(OrderListView.this.refreshTask);
                                OrderListView.this.postDelayed(OrderListView.this.refreshTask, 300L);
                            }
                            // Counts, the type list and deletedCount are updated only when the
                            // cursor is empty and countsLoaded is set; countsLoaded is then
                            // cleared, so later replies skip this until reset or a retry sets it
                            // again.
                            if (TextUtils.isEmpty(OrderListView.this.cursor) && OrderListView.this.countsLoaded) {
                                OrderListView.this.deletedCount = data.unCommentCount;
                                OrderListFragment orderListFragment = OrderListView.this.fragment;
                                int tabType = OrderListView.this.tabType;
                                Object[] objArr = {data, new Integer(tabType)};
                                ChangeQuickRedirect changeQuickRedirect2 = OrderListFragment.patchRedirect;
                                // The fragment update runs inline with its own redirect checks:
                                // first the action bar's type list and search icon, then the
                                // per-tab read flags and counts.
                                if (PatchProxy.isSupport(objArr, orderListFragment, changeQuickRedirect2, false, "53cef8380525ee861fdab9456366e92e", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr, orderListFragment, changeQuickRedirect2, false, "53cef8380525ee861fdab9456366e92e");
                                } else {
                                    if (PatchProxy.isSupport(new Object[]{data}, orderListFragment, OrderListFragment.patchRedirect, false, "9ef0930b7133aa5be2f2e5a0f4ac11ae", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(new Object[]{data}, orderListFragment, OrderListFragment.patchRedirect, false, "9ef0930b7133aa5be2f2e5a0f4ac11ae");
                                    } else if (orderListFragment.actionBarBlock != null) {
                                        OrderListActionBarBlock orderListActionBarBlock = orderListFragment.actionBarBlock;
                                        Object[] objArr2 = {data};
                                        ChangeQuickRedirect changeQuickRedirect3 = OrderListActionBarBlock.patchRedirect;
                                        if (PatchProxy.isSupport(objArr2, orderListActionBarBlock, changeQuickRedirect3, false, "d8fdcbbb910faad4925815e875158897", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(objArr2, orderListActionBarBlock, changeQuickRedirect3, false, "d8fdcbbb910faad4925815e875158897");
                                        } else {
                                            // Right text by type count: none hides it with no
                                            // icons; one entry either hides it with the default
                                            // text when its id is "1", shows it unchanged when its
                                            // name is empty, or shows the name (logging an event
                                            // for ids "3" and "4"); two or more show the default
                                            // text with a down arrow and log an event.
                                            List<OrderListResponse.OrderType> list = data.typeList;
                                            Object[] objArr3 = {list};
                                            ChangeQuickRedirect changeQuickRedirect4 = OrderListActionBarBlock.patchRedirect;
                                            if (PatchProxy.isSupport(objArr3, orderListActionBarBlock, changeQuickRedirect4, false, "fcb4f6927fec1a860cca5ad842c34b75", 4611686018427387904L)) {
                                                PatchProxy.accessDispatch(objArr3, orderListActionBarBlock, changeQuickRedirect4, false, "fcb4f6927fec1a860cca5ad842c34b75");
                                            } else {
                                                // Stored before the size checks, so even a null or
                                                // empty list replaces the earlier one.
                                                orderListActionBarBlock.orderTypes = list;
                                                if (list == null || list.size() == 0) {
                                                    orderListActionBarBlock.rightText.setVisibility(View.GONE);
                                                    orderListActionBarBlock.rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                                } else if (list.size() == 1) {
                                                    orderListActionBarBlock.rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                                    OrderListResponse.OrderType category = list.get(0);
                                                    if (TextUtils.isEmpty(category.name) || "1".equals(category.id)) {
                                                        if ("1".equals(category.id)) {
                                                            orderListActionBarBlock.rightText.setVisibility(View.GONE);
                                                            orderListActionBarBlock.rightText.setText(R.string.wm_order_list_actionbar_right);
                                                        } else {
                                                            orderListActionBarBlock.rightText.setVisibility(View.VISIBLE);
                                                        }
                                                    } else {
                                                        orderListActionBarBlock.rightText.setText(category.name);
                                                        if ("3".equals(category.id)) {
                                                            JudasLogger.event("b_5u8bO").cid("c_48pltlz").param("ord_category_id", category.id).param("ord_category_name", category.name).send();
                                                        } else if ("4".equals(category.id)) {
                                                            JudasLogger.event("b_unij9v5z").cid("c_48pltlz").param("ord_category_id", category.id).param("ord_category_name", category.name).send();
                                                        }
                                                        orderListActionBarBlock.rightText.setVisibility(View.VISIBLE);
                                                    }
                                                } else {
                                                    orderListActionBarBlock.rightText.setText(R.string.wm_order_list_actionbar_right);
                                                    JudasLogger.event("b_VxX0E").cid("c_48pltlz").send();
                                                    orderListActionBarBlock.rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wm_order_list_icon_down_arrow, 0);
                                                    orderListActionBarBlock.rightText.setVisibility(View.VISIBLE);
                                                }
                                            }
                                            orderListActionBarBlock.searchDefaultTips = data.searchDefaultTips;
                                            if (data != null) {
                                                // The icon is set visible; its event is sent only
                                                // when it was not visible before, so a run of
                                                // replies logs it once.
                                                boolean wasVisible = orderListActionBarBlock.searchImage.getVisibility() == View.VISIBLE;
                                                orderListActionBarBlock.searchImage.setVisibility(View.VISIBLE);
                                                if (!wasVisible) {
                                                    JudasLogger.event("b_3fw9kq54").cid("c_48pltlz").send();
                                                }
                                            } else {
                                                orderListActionBarBlock.searchImage.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                    // Per-tab pushes: tab 0 sends both read flags and both counts,
                                    // tab 1 the refund read flag and both counts, tab 2 the
                                    // uncomment read flag and both counts; other tab values push
                                    // nothing.
                                    switch (tabType) {
                                        case 0:
                                            orderListFragment.setUnCommentRead(data.hasReadUnCommentOrder);
                                            orderListFragment.setUnCommentCount(data.unCommentCount);
                                            orderListFragment.setRefundRead(data.hasReadUnRefundOrder);
                                            orderListFragment.setRefundCount(data.refundCount);
                                            break;
                                        case 1:
                                            orderListFragment.setRefundRead(data.hasReadUnRefundOrder);
                                            orderListFragment.setUnCommentCount(data.unCommentCount);
                                            orderListFragment.setRefundCount(data.refundCount);
                                            break;
                                        case 2:
                                            orderListFragment.setUnCommentRead(data.hasReadUnCommentOrder);
                                            orderListFragment.setUnCommentCount(data.unCommentCount);
                                            orderListFragment.setRefundCount(data.refundCount);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                OrderListView.this.countsLoaded = false;
                            }
                            // preType takes the type this request used before type takes the
                            // server's next value, so afterwards preType differing from type means
                            // the server moved on to another type.
                            OrderListView.this.cursor = data.cursor;
                            OrderListView.this.preType = OrderListView.this.type;
                            OrderListView.this.type = data.type;
                            // With no more pages the footer switches to the no-more section with
                            // the server's tips.
                            if (!OrderListView.this.hasMore) {
                                OrderListView.showEmptyState(OrderListView.this, data.bottomTips);
                            }
                            // A short list of 1 or 2 orders also gets the no-more footer even
                            // while more pages exist; 0 or 3 and more orders do not enter here.
                            // Example: 2 orders with hasMore true shows the tips footer.
                            if (OrderListView.this.orderAdapter.getOrderCount() < 3 && OrderListView.this.orderAdapter.getOrderCount() > 0 && OrderListView.this.hasMore) {
                                OrderListView.showEmptyState(OrderListView.this, data.bottomTips);
                            }
                            OrderListView.this.bottomTips = data.bottomTips;
                            // A type change shows the before section, which replaces any no-more
                            // state set just above.
                            if (!OrderListView.this.preType.equals(OrderListView.this.type)) {
                                OrderListView.showFooterBefore(OrderListView.this);
                            }
                            // Reopens loadMore and sets the TabLoadManager flag for index 2 back
                            // to loaded.
                            OrderListView.this.refreshable = true;
                            TabLoadManager.getInstance().setTabLoaded(2, true);
                        } else {
                            OrderListView.this.showErrorMessage(response.msg);
                            return;
                        }
                    }
                } catch (Exception e) {
                    // Any exception while applying the reply ends in the generic failure message
                    // and skips refreshEmptyState, the feedback scan and the source dialog.
                    OrderListView.this.showErrorMessage(OrderListView.this.context.getString(R.string.takeout_loading_fail_try_afterwhile));
                    return;
                }
                // Reached only on the success path, since every other branch above returns.
                OrderListView.this.refreshEmptyState();
                OrderListResponse responseData = (OrderListResponse) response.data;
                // 找到第一个需要自动弹出反馈的订单
                if (responseData.orderList != null) {
                    // Only the first order flagged for auto-popup feedback is used: shown now if
                    // the fragment is visible to the user, otherwise kept as pendingOrder for
                    // refreshAfterFeedback.
                    for (Order order : responseData.orderList) {
                        if (order.isAutoPopupFeedback()) {
                            if (OrderListView.this.fragment != null && OrderListView.this.fragment.visibleToUser) {
                                OrderListView.this.showFeedbackDialog(order);
                            } else {
                                OrderListView.this.feedbackHelper.pendingOrder = order;
                            }
                            break;
                        }
                    }
                }
                // Runs after every successful reply but acts only when sourceType is 1.
                OrderListView.this.handleSourceDialog(responseData);
            }


            // A stale failure is ignored. With an empty list the net-error layout is shown and the
            // fragment told; otherwise the rows stay and showErrorMessage adds a toast and the
            // failed footer.
            @Override
            public void onError(Throwable e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "9e3147d4bcb265181d08d03e60cb900d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "9e3147d4bcb265181d08d03e60cb900d");
                    return;
                }
                if (seq != OrderListView.this.requestSeq) {
                    return;
                }
                OrderListView.this.loading = false;
                if (OrderListView.this.orderAdapter.isOrderListEmpty()) {
                    OrderListView.this.emptyLayout.showNetError();
                    if (OrderListView.this.fragment != null) {
                        OrderListView.this.fragment.onListUpdated();
                        return;
                    }
                    return;
                }
                OrderListView.this.emptyLayout.hide();
                OrderListView.this.showErrorMessage(OrderListView.this.context.getString(R.string.takeout_loading_fail_try_afterwhile));
            }
        }, this.fragment.getRequestTag());
        // Runs right after the request is sent, before any reply, picking a loading indicator from
        // the current data.
        updatePullState();
    }

    /**
     * Shows the fragment's activity dialog once per "source" value of 1, then clears sourceType so
     * later replies do not show it again.
     */
    private void handleSourceDialog(OrderListResponse data) {
        Object[] objArr = {data};
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "1cb0667d8cba9e546714039569592ccf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "1cb0667d8cba9e546714039569592ccf");
            return;
        }
        if (this.sourceType == 1) {
            this.fragment.showActivityDialog(data);
            this.sourceType = 0;
        }
    }

    /**
     * A null order is ignored; otherwise pendingOrder is cleared before the dialog opens so
     * refreshAfterFeedback cannot show the same order again, and this view is passed as the
     * FeedbackHelper.Config.
     */
    public final void showFeedbackDialog(Order order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, patchRedirect, false, "040e6269101c9e69fbc46c80e8080da5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, patchRedirect, false, "040e6269101c9e69fbc46c80e8080da5");
        } else if (order == null) {
        } else {
            this.feedbackHelper.pendingOrder = null;
            new FeedbackDialogHelper().showDialog(this.context, true, 2, Long.toString(order.getOrderId()), order.getPoiId(), order.getFeedbackPreviewResult(), this);
        }
    }

    /**
     * Sends the log helper's exposure event, tagged with its page type, when orderAdapter and its
     * log helper both exist.
     */
    @Override
    public final void onFeedbackShown(boolean isErrorOccurs, int traceId, List<FeedbackPreviewResult.Question> feedbackItemList, String foundation, long feedbackId) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isErrorOccurs ? (byte) 1 : (byte) 0), new Integer(traceId), feedbackItemList, foundation, new Long(feedbackId)}, this, patchRedirect, false, "c8499747032524b837ad9d1488856b8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isErrorOccurs ? (byte) 1 : (byte) 0), new Integer(traceId), feedbackItemList, foundation, new Long(feedbackId)}, this, patchRedirect, false, "c8499747032524b837ad9d1488856b8c");
        } else if (this.orderAdapter != null && this.orderAdapter.getLogHelper() != null) {
            OrderLogHelper logHelper = this.orderAdapter.getLogHelper();
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = OrderLogHelper.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, logHelper, changeQuickRedirect, false, "bcc456b078c3195f907b559f34c23ab9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, logHelper, changeQuickRedirect, false, "bcc456b078c3195f907b559f34c23ab9");
            } else {
                JudasLogger.event("b_waimai_xehl2mgh_mv").cid(logHelper.getPageType()).send();
            }
        }
    }

    /**
     * Tells the fragment only when feedback was actually submitted and a fragment is set.
     */
    @Override
    public final void onFeedbackFinished(boolean isFeedback, boolean showPopup, int delDio) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isFeedback ? (byte) 1 : (byte) 0), new Byte(showPopup ? (byte) 1 : (byte) 0), new Integer(delDio)}, this, patchRedirect, false, "b32a3e93b725e28854a89ea6819d4d09", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isFeedback ? (byte) 1 : (byte) 0), new Byte(showPopup ? (byte) 1 : (byte) 0), new Integer(delDio)}, this, patchRedirect, false, "b32a3e93b725e28854a89ea6819d4d09");
        } else if (isFeedback && this.fragment != null) {
            this.fragment.onFeedbackCompleted();
        }
    }

    /**
     * Picks the indicator for a request just sent: no orders shows the scroll view and the loading
     * empty layout; orders without more pages shows fragment progress; orders with more pages
     * shows the footer spinner; during a header pull nothing changes here.
     */
    private void updatePullState() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c4a36894f20cc6b42ac73714ed5ca8de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c4a36894f20cc6b42ac73714ed5ca8de");
        } else if (!hasOrderData()) {
            scrollView.setVisibility(VISIBLE);
            resetFooterState();
        } else if (!this.hasMore && !this.headerRefreshing) {
            this.fragment.showProgress(true);
        } else if (this.hasMore && !this.headerRefreshing) {
            showFooterLoading();
        }
    }

    /**
     * Marks the header pull so the reply handling ends its animation, then reloads from the first
     * page.
     */
    private void headerRefreshing() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "af46d48b08679f1d613354a73e344cfb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "af46d48b08679f1d613354a73e344cfb");
            return;
        }
        this.headerRefreshing = true;
        reset();
    }

    /**
     * Offline, a network toast is shown and footer pull kept enabled for another try; online, the
     * before section is swapped for the spinner if showing, and the request continues from the
     * current cursor and type.
     */
    private void footerRefreshing() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "74eb9ec3cf7709dd6c840462989cb585", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "74eb9ec3cf7709dd6c840462989cb585");
            return;
        }
        LogUtils2.debug("pullloadmoreorders", "onFooterRefresh");
        this.footerRefreshing = true;
        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            showErrorMessage(this.context.getString(R.string.wm_order_base_net_error_toast));
            this.pullRefreshView.setFooterPullRefreshEnable(true);
            return;
        }
        if (this.footerBeforeLayout.getVisibility() == VISIBLE) {
            showFooterLoading();
        }
        refresh();
    }

    /**
     * Shared failure path: stops fragment progress, notifies the fragment, sets the failed footer
     * and ends any pull animation, then either keeps the rows with footer pull set by type change
     * or shows a reload empty state; it toasts the message and reopens loadMore. Requires setup to
     * have run.
     */
    void showErrorMessage(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "543cb58e40a7b3ff72472fde7285b7c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "543cb58e40a7b3ff72472fde7285b7c8");
            return;
        }
        this.fragment.showProgress(false);
        this.fragment.onListUpdated();
        showFooterFailed();
        if (this.headerRefreshing) {
            this.pullRefreshView.onRefreshComplete();
            this.headerRefreshing = false;
        }
        if (this.footerRefreshing) {
            this.pullRefreshView.onRefreshComplete();
            this.footerRefreshing = false;
        }
        if (hasOrderData()) {
            this.emptyLayout.hide();
            updateFooterPullState();
        } else {
            // With no rows a reload button is shown; passing true as isLeftBtn turns footer pull
            // off.
            showEmptyViewWithAction(true, R.drawable.wm_common_default_empty_icon, R.string.wm_order_list_refresh_failed_message, 0, R.string.wm_order_list_refresh_failed_reload, new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "ab50f9b54702ded58198361b84ab72f6", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "ab50f9b54702ded58198361b84ab72f6");
                        return;
                    }
                    // Like the empty layout's retry, it re-enables the count update before
                    // refreshing.
                    OrderListView.this.countsLoaded = true;
                    OrderListView.this.refresh();
                }
            });
        }
        ToastUtils.show(this.context, message);
        this.refreshable = true;
    }

    /**
     * Restarts paging from the first page of type "0": hasMore and refreshable reopen,
     * countsLoaded asks for counts, requestSeq is bumped so any in-flight reply becomes stale, and
     * the rows on screen stay until the new first page replaces them.
     */
    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "13f498bd1e3f05f55489fc891e0f09f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "13f498bd1e3f05f55489fc891e0f09f1");
            return;
        }
        this.refreshable = true;
        this.hasMore = true;
        this.cursor = "";
        this.type = "0";
        this.preType = this.type;
        this.countsLoaded = true;
        this.requestSeq++;
        // Must come before refresh; otherwise a pending request's loading flag would make
        // requestOrders return without sending.
        this.loading = false;
        refresh();
        // Called after the new request has been sent.
        this.fragment.onListReset();
    }

    /**
     * Failure footer: more section with the fail text and no spinner.
     */
    private void showFooterFailed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "61bcfb70550b56f98a723def40cb4e7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "61bcfb70550b56f98a723def40cb4e7c");
            return;
        }
        this.footerMoreLayout.setVisibility(VISIBLE);
        this.footerBeforeLayout.setVisibility(GONE);
        this.pullProgressView.setVisibility(GONE);
        this.footerInfoView.setText(R.string.wm_order_list_fail_to_load);
        this.noMoreOrderLayout.setVisibility(GONE);
    }

    /**
     * Loading footer: more section with the spinner and loading text.
     */
    void showFooterLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "27cb018c9e93a653f5eab1dc6d0e1484", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "27cb018c9e93a653f5eab1dc6d0e1484");
            return;
        }
        this.footerMoreLayout.setVisibility(VISIBLE);
        this.footerBeforeLayout.setVisibility(GONE);
        this.pullProgressView.setVisibility(VISIBLE);
        this.footerInfoView.setText(R.string.wm_order_list_footer_loading);
        this.noMoreOrderLayout.setVisibility(GONE);
    }

    /**
     * False before setup or when the adapter reports an empty list.
     */
    public final boolean hasOrderData() {
        return (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4613c06d35ea6605e4c548941ddcbf5c", 4611686018427387904L)) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4613c06d35ea6605e4c548941ddcbf5c")).booleanValue() : (this.orderAdapter == null || this.orderAdapter.isOrderListEmpty()) ? false : true;
    }

    /**
     * Shows the before section. With no orders it pushes it down to recyclerView height minus 60
     * dp, but only if its top margin is still 0; with orders it resets the margin to 0. Example: a
     * 1600 px list at 3 px per dp gives a top margin of 1600 - 180 = 1420 px.
     */
    private static void showFooterBefore(OrderListView orderListView) {
        if (PatchProxy.isSupport(new Object[0], orderListView, patchRedirect, false, "d3acc97cfaa8c237a9b58a73b8cb888c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], orderListView, patchRedirect, false, "d3acc97cfaa8c237a9b58a73b8cb888c");
            return;
        }
        orderListView.footerBeforeLayout.setVisibility(VISIBLE);
        LinearLayout.LayoutParams beforeLayoutParams = (LinearLayout.LayoutParams) orderListView.footerBeforeLayout.getLayoutParams();
        if (!orderListView.hasOrderData()) {
            if (beforeLayoutParams.topMargin == 0) {
                beforeLayoutParams.setMargins(beforeLayoutParams.leftMargin, orderListView.recyclerView.getHeight() - DisplayUtils.dp2px(orderListView.getContext(), 60.0f), beforeLayoutParams.rightMargin, beforeLayoutParams.bottomMargin);
            }
        } else if (beforeLayoutParams.topMargin != 0) {
            beforeLayoutParams.setMargins(beforeLayoutParams.leftMargin, 0, beforeLayoutParams.rightMargin, beforeLayoutParams.bottomMargin);
        }
        orderListView.footerMoreLayout.setVisibility(GONE);
        orderListView.noMoreOrderLayout.setVisibility(GONE);
    }

    /**
     * Shows the no-more section; an empty tips string leaves the earlier text in place.
     */
    private static void showEmptyState(OrderListView orderListView, String tips) {
        if (PatchProxy.isSupport(new Object[]{tips}, orderListView, patchRedirect, false, "2127351e5ef509f152bd52873de89f3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tips}, orderListView, patchRedirect, false, "2127351e5ef509f152bd52873de89f3b");
            return;
        }
        orderListView.footerMoreLayout.setVisibility(GONE);
        orderListView.footerBeforeLayout.setVisibility(GONE);
        orderListView.pullProgressView.setVisibility(GONE);
        orderListView.noMoreOrderLayout.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(tips)) {
            orderListView.footerTipsView.setText(tips);
        }
    }

    /**
     * sourceType always takes the "source" extra, 0 when absent. The list is reset only when
     * position and all three statuses are present, the adapter exists, position is below its
     * count, and the order there differs in status, pay status or delivery status. Example:
     * position 2 with order_status 5, while the stored order has 4, triggers reset.
     */
    public final void handleIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, patchRedirect, false, "8f6e8bfd5b6f69bb0053500dd03dfee1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, patchRedirect, false, "8f6e8bfd5b6f69bb0053500dd03dfee1");
            return;
        }
        int position = BundleUtils.getInt(intent, "position", -1);
        int status = BundleUtils.getInt(intent, "order_status", -1);
        int orderPayStatus = BundleUtils.getInt(intent, "order_pay_status", -1);
        int orderDeliveryStatus = BundleUtils.getInt(intent, "order_delivery_status", -1);
        this.sourceType = BundleUtils.getInt(intent, "source", 0);
        if (position != -1 && status != -1 && orderPayStatus != -1 && orderDeliveryStatus != -1 && this.orderAdapter != null && position < this.orderAdapter.getOrderCount()) {
            Order order = this.orderAdapter.getOrder(position);
            if (order.getStatus() != status || order.getPayStatus() != orderPayStatus || order.getDeliveryStatus() != orderDeliveryStatus) {
                reset();
            }
        }
    }

    /**
     * Drops the adapter's rows and any pending feedback order; delete handling calls it to empty
     * the fragment's other list views.
     */
    public final void clearOrders() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7d426bf94de4a779f78ff9cde01955b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7d426bf94de4a779f78ff9cde01955b4");
            return;
        }
        this.orderAdapter.clearOrders();
        this.feedbackHelper.pendingOrder = null;
    }

    /**
     * Returns the adapter's own list object, not a copy, or null before setup.
     */
    public List<Order> getOrders() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "72dc2d13416def204ea6183b7fddf360", 4611686018427387904L) ? (List) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "72dc2d13416def204ea6183b7fddf360") : this.orderAdapter == null ? null : this.orderAdapter.orders;
    }

    public void setContentScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Static entry used by the scroll listener and scheduleLoadMore; it requests the next page
     * only while hasMore and refreshable hold.
     */
    private static void loadMore(OrderListView orderListView) {
        if (PatchProxy.isSupport(new Object[0], orderListView, patchRedirect, false, "548d89140ee763e819046017301d24c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], orderListView, patchRedirect, false, "548d89140ee763e819046017301d24c9");
            return;
        }
        LogUtils2.debug("scroll_tag", "mHasMore:" + orderListView.hasMore + " mRefreshable:" + orderListView.refreshable + " mPreType:" + orderListView.preType + " mType:" + orderListView.type);
        if (orderListView.hasMore && orderListView.refreshable) {
            if (!orderListView.preType.equals(orderListView.type)) {
                LogUtils2.debug("scroll_tag", "onLoadMore  90天最后一页 return");
            }
            // Offline shows the failed footer and enables footer pull without touching
            // refreshable, so the next scroll or pull can retry.
            if (!NetworkUtils.isNetworkAvailable(orderListView.context)) {
                orderListView.showFooterFailed();
                orderListView.pullRefreshView.setFooterPullRefreshEnable(true);
                return;
            }
            // Cleared before the request so further bottom-scroll callbacks do nothing until the
            // reply or a reset.
            orderListView.refreshable = false;
            orderListView.requestOrders();
        }
    }

    /**
     * After submitted feedback, clears and reruns exposure tracking, then shows the pending
     * auto-popup order if one was saved; a null pendingOrder does nothing.
     */
    public final void refreshAfterFeedback(boolean isFeedback) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isFeedback ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "90ff158c17ede58480985bf781db13a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isFeedback ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "90ff158c17ede58480985bf781db13a9");
            return;
        }
        if (isFeedback) {
            this.logTracker.resetCache(true);
            this.logTracker.checkExposure();
            showFeedbackDialog(this.feedbackHelper.pendingOrder);
        }
    }

    /**
     * Sends a delete for key.orderId, as a string, with key.label; a null key sends nothing.
     * ViewHandler calls it for message 1000001.
     */
    private static void deleteOrderRequest(final OrderListView orderListView, OrderKey key) {
        if (PatchProxy.isSupport(new Object[]{key}, orderListView, patchRedirect, false, "e17ebe372f66c187b4f3bed1091ff47d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key}, orderListView, patchRedirect, false, "e17ebe372f66c187b4f3bed1091ff47d");
            return;
        }
        if (key != null) {
            RetrofitHelper.subscribe(RetrofitHelper.create(OrderListApi.class).deleteOrder(key.orderId + "", key.label), new RetrofitHelper.ResponseSubscriber() {
                public static ChangeQuickRedirect changeQuickRedirect;


                @Override
                public void onNext(Object o) {
                    BaseResponse response = (BaseResponse) o;
                    if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "113bbcefdff42fcba2c9ff346d901b79", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "113bbcefdff42fcba2c9ff346d901b79");
                    } else if (response == null) {
                        // A null reply only shows the delete-failed toast.
                        ToastUtils.show(orderListView.context, orderListView.context.getResources().getString(R.string.wm_order_list_delete_order_failed));
                    } else {
                        // Code 1 only toasts, using the server msg when present; the row stays.
                        if (response.code == 1) {
                            String str = orderListView.getResources().getString(R.string.wm_order_list_delete_order_failed);
                            if (!TextUtils.isEmpty(response.msg)) {
                                str = response.msg;
                            }
                            ToastUtils.show(orderListView.context, str);
                        }
                        // Rows are removed only for code 0 or 2 with data, and by the orderId the
                        // server returns rather than the key that was sent.
                        if (!(orderListView.orderAdapter == null || !(response.code == 0 || response.code == 2) || response.data == null)) {
                            OrderListAdapter orderListAdapter = orderListView.orderAdapter;
                            long orderId = ((OrderDeleteResponse) response.data).orderId;
                            Object[] objArr = {new Long(orderId)};
                            ChangeQuickRedirect changeQuickRedirect2 = OrderListAdapter.patchRedirect;
                            boolean removed;
                            if (PatchProxy.isSupport(objArr, orderListAdapter, changeQuickRedirect2, false, "bc807d3a1c89b0e083b2dd75909a6122", 4611686018427387904L)) {
                                removed = (Boolean) PatchProxy.accessDispatch(objArr, orderListAdapter, changeQuickRedirect2, false, "bc807d3a1c89b0e083b2dd75909a6122");
                            } else if (!CollectionUtils2.isEmpty(orderListAdapter.orders)) {
                                int position = orderListAdapter.findPositionByOrderId(orderId);
                                if (!orderListAdapter.isValidPosition(position)) {
                                    // An id not found in the list is reported through LogReporter
                                    // and nothing is removed.
                                    LogReporter.report(new OrderLogConfig().setModule("order_list_order_delete").setType("not_found_deleted_order").build());
                                    removed = false;
                                } else if (orderListAdapter.orders.get(position) != null) {
                                    orderListAdapter.orders.remove(position);
                                    orderListAdapter.notifyDataSetChanged();
                                    removed = true;
                                } else {
                                    removed = false;
                                }
                            } else {
                                removed = false;
                            }
                            if (removed) {
                                // After a removal, scheduleLoadMore checks 150 ms later whether
                                // the shorter list still reaches the bottom and, if so, loads
                                // more.
                                OrderListView.scheduleLoadMore(orderListView);
                            }
                        }
                        // Runs for every non-null reply whatever its code: on tab 1 deletedCount
                        // drops by one, for example from 4 to 3, and the new value is sent to the
                        // fragment.
                        if (orderListView.tabType == 1 && orderListView.orderAdapter != null) {
                            orderListView.fragment.setUnCommentCount(--orderListView.deletedCount);
                        }
                        // Inline fragment step: whichever of the three list views is current, the
                        // other two are emptied if they hold orders.
                        OrderListFragment orderListFragment2 = orderListView.fragment;
                        if (PatchProxy.isSupport(new Object[0], orderListFragment2, OrderListFragment.patchRedirect, false, "8ce689826c4f004426a2d33bc7896639", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], orderListFragment2, OrderListFragment.patchRedirect, false, "8ce689826c4f004426a2d33bc7896639");
                        } else if (orderListFragment2.currentListView != null) {
                            if (orderListFragment2.currentListView.equals(orderListFragment2.firstListView)) {
                                if (orderListFragment2.secondListView != null && orderListFragment2.secondListView.hasOrderData()) {
                                    orderListFragment2.secondListView.clearOrders();
                                }
                                if (orderListFragment2.thirdListView != null && orderListFragment2.thirdListView.hasOrderData()) {
                                    orderListFragment2.thirdListView.clearOrders();
                                }
                            }
                            if (orderListFragment2.currentListView.equals(orderListFragment2.secondListView)) {
                                if (orderListFragment2.firstListView != null && orderListFragment2.firstListView.hasOrderData()) {
                                    orderListFragment2.firstListView.clearOrders();
                                }
                                if (orderListFragment2.thirdListView != null && orderListFragment2.thirdListView.hasOrderData()) {
                                    orderListFragment2.thirdListView.clearOrders();
                                }
                            }
                            if (orderListFragment2.currentListView.equals(orderListFragment2.thirdListView)) {
                                if (orderListFragment2.firstListView != null && orderListFragment2.firstListView.hasOrderData()) {
                                    orderListFragment2.firstListView.clearOrders();
                                }
                                if (orderListFragment2.secondListView != null && orderListFragment2.secondListView.hasOrderData()) {
                                    orderListFragment2.secondListView.clearOrders();
                                }
                            }
                        }
                        // Reapplies the list or empty state after the change.
                        orderListView.refreshEmptyState();
                    }
                }


                @Override
                public void onCompleted() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c6627c40cb6c83c168d7453a602a9f33", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c6627c40cb6c83c168d7453a602a9f33");
                    } else {
                        // Only delegates to the base class.
                        super.onCompleted();
                    }
                }


                @Override
                public void onError(Throwable e) {
                    if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "f9653d4989eae056e806afa4a30fc9b6", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "f9653d4989eae056e806afa4a30fc9b6");
                        return;
                    }
                    // A failed delete call goes through showErrorMessage, so the footer shows
                    // failed, pull animations end and the text is toasted.
                    String str = orderListView.getResources().getString(R.string.wm_order_list_delete_order_failed);
                    orderListView.showErrorMessage(str);
                }
            }, orderListView.fragment.getRequestTag());
        }
    }

    /**
     * Applies the state after a reply: stops progress and pull animations, then with orders hides
     * the blank views and restores orderAdapter; without orders tabs 2 and 1 show their own
     * message over the scroll view, and other tabs show the action that calls fragment.goToPoiList
     * with emptyAdapter installed. onListUpdated runs last.
     */
    private void refreshEmptyState() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "901e3ca41053396a22df95275db55d2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "901e3ca41053396a22df95275db55d2c");
            return;
        }
        this.fragment.showProgress(false);
        if (this.headerRefreshing) {
            this.pullRefreshView.onRefreshComplete();
            this.headerRefreshing = false;
        }
        if (this.footerRefreshing) {
            this.pullRefreshView.onRefreshComplete();
            this.footerRefreshing = false;
        }
        if (hasOrderData()) {
            // Only tab 0 installs emptyAdapter, so only tab 0 needs it swapped back.
            if (this.tabType == 0 && this.usingEmptyAdapter) {
                this.recyclerView.setAdapter(this.orderAdapter);
                this.usingEmptyAdapter = false;
            }
            this.scrollView.setVisibility(GONE);
            this.emptyLayout.hide();
            updateFooterPullState();
        } else if (this.tabType == 2) {
            showEmptyView(false, R.drawable.wm_common_default_empty_icon, R.string.wm_order_list_refreshEmpty_noRefund_Orders_message);
            this.scrollView.setVisibility(VISIBLE);
        } else if (this.tabType == 1) {
            showEmptyView(false, R.drawable.wm_common_default_empty_icon, R.string.wm_order_list_refreshEmpty_noUnComment_Orders_message);
            this.scrollView.setVisibility(VISIBLE);
        } else {
            // An empty list under type "1" with more pages still sets footer pull by type change.
            if (this.hasMore && "1".equals(this.type)) {
                updateFooterPullState();
            }
            showEmptyViewWithAction(false, R.drawable.wm_common_default_empty_icon, R.string.wm_order_list_refreshEmpty_noOrders_message, R.string.wm_order_list_refreshEmpty_noOrders_message_sub_title, R.string.wm_order_list_refreshEmpty_to_poiList, new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;


                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "99b03b0358a44a011b2861eed46028b0", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "99b03b0358a44a011b2861eed46028b0");
                        return;
                    }
                    OrderListView.this.fragment.goToPoiList();
                }
            });
            this.scrollView.setVisibility(GONE);
            // The empty adapter shows the server tips only when the previous request used type
            // "1"; otherwise the default bottom text.
            if ("1".equals(this.preType)) {
                this.emptyAdapter.emptyText = this.bottomTips;
            } else {
                this.emptyAdapter.emptyText = getResources().getString(R.string.wm_order_list_bottom_txt);
            }
            // usingEmptyAdapter records the swap for the restore above.
            this.recyclerView.setAdapter(this.emptyAdapter);
            this.usingEmptyAdapter = true;
        }
        if (this.fragment != null) {
            this.fragment.onListUpdated();
        }
    }

    /**
     * Offsets are computed once at construction from dp values through the application context,
     * then applied to every item.
     */
    public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        public static ChangeQuickRedirect patchRedirect;
        private int horizontalSpacing;
        private int verticalSpacing;

        public ItemSpacingDecoration() {
            if (PatchProxy.isSupport(new Object[]{OrderListView.this}, this, patchRedirect, false, "36a9721fcbd691217825a490361d9bc3", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{OrderListView.this}, this, patchRedirect, false, "36a9721fcbd691217825a490361d9bc3");
                return;
            }
            this.verticalSpacing = DisplayUtils.dp2px(AppContextHolder.context, 10.0f);
            this.horizontalSpacing = DisplayUtils.dp2px(AppContextHolder.context, 12.0f);
        }

        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
            if (PatchProxy.isSupport(new Object[]{rect, view, parent, state}, this, patchRedirect, false, "d32717159c8a01a726026ab330bcb41e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{rect, view, parent, state}, this, patchRedirect, false, "d32717159c8a01a726026ab330bcb41e");
                return;
            }
            // Example at 2 px per dp: 24 px left and right, 20 px below every item, and 20 px
            // above item 0 only.
            rect.left = this.horizontalSpacing;
            rect.right = this.horizontalSpacing;
            rect.bottom = this.verticalSpacing;
            // Top spacing only for the first item.
            if (parent.getChildAdapterPosition(view) == 0) {
                rect.top = this.verticalSpacing;
            } else {
                rect.top = 0;
            }
        }
    }

    /**
     * Runs the exposure check; one instance per view, created in the constructors and reposted by
     * requestOrders.
     */
    public final class RefreshRunnable implements Runnable {
        public static ChangeQuickRedirect patchRedirect;

        private RefreshRunnable() {
            if (PatchProxy.isSupport(new Object[]{OrderListView.this}, this, patchRedirect, false, "66db48eeb2d75c0823f6532aa2227608", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{OrderListView.this}, this, patchRedirect, false, "66db48eeb2d75c0823f6532aa2227608");
            }
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0a448c8673390e8daee2b22b28d1f5fc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0a448c8673390e8daee2b22b28d1f5fc");
            } else if (OrderListView.this.logTracker != null) {
                OrderListView.this.logTracker.checkExposure();
            }
        }
    }

    /**
     * Posted on recyclerView 150 ms after a removal; if the list then cannot scroll down it calls
     * loadMore, which still needs hasMore and refreshable. Example: deleting one of 4 rows that
     * fit on screen pulls in the next page.
     */
    private static void scheduleLoadMore(final OrderListView orderListView) {
        if (PatchProxy.isSupport(new Object[0], orderListView, patchRedirect, false, "1710767cbfbe5e3b98e512ef3c8f5a2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], orderListView, patchRedirect, false, "1710767cbfbe5e3b98e512ef3c8f5a2a");
        } else {
            orderListView.recyclerView.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;


                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "597bae9077c7ae6517a7663d0542fb98", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "597bae9077c7ae6517a7663d0542fb98");
                        return;
                    }
                    if (!orderListView.recyclerView.canScrollVertically(1)) {
                        LogUtils2.debug("scroll_tag", "Recycle 删除订单后加载更多");
                        OrderListView.loadMore(orderListView);
                    }
                }
            }, 150L);
        }
    }

    /**
     * Holds the view through a WeakReference, so queued messages do not keep it alive; messages
     * arriving after it is collected are dropped.
     */
    public static final class ViewHandler extends Handler {
        public static ChangeQuickRedirect patchRedirect;
        private WeakReference<OrderListView> viewRef;

        public ViewHandler(OrderListView orderListView) {
            if (PatchProxy.isSupport(new Object[]{orderListView}, this, patchRedirect, false, "e9365524f037324d986f0146e6d14848", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{orderListView}, this, patchRedirect, false, "e9365524f037324d986f0146e6d14848");
            } else {
                this.viewRef = new WeakReference<>(orderListView);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, "088a13d8e9f001e6865fbeeb699bb22c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, "088a13d8e9f001e6865fbeeb699bb22c");
                return;
            }
            super.handleMessage(msg);
            OrderListView orderListView = this.viewRef.get();
            if (orderListView != null) {
                // 1000000 resets the list, 1000001 deletes the OrderKey carried in msg.obj,
                // 1000002 and 1000003 show and hide fragment progress; other codes are ignored.
                switch (msg.what) {
                    case 1000000:
                        orderListView.reset();
                        return;
                    case 1000001:
                        OrderListView.deleteOrderRequest(orderListView, (OrderKey) msg.obj);
                        return;
                    case 1000002:
                        orderListView.fragment.showProgress(true);
                        return;
                    case 1000003:
                        orderListView.fragment.showProgress(false);
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
