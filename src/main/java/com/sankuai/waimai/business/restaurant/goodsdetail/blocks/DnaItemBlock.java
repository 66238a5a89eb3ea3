/*
 * Renders one product attribute entry: a name, an optional icon and an optional trailing splitter.
 * createView inflates the layout and caches the three child views, so it must run before
 * bindDnaItem. bindDnaItem prefers a remote icon when the attribute carries a URL. Without one, it
 * treats the value type as a spicy count and widens a local drawable to match. With neither, the
 * icon is hidden.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.blocks;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderHelper;
import com.sankuai.waimai.platform.domain.core.goods.AttrValue;

public final class DnaItemBlock extends BaseBlock {

    private ImageView iconView;
    private TextView nameText;
    private TextView splitterText;

    public DnaItemBlock(@NonNull Context context) {
        super(context);
    }

    @Override
    public final View createView(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // The inflater and parent arguments are not used; the layout is inflated with no parent,
        // so its root layout params come from the item's own XML only.
        View rootLayout = View.inflate(getContext(), R.layout.wm_restaurant_goods_detail_property_dna_item, null);
        nameText = rootLayout.findViewById(R.id.txt_dna_name);
        iconView = rootLayout.findViewById(R.id.img_dna_icon);
        splitterText = rootLayout.findViewById(R.id.txt_dna_name_splitter);
        return rootLayout;
    }

    public final void bindDnaItem(AttrValue dna, boolean showSplitter) {
        nameText.setText(dna.valueName);
        String iconUrl = dna.iconUrl;
        if (!TextUtils.isEmpty(iconUrl)) {
            int maxWidth = DisplayUtils.dp2px(mContext, 11.0F);
            // A URL icon always gets a fixed width of 11dp, whatever the image's real size.
            TextViewUtils.setLayoutSize(iconView, maxWidth, Integer.MIN_VALUE);
            iconView.setVisibility(View.VISIBLE);
            ImageConfig.Builder picasso = ImageLoaderHelper.newBuilder();
            picasso.url = (iconUrl);
            picasso.loadMode = 1;
            picasso.into(iconView);
        } else {
            // Without a URL, a value type of 0 or less hides the icon entirely.
            int spicyCount = dna.getValueType();
            if (spicyCount > 0) {
                int oneSpicyImageWidth = getContext().getResources().getDimensionPixelSize(R.dimen.wm_restaurant_goods_dna_one_spicy_image_width);
                // Width scales linearly with the count, e.g. a 30px single image and a count of 3
                // give a 90px icon view.
                int iconViewWidth = oneSpicyImageWidth * spicyCount;
                TextViewUtils.setLayoutSize(iconView, iconViewWidth, Integer.MIN_VALUE);
                iconView.setImageResource(R.drawable.wm_restaurant_market_ic_dna_tag_spicy);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }

        // The caller decides on the splitter, so each item does not need to know its position in
        // the list.
        splitterText.setVisibility(showSplitter ? View.VISIBLE : View.GONE);
    }
}
