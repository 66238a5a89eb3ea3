package com.sankuai.waimai.store.order.prescription.model;

import java.io.Serializable;

public class OrderRecipeViewModel implements Serializable {

}
