package com.meituan.android.customerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.meituan.android.customerservice.channel.voip.DownloadVoIPActivity;
import com.meituan.android.customerservice.channel.voip.VoIPCallManager;
import com.meituan.android.customerservice.cscallsdk.controllor.CallController;
import com.meituan.android.customerservice.cscallsdk.inner.ProtoListenerImpl;
import com.meituan.android.customerservice.cscallsdk.state.CallStateMachine;
import com.meituan.android.customerservice.kit.call.dialog.RecordAudioDialogActivity;
import com.sankuai.meituan.flashbuy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceCallTest {
    @Test
    public void aCallAskedForByAWebPageOpensTheCallScreen() {
        Intent status = new Intent("csc:csc_voip_status").putExtra("data",
                "{\"isShow\":true,\"name\":\"Customer service\",\"phoneNumber\":\"10109777\",\"channel\":\"0\",\"callStyle\":\"1\",\"associatedData\":\"order=9\"}");
        VoIPCallManager.getInstance().callStatusReceiver.onReceive(RuntimeEnvironment.getApplication(), status);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DownloadVoIPActivity.class.getName(), call.getComponent().getClassName());
        HashMap<String, String> data = (HashMap<String, String>) call.getSerializableExtra("call_init_data");
        assertEquals("3020", data.get("call_channel"));
        assertEquals("2", data.get("call_type"));

        ActivityController<DownloadVoIPActivity> controller = Robolectric.buildActivity(DownloadVoIPActivity.class, call).setup();
        DownloadVoIPActivity activity = controller.get();
        // Without the microphone the permission dialog opens instead of the call.
        activity.findViewById(R.id.icon_accept).performClick();
        assertEquals(RecordAudioDialogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.findViewById(R.id.icon_accept).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.icon_hangup).getVisibility());
        activity.findViewById(R.id.icon_hangup).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theProtocolsByeEndsTheCallItNames() {
        CallStateMachine stateMachine = new CallStateMachine();
        ProtoListenerImpl listener = new ProtoListenerImpl(stateMachine, new CallController());
        listener.onProto("INVITE", "{\"sid\":\"s1\",\"legid\":\"l1\",\"mbers\":[{\"mber\":\"u1\"}]}");
        assertEquals(CallStateMachine.INVITED, stateMachine.getState());
        listener.onProto("BYE", "{\"sid\":\"other\",\"legid\":\"l1\",\"code\":0}");
        assertEquals(CallStateMachine.INVITED, stateMachine.getState());
        listener.onProto("BYE", "{\"sid\":\"s1\",\"legid\":\"l1\",\"code\":0}");
        assertEquals(CallStateMachine.IDLE, stateMachine.getState());
    }
}
