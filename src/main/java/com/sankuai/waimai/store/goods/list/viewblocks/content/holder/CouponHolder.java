/*
 * Shows the shop's coupon and discount row in the goods list by wrapping a PreferentialBlock.
 * initView builds a NewPreferentialBlock from the activity, poi manager and category name that the
 * ContentHolderContract supplies, and binds it to the preferential_view child. bindData then
 * passes the poi's labels, shop coupon and bottom activities to that block and registers the
 * holder as the contract's lifecycle listener. release detaches the block. The lifecycle callbacks
 * contain only the patch guard and do nothing of their own.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.content.holder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.LifecycleCallback;
import com.sankuai.waimai.store.goods.list.viewblocks.content.holder.contract.ContentHolderContract;
import com.sankuai.waimai.store.goods.list.viewblocks.header.preferential.PreferentialBlock;
import com.sankuai.waimai.store.goods.list.viewblocks.header.preferential.news.NewPreferentialBlock;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.repository.model.FloorModel;

/**
 * 主内容 - Holder - 优惠券
 */
public final class CouponHolder extends BaseListHolder implements LifecycleCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created once in initView and reused for every bindData, so it must exist before bindData or
     * release is called.
     */
    private PreferentialBlock preferentialBlock;

    @Override
    public final int getLayoutId() {
        return R.layout.wm_st_goods_list_layout_main_coupon;
    }

    @Override
    public final void bindData(final Object item, final int index) {
        // If PatchProxy reports a replacement through changeQuickRedirect, accessDispatch handles
        // the call and the original body is skipped.
        if (PatchProxy.isSupport(new Object[]{item, new Integer(index)}, this, changeQuickRedirect, false, "ddb825655da35f3e36be1a309a63fca8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item, new Integer(index)}, this, changeQuickRedirect, false, "ddb825655da35f3e36be1a309a63fca8");
            return;
        }

        // poi must be non-null for a coupon floor. Its label list, shop coupon and
        // bottom activities go straight to the block.
        final FloorModel floorModel = (FloorModel) item;
        // After the block is updated, the holder registers as the contract's lifecycle listener on
        // every bind, not once in initView, so each rebind of the row passes it to
        // setLifecycleListener again.
        preferentialBlock.updateCoupons(floorModel.poi.getLabelInfoList(), floorModel.poi.getPoiCoupon(), floorModel.poi.getBottomActivities());

        ((ContentHolderContract) contract).setLifecycleListener(this);
    }

    @Override
    public final void initView(@NonNull final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "902f4b4a673b520bb54353b1670a0185", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "902f4b4a673b520bb54353b1670a0185");
            return;
        }

        // The block reads its activity, poi manager and category name from the contract, so the
        // contract must already be set when initView runs.
        preferentialBlock = new NewPreferentialBlock(((ContentHolderContract) contract).getActivity(), ((ContentHolderContract) contract).getPoiManager(), ((ContentHolderContract) contract).getCategoryName());
        preferentialBlock.bindView(view.findViewById(R.id.preferential_view));
    }

    @Override
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cafaac3060aa062ba67ee9327d52ea1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cafaac3060aa062ba67ee9327d52ea1e");
            return;
        }

        // Hands teardown to the block; preferentialBlock must have been created by initView, or
        // this call throws a NullPointerException.
        preferentialBlock.onDetach();
    }

    @Override
    public final void onActivityCreated(FragmentActivity activity, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, "e417fe015de722042c731c92e95181de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, "e417fe015de722042c731c92e95181de");
        }
    }

    /**
     * Activity results, new intents and saved state are not used by this holder, so these
     * callbacks are empty.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final void onNewIntent(Intent intent) {
    }

    @Override
    public final void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "07d0356016857bd278f21ebefcc2ffc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "07d0356016857bd278f21ebefcc2ffc8");
        }
    }

    @Override
    public final void onSaveState(Bundle outState) {
    }

    @Override
    public final void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3c53b295ae3c27a1593b7fb3113b0307", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3c53b295ae3c27a1593b7fb3113b0307");
        }
    }

    @Override
    public final void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "86b06353458e1119ff948b0c55c424fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "86b06353458e1119ff948b0c55c424fc");
        }
    }

    /**
     * Carries only the patch guard; the block is detached in release, not here.
     */
    @Override
    public final void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d5288a7cad202401de94e2664867496e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d5288a7cad202401de94e2664867496e");
        }
    }
}
