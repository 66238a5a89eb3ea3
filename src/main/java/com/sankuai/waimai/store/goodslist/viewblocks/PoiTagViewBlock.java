// The store page's pinned tag bar (no first-commit file is in this package): the bar
// over the store's main goods list that repeats the shop's tag floor (poi tag type 1 or 2, its
// content text) once that floor has scrolled away; MarketContentBlock shows and hides it.
package com.sankuai.waimai.store.goodslist.viewblocks;

import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListPageHost;

public class PoiTagViewBlock extends BaseBlock {
    private TextView tagText;
    private boolean hasTag;

    public PoiTagViewBlock(GoodsListPageHost host) {
        super(host.getActivity());
    }

    @Override
    public void bindViews() {
        tagText = findView(R.id.poi_tag_bar);
        tagText.setVisibility(View.GONE);
    }

    /**
     * The tag floor's type (1 categories, 2 category tags) and its text; other types show no bar.
     */
    public void setPoiTag(int type, String content) {
        hasTag = (type == 1 || type == 2) && content != null && content.length() > 0;
        tagText.setText(hasTag ? content : "");
        if (!hasTag) {
            tagText.setVisibility(View.GONE);
        }
    }

    public void setVisibility(int visibility) {
        tagText.setVisibility(hasTag ? visibility : View.GONE);
    }
}
