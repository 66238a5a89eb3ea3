package com.sankuai.waimai.store.goods.detail.components.subroot.imagepager;

import com.sankuai.waimai.store.util.FloatHolder;
import java.util.List;

public class ImagePagerInfo {
    public FloatHolder index;
    public List<Object> urls;
}
