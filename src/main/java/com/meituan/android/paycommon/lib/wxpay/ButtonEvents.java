/*
 * Click handler for the WeChat no-password toggle row in the settings activity. Each click flips
 * the checkbox on the activity's cellView and then branches on its new state. When the box reads
 * checked, it shows a PayDialog with the close tip; the positive button is a
 * CloseNoPassDialogListener and the negative button is the shared StaticDismissListener. Otherwise
 * it sends getOpenWechatNoPassUrl with the app info string through a PayRetrofit service created
 * with the activity. Each step first asks PatchProxy for a redirect, and when one exists it
 * dispatches and returns.
 */
package com.meituan.android.paycommon.lib.wxpay;

import android.view.View;

import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paybase.utils.AppUtils;
import com.meituan.android.paycommon.lib.retrofit.PayCommonRequestService;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class ButtonEvents implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Activity whose cellView, string resources and request context every click uses; set once at
     * construction.
     */
    private final WechatPayNoPasswordActivity activity;

    /**
     * 工厂方法，返回一个OnClickLister
     */
    public static View.OnClickListener createListener(WechatPayNoPasswordActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "5c7fbe952ab8442e95ebe2e8e5a0bb1d", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "5c7fbe952ab8442e95ebe2e8e5a0bb1d");
        }
        return new ButtonEvents(activity);
    }

    private ButtonEvents(WechatPayNoPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "4e68b1528d20d9bfd2b6e3458f06cebd", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "4e68b1528d20d9bfd2b6e3458f06cebd");
            return;
        }
        WechatPayNoPasswordActivity wechatPayNoPasswordActivity = this.activity;
        // Activity-level redirect for the whole click; when it is taken, the checkbox is not
        // toggled and no dialog or request happens.
        if (PatchProxy.isSupport(new Object[]{view}, wechatPayNoPasswordActivity, WechatPayNoPasswordActivity.changeQuickRedirect, false, "8893770e9289dbcd0a34f5b943b62c04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, wechatPayNoPasswordActivity, WechatPayNoPasswordActivity.changeQuickRedirect, false, "8893770e9289dbcd0a34f5b943b62c04");
        } else {
            // Toggling first means the isChecked test below sees the new state. A row that was
            // unchecked becomes checked and takes the dialog branch. A row that was checked
            // becomes unchecked and falls through to the open request.
            wechatPayNoPasswordActivity.cellView.setCheckBoxStatus(!wechatPayNoPasswordActivity.cellView.isChecked());
            if (wechatPayNoPasswordActivity.cellView.isChecked()) {
                String tip = wechatPayNoPasswordActivity.getString(R.string.paycommon__close_wxnopasspay_tip);
                String cancelText = wechatPayNoPasswordActivity.getString(R.string.paycommon__wxnopasspay_close_cancel);
                String confirmText = wechatPayNoPasswordActivity.getString(R.string.paycommon__wxnopasspay_close_confirm);
                // The three dialog texts are resolved before this redirect check because they are
                // the arguments handed to the redirected method.
                if (PatchProxy.isSupport(new Object[]{tip, cancelText, confirmText}, wechatPayNoPasswordActivity, WechatPayNoPasswordActivity.changeQuickRedirect, false, "3c28370d46da638dbff28096cfe9db12", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{tip, cancelText, confirmText}, wechatPayNoPasswordActivity, WechatPayNoPasswordActivity.changeQuickRedirect, false, "3c28370d46da638dbff28096cfe9db12");
                    return;
                } else {
                    // Cancel only dismisses; confirm closes the no-password payment (listener created with its own patch hook)
                    new PayDialog.Builder(wechatPayNoPasswordActivity).setMessage(tip).setNegativeButton(cancelText, StaticDismissListener.getInstance()).setPositiveButton(confirmText, PatchProxy.isSupport(new Object[]{wechatPayNoPasswordActivity}, null, CloseNoPassDialogListener.quickRedirect, true, "69b845a63024aebf5ea9c8d4b365c23f", 4611686018427387904L) ? (BasePayDialog.OnButtonClickListener) PatchProxy.accessDispatch(new Object[]{wechatPayNoPasswordActivity}, null, CloseNoPassDialogListener.quickRedirect, true, "69b845a63024aebf5ea9c8d4b365c23f") : new CloseNoPassDialogListener(wechatPayNoPasswordActivity)).build().show();
                    return;
                }
            }
            // Reached only when the toggled box reads unchecked; this redirect can replace the
            // open request.
            if (PatchProxy.isSupport(new Object[0], wechatPayNoPasswordActivity, WechatPayNoPasswordActivity.changeQuickRedirect, false, "4aedf5df683a882ac8c89f8ba29f40f5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], wechatPayNoPasswordActivity, WechatPayNoPasswordActivity.changeQuickRedirect, false, "4aedf5df683a882ac8c89f8ba29f40f5");
                return;
            }
            // AppUtils.getAppInfo supplies the app description that is sent as the only argument
            // of getOpenWechatNoPassUrl.
            String appInfo = AppUtils.getAppInfo(wechatPayNoPasswordActivity);
            // A service is created on every such click, and whatever getOpenWechatNoPassUrl
            // returns is not stored by this method.
            PayRetrofit.getInstance().create(PayCommonRequestService.class, wechatPayNoPasswordActivity, 97).getOpenWechatNoPassUrl(appInfo);
        }
    }
}
