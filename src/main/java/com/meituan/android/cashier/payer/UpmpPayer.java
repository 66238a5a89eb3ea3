/*
 * Handles the upmppay channel. With a non-empty first string it starts the payment through
 * PayChannelHelper.startUpmpPay, passing that string and a fixed "00" argument. With an empty
 * string it shows an error dialog and starts nothing.
 */
package com.meituan.android.cashier.payer;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UpmpPayer extends BasePayer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void pay(Activity activity, String str, String str2) {
        Object[] objArr = {activity, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "580629f743de453bffd32f6d3d866c45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "580629f743de453bffd32f6d3d866c45");
            return;
        }
        // The dialog text reports a network connection failure and asks the user to retry. Its
        // only button uses the shared dismiss listener, and no result is sent to PayManager.
        if (TextUtils.isEmpty(str)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("错误提示");
            builder.setMessage("网络连接失败,请重试!");
            builder.setNegativeButton("确定", DismissClickListener.getDismissListener());
            builder.create().show();
            return;
        }
        PayChannelHelper.startUpmpPay(activity, null, null, str, "00");
    }
}
