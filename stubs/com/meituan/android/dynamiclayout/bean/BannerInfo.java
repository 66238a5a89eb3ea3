// Stand-in for the dynamic-layout module library (finpicassomodule), which no registry serves:
// the data of a native banner module, its banners.
package com.meituan.android.dynamiclayout.bean;

import com.meituan.android.paybase.widgets.banner.BannerItem;

import java.io.Serializable;
import java.util.List;

public class BannerInfo implements Serializable {

    private List<BannerItem> banners;

    public List<BannerItem> getBanners() {
        return banners;
    }
}
