package com.sankuai.waimai.bussiness.order.detail.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.bussiness.order.base.utils.OrderActionUtils;
import com.sankuai.waimai.bussiness.order.detail.im.ImChatLauncher;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.network.response.PoiInfo2;
import com.sankuai.waimai.bussiness.order.detail.network.response.RiderInfo;
import com.sankuai.waimai.bussiness.order.detail.page.OrderDetailBlock;
import com.sankuai.waimai.foundation.utils.NumberUtils2;

/**
 * The status card's chat entrances: the order's group chat, or one entrance each for the shop and
 * the rider, with their unread counts.
 */
public final class OrderContactsPanel {
    public static ChangeQuickRedirect patchRedirect;

    private final Activity activity;
    private final String tag;
    private final OrderDetailBlock pageBlock;
    public OrderDetailResponse orderInfo;
    public boolean hasGroupChat;
    public boolean hasPoiContact;
    public boolean hasRiderContact;
    public boolean isGroupChatUnread;
    public boolean isPoiChatUnread;
    public boolean isRiderChatUnread;
    /** The shop's or rider's chat has its own entrance (no group chat). */
    public boolean poiContactPrimary;
    public boolean riderContactPrimary;
    /** The shop's or rider's chat is reached through the group chat. */
    public boolean poiContactSecondary;
    public boolean riderContactSecondary;

    public View imEntranceLayout;
    public View groupChatEntrance;
    public ImageView groupChatIcon;
    public TextView groupChatText;
    public TextView groupChatUnreadCount;
    public TextView groupChatDesc;
    public View singleChatEntrance;
    public View poiEntrance;
    public View entranceDivider;
    public View riderEntrance;
    public ImageView poiIcon;
    public TextView poiText;
    public TextView poiUnreadCount;
    public ImageView riderIcon;
    public TextView riderText;
    public TextView riderUnreadCount;

    public OrderContactsPanel(Activity activity, String tag, OrderDetailBlock pageBlock) {
        this.activity = activity;
        this.tag = tag;
        this.pageBlock = pageBlock;
    }

    /** A shop contact that is a chat the user may open. */
    public final boolean isPoiChatAvailable(PoiInfo2.ContactWay contactWay) {
        return contactWay != null && contactWay.type == OrderActionUtils.TYPE_IM && contactWay.poiIm != null && contactWay.poiIm.dxId > 0;
    }

    /** A rider contact that is a chat the user may open. */
    public final boolean isRiderChatAvailable(RiderInfo.RiderContact riderContact) {
        return riderContact != null && riderContact.type == OrderActionUtils.riderImType && riderContact.riderDxId > 0;
    }

    /** Shows the entrances the order offers. */
    public final void setOrderInfo(final OrderDetailResponse orderDetailResponse) {
        this.orderInfo = orderDetailResponse;
        if (this.imEntranceLayout == null || orderDetailResponse == null) {
            return;
        }
        this.hasGroupChat = orderDetailResponse.groupChatInfo != null && orderDetailResponse.groupChatInfo.chatId > 0;
        this.hasPoiContact = false;
        if (orderDetailResponse.poiInfo != null && orderDetailResponse.poiInfo.contactWay != null) {
            for (PoiInfo2.ContactWay contactWay : orderDetailResponse.poiInfo.contactWay) {
                if (isPoiChatAvailable(contactWay)) {
                    this.hasPoiContact = true;
                    setText(this.poiText, contactWay.typeText);
                }
            }
        }
        this.hasRiderContact = false;
        if (orderDetailResponse.riderInfo != null && orderDetailResponse.riderInfo.contactWay != null) {
            for (final RiderInfo.RiderContact riderContact : orderDetailResponse.riderInfo.contactWay) {
                if (isRiderChatAvailable(riderContact)) {
                    this.hasRiderContact = true;
                    setText(this.riderText, riderContact.typeText);
                    this.riderEntrance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImChatLauncher.openRiderChat(OrderContactsPanel.this.activity, NumberUtils2.parseLong(orderDetailResponse.orderIdText, 0L), riderContact, OrderContactsPanel.this.tag);
                        }
                    });
                }
            }
        }
        this.poiContactPrimary = this.hasPoiContact && !this.hasGroupChat;
        this.poiContactSecondary = this.hasPoiContact && this.hasGroupChat;
        this.riderContactPrimary = this.hasRiderContact && !this.hasGroupChat;
        this.riderContactSecondary = this.hasRiderContact && this.hasGroupChat;
        if (this.hasGroupChat) {
            setText(this.groupChatText, orderDetailResponse.groupChatInfo.title);
        }
        this.groupChatEntrance.setVisibility(this.hasGroupChat ? View.VISIBLE : View.GONE);
        this.singleChatEntrance.setVisibility(!this.hasGroupChat && (this.hasPoiContact || this.hasRiderContact) ? View.VISIBLE : View.GONE);
        this.poiEntrance.setVisibility(this.hasPoiContact ? View.VISIBLE : View.GONE);
        this.riderEntrance.setVisibility(this.hasRiderContact ? View.VISIBLE : View.GONE);
        this.entranceDivider.setVisibility(this.hasPoiContact && this.hasRiderContact ? View.VISIBLE : View.GONE);
        this.imEntranceLayout.setVisibility(this.hasGroupChat || this.hasPoiContact || this.hasRiderContact ? View.VISIBLE : View.GONE);
    }

    /** The unread count on a badge; none hides it. */
    public final void setBadgeCount(TextView badge, int count) {
        if (badge == null) {
            return;
        }
        if (count <= 0) {
            badge.setVisibility(View.GONE);
            return;
        }
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(View.VISIBLE);
    }

    private static void setText(TextView textView, String text) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }
}
