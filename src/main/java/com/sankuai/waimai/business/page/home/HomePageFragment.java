package com.sankuai.waimai.business.page.home;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.common.arch.PageViewModelFactory;
import com.sankuai.waimai.business.page.home.actinfo.ActInfoCouponManager;
import com.sankuai.waimai.business.page.home.filterbar.FilterBarHost;
import com.sankuai.waimai.business.page.home.filterbar.FilterBarListener;
import com.sankuai.waimai.business.page.home.filterbar.FilterBarPresenter;
import com.sankuai.waimai.business.page.home.filterbar.FilterBarPresenter$1;
import com.sankuai.waimai.business.page.home.head.arch.HomeHeadBlock;
import com.sankuai.waimai.business.page.home.model.HomeDataEvent;
import com.sankuai.waimai.business.page.home.net.HomePagePreRequestFacade;
import com.sankuai.waimai.business.page.home.net.PendingResponse;
import com.sankuai.waimai.business.page.home.net.ResponseCallback;
import com.sankuai.waimai.business.page.home.net.bean.PoiListInParam;
import com.sankuai.waimai.business.page.home.poi.HomePoiPresenter;
import com.sankuai.waimai.business.page.home.remind.RemindPresenter;
import com.sankuai.waimai.business.page.home.weather.SchemeListener;
import com.sankuai.waimai.business.page.home.weather.WeatherCardView;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.widget.emptylayout.EmptyLayout;
import com.sankuai.waimai.platform.widget.filterbar.domain.model.FilterResult;
import com.sankuai.waimai.platform.widget.filterbar.domain.repository.FilterRepositoryType;
import com.sankuai.waimai.platform.widget.filterbar.implement.injection.FilterInjector;
import com.sankuai.waimai.platform.widget.filterbar.view.controller.FilterBarViewController;

/**
 * The home page: the head blocks, the shop feed with its tabs and filter bar, the remind bar,
 * the weather card and the empty or failed state. It asks the home preload for the first page
 * of shops and hands the answer to the feed through the page's view model; the head board's
 * answer builds the head. Once the shops are shown, the page's activity pop-up (the coupons the
 * user was given, ActInfoCouponManager) is asked for.
 */
public class HomePageFragment extends PageFragment implements ResponseCallback {
    /** The preload's id of the head board (v10/home/rcmdboard). */
    public static final int HEAD_REQUEST_ID = 101;
    /** Status values of the preloads: in flight, done, failed and taken. */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAILED = 3;
    /** An answer a page has taken (the preload's updateModelUsed). */
    public static final int STATUS_USED = 4;

    public HomePageViewModel viewModel;
    /** The filter the shop list is asked with, and the filter bar that sets it. */
    public final HomeDelegate homeDelegate = new HomeDelegate();
    public FilterBarPresenter filterBarPresenter;
    public final LocationHelper locationHelper = new LocationHelper();
    public final StatusTracker statusTracker = new StatusTracker();
    protected View rootView;
    public HomeHeadBlock headBlock;
    private HomeEmptyViewHelper emptyViewHelper;
    public ActInfoCouponManager actInfoCouponManager;

    /** The state of the home page's recommendation request that the header follows: 2 while in flight. */
    public static final class RcmdStateEvent {
        public final int state;

        public RcmdStateEvent(int state) {
            this.state = state;
        }
    }

    /** Locates again and loads the page for the place found. */
    public static final class LocationHelper {
        public void startLocate() {
            HomePagePreRequestFacade.getInstance().homePageDataPreRequest();
        }
    }

    /** Where the page's first load stands: STATUS_LOADING, STATUS_SUCCESS or STATUS_FAILED. */
    public static final class StatusTracker {
        public int status;

        public void setStatus(int status) {
            this.status = status;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this, PageViewModelFactory.getInstance()).get(HomePageViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wm_page_home_fragment, container, false);
        emptyViewHelper = new HomeEmptyViewHelper(this);
        emptyViewHelper.rootView = rootView;
        emptyViewHelper.emptyLayout = (EmptyLayout) rootView.findViewById(R.id.home_empty_layout);
        viewModel.emptyViewHelper = emptyViewHelper;
        headBlock = new HomeHeadBlock(this, (ViewGroup) rootView.findViewById(R.id.home_head_container));
        initFilterBar();
        // The shop feed: its tabs and pager (nearby shops, the food tab) hear the page's answers
        // through the page's view model.
        ViewGroup feedContainer = (ViewGroup) rootView.findViewById(R.id.home_feed_container);
        feedContainer.addView(new HomePoiPresenter(this).createView(feedContainer));
        new RemindPresenter(getActivity(), rootView);
        new WeatherCardView(this, rootView, new SchemeListener() {
            @Override
            public void openScheme(String scheme) {
                Router.open(getActivity(), scheme);
            }
        });
        return rootView;
    }

    /**
     * The filter bar over the feed: the sort and filter codes of the page's link (sorttype,
     * multifiltercodes) or of the bar's choice go out with each first page of the shop list; a new
     * choice asks for the list again.
     */
    private void initFilterBar() {
        LinearLayout barContainer = (LinearLayout) rootView.findViewById(R.id.home_filter_bar_container);
        filterBarPresenter = new FilterBarPresenter(getActivity(), "home", new FilterBarListener() {
            @Override
            public void onFilterChanged(FilterResult feedback) {
                locationHelper.startLocate();
            }

            @Override
            public void onFilterCleared() {
                locationHelper.startLocate();
            }
        });
        filterBarPresenter.fragmentManager = getChildFragmentManager();
        filterBarPresenter.rootView = (ViewGroup) rootView;
        filterBarPresenter.container = barContainer;
        filterBarPresenter.homeDelegate = homeDelegate;
        FilterBarViewController.FilterListener listener = new FilterBarPresenter$1(filterBarPresenter);
        FilterBarHost host = new FilterBarHost(getContext(), 0, getChildFragmentManager(), null, barContainer, listener, null, 0);
        filterBarPresenter.filterBarController = new FilterBarViewController(host,
                FilterInjector.createRepository(getContext(), FilterRepositoryType.HOME, filterBarPresenter.pageId), 0, 0, listener);
        filterBarPresenter.restoreFromIntent(getActivity().getIntent());
        HomePagePreRequestFacade.getInstance().homeDelegate = homeDelegate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        actInfoCouponManager = new ActInfoCouponManager(getActivity(), this, "homepage", null);
        HomePagePreRequestFacade facade = HomePagePreRequestFacade.getInstance();
        facade.registerNet(HEAD_REQUEST_ID, this);
        PendingResponse head = facade.find(HEAD_REQUEST_ID);
        if (head != null && head.retryCount == STATUS_SUCCESS) {
            onResponse(HEAD_REQUEST_ID, head.retryCount, head.response);
        }
        facade.registerNet(PoiListInParam.REQUEST_ID, this);
        PendingResponse pending = facade.find(PoiListInParam.REQUEST_ID);
        if (pending != null && (pending.retryCount == STATUS_SUCCESS || pending.retryCount == STATUS_FAILED)) {
            onResponse(PoiListInParam.REQUEST_ID, pending.retryCount, pending.response);
        } else if (pending == null || pending.retryCount == STATUS_USED) {
            // None yet, or the answer an earlier page took: load anew.
            statusTracker.setStatus(STATUS_LOADING);
            emptyViewHelper.showLoading();
            facade.homePageDataPreRequest();
        }
    }

    /** The first page of shops came, or failed: the feed hears it through the view model. */
    @Override
    public void onResponse(int requestId, int resultCode, BaseResponse baseResponse) {
        if (requestId == HEAD_REQUEST_ID) {
            if (resultCode == STATUS_SUCCESS && baseResponse != null && baseResponse.data instanceof String) {
                headBlock.setHeadData((String) baseResponse.data);
            }
            return;
        }
        if (requestId != PoiListInParam.REQUEST_ID) {
            return;
        }
        statusTracker.setStatus(resultCode);
        HomePagePreRequestFacade.getInstance().updateModelUsed(requestId);
        if (resultCode == STATUS_SUCCESS) {
            emptyViewHelper.hideLoading();
            viewModel.templateLiveData.setValue(new HomeDataEvent(HomeDataEvent.TYPE_LIST_RESPONSE, 0, baseResponse, null));
            actInfoCouponManager.updateCoupon(true, false, null);
        } else {
            String message = baseResponse == null ? getString(R.string.wm_page_home_load_data_failed) : baseResponse.msg;
            viewModel.templateLiveData.setValue(new HomeDataEvent(HomeDataEvent.TYPE_LOAD_FAILED, 0, baseResponse, message));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.lifecycleLiveData.setValue(Lifecycle.Event.ON_RESUME);
        viewModel.lifecycleEvent.setValue(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        viewModel.lifecycleLiveData.setValue(Lifecycle.Event.ON_PAUSE);
        viewModel.lifecycleEvent.setValue(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        viewModel.visibleLiveData.setValue(!hidden);
        viewModel.userVisibleEvent.setValue(!hidden);
    }

    @Override
    public void onDestroyView() {
        actInfoCouponManager.dismissCoupon();
        HomePagePreRequestFacade.getInstance().unRegisterNet(HEAD_REQUEST_ID, this);
        HomePagePreRequestFacade.getInstance().unRegisterNet(PoiListInParam.REQUEST_ID, this);
        if (HomePagePreRequestFacade.getInstance().homeDelegate == homeDelegate) {
            HomePagePreRequestFacade.getInstance().homeDelegate = null;
        }
        viewModel.lifecycleLiveData.setValue(Lifecycle.Event.ON_DESTROY);
        viewModel.lifecycleEvent.setValue(Lifecycle.Event.ON_DESTROY);
        super.onDestroyView();
    }
}
