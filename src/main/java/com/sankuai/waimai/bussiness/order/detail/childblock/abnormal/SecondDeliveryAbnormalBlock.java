/*
 * Shows a delivery notice strip on the order detail page and, for type-5 notices that carry a
 * second delivery tip, a full-screen dialog offering a second delivery. onBindView finds the
 * strip's views and creates the preference store and operate helper. bindOrderData then reads the
 * order's attention info, shows or hides the strip, reports view events and picks the action
 * text's click handler. The dialog is built lazily and opens automatically once per order id
 * recorded in a preference string set; each opening fetches the new delivery time. Static helpers
 * expose private state to the separate listener and callback classes, and onDestroy2 cancels both
 * tagged requests.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.abnormal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.bussiness.order.base.net.OrderApi;
import com.sankuai.waimai.bussiness.order.base.utils.OrderActionUtils;
import com.sankuai.waimai.bussiness.order.detail.childblock.operatebtn.OperateButtonHelper;
import com.sankuai.waimai.bussiness.order.detail.network.response.DeliveryTip;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.network.response.SecondDeliveryTime;
import com.sankuai.waimai.bussiness.order.detail.page.OrderDetailBlock;
import com.sankuai.waimai.bussiness.order.detail.platform.OrderDetailShareData;
import com.sankuai.waimai.bussiness.order.detail.util.OrderDetailTextUtils;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.ColorUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.PreferenceStore;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.modular.block.base.AbsBlock;
import com.sankuai.waimai.modular.eventbus.sharedata.ShareDataManager;
import com.sankuai.waimai.platform.PlatformInfo;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.modular.blockimpl.ActivityBlock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class SecondDeliveryAbnormalBlock extends ActivityBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout abnormalLayout;
    private ImageView iconView;
    private TextView descText;
    private TextView actionText;
    private OrderDetailResponse orderInfo;
    /**
     * Kept only so operateSecondDelivery can pass it on to OperateButtonHelper.cancelOrder.
     */
    private OrderDetailTextUtils.ActionClickListener detailData;
    private OperateButtonHelper operateHelper;
    /**
     * Under AbnormalSPKeys.second_delivery this holds the order ids whose dialog has already
     * opened automatically. SecondDeliveryCallback removes an id after a successful request.
     */
    private PreferenceStore keyValueStore;
    private String pageName;

    private OrderDetailShareData shareData;
    private Context blockContext;
    private OrderDetailBlock pageBlock;
    private TextView titleView;
    private TextView descView;
    private ImageView picView;
    private TextView remarkView;
    private ImageView loadingView;
    private TextView remarkTimeView;
    private View buttonView;
    /**
     * Stays null, along with the dialog views below it, until initDialogIfNeeded runs. Code that
     * touches these views therefore needs a type-5 notice with a second delivery tip to have been
     * bound.
     */
    private View secondDeliveryView;
    private Dialog dialog;
    /**
     * Empty when bindOrderData gets no order. It is both the parameter of both requests and the
     * entry stored in the auto-open set.
     */
    private String orderId;
    /**
     * Epoch millis when the strip was last shown, set by recordShowData. reportAbnormalView sends
     * it as viewtime; it stays 0 until the strip has been shown.
     */
    private long viewTime;

    /**
     * Reads shareData, which only bindOrderData assigns, so the click must come after a bind. A
     * callMode of 1 goes to contactDelivery with the order id text, poiId and descriptions. Any
     * other mode, or missing order data, goes to contactPoi with titles.
     */
    public static void handleDeliveryTipClick(SecondDeliveryAbnormalBlock block) {
        if (block.orderInfo != null && block.orderInfo.orderCommonInfo != null
                && block.orderInfo.orderCommonInfo.callMode == 1) {
            OrderActionUtils.contactDelivery(block.getContext(), block.orderInfo.orderIdText,
                    block.shareData.poiId, 0, new String[][]{block.shareData.descriptions});
            return;
        }
        OrderActionUtils.contactPoi(block.getActivity(), new String[][]{block.shareData.titles});
    }

    public static void showDialog(SecondDeliveryAbnormalBlock block) {
        block.showSecondDeliveryDialog();
    }

    public static void requestSecondDelivery(SecondDeliveryAbnormalBlock block) {
        ((BaseActivity) block.getActivity()).showLoading();
        RetrofitHelper.addRequest(RetrofitHelper.getService(OrderApi.class)
                .getSecondDelivery(block.orderId), new SecondDeliveryCallback(block), "second_delivery");
    }

    /**
     * The null and isShowing checks let every close path call this without conditions, including a
     * success or error reply that arrives after the user has already closed the dialog.
     */
    public static void dismissDialog(SecondDeliveryAbnormalBlock block) {
        if (block.dialog != null && block.dialog.isShowing()) {
            block.dialog.dismiss();
        }
    }

    /**
     * These accessors let the listener and callback classes reach private state. All five Activity
     * getters return the same getActivity().
     */
    public static Activity getCallbackActivity(SecondDeliveryAbnormalBlock block) {
        return block.getActivity();
    }

    public static Activity getResourceActivity(SecondDeliveryAbnormalBlock block) {
        return block.getActivity();
    }

    public static Activity getToastActivity(SecondDeliveryAbnormalBlock block) {
        return block.getActivity();
    }

    public static Activity getLoadingActivity(SecondDeliveryAbnormalBlock block) {
        return block.getActivity();
    }

    public static Activity getMessageActivity(SecondDeliveryAbnormalBlock block) {
        return block.getActivity();
    }

    public static PreferenceStore getSpStore(SecondDeliveryAbnormalBlock block) {
        return block.keyValueStore;
    }

    public static String getOrderId(SecondDeliveryAbnormalBlock block) {
        return block.orderId;
    }

    public static OrderDetailBlock getPageBlock(SecondDeliveryAbnormalBlock block) {
        return block.pageBlock;
    }

    public static ImageView getLoadingView(SecondDeliveryAbnormalBlock block) {
        return block.loadingView;
    }

    public static TextView getRemarkTimeView(SecondDeliveryAbnormalBlock block) {
        return block.remarkTimeView;
    }

    public static OrderDetailResponse getOrderInfo(SecondDeliveryAbnormalBlock block) {
        return block.orderInfo;
    }

    /**
     * Entry point for each order update. It expects onBindView to have run, because
     * abnormalLayout, the strip views and keyValueStore are set there. shareData is fetched before
     * anything that reads it.
     */
    public final void bindOrderData(
            final OrderDetailTextUtils.ActionClickListener detailData, OrderDetailResponse orderInfo) {
        shareData =
                ShareDataManager.get(getActivity(), OrderDetailShareData.class);
        this.orderId = orderInfo != null ? orderInfo.orderIdText : "";
        this.orderInfo = orderInfo;
        this.detailData = detailData;

        final DeliveryTip attentionInfo = orderInfo == null ? null : orderInfo.attentionInfo;
        bindDeliveryTipView(attentionInfo);
    }

    @Override
    public final void onDestroy2() {
        super.onDestroy2();
        // Both tags match the ones passed to addRequest, so any request still pending is cancelled
        // when the block is destroyed.
        RetrofitHelper.cancelRequest("second_delivery");
        RetrofitHelper.cancelRequest("second_delivery_time");
    }

    @Override
    public final void onBindView(View view) {
        // The root block is cast to OrderDetailBlock. SecondDeliveryCallback calls refresh on it
        // after a successful second-delivery request.
        pageBlock = (OrderDetailBlock) findRootBlock((AbsBlock) this);
        abnormalLayout = view.findViewById(R.id.ll_order_detail_abnormal);
        iconView = abnormalLayout.findViewById(R.id.img_abnormal_icon);
        descText = abnormalLayout.findViewById(R.id.abnormal_txt_desc);
        actionText = abnormalLayout.findViewById(R.id.abnormal_action);
        keyValueStore = new PreferenceStore("second_delivery_tip_file_name");
        blockContext = getContext();
        pageName = instanceTag;
        // The context is cast to Activity, so this block needs an activity host. The helper is
        // used only by operateSecondDelivery.
        operateHelper = new OperateButtonHelper((Activity) blockContext, pageName, null);

    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_status_layout_abnormal_condition;
    }

    /**
     * 绑定服务提醒：有内容时显示并上报曝光，没有内容时隐藏
     */
    private void bindDeliveryTipView(DeliveryTip attentionInfo) {
        // This event fires for a type-1 notice that has statistics but no desc. The next branch
        // hides such a notice, so a notice can be reported even though it is never shown.
        if (attentionInfo != null && attentionInfo.type == 1
                && TextUtils.isEmpty(attentionInfo.desc) && attentionInfo.abnormalStatistics != null) {
            reportEvent("b_agi4hn16");
        }

        // Only a non-empty desc shows the strip. A null notice or an empty desc hides both the
        // layout and the block.
        if (attentionInfo != null && !TextUtils.isEmpty(attentionInfo.desc)) {
            //有内容，显示并上报曝光
            showView();
            abnormalLayout.setVisibility(View.VISIBLE);
            reportEvent("b_5q378jd1");
            //记录曝光时间
            recordShowData();

            //图片
            if (!TextUtils.isEmpty(attentionInfo.icon)) {
                ImageConfig.Builder builder = ImageLoaderFactory.newBuilder();
                builder.context = getContext();
                builder.url = attentionInfo.icon;
                builder.into(iconView);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }

            if (attentionInfo.type == 5) { //二次配送服务升级
                // The dialog must be built before bindActionText, because bindSecondDeliveryDialog
                // writes into its views and may open it. This condition matches the one
                // bindActionText uses to bind the dialog.
                if (attentionInfo.clickCode != 2025 && attentionInfo.secondDeliveryTip != null) {
                    initDialogIfNeeded();
                }
            }
            bindActionText(attentionInfo);
        } else {
            abnormalLayout.setVisibility(View.GONE);
            hideView();
        }
    }

    private void recordShowData() {
        // The caller passes orderInfo.attentionInfo, so this check holds on every call made from
        // bindDeliveryTipView.
        if (this.orderInfo != null && this.orderInfo.attentionInfo != null) {
            viewTime = System.currentTimeMillis();
        }
    }

    private void initDialogIfNeeded() {
        // Each view is looked up once and then kept, so later binds reuse the same inflated
        // content and the same dialog. The first check makes sure secondDeliveryView exists before
        // any lookup runs on it.
        if (secondDeliveryView == null) {
            secondDeliveryView = inflater.inflate(R.layout.wm_order_detail_second_delivery_dialog, null);
        }
        if (picView == null) {
            picView = (ImageView) secondDeliveryView.findViewById(R.id.second_delivery_pic);
        }
        if (titleView == null) {
            titleView = (TextView) secondDeliveryView.findViewById(R.id.second_delivery_title);
        }
        if (descView == null) {
            descView = (TextView) secondDeliveryView.findViewById(R.id.second_delivery_desc);
        }
        if (remarkView == null) {
            remarkView = (TextView) secondDeliveryView.findViewById(R.id.second_delivery_remark);
        }
        if (loadingView == null) {
            loadingView = (ImageView) secondDeliveryView.findViewById(R.id.second_delivery_loading);
        }
        if (remarkTimeView == null) {
            remarkTimeView = (TextView) secondDeliveryView.findViewById(R.id.second_delivery_remark_time);
        }
        if (buttonView == null) {
            buttonView = secondDeliveryView.findViewById(R.id.second_delivery_button);
        }
        if (dialog == null) {
            dialog = createDialog();
        }
    }

    private Dialog createDialog() {
        // Builds a full-screen dialog with no title, its window set to match parent and filled
        // with translucent black, so the content sits over a dimmed page. The close button and the
        // root view both dismiss it; the back key and outside touches cancel it.
        Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x99000000));
        dialog.setContentView(secondDeliveryView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.second_delivery_close)
                .setOnClickListener(new CloseDialogClickListener(this));
        dialog.findViewById(R.id.second_delivery_root)
                .setOnClickListener(new CloseRootClickListener(this));
        // 点击内容区域不关闭弹窗
        dialog.findViewById(R.id.second_delivery_content)
                .setOnClickListener(new NoopClickListener(this));
        return dialog;
    }

    /**
     * Click event sent by LinkClickListener. Statistics fields default to 0 and empty when
     * abnormalStatistics is missing. orderCommonInfo is read whenever attentionInfo exists.
     */
    public static void reportAbnormalView(SecondDeliveryAbnormalBlock block) {
        OrderDetailResponse orderInfo = block.orderInfo;
        if (orderInfo != null && orderInfo.attentionInfo != null) {
            int orderState = orderInfo.orderCommonInfo.orderStatus;
            int deliveryType = orderInfo.orderCommonInfo.deliveryType;
            int abnormalType = 0;
            int weatherType = 0;
            String stid = "";
            if (orderInfo.attentionInfo.abnormalStatistics != null) {
                abnormalType = orderInfo.attentionInfo.abnormalStatistics.deliveryReasonCode;
                weatherType = orderInfo.attentionInfo.abnormalStatistics.weatherCode;
                stid = orderInfo.attentionInfo.abnormalStatistics.deliveryAbGroup;
            }
            // Formats viewTime from recordShowData, so the event carries when the strip was shown,
            // not when it was clicked.
            String vt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(block.viewTime));
            JudasLogger.click("b_gor1kofu")
                    .cid("c_hgowsqb")
                    .put("remindtype", orderInfo.attentionInfo.type)
                    .put("order_status", orderState)
                    .put("delivery_type", deliveryType)
                    .put("delivery_abnormity", abnormalType)
                    .put("order_id", block.orderId)
                    .put("viewtime", vt)
                    .put("weather_type", weatherType)
                    .put("st_id", stid)
                    .put("click_style", orderInfo.attentionInfo.clickType)
                    .put("app_version", PlatformInfo.getInstance().getAppVersion())
                    .send();
        }
    }

    /**
     * For type 5 with click text, the action is styled and then wired in one of two ways.
     * clickCode 2025 with no tip gets DeliveryTipClickListener; any other code with a tip gets the
     * dialog bound plus ShowDialogClickListener. Code 2025 with a tip gets neither. Other notices
     * show a LinkClickListener only when there is click text and either clickType 2 or a URL.
     * Everything else hides the action.
     */
    private void bindActionText(final DeliveryTip attentionInfo) {
        if (!TextUtils.isEmpty(attentionInfo.desc)) {
            descText.setText(attentionInfo.desc);
            final DeliveryTip.SecondDeliveryTip secondTip = attentionInfo.secondDeliveryTip;
            if (attentionInfo.type == 5 && !TextUtils.isEmpty(attentionInfo.clickText)) {
                actionText.setVisibility(View.VISIBLE);
                actionText.setText(attentionInfo.clickText);
                applyTipStyle(attentionInfo.clickColor);

                if (attentionInfo.clickCode == 2025 && secondTip == null) {
                    actionText.setOnClickListener(new DeliveryTipClickListener(this));
                }

                if (attentionInfo.clickCode != 2025 && secondTip != null) {
                    bindSecondDeliveryDialog(secondTip);
                    actionText.setOnClickListener(new ShowDialogClickListener(this));
                }
            } else if (!TextUtils.isEmpty(attentionInfo.clickText)
                    && (attentionInfo.clickType == 2
                    || !TextUtils.isEmpty(attentionInfo.clickUrl))) {
                actionText.setVisibility(View.VISIBLE);
                actionText.setText(attentionInfo.clickText);
                actionText.setOnClickListener(new LinkClickListener(attentionInfo.clickUrl, attentionInfo.clickText));
                applyTipStyle(attentionInfo.clickColor);

                // Both values stay empty strings when the order or its parts are missing, so the
                // view event is still sent.
                String cityId = "";
                String deliveryType = "";
                if (orderInfo != null) {
                    if (orderInfo.orderCommonInfo != null)
                        deliveryType = String.valueOf(orderInfo.orderCommonInfo.actualDeliveryType);
                    if (orderInfo.poiInfo != null)
                        cityId = String.valueOf(orderInfo.poiInfo.cityId);
                }
                JudasLogger.view("b_32wn5bt6")
                        .cid("c_hgowsqb")
                        .put("actual_delivery_type", "" + deliveryType)
                        .put("city_id", "" + cityId)
                        .put("complain_status", "" + attentionInfo.clickText)
                        .put("complain_position", 0)
                        .send();
            } else {
                // Also reached by a type-5 notice with empty clickText, because the branch above
                // needs clickText as well.
                actionText.setVisibility(View.GONE);
            }
        } else {
            descText.setText("");
            actionText.setVisibility(View.GONE);
        }
    }

    private void bindSecondDeliveryDialog(DeliveryTip.SecondDeliveryTip secondTip) {
        // Each of the three texts falls back to a string resource when the tip leaves it empty.
        String title = TextUtils.isEmpty(secondTip.title)
                ? getActivity().getResources().getString(R.string.wm_order_second_delivery_title) : secondTip.title;
        String desc = TextUtils.isEmpty(secondTip.desc)
                ? getActivity().getResources().getString(R.string.wm_order_second_delivery_desc) : secondTip.desc;
        String remark = TextUtils.isEmpty(secondTip.buttonRemark)
                ? getActivity().getResources().getString(R.string.wm_order_second_delivery_remark) : secondTip.buttonRemark;
        // The highlight size is in pixels. For example, 14sp at a scaled density of 3 gives 42.
        int remarkTextSize = DisplayUtils.sp2px(getContext(), 14.0f);
        ImageConfig.Builder builder = ImageLoaderFactory.newBuilder();
        builder.context = blockContext;
        builder.quality = ImageQualityUtil.getQuality(0);
        builder.placeholder = R.drawable.wm_order_second_delivery_default_pic;
        builder.url = secondTip.scenePic;
        builder.into(picView);
        titleView.setText(title);
        descView.setText(highlightDesc(desc));
        remarkView.setText(highlightRemark(remark, remarkTextSize));
        buttonView.setOnClickListener(new RequestDeliveryClickListener(this));
        // 每个订单只自动弹出一次
        Set chosenSet = keyValueStore.getStringSet(AbnormalSPKeys.second_delivery, new HashSet());
        if (chosenSet.size() > 0) {
            if (!chosenSet.contains(orderId)) {
                chosenSet.add(orderId);
                keyValueStore.putStringSet(AbnormalSPKeys.second_delivery, chosenSet);
                showSecondDeliveryDialog();
            }
        } else {
            chosenSet.add(orderId);
            keyValueStore.putStringSet(AbnormalSPKeys.second_delivery, chosenSet);
            showSecondDeliveryDialog();
        }
    }

    // 将<highlight>标签替换为蓝色字体
    private CharSequence highlightDesc(CharSequence desc) {
        if (!TextUtils.isEmpty(desc)) {
            // For example, "tap <highlight>here</highlight>" becomes "tap <font
            // color="#348BED">here</font>" before fromHtml parses it. Other HTML already in desc
            // is parsed too.
            return Html.fromHtml(desc.toString().replace("<highlight>", "<font color=\"#348BED\">")
                    .replace("</highlight>", "</font>"));
        }
        return desc;
    }

    // 将<highlight>标签替换为指定字号
    private CharSequence highlightRemark(CharSequence remark, int textSize) {
        if (!TextUtils.isEmpty(remark)) {
            // For example, with textSize 42 the tag becomes <font size="42">. Empty or null text
            // is returned unchanged, the same as in highlightDesc.
            return Html.fromHtml(remark.toString().replace("<highlight>", "<font size=\"" + textSize + "\">")
                    .replace("</highlight>", "</font>"));
        }
        return remark;
    }

    private void reportEvent(String eventVal) {
        // Without an order, every value stays 0 or empty. notice_type is set only when
        // abnormalStatistics exists, so a notice without statistics reports 0. viewtime here is
        // the current time.
        int orderState = 0;
        int poiState = 0;
        int deliveryType = 0;
        int abnormalType = 0;
        int weatherType = 0;
        int messageType = 0;
        String stid = "";

        if (orderInfo != null) {
            orderState = orderInfo.orderCommonInfo.orderStatus;
            poiState = orderInfo.orderCommonInfo.statusCode;
            deliveryType = orderInfo.orderCommonInfo.deliveryType;

            if (orderInfo.attentionInfo != null && orderInfo.attentionInfo.abnormalStatistics != null) {
                abnormalType = orderInfo.attentionInfo.abnormalStatistics.deliveryReasonCode;
                weatherType = orderInfo.attentionInfo.abnormalStatistics.weatherCode;
                stid = orderInfo.attentionInfo.abnormalStatistics.deliveryAbGroup;
                messageType = orderInfo.attentionInfo.type;
            }
        }

        String vt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());

        JudasLogger.view(eventVal)
                .cid("c_hgowsqb")
                .put("order_status", orderState)
                .put("status_code", poiState)
                .put("delivery_type", deliveryType)
                .put("delivery_abnormity", abnormalType)
                .put("order_id", orderId)
                .put("viewtime", vt)
                .put("weather_type", weatherType)
                .put("st_id", stid)
                .put("notice_type", messageType)
                .send();
    }

    private void applyTipStyle(String color) {
        // 0xFF333333 is the default colour passed to parseColor. The border and the text share the
        // resulting colour.
        int textColor = ColorUtils.parseColor(color, 0xFF333333);
        int cornersPix = DisplayUtils.dp2px(getContext(), 2f);
        // Eight radii give an x and a y for each of the four corners, all 2dp (6px at density 3).
        // Null inner shapes leave a plain rounded outline, which is stroked 0.5dp wide.
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(new float[]{cornersPix, cornersPix,
                cornersPix, cornersPix, cornersPix, cornersPix, cornersPix, cornersPix}, null, null));
        Paint paint = drawable.getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(textColor);
        paint.setStrokeWidth(DisplayUtils.dp2px(descText.getContext(), 0.5f));
        actionText.setBackground(drawable);
        actionText.setTextColor(textColor);
    }

    private void showSecondDeliveryDialog() {
        // dialog is non-null only after initDialogIfNeeded, which also set loadingView and
        // remarkTimeView for the time request. The isShowing check stops a second request and show
        // while the dialog is open.
        if (dialog != null && !dialog.isShowing()) {
            requestSecondDeliveryTime();
            dialog.show();
        }
    }

    private void requestSecondDeliveryTime() {
        // Each opening resets the time area to its loading state before the request is sent, so a
        // time from an earlier opening stays hidden until the new reply arrives.
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (remarkTimeView.getVisibility() != View.GONE) {
            remarkTimeView.setVisibility(View.GONE);
        }
        RetrofitHelper.addRequest(RetrofitHelper.getService(OrderApi.class).getSecondDeliveryTime(orderId),
                new RetrofitHelper.ResponseSubscriber<BaseResponse<SecondDeliveryTime>>() {
                    @Override
                    public final void onNext(BaseResponse<SecondDeliveryTime> response) {
                        // Only a successful reply with data swaps the loading image for the new
                        // delivery time text.
                        if (response.isSuccess() && response.data != null) {
                            getLoadingView(SecondDeliveryAbnormalBlock.this).setVisibility(View.GONE);
                            getRemarkTimeView(SecondDeliveryAbnormalBlock.this).setVisibility(View.VISIBLE);
                            getRemarkTimeView(SecondDeliveryAbnormalBlock.this)
                                    .setText(response.data.secondDeliveryNewDeliveryTime);
                        }
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // On a network error the loading image is hidden and the time text stays
                        // hidden, so neither is shown.
                        if (getLoadingView(SecondDeliveryAbnormalBlock.this).getVisibility() != View.GONE) {
                            getLoadingView(SecondDeliveryAbnormalBlock.this).setVisibility(View.GONE);
                        }
                    }
                }, "second_delivery_time");
    }

    /**
     * 投诉按钮点击：上报后跳转链接或发起二次配送
     */
    public final class LinkClickListener implements View.OnClickListener {
        public String url;
        public String text;

        public LinkClickListener(String url, String text) {
            this.url = url;
            this.text = text;
        }

        @Override
        public final void onClick(View view) {
            //投诉按钮点击
            String cityId = "";
            String deliveryType = "";
            if (orderInfo != null) {
                if (orderInfo.orderCommonInfo != null)
                    deliveryType = String.valueOf(orderInfo.orderCommonInfo.actualDeliveryType);
                if (orderInfo.poiInfo != null)
                    cityId = String.valueOf(orderInfo.poiInfo.cityId);
            }
            // Two click events are sent first: this one and the one from reportAbnormalView. Then,
            // for clickType 2 with clickCode 2002, second delivery starts through the cancel-order
            // helper and the URL is ignored. Otherwise a non-empty URL opens through Router; with
            // neither, only the events are sent.
            JudasLogger.click("b_o7narzr0")
                    .cid("c_hgowsqb")
                    .put("actual_delivery_type", "" + deliveryType)
                    .put("city_id", "" + cityId)
                    .put("complain_status", "" + text)
                    .put("complain_position", 0)
                    .send();

            reportAbnormalView(SecondDeliveryAbnormalBlock.this);

            //二次配送服务点击
            if (orderInfo.attentionInfo.clickType == 2 &&
                    orderInfo.attentionInfo.clickCode == 2002) {
                operateSecondDelivery(SecondDeliveryAbnormalBlock.this);
                return;
            }

            if (!TextUtils.isEmpty(url)) {
                Router.open(getContext(), url);
            }
        }
    }

    /**
     * Passes true and 2 to cancelOrder, together with the listener and order from the last bind.
     * It does nothing if onBindView never created the helper.
     */
    public static void operateSecondDelivery(SecondDeliveryAbnormalBlock block) {
        if (block.operateHelper != null) {
            block.operateHelper.cancelOrder(block.detailData, block.orderInfo, true, 2);
        }
    }

}
