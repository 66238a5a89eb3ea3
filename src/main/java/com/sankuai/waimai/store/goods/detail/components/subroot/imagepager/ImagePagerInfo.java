package com.sankuai.waimai.store.goods.detail.components.subroot.imagepager;

import java.io.Serializable;
import java.util.List;

/**
 * The goods detail's picture pager: its pictures and the one shown.
 */
public class ImagePagerInfo implements Serializable {
    public int index;
    public List<String> urls;
}
