package com.sankuai.waimai.store.im.wm.order;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.waimai.business.im.common.message.MessageViewRenderer;
import com.sankuai.waimai.business.im.utils.ImJudasConstants;
import com.sankuai.waimai.log.judas.JudasManualManager;
import com.sankuai.waimai.store.im.wm.ImSessionInfo;
import com.sankuai.waimai.store.im.wm.model.ImOrderData;
import com.sankuai.waimai.store.im.wm.model.ImOrderInfo;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.DrawableUtil;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;

import java.util.HashSet;

/**
 * Draws an order card with a send button and an optional remind button. Click listeners and
 * analytics are wired to the session info passed in.
 */
public final class ImSendOrderViewProvider implements MessageViewRenderer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built on the first bind and then shared by every button this provider binds, so colours and
     * sizes come from the context of that first bind.
     */
    private Drawable orderButtonBackground;
    private Drawable remindButtonBackground;
    /**
     * Order ids whose view event was already logged; the set lives as long as the provider and
     * nothing here removes entries.
     */
    private HashSet<Long> exposedOrderIds;
    /**
     * May be null; then button clicks do nothing and the view event is logged with id 0.
     */
    ImSessionInfo actionListener;

    public ImSendOrderViewProvider(ImSessionInfo sessionInfo) {
        if (PatchProxy.isSupport(new Object[]{sessionInfo}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{sessionInfo}, this, patchRedirect, false, "");
            return;
        }
        exposedOrderIds = new HashSet<>();
        actionListener = sessionInfo;
    }

    @Override
    public final View createView2(Context context, MessageEntity<GeneralMessage> messageEntity, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{context, messageEntity, parent}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, messageEntity, parent}, this, patchRedirect, false, "");
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.wm_sc_common_im_send_order_holder, parent, false);
        // Leaves a dimen_10 margin on each side; for example, 1080 px minus 2 × 30 px gives 1020
        // px.
        int availWidth = DensityUtil.getScreenWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_10) * 2;
        itemView.setLayoutParams(new AbsListView.LayoutParams(availWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The holder keeps its child views so bindView2 can reach them through the tag without
        // looking them up again.
        ViewHolder holder = new ViewHolder();
        holder.orderInfoHolder = new ImOrderInfoViewHolder(context);
        holder.orderInfoHolder.attachView(itemView.findViewById(R.id.rl_im_order_info_container));

        holder.buttonContainer = (LinearLayout) itemView.findViewById(R.id.ll_common_im_send_order_button_container);
        holder.sendButton = (TextView) itemView.findViewById(R.id.tv_common_im_send_order_button);
        holder.remindButton = (TextView) itemView.findViewById(R.id.tv_common_im_remind_order_button);

        itemView.setTag(holder);
        return itemView;
    }

    @Override
    public final void bindView2(View view, MessageEntity<GeneralMessage> messageEntity) {
        if (PatchProxy.isSupport(new Object[]{view, messageEntity}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, messageEntity}, this, patchRedirect, false, "");
            return;
        }
        Context context = view.getContext();
        ViewHolder holder = (ViewHolder) view.getTag();
        // A view not built by createView2 has no ViewHolder tag and is skipped, as is a null
        // message.
        if (holder == null || messageEntity == null) {
            return;
        }
        final GeneralMessage generalMessage = messageEntity.message;
        final ImOrderData orderData = ImOrderData.convert(generalMessage);
        final ImOrderInfo orderInfo = orderData.orderInfo;
        holder.orderInfoHolder.bindOrderInfo(orderInfo);
        // The outlined backgrounds are built only once, on the first bind, and reused by every
        // later bind.
        if (orderButtonBackground == null) {
            orderButtonBackground = new DrawableUtil.Builder()
                    .strokeColor(ColorUtils2.getColor(context, R.color.wm_sg_color_FFA200))
                    .strokeWidth(context.getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_1))
                    .cornerRadius((float) context.getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_13)).build();
        }
        holder.sendButton.setBackground(orderButtonBackground);
        if (remindButtonBackground == null) {
            remindButtonBackground = new DrawableUtil.Builder()
                    .strokeColor(ColorUtils2.getColor(context, R.color.wm_sg_color_c9c5c2))
                    .strokeWidth(context.getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_1))
                    .cornerRadius((float) context.getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_13)).build();
        }
        holder.remindButton.setBackground(remindButtonBackground);
        // Analytics label: the send text alone, or the send and remind texts joined by a comma
        // when the remind button shows. Both click listeners and the view event report this same
        // label.
        String buttonLabel = context.getString(R.string.wm_sc_common_im_send_order);
        if (orderData.isShowRemind) {
            // With two buttons the row is right-aligned. With only the send button it is centred,
            // and GONE removes the remind button from the layout instead of just hiding it.
            holder.buttonContainer.setGravity(Gravity.RIGHT);
            holder.remindButton.setVisibility(View.VISIBLE);
            buttonLabel = buttonLabel + "," + context.getString(R.string.wm_sc_common_im_remind_order);
        } else {
            holder.buttonContainer.setGravity(Gravity.CENTER);
            holder.remindButton.setVisibility(View.GONE);
        }
        // A final copy is needed so the anonymous listeners below can capture it.
        final String label = buttonLabel;
        // Listeners are replaced on every bind, so a reused view's buttons always act on the order
        // most recently bound to it.
        holder.sendButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "");
                    return;
                }
                // Without session info the click is ignored and no click event is logged.
                if (actionListener != null) {
                    JudasManualManager.click("")
                            .setCid(ImJudasConstants.CID)
                            .addValue("", actionListener.getPoiId())
                            .addValue("button_nm", label)
                            .send();
                    // The click is logged before the callback runs, so it is recorded even if the
                    // callback fails.
                    actionListener.onSendOrder(orderInfo, generalMessage);
                }
            }
        });
        holder.remindButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "");
                    return;
                }
                if (actionListener != null) {
                    JudasManualManager.click("")
                            .setCid(ImJudasConstants.CID)
                            .addValue("", actionListener.getPoiId())
                            .addValue("button_nm", label)
                            .send();
                    // Gets the same order and message as the send callback; only the ImSessionInfo
                    // method called differs.
                    actionListener.onRemindOrder(orderInfo, generalMessage);
                }
            }
        });
        // Id sent with the view event; it stays 0 when there is no session info.
        long sessionId = 0L;
        if (actionListener != null) {
            sessionId = actionListener.getPoiId();
        }
        // 每个订单只上报一次曝光
        if (!exposedOrderIds.contains(orderInfo.orderViewID)) {
            JudasManualManager.view("")
                    .setCid(ImJudasConstants.CID)
                    .addValue("", sessionId)
                    .addValue("button_nm", buttonLabel)
                    .send();
            exposedOrderIds.add(orderInfo.orderViewID);
        }
    }

    /**
     * Holds the child views of one send-order item; it is stored in the item's tag by createView2
     * and read back in bindView2.
     */
    public static final class ViewHolder {
        public ImOrderInfoViewHolder orderInfoHolder;
        public LinearLayout buttonContainer;
        public TextView sendButton;
        public TextView remindButton;
    }
}
