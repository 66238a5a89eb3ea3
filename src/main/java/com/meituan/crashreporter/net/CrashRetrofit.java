/*
 * Keeps one lazily built Retrofit client for crash uploads. The client takes its call factory from
 * CallFactoryProvider and a Gson converter when it is constructed. postCrashData creates a
 * CrashRetrofitService proxy, hands it the upload address and request body, and returns the Call
 * for the caller to execute.
 */
package com.meituan.crashreporter.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.http.Body;

public class CrashRetrofit {

  public static ChangeQuickRedirect changeQuickRedirect;
  private static volatile CrashRetrofit instance;
  private Retrofit retrofit;

  public CrashRetrofit() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "57a2ff29ed5aec6a2e66a80da0f620bd", 6917529027641081856L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "57a2ff29ed5aec6a2e66a80da0f620bd");
    } else {
      // The call factory is fetched only here, so setFactory has no effect on a client that
      // already exists.
      this.retrofit = new Retrofit.Builder().baseUrl("https://dreport.example/").callFactory(CallFactoryProvider.getFactory()).addConverterFactory(GsonConverterFactory.create()).build();
    }
  }

  public static CrashRetrofit getInstance() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7fe3c6ef9ccd0c122981c47dfe68c35a", 4611686018427387904L)) {
      return (CrashRetrofit) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7fe3c6ef9ccd0c122981c47dfe68c35a");
    }
    // Double-checked locking on the volatile field makes concurrent first callers share one
    // client.
    if (instance == null) {
      synchronized (CrashRetrofit.class) {
        if (instance == null) {
          instance = new CrashRetrofit();
        }
      }
    }
    return instance;
  }

  public Call<Object> postCrashData(@Body RequestBody requestBody) {
    if (PatchProxy.isSupport(new Object[]{requestBody}, this, changeQuickRedirect, false, "72b0dea2e8adb95d16de95f906f32d7f", 4611686018427387904L)) {
      return (Call) PatchProxy.accessDispatch(new Object[]{requestBody}, this, changeQuickRedirect, false, "72b0dea2e8adb95d16de95f906f32d7f");
    }
    // A fresh service proxy is created on every call rather than cached, and the body is passed
    // straight through.
    return this.retrofit.create(CrashRetrofitService.class).postCrashData("https://mreport.example/data/collect.json", requestBody);
  }
}
