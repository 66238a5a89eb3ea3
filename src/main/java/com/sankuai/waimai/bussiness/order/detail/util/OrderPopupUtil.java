package com.sankuai.waimai.bussiness.order.detail.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.detail.network.response.ActivityDialogInfo;
import com.sankuai.waimai.business.order.api.detail.network.response.EnvelopeShareTip;
import com.sankuai.waimai.bussiness.order.detail.network.response.PopupInfo;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

import java.util.List;

/** The order detail's pop-ups: the activity's picture dialog and the red-packet share offer. */
public final class OrderPopupUtil {
    /** How long an offer shown on its own stays before it hides. */
    private static final long AUTO_HIDE_DELAY = 5000L;

    private OrderPopupUtil() {
    }

    /** Told when a pop-up closes. */
    public interface OnFinishListener {
        void onFinish();
    }

    /** The page that hosts the pop-ups. */
    public interface PopupStateCallback {
    }

    /** Told when a pop-up shows, with its statistics id. */
    public interface PopupTracker {
        void onShow(String bid);
    }

    /** The activity's picture; a tap on it opens the activity's link. */
    public static Dialog showActivityDialog(final Activity activity, final ActivityDialogInfo info, final OnFinishListener listener) {
        ImageView image = new ImageView(activity);
        image.setImageResource(R.drawable.wm_order_detail_ic_floating_hongbao);
        final Dialog dialog = new CustomDialog.Builder(activity).setView(image).setCancelable(true).create();
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (!TextUtils.isEmpty(info.clickUrl)) {
                    Router.open(activity, info.clickUrl);
                }
            }
        });
        finishOnDismiss(dialog, listener);
        dialog.show();
        return dialog;
    }

    /** The red-packet share offer; when autoHide, it closes by itself after a while. */
    public static Dialog showEnvelope(Activity activity, EnvelopeShareTip shareTip, List<PopupInfo> popupInfos, Handler handler,
            String orderId, boolean autoHide, PopupStateCallback callback, OnFinishListener listener) {
        ImageView image = new ImageView(activity);
        image.setImageResource(R.drawable.wm_order_detail_ic_floating_hongbao);
        final Dialog dialog = new CustomDialog.Builder(activity).setView(image).setCancelable(true).create();
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        finishOnDismiss(dialog, listener);
        dialog.show();
        if (autoHide && handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }, AUTO_HIDE_DELAY);
        }
        return dialog;
    }

    private static void finishOnDismiss(Dialog dialog, final OnFinishListener listener) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }
}
