package com.sankuai.waimai.store.poi.list.model;

import java.io.Serializable;

public class SpuListResponseCallback implements Serializable {

}
