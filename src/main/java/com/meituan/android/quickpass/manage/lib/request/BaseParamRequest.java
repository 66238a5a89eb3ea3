/*
 * Builds the POST form request that ApiResponseHandler.execute sends. Subclasses fill the params
 * map and supply getUrl. createRequest then adds a fixed set of common fields (platform, app,
 * uuid, version, entry, city and coordinates) to the same map, and buildRequest turns every entry
 * into a UTF-8 form body posted to that URL. Common fields are written after the subclass's
 * entries, so a subclass value under one of those keys is replaced.
 */
package com.meituan.android.quickpass.manage.lib.request;

import android.net.Uri;

import com.dianping.mainboard.MainboardLocator;
import com.meituan.android.quickpass.manage.lib.ManageConfig;
import com.meituan.android.quickpass.manage.lib.request.interfaces.RequestManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public abstract class BaseParamRequest<T> extends ApiResponseHandler<T> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and mutable: subclasses add their form fields here before execute, and createRequest
     * writes the common fields into the same map, so one value per key survives between calls on
     * an instance.
     */
    public HashMap<String, String> params;

    public BaseParamRequest() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "284c9493d633f1e4ea4929082dd06afc", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "284c9493d633f1e4ea4929082dd06afc");
            return;
        }
        //构造函数赋值
        params = new HashMap<>();
    }

    @Override
    public final HttpUriRequest createRequest() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2375f89b1a3d3cffd972fe43f99395e9", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2375f89b1a3d3cffd972fe43f99395e9");
        }
        // 添加公共参数
        Object[] commonArgs = new Object[0];
        // When this hook dispatches, none of the common fields are added here, yet buildRequest
        // still runs with whatever params holds.
        if (PatchProxy.isSupport(commonArgs, this, changeQuickRedirect, false, "7f4f9a3f9b984f505c9ddf79ffd047bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(commonArgs, this, changeQuickRedirect, false, "7f4f9a3f9b984f505c9ddf79ffd047bd");
        } else {
            RequestManager manager = RequestManager.getInstance();
            // Each later field has its own redirect on RequestManager, so a single value can be
            // replaced while the rest keep their defaults.
            params.put("platform", "Android");

            Object[] appArgs = new Object[0];
            String app;
            if (PatchProxy.isSupport(appArgs, manager, RequestManager.changeQuickRedirect, false,
                    "8ad3f1dbe524d1c6792601e0a5813a46", 4611686018427387904L)) {
                app = (String) PatchProxy.accessDispatch(appArgs, manager, RequestManager.changeQuickRedirect, false,
                        "8ad3f1dbe524d1c6792601e0a5813a46");
            } else {
                // appType 0 sends "dianping", 1 sends "group", anything else falls back to
                // ManageConfig.value.
                switch (MainboardLocator.getInstance().appType) {
                    case 0:
                        app = "dianping";
                        break;
                    case 1:
                        app = "group";
                        break;
                    default:
                        app = ManageConfig.value;
                        break;
                }
            }
            params.put("app", app);

            Object[] uuidArgs = new Object[0];
            params.put("uuid",
                    PatchProxy.isSupport(uuidArgs, manager, RequestManager.changeQuickRedirect, false,
                            "0b339533bd5d47eaf0e017c5cc310493", 4611686018427387904L)
                    ? (String) PatchProxy.accessDispatch(uuidArgs, manager, RequestManager.changeQuickRedirect, false,
                            "0b339533bd5d47eaf0e017c5cc310493")
                    : com.dianping.mainboard.a.b().g);

            Object[] versionArgs = new Object[0];
            params.put("version",
                    PatchProxy.isSupport(versionArgs, manager, RequestManager.changeQuickRedirect, false,
                            "bb160220e9d4234d9b2ec1a49e564958", 4611686018427387904L)
                    ? (String) PatchProxy.accessDispatch(versionArgs, manager, RequestManager.changeQuickRedirect, false,
                            "bb160220e9d4234d9b2ec1a49e564958")
                    : manager.bridge.getVersion());

            // entry is a fixed value with no hook of its own, unlike the fields around it.
            params.put("entry", "wallet");

            Object[] cityArgs = new Object[0];
            // Location values are sent as their String.valueOf text; for example, a city id of 1
            // becomes "1".
            params.put("cityId",
                    PatchProxy.isSupport(cityArgs, manager, RequestManager.changeQuickRedirect, false,
                            "2adefdc7ba62c06f57257e2a6bdf022c", 4611686018427387904L)
                    ? (String) PatchProxy.accessDispatch(cityArgs, manager, RequestManager.changeQuickRedirect, false,
                            "2adefdc7ba62c06f57257e2a6bdf022c")
                    : String.valueOf(MainboardLocator.getInstance().cityId));

            Object[] latArgs = new Object[0];
            params.put("lat",
                    PatchProxy.isSupport(latArgs, manager, RequestManager.changeQuickRedirect, false,
                            "cf2844ec86cb93fab4554a661e94dbfe", 4611686018427387904L)
                    ? (String) PatchProxy.accessDispatch(latArgs, manager, RequestManager.changeQuickRedirect, false,
                            "cf2844ec86cb93fab4554a661e94dbfe")
                    : String.valueOf(MainboardLocator.getInstance().latitude));

            Object[] lngArgs = new Object[0];
            params.put("lng",
                    PatchProxy.isSupport(lngArgs, manager, RequestManager.changeQuickRedirect, false,
                            "17dd6100da585cd0adccb8b9cc2d472b", 4611686018427387904L)
                    ? (String) PatchProxy.accessDispatch(lngArgs, manager, RequestManager.changeQuickRedirect, false,
                            "17dd6100da585cd0adccb8b9cc2d472b")
                    : String.valueOf(MainboardLocator.getInstance().longitude));
        }
        return buildRequest();
    }

    private HttpUriRequest buildRequest() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "78173e90bbc88c9392e3d625dcb52d36", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "78173e90bbc88c9392e3d625dcb52d36");
        }
        String rawUrl = getUrl();
        // Adds no query parameters; all fields travel in the form body.
        String url = Uri.parse(rawUrl).buildUpon().toString();
        List<BasicNameValuePair> formParams = new ArrayList<>();
        addParams(formParams, params);

        // If the encoding is rejected, the stack trace is printed and entity stays null, so the
        // POST carries no body.
        UrlEncodedFormEntity entity = null;
        try {
            entity = new UrlEncodedFormEntity(formParams, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpPost httpPost = new HttpPost(url);
        httpPost.setEntity(entity);
        return httpPost;
    }

    /**
     * Copies each map entry into a name-value pair in HashMap iteration order, which is
     * unspecified, so field order in the body is not fixed; a null value becomes the text "null"
     * through String.valueOf.
     */
    private void addParams(List<BasicNameValuePair> formParams, Map<String, String> params) {
        Object[] args = {formParams, params};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "428217c8cbfd9135137c8a0bd53268ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "428217c8cbfd9135137c8a0bd53268ce");
            return;
        }
        for (String key : params.keySet()) {
            formParams.add(new BasicNameValuePair(key, String.valueOf(params.get(key))));
        }
    }

    /**
     * 实现类需要实现该方法
     * @return 请求地址
     */
    public abstract String getUrl();
}
