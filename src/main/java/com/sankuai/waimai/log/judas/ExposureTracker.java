/*
 * Abstract holder for a list of data items and a list of views. Subclasses implement bindItem to
 * fill a view from an item, and each item keeps its own exposed flag through ExposureItem.
 */
package com.sankuai.waimai.log.judas;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 曝光数据与对应view的列表
 *
 * @param <T> 可记录曝光状态的数据
 * @param <V> 对应的view
 */
abstract public class ExposureTracker<T extends ExposureTracker.ExposureItem, V extends View> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<T> items;
    public List<V> views;

    /**
     * 绑定数据到每一个item
     */
    public abstract void bindItem(int index, T item, V view);

    /**
     * 设置是否曝光过
     */
    public interface ExposureItem {
        boolean isExposed();

        void setExposed(boolean exposed);
    }
}
