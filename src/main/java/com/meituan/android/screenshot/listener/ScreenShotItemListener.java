package com.meituan.android.screenshot.listener;

import com.meituan.android.screenshot.model.ScreenShotItemModel;

public interface ScreenShotItemListener {

    void onItemClick(ScreenShotItemModel item, String text, int position);
}
