/*
 * Assembles the floating controls over the store list: an invite-friends block, a back-to-top
 * view, a global cart block, a drug IM entrance block and an animation controller. All of them are
 * created in onViewCreated, which must run before any other method here or those fields are still
 * null. bindResponse passes a list response down to the children: invite tips, the drug IM
 * entrance, cart visibility and the cart's exposure report. The children's states then steer one
 * another: a visible drug IM entrance hides the invite icon and removes the back-to-top view, and
 * shown invite tips make the back-to-top view invisible. show and hide resume or pause the
 * animations of this block and of the drug IM entrance.
 */
package com.sankuai.waimai.store.poi.list.newp.block;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poi.list.logreport.GlobalCartLogReporter;
import com.sankuai.waimai.store.poi.list.logreport.InviteFriendsLogReporter;
import com.sankuai.waimai.store.poilist.PoiAnimController;
import com.sankuai.waimai.store.repository.model.DrugImEntranceEntity;
import com.sankuai.waimai.store.repository.model.InviteFriendsActFloatingTips;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;

public final class PoiListBlock extends BaseBlock {
    /**
     * When PatchProxy.isSupport reports a registered patch, each method here dispatches to it and
     * skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared with all three child blocks; its logInfo also seeds the invite and cart log
     * reporters.
     */
    private PoiListParam param;
    private InviteFriendsBlock inviteBlock;
    /**
     * Package-visible. Only updateToTopVisibility changes its visibility in this class.
     */
    ViewGroup toTopView;
    private GlobalCartBlock cartBlock;
    private PoiDrugImEntranceBlock drugImBlock;

    private ViewGroup animContainer;
    private PoiAnimController animHelper;
    /**
     * Gate for show and hide. It starts true. show acts only when the flag is false and then sets
     * it true; hide acts only when it is true and then sets it false. So each method acts at most
     * once until the other one has run, and the first call that acts is hide.
     */
    private boolean paused;

    public PoiListBlock(@NonNull PoiListParam param) {
        Object[] objArr = {param};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a0d4b62da08ee66191daa833f5e06573", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a0d4b62da08ee66191daa833f5e06573");
            return;
        }
        this.paused = true;
        this.param = param;
    }

    @Override
    public final void onViewCreated(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8524d3b3ad7bf0f583780f4c76983908", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8524d3b3ad7bf0f583780f4c76983908");
            return;
        }
        super.onViewCreated(view);
        // Each child gets its own reporter built from the host activity and param.logInfo.
        // addChildBlock returns the child, so it can be kept here for later binds.
        this.inviteBlock = addChildBlock(R.id.layout_invite_img_poiList, new InviteFriendsBlock(this.param, new InviteFriendsLogReporter(getHostActivity(), this.param.logInfo)));
        this.toTopView = (ViewGroup) findView(R.id.layout_to_top_img_poiList);
        this.cartBlock = addChildBlock(R.id.layout_global_cart, new GlobalCartBlock(this.param, new GlobalCartLogReporter(getHostActivity(), this.param.logInfo)));
        // The cart stays hidden until bindResponse receives a non-null response.
        this.cartBlock.hideView();
        this.drugImBlock = addChildBlock(R.id.layout_drug_im_entrance, new PoiDrugImEntranceBlock(this.param));
        this.animContainer = (ViewGroup) findView(R.id.poi_anim_container);
        // The controller works on the animation container and the host activity, and show and hide
        // drive it.
        this.animHelper = new PoiAnimController(this.animContainer, getHostActivity());
    }

    public final void show() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1cb34c16d32f4c32ca208f7a10d4df90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1cb34c16d32f4c32ca208f7a10d4df90");
        } else if (!this.paused) {
            this.paused = true;
            // Resumes this block's animations first. Then, unless a patch is registered, it calls
            // the drug IM block's resume step inline, which resumes that block's poiListBlock.
            this.animHelper.resume();
            PoiDrugImEntranceBlock poiDrugImEntranceBlock = this.drugImBlock;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = PoiDrugImEntranceBlock.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, poiDrugImEntranceBlock, changeQuickRedirect3, false, "31a6ddbca2d1ba41f069b55cc5a72f4f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, poiDrugImEntranceBlock, changeQuickRedirect3, false, "31a6ddbca2d1ba41f069b55cc5a72f4f");
            } else {
                poiDrugImEntranceBlock.poiListBlock.resume();
            }
        }
    }

    public final void hide() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "971d145e90511e0a6e75f21ae40225a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "971d145e90511e0a6e75f21ae40225a8");
        } else if (this.paused) {
            this.paused = false;
            // Mirrors show: pauses this block's animations, then the drug IM block's poiListBlock
            // through that block's pause step written inline.
            this.animHelper.pause();
            PoiDrugImEntranceBlock poiDrugImEntranceBlock = this.drugImBlock;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = PoiDrugImEntranceBlock.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, poiDrugImEntranceBlock, changeQuickRedirect3, false, "adcc371e3d4bcc353f2b28c13c81ee98", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, poiDrugImEntranceBlock, changeQuickRedirect3, false, "adcc371e3d4bcc353f2b28c13c81ee98");
            } else {
                poiDrugImEntranceBlock.poiListBlock.pause();
            }
        }
    }

    /**
     * Rules in order: drug IM entrance visible means GONE. Otherwise, not requested or invite
     * tips shown means INVISIBLE, which keeps the space. Otherwise VISIBLE, unless
     * param.hideToTop, in which case the visibility is left as it was.
     */
    public final void updateToTopVisibility(boolean visible) {
        Object[] objArr = {visible ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8cbaecc7bc9d42886bda4a4ff93d2804", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8cbaecc7bc9d42886bda4a4ff93d2804");
        } else if (this.drugImBlock.entranceVisible) {
            this.toTopView.setVisibility(View.GONE);
        } else if (!visible || this.inviteBlock.tipsShown) {
            this.toTopView.setVisibility(View.INVISIBLE);
        } else if (!this.param.hideToTop) {
            this.toTopView.setVisibility(View.VISIBLE);
        }
    }

    public final void bindResponse(@Nullable PoiVerticalityDataResponse resp) {
        Object[] objArr = {resp};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cfa3e37601d28a56a39afe1272e21777", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cfa3e37601d28a56a39afe1272e21777");
        } else if (resp == null) {
            // A null response clears the controls. Both branches of bindInviteTips end with the
            // invite icon hidden, the entrance gets null, and the cart is hidden.
            bindInviteTips(null);
            this.drugImBlock.updateEntrance((DrugImEntranceEntity) null);
            this.cartBlock.hideView();
        } else {
            // Any non-null response shows the cart, whatever its fields hold.
            bindInviteTips(resp.inviteFriendsActFloatingTips);
            this.drugImBlock.updateEntrance(resp.drugImEntrance);
            this.cartBlock.showView();
            // The cart's exposure step is written inline and reads the cart's package-visible
            // fields. It runs on every bind of a non-null response and uses the same stat map as
            // the cart's click event.
            GlobalCartBlock globalCartBlock = this.cartBlock;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = GlobalCartBlock.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, globalCartBlock, changeQuickRedirect3, false, "6fc3e37601d28a56a39afe1272e21777".length() == 0 ? "" : "6fc3e37601d28a56a39afe1272e21777", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, globalCartBlock, changeQuickRedirect3, false, "6fc3e37601d28a56a39afe1272e21777");
            } else if (globalCartBlock.statistic != null) {
                // report the cart entrance exposure once it becomes visible
                globalCartBlock.statistic.recordExpose(globalCartBlock.exposeInfo, 0, globalCartBlock.buildStatParams());
            }
        }
    }

    /**
     * While the drug IM entrance is visible, the invite icon is hidden directly and tipsShown
     * keeps the value from the previous bindTips. Otherwise the tips decide both.
     */
    private void bindInviteTips(InviteFriendsActFloatingTips tips) {
        Object[] objArr = {tips};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "26e567e748b9beeaf98e19ccc6d80d1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "26e567e748b9beeaf98e19ccc6d80d1b");
        } else if (this.drugImBlock.entranceVisible) {
            this.inviteBlock.hideView();
        } else {
            this.inviteBlock.bindTips(tips);
        }
    }
}
