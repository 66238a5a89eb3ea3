/*
 * Shows a floating invite-friends icon whose visibility, image and tap target come from the tips
 * that the parent binds. When the view is created it takes an exposure entity from the optional
 * tracker and registers it with ExposeManager for the host activity. bindTips either hides the
 * block, or shows it, records one exposure, installs a click listener that records a click and
 * opens the tips' scheme URL, and loads the icon image. tipsShown holds the outcome of the last
 * bindTips call, and the parent reads it to place the back-to-top view.
 */
package com.sankuai.waimai.store.poi.list.newp.block;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig.ImageLoadRequest;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.base.statistic.ExposeTracker;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.repository.model.InviteFriendsActFloatingTips;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.util.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public final class InviteFriendsBlock extends BaseBlock {
    /**
     * When PatchProxy.isSupport reports a registered patch, each method here dispatches to it and
     * skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * False from construction and after any bind that hides the block; true only after a bind that
     * shows it. PoiListBlock reads it directly.
     */
    boolean tipsShown;

    private PoiListParam param;
    /**
     * Optional tracker. When it is null, exposeInfo stays null and no exposure or click is
     * recorded.
     */
    ExposeTracker statistic;
    @Nullable
    private ExposeEntity exposeInfo;

    private ImageView inviteIcon;

    public InviteFriendsBlock(@NonNull PoiListParam param, @Nullable ExposeTracker entity) {
        Object[] objArr = {param, entity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "895daa8166489181b36b5d907e48a274", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "895daa8166489181b36b5d907e48a274");
            return;
        }
        this.tipsShown = false;
        this.param = param;
        this.statistic = entity;
    }

    @Override
    public final void onViewCreated(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "87db5418d99fca667ed8c25272ca9a41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "87db5418d99fca667ed8c25272ca9a41");
            return;
        }
        super.onViewCreated(view);
        this.inviteIcon = (ImageView) findView(R.id.icon_invite);
        if (this.statistic != null) {
            // The exposure entity covers the whole block view, which is also the view that gets
            // the click listener in bindTips.
            this.exposeInfo = this.statistic.getExposeEntity(getView());
        }
        // Registration runs even without a tracker, and in that case exposeInfo is still null
        // here.
        ExposeManager.getInstance().register(getHostActivity(), this.exposeInfo);
    }

    public final void bindTips(InviteFriendsActFloatingTips tips) {
        Object[] objArr = {tips};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "54c5b17e698950dfcf14d38085f9c81f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "54c5b17e698950dfcf14d38085f9c81f");
        } else if (tips == null || StringUtils2.isEmpty(tips.floatingUrl) || StringUtils2.isEmpty(tips.schemeUrl)) {
            // Tips count as usable only with both URLs, one for the image and one for the tap
            // target. A null tips object or an empty string in either URL hides the block and
            // clears tipsShown.
            hideView();
            this.tipsShown = false;
        } else {
            this.tipsShown = true;
            showView();
            if (this.statistic != null) {
                // An exposure is recorded on every bind that shows the block, so binding the same
                // tips twice reports it twice.
                this.statistic.recordExpose(this.exposeInfo, 0, buildActivityParams(tips.shareActivityUuid));
            }
            // Each bind replaces the root view's click listener. The new listener captures this
            // bind's tips, so a tap always uses the latest scheme URL and activity id.
            getView().setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    Object[] objArr = {v};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "689d2badb8b62c381391eb10138fd65f", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "689d2badb8b62c381391eb10138fd65f");
                        return;
                    }
                    if (InviteFriendsBlock.this.statistic != null) {
                        InviteFriendsBlock.this.statistic.recordEvent(InviteFriendsBlock.this.buildActivityParams(tips.shareActivityUuid));
                    }
                    // Click statistics are recorded first, then Router opens the scheme URL with
                    // the context read at tap time.
                    Router.open(InviteFriendsBlock.this.getContext(), tips.schemeUrl);
                }
            });
            // The request is sized to the wm_sc_common_dimen_54 dimension in pixels for the host
            // activity. The same loading drawable serves as the placeholder while loading and as
            // the fallback on error.
            ImageLoadRequest request = ImageLoader.loadWithSize(tips.floatingUrl, DensityUtil.getDimensionPixelSize(getHostActivity(), R.dimen.wm_sc_common_dimen_54));
            request.errorResId = R.drawable.wm_sc_common_loading_large;
            request.placeholderResId = R.drawable.wm_sc_common_loading_large;
            request.into(this.inviteIcon);
        }
    }

    /**
     * Exposure and click both use this map. For example, a uuid of "u1" gives {cat_id:
     * param.categoryCode, activity_id: "u1"}. A null uuid is kept as a null value, which HashMap
     * allows.
     */
    Map<String, Object> buildActivityParams(String shareActivityUuid) {
        Object[] objArr = {shareActivityUuid};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0c2da590faea98e65e37de7ad95a03ad", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0c2da590faea98e65e37de7ad95a03ad");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cat_id", this.param.categoryCode);
        map.put("activity_id", shareActivityUuid);
        return map;
    }
}
