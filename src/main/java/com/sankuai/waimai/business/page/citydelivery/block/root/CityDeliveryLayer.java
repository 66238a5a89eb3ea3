/*
 * Builds and drives the city-delivery page view. The root is wrapped in an empty-state view, then
 * an overlay action bar, then a pull-to-refresh container. The nested scroll view, float header,
 * POI recycler list, filter bar, back-to-top button and cart float are then wired up.
 * Nested-scroll events animate the float header and tell the filter bar whether the bottom is
 * reached. Recycler scroll events update collapseDistance and scrollOffset, toggle the to-top
 * button and show or hide the cart tip. initFilterBar creates the presenter's filterBarController,
 * so it must run before anything reads that controller or getFilterBarHeight. Refresh and filter
 * changes are handed back to the presenter's model.
 */
package com.sankuai.waimai.business.page.citydelivery.block.root;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.citydelivery.block.floatheader.FloatHeaderBlock;
import com.sankuai.waimai.business.page.citydelivery.block.floatheader.FloatHeaderProvider;
import com.sankuai.waimai.business.page.citydelivery.block.header.HeaderBlock;
import com.sankuai.waimai.business.page.citydelivery.block.header.HeaderViewHolder;
import com.sankuai.waimai.business.page.citydelivery.block.poilist.PoiListBlock;
import com.sankuai.waimai.business.page.common.constant.StatConstants;
import com.sankuai.waimai.business.page.common.model.PageModel;
import com.sankuai.waimai.business.page.common.view.listfloat.CartFloatView;
import com.sankuai.waimai.business.page.common.view.listfloat.GlobalCartTipController;
import com.sankuai.waimai.business.page.home.filterbar.FilterBarHost;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ScrollUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.modular.block.base.AbsBlock;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.modular.logiclayer.view.LogicView;
import com.sankuai.waimai.modular.wrapper.WrapperFactory;
import com.sankuai.waimai.modular.wrapper.actionbar.ActionBarConfig;
import com.sankuai.waimai.modular.wrapper.actionbar.ActionBarContainer;
import com.sankuai.waimai.modular.wrapper.actionbar.ActionBarWrapper;
import com.sankuai.waimai.modular.wrapper.empty.EmptyWrapperFactory;
import com.sankuai.waimai.modular.wrapper.empty.EmptyView2;
import com.sankuai.waimai.modular.wrapper.pull2refresh.PullToRefreshBlock;
import com.sankuai.waimai.modular.wrapper.pull2refresh.PullToRefreshView2;
import com.sankuai.waimai.modular.wrapper.pull2refresh.PullToRefreshWrapperFactory;
import com.sankuai.waimai.platform.modular.blockimpl.empty.EmptyView;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.RecyclerBlockView;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.adapter.RecyclerAdapter;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.scroll.ScrollDirectionListener;
import com.sankuai.waimai.platform.modular.utils.RecyclerLayoutUtils;
import com.sankuai.waimai.platform.utils.BlockUtils;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;
import com.sankuai.waimai.platform.widget.filterbar.domain.repository.FilterRepositoryType;
import com.sankuai.waimai.platform.widget.filterbar.implement.injection.FilterInjector;
import com.sankuai.waimai.platform.widget.filterbar.view.controller.FilterBarViewController;
import com.sankuai.waimai.platform.widget.pullrefresh.NestedPullRefreshView;
import com.sankuai.waimai.platform.widget.smoothnestedscroll.PrioritySmoothNestedScrollView;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;

public final class CityDeliveryLayer extends LogicView<CategoryRootPresenter> {
	public static ChangeQuickRedirect patchRedirect;

	public EmptyWrapperFactory emptyWrapper;
	public ActionBarWrapper actionBar;
	public PullToRefreshWrapperFactory pullToRefresh;
	RecyclerView recyclerView;
	FloatHeaderBlock floatHeaderBlock;
	HeaderViewHolder headerBlock;
	/**
	 * First visible item position plus the number of laid-out children, updated on every recycler
	 * scroll and compared against 40 by loadUpOfWholeCity.
	 */
	int scrollOffset;
	/**
	 * Screen height minus the collapsed header height minus the filter bar height, set at the end
	 * of onViewCreated. It is the fallback page size in restoreScrollPosition.
	 */
	int headerOffset;
	/**
	 * Stays 0 until the recycler scrolls vertically while item 0 is the first visible one;
	 * restoreScrollPosition only uses it when it is above 0.
	 */
	int collapseDistance;
	int childTop;
	PrioritySmoothNestedScrollView nestedScrollView;
	RelativeLayout toTopLayout;
	CartFloatView listFloat;
	GlobalCartTipController listFloatController;
	private PoiListBlock poiListBlock;
	private RecyclerBlockView recyclerBlock;
	private LinearLayout filterBarContainer;
	private View poiRecyclerContainer;
	private FrameLayout floatFilterBar;
	private int selectedIndex = 0;
	/**
	 * Main-looper handler used by scrollToHeaderOffset to delay updateFilterBar by 300 ms.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Created on the first showLoadingDialog call and reused afterwards.
	 */
	private Dialog loadingDialog;

	public boolean userDragging = false;
	private ScrollDirectionListener scrollListener = new ScrollDirectionListener() {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dxOffset, int dyOffset) {
			super.onScrolled(recyclerView, dxOffset, dyOffset);

			// scrollYDistance holds the first visible item position, not a pixel distance.
			int scrollYDistance = RecyclerLayoutUtils.getFirstVisibleItemPosition(recyclerView);
			// Example: headerOffset 1500 and a first child whose top is -150 give collapseDistance
			// 1500 + 150 = 1650.
			if (dyOffset != 0 && scrollYDistance == 0) {

				View child = recyclerView.getChildAt(0);
				if (child != null) {
					childTop = child.getTop();
					collapseDistance = headerOffset + Math.abs(-childTop);
				}
			}

			// Example: first visible position 35 with 6 laid-out children gives 41, which is at
			// least 40, so the to-top button is shown.
			scrollOffset = scrollYDistance + RecyclerLayoutUtils.getChildCount(recyclerView);

			loadUpOfWholeCity();
		}

		@Override
		public void onScrollDown(int dyOffset) {
			getPresenter().filterBarController.filterBarView.onScroll(dyOffset);
		}

		@Override
		public void onScrollUp(int dyOffset) {
			// The offset from onScrollUp is passed negated, while onScrollDown's is passed as is.
			getPresenter().filterBarController.filterBarView.onScroll(-dyOffset);
		}

		@Override
		public void onScrollStateChanged(RecyclerView recyclerview, int newState) {
			switch (newState) {
			// When scrolling stops, both the cart tip and the to-top tip controller are hidden.
			case RecyclerView.SCROLL_STATE_IDLE:
				listFloat.hideTip();
				listFloatController.hide();
				break;
			// There is no break here, so DRAGGING falls into the SETTLING case: a drag sets
			// userDragging and also shows both tips.
			case RecyclerView.SCROLL_STATE_DRAGGING:
				userDragging = true;
			case RecyclerView.SCROLL_STATE_SETTLING:
				listFloat.showTip();
				listFloatController.show();
				break;
			default:
				break;
			}
		}
	};

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The cart view and the to-top layout share this listener and are told apart by view
			// id. The cast needs the block's context to be an Activity.
			if (view.getId() == R.id.layout_global_cart) {
				JudasLogger.event("").param("", 0).send();
				GlobalCartManager.toGlobalCartActivity((Activity) getBlock().getContext());
			} else if (view.getId() == R.id.layout_to_top_img_poiList) {
				loadScrollToTop();
			}
		}
	};

	public CityDeliveryLayer(Context context, LogicPresenter presenter) {
		super(context, presenter);

	}

	@Override
	public final View wrapView(View root) {
		// Each wrapper wraps the previous one: root, then empty view, then action bar, then
		// pull-to-refresh. The outermost root is what gets returned.
		emptyWrapper = WrapperFactory.createEmptyWrapper(root, createEmptyView());
		actionBar = WrapperFactory.createActionBar(emptyWrapper);
		ActionBarConfig.Builder builder = new ActionBarConfig.Builder();
		// overlay is set so the action bar is configured to lie over the content.
		builder.overlay = true;
		ActionBarConfig config = builder.build();
		actionBar.applyConfig(config);

		// wrap the action bar's view in a pull-to-refresh container
		AbsBlock actionBarBlock = actionBar;
		PullToRefreshView2 pullRefreshView = createPullRefreshView();
		View actionBarView = actionBarBlock.getView2().getRootView();
		// The pull-to-refresh wrapper takes the action bar's root view, which puts refreshing
		// outside both the action bar and the empty-state layers.
		PullToRefreshWrapperFactory wrapper = new PullToRefreshWrapperFactory(actionBarView.getContext(), pullRefreshView);
		wrapper.attachView(actionBarView);
		pullToRefresh = wrapper;
		return pullToRefresh.getRootView();
	}

	@Override
	public final void onViewCreated(View root) {
		initFilterBar(root);

		nestedScrollView = (PrioritySmoothNestedScrollView) root.findViewById(R.id.nested_scroll_view);
		poiRecyclerContainer = root.findViewById(R.id.delivery_poi_recycler_container);
		// The 75 dp value is the initial height for the priority view; setExpanded later replaces
		// it with 70 dp or 44 dp.
		nestedScrollView.setPriorityView(poiRecyclerContainer, DisplayUtils.dpToPx(context, 75f));
		nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@SuppressLint("RestrictedApi")
			@Override
			public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// fade and move the float header along with the scroll position
				FloatHeaderBlock header = floatHeaderBlock;
				// The two alpha fractions use the range 0 to alphaRange in opposite order, so the
				// expanded and collapsed layouts get opposite alpha ramps.
				header.expandedLayout.setAlpha(ScrollUtils.fraction(scrollY, header.alphaRange, 0));
				header.collapsedLayout.setAlpha(ScrollUtils.fraction(scrollY, 0, header.alphaRange));
				// A single fraction over transformRange drives the left and top padding and the
				// height together, so all three reach their end values at the same scrollY.
				float fraction = ScrollUtils.fraction(scrollY, 0, header.transformRange);
				int top = ScrollUtils.interpolate(header.startTop, header.endTop, fraction);
				int left = ScrollUtils.interpolate(header.startLeft, header.endLeft, fraction);
				TextViewUtils.setPadding(header.contentLayout, left, top, Integer.MIN_VALUE, Integer.MIN_VALUE);
				int height = ScrollUtils.interpolate(header.startHeight, header.endHeight, fraction);
				TextViewUtils.setSize(header.contentLayout, Integer.MIN_VALUE, height);

				// tell the filter bar whether the scroll view has reached its bottom
				boolean isScrollBottom = scrollY >=
						nestedScrollView.computeVerticalScrollRange() - nestedScrollView.computeVerticalScrollExtent() - 1;
				getPresenter().filterBarController.filterBarView.setAtBottom(isScrollBottom);
			}
		});

		// The scroll listener registered above dereferences floatHeaderBlock, which is only
		// assigned here.
		floatHeaderBlock = findBlock(R.id.city_delivery_layout_float_header_container, FloatHeaderProvider.class).getHeaderBlock();

		headerBlock = findBlock(R.id.city_delivery_layout_header_container, HeaderBlock.class).getViewImpl();

		poiListBlock = findBlock(R.id.delivery_poi_recycler_container, PoiListBlock.class);
		// Without a PoiListBlock, recyclerView and recyclerBlock remain null; restoreFilterState
		// checks for this.
		if (poiListBlock != null) {
			recyclerBlock = poiListBlock.getRecyclerView();

			recyclerView = recyclerBlock.recyclerView;
			recyclerView.setBackgroundColor(getContext().getResources().getColor(R.color.wm_citydelivery_page_bg));
			recyclerView.addOnScrollListener(scrollListener);
			if (recyclerBlock.adapter != null) {
				// filterBarContainer was built by initFilterBar at the top of this method, so it
				// already exists when it is added as an adapter header.
				recyclerBlock.adapter.addHeaderView(filterBarContainer);
			}
		}
		PullToRefreshView2.RefreshListener refreshListener = new PullToRefreshView2.RefreshListener() {
			@Override
			public void onRefresh() {
				CategoryRootPresenter presenter = getPresenter();
				// Only a tab with a PageModel for the current categoryIndex is refreshed through
				// the model. loadType 2, pullRefreshing and a page-state reset are set before
				// refresh(tab) is called.
				PageModel tab = presenter.pageParamsByIndex.get(presenter.categoryIndex);
				if (tab != null) {
					tab.loadType = 2;
					presenter.pullRefreshing = true;
					presenter.filterBarController.updateFilterBar();
					presenter.pageState.setReset(true);
					presenter.getModel().refresh(tab);
					return;
				}
				// With no PageModel for the current index, the call falls back to the view's
				// refresh().
				presenter.getView().refresh();
			}
		};
		((PullToRefreshBlock) pullToRefresh.getWrapperView()).refreshView.setRefreshListener(refreshListener);

		toTopLayout = (RelativeLayout) root.findViewById(R.id.layout_to_top_img_poiList);
		toTopLayout.setOnClickListener(clickListener);
		// toTopLayout is both the scroll-to-top button and the anchor view passed to
		// GlobalCartTipController.
		listFloatController = new GlobalCartTipController(toTopLayout, (Activity) getBlock().getContext());

		listFloat = new CartFloatView((Activity) getBlock().getContext());
		listFloat.bindView(root);
		// The cart float reuses clickListener, whose layout_global_cart branch opens the global
		// cart.
		listFloat.setCartClickListener(clickListener);

		View.OnClickListener backClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				JudasLogger.event(StatConstants.BACK_CLICK).send();
			}
		};
		((ActionBarContainer) actionBar.getWrapperView()).actionBar.setBackClickListener(backClickListener);

		// This is computed last because it needs headerBlock and the filter bar height. Example:
		// screen 1920, collapsed header 300 and filter bar 120 give 1500.
		headerOffset = DisplayUtils.screenHeight(context) - headerBlock.collapsedHeight - getFilterBarHeight();

	}

	@Override
	public final void onStart() {
		super.onStart();
		// listFloat is only created in onViewCreated, hence the null check.
		if (listFloat != null) {
			listFloat.updateVisibility();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		if (listFloat != null) {
			listFloat.onCartTipAction(2);
		}

		// A pull-to-refresh still marked as refreshing on resume is stopped through refresh().
		if (pullToRefresh.isRefreshing()) {
			refresh();
		}
	}

	@Override
	public final void onRelease() {
		LogUtils2.debug("CityDeliveryViewLayer", "onLoadStart");
		// The empty-view loading message is skipped while pull-to-refresh is active, so only one
		// progress indicator shows.
		if (!pullToRefresh.isRefreshing()) {
			emptyWrapper.showEmptyMessage(R.string.wm_page_poiList_progressbar_loading);
		}
	}

	@Override
	public final EmptyView2 createEmptyView() {
		return new EmptyView(getContext());
	}

	/**
	 * Package-private factory; wrapView passes its NestedPullRefreshView to the pull-to-refresh
	 * wrapper.
	 */
	PullToRefreshView2 createPullRefreshView() {
		return new NestedPullRefreshView(getContext());
	}

	@Override
	public final int getLayoutId() {
		return R.layout.wm_page_citydelivery_activity_new;
	}

	/**
	 * Returns at once when no recycler was found. Otherwise it hands a check to BlockUtils.post.
	 * The check resets the filter bar to not-at-bottom with scroll 0 only when the adapter is
	 * empty, and it assumes the adapter is a RecyclerAdapter.
	 */
	public void restoreFilterState() {
		if (recyclerView == null) {
			return;
		}
		BlockUtils.post(new Runnable() {
			@Override
			public void run() {
				if (((RecyclerAdapter) recyclerView.getAdapter()).isEmpty()) {
					FilterBarViewController controller = getPresenter().filterBarController;
					controller.filterBarView.setAtBottom(false);
					controller.filterBarView.onScroll(0);
				}
			}
		}, null);
	}

	private void loadUpOfWholeCity() {
		// Example: first visible position 10 plus 8 children gives 18, which is below 40, so the
		// button is hidden.
		if (scrollOffset < 40) {
			toTopLayout.setVisibility(View.INVISIBLE);
		} else {
			toTopLayout.setVisibility(View.VISIBLE);
		}
	}

	private void loadScrollToTop() {
		// scrollToPosition jumps without animation. The filter bar state is then restored and the
		// button hidden, since the list is back at the top.
		recyclerView.scrollToPosition(0);
		restoreFilterState();
		toTopLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * Takes the first branch only when the float filter bar is visible and more than 4 children
	 * are laid out. It then puts item 2 just below the filter bar and sets the page size with the
	 * same formula as headerOffset.
	 */
	public final void scrollToHeaderOffset() {
		if (floatFilterBar.getVisibility() == View.VISIBLE
			&& recyclerView.getChildCount() > 4) {
			LinearLayoutManager layoutManager = RecyclerLayoutUtils.getLinearLayoutManager(recyclerView);
			if (layoutManager != null) {
				layoutManager.scrollToPositionWithOffset(2, getFilterBarHeight());
			}
			int pageSize = DisplayUtils.screenHeight(context) - headerBlock.collapsedHeight - getFilterBarHeight();
			recyclerBlock.setPageSize(pageSize);
		} else {
			restoreScrollPosition();
		}
		// resetFooter runs on both branches.
		recyclerBlock.resetFooter();

		// userDragging is set and the filter bar update is delayed 300 ms on the main thread
		// rather than run at once.
		userDragging = true;
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				getPresenter().filterBarController.updateFilterBar();
			}
		}, 300);
	}

	public final void restoreScrollPosition() {
		// Example: collapseDistance 1650 and a header scrollRange of 200 give page size 1850.
		// While collapseDistance is still 0, headerOffset is used.
		if (collapseDistance > 0) {
				recyclerBlock.setPageSize(collapseDistance + headerBlock.scrollRange);
		} else {
			recyclerBlock.setPageSize(headerOffset);
		}
	}

	/**
	 * The same height, 70 dp when expanded and 44 dp otherwise, is used both as the priority-view
	 * height and as the float filter bar's top padding.
	 */
	public final void setExpanded(boolean expanded) {
		int height;
		if (expanded) {
			height = DisplayUtils.dpToPx(context, 70f);
		} else {
			height = DisplayUtils.dpToPx(context, 44f);
		}

		nestedScrollView.setPriorityView(poiRecyclerContainer, height);
		TextViewUtils.setPadding(floatFilterBar, Integer.MIN_VALUE, height, Integer.MIN_VALUE, Integer.MIN_VALUE);
	}

	/**
	 * Only stops the pull-to-refresh indicator; onResume and the refresh listener's fallback reach
	 * it.
	 */
	public final void refresh() {
		pullToRefresh.stopRefreshing();
	}

	/**
	 * The filter bar is hosted twice: in floatFilterBar and in filterBarContainer, which becomes a
	 * list header. The block context must be a FragmentActivity.
	 */
	private void initFilterBar(View root) {
		floatFilterBar = (FrameLayout) root.findViewById(R.id.layout_float_filter_bar);
		filterBarContainer = new LinearLayout(getBlock().getContext());
		filterBarContainer.setBackground(getContext().getResources().getDrawable(R.drawable.wm_page_citydelivery_filterbar_bg));
		filterBarContainer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		filterBarContainer.setOrientation(LinearLayout.VERTICAL);

		FragmentManager fragmentManager = ((FragmentActivity) getBlock().getContext()).getSupportFragmentManager();

		FilterBarCallback listener = new FilterBarCallback(this);

		FilterBarHost filterBarHost = new FilterBarHost(getBlock().getContext(), 1, fragmentManager, floatFilterBar, filterBarContainer, listener, null, 4);

		CategoryRootPresenter presenter = getPresenter();
		// The repository is of type WHOLE_CITY and is keyed by the presenter's canonical class
		// name.
		presenter.filterRepository = FilterInjector.createRepository(presenter.getBlock().getContext(),
				FilterRepositoryType.WHOLE_CITY, presenter.getClass().getCanonicalName());
		presenter.filterBarController = new FilterBarViewController(filterBarHost, presenter.filterRepository, 1, 4, listener);
		// The controller starts from currentParams; the slider value is cast to int, dropping any
		// fractional part.
		presenter.filterBarController.initState(presenter.currentParams.sortType, presenter.currentParams.filterState,
				(int) presenter.currentParams.sliderValue);
		presenter.filterBarController.updateFilterBar();

		getPresenter().filterBarController.filterBarView.setAtBottom(false);
	}

	/**
	 * Delegates to the presenter's filterBarController, so this is valid only after initFilterBar.
	 */
	private int getFilterBarHeight() {
		return getPresenter().filterBarController.getFilterBarHeight();
	}

	/**
	 * Shows nothing while pull-to-refresh is active. The first call creates the dialog offset by
	 * half the filter bar's top offset (200 gives 100). Later calls only re-show it if it is
	 * hidden.
	 */
	public final void showLoadingDialog() {
		if (!pullToRefresh.isRefreshing()) {
			if (loadingDialog == null) {
				loadingDialog = DialogUtils2.showLoading((Activity) context, 0,
						getPresenter().filterBarController.getTopOffset() / 2);
			} else if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		}
	}

	/**
	 * Dismissal goes through DialogUtils2 with the cached dialog.
	 */
	public final void dismissLoadingDialog() {
		DialogUtils2.dismissDialog(loadingDialog);
	}

	/**
	 * Plain holder for a top and a bottom margin, both starting at 0.
	 */
	public static final class MarginHolder {
		public int marginTop = 0;
		public int marginBottom = 0;
	}
}
