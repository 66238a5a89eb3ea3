package com.sankuai.waimai.platform.widget.dial.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.PhoneUtils;
import com.sankuai.waimai.platform.widget.dial.presenter.DialContract;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

/** The call dialog: the phone to call, and the privacy number the callee sees when there is one. */
public class DialView implements DialContract.View {

    private final Context context;

    public DialView(Context context) {
        this.context = context;
    }

    @Override
    public void showDial(final String phone, String privacyNum, final Runnable onCall) {
        String message = TextUtils.isEmpty(privacyNum) ? phone : this.context.getString(R.string.wm_platform_dial_privacy_message, phone, privacyNum);
        new CustomDialog.Builder(this.context).setMessage(message).setPositiveButton(R.string.wm_order_base_call, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onCall.run();
                PhoneUtils.call(DialView.this.context, phone);
            }
        }).setNegativeButton(R.string.wm_order_dialog_btn_cancel, null).show();
    }
}
