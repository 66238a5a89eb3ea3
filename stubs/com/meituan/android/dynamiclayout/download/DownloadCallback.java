// Stand-in for the dynamic-layout module library (finpicassomodule), which no registry serves:
// the answer to a module download, the scripts by layout key or why it failed.
package com.meituan.android.dynamiclayout.download;

import com.dianping.picasso.cache.PicassoJSModel;

public interface DownloadCallback {

    void onSuccess(PicassoJSModel picassoJSModel);

    void onFailure(String message);
}
