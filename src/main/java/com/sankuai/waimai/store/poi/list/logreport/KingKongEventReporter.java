package com.sankuai.waimai.store.poi.list.logreport;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.ExposeTarget;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.poi.list.widget.kingkong.home.HomeKingKongView;

/**
 * The statistics of a channel page's category grid.
 */
public final class KingKongEventReporter implements HomeKingKongView.KingKongEventListener {
    private final ExposeTarget page;
    private final Object statisticInfo;

    public KingKongEventReporter(ExposeTarget page, Object statisticInfo) {
        this.page = page;
        this.statisticInfo = statisticInfo;
    }

    @Override
    public void onEntryClicked(long promotionId, int index, int graySwitch) {
        JudasTracker.click(page, "").put("promotion_id", promotionId).put("index", index)
                .put("gray_switch", graySwitch).put("statistic_info", statisticInfo).send();
    }

    @Override
    public void onEntryExposed(@Nullable ExposeEntity exposeEntity, long promotionId, int index, int graySwitch) {
        if (exposeEntity == null) {
            return;
        }
        exposeEntity.put("promotion_id", promotionId).put("index", index).put("gray_switch", graySwitch);
        ExposeManager.getInstance().register(page, exposeEntity);
    }

    @NonNull
    @Override
    public ExposeEntity createExposeEntity(@NonNull View view) {
        return new ExposeEntity("", view);
    }
}
