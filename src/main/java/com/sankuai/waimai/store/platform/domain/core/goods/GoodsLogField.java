package com.sankuai.waimai.store.platform.domain.core.goods;

import java.io.Serializable;
import java.util.List;

public class GoodsLogField implements Serializable {
    public List<Object> labelTypeList;

    public List<Object> getLabelTypeList() {
        return labelTypeList;
    }
}
