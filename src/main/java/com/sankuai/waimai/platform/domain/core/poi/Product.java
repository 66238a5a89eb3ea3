package com.sankuai.waimai.platform.domain.core.poi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of a shop's data as the API describes it, with the accessors the pages use.
 */
public class Product implements Serializable {

    public int hasSpuVideo;
    public boolean isExposed;
    public String name;
    public String originPrice;
    public String picture;
    public String price;
    public String scheme;
    public String skuId;
    public String spuId;
    public String tagIcon;
    public String tagInfo;
}
