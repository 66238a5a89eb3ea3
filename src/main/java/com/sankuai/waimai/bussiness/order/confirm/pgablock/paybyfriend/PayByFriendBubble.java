/*
 * A small popup that shows the pay-by-friend guide text. It inflates its bubble layout once, in
 * the constructor, and keeps the TextView. PayByFriendView.render sets the text through that
 * TextView, and the click handler shows the bubble above the page's anchor view. hideBubble
 * dismisses it through PopupUtils.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.paybyfriend;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.utils.PopupUtils;

public final class PayByFriendBubble extends PopupWindow {
    public static ChangeQuickRedirect redirect;
    Context context;
    View contentView;
    TextView tipView;

    public PayByFriendBubble(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7cd043b14dad6af4eea5596219c0a7c4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7cd043b14dad6af4eea5596219c0a7c4");
            return;
        }
        this.context = context;
        // -2 is WRAP_CONTENT for both height and width, so the popup sizes itself to the inflated
        // bubble.
        setHeight(-2);
        setWidth(-2);
        // Outside touches dismiss the popup. On Android this needs a background drawable, which
        // the transparent ColorDrawable below supplies.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        // Inflated with a null parent, so the layout root's own layout params are not applied. The
        // popup's wrap-content size governs instead.
        this.contentView = LayoutInflater.from(context).inflate(R.layout.wm_order_confirm_pay_by_friend_bubble, (ViewGroup) null, false);
        this.tipView = (TextView) this.contentView.findViewById(R.id.txt_friend_pay_bubble);
        setContentView(this.contentView);
    }

    public final void hideBubble() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "86b6046bfe4d4d9cdcca7dca3144dbff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "86b6046bfe4d4d9cdcca7dca3144dbff");
        } else {
            PopupUtils.dismiss(this);
        }
    }
}
