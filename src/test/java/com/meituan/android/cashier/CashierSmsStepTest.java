package com.meituan.android.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meituan.android.cashier.activity.MTCVerifySMSActivity;
import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.cashier.model.params.PayParams;
import com.meituan.android.paybase.widgets.ProgressButton;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.capacity.pay.PayHelper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** When the pay server asks for an SMS check (118021), the cashier opens the SMS page for the trade, without the password. */
@RunWith(RobolectricTestRunner.class)
public class CashierSmsStepTest extends PayTestBase {

    @Override
    protected File dataFolder() throws Exception {
        File folder = Files.createTempDirectory("pay-sms").toFile();
        new File(folder, "cashier").mkdirs();
        Files.copy(new File(super.dataFolder(), "cashier/dispatcher.json").toPath(), new File(folder, "cashier/dispatcher.json").toPath());
        Files.write(new File(folder, "cashier/directpay.json").toPath(),
                "{\"error\": {\"code\": 118021, \"message\": \"请验证短信\"}}".getBytes("UTF-8"));
        return folder;
    }

    @Test
    public void smsCheckOpensTheSmsPageForTheTrade() throws Exception {
        Activity orderPage = Robolectric.buildActivity(Activity.class).setup().get();
        PayHelper.startPay(orderPage, 7, "T1001", "P2002");
        Intent intent = shadowOf(orderPage).getNextStartedActivityForResult().intent;
        final MTCashierActivity cashier = Robolectric.buildActivity(MTCashierActivity.class, intent).setup().get();
        await(() -> cashier.findViewById(R.id.cashier_payment_list) != null
                && ((ViewGroup) cashier.findViewById(R.id.cashier_payment_list)).getChildCount() > 0);

        cashier.findViewById(R.id.cashier_pay_button).performClick();
        await(() -> shadowOf(cashier).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult sms = shadowOf(cashier).getNextStartedActivityForResult();
        assertEquals(MTCVerifySMSActivity.class.getName(), sms.intent.getComponent().getClassName());
        assertEquals(22, sms.requestCode);
        PayParams params = (PayParams) sms.intent.getSerializableExtra("pay_params");
        assertEquals("T1001", params.tradeNo);
        assertNull(params.payPassword);

        // a code shorter than four digits is refused on the page and not sent
        MTCVerifySMSActivity page = Robolectric.buildActivity(MTCVerifySMSActivity.class, sms.intent).setup().get();
        ((EditText) page.findViewById(R.id.sms_code)).setText("12");
        page.findViewById(R.id.verify_sms).performClick();
        assertFalse(((ProgressButton) page.findViewById(R.id.verify_sms)).isLoading);
    }
}
