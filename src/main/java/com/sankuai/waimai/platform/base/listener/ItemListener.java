package com.sankuai.waimai.platform.base.listener;

/**
 * Hears what the person does with one row of a list (item type T, holder kind H); a row's
 * callback names its own events.
 */
public interface ItemListener<T, H> {
}
