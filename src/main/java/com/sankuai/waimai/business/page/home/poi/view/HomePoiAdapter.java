/*
 * Pager adapter for a home list whose pages come from the tab list in a list response.
 * applyResponse puts a nearby tab (template type 0) first and keeps at most one tab each for
 * template types 0 and 2. It then refills fragments and templateTypes together, reusing an earlier
 * fragment when its type sits at the same index as before. snapshotFragments is meant to run
 * before applyResponse: it copies the live lists into previousFragments and previousTemplateTypes,
 * which createFragment, getItemPosition and the selected-tab restore compare against. The
 * needsReload flag starts true, is raised by snapshots and cleared once the food reunion page
 * loads, and is passed to that page when it is selected.
 */
package com.sankuai.waimai.business.page.home.poi.view;

import android.graphics.Rect;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.common.util.PageSP;
import com.sankuai.waimai.business.page.home.expose.ExposeHelper;
import com.sankuai.waimai.business.page.home.model.AdditionTabs;
import com.sankuai.waimai.business.page.home.model.HomePagePoiListResponse;
import com.sankuai.waimai.business.page.home.poi.HomePoiTabHelper;
import com.sankuai.waimai.business.page.home.poi.HomePoiViewModel;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionFragment;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionPresenter2;
import com.sankuai.waimai.business.page.home.poi.foodreunion.base.FoodReunionViewModel;
import com.sankuai.waimai.business.page.home.poi.nearby.NearPoiListFragment;
import com.sankuai.waimai.business.page.home.poi.nearby.NearPoiStatus;
import com.sankuai.waimai.business.page.home.poi.tab.FoodReunionTabController;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.activity.ActivityStack;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Positions line up across fragments, templateTypes and additionTabs because applyResponse fills
 * all three from one pass over the same tab list; getItem, getCount and getPageTitle each read one
 * of them by pager position.
 */
public class HomePoiAdapter extends FragmentStatePagerAdapter {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built once in the constructor and returned by createFragment for every type-0 tab, so the
     * same instance serves every rebuild.
     */
    public NearPoiListFragment nearPoiListFragment;
    /**
     * Assigned only when a rebuild meets a type-2 tab; a rebuild without one leaves the earlier
     * value in place.
     */
    public FoodReunionFragment foodReunionFragment;
    public List<Fragment> fragments;
    /**
     * Template type of each entry in fragments, at the same index.
     */
    private List<Integer> templateTypes;
    /**
     * Copy of templateTypes taken by snapshotFragments; createFragment and the tab-restore step
     * look up old positions here.
     */
    private List<Integer> previousTemplateTypes;
    /**
     * Copy of fragments from the last snapshot; getItemPosition compares indices here against
     * fragments to tell the pager which pages moved.
     */
    private List<Fragment> previousFragments;
    /**
     * Tab descriptions behind the page titles, rebuilt by applyResponse and handed to the tab
     * controller.
     */
    private List<AdditionTabs> additionTabs;
    public HomePoiViewModel poiViewModel;
    public FoodReunionViewModel foodReunionViewModel;
    public ExposeHelper exposeHelper;
    public HomeViewPager viewPager;
    public PageFragment pageFragment;
    private FragmentManager fragmentManager;
    /**
     * Starts true; passed to the food reunion page on selection and cleared right after, so only
     * the first selection after a snapshot asks for a reload.
     */
    private boolean needsReload;
    /**
     * While true, onPageScrolled pushes positions into the view model and onPageSelected skips the
     * tab-selected and scroll-to-top calls.
     */
    public boolean skipScrollCallback;
    public Rect visibleRect;
    public FoodReunionTabController tabController;
    public ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Records the current pages as the "previous" set for the next rebuild, and raises needsReload
     * for codes 0 through 6; any other code still takes the snapshot but leaves needsReload as it
     * was.
     */
    public static void snapshotFragments(HomePoiAdapter poiAdapter, int errorCode) {
        Object[] objArr = {Integer.valueOf(errorCode)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When the static redirect hook claims this call, it runs in place of the body; the same
        // guard opens most methods in these files.
        if (PatchProxy.isSupport(objArr, poiAdapter, changeQuickRedirect, false, "5b26eb3a573b7c2e563ae2db2621cc91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, poiAdapter, changeQuickRedirect, false, "5b26eb3a573b7c2e563ae2db2621cc91");
            return;
        }
        if (errorCode == 0 || errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 4 || errorCode == 5 || errorCode == 6) {
            poiAdapter.needsReload = true;
        }
        // The lists are copied entry by entry rather than shared, because applyResponse clears
        // fragments and templateTypes before refilling them, which would also empty a shared
        // snapshot.
        poiAdapter.previousFragments.clear();
        if (!ListUtils.isEmpty(poiAdapter.fragments)) {
            poiAdapter.previousFragments.addAll(poiAdapter.fragments);
        }
        poiAdapter.previousTemplateTypes.clear();
        if (!ListUtils.isEmpty(poiAdapter.templateTypes)) {
            poiAdapter.previousTemplateTypes.addAll(poiAdapter.templateTypes);
        }
    }

    /**
     * Rebuilds all pages for codes 0 through 6, and does nothing for other codes. Steps run in
     * order: resolve the tab list, put the nearby tab first, filter by type, create the fragments,
     * notify the pager, choose the selected tab, refresh the food reunion page, then pass the tabs
     * to the tab controller.
     */
    public static void applyResponse(final HomePoiAdapter poiAdapter, int errorCode, BaseResponse pageVal) {
        Object[] objArr = {Integer.valueOf(errorCode), pageVal};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, poiAdapter, changeQuickRedirect, false, "239a0c0b9ff2b35b489d012bb751b0b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, poiAdapter, changeQuickRedirect, false, "239a0c0b9ff2b35b489d012bb751b0b3");
        } else if (errorCode == 0 || errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 4 || errorCode == 5 || errorCode == 6) {
            // A missing response, data or tab list gives an empty list, so the nearby tab alone
            // remains after the insert below.
            if (pageVal == null || pageVal.data == null || ((HomePagePoiListResponse) pageVal.data).additionTabList == null) {
                poiAdapter.additionTabs = null;
            } else {
                poiAdapter.additionTabs = ((HomePagePoiListResponse) pageVal.data).additionTabList;
            }
            if (poiAdapter.additionTabs == null) {
                poiAdapter.additionTabs = new ArrayList();
            }
            AdditionTabs nearbyTab = new AdditionTabs();
            // The nearby tab is titled by the response's tabName when it is non-empty, otherwise
            // by a string resource.
            if (pageVal == null || pageVal.data == null || StringUtils2.isEmpty(((HomePagePoiListResponse) pageVal.data).tabName)) {
                nearbyTab.name = AppContextHolder.context.getString(R.string.wm_page_nearby_poi);
            } else {
                nearbyTab.name = ((HomePagePoiListResponse) pageVal.data).tabName;
            }
            nearbyTab.templateType = 0;
            poiAdapter.additionTabs.add(0, nearbyTab);
            Map<Integer, AdditionTabs> tabMap = new HashMap<>();
            Iterator it = poiAdapter.additionTabs.iterator();
            while (it.hasNext()) {
                AdditionTabs tab = (AdditionTabs) it.next();
                // Only template types 0 and 2 pass, and null tabs are dropped; a later tab
                // overwrites an earlier one of the same type. Example: types [0, 2, 1, 2] give a
                // map of {0, 2} holding the second type-2 tab.
                if (tab != null && tab.templateType >= 0 && tab.templateType <= 2 && tab.templateType != 1) {
                    tabMap.put(Integer.valueOf(tab.templateType), tab);
                }
            }
            // Equal sizes mean every tab passed and no type repeated, so the original order is
            // kept. Otherwise the list is replaced by the map's values, whose order follows
            // HashMap iteration rather than the response. With [0, 2, 1, 2] the sizes are 4 and 2,
            // so the list is replaced.
            if (poiAdapter.additionTabs.size() != tabMap.size()) {
                poiAdapter.additionTabs = new ArrayList<>(tabMap.values());
            }
            // Only the live lists are cleared; the previous lists still hold the snapshot that
            // createFragment reads while this loop runs.
            poiAdapter.fragments.clear();
            poiAdapter.templateTypes.clear();
            int index = 0;
            Iterator tabIterator = poiAdapter.additionTabs.iterator();
            while (tabIterator.hasNext()) {
                AdditionTabs tab = (AdditionTabs) tabIterator.next();
                final int templateType = tab.templateType;
                // index is the new position of this tab, so createFragment can reuse the old
                // fragment when the same type held this position before.
                Fragment fragment = poiAdapter.createFragment(index, templateType);
                if (templateType == 2) {
                    poiAdapter.foodReunionFragment = (FoodReunionFragment) fragment;
                    if (poiAdapter.foodReunionFragment != null) {
                        poiAdapter.foodReunionFragment.pageFragment = poiAdapter.pageFragment;
                        poiAdapter.foodReunionFragment.setExposeCallback(poiAdapter.exposeHelper);
                        poiAdapter.foodReunionFragment.setViewRect(poiAdapter.visibleRect);
                        // For every code but 0, the food reunion presenter reloads its feed as
                        // soon as the page is rebuilt.
                        if (errorCode != 0) {
                            FoodReunionFragment reunionFragment = poiAdapter.foodReunionFragment;
                            Object[] reloadArgs = new Object[0];
                            ChangeQuickRedirect fragmentRedirect = FoodReunionFragment.changeQuickRedirect;
                            if (PatchProxy.isSupport(reloadArgs, reunionFragment, fragmentRedirect, false, "581e76300ebf4d35613f508b085d9deb", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(reloadArgs, reunionFragment, fragmentRedirect, false, "581e76300ebf4d35613f508b085d9deb");
                            } else if (reunionFragment.presenter != null) {
                                FoodReunionPresenter2 presenter = reunionFragment.presenter;
                                Object[] presenterArgs = new Object[0];
                                ChangeQuickRedirect presenterRedirect = FoodReunionPresenter2.changeQuickRedirect;
                                if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "0ff99c1c0e6ae3f922905b142d9e7a6c", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "0ff99c1c0e6ae3f922905b142d9e7a6c");
                                } else {
                                    presenter.reloadFeed();
                                }
                            }
                        }
                    }
                }
                // Both lists gain one entry per tab, keeping fragments and templateTypes the same
                // length and aligned with additionTabs.
                poiAdapter.fragments.add(fragment);
                poiAdapter.templateTypes.add(Integer.valueOf(tab.templateType));
                index++;
            }
            // Read before notifyDataSetChanged so the index still refers to the old page list that
            // previousTemplateTypes describes.
            int currentItem = poiAdapter.viewPager.getCurrentItem();
            poiAdapter.notifyDataSetChanged();
            Object[] indexArgs = {Integer.valueOf(errorCode), pageVal, Integer.valueOf(currentItem)};
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            int tabIndex;
            // If the previously shown type still exists, its new index is chosen. Otherwise code 0
            // takes the index from HomePoiTabHelper, and other codes take
            // foodReunionViewModel.headerType when there was no snapshot, else 0. Any out-of-range
            // result becomes 0. Example: previous [0, 2] with item 1 shown and new [0, 2] gives
            // index 1. New [0] for code 3 gives 0.
            if (PatchProxy.isSupport(indexArgs, poiAdapter, changeQuickRedirect2, false, "2fcf6232b7cb84773ce4df5fdfb3c8a0", 4611686018427387904L)) {
                tabIndex = ((Integer) PatchProxy.accessDispatch(indexArgs, poiAdapter, changeQuickRedirect2, false, "2fcf6232b7cb84773ce4df5fdfb3c8a0")).intValue();
            } else if (ListUtils.isEmpty(poiAdapter.previousTemplateTypes) || !poiAdapter.templateTypes.contains(poiAdapter.previousTemplateTypes.get(currentItem))) {
                tabIndex = errorCode == 0 ? HomePoiTabHelper.getInitialTabIndex(pageVal) : ListUtils.isEmpty(poiAdapter.previousTemplateTypes) ? poiAdapter.foodReunionViewModel.headerType : 0;
                if (tabIndex < 0 || tabIndex >= poiAdapter.fragments.size()) {
                    tabIndex = 0;
                }
            } else {
                tabIndex = poiAdapter.templateTypes.indexOf(poiAdapter.previousTemplateTypes.get(currentItem));
            }
            // A different index goes through setCurrentItem, whose page-selected callback handles
            // loading. When the index stays the same no selection event fires, so the branches
            // below refresh the food reunion page themselves.
            if (tabIndex != currentItem) {
                poiAdapter.viewPager.setCurrentItem(tabIndex);
            } else if (poiAdapter.getItem(poiAdapter.viewPager.getCurrentItem()) instanceof FoodReunionFragment) {
                FoodReunionFragment reunionFragment = poiAdapter.foodReunionFragment;
                Object[] refreshArgs = new Object[0];
                ChangeQuickRedirect fragmentRedirect = FoodReunionFragment.changeQuickRedirect;
                if (PatchProxy.isSupport(refreshArgs, reunionFragment, fragmentRedirect, false, "aa892af4a49db65ab1a9abdbda274b97", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(refreshArgs, reunionFragment, fragmentRedirect, false, "aa892af4a49db65ab1a9abdbda274b97");
                } else if (reunionFragment.presenter != null) {
                    reunionFragment.presenter.reloadFeed();
                }
                poiAdapter.needsReload = false;
            } else if (poiAdapter.foodReunionFragment != null) {
                if (errorCode == 0) {
                    poiAdapter.foodReunionFragment.pendingRefresh = true;
                }
                FoodReunionFragment reunionFragment = poiAdapter.foodReunionFragment;
                Object[] refreshArgs = {(byte) 1};
                ChangeQuickRedirect fragmentRedirect = FoodReunionFragment.changeQuickRedirect;
                if (PatchProxy.isSupport(refreshArgs, reunionFragment, fragmentRedirect, false, "04fb94db9e7d9a52ca95cf95d70a5fad", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(refreshArgs, reunionFragment, fragmentRedirect, false, "04fb94db9e7d9a52ca95cf95d70a5fad");
                } else if (reunionFragment.presenter != null) {
                    reunionFragment.presenter.needsRefresh = true;
                } else {
                    reunionFragment.pendingRefresh = true;
                }
            }
            // The controller receives the final tab list, after the pager has been updated and its
            // page chosen.
            poiAdapter.tabController.setupTabs(poiAdapter.viewPager, poiAdapter.additionTabs);
        }
    }

    public static boolean isSkipScrollCallback(HomePoiAdapter poiAdapter) {
        return poiAdapter.skipScrollCallback;
    }

    /**
     * Clears needsReload whatever value is passed, and returns false.
     */
    public static boolean resetNeedsReload(HomePoiAdapter poiAdapter, boolean value) {
        poiAdapter.needsReload = false;
        return false;
    }

    public static HomePoiViewModel getPoiViewModel(HomePoiAdapter poiAdapter) {
        return poiAdapter.poiViewModel;
    }

    /**
     * Acts only for code 8 while the first page is current: it shows a toast on the top activity,
     * then puts the nearby fragment's status view into its net-error state if that fragment has a
     * status controller.
     */
    public static void onFilterNetError(HomePoiAdapter poiAdapter, int errorCode) {
        Object[] objArr = {Integer.valueOf(errorCode)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, poiAdapter, changeQuickRedirect, false, "d894ba6f39f5be7d15e30407f50a4a5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, poiAdapter, changeQuickRedirect, false, "d894ba6f39f5be7d15e30407f50a4a5b");
            return;
        }
        if (errorCode == 8 && poiAdapter.viewPager.getCurrentItem() == 0) {
            ToastUtils.show(ActivityStack.getInstance().getTopActivity(),
                    AppContextHolder.context.getApplicationContext().getString(R.string.wm_page_load_filter_error_msg));
            if (poiAdapter.nearPoiListFragment != null) {
                NearPoiListFragment nearPoiListFragment = poiAdapter.nearPoiListFragment;
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect fragmentRedirect = NearPoiListFragment.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, nearPoiListFragment, fragmentRedirect, false, "29f46520d003d5661ad7adc7e9d72441", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, nearPoiListFragment, fragmentRedirect, false, "29f46520d003d5661ad7adc7e9d72441");
                    return;
                }
                if (nearPoiListFragment.statusController != null) {
                    nearPoiListFragment.statusController.showError(NearPoiStatus.ErrorType.NET_ERROR);
                }
            }
        }
    }

    public static NearPoiListFragment getNearPoiListFragment(HomePoiAdapter poiAdapter) {
        return poiAdapter.nearPoiListFragment;
    }

    /**
     * Same conditions as onFilterNetError (code 8, first page current, nearby fragment present),
     * but with no toast, and it shows the DATE_ERROR state.
     */
    public static void onFilterDataError(HomePoiAdapter poiAdapter, int errorCode) {
        Object[] objArr = {Integer.valueOf(errorCode)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, poiAdapter, changeQuickRedirect, false, "dcd4100d359894e138dee4ceebc06cfd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, poiAdapter, changeQuickRedirect, false, "dcd4100d359894e138dee4ceebc06cfd");
            return;
        }
        if (errorCode == 8 && poiAdapter.viewPager.getCurrentItem() == 0 && poiAdapter.nearPoiListFragment != null) {
            NearPoiListFragment nearPoiListFragment = poiAdapter.nearPoiListFragment;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect fragmentRedirect = NearPoiListFragment.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, nearPoiListFragment, fragmentRedirect, false, "d5da18db8775f96da57bce6bdb29a893", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, nearPoiListFragment, fragmentRedirect, false, "d5da18db8775f96da57bce6bdb29a893");
                return;
            }
            if (nearPoiListFragment.statusController != null) {
                nearPoiListFragment.statusController.showError(NearPoiStatus.ErrorType.DATE_ERROR);
            }
        }
    }

    public static boolean shouldReload(HomePoiAdapter poiAdapter) {
        return poiAdapter.needsReload;
    }

    /**
     * Sets up empty lists, needsReload true and the page-change listener, then creates the shared
     * nearby fragment and gives it the page fragment, fragment manager and template listener. If
     * the redirect hook takes over, none of these fields are set here.
     */
    public HomePoiAdapter(PageFragment pageFragment, FragmentManager fm, FoodReunionTabController.TemplateChangeListener templateChangeListener) {
        super(fm);
        Object[] objArr = {pageFragment, fm, templateChangeListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a0d9aafb8c6f902e9f76ea27a9131398", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a0d9aafb8c6f902e9f76ea27a9131398");
            return;
        }
        this.fragments = new ArrayList();
        this.templateTypes = new ArrayList();
        this.previousTemplateTypes = new ArrayList();
        this.previousFragments = new ArrayList();
        this.needsReload = true;
        this.skipScrollCallback = false;
        // Page callbacks for the pager: scroll positions go to the view model, page selections go
        // to the nearby or food reunion fragment, and the selected position is saved.
        this.pageChangeListener = new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Toggles so that at position 0, the nearby fragment's onTabSelected runs on every
            // other scroll callback. Example: with true, the first call fires and sets false, the
            // second sets true again, and the third fires again.
            private boolean pendingSkip = true;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Object[] objArr = {Integer.valueOf(position), Float.valueOf(positionOffset), Integer.valueOf(positionOffsetPixels)};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "d4ca9809d5e89b4dfeac5f944ef34820", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "d4ca9809d5e89b4dfeac5f944ef34820");
                    return;
                }
                // While skipScrollCallback is set, each scrolled position is pushed to the view
                // model's scrollLiveData.
                if (HomePoiAdapter.isSkipScrollCallback(HomePoiAdapter.this)) {
                    HomePoiViewModel viewModel = HomePoiAdapter.getPoiViewModel(HomePoiAdapter.this);
                    Object[] objArr2 = {Integer.valueOf(position)};
                    ChangeQuickRedirect viewModelRedirect = HomePoiViewModel.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, viewModel, viewModelRedirect, false, "16cf28d8b39a21fbf475044a0310fc39", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, viewModel, viewModelRedirect, false, "16cf28d8b39a21fbf475044a0310fc39");
                    } else {
                        viewModel.scrollLiveData.setValue(position);
                    }
                }
                if (this.pendingSkip && position == 0 && !HomePoiAdapter.isSkipScrollCallback(HomePoiAdapter.this) && HomePoiAdapter.getNearPoiListFragment(HomePoiAdapter.this) != null) {
                    HomePoiAdapter.getNearPoiListFragment(HomePoiAdapter.this).onTabSelected();
                    this.pendingSkip = false;
                } else if (!this.pendingSkip) {
                    this.pendingSkip = true;
                }
            }

            @Override
            public void onPageSelected(int position) {
                Object[] objArr = {Integer.valueOf(position)};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "7b4aabe8f25be4bfb93ac598bc57c3ca", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "7b4aabe8f25be4bfb93ac598bc57c3ca");
                    return;
                }
                // Looks up the page by position from fragments, so the position must be within
                // getCount.
                Fragment item = HomePoiAdapter.this.getItem(position);
                if (item != null) {
                    NearPoiListFragment nearPoiListFragment = HomePoiAdapter.getNearPoiListFragment(HomePoiAdapter.this);
                    // Selecting the first page makes the nearby fragment's header block shown if
                    // it is not already.
                    Object[] objArr2 = {Integer.valueOf(position)};
                    ChangeQuickRedirect changeQuickRedirect2 = NearPoiListFragment.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, nearPoiListFragment, changeQuickRedirect2, false, "8809ade5fc85fad274fa5cc9e6c755cb", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, nearPoiListFragment, changeQuickRedirect2, false, "8809ade5fc85fad274fa5cc9e6c755cb");
                    } else if (position == 0 && nearPoiListFragment.headerBlock != null && !nearPoiListFragment.headerBlock.shown) {
                        nearPoiListFragment.headerBlock.setShown(true);
                    }
                    // onTabSelected and scrollToTop are skipped while skipScrollCallback is set.
                    // The food reunion page still gets loadIfNeeded either way.
                    if (item instanceof NearPoiListFragment) {
                        if (!HomePoiAdapter.isSkipScrollCallback(HomePoiAdapter.this)) {
                            ((NearPoiListFragment) item).onTabSelected();
                        }
                    } else if (item instanceof FoodReunionFragment) {
                        if (!HomePoiAdapter.isSkipScrollCallback(HomePoiAdapter.this)) {
                            FoodReunionFragment reunionFragment = (FoodReunionFragment) item;
                            Object[] objArr3 = new Object[0];
                            ChangeQuickRedirect fragmentRedirect = FoodReunionFragment.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr3, reunionFragment, fragmentRedirect, false, "9dac26fa62d199a5ae307827a5bf998c", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr3, reunionFragment, fragmentRedirect, false, "9dac26fa62d199a5ae307827a5bf998c");
                            } else if (reunionFragment.presenter != null) {
                                reunionFragment.presenter.scrollToTop();
                            }
                        }
                        ((FoodReunionFragment) item).loadIfNeeded(HomePoiAdapter.shouldReload(HomePoiAdapter.this));
                        HomePoiAdapter.resetNeedsReload(HomePoiAdapter.this, false);
                    }
                    // The position is saved for every non-null page, whatever its type.
                    PageSP.saveSelectedTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        this.pageFragment = pageFragment;
        this.fragmentManager = fm;
        this.nearPoiListFragment = new NearPoiListFragment();
        NearPoiListFragment nearPoiListFragment2 = this.nearPoiListFragment;
        nearPoiListFragment2.pageFragment = pageFragment;
        nearPoiListFragment2.fragmentManager = fm;
        nearPoiListFragment2.templateChangeListener = templateChangeListener;
    }

    /**
     * The base class calls this when it builds a page, so a fragment kept in fragments across
     * rebuilds comes back as the same instance. A position outside the list throws from List.get.
     */
    @Override
    public Fragment getItem(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b3fcb6e68c4688cf1da911875b80c4ce", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b3fcb6e68c4688cf1da911875b80c4ce");
        }
        return this.fragments.get(position);
    }

    /**
     * An empty or missing list counts as zero pages.
     */
    @Override
    public int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "453b3421bb82343d6a73ecdd36253cd6", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "453b3421bb82343d6a73ecdd36253cd6")).intValue();
        }
        if (ListUtils.isEmpty(this.fragments)) {
            return 0;
        }
        return this.fragments.size();
    }

    /**
     * The title comes from additionTabs at the same index, which lines up with fragments because
     * applyResponse fills both from one loop.
     */
    @Override // android.support.v4.view.PagerAdapter
    @Nullable
    public CharSequence getPageTitle(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3f5522131f7ee4ec7588182b947fbbdd", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3f5522131f7ee4ec7588182b947fbbdd");
        }
        return this.additionTabs.get(position).name;
    }

    /**
     * After the base class detaches the page, a position at or beyond the new count also has its
     * fragment removed from the manager. Example: shrinking from two pages to one makes the
     * destroy call for position 1 remove that fragment.
     */
    @Override // android.support.v4.app.FragmentStatePagerAdapter, android.support.v4.view.PagerAdapter
    public void destroyItem(ViewGroup container, int position, Object object) {
        Object[] objArr = {container, Integer.valueOf(position), object};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bb871cc71d66369e9a4d483cd692a5b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bb871cc71d66369e9a4d483cd692a5b3");
            return;
        }
        super.destroyItem(container, position, object);
        if (this.fragmentManager != null && position >= getCount()) {
            this.fragmentManager.beginTransaction().remove((Fragment) object).commit();
        }
    }

    /**
     * Returns PagerAdapter's POSITION_UNCHANGED (-1) or POSITION_NONE (-2). The nearby fragment is
     * always unchanged. Another fragment is unchanged only when it sits at the same index in both
     * fragments and previousFragments; anything else is NONE, so the pager destroys and rebuilds
     * that page.
     */
    @Override // android.support.v4.view.PagerAdapter
    public int getItemPosition(Object object) {
        Object[] objArr = {object};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b88fa7ad3fe531b60fabb04c3ef1e6a6", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b88fa7ad3fe531b60fabb04c3ef1e6a6")).intValue();
        }
        if (object instanceof NearPoiListFragment) {
            return -1;
        }
        if (this.fragments.contains(object) && this.previousFragments.contains(object)) {
            if (this.fragments.indexOf(object) == this.previousFragments.indexOf(object)) {
                return -1;
            }
            return -2;
        }
        return -2;
    }

    /**
     * Reuses the snapshot's fragment when this type held this same position before. Example:
     * previous types [0, 2], type 2 at position 1 gives indexOf 1, so the old fragment is
     * returned. At position 0, indexOf 1 does not match, so a new FoodReunionFragment is made.
     * Type 0 always gets the shared nearby fragment; any other type gets null.
     */
    private Fragment createFragment(int position, int templateType) {
        Object[] objArr = {Integer.valueOf(position), Integer.valueOf(templateType)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4c3098a363dec6e9eae0257f9f7addf5", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4c3098a363dec6e9eae0257f9f7addf5");
        }
        if (this.previousTemplateTypes != null && position == this.previousTemplateTypes.indexOf(Integer.valueOf(templateType))) {
            return this.previousFragments.get(position);
        }
        if (templateType == 0) {
            return this.nearPoiListFragment;
        }
        if (templateType == 2) {
            return new FoodReunionFragment();
        }
        return null;
    }

    /**
     * Returning null skips the base class's bundle of page states, so restoreState gets nothing
     * back from this adapter.
     */
    @Override // android.support.v4.app.FragmentStatePagerAdapter, android.support.v4.view.PagerAdapter
    public Parcelable saveState() {
        return null;
    }
}
