/*
 * Manages a home-page tab strip bound to a ViewPager in which the tab whose
 * AdditionTabs.templateType is 2 gets extra decoration: a CustomViewFlipper showing an image
 * and/or text, a hot-dot indicator, and a Lottie guide animation that hides itself after a
 * configured delay. setupTabs must run first, with tabContainer already assigned by the owner. It
 * stores the list, binds the layout to the pager, reads guide settings from SharedPreferences and
 * fills each tab's views. tabSelectListener, which the controller does not attach itself, then
 * hides or restores that decoration as selection changes and records currentTemplateType, which
 * gates setFlipping, showGuide and setupTabs. One-time exposure logging depends on needsTabCheck
 * and on the finished and refreshed flags of the FoodReunionFilter singleton.
 */
package com.sankuai.waimai.business.page.home.poi.tab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.page.common.abtest.PageAbTest;
import com.sankuai.waimai.business.page.common.arch.PageComponent;
import com.sankuai.waimai.business.page.common.util.PageSP;
import com.sankuai.waimai.business.page.home.model.AdditionTabs;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionFilter;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionLogUtil;
import com.sankuai.waimai.business.page.home.widget.CustomViewFlipper;
import com.sankuai.waimai.business.page.home.widget.tablayout.CustomTabLayout;
import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;

import java.util.List;

/**
 * 主题tab的管理类, 完整的管理整个tab模板. 并对外提供必要的接口
 */
public final class FoodReunionTabController extends PageComponent {
    /**
     * Static redirect handle that each method's PatchProxy guard passes along with its boxed
     * arguments.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Invoked only from onTabReselected, when the templateType-2 tab is reselected; if it is null,
     * reselecting does nothing.
     */
    private TabRefreshCallback callback;
    /**
     * templateType of the most recently selected tab, written only in onTabSelected. Because it
     * starts at 0, the special tab counts as unselected until a selection event arrives.
     */
    private int currentTemplateType = 0;
    private int initialValue = 1;
    /**
     * Indexed by tab position, so entries must line up with the layout's tabs; showGuide checks
     * that the two counts match before touching any views.
     */
    private List<AdditionTabs> tabList;
    /**
     * Created lazily by scheduleGuideHide on the calling thread; cancelGuideHide clears its
     * pending messages.
     */
    private Handler hideHandler;
    // 标记是否需要上报一次主题餐tab的曝光, 每次 setupTabs 时重置
    private boolean needsTabCheck = true;

    // 主题餐列表引导氛围灯阈值
    private boolean guideEnabled = false;
    /**
     * Guide display time in milliseconds: initGuideConfig multiplies the stored seconds by 1000,
     * so a stored 5 gives 5000. A value of 0 posts the hide message with no delay.
     */
    private int guideDurationMs = 0;
    /**
     * Both thresholds are read from preferences only while the guide flag is on; nothing in this
     * class reads them.
     */
    public int exposeThreshold = 0;
    public int jumpTimesThreshold = 0;

    /**
     * Selection handler that keeps the decoration in sync with the selected tab: selecting the
     * special tab strips its decoration, leaving it rebuilds the flipper, and reselecting it
     * triggers a refresh.
     */
    public CustomTabLayout.OnTabSelectedListener tabSelectListener = new CustomTabLayout.OnTabSelectedListener() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onTabSelected(@Nullable CustomTabLayout.Tab tab, boolean fromUser, int i) {
            // Arguments are boxed so PatchProxy can check for a redirect; when isSupport is true,
            // the call goes to accessDispatch and none of the logic below runs. Each method body
            // in this class opens with this same guard.
            Object[] objArr = {tab, Byte.valueOf(fromUser ? (byte) 1 : (byte) 0), Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            if (CollectionUtils2.isEmpty(tabList)) {
                return;
            }
            final View view = tab.getCustomView();
            if (view == null) {
                return;
            }
            // tab.position is used directly as the index into tabList.
            AdditionTabs additionTab = tabList.get(tab.position);
            if (additionTab == null) {
                return;
            }
            // Recorded before branching, so later calls to setFlipping and showGuide see the new
            // selection whatever its type.
            currentTemplateType = additionTab.templateType;
            // On selecting the special tab: the flipper is hidden and stopped, the guide animation
            // is removed and its pending hide is cancelled, and a visible hot dot is consumed.
            if (additionTab.templateType == 2) {
                final CustomViewFlipper vfTabViewFlipper = view.findViewById(R.id.vf_tab_view_flipper);
                // Visibility is captured before the flipper is hidden so that the click log's
                // tab_icon field reflects what the user saw when tapping.
                boolean isFlipperVisible = vfTabViewFlipper.getVisibility() == View.VISIBLE;
                showFlipperIfEligible(vfTabViewFlipper, false);
                setFlipperActive(vfTabViewFlipper, false);
                // While the filter's refreshed flag is still false, its pageCount is reset to 0.
                if (!FoodReunionFilter.getInstance().refreshed) {
                    FoodReunionFilter.getInstance().pageCount = 0;
                }
                view.findViewById(R.id.food_reunion_tab_guide).setVisibility(View.GONE);
                cancelGuideHide();
                // 点击主题餐tab时将红点设置为不可见
                View hotIndicator = view.findViewById(R.id.tab_hot);
                // consumeTabHot runs only when the dot is actually visible, so selecting the tab
                // again does not consume it a second time.
                if (hotIndicator.getVisibility() == View.VISIBLE) {
                    hotIndicator.setVisibility(View.GONE);
                    PageSP.consumeTabHot();
                }
                // Logged only for user-initiated selection; i is sent as click_status, and
                // tab_guide is 1 when the filter's refreshed flag is set.
                if (fromUser) {
                    JudasLogger.click("").put("title", additionTab.name).put("click_status", i + "").put(
                            "tab_guide", FoodReunionFilter.getInstance().refreshed ? 1 : 0).put(
                            "tab_icon", isFlipperVisible ? 1 : 0).page("").send();
                }

            } else if (additionTab.templateType == 0) {
                if (fromUser) {
                    JudasLogger.click("").page("").send();
                }
            }
        }

        // Leaving the special tab rebuilds its flipper and shows and starts it if eligible.
        // currentTemplateType is not changed here; the next onTabSelected sets it.
        @Override
        public void onTabUnselected(@Nullable CustomTabLayout.Tab tab, boolean fromUser, int i) {
            Object[] objArr = {tab, Byte.valueOf(fromUser ? (byte) 1 : (byte) 0), Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            if (tab == null || CollectionUtils2.isEmpty(tabList)) {
                return;
            }
            final View view = tab.getCustomView();
            if (view == null) {
                return;
            }
            AdditionTabs additionTab = tabList.get(tab.position);
            if (additionTab == null) {
                return;
            }
            if (additionTab.templateType == 2) {
                final CustomViewFlipper vfTabViewFlipper = view.findViewById(R.id.vf_tab_view_flipper);
                if (vfTabViewFlipper == null) { return; }
                // The fill must come first: fillFlipper stops the flipper and removes every child,
                // so showing it before refilling would see zero children and hide it.
                fillFlipper(view, vfTabViewFlipper, additionTab);
                showFlipperIfEligible(vfTabViewFlipper, true);
                setFlipperActive(vfTabViewFlipper, true);
            }
        }

        @Override
        public void onTabReselected(@Nullable CustomTabLayout.Tab tab, boolean fromUser, int i) {
            Object[] objArr = {tab, Byte.valueOf(fromUser ? (byte) 1 : (byte) 0), Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            // Reselection matters only for the special tab, and only when a callback exists and
            // tabs are present.
            if (tab == null || callback == null || !CollectionUtils2.isNotEmpty(tabList)) {
                return;
            }
            AdditionTabs additionTab = tabList.get(tab.position);
            if (additionTab == null) {
                return;
            }
            if (additionTab.templateType == 2) {
                callback.refresh();
            }
        }
    };
    public View tabContainer;
    public CustomTabLayout tabLayout;

    /**
     * Stores the layout and callback and tells the layout which child id is its title view.
     * tabContainer and the listener are left for the owner to set.
     */
    public FoodReunionTabController(CustomTabLayout tabLayout, TabRefreshCallback tabRefreshCallback) {
        Object[] objArr = {tabLayout, tabRefreshCallback};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.tabLayout = tabLayout;
        this.tabLayout.setTabTitleResId(R.id.tab_tv);
        this.callback = tabRefreshCallback;
    }

    /**
     * Rebuilds all tab state for a new list. The reset of filter.finished lets reportTabShown log
     * once more, and needsTabCheck rearms refreshTabState.
     */
    public final void setupTabs(ViewPager viewPager, List<AdditionTabs> list) {
        Object[] objArr = {viewPager, list};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        FoodReunionFilter.getInstance().finished = false;
        tabList = list;
        tabLayout.setupWithViewPager(viewPager);
        needsTabCheck = true;
        // 初始化主题tab的引导氛围灯相关配置
        initGuideConfig();
        // A null or empty list only hides the container; tabList is still replaced, so later
        // lookups see the empty list.
        if (ListUtils.isEmpty(list)) {
            tabContainer.setVisibility(View.GONE);
            return;
        }
        // The strip is visible only with two or more tabs, but a single tab is still decorated by
        // the loop below.
        tabContainer.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < list.size(); i++) {
            AdditionTabs additionTab = list.get(i);
            if (additionTab == null) {
                continue;
            }
            CustomTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            final View itemView = tab.getCustomView();
            if (itemView == null) {
                continue;
            }
            ((TextView) itemView.findViewById(R.id.tab_tv)).setText(additionTab.name);
            if (additionTab.templateType == 2) {
                CustomViewFlipper flipper = itemView.findViewById(R.id.vf_tab_view_flipper);
                fillFlipper(itemView, flipper, additionTab);

                View hotIndicator = itemView.findViewById(R.id.tab_hot);
                // The dot is cleared first whenever a flipper exists, so it can reappear only
                // through the last branch below.
                if (hotIndicator != null && flipper != null) {
                    hotIndicator.setVisibility(View.GONE);
                }

                // Three outcomes. If the special tab is already selected, the flipper stays
                // hidden. If it is eligible (at least one child and the experiment on), it is
                // shown, started and logged, and the dot stays off. Otherwise the dot follows
                // PageSP.shouldShowTabHot. When no flipper exists, the dot was never cleared and
                // is also set from PageSP here.
                if (currentTemplateType == 2) {
                    // 当前为主题餐，则隐藏 flipper 并停止轮播
                    showFlipperIfEligible(flipper, false);
                    setFlipperActive(flipper, false);
                } else if (showFlipperIfEligible(flipper, true)) {
                    // 成功展示主题餐标签，就不展示红点 hotIndicator
                    setFlipperActive(flipper, true);

                } else if (hotIndicator != null) {
                    hotIndicator.setVisibility(PageSP.shouldShowTabHot() ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Safe to call repeatedly: the work runs at most once per setupTabs, and only once the strip
     * has more than one tab and is visible on screen. Clearing the flag before the loop keeps the
     * exposure log to a single send.
     */
    public final void refreshTabState() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (needsTabCheck && tabLayout.getTabCount() > 1 && TextViewUtils.isVisibleOnScreen(tabLayout)) {
            needsTabCheck = false;
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                CustomTabLayout.Tab tab = tabLayout.getTabAt(i);
                // Maps each layout tab back to its list entry through tab.position.
                AdditionTabs additionTab = tabList.get(tab.position);
                if (additionTab != null && additionTab.templateType == 2) {
                    JudasLogger.view("").put("title", additionTab.name).put(
                            "tab_on", currentTemplateType == 2 ? 1 : 0).page("").send();
                    // This local shadows the tabContainer field and holds the special tab's custom
                    // view.
                    View tabContainer = findFlipperTab();
                    if (tabContainer != null) {
                        CustomViewFlipper flipper = tabContainer.findViewById(R.id.vf_tab_view_flipper);
                        if (flipper != null && flipper.getVisibility() == View.VISIBLE) {
                            // A flipper that is already visible also triggers reportTabShown; that
                            // method's finished check prevents a second send if
                            // showFlipperIfEligible already logged.
                            reportTabShown();
                        }
                    }

                }
            }
        }
    }

    /**
     * External start and stop for the special tab's flipper, ignored while that tab is selected
     * because its flipper is hidden then. Starting needs more than one child and the experiment
     * on; stopping acts only if auto-flip is running.
     */
    public void setFlipping(boolean isFlipping) {
        Object[] objArr = {Byte.valueOf(isFlipping ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        View tabContainer = findFlipperTab();
        if (tabContainer == null) {
            return;
        }
        if (currentTemplateType != 2) {
            CustomViewFlipper flipper = tabContainer.findViewById(R.id.vf_tab_view_flipper);
            if (flipper == null) {
                return;
            }
            if (isFlipping) {
                if (flipper.getChildCount() > 1 && isExperimentEnabled()) {
                    flipper.startAutoFlip();
                }
            } else {
                if (!flipper.autoFlipping) {
                    return;
                }
                flipper.stopAutoFlip();
            }
        }
    }

    /**
     * With selected true, the flipper starts only when it has at least two children and the
     * experiment is on; if those checks fail, it is left as is. With selected false, it is stopped
     * if auto-flipping.
     */
    private void setFlipperActive(CustomViewFlipper flipper, boolean selected) {
        Object[] objArr = {flipper, Byte.valueOf(selected ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (flipper == null) {
            return;
        }
        if (selected && flipper.getChildCount() > 1 && isExperimentEnabled()) {
            flipper.startAutoFlip();
        } else if (!selected) {
            if (!flipper.autoFlipping) {
                return;
            }
            flipper.stopAutoFlip();
        }
    }

    /**
     * Returns true and makes the flipper visible only when currentSelected is true, it has at
     * least one child and the experiment is on; in every other case it is set to GONE. For
     * example, an image-only tab becomes visible but never flips, since setFlipperActive needs two
     * or more children.
     */
    private boolean showFlipperIfEligible(CustomViewFlipper flipper, boolean currentSelected) {
        Object[] objArr = {flipper, Byte.valueOf(currentSelected ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        }
        if (flipper == null) {
            return false;
        }
        if (!currentSelected || flipper.getChildCount() <= 0 || !isExperimentEnabled()) {
            flipper.setVisibility(View.GONE);
            return false;
        }
        flipper.setVisibility(View.VISIBLE);
        // Being shown counts as an exposure, and reportTabShown dedupes it.
        reportTabShown();
        return true;
    }

    /**
     * Always stops and empties the flipper first, so repeated calls never pile up children. When
     * both attractContent and attractPic are empty it stays empty, and showFlipperIfEligible will
     * then hide it.
     */
    private void fillFlipper(View itemView, CustomViewFlipper flipper, AdditionTabs tab) {
        Object[] objArr = {itemView, flipper, tab};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (flipper == null) {
            return;
        }
        flipper.stopAutoFlip();
        flipper.removeAllViews();
        // 氛围词和图片内容都为空
        if (tab == null || (StringUtils2.isEmpty(tab.attractContent) && StringUtils2.isEmpty(tab.attractPic))) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(flipper.getContext());
        ImageView ivFlipper = (ImageView) inflater.inflate(R.layout.wm_page_home_food_reunion_tab_flipper_image_view, flipper, false);

        // Width available to the right of the title, less 38dp. For example, with a 1080px screen,
        // a title ending at x=700 and density 3, this is 1080 - 700 - 114 = 266px.
        int maxWidth = calcRightOffset(itemView.findViewById(R.id.tab_tv), 38.0F);
        if (!StringUtils2.isEmpty(tab.attractPic)) {
            FrameLayout.LayoutParams ivLayoutParams = (FrameLayout.LayoutParams) ivFlipper.getLayoutParams();
            // The image keeps its layout width unless that exceeds the available space; with the
            // numbers above, 300 becomes 266.
            ivLayoutParams.width = Math.min(ivLayoutParams.width, maxWidth);
            // The image child is added first and tagged 0; the text child, when present, follows
            // with tag 1.
            ivFlipper.setTag(R.string.wm_page_home_food_reunion_flipper_tag_key, Integer.valueOf(0));
            flipper.addView(ivFlipper, ivLayoutParams);
            ImageConfig.Builder request = ImageLoader.newRequest();
            request.context = flipper.getContext();
            request.type = 1;
            request.url = tab.attractPic;
            request.placeholderRes = R.drawable.wm_page_home_food_reunion_tab_flipper_placeholder;
            request.quality = ImageQualityUtil.getQuality(0);
            request.into(ivFlipper);
        }
        // The text child is capped to the same maxWidth as the image.
        if (!StringUtils2.isEmpty(tab.attractContent)) {
            TextView tvFlipper = (TextView) inflater.inflate(R.layout.wm_page_home_food_reunion_tab_flipper_text_view, flipper, false);
            tvFlipper.setText(tab.attractContent);
            FrameLayout.LayoutParams tvLayoutParams = (FrameLayout.LayoutParams) tvFlipper.getLayoutParams();
            tvLayoutParams.width = Math.min(tvLayoutParams.width, maxWidth);
            tvFlipper.setTag(R.string.wm_page_home_food_reunion_flipper_tag_key, Integer.valueOf(1));
            flipper.addView(tvFlipper, tvLayoutParams);
        }

        // interval is given in seconds: 3 becomes 3000ms. Zero or negative values leave the
        // flipper's interval unchanged.
        if (tab.interval > 0) {
            flipper.setFlipInterval(tab.interval * 1000);
        }
    }

    /**
     * Arms a single delayed hide of the guide. When the handler already exists, its pending
     * messages are cleared first, so only the latest schedule is live.
     */
    @SuppressLint("HandlerLeak")
    private void scheduleGuideHide() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (hideHandler == null) {
            hideHandler = new Handler() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void handleMessage(Message msg) {
                    Object[] objArr2 = {msg};
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                        return;
                    }
                    // Only message 1 is acted on; the handler hides the guide through
                    // showGuide(false).
                    if (msg.what != 1) {
                        return;
                    }
                    showGuide(false);
                }
            };
        } else {
            hideHandler.removeCallbacksAndMessages(null);
        }
        hideHandler.sendEmptyMessageDelayed(1, guideDurationMs);
    }

    /**
     * Does nothing if no hide has ever been scheduled, since the handler is created only on first
     * use.
     */
    public final void cancelGuideHide() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Showing requires isGuideEnabled; hiding does not. Either way the tab count must equal
     * tabList.size() and the special tab must not be selected, so a timed hide while it is
     * selected does nothing here; onTabSelected has already hidden the guide in that case.
     */
    public void showGuide(boolean enable) {
        Object[] objArr = {enable ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        try {
            boolean guideEnabled = isGuideEnabled();
            // 展示时需引导已开启; 主题餐tab已选中时不处理
            if (((enable && guideEnabled) || !enable)
                    && tabLayout != null && !CollectionUtils2.isEmpty(tabList)
                    && tabLayout.getTabCount() == tabList.size() && currentTemplateType != 2) {
                View tabGuideContainer = findFlipperTab();
                if (tabGuideContainer != null) {
                    LottieAnimationView guideView = tabGuideContainer.findViewById(R.id.food_reunion_tab_guide);
                    if (guideView == null) {
                        return;
                    }
                    // The hide path also cancels any pending timer so a stale message cannot fire
                    // later.
                    if (!enable) {
                        guideView.setVisibility(View.GONE);
                        cancelGuideHide();
                        return;
                    }
                    //兼容:如果红点或者小蓝条任一展现了，则不展现lottie氛围动画
                    View tabHot = tabGuideContainer.findViewById(R.id.tab_hot);
                    CustomViewFlipper tabFlipper = tabGuideContainer.findViewById(R.id.vf_tab_view_flipper);
                    if ((tabHot != null && tabHot.getVisibility() == View.VISIBLE) || (tabFlipper != null && tabFlipper.getVisibility() == View.VISIBLE)) {
                        // markRefreshed is called even when the guide is skipped, the same as
                        // after it plays below.
                        FoodReunionFilter.getInstance().markRefreshed();
                        return;
                    }

                    // Both the image folder and the animation JSON are loaded from assets. The
                    // width is capped to the space right of the title less 32dp.
                    guideView.setImageAssetsFolder("lottie_images/");
                    guideView.setAnimation("wm_page_home_food_reunion_tab_guide_lottie.json");
                    setGuideWidth(guideView, calcRightOffset(tabGuideContainer.findViewById(R.id.tab_tv), 32.0F));
                    guideView.setVisibility(View.VISIBLE);
                    guideView.playAnimation();

                    // After playing, the filter is marked, the timed hide is armed for
                    // guideDurationMs and the exposure is logged, in that order.
                    FoodReunionFilter.getInstance().markRefreshed();

                    scheduleGuideHide();

                    reportGuideShown();
                }
            }
        } catch (Exception e) {
            // Any exception, including failures loading the Lottie assets, is logged with the
            // asset path and not rethrown.
            FoodReunionLogUtil.logLottieException("lottie_images/" + "wm_page_home_food_reunion_tab_guide_lottie.json", e);
        }
    }

    /**
     * 设置主题餐的动效宽度
     *
     * @param rootView  动效控件
     * @param maxWidthDp 可用的最大宽度(px)
     */
    private void setGuideWidth(@NonNull View rootView, int maxWidthDp) {
        Object[] objArr = {rootView, Integer.valueOf(maxWidthDp)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // The animation's design size is 115x29dp. It is shrunk only when the given width is
        // smaller, keeping the aspect ratio. For example, at density 3 that is 345x87px; with
        // 230px available, the height becomes 87 / 345 * 230 = 58.
        int oldWidth = DisplayUtils.dp2px(AppContextHolder.context, 115.0F);
        int oldHeigh = DisplayUtils.dp2px(AppContextHolder.context, 29.0F);
        int newWidth = maxWidthDp;
        if (oldWidth > newWidth) {
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
            layoutParams.width = newWidth;
            // Multiplying by 1.0 forces floating-point division; integer division of 87 by 345
            // would give 0.
            layoutParams.height = (int) (1.0 * oldHeigh / oldWidth * newWidth);
            rootView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns the pixel gap from the view's right edge to the screen's right edge, less offsetDp
     * converted to px. It turns negative when the view ends within that offset of the edge.
     */
    private int calcRightOffset(@NonNull View view, float offsetDp) {
        Object[] objArr = {view, Float.valueOf(offsetDp)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int tabEnd = location[0] + view.getWidth();
        return DisplayUtils.getScreenWidth(AppContextHolder.context) - tabEnd - DisplayUtils.dp2px(AppContextHolder.context, offsetDp);
    }

    /**
     * True only when the preference flag is on and the filter has not yet been marked refreshed.
     */
    private boolean isGuideEnabled() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ?
                ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue() :
                guideEnabled && !FoodReunionFilter.getInstance().refreshed;
    }

    /**
     * Reloads the guide settings on each setupTabs. When the flag is false, the duration and both
     * thresholds keep their earlier values.
     */
    private void initGuideConfig() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        Context context = tabLayout.getContext();
        guideEnabled = SpUtils.getBoolean(context, "food_reunion_enable_guide", false);
        if (guideEnabled) {
            guideDurationMs = SpUtils.getInt(context, "food_reunion_guide_duration", 0)
                    * 1000;
            exposeThreshold = SpUtils.getInt(context, "food_reunion_poi_expose_threshold", 0);
            jumpTimesThreshold = SpUtils.getInt(context, "food_reunion_jump_times_threshold", 0);
        }
    }

    /**
     * Logs on every call with no deduplication; showGuide calls it once per guide actually played.
     */
    private void reportGuideShown() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");

        } else {
            JudasLogger.view("").page("").send();
        }
    }

    /**
     * Sends the exposure log only while filter.finished is false and then sets it, so the log goes
     * out once until setupTabs resets the flag.
     */
    private void reportTabShown() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (!FoodReunionFilter.getInstance().finished) {
            // 展现后进行日志上报一次
            JudasLogger.view("").page("").send();
            FoodReunionFilter.getInstance().finished = true;
        }
    }

    /**
     * False when PageAbTest has no strategy; otherwise the result depends on the strategy's
     * expName matching the literal compared here.
     */
    private boolean isExperimentEnabled() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        }
        ABStrategy abStrategy = PageAbTest.getStrategy();
        return abStrategy != null && "".equals(abStrategy.expName);
    }

    /**
     * Only the first entry with templateType 2 is considered. If the layout has no tab at that
     * index, null is returned without checking later entries.
     */
    @Nullable
    private View findFlipperTab() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        if (CollectionUtils2.isEmpty(tabList)) {
            return null;
        }
        for (int i = 0; i < tabList.size(); i++) {
            final AdditionTabs additionTab = tabList.get(i);
            if (additionTab.templateType == 2) {
                CustomTabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab == null) {
                    return null;
                }
                return tab.getCustomView();
            }
        }
        return null;
    }

    /**
     * Implemented by the owner; refresh is invoked when the special tab is reselected.
     */
    public interface TabRefreshCallback {
        void refresh();
    }

    public interface TemplateChangeListener {
        void onTemplateChanged(int templateType);
    }
}
