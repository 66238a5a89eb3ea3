package com.dianping.base.push.pushservice.dp.impl3v8;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * Hands a pass-through push (data for the app, not a notification) to the app as a broadcast.
 */
public final class PassThroughMessageHandler {

    public static final String ACTION = "com.dianping.dpmtpush.RECEIVE_PASS_THROUGH_MESSAGE";

    private PassThroughMessageHandler() {
    }

    public static void dispatch(Context context, JSONObject message) {
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("message", message.toString());
        context.sendBroadcast(intent);
    }
}
