// Stand-in for the maker's customer service call SDK (not served): the state of the one call in progress,
// moved on by the protocol's messages and by the call screen. No media engine can be had, so a
// call carries no sound.
package com.meituan.android.customerservice.cscallsdk.state;

import android.text.TextUtils;

import com.meituan.android.customerservice.callbase.bean.proto.inner.MeetingCodeItems;
import com.meituan.android.customerservice.callbase.bean.proto.inner.MeetingFmber;
import com.meituan.android.customerservice.callbase.bean.proto.inner.Member;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CallStateMachine {
    public static final int IDLE = 0;
    public static final int INVITED = 1;
    public static final int TALKING = 2;

    public interface StateListener {
        void onStateChanged(int state, int code);
    }

    private final List<StateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile int state = IDLE;
    private volatile String sid;

    public void addListener(StateListener listener) {
        listeners.add(listener);
    }

    public int getState() {
        return state;
    }

    private void moveTo(int newState, int code) {
        state = newState;
        if (newState == IDLE) {
            sid = null;
        }
        for (StateListener listener : listeners) {
            listener.onStateChanged(newState, code);
        }
    }

    /**
     * Whether the message belongs to the call in progress.
     */
    private boolean isCurrent(String messageSid) {
        return sid != null && TextUtils.equals(sid, messageSid);
    }

    /**
     * The user answers the incoming call.
     */
    public void accept() {
        if (state == INVITED) {
            moveTo(TALKING, 0);
        }
    }

    /**
     * The user hangs up or declines.
     */
    public void hangup() {
        if (state != IDLE) {
            moveTo(IDLE, 0);
        }
    }

    public void onCallInvite(Member[] members, String gid, String inviteSid, String legid, String vCid, String uData, int vendor, int vcType, String vAppkey, long ts, String sKey) {
        if (state == IDLE) {
            sid = inviteSid;
            moveTo(INVITED, 0);
        }
    }

    public void onCallTrying(String messageSid, String legid) {
    }

    public void onCallInviteRsp(int code, String reason, String messageSid, String legid, String vCid, String sKey) {
    }

    public void onCallBye(String messageSid, String legid, String reason, int code) {
        if (isCurrent(messageSid)) {
            moveTo(IDLE, code);
        }
    }

    public void onCallPong(String legid, String messageSid, String uid) {
    }

    public void CSCallProbeRsp(String messageSid, String legid, int code, int type) {
        if (isCurrent(messageSid) && code != 0) {
            moveTo(IDLE, code);
        }
    }

    public void CSCallACKRsp(String messageSid, String legid, int code, String reason) {
    }

    public void CallNotify(String gid, String messageSid, String legid, String vCid, Member[] members, Member[] joined, Member[] inviting, Member[] leaved) {
    }

    public void CSCallNetNotify(String messageSid, int weak) {
    }

    public void CallFmerNotify(String messageSid, MeetingFmber[] fmbers) {
    }

    public void CSCallJoinRsp(int code, String reason, String messageSid, String legid, MeetingCodeItems[] members) {
        if (isCurrent(messageSid)) {
            moveTo(code == 0 ? TALKING : IDLE, code);
        }
    }

    public void CSCallReinviteACK(int code, String reason, String messageSid, String legid) {
    }
}
