// Stand-in for the maker's image loader (com.sankuai.meituan.mtimageloader), written from its
// callers: changes a decoded bitmap (crop, round, blur, ...) for a target of the given size.
package com.sankuai.meituan.mtimageloader.utils;

import android.graphics.Bitmap;

public interface BitmapTransformation {
    Bitmap transform(Bitmap bitmap, int width, int height);
}
