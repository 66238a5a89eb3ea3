package com.meituan.android.payaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.cashier.PayTestBase;
import com.meituan.android.payaccount.deductpay.DeductActivity;
import com.meituan.android.payaccount.deductpay.DeductDetailActivity;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paycommon.lib.paypassword.setpassword.SetPasswordActivity;
import com.sankuai.meituan.flashbuy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The pay account's pages: the auto-deduct agreements and one's detail and the SMS check before a new pay password and setting it. */
@RunWith(RobolectricTestRunner.class)
public class PayAccountTest extends PayTestBase {

    @Test
    public void deductListOpensTheAgreementWhichClosesIt() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("meituanpayment://deductlist/launch"));
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(DeductActivity.class.getName(), info.activityInfo.name);
        final DeductActivity list = Robolectric.buildActivity(DeductActivity.class,
                link.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
        final ListView rows = (ListView) list.findViewById(R.id.deduct_list);
        await(() -> rows.getAdapter().getItem(0) != null);
        rows.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(DeductDetailActivity.class.getName(), open.intent.getComponent().getClassName());

        final DeductDetailActivity page = Robolectric.buildActivity(DeductDetailActivity.class, open.intent).setup().get();
        await(() -> "会员月卡".equals(((TextView) page.findViewById(R.id.deduct_detail_name_content)).getText().toString()));
        assertEquals("招商银行储蓄卡(1234)", ((TextView) page.findViewById(R.id.deduct_detail_type_content)).getText().toString());
        assertTrue(requests("/api/mpm/deduct/detail").get(0).contains("deduct_code=D42"));

        page.findViewById(R.id.deduct_detail_button_close).performClick();
        BasePayDialog dialog = (BasePayDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.getMessage().toString().contains("会员月卡"));
        click(dialog.getWindow().getDecorView(), page.getString(R.string.payaccount_deduct_detail_close_dialog_right_button));
        await(page::isFinishing);
        assertTrue(requests("/api/mpm/deduct/close").get(0).contains("deduct_code=D42"));
        assertEquals(1316, shadowOf(page).getResultCode());
        // the closed agreement is asked for again
        shadowOf(list).receiveResult(open.intent, 1316, null);
        await(() -> requests("/api/mpm/deduct/list").size() == 2);
        assertEquals(2, requests("/api/mpm/deduct/list").size());
    }

    @Test
    public void forgottenPasswordSendsSmsAndChecksTheCode() throws Exception {
        Activity payPage = Robolectric.buildActivity(Activity.class).setup().get();
        RetrievePasswordActivity.start(payPage, 303);
        Intent intent = shadowOf(payPage).getNextStartedActivity();
        final RetrievePasswordActivity page = Robolectric.buildActivity(RetrievePasswordActivity.class, intent).setup().get();
        await(() -> !requests("/api/mpm/setpassword/sendsms").isEmpty());
        assertTrue(requests("/api/mpm/setpassword/sendsms").get(0).contains("scene=303"));

        ((EditText) page.findViewById(R.id.sms_code)).setText("246810");
        page.findViewById(R.id.verify_sms).performClick();
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertTrue(requests("/api/mpm/setpassword/verifysms").get(0).contains("sms_code=246810"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("246810", next.getStringExtra("verifycode"));
        assertEquals(303, next.getIntExtra("scene", 0));

        // the new password, entered twice, is set with the checked code
        final SetPasswordActivity setPassword = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        ((EditText) setPassword.findViewById(R.id.password_input)).setText("135790");
        await(() -> setPassword.getString(R.string.paycommon__password_set_again).equals(
                ((TextView) setPassword.findViewById(R.id.password_title)).getText().toString()));
        ((EditText) setPassword.findViewById(R.id.password_input)).setText("135790");
        await(setPassword::isFinishing);
        String request = requests("/api/mpm/setpayhash").get(0);
        assertTrue(request.contains("verifycode=246810") && request.contains("scene=303"));
        assertEquals(1, shadowOf(setPassword).getResultCode());
    }

    private static void click(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
