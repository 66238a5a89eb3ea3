/*
 * Shows an invite-friends activity banner and, when it is tapped, a dialog for that activity.
 * bindViews finds the views and registers an exposure entity with the ExposeManager. bindActivity
 * then fills the banner from the activity's streamer and sets the click handler. The click sends a
 * tracking event and opens the dialog, which is created once and then rebound on later taps.
 * buildTrackingParams builds a fresh map on each call, so the banner exposure, the click and the
 * dialog events each carry their own copy.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.ExposeTarget;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.invite.SGInviteDialog;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.repository.model.InviteFriendsActPop;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.util.DialogUtils2;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;

import java.util.HashMap;
import java.util.Map;

public final class InviteActivityBlock extends BaseBlock {
    private TextView rightTitle;
    private ImageView leftIcon;
    private TextView leftTitle;
    private RestMenuResponse.ActivityInfo activityInfo;
    private SGInviteDialog inviteDialog;
    private ExposeEntity exposeEntity;
    private PoiManager poiManager;

    public InviteActivityBlock(@NonNull Context context, PoiManager poiManager) {
        super(context);
        this.poiManager = poiManager;
    }

    @Override
    public final void bindViews() {
        leftIcon = (ImageView) findView(R.id.left_icon);
        leftTitle = (TextView) findView(R.id.left_title);
        rightTitle = (TextView) findView(R.id.right_title);

        // Only the parameters of the exposure entity are set later, in bindActivity.
        exposeEntity = new ExposeEntity("", rootView);
        ImageView arrowView = (ImageView) findView(R.id.iv_activity_arrow);
        arrowView.setImageDrawable(ArrowDrawableFactory.create(arrowView.getContext(), R.dimen.wm_sc_common_dimen_5, R.dimen.wm_sc_common_dimen_8, R.color.wm_sg_color_999794, ArrowDrawableFactory.ArrowDirection.RIGHT));
        // The context is cast to ExposeTarget, so the hosting context must implement it.
        ExposeManager.getInstance().register((ExposeTarget) context, exposeEntity);

    }

    /**
     * The info argument must not be null, because its streamer is read at once.
     */
    public final void bindActivity(RestMenuResponse.ActivityInfo info) {
        this.activityInfo = info;

        // Without a streamer the block is hidden, and the method returns before the exposure
        // parameters and the click listener are set.
        if (activityInfo.streamer == null) {
            hide();
            return;
        }

        exposeEntity.setParams(buildTrackingParams());

        leftTitle.setText(this.activityInfo.streamer.actStreamerTextOne);
        rightTitle.setText(getContext().getString(R.string.wm_sc_common_view_detail));
        ImageConfig.Builder builder = ImageLoader.load(this.activityInfo.streamer.actStreamerIconUrl);
        builder.placeholderResId = R.drawable.wm_sc_common_loading_large;
        builder.into(leftIcon);

        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Map<String, Object> judasParams = buildTrackingParams();
                JudasTracker.click(context, "").withContext(context).putAll(judasParams).send();
                showInviteDialog();
            }
        });
    }

    private void showInviteDialog() {
        // Returns quietly when there is no streamer, or when the pop data or its image URL is
        // empty.
        if (activityInfo == null || activityInfo.streamer == null) {
            return;
        }
        InviteFriendsActPop inviteFriendsActPop = this.activityInfo.streamer.inviteFriendsActPop;
        if (inviteFriendsActPop == null || StringUtils2.isEmpty(inviteFriendsActPop.imgUrl)) {
            return;
        }
        Map<String, Object> clickJudasParams = buildTrackingParams();

        // The dialog is built on the first tap. Later taps dismiss the same instance, rebind it
        // with the current pop data and parameters, and show it again.
        if (inviteDialog == null) {
            inviteDialog = new SGInviteDialog(getContext(), inviteFriendsActPop, clickJudasParams);
        } else {
            DialogUtils2.dismiss(inviteDialog);
            inviteDialog.bindInviteData(inviteFriendsActPop, clickJudasParams);
        }
        DialogUtils2.show(inviteDialog);

        Map<String, Object> judasParams = buildTrackingParams();
        // The exposure event is sent after the dialog is shown.
        JudasTracker.expose(context, "").putAll(judasParams).send();

    }

    /**
     * The activity id falls back to an empty string when no activity is bound yet, so the map can
     * be built before bindActivity has run.
     */
    Map<String, Object> buildTrackingParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("", poiManager.getPoiId());
        map.put("activity_id", activityInfo == null ? "" : activityInfo.activityId);
        map.put("", "");
        return map;
    }

}
