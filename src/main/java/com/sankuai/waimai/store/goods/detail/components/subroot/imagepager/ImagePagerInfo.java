package com.sankuai.waimai.store.goods.detail.components.subroot.imagepager;

import com.sankuai.waimai.store.util.FloatHolder;
import java.io.Serializable;
import java.util.List;

public class ImagePagerInfo implements Serializable {
    public FloatHolder index;
    public List<Object> urls;
}
