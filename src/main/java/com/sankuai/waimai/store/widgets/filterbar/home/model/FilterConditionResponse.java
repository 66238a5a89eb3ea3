package com.sankuai.waimai.store.widgets.filterbar.home.model;

import java.io.Serializable;

public class FilterConditionResponse implements Serializable {

}
