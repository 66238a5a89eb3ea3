/*
 * Static entry points that open the SKU selection dialog. Each builds a ChooseSkuGoodsDialog for
 * the activity and initialises it with the shop, product, anchor view and a count. It then applies
 * either button texts or a preset count and shows the dialog. Every method first asks the Robust
 * PatchProxy whether a patch is installed on changeQuickRedirect. If one is, the call is
 * dispatched to the patch and the rest of the body is skipped.
 */
package com.sankuai.waimai.business.restaurant.base.skuchoose;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public final class SkuChooseLauncher {
    public static void showChooseSkuDialog(Activity activity, GoodsSpu spu, View view, Poi poi, int count){
        // When a patch matches this method it replaces the whole body, so no dialog is built here.
        if (PatchProxy.isSupport(new Object[]{activity, spu, view, poi, count},
                null, changeQuickRedirect,true,"5144e951ff49b6399d78be77b106440a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, spu, view, poi, count}, null, changeQuickRedirect,true,"5144e951ff49b6399d78be77b106440a");
            return;
        }
        // Passes null for the cart, buy and prefix texts, so this is the same flow with no custom
        // labels.
        showChooseSkuDialogWithTexts(activity, spu, view, poi, null, null, null, count);
    }

    public static void showChooseSkuDialogWithTexts(Activity activity, GoodsSpu spu, View view, Poi poi, String strCart, String strBuy, String strBtnPrefix, int count) {
        if (PatchProxy.isSupport(new Object[]{activity, spu, view, poi, strCart, strBuy, strBtnPrefix, count},
                null, changeQuickRedirect, true, "9856157a738bbe500bbee538c9916e2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, spu, view, poi, strCart, strBuy, strBtnPrefix, count}, null, changeQuickRedirect, true, "9856157a738bbe500bbee538c9916e2d");
            return;
        }
        // A new dialog is created on each call, and nothing is kept between calls.
        ChooseSkuGoodsDialog chooseSkuGoodsDialog = new ChooseSkuGoodsDialog(activity);
        chooseSkuGoodsDialog.init(count, poi, spu, view);
        chooseSkuGoodsDialog.setButtonTexts(strCart, strBuy, strBtnPrefix, 0);
        chooseSkuGoodsDialog.showDialog();
    }

    /**
     * 打开规格选择弹窗, 并预设选择数量
     */
    public static void showChooseSkuDialogWithCount(Activity activity, int count, GoodsSpu spu, View view, Poi poi) {
        if (PatchProxy.isSupport(new Object[]{activity, count, spu, view, poi},
                null, changeQuickRedirect, true, "83ce9b5bd6b3c82885b10a5856a20739", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, count, spu, view, poi}, null, changeQuickRedirect, true, "83ce9b5bd6b3c82885b10a5856a20739");
            return;
        }
        ChooseSkuGoodsDialog chooseSkuGoodsDialog = new ChooseSkuGoodsDialog(activity);
        // Unlike showChooseSkuDialogWithTexts, init gets 0 here, and the real count is written
        // into the dialog's choose params afterwards.
        chooseSkuGoodsDialog.init(0, poi, spu, view);
        // This check is scoped to the dialog instance, so a patch replaces only the count
        // assignment and showDialog still runs either way.
        if (PatchProxy.isSupport(new Object[]{count},
                chooseSkuGoodsDialog, ChooseSkuGoodsDialog.changeQuickRedirect, false, "de23246d99281ed8b2b4d32264cea86e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{count}, chooseSkuGoodsDialog, ChooseSkuGoodsDialog.changeQuickRedirect, false, "de23246d99281ed8b2b4d32264cea86e");
        } else {
            chooseSkuGoodsDialog.getChooseParams().count = count;
        }
        chooseSkuGoodsDialog.showDialog();
    }

    // Robust 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;
}
