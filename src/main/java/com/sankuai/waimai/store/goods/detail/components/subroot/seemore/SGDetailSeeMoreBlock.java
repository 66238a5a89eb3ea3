/*
 * Shows the detail page's "see more" row and reports its exposure. The constructor creates an
 * empty description data object, and callers fill in goodsId and storeId. createView inflates the
 * layout; initView then wraps the root view in an ExposeEntity and registers it with the shared
 * ExposeManager. The static reportExpose sends a tracking event carrying the two ids, so they must
 * be set before it runs or it sends their default of 0. Each method first asks PatchProxy whether
 * a replacement handler exists; if so, the call is sent there and the body is skipped.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.seemore;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.cube.annotation.Cube;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.goods.detail.components.desclist.SGDetailDescData;
import com.sankuai.waimai.store.manager.judas.JudasTracker;

@Cube
public class SGDetailSeeMoreBlock extends BaseBlock {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Null until initView creates it together with the registration.
     */
    public ExposeEntity exposeEntity;
    public SGDetailDescData descData;
    public long goodsId;
    public long storeId;

    /**
     * If PatchProxy takes over the constructor, descData is not created here and stays null.
     */
    public SGDetailSeeMoreBlock() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        this.descData = new SGDetailDescData();
    }

    /**
     * Uses block.getContext(), so it should run only once the block is attached to a context.
     */
    public static void reportExpose(SGDetailSeeMoreBlock block) {
        if (PatchProxy.isSupport(new Object[0], block, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], block, patchRedirect, false, "");
            return;
        }
        JudasTracker.create(block.getContext(), "")
                .put("", Long.valueOf(block.goodsId))
                .put("", Long.valueOf(block.storeId))
                .send();
    }

    public static SGDetailDescData getDescData(SGDetailSeeMoreBlock block) {
        return block.descData;
    }

    @Override
    public final View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, patchRedirect, false, "");
        }
        // attachToRoot is false, so the container only supplies layout params and the caller
        // attaches the returned view.
        return inflater.inflate(R.layout.wm_sc_goods_detail_see_more, container, false);
    }

    @Override
    public final void initView(@NonNull View contentView) {
        if (PatchProxy.isSupport(new Object[]{contentView}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{contentView}, this, patchRedirect, false, "");
            return;
        }
        super.initView(contentView);
        // The entity wraps the inflated root, so exposure is tracked for the whole row; it must
        // exist before it is registered on the next line.
        this.exposeEntity = new ExposeEntity("", contentView);
        ExposeManager.getInstance().register(getContext(), this.exposeEntity);
    }
}
