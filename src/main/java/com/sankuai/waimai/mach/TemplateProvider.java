package com.sankuai.waimai.mach;

import com.sankuai.waimai.mach.manager.cache.CachedTemplate;

/** Gives a Mach the template of an id when it has none loaded (a page's own template source). */
public interface TemplateProvider {
    CachedTemplate getTemplate(String templateId);
}
