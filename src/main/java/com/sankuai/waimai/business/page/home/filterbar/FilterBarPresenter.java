/*
 * Holds the home page's current sort type, multi-select codes and slider filters, and keeps the
 * home delegate's filter params in step with them. Filters arrive either from a launching intent
 * through restoreFromIntent or from the bar through updateFilters and applyFilters, and both
 * routes end in pushFiltersToHome. Most view operations go through filterBarController and do
 * nothing until isReady finds both the controller and its view set; these fields are assigned from
 * outside. Filter data loads lazily when a tab other than the first is selected, and once
 * filterLoaded is set, later switches don't load again.
 */
package com.sankuai.waimai.business.page.home.filterbar;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.business.page.common.model.FilterTab;
import com.sankuai.waimai.business.page.home.view.CustomMaskView;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.platform.widget.filterbar.domain.model.FilterRange;
import com.sankuai.waimai.platform.widget.filterbar.view.controller.FilterBarViewController;
import com.sankuai.waimai.platform.widget.filterbar.view.model.SliderSelectData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The facade between FilterBarViewController and the home page.
 */
public final class FilterBarPresenter {

    public Activity activity;
    public FragmentManager fragmentManager;
    public ViewGroup rootView;
    public ViewGroup container;
    public String pageId;
    /**
     * Gets onFilterChanged after the filters are stored, and onFilterCleared. It is
     * package-private so FilterBarPresenter$1 can reach it, and it is called without a null check.
     */
    FilterBarListener listener;
    public com.sankuai.waimai.platform.widget.filterbar.callback.FilterBarCallback filterCallback;
    public com.sankuai.waimai.business.page.home.HomeDelegate homeDelegate;
    public boolean filterLoaded; // 是否已经加载筛选数据
    public FilterBarViewController filterBarController;
    /**
     * Extra listeners that FilterBarPresenter$1 notifies of changes, item selections and
     * operations; on a change they hear it before the presenter stores it.
     */
    public List<FilterBarViewController.FilterListener> listeners = new ArrayList<>();
    // 当前筛选
    public long sortType;
    private ArrayList<String> filterCodes;
    /**
     * Unlike filterCodes, updateFilters replaces this even when the new value is null.
     */
    private ArrayList<SliderSelectData> sliderFilters;
    // 是否展开
    public boolean expanded = false;
    private CustomMaskView maskView;
    /**
     * When set, its report() runs at the end of each resetFilters call that passes the isReady
     * check.
     */
    public CouponStatsReporter resetListener;

    /**
     * Only stores the page context; the controller, containers and home delegate are assigned
     * later, so isReady stays false until then.
     */
    public FilterBarPresenter(Activity activity,
                              String pageId,
                              FilterBarListener listener) {
        this.sortType = 0;
        this.filterLoaded = false;
        this.activity = activity;
        this.pageId = pageId;
        this.listener = listener;
    }

    public final void refresh() {
        if (!isReady()) {
            return;
        }
        filterBarController.refresh();
    }

    // 选中排列条件
    public final void selectSortIndex(int index) {
        if (!isReady()) {
            return;
        }

        filterBarController.filterBarView.selectSortIndex(index);
    }

    // 设置筛选工具条显隐
    public final void setVisible(boolean visible) {
        // This checks only its own views for null, so it works even before isReady; GONE also
        // removes the views from layout.
        if (container != null) {
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (maskView != null) {
            maskView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // 切换到非首个页面时尝试加载筛选数据
    public final void onTabSelected(int position) {
        // The first tab never loads; for example, onTabSelected(0) returns, while onTabSelected(2)
        // tries to load.
        if (position == 0) {
            return;
        }
        loadFilterBeanIfPossible();
    }

    // 尝试加载筛选数据
    private void loadFilterBeanIfPossible() {
        // Loading waits until the bar is ready, nothing has been requested yet and rootView is
        // visible; otherwise a later tab switch can try again.
        if (!isReady() || filterLoaded || !TextViewUtils.isVisible(rootView)) {
            return;
        }
        // The flag is set before loadFilters runs and nothing here clears it, so this path
        // requests at most once.
        filterLoaded = true;
        filterBarController.loadFilters(filterBarController.filterBarView.getRequestParams(), false);
        filterBarController.loaded = true;
    }

    // 从intent中填充筛选条件
    public final void restoreFromIntent(Intent intent) {
        // All three values are cleared first, so anything the intent lacks falls back to sort 0
        // and null lists instead of keeping earlier choices.
        this.sortType = 0;
        this.filterCodes = null;
        this.sliderFilters = null;
        // A null intent still pushes sort 0, null codes, null sliders and a zero range to the home
        // delegate.
        if (intent != null) {
            // Router URIs carry the codes as one string and no slider filters, so sliderFilters
            // stays null on this path.
            if (Router.isUriRequest(intent)) {
                this.filterCodes = FilterTab.parseFilters(Router.getStringParam(intent, "multifiltercodes", null));
                this.sortType = Router.getLongParam(intent, "sorttype", 0L);
            } else {
                filterCodes = BundleUtils.getStringArrayList(intent, "multifiltercodes");
                ArrayList<Parcelable> sliderfiltercodes = intent.getParcelableArrayListExtra("sliderfiltercodes");

                // On the extras path sliderFilters is always a list, empty when the extra is
                // missing; entries that aren't SliderSelectData are dropped.
                sliderFilters = new ArrayList<>();
                if (sliderfiltercodes != null) {
                    for (Parcelable parcelable : sliderfiltercodes) {
                        if (parcelable instanceof SliderSelectData) {
                            sliderFilters.add((SliderSelectData) parcelable);
                        }
                    }
                }


                this.sortType = BundleUtils.getLong(intent, "sorttype", 0L);
            }
        }
        // 把从intent里恢复出来的筛选条件放到首页数据中
        pushFiltersToHome(null);
    }

    /**
     * Merges a partial update: a null sortType or filterCodes keeps the stored value, but
     * sliderFilters and range are used as given, even when null. Null codes are dropped, and the
     * list follows the set's iteration order. For example, with stored sort 3, updateFilters(null,
     * {"a", null}, null, null) applies sort 3, codes ["a"], no sliders and a zero range.
     */
    public void updateFilters(Long sortType, Set<String> filterCodes, ArrayList<SliderSelectData> sliderFilters, FilterRange range) {
        long actualSortType = this.sortType;
        ArrayList<String> actualFilterCodes = this.filterCodes;
        if (sortType != null) {
            actualSortType = sortType;
        }
        if (filterCodes != null) {
            actualFilterCodes = new ArrayList<>();
            for (String code : filterCodes) {
                if (code != null) {
                    actualFilterCodes.add(code);
                }
            }
        }
        applyFilters(actualSortType, actualFilterCodes, sliderFilters, range);
    }

    // 应用筛选
    public final void applyFilters(long sortType, ArrayList<String> payload, ArrayList<SliderSelectData> sliderfiltercodes, FilterRange range) {
        this.sortType = sortType;
        this.filterCodes = payload;
        this.sliderFilters = sliderfiltercodes;

        pushFiltersToHome(range);
    }

    private void pushFiltersToHome(FilterRange range) {
        // Values stored before the delegate and its filterParams exist reach the home page only on
        // a later push.
        if (this.homeDelegate == null || this.homeDelegate.filterParams == null) {
            return;
        }

        this.homeDelegate.filterParams.setSortType(sortType);
        this.homeDelegate.filterParams.setFilterCodes(filterCodes);
        this.homeDelegate.filterParams.setSliderFilters(sliderFilters);
        if (range != null) {
            this.homeDelegate.filterParams.rangeStart = range.start;
            this.homeDelegate.filterParams.rangeEnd = range.end;
        } else {
            // A null range sets both ends to 0 instead of leaving the previous range in place.
            this.homeDelegate.filterParams.rangeStart = 0;
            this.homeDelegate.filterParams.rangeEnd = 0;
        }
    }

    // 当前已选中的筛选项codes
    public final String getSelectedCodes() {
        return FilterTab.join(filterCodes);
    }

    // 重置所有筛选
    public final void resetFilters(boolean keepExpanded) {
        if (!isReady()) {
            return;
        }
        // Hides the bar unless it was expanded and the caller asked to keep it; for example,
        // expanded true with keepExpanded false hides both the container and the mask.
        setVisible(expanded && keepExpanded);
        selectSortIndex(-2147483647);
        filterBarController.filterBarView.resetSortState();
        filterBarController.filterBarView.resetSliderState();
        filterBarController.filterBarView.resetFilterState();

        if (resetListener != null) {
            resetListener.report();
        }
    }

    // 清空选择项
    public final void clearSelection() {
        if (!isReady()) {
            return;
        }
        filterBarController.filterBarView.resetSortState();
        filterBarController.filterBarView.clearSelectedItems();
        filterBarController.filterBarView.resetFilterState();
        filterBarController.filterBarView.resetSliderState();
    }

    // 筛选工具条是否已初始化
    public boolean isReady() {
        return filterBarController != null && filterBarController.filterBarView != null;
    }
}
