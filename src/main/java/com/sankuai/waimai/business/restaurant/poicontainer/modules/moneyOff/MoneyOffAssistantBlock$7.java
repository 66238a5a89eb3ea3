/*
 * Page-change listener for the assistant's pager. Each time a page becomes selected it logs a view
 * event and a click event for that tab: its index, its title from the pager adapter, the product
 * count of the matching recommended group, the button title and the trace id. The scroll callbacks
 * do nothing.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.modules.moneyOff;

import android.support.v4.view.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.domain.moneyoff.MoneyOffEntity;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;

public class MoneyOffAssistantBlock$7 implements ViewPager.OnPageChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MoneyOffAssistantBlock block;

    /**
     * entity is the response this pager was built from, while the trace id is read from the
     * block's current entity, which a later fillData can replace.
     */
    public MoneyOffAssistantBlock$7(MoneyOffAssistantBlock block, MoneyOffEntity entity) {
        this.block = block;
        this.entity = entity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            try {
                // Both events carry the same fields; position is used as an index into the
                // entity's recommendGroupItems.
                JudasLogger.view("").put("", this.block.orderManager.getPoiId()).put("intelligent_mj_tab_index", position).put("intelligent_mj_tab_doc", String.valueOf(this.block.viewPager.getAdapter().getPageTitle(position))).put("intelligent_mj_tab_groups", entity.recommendGroupItems.get(position).productList.size()).put("btn_title", this.block.btnTitle).put("", this.block.entity.traceId).send();
                JudasLogger.click("").put("", this.block.orderManager.getPoiId()).put("intelligent_mj_tab_index", position).put("intelligent_mj_tab_doc", String.valueOf(this.block.viewPager.getAdapter().getPageTitle(position))).put("intelligent_mj_tab_groups", entity.recommendGroupItems.get(position).productList.size()).put("btn_title", this.block.btnTitle).put("", this.block.entity.traceId).send();
            } catch (Exception e) {
                // Any exception while building the events, such as a null adapter or a position
                // past the end of recommendGroupItems, is logged and swallowed so it does not
                // escape the page-change callback.
                LogUtils2.e(e);
            }

        } else {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    public final MoneyOffEntity entity;


}
