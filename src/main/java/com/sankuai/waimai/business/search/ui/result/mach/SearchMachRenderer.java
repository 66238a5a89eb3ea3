/*
 * Turns a search-result item into a Mach pre-render result. It reuses a template the recycler
 * already holds, or loads one from TemplateManager, builds a Mach instance with search-specific
 * providers and registers it. It then merges search state from SearchShareData into the bound data
 * and pre-renders. One static render listener and one static monitor are shared by every Mach
 * built here. A missing template, a successful pre-render and a failed pre-render are each
 * recorded in ErrorCodeMapper, and the failures are also reported through LogReporter.
 */
package com.sankuai.waimai.business.search.ui.result.mach;

import android.app.Activity;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.ui.SearchShareData;
import com.sankuai.waimai.mach.EventHandler;
import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.manager.TemplateManager;
import com.sankuai.waimai.mach.manager.cache.CachedTemplate;
import com.sankuai.waimai.mach.recycler.MachRecyclerManager;
import com.sankuai.waimai.mach.recycler.PreRenderResult;
import com.sankuai.waimai.platform.capacity.log.ErrorCodeMapper;
import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.platform.mach.monitor.MachMonitor;
import com.sankuai.waimai.platform.mach.statistics.LogBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class SearchMachRenderer {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set as the render listener of every Mach built below, so this one object serves all search
     * templates.
     */
    private static SearchMachListener machCallback = new SearchMachListener();
    /**
     * Passed to every SearchTemplateProvider created below; its label matches the business path
     * used in the ErrorCodeMapper records.
     */
    private static MachMonitor monitor = new MachMonitor("wm-search-result");

    /**
     * 渲染一个mach模板  如果templateId和RecyclerView的对应的缓存templateId一样则直接复用，不同则在本地缓存模板中找对应模板
     *
     * @param recycler    moduleData
     * @param templateId  模板id
     * @param activity    activity
     * @param data        需要绑定的数据
     * @param rawData     接口原数据(上报用)
     * @param count       传给预渲染的数量
     * @param itemId      外部item的id(当前未使用)
     * @param eventHandler 交互处理回来
     * @param extraMachEnvProvider 额外的环境变量
     * @return 渲染结果，模板id为空或模板不可用时返回null
     */
    public static PreRenderResult renderTemplate(@NonNull MachRecyclerManager recycler,
                                        @Nullable String templateId, @NonNull Activity activity,
                                        @NonNull Map<String, Object> data,
                                        @NonNull String rawData, int count, int itemId,
                                        EventHandler eventHandler, @Nullable Map<String, Object> extraMachEnvProvider) {
        //如果mach引擎缓存Recycler不为空，同时模板id相同 则直接从缓存中取
        Object[] objects = {recycler, templateId, activity, data, rawData, count, 0, eventHandler, extraMachEnvProvider};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If PatchProxy supports this static call, its result is returned and none of the
        // rendering below runs.
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "3e97e1803d4b9c9a3856e9c4217669e7", 4611686018427387904L)) {
            return (PreRenderResult) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "3e97e1803d4b9c9a3856e9c4217669e7");
        }
        // A null or empty templateId returns null before any lookup or reporting, so callers get
        // null both here and when the template cannot be loaded.
        if (TextUtils.isEmpty(templateId)) {
            return null;
        }

        //1. 初始化mach引擎(如果mach引擎缓存Recycler为空，或者模板id不同 则需要重新初始化)
        //如果缓存id与requset的id相同 则直接从缓存中取
        if (recycler.hasTemplate(templateId)) {
            TemplateUsageTracker.recordUsage(templateId);
        } else {
            //方法2：从本地缓存中查找对应模板
            CachedTemplate template = TemplateManager.getInstance().getTemplate(templateId);
            // A missing or invalid cached template stops rendering: the failure is reported and
            // null is returned, and no Mach is built or registered.
            if (template == null || !template.isValid()) {
                //模板加载失败上报
                Object[] failedArgs = {templateId};
                ChangeQuickRedirect trackerRedirect = TemplateUsageTracker.patchRedirect;
                if (PatchProxy.isSupport(failedArgs, null, trackerRedirect, true, "7771569c0e33b8083041cd049bf7c887", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(failedArgs, null, trackerRedirect, true, "7771569c0e33b8083041cd049bf7c887");
                } else {
                    // Records code 17805 with the current elapsedRealtime under the
                    // wm-search-result business path, then sends an error log and a case log, both
                    // carrying the template id.
                    ErrorCodeMapper.getInstance()
                            .record(17805, "mach/business/wm-search-result", SystemClock.elapsedRealtime());
                    // JSONObject.put can throw JSONException; any exception while building or
                    // sending these reports is swallowed, so reporting cannot prevent the null
                    // return.
                    try {
                        JSONObject loadInfo = new JSONObject();
                        loadInfo.put("template_id", templateId);
                        LogReporter.reportError(new LogBuilder()
                                .setTag("mach_load_search").setMessage("template download failed").setDetail(loadInfo.toString()).build());
                        JSONObject caseInfo = new JSONObject();
                        caseInfo.put("template_id", templateId);
                        caseInfo.put("case_tag", "loadTemplateFailed");
                        LogReporter.reportCase(new LogBuilder()
                                .setTag("mach_search").setDetail(caseInfo.toString()).build());
                    } catch (Exception e) {
                        //上报异常忽略
                    }
                }
                return null;
            }
            // Reached only after the validity check passed, so failed loads are not counted as
            // usage.
            TemplateUsageTracker.recordUsage(templateId);
            //初始化Mach数据
            Mach.Builder builder = new Mach.Builder();
            builder.activity = activity;
            builder.templateProvider = new SearchTemplateProvider(templateId, monitor);
            builder.imageBinder = new SearchImageLoader();
            builder.typefaceProvider = new SearchTypefaceProvider();
            builder.renderListener = machCallback;
            // A null eventHandler falls back to DefaultMachHandler, so the built Mach always has a
            // handler.
            builder.eventHandler = eventHandler == null ? new DefaultMachHandler() : eventHandler;//客户端自定义的响应
            Mach mach = builder.build();
            //保存在recycler中,会对mach进行缓存
            mach.initWithBundle(activity, null, template);
            recycler.registerTemplate(mach, template, template.entry);
        }
        //构建搜索环境变量
        Object[] envArgs = {activity, extraMachEnvProvider};
        ChangeQuickRedirect envRedirect = patchRedirect;
        Map<String, Object> env;
        // The environment map comes from a PatchProxy dispatch when one is supported; otherwise it
        // is built fresh on each call from this activity's SearchShareData.
        if (PatchProxy.isSupport(envArgs, null, envRedirect, true, "eca0382cbc461915e75cca61debecaa7", 4611686018427387904L)) {
            env = (Map<String, Object>) PatchProxy.accessDispatch(envArgs, null, envRedirect, true, "eca0382cbc461915e75cca61debecaa7");
        } else {
            SearchShareData shareData = SearchShareData.getInstance(activity);
            env = new HashMap<>();
            // Caller extras go in first, so a search key written afterwards replaces a caller
            // value with the same name; for example, an extra "keyword" entry is overwritten by
            // shareData.keyword.
            if (extraMachEnvProvider != null) {
                env.putAll(extraMachEnvProvider);
            }
            env.put("qw_type_id", shareData.queryWordTypeId);
            env.put("stid", shareData.stid);
            env.put("keyword", shareData.keyword);
            env.put("label_word", shareData.labelWord);
            env.put("template_type", shareData.templateType);
            env.put("search_log_id", shareData.searchLogId);
            env.put("cat_id", shareData.categoryId);
            env.put("sort_type", shareData.sortType);
            env.put("spu_mode", shareData.spuMode);
            // Only the two filter fields are defaulted, with null turned into an empty string; the
            // other fields are stored as they are, null included.
            env.put("filter_codes", shareData.filterCodes == null ? "" : shareData.filterCodes);
            env.put("filter_mapping", shareData.filterMapping == null ? "" : shareData.filterMapping);
        }
        //把env保存在data中
        data.put("mach_custom_env_value", env);
        //环境变量
        //4. render
        PreRenderResult holder = recycler.preRender(templateId, data, count, 0);
        // The caller's data map has just been changed to hold env under mach_custom_env_value, and
        // preRender received it with count and 0. The result counts as success only when both the
        // holder and its renderNode are non-null.
        if (holder != null && holder.renderNode != null) {
            //预渲染成功上报
            Object[] successArgs = new Object[0];
            ChangeQuickRedirect trackerRedirect = TemplateUsageTracker.patchRedirect;
            if (PatchProxy.isSupport(successArgs, null, trackerRedirect, true, "3960348ef967ad4c9d01652d57fc140e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(successArgs, null, trackerRedirect, true, "3960348ef967ad4c9d01652d57fc140e");
            } else {
                // On success, code 17800 is recorded with elapsedRealtime and no log is sent.
                ErrorCodeMapper.getInstance()
                        .record(17800, "mach/business/wm-search-result", SystemClock.elapsedRealtime());
            }
        } else {
            //预渲染失败上报
            Object[] failedArgs = {templateId, rawData};
            ChangeQuickRedirect trackerRedirect = TemplateUsageTracker.patchRedirect;
            if (PatchProxy.isSupport(failedArgs, null, trackerRedirect, true, "3b9889a8c16d14bae49d71b7bb1530b3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(failedArgs, null, trackerRedirect, true, "3b9889a8c16d14bae49d71b7bb1530b3");
            } else {
                // On failure, code 17801 is recorded, and a case log is sent that holds the raw
                // response data next to the template id; JSON or reporting errors are ignored.
                ErrorCodeMapper.getInstance()
                        .record(17801, "mach/business/wm-search-result", SystemClock.elapsedRealtime());
                try {
                    JSONObject caseInfo = new JSONObject();
                    caseInfo.put("template_id", templateId);
                    caseInfo.put("case_tag", "preRenderFailed");
                    caseInfo.put("data", rawData);
                    LogReporter.reportCase(new LogBuilder()
                            .setTag("mach_search").setDetail(caseInfo.toString()).build());
                } catch (Exception e) {
                    //上报异常忽略
                }
            }
        }
        // The holder is returned unchanged even after a failure, so it may be null or carry a null
        // renderNode, and callers must check both.
        return holder;
    }
}
