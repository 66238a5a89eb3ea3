/*
 * Renders a product's summary area on the detail page: name, specification, monthly sales,
 * remaining stock, image labels and a share entry. The PoiManager from the constructor supplies
 * the store id and business type. createView inflates the layout and initView looks up the views,
 * so bindData needs initView to have run first. Tapping the share entry posts an InviteSwitch
 * event, and registering its ExposeEntity tracks the entry's exposure. updateStock also writes the
 * shared GoodsManager flag showRemainNum. The static accessors let the tip runnable read and set
 * tips and read shareIcon.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.summary;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cube.annotation.Cube;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.goods.detail.components.subroot.invite.InviteSwitch;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.newwidgets.tips.TipsView;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsLabel;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.goods.GoodsManager;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.repository.model.ShareGetCouponInfo;
import com.sankuai.waimai.store.util.ImageLoader;

import java.util.List;

@Cube
public class SGDetailSummaryBlock extends BaseBlock {
    public static ChangeQuickRedirect patchRedirect;
    private LinearLayout labelGroup;
    /**
     * May be null if PatchProxy handles the constructor; getPoiId and updateStock both check for
     * that.
     */
    private PoiManager poiManager;
    private TextView salesView;
    public ImageView shareIcon;
    private LinearLayout shareLayout;
    public ExposeEntity exposeEntity;
    public ShareGetCouponInfo couponInfo;
    private TextView nameView;
    /**
     * Read by getSpanCount: true gives two spans, false gives one.
     */
    public boolean multiLine = false;
    private TextView stockView;
    private TextView specView;
    /**
     * Null until the tip runnable sets it through setTips.
     */
    public TipsView tips;
    /**
     * The last product given to bindData; while it is null, getSpuId returns -1.
     */
    private GoodsSpu spu;

    public static TipsView getTips(SGDetailSummaryBlock block) {
        return block.tips;
    }

    /**
     * Returns its argument so the caller can use the new tip straight away.
     */
    public static TipsView setTips(SGDetailSummaryBlock block, TipsView tips) {
        block.tips = tips;
        return tips;
    }

    public static ImageView getShareIcon(SGDetailSummaryBlock block) {
        return block.shareIcon;
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, patchRedirect, false, "");
        }
        return layoutInflater.inflate(R.layout.wm_sc_goods_detail_summary, viewGroup, false);
    }

    @Override
    public final void initView(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
            return;
        }
        super.initView(view);
        this.nameView = (TextView) findViewById(R.id.txt_name);
        this.specView = (TextView) findViewById(R.id.txt_specification);
        this.shareLayout = (LinearLayout) findViewById(R.id.ll_detail_poi_share);
        this.shareIcon = (ImageView) findViewById(R.id.img_poi_detail_share_icon);
        this.salesView = (TextView) findViewById(R.id.txt_month_sales);
        this.stockView = (TextView) findViewById(R.id.txt_stock);
        this.labelGroup = (LinearLayout) findViewById(R.id.ll_detail_label_group);
        this.exposeEntity = new ExposeEntity("", this.shareLayout, "");
        ExposeManager.getInstance().register(getContext(), this.exposeEntity);
        // The listener checks two PatchProxy hooks, its own and then the outer block's, and either
        // one ends the click; otherwise it posts an InviteSwitch with isOpen set.
        this.shareLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
                    return;
                }
                if (PatchProxy.isSupport(new Object[0], SGDetailSummaryBlock.this, SGDetailSummaryBlock.patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], SGDetailSummaryBlock.this, SGDetailSummaryBlock.patchRedirect, false, "");
                    return;
                }
                InviteSwitch inviteSwitch = new InviteSwitch();
                inviteSwitch.isOpen = true;
                SGDetailSummaryBlock.this.postEvent(inviteSwitch);
            }
        });
    }

    public String getCouponActivityId() {
        // Falls back to an empty id when there is no coupon info; activityID itself may still be
        // null.
        return this.couponInfo != null ? this.couponInfo.activityID : "";
    }

    public int getSpanCount() {
        return this.multiLine ? 2 : 1;
    }

    public SGDetailSummaryBlock(@NonNull PoiManager poiManager) {
        if (PatchProxy.isSupport(new Object[]{poiManager}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{poiManager}, this, patchRedirect, false, "");
            return;
        }
        this.poiManager = poiManager;
    }

    /**
     * str is the specification text, hidden when null or empty; i only picks the wording of the
     * stock text. A null spu changes nothing, so the views keep their earlier content. spu is
     * stored first because updateStock reads it through getSpuId.
     */
    public void bindData(GoodsSpu goodsSpu, String str, GoodsSku goodsSku, int i) {
        if (PatchProxy.isSupport(new Object[]{goodsSpu, str, goodsSku, Integer.valueOf(i)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{goodsSpu, str, goodsSku, Integer.valueOf(i)}, this, patchRedirect, false, "");
            return;
        }
        this.spu = goodsSpu;
        if (this.spu != null) {
            setName(this.spu.getName());
            setMonthSales(this.spu.getMonthSaled());
            updateStock(goodsSku, i);
            if (TextUtils.isEmpty(str)) {
                this.specView.setVisibility(View.GONE);
            } else {
                this.specView.setVisibility(View.VISIBLE);
                this.specView.setText(str);
            }
            updateLabels(this.spu);
        }
    }

    public long getPoiId() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "")).longValue();
        } else if (this.poiManager != null) {
            // Returns -1 when there is no PoiManager, and that value then goes into the order
            // lookup in updateStock.
            return this.poiManager.getId();
        } else {
            return -1;
        }
    }

    public long getSpuId() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "")).longValue();
        } else if (this.spu != null) {
            return this.spu.getId();
        } else {
            return -1;
        }
    }

    private void setName(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "");
        } else {
            this.nameView.setText(str);
        }
    }

    private void setMonthSales(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, "");
        } else if (i < 0) {
            this.salesView.setVisibility(View.GONE);
        } else {
            Context context = getContext();
            Object[] objArr = new Object[1];
            // Caps the text, for example 12000 becomes "9999+" while 350 stays "350".
            objArr[0] = i > 9999 ? "9999+" : String.valueOf(i);
            String string = context.getString(R.string.wm_sc_goods_detail_month_sales, objArr);
            this.salesView.setVisibility(View.VISIBLE);
            this.salesView.setText(string);
        }
    }

    private void updateStock(GoodsSku goodsSku, int i) {
        if (PatchProxy.isSupport(new Object[]{goodsSku, Integer.valueOf(i)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{goodsSku, Integer.valueOf(i)}, this, patchRedirect, false, "");
        } else if (goodsSku == null || goodsSku.getStatus() == 1 || !goodsSku.isSoldable() || (this.poiManager != null && this.poiManager.getBizType() == 3)) {
            this.stockView.setVisibility(View.GONE);
            // The shared showRemainNum flag always follows the stock line's visibility, so other
            // readers see the state from the last bind.
            GoodsManager.getInstance().showRemainNum = false;
        } else {
            // Subtracts what is already in the order for this store, product and sku from the
            // sku's stock.
            int computeStock = computeStock(goodsSku.getStock(), OrderManager.getInstance().getSkuCount(getPoiId(), getSpuId(), goodsSku.getSkuId()));
            if (computeStock < 0) {
                this.stockView.setVisibility(View.GONE);
                GoodsManager.getInstance().showRemainNum = false;
                return;
            }
            // A value of 1 for i picks the food wording; any other value picks the drug wording.
            this.stockView.setText(getContext().getString(i == 1 ? R.string.wm_sc_goods_detail_stock_food : R.string.wm_sc_goods_detail_stock_drug, new Object[]{Integer.valueOf(computeStock)}));
            this.stockView.setVisibility(View.VISIBLE);
            GoodsManager.getInstance().showRemainNum = true;
        }
    }

    // Remaining stock is only shown when ten or fewer items are left; -1 means hide it.
    private int computeStock(int i, int i2) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, patchRedirect, false, "")).intValue();
        } else if (i > 0 && i - i2 <= 10) {
            return Math.max(i - i2, 0);
        } else {
            return -1;
        }
    }

    private void updateLabels(GoodsSpu goodsSpu) {
        if (PatchProxy.isSupport(new Object[]{goodsSpu}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{goodsSpu}, this, patchRedirect, false, "");
        } else if (goodsSpu != null) {
            // The available width is the screen width minus twice dimen_15, one margin on each
            // side.
            renderLabels(getContext(), this.labelGroup, goodsSpu.getGoodsLabelUrlsList(), ((int) (((float) DensityUtil.getScreenWidth(getContext())) - (getContext().getResources().getDimension(R.dimen.wm_sc_common_dimen_15) * 2.0f))));
            // Exposure is reported only when at least one label ended up visible.
            if (this.labelGroup.getVisibility() == View.VISIBLE) {
                reportLabelExpose();
            }
        }
    }

    private void renderLabels(Context context, ViewGroup viewGroup, List<GoodsLabel> list, int i) {
        int visibility = View.VISIBLE;
        if (PatchProxy.isSupport(new Object[]{context, viewGroup, list, Integer.valueOf(i)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, viewGroup, list, Integer.valueOf(i)}, this, patchRedirect, false, "");
        } else if (viewGroup == null || context == null) {
        } else {
            if (list == null || list.isEmpty()) {
                // An empty list hides the group but returns before removeAllViews, so old label
                // views stay inside it.
                viewGroup.setVisibility(View.GONE);
                return;
            }
            LayoutInflater from = LayoutInflater.from(context);
            viewGroup.removeAllViews();
            int usedWidth = 0;
            for (int index = 0; index < list.size(); index++) {
                GoodsLabel goodsLabel = list.get(index);
                // Skips labels without an image or with a non-positive size; this also keeps the
                // division below from using a zero height.
                if (!(goodsLabel == null || goodsLabel.imageUrl == null || goodsLabel.width <= 0 || goodsLabel.height <= 0)) {
                    float dimension = context.getResources().getDimension(R.dimen.wm_sc_common_dimen_13);
                    // Scales the label to the fixed height dimen_13 while keeping its aspect
                    // ratio; a 60x20 label at a height of 26px becomes 78px wide.
                    int labelWidth = (int) (goodsLabel.width * dimension / goodsLabel.height);
                    usedWidth += labelWidth;
                    // Stop once the labels would no longer fit into the available width
                    if (usedWidth >= i) {
                        break;
                    }
                    // Inflated with no parent; addView then gives it default LinearLayout params,
                    // which makes the cast and the size changes below work.
                    View labelView = from.inflate(R.layout.wm_st_poi_view_good_label_img, null);
                    viewGroup.addView(labelView);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) labelView.getLayoutParams();
                    layoutParams.width = labelWidth;
                    layoutParams.height = (int) dimension;
                    ImageLoader.load(goodsLabel.imageUrl, (ImageView) labelView.findViewById(R.id.img_good_label), layoutParams.height);
                }
            }
            // If no label fit or none was usable, the group is hidden.
            if (viewGroup.getChildCount() <= 0) {
                visibility = View.GONE;
            }
            viewGroup.setVisibility(visibility);
        }
    }

    private void reportLabelExpose() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        // Sends 0 for a missing spu here, while getSpuId would return -1.
        JudasTracker.createExpose(getContext(), "").put("", Long.valueOf(getPoiId())).put("", Long.valueOf(this.spu == null ? 0L : this.spu.getId())).put("product_tag", "").send();
    }
}
