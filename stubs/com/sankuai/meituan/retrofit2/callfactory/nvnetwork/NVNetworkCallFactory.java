// Stand-in for the maker's retrofit fork (com.sankuai.meituan.retrofit2): a call factory that hands
// each request on to the network service of com.dianping.nvnetwork (the app's tunnel library).
package com.sankuai.meituan.retrofit2.callfactory.nvnetwork;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.Response2;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NVNetworkCallFactory implements RawCall.Factory {

    private final NVDefaultNetworkService service;

    private NVNetworkCallFactory(NVDefaultNetworkService service) {
        this.service = service;
    }

    public static NVNetworkCallFactory create(NVDefaultNetworkService service) {
        if (service == null) {
            throw new NullPointerException("service == null");
        }
        return new NVNetworkCallFactory(service);
    }

    @Override
    public RawCall get(final Request request) {
        return new RawCall() {
            @Override
            public Request request() {
                return request;
            }

            @Override
            public RawResponse execute() throws IOException {
                com.dianping.nvnetwork.Request.Builder builder = new com.dianping.nvnetwork.Request.Builder()
                        .url(request.url()).method(request.method());
                HashMap<String, String> headers = new HashMap<>();
                for (Header header : request.headers()) {
                    headers.put(header.getName(), header.getValue());
                }
                if (request.body() != null) {
                    if (request.body().contentType() != null) {
                        headers.put("Content-Type", request.body().contentType());
                    }
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    request.body().writeTo(out);
                    builder.input(new ByteArrayInputStream(out.toByteArray()));
                }
                Response2 response = service.execSync(builder.headers(headers).build());
                if (response.statusCode() <= 0 && response.error() instanceof Exception) {
                    throw new IOException((Exception) response.error());
                }
                List<Header> answerHeaders = new ArrayList<>();
                String contentType = null;
                if (response.headers() != null) {
                    for (Map.Entry<String, String> e : response.headers().entrySet()) {
                        answerHeaders.add(new Header(e.getKey(), e.getValue()));
                        if ("Content-Type".equalsIgnoreCase(e.getKey())) {
                            contentType = e.getValue();
                        }
                    }
                }
                byte[] result = response.result() == null ? new byte[0] : response.result();
                return new RawResponse.Builder()
                        .url(request.url())
                        .code(response.statusCode())
                        .reason(response.isSuccess() ? "OK" : "")
                        .headers(answerHeaders)
                        .body(ResponseBody.create(new ByteArrayInputStream(result), contentType, result.length))
                        .build();
            }

            @Override
            public void cancel() {
            }
        };
    }
}
