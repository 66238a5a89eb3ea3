/*
 * Turns a server-supplied list of modules into Android views. Modules whose name is empty or ends
 * in _native get a placeholder View. Every other module gets a PicassoView, whose layout script is
 * downloaded through ModuleDownloader and computed into a PicassoInput. After the batch finishes
 * or fails, replaceBannerModules swaps the two known banner placeholders for inflated BannerView
 * layouts and passes the whole list, in module order, to a ViewListCallback. loadPicassoView does
 * the same download and compute for one existing PicassoView and signals problems through an
 * optional ErrorCallback instead. Most methods first ask PatchProxy.isSupport and, when it answers
 * true, let PatchProxy.accessDispatch handle the call and skip their own body.
 */
package com.meituan.android.dynamiclayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dianping.picasso.PicassoInput;
import com.dianping.picasso.PicassoManager;
import com.dianping.picasso.PicassoView;
import com.dianping.picasso.cache.PicassoJSModel;
import com.dianping.picasso.rx.PicassoSubscriber;
import com.dianping.util.DisplayUtils;
import com.google.gson.JsonSyntaxException;
import com.meituan.android.dynamiclayout.bean.BannerInfo;
import com.meituan.android.dynamiclayout.bean.ModuleInfo;
import com.meituan.android.dynamiclayout.callback.BannerItemCallback;
import com.meituan.android.dynamiclayout.callback.ErrorCallback;
import com.meituan.android.dynamiclayout.callback.MgeModelCallback;
import com.meituan.android.dynamiclayout.callback.ViewListCallback;
import com.meituan.android.dynamiclayout.download.DownloadCallback;
import com.meituan.android.dynamiclayout.download.ModuleDownloadRequest;
import com.meituan.android.dynamiclayout.download.ModuleDownloader;
import com.meituan.android.dynamiclayout.download.PicassoViewObserver;
import com.meituan.android.dynamiclayout.upload.ErrorReporter;
import com.meituan.android.dynamiclayout.upload.MgeUploader;
import com.meituan.android.dynamiclayout.upload.PerformanceReporter;
import com.meituan.android.dynamiclayout.upload.PicassoMgeModel;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.analyse.cat.CatReporter;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.GsonUtils;
import com.meituan.android.paybase.utils.LinkUtils;
import com.meituan.android.paybase.widgets.banner.BannerItem;
import com.meituan.android.paybase.widgets.banner.BannerView;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.android.paycommon.lib.utils.WebpImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务端模板解析工具类
 */
public final class DynamicLayoutUtils {
  /**
   * Static hook read by the PatchProxy.isSupport checks in the static methods; each anonymous
   * callback below declares its own field of the same name, which shadows this one inside it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Public entry point used once a batch completes or fails. It only delegates, so the caller's
   * list is modified in place and then handed to callback.
   */
  public static void resolveModuleViews(List<View> views, Context context, Map<String, Object> params, ViewListCallback callback) {
    //替换掉原来的Banner View
    replaceBannerModules(views, context, params, callback);
  }

  /**
   * Uploads analytics models built from a Picasso view's data. When the object carries
   * gaUserInfoList, that value's string form is parsed as an array of PicassoMgeModel and each
   * model is uploaded. Otherwise the whole object is parsed as a single model. A null object does
   * nothing.
   */
  public static void uploadGaUserInfo(JSONObject object) {
    Object[] objArr = {object};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 6917529027641081856L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
    } else if (object != null) {
      if (object.has("gaUserInfoList")) {
        try {
          Object o = object.get("gaUserInfoList");
          if (o != null) {
            // Any exception while parsing or uploading the list is caught below and only logged,
            // so one bad list never reaches the caller.
            PicassoMgeModel[] models = GsonUtils.getGson().fromJson(String.valueOf(o), PicassoMgeModel[].class);
            for (PicassoMgeModel model : models) {
              MgeUploader.uploadMge(model);
            }
            return;
          }
          return;
        } catch (Exception e) {
          Analytics.logEvent("", new Analytics.AnalyseErrorBuilder().put("scene", "DynamicLayoutUtils_viewMge").put("message", e.getMessage()).params);
          return;
        }
      }
      // Only reached when gaUserInfoList is absent. This parse sits outside the try, so a
      // JsonSyntaxException here propagates to the caller.
      PicassoMgeModel model2 = GsonUtils.getGson().fromJson(object.toString(), PicassoMgeModel.class);
      if (model2 != null) {
        MgeUploader.uploadMge(model2);
      }
    }
  }

  /**
   * Reports whether computation succeeded for every input. A null or empty list yields false, not
   * true, so an empty result list counts as a failure. For example, flags [true, false] give false
   * and [true, true] give true.
   */
  public static boolean allInputsComputed(List<PicassoInput> inputs) {
    Object[] objArr = {inputs};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 6917529027641081856L)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "")).booleanValue();
    } else if (CollectionUtils.isEmpty((Collection) inputs)) {
      return false;
    } else {
      for (PicassoInput input : inputs) {
        if (!input.isComputeSuccess) {
          return false;
        }
      }
      return true;
    }
  }

  /**
   * Overload with no ErrorCallback, so download and compute failures are only reported, never
   * signalled to the caller.
   */
  public static void loadPicassoView(PicassoView picassoView, ModuleDownloadRequest request, boolean forceUpdate, MgeModelCallback callback) {
    Object[] objArr = {picassoView, request, Byte.valueOf(forceUpdate ? (byte) 1 : 0), callback};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 6917529027641081856L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
    } else {
      loadPicassoView(picassoView, request, forceUpdate, callback, null);
    }
  }

  /**
   * Loads one module into an existing view: builds a PicassoInput sized to the screen, downloads
   * the module script, computes it and sets the result on the view. Results arrive through the
   * DownloadCallback and PicassoSubscriber below, not through a return value.
   */
  public static void loadPicassoView(final PicassoView view, final ModuleDownloadRequest request, boolean forceUpdate, final MgeModelCallback callback, final ErrorCallback error) {
    Object[] objArr = {view, request, Byte.valueOf(forceUpdate ? (byte) 1 : 0), callback, error};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 6917529027641081856L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
      return;
    }
    // The same drawable is passed for all three placeholder slots.
    PicassoManager.setDefaultPlaceholders(R.drawable.finpicassomoule__dynamiclayout_default_image, R.drawable.finpicassomoule__dynamiclayout_default_image, R.drawable.finpicassomoule__dynamiclayout_default_image);
    final PicassoInput picassoInput = new PicassoInput();
    // Width and height are the screen's pixel size converted with px2dip; the batch loader further
    // down sets only the width.
    picassoInput.width = DisplayUtils.px2dip(view.getContext(), DisplayUtils.getScreenWidthPixels(view.getContext()));
    picassoInput.height = DisplayUtils.px2dip(view.getContext(), DisplayUtils.getScreenHeightPixels(view.getContext()));
    picassoInput.name = request.name;
    picassoInput.jsonData = request.jsonData;
    try {
      // Adds an app_name entry to the input's defined context. A JSONException is only logged, and
      // the input is still used without that entry.
      JSONObject contextJsonObj = new JSONObject();
      contextJsonObj.put("app_name", ConfigManager.getInstance().getAppName());
      picassoInput.setDefinedContext(contextJsonObj);
    } catch (JSONException e) {
      Analytics.logException(e, "", null);
    }
    // The observer is attached even when callback is null, in which case its mgeModelCallback is
    // simply left unset.
    PicassoViewObserver observer = new PicassoViewObserver();
    if (callback != null) {
      observer.mgeModelCallback = callback;
    }
    view.setObserver(observer);
    // Taken before the download starts, so reportDownload gets the elapsed milliseconds narrowed
    // to int.
    final long startTime = System.currentTimeMillis();
    new ModuleDownloader().download(request, forceUpdate, new DownloadCallback() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override // com.meituan.android.dynamiclayout.download.DownloadCallback
      public final void onSuccess(PicassoJSModel picassoJSModel) {
        Object[] objArr = {picassoJSModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
          PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
          return;
        }
        // Download success is reported with status 200 before the layout is looked up.
        PerformanceReporter.reportDownload(request.name, startTime, (int) (System.currentTimeMillis() - startTime), 200);
        // The layout script is picked out of the downloaded js collection by this request's
        // layoutKey.
        picassoInput.layoutString = picassoJSModel.js.get(request.layoutKey);
        final long computeStartTime = System.currentTimeMillis();
        picassoInput.computePicassoInput(view.getContext()).subscribe(new PicassoSubscriber() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override // com.dianping.picasso.rx.PicassoSubscriber
          public final void onNext(Object result) {
            PicassoInput computedInput = (PicassoInput) result;
            Object[] objArr = {computedInput};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
              PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
              return;
            }
            // The computed input is set on the view even when isComputeSuccess is false, and
            // compute time is reported with 200 in both cases. Only the ErrorCallback tells the
            // two apart, through onError.
            view.setPicassoInput(computedInput);
            PerformanceReporter.reportCompute(request.name, computeStartTime, (int) (System.currentTimeMillis() - computeStartTime), 200);
            // Called after setPicassoInput, so the view already holds the computed input when
            // getGaUserInfo is read.
            DynamicLayoutUtils.uploadGaUserInfo(view.getGaUserInfo());
            if (error != null && !computedInput.isComputeSuccess) {
              error.onError();
            }
          }

          @Override // com.dianping.picasso.rx.PicassoSubscriber
          public final void onError(Throwable th) {
            Object[] objArr = {th};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
              PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
              return;
            }
            // A thrown error is reported with status -998 plus a render error. The ErrorCallback
            // receives the throwable's message, or an empty string when it is null, through
            // onErrorMessage rather than onError.
            Analytics.logEvent("", (Map) null);
            PerformanceReporter.reportCompute(request.name, computeStartTime, (int) (System.currentTimeMillis() - computeStartTime), -998);
            ErrorReporter.reportRenderError(DynamicLayoutUtils.class, request.name, th != null ? th.getMessage() : "loadPicassoViewData渲染JS失败");
            if (error != null) {
              if (th != null) {
                error.onErrorMessage(th.getMessage());
              } else {
                error.onErrorMessage("");
              }
            }
          }

          @Override // com.dianping.picasso.rx.PicassoSubscriber
          public final void onCompleted() {
          }
        });
      }

      @Override // com.meituan.android.dynamiclayout.download.DownloadCallback
      public final void onFailure(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
          PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
          return;
        }
        Analytics.logEvent("", (Map) null);
        // Download failure reports status -999 and the downloader's message. Nothing is set on the
        // view here.
        PerformanceReporter.reportDownload(request.name, startTime, (int) (System.currentTimeMillis() - startTime), -999);
        ErrorReporter.reportDownloadError(DynamicLayoutUtils.class, request.name, str);
        if (error != null) {
          error.onErrorMessage(str);
        }
      }
    });
  }

  /**
   * Builds one view per module, in module order, and delivers the list through callback.
   * Non-native modules share a single batch download and a single list computation. Because params
   * is read with get for every non-native module, it must be non-null whenever such a module is
   * present. removeNulls edits the caller's moduleInfos in place. A list that ends up empty
   * returns at once without calling callback.
   */
  public static void loadDynamicLayoutPageData(final String pageName, final Context context, List<ModuleInfo> moduleInfos, boolean forceUpdate, final Map<String, Object> params, final ViewListCallback callback) {
    Object[] objArr = {pageName, context, moduleInfos, Byte.valueOf(forceUpdate ? (byte) 1 : 0), params, callback};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 6917529027641081856L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
      return;
    }
    CollectionUtils.removeNulls(moduleInfos);
    if (!CollectionUtils.isEmpty((Collection) moduleInfos)) {
      PicassoManager.setDefaultPlaceholders(R.drawable.finpicassomoule__dynamiclayout_default_image, R.drawable.finpicassomoule__dynamiclayout_default_image, R.drawable.finpicassomoule__dynamiclayout_default_image);
      final List<View> views = new ArrayList<>();
      final List<PicassoView> picassoViews = new ArrayList<>();
      final List<ModuleDownloadRequest> downloadRequests = new ArrayList<>();
      for (ModuleInfo moduleInfo : moduleInfos) {
        String moduleName = moduleInfo.getModuleName();
        Object[] objArr2 = {moduleName};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        // 模块名为空或以 _native 结尾的模块先用本地 View 占位
        if ((PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "", 6917529027641081856L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "")).booleanValue() : TextUtils.isEmpty(moduleName) || moduleName.endsWith("_native"))) {
          // The ModuleInfo tag is what replaceBannerModules later looks for; without it the
          // placeholder could never be replaced.
          View view = new View(context);
          view.setTag(R.id.finpicassomoule__dynamic_layout_module_view, moduleInfo);
          views.add(view);
        } else {
          PicassoView picassoView = new PicassoView(context);
          PicassoViewObserver observer = new PicassoViewObserver();
          // An optional MgeModelCallback is read from params under picassoview_callback and shared
          // by every PicassoView of the page.
          if (params.get("picassoview_callback") != null) {
            observer.mgeModelCallback = (MgeModelCallback) params.get("picassoview_callback");
          }
          picassoView.setObserver(observer);
          ModuleDownloadRequest request;
          try {
            // Module data is serialized back to JSON for the request. If this throws, the method
            // logs and returns for the whole page: no download starts and callback is not called,
            // even for modules already prepared.
            request = new ModuleDownloadRequest(moduleInfo.getModuleName(), moduleInfo.getModulePath(), GsonUtils.getGson().toJson(moduleInfo.getModuleData()));
          } catch (Exception e) {
            Analytics.logEvent("", new Analytics.AnalyseErrorBuilder().put("scene", "DynamicLayoutUtils_loadDynamicLayoutPageData").put("message", e.getMessage()).params);
            return;
          }
          // Tagging the view with its request lets the download callback recover the name,
          // jsonData and layoutKey for each view.
          picassoView.setTag(R.id.finpicassomoule__dynamic_layout_module_view, request);
          // views keeps every module in order, while picassoViews and downloadRequests keep only
          // the rendered ones, in the same relative order. For example, modules [A,
          // pay_banner_native, B] give views [PicassoView A, placeholder, PicassoView B] and
          // picassoViews [A, B].
          views.add(picassoView);
          picassoViews.add(picassoView);
          downloadRequests.add(request);
        }
      }
      // Slot i of this array pairs with entry i of picassoViews, which is how computed results are
      // matched back to their views.
      final PicassoInput[] picassoInputs = new PicassoInput[picassoViews.size()];
      if (!CollectionUtils.isEmpty((Collection) downloadRequests)) {
        final long startTime = System.currentTimeMillis();
        // All requests go into one download call. The single PicassoJSModel it returns is then
        // looked up by every module's layoutKey.
        new ModuleDownloader().download(downloadRequests, forceUpdate, new DownloadCallback() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override // com.meituan.android.dynamiclayout.download.DownloadCallback
          public final void onSuccess(PicassoJSModel picassoJSModel) {
            Object[] objArr = {picassoJSModel};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
              PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
              return;
            }
            // Download time is reported under the page name, not under each module's name.
            PerformanceReporter.reportDownload(pageName, startTime, (int) (System.currentTimeMillis() - startTime), 200);
            for (int i = 0; i < picassoViews.size(); i++) {
              PicassoView view = picassoViews.get(i);
              // Every entry in picassoViews was tagged with a ModuleDownloadRequest above, so each
              // slot gets filled here.
              if (view.getTag(R.id.finpicassomoule__dynamic_layout_module_view) != null && (view.getTag(R.id.finpicassomoule__dynamic_layout_module_view) instanceof ModuleDownloadRequest)) {
                ModuleDownloadRequest downloadRequest = (ModuleDownloadRequest) view.getTag(R.id.finpicassomoule__dynamic_layout_module_view);
                PicassoInput input = new PicassoInput();
                // Only the width is set here, whereas loadPicassoView also sets the height.
                input.width = DisplayUtils.px2dip(context, DisplayUtils.getScreenWidthPixels(context));
                input.name = downloadRequest.name;
                input.jsonData = downloadRequest.jsonData;
                input.layoutString = picassoJSModel.js.get(downloadRequest.layoutKey);
                picassoInputs[i] = input;
              }
            }
            // Compute time is measured from after all inputs are built, apart from the download
            // time.
            final long computeStartTime = System.currentTimeMillis();
            PicassoInput.computePicassoInputList(context, picassoInputs).subscribe(new PicassoSubscriber() {
              public static ChangeQuickRedirect changeQuickRedirect;

              @Override // com.dianping.picasso.rx.PicassoSubscriber
              public final void onNext(Object result) {
                List list = (List) result;
                Object[] objArr = {list};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
                  PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                  return;
                }
                if (!CollectionUtils.isEmpty((Collection) list)) {
                  // Results are applied by position and bounded by both sizes, so a shorter list
                  // leaves the remaining views without input instead of failing. For example,
                  // three views and two results set only the first two.
                  for (int i = 0; i < picassoViews.size() && i < list.size(); i++) {
                    PicassoView picassoView = picassoViews.get(i);
                    picassoView.setPicassoInput((PicassoInput) list.get(i));
                    DynamicLayoutUtils.uploadGaUserInfo(picassoView.getGaUserInfo());
                  }
                }

                // The page's compute is reported as 200 only if every result succeeded. One failed
                // input, or an empty list, reports -998 and a render error under the page name.
                // Views are resolved in either case.
                if (DynamicLayoutUtils.allInputsComputed(list)) {
                  PerformanceReporter.reportCompute(pageName, computeStartTime, (int) (System.currentTimeMillis() - computeStartTime), 200);
                } else {
                  PerformanceReporter.reportCompute(pageName, computeStartTime, (int) (System.currentTimeMillis() - computeStartTime), -998);
                  ErrorReporter.reportRenderError(DynamicLayoutUtils.class, pageName, "check picassoInputs,loadDynamicLayoutPageData渲染JS失败");
                }
                // Delivery follows setPicassoInput, so callback receives PicassoViews that already
                // hold their computed input.
                DynamicLayoutUtils.resolveModuleViews(views, context, params, callback);
              }

              @Override // com.dianping.picasso.rx.PicassoSubscriber
              public final void onError(Throwable th) {
                Object[] objArr = {th};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
                  PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                  return;
                }
                Analytics.logEvent("", (Map) null);
                PerformanceReporter.reportCompute(pageName, computeStartTime, (int) (System.currentTimeMillis() - computeStartTime), -998);
                ErrorReporter.reportRenderError(DynamicLayoutUtils.class, pageName, th != null ? th.getMessage() : "loadDynamicLayoutPageData渲染JS失败");
                // On a compute error, as on a download failure below, the views are still
                // delivered, with the PicassoViews left without a computed input.
                DynamicLayoutUtils.resolveModuleViews(views, context, params, callback);
              }

              @Override // com.dianping.picasso.rx.PicassoSubscriber
              public final void onCompleted() {
              }
            });
          }

          @Override // com.meituan.android.dynamiclayout.download.DownloadCallback
          public final void onFailure(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
              PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
              return;
            }
            Analytics.logEvent("", (Map) null);
            PerformanceReporter.reportDownload(pageName, startTime, (int) (System.currentTimeMillis() - startTime), -999);
            ErrorReporter.reportDownloadError(DynamicLayoutUtils.class, pageName, str);
            DynamicLayoutUtils.resolveModuleViews(views, context, params, callback);
          }
        });
      } else {
        // With only native modules there is nothing to download, so banners are replaced and the
        // list is delivered right away.
        replaceBannerModules(views, context, params, callback);
      }
    }
  }

  /**
   * Walks the list and replaces, in place, each non-Picasso view tagged with a ModuleInfo by a
   * native view for that module, then passes the same list to callback. Only pay_banner_native and
   * pay_new_banner_native get a replacement. Any other native placeholder stays a blank View at
   * its position, and so does a banner whose data holds no items.
   */
  private static void replaceBannerModules(List<View> views, Context context, Map<String, Object> params, ViewListCallback callback) {
    Object[] objArr = {views, context, params, callback};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 6917529027641081856L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
      return;
    }
    for (int i = 0; i < views.size(); i++) {
      if (views.get(i) != null && !(views.get(i) instanceof PicassoView) && views.get(i).getTag(R.id.finpicassomoule__dynamic_layout_module_view) != null && (views.get(i).getTag(R.id.finpicassomoule__dynamic_layout_module_view) instanceof ModuleInfo)) {
        ModuleInfo info = (ModuleInfo) views.get(i).getTag(R.id.finpicassomoule__dynamic_layout_module_view);
        Object[] objArr2 = {context, info, params};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        View view;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "", 6917529027641081856L)) {
          view = (View) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "");
        } else if (!TextUtils.equals(info.getModuleName(), "pay_banner_native") && !TextUtils.equals(info.getModuleName(), "pay_new_banner_native")) {
          // 只有 Banner 模块有本地实现
          view = null;
        } else {
          view = createBannerView(context, info.getModuleData(), params, info.getModuleName());
        }
        if (view != null) {
          // set keeps the index, so the list stays aligned with module order; views must therefore
          // be a list that supports set.
          views.set(i, view);
        }
      }
    }
    if (callback != null) {
      callback.onViews(views);
    }
  }

  @SuppressLint({"InflateParams"})
  private static View createBannerView(final Context context, Object obj, final Map<String, Object> params, final String moduleName) {
    Object[] objArr = {context, obj, params, moduleName};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 6917529027641081856L)) {
      return (View) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
    }
    BannerInfo bannerInfo;
    List<BannerItem> banners = new ArrayList<>();
    try {
      // The data object is round-tripped through JSON to turn whatever shape it arrived in into
      // BannerInfo. Only JsonSyntaxException is caught.
      bannerInfo = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(obj), BannerInfo.class);
    } catch (JsonSyntaxException e) {
      Analytics.logEvent("", new Analytics.AnalyseErrorBuilder().put("scene", "DynamicLayoutUtils_getBannerView").put("message", e.getMessage()).params);
      bannerInfo = null;
    }
    if (bannerInfo != null) {
      banners = bannerInfo.getBanners();
    }
    CollectionUtils.removeNulls(banners);
    if (CollectionUtils.isEmpty((Collection) banners)) {
      return null;
    }
    View bannerView = null;
    // pay_banner_native inflates finpicassomodule__banner_old and pay_new_banner_native inflates
    // finpicassomodule__banner; replaceBannerModules calls this only for those two names.
    if (moduleName.equals("pay_banner_native")) {
      bannerView = LayoutInflater.from(context).inflate(R.layout.finpicassomodule__banner_old, null);
    } else if (moduleName.equals("pay_new_banner_native")) {
      bannerView = LayoutInflater.from(context).inflate(R.layout.finpicassomodule__banner, null);
    }
    BannerView bannerLay = (BannerView) bannerView.findViewById(R.id.banner);
    // Banner height is the screen width minus the left and right image paddings, times 0.214,
    // truncated to int. For example, 1080 px with 30 px on each side gives 1020 * 0.214 = 218.
    bannerLay.getLayoutParams().height = (int) ((DisplayUtils.getScreenWidthPixels(context) - bannerLay.getImagePaddingRight() - bannerLay.getImagePaddingLeft()) * 0.214f);
    bannerLay.setData(banners, R.drawable.paybase__banner_indicator_rect_dark, 3000L, new BannerView.BannerListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override // com.meituan.android.paybase.widgets.banner.BannerView.BannerListener
      public final void onItemTap(Object obj, int position) {
        BannerItem item = (BannerItem) obj;
        Object[] objArr = {item, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
          PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (!TextUtils.isEmpty(item.getLink())) {
          LinkUtils.openLink(context, item.getLink());
        } else {
          CatReporter.report("", "");
        }
      }

      @Override // com.meituan.android.paybase.widgets.banner.BannerView.BannerListener
      public final void onItemSelected(Object obj, int position) {
        BannerItem item = (BannerItem) obj;
        Object[] objArr = {item, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
          PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (params != null && params.get("banner_callback") != null) {
          ((BannerItemCallback) params.get("banner_callback")).onBannerShow(item, position);
        }
      }

      @Override // com.meituan.android.paybase.widgets.banner.BannerView.BannerListener
      public final void onItemClick(Object obj, int position) {
        BannerItem item = (BannerItem) obj;
        Object[] objArr = {item, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
          PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (params != null && params.get("banner_callback") != null) {
          ((BannerItemCallback) params.get("banner_callback")).onBannerClick(item, position);
        }
      }

      @Override // com.meituan.android.paybase.widgets.banner.BannerView.BannerListener
      public final void loadImage(ImageView imageView, String str) {
        Object[] objArr = {imageView, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
          PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
          WebpImageLoader.load(str, imageView, R.drawable.paycommon__bg_banner, R.drawable.paycommon__bg_banner);
        }
      }
    });
    return bannerView;
  }
}
