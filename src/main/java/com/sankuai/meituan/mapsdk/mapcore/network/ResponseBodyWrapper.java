/*
 * Supplies a ResponseBody whose content type and length come from a given Headers object and whose
 * bytes come from a given source. NetworkMonitorInterceptor builds one over a gzip-decompressing
 * stream with headers lacking Content-Length, so contentLength() then returns -1. It also calls
 * parseContentLength directly when deciding whether a response has a body.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class ResponseBodyWrapper extends ResponseBody {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Headers headers;
    private BufferedSource source;

    public ResponseBodyWrapper(Headers headers, BufferedSource source) {
        Object[] objArr = {headers, source};
        ChangeQuickRedirect changeQuickRedirect = ResponseBodyWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9a74d9060acb9157a914b10f78892c66", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9a74d9060acb9157a914b10f78892c66");
            return;
        }
        this.headers = headers;
        this.source = source;
    }

    @Override
    public final MediaType contentType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ResponseBodyWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "916f0fcef4ac2d3e9872aa183971f889", 4611686018427387904L)) {
            return (MediaType) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "916f0fcef4ac2d3e9872aa183971f889");
        }
        // Content type is read from the stored headers, not from the source; with no Content-Type
        // header the result is null.
        String contentTypeString = this.headers.get("Content-Type");
        return contentTypeString == null ? null : MediaType.parse(contentTypeString);
    }

    @Override
    public final long contentLength() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ResponseBodyWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e1412cc0595e7a0b8d6c82d6f7a67b64", 4611686018427387904L)) {
            return (long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e1412cc0595e7a0b8d6c82d6f7a67b64");
        }
        // A second, static PatchProxy guard keyed on the headers may also return the length before
        // any parsing.
        Object[] objArr2 = {headers};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "52610da94de185c95b7eeb59e14c07c4", 4611686018427387904L)) {
            return (long) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "52610da94de185c95b7eeb59e14c07c4");
        }
        return parseContentLength(this.headers.get("Content-Length"));
    }

    /**
     * Turns a Content-Length value into a long, with -1 meaning unknown. null, or anything
     * Long.parseLong rejects, gives -1, so "42" gives 42 while " 42" or "abc" gives -1.
     */
    public static long parseContentLength(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = ResponseBodyWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d6e2c60a1efb0956f065b05cceb7900e", 4611686018427387904L)) {
            return (long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d6e2c60a1efb0956f065b05cceb7900e");
        } else if (str == null) {
            return -1L;
        }
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException unused) {
            return -1L;
        }
    }

    @Override
    public final BufferedSource source() {
        return this.source;
    }
}
