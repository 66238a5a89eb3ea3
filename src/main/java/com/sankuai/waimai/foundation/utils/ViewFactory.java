package com.sankuai.waimai.foundation.utils;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Makes one kind of view, a new one on each call.
 */
public abstract class ViewFactory {

    @NonNull
    public abstract View createView();
}
