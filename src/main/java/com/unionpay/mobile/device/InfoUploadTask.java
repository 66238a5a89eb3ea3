/*
 * Runs on its own thread to send the request string built by DeviceInfoCollector. It picks the
 * endpoint, gzips the body and posts it with HttpRequester. Each branch ends by posting one
 * message through postResult or postError, which lets the collector clear its collecting flag.
 */
package com.unionpay.mobile.device;

import android.content.Context;
import android.text.TextUtils;

import com.unionpay.mobile.device.net.RequestData;
import com.unionpay.mobile.device.net.HttpRequester;
import com.unionpay.mobile.device.util.CommonUtil;
import com.unionpay.mobile.device.util.JsonUtils;
import com.unionpay.mobile.device.util.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class InfoUploadTask implements Runnable {

    final int mode;
    final String encryptedData;
    final String partnerId;
    final String serverUrl;
    final DeviceInfoCollector collector;

    InfoUploadTask(DeviceInfoCollector collector, String serverUrl,
                   int mode, String encryptedData, String partnerId) {
        this.collector = collector;
        this.serverUrl = serverUrl;
        this.mode = mode;
        this.encryptedData = encryptedData;
        this.partnerId = partnerId;
    }

    @Override
    public final void run() {

        String reqUrl = "";

        // A valid caller-supplied server URL takes precedence; otherwise mode 0 or 1 selects a
        // built-in base address. The service path is appended either way.
        if (!TextUtils.isEmpty(serverUrl) && CommonUtil.isValidUrl(serverUrl)) {
            reqUrl = serverUrl + "/dcs_svc/rest/outer/devinfo/infoCollect";
        } else {
            switch (mode) {
                case 0:
                    reqUrl = "http://172.21.111.12:8080" + "/dcs_svc/rest/outer/devinfo/infoCollect";
                    break;
                case 1:
                    reqUrl = "https://collect.service.example" + "/dcs_svc/rest/outer/devinfo/infoCollect";
                    break;
                // Any other mode posts error 10 without sending a request.
                default:
                    collector.postError("10: Illegal param of 'mode'.");
                    return;

            }
        }

        Logger.error("updevice", "server url:" + reqUrl);

        HashMap<String, String> headers = new HashMap<String, String>();
        // The header declares the gzip encoding applied to the body below.
        headers.put("Content-Encoding", "gzip");

        RequestData requestData = new RequestData(reqUrl, headers);

        byte[] data = CommonUtil.gzipCompress(encryptedData);
        requestData.setData(data);

        Context context = collector.context;
        HttpRequester response = new HttpRequester(requestData);
        int responseCode = response.send();
        String responseData = response.getResponse();

        Logger.debug("updevice", "Response" + responseData);

        // Response code 0 with a non-empty body counts as a reply. A saved session id is reported
        // with 00; otherwise the server's msg field becomes the error text.
        if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {

            if (collector.saveSessionId(responseData)) {

                collector.postResult(collector.sessionId, "00");
                return;

            } else {
                String msg = "get error response from server.";
                // If the body is not JSON, the default message is kept.
                try {
                    JSONObject object = new JSONObject(responseData);
                    msg = JsonUtils.getString(object, "msg");
                } catch (Exception e) {
                }
                collector.postError("10: " + msg);
                return;
            }

        } else if (responseCode == 9) {
            collector.postError("12: Timeout when wating response.");
            return;
        }

        collector.postError("10: Network error.");

    }

}
