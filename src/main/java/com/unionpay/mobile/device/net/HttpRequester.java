package com.unionpay.mobile.device.net;

import com.unionpay.mobile.device.util.Logger;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * 发送网络请求：以POST上送请求数据，https经TLS链接。
 */
public final class HttpRequester {

    /** 成功 */
    public static final int SUCCESS = 0;
    /** 网络错误或服务端返回非200 */
    public static final int NETWORK_ERROR = 1;
    /** 超时 */
    public static final int TIMEOUT = 9;

    private static final int TIMEOUT_MILLIS = 30000;

    private final RequestData requestData;
    private String response;

    public HttpRequester(RequestData requestData) {
        this.requestData = requestData;
    }

    /**
     * 同步发送请求。
     *
     * @return SUCCESS、NETWORK_ERROR或TIMEOUT
     */
    public final int send() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MILLIS);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT_MILLIS);
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        registry.register(new Scheme("https", new TlsSocketFactory(), 443));
        DefaultHttpClient client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
        try {
            HttpPost post = new HttpPost(requestData.getName());
            Map<?, ?> headers = requestData.getParams();
            if (headers != null) {
                for (Map.Entry<?, ?> header : headers.entrySet()) {
                    post.addHeader(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
                }
            }
            if (requestData.getData() != null) {
                post.setEntity(new ByteArrayEntity(requestData.getData()));
            }
            HttpResponse httpResponse = client.execute(post);
            if (httpResponse.getStatusLine().getStatusCode() != 200) {
                Logger.error("updevice", "http status: " + httpResponse.getStatusLine().getStatusCode());
                return NETWORK_ERROR;
            }
            response = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
            return SUCCESS;
        } catch (SocketTimeoutException | ConnectTimeoutException e) {
            return TIMEOUT;
        } catch (IOException | IllegalArgumentException e) {
            Logger.error("updevice", "send: " + e);
            return NETWORK_ERROR;
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

    public final String getResponse() {
        return response;
    }
}
