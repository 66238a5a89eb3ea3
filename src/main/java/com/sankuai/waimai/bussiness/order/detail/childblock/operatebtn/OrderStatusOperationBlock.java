/*
 * Drives the order-status card on the order detail page: it shows the status text, the operation
 * buttons, and the refund, insurance, coupon, notification and no-rider prompts, and it acts on
 * button clicks. onBindView must run first. It builds the helpers and controllers, fills the
 * explanation and button child blocks, and binds the contacts panel views. setData then receives
 * each new OrderDetailResponse, stores it in fields, and rebuilds every section from it.
 * onButtonClick, which the helpers and child blocks also call back into, reads those same fields
 * to route each button code to a dialog, a page, an IM chat or a network call. Nearly every method
 * first asks PatchProxy whether the call is redirected, and runs its own body only when it is not.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.operatebtn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.order.api.again.AgainManager;
import com.sankuai.waimai.business.order.api.model.ButtonItem;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.bussiness.order.base.OrderNavigationUtils;
import com.sankuai.waimai.bussiness.order.base.log.OrderLogConfig;
import com.sankuai.waimai.bussiness.order.base.net.OrderApi;
import com.sankuai.waimai.bussiness.order.base.utils.OrderActionUtils;
import com.sankuai.waimai.bussiness.order.detail.controller.CancelAppealClickListener;
import com.sankuai.waimai.bussiness.order.detail.controller.DismissClickListener;
import com.sankuai.waimai.bussiness.order.detail.controller.NoRiderConfirmDialog;
import com.sankuai.waimai.bussiness.order.detail.controller.OrderContactsPanel;
import com.sankuai.waimai.bussiness.order.detail.controller.OrderDetailContext;
import com.sankuai.waimai.bussiness.order.detail.controller.OrderRemindController;
import com.sankuai.waimai.bussiness.order.detail.controller.PayResultSubscriber;
import com.sankuai.waimai.bussiness.order.detail.controller.RefundAppealController;
import com.sankuai.waimai.bussiness.order.detail.im.ImChatLauncher;
import com.sankuai.waimai.bussiness.order.detail.network.response.InsuranceInfo;
import com.sankuai.waimai.bussiness.order.detail.network.response.NoRiderConfirmInfo;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderOperateArea;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderStatusPushReminderInfo;
import com.sankuai.waimai.bussiness.order.detail.network.response.PoiInfo2;
import com.sankuai.waimai.bussiness.order.detail.network.response.RiderInfo;
import com.sankuai.waimai.bussiness.order.detail.page.OrderDetailBlock;
import com.sankuai.waimai.bussiness.order.detail.platform.OrderDetailShareData;
import com.sankuai.waimai.bussiness.order.detail.util.NotificationUtils;
import com.sankuai.waimai.bussiness.order.detail.util.OrderDetailTextUtils;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils2;
import com.sankuai.waimai.foundation.utils.PreferenceStore;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.modular.block.base.AbsBlock;
import com.sankuai.waimai.modular.eventbus.sharedata.ShareDataManager;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.modular.blockimpl.ActivityBlock;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The card's block. It answers availability queries through isOperationDialogShowing, and it
 * serves as the Presenter that OperateButtonBlock forwards button clicks to.
 */
public class OrderStatusOperationBlock extends ActivityBlock implements AvailabilityEvent, OperateButtonBlock.Presenter {
    /**
     * A shared redirect slot that every PatchProxy.isSupport check in this class passes. When a
     * check succeeds, the call goes to PatchProxy.accessDispatch instead and the local body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on the first click of button code 2027 and reused after that. It stays null until
     * then, and both processButtons and isOperationDialogShowing test for that null.
     */
    private OrderActionDialog actionBarMenuPopup;
    /**
     * The root block found in onBindView. Every refresh callback below calls refresh on it, and
     * the contacts panel is built with it.
     */
    private OrderDetailBlock orderDetailBlock;
    /**
     * Fetched again from ShareDataManager on each non-null setData. Button handlers read its
     * fallback texts, titles and extras, so setData has to have run before those handlers fire.
     */
    private OrderDetailShareData shareData;
    private NoRiderConfirmDialog noRiderConfirmDialog;
    /**
     * Opened in onBindView over a named preference file. It stores the time of the last tap on the
     * notification notice's open button under NOTIFICATION_SWITCH, which setData uses to space out
     * the notice.
     */
    private PreferenceStore preferences;
    /**
     * Public so that other code can reach the IM entrance views. onBindView fills its view fields,
     * setData gives it the order, and updateUnreadCount sets its badges.
     */
    public OrderContactsPanel contactsPanel;
    /**
     * Replaced on every setData call, even one with a null response. It is handed to the cancel
     * flows and the action menu, and its onConfirmed runs for button code 2040.
     */
    public OrderDetailTextUtils.ActionClickListener actionClickListener;
    /**
     * This layout and cityDeliveryStatusLayout are alternatives. setData shows exactly one of
     * them, chosen by whether the order's deliveryMode is 1.
     */
    private View defaultStatusLayout;
    private View cityDeliveryStatusLayout;
    private TextView cityDeliveryCancelExplain;
    private TextView cityDeliveryCancelButton;
    /**
     * The refund views are looked up the first time a refund area with a title arrives. After that
     * the same references are reused, and the layout is only hidden or shown.
     */
    private View refundLayout;
    private TextView refundTitle;
    private TextView refundProgress;
    private TextView refundDesc;
    private TextView refundWeightPrice;
    private TextView refundWeightPriceUnit;
    /**
     * Looked up on first use in the same way as the refund views, and only when the insurance area
     * qualifies for display.
     */
    private View insuranceLayout;
    private TextView insuranceTitle;
    private TextView insuranceProgress;
    /**
     * The coupon tip views are looked up once, the first time setData gets a non-empty tip text.
     * Its close button gets its listener at that lookup only.
     */
    private View couponTipLayout;
    private TextView couponTipText;
    private View couponTipClose;
    /**
     * The latest non-null response from setData. Click handlers and logs read it, and
     * reportUnreadBadge uses it without a null check.
     */
    private OrderDetailResponse orderDetail;
    /**
     * Copied from the latest response only when orderCommonInfo, or poiInfo for cityId, is
     * present. A response without those parts keeps the earlier values. Both fields go into the
     * rider complaint click logs.
     */
    private int deliveryType;
    private int cityId;
    private OrderDetailContext orderDetailContext;
    /**
     * An OperateButtonHelper that runs the cancel-order, coupon and contact-store dialogs. Its
     * listener refreshes the page, forwards status responses to the root presenter, and sends its
     * menu clicks back into onButtonClick.
     */
    private OperateButtonHelper couponStatsReporter;
    /**
     * Binds the order on each setData. It sends remind requests for code 2004 and ticks a
     * countdown, and onDestroy2 stops that countdown.
     */
    private OrderRemindController orderRemindController;
    /**
     * Shows the cancel-appeal confirmation for code 2007. Its callback refreshes the root block
     * when the appeal is cancelled.
     */
    private RefundAppealController refundAppealController;
    /**
     * Set to true when the user taps the notice's open button. onResume reads it to hide the
     * notice once notifications have been enabled.
     */
    private boolean notificationSettingOpened;

    /**
     * Runs the default field setup only when no redirect handles the constructor.
     */
    public OrderStatusOperationBlock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            this.notificationSettingOpened = false;
        }
    }

    /**
     * Static, taking the block explicitly, so the dialog listeners below can route their codes
     * here. Code 2045 cancels the order through the helper with flag false and source 1. Code 2046
     * asks SubmitOrderManager to update the order status. Every other code is ignored.
     */
    public static void handleDialogAction(OrderStatusOperationBlock block, int code) {
        Object[] objArr = {code};
        if (PatchProxy.isSupport(objArr, block, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, block, changeQuickRedirect, false, "");
            return;
        }
        switch (code) {
            case 2045:
                block.couponStatsReporter.cancelOrder(block.actionClickListener, block.orderDetail, false, 1);
                return;
            case 2046:
                SubmitOrderManager.getInstance().updateOrderStatus();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onBindView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        // The preference file name must stay stable. The notice's last-tap timestamp is read back
        // from it on later visits.
        this.preferences = new PreferenceStore("order_detail_status_operation_file_name");
        this.orderDetailBlock = (OrderDetailBlock) findRootBlock((AbsBlock) this);
        // Every callback goes back through the root block or through onButtonClick. The helper
        // therefore holds no page state of its own beyond what it receives.
        this.couponStatsReporter = new OperateButtonHelper(getActivity(), this.instanceTag, new OperateButtonHelper.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onRefresh() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                } else {
                    OrderStatusOperationBlock.this.orderDetailBlock.refresh();
                }
            }

            @Override
            public final void onStatusChanged(OrderDetailResponse status) {
                // Hands a freshly loaded status response straight to the root block's presenter,
                // with no redirect check before it.
                OrderStatusOperationBlock.this.orderDetailBlock.getPresenter().onStatusLoaded(status);
            }

            @Override
            public final void onMenuButtonClick(ButtonItem buttonItem) {
                if (PatchProxy.isSupport(new Object[]{buttonItem}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{buttonItem}, this, changeQuickRedirect, false, "");
                } else {
                    OrderStatusOperationBlock.this.onButtonClick(buttonItem);
                }
            }
        });
        this.orderDetailContext = new OrderDetailContext(getActivity(), this.instanceTag);
        this.orderRemindController = new OrderRemindController(getActivity(), this.instanceTag, new OrderRemindController.RemindCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onFinished() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                } else {
                    OrderStatusOperationBlock.this.orderDetailBlock.refresh();
                }
            }

            @Override
            public final void onTick(int code, boolean enabled) {
                Object[] objArr = {2004, Byte.valueOf(enabled ? (byte) 1 : (byte) 0)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                OrderStatusOperationBlock block = OrderStatusOperationBlock.this;
                Object[] objArr2 = {2004, Byte.valueOf(enabled ? (byte) 1 : (byte) 0)};
                ChangeQuickRedirect changeQuickRedirect3 = OrderStatusOperationBlock.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, block, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, block, changeQuickRedirect3, false, "");
                    return;
                }
                // Nothing happens when the button controller child block is absent, for example
                // when its container was never filled.
                if (block.findBlockOfType(OrderStatusBtnController.class) != null) {
                    OrderStatusBtnController btnController = block.findBlockOfType(OrderStatusBtnController.class);
                    Object[] objArr3 = {2004, Byte.valueOf(enabled ? (byte) 1 : (byte) 0)};
                    ChangeQuickRedirect changeQuickRedirect4 = OrderStatusBtnController.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, btnController, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, btnController, changeQuickRedirect4, false, "");
                        return;
                    }
                    // Switch the remind button between its enabled and disabled look
                    View buttonView = btnController.buttonLayout.findButtonView(2004);
                    if (buttonView != null) {
                        Object tag = buttonView.getTag();
                        // The adapter stores a ButtonViewHolder in the view's tag. A view with any
                        // other tag is left untouched, and so is a missing view.
                        if (tag instanceof OperateButtonAdapter.ButtonViewHolder) {
                            OperateButtonAdapter.ButtonViewHolder holder = (OperateButtonAdapter.ButtonViewHolder) tag;
                            if (enabled) {
                                holder.textView.setTextColor(btnController.getContext().getResources().getColor(R.color.wm_common_text_title));
                                // The enabled look keeps the button's own styling. A highlighted
                                // item gets the highlight drawable back, any other item the normal
                                // one.
                                if (holder.item.isHighLight()) {
                                    holder.innerView.setBackgroundResource(R.drawable.wm_order_status_btn_highlight);
                                    return;
                                }
                                holder.innerView.setBackgroundResource(R.drawable.wm_order_status_btn_normal);
                                return;
                            }
                            holder.textView.setTextColor(btnController.getContext().getResources().getColor(R.color.wm_order_push_btn_disable));
                            holder.innerView.setBackgroundResource(R.drawable.wm_order_status_btn_disable);
                        }
                    }
                }
            }
        });
        // Only cancellation is wired. It refreshes the whole page so the order's changed state is
        // shown.
        this.refundAppealController = new RefundAppealController(getActivity(), this.instanceTag, new RefundAppealController.AppealCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onCancelled() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                } else {
                    OrderStatusOperationBlock.this.orderDetailBlock.refresh();
                }
            }
        });
        this.defaultStatusLayout = view.findViewById(R.id.default_order_status_layout);
        // Each call fills a container with a child block. That lets setData reach the explanation
        // and button blocks later through findBlockOfType.
        fillWithBlock(R.id.layout_order_detail_status_explanation_block_container, OrderStatusExplanationBlock.class);
        fillWithBlock(R.id.layout_order_status_operation_btn_block_container, OrderStatusBtnController.class);
        this.cityDeliveryStatusLayout = view.findViewById(R.id.city_delivery_order_status_layout);
        // Both city-delivery views are looked up inside their own layout rather than the whole
        // root.
        this.cityDeliveryCancelExplain = (TextView) this.cityDeliveryStatusLayout.findViewById(R.id.city_delivery_cancel_order_explain);
        this.cityDeliveryCancelButton = (TextView) this.cityDeliveryStatusLayout.findViewById(R.id.city_delivery_cancel_order);
        // The panel's entrance, icon, text and unread-count views are bound from this block's view
        // here, directly into its public fields. When view is null the fields stay unset, and
        // later calls depend on them being set.
        this.contactsPanel = new OrderContactsPanel(getActivity(), this.instanceTag, this.orderDetailBlock);
        OrderContactsPanel orderContactsPanel = this.contactsPanel;
        if (PatchProxy.isSupport(new Object[]{view}, orderContactsPanel, OrderContactsPanel.patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, orderContactsPanel, OrderContactsPanel.patchRedirect, false, "");
        } else if (view != null) {
            orderContactsPanel.imEntranceLayout = view.findViewById(R.id.rl_order_status_im_entrance);
            orderContactsPanel.groupChatEntrance = view.findViewById(R.id.ll_im_group_chat_entrance);
            orderContactsPanel.groupChatIcon = (ImageView) view.findViewById(R.id.img_im_group_chat_entrance);
            orderContactsPanel.groupChatText = (TextView) view.findViewById(R.id.txt_im_group_chat_entrance);
            orderContactsPanel.groupChatUnreadCount = (TextView) view.findViewById(R.id.txt_order_im_group_chat_entrance_unread_count);
            orderContactsPanel.groupChatDesc = (TextView) view.findViewById(R.id.txt_im_group_chat_entrance_desc);
            orderContactsPanel.singleChatEntrance = view.findViewById(R.id.ll_im_single_chat_entrance);
            orderContactsPanel.poiEntrance = view.findViewById(R.id.ll_im_entrance_poi);
            orderContactsPanel.entranceDivider = view.findViewById(R.id.im_entrance_divider);
            orderContactsPanel.riderEntrance = view.findViewById(R.id.ll_im_entrance_rider);
            orderContactsPanel.poiIcon = (ImageView) view.findViewById(R.id.img_im_entrance_poi);
            orderContactsPanel.poiText = (TextView) view.findViewById(R.id.txt_im_entrance_poi);
            orderContactsPanel.poiUnreadCount = (TextView) view.findViewById(R.id.txt_order_im_entrance_poi_unread_count);
            orderContactsPanel.riderIcon = (ImageView) view.findViewById(R.id.img_im_entrance_rider);
            orderContactsPanel.riderText = (TextView) view.findViewById(R.id.txt_im_entrance_rider);
            orderContactsPanel.riderUnreadCount = (TextView) view.findViewById(R.id.txt_order_im_entrance_rider_unread_count);
        }
        // Needs the block's context to be an Activity, because the dialog is built on it.
        this.noRiderConfirmDialog = new NoRiderConfirmDialog((Activity) getContext());
        // Dialog buttons pass their codes through handleDialogAction. So code 2045 from this
        // dialog cancels with source 1, while 2045 from the button bar cancels with source 2.
        this.noRiderConfirmDialog.clickListener = new NoRiderConfirmDialog.OnButtonClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onButtonClick(View view2, int code) {
                if (PatchProxy.isSupport(new Object[]{view2, Integer.valueOf(code)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view2, Integer.valueOf(code)}, this, changeQuickRedirect, false, "");
                    return;
                }
                handleDialogAction(OrderStatusOperationBlock.this, code);
            }
        };
    }

    /**
     * Returns null until onBindView has created the contacts panel. After that it returns the IM
     * entrance layout the panel bound, which may itself be null.
     */
    public final View getImEntranceView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        if (this.contactsPanel == null) {
            return null;
        }
        return this.contactsPanel.imEntranceLayout;
    }

    /**
     * Rebinds the whole card from one response. It picks the status layout, then updates the
     * refund, insurance, coupon tip, contacts, action menu and notification notice, and finally
     * the no-rider dialog. The string argument is the coupon tip text, and a non-empty tip also
     * suppresses the notification notice.
     */
    public final void setData(OrderDetailTextUtils.ActionClickListener actionClickListener, OrderDetailResponse orderDetailResponse, String str) {
        if (PatchProxy.isSupport(new Object[]{actionClickListener, orderDetailResponse, str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{actionClickListener, orderDetailResponse, str}, this, changeQuickRedirect, false, "");
            return;
        }
        this.actionClickListener = actionClickListener;
        // The listener is stored even for a null response, but nothing else changes in that case.
        // The earlier orderDetail and views stay as they were.
        if (orderDetailResponse == null) {
            return;
        }
        this.orderDetail = orderDetailResponse;
        this.shareData = ShareDataManager.get(getActivity(), OrderDetailShareData.class);
        if (this.orderDetail.orderCommonInfo != null) {
            this.deliveryType = this.orderDetail.orderCommonInfo.deliveryType;
        }
        if (this.orderDetail.poiInfo != null) {
            this.cityId = this.orderDetail.poiInfo.cityId;
        }
        Object[] objArr = {orderDetailResponse, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The labelled block lets the notice interval check jump past the rest of the notice
        // setup. The no-rider dialog step after the block still runs.
        bindViews:
        {
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            } else {
                Object[] objArr2 = {orderDetailResponse};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                // City delivery is deliveryMode 1, the same test isCityDelivery uses. For example,
                // a response whose orderCommonInfo is null takes the default layout.
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "")).booleanValue() : orderDetailResponse != null && orderDetailResponse.orderCommonInfo != null && orderDetailResponse.orderCommonInfo.deliveryMode == 1) {
                    this.defaultStatusLayout.setVisibility(View.GONE);
                    this.cityDeliveryStatusLayout.setVisibility(View.VISIBLE);
                    Object[] objArr3 = {orderDetailResponse};
                    ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "");
                    } else if (orderDetailResponse != null && orderDetailResponse.cityDeliveryArea != null) {
                        // The remind controller is bound in both branches, so the 2004 remind
                        // click and the countdown ticks always see the current order.
                        this.orderRemindController.bindOrder(this.orderDetail, this.shareData.getShareText());
                        if (!TextUtils.isEmpty(orderDetailResponse.cityDeliveryArea.subTitle)) {
                            this.cityDeliveryCancelExplain.setText(orderDetailResponse.cityDeliveryArea.subTitle);
                            this.cityDeliveryCancelExplain.setVisibility(View.VISIBLE);
                        } else {
                            this.cityDeliveryCancelExplain.setVisibility(View.GONE);
                        }
                        // The listener is replaced on every bind, so it reads the latest
                        // orderDetail. It cancels with flag true and source 2, the same as button
                        // code 2002.
                        this.cityDeliveryCancelButton.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onClick(View view) {
                                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                                    return;
                                }
                                OrderStatusOperationBlock.this.couponStatsReporter.cancelOrder(OrderStatusOperationBlock.this.actionClickListener, OrderStatusOperationBlock.this.orderDetail, true, 2);
                            }
                        });
                    }
                } else {
                    // The default layout delegates to the two child blocks. It updates the
                    // explanation text first and the button row second, then binds the remind
                    // controller.
                    this.cityDeliveryStatusLayout.setVisibility(View.GONE);
                    this.defaultStatusLayout.setVisibility(View.VISIBLE);
                    Object[] objArr4 = {orderDetailResponse};
                    ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "");
                    } else {
                        OrderStatusExplanationBlock orderStatusExplanationBlock = findBlockOfType(OrderStatusExplanationBlock.class);
                        Object[] objArr5 = {orderDetailResponse};
                        ChangeQuickRedirect changeQuickRedirect6 = OrderStatusExplanationBlock.redirect;
                        if (PatchProxy.isSupport(objArr5, orderStatusExplanationBlock, changeQuickRedirect6, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr5, orderStatusExplanationBlock, changeQuickRedirect6, false, "");
                        } else {
                            // The explanation block keeps the response so its own helpers can read
                            // it.
                            orderStatusExplanationBlock.detail = orderDetailResponse;
                            Object[] objArr6 = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect7 = OrderStatusExplanationBlock.redirect;
                            if (PatchProxy.isSupport(objArr6, orderStatusExplanationBlock, changeQuickRedirect7, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr6, orderStatusExplanationBlock, changeQuickRedirect7, false, "");
                            } else {
                                // Clearing first keeps repeated setData calls from stacking copies
                                // of the entries.
                                orderStatusExplanationBlock.explanationContainer.removeAllViews();
                                if (orderStatusExplanationBlock.detail != null && orderStatusExplanationBlock.detail.orderOperateArea != null) {
                                    // The title is added before the descriptions. That way the
                                    // later entries see a child count above zero and get the top
                                    // spacing.
                                    orderStatusExplanationBlock.addStatusTitle();
                                    Object[] objArr8 = new Object[0];
                                    ChangeQuickRedirect changeQuickRedirect9 = OrderStatusExplanationBlock.redirect;
                                    if (PatchProxy.isSupport(objArr8, orderStatusExplanationBlock, changeQuickRedirect9, false, "", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(objArr8, orderStatusExplanationBlock, changeQuickRedirect9, false, "");
                                    } else if (!TextUtils.isEmpty(orderStatusExplanationBlock.detail.orderOperateArea.sndDesc)) {
                                        // The secondary description uses 14dp text with 4dp of
                                        // extra line spacing. It allows up to three lines and
                                        // ellipsizes at the end.
                                        TextView secondDescView = new TextView(orderStatusExplanationBlock.getActivity());
                                        secondDescView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                                        secondDescView.setLineSpacing(DisplayUtils.dp2px(orderStatusExplanationBlock.getActivity().getApplication(), 4.0f), 1.0f);
                                        secondDescView.setMaxLines(3);
                                        secondDescView.setEllipsize(TextUtils.TruncateAt.END);
                                        secondDescView.setTextColor(orderStatusExplanationBlock.getActivity().getResources().getColor(R.color.wm_order_status_main_text_color));
                                        secondDescView.setText(orderStatusExplanationBlock.detail.orderOperateArea.sndDesc);
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        // A top margin goes on only when a view is already above
                                        // this one. itemSpacing value 0 means the spacing has not
                                        // been computed yet. It is computed once as 5dp and reused
                                        // on later binds.
                                        if (orderStatusExplanationBlock.explanationContainer.getChildCount() > 0) {
                                            if (orderStatusExplanationBlock.itemSpacing == 0) {
                                                orderStatusExplanationBlock.itemSpacing = DisplayUtils.dp2px(orderStatusExplanationBlock.getActivity(), 5.0f);
                                            }
                                            layoutParams.setMargins(0, orderStatusExplanationBlock.itemSpacing, 0, 0);
                                        }
                                        secondDescView.setLayoutParams(layoutParams);
                                        secondDescView.setText(orderStatusExplanationBlock.detail.orderOperateArea.sndDesc);
                                        orderStatusExplanationBlock.explanationContainer.addView(secondDescView);
                                    }
                                    Object[] objArr9 = new Object[0];
                                    ChangeQuickRedirect changeQuickRedirect10 = OrderStatusExplanationBlock.redirect;
                                    if (PatchProxy.isSupport(objArr9, orderStatusExplanationBlock, changeQuickRedirect10, false, "", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(objArr9, orderStatusExplanationBlock, changeQuickRedirect10, false, "");
                                    } else if (!TextUtils.isEmpty(orderStatusExplanationBlock.detail.orderOperateArea.thirdDesc)) {
                                        // The third description is limited to one ellipsized line
                                        // in the auxiliary text colour.
                                        TextView thirdDescView = new TextView(orderStatusExplanationBlock.getActivity());
                                        thirdDescView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                                        thirdDescView.setMaxLines(1);
                                        thirdDescView.setEllipsize(TextUtils.TruncateAt.END);
                                        thirdDescView.setTextColor(orderStatusExplanationBlock.getActivity().getResources().getColor(R.color.wm_common_text_auxiliary));
                                        thirdDescView.setText(orderStatusExplanationBlock.detail.orderOperateArea.thirdDesc);
                                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        if (orderStatusExplanationBlock.explanationContainer.getChildCount() > 0) {
                                            if (orderStatusExplanationBlock.itemSpacing == 0) {
                                                orderStatusExplanationBlock.itemSpacing = DisplayUtils.dp2px(orderStatusExplanationBlock.getActivity(), 5.0f);
                                            }
                                            layoutParams2.setMargins(0, orderStatusExplanationBlock.itemSpacing, 0, 0);
                                        }
                                        thirdDescView.setLayoutParams(layoutParams2);
                                        thirdDescView.setText(orderStatusExplanationBlock.detail.orderOperateArea.thirdDesc);
                                        orderStatusExplanationBlock.explanationContainer.addView(thirdDescView);
                                    }
                                    Object[] objArr10 = new Object[0];
                                    ChangeQuickRedirect changeQuickRedirect11 = OrderStatusExplanationBlock.redirect;
                                    if (PatchProxy.isSupport(objArr10, orderStatusExplanationBlock, changeQuickRedirect11, false, "", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(objArr10, orderStatusExplanationBlock, changeQuickRedirect11, false, "");
                                    } else {
                                        // Insurance and privacy rows come after the descriptions,
                                        // so they appear below them.
                                        orderStatusExplanationBlock.bindInsuranceView();
                                        orderStatusExplanationBlock.bindPrivacyView();
                                    }
                                }
                            }
                        }
                        OrderStatusBtnController orderStatusBtnController = findBlockOfType(OrderStatusBtnController.class);
                        Object[] objArr12 = {orderDetailResponse};
                        ChangeQuickRedirect changeQuickRedirect13 = OrderStatusBtnController.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr12, orderStatusBtnController, changeQuickRedirect13, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr12, orderStatusBtnController, changeQuickRedirect13, false, "");
                        } else {
                            // The button controller keeps the response too, and later reads it for
                            // badges and unread counts.
                            orderStatusBtnController.orderDetail = orderDetailResponse;
                            if (orderStatusBtnController.orderDetail != null && orderStatusBtnController.orderDetail.orderOperateArea != null) {
                                // Server time goes to the adapter as a string. Order status falls
                                // back to 0 when orderCommonInfo is missing. deliveryType and
                                // cityId keep their previous values in that case.
                                String valueOf = String.valueOf(orderStatusBtnController.orderDetail.serverTime);
                                String orderId = orderStatusBtnController.orderDetail.orderIdText;
                                int i;
                                if (orderStatusBtnController.orderDetail.orderCommonInfo != null) {
                                    i = orderStatusBtnController.orderDetail.orderCommonInfo.orderStatus;
                                    orderStatusBtnController.deliveryType = orderStatusBtnController.orderDetail.orderCommonInfo.deliveryType;
                                } else {
                                    i = 0;
                                }
                                if (orderStatusBtnController.orderDetail.poiInfo != null) {
                                    orderStatusBtnController.cityId = orderStatusBtnController.orderDetail.poiInfo.cityId;
                                }
                                if (orderStatusBtnController.orderDetail.orderOperateArea != null) {
                                    orderStatusBtnController.buttonList = orderStatusBtnController.orderDetail.orderOperateArea.buttonList;
                                    orderStatusBtnController.updateButtons(orderStatusBtnController.buttonList);
                                    Object[] objArr13 = {orderDetailResponse};
                                    ChangeQuickRedirect changeQuickRedirect14 = OrderStatusBtnController.changeQuickRedirect;
                                    if (PatchProxy.isSupport(objArr13, orderStatusBtnController, changeQuickRedirect14, false, "", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(objArr13, orderStatusBtnController, changeQuickRedirect14, false, "");
                                    } else if (orderDetailResponse != null && orderDetailResponse.isPaid()) {
                                        orderStatusBtnController.buttonLayout.setMaxLines(2);
                                    } else {
                                        orderStatusBtnController.buttonLayout.setMaxLines(1);
                                    }
                                    // The adapter is rebound first. Then every badge is hidden and
                                    // the unread counts are reset with a null array, before
                                    // visibility is recomputed from the new list.
                                    orderStatusBtnController.buttonAdapter.bindData(orderStatusBtnController.buttonList, orderDetailResponse, orderId, i, valueOf, orderStatusBtnController.getPageType(), orderStatusBtnController.deliveryType, orderStatusBtnController.cityId);
                                    orderStatusBtnController.hideAllBadges();
                                    orderStatusBtnController.updateUnreadCount((LongSparseArray) null);
                                    orderStatusBtnController.updateVisibility();
                                }
                                // hasTopMargin makes the layout params change only on a
                                // transition. For example, going from no buttons to three sets a
                                // 16.5dp top margin and the flag. Going back to zero buttons sets
                                // 5dp and clears the flag. Both sizes are computed once and
                                // cached, with 0 meaning not yet computed.
                                if (orderStatusBtnController.buttonAdapter.getCount() > 0 && !orderStatusBtnController.hasTopMargin) {
                                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) orderStatusBtnController.buttonLayout.getLayoutParams();
                                    if (orderStatusBtnController.expandedTopMargin == 0) {
                                        orderStatusBtnController.expandedTopMargin = DisplayUtils.dp2px(orderStatusBtnController.getContext(), 16.5f);
                                    }
                                    marginLayoutParams.setMargins(marginLayoutParams.leftMargin, orderStatusBtnController.expandedTopMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
                                    orderStatusBtnController.buttonLayout.setLayoutParams(marginLayoutParams);
                                    orderStatusBtnController.hasTopMargin = true;
                                } else if (orderStatusBtnController.buttonAdapter.getCount() <= 0 && orderStatusBtnController.hasTopMargin) {
                                    ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) orderStatusBtnController.buttonLayout.getLayoutParams();
                                    if (orderStatusBtnController.collapsedTopMargin == 0) {
                                        orderStatusBtnController.collapsedTopMargin = DisplayUtils.dp2px(orderStatusBtnController.getContext(), 5.0f);
                                    }
                                    marginLayoutParams2.setMargins(marginLayoutParams2.leftMargin, orderStatusBtnController.collapsedTopMargin, marginLayoutParams2.rightMargin, marginLayoutParams2.bottomMargin);
                                    orderStatusBtnController.buttonLayout.setLayoutParams(marginLayoutParams2);
                                    orderStatusBtnController.hasTopMargin = false;
                                }
                            } else {
                                // With no operate area, the list is cleared and the adapter gets
                                // empty identifiers and status 0, so the row shows no buttons.
                                orderStatusBtnController.buttonList = null;
                                orderStatusBtnController.updateVisibility();
                                orderStatusBtnController.buttonAdapter.bindData(null, orderDetailResponse, "", 0, "", orderStatusBtnController.getPageType(), orderStatusBtnController.deliveryType, orderStatusBtnController.cityId);
                                orderStatusBtnController.hideAllBadges();
                            }
                        }
                        // The default branch binds the remind controller here, after the buttons
                        // exist. The tick callback needs the 2004 button view to be present.
                        this.orderRemindController.bindOrder(this.orderDetail, this.shareData.getShareText());
                    }
                }
                Object[] objArr14 = {orderDetailResponse};
                ChangeQuickRedirect changeQuickRedirect15 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr14, this, changeQuickRedirect15, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr14, this, changeQuickRedirect15, false, "");
                } else if (orderDetailResponse.orderOperateArea != null && orderDetailResponse.orderOperateArea.refundArea != null && !TextUtils.isEmpty(orderDetailResponse.orderOperateArea.refundArea.title)) {
                    final OrderOperateArea.RefundArea refundArea = orderDetailResponse.orderOperateArea.refundArea;
                    if (this.refundLayout == null) {
                        this.refundLayout = this.rootView.findViewById(R.id.order_status_refund_layout);
                        this.refundTitle = (TextView) this.refundLayout.findViewById(R.id.order_status_refund_title);
                        this.refundProgress = (TextView) this.refundLayout.findViewById(R.id.order_status_refund_progress);
                        this.refundDesc = (TextView) this.refundLayout.findViewById(R.id.order_status_refund_desc);
                        this.refundWeightPriceUnit = (TextView) this.refundLayout.findViewById(R.id.order_status_refund_weight_price_unit);
                        this.refundWeightPrice = (TextView) this.refundLayout.findViewById(R.id.order_status_refund_weight_price);
                    }
                    this.refundLayout.setVisibility(View.VISIBLE);
                    TextViewUtils.setText(this.refundTitle, refundArea.title);
                    TextViewUtils.setText(this.refundProgress, refundArea.refundProgress);
                    TextViewUtils.setText(this.refundDesc, refundArea.refundDesc);
                    // A weight refund price of 0 or less hides both the amount and its unit. For
                    // example, 0.0 hides both, and 3.5 shows the formatted amount.
                    if (refundArea.weightRefundPrice <= 0.0) {
                        this.refundWeightPriceUnit.setVisibility(View.GONE);
                        this.refundWeightPrice.setVisibility(View.GONE);
                    } else {
                        this.refundWeightPriceUnit.setVisibility(View.VISIBLE);
                        this.refundWeightPrice.setVisibility(View.VISIBLE);
                        this.refundWeightPrice.setText(NumberUtils.format(Double.valueOf(refundArea.weightRefundPrice), 0, 2));
                    }
                    this.refundLayout.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view3) {
                            if (PatchProxy.isSupport(new Object[]{view3}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{view3}, this, changeQuickRedirect, false, "");
                                return;
                            }
                            // The order view id is appended as a query parameter. For example, a
                            // URL like x/refund becomes x/refund?order_view_id=42, and
                            // x/refund?a=1 becomes x/refund?a=1&order_view_id=42. The order id is
                            // read at click time.
                            StringBuilder sb = new StringBuilder();
                            sb.append(refundArea.url);
                            sb.append(refundArea.url.contains("?") ? "&order_view_id=" : "?order_view_id=");
                            sb.append(OrderStatusOperationBlock.this.orderDetail.orderIdText);
                            Router.open(OrderStatusOperationBlock.this.getActivity(), sb.toString());
                        }
                    });
                } else if (this.refundLayout != null) {
                    this.refundLayout.setVisibility(View.GONE);
                }
                final InsuranceInfo insuranceInfo = orderDetailResponse.insuranceArea;
                if (PatchProxy.isSupport(new Object[]{insuranceInfo}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{insuranceInfo}, this, changeQuickRedirect, false, "");
                } else if (insuranceInfo != null && !insuranceInfo.isSucceeded() && !TextUtils.isEmpty(insuranceInfo.title) && !TextUtils.isEmpty(insuranceInfo.url)) {
                    if (this.insuranceLayout == null) {
                        this.insuranceLayout = this.rootView.findViewById(R.id.order_status_insurance_layout);
                        this.insuranceTitle = (TextView) this.insuranceLayout.findViewById(R.id.order_status_insurance_title);
                        this.insuranceProgress = (TextView) this.insuranceLayout.findViewById(R.id.order_status_insurance_progress);
                    }
                    this.insuranceLayout.setVisibility(View.VISIBLE);
                    TextViewUtils.setText(this.insuranceTitle, insuranceInfo.title);
                    TextViewUtils.setText(this.insuranceProgress, insuranceInfo.statusDesc);
                    this.insuranceLayout.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view4) {
                            if (PatchProxy.isSupport(new Object[]{view4}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{view4}, this, changeQuickRedirect, false, "");
                                return;
                            }
                            // Builds the link the same way as the refund row, with ? or & chosen
                            // by whether the URL already has a query.
                            StringBuilder sb = new StringBuilder();
                            sb.append(insuranceInfo.url);
                            sb.append(insuranceInfo.url.contains("?") ? "&order_view_id=" : "?order_view_id=");
                            sb.append(OrderStatusOperationBlock.this.orderDetail.orderIdText);
                            Router.open(OrderStatusOperationBlock.this.getActivity(), sb.toString());
                        }
                    });
                } else if (this.insuranceLayout != null) {
                    this.insuranceLayout.setVisibility(View.GONE);
                }
                if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "");
                } else if (!TextUtils.isEmpty(str)) {
                    if (this.couponTipLayout == null) {
                        View root = this.rootView;
                        this.couponTipLayout = root.findViewById(R.id.ll_coupon_tip);
                        this.couponTipText = (TextView) root.findViewById(R.id.txt_coupon_tip);
                        this.couponTipClose = root.findViewById(R.id.btn_coupon_tip_close);
                        // Attached only at the first lookup. The close action is a local hide and
                        // nothing is persisted, so the next setData with a tip shows the bar
                        // again.
                        this.couponTipClose.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onClick(View view5) {
                                if (PatchProxy.isSupport(new Object[]{view5}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{view5}, this, changeQuickRedirect, false, "");
                                } else if (OrderStatusOperationBlock.this.couponTipLayout != null) {
                                    OrderStatusOperationBlock.this.couponTipLayout.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                    this.couponTipLayout.setVisibility(View.VISIBLE);
                    this.couponTipText.setText(str);
                } else if (this.couponTipLayout != null) {
                    this.couponTipLayout.setVisibility(View.GONE);
                }
                if (this.contactsPanel != null) {
                    // The contacts panel gets every new order, so its entrances and unread lookups
                    // match it.
                    this.contactsPanel.setOrderInfo(orderDetailResponse);
                }
                if (orderDetailResponse.orderOperateArea != null) {
                    // Rebinds an already open action menu with the new 2027 button data.
                    processButtons(orderDetailResponse.orderOperateArea.buttonList);
                }
                if (PatchProxy.isSupport(new Object[]{orderDetailResponse, str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{orderDetailResponse, str}, this, changeQuickRedirect, false, "");
                } else if (!orderDetailResponse.msgNoticeDismissed && !NotificationUtils.isNotificationEnabled(getActivity())) {
                    View root = this.rootView;
                    final View noticeView = root.findViewById(R.id.order_detail_msg_notice_content);
                    if (orderDetailResponse.orderStatusPushReminderInfo == null) {
                        noticeView.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(str)) {
                        noticeView.setVisibility(View.GONE);
                    } else {
                        OrderStatusPushReminderInfo orderStatusPushReminderInfo = orderDetailResponse.orderStatusPushReminderInfo;
                        // The stored value is the time of the last open-button tap, and 0 means
                        // there has never been one. With no tap recorded, the notice shows at
                        // once.
                        long b = this.preferences.getLong(OperationSPKeys.NOTIFICATION_SWITCH, 0L);
                        if (b != 0L) {
                            // Keep the notice hidden until the reminder interval (in days) has passed
                            long interval = orderStatusPushReminderInfo.reminderInterval * 24 * 60 * 60 * 1000;
                            // For example, a reminderInterval of 2 gives 2 × 86,400,000 =
                            // 172,800,000 ms. After a tap at time T, the notice stays hidden on
                            // every bind until the current time reaches T + 172,800,000.
                            if (System.currentTimeMillis() < interval + b) {
                                noticeView.setVisibility(View.GONE);
                                // Jumps out of bindViews. The close and open listeners are not
                                // attached and the notice view log is not sent, but the no-rider
                                // step below still runs.
                                break bindViews;
                            }
                        }
                        if (noticeView.getVisibility() != View.VISIBLE) {
                            noticeView.setVisibility(View.VISIBLE);
                        }
                        // Closing only hides the view for now. No timestamp is written, so the
                        // next setData can show the notice again.
                        root.findViewById(R.id.img_order_detail_close).setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onClick(View view6) {
                                Object[] objArr18 = {view6};
                                ChangeQuickRedirect changeQuickRedirect18 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr18, this, changeQuickRedirect18, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr18, this, changeQuickRedirect18, false, "");
                                } else if (noticeView != null) {
                                    noticeView.setVisibility(View.GONE);
                                }
                            }
                        });
                        TextView descView = (TextView) root.findViewById(R.id.txt_order_detail_desc);
                        // An empty content or button name leaves the layout's own text in place.
                        if (!TextUtils.isEmpty(orderStatusPushReminderInfo.content)) {
                            descView.setText(orderStatusPushReminderInfo.content);
                        }
                        TextView openButton = (TextView) root.findViewById(R.id.txt_order_detail_open);
                        if (!TextUtils.isEmpty(orderStatusPushReminderInfo.btnName)) {
                            openButton.setText(orderStatusPushReminderInfo.btnName);
                        }
                        openButton.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onClick(View view6) {
                                Object[] objArr18 = {view6};
                                ChangeQuickRedirect changeQuickRedirect18 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr18, this, changeQuickRedirect18, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr18, this, changeQuickRedirect18, false, "");
                                    return;
                                }
                                HashMap hashMap = new HashMap();
                                // The order fields go into the log only when orderCommonInfo
                                // exists. Otherwise the click is sent with no parameters.
                                if (OrderStatusOperationBlock.this.orderDetail != null && OrderStatusOperationBlock.this.orderDetail.orderCommonInfo != null) {
                                    hashMap.put("order_id", OrderStatusOperationBlock.this.orderDetail.orderIdText);
                                    hashMap.put("order_status", OrderStatusOperationBlock.this.orderDetail.orderCommonInfo.orderStatus);
                                    hashMap.put("status_code", Integer.valueOf(OrderStatusOperationBlock.this.orderDetail.orderCommonInfo.statusCode));
                                }
                                JudasLogger.click("").putAll(hashMap).send();
                                // The flag lets onResume hide the notice after the user comes back
                                // with notifications on. The timestamp starts the reminder
                                // interval checked above.
                                OrderStatusOperationBlock.this.notificationSettingOpened = true;
                                OrderStatusOperationBlock.this.preferences.putLong(OperationSPKeys.NOTIFICATION_SWITCH, System.currentTimeMillis());
                                Router.open(OrderStatusOperationBlock.this.getActivity(), PageUris.getNotificationSettingPage());
                            }
                        });
                        JudasLogger.view("").send();
                    }
                }
            }
        }
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (this.orderDetail != null && this.orderDetail.noRiderConfirmInfo != null && this.orderDetail.noRiderConfirmInfo.popupInfo != null) {
            // The key is built per order, so the prompt is tracked separately for each order id.
            String noRiderAlertKey = this.orderDetail.orderIdText + "ceres_order_no_rider_confirm_alert";
            // Once the flag is set for this order, the dialog is not offered again until the
            // status check below removes the key.
            if (!SpUtils.getBoolean(getActivity(), noRiderAlertKey, false)) {
                NoRiderConfirmDialog confirmDialog = this.noRiderConfirmDialog;
                OrderDetailResponse orderDetailResponse2 = this.orderDetail;
                Object[] objArr18 = {orderDetailResponse2};
                ChangeQuickRedirect changeQuickRedirect18 = NoRiderConfirmDialog.changeQuickRedirect;
                boolean booleanValue;
                // The dialog's bind-and-show step yields true only when it finds popup info and
                // actually shows. A response without that info yields false and leaves the flag
                // unset.
                if (PatchProxy.isSupport(objArr18, confirmDialog, changeQuickRedirect18, false, "", 4611686018427387904L)) {
                    booleanValue = (Boolean) PatchProxy.accessDispatch(objArr18, confirmDialog, changeQuickRedirect18, false, "");
                } else {
                    confirmDialog.order = orderDetailResponse2;
                    if (confirmDialog.order != null) {
                        NoRiderConfirmInfo noRiderConfirmInfo = confirmDialog.order.noRiderConfirmInfo;
                        if (noRiderConfirmInfo != null && noRiderConfirmInfo.popupInfo != null) {
                            List<ButtonItem> buttonList = noRiderConfirmInfo.popupInfo.buttonList;
                            int size;
                            if (buttonList != null) {
                                // size is read after filterButtons has run on the same list, and
                                // it decides how many buttons are added below. A null list counts
                                // as zero.
                                confirmDialog.filterButtons(buttonList);
                                size = buttonList.size();
                            } else {
                                size = 0;
                            }
                            confirmDialog.titleView.setText(noRiderConfirmInfo.popupInfo.title);
                            ImageConfig.Builder builder = ImageLoaderFactory.newBuilder();
                            builder.url = noRiderConfirmInfo.popupInfo.icon;
                            builder.loadMode = 1;
                            builder.quality = ImageQualityUtil.getQuality(0);
                            builder.placeholderResId = R.drawable.wm_order_detail_dailog_no_rider_confirm_icon;
                            builder.into(confirmDialog.imageView);
                            confirmDialog.buttonLayout.removeAllViews();
                            // One button gets a single layout argument. With two or more, only the
                            // first two are added, each with its own argument, and any further
                            // buttons are dropped.
                            if (size == 1) {
                                confirmDialog.addButton(noRiderConfirmInfo.popupInfo.buttonList.get(0), 17, confirmDialog.buttonLayout);
                            } else if (size > 1) {
                                confirmDialog.addButton(noRiderConfirmInfo.popupInfo.buttonList.get(0), 3, confirmDialog.buttonLayout);
                                confirmDialog.addButton(noRiderConfirmInfo.popupInfo.buttonList.get(1), 5, confirmDialog.buttonLayout);
                            }
                            confirmDialog.dialog.show();
                            if (confirmDialog.order != null && confirmDialog.order.orderCommonInfo != null) {
                                // The view time is logged as local wall-clock text in the pattern
                                // yyyy-MM-dd HH:mm:ss.
                                String viewTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Long.valueOf(System.currentTimeMillis()));
                                JudasLogger.view("").cid("").put("order_id", confirmDialog.order.orderIdText).put("order_status", confirmDialog.order.orderCommonInfo.orderStatus).put("status_code", confirmDialog.order.orderCommonInfo.statusCode).put("viewtime", viewTime).send();
                            }
                            booleanValue = true;
                        } else {
                            booleanValue = false;
                        }
                    } else {
                        booleanValue = false;
                    }
                }
                if (booleanValue) {
                    // The flag is written only after the dialog reported that it showed. A failed
                    // bind lets a later setData try again.
                    SpUtils.putBoolean(getActivity(), noRiderAlertKey, true);
                }
            }
        }
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (this.orderDetail != null && this.orderDetail.orderCommonInfo != null) {
            // Status codes 130 and 140 remove this order's shown flag. The prompt can then appear
            // again for the same order if a later response carries popup info.
            if (this.orderDetail.orderCommonInfo.statusCode == 130 || this.orderDetail.orderCommonInfo.statusCode == 140) {
                SpUtils.remove(getActivity(), this.orderDetail.orderIdText + "ceres_order_no_rider_confirm_alert");
            }
        }
    }

    /**
     * Looks for the 2027 button in the new list and rebinds the action menu with it, passing false
     * where the click path passes true. Nothing happens when the menu has never been created or
     * the list is empty.
     */
    private void processButtons(List<ButtonItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "");
        } else if (ListUtils.isEmpty(list)) {
        } else {
            for (ButtonItem buttonItem : list) {
                if (this.actionBarMenuPopup != null && buttonItem.code == 2027) {
                    this.actionBarMenuPopup.bindData(this.actionClickListener, this.orderDetail, buttonItem, false);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onResume();
        if (this.notificationSettingOpened && NotificationUtils.isNotificationEnabled(getActivity())) {
            View findViewById = this.rootView.findViewById(R.id.order_detail_msg_notice_content);
            if (findViewById != null && findViewById.getVisibility() != View.GONE) {
                findViewById.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onButtonClick(ButtonItem buttonItem) {
        if (PatchProxy.isSupport(new Object[]{buttonItem}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{buttonItem}, this, changeQuickRedirect, false, "");
            return;
        }
        switch (buttonItem.code) {
            // Reorders, then logs the click with the order's server time.
            case 1001:
                reorder();
                JudasLogger.click("").put("", this.orderDetail.serverTime).send();
                return;
            // The pay flow checks its requirements in order. With no login token it shows a toast
            // and starts login. With no bound phone it opens the bind-phone page. Only when both
            // exist does it show a loading dialog and request payment for the order.
            case 2001: {
                JudasLogger.click("").send();
                OrderDetailContext orderDetailContext = this.orderDetailContext;
                String str2 = this.orderDetail.orderIdText;
                if (PatchProxy.isSupport(new Object[]{(byte) 1, str2}, orderDetailContext, OrderDetailContext.changeRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{(byte) 1, str2}, orderDetailContext, OrderDetailContext.changeRedirect, false, "");
                    return;
                } else if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    ToastUtils.show(orderDetailContext.activity, R.string.wm_order_base_login_before_pay);
                    UserManager.login(orderDetailContext.activity);
                    return;
                } else if (TextUtils.isEmpty(UserManager.getInstance().getPhone())) {
                    Router.open((Context) orderDetailContext.activity, PageUris.bindPhone, (Bundle) null);
                    return;
                } else {
                    Dialog dialog = DialogUtils2.showLoading(orderDetailContext.activity);
                    // The loading dialog goes to PayResultSubscriber together with the detail
                    // context, and the request is tied to the context's order id.
                    RetrofitHelper.execute(RetrofitHelper.getService(OrderApi.class).genPay(str2, "3"), new PayResultSubscriber(orderDetailContext, dialog), orderDetailContext.orderId);
                    return;
                }
            }
            case 2002:
                // Cancels with flag true and source 2, the same call the city-delivery cancel
                // button makes.
                this.couponStatsReporter.cancelOrder(this.actionClickListener, this.orderDetail, true, 2);
                logClick("");
                return;
            case 2003: {
                // Offers two choices before cancelling: contact the store, or cancel and get a
                // refund. The helper stores the order and fallback text so those two click
                // listeners can read them.
                OperateButtonHelper reporter = this.couponStatsReporter;
                OrderDetailResponse orderDetailResponse = this.orderDetail;
                String str3 = this.shareData.fallbackText;
                if (PatchProxy.isSupport(new Object[]{orderDetailResponse, str3}, reporter, OperateButtonHelper.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{orderDetailResponse, str3}, reporter, OperateButtonHelper.changeQuickRedirect, false, "");
                } else {
                    reporter.orderDetail = orderDetailResponse;
                    if (reporter.orderDetail != null && reporter.orderDetail.orderOperateArea != null) {
                        reporter.fallbackText = str3;
                        new CustomDialog.Builder(reporter.context).setTitle(R.string.wm_order_status_suggest_contact_poi).setMessage(R.string.wm_order_status_contact_poi_easier_get_refund).setNegativeButton(R.string.wm_order_btn_cancel_order_and_refund, reporter.new CancelOrderClickListener()).setPositiveButton(R.string.wm_order_base_contact_poi, reporter.new ContactPoiClickListener()).setCancelable(true).show();
                    } else {
                        // A missing order or operate area shows no dialog. Instead it reports a
                        // log entry with the reason response_data_empty.
                        LogReporter.report(new OrderLogConfig().setCategory("order_status_btn_click").setAction("click_cancel_order_before_accepted").setReason("response_data_empty").build());
                    }
                }
                logClick("");
                return;
            }
            case 2004:
                // The remind flow needs the order, its common info and its remind info. If any is
                // missing it only reports a log entry.
                if (this.orderRemindController != null) {
                    OrderRemindController remindController = this.orderRemindController;
                    if (PatchProxy.isSupport(new Object[0], remindController, OrderRemindController.changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], remindController, OrderRemindController.changeQuickRedirect, false, "");
                        return;
                    }
                    if (remindController.orderDetail != null && remindController.orderDetail.orderCommonInfo != null && remindController.orderDetail.orderRemindInfo != null) {
                        String orderId = remindController.orderDetail.orderIdText;
                        long estimatedTime = remindController.orderDetail.orderCommonInfo.deadlineTime;
                        long remindTime = remindController.orderDetail.orderRemindInfo.nextCanRemindTime;
                        // A remind request is sent only when no remind time remains or
                        // isRemindExpired says the window is over. Otherwise the user gets one of
                        // the toasts below.
                        if (remindController.orderDetail.orderRemindInfo.remindTimeRemain > 0L && !remindController.isRemindExpired()) {
                            // earliestTime is the order time plus the escape time multiplied by
                            // 60. For example, an order time of 1000 with a remindEscapeTime of 30
                            // gives 1000 + 1800 = 2800.
                            long earliestTime = remindController.orderDetail.orderCommonInfo.orderTime + remindController.orderDetail.orderRemindInfo.remindEscapeTime * 60L;
                            // When the next remind time equals the deadline, the toast depends on
                            // whether the deadline falls before earliestTime. A click log with
                            // reminder_status 1 is sent only when the operate area exists. Any
                            // other next remind time gets the let-the-store-rest toast.
                            if (remindTime == estimatedTime) {
                                if (estimatedTime < earliestTime) {
                                    ToastUtils.show(remindController.activity, remindController.activity.getString(R.string.wm_order_less_than_delivery_time_2));
                                } else {
                                    ToastUtils.show(remindController.activity, remindController.activity.getString(R.string.wm_order_status_can_not_urge_order_right_now, Long.valueOf(remindController.orderDetail.orderRemindInfo.remindEscapeTime)));
                                }
                                if (remindController.orderDetail != null && remindController.orderDetail.orderOperateArea != null) {
                                    JudasLogger.click("").put("order_id", remindController.orderDetail.orderIdText).put("reminder_status", 1).send();
                                    return;
                                }
                            } else {
                                ToastUtils.show(remindController.activity, remindController.activity.getString(R.string.wm_order_let_poi_rest_awhile));
                            }
                            return;
                        }
                        remindController.remind(orderId, 0);
                        return;
                    }
                    LogReporter.report(new OrderLogConfig().setCategory("order_status_btn_click").setAction("click_push_order").setReason("response_data_empty").build());
                }
                return;
            case 2005:
                // Opens self delivery for the order. The last argument tells whether a
                // self-delivery area exists.
                if (this.orderDetail != null) {
                    OrderActionUtils.openSelfDelivery(getActivity(), this.instanceTag, this.orderDetail.orderIdText, this.orderDetail.selfDeliveryArea != null);
                }
                logClick("");
                return;
            case 2006:
                // City delivery orders get the tip dialog with the order id, the fallback text and
                // the descriptions. Other orders get the simpler dialog with the titles.
                if (isCityDelivery()) {
                    OrderActionUtils.showTipDialog(getContext(), this.orderDetail.orderIdText, this.shareData.fallbackText, 1, new String[][]{this.shareData.descriptions});
                } else {
                    OrderActionUtils.showTipDialog(getActivity(), new String[][]{this.shareData.titles});
                }
                logClick("");
                return;
            case 2007: {
                // The confirmation opens only while the activity is alive and not finishing.
                // Confirming hands the order id to CancelAppealClickListener.
                RefundAppealController appealController = this.refundAppealController;
                String str7 = this.orderDetail.orderIdText;
                if (PatchProxy.isSupport(new Object[]{str7}, appealController, RefundAppealController.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{str7}, appealController, RefundAppealController.changeQuickRedirect, false, "");
                } else if (appealController.activity != null && !appealController.activity.isFinishing()) {
                    new CustomDialog.Builder(appealController.activity).setTitleText("").setMessage(R.string.wm_order_cancel_refund).setPositiveButton(R.string.wm_order_dialog_btn_confirm_cancel, new CancelAppealClickListener(appealController, str7)).setNegativeButton(R.string.wm_order_dialog_btn_cancel, new DismissClickListener(appealController)).setCancelable(true).show();
                }
                logClick("");
                return;
            }
            case 2008:
                OrderActionUtils.callPhone((Activity) getContext(), "");
                logClick("");
                return;
            case 2010:
                // Opens the evaluation page with the order id and the server time as a string.
                OrderActionUtils.openEvaluation(getActivity(), this.instanceTag, this.orderDetail.orderIdText, String.valueOf(this.orderDetail.serverTime));
                logClick("");
                return;
            case 2012:
                // With no click URL, the main page opens with fragment_id 0. Otherwise the given
                // URL is opened.
                if (TextUtils.isEmpty(buttonItem.clickUrl)) {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("fragment_id", 0);
                        Router.open(getContext(), PageUris.mainPageActivity, bundle);
                    }
                } else {
                    Router.open(getContext(), buttonItem.clickUrl);
                }
                logClick("");
                return;
            case 2013: {
                // An empty URL opens nothing and reports click_url_empty. The click log is sent
                // either way.
                String clickUrl = buttonItem.clickUrl;
                if (!TextUtils.isEmpty(clickUrl)) {
                    Router.open(getContext(), clickUrl);
                } else {
                    LogReporter.report(new OrderLogConfig().setCategory("order_status_btn_click").setAction("click_refund").setReason("click_url_empty").build());
                }
                logClick("");
                return;
            }
            case 2014:
                // The click log goes out before the URL check, so it is recorded even when nothing
                // opens.
                JudasLogger.click("").send();
                if (!TextUtils.isEmpty(buttonItem.clickUrl)) {
                    Router.open(getContext(), buttonItem.clickUrl);
                    return;
                } else {
                    LogReporter.report(new OrderLogConfig().setCategory("order_status_btn_click").setAction("click_part_refund").setReason("click_url_empty").build());
                    return;
                }
            case 2015: {
                // The order id is parsed to a long with a default of 0 and passed in a bundle to
                // the multi-person bill scheme.
                long orderViewId = NumberUtils2.parseLong(this.orderDetail.orderIdText, 0L);
                Bundle bundle = new Bundle();
                bundle.putLong("order_view_id", orderViewId);
                String scheme = AppContextHolder.appContext.getString(R.string.wm_order_multi_person_bill_scheme);
                Router.open(getContext(), scheme, bundle);
                return;
            }
            case 2016:
                JudasLogger.click("").send();
                if (!TextUtils.isEmpty(buttonItem.clickUrl)) {
                    Router.open(getContext(), buttonItem.clickUrl);
                    return;
                } else {
                    LogReporter.report(new OrderLogConfig().setCategory("order_status_btn_click").setAction("click_balance").setReason("click_url_empty").build());
                    return;
                }
            case 2019:
                // Hands the coupon dialog to the helper with the current order.
                this.couponStatsReporter.showCouponDialog(this.orderDetail);
                logClick("");
                return;
            case 2020:
                // The complaint log is sent whether or not a URL opened. complain_status carries
                // the button code as text, and the delivery type and city id come from the cached
                // fields.
                if (!TextUtils.isEmpty(buttonItem.clickUrl)) {
                    Router.open(getContext(), buttonItem.clickUrl);
                } else {
                    LogReporter.report(new OrderLogConfig().setCategory("order_status_btn_click").setAction("click_complain_rider").setReason("click_url_empty").build());
                }
                JudasLogger.click("").cid("").put("actual_delivery_type", "" + this.deliveryType).put("city_id", "" + this.cityId).put("complain_status", "2020").put("complain_position", 0).send();
                return;
            case 2021: {
                // The same handling as the complaint button, with its own log action and status
                // value.
                String clickUrl = buttonItem.clickUrl;
                if (!TextUtils.isEmpty(clickUrl)) {
                    Router.open(getContext(), clickUrl);
                } else {
                    LogReporter.report(new OrderLogConfig().setCategory("order_status_btn_click").setAction("click_complain_rider_progress").setReason("click_url_empty").build());
                }
                JudasLogger.click("").cid("").put("actual_delivery_type", "" + this.deliveryType).put("city_id", "" + this.cityId).put("complain_status", "2021").put("complain_position", 0).send();
                return;
            }
            case 2023:
                if (!TextUtils.isEmpty(buttonItem.clickUrl)) {
                    Router.open(getContext(), buttonItem.clickUrl);
                    return;
                } else {
                    LogReporter.report(new OrderLogConfig().setCategory("order_status_btn_click").setAction("click_award_rider").setReason("click_url_empty").build());
                    return;
                }
            case 2024: {
                // The store chat opens only when the order has store info and the activity is
                // alive. Missing store info reports poi_empty instead.
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                } else if (this.orderDetail != null && this.orderDetail.poiInfo != null) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        ImChatLauncher.openPoiChat(getActivity(), 3, NumberUtils2.parseLong(this.orderDetail.orderIdText, 0L), this.orderDetail.serverTime, 0L, 10, this.instanceTag, false, this.shareData.extras, this.orderDetail);
                    }
                } else {
                    LogReporter.report(new OrderLogConfig().setCategory("order_status_btn_click").setAction("click_contact_poi_im").setReason("poi_empty").build());
                }
                // The store unread count is taken from the button controller, and is 0 when that
                // block is absent. It is logged after the chat launch is attempted.
                OrderStatusBtnController orderStatusBtnController = findBlockOfType(OrderStatusBtnController.class);
                reportUnreadBadge("", orderStatusBtnController != null ? orderStatusBtnController.poiUnreadCount : 0);
                return;
            }
            case 2025:
                // Mirrors code 2006, but with share text and mode 0 for city delivery, and the
                // second title set for other orders.
                if (isCityDelivery()) {
                    OrderActionUtils.showTipDialog(getContext(), this.orderDetail.orderIdText, this.shareData.getShareText(), 0, new String[][]{this.shareData.extras2});
                } else {
                    OrderActionUtils.showTipDialog(getActivity(), new String[][]{this.shareData.titles2});
                }
                logClick("");
                return;
            case 2026: {
                // Logs the rider unread count first, 0 if the controller is absent, then tries to
                // open the rider chat.
                OrderStatusBtnController orderStatusBtnController2 = findBlockOfType(OrderStatusBtnController.class);
                reportUnreadBadge("", orderStatusBtnController2 != null ? orderStatusBtnController2.riderUnreadCount : 0);
                openRiderIm();
                return;
            }
            case 2027:
                // The click is logged before the redirect check, so it is recorded even when the
                // rest is dispatched elsewhere.
                logClick("");
                if (PatchProxy.isSupport(new Object[]{buttonItem}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{buttonItem}, this, changeQuickRedirect, false, "");
                    return;
                }
                // The menu is built once. Its completion action maps to 2046, which updates the
                // order status. Its menu item codes go through handleDialogAction.
                if (this.actionBarMenuPopup == null) {
                    this.actionBarMenuPopup = new OrderActionDialog(this.context, this.orderDetail, this.instanceTag, new OrderActionDialog.OrderActionListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onAction(OrderDetailResponse orderDetailResponse) {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                                return;
                            }
                            handleDialogAction(OrderStatusOperationBlock.this, 2046);
                        }

                        public final void onMenuItemClick(View view, int i) {
                            if (PatchProxy.isSupport(new Object[]{view, Integer.valueOf(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{view, Integer.valueOf(i)}, this, changeQuickRedirect, false, "");
                                return;
                            }
                            handleDialogAction(OrderStatusOperationBlock.this, i);
                        }
                    });
                }
                // Passes true here, while the rebind from processButtons passes false. It then
                // clears the badges on the 2027 button in the button row.
                this.actionBarMenuPopup.bindData(this.actionClickListener, this.orderDetail, buttonItem, true);
                findBlockOfType(OrderStatusBtnController.class).hideBadgesWithCode(buttonItem.code);
                return;
            case 2040:
                // Confirms through the listener from setData, if there is one. The click log is
                // sent either way.
                if (this.actionClickListener != null) {
                    this.actionClickListener.onConfirmed();
                }
                JudasLogger.click("").cid("").send();
                return;
            case 2041:
                NumberUtils2.parseLong(this.orderDetail.orderIdText, 0L);
                JudasLogger.click("").cid("").send();
                // Navigates with target 23, the order id and the server time. The parsed id above
                // is not used.
                OrderNavigationUtils.navigate(getActivity(), 23, this.orderDetail.orderIdText, this.orderDetail.serverTime);
                return;
            case 2042:
                // Opens the URL expecting a result with request code 114, then logs the click with
                // the server time.
                OrderActionUtils.openUrlForResult(getActivity(), buttonItem.clickUrl, 114);
                JudasLogger.click("").cid("").put("", this.orderDetail.serverTime).send();
                return;
            case 2045:
                // Cancels with flag false and source 2. The dialog route for the same code uses
                // source 1.
                this.couponStatsReporter.cancelOrder(this.actionClickListener, this.orderDetail, false, 2);
                logClick("");
                return;
            case 2050:
                // Reorders like code 1001, but its log also carries page_type, the button title
                // and its code.
                reorder();
                JudasLogger.click("").put("page_type", "-999").put("", this.orderDetail.serverTime).put("button_name", buttonItem.title).put("status_code", buttonItem.code).send();
                return;
            case 3001: {
                // Opens a non-empty after-sale URL. An empty one reports click_url_empty and sends
                // no click log.
                String clickUrl = buttonItem.clickUrl;
                if (!TextUtils.isEmpty(clickUrl)) {
                    Router.open(getContext(), clickUrl, "");
                    return;
                }
                LogReporter.report(new OrderLogConfig().setCategory("order_status_btn_click").setAction("click_after_sale_service").setReason("click_url_empty").build());
                return;
            }
            default:
                return;
        }
    }

    /**
     * The same deliveryMode 1 test setData uses to pick the city-delivery layout. It is false when
     * the order or its common info is missing.
     */
    private boolean isCityDelivery() {
        return this.orderDetail != null && this.orderDetail.orderCommonInfo != null && this.orderDetail.orderCommonInfo.deliveryMode == 1;
    }

    /**
     * Does nothing but report when there is no order or its id is empty. Otherwise it marks the
     * order source and hands the id, type 0, the server time and the notice text to AgainManager.
     */
    private void reorder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (this.orderDetail == null || TextUtils.isEmpty(this.orderDetail.orderIdText)) {
            LogReporter.report(new OrderLogConfig().setCategory("order_status_btn_click").setAction("click_order_again").setReason("order_id_empty").build());
        } else {
            long j = 0L;
            try {
                j = NumberUtils2.parseLong(this.orderDetail.orderIdText, 0L);
            } catch (NumberFormatException e) {
                LogUtils2.printStackTrace(e);
                LogReporter.report(new OrderLogConfig().setCategory("order_status_btn_click").setAction("click_order_again").setReason("order_id_invalid").build());
            }
            // The source type is a static field set before orderAgain runs, so the reorder that
            // follows sees this page as its origin.
            OrderSourceHolder.sourceType = OrderSourceHolder.OrderSourceType.FROM_ORDER_DETAIL_PREORDER;
            AgainManager.Params params = new AgainManager.Builder().setActivity(getActivity()).setOrderId(String.valueOf(j)).setType("0").setServerTime(this.orderDetail.serverTime).setNoticeText(this.orderDetail.noticeText).params;
            AgainManager.getInstance().orderAgain(params);
        }
    }

    private void openRiderIm() {
        // Picks the first rider contact whose type matches OrderActionUtils.riderImType. No match,
        // or a finishing activity, opens nothing and reports nothing.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (this.orderDetail == null || this.orderDetail.riderInfo == null || this.orderDetail.riderInfo.contactWay == null) {
            LogReporter.report(new OrderLogConfig().setCategory("order_status_btn_click").setAction("click_contact_rider_im").setReason("rider_contact_way_empty").build());
        } else {
            RiderInfo.RiderContact riderContact = null;
            for (RiderInfo.RiderContact contact : this.orderDetail.riderInfo.contactWay) {
                if (contact.type == OrderActionUtils.riderImType) {
                    riderContact = contact;
                    break;
                }
            }
            if (getActivity() != null && !getActivity().isFinishing() && riderContact != null) {
                ImChatLauncher.openRiderChat(getActivity(), NumberUtils2.parseLong(this.orderDetail.orderIdText, 0L), riderContact, this.instanceTag);
            }
        }
    }

    /**
     * Sends a click event with the server time, order id, order status and status code. It is
     * skipped silently when the order or its common info is missing.
     */
    private void logClick(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "");
        } else if (this.orderDetail != null && this.orderDetail.orderCommonInfo != null) {
            JudasLogger.click(str).put("", this.orderDetail.serverTime).put("order_id", this.orderDetail.orderIdText).put("order_status", this.orderDetail.orderCommonInfo.orderStatus).put("status_code", this.orderDetail.orderCommonInfo.statusCode).send();
        }
    }

    /**
     * Nests the unread count under a custom map. For example, i = 3 adds custom =
     * {new_message_badge: 3} next to order_id.
     */
    private void reportUnreadBadge(String str, int i) {
        if (PatchProxy.isSupport(new Object[]{str, Integer.valueOf(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, Integer.valueOf(i)}, this, changeQuickRedirect, false, "");
            return;
        }
        Map<String, Object> extra = new HashMap<>();
        Map custom = new HashMap<>();
        custom.put("new_message_badge", i);
        extra.put("custom", custom);
        JudasLogger.click(str).put("order_id", this.orderDetail.orderIdText).putAll(extra).send();
    }

    /**
     * Pushes IM unread counts, keyed by chat id, to the button row and then to the contacts panel.
     * In the panel, an id absent from the array counts as 0, and a count above 0 marks that
     * entrance unread.
     */
    public final void updateUnreadCount(LongSparseArray<Integer> longSparseArray) {
        if (PatchProxy.isSupport(new Object[]{longSparseArray}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{longSparseArray}, this, changeQuickRedirect, false, "");
            return;
        }
        if (findBlockOfType(OrderStatusBtnController.class) != null) {
            findBlockOfType(OrderStatusBtnController.class).updateUnreadCount(longSparseArray);
        }
        if (this.contactsPanel != null) {
            OrderContactsPanel orderContactsPanel = this.contactsPanel;
            if (PatchProxy.isSupport(new Object[]{longSparseArray}, orderContactsPanel, OrderContactsPanel.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{longSparseArray}, orderContactsPanel, OrderContactsPanel.patchRedirect, false, "");
                return;
            }
            // The group chat badge uses the count stored under the order's group chat id.
            if (orderContactsPanel.hasGroupChat) {
                Integer num = longSparseArray.get(orderContactsPanel.orderInfo.groupChatInfo.chatId);
                Integer valueOf = (num == null ? Integer.valueOf(0) : num).intValue() + 0;
                orderContactsPanel.isGroupChatUnread = valueOf.intValue() > 0;
                orderContactsPanel.setBadgeCount(orderContactsPanel.groupChatUnreadCount, valueOf.intValue());
            }
            if (orderContactsPanel.hasPoiContact) {
                // Each usable store contact overwrites the unread flag and the badge. When several
                // are usable, the last one in the list decides both.
                for (PoiInfo2.ContactWay contactWay : orderContactsPanel.orderInfo.poiInfo.contactWay) {
                    if (orderContactsPanel.isPoiChatAvailable(contactWay)) {
                        Integer num2 = longSparseArray.get(contactWay.poiIm.dxId);
                        if (num2 == null) {
                            num2 = 0;
                        }
                        orderContactsPanel.isPoiChatUnread = num2.intValue() > 0;
                        orderContactsPanel.setBadgeCount(orderContactsPanel.poiUnreadCount, num2.intValue());
                    }
                }
            }
            if (orderContactsPanel.hasRiderContact) {
                // Rider contacts work the same way. The last usable rider contact decides the
                // rider flag and badge.
                for (RiderInfo.RiderContact riderContact : orderContactsPanel.orderInfo.riderInfo.contactWay) {
                    if (orderContactsPanel.isRiderChatAvailable(riderContact)) {
                        Integer num3 = longSparseArray.get(riderContact.riderDxId);
                        if (num3 == null) {
                            num3 = 0;
                        }
                        orderContactsPanel.isRiderChatUnread = num3.intValue() > 0;
                        orderContactsPanel.setBadgeCount(orderContactsPanel.riderUnreadCount, num3.intValue());
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroy2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (this.orderRemindController != null) {
            OrderRemindController remindController = this.orderRemindController;
            if (PatchProxy.isSupport(new Object[0], remindController, OrderRemindController.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], remindController, OrderRemindController.changeQuickRedirect, false, "");
            } else {
                remindController.handler.removeCallbacks(remindController.countdownTask);
            }
        }
        if (this.contactsPanel != null) {
            OrderContactsPanel orderContactsPanel = this.contactsPanel;
            if (PatchProxy.isSupport(new Object[0], orderContactsPanel, OrderContactsPanel.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], orderContactsPanel, OrderContactsPanel.patchRedirect, false, "");
            }
        }
    }

    @Override
    public final boolean isOperationDialogShowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).booleanValue();
        }
        if (this.actionBarMenuPopup == null) {
            return false;
        }
        OrderActionDialog menuPopup = this.actionBarMenuPopup;
        if (PatchProxy.isSupport(new Object[0], menuPopup, OrderActionDialog.changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], menuPopup, OrderActionDialog.changeQuickRedirect, false, "")).booleanValue();
        }
        return menuPopup.isViewCreated() && menuPopup.dialog != null && menuPopup.dialog.isShowing();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_status_layout_operation_card;
    }
}
