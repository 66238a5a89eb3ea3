package com.sankuai.waimai.modular.eventbus.sharedata;

import android.arch.lifecycle.ViewModel;

/**
 * 共享数据基类。
 */
public abstract class SharedData extends ViewModel {
}
