/*
 * Sends one JudasLogger event carrying a CategoryTab's category code and the code of the
 * sub-category shown on it. CategoryTab.bindView builds one for each registered tab and passes it
 * to ExposureReporter.register together with the tab's root view.
 */
package com.sankuai.waimai.business.page.citydelivery.block;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.model.ChannelSubCategory;
import com.sankuai.waimai.log.judas.JudasLogger;

public final class CategoryTab$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CategoryTab tab;
    public final ChannelSubCategory category;

    public CategoryTab$1(CategoryTab categoryTab, ChannelSubCategory channelSubCategory) {
        this.tab = categoryTab;
        this.category = channelSubCategory;
    }

    @Override
    public final void run() {
        CategoryTab categoryTab = this.tab;
        ChannelSubCategory channelSubCategory = this.category;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CategoryTab$1.changeQuickRedirect;
        // When a patch redirect is installed for run, the call is dispatched to it and no event is
        // sent.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e92236cee2b1aaf74e3796ae7baad115", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e92236cee2b1aaf74e3796ae7baad115");
            return;
        }
        // categoryCode is read from the tab when run executes, not when this Runnable is built.
        JudasLogger.newEvent("b_y8flufhi").put("category_code", categoryTab.categoryCode).put("sub_category_code", channelSubCategory.code).send();
    }
}
