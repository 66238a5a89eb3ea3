package com.sankuai.waimai.platform.base.listener;

/**
 * Answers what one row of a list (item type T, holder kind H) asks its host while it binds; a
 * row's callback names its own questions.
 */
public interface ItemCallback<T, H> {
}
