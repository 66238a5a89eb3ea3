/*
 * Hosts the home screen: a view pager of child pages under a tab bar, plus coupon and promotion
 * popups with their view and click statistics. onCreate reads the start tab from the launching
 * intent. initView builds the adapter, the pager scroller and the tab callbacks. updateTabState
 * then uses that start tab to pick the page and restyle the tab bar. Pages talk back through
 * PageScrollListener, which fades the tab bar or toggles the publish button of sibling
 * LegworkMainBFragment instances. On the first resume while logged in, the SourcePositionPresenter
 * is asked to load data, and most methods first let a quickRedirect dispatch replace their body.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.legwork.bean.FallCouponBean;
import com.meituan.android.legwork.bean.PopupInfoBean;
import com.meituan.android.legwork.common.user.LoginHelper;
import com.meituan.android.legwork.mvp.base.BasePresenter;
import com.meituan.android.legwork.mvp.contract.CouponPopupContract;
import com.meituan.android.legwork.mvp.presenter.SourcePositionPresenter;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.abbase.ABBaseFragment;
import com.meituan.android.legwork.ui.abbase.ABMVPFragment;
import com.meituan.android.legwork.ui.component.main.ComponentHomePageBAdapter;
import com.meituan.android.legwork.ui.component.main.FixedDurationScroller;
import com.meituan.android.legwork.ui.component.main.HomePageTransformer;
import com.meituan.android.legwork.ui.view.EnableScrollViewPager;
import com.meituan.android.legwork.ui.view.HomeTabView;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 外卖跑腿首页
 */
public class LegworkHomePageFragment extends ABMVPFragment implements CouponPopupContract.CouponPopupView {
    /**
     * Redirect slot checked through PatchProxy.isSupport by nearly every method here, including
     * those of the anonymous listeners below. When the check passes, accessDispatch runs in place
     * of the method and the original body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Callbacks a page uses to drive this fragment's chrome. initView hands an implementation to
     * the adapter: onAlphaChanged fades the tab bar, and onVisibilityChanged shows or hides the
     * publish button of LegworkMainBFragment siblings.
     */
    public interface PageScrollListener {
        /**
         * 透明度变化通知
         *
         * @param alpha
         */
        void onAlphaChanged(float alpha);

        /**
         * 首页button是否显示
         *
         * @param visibility
         */
        void onVisibilityChanged(int visibility);
    }

    /**
     * Start tab read from the launching intent in onCreate. It is -1 when the extra is absent, but
     * stays 0 if there is no intent at all. updateTabState compares its decimal text with the
     * second home page id.
     */
    private int tabIndex;
    /**
     * Built in initView, and left null if the fragment had no activity then. Its primaryItem is
     * the page currently shown, which showCouponPopup and onActivityResult both rely on.
     */
    ComponentHomePageBAdapter adapter;

    private EnableScrollViewPager viewPager;

    private HomeTabView tabView;

    /**
     * Set once the source-position request is sent, so later resumes do not repeat it. It is only
     * set while logged in, so a logged-out resume leaves the request for a later resume.
     */
    private boolean dataRequested = false;//是否已经请求过数据

    /**
     * Only the redirect check runs here; all setup waits for onCreate and initView.
     */
    public LegworkHomePageFragment() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
    }

    /**
     * The returned type matters, because onResume casts presenter to SourcePositionPresenter.
     */
    @Override
    public final BasePresenter createPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            return (SourcePositionPresenter) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        } else {
            return new SourcePositionPresenter();
        }

    }

    @Override
    public final String getPageName() {
        return ComponentIds.PAGE_NAME_HOME;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        // updateTabState needs this tabIndex as well as the views from initView, so it must run
        // after both.
        Intent intent = getActivityIntent();
        if (intent != null) {
            tabIndex = BundleUtils.getInt(intent, "", -1);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.legwork_fragment_home_page;
    }

    @Override
    public final void initView(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, quickRedirect, false, "");
            return;
        }
        setBackgroundColorRes(R.color.legwork_white);
        tabView = view.findViewById(R.id.legwork_tab);
        viewPager = view.findViewById(R.id.legwork_view_pager);
        // A null activity means the fragment is not attached. Returning here leaves adapter null
        // and the pager without an adapter, a case onActivityResult checks for.
        FragmentActivity activity = new WeakReference<FragmentActivity>(getActivity()).get();
        if (activity == null)
            return;
        // Pages are created in the child fragment manager, so they belong to this fragment rather
        // than to the activity.
        adapter = new ComponentHomePageBAdapter(getChildFragmentManager(), new PageScrollListener() {

            @Override
            public void onAlphaChanged(float alpha) {
                if (PatchProxy.isSupport(new Object[]{alpha}, this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{alpha}, this, quickRedirect, false, "");
                    return;
                }
                // Fading only applies while the current page's id matches the id checked below. On
                // other pages, alpha updates are ignored and the tab bar keeps its state.
                int currentIndex = viewPager.getCurrentItem();
                if (!"".equals(ComponentIds.getInstance().getHomePageIds().get(currentIndex)))
                    return;
                if (tabView != null) {
                    tabView.setAlpha(alpha);
                    // Only an exact zero hides the bar, removing it from layout and touch. Any
                    // other value, e.g. 0.3, keeps it visible at that opacity.
                    if (alpha == 0) {
                        tabView.setVisibility(View.GONE);
                    } else {
                        tabView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onVisibilityChanged(int visibility) {
                if (PatchProxy.isSupport(new Object[]{visibility}, this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{visibility}, this, quickRedirect, false, "");
                    return;
                }
                // Uses this fragment's own manager, not the child one, so it reaches
                // LegworkMainBFragment instances that sit beside this fragment. It returns quietly
                // when the fragment is not attached.
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager == null) return;
                List<Fragment> fragments = fragmentManager.getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof LegworkMainBFragment) {
                        LegworkMainBFragment mainFragment = (LegworkMainBFragment) fragment;
                        // A sibling's own redirect may take over. That sibling is then skipped and
                        // the loop carries on with the rest.
                        if (PatchProxy.isSupport(new Object[]{visibility}, mainFragment, LegworkMainBFragment.quickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{visibility}, mainFragment, LegworkMainBFragment.quickRedirect, false, "");
                            continue;
                        }
                        // publishBtn may still be null on a sibling, in which case the visibility
                        // change for it is dropped.
                        if (mainFragment.publishBtn != null) {
                            mainFragment.publishBtn.setVisibility(visibility);
                        }
                    }
                }

            }
        });
        viewPager.setAdapter(adapter);
        // The transformer is applied with drawing order not reversed.
        viewPager.setPageTransformer(false, new HomePageTransformer());
        FixedDurationScroller scroller = new FixedDurationScroller(getContext());
        // scrollDuration is set before the scroller is swapped into the pager, so the first
        // animated page change already uses it.
        scroller.scrollDuration = 1000;
        EnableScrollViewPager pager = viewPager;
        if (PatchProxy.isSupport(new Object[]{pager}, scroller, FixedDurationScroller.quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pager}, scroller, FixedDurationScroller.quickRedirect, false, "");
        } else {
            // 通过反射替换ViewPager的滚动器以控制滑动时长
            try {
                // If the lookup or assignment fails, the error is only logged and the pager keeps
                // its own scroller, so paging still works with default timing.
                Field scrollerField = ViewPager.class.getDeclaredField("");
                scrollerField.setAccessible(true);
                scrollerField.set(pager, scroller);
            } catch (Exception e) {
                LogUtils3.error("", e.getLocalizedMessage());
            }
        }
        // Tab bar events: a click finishes the host activity, while a selection animates the pager
        // to that position.
        tabView.tabListener = new HomeTabView.OnTabListener() {
            @Override
            public void onTabClick() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
                    return;
                }
                // getActivity is null once the fragment is detached, so the click then does
                // nothing.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onTabSelected(int position) {
                if (PatchProxy.isSupport(new Object[]{position}, this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{position}, this, quickRedirect, false, "");
                    return;
                }
                viewPager.setCurrentItem(position, true);
            }
        };
    }

    @Override
    public final void updateTabState() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        // Picks page 1 only when the intent's tab, as text, equals the second home page id. For
        // example, tabIndex 5 against an id of 5 gives 1, while -1 or any other value gives 0.
        int index = (TextUtils.equals("" + tabIndex, ComponentIds.getInstance().getHomePageIds().get(1))) ? 1 : 0;
        // Pager and tab bar are set to the same index, without animation, so they start in step.
        viewPager.setCurrentItem(index);
        tabView.setCurrentItem(index);
        // Restyles the bar for the chosen page. On a match, defaultTab becomes 2 with a 50dp bar
        // and a colour background; otherwise it becomes 1 with an 80dp bar and a drawable
        // background. defaultTab is static, so the choice is shared by every HomeTabView, and the
        // cast assumes tabView sits in a CoordinatorLayout.
        if (TextUtils.equals("", ComponentIds.getInstance().getHomePageIds().get(index))) {
            HomeTabView.defaultTab = 2;
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) tabView.getLayoutParams();
            params.height = DisplayUtils.dp2px(50);
            tabView.setLayoutParams(params);
            tabView.setBackgroundResource(R.color.legwork_buy_tab_selected_bg);
        } else {
            HomeTabView.defaultTab = 1;
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) tabView.getLayoutParams();
            params.height = DisplayUtils.dp2px(80);
            tabView.setLayoutParams(params);
            tabView.setBackgroundResource(R.drawable.legwork_home_send_tab_bg);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        super.onResume();
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        // Needs both no earlier request and a logged-in user; presenter here is the
        // SourcePositionPresenter from createPresenter.
        if (!dataRequested && LoginHelper.getInstance().isLogin()) {//必须登陆状态
            dataRequested = true;
            ((SourcePositionPresenter) presenter).loadSourcePosition();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        // Automatic PD reporting is switched off for this page's key, from
        // AppUtil.generatePageInfoKey, before the base class pauses.
        Statistics.disableAutoPD(AppUtil.generatePageInfoKey(this));
        super.onPause();
    }

    /**
     * 展示天降小红包
     *
     * @param fallCouponBean
     */
    @Override
    public final void showCouponPopup(FallCouponBean fallCouponBean) {
        if (PatchProxy.isSupport(new Object[]{fallCouponBean}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fallCouponBean}, this, quickRedirect, false, "");
            return;
        }
        if (PatchProxy.isSupport(new Object[]{fallCouponBean}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fallCouponBean}, this, quickRedirect, false, "");
            return;
        }
        FragmentActivity activity = getActivity();
        // Nothing is shown without an activity or without coupon entries; a null list and an empty
        // list are treated alike.
        if (activity == null || fallCouponBean == null || fallCouponBean.heavenCouponApiViews == null || fallCouponBean.heavenCouponApiViews.isEmpty()) {
            return;
        }
        FallCouponFragment fallCouponFragment = FallCouponFragment.newInstance(fallCouponBean);
        fallCouponFragment.setCancelable(true);
        fallCouponFragment.show(activity.getSupportFragmentManager(), "");
        // The page shown at popup time decides how both the view and the later click are reported,
        // and it is captured once here.
        Object primaryItem = adapter.primaryItem;
        // 当前选中的是否是发单页
        boolean isSendPage;
        if (PatchProxy.isSupport(new Object[]{primaryItem}, this, quickRedirect, false, "", 4611686018427387904L)) {
            isSendPage = ((Boolean) PatchProxy.accessDispatch(new Object[]{primaryItem}, this, quickRedirect, false, "")).booleanValue();
        } else if (primaryItem == null || !(primaryItem instanceof ABBaseFragment)) {
            isSendPage = false;
        } else {
            isSendPage = TextUtils.equals(((ABBaseFragment) primaryItem).getPageName(), ComponentIds.PAGE_NAME_SEND);
        }
        // The click listener reuses isSendPage and primaryItem from this moment, even if the user
        // switches pages while the popup is open.
        fallCouponFragment.listener = pageNameArg -> sendFallCouponStatistics(isSendPage, primaryItem, fallCouponFragment, pageNameArg);
        String pageName = isSendPage ? "" : "";
        String tag = isSendPage ? "" : "";
        HashMap<String, Object> innerMap = new HashMap<>();
        addStatisticsParams(innerMap);
        // Common parameters are added to the view report only on the send page, whereas
        // sendFallCouponStatistics adds them to every click.
        if (isSendPage) {
            StatisticsReporter.addCommonParams(innerMap);
        }
        // The coupon fragment supplies the trailing parameter map for both the view report here
        // and the click report.
        Map<String, Object> endMap = fallCouponFragment.getStatisticsMap();
        if (PatchProxy.isSupport(new Object[]{tag, pageName, innerMap, endMap}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, pageName, innerMap, endMap}, this, quickRedirect, false, "");
            return;
        }
        StatisticsReporter.reportView(getActivity(), pageName, innerMap, tag, endMap);
    }

    /**
     * 展示首页类型弹窗
     *
     * @param popupInfoBean
     */
    @Override
    public final void showInfoPopup(PopupInfoBean popupInfoBean) {
        if (PatchProxy.isSupport(new Object[]{popupInfoBean}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{popupInfoBean}, this, quickRedirect, false, "");
            return;
        }
        if (PatchProxy.isSupport(new Object[]{popupInfoBean}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{popupInfoBean}, this, quickRedirect, false, "");
            return;
        }
        FragmentActivity activity = getActivity();
        // A popup needs a picture URL; a null or empty picUrl skips it entirely, including its
        // statistics.
        if (popupInfoBean == null || TextUtils.isEmpty(popupInfoBean.picUrl) || activity == null)
            return;
        // This map holds the popup id. It is shared by the view report below and by every later
        // click report from the listener.
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("", popupInfoBean.id);
        PopupDialogFragment dialogFragment = PopupDialogFragment.newInstance(popupInfoBean);
        dialogFragment.setCancelable(true);
        dialogFragment.show(activity.getSupportFragmentManager(), "");
        dialogFragment.listener = pageName -> sendPopupStatistics(dialogFragment, innerMap, pageName);
        // The view is reported right after the dialog is shown, with the dialog as the target and
        // no trailing map.
        StatisticsReporter.reportView(dialogFragment, "", innerMap, "", null);
    }

    /**
     * 天降小红包统计
     *
     * @param isSendPage         是否是选中sendPage  首页两个tab，发单页，购买页
     * @param fragmentObj
     * @param fallCouponFragment
     * @param pageName           页面名称
     */
    public static void sendFallCouponStatistics(boolean isSendPage, Object fragmentObj, FallCouponFragment fallCouponFragment, String pageName) {
        // Static, so the redirect check passes a null target and flags the call as static; the
        // boolean is passed as a byte, 1 or 0.
        if (PatchProxy.isSupport(new Object[]{isSendPage ? (byte) 1 : (byte) 0, fragmentObj, fallCouponFragment, pageName}, null, quickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isSendPage ? (byte) 1 : (byte) 0, fragmentObj, fallCouponFragment, pageName}, null, quickRedirect, true, "");
            return;
        }
        String tag = isSendPage ? ("") : ("");
        // A fresh map with common parameters is built for each click. The page object, not the
        // popup, is the click's target.
        HashMap<String, Object> innerMap = new HashMap<>();
        StatisticsReporter.addCommonParams(innerMap);
        StatisticsReporter.reportClick(fragmentObj, pageName, tag, innerMap, fallCouponFragment.getStatisticsMap());
    }

    /**
     * 首页推广的弹窗统计
     *
     * @param dialogFragment
     * @param innerMap
     * @param pageName       页面名称
     */
    public static void sendPopupStatistics(PopupDialogFragment dialogFragment, Map<String, Object> innerMap, String pageName) {
        if (PatchProxy.isSupport(new Object[]{dialogFragment, innerMap, pageName}, null, quickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogFragment, innerMap, pageName}, null, quickRedirect, true, "");
            return;
        }
        // Reports against the dialog itself with the caller's map, so the popup id put in by
        // showInfoPopup travels with every click.
        StatisticsReporter.reportClick(dialogFragment, pageName, "", innerMap, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, intent}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, intent}, this, quickRedirect, false, "");
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // No-op when initView never built the adapter or no page is current yet.
        if (adapter == null || adapter.primaryItem == null) {
            return;
        }
        Object primaryItem = adapter.primaryItem;
        // Forwards the result to the visible page; a primary item that is not a Fragment gets
        // nothing.
        if (primaryItem instanceof Fragment) {
            ((Fragment) primaryItem).onActivityResult(requestCode, resultCode, intent);
        }
    }

}
