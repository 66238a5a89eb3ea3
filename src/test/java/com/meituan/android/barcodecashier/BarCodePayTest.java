package com.meituan.android.barcodecashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.android.barcodecashier.barcode.BarCodeActivity;
import com.meituan.android.barcodecashier.barcode.BarCodePreActivity;
import com.meituan.android.barcodecashier.barcode.adapter.PayTypeAdapter;
import com.meituan.android.barcodecashier.barcode.entity.OpenInfo;
import com.meituan.android.barcodecashier.barcode.choosepaytype.LongBarcodeDialog;
import com.meituan.android.barcodecashier.widget.indicator.IndicatorViewPager;
import com.meituan.android.barcodecashier.widget.indicator.ScrollIndicatorView;
import com.google.gson.Gson;
import com.meituan.android.cashier.PayTestBase;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paycommon.lib.config.ResourceConfig;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The pay code: its link opens the dispatcher page, which opens the code page of a signed user. */
@RunWith(RobolectricTestRunner.class)
public class BarCodePayTest extends PayTestBase {

    @Test
    public void linkOpensThePayCodeOfTheSelectedPayType() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("meituanpayment://barcode/launch?sellerId=S1&extraInfo=E1"));
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(BarCodePreActivity.class.getName(), info.activityInfo.name);
        final BarCodePreActivity dispatcher = Robolectric.buildActivity(BarCodePreActivity.class,
                link.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
        await(() -> shadowOf(dispatcher).peekNextStartedActivity() != null);
        String request = requests("/api/wallet/barcode/info").get(0);
        assertTrue(request.contains("seller_id=S1") && request.contains("extra_info=E1"));
        Intent next = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(BarCodeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(dispatcher.isFinishing());

        final BarCodeActivity page = Robolectric.buildActivity(BarCodeActivity.class, next).setup().get();
        final ViewPager pager = (ViewPager) page.findViewById(R.id.vp_paycode);
        await(() -> pager.getAdapter() != null && pager.getCurrentItem() == 1
                && ((IndicatorViewPager.FragmentAdapter) pager.getAdapter()).currentFragment != null);
        ScrollIndicatorView tabs = (ScrollIndicatorView) page.findViewById(R.id.tab_indicator);
        assertEquals("美团支付", ((TextView) tabs.getTab(0)).getText().toString());
        assertEquals("微信支付", ((TextView) tabs.getTab(1)).getText().toString());
        assertTrue(tabs.getTab(1).isSelected());
        android.view.View code = ((IndicatorViewPager.FragmentAdapter) pager.getAdapter()).currentFragment.getView();
        assertEquals("1311  1122  2233  3344  4455", ((TextView) code.findViewById(R.id.tv_barcode_number)).getText().toString());

        // a tap on the barcode shows it full screen
        code.findViewById(R.id.iv_barcode).performClick();
        LongBarcodeDialog dialog = (LongBarcodeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1311  1122  2233  3344  4455", ((TextView) dialog.findViewById(R.id.tv_number_code)).getText().toString());

        // the page asks whether the shown code has paid
        await(() -> !requests("/api/wallet/barcode/queryorder").isEmpty());
        assertTrue(requests("/api/wallet/barcode/queryorder").get(0).contains("query_token=Q1"));
    }

    @Test
    public void payTypeRowShowsWhenItsConfiguredColourIsUnknown() {
        ConfigManager.setConfig(new PayConfig() {
            @Override
            public String getUserId() {
                return "10086";
            }

            @Override
            public String getUserToken() {
                return "token";
            }

            @Override
            public Map<ResourceConfig.ConfigKey, Integer> getResourceMap() {
                return Collections.singletonMap(ResourceConfig.ConfigKey.BARCODE_BG_GRADIENT_START, 0x7f0fffff);
            }
        });
        ArrayList<OpenInfo> infos = new ArrayList<>();
        infos.add(new Gson().fromJson("{\"info\":\"银行卡\",\"button\":\"开通\"}", OpenInfo.class));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        android.view.View row = new PayTypeAdapter(activity, infos).getView(0, null, new FrameLayout(activity));
        assertEquals("开通", ((TextView) row.findViewById(R.id.tv_button)).getText().toString());
    }
}
