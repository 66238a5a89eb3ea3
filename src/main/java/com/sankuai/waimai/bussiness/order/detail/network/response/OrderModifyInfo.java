/*
 * Gson-mapped order modification state with status and type codes, a record link, button text and
 * call-store titles. isStatusPending and isStatusDone compare modifyStatus with the status
 * statics, and canModifyOrder adds a check on orderExtraCat.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public final class OrderModifyInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    //审核中
    public static int STATUS_PENDING = 1;
    //已完成
    public static int STATUS_DONE = 2;

    /**
     * 修改方式
     */
    public static int TYPE_DEFAULT = 1;

    @SerializedName("modify_status")
    public int modifyStatus;

    @SerializedName("modify_record_url")
    public String modifyRecordUrl;

    /**
     * 修改方式
     */
    @SerializedName("modify_type")
    public int modifyType;

    @SerializedName("order_extra_cat")
    public int orderExtraCat;

    @SerializedName("modify_btn_content")
    public String modifyBtnContent;

    //main title
    @SerializedName("call_poi_title")
    public String callPoiTitle;

    //sub title
    @SerializedName("call_poi_desc")
    public String callPoiDesc;

    /**
     * An absent modify_status reads as 0, so neither status check is true.
     */
    public final boolean isStatusPending() {
        return modifyStatus == STATUS_PENDING;
    }

    public final boolean isStatusDone() {
        return modifyStatus == STATUS_DONE;
    }

    public final boolean canModifyOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).booleanValue();
        } else if (modifyStatus != STATUS_PENDING) {
            return false;
        } else {
            if (orderExtraCat == 0) {
                return true;
            }
            // Category 1 and every other nonzero category both end in false.
            if (orderExtraCat != 1) {
                return false;
            }
            return false;
        }
    }

}
