package com.sankuai.waimai.sa.model;

/**
 * The store an answer is about, with the product asked for and the package recommended there.
 */
public final class PoiInfo2 {
    public long poiId;
    public String name;
    public String picUrl;
    public Product product;
    public PackageSnapshot recommendPackage;
}
