package com.meituan.android.legwork.mrn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.sankuai.waimai.foundation.router.Router;

import java.util.Map;

/**
 * 打开跑腿的 React Native 页面：entry 为页面入口，参数放在链接的查询参数里，字符串原样、其他值转成 JSON。
 */
public final class MrnRouter {
    public static final String BIZ = "legwork";
    private static final MrnRouter INSTANCE = new MrnRouter();

    private MrnRouter() {
    }

    public static MrnRouter getInstance() {
        return INSTANCE;
    }

    public Uri buildUri(String entry, Map<String, ?> params) {
        Uri.Builder builder = Uri.parse("wm_router://page/mrn").buildUpon()
                .appendQueryParameter("mrn_biz", BIZ)
                .appendQueryParameter("mrn_entry", entry)
                .appendQueryParameter("mrn_component", entry);
        if (params != null) {
            Gson gson = new Gson();
            for (Map.Entry<String, ?> param : params.entrySet()) {
                Object value = param.getValue();
                if (value != null) {
                    builder.appendQueryParameter(param.getKey(), value instanceof String ? (String) value : gson.toJson(value));
                }
            }
        }
        return builder.build();
    }

    /**
     * 页面的 Intent，调用方可以再追加参数后自己启动；target 为 null 时由应用的路由接收
     */
    public Intent buildIntent(Context context, String entry, Class<?> target) {
        Intent intent = target != null ? new Intent(context, target) : new Intent(Intent.ACTION_VIEW);
        intent.setData(buildUri(entry, null));
        intent.setPackage(context.getPackageName());
        return intent;
    }

    public void open(Activity activity, String entry, Map params) {
        if (activity != null) {
            Router.open(activity, buildUri(entry, params).toString());
        }
    }

    public void open(Activity activity, String entry, Map params, int requestCode) {
        if (activity != null) {
            Router.openForResult(activity, buildUri(entry, params).toString(), new Bundle(), requestCode);
        }
    }

    public void openPageForResult(Activity activity, String entry, Map params, int requestCode) {
        open(activity, entry, params, requestCode);
    }

    public void startForResult(Activity activity, String entry, Map params, int requestCode) {
        open(activity, entry, params, requestCode);
    }
}
