/*
 * Builds the shop-service row of the goods detail page. onCreateView inflates the row layout.
 * onViewCreated finds the service text, creates the SGPoiServiceDialogBlock owned by this row and
 * registers the root view for exposure under the page key. It also draws a right-pointing arrow.
 * The dialog block is private; PoiServiceClickListener reaches it through the static
 * getDialogBlock.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.poiservice;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.cube.annotation.Cube;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;

/**
 * SG商详-服务区
 */
@Cube
public class SGDetailPoiServiceBlock extends BaseBlock {

    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView serviceView;
    public ExposeEntity exposeEntity;

    /**
     * Created in onViewCreated with this block as its parent; it is null before then.
     */
    private SGPoiServiceDialogBlock dialogBlock;

    /**
     * Static and takes the block as its argument, so the listener can read the private field; it
     * returns null if called before onViewCreated.
     */
    public static SGPoiServiceDialogBlock getDialogBlock(SGDetailPoiServiceBlock block) {
        return block.dialogBlock;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        Object[] objects = {inflater, container};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objects, this, redirect, false, "");
        }
        return inflater.inflate(R.layout.wm_sc_block_goods_detail_poi_service, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view) {
        Object[] objects = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "");
            return;
        }
        super.onViewCreated(view);

        serviceView = (TextView) findView(R.id.tv_poi_service);
        // Created with the view rather than on the first tap, so every click reuses the same
        // dialog block and its adapter.
        dialogBlock = new SGPoiServiceDialogBlock(this);
        exposeEntity = new ExposeEntity("", view, "");
        ExposeManager.getInstance().register(getPageKey(), exposeEntity);

        ImageView arrowImage = (ImageView) findView(R.id.iv_arrow);
        // The arrow is drawn in code from two dimension resources, a color resource and the RIGHT
        // direction, rather than loaded as an image.
        Drawable arrowDrawable = ArrowDrawableFactory.create(arrowImage.getContext(), R.dimen.wm_sc_common_dimen_5,
                R.dimen.wm_sc_common_dimen_8, R.color.wm_sg_color_999794, ArrowDrawableFactory.ArrowDirection.RIGHT);
        arrowImage.setImageDrawable(arrowDrawable);
    }
}
