/*
 * Loads a bundle zip whose entry named bundle.json holds a JSON array describing the other
 * entries, each of which is named by a decimal index into that array. Every described item takes
 * the caller's channel and group, and gets a ServiceConfig built from its file, noQuery flag and
 * headers. The listener decides for each item whether its data stream goes to onEntry, and then
 * receives every built config in onComplete. The zip stays open for the whole walk and is closed
 * when the method returns or throws, so all listener callbacks run while it is open.
 */
package com.dianping.titans.service;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KnbDebugSwitch;
import com.sankuai.meituan.android.knb.util.UriBundleHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;

/**
 * Bundle文件加载工具
 */
public final class BundleLoader {
    /**
     * Checked at the start of loadBundle: when PatchProxy reports a registered redirect for the
     * method, that redirect runs and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Errors from opening or reading the zip, parsing the JSON, or any listener callback reach the
     * caller; only the final close is silent.
     */
    public static void loadBundle(
            String channel, String group, File file, BundleLoadListener listener) throws Exception {
        Object[] objects = {channel, group, file, listener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "0effa74e012a4cd7d365eb358cb541d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "0effa74e012a4cd7d365eb358cb541d7");
            return;
        }
        InputStream stream = null;
        ZipFile zipFile = null;
        try {
            // One load time is shared by every item whose timestamp is 0, so all such items from
            // one bundle get the same stamp.
            long now = System.currentTimeMillis();
            zipFile = new ZipFile(file);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            if (entries == null) {
                throw new RuntimeException("no entry");
            }

            // bundle.json can appear anywhere in the zip order, so data entries are collected
            // first and handled only after the info array has been read.
            List<ZipEntry> datas = new ArrayList<>();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if ("bundle.json".equals(entry.getName())) {
                    stream = zipFile.getInputStream(entry);
                } else {
                    datas.add(entry);
                }
            }

            if (stream == null) {
                throw new RuntimeException("no info");
            }

            // The whole of bundle.json is buffered before parsing; 10240 bytes is only the
            // starting capacity and the buffer grows as needed.
            ByteArrayOutputStream out = new ByteArrayOutputStream(10240);
            CacheMaintenance.copy(stream, out);
            JSONArray info = new JSONArray(new String(out.toByteArray()));
            if (KnbDebugSwitch.isEnabled()) {
                Log.e("knb_obpr", "info: " + info);
            }

            List<ServiceConfig> configs = new ArrayList<>(info.length());
            // Each data entry's name must be a decimal index into the info array, so an entry
            // named 3 is described by info[3]; a non-numeric name makes Integer.parseInt throw and
            // ends the load.
            for (ZipEntry entry : datas) {
                String zipName = entry.getName();
                BundleModels.BundleItem bundleItem = JsonHelper.fromJson(
                        info.optString(Integer.parseInt(zipName)), BundleModels.BundleItem.class);
                // Items for which JsonHelper.fromJson yields null are skipped entirely, with no
                // config and no listener call.
                if (bundleItem == null) {
                    continue;
                }

                if (bundleItem.timestamp == 0) {
                    bundleItem.timestamp = now;
                }

                // The caller's channel and group replace whatever the JSON held, and the group is
                // stored in the version field.
                bundleItem.channel = channel;
                bundleItem.version = group;

                // Build the service config of this item
                Object[] itemObjects = new Object[0];
                ChangeQuickRedirect itemRedirect = BundleModels.BundleItem.patchRedirect;
                ServiceConfig config;
                // A redirect registered on BundleItem can supply the config; otherwise the builder
                // below assembles it from the item.
                if (PatchProxy.isSupport(itemObjects, bundleItem, itemRedirect, false, "52a92dce96b0178ef71b2dd23a549d1a", 4611686018427387904L)) {
                    config = (ServiceConfig) PatchProxy.accessDispatch(itemObjects, bundleItem, itemRedirect, false, "52a92dce96b0178ef71b2dd23a549d1a");
                } else {
                    ServiceConfig.ServiceConfigBuilder builder = new ServiceConfig.ServiceConfigBuilder();
                    builder.config.file = UriBundleHelper.normalizeUrl(bundleItem.file);
                    builder.config.noQuery = bundleItem.noQuery;
                    Map<String, String> headers = bundleItem.headers;
                    Object[] headerObjects = {headers};
                    ChangeQuickRedirect builderRedirect = ServiceConfig.ServiceConfigBuilder.changeQuickRedirect;
                    if (PatchProxy.isSupport(headerObjects, builder, builderRedirect, false, "64b5067a97f0b4da72ec485edab9c8f0", 4611686018427387904L)) {
                        builder = (ServiceConfig.ServiceConfigBuilder) PatchProxy.accessDispatch(headerObjects, builder, builderRedirect, false, "64b5067a97f0b4da72ec485edab9c8f0");
                    } else if (headers != null) {
                        builder.config.headers.putAll(headers);
                    }
                    config = builder.config;
                }
                // The config is recorded before shouldLoad is asked, so onComplete also receives
                // configs for dropped items.
                configs.add(config);
                if (!listener.shouldLoad(bundleItem)) {
                    if (KnbDebugSwitch.isEnabled()) {
                        Log.e("knb_obpr", "dropped: " + zipName);
                    }
                    continue;
                }

                // This stream reads from zipFile, which is closed in the finally block, so the
                // listener has to finish reading it inside onEntry.
                InputStream in = zipFile.getInputStream(entry);
                listener.onEntry(bundleItem, in);
            }

            // Reached only when every entry was handled without an exception.
            listener.onComplete(configs);
        } finally {
            // Close failures are swallowed so they cannot replace an exception thrown by the body.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * All calls happen on the thread running loadBundle: for each kept item, shouldLoad and then
     * onEntry, in zip entry order, and onComplete once at the end.
     */
    public interface BundleLoadListener {
        boolean shouldLoad(BundleModels.BundleItem info);

        void onEntry(BundleModels.BundleItem info, InputStream in);

        void onComplete(List<ServiceConfig> infos);
    }
}
