/*
 * Fills the delivery section of an order detail screen: recipient and expected-time rows, an
 * insurance entry, the rider's name and contact icons, a grouped logistics number with a copy
 * button, and an address-change entry. create() fetches the shared order data and onBindView()
 * looks up every view, so both must run before any render or bind method. renderOrderDetail()
 * draws from the order response, while the host calls bindDelivery() and bindDeliveryFeedback()
 * with rider and address data. Click handlers read fields at click time (shareData, riderCallable,
 * dialPhone), so the latest bind decides their behaviour. The unread IM count lives in
 * riderImMsgCount, which the chat listener or setRiderImMsgCount() can change.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.delivery;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.bussiness.order.base.model.GetOrderDetailResponse;
import com.sankuai.waimai.bussiness.order.base.utils.OrderActionUtils;
import com.sankuai.waimai.bussiness.order.detail.im.ImChatLauncher;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.network.response.RiderInfo;
import com.sankuai.waimai.bussiness.order.detail.platform.OrderDetailShareData;
import com.sankuai.waimai.bussiness.order.detail.util.OrderDetailTextUtils;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.NumberUtils2;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.foundation.utils.PhoneUtils;
import com.sankuai.waimai.imbase.manager.ImMessageManager;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.modular.eventbus.sharedata.ShareDataManager;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.modular.blockimpl.ActivityBlock;
import com.sankuai.waimai.platform.widget.dial.injection.DialInjector;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

public class ExpressDeliverBlock extends ActivityBlock<GetOrderDetailResponse>
        implements DeliveryBlockView {

    //物流id
    protected LinearLayout logisticsIdLayout;
    protected TextView logisticsIdText;
    protected TextView logisticsIdCopyButton;

    protected TextView deliverServiceTypeText; //送货信息/自配送信息
    protected TextView contactRiderText;//联系骑手标题
    protected ImageView riderImImage;
    protected ImageView riderTelImage;//对应的电话Icon
    protected TextView riderImMsgCountText;
    /**
     * Unread rider chat count, written by the IM unread listener or setRiderImMsgCount() and
     * returned by getDeliveryStatus(); the badge shows it capped at 99.
     */
    protected int riderImMsgCount;

    protected LinearLayout riderLayout; //骑手名字布局
    protected TextView riderNameText; //骑手名字
    protected View riderArrow; //骑手箭头

    protected ViewGroup expectedTimeLayout; //配送信息预计送达时间布局
    protected TextView timeTitleText; //预计送达时间/期望配送时间
    protected TextView expectedTimeText; //预计送达时间具体内容

    protected TextView deliverTipText; //配送信息title (配送/自提)
    protected TextView deliverNameText; //配送信息 姓名
    protected TextView deliverPhoneText; //配送信息 手机
    protected TextView deliverAddressText; //配送信息 地址
    protected TextView deliverServiceText;
    protected ViewGroup deliverServiceLayout;
    protected RelativeLayout deliverInfoLayout;//配送信息布局
    protected LinearLayout selfDeliveryPhoneLayout;
    protected TextView selfDeliverPhoneText;//自配送电话

    //保价Layout
    protected ViewGroup insuranceLayout;
    protected TextView insuranceNameText;

    //外卖修改地址layout
    protected LinearLayout modifyAddressLayout;
    protected TextView modifyAddressText;//修改地址名字

    //记录当前是否可以拨打电话的状态
    protected boolean riderCallable;

    /**
     * Number handed to the dial presenter with the rider's phone; it is replaced on every
     * bindDelivery() call and read only when the phone icon is tapped.
     */
    protected String dialPhone;

    /**
     * Order identifiers shared across the screen's blocks; the copy, rider, IM and phone handlers
     * all dereference it, so it must be set before any of them run.
     */
    protected OrderDetailShareData shareData;

    @Override
    public void create() {
        super.create();
        // Looked up by context and class, so every block on the same screen that asks for
        // OrderDetailShareData receives the same holder.
        shareData = ShareDataManager.getData(getContext(), OrderDetailShareData.class);
    }

    @Override
    public void onBindView(View view) {
        deliverServiceTypeText = view.findViewById(R.id.txt_order_deliver_service_type);
        contactRiderText = view.findViewById(R.id.txt_order_deliver_service_contact_rider);
        riderImImage = view.findViewById(R.id.img_rider_im);
        riderTelImage = view.findViewById(R.id.img_rider_tel);
        riderImMsgCountText = view.findViewById(R.id.txt_order_rider_im_msg_count);

        riderLayout = view.findViewById(R.id.layout_order_detail_rider);
        riderNameText = view.findViewById(R.id.txt_detail_rider_name);
        riderArrow = view.findViewById(R.id.txt_detail_rider_arrow);

        expectedTimeLayout = view.findViewById(R.id.layout_deliver_expected_time);
        timeTitleText = view.findViewById(R.id.txt_order_detail_time_title);
        expectedTimeText = view.findViewById(R.id.txt_order_deliver_expected_time);

        deliverTipText = view.findViewById(R.id.txt_order_deliver_tip);
        deliverNameText = view.findViewById(R.id.txt_order_deliver_name);
        deliverPhoneText = view.findViewById(R.id.txt_order_deliver_phone);
        deliverAddressText = view.findViewById(R.id.txt_order_deliver_address);
        deliverServiceText = view.findViewById(R.id.txt_order_deliver_service);
        deliverServiceLayout = view.findViewById(R.id.layout_deliver_service);
        deliverInfoLayout = view.findViewById(R.id.rl_layout_deliver_info);
        selfDeliveryPhoneLayout = view.findViewById(R.id.layout_self_delivery_phone);
        selfDeliverPhoneText = view.findViewById(R.id.txt_order_self_deliver_phone);

        logisticsIdLayout = view.findViewById(R.id.layout_logistics_id);
        logisticsIdText = view.findViewById(R.id.tv_logistics_id);
        logisticsIdCopyButton = view.findViewById(R.id.btn_logistics_id_copy);
        // The copy button copies the text shown in logisticsIdText, which holds the grouped form;
        // copyToClipboard() strips the spaces again, so "1234 5678" is copied as "12345678".
        logisticsIdCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制物流单号事件
                JudasLogger.event("")
                        .param("", shareData.orderId)
                        .param("order_id", shareData.title)
                        .send();
                copyToClipboard(logisticsIdText.getText().toString());
                ToastUtils.show(context, R.string.wm_order_base_copy_successful);
            }
        });

        insuranceLayout = view.findViewById(R.id.layout_order_detailinsurance);
        insuranceNameText = view.findViewById(R.id.txt_detail_insurance_name);

        modifyAddressLayout = view.findViewById(R.id.ll_modify_address);
        modifyAddressText = view.findViewById(R.id.txt_detail_modify_addr_name);
    }

    @Override
    public void renderOrderDetail(final GetOrderDetailResponse response) {
        // Only the recipient rows and the insurance entry come from the order response; rider,
        // logistics and address-change views wait for the bind calls.
        renderDeliveryInfo(response);
        renderInsuranceLayout(response);
    }

    private void renderDeliveryInfo(final GetOrderDetailResponse data) {
        // The rider row starts hidden and is shown again only through renderRiderInfo() when
        // bindDelivery() receives a rider.
        riderLayout.setVisibility(View.GONE);

        //预计送达时间
        TextViewUtils.setTextOrGoneWithContainer(expectedTimeLayout, expectedTimeText, data.expectedArrivalTime);

        // Business types 1 and 2 hide the phone and address rows and the delivery-service row, and
        // they put recipientAddress into the name row. That row wraps to at most two lines, and
        // recipientPhone goes to the separate self-delivery phone row. Every other value fills the
        // name, phone and address rows from the matching recipient fields.
        if (data.businessType == 1
                || data.businessType == 2) {
            deliverServiceTypeText.setText(R.string.wm_order_confirm_self_delivery_info);
            deliverServiceLayout.setVisibility(View.GONE);
            timeTitleText.setText(R.string.wm_order_confirm_self_delivery_time);
            deliverInfoLayout.setVisibility(View.VISIBLE);
            deliverTipText.setText(R.string.wm_order_confirm_poi_address_head_title);
            deliverPhoneText.setVisibility(View.GONE);
            deliverAddressText.setVisibility(View.GONE);
            // setSingleLine(false) has to come before setMaxLines(2); otherwise the row would stay
            // single-line and cut off a long address.
            deliverNameText.setSingleLine(false);
            deliverNameText.setMaxLines(2);
            deliverNameText.setText(data.recipientAddress);
            selfDeliveryPhoneLayout.setVisibility(View.VISIBLE);
            selfDeliverPhoneText.setText(data.recipientPhone);
        } else {
            deliverServiceTypeText.setText(R.string.wm_order_base_deliver_info);
            TextViewUtils.setTextOrGone(deliverNameText, data.recipientName);
            TextViewUtils.setTextOrGone(deliverPhoneText, data.recipientPhone);
            TextViewUtils.setTextOrGone(deliverAddressText, data.recipientAddress);
            timeTitleText.setText(R.string.wm_order_detail_expect_time);
            deliverInfoLayout.setVisibility(View.VISIBLE);
            // The self-delivery phone row is hidden explicitly so that a view reused after a type
            // 1 or 2 order does not keep showing it.
            selfDeliveryPhoneLayout.setVisibility(View.GONE);
            //渲染配送方式
            TextViewUtils.setTextOrGoneWithContainer(deliverServiceLayout, deliverServiceText, data.appDeliveryTip);
        }
    }

    private void renderInsuranceLayout(final GetOrderDetailResponse data) {
        // The entry is shown only when insuranceInfo exists, isShow is 1, and both the name and
        // the detail URL are non-empty; any other case hides the whole layout.
        if (data.insuranceInfo == null || data.insuranceInfo.isShow != 1
                || TextUtils.isEmpty(data.insuranceInfo.insuranceName)
                || TextUtils.isEmpty(data.insuranceInfo.insuranceDetailUrl)) {
            insuranceLayout.setVisibility(View.GONE);
        } else {
            insuranceLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.insuranceInfo.insuranceDetailUrl)) {
                insuranceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JudasLogger.event("")
                                .send();
                        // data is captured as final, so a tap opens the URL from the response of
                        // the render that set this listener.
                        Router.open(context, data.insuranceInfo.insuranceDetailUrl);
                    }
                });
            } else {
                insuranceLayout.setOnClickListener(null);
            }

            if (TextUtils.isEmpty(data.insuranceInfo.insuranceName)) {
                insuranceNameText.setVisibility(View.GONE);
            } else {
                insuranceNameText.setVisibility(View.VISIBLE);
                // The name is formatted into the wm_order_detail_detail string rather than shown
                // raw.
                insuranceNameText.setText(getActivity().getString(R.string.wm_order_detail_detail, data.insuranceInfo.insuranceName));
            }
        }
    }

    @Override
    public View getHeaderView() {
        // The host places these views in slots: insurance as header, rider row as footer,
        // address-change entry as tip, and no action view.
        return insuranceLayout;
    }

    @Override
    public View getActionView() {
        return null;
    }

    @Override
    public View getFooterView() {
        return riderLayout;
    }

    @Override
    public View getTipView() {
        return modifyAddressLayout;
    }

    @Override
    public void bindDeliveryFeedback(final OrderDetailResponse orderDetail, final OrderDetailTextUtils.ActionClickListener listener) {
        // The entry appears if the address can still be changed or a change record exists. If the
        // address can be changed, that case wins and the record branch is not reached.
        if (OrderDetailTextUtils.hasCancelableAddress(orderDetail) || OrderDetailTextUtils.hasAddressRecord(orderDetail)) {
            modifyAddressLayout.setVisibility(View.VISIBLE);
        } else {
            modifyAddressLayout.setVisibility(View.GONE);
            return;
        }

        if (OrderDetailTextUtils.hasCancelableAddress(orderDetail)) {
            modifyAddressText.setText(R.string.wm_order_status_to_modify);
            // The tap target is the whole delivery info area, not modifyAddressLayout itself, so
            // tapping the recipient rows starts the change flow.
            deliverInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConfirmed();
                    }

                    JudasLogger.event("")
                            .category("")
                            .param("revisetype", "1")
                            .send();
                }
            });

            // onDismissed() runs at bind time, not on a click, and only while the address is
            // changeable; onConfirmed() runs only when the info area is tapped.
            if (listener != null) {
                listener.onDismissed();
            }
        } else if (OrderDetailTextUtils.hasAddressRecord(orderDetail)) {
            modifyAddressText.setText(R.string.wm_order_detail_edit_detail);
            deliverInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record page opens only when modifyRecordUrl is non-empty, but the click
                    // event with revisetype 2 is logged either way.
                    if (!TextUtils.isEmpty(orderDetail.addressModifyInfo.modifyRecordUrl)) {
                        Router.open(context, orderDetail.addressModifyInfo.modifyRecordUrl);
                    }
                    JudasLogger.event("")
                            .category("")
                            .param("revisetype", "2")
                            .send();
                }
            });
        }
    }

    @Override
    public void bindDelivery(final OrderDetailResponse orderDetail, final RiderInfo rider, boolean callable, String callOriginalPhone, boolean showCallPrivacy) { //非空说明有骑手
        // Both values are stored before anything renders, because the phone icon's click handler
        // reads these fields when tapped rather than capturing them now.
        riderCallable = callable;
        dialPhone = callOriginalPhone;
        if (rider == null) {
            hideRiderViews();
            riderLayout.setVisibility(View.GONE);
        } else {
            // Contact icons are hidden first in both branches so that icons from an earlier bind
            // do not stay visible when the new rider has fewer contact ways.
            hideRiderViews();
            renderRiderInfo(rider);
        }

        // Called even with a null rider so that the logistics row is hidden in that case.
        renderLogisticsId(rider);
    }

    private void renderLogisticsId(RiderInfo rider) {

        RiderInfo.SelfLogisticsPlatform platform = rider == null ? null : rider.selfLogisticsPlatform;
        // Without a rider or a self-logistics platform, the logistics row is hidden,
        // setVisible(false) is called, and nothing after this point runs.
        if (rider == null || platform == null) {
            logisticsIdLayout.setVisibility(View.GONE);
            setVisible(false);
            return;
        }

        logisticsIdLayout.setVisibility(View.VISIBLE);
        // The copy button is shown only when numberValid is 1; the number itself can still be
        // displayed when it is not.
        logisticsIdCopyButton.setVisibility(platform.numberValid == 1 ? View.VISIBLE : View.GONE);

        // The platform name overwrites whatever renderDeliveryInfo() put in the delivery-service
        // row.
        TextViewUtils.setTextOrGoneWithContainer(deliverServiceLayout, deliverServiceText, platform.name);

        // 每4位分组, 以空格分隔
        String riderLogisticId = platform.number + "";
        String temp;
        int begin = 0;
        int end = 0;
        temp = "";
        // Each pass takes four characters and appends a space until the last chunk, which gets no
        // trailing space. For "123456789": "1234 " (end 4), then "5678 " (end 8), then end 12 is
        // clamped to 9, giving "1234 5678 9". For "12345678" the second chunk ends exactly at 8
        // and is taken by the clamp branch, giving "1234 5678".
        while (begin < riderLogisticId.length()) {
            end = begin + 4;
            if (end >= riderLogisticId.length()) {
                end = riderLogisticId.length();
                temp = temp + riderLogisticId.substring(begin, end);
                break;
            }
            temp = temp + riderLogisticId.substring(begin, end) + " ";
            begin = end;
        }

        // Visibility depends on the raw platform.number, not on the grouped text, so this can hide
        // the row that was shown above.
        if (!StringUtils2.isEmpty(platform.number)) {
            logisticsIdLayout.setVisibility(View.VISIBLE);
            logisticsIdText.setText(temp);
        } else {
            logisticsIdLayout.setVisibility(View.GONE);
        }

        // The exposure event is sent only when the number is valid, the same case in which the
        // copy button is visible.
        if (platform.numberValid == 1) {
            JudasLogger.viewEvent("")
                    .param("", shareData.orderId)
                    .param("order_id", shareData.title)
                    .send();
        }
    }

    private void renderRiderInfo(final RiderInfo rider) {
        // The rider row's visibility follows the rider name through this helper, which receives
        // the row as its container.
        TextViewUtils.setTextOrGoneWithContainer(riderLayout, riderNameText, rider.riderName);

        // The arrow and the click handler are only added when riderPageUrl is non-empty; an empty
        // URL leaves the row without a new listener.
        if (TextUtils.isEmpty(rider.riderPageUrl)) {
            riderArrow.setVisibility(View.GONE);
        } else {
            riderArrow.setVisibility(View.VISIBLE);
            riderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Router.open(context, rider.riderPageUrl);
                    JudasLogger.event("")
                            .param("order_id", shareData.title)
                            .send();
                }
            });
        }

        // A null or empty contact list leaves the contact title and both icons hidden, while the
        // name row stays as already rendered.
        if ((rider.contactWay == null) || (rider.contactWay.size() == 0)) {
            hideRiderViews();
            return;
        }

        contactRiderText.setVisibility(View.VISIBLE);

        rendersContacts(rider);

    }

    private void hideRiderViews() {
        contactRiderText.setVisibility(View.GONE);
        riderImImage.setVisibility(View.GONE);
        riderTelImage.setVisibility(View.GONE);
    }

    /**
     * 骑手IM
     */
    private void renderRiderIM(final RiderInfo.RiderContact riderContact) {
        // The icon is shown even if no icon URL is given, in which case it keeps whatever image
        // the layout or an earlier load gave it.
        riderImImage.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(riderContact.icon)) {
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
            request.context = context;
            request.quality = ImageQualityUtil.getQualityLevel(0);
            request.url = riderContact.icon;
            request.into(riderImImage);
        }

        // The unread count is tracked only for a positive chat id. Each update stores the count
        // and refreshes the badge, and riderAppId is narrowed to short for the launcher call.
        if (riderContact.riderDxId > 0) {
            ImChatLauncher.registerUnreadListener(riderContact.riderDxId, (short) riderContact.riderAppId, "", new ImMessageManager.UnreadCountListener() {
                @Override
                public void onCountChanged(int count) {
                    riderImMsgCount = count;
                    refreshImMsgCount();
                }
            });
        }

        riderImImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat opens only when the context is an Activity that is not finishing. The
                // order id is parsed from shareData.title with 0 as the fallback, and the click is
                // logged in every case.
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    ImChatLauncher.openRiderChat((Activity) context, NumberUtils2.toLong(shareData.title, 0), riderContact, instanceTag);
                }
                JudasLogger.event("")
                        .param("order_id", shareData.title)
                        .send();
            }
        });
    }

    /**
     * 骑手电话
     */
    private void renderRiderTel(final RiderInfo.RiderContact riderContact) {
        riderTelImage.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(riderContact.icon)) {
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
            request.context = context;
            request.quality = ImageQualityUtil.getQualityLevel(0);
            request.url = riderContact.icon;
            request.into(riderTelImage);
        }

        riderTelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the bind allowed calling and the contact has a phone number, the dial
                // presenter handles the call with dialPhone. Otherwise a non-cancelable dialog
                // shows the contact's phone and calls it directly when confirmed.
                if (riderCallable && !TextUtils.isEmpty(riderContact.phone)) {
                    DialInjector.createPresenter(context).dial(shareData.title, riderContact.phone, dialPhone,
                            0);
                } else {
                    new CustomDialog.Builder(context).setMessage(riderContact.phone)
                            .setPositiveButton(R.string.wm_order_base_call, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PhoneUtils.call(context, riderContact.phone);
                                }
                            })
                            .setNegativeButton(R.string.wm_order_base_cancel, null)
                            .setCancelable(false)
                            .show();
                }
                JudasLogger.event("")
                        .param("", shareData.orderId)
                        .param("order_id", shareData.title)
                        .send();
            }
        });
        // This view event is sent each time the phone icon is rendered, separately from the click
        // event above.
        JudasLogger.viewEvent("")
                .param("", shareData.orderId)
                .param("order_id", shareData.title)
                .send();

    }

    private void rendersContacts(final RiderInfo rider) {
        // Null entries are skipped. Each contact is checked against both types, and because every
        // call rebinds the same image view, a later contact of the same type replaces an earlier
        // one's icon and handler.
        for (RiderInfo.RiderContact contact : rider.contactWay) {
            if (contact == null) {
                continue;
            }
            if (contact.type == OrderActionUtils.TYPE_TEL) {
                // 骑手求助电话
                renderRiderTel(contact);
            }
            if (contact.type == OrderActionUtils.TYPE_IM) {
                // im 入口
                renderRiderIM(contact);
            }
        }
    }

    @Override
    public int getDeliveryStatus() {
        // Returns the unread IM count, not a delivery state value.
        return riderImMsgCount;
    }

    @Override
    public void hideDelivery() {

    }

    @Override
    public View getContainerView() {
        // The container reported to the host is the rider IM icon.
        return riderImImage;
    }

    private void refreshImMsgCount() {
        String msgCount;
        // Counts of 100 or more are shown as "99", so 150 becomes "99" and 42 stays "42"; zero or
        // negative counts hide the badge while its text is still set.
        if (riderImMsgCount < 100)
            msgCount = String.valueOf(riderImMsgCount);
        else
            msgCount = "99";
        riderImMsgCountText.setText(msgCount);
        riderImMsgCountText.setVisibility(riderImMsgCount <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Lets the host push a count directly; it takes the same refresh path as the IM listener.
     */
    public void setRiderImMsgCount(int count) {
        riderImMsgCount = count;
        refreshImMsgCount();
    }

    public void copyToClipboard(String text) {
        // Empty text is ignored and the clipboard keeps its previous content.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        // Spaces are removed so that the four-digit grouping added for display does not end up in
        // the copied number.
        clipboardManager.setText(text.replace(" ", ""));
    }

    @Override
    public int getLayoutId() {
        return R.layout.wm_order_detail_activity_express_deliver;
    }
}
