/*
 * Handles messages delivered by the push SDK's service. It parses the text as JSON, drops expired
 * or already-seen messages, and sends the rest either to the pass-through handler or to the
 * message manager. Each outcome becomes a status code, which is built into a callback JSON
 * together with the group id, message id and channel, then passed to PushDispatcher. PatchProxy
 * can replace the whole handling, or only the reporting step. The second override only forwards
 * its state argument, using the application context.
 */
package com.dianping.oppopush;

import android.content.Context;

import com.coloros.mcssdk.PushService;
import com.coloros.mcssdk.mode.d;
import com.dianping.base.push.pushservice.dp.impl3v8.PassThroughMessageHandler;
import com.dianping.base.push.pushservice.PushDispatcher;
import com.dianping.base.push.pushservice.PushMessageManager;
import com.dianping.base.push.pushservice.PushCallbackBuilder;
import com.dianping.base.push.pushservice.util.PushTimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class OPPOPushService extends PushService {

    public static ChangeQuickRedirect changeRedirect;

	@Override
    public final void a(Context context, com.coloros.mcssdk.mode.a message) {
        // When a redirect is installed, everything in the else branch is skipped, including the
        // superclass call and the status report.
        if (PatchProxy.isSupport(new Object[]{context, message}, this, changeRedirect, false, "cd12c82b720eb3d98e8a82169e52870d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, message}, this, changeRedirect, false, "cd12c82b720eb3d98e8a82169e52870d");
        } else {
            super.a(context, message);
            String content = message.b;
            PushLog.log("onMessage called, getContent = " + content);
            // 101 stays as the status when the message is passed on. It becomes 103 when expired,
            // 102 when a duplicate, and 100 when any exception is thrown.
            int dispatchStatus = 101;
            JSONObject payload = null;
            try {
                payload = new JSONObject(content);
                // getString throws when "pushmsgid" is absent, so such a message is reported with
                // status 100.
                String msgId = payload.getString("pushmsgid");
                long expiredTime = payload.optLong("expired", 0L);
                // Adding the channel before handling means the handlers and the statistics below
                // both see channel 8.
                payload.put("pushchannel", 8);
                // An expiry of 0, which is also the value used when the field is absent, means the
                // message never expires. Otherwise the message is dropped once the expiry is at or
                // before the current time.
                if (expiredTime != 0L && expiredTime <= PushTimeUtils.currentTimeMillis(context)) {
                    dispatchStatus = 103;
                } else if (PushMessageManager.getInstance(context).isDuplicate(msgId)) {
                    dispatchStatus = 102;
                } else {
                    if (payload.optInt("passthrough", 0) == 1) {
                        PassThroughMessageHandler.dispatch(context, payload);
                        // Only the pass-through path records the id here with markReceived, after
                        // dispatching.
                        PushMessageManager.getInstance(context).markReceived(msgId);
                    } else {
                        PushMessageManager.getInstance(context).handleMessage(payload);
                    }
                }
            } catch (Exception e) {
                PushLog.log(e.toString());
                // An exception thrown after a handler has already run still changes the status to
                // 100.
                dispatchStatus = 100;
                e.printStackTrace();
            }
            if (PatchProxy.isSupport(new Object[]{context, Integer.valueOf(dispatchStatus), payload}, this, changeRedirect, false, "b01055f5197e09c47c3395b6acad6d36", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context, Integer.valueOf(dispatchStatus), payload}, this, changeRedirect, false, "b01055f5197e09c47c3395b6acad6d36");
            } else {
                JSONObject statistical = new JSONObject();
                try {
                    // optString and optInt defaults fill missing fields with "" or channel 8.
                    statistical.put("groupid", payload.optString("groupid", ""));
                    statistical.put("pushmsgid", payload.optString("pushmsgid", ""));
                    statistical.put("type", payload.optInt("pushchannel", 8));
                } catch (Exception e) {
                    PushLog.logException("sendStatisticsLog", e);
                }
                String json = PushCallbackBuilder.build(context, dispatchStatus, statistical);
                PushDispatcher.getInstance(context).dispatch(json);
            }
        }

    }

    @Override
    public final void a(Context context, d state) {
        if (PatchProxy.isSupport(new Object[]{context, state}, this, changeRedirect, false, "f73567ee1452ba1002f3e710da253a1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, state}, this, changeRedirect, false, "f73567ee1452ba1002f3e710da253a1d");
        } else {
            // The state is forwarded with the application context instead of the context that was
            // received.
            super.a(context.getApplicationContext(), state);
        }
    }

}
