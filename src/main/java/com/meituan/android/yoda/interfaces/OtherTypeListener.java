package com.meituan.android.yoda.interfaces;

/**
 * Told of an event of a verification page that carries no data (another way chosen, a step done).
 */
public interface OtherTypeListener {
    void onEvent();
}
