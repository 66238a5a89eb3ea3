/*
 * Binds one top-level category row in the market category list. The constructor inflates the row
 * layout and caches its views. bind then picks one of two display modes. If the category has a big
 * picture URL, that image is loaded and scaled. Otherwise an optional tag icon is shown, with the
 * name on one or two lines. After that, bind sets the expand arrow, bottom padding, the selection
 * triangle and the order-count badge. Selection and expansion come from MarketCategoryAdapter,
 * keyed by group position, and OrderManager decides whether the count badge may show.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.platform.widget.nestedlist.impl.GroupItemInfo;
import com.sankuai.waimai.platform.widget.recycler.BaseViewHolder;

public final class MajorCategoryHolder extends BaseViewHolder {
    /**
     * Static redirect checked at the start of each method. When PatchProxy.isSupport accepts the
     * call, it is handed to accessDispatch and the method's own body is skipped, so none of the
     * views or fields below are set by it.
     */
    public static ChangeQuickRedirect patchRedirect;
    private ImageView bigTagImage;
    private ImageView arrowImage;// 箭头
    private ImageView triangleImage;//三角形
    private TextView nameView1; // 第一行
    private TextView nameView2; // 第二行
    private TextView orderCountView;
    private ImageView imgTag;
    private ViewGroup tagLayout;
    /**
     * Kept only so bind can read the order mode when deciding whether to show the count badge.
     */
    private OrderManager orderManager;

    public MajorCategoryHolder(LayoutInflater inflater, ViewGroup container, OrderManager orderManager) {
        super(inflater.inflate(R.layout.wm_restaurant_market_adapter_category_major, container, false));
        Object[] objArr = {inflater, container, orderManager};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b56e190903cb27bdd78120ad085ece68", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b56e190903cb27bdd78120ad085ece68");
            return;
        }
        this.orderManager = orderManager;
        imgTag = (ImageView) this.findView(R.id.img_foodList_adapter_tag_combo);
        // 单行
        nameView1 = (TextView) this.findView(R.id.txt_category_name_1);
        // 双行
        nameView2 = (TextView) this.findView(R.id.txt_category_name_2);
        arrowImage = (ImageView) findView(R.id.img_category_arrow);
        triangleImage = (ImageView) findView(R.id.img_category_triangle);
        orderCountView = (TextView) findView(R.id.order_count);
        tagLayout = (ViewGroup) findView(R.id.layout_tag_category);
        // 带大标签
        bigTagImage = (ImageView) findView(R.id.img_tag_big);
    }

    public final void bind(PoiCategory category, GroupItemInfo itemInfo, int orderCount,
                           final MarketCategoryAdapter adapter, int position) {
        Object[] objArr = {category, itemInfo, Integer.valueOf(orderCount), adapter, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b3307bcbbd22866d1d9fa8bdce7256f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b3307bcbbd22866d1d9fa8bdce7256f4");
            return;
        }
        // Selection is looked up by the item's group position, not by the adapter position passed
        // in.
        boolean isSelect = adapter.isSelected(itemInfo.groupPosition);
        // The arrow only makes sense when the group has something to expand. For example,
        // childCount 1 hides it and childCount 3 shows it.
        boolean showArrow = itemInfo.childCount > 1;
        // The background is reset on every bind, so a reused row view never keeps a background set
        // elsewhere.
        itemView.setBackgroundResource(R.color.wm_common_white);
        // A null or empty bigPicUrl selects tag mode. Any non-empty URL switches to picture mode
        // and hides the whole tag layout.
        if (TextUtils.isEmpty(category.bigPicUrl)) {
            tagLayout.setVisibility(View.VISIBLE);
            bigTagImage.setVisibility(View.GONE);
            // 标签图标
            String tagIcon = category.getTagIcon();
            // The visibility set on imgTag in this branch is read later by bindTagName to decide
            // whether to split the name. Because of that, this block must run before the name is
            // bound.
            if (!TextUtils.isEmpty(tagIcon)) {
                imgTag.setVisibility(View.VISIBLE);
                String imgUrl = ImageQualityUtil.getQualityUrl(itemView.getContext(), tagIcon, 2);
                ImageConfig.Builder builder = ImageLoader.newBuilder();
                builder.context = itemView.getContext();
                builder.optionEnabled = true;
                builder.optionLevel = 1;
                builder.url = imgUrl;
                builder.into(imgTag);
            } else {
                imgTag.setVisibility(View.GONE);
            }
            // 名称
            bindTagName(category);
            // 颜色和字体
            setTextEmphasis(isSelect);
        } else {
            // Picture mode updates neither the name text nor the selection emphasis. The name
            // views keep whatever the last tag-mode bind left, but they are hidden inside
            // tagLayout.
            tagLayout.setVisibility(View.GONE);
            bigTagImage.setVisibility(View.VISIBLE);
            ImageConfig.Builder builder = ImageLoader.newBuilder();
            builder.context = itemView.getContext();
            builder.url = category.bigPicUrl;
            // The load is asynchronous. bigTagImage is sized and filled only when onSuccess fires,
            // after bind has returned.
            builder.target((View) bigTagImage).load(
                    new ImageConfig.ImageLoadCallback() {
                        public ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void onSuccess(Bitmap bitmap) {
                            Object[] objArr = {bitmap};
                            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b38a0c678ee053d409af4e4b6521400e", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b38a0c678ee053d409af4e4b6521400e");
                                return;
                            }
                            // 按 18dp 高度等比缩放宽度
                            bigTagImage.getLayoutParams().width =
                                    bitmap.getWidth() * DisplayUtils.dp2px(bigTagImage.getContext(), 18.0F) / bitmap.getHeight();
                            // The width set above keeps the aspect ratio at a fixed 18dp height,
                            // using integer math that multiplies before dividing. For example, a
                            // 120x40 bitmap with 18dp = 54px gives 120 * 54 / 40 = 162px.
                            bigTagImage.setImageBitmap(bitmap);
                        }

                        @Override
                        public final void onFailed() {
                        }
                    });
        }

        // 箭头
        int bottom = 15;
        // The bottom padding defaults to 15 and drops to 10 only when the group is expanded.
        if (showArrow) {
            if (adapter.isExpanded(itemInfo.groupPosition)) {
                // 打开时箭头向上
                arrowImage.setImageResource(R.drawable.wm_common_ic_arrow_up);
                bottom = 10;
            } else {
                // 关闭时箭头向下
                arrowImage.setImageResource(R.drawable.wm_common_ic_arrow_down);
            }
            arrowImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space, so the name keeps the same
            // position whether or not there is an arrow.
            arrowImage.setVisibility(View.INVISIBLE);
        }
        // Only the bottom value varies here: 10 for an expanded group, otherwise 15.
        TextViewUtils.setPadding(itemView, -1, -1, -1, bottom);
        // 边线
        triangleImage.setVisibility(isSelect ? View.VISIBLE : View.GONE);

        // The badge hides for a zero or negative count, and also in order mode 3 whatever the
        // count. The early return leaves the old text in place, but it is not visible.
        if (orderCount <= 0 || orderManager.getOrderMode() == 3) {
            orderCountView.setVisibility(View.INVISIBLE);
            return;
        }
        orderCountView.setVisibility(View.VISIBLE);
        // Counts above 99 are capped as text. For example, 7 shows "7" and 150 shows "99+".
        if (orderCount <= 99) {
            orderCountView.setText(String.valueOf(orderCount));
        } else {
            orderCountView.setText("99+");
        }
    }

    /**
     * With no tag name, the first line is cleared and the second hidden. Otherwise the name is
     * split only when the tag icon is visible and the name is longer than two characters. For
     * example, a four-character name becomes its first two characters on line one and the other
     * two on line two. With the icon hidden, or a name of two or fewer characters, it stays on one
     * line.
     */
    private void bindTagName(PoiCategory category) {
        Object[] objArr = {category};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cc30d016c91388c5af139f51bcad1d9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cc30d016c91388c5af139f51bcad1d9b");
        } else if (TextUtils.isEmpty(category.getTagName())) {
            nameView1.setText("");
            nameView2.setVisibility(View.GONE);
        } else {
            if (imgTag.getVisibility() != View.VISIBLE || category.getTagName().length() <= 2) {
                // 直接文字
                nameView1.setText(category.getTagName());
                nameView2.setVisibility(View.GONE);
                return;
            }
            // If the split throws, the message is logged and the row falls back to the whole name
            // on one line with the second line hidden.
            try {
                String firstString = category.getTagName().substring(0, 2);
                String secondString = category.getTagName().substring(2,
                        category.getTagName().length());
                nameView1.setText(firstString);
                nameView2.setVisibility(View.VISIBLE);
                nameView2.setText(secondString);
            } catch (Exception ex) {
                LogUtils2.e(getClass().getSimpleName(), ex.getMessage());
                nameView1.setText(category.getTagName());
                nameView2.setVisibility(View.GONE);
            }
        }
    }

    // 设置字体粗细和颜色
    private void setTextEmphasis(boolean isSelect) {
        // The boolean is boxed as a byte, 1 or 0, only to build the redirect argument array.
        Object[] objArr = {Byte.valueOf(isSelect ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f7d0def10d3a2757a01714df16fdaa33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f7d0def10d3a2757a01714df16fdaa33");
            return;
        }
        // The selected state uses the main text colour plus fake bold. The unselected state uses
        // the auxiliary colour, non-bold. Both name lines always get the same style.
        int colorResId = isSelect ? R.color.wm_common_text_main : R.color.wm_common_text_auxiliary;
        nameView1.setTextColor(nameView1.getContext().getResources().getColor(colorResId));
        nameView2.setTextColor(nameView2.getContext().getResources().getColor(colorResId));
        nameView1.getPaint().setFakeBoldText(isSelect);
        nameView2.getPaint().setFakeBoldText(isSelect);
    }
}
