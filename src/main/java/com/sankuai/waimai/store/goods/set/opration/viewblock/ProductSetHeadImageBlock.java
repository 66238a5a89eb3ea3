// Store code of a package with no first-commit file, written from its caller (the product set's page
// ProductSetOperationView): the set's banner picture at the page's head; a tap opens its link.
package com.sankuai.waimai.store.goods.set.opration.viewblock;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.util.ImageLoader;

public class ProductSetHeadImageBlock extends BaseBlock {

    public ProductSetHeadImageBlock(Context context) {
        super(context);
    }

    public void bind(String picUrl, String scheme) {
        setVisible(!TextUtils.isEmpty(picUrl));
        ImageLoader.load(picUrl).into((ImageView) contentView);
        contentView.setOnClickListener(v -> Router.open(v.getContext(), scheme));
    }
}
