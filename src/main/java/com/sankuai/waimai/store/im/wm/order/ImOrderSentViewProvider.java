/*
 * Draws the order card shown for an order message in the chat list. createView2 inflates the
 * layout, sets its width and keeps an ImOrderInfoViewHolder in the view's tag. bindView2 reads
 * that tag back and binds the order parsed from the message. The holder exists only in the tag, so
 * a view must come from createView2 before bindView2 can fill it.
 */
package com.sankuai.waimai.store.im.wm.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.waimai.business.im.common.message.MessageViewRenderer;
import com.sankuai.waimai.store.im.wm.model.ImOrderData;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;

public final class ImOrderSentViewProvider implements MessageViewRenderer {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final View createView2(Context context, MessageEntity<GeneralMessage> messageEntity, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{context, messageEntity, parent}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, messageEntity, parent}, this, patchRedirect, false, "");
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.wm_sc_common_im_order_sent_holder, parent, false);
        // Width is the screen width minus two dimension offsets; for example, a 1080 px screen
        // with offsets of 132 and 76 px gives 872 px.
        int availWidth = DensityUtil.getScreenWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_66) - context.getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_38);
        // AbsListView.LayoutParams suits a view placed in a list; the height wraps the card
        // content.
        itemView.setLayoutParams(new AbsListView.LayoutParams(availWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImOrderInfoViewHolder orderInfoViewHolder = new ImOrderInfoViewHolder(context);
        // The block binds to the inner container, not the whole item view.
        orderInfoViewHolder.attachView(itemView.findViewById(R.id.rl_im_order_info_container));
        itemView.setTag(orderInfoViewHolder);
        return itemView;
    }

    @Override
    public final void bindView2(View view, MessageEntity<GeneralMessage> messageEntity) {
        if (PatchProxy.isSupport(new Object[]{view, messageEntity}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, messageEntity}, this, patchRedirect, false, "");
            return;
        }
        ImOrderInfoViewHolder orderInfoViewHolder = (ImOrderInfoViewHolder) view.getTag();
        // A view with no holder in its tag, or a missing message, is left as it is.
        if (orderInfoViewHolder == null || messageEntity == null) {
            return;
        }
        orderInfoViewHolder.bindOrderInfo(ImOrderData.convert(messageEntity.message).orderInfo);
    }
}
