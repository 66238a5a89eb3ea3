package com.sankuai.waimai.store.order.prescription.block;

public class PrescriptionBlock {
}
