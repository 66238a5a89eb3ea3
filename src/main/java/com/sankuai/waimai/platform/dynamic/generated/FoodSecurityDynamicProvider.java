/*
 * Assembles the food security section of the order confirm page from a JSON string describing a
 * FoodInsurance. parse runs Gson through a guarded parser, createViewModel wraps the FoodInsurance
 * in a FoodSecurityViewModel, and createBlock creates a FoodSecurityBlock on an OrderConfirmPage
 * host. The view model class is imported from the crossconfirm package and the data class from the
 * submit model package. The parser, createBlock and createViewModel each defer to a Robust patch
 * through the static patchRedirect when PatchProxy.isSupport accepts it.
 */
package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.foodsecurity.FoodSecurityBlock;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.foodsecurity.FoodSecurityViewModel;
import com.sankuai.waimai.business.order.submit.model.FoodInsurance;

import java.lang.reflect.Type;

public final class FoodSecurityDynamicProvider implements DynamicBlockFactory {
    /**
     * Static and shared by all instances; copied to a local before each check.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Catches any Gson exception and returns null, so malformed input produces no FoodInsurance
     * instead of an error.
     */
    private FoodInsurance parseFoodInsurance(String str, Gson gson) {
        Object[] objArr = {str, gson};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d7cf8123f4d20d6509d8bc70073a0a7", 4611686018427387904L)) {
            return (FoodInsurance) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d7cf8123f4d20d6509d8bc70073a0a7");
        }
        FoodInsurance foodInsurance = null;
        try {
            foodInsurance = gson.fromJson(str, FoodInsurance.class);
        } catch (Exception e) {
        }
        return foodInsurance;
    }

    @Override
    public final Block createBlock(BlockContext host) {
        Object[] objArr = {host};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "87ada0b736b20ae9db7a8224ed2635e9", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "87ada0b736b20ae9db7a8224ed2635e9");
        }
        // Any host that is not an OrderConfirmPage fails this cast.
        return new FoodSecurityBlock((OrderConfirmPage) host);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // Because the cast runs before the patch lookup, a wrong argument type throws even when
        // patched; null is accepted.
        FoodInsurance foodInsurance = (FoodInsurance) obj;
        Object[] objArr = {foodInsurance};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1e687516c260403458816496a4e92c91", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1e687516c260403458816496a4e92c91");
        }
        BlockViewModel<FoodInsurance> foodSecurityViewModel = new FoodSecurityViewModel();
        foodSecurityViewModel.setData(foodInsurance);
        return foodSecurityViewModel;
    }

    @Override
    public final Type getType() {
        return FoodSecurityBlock.class;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        // Delegates to the guarded parser; the FoodInsurance or null it returns is what
        // createViewModel receives.
        return parseFoodInsurance(str, gson);
    }
}
