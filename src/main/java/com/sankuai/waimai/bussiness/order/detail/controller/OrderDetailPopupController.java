/*
 * Decides which popup to show on the order detail page from an OrderDetailResponse, in priority
 * order: activity dialog, then envelope share tip, then a kangaroo-bean dialog. pendingShow gates
 * automatic display and is cleared once a popup is shown. popupShowing tracks whether a popup is
 * on screen, and interrupted stops finishListener from being notified when a popup closes.
 * Subclasses continue the sequence in proceedToNext. setTracker must be called before showPopups
 * whenever a popup may show, because each show path there calls tracker.onShow without a null
 * check.
 */
package com.sankuai.waimai.bussiness.order.detail.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.order.api.detail.network.response.ActivityDialogInfo;
import com.sankuai.waimai.business.order.api.detail.network.response.EnvelopeShareTip;
import com.sankuai.waimai.bussiness.order.detail.network.response.CommonPopup;
import com.sankuai.waimai.bussiness.order.detail.network.response.NavigateBarItem;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.network.response.PopupInfo;
import com.sankuai.waimai.bussiness.order.detail.util.OrderPopupUtil;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

import java.util.List;

/**
 * 订单详情页弹层调度：活动弹窗、分享红包弹窗、袋鼠豆弹窗。
 */
public abstract class OrderDetailPopupController {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected Activity activity;

    // 弹层时序控制
    /** {@code true} = 允许自动弹出弹层，弹出后复位为 {@code false}。 */
    protected boolean pendingShow;
    /** {@code true} = 弹层关闭后不再通知 finishListener。 */
    protected boolean interrupted;

    // 当前弹层状态
    protected Dialog dialog;
    /**
     * Set true just before a popup is shown. The activity and envelope finish callbacks clear it
     * through setPopupShowing(false).
     */
    protected boolean popupShowing;

    // 主 Handler（主线程）
    protected Handler handler;

    // 订单数据
    protected String orderId;
    /**
     * showPopups fills these from navigate bar items 3 and 4. Each is null when its item or field
     * is absent.
     */
    protected EnvelopeShareTip shareTip;
    protected List<PopupInfo> popupInfos;
    protected ActivityDialogInfo activityDialogInfo;

    // 弹层类型：2 = 活动弹窗，1 = 分享红包，0 = 其它
    protected int popupType;
    // 活动弹窗曝光是否已上报
    protected boolean activityTracked;

    // 外部回调
    protected OrderPopupUtil.PopupStateCallback callback;
    protected OrderPopupUtil.PopupTracker tracker;
    public OrderPopupUtil.OnFinishListener finishListener;

    // 袋鼠豆弹窗
    protected CommonPopup commonPopup;

    // 收到 MSG_BTN_TIMEOUT 时恢复为可点击
    protected ImageView confirmView;
    /**
     * The only message what the handler reacts to; any other message is consumed and ignored.
     */
    private static final int MSG_BTN_TIMEOUT = 32631;

    // ==================== 构造 ====================

    public OrderDetailPopupController(Activity activity) {
        this.activity = activity;
        // Handler(Callback) binds to the constructing thread's Looper, so the controller must be
        // created on a thread that has one, normally the main thread. Returning true marks every
        // message as handled.
        this.handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_BTN_TIMEOUT) {
                    enableActionView(OrderDetailPopupController.this);
                }
                return true;
            }
        });
    }

    /**
     * Static and null-safe: it does nothing until confirmView has been assigned.
     */
    public static void enableActionView(OrderDetailPopupController controller) {
        if (controller.confirmView != null) {
            controller.confirmView.setEnabled(true);
        }
    }

    // ==================== 公共 API ====================

    /** 设置是否允许自动弹出弹层 */
    public final void setPendingShow(boolean pending) {
        // Must be true before showPopups for any popup to appear automatically. Each show path
        // sets it back to false.
        this.pendingShow = pending;
    }

    /** 是否已中断 */
    public final boolean isInterrupted() {
        return interrupted;
    }

    /** 设置中断状态：中断后弹层关闭时不再通知 finishListener */
    public final void setInterrupted(boolean interrupted) {
        this.interrupted = interrupted;
    }

    /**
     * 分发弹层：优先活动弹窗，其次分享红包，最后袋鼠豆弹窗。
     */
    public final void showPopups(OrderDetailResponse order) {
        // Requires a non-null order. All fields are read before any branching, so reportExposure
        // and the show methods see this order's data.
        orderId = order.orderIdText;
        NavigateBarItem shareTipItem = order.findNavigateBar(3);
        shareTip = shareTipItem != null ? shareTipItem.envelopeShareTip : null;
        popupInfos = order.popupInfoList;
        NavigateBarItem activityItem = order.findNavigateBar(4);
        activityDialogInfo = activityItem != null ? activityItem.activityDialogInfo : null;

        // The branches are exclusive. When the activity info has a click URL, the share tip and
        // kangaroo bean are not tried here, even if the activity dialog then does not show.
        if (hasActivityDialog()) {
            popupType = 2;
            showActivityDialog();
        } else if (shareTip != null) {
            popupType = 1;
            // Without pendingShow the tip is not shown, but proceedToNext still runs right after.
            if (pendingShow) {
                showEnvelopeShareTip(true);
                tracker.onShow("");
                pendingShow = false;
            }
            proceedToNext(false);
        } else {
            popupType = 0;
            // Here proceedToNext runs before the kangaroo-bean check, unlike the activity path,
            // where it waits for the dialog to close.
            proceedToNext(false);
            showKangarooBeanDialog();
        }
    }

    private boolean hasActivityDialog() {
        return activityDialogInfo != null && !TextUtils.isEmpty(activityDialogInfo.clickUrl);
    }

    private void showActivityDialog() {
        // Returns without calling proceedToNext, so an activity dialog that is already showing
        // keeps the sequence paused.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // autoPopup 0 or a false pendingShow skips the dialog and moves the sequence on at once.
        if (TextUtils.isEmpty(activityDialogInfo.clickUrl) || activityDialogInfo.autoPopup == 0 || !pendingShow) {
            proceedToNext(false);
            return;
        }
        popupShowing = true;
        dialog = OrderPopupUtil.showActivityDialog(activity, activityDialogInfo, new OrderPopupUtil.OnFinishListener() {
            @Override
            public void onFinish() {
                // proceedToNext is posted 225 ms later on confirmView's queue, so confirmView must
                // be set by then. popupShowing and finishListener are updated immediately.
                confirmView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        proceedToNext(false);
                    }
                }, 225L);
                setPopupShowing(false);
                if (!interrupted) notifyFinishListener();
            }
        });
        // Cleared after showing, so a later showPopups call does not show a popup again unless
        // setPendingShow(true) is called first.
        pendingShow = false;
        tracker.onShow("");
    }

    /** 取第一个袋鼠豆弹窗配置，标题非空时可展示 */
    private boolean hasKangarooBean() {
        // Only the first entry whose isKangarooBean is true is considered. If its commonPopup is
        // null or its title is empty, the result is false even when a later entry would qualify.
        // As a side effect, it stores commonPopup for showKangarooBeanDialog.
        if (pendingShow && !CollectionUtils2.isEmpty(popupInfos)) {
            for (PopupInfo info : popupInfos) {
                if (info != null && info.isKangarooBean()) {
                    commonPopup = info.commonPopup;
                    return commonPopup != null && !TextUtils.isEmpty(commonPopup.title);
                }
            }
        }
        return false;
    }

    private void showKangarooBeanDialog() {
        if (!hasKangarooBean()) {
            return;
        }
        popupShowing = true;
        View view = LayoutInflater.from(activity).inflate(R.layout.wm_order_detail_kangaroo_bean_layout, null, false);
        TextViewUtils.setText((TextView) view.findViewById(R.id.txt_kangaroo_bean_title),
                Html.fromHtml(commonPopup.getTitleReplaceText(commonPopup.title, commonPopup.titleReplaceMap)));
        TextViewUtils.setText((TextView) view.findViewById(R.id.txt_kangaroo_bean_desc), commonPopup.subTitle);
        ImageView iconView = (ImageView) view.findViewById(R.id.img_kangaroo_bean);
        ImageConfig.Builder builder = ImageLoaderFactory.newBuilder();
        builder.context = activity;
        builder.loadType = 1;
        builder.placeholderResId = R.drawable.wm_order_detail_kangaroo_bean_icon;
        builder.quality = ImageQualityUtil.getQuality(2);
        builder.url = commonPopup.icon;
        builder.into(iconView);
        // Not cancelable, so a back press does not close the dialog; the negative button dismisses
        // it explicitly.
        new CustomDialog.Builder(activity).setCancelable(false).setView(view).setCancelable(false)
                .setNegativeButton(activity.getResources().getString(R.string.wm_order_dialog_btn_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                            }
                        })
                .setPositiveButton(TextUtils.isEmpty(commonPopup.clickText)
                                ? activity.getResources().getString(R.string.wm_order_detail_cat_info) : commonPopup.clickText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // The link opens only when isClickUrl is true and clickUrl is
                                // non-empty; otherwise this listener does nothing.
                                if (commonPopup.isClickUrl() && !TextUtils.isEmpty(commonPopup.clickUrl)) {
                                    JudasLogger.event("").action("").send();
                                    Router.open(activity, commonPopup.clickUrl);
                                }
                            }
                        })
                .show();
        tracker.onShow("");
        JudasLogger.exposureEvent("").action("").send();
        pendingShow = false;
    }

    /**
     * 分享红包弹窗。
     *
     * @param autoHide 传给弹窗工具；为 true 且未中断时，弹窗关闭后通知 finishListener。
     */
    public final void showEnvelopeShareTip(final boolean autoHide) {
        // Nothing happens without tip data or while the activity is finishing, and popupShowing
        // stays unchanged.
        if (shareTip == null || activity == null || activity.isFinishing()) {
            return;
        }
        popupShowing = true;
        // handler is passed to the helper. Of its messages, only MSG_BTN_TIMEOUT has an effect,
        // which re-enables confirmView.
        OrderPopupUtil.showEnvelope(activity, shareTip, popupInfos, handler,
                orderId, autoHide, callback, new OrderPopupUtil.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        setPopupShowing(false);
                        // With autoHide false, closing the tip never reaches finishListener.
                        if (autoHide && !interrupted) notifyFinishListener();
                    }
                });
    }

    /** 继续后续弹层流程，由子类实现 */
    public abstract void proceedToNext(boolean interrupted);

    /** 上报弹层点击 Judas */
    public final void reportExposure() {
        // popupType 2 is set only when activityDialogInfo is non-null, so its fields can be read
        // here. Every other type logs the order id.
        if (popupType == 2) {
            JudasLogger.event("")
                    .put("", activityDialogInfo.activityType)
                    .send();
            return;
        }
        JudasLogger.event("")
                .put("", orderId)
                .send();
    }

    /** 上报活动弹窗曝光（仅一次） */
    public final void reportActivityOnce() {
        // activityTracked is never reset in this class, so the exposure is logged at most once per
        // controller instance, and only for the activity type.
        if (popupType == 2 && !activityTracked) {
            JudasLogger.exposureEvent("")
                    .put("", activityDialogInfo.activityType)
                    .send();
            activityTracked = true;
        }
    }

    public final void setCallback(OrderPopupUtil.PopupStateCallback callback) {
        this.callback = callback;
    }

    public final void setTracker(OrderPopupUtil.PopupTracker tracker) {
        this.tracker = tracker;
    }

    /** 当前是否有弹层正在显示 */
    public final boolean isPopupShowing() {
        return popupShowing;
    }

    /** 设置弹层显示状态 */
    public final void setPopupShowing(boolean showing) {
        this.popupShowing = showing;
    }

    /** 通知 finishListener */
    public final void notifyFinishListener() {
        // A null listener is skipped.
        if (finishListener != null) finishListener.onFinish();
    }

}
