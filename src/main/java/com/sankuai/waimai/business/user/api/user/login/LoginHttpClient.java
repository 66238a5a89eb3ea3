/*
 * Fetches a login URL and returns the response body as a string, or an empty string on failure.
 * fetchLoginResponse opens the connection, picks the normal or error stream by status code and
 * hands it to readStream, which drains it into a string. An IOException on an https URL triggers
 * one recursive retry of the same URL, guarded by the shared static flag.
 */
package com.sankuai.waimai.business.user.api.user.login;

import android.text.TextUtils;

import com.meituan.metrics.traffic.hurl.HttpURLWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.trafficlimiter.injection.InjectionHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLHandshakeException;

public final class LoginHttpClient {
    /**
     * Checked by PatchProxy at the start of each method; when it reports support, the call is
     * dispatched there instead of running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // Allows a single retry after an IOException on an https request.
    private static boolean httpsFallbackAllowed = true;

    public static String fetchLoginResponse(String loginUrl) {
        Object[] objArr = {loginUrl};
        ChangeQuickRedirect changeQuickRedirect = LoginHttpClient.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "dbcd44c796317c35a974c72fde32e768", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "dbcd44c796317c35a974c72fde32e768");
        }
        LogUtils2.debug("net", "request: " + loginUrl);
        // Declared outside the try so the finally block can disconnect it on every path, including
        // failures after the connection is opened.
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) HttpURLWrapper.wrapURLConnection(InjectionHelper.openConnection(new URL(loginUrl)));
            int responseCode = conn.getResponseCode();
            LogUtils2.debug("net", "response status code: " + responseCode);
            // Only 200 and 400 produce a body; a 400 body is read from the error stream because
            // getInputStream throws for error statuses.
            if (responseCode == 200) {
                String body = readStream(conn.getInputStream());
                return body;
            } else if (responseCode == 400) {
                String errorBody = readStream(conn.getErrorStream());
                return errorBody;
            } else {
                // Other statuses, such as 302 or 500, yield an empty string and re-arm the retry
                // flag.
                httpsFallbackAllowed = true;
                return "";
            }
        } catch (SSLHandshakeException e) {
            httpsFallbackAllowed = true;
            LogUtils2.e("error", "login request SSLHandshakeException error: " + e.getLocalizedMessage());
            return "";
        } catch (IOException e2) {
            // The flag is cleared before recursing, so a second IOException inside the nested call
            // skips this branch and returns an empty string; the outer call then restores the
            // flag.
            if (httpsFallbackAllowed && !TextUtils.isEmpty(loginUrl) && loginUrl.contains("https://")) {
                httpsFallbackAllowed = false;
                String fetchLoginResponse = fetchLoginResponse(loginUrl);
                httpsFallbackAllowed = true;
                return fetchLoginResponse;
            }
            httpsFallbackAllowed = true;
            LogUtils2.e("error", "login request error: " + e2.getLocalizedMessage());
            return "";
        } catch (Exception e3) {
            httpsFallbackAllowed = true;
            LogUtils2.e("error", "login request error: " + e3.getLocalizedMessage());
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String readStream(InputStream inputStream) {
        Object[] objArr = {inputStream};
        ChangeQuickRedirect changeQuickRedirect = LoginHttpClient.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "891d9427b13a58523ff39e32f67fac1f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "891d9427b13a58523ff39e32f67fac1f");
        }
        // Drains the stream in 1024-byte chunks; if a read fails, whatever was collected so far is
        // still returned, and the stream is left unclosed.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            while (true) {
                int len = inputStream.read(buffer);
                if (len == -1) {
                    break;
                }
                out.write(buffer, 0, len);
            }
            inputStream.close();
        } catch (IOException e) {
            LogUtils2.e("net", "error: " + e.getLocalizedMessage());
            LogUtils2.logThrowable(e);
        }
        String response = new String(out.toByteArray());
        LogUtils2.debug("net", "response: " + response);
        return response;
    }
}
