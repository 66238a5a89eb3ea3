package com.sankuai.waimai.store.order.prescription.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * One goods of a prescription order's list ("foodlist"); no code reads its fields yet.
 */
@Keep
public class OrderFoodInfo implements Serializable {
}
