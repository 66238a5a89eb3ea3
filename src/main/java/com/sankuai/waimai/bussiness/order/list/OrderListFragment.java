package com.sankuai.waimai.bussiness.order.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.model.OrderListResponse;
import com.sankuai.waimai.bussiness.order.list.view.OrderTabPageIndicator;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.platform.capacity.pay.PayHelper;

/**
 * The order list tab: an action bar (order types, search, messages) over three lists, all orders,
 * orders to review and refunds, one per tab.
 */
public class OrderListFragment extends Fragment implements OrderListCallback {
    public static ChangeQuickRedirect patchRedirect;
    static final int REQUEST_PAY = 113;
    private static final int[] TAB_TITLES = {R.string.wm_order_list_tab_all, R.string.wm_order_list_tab_uncomment,
            R.string.wm_order_list_tab_refund};

    /** Set while a page opened from a row is on top, so that coming back does not reload. */
    public static boolean isRefreshPaused;
    /** Set while a list reloads from the top, so that rows ignore clicks. */
    public static boolean isRefreshing;

    public OrderListActionBarBlock actionBarBlock;
    public OrderListView firstListView;
    public OrderListView secondListView;
    public OrderListView thirdListView;
    public OrderListView currentListView;
    public boolean visibleToUser;

    private final String requestTag = OrderListFragment.class.getSimpleName() + System.identityHashCode(this);
    private OrderTabPageIndicator indicator;
    private View progressView;
    private boolean unCommentRead;
    private boolean refundRead;
    private int unCommentCount;
    private int refundCount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wm_order_list_fragment, container, false);
        actionBarBlock = new OrderListActionBarBlock(getActivity());
        actionBarBlock.fragment = this;
        actionBarBlock.setupView(view.findViewById(R.id.order_list_actionbar));
        progressView = view.findViewById(R.id.order_list_progress);
        firstListView = createListView(0);
        secondListView = createListView(1);
        thirdListView = createListView(2);
        final OrderListView[] listViews = {firstListView, secondListView, thirdListView};
        ViewPager pager = (ViewPager) view.findViewById(R.id.order_list_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return listViews.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(listViews[position]);
                return listViews[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentListView = listViews[position];
                if (!currentListView.hasOrderData()) {
                    currentListView.refresh();
                }
            }
        });
        indicator = (OrderTabPageIndicator) view.findViewById(R.id.order_list_indicator);
        String[] titles = new String[TAB_TITLES.length];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = getString(TAB_TITLES[i]);
        }
        indicator.setTabs(titles);
        indicator.setViewPager(pager);
        currentListView = firstListView;
        firstListView.refresh();
        return view;
    }

    private OrderListView createListView(int tabType) {
        OrderListView listView = (OrderListView) LayoutInflater.from(getActivity()).inflate(R.layout.wm_order_list_view, null);
        listView.setup(this, getActivity(), this, tabType, "order_list");
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleToUser = isVisible();
        if (isRefreshPaused) {
            isRefreshPaused = false;
        } else if (currentListView != null && currentListView.hasOrderData()) {
            currentListView.refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visibleToUser = !hidden;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleToUser = false;
    }

    public String getRequestTag() {
        return requestTag;
    }

    /** Back to the shops, to order something. */
    public void goToPoiList() {
        Router.open(getActivity(), PageUris.mainPageActivity);
    }

    public void onInfoButtonClicked() {
        goToPoiList();
    }

    public void onFeedbackCompleted() {
        if (currentListView != null) {
            currentListView.refreshAfterFeedback(true);
        }
    }

    public void onListReset() {
        showProgress(true);
    }

    public void onListUpdated() {
        showProgress(false);
    }

    public void showProgress(boolean show) {
        if (progressView != null) {
            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Called once for a list opened from a campaign (source 1). The list answer carries no
     * campaign content, so there is nothing to show over the list.
     */
    public void showActivityDialog(OrderListResponse data) {
    }

    public void setUnCommentCount(int count) {
        unCommentCount = count;
        indicator.setTabBubble(1, unCommentCount > 0 && !unCommentRead);
    }

    public void setUnCommentRead(boolean read) {
        unCommentRead = read;
        indicator.setTabBubble(1, unCommentCount > 0 && !unCommentRead);
    }

    public void setRefundCount(int count) {
        refundCount = count;
        indicator.setTabBubble(2, refundCount > 0 && !refundRead);
    }

    public void setRefundRead(boolean read) {
        refundRead = read;
        indicator.setTabBubble(2, refundCount > 0 && !refundRead);
    }

    @Override
    public void onPayInfoReady(long orderId, String tradeNo, String payToken, String payUrl) {
        isRefreshPaused = false;
        PayHelper.startPay(getActivity(), REQUEST_PAY, tradeNo, payToken);
    }
}
