/*
 * Drives the home page's store-list area. It inflates a layout holding a tab layout and a view
 * pager, connects a HomePoiAdapter of child pages and a FoodReunionTabController to them, and then
 * relays state from two shared view models into those children. bindFragment subscribes observers
 * to HomePoiViewModel and HomePageViewModel, and each observer forwards its value to one of the
 * static helpers below; those helpers reach into the adapter's NearPoiListFragment, its
 * FoodReunionFragment and the tab controller. Template events carry an event type that picks the
 * handler and a request type that each handler uses to decide whether to act. Nearly every method
 * first asks PatchProxy whether a patch replaces it, and if so dispatches to the patch and skips
 * its own body.
 */
package com.sankuai.waimai.business.page.home.poi;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.arch.PageComponent;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.common.model.AdapterItem;
import com.sankuai.waimai.business.page.home.HomePageViewModel;
import com.sankuai.waimai.business.page.home.actinfo.model.SearchKeywordCard;
import com.sankuai.waimai.business.page.home.HomeEmptyViewHelper;
import com.sankuai.waimai.business.page.home.expose.ExposeHelper;
import com.sankuai.waimai.business.page.home.log.LoadFailReporter;
import com.sankuai.waimai.business.page.home.log.RequestCodeFormatter;
import com.sankuai.waimai.business.page.home.model.HomeDataEvent;
import com.sankuai.waimai.business.page.home.model.HomePagePoiListResponse;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionFragment;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionFilter;
import com.sankuai.waimai.business.page.home.poi.foodreunion.base.FoodReunionViewModel;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionPresenter2;
import com.sankuai.waimai.business.page.home.poi.foodreunion.filter.FoodReunionFilterBar;
import com.sankuai.waimai.business.page.home.poi.nearby.NearPoiAdapter;
import com.sankuai.waimai.business.page.home.poi.nearby.NearPoiListFragment;
import com.sankuai.waimai.business.page.home.poi.tab.FoodReunionTabController;
import com.sankuai.waimai.business.page.home.poi.view.HomePoiAdapter;
import com.sankuai.waimai.business.page.home.poi.view.HomePoiAdapter$2;
import com.sankuai.waimai.business.page.home.poi.view.HomeViewPager;
import com.sankuai.waimai.business.page.home.widget.tablayout.CustomTabLayout;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils;
import com.sankuai.waimai.log.judas.JudasManualManager;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import java.util.Iterator;
import java.util.List;

/**
 * Implements both FoodReunionTabController callbacks, because createView passes this instance to
 * the controller it builds. Views, adapter and controller exist only after createView has run, and
 * several helpers below check for null so that they do nothing if they are called earlier.
 */
public final class HomePoiPresenter extends PageComponent implements FoodReunionTabController.TabRefreshCallback, FoodReunionTabController.TemplateChangeListener {
    /**
     * Patch hook shared by all instances and handed to PatchProxy by the methods of this class.
     * The anonymous observers in bindFragment carry their own patchRedirect fields instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in createView and used later by setPagerHeight to resize the pager and by
     * updateGuidePanel to read the current page index.
     */
    public HomeViewPager viewPager;
    /**
     * Created in createView before bindFragment is called, because bindFragment and the static
     * helpers read the adapter's child fragments through this field.
     */
    private HomePoiAdapter adapter;
    /**
     * Fetched in the constructor and fetched again in bindFragment from the fragment passed there;
     * ViewModelProviders returns the same instance for the same owner, so both lookups normally
     * yield one object.
     */
    private HomePoiViewModel viewModel;
    /**
     * The tab strip that dispatchTabClick hit-tests against when touches are forwarded through
     * touchEvents.
     */
    private CustomTabLayout tabLayout;
    /**
     * Receives lifecycle events (resume, pause, destroy), template-change counts and, when page 0
     * is selected, a request to refresh its tab state.
     */
    private FoodReunionTabController tabHelper;

    public HomePoiPresenter(PageFragment fragment) {
        super(fragment);
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is registered for this constructor, the patch runs and the view-model
        // lookup below is skipped; the same check-then-dispatch pattern opens most methods in this
        // file.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "77e6a3f15e7407173fd021f8dcf506e7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "77e6a3f15e7407173fd021f8dcf506e7");
        } else {
            this.viewModel = ViewModelProviders.of(this.fragment, null).get(HomePoiViewModel.class);
        }
    }

    /**
     * Builds the view tree and its wiring in a fixed order: inflate the layout, attach the adapter
     * to the pager, hand the pager to the adapter, build the tab controller, link that controller
     * into the adapter, call bindFragment, and finally let the adapter fetch its own view models.
     * bindFragment reads this.adapter, so the adapter must already exist at that point, and the
     * controller is linked first so that it is in place before any observer registered in
     * bindFragment delivers a value.
     */
    @Override
    public final View createView(ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "97008025a7e573bb452eb780b1cf69d2", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "97008025a7e573bb452eb780b1cf69d2");
        }
        // attachToRoot is false, so viewGroup supplies only layout parameters; the caller is
        // responsible for attaching the returned rootView.
        this.rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wm_page_home_poi_list_layout, viewGroup, false);
        this.viewPager = (HomeViewPager) this.rootView.findViewById(R.id.home_view_Pager);
        this.adapter = new HomePoiAdapter(this.fragment, this.fragment.getChildFragmentManager(), this);
        this.viewPager.setAdapter(this.adapter);
        // Keeps up to three pages on each side of the current one alive, so child fragments are
        // not torn down and rebuilt while the user moves between nearby tabs.
        this.viewPager.setOffscreenPageLimit(3);
        HomePoiAdapter homePoiAdapter = this.adapter;
        HomeViewPager homeViewPager = this.viewPager;
        // Hands the pager to the adapter, which keeps a reference to it and registers its own
        // pageChangeListener on it, so that page swipes also reach the adapter.
        Object[] objArr2 = {homeViewPager};
        ChangeQuickRedirect changeQuickRedirect3 = HomePoiAdapter.patchRedirect;
        if (PatchProxy.isSupport(objArr2, homePoiAdapter, changeQuickRedirect3, false, "b51eb4cc94e4b84a16a8ba5927bdeaf4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, homePoiAdapter, changeQuickRedirect3, false, "b51eb4cc94e4b84a16a8ba5927bdeaf4");
        } else {
            homePoiAdapter.viewPager = homeViewPager;
            homePoiAdapter.viewPager.addOnPageChangeListener(homePoiAdapter.pageChangeListener);
        }
        this.tabLayout = (CustomTabLayout) this.rootView.findViewById(R.id.home_tab_layout);
        this.tabHelper = new FoodReunionTabController(this.tabLayout, this);
        FoodReunionTabController foodReunionTabController = this.tabHelper;
        View view = this.rootView;
        // Gives the controller the container view found under the tab layout and registers the
        // controller's select listener on the tab strip; tab selections then flow into the
        // controller and not into this presenter.
        Object[] objArr3 = {view};
        ChangeQuickRedirect changeQuickRedirect4 = FoodReunionTabController.quickRedirect;
        if (PatchProxy.isSupport(objArr3, foodReunionTabController, changeQuickRedirect4, false, "162816d9c28de415e60404d41b8bb4b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, foodReunionTabController, changeQuickRedirect4, false, "162816d9c28de415e60404d41b8bb4b8");
        } else {
            foodReunionTabController.tabContainer = view.findViewById(R.id.tablayout_under_line);
            foodReunionTabController.tabLayout.addTabSelectListener(foodReunionTabController.tabSelectListener);
        }
        // Lets the adapter reach the same controller that this presenter notifies of lifecycle and
        // template changes.
        this.adapter.tabController = this.tabHelper;
        // Subscribes all observers now that adapter, pager and controller exist; registering any
        // earlier would let a delivered value reach a null adapter.
        bindFragment(this.fragment);
        HomePoiAdapter homePoiAdapter2 = this.adapter;
        // Lets the adapter resolve its view models from its own page fragment, mark the food
        // reunion model as loaded, and start its own observer on templateLiveData. bindFragment
        // has already subscribed this presenter to that same live data.
        Object[] objArr4 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect5 = HomePoiAdapter.patchRedirect;
        if (PatchProxy.isSupport(objArr4, homePoiAdapter2, changeQuickRedirect5, false, "21bbe627dcaf327c98185f025b1c0429", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr4, homePoiAdapter2, changeQuickRedirect5, false, "21bbe627dcaf327c98185f025b1c0429");
        } else {
            homePoiAdapter2.poiViewModel = ViewModelProviders.of(homePoiAdapter2.pageFragment, null).get(HomePoiViewModel.class);
            HomePageViewModel homePageViewModel = ViewModelProviders.of(homePoiAdapter2.pageFragment, null).get(HomePageViewModel.class);
            homePoiAdapter2.foodReunionViewModel = ViewModelProviders.of(homePoiAdapter2.pageFragment, null).get(FoodReunionViewModel.class);
            homePoiAdapter2.foodReunionViewModel.loaded = true;
            homePageViewModel.templateLiveData.observe(homePoiAdapter2.pageFragment, new HomePoiAdapter$2(homePoiAdapter2));
        }
        return this.rootView;
    }

    /**
     * Scrolls the first food reunion page's feed back to the top. Before createView has run, the
     * adapter is null and nothing happens.
     */
    @Override
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f19635b4496ebf8074b05baa14903c84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f19635b4496ebf8074b05baa14903c84");
        } else if (this.adapter != null) {
            HomePoiAdapter homePoiAdapter = this.adapter;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = HomePoiAdapter.patchRedirect;
            if (PatchProxy.isSupport(objArr2, homePoiAdapter, changeQuickRedirect3, false, "b21592d143d7a2a19fcd450e5d7c66c4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, homePoiAdapter, changeQuickRedirect3, false, "b21592d143d7a2a19fcd450e5d7c66c4");
            } else if (CollectionUtils2.isNotEmpty(homePoiAdapter.fragments)) {
                // Only the first food reunion page is scrolled back to the top.
                Iterator<Fragment> it = homePoiAdapter.fragments.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Fragment next = it.next();
                    if (next instanceof FoodReunionFragment) {
                        FoodReunionFragment foodReunionFragment = (FoodReunionFragment) next;
                        Object[] objArr3 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect4 = FoodReunionFragment.changeQuickRedirect;
                        // Both the fragment and its presenter have their own patch points here,
                        // and either one can take over the scroll.
                        if (PatchProxy.isSupport(objArr3, foodReunionFragment, changeQuickRedirect4, false, "7f03d8318ba7f4db477cf29522f9f616", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr3, foodReunionFragment, changeQuickRedirect4, false, "7f03d8318ba7f4db477cf29522f9f616");
                        } else if (foodReunionFragment.presenter != null) {
                            FoodReunionPresenter2 foodReunionPresenter2 = foodReunionFragment.presenter;
                            Object[] objArr4 = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect5 = FoodReunionPresenter2.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr4, foodReunionPresenter2, changeQuickRedirect5, false, "48e622ca7ae42350e1eeebc9105bad22", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr4, foodReunionPresenter2, changeQuickRedirect5, false, "48e622ca7ae42350e1eeebc9105bad22");
                            } else if (PatchProxy.isSupport(new Object[0], foodReunionPresenter2, changeQuickRedirect5, false, "f512dadc3d04e0d45dbd770aae6fb8b8", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], foodReunionPresenter2, changeQuickRedirect5, false, "f512dadc3d04e0d45dbd770aae6fb8b8");
                            } else {
                                foodReunionPresenter2.feedRecyclerView.scrollToPosition(0);
                            }
                        }
                        // The loop stops at the first FoodReunionFragment even when that
                        // fragment's presenter is null, so in that case no feed is scrolled.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Subscribes this presenter to both view models and copies a few one-time values into the
     * adapter. Observers registered with observe stop delivering once the owner's lifecycle ends.
     * The two registered with observeForever stay active whatever the fragment's state is, so they
     * also fire while it is stopped. tabSelectLiveData and skipScrollLiveData are bound to
     * this.fragment rather than pageFragment; when createView makes the call, these are the same
     * object.
     */
    @Override
    public final void bindFragment(PageFragment pageFragment) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{pageFragment}, this, changeQuickRedirect2, false, "f5278546e604621a9907c33a477637d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pageFragment}, this, changeQuickRedirect2, false, "f5278546e604621a9907c33a477637d3");
            return;
        }
        // Replaces the reference obtained in the constructor with the model scoped to
        // pageFragment.
        this.viewModel = ViewModelProviders.of(pageFragment, null).get(HomePoiViewModel.class);
        // Forwards touch events reported elsewhere on the page, so that a touch over the tab strip
        // acts as a tap on the tab under it; null events are ignored.
        this.viewModel.touchEvents.observe(pageFragment, new Observer() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onChanged(@Nullable Object obj) {
                MotionEvent motionEvent = (MotionEvent) obj;
                Object[] objArr = {motionEvent};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "60cc634cdca98f01f83e247926e2afcd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "60cc634cdca98f01f83e247926e2afcd");
                } else if (motionEvent != null) {
                    HomePoiPresenter.dispatchTabClick(HomePoiPresenter.this, motionEvent);
                }
            }
        });
        // The integer delivered here is applied directly as the pager's layout height and is not
        // used as a page index.
        this.viewModel.indexLiveData.observe(pageFragment, new Observer() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onChanged(@Nullable Object obj) {
                Integer num = (Integer) obj;
                Object[] objArr = {num};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "653943dd77ccf66944fef604dab3ed3c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "653943dd77ccf66944fef604dab3ed3c");
                } else if (num != null) {
                    HomePoiPresenter.setPagerHeight(HomePoiPresenter.this, num.intValue());
                }
            }
        });
        // Declared final because the tabSelectLiveData observer below reads skipScrollCallback
        // from it at the moment each value arrives.
        final HomePageViewModel homePageViewModel = ViewModelProviders.of(pageFragment, null).get(HomePageViewModel.class);
        // Requires this.adapter and its nearPoiListFragment to exist, which is the case when
        // createView calls this method. The shared helper is bound to the near list's own helper,
        // stored on the adapter, and handed to the food reunion page if that page has been created
        // yet.
        if (homePageViewModel.exposeHelper != null) {
            HomePoiAdapter homePoiAdapter = this.adapter;
            ExposeHelper exposeHelper = homePageViewModel.exposeHelper;
            Object[] objArr = {exposeHelper};
            ChangeQuickRedirect changeQuickRedirect3 = HomePoiAdapter.patchRedirect;
            if (PatchProxy.isSupport(objArr, homePoiAdapter, changeQuickRedirect3, false, "51230b8efd225b87877f729de14271d4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, homePoiAdapter, changeQuickRedirect3, false, "51230b8efd225b87877f729de14271d4");
            } else {
                NearPoiListFragment nearPoiListFragment = homePoiAdapter.nearPoiListFragment;
                Object[] objArr2 = {exposeHelper};
                ChangeQuickRedirect changeQuickRedirect4 = NearPoiListFragment.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, nearPoiListFragment, changeQuickRedirect4, false, "e493e1a102d64e93f768c5b167177628", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, nearPoiListFragment, changeQuickRedirect4, false, "e493e1a102d64e93f768c5b167177628");
                } else {
                    exposeHelper.bindTarget(nearPoiListFragment.exposeHelper);
                }
                homePoiAdapter.exposeHelper = exposeHelper;
                if (homePoiAdapter.foodReunionFragment != null) {
                    homePoiAdapter.foodReunionFragment.setExposeCallback(exposeHelper);
                }
            }
        }
        // Copies the keyword once at bind time; because a String field is assigned here, a later
        // change to homePageViewModel.filterKeyword does not reach the list unless bindFragment
        // runs again.
        if (homePageViewModel.filterKeyword != null) {
            HomePoiAdapter homePoiAdapter2 = this.adapter;
            String str = homePageViewModel.filterKeyword;
            Object[] objArr3 = {str};
            ChangeQuickRedirect changeQuickRedirect5 = HomePoiAdapter.patchRedirect;
            if (PatchProxy.isSupport(objArr3, homePoiAdapter2, changeQuickRedirect5, false, "399021080bf4f055ae290623e910b316", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, homePoiAdapter2, changeQuickRedirect5, false, "399021080bf4f055ae290623e910b316");
            } else {
                homePoiAdapter2.nearPoiListFragment.filterKeyword = str;
            }
        }
        // The same Rect reference is assigned to the near list's expose helper and to the adapter,
        // so changing the fields of homePageViewModel.visibleRect in place is seen by both without
        // running bind again.
        if (homePageViewModel.visibleRect != null) {
            HomePoiAdapter homePoiAdapter3 = this.adapter;
            Rect rect = homePageViewModel.visibleRect;
            Object[] objArr4 = {rect};
            ChangeQuickRedirect changeQuickRedirect6 = HomePoiAdapter.patchRedirect;
            if (PatchProxy.isSupport(objArr4, homePoiAdapter3, changeQuickRedirect6, false, "a25f77f723f66db5497e2f5a1e2921e5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, homePoiAdapter3, changeQuickRedirect6, false, "a25f77f723f66db5497e2f5a1e2921e5");
            } else {
                NearPoiListFragment nearPoiListFragment2 = homePoiAdapter3.nearPoiListFragment;
                Object[] objArr5 = {rect};
                ChangeQuickRedirect changeQuickRedirect7 = NearPoiListFragment.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr5, nearPoiListFragment2, changeQuickRedirect7, false, "7fbe41b7bab252ed412d22da26548073", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr5, nearPoiListFragment2, changeQuickRedirect7, false, "7fbe41b7bab252ed412d22da26548073");
                } else {
                    nearPoiListFragment2.exposeHelper.viewRect = rect;
                }
                if (homePoiAdapter3.foodReunionFragment != null) {
                    homePoiAdapter3.foodReunionFragment.setViewRect(rect);
                }
                homePoiAdapter3.visibleRect = rect;
            }
        }
        // Maps the page lifecycle onto the tab controller: ON_RESUME starts it, ON_PAUSE stops it,
        // and ON_DESTROY cancels pending guide hiding. Every other event, such as ON_START or
        // ON_STOP, is ignored.
        homePageViewModel.lifecycleLiveData.observeForever(new Observer() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onChanged(@Nullable Object obj) {
                Lifecycle.Event event = (Lifecycle.Event) obj;
                Object[] objArr = {event};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a426170ebc2683411ab234b4117262a4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a426170ebc2683411ab234b4117262a4");
                } else if (event != null) {
                    if (Lifecycle.Event.ON_RESUME == event) {
                        HomePoiPresenter.resumeTab(HomePoiPresenter.this);
                    } else if (Lifecycle.Event.ON_PAUSE == event) {
                        HomePoiPresenter.pauseTab(HomePoiPresenter.this);
                    } else if (Lifecycle.Event.ON_DESTROY == event) {
                        HomePoiPresenter.destroyTab(HomePoiPresenter.this);
                    }
                }
            }
        });
        // Only a change to false does any work in onVisibleChanged; a value of true arrives here
        // but has no effect.
        homePageViewModel.visibleLiveData.observeForever(new Observer() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onChanged(@Nullable Object obj) {
                Boolean bool = (Boolean) obj;
                Object[] objArr = {bool};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a10a402e073ace5b524f03cd1067454b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a10a402e073ace5b524f03cd1067454b");
                } else if (bool != null) {
                    HomePoiPresenter.onVisibleChanged(HomePoiPresenter.this, bool.booleanValue());
                }
            }
        });
        // Only index 0 triggers work in onPageSelected; selections of other pages pass through
        // without effect.
        homePageViewModel.pageIndexLiveData.observe(pageFragment, new Observer() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onChanged(@Nullable Object obj) {
                Integer num = (Integer) obj;
                Object[] objArr = {num};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d8e91bbaf7ea924a47d5e26d62f41aa", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d8e91bbaf7ea924a47d5e26d62f41aa");
                } else if (num != null) {
                    HomePoiPresenter.onPageSelected(HomePoiPresenter.this, num.intValue());
                }
            }
        });
        // Routes each template event by eventType: 0 for a tab change, 1 for a list response, 2
        // for a refresh, 3 for a reload and 4 for a failure; any other type is ignored. For
        // example, an event with eventType 1 and requestType 7 reaches handleListResponse, which
        // appends the new page to the list already shown.
        homePageViewModel.templateLiveData.observe(pageFragment, new Observer() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onChanged(@Nullable Object obj) {
                HomeDataEvent dVar = (HomeDataEvent) obj;
                Object[] objArr = {dVar};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "79d76754d30e8c5ae8d6a18146f01673", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "79d76754d30e8c5ae8d6a18146f01673");
                    return;
                }
                if (dVar != null) {
                    int eventType = dVar.eventType;
                    int requestType = dVar.requestType;
                    switch (eventType) {
                        case 0:
                            HomePoiPresenter.onTabChanged(HomePoiPresenter.this, requestType);
                            return;
                        case 1:
                            HomePoiPresenter.handleListResponse(HomePoiPresenter.this, requestType, dVar.response);
                            return;
                        case 2:
                            HomePoiPresenter.onPageRefresh(HomePoiPresenter.this, requestType);
                            return;
                        case 3:
                            HomePoiPresenter.onPageReload(HomePoiPresenter.this, requestType);
                            return;
                        case 4:
                            HomePoiPresenter.onLoadFailed(HomePoiPresenter.this, dVar.message, dVar.response);
                            return;
                        default:
                            return;
                    }
                }
            }
        });
        // Any non-null value triggers the same work whatever tab index it carries. The adapter
        // first picks up the current skipScrollCallback, and only then is the nearby list
        // reloaded, so the reload sees the new callback.
        homePageViewModel.tabSelectLiveData.observe(this.fragment, new Observer() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onChanged(@Nullable Object obj) {
                Integer num = (Integer) obj;
                Object[] objArr = {num};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "988cb53c84fbcd2b7721cf53161adf91", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "988cb53c84fbcd2b7721cf53161adf91");
                } else if (num != null) {
                    if (HomePoiPresenter.getAdapter(HomePoiPresenter.this) != null) {
                        // Reads skipScrollCallback when each value arrives, not when the observer
                        // is registered, so the adapter always picks up the latest callback.
                        HomePoiPresenter.getAdapter(HomePoiPresenter.this).skipScrollCallback = homePageViewModel.skipScrollCallback;
                    }
                    HomePoiPresenter.this.refreshNearbyList();
                }
            }
        });
        // Only a value of true refreshes the guide panel; false and null are ignored.
        homePageViewModel.skipScrollLiveData.observe(this.fragment, new Observer() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onChanged(@Nullable Object obj) {
                Boolean bool = (Boolean) obj;
                Object[] objArr = {bool};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "48aace9b1d001d8cbbd4fec52f409964", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "48aace9b1d001d8cbbd4fec52f409964");
                } else if (bool != null && bool.booleanValue()) {
                    HomePoiPresenter.updateGuidePanel(HomePoiPresenter.this);
                }
            }
        });
    }

    /**
     * Called by the tab controller with a count; the guide is shown only when that count strictly
     * exceeds the controller's exposeThreshold. With a threshold of 3, a value of 4 shows the
     * guide and a value of 3 does not. Before createView, tabHelper is null and the call does
     * nothing.
     */
    @Override
    public final void onTemplateChanged(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3aff3fbea5c654efa57b571f26b907d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3aff3fbea5c654efa57b571f26b907d7");
        } else if (this.tabHelper != null) {
            FoodReunionTabController foodReunionTabController = this.tabHelper;
            Object[] objArr2 = {i};
            ChangeQuickRedirect changeQuickRedirect3 = FoodReunionTabController.quickRedirect;
            if (PatchProxy.isSupport(objArr2, foodReunionTabController, changeQuickRedirect3, false, "6f536d45b5b0cc47502b7073e84b384c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, foodReunionTabController, changeQuickRedirect3, false, "6f536d45b5b0cc47502b7073e84b384c");
            } else if (i > foodReunionTabController.exposeThreshold) {
                foodReunionTabController.showGuide(true);
            }
        }
    }

    /**
     * Compares the touch event's raw screen coordinates with each tab view and clicks at most one
     * tab; if no tab contains the point, nothing happens.
     */
    public static void dispatchTabClick(HomePoiPresenter homePoiPresenter, MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, homePoiPresenter, changeQuickRedirect2, false, "9b662cd563e2e9f0ed6822208e5e9a5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, homePoiPresenter, changeQuickRedirect2, false, "9b662cd563e2e9f0ed6822208e5e9a5e");
        } else if (homePoiPresenter.tabLayout != null) {
            CustomTabLayout customTabLayout = homePoiPresenter.tabLayout;
            Object[] objArr2 = {motionEvent};
            ChangeQuickRedirect changeQuickRedirect3 = CustomTabLayout.patchRedirect;
            if (PatchProxy.isSupport(objArr2, customTabLayout, changeQuickRedirect3, false, "d5f15d8a640162c568460569d088f6a3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, customTabLayout, changeQuickRedirect3, false, "d5f15d8a640162c568460569d088f6a3");
            } else if (motionEvent != null && customTabLayout.tabContainer != null) {
                // Clicks the topmost tab under the touch point.
                for (int childCount = customTabLayout.tabContainer.getChildCount() - 1; childCount >= 0; childCount--) {
                    View childAt = customTabLayout.tabContainer.getChildAt(childCount);
                    if (TextViewUtils.containsPoint(childAt, motionEvent.getRawX(), motionEvent.getRawY())) {
                        childAt.performClick();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Changes the height on the pager's existing layout params and sets them again, because
     * setting the params is what makes the pager request a new layout. The pager must already
     * exist, which requires createView to have run.
     */
    public static void setPagerHeight(HomePoiPresenter homePoiPresenter, int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, homePoiPresenter, changeQuickRedirect2, false, "dd7bab644b5c8616a8268736a45b9ec5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, homePoiPresenter, changeQuickRedirect2, false, "dd7bab644b5c8616a8268736a45b9ec5");
            return;
        }
        ViewGroup.LayoutParams layoutParams = homePoiPresenter.viewPager.getLayoutParams();
        layoutParams.height = i;
        homePoiPresenter.viewPager.setLayoutParams(layoutParams);
    }

    /**
     * Shows the guide on resume when the FoodReunionFilter singleton's pageCount strictly exceeds
     * the controller's jumpTimesThreshold; with a threshold of 2, a pageCount of 3 shows it.
     * Flipping is restarted on every resume regardless of that check.
     */
    public static void resumeTab(HomePoiPresenter homePoiPresenter) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, homePoiPresenter, changeQuickRedirect2, false, "0c94b669837a6b6e13affaa1acf6478b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, homePoiPresenter, changeQuickRedirect2, false, "0c94b669837a6b6e13affaa1acf6478b");
        } else if (homePoiPresenter.tabHelper != null) {
            FoodReunionTabController foodReunionTabController = homePoiPresenter.tabHelper;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = FoodReunionTabController.quickRedirect;
            if (PatchProxy.isSupport(objArr2, foodReunionTabController, changeQuickRedirect3, false, "16b0e4faaf89d8d4b8b40cd6be5ae0f0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, foodReunionTabController, changeQuickRedirect3, false, "16b0e4faaf89d8d4b8b40cd6be5ae0f0");
                return;
            }
            if (FoodReunionFilter.getInstance().pageCount > foodReunionTabController.jumpTimesThreshold) {
                foodReunionTabController.showGuide(true);
            }
            foodReunionTabController.setFlipping(true);
        }
    }

    /**
     * Counterpart of resumeTab: it stops flipping while the page is paused, so only resume starts
     * it again.
     */
    public static void pauseTab(HomePoiPresenter homePoiPresenter) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, homePoiPresenter, changeQuickRedirect2, false, "2b4c408aa6982df60098c08defaf754e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, homePoiPresenter, changeQuickRedirect2, false, "2b4c408aa6982df60098c08defaf754e");
        } else if (homePoiPresenter.tabHelper != null) {
            FoodReunionTabController foodReunionTabController = homePoiPresenter.tabHelper;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = FoodReunionTabController.quickRedirect;
            if (PatchProxy.isSupport(objArr2, foodReunionTabController, changeQuickRedirect3, false, "c3ac51189b70571b61a565ff2fc35548", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, foodReunionTabController, changeQuickRedirect3, false, "c3ac51189b70571b61a565ff2fc35548");
                return;
            }
            foodReunionTabController.setFlipping(false);
        }
    }

    /**
     * Runs on ON_DESTROY. Unlike resume and pause, it calls the controller directly, with no patch
     * check on the controller's side.
     */
    public static void destroyTab(HomePoiPresenter homePoiPresenter) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, homePoiPresenter, changeQuickRedirect2, false, "9583f13e1b454e9c2e9b912d742f4fd1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, homePoiPresenter, changeQuickRedirect2, false, "9583f13e1b454e9c2e9b912d742f4fd1");
        } else if (homePoiPresenter.tabHelper != null) {
            homePoiPresenter.tabHelper.cancelGuideHide();
        }
    }

    /**
     * Acts only when the page becomes hidden. It first asks the near list to reload its data, then
     * empties the list state and redraws it, so the list is blank until new data arrives. A value
     * of true does nothing.
     */
    public static void onVisibleChanged(HomePoiPresenter homePoiPresenter, boolean z) {
        // The boolean is boxed as a byte, 1 or 0, to pass it in the patch argument array.
        Object[] objArr = {z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, homePoiPresenter, changeQuickRedirect2, false, "6833919eb6b1c9958d4aafd4007fd929", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, homePoiPresenter, changeQuickRedirect2, false, "6833919eb6b1c9958d4aafd4007fd929");
        } else if (!z) {
            homePoiPresenter.refreshNearbyList();
            if (homePoiPresenter.adapter != null) {
                NearPoiListFragment nearPoiListFragment = homePoiPresenter.adapter.nearPoiListFragment;
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = NearPoiListFragment.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, nearPoiListFragment, changeQuickRedirect3, false, "2d3cef9c27760c0b20d7383387f8f5bd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, nearPoiListFragment, changeQuickRedirect3, false, "2d3cef9c27760c0b20d7383387f8f5bd");
                } else if (nearPoiListFragment.nearPoiState != null) {
                    nearPoiListFragment.nearPoiState.clearItems();
                    nearPoiListFragment.nearPoiState.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Runs only when page 0 is selected. It rechecks exposure on the near list, reports the food
     * reunion filter bar's exposure if it qualifies, and refreshes the controller's tab state.
     * tabHelper is dereferenced without a check, so createView must have run first.
     */
    public static void onPageSelected(HomePoiPresenter homePoiPresenter, int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, homePoiPresenter, changeQuickRedirect2, false, "d150efc39fdb734954ceaab6c0f67afa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, homePoiPresenter, changeQuickRedirect2, false, "d150efc39fdb734954ceaab6c0f67afa");
        } else if (i == 0) {
            if (!(homePoiPresenter.adapter == null || homePoiPresenter.adapter.nearPoiListFragment == null)) {
                NearPoiListFragment nearPoiListFragment = homePoiPresenter.adapter.nearPoiListFragment;
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = NearPoiListFragment.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, nearPoiListFragment, changeQuickRedirect3, false, "9ec93a4068a67f9275dea5ecb012a1cc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, nearPoiListFragment, changeQuickRedirect3, false, "9ec93a4068a67f9275dea5ecb012a1cc");
                } else if (nearPoiListFragment.exposeHelper != null) {
                    nearPoiListFragment.exposeHelper.checkExposure();
                }
            }
            if (!(homePoiPresenter.adapter == null || homePoiPresenter.adapter.foodReunionFragment == null)) {
                FoodReunionFragment foodReunionFragment = homePoiPresenter.adapter.foodReunionFragment;
                Object[] objArr3 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect4 = FoodReunionFragment.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, foodReunionFragment, changeQuickRedirect4, false, "2494bd8134252178126bc8bc73feae31", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, foodReunionFragment, changeQuickRedirect4, false, "2494bd8134252178126bc8bc73feae31");
                } else if (foodReunionFragment.presenter != null) {
                    FoodReunionPresenter2 foodReunionPresenter2 = foodReunionFragment.presenter;
                    Object[] objArr4 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect5 = FoodReunionPresenter2.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr4, foodReunionPresenter2, changeQuickRedirect5, false, "3e7c6286817479bceb20857fa1e2ece1", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr4, foodReunionPresenter2, changeQuickRedirect5, false, "3e7c6286817479bceb20857fa1e2ece1");
                    } else if (foodReunionPresenter2.filterPanel != null) {
                        FoodReunionFilterBar foodReunionFilterBar = foodReunionPresenter2.filterPanel;
                        Rect rect = foodReunionPresenter2.visibleRect;
                        Object[] objArr5 = {rect};
                        ChangeQuickRedirect changeQuickRedirect6 = FoodReunionFilterBar.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr5, foodReunionFilterBar, changeQuickRedirect6, false, "7a4d1f91dc9f8e0943f03b0b9f99fac5", 4611686018427387904L)) {
                            // All three conditions must hold: this is the first load, the bar is
                            // showing, and it lies inside visibleRect. If the bar is hidden at
                            // this moment, isFirstLoad stays true and a later selection of page 0
                            // can still send the report.
                            PatchProxy.accessDispatch(objArr5, foodReunionFilterBar, changeQuickRedirect6, false, "7a4d1f91dc9f8e0943f03b0b9f99fac5");
                        } else if (foodReunionFilterBar.isFirstLoad && foodReunionFilterBar.isFilterBarVisible() && TextViewUtils.isVisibleInRect(foodReunionFilterBar.filterBar, rect)) {
                            // The filter bar exposure is reported only once.
                            JudasManualManager.build("b_waimai_3nc94h4b_mv").setCid("c_m84bv26").put("filter", foodReunionFilterBar.filterCodes).put("rank_trace_id", foodReunionFilterBar.rankTraceId).send();
                            foodReunionFilterBar.isFirstLoad = false;
                        }
                    }
                }
            }
            homePoiPresenter.tabHelper.refreshTabState();
        }
    }

    /**
     * Refreshes the near list only for request types 0, 1, 2, 4, 5 and 6. Types 3, 7 and any value
     * not listed are skipped; requestType 3, for example, leaves the list untouched.
     */
    public static void onTabChanged(HomePoiPresenter homePoiPresenter, int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, homePoiPresenter, changeQuickRedirect2, false, "c7165f16f63ba8157dd2a1e79476b03d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, homePoiPresenter, changeQuickRedirect2, false, "c7165f16f63ba8157dd2a1e79476b03d");
        } else if ((i == 0 || i == 1 || i == 2 || i == 6 || i == 4 || i == 5) && homePoiPresenter.adapter != null && homePoiPresenter.adapter.nearPoiListFragment != null) {
            homePoiPresenter.adapter.nearPoiListFragment.refreshList();
        }
    }

    /**
     * Uses an exclusion filter unlike onTabChanged's allow-list: every request type except 3 and 7
     * refreshes the near list, including values above 7 such as 8.
     */
    public static void onPageRefresh(HomePoiPresenter homePoiPresenter, int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, homePoiPresenter, changeQuickRedirect2, false, "5455006257cf80a0fe288b0053ff3817", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, homePoiPresenter, changeQuickRedirect2, false, "5455006257cf80a0fe288b0053ff3817");
        } else if (homePoiPresenter.adapter != null && i != 3 && i != 7 && homePoiPresenter.adapter.nearPoiListFragment != null) {
            homePoiPresenter.adapter.nearPoiListFragment.refreshList();
        }
    }

    /**
     * Applies the same filter as onPageRefresh, so request types 3 and 7 never trigger a refresh
     * here either.
     */
    public static void onPageReload(HomePoiPresenter homePoiPresenter, int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, homePoiPresenter, changeQuickRedirect2, false, "f569330545d3f1c8f1330b244c7426cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, homePoiPresenter, changeQuickRedirect2, false, "f569330545d3f1c8f1330b244c7426cd");
        } else if (homePoiPresenter.adapter != null && i != 3 && i != 7 && homePoiPresenter.adapter.nearPoiListFragment != null) {
            homePoiPresenter.adapter.nearPoiListFragment.refreshList();
        }
    }

    /**
     * Tells the near list's guide panel whether the pager is currently showing page 0, then asks
     * the list to redraw so the panel reflects that state.
     */
    public static void updateGuidePanel(HomePoiPresenter homePoiPresenter) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, homePoiPresenter, changeQuickRedirect2, false, "fed2d5f40693081cd35dd094f386d80e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, homePoiPresenter, changeQuickRedirect2, false, "fed2d5f40693081cd35dd094f386d80e");
        } else if (homePoiPresenter.adapter != null && homePoiPresenter.adapter.nearPoiListFragment != null) {
            if (homePoiPresenter.adapter.nearPoiListFragment.guidePanel != null) {
                homePoiPresenter.adapter.nearPoiListFragment.guidePanel.setFirstPage(homePoiPresenter.viewPager.getCurrentItem() == 0);
            }
            if (homePoiPresenter.adapter.nearPoiListFragment != null) {
                homePoiPresenter.adapter.nearPoiListFragment.notifyAdapterChanged();
            }
        }
    }

    /**
     * Called from the tab-select observer and from onVisibleChanged. It needs the adapter's
     * nearPoiListFragment to exist, since only the adapter itself is checked for null.
     */
    public final void refreshNearbyList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6060b3f255e6fccb6b6691d8a278509d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6060b3f255e6fccb6b6691d8a278509d");
        } else if (this.adapter != null) {
            this.adapter.nearPoiListFragment.reloadNearbyData();
        }
    }

    /**
     * Static accessor used by the tab-select observer; it returns null before createView has run.
     */
    public static HomePoiAdapter getAdapter(HomePoiPresenter homePoiPresenter) {
        return homePoiPresenter.adapter;
    }

    /**
     * Shows a load failure in one of two ways. When the near list has no state or is empty, the
     * error appears in the page's empty view and is reported; otherwise the message is shown as a
     * toast. A null or empty message is replaced by the app's default load-failure string, so an
     * empty message with a list that is already filled ends as a toast of that default text.
     */
    public static void onLoadFailed(HomePoiPresenter homePoiPresenter, String str, BaseResponse baseResponse) {
        String str2 = str;
        Object[] objArr = {str2, baseResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, homePoiPresenter, changeQuickRedirect2, false, "19b36c0b03ddbb35bb79953919da59c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, homePoiPresenter, changeQuickRedirect2, false, "19b36c0b03ddbb35bb79953919da59c9");
            return;
        }
        if (TextUtils.isEmpty(str)) {
            str2 = homePoiPresenter.fragment.activity.getString(R.string.wm_page_home_load_data_failed);
        }
        String str3 = str2;
        // The adapter and its near list are used without a null check, so this method depends on
        // createView having run.
        NearPoiListFragment nearPoiListFragment = homePoiPresenter.adapter.nearPoiListFragment;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = NearPoiListFragment.changeQuickRedirect;
        // An empty list shows the failure in the empty view, otherwise a toast is shown.
        if (PatchProxy.isSupport(objArr2, nearPoiListFragment, changeQuickRedirect3, false, "c1b6a6df32c7489e684b4335852fce32", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, nearPoiListFragment, changeQuickRedirect3, false, "c1b6a6df32c7489e684b4335852fce32")).booleanValue() : nearPoiListFragment.nearPoiState == null || nearPoiListFragment.nearPoiState.isEmptyState()) {
            // Both the empty-view helper and the most recent page response come from the same
            // HomePageViewModel; the stored response is combined with the failing one to build the
            // error codes.
            HomeEmptyViewHelper homeEmptyViewHelper = ViewModelProviders.of(homePoiPresenter.fragment, null).get(HomePageViewModel.class).emptyViewHelper;
            BaseResponse<String> baseResponse2 = ViewModelProviders.of(homePoiPresenter.fragment, null).get(HomePageViewModel.class).responseLiveData.getValue();
            if (homeEmptyViewHelper != null) {
                Object[] objArr3 = {str3, baseResponse, baseResponse2};
                ChangeQuickRedirect changeQuickRedirect4 = HomeEmptyViewHelper.patchRedirect;
                if (PatchProxy.isSupport(objArr3, homeEmptyViewHelper, changeQuickRedirect4, false, "4e2484ba4235ead7686ca5fe22197278", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, homeEmptyViewHelper, changeQuickRedirect4, false, "4e2484ba4235ead7686ca5fe22197278");
                    return;
                }
                // One formatted string of codes is both shown beside the message in the empty
                // layout and passed to the load-failure report, together with both responses.
                String formatResponseCodes = RequestCodeFormatter.formatResponseCodes(baseResponse, baseResponse2);
                homeEmptyViewHelper.emptyLayout.showError(str3, formatResponseCodes);
                LoadFailReporter.report(formatResponseCodes, baseResponse, baseResponse2);
            }
            // Returns without a toast even when emptyViewHelper is null, so in the empty state
            // with no helper the failure is not shown anywhere.
            return;
        }
        ToastUtils.show(homePoiPresenter.fragment.activity, str3);
    }

    /**
     * Applies a list response to the near list in three steps. For non-append request types, the
     * list's expose helper is switched on first. Request type 7 then appends the page and every
     * other type replaces the list. Finally, when the response reports no more pages, the list is
     * marked as finished.
     */
    public static void handleListResponse(HomePoiPresenter homePoiPresenter, int i, BaseResponse baseResponse) {
        Object[] objArr = {i, baseResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, homePoiPresenter, changeQuickRedirect2, false, "0e48613980c22b90d201b20f404c36c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, homePoiPresenter, changeQuickRedirect2, false, "0e48613980c22b90d201b20f404c36c8");
            return;
        }
        // This step runs before the null-response check below, so a response with no data still
        // switches on exposure for request types other than 7.
        if (i != 7 && homePoiPresenter.adapter != null && homePoiPresenter.adapter.nearPoiListFragment != null) {
            NearPoiListFragment nearPoiListFragment = homePoiPresenter.adapter.nearPoiListFragment;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = NearPoiListFragment.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, nearPoiListFragment, changeQuickRedirect3, false, "50c44849f68c62efd0c51fa4b9013ed5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, nearPoiListFragment, changeQuickRedirect3, false, "50c44849f68c62efd0c51fa4b9013ed5");
            } else if (nearPoiListFragment.exposeHelper != null) {
                nearPoiListFragment.exposeHelper.setActive(true);
            }
        }
        // The adapter is used here without a null check, unlike in the step above.
        HomePoiAdapter homePoiAdapter = homePoiPresenter.adapter;
        Object[] objArr3 = {i, baseResponse};
        ChangeQuickRedirect changeQuickRedirect4 = HomePoiAdapter.patchRedirect;
        if (PatchProxy.isSupport(objArr3, homePoiAdapter, changeQuickRedirect4, false, "3cc168a32e9576bb4a3757d3ac1c6e43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, homePoiAdapter, changeQuickRedirect4, false, "3cc168a32e9576bb4a3757d3ac1c6e43");
            return;
        }
        // A missing response or payload ends the method here, which skips the merge and also skips
        // the end-of-list marking below.
        if (baseResponse == null || baseResponse.data == null) {
            return;
        }
        if (i == 7) {
            // Appends the new page to the list already shown.
            NearPoiListFragment nearPoiListFragment = homePoiAdapter.nearPoiListFragment;
            HomePagePoiListResponse homePagePoiListResponse = (HomePagePoiListResponse) baseResponse.data;
            Object[] objArr4 = {homePagePoiListResponse};
            ChangeQuickRedirect changeQuickRedirect5 = NearPoiListFragment.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr4, nearPoiListFragment, changeQuickRedirect5, false, "443bf149ba29d9b2ba96e21200f57ceb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, nearPoiListFragment, changeQuickRedirect5, false, "443bf149ba29d9b2ba96e21200f57ceb");
            } else {
                // With no nearPoiState, the appended page is not stored anywhere; only the replace
                // branch keeps data in pendingPoiList.
                if (nearPoiListFragment.nearPoiState != null) {
                    NearPoiAdapter nearPoiAdapter = nearPoiListFragment.nearPoiState;
                    List adapterData = homePagePoiListResponse.getAdapterData();
                    List<SearchKeywordCard> searchKeywordCards = homePagePoiListResponse.searchKeywordCards;
                    Object[] objArr5 = {adapterData, searchKeywordCards};
                    ChangeQuickRedirect changeQuickRedirect6 = NearPoiAdapter.changeQuickRedirect;
                    // When a patch handles the merge, its boolean result is read and discarded.
                    if (PatchProxy.isSupport(objArr5, nearPoiAdapter, changeQuickRedirect6, false, "49b5a6543351620c5c0d7be05145a157", 4611686018427387904L)) {
                        ((Boolean) PatchProxy.accessDispatch(objArr5, nearPoiAdapter, changeQuickRedirect6, false, "49b5a6543351620c5c0d7be05145a157")).booleanValue();
                    } else {
                        // A null or empty page skips the merge, but the footer is still refreshed
                        // and the list is redrawn.
                        if (adapterData != null && !adapterData.isEmpty()) {
                            // Extra items are pulled from the new page first, keyword cards are
                            // inserted into that page, and the page and then the extras are
                            // appended to dataList. Sections and positions are then recomputed
                            // over the whole list before it is set as the adapter's items, so the
                            // new rows get positions that continue from the rows already shown.
                            List<AdapterItem> extraItems = nearPoiAdapter.extractItems(adapterData);
                            nearPoiAdapter.insertSearchKeywordCards(adapterData, searchKeywordCards);
                            nearPoiAdapter.dataList.addAll(adapterData);
                            nearPoiAdapter.dataList.addAll(extraItems);
                            NearPoiAdapter.extractItems(nearPoiAdapter.dataList);
                            nearPoiAdapter.refreshSections();
                            nearPoiAdapter.refreshPositions();
                            nearPoiAdapter.setItems((List) nearPoiAdapter.dataList);
                        }
                        nearPoiAdapter.refreshFooter();
                        nearPoiAdapter.notifyDataSetChanged();
                    }
                }
                // Debounces the expose refresh: any pending run is removed before a new one is
                // posted 300 ms later. Two responses arriving at 0 ms and 200 ms therefore cause a
                // single run at 500 ms.
                if (nearPoiListFragment.exposeHelper != null) {
                    nearPoiListFragment.handler.removeCallbacks(nearPoiListFragment.refreshRunnable);
                    nearPoiListFragment.handler.postDelayed(nearPoiListFragment.refreshRunnable, 300L);
                }
            }
        } else {
            NearPoiListFragment nearPoiListFragment = homePoiAdapter.nearPoiListFragment;
            HomePagePoiListResponse homePagePoiListResponse = (HomePagePoiListResponse) baseResponse.data;
            Object[] objArr4 = {homePagePoiListResponse};
            ChangeQuickRedirect changeQuickRedirect5 = NearPoiListFragment.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr4, nearPoiListFragment, changeQuickRedirect5, false, "272a5ce96b6a0251f77d3721faa9cd53", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, nearPoiListFragment, changeQuickRedirect5, false, "272a5ce96b6a0251f77d3721faa9cd53");
            } else {
                // The data is logged at error level only when logEnabled is set on the fragment.
                if (nearPoiListFragment.logEnabled) {
                    LogUtils.e("NearPoiListFragment", "setData, poiList:" + homePagePoiListResponse.getAdapterData());
                }
                // If the list state already exists, the new data replaces its items and the
                // adapter is redrawn; otherwise the data is kept in pendingPoiList instead.
                if (nearPoiListFragment.nearPoiState != null) {
                    nearPoiListFragment.nearPoiState.setItems(homePagePoiListResponse.getAdapterData());
                    nearPoiListFragment.notifyAdapterChanged();
                } else {
                    nearPoiListFragment.pendingPoiList = homePagePoiListResponse.getAdapterData();
                }
                // Uses the same 300 ms debounce as the append branch, so an append and a replace
                // that arrive close together share one expose refresh.
                if (nearPoiListFragment.exposeHelper != null) {
                    nearPoiListFragment.handler.removeCallbacks(nearPoiListFragment.refreshRunnable);
                    nearPoiListFragment.handler.postDelayed(nearPoiListFragment.refreshRunnable, 300L);
                }
            }
        }
        // Applies to both append and replace responses. When the list state exists, its load
        // status is set directly; when it does not exist yet, the noMoreData flag is set in its
        // place.
        if (baseResponse != null && baseResponse.data != null && !((HomePagePoiListResponse) baseResponse.data).hasMore()) {
            NearPoiListFragment nearPoiListFragment2 = homePoiAdapter.nearPoiListFragment;
            Object[] objArr5 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect6 = NearPoiListFragment.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr5, nearPoiListFragment2, changeQuickRedirect6, false, "627e97a5ef61ebff3b65e9cb089ef215", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr5, nearPoiListFragment2, changeQuickRedirect6, false, "627e97a5ef61ebff3b65e9cb089ef215");
            } else if (nearPoiListFragment2.nearPoiState != null) {
                nearPoiListFragment2.nearPoiState.setLoadStatus(3);
            } else {
                nearPoiListFragment2.noMoreData = true;
            }
        }
    }
}
