package com.meituan.android.yoda.network;

import android.content.Context;
import android.graphics.Bitmap;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.NetworkCallback;
import com.meituan.android.yoda.interfaces.VerifyListener;
import com.meituan.android.yoda.network.shark.SharkNetwork;
import com.meituan.android.yoda.plugins.PluginManager;
import com.meituan.android.yoda.util.UiUtils;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.File;
import java.util.HashMap;

/**
 * The verification backend's requests (v2/ext_api/..., v2/captcha on the plug-in base URL). The
 * app's one implementation is the tunnel library's {@link SharkNetwork}.
 */
public abstract class NetworkManager {

    /** The front-end version the captcha request names. */
    protected String feVersion = "1";

    private static volatile NetworkManager instance;

    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = SharkNetwork.create().init(UiUtils.getContext());
                }
            }
        }
        return instance;
    }

    /** A captcha picture with the server's Picinfo header. */
    public static final class CaptchaResponse {
        public Bitmap bitmap;
        public String picInfo;
    }

    /** The page data of a request code: the verification it needs ("type") and its steps. */
    public abstract void getPageData(String requestCode, NetworkCallback<YodaResult> networkCallback);

    public abstract void getCaptcha(String requestCode, String action, NetworkCallback<CaptchaResponse> networkCallback);

    public abstract void requestInfo(String tag, int type, String methodId, String requestCode, String extra, HashMap<String, String> hashMap, NetworkCallback<YodaResult> networkCallback);

    public abstract void verifyForRequestCode(String tag, int type, String methodId, String requestCode, String extra, HashMap<String, String> hashMap, VerifyListener verifyListener);

    public abstract void verify(String tag, int type, String methodId, String requestCode, String extra, HashMap<String, String> hashMap, NetworkCallback<YodaResult> networkCallback);

    public abstract void verifyWithFile(String tag, int type, String methodId, String requestCode, String extra, File file, String fileName, HashMap<String, String> hashMap, VerifyListener verifyListener);

    public abstract void postUrl(String requestCode, String url, NetworkCallback<ResponseBody> networkCallback);

    public abstract NetworkManager withContext(Context appContext);

    public abstract NetworkManager getNetwork();

    /** The form of a step's request: the caller's fields with the request code and the step's type. */
    protected HashMap<String, String> buildParams(int type, String requestCode, String extra, HashMap<String, String> hashMap) {
        HashMap<String, String> params = hashMap == null ? new HashMap<String, String>() : new HashMap<>(hashMap);
        params.put("requestCode", requestCode);
        params.put("type", String.valueOf(type));
        params.put("source", "4");
        if (extra != null) {
            params.put("extra", extra);
        }
        return params;
    }

    /** Sends the verified request on to the plug-in that asked for it. */
    public void request(String requestCode, String pluginName, NetworkCallback<ResponseBody> networkCallback) {
        postUrl(requestCode, PluginManager.getInstance().getBaseUrl() + "v2/ext_api/request?requestCode=" + requestCode
                + (pluginName == null ? "" : "&plugin=" + pluginName), networkCallback);
    }
}
