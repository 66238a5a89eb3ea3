package com.sankuai.waimai.store.goods.detail.components.desclist;

import java.io.Serializable;

public class SGDetailDescData implements Serializable {

}
