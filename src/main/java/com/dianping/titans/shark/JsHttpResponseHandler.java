/*
 * Turns an HTTP response into the JSON payload that a JavaScript bridge handler expects, or into
 * an error code sent through that same handler. ResponseCallback receives the outcome of a Call.
 * On success it builds {res: {responseText, status, statusText, responseHeader}} with readStream
 * and headersToJson, delivers it through jsHandler.jsCallback, and then passes the cookies of the
 * first Set-Cookie header to CookieUtils. A null response, a body declaring more than 1 MB, an
 * exception while building the result, and a transport failure go to reportError instead. The
 * handler shared by these paths is the jsHandler stored by the constructor.
 */
package com.dianping.titans.shark;

import android.text.TextUtils;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.utils.CookieUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpCookie;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsHttpResponseHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives both success payloads and error reports, and is dereferenced without a null check.
     */
    public BaseJsHandler jsHandler;

    public JsHttpResponseHandler(BaseJsHandler jsHandler) {
        // When PatchProxy reports a redirect for this constructor, the call is dispatched there
        // and jsHandler is left unset.
        if (PatchProxy.isSupport(new Object[]{jsHandler}, this, changeQuickRedirect, false, "a4fe2fb74eb2ebac7acc43bde8787d21", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{jsHandler}, this, changeQuickRedirect, false, "a4fe2fb74eb2ebac7acc43bde8787d21");
            return;
        }
        this.jsHandler = jsHandler;
    }

    public void reportError(int errorCode, String msg) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(errorCode), msg}, this, changeQuickRedirect, false, "bf5aa0cb41d9ba258247007a2dd42efd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(errorCode), msg}, this, changeQuickRedirect, false, "bf5aa0cb41d9ba258247007a2dd42efd");
            return;
        }
        // Codes used in this class are -500 for a null response or an exception while building the
        // result, -501 for an oversize body, and -1 for a transport failure.
        this.jsHandler.jsCallbackError(errorCode, msg);
    }

    /**
     * Reads the whole stream into a String using the platform default charset. Null input yields
     * "", and an IOException mid-read is rethrown wrapped in a RuntimeException.
     */
    String readStream(InputStream in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "eafdfe5cd96a962a997cab6b7dfe1d93", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "eafdfe5cd96a962a997cab6b7dfe1d93");
        } else if (in == null) {
            return "";
        } else {
            // Copies 512-byte chunks until read returns -1 at end of stream, so a 1300-byte body
            // takes reads of 512, 512 and 276 bytes before the final -1.
            byte[] buffer = new byte[512];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                while (true) {
                    int l = in.read(buffer);
                    if (l != -1) {
                        out.write(buffer, 0, l);
                    } else {
                        return out.toString();
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Flattens the header list into one JSON object keyed by header name. For a repeated name such
     * as two Set-Cookie headers, put overwrites, so only the last value remains; a null or empty
     * list yields {}.
     */
    JSONObject headersToJson(List<Header> headers) {
        if (PatchProxy.isSupport(new Object[]{headers}, this, changeQuickRedirect, false, "c05719f00e8f1d46c8e6b95a1d2adafb", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{headers}, this, changeQuickRedirect, false, "c05719f00e8f1d46c8e6b95a1d2adafb");
        }
        JSONObject json = new JSONObject();
        if (headers != null && headers.size() > 0) {
            for (Header header : headers) {
                try {
                    // A JSONException on one header skips only that header.
                    json.put(header.getName(), header.getValue());
                } catch (JSONException e) {
                }
            }
        }
        return json;
    }

    /**
     * As a non-static inner class it reaches the enclosing handler's jsHandler and helpers through
     * JsHttpResponseHandler.this.
     */
    public final class ResponseCallback implements Callback<ResponseBody> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ResponseCallback() {
            if (PatchProxy.isSupport(new Object[]{JsHttpResponseHandler.this}, this, changeQuickRedirect, false, "b1e38f01bee2f556cca0b3a959014dac", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{JsHttpResponseHandler.this}, this, changeQuickRedirect, false, "b1e38f01bee2f556cca0b3a959014dac");
            }
        }

        @Override
        public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // Declared before the try so the finally block can close any body obtained, including
            // after the early oversize return.
            ResponseBody body = null;
            if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, "9dc01505bbaad94e97547f7113f799a0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, "9dc01505bbaad94e97547f7113f799a0");
            } else if (response == null) {
                JsHttpResponseHandler.this.reportError(-500, "network error");
            } else {
                try {
                    JSONObject res = new JSONObject();
                    JSONObject data = new JSONObject();
                    body = response.body();
                    if (body != null) {
                        // 1048576 is 1024 * 1024 bytes, and only the declared content length is
                        // compared; the finally block still closes the body after this return.
                        if (body.contentLength() > 1048576) {
                            JsHttpResponseHandler.this.reportError(-501, "response size over 1MB");
                            return;
                        }
                        data.put("responseText", JsHttpResponseHandler.this.readStream(body.source()));
                    } else {
                        data.put("responseText", "");
                    }
                    // statusText is always empty, so the JavaScript side gets only the numeric
                    // code.
                    data.put("status", response.code());
                    data.put("statusText", "");
                    data.put("responseHeader", JsHttpResponseHandler.this.headersToJson(response.headers()));
                    res.put("res", data);
                    // The JavaScript side is answered before cookies are handled, so the payload
                    // it receives does not depend on the cookie steps below.
                    JsHttpResponseHandler.this.jsHandler.jsCallback(res);
                    String str;
                    List<Header> headers;
                    int size;
                    int i;
                    // Pass on the cookies of the first Set-Cookie header
                    if (response.headers() != null && response.headers().size() > 0) {
                        headers = response.headers();
                        size = headers.size();
                        i = 0;
                        while (i < size) {
                            Header header = headers.get(i);
                            // Names are lowercased before comparing, so Set-Cookie and SET-COOKIE
                            // both match. i advances only on a mismatch, and a match ends the
                            // method through one of the returns below.
                            if (!TextUtils.equals("set-cookie", header.getName().toLowerCase())) {
                                i++;
                            } else {
                                str = header.getValue();
                                // Checks for a PatchProxy redirect of the enclosing handler's
                                // cookie step; when one exists, the value is dispatched there and
                                // nothing is saved here.
                                if (PatchProxy.isSupport(new Object[]{str}, JsHttpResponseHandler.this, JsHttpResponseHandler.changeQuickRedirect, false, "1be1dba5b65bfda3dab901b3677b4bfe", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{str}, JsHttpResponseHandler.this, JsHttpResponseHandler.changeQuickRedirect, false, "1be1dba5b65bfda3dab901b3677b4bfe");
                                    return;
                                } else if (TextUtils.isEmpty(str)) {
                                    return;
                                } else {
                                    List<HttpCookie> cookies = null;
                                    try {
                                        // One header value may hold several cookies. A parse
                                        // failure is swallowed, leaving cookies null for the save
                                        // call.
                                        cookies = HttpCookie.parse(str);
                                    } catch (Exception e) {
                                    }
                                    CookieUtils.saveCookies(cookies);
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // The exception message, which may be null, becomes the error text under code
                    // -500.
                    JsHttpResponseHandler.this.reportError(-500, e.getMessage());
                } finally {
                    if (body != null) {
                        try {
                            // Close failures are ignored so they cannot override the outcome
                            // already reported.
                            body.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        @Override
        public final void onFailure(Call<ResponseBody> call, Throwable t) {
            if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, "681958c4202f4b7305175422372f7b04", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, "681958c4202f4b7305175422372f7b04");
            } else {
                // The Throwable's details are discarded, and JavaScript sees only code -1 with a
                // fixed message.
                JsHttpResponseHandler.this.reportError(-1, "internal error");
            }
        }
    }
}
