package com.sankuai.waimai.store.order.prescription.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The prescription form of an order ("prescription_template"); no code reads its fields yet.
 */
@Keep
public class PrescriptionTemplate implements Serializable {
}
