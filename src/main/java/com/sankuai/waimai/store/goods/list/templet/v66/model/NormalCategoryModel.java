package com.sankuai.waimai.store.goods.list.templet.v66.model;

import java.io.Serializable;

public class NormalCategoryModel implements Serializable {

}
