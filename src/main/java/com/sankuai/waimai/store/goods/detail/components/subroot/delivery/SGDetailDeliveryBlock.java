package com.sankuai.waimai.store.goods.detail.components.subroot.delivery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.BaseBlock;

/**
 * SG商详-配送信息: how the goods is delivered, a line with its icon.
 */
public class SGDetailDeliveryBlock extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageView deliveryIconView;
    public TextView deliveryTextView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.wm_sc_block_goods_detail_delivery, container, false);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        this.deliveryIconView = findView(R.id.iv_goods_detail_delivery_icon);
        this.deliveryTextView = findView(R.id.txt_goods_detail_delivery);
    }
}
