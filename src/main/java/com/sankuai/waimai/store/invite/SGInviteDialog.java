/*
 * An invite-friends popup dialog. The constructor inflates its layout, hands it to the base
 * dialog, and binds an InviteFriendsActPop. initView looks up the views and draws a right-pointing
 * arrow. bindInviteData loads the banner image, fills the texts, and wires two clicks. A content
 * click logs an event, opens the jump URL or starts login, then dismisses. A close click only
 * dismisses. bindInviteData writes to the views that initView assigns, so it relies on initView
 * having run first.
 */
package com.sankuai.waimai.store.invite;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.manager.user.UserManager;
import com.sankuai.waimai.store.newwidgets.roundview.RoundedImageView;
import com.sankuai.waimai.store.repository.model.InviteFriendsActPop;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.ui.common.CustomDialog;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;

import java.util.Map;

public class SGInviteDialog extends CustomDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView closeButton;
    private View contentContainer;
    private TextView couponMoney;
    private TextView couponTitle;
    private RoundedImageView bannerImage;
    private TextView inviteHint;
    private TextView moneyUnit;

    public SGInviteDialog(@NonNull Context context, final InviteFriendsActPop inviteFriendsActPop, final Map<String, Object> map) {
        // The layout is inflated with no parent and passed to the base dialog.
        super(context, LayoutInflater.from(context).inflate(R.layout.wm_st_common_invite_dlg, null, false));
        Object[] objArr = {context, inviteFriendsActPop, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            // On a redirect the data is never bound.
            return;
        }
        bindInviteData(inviteFriendsActPop, map);
    }

    @Override
    public final void initView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.bannerImage = (RoundedImageView) findView(R.id.iv_guide_picture);
        this.inviteHint = (TextView) findView(R.id.invite_hint);
        this.moneyUnit = (TextView) findView(R.id.tv_money_unit);
        this.couponMoney = (TextView) findView(R.id.coupon_money);
        this.couponTitle = (TextView) findView(R.id.coupon_title);
        this.contentContainer = findView(R.id.content_container);
        this.closeButton = (ImageView) findView(R.id.iv_close_button);
        ImageView imageView = (ImageView) findView(R.id.iv_activity_arrow);
        // The arrow is drawn in code from dimension and colour resources and does not depend on
        // the bound data.
        imageView.setImageDrawable(ArrowDrawableFactory.createArrow(imageView.getContext(), R.dimen.wm_sc_common_dimen_5, R.dimen.wm_sc_common_dimen_8, R.color.wm_sg_color_999794, ArrowDrawableFactory.ArrowDirection.RIGHT));
    }

    public final void bindInviteData(final InviteFriendsActPop inviteFriendsActPop, final Map<String, Object> map) {
        Object[] objArr = {inviteFriendsActPop, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (inviteFriendsActPop != null) {
            // The banner is requested at 310 by 308 dp, passed through DensityUtil.dp2px for this
            // context, at the quality level from ImageQualityUtil.
            ImageConfig.ImageLoadRequest request = ImageLoader.load(inviteFriendsActPop.imgUrl, DensityUtil.dp2px(getContext(), 310.0f), DensityUtil.dp2px(getContext(), 308.0f), ImageQualityUtil.getQuality());
            request.placeholder = R.drawable.wm_st_page_main_home_img_banner_default;
            // With fade-in off, the image replaces the placeholder directly.
            request.fadeIn = false;
            request.into(this.bannerImage);
            this.inviteHint.setText(inviteFriendsActPop.jumpTextOne);
            // The unit label shows only alongside a non-empty amount text. The amount view gets
            // sumAmountText either way.
            if (StringUtils2.isEmpty(inviteFriendsActPop.sumAmountText)) {
                this.moneyUnit.setVisibility(View.GONE);
            } else {
                this.moneyUnit.setVisibility(View.VISIBLE);
            }
            this.couponMoney.setText(inviteFriendsActPop.sumAmountText);
            this.couponTitle.setText(inviteFriendsActPop.jumpTextTwo);
            this.contentContainer.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                        return;
                    }
                    // The click is logged before any navigation. Every entry from the caller's map
                    // goes into the event, and the cid comes from this dialog's context.
                    JudasTracker.click(view.getContext(), "").putAll(map).setCid(JudasTracker.getCid(SGInviteDialog.this.getContext())).send();
                    // A logged-in user with an empty jump URL gets nothing opened. A logged-out
                    // user is sent to login, and this code never opens the URL afterwards.
                    if (UserManager.getInstance().isLogin()) {
                        if (!StringUtils2.isEmpty(inviteFriendsActPop.jumpUrl)) {
                            Router.open(SGInviteDialog.this.getContext(), inviteFriendsActPop.jumpUrl);
                        }
                    } else {
                        UserManager.login(SGInviteDialog.this.getContext());
                    }
                    // Dismiss runs on every path, after the open or login call.
                    SGInviteDialog.this.dismiss();
                }
            });
            // The close button only dismisses; no event is logged for it.
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                        return;
                    }
                    SGInviteDialog.this.dismiss();
                }
            });
        }
    }
}
