package com.sankuai.waimai.modular.lifecycle;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Activity lifecycle calls forwarded to a block host; BlockLifecycleOwner expects onCreate before
 * any other method.
 */
public interface BlockLifecycle {

    /**
     * onCreate分发通知
     *
     * @param activity activity，可以Activity#this
     * @param bundle   和Activity#onCreate传递的Bundle一样
     */
    void onCreate(FragmentActivity activity, Bundle bundle);

    /**
     * onResume分发通知
     */
    void onResume();

    /**
     * onPause分发通知
     */
    void onPause();

    /**
     * onStart分发通知
     */
    void onStart();

    /**
     * onStop分发通知
     */
    void onStop();

    /**
     * onDestroy分发通知
     */
    void onDestroy2();

}
