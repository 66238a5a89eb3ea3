package com.sankuai.waimai.platform.domain.core.goods;

import java.io.Serializable;
import java.util.List;

/**
 * The goods a package (set meal) holds: its title, the goods' names and its icon.
 */
public class PackageProductInfo implements Serializable {
    public String title;
    public List<String> products;
    public String iconUrl;
    /** Where the package list stands against the description on the detail page. */
    public int sequence;
}
