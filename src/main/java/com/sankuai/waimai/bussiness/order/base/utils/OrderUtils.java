package com.sankuai.waimai.bussiness.order.base.utils;

import android.text.TextUtils;

import com.sankuai.waimai.business.order.submit.model.FieldInfo;
import com.sankuai.waimai.bussiness.order.confirm.remark.RemarkItem;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the order remark. */
public final class OrderUtils {
    private OrderUtils() {
    }

    public static String getRemarkTitle(FieldInfo fieldInfo) {
        return fieldInfo == null ? null : fieldInfo.title;
    }

    public static String getRemarkHint(FieldInfo fieldInfo) {
        return fieldInfo == null ? null : fieldInfo.hint;
    }

    /**
     * The tags the remark page offers: the shop's preset values and the user's earlier remarks,
     * each once, ticked when the remark already holds it.
     */
    public static ArrayList<RemarkItem> buildSelectedTags(ArrayList<RemarkItem> current, FieldInfo fieldInfo, List<String> historyValues) {
        ArrayList<RemarkItem> tags = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        if (fieldInfo != null && fieldInfo.defaultValues != null) {
            for (String value : fieldInfo.defaultValues) {
                if (!TextUtils.isEmpty(value) && !texts.contains(value)) {
                    texts.add(value);
                }
            }
        }
        if (historyValues != null) {
            for (String value : historyValues) {
                if (!TextUtils.isEmpty(value) && !texts.contains(value)) {
                    texts.add(value);
                }
            }
        }
        for (String text : texts) {
            boolean selected = false;
            if (current != null) {
                for (RemarkItem item : current) {
                    if (item != null && item.selected && text.equals(item.text)) {
                        selected = true;
                    }
                }
            }
            tags.add(new RemarkItem(text, selected));
        }
        return tags;
    }
}
