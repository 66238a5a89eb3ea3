package com.sankuai.waimai.modular.eventbus.sharedata;

import android.arch.lifecycle.o;

/**
 * 共享数据基类。
 */
public abstract class SharedData extends o {
}
