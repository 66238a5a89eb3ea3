package com.sankuai.waimai.store.goods.detail.components.desclist;

import com.sankuai.waimai.store.repository.model.StandardProductInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The goods' full description: its pictures, text and standard product facts.
 */
public class SGDetailDescData implements Serializable {
    public List<String> mUrlList;
    public String mDescription;
    public List<StandardProductInfo> mStandardProductInfoList;
}
