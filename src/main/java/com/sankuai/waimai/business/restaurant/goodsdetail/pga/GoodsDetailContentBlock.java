/*
 * Assembles the goods detail content area. x() and F() supply its view and view model. s() sets a
 * light grey background, creates six sub-blocks that all share the same GoodsDetailCore, gives
 * four of them a 10dp top gap, and passes each to a(...) in a fixed order. findBlockByClass, also
 * reached through b(Class), walks the block tree depth first and returns the first block of the
 * requested class. d(...) and D() defer to the superclass, and d(...) also logs the child count.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga;

import android.view.ViewStub;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.goodsdetail.pga.baseinfo.BaseInfoBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.pga.foodcollect.FoodCollectBlock;
import com.sankuai.waimai.foundation.utils.ColorUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

import java.util.ArrayList;

public final class GoodsDetailContentBlock extends com.meituan.android.cube.pga.block.a {
    /**
     * Every PatchProxy.isSupport call in this class reads this hook. When a patch handles a
     * method, accessDispatch runs in its place and the body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final com.meituan.android.cube.core.f b(Class cls) {
        return findBlockByClass(cls);
    }

    public GoodsDetailContentBlock(GoodsDetailCore goodsDetailCore, ViewStub viewStub) {
        super(goodsDetailCore, viewStub);
        Object[] objArr = {goodsDetailCore, viewStub};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Java requires super(...) to run first, so the patch check can only come after it; the
        // constructor sets up nothing else.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "46cfd6e1ec2d16539b5ec11f7e6fa42f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "46cfd6e1ec2d16539b5ec11f7e6fa42f");
        }
    }

    @Override // com.meituan.android.cube.pga.block.a
    public final com.meituan.android.cube.pga.view.a x() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b12b455bd5ea7c8432531ae7065c3830", 4611686018427387904L)) {
            return (GoodsDetailContentView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b12b455bd5ea7c8432531ae7065c3830");
        }
        // Passes the Context from m() and the ViewStub held in g; GoodsDetailContentView hands
        // both straight to its own superclass.
        return new GoodsDetailContentView(m(), g);
    }

    @Override // com.meituan.android.cube.pga.block.a
    public final com.meituan.android.cube.pga.viewmodel.a F() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a685d344630b6d4b15542786440cb9df", 4611686018427387904L)) {
            return (GoodsDetailViewModel2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a685d344630b6d4b15542786440cb9df");
        }
        // Creates a new view model on each call; GoodsDetailViewModel2 adds no logic beyond
        // super.b().
        return new GoodsDetailViewModel2();
    }

    @Override // com.meituan.android.cube.pga.block.a
    public final void s() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0464f3fe34c3ffc360219c7906a265fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0464f3fe34c3ffc360219c7906a265fb");
            return;
        }
        // Keep super.s() first, because the code below reads aV_() and this.n, and this class
        // never assigns either of them.
        super.s();
        // parseColor falls back to -1, which is opaque white as an ARGB int, if the string cannot
        // be parsed.
        aV_().setBackgroundColor(ColorUtils.parseColor("#F2F2F2", -1));
        // BaseInfoBlock and ProductDetailBlock never go through addBlockWithTopMargin, so their
        // layout params stay as they are.
        BaseInfoBlock baseInfoBlock = new BaseInfoBlock((GoodsDetailCore) this.n);
        GoodDetailPlugin goodDetailPlugin = new GoodDetailPlugin((GoodsDetailCore) this.n);
        // dp2px converts 10dp to pixels for the screen density; at density 3.0 the gap is about
        // 30px. Each margin is set before a(...) is called for that block.
        addBlockWithTopMargin(goodDetailPlugin, 0, DisplayUtils.dp2px(m(), 10.0f), 0, 0);
        GoodsDetailTabBlock goodsDetailTabBlock = new GoodsDetailTabBlock((GoodsDetailCore) this.n);
        addBlockWithTopMargin(goodsDetailTabBlock, 0, DisplayUtils.dp2px(m(), 10.0f), 0, 0);
        ProductDetailBlock productDetailBlock = new ProductDetailBlock((GoodsDetailCore) this.n);
        GoodsDetailCommentBlock goodsDetailCommentBlock = new GoodsDetailCommentBlock((GoodsDetailCore) this.n);
        addBlockWithTopMargin(goodsDetailCommentBlock, 0, DisplayUtils.dp2px(m(), 10.0f), 0, 0);
        FoodCollectBlock foodCollectBlock = new FoodCollectBlock((GoodsDetailCore) this.n);
        addBlockWithTopMargin(foodCollectBlock, 0, DisplayUtils.dp2px(m(), 10.0f), 0, 0);
        // These six calls follow the same order in which the blocks were created above.
        a(baseInfoBlock);
        a(goodDetailPlugin);
        a(goodsDetailTabBlock);
        a(productDetailBlock);
        a(goodsDetailCommentBlock);
        a(foodCollectBlock);
    }

    // Only the top margin is applied; the other margins are always 0.
    private void addBlockWithTopMargin(com.meituan.android.cube.pga.block.a fVar, int i, int i2, int i3, int i4) {
        Object[] objArr = {fVar, 0, Integer.valueOf(i2), 0, 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c82723b33a2d77771327e968e38b6bc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c82723b33a2d77771327e968e38b6bc4");
            return;
        }
        // Precondition: any params already on the view must be LinearLayout.LayoutParams, or this
        // cast throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fVar.aV_().getLayoutParams();
        if (layoutParams == null) {
            // When the view has no params yet, the method creates full-width, wrap-content params
            // so the margin can be applied.
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.setMargins(0, i2, 0, 0);
        // The params must be set back when they were newly created; setLayoutParams also makes the
        // view lay itself out again with the new margin.
        fVar.aV_().setLayoutParams(layoutParams);
    }

    public final com.meituan.android.cube.pga.block.a findBlockByClass(Class cls) {
        Object[] objArr = {cls};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e5fbbd784307c42f492515f0b90c0f2c", 4611686018427387904L)) {
            return (com.meituan.android.cube.pga.block.a) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e5fbbd784307c42f492515f0b90c0f2c");
        }
        // The whole descendant list is built before any check. The method returns the first
        // element that cls.isInstance accepts, so subclasses also match. It returns null when
        // nothing matches or there are no children. The block itself is never tested.
        for (com.meituan.android.cube.pga.block.a next : collectDescendants(this)) {
            if (cls.isInstance(next)) {
                return next;
            }
        }
        return null;
    }

    // Depth-first list of all child blocks below the given block.
    private ArrayList<com.meituan.android.cube.pga.block.a> collectDescendants(com.meituan.android.cube.pga.block.a aVar) {
        Object[] objArr = {aVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e2bb3d46244816c0bf3e62ddee7da348", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e2bb3d46244816c0bf3e62ddee7da348");
        }
        ArrayList<com.meituan.android.cube.pga.block.a> descendants = new ArrayList<>();
        // Each child is added before its own subtree, which gives pre-order: for children A (which
        // has child A1) and B, the list is A, A1, B. The recursion goes as deep as the tree.
        for (int i = 0; i < aVar.p().size(); i++) {
            com.meituan.android.cube.pga.block.a child = (com.meituan.android.cube.pga.block.a) aVar.p().get(i);
            descendants.add(child);
            descendants.addAll(collectDescendants(child));
        }
        return descendants;
    }

    @Override // com.meituan.android.cube.pga.block.a
    public final void d(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dd92fc05ade19be11c5bfdb8d8066e71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dd92fc05ade19be11c5bfdb8d8066e71");
            return;
        }
        // The superclass update runs first. The log tag is NewStyleContentBlock, not this class's
        // name, so filter logs by that tag.
        super.d(obj);
        LogUtils2.log("NewStyleContentBlock", " updateBlockWithData, child size = " + p().size());
    }

    @Override // com.meituan.android.cube.pga.block.a
    public final void D() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0381d468df28e1fa0f06bb03a61be91b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0381d468df28e1fa0f06bb03a61be91b");
        } else {
            // Apart from the patch check, this only calls the superclass method.
            super.D();
        }
    }
}
