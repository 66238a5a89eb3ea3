/*
 * Copies the discount options from each new NewUserBonusModel into the single NewUserBonusData it
 * owns, which NewUserBonusBlock.refreshView passes to the view.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.newuserbonus;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NewUserBonusViewModel extends BlockViewModel<NewUserBonusModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Made once in the constructor and updated in place, so the block always reads the same
     * holder.
     */
    NewUserBonusData bonusData;

    public NewUserBonusViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "41f0969a25550c93fbe958a915d18bc5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "41f0969a25550c93fbe958a915d18bc5");
        } else {
            this.bonusData = new NewUserBonusData();
        }
    }

    @Override
    public final void onDataChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "759ee549aaeb84d137c2673bcab7c777", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "759ee549aaeb84d137c2673bcab7c777");
            return;
        }
        super.onDataChanged();
        if (this.data != null) {
            // Assigns the model's list itself, so the holder shares that list rather than copying
            // it.
            this.bonusData.options = this.data.discountOptions;
            return;
        }
        // Null data clears the options, and NewUserBonusView.bindData then skips binding.
        this.bonusData.options = null;
    }
}
