package com.meituan.android.payaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.cashier.PayTestBase;
import com.meituan.android.payaccount.paymanager.activity.MeituanPayManagerActivity;
import com.meituan.android.payaccount.paymanager.activity.MeituanPayManagerAgreementDialog;
import com.meituan.android.payaccount.paymanager.activity.PayPasswordSettingsActivity;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.sankuai.meituan.flashbuy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The pay settings page (payaccount/paymanager): its link, the agreement to confirm, the password settings. */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest extends PayTestBase {

    @Test
    public void settingsPageConfirmsTheAgreementAndOpensThePasswordSettings() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("meituanpayment://paymanager/launch"));
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(MeituanPayManagerActivity.class.getName(), info.activityInfo.name);
        final MeituanPayManagerActivity page = Robolectric.buildActivity(MeituanPayManagerActivity.class,
                link.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
        await(() -> page.agreementShowing);
        assertEquals(page.getString(R.string.payaccount_pay_manager_opened),
                ((TextView) page.findViewById(R.id.pay_manager_fingerprint_status)).getText().toString());
        ViewGroup additional = (ViewGroup) page.findViewById(R.id.pay_manager_additional);
        assertEquals("支付安全中心", ((TextView) additional.getChildAt(0)).getText().toString());

        // the agreement to confirm: its confirmation sends its parameters
        MeituanPayManagerAgreementDialog dialog = (MeituanPayManagerAgreementDialog) ShadowDialog.getLatestDialog();
        assertEquals("请确认新版支付服务协议", ((TextView) dialog.findViewById(R.id.supplement_agreement_content)).getText().toString());
        dialog.findViewById(R.id.supplement_agreement_confirm).performClick();
        assertFalse(dialog.isShowing());
        await(() -> !page.agreementShowing);
        assertFalse(page.agreementShowing);
        await(() -> !requests("/api/mpm/agreement/supplement").isEmpty());
        assertTrue(requests("/api/mpm/agreement/supplement").get(0).contains("agreement_id=A7"));

        // the password row opens the password settings, whose "forgot" opens the SMS check
        page.findViewById(R.id.pay_manager_password).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PayPasswordSettingsActivity.class.getName(), next.getComponent().getClassName());
        PayPasswordSettingsActivity password = Robolectric.buildActivity(PayPasswordSettingsActivity.class, next).setup().get();
        password.findViewById(R.id.pay_password_forget).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult forgot = shadowOf(password).getNextStartedActivityForResult();
        assertEquals(RetrievePasswordActivity.class.getName(), forgot.intent.getComponent().getClassName());
        assertEquals(111, forgot.requestCode);
    }
}
