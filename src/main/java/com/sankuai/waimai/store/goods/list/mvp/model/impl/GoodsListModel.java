package com.sankuai.waimai.store.goods.list.mvp.model.impl;

import java.io.Serializable;

public class GoodsListModel implements Serializable {

}
