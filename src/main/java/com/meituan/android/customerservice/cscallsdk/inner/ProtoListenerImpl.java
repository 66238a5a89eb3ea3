/*
 * Routes incoming call-signalling messages by method name: onProto takes a method string and its
 * JSON body, turns the body into the matching bean with Gson, and passes the extracted fields to
 * the CallStateMachine. For PROBERSP and type "0" NOTIFY, the fields go to the CallController
 * first. Both collaborators are set once in the constructor and shared by every later dispatch.
 * Each case catches its own exceptions, so a malformed payload is logged and dropped rather than
 * thrown to the caller, and a method name matching no case does nothing.
 */
package com.meituan.android.customerservice.cscallsdk.inner;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.customerservice.callbase.bean.proto.CSCallACK;
import com.meituan.android.customerservice.callbase.bean.proto.CSCallBye;
import com.meituan.android.customerservice.callbase.bean.proto.CSCallFmberNotify;
import com.meituan.android.customerservice.callbase.bean.proto.CSCallInvite;
import com.meituan.android.customerservice.callbase.bean.proto.CSCallInvitersp;
import com.meituan.android.customerservice.callbase.bean.proto.CSCallJoinrsp;
import com.meituan.android.customerservice.callbase.bean.proto.CSCallNetNotify;
import com.meituan.android.customerservice.callbase.bean.proto.CSCallNotify;
import com.meituan.android.customerservice.callbase.bean.proto.CSCallPong;
import com.meituan.android.customerservice.callbase.bean.proto.CSCallProbersp;
import com.meituan.android.customerservice.callbase.bean.proto.CSCallReInviteACK;
import com.meituan.android.customerservice.callbase.bean.proto.CSCallTrying;
import com.meituan.android.customerservice.callbase.bean.proto.inner.InnerNotifyFmber;
import com.meituan.android.customerservice.callbase.bean.proto.inner.InnerNotifyMer;
import com.meituan.android.customerservice.callbase.bean.proto.inner.InnerNotifyNet;
import com.meituan.android.customerservice.callbase.protohelper.ProtoListener;
import com.meituan.android.customerservice.callbase.utils.CallLog;
import com.meituan.android.customerservice.cscallsdk.controllor.CallController;
import com.meituan.android.customerservice.cscallsdk.state.CallStateMachine;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses incoming call protocol messages and forwards them to the state machine and controller.
 */
public final class ProtoListenerImpl implements ProtoListener {

    /**
     * Checked at the start of the constructor and of onProto; when PatchProxy.isSupport accepts
     * it, the call goes to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives every successfully parsed message; it is the last step of each case.
     */
    private CallStateMachine stateMachine;

    /**
     * Used only by PROBERSP and by type "0" NOTIFY, and called before the state machine in both.
     */
    private CallController controller;

    public ProtoListenerImpl(final CallStateMachine stateMachine, final CallController controller) {

        Object[] objArr = {stateMachine, controller};

        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        // On this path the constructor returns before the two fields are assigned, so stateMachine
        // and controller stay null.
        if(PatchProxy.isSupport(objArr, this, changeQuickRedirect2,false,"08b7e623004e0ec689e70a7ce4a881e5",6917529027641081856L)) {

            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,false,"08b7e623004e0ec689e70a7ce4a881e5");

            return;

        }
        // The listener keeps these references and does no null check, so a null argument only
        // fails later, inside onProto's try blocks.
        this.stateMachine = stateMachine;

		this.controller = controller;

    }

	@Override
	public final void onProto(final String method,final String json) {

	    Object[] objArr = {method,json};

	    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

		if(PatchProxy.isSupport(objArr, this, changeQuickRedirect2,false,"d059c1bc2ea06158c3cdf9050a9fecc1",4611686018427387904L)) {

			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,false,"d059c1bc2ea06158c3cdf9050a9fecc1");

			return;

		}
        // Logs the raw method and body before any parsing, so even payloads that fail below are
        // recorded.
        CallLog.debug(this.getClass(),"onProto method" + method + " json = " + json);

		// A fresh Gson per call; the switch decides which bean class the body is read into.
		Gson gson = new Gson();

		switch (method) {

			case "INVITE":
				CSCallInvite invite;
				try {
					invite = gson.fromJson(json, CSCallInvite.class);
					// Fields are read from the bean right after parsing; if fromJson yields null,
					// the first getter call throws and the catch below logs it, so the state
					// machine is never called with half a message.
					this.stateMachine.onCallInvite(invite.getMbers(), invite.getGid(), invite.getSid(), invite.getLegid(), invite.getvCid(), invite.getuData(), invite.getVendor(), invite.getVcType(), invite.getvAppkey(), invite.getTs(), invite.getsKey());
				} catch (Exception e) {
					e.printStackTrace();
					CallLog.error("ProtoListenerImpl", "onProto fail method " + method + " exception = " + e.toString());
				}
				break;

			case "TRYING":
				CSCallTrying trying;
				try {
					trying = gson.fromJson(json, CSCallTrying.class);
					// Only the session and leg ids are used from a TRYING message.
					this.stateMachine.onCallTrying(trying.getSid(), trying.getLegid());
				} catch (Exception e) {
					e.printStackTrace();
					CallLog.error("ProtoListenerImpl", "onProto fail method " + method + " exception = " + e.toString());
				}
				break;

			case "INVITERSP":
				CSCallInvitersp rsp;
				try {
					rsp = gson.fromJson(json, CSCallInvitersp.class);
					// The result code and reason are passed through unchanged; the state machine
					// decides what they mean.
					this.stateMachine.onCallInviteRsp(rsp.getCode(), rsp.getReason(), rsp.getSid(), rsp.getLegid(), rsp.getvCid(), rsp.getsKey());
				} catch (Exception e) {
					e.printStackTrace();
					CallLog.error("ProtoListenerImpl", "onProto fail method " + method + " exception = " + e.toString());
				}
				break;

			case "BYE":
				CSCallBye bye;
				try {
					bye = gson.fromJson(json, CSCallBye.class);
					// Note the argument order: ids first, then reason before code, unlike
					// INVITERSP where code comes first.
					this.stateMachine.onCallBye(bye.getSid(), bye.getLegid(), bye.getReason(), bye.getCode());
				} catch (Exception e) {
					e.printStackTrace();
					CallLog.error("ProtoListenerImpl", "onProto fail method " + method + " exception = " + e.toString());
				}
				break;

			case "PONG":
				CSCallPong pong;
				try {
					pong = gson.fromJson(json, CSCallPong.class);
					// Here legid precedes sid, the reverse of most other cases.
					this.stateMachine.onCallPong(pong.getLegid(), pong.getSid(), pong.getUid());
				} catch (Exception e) {
					e.printStackTrace();
					CallLog.error("ProtoListenerImpl", "onProto fail method " + method + " exception = " + e.toString());
				}
				break;

			case "PROBERSP":
				CSCallProbersp probersp;
				try {
					probersp = gson.fromJson(json, CSCallProbersp.class);
					// The controller is told first; if it throws, the catch skips the state
					// machine call, so the state machine never sees that probe response.
					this.controller.onProbeRsp(probersp.getSid(), probersp.getsKey(), probersp.getCode(), probersp.getMbers(), probersp.getType());
					// Only sid, legid, code and type reach the state machine; sKey and mbers went
					// to the controller alone.
					this.stateMachine.CSCallProbeRsp(probersp.getSid(), probersp.getLegid(), probersp.getCode(), probersp.getType());
				} catch (Exception e) {
					e.printStackTrace();
					CallLog.error("ProtoListenerImpl", "onProto fail method " + method + " exception = " + e.toString());
				}
				break;

			case "ACK":
				CSCallACK ack;
				try {
					ack = gson.fromJson(json, CSCallACK.class);
					this.stateMachine.CSCallACKRsp(ack.getSid(), ack.getLegid(), ack.getCode(), ack.getReason());
				} catch (Exception e) {
					e.printStackTrace();
					CallLog.error("ProtoListenerImpl", "onProto fail method " + method + " exception = " + e.toString());
				}
				break;

			case "NOTIFY":
				// As in the other cases, any exception is caught here. A Gson parse error, or a
				// payload without "msgs" (so getMsgs() returns null), is logged instead of
				// escaping onProto.
				try {
					// The body is parsed twice: first with org.json only to read "type", then with
					// Gson into the bean for that type; a missing "type" key throws and is logged.
					JSONObject notifyJson = new JSONObject(json);
					// "type" selects the notify payload: 0 members, 1 network, 2 fmber
					String notifyType = notifyJson.getString("type");
					// TextUtils.equals tolerates null, and a type other than "0", "1" or "2"
					// matches no branch, so such a notify is ignored without a log.
					if (TextUtils.equals("0", notifyType)) {
						CSCallNotify csCallNotify = gson.fromJson(json, CSCallNotify.class);
						InnerNotifyMer mer = csCallNotify.getMsgs();
						// Controller and state machine get the same eight values, and the
						// controller comes first, as in PROBERSP.
						this.controller.onCallNotify(csCallNotify.getGid(), csCallNotify.getSid(), csCallNotify.getLegid(), csCallNotify.getvCid(), mer.getMbers(), mer.getJoined(), mer.getInviting(), mer.getLeaved());
						this.stateMachine.CallNotify(csCallNotify.getGid(), csCallNotify.getSid(), csCallNotify.getLegid(), csCallNotify.getvCid(), mer.getMbers(), mer.getJoined(), mer.getInviting(), mer.getLeaved());
					} else if (TextUtils.equals("1", notifyType)) {
						CSCallNetNotify netNotify = gson.fromJson(json, CSCallNetNotify.class);
						InnerNotifyNet net = netNotify.getMsgs();
						// Only the network-weak value from msgs is forwarded, keyed by sid.
						this.stateMachine.CSCallNetNotify(netNotify.getSid(), net.getNetWeak());
					} else if (TextUtils.equals("2", notifyType)) {
						CSCallFmberNotify fmberNotify = gson.fromJson(json, CSCallFmberNotify.class);
						InnerNotifyFmber fmber = fmberNotify.getMsgs();
						// Only sid and the fmber value reach the state machine; this notify does
						// not reach the controller.
						this.stateMachine.CallFmerNotify(fmberNotify.getSid(), fmber.getFmber());
					}
				} catch (Exception e) {
					e.printStackTrace();
					CallLog.error("ProtoListenerImpl", "onProto fail method " + method + " exception = " + e.toString());
				}
				break;

			case "JOINRSP":
				CSCallJoinrsp joinrsp;
				try {
					joinrsp = gson.fromJson(json, CSCallJoinrsp.class);
					// The member list from the join response goes to the state machine only.
					this.stateMachine.CSCallJoinRsp(joinrsp.getCode(), joinrsp.getReason(), joinrsp.getSid(), joinrsp.getLegid(), joinrsp.getMbers());
				} catch (Exception e) {
					e.printStackTrace();
					// This log omits the method name; the exception text is appended directly.
					CallLog.error("ProtoListenerImpl", "onProto fail" + e);
				}
				break;

			case "REINVITEACK":
				CSCallReInviteACK inviteack;
				try {
					inviteack = gson.fromJson(json, CSCallReInviteACK.class);
					// Code and reason come first here, matching JOINRSP and INVITERSP.
					this.stateMachine.CSCallReinviteACK(inviteack.getCode(), inviteack.getReason(), inviteack.getSid(), inviteack.getLegid());
				} catch (Exception e) {
					e.printStackTrace();
					CallLog.error("ProtoListenerImpl", "onProto fail" + e);
				}
				break;
		}
	}

}
