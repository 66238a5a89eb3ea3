package com.sankuai.waimai.business.order.submit;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

import java.util.Map;

/** The dialogs that a refused order submit shows. */
public final class SubmitResultDialogs {
    private SubmitResultDialogs() {
    }

    /** Goods are missing or sold out: the only way on is back to the shop to change the cart. */
    public static void showGoBackDialog(final Activity activity, String message, String title) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new CustomDialog.Builder(activity).setTitleText(title).setMessage(message)
                .setPositiveButton(R.string.wm_order_confirm_back_to_prev, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                }).setCancelable(false).show();
    }

    /** A notice the user only has to read. */
    public static void showNoticeDialog(Activity activity, Map<String, Object> extraParams, String message) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(message)) {
            return;
        }
        new CustomDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.wm_order_base_i_know, null).show();
    }

    /** The chosen arrival time is gone: the user has to pick another one. */
    public static void showChooseTimeDialog(Activity activity, BaseResponse response, String title) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new CustomDialog.Builder(activity).setTitleText(title).setMessage(response == null ? null : response.msg)
                .setPositiveButton(R.string.wm_order_base_i_know, null).show();
    }
}
