package com.sankuai.waimai.store.platform.domain.core.goods;

import java.util.List;

public class GoodsLogField {
    public List<Object> labelTypeList;

    public List<Object> getLabelTypeList() {
        return labelTypeList;
    }
}
