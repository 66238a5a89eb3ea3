/*
 * Static reporting helpers for the Mach goods feed. Each builds a small JSON detail object and
 * sends it through LogReporter as a MachLogBuilder entry. The invalid-template and A/B-miss paths
 * also record a numeric error code with ErrorCodeMapper, stamped with SystemClock.elapsedRealtime,
 * before building the JSON. Exceptions while building or sending the JSON are swallowed, so
 * callers never see one. The class holds no state of its own, and every method can be taken over
 * by a redirect in patchRedirect.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.mach;

import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.capacity.log.ErrorCodeMapper;
import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.mach.statistics.MachLogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public final class MachFeedLogger {
    public static ChangeQuickRedirect patchRedirect;

    public static void logInvalidTemplateId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "079d4e8ad752ebb74e169d98d07125cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "079d4e8ad752ebb74e169d98d07125cc");
            return;
        }
        // The code is recorded before the try block, so it is counted even if building or sending
        // the JSON report fails.
        ErrorCodeMapper.getInstance().record(19001, "mach/business/mach_feed", SystemClock.elapsedRealtime());
        try {
            JSONObject json = new JSONObject();
            // template_id and trace_id go out as empty strings, because no id is passed to this
            // method.
            json.put("template_id", "");
            json.put("case_tag", "invalidTemplateId");
            json.put("trace_id", "");
            // Case reports use the mach_goods_feed category; template download success and failure
            // use mach_load_mach_feed instead.
            LogReporter.reportCase(new MachLogBuilder().setCategory("mach_goods_feed").setDetails(json.toString()).build());
        } catch (JSONException ignored) {
        }
    }

    public static void logNotHitMachAB() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "56c58b379f831aaab8f6135a9cc3bf67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "56c58b379f831aaab8f6135a9cc3bf67");
            return;
        }
        // This follows the logInvalidTemplateId pattern with its own code and case tag, and it
        // sends no trace_id key.
        ErrorCodeMapper.getInstance().record(19002, "mach/business/mach_feed", SystemClock.elapsedRealtime());
        try {
            JSONObject json = new JSONObject();
            json.put("template_id", "");
            json.put("case_tag", "notHitMachAB");
            LogReporter.reportCase(new MachLogBuilder().setCategory("mach_goods_feed").setDetails(json.toString()).build());
        } catch (JSONException ignored) {
        }
    }

    /**
     * Sends a success report with no error code. MachTemplateManager.preRender calls it on every
     * pre-render of a usable template, not only when a template is first registered.
     */
    public static void logTemplateDownloadSuccess(String templateId) {
        Object[] args = {templateId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "b078e6c4d969c6fe401463c301966533", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "b078e6c4d969c6fe401463c301966533");
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("template_id", templateId);
            json.put("data", "");
            LogReporter.reportSuccess(new MachLogBuilder().setCategory("mach_load_mach_feed").setMessage("template download success").setDetails(json.toString()).build());
        } catch (Exception ignored) {
        }
    }

    /**
     * A null response still produces a report, with api_code and api_msg both set to empty
     * strings.
     */
    public static void logApiDataException(@Nullable BaseResponse baseResponse) {
        Object[] args = {baseResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "ccc73ca4b15b716790b49938e8e7081a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "ccc73ca4b15b716790b49938e8e7081a");
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("case_tag", "apiDataException");
            String apiMsg = "";
            // The numeric code is sent as text; for example, a response code of 3 becomes "3".
            String apiCode = baseResponse != null ? "" + baseResponse.code : apiMsg;
            if (baseResponse != null) {
                apiMsg = baseResponse.msg;
            }
            json.put("api_code", apiCode);
            json.put("api_msg", apiMsg);
            LogReporter.reportCase(new MachLogBuilder().setCategory("mach_goods_feed").setDetails(json.toString()).build());
        } catch (Exception ignored) {
        }
    }
}
