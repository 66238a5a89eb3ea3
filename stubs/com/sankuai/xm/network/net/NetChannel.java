// Stand-in for the maker's chat SDK (not served): a way of sending HTTP requests. This one sends them itself with
// HttpURLConnection, through its interceptors.
package com.sankuai.xm.network.net;

import android.content.Context;

import com.sankuai.xm.network.httpurlconnection.ChannelListener;
import com.sankuai.xm.network.net.config.ChannelConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetChannel {
    public interface Interceptor {
        NetRequest processRequest(NetRequest request);

        NetResponse processResponse(NetRequest request, NetResponse response);
    }

    private final int type;
    private final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();
    private final List<ChannelListener> listeners = new CopyOnWriteArrayList<>();
    private ChannelConfig config;

    public NetChannel(int type) {
        this.type = type;
    }

    public void init(Context context, ChannelConfig config) {
        this.config = config;
    }

    public void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    public void addListener(ChannelListener listener) {
        listeners.add(listener);
    }

    public boolean isLongConnection() {
        return false;
    }

    public NetCall newCall(final NetRequest request) {
        return () -> {
            NetRequest req = request;
            for (Interceptor interceptor : interceptors) {
                req = interceptor.processRequest(req);
            }
            NetResponse response = send(req);
            for (Interceptor interceptor : interceptors) {
                response = interceptor.processResponse(req, response);
            }
            return response;
        };
    }

    private NetResponse send(NetRequest request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(request.connectTimeout);
            connection.setReadTimeout(request.readTimeout);
            if (request.headers != null) {
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (request.body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body.getBytes(StandardCharsets.UTF_8));
                }
            }
            NetResponse response = new NetResponse();
            response.code = connection.getResponseCode();
            response.message = connection.getResponseMessage();
            response.channelType = type;
            response.headers = new HashMap<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    response.headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            InputStream in = response.code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
            }
            response.body = bytes.toString("UTF-8");
            response.contentLength = bytes.size();
            return response;
        } finally {
            connection.disconnect();
        }
    }
}
