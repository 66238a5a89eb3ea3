// Stand-in for the dynamic-layout module library (finpicassomodule), which no registry serves:
// the observer a Picasso view reports its events to; it keeps the page's statistics callback.
package com.meituan.android.dynamiclayout.download;

import com.meituan.android.dynamiclayout.callback.MgeModelCallback;

public class PicassoViewObserver {

    public MgeModelCallback mgeModelCallback;
}
