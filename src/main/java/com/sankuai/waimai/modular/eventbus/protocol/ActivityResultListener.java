package com.sankuai.waimai.modular.eventbus.protocol;

import android.content.Intent;

import com.sankuai.waimai.modular.eventbus.event.EventSubscriber;

/**
 * ActivityResult结果消息
 */
public interface ActivityResultListener extends EventSubscriber {

    /**
     * Activity#onActivityResult的时机回调。
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
