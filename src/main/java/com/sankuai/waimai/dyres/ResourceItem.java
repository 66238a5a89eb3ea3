package com.sankuai.waimai.dyres;

/** One file of a dynamic resource: its resource folder, size in pixels, file name and density. */
public class ResourceItem {
    public final String folder;
    public final int width;
    public final int height;
    public final String fileName;
    public final int density;

    public ResourceItem(String folder, int width, int height, String fileName, int density) {
        this.folder = folder;
        this.width = width;
        this.height = height;
        this.fileName = fileName;
        this.density = density;
    }
}
