package com.meituan.android.payaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.meituan.android.cashier.PayTestBase;
import com.meituan.android.payaccount.paymanager.activity.BiometricSettingsActivity;
import com.meituan.android.payaccount.voiceprint.VoicePrintSettingsActivity;
import com.meituan.android.paybase.widgets.CellView;
import com.sankuai.meituan.flashbuy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The voiceprint settings page shows the voiceprint's pay check, and turning it off checks the user first, then tells the pay server. */
@RunWith(RobolectricTestRunner.class)
public class VoicePrintSettingsTest extends PayTestBase {

    private static View find(View view, CharSequence text) {
        if (view instanceof Button && text.equals(((Button) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void turningTheVoiceprintCheckOffAsksForTheUserFirst() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("meituanpayment://voiceprintsettings/launch"));
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(VoicePrintSettingsActivity.class.getName(), info.activityInfo.name);
        ActivityController<VoicePrintSettingsActivity> controller = Robolectric.buildActivity(VoicePrintSettingsActivity.class,
                link.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup();
        final VoicePrintSettingsActivity page = controller.get();
        final CellView verify = (CellView) page.findViewById(R.id.config_voiceprint_verify);
        await(verify::isDisplayed);
        assertTrue(verify.isChecked());

        ((CheckBox) verify.getChildAt(1)).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), page.getString(R.string.payaccount_voicepirnt_close_btn_left)).performClick();
        Intent auth = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("meituanpayment://paymanager/launch", auth.getDataString());

        shadowOf(page).receiveResult(auth, 10, new Intent().putExtra("resultData", "{\"payToken\":\"pt5\"}"));
        await(page::isFinishing);
        assertTrue(requests("/api/mpm/voiceprint/close").get(0).contains("pay_token=pt5"));
        // Another test's late background work may have started an activity too: look past it.
        Intent next = shadowOf(page).getNextStartedActivity();
        while (next != null && !BiometricSettingsActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull(next);
    }
}
