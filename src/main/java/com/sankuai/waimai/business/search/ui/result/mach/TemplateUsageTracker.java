package com.sankuai.waimai.business.search.ui.result.mach;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The Mach templates the search results have rendered, in first-use order.
 */
public final class TemplateUsageTracker {
    public static ChangeQuickRedirect patchRedirect;
    private static final Set<String> USED = Collections.synchronizedSet(new LinkedHashSet<String>());

    private TemplateUsageTracker() {
    }

    public static void recordUsage(String templateId) {
        if (templateId != null) {
            USED.add(templateId);
        }
    }
}
