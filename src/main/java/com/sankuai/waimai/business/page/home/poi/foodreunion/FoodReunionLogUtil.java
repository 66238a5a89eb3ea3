/*
 * Reports food reunion feed failures through LogReporter: product image loads, template image
 * loads and Lottie errors. Each public method packs its details into a JSON string and always
 * sends a typed detail log via reportLog. It also sends a plain log via reportSimpleLog for
 * first-time image failures and for every Lottie error. getStackTraceString turns stack traces
 * into text; the image methods add one only when a throwable is given, while logLottieException
 * passes its throwable straight in and so needs a non-null one.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.log.PageLogConfig;
import com.sankuai.waimai.platform.capacity.log.LogReporter;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

public final class FoodReunionLogUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logImageLoadFailed(String url, String type, long poiId, long skuId, int expectedWidth, int expectedHeight, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{url, type, new Long(poiId), new Long(skuId), expectedWidth, expectedHeight, throwable}, null, changeQuickRedirect, true, "165b82465081d1c72887a2885d153a3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url, type, new Long(poiId), new Long(skuId), expectedWidth, expectedHeight, throwable}, null, changeQuickRedirect, true, "165b82465081d1c72887a2885d153a3e");
            return;
        }
        // content stays null if building the JSON throws, and the reports are still sent with that
        // null content.
        String content = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pic_url", url);
            jsonObject.put("error_type", type);
            jsonObject.put("poiId", poiId);
            // The skuId parameter is written under the spuId key.
            jsonObject.put("spuId", skuId);
            jsonObject.put("picWidth", expectedWidth);
            jsonObject.put("picHeight", expectedHeight);
            if (throwable != null) {
                jsonObject.put("stack_trace", getStackTraceString(throwable));
            }
            content = jsonObject.toString();
        } catch (JSONException ignore) {
        }
        // Example: type "fail_first_time" sends two reports, a plain one with the url as refer and
        // a typed one with an empty refer; any other type, including null, sends only the typed
        // one.
        if ("fail_first_time".equals(type)) {
            reportSimpleLog("goods_feed_image_loaded_failed", content, url);
        }
        reportLog("goods_feed_image_loaded_failed", type, content, "");
    }

    /**
     * Has the same shape as logImageLoadFailed but without store or product ids and under its own
     * log type. Its parameters put width and height before type.
     */
    public static void logMachImageLoadFailed(String url, int expectedWidth, int expectedHeight, String type, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{url, expectedWidth, expectedHeight, type, throwable}, null, changeQuickRedirect, true, "8af3c104513b8234d0c552d9da48baa1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url, expectedWidth, expectedHeight, type, throwable}, null, changeQuickRedirect, true, "8af3c104513b8234d0c552d9da48baa1");
            return;
        }
        String content = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pic_url", url);
            jsonObject.put("error_type", type);
            jsonObject.put("picWidth", expectedWidth);
            jsonObject.put("picHeight", expectedHeight);
            if (throwable != null) {
                jsonObject.put("stack_trace", getStackTraceString(throwable));
            }
            content = jsonObject.toString();
        } catch (JSONException ignore) {
        }
        if ("fail_first_time".equals(type)) {
            reportSimpleLog("goods_feed_mach_image_loaded_failed", content, url);
        }
        reportLog("goods_feed_mach_image_loaded_failed", type, content, "");
    }

    public static void logLottieException(String lottieSrc, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{lottieSrc, throwable}, null, changeQuickRedirect, true, "acb463333082b88268f8481f0426462b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{lottieSrc, throwable}, null, changeQuickRedirect, true, "acb463333082b88268f8481f0426462b");
            return;
        }
        String content = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("lottie_resource", lottieSrc);
            jsonObject.put("stack_trace", getStackTraceString(throwable));
            content = jsonObject.toString();
        } catch (JSONException ignore) {
        }

        // Both reports carry the same content; the typed one is tagged "exception", and the plain
        // one has an empty refer.
        reportLog("lottie_exception", "exception", content, "");
        reportSimpleLog("lottie_exception", content, "");
    }

    private static String getStackTraceString(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, "ba0bf0f9a6ea56ea1ef62299577e9776", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, "ba0bf0f9a6ea56ea1ef62299577e9776");
        }
        // printStackTrace writes the full trace, causes included, into the StringWriter, whose
        // buffer becomes the returned text.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        return sw.getBuffer().toString();
    }

    /**
     * 上报带类型的日志
     */
    @SuppressWarnings("SameParameterValue")
    private static void reportLog(String query, String action, String content, String refer) {
        if (PatchProxy.isSupport(new Object[]{query, action, content, refer}, null, changeQuickRedirect, true, "ee43bb98c172858da019f5775ffd16ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{query, action, content, refer}, null, changeQuickRedirect, true, "ee43bb98c172858da019f5775ffd16ad");
            return;
        }
        // In both report methods, query becomes the log type. Only this one marks the config
        // enabled and uses action as the tag; reportSimpleLog sets neither.
        LogReporter.reportDetail(new PageLogConfig()
                .setType(query)
                .setTag(action)
                .setEnabled(true)
                .setRefer(refer)
                .setContent(content)
                .build());
    }

    /**
     * 上报不带类型的日志
     */
    @SuppressWarnings("SameParameterValue")
    private static void reportSimpleLog(String query, String data, String refer) {
        if (PatchProxy.isSupport(new Object[]{query, data, refer}, null, changeQuickRedirect, true, "70c285f73dc920baa19521b0811699cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{query, data, refer}, null, changeQuickRedirect, true, "70c285f73dc920baa19521b0811699cf");
            return;
        }
        // Sends a config holding just the type, content and refer through LogReporter.report
        // rather than reportDetail.
        LogReporter.report(new PageLogConfig()
                .setType(query)
                .setContent(data)
                .setRefer(refer)
                .build());
    }
}
