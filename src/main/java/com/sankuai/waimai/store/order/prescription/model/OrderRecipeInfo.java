/*
 * Gson-mapped prescription data for an order: the food list from "foodlist" and the template from
 * "prescription_template". @Keep stops shrinking tools from removing or renaming the class.
 */
package com.sankuai.waimai.store.order.prescription.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class OrderRecipeInfo {

    @SerializedName("foodlist")
    public List<OrderFoodInfo> foodList;
    @SerializedName("prescription_template")
    public PrescriptionTemplate prescriptionTemplate;

    public static ChangeQuickRedirect changeQuickRedirect;
}
