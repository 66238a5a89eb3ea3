package com.sankuai.waimai.bussiness.order.crossconfirm.block.tablewareinfo;

import com.sankuai.waimai.business.order.api.model.DinersOption;
import com.sankuai.waimai.business.order.submit.model.TablewareSettingsInfo;

import java.util.List;

/** The tableware row of a checkout: the choices, the saved settings and the tips. */
public class TablewareInfoModel {
    public long dinersId;
    public int index;
    public boolean pending;
    public boolean ready;
    public List<DinersOption> dinersOptions;
    public TablewareSettingsInfo settingsInfo;
    public String advocateTip;
    public String defaultTip;
}
