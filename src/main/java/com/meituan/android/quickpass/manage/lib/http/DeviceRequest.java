/*
 * Base for form requests that target the device endpoints. getUrl is fixed here and joins the
 * shared device API base with the path segment each subclass returns from buildRequest, so a
 * subclass only supplies that segment and its form parameters.
 */
package com.meituan.android.quickpass.manage.lib.http;

import android.net.Uri;

import com.meituan.android.quickpass.manage.lib.request.BaseFormRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class DeviceRequest<T> extends BaseFormRequest<T> {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final String getUrl() {
        // Each method first asks PatchProxy whether a replacement is registered under its key; if
        // one is, accessDispatch runs it and the code below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c375d926b953c55ebfab1273232db605", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c375d926b953c55ebfab1273232db605");
        }
        // a patch may supply the URL, otherwise the device API path is used
        String url = PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "1441dc561bff8b7c7150a5c0eecf5eba", 4611686018427387904L)
                ? (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "1441dc561bff8b7c7150a5c0eecf5eba")
                : "https://pay.example/api/mapi/hce/device/" + buildRequest();
        return Uri.parse(url)
                .buildUpon().toString();
    }

    /**
     * 构建pathSegment
     *
     * @return path segment
     */
    public abstract String buildRequest();

}
