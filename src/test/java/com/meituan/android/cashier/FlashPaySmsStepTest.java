package com.meituan.android.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.cashier.activity.MTCFlashPaySMSVerifyActivity;
import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.cashier.model.params.PayParams;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.capacity.pay.PayHelper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** When the pay server asks flash pay for an SMS check, its SMS page takes the code on the safe keyboard and pays again with it. */
@RunWith(RobolectricTestRunner.class)
public class FlashPaySmsStepTest extends PayTestBase {
    private File folder;

    @Override
    protected File dataFolder() throws Exception {
        folder = Files.createTempDirectory("pay-flash-sms").toFile();
        new File(folder, "cashier").mkdirs();
        Files.write(new File(folder, "cashier/dispatcher.json").toPath(), ("{\"data\": {\"cashier_type\": \"flashpay\", "
                + "\"cashier_info\": {\"flashpay\": {\"pay_name\": \"招商银行储蓄卡\", \"pay_money\": 25.5}}}}").getBytes("UTF-8"));
        Files.write(new File(folder, "cashier/directpay.json").toPath(), ("{\"error\": {\"code\": 118021, \"message\": \"请验证短信\", "
                + "\"extra\": \"{\\\"mobile\\\": \\\"138****0000\\\"}\"}}").getBytes("UTF-8"));
        return folder;
    }

    @Test
    public void smsCheckOpensFlashPaySmsPageWhichPaysWithTheCode() throws Exception {
        Activity orderPage = Robolectric.buildActivity(Activity.class).setup().get();
        PayHelper.startPay(orderPage, 7, "T1001", "P2002");
        Intent intent = shadowOf(orderPage).getNextStartedActivityForResult().intent;
        final MTCashierActivity cashier = Robolectric.buildActivity(MTCashierActivity.class, intent).setup().get();
        await(() -> cashier.findViewById(R.id.flash_pay_button) != null);
        cashier.findViewById(R.id.flash_pay_button).performClick();
        await(() -> shadowOf(cashier).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult sms = shadowOf(cashier).getNextStartedActivityForResult();
        assertEquals(MTCFlashPaySMSVerifyActivity.class.getName(), sms.intent.getComponent().getClassName());
        assertEquals(22, sms.requestCode);

        Files.write(new File(folder, "cashier/directpay.json").toPath(),
                "{\"data\": {\"pay_type\": \"alipaysimple\", \"url\": \"app_id=2016&biz_content=T1001&sign=x\"}}".getBytes("UTF-8"));
        final MTCFlashPaySMSVerifyActivity page = Robolectric.buildActivity(MTCFlashPaySMSVerifyActivity.class, sms.intent).setup().get();
        assertTrue(((TextView) page.findViewById(R.id.text)).getText().toString().contains("138****0000"));
        ViewGroup keyboard = (ViewGroup) page.findViewById(R.id.safe_keyboard);
        for (String digit : new String[] {"1", "2", "3", "4", "5", "6"}) {
            key(keyboard, digit).performClick();
        }
        page.findViewById(R.id.submit_button).performClick();
        await(page::isFinishing);
        assertTrue(requests("/cashier/directpay").get(1).contains("123456"));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("T1001", ((PayParams) result.getSerializableExtra("pay_params")).tradeNo);
        assertNotNull(result.getSerializableExtra("sms_pay_result"));
    }

    private static View key(ViewGroup keyboard, String text) {
        for (int row = 0; row < keyboard.getChildCount(); row++) {
            ViewGroup line = (ViewGroup) keyboard.getChildAt(row);
            for (int i = 0; i < line.getChildCount(); i++) {
                if (text.equals(((TextView) line.getChildAt(i)).getText().toString())) {
                    return line.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no key " + text);
    }
}
