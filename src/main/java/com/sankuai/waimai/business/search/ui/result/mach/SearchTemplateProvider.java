package com.sankuai.waimai.business.search.ui.result.mach;

import com.sankuai.waimai.mach.TemplateProvider;
import com.sankuai.waimai.mach.manager.TemplateManager;
import com.sankuai.waimai.mach.manager.cache.CachedTemplate;
import com.sankuai.waimai.platform.mach.monitor.MachMonitor;

/**
 * The templates of a search card's Mach: from the local template cache, each lookup recorded
 * with the search's monitor (the card's own template id names the record).
 */
public final class SearchTemplateProvider implements TemplateProvider {
    private final String cardTemplateId;
    private final MachMonitor monitor;

    public SearchTemplateProvider(String cardTemplateId, MachMonitor monitor) {
        this.cardTemplateId = cardTemplateId;
        this.monitor = monitor;
    }

    @Override
    public CachedTemplate getTemplate(String templateId) {
        String id = templateId == null ? this.cardTemplateId : templateId;
        this.monitor.startRecord(id);
        return TemplateManager.getInstance().getTemplate(id);
    }
}
