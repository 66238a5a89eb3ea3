/*
 * Serves the card block of the order confirm page, whose data is a plain String. parse returns its
 * input unchanged and ignores gson, createViewModel puts that String in a WmCardViewModel,
 * createBlock builds a WmCardBlock from an OrderConfirmPage context, and getType returns the block
 * class. createBlock and createViewModel first check PatchProxy with the static patchRedirect and
 * return the dispatched result when the check passes.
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
import com.sankuai.waimai.bussiness.order.confirm.pgablock.wmcard.WmCardBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.wmcard.WmCardViewModel;

import java.lang.reflect.Type;

/**
 * 动态生成工厂类 数据类型:String
 */
public final class WmCardDynamicFactory implements DynamicBlockFactory {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Block createBlock(BlockContext context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "271772dda1521c6be03d752deaf0da54", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "271772dda1521c6be03d752deaf0da54");
        }
        // The context must be an OrderConfirmPage, otherwise this cast throws ClassCastException.
        return new WmCardBlock((OrderConfirmPage) context);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // A null obj passes this cast, while any non-String throws ClassCastException before the
        // patch check.
        String str = (String) obj;
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "05d63a25c90e451eb3538a235b1dcf28", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "05d63a25c90e451eb3538a235b1dcf28");
        }
        BlockViewModel<String> viewModel = new WmCardViewModel();
        viewModel.setData(str);
        return viewModel;
    }

    @Override
    public final Type getType() {
        return WmCardBlock.class;
    }

    @Override
    public final Object parse(String str, Gson gson) {
        // There is no Gson decoding and no patch check here: the JSON text itself, null included,
        // is the model, so a createViewModel call with parse's result receives raw text.
        return str;
    }
}
