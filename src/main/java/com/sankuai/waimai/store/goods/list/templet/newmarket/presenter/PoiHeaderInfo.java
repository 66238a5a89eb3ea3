package com.sankuai.waimai.store.goods.list.templet.newmarket.presenter;

import java.io.Serializable;

public class PoiHeaderInfo implements Serializable {

}
