// Stand-in for the image manager's animated-image decoder type (not in the first commit): the
// members its gif decoder implements.
package com.dianping.imagemanager.animated;

import android.graphics.Bitmap;

public interface AnimatedImageDecoder {

    int getWidth();

    int getHeight();

    int getStatus();

    void advance();

    int getFrameDelay();

    int getFrameCount();

    void reset();

    Bitmap getNextFrame();

    void recycle();

    int setData(byte[] data);

    Bitmap getFirstFrame();

    void setCacheKey(String key);
}
