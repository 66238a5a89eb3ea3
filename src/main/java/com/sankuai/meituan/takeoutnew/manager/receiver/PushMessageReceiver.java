package com.sankuai.meituan.takeoutnew.manager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sankuai.waimai.foundation.utils.log.LogUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 透传推送消息：推送服务广播的消息 {"title", "content", "url"} 由 NotificationHelper 展示为通知，
 * 点击经启动页打开消息的链接。没有正文的消息（如日志回捞指令）不展示。
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent == null ? null : intent.getStringExtra("message");
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(message);
            String content = json.optString("content");
            if (!TextUtils.isEmpty(content)) {
                NotificationHelper.showNotification(context, json.optString("title"), content, json.optString("url"), -1, json);
            }
        } catch (JSONException e) {
            LogUtils2.logError(e);
        }
    }
}
