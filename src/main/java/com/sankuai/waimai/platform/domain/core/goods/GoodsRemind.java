package com.sankuai.waimai.platform.domain.core.goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data as the API describes it, with the accessors the pages use.
 */
public class GoodsRemind implements Serializable {

    public String parseJson;

    public String parseJson() {
        return parseJson;
    }
}
