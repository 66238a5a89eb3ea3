// Stand-in for the maker's retrofit fork (com.sankuai.meituan.retrofit2): reads one service
// method's annotations and builds its HTTP request from the call's arguments.
package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ServiceMethod {

    final CallAdapter<?> callAdapter;
    final Converter<ResponseBody, ?> responseConverter;
    private final Retrofit retrofit;
    private final Method method;
    private final String httpMethod;
    private final String relativeUrl;
    private final boolean formEncoded;

    ServiceMethod(Retrofit retrofit, Method method) {
        this.retrofit = retrofit;
        this.method = method;
        POST post = method.getAnnotation(POST.class);
        GET get = method.getAnnotation(GET.class);
        if (post == null && get == null) {
            throw new IllegalArgumentException("HTTP method annotation is required on " + method);
        }
        this.httpMethod = post != null ? "POST" : "GET";
        this.relativeUrl = post != null ? post.value() : get.value();
        this.formEncoded = method.isAnnotationPresent(FormUrlEncoded.class);
        this.callAdapter = retrofit.callAdapter(method.getGenericReturnType(), method.getAnnotations());
        this.responseConverter = retrofit.responseBodyConverter(callAdapter.responseType(), method.getAnnotations());
    }

    Request toRequest(Object[] args) throws IOException {
        String url = relativeUrl;
        StringBuilder query = new StringBuilder();
        FormBody.Builder form = formEncoded ? new FormBody.Builder() : null;
        List<MultipartBody.Part> parts = new ArrayList<>();
        List<com.sankuai.meituan.retrofit2.Header> headers = new ArrayList<>();
        RequestBody body = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        Type[] types = method.getGenericParameterTypes();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg instanceof MultipartBody.Part) {
                parts.add((MultipartBody.Part) arg);
            }
            for (Annotation a : annotations[i]) {
                if (a instanceof Url) {
                    url = String.valueOf(arg);
                } else if (a instanceof Path) {
                    url = url.replace("{" + ((Path) a).value() + "}", encode(String.valueOf(arg)));
                } else if (a instanceof Query) {
                    addQuery(query, ((Query) a).value(), string(arg, types[i], annotations[i]), ((Query) a).encoded());
                } else if (a instanceof QueryMap && arg != null) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) {
                        addQuery(query, String.valueOf(e.getKey()), e.getValue(), ((QueryMap) a).encoded());
                    }
                } else if (a instanceof Field && arg != null && form != null) {
                    String value = string(arg, types[i], annotations[i]);
                    if (((Field) a).encoded()) {
                        form.addEncoded(((Field) a).value(), value);
                    } else {
                        form.add(((Field) a).value(), value);
                    }
                } else if (a instanceof FieldMap && arg != null && form != null) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) {
                        if (e.getValue() != null) {
                            form.add(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                        }
                    }
                } else if (a instanceof Header && arg != null) {
                    headers.add(new com.sankuai.meituan.retrofit2.Header(((Header) a).value(), String.valueOf(arg)));
                } else if (a instanceof Body) {
                    Converter<Object, RequestBody> converter = retrofit.requestBodyConverter(types[i], annotations[i], method.getAnnotations());
                    body = converter.convert(arg);
                }
            }
        }
        if (form != null) {
            body = form.build();
        } else if (!parts.isEmpty()) {
            body = new MultipartBody(parts);
        }
        if (body == null && "POST".equals(httpMethod)) {
            body = RequestBodyBuilder.build(new byte[0], null);
        }
        String full = resolve(retrofit.baseUrl, url);
        if (query.length() > 0) {
            full += (full.contains("?") ? "&" : "?") + query;
        }
        return new Request.Builder().url(full).method(httpMethod).headers(headers).body(body).build();
    }

    private String string(Object arg, Type type, Annotation[] annotations) throws IOException {
        return arg == null ? null : retrofit.<Object>stringConverter(type, annotations).convert(arg);
    }

    /** A relative URL joins the base URL; an absolute one stands alone. */
    static String resolve(String base, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (url.startsWith("/")) {
            url = url.substring(1);
        }
        return base.endsWith("/") ? base + url : base + "/" + url;
    }

    private static void addQuery(StringBuilder query, String name, Object value, boolean encoded) {
        if (value == null) {
            return;
        }
        if (query.length() > 0) {
            query.append('&');
        }
        String v = String.valueOf(value);
        query.append(encoded ? name : encode(name)).append('=').append(encoded ? v : encode(v));
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
