/*
 * Single-method callback that hands over one PicassoMgeModel instance.
 */
package com.meituan.android.dynamiclayout.callback;

import com.meituan.android.dynamiclayout.upload.PicassoMgeModel;

public interface MgeModelCallback {
    void onMgeModel(PicassoMgeModel mgeModel);
}
