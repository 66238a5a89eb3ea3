/*
 * Wraps each image request in an OkHttp interceptor that times it, sizes the request and response,
 * and reports one status or error code per url. A url holding the goods feed marker is sent with
 * the marker words removed and is reported under the "goodsfeed" module as well; a second marker
 * flags the request as a retry. Requests to hosts the reporter does not allow pass straight
 * through without timing or reporting. Goods feed requests also log event 10001 when a first
 * attempt gets no response or fails with an error other than -597 or -596. They log event 10002
 * when a retry ends in 2xx or in one of those two codes.
 */
package com.sankuai.meituan.takeoutnew.util.image;

import android.os.SystemClock;

import com.dianping.nvnetwork.httpdns.CouponStatsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.platform.capacity.log.ErrorCodeMapper;
import com.sankuai.waimai.platform.net.interceptor.okhttp.NetErrorCode;
import com.sankuai.waimai.platform.net.util.ResponseDecoder;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

public final class ImageRequestLogInterceptor implements Interceptor {
    /**
     * Hot-patch slot read at the start of each method: when PatchProxy reports a patch for the
     * call, the patched code runs and its result is returned instead of the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Object[] params = {chain};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "131cef745cf94b49f17edae93a08e77b", 4611686018427387904L)) {
            return (Response) PatchProxy.accessDispatch(params, this, redirect, false, "131cef745cf94b49f17edae93a08e77b");
        }
        // Starts as a goods feed request; the else branch clears this flag when the marker is
        // absent.
        boolean isRetry = false;
        boolean isFromGoodsFeed = true;
        Request request = chain.request();
        String url = request.urlString();
        // Stays empty for non goods feed urls, so reportImageRequest writes only the general
        // request log for them.
        String bizType = "";
        // Goods feed images carry marker words in the url; strip them before sending
        if (url.contains("isfromgoodsfeed")) {
            bizType = "goodsfeed";
            // The marker words are removed wherever they occur, e.g.
            // "a.jpg?isfromgoodsfeedisgoodsfeedretry" becomes "a.jpg?" after both replacements.
            String strippedUrl = url.replaceAll("isfromgoodsfeed", "");
            // The retry marker is only looked at inside this branch, so a url carrying just the
            // retry marker is neither stripped nor counted as a retry.
            if (strippedUrl.contains("isgoodsfeedretry")) {
                strippedUrl = strippedUrl.replaceAll("isgoodsfeedretry", "");
                isRetry = true;
            }
            // Only the rebuilt request is sent; the local url keeps the original string with
            // markers, and that string is what gets sized and reported below.
            request = request.newBuilder().url(strippedUrl).build();
        } else {
            isFromGoodsFeed = false;
        }
        // Marker stripping has already happened by this point, so even unreported hosts receive
        // the cleaned url.
        if (!CouponStatsReporter.isAllowedHost(request.url().getHost())) {
            return chain.proceed(request);
        }
        long currentTimeMillis = System.currentTimeMillis();
        long requestHeaderSize = ResponseDecoder.headerSize(request.headers());
        // Request size is header size plus body length, plus the url byte count added below; e.g.
        // 200 header bytes, no body and a 40 byte url give 240.
        long contentLength = requestHeaderSize + (request.body() == null ? 0L : request.body().contentLength());
        byte[] bytes = url.getBytes();
        int requestSize = (int) (contentLength + bytes.length);
        try {
            Response response = chain.proceed(request);
            int costTime = (int) (System.currentTimeMillis() - currentTimeMillis);
            // A null response is reported as -598 with zero response size and handed back to the
            // caller as null rather than turned into an exception.
            if (response == null) {
                NetErrorCode.onNullResponse();
                reportImageRequest(bizType, url, -598, requestSize, 0, costTime);
                if (isFromGoodsFeed && !isRetry) {
                    ErrorCodeMapper.getInstance().logEvent(10001, "waimai_pic_goodsfeed_retry", SystemClock.elapsedRealtime());
                }
                return null;
            }
            int statusCode = response.code();
            ResponseBody body = response.body();
            // A successful response without a body is reported as its own code
            if ((body == null || body.contentLength() == 0) && 2 == statusCode / 100) {
                statusCode = -999;
            }
            // Reported response size is body length plus response header size.
            int responseBodySize = body == null ? 0 : (int) body.contentLength();
            int responseHeaderSize = ResponseDecoder.headerSize(response.headers());
            reportImageRequest(bizType, url, statusCode, requestSize, responseBodySize + responseHeaderSize, costTime);
            // This uses the code after the empty-body rewrite, so an empty 2xx (now -999) does not
            // count as a successful retry.
            if (isRetry && 2 == statusCode / 100) {
                ErrorCodeMapper.getInstance().logEvent(10002, "waimai_pic_goodsfeed_retry", SystemClock.elapsedRealtime());
            }
            return response;
        } catch (IOException e) {
            int errorCode = NetErrorCode.fromException(e);
            // Every other mapped code logs 10001 for a first attempt, reports that code and
            // rethrows.
            if (errorCode != -597 && errorCode != -596) {
                if (isFromGoodsFeed && !isRetry) {
                    ErrorCodeMapper.getInstance().logEvent(10001, "waimai_pic_goodsfeed_retry", SystemClock.elapsedRealtime());
                }
                int costTime = (int) (System.currentTimeMillis() - currentTimeMillis);
                reportImageRequest(bizType, url, errorCode, requestSize, 0, costTime);
                throw e;
            }
            if (isRetry) {
                ErrorCodeMapper.getInstance().logEvent(10002, "waimai_pic_goodsfeed_retry", SystemClock.elapsedRealtime());
            }
            // For -597 and -596 the report carries 10000 in place of the mapped code, and the
            // exception is still rethrown.
            errorCode = 10000;
            int costTime = (int) (System.currentTimeMillis() - currentTimeMillis);
            reportImageRequest(bizType, url, errorCode, requestSize, 0, costTime);
            throw e;
        }
    }

    /**
     * Always writes the general request log; the per-module log is written only when bizType is
     * non-empty, which here means goods feed requests.
     */
    private void reportImageRequest(String bizType, String url, int code, int requestSize, int responseSize, int costTime) {
        Object[] params = {bizType, url, Integer.valueOf(code), Integer.valueOf(requestSize), Integer.valueOf(responseSize), Integer.valueOf(costTime)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "6422d9b657d0b02b5dc40a6f45168661", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "6422d9b657d0b02b5dc40a6f45168661");
            return;
        }
        if (!StringUtils2.isEmpty(bizType)) {
            ErrorCodeMapper.getInstance().logModuleRequest(bizType, url, code, requestSize, responseSize, costTime);
        }
        ErrorCodeMapper.getInstance().logRequest(url, code, requestSize, responseSize, costTime);
    }
}
