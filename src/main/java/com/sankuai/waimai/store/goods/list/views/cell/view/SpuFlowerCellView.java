package com.sankuai.waimai.store.goods.list.views.cell.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.repository.model.SpuInfo;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.store.util.ImageLoader;

/**
 * A goods cell of a two-column channel list: picture, name and price; a tap opens the goods.
 */
public class SpuFlowerCellView extends LinearLayout {
    private final ImageView pictureView;
    private final TextView nameView;
    private final TextView priceView;

    public SpuFlowerCellView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_8);
        setPadding(padding, padding, padding, padding);
        pictureView = new ImageView(context);
        pictureView.setAdjustViewBounds(true);
        addView(pictureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        nameView = new TextView(context);
        nameView.setMaxLines(2);
        addView(nameView);
        priceView = new TextView(context);
        priceView.setTextColor(getResources().getColor(R.color.wm_sc_price_red));
        addView(priceView);
    }

    public void setData(SpuInfo spuInfo) {
        final GoodsSpu spu = spuInfo.spu;
        ImageLoader.load(spu.getPicture(), getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_153), ImageQualityUtil.getQuality()).into(pictureView);
        nameView.setText(spu.getName());
        priceView.setText(getContext().getString(R.string.wm_sc_common_price, MathUtils.format(spu.getMinPrice())));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsRouter.openGoodsDetail(getContext(), spu, null);
            }
        });
    }
}
