package com.sankuai.waimai.business.search.ui.result.mach.prerender;

import android.app.Activity;

import com.sankuai.waimai.business.search.datatype.CommonMachData;
import com.sankuai.waimai.business.search.model.OasisModule;
import com.sankuai.waimai.business.search.ui.SearchShareData;
import com.sankuai.waimai.mach.recycler.MachRecyclerHelper;

/**
 * Pre-renders a search module whose template type is Mach. Stand-in: the Mach renderer is not in
 * this build (see the README), so no module renders and each one falls back to the plain
 * conversion of its items, as a module whose template is missing does.
 */
public final class MachPreRenderHelper {

    /** The rendered row, or null when the module's template can't be rendered. */
    public static CommonMachData preRender(SearchShareData shareData, OasisModule module, MachRecyclerHelper helper, Activity activity, int screenWidth) {
        return null;
    }
}
