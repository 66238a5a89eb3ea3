package com.sankuai.waimai.platform.domain.core.poi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of a shop's data as the API describes it, with the accessors the pages use.
 */
public class PoiExtendInfo implements Serializable {

    public String entranceUrl;
    public String title;
    public String topPic;
    public String videoIcon;
}
