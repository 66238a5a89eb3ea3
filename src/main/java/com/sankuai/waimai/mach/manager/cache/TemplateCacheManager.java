/*
 * Finds Mach templates on disk and extracts preset templates shipped as zips in assets, under a
 * prod or test subdirectory chosen by env. The files-dir cache is laid out as
 * root/machId/name@version/template.json, with optional app.js and data.json beside it.
 * getCachedTemplate, isTemplateCached and isBundleCached only read that cache. getTemplate instead
 * tries the preset copy already extracted under the cache dir, then unzips the first asset zip.
 * Both lookups end in findValidVersion, which wraps the first usable version directory in a
 * CachedTemplate. Outcomes come back as LoadResult codes, but an env other than PROD or TEST makes
 * the root-dir helpers throw IllegalArgumentException.
 */
package com.sankuai.waimai.mach.manager.cache;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.common.CommonParams;
import com.sankuai.waimai.mach.log.MachLog;
import com.sankuai.waimai.mach.manager.BundleHelper;
import com.sankuai.waimai.mach.manager.Environment2;
import com.sankuai.waimai.mach.manager.TemplateManager;
import com.sankuai.waimai.mach.manager.download.update.BundleInfo;
import com.sankuai.waimai.mach.utils.MachUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

/**
 * Mach模板缓存管理：查询本地缓存模板，并加载/解压预置模板
 */
public final class TemplateCacheManager {

    /**
     * When PatchProxy.isSupport reports a patch registered here, a method skips its body and
     * returns PatchProxy.accessDispatch's value instead; the anonymous filters below consult this
     * same outer field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies getFilesDir for the downloaded cache root and getCacheDir for the extracted preset
     * root.
     */
    private Context appContext;
    /**
     * Only PROD and TEST are handled, picking the prod or test subdirectory; any other value makes
     * getCacheRootDir and getPresetRootDir throw and getAssetRootDir return null.
     */
    private Environment2 env;

    public TemplateCacheManager(Context context, Environment2 env) {
        if (PatchProxy.isSupport(new Object[]{context, env}, this, changeQuickRedirect, false, "db4931a786baba20b651143fd3f4909d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, env}, this, changeQuickRedirect, false, "db4931a786baba20b651143fd3f4909d");
        } else {
            // context must be non-null; only its application context is kept, so this manager
            // holds no shorter-lived context.
            this.appContext = context.getApplicationContext();
            this.env = env;
        }
    }

    /**
     * 获取缓存的模板
     *
     * @param machId 待查询的模板ID
     * @return LoadResult 查询结果
     */
    @NonNull
    public final LoadResult getCachedTemplate(String machId) {
        if (PatchProxy.isSupport(new Object[]{machId}, this, changeQuickRedirect, false, "f8bc8e65959c69b7d46b8b113fbedeb9", 4611686018427387904L)) {
            return (LoadResult) PatchProxy.accessDispatch(new Object[]{machId}, this, changeQuickRedirect, false, "f8bc8e65959c69b7d46b8b113fbedeb9");
        }
        // Status codes: 0 for an empty id, 2 while TemplateManager's debug flag is set, 3 while
        // downloading, 4 for a missing or empty cache root, 6 when no machId entry exists;
        // otherwise findValidVersion decides.
        LoadResult result = new LoadResult();
        if (TextUtils.isEmpty(machId)) {
            result.status = 0;
            return result;
        }
        TemplateManager manager = TemplateManager.getInstance();

        //本地无缓存时，检查是否正在请求更新接口或正在下载
        if (!isTemplateCached(machId)) {
            // The debug and download checks run only for ids that isTemplateCached rejects; a
            // cached id goes straight to the disk scan even while the downloader is busy with it.
            if (manager.debug) {
                if (isDebugMode()) {
                    Log.e("MachCacheManager", "当前正在请求CheckUpdate接口");
                }
                result.status = 2;
                return result;
            }
            if (manager.downloader.isDownloading(machId)) {
                if (isDebugMode()) {
                    Log.e("MachCacheManager", "当前模板[" + machId + "]正在下载中");
                }
                result.status = 3;
                return result;
            }
        }
        String cacheDir = getCacheRootDir();
        File dirFile = new File(cacheDir);
        // listFiles returns null when the root is missing, not a directory or unreadable, and the
        // next check treats that like an empty root.
        File[] files = dirFile.listFiles();
        int len;
        if (files == null || (len = files.length) == 0) {
            if (isDebugMode()) {
                Log.e("MachCacheManager", "当前模板[" + machId + "]在缓存目录中不存在");
            }
            result.status = 4;
            return result;
        }
        // Names are compared exactly and case-sensitively; the first entry equal to machId goes to
        // findValidVersion, and a plain file of that name ends there as status 4 because it cannot
        // be listed.
        for (int i = 0; i < len; i++) {
            File file = files[i];
            String dirName = file.getName();
            if (machId.equals(dirName)) {
                return findValidVersion(file, result, machId);
            }
        }
        result.status = 6;
        if (isDebugMode()) {
            Log.e("MachCacheManager", "当前模板[" + machId + "]在缓存目录中不存在");
        }
        return result;
    }

    /**
     * Builds filesDir/mach/template/prod or .../test from env; the IllegalArgumentException for
     * any other env is not caught by getCachedTemplate, isTemplateCached or isBundleCached.
     */
    @NonNull
    private String getCacheRootDir() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7651d4fdf062aab41eda72cc2abdacbd", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7651d4fdf062aab41eda72cc2abdacbd");
        }
        String cacheDir;
        if (Environment2.PROD.equals(env)) {
            cacheDir = appContext.getFilesDir() + File.separator + "mach" + File.separator + "template" + File.separator + "prod";
        } else if (Environment2.TEST.equals(env)) {
            cacheDir = appContext.getFilesDir() + File.separator + "mach" + File.separator + "template" + File.separator + "test";
        } else {
            throw new IllegalArgumentException("查询MachBundle缓存异常，请指定MachEnv环境参数！");
        }
        return cacheDir;
    }

    /**
     * Scans parent's version directories in listFiles order, which Java does not guarantee, and
     * returns at the first valid one, so with several valid versions the pick is not fixed.
     * Success is marked only by result.bundle being set; status is not reset, so it may still read
     * 5 from a directory skipped earlier. An empty or unlistable parent gives status 4.
     */
    private LoadResult findValidVersion(File parent, LoadResult result, String machId) {
        if (PatchProxy.isSupport(new Object[]{parent, result, machId}, this, changeQuickRedirect, false, "f31bc41f4fad42273de020907b9faa0f", 4611686018427387904L)) {
            return (LoadResult) PatchProxy.accessDispatch(new Object[]{parent, result, machId}, this, changeQuickRedirect, false, "f31bc41f4fad42273de020907b9faa0f");
        }
        File[] files = parent.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file != null && file.isDirectory()) {
                    //隐藏文件不注入
                    if (MachUtils.isHiddenFile(file)) {
                        continue;
                    }
                    //进入该版本目录，检查文件完整性
                    String nameVersion = file.getName();
                    String[] splits = nameVersion.split("@");
                    if (splits.length < 2) {
                        result.status = 5;
                        if (isDebugMode()) {
                            Log.e("MachCacheManager", "id为[" + parent.getName() + "]的模板[" + file.getName() + "]缺乏版本信息");
                        }
                        continue;
                    }
                    BundleEntry entry = new BundleEntry();
                    entry.name = splits[0];
                    entry.version = splits[1];
                    entry.dirPath = file.getAbsolutePath();
                    // Only the exact names template.json, app.js and data.json are recorded;
                    // absent files leave their path null, and nested folders are not searched.
                    File[] bundleFiles = file.listFiles();
                    if (bundleFiles != null && bundleFiles.length > 0) {
                        for (File item : bundleFiles) {
                            if ("template.json".equals(item.getName())) {
                                entry.templatePath = item.getAbsolutePath();
                            } else if ("app.js".equals(item.getName())) {
                                entry.appJsPath = item.getAbsolutePath();
                            } else if ("data.json".equals(item.getName())) {
                                entry.dataJsonPath = item.getAbsolutePath();
                            }
                        }
                    }
                    //template.json须存在且非空
                    boolean valid;
                    // A patch registered on BundleEntry can replace the validity test; without
                    // one, only template.json is checked, so a version lacking app.js or data.json
                    // still counts as valid.
                    if (PatchProxy.isSupport(new Object[0], entry, BundleEntry.changeQuickRedirect, false, "eb63c8e9acd2b6849cc08ab871192699", 4611686018427387904L)) {
                        valid = (Boolean) PatchProxy.accessDispatch(new Object[0], entry, BundleEntry.changeQuickRedirect, false, "eb63c8e9acd2b6849cc08ab871192699");
                    } else if (!MachUtils.isEmpty(entry.templatePath)) {
                        File templateFile = new File(entry.templatePath);
                        valid = templateFile.exists() && templateFile.isFile() && templateFile.length() > 0L;
                    } else {
                        valid = false;
                    }
                    if (valid) {
                        // Returning here means later directories are never examined once one
                        // version passes.
                        result.bundle = new CachedTemplate(entry, machId);
                        return result;
                    } else {
                        result.status = 5;
                        if (isDebugMode()) {
                            Log.e("MachCacheManager", "id为[" + parent.getName() + "]的模板[" + file.getName() + "]无效");
                        }
                    }
                }
            }
        } else {
            // Reached when parent is empty, unlistable or a plain file.
            result.status = 4;
        }
        return result;
    }

    /**
     * 查询Bundle是否在本地缓存中，只考虑本地缓存目录，不考虑预置目录
     *
     * @param id bundle id
     * @return true 本地存在  false 不存在
     */
    public final boolean isTemplateCached(String id) {

        // Looser than findValidVersion: any non-hidden subdirectory of root/id holding an entry
        // named template.json counts, whatever its size and whether its name has an @ version
        // part. getCachedTemplate relies on this answer to decide whether to skip its debug and
        // download checks.
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, false, "8deaa0dac5eba686a31e81dbadf0c2c3", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, false, "8deaa0dac5eba686a31e81dbadf0c2c3");
        }
        if (TextUtils.isEmpty(id)) {
            return false;
        }

        String cacheRoot = getCacheRootDir();
        File parent = new File(cacheRoot);
        // A missing root means nothing has been cached for this env, so there is nothing to list.
        if (!parent.exists()) {
            return false;
        }
        File[] files = parent.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                String dirName = file.getName();
                // Only the first entry named id is inspected; a plain file of that name yields
                // false through containsTemplateJson's isDirectory check.
                if (id.equals(dirName)) {
                    return containsTemplateJson(file);
                }
            }
        }
        return false;
    }

    /**
     * Returns true as soon as one non-hidden version directory directly contains an entry named
     * template.json; the filter looks at names only, so neither that entry's type nor its length
     * matters.
     */
    private boolean containsTemplateJson(File parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, false, "cdbc686b6a40e489a71f6758cde0f1c1", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, false, "cdbc686b6a40e489a71f6758cde0f1c1");
        }
        if (parent == null) {
            return false;
        }
        if (!parent.isDirectory()) {
            return false;
        }
        File[] files = parent.listFiles();
        if (files == null || files.length == 0) {
            return false;
        }
        for (File file : files) {
            if (file != null && file.isDirectory()) {
                //隐藏文件不注入
                if (MachUtils.isHiddenFile(file)) {
                    continue;
                }
                File[] jsonFiles = file.listFiles(new FilenameFilter() {
                    @Override
                    public final boolean accept(File dir, String name) {
                        if (PatchProxy.isSupport(new Object[]{dir, name}, this, changeQuickRedirect, false, "b5a46c9adc0d2b6cd756bb486eadd582", 4611686018427387904L)) {
                            return (Boolean) PatchProxy.accessDispatch(new Object[]{dir, name}, this, changeQuickRedirect, false, "b5a46c9adc0d2b6cd756bb486eadd582");
                        }
                        return name.equals("template.json");
                    }
                });
                if (jsonFiles != null && jsonFiles.length > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 查询BundleInfo对应的模板缓存情况
     *
     * @param bundleInfo 待查询的bundle
     * @return true 对应版本已缓存且template.json非空
     */
    public final boolean isBundleCached(BundleInfo bundleInfo) {
        if (PatchProxy.isSupport(new Object[]{bundleInfo}, this, changeQuickRedirect, false, "782ca48c3ff71156d70766740762db9d", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{bundleInfo}, this, changeQuickRedirect, false, "782ca48c3ff71156d70766740762db9d");
        }
        String cacheDir = getCacheRootDir();
        File dirFile = new File(cacheDir, bundleInfo.getMachId());
        if (!dirFile.exists()) {
            return false;
        }
        File[] files = dirFile.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file != null && file.isDirectory()) {
                    //隐藏文件不注入
                    if (MachUtils.isHiddenFile(file)) {
                        continue;
                    }
                    //进入该版本目录，检查文件完整性
                    String nameVersion = file.getName();
                    String[] splits = nameVersion.split("@");
                    if (splits.length >= 2 && TextUtils.equals(bundleInfo.getName(), splits[0]) && TextUtils.equals(BundleHelper.getBundleVersion(bundleInfo), splits[1])) {
                        File[] templates = file.listFiles(new FilenameFilter() {
                            @Override
                            public final boolean accept(File dir, String name) {

                                if (PatchProxy.isSupport(new Object[]{dir, name}, this, changeQuickRedirect, false, "ae226b11cf1a47a9fcd8320b09f87218", 4611686018427387904L)) {
                                    return (Boolean) PatchProxy.accessDispatch(new Object[]{dir, name}, this, changeQuickRedirect, false, "ae226b11cf1a47a9fcd8320b09f87218");
                                }
                                return name.equals("template.json");
                            }
                        });
                        if (templates != null && templates.length > 0) {
                            // The filter admits only the name template.json, so at most one entry
                            // comes back per directory; if it is empty, scanning moves on to the
                            // next directory.
                            File template = templates[0];
                            if (template.length() > 0) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 优先获取已解压到cache中的预置模板，然后才从assets加载预置模板，都失败时返回带错误码的结果，不会报错
     *
     * @param machId machId
     * @return LoadResult
     */
    public final LoadResult getTemplate(String machId) {
        // The files-dir cache is not consulted here. A preset directory that exists but holds no
        // valid version still leads to a fresh extraction whose result replaces the earlier one.
        // An unset env throws from findCachedPreset before any fallback.
        if (PatchProxy.isSupport(new Object[]{machId}, this, changeQuickRedirect, false, "3011dc9ebb5fb2efc2441dfe4b3c5e24", 4611686018427387904L)) {
            return (LoadResult) PatchProxy.accessDispatch(new Object[]{machId}, this, changeQuickRedirect, false, "3011dc9ebb5fb2efc2441dfe4b3c5e24");
        }
        LoadResult result = findCachedPreset(machId);
        if (result == null || result.bundle == null) {
            result = loadPresetTemplate(machId);
        }
        return result;
    }

    @NonNull
    private LoadResult loadPresetTemplate(String machId) {
        if (PatchProxy.isSupport(new Object[]{machId}, this, changeQuickRedirect, false, "a2f131f0ca810fef668c88796d8a778a", 4611686018427387904L)) {
            return (LoadResult) PatchProxy.accessDispatch(new Object[]{machId}, this, changeQuickRedirect, false, "a2f131f0ca810fef668c88796d8a778a");
        }
        // Error codes: 5 when env gives no asset root or any exception is caught, 2 when the asset
        // directory is empty or its first entry is not a zip, 3 when unzipping throws IOException,
        // 4 when the extracted template content is empty. On success errorCode stays 0 and bundle
        // is set.
        LoadResult result = new LoadResult();

        try {
            // Assets come from CommonParams' context, not appContext; a failure there is thrown
            // inside the try and ends as errorCode 5.
            AssetManager assets = CommonParams.getInstance().context.getResources().getAssets();
            String dir = getAssetTemplateDir(machId);
            //如果不存在assets文件夹，或者assets文件夹内没有任何子目录

            if (TextUtils.isEmpty(dir)) {
                result.errorCode = 5;
                return result;
            }
            // Only items[0] is used later, so when a directory has several entries the outcome
            // depends on the order AssetManager.list returns them in.
            String[] items = assets.list(dir);
            if (MachUtils.isEmptyArray(items) || items.length == 0) {
                result.errorCode = 2;
                return result;
            }
            //查看zip包是否存在，存在才返回数据
            String zipFileName = items[0];
            if (TextUtils.isEmpty(zipFileName) || !zipFileName.endsWith(".zip")) {
                result.errorCode = 2;
                return result;
            }

            String fileName = getAssetZipPath(machId, zipFileName);

            //解压目标目录：预置缓存目录/machId/去掉前缀和后缀的zip名
            String destDir = getPresetTemplateDir(machId) + File.separator + getVersionNameWithoutSuffix(zipFileName);

            try {
                BundleHelper.unzipAsset(assets, fileName, destDir);

            } catch (IOException e) {
                result.errorCode = 3;
                return result;
            }

            // Paths are filled in by convention without checking that the files exist; name and
            // version stay null when the zip name has fewer than three @ segments.
            BundleEntry entry = new BundleEntry();
            String[] nameAndVersion = getNameAndVersion(zipFileName);
            if (!MachUtils.isEmptyArray(nameAndVersion) && nameAndVersion.length == 2) {
                entry.name = nameAndVersion[0];
                entry.version = nameAndVersion[1];
            }
            entry.dirPath = destDir;
            entry.templatePath = destDir + File.separator + "template.json";
            entry.appJsPath = destDir + File.separator + "app.js";
            entry.dataJsonPath = destDir + File.separator + "data.json";
            CachedTemplate cachedTemplate = new CachedTemplate(entry, machId);
            // Success is judged by CachedTemplate's templateContent, so a zip without usable
            // template content yields errorCode 4 while its extracted files stay on disk.
            if (!TextUtils.isEmpty(cachedTemplate.templateContent)) {
                result.bundle = cachedTemplate;
            } else {
                result.errorCode = 4;
            }

        } catch (Exception e) {
            // Any exception, including a StringIndexOutOfBoundsException from zip-name parsing, is
            // logged through MachLog and mapped to errorCode 5 rather than rethrown.
            MachLog.error("MachCacheManager", new String[]{"加载内置模板失败::" + Log.getStackTraceString(e)});
            result.errorCode = 5;
        }
        return result;
    }

    private String getAssetZipPath(String machId, String zipFileName) {
        if (PatchProxy.isSupport(new Object[]{machId, zipFileName}, this, changeQuickRedirect, false, "9bd1794343d8b5a2c55a2423b9e02349", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{machId, zipFileName}, this, changeQuickRedirect, false, "9bd1794343d8b5a2c55a2423b9e02349");
        }
        // Joins machId's asset directory with the zip name that AssetManager.list reported.
        return getAssetTemplateDir(machId) + File.separator + zipFileName;
    }

    /**
     * 预置模板的解压目录，不存在则创建，已存在则先清理
     */
    private String getPresetTemplateDir(String machId) {
        if (PatchProxy.isSupport(new Object[]{machId}, this, changeQuickRedirect, false, "7961ec985f1cc2c4ae4d8ebf706d11c7", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{machId}, this, changeQuickRedirect, false, "7961ec985f1cc2c4ae4d8ebf706d11c7");
        }
        if (TextUtils.isEmpty(getPresetRootDir())) {
            return null;
        }
        // An absent directory is created; an existing one is first passed to MachUtils.deleteFile,
        // so a new extraction does not sit beside earlier preset content for this machId.
        File dir = new File(getPresetRootDir(), machId);
        if (!dir.exists()) {
            dir.mkdir();
        } else {
            MachUtils.deleteFile(dir.getAbsolutePath());
        }
        return dir.getAbsolutePath();
    }

    /**
     * Returns machId's asset directory, or null when env is neither PROD nor TEST;
     * loadPresetTemplate maps that null to errorCode 5.
     */
    @Nullable
    private String getAssetTemplateDir(String machId) {
        if (PatchProxy.isSupport(new Object[]{machId}, this, changeQuickRedirect, false, "8e8a72479a884ac1df9c09db739d9e85", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{machId}, this, changeQuickRedirect, false, "8e8a72479a884ac1df9c09db739d9e85");
        }
        //资源根目录
        String assetRootDir = getAssetRootDir();
        if (TextUtils.isEmpty(assetRootDir)) {
            return null;
        }
        return assetRootDir + File.separator + machId;
    }

    /**
     * Paths are relative to the assets root and mirror the files-dir layout; unlike
     * getCacheRootDir, an unknown env returns null here instead of throwing.
     */
    private String getAssetRootDir() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3580a38f22ca537213dd8bb01dd656b6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3580a38f22ca537213dd8bb01dd656b6");
        }
        String assetRootDir;
        if (Environment2.PROD.equals(env)) {
            assetRootDir = "mach" + File.separator + "template" + File.separator + "prod";
        } else if (Environment2.TEST.equals(env)) {
            assetRootDir = "mach" + File.separator + "template" + File.separator + "test";
        } else {
            return null;
        }
        return assetRootDir;
    }

    /**
     * Returns null when the preset root or its machId entry is missing, which makes getTemplate
     * extract again. Otherwise the entry goes through the same findValidVersion check as the
     * files-dir cache.
     */
    private LoadResult findCachedPreset(String machId) {
        if (PatchProxy.isSupport(new Object[]{machId}, this, changeQuickRedirect, false, "a2c5d5ecf326b3f6dd623712435f2f4e", 4611686018427387904L)) {
            return (LoadResult) PatchProxy.accessDispatch(new Object[]{machId}, this, changeQuickRedirect, false, "a2c5d5ecf326b3f6dd623712435f2f4e");
        }
        String cacheRoot = getPresetRootDir();
        File parent = new File(cacheRoot);
        if (!parent.exists()) {
            return null;
        }
        String[] files = parent.list(new FilenameFilter() {
            @Override
            public final boolean accept(File dir, String name) {
                if (PatchProxy.isSupport(new Object[]{dir, name}, this, changeQuickRedirect, false, "76de8d77b20fac57267a0bb4888832f0", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{dir, name}, this, changeQuickRedirect, false, "76de8d77b20fac57267a0bb4888832f0");
                }
                // machId is captured from the enclosing method; since names within one directory
                // are unique, at most one entry passes.
                return machId.equals(name);
            }
        });
        if (MachUtils.isEmptyArray(files)) {
            return null;
        }
        String cacheTemplate = files[0];
        if (TextUtils.isEmpty(cacheTemplate)) {
            return null;
        }
        return findValidVersion(new File(parent, cacheTemplate), new LoadResult(), machId);
    }

    private String getVersionNameWithoutSuffix(String presetVersionName) {
        if (PatchProxy.isSupport(new Object[]{presetVersionName}, this, changeQuickRedirect, false, "24ba4ded6e37fded7a77e3b5148a87a6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{presetVersionName}, this, changeQuickRedirect, false, "24ba4ded6e37fded7a77e3b5148a87a6");
        }
        if (TextUtils.isEmpty(presetVersionName)) {
            return null;
        }
        int end = presetVersionName.lastIndexOf(".");
        String versionName = presetVersionName.substring(0, end);
        if (TextUtils.isEmpty(versionName)) {
            return null;
        }
        int atIndex = versionName.indexOf("@");
        return versionName.substring(atIndex + 1);
    }

    private String[] getNameAndVersion(String presetVersionName) {
        if (PatchProxy.isSupport(new Object[]{presetVersionName}, this, changeQuickRedirect, false, "566d11472e15e945d0d6c39169b99854", 4611686018427387904L)) {
            return (String[]) PatchProxy.accessDispatch(new Object[]{presetVersionName}, this, changeQuickRedirect, false, "566d11472e15e945d0d6c39169b99854");
        }
        if (MachUtils.isEmpty(presetVersionName)) {
            return null;
        }
        String[] items = presetVersionName.split("@");
        if (items.length < 3) {
            return null;
        }
        String[] result = new String[2];
        result[0] = items[1];
        String versionStr = items[2];
        int dotIndex = versionStr.lastIndexOf(".");
        result[1] = versionStr.substring(0, dotIndex);
        return result;
    }

    /**
     * Extracted presets live under getCacheDir rather than getFilesDir. Android may clear that
     * directory, and getTemplate handles this by extracting again when findCachedPreset finds
     * nothing.
     */
    private String getPresetRootDir() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b94edcb4c94a9ccb8e6ce8669bd69f41", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b94edcb4c94a9ccb8e6ce8669bd69f41");
        }

        String cacheDir;
        if (Environment2.PROD.equals(env)) {
            cacheDir = appContext.getCacheDir() + File.separator + "mach-preset" + File.separator + "template" + File.separator + "prod";
        } else if (Environment2.TEST.equals(env)) {
            cacheDir = appContext.getCacheDir() + File.separator + "mach-preset" + File.separator + "template" + File.separator + "test";
        } else {
            throw new IllegalArgumentException("查询MachBundle缓存异常，请指定MachEnv环境参数！");
        }
        return cacheDir;
    }

    /**
     * Gates only the Log.e diagnostics in this class, using TemplateManager's logEnabled flag.
     */
    private boolean isDebugMode() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "42257fd1db9ef6e5fef66346c97a0dff", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "42257fd1db9ef6e5fef66346c97a0dff")).booleanValue() : TemplateManager.getInstance().logEnabled;
    }

    /**
     * Delivers a load outcome as either a non-null CachedTemplate or a non-null CacheException.
     */
    public interface LoadCallback {
        void onSuccess(@NonNull CachedTemplate template);

        void onFailure(@NonNull CacheException e);
    }
}
