package com.meituan.android.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.cashier.base.view.LoadingAnimView;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.capacity.pay.PayHelper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The cashier routed to flash pay pays in one tap and shows its loading ring while the payment runs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlashPayLoadingTest extends PayTestBase {

    @Override
    protected File dataFolder() throws Exception {
        File folder = Files.createTempDirectory("pay-flash").toFile();
        new File(folder, "cashier").mkdirs();
        Files.write(new File(folder, "cashier/dispatcher.json").toPath(), ("{\"data\": {\"cashier_type\": \"flashpay\", "
                + "\"cashier_info\": {\"flashpay\": {\"pay_name\": \"招商银行储蓄卡\", \"pay_money\": 25.5}}}}").getBytes("UTF-8"));
        Files.write(new File(folder, "cashier/directpay.json").toPath(),
                "{\"error\": {\"code\": 117003, \"message\": \"支付失败\"}}".getBytes("UTF-8"));
        return folder;
    }

    @Test
    public void flashPayShowsTheLoadingRingWhilePaying() throws Exception {
        Activity orderPage = Robolectric.buildActivity(Activity.class).setup().get();
        PayHelper.startPay(orderPage, 7, "T1001", "P2002");
        Intent intent = shadowOf(orderPage).getNextStartedActivityForResult().intent;
        final MTCashierActivity cashier = Robolectric.buildActivity(MTCashierActivity.class, intent).setup().get();
        await(() -> cashier.findViewById(R.id.flash_pay_button) != null);
        LoadingAnimView loading = (LoadingAnimView) cashier.findViewById(R.id.flash_pay_loading);
        assertEquals(View.GONE, loading.getVisibility());

        cashier.findViewById(R.id.flash_pay_button).performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        int size = cashier.getResources().getDimensionPixelSize(R.dimen.cashier__flash_pay_anim_size);
        loading.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        loading.layout(0, 0, size, size);
        // the track, the ring closing in and the arc going round
        assertEquals(3, loading.animHelper.anims.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Bitmap frame = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        loading.draw(new Canvas(frame));
        assertTrue("the yellow arc is drawn", countYellow(frame) > 0);

        await(() -> requests("/cashier/directpay").size() == 1 && loading.getVisibility() == View.GONE);
        assertTrue(requests("/cashier/directpay").get(0).contains("tradeno=T1001"));
        assertEquals(View.GONE, loading.getVisibility());
        // the failure is told, with the choice to try again or pay another way
        await(() -> ShadowDialog.getLatestDialog() instanceof BasePayDialog);
        assertEquals("支付失败", ((BasePayDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    private static int countYellow(Bitmap frame) {
        int count = 0;
        for (int x = 0; x < frame.getWidth(); x++) {
            for (int y = 0; y < frame.getHeight(); y++) {
                int pixel = frame.getPixel(x, y);
                if (Color.alpha(pixel) > 128 && Color.red(pixel) > 200 && Color.blue(pixel) < 80) {
                    count++;
                }
            }
        }
        return count;
    }
}
