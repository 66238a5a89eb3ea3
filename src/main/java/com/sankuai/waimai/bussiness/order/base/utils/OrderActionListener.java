/*
 * Three no-argument callbacks: one for dismissal and two for actions.
 */
package com.sankuai.waimai.bussiness.order.base.utils;

public interface OrderActionListener {
    void onDismiss();

    void onPrimaryAction();

    void onSecondaryAction();
}
