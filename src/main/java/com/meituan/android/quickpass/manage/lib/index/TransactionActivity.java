/*
 * Screen that shows one payment. start launches it with an amount and an account string as extras,
 * and onCreate builds the view, shows the tail of the account, vibrates and logs a page view.
 * showIntent writes the amount and the account tail into the two text views. When an intent is
 * delivered again to a running instance, onNewIntent runs showIntent so the views show the newer
 * payment. showIntent relies on the views bound in onCreate, so it must not run before them.
 */
package com.meituan.android.quickpass.manage.lib.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.quickpass.manage.lib.utils.DebugLog;
import com.meituan.android.quickpass.manage.lib.utils.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

import java.util.HashMap;
import java.util.Map;

public class TransactionActivity extends AppCompatActivity {
    public static ChangeQuickRedirect quickRedirect;
    private TextView amountView;
    private TextView accountView;

    /**
     * Can be called with any Context, not only an Activity. FLAG_ACTIVITY_NEW_TASK is what Android
     * requires to start an activity from a non-Activity context such as a service or receiver.
     */
    public static void start(Context context, String amount, String account) {
        if (PatchProxy.isSupport(new Object[]{context, amount, account}, null, quickRedirect, true, "63f6cc353605c382a8c31c29e80e9dd1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, amount, account}, null, quickRedirect, true, "63f6cc353605c382a8c31c29e80e9dd1");
            return;
        }
        Intent intent = new Intent(context, TransactionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("amount", amount);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "5f1e939b7e338f0585348b0d3a57294d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "5f1e939b7e338f0585348b0d3a57294d");
            return;
        }
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // Lets the payment result appear over the lock screen and keeps the display on while it is
        // visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setContentView(R.layout.activity_transaction);
        amountView = (TextView) this.findViewById(R.id.id_money);
        accountView = (TextView) this.findViewById(R.id.id_quickpass_account);
        // 内部账号pan
        final String account = BundleUtils.getStringExtra(this.getIntent(), "account");
        // Only the last four characters are shown, so an account of 1000200030004000 displays
        // 4000; a missing extra leaves the view unchanged.
        if (account != null) {
            String accountTail = account.substring(account.length() - 4, account.length());
            accountView.setText(accountTail);
        }
        // Must follow the findViewById calls, since showIntent writes into amountView and
        // accountView.
        showIntent(getIntent());
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(400);
        // The page-view record carries the full account string, not the four-character tail shown
        // on screen, together with the device info.
        Map<String, Object> valLab = new HashMap<>();
        valLab.put("DeviceInfo", DeviceUtils.getDeviceInfo());
        valLab.put("DevicePan", account);
        Statistics.getChannel("fd")
                .writePageView(AppUtil.generatePageInfoKey(this), "c_7ukap9lf", valLab);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, quickRedirect, false, "ff865d5ddd03f5a07e210adcf4a68a53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, quickRedirect, false, "ff865d5ddd03f5a07e210adcf4a68a53");
            return;
        }
        DebugLog.logMessage("TransactionActivity onNewIntent");
        super.onNewIntent(intent);
        showIntent(intent);
    }

    private void showIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, quickRedirect, false, "a3e5a0a0936f981f69e5c100e5581dd3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, quickRedirect, false, "a3e5a0a0936f981f69e5c100e5581dd3");
            return;
        }
        // A null intent or a missing amount stops here before either view is touched, so the
        // account tail is not refreshed either.
        if (intent == null) {
            return;
        }
        final String amount = BundleUtils.getStringExtra(intent, "amount");
        if (amount == null) {
            return;
        }
        // 打印金额
        DebugLog.logMessage("TransactionActivity获得的金额：" + BundleUtils.getStringExtra(intent, "amount"));
        // Prefixes the yuan sign and a space, so an amount of 12.50 shows as ¥ 12.50; the amount
        // is not parsed or reformatted.
        amountView.setText("¥ " + BundleUtils.getStringExtra(intent, "amount"));
        // 内部账号pan
        String accountStr = BundleUtils.getStringExtra(intent, "account");
        if (null != accountStr) {
            accountStr = accountStr.substring(accountStr.length() - 4, accountStr.length());
            accountView.setText(accountStr);
        }

    }
}
