package com.sankuai.waimai.store.order.prescription.model;

public class OrderRecipeViewModel {

}
