package com.sankuai.waimai.business.restaurant.base.skuchoose;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

import java.util.List;

/**
 * 餐厅商品的规格选择弹窗：列出商品的各规格和价格，选一个后按预设数量（至少一份）加入购物车
 */
public final class ChooseSkuGoodsDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Activity activity;
    private final ChooseParams chooseParams = new ChooseParams();
    private Poi poi;
    private GoodsSpu spu;
    /** 购物车图标（加购动画的终点） */
    private View cartView;
    private String cartText;
    private String buyText;
    private String buttonPrefix;

    public ChooseSkuGoodsDialog(Activity activity) {
        this.activity = activity;
    }

    public final void init(int count, Poi poi, GoodsSpu spu, View cartView) {
        this.poi = poi;
        this.spu = spu;
        this.cartView = cartView;
        this.chooseParams.count = count;
        List<GoodsSku> skus = spu == null ? null : spu.getSkuList();
        this.chooseParams.sku = skus == null || skus.isEmpty() ? null : skus.get(0);
    }

    /** 加购按钮、立即购买按钮的文案和按钮前缀；为空时用默认文案 */
    public final void setButtonTexts(String cartText, String buyText, String buttonPrefix, int style) {
        this.cartText = cartText;
        this.buyText = buyText;
        this.buttonPrefix = buttonPrefix;
    }

    public final ChooseParams getChooseParams() {
        return chooseParams;
    }

    public final void showDialog() {
        if (activity == null || activity.isFinishing() || spu == null || poi == null) {
            return;
        }
        final RadioGroup group = new RadioGroup(activity);
        List<GoodsSku> skus = spu.getSkuList();
        if (skus != null) {
            for (int i = 0; i < skus.size(); i++) {
                GoodsSku sku = skus.get(i);
                RadioButton button = new RadioButton(activity);
                button.setId(i + 1);
                button.setText((TextUtils.isEmpty(sku.getSpec()) ? spu.getName() : sku.getSpec()) + "  ¥" + NumberUtils.formatPrice(sku.getPrice()));
                group.addView(button);
                if (sku == chooseParams.sku) {
                    group.check(button.getId());
                }
            }
        }
        String addText = TextUtils.isEmpty(cartText) ? activity.getString(R.string.wm_shop_add_good_to_shopping_cart) : cartText;
        if (!TextUtils.isEmpty(buttonPrefix)) {
            addText = buttonPrefix + addText;
        }
        new AlertDialog.Builder(activity)
                .setTitle(spu.getName())
                .setView(group)
                .setPositiveButton(addText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<GoodsSku> list = spu.getSkuList();
                        int checked = group.getCheckedRadioButtonId() - 1;
                        if (list != null && checked >= 0 && checked < list.size()) {
                            chooseParams.sku = list.get(checked);
                        }
                        if (chooseParams.sku != null) {
                            try {
                                OrderCartManager.getInstance().addGoods(activity, poi.getId(), spu, chooseParams.sku, null, Math.max(1, chooseParams.count));
                            } catch (ShopCartException e) {
                                ToastUtils.show(activity, e.getMessage());
                            }
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_btn_cancel, null)
                .show();
    }

    /** 弹窗里的选择：规格和数量 */
    public static final class ChooseParams {
        public int count;
        public GoodsSku sku;
    }
}
