package com.meituan.android.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.capacity.pay.PayHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** An order page opens the cashier for its trade, which shows the ways to pay and pays with the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class CashierPayTest extends PayTestBase {

    @Test
    public void orderPageOpensCashierWhichPaysWithAlipay() throws Exception {
        Activity orderPage = Robolectric.buildActivity(Activity.class).setup().get();
        PayHelper.startPay(orderPage, 7, "T1001", "P2002");
        Intent intent = shadowOf(orderPage).getNextStartedActivityForResult().intent;
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(MTCashierActivity.class.getName(), target.activityInfo.name);

        ActivityController<MTCashierActivity> controller = Robolectric.buildActivity(MTCashierActivity.class, intent).setup();
        final MTCashierActivity cashier = controller.get();
        await(() -> cashier.findViewById(R.id.cashier_payment_list) != null
                && ((ViewGroup) cashier.findViewById(R.id.cashier_payment_list)).getChildCount() > 0);
        assertTrue(requests("/cashier/dispatcher").get(0).contains("tradeno=T1001"));
        assertTrue(requests("/cashier/dispatcher").get(0).contains("pay_token=P2002"));
        TextView payButton = (TextView) cashier.findViewById(R.id.cashier_pay_button);
        assertTrue(payButton.getText().toString().contains("25.5"));

        payButton.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof BasePayDialog);
        String payRequest = requests("/cashier/directpay").get(0);
        assertTrue(payRequest.contains("pay_type=alipaysimple"));
        assertTrue(payRequest.contains("tradeno=T1001"));
        // the Alipay stand-in answers cancelled: the cashier says so and stays open to pay again
        BasePayDialog dialog = (BasePayDialog) ShadowDialog.getLatestDialog();
        assertEquals(cashier.getString(R.string.cashier__pay_cancel), dialog.getMessage().toString());
        assertFalse(cashier.isFinishing());
    }
}
