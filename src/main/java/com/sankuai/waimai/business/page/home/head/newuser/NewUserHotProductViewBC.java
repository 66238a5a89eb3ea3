/*
 * Variant of the block used for templates b and c. On top of the base tile binding it flattens
 * each image's lower corners and shows an optional icon label. It also turns the sale tip view
 * into a struck-through original price and shows or hides a grab label by the data's template. All
 * of this runs from bindItemView, which the base holder calls at the end of each bindItem, so it
 * overrides what the base wrote into the same views.
 */
package com.sankuai.waimai.business.page.home.head.newuser;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.home.model.NewUserData;
import com.sankuai.waimai.business.page.home.view.RoundedImageView;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

public final class NewUserHotProductViewBC extends NewUserHotProductView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Points at the grab label of whichever tile was bound last, since every bindItemView call
     * reassigns it.
     */
    private TextView grabTextView;
    public NewUserHotProductViewBC(PageFragment pageFragment, HotProductViewModel viewModel) {
        super(pageFragment, viewModel);
        if (PatchProxy.isSupport(new Object[]{pageFragment, viewModel}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{pageFragment, viewModel}, this, changeQuickRedirect, false, "");
            return;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_page_home_hot_product_bc;
    }

    @Override
    public final void bindItemView(View itemView, NewUserData.NewUserAreaData.FoodItem item) {
        if (PatchProxy.isSupport(new Object[]{itemView, item}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemView, item}, this, changeQuickRedirect, false, "");
            return;
        }
        super.bindItemView(itemView, item);
        RoundedImageView imageView = (RoundedImageView) itemView.findViewById(R.id.new_user_food_img);
        int outDp = DisplayUtils.dp2px(itemView.getContext(), 6.0F);
        int innerDp = DisplayUtils.dp2px(itemView.getContext(), 2.0F);
        // The first two radii follow the outer-6dp, inner-2dp pattern and the last two are 0,
        // replacing the four radii the holder set. The middle tile, untouched by the base, gets
        // 2dp on both.
        if (itemView.getId() == R.id.new_user_hot_food1) {
            imageView.setCornerRadius(outDp, innerDp, 0, 0);
        } else if (itemView.getId() == R.id.new_user_hot_food3) {
            imageView.setCornerRadius(innerDp, outDp, 0, 0);
        } else if (itemView.getId() == R.id.new_user_hot_food2) {
            imageView.setCornerRadius(innerDp, innerDp, 0, 0);
        }
        TextView textView = (TextView) itemView.findViewById(R.id.new_user_icon);
        // The icon label appears only for an item with non-empty icon text and is hidden
        // otherwise.
        if (item != null && !TextUtils.isEmpty(item.iconText)) {
            textView.setText(item.iconText);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        // The sale tip view now shows the original price and is made visible even where the base
        // hid it for an empty tip.
        TextView originPriceView = (TextView) itemView.findViewById(R.id.new_user_sale_tip);
        if (originPriceView != null && item != null) {
            originPriceView.setText(String.valueOf(item.originPrice));
            originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originPriceView.setVisibility(View.VISIBLE);
        }
        NewUserData.NewUserAreaData data = viewModel.newUserData.getValue();
        grabTextView = (TextView) itemView.findViewById(R.id.grab_text);
        // Template b hides the grab label and template c shows it. Any other template, or no
        // current value, leaves its visibility as it was.
        if (data != null && "hot_sale_template_b".equals(data.template)) {
            grabTextView.setVisibility(View.GONE);
        } else if (data != null && "hot_sale_template_c".equals(data.template)) {
            grabTextView.setVisibility(View.VISIBLE);
        }
    }
}
