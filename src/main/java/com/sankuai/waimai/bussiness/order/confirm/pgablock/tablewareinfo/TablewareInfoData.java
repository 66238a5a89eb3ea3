/*
 * Gson model of the tableware section's JSON: two tip strings, the diner options list and the
 * settings info, each bound by its SerializedName key; absent keys leave the field null.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.tablewareinfo;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.order.api.model.DinersOption;
import com.sankuai.waimai.business.order.submit.model.TablewareSettingsInfo;

import java.util.List;

public class TablewareInfoData {
    @SerializedName("tableware_advocate_tip")
    public String advocateTip;
    @SerializedName("default_tableware_tip")
    public String defaultTip;
    @SerializedName("diners_option")
    public List<DinersOption> dinersOptions;
    @SerializedName("tableware_settings_info")
    public TablewareSettingsInfo settingsInfo;
}
