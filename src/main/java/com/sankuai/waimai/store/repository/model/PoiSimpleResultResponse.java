package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;

public class PoiSimpleResultResponse implements Serializable {

}
