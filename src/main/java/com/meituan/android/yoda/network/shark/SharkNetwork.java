/*
 * Implements NetworkManager over an NVNetworkService that init builds once and keeps in a volatile
 * field. Every request method dereferences that field, so init or withContext must run first. Each
 * request runs on the io scheduler and reports on the Android main thread. There are four request
 * shapes: form POSTs parsed into YodaResult by postForYodaResult, a form POST handed to
 * RequestCodeSubscriber, a GET whose image bytes parseCaptcha decodes for BitmapSubscriber, and a
 * bare POST to a caller URL passed through ResponseSubscriber. Each method first offers its
 * arguments to PatchProxy and skips its body when a patch handles the call.
 */
package com.meituan.android.yoda.network.shark;

import android.content.Context;
import android.graphics.Bitmap;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.NVNetworkService;
import com.dianping.nvnetwork.Interceptor;
import com.dianping.nvnetwork.Response2;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.NetworkCallback;
import com.meituan.android.yoda.interfaces.VerifyListener;
import com.meituan.android.yoda.model.interceptor.HeaderInterceptor;
import com.meituan.android.yoda.model.tracker.EventTracker;
import com.meituan.android.yoda.network.NetworkManager;
import com.meituan.android.yoda.network.NetworkManager.CaptchaResponse;
import com.meituan.android.yoda.network.RequestDecorator;
import com.meituan.android.yoda.plugins.PluginManager;
import com.meituan.android.yoda.util.LogUtils;
import com.meituan.android.yoda.util.MetricsReporter;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.metrics.traffic.reflection.SharkWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.takeoutnew.util.image.ImageUtils;
import com.sankuai.waimai.trafficlimiter.injection.InjectionHelper;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class SharkNetwork extends NetworkManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Log tag for this class and the subscribers, all of which read it through getTag.
     */
    private static final String TAG = "a";
    /**
     * Volatile so that a context and service written by init on one thread are visible to request
     * methods called on another.
     */
    private volatile Context context;
    private volatile NVNetworkService service;

    /**
     * Static bridge that lets RequestCodeSubscriber, which is outside this class, reach the
     * private parseYodaResult.
     */
    public static YodaResult parseJsonWith(SharkNetwork network, String json) {
        return network.parseYodaResult(json);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Returns a new instance with no service; requests made before init would dereference a null
     * service.
     */
    public static SharkNetwork create() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, redirect, true, "ad88dc275dd734d7d7fec1939a29d23e", 4611686018427387904L) ? (SharkNetwork) PatchProxy.accessDispatch(objArr, null, redirect, true, "ad88dc275dd734d7d7fec1939a29d23e") : new SharkNetwork();
    }

    public final SharkNetwork init(Context appContext) {
        Object[] objArr = {appContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c744105c61884a1e1cbedad1b5270564", 4611686018427387904L)) {
            return (SharkNetwork) PatchProxy.accessDispatch(objArr, this, redirect, false, "c744105c61884a1e1cbedad1b5270564");
        }
        // Once both fields are set, later calls return immediately. Storing the application
        // context rather than the argument avoids holding a reference to a shorter-lived context;
        // a null argument throws at getApplicationContext.
        if (this.context == null || this.service == null) {
            this.context = appContext.getApplicationContext();
            initService();
        }
        return this;
    }

    private void initService() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "60beb1b9bd1f1baceacc00eb153f4982", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "60beb1b9bd1f1baceacc00eb153f4982");
            return;
        }
        // The traffic-limiter and metrics interceptors are attached to the builder before the
        // header interceptor and the debug logger are added.
        NVDefaultNetworkService.Builder builder = new NVDefaultNetworkService.Builder(this.context);
        InjectionHelper.addNetworkServiceInterceptor(builder);
        SharkWrapper.addInterceptorToBuilder(builder);
        // Every request sent through this service carries a form-encoded UTF-8 Content-Type, which
        // matches the params(..., "UTF-8") bodies built below.
        NVDefaultNetworkService.Builder configuredBuilder = builder.enableDebug(true).addInterceptor(new HeaderInterceptor.Builder().addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8").interceptor);
        // The logging interceptor is attached only if debug mode is on when the service is built;
        // it checks isDebug again for each request.
        if (LogUtils.isDebug()) {
            configuredBuilder.addInterceptor(new Interceptor() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Logs the request url and body, then rewinds the body stream for the real call.
                @Override // com.dianping.nvnetwork.Interceptor
                public final Observable<Response2> intercept(Interceptor.Chain chain) {
                    Object[] objArr = {chain};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "0ef6e219d1886dea580a7efa052abf0c", 4611686018427387904L)) {
                        return (Observable) PatchProxy.accessDispatch(objArr, this, redirect, false, "0ef6e219d1886dea580a7efa052abf0c");
                    }
                    Request request = chain.request();
                    if (LogUtils.isDebug()) {
                        LogUtils.log(SharkNetwork.getTag(), "intercept url:" + request.url());
                        // Reading the body consumes the stream. reset() rewinds it so that
                        // chain.proceed(request) still sends the full body. If reset itself throws, that
                        // exception is ignored.
                        InputStream stream = request.input();
                        try {
                            // Reads the body in 1024-char chunks until read returns a negative
                            // count, appending only the characters actually read.
                            char[] cArr = new char[1024];
                            StringBuilder sb = new StringBuilder();
                            Reader reader = new InputStreamReader(stream, "UTF-8");
                            while (true) {
                                int read = reader.read(cArr, 0, 1024);
                                if (read < 0) {
                                    break;
                                }
                                sb.append(cArr, 0, read);
                            }
                            try {
                                reader.close();
                            } catch (Exception unused) {
                            }
                            LogUtils.log(SharkNetwork.getTag(), "intercept data:" + sb.toString());
                            stream.reset();
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                stream.reset();
                            } catch (Exception unused) {
                            }
                        }
                    }
                    // The request always proceeds, whether or not logging succeeded.
                    return chain.proceed(request);
                }
            });
        }
        // The service is assigned only after the builder is fully configured, so readers of the
        // volatile field never see a partly set up builder.
        this.service = configuredBuilder.build();
    }

    @Override // com.meituan.android.yoda.network.NetworkManager
    public final void getPageData(String requestCode, NetworkCallback<YodaResult> networkCallback) {
        Object[] objArr = {requestCode, networkCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "055c36b9bff1ee9dd54fab9b26b7515d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "055c36b9bff1ee9dd54fab9b26b7515d");
            return;
        }
        // Two form fields: the request code and a fixed source value; "getPageData" serves only as
        // the log tag.
        HashMap<String, String> hashMap = new HashMap<>(4);
        hashMap.put("requestCode", requestCode);
        hashMap.put("source", "4");
        postForYodaResult("getPageData", "v2/ext_api/page_data", requestCode, hashMap, networkCallback);
    }

    @Override // com.meituan.android.yoda.network.NetworkManager
    public final void getCaptcha(String requestCode, String action, NetworkCallback<CaptchaResponse> networkCallback) {
        Object[] objArr = {requestCode, action, networkCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e7e0d6b5893390998c67d7bf634dceec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e7e0d6b5893390998c67d7bf634dceec");
            return;
        }
        // For requestCode "abc" and action "login" the path becomes
        // "v2/captcha?request_code=abc&action=login&feVersion=" followed by feVersion from
        // NetworkManager; the values are concatenated as given.
        String path = "v2/captcha?request_code=" + requestCode + "&action=" + action + "&feVersion=" + feVersion;
        // A second patch check covers the image-fetch step separately from the method entry above.
        Object[] bitmapArgs = {"captchaBitmap", path, requestCode, networkCallback};
        ChangeQuickRedirect bitmapRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(bitmapArgs, this, bitmapRedirect, false, "946fb6a4e4e622f5055c3b86c87227c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(bitmapArgs, this, bitmapRedirect, false, "946fb6a4e4e622f5055c3b86c87227c8");
            return;
        }
        // A GET with no form body; all parameters travel in the query string of the path.
        Request request = RequestDecorator.decorate(new Request.Builder().url(PluginManager.getInstance().getBaseUrl() + path).method("GET")).build();
        // parseCaptcha is applied before the final observeOn(AndroidSchedulers.mainThread()) step. The bitmap
        // decode therefore runs before results move to the main thread, and the subscriber
        // receives a CaptchaResponse or null, never the raw response.
        Observable observable = this.service.exec(request).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(SharkNetwork::parseCaptcha).observeOn(AndroidSchedulers.mainThread());
        // "captchaBitmap" is the log prefix the subscriber uses.
        observable.subscribe(new BitmapSubscriber(this, "captchaBitmap", networkCallback, requestCode));
    }

    @Override // com.meituan.android.yoda.network.NetworkManager
    public final void requestInfo(String tag, int type, String methodId, String requestCode, String extra, HashMap<String, String> hashMap, NetworkCallback<YodaResult> networkCallback) {
        Object[] objArr = {tag, Integer.valueOf(type), methodId, requestCode, extra, hashMap, networkCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2a90b18c60d99d3f4a2ab59235e3e8e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "2a90b18c60d99d3f4a2ab59235e3e8e5");
            return;
        }
        // The form fields come from NetworkManager.buildParams, built from the type, request code,
        // extra string and caller map.
        HashMap<String, String> params = buildParams(type, requestCode, extra, hashMap);
        // For methodId "m1" this posts to the base URL plus "v2/ext_api/m1/info", and the parsed
        // YodaResult reaches the callback on the main thread.
        postForYodaResult(tag, "v2/ext_api/" + methodId + "/info", requestCode, params, networkCallback);
    }

    @Override // com.meituan.android.yoda.network.NetworkManager
    public final void verifyForRequestCode(String tag, int type, String methodId, String requestCode, String extra, HashMap<String, String> hashMap, VerifyListener verifyListener) {
        Object[] objArr = {tag, Integer.valueOf(type), methodId, requestCode, extra, hashMap, verifyListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "ddccc1e414fa6a6a13926452ad5be34c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "ddccc1e414fa6a6a13926452ad5be34c");
            return;
        }
        HashMap<String, String> params = buildParams(type, requestCode, extra, hashMap);
        // Same path as verify, but the outcome is routed to a VerifyListener, which expects
        // response_code or nextVerifyMethodId rather than a whole YodaResult.
        String path = "v2/ext_api/" + methodId + "/verify";
        // A separate patch check covers the posting step on its own.
        Object[] postArgs = {tag, path, requestCode, params, verifyListener};
        ChangeQuickRedirect postRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(postArgs, this, postRedirect, false, "59ceccd57e14ce31de10bd19bb26b2ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(postArgs, this, postRedirect, false, "59ceccd57e14ce31de10bd19bb26b2ce");
            return;
        }
        Request request = RequestDecorator.decorate(new Request.Builder().url(PluginManager.getInstance().getBaseUrl() + path).params(params, "UTF-8").method("POST")).build();
        // No map step: the raw Response2 reaches RequestCodeSubscriber on the main thread, and
        // JSON parsing happens there.
        Observable observable = this.service.exec(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new RequestCodeSubscriber(this, tag, verifyListener, requestCode));
    }

    @Override // com.meituan.android.yoda.network.NetworkManager
    public final void verify(String tag, int type, String methodId, String requestCode, String extra, HashMap<String, String> hashMap, NetworkCallback<YodaResult> networkCallback) {
        Object[] objArr = {tag, Integer.valueOf(type), methodId, requestCode, extra, hashMap, networkCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "581f57ed0e38ee32d804252b9015fac9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "581f57ed0e38ee32d804252b9015fac9");
            return;
        }
        HashMap<String, String> params = buildParams(type, requestCode, extra, hashMap);
        // Same request as verifyForRequestCode, but the full YodaResult goes to a NetworkCallback
        // through postForYodaResult.
        postForYodaResult(tag, "v2/ext_api/" + methodId + "/verify", requestCode, params, networkCallback);
    }

    @Override // com.meituan.android.yoda.network.NetworkManager
    public final void verifyWithFile(String tag, int type, String methodId, String requestCode, String extra, File file, String fileName, HashMap<String, String> hashMap, VerifyListener verifyListener) {
        Object[] objArr = {tag, Integer.valueOf(type), methodId, requestCode, extra, file, fileName, hashMap, verifyListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e74136ccbfabfa573318b8f10ca65d9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e74136ccbfabfa573318b8f10ca65d9b");
            return;
        }
        buildParams(type, requestCode, extra, hashMap);
    }

    @Override // com.meituan.android.yoda.network.NetworkManager
    public final void postUrl(String requestCode, String url, NetworkCallback<ResponseBody> networkCallback) {
        Object[] objArr = {requestCode, url, networkCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "8d7ff01fb5dc28b6fbbf642140625a2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "8d7ff01fb5dc28b6fbbf642140625a2f");
            return;
        }
        Object[] postArgs = {requestCode, url, networkCallback};
        ChangeQuickRedirect postRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(postArgs, this, postRedirect, false, "4dc8cf0e525be653565a14ee6c52be76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(postArgs, this, postRedirect, false, "4dc8cf0e525be653565a14ee6c52be76");
            return;
        }
        // The caller's URL is used as-is, without the base URL or form params, and decorateRequest
        // is applied to the built Request instead of the builder.
        Request request = RequestDecorator.decorateRequest(new Request.Builder().url(url).method("POST").build());
        Observable observable = this.service.exec(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new ResponseSubscriber(this, networkCallback, requestCode));
    }

    /**
     * Runs on the io scheduler as the map step of getCaptcha. It returns null for a null,
     * unsuccessful or bodiless response, for bytes that do not decode, and for any Throwable while
     * decoding or reading headers, so these cases never reach the subscriber's onError.
     */
    private static CaptchaResponse parseCaptcha(Response2 response) {
        Object[] objArr = {response};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "f7a456d1418c0e03c15adb981e91153a", 4611686018427387904L)) {
            return (CaptchaResponse) PatchProxy.accessDispatch(objArr, null, redirect, true, "f7a456d1418c0e03c15adb981e91153a");
        }
        // The error is logged whenever present, even if the success check below would still pass.
        if (response != null && response.error() != null) {
            LogUtils.log(TAG, "postForBitmap error:" + response.error());
        }
        if (response != null && response.isSuccess() && response.result() != null) {
            try {
                Bitmap bitmap = ImageUtils.decodeByteArray(response.result(), 0, response.result().length);
                if (bitmap != null) {
                    CaptchaResponse captchaResponse = new CaptchaResponse();
                    captchaResponse.bitmap = bitmap;
                    // picInfo stays unset when the response has no headers; the bitmap is still
                    // returned.
                    if (response.headers() != null) {
                        captchaResponse.picInfo = UiUtils.parsePicInfo(response.headers().get("Picinfo"));
                    }
                    return captchaResponse;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override // com.meituan.android.yoda.network.NetworkManager
    public final NetworkManager withContext(Context appContext) {
        return init(appContext);
    }

    @Override // com.meituan.android.yoda.network.NetworkManager
    public final NetworkManager getNetwork() {
        return this;
    }

    /**
     * Shared by getPageData, requestInfo and verify: the params become a UTF-8 form POST to the
     * base URL plus path, and exactly one callback method fires per response.
     */
    private void postForYodaResult(final String tag, final String path, final String requestCode, HashMap<String, String> hashMap, final NetworkCallback<YodaResult> networkCallback) {
        Object[] objArr = {tag, path, requestCode, hashMap, networkCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "57cbb0050263c02433168ca4fcdefc73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "57cbb0050263c02433168ca4fcdefc73");
            return;
        }
        Request request = RequestDecorator.decorate(new Request.Builder().url(PluginManager.getInstance().getBaseUrl() + path).params(hashMap, "UTF-8").method("POST")).build();
        // The timer starts before exec, so the duration reported below spans scheduling, the
        // network call and the hop to the main thread.
        final long startTime = System.currentTimeMillis();
        // The anonymous subscriber captures tag, path, requestCode, networkCallback and startTime
        // from this call.
        this.service.exec(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.Observer
            public final void onCompleted() {
            }

            @Override // rx.Observer
            public final void onError(Throwable th) {
                Object[] objArr = {th};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "f60f6e4567e9751a43b238dde9ee8dec", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "f60f6e4567e9751a43b238dde9ee8dec");
                    return;
                }
                LogUtils.log(SharkNetwork.getTag(), tag + " postForYodaResult onError:" + (th == null ? null : th.getLocalizedMessage()));
                if (th != null) {
                    th.printStackTrace();
                }
                // errorFrom receives th even when it is null.
                networkCallback.onError(requestCode, UiUtils.errorFrom(th));
            }

            @Override // rx.Observer
            public final void onNext(Object obj) {
                Response2 response = (Response2) obj;
                Object[] objArr = {response};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "78837e8515dda6cf0a78a7e9483f61bb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "78837e8515dda6cf0a78a7e9483f61bb");
                    return;
                }
                LogUtils.log(SharkNetwork.getTag(), tag + " postForYodaResult post response:" + (response == null ? null : " result:" + (response.result() == null ? null : UiUtils.bytesToString(response.result())) + " ,error:" + response.error()));
                if (response != null) {
                    if (response.isSuccess() && response.result() != null) {
                        String json = UiUtils.bytesToString(response.result());
                        YodaResult result = SharkNetwork.this.parseYodaResult(json);
                        if (result != null) {
                            // Metrics are sent only when the JSON parses, whatever the status; the
                            // size is the body length in bytes. For a start at 1000 ms and onNext
                            // at 1350 ms the duration is 350.
                            MetricsReporter.report(MetricsReporter.pathKey(path), response.statusCode(), 0, response.result().length, (int) (System.currentTimeMillis() - startTime), result, path);
                            // Status 1 is the only success; any other status with an error object
                            // reports that error, and one without an error object falls to the
                            // default error.
                            if (result.status == 1) {
                                networkCallback.onSuccess(requestCode, result);
                                return;
                            } else if (result.error != null) {
                                networkCallback.onError(requestCode, result.error);
                                return;
                            }
                        }
                    } else if (response.error() != null) {
                        networkCallback.onError(requestCode, UiUtils.fromResponseError(response.error()));
                        return;
                    }
                }
                // Fallback for a null response, unparseable JSON, or a failure with no error
                // object.
                networkCallback.onError(requestCode, UiUtils.defaultError());
            }
        });
    }

    private YodaResult parseYodaResult(String json) {
        Object[] objArr = {json};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "cbe5cb9a1e61a6132db35960968b7554", 4611686018427387904L)) {
            return (YodaResult) PatchProxy.accessDispatch(objArr, this, redirect, false, "cbe5cb9a1e61a6132db35960968b7554");
        }
        try {
            // A new Gson is built for each call; the anonymous TypeToken supplies the YodaResult
            // type, and pretty printing affects only serialization, not this fromJson.
            return (YodaResult) new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().fromJson(json, new TypeToken<YodaResult>() {
            }.getType());
        } catch (Exception e) {
            // Parse failures are tracked with the raw JSON, and null is returned, which every
            // caller here turns into the default error.
            EventTracker.getInstance().track("\u89e3\u6790YodaResult\u5931\u8d25", this, json);
            e.printStackTrace();
            return null;
        }
    }
}
