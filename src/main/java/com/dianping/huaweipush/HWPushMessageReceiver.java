/*
 * Receives callbacks from the Huawei push SDK and feeds them into the app's push pipeline. Tokens
 * go to PushTokenHandler. Message bytes are decoded as UTF-8 JSON, checked for expiry and
 * duplicates, then routed to the pass-through handler or to PushMessageManager. Opening a
 * notification launches its url. Received and opened messages are reported through sendPushStatus,
 * which builds a status payload and hands it to PushDispatcher.
 */
package com.dianping.huaweipush;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.dp.impl3v8.PassThroughMessageHandler;
import com.dianping.base.push.pushservice.PushMessageManager;
import com.dianping.base.push.pushservice.PushDispatcher;
import com.dianping.base.push.pushservice.PushCallbackBuilder;
import com.dianping.base.push.pushservice.PushTokenHandler;
import com.dianping.base.push.pushservice.util.PushTimeUtils;
import com.huawei.hms.support.api.push.PushReceiver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONObject;

public class HWPushMessageReceiver extends PushReceiver {
    /**
     * Consulted at the start of each method: when PatchProxy reports support for the call, the
     * patched implementation runs instead and the method body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public void onToken(Context context, String token, Bundle bundle) {
        Object[] objArr = {context, token, bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "270505ba07de8becc9a1a0391ee65b18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "270505ba07de8becc9a1a0391ee65b18");
            return;
        }
        // Null or empty tokens are dropped, so the handler only sees a non-empty token.
        if (TextUtils.isEmpty(token)) {
            HWPushLog.i("token is null, return");
            return;
        }
        HWPushLog.i("token received: " + token);
        // The channel value 4 matches the pushchannel stamped into messages in onPushMsg and the
        // default used when reporting status.
        PushTokenHandler.handleToken(context, 4, token);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        Object[] objArr = {context, msg, bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b988c514f9ac7606bd15a2f29dc886c0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b988c514f9ac7606bd15a2f29dc886c0")).booleanValue();
        }
        HWPushLog.i("push msg received");
        // 101: handled, 102: duplicate, 103: expired
        int hwPushStatMsgType = 101;
        try {
            String json = new String(msg, "UTF-8");
            HWPushLog.i("msg = " + json);
            JSONObject msgJson = new JSONObject(json);
            // getString throws when pushmsgid is absent, so such a message falls into the catch
            // and no status is sent.
            String sourceMsgId = msgJson.getString("pushmsgid");
            // An absent expired field reads as 0, which turns off the expiry check below. For
            // example, expired=1000 with a current time of 2000 gives status 103, and the message
            // is not handled.
            long expired = msgJson.optLong("expired", 0);
            // Stamped before the branches so both the handlers and the status report see the
            // channel.
            msgJson.put("pushchannel", 4);
            // Expiry is checked first, so an expired message that is also a repeat reports 103,
            // not 102, and is never looked up for duplication.
            if (expired != 0 && expired <= PushTimeUtils.currentTimeMillis(context)) {
                hwPushStatMsgType = 103;
            } else if (PushMessageManager.getInstance(context).isDuplicate(sourceMsgId)) {
                hwPushStatMsgType = 102;
            } else {
                int isPassTrough = msgJson.optInt("passthrough", 0);
                if (isPassTrough == 1) {
                    PassThroughMessageHandler.dispatch(context, msgJson);
                    // Marks the id as received after dispatch; the other branch does not mark it
                    // here.
                    PushMessageManager.getInstance(context).markReceived(sourceMsgId);
                } else {
                    PushMessageManager.getInstance(context).handleMessage(msgJson);
                }
            }
            // Reached for every outcome, including expired and duplicate messages. A parse failure
            // earlier skips the report.
            sendPushStatus(context, hwPushStatMsgType, msgJson);
        } catch (UnsupportedEncodingException e) {
            HWPushLog.e("onPushMsg", e);
        } catch (Exception e) {
            HWPushLog.e("onPushMsg", e);
        }
        return false;
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        Object[] objArr = {context, event, extras};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e12ce446b1deac9d9f33dc62b6aae943", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e12ce446b1deac9d9f33dc62b6aae943");
            return;
        }
        HWPushLog.i("onEvent");
        if (Event.NOTIFICATION_OPENED.equals(event)) {
            HWPushLog.i("NOTIFICATION_OPENED");
            try {
                // Only the first element of the pushMsg array is used. A malformed value, an empty
                // array or a non-object element throws and is logged, which skips both the launch
                // and the 201 report.
                JSONArray messages = new JSONArray(extras.getString("pushMsg"));
                JSONObject msgJson = (JSONObject) messages.get(0);
                String url = msgJson.optString("url");
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    // Android requires a new task when
                    // starting an activity from a context that is not an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // If this throws, for example because no activity can open the url, the catch
                    // skips the 201 report.
                    context.startActivity(intent);
                }
                // 201: notification opened
                sendPushStatus(context, 201, msgJson);
            } catch (Exception e) {
                HWPushLog.e("sendStatisticsLog", e);
            }
        }
        super.onEvent(context, event, extras);
    }

    private void sendPushStatus(Context context, int messageType, JSONObject jsonObject) {
        Object[] objArr = {context, new Integer(messageType), jsonObject};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "19d55ceed45b9fcdccff96f73c3ccc9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "19d55ceed45b9fcdccff96f73c3ccc9b");
            return;
        }
        // The payload carries only the group id, message id and channel. Missing ids become empty
        // strings, and a missing channel defaults to 4.
        JSONObject params = new JSONObject();
        try {
            params.put("groupid", jsonObject.optString("groupid", ""));
            params.put("pushmsgid", jsonObject.optString("pushmsgid", ""));
            params.put("type", jsonObject.optInt("pushchannel", 4));
        } catch (Exception e) {
            // A failure here is only logged; any fields already added are still sent.
            HWPushLog.e("paramsObj", e);
        }
        String pushStatusJson = PushCallbackBuilder.build(context, messageType, params);
        PushDispatcher.getInstance(context).dispatch(pushStatusJson);
    }
}
