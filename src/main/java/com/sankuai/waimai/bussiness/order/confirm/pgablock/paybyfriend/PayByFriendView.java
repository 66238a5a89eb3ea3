/*
 * Renders the pay-by-friend checkbox row and its guide bubble. It also holds state that the block
 * reads: selected, which goes into the submit parameters, and guideShown, which limits the
 * exposure log. onViewCreated must run before render, because render uses the root, text view,
 * icon and bubble that onViewCreated sets up. Tapping the icon toggles selected and logs a click.
 * The first time the option is selected, it also shows the bubble above the page's anchor view and
 * records that in shared preferences.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.paybyfriend;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.utils.PopupUtils;
import com.sankuai.waimai.share.ShareUtils;

public final class PayByFriendView extends BlockView {
    public static ChangeQuickRedirect redirect;
    ImageView checkIcon;
    /**
     * Created in onViewCreated. render and the click handler both show or hide this one instance.
     */
    PayByFriendBubble bubble;
    OrderConfirmPage confirmAgent;
    private TextView descView;
    /**
     * Reset by render. Set by PayByFriendBlock.onShow once the exposure is logged.
     */
    boolean guideShown;
    private View root;
    /**
     * Kept across renders while the row stays visible. render clears it when the row is hidden, so
     * a hidden row submits false.
     */
    boolean selected;

    public PayByFriendView(Context context, OrderConfirmPage orderConfirmPage) {
        super(context);
        Object[] objArr = {context, orderConfirmPage};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7459558e687afffef58ffd74cfbc7a1b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7459558e687afffef58ffd74cfbc7a1b");
        } else {
            this.confirmAgent = orderConfirmPage;
        }
    }

    @Override
    public final void onViewCreated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "35bc9778f54d2d0d6bee070b42705b7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "35bc9778f54d2d0d6bee070b42705b7d");
            return;
        }
        super.onViewCreated();
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = redirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "a20ec02fb879a6da9d33f586fbcbeb9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "a20ec02fb879a6da9d33f586fbcbeb9b");
            return;
        }
        this.root = rootView;
        // The row stays hidden until render finds pay-by-friend available.
        this.root.setVisibility(View.GONE);
        this.descView = (TextView) rootView.findViewById(R.id.txt_order_friend_pay_desc);
        this.checkIcon = (ImageView) rootView.findViewById(R.id.iv_friend_pay_cb_icon);
        this.bubble = new PayByFriendBubble(context);
        this.checkIcon.setSelected(this.selected);
        this.checkIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr3 = {view};
                ChangeQuickRedirect changeQuickRedirect3 = redirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "22042215c21cd46a56dbe45d0c5c77e3", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "22042215c21cd46a56dbe45d0c5c77e3");
                    return;
                }
                PayByFriendView.this.selected = !PayByFriendView.this.selected;
                PayByFriendView.this.checkIcon.setSelected(PayByFriendView.this.selected);
                // Defaults to false when the key has never been written, so the first selection
                // shows the bubble.
                boolean guideShownBefore = SpUtils.getBoolean(PayByFriendView.this.context, "order_confirm_friend_pay_guide_first", false);
                // The guide bubble is shown only the first time the option is selected
                if (PayByFriendView.this.selected && !guideShownBefore) {
                    PayByFriendBubble payByFriendBubble = PayByFriendView.this.bubble;
                    // The bubble is placed relative to whatever view the page's anchorViewData
                    // holds at tap time.
                    View anchorView = PayByFriendView.this.confirmAgent.anchorViewData.getValue();
                    Object[] objArr4 = {anchorView};
                    ChangeQuickRedirect changeQuickRedirect4 = PayByFriendBubble.redirect;
                    if (PatchProxy.isSupport(objArr4, payByFriendBubble, changeQuickRedirect4, false, "a3950bea74bbd25a119130f03f846160", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr4, payByFriendBubble, changeQuickRedirect4, false, "a3950bea74bbd25a119130f03f846160");
                    } else {
                        int[] location = new int[2];
                        anchorView.getLocationOnScreen(location);
                        // Measuring with 0, 0 (UNSPECIFIED) gives the bubble's natural height
                        // before it is shown.
                        payByFriendBubble.contentView.measure(0, 0);
                        // 48 is Gravity.TOP. y is the anchor's top minus the bubble height plus
                        // 12dp, so the bubble sits above the anchor and overlaps it by 12dp. For
                        // example, an anchor at y=1000 with a 120px bubble at density 3 gives 1000
                        // - 120 + 36 = 916.
                        PopupUtils.showAtLocation(payByFriendBubble, anchorView, 48, location[0], location[1] - payByFriendBubble.contentView.getMeasuredHeight() + DisplayUtils.dp2px(payByFriendBubble.context, 12.0f));
                    }
                    // Written only on this first-show path, so later selections take the else
                    // branch and only hide the bubble.
                    SpUtils.putBoolean(PayByFriendView.this.context, "order_confirm_friend_pay_guide_first", true);
                } else {
                    // Deselecting, or selecting after the guide was already seen, dismisses any
                    // bubble still showing.
                    PayByFriendView.this.bubble.hideBubble();
                }
                JudasLogger.click("b_waimai_waa0f92i_mc").setCid("c_ykhs39e").send();
            }
        });
    }

    public final void render(PayByFriendInfo payByFriendInfo) {
        Object[] objArr = {payByFriendInfo};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f4ebc325f9148af59651eb99424858c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f4ebc325f9148af59651eb99424858c4");
            return;
        }
        // Cleared on every render, so PayByFriendBlock.onShow may log one exposure for this
        // render.
        this.guideShown = false;
        // The cast requires the context to be an Activity. That holds on every render, because the
        // cast runs before the support flags are checked.
        if (payByFriendInfo.supportPayByFriend && !payByFriendInfo.enhancePayByFriend && ShareUtils.canShare((Activity) context)) {
            this.root.setVisibility(View.VISIBLE);
            this.descView.setText(payByFriendInfo.payByFriendTip);
            // Re-applies the kept selection, so a re-render keeps the user's choice.
            this.checkIcon.setSelected(this.selected);
            PayByFriendBubble payByFriendBubble = this.bubble;
            String bubbleDesc = payByFriendInfo.payByFriendBubbleDesc;
            Object[] objArr2 = {bubbleDesc};
            ChangeQuickRedirect changeQuickRedirect2 = PayByFriendBubble.redirect;
            if (PatchProxy.isSupport(objArr2, payByFriendBubble, changeQuickRedirect2, false, "9a7068bb341d88606e3baa52b98003ae", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, payByFriendBubble, changeQuickRedirect2, false, "9a7068bb341d88606e3baa52b98003ae");
            } else {
                payByFriendBubble.tipView.setText(bubbleDesc);
            }
            // Dismisses any bubble left open from an earlier tap when new data arrives.
            this.bubble.hideBubble();
            return;
        }
        this.root.setVisibility(View.GONE);
        this.bubble.hideBubble();
        // Dropping the selection means the submit map gets pay_by_friend false while the row is
        // hidden.
        this.selected = false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_confirm_friend_pay;
    }
}
