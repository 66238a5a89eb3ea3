package com.sankuai.waimai.mach.recycler;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.node.Node;

import java.util.Map;

/**
 * A list row's card that MachRecyclerManager pre-rendered: the template's Mach, the data the
 * template was bound to, the row's index and the root of the bound node tree (null when the
 * template did not bind to the data). The list keeps it with its row and shows it through
 * MachRecyclerManager.render.
 */
public class PreRenderResult {
    public static ChangeQuickRedirect patchRedirect;
    public final String templateId;
    public final Mach mach;
    public final Map<String, Object> data;
    public final int index;
    public Node renderNode;

    public PreRenderResult(String templateId, Mach mach, Map<String, Object> data, int index) {
        this.templateId = templateId;
        this.mach = mach;
        this.data = data;
        this.index = index;
    }
}
