// Store code of a package with no first-commit file, written from its caller (the product set's page
// ProductSetOperationView): the bar with the button that leads from the set to its store, shown for
// the set's top button (its text and link; EnterPoiClickListener), with its exposure entry.
package com.sankuai.waimai.store.goods.set.opration.viewblock;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;

public class ProductSetEnterPoiBlock extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View enterPoiLayout;
    public TextView enterPoiButton;
    public ExposeEntity exposeEntity;

    public ProductSetEnterPoiBlock(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        enterPoiLayout = contentView;
        enterPoiButton = findView(R.id.wm_sc_product_set_enter_poi_button);
        exposeEntity = new ExposeEntity("", enterPoiLayout);
        ExposeManager.getInstance().register(getContext(), exposeEntity);
    }
}
