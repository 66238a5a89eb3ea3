// Store code of a package with no first-commit file, written from its caller (the product set's page
// ProductSetOperationView): the tip line over the cart bar, with the set's activity text or the
// cart's own tip (how far it is from the next threshold) until the activity is finished.
package com.sankuai.waimai.store.goods.set.opration.viewblock;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

public class ProductSetPriceTipBlock extends BaseBlock {

    public ProductSetPriceTipBlock(Context context) {
        super(context);
    }

    public void showPriceTip(ShopCart shopCart, boolean finished, PoiManager poiManager) {
        String tip = shopCart == null || shopCart.getCartTipHolder() == null ? null : shopCart.getCartTipHolder().tipText;
        if (finished || TextUtils.isEmpty(tip)) {
            setVisible(false);
            return;
        }
        setTipText(tip);
    }

    public void setTipText(String text) {
        ((TextView) contentView).setText(text);
        setVisible(!TextUtils.isEmpty(text));
    }
}
