/*
 * Shows the invite-friends activity row on the goods detail page and opens its invite dialog.
 * createView inflates the row layout. bindViews finds the icon, title and question views, forces
 * the question area visible, draws a right-pointing arrow, and registers an exposure entity tied
 * to the question icon. The caller sets the public data fields goodsSpu, inviteFriendsAct and
 * shareCouponInfo. The static showInviteDialog reads those fields through the id getters, logs a
 * click, and shows a dialog kept on the block between calls.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.invite;

import com.meituan.robust.ChangeQuickRedirect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.cube.annotation.Cube;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.invite.SGInviteDialog;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.repository.model.InviteFriendsActStreamer;
import com.sankuai.waimai.store.repository.model.ShareGetCouponInfo;
import com.sankuai.waimai.store.util.DialogUtils2;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;

import java.util.HashMap;
import java.util.Map;

@Cube
public class SGDetailInviteBlock extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PoiManager poiContext;
    public GoodsSpu goodsSpu;
    public InviteFriendsActStreamer inviteFriendsAct;
    public ShareGetCouponInfo shareCouponInfo;
    public ExposeEntity exposeInfo;
    public ImageView leftIcon;
    public TextView leftTitle;
    public TextView rightTitle;
    public ImageView questionIcon;
    public View questionContainer;
    private SGInviteDialog inviteDialog;
    /**
     * Returns without doing anything if the activity is missing or finishing, or if no invite data
     * has been set, so the dialog is never built on a dead activity. The poi, goods and activity
     * ids are read once per call, and the same values feed the click event, the dialog and the
     * page event.
     */
    public static void showInviteDialog(SGDetailInviteBlock inviteBlock) {
        if (inviteBlock.getActivity() == null || inviteBlock.getActivity().isFinishing() || inviteBlock.inviteFriendsAct == null) {
            return;
        }
        // The ids come from the getters, so missing data is logged as -1 or an empty string rather
        // than causing a crash.
        JudasTracker.newEvent(inviteBlock.getActivity(), "").setCid(JudasTracker.getCid((Object) inviteBlock.getActivity())).put("", Long.valueOf(inviteBlock.getPoiId())).put("", Long.valueOf(inviteBlock.getGoodsId())).put("", inviteBlock.getActivityId()).send();

        Map<String, Object> businessInfo = new HashMap<>();
        businessInfo.put("", inviteBlock.getPoiId());
        businessInfo.put("", inviteBlock.getGoodsId());
        businessInfo.put("", inviteBlock.getActivityId());

        // The first call builds the dialog from the popup data. Later calls reuse the cached
        // instance instead of creating another dialog.
        if (inviteBlock.inviteDialog == null) {
            inviteBlock.inviteDialog = new SGInviteDialog(inviteBlock.getActivity(), inviteBlock.inviteFriendsAct.inviteFriendsActPop, businessInfo);
        } else {
            // The cached dialog is rebound to the current popup data and ids and then dismissed,
            // so the show call below presents it again with the fresh content.
            inviteBlock.inviteDialog.bindInviteData(inviteBlock.inviteFriendsAct.inviteFriendsActPop,businessInfo);
            DialogUtils2.dismiss(inviteBlock.inviteDialog);
        }
        DialogUtils2.show(inviteBlock.inviteDialog);

        JudasTracker.newPageEvent("", "").putAll(businessInfo).send();
    }

    public SGDetailInviteBlock(PoiManager poiManager) {
        this.poiContext = poiManager;
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.wm_sc_goods_detail_invite_activity_container, viewGroup, false);
    }

    @Override
    public final void bindViews(@NonNull View view) {
        super.bindViews(view);
        leftIcon = (ImageView) findView(R.id.left_icon);
        leftTitle = (TextView) findView(R.id.left_title);
        rightTitle = (TextView) findView(R.id.right_title);
        questionIcon = (ImageView) findView(R.id.question_icon);
        questionContainer = findView(R.id.question_container);

        // The question area is made visible whenever views are bound, whatever the layout's
        // default visibility is.
        questionContainer.setVisibility(View.VISIBLE);
        exposeInfo = new ExposeEntity("", questionIcon, "");
        ImageView mActivityArrow = (ImageView) findView(R.id.iv_activity_arrow);
        mActivityArrow.setImageDrawable(ArrowDrawableFactory.create(mActivityArrow.getContext(), R.dimen.wm_sc_common_dimen_5, R.dimen.wm_sc_common_dimen_8, R.color.wm_sg_color_999794, ArrowDrawableFactory.ArrowDirection.RIGHT));

        // Registration uses the entity built just above, so it must come after questionIcon has
        // been looked up.
        ExposeManager.getInstance().register(getActivity(), exposeInfo);
    }

    /**
     * Returns -1 when no PoiManager was passed in. For example, new SGDetailInviteBlock(null)
     * reports poi id -1 in every tracking call.
     */
    public long getPoiId() {
        if (poiContext == null) return -1L;
        return poiContext.getPoiId();
    }

    /**
     * Returns -1 until the caller assigns goodsSpu.
     */
    public long getGoodsId() {
        if (goodsSpu == null) return -1L;
        return goodsSpu.getId();
    }

    /**
     * Returns an empty string rather than null while shareCouponInfo is unset.
     */
    public String getActivityId() {
        if (shareCouponInfo == null) return "";
        return shareCouponInfo.activityID;
    }
}
