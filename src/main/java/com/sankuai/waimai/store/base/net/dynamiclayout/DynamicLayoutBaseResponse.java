package com.sankuai.waimai.store.base.net.dynamiclayout;

/**
 * An answer of the layout server: its status (0 when it succeeded) and its data.
 */
public class DynamicLayoutBaseResponse<T> {
    public int status;
    public T data;

    public boolean isSuccess() {
        return status == 0;
    }
}
