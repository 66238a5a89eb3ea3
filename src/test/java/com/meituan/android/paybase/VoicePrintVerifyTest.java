package com.meituan.android.paybase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.meituan.android.cashier.PayTestBase;
import com.meituan.android.paybase.voiceprint.VoicePrintVerifyActivity;
import com.meituan.android.paybase.voiceprint.utils.VoiceRecorder;
import com.sankuai.meituan.flashbuy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A pay check by voiceprint: its link shows the text to read; the recording goes to the pay server, whose pay token ends the check. */
@RunWith(RobolectricTestRunner.class)
public class VoicePrintVerifyTest extends PayTestBase {

    @Test
    public void readingTheTextPassesTheCheckWithAPayToken() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("meituanpayment://voiceprintverify/launch?partner_id=P1"
                + "&merchant_no=M1&verify_no=V1&scene=pay&pagetype=1&readtext=7%202%209%204&paybutton=%E6%8C%89%E4%BD%8F"));
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(VoicePrintVerifyActivity.class.getName(), info.activityInfo.name);
        final VoicePrintVerifyActivity page = Robolectric.buildActivity(VoicePrintVerifyActivity.class,
                link.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
        await(() -> page.findViewById(R.id.voiceprint_content) != null);
        assertEquals("7 2 9 4", ((TextView) page.findViewById(R.id.voiceprint_content)).getText().toString());

        // the microphone's recording reaches the page as the recorder hands it on
        VoiceRecorder.getInstance().recordListener.onResult("dm9pY2U3");
        // a collection while the request is under way loses no answer
        System.gc();
        await(page::isFinishing);
        String verify = requests("/api/mpm/voiceprint/verify").get(0);
        assertTrue(verify.contains("merchant_no=M1"));
        assertTrue(verify.contains("voice=dm9pY2U3"));
        assertEquals("vpt7", shadowOf(page).getResultIntent().getStringExtra("payToken"));
    }
}
