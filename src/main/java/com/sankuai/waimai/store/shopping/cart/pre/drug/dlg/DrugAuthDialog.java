package com.sankuai.waimai.store.shopping.cart.pre.drug.dlg;

public class DrugAuthDialog {
}
