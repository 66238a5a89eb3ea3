package com.sankuai.waimai.business.order.submit;

import android.app.Activity;
import android.text.TextUtils;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.submit.SubmitListener;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

import org.json.JSONObject;

/** Handles the submit answers that need more than a toast. */
public final class OrderSubmitHelper {
    private OrderSubmitHelper() {
    }

    /** Code 9: a tip with an optional link ("tip_url") behind its button. */
    public static void showTipDialog(final Activity activity, String message, JSONObject data) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final String url = data == null ? null : data.optString("tip_url", null);
        CustomDialog.Builder builder = new CustomDialog.Builder(activity).setMessage(message);
        if (TextUtils.isEmpty(url)) {
            builder.setPositiveButton(R.string.wm_order_base_i_know, null);
        } else {
            builder.setNegativeButton(R.string.wm_order_base_cancel, null)
                    .setPositiveButton(R.string.wm_order_base_i_know, (dialog, which) -> Router.open(activity, url));
        }
        builder.show();
    }

    /** Code 38: the listener decides, as for code 13; without one the message is shown. */
    public static void handleResponse(Activity activity, BaseResponse response, SubmitListener listener) {
        if (listener != null) {
            listener.onHandleResponse(response);
        } else if (activity != null && response != null && !TextUtils.isEmpty(response.msg)) {
            new CustomDialog.Builder(activity).setMessage(response.msg).setPositiveButton(R.string.wm_order_base_i_know, null).show();
        }
    }
}
