/*
 * Registers Mach feed templates with a MachRecyclerManager, pre-renders feed items from them, and
 * decides whether the Mach feed is enabled. The first time an id is seen, preRender fetches the
 * cached template from TemplateManager, builds a Mach instance wired to this package's image,
 * event and typeface handlers, and registers it; later calls reuse that registration. Each
 * pre-render outcome records an error code, and failures also send a case report. The event
 * listener stored by init is baked into each template when it registers, so a template registered
 * before init keeps a null listener. Enablement comes from a debug shared-preference switch or the
 * feed A/B strategy.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.mach;

import android.app.Activity;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.abtest.PageAbTest;
import com.sankuai.waimai.foundation.core.AppDebug;
import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.manager.TemplateManager;
import com.sankuai.waimai.mach.manager.cache.CachedTemplate;
import com.sankuai.waimai.mach.recycler.MachRecyclerManager;
import com.sankuai.waimai.mach.recycler.PreRenderResult;
import com.sankuai.waimai.platform.capacity.log.ErrorCodeMapper;
import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.mach.statistics.MachLogBuilder;

import java.util.Map;

import org.json.JSONObject;

public final class MachTemplateManager {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created lazily by init or preRender, whichever runs first, and kept for the lifetime of this
     * manager along with every template registered in it.
     */
    public MachRecyclerManager recycler;
    private FoodReunionMachLogReporter templateListener;
    /**
     * Set true by both the constructor and init; canUseMach requires it.
     */
    private boolean ready;

    public MachTemplateManager() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "42afb7933459c08e9ffd3c1e82aaa43e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "42afb7933459c08e9ffd3c1e82aaa43e");
        } else {
            this.ready = true;
        }
    }

    /**
     * Creates the recycler if needed and stores the listener. Repeated calls keep the existing
     * recycler and its templates, and a new listener reaches only templates registered after the
     * call.
     */
    public final void init(FoodReunionMachLogReporter foodReunionMachLogReporter) {
        Object[] args = {foodReunionMachLogReporter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9c2ad057cea80e23153c3f4c6ee14aa4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9c2ad057cea80e23153c3f4c6ee14aa4");
            return;
        }
        if (this.recycler == null) {
            this.recycler = new MachRecyclerManager();
        }
        this.ready = true;
        this.templateListener = foodReunionMachLogReporter;
    }

    /**
     * Returns null for an empty id or an unusable template. A non-null result can still have null
     * renderNode, so callers must check both.
     */
    @Nullable
    public final PreRenderResult preRender(Activity activity, String templateId, Map<String, Object> dataMap, String rawData, int index,
            int reserved) {
        Object[] args = {activity, templateId, dataMap, rawData, Integer.valueOf(index), 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6c7fcbaa9ffac7986341dff82dd6fe39", 4611686018427387904L)) {
            return (PreRenderResult) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6c7fcbaa9ffac7986341dff82dd6fe39");
        } else if (TextUtils.isEmpty(templateId)) {
            return null;
        } else {
            // Recycler creation and template registration run under the instance lock, so
            // concurrent calls cannot register the same id twice; the pre-render itself runs after
            // the lock is released.
            synchronized (this) {
                if (this.recycler == null) {
                    this.recycler = new MachRecyclerManager();
                }
                if (!this.recycler.hasTemplate(templateId)) {
                    MachFeedErrorListener machFeedErrorListener = new MachFeedErrorListener(templateId);
                    // Only the locally cached template is used. A null or invalid one records code
                    // 17805, reports a download failure plus a loadTemplateFailed case, and
                    // returns null without registering, so the next call for this id tries again.
                    CachedTemplate template = TemplateManager.getInstance().getTemplate(templateId);
                    if (template == null || !template.isValid()) {
                        Object[] failArgs = {templateId};
                        ChangeQuickRedirect failRedirect = MachFeedLogger.patchRedirect;
                        if (PatchProxy.isSupport(failArgs, null, failRedirect, true, "22552ea52683269216965d9b3eed1199", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(failArgs, null, failRedirect, true, "22552ea52683269216965d9b3eed1199");
                        } else {
                            ErrorCodeMapper.getInstance().record(17805, "mach/business/mach_feed", SystemClock.elapsedRealtime());
                            try {
                                JSONObject json = new JSONObject();
                                json.put("template_id", templateId);
                                LogReporter.reportFailure(new MachLogBuilder().setCategory("mach_load_mach_feed").setMessage("template download failed").setDetails(json.toString()).build());
                                JSONObject caseJson = new JSONObject();
                                caseJson.put("template_id", templateId);
                                caseJson.put("case_tag", "loadTemplateFailed");
                                LogReporter.reportCase(new MachLogBuilder().setCategory("mach_goods_feed").setDetails(caseJson.toString()).build());
                            } catch (Exception ignored) {
                            }
                        }
                        return null;
                    }
                    // The template is usable here, so success is reported before the Mach instance
                    // is built.
                    MachFeedLogger.logTemplateDownloadSuccess(templateId);
                    Mach.Builder builder = new Mach.Builder();
                    builder.activity = activity;
                    builder.renderListener = machFeedErrorListener;
                    builder.imageBinder = new MachImageHandler();
                    builder.typefaceProvider = new AvenirTypefaceProvider();
                    builder.eventListener = this.templateListener;
                    // Each template gets new image and action handlers, bound to the activity
                    // passed on the call that first registers it.
                    builder.eventHandler = new MachActionHandler(activity);
                    Mach mach = builder.build();
                    mach.initWithBundle(activity, null, template);
                    // The template is registered under its entry, which makes hasTemplate true for
                    // this id on later calls.
                    this.recycler.registerTemplate(mach, template, template.entry);
                } else {
                    // For an already registered id, the success report is still sent on every
                    // call.
                    MachFeedLogger.logTemplateDownloadSuccess(templateId);
                }
            }
            PreRenderResult result = this.recycler.preRender(templateId, dataMap, index, 0);
            // A result with no render node counts as failure: code 17801 is recorded and a
            // preRenderFailed case with rawData is sent, yet the result is still returned to the
            // caller.
            if (result == null || result.renderNode == null) {
                Object[] failArgs = {templateId, rawData};
                ChangeQuickRedirect failRedirect = MachFeedLogger.patchRedirect;
                if (PatchProxy.isSupport(failArgs, null, failRedirect, true, "517bf356cda0c67f7d501a04ce70d324", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(failArgs, null, failRedirect, true, "517bf356cda0c67f7d501a04ce70d324");
                } else {
                    ErrorCodeMapper.getInstance().record(17801, "mach/business/mach_feed", SystemClock.elapsedRealtime());
                    try {
                        JSONObject json = new JSONObject();
                        json.put("template_id", templateId);
                        json.put("case_tag", "preRenderFailed");
                        json.put("data", rawData);
                        LogReporter.reportCase(new MachLogBuilder().setCategory("mach_goods_feed").setDetails(json.toString()).build());
                    } catch (Exception ignored) {
                    }
                }
            } else {
                Object[] successArgs = new Object[0];
                ChangeQuickRedirect successRedirect = MachFeedLogger.patchRedirect;
                if (PatchProxy.isSupport(successArgs, null, successRedirect, true, "8f58737bba71bdec536f738f230b52df", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(successArgs, null, successRedirect, true, "8f58737bba71bdec536f738f230b52df");
                } else {
                    // Code 17800 is recorded only when a render node was produced.
                    ErrorCodeMapper.getInstance().record(17800, "mach/business/mach_feed", SystemClock.elapsedRealtime());
                }
            }
            return result;
        }
    }

    /**
     * Silent form of the enablement check, used by canUseMach: it makes the same decision as
     * checkMachEnabled but reports nothing.
     */
    private boolean isMachEnabled() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2a1d76219d99e1addb71f106502c46ab", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2a1d76219d99e1addb71f106502c46ab")).booleanValue();
        }
        // On debug builds, the mach_food_reunion preference forces the feed on before the A/B
        // strategy is read.
        if (AppDebug.isDebug() && SpUtils.getBoolean(AppContextHolder.applicationContext, "mach_food_reunion", false)) {
            return true;
        }
        ABStrategy machFeedStrategy = PageAbTest.getMachFeedStrategy();
        if (machFeedStrategy != null && !StringUtils2.isEmpty(machFeedStrategy.expName)) {
            // Only group C enables the feed; for example, an expName of "B" returns false.
            return "C".equals(machFeedStrategy.expName);
        }
        // With no strategy, or a strategy with an empty experiment name, the feed stays enabled.
        return true;
    }

    /**
     * Makes the same decision as isMachEnabled, but also sends a notHitMachAB case when the user
     * is in a group other than C; the debug switch and a missing strategy send nothing.
     */
    public final boolean checkMachEnabled() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9b5699b59c0f62cd7840f526f78797e2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9b5699b59c0f62cd7840f526f78797e2")).booleanValue();
        }
        if (AppDebug.isDebug() && SpUtils.getBoolean(AppContextHolder.applicationContext, "mach_food_reunion", false)) {
            return true;
        }
        ABStrategy machFeedStrategy = PageAbTest.getMachFeedStrategy();
        if (machFeedStrategy != null && !StringUtils2.isEmpty(machFeedStrategy.expName)) {
            boolean equals = "C".equals(machFeedStrategy.expName);
            if (!equals) {
                MachFeedLogger.logNotHitMachAB();
            }
            return equals;
        }
        return true;
    }

    public final boolean canUseMach() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Combines the ready flag with isMachEnabled, so this check never sends an A/B-miss
        // report.
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "da8392f113854085ccaafe5b83d82dc1", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "da8392f113854085ccaafe5b83d82dc1")).booleanValue() : this.ready && isMachEnabled();
    }
}
