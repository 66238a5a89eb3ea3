package com.sankuai.waimai.bussiness.order.crossconfirm.block.remindinfo;

import com.sankuai.waimai.platform.domain.core.poi.Remind;

import java.util.List;

/** The reminders shown at the top of a checkout. */
public class CrossConfirmRemindModel {
    public List<Remind> remindInfos;
}
