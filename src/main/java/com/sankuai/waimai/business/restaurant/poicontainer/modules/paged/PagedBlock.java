package com.sankuai.waimai.business.restaurant.poicontainer.modules.paged;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.interfaces.SpuActionListener;
import com.sankuai.waimai.business.restaurant.base.interfaces.ViewStateListener;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.business.restaurant.base.repository.model.RestMenuResponse;
import com.sankuai.waimai.business.restaurant.framework.BaseBlock;
import com.sankuai.waimai.business.restaurant.framework.viewpager.PageVisibilityListener;
import com.sankuai.waimai.business.restaurant.poicontainer.detail.PoiDetailFragment;
import com.sankuai.waimai.business.restaurant.poicontainer.goodslist.GoodsListFragment;
import com.sankuai.waimai.business.restaurant.poicontainer.mach.MachBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.modules.tab.DefaultTabPresenter;
import com.sankuai.waimai.business.restaurant.poicontainer.modules.tab.TabPresenter;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

import java.util.ArrayList;
import java.util.List;

/**
 * The restaurant page's content under its header: the tab bar that its TabPresenter makes over
 * the page of the selected tab (the goods, then the shop's detail). Pages are blocks; one that implements PageVisibilityListener hears
 * when it comes into or out of view (the shop detail page loads then). The header's scrolls reach
 * it through scrollHandler, and whether its tab bar is pinned under the header goes to
 * pagedListener.
 */
public class PagedBlock extends BaseBlock {
    public static ChangeQuickRedirect patchRedirect;

    @NonNull
    protected final Activity activity;
    protected final String poiId;
    @NonNull
    protected final PagedCallback pagedCallback;
    protected final OrderManager poiData;
    public PagedListener pagedListener;
    public final ScrollHandler scrollHandler = new ScrollHandler();
    public MachBlock machBlock;
    protected TabPresenter tabPresenter;
    private final List<BaseBlock> pages = new ArrayList<>();
    private final List<CharSequence> titles = new ArrayList<>();
    private ViewGroup pagerContainer;
    private int selected = -1;
    private RestMenuResponse response;
    /** The goods tab: the menu's categories and their goods, with the cart's buttons. */
    private GoodsListFragment goodsPage;

    /**
     * What the paged block needs from the container it sits in.
     */
    public interface PagedCallback {
        @NonNull
        ViewStateListener getScrollController();

        @NonNull
        SpuActionListener getPageHost();

        void onHeightChanged(int height);
    }

    public interface PagedListener {
        void onPinnedChanged(boolean pinned);
    }

    public PagedBlock(@NonNull Activity activity, String poiId, @NonNull PagedCallback pagedCallback, OrderManager orderManager) {
        super(activity);
        this.activity = activity;
        this.poiId = poiId;
        this.pagedCallback = pagedCallback;
        this.poiData = orderManager;
    }

    public int getLayoutId() {
        return R.layout.wm_restaurant_layout_content_paged;
    }

    public TabPresenter createTabPresenter() {
        return new DefaultTabPresenter(activity, poiData);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return createContentView(inflater, parent);
    }

    public View createContentView(@NonNull LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(getLayoutId(), container, false);
        pagerContainer = (ViewGroup) view.findViewById(R.id.pager_container);
        ViewGroup tabContainer = (ViewGroup) view.findViewById(R.id.layout_tab_container);
        tabPresenter = createTabPresenter();
        tabContainer.addView(tabPresenter.createTabView(inflater, tabContainer));
        tabPresenter.setOnTabSelectedListener(new TabPresenter.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                selectPage(index);
            }
        });
        goodsPage = new GoodsListFragment(pagedCallback.getPageHost(), pagedCallback.getScrollController(), poiData);
        addPage(getString(R.string.wm_restaurant_tab_goods), goodsPage);
        addPage(getString(R.string.wm_restaurant_tab_poi_detail), new PoiDetailFragment(1, new PoiDetailFragment.PoiClickListener() {
            @Override
            public void onPoiClick(Context context, Poi poi) {
                // The detail page loads the full shop info: the page keeps it when it has none.
                if (poiData.poi == null) {
                    poiData.poi = poi;
                }
            }
        }, poiData));
        tabPresenter.setTabs(titles, 0);
        return view;
    }

    private void addPage(CharSequence title, BaseBlock page) {
        titles.add(title);
        pages.add(page);
    }

    /**
     * Shows the page at index in the pager container (making its view the first time) and tells
     * the pages that implement PageVisibilityListener which one is in view.
     */
    public final void selectPage(int index) {
        if (index < 0 || index >= pages.size() || index == selected || pagerContainer == null) {
            return;
        }
        if (selected >= 0) {
            BaseBlock old = pages.get(selected);
            if (old.getView() != null) {
                old.getView().setVisibility(View.GONE);
            }
            if (old instanceof PageVisibilityListener) {
                ((PageVisibilityListener) old).onVisibleChanged(false);
            }
        }
        selected = index;
        BaseBlock page = pages.get(index);
        if (page.getView() == null) {
            attachChildBlock(pagerContainer, page);
        } else {
            page.getView().setVisibility(View.VISIBLE);
        }
        if (page instanceof PageVisibilityListener) {
            ((PageVisibilityListener) page).onVisibleChanged(true);
        }
    }

    public void bindData(RestMenuResponse restMenuResponse) {
        this.response = restMenuResponse;
        if (goodsPage != null) {
            goodsPage.setPoiData(restMenuResponse);
        }
        if (selected < 0) {
            selectPage(0);
        }
    }

    public void onDestroyContent() {
    }

    @Override
    public void onDestroy() {
        onDestroyContent();
        super.onDestroy();
    }

    /**
     * The header came to rest.
     */
    public void onScrollIdle() {
    }

    /**
     * The goods of every category of the menu bound last (null before one is bound).
     */
    public final List<GoodsSpu> getGoodsList() {
        if (response == null || response.getGoodsPoiCategories() == null) {
            return null;
        }
        List<GoodsSpu> goods = new ArrayList<>();
        for (GoodsPoiCategory category : response.getGoodsPoiCategories()) {
            if (category != null && category.getGoodsList() != null) {
                goods.addAll(category.getGoodsList());
            }
        }
        return goods;
    }

    public final boolean hasItems() {
        List<GoodsSpu> goods = getGoodsList();
        return goods != null && !goods.isEmpty();
    }

    /**
     * Follows the header: the content is pinned under the header while the header stands above
     * its min position, and unpinned once the header has collapsed to it.
     */
    public final class ScrollHandler {
        private boolean pinned = true;

        public void onHeaderScrolled(int position, int defaultPosition, int minPosition) {
            boolean nowPinned = position > minPosition;
            if (nowPinned != pinned) {
                pinned = nowPinned;
                if (pagedListener != null) {
                    pagedListener.onPinnedChanged(nowPinned);
                }
            }
        }
    }
}
