/*
 * Drives the Mach-rendered platinum banner on the category page and its exposure tracking. The
 * constructor stores the category info and its three exposure ids, finds the banner root and the
 * empty placeholder view, and builds a KingkongMach that renders into the root and calls back into
 * onReady. initExposeNodes then makes two view nodes, one on the root and one on the placeholder,
 * and registers them with exposeManager, which must be assigned beforehand. setVisibleRect shares
 * one Rect among the Mach banner, the rect holder and both nodes, so it needs the nodes to exist.
 * The exposure and state calls act only once the Mach banner reports that it is ready.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.model.KingkongInfo;
import com.sankuai.waimai.business.page.home.expose.ExposeHelper;
import com.sankuai.waimai.business.page.home.head.mach.KingkongMach;
import com.sankuai.waimai.business.page.home.head.platinumbanner.PlatinumBannerRectHolder;
import com.sankuai.waimai.business.page.kingkong.expose.KingKongExposeConstants;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.utils.activity.ActivityStack;
import com.sankuai.waimai.foundation.utils.NetworkUtils;
import com.sankuai.waimai.log.node.ViewNode;
import com.sankuai.waimai.platform.mach.BaseMachContainer;

public final class KingKongPlatinumController implements KingkongMach.OnReadyListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;
    public boolean enabled;
    /**
     * Holds three ids keyed by KEY_MAIN_ID, KEY_SUB_ID and KEY_EXTRA_ID; every setInfo builds it
     * again, and the placeholder's exposure callback reads it when logging.
     */
    ArrayMap<String, Long> exposeParams;
    /**
     * Assigned from outside; if it is null when initExposeNodes runs, neither node is registered,
     * and onPageShow does nothing while it stays null.
     */
    public ExposeHelper exposeManager;
    private long extraParam;
    /**
     * Created in the constructor without a Looper argument, so it is tied to the looper of the
     * thread that built the controller.
     */
    public Handler handler;
    KingkongInfo kingkongInfo;
    public KingkongMach machBanner;
    private long mainParam;
    /**
     * Node on the empty placeholder view, created in initExposeNodes and null until then.
     */
    ViewNode pageNode;
    PlatinumBannerRectHolder platinumBanner;
    ViewGroup rootView;
    String sourceTag;
    private long subParam;
    /**
     * The same Rect object is also handed to the Mach banner, the rect holder and both nodes, not
     * a copy.
     */
    Rect visibleRect;
    /**
     * Node on the banner root view, created in initExposeNodes; onReady skips its exposure check
     * while this is still null.
     */
    ViewNode viewNode;

    public KingKongPlatinumController(Activity activity2, ViewGroup viewGroup, Object obj, KingkongInfo kingkongInfo2) {
        Object[] objArr = {activity2, viewGroup, obj, kingkongInfo2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "af76dbae842a19c38cbc3cba52cb5b57", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "af76dbae842a19c38cbc3cba52cb5b57");
            return;
        }
        this.handler = new Handler();
        this.enabled = true;
        this.activity = activity2;
        // setInfo runs first so that exposeParams exists before the last constructor step hands it
        // to the Mach banner.
        setInfo(kingkongInfo2);
        this.rootView = (ViewGroup) viewGroup.findViewById(R.id.layout_platinum_banner_rootview);
        this.platinumBanner = new PlatinumBannerRectHolder();
        PlatinumBannerRectHolder platinumBannerRectHolder = this.platinumBanner;
        Object[] objArr2 = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect3 = PlatinumBannerRectHolder.patchRedirect;
        if (PatchProxy.isSupport(objArr2, platinumBannerRectHolder, changeQuickRedirect3, false, "fd1d47207487ad7308bbaf8e44c721cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, platinumBannerRectHolder, changeQuickRedirect3, false, "fd1d47207487ad7308bbaf8e44c721cc");
        } else {
            // The rect holder's bannerView is the empty placeholder inside the passed view group,
            // not rootView; exposure logging and getPlatinumEmptyView both use it.
            platinumBannerRectHolder.bannerView = viewGroup.findViewById(R.id.ly_platinum_empty_view);
        }
        Object[] objArr3 = {activity2};
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        String pageTag;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "cfa129eedf760d61757b0220de340d85", 4611686018427387904L)) {
            pageTag = (String) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "cfa129eedf760d61757b0220de340d85");
        } else {
            // An activity that is not a BaseActivity gives the Mach banner a null page tag.
            pageTag = activity2 instanceof BaseActivity ? ((BaseActivity) activity2).getPageTag() : null;
        }
        // Passing this makes the controller the banner's ready listener, so the banner calls back
        // into onReady.
        this.machBanner = new KingkongMach(activity2, this, pageTag);
        KingkongMach kingkongMach = this.machBanner;
        Object[] objArr4 = {kingkongInfo2};
        ChangeQuickRedirect changeQuickRedirect5 = KingkongMach.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr4, kingkongMach, changeQuickRedirect5, false, "6979ad1a023ffe4647644d1708f778e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr4, kingkongMach, changeQuickRedirect5, false, "6979ad1a023ffe4647644d1708f778e2");
        } else {
            kingkongMach.kingkongInfo = kingkongInfo2;
            if (kingkongInfo2 != null) {
                // The template key joins the two values with an underscore, so 5 and 101 give
                // "5_101". It is only set when the info is present.
                kingkongMach.templateKey = kingkongInfo2.categoryType + "_" + kingkongInfo2.categoryCode;
            }
        }
        // Attaching happens only after the info and template key are set on the banner.
        this.machBanner.attach(this.rootView, "kingkongPlatinum");
        this.machBanner.scene = 3;
        // The banner gets the map built by the setInfo call at the start of this constructor.
        this.machBanner.setExposeTimes(this.exposeParams);
    }

    /**
     * Makes the exposure nodes: the banner's own (its Mach view: exposes the banner, hides it with
     * the node) and the empty placeholder's (logs the placeholder), both followed by the header's
     * expose manager.
     */
    public final void initExposeNodes() {
        this.viewNode = new KingKongPlatinumController$4(this, new KingKongPlatinumController$3(this));
        this.viewNode.setView(this.rootView);
        this.pageNode = new ViewNode(new KingKongPlatinumController$5(this));
        this.pageNode.setView(this.platinumBanner.bannerView);
        // Registration depends on exposeManager being set before this call; nodes made while it is
        // null are not registered later by this class.
        if (this.exposeManager != null) {
            this.exposeManager.addExposeNode(this.viewNode);
            this.exposeManager.addExposeNode(this.pageNode);
        }
    }

    public final void setInfo(KingkongInfo kingkongInfo2) {
        Object[] objArr = {kingkongInfo2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cdcb6e602a7f81ee3bf9f6dfddf4ed5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cdcb6e602a7f81ee3bf9f6dfddf4ed5f");
            return;
        }
        // Every call swaps in a new exposeParams map, even when the info is null.
        this.kingkongInfo = kingkongInfo2;
        this.exposeParams = new ArrayMap<>();
        // With null info the three long fields keep their earlier values, which are 0 on the first
        // call from the constructor.
        if (kingkongInfo2 != null) {
            this.subParam = kingkongInfo2.secondCategoryId;
            this.extraParam = kingkongInfo2.categoryCode;
            // Both extraParam and mainParam come from the main category code.
            this.mainParam = kingkongInfo2.categoryCode;
        }
        // For example, secondCategoryId 12 and categoryCode 5 put main 5, sub 12 and extra 5 into
        // the map.
        this.exposeParams.put(KingKongExposeConstants.KEY_MAIN_ID, Long.valueOf(this.mainParam));
        this.exposeParams.put(KingKongExposeConstants.KEY_SUB_ID, Long.valueOf(this.subParam));
        this.exposeParams.put(KingKongExposeConstants.KEY_EXTRA_ID, Long.valueOf(this.extraParam));
    }

    public final BaseMachContainer.VideoInfoProvider getVideoHolder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4cbe6b928367955e45766c27e4203c6f", 4611686018427387904L)) {
            return (BaseMachContainer.VideoInfoProvider) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4cbe6b928367955e45766c27e4203c6f");
        }
        return this.machBanner.getVideoInfoProvider();
    }

    /**
     * Called by the banner node's exposure callback right after performExpose.
     */
    void refreshMach() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8f9d7c4b560a242ddae53ac79a659708", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8f9d7c4b560a242ddae53ac79a659708");
        } else {
            this.machBanner.refresh();
        }
    }

    boolean isExposed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "071f88cf7ddf4df0eee3e0bc8acc65a2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "071f88cf7ddf4df0eee3e0bc8acc65a2")).booleanValue();
        }
        return this.machBanner.exposed;
    }

    View getPlatinumEmptyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6cbeeb9cddc58426e2ccc9e1ea52b2d9", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6cbeeb9cddc58426e2ccc9e1ea52b2d9");
        }
        return this.platinumBanner.bannerView;
    }

    /**
     * The banner's readiness is the only gate for setState, onBannerClick and shouldExpose; none
     * of them act before the banner is ready.
     */
    private boolean canExpose() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2fbcbfa2c23ff8d074fecd8ae184ef45", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2fbcbfa2c23ff8d074fecd8ae184ef45")).booleanValue();
        }
        return this.machBanner.isReady();
    }

    /**
     * A null rect is ignored and leaves the previous bounds in place. The same Rect reference is
     * stored in five places, so a later change to its fields changes the bounds everywhere;
     * viewNode and pageNode must already exist, so initExposeNodes has to run first.
     */
    public final void setVisibleRect(Rect rect) {
        Object[] objArr = {rect};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e4b736a4844322dd37678ada1807a934", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e4b736a4844322dd37678ada1807a934");
        } else if (rect != null) {
            this.visibleRect = rect;
            this.machBanner.visibleRect = rect;
            this.platinumBanner.onExpose(rect);
            this.viewNode.bounds = rect;
            this.pageNode.bounds = rect;
        }
    }

    /**
     * Maps the network type name to a code by switching on the string's hash and then confirming
     * with equals: WiFi 0, 4G 1, 3G 2, 2G 3, anything else -1.
     */
    public final int getNetworkType() {
        char typeIndex;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2552e2bcb2b8a4df9be02d36acddc715", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2552e2bcb2b8a4df9be02d36acddc715")).intValue();
        }
        String networkType = NetworkUtils.getNetworkTypeName(AppContextHolder.application.getApplicationContext());
        int hashCode = networkType.hashCode();
        // 1621 is the hash of "2G" (50 times 31 plus 71); 1652 and 1683 are "3G" and "4G" by the
        // same rule, and 2694997 is "WiFi"; a name such as "5G" hashes to 1714, matches none and
        // returns -1.
        if (hashCode == 1621) {
            if (networkType.equals("2G")) {
                typeIndex = 3;
            } else {
                // A hash hit whose string is not equal gets the no-match value, which the switch
                // sends to the -1 default.
                typeIndex = 65535;
            }
        } else if (hashCode != 1652) {
            if (hashCode != 1683) {
                if (hashCode == 2694997 && networkType.equals("WiFi")) {
                    typeIndex = 0;
                } else {
                    typeIndex = 65535;
                }
            } else if (networkType.equals("4G")) {
                typeIndex = 1;
            } else {
                typeIndex = 65535;
            }
        } else if (networkType.equals("3G")) {
            typeIndex = 2;
        } else {
            typeIndex = 65535;
        }
        switch (typeIndex) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return -1;
        }
    }

    /**
     * Only when the banner is ready, its exposure record is reset and then reported under the page
     * cid, so each call reports after a cleared exposure state.
     */
    void onBannerClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d9b0628ea88435ea60d1442ac3aed8cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d9b0628ea88435ea60d1442ac3aed8cf");
            return;
        }
        if (canExpose()) {
            this.machBanner.resetExpose();
            this.machBanner.reportExpose("c_i5kxn8l");
        }
    }

    void setState(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "db7d719270bea1d40d93bd30345ba746", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "db7d719270bea1d40d93bd30345ba746");
        } else if (canExpose()) {
            this.machBanner.updateState(i);
        }
    }

    public void onVisible() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fdeea86548fabb4488550d440aefe8fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fdeea86548fabb4488550d440aefe8fe");
            return;
        }
        try {
            if (shouldExpose()) {
                // State 1 when this controller's activity is on top of the activity stack, 2 when
                // another activity is above it; the report from onBannerClick follows the state
                // update.
                setState(ActivityStack.getInstance().getTopActivity() != this.activity ? 2 : 1);
                onBannerClick();
            }
        } catch (Exception e) {
            // failures while exposing the banner are ignored
        }
    }

    /**
     * Returns false until the banner is ready; after that the banner's needExpose decides.
     */
    boolean shouldExpose() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e0f1028cef563861658538467eccb038", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e0f1028cef563861658538467eccb038")).booleanValue();
        } else if (!canExpose()) {
            return false;
        } else {
            return this.machBanner.needExpose();
        }
    }

    public void onPageShow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a73eea6339dc8e2aa60372365641e61d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a73eea6339dc8e2aa60372365641e61d");
            return;
        }
        // The call does nothing when no expose manager has been assigned.
        if (this.exposeManager != null) {
            this.exposeManager.setActive(true);
        }
    }

    @Override
    public final void onReady() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "80a3486b63e1e938509df939e4d4e541", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "80a3486b63e1e938509df939e4d4e541");
        } else if (this.viewNode != null) {
            this.viewNode.checkExposure();
        }
    }
}
