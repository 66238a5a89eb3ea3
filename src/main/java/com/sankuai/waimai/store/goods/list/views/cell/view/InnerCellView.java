/*
 * Binds one goods item (an spu) into a list cell and adds sold-count, stock, price-unit and
 * hot-sale rank views to what the base cell view shows. initView looks up these extra views after
 * the base class has run its own initView. bind stores the category and rank, then hands the spu
 * to bindSpu. bindData runs the base binding, then refreshes the sold count, stock and price unit,
 * hides the bottom line and calls onBindFinished. bindSortTag decides from the stored rank and
 * category whether to show the rank badge, so bind must set those two fields before the sort tag
 * is evaluated.
 */
package com.sankuai.waimai.store.goods.list.views.cell.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.NullCheckUtil;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.ui.common.cell.ui.view.SpuBaseCellView;
import com.sankuai.waimai.store.util.ColorUtils2;

import java.util.List;

public class InnerCellView extends SpuBaseCellView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view fields below are filled by initView and are read by the update methods that
     * bindData calls.
     */
    private TextView soldCountView;
    private TextView stockView;
    private TextView priceUnitView;
    private View bottomLine;
    private TextView sortText;
    private ImageView sortIcon;
    /**
     * bind assigns a GoodsPoiCategory here, so that type is assignable to PoiCategory;
     * updateHotSaleSort reads its activityTag.
     */
    public PoiCategory poiCategory;
    /**
     * Rank set by bind; the badge appears only when it lies between 0 and 6 inclusive.
     */
    private int rank;

    public InnerCellView(@NonNull Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2d2375144985c8034b00890728a05522", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2d2375144985c8034b00890728a05522");
        }
    }

    public InnerCellView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "d0cc0e3aac0145099b6db38650549ede", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "d0cc0e3aac0145099b6db38650549ede");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.wm_st_poi_market_adapter_goods_bak;
    }

    @Override
    public final void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ad4addc17caf58b83213b33cc9551818", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ad4addc17caf58b83213b33cc9551818");
            return;
        }
        // Runs before the lookups below, which search rootView for this layout's ids.
        super.initView();
        soldCountView = (TextView) rootView.findViewById(R.id.tv_stickyfood_sold_count);
        stockView = (TextView) rootView.findViewById(R.id.tv_stickyfood_stock);
        priceUnitView = (TextView) rootView.findViewById(R.id.txt_stickyfood_price_unit);
        bottomLine = rootView.findViewById(R.id.txt_skufood_bottom_line);
        sortText = (TextView) rootView.findViewById(R.id.txt_hot_sale_sort);
        sortIcon = (ImageView) rootView.findViewById(R.id.img_hot_sale_sort);
    }

    public final void bind(GoodsSpu spu, GoodsPoiCategory poiCategory, int position, int rank) {
        if (PatchProxy.isSupport(new Object[]{spu, poiCategory, Integer.valueOf(position), Integer.valueOf(rank)}, this, changeQuickRedirect, false, "93d2dd5cca796bdd0d621cbe146c9c98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{spu, poiCategory, Integer.valueOf(position), Integer.valueOf(rank)}, this, changeQuickRedirect, false, "93d2dd5cca796bdd0d621cbe146c9c98");
            return;
        }
        // Both fields are overwritten on every bind, so a reused cell never keeps the previous
        // item's rank or category.
        this.poiCategory = poiCategory;
        this.rank = rank;
        bindSpu(spu, position);
    }

    /**
     * true sets the bottom line VISIBLE, false sets it GONE, which frees its space.
     */
    public void setViewLine(boolean showLine) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(showLine ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c2b2ec3fbcefab1ce93d7986c698a435", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(showLine ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c2b2ec3fbcefab1ce93d7986c698a435");
            return;
        }
        if (showLine) {
            ViewVisibilityUtil.setVisible(bottomLine);
        } else {
            ViewVisibilityUtil.setGone(bottomLine);
        }
    }

    @Override
    public final void bindData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f8647ab5a38d834defe51b5704bb2756", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f8647ab5a38d834defe51b5704bb2756");
            return;
        }
        // Base binding runs first, and this class's extra views are updated after it.
        super.bindData();
        updateSoldCount();
        updateStock();
        updatePriceUnit();
        // Every bind hides the line, so a caller that wants it shown must call setViewLine(true)
        // after bindData.
        setViewLine(false);
        // Called last, once all views reflect the new spu.
        onBindFinished();
    }

    /**
     * 更新月售显示文案
     */
    public void updateSoldCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8ec119e032b2167f0bc10a4ce623b326", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8ec119e032b2167f0bc10a4ce623b326");
        } else if (TextUtils.isEmpty(spu.getMonthSaledContent())) {
            ViewVisibilityUtil.setInvisible(soldCountView);
        } else {
            ViewVisibilityUtil.setVisible(soldCountView);
            if (!NullCheckUtil.isNull(soldCountView)) {
                soldCountView.setText(spu.getMonthSaledContent());
            }
        }
    }

    /**
     * 更新库存显示
     */
    private void updateStock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e19852c1f1c98f6c0914654f4dd4c509", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e19852c1f1c98f6c0914654f4dd4c509");
        } else if (spu != null) {
            ViewVisibilityUtil.bindText(stockView, spu.stockLabel);
        }
    }

    /**
     * 更新价格单位显示
     * 优先展示多规格文本，如果有，再展示单位；如果都没有，则文本都不展示
     */
    private void updatePriceUnit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "632543382dfd81d0a7140ec457338478", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "632543382dfd81d0a7140ec457338478");
            return;
        }

        // There are three outcomes. More than one SKU shows the multi-spec text in the money color
        // and ignores the unit. Otherwise a non-empty unit shows the unit format in a second
        // color. Otherwise the view is GONE. Example: 2 SKUs with unit "kg" gives the multi-spec
        // text, while a null list or 1 SKU with "kg" gives the unit format.
        List<GoodsSku> skuList = spu.getSkuList();
        if (skuList != null && skuList.size() > 1) {
            ViewVisibilityUtil.setVisible(priceUnitView);
            if (!NullCheckUtil.isNull(priceUnitView)) {
                priceUnitView.setText(R.string.wm_sc_common_multi_goods_price_format);
                priceUnitView.setTextColor(ColorUtils2.getColor(priceUnitView.getContext(), R.color.wm_st_common_text_money));
            }
        } else if (!TextUtils.isEmpty(spu.getUnit())) {
            ViewVisibilityUtil.setVisible(priceUnitView);
            if (!NullCheckUtil.isNull(priceUnitView)) {
                priceUnitView.setText(priceUnitView.getContext().getString(R.string.wm_sc_common_unit_format, spu.getUnit()));
                priceUnitView.setTextColor(ColorUtils2.getColor(priceUnitView.getContext(), R.color.wm_sg_color_999999));
            }
        } else {
            ViewVisibilityUtil.setGone(priceUnitView);
        }
    }

    @Override
    public final boolean bindSortTag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c2acd6a0b0d42db1ba3fd3282df7778b", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c2acd6a0b0d42db1ba3fd3282df7778b");
        }

        // With no badge, this returns false and leaves rankCoveredView and rankCoveredTagView as
        // they were.
        if (!updateHotSaleSort()) {
            return false;
        }
        // When the badge is shown, both covered-rank views inherited from the base class are
        // hidden.
        ViewVisibilityUtil.setAllGone(rankCoveredView, rankCoveredTagView);
        return true;
    }

    // 热销排名角标，仅在热销分类下的前 6 名显示
    protected boolean updateHotSaleSort() {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(rank)}, this, changeQuickRedirect, false, "3e1bb96ad628aacc30f9788a431f4c31", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(rank)}, this, changeQuickRedirect, false, "3e1bb96ad628aacc30f9788a431f4c31");
        }
        // All conditions must hold: rank is from 0 to 6, the category and its activityTag are
        // non-null, and activityTag contains "hotsale_food". Example: rank 3 in such a category
        // shows "3" and returns true, while rank 7 hides the badge and returns false.
        if (rank >= 0 && poiCategory != null && poiCategory.activityTag != null && poiCategory.activityTag.contains("hotsale_food") && rank <= 6) {
            ViewVisibilityUtil.setVisible(sortText, sortIcon);
            if (!NullCheckUtil.isNull(sortText)) {
                sortText.setText(String.valueOf(rank));
            }
            // A separate PatchProxy check covers only the hiding of rankCoveredTagView; in either
            // branch the method still returns true.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c67bbdfaddae945b5b304efec79ab5fa", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c67bbdfaddae945b5b304efec79ab5fa");
            } else {
                ViewVisibilityUtil.setGone(rankCoveredTagView);
            }
            return true;
        } else {
            // Both badge views are hidden on every failed check, so a recycled cell drops any
            // badge left from an earlier item.
            ViewVisibilityUtil.setAllGone(sortText, sortIcon);
            return false;
        }
    }
}
