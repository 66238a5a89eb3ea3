package com.meituan.android.payaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.meituan.android.cashier.PayTestBase;
import com.meituan.android.payaccount.voiceprint.VoicePrintRecordActivity;
import com.meituan.android.payaccount.voiceprint.VoicePrintSettingsActivity;
import com.meituan.android.payaccount.voiceprint.fragment.VoiceRecordFragment;
import com.meituan.android.payaccount.voiceprint.fragment.VoiceprintAgreementFragment;
import com.meituan.android.paybase.voiceprint.utils.VoiceRecorder;
import com.sankuai.meituan.flashbuy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings' "record anew" opens the record page: the agreement first, then the first reading goes to the pay server and the second text follows. */
@RunWith(RobolectricTestRunner.class)
public class VoicePrintRecordTest extends PayTestBase {

    @Test
    public void recordingAnewAgreesFirstThenSendsTheFirstReading() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("meituanpayment://voiceprintsettings/launch"));
        VoicePrintSettingsActivity settings = Robolectric.buildActivity(VoicePrintSettingsActivity.class, link).setup().get();
        settings.findViewById(R.id.config_voiceprint_reset).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(VoicePrintRecordActivity.class.getName(), open.getComponent().getClassName());

        final VoicePrintRecordActivity page = Robolectric.buildActivity(VoicePrintRecordActivity.class, open).setup().get();
        await(() -> page.getSupportFragmentManager().findFragmentById(R.id.content) instanceof VoiceprintAgreementFragment);
        assertTrue(requests("/api/mpm/voiceprint/tryverify").get(0).contains("scene=101"));
        assertEquals("开通声纹验证后，说出数字即可付款", ((TextView) page.findViewById(R.id.txt_desc)).getText().toString());

        page.findViewById(R.id.btn_agree).performClick();
        await(() -> page.getSupportFragmentManager().findFragmentById(R.id.content) instanceof VoiceRecordFragment
                && page.findViewById(R.id.voiceprint_content) != null);
        final TextView text = (TextView) page.findViewById(R.id.voiceprint_content);
        assertEquals("3 1 4 1 5 9", text.getText().toString());

        // the microphone's recording of the first reading reaches the page as the recorder hands it on
        VoiceRecorder.getInstance().recordListener.onResult("dm9pY2Ux");
        await(() -> "2 6 5 3 5 8".equals(text.getText().toString()));
        String record = requests("/api/mpm/voiceprint/record").get(0);
        assertTrue(record.contains("record_step=1"));
        assertTrue(record.contains("voice=dm9pY2Ux"));
        assertEquals("2 6 5 3 5 8", text.getText().toString());
    }
}
