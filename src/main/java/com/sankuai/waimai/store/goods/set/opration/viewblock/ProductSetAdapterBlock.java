// Store code of a package with no first-commit file, written from its caller (the product set's page
// ProductSetOperationView): the set's goods in the sets' list (ProductSetListBlock) over the set
// page's adapter SetOperationAdapter.
package com.sankuai.waimai.store.goods.set.opration.viewblock;

import android.content.Context;

import com.sankuai.waimai.store.goods.set.common.adapter.OperationAdapter;
import com.sankuai.waimai.store.goods.set.common.viewblock.ProductSetListBlock;
import com.sankuai.waimai.store.goods.set.opration.adapter.SetOperationAdapter;

public class ProductSetAdapterBlock extends ProductSetListBlock {
    /**
     * The set these goods are of, once the page knows it.
     */
    public long productSetId;

    public ProductSetAdapterBlock(Context context) {
        super(context);
    }

    @Override
    public OperationAdapter createAdapter() {
        return new SetOperationAdapter(activity);
    }

    public void setProductSetId(long productSetId) {
        this.productSetId = productSetId;
    }
}
