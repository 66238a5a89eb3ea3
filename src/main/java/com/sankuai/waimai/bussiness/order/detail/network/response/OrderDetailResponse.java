/*
 * Top-level order detail payload that Gson parses onto BaseResponse, with each page area held as
 * its own model object and a few fields that have no serialized key. The helper methods only read
 * those models. findNavigateBar scans the navigate bar list, hasImEntrance builds on
 * hasGroupChatEntrance and the ext info, and isPaid reads the common info. Each helper treats a
 * null area as absent, and three of them first let a replacement registered on patchRedirect
 * answer.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import java.util.List;

public final class OrderDetailResponse extends BaseResponse {

    @SerializedName("address_modify_info")
    public OrderModifyInfo addressModifyInfo;

    @SerializedName("order_common_info")
    public OrderCommonInfo orderCommonInfo;

    @SerializedName("navigate_bar")
    public List<NavigateBarItem> navigateBar;

    @SerializedName("user_info")
    public UserInfo userInfo;

    @SerializedName("rider_info")
    public RiderInfo riderInfo;

    @SerializedName("poi_info")
    public PoiInfo2 poiInfo;

    @SerializedName("lottery_info")
    public LotteryInfo lotteryInfo;

    /** Whether the page shows the map expanded (the map's lottery report tells 2, else 1). */
    public boolean isExpanded;

    @SerializedName("yunying_area")
    public OperationArea yunyingArea;

    @SerializedName("order_status_desc")
    public OrderStatusDesc orderStatusDesc;

    @SerializedName("order_operate_area")
    public OrderOperateArea orderOperateArea;

    @SerializedName("order_ext_info")
    public OrderExtInfo orderExtInfo;

    @SerializedName("order_remind_info")
    public OrderRemindInfo orderRemindInfo;

    @SerializedName("insurance_area")
    public InsuranceInfo insuranceArea;

    @SerializedName("order_feedback_info")
    public OrderFeedbackInfo orderFeedbackInfo;

    @SerializedName("attention_info")
    public DeliveryTip attentionInfo;

    @SerializedName("city_delivery_area")
    public StatusCard cityDeliveryArea;

    @SerializedName("self_delivery_area")
    public SelfDeliveryArea selfDeliveryArea;

    @SerializedName("rx_status_info_area")
    public RxStatusInfoArea rxStatusInfoArea;

    @SerializedName("popup_info")
    public List<PopupInfo> popupInfoList;

    @SerializedName("order_status_push_reminder_info")
    public OrderStatusPushReminderInfo orderStatusPushReminderInfo;

    @SerializedName("no_rider_confirm_info")
    public NoRiderConfirmInfo noRiderConfirmInfo;

    @SerializedName("group_chat_info")
    public GroupChatEntrance groupChatInfo;

    @SerializedName("privacy_phone_info")
    public PrivacyPhoneInfo privacyPhoneInfo;

    public boolean isEditable;

    public String orderIdText;
    @SerializedName("server_time")
    public long serverTime;

    public long pageValue;

    public String pageText;

    public String pageExtra;

    public boolean pageFlag;

    /** The notice that an order again shows. */
    public String noticeText;

    /** The user closed the notification-settings notice. */
    public boolean msgNoticeDismissed;

    /**
     * Static hook that the helpers below hand to PatchProxy. When isSupport reports a registered
     * replacement, its result is used and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns the first navigate bar item whose type equals the argument, so with duplicate types
     * the earliest in list order wins. A null or empty list, or no match, yields null. Example:
     * for items of types 1, 3, 3, a call with 3 returns the second item.
     */
    public final NavigateBarItem findNavigateBar(int type) {
        Object[] objArr = {Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // With a replacement registered, its result is cast and returned and the scan never runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3085e463baa65e53a11372026a4258e3", 4611686018427387904L)) {
            return (NavigateBarItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3085e463baa65e53a11372026a4258e3");
        }
        if (this.navigateBar != null && this.navigateBar.size() > 0) {
            for (NavigateBarItem navigateBarItem : this.navigateBar) {
                if (navigateBarItem.type == type) {
                    return navigateBarItem;
                }
            }
        }
        return null;
    }

    /**
     * A group chat entrance alone is enough for true. Only without one does the answer fall to
     * orderExtInfo.isImNewStyle(), and with neither a chat title nor ext info the result is false.
     */
    public final boolean hasImEntrance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "53286c22fdfd435f258d1245ca5e67fa", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "53286c22fdfd435f258d1245ca5e67fa")).booleanValue();
        } else if (hasGroupChatEntrance()) {
            return true;
        } else {
            if (this.orderExtInfo != null) {
                return this.orderExtInfo.isImNewStyle();
            }
            return false;
        }
    }

    public final boolean hasGroupChatEntrance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ac971488d85c011afe2433e7a4ad8e5c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ac971488d85c011afe2433e7a4ad8e5c")).booleanValue();
        }
        // TextUtils.isEmpty counts both null and "" as empty, so a chat block with a blank title
        // is not an entrance.
        return this.groupChatInfo != null && !TextUtils.isEmpty(this.groupChatInfo.title);
    }

    /**
     * Unlike the helpers above, this one skips the patch check. Paid means payStatus is exactly 1,
     * and a missing common info block reads as unpaid.
     */
    public final boolean isPaid() {
        return this.orderCommonInfo != null && this.orderCommonInfo.payStatus == 1;
    }
}
