package com.sankuai.waimai.business.knb.model;

/**
 * One picture a web page chose: its data (a base64 data URL or the local address of the file), its
 * size after scaling, rotation in degrees, file name and where it was taken, when known.
 */
public class ImageChooseItem {
    public String data;
    public int width;
    public int height;
    public int orientation;
    public String name;
    public String latitude;
    public String longitude;
}
