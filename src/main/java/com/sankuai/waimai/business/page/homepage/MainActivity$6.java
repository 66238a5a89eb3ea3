/*
 * Subscriber for the mine info response that decides whether the mine tab needs a badge. It sets a
 * premium flag when the campaign has been bought and its bubble version is newer than the one
 * stored through SpUtils. It sets a function flag when any function item with code 30 has an
 * active bubble that is not yet marked seen. It writes both flags into BubbleStatusManager and
 * refreshes the badge on tab index 3.
 */
package com.sankuai.waimai.business.page.homepage;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.mine.model.Category;
import com.sankuai.waimai.business.page.mine.model.FunBubble;
import com.sankuai.waimai.business.page.mine.model.FunItem;
import com.sankuai.waimai.business.page.mine.model.MineInfo;
import com.sankuai.waimai.business.page.mine.module.MineKeyUtil;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.domain.manager.bubble.BubbleStatusManager;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;

public final class MainActivity$6 extends RetrofitHelper.ResponseSubscriber {
    public static ChangeQuickRedirect changeRedirect;
    public final MainActivity activity;

    public MainActivity$6(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Errors are ignored, so the manager flags and the badge keep their previous values.
     */
    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onNext(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        Object[] objArr = {baseResponse};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eae28a833f57c187aba3542c273e88c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eae28a833f57c187aba3542c273e88c9");
            return;
        }
        boolean premiumBubble;
        int funBubbleFlag;
        // A null response, a non-zero code, null data or an empty category list takes the else
        // branch. That clears both flags, and the badge is still recomputed.
        if (baseResponse != null && baseResponse.code == 0 && baseResponse.data != null && !CollectionUtils2.isEmpty(((MineInfo) baseResponse.data).categoryList)) {
            MineInfo.PremiumCampaign premiumCampaign = ((MineInfo) baseResponse.data).premiumCampaign;
            if (premiumCampaign != null) {
                MineInfo.PremiumCampaign.BubbleInfo bubbleInfo = premiumCampaign.bubble;
                // Example: with buyStatus 1 and bubble version 5, a stored version of 3 gives true
                // and a stored version of 5 gives false. With nothing stored the default is 0, so
                // any positive version counts.
                premiumBubble = premiumCampaign.buyStatus == 1 && bubbleInfo != null && bubbleInfo.version > SpUtils.getInt(this.activity, "enjoy_plan_red_bubble_version", 0);
            } else {
                premiumBubble = false;
            }
            // Int used as a boolean. Once an item matches it is set to 1 and never reset, while
            // the loops keep scanning.
            funBubbleFlag = 0;
            for (Category category : ((MineInfo) baseResponse.data).categoryList) {
                if (category != null && !CollectionUtils2.isEmpty(category.funList)) {
                    for (FunItem funItem : category.funList) {
                        if (funItem != null && funItem.funCode == 30) {
                            FunBubble funBubble = funItem.bubble;
                            // The seen key is built from the function code and the bubble version,
                            // so a new bubble version starts unseen. A status of 0 means no
                            // bubble.
                            if (funBubble != null && funBubble.status != 0 && !SpUtils.getBoolean(this.activity, MineKeyUtil.buildBubbleKey(funItem.funCode, funBubble.version), false)) {
                                funBubbleFlag = 1;
                            }
                        }
                    }
                }
            }
        } else {
            premiumBubble = false;
            funBubbleFlag = 0;
        }
        BubbleStatusManager statusManager = BubbleStatusManager.getInstance();
        statusManager.hasPremiumBubble = premiumBubble;
        // Only the function bubble depends on the user being logged in; the premium flag is stored
        // as computed.
        statusManager.hasFunBubble = funBubbleFlag != 0 && UserManager.getInstance().isLoggedIn();
        if (this.activity.tabBar != null) {
            // Tab index 3 is used both as the badge target and in getTabBadge. With no tab bar,
            // the flags are still stored in the manager.
            this.activity.tabBar.setTabBadge(3, statusManager.getTabBadge(this.activity.tabConfig, 3));
        }
    }
}
