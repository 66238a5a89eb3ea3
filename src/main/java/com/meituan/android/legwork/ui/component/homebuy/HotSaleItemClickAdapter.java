/*
 * Adapts HotSaleView's item callback onto ComponentHotSale.OnHotSaleClickListener, passing the
 * position through unchanged and ignoring clicks when no listener was given.
 */
package com.meituan.android.legwork.ui.component.homebuy;

public final class HotSaleItemClickAdapter implements HotSaleView.OnItemClickListener {

    private final ComponentHotSale.OnHotSaleClickListener listener;

    public HotSaleItemClickAdapter(ComponentHotSale.OnHotSaleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(int position) {
        if (listener != null) {
            listener.onHotSaleClick(position);
        }
    }
}
