// Stand-in for the web container's parameter models (not served): the arguments of one web API,
// read from the page's call; the app's API implementation reads the fields it needs.
package com.dianping.titansmodel.apimodel;

public class ButtonAdapter {
    // chooseImage, as the app's picture task reads them (the library's short names): e turn the
    // picture upright by its EXIF data, f JPEG quality, g and h the largest height, i and j the
    // largest width, k the form of the answer ("base64" for data URLs)
    public boolean e;
    public int f;
    public int g;
    public int h;
    public int i;
    public int j;
    public String k;
}
