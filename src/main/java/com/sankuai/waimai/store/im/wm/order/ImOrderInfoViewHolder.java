/*
 * Shows one order as a card in the chat: initViews looks up the shop icon, shop name, item
 * description, status and payment views in the attached layout, and bindOrderInfo writes one
 * order's fields into them. bindOrderInfo writes into the fields that initViews assigns, so
 * initViews must have run on an attached view before any bind.
 */
package com.sankuai.waimai.store.im.wm.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.im.wm.model.ImOrderInfo;
import com.sankuai.waimai.store.newwidgets.roundview.RoundedImageView;
import com.sankuai.waimai.store.util.ImageLoader;

/**
 * Wraps the order-info container inside a message item view; the item's view provider creates the
 * block and attaches it to that container.
 */
public final class ImOrderInfoViewHolder extends BaseBlock {
    public static ChangeQuickRedirect patchRedirect;
    // 门店图标
    private RoundedImageView poiIconView;
    // 门店名
    private TextView poiNameView;
    // 商品描述
    private TextView poiDescriptionView;
    // 订单状态描述
    private TextView statusView;
    // 订单实付
    private TextView paymentView;

    public ImOrderInfoViewHolder(@NonNull Context context) {
        super(context);
        // When PatchProxy reports support for this call, accessDispatch handles it and the rest of
        // the body is skipped; every method here starts with the same check.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "");
            return;
        }
    }

    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        super.initViews();
        // Each cast assumes the attached layout holds a view of that type under the id, so the
        // layout and these ids must be changed together.
        poiIconView = (RoundedImageView) findView(R.id.iv_im_send_order_info_poi_icon);
        poiNameView = (TextView) findView(R.id.tv_im_send_order_info_poi_name);
        poiDescriptionView = (TextView) findView(R.id.tv_im_send_order_info_poi_description);
        statusView = (TextView) findView(R.id.tv_im_send_order_info_status);
        paymentView = (TextView) findView(R.id.tv_im_send_order_info_poi_payment);
    }

    /**
     * 设置订单信息
     *
     * @param orderInfo 订单信息实体
     */
    public final void bindOrderInfo(ImOrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, patchRedirect, false, "");
            return;
        }
        // A null order returns without clearing, so a reused view keeps showing whatever it was
        // last bound to.
        if (orderInfo == null) {
            return;
        }
        // The same default drawable is used while loading and on error, so an empty or broken logo
        // still shows an icon.
        ImageConfig.ImageLoadRequest request = ImageLoader.load(orderInfo.poiLogo, ImageQualityUtil.getQuality());
        request.placeholderResId = R.drawable.wm_sc_member_icon_default;
        request.errorResId = R.drawable.wm_sc_member_icon_default;
        request.context = getContext();
        request.loadMode = 1;
        request.into(poiIconView);
        poiNameView.setText(orderInfo.poiName);
        poiDescriptionView.setText(orderInfo.foodDesc);
        statusView.setText(orderInfo.statusDesc);
        // The formatted total is inserted into the price string resource rather than shown as a
        // bare number.
        paymentView.setText(getContext().getString(R.string.wm_sc_common_price,
                MathUtils.formatDecimal(Double.valueOf(orderInfo.total), 0, 1)));
    }
}
