/*
 * Signs an outgoing request's URI through CandyUtils, choosing the POST, GET or other-method
 * processor by the HTTP method and passing the version and filter fields inherited from
 * BaseCandyInterceptor. A non-null Content-Encoding becomes the only entry of a header map handed
 * to the processor. When the processor returns null, the caller gets the original URI back.
 */
package com.meituan.android.common.candy;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * Common Candy interceptor built on {@link BaseCandyInterceptor}.
 */
@SuppressWarnings("unused")
public class CommonCandyInterceptor extends BaseCandyInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommonCandyInterceptor() {

    }

    public URI getRequestSignature(Context context,
                                   String method,
                                   URI uri,
                                   String userAgent,
                                   String contentEncoding,
                                   String contentType,
                                   byte[] bodyBytes) {
        // If PatchProxy reports support for this call, its dispatched result is returned and the
        // body below is skipped.
        if (PatchProxy.isSupport(new Object[]{context, method, uri, userAgent, contentEncoding, contentType, bodyBytes}, this, changeQuickRedirect, false, "cb7c7bbf85adaa050cd89de8bf38a871", 6917529027641081856L)) {
            return (URI) PatchProxy.accessDispatch(new Object[]{context, method, uri, userAgent, contentEncoding, contentType, bodyBytes}, this, changeQuickRedirect, false, "cb7c7bbf85adaa050cd89de8bf38a871");
        }
        URI newUri;

        // headers stays null when there is no content encoding, so the processors receive null
        // rather than an empty map.
        Map<String, String> headers = null;
        if (contentEncoding != null) {
            headers = new HashMap<>();
            headers.put("Content-Encoding", contentEncoding);
        }

        // Matching ignores case, so "POST" and "post" both take the POST path, and any other
        // method, such as PUT, goes to the other-method processor along with the body bytes.
        if (method.equalsIgnoreCase("post")) {
            newUri = CandyUtils.candyProcessorPost(context, uri, bodyBytes, userAgent, contentType, null, headers, version, filter);
        } else if (method.equalsIgnoreCase("get")) {
            newUri = CandyUtils.candyProcessorGet(context, uri, userAgent, contentType, headers, version, filter);
        } else {
            newUri = CandyUtils.candyProcessorOther(context, uri, bodyBytes, userAgent, contentType, null, method, headers, version, filter);
        }

        // A null result from the processor falls back to the input uri instead of being returned.
        if (newUri == null) {
            return uri;
        }
        return newUri;
    }
}
