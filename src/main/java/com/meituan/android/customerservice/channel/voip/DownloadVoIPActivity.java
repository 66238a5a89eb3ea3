package com.meituan.android.customerservice.channel.voip;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.customerservice.channel.voip.utils.CallInfoProvider;
import com.meituan.android.customerservice.channel.voip.utils.CallInfoUtils;
import com.meituan.android.customerservice.cscallsdk.state.CallStateMachine;
import com.meituan.android.customerservice.kit.call.dialog.RecordAudioDialogActivity;
import com.meituan.android.customerservice.kit.widget.CallStartView;
import com.meituan.android.customerservice.kit.widget.CallTalkingView;
import com.sankuai.meituan.flashbuy.R;

import java.util.HashMap;

/**
 * The customer service call screen a web page opens: who calls, answer or decline, then mute,
 * speaker and hang up. Answering needs the microphone permission; without it the permission
 * dialog opens instead.
 */
public class DownloadVoIPActivity extends AppCompatActivity implements View.OnClickListener, CallInfoProvider {
    private final CallStateMachine stateMachine = new CallStateMachine();
    private HashMap<String, String> callData;
    private CallStartView startView;
    private CallTalkingView talkingView;
    private long talkStart;
    private boolean muted;
    private boolean speakerOn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_voip_activity_call);
        callData = (HashMap<String, String>) getIntent().getSerializableExtra("call_init_data");
        if (callData == null) {
            callData = new HashMap<>();
        }
        ((TextView) findViewById(R.id.cs_voip_name)).setText(callData.get("call_name"));
        ((TextView) findViewById(R.id.cs_voip_number)).setText(callData.get("call_number"));
        ViewGroup panel = (ViewGroup) findViewById(R.id.cs_voip_panel);
        startView = new CallStartView(this);
        talkingView = new CallTalkingView(this);
        talkingView.setVisibility(View.GONE);
        panel.addView(startView);
        panel.addView(talkingView);
        startView.setClickListener(this);
        talkingView.setClickListener(this);
        stateMachine.addListener((state, code) -> runOnUiThread(() -> showState(state)));
        stateMachine.onCallInvite(null, null, callData.get("call_number"), null, null, null, 0, 0, null, System.currentTimeMillis(), null);
        CallInfoUtils.provider = this;
    }

    private void showState(int state) {
        if (state == CallStateMachine.IDLE) {
            finish();
            return;
        }
        boolean talking = state == CallStateMachine.TALKING;
        startView.setVisibility(talking ? View.GONE : View.VISIBLE);
        talkingView.setVisibility(talking ? View.VISIBLE : View.GONE);
        if (talking) {
            talkStart = System.currentTimeMillis();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.icon_accept) {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, RecordAudioDialogActivity.class));
                return;
            }
            stateMachine.accept();
        } else if (id == R.id.icon_reject || id == R.id.icon_hangup) {
            stateMachine.hangup();
        } else if (id == R.id.icon_mute) {
            muted = !muted;
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setMicrophoneMute(muted);
            talkingView.setMuteImg(muted ? R.drawable.cs_voip_mute_on : R.drawable.cs_voip_mute_off);
        } else if (id == R.id.icon_speaker) {
            speakerOn = !speakerOn;
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(speakerOn);
            talkingView.setSpeakerImg(speakerOn ? R.drawable.cs_voip_speaker_on : R.drawable.cs_voip_speaker_off);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (CallInfoUtils.provider == this) {
            CallInfoUtils.provider = null;
        }
    }

    @Override
    public long getDuration() {
        return stateMachine.getState() == CallStateMachine.TALKING ? System.currentTimeMillis() - talkStart : 0L;
    }

    @Override
    public String getAvatarUrl() {
        return callData.get("call_avatar_url");
    }

    @Override
    public String getPhoneNumber() {
        return callData.get("call_number");
    }

    @Override
    public boolean isShow() {
        return !isFinishing();
    }

    @Override
    public String getChannel() {
        return callData.get("call_channel");
    }

    @Override
    public int getCallStyle() {
        try {
            return Integer.parseInt(callData.get("call_type"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
