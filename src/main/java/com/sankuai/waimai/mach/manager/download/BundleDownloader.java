/*
 * Downloads template bundles over HTTP into the app's internal files directory, unpacks ZIP
 * payloads and reports each outcome through DownloadCallback. Callers must assign downloadService,
 * bundleName and sceneName before calling download(), which builds the root directory, collapses
 * duplicate mach ids to their highest version, validates each bundle, checks connectivity and URL,
 * then enqueues an asynchronous request. A successful HTTP response reaches handleResponse, which
 * streams the body to a temp file and, for ZIP content, unpacks it, requires a non-empty
 * template.json and then removes sibling version directories. Failures after writing begins go
 * through deleteFile and cleanupFailedDownload before onFailure. downloadInfos, keyed by mach id,
 * is shared with isDownloading.
 */
package com.sankuai.waimai.mach.manager.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.waimai.mach.log.MachLog;
import com.sankuai.waimai.mach.manager.BundleHelper;
import com.sankuai.waimai.mach.manager.TemplateManager;
import com.sankuai.waimai.mach.manager.download.exception.DownloadException;
import com.sankuai.waimai.mach.manager.download.model.DownloadInfo;
import com.sankuai.waimai.mach.manager.download.service.FileDownloadService;
import com.sankuai.waimai.mach.manager.download.update.BundleInfo;
import com.sankuai.waimai.mach.utils.MachUtils;
import com.sankuai.waimai.mach.utils.ZipUtils;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class BundleDownloader {
    public static ChangeQuickRedirect patchRedirect;
    public OkHttpClient httpClient;
    public FileDownloadService downloadService;
    /**
     * Latest DownloadInfo per mach id; a new download of the same id replaces the entry, and
     * isDownloading reads from it. A ConcurrentHashMap is used because download() writes here
     * while isDownloading may be called from other threads.
     */
    private ConcurrentHashMap<String, DownloadInfo> downloadInfos;
    private Context context;
    /**
     * Recomputed at the start of each non-empty download() call as
     * filesDir/mach/bundleName/sceneName/ with a trailing separator; bundle directories are
     * created directly beneath it.
     */
    private String rootDir;
    /**
     * Must be set before download(); StringBuilder.append turns a null String into the literal
     * text "null", which would then become part of the directory path.
     */
    public String sceneName;
    public String bundleName;

    public BundleDownloader(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy.isSupport reports a redirect for this call, accessDispatch handles it
        // and the body below is skipped; the same guard recurs throughout the class, including
        // inside inline blocks and anonymous callbacks.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5b4cbad5d5bb16ef9aeba00d02b63411", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5b4cbad5d5bb16ef9aeba00d02b63411");
            return;
        }
        this.downloadInfos = new ConcurrentHashMap();
        // Holding the application context rather than the caller's context keeps this long-lived
        // downloader from pinning an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Static but acting on the given instance; it runs only after a successful unzip with a valid
     * template.json, so the new version is in place before siblings are deleted. filePath's parent
     * is the per-id directory holding one entry per version.
     */
    public static void deleteOldBundleFiles(BundleDownloader bundleDownloader, DownloadInfo downloadInfo) {
        Object[] objArr = {downloadInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, bundleDownloader, changeQuickRedirect, false, "ae13fb112cba12b741c616e80692871d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, bundleDownloader, changeQuickRedirect, false, "ae13fb112cba12b741c616e80692871d");
            return;
        }
        BundleInfo bundleInfo = downloadInfo.bundleInfo;
        File file = new File(downloadInfo.filePath);
        File parentFile = file.getParentFile();
        if (bundleDownloader.isDebug()) {
            StringBuilder sb = new StringBuilder("\u6a21\u677fid\u4e3a[");
            sb.append(downloadInfo.getMachId());
            sb.append("]\u7684\u4e0b\u8f7d\u6587\u4ef6[");
            sb.append(downloadInfo.getName());
            sb.append("]\u89e3\u538b\u6210\u529f\uff0c\u5f00\u59cb\u5220\u9664\u76ee\u5f55[");
            sb.append(parentFile.getName());
            sb.append("]\u4e0b\u7684\u5176\u4ed6\u65e7\u7684\u6a21\u677f\u6587\u4ef6");
        }
        File[] listFiles = parentFile.listFiles();
        // Nothing is deleted if the directory cannot be listed (null) or if the file at filePath
        // reports a length of 0 or 1.
        if (listFiles == null || file.length() <= 1) {
            return;
        }
        // Everything next to the current version is an older version of the template
        for (File file2 : listFiles) {
            // Any entry whose name differs from the version directory name BundleHelper derives
            // from this bundleInfo is removed, files and directories alike.
            if (!TextUtils.equals(file2.getName(), BundleHelper.getVersionDirName(bundleInfo))) {
                MachUtils.delete(file2);
                if (bundleDownloader.isDebug()) {
                    StringBuilder sb2 = new StringBuilder("\u5220\u9664\u65e7\u6587\u4ef6[");
                    sb2.append(file2.getName());
                    sb2.append("]\u6210\u529f\uff01");
                }
            }
        }
    }

    /**
     * Fans out one asynchronous request per valid, deduplicated bundle; results arrive later on
     * the Retrofit callback, not before this method returns. Bundles failing the id, name and
     * version check are skipped without any callback.
     */
    public final void download(List<BundleInfo> list, final DownloadCallback downloadCallback) {
        Object[] objArr = {list, downloadCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "86eed138775af399061617461d23cb9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "86eed138775af399061617461d23cb9e");
            return;
        }
        // An empty list returns before rootDir is touched, so rootDir keeps whatever value a
        // previous call left.
        if (MachUtils.isEmpty(list)) {
            return;
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        // If this inline block is redirected, rootDir is not recomputed and keeps its earlier
        // value.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "b2bd6438b26ebbf9525feb236df804b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "b2bd6438b26ebbf9525feb236df804b3");
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(this.context.getFilesDir());
            sb.append(File.separator);
            sb.append("mach");
            sb.append(File.separator);
            sb.append(this.bundleName);
            sb.append(File.separator);
            sb.append(this.sceneName);
            this.rootDir = sb.toString() + File.separator;
            if (isDebug()) {
                new StringBuilder("\u4e0b\u8f7d\u7684\u6839\u76ee\u5f55\u4e3a:").append(this.rootDir);
            }
        }
        // When duplicate ids were present, the returned list follows HashMap order rather than the
        // input order.
        List<BundleInfo> dedupeBundles = dedupeBundles(list);
        if (isDebug()) {
            for (BundleInfo bundleInfo : dedupeBundles) {
                StringBuilder sb2 = new StringBuilder("\u53bb\u91cd\u540e\u9700\u8981\u4e0b\u8f7d\u7684\u6a21\u677f:");
                sb2.append(bundleInfo.getMachId());
                sb2.append(",\u7248\u672c\u53f7\uff1a");
                sb2.append(BundleHelper.getVersion(bundleInfo));
            }
        }
        for (BundleInfo bundleInfo2 : dedupeBundles) {
            Object[] objArr3 = {bundleInfo2};
            ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
            // A bundle needs an id, a name and some version to be downloadable
            boolean isValid;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "87eeb60f89a882eb1aad42f08e1364f4", 4611686018427387904L)) {
                isValid = ((Boolean) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "87eeb60f89a882eb1aad42f08e1364f4")).booleanValue();
            } else if (!TextUtils.isEmpty(bundleInfo2.getMachId()) && !TextUtils.isEmpty(bundleInfo2.getName())) {
                Object[] objArr5 = {bundleInfo2};
                ChangeQuickRedirect changeQuickRedirect5 = patchRedirect;
                // Either version field is enough, so a bundle with an empty bundleVersion but a
                // non-empty version still passes.
                isValid = PatchProxy.isSupport(objArr5, this, changeQuickRedirect5, false, "4f64c2373523216f1528efbf16d2d1ec", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect5, false, "4f64c2373523216f1528efbf16d2d1ec")).booleanValue() : !TextUtils.isEmpty(bundleInfo2.getBundleVersion()) || !TextUtils.isEmpty(bundleInfo2.getVersion());
            } else {
                isValid = false;
            }
            if (isValid) {
                Object[] objArr6 = {bundleInfo2};
                ChangeQuickRedirect changeQuickRedirect6 = patchRedirect;
                String bundlePath;
                if (PatchProxy.isSupport(objArr6, this, changeQuickRedirect6, false, "a42b4ebd96391b6d08fe8f16a0b23895", 4611686018427387904L)) {
                    bundlePath = (String) PatchProxy.accessDispatch(objArr6, this, changeQuickRedirect6, false, "a42b4ebd96391b6d08fe8f16a0b23895");
                } else {
                    // Example: with rootDir "/data/.../files/mach/B/S/" and mach id "m1", the
                    // directory is .../mach/B/S/m1; mkdirs creates any missing parents.
                    File bundleDir = new File(this.rootDir, bundleInfo2.getMachId());
                    if (!bundleDir.exists()) {
                        bundleDir.mkdirs();
                    }
                    bundlePath = bundleDir.getAbsolutePath();
                }
                final DownloadInfo downloadInfo = new DownloadInfo(bundleInfo2, bundlePath);
                // Registered before the network or URL checks, so a bundle that fails immediately
                // is still visible to isDownloading.
                this.downloadInfos.put(bundleInfo2.getMachId(), downloadInfo);
                Object[] objArr4 = {downloadInfo, downloadCallback};
                ChangeQuickRedirect changeQuickRedirect4 = patchRedirect;
                if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect4, false, "1f727c032a7aab3b9407f16257e13672", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect4, false, "1f727c032a7aab3b9407f16257e13672");
                } else {
                    Object[] objArr7 = {this.context};
                    ChangeQuickRedirect changeQuickRedirect7 = MachUtils.patchRedirect;
                    boolean networkAvailable;
                    if (PatchProxy.isSupport(objArr7, null, changeQuickRedirect7, true, "504552d202176307bcd46c652b869ceb", 4611686018427387904L)) {
                        networkAvailable = ((Boolean) PatchProxy.accessDispatch(objArr7, null, changeQuickRedirect7, true, "504552d202176307bcd46c652b869ceb")).booleanValue();
                    } else {
                        // The connectivity test is inlined here: no ConnectivityManager, no active
                        // network, or an active network reporting unavailable all count as
                        // offline.
                        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
                        if (connectivityManager != null) {
                            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                            networkAvailable = activeNetworkInfo != null && activeNetworkInfo.isAvailable();
                        } else {
                            networkAvailable = false;
                        }
                    }
                    // Offline fails fast with code 18003 and sends no request; the download status
                    // is left unchanged on this path.
                    if (!networkAvailable) {
                        if (isDebug()) {
                            StringBuilder sb3 = new StringBuilder("\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u6a21\u677f");
                            sb3.append(downloadInfo.getMachId());
                            sb3.append("\u4e0b\u8f7d\u4e2d\u65ad");
                            Log.e("MachDownload", sb3.toString());
                        }
                        if (downloadCallback != null) {
                            downloadCallback.onFailure(downloadInfo, new DownloadException(18003));
                        }
                    } else if (MachUtils.isValidUrl(downloadInfo.getUrl())) {
                        MachLog.i("MachDownload", "download start " + downloadInfo.getMachId());
                        // Status 1001 is recorded before the request is queued; handleResponse
                        // later moves it to 1002 per chunk and 1003 when the body is fully
                        // written.
                        downloadInfo.updateStatus(1001);
                        // downloadService must already be assigned, since it is dereferenced here.
                        // enqueue runs the call asynchronously, and downloadInfo and
                        // downloadCallback are captured as finals for the callback.
                        this.downloadService.downloadFile(downloadInfo.getUrl()).enqueue(new Callback<ResponseBody>() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                Object[] objArr = {call, response};
                                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ae4e0b18f1ec89e23ae24f6453c0bfe7", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ae4e0b18f1ec89e23ae24f6453c0bfe7");
                                } else if (response.isSuccessful()) {
                                    BundleDownloader.this.handleResponse(response, downloadInfo, downloadCallback);
                                } else if (downloadCallback != null) {
                                    downloadCallback.onFailure(downloadInfo, new DownloadException(18003, response.code()));
                                }
                            }

                            @Override
                            public final void onFailure(Call<ResponseBody> call, Throwable th) {
                                Object[] objArr = {call, th};
                                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5d3e98bb178ee661e4edc10c5d5ce958", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5d3e98bb178ee661e4edc10c5d5ce958");
                                    return;
                                }
                                // Transport failure sets status 1004 before the callback runs, so
                                // a callback that reads the status already sees it.
                                downloadInfo.updateStatus(1004);
                                StringBuilder sb = new StringBuilder("download error ");
                                sb.append(downloadInfo.getMachId());
                                MachLog.e("MachDownload", sb.toString());
                                if (downloadCallback != null) {
                                    // Error code selection: a cancelled call gives 18002;
                                    // otherwise an IOException gives 18003; any other throwable
                                    // gives 18006. For example, a socket timeout on a call that
                                    // was not cancelled is an IOException, so it maps to 18003.
                                    downloadCallback.onFailure(downloadInfo, new DownloadException(th, call.isCanceled() ? 18002 : th instanceof IOException ? 18003 : 18006));
                                }
                            }
                        });
                    } else {
                        if (isDebug()) {
                            StringBuilder sb4 = new StringBuilder("URL\u4e0d\u5408\u6cd5\uff0c\u6a21\u677f");
                            sb4.append(downloadInfo.getMachId());
                            sb4.append("\u4e0b\u8f7d\u4e2d\u65ad\uff0cURL=");
                            sb4.append(downloadInfo.getUrl());
                            Log.e("MachDownload", sb4.toString());
                        }
                        if (downloadCallback != null) {
                            downloadCallback.onFailure(downloadInfo, new DownloadException(18001));
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the input list itself when every mach id is unique; otherwise it returns a new list
     * holding one BundleInfo per id, the one with the highest version.
     */
    private List<BundleInfo> dedupeBundles(List<BundleInfo> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "86d649d1d228ff2eb25e3ba3a7f955c0", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "86d649d1d228ff2eb25e3ba3a7f955c0");
        }
        Object[] objArr2 = {list};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        // True when no mach id occurs twice in the list
        boolean booleanValue;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "eb1cd002353c51d5aa8e3ff7998a88c9", 4611686018427387904L)) {
            booleanValue = ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "eb1cd002353c51d5aa8e3ff7998a88c9")).booleanValue();
        } else {
            // A first pass looks only for duplicates, so the common case of unique ids skips
            // building the version map.
            booleanValue = true;
            HashMap seen = new HashMap();
            for (int i = 0; i < list.size(); i++) {
                BundleInfo bundleInfo = list.get(i);
                if (seen.containsKey(bundleInfo.getMachId())) {
                    booleanValue = false;
                    break;
                }
                seen.put(bundleInfo.getMachId(), bundleInfo);
            }
        }
        if (booleanValue) {
            isDebug();
            return list;
        }
        isDebug();
        // Keep only the highest version of each mach id
        HashMap latestByMachId = new HashMap();
        // Example: [A v1, B v2, A v3] leaves A mapped to v3 and B to v2. With [A v3, A v3],
        // compareVersion returns 0, so the first entry is kept.
        for (int i = 0; i < list.size(); i++) {
            BundleInfo bundleInfo = list.get(i);
            if (latestByMachId.get(bundleInfo.getMachId()) == null) {
                latestByMachId.put(bundleInfo.getMachId(), bundleInfo);
            } else {
                BundleInfo previous = (BundleInfo) latestByMachId.get(bundleInfo.getMachId());
                // Replacement happens only on a strictly greater version, so on a tie the earlier
                // entry in the list wins.
                if (MachUtils.compareVersion(BundleHelper.getVersion(bundleInfo), BundleHelper.getVersion(previous)) > 0) {
                    latestByMachId.put(bundleInfo.getMachId(), bundleInfo);
                }
                if (isDebug()) {
                    StringBuilder sb = new StringBuilder("\u6a21\u677f");
                    sb.append(previous.getMachId());
                    sb.append(",\u4e4b\u524d\u7248\u672c\uff1a");
                    sb.append(BundleHelper.getVersion(previous));
                    StringBuilder sb2 = new StringBuilder("\u6a21\u677f");
                    sb2.append(previous.getMachId());
                    sb2.append(",\u4e4b\u540e\u7248\u672c\uff1a");
                    sb2.append(BundleHelper.getVersion(bundleInfo));
                    StringBuilder sb3 = new StringBuilder("\u6a21\u677f");
                    sb3.append(previous.getMachId());
                    sb3.append(",\u9009\u62e9\u7248\u672c\uff1a");
                    sb3.append(BundleHelper.getVersion(bundleInfo));
                    sb3.append("\u4e0b\u8f7d");
                }
            }
        }
        return new ArrayList(latestByMachId.values());
    }

    /**
     * Synchronized on the downloader, so bodies from concurrent responses are written one at a
     * time. This also keeps two responses from writing the same "temp" file at once when their
     * downloadInfos share a downloadDir.
     */
    synchronized void handleResponse(Response<ResponseBody> response, final DownloadInfo downloadInfo, final DownloadCallback downloadCallback) {
        Object[] objArr = {response, downloadInfo, downloadCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eaccfb6fb50652c12ddac660b609a9df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eaccfb6fb50652c12ddac660b609a9df");
            return;
        }
        FileOutputStream fileOutputStream = null;
        // The body is streamed through a 4096-byte buffer rather than loaded whole, so memory use
        // does not grow with payload size.
        byte[] buffer = new byte[4096];
        File file = null;
        InputStream source = null;
        try {
            source = response.body().source();
            // The payload is always written to a file named "temp" in downloadDir. For ZIP content
            // the temp file is removed after unzip; non-ZIP content keeps it there.
            file = new File(downloadInfo.downloadDir, "temp");
            if (!file.exists()) {
                file.createNewFile();
            }
            // A new FileOutputStream truncates any leftover temp file from an earlier attempt, so
            // stale bytes cannot mix with the new payload.
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                // read returns -1 at end of stream; a read of 0 bytes writes nothing and the loop
                // continues.
                int read = source.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
                // Status 1002 is set again after every chunk; after a 10,000-byte body read in
                // full 4096-byte chunks, that is three updates (4096 + 4096 + 1808).
                downloadInfo.updateStatus(1002);
            }
            fileOutputStream.flush();
            downloadInfo.updateStatus(1003);
            StringBuilder sb3 = new StringBuilder("download succeed ");
            sb3.append(downloadInfo.getMachId());
            MachLog.i("MachDownload", sb3.toString());
            if (isDebug()) {
                StringBuilder sb4 = new StringBuilder("\u6a21\u677fid\u4e3a[");
                sb4.append(downloadInfo.getMachId());
                sb4.append("]\u7684\u4e0b\u8f7d\u6587\u4ef6[");
                sb4.append(downloadInfo.getName());
                sb4.append("]\u4e0b\u8f7d\u5b8c\u6210");
            }
            // The ZIP check looks at the written temp file, not the URL or headers. isUpdate
            // records which branch was taken: true for unpacked bundles, false for files passed
            // through as-is.
            if (ZipUtils.isZipFile(file)) {
                downloadInfo.isUpdate = true;
                if (isDebug()) {
                    StringBuilder sb5 = new StringBuilder("\u6a21\u677fid\u4e3a[");
                    sb5.append(downloadInfo.getMachId());
                    sb5.append("]\u7684\u4e0b\u8f7d\u6587\u4ef6[");
                    sb5.append(downloadInfo.getName());
                    sb5.append("]\u662fZIP\u6587\u4ef6\uff0c\u51c6\u5907\u6267\u884c\u89e3\u538b");
                }
                // A final copy of file is needed so the anonymous UnzipCallback can capture it.
                final File file2 = file;
                ZipUtils.unzip(file, downloadInfo, new ZipUtils.UnzipCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onSuccess() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4de5139472a8c7e75edc17cf7f8beadd", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4de5139472a8c7e75edc17cf7f8beadd");
                            return;
                        }
                        // The temp archive is deleted first on both unzip paths; only the unpacked
                        // content is kept.
                        BundleDownloader.this.deleteFile(file2);
                        // The unpacked bundle is usable only with a non-empty template.json
                        boolean hasTemplate = false;
                        Object[] objArr2 = {downloadInfo};
                        ChangeQuickRedirect changeQuickRedirect2 = BundleDownloader.patchRedirect;
                        if (PatchProxy.isSupport(objArr2, BundleDownloader.this, changeQuickRedirect2, false, "0414c301cc29169840c478ab89e3b039", 4611686018427387904L)) {
                            hasTemplate = ((Boolean) PatchProxy.accessDispatch(objArr2, BundleDownloader.this, changeQuickRedirect2, false, "0414c301cc29169840c478ab89e3b039")).booleanValue();
                        } else {
                            // Looks for a template.json directly under filePath. Subdirectories
                            // are not searched, and because the filter matches the exact name, at
                            // most one entry can match.
                            File[] file3 = new File(downloadInfo.filePath).listFiles(new FilenameFilter() {
                                public static ChangeQuickRedirect patchRedirect;

                                @Override
                                public final boolean accept(File file, String str) {
                                    Object[] objArr = {file, str};
                                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "13a4023c900b8e8480e9cdf22f8168ca", 4611686018427387904L)) {
                                        return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "13a4023c900b8e8480e9cdf22f8168ca")).booleanValue();
                                    }
                                    return str.equals("template.json");
                                }
                            });
                            // A missing directory (null listing), no match, or a zero-length
                            // template.json all count as failure.
                            if (file3 != null && file3.length != 0 && file3[0].length() != 0) {
                                hasTemplate = true;
                            }
                        }
                        if (hasTemplate) {
                            if (BundleDownloader.this.isDebug()) {
                                StringBuilder sb6 = new StringBuilder("\u6a21\u677fid\u4e3a[");
                                sb6.append(downloadInfo.getMachId());
                                sb6.append("]\u7684\u4e0b\u8f7d\u6587\u4ef6[");
                                sb6.append(downloadInfo.getName());
                                sb6.append("]\u89e3\u538b\u6210\u529f,\u6e90\u6587\u4ef6[");
                                sb6.append(file2.getName());
                                sb6.append("]\u5220\u9664\u6210\u529f\uff01");
                            }
                            // Older versions are pruned only after the new one has proven valid,
                            // so a bad download never removes the last working copy.
                            BundleDownloader.deleteOldBundleFiles(BundleDownloader.this, downloadInfo);
                            MachUtils.refreshDir(new File(downloadInfo.filePath));
                            // Status 1005 is set before onSuccess, so the callback already sees
                            // the final state.
                            downloadInfo.updateStatus(1005);
                            if (downloadCallback != null) {
                                downloadCallback.onSuccess(downloadInfo);
                            }
                            return;
                        }
                        // A valid archive without a usable template.json is treated as failed: the
                        // unzip output and an emptied download directory are removed, and the
                        // failure is reported with code 18005.
                        BundleDownloader.this.cleanupFailedDownload(file2, downloadInfo);
                        if (downloadCallback != null) {
                            downloadCallback.onFailure(downloadInfo, new DownloadException(18005));
                        }
                        if (BundleDownloader.this.isDebug()) {
                            StringBuilder sb6 = new StringBuilder("\u6a21\u677fid\u4e3a[");
                            sb6.append(downloadInfo.getMachId());
                            sb6.append("]\u7684\u4e0b\u8f7d\u6587\u4ef6[");
                            sb6.append(downloadInfo.getName());
                            sb6.append("]\u89e3\u538b\u6210\u529f,\u4f46\u662f\u89e3\u538b\u540e\u7684template.json\u6587\u4ef6\u65e0\u6548\uff01");
                            Log.e("MachDownload", sb6.toString());
                        }
                    }

                    @Override
                    public final void onFailure(Exception exc) {
                        Object[] objArr = {exc};
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1806de316caa4713409abd61735c06f7", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1806de316caa4713409abd61735c06f7");
                            return;
                        }
                        // Unzip failure cleans up in the same order as the catch block: delete the
                        // temp file, remove partial unzip output, then set status 1006 and report
                        // code 18004 with the cause attached.
                        BundleDownloader.this.deleteFile(file2);
                        BundleDownloader.this.cleanupFailedDownload(file2, downloadInfo);
                        downloadInfo.updateStatus(1006);
                        if (downloadCallback != null) {
                            downloadCallback.onFailure(downloadInfo, new DownloadException(exc, 18004));
                        }
                        if (BundleDownloader.this.isDebug()) {
                            StringBuilder sb6 = new StringBuilder("\u6a21\u677fid\u4e3a[");
                            sb6.append(downloadInfo.getMachId());
                            sb6.append("]\u7684\u4e0b\u8f7d\u6587\u4ef6[");
                            sb6.append(downloadInfo.getName());
                            sb6.append("]\u89e3\u538b\u5931\u8d25,\u539f\u56e0\uff1a");
                            sb6.append(exc.getMessage());
                            Log.e("MachDownload", sb6.toString());
                        }
                    }
                });
            } else {
                // Non-ZIP payloads report success right away with no template.json check and no
                // pruning of older versions, and the status stays at 1003.
                downloadInfo.isUpdate = false;
                if (isDebug()) {
                    StringBuilder sb6 = new StringBuilder("\u6a21\u677fid\u4e3a[");
                    sb6.append(downloadInfo.getMachId());
                    sb6.append("]\u7684\u4e0b\u8f7d\u6587\u4ef6[");
                    sb6.append(downloadInfo.getName());
                    sb6.append("]\u4e0d\u662fZIP\u6587\u4ef6\uff0c\u4e0b\u8f7d\u5b8c\u6210");
                }
                if (downloadCallback != null) {
                    downloadCallback.onSuccess(downloadInfo);
                }
            }
        } catch (Exception e) {
            // Reached on I/O errors while creating or writing the temp file, and on anything else
            // thrown inside the try. file may still be null if the failure came before it was
            // assigned; deleteFile accepts null.
            deleteFile(file);
            cleanupFailedDownload(file, downloadInfo);
            if (isDebug()) {
                StringBuilder sb = new StringBuilder("\u6a21\u677fid\u4e3a[");
                sb.append(downloadInfo.getMachId());
                sb.append("]\u7684\u4e0b\u8f7d\u6587\u4ef6[");
                sb.append(downloadInfo.getName());
                sb.append("]\u4e0b\u8f7d\u5931\u8d25\uff1a\u539f\u56e0\uff1a");
                sb.append(e.getMessage());
                Log.e("MachDownload", sb.toString());
            }
            // Status 1004 and code 18006 are used for these local failures, the same status that
            // network failures set in the enqueue callback.
            downloadInfo.updateStatus(1004);
            StringBuilder sb2 = new StringBuilder("download error ");
            sb2.append(downloadInfo.getMachId());
            MachLog.e("MachDownload", sb2.toString());
            if (downloadCallback != null) {
                downloadCallback.onFailure(downloadInfo, new DownloadException(e, 18006));
            }
        } finally {
            // Closes both streams on every path, including when an exception is thrown; either one
            // may still be null if the failure happened before it was opened.
            MachUtils.closeQuietly(source, fileOutputStream);
        }
    }

    /**
     * Accepts null and missing files without error. The boolean returned by File.delete is
     * ignored, so a file that cannot be deleted is left in place silently.
     */
    void deleteFile(File file) {
        Object[] objArr = {file};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aa31cfc0e155f5474ce20bc6b3a51f60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aa31cfc0e155f5474ce20bc6b3a51f60");
        } else if (file == null) {
        } else {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Removes whatever unzip produced for this download, then removes downloadDir only if nothing
     * else is left in it. Other versions in the same directory therefore survive a failed attempt.
     */
    void cleanupFailedDownload(File file, DownloadInfo downloadInfo) {
        Object[] objArr = {file, downloadInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "072d0dc13deb9a2d974dc1eeddf8a05b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "072d0dc13deb9a2d974dc1eeddf8a05b");
            return;
        }
        // An empty or null unzip path skips the first step; deleteDir is used there because the
        // output may be a directory tree.
        String unzipPath = ZipUtils.getUnzipPath(file, downloadInfo);
        if (!TextUtils.isEmpty(unzipPath)) {
            File file2 = new File(unzipPath);
            if (file2.exists()) {
                MachUtils.deleteDir(file2);
            }
        }
        // Remove the download directory only if it is left empty
        if (!TextUtils.isEmpty(downloadInfo.downloadDir)) {
            File file3 = new File(downloadInfo.downloadDir);
            if (file3.exists()) {
                File[] listFiles = file3.listFiles();
                // A null listing (not a directory, or an I/O error) or any remaining entry stops
                // here; only an existing, empty directory is deleted.
                if (listFiles == null || listFiles.length != 0) {
                    return;
                }
                file3.delete();
            }
        }
    }

    /**
     * Reads TemplateManager's logEnabled flag on every call, so toggling it takes effect on the
     * next message built.
     */
    boolean isDebug() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "898c86606d19f67a09a84b00a1c1cbd5", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "898c86606d19f67a09a84b00a1c1cbd5")).booleanValue() : TemplateManager.getInstance().logEnabled;
    }

    /**
     * Looks up the latest DownloadInfo registered for a mach id by download() and returns what its
     * isDownloaded() reports. An id that was never registered, or one mapped to null, yields
     * false.
     */
    public final boolean isDownloading(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8a4ab919d9c4f9428676ee46a58fe71f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8a4ab919d9c4f9428676ee46a58fe71f")).booleanValue();
        }
        // containsKey followed by get is not atomic, but entries are only ever put and never
        // removed in the shown code, so get cannot return an absent value here.
        if (!this.downloadInfos.containsKey(str)) {
            return false;
        }
        DownloadInfo downloadInfo = this.downloadInfos.get(str);
        if (downloadInfo == null) {
            return false;
        }
        return downloadInfo.isDownloaded();
    }

    /**
     * Callbacks may run on the Retrofit callback thread or from inside the unzip callbacks rather
     * than the caller's thread. Every call site checks for a null callback, so passing null simply
     * drops the results.
     */
    public interface DownloadCallback {
        void onFailure(DownloadInfo downloadInfo, DownloadException downloadException);

        void onSuccess(DownloadInfo downloadInfo);
    }
}
