package com.meituan.android.neohybrid.shark;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.sankuai.meituan.retrofit2.ResponseBody;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * pay.sharkRequest：页面经 Shark 通道发请求，参数 url 与 params（字符串键值），应答为服务端返回的 JSON。
 */
public class SharkRequestJSHandler extends BaseJsHandler implements RequestListener {

    /** SharkRequester holds its listener weakly: a handler is kept here until its answer is sent. */
    private static final Set<SharkRequestJSHandler> pending = new HashSet<>();

    @Override
    public void exec() {
        JSONObject args = jsBean().argsJson;
        HashMap<String, String> params = new HashMap<>();
        JSONObject given = args.optJSONObject("params");
        if (given != null) {
            for (Iterator<String> keys = given.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, given.optString(key));
            }
        }
        synchronized (pending) {
            pending.add(this);
        }
        SharkRequester.sendRequest(0, args.optString("url"), params, this);
    }

    @Override
    public void onRequestSucc(int requestCode, Object data) {
        release();
        try {
            jsCallback(new JSONObject(((ResponseBody) data).string()));
        } catch (Exception e) {
            jsCallbackErrorMsg(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onRequestFail(int requestCode, Exception exception) {
        release();
        jsCallbackErrorMsg(String.valueOf(exception.getMessage()));
    }

    private void release() {
        synchronized (pending) {
            pending.remove(this);
        }
    }
}
