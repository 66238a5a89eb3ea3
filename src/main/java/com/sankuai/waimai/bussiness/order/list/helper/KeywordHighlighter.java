/*
 * Shows text in a TextView with search keywords highlighted, using the same-named helper in the
 * utils package with this object's context, keyword list and match limit. If highlighting throws,
 * it shows the raw text and reports the error.
 */
package com.sankuai.waimai.bussiness.order.list.helper;

import android.content.Context;
import android.widget.TextView;

import com.sankuai.waimai.bussiness.order.base.log.OrderLogConfig;
import com.sankuai.waimai.platform.capacity.log.LogReporter;

import java.util.List;

public final class KeywordHighlighter {
    private int matchLimit;
    private List<String> keywords;
    private Context context;

    public final void highlightText(TextView textView, String rawText, boolean isPoiWidget) {

        try {
            CharSequence highlighted = com.sankuai.waimai.bussiness.order.list.utils.KeywordHighlighter.highlight
                    (context, rawText, keywords, matchLimit, false);
            textView.setText(highlighted);
        } catch (Exception e) {
            // 高亮失败时展示原文并上报
            textView.setText(rawText);
            // The reported message comes from the exception itself and may be null.
            LogReporter.report(new OrderLogConfig().setTag("order_search_highlight").setMessage(e.getMessage()).build());
        }
    }
}
