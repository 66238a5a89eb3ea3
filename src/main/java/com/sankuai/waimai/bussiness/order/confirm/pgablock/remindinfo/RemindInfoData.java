/*
 * Holds the Remind list Gson reads from the "remind_infos" key; RemindInfoViewModel passes it to
 * the view.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.remindinfo;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.platform.domain.core.poi.Remind;

import java.io.Serializable;
import java.util.List;

public class RemindInfoData implements Serializable {
    @SerializedName("remind_infos")
    public List<Remind> remindInfos;
}
