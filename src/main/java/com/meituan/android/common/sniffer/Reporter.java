package com.meituan.android.common.sniffer;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.common.sniffer.bean.Message;
import com.meituan.android.common.sniffer.report.SnifferCache;
import com.meituan.android.common.sniffer.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns a sniffer message into a log. Wrong ones are sent at once; the others (counts of normal
 * runs) are added up in the cache by type until they are sent.
 */
public final class Reporter {

    private Reporter() {
    }

    public static void report(Message message) {
        Map<String, Object> option = new HashMap<>();
        option.put("business", message.getBusiness());
        option.put("module", message.getModule());
        option.put("type", message.getType());
        option.put("describe", message.getDescribe());
        option.put("pageName", message.getPageName());
        if (message.getExts() != null) {
            option.putAll(message.getExts());
        }
        IEnvGetter getter = Sniffer.envGetter;
        if (getter != null) {
            option.put("userId", getter.getUserId());
            option.put("cityId", getter.getCityId());
        }
        Log.Builder builder = new Log.Builder(GsonUtil.getGson().toJson(message))
                .tag("sniffer").reportChannel("fe_log_report").optional(option)
                .value(message.getWeight() == 0 ? 1 : message.getWeight());
        if (message.isWrong()) {
            Babel.logRT(builder.build());
        } else if (Sniffer.context != null) {
            SnifferCache.cacheData(Sniffer.context, message.getModule() + "_" + message.getType(), builder, message.getWeight());
        }
    }
}
