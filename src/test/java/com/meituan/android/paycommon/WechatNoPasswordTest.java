package com.meituan.android.paycommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cashier.PayTestBase;
import com.meituan.android.paybase.widgets.CellView;
import com.meituan.android.paycommon.lib.wxpay.WechatPayNoPasswordActivity;
import com.sankuai.meituan.flashbuy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The WeChat password-free settings page turns it on through WeChat's sign page. */
@RunWith(RobolectricTestRunner.class)
public class WechatNoPasswordTest extends PayTestBase {

    @Test
    public void switchOpensTheSignPageAndShowsItOnAfterwards() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("meituanpayment://wxnopasspay/launch"));
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(WechatPayNoPasswordActivity.class.getName(), info.activityInfo.name);
        ActivityController<WechatPayNoPasswordActivity> controller = Robolectric.buildActivity(
                WechatPayNoPasswordActivity.class, link.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup();
        final WechatPayNoPasswordActivity page = controller.get();
        await(() -> page.findViewById(R.id.wechat_nopass_container).getVisibility() == View.VISIBLE);
        final CellView cell = (CellView) page.findViewById(R.id.cellview);
        assertFalse(cell.isChecked());
        LinearLayout infos = (LinearLayout) page.findViewById(R.id.wechat_no_password_info);
        assertEquals("开通后，微信支付小额订单无需输入密码", ((TextView) infos.getChildAt(0)).getText().toString());
        assertEquals("开通即同意《免密支付协议》", ((TextView) infos.getChildAt(1)).getText().toString());

        // the switch stays off until WeChat has signed: the sign page opens
        cell.getChildAt(1).performClick();
        assertFalse(cell.isChecked());
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(1, requests("/api/wallet/nopass/wxconfig").size());
        assertEquals("https://pay.test/wxsign", shadowOf(page).getNextStartedActivity().getDataString());

        // back from the sign page, the page asks the server and shows it on
        controller.pause().resume();
        await(cell::isChecked);
        assertTrue(requests("/api/wallet/query-wxnopasspay").get(0).contains("nb_source=wallet"));
        assertEquals("已开通微信免密支付", ((TextView) infos.getChildAt(0)).getText().toString());
    }
}
