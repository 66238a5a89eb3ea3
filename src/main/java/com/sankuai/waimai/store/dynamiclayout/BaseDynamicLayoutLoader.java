/*
 * Loads a named layout template from a zipped file in a disk cache, binds a JSON object to it, and
 * shows or hides a container view depending on the outcome. loadData is the entry point. It clears
 * the container and checks its inputs, then asks the subclass for a template name. Next it uses
 * the cached file or schedules a background download, and on success queues a TemplateData on the
 * presenter. The presenter then calls back into loadLayout for the template bytes, createTemplate
 * for the layout manager, and onSuccess or onFailure, which toggle visibility and relay to the
 * optional LoadCallback. Callers set container, pageName and callback before calling loadData.
 */
package com.sankuai.waimai.store.dynamiclayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.android.dynamiclayout.controller.TemplateCache;
import com.meituan.android.dynamiclayout.controller.presenter.ImagePresenter;
import com.meituan.android.dynamiclayout.controller.presenter.TemplatePresenter;
import com.meituan.android.dynamiclayout.controller.reporter.EventReporter;
import com.meituan.android.dynamiclayout.controller.presenter.TemplateData;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.IoUtils;
import com.sankuai.shangou.stone.util.FileNameUtil;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.base.log.SmLogger;
import com.sankuai.waimai.store.cat.MonitorReporter;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.util.AsyncTaskRunner;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.store.util.JsonUtil;
import com.sankuai.waimai.store.util.StoreErrorReporter;
import com.sankuai.waimai.store.util.filecache.DiskFileCache;
import com.sankuai.waimai.store.util.filecache.FileCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

/**
 * 动态化模版加载-模版下载，数据绑定
 */
public abstract class BaseDynamicLayoutLoader<T> implements TemplateCache.LayoutLoader, TemplatePresenter.ViewProvider, TemplatePresenter.TemplateListener {
    /**
     * Static redirect passed to every PatchProxy check in this class; when a check reports
     * support, accessDispatch handles the call and the method body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used to find the cache path and read the screen density, and is checked for destruction
     * before most reports and callbacks.
     */
    protected Context context;
    /**
     * Target view for the rendered template; loadData hands it to the presenter and ends the load
     * at once when it is null.
     */
    public ViewGroup container;
    /**
     * Optional; every success and error path checks it for null before calling it.
     */
    public LoadCallback callback;
    /**
     * Built in the constructor and handed to the layout builder in createTemplate, so template
     * events reach reportViewLab and reportClickLab.
     */
    private EventReporter reporter;
    /**
     * Owns the queue of TemplateData waiting to render; loadData feeds it through the download
     * callback.
     */
    private TemplatePresenter presenter;
    /**
     * Tag sent with every timing and failure report.
     */
    public String pageName;
    /**
     * 模块内的模版名字
     */
    private String blockName;
    /**
     * Read once in the constructor and used by loadImage to scale requested image sizes.
     */
    private float density;
    /**
     * Null until createTemplate runs; refresh does nothing while it is null.
     */
    private com.meituan.android.dynamiclayout.controller.DynamicLayoutManager layout;
    /**
     * Reset to false by the constructor, loadData and clear, and set to true only in onSuccess.
     */
    private boolean shown;

    /**
     * The reporter is created before the presenter, and the presenter receives this instance three
     * times because the class implements all three presenter interfaces.
     */
    public BaseDynamicLayoutLoader(@NonNull Context context) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a469f420e28aec48ec6ec8515992fe40", 6917529027641081856L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a469f420e28aec48ec6ec8515992fe40");
            return;
        }
        this.shown = false;
        this.reporter = new EventReporter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void report(int i, JSONObject jSONObject) {
                if (com.meituan.robust.PatchProxy.isSupport(new Object[]{Integer.valueOf(i), jSONObject}, this, changeQuickRedirect, false, "fb12ddf0917b82a574106fabe88dc978", 4611686018427387904L)) {
                    com.meituan.robust.PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), jSONObject}, this, changeQuickRedirect, false, "fb12ddf0917b82a574106fabe88dc978");
                    return;
                }
                String bid = jSONObject.optString("bid");
                String cid = jSONObject.optString("cid");
                JSONObject lab = jSONObject.optJSONObject("lab");
                if (lab != null && !StringUtils2.isEmpty(bid)) {
                    switch (i) {
                        case 1:
                            BaseDynamicLayoutLoader.this.reportViewLab(cid, bid, lab);
                            return;
                        case 2:
                        default:
                            return;
                        case 3:
                            BaseDynamicLayoutLoader.this.reportClickLab(cid, bid, lab);
                            return;
                    }
                }
            }
        };
        this.context = context;
        // Same name that createTemplate sets as the builder's template name.
        this.blockName = "SCDynamicBlock";
        this.presenter = new TemplatePresenter(context, this.blockName, this, this, this);
        this.density = context.getResources().getDisplayMetrics().density;
    }


    /**
     * Sends a view event built from cid and bid; the method is public and non-final, so a subclass
     * can override it.
     */
    public void reportViewLab(String str, String str2, JSONObject jSONObject) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{str, str2, jSONObject}, this, changeQuickRedirect, false, "48ef816812674231d08440bb5777ee2f", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{str, str2, jSONObject}, this, changeQuickRedirect, false, "48ef816812674231d08440bb5777ee2f");
        } else {
            JudasTracker.view(str, str2).send();
        }
    }

    /**
     * Sends a click event built from cid and bid; it can be overridden like reportViewLab.
     */
    public void reportClickLab(String str, String str2, JSONObject jSONObject) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{str, str2, jSONObject}, this, changeQuickRedirect, false, "cbf8aedc7403740cfff0b99f9390d710", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{str, str2, jSONObject}, this, changeQuickRedirect, false, "cbf8aedc7403740cfff0b99f9390d710");
        } else {
            JudasTracker.click(str, str2).send();
        }
    }

    /**
     * Subclasses supply the template to download; an empty or null name makes loadData hide the
     * container, report code 17908 and call onError.
     */
    public abstract String getTemplateName();

    /**
     * Runs on the caller's thread up to the download step. When the template file is already
     * cached, the presenter is fed within this call; otherwise it is fed later from the background
     * task.
     */
    public final void loadData(JSONObject jSONObject) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{jSONObject}, this, changeQuickRedirect, false, "5a14bb37398074c376c08c6ae2fab36e", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{jSONObject}, this, changeQuickRedirect, false, "5a14bb37398074c376c08c6ae2fab36e");
            return;
        }
        // Resetting first means an early return below still leaves an emptied container.
        shown = false;
        clear();
        final String cachePath = DynamicLayoutManager.getInstance().getCachePath(context);
        // Missing data, a missing container, a destroyed context or no cache path hides the
        // container and returns without calling the callback.
        if (jSONObject == null || container == null || ColorUtils2.isContextDestroyed(context) || TextUtils.isEmpty(cachePath)) {
            ViewVisibilityUtil.hide(container);
            return;
        }
        String templateName = getTemplateName();
        if (TextUtils.isEmpty(templateName)) {
            ViewVisibilityUtil.hide(container);
            MonitorReporter.getInstance().reportTiming(17908, pageName);
            StoreErrorReporter.reportFlexboxFailed(pageName, 17908, JsonUtil.toJson(jSONObject));
            if (callback != null) {
                callback.onError();
                return;
            }
            return;
        }
        // The container is shown and handed to the presenter before any download, so the presenter
        // has somewhere to render once data arrives.
        ViewVisibilityUtil.show(container);
        presenter.container = container;
        DynamicLayoutManager manager = DynamicLayoutManager.getInstance();
        // Final copy captured by both download callbacks for binding and for error reports.
        final JSONObject jSONObject2 = jSONObject;
        DynamicLayoutManager.DownloadCallback downloadCallback = new DynamicLayoutManager.DownloadCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(String str) {
                if (com.meituan.robust.PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "e6d4c330976fe0a520fc06f0e689c750", 4611686018427387904L)) {
                    com.meituan.robust.PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "e6d4c330976fe0a520fc06f0e689c750");
                } else if (!StringUtils2.isEmpty(str) && !ColorUtils2.isContextDestroyed(context)) {
                    TemplateData templateData = new TemplateData();
                    templateData.jsonData = jSONObject2;
                    List<String> arrayList = new ArrayList<>();
                    arrayList.add(str);
                    templateData.templates = arrayList;
                    TemplatePresenter templatePresenter = presenter;
                    if (!com.meituan.robust.PatchProxy.isSupport(new Object[]{templateData, (byte) 1}, templatePresenter, changeQuickRedirect, false, "dacd03029da2bfaf579c50e1d1accc5b", 6917529027641081856L)) {
                        boolean z = true;
                        if (!com.meituan.robust.PatchProxy.isSupport(new Object[]{templateData, (byte) 1, (byte) 0}, templatePresenter, changeQuickRedirect, false, "5247b84f58b4c720ec5f39c78df56dd8", 6917529027641081856L)) {
                            if (templateData == templatePresenter.currentData) {
                                z = false;
                            }
                            if (z) {
                                templatePresenter.pending.add(templateData);
                                if (!templatePresenter.busy) {
                                    templatePresenter.busy = true;
                                    templatePresenter.load(templatePresenter.pending.poll());
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        com.meituan.robust.PatchProxy.accessDispatch(new Object[]{templateData, (byte) 1, (byte) 0}, templatePresenter, changeQuickRedirect, false, "5247b84f58b4c720ec5f39c78df56dd8");
                        return;
                    }
                    com.meituan.robust.PatchProxy.accessDispatch(new Object[]{templateData, (byte) 1}, templatePresenter, changeQuickRedirect, false, "dacd03029da2bfaf579c50e1d1accc5b");
                }
            }

            @Override
            public final void onFailure(int i, String str) {
                if (com.meituan.robust.PatchProxy.isSupport(new Object[]{Integer.valueOf(i), str}, this, changeQuickRedirect, false, "1606f65bf914658a94d8358eb33cc3df", 4611686018427387904L)) {
                    com.meituan.robust.PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), str}, this, changeQuickRedirect, false, "1606f65bf914658a94d8358eb33cc3df");
                } else if (!ColorUtils2.isContextDestroyed(context)) {
                    MonitorReporter.getInstance().reportTiming(i, pageName);
                    StoreErrorReporter.reportFlexboxFailed(pageName, i, JsonUtil.toJson(jSONObject2));
                    if (callback != null) {
                        callback.onError();
                    }
                }
            }
        };
        // When this check reports support, the whole download step below is dispatched instead.
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{context, templateName, downloadCallback}, manager, DynamicLayoutManager.changeQuickRedirect, false, "eb01cb637fd2863731e10cb9472476bd", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{context, templateName, downloadCallback}, manager, DynamicLayoutManager.changeQuickRedirect, false, "eb01cb637fd2863731e10cb9472476bd");
            return;
        }
        // Use the cached template file when it is there, otherwise fetch it in the background
        FileCache fileCache;
        // The cache is keyed by template name under the manager's cache path; an empty path yields
        // no cache.
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{context, templateName}, manager, DynamicLayoutManager.changeQuickRedirect, false, "7961e42b2530d2f492b258a14077926c", 4611686018427387904L)) {
            fileCache = (FileCache) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{context, templateName}, manager, DynamicLayoutManager.changeQuickRedirect, false, "7961e42b2530d2f492b258a14077926c");
        } else if (StringUtils2.isEmpty(manager.getCachePath(context))) {
            fileCache = null;
        } else {
            fileCache = new DiskFileCache(context, manager.getCachePath(context));
            fileCache.setKey(templateName);
        }
        // With no cache, failure code 17902 is delivered synchronously on the calling thread.
        if (fileCache == null) {
            downloadCallback.onFailure(17902, templateName);
            return;
        }
        // A cached file short-circuits the download and starts binding synchronously.
        if (fileCache.exists()) {
            downloadCallback.onSuccess(templateName);
            return;
        }
        // Otherwise a FileDownloadTask is queued on AsyncTaskRunner under the tag
        // "SCDynamicLayoutManager" and gets the same callback to report the outcome.
        AsyncTaskRunner.execute(new FileDownloadTask(manager, templateName, fileCache, downloadCallback), "SCDynamicLayoutManager");
    }

    /**
     * Empties the container so views from an earlier template never mix with a new one.
     */
    private void clear() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "53c55c5249d0d014eee0c6631d61f25a", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "53c55c5249d0d014eee0c6631d61f25a");
            return;
        }
        if (container != null) {
            container.removeAllViews();
        }
        shown = false;
    }

    @Override
    public final byte[] loadLayout(String str) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "3fa1cda5e06eba2bf24ce2a476a43823", 4611686018427387904L)) {
            return (byte[]) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "3fa1cda5e06eba2bf24ce2a476a43823");
        }
        FileInputStream fileInputStream = null;
        ZipInputStream zipInputStream = null;
        try {
            // Locks on the class object, so reads from every loader instance run one at a time for
            // the whole read.
            synchronized (BaseDynamicLayoutLoader.class) {
                String cachePath = DynamicLayoutManager.getInstance().getCachePath(context);
                if (TextUtils.isEmpty(cachePath)) {
                    return null;
                }
                File file = new File(cachePath, FileNameUtil.toFileName(str));
                if (!file.exists()) {
                    if (!ColorUtils2.isContextDestroyed(context)) {
                        MonitorReporter.getInstance().reportTiming(17904, pageName);
                        StoreErrorReporter.reportFlexboxFailed(pageName, 17904, str);
                    }
                    return null;
                }
                // The template file is zipped; its content is the first entry
                fileInputStream = new FileInputStream(file);
                zipInputStream = new ZipInputStream(fileInputStream);
                byte[] bArr = null;
                // Only the first zip entry is read, in 2048-byte chunks; an archive with no
                // entries returns null.
                if (zipInputStream.getNextEntry() != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    byte[] bArr2 = new byte[2048];
                    while (true) {
                        int read = zipInputStream.read(bArr2);
                        // ZipInputStream returns -1 at the end of the entry, which ends the copy
                        // loop.
                        if (read <= 0) {
                            break;
                        }
                        byteArrayOutputStream.write(bArr2, 0, read);
                    }
                    zipInputStream.closeEntry();
                    bArr = byteArrayOutputStream.toByteArray();
                }
                return bArr;
            }
        } catch (Exception e) {
            if (!ColorUtils2.isContextDestroyed(context)) {
                SmLogger.log(e);
                MonitorReporter.getInstance().reportTiming(17905, pageName);
                StoreErrorReporter.reportFlexboxFailed(pageName, 17905, str);
            }
            return null;
        } finally {
            IoUtils.closeQuietly(zipInputStream, fileInputStream);
        }
    }

    @Override
    public final com.meituan.android.dynamiclayout.controller.DynamicLayoutManager createTemplate() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e1bf758bca5955f562d9654954e992d7", 4611686018427387904L)) {
            return (com.meituan.android.dynamiclayout.controller.DynamicLayoutManager) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e1bf758bca5955f562d9654954e992d7");
        }
        com.meituan.android.dynamiclayout.controller.DynamicLayoutManager.Builder builder = new com.meituan.android.dynamiclayout.controller.DynamicLayoutManager.Builder(this.context);
        builder.presenter = new ImagePresenter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void loadImageInto(String str, ImageView imageView, Drawable drawable, int i, int i2, int i3) {
                if (com.meituan.robust.PatchProxy.isSupport(new Object[]{str, imageView, drawable, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}, this, changeQuickRedirect, false, "a5c72cc0896e6021cade341d48324a9e", 4611686018427387904L)) {
                    com.meituan.robust.PatchProxy.accessDispatch(new Object[]{str, imageView, drawable, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}, this, changeQuickRedirect, false, "a5c72cc0896e6021cade341d48324a9e");
                    return;
                }
                ImageConfig.ImageLoadRequest request = ImageLoader.load(str, i2, ImageQualityUtil.getQuality());
                request.placeholderResId = R.drawable.wm_st_bg_bid_banner_item_place_holder_without_title;
                request.errorResId = R.drawable.wm_st_bg_bid_banner_item_place_holder_without_title;
                request.into(imageView);
            }

            @Override
            public final void loadImage(String str, Drawable drawable, int i, int i2, final ImagePresenter.BitmapCallback bitmapCallback) {
                if (com.meituan.robust.PatchProxy.isSupport(new Object[]{str, drawable, Integer.valueOf(i), Integer.valueOf(i2), bitmapCallback}, this, changeQuickRedirect, false, "9c91faff4a44a729591d1481adef89d9", 4611686018427387904L)) {
                    com.meituan.robust.PatchProxy.accessDispatch(new Object[]{str, drawable, Integer.valueOf(i), Integer.valueOf(i2), bitmapCallback}, this, changeQuickRedirect, false, "9c91faff4a44a729591d1481adef89d9");
                    return;
                }
                int min;
                // A positive width is scaled to width / density * 3 and capped at the width
                // itself. For example, width 600 at density 2 gives 900, capped to 600; at density
                // 4 it gives 450.
                if (i > 0) {
                    min = (int) Math.min(((float) i) / BaseDynamicLayoutLoader.this.density * 3.0f, (float) i);
                } else {
                    // Without a width, 360dp is used, capped at 1080px: density 2 gives 720, and
                    // density 3.5 gives 1260, which is cut to 1080.
                    min = Math.min(DensityUtil.dpToPx(BaseDynamicLayoutLoader.this.context, 360.0f), 1080);
                }
                ImageLoader.load(str, min).into(new ImageConfig.ImageLoadCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onLoadSuccess(Bitmap bitmap) {
                        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "67be1379ccb025336b85734d21e26236", 4611686018427387904L)) {
                            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "67be1379ccb025336b85734d21e26236");
                        } else if (bitmapCallback != null) {
                            bitmapCallback.onBitmapLoaded(bitmap);
                        }
                    }

                    @Override
                    public final void onLoadFailed() {
                    }
                });
            }
        };
        builder.templateName = "SCDynamicBlock";
        builder.reporter = this.reporter;
        // Runs before build so that any builder changes made by a subclass are included in the
        // built manager.
        configureLayout(builder);
        this.layout = builder.build();
        com.meituan.android.dynamiclayout.controller.DynamicLayoutManager registered = this.layout;
        // Creates the list on first use, then registers this loader as an extra object of the
        // manager.
        if (registered.extraObjects == null) {
            registered.extraObjects = new ArrayList<>();
        }
        registered.extraObjects.add(this);
        return this.layout;
    }

    /**
     * Default hook that returns the builder unchanged; subclasses override it to adjust the
     * builder before createTemplate builds it.
     */
    public com.meituan.android.dynamiclayout.controller.DynamicLayoutManager.Builder configureLayout(com.meituan.android.dynamiclayout.controller.DynamicLayoutManager.Builder builder) {
        return builder;
    }

    @Override
    public final void onSuccess(TemplateData templateData, boolean z) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{templateData, z ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "a4fe41aa75b3ebbc61ba29f18197369f", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{templateData, z ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "a4fe41aa75b3ebbc61ba29f18197369f");
        } else if (container != null) {
            LogUtil2.info("SCBaseDynamicLayoutLoader", "dynamic layout#onShow,\u52a8\u6001\u74f7\u7247\u5c55\u793a\u6210\u529f", new Object[0]);
            shown = true;
            ViewVisibilityUtil.show(container);
            if (!ColorUtils2.isContextDestroyed(context)) {
                MonitorReporter.getInstance().reportTiming(17900, pageName);
            }
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    @Override
    public final void onFailure(TemplateData templateData) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{templateData}, this, changeQuickRedirect, false, "dde2ef8f748f8c9826318dbf18116ad7", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{templateData}, this, changeQuickRedirect, false, "dde2ef8f748f8c9826318dbf18116ad7");
            return;
        }
        ViewVisibilityUtil.hide(container);
        if (callback != null) {
            callback.onError();
        }
        StoreErrorReporter.reportFlexboxFailed(pageName, 17909, JsonUtil.toJson(templateData));
    }

    /**
     * When a layout has been built, it walks the root view through traverseExposure and swallows
     * any Throwable; before createTemplate has run, it does nothing.
     */
    public final void refresh() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "924fa2a1153745b796227d2dfbef9c48", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "924fa2a1153745b796227d2dfbef9c48");
        } else if (this.layout != null) {
            com.meituan.android.dynamiclayout.controller.DynamicLayoutManager dynamicLayout = this.layout;
            if (!com.meituan.robust.PatchProxy.isSupport(new Object[0], dynamicLayout, changeQuickRedirect, false, "3bc6fcf694c45a860d7ca54b0d1e85e3", 6917529027641081856L)) {
                try {
                    dynamicLayout.traverseExposure(dynamicLayout.rootView);
                    return;
                } catch (Throwable e) {
                    return;
                }
            }
            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], dynamicLayout, changeQuickRedirect, false, "3bc6fcf694c45a860d7ca54b0d1e85e3");
        }
    }

    @Override
    public final String getErrorMessage() {
        return "error";
    }

    /**
     * onSuccess follows a successful render; onError follows an empty template name, a download
     * failure or a presenter failure.
     */
    public interface LoadCallback {
        void onSuccess();

        void onError();
    }
}
