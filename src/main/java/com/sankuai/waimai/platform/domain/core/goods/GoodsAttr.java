package com.sankuai.waimai.platform.domain.core.goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data as the API describes it, with the accessors the pages use.
 */
public class GoodsAttr implements Serializable {

    public int id;
    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
